/*
 * Shared helpers for generators that attach BI users, groups and privilege packages to a
 * repository change set. Lookups pass the pending adds list before the original repository, and
 * whatever is created is appended to adds, so later lookups in the same run find it.
 * getOrCreatePrivilegeForRole reaches a role's privilege package through the role's reference or
 * creates one and links it. Subclasses then fill the package's filter mappings, which are built
 * and matched by the logical path of a data object. biPrivilegeTypes turns allowed and denied
 * actions into BI privilege types.
 */
package oracle.beam.config.server.extra.bi.xudml.impl;

import java.util.List;

import oracle.beam.config.model.dataobject.BeamDataObject;
import oracle.beam.config.model.query.Filter;
import oracle.beam.config.model.security.Action;
import oracle.beam.config.model.security.Principal;
import oracle.beam.config.model.security.PrincipalType;
import oracle.beam.config.server.extra.bi.xudml.BaseSchemaGenerator;
import oracle.beam.config.util.ColUtil;
import oracle.beam.config.util.New;
import oracle.beam.extra.bi.xudml.spi.util.BiObjectUtils;
import oracle.biee.server.schema.GroupT;
import oracle.biee.server.schema.ObjectListT;
import oracle.biee.server.schema.ObjectT;
import oracle.biee.server.schema.PrivilegePackageT;
import oracle.biee.server.schema.PrivilegeTypesT;
import oracle.biee.server.schema.RefT;
import oracle.biee.server.schema.UserT;

public abstract class AbstractPrivilegeGenerator extends BaseSchemaGenerator {
	
	/**
	 * The name is a fixed prefix plus the role name; e.g. role "Sales" gives
	 * "PrivPack_4209:beam_Sales". The filter and object-privilege containers start empty so
	 * callers can add to them directly.
	 */
	private final PrivilegePackageT createPrivilege(ObjectT role) {
		PrivilegePackageT ret = biObjectFactory.createPrivilegePackageT();
		ret.setName("PrivPack_4209:beam_" + role.getName());
		ret.setFilters(biObjectFactory.createPrivilegePackageTFilters());
		ret.setObjectPrivileges(biObjectFactory.createPrivilegePackageTObjectPrivileges());
		return ret;
	}
	
	/**
	 * Returns null when the role has no package reference; otherwise looks the referenced
	 * qualified name up with findByQname, passing adds before original. Only UserT and GroupT
	 * carry such a reference.
	 */
	private final PrivilegePackageT getPrivilege(ObjectT role, ObjectListT adds, ObjectListT original) {
		RefT ppRef;
		if (role instanceof UserT) {
			ppRef = ((UserT) role).getRefPrivilegePackage();
		} else if (role instanceof GroupT) {
			ppRef = ((GroupT) role).getRefPrivilegePackage();
			
		} else {
			throw new IllegalArgumentException("Role parameter can only be an instanceof GroupT or UserT. " + role.getClass());
		}
		return ppRef == null ? null : BiObjectUtils.findByQname(ppRef.getQualifiedName(), 
				adds.getPrivilegePackage(), original.getPrivilegePackage());
	}
	
	/**
	 * Overwrites any earlier package reference on the role with one built by createRef(p).
	 */
	private final void usePrivilege(ObjectT role, PrivilegePackageT p) {
		RefT ref = createRef(p);
		if (role instanceof UserT) {
			((UserT) role).setRefPrivilegePackage(ref);
		} else if (role instanceof GroupT) {
			((GroupT) role).setRefPrivilegePackage(ref);
		} else {
			throw new IllegalArgumentException("Role parameter can only be an instanceof GroupT or UserT. " + role.getClass());
		}
	}
	
	/**
	 * The role is listed in adds as a changed object, whether it came from original or was just
	 * created.
	 */
	private final void writeRole(ObjectT role, ObjectListT adds) {
		if (role instanceof UserT) {
			addIfAbsent(adds.getUser(), (UserT) role);
		} else if (role instanceof GroupT) {
			addIfAbsent(adds.getGroup(), (GroupT) role);
		} else {
			throw new IllegalArgumentException("Role parameter can only be an instanceof GroupT or UserT. " + role.getClass());
		}
	}
	
	/**
	 * The mapping is enabled, its expression is the logical, not physical, SQL from
	 * BiFilterBuilder, and it refers to the data object by its logical path. genSql returns null
	 * when the filter yields no condition.
	 */
	protected final PrivilegePackageT.Filters.Mapping createFilterMapping(
			BeamDataObject dataObject, Filter filter) {
		PrivilegePackageT.Filters.Mapping ret = biObjectFactory.createPrivilegePackageTFiltersMapping();
		ret.setStatus("enable");
		ret.setExpr(BiFilterBuilder.genSql(dataObject, filter, logicalPather, false));
		ret.setRefObject(createRef(logicalPather.path(dataObject)));
		return ret;
	}
	/**
	 * Matches when the mapping's referenced qualified name equals the data object's logical path,
	 * the same key createFilterMapping sets, so a mapping made there is found here.
	 */
	protected final PrivilegePackageT.Filters.Mapping findFilterMapping(PrivilegePackageT p, final BeamDataObject dataObject) {
		final String dopath = logicalPather.path(dataObject);
		return ColUtil.findFirst(p.getFilters().getMapping(), new ColUtil.Matcher<PrivilegePackageT.Filters.Mapping>() {
			@Override
			public boolean match(PrivilegePackageT.Filters.Mapping obj) {
				return dopath.equals(obj.getRefObject().getQualifiedName());
			}
		});
	}
	
