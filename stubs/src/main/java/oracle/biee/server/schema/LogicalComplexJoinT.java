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
@XmlType(name = "LogicalComplexJoinT")
public class LogicalComplexJoinT extends ObjectT {

    @XmlAttribute(name = "type")
    protected JoinT type;
    @XmlElement(name = "Roles")
    protected LogicalComplexJoinT.Roles roles;

    public void setType(JoinT value) {
        this.type = value;
    }

    public LogicalComplexJoinT.Roles getRoles() {
        return roles;
    }

    public void setRoles(LogicalComplexJoinT.Roles value) {
        this.roles = value;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Roles {
        @XmlElement(name = "Role")
        protected List<RoleT> role;

        public List<RoleT> getRole() {
            if (role == null) {
                role = new ArrayList<RoleT>();
            }
            return role;
        }
    }
}
