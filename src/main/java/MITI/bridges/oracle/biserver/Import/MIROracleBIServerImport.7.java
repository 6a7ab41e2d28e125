package MITI.bridges.oracle.biserver.Import;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelImport;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIDimension;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBILevel;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBILogicalColumn;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBILogicalTable;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIObject;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIParsedObjects;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIPresentationHierarchy;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIPresentationLevel;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIVariable;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIVariableInitBlock;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRDataAttribute;
import MITI.sdk.MIRDataSet;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRDimension;
import MITI.sdk.MIRDimensionAttribute;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRHierarchy;
import MITI.sdk.MIRLevel;
import MITI.sdk.MIRLevelAttribute;
import MITI.sdk.MIRNamespace;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRStoreModel;
import MITI.util.log.MIRLogger;
import java.util.HashMap;
import java.util.Iterator;
import java.util.SortedSet;

public class MIROracleBIServerImport
        extends JavaBridge
        implements ModelImport, ModelTest {

    private MIRLogger log = MIRLogger.getLogger();
    private MIRStoreModel theModel = null;
    OBIParsedObjects parserResult = new OBIParsedObjects();
    private HashMap<String, MIRFeatureMap> fmDestinations = new HashMap<>();
    private MIRClassifier systemInitBlock = null;
    private ExpressionParser physicalParser = null;
    private InitBlockParser initBlockParser = null;

    private void importPresentationLevelAttribute(MIRLevel mirLevel, String modelifiedName,
            MIRFeature lastSource) {
        MIRLevelAttribute mirLevelAttribute = new MIRLevelAttribute();
        mirLevelAttribute.setName(modelifiedName);
        mirLevelAttribute.addType(lastSource.getType());
        mirLevelAttribute.setDescription(lastSource.getDescription());

        // the name may already be taken in the level
        try {
            // On a name clash, the source classifier name is appended, e.g. "Year" from table
            // "Time" becomes "Year (Time)". addFeatureUniqueName then resolves any remaining
            // clash.
            mirLevel.addFeature(mirLevelAttribute);
        } catch (IllegalArgumentException e) {
            mirLevelAttribute.setName(modelifiedName + " (" + lastSource.getClassifier().getName() + ")");
            mirLevel.addFeatureUniqueName(mirLevelAttribute, '/');
        }
        // The first attribute added to a level becomes its default.
        if (mirLevel.getDefaultLevelAttribute() == null) {
            mirLevel.addDefaultLevelAttribute(mirLevelAttribute);
        }
        // Position is taken after adding, so it equals the new feature count: the first attribute
        // gets 1, the second 2.
        mirLevelAttribute.setPosition((short) mirLevel.getFeatureCount());
        MIRDimension mirDimension = mirLevel.getDimension();
        // The dimension attribute is looked up by the unsuffixed name. Presentation attributes
        // with equal names in one dimension share a single dimension attribute.
        MIRFeature dimensionBref = mirDimension.getFeature(modelifiedName);
        MIRDimensionAttribute dimensionAttribute = (MIRDimensionAttribute) dimensionBref;

        if (null == dimensionAttribute) {
            dimensionAttribute = new MIRDimensionAttribute();
            // Do we need to append level name to avoid conflicts?
            dimensionAttribute.setName(mirLevelAttribute.getName());
            dimensionAttribute.addType(lastSource.getType());
            dimensionAttribute.setDescription(lastSource.getDescription());
            try {
                mirDimension.addFeature(dimensionAttribute);
            } catch (IllegalArgumentException e) {
                mirDimension.addFeatureUniqueName(dimensionAttribute, '/');
            }
            dimensionAttribute.setPosition((short) mirDimension.getFeatureCount());
        }
        mirLevelAttribute.addDimensionAttribute(dimensionAttribute);
        // This guard prevents an attribute from being linked to itself as its own source.
        if (lastSource != null && lastSource != dimensionAttribute) {
            connectFeatureToSourceFeature(dimensionAttribute, lastSource);
        }
    }

    /*
     * import a Grand Total level attribute when the logical level
     * referenced by the presentation level is a GTA level
     */
    private void importPresentationGTALevelAttribute(
            OBIPresentationHierarchy presentationHierarchy,
            OBIPresentationLevel presentationLevel) {

        MIRHierarchy mirHierarchy = (MIRHierarchy) presentationHierarchy.mirObject;
        MIRDimension mirDimension = mirHierarchy.getDimension();
        MIRLevel mirPresentationLevel = (MIRLevel) presentationLevel.mirObject;
        String errMsg = String.format("Logical Level for %s",
                presentationLevel.getObjectContext());
        OBILevel logicalGTALevel = (OBILevel) findOBIObject(parserResult.obiLevels,
                OBIObject.OBI_OBJECT_TYPE.OBI_LEVEL, presentationLevel.logicalLevelId,
                true, errMsg);

        // An unresolved logical level or one that is not a grand total level leaves the
        // presentation level unchanged.
        if ((logicalGTALevel != null) && logicalGTALevel.isGTA) {
            MIRLevel mirLogicalLevel = (MIRLevel) logicalGTALevel.mirObject;
            MIRLevelAttribute mirLevelAttribute = new MIRLevelAttribute();
            mirLevelAttribute.setName(mirPresentationLevel.getName());
            mirLevelAttribute.setNativeType("Grand Total Level");
            // use the type of the first attribute
            if (mirLogicalLevel.getFeatureCount() > 0) {
                MIRLevelAttribute lla = (MIRLevelAttribute) mirLogicalLevel.getFeatures().first();
                mirLevelAttribute.addType(lla.getDimensionAttribute().getType());
            } else {
                mirLevelAttribute.addType(getBaseType("undefined"));
            }
            try {
                mirPresentationLevel.addFeature(mirLevelAttribute);
            } catch (IllegalArgumentException e) {
                mirPresentationLevel.addFeatureUniqueName(mirLevelAttribute, '/');
            }
            if (mirPresentationLevel.getDefaultLevelAttribute() == null) {
                mirPresentationLevel.addDefaultLevelAttribute(mirLevelAttribute);
            }
            mirLevelAttribute.setPosition((short) mirPresentationLevel.getFeatureCount());
            // add to the parent dimension
            MIRDimensionAttribute dimensionAttribute = new MIRDimensionAttribute();
            dimensionAttribute.setName(mirLevelAttribute.getName());
            dimensionAttribute.addType(mirLevelAttribute.getType());
            dimensionAttribute.setNativeType("Grand Total Column");
            try {
                mirDimension.addFeature(dimensionAttribute);
            } catch (IllegalArgumentException e) {
                mirDimension.addFeatureUniqueName(dimensionAttribute, '/');
            }
            // connect to the dimension attributes of the logical level attributes
            mirLevelAttribute.addDimensionAttribute(dimensionAttribute);
            dimensionAttribute.setPosition((short) mirDimension.getFeatureCount());
            // The grand total dimension attribute is fed by the dimension attribute of every
            // attribute of the logical level.
            for (MIRFeature lLeveLA : (SortedSet<MIRFeature>) (SortedSet) mirLogicalLevel.getFeatures()) {
                connectFeatureToSourceFeature(dimensionAttribute, ((MIRLevelAttribute) lLeveLA).getDimensionAttribute());
            }
        }
    }

    private void importVariableInitBlocks() {
        for (Iterator it = parserResult.obiVariableInitBlocks.newIterator(); it.hasNext();) {
            OBIVariableInitBlock ib = (OBIVariableInitBlock) it.next();
            // A non-null mirObject marks an already imported block, so calling this again does not
            // duplicate blocks.
            if (ib.mirObject == null) {
                displayProgress(ib);
                importVariableInitBlock(ib);
            }
        }
    }

    private MIRDesignPackage fetchChildPackage(String packageName,
            String packageType) {
        MIRDesignPackage pkg = theModel.getDesignPackage(packageName);
        if (null == pkg) {
            pkg = new MIRDesignPackage();
            pkg.setName(packageName);
            pkg.setNativeType(packageType);
            pkg.setUserDefined(false);
            theModel.addDesignPackage(pkg);
        }
        return pkg;
    }

    private MIRDesignPackage fetchChildPackage(MIRNamespace ns, String packageName,
            String packageType) {
        MIRDesignPackage pkg = null;
        // This is a linear scan, and the first design package with an exactly equal name wins. A
        // new package is attached to ns, not to the model.
        for (MIRNamespaceElement nse : (SortedSet<MIRNamespaceElement>) (SortedSet) ns.getNamespaceElements()) {
            // 9: design package element type
            if ((nse.getElementType() == 9)
                    && nse.getName().equals(packageName)) {
                pkg = (MIRDesignPackage) nse;
                break;
            }
        }
        if (null == pkg) {
            pkg = new MIRDesignPackage();
            pkg.setName(packageName);
            pkg.setNativeType(packageType);
            pkg.setUserDefined(false);
            pkg.addNamespace(ns);
        }
        return pkg;
    }

    private MIRDataSet fetchVariableBlock(MIRDesignPackage pkg, String blockName,
            String blockType) {
        MIRDataSet block = null;
        // The data set is found by exact name within this package only, so equal block names in
        // different packages stay separate.
        for (MIRNamespaceElement nse : (SortedSet<MIRNamespaceElement>) (SortedSet) pkg.getNamespaceElements()) {
            // 106: data set element type
            if ((nse.getElementType() == 106)
                    && nse.getName().equals(blockName)) {
                block = (MIRDataSet) nse;
                break;
            }
        }
        if (null == block) {
            block = new MIRDataSet();
            block.setName(blockName);
            block.setNativeType(blockType);
            pkg.addNamespaceElement(block);
        }
        return block;
    }

    private void importVariableInitBlock(OBIVariableInitBlock ib) {
        MIRClassifier mirBlock;
        String initBlockPackageName = "Variables";
        String initBlockPackageType = initBlockPackageName;
        MIRDesignPackage blockParentPkg = fetchChildPackage(initBlockPackageName, initBlockPackageType);
        String blockType;
        String pkgName;
        String pkgType;

        if (ib.sessionScope) {
            blockType = "Session Variable Block";
            pkgName = "Session Variables";
            pkgType = pkgName;
        } else {
            blockType = "Repository Variable Block";
            pkgName = "Repository Variables";
            pkgType = pkgName;
        }

        blockParentPkg = fetchChildPackage(blockParentPkg, pkgName, pkgType);
        pkgName = "Initialization Blocks";
        pkgType = ib.sessionScope ? "Session Initialization Blocks" : "Repository Initialization Blocks";
        blockParentPkg = fetchChildPackage(blockParentPkg, pkgName, pkgType);
        mirBlock = fetchVariableBlock(blockParentPkg, ib.name, blockType);
        // The same native id prefix is used for session and repository blocks, followed by the
        // block id.
        mirBlock.setNativeId("SESSION VARIABLE BLOCK" + ib.id.id);
        mirBlock.setDescription(ib.desc);
        ib.mirObject = mirBlock;

        // An empty init string creates no classifier map, so such a block gives the lineage pass
        // nothing to parse.
        if (!ib.initString.isEmpty()) {
            MIRClassifierMap cmap = MIRBridgeLib.getDestinationOfClassifierMap(mirBlock, true);
            if (null != cmap) {
                cmap.setOperation(ib.initString);
                processExpressionVariables(cmap);
            }
        }
        String errMsg = String.format("Variable for %s", ib.getObjectContext());
        // This records the block and the index within it on each variable. importVariable reads
        // these later, so init blocks must be imported before variables, or every variable lands
        // under "Static Variables". Unresolved ids are skipped.
        for (int i = 0; i < ib.variableIds.size(); i++) {
            String varId = ib.variableIds.get(i);
            OBIVariable v = (OBIVariable) findOBIObject(parserResult.obiVariables,
                    OBIObject.OBI_OBJECT_TYPE.OBI_VARIABLE, varId, true, errMsg);
            if (v != null) {
                v.block = ib;
                v.position = i;
            }
        }
    }

    private void importVariables() {
        for (Iterator it = parserResult.obiVariables.newIterator(); it.hasNext();) {
            OBIVariable v = (OBIVariable) it.next();
            // A non-null mirObject marks an already imported variable, so repeated calls are
            // no-ops for it.
            if (v.mirObject == null) {
                displayProgress(v);
                importVariable(v);
            }
        }
    }

    private void importVariable(OBIVariable v) {
        String pkgName = "Variables";
        String pkgType = "";
        // Packages are found by name only, so an existing "Variables" package keeps whatever
        // native type it was created with. The empty type applies only if it is created here.
        MIRDesignPackage blockParentPkg = fetchChildPackage(pkgName, pkgType);
        MIRClassifier mirBlock = null;
        String mirVarType;
        // A variable whose block was never imported falls back to the shared "Static Variables"
        // data set under "Repository Variables".
        if (v.block != null && v.block.mirObject != null) {
            mirBlock = (MIRClassifier) v.block.mirObject;
            if (v.block.sessionScope) {
                mirVarType = "Session Variable";
            } else {
                mirVarType = "Dynamic Variable";
            }
        } else {
            pkgName = "Repository Variables";
            pkgType = pkgName;
            blockParentPkg = fetchChildPackage(blockParentPkg, pkgName, pkgType);
            mirBlock = fetchVariableBlock(blockParentPkg, "Static Variables",
                    "Static Variables");
            mirVarType = "Static Variable";
        }
        String mirVarNativeId = "";
        // For example, session variable "user" gets native id "NQ_SESSION.USER", while a
        // non-session variable "user" gets "USER".
        if (v.block != null && v.block.sessionScope) {
            mirVarNativeId += "NQ_SESSION.";
        }
        mirVarNativeId += v.name.toUpperCase();
        MIRDataAttribute dataAttribute = new MIRDataAttribute();
        dataAttribute.setName(v.name);
        dataAttribute.setDescription(v.desc);
        dataAttribute.setNativeType(mirVarType);
        dataAttribute.setNativeId(mirVarNativeId);
        dataAttribute.addType(getBaseType("undefined"));
        dataAttribute.setInitialValue(v.expression);
        // The position is the variable's index in its init block. Variables without a block keep
        // the value of v.position as it was before import.
        dataAttribute.setPosition((short) v.position);
        mirBlock.addFeature(dataAttribute);
        v.mirObject = dataAttribute;

        MIRFeatureMap feature = MIRBridgeLib.getDestinationOfFeatureMap(dataAttribute, true);
        feature.setOperation(v.expression);
        // remember the destination feature map by variable name
        if (mirBlock != systemInitBlock) {
            // The map is keyed by variable name only, so a later variable with the same name
            // replaces the earlier entry. When systemInitBlock is null, every variable is recorded
            // here.
            fmDestinations.put(v.name, feature);
        } else if (mirBlock == systemInitBlock) {
            // Look up the destination feature map for the system variable.
            feature = fmDestinations.get(v.name);
            if (feature != null) {
                dataAttribute.setNativeId("");
                MIRBridgeLib.addSourceFeature(feature, dataAttribute);
            }
        }
    }

    private void parseExpressions() throws MIRException {
        // iterate through the logical tables and parse the column expressions
        for (Iterator it = parserResult.obiLogicalTables.newIterator(); it.hasNext();) {
            OBILogicalTable lt = (OBILogicalTable) it.next();
            int nx = lt.columns.size();
            for (int ix = 0; ix < nx; ix++) {
                OBILogicalColumn lc = lt.columns.get(ix);
                if (!lc.expression.isEmpty() || lc.mirObject != null) {
                    MIRFeature mirColumn = (MIRFeature) lc.mirObject;
                    // clean the existing expression tree
                    MIRFeatureMap feature = MIRBridgeLib.getDestinationOfFeatureMap(mirColumn, true);
                    cleanExpressionTree(feature);
                    String mapping = feature.getOperation();
                    String expression = lc.expression;
                    // don't reparse if same/present
                    if (!expression.isEmpty() && !mapping.contains(expression)) {
                        importLogicalColumnMappingExpression(mirColumn, feature, expression, true);
                        if (!mapping.isEmpty()) {
                            mapping += " OR ";
                        }
                        feature.setOperation(mapping + expression);
                    }
                }
            }
            cleanExpressionTrees((MIRClassifier) lt.mirObject);
        }

        for (Iterator it = parserResult.obiVariables.newIterator(); it.hasNext();) {
            OBIVariable v = (OBIVariable) it.next();
            displayProgress(v);
            importVariableLineage(v);
        }

        // Init block lineage runs after variable lineage, and both run after all logical column
        // expressions have been parsed.
        for (Iterator it = parserResult.obiVariableInitBlocks.newIterator(); it.hasNext();) {
            OBIVariableInitBlock ib = (OBIVariableInitBlock) it.next();
            displayProgress(ib);
            importVariableInitBlockLineage(ib);
        }
    }

    // process the variable lineage
    private void importVariableLineage(OBIVariable v) throws MIRException {
        MIRFeature mirVariable = (MIRFeature) (v.mirObject);
        MIRFeatureMap feature = MIRBridgeLib.getDestinationOfFeatureMap(mirVariable, true);
        if (!feature.getOperation().isEmpty()) {
            // The parser is shared, so its flags are set again before each variable rather than
            // relying on state left by earlier parses.
            physicalParser.logicalSources = false;
            physicalParser.setDatabaseType(1);
            physicalParser.parse(feature);
        }
    }

    // process the init block lineage; blocks containing XML are skipped
    private void importVariableInitBlockLineage(OBIVariableInitBlock ib) throws MIRException {
        // The context is set for every block and cleared at the end, even when the block has no
        // MIR object or classifier map.
        initBlockParser.setContext(ib);
        MIRClassifier mirClassifier = (MIRClassifier) (ib.mirObject);
        if (mirClassifier != null) {
            MIRClassifierMap cmap = mirClassifier.getDestinationOfClassifierMap();
            if (cmap != null) {
                // The text is lowercased so the XML marker is detected regardless of case. Only
                // the trailing-space form "<?xml " matches.
                String expr = cmap.getOperation().toLowerCase();
                if (expr.indexOf("<?xml ") >= 0) {
                    String msg = String.format("Initialization block '%s' contains XML. This is not supported", ib.name);
                    BLIB.DBG_DEBUG.log(log, new Object[]{msg});
                } else {
                    initBlockParser.parse(cmap);
                }
            }
        }
        initBlockParser.clearContext();
    }

    private MIRLevelAttribute findOrCreateLevelAttribute(MIRLevel mirLevel,
            OBILogicalColumn lc) {
        String lcNativeId = lc.id.id;

        // The existing level attribute is matched by the logical column id. This relies on native
        // ids not yet having been reset.
        for (MIRFeature f : (SortedSet<MIRFeature>) (SortedSet) mirLevel.getFeatures()) {
            MIRLevelAttribute la = (MIRLevelAttribute) f;
            if (la.getNativeId().equals(lcNativeId)) {
                return la;
            }
        }

        MIRLevelAttribute la = null;
        MIRDimension mirDimension = mirLevel.getDimension();
        MIRFeature mirAttribute = (MIRFeature) (lc.mirObject);
        la = new MIRLevelAttribute();
        la.setName(mirAttribute.getName());
        la.setNativeId(lcNativeId);
        la.setDescription(mirAttribute.getDescription());
        la.addType(mirAttribute.getType());
        try {
            mirLevel.addFeature(la);
        } catch (IllegalArgumentException e) {
            // On a clash in the level, the column's table name is appended in parentheses.
            la.setName(mirAttribute.getName() + " (" + mirAttribute.getClassifier().getName() + ")");
            mirLevel.addFeatureUniqueName(la, '/');
        }
        la.setPosition((short) mirLevel.getFeatureCount());

        MIRDimensionAttribute da = null;
        // the dimension attribute may already exist
        for (MIRFeature df : (SortedSet<MIRFeature>) (SortedSet) mirDimension.getFeatures()) {
            if (df.getNativeId().equals(lcNativeId)) {
                da = (MIRDimensionAttribute) df;
                break;
            }
        }
        if (null == da) {
            da = new MIRDimensionAttribute();
            da.setName(mirAttribute.getName());
            da.setNativeId(la.getNativeId());
            da.setDescription(mirAttribute.getDescription());
            da.addType(mirAttribute.getType());
            try {
                mirDimension.addFeature(da);
            } catch (IllegalArgumentException e) {
                // On a clash in the dimension, the level name is appended instead of the table
                // name.
                da.setName(mirAttribute.getName() + " (" + mirLevel.getName() + ")");
                mirDimension.addFeatureUniqueName(da);
            }
            da.setPosition((short) mirDimension.getFeatureCount());
        }
        la.addDimensionAttribute(da);
        // The source link is added even when the dimension attribute already existed, so a column
        // shared by several levels is connected once per level.
        connectFeatureToSourceFeature(da, mirAttribute);
        return la;
    }

    private void resetFeatureNativeIds(MIRClassifier theClassifier) {
        for (MIRFeature f : (SortedSet<MIRFeature>) (SortedSet) theClassifier.getFeatures()) {
            f.setNativeId("");
        }
    }

    private void importDimensions() {
        for (Iterator it = parserResult.obiDimensions.newIterator(); it.hasNext();) {
            OBIDimension d = (OBIDimension) it.next();
            displayProgress(d);
            importDimension(d);
        }

        // add the logical columns of each level as level attributes
        for (Iterator it = parserResult.obiLevels.newIterator(); it.hasNext();) {
            OBILevel l = (OBILevel) it.next();
            MIRLevel mirLevel = (MIRLevel) l.mirObject;
            // Levels with no MIR object or no owning dimension get no attributes, keys or native
            // id reset.
            if (null != mirLevel && (null != mirLevel.getDimension())) {
                for (int ix = 0; ix < l.attributeIds.size(); ix++) {
                    String loid = l.attributeIds.get(ix);
                    String errMsg = String.format("Logical column for %s", l.getObjectContext());
                    OBILogicalColumn lc = (OBILogicalColumn) findOBIObject(parserResult.obiLogicalColumns,
                            OBIObject.OBI_OBJECT_TYPE.OBI_LOGICAL_COLUMN, loid, true, errMsg);
                    // Unresolved columns, and columns with no MIR feature, are skipped.
                    if (null != lc && null != lc.mirObject) {
                        MIRLevelAttribute la = findOrCreateLevelAttribute(mirLevel, lc);
                        if (null != la
                                && null != la.getDimensionAttribute()) {
                            MIRDimensionAttribute levelDa = la.getDimensionAttribute();
                            // default native type for level attributes
                            if (levelDa.getNativeType().isEmpty()) {
                                levelDa.setNativeType("Logical Column");
                            }
                        }
                    }
                }
                // Keys are imported only after all of this level's attributes have been created.
                importLevelKeys(l);
            }
        }
        for (Iterator it = parserResult.obiLevels.newIterator(); it.hasNext();) {
            OBILevel l = (OBILevel) it.next();
            MIRLevel mirLevel = (MIRLevel) l.mirObject;
            if (null != mirLevel && (null != mirLevel.getDimension())) {
                // Native ids are cleared only in this second pass. findOrCreateLevelAttribute
                // matches level and dimension attributes by native id, so clearing them inside the
                // first loop would make later levels of the same dimension create duplicate
                // dimension attributes.
                resetFeatureNativeIds(mirLevel);
                resetFeatureNativeIds(mirLevel.getDimension());
            }
        }
    }
}
