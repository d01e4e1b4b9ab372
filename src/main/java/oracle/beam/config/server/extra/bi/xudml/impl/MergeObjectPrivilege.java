/*
 * Brings a principal's object privileges in line with a request. Each requested privilege type is
 * made to cover every given qualified name, and those names are removed from the principal's other
 * privilege types. The role and its privilege package are found or created first. Existing
 * privileges referenced by the package are then mapped by type. Requested types are taken out of a
 * copy of that map, filled in, or created when absent. Whatever types are left in the copy are the
 * ones stripped of the names. Any privilege or package that changes is placed into adds once,
 * through addIfAbsent.
 */
package oracle.beam.config.server.extra.bi.xudml.impl;

import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.beam.config.model.security.Principal;
import oracle.beam.config.util.New;
import oracle.beam.extra.bi.xudml.spi.util.BiObjectUtils;
import oracle.biee.server.schema.ObjectListT;
import oracle.biee.server.schema.ObjectPrivilegeT;
import oracle.biee.server.schema.ObjectT;
import oracle.biee.server.schema.PrivilegePackageT;
import oracle.biee.server.schema.PrivilegeTypesT;
import oracle.biee.server.schema.RefObjectListT;
import oracle.biee.server.schema.RefT;

public class MergeObjectPrivilege extends AbstractObjectPrivilegeGenerator {
    private Principal principal;
    private List<String>  qnames;
    private List<PrivilegeTypesT> privileges;
    public MergeObjectPrivilege(Principal principal,List<String> qnames,List<PrivilegeTypesT> privileges) {
        this.principal =principal;
        this.qnames=qnames;
        this.privileges=privileges;
    }

    @Override
    public void write(ObjectListT adds, RefObjectListT dels, ObjectListT original) {
        ObjectT roleObj=getOrCreateRole(principal,adds,original);
        PrivilegePackageT pp = getOrCreatePrivilegeForRole(roleObj,adds,original);

        Map<PrivilegeTypesT,ObjectPrivilegeT> curOptMap=curOptMap(pp,adds,original);
        // Removing requested types from this copy leaves exactly the existing privileges whose
        // types were not requested; these are handled by the revoking loop below.
        final Map<PrivilegeTypesT,ObjectPrivilegeT> clonedOptMap=New.hashMap(curOptMap);
        for(PrivilegeTypesT pType:privileges) {
            ObjectPrivilegeT op = clonedOptMap.remove(pType);
            if(null==op) {
                op= biObjectFactory.createObjectPrivilegeT();
                adds.getObjectPrivilege().add(op);
                op.setType(pType);
                op.setObjects(biObjectFactory.createObjectPrivilegeTObjects());
                // The name joins the principal's type, the principal's name and the privilege type
                // behind a fixed prefix, giving one name per principal and type.
                op.setName(String.format("ObjPriv_1500:%1$s_%2$s_%3$s",this.principal.getType(),this.principal.getName(),pType));

                // The new privilege has to be referenced from the package, and the package is put
                // into adds so the new reference is written even if the package came from
                // original.
                pp.getObjectPrivileges().getRefObjectPrivilege().add(createRef(op));
                addIfAbsent(adds.getPrivilegePackage(), pp);
            }
            for(String ppath:qnames) {
                // Names already referenced are skipped, so an unchanged existing privilege is
                // never added to adds.
                if(null == BiObjectUtils.findRefByQname(ppath,op.getObjects().getRefObject())) {
                    op.getObjects().getRefObject().add(createRef(ppath));
                    addIfAbsent(adds.getObjectPrivilege(), op);
                }
            }
        }
        // Privileges of types not requested lose each listed name they reference, and they are
        // added to adds only if something was actually removed.
        for(ObjectPrivilegeT opt: clonedOptMap.values()) {
            for(String qname: qnames) {
                RefT ref= BiObjectUtils.findRefByQname(qname,opt.getObjects().getRefObject());
                if(null == ref) continue;
                opt.getObjects().getRefObject().remove(ref);
                addIfAbsent(adds.getObjectPrivilege(),opt);
            }
        }
    }

    private Map<PrivilegeTypesT,ObjectPrivilegeT> curOptMap(PrivilegePackageT pp,ObjectListT adds, ObjectListT original) {
        // Only privileges the package references by qualified name count. If two share a type, the one
        // visited later replaces the earlier.
        final Set<String> ops=projectPath(pp.getObjectPrivileges().getRefObjectPrivilege());
        final Map<PrivilegeTypesT,ObjectPrivilegeT> ret=New.hashMap();
        BiObjectUtils.loopOn(new BiObjectUtils.Actor<ObjectPrivilegeT>() {
            @Override
            public void deal(ObjectPrivilegeT obj) {
                if(!ops.contains(calQualifiedName(obj)))
                    return;
                ret.put(obj.getType(),obj);
            }
        }, adds.getObjectPrivilege(), original.getObjectPrivilege());
        return ret;
    }

    /**
     * Collects the qualified names of the references into a set; duplicate references collapse
     * into one entry.
     */
    private Set<String> projectPath(List<RefT> refs) {
        Set<String> ret = New.hashSet();
        for(RefT ref : refs) {
            ret.add(ref.getQualifiedName());
        }
        return ret;
    }
}
