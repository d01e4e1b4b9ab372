/*
 * Static factories for new java.util collections, so the caller's target type supplies the type
 * arguments and each call returns a fresh instance.
 */
package oracle.beam.config.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Factories for the collections, so that callers need not repeat the type arguments.
 */
public class New {

    public static <T> HashSet<T> hashSet() {
        return new HashSet<T>();
    }

    public static <K, V> HashMap<K, V> hashMap() {
        return new HashMap<K, V>();
    }

    /**
     * The new map copies the entries of m, so later changes to m do not reach it.
     */
    public static <K, V> HashMap<K, V> hashMap(Map<? extends K, ? extends V> m) {
        return new HashMap<K, V>(m);
    }

    public static <T> ArrayList<T> arrayList() {
        return new ArrayList<T>();
    }

    public static <K, V> LinkedHashMap<K, V> linkedMap() {
        return new LinkedHashMap<K, V>();
    }
}
