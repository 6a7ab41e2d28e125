package MITI.bridges.oracle.biserver.Import;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelImport;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.oracle.biserver.Import.OBIObjects.DatabaseMap;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIDimension;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBILevel;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBILogicalColumn;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBILogicalKey;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIMeasure;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIObject;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIParsedObjects;
import MITI.messages.MIROracleBIServer.MBI_OBI;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRDimension;
import MITI.sdk.MIRHierarchy;
import MITI.sdk.MIRHierarchyLevelAssociation;
import MITI.sdk.MIRLevel;
import MITI.sdk.MIRLevelAssociation;
import MITI.sdk.MIRLevelAttribute;
import MITI.sdk.MIRLevelKey;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRPackage;
import MITI.util.log.MIRLogger;
import java.util.Iterator;

public class MIROracleBIServerImport extends JavaBridge implements ModelImport, ModelTest {

	private MIRLogger log = MIRLogger.getLogger();
	/**
	 * Shared by all import steps, which look up parsed objects by id through it.
	 */
	OBIParsedObjects parserResult = new OBIParsedObjects();
	private MIRDesignPackage businessModel = null;

	private void importDimension(OBIDimension obiDim) {
		MIRDimension dimension = new MIRDimension();
		dimension.setName(obiDim.name);
		dimension.setType(obiDim.isTime ? (byte) 1 : (byte) 2 );
		dimension.setNativeType("Dimension");
		dimension.setNativeId("DIMENSION."+obiDim.id.id);
		dimension.setUserDefined(true);
		dimension.setDescription(obiDim.desc);
		obiDim.mirObject = dimension;

		// default hierarchy of the dimension
		MIRHierarchy hierarchy = new MIRHierarchy();
		hierarchy.setName(obiDim.name);
		hierarchy.setType((byte) 1);
		dimension.addHierarchy(hierarchy);
		dimension.addDefaultHierarchy(hierarchy);

		MIRDesignPackage pkg = null;
		// Only a subject area already mapped to an element of type 9 can hold the dimension; any
		// other case falls back to businessModel.
		if (obiDim.subjectArea!= null
				&& obiDim.subjectArea.mirObject != null
				&& obiDim.subjectArea.mirObject.getElementType() == 9)
			pkg = (MIRDesignPackage) obiDim.subjectArea.mirObject;
		else
			pkg = businessModel;

		// When this call returns true, the physical name is set to the dimension's original parsed
		// name.
		if (pkg.addNamespaceElementUniqueName(dimension, '/'))
			dimension.setPhysicalName(obiDim.name);

		String msg = "Logical level for "+obiDim.getObjectContext();
		// importLevel returns the level already made for an OBILevel, so levels linked earlier
		// keep their links here. A level id that cannot be found is reported with msg and skipped.
		for (int k=0; k<obiDim.levelIds.size(); k++) {
			String id = obiDim.levelIds.get(k);
			OBILevel level = (OBILevel)findOBIObject(parserResult.obiLevels,OBIObject.OBI_OBJECT_TYPE.OBI_LEVEL, id, true, msg);
			displayProgress(level);
			if (level != null) {
				MIRLevel mirLevel = importLevel(level);
				dimension.addLevel(mirLevel);

				// Each listed level starts the default hierarchy at position 1. Its descendants
				// are found only through parent links that already exist on the level. A level
				// without them becomes both top and bottom.
				MIRHierarchyLevelAssociation hla1 = MIRBridgeLib.fetchHierarchyLevelAssociation(hierarchy, mirLevel, true);
				addTopHierarchyLevelAssociation(hierarchy, hla1);
				hla1.setPosition((short) 1);
				connectChildLevelsToDimension(mirLevel,dimension,hla1);
			}
		}
	}

	/**
	 * Creates all levels, then links each level to its parent levels.
	 */
	private void importLevels() {
		// The first pass creates every level, so that the second pass finds each parent's
		// mirObject already set, whatever the iteration order.
		Iterator<?> iter = parserResult.obiLevels.newIterator();
		while (iter.hasNext()) {
			OBILevel obiLevel = (OBILevel) iter.next();
			displayProgress(obiLevel);
			importLevel(obiLevel);
		}
		iter = parserResult.obiLevels.newIterator();
		while (iter.hasNext()) {
			OBILevel obiLevel = (OBILevel) iter.next();
			displayProgress(obiLevel);
			MIRLevel mirLevel = (MIRLevel) obiLevel.mirObject;
			String msg = "Parent level for "+obiLevel.getObjectContext();
			for (int k=0; k<obiLevel.parentLevelIds.size(); k++) {
				String id = obiLevel.parentLevelIds.get(k);
				OBILevel parentLevel = (OBILevel)findOBIObject(parserResult.obiLevels,OBIObject.OBI_OBJECT_TYPE.OBI_LEVEL, id, true, msg);
				// An unknown parent id is reported through msg and the link is skipped.
				if (parentLevel != null) {
					MIRLevel mirParentLevel = (MIRLevel) parentLevel.mirObject;
					if (mirParentLevel != null)
						connectLevelToParentLevel(mirLevel, mirParentLevel);
				}
			}
		}
		iter = null;
	}

