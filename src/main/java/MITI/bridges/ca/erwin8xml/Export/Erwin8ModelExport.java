package MITI.bridges.ca.erwin8xml.Export;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.bridgelib.MIRGraphicsLib;
import MITI.bridges.bridgelib.MIRRelationalLib;
import MITI.bridges.ca.erwin8xml.Common.Erwin8Common;
import MITI.bridges.ca.erwin8xml.Common.Erwin8Xml;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.datatypelib.MIRDataStoreVersionList;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.bridges.datatypelib.MIRDataTypeLib;
import MITI.bridges.datatypelib.MIRToolVersion;
import MITI.messages.MIRCaErwin8Xml.MBE_ER8;
import MITI.messages.MIRModelBridge.DTLIB;
import MITI.sdk.MIRAssociation;
import MITI.sdk.MIRAssociationRole;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRBusinessRule;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassDiagram;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRIndex;
import MITI.sdk.MIRModelElement;
import MITI.sdk.MIRModelObject;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIR_Object;
import MITI.sdk.mix.MIRXmlStreamWriter;
import MITI.sdk.util.ObjectCollector;
import MITI.sdk.validation.MIRLoopDetector;
import MITI.util.log.MIRLogger;
import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;

public class Erwin8ModelExport 
{
    private static final String ENDL = "\n";
    private static final String utf8 = "UTF-8";

    private static final int ER_SHAPE_RECTANGLE = 0;
    private static final int ER_SHAPE_ROUNDED_RECTANGLE = 1;
    private static final int ER_SHAPE_ELLIPSE = 2;
    private static final int ER_SHAPE_PENTAGON = 3;
    private static final int ER_SHAPE_HEXAGON = 4;
    private static final int ER_SHAPE_OCTAGON = 6;
    private static final int ER_SHAPE_LINE = 15;

    private static final int LOGICALDATATYPE = 0;
    private static final int DATATYPE = 1;

    private static final String DEFAULT_DATATYPE = "CHAR";
    private static final int DEFAULT_DATATYPE_LEN = 18;

    private static final int LP_DESIGN = 1;
    private static final int L_DESIGN = 2;
    private static final int P_DESIGN = 3;

    private static final int ALL_TRANSFORM = 0;
    private static final int MTM_TRANSFORM = 1;
    private static final int G_TRANSFORM = 2;
    private static final int NO_TRANSFORM = 3;
    
    private static final String NS_ERWIN = "http://www.ca.com/erwin";
    private static final String NS_ERWIN_UDP = "http://www.ca.com/erwin/metadata";
    private static final String NS_ERWIN_MODEL = "http://www.ca.com/erwin/data";
    private static final String NS_ERWIN_SETTINGS = "http://www.ca.com/erwin/EM2data";
    
    private static final String ER_MODEL_SHAPE = "Model_Shape_";
    private static final String ER_MODEL_SHAPE_RELATIONSHIP = "Relationship_";
    private static final String ER_MODEL_SHAPE_ANNOTATION = "Annotation_";

    private static final String ER_SHAPE = "Shape_";

    private static final String PROP_NOT_VALID = "Invalid Property";
    
    private static final String VALIDATION_RULE_NAME = "ValidationRule";
    private static final String DEFAULT_RULE_NAME = "DefaultRule";

    private MIRXmlStreamWriter xmlWriter = null;

    private static final int MANYTOMANY = 0;
    private static final int MISSINGRELATIONSHIP = 2;
    private static final int MISSINGATTRIBUTE = 3;
    private static final int STORAGE = 4;
    
    /**
     * Rules are ordered and deduplicated by name alone, so a rule whose name equals one already
     * held is not added. cleanup() then only deletes the rules that are held.
     */
    private SortedSet<MIRBusinessRule> temporaryBusinessRules = new TreeSet<MIRBusinessRule>(new Comparator<MIRBusinessRule> () {
        public int compare(MIRBusinessRule ruleA, MIRBusinessRule ruleB) {
            return ruleA.getName().compareTo(ruleB.getName());
        }
    });
    
    private int defaultRuleCounter = 1;
    private int validationRuleCounter = 1;
    
