package oracle.beam.config.model.dataobject;

import java.util.Arrays;
import java.util.List;

import oracle.beam.config.model.BeamObjectList;
import oracle.beam.config.model.query.Filter;
import oracle.beam.config.util.New;

/**
 * A data object built from member physical data objects joined together, showing chosen member
 * columns under names of its own, optionally filtered.
 */
public class LogicalDataObject extends BeamDataObject {

    /**
     * A column of this object that shows a member's column under its own name.
     */
    public class LogicalColumn implements IColumn {

        private String name;
        private IColumn column;

        LogicalColumn(String name, IColumn column) {
            this.name = name;
            this.column = column;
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
            return column.getDataType();
        }

        @Override
        public LogicalDataObject getDataObject() {
            return LogicalDataObject.this;
        }

        /**
         * The member's column this one shows.
         */
        public IColumn getColumn() {
            return column;
        }
    }

    /**
     * A join of this object from the left member's columns to the right member's columns.
     */
    public class LogicalJoin {

        private List<IColumn> leftColumns;
        private List<IColumn> rightColumns;

        LogicalJoin(List<IColumn> leftColumns, List<IColumn> rightColumns) {
            this.leftColumns = leftColumns;
            this.rightColumns = rightColumns;
        }

        public LogicalDataObject getDataObject() {
            return LogicalDataObject.this;
        }

        public PhysicalDataObject getLeftDataObject() {
            return (PhysicalDataObject) leftColumns.get(0).getDataObject();
        }

        public PhysicalDataObject getRightDataObject() {
            return (PhysicalDataObject) rightColumns.get(0).getDataObject();
        }

        public List<IColumn> getLeftColumns() {
            return leftColumns;
        }

        public List<IColumn> getRightColumns() {
            return rightColumns;
        }
    }

    private final BeamObjectList<PhysicalDataObject> dataObjects = new BeamObjectList<PhysicalDataObject>();
    private final BeamObjectList<LogicalColumn> columns = new BeamObjectList<LogicalColumn>();
    private final List<LogicalJoin> joins = New.arrayList();
    private Filter filter;

    /**
     * Sets the name and the id computed from it.
     */
    public static LogicalDataObject create(String name) {
        LogicalDataObject ret = new LogicalDataObject();
        ret.setName(name);
        ret.setId(ret.autoId());
        return ret;
    }

    /**
     * Adds a column that shows a member's column under the given name.
     */
    public LogicalColumn createColumn(String name, IColumn column) {
        LogicalColumn ret = new LogicalColumn(name, column);
        columns.add(ret);
        return ret;
    }

    /**
     * Adds a join between the data objects of the two columns, the left one referring to the right.
     */
    public LogicalJoin createJoin(IColumn left, IColumn right) {
        LogicalJoin ret = new LogicalJoin(Arrays.asList(left), Arrays.asList(right));
        joins.add(ret);
        return ret;
    }

    /**
     * The member data objects.
     */
    public BeamObjectList<PhysicalDataObject> getDataObjects() {
        return dataObjects;
    }

    @Override
    public BeamObjectList<LogicalColumn> getColumns() {
        return columns;
    }

    public List<LogicalJoin> getJoins() {
        return joins;
    }

    public Filter getFilter() {
        return filter;
    }

    public void setFilter(Filter filter) {
        this.filter = filter;
    }
}
