package oracle.beam.extra.bi.xudml.spi;

import oracle.biee.server.schema.ObjectListT;
import oracle.biee.server.schema.RefObjectListT;

/**
 * Writes schema changes against a BI repository. The caller owns the three lists.
 */
public interface SchemaWriter {

    /**
     * @param adds the objects to declare
     * @param dels references to the objects to remove
     * @param original the repository as it stands; read only
     */
    public void write(ObjectListT adds, RefObjectListT dels, ObjectListT original);
}
