/*
 * Turns a collection of logical joins into repository additions: a physical key and a logical key
 * on the right table's key columns, a physical foreign key from the left table's columns, and an
 * inner logical complex join between the two tables. write first collects one join per key name so
 * that each key is emitted once. It then walks every join to emit the foreign key and the logical
 * join. The skipPhysicalFkey flag, set through the chained setter before write runs, does two
 * things: it suppresses foreign keys, and it makes keys and joins use each table's own name and
 * path instead of the alias forms resolved under the join's owning data object.
 */
package oracle.beam.config.server.extra.bi.xudml.impl;

import java.util.Collection;
import java.util.Map;

import oracle.beam.config.model.IdNameSupportable;
import oracle.beam.config.model.dataobject.BeamDataObject;
import oracle.beam.config.model.dataobject.ExternalDataObject;
import oracle.beam.config.model.dataobject.LogicalDataObject;
import oracle.beam.config.server.extra.bi.xudml.BaseSchemaGenerator;
import oracle.beam.config.util.New;
import oracle.beam.extra.bi.xudml.spi.util.BiPath;
import oracle.biee.server.schema.JoinT;
import oracle.biee.server.schema.LogicalComplexJoinT;
import oracle.biee.server.schema.LogicalKeyT;
import oracle.biee.server.schema.ObjectListT;
import oracle.biee.server.schema.PhysicalColumnListT;
import oracle.biee.server.schema.PhysicalForeignKeyT;
import oracle.biee.server.schema.PhysicalKeyT;
import oracle.biee.server.schema.RefObjectListT;
import oracle.biee.server.schema.RoleT;

public class JoinAddToPhysicalAndLogical extends BaseSchemaGenerator {
    private Collection<LogicalDataObject.LogicalJoin> joins;
    /**
     * When true, no physical foreign keys are written, and keys, key columns and join roles point
     * at the tables' own paths rather than their alias paths.
     */
    private boolean skipPhysicalFkey;
    /**
     * The name is the left alias, then "_fkey_", then the right alias, with both aliases resolved
     * under the join's owning data object. LogicalDOAddToLogical rebuilds this same name to
     * reference the foreign key, so the two must stay in step.
     */
    public static String calFkeyName(LogicalDataObject.LogicalJoin join) {
        return physicalAliasPather.aliasName(join.getDataObject(),join.getLeftDataObject()) + "_fkey_" +
               physicalAliasPather.aliasName(join.getDataObject(),join.getRightDataObject());
    }
    
    /**
     * The name is "Beam_" plus the left alias, "_join_" and the right alias.
     * JoinDelFromPhysicalAndLogical deletes joins by this name, so it only matches joins written
     * while skipPhysicalFkey was false.
     */
    public static String calJoinName(LogicalDataObject.LogicalJoin joinDef) {
        return "Beam_" + physicalAliasPather.aliasName(joinDef.getDataObject(),joinDef.getLeftDataObject()) + "_join_" + 
               physicalAliasPather.aliasName(joinDef.getDataObject(),joinDef.getRightDataObject());
    }
    
    public JoinAddToPhysicalAndLogical(Collection<LogicalDataObject.LogicalJoin> joins) {
        this.joins = joins;
    }


    @Override
    public void write(ObjectListT adds, RefObjectListT dels, ObjectListT original) {
        //按key名去重，每个key只创建一次
        Map<String,LogicalDataObject.LogicalJoin> needKeyJoins = New.hashMap();
        for(LogicalDataObject.LogicalJoin joinDef : joins) {
            String indexName = calKeyName(joinDef);
            needKeyJoins.put(indexName, joinDef);
        }

        //为物理输出逻辑key(物理和逻辑是1:1的)
        for(LogicalDataObject.LogicalJoin joinDef : needKeyJoins.values()) {
            buildPhysicalKey(adds, joinDef);
            buildLogicalKey(adds, joinDef);
        }

        //创建物理外键和逻辑join
        for(LogicalDataObject.LogicalJoin joinDef : joins) {
            //外表不创建物理外键
            if(!skipPhysicalFkey && !isOuterTable(joinDef.getRightDataObject()))
                buildPhysicalFkey(adds, joinDef);
            // Every join gets its own logical join, including joins whose keys were merged above.
            buildLogicalJoin(adds, joinDef);
        }
    }


