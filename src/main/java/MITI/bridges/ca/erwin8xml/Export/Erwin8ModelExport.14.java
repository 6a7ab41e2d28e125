package MITI.bridges.ca.erwin8xml.Export;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.bridgelib.MIRUdpLib;
import MITI.bridges.ca.erwin8xml.Common.Erwin8Xml;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRIdentity;
import MITI.sdk.MIRIndex;
import MITI.sdk.MIRKey;
import MITI.sdk.MIRPropertyElementTypeScope;
import MITI.sdk.MIRPropertyType;
import MITI.sdk.MIRPropertyValue;
import MITI.sdk.MIRSQLViewAssociation;
import MITI.sdk.MIRSQLViewAttribute;
import MITI.sdk.MIRSQLViewEntity;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRType;
import MITI.sdk.MIRTypeValue;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;

/**
 * Exports an in-memory MIR model into an XML file in the ERwin 8 format.
 */
public class Erwin8ModelExport {
	private MIRStoreModel model = null;

	private static Erwin8Xml MD = new Erwin8Xml(Erwin8Xml.MDD_8);

	private int designLevel;

	private int typeDefaultID;

	/**
	 * Per-element export state; an id of 0 means no XML id has been assigned yet.
	 */
	private class ObjectUserData {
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

		public ArrayList<Erwin8ModelExport.ConstraintUsage> constraints = new ArrayList<>();

		public ArrayList<Erwin8ModelExport.ERwinObject> local_maTree = new ArrayList<>();
	}

	private void printPropertyTypeScope(short sourceUdpType, String exportedType, String eType) throws IOException {
		MIRPropertyElementTypeScope propertyElementTypeScope = MIRUdpLib.fetchPropertyElementTypeScope(this.model, sourceUdpType, false);
		if (propertyElementTypeScope == null)
			return;
		getObjectUserData((MIRElement) propertyElementTypeScope).computedName = exportedType;
		ArrayList<MIRPropertyType> udpTypes = new ArrayList<>();
		for (Iterator<MIRPropertyType> j = propertyElementTypeScope.getPropertyTypeIterator(); j.hasNext();)
			udpTypes.add(j.next());
		for (MIRPropertyType udpType : udpTypes) {
			byte currentLevel = udpType.getDesignLevel();
			// these owner types only carry physical properties
			switch (sourceUdpType) {
			case 67:
			case 72:
			case 68:
			case 153:
			case 26:
			case 25:
			case 49:
				currentLevel = 2;
				break;
			}
			// Level 0 means the type is printed twice, once as logical and once as physical.
			if (currentLevel == 1 || currentLevel == 0)
				printPropertyType(udpType, (byte) 1, eType);
			if (currentLevel == 2 || currentLevel == 0)
				printPropertyType(udpType, (byte) 2, eType);
		}
		udpTypes.clear();
	}

