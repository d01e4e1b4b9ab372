package oracle.beam.config.model.dataobject;

/**
 * The data types of Beam columns.
 */
public enum DataType {
    VARCHAR, INT, DOUBLE, TIMESTAMP;

    /**
     * The type of the physical column in the BI repository, which uses the same names.
     */
    public String biDataType() {
        return name();
    }
}
