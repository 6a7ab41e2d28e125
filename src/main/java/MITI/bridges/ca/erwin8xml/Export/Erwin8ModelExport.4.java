package MITI.bridges.ca.erwin8xml.Export;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.bridgelib.MIRGraphicsLib;
import MITI.bridges.bridgelib.MIRUdpLib;
import MITI.bridges.ca.erwin8xml.Common.Erwin8Xml;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRBusinessRule;
import MITI.sdk.MIRCandidateKey;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassDiagram;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRDiagram;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRGeneralization;
import MITI.sdk.MIRGeneralizationRole;
import MITI.sdk.MIRIndex;
import MITI.sdk.MIRIndexMember;
import MITI.sdk.MIRKey;
import MITI.sdk.MIRModelElement;
import MITI.sdk.MIRModelObject;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRPropertyType;
import MITI.sdk.MIRPropertyValue;
import MITI.sdk.MIRRelationshipProjection;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRSynonym;
import MITI.sdk.MIRType;
import MITI.sdk.MIRTypeValue;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

public class Erwin8ModelExport {

	/**
	 * Rules in this set are ordered and compared by name alone, so add() rejects any rule whose
	 * name is already taken. The rename loops below rely on this.
	 */
	private SortedSet<MIRBusinessRule> temporaryBusinessRules = new TreeSet<MIRBusinessRule>(
			new Comparator<MIRBusinessRule>() {

				@Override
				public int compare(MIRBusinessRule rule1, MIRBusinessRule rule2) {
					return rule1.getName().compareTo(rule2.getName());
				}
			});
	private int validationRuleCounter = 1;
	private ArrayList<MIRIndex> temporaryIndices = new ArrayList<MIRIndex>();
	private MIRStoreModel model = null;
	private static Erwin8Xml MD = new Erwin8Xml(Erwin8Xml.MDD_8);
	private DatabaseMapping targetDatabase;
	private int designLevel;
	private ArrayList<MIRModelElement> modelElement = new ArrayList<MIRModelElement>();

	private MIRBusinessRule createTemporaryMinMaxRule(String minValue,
			String maxValue) {

		MIRBusinessRule minMaxRule = null;
		// Check if such a rule already exists
		for (MIRBusinessRule rule : temporaryBusinessRules) {
			// Derived types with the same bounds reuse one type-0 rule instead of getting a copy
			// each.
			if (rule.getType() == 0
					&& rule.getUpperBound().equals(maxValue)
					&& rule.getLowerBound().equals(minValue)) {
				minMaxRule = rule;
				break;
			}
		}
		if (minMaxRule == null) {
			minMaxRule = new MIRBusinessRule();
			minMaxRule.setName("ValidationRule");
			minMaxRule.setType((byte) 0);
			minMaxRule.setUpperBound(maxValue);
			minMaxRule.setLowerBound(minValue);
			model.addBusinessRule(minMaxRule);

			// The loop retries with a suffix until the name is free. Example: with
			// "ValidationRule" and "ValidationRule1" taken and the counter at 1, the loop tries
			// "ValidationRule1", then takes "ValidationRule2", and the counter ends at 3. The
			// counter is shared with enumeration rules. The rule is already in the model before
			// its final name is set.
			while (!temporaryBusinessRules.add(minMaxRule)) {
				minMaxRule.setName("ValidationRule" + validationRuleCounter++);
			}
		}
		return minMaxRule;
	}

	private MIRBusinessRule createTemporaryEnumerationListRule(
			List<MIRTypeValue> enumList) {

		MIRBusinessRule enumListRule = null;
		// Check if such a rule already exists
		for (MIRBusinessRule rule : temporaryBusinessRules) {
			// Enumeration rules are reused when their value lists are equivalent, so identical
			// lists share one rule.
			if (rule.getType() == 1
					&& MIRBridgeLib.equivalentTypeValues(
							rule.getTypeValueByPosition(), enumList)) {
				enumListRule = rule;
				break;
			}
		}
		if (enumListRule == null) {
			enumListRule = new MIRBusinessRule();
			enumListRule.setName("ValidationRule");
			enumListRule.setType((byte) 1);
			for (MIRTypeValue value : enumList) {
				// Each value is added as a new MIRTypeValue, so the rule never holds the derived
				// type's value objects.
				enumListRule.addTypeValue(new MIRTypeValue(value));
			}
			model.addBusinessRule(enumListRule);

			while (!temporaryBusinessRules.add(enumListRule)) {
				enumListRule.setName("ValidationRule" + validationRuleCounter++);
			}
		}

		return enumListRule;
	}

