/*
 * Adds one physical column for a data object column. The constructor picks what to delegate to: a
 * single plain Impl, or, when hasAlais reports an alias for the column's physical data object, a
 * CompositeSchemaGenerator over a plain and an alias Impl. DoAddToPhysical also uses Impl on its
 * own for each column of a table.
 */
package oracle.beam.config.server.extra.bi.xudml.impl;

import java.math.BigInteger;

import oracle.beam.config.model.dataobject.BeamDataObject;
import oracle.beam.config.model.dataobject.DataType;
import oracle.beam.config.model.dataobject.PhysicalDataObject;
import oracle.beam.extra.bi.xudml.spi.SchemaGenerator;
import oracle.beam.extra.bi.xudml.spi.skeleton.CompositeSchemaGenerator;
import oracle.beam.extra.bi.xudml.spi.skeleton.DelagatedGenerator;
import oracle.biee.server.schema.ObjectListT;
import oracle.biee.server.schema.PhysicalColumnT;
import oracle.biee.server.schema.RefObjectListT;

public class ColAddToPhysical extends DelagatedGenerator {

	public static class Impl extends AbstractPhysicalGenerator {

		private BeamDataObject.IColumn columnDef;

		public Impl(BeamDataObject.IColumn columnDef, boolean aliasTable) {
			super(aliasTable);
			this.columnDef = columnDef;
		}

		@Override
		public void write(ObjectListT adds, RefObjectListT dels,
				ObjectListT original) {
			DataType dataType = columnDef.getDataType();

			PhysicalColumnT physicalColumn = biObjectFactory.createPhysicalColumnT();
			adds.getPhysicalColumn().add(physicalColumn);

			physicalColumn.setName(columnDef.getName());
			physicalColumn.setDataType(dataType.biDataType());
			physicalColumn.setParentName(myPhysicalPather().parent(columnDef));

			// Only VARCHAR columns get a precision, fixed at 1000; every other type leaves it
			// unset.
			if (DataType.VARCHAR == columnDef.getDataType()) {
				physicalColumn.setPrecision(new BigInteger("1000"));
			}

		}

	}

	private static SchemaGenerator create(BeamDataObject.IColumn columnDef) {
		Impl plain = new Impl(columnDef, false);
		// The cast assumes the column belongs to a PhysicalDataObject; any other data object type
		// fails with ClassCastException.
		if (!AbstractPhysicalGenerator.hasAlais((PhysicalDataObject) columnDef.getDataObject())) {
			return plain;
		} else {
			return new CompositeSchemaGenerator(plain, new Impl(columnDef,
					true));
		}
	}

	public ColAddToPhysical(BeamDataObject.IColumn columnDef) {
		super(create(columnDef));
	}

}
