/*
 * Runs the data object jobs against a Repo and checks the repository objects they leave in
 * repo.adds and the references in repo.dels. Most lookups go through BiObjectUtils, by plain name,
 * by qualified name or by parent path. Tests that call commit between runs check only what the
 * later job adds or removes, given the earlier output. commit empties repo.adds, as the first test
 * shows, and objects already committed are read through repo.original. The private fixtures build
 * ORDERS, PRODUCTS and the logical object LDO that the assertions name.
 */
package oracle.beam.config.server.extra.bi.xudml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import oracle.beam.common.expressions.ComparisonOperator;
import oracle.beam.config.model.dataobject.DataType;
import oracle.beam.config.model.dataobject.LogicalDataObject;
import oracle.beam.config.model.dataobject.PhysicalDataObject;
import oracle.beam.config.model.dataobject.SimpleDataObject;
import oracle.beam.config.model.dataobject.calculated.CalculatedField;
import oracle.beam.config.model.query.Filter;
import oracle.beam.config.model.query.FilterEntry;
import oracle.beam.config.model.query.FilterType;
import oracle.beam.config.server.extra.bi.xudml.impl.CalFieldAddToLogical;
import oracle.beam.config.server.extra.bi.xudml.impl.DbAddToLogical;
import oracle.beam.config.server.extra.bi.xudml.impl.DbAddToPhysical;
import oracle.beam.config.server.extra.bi.xudml.impl.FixJoins;
import oracle.beam.config.server.extra.bi.xudml.impl.JoinAddToPhysicalAndLogical;
import oracle.beam.config.server.extra.bi.xudml.util.BeamObjectSet;
import oracle.beam.config.server.extra.bi.xudml.util.BiObjSet;
import oracle.beam.config.model.BeamProject;
import oracle.beam.extra.bi.xudml.spi.util.BiObjectUtils;
import oracle.biee.server.schema.ColumnMappingT;
import oracle.biee.server.schema.ConnectionPoolT;
import oracle.biee.server.schema.DatabaseT;
import oracle.biee.server.schema.LinkT;
import oracle.biee.server.schema.LogicalColumnT;
import oracle.biee.server.schema.LogicalComplexJoinT;
import oracle.biee.server.schema.LogicalKeyT;
import oracle.biee.server.schema.LogicalTableSourceT;
import oracle.biee.server.schema.LogicalTableT;
import oracle.biee.server.schema.PhysicalForeignKeyT;
import oracle.biee.server.schema.PhysicalTableT;
import oracle.biee.server.schema.RoleT;

/**
 * The jobs on data objects, and the rules they rest on: templates, calculated fields, joins.
 */
public class DataObjectJobsTest {

    /**
     * Name of the hidden dimension table that a lone logical table gets a pseudo join to; the join
     * names and qualified names below are built from it.
     */
    private static final String HIDDEN = "___hidden_____DIM";

    /**
     * ORDERS stored in the physical table T_ORDERS, so that it gets an alias table.
     */
    private static SimpleDataObject aliasedOrders() {
        SimpleDataObject orders = Repo.orders();
        // A physical name that differs from the object name makes the assertions expect a table
        // "Beam"..."T_ORDERS" plus an alias "Beam"..."ORDERS" whose source is that table.
        orders.setPhysicalName("T_ORDERS");
        return orders;
    }

    private static SimpleDataObject products() {
        // No physical name is set here; NAME is the join target in ldo, and BEAM_ID is the column
        // the update test joins on instead.
        SimpleDataObject products = SimpleDataObject.create("PRODUCTS");
        products.createColumn("BEAM_ID", DataType.INT, null);
        products.createColumn("NAME", DataType.VARCHAR, null);
        return products;
    }

    /**
     * LDO: ORDERS joined to PRODUCTS on PRODUCT = NAME, showing PRODUCT as P and PRICE as PR.
     */
    private static LogicalDataObject ldo(PhysicalDataObject orders, PhysicalDataObject products) {
        LogicalDataObject ldo = LogicalDataObject.create("LDO");
        ldo.getDataObjects().add(orders);
        ldo.getDataObjects().add(products);
        // The logical names P and PR differ from the physical PRODUCT and PRICE, so the mapping
        // and filter assertions can show which side each expression uses.
        ldo.createColumn("P", orders.getColumns().findByName("PRODUCT"));
        ldo.createColumn("PR", orders.getColumns().findByName("PRICE"));
        // Left side ORDERS.PRODUCT, right side PRODUCTS.NAME; the assertions expect PRODUCTS to
        // get the key on NAME and ORDERS the foreign key and the n..n role.
        ldo.createJoin(orders.getColumns().findByName("PRODUCT"), products.getColumns().findByName("NAME"));
        return ldo;
    }

