package MITI.bridges.bridgelib;

import MITI.sdk.MIRBaseType;
import MITI.sdk.MIRBaseTypeList;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassType;
import MITI.sdk.MIRConcreteType;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Helpers for the types of a model: the shared base types, lookups by name and the factorization
 * that merges equal types so that each one is held once by the model.
 */
public final class MIRTypeLib {

	private MIRTypeLib() {
	}

	/**
	 * A new base type, not yet added to any model. A MIR data type name (SQL_VARCHAR, ...) is kept
	 * as the data type; any other name is read as a logical type name (text, number, ...), an
	 * unknown one giving the undefined data type.
	 */
	public static MIRBaseType createBaseType(String name) {
		MIRBaseType type = new MIRBaseType();
		type.setName(name);
		type.setDataType(MIRBaseTypeList.isMIRType(name) ? name : MIRBaseTypeList.getDataTypeName(name));
		return type;
	}

	/**
	 * The type of the model with this name that is an instance of the element type, or null.
	 */
	public static MIRType getType(MIRModel model, String name, short elementType) {
		for (MIRType type : model.getTypes()) {
			if (type.getName().equals(name) && type.isInstanceOf(elementType)) {
				return type;
			}
		}
		return null;
	}

	/**
	 * The base type of the model named by the logical type name, created and added to the model
	 * when missing.
	 */
	public static MIRBaseType getBaseType(MIRModel model, String logicalName) {
		MIRBaseType type = (MIRBaseType) getType(model, logicalName, (short) 4);
		if (type == null) {
			type = createBaseType(logicalName);
			model.addType(type);
		}
		return type;
	}

	/**
	 * The "undefined" base type of the model, for features whose type is not known.
	 */
	public static MIRBaseType getUndefinedBaseType(MIRModel model) {
		return getBaseType(model, MIRBaseTypeList.LOGICAL_UNDEFINED);
	}

	/**
	 * The class type that stands for a class used as a data type (a complex type), created in the
	 * model under the class name when missing.
	 */
	public static MIRClassType createClassType(MIRClass mirClass, MIRModel model) {
		for (MIRType type : model.getTypes()) {
			if (type instanceof MIRClassType && ((MIRClassType) type).getAssociatedClass() == mirClass) {
				return (MIRClassType) type;
			}
		}
		MIRClassType classType = new MIRClassType();
		classType.setName(mirClass.getName());
		classType.addAssociatedClass(mirClass);
		model.addType(classType);
		return classType;
	}

	/**
	 * Partial factorization: equal base types are merged and equal derived types that are not
	 * user defined are merged.
	 */
	public static void factorizeTypes(MIRModel model) {
		factorizeTypes(model, false, false);
	}

	/**
	 * Merges the equal types of the model: each group of types with the same kind, name and
	 * properties keeps its first type, which takes over the features and types that used the
	 * others. Every derived type without a base is derived from the base type of its logical data
	 * type.
	 *
	 * @param userDefinedTypes also merge user defined types (domains), which are otherwise kept
	 * @param deleteUnusedTypes delete the derived types that no feature or other type uses
	 */
	public static void factorizeTypes(MIRModel model, boolean userDefinedTypes, boolean deleteUnusedTypes) {
		// Base types first, so that the derived types compare their merged bases.
		for (short elementType : new short[] { MIRElementType.BASE_TYPE, MIRElementType.DERIVED_TYPE }) {
			Map<String, MIRType> kept = new HashMap<String, MIRType>();
			for (MIRType type : new ArrayList<MIRType>(model.getTypes())) {
				if (type.getElementType() != elementType || !isPlain(type)
						|| (elementType == MIRElementType.DERIVED_TYPE && type.getUserDefined() && !userDefinedTypes)) {
					continue;
				}
				String key = signature(type);
				MIRType first = kept.get(key);
				if (first == null) {
					kept.put(key, type);
				} else {
					merge(type, first);
				}
			}
		}
		for (MIRType type : new ArrayList<MIRType>(model.getTypes())) {
			if (type.getElementType() == MIRElementType.DERIVED_TYPE) {
				MIRDerivedType derived = (MIRDerivedType) type;
				if (derived.getDerivedFromConcreteType() == null && derived.getArrayOfType() == null) {
					derived.addDerivedFromConcreteType(getBaseType(model, MIRBaseTypeList.getLogicalName(derived.getDataType())));
				}
			}
		}
		if (deleteUnusedTypes) {
			for (MIRType type : new ArrayList<MIRType>(model.getTypes())) {
				if (type.getElementType() == MIRElementType.DERIVED_TYPE && isUnused(type)) {
					type.delete();
				}
			}
		}
	}

	/**
	 * Only types referenced by features and other types alone are merged or deleted.
	 */
	private static boolean isPlain(MIRType type) {
		if (type.getAliasTypeCount() > 0 || type.getArgumentCount() > 0 || type.getOperationCount() > 0
				|| type.getExpressionNodeCount() > 0 || type.getPropertyValueCount() > 0) {
			return false;
		}
		if (type instanceof MIRDerivedType) {
			MIRDerivedType derived = (MIRDerivedType) type;
			return derived.getTypeValueCount() == 0 && derived.getIdentity() == null
					&& derived.getConceptualDomain() == null && derived.getAssociatedBusinessRuleCount() == 0;
		}
		return true;
	}

	private static boolean isUnused(MIRType type) {
		return isPlain(type) && type.getFeatureCount() == 0 && type.getArrayTypeOfDerivedTypeCount() == 0
				&& ((MIRConcreteType) type).getDerivedTypeCount() == 0;
	}

	private static String signature(MIRType type) {
		List<Object> values = new ArrayList<Object>();
		values.add(type.getElementType());
		values.add(type.getName());
		values.add(type.getDataType());
		values.add(type.getLength());
		values.add(type.getScale());
		values.add(type.getNativeDataType());
		values.add(type.getDescription());
		if (type instanceof MIRDerivedType) {
			MIRDerivedType derived = (MIRDerivedType) type;
			values.add(derived.getInitialValue());
			values.add(derived.getLowerBound());
			values.add(derived.getLowerBoundExclusive());
			values.add(derived.getUpperBound());
			values.add(derived.getUpperBoundExclusive());
			values.add(derived.getPattern());
			values.add(derived.getUserDefined());
			values.add(derived.getUserDataType());
			values.add(derived.getNativeLogicalDataType());
			values.add(System.identityHashCode(derived.getDerivedFromConcreteType()));
			values.add(System.identityHashCode(derived.getArrayOfType()));
		}
		return Objects.toString(values);
	}

	/**
	 * Moves the users of the duplicate onto the kept type, then deletes the duplicate.
	 */
	private static void merge(MIRType duplicate, MIRType keptType) {
		for (MIRFeature feature : new ArrayList<MIRFeature>(duplicate.getFeatures())) {
			feature.removeType();
			feature.addType(keptType);
		}
		for (MIRDerivedType arrayType : new ArrayList<MIRDerivedType>(duplicate.getArrayTypeOfDerivedTypes())) {
			arrayType.removeArrayOfType();
			arrayType.addArrayOfType(keptType);
		}
		for (MIRDerivedType derived : new ArrayList<MIRDerivedType>(((MIRConcreteType) duplicate).getDerivedTypes())) {
			derived.removeDerivedFromConcreteType();
			derived.addDerivedFromConcreteType((MIRConcreteType) keptType);
		}
		duplicate.delete();
	}
}
