package MITI.bridges.ca.erwin8xml.Export;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.ca.erwin8xml.Common.Erwin8Xml;
import MITI.sdk.MIRBusinessRule;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRDatabaseSchema;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRIdentity;
import MITI.sdk.MIRModelObject;
import MITI.sdk.MIROperation;
import MITI.sdk.MIRPhysicalObject;
import MITI.sdk.MIRSQLViewAttribute;
import MITI.sdk.MIRSQLViewEntity;
import MITI.sdk.MIRSequence;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRSynonym;
import MITI.sdk.MIRType;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

public class Erwin8ModelExport {
	
	//================================================================================
	//========== MEMBERS
	//================================================================================
	private MIRStoreModel					model = null;
	private static Erwin8Xml				MD = new Erwin8Xml(Erwin8Xml.MDD_8);
	
	
	private DatabaseMapping					targetDatabase;
	
	private int								designLevel;
	
	/**
	 * The comparator makes the set treat names that differ only in letter case as duplicates,
	 * which drives the suffixing in printDomain.
	 */
	private SortedSet<String>				typeList = new TreeSet<String>(new Comparator<String>() {
													@Override
													public int compare(String o1, String o2) {
														return (o1.compareToIgnoreCase(o2));
													} });
	
	private class ObjectUserData
	{
		public int						 	id = 0;
		public int 							isExportable = -1;
		public int							isManyToMany = -1;
		public	boolean						isDuplicated = false;
		public	boolean						hasMtMEntity = false;
		public String						computedName = "";
		
		public int						 	physicalId = 0;
		public String						physicalComputedName = "";
		
		public boolean						exportedLogical = false;
		public boolean						exportedPhysical = false;
		
		public ArrayList<ConstraintUsage>	constraints = new ArrayList<ConstraintUsage>();
		public ArrayList<ERwinObject>		local_maTree = new ArrayList<ERwinObject>();

	}
	
	
	
	//================================================================================
	//========== PRIVATE METHODS
	//================================================================================	
	