	private void printPropertyType(MIRPropertyType udpType, byte level, String udpOwner) throws IOException {
		if (!isExportablePropertyType(udpType))
			return;
		if (isDuplicated(udpType))
			return;
		String udpValuesList = "";
		int udpDataType = 0;
		// The SQL data type is tested before the value list, so an SQL_INTEGER type with listed
		// values still gets 1 and an empty values list.
		if (udpType.getDataType().compareTo("SQL_INTEGER") == 0) {
			udpDataType = 1;
		} else if (udpType.getDataType().compareTo("SQL_DATE") == 0) {
			udpDataType = 3;
		} else if (udpType.getDataType().compareTo("SQL_REAL") == 0) {
			udpDataType = 5;
		} else if (udpType.getTypeValueCount() != 0) {
			udpDataType = 6;
			List<MIRTypeValue> typeValues = (List<MIRTypeValue>) udpType.getTypeValueByPosition();
			for (int i = 0; i < typeValues.size(); ++i) {
				MIRTypeValue value = typeValues.get(i);
				if (i != 0)
					udpValuesList = udpValuesList + ", ";
				// Values are joined in position order with ", ", so values "A", "B", "C" become
				// "A, B, C".
				udpValuesList = udpValuesList + value.getValue();
			}
		} else {
			udpDataType = 2;
		}
		MIRPropertyElementTypeScope itsMIR = udpType.getPropertyElementTypeScope();
		// An id of 0 means the type has not been seen yet, so names and the physical id are built
		// only once even when the type is printed at both levels.
		if (getObjectUserData((MIRElement) udpType).id == 0) {
			getXMLID((MIRElement) udpType);
			getObjectUserData((MIRElement) udpType).physicalId = getUniqueID();
			// Names are the scope's exported type plus a level tag and the unique name; for a
			// scope named "X" and a type "N" this gives "X.Logical.N" and "X.Physical.N".
			getObjectUserData((MIRElement) udpType).computedName = getObjectUserData((MIRElement) itsMIR).computedName;
			getObjectUserData((MIRElement) udpType).computedName += ".Logical.";
			getObjectUserData((MIRElement) udpType).computedName += MIRUdpLib.getUniqueUdpName(udpType);
			getObjectUserData((MIRElement) udpType).physicalComputedName = getObjectUserData((MIRElement) itsMIR).computedName;
			getObjectUserData((MIRElement) udpType).physicalComputedName += ".Physical.";
			getObjectUserData((MIRElement) udpType).physicalComputedName += MIRUdpLib.getUniqueUdpName(udpType);
		}
		int udpTypeID = 0;
		String udpId = "";
		if (level == 1) {
			getObjectUserData((MIRElement) udpType).exportedLogical = true;
			udpTypeID = getXMLID((MIRElement) udpType);
			udpId = getObjectUserData((MIRElement) udpType).computedName;
		} else if (level == 2) {
			getObjectUserData((MIRElement) udpType).exportedPhysical = true;
			// The physical variant uses its own id so both variants can appear side by side in one
			// file.
			udpTypeID = getObjectUserData((MIRElement) udpType).physicalId;
			udpId = getObjectUserData((MIRElement) udpType).physicalComputedName;
		}
		printXmlElementStart(MD.e_UDP_Property_Type, false);
		printXmlAttribute(MD.a_id, buildXMLID(udpTypeID));
		printXmlAttribute(MD.a_name, udpId);
		printXmlElementStart(MD.e_UDP_Property_TypeProps);
		printXmlElement(MD.e_UDP_Definition, udpType.getDescription());
		printXmlElement(MD.e_UDP_Name, udpId);
		printXmlElement(MD.e_UDP_Long_Id, buildXMLID(udpTypeID));
		printXmlElement(MD.e_UDP_Is_PreFetch, "true");
		printXmlElement(MD.e_UDP_Is_Locally_Defined, "true", MD.a_ReadOnly, "Y");
		if (level == 1) {
			printXmlElement(MD.e_UDP_IsLogical, "true");
		} else if (level == 2) {
			printXmlElement(MD.e_UDP_IsPhysical, "true");
		}
		printXmlElement(MD.e_UDP_Udp_Datatype, Integer.toString(udpDataType));
		if (!udpType.getInitialValue().isEmpty()) {
			String DefaultValue = udpType.getInitialValue();
			// Date defaults are re-encoded and other types pass through as stored; an empty
			// default prints no element.
			if (udpType.getDataType().compareTo("SQL_DATE") == 0) {
				MIRDate date = new MIRDate(DefaultValue);
				DefaultValue = MIRBridgeLib.encodeErwinDate(date);
			}
			printXmlElement(MD.e_UDP_Udp_Default_Value, DefaultValue);
		}
		printXmlElement(MD.e_UDP_Udp_Owner_Type, udpOwner);
		printXmlElement(MD.e_UDP_UdpValuesList, udpValuesList);
		printXmlElement(MD.e_UDP_Order, Short.toString(udpType.getPosition()));
		printXmlElementEnd(MD.e_UDP_Property_TypeProps);
		printXmlElementEnd(MD.e_UDP_Property_Type);
	}

	private void printPropertyValues(MIRElement mirObject, boolean structured) throws IOException {
		MIRKey indexKey = null;
		boolean isExportableValue = false;
		if (mirObject.getElementType() == 51)
			indexKey = ((MIRIndex) mirObject).getKey();
		if (mirObject.getPropertyValueCount() > 0)
			isExportableValue = true;
		// An index counts as having values when only its key has some, so the group element is
		// still opened for it.
		if (indexKey != null && indexKey.getPropertyValueCount() > 0)
			isExportableValue = true;
		if (!isExportableValue)
			return;
		if (structured)
			printXmlElementStart(MD.e_EMX_UDP_Instance_Groups);
		for (MIRPropertyValue udpValue : (SortedSet<MIRPropertyValue>) (SortedSet) mirObject.getPropertyValues())
			printPropertyValue(udpValue);
		if (indexKey != null)
			printPropertyValues((MIRElement) indexKey, false);
		if (structured)
			printXmlElementEnd(MD.e_EMX_UDP_Instance_Groups);
	}

