/*
 * Stand-in for the BI server's repository schema class of the same name: a small JAXB data class
 * with only the members the generators call. It is not the BI server's own code.
 */
package oracle.biee.server.schema;

import java.math.BigInteger;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PhysicalColumnT")
public class PhysicalColumnT extends ObjectT {

    @XmlAttribute(name = "dataType")
    protected String dataType;
    @XmlAttribute(name = "precision")
    protected BigInteger precision;

    public void setDataType(String value) {
        this.dataType = value;
    }

    public BigInteger getPrecision() {
        return precision;
    }

    public void setPrecision(BigInteger value) {
        this.precision = value;
    }
}
