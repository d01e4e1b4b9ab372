/*
 * Builds the delegate that sets object privileges on a project's data objects for each principal
 * and then fixes references. The maps are keyed by data object, then by principal, and give the
 * allowed or denied actions. buildGenerator passes them, with the project name, to
 * ObjectPrivilegeAddToSubject inside a CompositeSchemaGenerator.
 */
package oracle.beam.config.server.extra.bi.xudml;

import java.util.List;
import java.util.Map;

import oracle.beam.config.model.BeamProject;
import oracle.beam.config.model.dataobject.BeamDataObject;
import oracle.beam.config.model.security.Action;
import oracle.beam.config.model.security.Principal;
import oracle.beam.config.server.extra.bi.xudml.impl.FixRefs;
import oracle.beam.config.server.extra.bi.xudml.impl.ObjectPrivilegeAddToSubject;
import oracle.beam.extra.bi.xudml.spi.SchemaGenerator;
import oracle.beam.extra.bi.xudml.spi.skeleton.CompositeSchemaGenerator;
import oracle.beam.extra.bi.xudml.spi.skeleton.LazyDelegatedGenerator;

/**
 * Sets the object privileges of the project's data objects per principal,
 * then fixes the references.
 */
public class PrjSetObjectPrivilege extends LazyDelegatedGenerator {

	private BeamProject prj;

	/**
	 * Nested lookup: data object, then principal, then the list of actions; both maps are passed
	 * on unchanged.
	 */
	private Map<BeamDataObject, Map<Principal, List<Action>>> allows;
	private Map<BeamDataObject, Map<Principal, List<Action>>> denies;

	public PrjSetObjectPrivilege(BeamProject prj, Map<BeamDataObject, Map<Principal, List<Action>>> allows, Map<BeamDataObject, Map<Principal, List<Action>>> denies) {
		this.prj = prj;
		this.allows = allows;
		this.denies = denies;
	}

	/**
	 * ObjectPrivilegeAddToSubject is listed before FixRefs so references are fixed after the
	 * privileges are added.
	 */
	protected SchemaGenerator buildGenerator() {
		return new CompositeSchemaGenerator(new ObjectPrivilegeAddToSubject(prj.getName(), allows, denies), new FixRefs());
	}
}