	private void preProcessBusinessRules(MIRDesignPackage pkg) {

		// First pass: default and physical rules for the attributes of classes
		Iterator<MIRNamespaceElement> iterator = pkg.getNamespaceElementIterator();
		
		while (iterator.hasNext()) {
			MIRNamespaceElement element = iterator.next();
			if (element.getElementType() == 13) {
				Iterator<MIRFeature> featureIterator = ((MIRClass) element)
						.getFeatureIterator();
				while (featureIterator.hasNext()) {
					MIRAttribute attribute = (MIRAttribute) featureIterator
							.next();
					// A default rule is added only when the attribute has no type-2 rule and its
					// initial value is non-empty.
					if ((MIRBridgeLib.findBusinessRule(attribute, (byte) 2) == null)
							&& (!attribute.getInitialValue().isEmpty()))
						attribute
								.addAssociatedBusinessRule(createTemporaryDefaultRule(attribute
										.getInitialValue()));
					if (MIRBridgeLib.findBusinessRule(attribute, (byte) 3) == null) {
						if (!attribute.getExtraConstraint().isEmpty())
							attribute.addAssociatedBusinessRule(createTemporaryPhysicalRule(attribute.getExtraConstraint()));
					}					

				}
			}
		}

		// Second pass: recurse into nested packages
		iterator = pkg.getNamespaceElementIterator();
		while (iterator.hasNext()) {

			MIRNamespaceElement element = iterator.next();
			if (!(element instanceof MIRDesignPackage)) {
				continue;
			}
			preProcessBusinessRules((MIRDesignPackage) element);
		}
	}

	/**
	 * Infers business rules from the derived types: for default values,
	 * min/max bounds and enumeration lists a temporary business rule is
	 * created and associated to the derived type and to its attributes.
	 */
	private void preProcessBusinessRules() {
		// Types that the comparator below treats as equal are dropped from the TreeSet, so only
		// the first of each equal group gets rules in this pass. Same-named types with different
		// user-defined defaults, such as "A" and "B", are both kept.
		SortedSet<MIRDerivedType> derivedTypes;

		// Order the set of derived types but sort it to distinguish them based
		// on name and default value
		derivedTypes = new TreeSet<MIRDerivedType>(
				new Comparator<MIRDerivedType>() {

					@Override
					public int compare(MIRDerivedType dt1, MIRDerivedType dt2) {
						if (dt1.getName().compareTo(dt2.getName()) != 0) {
							return dt1.getName().compareTo(dt2.getName());
						} else {
							if (((!dt1.getInitialValue().isEmpty()) && dt1
									.getUserDefined())
									&& ((!dt2.getInitialValue().isEmpty()) && dt2
											.getUserDefined())) {
								return dt1.getInitialValue().compareTo(
										dt2.getInitialValue());
							}

							else if ((dt1.getUpperBound().isEmpty()
									&& dt1.getLowerBound().isEmpty())
									|| (dt2.getUpperBound().isEmpty() && dt2
											.getLowerBound().isEmpty())) {
								if ((dt1.getTypeValueCount() > 0)
										&& (dt2.getTypeValueCount() > 0)) {
									List<MIRTypeValue> tv1 = dt1
											.getTypeValueByPosition();
									List<MIRTypeValue> tv2 = dt2
											.getTypeValueByPosition();
									for (int i = 0; i < tv1.size(); i++) {
										MIRTypeValue v1 = tv1.get(i);
										for (int j = 0; j < tv2.size(); j++)
										{
											MIRTypeValue v2 = tv2.get(j);
											if (v1.getValue()
												.compareTo(v2.getValue()) != 0) {
												return v1.getValue()
														.compareTo(v2.getValue());
											}
										}
									}
								}
								// This point is reached only when the names are equal, so 0 is
								// returned and the later type is not added.
								return dt1.getName().compareTo(dt2.getName());

							} else {
								if (dt1.getUpperBound().compareTo(
										dt2.getUpperBound()) != 0) {
									return dt1.getUpperBound().compareTo(
											dt2.getUpperBound());
								} else {
									return dt1.getLowerBound().compareTo(
											dt2.getLowerBound());
								}
							}
						}
					}
				});
		// This assumes model.getTypes() returns a SortedSet. Only element type 5 is treated as a
		// derived type.
		SortedSet<MIRType> modelTypes = (SortedSet<MIRType>) (SortedSet) model.getTypes();
		for (MIRType type : modelTypes) {
			if (type.getElementType() == 5)
				derivedTypes.add((MIRDerivedType) type);
		}

		// Process the current derived types

		for (MIRDerivedType dt : derivedTypes) {

			// DEFAULT_VALUE_RULE
			if (MIRBridgeLib.findBusinessRule(dt,
					(byte) 2) == null) {
				// A default rule is made only for user-defined types that have an initial value.
				if (dt.getInitialValue().isEmpty() == false
						&& dt.getUserDefined()) {
					MIRBusinessRule defaultRule = createTemporaryDefaultRule(dt
							.getInitialValue());
					dt.addAssociatedBusinessRule(defaultRule);
					addBusinessRuleToAttributes(defaultRule, dt);
				}

			}

			// MIN_MAX
			if (MIRBridgeLib.findBusinessRule(dt,
					(byte) 0) == null) {
				// One bound is enough. The other is passed on as an empty string.
				if (dt.getUpperBound().isEmpty() == false
						|| dt.getLowerBound().isEmpty() == false) {
					MIRBusinessRule minMaxRule = createTemporaryMinMaxRule(
							dt.getLowerBound(), dt.getUpperBound());
					dt.addAssociatedBusinessRule(minMaxRule);
					addBusinessRuleToAttributes(minMaxRule, dt);
				}
			}

			// ENUMERATION_LIST
			if (MIRBridgeLib.findBusinessRule(dt,
					(byte) 1) == null) {
				if (dt.getTypeValueCount() > 0) {
					MIRBusinessRule enumerationRule = createTemporaryEnumerationListRule(dt
							.getTypeValueByPosition());
					dt.addAssociatedBusinessRule(enumerationRule);
					addBusinessRuleToAttributes(enumerationRule, dt);
				}
			}

		}

		// Class attributes inside design packages are handled after the derived types, and only if
		// they have no rule of that kind yet.
		derivedTypes.clear();

		Iterator<MIRDesignPackage> packageIterator = model
				.getDesignPackageIterator();
		while (packageIterator.hasNext()) {
			MIRDesignPackage pkg = packageIterator.next();
			preProcessBusinessRules(pkg);
		}

	}