    private static LogicalComplexJoinT join(Repo repo, String name) {
        // Searches only the joins added since the last commit, so a join already in repo.original
        // is not found here.
        return BiObjectUtils.findByName(name, repo.adds.getLogicalComplexJoin());
    }

    @Test
    public void initSchemaDeclaresTheBeamContainersOnce() throws Exception {
        // Run on an empty repository, InitSchema is expected to declare database Beam with pool
        // oracle-xe, business model Beam and a presentation catalog that refers to that model.
        Repo repo = new Repo().run(new InitSchema());

        DatabaseT db = repo.adds.getDatabase().get(0);
        assertEquals("Beam", db.getName());
        assertEquals("Express edition database", db.getDescription());
        // The pool reference joins the pool's parent name "Beam" and its own name, giving
        // "Beam"."oracle-xe".
        assertEquals(Arrays.asList("\"Beam\".\"oracle-xe\""), Repo.qnames(db.getConnectionPools().getRefConnectionPool()));
        ConnectionPoolT pool = repo.adds.getConnectionPool().get(0);
        assertEquals("\"Beam\"", pool.getParentName());
        assertEquals("oracle-xe", pool.getName());
        assertEquals("Beam", repo.adds.getBusinessModel().get(0).getName());
        assertEquals("\"Beam\"", repo.adds.getPresentationCatalog().get(0).getRefBusinessModel().getQualifiedName());

        // commit empties repo.adds and the same job runs again; the empty lists show the
        // containers are declared only while they are absent.
        repo.commit().run(new InitSchema());
        assertTrue(repo.adds.getDatabase().isEmpty());
        assertTrue(repo.adds.getConnectionPool().isEmpty());
        assertTrue(repo.adds.getBusinessModel().isEmpty());
    }

    @Test
    public void initCqMergesTheTemplate() {
        // InitCq is expected to merge a template that declares database CQService and pool
        // cqservice, the pool's parent being the quoted database name.
        Repo repo = new Repo().run(new InitCq());

        assertEquals("CQService", repo.adds.getDatabase().get(0).getName());
        assertEquals("cqservice", repo.adds.getConnectionPool().get(0).getName());
        assertEquals("\"CQService\"", repo.adds.getConnectionPool().get(0).getParentName());
    }

    @Test
    public void aMissingTemplateFails() {
        try {
            // A path with no resource must throw a RuntimeException naming that path; reaching
            // fail means nothing was thrown.
            Templates.readTemplate("tpl/none.xml");
            fail();
        } catch (RuntimeException e) {
            assertEquals("Can not load resource: tpl/none.xml", e.getMessage());
        }
    }

