package oracle.beam.config.model.dataobject;

import oracle.beam.config.model.BeamObjectList;

/**
 * A data object stored in a physical table, named by physicalName.
 */
public abstract class PhysicalDataObject extends BeamDataObject {

    /**
     * A column of the physical table. A column is known by its name within its data object.
     */
    public class PhysicalColumn implements IColumn {

        private String name;
        private DataType dataType;
        private String description;

        PhysicalColumn(String name, DataType dataType, String description) {
            this.name = name;
            this.dataType = dataType;
            this.description = description;
        }

        @Override
        public String getId() {
            return name;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public DataType getDataType() {
            return dataType;
        }

        @Override
        public PhysicalDataObject getDataObject() {
            return PhysicalDataObject.this;
        }
    }

    private String physicalName;
    private final BeamObjectList<PhysicalColumn> columns = new BeamObjectList<PhysicalColumn>();

    /**
     * Sets the name, the same physical name and the id computed from the name.
     */
    protected static <T extends PhysicalDataObject> T init(T obj, String name) {
        obj.setName(name);
        obj.setPhysicalName(name);
        obj.setId(obj.autoId());
        return obj;
    }

    /**
     * Adds a column to this data object.
     */
    public PhysicalColumn createColumn(String name, DataType dataType, String description) {
        PhysicalColumn column = new PhysicalColumn(name, dataType, description);
        columns.add(column);
        return column;
    }

    @Override
    public BeamObjectList<PhysicalColumn> getColumns() {
        return columns;
    }

    public String getPhysicalName() {
        return physicalName;
    }

    public void setPhysicalName(String physicalName) {
        this.physicalName = physicalName;
    }
}
