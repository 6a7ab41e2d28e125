package MITI.bridges.ca.erwin8xml.Export;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.bridgelib.MIRUdpLib;
import MITI.bridges.ca.erwin8xml.Common.Erwin8Xml;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRBusinessRule;
import MITI.sdk.MIRCandidateKey;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRDatabaseSchema;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRFlatTextFile;
import MITI.sdk.MIRIdentity;
import MITI.sdk.MIRModelObject;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRPropertyType;
import MITI.sdk.MIRPropertyValue;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRType;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Writes model objects as erwin 8 XML elements, using the tag and attribute names held in MD.
 */
public class Erwin8ModelExport {

	private MIRStoreModel model = null;
	private DatabaseMapping targetDatabase;
	private int designLevel;

	/**
	 * Starts at 1 because the owner checks below treat an id of 0 as no parent attribute or
	 * relationship.
	 */
	private int uniqueID = 1;

	/**
	 * Static, so all exporters share one tag table.
	 */
	private static Erwin8Xml MD = new Erwin8Xml(Erwin8Xml.MDD_8);

	/**
	 * Check and default constraint usages are named from separate sets, so a name is unique only
	 * among usages of its own kind.
	 */
	private HashSet<String> validationConstraintUsageNames = new HashSet<String>(15);
	private HashSet<String> defaultConstraintUsageNames = new HashSet<String>(15);

