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
@XmlType(name = "PrivilegePackageT")
public class PrivilegePackageT extends ObjectT {

    @XmlElement(name = "Filters")
    protected PrivilegePackageT.Filters filters;
    @XmlElement(name = "ObjectPrivileges")
    protected PrivilegePackageT.ObjectPrivileges objectPrivileges;

    public PrivilegePackageT.Filters getFilters() {
        return filters;
    }

    public void setFilters(PrivilegePackageT.Filters value) {
        this.filters = value;
    }

    public PrivilegePackageT.ObjectPrivileges getObjectPrivileges() {
        return objectPrivileges;
    }

    public void setObjectPrivileges(PrivilegePackageT.ObjectPrivileges value) {
        this.objectPrivileges = value;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Filters {
        @XmlElement(name = "Mapping")
        protected List<PrivilegePackageT.Filters.Mapping> mapping;

        public List<PrivilegePackageT.Filters.Mapping> getMapping() {
            if (mapping == null) {
                mapping = new ArrayList<PrivilegePackageT.Filters.Mapping>();
            }
            return mapping;
        }

        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class Mapping {
            @XmlAttribute(name = "status")
            protected String status;
            @XmlElement(name = "Expr")
            protected String expr;
            @XmlElement(name = "RefObject")
            protected RefT refObject;

            public String getStatus() {
                return status;
            }

            public void setStatus(String value) {
                this.status = value;
            }

            public String getExpr() {
                return expr;
            }

            public void setExpr(String value) {
                this.expr = value;
            }

            public RefT getRefObject() {
                return refObject;
            }

            public void setRefObject(RefT value) {
                this.refObject = value;
            }
        }
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class ObjectPrivileges {
        @XmlElement(name = "RefObjectPrivilege")
        protected List<RefT> refObjectPrivilege;

        public List<RefT> getRefObjectPrivilege() {
            if (refObjectPrivilege == null) {
                refObjectPrivilege = new ArrayList<RefT>();
            }
            return refObjectPrivilege;
        }
    }
}