    /**
     * The numbered fields are reused per role. id1 holds table/parent, id2 logical/child/FK, id3
     * first physical/source/relationship, and id4 second physical/target. Only read the getters
     * that match the role the object was built for.
     */
    private class ERwinObject{
        public ERwinObject(int pID, int pTableID, int pLevel){
        	id = pID;
        	id1 = pTableID;
        	id2 = 0;
        	id3 = 0;
        	id4 = 0;
        	id5 = 0;
        	ptr = null;
        	fishhook = false;
        }

        public ERwinObject(int pID, MIRModelObject pPtr, int pLevel){
        	id = pID;
        	id1 = 0;
        	id2 = 0;
        	id3 = 0;
        	id4 = 0;
        	id5 = 0;
        	ptr = pPtr;
        	fishhook = false;
        }

        public void setParentID(int pParentID){id1 = pParentID;}
        public int getID(){return id;}
        public int getParentID(){return id1;}
        public void setLogicalID(int pLogicalID){id2 = pLogicalID;}
        
        /**
         * The first call fills id3 while it is still 0, and every later call overwrites id4. Two
         * calls therefore store two ids in call order, and a third replaces the second.
         */
        public void setPhysicalID(int pPhysicalID){
        	if(id3 == 0)
        		id3 = pPhysicalID;
        	else
        		id4 = pPhysicalID;
        }
        
        public int getTableID(){return id1;}
        public int getLogicalID(){return id2;}
        public int getPhysicalID1(){return id3;}
        public int getPhysicalID2(){return id4;}

        public void setChildID(int pChildID){id2 = pChildID;}
        public void setTargetID(int pTargetID){id4 = pTargetID;}
        
        public int getChildID(){return id2;}
        public int getSourceID(){return id3;}
        public int getTargetID(){return id4;}

        public int getKeyID(){return id5;}

        public void setFKID(int pFKID){id2 = pFKID;}
        public void setRelationshipID(int pRelID){id3 = pRelID;}

        public int getFKID(){return id2;}
        public int getRelationshipID(){return id3;}

        public MIRModelObject getOriginalAttribute(){return ptr;}

        public int id;
        public int id1;
        public int id2;
        public int id3;
        public int id4;
        public int id5;
        public MIRModelObject ptr;
        public boolean fishhook;
    }

    private int uniqueID = 1;
    /**
     * Epoch seconds in uppercase hex, fixed when the exporter is built, so every id from one
     * instance shares this prefix.
     */
    private String headerID = Long.toHexString(System.currentTimeMillis() / 1000L).toUpperCase() + "-";

    private static Erwin8Xml MD = new Erwin8Xml(Erwin8Xml.MDD_8);
    private MIRStoreModel model = null;
    private MIRDataStoreVersion originalDatabase = null;
    private DatabaseMapping targetDatabase = null;
    private Erwin8DefaultType defaultDatatype = new Erwin8DefaultType();
    private MIRDataTypeConverter physicalDataTypeConverter = null;
    private MIRDataTypeConverter logicalDataTypeConverter  = null;
    
    private class ObjectUserData{
        public int id;
        public int isExportable;
        public int isManyToMany;
        public boolean isDuplicated;
        public boolean hasMtMEntity;
        public String computedName; 
        public int physicalId;
        public String physicalComputedName;
        public boolean exportedLogical;
        public boolean exportedPhysical;
        public ArrayList<ConstraintUsage> constraints;
        public ArrayList<ERwinObject> local_maTree;
        
        public ObjectUserData(){
            id = 0;
            isExportable = -1;
            isManyToMany = -1;
            isDuplicated = false;
            hasMtMEntity = false;
            computedName = "";
            physicalId = 0;
            physicalComputedName = "";
            exportedLogical = false;
            exportedPhysical = false;
            constraints = new ArrayList<ConstraintUsage>();
            local_maTree = new ArrayList<ERwinObject>();
        }
        
    }
    
    private TreeMap<MIRObject, ObjectUserData> ouds = new TreeMap<MIRObject, ObjectUserData>();
    private int modelShapeCounter = 1;
    private ArrayList<MIRIndex> temporaryIndices = new ArrayList<MIRIndex>();
    private int version;
    private int designLevel;
    private int transformLevel;
    private boolean exportDimensionalProperties;
    private String xmlIndentation; 
    
