/*
 * Base for generators of physical-layer objects; each instance chooses between the plain physical
 * path builder and the alias path builder.
 */
package oracle.beam.config.server.extra.bi.xudml.impl;

import oracle.beam.config.model.dataobject.PhysicalDataObject;
import oracle.beam.config.server.extra.bi.xudml.BaseSchemaGenerator;

public abstract class AbstractPhysicalGenerator extends BaseSchemaGenerator {

	protected boolean aliasTable;

	/**
	 * True only when a physical name is set and differs from the name; e.g. name "Orders" with
	 * physical name "ORDERS" counts as an alias, and so does a null name with any physical name.
	 */
	public static final boolean hasAlais(PhysicalDataObject table) {
		return table.getPhysicalName() != null 
				&& ! eq(table.getName(), table.getPhysicalName());
	}
	
	private static final boolean eq(String s1, String s2) {
		return s1 == null ? (s2 == null) : s1.equals(s2); 
	}

	public AbstractPhysicalGenerator(boolean aliasTable) {
		this.aliasTable = aliasTable;
	}

	/**
	 * Returns physicalAliasPather when the instance was built with aliasTable true, otherwise
	 * physicalPather.
	 */
	protected final Pather myPhysicalPather() {
		return aliasTable ? physicalAliasPather : physicalPather;
	}

}
