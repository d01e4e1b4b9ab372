/*
 * Turns a query filter tree on a data object into a BI SQL-like condition string. calFilter walks
 * the entries of one filter, resolves each column on the data object, formats one comparison with
 * filter_sqlexpr, then recurses into branches and joins all non-empty parts with the connective of
 * the filter's type. sqlvalue renders values by data type, and column paths come from the given
 * Pather. In physical mode a logical column is swapped for its underlying column, whose data
 * object carries its alias name only while that expression is built.
 */
package oracle.beam.config.server.extra.bi.xudml.impl;

import java.lang.reflect.Array;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import oracle.beam.common.expressions.ComparisonOperator;
import oracle.beam.config.model.dataobject.BeamDataObject;
import oracle.beam.config.model.dataobject.DataType;
import oracle.beam.config.model.dataobject.LogicalDataObject;
import oracle.beam.config.model.query.Filter;
import oracle.beam.config.model.query.FilterEntry;
import oracle.beam.config.model.query.FilterType;
import oracle.beam.config.util.New;

@SuppressWarnings("unchecked")
class BiFilterBuilder {

	public static String genSql(BeamDataObject dataObject, Filter filter, Pather pather, boolean physical) {
		return calFilter(dataObject, filter, pather, physical);
	}
	
	/**
	 * Iterables and arrays give one rendered value per element, and anything else a one-element
	 * list, so an empty collection or array gives an empty list.
	 */
	private static List<String> asList(Object vs, DataType dataType) {
		List<String> ret = New.arrayList();
		if (vs instanceof Iterable) {
			for (Object v : (Iterable) vs) {
				ret.add(sqlvalue(v, dataType));
			}
		} else if (vs.getClass().isArray()) {
			int imax = Array.getLength(vs);
			for (int i = 0; i < imax; ++i) {
				ret.add(sqlvalue(Array.get(vs, i), dataType));
			}
		}
		else {
			ret.add(sqlvalue(vs, dataType));
		}
		return ret;
	}

	/**
	 * The VARCHAR check comes first, so any value in a VARCHAR column, a Date included, is
	 * rendered as quoted text. Outside VARCHAR, a Date becomes To_DateTime with a 24-hour pattern,
	 * a column becomes its name, and anything else becomes String.valueOf.
	 */
	private static String sqlvalue(Object v, DataType dataType) {
		if (dataType == DataType.VARCHAR) {
			// Concatenation turns a null value into the text null, which is then quoted like any
			// other string.
			String sv = v + "";
			if (! isQuotedLiteral(sv)) {
				// Embedded quotes are doubled; e.g. it's becomes 'it''s'.
				sv = "'" + sv.replaceAll("'", "''") + "'";
			}
			return sv;
		}
		if (v instanceof Date) {
			return "To_DateTime('" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format((Date) v) + "', 'yyyy-mm-dd hh:mi:ss')"; 
		}
		if (v instanceof BeamDataObject.IColumn) {
			return ((BeamDataObject.IColumn) v).getName();
		}
		return String.valueOf(v);
	}

	/**
	 * True only when sv starts and ends with a quote and every inner quote is doubled. E.g.
	 * 'it''s' is kept as it is, while 'a'b' is not a literal and is quoted again with its quotes
	 * doubled. A single quote character alone is too short to count.
	 */
	private static boolean isQuotedLiteral(String sv) {
		if (sv.length() < 2 || ! sv.startsWith("'") || ! sv.endsWith("'")) {
			return false;
		}
		return sv.substring(1, sv.length() - 1).replace("''", "").indexOf('\'') < 0;
	}