	/**
	 * An existing package found through the role keeps its contents. Only when none is found is a
	 * new one created, added to adds, referenced from the role, and the role written to adds. A
	 * package whose filters container is null gets an empty one, so callers can add mappings
	 * without checking.
	 */
	protected final PrivilegePackageT getOrCreatePrivilegeForRole(ObjectT role, ObjectListT adds, ObjectListT original) {
		PrivilegePackageT ret = getPrivilege(role, adds, original);
		if (ret == null) {
			ret = createPrivilege(role);
			adds.getPrivilegePackage().add(ret);
			usePrivilege(role, ret);
			writeRole(role, adds);
		}
		if (ret.getFilters() == null) {
			ret.setFilters(biObjectFactory.createPrivilegePackageTFilters());
		}
		return ret;
	}
	
	/**
	 * @param role name of the group or user.
	 * 
	 * @return first GroupT with the name of <code>role</code> in adds then original,
	 * otherwise first such UserT in adds then original, or null if none is found.
	 */
	protected final ObjectT getRole(String role, ObjectListT adds, ObjectListT original) {
		// Groups take precedence: a user is found only when no group has the same name.
		GroupT g = BiObjectUtils.findByName(role, adds.getGroup(), original.getGroup());
		if (g != null) {
			return g;
		}
		return BiObjectUtils.findByName(role, adds.getUser(), original.getUser());
	}
	
	/**
	 * Find a group or user in a biObject schema with the name of the principal.
	 * 
	 * @see #getRole(String, ObjectListT, ObjectListT)
	 */
	protected final ObjectT getRole(Principal role, ObjectListT adds, ObjectListT original) {
		// Unlike the name-only lookup, the principal type picks the list: USER searches users,
		// APPROLE and GROUP search groups, and any other type throws.
		PrincipalType type = role.getType();
		if (type == PrincipalType.USER) {
			return BiObjectUtils.findByName(role.getName(), adds.getUser(), original.getUser());
		} else if (type == PrincipalType.APPROLE || type == PrincipalType.GROUP) {
			return BiObjectUtils.findByName(role.getName(), adds.getGroup(), original.getGroup());
		} else {
			throw new IllegalArgumentException("Account type not support yet: " + type);
		}
	}
	
	/**
	 * @param role name of user or group
	 * @return User or Group
	 * 
	 * @see #getRole(String, ObjectListT, ObjectListT)
	 */
	protected final ObjectT loadRole(String role, ObjectListT adds, ObjectListT original) {
		// Same lookup as getRole(String, ...), but a missing role is an error instead of null.
		ObjectT ret = getRole(role, adds, original);
		if (ret == null) {
			throw new RuntimeException("No GroupT/UserT is found with name: " + role);
		}
		return ret;
	}
	
	/**
	 * @see #getRole(String, ObjectListT, ObjectListT)
	 */
	protected final ObjectT loadRole(Principal role, ObjectListT adds, ObjectListT original) {
		ObjectT ret = getRole(role, adds, original);
		if (ret == null) {
			// The message names the type and the name, e.g. No GROUP is found with name "sales".
			throw new RuntimeException(String.format("No %1$s is found with name \"%2$s\" ", role.getType(), role.getName()));
		}
		return ret;
	}
	
	/**
	 * Returns the matching role if one exists; otherwise creates it and writes it to adds, with
	 * only its name set and no privilege package yet.
	 */
	protected final ObjectT getOrCreateRole(Principal principal, ObjectListT adds, ObjectListT original) {
		ObjectT ret = getRole(principal, adds, original);
		
		if (ret == null) {
			ret = createRole(principal, adds);
		}
		return ret;
	}
	
	/**
	 * USER becomes a UserT, while APPROLE and GROUP both become a GroupT, so an app role and a
	 * group with the same name map to one BI group.
	 */
	private ObjectT createRole(Principal principal, ObjectListT adds) {
		PrincipalType type = principal.getType();
		ObjectT ret;
		if (type == PrincipalType.USER) {
			ret = biObjectFactory.createUserT();
		} else if (type == PrincipalType.APPROLE || type == PrincipalType.GROUP) {
			ret = biObjectFactory.createGroupT();
		} else {
			throw new IllegalArgumentException("Account type not support yet: " + type);
		}
		ret.setName(principal.getName());
		writeRole(ret, adds);
		return ret;
	}
	
	/**
	 * Only WRITE and READ are checked, in that order, and other actions are ignored. A null or
	 * empty allows list gives an empty list, and null denies counts as no denials. E.g. allows
	 * [READ, WRITE] with denies [READ] gives [WRITE]; denies alone never add anything.
	 */
	protected static final List<PrivilegeTypesT> biPrivilegeTypes(List<Action> allows, List<Action> denies) {
		List<PrivilegeTypesT> ret = New.arrayList();
		if (allows == null || allows.isEmpty()) {
			return ret;
		}
		
		// Only the parameter is reassigned; the caller's argument is not touched.
		if (denies == null) {
			denies = New.arrayList();
		}
		
		if (allows.contains(Action.WRITE) && !denies.contains(Action.WRITE)) {
			ret.add(PrivilegeTypesT.WRITE);
		}
		if (allows.contains(Action.READ) && !denies.contains(Action.READ)) {
			ret.add(PrivilegeTypesT.READ);
		}
		return ret;
	}
}