	/**
	 * Common notation 0 stays 0. Any other result, including a mixed one, falls back to 1.
	 */
	private int getLogicalNotation() {
		int common = MIRGraphicsLib.getCommonNotation(model,
				(byte) 1);
		int notation = 1;

		if (common == 0) {
			notation = 0;
		} else if (common == 1) {
			notation = 1;
		}

		return notation;
	}

	/**
	 * Results 0, 1 and 2 pass through unchanged. Anything else becomes 1.
	 */
	private int getPhysicalNotation() {
		int common = MIRGraphicsLib.getCommonNotation(model,
				(byte) 2);
		int notation = 1;

		if (common == 0) {
			notation = 0;
		} else if (common == 1) {
			notation = 1;
		} else if (common == 2) {
			notation = 2;
		}

		return notation;
	}
	
	/*
	 * Add generalization presentation element
	 * */
	private void preProcessGeneralizationRoles()
	{
		// For each subtype role of a generalization (element type 16), a projection is added on
		// every type-11 diagram of the generalization that also shows the child class. The null
		// check keeps repeated runs from adding a second projection.
		for(MIRModelElement el:modelElement)
		{
			if(el.getElementType()!=16)
				continue;
			MIRGeneralization gen=(MIRGeneralization)el;
			Iterator<MIRGeneralizationRole> iter=gen.getSubtypeGeneralizationRoleIterator();
			while(iter.hasNext())
			{
				MIRGeneralizationRole role=iter.next();
				MIRClass child = role.getAssociatedClass();			
				Iterator<MIRDiagram> diagramIter = gen.getDiagramIterator();
				while (diagramIter.hasNext()) 
				{
					MIRDiagram diagram=diagramIter.next();
					if (child.getDiagram(diagram.getName()) != null && diagram.getElementType() == 11
							&& MIRBridgeLib.getPresentationElement(role,(MIRClassDiagram)diagram) == null)
					{
						MIRRelationshipProjection projection = new MIRRelationshipProjection();
						diagram.addPresentationElement(projection);
						role.addPresentationPresentationElement(projection);
					}
				}
			}		
			
		}
	}

