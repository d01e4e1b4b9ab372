/*
 * Queues deletion of the per-member logical tables that LogicalDOAddToLogical writes under alias
 * names, and then the combined logical table itself.
 */
package oracle.beam.config.server.extra.bi.xudml.impl;

import oracle.beam.config.model.BeamObjectList;
import oracle.beam.config.model.dataobject.LogicalDataObject;
import oracle.beam.config.model.dataobject.PhysicalDataObject;
import oracle.biee.server.schema.ObjectListT;
import oracle.biee.server.schema.RefObjectListT;

public class LogicalDODelFromLogical extends DoDelFromLogical {
    private LogicalDataObject tableDef;

    public LogicalDODelFromLogical(LogicalDataObject tableDef) {
        this.tableDef = tableDef;
    }

    @Override
    public void write(ObjectListT adds, RefObjectListT dels, ObjectListT original) {
        BeamObjectList<PhysicalDataObject> members = tableDef.getDataObjects();
        for (PhysicalDataObject member : members) {
            dels.getRefLogicalTable().add(createRef(logicalPather.path(tableDef,member)));
        }
        // The combined table is referenced by the logical object's own path, after all the member
        // tables.
        dels.getRefLogicalTable().add(createRef(logicalPather.path(tableDef)));
    }
}
