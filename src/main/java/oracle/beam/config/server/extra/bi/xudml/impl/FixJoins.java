/*
 * Reconciles logical complex joins across the original repository objects and the pending adds and
 * dels lists. write runs four passes in a fixed order, and each later pass sees the lists as the
 * earlier ones left them. First it queues deletion of joins that reference a missing logical
 * table. Next it gives each unjoined logical table a pseudo join and drops hidden-dimension joins
 * from tables that have other joins. Then it deduplicates keys in adds, and finally it deletes the
 * hidden dimension once no join refers to it.
 */
package oracle.beam.config.server.extra.bi.xudml.impl;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.beam.config.model.dataobject.DataType;
import oracle.beam.config.model.dataobject.ExternalDataObject;
import oracle.beam.config.model.dataobject.LogicalDataObject;
import oracle.beam.config.model.dataobject.PhysicalDataObject;
import oracle.beam.config.model.dataobject.SimpleDataObject;
import oracle.beam.config.server.extra.bi.xudml.BaseSchemaGenerator;
import oracle.beam.config.server.extra.bi.xudml.util.BeamObjectSet;
import oracle.beam.config.server.extra.bi.xudml.util.BiObjSet;
import oracle.beam.config.util.ColUtil;
import oracle.beam.config.util.New;
import oracle.beam.extra.bi.xudml.spi.util.BiObjectUtils;
import oracle.beam.extra.bi.xudml.spi.util.BiPath;
import oracle.biee.server.schema.CardinalityT;
import oracle.biee.server.schema.ColumnMappingT;
import oracle.biee.server.schema.JoinT;
import oracle.biee.server.schema.LinkT;
import oracle.biee.server.schema.LogicalColumnT;
import oracle.biee.server.schema.LogicalComplexJoinT;
import oracle.biee.server.schema.LogicalTableSourceT;
import oracle.biee.server.schema.LogicalTableT;
import oracle.biee.server.schema.ObjectListT;
import oracle.biee.server.schema.ObjectT;
import oracle.biee.server.schema.PhysicalColumnT;
import oracle.biee.server.schema.PhysicalTableT;
import oracle.biee.server.schema.RefObjectListT;
import oracle.biee.server.schema.RoleT;

/**
 * Adds pseudo joins for logical tables without any join (to a hidden dim or
 * to a table of a composite DO) and removes joins that are no longer needed.
 */
public class FixJoins extends BaseSchemaGenerator {
    /**
     * HIDDEN_PREFIX goes into the names of pseudo joins built for composite tables; HIDDEN_DIM is
     * the hidden dimension's name, and the join loop skips a logical table with that name.
     */
    private static final String HIDDEN_PREFIX = "___hidden____";
    private static final String HIDDEN_DIM = HIDDEN_PREFIX + "_DIM";

    /**
     * A set of column mappings whose key joins the logical table source's qualified name with the
     * logical column expression, so mappings with the same source and expression share a key.
     */
    private static class BiColumnMappingSet extends
            BeamObjectSet<ColumnMappingT> {
        private static class Keyer implements BeamObjectSet.Keyer<ColumnMappingT> {
            @Override
            public Object key(ColumnMappingT obj) {
                StringBuilder ret = new StringBuilder();

                // Each part is added only when its object is non-null; with source qname Q and
                // expression E the key is "|tableSource:Q|logicalColumn:E".
                if (obj.getRefLogicalTableSource() != null) {
                    ret.append("|tableSource:").append(
                            obj.getRefLogicalTableSource().getQualifiedName());
                }

                if (obj.getLogicalColumn() != null) {
                    ret.append("|logicalColumn:").append(
                            obj.getLogicalColumn().getExpr());
                }

                return ret.toString();
            }
        }

        public BiColumnMappingSet() {
            super(new Keyer());
        }
    }

    /**
     * Joins touching one logical table: asFacts holds joins where it is on the many side, asDims
     * joins where it is on the one side.
     */
    private static class TableJoins {

        final List<LogicalComplexJoinT> asDims = New.arrayList();
        final List<LogicalComplexJoinT> asFacts = New.arrayList();
    }

