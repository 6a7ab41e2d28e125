package MITI.bridges.oracle.biserver.Import;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelImport;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIDimension;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIJoin;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBILevel;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBILogicalColumn;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBILogicalDisplayFolder;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBILogicalForeignKey;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBILogicalKey;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBILogicalTable;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIObject;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIParsedObjects;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIRole;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIRoleRelationship;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBISubjectArea;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBITable;
import MITI.sdk.MIRClassDiagram;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRCondition;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRDimension;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRJoin;
import MITI.sdk.MIRJoinRole;
import java.util.Iterator;

/**
 * Builds the MIR model from the objects in parserResult. Each parsed object keeps its MIR
 * counterpart in mirObject, so the import steps depend on order: subject areas before display
 * folders, logical tables before keys and role relationships, and keys before foreign keys.
 */
public class MIROracleBIServerImport extends JavaBridge
    implements ModelImport, ModelTest {

    /**
     * When true, joins are never added to diagrams. physicalDiagram is only used when this is
     * false, so it must be set before importJoins runs in that mode.
     */
    private boolean optimizeForLargeModel;
    OBIParsedObjects parserResult = new OBIParsedObjects();

    // Temporary objects for import
    private MIRClassDiagram physicalDiagram = null;
    private ExpressionParser physicalParser = null;



    /***************************************************************************
     *
     *                         Logical Display Folder Import
     *
     ***************************************************************************/

    /** Import only after Subject Area Import */
    private void importLogicalDisplayFolders() {
        Iterator iterator = parserResult.obiLogicalDisplayFolders.newIterator();
        while (iterator.hasNext()) {
            OBILogicalDisplayFolder obilogdispfol = (OBILogicalDisplayFolder)iterator.next();
            displayProgress(obilogdispfol);
            importLogicalDisplayFolder(obilogdispfol);
        }
    }

    /**
     * The owning subject area must already have been imported, because its mirObject is cast to
     * MIRDesignPackage. If it is not found, the folder is skipped.
     */
    private void importLogicalDisplayFolder(OBILogicalDisplayFolder obiDisplayFolder)
    {
		String sParentId = getParentId(obiDisplayFolder);
		OBISubjectArea obisa = (OBISubjectArea) findOBIObject(parserResult.obiSubjectAreas, sParentId, true, "Business model for "+obiDisplayFolder.getObjectContext());
		if (obisa==null)
			return;

		MIRDesignPackage mirDisplayFolder = new MIRDesignPackage();
		mirDisplayFolder.setName(obiDisplayFolder.name);
		mirDisplayFolder.setNativeType("Logical Display Folder");
		mirDisplayFolder.setNativeId("LOGICAL DISPLAY FOLDER."+obiDisplayFolder.id.id);
		mirDisplayFolder.setUserDefined(true);
		obiDisplayFolder.mirObject = mirDisplayFolder;

		MIRDesignPackage mirRoot = (MIRDesignPackage)obisa.mirObject;
		// The folder is placed under the subject area's package. Tables and dimensions are added
		// to it only as imported references, so their own namespaces stay the same.
		mirRoot.addNamespaceElementUniqueName(mirDisplayFolder);

		// Link to Logical Tables
		for (int i=0; i<obiDisplayFolder.tableIds.size(); i++) {
			String tableId = obiDisplayFolder.tableIds.get(i);
			OBILogicalTable obiTable = (OBILogicalTable) findOBIObject(parserResult.obiLogicalTables, OBIObject.OBI_OBJECT_TYPE.OBI_LOGICAL_TABLE, tableId, true, "Logical table for "+obiDisplayFolder.getObjectContext());
			if (obiTable==null)
				continue;
			MIRClassifier mirTable = (MIRClassifier)obiTable.mirObject;
			// Tables that were found but not imported are skipped without notice.
			if (mirTable==null)
				continue;
			mirDisplayFolder.addImportedNamespaceElementUniqueName(mirTable);
		}

		// Link to Dimensions
		for (int i=0; i<obiDisplayFolder.dimensionIds.size(); i++) {
			String dimId = obiDisplayFolder.dimensionIds.get(i);
			OBIDimension obiDimension = (OBIDimension) findOBIObject(parserResult.obiDimensions, OBIObject.OBI_OBJECT_TYPE.OBI_DIMENSION, dimId, true, "Logical dimension for "+obiDisplayFolder.getObjectContext());
			if (obiDimension==null)
				continue;
			MIRClassifier mirDimension = (MIRClassifier)obiDimension.mirObject;
			if (mirDimension==null)
				continue;
			mirDisplayFolder.addImportedNamespaceElementUniqueName(mirDimension);
		}
	}



    /***************************************************************************
     *
     *                               Join Import
     *
     ***************************************************************************/

    /**
     * Imports all parsed physical joins into the current MIR model.
     */
    private void importJoins()
        throws MIRException
    {
        Iterator joinIter = parserResult.obiJoins.newIterator();
        while (joinIter.hasNext()) {
            OBIJoin join = (OBIJoin)joinIter.next();
            displayProgress(join);
            importJoin(join);
        }
    }



    /**
     * Imports a single parsed physical join in to the current MIR model
     * A join is created with two join roles
     */
    private void importJoin(OBIJoin obiJoin)
        throws MIRException
    {
		// Get physical tables
		OBITable obiFirstTable = (OBITable) findOBIObject(parserResult.obiTables, OBIObject.OBI_OBJECT_TYPE.OBI_TABLE, obiJoin.firstTable, true, "First table for "+obiJoin.getObjectContext());
		OBITable obiSecondTable = (OBITable) findOBIObject(parserResult.obiTables, OBIObject.OBI_OBJECT_TYPE.OBI_TABLE, obiJoin.secondTable, true, "Second table for "+obiJoin.getObjectContext());
		if (obiFirstTable==null || obiSecondTable==null)
			return;

		// The join is stored in the second table's namespace, so that table must already have its
		// MIR classifier.
		MIRDesignPackage mirTableRoot = (MIRDesignPackage)((MIRClassifier)obiSecondTable.mirObject).getNamespace();

		// Create Join
		MIRJoin mirJoin = new MIRJoin();
		obiJoin.mirObject = mirJoin;
		mirJoin.setName(obiJoin.name);
		mirJoin.setDescription(obiJoin.desc);
		mirJoin.setNativeType("Physical Join");
		mirJoin.setNativeId("JOIN."+obiJoin.id.id);
		// 0 is the inner join code, the same one used for role relationships.
		mirJoin.setType((byte) 0);
		mirJoin.setUserDefined(true);

		// First Join Role
		MIRJoinRole mirRole1 = new MIRJoinRole();
		// The first table is the one side (1..1), and the second table is the many side (0..N).
		mirRole1.setLeft(true);
		mirRole1.addJoin(mirJoin);
		mirRole1.addClassifier((MIRClassifier)obiFirstTable.mirObject);
		mirRole1.setMultiplicity(MIRBridgeLib.buildMultiplicity(1, 1));

		// Second Join Role
		MIRJoinRole mirRole2 = new MIRJoinRole();
		mirRole2.setLeft(false);
		mirRole2.addJoin(mirJoin);
		mirRole2.addClassifier((MIRClassifier)obiSecondTable.mirObject);
		mirRole2.setMultiplicity(MIRBridgeLib.buildMultiplicity(0, MIRBridgeLib.CARD_N));

		// Bind Join to tree
		mirTableRoot.addNamespaceElementUniqueName(mirJoin, '/');
		if (optimizeForLargeModel==false) {
			physicalDiagram.addModelElement(mirJoin);
		}

		// Create filter condition
		MIRCondition mirCondition = new MIRCondition();
		mirCondition.setName(obiJoin.name);
		mirJoin.addFeature(mirCondition);

		// Bind Join condition with Join and Join roles
		MIRClassifierMap mirClsMap = MIRBridgeLib.getDestinationOfClassifierMap(mirJoin, true);
		MIRFeatureMap mirFtrMap = MIRBridgeLib.getDestinationOfFeatureMap(mirCondition, true);
		MIRBridgeLib.addSourceClassifier(mirClsMap, mirRole1.getClassifier());
		MIRBridgeLib.addSourceClassifier(mirClsMap, mirRole2.getClassifier());

		// set Join function
		mirFtrMap.setOperation(obiJoin.expression);
		// The database type for parsing comes from the second table's data package, but only when
		// that package is a connection package.
		MIRDataPackage mirDataPackage = ((MIRClassifier)obiSecondTable.mirObject).getDataPackage();
		MIRConnectionPackage mirconn = null;
		// element type 215: connection package
		if (mirDataPackage!=null && mirDataPackage.getElementType()==215)
			mirconn = (MIRConnectionPackage)mirDataPackage;

		// Build tree
		physicalParser.logicalSources = false;
		setDatabaseType(physicalParser, mirconn);
		physicalParser.parse(mirFtrMap);
	}




    /***************************************************************************
     *
     *                            Role Relationship Import
     *
     ***************************************************************************/

	private void importRole(OBIRole obirole) {
		OBILogicalTable obiLogicalTable = (OBILogicalTable) findOBIObject(parserResult.obiLogicalTables, OBIObject.OBI_OBJECT_TYPE.OBI_LOGICAL_TABLE, obirole.entityID, true, "Logical table for "+obirole.getObjectContext());
		if (obiLogicalTable==null)
			return;
		if (obiLogicalTable.mirObject==null)
			return;

		MIRJoinRole mirRole = new MIRJoinRole();
		mirRole.addClassifier((MIRClassifier)obiLogicalTable.mirObject);
		mirRole.setName(obirole.name);
		mirRole.setNativeId("ROLE."+obirole.id.id);

		// Any multiplicity text other than these four falls back to 0..N.
		if (obirole.multiplicity.equals("ZERO TO ONE"))
			mirRole.setMultiplicity(MIRBridgeLib.buildMultiplicity(0,1));
		else if (obirole.multiplicity.equals("ZERO TO MANY"))
			mirRole.setMultiplicity(MIRBridgeLib.buildMultiplicity(0,MIRBridgeLib.CARD_N));
		else if (obirole.multiplicity.equals("ONE TO ONE"))
			mirRole.setMultiplicity(MIRBridgeLib.buildMultiplicity(1,1));
		else if (obirole.multiplicity.equals("ONE TO MANY"))
			mirRole.setMultiplicity(MIRBridgeLib.buildMultiplicity(1,MIRBridgeLib.CARD_N));
		else
			mirRole.setMultiplicity(MIRBridgeLib.buildMultiplicity(0,MIRBridgeLib.CARD_N));
		// This is overwritten on every call, so a role used by two relationships gets a new
		// MIRJoinRole each time.
		obirole.mirObject = mirRole;
	}

    /** Need to be done after Logical Tables import */
	private void importRoleRelationships() {
		Iterator relationshiptIter = parserResult.obiRoleRelationships.newIterator();
		while (relationshiptIter.hasNext()) {
			OBIRoleRelationship obirr = (OBIRoleRelationship)relationshiptIter.next();
			displayProgress(obirr);
			importRoleRelationship(obirr);
		}
	}

	private void importRoleRelationship(OBIRoleRelationship obirr) {

		// Get and use Parsed Roles
		OBIRole obiRole1 = (OBIRole) findOBIObject(parserResult.obiRoles, OBIObject.OBI_OBJECT_TYPE.OBI_ROLE, obirr.role1ID, true, "Role1 for "+obirr.getObjectContext());
		if (obiRole1==null) return;
		// Roles are imported here on demand, not in a separate pass. That is why logical tables
		// must already have their mirObject.
		importRole(obiRole1);
		MIRJoinRole mirRole1 = (MIRJoinRole)obiRole1.mirObject;
		if (mirRole1==null) return;

		OBIRole obiRole2 = (OBIRole) findOBIObject(parserResult.obiRoles, OBIObject.OBI_OBJECT_TYPE.OBI_ROLE, obirr.role2ID, true, "Role2 for "+obirr.getObjectContext());
		if (obiRole2==null) return;
		importRole(obiRole2);
		MIRJoinRole mirRole2 = (MIRJoinRole)obiRole2.mirObject;
		if (mirRole2==null) return;

		// Namespace of the second role's table
		MIRDesignPackage mirLogicalTableRoot= (MIRDesignPackage)mirRole2.getClassifier().getNamespace();

		// Create Join
		MIRJoin mirJoin = new MIRJoin();
		obirr.mirObject = mirJoin;
		mirJoin.setName(obirr.name);
		mirJoin.setDescription(obirr.desc);
		mirJoin.setNativeType("Logical Join");
		mirJoin.setNativeId("ROLE RELATIONSHIP."+obirr.id.id);
		// Set outers
		if (obirr.leftOuter && !obirr.rightOuter) // left
			mirJoin.setType((byte) 2);
		else if (!obirr.leftOuter && obirr.rightOuter) // right
			mirJoin.setType((byte) 3);
		else if (!obirr.leftOuter && !obirr.rightOuter) // inner
			mirJoin.setType((byte) 0);
		else if (obirr.leftOuter && obirr.rightOuter) // full
			mirJoin.setType((byte) 1);

        mirJoin.setUserDefined(true);

		// Set Roles
		mirRole1.setLeft(true);
		mirRole1.addJoin(mirJoin);
		mirRole2.setLeft(false);
		mirRole2.addJoin(mirJoin);

		// Bind Join to tree
		mirLogicalTableRoot.addNamespaceElementUniqueName(mirJoin, '/');

		if (optimizeForLargeModel==false) {

			// use the logical table of the first role to find the diagram

			MIRClassDiagram logicalDiagram = null;
			// The diagram is looked up through the first role's table. Its subject area name picks
			// the diagram, and otherwise the root's first diagram is used.
			OBILogicalTable sourceLogicalTable = (OBILogicalTable) findOBIObject(parserResult.obiLogicalTables, OBIObject.OBI_OBJECT_TYPE.OBI_LOGICAL_TABLE, obiRole1.entityID, true, "Logical table for "+obirr.getObjectContext());
			if (sourceLogicalTable!=null && sourceLogicalTable.mirObject!=null) {

				if (sourceLogicalTable.subjectArea!=null)
					logicalDiagram = (MIRClassDiagram)mirLogicalTableRoot.getDiagram(sourceLogicalTable.subjectArea.name);
				else
					logicalDiagram = (MIRClassDiagram)mirLogicalTableRoot.getDiagrams().first();

				if (logicalDiagram!=null)
					logicalDiagram.addModelElement(mirJoin);
			}
		}


		// Create filter condition
		MIRCondition mirCondition = new MIRCondition();
		mirCondition.setName(obirr.name);
		mirJoin.addFeature(mirCondition);
	}



    /***************************************************************************
     *
     *                               Key Import
     *
     ***************************************************************************/

    /** Need to be done after Logical Tables import */
	private void importLogicalKeys() {
		// Parse Logical keys
		Iterator keyIter = parserResult.obiLogicalKeys.newIterator();
		while (keyIter.hasNext()) {
			OBILogicalKey obiLogicalKey = (OBILogicalKey)keyIter.next();
			displayProgress(obiLogicalKey);
			importLogicalKey(obiLogicalKey);
		}
	}

	/**
	 * Returns parentId if it is set. Otherwise it drops the last quoted segment of the id, plus
	 * any trailing '.""', '..' or '.'. Example: "A"."B"."C" gives "A"."B". An id that does not end
	 * with a quote gives "".
	 */
	private String getParentId(OBIObject logicalObject) {

		if (!logicalObject.parentId.isEmpty())
			return logicalObject.parentId;

		String myId = logicalObject.id.id;
		String tableId = "";
		if (myId.endsWith("\""))
		{
			tableId = myId.substring(0,myId.lastIndexOf("\""));
			// Finds the separator before the last quoted name. If there is none, everything up to
			// the final quote is kept.
			int i = tableId.lastIndexOf(".\"");
			if (i!=-1)
				tableId = tableId.substring(0,i);
		}

		if (tableId.endsWith(".\"\""))
			tableId = tableId.substring(0,tableId.lastIndexOf(".\"\""));

		else if (tableId.endsWith(".."))
			tableId = tableId.substring(0,tableId.lastIndexOf(".."));

		else if (tableId.endsWith("."))
			tableId = tableId.substring(0,tableId.lastIndexOf("."));
		return tableId;
	}

	/**
	 * Links the key to its logical table and marks primary key columns. It also attaches primary
	 * keys to the level that has the same parent id.
	 */
	private void importLogicalKey(OBILogicalKey obilk) {
		String sParentId = getParentId(obilk);

		OBILogicalTable obiLogicalTable = (OBILogicalTable) findOBIObject(parserResult.obiLogicalTables, sParentId, false,"");
		MIRClassifier logicalTable = obiLogicalTable==null?null:(MIRClassifier)obiLogicalTable.mirObject;
		if (obiLogicalTable!=null)
			obilk.table = obiLogicalTable;

		// Parse columns
		for (int i=0; i<obilk.columnsIds.size(); i++) {
			String colId = obilk.columnsIds.get(i);
			OBILogicalColumn obiColumn = (OBILogicalColumn) findOBIObject(parserResult.obiLogicalColumns, OBIObject.OBI_OBJECT_TYPE.OBI_LOGICAL_COLUMN, colId, true, "Logical column for "+obilk.getObjectContext());
			if (obiColumn==null)
				continue;
			// Resolved columns are kept in order, and importLogicalForeignKey later reads them by
			// position.
			obilk.columns.add(obiColumn);

			MIRFeature mircolumn = (MIRFeature)obiColumn.mirObject;
			if (mircolumn==null)
				continue;
			// Check if column belongs to table (primary key columns)
			if (mircolumn.getClassifier()==logicalTable) {
				if (obilk.isPrimary) {
					mircolumn.setNativeType("Logical Primary Key Column");
				}
			}
		}

		// Add primary key to logical level
		OBILevel obiLevel = (OBILevel) findOBIObject(parserResult.obiLevels, sParentId, false,"");
		if (obiLevel!=null) {
			if (obilk.isPrimary==true) {
				obiLevel.obiKeys.add(obilk);
			}
		}
	}




    /***************************************************************************
     *
     *                            Foreign Key Import
     *
     ***************************************************************************/

    /** Need to be done after Logical Tables import and logical keys import */
	private void importLogicalForeignKeys() {

		// Parse Logical foreign keys
		Iterator foreignKeyIter = parserResult.obiLogicalForeignKeys.newIterator();
		while (foreignKeyIter.hasNext()) {
			OBILogicalForeignKey obiLogicalFK = (OBILogicalForeignKey)foreignKeyIter.next();
			displayProgress(obiLogicalFK);
			importLogicalForeignKey(obiLogicalFK);
		}
	}

	private void importLogicalForeignKey(OBILogicalForeignKey obilfk) {

		// find columns
		for (int i=0; i<obilfk.columnsIds.size(); i++) {
			String colId = obilfk.columnsIds.get(i);
			OBILogicalColumn obiColumn = (OBILogicalColumn) findOBIObject(parserResult.obiLogicalColumns, OBIObject.OBI_OBJECT_TYPE.OBI_LOGICAL_COLUMN, colId, true, "Logical column for "+obilfk.getObjectContext());
			if (obiColumn==null)
				continue;
			obilfk.columns.add(obiColumn);
		}

		// find tables
		String parentId = getParentId(obilfk);
		// The foreign key's own table comes from its parent id. Without it the columns are still
		// collected, but no join is built.
		obilfk.table = (OBILogicalTable) findOBIObject(parserResult.obiLogicalTables, parentId,false,"");
		if (obilfk.table==null)
			return;

		OBILogicalKey obiKey = (OBILogicalKey) findOBIObject(parserResult.obiLogicalKeys, OBIObject.OBI_OBJECT_TYPE.OBI_LOGICAL_KEY, obilfk.keyReference, true, "Key reference for "+obilfk.getObjectContext());
		if (obiKey==null)
			return;

		obilfk.key = obiKey;
		// key.table is only set when importLogicalKey found the key's parent table. A foreign key
		// whose key has no table gets no join.
		if (obilfk.key.table==null)
			return;
		// Despite the names, mirKeyTable is the foreign key's own table (the many side), and
		// mirTable is the table that owns the referenced key (the one side).
		MIRDimension mirKeyTable = (MIRDimension)obilfk.table.mirObject;
		MIRDimension mirTable = (MIRDimension)obilfk.key.table.mirObject;
		MIRDesignPackage mirJoinRoot = (MIRDesignPackage)mirKeyTable.getNamespace();

		// Create Join
		MIRJoin mirJoin = new MIRJoin();
		mirJoin.setName(obilfk.name);
		mirJoin.setDescription(obilfk.desc);
		mirJoin.setNativeType("Logical Foreign Key");
		mirJoin.setNativeId("LOGICAL FOREIGN KEY."+obilfk.id.id);
		// If both outer flags are set, leftOuter wins. A full join is never produced here, unlike
		// in importRoleRelationship.
		if (obilfk.leftOuter) {
			mirJoin.setType((byte) 2);
		} else if (obilfk.rightOuter) {
			mirJoin.setType((byte) 3);
		} else {
			mirJoin.setType((byte) 0);
		}

        mirJoin.setUserDefined(true);

		// The join is registered on the foreign key's own table before its roles are created.
		if (!mirKeyTable.containsJoin(mirJoin)) {
			mirKeyTable.addJoin(mirJoin);
		}

		// Add join roles
		// for primary table
		MIRJoinRole role1 = new MIRJoinRole();
		role1.setLeft(true);
		role1.addJoin(mirJoin);
		role1.addClassifier(mirTable);
		role1.setMultiplicity(MIRBridgeLib.buildMultiplicity(1,1));
		// for foreign table
		MIRJoinRole role2 = new MIRJoinRole();
		role2.setLeft(false);
		role2.addJoin(mirJoin);
		role2.addClassifier(mirKeyTable);
		role2.setMultiplicity(MIRBridgeLib.buildMultiplicity(0,MIRBridgeLib.CARD_N));

		// Bind join to tree
		mirJoinRoot.addNamespaceElementUniqueName(mirJoin, '/');

		if (optimizeForLargeModel==false) {
			MIRClassDiagram logicalDiagram = null;
			if (obilfk.table.subjectArea!=null)
				logicalDiagram = (MIRClassDiagram)mirJoinRoot.getDiagram(obilfk.table.subjectArea.name);
			else
				logicalDiagram = (MIRClassDiagram)mirJoinRoot.getDiagrams().first();
			if (logicalDiagram!=null)
				logicalDiagram.addModelElement(mirJoin);
		}

		// Create filter condition
		MIRCondition condition = new MIRCondition();
		condition.setName("condition");
		mirJoin.addFeature(condition);

		//Bind Join condition with Join and Join roles
		MIRClassifierMap classifierMap = MIRBridgeLib.getDestinationOfClassifierMap(mirJoin, true);
		MIRFeatureMap conditionMap = MIRBridgeLib.getDestinationOfFeatureMap(condition, true);
		// Both tables feed the condition's classifier map. Each resolved column pair is added as a
		// source feature inside the loop.
		MIRBridgeLib.addSourceClassifier(classifierMap, mirKeyTable);
		MIRBridgeLib.addSourceClassifier(classifierMap, mirTable);

		// set condition
		String mirTableStr = getClassifierWithParentName(mirTable);
		String mirKeyTableStr = getClassifierWithParentName(mirKeyTable);

		for (int i=0; i<obilfk.columns.size(); i++) {
			OBILogicalColumn obiColumn = obilfk.columns.get(i);
			MIRFeature mirColumn = (MIRFeature)obiColumn.mirObject;
			if (mirColumn==null) continue;

			// The foreign key's columns pair with the referenced key's columns by position. The
			// key's columns list is filled by importLogicalKey, so it must have at least as many
			// entries as obilfk.columns.
			OBILogicalColumn obiPKColumn = obiKey.columns.get(i);
			MIRFeature mirPKColumn = (MIRFeature)obiPKColumn.mirObject;
			if (mirPKColumn==null) continue;

			MIRBridgeLib.addSourceFeature(conditionMap, mirColumn);
			MIRBridgeLib.addSourceFeature(conditionMap, mirPKColumn);

			String cond = conditionMap.getOperation();
			if (!cond.isEmpty()) {
				cond += " AND ";
			}

			String pk = getModelObjectName(mirPKColumn);
			// Builds one equality per column pair, joined with " AND ". With two pairs the result
			// reads "<mirTable>.ID = <mirKeyTable>.PID AND <mirTable>.CODE = <mirKeyTable>.PCODE".
			cond += mirTableStr + "." + pk + " = ";
			String fk = getModelObjectName(mirColumn);
			cond += mirKeyTableStr + "." + fk;

			conditionMap.setOperation(cond);
		}
	}




    /***************************************************************************
     *
     *                               Subject Area Import
     *
     ***************************************************************************/

	private void importSubjectAreas() {
		// Must run before importLogicalDisplayFolders, which needs each subject area's mirObject.
		Iterator subjAreaIter = parserResult.obiSubjectAreas.newIterator();
		while (subjAreaIter.hasNext()) {
			OBISubjectArea obiSubjectArea = (OBISubjectArea)subjAreaIter.next();
			displayProgress(obiSubjectArea);
			importSubjectArea(obiSubjectArea);
		}
	}

}
