/*
 * Infers a column's type from sample text values. getDataType classifies one value, and
 * setColumnDataType counts the classes over all values, picks a field type and family, then sets
 * size, scale, nullability and the name. The name and display name follow the chosen field type,
 * and equalsTo compares types by that name. typeFamily stays null until setColumnDataType runs.
 */
package MITI.bridges.file.common.metadata.objects;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Data type class that retrieved from file heuristics.
 */
public class ColumnDataType {

	public enum TypeFamily {
		TEXT,
		NUMERIC,
		DATE,
		BOOLEAN
	}

	public enum FieldType {

		OBJECT_ID,
		FLOAT,
		DOUBLE,
		LONG,
		DATE,
		STRING,
		BOOLEAN,
		SYMBOL,
		EMBEDDED_DOCUMENT,
		REFERENCED_DOCUMENT,
		TIMESTAMP,
		ARRAY,
		NULL,

		/*retriving from file*/
		INT,
		INT32,
		INT64,
		INTEGER,
		UNDEFINED;

		/**
		 * Looks up a constant by name ignoring case; an unknown name falls back to STRING rather
		 * than failing.
		 */
		public static FieldType getFieldType(String typeName) {
			for (FieldType ft : FieldType.values()) {
				if (ft.toString().toLowerCase().equals(typeName.toLowerCase())) {
					return ft;
				}
			}
			return FieldType.STRING;
		}
	}

	private String name = null;
	private String displayName = null;
	private int size = 0;
	private int scale = 0;
	private FieldType fieldType;
	private TypeFamily typeFamily;
	private boolean nullable;
	private List<SimpleDateFormat> dateFormats = new LinkedList<SimpleDateFormat>();

	public ColumnDataType(String name, String displayName, FieldType fieldType) {
		this.name = name;
		this.displayName = displayName;
		this.fieldType = fieldType;

		init();
	}

	public ColumnDataType(FieldType fieldType) {
		this.name = fieldType.name();
		this.displayName = fieldType.name();
		this.fieldType = fieldType;

		init();
	}

