package oracle.beam.config.model.dataobject;

/**
 * A physical data object in the Beam database.
 */
public class SimpleDataObject extends PhysicalDataObject {

    public static SimpleDataObject create(String name) {
        return init(new SimpleDataObject(), name);
    }
}
