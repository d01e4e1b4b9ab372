/*
 * Brings a project's subject area in line with its data-object list by comparing the current
 * project with its previous state. write takes the two set differences through
 * BeamObjectUtils.colSub, adds the new objects under the current project name and removes the
 * dropped ones under the old project name. Both steps write into the same adds, dels and original
 * lists.
 */
package oracle.beam.config.server.extra.bi.xudml;

import java.util.List;

import oracle.beam.config.model.BeamProject;
import oracle.beam.config.model.dataobject.BeamDataObject;
import oracle.beam.config.server.extra.bi.xudml.impl.DoAddToSubject;
import oracle.beam.config.server.extra.bi.xudml.impl.DoDelFromSubject;
import oracle.beam.config.server.extra.bi.xudml.util.BeamObjectUtils;
import oracle.biee.server.schema.ObjectListT;
import oracle.biee.server.schema.RefObjectListT;

/**
 * Adds the objects new in the project to its subject area and removes
 * the objects no longer in it from the old project's subject area.
 */
public class PrjUpdate extends BaseSchemaGenerator {

	private BeamProject prj;
	
	private BeamProject oldPrj;
	
	public PrjUpdate(BeamProject prj, BeamProject oldPrj) {
		this.prj = prj;
		this.oldPrj = oldPrj;
	}

	@Override
	public void write(ObjectListT adds, RefObjectListT dels, ObjectListT original) {
		List<BeamDataObject> objs = prj.getDataObjects();
		List<BeamDataObject> oldObjs = oldPrj.getDataObjects();
		
		// Both differences are taken from the same two lists, one in each direction.
		List<BeamDataObject> addObjs = BeamObjectUtils.colSub(objs, oldObjs);
		List<BeamDataObject> delObjs = BeamObjectUtils.colSub(oldObjs, objs);
		
		// Each direction is guarded by a size check, so no generator is built for an empty list.
		if (addObjs.size() > 0) {
			DoAddToSubject.createBatch(addObjs, prj.getName()).write(adds, dels, original);
		}
		
		if (delObjs.size() > 0) {
			// Deletion uses the old project's name, so after a rename the objects are removed from
			// the subject area under the former name while additions go under the new one.
			new DoDelFromSubject(delObjs, oldPrj.getName()).write(adds, dels, original);
		}
	}

}
