/*
 * Sets a principal's allowed and denied actions on every presentation table that carries the data
 * object's name. It collects those table names from presentation catalogs in adds and original
 * that belong to this business model. It turns the action lists into privilege types and passes
 * both to MergeObjectPrivilege.
 */
package oracle.beam.config.server.extra.bi.xudml.impl;

import java.util.List;

import oracle.beam.config.model.dataobject.BeamDataObject;
import oracle.beam.config.model.security.Action;
import oracle.beam.config.model.security.Principal;
import oracle.beam.config.util.New;
import oracle.beam.extra.bi.xudml.spi.util.BiObjectUtils;
import oracle.beam.extra.bi.xudml.spi.util.BiPath;
import oracle.biee.server.schema.ObjectListT;
import oracle.biee.server.schema.PresentationCatalogT;
import oracle.biee.server.schema.PrivilegeTypesT;
import oracle.biee.server.schema.RefObjectListT;
import oracle.biee.server.schema.RefT;

public class RoleSetDataPrivilege extends AbstractObjectPrivilegeGenerator {
	private Principal principal;
	private BeamDataObject dataObject;
	private List<Action> allows;
	private List<Action> denies;

	public RoleSetDataPrivilege(Principal account, BeamDataObject dataObject, List<Action> allows, List<Action> denies) {
		this.principal = account;
		this.dataObject = dataObject;
		this.allows = allows;
		this.denies = denies;
	}

	@Override
	public void write(ObjectListT adds, RefObjectListT dels, ObjectListT original) {
		List<PrivilegeTypesT> pTypes = biPrivilegeTypes(allows, denies);
		List<String> qnames = pnames(adds, original, dataObject.getName());

		new MergeObjectPrivilege(principal, qnames, pTypes).write(adds, dels, original);
	}

	private List<String> pnames(ObjectListT adds, ObjectListT original, final String doname) {
		final List<String> ret = New.arrayList();
		BiObjectUtils.loopOn(new BiObjectUtils.Actor<PresentationCatalogT>() {
			// The logical root path is compared with each catalog's business model reference.
			String beamPath = logicalPather.top();

			@Override
			public void deal(PresentationCatalogT obj) {
				RefT modelRef = obj.getRefBusinessModel();
				// Catalogs with no business model reference are still searched, and only catalogs
				// that reference a different model are skipped.
				if (modelRef != null && !BiPath.samePath(beamPath, modelRef.getQualifiedName())) {
					return;
				}
				// The qualified name is built from the catalog name, a null middle segment and the
				// data object's name.
				String qname = BiPath.joinPath(obj.getName(), null, doname);
				// A name is kept only when a presentation table with that name exists in adds or
				// original, so the list can come back empty.
				if (BiObjectUtils.findByQname(qname,
						adds.getPresentationTable(), original.getPresentationTable()) != null) {
					ret.add(qname);
				}
			}

		}, adds.getPresentationCatalog(), original.getPresentationCatalog());
		return ret;
	}
}
