package oracle.beam.extra.bi.xudml.spi.skeleton;

import oracle.beam.extra.bi.xudml.spi.util.BiObjectWorker;
import oracle.beam.extra.bi.xudml.spi.util.BiPath;
import oracle.biee.server.schema.ObjectFactory;
import oracle.biee.server.schema.ObjectT;
import oracle.biee.server.schema.RefT;

/**
 * Helpers shared by the generators: the object factory, the list worker and references.
 */
public abstract class AbstractSchemaGenerator {

    protected final ObjectFactory biObjectFactory = new ObjectFactory();

    protected final BiObjectWorker biObjectWorker = new BiObjectWorker();

    /**
     * A reference by qualified name alone, with no id.
     */
    protected final RefT createRef(String qname) {
        RefT ref = biObjectFactory.createRefT();
        ref.setQualifiedName(qname);
        return ref;
    }

    /**
     * A reference carrying the object's qualified name and id.
     */
    protected final RefT createRef(ObjectT obj) {
        RefT ref = createRef(calQualifiedName(obj));
        ref.setId(obj.getId());
        return ref;
    }

    protected final String calQualifiedName(ObjectT obj) {
        return BiPath.calQualifiedName(obj.getParentName(), obj.getName());
    }
}
