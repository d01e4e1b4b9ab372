/*
 * Turns the difference between an old and a new version of one data object into repository
 * additions and deletions. write sends physical objects to work4Physical and all others to
 * work4Logical. Each diffs columns and calculated fields, and for logical objects also joins and
 * the filter, then rewrites the logical table only when something changed. Presentation catalogs
 * are touched only when calRelatedPresentationSubjects finds one listing the object's table.
 */
package oracle.beam.config.server.extra.bi.xudml;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import oracle.beam.config.model.dataobject.BeamDataObject;
import oracle.beam.config.model.dataobject.LogicalDataObject;
import oracle.beam.config.model.dataobject.PhysicalDataObject;
import oracle.beam.config.model.dataobject.calculated.CalculatedField;
import oracle.beam.config.model.query.Filter;
import oracle.beam.config.server.extra.bi.xudml.impl.ColAddToPhysical;
import oracle.beam.config.server.extra.bi.xudml.impl.ColAddToSubject;
import oracle.beam.config.server.extra.bi.xudml.impl.ColDelFromPhysical;
import oracle.beam.config.server.extra.bi.xudml.impl.ColDelFromSubject;
import oracle.beam.config.server.extra.bi.xudml.impl.FixDefaultPk;
import oracle.beam.config.server.extra.bi.xudml.impl.FixJoins;
import oracle.beam.config.server.extra.bi.xudml.impl.JoinAddToPhysicalAndLogical;
import oracle.beam.config.server.extra.bi.xudml.impl.JoinDelFromPhysicalAndLogical;
import oracle.beam.config.server.extra.bi.xudml.impl.LogicalDOAddToLogical;
import oracle.beam.config.server.extra.bi.xudml.impl.Pather;
import oracle.beam.config.server.extra.bi.xudml.impl.PhysicalDOAddToLogical;
import oracle.beam.config.server.extra.bi.xudml.util.BeamObjectUtils;
import oracle.beam.config.util.New;
import oracle.beam.extra.bi.xudml.spi.util.BiPath;
import oracle.biee.server.schema.ObjectListT;
import oracle.biee.server.schema.PresentationCatalogT;
import oracle.biee.server.schema.RefObjectListT;
import oracle.biee.server.schema.RefT;

/**
 * Generates schema of data modification.
 */
public class DoUpdate extends BaseSchemaGenerator {
    
    /**
     * New version; its runtime type picks the physical or logical path.
     */
    private BeamDataObject obj;
    /**
     * Previous version, cast to the same type as obj, so both must be the same kind.
     */
    private BeamDataObject oldObj;
    
    /**
     * Two nulls are equal and one null is not. Otherwise the Java serialized bytes are compared,
     * so filters match only when every serialized field does. For example, payloads of 120 and 121
     * bytes differ at the length check, before any byte loop.
     */
    private final static boolean isSameFilter(Filter filter1, Filter filter2) {
        if (null == filter1) {
            return null == filter2;
        }
        
        if (null == filter2) {
            return false;
        }
        
        byte[] data1 = ser(filter1);
        byte[] data2 = ser(filter2);
        
        if (data1.length != data2.length) {
            return false;
        }
        
        // Scans from the last byte back; the direction does not change the result.
        for (int i=data1.length - 1; i>= 0; i--) {
            if (data1[i] != data2[i]) {
                return false;
            }
        }
        
        return true;
    }
    
