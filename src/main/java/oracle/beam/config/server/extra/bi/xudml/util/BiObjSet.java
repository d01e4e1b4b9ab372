/*
 * A BeamObjectSet of BI schema objects keyed by a qualified name built from each object's parent
 * name and name. collect merges an original list with additions and then deletes by reference.
 * Deletions use a placeholder object that carries only the reference.
 */
package oracle.beam.config.server.extra.bi.xudml.util;

import java.util.List;

import oracle.beam.extra.bi.xudml.spi.util.BiPath;
import oracle.biee.server.schema.ObjectT;
import oracle.biee.server.schema.RefT;

/**
 * 有些对象其key是特殊计算的，
 *
 * @param <E>
 */
public class BiObjSet<E extends ObjectT> extends BeamObjectSet<E> {
    private static class Keyer<E extends ObjectT> implements BeamObjectSet.Keyer<E> {
        @Override
        public Object key(ObjectT obj) {
            // A placeholder yields its reference's qualified name, so it matches the real object
            // that has the same qualified name.
            return (obj instanceof PseudoObject)?((PseudoObject)obj).ref.getQualifiedName():   BiPath.calQualifiedName(obj.getParentName(), obj.getName());
        }
    }
    
    /**
     * 提供一个模拟对象来作为删除对象，因为删除时不能获得该对象.
     */
    private static class PseudoObject extends ObjectT{
        RefT ref;
        
        public PseudoObject(RefT ref){
            this.ref = ref;
        }
    }
    
    public static <E extends ObjectT> BiObjSet<E> collect(List<E> original, List<E> adds, List<RefT> dels) {
        BiObjSet<E> m = new BiObjSet<E>();

        m.addAll(original);
        m.addAll(adds);

        // Deletions run after both adds, so an added object whose qualified name appears in dels
        // is dropped as well.
        for (RefT ref : dels) {
            m.del(ref);
        }
        return m;
    }

    public BiObjSet() {
        super(new Keyer<E>());
    }

    public void del(RefT ref) {
        super.remove(new PseudoObject(ref));
    }
}
