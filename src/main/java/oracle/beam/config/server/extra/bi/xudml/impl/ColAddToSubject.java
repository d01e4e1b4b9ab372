/*
 * Publishes data object columns into one or more presentation subjects. For each subject a
 * presentation pather is built, and each column gets a presentation column under it that
 * references a logical column. So 2 subjects and 3 columns yield 6 additions; nothing is deleted
 * and duplicates are not filtered. The shorter constructors only wrap single values in lists.
 */
package oracle.beam.config.server.extra.bi.xudml.impl;

import java.util.Arrays;
import java.util.Collection;

import oracle.beam.config.model.dataobject.BeamDataObject;
import oracle.beam.config.model.dataobject.LogicalDataObject;
import oracle.beam.config.server.extra.bi.xudml.BaseSchemaGenerator;
import oracle.biee.server.schema.ObjectListT;
import oracle.biee.server.schema.PresentationColumnT;
import oracle.biee.server.schema.RefObjectListT;

public class ColAddToSubject extends BaseSchemaGenerator {

	private Collection<? extends BeamDataObject.IColumn> columns;
	private Collection<String> subjects;

	public ColAddToSubject(Collection<? extends BeamDataObject.IColumn> columns,
			Collection<String> subjects) {
		this.columns = columns;
		this.subjects = subjects;
	}

	public ColAddToSubject(
			Collection<? extends BeamDataObject.IColumn> columns, String subject) {
		this(columns, Arrays.asList(subject));
	}

	public ColAddToSubject(BeamDataObject.IColumn column, Collection<String> subjects) {
		this(Arrays.asList(column), subjects);
	}

	public ColAddToSubject(BeamDataObject.IColumn column, String subject) {
		this(Arrays.asList(column), Arrays.asList(subject));
	}

	@Override
	public void write(ObjectListT adds, RefObjectListT dels,
			ObjectListT original) {
		for (String subject : subjects) {
			Pather pather = Pather.forPresentation(subject);

			for (BeamDataObject.IColumn colDef : columns) {
				// A LogicalDataObject.LogicalColumn is unwrapped to the column it holds, so the
				// reference points at that column's logical path, while the name and parent still
				// come from the wrapper.
				BeamDataObject.IColumn trueColumn =  colDef instanceof LogicalDataObject.LogicalColumn ? ((LogicalDataObject.LogicalColumn)colDef).getColumn() : colDef;
				PresentationColumnT presentationColumn = biObjectFactory.createPresentationColumnT();
				adds.getPresentationColumn().add(presentationColumn);
				presentationColumn.setName(colDef.getName());
				presentationColumn.setParentName(pather.parent(colDef));
				presentationColumn.setRefLogicalColumn(createRef(logicalPather
						.path(trueColumn)));

			}

		}
	}

}
