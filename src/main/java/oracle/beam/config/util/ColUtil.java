package oracle.beam.config.util;

/**
 * Searches over collections.
 */
public class ColUtil {

    public interface Matcher<T> {
        public boolean match(T obj);
    }

    /**
     * @return the first item the matcher accepts, or null
     */
    public static <T> T findFirst(Iterable<? extends T> col, Matcher<? super T> matcher) {
        for (T obj : col) {
            if (matcher.match(obj)) {
                return obj;
            }
        }
        return null;
    }
}
