/*
 * Queues deletion of the physical alias table of each member of a logical data object, using the
 * same alias path that LogicalDOAddAlias and the join writers resolve.
 */
package oracle.beam.config.server.extra.bi.xudml.impl;

import oracle.beam.config.model.BeamObjectList;
import oracle.beam.config.model.dataobject.LogicalDataObject;
import oracle.beam.config.model.dataobject.PhysicalDataObject;
import oracle.beam.config.server.extra.bi.xudml.BaseSchemaGenerator;
import oracle.biee.server.schema.ObjectListT;
import oracle.biee.server.schema.RefObjectListT;

/**
 *
 * @note 静态视图里一个物理表在逻辑表里表现版本。
 */
public class LogicalDODelAlias extends BaseSchemaGenerator {
    private LogicalDataObject tableDef;
    public LogicalDODelAlias(LogicalDataObject tableDef) {
        this.tableDef=tableDef;
    }


    @Override
    public void write(ObjectListT adds, RefObjectListT dels, ObjectListT original) {
        BeamObjectList<PhysicalDataObject> doList= tableDef.getDataObjects();
        for(PhysicalDataObject member: doList) {
            // Only the alias tables are referenced; the members' own physical tables are left in
            // place.
            dels.getRefPhysicalTable().add(createRef(physicalAliasPather.path(tableDef,member)));
        }
    }
}
