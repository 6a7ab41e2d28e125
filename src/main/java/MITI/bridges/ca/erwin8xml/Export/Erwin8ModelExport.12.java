package MITI.bridges.ca.erwin8xml.Export;

import MITI.MIRException;
import MITI.bridges.ca.erwin8xml.Common.Erwin8Xml;
import MITI.messages.MIRCaErwin8Xml.MBE_ER8;
import MITI.sdk.MIRBusinessRule;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIROperation;
import MITI.sdk.MIRPhysicalObject;
import MITI.sdk.MIRPhysicalTarget;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRStoredProcedure;
import MITI.sdk.MIRTrigger;
import MITI.sdk.MIRType;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.SortedSet;

/**
 * Writes a store model as XML using the element and attribute names held in MD. Each section is
 * opened, filled and closed in one pass, so element order follows call order.
 */
public class Erwin8ModelExport
{
	private MIRStoreModel			    model						        = null;
	private static Erwin8Xml	MD						                = new Erwin8Xml(Erwin8Xml.MDD_8);

	private DatabaseMapping targetDatabase;
	private int designLevel;
	private int transformLevel;

	private ArrayList<ERwinObject>				mtmTree						        	=	new ArrayList<ERwinObject>();
	private ArrayList<ERwinObject>				mrTree								    =	new ArrayList<ERwinObject>();

	private int			typeDefaultID;
	private int			typeRootID;
	private int			typeBlobID;
	private int			typeDatetimeID;
	private int			typeNumberID;
	private int			typeStringID;

	private String		defaultString;
	private String		rootString;
	private String		blobString;
	private String		numberString;
	private String		stringString;
	private String		dateString;

