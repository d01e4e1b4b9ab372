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
@XmlType(name = "UserT")
public class UserT extends ObjectT {

    @XmlElement(name = "RefPrivilegePackage")
    protected RefT refPrivilegePackage;

    public RefT getRefPrivilegePackage() {
        return refPrivilegePackage;
    }

    public void setRefPrivilegePackage(RefT value) {
        this.refPrivilegePackage = value;
    }
}
