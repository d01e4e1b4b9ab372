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

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PresentationCatalogT")
public class PresentationCatalogT extends ObjectT {

    @XmlElement(name = "RefBusinessModel")
    protected RefT refBusinessModel;
    @XmlElement(name = "Tables")
    protected PresentationCatalogT.Tables tables;

    public RefT getRefBusinessModel() {
        return refBusinessModel;
    }

    public void setRefBusinessModel(RefT value) {
        this.refBusinessModel = value;
    }

    public PresentationCatalogT.Tables getTables() {
        return tables;
    }

    public void setTables(PresentationCatalogT.Tables value) {
        this.tables = value;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Tables {
        @XmlElement(name = "RefPresentationTable")
        protected List<RefT> refPresentationTable;

        public List<RefT> getRefPresentationTable() {
            if (refPresentationTable == null) {
                refPresentationTable = new ArrayList<RefT>();
            }
            return refPresentationTable;
        }
    }
}