	//
	// SQLView Entity
	//
	private void	printSQLViewEntity(MIRSQLViewEntity entity, boolean cached)
			throws IOException, MIRException
		{
			if (isExportableSQLViewEntity(entity) == false)
				return;
			
			// A cached call prints only views whose view type is not 0, and a plain call prints
			// only type 0. Calling both ways therefore writes each view exactly once.
			if (cached && entity.getViewType() == 0)
				return;
			
			if (cached == false && entity.getViewType() != 0)
				return;
			
			if (cached)
				printXmlElementStart(MD.e_EMX_Cached_View, false);
			else
				printXmlElementStart(MD.e_EMX_View, false);
			
			printXmlAttribute(MD.a_id, buildXMLID(getXMLID(entity)));
			printXmlAttribute(MD.a_name, MIRBridgeLib.getPhysicalName(entity));
			
			if (cached)
				printXmlElementStart(MD.e_EMX_Cached_ViewProps);
			else
				printXmlElementStart(MD.e_EMX_ViewProps);
				
			printXmlElement(MD.e_EMX_Name, MIRBridgeLib.getPhysicalName(entity));
			printXmlElement(MD.e_EMX_Long_Id, buildXMLID(getXMLID(entity)));
			printOwner(entity);
			printXmlElement(MD.e_EMX_Do_Not_Generate, entity.getGenerate() ? "false" : "true");

			// With statement type 0 or 2, the stored statement is written as is. With type 1, a
			// create statement is computed from the entity instead. An empty statement always
			// falls through to the separate clauses, whatever its type.
			if (entity.getViewStatement().isEmpty() == false && (entity.getViewStatementType() == 0
					|| entity.getViewStatementType() == 2))
			{
				printXmlElement(MD.e_EMX_View_User_Defined_SQL, entity.getViewStatement());
			}
			else if (entity.getViewStatement().isEmpty() == false && entity.getViewStatementType() == 1)
			{
				printXmlElement(MD.e_EMX_View_User_Defined_SQL, MIRBridgeLib.computeSqlViewCreateStatement(entity));
			}
			else
			{
				if (entity.getWhereClause().isEmpty() == false)
					printXmlElement(MD.e_EMX_View_Where, entity.getWhereClause());
				
				if (entity.getGroupByClause().isEmpty() == false)
					printXmlElement(MD.e_EMX_View_Group_By, entity.getGroupByClause());
				
				if (entity.getHavingClause().isEmpty() == false)
					printXmlElement(MD.e_EMX_View_Having, entity.getHavingClause());
				
				if (entity.getOrderByClause().isEmpty() == false)
				{
					// Order by is written only for an Oracle target. Teradata and every other
					// target drop it.
					if (targetDatabase.isOracle() == true)
						printXmlElement(MD.e_EMX_View_Order_By, entity.getOrderByClause());
					else if (targetDatabase.isTeradata() == true)
					{
						// not supported
					}
				}
			}
				
			printNotes(entity);
			
			// Select type 4 is written as "3". Any value other than 1, 2 or 4 writes no element.
			if (entity.getSelectType() == 1)
				printXmlElement(MD.e_EMX_Select_Type, "1");
			else if (entity.getSelectType() == 2)
				printXmlElement(MD.e_EMX_Select_Type, "2");
			else if (entity.getSelectType() == 4)
				printXmlElement(MD.e_EMX_Select_Type, "3");

			printComment(entity);
			printPropertyValues(entity, true);

			// ordering
			printXmlElementStart(MD.e_EMX_Physical_Order_List_Array);
			// The index counts only entries actually printed. It stays contiguous from 0 even when
			// non-attribute features or non-exportable attributes are skipped.
			int index = 0;
			
			// Physical order follows getFeatureByPosition. Features whose element type is not 26
			// are skipped here and again in the attribute loop below.
			Iterator<MIRFeature> iterFeature = ((List<MIRFeature>) (List) entity.getFeatureByPosition()).iterator();
			
			MIRFeature feature = null;
			while (iterFeature.hasNext())
			{
				feature = iterFeature.next();
				
				if (feature.getElementType() != 26)
					continue;
				
				MIRSQLViewAttribute attr = (MIRSQLViewAttribute)feature;
				
				if (isExportableSQLViewAttribute(attr) == false)
					continue;
				
				printXmlElementStart(MD.e_EMX_Physical_Order_List, false);
				printXmlAttribute(MD.a_index, Integer.toString(index++));
				printXmlElementValue(buildXMLID(getXMLID(attr)));
				printXmlElementEnd(MD.e_EMX_Physical_Order_List);
			}
			
			printXmlElementEnd(MD.e_EMX_Physical_Order_List_Array);
			
			if (designLevel != 2 && targetDatabase.supportStoredProcedures)
			{
				printXmlElementStart(MD.e_EMX_Stored_Procedures_Array);
				
				// Stored procedures are numbered from 0 on their own, apart from the physical
				// order list.
				index = 0;
				Iterator<MIROperation>	iterOp = entity.getOperationIterator();			
				while (iterOp.hasNext())
				{
					MIROperation op = iterOp.next();
					
					if (isExportableOperation(op) == false)
						continue;
	
					// Only exportable operations of element type 67 get an entry. Others are
					// skipped without using an index.
					if (op.getElementType() == 67)
					{
						printXmlElementStart(MD.e_EMX_Stored_Procedures, false);
						printXmlAttribute(MD.a_index, Integer.toString(index++));
						printXmlElementValue(buildXMLID(getXMLID(op)));
						printXmlElementEnd(MD.e_EMX_Stored_Procedures);
					}
				}
						
				printXmlElementEnd(MD.e_EMX_Stored_Procedures_Array);
			}
			
			// The props element must close before the attribute and synonym groups, which are
			// siblings of it inside the view element.
			if (cached)
				printXmlElementEnd(MD.e_EMX_Cached_ViewProps);
			else
				printXmlElementEnd(MD.e_EMX_ViewProps);
			
			printXmlElementStart(MD.e_EMX_Attribute_Groups);
			iterFeature = ((List<MIRFeature>) (List) entity.getFeatureByPosition()).iterator();
			
			feature = null;
			while (iterFeature.hasNext())
			{
				feature = iterFeature.next();
				
				if (feature.getElementType() != 26)
					continue;
				
				printSQLViewAttribute((MIRSQLViewAttribute)feature);
			}
			
			printXmlElementEnd(MD.e_EMX_Attribute_Groups);
			
			// Synonyms need three conditions: designLevel is not 2, the target supports synonyms,
			// and it supports synonyms on views.
			if (designLevel != 2 && targetDatabase.supportSynonyms == true && targetDatabase.supportViewSynonym == true)
			{
				printXmlElementStart(MD.e_EMX_Synonym_Groups);
				
				MIRSynonym synonym;
				
				Iterator<MIRSynonym>  iter3 = entity.getSynonymIterator();
				while (iter3.hasNext())
				{
					synonym = iter3.next();
					
					printSynonym(synonym, "");
				}
				
				printXmlElementEnd(MD.e_EMX_Synonym_Groups);
			}
			
			if (cached)
				printXmlElementEnd(MD.e_EMX_Cached_View);
			else
				printXmlElementEnd(MD.e_EMX_View);
		}
	
