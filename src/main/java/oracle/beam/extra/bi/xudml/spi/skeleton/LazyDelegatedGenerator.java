package oracle.beam.extra.bi.xudml.spi.skeleton;

import oracle.beam.extra.bi.xudml.spi.SchemaGenerator;
import oracle.biee.server.schema.ObjectListT;
import oracle.biee.server.schema.RefObjectListT;

/**
 * Builds its delegate on the first write and writes through it from then on.
 */
public abstract class LazyDelegatedGenerator implements SchemaGenerator {

    private SchemaGenerator delegate;

    protected abstract SchemaGenerator buildGenerator();

    @Override
    public void write(ObjectListT adds, RefObjectListT dels, ObjectListT original) {
        if (delegate == null) {
            delegate = buildGenerator();
        }
        delegate.write(adds, dels, original);
    }
}
