package oracle.beam.config.model.query;

import java.io.Serializable;

import oracle.beam.common.expressions.ComparisonOperator;

/**
 * One condition of a filter: a column of the data object, an operator and a value.
 */
public class FilterEntry implements Serializable {

    private static final long serialVersionUID = 1L;

    private String column;
    private ComparisonOperator operator;
    private Object value;

    public FilterEntry(String column, ComparisonOperator operator, Object value) {
        this.column = column;
        this.operator = operator;
        this.value = value;
    }

    public String getColumn() {
        return column;
    }

    public ComparisonOperator getOperator() {
        return operator;
    }

    public Object getValue() {
        return value;
    }
}
