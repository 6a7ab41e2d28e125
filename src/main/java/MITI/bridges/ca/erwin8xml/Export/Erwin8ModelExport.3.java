package MITI.bridges.ca.erwin8xml.Export;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.bridgelib.Point2D;
import MITI.bridges.ca.erwin8xml.Common.Erwin8Xml;
import MITI.bridges.datatypelib.ExportDataTypeInfo;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.bridges.datatypelib.MIRDataTypeLib;
import MITI.sdk.MIRAssociation;
import MITI.sdk.MIRAssociationRole;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRBusinessRule;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassDiagram;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRDatabaseSchema;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRKey;
import MITI.sdk.MIRModelObject;
import MITI.sdk.MIRNamespace;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRPhysicalObject;
import MITI.sdk.MIRPresentationElement;
import MITI.sdk.MIRProjection;
import MITI.sdk.MIRPropertyElementTypeScope;
import MITI.sdk.MIRPropertyType;
import MITI.sdk.MIRShape;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRType;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * Export model of ERwin 8 mapping Export bridge
 */

public class Erwin8ModelExport {
	/**
	 * Rules are ordered and deduplicated by name alone, so add() returns false for any rule whose
	 * name is already present, even if its type and value differ. The createTemporary* methods
	 * rely on this to detect name clashes.
	 */
	private SortedSet<MIRBusinessRule> temporaryBusinessRules = new TreeSet<>(new Comparator<MIRBusinessRule>() {
		@Override
		public int compare(MIRBusinessRule left, MIRBusinessRule right) {
			return left.getName().compareTo(right.getName());
		}
	});
	/**
	 * The counters are shared across all calls and only increase, so a suffix is never handed out
	 * twice, even after a later successful add.
	 */
	private int defaultRuleCounter = 1;
	private int validationRuleCounter = 1;
	private MIRStoreModel model = null;
	/**
	 * Static, so every instance shares this one definition object.
	 */
	private static Erwin8Xml MD = new Erwin8Xml(Erwin8Xml.MDD_8);
	private DatabaseMapping targetDatabase;
	private Erwin8DefaultType defaultDatatype = new Erwin8DefaultType();
	private MIRDataTypeConverter physicalDataTypeConverter = null;
	private MIRDataTypeConverter logicalDataTypeConverter = null;
	private int designLevel;
	private ArrayList<ERwinObject> maTree = new ArrayList<>();

