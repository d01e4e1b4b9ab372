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
@XmlType(name = "ObjectPrivilegeT")
public class ObjectPrivilegeT extends ObjectT {

    @XmlAttribute(name = "type")
    protected PrivilegeTypesT type;
    @XmlElement(name = "Objects")
    protected ObjectPrivilegeT.Objects objects;

    public PrivilegeTypesT getType() {
        return type;
    }

    public void setType(PrivilegeTypesT value) {
        this.type = value;
    }

    public ObjectPrivilegeT.Objects getObjects() {
        return objects;
    }

    public void setObjects(ObjectPrivilegeT.Objects value) {
        this.objects = value;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Objects {
        @XmlElement(name = "RefObject")
        protected List<RefT> refObject;

        public List<RefT> getRefObject() {
            if (refObject == null) {
                refObject = new ArrayList<RefT>();
            }
            return refObject;
        }
    }
}
