/*
 * Finds repository objects or references in one or more lists by plain name, by qualified name or
 * by parent path, and runs an action over every item of several lists. Each finder wraps its test
 * in a ColUtil.Matcher and hands it to find, which asks ColUtil.findFirst one list at a time and
 * stops at the first hit, so an earlier list wins over a later one.
 */
package oracle.beam.extra.bi.xudml.spi.util;

import oracle.beam.config.util.ColUtil;
import oracle.biee.server.schema.ObjectT;
import oracle.biee.server.schema.RefT;

/**
 * Look-ups over one or more lists of repository objects. Each gives the first match in the order
 * the lists are given, or null.
 */
public class BiObjectUtils {

    /**
     * Called once for each object that loopOn visits.
     */
    public interface Actor<T> {
        public void deal(T obj);
    }

    @SafeVarargs
    public static <T extends ObjectT> T findByName(final String name, Iterable<? extends T>... lists) {
        return find(new ColUtil.Matcher<ObjectT>() {
            @Override
            public boolean match(ObjectT obj) {
                // Exact, case-sensitive comparison, with equals called on name, so name must not
                // be null.
                return name.equals(obj.getName());
            }
        }, lists);
    }

    /**
     * Matches the qualified name from the object's parent and name by BiPath.samePath.
     */
    @SafeVarargs
    public static <T extends ObjectT> T findByQname(final String qname, Iterable<? extends T>... lists) {
        return find(new ColUtil.Matcher<ObjectT>() {
            @Override
            public boolean match(ObjectT obj) {
                // The object's qualified name is rebuilt from its parent and name: parent "Beam"..
                // and name T_ORDERS give "Beam"..."T_ORDERS". samePath compares parsed segments,
                // so an unquoted form of the same path matches too.
                return BiPath.samePath(qname, BiPath.calQualifiedName(obj.getParentName(), obj.getName()));
            }
        }, lists);
    }

    @SafeVarargs
    public static <T extends ObjectT> T findByParentName(final String parentName, Iterable<? extends T>... lists) {
        return find(new ColUtil.Matcher<ObjectT>() {
            @Override
            public boolean match(ObjectT obj) {
                return BiPath.samePath(parentName, obj.getParentName());
            }
        }, lists);
    }

    @SafeVarargs
    public static RefT findRefByQname(final String qname, Iterable<? extends RefT>... lists) {
        return find(new ColUtil.Matcher<RefT>() {
            @Override
            public boolean match(RefT ref) {
                return BiPath.samePath(qname, ref.getQualifiedName());
            }
        }, lists);
    }

    @SafeVarargs
    public static <T> void loopOn(Actor<? super T> actor, Iterable<? extends T>... lists) {
        for (Iterable<? extends T> list : lists) {
            // Lists are walked in argument order and each item is passed on once per list, so an
            // item held by two lists is dealt with twice.
            for (T obj : list) {
                actor.deal(obj);
            }
        }
    }

    @SafeVarargs
    private static <T> T find(ColUtil.Matcher<? super T> matcher, Iterable<? extends T>... lists) {
        for (Iterable<? extends T> list : lists) {
            T ret = ColUtil.findFirst(list, matcher);
            if (ret != null) {
                return ret;
            }
        }
        return null;
    }
}