    @Test
    public void doAddWritesAPhysicalDataObject() throws Exception {
        // A single object with a physical name yields table, alias, columns, logical table, key
        // and pseudo join in one run.
        Repo repo = new Repo().run(new DoAdd(aliasedOrders()));

        // A physical qualified name has four segments, database, two empty ones and table, as
        // BiPath.calQualifiedName gives for parent "Beam".. and name T_ORDERS.
        PhysicalTableT table = BiObjectUtils.findByQname("\"Beam\"...\"T_ORDERS\"", repo.adds.getPhysicalTable());
        assertNotNull(table);
        PhysicalTableT alias = BiObjectUtils.findByQname("\"Beam\"...\"ORDERS\"", repo.adds.getPhysicalTable());
        assertEquals("\"Beam\"...\"T_ORDERS\"", alias.getSourceTable().getRefPhysicalTable().getQualifiedName());
        assertNotNull(BiObjectUtils.findByQname("\"Beam\"...\"T_ORDERS\".\"PRODUCT\"", repo.adds.getPhysicalColumn()));
        // Columns are written under both the table and the alias, and the alias PRODUCT column is
        // expected to carry precision 1000.
        assertEquals("1000", BiObjectUtils.findByQname("\"Beam\"...\"ORDERS\".\"PRODUCT\"", repo.adds.getPhysicalColumn()).getPrecision().toString());

        LogicalTableT logical = BiObjectUtils.findByQname("\"Beam\".\"ORDERS\"", repo.adds.getLogicalTable());
        assertEquals(4, logical.getColumns().getRefLogicalColumn().size());
        // Index 2 rests on the order in which the job adds mappings, so changing that order breaks
        // this lookup.
        ColumnMappingT mapping = repo.adds.getColumnMapping().get(2);
        assertEquals("\"Beam\"...\"ORDERS\".\"PRICE\"", mapping.getExpr());
        assertEquals("\"Beam\".\"ORDERS\".\"PRICE\"", mapping.getLogicalColumn().getExpr());
        // The logical table source takes the table's own name, so ORDERS appears twice in its
        // qualified name.
        assertEquals("\"Beam\".\"ORDERS\".\"ORDERS\"", mapping.getRefLogicalTableSource().getQualifiedName());

        LogicalColumnT total = BiObjectUtils.findByQname("\"Beam\".\"ORDERS\".\"TOTAL\"", repo.adds.getLogicalColumn());
        // A calculated field becomes a logical column whose expression names the other logical
        // columns in full, here PRICE times QTY.
        assertEquals("\"Beam\".\"ORDERS\".\"PRICE\" * \"Beam\".\"ORDERS\".\"QTY\"", total.getExpr());

        LogicalKeyT key = BiObjectUtils.findByParentName("\"Beam\".\"ORDERS\"", repo.adds.getLogicalKey());
        // Key names follow table_key_column: ORDERS and BEAM_ID give ORDERS_key_BEAM_ID.
        assertEquals("ORDERS_key_BEAM_ID", key.getName());
        assertEquals(Arrays.asList("\"Beam\".\"ORDERS\".\"BEAM_ID\""), Repo.qnames(key.getColumns().getRefLogicalColumn()));

        // a lone table gets a pseudo join to the hidden dimension
        LogicalComplexJoinT pseudo = join(repo, "Beam_ORDERS_join_" + HIDDEN);
        // Role 1 of the pseudo join is expected to point at the hidden dimension table, which the
        // same run adds.
        assertEquals("\"Beam\".\"" + HIDDEN + "\"", pseudo.getRoles().getRole().get(1).getRefLogicalTable().getQualifiedName());
        assertNotNull(BiObjectUtils.findByQname("\"Beam\".\"" + HIDDEN + "\"", repo.adds.getLogicalTable()));
        // Committing the run's output is part of the check, as any exception from commit fails the
        // test.
        repo.commit();
    }

