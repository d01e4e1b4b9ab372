/*
 * Writes one physical alias table for each physical member of a logical data object. Each alias
 * table has type NONE and the logical object's description, is named by the member's alias under
 * the logical object's physical parent, and takes the member's own physical table as its source.
 * The member's columns are then written into that alias table through ColAddToPhysical.Impl.
 */
package oracle.beam.config.server.extra.bi.xudml.impl;

import oracle.beam.config.model.BeamObjectList;
import oracle.beam.config.model.dataobject.BeamDataObject;
import oracle.beam.config.model.dataobject.LogicalDataObject;
import oracle.beam.config.model.dataobject.PhysicalDataObject;
import oracle.biee.server.schema.ObjectListT;
import oracle.biee.server.schema.PhysicalTableT;
import oracle.biee.server.schema.PhysicalTableTypesT;
import oracle.biee.server.schema.RefObjectListT;

/**
 *
 * @note 静态视图里一个物理表在逻辑表里表现版本。
 */
public class LogicalDOAddAlias extends AbstractPhysicalGenerator {
    private LogicalDataObject tableDef;
    public LogicalDOAddAlias(LogicalDataObject dataObject ) {
        super(true);
        this.tableDef=dataObject;
    }


    @Override
    public void write(ObjectListT adds, RefObjectListT dels, ObjectListT original) {
        BeamObjectList<PhysicalDataObject> doList= tableDef.getDataObjects();
        for(PhysicalDataObject physicalDO: doList) {
            PhysicalTableT physicalTable = biObjectFactory.createPhysicalTableT();
            adds.getPhysicalTable().add(physicalTable);
            physicalTable.setType(PhysicalTableTypesT.NONE);
            physicalTable.setDescription(tableDef.getDescription());
            physicalTable.setParentName(myPhysicalPather().parent(tableDef));
            // This alias name must match what physicalAliasPather.path(tableDef, member) resolves
            // to, since joins, keys and deletions elsewhere locate the table through that path.
            String alias=physicalAliasPather.aliasName(tableDef,physicalDO);
            physicalTable.setName(alias); //使用别名

            PhysicalTableT.SourceTable sourceTable= biObjectFactory.createPhysicalTableTSourceTable();
            physicalTable.setSourceTable(sourceTable);
            // The source points at the member's real physical table path, not at the alias.
            sourceTable.setRefPhysicalTable(createRef(physicalPather.path(physicalDO)));

            //别名表的列
            for(BeamDataObject.IColumn columnDef: physicalDO.getColumns()) {
                //临时改名为别名，写完后恢复
                String pdoName=columnDef.getDataObject().getName();
                // The column writer takes the table from the column's owning data object. Renaming
                // that object to the alias therefore files each column under the alias table, and
                // the old name is put back after each column.
                columnDef.getDataObject().setName(alias);
                new ColAddToPhysical.Impl(columnDef, this.aliasTable).write(adds, dels, original);
                columnDef.getDataObject().setName(pdoName);
            }
        }
    }
}
