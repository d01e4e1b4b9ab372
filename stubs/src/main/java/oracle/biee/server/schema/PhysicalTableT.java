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
@XmlType(name = "PhysicalTableT")
public class PhysicalTableT extends ObjectT {

    @XmlAttribute(name = "type")
    protected PhysicalTableTypesT type;
    @XmlElement(name = "SourceTable")
    protected PhysicalTableT.SourceTable sourceTable;

    public void setType(PhysicalTableTypesT value) {
        this.type = value;
    }

    public PhysicalTableT.SourceTable getSourceTable() {
        return sourceTable;
    }

    public void setSourceTable(PhysicalTableT.SourceTable value) {
        this.sourceTable = value;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class SourceTable {
        @XmlElement(name = "RefPhysicalTable")
        protected RefT refPhysicalTable;

        public RefT getRefPhysicalTable() {
            return refPhysicalTable;
        }

        public void setRefPhysicalTable(RefT value) {
            this.refPhysicalTable = value;
        }
    }
}
