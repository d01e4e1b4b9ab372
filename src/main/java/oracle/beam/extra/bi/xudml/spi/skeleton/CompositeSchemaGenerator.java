/*
 * Fans one write out to a list of writers in the order they were added, and hands each the same
 * adds, dels and original lists, so a later part sees whatever earlier parts appended.
 */
package oracle.beam.extra.bi.xudml.spi.skeleton;

import java.util.Arrays;
import java.util.List;

import oracle.beam.config.util.New;
import oracle.beam.extra.bi.xudml.spi.SchemaGenerator;
import oracle.beam.extra.bi.xudml.spi.SchemaWriter;
import oracle.biee.server.schema.ObjectListT;
import oracle.biee.server.schema.RefObjectListT;

/**
 * Writes each of its parts in the order they were given.
 */
public class CompositeSchemaGenerator implements SchemaGenerator {

    private final List<SchemaWriter> parts = New.arrayList();

    public CompositeSchemaGenerator(SchemaWriter... parts) {
        this.parts.addAll(Arrays.asList(parts));
    }

    /**
     * Returns this so parts can be chained, and a part appended after a write takes part in every
     * later write.
     */
    public CompositeSchemaGenerator append(SchemaWriter part) {
        parts.add(part);
        return this;
    }

    @Override
    public void write(ObjectListT adds, RefObjectListT dels, ObjectListT original) {
        for (SchemaWriter part : parts) {
            part.write(adds, dels, original);
        }
    }
}
