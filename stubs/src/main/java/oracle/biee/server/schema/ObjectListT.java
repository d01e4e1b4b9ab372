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
 * The declared objects of a repository, one list per kind.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ObjectListT")
public class ObjectListT {

    /**
     * Keeps each kind of repository object in its own JAXB-bound list, written as repeated
     * elements under the name in its annotation. Every getter creates its list on the first call
     * and then returns that same live list, and there are no setters, so callers build a
     * repository by adding to the returned lists. A list that is never read stays null, and JAXB
     * writes no elements for it. LogicalSourceFolder entries are plain ObjectT, so they carry only
     * a name, parent name, id and description.
     */
    @XmlElement(name = "Database")
    protected List<DatabaseT> database;
    @XmlElement(name = "ConnectionPool")
    protected List<ConnectionPoolT> connectionPool;
    @XmlElement(name = "BusinessModel")
    protected List<BusinessModelT> businessModel;
    @XmlElement(name = "PresentationCatalog")
    protected List<PresentationCatalogT> presentationCatalog;
    @XmlElement(name = "PresentationTable")
    protected List<PresentationTableT> presentationTable;
    @XmlElement(name = "PresentationColumn")
    protected List<PresentationColumnT> presentationColumn;
    @XmlElement(name = "PhysicalCatalog")
    protected List<PhysicalCatalogT> physicalCatalog;
    @XmlElement(name = "Schema")
    protected List<SchemaT> schema;
    @XmlElement(name = "PhysicalTable")
    protected List<PhysicalTableT> physicalTable;
    @XmlElement(name = "PhysicalColumn")
    protected List<PhysicalColumnT> physicalColumn;
    @XmlElement(name = "PhysicalKey")
    protected List<PhysicalKeyT> physicalKey;
    @XmlElement(name = "PhysicalForeignKey")
    protected List<PhysicalForeignKeyT> physicalForeignKey;
    @XmlElement(name = "LogicalTable")
    protected List<LogicalTableT> logicalTable;
    @XmlElement(name = "LogicalColumn")
    protected List<LogicalColumnT> logicalColumn;
    @XmlElement(name = "LogicalSourceFolder")
    protected List<ObjectT> logicalSourceFolder;
    @XmlElement(name = "LogicalTableSource")
    protected List<LogicalTableSourceT> logicalTableSource;
    @XmlElement(name = "ColumnMapping")
    protected List<ColumnMappingT> columnMapping;
    @XmlElement(name = "LogicalKey")
    protected List<LogicalKeyT> logicalKey;
    @XmlElement(name = "LogicalComplexJoin")
    protected List<LogicalComplexJoinT> logicalComplexJoin;
    @XmlElement(name = "PrivilegePackage")
    protected List<PrivilegePackageT> privilegePackage;
    @XmlElement(name = "ObjectPrivilege")
    protected List<ObjectPrivilegeT> objectPrivilege;
    @XmlElement(name = "User")
    protected List<UserT> user;
    @XmlElement(name = "Group")
    protected List<GroupT> group;

    public List<DatabaseT> getDatabase() {
        if (database == null) {
            database = new ArrayList<DatabaseT>();
        }
        return database;
    }

    public List<ConnectionPoolT> getConnectionPool() {
        if (connectionPool == null) {
            connectionPool = new ArrayList<ConnectionPoolT>();
        }
        return connectionPool;
    }

    public List<BusinessModelT> getBusinessModel() {
        if (businessModel == null) {
            businessModel = new ArrayList<BusinessModelT>();
        }
        return businessModel;
    }

    public List<PresentationCatalogT> getPresentationCatalog() {
        if (presentationCatalog == null) {
            presentationCatalog = new ArrayList<PresentationCatalogT>();
        }
        return presentationCatalog;
    }

    public List<PresentationTableT> getPresentationTable() {
        if (presentationTable == null) {
            presentationTable = new ArrayList<PresentationTableT>();
        }
        return presentationTable;
    }

    public List<PresentationColumnT> getPresentationColumn() {
        if (presentationColumn == null) {
            presentationColumn = new ArrayList<PresentationColumnT>();
        }
        return presentationColumn;
    }

    public List<PhysicalCatalogT> getPhysicalCatalog() {
        if (physicalCatalog == null) {
            physicalCatalog = new ArrayList<PhysicalCatalogT>();
        }
        return physicalCatalog;
    }

    public List<SchemaT> getSchema() {
        if (schema == null) {
            schema = new ArrayList<SchemaT>();
        }
        return schema;
    }

    public List<PhysicalTableT> getPhysicalTable() {
        if (physicalTable == null) {
            physicalTable = new ArrayList<PhysicalTableT>();
        }
        return physicalTable;
    }

    public List<PhysicalColumnT> getPhysicalColumn() {
        if (physicalColumn == null) {
            physicalColumn = new ArrayList<PhysicalColumnT>();
        }
        return physicalColumn;
    }

    public List<PhysicalKeyT> getPhysicalKey() {
        if (physicalKey == null) {
            physicalKey = new ArrayList<PhysicalKeyT>();
        }
        return physicalKey;
    }

    public List<PhysicalForeignKeyT> getPhysicalForeignKey() {
        if (physicalForeignKey == null) {
            physicalForeignKey = new ArrayList<PhysicalForeignKeyT>();
        }
        return physicalForeignKey;
    }

    public List<LogicalTableT> getLogicalTable() {
        if (logicalTable == null) {
            logicalTable = new ArrayList<LogicalTableT>();
        }
        return logicalTable;
    }

    public List<LogicalColumnT> getLogicalColumn() {
        if (logicalColumn == null) {
            logicalColumn = new ArrayList<LogicalColumnT>();
        }
        return logicalColumn;
    }

    public List<ObjectT> getLogicalSourceFolder() {
        if (logicalSourceFolder == null) {
            logicalSourceFolder = new ArrayList<ObjectT>();
        }
        return logicalSourceFolder;
    }

    public List<LogicalTableSourceT> getLogicalTableSource() {
        if (logicalTableSource == null) {
            logicalTableSource = new ArrayList<LogicalTableSourceT>();
        }
        return logicalTableSource;
    }

    public List<ColumnMappingT> getColumnMapping() {
        if (columnMapping == null) {
            columnMapping = new ArrayList<ColumnMappingT>();
        }
        return columnMapping;
    }

    public List<LogicalKeyT> getLogicalKey() {
        if (logicalKey == null) {
            logicalKey = new ArrayList<LogicalKeyT>();
        }
        return logicalKey;
    }

    public List<LogicalComplexJoinT> getLogicalComplexJoin() {
        if (logicalComplexJoin == null) {
            logicalComplexJoin = new ArrayList<LogicalComplexJoinT>();
        }
        return logicalComplexJoin;
    }

    public List<PrivilegePackageT> getPrivilegePackage() {
        if (privilegePackage == null) {
            privilegePackage = new ArrayList<PrivilegePackageT>();
        }
        return privilegePackage;
    }

    public List<ObjectPrivilegeT> getObjectPrivilege() {
        if (objectPrivilege == null) {
            objectPrivilege = new ArrayList<ObjectPrivilegeT>();
        }
        return objectPrivilege;
    }

    public List<UserT> getUser() {
        if (user == null) {
            user = new ArrayList<UserT>();
        }
        return user;
    }

    public List<GroupT> getGroup() {
        if (group == null) {
            group = new ArrayList<GroupT>();
        }
        return group;
    }
}