	//
	// object attached data
	//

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
		/**
		 * Usage ids already given to (rule, this owner) pairs, filled and searched by
		 * getConstraintUsageID.
		 */
		public ArrayList<ConstraintUsage> constraints = new ArrayList<>();
		public ArrayList<ERwinObject> local_maTree = new ArrayList<ERwinObject>();
	}

	private class ConstraintUsage {
		public int id;
		public MIRBusinessRule rule;

		ConstraintUsage(int id, MIRBusinessRule rule) {
			this.id = id;
			this.rule = rule;
		}
	}

	/**
	 * Prints one attribute element. A non-null owner with physical false marks a copy printed
	 * under that owner. The copy takes the owner's id and is hidden in both views, so one
	 * attribute can appear under several owners without id clashes.
	 */
	private void printAttribute(MIRAttribute attribute, ERwinObject owner, boolean physical) throws IOException, MIRException {
		String attributeId;

		if (!isExportableAttribute(attribute, null))
			return;

		if (physical) {
			attributeId = buildXMLID(getXMLID(attribute));
		} else if (owner != null) {
			attributeId = buildXMLID(owner.getID());
		} else {
			attributeId = buildXMLID(getXMLID(attribute));
		}
		
		printXmlElementStart(MD.e_EMX_Attribute, false);
		printXmlAttribute(MD.a_id, attributeId);
		printXmlAttribute(MD.a_name, attribute.getName());
		printXmlElementStart(MD.e_EMX_AttributeProps);
		printXmlElement(MD.e_EMX_Name, attribute.getName());
		printXmlElement(MD.e_EMX_Long_Id, attributeId);

		// Physical name
		if (designLevel != 2) {
			if (!attribute.getPhysicalName().isEmpty()) {
				printXmlElement(MD.e_EMX_Physical_Name, attribute.getPhysicalName());
			} else if (designLevel == 3) {
				// minimum physical info
				printXmlElement(MD.e_EMX_Physical_Name, attribute.getName());
			}
		}

		// DB default value
		MIRBusinessRule dbDefaultRule = MIRBridgeLib.findBusinessRule(attribute, (byte) 2);
		// The attribute has its own default rule (type 2), so inheriting a default constraint from
		// elsewhere is turned off.
		if (dbDefaultRule != null) {
			printXmlElement(MD.e_EMX_Prohibit_Default_Constraint_Inheritance, "true");
		}

		// Identify potential primary key attributes
		MIRCandidateKey primaryKey = null;
		// Only element type 13 is cast to MIRClass and asked for a primary key. Any other
		// classifier leaves the attribute as non-key.
		if (attribute.getClassifier().getElementType() == 13) {
			primaryKey = ((MIRClass)attribute.getClassifier()).getPrimaryCandidateKey();
		}
		boolean isPrimaryKey = ((primaryKey != null) && primaryKey.containsAttribute(attribute)) ? true : false;
		
		// A fishhook owner always yields type 100, even for a key attribute.
		if (owner != null && owner.fishhook) {
			printXmlElement(MD.e_EMX_Type, "100");
		} else {
			// Type (0 for primary, 100 for non primary)
			printXmlElement(MD.e_EMX_Type, isPrimaryKey ? "0":"100");
		}

		printNotes(attribute);

		// Null Option
		MIRIdentity identity = null;
		if (attribute.getType().getElementType() == 5) {
			MIRDerivedType pkType = (MIRDerivedType)attribute.getType();
			identity = pkType.getIdentity();
		}
		// Key attributes are always forced to not-null.
		boolean allowNull = attribute.getOptional();
		if (isPrimaryKey && allowNull) {
			allowNull = false;
		}
		// A key attribute without an identity type gets no null option element at all. Its
		// not-null state is left implied.
		if (!isPrimaryKey || identity != null) {
			printNullOption(!allowNull, (identity != null));
		}

		// Hide In Logical/Physical
		if (owner != null && !physical) {
			printHideInLogical (true);
			printHideInPhysical(true);
		} else {
			printHideInLogical (false);
			printHideInPhysical(false);
		}

		// Parent Attribute ref
		// Parent Relationship ref

		if (owner != null) {
			if (owner.getParentID() != 0) {
				printXmlElement(MD.e_EMX_Parent_Attribute_Ref, buildXMLID(owner.getParentID()));
			}

			if (owner.getRelationshipID() != 0) {
				printXmlElement(MD.e_EMX_Parent_Relationship_Ref, buildXMLID(owner.getRelationshipID()));
			}

			// Lead attribute refs point back at the attribute's own id. Level 3 omits the logical
			// one and level 2 the physical one, the same levels that skip physical and logical
			// data elsewhere.
			if (designLevel != 3) {
				printXmlElement(MD.e_EMX_Logical_Lead_Attribute_Ref, buildXMLID(getXMLID(attribute)));
			}

			if (designLevel != 2) {
				printXmlElement(MD.e_EMX_Physical_Lead_Attribute_Ref, buildXMLID(getXMLID(attribute)));
			}
		}

		// Description
		printDescription(attribute);

		// Comment
		printComment(attribute);

		// Logical/Physical Datatype
		printDatatype(attribute, owner);

		// Logical/Physical Only
		if (designLevel == 2) {
			if (attribute.getDesignLevel() == 1) {
				printXmlElement(MD.e_EMX_Logical_Only, "true");
			} else {
				printXmlElement(MD.e_EMX_Logical_Only, "false");
			}
		} else if (designLevel == 1) {
			if (attribute.getDesignLevel() == 1) {
				printXmlElement(MD.e_EMX_Logical_Only, "true");
				printXmlElement(MD.e_EMX_Physical_Only, "false");
			} else if (attribute.getDesignLevel() == 2) {
				printXmlElement(MD.e_EMX_Logical_Only, "false");
				printXmlElement(MD.e_EMX_Physical_Only, "true");
			} else {				
				printXmlElement(MD.e_EMX_Logical_Only, "false");
				printXmlElement(MD.e_EMX_Physical_Only, "false");				
			}
		} else if (designLevel == 3) {
			if (attribute.getDesignLevel() == 2) {
				printXmlElement(MD.e_EMX_Physical_Only, "true");
			} else {
				printXmlElement(MD.e_EMX_Physical_Only, "false");				
			}
		}
		
		printPropertyValues(attribute, true);

		// Collation Name
		if (model.getDesignLevel() != 1) {
			// compareTo(...) == 0 is an exact, case-sensitive match on the store type name.
			if  (targetDatabase.getDataStoreType().compareTo("MICROSOFT SQL SERVER") == 0 &&
					targetDatabase.getMajorVersion() >= 9) {
				MIRPropertyType udp = MIRUdpLib.fetchPropertyType(model, (short) 14, 
						"collation", (byte) 2, 
						"SQLSERVER", "", "SQL_VARCHAR", false);

				if (udp != null) {
					String value = MIRUdpLib.getPropertyValueValue(udp, attribute);
					if (!value.isEmpty()) {
						printXmlElement(MD.e_EMX_Collation_Name, value);
					}
				}
			}

			// Teradata Column Header
			if (targetDatabase.getDataStoreType().compareTo("TERADATA") == 0) {
				MIRPropertyType udp = MIRUdpLib.fetchPropertyType(model, (short) 14, 
						"title", (byte) 0, 
						"NCR", "", "SQL_VARCHAR", false);
				if (udp != null) {
					String value = MIRUdpLib.getPropertyValueValue(udp, attribute);
					if (!value.isEmpty()) {
						printXmlElement(MD.e_EMX_Header, value);
					}
				}
			}
		}

		// Props must be closed before the usage groups, which are siblings of Props inside the
		// attribute.
		printXmlElementEnd(MD.e_EMX_AttributeProps);

		MIRBusinessRule rule;

		// Default Rules
		rule = MIRBridgeLib.findBusinessRule(attribute, (byte) 2);
		if (rule != null) {
			printXmlElementStart(MD.e_EMX_Default_Constraint_Usage_Groups);
			printBusinessRuleUsage(rule, attribute);
			printXmlElementEnd(MD.e_EMX_Default_Constraint_Usage_Groups);
		}

		// Check Constraints
		printXmlElementStart(MD.e_EMX_Check_Constraint_Usage_Groups);
		Iterator<MIRBusinessRule> businessRuleIterator = attribute.getAssociatedBusinessRuleIterator();
		while (businessRuleIterator.hasNext()) {
			rule = businessRuleIterator.next();
			if (rule.getType() != 3 &&
			    rule.getType() != 4 &&
			    rule.getType() != 0 &&
			    rule.getType() != 1)
				continue;

			printBusinessRuleUsage(rule, attribute);
		}
		printXmlElementEnd(MD.e_EMX_Check_Constraint_Usage_Groups);
		printXmlElementEnd(MD.e_EMX_Attribute);
	}

	/**
	 * A default rule (type 2) gets a new id on every call. Check rules get one id per (rule,
	 * owner), reused when printed again. If the same rule object is also attached to the
	 * attribute's domain or a type it derives from, the usage is marked Derived and points to that
	 * domain's usage id.
	 */
	private void printBusinessRuleUsage(MIRBusinessRule rule, MIRModelObject owner) throws IOException {
		if (!isExportableBusinessRule(rule))
			return;

		if (rule.getType() == 2) {

			String ruleUsageName = computeUniqueName(rule.getName(), defaultConstraintUsageNames);

			printXmlElementStart(MD.e_EMX_Default_Constraint_Usage, false);
			int id = getUniqueID();
			printXmlAttribute(MD.a_id, buildXMLID(id));
			printXmlAttribute(MD.a_name, ruleUsageName);
			printXmlElementStart(MD.e_EMX_Default_Constraint_UsageProps);
			printXmlElement(MD.e_EMX_Name, ruleUsageName);
			printXmlElement(MD.e_EMX_Long_Id, buildXMLID(id));
			printXmlElement(MD.e_EMX_Default_Property, buildXMLID(getXMLID(rule)));
			printXmlElementEnd(MD.e_EMX_Default_Constraint_UsageProps);
			printXmlElementEnd(MD.e_EMX_Default_Constraint_Usage);
		} else if (rule.getType() == 3 ||
		           rule.getType() == 4 ||
		           rule.getType() == 0 ||
		           rule.getType() == 1) {
			String ruleUsageName = computeUniqueName(rule.getName(), validationConstraintUsageNames);

			printXmlElementStart(MD.e_EMX_Check_Constraint_Usage, false);
			int constraintID = getConstraintUsageID(rule, owner);
			printXmlAttribute(MD.a_id, buildXMLID(constraintID));
			printXmlAttribute(MD.a_name, ruleUsageName);
			printXmlElementStart(MD.e_EMX_Check_Constraint_UsageProps);
			printXmlElement(MD.e_EMX_Name, ruleUsageName);
			printXmlElement(MD.e_EMX_Long_Id, buildXMLID(constraintID));

			int overrideConstraintID = -1;
			// Type 14 is cast to MIRAttribute and type 5 to MIRDerivedType. Any other owner, such
			// as a flat text file, gets no parent usage.
			if (owner.getElementType() == 14) {
				overrideConstraintID = checkInheritedConstraints(rule, MIRBridgeLib.getDomain((MIRAttribute)owner));
			} else if (owner.getElementType() == 5) {
				MIRType superType = ((MIRDerivedType)owner).getDerivedFromConcreteType();
				if (superType != null && superType.getElementType() == 5) {
					overrideConstraintID = checkInheritedConstraints(rule, (MIRDerivedType)superType);
				}
			}
			if (overrideConstraintID != -1) { 
				printXmlElement(MD.e_EMX_Validation_Rule_Ref, buildXMLID(getXMLID(rule)), MD.a_Derived, "Y");
				printXmlElement(MD.e_EMX_Parent_Check_Constraint_Usage_Ref, buildXMLID(overrideConstraintID));                
			} else {
				printXmlElement(MD.e_EMX_Validation_Rule_Ref, buildXMLID(getXMLID(rule)));
			}
			printXmlElementEnd(MD.e_EMX_Check_Constraint_UsageProps);
			printXmlElementEnd(MD.e_EMX_Check_Constraint_Usage);
		}
	}

	/**
	 * Walks the derived-from chain, comparing rules by reference. Returns the usage id from the
	 * first type that carries the rule, or -1 if none does or domain is null.
	 */
	private int checkInheritedConstraints(MIRBusinessRule rule, MIRDerivedType domain) {
		if (domain != null) {
			Iterator<MIRBusinessRule> businessRuleIterator = domain.getAssociatedBusinessRuleIterator();
			while (businessRuleIterator.hasNext()) {
				if (rule == businessRuleIterator.next()) {
					return getConstraintUsageID(rule, domain);
				}
			}
			MIRType superType = domain.getDerivedFromConcreteType();
			if (superType != null && superType.getElementType() == 5) {
				return checkInheritedConstraints(rule, (MIRDerivedType)superType);
			}
		}
		return -1;
	}

	/** returns an id fo the combination of a rule and an owner */
	private int getConstraintUsageID(MIRBusinessRule rule, MIRModelObject owner) {

		// The list is searched linearly by reference. The first request for a pair allocates a new
		// unique id.
		ObjectUserData data = getObjectUserData(owner);

		Iterator<ConstraintUsage> i = data.constraints.iterator();
		while (i.hasNext()) {
			ConstraintUsage au = i.next();
			if (au.rule == rule) return au.id;
		}

		ConstraintUsage au = new ConstraintUsage(getUniqueID(), rule);
		data.constraints.add(au);
		return au.id;
	}

	private void printOwner(MIRNamespaceElement element) throws IOException {

		MIRDataPackage owner = element.getDataPackage();
		if (owner == null)
			return;

		// Only schema owners (type 72) outside level 2 are written. A schema the target cannot
		// reference falls back to the plain DB owner name, which is skipped when empty.
		if (owner.getElementType() == 72) {
			if (designLevel != 2) {
				String dbOwner = MIRBridgeLib.getPhysicalName(owner);

			    // Option names are matched exactly, so other SQL Server versions fall through to
			    // the DB owner name.
			    if ((targetDatabase.OptionName.equals("SQL Server 2005") ||
					 targetDatabase.OptionName.equals("SQL Server 2008") ||
			    	 targetDatabase.isDB2()) && isExportableSchema((MIRDatabaseSchema)owner)) {
			    		printXmlElement(MD.e_EMX_Schema_Ref, buildXMLID(getXMLID(owner)));
			    } else if (targetDatabase.isTeradata() && isExportableSchema((MIRDatabaseSchema)owner)) {
					printXmlElement(MD.e_EMX_Teradata_Database_Ref, buildXMLID(getXMLID(owner)));
			    }
			    else {
					if (!dbOwner.isEmpty()) {
						printXmlElement(MD.e_EMX_DB_Owner, dbOwner);
					}
			    }
			}
		}
	}

	private void getAttributes(MIRAttribute attribute, ArrayList<Integer> neuriesAttrs) {
		//ajout de l'ID
		neuriesAttrs.add(Integer.valueOf(getXMLID(attribute)));
	}

	private void printVolumetrics(MIRClassifier classifier) throws IOException {

		// Initial Rows Count

		String initialRows = "";

		MIRPropertyType udp = MIRUdpLib.fetchPropertyType(model, (short) 13, 
				"initial rows", (byte) 0, 
				"Volumetrics", "", "SQL_VARCHAR", false);
		if (udp != null) {
			MIRPropertyValue value = MIRUdpLib.getPropertyValue(udp, classifier);
			if (value != null) {
				// Initial rows is written as stored, and is kept raw for the percent step below.
				initialRows = value.getValue();
				printXmlElement(MD.e_EMX_UDP_Initial_Row_Count, initialRows);
			}
		}

		// Max Rows
		udp = MIRUdpLib.fetchPropertyType(model, (short) 13, 
				"max rows", (byte) 0, 
				"Volumetrics", "", "SQL_VARCHAR", false);
		if (udp != null) {
			MIRPropertyValue value = MIRUdpLib.getPropertyValue(udp, classifier);
			if (value != null) {
				printXmlElement(MD.e_EMX_UDP_Max_Rows, value.getValue());
			}
		}

		// Growth Period and Growth By
		String growthPeriod = "";
		udp = MIRUdpLib.fetchPropertyType(model, (short) 13, 
				"growth period", (byte) 0, 
				"Volumetrics", "", "SQL_VARCHAR", false);
		if (udp != null) {
			MIRPropertyValue value = MIRUdpLib.getPropertyValue(udp, classifier);
			if (value != null) {
				growthPeriod = value.getValue();
			}
		}

		String growthType = "";
		udp = MIRUdpLib.fetchPropertyType(model, (short) 13, 
				"growth type", (byte) 0, 
				"Volumetrics", "", "SQL_VARCHAR", false);
		
		if (udp != null) {
			MIRPropertyValue value = MIRUdpLib.getPropertyValue(udp, classifier);
			if (value != null) {
				growthType = value.getValue();
			}
		}

		udp = MIRUdpLib.fetchPropertyType(model, (short) 13, 
				"growth by", (byte) 0, 
				"Volumetrics", "", "SQL_VARCHAR", false);
		if (udp != null) {
			MIRPropertyValue value = MIRUdpLib.getPropertyValue(udp, classifier);
			// Growth is only written when a growth period is present.
			if (value != null && !growthPeriod.isEmpty()) {
				// A non-numeric growth value becomes 0.
				int growth = 0; 
				try {
					growth = Integer.parseInt(value.getValue());
				} catch (NumberFormatException e) {}

				// rough calculation
				if (growthPeriod.compareTo("year") == 0) {
					growth = growth / 12;
				} else if (growthPeriod.compareTo("quarter") == 0) {
					growth = growth / 4;
				} else if (growthPeriod.compareTo("week") == 0) {
					growth = growth * 365 /84;
				} else if (growthPeriod.compareTo("day") == 0) {
					growth = growth * 365 / 12;
				}

				// Percent growth becomes rows: 5 percent of 2000 initial rows gives 100. If
				// initial rows is not numeric, parseInt throws before the assignment, so growth
				// stays a percentage.
				if (growthType.compareTo("percent") == 0 && !initialRows.isEmpty()) {
					int rows = 0;
					try {
						growth = growth * Integer.parseInt(initialRows) / 100;
					} catch (NumberFormatException e) {}                        
				}

				printXmlElement(MD.e_EMX_UDP_Growth_By_Month, Integer.toString(growth));
			}
		}
	}

	/**
	 * Prints a flat text file as a physical-only entity with a tool-owned, read-only type of 1.
	 */
	private void printFlatTextFile(MIRFlatTextFile file) throws IOException, MIRException {
		if (!isExportableFlatTextFile(file))
			return;

		printXmlElementStart(MD.e_EMX_Entity, false);
		printXmlAttribute(MD.a_id, buildXMLID(getXMLID(file)));
		printXmlAttribute(MD.a_name, file.getName());

		printXmlElementStart(MD.e_EMX_EntityProps);
		printXmlElement(MD.e_EMX_Name, file.getName());
		printXmlElement(MD.e_EMX_Long_Id, buildXMLID(getXMLID(file)));

		// Physical name
		if (designLevel != 2) {
			if (!file.getPhysicalName().isEmpty()) {
				printXmlElement(MD.e_EMX_Physical_Name, file.getPhysicalName());
			} else if (designLevel == 3) {
				// minimum physical info
				printXmlElement(MD.e_EMX_Physical_Name, file.getName());
			}
		}

		printOwner(file);

		printVolumetrics(file);

		printXmlElementStart(MD.e_EMX_Type, false);
		printXmlAttribute(MD.a_Tool, "Y");
		printXmlAttribute(MD.a_ReadOnly, "Y");
		printXmlElementValue("1");
		printXmlElementEnd(MD.e_EMX_Type);

		printNotes(file);
		printComment(file);

		printXmlElement(MD.e_EMX_Physical_Only, "true");
		
		// Physical order
		Iterator<MIRAttribute> i = (Iterator<MIRAttribute>)(Iterator)file.getFeatureByPosition().iterator();
		int order = 0;

		printXmlElementStart(MD.e_EMX_Physical_Order_List_Array);
		while (i.hasNext()) {
			MIRAttribute attribute = i.next();
			if (!isExportableAttribute(attribute, null))
				continue;

			printXmlElementStart(MD.e_EMX_Physical_Order_List, false);
			// Only exportable attributes take an index, so indexes stay contiguous from 0.
			printXmlAttribute(MD.a_index, Integer.toString(order++));
			printXmlElementValue(buildXMLID(getXMLID(attribute)));
			printXmlElementEnd(MD.e_EMX_Physical_Order_List);
		}
		printXmlElementEnd(MD.e_EMX_Physical_Order_List_Array);

		i = (Iterator<MIRAttribute>)(Iterator)file.getFeatureByPosition().iterator();
		order = 0;

		// The column order repeats the physical order exactly.
		printXmlElementStart(MD.e_EMX_Column_Order_List_Array);
		while (i.hasNext()) {
			MIRAttribute attribute = i.next();
			if (!isExportableAttribute(attribute, null))
				continue;

			printXmlElementStart(MD.e_EMX_Column_Order_List, false);
			printXmlAttribute(MD.a_index, Integer.toString(order++));
			printXmlElementValue(buildXMLID(getXMLID(attribute)));
			printXmlElementEnd(MD.e_EMX_Column_Order_List);
		}
		printXmlElementEnd(MD.e_EMX_Column_Order_List_Array);

		printPropertyValues(file, true);

		printXmlElementEnd(MD.e_EMX_EntityProps);
		printXmlElementStart(MD.e_EMX_Attribute_Groups);
		i = (Iterator<MIRAttribute>)(Iterator)file.getFeatureByPosition().iterator();

		while (i.hasNext()) {
			MIRAttribute f;
			f = i.next();
			if (!isExportableAttribute(f, null))
				continue; 
			printAttribute(f, null, true);
		}
		printXmlElementEnd(MD.e_EMX_Attribute_Groups);

		printXmlElementStart(MD.e_EMX_Check_Constraint_Usage_Groups);
		Iterator<MIRBusinessRule> businessRuleIterator = file.getAssociatedBusinessRuleIterator();
		while (businessRuleIterator.hasNext()) {
			MIRBusinessRule rule = businessRuleIterator.next();
			// Files pass only rule types 3, 0 and 1, while attributes also pass type 4.
			if (rule.getType() != 3 &&
					rule.getType() != 0 &&
					rule.getType() != 1) 
				continue; 

			printBusinessRuleUsage(rule, file);
		}
		printXmlElementEnd(MD.e_EMX_Check_Constraint_Usage_Groups);

		printXmlElementEnd(MD.e_EMX_Entity);
	}
}
