package MITI.bridges.oracle.biserver.Import;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelImport;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIAggregateRule;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIColumn;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIColumnMapping;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIDatabase;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIDatabaseCatalog;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIDatabaseSchema;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIForeignKey;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIJoin;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBILogicalColumn;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBILogicalTable;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBILogicalTableSource;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBILogicalTableSourceJoinInfo;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIObject;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIParsedObjects;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIPhysicalDisplayFolder;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBISubjectArea;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBITable;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBITableKey;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIROracleBIServer.MBI_OBI;
import MITI.sdk.MIRBaseType;
import MITI.sdk.MIRClassDiagram;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRCondition;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRDimension;
import MITI.sdk.MIRDimensionAttribute;
import MITI.sdk.MIRExpression;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRJoin;
import MITI.sdk.MIRJoinRole;
import MITI.sdk.MIRMeasure;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRProjection;
import MITI.sdk.MIRStructuralFeature;
import MITI.util.log.MIRLogger;
import java.util.Iterator;

/**
* Oracle BI Server import bridge: imports keys, foreign keys, logical tables
* and physical display folders.
*/
public class MIROracleBIServerImport extends JavaBridge implements ModelImport, ModelTest 
{
// ────────────────────────────────────── Fields ────────────────────────────────────────

private MIRLogger log = MIRLogger.getLogger();
boolean isXMLFile;
// When set, no presentation elements are created
private boolean optimizeForLargeModel;
// Intermediate results of the parser
OBIParsedObjects parserResult = new OBIParsedObjects();

private MIRDesignPackage businessModel = null;
private MIRClassDiagram 
    physicalDiagram = null;

private ExpressionParser dimensionalParser = null;
private ExpressionParser physicalParser    = null;

// ────────────────────────────────────── Physical tables ───────────────────────────────

private void importTableKey(OBITableKey obiKey) 
    {
    // Table keys must be imported before foreign keys, which read the resolved columns and table
    // set here.
    for (int i = 0; i < obiKey.columnIds.size(); ++i) 
        {
        String columnId = obiKey.columnIds.get(i);
        OBIColumn obiColumn = (OBIColumn) findOBIObject(parserResult.obiColumns, OBIObject.OBI_OBJECT_TYPE.OBI_COLUMN, columnId, true,
            "Column for " + obiKey.getObjectContext());
        if (obiColumn != null) 
            {
            obiKey.columns.add(obiColumn);
            // Resolved key columns must already carry their MIR feature. An alias column keeps its
            // alias marking in the new native type.
            MIRFeature feature = (MIRFeature) obiColumn.mirObject;
            if (feature.getNativeType().equals("Alias Physical Column"))
                feature.setNativeType("Alias Physical Key Column");
            else   
                feature.setNativeType("Physical Key Column");
            }
        }
        
    // The key's table comes from its first resolved column. If no column resolves, the table stays
    // null, and foreign keys referencing this key are then skipped with a debug message.
    if (obiKey.columns.size() > 0)
        obiKey.table = obiKey.columns.get(0).table;
    }
    
private void importForeignKeys() throws MIRException 
    {
    Object lastObject = null;
    for (Iterator it = parserResult.obiForeignKeys.newIterator(); it.hasNext(); ) 
        {
        OBIForeignKey obiForeignKey = (OBIForeignKey) it.next();
        displayProgress(obiForeignKey);
        importForeignKey(obiForeignKey);
        }

    lastObject = null;
    }

private void importForeignKey(OBIForeignKey obiFK) throws MIRException 
    {
    // Find owner physical table
    if (obiFK.columns.size() == 0) return;
    OBIColumn obiFirstColumn = obiFK.columns.get(0);
    obiFK.table = obiFirstColumn.table;
    MIRFeature mirFirstColumn = (MIRFeature) obiFirstColumn.mirObject;
    if (mirFirstColumn == null) return;
    // Find FK reference key
    OBITableKey obiReferenceKey = (OBITableKey) findOBIObject(parserResult.obiTableKeys, OBIObject.OBI_OBJECT_TYPE.OBI_TABLE_KEY,
        obiFK.keyReference, true, "Table key reference for " + obiFK.getObjectContext());
    if (obiReferenceKey == null) return;
    // Find parent of reference key
    OBITable obiParentTable = obiReferenceKey.table;
    if (obiParentTable == null) 
        {
        BLIB.DBG_DEBUG.log(log, new Object[]{"importForeignKey(): Physical key id='" + obiReferenceKey.id.getStrippedId() +
            "' does not have OBI table set, can't create FK join."});
        return;
        }
    
    MIRClassifier mirChildTable = mirFirstColumn.getClassifier();
    MIRClassifier mirParentTable = (MIRClassifier) obiParentTable.mirObject;
    MIRDesignPackage namespace = (MIRDesignPackage) mirChildTable.getNamespace();
    
    MIRJoin mirJoin = new MIRJoin();
    mirJoin.setName(obiFK.name);
    mirJoin.setNativeType("Physical Foreign Key");
    mirJoin.setNativeId("FOREIGN KEY." + obiFK.id.id);
    mirJoin.setDescription(obiFK.desc);
    mirJoin.setType((byte) 0);
    mirJoin.setUserDefined(true);
    
    // The parent (referenced) side is the left role with multiplicity 1..1. The child side gets
    // N..N.
    MIRJoinRole mirSourceJoinRole = new MIRJoinRole();
    mirSourceJoinRole.setLeft(true);
    mirSourceJoinRole.addJoin(mirJoin);
    mirSourceJoinRole.addClassifier(mirParentTable);
    mirSourceJoinRole.setMultiplicity(MIRBridgeLib.buildMultiplicity(1, 1));

    MIRJoinRole mirDestinationJoinRole = new MIRJoinRole();
    mirDestinationJoinRole.setLeft(false);
    mirDestinationJoinRole.addJoin(mirJoin);
    mirDestinationJoinRole.addClassifier(mirChildTable);
    mirDestinationJoinRole.setMultiplicity(MIRBridgeLib.buildMultiplicity(MIRBridgeLib.CARD_N, MIRBridgeLib.CARD_N));
    
    namespace.addNamespaceElementUniqueName(mirJoin, '/');
    if (!optimizeForLargeModel)
        physicalDiagram.addModelElement(mirJoin);

    MIRCondition mirCondition = new MIRCondition();
    mirCondition.setName("condition");
    mirJoin.addFeature(mirCondition);
    MIRClassifierMap mirClassifierMap = MIRBridgeLib.getDestinationOfClassifierMap(mirJoin, true);
    MIRFeatureMap mirFeatureMap = MIRBridgeLib.getDestinationOfFeatureMap(mirCondition, true);
    MIRBridgeLib.addSourceClassifier(mirClassifierMap, mirChildTable);
    MIRBridgeLib.addSourceClassifier(mirClassifierMap, mirParentTable);

    String expression = "";
    // FK columns are paired with reference key columns by position. For FK columns (A, B) and key
    // columns (X, Y), the condition is "X = A AND Y = B", using qualified-name ids for XML input.
    // A pair is skipped if either side has no MIR feature, and FK columns beyond the key's length
    // are only logged.
    for (int i = 0; i < obiFK.columns.size(); ++i) 
        {
        OBIColumn obiChildColumn = obiFK.columns.get(i);
        MIRFeature mirChildColumn = (MIRFeature) obiChildColumn.mirObject;
        if (mirChildColumn == null) 
            continue;
        if (i < obiReferenceKey.columns.size()) 
            {
            OBIColumn obiParentColumn = obiReferenceKey.columns.get(i);
            MIRFeature mirParentColumn = (MIRFeature) obiParentColumn.mirObject;
            if (mirParentColumn == null) 
                continue;
            if (!expression.isEmpty())
                expression = expression + " AND ";
            if (isXMLFile) 
                expression = expression + obiParentColumn.qualifiedNameId.id + " = " + obiChildColumn.qualifiedNameId.id;
            else
                expression = expression + obiParentColumn.id.id + " = " + obiChildColumn.id.id;
            MIRBridgeLib.addSourceFeature(mirFeatureMap, mirChildColumn);
            MIRBridgeLib.addSourceFeature(mirFeatureMap, mirParentColumn);
            }
        else 
            {
            MBI_OBI.INVALID_FK_COLUMN.log(log, new Object[]{obiChildColumn.name,
                obiFK.name, obiReferenceKey.name});
            }
        }
    
    mirFeatureMap.setOperation(expression);
    // Logical table joins read this mirObject later, so foreign keys must be imported before
    // logical tables.
    obiFK.mirObject = mirJoin;
        
    // The operation is always set, even when empty, but only a non-empty condition is parsed.
    if (!expression.isEmpty()) 
        {
        MIRDataPackage dp = mirChildTable.getDataPackage();
        MIRConnectionPackage mircp = null;
        // Element type 215 is a connection package
        if (dp != null && dp.getElementType() == 215) mircp = (MIRConnectionPackage) (Object) dp;
        // The physical parser is shared across calls, so its flags are reset on every call rather
        // than carried over.
        physicalParser.logicalSources = false;
        setDatabaseType(physicalParser, mircp);
        physicalParser.parse(mirFeatureMap);
        }
    }
    
private byte convertAggregationOperator(String aggregationOperator) 
    {
    // Matching is a case-sensitive prefix test on the trimmed text, so "SUM(x)" gives 0 and
    // "sum(x)" falls through to 7. Any text that matches no prefix, including an empty one, gives
    // 7. A null operator throws.
    String op = aggregationOperator.trim();
    if (op.startsWith("SUM"))
        return (byte) 0;
    if (op.startsWith("AVG"))
        return (byte) 1;
    if (op.startsWith("COUNT(DISTINCT") || op.startsWith("COUNT"))
        return (byte) 2;
    if (op.startsWith("MIN"))
        return (byte) 3;
    if (op.startsWith("MAX"))
        return (byte) 4;
    if (op.startsWith("STDDEV_POP") || op.startsWith("STDDEV_SAMP"))
        return (byte) 5;
    if (op.startsWith("FIRST") || op.startsWith("LAST") || op.startsWith("MEDIAN") || op.startsWith("EVALUATE_AGGR_LOGICAL"))
        return (byte) 7;
    return (byte) 7;
    }

// ────────────────────────────────────── Logical ────────────────────────────────────

private void importLogicalTables() throws MIRException 
    {
    Object lastObject = null;
    for (Iterator it = parserResult.obiLogicalTables.newIterator(); it.hasNext(); ) 
        {
        OBILogicalTable obiLT = (OBILogicalTable) it.next();
        displayProgress(obiLT);
        importLogicalTable(obiLT);
        }

    lastObject = null;
    }
    
private void importLogicalTable(OBILogicalTable obiLT) throws MIRException 
    {
    MIRDimension mirLT = new MIRDimension();
    mirLT.setName(obiLT.name);
    mirLT.setNativeType("Logical Table");
    mirLT.setNativeId("LOGICAL TABLE." + obiLT.id.id);
    mirLT.setType((byte) 2);
    mirLT.setDescription(obiLT.desc);
    obiLT.mirObject = mirLT;

    MIRClassDiagram mirDiagram = null;
    MIRDesignPackage mirSubjectArea = null;

    // Place logical table object in its diagram
    MIRProjection mirProj = null;

    OBISubjectArea obiSA = obiLT.subjectArea;
    if (obiSA != null) 
        {
        // When a subject area is set, its mirObject must already exist. Its diagram is looked up
        // by name and may be missing, which the null check below allows.
        mirSubjectArea = (MIRDesignPackage) obiSA.mirObject;
        mirDiagram = (MIRClassDiagram) mirSubjectArea.getDiagram(obiSA.name);
        }
    else 
        {
        // With no subject area, the table goes into the business model and its first diagram, so
        // the business model must be set before this runs.
        mirSubjectArea = businessModel;
        mirDiagram = (MIRClassDiagram) mirSubjectArea.getDiagrams().first();
        }

    if (!optimizeForLargeModel) 
        {
        mirProj = new MIRProjection();
        // Tables with no stored position are cascaded within their subject area. Starting from
        // defaults (0, 0), they go to (0, 0), then (-25, 25), then (-50, 50). X is negated in
        // every case.
        if (obiLT.x == 0 && obiLT.y == 0 && obiSA != null) 
            {
            mirProj.setX(-obiSA.defaultX);
            mirProj.setY(obiSA.defaultY);
            obiSA.defaultX += 25;
            obiSA.defaultY += 25;
            }
        else 
            {
            mirProj.setX(-obiLT.x);
            mirProj.setY(obiLT.y);
            }
        mirProj.setHeight(100);
        mirProj.setWidth(310);
        mirProj.setAutoSize(false);
        mirProj.addSubjectModelObject(mirLT);
        mirProj.setDisplayOptions(4 | 8 | 0x10 | 0x100000 | 0x400000 | 0x800 | 0x20);

        if (mirDiagram != null) 
            {
            mirDiagram.addModelElement(mirLT);
            mirDiagram.addPresentationElement(mirProj);
            }
        }
        
    // The table joins the namespace even when presentation elements are skipped.
    mirSubjectArea.addNamespaceElementUniqueName(mirLT, '/');
    MIRBaseType bt = getBaseType("undefined");
    // Create columns
    for (int i = 0; i < obiLT.columns.size(); ++i) 
        {
        OBILogicalColumn obiColumn = obiLT.columns.get(i);
        MIRFeature mirFeature;
        if (obiColumn.obiMeasure != null) 
            {
            mirFeature = new MIRMeasure();
            // A table starts with type 2 and is switched to 0 once any of its columns is a
            // measure.
            mirLT.setType((byte) 0);
            }
        else
            {
            MIRDimensionAttribute mirDA = new MIRDimensionAttribute();
            mirDA.setOptional(true);
            mirFeature = mirDA;
            }

        mirFeature.setName(obiColumn.name);
        if (obiColumn.isDerived)
            mirFeature.setNativeType("Derived Logical Column");
        else
            mirFeature.setNativeType("Logical Column");
        mirFeature.setNativeId("LOGICAL COLUMN." + obiColumn.id.id);

        // The position comes from the table's column order when it is known and non-negative.
        // Otherwise the column goes after the features added so far: with 3 already present, it
        // gets position 3.
        Integer iOrder = obiLT.columnPositions.get(obiColumn.id.id);
        if ((iOrder != null) && (iOrder >= 0))
            mirFeature.setPosition(iOrder.shortValue());
        else
            mirFeature.setPosition((short) mirLT.getFeatureCount());
        
        mirFeature.setDescription(obiColumn.desc);
        // A column whose name already exists in the table is dropped. Its mirObject stays null, so
        // column mappings to it are skipped later.
        if (mirLT.getFeature(mirFeature.getName()) == null) 
            {
            mirLT.addFeature(mirFeature);
            obiColumn.mirObject = mirFeature;
            mirFeature.addType(bt);
            if (obiColumn.obiMeasure != null && obiColumn.obiMeasure.ruleIds.size() > 0) 
                {
                OBIAggregateRule obiAR = null;
                // Only rules with an empty dimension id are used, and the last such rule in list
                // order wins. Dimension-specific rules never set the default aggregation.
                for (int j = 0; j < obiColumn.obiMeasure.ruleIds.size(); ++j) 
                    {
                    String ruleId = obiColumn.obiMeasure.ruleIds.get(j);
                    OBIAggregateRule obiAR2 = (OBIAggregateRule) findOBIObject(parserResult.obiAggregateRules,
                        OBIObject.OBI_OBJECT_TYPE.OBI_AGGREGATE_RULE, ruleId, true, "Aggregation rule for " + obiColumn.getObjectContext());
                    if (obiAR2 == null)
                        continue;
                    if (obiAR2.dimensionId.isEmpty())
                        obiAR = obiAR2;
                    }

                // Translate simple aggregation rules
                if (obiAR != null) 
                    {
                    byte agg = convertAggregationOperator(obiAR.expression);
                    ((MIRMeasure) mirFeature).setDefaultAggregation(agg);
                    }
                }
            }
        }

    // Import mapping
    for (int i = 0; i < obiLT.sourceIds.size(); ++i) 
        {
        String sourceId = obiLT.sourceIds.get(i);
        OBILogicalTableSource obiLTS = (OBILogicalTableSource) findOBIObject(parserResult.obiLogicalTableSources,
            OBIObject.OBI_OBJECT_TYPE.OBI_LOGICAL_TABLE_SOURCE, sourceId, true, "Logical Table Source for " + obiLT.getObjectContext());
        if (obiLTS == null)
            continue;

        // Import logical column mapping
        for (Iterator it2 = obiLTS.columnMappings.newIterator(); it2.hasNext(); ) 
            {
            OBIColumnMapping obiCM = (OBIColumnMapping) it2.next();
            obiCM.destinationColumn = (OBILogicalColumn) findOBIObject(parserResult.obiLogicalColumns,
                OBIObject.OBI_OBJECT_TYPE.OBI_LOGICAL_COLUMN, obiCM.destinationColumnId, true,
                "Logical column for column mapping. Logical table source: " + obiLTS.getObjectContext());
            // Element type 77 is a feature
            if (obiCM.destinationColumn == null || obiCM.destinationColumn.mirObject == null
                || !obiCM.destinationColumn.mirObject.isInstanceOf((short) 77))
                continue;
            MIRFeature logicalColumn = (MIRFeature) obiCM.destinationColumn.mirObject;
            MIRFeatureMap featureMap = MIRBridgeLib.getDestinationOfFeatureMap(logicalColumn, true);
            String operation = featureMap.getOperation();
            // Add only new expression to feature map (multiple logical column sources may map to same logical column!)
            String expression = obiCM.expression;
            if (!expression.isEmpty()) 
                {
                // Multiple logical table sources may map to one logical column, and each new
                // expression is joined to the existing text with " OR ". The test is a substring
                // match, so an expression found inside one already stored is also skipped.
                if (operation.contains(expression) )
                    continue;
                // The helper overwrites the feature map operation with this single expression
                // while parsing, so the combined OR text must be written back after it returns;
                // swapping the two steps would lose earlier sources.
                importLogicalColumnMappingExpression(logicalColumn, featureMap, expression, false);
                // Create feature maps
                if (!operation.isEmpty())
                    operation = operation + " OR ";
                operation = operation + expression;
                featureMap.setOperation(operation);
                }
            
            }

        if (!obiLTS.filterExpression.isEmpty()) 
            {
            // Create filter
            MIRCondition mirCondition = new MIRCondition();
            // Each source with a filter adds one condition named "<source>_filter", made unique
            // within the table.
            mirCondition.setName(obiLTS.name + "_filter");
            mirLT.addFeatureUniqueName(mirCondition, '/');
            MIRFeatureMap featureMap = MIRBridgeLib.getDestinationOfFeatureMap(mirCondition, true);
            featureMap.setOperation(obiLTS.filterExpression);
            dimensionalParser.logicalSources = false;
            dimensionalParser.setDatabaseType(1);
            dimensionalParser.parse(featureMap);
            }

        // Import joins
        for (Iterator it2 = obiLTS.joinInfos.newIterator(); it2.hasNext(); ) {
            OBILogicalTableSourceJoinInfo obiLTSJI = (OBILogicalTableSourceJoinInfo) it2.next();
            // The id is looked up among foreign keys first, so a foreign key wins over a join with
            // the same id. Joins already on the table are not added twice.
            obiLTSJI.fk = (OBIForeignKey) findOBIObject(parserResult.obiForeignKeys, obiLTSJI.fkOrJoinId, false, "");
            obiLTSJI.join = (OBIJoin) findOBIObject(parserResult.obiJoins, obiLTSJI.fkOrJoinId, false, "");
            // Element type 92 is a join
            if (obiLTSJI.fk != null) 
                {
                MIRObject mirObject = obiLTSJI.fk.mirObject;
                if (mirObject != null && mirObject.getElementType() == 92 && !mirLT.containsJoin((MIRJoin) mirObject))
                    mirLT.addJoin((MIRJoin) mirObject);
                }
            else if (obiLTSJI.join != null) 
                {
                MIRObject mirObject = obiLTSJI.join.mirObject;
                if (mirObject != null && mirObject.getElementType() == 92 && !mirLT.containsJoin((MIRJoin) mirObject))
                    mirLT.addJoin((MIRJoin) mirObject);
                }
            else
                MBI_OBI.OBJECT_NOT_FOUND.log(log, new Object[]{obiLTSJI.fkOrJoinId, "Logical Join: " + obiLTSJI.name});
            }
        }
    }

// Import a logical column mapping expression into the feature map of a logical column.
private void importLogicalColumnMappingExpression(MIRFeature mirLC, MIRFeatureMap mirLCMap, String expression,
    boolean logicalSources) throws MIRException 
    {
    MIRFeature sourceFeature = null;

    // Delete old source expression
    mirLCMap.setOperation(expression);
    MIRExpression mirLCME = mirLCMap.getExpression();
    if (mirLCME != null) 
        {
        mirLCME.delete();
        mirLCME = null;
        }

    // Simple case. One physical column mapping.
    OBIColumn obiC = (OBIColumn) findOBIObject(isXMLFile ? parserResult.obiColumnsQName : parserResult.obiColumns,
        expression, false, "");
    if (obiC != null && obiC.mirObject != null && obiC.mirObject.isInstanceOf((short) 77))
        sourceFeature = (MIRFeature) obiC.mirObject;
    if (sourceFeature != null) 
        {
        mirLC.removeType();
        mirLC.addType(sourceFeature.getType());
        // Derive optionality of feature from physical source column (element type 99 is a structural feature)
        if (mirLC.isInstanceOf((short) 99) && sourceFeature.isInstanceOf((short) 99))
            ((MIRStructuralFeature) (Object) mirLC).setOptional(((MIRStructuralFeature) (Object) sourceFeature).getOptional());
        }

    MIRBridgeLib.addSourceFeature(mirLCMap, sourceFeature);
    dimensionalParser.logicalSources = logicalSources;
    dimensionalParser.setDatabaseType(1);
    dimensionalParser.parse(mirLCMap);
    
    cleanExpressionTree(mirLCMap);
    }

// ────────────────────────────────────── Physical display folders ────────────────────────────────────

private void importPhysicalDisplayFolders() 
    {
    Object lastObject = null;
    for (Iterator it = parserResult.obiPhysicalDisplayFolders.newIterator(); it.hasNext(); ) 
        {
        OBIPhysicalDisplayFolder obiPDF = (OBIPhysicalDisplayFolder) it.next();
        displayProgress(obiPDF);
        importPhysicalDisplayFolder(obiPDF);
        }

    lastObject = null;
    }
    
private void importPhysicalDisplayFolder(OBIPhysicalDisplayFolder obiFolder) 
    {
    String parentId = getParentId(obiFolder);
    // The parent id is tried as a schema, then a catalog, then a database, and the first match
    // owns the folder. With no match, the package is created but attached to no owner.
    OBIDatabaseSchema obiOwnerSchema = (OBIDatabaseSchema) findOBIObject(parserResult.obiSchemas, parentId, false, "");
    OBIDatabaseCatalog obiOwnerCatalog = (OBIDatabaseCatalog) findOBIObject(parserResult.obiCatalogs, parentId, false,
        "");
    OBIDatabase obiOwnerDatabase = (OBIDatabase) findOBIObject(parserResult.obiDatabases, parentId, false, "");
    MIRDesignPackage mirDP = new MIRDesignPackage();
    mirDP.setName(obiFolder.name);
    mirDP.setNativeType("Physical Display Folder");
    mirDP.setNativeId("PHYSICAL DISPLAY FOLDER." + obiFolder.id.id);
    mirDP.setUserDefined(true);
    obiFolder.mirObject = mirDP;
    MIRDesignPackage owner = null;
    if (obiOwnerSchema != null)
        owner = obiOwnerSchema.pkg;
    else if (obiOwnerCatalog != null)
        owner = obiOwnerCatalog.pkg;
    else if (obiOwnerDatabase != null)
        owner = obiOwnerDatabase.pkg;

    if (owner != null)
        owner.addNamespaceElementUniqueName(mirDP);

    for (int i = 0; i < obiFolder.tableIds.size(); ++i) 
        {
        String tableId = obiFolder.tableIds.get(i);
        OBITable obiTable = (OBITable) findOBIObject(parserResult.obiTables, OBIObject.OBI_OBJECT_TYPE.OBI_TABLE, tableId, true,
            "Physical table for " + obiFolder.getObjectContext());
        if (obiTable == null)
            continue;

        MIRClassifier mirClassifier = (MIRClassifier) obiTable.mirObject;
        if (mirClassifier != null)
            mirDP.addImportedNamespaceElementUniqueName(mirClassifier);
        }
    }
}
