/*
 * Builds the additions that place one data object into a named subject area: a presentation table
 * plus one presentation column per source column. createBatch wraps one generator per object in a
 * composite, so a whole collection is written together. write only appends to adds. It links each
 * column into its table's column list and points the column at a logical column path.
 */
package oracle.beam.config.server.extra.bi.xudml.impl;

import java.util.Collection;

import oracle.beam.config.model.dataobject.BeamDataObject;
import oracle.beam.config.model.dataobject.LogicalDataObject;
import oracle.beam.config.server.extra.bi.xudml.BaseSchemaGenerator;
import oracle.beam.extra.bi.xudml.spi.SchemaGenerator;
import oracle.beam.extra.bi.xudml.spi.skeleton.CompositeSchemaGenerator;
import oracle.biee.server.schema.ObjectListT;
import oracle.biee.server.schema.PresentationColumnListT;
import oracle.biee.server.schema.PresentationColumnT;
import oracle.biee.server.schema.PresentationTableT;
import oracle.biee.server.schema.RefObjectListT;

public class DoAddToSubject extends BaseSchemaGenerator{

	/**
	 * Every object gets its own generator bound to the same subject, and an empty collection
	 * yields a composite with nothing appended.
	 */
	public static SchemaGenerator createBatch(Collection<? extends BeamDataObject> objs, String subject) {
		CompositeSchemaGenerator ret = new CompositeSchemaGenerator();
		for (BeamDataObject tableDef : objs) {
			ret.append(new DoAddToSubject(tableDef, subject));
		}
		return ret;
	}

	private BeamDataObject tableDef;
	private String subject;
	
	public DoAddToSubject(BeamDataObject tableDef, String subject) {
		this.tableDef = tableDef;
		this.subject = subject;
	}

	@Override
	public void write(ObjectListT adds, RefObjectListT dels, ObjectListT original) {
		Pather pather = Pather.forPresentation(subject);
		// Columns of a LogicalDataObject are cast to LogicalColumn below, so this flag chooses
		// whether the reference goes through the wrapped column.
		final boolean isComposite =  tableDef instanceof LogicalDataObject;
		
		PresentationTableT presentationTable = biObjectFactory.createPresentationTableT();
		adds.getPresentationTable().add(presentationTable);
		
		presentationTable.setIsDefaultReadable(false);
		presentationTable.setName(tableDef.getName());
		presentationTable.setParentName(pather.parent(tableDef));
		
		// Computed once, after the name and parent are set, and reused as the parent name of every
		// column.
		final String tablePresentationPath = calQualifiedName(presentationTable);
		
		for (BeamDataObject.IColumn columnDef: tableDef.getColumns()) {
			PresentationColumnT presentationColumn = biObjectFactory.createPresentationColumnT();
			adds.getPresentationColumn().add(presentationColumn);
			
			presentationColumn.setName(columnDef.getName());
			presentationColumn.setOverrideLogicalName(true);
			
			presentationColumn.setParentName(tablePresentationPath);
			useColumn(presentationTable, presentationColumn);
			
			// 复合表的列要指向其真正的列
			BeamDataObject.IColumn trueColumn = isComposite ? ((LogicalDataObject.LogicalColumn) columnDef).getColumn() : columnDef;
			
			// The path comes from the underlying column, so a composite table's presentation
			// column references the column it wraps, not its own.
			presentationColumn.setRefLogicalColumn(createRef(logicalPather.path(trueColumn)));
		}
	}
	
	// 将pc加入到pt的columns里面去
	private void useColumn(PresentationTableT table, PresentationColumnT column){
		PresentationColumnListT cs = table.getColumns();
		// The list is created on the first column, and later columns reuse it.
		if (cs == null) {
			table.setColumns(cs=biObjectFactory.createPresentationColumnListT());
		}
		cs.getRefPresentationColumn().add(createRef(column));
	}

}
