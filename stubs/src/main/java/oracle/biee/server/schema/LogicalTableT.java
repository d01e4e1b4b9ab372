/*
 * Stand-in for the BI server's repository schema class of the same name: a small JAXB data class
 * with only the members the generators call. It is not the BI server's own code.
 */
package oracle.biee.server.schema;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Binds a logical table's column and table-source references, each in a nested wrapper whose
 * getter creates its list on the first call. This stub has no getter for table sources.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LogicalTableT")
public class LogicalTableT extends ObjectT {

    @XmlElement(name = "Columns")
    protected LogicalTableT.Columns columns;
    @XmlElement(name = "TableSources")
    protected LogicalTableT.TableSources tableSources;

    public LogicalTableT.Columns getColumns() {
        return columns;
    }

    public void setColumns(LogicalTableT.Columns value) {
        this.columns = value;
    }

    public void setTableSources(LogicalTableT.TableSources value) {
        this.tableSources = value;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Columns {
        @XmlElement(name = "RefLogicalColumn")
        protected List<RefT> refLogicalColumn;

        public List<RefT> getRefLogicalColumn() {
            if (refLogicalColumn == null) {
                refLogicalColumn = new ArrayList<RefT>();
            }
            return refLogicalColumn;
        }
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class TableSources {
        @XmlElement(name = "RefLogicalTableSource")
        protected List<RefT> refLogicalTableSource;

        public List<RefT> getRefLogicalTableSource() {
            if (refLogicalTableSource == null) {
                refLogicalTableSource = new ArrayList<RefT>();
            }
            return refLogicalTableSource;
        }
    }
}
