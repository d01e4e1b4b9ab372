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
@XmlType(name = "ExprT")
public class ExprT {

    @XmlElement(name = "Expr")
    protected String expr;

    public String getExpr() {
        return expr;
    }

    public void setExpr(String value) {
        this.expr = value;
    }
}
