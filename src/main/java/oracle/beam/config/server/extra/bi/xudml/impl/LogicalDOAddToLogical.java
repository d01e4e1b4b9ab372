/*
 * Writes the logical side of a logical data object built from several physical members. Each
 * member is first written as its own logical table under its alias name. The superclass then
 * writes the combined table, using the overridden getPath for column mappings and
 * buildTableSources for source links. Each source link starts at a member's alias physical table.
 * When there is more than one member, the link carries inner joins that reference the foreign keys
 * named by JoinAddToPhysicalAndLogical, plus an optional filter clause.
 */
package oracle.beam.config.server.extra.bi.xudml.impl;

import java.util.List;

import javax.xml.bind.JAXBElement;
import javax.xml.namespace.QName;

import oracle.beam.config.model.BeamObjectList;
import oracle.beam.config.model.dataobject.BeamDataObject;
import oracle.beam.config.model.dataobject.LogicalDataObject;
import oracle.beam.config.model.dataobject.PhysicalDataObject;
import oracle.beam.extra.bi.xudml.spi.util.BiPath;
import oracle.biee.server.schema.CardinalityT;
import oracle.biee.server.schema.ExprT;
import oracle.biee.server.schema.JoinT;
import oracle.biee.server.schema.LinkT;
import oracle.biee.server.schema.LogicalTableSourceT;
import oracle.biee.server.schema.ObjectListT;
import oracle.biee.server.schema.RefObjectListT;
import oracle.biee.server.schema.RefT;

public class LogicalDOAddToLogical extends DoAddToLogical<LogicalDataObject> {
    public LogicalDOAddToLogical(LogicalDataObject tableDef) {
        super(tableDef);
    }

    @Override
    public void write(ObjectListT adds, RefObjectListT dels, ObjectListT original) {
        BeamObjectList<PhysicalDataObject> members = getTable().getDataObjects();
        for (PhysicalDataObject member : members) {
            //临时切换为别名，写完后恢复
            String originalName = member.getName();
            // PhysicalDOAddToLogical takes the table name from the member, so the temporary alias
            // name makes it write the member's logical table under the alias.
            member.setName(physicalAliasPather.aliasName(getTable(), member));

            new PhysicalDOAddToLogical(member).write(adds, dels, original);

            member.setName(originalName);
        }
        // Runs after the member tables have been written and their names restored.
        super.write(adds, dels, original);
    }


    @Override
    protected String getPath(BeamDataObject.IColumn columnDef) {
        // Every column is cast to LogicalColumn, and its underlying physical column is mapped to
        // that column's path in the member's alias table.
        return physicalAliasPather.path(getTable(),((LogicalDataObject.LogicalColumn)columnDef).getColumn());
    }

    @Override
    protected void buildTableSources(LogicalTableSourceT logicalTableSource) {
        LogicalDataObject logicalDataObject= getTable();
        // A single member gets a link with no joins and no where clause.
        boolean hasJoin= logicalDataObject.getDataObjects().size() > 1;
        List<PhysicalDataObject> members = logicalDataObject.getDataObjects();
        for (PhysicalDataObject member : members) {
            LinkT link = biObjectFactory.createLinkT();
            logicalTableSource.getLink().add(link);

            LinkT.StartNode startNode = biObjectFactory.createLinkTStartNode();
            link.setStartNode(startNode);
            startNode.setRefPhysicalTable(createRef(physicalAliasPather.path(logicalDataObject, member)));
            if(hasJoin) {
                LinkT.Joins myjoins = biObjectFactory.createLinkTJoins();
                link.setJoins(myjoins);
                for (LogicalDataObject.LogicalJoin joinDef : logicalDataObject.getJoins()) {
                    PhysicalDataObject leftTableDef = joinDef.getLeftDataObject();
                    PhysicalDataObject rightTableDef = joinDef.getRightDataObject();
                    boolean isLeft;
                    // isLeft is assigned inside the first test, and joins naming neither side
                    // after this member are skipped. For example, with a join from ORDERS (left)
                    // to CUSTOMER (right), the ORDERS link gets MANY_TO_ONE and the CUSTOMER link
                    // gets ONE_TO_MANY.
                    if (!(isLeft = member.getName().equals(leftTableDef.getName())) &&
                        !(member.getName().equals(rightTableDef.getName())))
                        continue;
                    LinkT.Joins.Join myjoin = biObjectFactory.createLinkTJoinsJoin();
                    myjoins.getJoin().add(myjoin);
                    myjoin.setType(JoinT.INNER);
                    myjoin.setCardinality(isLeft ? CardinalityT.MANY_TO_ONE : CardinalityT.ONE_TO_MANY);
                    addJoin(myjoin, "RefPhysicalTable", physicalAliasPather.path(logicalDataObject, leftTableDef));
                    addJoin(myjoin, "RefPhysicalTable", physicalAliasPather.path(logicalDataObject, rightTableDef));
                    // The foreign key is looked up under the left alias path using calFkeyName,
                    // matching the foreign key JoinAddToPhysicalAndLogical writes in non-skip
                    // mode.
                    myjoin.setRefPhysicalForeignKey(createRef(BiPath.calQualifiedName(physicalAliasPather.path(logicalDataObject, leftTableDef),JoinAddToPhysicalAndLogical.calFkeyName(joinDef))));
                }
                // The filter is set on the one shared table source during each member pass, always
                // with the same generated expression.
                if (logicalDataObject.getFilter() != null) {
                    ExprT where = biObjectFactory.createExprT();
                    logicalTableSource.setWhereClause(where);
                    String expr = BiFilterBuilder.genSql(logicalDataObject, logicalDataObject.getFilter(), physicalAliasPather, true);
                    where.setExpr(expr);
                }
            }
        }
    }

    /**
     * Wrapping the reference in a JAXBElement with the given element name makes it serialize under
     * that name; the two calls above add the left end first, then the right.
     */
    private void addJoin(LinkT.Joins.Join myjoin, String name, String qualafiedName) {
        myjoin.getRefTableG().add(new JAXBElement<RefT>(new QName(name), RefT.class, createRef(qualafiedName)));
    }
}