    @Test
    public void doAddWritesALogicalDataObject() throws Exception {
        LogicalDataObject ldo = ldo(Repo.orders(), products());
        Filter filter = new Filter(FilterType.ALL);
        filter.getEntries().add(new FilterEntry("P", ComparisonOperator.EQ, "kettle"));
        // An ALL filter with one entry, P equal to kettle; the where clause below must name the
        // physical column behind P.
        ldo.setFilter(filter);
        Repo repo = new Repo().run(new DoAdd(ldo));

        // Each member of a logical object gets an alias named LDO___member whose source is the
        // member's own physical table.
        PhysicalTableT alias = BiObjectUtils.findByQname("\"Beam\"...\"LDO___PRODUCTS\"", repo.adds.getPhysicalTable());
        assertEquals("\"Beam\"...\"PRODUCTS\"", alias.getSourceTable().getRefPhysicalTable().getQualifiedName());
        assertNotNull(BiObjectUtils.findByQname("\"Beam\"...\"LDO___ORDERS\".\"PRICE\"", repo.adds.getPhysicalColumn()));
        assertNotNull(BiObjectUtils.findByQname("\"Beam\".\"LDO___ORDERS\"", repo.adds.getLogicalTable()));
        assertNotNull(BiObjectUtils.findByQname("\"Beam\".\"LDO___PRODUCTS\"", repo.adds.getLogicalTable()));

        // The source of LDO is named after LDO itself, hence "Beam"."LDO"."LDO".
        LogicalTableSourceT source = BiObjectUtils.findByQname("\"Beam\".\"LDO\".\"LDO\"", repo.adds.getLogicalTableSource());
        // Link 1 belongs to PRODUCTS because ldo lists ORDERS first and PRODUCTS second.
        LinkT productsLink = source.getLink().get(1);
        assertEquals("\"Beam\"...\"LDO___PRODUCTS\"", productsLink.getStartNode().getRefPhysicalTable().getQualifiedName());
        LinkT.Joins.Join linkJoin = productsLink.getJoins().getJoin().get(0);
        // ORDERS holds the foreign key to PRODUCTS, so the PRODUCTS link is ONE_TO_MANY through
        // the key named LDO___ORDERS_fkey_LDO___PRODUCTS.
        assertEquals("ONE_TO_MANY", linkJoin.getCardinality().name());
        assertEquals("\"Beam\"...\"LDO___ORDERS\".\"LDO___ORDERS_fkey_LDO___PRODUCTS\"", linkJoin.getRefPhysicalForeignKey().getQualifiedName());
        assertEquals(2, linkJoin.getRefTableG().size());
        // One entry gives one parenthesised comparison with a leading space, and the text value is
        // single-quoted.
        assertEquals(" (\"Beam\"...\"LDO___ORDERS\".\"PRODUCT\" = 'kettle')", source.getWhereClause().getExpr());
        // Writing the object must leave ldo's member list as built, with ORDERS still first.
        assertEquals("ORDERS", ldo.getDataObjects().get(0).getName());

        // Second from the end rests on P being created before PR in ldo.
        ColumnMappingT mapping = repo.adds.getColumnMapping().get(repo.adds.getColumnMapping().size() - 2);
        assertEquals("\"Beam\"...\"LDO___ORDERS\".\"PRODUCT\"", mapping.getExpr());
        assertEquals("\"Beam\".\"LDO\".\"P\"", mapping.getLogicalColumn().getExpr());

        // The right column gets a physical key on the PRODUCTS alias, and the foreign key on the
        // ORDERS alias points to it as its counterpart.
        assertEquals("LDO___PRODUCTS_key_NAME", repo.adds.getPhysicalKey().get(0).getName());
        PhysicalForeignKeyT fkey = repo.adds.getPhysicalForeignKey().get(0);
        assertEquals("LDO___ORDERS_fkey_LDO___PRODUCTS", fkey.getName());
        assertEquals("\"Beam\"...\"LDO___PRODUCTS\".\"LDO___PRODUCTS_key_NAME\"", fkey.getCounterPartKey().getRefPhysicalKey().getQualifiedName());
        LogicalComplexJoinT logicalJoin = join(repo, "Beam_LDO___ORDERS_join_LDO___PRODUCTS");
        RoleT many = logicalJoin.getRoles().getRole().get(0);
        // Role 0 is the ORDERS side of the logical join, with multiplicity n..n.
        assertEquals("n..n", many.getMultiplicity());
        assertEquals("\"Beam\".\"LDO___ORDERS\"", many.getRefLogicalTable().getQualifiedName());
        // the composite table joins to its one-side member, not to the hidden dimension
        assertNotNull(join(repo, "Beam___hidden____LDO"));
        // With every table of this run in a real join, the hidden dimension table is not added at
        // all.
        assertNull(BiObjectUtils.findByQname("\"Beam\".\"" + HIDDEN + "\"", repo.adds.getLogicalTable()));
        repo.commit();
    }

    @Test
    public void doDelRemovesTheObjectItsPresentationAndItsJoins() throws Exception {
        SimpleDataObject orders = aliasedOrders();
        BeamProject project = new BeamProject("S", null);
        project.getDataObjects().add(orders);
        BeamProject other = new BeamProject("T", null);
        other.getDataObjects().add(orders);
        // ORDERS sits in projects S and T; only DoDel runs after the commit, so these adds and
        // deletes come from it alone.
        Repo repo = new Repo().run(new DoAdd(orders)).run(new PrjAdd(project)).run(new PrjAdd(other)).commit().run(new DoDel(orders));

        assertTrue(Repo.qnames(repo.dels.getRefPhysicalTable()).containsAll(Arrays.asList("\"Beam\"...\"T_ORDERS\"", "\"Beam\"...\"ORDERS\"")));
        assertTrue(Repo.qnames(repo.dels.getRefLogicalTable()).contains("\"Beam\".\"ORDERS\""));
        List<String> presentationTables = Repo.qnames(repo.dels.getRefPresentationTable());
        // Sorting makes the check independent of the order in which the two projects are handled.
        Collections.sort(presentationTables);
        // Presentation table names have three segments with an empty middle one, as in
        // "S".."ORDERS".
        assertEquals(Arrays.asList("\"S\"..\"ORDERS\"", "\"T\"..\"ORDERS\""), presentationTables);
        // A logical join is referred to by its name alone, quoted as one segment.
        assertEquals(Arrays.asList("\"Beam_ORDERS_join_" + HIDDEN + "\""), Repo.qnames(repo.dels.getRefLogicalComplexJoin()));
        // no join is left on the hidden dimension, so it goes too
        assertTrue(Repo.qnames(repo.dels.getRefLogicalTable()).contains("\"Beam\".\"" + HIDDEN + "\""));
        assertTrue(Repo.qnames(repo.dels.getRefPhysicalTable()).contains("\"Beam\"...\"" + HIDDEN + "\""));
    }