	private void printPropertyValue(MIRPropertyValue udpValue) throws IOException {
		if (!isExportablePropertyValue(udpValue))
			return;
		MIRPropertyType udpType = udpValue.getPropertyType();
		String udpValueValue = udpValue.getValue();
		if (!udpValueValue.isEmpty() && udpType.getDataType().compareTo("SQL_DATE") == 0) {
			MIRDate date = new MIRDate(udpValueValue);
			udpValueValue = MIRBridgeLib.encodeErwinDate(date);
		}
		// A value produces one instance per level its type was printed at, so property types must
		// be printed before any values; a type never printed at either level yields no instance,
		// and one printed at both yields two instances with the same value.
		if (getObjectUserData((MIRElement) udpType).exportedLogical) {
			printXmlElementStart(MD.e_EMX_UDP_Instance, false);
			printXmlAttribute(MD.a_name, getObjectUserData((MIRElement) udpType).computedName);
			printXmlAttribute(MD.a_id, buildXMLID(getXMLID((MIRElement) udpType)));
			printXmlElementValue(udpValueValue);
			printXmlElementEnd(MD.e_EMX_UDP_Instance);
		}
		if (getObjectUserData((MIRElement) udpType).exportedPhysical) {
			printXmlElementStart(MD.e_EMX_UDP_Instance, false);
			printXmlAttribute(MD.a_name, getObjectUserData((MIRElement) udpType).physicalComputedName);
			printXmlAttribute(MD.a_id, buildXMLID(getObjectUserData((MIRElement) udpType).physicalId));
			printXmlElementValue(udpValueValue);
			printXmlElementEnd(MD.e_EMX_UDP_Instance);
		}
	}

	private void printSQLViewAssociation(MIRSQLViewAssociation sqlViewAssociation) throws IOException {
		if (!isExportableSQLViewAssociation(sqlViewAssociation))
			return;
		printXmlElementStart(MD.e_EMX_Relationship, false);
		printXmlAttribute(MD.a_id, buildXMLID(getXMLID((MIRElement) sqlViewAssociation)));
		printXmlAttribute(MD.a_name, sqlViewAssociation.getName());
		printXmlElementStart(MD.e_EMX_RelationshipProps);
		printXmlElement(MD.e_EMX_Name, sqlViewAssociation.getName());
		printXmlElement(MD.e_EMX_Long_Id, buildXMLID(getXMLID((MIRElement) sqlViewAssociation)));
		printXmlElement(MD.e_EMX_Type, Integer.toString(16));
		printComment(sqlViewAssociation);
		printXmlElement(MD.e_EMX_Cardinality, "-3");
		printXmlElement(MD.e_EMX_Relationship_No_Nulls, "100");
		printXmlElement(MD.e_EMX_Relationship_Sequence, Short.toString(sqlViewAssociation.getSQLTableSequence()));
		printXmlElement(MD.e_EMX_Parent_Entity_Ref,
				buildXMLID(getXMLID((MIRElement) sqlViewAssociation.getSourceClassifier())));
		printXmlElement(MD.e_EMX_Child_Entity_Ref,
				buildXMLID(getXMLID((MIRElement) sqlViewAssociation.getDestinationSQLViewEntity())));
		// Levels other than 1 and 2 print neither flag, so the relationship belongs to both
		// levels.
		if (sqlViewAssociation.getDesignLevel() == 2)
			printXmlElement(MD.e_EMX_Physical_Only, "true");
		if (sqlViewAssociation.getDesignLevel() == 1)
			printXmlElement(MD.e_EMX_Logical_Only, "true");
		printNotes((MIRElement) sqlViewAssociation);
		printXmlElementEnd(MD.e_EMX_RelationshipProps);
		printXmlElementEnd(MD.e_EMX_Relationship);
	}

