/*
 * Builds a logical table from a data object: the table, a Sources folder, and one active logical
 * table source under it. Then, for each column, it adds a logical column and a column mapping from
 * the source to that column, and finally a logical column for each calculated field via
 * CalFieldAddToLogical. Subclasses decide how the source is filled in and what physical expression
 * each column maps to. Objects are linked by qualified names, so the table must be named and
 * parented before anything derives a path from it.
 */
package oracle.beam.config.server.extra.bi.xudml.impl;

import oracle.beam.config.model.dataobject.BeamDataObject;
import oracle.beam.config.model.dataobject.calculated.CalculatedField;
import oracle.beam.config.server.extra.bi.xudml.BaseSchemaGenerator;
import oracle.biee.server.schema.ColumnMappingT;
import oracle.biee.server.schema.LogicalColumnT;
import oracle.biee.server.schema.LogicalTableSourceT;
import oracle.biee.server.schema.LogicalTableT;
import oracle.biee.server.schema.ObjectListT;
import oracle.biee.server.schema.ObjectT;
import oracle.biee.server.schema.RefObjectListT;

public abstract class DoAddToLogical <T extends BeamDataObject> extends BaseSchemaGenerator {
	
	private T tableDef;

	public DoAddToLogical(T tableDef) {
		this.tableDef = tableDef;
	}

	@Override
	public void write(ObjectListT adds, RefObjectListT dels,
			ObjectListT original) {
		// Order matters: the folder and source take their parent name from the table's qualified
		// name, and every column mapping below needs the source path.
		LogicalTableT logicalTable = createLogicalTable(adds);
		createLogicalSourceFolder(adds, logicalTable);
		LogicalTableSourceT logicalTableSource = createLogicalTableSource(adds, logicalTable);
		buildTableSources(logicalTableSource);
		String tableLogicalPath = calQualifiedName(logicalTable);
		String logicalTableSourcePath = calQualifiedName(logicalTableSource);

		for (BeamDataObject.IColumn columnDef : tableDef.getColumns()) {
			LogicalColumnT logicalColumn = biObjectFactory.createLogicalColumnT();
			adds.getLogicalColumn().add(logicalColumn);
			logicalColumn.setName(columnDef.getName());
			logicalColumn.setParentName(tableLogicalPath);
			// Each logical column is also listed in the table's Columns container, besides being
			// added to adds.
			useColumn(logicalTable, logicalColumn);
			ColumnMappingT mapping = biObjectFactory.createColumnMappingT();
			adds.getColumnMapping().add(mapping);
			mapping.setRefLogicalTableSource(createRef(logicalTableSourcePath));

			// The mapping's expression comes from the subclass, while its logical column side is
			// the column's logical path, so the mapping links the two layers.
			mapping.setExpr(getPath(columnDef));

			ColumnMappingT.LogicalColumn columnMappingLogicalColumn = biObjectFactory.createColumnMappingTLogicalColumn();
			mapping.setLogicalColumn(columnMappingLogicalColumn);
			columnMappingLogicalColumn
					.setExpr(logicalPather.path(columnDef));

		}
		
		// Calculated fields go into the same adds list. One that cannot be parsed makes the whole
		// write throw after the plain columns were already added.
		for(CalculatedField field:tableDef.getCalculatedFields())	{
			new CalFieldAddToLogical(field).write(adds, dels, original);
		}
		
	}
	
	protected abstract void buildTableSources(LogicalTableSourceT tableSource);
	
	protected abstract String getPath(BeamDataObject.IColumn columnDef);

	protected LogicalTableT createLogicalTable(ObjectListT adds) {
		LogicalTableT logicalTable = biObjectFactory.createLogicalTableT();
		adds.getLogicalTable().add(logicalTable);

		// set the path of the logical table
		logicalTable.setName(tableDef.getName());
		logicalTable.setParentName(logicalPather.parent(tableDef));
		logicalTable.setDescription(tableDef.getDescription());
		return logicalTable;
	}
	
	protected ObjectT createLogicalSourceFolder(ObjectListT adds,
			LogicalTableT logicalTable) {
		String tableLogicalPath = calQualifiedName(logicalTable);
		ObjectT logicalSourceFolder = biObjectFactory.createObjectT();
		adds.getLogicalSourceFolder().add(logicalSourceFolder);
		logicalSourceFolder.setName("Sources");
		logicalSourceFolder.setParentName(tableLogicalPath);
		return logicalSourceFolder;
	}

	protected LogicalTableSourceT createLogicalTableSource(ObjectListT adds,
			LogicalTableT logicalTable) {
		 LogicalTableSourceT logicalTableSource = biObjectFactory
				.createLogicalTableSourceT();
		adds.getLogicalTableSource().add(logicalTableSource);
		logicalTableSource.setParentName(calQualifiedName(logicalTable));
		logicalTableSource.setIsActive(true);
		logicalTableSource.setName(tableDef.getName());
		String logicalTableSourcePath = calQualifiedName(logicalTableSource);
		LogicalTableT.TableSources tableSources = biObjectFactory 
				.createLogicalTableTTableSources();
		// Sets a new TableSources holding only this source, replacing any the table already had.
		logicalTable.setTableSources(tableSources);
		tableSources.getRefLogicalTableSource().add(
				createRef(logicalTableSourcePath));
		return logicalTableSource;
	}

	
	protected T getTable() {
		return tableDef;
	}
	
	private void useColumn(LogicalTableT table, LogicalColumnT column){
		LogicalTableT.Columns columns = table.getColumns();
		// The Columns container is created on the first column and reused for the rest, so a table
		// with no columns keeps it null.
		if(columns == null) {
			table.setColumns(columns = biObjectFactory.createLogicalTableTColumns());
		}
		
		columns.getRefLogicalColumn().add(createRef(column));
	}

}
