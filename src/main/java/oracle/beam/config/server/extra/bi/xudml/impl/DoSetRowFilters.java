/*
 * Reconciles the row filters on one data object with a map from actor name to Filter. Groups and
 * users in original are indexed by the qualified name of the privilege package they reference.
 * Each matching package has its mapping for this object removed, added or rewritten, and is then
 * put in adds. Actors still left in the map afterwards get new mappings, with their role and
 * package loaded or created.
 */
package oracle.beam.config.server.extra.bi.xudml.impl;

import java.util.Map;

import oracle.beam.config.model.dataobject.BeamDataObject;
import oracle.beam.config.model.query.Filter;
import oracle.beam.config.util.ColUtil;
import oracle.beam.config.util.New;
import oracle.biee.server.schema.GroupT;
import oracle.biee.server.schema.ObjectListT;
import oracle.biee.server.schema.ObjectT;
import oracle.biee.server.schema.PrivilegePackageT;
import oracle.biee.server.schema.RefObjectListT;
import oracle.biee.server.schema.UserT;

/**
 * 设置行过滤器。用户和角色同样对待。
 */
public class DoSetRowFilters extends AbstractPrivilegeGenerator{

	private BeamDataObject dataObject;
	private Map<String/* actor */, Filter> filters;
	
	public DoSetRowFilters(BeamDataObject dataObject, Map<String, Filter> filters) {
		this.dataObject = dataObject;
		this.filters = filters;
	}
	
	@Override
	public void write(ObjectListT adds, RefObjectListT dels, final ObjectListT original) {
		final String dopath = logicalPather.path(dataObject);
		// A copy is consumed as actors are matched, so the caller's map stays unchanged and the
		// leftovers are the unmatched actors; a null map acts as empty.
		final Map<String, Filter> copiedFilters = filters == null ? New.<String, Filter>hashMap() : New.hashMap(filters);
		
		Map<String, ObjectT> actorsOnPrivilege = New.hashMap();
		// If a group and a user reference the same package, the user, indexed later, wins the
		// entry.
		for(GroupT g : original.getGroup()) {
			if (g.getRefPrivilegePackage() != null) {
				actorsOnPrivilege.put(g.getRefPrivilegePackage().getQualifiedName(), g);
			}
		}
		for(UserT u: original.getUser()) {
			if (u.getRefPrivilegePackage() != null) {
				actorsOnPrivilege.put(u.getRefPrivilegePackage().getQualifiedName(), u);
			}
		}
		
		for (PrivilegePackageT p: original.getPrivilegePackage()) {
			final String packagePath = calQualifiedName(p);
			ObjectT actor = actorsOnPrivilege.get(packagePath);
			if (actor == null) { continue;}
			
			if (p.getFilters() == null) {
				p.setFilters(biObjectFactory.createPrivilegePackageTFilters());
			}
			
			PrivilegePackageT.Filters.Mapping filterMapping = ColUtil.findFirst(p.getFilters().getMapping(), new ColUtil.Matcher<PrivilegePackageT.Filters.Mapping>(){
				@Override
				public boolean match(PrivilegePackageT.Filters.Mapping obj) {
					return dopath.equals(obj.getRefObject().getQualifiedName()); 
				}
			});
			
			Filter filter = copiedFilters.remove(actor.getName());
			
			// No filter for this actor clears an existing mapping, and with neither a filter nor a
			// mapping the package is skipped.
			if (filter == null) {
				if (filterMapping == null) {
					continue;
				}
				p.getFilters().getMapping().remove(filterMapping);
			}else {
				if (filterMapping == null) {
					filterMapping = createFilterMapping(dataObject, filter);
					p.getFilters().getMapping().add(filterMapping);
				}else {
					String expr = BiFilterBuilder.genSql(dataObject, filter, logicalPather, false);
					filterMapping.setExpr(expr);
				}
			}
			adds.getPrivilegePackage().add(p);
		}
		
		// 剩下的都是新的
		for (Map.Entry<String, Filter> ent: copiedFilters.entrySet()) {
			String role = ent.getKey();
			ObjectT roleObj = loadRole(role, adds, original);
			PrivilegePackageT p = getOrCreatePrivilegeForRole(roleObj, adds, original);
			addIfAbsent(adds.getPrivilegePackage(), p);
			
			PrivilegePackageT.Filters.Mapping ppfm = createFilterMapping(dataObject, ent.getValue());
			p.getFilters().getMapping().add(ppfm);
		}
	}

}