    @Test
    public void doUpdateOfAPhysicalObjectReachesTheTableAndItsSubjects() throws Exception {
        SimpleDataObject old = aliasedOrders();
        BeamProject project = new BeamProject("S", null);
        project.getDataObjects().add(old);
        SimpleDataObject orders = aliasedOrders();
        // The new version drops PRODUCT and adds DISCOUNT, keeping physical name T_ORDERS, while
        // old is what the repository holds.
        orders.getColumns().remove(orders.getColumns().findByName("PRODUCT"));
        orders.createColumn("DISCOUNT", DataType.DOUBLE, null);
        Repo repo = new Repo().run(new DoAdd(old)).run(new PrjAdd(project)).commit().run(new DoUpdate(orders, old));

        // the added column goes to the physical table and to its alias, as the removed one leaves both
        assertNotNull(BiObjectUtils.findByQname("\"Beam\"...\"T_ORDERS\".\"DISCOUNT\"", repo.adds.getPhysicalColumn()));
        assertNotNull(BiObjectUtils.findByQname("\"Beam\"...\"ORDERS\".\"DISCOUNT\"", repo.adds.getPhysicalColumn()));
        // DISCOUNT reaches presentation table ORDERS of project S because old was added to that
        // project.
        assertEquals("\"S\"..\"ORDERS\"", BiObjectUtils.findByName("DISCOUNT", repo.adds.getPresentationColumn()).getParentName());
        // The removed column is expected under the table first and then under the alias, in that
        // order.
        assertEquals(Arrays.asList("\"Beam\"...\"T_ORDERS\".\"PRODUCT\"", "\"Beam\"...\"ORDERS\".\"PRODUCT\""), Repo.qnames(repo.dels.getRefPhysicalColumn()));
        assertEquals(Arrays.asList("\"S\"..\"ORDERS\".\"PRODUCT\""), Repo.qnames(repo.dels.getRefPresentationColumn()));
        LogicalTableT logical = BiObjectUtils.findByQname("\"Beam\".\"ORDERS\"", repo.adds.getLogicalTable());
        assertTrue(Repo.qnames(logical.getColumns().getRefLogicalColumn()).contains("\"Beam\".\"ORDERS\".\"DISCOUNT\""));
        // the calculated field stays a logical column and never becomes a physical one
        assertNull(BiObjectUtils.findByName("TOTAL", repo.adds.getPhysicalColumn()));
    }

    @Test
    public void doUpdateOfALogicalObjectRewritesItsJoinAndFilter() throws Exception {
        SimpleDataObject orders = Repo.orders();
        SimpleDataObject products = products();
        LogicalDataObject old = ldo(orders, products);
        LogicalDataObject ldo = ldo(orders, products);
        ldo.getJoins().clear();
        // Both versions share the same members; only the join changes, from PRODUCT = NAME to
        // BEAM_ID = BEAM_ID, and an ANY filter on PR is added.
        ldo.createJoin(orders.getColumns().findByName("BEAM_ID"), products.getColumns().findByName("BEAM_ID"));
        Filter filter = new Filter(FilterType.ANY);
        filter.getEntries().add(new FilterEntry("PR", ComparisonOperator.GT, 10));
        ldo.setFilter(filter);
        Repo repo = new Repo().run(new DoAdd(old)).commit().run(new DoUpdate(ldo, old));

        // The old logical join is removed by name, while the new key and foreign key are built on
        // BEAM_ID.
        assertEquals("\"Beam_LDO___ORDERS_join_LDO___PRODUCTS\"", repo.dels.getRefLogicalComplexJoin().get(0).getQualifiedName());
        assertEquals("LDO___PRODUCTS_key_BEAM_ID", repo.adds.getPhysicalKey().get(0).getName());
        assertEquals("\"Beam\"...\"LDO___ORDERS\".\"BEAM_ID\"",
                repo.adds.getPhysicalForeignKey().get(0).getColumns().getRefPhysicalColumn().get(0).getQualifiedName());
        LogicalTableSourceT source = BiObjectUtils.findByQname("\"Beam\".\"LDO\".\"LDO\"", repo.adds.getLogicalTableSource());
        // PR resolves to PRICE on the LDO___ORDERS alias, and a number value is written unquoted.
        assertEquals(" (\"Beam\"...\"LDO___ORDERS\".\"PRICE\" > 10)", source.getWhereClause().getExpr());
    }