    /**
     * The ordering ignores case, so names such as "Blob" and "BLOB" count as one entry and only
     * the first one added is kept.
     */
    private SortedSet<String> typeList = new TreeSet<String>(
        new Comparator<String>(){
            public int compare(String o1, String o2){
                return o1.compareToIgnoreCase(o2);
            }
        }
    );
    
    private ArrayList<ERwinObject> mtmTree = new ArrayList<ERwinObject>();
    private ArrayList<ERwinObject> mrTree = new ArrayList<ERwinObject>();
    private ArrayList<ERwinObject> maTree = new ArrayList<ERwinObject>();
    
    private int typeDefaultID = 0;
    private int typeRootID = 0;
    private int typeBlobID = 0;
    private int typeDatetimeID = 0;
    private int typeNumberID = 0;
    private int typeStringID = 0;
    
    /**
     * Locale.equals compares language, country and variant. Only a default locale of exactly
     * Japanese with no country matches, and "ja_JP" does not.
     */
    private boolean isJapaneseTarget = Locale.getDefault().equals(Locale.JAPANESE);
    
    private String defaultString;
    private String rootString;
    private String blobString;
    private String numberString;
    private String stringString;
    private String dateString;
    
    /**
     * This collects during one depth traversal. pre_process handles only classes and associations.
     * mtm() is called after the traversal, so it sees every collected association at once.
     */
    private class PreprocessOperation implements MIR_Object.MIRTraversalOperation{
        public ArrayList<MIRAssociation> mtmAssociations;
        
        public PreprocessOperation(){
            mtmAssociations = new ArrayList<MIRAssociation>();
        }
        
        public boolean traverse(MIRObject handle) throws MIRException {
            return true;
        }

        public void pre_process(MIRObject obj1, boolean firstVisit) throws MIRException{
            switch(obj1.getElementType()){
                case 13:{
                    MIRClass mirClass = (MIRClass)obj1;
                    if(Erwin8ModelExport.this.isExportableClass(mirClass)){
                        Erwin8ModelExport.this.mtmEntity(mirClass);
                    }
                    break;
                }
                case 17:{
                    MIRAssociation mirAssociation = (MIRAssociation)obj1;
                    if(Erwin8ModelExport.this.mtmAssociation(mirAssociation))
                        mtmAssociations.add(mirAssociation);
                    break;
                }
                default: break;
            }
        }
        
        public void post_process(MIRObject obj2){
        }
        
        /**
         * Associations that already have a many-to-many entity are skipped. So are all of them for
         * a logical-only design, and new objects are built only under MTM_TRANSFORM or
         * ALL_TRANSFORM.
         */
        public void mtm(){
            for(MIRAssociation mirAssociation : mtmAssociations){
                if(!Erwin8ModelExport.this.getObjectUserData(mirAssociation).hasMtMEntity){
                    if(Erwin8ModelExport.this.designLevel == Erwin8ModelExport.L_DESIGN)
                        continue;

                    if(Erwin8ModelExport.this.transformLevel == Erwin8ModelExport.MTM_TRANSFORM ||
                        Erwin8ModelExport.this.transformLevel == Erwin8ModelExport.ALL_TRANSFORM){ 
                        // Both ids are drawn before the design-level check below, so an
                        // association that fails it still advances the id counter.
                        int id = Erwin8ModelExport.this.getUniqueID();
                        int maid = Erwin8ModelExport.this.getUniqueID();

                        MIRAssociationRole sourceAssociationRole = MIRBridgeLib.findSourceRole(mirAssociation);
                        MIRAssociationRole targetAssociationRole = MIRBridgeLib.findReverseRole(sourceAssociationRole);

                        MIRClass sourceClass = sourceAssociationRole.getAssociatedClass();
                        MIRClass targetClass = targetAssociationRole.getAssociatedClass();

                        if(sourceClass.getDesignLevel() != 1 && targetClass.getDesignLevel() != 1){
                            ArrayList<ERwinObject> maLocalArrayList = new ArrayList<ERwinObject>();

                            // Each relationship points to its end class through its XML id (id1),
                            // to the new entity through id (child), and to the many-to-many object
                            // through maid (target).
                            ERwinObject mrObject = new ERwinObject(Erwin8ModelExport.this.getUniqueID(), Erwin8ModelExport.this.getXMLID(sourceClass), MISSINGRELATIONSHIP);
                            mrObject.setChildID(id);
                            mrObject.setTargetID(maid);
                            mrObject.ptr=sourceAssociationRole;
                            Erwin8ModelExport.this.mrTree.add(mrObject);
                            maLocalArrayList.add(mrObject);

                            mrObject = new ERwinObject(Erwin8ModelExport.this.getUniqueID(), Erwin8ModelExport.this.getXMLID(targetClass), MISSINGRELATIONSHIP);
                            mrObject.setChildID(id);
                            mrObject.setTargetID(maid);
                            mrObject.ptr=targetAssociationRole;
                            Erwin8ModelExport.this.mrTree.add(mrObject);
                            maLocalArrayList.add(mrObject);

                            // The source relationship id is set first and lands in id3. The target
                            // relationship id lands in id4, so the ends keep the
                            // source-then-target order.
                            ERwinObject maObject = new ERwinObject(maid, id, MANYTOMANY);
                            maObject.setPhysicalID(maLocalArrayList.get(0).getID());
                            maObject.setPhysicalID(maLocalArrayList.get(1).getID());
                            maObject.setLogicalID(Erwin8ModelExport.this.getXMLID(mirAssociation));
                            maObject.ptr = mirAssociation;
                            Erwin8ModelExport.this.mtmTree.add(maObject);
                        }
                    }
                }
            }
        }
    }
    

