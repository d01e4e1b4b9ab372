/*
 * Applies one role's row filters to several data objects at once. write hands the whole map to the
 * impl class with the same simple name and then runs FixRefs once, after all the filters have been
 * written.
 */
package oracle.beam.config.server.extra.bi.xudml;

import java.util.Map;

import oracle.beam.config.model.dataobject.BeamDataObject;
import oracle.beam.config.model.query.Filter;
import oracle.beam.config.server.extra.bi.xudml.impl.FixRefs;
import oracle.biee.server.schema.ObjectListT;
import oracle.biee.server.schema.RefObjectListT;

public class RoleSetRowFilters extends BaseSchemaGenerator {
	
	private String role;

	/**
	 * One filter per data object; the map key decides which object each filter is applied to.
	 */
	private Map<BeamDataObject, Filter> filters;

	public RoleSetRowFilters(String role, Map<BeamDataObject, Filter> filters) {
		this.role = role;
		this.filters = filters;
	}

	@Override
	public void write(ObjectListT adds, RefObjectListT dels, ObjectListT original) {
		new oracle.beam.config.server.extra.bi.xudml.impl.RoleSetRowFilters(role, filters).write(adds, dels, original);
		new FixRefs().write(adds, dels, original);
	}

}
