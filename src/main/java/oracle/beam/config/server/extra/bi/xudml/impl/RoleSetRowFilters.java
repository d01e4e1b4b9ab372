/*
 * Replaces all row filters of a role with the given map. It clears every mapping in the role's
 * privilege package and creates one mapping per map entry. Unlike the single-filter writer, it
 * always adds the package to adds, even when nothing changes.
 */
package oracle.beam.config.server.extra.bi.xudml.impl;

import java.util.Map;

import oracle.beam.config.model.dataobject.BeamDataObject;
import oracle.beam.config.model.query.Filter;
import oracle.biee.server.schema.ObjectListT;
import oracle.biee.server.schema.ObjectT;
import oracle.biee.server.schema.PrivilegePackageT;
import oracle.biee.server.schema.RefObjectListT;

/**
 * Bi特有：整个角色全部行过滤权限表达式。
 */
public class RoleSetRowFilters extends AbstractPrivilegeGenerator {
	private String role;
	private Map<BeamDataObject, Filter> filters;

	public RoleSetRowFilters(String role, Map<BeamDataObject, Filter> filters) {
		this.role = role;
		this.filters = filters;
	}

	@Override
	public void write(ObjectListT adds, RefObjectListT dels, ObjectListT original) {
		ObjectT roleObj = loadRole(role, adds, original);
		PrivilegePackageT p = getOrCreatePrivilegeForRole(roleObj, adds, original);
		addIfAbsent(adds.getPrivilegePackage(), p);

		// With a null or empty map, the clear alone removes every row filter of the role.
		p.getFilters().getMapping().clear();
		if (filters != null && !filters.isEmpty()) {
			for (Map.Entry<BeamDataObject, Filter> ent : filters.entrySet()) {
				// A null filter value is passed to createFilterMapping as it is, not skipped.
				PrivilegePackageT.Filters.Mapping m = createFilterMapping(ent.getKey(), ent.getValue());
				p.getFilters().getMapping().add(m);
			}
		}

	}

}
