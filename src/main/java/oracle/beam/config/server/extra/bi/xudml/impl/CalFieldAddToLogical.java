/*
 * Turns a calculated field into a logical column whose expression is rendered from the field's
 * parsed definition. write adds one logical column named after the field, under the logical path
 * of the field's data object. The public static sql method does the lookup and rendering and can
 * be called on its own.
 */
package oracle.beam.config.server.extra.bi.xudml.impl;

import java.util.Map;

import oracle.beam.common.dse.QueryBuilder;
import oracle.beam.common.modifier.RPDCalculatedRecordFieldInfo;
import oracle.beam.config.model.dataobject.calculated.CalculatedField;
import oracle.beam.config.server.extra.bi.xudml.BaseSchemaGenerator;
import oracle.biee.server.schema.LogicalColumnT;
import oracle.biee.server.schema.ObjectListT;
import oracle.biee.server.schema.RefObjectListT;

public class CalFieldAddToLogical extends BaseSchemaGenerator {

	private CalculatedField obj;

	public CalFieldAddToLogical(CalculatedField obj) {
		this.obj = obj;
	}

	@Override
	public void write(ObjectListT adds, RefObjectListT dels, ObjectListT original) {

		LogicalColumnT col = biObjectFactory.createLogicalColumnT();
		adds.getLogicalColumn().add(col);

		col.setName(obj.getName());
		col.setParentName(logicalPather.path(obj.getDataObject()));


		col.setExpr(sql(obj));

	}

	/**
	 * Looks the field up by name in the map built from its data object's calculated fields. No
	 * entry means the field could not be parsed, so a RuntimeException naming dataObject.field is
	 * thrown.
	 */
	private static RPDCalculatedRecordFieldInfo transform(CalculatedField field) {
		Map<String, RPDCalculatedRecordFieldInfo> cfields = CalculatedField
				.getRPDCalculatedFieldInfo(field.getDataObject());
		
		RPDCalculatedRecordFieldInfo info = cfields.get(field.getName());
		if (info == null) {
			throw new RuntimeException("Cannot parse CalculatedField: "
					+ field.getDataObject().getName() + "." + field.getName());
		} else {
			return info;
		}
	}

	private static String sql(RPDCalculatedRecordFieldInfo info) {
		// Renders with the logical-layer QueryBuilder. Any exception from appendExpression is
		// rethrown unchecked, so no partial text is returned.
		QueryBuilder builder = new oracle.beam.common.dse.logical.QueryBuilder();
		StringBuilder sb = new StringBuilder();
		try {
			builder.appendExpression(sb, info.getExpression());
		} catch (Exception e) {
			throw new RuntimeException(e);
		} 

		return sb.toString();
	}
	
	public static String sql(CalculatedField field){
		return sql(transform(field));
	}

}
