/*
 * Queues deletion of a project's presentation catalog, referenced by the top path of a Pather
 * built on the project name; nothing is added.
 */
package oracle.beam.config.server.extra.bi.xudml;

import oracle.beam.config.server.extra.bi.xudml.impl.Pather;
import oracle.biee.server.schema.ObjectListT;
import oracle.biee.server.schema.RefObjectListT;

public class PrjDel extends BaseSchemaGenerator {
    
    private String prjName;
    
    public PrjDel(String prjName) {
        this.prjName = prjName;
    }

    @Override
    public void write(ObjectListT adds, RefObjectListT dels, ObjectListT original) {
        Pather pather = Pather.forPresentation(prjName);
        dels.getRefPresentationCatalog().add(createRef(pather.top()));
    }
}
