/*
 * Sets, replaces or removes one row filter for a role on one data object. It loads the role and
 * its privilege package, then finds the filter mapping whose referenced object has the object's
 * logical path. It then picks one of four cases, and the package goes into adds only when a
 * mapping was added, removed or changed.
 */
package oracle.beam.config.server.extra.bi.xudml.impl;

import oracle.beam.config.model.dataobject.BeamDataObject;
import oracle.beam.config.model.query.Filter;
import oracle.beam.config.util.ColUtil;
import oracle.biee.server.schema.ObjectListT;
import oracle.biee.server.schema.ObjectT;
import oracle.biee.server.schema.PrivilegePackageT;
import oracle.biee.server.schema.RefObjectListT;

/**
 * Bi特有：行过滤权限表达式。
 */
public class RoleSetRowFilter extends AbstractPrivilegeGenerator {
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
		ObjectT roleObj = loadRole(role, adds, original);
		PrivilegePackageT p = getOrCreatePrivilegeForRole(roleObj, adds, original);
		final String dopath = logicalPather.path(dataObject);
		// A mapping with a null referenced object never matches.
		PrivilegePackageT.Filters.Mapping m = ColUtil.findFirst(p.getFilters().getMapping(),
				new ColUtil.Matcher<PrivilegePackageT.Filters.Mapping>() {

					@Override
					public boolean match(PrivilegePackageT.Filters.Mapping obj) {
						return obj.getRefObject() != null && dopath.equals(obj.getRefObject().getQualifiedName());
					}
				});
		// With no existing mapping and a null filter, nothing is written.
		if (m == null) {
			if (filter != null) {
				p.getFilters().getMapping().add(createFilterMapping(dataObject, filter));
				addIfAbsent(adds.getPrivilegePackage(), p);
			}
		} else {
			if (filter == null) {
				// A null filter removes the existing mapping for this object.
				p.getFilters().getMapping().remove(m);
				addIfAbsent(adds.getPrivilegePackage(), p);
			} else {
				// Compared with the stored expression so that an unchanged filter leaves adds
				// untouched. A filter with no condition gives a null expression.
				String expr = BiFilterBuilder.genSql(dataObject, filter, logicalPather, false);
				if (expr == null ? m.getExpr() != null : !expr.equals(m.getExpr())) {
					// The mapping is changed in place inside p, so p is put into adds to carry the
					// change.
					m.setExpr(expr);
					addIfAbsent(adds.getPrivilegePackage(), p);
				}
			}
		}
	}

}
