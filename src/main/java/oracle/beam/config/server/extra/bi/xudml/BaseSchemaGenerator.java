/*
 * Serves as the base class for the schema generators here. Their write methods collect objects to
 * add in one list and references to delete in another, reading the original list. It fixes
 * BEAM_NAMESPACE as the shared name and keeps static Pather instances for the physical, physical
 * alias and logical layers. addIfAbsent lets subclasses append without duplicating a name.
 */
package oracle.beam.config.server.extra.bi.xudml;

import java.util.List;

import oracle.beam.config.server.extra.bi.xudml.impl.Pather;
import oracle.beam.extra.bi.xudml.spi.SchemaGenerator;
import oracle.beam.extra.bi.xudml.spi.skeleton.AbstractSchemaGenerator;
import oracle.beam.extra.bi.xudml.spi.util.BiObjectUtils;
import oracle.biee.server.schema.ObjectT;

public abstract class BaseSchemaGenerator extends AbstractSchemaGenerator implements SchemaGenerator {
    
    protected static final String BEAM_NAMESPACE = "Beam";
    
    protected static final Pather physicalPather = Pather.forPhysical(BEAM_NAMESPACE);
    protected static final Pather physicalAliasPather = Pather.forPhysicalAlias(BEAM_NAMESPACE);
    protected static final Pather logicalPather = Pather.forLogical(BEAM_NAMESPACE);
    /**
     * A null database name falls back to BEAM_NAMESPACE, the same argument the static
     * physicalPather was built with.
     */
    protected final Pather physicalPather(String dbName) {
        return Pather.forPhysical(null == dbName ? BEAM_NAMESPACE : dbName);
    }
    
    protected final <T extends ObjectT> void addIfAbsent(List<T> list, T item) {
        if (!contains(list, item)) {
            list.add(item);
        }
    }
    
    /**
     * A named item counts as present when any entry has that name, even a different instance. Only
     * items with a null or empty name fall back to List.contains.
     */
    private <T extends ObjectT> boolean contains(List<T> list, T item) {
        String name = item.getName();
        if (null == name || name.isEmpty()) {
            // unnamed ObjectT, by reference
            return list.contains(item);
        } else {
            return null != BiObjectUtils.findByName(name, list);
        }
    }
}
