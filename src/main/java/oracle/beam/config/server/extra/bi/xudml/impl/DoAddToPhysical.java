/*
 * Adds the physical table for a data object, then each of its columns through
 * ColAddToPhysical.Impl with the same alias flag. When hasAlais is true, a composite runs a plain
 * Impl named by the physical name and an alias Impl named by the data object name, whose source
 * table points at the plain one. For external data objects the database must already exist. A
 * catalog and schema are created only when given and not yet present in original or adds.
 */
package oracle.beam.config.server.extra.bi.xudml.impl;

import oracle.beam.config.model.dataobject.BeamDataObject;
import oracle.beam.config.model.dataobject.ExternalDataObject;
import oracle.beam.config.model.dataobject.PhysicalDataObject;
import oracle.beam.extra.bi.xudml.spi.SchemaGenerator;
import oracle.beam.extra.bi.xudml.spi.skeleton.CompositeSchemaGenerator;
import oracle.beam.extra.bi.xudml.spi.skeleton.DelagatedGenerator;
import oracle.beam.extra.bi.xudml.spi.util.BiObjectUtils;
import oracle.beam.extra.bi.xudml.spi.util.BiPath;
import oracle.biee.server.schema.ObjectListT;
import oracle.biee.server.schema.PhysicalCatalogT;
import oracle.biee.server.schema.PhysicalTableT;
import oracle.biee.server.schema.PhysicalTableTypesT;
import oracle.biee.server.schema.RefObjectListT;
import oracle.biee.server.schema.SchemaT;

/**
 * <p>
 * This class generates code to do add tables and columns defined in a given
 * {@link PhysicalDataObject}. The lists of objects generated, excluding the
 * columns and any missing physical catalog or schema:
 * </p>
 * 
 * <ul>
 * <li>{@code ox:PhysicalTable}</li>
 * </ul>
 * 
 * 
 * 
 */
public class DoAddToPhysical extends DelagatedGenerator {

	private static final class Impl extends AbstractPhysicalGenerator {

		private PhysicalDataObject tableDef;

		public Impl(PhysicalDataObject tableDef, boolean aliasTable) {
			super(aliasTable);
			this.tableDef = tableDef;
		}

		@Override
		public void write(ObjectListT adds, RefObjectListT dels,
				ObjectListT original) {
			// build table
			PhysicalTableT physicalTable = biObjectFactory.createPhysicalTableT();

			adds.getPhysicalTable().add(physicalTable);
			physicalTable.setType(PhysicalTableTypesT.NONE);
			physicalTable.setDescription(tableDef.getDescription());
			physicalTable.setParentName(myPhysicalPather().parent(
					tableDef));

			// An alias table takes the data object's own name and references the underlying table
			// through the shared physicalPather, not this Impl's own pather.
			if (aliasTable) {
				physicalTable.setName(tableDef.getName());

				PhysicalTableT.SourceTable sourceTable = biObjectFactory
						.createPhysicalTableTSourceTable();
				physicalTable.setSourceTable(sourceTable);
				sourceTable.setRefPhysicalTable(createRef(physicalPather
						.path(tableDef)));

			} else {
				physicalTable.setName(tableDef.getPhysicalName());
			}

			if (tableDef instanceof ExternalDataObject) {
				ExternalDataObject exDo = (ExternalDataObject) tableDef;
				// A missing database name falls back to BEAM_NAMESPACE. A missing catalog or
				// schema becomes empty, which below means that level is skipped.
				String databaseDef = value(exDo.getDatabase(), BEAM_NAMESPACE);
				String catalogDef = value(exDo.getCatalog(), "");
				String schemaDef = value(exDo.getSchema(), "");
				// The database is only checked, never created. If neither original nor adds has
				// one with this name, the write fails with IllegalStateException after the table
				// was already added to adds.
				buildDatabaseIfNecessary(databaseDef, adds, original);
				if (!"".equals(catalogDef)) {
					buildCatalogIfNecessary(catalogDef,
							BiPath.joinPath(databaseDef), adds, original);
				}

				if (!"".equals(schemaDef)) {
					// The schema's parent path joins the database and catalog, whereas the
					// catalog's parent is the database alone.
					buildSchemaIfNecessary(schemaDef,
							BiPath.joinPath(databaseDef, catalogDef), adds,
							original);
				}

			}

			// Columns get the same alias flag, so an alias table receives its own copy of every
			// column.
			for (BeamDataObject.IColumn columnDef : tableDef.getColumns()) {
				new ColAddToPhysical.Impl(columnDef, aliasTable).write(adds,
						dels, original);
			}
		}

		private void buildCatalogIfNecessary(String name, String pname,
				ObjectListT adds, ObjectListT original) {
			String qname = BiPath.calQualifiedName(pname, name);
			// Searching adds as well as original keeps a later table in the same catalog, written
			// to the same adds, from adding the catalog a second time.
			if (BiObjectUtils.findByQname(qname,
					original.getPhysicalCatalog()) == null
					&& BiObjectUtils.findByQname(qname,
							adds.getPhysicalCatalog()) == null) {
				PhysicalCatalogT physicalCatalog = biObjectFactory.createPhysicalCatalogT();
				adds.getPhysicalCatalog().add(physicalCatalog);
				physicalCatalog.setName(name);
				physicalCatalog.setParentName(pname);
			}
		}

		private void buildDatabaseIfNecessary(String name, ObjectListT adds,
				ObjectListT original) {
			// Databases are matched by plain name, while catalogs and schemas are matched by
			// qualified name.
			if (BiObjectUtils.findByName(name, original.getDatabase()) == null
					&& BiObjectUtils.findByName(name, adds.getDatabase()) == null) {
				throw new IllegalStateException(
						"Physical Database not found in BI schema: " + name);
			}
		}

		private void buildSchemaIfNecessary(String name, String pname,
				ObjectListT adds, ObjectListT original) {
			String qname = BiPath.calQualifiedName(pname, name);

			if (BiObjectUtils.findByQname(qname, original.getSchema()) == null
					&& BiObjectUtils
							.findByQname(qname, adds.getSchema()) == null) {
				SchemaT physicalSchema = biObjectFactory.createSchemaT();
				adds.getSchema().add(physicalSchema);
				physicalSchema.setName(name);
				physicalSchema.setParentName(pname);
			}

		}

		
	}

	private static SchemaGenerator create(PhysicalDataObject table) {
		Impl plain = new Impl(table, false);
		if (!AbstractPhysicalGenerator.hasAlais(table)) {
			return plain;
		} else {
			return new CompositeSchemaGenerator(plain, new Impl(table, true));
		}
	}

	/**
	 * Returns given unless it is null; an empty string is kept as it is.
	 */
	private static String value(String given, String fallback) {
		return given != null ? given : fallback;
	}

	public DoAddToPhysical(PhysicalDataObject tableDef) {
		super(create(tableDef));
	}
}