    /**
     * Returns this so the call can be chained after the constructor; it has to be made before
     * write, which reads the flag.
     */
    public JoinAddToPhysicalAndLogical skipPhysicalFkey(boolean v) {
        this.skipPhysicalFkey=v;
        return this;
    }

    private void buildLogicalJoin(ObjectListT adds, LogicalDataObject.LogicalJoin joinDef) {
        LogicalComplexJoinT join=biObjectFactory.createLogicalComplexJoinT();
        adds.getLogicalComplexJoin().add(join);
        join.setType(JoinT.INNER);
        if(this.skipPhysicalFkey)
            join.setName("Beam_" + joinDef.getLeftDataObject().getName() + "_join_" + joinDef.getRightDataObject().getName());
        else
            join.setName(calJoinName(joinDef));

        LogicalComplexJoinT.Roles roles=biObjectFactory.createLogicalComplexJoinTRoles();
        join.setRoles(roles);
        RoleT roleLeft=biObjectFactory.createRoleT();
        roles.getRole().add(roleLeft);
        roleLeft.setIsAggregate(false);
        // The left role is the many side and the right role matches at most one row, which fits
        // the key placed on the right table's columns.
        roleLeft.setMultiplicity("n..n");
        if(this.skipPhysicalFkey)
            roleLeft.setRefLogicalTable(createRef(logicalPather.path(joinDef.getLeftDataObject())));
        else
            roleLeft.setRefLogicalTable(createRef(logicalPather.path(joinDef.getDataObject(), joinDef.getLeftDataObject())));

        RoleT roleRight=biObjectFactory.createRoleT();
        roles.getRole().add(roleRight);
        roleRight.setIsAggregate(false);
        roleRight.setMultiplicity("0..1");
        if(this.skipPhysicalFkey)
            roleRight.setRefLogicalTable(createRef(logicalPather.path(joinDef.getRightDataObject())));
        else
            roleRight.setRefLogicalTable(createRef(logicalPather.path(joinDef.getDataObject(), joinDef.getRightDataObject())));

    }

    private void buildLogicalKey(ObjectListT adds, LogicalDataObject.LogicalJoin joinDef) {
        LogicalKeyT key = biObjectFactory.createLogicalKeyT();
        adds.getLogicalKey().add(key);
        if(this.skipPhysicalFkey) {
            // In skip mode the key name uses the right table's own name, so it can differ from
            // calKeyName's alias form.
            key.setName(joinDef.getRightDataObject().getName() + "_key_" + calBeamName(joinDef.getRightColumns()));
            key.setParentName(logicalPather.path(joinDef.getRightDataObject()));
        } else {
            key.setName(physicalAliasPather.aliasName(joinDef.getDataObject(), joinDef.getRightDataObject()) + "_key_" + calBeamName(joinDef.getRightColumns()));
            key.setParentName(logicalPather.path(joinDef.getDataObject(), joinDef.getRightDataObject()));
        }
        // Each right-hand join column becomes one key column, in the join's column order.
        LogicalKeyT.Columns keycol = biObjectFactory.createLogicalKeyTColumns();
        key.setColumns(keycol);
        for(BeamDataObject.IColumn column : joinDef.getRightColumns()) {
            if(this.skipPhysicalFkey) {
                keycol.getRefLogicalColumn().add(createRef(logicalPather.path(column)));
            } else {
                keycol.getRefLogicalColumn().add(createRef(logicalPather.path(joinDef.getDataObject(), column)));
            }
        }
    }

