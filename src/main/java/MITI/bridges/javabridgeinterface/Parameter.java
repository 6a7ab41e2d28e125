package MITI.bridges.javabridgeinterface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import MITI.messages.MIRModelBridge.BLIB;
import MITI.util.text.BridgeOptionLiteral;

/**
 * One parameter that a bridge declares (its name, type, default value, possible values...), with
 * the values saved and used before by the user.
 */
public class Parameter {

	/**
	 * The type of the value of a parameter.
	 */
	public enum Type {
		STRING, PASSWORD, NUMERIC, BOOLEAN, DATE, ENUMERATED, FILE, DIRECTORY, REPOSITORY_MODEL, REPOSITORY_SUBSET
	}

	/**
	 * How the bridge opens the file or directory of a parameter.
	 */
	public enum OpenMode {
		DEFAULT, READ, WRITE, READWRITE
	}

	private final String name;
	private final String displayName;
	private final String description;
	private final String defaultValue;
	private final Type type;
	private final boolean mandatory;
	private final List<String> fileExtensions;
	private final OpenMode openMode;
	private final boolean transferable;
	private final Map<String, String> possibleValues;
	private String savedValue;
	private final List<String> historicalValues;

	/**
	 * @param defaultValue
	 *            null for none
	 * @param fileExtensions
	 *            null for none
	 * @param possibleValues
	 *            the values of an enumerated parameter, id to text (null for none)
	 * @param savedValue
	 *            null for none
	 * @param historicalValues
	 *            null for none
	 */
	public Parameter(String name, String displayName, String description, String defaultValue, Type type,
			boolean mandatory, String[] fileExtensions, OpenMode openMode, boolean transferable,
			Map<String, String> possibleValues, String savedValue, List<String> historicalValues) {
		this.name = name;
		this.displayName = displayName;
		this.description = description != null ? description : "";
		this.defaultValue = defaultValue != null ? defaultValue : "";
		this.type = type;
		this.mandatory = mandatory;
		this.fileExtensions = fileExtensions != null ? new ArrayList<String>(Arrays.asList(fileExtensions))
				: new ArrayList<String>();
		this.openMode = openMode != null ? openMode : OpenMode.DEFAULT;
		this.transferable = transferable;
		this.possibleValues = possibleValues != null ? new LinkedHashMap<String, String>(possibleValues)
				: new LinkedHashMap<String, String>();
		this.savedValue = savedValue;
		this.historicalValues = historicalValues != null ? new ArrayList<String>(historicalValues)
				: new ArrayList<String>();
	}

	/**
	 * The parameter of a bridge option: its id, texts, type, default and values come from the
	 * literal.
	 */
	public Parameter(BridgeOptionLiteral literal, boolean mandatory, String[] fileExtensions, OpenMode openMode,
			boolean transferable) {
		this(literal.getParameterId(), literal.getText(),
				literal.getDescription() != null ? literal.getDescription().getText() : "", literal.getDefaultValue(),
				Type.valueOf(literal.getType().name()), mandatory, fileExtensions, openMode, transferable,
				possibleValues(literal), null, null);
	}

	private static Map<String, String> possibleValues(BridgeOptionLiteral literal) {
		Map<String, String> values = new LinkedHashMap<String, String>();
		if (literal.getType() == BridgeOptionLiteral.Type.BOOLEAN) {
			values.put(BLIB.BOOLEAN_ENUM_VALUE_TRUE.getId(), BLIB.BOOLEAN_ENUM_VALUE_TRUE.getText());
			values.put(BLIB.BOOLEAN_ENUM_VALUE_FALSE.getId(), BLIB.BOOLEAN_ENUM_VALUE_FALSE.getText());
		}
		for (BridgeOptionLiteral.Value value : literal.getValues()) {
			values.put(value.getId(), value.getText());
		}
		return values;
	}

	/**
	 * The id of the parameter, which options and saved configurations name.
	 */
	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return displayName;
	}

	public String getDescription() {
		return description;
	}

	/**
	 * The default value, "" when there is none.
	 */
	public String getDefaultValue() {
		return defaultValue;
	}

	public Type getType() {
		return type;
	}

	public boolean isMandatory() {
		return mandatory;
	}

	public List<String> getFileExtensions() {
		return fileExtensions;
	}

	public OpenMode getOpenMode() {
		return openMode;
	}

	public boolean isTransferable() {
		return transferable;
	}

	/**
	 * The values of an enumerated or boolean parameter, id to text, in their order.
	 */
	public Map<String, String> getPossibleValues() {
		return possibleValues;
	}

	/**
	 * True when the value may be given to the parameter: any value when the parameter lists no
	 * possible values, else one of their ids.
	 */
	public boolean isPossibleValue(String value) {
		return possibleValues.isEmpty() || possibleValues.containsKey(value);
	}

	/**
	 * Hidden parameters are those that only a repository client fills: the repository model and
	 * subset ones.
	 */
	public boolean isHidden() {
		return type == Type.REPOSITORY_MODEL || type == Type.REPOSITORY_SUBSET;
	}

	/**
	 * The value the user saved, or null.
	 */
	public String getSavedValue() {
		return savedValue;
	}

	public void setSavedValue(String savedValue) {
		this.savedValue = savedValue;
	}

	public List<String> getHistoricalValues() {
		return Collections.unmodifiableList(historicalValues);
	}

	/**
	 * Adds a value used before, once.
	 */
	public void addHistoricalValue(String value) {
		if (!historicalValues.contains(value))
			historicalValues.add(value);
	}

	@Override
	public String toString() {
		return name;
	}
}
