/*
 * Stand-in for the BI server's repository schema class of the same name: a small JAXB enum
 * with only the constants the generators use. It is not the BI server's own code.
 */
package oracle.biee.server.schema;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "PrivilegeTypesT")
@XmlEnum
public enum PrivilegeTypesT {
    READ, WRITE
}
