/*
 * Stand-in for the BI server's repository schema class of the same name: a small JAXB data class
 * with only the members the generators call. It is not the BI server's own code.
 */
package oracle.biee.server.schema;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ColumnMappingT")
public class ColumnMappingT extends ObjectT {

    @XmlElement(name = "RefLogicalTableSource")
    protected RefT refLogicalTableSource;
    @XmlElement(name = "Expr")
    protected String expr;
    @XmlElement(name = "LogicalColumn")
    protected ColumnMappingT.LogicalColumn logicalColumn;

    public RefT getRefLogicalTableSource() {
        return refLogicalTableSource;
    }

    public void setRefLogicalTableSource(RefT value) {
        this.refLogicalTableSource = value;
    }

    public String getExpr() {
        return expr;
    }

    public void setExpr(String value) {
        this.expr = value;
    }

    public ColumnMappingT.LogicalColumn getLogicalColumn() {
        return logicalColumn;
    }

    public void setLogicalColumn(ColumnMappingT.LogicalColumn value) {
        this.logicalColumn = value;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class LogicalColumn {
        @XmlElement(name = "Expr")
        protected String expr;

        public String getExpr() {
            return expr;
        }

        public void setExpr(String value) {
            this.expr = value;
        }
    }
}