	/**
	 * The association is kept only by its links to both levels. Callers may ignore the return
	 * value.
	 */
	private MIRLevelAssociation connectLevelToParentLevel(MIRLevel childLevel, MIRLevel parentLevel) {
		MIRLevelAssociation levelAssociation = new MIRLevelAssociation();
		levelAssociation.setName(childLevel.getName());
		levelAssociation.addChildLevel(childLevel);
		levelAssociation.addParentLevel(parentLevel);
		return levelAssociation;
	}

	/**
	 * Walks down from mirLevel and sets each child's position to its parent's plus one, for
	 * example top 1, child 2, grandchild 3. A level without children becomes a bottom of the
	 * hierarchy.
	 */
	private void connectChildLevelsToDimension(MIRLevel mirLevel, MIRDimension dimension,
			MIRHierarchyLevelAssociation hla) {
		MIRHierarchy hierarchy = hla.getHierarchy();
		if (mirLevel.getParentOfLevelAssociationCount() > 0) {
			for (Object obj : mirLevel.getParentOfLevelAssociations()) {
				MIRLevelAssociation levelAssociation = (MIRLevelAssociation) obj;
				MIRLevel childLevel = levelAssociation.getChildLevel();
				MIRDimension childDimension = childLevel.getDimension();
				if (childDimension == null)
					childLevel.addDimension(dimension);
				if (!hla.containsLevelAssociation(levelAssociation))
					hla.addLevelAssociation(levelAssociation);
				// Position is reassigned on every visit. A level reached by several paths keeps
				// the depth of the last one.
				MIRHierarchyLevelAssociation childHla = MIRBridgeLib.fetchHierarchyLevelAssociation(hierarchy, childLevel, true);
				childHla.setPosition((short) (hla.getPosition() + 1));
				// descend only into levels not yet attached to a dimension
				if (childDimension == null)
					connectChildLevelsToDimension(childLevel, dimension, childHla);
			}
		} else
			addBottomHierarchyLevelAssociation(hierarchy, hla);
		// This only applies when the level has more than one child association.
		if (mirLevel.getParentOfLevelAssociationCount() > 1)
			hierarchy.setType((byte) 1);
	}

	/**
	 * Returns the level of olevel, creating it on first use.
	 */
	private MIRLevel importLevel(OBILevel olevel) {
		MIRLevel level = (MIRLevel) olevel.mirObject;
		if (level == null) {
			level = new MIRLevel();
			level.setName(olevel.name);
			level.setNativeId("LEVEL."+olevel.id.id);
			level.setNativeType("Logical Level");
			level.setDescription(olevel.desc);
			olevel.mirObject = level;
		}
		return level;
	}

	/**
	 * The level must already have been imported, since its mirObject is used directly. Only one
	 * level key is created per level, and it is named after the chosen key.
	 */
	private void importLevelKeys(OBILevel obiLevel) {
		MIRLevel mirLevel = (MIRLevel) obiLevel.mirObject;

		int keyCount = obiLevel.obiKeys.size();
		if (keyCount == 0)
			return;

		// use the primary key, else the first one
		OBILogicalKey obiKey = null;
		for (int k = 0; k < keyCount; k++) {
			OBILogicalKey key = (OBILogicalKey) obiLevel.obiKeys.get(k);
			if (key.isPrimary) {
				obiKey = key;
				break;
			}
		}
		if (obiKey == null)
			obiKey = obiLevel.obiKeys.get(0);

		MIRLevelKey mirLevelKey = new MIRLevelKey();
		mirLevelKey.setName(obiKey.name);
		mirLevelKey.setNativeId("LOGICAL KEY."+obiKey.id.id);
		mirLevel.addLevelKey(mirLevelKey);

		// collect the columns of all keys into the level key
		for (int k = 0; k < keyCount; k++) {
			OBILogicalKey key = (OBILogicalKey) obiLevel.obiKeys.get(k);

			int	attrCount = key.columns.size();
			for (int j = 0; j < attrCount; j++) {
				// get or create MIR object for this column, which
				// has the side affect of associating levelAttribute to mirLevel
				MIRLevelAttribute levelAttribute = findOrCreateLevelAttribute(mirLevel, key.columns.get(j));
				if (levelAttribute == null
				 || mirLevelKey.containsLevelAttribute(levelAttribute))
					continue;
				levelAttribute.getDimensionAttribute().setNativeType("Logical Key Column");
				levelAttribute.setNativeType("Level Key Column");
				mirLevelKey.addLevelAttribute(levelAttribute);
			}

			if (mirLevelKey.getLevelAttributeCount() == 0 ) {
				// drop empty keys
				MBI_OBI.EMPTY_LEVEL_KEY.log(log, key.id.id);
				mirLevelKey.delete();
				continue;
			}
		}
	}