	private void printSQLViewAttribute(MIRSQLViewAttribute currentView) throws IOException, MIRException {
		if (!isExportableSQLViewAttribute(currentView))
			return;
		printXmlElementStart(MD.e_EMX_Attribute, false);
		printXmlAttribute(MD.a_id, buildXMLID(getXMLID((MIRElement) currentView)));
		printXmlAttribute(MD.a_name, MIRBridgeLib.getPhysicalName(currentView));
		printXmlElementStart(MD.e_EMX_AttributeProps);
		MIRFeature sourceFeature = currentView.getSourceFeature();
		// The name is written only when it differs from the source feature's physical name, or
		// when there is no source feature.
		if (sourceFeature == null || (sourceFeature != null && !MIRBridgeLib.getPhysicalName(currentView)
				.equals(MIRBridgeLib.getPhysicalName(sourceFeature))))
			printXmlElement(MD.e_EMX_Name, MIRBridgeLib.getPhysicalName(currentView));
		printXmlElement(MD.e_EMX_Long_Id, buildXMLID(getXMLID((MIRElement) currentView)));
		printXmlElement(MD.e_EMX_Type, "20");
		MIRSQLViewEntity sqlViewEntity = (MIRSQLViewEntity) currentView.getClassifier();
		if (sourceFeature != null && sourceFeature.getElementType() == 14) {
			printXmlElement(MD.e_EMX_Parent_Attribute_Ref,
					buildXMLID(getXMLID((MIRElement) currentView.getSourceFeature())));
			Iterator<MIRSQLViewAssociation> iterator = sqlViewEntity.getDestinationOfSQLViewAssociationIterator();
			while (iterator.hasNext()) {
				MIRSQLViewAssociation it = iterator.next();
				// Only the first association from the source feature's owner is referenced; the
				// loop stops there so at most one reference is printed.
				if (it.getSourceClassifier() == currentView.getSourceFeature().getClassifier()) {
					printXmlElement(MD.e_EMX_Parent_Relationship_Ref, buildXMLID(getXMLID((MIRElement) it)));
					break;
				}
			}
		} else if (sourceFeature != null && sourceFeature.getElementType() == 26) {
			printXmlElement(MD.e_EMX_Parent_Attribute_Ref, buildXMLID(getXMLID((MIRElement) sourceFeature)));
			Iterator<MIRSQLViewAssociation> iterator = sqlViewEntity.getDestinationOfSQLViewAssociationIterator();
			while (iterator.hasNext()) {
				MIRSQLViewAssociation it = iterator.next();
				if (it.getSourceClassifier() == sourceFeature.getClassifier()) {
					printXmlElement(MD.e_EMX_Parent_Relationship_Ref, buildXMLID(getXMLID((MIRElement) it)));
					break;
				}
			}
		} else {
			// An expression is written only when the attribute does not derive from an attribute
			// or another view attribute.
			if (!currentView.getExpression().isEmpty())
				printXmlElement(MD.e_EMX_View_Expression, currentView.getExpression());
		}
		printComment(currentView);
		printDatatype((MIRFeature) currentView, (ERwinObject) null);
		if (currentView.getDesignLevel() == 2)
			printXmlElement(MD.e_EMX_Physical_Only, "true");
		if (currentView.getDesignLevel() == 1)
			printXmlElement(MD.e_EMX_Logical_Only, "true");
		printPropertyValues((MIRElement) currentView, true);
		printNotes((MIRElement) currentView);
		printXmlElementEnd(MD.e_EMX_AttributeProps);
		printXmlElementEnd(MD.e_EMX_Attribute);
	}