	//================================================================================
	//========== DATA TYPES
	//================================================================================

	private void	printDomain(MIRType entity)
		throws IOException, MIRException
	{
		if (isExportableType(entity) == false)
			return;

		String computedName = "";
		
		// typeList ignores case, so a name that differs only in case from an earlier domain counts
		// as taken. In that case a suffix is counted up from 1 until the set accepts the name. For
		// example, "Money", "MONEY" and "money" become "Money", "MONEY_1" and "money_2", because
		// "money_1" collides with "MONEY_1".
		if (typeList.add(entity.getName()))
			computedName = entity.getName();
		else
		{
			// Only a renamed domain records its name in the user data. A domain that keeps its own
			// name leaves computedName at its initial empty value.
			ObjectUserData ud = getObjectUserData(entity);
			
			int index = 1;
			
			do
			{
				ud.computedName = entity.getName() + "_" + Integer.toString(index++);
			} while (!typeList.add(ud.computedName));
			
			computedName = ud.computedName;
		}
		
		printXmlElementStart(MD.e_EMX_Domain, false);
		printXmlAttribute(MD.a_id, buildXMLID(getXMLID(entity)));
		printXmlAttribute(MD.a_name, computedName);
		printXmlElementStart(MD.e_EMX_DomainProps);
		
		if (designLevel != 2)
			printXmlElement(MD.e_EMX_Physical_Name, computedName);
		if (designLevel != 3)
			printXmlElement(MD.e_EMX_Name, computedName);
		
		printXmlElement(MD.e_EMX_Long_Id, buildXMLID(getXMLID(entity)));
		
		// there is no value for prohibit default constraint inheritance
		// we can only check if the default constraint exists
		MIRBusinessRule rule = MIRBridgeLib.findBusinessRule(entity, (byte) 2);
		if (rule != null)
			printXmlElement(MD.e_EMX_Prohibit_Default_Constraint_Inheritance, "true");
		
		printNotes(entity);
		
		if (targetDatabase.supportUserDataTypes && designLevel != 2)
		{
			if (entity.getUserDataType())
				printXmlElement(MD.e_EMX_Generate_As_Udd, "true");
			else
				printXmlElement(MD.e_EMX_Generate_As_Udd, "false");
		}
		
		printXmlElement(MD.e_EMX_Type, Integer.toString(1));		

		// IDENTITY
		MIRIdentity identity = null;
		if (entity.getElementType() == 5)
		{
			identity = ((MIRDerivedType)entity).getIdentity();
		}
		
		// If we have an identity, the null option is always written as "1"
		if (identity != null)
		{
			// forceOne is true here, so the null option is "1" at every design level. When
			// designLevel is 2 the fallback path uses allowNull, which is also true.
			printNullOption(true, true);
			
			printIdentity(identity);
		}
		
		// DESCRIPTION
		printDescription(entity);

		// COMMENT
		printComment(entity);
					
		// LOGICAL ONLY
		// PHYSICAL ONLY
		if (designLevel != 2 && entity.getDesignLevel() == 2)
			printXmlElement(MD.e_EMX_Physical_Only, "true");
		
		if (designLevel != 3 && entity.getDesignLevel() == 1)
			printXmlElement(MD.e_EMX_Logical_Only, "true");
		
		// LOGICAL DATATYPE
		if (designLevel != 3)
			printXmlElement(MD.e_EMX_Logical_Datatype, getErwinDataType(entity, 0));

		// PHYSICAL DATATYPE
		if (designLevel != 2)
			printXmlElement(MD.e_EMX_Datatype, getErwinDataType(entity, 1));

		// PARENT DOMAIN
		
		int parentTypeId = getParentTypeID(((MIRDerivedType)entity).getDerivedFromConcreteType());
		// A parent id of 0 means no parent was resolved. The domain's own ERwin type id is used
		// instead.
		if (parentTypeId == 0)
			parentTypeId = getERwinTypeID(entity);
		
		printXmlElement(MD.e_EMX_Parent_Domain, buildXMLID(parentTypeId));
		
		// OWNER
		if (targetDatabase.supportDomainOwner)
		{
			printOwner(entity);
		}
		
		// PROPERTY VALUES  
		printPropertyValues(entity, true);
			
		printXmlElementEnd(MD.e_EMX_DomainProps);

		printXmlElementStart(MD.e_EMX_Default_Constraint_Usage_Groups);
		
		// BR USAGE
		// Default
		if ((rule = MIRBridgeLib.findBusinessRule(entity, (byte) 2)) != null)
			printBusinessRuleUsage(rule, entity);
		

		printXmlElementEnd(MD.e_EMX_Default_Constraint_Usage_Groups);
		
		printXmlElementStart(MD.e_EMX_Check_Constraint_Usage_Groups);
		
		// BR USAGE
		// Check

		Iterator<MIRBusinessRule> iterBr = entity.getAssociatedBusinessRuleIterator();

		while (iterBr.hasNext())
		{
			MIRBusinessRule br = iterBr.next();
			
			if (br.getType() == 3
					|| br.getType() == 4
					|| br.getType() == 0
					|| br.getType() == 1)
			{
				printBusinessRuleUsage(br, entity);
			}
		}
		
		printXmlElementEnd(MD.e_EMX_Check_Constraint_Usage_Groups);

		printXmlElementEnd(MD.e_EMX_Domain);
	}
	
