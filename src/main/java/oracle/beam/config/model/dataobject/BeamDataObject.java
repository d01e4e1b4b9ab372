package oracle.beam.config.model.dataobject;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import oracle.beam.config.model.BeamObjectList;
import oracle.beam.config.model.IdNameSupportable;
import oracle.beam.config.model.dataobject.calculated.CalculatedField;

/**
 * A Beam data object: named columns and calculated fields over them.
 */
public abstract class BeamDataObject implements IdNameSupportable {

    /**
     * A column of a data object.
     */
    public interface IColumn extends IdNameSupportable {

        public DataType getDataType();

        public BeamDataObject getDataObject();
    }

    private String id;
    // The field name is read by reflection (FixJoins.writeBean); keep it "name".
    private String name;
    private String description;
    private final BeamObjectList<CalculatedField> calculatedFields = new BeamObjectList<CalculatedField>();

    public abstract BeamObjectList<? extends IColumn> getColumns();

    /**
     * The same columns as getColumns(); calculated fields are not among them.
     */
    public BeamObjectList<? extends IColumn> getAllColumns() {
        return getColumns();
    }

    public BeamObjectList<CalculatedField> getCalculatedFields() {
        return calculatedFields;
    }

    /**
     * An id computed from the name alone, so the same name always gives the same id.
     */
    public String autoId() {
        return UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)).toString();
    }

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
