/*
 * Adds one data object to the repository model. InitSchema runs first, so the base database,
 * business model and catalog exist before anything refers to them. A physical object is written to
 * the physical layer and then the logical layer. A logical object gets its alias and then its
 * logical table, and its joins are gathered for the join step. The join step, FixJoins and
 * FixDefaultPk run on every call, even when the object is neither kind.
 */
package oracle.beam.config.server.extra.bi.xudml;

import java.util.Set;

import oracle.beam.config.model.dataobject.BeamDataObject;
import oracle.beam.config.model.dataobject.LogicalDataObject;
import oracle.beam.config.model.dataobject.PhysicalDataObject;
import oracle.beam.config.server.extra.bi.xudml.impl.DoAddToPhysical;
import oracle.beam.config.server.extra.bi.xudml.impl.FixDefaultPk;
import oracle.beam.config.server.extra.bi.xudml.impl.FixJoins;
import oracle.beam.config.server.extra.bi.xudml.impl.JoinAddToPhysicalAndLogical;
import oracle.beam.config.server.extra.bi.xudml.impl.LogicalDOAddAlias;
import oracle.beam.config.server.extra.bi.xudml.impl.LogicalDOAddToLogical;
import oracle.beam.config.server.extra.bi.xudml.impl.PhysicalDOAddToLogical;
import oracle.beam.config.server.extra.bi.xudml.util.BeamObjectSet;
import oracle.biee.server.schema.ObjectListT;
import oracle.biee.server.schema.RefObjectListT;

public class DoAdd extends BaseSchemaGenerator {
    
    private BeamDataObject obj;

    public DoAdd(BeamDataObject obj) {
        this.obj = obj;
    }

    @Override
    public void write(ObjectListT adds, RefObjectListT dels, ObjectListT original) {
    	new InitSchema().write(adds, dels, original);
    	
        // At most one object ends up in these sets here, and the two loops below give each kind
        // its fixed order of steps.
        Set<PhysicalDataObject> physicalDOs = BeamObjectSet.idSet();
        Set<LogicalDataObject> logicalDOs = BeamObjectSet.idSet();
        
        // Stays empty for a physical object but is still passed to JoinAddToPhysicalAndLogical
        // below.
        Set<LogicalDataObject.LogicalJoin> joins = BeamObjectSet.joinSet();
        
        if (obj instanceof PhysicalDataObject) {
            physicalDOs.add((PhysicalDataObject) obj);
        } else if (obj instanceof LogicalDataObject) {
            joins.addAll(((LogicalDataObject) obj).getJoins());
            logicalDOs.add((LogicalDataObject) obj);
        }
        
        for (PhysicalDataObject tableDef : physicalDOs) {
            new DoAddToPhysical(tableDef).write(adds, dels, original);
            new PhysicalDOAddToLogical(tableDef).write(adds, dels, original);
        }
        
        for (LogicalDataObject tableDef : logicalDOs) {
            new LogicalDOAddAlias(tableDef).write(adds, dels, original);
            new LogicalDOAddToLogical(tableDef).write(adds, dels, original);
        }
        
        new JoinAddToPhysicalAndLogical(joins).write(adds, dels, original);
        new FixJoins().write(adds, dels, original);
        new FixDefaultPk(obj).write(adds, dels, original);
    }
}