    /**
     * Closing the stream flushes its buffered bytes into baos before toByteArray reads them, so
     * without it the array could be incomplete. A Filter that is not Serializable makes
     * writeObject throw an IOException, which is rethrown unchecked.
     */
    private final static byte[] ser(Filter filter) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(filter);
            oos.close();
        } catch (IOException e) {
            throw new RuntimeException("Cannot serialize Filter.", e);
        }
        
        return baos.toByteArray();
    }
    
    public DoUpdate(BeamDataObject obj, BeamDataObject oldObj) {
        this.obj = obj;
        this.oldObj = oldObj;
    }

    /**
     * Runs the per-kind diff, then the default key fix, then presentation updates for changed
     * calculated fields.
     */
    @Override
    public void write(ObjectListT adds, RefObjectListT dels, ObjectListT original) {
        if (obj instanceof PhysicalDataObject) {
            work4Physical((PhysicalDataObject) obj, (PhysicalDataObject)oldObj, adds, dels, original);
        } else {
            // Anything not physical is cast to LogicalDataObject, so an object of another kind
            // throws ClassCastException here.
            work4Logical((LogicalDataObject) obj, (LogicalDataObject)oldObj, adds, dels, original);
        }
        
        new FixDefaultPk(obj).write(adds, dels, original);
        
        // Empty when no catalog lists this object's table; then no presentation column changes are
        // made here.
        Collection<String> subjects = calRelatedPresentationSubjects(obj, original);
        if (!subjects.isEmpty()) {
            // As used here, colSub(a, b) yields the elements of a missing from b, so this picks
            // calculated fields removed since the old version. Deletions run before additions.
            List<CalculatedField> colDels = BeamObjectUtils.colSub(oldObj.getCalculatedFields(), obj.getCalculatedFields());
            if (!colDels.isEmpty()) {
                new ColDelFromSubject(colDels, subjects).write(adds, dels, original);
            }
            
            List<CalculatedField> colAdds = BeamObjectUtils.colSub(obj.getCalculatedFields(), oldObj.getCalculatedFields());
            if (!colAdds.isEmpty()) {
                new ColAddToSubject(colAdds, subjects).write(adds, dels, original);
            }
        }
    }
    
    /**
     * Checks each presentation catalog that has a table list. It builds the object's presentation
     * path under that catalog's name, and the first table reference with the same path adds the
     * name and ends that catalog's scan. For example, a catalog named Sales that lists the
     * object's path under Sales yields Sales.
     */
    private Collection<String> calRelatedPresentationSubjects(BeamDataObject obj, ObjectListT original) {
    	Set<String> subjects = New.hashSet();
    	
    	for (PresentationCatalogT pcatalog  : original.getPresentationCatalog()) {
	    	// A catalog without a table list cannot show the object and is skipped.
	    	if (pcatalog.getTables() == null) {
	    		continue;
	    	}
	    	
	    	String subject = pcatalog.getName();
	    	Pather pather = Pather.forPresentation(subject);
	    	String path = pather.path(obj);
	    	
	    	for (RefT tableRef : pcatalog.getTables().getRefPresentationTable()) {
	    		if (BiPath.samePath(path, tableRef.getQualifiedName())) {
	    			subjects.add(subject);
	    			break;
	    		}
	    	}
    	}
    	
    	return subjects;
    }
    
    /**
     * Diffs joins with JoinComparator, and columns and calculated fields with colSub's default
     * comparison. It then applies join changes, rewrites the logical table when columns, filter or
     * calculated fields differ, and updates presentation columns in related subjects.
     */
    private void work4Logical(LogicalDataObject obj, LogicalDataObject objOld, ObjectListT adds,
            RefObjectListT dels, ObjectListT original) {
        // join 
        Collection<LogicalDataObject.LogicalJoin> joinsAdd = BeamObjectUtils.colSub(obj.getJoins(), objOld.getJoins(), new BeamObjectUtils.JoinComparator());
        Collection<LogicalDataObject.LogicalJoin> joinsDel = BeamObjectUtils.colSub(objOld.getJoins(), obj.getJoins(), new BeamObjectUtils.JoinComparator());
        
        // Join additions are written before deletions, and FixJoins runs once after both, only
        // when either set is non-empty.
        if (!joinsAdd.isEmpty()) {
            new JoinAddToPhysicalAndLogical(joinsAdd).write(adds, dels, original);
        }
        if (!joinsDel.isEmpty()) {
            new JoinDelFromPhysicalAndLogical(joinsDel).write(adds, dels, original);
        }
        if (!joinsAdd.isEmpty() || !joinsDel.isEmpty()) {
            new FixJoins().write(adds, dels, original);
        }
        
        // col
        Collection<LogicalDataObject.LogicalColumn> colsAdd = BeamObjectUtils.colSub(obj.getColumns(), objOld.getColumns());
        Collection<LogicalDataObject.LogicalColumn> colsDel = BeamObjectUtils.colSub(objOld.getColumns(), obj.getColumns());
        Collection<? extends BeamDataObject.IColumn> calculatedFields = obj.getCalculatedFields();
        Collection<? extends BeamDataObject.IColumn> oldCalculatedFields = objOld.getCalculatedFields();
        Collection<? extends BeamDataObject.IColumn> calculatedFieldsAdd = BeamObjectUtils.colSub(calculatedFields, oldCalculatedFields);
        Collection<? extends BeamDataObject.IColumn> calculatedFieldsDel = BeamObjectUtils.colSub(oldCalculatedFields, calculatedFields);
        
        // A change in joins alone does not rewrite the logical table.
        if (!colsAdd.isEmpty() || !colsDel.isEmpty()
                || !isSameFilter(obj.getFilter(), objOld.getFilter())
                || !calculatedFieldsAdd.isEmpty()
                || !calculatedFieldsDel.isEmpty()) {
            // joins are handled above
        	new LogicalDOAddToLogical(obj).write(adds, dels, original);
        }
        
        // Each of the four lists is applied to the related subjects only when non-empty.
        Collection<String> subjects = calRelatedPresentationSubjects(obj, original);
        if (null != subjects && !subjects.isEmpty()) {
        	if (!colsAdd.isEmpty()) {
        		new ColAddToSubject(colsAdd, subjects).write(adds, dels, original);
        	}
        	
        	if (!colsDel.isEmpty()) {
        		new ColDelFromSubject(colsDel, subjects).write(adds, dels, original);
        	}

        	if (!calculatedFieldsAdd.isEmpty()) {
        		new ColAddToSubject(calculatedFieldsAdd, subjects).write(adds, dels, original);
        	}
        	
        	if (!calculatedFieldsDel.isEmpty()) {
        		new ColDelFromSubject(calculatedFieldsDel, subjects).write(adds, dels, original);
        	}
        }
    }

    private void work4Physical(PhysicalDataObject obj, PhysicalDataObject objOld,
            ObjectListT adds, RefObjectListT dels, ObjectListT original) {
        // Each added column is written to the physical table and its alias, if any, and each
        // removed column is deleted. Presentation catalogs follow only when they show this object.
        Collection<? extends BeamDataObject.IColumn> cols = obj.getAllColumns();
        Collection<? extends BeamDataObject.IColumn> colsOld = objOld.getAllColumns();
        
        Collection<? extends BeamDataObject.IColumn> colsAdd = BeamObjectUtils.colSub(cols, colsOld);
        Collection<? extends BeamDataObject.IColumn> colsDel = BeamObjectUtils.colSub(colsOld, cols);
        
        // Computed once and shared by the add and delete branches below.
        Collection<String> subjects = calRelatedPresentationSubjects(obj, original);
        if (!colsAdd.isEmpty()) {
            // Each added column gets its own physical write; the subject update then takes the
            // whole list at once.
            for (BeamDataObject.IColumn columnDef : colsAdd) {
                new ColAddToPhysical(columnDef).write(adds, dels, original);
            }
            if (null != subjects && !subjects.isEmpty()) {
                new ColAddToSubject(colsAdd, subjects).write(adds, dels, original);
            }
        }
        
        if (!colsDel.isEmpty()) {
            for (BeamDataObject.IColumn colDef : colsDel) {
                new ColDelFromPhysical(colDef).write(adds, dels, original);
            }
            if (null != subjects && !subjects.isEmpty()) {
                new ColDelFromSubject(colsDel, subjects).write(adds, dels, original);
            }
        }
        
        // The logical table is rewritten when physical columns changed or calculated fields
        // differ, even if no column was added or removed.
        if (!colsAdd.isEmpty() || !colsDel.isEmpty()
            || !CalculatedField.isCalculatedFieldSame(obj, objOld)) {
            new PhysicalDOAddToLogical(obj).write(adds, dels, original);
        }
    }
}