    /**
     * Objects are ordered by name, then by object id.
     */
    private class MIRObjectComparator implements Comparator<MIRObject>{
        public int compare(MIRObject obj1, MIRObject obj2){
            String name1 = obj1.getName();
            String name2 = obj2.getName();
            if(name1.compareTo(name2) == 0){
                int id1 = obj1.getObjectId();
                int id2 = obj2.getObjectId();

                if(id1 == id2)
                    return -1;

                return id1 - id2;
            }

            return name1.compareTo(name2);
        }
    }

    /**
     * Elements are ordered by name, then by native id.
     */
    private class MIRElementComparator implements Comparator<MIRElement>{
        public int compare(MIRElement obj1, MIRElement obj2){
            String name1 = obj1.getName();
            String name2 = obj2.getName();
            if(name1.compareTo(name2) == 0){
                String id1 = obj1.getNativeId();
                String id2 = obj2.getNativeId();
                if(id1.compareTo(id2) == 0)
                	return -1;
                return id1.compareTo(id2);
            }
            return name1.compareTo(name2);
        }
    }


    private int ScaleX(int initX){return initX;}
    /**
     * Only Y is transformed: 120 becomes -120. X passes through unchanged.
     */
    private int ScaleY(int initY){return -initY;}
    
    protected Erwin8ModelExport(MIRLogger logger)
    {
    }


    private void initializeDatatypeMappings() throws MIRException
    {
        MIRDataStoreVersion logicalVersion = new MIRDataStoreVersion("ERWIN.LOGICAL", 8, 0, 0);
        logicalDataTypeConverter = new MIRDataTypeConverter(logicalVersion, "ERWIN");
        MBE_ER8.ERW8_INITIALIZED_LOGICAL_TYPES.log(new Object[0]);
        
        physicalDataTypeConverter = new MIRDataTypeConverter(originalDatabase, targetDatabase);
    }

