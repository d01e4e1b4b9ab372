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
@XmlType(name = "PresentationTableT")
public class PresentationTableT extends ObjectT {

    @XmlAttribute(name = "isDefaultReadable")
    protected Boolean isDefaultReadable;
    @XmlElement(name = "Columns")
    protected PresentationColumnListT columns;

    public void setIsDefaultReadable(Boolean value) {
        this.isDefaultReadable = value;
    }

    public PresentationColumnListT getColumns() {
        return columns;
    }

    public void setColumns(PresentationColumnListT value) {
        this.columns = value;
    }
}
