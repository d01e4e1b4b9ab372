package oracle.beam.common.dse;

import java.util.List;

import oracle.beam.config.model.dataobject.BeamDataObject;

/**
 * Writes parsed expressions as query text. Each kind of query writes columns in its own form.
 */
public abstract class QueryBuilder {

    /**
     * Writes text items as they are and each column item in this builder's column form.
     */
    public void appendExpression(StringBuilder sb, List<?> expression) {
        for (Object item : expression) {
            if (item instanceof BeamDataObject.IColumn) {
                appendColumn(sb, (BeamDataObject.IColumn) item);
            } else {
                sb.append(item);
            }
        }
    }

    protected abstract void appendColumn(StringBuilder sb, BeamDataObject.IColumn column);
}