    /**
     * The order matters here. The target database must be resolved before
     * initializeDatatypeMappings(), which reads it. cleanup() runs in finally, so temporary rules
     * and indices are removed from the model even when export fails.
     */
    protected void exportModel(MIRStoreModel model1, int version1, String levelName, String databaseName, boolean exportDimProps,	String indentation, File xmlFile) throws MIRException
    {
        model = model1;
        version = version1;
        exportDimensionalProperties = exportDimProps;
        xmlIndentation = indentation;
        try{
            MIRRelationalLib.processUMLAssociationClasses(model);
            originalDatabase = MIRDataTypeLib.getDataStore(model);
            MBE_ER8 msg;
            // Auto-detect is only tried when the model's own data store is valid. An explicit name
            // either matches a supported mapping or throws.
            final boolean usingAutoDetect = databaseName.equals(MBE_ER8.BP_TARGET_DATABASE_ENUM_AUTO_DETECT.getId());
            if (usingAutoDetect == true) {
                if (originalDatabase.isValid() == true) {
                    targetDatabase = findMatchingDatastoreVersion(originalDatabase);
                    if (targetDatabase != null) {
                        String targetName = targetDatabase.OptionName;
                        msg = MBE_ER8.ERW8_E_AUTODETECTED_DATABASE;
                        msg.log(new Object[]{targetName});
                    }
                }
            }
            else {
                targetDatabase = findTargetDatabase(databaseName); //could throw exception
            }

            // Both a failed auto-detect and an invalid source data store fall back to the first
            // mapping in the array. The logged message differs by case.
            if (targetDatabase == null) {
                targetDatabase = DatabaseMapping.targetDatabaseArray[0];
                if (originalDatabase.isValid() == false) {
                    DTLIB.NO_DATABASE_IN_MODEL.log(new Object[]{targetDatabase.OptionName});
                }
                else {
                    msg = MBE_ER8.ERW8_E_SET_DEFAULT_TARGET_DB;
                    msg.log(new Object[]{originalDatabase.toString(), targetDatabase.OptionName});
                }
            }

            // Any level name other than the two listed gives the logical-plus-physical design.
            if(levelName.equals(MBE_ER8.BP_DESIGN_LEVEL_ENUM_LOGICAL_ONLY.getId()))
                designLevel = L_DESIGN;
            else if(levelName.equals(MBE_ER8.BP_DESIGN_LEVEL_ENUM_PHYSICAL_ONLY.getId()))
                designLevel = P_DESIGN;
            else
                designLevel = LP_DESIGN;

            initializeDatatypeMappings();

            // This is fixed here for every export, whatever the parameters.
            transformLevel = NO_TRANSFORM;

            // On a fresh instance no id has been drawn before this point. The six type ids are
            // then root=1, default=2, blob=3, datetime=4, number=5 and string=6, in this order.
            typeRootID = getUniqueID();
            if(this.isJapaneseTarget){
                rootString = "<root>";
            }else{
                rootString = "<root>";
            }
            typeList.add(this.rootString);

            typeDefaultID = getUniqueID();
            if(isJapaneseTarget){
                defaultString = "<\u0433\u0453\u2021\u0433\u0453\u2022\u0433\u201a\u00a9\u0433\u0453\u00ab\u0433\u0453\u20ac>";
            } else{
                defaultString = "<default>";
            }
            typeList.add(defaultString);

            typeBlobID = getUniqueID();
            if(this.isJapaneseTarget){
                blobString = "BLOB";
            } else{
                blobString = "Blob";
            }
            typeList.add(blobString);

            typeDatetimeID = getUniqueID();
            if(isJapaneseTarget){
                dateString = "\u0436\u2014\u0490\u0434\u00bb\u0098/\u0436\u2122\u201a\u0435\u20ac\u00bb";
            } else{
                dateString = "Datetime";
            }
            typeList.add(dateString);

            typeNumberID = getUniqueID();
            if(isJapaneseTarget){
                numberString = "\u0436\u2022\u00b0\u0435\u0402\u00a4";
            } else{
                numberString = "Number";
            }
            typeList.add(numberString);

            typeStringID = getUniqueID();
            if(isJapaneseTarget){
                stringString = "\u0436\u2013\u2021\u0435\u00ad\u2014\u0435\u20ac\u2014";
            } else{
                stringString = "String";
            }
            typeList.add(stringString);
            
            if (this.designLevel != Erwin8ModelExport.L_DESIGN){//Do not display this message if they selected logical only
            	MBE_ER8.ERW8_E_TARGET_DATABASE_DETECTED.log(new Object[]{targetDatabase.toString()});
            }
            msg = MBE_ER8.ERW8_E_DESIGN_LEVEL;
            msg.log(new Object[]{levelName});

            // A MIRException from the many-to-many pass is not propagated, and export continues
            // with whatever that pass produced.
            PreprocessOperation op = new PreprocessOperation();
            try{
            	this.model.depthTraversal(op);
            	op.mtm();
            }catch(MIRException ex){}
            
            preProcessBusinessRules();
            preProcessKeys(this.model);

            // Presentation elements of every class diagram are completed before model objects are
            // retrieved from the design packages.
            ObjectCollector diagramsCollector = new ObjectCollector(new short[]{11});
            model.depthTraversal(diagramsCollector);

            Iterator<MIRClassDiagram> itDiagrams = ((Set<MIRClassDiagram>) (Set) diagramsCollector.getObjects()).iterator();
            while(itDiagrams.hasNext()){
                MIRClassDiagram diagram = itDiagrams.next();
                MIRGraphicsLib.completeDiagramPresentationElements(diagram);			
            }

            Iterator it = model1.getDesignPackageIterator();
            while(it.hasNext()){
                MIRDesignPackage dp = (MIRDesignPackage) it.next();
                retrieveModelObjects(dp);
            }
            
            // This runs after all design packages are retrieved and before anything is written.
            preProcessGeneralizationRoles();
            printModel(model1, xmlFile);
        } finally {
            cleanup();
        }
    }