	private void	printTablespace(MIRPhysicalObject obj)
		throws IOException
	{
		printXmlElementStart(MD.e_EMX_Oracle_Tablespace, false);
		printXmlAttribute(MD.a_id, buildXMLID(getXMLID(obj)));
		printXmlAttribute(MD.a_name, MIRBridgeLib.getPhysicalName(obj));
		printXmlElementStart(MD.e_EMX_Oracle_TablespaceProps);
		printXmlElement(MD.e_EMX_Name, MIRBridgeLib.getPhysicalName(obj));
		printXmlElement(MD.e_EMX_Long_Id, buildXMLID(getXMLID(obj)));
		
		printComment(obj);
		
		printXmlElementEnd(MD.e_EMX_Oracle_TablespaceProps);
		printXmlElementEnd(MD.e_EMX_Oracle_Tablespace);
	}
	
	private void	printSequences()
		throws IOException, MIRException
	{
		printXmlElementStart(MD.e_EMX_Sequence_Groups);
		
		Iterator<MIRType> iterType = model.getTypeIterator();
		
		while (iterType.hasNext())
		{
			MIRType type = iterType.next();
			
			if (type.getElementType() != 153)
				continue;
	
			MIRSequence sequence = (MIRSequence)type;
			
			String sId = buildXMLID(getXMLID(sequence));
			
			printXmlElementStart(MD.e_EMX_Sequence, false);
			printXmlAttribute(MD.a_id, sId, false);
			printXmlAttribute(MD.a_name, MIRBridgeLib.getPhysicalName(sequence));
			printXmlElementStart(MD.e_EMX_SequenceProps);

			printComment(sequence);
			
			printXmlElement(MD.e_EMX_Name, MIRBridgeLib.getPhysicalName(sequence));
			printXmlElement(MD.e_EMX_Long_Id, sId);
			
			// The datatype is written only for the two target server values listed, and only when
			// the sequence has a datatype.
			if (sequence.getDataType().isEmpty() == false
					&& (targetDatabase.TargetServer_Long == 1075858977
						|| targetDatabase.TargetServer_Long == 1075858978))
				printXmlElement(MD.e_EMX_Datatype, getErwinDataType(sequence, 1));
			
			printOwner(sequence);
			
			printXmlElement(MD.e_EMX_Do_Not_Generate, sequence.getGenerate() ? "false" : "true");

			MIRIdentity identity = null;
			identity = sequence.getIdentity();
			if (identity != null)
			{
				// The same emptiness test controls each "_On" flag and its value. A flag is
				// written exactly when its value is, flags ahead of values.
				String minValue = identity.getMinimumValue();
				if (minValue.isEmpty() == false)
					printXmlElement(MD.e_EMX_Min_On, "true");
				
				String maxValue = identity.getMaximumValue();
				if (maxValue.isEmpty() == false)
					printXmlElement(MD.e_EMX_Max_On, "true");

				String cache = identity.getCache();
				if (cache.isEmpty() == false)
					printXmlElement(MD.e_EMX_Cache_On, "true");
				
				if (identity.getIncrementValue().isEmpty() == false)
					printXmlElement(MD.e_EMX_Increment, identity.getIncrementValue());
				
				if (identity.getStartValue().isEmpty() == false)
					printXmlElement(MD.e_EMX_Initial, identity.getStartValue());
				
				if (minValue.isEmpty() == false)
					printXmlElement(MD.e_EMX_Min_Val, minValue);
				
				if (maxValue.isEmpty() == false)
					printXmlElement(MD.e_EMX_Max_Val, maxValue);
				
				if (cache.isEmpty() == false)
					printXmlElement(MD.e_EMX_Cache_Capacity, identity.getCache());
				
				if (identity.getCycle())
					printXmlElement(MD.e_EMX_Cycle_On, "true");
			}
			
			printPropertyValues(sequence, true);
			
			printNotes(type);
			
			printXmlElementEnd(MD.e_EMX_SequenceProps);
			printXmlElementEnd(MD.e_EMX_Sequence);

		}
		
		printXmlElementEnd(MD.e_EMX_Sequence_Groups);
	}
	