	/**
	 * Import measures, attaching each one to its logical column.
	 */
	private void importMeasures() {
		Iterator<?> iter = parserResult.obiMeasures.newIterator();
		while (iter.hasNext()) {
			OBIMeasure obiMeasure = (OBIMeasure) iter.next();
			displayProgress(obiMeasure);
			importMeasure(obiMeasure);
		}
		iter = null;
	}

	/**
	 * Attaches the measure to the logical column it belongs to.
	 * @param obiMesaure
	 */
	private void importMeasure(OBIMeasure obiMesaure) {
		// The parent id is used when it is not empty, else the measure's own id. A trailing
		// ."Measure" is removed, so "Sales"."Revenue"."Measure" becomes "Sales"."Revenue".
		String objectID = !obiMesaure.parentId.isEmpty() ? obiMesaure.parentId : obiMesaure.id.id;
		if (objectID.endsWith(".\"Measure\""))
			objectID = objectID.substring(0,objectID.lastIndexOf(".\"Measure\""));

		String msg = "Logical column for "+obiMesaure.getObjectContext();
		OBILogicalColumn column = (OBILogicalColumn) findOBIObject(
				parserResult.obiLogicalColumns, 
				OBIObject.OBI_OBJECT_TYPE.OBI_LOGICAL_COLUMN,
				objectID,
				true,
				msg);
		// A missing column is only reported through msg. A second measure for the same column
		// replaces the first.
		if (column != null)
			column.obiMeasure = obiMesaure;
	}

	/**
	 * Returns null for a null model, an empty name, no match, or a match that is not of type 75. A
	 * null name is not checked and throws.
	 */
	public static MIRClassifier findClassifier(MIRPackage businessModel, String name) {
		if (businessModel == null  || name.isEmpty())
			return null;
		MIRNamespaceElement	classifier = businessModel.getNamespaceElement(name);
		if (classifier==null || classifier.isInstanceOf((short) 75))
			return (MIRClassifier) classifier;
		return null;
	}

	private static String[] keywords = new String[] {
		"DATE", "YEAR", "MONTH", "HOUR", "MINUTE", "DOUBLE PRECISION", "CURRENT_DATE",
		"QUARTER_OF_YEAR", "DAY_OF_QUARTER", "DAY_OF_YEAR", "WEEK_OF_YEAR",
		"SQL_TSI_DAY", "SQL_TSI_YEAR", "SQL_TSI_WEEK", "SQL_TSI_MONTH", "SQL_TSI_QUARTER", "SQL_TSI_HOUR", "SQL_TSI_MINUTE", "SQL_TSI_SECOND",
		"SUM", "MIN", "MAX", "AVG", "TIMESTAMP", "UNBOUND"};

	/**
	 * The whole value is compared ignoring case, so "sum" matches but "SUMMARY" does not. A null
	 * value throws.
	 */
	boolean isKeyword (String strValue) {
		for (String keyword : keywords )
			if (strValue.equalsIgnoreCase(keyword))
				return true;
		return false;
	}

	/**
	 * Returns pkg or the nearest enclosing package with the given native type.
	 * The search stops with NULL at the first parent that is not a package.
	 */
	public static MIRDesignPackage getParentOfType(MIRDesignPackage pkg, String nativeType) {
		if (pkg == null)
			return null;
		if (pkg.getNativeType().equals(nativeType))
			return pkg;
		MIRObject parent = pkg.getParent();
		if (parent == null)
			return null;
		// Type 9 is the same element type importDimension casts to MIRDesignPackage.
		if (parent.isInstanceOf((short) 9))
			return getParentOfType((MIRDesignPackage) parent, nativeType);
		return null;	// parent is not a design package
	}

