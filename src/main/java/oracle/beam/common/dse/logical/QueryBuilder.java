/*
 * Gives logical SQL its column form; the base appendExpression calls appendColumn for each column
 * item.
 */
package oracle.beam.common.dse.logical;

import oracle.beam.config.model.dataobject.BeamDataObject;
import oracle.beam.extra.bi.xudml.spi.util.BiPath;

/**
 * Writes logical SQL, where a column is "Beam"."data object"."column".
 */
public class QueryBuilder extends oracle.beam.common.dse.QueryBuilder {

    private static final String NAMESPACE = "Beam";

    @Override
    protected void appendColumn(StringBuilder sb, BeamDataObject.IColumn column) {
        // For PRICE of ORDERS the segments are Beam, ORDERS and PRICE.
        sb.append(BiPath.joinPath(NAMESPACE, column.getDataObject().getName(), column.getName()));
    }
}
