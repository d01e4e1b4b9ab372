/*
 * A set that treats two elements as the same when its Keyer gives them equal keys, whatever their
 * own equals says. Elements live as values in a map keyed by that derived key. Adding an element
 * whose key is already present replaces the stored one. Lookups, removals and bulk operations turn
 * their arguments into keys first. Factory methods pair the set with keyers that use the id, the
 * name, or the two ends of a join.
 */
package oracle.beam.config.server.extra.bi.xudml.util;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.beam.config.model.IdNameSupportable;
import oracle.beam.config.model.dataobject.LogicalDataObject;
import oracle.beam.config.util.New;

/**
 * 需要对象的key定义比较特殊，所以创建了此工具类.
 *
 * @param <E>
 */
public class BeamObjectSet<E> implements Set<E> {
    /**
     * Derives the identity of an element; the set compares these keys with their own equals and
     * hashCode.
     */
    public interface Keyer<E> {
        public Object key(E obj);
    }

    private static class CachingKeyer<E> implements Keyer<E> {
        private Map<Integer, Object> cache = New.hashMap();
        private Keyer<E> wrapped;

        @Override
        public Object key(E obj) {
            Integer id = System.identityHashCode(obj);
            Object value;

            if (!cache.containsKey(id)) {
                cache.put(id, value = wrapped.key(obj));
            } else {
                value = cache.get(id);
            }
            return value;
        }
    }

    private static class IdKeyer<E extends IdNameSupportable> implements Keyer<E> {
        @Override
        public Object key(IdNameSupportable obj) {
            return obj.getId();
        }
    }

    private static class JoinKeyer implements Keyer<LogicalDataObject.LogicalJoin> {

        @Override
        public Object key(LogicalDataObject.LogicalJoin obj) {
            // The key joins the left and right object names, so a join from A to B gets
            // "A_join_B". A second A-to-B join collides with the first, while a B-to-A join gets a
            // different key.
            return obj.getLeftDataObject().getName() + "_join_"
                    + obj.getRightDataObject().getName();
        }
    }

    private static class NameKeyer<E extends IdNameSupportable> implements Keyer<E> {
        @Override
        public Object key(IdNameSupportable obj) {
            return obj.getName();
        }
    }

    public static <E extends IdNameSupportable> BeamObjectSet<E> create(Keyer<E> keyer) {
        return new BeamObjectSet<E>(keyer);
    }

    /**
     * Elements with equal getId values count as one.
     */
    public static final <E extends IdNameSupportable> BeamObjectSet<E> idSet() {
        return new BeamObjectSet<E>(new IdKeyer<E>());
    }

    public static final BeamObjectSet<LogicalDataObject.LogicalJoin> joinSet() {
        return new BeamObjectSet<LogicalDataObject.LogicalJoin>(new JoinKeyer());
    }

    /**
     * Elements with equal getName values count as one.
     */
    public static final <E extends IdNameSupportable> BeamObjectSet<E> nameSet() {
        return new BeamObjectSet<E>(new NameKeyer<E>());
    }

    private final Map<Object, E> m;

    private final Keyer<E> keyer;

    public BeamObjectSet(Keyer<E> keyer) {
        // A null keyer is rejected here, so the failure shows at construction rather than on the
        // first add or lookup.
        if (keyer == null) {
            throw new NullPointerException();
        }
        m = New.linkedMap();
        this.keyer = keyer;
    }

    @Override
    public boolean add(E e) {
        // put returns the value it replaced, so a second element with an existing key overwrites
        // the first and the call returns false. Size stays the same.
        return m.put(key(e), e) == null;
    }

    @Override
    public boolean addAll(Collection<? extends E> c) {
        boolean ret = false;

        for (E e : c) {
            // Uses |= rather than || so every element is still added after one has already
            // reported a change.
            ret |= add(e);
        }
        return ret;
    }

    @Override
    public void clear() {
        m.clear();
    }

    @Override
    public boolean contains(Object o) {
        // An object that the keyer can not take is never reported as contained.
        try {
            return m.containsKey(key((E) o));
        } catch (ClassCastException e) {
            return false;
        }
    }

    @Override
    public boolean containsAll(Collection<?> c) {
        for (Object o : c) {
            if (!contains(o)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean isEmpty() {
        return m.isEmpty();
    }

    @Override
    public Iterator<E> iterator() {
        return m.values().iterator();
    }

    @Override
    public boolean remove(Object o) {
        // Matches by key, so any object with an equal key removes the stored element. Unlike
        // contains, a ClassCastException from the keyer is not caught here.
        return m.remove(key((E) o)) != null;
    }

    @Override
    public boolean removeAll(Collection<?> c) {
        // The argument is turned into keys, so a stored element goes if any argument element has
        // an equal key.
        return m.keySet().removeAll(keys((Collection<? extends E>) c));
    }

    @Override
    public boolean retainAll(Collection<?> c) {
        return m.keySet().retainAll(keys((Collection<? extends E>) c));
    }

    @Override
    public int size() {
        return m.size();
    }

    @Override
    public Object[] toArray() {
        return m.values().toArray();
    }

    @Override
    public <T> T[] toArray(T[] array) {
        return m.values().toArray(array);
    }

    private Object key(E e) {
        return keyer.key(e);
    }

    /**
     * Builds one key per element in iteration order, keeping duplicates.
     */
    private List<Object> keys(Collection<? extends E> objs) {
        List<Object> l = New.arrayList();

        for (E obj : objs) {
            l.add(key(obj));
        }
        return l;
    }
}
