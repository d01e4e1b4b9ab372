package oracle.beam.common.modifier;

import java.util.List;

/**
 * A calculated field's formula as parsed: text items and column items, in order.
 */
public class RPDCalculatedRecordFieldInfo {

    private List<Object> expression;

    public RPDCalculatedRecordFieldInfo(List<Object> expression) {
        this.expression = expression;
    }

    public List<Object> getExpression() {
        return expression;
    }
}
