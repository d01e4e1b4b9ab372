/*
 * Stand-in for the BI server's repository schema class of the same name: a small JAXB data class
 * with only the members the generators call. It is not the BI server's own code.
 */
package oracle.biee.server.schema;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LogicalKeyT")
public class LogicalKeyT extends ObjectT {

    @XmlAttribute(name = "isPrimary")
    protected Boolean isPrimary;
    @XmlElement(name = "Columns")
    protected LogicalKeyT.Columns columns;

    public void setIsPrimary(Boolean value) {
        this.isPrimary = value;
    }

    public LogicalKeyT.Columns getColumns() {
        return columns;
    }

    public void setColumns(LogicalKeyT.Columns value) {
        this.columns = value;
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
}