	private void	printSchemas(MIRStoreModel model)
		throws IOException
	{
		printXmlElementStart(MD.e_EMX_Schema_Groups);
		
		Iterator<MIRDataPackage>  iterTree;
		
		// Schemas are written in the iteration order of the sorted data package set.
		iterTree = ((SortedSet<MIRDataPackage>) (SortedSet) model.getDataPackages()).iterator();
		
		while (iterTree.hasNext())
		{
			MIRDataPackage dp = iterTree.next();
			
			if (dp.getElementType() != 72)
				continue;
			
			MIRDatabaseSchema schema = (MIRDatabaseSchema)dp;
			
			if (isExportableSchema(schema) == false)
				continue;
			
			printSchema(schema);
		}		
		
		printXmlElementEnd(MD.e_EMX_Schema_Groups);
	}
	
	private void	printSchema(MIRDatabaseSchema entity)
		throws IOException
	{
		// Repeats the caller's check so that a direct call with a non-exportable schema writes
		// nothing.
		if (isExportableSchema(entity) == false)
			return;
		
		String sId = buildXMLID(getXMLID(entity));
		
		printXmlElementStart(MD.e_EMX_Schema, false);
		printXmlAttribute(MD.a_id, sId, false);
		printXmlAttribute(MD.a_name, MIRBridgeLib.getPhysicalName(entity));
		printXmlElementStart(MD.e_EMX_SchemaProps);

		printNotes(entity);
		
		printComment(entity);
		printXmlElement(MD.e_EMX_Name, MIRBridgeLib.getPhysicalName(entity));
		printXmlElement(MD.e_EMX_Long_Id, sId);
		
		printPropertyValues(entity, true);
		
		printXmlElementEnd(MD.e_EMX_SchemaProps);
		printXmlElementEnd(MD.e_EMX_Schema);
	}
	
	private void	printSchemaConstraint(MIRBusinessRule rule)
		throws IOException
	{
		MIRDatabaseSchema	 schema = null;
		
		Iterator<MIRModelObject> iterModel = rule.getModelObjectIterator();
		
		while (iterModel.hasNext())
		{
			MIRModelObject o = iterModel.next();
			
			if (o.getElementType() == 72)
			{
				schema = (MIRDatabaseSchema)o;
				// Only the first schema attached to the rule is used.
				break;
			}
		}
		
		// A rule with no attached schema produces no reference.
		if (schema == null)
			return;
		
		if (designLevel == 2)
			return;
		
		// An exact, case-sensitive match on these two option names is required. Any other SQL
		// Server option name writes no schema reference.
		if (targetDatabase.OptionName.equals("SQL Server 2005")
				|| targetDatabase.OptionName.equals("SQL Server 2008"))
		{
			if (isExportableSchema(schema))
				printXmlElement(MD.e_EMX_Schema_Ref, buildXMLID(getXMLID(schema)));
		}
	}
	
	private void	printTeradataDatabases(MIRStoreModel model)
		throws IOException
	{
		printXmlElementStart(MD.e_EMX_Teradata_Database_Groups);
		
		Iterator<MIRDataPackage>  iterTree;
		
		iterTree = ((SortedSet<MIRDataPackage>) (SortedSet) model.getDataPackages()).iterator();
		
		while (iterTree.hasNext())
		{
			MIRDataPackage dp = iterTree.next();
			
			if (dp.getElementType() != 72)
				continue;
			
			MIRDatabaseSchema schema = (MIRDatabaseSchema)dp;
			
			if (isExportableSchema(schema) == false)
				continue;
			
			printTeradataDatabase(schema);
		}		
		
		printXmlElementEnd(MD.e_EMX_Teradata_Database_Groups);
	}
	