	// //////////////////inner
	// classes/////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	private class ObjectUserData {
		/**
		 * For isExportable and isManyToMany, -1 means "not computed yet"; otherwise the value
		 * caches the answer, 0 meaning false and 1 meaning true.
		 */
		public int id = 0;
		public int isExportable = -1;
		public int isManyToMany = -1;
		public boolean isDuplicated = false;
		public boolean hasMtMEntity = false;
		public String computedName = "";
		public int physicalId = 0;
		public String physicalComputedName = "";
		public boolean exportedLogical = false;
		public boolean exportedPhysical = false;
		public ArrayList<ConstraintUsage> constraints = new ArrayList<>();
		public ArrayList<ERwinObject> local_maTree = new ArrayList<>();
	};

	// IDs of the ERwin base types, one per data type family
	private int typeDefaultID;
	private int typeBlobID;
	private int typeDatetimeID;
	private int typeNumberID;
	private int typeStringID;

	/**
	 * Both the physical target and object type 5 must hold.
	 */
	private boolean isExportablePhysicalObject(MIRPhysicalObject physicalObject) {
		if (!isExportablePhysicalTarget(physicalObject.getPhysicalTarget())) {
			return false;
		}

		if (physicalObject.getObjectType() == 5) {
			return true;
		}
		return false;
	}

	/**
	 * A null shape is never exportable. Types 5 and 7 are not exported as shapes, since type 7
	 * goes through isExportableAnnotation instead. Type 6 is exported only when its polygon type
	 * is known, meaning not -1.
	 */
	private boolean isExportableShape(MIRShape shape) {
		if (shape != null) {
			switch (shape.getShapeType()) {
			case 5:
			case 7:
				return false;
			case 6:
				if (getShapePolygonType(shape) != -1) {
					return true;
				} else {
					return false;
				}
			default:
				return true;
			}
		}
		return false;
	}

	private boolean isExportableAnnotation(MIRShape shape) {
		if (shape != null) {
			if (shape.getShapeType() == 7) {
				return true;
			}
		}
		return false;
	}
	
	private boolean isExportableSchema(MIRDatabaseSchema databaseSchema) {
		if (databaseSchema.getName().isEmpty()) {
			return false;
		}
		
		return true;
	}

	/**
	 * The answer is computed once per rule and cached in its user data, so later changes to
	 * designLevel do not affect rules already checked.
	 */
	private boolean isExportableBusinessRule(MIRBusinessRule businessRule) {
		ObjectUserData oud = getObjectUserData(businessRule);
		if (oud.isExportable != -1) {
			return oud.isExportable == 1;
		}

		// A rule is excluded when export level 2 meets rule level 2, or export level 3 meets rule
		// level 1. Every other combination is exported.
		if ((designLevel == 2 && businessRule.getDesignLevel() == 2)
		        || (designLevel == 3 && businessRule.getDesignLevel() == 1)) {
			oud.isExportable = 0;
			return false;
		}

		oud.isExportable = 1;
		return true;
	}

	private boolean isExportablePresentationElement(MIRPresentationElement element) {
		MIRModelObject modelObject = element.getSubjectModelObject();
		if (modelObject != null) {
			if (isExportableModelObject(modelObject)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns on the first element that qualifies. An element of type 151 is cast to MIRShape and
	 * may qualify as a shape or as an annotation.
	 */
	private boolean isExportableDiagram(MIRClassDiagram classDiagram) {
		// check if this diagram contains at least one exportable presentation
		// element
		Iterator it = classDiagram.getPresentationElementIterator();
		while (it.hasNext()) {
			MIRPresentationElement presentationElement = (MIRPresentationElement) it.next();
			if (isExportablePresentationElement(presentationElement)) {
				return true;
			}
			// A diagram with just shapes is also exportable.
			if (presentationElement.getElementType() == 151) {
				if (isExportableShape((MIRShape) presentationElement)
				        || isExportableAnnotation((MIRShape) presentationElement)) {
					return true;
				}
			}
		}
		return false;
	}

	private boolean isExportableOracleDirectory(MIRConnectionPackage object) {
		// check if this package contains external table classifiers
		Iterator it = object.getNamespaceElementIterator();
		while (it.hasNext()) {
			MIRNamespaceElement element = (MIRNamespaceElement) it.next();
			if (element.isInstanceOf((short) 209)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * True when any source classifier of this table's classifier map is of type 209 and lives in a
	 * namespace of type 215.
	 */
	private boolean isExportableOracleExternalTable(MIRClass table) {
		MIRClassifierMap csm = MIRBridgeLib.getDestinationOfClassifierMap(table, false);
		if (csm != null) {
			Iterator it = csm.getSourceClassifierIterator();
			while (it.hasNext()) {
				MIRClassifier classifier = (MIRClassifier) it.next();
				// get the connection package for the current classifier
				MIRNamespace ns = classifier.getNamespace();

				if (classifier != null && classifier.isInstanceOf((short) 209)
				        && ns.isInstanceOf((short) 215)) {
					return true;
				}
			}
		}
		return false;
	}

	private String getErwinDataType(MIRType dataType, int datatypeKind) throws MIRException {
		java.lang.String erwinDataType = "";
		// Undefined types are replaced by the default type before conversion. A datatypeKind of 1
		// selects the physical converter; any other value selects the logical one.
		if (MIRDataTypeConverter.isUndefined(dataType)) {
			dataType = defaultDatatype;
		}
		ExportDataTypeInfo di = (datatypeKind == 1 ? physicalDataTypeConverter
		        : logicalDataTypeConverter).getExportType(dataType);

		String resultdataType = di.getStoreDatatype();

		// add length && scale
		if (di.getHasLength() || di.getHasScale()) {
			// create a core data type to get the actual length and scale
			int dtLength = dataType.getLength();

			// For this target server, the two interval types take their precisions embedded in the
			// name instead of a trailing "(length,scale)". Year-to-month ignores the scale.
			if (targetDatabase.TargetServer_Long == 1075858979
			        && (di.getStoreDatatype().compareToIgnoreCase("interval day to second") == 0
			                || di.getStoreDatatype().compareToIgnoreCase("interval year to month") == 0)) {
				// Intervals won't take Length and Scale parameters
				// Instead they have embedded precisions
				if (di.getStoreDatatype().compareToIgnoreCase("interval day to second") == 0) {
					resultdataType = MIRDataTypeLib.formatOracleInterval(di.getStoreDatatype(), "interval day",
					        dtLength, dataType.getScale());
				} else if (di.getStoreDatatype().compareToIgnoreCase("interval year to month") == 0) {
					resultdataType = MIRDataTypeLib.formatOracleInterval(di.getStoreDatatype(), "interval year",
					        dtLength, 0);
				}
			} else {
				if (dtLength != 0) {
					java.lang.String lengthText = "";
					if (dtLength == -1) {
						lengthText = "max";
					} else if (dtLength > 0) {
						lengthText = String.format("%d", dtLength);
					}
					if (dataType.getScale() != 0) {
						lengthText += String.format(",%d", dataType.getScale());
					}
					resultdataType = resultdataType + "(" + lengthText + ")";
				}
			}
		}

		// Array element types that are themselves SQL_ARRAY are not followed, so this recursion
		// goes at most one level deep. " of ..." is appended only when the element type name is
		// non-empty.
		if (targetDatabase.isOracle() && datatypeKind == 1
				&& dataType.getElementType() == 5
				&& dataType.getDataType().equals("SQL_ARRAY")) {
			MIRType arrayOfType = ((MIRDerivedType) dataType).getArrayOfType();
			if (arrayOfType != null
					&& arrayOfType.getElementType() == 5
					&& !arrayOfType.getDataType().equals("SQL_ARRAY")) {

				String arrayOfTypeErmType = getErwinDataType(arrayOfType, datatypeKind);
				if (!arrayOfTypeErmType.isEmpty()) {
					resultdataType += " of " + arrayOfTypeErmType;
				}
			}
		}

		// return the final data type
		return resultdataType;
	}

	private String getErwinDataType(java.lang.String datatype, int datatypeKind) throws MIRException {
		java.lang.String erwinDataType = "";

		// && binds tighter than ||. Falls back to "CHAR" for undefined names, for physical kind at
		// design level 2, and for non-physical kind at design level 3.
		if (MIRDataTypeConverter.isUndefined(datatype) || designLevel == 2
		        && datatypeKind == 1 || designLevel == 3
		        && datatypeKind != 1) {
			erwinDataType = "CHAR";
		} else {
			if (datatypeKind == 1) {
				erwinDataType = this.physicalDataTypeConverter.getExportTypeName(datatype);
			} else {
				erwinDataType = this.logicalDataTypeConverter.getExportTypeName(datatype);
			}
		}
		return erwinDataType;
	}

	/**
	 * The result is cached per association. Only associations with exactly two roles can be
	 * many-to-many, which also makes the two next() calls safe.
	 */
	private boolean mtmAssociation(MIRAssociation association) {
		ObjectUserData oud = getObjectUserData(association);
		if (oud.isManyToMany != -1) {
			return oud.isManyToMany != 0;
		}
		if (association.getAssociationRoleCount() != 2) {
			oud.isManyToMany = 0;
			return false;
		}
		Iterator it = association.getAssociationRoleIterator();
		if (MIRBridgeLib.isMultiplicityMany((MIRAssociationRole) it.next())
		        && MIRBridgeLib.isMultiplicityMany((MIRAssociationRole) it.next())) {
			oud.isManyToMany = 1;
			return true;
		}
		oud.isManyToMany = 0;
		return false;
	}

	/**
	 * Only a positive result is cached. A negative answer leaves isManyToMany at -1 and is
	 * recomputed on every call. A match also marks the direct association with hasMtMEntity.
	 */
	private boolean mtmEntity(MIRClass mirClass) {
		// detects an anonymous many-to-many entity at logical level: a class
		// with exactly two "many" roles whose opposite classes are also
		// linked directly by a many-to-many association

		ObjectUserData mirClassUserData = getObjectUserData(mirClass);
		if (mirClassUserData.isManyToMany != -1) {
			return mirClassUserData.isManyToMany != 0;
		}

		// Requiring exactly two roles makes the two next() calls below safe.
		if (mirClass.getDesignLevel() == 2 && mirClass.getAssociationRoleCount() == 2) {
			// check if both roles are MTM
			Iterator classRoleIterator = mirClass.getAssociationRoleIterator();
			MIRAssociationRole r1 = (MIRAssociationRole) classRoleIterator.next();
			MIRAssociationRole r2 = (MIRAssociationRole) classRoleIterator.next();
			if (MIRBridgeLib.isMultiplicityMany(r1) && MIRBridgeLib.isMultiplicityMany(r2)
			        && r1.getAssociation().getAssociationRoleCount() == 2
			        && r2.getAssociation().getAssociationRoleCount() == 2) {
				// get classes for which mirClass connects in MTM way
				MIRClass c1 = MIRBridgeLib.findReverseRole(r1).getAssociatedClass();
				MIRClass c2 = MIRBridgeLib.findReverseRole(r2).getAssociatedClass();

				// look for a direct many-to-many association between c1 and c2
				Iterator it = c1.getAssociationRoleIterator();
				while (it.hasNext()) {
					MIRAssociationRole reverseRole = (MIRAssociationRole) it.next();
					MIRAssociation a = reverseRole.getAssociation();
					if (a.getAssociationRoleCount() == 2
					        && MIRBridgeLib.findReverseRole(reverseRole).getAssociatedClass() == c2 && mtmAssociation(a)) {
						mirClassUserData.isManyToMany = 1;
						ObjectUserData associationUserData = getObjectUserData(a);
						associationUserData.hasMtMEntity = true;
						return true;
					}
				}
			}
		}

		return false;
	}

	/**
	 * Type 3 maps to 0, 2 to 1, 4 to 2, 5 to 3 and 1 to -1; every other type maps to -2.
	 */
	private int getRuleModifier(byte ruleType) {
		if (ruleType == 3) {
			return 0;
		} else if (ruleType == 2) {
			return 1;
		} else if (ruleType == 4) {
			return 2;
		} else if (ruleType == 5) {
			return 3;
		} else if (ruleType == 1) {
			return -1;
		}
		return -2;
	}

	/**
	 * Follows the derivation chain down to the first user-defined derived type and returns its XML
	 * ID. Returns 0 when the chain reaches a non-derived type first.
	 */
	private int getParentTypeID(MIRType mirType) {
		if (mirType.getElementType() == 5) {
			if (((MIRDerivedType) mirType).getUserDefined()) {
				return getXMLID(mirType);
			}
			return getParentTypeID(((MIRDerivedType) mirType).getDerivedFromConcreteType());
		}
		return 0;
	}

	/**
	 * Names must match exactly, including case. Any name not listed, including "undefined", maps
	 * to the default family.
	 */
	private int getERwinTypeID(MIRType mirType) {
		if (mirType.getDataType().compareTo("SQL_BINARY") == 0
		        || mirType.getDataType().compareTo("SQL_VARBINARY") == 0
		        || mirType.getDataType().compareTo("SQL_BLOB") == 0
		        || mirType.getDataType().compareTo("SQL_LONGVARBINARY") == 0) {
			return typeBlobID;
		}
		if (mirType.getDataType().compareTo("SQL_TIMESTAMP") == 0
		        || mirType.getDataType().compareTo("SQL_TIME") == 0
		        || mirType.getDataType().compareTo("SQL_INTERVAL_MONTH") == 0
		        || mirType.getDataType().compareTo("SQL_INTERVAL_YEAR") == 0
		        || mirType.getDataType().compareTo("SQL_INTERVAL_YEAR_TO_MONTH") == 0
		        || mirType.getDataType().compareTo("SQL_INTERVAL_DAY") == 0
		        || mirType.getDataType().compareTo("SQL_INTERVAL_HOUR") == 0
		        || mirType.getDataType().compareTo("SQL_INTERVAL_MINUTE") == 0
		        || mirType.getDataType().compareTo("SQL_INTERVAL_SECOND") == 0
		        || mirType.getDataType().compareTo("SQL_INTERVAL_DAY_TO_HOUR") == 0
		        || mirType.getDataType().compareTo("SQL_INTERVAL_DAY_TO_MINUTE") == 0
		        || mirType.getDataType().compareTo("SQL_INTERVAL_DAY_TO_SECOND") == 0
		        || mirType.getDataType().compareTo("SQL_INTERVAL_HOUR_TO_MINUTE") == 0
		        || mirType.getDataType().compareTo("SQL_INTERVAL_HOUR_TO_SECOND") == 0
		        || mirType.getDataType().compareTo("SQL_INTERVAL_MINUTE_TO_SECOND") == 0
		        || mirType.getDataType().compareTo("SQL_TIME_WITH_TIME_ZONE") == 0
		        || mirType.getDataType().compareTo("SQL_TIMESTAMP_WITH_TIME_ZONE") == 0
		        || mirType.getDataType().compareTo("SQL_DATE") == 0) {
			return typeDatetimeID;
		}
		if (mirType.getDataType().compareTo("SQL_BOOLEAN") == 0
		        || mirType.getDataType().compareTo("SQL_INTEGER") == 0
		        || mirType.getDataType().compareTo("SQL_DECIMAL") == 0
		        || mirType.getDataType().compareTo("SQL_FLOAT") == 0
		        || mirType.getDataType().compareTo("SQL_NUMERIC") == 0
		        || mirType.getDataType().compareTo("SQL_DOUBLE") == 0
		        || mirType.getDataType().compareTo("SQL_REAL") == 0
		        || mirType.getDataType().compareTo("SQL_SMALLINT") == 0
		        || mirType.getDataType().compareTo("SQL_TINYINT") == 0) {
			return typeNumberID;
		}
		if (mirType.getDataType().compareTo("SQL_CHAR") == 0
		        || mirType.getDataType().compareTo("SQL_VARCHAR") == 0
		        || mirType.getDataType().compareTo("SQL_CLOB") == 0
		        || mirType.getDataType().compareTo("SQL_NCHAR") == 0
		        || mirType.getDataType().compareTo("SQL_NVARCHAR") == 0
		        || mirType.getDataType().compareTo("SQL_NLONGVARCHAR") == 0
		        || mirType.getDataType().compareTo("SQL_NCLOB") == 0
		        || mirType.getDataType().compareTo("SQL_LONGVARCHAR") == 0) {
			return typeStringID;
		}
		return typeDefaultID;
	}

	/**
	 * Only element type 4 qualifies, and only for these five names.
	 */
	private boolean isERwinBaseType(MIRType mirType) {
		if (mirType.getElementType() != 4) {
			return false;
		}
		if (mirType.getDataType().compareTo("SQL_DATE") == 0
		        || mirType.getDataType().compareTo("SQL_INTEGER") == 0
		        || mirType.getDataType().compareTo("SQL_LONGVARBINARY") == 0
		        || mirType.getDataType().compareTo("undefined") == 0
		        || mirType.getDataType().compareTo("SQL_VARCHAR") == 0) {
			return true;
		}
		return false;
	}

	/**
	 * Only keys of element type 22 have per-reference attribute copies. The copy is matched by
	 * identity of the original attribute and by the key's XML ID, with a linear scan over maTree.
	 * If no copy matches, the original attribute's ID is used.
	 */
	private int getDuplicatedAttributeID(MIRAttribute attribute, MIRKey fk) {
		if (fk.getElementType() != 22) {
			return getXMLID(attribute);
		}
		// look for the copy of the attribute made for this reference
		for (ERwinObject eo : this.maTree) {
			if (attribute == eo.getOriginalAttribute() && getXMLID(fk) == eo.getFKID()) {
				return eo.getID();
			}
		}
		return getXMLID(attribute);
	}

	/**
	 * Prints nothing, not even an empty bend point array, when there are fewer than two points.
	 * The first point is the parent connector, the last is the child connector, and everything in
	 * between is a bend point.
	 */
	private void printCoordinates(ArrayList<Point2D> points, MIRProjection presentationElementProjection,
	        MIRProjection keyClassElementPresentation) throws IOException {
		if (points.size() > 1) {
			// source
			// normalize coordinate relative to the center of the shape
			if (true) {
				int pw = presentationElementProjection.getWidth() / 2;
				int ph = presentationElementProjection.getHeight() / 2;

				// Half sizes of 0 are forced to 1 so a zero-width or zero-height projection cannot
				// divide by zero.
				if (pw == 0) {
					pw = 1;
				}
				if (ph == 0) {
					ph = 1;
				}
				// The offset from the projection's X and Y is expressed in thousandths of half the
				// width or height, then clamped to -1000..1000. For example, with width 200, X 100
				// and point X 150: half width 100, so (150-100)*1000/100 = 500.
				int xKoordinate = (points.get(0).getX() - presentationElementProjection.getX()) * 1000 / pw;
				int yKoordinate = ((points.get(0).getY() - presentationElementProjection.getY()) * 1000 / ph);

				// The Y sign is flipped, so a point below the reference point gives a negative
				// value.
				yKoordinate = -yKoordinate;

				xKoordinate = (xKoordinate > 1000 ? 1000 : (xKoordinate < -1000 ? -1000 : xKoordinate));
				yKoordinate = (yKoordinate > 1000 ? 1000 : (yKoordinate < -1000 ? -1000 : yKoordinate));
				String value = String.format("%d %d", xKoordinate, yKoordinate);
				printXmlElement(MD.e_EMX_Parent_Connector_Point, value);
			}
			// target
			if (true) {
				int pw = keyClassElementPresentation.getWidth() / 2;
				int ph = keyClassElementPresentation.getHeight() / 2;

				if (pw == 0) {
					pw = 1;
				}
				if (ph == 0) {
					ph = 1;
				}

				int xKoordinate = (points.get(points.size() - 1).getX() - keyClassElementPresentation.getX()) * 1000
				        / pw;
				int yKoordinate = ((points.get(points.size() - 1).getY() - keyClassElementPresentation.getY()) * 1000
				        / ph);

				yKoordinate = -yKoordinate;

				xKoordinate = (xKoordinate > 1000 ? 1000 : (xKoordinate < -1000 ? -1000 : xKoordinate));
				yKoordinate = (yKoordinate > 1000 ? 1000 : (yKoordinate < -1000 ? -1000 : yKoordinate));
				String value = String.format("%d %d", xKoordinate, yKoordinate);

				printXmlElement(MD.e_EMX_Child_Connector_Point, value);
			}
			// bend points: every point between the first and the last one
			if (true) {
				int j = 0;
				printXmlElementStart(MD.e_EMX_Bend_Points_Array);
				// Bend point indices start at 0 for the second point. With four points, points 1
				// and 2 are written with indices 0 and 1.
				for (int i = 1; i < points.size() - 1; i++, j++) {
					Point2D point = points.get(i);
					String value = String.format("%d %d", ScaleX(point.getX()), ScaleY(point.getY()));
					printXmlElementStart(MD.e_EMX_Bend_Points, false);
					printXmlAttribute(MD.a_index, Long.toString(j));
					printXmlElementValue(value);
					printXmlElementEnd(MD.e_EMX_Bend_Points);
				}
				printXmlElementEnd(MD.e_EMX_Bend_Points_Array);
			}
		}
	}

	/**
	 * If several scopes of type 14 or 26 exist, the last one iterated wins.
	 */
	private void checkDuplicatedPropertyTypes() {
		MIRPropertyElementTypeScope hidden = null;
		MIRPropertyElementTypeScope shown = null;
		// running all properties defined into the model
		for (Iterator propertyElementTypeScopeIterator = this.model
		        .getPropertyElementTypeScopeIterator(); propertyElementTypeScopeIterator.hasNext();) {
			MIRPropertyElementTypeScope propertyElementTypeScope = (MIRPropertyElementTypeScope) propertyElementTypeScopeIterator
			        .next();
			switch (propertyElementTypeScope.getScope()) {
			case 14:
				hidden = propertyElementTypeScope;
				break;
			case 26:
				shown = propertyElementTypeScope;
				break;
			}
		}
		// look for duplicated properties
		if (hidden != null && shown != null) {
			for (Iterator propertyTypeIterator = hidden.getPropertyTypeIterator(); propertyTypeIterator.hasNext();) {
				MIRPropertyType propertyTypeHidden = (MIRPropertyType) propertyTypeIterator.next();
				MIRPropertyType propertyTypeShown = shown.getPropertyType(propertyTypeHidden.getName());
				// A shown property is flagged only when its usage is exactly "USER", a hidden
				// property has the same name, and that hidden property's design level is not 1.
				if (propertyTypeShown != null
						&& propertyTypeShown.getUsage().compareTo("USER") == 0
						&& propertyTypeHidden.getDesignLevel() != 1) {
					getObjectUserData(propertyTypeShown).isDuplicated = true;
				}
			}
		}
	}

	private boolean isDuplicated(MIRPropertyType elementType) {
		return getObjectUserData(elementType).isDuplicated;
	}

	private MIRBusinessRule createTemporaryDefaultRule(java.lang.String role) {
		MIRBusinessRule result = null;
		// look for appropriate rule
		for (MIRBusinessRule r : temporaryBusinessRules) {
			if (r.getType() == 2 && r.getValue().equals(role)) {
				result = r;
				break;
			}
		}
		// if not found
		if (result == null) {
			result = new MIRBusinessRule();
			result.setName("DefaultRule");
			result.setType((byte) 2);
			result.setValue(role);
			// assign rule as available for whole model
			this.model.addBusinessRule(result);
			// and add it to the set of global rules hat we use
			while (true) {
				if (temporaryBusinessRules.add(result)) {
					break;
				}
				result.setName("DefaultRule" + defaultRuleCounter++);
			}
		}
		return result;
	}

	private MIRBusinessRule createTemporaryPhysicalRule(java.lang.String role) {
		MIRBusinessRule result = null;
		// look for appropriate rule
		for (MIRBusinessRule r : temporaryBusinessRules) {
			if (r.getType() == 3 && r.getValue().equals(role)) {
				result = r;
				break;
			}
		}
		// if not found
		if (result == null) {
			// create new rule and add to Model
			result = new MIRBusinessRule();
			result.setName("ValidationRule");
			result.setType((byte) 3);
			result.setValue(role);
			// assign rule as available for whole model
			this.model.addBusinessRule(result);

			while (true) {
				if (temporaryBusinessRules.add(result)) {
					break;
				}
				result.setName("ValidationRule" + validationRuleCounter++);
			}
		}
		return result;
	}
}
