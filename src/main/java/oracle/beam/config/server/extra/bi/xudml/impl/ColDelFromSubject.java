/*
 * Fills the delete list with one presentation column reference per subject and column pair, so 2
 * subjects and 3 columns give 6 references; adds and original are not touched. Constructors taking
 * a single subject or column wrap it in a one-element list.
 */
package oracle.beam.config.server.extra.bi.xudml.impl;

import java.util.Arrays;
import java.util.Collection;

import oracle.beam.config.model.dataobject.BeamDataObject;
import oracle.beam.config.server.extra.bi.xudml.BaseSchemaGenerator;
import oracle.biee.server.schema.ObjectListT;
import oracle.biee.server.schema.RefObjectListT;

/**
 * 
 * This class generates code to delete a logical column from a given
 * subject/presentation, this list is the list of
 * <ul>
 * <li>{@code ox:PresentationColumn}</li>
 * </ul>
 * 
 * 
 */
public class ColDelFromSubject extends BaseSchemaGenerator {

	private Collection<? extends BeamDataObject.IColumn> columns;
	private Collection<String> subjects;

	public ColDelFromSubject(Collection<? extends BeamDataObject.IColumn> columns,
			Collection<String> subjects) {
		this.columns = columns;
		this.subjects = subjects;
	}
	
	public ColDelFromSubject(Collection<? extends BeamDataObject.IColumn> columns,
			String subject) {
		this(columns, Arrays.asList(subject));
	}

	public ColDelFromSubject(BeamDataObject.IColumn column, Collection<String> subjects) {
		this(Arrays.asList(column), subjects);
	}
	
	public ColDelFromSubject(BeamDataObject.IColumn column, String subject) {
		this(Arrays.asList(column), Arrays.asList(subject));
	}

	@Override
	public void write(ObjectListT adds, RefObjectListT dels,
			ObjectListT original) {
		for (String subject : subjects) {
			Pather pather = Pather.forPresentation(subject);
			for (BeamDataObject.IColumn column : columns) {
				// The path is built from the column as given, with no unwrapping of a
				// LogicalDataObject.LogicalColumn. This matches ColAddToSubject, which also names
				// and parents presentation columns from the wrapper.
				dels.getRefPresentationColumn().add(createRef(pather.path(column)));
			}
		}
	}

}