	/**
	 * Rows with equal leading fields differ only in the fifth field, such as "MySQL" and "Mysql",
	 * so several names map to the same entry data. The final row alone has a null fifth field.
	 */
	private static DatabaseMap[] OBIDatabaseToMIRArray = {
		new DatabaseMap("ODBC", 2, 0, 0, "ODBC200", (byte) 0, "ODBC 2.0"),
		new DatabaseMap("ODBC", 2, 0, 0, "DefaultMulDB", (byte) 0, "ODBC 2.0"),
		new DatabaseMap("ACCESS", 8, 0, 0, "Access97", (byte) 0, "Access 97"),
		new DatabaseMap("MICROSOFT DSV", 8, 0, 0, "AnalysisServices2000", (byte) 1, "Analysis Services"),
		new DatabaseMap("MICROSOFT DSV", 9, 0, 0, "AnalysisServices2005", (byte) 1, "Analysis Services"),
		new DatabaseMap("MICROSOFT DSV", 10,0, 0, "AnalysisServices2008", (byte) 1, "Analysis Services"),
		new DatabaseMap("AS/400", 4, 0, 0, "DB2AS400", (byte) 0, "AS/400 4"),
		new DatabaseMap("DB2/390", 5, 0, 0, "DB2OS390", (byte) 0, "DB2/390 5"),
		new DatabaseMap("DB2/390", 6, 0, 0, "DB2OS390V6", (byte) 0, "DB2/390 6"),
		new DatabaseMap("DB2/390", 7, 0, 0, "DB2OS390V7", (byte) 0, "DB2/390 7"),
		new DatabaseMap("DB2/390", 8, 0, 0, "DB2OS390V8", (byte) 0, "DB2/390 8"),
		new DatabaseMap("DB2/UDB", 5, 0, 0, "DB2V5", (byte) 0, "DB2/UDB 5"),
		new DatabaseMap("DB2/UDB", 6, 0, 0, "DB2V6", (byte) 0, "DB2/UDB 6"),
		new DatabaseMap("DB2/UDB", 7, 0, 0, "DB2V7", (byte) 0, "DB2/UDB 7"),
		new DatabaseMap("DB2/UDB", 8, 0, 0, "DB2V8", (byte) 0, "DB2/UDB 8"),
		new DatabaseMap("DB2/UDB", 9, 0, 0, "DB2V90", (byte) 0, "DB2/UDB 9"),
		new DatabaseMap("DB2/UDB", 9, 5, 0, "DB2V95", (byte) 0, "DB2/UDB 9"),
		new DatabaseMap("ORACLE HYPERION EIS", 1, 0, 0, "Hyperion", (byte) 1, "Oracle Hyperion Essbase"),
		new DatabaseMap("ORACLE HYPERION EIS", 7, 0, 0, "Hyperion7", (byte) 1, "Oracle Hyperion Essbase"),
		new DatabaseMap("ORACLE HYPERION EIS", 8, 0, 0, "Hyperion8", (byte) 1, "Oracle Hyperion Essbase"),
		new DatabaseMap("ORACLE HYPERION EIS", 9, 0, 0, "Hyperion9", (byte) 1, "Oracle Hyperion Essbase"),
		new DatabaseMap("ORACLE HYPERION EIS", 11,0, 0, "Hyperion11",(byte) 1, "Oracle Hyperion Essbase"),
		new DatabaseMap("INFORMIX", 9, 0, 0, "InformixIDS", (byte) 0, "INFORMIX 9.x"),
		new DatabaseMap("INFORMIX", 9, 0, 0, "InformixIDS9", (byte) 0, "INFORMIX 9.x"),
		new DatabaseMap("MYSQL", 3, 2, 2, "MySQL", (byte) 0, "MySQL 3.22"),
		new DatabaseMap("MYSQL", 3, 2, 2, "Mysql", (byte) 0, "MySQL 3.22"),
		new DatabaseMap("NETEZZA", 3, 0, 0, "NetezzaSQLR3", (byte) 0, "PostgreSQL 7"),
		new DatabaseMap("NETEZZA", 3, 0, 0, "Netezza", (byte) 0, "PostgreSQL 7"),
		new DatabaseMap("ODBC", 3, 5, 0, "ODBC350", (byte) 0, "ODBC 3.0"),
		new DatabaseMap("ORACLE", 7, 3, 0, "Oracle73", (byte) 0, "ORACLE 7.3"),
		new DatabaseMap("ORACLE", 8, 0, 0, "Oracle80", (byte) 0, "ORACLE 8.x"),
		new DatabaseMap("ORACLE", 8, 1, 5, "Oracle81", (byte) 0, "ORACLE 8.1.5"),
		new DatabaseMap("ORACLE", 9, 0, 0, "Oracle9i", (byte) 0, "ORACLE 9.x"),
		new DatabaseMap("ORACLE", 10,0, 0, "OracleXE", (byte) 0, "ORACLE 10.x"),
		new DatabaseMap("ORACLE", 10,1, 0, "Oracle10gR1", (byte) 0, "ORACLE 10.x"),
		new DatabaseMap("ORACLE", 10,2, 0, "Oracle10gR2", (byte) 0, "ORACLE 10.x"),
		new DatabaseMap("ORACLE", 11,0, 0, "Oracle11g", (byte) 0, "ORACLE 11.x"),
		new DatabaseMap("ORACLE", 11,0, 0, "OracleExadata", (byte) 0, "ORACLE 11.x"),
		new DatabaseMap("ORACLE", 12,0, 0, "Oracle12c", (byte) 0, "ORACLE 11.x"),
		new DatabaseMap("ORACLE", 12,0, 0, "Oracle12cOnExadata", (byte) 0, "ORACLE 11.x"),
		new DatabaseMap("ORACLE ADF", 11,0, 0, "OracleADF", (byte) 0, "Oracle ADF"),
		new DatabaseMap("ORACLE ADF", 11,1, 1, "OracleADF11g", (byte) 0, "Oracle ADF 11g"),
		new DatabaseMap("RED BRICK", 5, 0, 0, "RedBrickV5", (byte) 0, "Red Brick 5.x"),
		new DatabaseMap("SAP_BW", 3, 5, 0, "SAPBW35", (byte) 1, "SAP BW"),
		new DatabaseMap("SYBASE SQL ANYWHERE", 8, 0, 0, "SQLAnywhere", (byte) 0, "SYBASE AS Anywhere 8"),
		new DatabaseMap("SYBASE SQL ANYWHERE", 9, 0, 0, "SQLAnywhere9", (byte) 0, "SYBASE AS Anywhere 9"),
		new DatabaseMap("MICROSOFT SQL SERVER", 6, 5, 0, "SQLServer65", (byte) 0, "SQL Server 6.x"),
		new DatabaseMap("MICROSOFT SQL SERVER", 7, 0, 0, "SQLServer70", (byte) 0, "SQL Server 7.x"),
		new DatabaseMap("MICROSOFT SQL SERVER", 9, 0, 0, "SQLServer2005", (byte) 0, "SQL Server 2005"),
		new DatabaseMap("MICROSOFT SQL SERVER", 10, 0, 0, "SQLServer2008", (byte) 0, "SQL Server 2008"),
		new DatabaseMap("MICROSOFT SQL SERVER", 11,0, 0, "SQLServer2012", (byte) 0, "SQL Server 2008"),
		new DatabaseMap("SYBASE AS ENTERPRISE", 15,0, 0, "SybaseASE15", (byte) 0, "SYBASE AS Enterprise 15.0"),
		new DatabaseMap("SYBASE AS ENTERPRISE", 15,0, 0, "Sybase_ASE", (byte) 0, "SYBASE AS Enterprise 15.0"),
		new DatabaseMap("SYBASE IQ", 12,0, 0, "SybaseIQ12", (byte) 0, "SYBASE AS IQ 12.0"),
		new DatabaseMap("SYBASE IQ", 12, 7, 0, "Sybase_IQ", (byte) 0, "SYBASE AS IQ 12.7"),
		new DatabaseMap("TERADATA", 2, 2, 0, "TeradataV2R2", (byte) 0, "Teradata 2.x"),
		new DatabaseMap("TERADATA", 2, 4, 0, "TeradataV2R4", (byte) 0, "Teradata 2.x"),
		new DatabaseMap("TERADATA", 2, 5, 0, "TeradataV2R5", (byte) 0, "Teradata 2.x"),
		new DatabaseMap("TERADATA", 2, 6, 0, "TeradataV2R6", (byte) 0, "Teradata 2.x"),
		new DatabaseMap("TERADATA", 12,0, 0, "TeradataV12", (byte) 0, "Teradata 12"),
		new DatabaseMap("TERADATA", 13,0, 0, "TeradataV13", (byte) 0, "Teradata 13"),
		new DatabaseMap("XML ODBC", 1, 0, 0, "XMLDirect", (byte) 0, "Xml"),
		new DatabaseMap("XML ODBC", 1, 0, 0, "XMLODBC", (byte) 0, "Xml"),
		new DatabaseMap("XML ODBC", 1, 0, 0, "XMLServer", (byte) 0, "Xml"),
		new DatabaseMap("", 0, 0, 0, null, (byte) 2, "")
	};
}