	/**
	 * Each instance builds its own list of formats, which isDate tries in turn.
	 */
	private void init() {
		dateFormats.add(new SimpleDateFormat("dd/MM/yyyy"));
		dateFormats.add(new SimpleDateFormat("dd-MM-yyyy HH:mm:ss"));
		dateFormats.add(new SimpleDateFormat("dd-MMM-yyyy"));
		dateFormats.add(new SimpleDateFormat("dd-MM-yyyy"));
		dateFormats.add(new SimpleDateFormat("MM dd, yyyy"));
		dateFormats.add(new SimpleDateFormat("E, MMM dd yyyy"));
		dateFormats.add(new SimpleDateFormat("E, MMM dd yyyy HH:mm:ss"));
		dateFormats.add(new SimpleDateFormat("MM/dd/yyyy"));
	}

	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return displayName;
	}

	public int getSize() {
		return size;
	}

	public int getScale() {
		return scale;
	}

	public void setScale(int scale) {
		this.scale = scale;
	}

	public boolean isNullable() {
		return nullable;
	}

	public void setNullable(boolean nullable) {
		this.nullable = nullable;
	}

	public boolean equalsTo(ColumnDataType type) {
		return name.equals(type.getName());
	}

	public FieldType getFieldType() {
		return fieldType;
	}

	public TypeFamily getTypeFamily() {
		return typeFamily;
	}

	public void setSize(int size) {
		this.size = size;
	}

	/**
	 * Order matters: integer is tested before double and date, so "2020" and "12.0" count as
	 * INTEGER, and "3.5" counts as DOUBLE before any date pattern is tried. Empty input means
	 * UNDEFINED.
	 */
	public FieldType getDataType(String value) {
		if (value.isEmpty()) {
			return FieldType.UNDEFINED;
		}
		if (isInteger(value)) {
			return FieldType.INTEGER;
		}
		if (isDouble(value)) {
			return FieldType.DOUBLE;
		}
		if (isDate(value)) {
			return FieldType.DATE;
		}
		if (isBoolean(value)) {
			return FieldType.BOOLEAN;
		}
		return FieldType.STRING;
	}

	private boolean isBoolean(String value) {
		return (value.equalsIgnoreCase("true")
				|| value.equalsIgnoreCase("false")
				|| value.equalsIgnoreCase("yes") || value.equalsIgnoreCase("no"));
	}

	private boolean isInteger(String value) {
		// A trailing ".0" still counts as an integer, so "-7.0" is INTEGER.
		return (value.matches("[+-]?\\d+")
				|| value.matches("[+-]?\\d+\\.0"));
	}

	private boolean isDate(String value) {

		// Values shaped as three digits, two digits and four digits joined by hyphens are never
		// taken as dates.
		boolean pattern = Pattern.compile("^\\d\\d\\d-\\d\\d-\\d\\d\\d\\d$").matcher(value).find();

		if (pattern) {
			return false;
		}

		for (int i = 0; i < dateFormats.size(); i++) {
			SimpleDateFormat sdf = dateFormats.get(i);
			try {
				// parse reads from the start of the string and may leave trailing text unread, and
				// the formats are lenient by default, so loose inputs can count as dates.
				sdf.parse(value);
				return true;
			} catch (ParseException e) {
				// not this format, try the next one
			}
		}
		return false;
	}

	private boolean isDouble(String value) {
		try {

			// Commas are dropped only when a dot is also present, so "1,234.5" parses but "1,5"
			// does not.
			if (value.contains(".") && value.contains(",")) {
				value = value.replace(",", "");
			}
			Double.parseDouble(value);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	public boolean areAllFieldsStrings(List<FieldType> fieldTypes) {
		for (FieldType field : fieldTypes) {
			if (field != FieldType.STRING) {
				return false;
			}
		}
		return true;
	}

	boolean areAllColumnValuesEmpty(List<String> dates) {
		for (String date : dates) {
			if (!date.isEmpty()) {
				return false;
			}
		}
		return true;
	}

	boolean hasAtLeastOneEmptyValue(List<String> dates) {
		for (String date : dates) {
			if (date.isEmpty()) {
				return true;
			}
		}
		return false;
	}

	private int getMaxLength(List<String> values) {
		int temp = 0;

		for (String value : values) {
			if (value.length() > temp) {
				temp = value.length();
			}
		}

		return temp;
	}

	/**
	 * Size is the longest raw length. Scale counts from the dot to the exponent or to the end, the
	 * dot included: "12.345" gives 4 and "1.25e3" gives 3.
	 */
	private void setSizeScaleForFloat(List<String> values) {
		int size = 0;
		int scale = 0;

		for (String value : values) {
			if (value.length() > size) {
				size = value.length();
			}
			int dotPlace = value.indexOf(".");
			int scaletemp = 0;
			if (dotPlace >= 0) {
				Matcher m = Pattern.compile("[eE]").matcher(value);
				if (m.find()) {
					int ePlace = m.start();
					if ((dotPlace >= 0) && (ePlace > 0)) {
						scaletemp = ePlace - dotPlace;
					}
				} else {
					scaletemp = value.length() - dotPlace;
				}
			}
			if (scaletemp > scale) {
				scale = scaletemp;
			}
		}
		setSize(size);
		setScale(scale);
	}

	/**
	 * A type is a fluke when fewer than 1% of the values have it: 1 of 200 is 0.5% and so a fluke,
	 * while 2 of 200 is exactly 1% and is not. With no values the ratio is NaN, which never counts
	 * as a fluke.
	 */
	private boolean isFluke(int typeCount, int numValues) {
		double ratio = (typeCount / (double) numValues) * 100;
		return (ratio < 1.0);
	}

	public void setColumnDataType(List<String> values, boolean isString) {
		int doubleCount = 0, integerCount = 0, dateCount = 0, stringCount = 0,
				booleanCount = 0, unknownCount = 0;

		int numValues = (values).size();

		for (int i = 0; i < values.size(); i++) {

			//getDatatype for each value
			fieldType = getDataType(values.get(i).trim());

			//categorise value
			switch (fieldType) {
			case UNDEFINED:
				unknownCount = unknownCount + 1;
				break;
			case INTEGER:
				integerCount = integerCount + 1;
				break;
			case DOUBLE:
				doubleCount = doubleCount + 1;
				break;
			case DATE:
				dateCount = dateCount + 1;
				break;
			case BOOLEAN:
				booleanCount = booleanCount + 1;
				break;
			case STRING:
				stringCount = stringCount + 1;
				break;
			default:
				break;
			}
		}

		// Each later check overwrites an earlier one, so ties go to the later type: 3 integers and
		// 3 doubles end as DOUBLE.
		if ((integerCount >= doubleCount) && (integerCount >= dateCount) && (integerCount >= booleanCount)) {
			this.fieldType = FieldType.INTEGER;
			this.typeFamily = TypeFamily.NUMERIC;
		}

		if ((doubleCount >= integerCount) && (doubleCount >= dateCount) && (doubleCount >= booleanCount)) {
			this.fieldType = FieldType.DOUBLE;
			this.typeFamily = TypeFamily.NUMERIC;
		}
		// An INTEGER winner still becomes DOUBLE when doubles reach 1%: 95 integers and 5 doubles
		// out of 100 give DOUBLE.
		if (this.fieldType == FieldType.INTEGER) {
			if (!isFluke(doubleCount, numValues)) {
				this.fieldType = FieldType.DOUBLE;
				this.typeFamily = TypeFamily.NUMERIC;
			}
		}

		if ((dateCount >= doubleCount) && (dateCount >= integerCount) && (dateCount >= booleanCount)) {
			this.fieldType = FieldType.DATE;
			this.typeFamily = TypeFamily.DATE;
		}
		// In the same way, numeric winners yield to DATE here, and below, numeric or date winners
		// yield to BOOLEAN whenever that minority reaches 1%.
		if ((this.fieldType == FieldType.INTEGER) || (this.fieldType == FieldType.DOUBLE)) {
			if (!isFluke(dateCount, numValues)) {
				this.fieldType = FieldType.DATE;
				this.typeFamily = TypeFamily.DATE;
			}
		}

		if ((booleanCount >= doubleCount) && (booleanCount >= integerCount) && (booleanCount >= dateCount)) {
			this.fieldType = FieldType.BOOLEAN;
			this.typeFamily = TypeFamily.BOOLEAN;
		}
		if ((this.fieldType == FieldType.INTEGER) || (this.fieldType == FieldType.DOUBLE) || (this.fieldType == FieldType.DATE)) {
			if (!isFluke(booleanCount, numValues)) {
				this.fieldType = FieldType.BOOLEAN;
				this.typeFamily = TypeFamily.BOOLEAN;
			}
		}

		// This reads as (isString and stringCount > 0) or strings reaching 1%, so even with
		// isString false, 2 strings in 100 values force STRING.
		if ((isString) && (stringCount > 0) || (!isFluke(stringCount, numValues))) {
			this.fieldType = FieldType.STRING;
			this.typeFamily = TypeFamily.TEXT;
		}

		// All-empty input, an empty list included, ends as UNDEFINED and leaves size and scale
		// unchanged.
		if ((unknownCount == numValues)) {
			this.fieldType = FieldType.UNDEFINED;
			this.typeFamily = TypeFamily.TEXT;
		}

		// Sizes come from the untrimmed values, while the classification above used trimmed ones.
		switch (fieldType) {
		case INTEGER:
			setSize(getMaxLength(values));
			setScale(0);
			break;
		case DOUBLE:
			setSizeScaleForFloat(values);
			break;
		case DATE:
			setSize(getMaxLength(values));
			setScale(0);
			break;
		case BOOLEAN:
			setSize(1);
			setScale(0);
			break;
		case STRING:
			setSize(getMaxLength(values));
			setScale(0);
			break;
		default:
			break;
		}

		// Nullable when any value is empty after trimming.
		this.setNullable(unknownCount != 0);
		this.name = fieldType.name();
		this.displayName = fieldType.name();
	}
}
