/*
 * Adds a database, catalog and schema to a physical data object. All three stay null until their
 * setters are called.
 */
package oracle.beam.config.model.dataobject;

/**
 * A physical data object in a database, catalog and schema of its own.
 */
public class ExternalDataObject extends PhysicalDataObject {

    private String database;
    private String catalog;
    private String schema;

    /**
     * init sets the name, the same physical name and an id hashed from the name alone, so equal
     * names give equal ids.
     */
    public static ExternalDataObject create(String name) {
        return init(new ExternalDataObject(), name);
    }

    public String getDatabase() {
        return database;
    }

    public void setDatabase(String database) {
        this.database = database;
    }

    public String getCatalog() {
        return catalog;
    }

    public void setCatalog(String catalog) {
        this.catalog = catalog;
    }

    public String getSchema() {
        return schema;
    }

    public void setSchema(String schema) {
        this.schema = schema;
    }
}
