/*
 * Checks the row filter SQL that BiFilterBuilder.genSql builds from a Filter over ORDERS, with
 * columns named through the logical path of business model Beam. Each condition comes out as a
 * parenthesised comparison after a leading space, and conditions are joined by and or or according
 * to the filter type. The tests cover each comparison operator, lists, null checks, string
 * quoting, nested branches, dates, and the columns of a logical data object.
 */
package oracle.beam.config.server.extra.bi.xudml.impl;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;

import oracle.beam.common.expressions.ComparisonOperator;
import oracle.beam.config.model.dataobject.DataType;
import oracle.beam.config.model.dataobject.LogicalDataObject;
import oracle.beam.config.model.dataobject.SimpleDataObject;
import oracle.beam.config.model.query.Filter;
import oracle.beam.config.model.query.FilterEntry;
import oracle.beam.config.model.query.FilterType;

/**
 * The row filter SQL that the filter jobs and logical data objects write.
 */
public class BiFilterBuilderTest {

    /**
     * Column paths the expected SQL repeats: business model, table and column, each one quoted.
     */
    private static final String PRODUCT = "\"Beam\".\"ORDERS\".\"PRODUCT\"";
    private static final String QTY = "\"Beam\".\"ORDERS\".\"QTY\"";

    /**
     * Unlike Repo.orders(), this ORDERS has an AT timestamp column and no BEAM_ID or TOTAL.
     */
    private final SimpleDataObject orders = orders();

    private static SimpleDataObject orders() {
        SimpleDataObject orders = SimpleDataObject.create("ORDERS");
        orders.createColumn("PRODUCT", DataType.VARCHAR, null);
        orders.createColumn("PRICE", DataType.DOUBLE, null);
        orders.createColumn("QTY", DataType.INT, null);
        orders.createColumn("AT", DataType.TIMESTAMP, null);
        return orders;
    }

    /**
     * entries is read three at a time: column name, operator, value. A length of 4 reaches
     * entries[4] and throws, so callers pass whole triples.
     */
    private static Filter filter(FilterType type, Object... entries) {
        Filter ret = new Filter(type);
        for (int i = 0; i < entries.length; i += 3) {
            ret.getEntries().add(new FilterEntry((String) entries[i], (ComparisonOperator) entries[i + 1], entries[i + 2]));
        }
        return ret;
    }

    private String sql(Filter filter) {
        return BiFilterBuilder.genSql(orders, filter, Pather.forLogical("Beam"), false);
    }

    /**
     * A shortcut for a single-entry ALL filter.
     */
    private String sql(String column, ComparisonOperator op, Object value) {
        return sql(filter(FilterType.ALL, column, op, value));
    }

    @Test
    public void comparisonOperators() {
        assertEquals(" (" + PRODUCT + " = 'kettle')", sql("PRODUCT", ComparisonOperator.EQ, "kettle"));
        assertEquals(" (" + QTY + " <> 1)", sql("QTY", ComparisonOperator.NE, 1));
        // Numbers are written without quotes.
        assertEquals(" (\"Beam\".\"ORDERS\".\"PRICE\" > 2.5)", sql("PRICE", ComparisonOperator.GT, 2.5));
        assertEquals(" (" + QTY + " >= 2)", sql("QTY", ComparisonOperator.GE, 2));
        assertEquals(" (" + QTY + " < 3)", sql("QTY", ComparisonOperator.LT, 3));
        assertEquals(" (" + QTY + " <= 4)", sql("QTY", ComparisonOperator.LE, 4));
        assertEquals(" (" + PRODUCT + " like '%ket%')", sql("PRODUCT", ComparisonOperator.LIKE, "%ket%"));
        assertEquals(" (" + PRODUCT + " not like '%ket%')", sql("PRODUCT", ComparisonOperator.NOTLIKE, "%ket%"));
    }

    @Test
    public void listsFromCollectionsAndArrays() {
        assertEquals(" (" + PRODUCT + " in('kettle', 'pot'))", sql("PRODUCT", ComparisonOperator.INLIST, Arrays.asList("kettle", "pot")));
        // NILIST with a primitive int array: primitive arrays are read as lists too, giving not
        // in(1, 2).
        assertEquals(" (" + QTY + " not in(1, 2))", sql("QTY", ComparisonOperator.NILIST, new int[] { 1, 2 }));
        // List items are quoted like single values, so the apostrophe in it's is doubled.
        assertEquals(" (" + PRODUCT + " in('it''s'))", sql("PRODUCT", ComparisonOperator.INLIST, new String[] { "it's" }));
    }

