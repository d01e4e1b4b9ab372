package oracle.beam.extra.bi.xudml.spi.util;

import java.lang.reflect.Method;
import java.util.List;

import oracle.biee.server.schema.ObjectListT;

/**
 * Works on whole object lists.
 */
public class BiObjectWorker {

    /**
     * Appends every list of from to the same list of into.
     */
    @SuppressWarnings("unchecked")
    public void merge(ObjectListT into, ObjectListT from) {
        for (Method getter : ObjectListT.class.getMethods()) {
            if (getter.getParameterTypes().length == 0 && List.class.equals(getter.getReturnType())) {
                try {
                    ((List<Object>) getter.invoke(into)).addAll((List<Object>) getter.invoke(from));
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException("Cannot merge " + getter.getName(), e);
                }
            }
        }
    }
}
