/*
 * Updates object privileges being added so that each referenced object's id matches the original
 * presentation catalog with the same qualified name. write runs only fixForObjectPrivilege, which
 * looks up each ref of each added privilege in original's presentation catalogs by qualified name.
 * Refs with a match take that catalog's id. Refs without one keep the id they already have, and no
 * error is raised.
 */
package oracle.beam.config.server.extra.bi.xudml.impl;

import oracle.beam.config.server.extra.bi.xudml.BaseSchemaGenerator;
import oracle.beam.extra.bi.xudml.spi.util.BiObjectUtils;
import oracle.biee.server.schema.ObjectListT;
import oracle.biee.server.schema.ObjectPrivilegeT;
import oracle.biee.server.schema.PresentationCatalogT;
import oracle.biee.server.schema.PrivilegePackageT;
import oracle.biee.server.schema.RefObjectListT;
import oracle.biee.server.schema.RefT;

public class FixRefsProject extends BaseSchemaGenerator {

    @Override
    public void write(ObjectListT adds, RefObjectListT dels, ObjectListT original) {
        fixForObjectPrivilege(adds, original);
    }

    private void fixForPrivelegePackages(ObjectListT adds, ObjectListT original) {
        for(PrivilegePackageT p : adds.getPrivilegePackage()){
            for(PrivilegePackageT.Filters.Mapping m : p.getFilters().getMapping()){
                RefT ref = m.getRefObject();
                String qname = ref.getQualifiedName();
                PresentationCatalogT table = BiObjectUtils.findByQname(qname, adds.getPresentationCatalog());
                if(table != null){
                    continue; //no need to fix
                }

                table = BiObjectUtils.findByQname(qname, original.getPresentationCatalog());

                if(table == null){
                    throw new RuntimeException("Cannot find logical table for qualifiedName:"+qname);
                }

                ref.setId(table.getId());
            }
        }
    }

    /**
     * Catalogs are looked up only in original, not in adds, so a ref to a catalog that is being
     * added in the same batch keeps its current id.
     */
    private void fixForObjectPrivilege(ObjectListT adds, ObjectListT original) {
        for(ObjectPrivilegeT op : adds.getObjectPrivilege()){
            for(RefT ref : op.getObjects().getRefObject()){
                String qname = ref.getQualifiedName();
                PresentationCatalogT ptable = BiObjectUtils.findByQname(qname ,original.getPresentationCatalog());

                if(ptable != null){
                    ref.setId(ptable.getId());
                } //if null, no need to fix
            }
        }
    }
}