    /**
     * Find the target database mapping closest to the given MIRDataStoreVersion.
     * This is done by first getting the list of data stores that are valid for the current tool version.  
     * Then that list is searched to find the closest version of the given MIRDataStoreVersion.
     * 
     * @param targetDS    - MIRDataStoreVersion instance for which the best match must be found.
     * @return            - the matching target database mapping, or null if there was no match
     * @throws MIRException
     */
    private DatabaseMapping findMatchingDatastoreVersion(MIRDataStoreVersion targetDS) throws MIRException
    {
        // Only mappings supported by this tool version are candidates, so the closest match is
        // never an unsupported database.
        MIRDataStoreVersionList dsList = new MIRDataStoreVersionList();
        
        final MIRToolVersion toolVer = new MIRToolVersion("", version);
        final int arrayLen = DatabaseMapping.targetDatabaseArray.length;
        int i = 0;
        for (i=0; i < arrayLen; i++) {
            DatabaseMapping mapping = DatabaseMapping.targetDatabaseArray[i];
            if (mapping.isSupportedByToolVersion(toolVer) == true) {
                dsList.add(mapping);
            }
        }
        return (DatabaseMapping)dsList.findClosestVersion(targetDS);
    }

    
    /**
     * Returns the first mapping whose OptionName equals the name exactly, case included, and that
     * this tool version supports. Otherwise it throws rather than returning null.
     */
    private DatabaseMapping findTargetDatabase(String newDatabaseName) throws MIRException
    {
        final MIRToolVersion toolVer = new MIRToolVersion("", version);
        final int arrayLen = DatabaseMapping.targetDatabaseArray.length;
        int i = 0;
        for (i=0; i < arrayLen; i++) {
            DatabaseMapping targetDS = DatabaseMapping.targetDatabaseArray[i];
            if (newDatabaseName.equals(targetDS.OptionName) == true && targetDS.isSupportedByToolVersion(toolVer) == true) {
                return targetDS;
            }
        }
        //nothing found:
        throw new MIRException(MBE_ER8.ERW8_E_DATABASE_NOT_SUPPORTED.getMessage(new Object[]{newDatabaseName}));
    }

    
    /**
     * Find in the DefaultValuesArray a default value that matches 
     * both the built-in name and built-in value provided. 
     * 
     * @param rule
     *          MIRBusinessRule that is checked against the 
     *          DefaultValuesArray
     * @return String representing the Builtin_Id
     *         associated with the matching built-in value,
     *         or null if there is none.
     */
    private String getServerBuiltInId(MIRBusinessRule rule)
    {
        // The rule's name and value must both equal an entry's for it to match, and the first such
        // entry wins. An empty rule name, a null target database or a null array gives null.
        String retval = null;
        if(targetDatabase != null){
            String name = rule.getName();
            if ((name.isEmpty() == false) && (targetDatabase.DefaultValuesArray != null)) {
                Erwin8Common.DefaultValueInfo[] array = targetDatabase.DefaultValuesArray;
                String builtinName = rule.getName();
                String builtinValue = rule.getValue();
                for (Erwin8Common.DefaultValueInfo defaultValue : array) {
                    if (builtinName.equals(defaultValue.DefaultValueName) == true &&
                        builtinValue.equals(defaultValue.DefaultValue) == true) {
                            retval = defaultValue.Builtin_Id;
                        break;
                    }
                }
            }
        }
        return retval;
    }