	private void printDatatype(MIRFeature eFeature, ERwinObject fishUDA) throws IOException, MIRException {
		MIRDerivedType identity = MIRBridgeLib.getDomain(eFeature);
		MIRType maType = eFeature.getType();
		// A view attribute with no type of its own falls back to its source feature's type.
		if (maType == null)
			if (eFeature.getElementType() == 26) {
				MIRSQLViewAttribute udv_att = (MIRSQLViewAttribute) eFeature;
				if (udv_att.getSourceFeature() != null)
					maType = udv_att.getSourceFeature().getType();
			}
		if (maType != null) {
			// Type 6 is replaced by its actual type before any name or id is looked up.
			if (maType.getElementType() == 6)
				maType = maType.getActualType();
			String dataTypeLogical = getErwinDataType(maType, 0);
			String dataTypePhysical = getErwinDataType(maType, 1);
			// The physical datatype is skipped when the model's design level is 2 or the feature
			// is logical only.
			if (this.designLevel != 2
					&& eFeature.getDesignLevel() != 1)
				if (maType.getElementType() == 4) {
					// Base types print no datatype element; only the parent domain below refers to
					// them.
					if (!isERwinBaseType(maType)) {
						printXmlElementStart(MD.e_EMX_Datatype, false);
						if (eFeature.getElementType() == 26)
							printXmlAttribute(MD.a_Derived, "Y");
						printXmlElementValue(dataTypePhysical);
						printXmlElementEnd(MD.e_EMX_Datatype);
					}
				} else if (maType.getElementType() == 5 && !maType.getUserDefined()) {
					if (identity != null) {
						// A domain flagged as a user data type suppresses the element, and the
						// domain reference alone carries the type.
						if (!identity.getUserDataType()) {
							printXmlElementStart(MD.e_EMX_Datatype, false);
							if (eFeature.getElementType() == 26)
								printXmlAttribute(MD.a_Derived, "Y");
							printXmlElementValue(dataTypePhysical);
							printXmlElementEnd(MD.e_EMX_Datatype);
						}
					} else {
						printXmlElementStart(MD.e_EMX_Datatype, false);
						if (eFeature.getElementType() == 26)
							printXmlAttribute(MD.a_Derived, "Y");
						printXmlElementValue(dataTypePhysical);
						printXmlElementEnd(MD.e_EMX_Datatype);
					}
					MIRIdentity maIdentity = null;
					if (maType != null)
						maIdentity = ((MIRDerivedType) maType).getIdentity();
					// The identity is printed only from the physical pass.
					if (maIdentity != null)
						printIdentity(maIdentity);
				} else if (maType.getElementType() == 5 && maType.getUserDefined()) {
				}
			// The logical datatype is skipped when the model's design level is 3 or the feature is
			// physical only.
			if (this.designLevel != 3
					&& eFeature.getDesignLevel() != 2)
				if (maType.getElementType() == 4) {
					if (!isERwinBaseType(maType)) {
						printXmlElementStart(MD.e_EMX_Logical_Datatype, false);
						if (eFeature.getElementType() == 26)
							printXmlAttribute(MD.a_Derived, "Y");
						printXmlElementValue(dataTypeLogical);
						printXmlElementEnd(MD.e_EMX_Logical_Datatype);
					}
				} else if (maType.getElementType() == 5 && !maType.getUserDefined()) {
					if (identity != null) {
						if (!identity.getUserDataType()) {
							printXmlElementStart(MD.e_EMX_Logical_Datatype, false);
							if (eFeature.getElementType() == 26)
								printXmlAttribute(MD.a_Derived, "Y");
							printXmlElementValue(dataTypeLogical);
							printXmlElementEnd(MD.e_EMX_Logical_Datatype);
						}
					} else {
						printXmlElementStart(MD.e_EMX_Logical_Datatype, false);
						if (eFeature.getElementType() == 26)
							printXmlAttribute(MD.a_Derived, "Y");
						printXmlElementValue(dataTypeLogical);
						printXmlElementEnd(MD.e_EMX_Logical_Datatype);
					}
				} else if (maType.getElementType() == 5 && maType.getUserDefined()) {
				}
		}
		// The domain id falls back in order: the domain's own id, then the ERwin id of the type,
		// then the default type id, so a parent domain is always written.
		int xmlId = 0;
		if (identity != null)
			xmlId = getXMLID((MIRElement) identity);
		if (xmlId == 0)
			if (maType != null)
				xmlId = getERwinTypeID(maType);
		if (xmlId == 0)
			xmlId = this.typeDefaultID;
		boolean derived = false;
		// View attributes are always derived, and attributes are derived when one of their keys
		// has element type 22 or, when a fishhook object is given, when it is marked as a
		// fishhook.
		if (eFeature.getElementType() == 26) {
			derived = true;
		} else if (eFeature.getElementType() == 14) {
			MIRAttribute attribute = (MIRAttribute) eFeature;
			if (fishUDA == null) {
				for (Iterator<MIRKey> iterator = attribute.getKeyIterator(); iterator.hasNext();) {
					MIRKey maKey = iterator.next();
					if (maKey.getElementType() == 22) {
						derived = true;
						break;
					}
				}
			} else if (fishUDA.fishhook) {
				derived = true;
			}
		}
		printXmlElementStart(MD.e_EMX_Parent_Domain, false);
		if (derived == true)
			printXmlAttribute(MD.a_Derived, "Y");
		printXmlElementValue(buildXMLID(xmlId));
		printXmlElementEnd(MD.e_EMX_Parent_Domain);
	}
}