	/**
	 * Design level 2 skips every physical-only section: schemas, databases, views, stored
	 * procedures, synonyms, many-to-many transforms and sequences.
	 */
	private void printModelContent(MIRStoreModel	mirsm	) throws IOException, MIRException
	{
		// Schemas are written only for the two SQL Server options named here or for DB2.
		if(	designLevel != 2 &&
			(	(	targetDatabase.OptionName.equals("SQL Server 2005")
				||	targetDatabase.OptionName.equals("SQL Server 2008")	)
			||	targetDatabase.isDB2())
		)
		{
			printSchemas(mirsm);
		}

		if(designLevel != 2 && targetDatabase.isTeradata())
		{
			printTeradataDatabases(mirsm);
		}

		//Export Generalizations
		MBE_ER8.ERW8_E_EXPORTING_GENERALIZATION.log();

		printXmlElementStart(MD.e_EMX_Subtype_Symbol_Groups);
		// The raw SortedSet cast is unchecked and only lets the loop use typed elements.
		for(MIRDesignPackage mirdp : (SortedSet<MIRDesignPackage>)(SortedSet)mirsm.getDesignPackages())
		{
			printPackage(mirdp, 16,false);
		}
		printXmlElementEnd(MD.e_EMX_Subtype_Symbol_Groups);

		//export oracle directory
		if(targetDatabase.isOracle())
		{
			printXmlElementStart(MD.e_EMX_Oracle_Directory_Groups);
			Iterator scIteraotr = mirsm.getStoreConnectionIterator();
			while(scIteraotr.hasNext())
			{
				MIRStoreConnection mirsc = (MIRStoreConnection)scIteraotr.next();
				Iterator cpIterator = mirsc.getConnectionPackageIterator();
				while(cpIterator.hasNext())
				{
					MIRConnectionPackage mircp = (MIRConnectionPackage)cpIterator.next();
					if(isExportableOracleDirectory(mircp))
					{
						printDirectory(mircp);
					}
				}
			}
			printXmlElementEnd(MD.e_EMX_Oracle_Directory_Groups);
		}


		//Export the Many To Many Class
		MBE_ER8.ERW8_E_EXPORTING_CLASS.log();

		// Many-to-many entities from mtmTree come before the package entities. Their IDs are
		// reused later by the transform section.
		printXmlElementStart(MD.e_EMX_Entity_Groups);
		for(ERwinObject obj : mtmTree){
			printManyToManyClass(obj);
		}
		for(Iterator dpIter	= mirsm.getDesignPackageIterator();dpIter.hasNext(); ){
			MIRDesignPackage mirdp = (MIRDesignPackage)dpIter.next();
			printPackage(mirdp, 13,false);
		}
		for(Iterator dpIter	= mirsm.getDesignPackageIterator();dpIter.hasNext(); )
		{
			MIRDesignPackage mirdp = (MIRDesignPackage)dpIter.next();
			printPackage(mirdp, 209,false);
		}

		printXmlElementEnd(MD.e_EMX_Entity_Groups);


		if(designLevel != 2 && targetDatabase.supportViews)
		{
			//Export Views
			MBE_ER8.ERW8_E_EXPORTING_VIEW.log();

			// The same packages are printed twice when the target qualifies: first as plain views,
			// then, with cached set, as cached views.
			boolean cached = false;
			printXmlElementStart(MD.e_EMX_View_Groups);
			for(Iterator dpIter	= mirsm.getDesignPackageIterator();dpIter.hasNext(); ){
				MIRDesignPackage mirdp = (MIRDesignPackage)dpIter.next();
				printPackage(mirdp, 25,cached);
			}
			printXmlElementEnd(MD.e_EMX_View_Groups);

			//cached views, only for some target servers
			if(targetDatabase.TargetServer_Long == 1075859009 || targetDatabase.TargetServer_Long == 1075858978 || targetDatabase.TargetServer_Long == 1075858977 || targetDatabase.TargetServer_Long == 1075858979 || targetDatabase.TargetServer_Long == 1075859018)
			{
				cached = true;
				printXmlElementStart(MD.e_EMX_Cached_View_Groups);
				for(Iterator dpIter	= mirsm.getDesignPackageIterator();dpIter.hasNext(); )
				{
					MIRDesignPackage mirdp = (MIRDesignPackage)dpIter.next();
					printPackage(mirdp, 25, cached);
				}
				printXmlElementEnd(MD.e_EMX_Cached_View_Groups);
			}
		}

		//Export Types
		MBE_ER8.ERW8_E_EXPORTING_TYPE.log();

		printXmlElementStart(MD.e_EMX_Domain_Groups);
		// Root goes first with parent -1, so it gets no Parent_Domain. Default hangs off root, and
		// the four typed domains hang off default.
		printBuiltinDomain(typeRootID, rootString, 6, 4, -1, "");
		printBuiltinDomain(typeDefaultID, defaultString, 1, 3, typeRootID, "");
		printBuiltinDomain(typeStringID, stringString, 2, 5, typeDefaultID, "SQL_VARCHAR");
		printBuiltinDomain(typeNumberID, numberString, 3, 6, typeDefaultID, "SQL_INTEGER");
		printBuiltinDomain(typeDatetimeID, dateString, 4, 7, typeDefaultID, "SQL_DATE");
		printBuiltinDomain(typeBlobID, blobString, 5, 8, typeDefaultID, "SQL_LONGVARBINARY");
		for(Iterator typeIter	= mirsm.getTypeIterator();typeIter.hasNext(); )
		{
			MIRType mirt = (MIRType)typeIter.next();
			printDomain(mirt);
		}
		printXmlElementEnd(MD.e_EMX_Domain_Groups);


		//Export Tablespaces
		for(Iterator targetIter = mirsm.getPhysicalTargetIterator(); targetIter.hasNext();)
		{
			MIRPhysicalTarget mirTarget = (MIRPhysicalTarget)targetIter.next();
			// Only targets of type 2 open a tablespace group, one group per such target. Only
			// objects of type 5 inside it are written.
			if(!isExportablePhysicalTarget(mirTarget))
				continue;
			if( mirTarget.getTargetType() == 2 )
			{
				printXmlElementStart(MD.e_EMX_Oracle_Tablespace_Groups);
				for(Iterator objIter = mirTarget.getPhysicalObjectIterator(); objIter.hasNext(); )
				{
					MIRPhysicalObject mirObj = (MIRPhysicalObject)objIter.next();
					if(!isExportablePhysicalObject(mirObj))
						continue;
					if(mirObj.getObjectType() == 5)
					{
						printTablespace(mirObj);
					}
				}
				printXmlElementEnd(MD.e_EMX_Oracle_Tablespace_Groups);
			}
		}

		//print class with relationship
		MBE_ER8.ERW8_E_EXPORTING_ASSOCIATION.log();

		printXmlElementStart(MD.e_EMX_Relationship_Groups);
		for(Iterator dpIter	= mirsm.getDesignPackageIterator();dpIter.hasNext(); )
		{
			MIRDesignPackage mirdp = (MIRDesignPackage)dpIter.next();
			printPackage(mirdp, 17,false);
		}
		printClassTypeRelationships();
		for(ERwinObject obj : mrTree)
		{
			// At design level 2, entries with a nonzero target ID are dropped; all others are
			// always printed.
			if(obj.getTargetID() != 0 && designLevel == 2) continue;
			printMissingRelationship(obj);
		}

		printXmlElementEnd(MD.e_EMX_Relationship_Groups);


		//Annotation
		printXmlElementStart(MD.e_EMX_Annotation_Groups);
		for(Iterator dpIter	= mirsm.getDesignPackageIterator();dpIter.hasNext(); )
		{
			MIRDesignPackage mirdp = (MIRDesignPackage)dpIter.next();
			printPackage(mirdp, 1,false);
		}
		printXmlElementEnd(MD.e_EMX_Annotation_Groups);

		//Export Diagrams
		MBE_ER8.ERW8_E_EXPORTING_DIAGRAM.log();

		// SubjectArea
		printXmlElementStart(MD.e_EMX_Subject_Area_Groups);
		for(Iterator dpIter	= mirsm.getDesignPackageIterator(); dpIter.hasNext(); )
		{
			MIRDesignPackage mirdp = (MIRDesignPackage)dpIter.next();
			printPackage(mirdp, 9,false);
		}
		printXmlElementEnd(MD.e_EMX_Subject_Area_Groups);

		//ER Diagram
		printXmlElementStart(MD.e_EMX_ER_Diagram_Groups);
		for(Iterator dpIter	= mirsm.getDesignPackageIterator(); dpIter.hasNext(); )
		{
			MIRDesignPackage mirdp = (MIRDesignPackage)dpIter.next();
			printPackage(mirdp, 11,false);
		}
		printXmlElementEnd(MD.e_EMX_ER_Diagram_Groups);


		//Export Business Rules
		printXmlElementStart(MD.e_EMX_Default_Groups);
		// Type 2 rules go to the defaults group and types 0, 1, 3 and 4 to validation rules. Any
		// other type is written nowhere.
		for(Iterator brIterator = this.model.getBusinessRuleIterator(); brIterator.hasNext();)
		{
			MIRBusinessRule businessRule = (MIRBusinessRule)brIterator.next();
			if(businessRule.getType() == 2)
				printBusinessRule(businessRule);
		}
		printXmlElementEnd(MD.e_EMX_Default_Groups);


		printXmlElementStart(MD.e_EMX_Validation_Rule_Groups);
		for(Iterator brIterator = this.model.getBusinessRuleIterator(); brIterator.hasNext();)
		{
			MIRBusinessRule businessRule = (MIRBusinessRule)brIterator.next();
			if( businessRule.getType() == 0 || businessRule.getType() == 1
			  ||businessRule.getType() == 3 || businessRule.getType() == 4)
				printBusinessRule(businessRule);
		}
		printXmlElementEnd(MD.e_EMX_Validation_Rule_Groups);

		if(designLevel != 2 &&  targetDatabase.supportStoredProcedures)
		{
			MBE_ER8.ERW8_E_EXPORTING_STORED_PROCEDURE.log();
			printXmlElementStart(MD.e_EMX_Stored_Procedure_Groups);
			for(Iterator dpIter	= mirsm.getDesignPackageIterator();dpIter.hasNext(); ){
				MIRDesignPackage mirdp = (MIRDesignPackage)dpIter.next();
				printPackage(mirdp, 67, false);
			}
			printXmlElementEnd(MD.e_EMX_Stored_Procedure_Groups);
		}

		//Synonyms
		if(designLevel != 2 && targetDatabase.supportNewSynonyms)
		{
			printXmlElementStart(MD.e_EMX_Synonym_Groups);
			for(Iterator dpIter	= mirsm.getDesignPackageIterator();dpIter.hasNext(); )
			{
				MIRDesignPackage mirdp = (MIRDesignPackage)dpIter.next();
				printPackage(mirdp, 49,false);
			}
			printXmlElementEnd(MD.e_EMX_Synonym_Groups);
		}

		//export many to many transforms
		if(designLevel != 2 && (transformLevel == 1 || transformLevel == 0))
		{
			printXmlElementStart(MD.e_EMX_Many_To_Many_Transform_Groups);
			for(ERwinObject eObj : mtmTree)
			{
				// An entry with ID 42 is named "MTM_42". The same ID also feeds the id attribute
				// and Long_Id.
				String tfName = String.format("MTM_%d", eObj.getID());

				printXmlElementStart(MD.e_EMX_Many_To_Many_Transform, false);
				printXmlAttribute(MD.a_id, buildXMLID(eObj.getID()));
				printXmlAttribute(MD.a_name, tfName);
				printXmlElementStart(MD.e_EMX_Many_To_Many_TransformProps);
				printXmlElement(MD.e_EMX_Name, tfName);
				printXmlElement(MD.e_EMX_Long_Id, buildXMLID(eObj.getID()));
				printXmlElement(MD.e_EMX_MTM_Association_Table, buildXMLID(eObj.getTableID()));
				printXmlElement(MD.e_EMX_MTM_Relationship_1, buildXMLID(eObj.getPhysicalID1()));
				printXmlElement(MD.e_EMX_MTM_Relationship_2, buildXMLID(eObj.getPhysicalID2()));
				printXmlElement(MD.e_EMX_Scratch_MTM_ManyToMany_Relationship, buildXMLID(eObj.getLogicalID()));
				printXmlElementStart(MD.e_EMX_Source_View_Objects_Ref_Array);
				// The source holds only the logical relationship. The targets hold table,
				// relationship 1 and relationship 2 at indexes 0, 1 and 2.
				printXmlElement(MD.e_EMX_Source_View_Objects_Ref, buildXMLID(eObj.getLogicalID()), MD.a_index, "0");
				printXmlElementEnd(MD.e_EMX_Source_View_Objects_Ref_Array);
				printXmlElementStart(MD.e_EMX_Target_View_Objects_Ref_Array);
				printXmlElement(MD.e_EMX_Target_View_Objects_Ref, buildXMLID(eObj.getTableID()), MD.a_index, "0");
				printXmlElement(MD.e_EMX_Target_View_Objects_Ref, buildXMLID(eObj.getPhysicalID1()), MD.a_index, "1");
				printXmlElement(MD.e_EMX_Target_View_Objects_Ref, buildXMLID(eObj.getPhysicalID2()), MD.a_index, "2");
				printXmlElementEnd(MD.e_EMX_Target_View_Objects_Ref_Array);
				printXmlElementEnd(MD.e_EMX_Many_To_Many_TransformProps);
				printXmlElementEnd(MD.e_EMX_Many_To_Many_Transform);
			}
			printXmlElementEnd(MD.e_EMX_Many_To_Many_Transform_Groups);
		}

		if(designLevel != 2 && targetDatabase.supportSequences)
		{
			printSequences();
		}
	}