    @Test
    public void aRealJoinTakesThePseudoJoinsAndTheHiddenDimensionAway() throws Exception {
        SimpleDataObject orders = Repo.orders();
        SimpleDataObject products = products();
        Repo repo = new Repo().run(new DoAdd(orders)).run(new DoAdd(products)).commit();
        // Two lone objects each get their own pseudo join, so two joins are in repo.original after
        // the commit.
        assertEquals(2, repo.original.getLogicalComplexJoin().size());

        LogicalDataObject.LogicalJoin join = LogicalDataObject.create("J").createJoin(
                orders.getColumns().findByName("PRODUCT"), products.getColumns().findByName("NAME"));
        // FixJoins runs right after the join job with no commit in between; the assertions expect
        // it to drop both pseudo joins and the hidden dimension.
        repo.run(new JoinAddToPhysicalAndLogical(Arrays.asList(join)).skipPhysicalFkey(true)).run(new FixJoins());

        // A real join is named database_left_join_right, here Beam_ORDERS_join_PRODUCTS.
        assertNotNull(join(repo, "Beam_ORDERS_join_PRODUCTS"));
        assertEquals(Arrays.asList("\"Beam_ORDERS_join_" + HIDDEN + "\"", "\"Beam_PRODUCTS_join_" + HIDDEN + "\""),
                Repo.qnames(repo.dels.getRefLogicalComplexJoin()));
        assertTrue(Repo.qnames(repo.dels.getRefLogicalTable()).contains("\"Beam\".\"" + HIDDEN + "\""));
    }

    @Test
    public void keyedSetsFindTheJoinsAndSchemaObjectsTheyHold() {
        LogicalDataObject ldo = ldo(Repo.orders(), products());
        // joinSet keys joins so that every join of ldo is found again once added.
        Set<LogicalDataObject.LogicalJoin> joins = BeamObjectSet.joinSet();
        joins.addAll(ldo.getJoins());
        assertTrue(joins.containsAll(ldo.getJoins()));

        LogicalTableT table = new LogicalTableT();
        table.setName("ORDERS");
        table.setParentName("\"Beam\"");
        BiObjSet<LogicalTableT> tables = new BiObjSet<LogicalTableT>();
        tables.add(table);
        assertTrue(tables.contains(table));
        // A bare name string is not a member, even though the table in the set has that name.
        assertFalse(tables.contains("ORDERS"));
    }

    @Test
    public void calculatedFieldFormulasParseOverTheObjectsColumns() {
        SimpleDataObject orders = Repo.orders();
        CalculatedField label = new CalculatedField(orders, "LABEL", DataType.VARCHAR, "UPPER (PRODUCT) || 'it''s' || 2.5");
        orders.getCalculatedFields().add(label);
        // Bare column names become qualified logical names of ORDERS, while the function name, the
        // quoted literal with its doubled quote and the number pass through unchanged.
        assertEquals("UPPER (\"Beam\".\"ORDERS\".\"PRODUCT\") || 'it''s' || 2.5", CalFieldAddToLogical.sql(label));

        // NOPE names no column of ORDERS, so the add must fail with a message naming the object
        // and the field.
        orders.getCalculatedFields().add(new CalculatedField(orders, "BAD", DataType.DOUBLE, "PRICE * NOPE"));
        try {
            new Repo().run(new DoAdd(orders));
            fail();
        } catch (RuntimeException e) {
            assertEquals("Cannot parse CalculatedField: ORDERS.BAD", e.getMessage());
        }
    }

    @Test
    public void dbAddDeclaresADatabaseAndABusinessModel() {
        // Each job declares one container from its arguments: database DW with description
        // warehouse, and business model Sales.
        Repo repo = new Repo().run(new DbAddToPhysical("DW", "warehouse")).run(new DbAddToLogical("Sales"));

        assertEquals("DW", repo.adds.getDatabase().get(0).getName());
        assertEquals("warehouse", repo.adds.getDatabase().get(0).getDescription());
        assertEquals("Sales", repo.adds.getBusinessModel().get(0).getName());
    }
}
