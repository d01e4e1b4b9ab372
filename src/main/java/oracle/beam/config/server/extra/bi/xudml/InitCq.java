/*
 * Reads the tpl/cqservice.xml template into a Repository and merges its DECLARE objects into the
 * add list, whatever original already holds.
 */
package oracle.beam.config.server.extra.bi.xudml;

import oracle.biee.server.schema.ObjectListT;
import oracle.biee.server.schema.RefObjectListT;
import oracle.biee.server.schema.Repository;

@Deprecated
public class InitCq extends BaseSchemaGenerator {
    
    private String host;
    private String user;
    private String pwd;
    
    private String path;
    
    private String appId;
    
    private String ejbId;
    
    private int port;
    
    @Override
    public void write(ObjectListT adds, RefObjectListT dels, ObjectListT original) {
        Repository rep = Templates.readTemplate("tpl/cqservice.xml");
        biObjectWorker.merge(adds, rep.getDECLARE());
    }
}
