/*
 * Creates the base repository objects once, all named BEAM_NAMESPACE: a physical database with one
 * connection pool, a business model, and a presentation catalog pointing at that model. If
 * original already holds a database of that name, nothing is added, so repeated calls leave adds
 * unchanged.
 */
package oracle.beam.config.server.extra.bi.xudml;

import oracle.beam.extra.bi.xudml.spi.util.BiObjectUtils;
import oracle.beam.extra.bi.xudml.spi.util.BiPath;
import oracle.biee.server.schema.BusinessModelT;
import oracle.biee.server.schema.ConnectionPoolT;
import oracle.biee.server.schema.DatabaseT;
import oracle.biee.server.schema.ObjectListT;
import oracle.biee.server.schema.PresentationCatalogT;
import oracle.biee.server.schema.RefObjectListT;

public class InitSchema extends BaseSchemaGenerator {

    @Override
    public void write(ObjectListT adds, RefObjectListT dels, ObjectListT original) {
        // only created once
    	
    	if (null != BiObjectUtils.findByName(BEAM_NAMESPACE, original.getDatabase())) {
    		// INITIALIZED already
    		return;
    	}
    	
        // The database comes from a template and is renamed to BEAM_NAMESPACE, the name the guard
        // above looks for.
        DatabaseT physicalDatabase = Templates.databaseOracleXe();
        
        adds.getDatabase().add(physicalDatabase);
        physicalDatabase.setName(BEAM_NAMESPACE);
        
        ConnectionPoolT conn = biObjectFactory.createConnectionPoolT();
        adds.getConnectionPool().add(conn);
        // The database name must already be set, because its qualified name becomes the pool's
        // parent.
        conn.setParentName(calQualifiedName(physicalDatabase));
        conn.setName("oracle-xe");
        
        // Replaces any pool list carried by the template with one that references only the new
        // pool.
        physicalDatabase.setConnectionPools(biObjectFactory.createDatabaseTConnectionPools());
        physicalDatabase.getConnectionPools().getRefConnectionPool().add(createRef(conn));
        
        conn.setDataSource("(DESCRIPTION=(ADDRESS=(PROTOCOL=TCP)(HOST=localhost)(PORT=1521))(CONNECT_DATA=(SERVER=DEDICATED)(SID=XE)))");
        conn.setUser("DEV12_SOAINFRA");
        conn.setPassword("D7ED93E760F689F91AFE45D013B3584F41924CB4DEF341896FC466C119A09A128DC7DE0FB4654472F9B822A5811F9F04");
        conn.setMaxConn(100L);
        conn.setIsSharedLogin(true);

        BusinessModelT modelT = biObjectFactory.createBusinessModelT();
        adds.getBusinessModel().add(modelT);
        modelT.setName(BEAM_NAMESPACE);
        
        PresentationCatalogT presentationCatalogT = biObjectFactory.createPresentationCatalogT();
        adds.getPresentationCatalog().add(presentationCatalogT);
        presentationCatalogT.setName(BEAM_NAMESPACE);
        // The catalog links to the business model through the path built from BEAM_NAMESPACE
        // alone.
        presentationCatalogT.setRefBusinessModel(createRef(BiPath.joinPath(BEAM_NAMESPACE)));
    }
}
