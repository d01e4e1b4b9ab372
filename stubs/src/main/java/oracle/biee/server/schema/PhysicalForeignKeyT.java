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
@XmlType(name = "PhysicalForeignKeyT")
public class PhysicalForeignKeyT extends ObjectT {

    @XmlElement(name = "Columns")
    protected PhysicalColumnListT columns;
    @XmlElement(name = "CounterPartKey")
    protected PhysicalForeignKeyT.CounterPartKey counterPartKey;

    public PhysicalColumnListT getColumns() {
        return columns;
    }

    public void setColumns(PhysicalColumnListT value) {
        this.columns = value;
    }

    public PhysicalForeignKeyT.CounterPartKey getCounterPartKey() {
        return counterPartKey;
    }

    public void setCounterPartKey(PhysicalForeignKeyT.CounterPartKey value) {
        this.counterPartKey = value;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class CounterPartKey {
        @XmlElement(name = "RefPhysicalKey")
        protected RefT refPhysicalKey;

        public RefT getRefPhysicalKey() {
            return refPhysicalKey;
        }

        public void setRefPhysicalKey(RefT value) {
            this.refPhysicalKey = value;
        }
    }
}
