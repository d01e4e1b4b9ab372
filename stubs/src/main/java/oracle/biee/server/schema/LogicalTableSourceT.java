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
@XmlType(name = "LogicalTableSourceT")
public class LogicalTableSourceT extends ObjectT {

    @XmlAttribute(name = "isActive")
    protected Boolean isActive;
    @XmlElement(name = "WhereClause")
    protected ExprT whereClause;
    @XmlElement(name = "Link")
    protected List<LinkT> link;

    public void setIsActive(Boolean value) {
        this.isActive = value;
    }

    public ExprT getWhereClause() {
        return whereClause;
    }

    public void setWhereClause(ExprT value) {
        this.whereClause = value;
    }

    public List<LinkT> getLink() {
        if (link == null) {
            link = new ArrayList<LinkT>();
        }
        return link;
    }
}