    /**
     * Indexes joins by the qualified logical table name of each side. Multiplicity n..n or 0..n
     * marks the many side, and 0..1, 1..1 or 1 marks the one side. Any other value throws, and so
     * does a join missing either side. For example, roles "0..n" on T1 and "0..1" on T2 put the
     * join in T1.asFacts and T2.asDims. Tables in no join get no entry, and that absence is how
     * the join pass spots unjoined tables.
     */
    private static Map<String, TableJoins> analysisJoins(
            Collection<LogicalComplexJoinT> joins) {
        Map<String, TableJoins> ret = New.hashMap();

        for (LogicalComplexJoinT join : joins) {
            RoleT leftRole = null;
            RoleT rightRole = null;

            // If a join has several roles of the same kind, the last one seen wins.
            for (RoleT role : join.getRoles().getRole()) {
                String s = role.getMultiplicity().trim();
                if ("n..n".equals(s) || "0..n".equals(s)) {
                    leftRole = role;
                } else if ("0..1".equals(s) || "1..1".equals(s) || "1".equals(s)) {
                    rightRole = role;
                } else {
                    throw new RuntimeException("Uknown multiplicity(" + s
                            + ") in logical join:" + join.getName());
                }
            }

            if (leftRole == null || rightRole == null) {
                throw new RuntimeException("Invalid logical join:"
                        + join.getName());
            }

            String leftName = leftRole.getRefLogicalTable().getQualifiedName();
            String rightName = rightRole.getRefLogicalTable()
                    .getQualifiedName();

            TableJoins leftBean = ret.get(leftName);
            if (leftBean == null) {
                ret.put(leftName, leftBean = new TableJoins());
            }
            leftBean.asFacts.add(join);

            TableJoins rightBean = ret.get(rightName);
            if (rightBean == null) {
                ret.put(rightName, rightBean = new TableJoins());
            }
            rightBean.asDims.add(join);
        }

        return ret;
    }

    /**
     * Builds the hidden dimension data object: it is created under "a" + HIDDEN_DIM, then its name
     * field is overwritten by reflection with HIDDEN_DIM before the id is derived with autoId. It
     * gets one USELESS_<type> column per DataType value, so USELESS_INT, which pseudo joins
     * target, is among them. Every call builds a new object.
     */
    private static PhysicalDataObject createHiddenDim() {
        SimpleDataObject sillyDim = SimpleDataObject.create("a" + HIDDEN_DIM);
        writeBean(sillyDim, "name", HIDDEN_DIM);
        sillyDim.setId(sillyDim.autoId());
        sillyDim.setPhysicalName(sillyDim.getName());
        sillyDim
                .setDescription("System table. DO NOT change my NAME or modify/delete me!!!");

        for (DataType t : DataType.values()) {
            sillyDim.createColumn("USELESS_" + t.name(), t, null);
        }
        return sillyDim;
    }

