/*
 * Removes one data object from the repository model. A physical object is removed from the
 * physical layer and then the logical layer. A logical object loses its logical table and then its
 * alias. Afterwards every presentation table showing any of its columns is queued for deletion by
 * reference. FixJoins then runs last over the accumulated changes.
 */
package oracle.beam.config.server.extra.bi.xudml;

import java.util.Collection;
import java.util.Set;

import oracle.beam.config.model.dataobject.BeamDataObject;
import oracle.beam.config.model.dataobject.LogicalDataObject;
import oracle.beam.config.model.dataobject.PhysicalDataObject;
import oracle.beam.config.server.extra.bi.xudml.impl.DoDelFromPhysical;
import oracle.beam.config.server.extra.bi.xudml.impl.FixJoins;
import oracle.beam.config.server.extra.bi.xudml.impl.LogicalDODelAlias;
import oracle.beam.config.server.extra.bi.xudml.impl.LogicalDODelFromLogical;
import oracle.beam.config.server.extra.bi.xudml.impl.PhysicalDODelFromLogical;
import oracle.beam.config.util.New;
import oracle.beam.extra.bi.xudml.spi.util.BiPath;
import oracle.biee.server.schema.ObjectListT;
import oracle.biee.server.schema.PresentationColumnT;
import oracle.biee.server.schema.RefObjectListT;

public class DoDel extends BaseSchemaGenerator {
    
    private BeamDataObject obj;

    public DoDel(BeamDataObject obj) {
        this.obj = obj;
    }

    @Override
    public void write(ObjectListT adds, RefObjectListT dels, ObjectListT original) {
        if (obj instanceof PhysicalDataObject) {
            DoDelFromPhysical.create((PhysicalDataObject) obj).write(adds, dels, original);
            new PhysicalDODelFromLogical((PhysicalDataObject) obj).write(adds, dels, original);
        } else if (obj instanceof LogicalDataObject) {
            new LogicalDODelFromLogical((LogicalDataObject) obj).write(adds, dels, original);
            new LogicalDODelAlias((LogicalDataObject) obj).write(adds, dels, original);
        }
        // Runs after the per-kind removal and reads only original, so an object of neither kind
        // still has its presentation tables queued.
        Collection<String> relatedTables = calRelatedPresentationTables(original);
        for (String relatedTable : relatedTables) {
        	dels.getRefPresentationTable().add(createRef(relatedTable));
        }
        new FixJoins().write(adds, dels, original);
    }
    
    /**
     * Turns each column into its logical path and compares it with the logical column reference of
     * every presentation column in original, so the cost is columns times presentation columns.
     * Matches go into a set: two columns shown in the same table yield that table's name once.
     */
    private Collection<String> calRelatedPresentationTables(ObjectListT original) {
    	Set<String> relatedTables = New.hashSet();
    	
    	// A column may be shown in several presentation tables, one for each subject area, and
    	// every one of them is collected. Every presentation column is expected to have a logical
    	// column reference.
    	for (BeamDataObject.IColumn col : obj.getAllColumns()) {
    		String path = logicalPather.path(col);
    		for (PresentationColumnT pcol : original.getPresentationColumn()) {
    			if (BiPath.samePath(path, pcol.getRefLogicalColumn().getQualifiedName())) {
    				relatedTables.add(pcol.getParentName());
    			}
    		}
    	}
    	
    	return relatedTables;
    }
}
