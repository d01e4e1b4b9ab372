/*
 * Removes data objects' presentation tables from one or more subject areas by adding a reference
 * to dels for each subject and table pair. The convenience constructors wrap a single table or
 * subject with Arrays.asList and pass on to the collection constructor.
 */
package oracle.beam.config.server.extra.bi.xudml.impl;

import java.util.Arrays;
import java.util.Collection;

import oracle.beam.config.model.dataobject.BeamDataObject;
import oracle.beam.config.server.extra.bi.xudml.BaseSchemaGenerator;
import oracle.biee.server.schema.ObjectListT;
import oracle.biee.server.schema.RefObjectListT;

/**
 * 本实现类用来删除Presentation Subject中的内容。
 */
public class DoDelFromSubject extends BaseSchemaGenerator{

	private Collection<? extends BeamDataObject> tables;
	private Collection<String> subjects;

	public DoDelFromSubject(BeamDataObject table, Collection<String> subjects) {
		this(Arrays.asList(table), subjects);
	}
	
	public DoDelFromSubject(BeamDataObject table, String subject) {
		this(Arrays.asList(table), Arrays.asList(subject));
	}
	
	public DoDelFromSubject(Collection<? extends BeamDataObject> tables, Collection<String> subjects) {
		this.tables = tables;
		this.subjects = subjects;
	}
	
	public DoDelFromSubject(Collection<? extends BeamDataObject> tables, String subject) {
		this(tables, Arrays.asList(subject));
	}

	@Override
	public void write(ObjectListT adds, RefObjectListT dels, ObjectListT original) {
		// Every pair is emitted: 2 subjects and 3 tables give 6 references, and an empty
		// collection on either side gives none.
		for (String subject : subjects) {
			Pather pather = Pather.forPresentation(subject);
			for (BeamDataObject tableDef : tables) {
				dels.getRefPresentationTable().add(createRef(pather.path(tableDef)));
			}
		}
	}

}
