/*
 * Updates object references inside privilege objects being added so their ids match existing
 * objects with the same qualified name. Privilege packages are processed before object privileges;
 * neither pass depends on the other.
 */
package oracle.beam.config.server.extra.bi.xudml.impl;

import oracle.beam.config.server.extra.bi.xudml.BaseSchemaGenerator;
import oracle.beam.extra.bi.xudml.spi.util.BiObjectUtils;
import oracle.biee.server.schema.LogicalTableT;
import oracle.biee.server.schema.ObjectListT;
import oracle.biee.server.schema.ObjectPrivilegeT;
import oracle.biee.server.schema.PresentationTableT;
import oracle.biee.server.schema.PrivilegePackageT;
import oracle.biee.server.schema.RefObjectListT;
import oracle.biee.server.schema.RefT;

public class FixRefs extends BaseSchemaGenerator {

    @Override
    public void write(ObjectListT adds, RefObjectListT dels, ObjectListT original) {
        fixForPrivelegePackages(adds, original);
        fixForObjectPrivilege(adds, original);
    }

    /**
     * Each filter mapping ref whose logical table is itself in adds stays as it is. Any other ref
     * takes the id of the original logical table with the same qualified name, and a missing table
     * throws.
     */
    private void fixForPrivelegePackages(ObjectListT adds, ObjectListT original) {
        for(PrivilegePackageT p : adds.getPrivilegePackage()){
            for(PrivilegePackageT.Filters.Mapping m : p.getFilters().getMapping()){
                RefT ref = m.getRefObject();
                String qname = ref.getQualifiedName();
                LogicalTableT table = BiObjectUtils.findByQname(qname, adds.getLogicalTable());
                if(table != null){
                    continue; //no need to fix
                }

                table = BiObjectUtils.findByQname(qname, original.getLogicalTable());

                if(table == null){
                    throw new RuntimeException("Cannot find logical table for qualifiedName:"+qname);
                }

                ref.setId(table.getId());
            }
        }
    }

    /**
     * Each object privilege ref takes the id of the original presentation table with its qualified
     * name; refs with no match keep their current id.
     */
    private void fixForObjectPrivilege(ObjectListT adds, ObjectListT original) {
        for(ObjectPrivilegeT op : adds.getObjectPrivilege()){
            for(RefT ref : op.getObjects().getRefObject()){
                String qname = ref.getQualifiedName();
                PresentationTableT ptable = BiObjectUtils.findByQname(qname ,original.getPresentationTable());

                if(ptable != null){
                    ref.setId(ptable.getId());
                } //if null, no need to fix
            }
        }
    }
}
