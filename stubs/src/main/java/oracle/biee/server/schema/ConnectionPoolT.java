/*
 * Stand-in for the BI server's repository schema class of the same name: a small JAXB data class
 * with only the members the generators call. It is not the BI server's own code.
 */
package oracle.biee.server.schema;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ConnectionPoolT")
public class ConnectionPoolT extends ObjectT {

    @XmlAttribute(name = "dataSource")
    protected String dataSource;
    @XmlAttribute(name = "user")
    protected String user;
    @XmlAttribute(name = "password")
    protected String password;
    @XmlAttribute(name = "maxConn")
    protected Long maxConn;
    @XmlAttribute(name = "isSharedLogin")
    protected Boolean isSharedLogin;

    public void setDataSource(String value) {
        this.dataSource = value;
    }

    public void setUser(String value) {
        this.user = value;
    }

    public void setPassword(String value) {
        this.password = value;
    }

    public void setMaxConn(Long value) {
        this.maxConn = value;
    }

    public void setIsSharedLogin(Boolean value) {
        this.isSharedLogin = value;
    }
}