	private void addBusinessRuleToAttributes(MIRBusinessRule businessRule,
			MIRDerivedType dt) {
		Iterator<MIRFeature> featureIterator = dt.getFeatureIterator();
		while (featureIterator.hasNext()) {
			MIRFeature feature = featureIterator.next();
			if (feature.getElementType() == 14) {
				((MIRAttribute) feature).addAssociatedBusinessRule(businessRule);
			}
		}
	}
	

	/**
	 * Empty strings are not numeric. Signs and decimal points fail, so "-5" and "1.5" are false.
	 * Character.isDigit also accepts non-ASCII digits.
	 */
	private boolean isStringNumeric(String s) {
		int length = s.length();
		if (length == 0)
			return false;

		boolean numeric = true;
		int count = 0;
		while (numeric && count < length) {
			if (Character.isDigit(s.charAt(count))) {
				count++;
			} else {
				numeric = false;
			}
		}
		return numeric;
	}

	/**
	 * Store models (2) recurse into packages, and packages (9) recurse into their elements. Index
	 * creation itself happens only for classes (13).
	 */
	private void preProcessKeys(MIRModelObject mo)
	{
		// Recursively call the preprocessor method on the
		// child elements of the currently processed elements
		if (mo.getElementType() == 2) 
		{
			Iterator<MIRDesignPackage> iter = ((MIRStoreModel) mo).getDesignPackageIterator();
			while (iter.hasNext())	
			{
				preProcessKeys(iter.next());
			}
		} 
		else if (mo.getElementType() == 9) 
		{
			Iterator<MIRNamespaceElement> iter = ((MIRDesignPackage) mo).getNamespaceElementIterator();
			while (iter.hasNext()){
				preProcessKeys(iter.next());
			}
		}


		// For classes, every key without an index gets a temporary index
		// holding the key's attributes as members
		if (mo.getElementType() == 9) {
			Iterator<MIRNamespaceElement> namespaceIterator = ((MIRDesignPackage) mo)
					.getNamespaceElementIterator();

			while (namespaceIterator.hasNext()) {
				MIRNamespaceElement elt = namespaceIterator.next();
				if (elt.getElementType() != 13) {
					continue;
				}
				preProcessKeys(elt);
			}
		} else if (mo.getElementType() == 13) {
			MIRClass klass = (MIRClass) mo;
			Iterator<MIRKey> keyIterator = klass.getKeyIterator();
			while (keyIterator.hasNext()) {
				MIRKey key = keyIterator.next();
				// Keys that already have an index are left alone.
				if (key.getIndex() != null) {
					continue;
				}

				MIRIndex index = new MIRIndex();				
				temporaryIndices.add(index);
				
				index.addAssociatedClass(klass);
				index.addKey(key);
				// Only a type-21 key flagged unique yields a unique index.
				if((key.getElementType() == 21) &&
				   (((MIRCandidateKey)key).getUniqueKey())){
					index.setUnique(true);
				}

				Iterator<MIRFeature> iter = key.getAttributeIterator();
				while (iter.hasNext()) {
					MIRAttribute attribute = (MIRAttribute) iter.next();
					MIRIndexMember member = new MIRIndexMember();
					member.addAttribute(attribute);
					// Each key attribute becomes one index member, in the key's attribute order.
					member.addIndex(index);
				}
			}
		}
	}

	/**
	 * Returns "Invalid Property" when there is no target database or it is not one of the listed
	 * servers. Returns "" when the property type or value is missing. Callers test for the
	 * "Invalid Property" sentinel.
	 */
	private final String getDefaultGenerateAsPropertyValue(MIRBusinessRule rule) {
		boolean is_contained = false;

		if (targetDatabase == null) {
			return "Invalid Property";
		}

		is_contained = (targetDatabase.OptionName.equals("SQL Server 2000")
				|| targetDatabase.OptionName.equals("SQL Server 2005")
				|| targetDatabase.OptionName.equals("SQL Server 2008") || targetDatabase.OptionName
				.equals("Sybase 12.5"));

		if (!is_contained) {
			return "Invalid Property";
		}

		MIRPropertyType generateAsPropertyType = MIRUdpLib
				.fetchPropertyType(this.model,
						(short) 100, "Generate as", (byte) 0, "ERwin", "", 
						"SQL_VARCHAR", false);
		if (generateAsPropertyType != null) {
			MIRPropertyValue generateAsPropertyValue = MIRUdpLib
					.getPropertyValue(generateAsPropertyType, rule);
			if (is_contained && generateAsPropertyValue != null) {
				return generateAsPropertyValue.getValue();
			}
		}
		return "";
	}