	/**
	 * Design level 2 drops the physical datatype and physical name, and level 3 drops the name and
	 * logical datatype. An empty physicalDataType writes neither datatype, and the root never gets
	 * a physical name.
	 */
	private void printBuiltinDomain(int id, String name, int builtinId, int type, int parentID, String physicalDataType)throws IOException, MIRException{
		printXmlElementStart(MD.e_EMX_Domain, false);
		printXmlAttribute(MD.a_id, this.buildXMLID(id));
		printXmlAttribute(MD.a_name, name);
		printXmlElementStart(MD.e_EMX_DomainProps);
		printXmlElement(MD.e_EMX_Built_in_Id, Integer.toString(builtinId));
		if(designLevel != 3)
			printXmlElement(MD.e_EMX_Name, name);
		printXmlElement(MD.e_EMX_Long_Id, this.buildXMLID(id));
		printXmlElement(MD.e_EMX_Type, Integer.toString(type));
		if(designLevel != 2 && !physicalDataType.isEmpty())
			printXmlElement(MD.e_EMX_Datatype, getErwinDataType(physicalDataType, 1));
		if(designLevel != 2 && id != typeRootID)
			printXmlElement(MD.e_EMX_Physical_Name, name);
		if(designLevel != 3 && !physicalDataType.isEmpty())
			printXmlElement(MD.e_EMX_Logical_Datatype, getErwinDataType(physicalDataType,0));
		if(parentID != -1)
			printXmlElement(MD.e_EMX_Parent_Domain, this.buildXMLID(parentID));
		printXmlElementEnd(MD.e_EMX_DomainProps);
		printXmlElementEnd(MD.e_EMX_Domain);
	}


