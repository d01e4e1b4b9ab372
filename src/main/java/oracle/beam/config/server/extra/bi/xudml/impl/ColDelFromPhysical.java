/*
 * Deletes a physical column by adding a reference to its path to the delete list. As in
 * ColAddToPhysical, a column whose physical data object has an alias gets a composite of a plain
 * and an alias Impl.
 */
package oracle.beam.config.server.extra.bi.xudml.impl;

import oracle.beam.config.model.dataobject.BeamDataObject;
import oracle.beam.config.model.dataobject.PhysicalDataObject;
import oracle.beam.extra.bi.xudml.spi.SchemaGenerator;
import oracle.beam.extra.bi.xudml.spi.skeleton.CompositeSchemaGenerator;
import oracle.beam.extra.bi.xudml.spi.skeleton.DelagatedGenerator;
import oracle.biee.server.schema.ObjectListT;
import oracle.biee.server.schema.RefObjectListT;

public class ColDelFromPhysical extends DelagatedGenerator {

	static final class Impl extends AbstractPhysicalGenerator {

		private BeamDataObject.IColumn column;

		public Impl(BeamDataObject.IColumn column, boolean aliasTable) {
			super(aliasTable);
			this.column = column;
		}

		@Override
		public void write(ObjectListT adds, RefObjectListT dels,
				ObjectListT original) {
			// Only dels is written. The path comes from myPhysicalPather() rather than the shared
			// physicalPather.
			dels.getRefPhysicalColumn().add(createRef(myPhysicalPather().path(column)));
		}
	}

	/**
	 * The cast requires the column's data object to be a PhysicalDataObject.
	 */
	private static final SchemaGenerator create(BeamDataObject.IColumn column) {
		Impl plain = new Impl(column, false);
		if (!AbstractPhysicalGenerator.hasAlais((PhysicalDataObject) column.getDataObject())) {
			return plain;
		} else {
			return new CompositeSchemaGenerator(plain, new Impl(column, true));
		}
	}

	public ColDelFromPhysical(BeamDataObject.IColumn column) {
		super(create(column));
	}

}