	/**
	 * The set is modified: the returned name is added to it. Example: with "T" taken, the result
	 * is "T1", or "T2" if "T1" is also taken.
	 */
	private String computeUniqueName(String name, HashSet<String> set) {
		String uniqueName = name;
		if (set.add(uniqueName))
			return uniqueName;

		long count = 0;
		do
			uniqueName = name + Long.toString(++count);
		while (set.add(uniqueName) == false);

		return uniqueName;
	}

	/**
	 * Type 2 becomes a Default element, and types 0, 1, 3 and 4 become a Validation_Rule. Any
	 * other type prints nothing.
	 */
	private void printBusinessRule(MIRBusinessRule rule) throws IOException {
		if ((isExportableBusinessRule(rule)==false))
			return;
		if (rule.getType() == 2) {
			printXmlElementStart(MD.e_EMX_Default, false);
			printXmlAttribute(MD.a_id, buildXMLID(getXMLID(rule)));
			printXmlAttribute(MD.a_name, rule.getName());
			printXmlElementStart(MD.e_EMX_DefaultProps);
			printXmlElement(MD.e_EMX_Name, rule.getName());
			printXmlElement(MD.e_EMX_Long_Id, buildXMLID(getXMLID(rule)));
			String builtInId = getServerBuiltInId(rule);
			// At design level 2 no physical properties are written. At level 3 the rule name
			// stands in for a missing physical name.
			if (designLevel != 2) {
				if (builtInId != null) {
					printXmlElement(MD.e_EMX_Built_in_Id, builtInId);
				}
				if (rule.getPhysicalName().isEmpty() == false) {				
					printXmlElement(MD.e_EMX_Physical_Name,rule.getPhysicalName());
				}
				else if(designLevel==3)
				{
					printXmlElement(MD.e_EMX_Physical_Name, rule.getName());
				}
				String generate_as_udp_value = getDefaultGenerateAsPropertyValue(rule);
				if (generate_as_udp_value.equals("Invalid Property") == false) {
					// Binding is written only when the target supports the property and its value
					// is exactly "Transact-SQL binding".
					if (generate_as_udp_value.compareTo("Transact-SQL binding") == 0) {
						printSchemaConstraint(rule);
						printXmlElement(MD.e_EMX_Generate_Using_Bind, "true");
					}
				}
			}
			
			printDescription(rule);
			printComment(rule);
			
			if (rule.getDesignLevel() == 2) {
				printXmlElement(MD.e_EMX_Physical_Only, "true");
			}
			if (rule.getDesignLevel() == 1) {	
				printXmlElement(MD.e_EMX_Logical_Only, "true");
			}
			printXmlElement(MD.e_EMX_Server_Value, rule.getValue());
			printNotes(rule);
			printXmlElementEnd(MD.e_EMX_DefaultProps);

			printXmlElementEnd(MD.e_EMX_Default);
		}

		else if (rule.getType() == 0
				|| rule.getType() == 1
				|| rule.getType() == 3
				|| rule.getType() == 4) {
			

			String minValue = rule.getLowerBound();
			String maxValue = rule.getUpperBound();
			String value = rule.getValue();

			printXmlElementStart(MD.e_EMX_Validation_Rule, false);
			printXmlAttribute(MD.a_id, buildXMLID(getXMLID(rule)));
			printXmlAttribute(MD.a_name, rule.getName());
			printXmlElementStart(MD.e_EMX_Validation_RuleProps);
			printXmlElement(MD.e_EMX_Name, rule.getName());
			printXmlElement(MD.e_EMX_Long_Id, buildXMLID(getXMLID(rule)));

			if (designLevel != 2) {
				if (rule.getPhysicalName().isEmpty() == false) {
					printXmlElement(MD.e_EMX_Physical_Name,rule.getPhysicalName());
				}
				else if(designLevel==3)
				{
					printXmlElement(MD.e_EMX_Physical_Name, rule.getName());
				}
			}
			printDescription(rule);
			printComment(rule);
			if (rule.getDesignLevel() == 2) {
				printXmlElement(MD.e_EMX_Physical_Only, "true");
			}
			if (rule.getDesignLevel() == 1) {	
				printXmlElement(MD.e_EMX_Logical_Only, "true");
			}

			// Type "0" is a server expression and wins over bounds. Type "2" means no value and no
			// bounds, and type "1" is a min/max range.
			if (value.isEmpty() == false) {
				printXmlElement(MD.e_EMX_Type, "0");
				printXmlElement(MD.e_EMX_Server_Value, value);
				String generate_as_udp_value = getDefaultGenerateAsPropertyValue(rule);
				if (generate_as_udp_value.equals("Invalid Property") == false) 
				{
					if (generate_as_udp_value.compareTo("Transact-SQL binding") == 0) 
					{
						printSchemaConstraint(rule);
						printXmlElement(MD.e_EMX_Generate_Using_Bind, "true");
					}
				}
			} else {
				if (minValue.isEmpty() && maxValue.isEmpty()) {
					printXmlElement(MD.e_EMX_Type, "2");
				} else {
					printXmlElement(MD.e_EMX_Type, "1");
					printXmlElement(MD.e_EMX_Validation_Rule_Min_Value, minValue);
					printXmlElement(MD.e_EMX_Validation_Rule_Max_Value, maxValue);
					// Both bounds must be digits-only for Quote "2". Example: "1" and "10" give
					// "2", while "1" and "1.5" give "1".
					if (isStringNumeric(minValue) && isStringNumeric(maxValue)) {
						printXmlElement(MD.e_EMX_Quote, "2");
					} else {
						printXmlElement(MD.e_EMX_Quote, "1");
					}
				}
			}
			printNotes(rule);
			printXmlElementEnd(MD.e_EMX_Validation_RuleProps);
			// Valid values are written after the props element is closed, as a sibling group.
			if (rule.getTypeValueCount() > 0) {
				printXmlElementStart(MD.e_EMX_Valid_Value_Groups);
				Iterator<MIRTypeValue> iter = rule.getTypeValueIterator();
				while (iter.hasNext()) {
					MIRTypeValue value_new = iter.next();
					printXmlElementStart(MD.e_EMX_Valid_Value, false);
					printXmlAttribute(MD.a_id, buildXMLID(getXMLID(value_new)));
					printXmlAttribute(MD.a_name, value_new.getValue());
					printXmlElementStart(MD.e_EMX_Valid_ValueProps);
					printXmlElement(MD.e_EMX_Name, value_new.getValue());
					printXmlElement(MD.e_EMX_Definition,value_new.getDescription());
					printXmlElement(MD.e_EMX_Display, value_new.getName());
					// Positions are zero-based but Order is one-based, so position 0 is written as
					// "1".
					printXmlElement(MD.e_EMX_Order, Integer.toString(value_new.getPosition() + 1));
					printXmlElementEnd(MD.e_EMX_Valid_ValueProps);
					printXmlElementEnd(MD.e_EMX_Valid_Value);
				}
				printXmlElementEnd(MD.e_EMX_Valid_Value_Groups);
			}
			printXmlElementEnd(MD.e_EMX_Validation_Rule);
		}
	}
	
