/*
 * Sets one principal's allowed and denied actions on one data object. write delegates to the impl
 * class with the same simple name and then runs FixRefs over the same adds, dels and original
 * lists, so the references reflect the new privileges.
 */
package oracle.beam.config.server.extra.bi.xudml;

import java.util.List;

import oracle.beam.config.model.dataobject.BeamDataObject;
import oracle.beam.config.model.security.Action;
import oracle.beam.config.model.security.Principal;
import oracle.beam.config.server.extra.bi.xudml.impl.FixRefs;
import oracle.biee.server.schema.ObjectListT;
import oracle.biee.server.schema.RefObjectListT;

/**
 * Sets the allows/denies of a principal on a data object, then fixes the references.
 */
public class RoleSetDataPrivilege extends BaseSchemaGenerator {

	private Principal principal;

	private BeamDataObject dataObject;

	private List<Action> allows;
	private List<Action> denies;

	public RoleSetDataPrivilege(Principal principal, BeamDataObject dataObject, List<Action> allows, List<Action> denies) {
		this.principal = principal;
		this.dataObject = dataObject;
		this.allows = allows;
		this.denies = denies;
	}

	@Override
	public void write(ObjectListT adds, RefObjectListT dels, ObjectListT original) {
		// The fully qualified name is needed because the impl class shares this class's simple
		// name; it runs first so FixRefs sees its output.
		new oracle.beam.config.server.extra.bi.xudml.impl.RoleSetDataPrivilege(principal, dataObject, allows, denies).write(adds, dels, original);
		new FixRefs().write(adds, dels, original);
	}

}
