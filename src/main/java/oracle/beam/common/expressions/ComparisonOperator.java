package oracle.beam.common.expressions;

/**
 * The operators a filter entry compares a column with.
 */
public enum ComparisonOperator {
    EQ, NE, GT, GE, LT, LE, LIKE, NOTLIKE, INLIST, NILIST, NULL, NOTNULL
}