	private void	printTeradataDatabase(MIRDatabaseSchema entity)
		throws IOException
	{
		if (isExportableSchema(entity) == false)
			return;
		
		String sId = buildXMLID(getXMLID(entity));
		
		printXmlElementStart(MD.e_EMX_Teradata_Database, false);
		printXmlAttribute(MD.a_id, sId, false);
		printXmlAttribute(MD.a_name, MIRBridgeLib.getPhysicalName(entity));
		printXmlElementStart(MD.e_EMX_Teradata_DatabaseProps);

		printComment(entity);
		printXmlElement(MD.e_EMX_Name, MIRBridgeLib.getPhysicalName(entity));
		printXmlElement(MD.e_EMX_Long_Id, sId);
		
		printPropertyValues(entity, true);
		
		printXmlElementEnd(MD.e_EMX_Teradata_DatabaseProps);
		printXmlElementEnd(MD.e_EMX_Teradata_Database);
	}
	
	
	private void	printIdentity(MIRIdentity identity)
		throws IOException
	{
		// The first six target servers get the full identity block. Two of them (1075859180,
		// 1075859016) skip cycle and min/max. Those two plus 1075859018 also skip the cache
		// elements.
		if (targetDatabase.TargetServer_Long == 1075858978
			|| targetDatabase.TargetServer_Long == 1075858977
			|| targetDatabase.TargetServer_Long == 1075859019
			|| targetDatabase.TargetServer_Long == 1075859180
			|| targetDatabase.TargetServer_Long == 1075859016
			|| targetDatabase.TargetServer_Long == 1075859018)
		{
			printXmlElement(MD.e_EMX_Generated_Identity, "true");
			printXmlElement(MD.e_EMX_Generated_Starting_Value, identity.getStartValue()); 
            printXmlElement(MD.e_EMX_Generated_Increment_By, identity.getIncrementValue());

            if (targetDatabase.TargetServer_Long != 1075859180
            		&& targetDatabase.TargetServer_Long != 1075859016)
            {
				printXmlElement(MD.e_EMX_Generated_Is_Cycle_On, identity.getCycle() ? "true" : "false");
				
				printXmlElement(MD.e_EMX_Generated_Min_Value, identity.getMinimumValue());
				printXmlElement(MD.e_EMX_Generated_Max_Value, identity.getMaximumValue());
            }
            
			if (targetDatabase.TargetServer_Long != 1075859180
					&& targetDatabase.TargetServer_Long != 1075859016
					&& targetDatabase.TargetServer_Long != 1075859018)
			{
				// The cache flag is always written for the targets that reach here. Its capacity
				// is written only when a cache value is present.
				if (identity.getCache().isEmpty() == false)
	            {
	            	printXmlElement(MD.e_EMX_Cache_Identity_Column_Values, "true");
	            	printXmlElement(MD.e_EMX_Cache_Capacity, identity.getCache());
	            }
	            else
	            	printXmlElement(MD.e_EMX_Cache_Identity_Column_Values, "false");
			}
		}
		else if (targetDatabase.TargetServer_Long == 1075859017
				|| targetDatabase.TargetServer_Long == 1075859130)
		{
			printXmlElement(MD.e_EMX_Generated_Identity, "true");
		}
		else if (targetDatabase.TargetServer_Long == 1075859129)
		{
			printXmlElement(MD.e_EMX_Generated_Identity, "true");
            printXmlElement(MD.e_EMX_Generated_Starting_Value, identity.getStartValue());
		}
	}
	
	private void printNullOption(boolean allowNull, boolean forceOne)
		throws IOException
	{
		// forceOne writes "1" regardless of allowNull, except when designLevel is 2.
		if (forceOne && designLevel != 2)
		{
			printXmlElement(MD.e_EMX_Null_Option, "1");
		}
		else
		{
			printXmlElement(MD.e_EMX_Null_Option, allowNull ? "1" : "0");
		}
	}
	
	private static String sNoteEvent = "1";
	private static String sNoteSeparator = "\\#x1F";
     
    
}
