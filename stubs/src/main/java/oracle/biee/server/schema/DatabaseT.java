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
@XmlType(name = "DatabaseT")
public class DatabaseT extends ObjectT {

    @XmlElement(name = "ConnectionPools")
    protected DatabaseT.ConnectionPools connectionPools;

    public DatabaseT.ConnectionPools getConnectionPools() {
        return connectionPools;
    }

    public void setConnectionPools(DatabaseT.ConnectionPools value) {
        this.connectionPools = value;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class ConnectionPools {
        @XmlElement(name = "RefConnectionPool")
        protected List<RefT> refConnectionPool;

        public List<RefT> getRefConnectionPool() {
            if (refConnectionPool == null) {
                refConnectionPool = new ArrayList<RefT>();
            }
            return refConnectionPool;
        }
    }
}
