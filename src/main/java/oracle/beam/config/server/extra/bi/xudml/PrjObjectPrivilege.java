/*
 * Grants a principal object privileges on the top presentation object of one project in a BI
 * repository change set. write derives a single qualified name from the project name and turns the
 * allowed and denied actions into privilege types. MergeObjectPrivilege then records the change in
 * adds, dels and original, and FixRefsProject runs last over the same three lists, so its
 * reference fix-up sees the merged privileges.
 */
package oracle.beam.config.server.extra.bi.xudml;

import java.util.Arrays;
import java.util.List;

import oracle.beam.config.model.BeamProject;
import oracle.beam.config.model.security.Action;
import oracle.beam.config.model.security.Principal;
import oracle.beam.config.server.extra.bi.xudml.impl.AbstractObjectPrivilegeGenerator;
import oracle.beam.config.server.extra.bi.xudml.impl.FixRefsProject;
import oracle.beam.config.server.extra.bi.xudml.impl.MergeObjectPrivilege;
import oracle.beam.config.server.extra.bi.xudml.impl.Pather;
import oracle.biee.server.schema.ObjectListT;
import oracle.biee.server.schema.PrivilegeTypesT;
import oracle.biee.server.schema.RefObjectListT;

/**
 * Merges the object privileges of a principal on the presentation top of a project.
 * The allowed actions minus the denied ones become the BI privilege types.
 */
public class PrjObjectPrivilege extends AbstractObjectPrivilegeGenerator {

	private BeamProject prj;

	private List<Action> allows;
	private List<Action> denies;

	private Principal principal;

	public PrjObjectPrivilege(Principal principal, BeamProject prj, List<Action> allows, List<Action> denies) {
		this.principal = principal;
		this.prj = prj;
		this.allows = allows;
		this.denies = denies;
	}

	@Override
	public void write(ObjectListT adds, RefObjectListT dels, ObjectListT original) {
		
		String prjName = prj.getName();
		// The presentation path is built from the project name alone, so two projects with the
		// same name resolve to the same top object.
		Pather presentationPather = Pather.forPresentation(prjName);
		String qname = presentationPather.top();
		
		List<String> qnames = Arrays.asList(qname);
		// A null or empty allows list gives no privilege types, and a denial removes the matching
		// allowance; e.g. allows [READ, WRITE] with denies [WRITE] gives [READ].
		List<PrivilegeTypesT> biPriTypes = biPrivilegeTypes(allows, denies);
		new MergeObjectPrivilege(principal, qnames, biPriTypes).write(adds, dels, original);
		new FixRefsProject().write(adds, dels, original);
	}

}
