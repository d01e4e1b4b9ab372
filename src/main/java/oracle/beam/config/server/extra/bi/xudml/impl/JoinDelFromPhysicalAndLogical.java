/*
 * Queues deletion of the inner logical complex join for each given join, referencing it by the
 * name JoinAddToPhysicalAndLogical.calJoinName builds, qualified with an empty parent.
 */
package oracle.beam.config.server.extra.bi.xudml.impl;

import java.util.Collection;

import oracle.beam.config.model.dataobject.LogicalDataObject;
import oracle.beam.config.server.extra.bi.xudml.BaseSchemaGenerator;
import oracle.beam.extra.bi.xudml.spi.util.BiPath;
import oracle.biee.server.schema.ObjectListT;
import oracle.biee.server.schema.RefObjectListT;

public class JoinDelFromPhysicalAndLogical extends BaseSchemaGenerator {
    private Collection<LogicalDataObject.LogicalJoin> joins;
    public JoinDelFromPhysicalAndLogical(Collection<LogicalDataObject.LogicalJoin> joins) {
        this.joins = joins;
    }

    @Override
    public void write(ObjectListT adds, RefObjectListT dels, ObjectListT original) {
        for(LogicalDataObject.LogicalJoin join : joins) {
            // Keys, foreign keys and logical keys are not referenced here; only the joins are
            // removed.
            dels.getRefLogicalComplexJoin().add(createRef(BiPath.calQualifiedName("", JoinAddToPhysicalAndLogical.calJoinName(join))));
        }
    }
}