    private void buildPhysicalFkey(ObjectListT adds, LogicalDataObject.LogicalJoin joinDef) {
        PhysicalForeignKeyT fkey=biObjectFactory.createPhysicalForeignKeyT();
        adds.getPhysicalForeignKey().add(fkey);
        fkey.setName(calFkeyName(joinDef));
        // The foreign key belongs to the left table's alias and lists the left columns, in order,
        // as its referencing columns.
        fkey.setParentName(physicalAliasPather.path(joinDef.getDataObject(),joinDef.getLeftDataObject()));
        PhysicalColumnListT keycol= biObjectFactory.createPhysicalColumnListT();
        fkey.setColumns(keycol);
        for (BeamDataObject.IColumn col : joinDef.getLeftColumns()) {
            keycol.getRefPhysicalColumn().add(createRef(physicalAliasPather.path(joinDef.getDataObject(),col)));
        }

        PhysicalForeignKeyT.CounterPartKey cpkey= biObjectFactory.createPhysicalForeignKeyTCounterPartKey();
        fkey.setCounterPartKey(cpkey);
        // The counterpart reference is the right alias path qualified with calKeyName. This is
        // exactly the name buildPhysicalKey gives in non-skip mode, and foreign keys are only
        // built in that mode.
        cpkey.setRefPhysicalKey(createRef(BiPath.calQualifiedName(physicalAliasPather.path(joinDef.getDataObject(),joinDef.getRightDataObject()),calKeyName(joinDef))));
    }
    
    private void buildPhysicalKey(ObjectListT adds, LogicalDataObject.LogicalJoin joinDef) {
        PhysicalKeyT key = biObjectFactory.createPhysicalKeyT();
        adds.getPhysicalKey().add(key);
        if(this.skipPhysicalFkey) {
            key.setName(joinDef.getRightDataObject().getName() + "_key_" + calBeamName(joinDef.getRightColumns()));
            key.setParentName(physicalAliasPather.path(joinDef.getRightDataObject()));
        } else {
            key.setName(physicalAliasPather.aliasName(joinDef.getDataObject(), joinDef.getRightDataObject()) + "_key_" + calBeamName(joinDef.getRightColumns()));
            key.setParentName(physicalAliasPather.path(joinDef.getDataObject(), joinDef.getRightDataObject()));
        }
        // The physical key mirrors the logical key above: the same naming rule, and the right
        // columns as its columns.
        PhysicalColumnListT keycol = biObjectFactory.createPhysicalColumnListT();
        key.setColumns(keycol);
        for(BeamDataObject.IColumn column : joinDef.getRightColumns()) {
            if(this.skipPhysicalFkey) {
                key.getColumns().getRefPhysicalColumn().add(createRef(physicalAliasPather.path(column)));
            } else {
                key.getColumns().getRefPhysicalColumn().add(createRef(physicalAliasPather.path(joinDef.getDataObject(), column)));
            }
        }
    }

    /**
     * Joins names with underscores. For example, columns ID and CODE give "_ID_CODE" in the
     * buffer, and substring(1) returns "ID_CODE"; no columns return "".
     */
    private String calBeamName(Iterable<? extends IdNameSupportable> objs) {
        StringBuilder buf=new StringBuilder();
        for(IdNameSupportable obj : objs) {
            buf.append('_').append(obj.getName());
        }
        return buf.length()>0?buf.substring(1):"";
    }
    
    private String calKeyName(LogicalDataObject.LogicalJoin joinDef) {
        return physicalAliasPather.aliasName(joinDef.getDataObject(), joinDef.getRightDataObject()) + "_key_" + calBeamName(joinDef.getRightColumns());
    }
    /**
     * Returns true only for an ExternalDataObject whose catalog and schema are both non-null and
     * non-empty; any other object counts as not outer.
     */
    private boolean isOuterTable(BeamDataObject obj) {
        if(!(obj instanceof ExternalDataObject))
            return false;
        ExternalDataObject exdo= (ExternalDataObject)obj;
        if(null==exdo.getCatalog()||exdo.getCatalog().equals(""))
            return false;
        if(null==exdo.getSchema()||exdo.getSchema().equals(""))
            return false;
        return true;
    }
    
}
