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
@XmlType(name = "PresentationColumnT")
public class PresentationColumnT extends ObjectT {

    @XmlAttribute(name = "overrideLogicalName")
    protected Boolean overrideLogicalName;
    @XmlElement(name = "RefLogicalColumn")
    protected RefT refLogicalColumn;

    public void setOverrideLogicalName(Boolean value) {
        this.overrideLogicalName = value;
    }

    public RefT getRefLogicalColumn() {
        return refLogicalColumn;
    }

    public void setRefLogicalColumn(RefT value) {
        this.refLogicalColumn = value;
    }
}