	/* Print Synonyms */
	private void printSynonym(MIRSynonym synonym,
			String erwinRemoteObjectName) throws IOException {
		printXmlElementStart(MD.e_EMX_Synonym, false);
		printXmlAttribute(MD.a_id, buildXMLID(this.getXMLID(synonym)));
		printXmlAttribute(MD.a_name, MIRBridgeLib.getPhysicalName(synonym));
		printXmlElementStart(MD.e_EMX_SynonymProps);
		printXmlElement(MD.e_EMX_Name, MIRBridgeLib.getPhysicalName(synonym));
		printXmlElement(MD.e_EMX_Long_Id, buildXMLID(this.getXMLID(synonym)));
		// The flag is inverted: a synonym that is generated gets "false".
		printXmlElement(MD.e_EMX_Do_Not_Generate, synonym.getGenerate() ? "false" : "true");
		
		// Notes are written only when there is a remote object name, so nested synonyms, which get
		// "", never print notes.
		if((!erwinRemoteObjectName.isEmpty())) {
			printXmlElement(MD.e_EMX_Remote_Object_Name, erwinRemoteObjectName);
			printNotes(synonym);
		}		
		printComment(synonym);
		printOwner(synonym);
		printXmlElementEnd(MD.e_EMX_SynonymProps);
		// Nested synonyms are written recursively, and not at design level 2.
		if (this.designLevel != 2) {
			
			printXmlElementStart(MD.e_EMX_Synonym_Groups);
			
			Iterator<MIRSynonym> synonymIterator = synonym.getSynonymIterator();
			while(synonymIterator.hasNext()) {
				MIRSynonym subSynonym = synonymIterator.next();
				printSynonym(subSynonym, "");
			}			
			printXmlElementEnd(MD.e_EMX_Synonym_Groups);
		}
		printXmlElementEnd(MD.e_EMX_Synonym);		
	}	
}
