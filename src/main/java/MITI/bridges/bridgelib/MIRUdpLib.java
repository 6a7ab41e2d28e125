package MITI.bridges.bridgelib;

import MITI.sdk.MIRElement;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRPropertyElementTypeScope;
import MITI.sdk.MIRPropertyType;
import MITI.sdk.MIRPropertyValue;
import MITI.sdk.MIRUserDefinedPropertyType;

import java.util.List;

/**
 * Helpers for user defined properties (UDPs): the property types a model declares per element
 * type (its property element type scopes) and the values its elements hold for them.
 */
public final class MIRUdpLib {

	private MIRUdpLib() {
	}

	/**
	 * The property scope of the model for the element type, created when missing and asked for.
	 */
	public static MIRPropertyElementTypeScope fetchPropertyElementTypeScope(MIRModel model, short elementType, boolean create) {
		for (MIRPropertyElementTypeScope scope : model.getPropertyElementTypeScopes()) {
			if (scope.getScope() == elementType) {
				return scope;
			}
		}
		if (!create) {
			return null;
		}
		MIRPropertyElementTypeScope scope = new MIRPropertyElementTypeScope();
		scope.setScope(elementType);
		model.addPropertyElementTypeScope(scope);
		return scope;
	}

	/**
	 * The user defined property type of this name and design level declared by the model for the
	 * element type; when missing and create is set, it is created in the element type's scope with
	 * the usage, initial value and data type given.
	 */
	public static MIRUserDefinedPropertyType fetchPropertyType(MIRModel model, short elementType, String name, byte designLevel,
			String usage, String initialValue, String dataType, boolean create) {
		return fetchPropertyType(model, elementType, name, designLevel, usage, initialValue, dataType, create, "");
	}

	/**
	 * As above, a created property type being put in the group given.
	 */
	public static MIRUserDefinedPropertyType fetchPropertyType(MIRModel model, short elementType, String name, byte designLevel,
			String usage, String initialValue, String dataType, boolean create, String group) {
		if (model == null) {
			return null;
		}
		MIRPropertyElementTypeScope scope = fetchPropertyElementTypeScope(model, elementType, create);
		if (scope == null) {
			return null;
		}
		for (MIRPropertyType type : scope.getPropertyTypes()) {
			if (type instanceof MIRUserDefinedPropertyType && type.getName().equals(name) && type.getDesignLevel() == designLevel) {
				return (MIRUserDefinedPropertyType) type;
			}
		}
		if (!create) {
			return null;
		}
		MIRUserDefinedPropertyType type = new MIRUserDefinedPropertyType();
		type.setName(name);
		type.setDesignLevel(designLevel);
		type.setUsage(usage);
		type.setInitialValue(initialValue);
		type.setDataType(dataType);
		type.setGroup(group);
		type.setPosition((short) scope.getPropertyTypeCount());
		scope.addPropertyType(type);
		return type;
	}

	/**
	 * The value the element holds for the property type, or null.
	 */
	public static MIRPropertyValue getPropertyValue(MIRPropertyType type, MIRElement element) {
		if (type == null || element == null) {
			return null;
		}
		for (MIRPropertyValue value : element.getPropertyValues()) {
			if (value.getPropertyType() == type) {
				return value;
			}
		}
		return null;
	}

	/**
	 * The text of the value the element holds for the property type, "" when it holds none.
	 */
	public static String getPropertyValueValue(MIRPropertyType type, MIRElement element) {
		MIRPropertyValue value = getPropertyValue(type, element);
		return value == null ? "" : value.getValue();
	}

	/**
	 * Sets the element's value for the property type, creating the value when missing.
	 */
	public static MIRPropertyValue setPropertyValue(MIRPropertyType type, String text, MIRElement element) {
		if (type == null || element == null) {
			return null;
		}
		MIRPropertyValue value = getPropertyValue(type, element);
		if (value == null) {
			value = new MIRPropertyValue();
			value.addPropertyType(type);
			value.addElement(element);
		}
		value.setValue(text);
		return value;
	}

	/**
	 * The name of the property type made unique within its scope: the second and later types of
	 * the same name get the suffix "_2", "_3", ... in the order of the scope.
	 */
	public static String getUniqueUdpName(MIRPropertyType type) {
		MIRPropertyElementTypeScope scope = type.getPropertyElementTypeScope();
		if (scope == null) {
			return type.getName();
		}
		int rank = 0;
		List<MIRPropertyType> types = scope.getPropertyTypeByPosition();
		for (MIRPropertyType other : types) {
			if (other.getName().equals(type.getName())) {
				rank++;
			}
			if (other == type) {
				break;
			}
		}
		return rank > 1 ? type.getName() + "_" + rank : type.getName();
	}
}
