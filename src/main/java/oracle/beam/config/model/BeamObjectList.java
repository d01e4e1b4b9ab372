package oracle.beam.config.model;

import java.util.ArrayList;

/**
 * A list of Beam objects that can be searched by name.
 */
public class BeamObjectList<T extends IdNameSupportable> extends ArrayList<T> {

    private static final long serialVersionUID = 1L;

    /**
     * @return the first object with that name, or null when there is none
     */
    public T findByName(String name) {
        for (T obj : this) {
            if (name.equals(obj.getName())) {
                return obj;
            }
        }
        return null;
    }
}
