/*
 * Stand-in for the BI server's repository schema class of the same name: a small JAXB data class
 * with only the members the generators call. It is not the BI server's own code.
 */
package oracle.biee.server.schema;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RoleT")
public class RoleT {

    @XmlAttribute(name = "isAggregate")
    protected Boolean isAggregate;
    @XmlAttribute(name = "multiplicity")
    protected String multiplicity;
    @XmlElement(name = "RefLogicalTable")
    protected RefT refLogicalTable;

    public void setIsAggregate(Boolean value) {
        this.isAggregate = value;
    }

    public String getMultiplicity() {
        return multiplicity;
    }

    public void setMultiplicity(String value) {
        this.multiplicity = value;
    }

    public RefT getRefLogicalTable() {
        return refLogicalTable;
    }

    public void setRefLogicalTable(RefT value) {
        this.refLogicalTable = value;
    }
}
