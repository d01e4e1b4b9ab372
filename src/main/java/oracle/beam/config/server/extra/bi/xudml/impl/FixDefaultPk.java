/*
 * Gives a physical data object's logical table a default primary key, but only when neither adds
 * nor original already holds a logical key under its logical path. Other object kinds, tables that
 * already have a key and objects without columns are left alone.
 */
package oracle.beam.config.server.extra.bi.xudml.impl;

import oracle.beam.config.model.BeamObjectList;
import oracle.beam.config.model.dataobject.BeamDataObject;
import oracle.beam.config.model.dataobject.PhysicalDataObject;
import oracle.beam.config.server.extra.bi.xudml.BaseSchemaGenerator;
import oracle.beam.extra.bi.xudml.spi.util.BiObjectUtils;
import oracle.biee.server.schema.LogicalKeyT;
import oracle.biee.server.schema.ObjectListT;
import oracle.biee.server.schema.RefObjectListT;

/**
 * 补齐主键 
 */
public class FixDefaultPk extends BaseSchemaGenerator{

	private BeamDataObject obj;

	public FixDefaultPk(BeamDataObject obj) {
		this.obj = obj;
	}
	
	@Override
	public void write(ObjectListT adds, RefObjectListT dels, ObjectListT original) {
		if(!(obj instanceof PhysicalDataObject)){
			return;
		}
		
		final String dopath = logicalPather.path(obj);
		
		if (BiObjectUtils.findByParentName(dopath, adds.getLogicalKey(), original.getLogicalKey()) != null) {//已经有键定义的
			return;
		}
		
		BeamObjectList<? extends BeamDataObject.IColumn> cols = obj.getAllColumns();
		if (cols.isEmpty()){
			return;
		}
		
		// Prefers BEAM_ID and otherwise falls back to the first column; for example, ORDERS with
		// columns ID and NAME gets the key ORDERS_key_ID.
		BeamDataObject.IColumn col = cols.findByName("BEAM_ID");
		// do the best to find a column
		if (col == null) {
			col = cols.get(0);
		}
		
		LogicalKeyT key = biObjectFactory.createLogicalKeyT();
		adds.getLogicalKey().add(key);
		
		key.setName(obj.getName() + "_key_" + col.getName()); //只不过是每张表都有一个默认的key
		key.setParentName(dopath);
		key.setIsPrimary(true);
		LogicalKeyT.Columns keycol = biObjectFactory.createLogicalKeyTColumns();
		key.setColumns(keycol);
		keycol.getRefLogicalColumn().add(createRef(logicalPather.path(col)));
	}
}
