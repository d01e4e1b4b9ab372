/*
 * Stand-in for the BI server's repository schema class of the same name: a small JAXB data class
 * with only the members the generators call. It is not the BI server's own code.
 */
package oracle.biee.server.schema;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * References to repository objects, one list per kind.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RefObjectListT")
public class RefObjectListT {

    @XmlElement(name = "RefPresentationCatalog")
    protected List<RefT> refPresentationCatalog;
    @XmlElement(name = "RefPresentationTable")
    protected List<RefT> refPresentationTable;
    @XmlElement(name = "RefPresentationColumn")
    protected List<RefT> refPresentationColumn;
    @XmlElement(name = "RefPhysicalTable")
    protected List<RefT> refPhysicalTable;
    @XmlElement(name = "RefPhysicalColumn")
    protected List<RefT> refPhysicalColumn;
    @XmlElement(name = "RefLogicalTable")
    protected List<RefT> refLogicalTable;
    @XmlElement(name = "RefLogicalColumn")
    protected List<RefT> refLogicalColumn;
    @XmlElement(name = "RefLogicalTableSource")
    protected List<RefT> refLogicalTableSource;
    @XmlElement(name = "RefLogicalComplexJoin")
    protected List<RefT> refLogicalComplexJoin;

    public List<RefT> getRefPresentationCatalog() {
        if (refPresentationCatalog == null) {
            refPresentationCatalog = new ArrayList<RefT>();
        }
        return refPresentationCatalog;
    }

    public List<RefT> getRefPresentationTable() {
        if (refPresentationTable == null) {
            refPresentationTable = new ArrayList<RefT>();
        }
        return refPresentationTable;
    }

    public List<RefT> getRefPresentationColumn() {
        if (refPresentationColumn == null) {
            refPresentationColumn = new ArrayList<RefT>();
        }
        return refPresentationColumn;
    }

    public List<RefT> getRefPhysicalTable() {
        if (refPhysicalTable == null) {
            refPhysicalTable = new ArrayList<RefT>();
        }
        return refPhysicalTable;
    }

    public List<RefT> getRefPhysicalColumn() {
        if (refPhysicalColumn == null) {
            refPhysicalColumn = new ArrayList<RefT>();
        }
        return refPhysicalColumn;
    }

    public List<RefT> getRefLogicalTable() {
        if (refLogicalTable == null) {
            refLogicalTable = new ArrayList<RefT>();
        }
        return refLogicalTable;
    }

    public List<RefT> getRefLogicalColumn() {
        if (refLogicalColumn == null) {
            refLogicalColumn = new ArrayList<RefT>();
        }
        return refLogicalColumn;
    }

    public List<RefT> getRefLogicalTableSource() {
        if (refLogicalTableSource == null) {
            refLogicalTableSource = new ArrayList<RefT>();
        }
        return refLogicalTableSource;
    }

    public List<RefT> getRefLogicalComplexJoin() {
        if (refLogicalComplexJoin == null) {
            refLogicalComplexJoin = new ArrayList<RefT>();
        }
        return refLogicalComplexJoin;
    }
}