    /**
     * Walks from the runtime class up to Object looking for a declared field with this name and
     * sets it on the first class that has one, so private superclass fields work. If no class
     * declares it, nothing is changed and no error is raised.
     */
    private static void writeBean(Object obj, String field, Object value) {
        Class<?> c = obj.getClass();
        while (c != Object.class) {
            Field f;
            try {
                f = c.getDeclaredField(field);
            } catch (NoSuchFieldException e) {
                c = c.getSuperclass();
                continue;
            }
            f.setAccessible(true);
            try {
                f.set(obj, value);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
            return;
        }
    }

    /**
     * Walks backwards so removals never shift the indices still to visit; the last of several
     * objects with the same parent-qualified name survives. For example, [a, b, a2] with a and a2
     * sharing a name becomes [b, a2].
     */
    private static void removeDup(List<? extends ObjectT> list) {
        Set<String> tmp = New.hashSet();

        for (int i = list.size() - 1; i >= 0; i--) {
            ObjectT obj = list.get(i);
            String qname = BiPath.calQualifiedName(obj.getParentName(),
                    obj.getName());
            //duplicate
            if (!tmp.add(qname)) {
                list.remove(i);
            }
        }
    }

    private static void removeDuplicateKeys(ObjectListT adds,
            RefObjectListT dels) {
        //remove duplicated physical and logical keys in adds
        removeDup(adds.getPhysicalKey());
        removeDup(adds.getLogicalKey());
    }

    /**
     * Removing the hidden dimension runs last so it sees every join the earlier passes added or
     * queued for deletion.
     */
    @Override
    public void write(ObjectListT adds, RefObjectListT dels, ObjectListT original) {
        //removeUseless should first
        removeJoinsIfNotReferToDo(adds, dels, original);
        addOrRemoveJoinsIfNecessary(adds, dels, original);
        removeDuplicateKeys(adds, dels);
        removeHiddenDimIfUseless(adds, dels, original);
    }

    /**
     * For each logical table with no join, adds a pseudo join. A source with a single link is
     * joined to the hidden dimension, which is added once if absent. A multi-link source is joined
     * to a logical table derived from a one-to-many link. A table that has more than one join
     * loses any join to the hidden dimension.
     */
    private void addOrRemoveJoinsIfNecessary(ObjectListT adds,
            RefObjectListT dels, ObjectListT original) {
        BiObjSet<LogicalTableT> ltables = BiObjSet.collect(
                original.getLogicalTable(), adds.getLogicalTable(),
                dels.getRefLogicalTable());
        BiObjSet<LogicalComplexJoinT> ljoins = BiObjSet.collect(
                original.getLogicalComplexJoin(),
                adds.getLogicalComplexJoin(), dels.getRefLogicalComplexJoin());
        BiObjSet<LogicalTableSourceT> ltss = BiObjSet.collect(
                original.getLogicalTableSource(),
                adds.getLogicalTableSource(), dels.getRefLogicalTableSource());
        BiObjSet<PhysicalTableT> ptables = BiObjSet.collect(
                original.getPhysicalTable(), adds.getPhysicalTable(),
                dels.getRefPhysicalTable());

        Map<String, TableJoins> joinsByTable = analysisJoins(ljoins);

        //create one hidden_hidden DIM first
        PhysicalDataObject hiddenDim = createHiddenDim();
        // This logical path is used both to check whether the hidden dimension already exists and
        // to recognise joins that point at it.
        final String hiddenLogicalQname = logicalPather.path(hiddenDim);
        // Ensures the hidden dimension is written at most once per call, however many single
        // tables need it.
        boolean hasHiddenDim = false;

        for (LogicalTableT ltable : ltables) {
            String qname = calQualifiedName(ltable);
            // The logical table source whose parent is this table; its link count picks the
            // pseudo-join case.
            LogicalTableSourceT ts = BiObjectUtils.findByParentName(qname,
                    ltss);
            TableJoins tableJoins = joinsByTable.get(qname);

            if (tableJoins == null) {
                if (ltable.getName().equals(HIDDEN_DIM)) {
                    // the hidden dim itself, skip it
                } else {
                    // Any other link count, zero included, takes the composite branch, which
                    // throws if no suitable link is found.
                    boolean isSingle = ts.getLink().size() == 1;
                    //a single table gets a pseudo join to the hidden dim
                    if (isSingle) {
                        if (!hasHiddenDim) {
                            if (BiObjectUtils.findByQname(hiddenLogicalQname,
                                    ltables) == null) {
                                new DoAddToPhysical(hiddenDim).write(adds,
                                        dels, original);
                                new PhysicalDOAddToLogical(hiddenDim).write(
                                        adds, dels, original);
                            }
                            hasHiddenDim = true;
                        }

                        // The mock object carries one INT column named after the table's first
                        // resolvable logical column, and the join runs from it to USELESS_INT. The
                        // "no_such_do" logical object only serves as the factory for that join.
                        PhysicalDataObject pseudoDo = mockDataObject(ltable,
                                adds, dels, original);
                        LogicalDataObject pseudoComp = LogicalDataObject
                                .create("no_such_do");
                        LogicalDataObject.LogicalJoin pseudoJoin = pseudoComp.createJoin(
                                pseudoDo.getColumns().get(0),
                                hiddenDim.getColumns()
                                        .findByName("USELESS_INT"));
                        new JoinAddToPhysicalAndLogical(
                                Arrays.asList(pseudoJoin)).skipPhysicalFkey(
                                true).write(adds, dels, original);
                    } else {
                        //prepare one many table for refTo, ie. "Beam"."A"
                        String pseudoTo = null;

                        // Takes the first ONE_TO_MANY join among the source's links and uses its
                        // link's start-node physical table. The target is BEAM_NAMESPACE joined
                        // with that table's name, accepted only if a logical table already has
                        // that path. For a physical table named A this gives the "Beam"."A" path
                        // mentioned above.
                        c: for (LinkT link : ts.getLink()) {
                            for (LinkT.Joins.Join join : link.getJoins()
                                    .getJoin()) {
                                if (join.getCardinality() == CardinalityT.ONE_TO_MANY) {
                                    String tableQname = link.getStartNode()
                                            .getRefPhysicalTable()
                                            .getQualifiedName();
                                    PhysicalTableT ptable = BiObjectUtils
                                            .findByQname(tableQname, ptables);

                                    // A start node pointing to an unknown physical table aborts
                                    // the whole write instead of trying the next link.
                                    if (ptable == null) {
                                        throw new RuntimeException(
                                                "PhyscialTable (" + tableQname
                                                        + ") not found, we cannot use it to create logicalTable.");
                                    }

                                    String pseudoTo2 = BiPath.joinPath(BEAM_NAMESPACE,
                                            ptable.getName());
                                    if (BiObjectUtils.findByQname(pseudoTo2,
                                            ltables) != null) {
                                        pseudoTo = pseudoTo2;
                                        break c;
                                    }
                                }
                            }
                        }

                        if (pseudoTo == null) {
                            throw new RuntimeException(
                                    "Do not find any logical key in composite do:"
                                            + ltable.getName());
                        }

                        // The join is put into adds before it is filled in; the list holds the
                        // same object, so the later setters still apply. It is named "Beam" +
                        // HIDDEN_PREFIX + table name and is an inner join. This table is on the
                        // 0..n side and the target on the 0..1 side, the multiplicities
                        // analysisJoins reads as fact and dimension.
                        LogicalComplexJoinT pseudoJoin = biObjectFactory
                                .createLogicalComplexJoinT();
                        adds.getLogicalComplexJoin().add(pseudoJoin);
                        pseudoJoin.setName("Beam" + HIDDEN_PREFIX
                                + ltable.getName());
                        pseudoJoin.setType(JoinT.INNER);
                        LogicalComplexJoinT.Roles roles = biObjectFactory
                                .createLogicalComplexJoinTRoles();
                        pseudoJoin.setRoles(roles);
                        {
                            RoleT roleLeft = biObjectFactory.createRoleT();
                            roles.getRole().add(roleLeft);
                            roleLeft.setIsAggregate(Boolean.FALSE);
                            roleLeft.setMultiplicity("0..n");
                            roleLeft.setRefLogicalTable(createRef(ltable));
                        }
                        {
                            RoleT roleRight = biObjectFactory.createRoleT();
                            roles.getRole().add(roleRight);
                            roleRight.setIsAggregate(Boolean.FALSE);
                            roleRight.setMultiplicity("0..1");
                            roleRight.setRefLogicalTable(createRef(pseudoTo));
                        }
                    }
                }
            } else {
                // Both sides are counted. For example, a table with one hidden-dimension join and
                // one real join totals 2, so the hidden-dimension join is queued for deletion. A
                // table whose only join is to the hidden dimension totals 1 and keeps it.
                int totalJoin = tableJoins.asFacts.size()
                        + tableJoins.asDims.size();

                //with more than 1 join the joins to the hidden dim are not needed
                if (totalJoin > 1) {
                    // Only joins where this table is on the many side are examined; break stops
                    // after the first matching role so each join is queued once.
                    for (LogicalComplexJoinT join : tableJoins.asFacts) {
                        for (RoleT role : join.getRoles().getRole()) {
                            String qname2 = role.getRefLogicalTable()
                                    .getQualifiedName();
                            if (qname2.equals(hiddenLogicalQname)) {
                                dels.getRefLogicalComplexJoin().add(
                                        createRef(join));
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Scans the logical columns belonging to this table in order. For each one it finds the first
     * column mapping whose logical column expression equals the column's qualified name, and it
     * throws if there is none. A null or empty mapping expression, or one that matches no physical
     * column, moves on to the next column. The first column that resolves yields the result, and
     * the method throws if none does.
     */
    private PhysicalDataObject mockDataObject(LogicalTableT tab,
            ObjectListT adds, RefObjectListT dels, ObjectListT original) {
        final String qname = calQualifiedName(tab);
        BiObjSet<LogicalColumnT> lcols = BiObjSet.collect(
                original.getLogicalColumn(), adds.getLogicalColumn(),
                dels.getRefLogicalColumn());
        BiObjSet<PhysicalColumnT> pcols = BiObjSet.collect(
                original.getPhysicalColumn(), adds.getPhysicalColumn(),
                dels.getRefPhysicalColumn());
        // Mappings come only from original and adds; dels is not consulted here.
        BiColumnMappingSet colms = new BiColumnMappingSet();
        colms.addAll(original.getColumnMapping());
        colms.addAll(adds.getColumnMapping());

        for (LogicalColumnT col : lcols) {
            if (!qname.equals(col.getParentName())) {
                continue;
            }
            final String qname_col = calQualifiedName(col);
            ColumnMappingT colm = ColUtil.findFirst(colms,
                    new ColUtil.Matcher<ColumnMappingT>() {
                        @Override
                        public boolean match(ColumnMappingT obj) {
                            return obj.getLogicalColumn() != null
                                    && qname_col.equals(obj.getLogicalColumn()
                                            .getExpr());
                        }
                    });

            if (colm == null) {
                throw new RuntimeException(
                        "Cannot find the physical column for logical column: "
                                + BiPath.calQualifiedName(col.getParentName(),
                                        col.getName()));
            }

            String expr = colm.getExpr();
            if (expr == null || "".equals(expr)) {
                continue;
            }
            expr = BiPath.cleanQualifiedName(expr);
            PhysicalColumnT pcol = BiObjectUtils.findByQname(expr, pcols);
            if (pcol == null) {
                continue;
            }

            // The physical column's parent path must have at least three segments, taken as
            // database, catalog and schema; for "D"."C"."S"."T" that gives D, C and S.
            String[] ptabpaths = BiPath.parse(pcol.getParentName());
            ExternalDataObject ret = ExternalDataObject.create(tab.getName());
            ret.setDatabase(ptabpaths[0]);
            ret.setCatalog(ptabpaths[1]);
            ret.setSchema(ptabpaths[2]);
            // The column is always INT, matching the INT column on the hidden dimension that the
            // pseudo join targets.
            ret.createColumn(col.getName(), DataType.INT, null);
            return ret;
        }

        throw new RuntimeException(
                "Cannot mock a BeamDataObject for LogicalTableT: "
                        + tab.getName());
    }

    /**
     * Deletes the hidden dimension from the physical and logical layers when a logical table with
     * its path exists but no join role references it. It builds another copy of the dimension only
     * to get that path.
     */
    private void removeHiddenDimIfUseless(ObjectListT adds,
            RefObjectListT dels, ObjectListT original) {
        PhysicalDataObject hiddenDim = createHiddenDim();
        String qname = logicalPather.path(hiddenDim);

        BiObjSet<LogicalTableT> ltables = BiObjSet.collect(
                original.getLogicalTable(), adds.getLogicalTable(),
                dels.getRefLogicalTable());

        if (BiObjectUtils.findByQname(qname, ltables) == null) {
            return; //do nothing
        }

        // remove it if no join refers to it
        BiObjSet<LogicalComplexJoinT> ljoins = BiObjSet.collect(
                original.getLogicalComplexJoin(),
                adds.getLogicalComplexJoin(), dels.getRefLogicalComplexJoin());

        boolean contains = false;
        // The labelled break ends both loops at the first role that points to the hidden
        // dimension.
        l1: for (LogicalComplexJoinT ljoin : ljoins) {
            for (RoleT role : ljoin.getRoles().getRole()) {
                if (qname.equals(role.getRefLogicalTable().getQualifiedName())) {
                    contains = true;
                    break l1;
                }
            }
        }

        if (!contains) {
            new DoDelFromPhysical(hiddenDim).write(adds, dels, original);
            new PhysicalDODelFromLogical(hiddenDim)
                    .write(adds, dels, original);
        }
    }

    /**
     * Queues deletion for every join that has any role whose logical table path is not found among
     * the collected logical tables.
     */
    private void removeJoinsIfNotReferToDo(ObjectListT adds,
            RefObjectListT dels, ObjectListT original) {
        BiObjSet<LogicalTableT> ltables = BiObjSet.collect(
                original.getLogicalTable(), adds.getLogicalTable(),
                dels.getRefLogicalTable());
        BiObjSet<LogicalComplexJoinT> ljoins = BiObjSet.collect(
                original.getLogicalComplexJoin(),
                adds.getLogicalComplexJoin(), dels.getRefLogicalComplexJoin());

        for (LogicalComplexJoinT ljoin : ljoins) {
            boolean useless = false;

            for (RoleT role : ljoin.getRoles().getRole()) {
                String qname = role.getRefLogicalTable().getQualifiedName();
                //if NOT exist, remove
                if (BiObjectUtils.findByQname(qname, ltables) == null) {
                    useless = true;
                    break;
                }
            }

            if (useless) {
                dels.getRefLogicalComplexJoin().add(createRef(ljoin));
            }
        }
    }
}