    @Test
    public void anEmptyListGivesNoCondition() {
        // The empty INLIST entry is dropped entirely, leaving only the QTY condition with no stray
        // and.
        Filter filter = filter(FilterType.ALL, "PRODUCT", ComparisonOperator.INLIST, Arrays.asList(), "QTY", ComparisonOperator.GT, 1);
        assertEquals(" (" + QTY + " > 1)", sql(filter));
    }

    @Test
    public void nullChecks() {
        assertEquals(" (" + PRODUCT + " is null)", sql("PRODUCT", ComparisonOperator.NULL, null));
        // NOTNULL wraps the null check in not( ... ).
        assertEquals(" (not( " + PRODUCT + " is null))", sql("PRODUCT", ComparisonOperator.NOTNULL, null));
    }

    @Test
    public void varcharQuoting() {
        assertEquals(" (" + PRODUCT + " = 'O''Brien')", sql("PRODUCT", ComparisonOperator.EQ, "O'Brien"));
        // A value already written as a quoted literal is kept: 'it''s' stays as it is and is not
        // doubled again.
        assertEquals(" (" + PRODUCT + " = 'it''s')", sql("PRODUCT", ComparisonOperator.EQ, "'it''s'"));
        // 'a'b' is not a valid quoted literal because its middle quote is single, so the whole
        // string is escaped. Its three quotes are doubled and the result is wrapped, giving
        // '''a''b'''.
        assertEquals(" (" + PRODUCT + " = '''a''b''')", sql("PRODUCT", ComparisonOperator.EQ, "'a'b'"));
    }

    @Test
    public void filterTypesCombineEntries() {
        String a = "(" + PRODUCT + " = 'kettle')";
        String b = "(" + QTY + " > 1)";
        Object[] entries = { "PRODUCT", ComparisonOperator.EQ, "kettle", "QTY", ComparisonOperator.GT, 1 };
        assertEquals(" " + a + " and " + b, sql(filter(FilterType.ALL, entries)));
        assertEquals(" " + a + " or " + b, sql(filter(FilterType.ANY, entries)));
        // NOTANY puts ! before each condition and joins with and; NOTALL puts ! before each and
        // joins with or. These are the negations of ANY and ALL.
        assertEquals(" !" + a + " and !" + b, sql(filter(FilterType.NOTANY, entries)));
        assertEquals(" !" + a + " or !" + b, sql(filter(FilterType.NOTALL, entries)));
    }

    @Test
    public void nestedBranchIsParenthesised() {
        Filter filter = filter(FilterType.ALL, "QTY", ComparisonOperator.GT, 1);
        // The ANY branch comes after the parent's entries, joined by the parent's and, inside its
        // own parentheses with its own leading space.
        filter.getBranches().add(filter(FilterType.ANY, "PRODUCT", ComparisonOperator.EQ, "kettle", "PRODUCT", ComparisonOperator.EQ, "pot"));
        assertEquals(" (" + QTY + " > 1) and ( (" + PRODUCT + " = 'kettle') or (" + PRODUCT + " = 'pot'))", sql(filter));
    }

    @Test
    public void dateOnTimestampColumn() {
        // A Date on a TIMESTAMP column becomes To_DateTime with the date written as yyyy-mm-dd
        // hh:mi:ss. GregorianCalendar months count from zero, so Calendar.MARCH gives 03.
        Object at = new GregorianCalendar(2021, Calendar.MARCH, 4, 15, 6, 7).getTime();
        assertEquals(" (\"Beam\".\"ORDERS\".\"AT\" >= To_DateTime('2021-03-04 15:06:07', 'yyyy-mm-dd hh:mi:ss'))",
                sql("AT", ComparisonOperator.GE, at));
    }

    @Test
    public void logicalDataObjectColumnsByTheirLogicalPath() {
        LogicalDataObject ldo = LogicalDataObject.create("LDO");
        ldo.getDataObjects().add(orders);
        // Column P of LDO maps to ORDERS.PRODUCT, yet the SQL names P under LDO rather than the
        // underlying column.
        ldo.createColumn("P", orders.getColumns().findByName("PRODUCT"));
        Filter filter = filter(FilterType.ALL, "P", ComparisonOperator.EQ, "kettle");

        assertEquals(" (\"Beam\".\"LDO\".\"P\" = 'kettle')", BiFilterBuilder.genSql(ldo, filter, Pather.forLogical("Beam"), false));
    }
}
