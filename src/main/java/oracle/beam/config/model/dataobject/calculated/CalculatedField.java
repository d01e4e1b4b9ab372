package oracle.beam.config.model.dataobject.calculated;

import java.util.List;
import java.util.Map;

import oracle.beam.common.modifier.RPDCalculatedRecordFieldInfo;
import oracle.beam.config.model.dataobject.BeamDataObject;
import oracle.beam.config.model.dataobject.DataType;
import oracle.beam.config.util.New;

/**
 * A field of a data object computed by a formula over the object's column names, such as
 * PRICE * QTY or UPPER(PRODUCT).
 */
public class CalculatedField implements BeamDataObject.IColumn {

    private BeamDataObject dataObject;
    private String name;
    private DataType dataType;
    private String formula;

    public CalculatedField(BeamDataObject dataObject, String name, DataType dataType, String formula) {
        this.dataObject = dataObject;
        this.name = name;
        this.dataType = dataType;
        this.formula = formula;
    }

    /**
     * @return field name to parsed formula, for each field of the object whose formula parses
     */
    public static Map<String, RPDCalculatedRecordFieldInfo> getRPDCalculatedFieldInfo(BeamDataObject dataObject) {
        Map<String, RPDCalculatedRecordFieldInfo> ret = New.hashMap();
        for (CalculatedField field : dataObject.getCalculatedFields()) {
            List<Object> expression = parse(dataObject, field.formula);
            if (expression != null) {
                ret.put(field.name, new RPDCalculatedRecordFieldInfo(expression));
            }
        }
        return ret;
    }

    /**
     * True when both objects have calculated fields of the same names, types and formulas.
     */
    public static boolean isCalculatedFieldSame(BeamDataObject obj1, BeamDataObject obj2) {
        if (obj1.getCalculatedFields().size() != obj2.getCalculatedFields().size()) {
            return false;
        }
        for (CalculatedField field1 : obj1.getCalculatedFields()) {
            CalculatedField field2 = obj2.getCalculatedFields().findByName(field1.name);
            if (field2 == null || field1.dataType != field2.dataType || !field1.formula.equals(field2.formula)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Splits the formula into names, numbers, 'quoted strings' and single other characters. A name
     * followed by '(' is a function and stays text; any other name becomes the object's column of
     * that name.
     *
     * @return text items and column items, or null when a name is no column of the object
     */
    private static List<Object> parse(BeamDataObject dataObject, String formula) {
        List<Object> ret = New.arrayList();
        int i = 0;
        while (i < formula.length()) {
            char c = formula.charAt(i);
            int end = i + 1;
            if (Character.isLetter(c) || c == '_') {
                while (end < formula.length() && (Character.isLetterOrDigit(formula.charAt(end)) || formula.charAt(end) == '_')) {
                    end++;
                }
                String name = formula.substring(i, end);
                int next = end;
                while (next < formula.length() && Character.isWhitespace(formula.charAt(next))) {
                    next++;
                }
                if (next < formula.length() && formula.charAt(next) == '(') {
                    ret.add(name);
                } else {
                    BeamDataObject.IColumn column = dataObject.getColumns().findByName(name);
                    if (column == null) {
                        return null;
                    }
                    ret.add(column);
                }
            } else {
                if (Character.isDigit(c)) {
                    while (end < formula.length() && (Character.isDigit(formula.charAt(end)) || formula.charAt(end) == '.')) {
                        end++;
                    }
                } else if (c == '\'') {
                    // a doubled quote inside the string stands for one quote
                    while (end < formula.length() && (formula.charAt(end) != '\'' || formula.startsWith("''", end))) {
                        end += formula.startsWith("''", end) ? 2 : 1;
                    }
                    end = Math.min(end + 1, formula.length());
                }
                ret.add(formula.substring(i, end));
            }
            i = end;
        }
        return ret;
    }

    /**
     * A field is known by its name within its data object.
     */
    @Override
    public String getId() {
        return name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public DataType getDataType() {
        return dataType;
    }

    @Override
    public BeamDataObject getDataObject() {
        return dataObject;
    }
}
