/*
 * Forwards every write unchanged to the generator given when it was built, so the wrapper can
 * stand where that generator is expected.
 */
package oracle.beam.extra.bi.xudml.spi.skeleton;

import oracle.beam.extra.bi.xudml.spi.SchemaGenerator;
import oracle.biee.server.schema.ObjectListT;
import oracle.biee.server.schema.RefObjectListT;

/**
 * Writes through the generator it was built with.
 */
public class DelagatedGenerator implements SchemaGenerator {

    /**
     * Set once and never reassigned; a null here throws on the first write.
     */
    private final SchemaGenerator delegate;

    public DelagatedGenerator(SchemaGenerator delegate) {
        this.delegate = delegate;
    }

    @Override
    public void write(ObjectListT adds, RefObjectListT dels, ObjectListT original) {
        delegate.write(adds, dels, original);
    }
}
