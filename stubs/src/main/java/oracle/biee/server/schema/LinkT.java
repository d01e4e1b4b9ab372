/*
 * Stand-in for the BI server's repository schema class of the same name: a small JAXB data class
 * with only the members the generators call. It is not the BI server's own code.
 */
package oracle.biee.server.schema;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

/**
 * Holds one link as JAXB-bound fields: a start node that refers to a physical table, and a Joins
 * wrapper whose entries carry a join type and a cardinality as attributes, a foreign-key
 * reference, and RefPhysicalTable elements wrapped as JAXBElement through the factory's declared
 * element. Each list getter creates its list on the first call, so callers add to the returned
 * list rather than setting one.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LinkT")
public class LinkT {

    @XmlElement(name = "StartNode")
    protected LinkT.StartNode startNode;
    @XmlElement(name = "Joins")
    protected LinkT.Joins joins;

    public LinkT.StartNode getStartNode() {
        return startNode;
    }

    public void setStartNode(LinkT.StartNode value) {
        this.startNode = value;
    }

    public LinkT.Joins getJoins() {
        return joins;
    }

    public void setJoins(LinkT.Joins value) {
        this.joins = value;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class StartNode {
        @XmlElement(name = "RefPhysicalTable")
        protected RefT refPhysicalTable;

        public RefT getRefPhysicalTable() {
            return refPhysicalTable;
        }

        public void setRefPhysicalTable(RefT value) {
            this.refPhysicalTable = value;
        }
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Joins {
        @XmlElement(name = "Join")
        protected List<LinkT.Joins.Join> join;

        public List<LinkT.Joins.Join> getJoin() {
            if (join == null) {
                join = new ArrayList<LinkT.Joins.Join>();
            }
            return join;
        }

        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class Join {
            @XmlAttribute(name = "type")
            protected JoinT type;
            @XmlAttribute(name = "cardinality")
            protected CardinalityT cardinality;
            @XmlElement(name = "RefPhysicalForeignKey")
            protected RefT refPhysicalForeignKey;
            @XmlElementRef(name = "RefPhysicalTable", type = JAXBElement.class, required = false)
            protected List<JAXBElement<RefT>> refTableG;

            public void setType(JoinT value) {
                this.type = value;
            }

            public CardinalityT getCardinality() {
                return cardinality;
            }

            public void setCardinality(CardinalityT value) {
                this.cardinality = value;
            }

            public RefT getRefPhysicalForeignKey() {
                return refPhysicalForeignKey;
            }

            public void setRefPhysicalForeignKey(RefT value) {
                this.refPhysicalForeignKey = value;
            }

            public List<JAXBElement<RefT>> getRefTableG() {
                if (refTableG == null) {
                    refTableG = new ArrayList<JAXBElement<RefT>>();
                }
                return refTableG;
            }
        }
    }
}