	/**
	 * Only element types 68 (trigger) and 67 (stored procedure) produce output. The casts below
	 * rely on that type check.
	 */
	private void printOperation(MIROperation mirop)throws IOException
	{
		if(!isExportableOperation(mirop))
			return;

		if(mirop.getElementType() == 68)
		{
			//Trigger
			printXmlElementStart(MD.e_EMX_Trigger, false);
			printXmlAttribute(MD.a_id, this.buildXMLID(this.getXMLID(mirop)));
			printXmlAttribute(MD.a_name, mirop.getName());
			printXmlElementStart(MD.e_EMX_TriggerProps);
			printXmlElement(MD.e_EMX_Name, mirop.getName());
			MIRTrigger trigger = (MIRTrigger) mirop;
			int triggerType = 0;		//1: Update 2: Insert 4: Delete
			// For this server only the first matching event counts, with priority update, insert,
			// delete, so the value is 1, 2, 4 or 0. Elsewhere the flags add up; update plus delete
			// gives 5.
			if(targetDatabase.TargetServer_Long == 1075858978)
			{
				if(trigger.getFireOnUpdate())
					triggerType += 1;
				else if(trigger.getFireOnInsert())
					triggerType += 2;
				else if(trigger.getFireOnDelete())
					triggerType += 4;
			}
			else
			{
				if(trigger.getFireOnUpdate())
					triggerType += 1;
				if(trigger.getFireOnInsert())
					triggerType += 2;
				if(trigger.getFireOnDelete())
					triggerType += 4;
			}
			printXmlElement(MD.e_EMX_Type, Integer.toString(triggerType));

			if(designLevel != 2 && targetDatabase.supportTriggerFire ){
				// For these two servers trigger types 1, 0 and 2 map to 0, 3 and 4. Any other
				// trigger type writes no Trigger_Fire.
				if(	targetDatabase.TargetServer_Long == 1075859180
				||	targetDatabase.TargetServer_Long == 1075859016
				)
				{
					if( trigger.getTriggerType() == 1 ){
						printXmlElement(MD.e_EMX_Trigger_Fire, "0");
					}
					else if( trigger.getTriggerType() == 0 ){
						printXmlElement(MD.e_EMX_Trigger_Fire, "3");
					}
					else if( trigger.getTriggerType() == 2 ){
						printXmlElement(MD.e_EMX_Trigger_Fire, "4");
					}
				}
				else
				{
					// Here type 2 has no mapping, so only types 1 and 0 write Trigger_Fire.
					if( trigger.getTriggerType() == 1 ){
						printXmlElement(MD.e_EMX_Trigger_Fire, "0");
					}
					else if( trigger.getTriggerType() == 0 ){
						printXmlElement(MD.e_EMX_Trigger_Fire, "1");
					}

				}
			}
			// Do_Not_Generate is the inverse of getGenerate.
			printXmlElement(MD.e_EMX_Do_Not_Generate, trigger.getGenerate()?"false" : "true");

			printComment(mirop);

			printXmlElement(MD.e_EMX_Trigger_Body, mirop.getSemantics());
			// Trigger owners depend on target support, while stored procedures always print their
			// owner.
			if (targetDatabase.supportTriggerOwner == true)
				printOwner(mirop);
			printNotes(mirop);
			//print Property
			printPropertyValues(mirop, true);
			printXmlElementEnd(MD.e_EMX_TriggerProps);
			printXmlElementEnd(MD.e_EMX_Trigger);
		}
		else if(mirop.getElementType() == 67)
		{
			//Stored_Procedure
			printXmlElementStart(MD.e_EMX_Stored_Procedure, false);
			printXmlAttribute(MD.a_id, this.buildXMLID(this.getXMLID(mirop)));
			printXmlAttribute(MD.a_name, mirop.getName());
			printXmlElementStart(MD.e_EMX_Stored_ProcedureProps);
			printXmlElement(MD.e_EMX_Name, mirop.getName());
			printXmlElement(MD.e_EMX_Long_Id, this.buildXMLID(this.getXMLID(mirop)));
			printOwner(mirop);
			printXmlElement(MD.e_EMX_Do_Not_Generate, (((MIRStoredProcedure)mirop) .getGenerate())? "false" : "true");
			// Type 1 marks a procedure tied to a class or a SQL view entity; all others get 0.
			if(mirop.getAssociatedClass()!=null || mirop.getAssociatedSQLViewEntity()!=null)
				printXmlElement(MD.e_EMX_Type, "1");
			else
				printXmlElement(MD.e_EMX_Type, "0");

			printComment(mirop);

			printXmlElement(MD.e_EMX_Template_Code, mirop.getSemantics());

			printNotes(mirop);

			//print Property
			printPropertyValues(mirop, true);

			printXmlElementEnd(MD.e_EMX_Stored_ProcedureProps);
			printXmlElementEnd(MD.e_EMX_Stored_Procedure);
		}
	}

}
