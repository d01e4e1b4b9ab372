/*
 * Deletes a physical table from the BI schema by queueing a reference to its physical path in
 * dels. create returns a single generator, or a composite of two when the table has an alias, so
 * the alias is deleted as well. The constructor simply delegates to whatever create returns.
 */
package oracle.beam.config.server.extra.bi.xudml.impl;

import oracle.beam.config.model.dataobject.PhysicalDataObject;
import oracle.beam.extra.bi.xudml.spi.SchemaGenerator;
import oracle.beam.extra.bi.xudml.spi.skeleton.CompositeSchemaGenerator;
import oracle.beam.extra.bi.xudml.spi.skeleton.DelagatedGenerator;
import oracle.biee.server.schema.ObjectListT;
import oracle.biee.server.schema.RefObjectListT;

/**
 * 物理表删除
 */
public class DoDelFromPhysical extends DelagatedGenerator{
	
	private static class Impl extends AbstractPhysicalGenerator {
		
		private PhysicalDataObject tableDef;
		
		public Impl(PhysicalDataObject tableDef, boolean aliasTable) {
			super(aliasTable);
			this.tableDef = tableDef;
		}
		
		@Override
		public void write(ObjectListT adds, RefObjectListT dels, ObjectListT original) {
			// Only a reference is recorded, and adds and original are left untouched.
			dels.getRefPhysicalTable().add(createRef(myPhysicalPather().path(tableDef)));
		}
	}
	
	public static final SchemaGenerator create(PhysicalDataObject table) {
		Impl gen = new Impl(table, false);
		if (!AbstractPhysicalGenerator.hasAlais(table)) {
			return gen;
		}
		//如果物理表有别名，一并删除
		return new CompositeSchemaGenerator(gen, new Impl(table, true));
	}

	public DoDelFromPhysical(PhysicalDataObject tableDef) {
		
		super(create(tableDef));
		
	}
}
