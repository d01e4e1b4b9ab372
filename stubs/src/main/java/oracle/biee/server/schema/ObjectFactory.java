/*
 * Stand-in for the BI server's repository schema factory: creates the stand-in classes of this
 * package and declares the one global element they use. It is not the BI server's own code.
 */
package oracle.biee.server.schema;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * Each create method returns a new, empty instance of one class in this package, and JAXB reads
 * this registry to learn which types a context built on it may bind. createRefPhysicalTable wraps
 * a RefT in a JAXBElement named RefPhysicalTable with an empty namespace, taken from the shared
 * QName constant. That wrapped form is what LinkT.Joins.Join keeps in its RefTableG list.
 */
@XmlRegistry
public class ObjectFactory {

    private static final QName REF_PHYSICAL_TABLE = new QName("RefPhysicalTable");

    public BusinessModelT createBusinessModelT() {
        return new BusinessModelT();
    }

    public ColumnMappingT createColumnMappingT() {
        return new ColumnMappingT();
    }

    public ColumnMappingT.LogicalColumn createColumnMappingTLogicalColumn() {
        return new ColumnMappingT.LogicalColumn();
    }

    public ConnectionPoolT createConnectionPoolT() {
        return new ConnectionPoolT();
    }

    public DatabaseT createDatabaseT() {
        return new DatabaseT();
    }

    public DatabaseT.ConnectionPools createDatabaseTConnectionPools() {
        return new DatabaseT.ConnectionPools();
    }

    public ExprT createExprT() {
        return new ExprT();
    }

    public GroupT createGroupT() {
        return new GroupT();
    }

    public LinkT createLinkT() {
        return new LinkT();
    }

    public LinkT.Joins createLinkTJoins() {
        return new LinkT.Joins();
    }

    public LinkT.Joins.Join createLinkTJoinsJoin() {
        return new LinkT.Joins.Join();
    }

    public LinkT.StartNode createLinkTStartNode() {
        return new LinkT.StartNode();
    }

    public LogicalColumnT createLogicalColumnT() {
        return new LogicalColumnT();
    }

    public LogicalComplexJoinT createLogicalComplexJoinT() {
        return new LogicalComplexJoinT();
    }

    public LogicalComplexJoinT.Roles createLogicalComplexJoinTRoles() {
        return new LogicalComplexJoinT.Roles();
    }

    public LogicalKeyT createLogicalKeyT() {
        return new LogicalKeyT();
    }

    public LogicalKeyT.Columns createLogicalKeyTColumns() {
        return new LogicalKeyT.Columns();
    }

    public LogicalTableT.TableSources createLogicalTableTTableSources() {
        return new LogicalTableT.TableSources();
    }

    public LogicalTableSourceT createLogicalTableSourceT() {
        return new LogicalTableSourceT();
    }

    public LogicalTableT createLogicalTableT() {
        return new LogicalTableT();
    }

    public LogicalTableT.Columns createLogicalTableTColumns() {
        return new LogicalTableT.Columns();
    }

    public ObjectPrivilegeT createObjectPrivilegeT() {
        return new ObjectPrivilegeT();
    }

    public ObjectPrivilegeT.Objects createObjectPrivilegeTObjects() {
        return new ObjectPrivilegeT.Objects();
    }

    public ObjectT createObjectT() {
        return new ObjectT();
    }

    public PhysicalCatalogT createPhysicalCatalogT() {
        return new PhysicalCatalogT();
    }

    public PhysicalColumnListT createPhysicalColumnListT() {
        return new PhysicalColumnListT();
    }

    public PhysicalColumnT createPhysicalColumnT() {
        return new PhysicalColumnT();
    }

    public PhysicalForeignKeyT createPhysicalForeignKeyT() {
        return new PhysicalForeignKeyT();
    }

    public PhysicalForeignKeyT.CounterPartKey createPhysicalForeignKeyTCounterPartKey() {
        return new PhysicalForeignKeyT.CounterPartKey();
    }

    public PhysicalKeyT createPhysicalKeyT() {
        return new PhysicalKeyT();
    }

    public PhysicalTableT createPhysicalTableT() {
        return new PhysicalTableT();
    }

    public PhysicalTableT.SourceTable createPhysicalTableTSourceTable() {
        return new PhysicalTableT.SourceTable();
    }

    public PresentationCatalogT createPresentationCatalogT() {
        return new PresentationCatalogT();
    }

    public PresentationCatalogT.Tables createPresentationCatalogTTables() {
        return new PresentationCatalogT.Tables();
    }

    public PresentationColumnListT createPresentationColumnListT() {
        return new PresentationColumnListT();
    }

    public PresentationColumnT createPresentationColumnT() {
        return new PresentationColumnT();
    }

    public PresentationTableT createPresentationTableT() {
        return new PresentationTableT();
    }

    public PrivilegePackageT createPrivilegePackageT() {
        return new PrivilegePackageT();
    }

    public PrivilegePackageT.Filters createPrivilegePackageTFilters() {
        return new PrivilegePackageT.Filters();
    }

    public PrivilegePackageT.Filters.Mapping createPrivilegePackageTFiltersMapping() {
        return new PrivilegePackageT.Filters.Mapping();
    }

    public PrivilegePackageT.ObjectPrivileges createPrivilegePackageTObjectPrivileges() {
        return new PrivilegePackageT.ObjectPrivileges();
    }

    /**
     * Makes the root element known to a context built on this factory, as Templates builds one.
     */
    public Repository createRepository() {
        return new Repository();
    }

    public RefT createRefT() {
        return new RefT();
    }

    public RoleT createRoleT() {
        return new RoleT();
    }

    public SchemaT createSchemaT() {
        return new SchemaT();
    }

    public UserT createUserT() {
        return new UserT();
    }

    /**
     * The element that LinkT.Joins.Join's RefTableG list holds.
     */
    @XmlElementDecl(name = "RefPhysicalTable")
    public JAXBElement<RefT> createRefPhysicalTable(RefT value) {
        return new JAXBElement<RefT>(REF_PHYSICAL_TABLE, RefT.class, value);
    }
}