	private static String calFilter(BeamDataObject dataObject, Filter filter, Pather pather, boolean physical) {
		List<String> cookies = New.arrayList();
		
		for (FilterEntry entry : filter.getEntries()) {
			
			String columnName = entry.getColumn();

			BeamDataObject.IColumn column = dataObject.getColumns().findByName(columnName);
			
			// doName stays null unless a rename happens, so the finally block restores only what
			// was changed.
			String doName = null;
			if (physical && dataObject instanceof LogicalDataObject) {
				// temporarily rename the underlying data object to its alias, restored below
				column = ((LogicalDataObject.LogicalColumn) column).getColumn();
				doName = column.getDataObject().getName();
				// The alias name shows up in pather.path(column) inside filter_sqlexpr. The
				// finally block puts the old name back even when that call throws, because the
				// data object is shared model state.
				column.getDataObject().setName(pather.aliasName(dataObject, column.getDataObject()));
			}
			
			Object value = entry.getValue();
			
			String cookie;
			try {
				cookie = filter_sqlexpr(column, value,
						entry.getOperator(),
						pather,
						column.getDataType());
			} finally {
				if (doName != null) {
					column.getDataObject().setName(doName);
				}
			}
			
			cookies.add(cookie);
		}
		
		// Each branch is rendered recursively with the same data object and mode, and counts as
		// one part.
		for (Filter f : filter.getBranches()) {
			cookies.add(calFilter(dataObject, f, pather, physical));
		}
		// an empty value list or an empty branch gives no condition
		cookies.removeAll(Arrays.asList("", null));
		
		// A filter with no entries and no branches, or whose parts are all empty, yields null,
		// which a parent then drops as an empty branch.
		if (cookies.isEmpty()) {
			return null;
		}
		
		// Every part, the first included, gets the connective in front. The return below cuts the
		// text before the first space at or after index 2: ALL with parts a and b builds " and (a)
		// and (b)" and returns " (a) and (b)", and NOTANY returns " !(a) and !(b)", so the first
		// part keeps its negation.
		StringBuilder ret = new StringBuilder();
		for (String cookie : cookies) {
			FilterType type = filter.getType();
			if (type ==FilterType.ALL ) {
				ret.append(" and ");
			} else if (type ==FilterType.ANY ) {
				ret.append(" or ");
			} else if (type ==FilterType.NOTANY ) {
				ret.append(" and !");
			} else if (type ==FilterType.NOTALL ) {
				ret.append(" or !");
			}
			ret.append("(").append(cookie).append(")");
		}
		// drop the leading connective
		return ret.substring(ret.indexOf(" ", 2)); 
	}
	
	/**
	 * <column column.dataType/> op value
	 * <br>
	 * e.g.
	 * <br>
	 * "Product"."P2_Product_Key" = '11'
	 * <br>
	 * "Product"."P2_Product_Key" like '%Kettle%'
	 * 
	 * @return the condition expression, or an empty string for an empty value list
	 */
	private static String filter_sqlexpr(BeamDataObject.IColumn column, Object v,
			ComparisonOperator op,
			Pather pather,
			DataType dataType) {
		
		// For INLIST and NILIST an empty value list returns "", which calFilter drops as no
		// condition.
		boolean islist = op == ComparisonOperator.INLIST
				|| op == ComparisonOperator.NILIST;
		if (islist) {
			List<String> vs = asList(v, dataType);
			if (vs.isEmpty()){
				return "";
			}
			
			// E.g. INLIST with values 1 and 2 gives path in(1, 2): the separator after the last
			// value is deleted, and no space precedes the parenthesis.
			StringBuilder buf = new StringBuilder(pather.path(column));
			String sep = ", ";
			buf.append(" ").append(getOp(op)).append("(");
			
			for (String s : vs) {
				buf.append(s).append(sep);
			}
			buf.delete(buf.length() - sep.length(), buf.length());
			buf.append(")");
			return buf.toString();
		}
		
		switch (op) {
		case NULL:
			return pather.path(column) + " " + getOp(op);
		case NOTNULL:
			// NOTNULL is written as not( path is null) rather than with the "not isnull" text; for
			// both null tests the value is ignored.
			return "not( " + pather.path(column) + " " + getOp(ComparisonOperator.NULL) + ")";
		default:
			// Other operators take the value as rendered by sqlvalue; e.g. EQ on a VARCHAR column
			// with 11 gives path = '11'.
			return pather.path(column) + " " + getOp(op) + " " + sqlvalue(v, dataType);
		}
	}

	/**
	 * An operator missing from the list throws, and filter_sqlexpr's default branch reaches it
	 * too.
	 */
	private static String getOp(ComparisonOperator op) {
		switch (op) {
		case NULL: return "is null";
		case NOTNULL: return "not isnull";
		case EQ: return "=";
		case GE: return ">=";
		case GT: return ">";
		case LE: return "<=";
		case LIKE: return "like";
		case LT: return "<";
		case NE: return "<>";
		case INLIST: return "in";
		case NILIST: return "not in";
		case NOTLIKE: return "not like";
		default: throw new IllegalArgumentException("Operation not support in bi query: " + op);
		}
	}

}
