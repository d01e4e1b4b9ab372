/*
 * Applies one role's row filter to one data object. write delegates to the impl class with the
 * same simple name, written with its full name to avoid the clash, and then runs FixRefs over the
 * same three lists.
 */
package oracle.beam.config.server.extra.bi.xudml;

import oracle.beam.config.model.dataobject.BeamDataObject;
import oracle.beam.config.model.query.Filter;
import oracle.beam.config.server.extra.bi.xudml.impl.FixRefs;
import oracle.biee.server.schema.ObjectListT;
import oracle.biee.server.schema.RefObjectListT;

/**
 * Sets the row filter of a role on a data object, then fixes the references.
 */
public class RoleSetRowFilter extends BaseSchemaGenerator {
	
	/**
	 * The role is given as a plain name here, not as a Principal.
	 */
	private String role;
	private BeamDataObject dataObject;
	private Filter filter;

	public RoleSetRowFilter(String role, BeamDataObject dataObject, Filter filter) {
		this.role = role;
		this.dataObject = dataObject;
		this.filter = filter;
	}

	@Override
	public void write(ObjectListT adds, RefObjectListT dels, ObjectListT original) {
		new oracle.beam.config.server.extra.bi.xudml.impl.RoleSetRowFilter(role, dataObject, filter).write(adds, dels, original);
		new FixRefs().write(adds, dels, original);
	}
}
