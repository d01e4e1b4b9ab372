/*
 * Removes the logical table of a physical data object by adding a reference to its logical-layer
 * path to dels, and leaves adds and original unchanged.
 */
package oracle.beam.config.server.extra.bi.xudml.impl;

import oracle.beam.config.model.dataobject.PhysicalDataObject;
import oracle.biee.server.schema.ObjectListT;
import oracle.biee.server.schema.RefObjectListT;

public class PhysicalDODelFromLogical extends DoDelFromLogical {
	private PhysicalDataObject tableDef;

	public PhysicalDODelFromLogical(PhysicalDataObject tableDef) {
		this.tableDef = tableDef;
	}

	@Override
	public void write(ObjectListT adds, RefObjectListT dels, ObjectListT original) {
		dels.getRefLogicalTable().add(createRef(logicalPather.path(tableDef)));
	}

}