    /**
     * Removes the temporary business rules and indices this export added to the model, and empties
     * the per-export lists and name sets.
     */
    private void cleanup()
    {
        mtmTree.clear();
        mrTree.clear();
        typeList.clear();
        for (MIRBusinessRule rule : temporaryBusinessRules) {
            if (rule != null) {
                rule.delete();
            }
        }
        temporaryBusinessRules.clear();

        validationConstraintUsageNames.clear();
        defaultConstraintUsageNames.clear();

        //Delete all of the temporary indices
        for (int ndx = 0; ndx < temporaryIndices.size(); ++ndx) {
            temporaryIndices.get(ndx).delete();
        }
        temporaryIndices.clear();
    }
    
    /******************
    ** Data Members **
    ******************/
    private MIRLoopDetector loopDetector = new MIRLoopDetector();
    private HashSet<String> validationConstraintUsageNames = new HashSet<String>(15);
    private HashSet<String> defaultConstraintUsageNames = new HashSet<String>(15);
    private ArrayList<MIRModelElement> modelElement = new ArrayList<MIRModelElement>();

    /**
     * Stands in where an attribute needs a type: CHAR of length 18, mapped to SQL_CHAR.
     */
    private class Erwin8DefaultType extends MIRDerivedType{
        Erwin8DefaultType(){
            super();
            setDataType("SQL_CHAR");
            setNativeDataType(DEFAULT_DATATYPE);
            setLength(DEFAULT_DATATYPE_LEN);
        }
    }

    /**
     * Pairs an exported constraint id with the business rule it was created from.
     */
    private class ConstraintUsage{
        public int id;
        public MIRBusinessRule rule;
        ConstraintUsage(int pID, MIRBusinessRule pRule){
            id = pID;
            rule = pRule;
        }
    }

    /**
     * One link of an attribute chain. lowerPath leads to the next attribute down, or is null at
     * the end.
     */
    private class AttributePath{
        MIRAttribute mirAttribute;
        AttributePath lowerPath;
        AttributePath(MIRAttribute pAttribute, AttributePath pLowerPath){
            mirAttribute = pAttribute;
            lowerPath = pLowerPath;
        }
    }


    /**
     * The object's entry is created on first access. The TreeMap has no comparator, so it orders
     * keys by MIRObject's own ordering and all keys must be mutually comparable.
     */
    private ObjectUserData getObjectUserData(MIRObject object){
        ObjectUserData oud = ouds.get(object);
        if(oud == null){
            oud = new ObjectUserData();
            ouds.put(object,  oud);
        }

        return oud;
    }

    /**
     * Post-increment, so the first call returns 1 and 0 is never handed out. That is why 0 can
     * mean "no id yet" in ObjectUserData.id and the ERwinObject fields.
     */
    private int getUniqueID(){
        return uniqueID++;
    }

    /**
     * The id is assigned on first request and returned unchanged afterwards, so it is the same
     * object-to-id link wherever it is written.
     */
    private int getXMLID(MIRObject object){
        ObjectUserData oud = getObjectUserData(object);
        if (oud.id == 0){
            // an index with a key shares the key's id
            if (object.getElementType() == 51){
                MIRIndex index = (MIRIndex)object;
                // Recursion gives the key its own id first if it has none, so index and key end up
                // equal whichever is asked for first.
                if (index.getKey() != null)
                    oud.id = getXMLID(index.getKey());
                else 
                    oud.id = getUniqueID();
            } else
                oud.id = getUniqueID();
        }
        return oud.id;
    }
    
    private final String buildXMLID(int IDValue){
        // headerID already ends in "-", so with headerID "ABC-" and IDValue 42 this yields
        // "{ABC-0000-0000-0000-000000000042}+00000000". %012d zero-pads to 12 digits, which any
        // non-negative int fits.
        return  String.format("{%s0000-0000-0000-%012d}+00000000", headerID, IDValue);
    }
}
