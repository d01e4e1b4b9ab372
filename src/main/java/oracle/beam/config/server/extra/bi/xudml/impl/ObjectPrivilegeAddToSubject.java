/*
 * Grants table privileges on one presentation subject. For each data object in the allow map, it
 * builds the object's presentation-layer qualified name under the subject. For each principal on
 * that object, it merges the allowed actions with any denied actions for the same object and
 * principal into privilege types, then writes them through MergeObjectPrivilege into adds, dels
 * and original. Denies only count for object and principal pairs that also appear in allows, so a
 * deny-only entry is never visited.
 */
package oracle.beam.config.server.extra.bi.xudml.impl;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import oracle.beam.config.model.dataobject.BeamDataObject;
import oracle.beam.config.model.security.Action;
import oracle.beam.config.model.security.Principal;
import oracle.beam.config.util.New;
import oracle.biee.server.schema.ObjectListT;
import oracle.biee.server.schema.PrivilegeTypesT;
import oracle.biee.server.schema.RefObjectListT;

public class ObjectPrivilegeAddToSubject extends AbstractObjectPrivilegeGenerator {
	private String subject;
	/**
	 * 要授予的表对象权限。数据对象 to principal to actions
	 */
	private Map<BeamDataObject, Map<Principal, List<Action>>> allows;
	/**
	 * 要禁止的表对象权限。
	 */
	private Map<BeamDataObject, Map<Principal, List<Action>>> denies;

	public ObjectPrivilegeAddToSubject(String subject, Map<BeamDataObject, Map<Principal, List<Action>>> allows,
			Map<BeamDataObject, Map<Principal, List<Action>>> denies) {
		this.subject = subject;
		// A null map becomes an empty one, so write and getIn need no null checks on either field.
		this.allows = allows == null ? New.hashMap() : allows;
		this.denies = denies == null ? New.hashMap() : denies;
	}

	@Override
	public void write(ObjectListT adds, RefObjectListT dels, ObjectListT original) {
		Pather pather = Pather.forPresentation(subject);
		for (Map.Entry<BeamDataObject, Map<Principal, List<Action>>> doEnt : allows.entrySet()) {
			BeamDataObject dataObject = doEnt.getKey();
			Map<Principal, List<Action>> dopri = doEnt.getValue();
			String qname = pather.path(dataObject);
			// Holds exactly one name, because MergeObjectPrivilege takes a list of qualified
			// names.
			List<String> qnames = Arrays.asList(qname);

			for (Map.Entry<Principal, List<Action>> roleEnt : dopri.entrySet()) {
				Principal principal = roleEnt.getKey();
				List<Action> actions = roleEnt.getValue();
				List<PrivilegeTypesT> biPriTypes = biPriTypes(dataObject, principal, actions);
				new MergeObjectPrivilege(principal, qnames, biPriTypes).write(adds, dels, original);
			}
		}
	}

	private List<PrivilegeTypesT> biPriTypes(BeamDataObject dataObject, Principal role, List<Action> allowActions) {
		List<Action> denyActions = getIn(denies, dataObject, role);
		return biPrivilegeTypes(allowActions, denyActions);
	}

	/**
	 * Returns null when the object or the principal has no entry, and that null is passed
	 * unchanged to biPrivilegeTypes as the deny list.
	 */
	private static List<Action> getIn(Map<BeamDataObject, Map<Principal, List<Action>>> actions, BeamDataObject dataObject,
			Principal role) {
		Map<Principal, List<Action>> m = actions.get(dataObject);
		return m == null ? null : m.get(role);
	}
}
