package MITI.bridges.ca.erwin8xml.Export;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.bridgelib.MIRGraphicsLib;
import MITI.bridges.bridgelib.MIRRelationalLib;
import MITI.bridges.bridgelib.MIRUdpLib;
import MITI.bridges.bridgelib.Point2D;
import MITI.bridges.ca.erwin8xml.Common.Erwin8Common;
import MITI.bridges.ca.erwin8xml.Common.Erwin8Xml;
import MITI.bridges.datatypelib.ExportDataTypeInfo;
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
import MITI.sdk.MIRCandidateKey;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassDiagram;
import MITI.sdk.MIRClassType;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRDatabaseSchema;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRDesignLevelType;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRDiagram;
import MITI.sdk.MIRDimensionalRoleType;
import MITI.sdk.MIRDimensionalType;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFlatTextFile;
import MITI.sdk.MIRForeignKey;
import MITI.sdk.MIRGeneralization;
import MITI.sdk.MIRGeneralizationRole;
import MITI.sdk.MIRIdentity;
import MITI.sdk.MIRIndex;
import MITI.sdk.MIRIndexMember;
import MITI.sdk.MIRKey;
import MITI.sdk.MIRModelElement;
import MITI.sdk.MIRModelObject;
import MITI.sdk.MIRNamespace;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRNote;
import MITI.sdk.MIRObject;
import MITI.sdk.MIROperation;
import MITI.sdk.MIRPhysicalObject;
import MITI.sdk.MIRPhysicalObjectType;
import MITI.sdk.MIRPhysicalTarget;
import MITI.sdk.MIRPhysicalTargetType;
import MITI.sdk.MIRPresentationElement;
import MITI.sdk.MIRProjection;
import MITI.sdk.MIRPropertyElementTypeScope;
import MITI.sdk.MIRPropertyType;
import MITI.sdk.MIRPropertyValue;
import MITI.sdk.MIRRelationshipProjection;
import MITI.sdk.MIRSQLViewAssociation;
import MITI.sdk.MIRSQLViewAttribute;
import MITI.sdk.MIRSQLViewEntity;
import MITI.sdk.MIRSequence;
import MITI.sdk.MIRShape;
import MITI.sdk.MIRShapeType;
import MITI.sdk.MIRSortOrderType;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRStoredProcedure;
import MITI.sdk.MIRSynonym;
import MITI.sdk.MIRTrigger;
import MITI.sdk.MIRTriggerType;
import MITI.sdk.MIRType;
import MITI.sdk.MIRTypeValue;
import MITI.sdk.MIRViewSelectType;
import MITI.sdk.MIRViewStatementType;
import MITI.sdk.MIRViewType;
import MITI.sdk.MIR_Object;
import MITI.sdk.mix.MIRXmlStreamWriter;
import MITI.sdk.util.ObjectCollector;
import MITI.sdk.validation.MIRLoopDetector;
import MITI.util.DateUtil;
import MITI.util.file.FileUtil;
import MITI.util.log.MIRLogger;
import MITI.util.text.MessageLiteral;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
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
    private int nextOrdinality = 0;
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
                case MIRElementType.CLASS:{
                    MIRClass mirClass = (MIRClass)obj1;
                    if(Erwin8ModelExport.this.isExportableClass(mirClass)){
                        Erwin8ModelExport.this.mtmEntity(mirClass);
                    }
                    break;
                }
                case MIRElementType.ASSOCIATION:{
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

                        if(sourceClass.getDesignLevel() != MIRDesignLevelType.LOGICAL_ONLY && targetClass.getDesignLevel() != MIRDesignLevelType.LOGICAL_ONLY){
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
            MessageLiteral msg;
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
            ObjectCollector diagramsCollector = new ObjectCollector(new short[]{MIRElementType.CLASS_DIAGRAM});
            model.depthTraversal(diagramsCollector);

            Iterator<MIRClassDiagram> itDiagrams = ((Set<MIRClassDiagram>) diagramsCollector.getObjects()).iterator();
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
            if (object.getElementType() == MIRElementType.INDEX){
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
	
	/**
	 * Emits the font elements for the diagram symbol that matches the object's element type.
	 * Element types not listed here get no font output.
	 */
	private void pintFont(MIRPresentationElement mirPresentationElement,
			MIRObject mirObject) throws IOException {
		// An empty font name falls back to "Microsoft Sans Serif" and a zero size to "10". The
		// moniker joins name, size and style words, e.g. "Arial 12 Bold Italic" for a bold italic
		// 12-point Arial.
		String fontName = mirPresentationElement.getFontName();
		if (fontName.isEmpty()) {
			fontName = "Microsoft Sans Serif";
		}
		String fontSize = mirPresentationElement.getFontSize() != 0 ? Integer
				.toString(mirPresentationElement.getFontSize()) : "10";
		String fontMoniker = fontName + " " + fontSize
				+ (mirPresentationElement.getBold() ? " Bold" : "")
				+ (mirPresentationElement.getItalic() ? " Italic" : "")
				+ (mirPresentationElement.getStrike() ? " Strikeout" : "")
				+ (mirPresentationElement.getUnderline() ? " Underline" : "");
		if (mirObject.getElementType() == MIRElementType.CLASS) {
			printXmlElement(MD.e_EMX_Entity_Font_Moniker, fontMoniker,
					MD.a_Derived, "Y");
			printXmlElement(MD.e_EMX_Entity_Font_Color, Integer
					.toString(mirPresentationElement.getFontColor()));
			printXmlElement(MD.e_EMX_Entity_Font_Name, fontName);
			printXmlElement(MD.e_EMX_Entity_Font_Size, fontSize);
			printXmlElement(MD.e_EMX_Entity_Is_Font_Bold, mirPresentationElement
					.getBold() ? "true" : "false");
			printXmlElement(MD.e_EMX_Entity_Is_Font_Italic, mirPresentationElement
					.getItalic() ? "true" : "false");
			printXmlElement(MD.e_EMX_Entity_Font_Underscore, mirPresentationElement
					.getUnderline() ? "true" : "false");
			printXmlElement(MD.e_EMX_Entity_Font_Strikethrough,
					mirPresentationElement.getStrike() ? "true" : "false");
		} else if (mirObject.getElementType() == MIRElementType.SQL_VIEW_ENTITY) {
			MIRSQLViewEntity mirSQLViewEntity = (MIRSQLViewEntity) mirObject;
			// View types 2 and 3 use the cached-view element names; every other view type uses the
			// plain view names.
			if (mirSQLViewEntity.getViewType() == MIRViewType.MATERIALIZED_VIEW
					|| mirSQLViewEntity.getViewType() == MIRViewType.MATERIALIZED_QUERY_TABLE) {
				printXmlElement(MD.e_EMX_Cached_View_Font_Moniker, fontMoniker,
						MD.a_Derived, "Y");
				printXmlElement(MD.e_EMX_Cached_View_Font_Color, Integer
						.toString(mirPresentationElement.getFontColor()));
				printXmlElement(MD.e_EMX_Cached_View_Font_Name, fontName);
				printXmlElement(MD.e_EMX_Cached_View_Font_Size, fontSize);
				printXmlElement(MD.e_EMX_Cached_View_Is_Font_Bold,
						mirPresentationElement.getBold() ? "true" : "false");
				printXmlElement(MD.e_EMX_Cached_View_Is_Font_Italic,
						mirPresentationElement.getItalic() ? "true" : "false");
				printXmlElement(MD.e_EMX_Cached_View_Font_Underscore,
						mirPresentationElement.getUnderline() ? "true" : "false");
				printXmlElement(MD.e_EMX_Cached_View_Font_Strikethrough, mirPresentationElement
						.getStrike() ? "true" : "false");
			} else {
				printXmlElement(MD.e_EMX_View_Font_Moniker, fontMoniker, MD.a_Derived,
						"Y");
				printXmlElement(MD.e_EMX_View_Font_Color, Integer
						.toString(mirPresentationElement.getFontColor()));
				printXmlElement(MD.e_EMX_View_Font_Name, fontName);
				printXmlElement(MD.e_EMX_View_Font_Size, fontSize);
				printXmlElement(MD.e_EMX_View_Is_Font_Bold,
						mirPresentationElement.getBold() ? "true" : "false");
				printXmlElement(MD.e_EMX_View_Is_Font_Italic, mirPresentationElement
						.getItalic() ? "true" : "false");
				printXmlElement(MD.e_EMX_View_Font_Underscore, mirPresentationElement
						.getUnderline() ? "true" : "false");
				printXmlElement(MD.e_EMX_View_Font_Strikethrough,
						mirPresentationElement.getStrike() ? "true" : "false");
			}
		} else if (mirObject.getElementType() == MIRElementType.GENERALIZATION) {
			printXmlElement(MD.e_EMX_Subtype_Symbol_Font_Moniker, fontMoniker,
					MD.a_Derived, "Y");
			printXmlElement(MD.e_EMX_Subtype_Symbol_Font_Color, Integer
					.toString(mirPresentationElement.getFontColor()));
			printXmlElement(MD.e_EMX_Subtype_Symbol_Font_Name, fontName);
			printXmlElement(MD.e_EMX_Subtype_Symbol_Font_Size, fontSize);
			printXmlElement(MD.e_EMX_Subtype_Symbol_Is_Font_Bold,
					mirPresentationElement.getBold() ? "true" : "false");
			printXmlElement(MD.e_EMX_Subtype_Symbol_Is_Font_Italic,
					mirPresentationElement.getItalic() ? "true" : "false");
			printXmlElement(MD.e_EMX_Subtype_Symbol_Font_Underscore,
					mirPresentationElement.getUnderline() ? "true" : "false");
			printXmlElement(MD.e_EMX_Subtype_Symbol_Font_Strikethrough,
					mirPresentationElement.getStrike() ? "true" : "false");
		} else if (mirObject.getElementType() == MIRElementType.ASSOCIATION
				|| mirObject.getElementType() == MIRElementType.GENERALIZATION_ROLE
				|| mirObject.getElementType() == MIRElementType.SQL_VIEW_ASSOCIATION) {
			printXmlElement(MD.e_EMX_Relationship_Font_Moniker, fontMoniker,
					MD.a_Derived, "Y");
			printXmlElement(MD.e_EMX_Relationship_Font_Color, Integer
					.toString(mirPresentationElement.getFontColor()));
			printXmlElement(MD.e_EMX_Relationship_Font_Name, fontName);
			printXmlElement(MD.e_EMX_Relationship_Font_Size, fontSize);
			printXmlElement(MD.e_EMX_Relationship_Is_Font_Bold,
					mirPresentationElement.getBold() ? "true" : "false");
			printXmlElement(MD.e_EMX_Relationship_Is_Font_Italic,
					mirPresentationElement.getItalic() ? "true" : "false");
			printXmlElement(MD.e_EMX_Relationship_Font_Underscore,
					mirPresentationElement.getUnderline() ? "true" : "false");
			printXmlElement(MD.e_EMX_Relationship_Font_Strikethrough,
					mirPresentationElement.getStrike() ? "true" : "false");
		} else if (mirObject.getElementType() == MIRElementType.SHAPE) {
			printXmlElement(MD.e_EMX_Annotation_Font_Moniker, fontMoniker,
					MD.a_Derived, "Y");
			printXmlElement(MD.e_EMX_Annotation_Font_Color, Integer
					.toString(mirPresentationElement.getFontColor()));
			printXmlElement(MD.e_EMX_Annotation_Font_Name, fontName);
			printXmlElement(MD.e_EMX_Annotation_Font_Size, fontSize);
			printXmlElement(MD.e_EMX_Annotation_Is_Font_Bold, mirPresentationElement
					.getBold() ? "true" : "false");
			printXmlElement(MD.e_EMX_Annotation_Is_Font_Italic, mirPresentationElement
					.getItalic() ? "true" : "false");
			printXmlElement(MD.e_EMX_Annotation_Font_Underscore, mirPresentationElement
					.getUnderline() ? "true" : "false");
			printXmlElement(MD.e_EMX_Annotation_Font_Strikethrough,
					mirPresentationElement.getStrike() ? "true" : "false");
		}
	}

	private boolean isExportableAssociation(MIRAssociation mirAssociation) {
		// The roles are looked up before the cache check, so even a stored answer costs these two
		// lookups.
		MIRAssociationRole mirRole1 = MIRBridgeLib
				.findSourceRole(mirAssociation);
		MIRAssociationRole mirRole2 = MIRBridgeLib
				.findReverseRole(mirRole1);
		ObjectUserData objectUserData = getObjectUserData(mirAssociation);
		if (objectUserData.isExportable != -1) {
			return objectUserData.isExportable == 1;
		} else if (mirAssociation.getAssociationRoleCount() > 2) {
			MBE_ER8.ERW8_E_NON_BINARY_ASSOCIATION.log(new Object[] {
					mirAssociation.getName()});
			objectUserData.isExportable = 0;
			return false;
		} else if (mtmAssociation(mirAssociation)) {
			objectUserData.isExportable = 1;
			return true;
		} else if (designLevel == 2
				&& mirAssociation.getDesignLevel() == MIRDesignLevelType.PHYSICAL_ONLY
				|| (designLevel == 3 && mirAssociation.getDesignLevel() == MIRDesignLevelType.LOGICAL_ONLY)) {
			objectUserData.isExportable = 0;
			return false;
		}
		if (!(isExportableClass(mirRole1.getAssociatedClass()))
				|| !(isExportableClass(mirRole2
						.getAssociatedClass()))) {
			objectUserData.isExportable = 0;
			return false;
		}
		// An association whose reverse-role class is an mtmEntity is kept only when transformLevel
		// is 0 or 1, as in isExportableClass.
		if (mtmEntity(mirRole2.getAssociatedClass())
				&& transformLevel != 1 && transformLevel != 0) {
			objectUserData.isExportable = 0;
			return false;
		}
		// At design level 2 with transformLevel 0 or 1, an association is dropped when its XML id
		// already appears as a physical id in mtmTree.
		if(designLevel == 2 && (transformLevel == 1 || transformLevel == 0)){
			for (ERwinObject o: mtmTree) {
				if(o.getPhysicalID1() == getXMLID(mirAssociation) || o.getPhysicalID2() == getXMLID(mirAssociation)){
					objectUserData.isExportable = 0;
					return false;
				}
			}
		}
		objectUserData.isExportable = 1;
		return true;
	}

	private boolean isExportableAttribute(MIRAttribute mirAttribute, 
			AttributePath attributePath) {
		// Only attributes whose classifier has element type 13 or 209 qualify, and null is
		// rejected here.
		if (mirAttribute == null
				|| !(mirAttribute.getClassifier().getElementType() == MIRElementType.CLASS || mirAttribute
						.getClassifier().getElementType() == MIRElementType.FLAT_TEXT_FILE)) {
			return false;
		}
		// An attribute is exportable if the parent attribute of any of its foreign keys (element
		// type 22) is exportable. This early true is not cached.
		Iterator keyIterator = mirAttribute.getKeyIterator();
		while (keyIterator.hasNext()) {
			MIRKey mirKey = (MIRKey) keyIterator.next();
			if (mirKey.getElementType() != MIRElementType.FOREIGN_KEY) {
				continue;
			}
			MIRAttribute parentAttribute = MIRRelationalLib
					.getParentAttribute(mirAttribute, (MIRForeignKey) mirKey);
			// a parent already on the path would close a cycle
			AttributePath ap = attributePath;
			while (ap != null) {
				if (ap.mirAttribute == parentAttribute) {
					parentAttribute = null;
					break;
				}
				ap = ap.lowerPath;
			}
			// The new node extends the path with this attribute, so deeper calls can detect a loop
			// back to it.
			AttributePath ap2 = new AttributePath(
					mirAttribute, attributePath);
			if (parentAttribute != null
					&& isExportableAttribute(parentAttribute, ap2)) {
				return true;
			}
		}
		// Results for type 209 are not cached and depend on designLevel alone. Results for type 13
		// are cached and also require the owning class to be exportable.
		switch (mirAttribute.getClassifier().getElementType()) {
		case MIRElementType.FLAT_TEXT_FILE:
			if (designLevel == 2) {
				return false;
			}
			break;
		case MIRElementType.CLASS:
			ObjectUserData objectUserData = getObjectUserData(mirAttribute);
			if (objectUserData.isExportable != -1) {
				return objectUserData.isExportable == 1;
			} else if (designLevel == 2
					&& mirAttribute.getDesignLevel() == MIRDesignLevelType.PHYSICAL_ONLY
					|| (designLevel == 3 && mirAttribute.getDesignLevel() == MIRDesignLevelType.LOGICAL_ONLY)) {
				objectUserData.isExportable = 0;
				return false;
			} else if (!isExportableClass((MIRClass) mirAttribute
					.getClassifier())) {
				objectUserData.isExportable = 0;
				return false;
			}
			objectUserData.isExportable = 1;
		}
		return true;
	}

	private boolean isExportableFlatTextFile(MIRFlatTextFile mirFlatTextFile) {
		if (designLevel == 2) {
			return false;
		}
		return true;
	}

	private boolean isExportableClass(MIRClass mirClass) {
		ObjectUserData objectUserData = getObjectUserData(mirClass);
		if (objectUserData.isExportable != -1) {
			return objectUserData.isExportable == 1;
		} else if (mtmEntity(mirClass) && transformLevel != 1 && transformLevel != 0) {
			objectUserData.isExportable = 0;
			return false;
		} else if (designLevel == 2 && mirClass.getDesignLevel() == MIRDesignLevelType.PHYSICAL_ONLY
				|| (designLevel == 3 && mirClass.getDesignLevel() == MIRDesignLevelType.LOGICAL_ONLY)) {
			objectUserData.isExportable = 0;
			return false;
		} else if (designLevel == 3 && !mirClass.getCppPersistent()) {
			objectUserData.isExportable = 0;
			return false;
		}
		objectUserData.isExportable = 1;
		return true;
	}

	private boolean isExportableGeneralization(
			MIRGeneralization mirGeneralization) {
		ObjectUserData objectUserData = getObjectUserData(mirGeneralization);
		if (objectUserData.isExportable != -1) {
			return objectUserData.isExportable == 1;
		} else if (mirGeneralization.getSupertypeGeneralizationRoleCount() > 1) {
			MBE_ER8.ERW8_E_TOO_MANY_SUPERTYPES.log(new Object[] { "" });
			objectUserData.isExportable = 0;
			return false;
		} else if (designLevel == 2
				&& mirGeneralization.getDesignLevel() == MIRDesignLevelType.PHYSICAL_ONLY
				|| (designLevel == 3 && mirGeneralization.getDesignLevel() == MIRDesignLevelType.LOGICAL_ONLY)) {
			objectUserData.isExportable = 0;
			return false;
		}
		// Only the first supertype role is read; the check above guarantees there is no second
		// one.
		MIRGeneralizationRole mirGeneralizationRole = mirGeneralization
				.getSupertypeGeneralizationRoleIterator().next();
		if (!isExportableClass(mirGeneralizationRole
				.getAssociatedClass())) {
			objectUserData.isExportable = 0;
			return false;
		}
		// stays true while no subtype class is exportable
		boolean isExportable = true;
		Iterator subtypeGeneralizationRoleIterator = mirGeneralization
				.getSubtypeGeneralizationRoleIterator();
		while (subtypeGeneralizationRoleIterator.hasNext()) {
			mirGeneralizationRole = (MIRGeneralizationRole) subtypeGeneralizationRoleIterator
					.next();
			if (isExportableClass(mirGeneralizationRole
					.getAssociatedClass())) {
				isExportable = false;
				break;
			}
		}
		if (isExportable) {
			objectUserData.isExportable = 0;
			return false;
		}
		objectUserData.isExportable = 1;
		return true;
	}

	private boolean isExportableIndex(MIRIndex mirIndex) {
		ObjectUserData objectUserData = getObjectUserData(mirIndex);
		if (objectUserData.isExportable != -1) {
			return objectUserData.isExportable == 1;
		} else if (designLevel == 2) {
			objectUserData.isExportable = 0;
			return false;
		}
		objectUserData.isExportable = 1;
		return true;
	}

	private boolean isExportableIndexMember(MIRIndexMember mirIndexMember) {
		ObjectUserData objectUserData = getObjectUserData(mirIndexMember);
		if (objectUserData.isExportable != -1) {
			return objectUserData.isExportable == 1;
		} else if (designLevel == 2
				&& mirIndexMember.getDesignLevel() == MIRDesignLevelType.PHYSICAL_ONLY
				|| (designLevel == 3 && mirIndexMember.getDesignLevel() == MIRDesignLevelType.LOGICAL_ONLY)) {
			objectUserData.isExportable = 0;
			return false;
		} else if (isExportableAttribute(mirIndexMember.getAttribute(), null) == false) {
			objectUserData.isExportable = 0;
			return false;
		}
		objectUserData.isExportable = 1;
		return true;
	}

	private boolean isExportableKey(MIRKey mirKey) {
		ObjectUserData objectUserData = getObjectUserData(mirKey);
		if (objectUserData.isExportable != -1) {
			return objectUserData.isExportable == 1;
		} else if (designLevel == 2 && mirKey.getDesignLevel() == MIRDesignLevelType.PHYSICAL_ONLY
				|| (designLevel == 3 && mirKey.getDesignLevel() == MIRDesignLevelType.LOGICAL_ONLY)) {
			objectUserData.isExportable = 0;
			return false;
		} else if (!isExportableClass(mirKey.getAssociatedClass())) {
			objectUserData.isExportable = 0;
			return false;
		} else if (mirKey.getElementType() == MIRElementType.FOREIGN_KEY) {
			MIRForeignKey mirForeignKey = (MIRForeignKey) mirKey;
			if (!(isExportableKey(mirForeignKey.getCandidateKey()))) {
				objectUserData.isExportable = 0;
				return false;
			} else if (mirForeignKey.getAssociationRole() != null
					&& !(isExportableAssociation(mirForeignKey
							.getAssociationRole().getAssociation()))) {
				objectUserData.isExportable = 0;
				return false;
			} else if (mirForeignKey.getGeneralizationRole() != null
					&& !(isExportableGeneralization(mirForeignKey
							.getGeneralizationRole()
							.getSubtypeOfGeneralization()))) {
				objectUserData.isExportable = 0;
				return false;
			} else {
				boolean isExportable = false;
				Iterator attributeIterator = mirForeignKey.getAttributeIterator();
				while (attributeIterator.hasNext()) {
					MIRAttribute mirAttribute = (MIRAttribute) attributeIterator
							.next();
					if (isExportableAttribute(mirAttribute, null)) {
						isExportable = true;
						break;
					}
				}
				if (!isExportable) {
					objectUserData.isExportable = 0;
					return false;
				}
			}
		}
		objectUserData.isExportable = 1;
		return true;
	}

	private boolean isExportableModelObject(MIRModelObject mirModelObject) {
		ObjectUserData objectUserData = getObjectUserData(mirModelObject);
		// Reads only the cached flag, so it returns false for any object not yet judged by one of
		// the isExportable* methods. Generalization roles on the supertype side are never exported
		// here.
		if (objectUserData.isExportable != 1) {
			return false;
		}

		if (mirModelObject.getElementType() == MIRElementType.GENERALIZATION_ROLE) {
			MIRGeneralizationRole mirGeneralRole = (MIRGeneralizationRole) mirModelObject;
			if (mirGeneralRole.getSupertypeOfGeneralization() != null) {
				return false;
			}
		}
		return true;
	}

	private boolean isExportableOperation(MIROperation mirOperation) {
		ObjectUserData objectUserData = getObjectUserData(mirOperation);
		if (objectUserData.isExportable != -1) {
			return objectUserData.isExportable == 1;
		} else if (designLevel == 2) {
			objectUserData.isExportable = 0;
			return false;
		}
		objectUserData.isExportable = 1;
		return true;
	}

	private boolean isExportablePropertyType(MIRPropertyType mirPropertyType) {
		ObjectUserData objectUserData = getObjectUserData(mirPropertyType);
		if (objectUserData.isExportable != -1) {
			return objectUserData.isExportable == 1;
		} else if (mirPropertyType.getUsage().compareTo("USER") != 0) {
			objectUserData.isExportable = 0;
			return false;
		}
		switch (mirPropertyType.getPropertyElementTypeScope().getScope()) {
		// Scopes 72 and 215 depend on the target database. Their rejection is not cached, so a
		// later call checks the database again. The other listed scopes go on to the design-level
		// check, and any unlisted scope is excluded.
		case MIRElementType.DATABASE_SCHEMA:
			if (!(targetDatabase.OptionName.equals("SQL Server 2005")
					|| targetDatabase.OptionName.equals("SQL Server 2008")
					|| targetDatabase.isDB2() 
					|| targetDatabase.isTeradata())) {
				return false;
			}
			break;
		case MIRElementType.CONNECTION_PACKAGE:
			if (!(targetDatabase.isOracle())) {
				return false;
			}
			break;
		case MIRElementType.SEQUENCE:
		case MIRElementType.BUSINESS_RULE:
		case MIRElementType.SYNONYM:
		case MIRElementType.TRIGGER:
		case MIRElementType.SQL_VIEW_ATTRIBUTE:
		case MIRElementType.ASSOCIATION:
		case MIRElementType.CLASS_DIAGRAM:
		case MIRElementType.CANDIDATE_KEY:
		case MIRElementType.CLASS:
		case MIRElementType.STORED_PROCEDURE:
		case MIRElementType.DESIGN_PACKAGE:
		case MIRElementType.STORE_MODEL:
		case MIRElementType.DERIVED_TYPE:
		case MIRElementType.KEY:
		case MIRElementType.INDEX:
		case MIRElementType.ATTRIBUTE:
		case MIRElementType.SQL_VIEW_ENTITY:
			break;
		default:
			objectUserData.isExportable = 0;
			return false;
		}
		if (designLevel == 2 && mirPropertyType.getDesignLevel() == MIRDesignLevelType.PHYSICAL_ONLY
				|| (designLevel == 3 && mirPropertyType.getDesignLevel() == MIRDesignLevelType.LOGICAL_ONLY)) {
			objectUserData.isExportable = 0;
			return false;
		}
		objectUserData.isExportable = 1;
		return true;
	}

	private boolean isExportablePropertyValue(MIRPropertyValue mirPropertyValue) {
		ObjectUserData objectUserData = getObjectUserData(mirPropertyValue);
		if (objectUserData.isExportable != -1) {
			return objectUserData.isExportable == 1;
		} else if (!(isExportablePropertyType(mirPropertyValue.getPropertyType()))) {
			objectUserData.isExportable = 0;
			return false;
		}
		objectUserData.isExportable = 1;
		return true;
	}

	private boolean isExportableGeneralizationRole(
			MIRGeneralizationRole mirGeneralizationRole) {
		// A role is judged by its subtype generalization if it has one, otherwise by its supertype
		// generalization. A failure is not cached; only success sets the flag to 1.
		MIRGeneralization mirGeneralization = mirGeneralizationRole
				.getSubtypeOfGeneralization();
		if (mirGeneralization == null) {
			mirGeneralization = mirGeneralizationRole
					.getSupertypeOfGeneralization();
		}
		if (!isExportableGeneralization(mirGeneralization)) {
			return false;
		} else if (!isExportableClass(mirGeneralizationRole
				.getAssociatedClass())) {
			return false;
		}
		getObjectUserData(mirGeneralizationRole).isExportable = 1;
		return true;
	}

	private boolean isExportableSQLViewAssociation(
			MIRSQLViewAssociation mirSQLViewAssociation) {
		if (designLevel == 2) {
			return false;
		} else if (!isExportableSQLViewEntity(mirSQLViewAssociation
				.getDestinationSQLViewEntity())) {
			return false;
		}
		MIRClassifier sourceClassifier = mirSQLViewAssociation
				.getSourceClassifier();
		// Source classifiers other than classes (13) and views (25) are accepted without a further
		// check.
		if (sourceClassifier.getElementType() == MIRElementType.CLASS) {
			if (!isExportableClass((MIRClass) sourceClassifier)) {
				return false;
			}
		} else if (sourceClassifier.getElementType() == MIRElementType.SQL_VIEW_ENTITY) {
			if (!isExportableSQLViewEntity((MIRSQLViewEntity) sourceClassifier)) {
				return false;
			}
		}
		getObjectUserData(mirSQLViewAssociation).isExportable = 1;
		return true;
	}

	private boolean isExportableSQLViewAttribute(
			MIRSQLViewAttribute mirSQLViewAttribute) {
		if (designLevel == 2) {
			return false;
		}
		return true;
	}

	private boolean isExportableSQLViewEntity(MIRSQLViewEntity mirSQLViewEntity) {
		// Failures are not stored here; only success sets the flag, which isExportableModelObject
		// then reads.
		if (designLevel == 2) {
			return false;
		} else if (!targetDatabase.supportViews) {
			return false;
		}
		getObjectUserData(mirSQLViewEntity).isExportable = 1;
		return true;
	}

	private boolean isExportableType(MIRType mirType) {
		ObjectUserData objectUserData = getObjectUserData(mirType);
		if (objectUserData.isExportable != -1) {
			return objectUserData.isExportable == 1;
		} else if (mirType.getElementType() == MIRElementType.DERIVED_TYPE
				&& ((MIRDerivedType) mirType).getUserDefined()) {
			objectUserData.isExportable = 1;
			return true;
		}
		objectUserData.isExportable = 0;
		return false;
	}

	private boolean isExportablePhysicalTarget(
			MIRPhysicalTarget mirPhysicalTarget) {
		if (designLevel == 2) {
			return false;
		} else if (mirPhysicalTarget.getTargetType() == MIRPhysicalTargetType.ORACLE
				&& targetDatabase.TargetServer_Long == 1075858979) {
			return true;
		}
		return false;
	};

	/**
	 * Both the physical target and object type 5 must hold.
	 */
	private boolean isExportablePhysicalObject(MIRPhysicalObject physicalObject) {
		if (!isExportablePhysicalTarget(physicalObject.getPhysicalTarget())) {
			return false;
		}

		if (physicalObject.getObjectType() == MIRPhysicalObjectType.DB2_TABLE_SPACE) {
			return true;
		}
		return false;
	}

	/**
	 * A null shape is never exportable. Types 5 and 7 are not exported as shapes, since type 7
	 * goes through isExportableAnnotation instead. Type 6 is exported only when its polygon type
	 * is known, meaning not -1.
	 */
	private boolean isExportableShape(MIRShape shape) {
		if (shape != null) {
			switch (shape.getShapeType()) {
			case MIRShapeType.CURVED_LINE:
			case MIRShapeType.NOTE:
				return false;
			case MIRShapeType.POLYGON:
				if (getShapePolygonType(shape) != -1) {
					return true;
				} else {
					return false;
				}
			default:
				return true;
			}
		}
		return false;
	}

	private boolean isExportableAnnotation(MIRShape shape) {
		if (shape != null) {
			if (shape.getShapeType() == MIRShapeType.NOTE) {
				return true;
			}
		}
		return false;
	}
	
	private boolean isExportableSchema(MIRDatabaseSchema databaseSchema) {
		if (databaseSchema.getName().isEmpty()) {
			return false;
		}
		
		return true;
	}

	/**
	 * The answer is computed once per rule and cached in its user data, so later changes to
	 * designLevel do not affect rules already checked.
	 */
	private boolean isExportableBusinessRule(MIRBusinessRule businessRule) {
		ObjectUserData oud = getObjectUserData(businessRule);
		if (oud.isExportable != -1) {
			return oud.isExportable == 1;
		}

		// A rule is excluded when export level 2 meets rule level 2, or export level 3 meets rule
		// level 1. Every other combination is exported.
		if ((designLevel == 2 && businessRule.getDesignLevel() == MIRDesignLevelType.PHYSICAL_ONLY)
		        || (designLevel == 3 && businessRule.getDesignLevel() == MIRDesignLevelType.LOGICAL_ONLY)) {
			oud.isExportable = 0;
			return false;
		}

		oud.isExportable = 1;
		return true;
	}

	private boolean isExportablePresentationElement(MIRPresentationElement element) {
		MIRModelObject modelObject = element.getSubjectModelObject();
		if (modelObject != null) {
			if (isExportableModelObject(modelObject)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns on the first element that qualifies. An element of type 151 is cast to MIRShape and
	 * may qualify as a shape or as an annotation.
	 */
	private boolean isExportableDiagram(MIRClassDiagram classDiagram) {
		// check if this diagram contains at least one exportable presentation
		// element
		Iterator it = classDiagram.getPresentationElementIterator();
		while (it.hasNext()) {
			MIRPresentationElement presentationElement = (MIRPresentationElement) it.next();
			if (isExportablePresentationElement(presentationElement)) {
				return true;
			}
			// A diagram with just shapes is also exportable.
			if (presentationElement.getElementType() == MIRElementType.SHAPE) {
				if (isExportableShape((MIRShape) presentationElement)
				        || isExportableAnnotation((MIRShape) presentationElement)) {
					return true;
				}
			}
		}
		return false;
	}

	private boolean isExportableOracleDirectory(MIRConnectionPackage object) {
		// check if this package contains external table classifiers
		Iterator it = object.getNamespaceElementIterator();
		while (it.hasNext()) {
			MIRNamespaceElement element = (MIRNamespaceElement) it.next();
			if (element.isInstanceOf(MIRElementType.FLAT_TEXT_FILE)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * True when any source classifier of this table's classifier map is of type 209 and lives in a
	 * namespace of type 215.
	 */
	private boolean isExportableOracleExternalTable(MIRClass table) {
		MIRClassifierMap csm = MIRBridgeLib.getDestinationOfClassifierMap(table, false);
		if (csm != null) {
			Iterator it = csm.getSourceClassifierIterator();
			while (it.hasNext()) {
				MIRClassifier classifier = (MIRClassifier) it.next();
				// get the connection package for the current classifier
				MIRNamespace ns = classifier.getNamespace();

				if (classifier != null && classifier.isInstanceOf(MIRElementType.FLAT_TEXT_FILE)
				        && ns.isInstanceOf(MIRElementType.CONNECTION_PACKAGE)) {
					return true;
				}
			}
		}
		return false;
	}

	private String getErwinDataType(MIRType dataType, int datatypeKind) throws MIRException {
		java.lang.String erwinDataType = "";
		// Undefined types are replaced by the default type before conversion. A datatypeKind of 1
		// selects the physical converter; any other value selects the logical one.
		if (MIRDataTypeConverter.isUndefined(dataType)) {
			dataType = defaultDatatype;
		}
		ExportDataTypeInfo di = (datatypeKind == 1 ? physicalDataTypeConverter
		        : logicalDataTypeConverter).getExportType(dataType);

		String resultdataType = di.getStoreDatatype();

		// add length && scale
		if (di.getHasLength() || di.getHasScale()) {
			// create a core data type to get the actual length and scale
			int dtLength = dataType.getLength();

			// For this target server, the two interval types take their precisions embedded in the
			// name instead of a trailing "(length,scale)". Year-to-month ignores the scale.
			if (targetDatabase.TargetServer_Long == 1075858979
			        && (di.getStoreDatatype().compareToIgnoreCase("interval day to second") == 0
			                || di.getStoreDatatype().compareToIgnoreCase("interval year to month") == 0)) {
				// Intervals won't take Length and Scale parameters
				// Instead they have embedded precisions
				if (di.getStoreDatatype().compareToIgnoreCase("interval day to second") == 0) {
					resultdataType = MIRDataTypeLib.formatOracleInterval(di.getStoreDatatype(), "interval day",
					        dtLength, dataType.getScale());
				} else if (di.getStoreDatatype().compareToIgnoreCase("interval year to month") == 0) {
					resultdataType = MIRDataTypeLib.formatOracleInterval(di.getStoreDatatype(), "interval year",
					        dtLength, 0);
				}
			} else {
				if (dtLength != 0) {
					java.lang.String lengthText = "";
					if (dtLength == -1) {
						lengthText = "max";
					} else if (dtLength > 0) {
						lengthText = String.format("%d", dtLength);
					}
					if (dataType.getScale() != 0) {
						lengthText += String.format(",%d", dataType.getScale());
					}
					resultdataType = resultdataType + "(" + lengthText + ")";
				}
			}
		}

		// Array element types that are themselves SQL_ARRAY are not followed, so this recursion
		// goes at most one level deep. " of ..." is appended only when the element type name is
		// non-empty.
		if (targetDatabase.isOracle() && datatypeKind == 1
				&& dataType.getElementType() == MIRElementType.DERIVED_TYPE
				&& dataType.getDataType().equals("SQL_ARRAY")) {
			MIRType arrayOfType = ((MIRDerivedType) dataType).getArrayOfType();
			if (arrayOfType != null
					&& arrayOfType.getElementType() == MIRElementType.DERIVED_TYPE
					&& !arrayOfType.getDataType().equals("SQL_ARRAY")) {

				String arrayOfTypeErmType = getErwinDataType(arrayOfType, datatypeKind);
				if (!arrayOfTypeErmType.isEmpty()) {
					resultdataType += " of " + arrayOfTypeErmType;
				}
			}
		}

		// return the final data type
		return resultdataType;
	}

	private String getErwinDataType(java.lang.String datatype, int datatypeKind) throws MIRException {
		java.lang.String erwinDataType = "";

		// && binds tighter than ||. Falls back to "CHAR" for undefined names, for physical kind at
		// design level 2, and for non-physical kind at design level 3.
		if (MIRDataTypeConverter.isUndefined(datatype) || designLevel == 2
		        && datatypeKind == 1 || designLevel == 3
		        && datatypeKind != 1) {
			erwinDataType = "CHAR";
		} else {
			if (datatypeKind == 1) {
				erwinDataType = this.physicalDataTypeConverter.getExportTypeName(datatype);
			} else {
				erwinDataType = this.logicalDataTypeConverter.getExportTypeName(datatype);
			}
		}
		return erwinDataType;
	}

	/**
	 * The result is cached per association. Only associations with exactly two roles can be
	 * many-to-many, which also makes the two next() calls safe.
	 */
	private boolean mtmAssociation(MIRAssociation association) {
		ObjectUserData oud = getObjectUserData(association);
		if (oud.isManyToMany != -1) {
			return oud.isManyToMany != 0;
		}
		if (association.getAssociationRoleCount() != 2) {
			oud.isManyToMany = 0;
			return false;
		}
		Iterator it = association.getAssociationRoleIterator();
		if (MIRBridgeLib.isMultiplicityMany((MIRAssociationRole) it.next())
		        && MIRBridgeLib.isMultiplicityMany((MIRAssociationRole) it.next())) {
			oud.isManyToMany = 1;
			return true;
		}
		oud.isManyToMany = 0;
		return false;
	}

	/**
	 * Only a positive result is cached. A negative answer leaves isManyToMany at -1 and is
	 * recomputed on every call. A match also marks the direct association with hasMtMEntity.
	 */
	private boolean mtmEntity(MIRClass mirClass) {
		// detects an anonymous many-to-many entity at logical level: a class
		// with exactly two "many" roles whose opposite classes are also
		// linked directly by a many-to-many association

		ObjectUserData mirClassUserData = getObjectUserData(mirClass);
		if (mirClassUserData.isManyToMany != -1) {
			return mirClassUserData.isManyToMany != 0;
		}

		// Requiring exactly two roles makes the two next() calls below safe.
		if (mirClass.getDesignLevel() == MIRDesignLevelType.PHYSICAL_ONLY && mirClass.getAssociationRoleCount() == 2) {
			// check if both roles are MTM
			Iterator classRoleIterator = mirClass.getAssociationRoleIterator();
			MIRAssociationRole r1 = (MIRAssociationRole) classRoleIterator.next();
			MIRAssociationRole r2 = (MIRAssociationRole) classRoleIterator.next();
			if (MIRBridgeLib.isMultiplicityMany(r1) && MIRBridgeLib.isMultiplicityMany(r2)
			        && r1.getAssociation().getAssociationRoleCount() == 2
			        && r2.getAssociation().getAssociationRoleCount() == 2) {
				// get classes for which mirClass connects in MTM way
				MIRClass c1 = MIRBridgeLib.findReverseRole(r1).getAssociatedClass();
				MIRClass c2 = MIRBridgeLib.findReverseRole(r2).getAssociatedClass();

				// look for a direct many-to-many association between c1 and c2
				Iterator it = c1.getAssociationRoleIterator();
				while (it.hasNext()) {
					MIRAssociationRole reverseRole = (MIRAssociationRole) it.next();
					MIRAssociation a = reverseRole.getAssociation();
					if (a.getAssociationRoleCount() == 2
					        && MIRBridgeLib.findReverseRole(reverseRole).getAssociatedClass() == c2 && mtmAssociation(a)) {
						mirClassUserData.isManyToMany = 1;
						ObjectUserData associationUserData = getObjectUserData(a);
						associationUserData.hasMtMEntity = true;
						return true;
					}
				}
			}
		}

		return false;
	}

	/**
	 * Type 3 maps to 0, 2 to 1, 4 to 2, 5 to 3 and 1 to -1; every other type maps to -2.
	 */
	private int getRuleModifier(byte ruleType) {
		if (ruleType == 3) {
			return 0;
		} else if (ruleType == 2) {
			return 1;
		} else if (ruleType == 4) {
			return 2;
		} else if (ruleType == 5) {
			return 3;
		} else if (ruleType == 1) {
			return -1;
		}
		return -2;
	}

	/**
	 * Follows the derivation chain down to the first user-defined derived type and returns its XML
	 * ID. Returns 0 when the chain reaches a non-derived type first.
	 */
	private int getParentTypeID(MIRType mirType) {
		if (mirType.getElementType() == MIRElementType.DERIVED_TYPE) {
			if (((MIRDerivedType) mirType).getUserDefined()) {
				return getXMLID(mirType);
			}
			return getParentTypeID(((MIRDerivedType) mirType).getDerivedFromConcreteType());
		}
		return 0;
	}

	/**
	 * Names must match exactly, including case. Any name not listed, including "undefined", maps
	 * to the default family.
	 */
	private int getERwinTypeID(MIRType mirType) {
		if (mirType.getDataType().compareTo("SQL_BINARY") == 0
		        || mirType.getDataType().compareTo("SQL_VARBINARY") == 0
		        || mirType.getDataType().compareTo("SQL_BLOB") == 0
		        || mirType.getDataType().compareTo("SQL_LONGVARBINARY") == 0) {
			return typeBlobID;
		}
		if (mirType.getDataType().compareTo("SQL_TIMESTAMP") == 0
		        || mirType.getDataType().compareTo("SQL_TIME") == 0
		        || mirType.getDataType().compareTo("SQL_INTERVAL_MONTH") == 0
		        || mirType.getDataType().compareTo("SQL_INTERVAL_YEAR") == 0
		        || mirType.getDataType().compareTo("SQL_INTERVAL_YEAR_TO_MONTH") == 0
		        || mirType.getDataType().compareTo("SQL_INTERVAL_DAY") == 0
		        || mirType.getDataType().compareTo("SQL_INTERVAL_HOUR") == 0
		        || mirType.getDataType().compareTo("SQL_INTERVAL_MINUTE") == 0
		        || mirType.getDataType().compareTo("SQL_INTERVAL_SECOND") == 0
		        || mirType.getDataType().compareTo("SQL_INTERVAL_DAY_TO_HOUR") == 0
		        || mirType.getDataType().compareTo("SQL_INTERVAL_DAY_TO_MINUTE") == 0
		        || mirType.getDataType().compareTo("SQL_INTERVAL_DAY_TO_SECOND") == 0
		        || mirType.getDataType().compareTo("SQL_INTERVAL_HOUR_TO_MINUTE") == 0
		        || mirType.getDataType().compareTo("SQL_INTERVAL_HOUR_TO_SECOND") == 0
		        || mirType.getDataType().compareTo("SQL_INTERVAL_MINUTE_TO_SECOND") == 0
		        || mirType.getDataType().compareTo("SQL_TIME_WITH_TIME_ZONE") == 0
		        || mirType.getDataType().compareTo("SQL_TIMESTAMP_WITH_TIME_ZONE") == 0
		        || mirType.getDataType().compareTo("SQL_DATE") == 0) {
			return typeDatetimeID;
		}
		if (mirType.getDataType().compareTo("SQL_BOOLEAN") == 0
		        || mirType.getDataType().compareTo("SQL_INTEGER") == 0
		        || mirType.getDataType().compareTo("SQL_DECIMAL") == 0
		        || mirType.getDataType().compareTo("SQL_FLOAT") == 0
		        || mirType.getDataType().compareTo("SQL_NUMERIC") == 0
		        || mirType.getDataType().compareTo("SQL_DOUBLE") == 0
		        || mirType.getDataType().compareTo("SQL_REAL") == 0
		        || mirType.getDataType().compareTo("SQL_SMALLINT") == 0
		        || mirType.getDataType().compareTo("SQL_TINYINT") == 0) {
			return typeNumberID;
		}
		if (mirType.getDataType().compareTo("SQL_CHAR") == 0
		        || mirType.getDataType().compareTo("SQL_VARCHAR") == 0
		        || mirType.getDataType().compareTo("SQL_CLOB") == 0
		        || mirType.getDataType().compareTo("SQL_NCHAR") == 0
		        || mirType.getDataType().compareTo("SQL_NVARCHAR") == 0
		        || mirType.getDataType().compareTo("SQL_NLONGVARCHAR") == 0
		        || mirType.getDataType().compareTo("SQL_NCLOB") == 0
		        || mirType.getDataType().compareTo("SQL_LONGVARCHAR") == 0) {
			return typeStringID;
		}
		return typeDefaultID;
	}

	/**
	 * Only element type 4 qualifies, and only for these five names.
	 */
	private boolean isERwinBaseType(MIRType mirType) {
		if (mirType.getElementType() != MIRElementType.BASE_TYPE) {
			return false;
		}
		if (mirType.getDataType().compareTo("SQL_DATE") == 0
		        || mirType.getDataType().compareTo("SQL_INTEGER") == 0
		        || mirType.getDataType().compareTo("SQL_LONGVARBINARY") == 0
		        || mirType.getDataType().compareTo("undefined") == 0
		        || mirType.getDataType().compareTo("SQL_VARCHAR") == 0) {
			return true;
		}
		return false;
	}

	/**
	 * Only keys of element type 22 have per-reference attribute copies. The copy is matched by
	 * identity of the original attribute and by the key's XML ID, with a linear scan over maTree.
	 * If no copy matches, the original attribute's ID is used.
	 */
	private int getDuplicatedAttributeID(MIRAttribute attribute, MIRKey fk) {
		if (fk.getElementType() != MIRElementType.FOREIGN_KEY) {
			return getXMLID(attribute);
		}
		// look for the copy of the attribute made for this reference
		for (ERwinObject eo : this.maTree) {
			if (attribute == eo.getOriginalAttribute() && getXMLID(fk) == eo.getFKID()) {
				return eo.getID();
			}
		}
		return getXMLID(attribute);
	}

	/**
	 * Prints nothing, not even an empty bend point array, when there are fewer than two points.
	 * The first point is the parent connector, the last is the child connector, and everything in
	 * between is a bend point.
	 */
	private void printCoordinates(ArrayList<Point2D> points, MIRProjection presentationElementProjection,
	        MIRProjection keyClassElementPresentation) throws IOException {
		if (points.size() > 1) {
			// source
			// normalize coordinate relative to the center of the shape
			if (true) {
				int pw = presentationElementProjection.getWidth() / 2;
				int ph = presentationElementProjection.getHeight() / 2;

				// Half sizes of 0 are forced to 1 so a zero-width or zero-height projection cannot
				// divide by zero.
				if (pw == 0) {
					pw = 1;
				}
				if (ph == 0) {
					ph = 1;
				}
				// The offset from the projection's X and Y is expressed in thousandths of half the
				// width or height, then clamped to -1000..1000. For example, with width 200, X 100
				// and point X 150: half width 100, so (150-100)*1000/100 = 500.
				int xKoordinate = (points.get(0).getX() - presentationElementProjection.getX()) * 1000 / pw;
				int yKoordinate = ((points.get(0).getY() - presentationElementProjection.getY()) * 1000 / ph);

				// The Y sign is flipped, so a point below the reference point gives a negative
				// value.
				yKoordinate = -yKoordinate;

				xKoordinate = (xKoordinate > 1000 ? 1000 : (xKoordinate < -1000 ? -1000 : xKoordinate));
				yKoordinate = (yKoordinate > 1000 ? 1000 : (yKoordinate < -1000 ? -1000 : yKoordinate));
				String value = String.format("%d %d", xKoordinate, yKoordinate);
				printXmlElement(MD.e_EMX_Parent_Connector_Point, value);
			}
			// target
			if (true) {
				int pw = keyClassElementPresentation.getWidth() / 2;
				int ph = keyClassElementPresentation.getHeight() / 2;

				if (pw == 0) {
					pw = 1;
				}
				if (ph == 0) {
					ph = 1;
				}

				int xKoordinate = (points.get(points.size() - 1).getX() - keyClassElementPresentation.getX()) * 1000
				        / pw;
				int yKoordinate = ((points.get(points.size() - 1).getY() - keyClassElementPresentation.getY()) * 1000
				        / ph);

				yKoordinate = -yKoordinate;

				xKoordinate = (xKoordinate > 1000 ? 1000 : (xKoordinate < -1000 ? -1000 : xKoordinate));
				yKoordinate = (yKoordinate > 1000 ? 1000 : (yKoordinate < -1000 ? -1000 : yKoordinate));
				String value = String.format("%d %d", xKoordinate, yKoordinate);

				printXmlElement(MD.e_EMX_Child_Connector_Point, value);
			}
			// bend points: every point between the first and the last one
			if (true) {
				int j = 0;
				printXmlElementStart(MD.e_EMX_Bend_Points_Array);
				// Bend point indices start at 0 for the second point. With four points, points 1
				// and 2 are written with indices 0 and 1.
				for (int i = 1; i < points.size() - 1; i++, j++) {
					Point2D point = points.get(i);
					String value = String.format("%d %d", ScaleX(point.getX()), ScaleY(point.getY()));
					printXmlElementStart(MD.e_EMX_Bend_Points, false);
					printXmlAttribute(MD.a_index, Long.toString(j));
					printXmlElementValue(value);
					printXmlElementEnd(MD.e_EMX_Bend_Points);
				}
				printXmlElementEnd(MD.e_EMX_Bend_Points_Array);
			}
		}
	}

	/**
	 * If several scopes of type 14 or 26 exist, the last one iterated wins.
	 */
	private void checkDuplicatedPropertyTypes() {
		MIRPropertyElementTypeScope hidden = null;
		MIRPropertyElementTypeScope shown = null;
		// running all properties defined into the model
		for (Iterator propertyElementTypeScopeIterator = this.model
		        .getPropertyElementTypeScopeIterator(); propertyElementTypeScopeIterator.hasNext();) {
			MIRPropertyElementTypeScope propertyElementTypeScope = (MIRPropertyElementTypeScope) propertyElementTypeScopeIterator
			        .next();
			switch (propertyElementTypeScope.getScope()) {
			case MIRElementType.ATTRIBUTE:
				hidden = propertyElementTypeScope;
				break;
			case MIRElementType.SQL_VIEW_ATTRIBUTE:
				shown = propertyElementTypeScope;
				break;
			}
		}
		// look for duplicated properties
		if (hidden != null && shown != null) {
			for (Iterator propertyTypeIterator = hidden.getPropertyTypeIterator(); propertyTypeIterator.hasNext();) {
				MIRPropertyType propertyTypeHidden = (MIRPropertyType) propertyTypeIterator.next();
				MIRPropertyType propertyTypeShown = shown.getPropertyType(propertyTypeHidden.getName());
				// A shown property is flagged only when its usage is exactly "USER", a hidden
				// property has the same name, and that hidden property's design level is not 1.
				if (propertyTypeShown != null
						&& propertyTypeShown.getUsage().compareTo("USER") == 0
						&& propertyTypeHidden.getDesignLevel() != MIRDesignLevelType.LOGICAL_ONLY) {
					getObjectUserData(propertyTypeShown).isDuplicated = true;
				}
			}
		}
	}

	private boolean isDuplicated(MIRPropertyType elementType) {
		return getObjectUserData(elementType).isDuplicated;
	}

	private MIRBusinessRule createTemporaryDefaultRule(java.lang.String role) {
		MIRBusinessRule result = null;
		// look for appropriate rule
		for (MIRBusinessRule r : temporaryBusinessRules) {
			if (r.getType() == 2 && r.getValue().equals(role)) {
				result = r;
				break;
			}
		}
		// if not found
		if (result == null) {
			result = new MIRBusinessRule();
			result.setName("DefaultRule");
			result.setType((byte) 2);
			result.setValue(role);
			// assign rule as available for whole model
			this.model.addBusinessRule(result);
			// and add it to the set of global rules hat we use
			while (true) {
				if (temporaryBusinessRules.add(result)) {
					break;
				}
				result.setName("DefaultRule" + defaultRuleCounter++);
			}
		}
		return result;
	}

	private MIRBusinessRule createTemporaryPhysicalRule(java.lang.String role) {
		MIRBusinessRule result = null;
		// look for appropriate rule
		for (MIRBusinessRule r : temporaryBusinessRules) {
			if (r.getType() == 3 && r.getValue().equals(role)) {
				result = r;
				break;
			}
		}
		// if not found
		if (result == null) {
			// create new rule and add to Model
			result = new MIRBusinessRule();
			result.setName("ValidationRule");
			result.setType((byte) 3);
			result.setValue(role);
			// assign rule as available for whole model
			this.model.addBusinessRule(result);

			while (true) {
				if (temporaryBusinessRules.add(result)) {
					break;
				}
				result.setName("ValidationRule" + validationRuleCounter++);
			}
		}
		return result;
	}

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
			if (element.getElementType() == MIRElementType.CLASS) {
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
			if (type.getElementType() == MIRElementType.DERIVED_TYPE)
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
			if(el.getElementType()!=MIRElementType.GENERALIZATION)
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
					if (child.getDiagram(diagram.getName()) != null && diagram.getElementType() == MIRElementType.CLASS_DIAGRAM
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
			if (feature.getElementType() == MIRElementType.ATTRIBUTE) {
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
		if (mo.getElementType() == MIRElementType.STORE_MODEL) 
		{
			Iterator<MIRDesignPackage> iter = ((MIRStoreModel) mo).getDesignPackageIterator();
			while (iter.hasNext())	
			{
				preProcessKeys(iter.next());
			}
		} 
		else if (mo.getElementType() == MIRElementType.DESIGN_PACKAGE) 
		{
			Iterator<MIRNamespaceElement> iter = ((MIRDesignPackage) mo).getNamespaceElementIterator();
			while (iter.hasNext()){
				preProcessKeys(iter.next());
			}
		}


		// For classes, every key without an index gets a temporary index
		// holding the key's attributes as members
		if (mo.getElementType() == MIRElementType.DESIGN_PACKAGE) {
			Iterator<MIRNamespaceElement> namespaceIterator = ((MIRDesignPackage) mo)
					.getNamespaceElementIterator();

			while (namespaceIterator.hasNext()) {
				MIRNamespaceElement elt = namespaceIterator.next();
				if (elt.getElementType() != MIRElementType.CLASS) {
					continue;
				}
				preProcessKeys(elt);
			}
		} else if (mo.getElementType() == MIRElementType.CLASS) {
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
				if((key.getElementType() == MIRElementType.CANDIDATE_KEY) &&
				   (((MIRCandidateKey)key).getUniqueKey())){
					index.setUnique(true);
				}

				Iterator<MIRAttribute> iter = key.getAttributeIterator();
				while (iter.hasNext()) {
					MIRAttribute attribute = iter.next();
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
						MIRElementType.BUSINESS_RULE, "Generate as", (byte) 0, "ERwin", "", 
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
			
			if (rule.getDesignLevel() == MIRDesignLevelType.PHYSICAL_ONLY) {
				printXmlElement(MD.e_EMX_Physical_Only, "true");
			}
			if (rule.getDesignLevel() == MIRDesignLevelType.LOGICAL_ONLY) {	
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
			if (rule.getDesignLevel() == MIRDesignLevelType.PHYSICAL_ONLY) {
				printXmlElement(MD.e_EMX_Physical_Only, "true");
			}
			if (rule.getDesignLevel() == MIRDesignLevelType.LOGICAL_ONLY) {	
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
   // }}}

   // {{{ print functions
   private void printAssociation(MIRAssociation association)
      throws IOException
   {
      if (isExportableAssociation(association) == false) {
         return;
      }

      MIRAssociationRole role1 = MIRBridgeLib.findSourceRole(association);
      MIRAssociationRole role2 = MIRBridgeLib.findReverseRole(role1);

      HashMap<String, Integer> mult1 = new HashMap<String, Integer>();
      MIRBridgeLib.decodeMultiplicity(role1.getMultiplicity(), mult1);
      HashMap<String, Integer> mult2 = new HashMap<String, Integer>();
      MIRBridgeLib.decodeMultiplicity(role2.getMultiplicity(), mult2);

      // Both maps must hold "min" and "max" after decoding, or unboxing into int throws a
      // NullPointerException.
      int lo1 = mult1.get(new String("min"));
      int hi1 = mult1.get(new String("max"));
      int lo2 = mult2.get(new String("min"));
      int hi2 = mult2.get(new String("max"));

      String name = "";
      if ( !association.getName().isEmpty() ) {
         name = association.getName();
      }
      if ( name.isEmpty() ) {
         if ( !role2.getName().isEmpty()) {
            name = role2.getName();
         }
         else {
            name = association.getName();
         }
      }

      printXmlElementStart(MD.e_EMX_Relationship, false);
      printXmlAttribute(MD.a_id, buildXMLID(getXMLID(association)));
      printXmlAttribute(MD.a_name, name);
      printXmlElementStart(MD.e_EMX_RelationshipProps);
      printXmlElement(MD.e_EMX_Name, name);
      printXmlElement(MD.e_EMX_Long_Id, buildXMLID(getXMLID(association)));
      // mtmAssociation is tested first, so it decides the type even for aggregations.
      if (mtmAssociation(association))
         printXmlElement(MD.e_EMX_Type, Integer.toString(4));
      else if (association.getAggregation() == false)
         printXmlElement(MD.e_EMX_Type, Integer.toString(7));
      else
         printXmlElement(MD.e_EMX_Type, Integer.toString(2));

      // Design level 3 suppresses the verb phrases and the hide-in-logical flag. Design level 2
      // suppresses the physical names and the hide-in-physical flag.
      if (designLevel != 3)
      {
         printXmlElement(MD.e_EMX_Child_To_Parent_Verb_Phrase, role1.getName());
         printXmlElement(MD.e_EMX_Parent_To_Child_Verb_Phrase, role2.getName());
      }

      // Only non-mtm associations carry the logical-only or physical-only flag. mtm ones instead
      // get hide flags when transformLevel is 0 or 1.
      if (mtmAssociation(association)==false)
      {
         if (association.getDesignLevel()==MIRDesignLevelType.PHYSICAL_ONLY)
             printXmlElement(MD.e_EMX_Physical_Only, "true");
         if (association.getDesignLevel()==MIRDesignLevelType.LOGICAL_ONLY)
             printXmlElement(MD.e_EMX_Logical_Only, "true");
      }
      else
      {
            if ( transformLevel == 1 || transformLevel == 0 ) {
               printHideInLogical(false);
               printHideInPhysical(true);
            }
      }

      printDescription(association);
      printComment(association);

      // role1's class is written as the parent and role2's class as the child.
      printXmlElement(MD.e_EMX_Parent_Entity_Ref, buildXMLID(getXMLID(role1.getAssociatedClass())));
      printXmlElement(MD.e_EMX_Child_Entity_Ref, buildXMLID(getXMLID(role2.getAssociatedClass())));

      // The first test looks only at the source's upper bound, so any source maximum above 1
      // forces -3 whatever the target says. The later branches are checked in order. For example,
      // a source of 0..1 and a target of 1..* gives -2, and a target of 0..1 gives -1.
      if ((hi1 > 1) || ((lo2 == 0) && (hi2 > 1)))
         printXmlElement(MD.e_EMX_Cardinality, Integer.toString(-3));
      else if ((lo2 == 1) && (hi2 > 1))
         printXmlElement(MD.e_EMX_Cardinality, Integer.toString(-2));
      else if ((lo2 == 0) && (hi2 == 1))
         printXmlElement(MD.e_EMX_Cardinality, Integer.toString(-1));
      else if (lo2 == hi2)
      {
         // Equal bounds can still hold one of the special cardinality constants. These are written
         // as -3 rather than as a literal count.
         if (lo2 == MIRBridgeLib.CARD_UNSPECIFIED || lo2 == MIRBridgeLib.CARD_UNKNOWN || lo2 == MIRBridgeLib.CARD_N)
            printXmlElement(MD.e_EMX_Cardinality, Integer.toString(-3));
         else
            printXmlElement(MD.e_EMX_Cardinality_Value, Integer.toString(lo2));
      }
      else
         printXmlElement(MD.e_EMX_Cardinality, Integer.toString(-3));

      // This compares by identity. A self-referencing association always gets 100. Otherwise
      // aggregation gives 101, and an ordinary association depends on whether the source minimum
      // is zero.
      if (role1.getAssociatedClass() == role2.getAssociatedClass())
          printXmlElement(MD.e_EMX_Relationship_No_Nulls,Integer.toString(100));
      else if (association.getAggregation())
         printXmlElement(MD.e_EMX_Relationship_No_Nulls,Integer.toString(101));
      else
         printXmlElement(MD.e_EMX_Relationship_No_Nulls,Integer.toString(lo1 == 0 ? 100 : 101));

      if (role2.getForeignKey() != null) {
         // A key group reference is written only for an exportable candidate key. The physical
         // name written further down does not depend on that check.
         if (isExportableKey(role2.getForeignKey().getCandidateKey()))  {
            MIRForeignKey key = role2.getForeignKey();
            printXmlElement(MD.e_EMX_Key_Group_Ref, buildXMLID(getXMLID(key.getCandidateKey())));
         }
      }

      int parentUpdate = getRuleModifier(role2.getOnUpdate());
      if (parentUpdate > -1)
         printXmlElement(MD.e_EMX_Relationship_Parent_Update_Rule, Integer.toString(10000 + parentUpdate));
      else if (parentUpdate == -1)
         printXmlElement(MD.e_EMX_Relationship_Parent_Update_Rule,"0");

      int parentDelete = getRuleModifier(role2.getOnDelete());
      if (parentDelete > -1)
         printXmlElement(MD.e_EMX_Relationship_Parent_Delete_Rule, Integer.toString(10004 + parentDelete));
      else if (parentDelete == -1)
         printXmlElement(MD.e_EMX_Relationship_Parent_Delete_Rule, "0");

      int parentInsert = getRuleModifier(role2.getOnInsert());
      if (parentInsert > -1)
         printXmlElement(MD.e_EMX_Relationship_Parent_Insert_Rule, Integer.toString(10020 + parentInsert));
      else if (parentInsert == -1)
         printXmlElement(MD.e_EMX_Relationship_Parent_Insert_Rule, "0");

      int childUpdate = getRuleModifier(role1.getOnUpdate());
      if (childUpdate > -1)
         printXmlElement(MD.e_EMX_Relationship_Child_Update_Rule, Integer.toString(10012 + childUpdate));
      else if (childUpdate == -1)
         printXmlElement(MD.e_EMX_Relationship_Child_Update_Rule, "0");

      int childDelete = getRuleModifier(role1.getOnDelete());
      if (childDelete > -1)
         printXmlElement(MD.e_EMX_Relationship_Child_Delete_Rule, Integer.toString(10016 + childDelete));
      else if (childDelete == -1)
         printXmlElement(MD.e_EMX_Relationship_Child_Delete_Rule, "0");

      int childInsert = getRuleModifier(role1.getOnInsert());
      if (childInsert > -1)
         printXmlElement(MD.e_EMX_Relationship_Child_Insert_Rule, Integer.toString(10008 + childInsert));
      else if (childInsert == -1)
         printXmlElement(MD.e_EMX_Relationship_Child_Insert_Rule, "0");

      if ( designLevel != 2 ) {
         if (role2.getForeignKey() != null) {
            MIRForeignKey foreignKey = role2.getForeignKey();
            printXmlElement(MD.e_EMX_Physical_Name, foreignKey.getPhysicalName());
            // Do_Not_Generate is the inverse of the key's generate flag.
            printXmlElement(MD.e_EMX_Do_Not_Generate, foreignKey.getGenerate() ? "false" : "true"  );
         }
         else
            printXmlElement(MD.e_EMX_Physical_Name, association.getPhysicalName());
      }

      if (transformLevel == 1 || transformLevel == 0) {
         if (designLevel != 2) {
            Iterator<ERwinObject> iter = mtmTree.iterator();
            while (iter.hasNext()) {
               ERwinObject mtm  = iter.next();
               // Every mtmTree entry is checked, so one association can emit several source or
               // target transform arrays. A logical ID match takes precedence over the two
               // physical IDs.
               if (getXMLID(association) == mtm.getLogicalID()) {
                  printXmlElementStart(MD.e_EMX_Source_of_Transform_Array);
                  printXmlElement(MD.e_EMX_Source_of_Transform,buildXMLID(mtm.getID()), MD.a_index, "0");
                  printXmlElementEnd(MD.e_EMX_Source_of_Transform_Array);
               } else if (getXMLID(association) == mtm.getPhysicalID1() ||
                          getXMLID(association) == mtm.getPhysicalID2()) {
                  printXmlElementStart(MD.e_EMX_Target_of_Transform_Array);
                  printXmlElement(MD.e_EMX_Target_of_Transform,buildXMLID(mtm.getID()), MD.a_index, "0");
                  printXmlElementEnd(MD.e_EMX_Target_of_Transform_Array);
               }
            }
         }
      }

      printNotes(association);
      printPropertyValues(association,true);

      printXmlElementEnd(MD.e_EMX_RelationshipProps);
      printXmlElementEnd(MD.e_EMX_Relationship);
   }

   /**
    * For each collected class type that has an associated class, this looks at each attribute
    * whose classifier passes the element type filter. If no role of that class leads to the
    * classifier, it writes a synthesized relationship from the class (parent) to the classifier
    * (child).
    */
   private void printClassTypeRelationships()
      throws IOException, MIRException
   {
      // This counter runs across all class types, so synthesized names are numbered 1, 2, 3 and so
      // on for the whole model.
      int missingAssociationCounter = 1;

      ObjectCollector classTypes = new ObjectCollector(new short[]{MIRElementType.CLASS_TYPE});
      model.depthTraversal(classTypes);
      // This unchecked cast relies on the collector holding only objects of the type code it was
      // built with.
      Iterator<MIRClassType> classTypeIter = ((Set<MIRClassType>) classTypes.getObjects()).iterator();
      while (classTypeIter.hasNext()) {
         MIRClassType classTypeObject = classTypeIter.next();
         MIRClass scope = classTypeObject.getAssociatedClass();
         if (scope == null)
            continue;

         Iterator<?> featureIter = classTypeObject.getFeatureIterator();
         while (featureIter.hasNext()) {
            MIRFeature attrb = (MIRFeature)featureIter.next();
            if (attrb.getElementType() != MIRElementType.ATTRIBUTE)
                continue;

            MIRAttribute attribute = (MIRAttribute)attrb;
            MIRClassifier clsfr = attribute.getClassifier();
            if (clsfr == null || clsfr.getElementType() != MIRElementType.CLASS)
                continue;

            /* make sure there's an association */
            boolean foundExportableAssoc = false;
            Iterator<?> assocIter = scope.getAssociationRoleIterator();
            while (assocIter.hasNext()) {
               MIRAssociationRole sourceRole = (MIRAssociationRole)assocIter.next();
               MIRAssociationRole targetRole = MIRBridgeLib.findReverseRole(sourceRole);
               if (!sourceRole.getSource() && (sourceRole.getSource() || targetRole.getSource()))
                   continue;

               // This matches by identity against the class at the reverse end. The first match
               // ends the search.
               if (clsfr == targetRole.getAssociatedClass()) {
                  foundExportableAssoc = true;
                  break;
               }
            }

            if (!foundExportableAssoc) {
               // A synthesized relationship has no model object, so it takes a fresh unique ID
               // instead of one from getXMLID.
               String XMLId = buildXMLID(getUniqueID());
               String xmlName = "Association[" + missingAssociationCounter++ + "]: " + MIRBridgeLib.getPhysicalName(clsfr) + "." + MIRBridgeLib.getPhysicalName(scope);
               printXmlElementStart(MD.e_EMX_Relationship, false);
               printXmlAttribute(MD.a_id, XMLId);
               printXmlAttribute(MD.a_name, xmlName);
               printXmlElementStart(MD.e_EMX_RelationshipProps);
               printXmlElement(MD.e_EMX_Name, xmlName);
               printXmlElement(MD.e_EMX_Long_Id, XMLId);
               printXmlElement(MD.e_EMX_Type, Integer.toString(2));
               printXmlElement(MD.e_EMX_Parent_Entity_Ref, buildXMLID(getXMLID(scope)));
               printXmlElement(MD.e_EMX_Child_Entity_Ref,  buildXMLID(getXMLID(clsfr)));
               printXmlElement(MD.e_EMX_Cardinality, Integer.toString(-3));

               if (scope == clsfr)
                     printXmlElement(MD.e_EMX_Relationship_No_Nulls, Integer.toString(100));
               else
                  printXmlElement(MD.e_EMX_Relationship_No_Nulls, Integer.toString(101));

               printXmlElementEnd(MD.e_EMX_RelationshipProps);
               printXmlElementEnd(MD.e_EMX_Relationship);
            }
         }
      }
   }

   private void printMissingRelationship(ERwinObject missing_rel)
      throws IOException
   {
      // The name is built from the ID, e.g. ID 42 gives "R_42".
      String xmlName = String.format("R_%d",Integer.valueOf(missing_rel.getID()));
      printXmlElementStart(MD.e_EMX_Relationship, false);
      printXmlAttribute(MD.a_id, buildXMLID(missing_rel.getID()));
      printXmlAttribute(MD.a_name, xmlName);
      printXmlElementStart(MD.e_EMX_RelationshipProps);
      printXmlElement(MD.e_EMX_Name, xmlName);
      printXmlElement(MD.e_EMX_Long_Id, buildXMLID(missing_rel.getID()));

      // Zero means absent for the target, source and key IDs alike. A nonzero target makes this a
      // logical relationship whose cardinality comes from the role in ptr.
      if ( missing_rel.getTargetID() != 0  ) { // logical relationship
         printXmlElement(MD.e_EMX_Type, "2");
         if ( missing_rel.ptr != null ) { // if ptr set, then get cardinality
            MIRAssociationRole role = (MIRAssociationRole) missing_rel.ptr;
            HashMap<String, Integer> multiplicityMap = new HashMap<String, Integer>();
            MIRBridgeLib.decodeMultiplicity(role.getMultiplicity(), multiplicityMap);
            int lower = multiplicityMap.get("min");
            int upper = multiplicityMap.get("max");
            if ( lower == 1 && upper > 1 ) {
               printXmlElement(MD.e_EMX_Cardinality, Integer.toString(-2));
            } else if ( lower == 0 && upper == 1) {
               printXmlElement(MD.e_EMX_Cardinality, Integer.toString(-1));
            } else if ( lower == upper) {
               // Equal bounds always go out here as a literal value.
               printXmlElement(MD.e_EMX_Cardinality_Value, Integer.toString(lower));
            } else {
               printXmlElement(MD.e_EMX_Cardinality, Integer.toString(-3));
            }
         } else { // set cardinality to unspecified
            printXmlElement(MD.e_EMX_Cardinality, Integer.toString(-3));
         }

         printXmlElementStart(MD.e_EMX_Target_of_Transform_Array);
         printXmlElement(MD.e_EMX_Target_of_Transform,buildXMLID(missing_rel.getTargetID()), MD.a_index, "0");
         printXmlElementEnd(MD.e_EMX_Target_of_Transform_Array);
         // This relationship is hidden in the logical view and shown in the physical one. The
         // zero-target branch below does the opposite.
         printHideInLogical(true);
         printHideInPhysical(false);
      } else {
         printXmlElement(MD.e_EMX_Type, Integer.toString(9));
         printXmlElement(MD.e_EMX_Cardinality, Integer.toString(-1));
         // The source transform link is written only when a source ID is set and design level 2 is
         // not in effect.
         if ( transformLevel == 2 || transformLevel == 0 ) {
            printHideInLogical(false);
            printHideInPhysical(true);
            if ( missing_rel.getSourceID() != 0 ) {
               if (designLevel != 2) {
                  printXmlElementStart(MD.e_EMX_Source_of_Transform_Array);
                  printXmlElement(MD.e_EMX_Source_of_Transform,buildXMLID(missing_rel.getSourceID()), MD.a_index, "0");
                  printXmlElementEnd(MD.e_EMX_Source_of_Transform_Array);
               }
            }
         }

         if ( missing_rel.getKeyID() != 0 ) {
            printXmlElement(MD.e_EMX_Key_Group_Ref, buildXMLID(missing_rel.getKeyID()) );
         }
      }

      printXmlElement(MD.e_EMX_Relationship_No_Nulls, Integer.toString(100));

      // When the target ID is zero, ptr is read as a foreign key. When it is nonzero, ptr is read
      // as an association role instead.
      if ( designLevel != 2 && missing_rel.getTargetID() == 0 && missing_rel.ptr != null ) {
         String physicalName = ((MIRForeignKey) missing_rel.ptr).getPhysicalName();
         if ( physicalName.isEmpty() == false) {
            printXmlElement(MD.e_EMX_Physical_Name, physicalName);
         }
      }

      printXmlElement(MD.e_EMX_Parent_Entity_Ref, buildXMLID(missing_rel.getParentID()));
      printXmlElement(MD.e_EMX_Child_Entity_Ref, buildXMLID(missing_rel.getChildID()));
      printXmlElementEnd(MD.e_EMX_RelationshipProps);
      printXmlElementEnd(MD.e_EMX_Relationship);
   }

   /**
    * role2 supplies the parent class and role1 the child. The rules, key, description and notes
    * all come from role1.
    */
   private void printGeneralizationRole(MIRGeneralizationRole role1, MIRGeneralizationRole role2)
      throws IOException
   {
      if (isExportableGeneralizationRole(role1) == false) {
         return;
      }

      String name = "";
      // An unnamed role falls back to "R_" plus its XML ID.
      if ( !role1.getName().isEmpty() )
         name = role1.getName();
      else
         name = "R_" + Integer.toString(getXMLID(role1));

      printXmlElementStart(MD.e_EMX_Relationship, false);
      printXmlAttribute(MD.a_id, buildXMLID(getXMLID(role1)));
      printXmlAttribute(MD.a_name, name);
      printXmlElementStart(MD.e_EMX_RelationshipProps);
      printXmlElement(MD.e_EMX_Name, name);
      printXmlElement(MD.e_EMX_Long_Id, buildXMLID(getXMLID(role1)));
      printXmlElement(MD.e_EMX_Type, Integer.toString(9));

      printDescription(role1);
      printComment(role1);

      printXmlElement(MD.e_EMX_Cardinality,Integer.toString(-1));

      if (role1.getForeignKey() != null) {
         MIRForeignKey foreignKey = role1.getForeignKey();
         printXmlElement(MD.e_EMX_Key_Group_Ref, buildXMLID(getXMLID(foreignKey.getCandidateKey())));

         if ( designLevel != 2 ) {
            String foreignKeyName = foreignKey.getPhysicalName();
            if ( foreignKeyName.isEmpty() == false) {
               printXmlElement(MD.e_EMX_Physical_Name, foreignKeyName);
            }
         }
      }

      // Generalization relationships always get 101, unlike associations, whose value depends on
      // their ends.
      printXmlElement(MD.e_EMX_Relationship_No_Nulls,Integer.toString(101));

      // Only parent rules are written for generalizations, using the same base-plus-modifier
      // encoding as associations.
      int parentUpdate = getRuleModifier(role1.getOnUpdate());
      if (parentUpdate > -1)
         printXmlElement(MD.e_EMX_Relationship_Parent_Update_Rule,Integer.toString(10000 + parentUpdate));
      else if (parentUpdate == -1)
         printXmlElement(MD.e_EMX_Relationship_Parent_Update_Rule,"0");

      int parentDelete = getRuleModifier(role1.getOnDelete());
      if (parentDelete > -1)
         printXmlElement(MD.e_EMX_Relationship_Parent_Delete_Rule,Integer.toString(10004 + parentDelete));
      else if (parentDelete == -1)
         printXmlElement(MD.e_EMX_Relationship_Parent_Delete_Rule,"0");

      int parentInsert = getRuleModifier(role1.getOnInsert());
      if (parentInsert > -1)
         printXmlElement(MD.e_EMX_Relationship_Parent_Insert_Rule,Integer.toString(10020 + parentInsert));
      else if (parentInsert == -1)
         printXmlElement(MD.e_EMX_Relationship_Parent_Insert_Rule,"0");

      printNotes(role1);

      MIRClass parentClass = role2.getAssociatedClass();
      MIRClass childClass = role1.getAssociatedClass();

      printXmlElement(MD.e_EMX_Parent_Entity_Ref, buildXMLID(getXMLID(parentClass)));
      printXmlElement(MD.e_EMX_Child_Entity_Ref, buildXMLID(getXMLID(childClass)));
      printXmlElementEnd(MD.e_EMX_RelationshipProps);
      printXmlElementEnd(MD.e_EMX_Relationship);
   }

   // }}}

   // {{{ utility functions
   // utility functions
   private void printHideInLogical(boolean flag)  throws IOException {
      // Both hide flags are emitted as tool-owned, read-only elements.
      if ( designLevel != 3 ) {
         printXmlElementStart(MD.e_EMX_Hide_in_Logical, false);
         printXmlAttribute(MD.a_Tool, "Y");
         printXmlAttribute(MD.a_ReadOnly, "Y");
         printXmlElementValue(flag ? "true" : "false");
         printXmlElementEnd(MD.e_EMX_Hide_in_Logical);
      }
   }

   private void printHideInPhysical(boolean flag)  throws IOException {
      if ( designLevel != 2 ) {
         printXmlElementStart(MD.e_EMX_Hide_in_Physical, false);
         printXmlAttribute(MD.a_Tool, "Y");
         printXmlAttribute(MD.a_ReadOnly, "Y");
         printXmlElementValue(flag ? "true" : "false");
         printXmlElementEnd(MD.e_EMX_Hide_in_Physical);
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
		if (attribute.getClassifier().getElementType() == MIRElementType.CLASS) {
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
		if (attribute.getType().getElementType() == MIRElementType.DERIVED_TYPE) {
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
			if (attribute.getDesignLevel() == MIRDesignLevelType.LOGICAL_ONLY) {
				printXmlElement(MD.e_EMX_Logical_Only, "true");
			} else {
				printXmlElement(MD.e_EMX_Logical_Only, "false");
			}
		} else if (designLevel == 1) {
			if (attribute.getDesignLevel() == MIRDesignLevelType.LOGICAL_ONLY) {
				printXmlElement(MD.e_EMX_Logical_Only, "true");
				printXmlElement(MD.e_EMX_Physical_Only, "false");
			} else if (attribute.getDesignLevel() == MIRDesignLevelType.PHYSICAL_ONLY) {
				printXmlElement(MD.e_EMX_Logical_Only, "false");
				printXmlElement(MD.e_EMX_Physical_Only, "true");
			} else {				
				printXmlElement(MD.e_EMX_Logical_Only, "false");
				printXmlElement(MD.e_EMX_Physical_Only, "false");				
			}
		} else if (designLevel == 3) {
			if (attribute.getDesignLevel() == MIRDesignLevelType.PHYSICAL_ONLY) {
				printXmlElement(MD.e_EMX_Physical_Only, "true");
			} else {
				printXmlElement(MD.e_EMX_Physical_Only, "false");				
			}
		}
		
		printPropertyValues(attribute, true);

		// Collation Name
		if (model.getDesignLevel() != MIRDesignLevelType.LOGICAL_ONLY) {
			// compareTo(...) == 0 is an exact, case-sensitive match on the store type name.
			if  (targetDatabase.getDataStoreType().compareTo("MICROSOFT SQL SERVER") == 0 &&
					targetDatabase.getMajorVersion() >= 9) {
				MIRPropertyType udp = MIRUdpLib.fetchPropertyType(model, MIRElementType.ATTRIBUTE, 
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
				MIRPropertyType udp = MIRUdpLib.fetchPropertyType(model, MIRElementType.ATTRIBUTE, 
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
			if (owner.getElementType() == MIRElementType.ATTRIBUTE) {
				overrideConstraintID = checkInheritedConstraints(rule, MIRBridgeLib.getDomain((MIRAttribute)owner));
			} else if (owner.getElementType() == MIRElementType.DERIVED_TYPE) {
				MIRType superType = ((MIRDerivedType)owner).getDerivedFromConcreteType();
				if (superType != null && superType.getElementType() == MIRElementType.DERIVED_TYPE) {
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
			if (superType != null && superType.getElementType() == MIRElementType.DERIVED_TYPE) {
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
		if (owner.getElementType() == MIRElementType.DATABASE_SCHEMA) {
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

		MIRPropertyType udp = MIRUdpLib.fetchPropertyType(model, MIRElementType.CLASS, 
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
		udp = MIRUdpLib.fetchPropertyType(model, MIRElementType.CLASS, 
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
		udp = MIRUdpLib.fetchPropertyType(model, MIRElementType.CLASS, 
				"growth period", (byte) 0, 
				"Volumetrics", "", "SQL_VARCHAR", false);
		if (udp != null) {
			MIRPropertyValue value = MIRUdpLib.getPropertyValue(udp, classifier);
			if (value != null) {
				growthPeriod = value.getValue();
			}
		}

		String growthType = "";
		udp = MIRUdpLib.fetchPropertyType(model, MIRElementType.CLASS, 
				"growth type", (byte) 0, 
				"Volumetrics", "", "SQL_VARCHAR", false);
		
		if (udp != null) {
			MIRPropertyValue value = MIRUdpLib.getPropertyValue(udp, classifier);
			if (value != null) {
				growthType = value.getValue();
			}
		}

		udp = MIRUdpLib.fetchPropertyType(model, MIRElementType.CLASS, 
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
	
	private void printClass( MIRClass mirc ) throws IOException, MIRException {
		ERwinObject mtmClass = null;
		// The many-to-many bookkeeping runs before the exportability check, so mtmTree gets an
		// entry even when the entity itself is skipped below.
		if ( mtmEntity( mirc ) ) {
			mtmClass = new ERwinObject( getUniqueID(), getXMLID( mirc ), 0 );
			Iterator i = mirc.getAssociationRoleIterator();
			// Takes the first two association roles. With fewer than two, next() throws
			// NoSuchElementException.
			MIRAssociationRole role0 = (MIRAssociationRole)i.next();
			MIRAssociationRole role1 = (MIRAssociationRole)i.next();
			
			mtmClass.setPhysicalID( getXMLID( role0.getAssociation() ) );
			mtmClass.setPhysicalID( getXMLID( role1.getAssociation() ) );
			
			MIRClass clas0 = MIRBridgeLib.findReverseRole( role0 ).getAssociatedClass();
			MIRClass clas1 = MIRBridgeLib.findReverseRole( role1 ).getAssociatedClass();
			
			i = clas0.getAssociationRoleIterator();
			// Scans clas0's roles for one whose far end is clas1. There is no break, so the last
			// matching association wins.
			while( i.hasNext() ) {
				MIRAssociationRole role = (MIRAssociationRole)i.next();
				if ( MIRBridgeLib.findReverseRole( role ).getAssociatedClass() == clas1 ) {
					mtmClass.setLogicalID( getXMLID( role.getAssociation() ) );
				}
			}
			mtmTree.add( mtmClass );
		}
		
		if ( isExportableClass( mirc ) == false ) {
			return;
		}

		printXmlElementStart( MD.e_EMX_Entity, false );
			printXmlAttribute( MD.a_id, buildXMLID( getXMLID( mirc ) ) );
			printXmlAttribute( MD.a_name, mirc.getName() );
			printXmlElementStart( MD.e_EMX_EntityProps );
				printXmlElement( MD.e_EMX_Name, mirc.getName() );
				printXmlElement( MD.e_EMX_Long_Id, buildXMLID( getXMLID( mirc ) ) );

				// At design level 3 an empty physical name falls back to the logical name. At
				// other non-logical levels the element is left out.
				if ( designLevel != 2 ) { // not logical
					if ( !mirc.getPhysicalName().isEmpty() ) {
						printXmlElement( MD.e_EMX_Physical_Name, mirc.getPhysicalName() );
					} else if ( designLevel == 3 ){
						printXmlElement( MD.e_EMX_Physical_Name, mirc.getName() );
					}
				}

				printOwner( mirc );

				if ( designLevel != 2 ) { // not logical
					// The flag is inverted: generate=true writes Do_Not_Generate=false.
					printXmlElement( MD.e_EMX_Do_Not_Generate, mirc.getGenerate() ? "false" : "true" ); 
				}

				if ( targetDatabase.isOracle() && isExportableOracleExternalTable(mirc) ) {
					printXmlElement( MD.e_EMX_Data_Organization_Type, "913" );
					printXmlElement( MD.e_EMX_Oracle_Data_Storage_Type, "1" );
				}
				printVolumetrics( mirc );

				boolean specializedEntity = false;

				if ( mtmClass == null) {
					boolean supertypeEntity = false;

					Iterator generalizationRoles = mirc.getGeneralizationRoleIterator();
					// One generalization role with a subtype generalization is enough, so the loop
					// stops at the first one.
					while ( generalizationRoles.hasNext() ) {
						MIRGeneralizationRole generalizationRole = (MIRGeneralizationRole)generalizationRoles.next();
						if ( generalizationRole.getSubtypeOfGeneralization() != null ) {
							supertypeEntity = true;
							break;
						}
					}

					// Type "6" is written for supertype entities, for entities whose primary key
					// attributes carry a key of element type 22, and for many-to-many entities.
					// Every other entity gets "1".
					if ( supertypeEntity ) {
						specializedEntity = true;
					} else if ( mirc.getPrimaryCandidateKey() != null ) {
						Iterator i = mirc.getPrimaryCandidateKey().getAttributeIterator();
						while ( i.hasNext() ) {
							MIRAttribute attr = (MIRAttribute)i.next();
							Iterator l = attr.getKeyIterator();
							while ( l.hasNext() ) {
								MIRKey k = (MIRKey)l.next();
								if ( k.getElementType() == MIRElementType.FOREIGN_KEY ) {
									specializedEntity = true;
								}
							}
						}
					}

					if ( specializedEntity ) {
						printXmlElementStart( MD.e_EMX_Type, false );
							printXmlAttribute( MD.a_Tool, "Y" );
							printXmlAttribute( MD.a_ReadOnly, "Y" );
							printXmlElementValue( "6" );
						printXmlElementEnd( MD.e_EMX_Type );
					} else {
						printXmlElementStart( MD.e_EMX_Type, false );
							printXmlAttribute( MD.a_Tool, "Y" );
							printXmlAttribute( MD.a_ReadOnly, "Y" );
							printXmlElementValue( "1" );
						printXmlElementEnd( MD.e_EMX_Type );
					}
				} else {
					printXmlElementStart( MD.e_EMX_Type, false );
						printXmlAttribute( MD.a_Tool, "Y" );
						printXmlAttribute( MD.a_ReadOnly, "Y" );
						printXmlElementValue( "6" );
					printXmlElementEnd( MD.e_EMX_Type );
				}

				printNotes( mirc );
				printDescription( mirc );
				printComment( mirc );

				if ( mirc.getDesignLevel() == MIRDesignLevelType.PHYSICAL_ONLY ) {
					printXmlElement( MD.e_EMX_Physical_Only, "true" ); 
				}

				if ( mirc.getDesignLevel() == MIRDesignLevelType.LOGICAL_ONLY || mirc.getCppPersistent() == false ) {
					printXmlElement( MD.e_EMX_Logical_Only, "true" ); 
				}

				if ( exportDimensionalProperties ){
					if ( designLevel != 2 ) {
					    // Role 1, 2 and 3 map to 4096, 8192 and 16384. Any other value writes no
					    // element.
					    switch ( mirc.getDimensionalRole() ) {
					    	case MIRDimensionalRoleType.FACT:
								printXmlElement( MD.e_EMX_Dimensional_Notation_Role_Type, "4096" );
								break;
					    	case MIRDimensionalRoleType.DIMENSION:
								printXmlElement( MD.e_EMX_Dimensional_Notation_Role_Type, "8192" );
								break;
					    	case MIRDimensionalRoleType.OUTRIGGER:
								printXmlElement( MD.e_EMX_Dimensional_Notation_Role_Type, "16384" );
								break;
							default:
								break;
					    }
				
						switch ( mirc.getDimensionalType() ) {
							case MIRDimensionalType.TYPE_1:
								printXmlElement( MD.e_EMX_Dimensional_Notation_Update_Type, "1" );
								break;
							case MIRDimensionalType.TYPE_2:
								printXmlElement( MD.e_EMX_Dimensional_Notation_Update_Type, "2" );						
								break;
							case MIRDimensionalType.TYPE_3:
								printXmlElement( MD.e_EMX_Dimensional_Notation_Update_Type, "3" );						
								break;
							default:
								break;
						}
					}
				}

				// Every feature goes through the duplicate check before the order lists are built.
				Iterator it = mirc.getFeatureByPosition().iterator();
				while ( it.hasNext() ) {
					MIRAttribute attr = (MIRAttribute)it.next();
					checkForDuplicatedAttribute( attr );
				}
				
				// Order lists: primary key members come first, in index member order when the key
				// has an index, otherwise in feature order; all other attributes follow in feature
				// order. Example: features A, B, C with key {C} give C, A, B for the logical and
				// column lists, while the physical list stays A, B, C.
				MIRCandidateKey primaryCandidateKey = mirc.getPrimaryCandidateKey();
				MIRAttribute attribute;
				MIRIndexMember indexMember;
				MIRIndex index;
				// Attributes of design level 2 are never added to the logical list, and level 1
				// attributes are never added to the column or physical lists.
				ArrayList<Integer> logicalAttributeOrder = new ArrayList<Integer>();
				ArrayList<Integer> columnOrderList = new ArrayList<Integer>();
				ArrayList<Integer> physicalOrderList = new ArrayList<Integer>();
				
				if ( primaryCandidateKey != null ) {
					index = primaryCandidateKey.getIndex();
					if ( index != null ) {
						Iterator iit = index.getIndexMemberByPosition().iterator();
						while ( iit.hasNext() ) {
							indexMember = (MIRIndexMember)iit.next();
							attribute = indexMember.getAttribute();
							if ( isExportableAttribute( attribute, null ) == false ) {
								continue;
							}
							if ( attribute.getDesignLevel() != MIRDesignLevelType.PHYSICAL_ONLY ) {
								getAttributes( attribute, logicalAttributeOrder );
							}
							if ( attribute.getDesignLevel() != MIRDesignLevelType.LOGICAL_ONLY ) {
								getAttributes( attribute, columnOrderList );
							}
						}
					} else {
						it = mirc.getFeatureByPosition().iterator();
						while ( it.hasNext() ) {
							attribute = (MIRAttribute)it.next();
							if ( isExportableAttribute( attribute, null ) == false ) {
								continue;
							}
							if ( primaryCandidateKey.containsAttribute( attribute ) ) {
								if ( attribute.getDesignLevel() != MIRDesignLevelType.PHYSICAL_ONLY ) {
									getAttributes( attribute, logicalAttributeOrder );
								}
								if ( attribute.getDesignLevel() != MIRDesignLevelType.LOGICAL_ONLY ) {
									getAttributes( attribute, columnOrderList );
								}
							}
						}
					}
				}

				it = mirc.getFeatureByPosition().iterator();
				while ( it.hasNext() ) {
					attribute = (MIRAttribute)it.next();
					if ( isExportableAttribute( attribute, null ) == false ) {
						continue;
					}
					if ( primaryCandidateKey == null || primaryCandidateKey.containsAttribute( attribute ) == false ) {
						if ( attribute.getDesignLevel() != MIRDesignLevelType.PHYSICAL_ONLY ) {
							getAttributes( attribute, logicalAttributeOrder );
						}
						if ( attribute.getDesignLevel() != MIRDesignLevelType.LOGICAL_ONLY ) {
							getAttributes( attribute, columnOrderList );
						}
					}
					// The physical list ignores the key and follows plain feature order, key
					// members included.
					if ( attribute.getDesignLevel() != MIRDesignLevelType.LOGICAL_ONLY ) {
						getAttributes( attribute, physicalOrderList );
					}
				}

				if ( designLevel != 3 ) { // not physical
					printXmlElementStart( MD.e_EMX_Attribute_Order_List_Array );
					for( int i = 0; i < logicalAttributeOrder.size(); i++ ) {
						printXmlElementStart( MD.e_EMX_Attribute_Order_List, false );
							printXmlAttribute( MD.a_index, Integer.toString( i ) );
							printXmlElementValue( buildXMLID( logicalAttributeOrder.get( i ) ) );
						printXmlElementEnd( MD.e_EMX_Attribute_Order_List );
					}
					printXmlElementEnd( MD.e_EMX_Attribute_Order_List_Array );
				}
				if ( designLevel != 2 ) { // not logical
					printXmlElementStart( MD.e_EMX_Physical_Order_List_Array );
					for( int i = 0; i < physicalOrderList.size(); i++ ) {
						printXmlElementStart( MD.e_EMX_Physical_Order_List, false );
							printXmlAttribute( MD.a_index, Integer.toString( i ) );
							printXmlElementValue( buildXMLID( physicalOrderList.get( i ) ) );
						printXmlElementEnd( MD.e_EMX_Physical_Order_List );
					}
					printXmlElementEnd( MD.e_EMX_Physical_Order_List_Array );

					printXmlElementStart( MD.e_EMX_Column_Order_List_Array );
					for( int i = 0; i < columnOrderList.size(); i++ ) {
						printXmlElementStart( MD.e_EMX_Column_Order_List, false );
							printXmlAttribute( MD.a_index, Integer.toString( i ) );
							printXmlElementValue( buildXMLID( columnOrderList.get( i ) ) );
						printXmlElementEnd( MD.e_EMX_Column_Order_List );
					}
					printXmlElementEnd( MD.e_EMX_Column_Order_List_Array );
				}

				if ( ( designLevel != 2 ) && targetDatabase.supportStoredProcedures && mirc.getCppPersistent() ) {
					int procSequenceNumber = 0;
					printXmlElementStart( MD.e_EMX_Stored_Procedures_Array );
					it = mirc.getOperationIterator();
					while ( it.hasNext() ) {
						MIROperation operation = (MIROperation)it.next();
						if ( isExportableOperation( operation ) == false ) {
							continue;
						}
						if ( operation.getElementType() != MIRElementType.STORED_PROCEDURE ) {
							continue;
						}
						printXmlElementStart( MD.e_EMX_Stored_Procedures, false );
							// The index counts only emitted procedures, so skipped operations
							// leave no gaps, e.g. 0, 1, 2.
							printXmlAttribute( MD.a_index, Integer.toString( procSequenceNumber++ ) );
							printXmlElementValue( buildXMLID( getXMLID( operation ) ) );
						printXmlElementEnd( MD.e_EMX_Stored_Procedures );
					}
					printXmlElementEnd( MD.e_EMX_Stored_Procedures_Array );
				}

				printPropertyValues( mirc, true );

				MIRPhysicalObject segment = null;
				ERwinObject mtmSegment = null;
				// Only the first exportable associated physical object of type 5 is used; any
				// later ones are ignored.
				Iterator l = mirc.getAssociatedPhysicalObjectIterator();
				while ( l.hasNext() == true ) {
					MIRPhysicalObject ao = (MIRPhysicalObject)l.next();
					if ( ao.getObjectType() != MIRPhysicalObjectType.DB2_TABLE_SPACE || ! isExportablePhysicalObject( ao ) ) {
						continue;
					}
					segment = ao;
					break;
				}

				if ( segment != null ) {
					// The id is allocated here so this reference and the storage element written
					// after the attribute groups share the same id.
					mtmSegment = new ERwinObject( getUniqueID(), segment, 4 );
					printXmlElement( MD.e_EMX_Oracle_Regular_Storage_Ref, buildXMLID( mtmSegment.getID() ) );
				}
			printXmlElementEnd( MD.e_EMX_EntityProps );

			printXmlElementStart( MD.e_EMX_Attribute_Groups );
			it = mirc.getFeatureByPosition().iterator();
				while ( it.hasNext() == true ) {
					MIRAttribute atr = (MIRAttribute)it.next();
					
					ObjectUserData objUD = getObjectUserData( atr );
					
					// The first local entry is used for the primary attribute element and removed,
					// so the loop below does not print it a second time.
					if ( objUD.local_maTree.size() > 0) {
						ERwinObject otr = objUD.local_maTree.get( 0 );
						objUD.local_maTree.remove( 0 );
						printAttribute( atr, otr, true );
					}
					else {
						printAttribute( atr, null, true );
					}
					
					// Remaining entries are printed as extra attribute elements only when they
					// refer back to this attribute. Each one is then also recorded in maTree.
					Iterator ll = objUD.local_maTree.iterator();
					while ( ll.hasNext() ) {
						ERwinObject otr = (ERwinObject) ll.next();
						if ( otr.getOriginalAttribute() != atr ) {
							continue;
						}
						printAttribute( atr, otr, false );	
						
						maTree.add( otr );
					}
				}
			printXmlElementEnd( MD.e_EMX_Attribute_Groups );

			// This container is left out when there are no indexes, while the other group
			// containers are always written, even if empty.
			if ( mirc.getIndexCount() > 0 ) {
				printXmlElementStart( MD.e_EMX_Key_Group_Groups );
				it = mirc.getIndexIterator();
				while ( it.hasNext() ) {
					printIndex( (MIRIndex)it.next() );
				}
				printXmlElementEnd( MD.e_EMX_Key_Group_Groups );
			}

			printXmlElementStart( MD.e_EMX_Check_Constraint_Usage_Groups );
			it = mirc.getAssociatedBusinessRuleIterator();
				while ( it.hasNext() ) {
					MIRBusinessRule rule = (MIRBusinessRule)it.next();
					// Only business rules of type 0, 1, 3 and 4 produce a usage. All other types
					// are skipped.
					if ( (rule.getType() == 3) ||
						 (rule.getType() == 4) ||
						 (rule.getType() == 0) ||
						 (rule.getType() == 1) ) {
						printBusinessRuleUsage( rule, mirc );
					} else {
						continue;
					}
				}
			printXmlElementEnd( MD.e_EMX_Check_Constraint_Usage_Groups );

			if ( designLevel != 2 ) { //not Logical only
				if ( targetDatabase.supportSynonyms ) {
					printXmlElementStart( MD.e_EMX_Synonym_Groups );
						it = mirc.getSynonymIterator();
						while ( it.hasNext() ) {
							MIRSynonym syn = (MIRSynonym)it.next();
							printSynonym( syn, "" );
						}
					printXmlElementEnd( MD.e_EMX_Synonym_Groups );
				}

				if ( targetDatabase.supportTriggers ) {
					printXmlElementStart( MD.e_EMX_Trigger_Groups );
						it = mirc.getOperationIterator();
						while ( it.hasNext() ) {
							MIROperation r = (MIROperation)it.next();
							// Only operations of element type 68 are written as triggers.
							if ( r.getElementType() != MIRElementType.TRIGGER )
								continue;
							printOperation( r );
						}
					printXmlElementEnd( MD.e_EMX_Trigger_Groups );
				}
			}

			if ( mtmSegment != null ) {
				MIRPhysicalObject mtmEntitySegment = (MIRPhysicalObject)mtmSegment.ptr;
				printXmlElementStart( MD.e_EMX_Oracle_Physical_Storage_Groups );
					printXmlElementStart( MD.e_EMX_Oracle_Physical_Storage, false );
						printXmlAttribute( MD.a_id, buildXMLID( mtmSegment.getID() ) );
						printXmlAttribute( MD.a_name, "Regular Storage" );
						printXmlElementStart( MD.e_EMX_Oracle_Physical_StorageProps );
							printXmlElement( MD.e_EMX_Name, "Regular Storage" );
							printXmlElement( MD.e_EMX_Long_Id, buildXMLID( mtmSegment.getID() ) );

							printXmlElement( MD.e_EMX_Type, "1" );
							printXmlElement( MD.e_EMX_Oracle_Tablespace_Ref, buildXMLID( getXMLID( mtmEntitySegment ) ) );
						printXmlElementEnd( MD.e_EMX_Oracle_Physical_StorageProps );
					printXmlElementEnd( MD.e_EMX_Oracle_Physical_Storage );
				printXmlElementEnd( MD.e_EMX_Oracle_Physical_Storage_Groups );
				segment = null;
			}

			if ( targetDatabase.isOracle() ) {
				printXmlElementStart( MD.e_EMX_Oracle_Location_Groups );
				// Locations come from the source classifiers of this class's classifier map. Only
				// those passing both type checks are written.
				MIRClassifierMap classMap = MIRBridgeLib.getDestinationOfClassifierMap( mirc, false );
				if ( classMap != null ) {
                    l = classMap.getSourceClassifierIterator();
                    while ( l.hasNext() ) {
                        MIRClassifier location = (MIRClassifier)l.next();
                        MIRNamespace oracleDirectory = location.getNamespace();
                        if ( location == null || location.isInstanceOf( MIRElementType.FLAT_TEXT_FILE ) == false || oracleDirectory.isInstanceOf( MIRElementType.CONNECTION_PACKAGE ) == false ) {
                            continue;
                        }
                        printXmlElementStart( MD.e_EMX_Oracle_Location, false );
                            printXmlAttribute( MD.a_id, buildXMLID( getXMLID( location ) ) );
                            printXmlAttribute( MD.a_name, location.getName() );
                            printXmlElementStart( MD.e_EMX_Oracle_LocationProps );
                                printXmlElement( MD.e_EMX_Name, location.getName() );
                                printXmlElement( MD.e_EMX_Long_Id, buildXMLID( getXMLID( location ) ) );
                                printXmlElement( MD.e_EMX_Oracle_Directory_Ref, buildXMLID( getXMLID( oracleDirectory ) ) ) ;
                            printXmlElementEnd( MD.e_EMX_Oracle_LocationProps );
                        printXmlElementEnd( MD.e_EMX_Oracle_Location );
                    }
				}
				printXmlElementEnd( MD.e_EMX_Oracle_Location_Groups );
			}
		printXmlElementEnd( MD.e_EMX_Entity );
		
		// maTree only holds entries for the entity being printed. The early return above leaves it
		// untouched, and nothing is added to it on that path.
		maTree.clear();
	}

	private void printAnnotation( MIRShape shape ) throws IOException {
		
		if ( isExportableAnnotation( shape ) == false ) {
			return;
		}
		
		printXmlElementStart( MD.e_EMX_Annotation, false );
		printXmlAttribute( MD.a_id, buildXMLID( getXMLID( shape ) ) );
		printXmlAttribute( MD.a_name, shape.getName() );
		printXmlElementStart( MD.e_EMX_AnnotationProps );
		printXmlElement( MD.e_EMX_Name, shape.getName() );
		printXmlElement( MD.e_EMX_Long_Id, buildXMLID( getXMLID( shape ) ) );
		printXmlElement( MD.e_EMX_Type, "0" );
		
		MIRNote note = shape.getSubjectNote();
		// Text is omitted when there is no subject note or its value is empty.
		if ( note != null && note.getValue().isEmpty() == false ) {
			printXmlElement( MD.e_EMX_Text, note.getValue() );
		}
		
		printXmlElementEnd( MD.e_EMX_AnnotationProps );
		printXmlElementEnd( MD.e_EMX_Annotation );
	}

  private void checkForDuplicatedAttribute(MIRAttribute attribute)
  {
    // Counts every exportable foreign key of the attribute, self-referencing ones included. The
    // third pass uses this to tell a lone fishhook (count 1) from one among others.
    int fkey_count = 0;

    //count up the foriegn keys
    Iterator key_iterator = attribute.getKeyIterator();
    while (key_iterator.hasNext()) {
      MIRKey key = (MIRKey) key_iterator.next();
      if (key.getElementType() != MIRElementType.FOREIGN_KEY) {
        continue;
      }
      MIRAttribute other_attribute = MIRRelationalLib.getParentAttribute(attribute, (MIRForeignKey)key);
      if (other_attribute == null) {
        continue;
      }
      if (!isExportableClass((MIRClass) other_attribute.getClassifier())) {
        continue;
      }
      if (!isExportableAttribute(other_attribute, null)) {
        continue;
      }
      if (!isExportableKey(key)) {
        continue;
      }
      fkey_count++;
    }

    // Second pass: one entry per exportable foreign key to another attribute, linked to its
    // association or generalization role. All three passes apply the same exportability filters,
    // so they see the same set of keys.
    key_iterator = attribute.getKeyIterator();
    while (key_iterator.hasNext()) {
      MIRKey key = (MIRKey) key_iterator.next();
      if (key.getElementType() != MIRElementType.FOREIGN_KEY) {
        continue;
      }
      MIRForeignKey foreign_key = (MIRForeignKey)key;
      MIRAttribute other_attribute = MIRRelationalLib.getParentAttribute(attribute, foreign_key);
      if (other_attribute == null) {
        continue;
      }
      if (!isExportableClass((MIRClass) other_attribute.getClassifier())) {
        continue;
      }
      if (!isExportableAttribute(other_attribute, null)) {
        continue;
      }
      if (!isExportableKey(key)) {
        continue;
      }
      // Association keys that point back at the attribute itself are left for the fishhook pass
      // below. A self-referencing key reached through a generalization role is still written by
      // the else-branch here.
      if (foreign_key.getAssociationRole() != null && other_attribute == attribute) {
        continue;
      }
      //with either an association or generalization
      if (foreign_key.getAssociationRole() != null) {
        MIRAssociation association = foreign_key.getAssociationRole().getAssociation();
        ERwinObject er8obj = new ERwinObject(getUniqueID(), attribute, 3);
        er8obj.setParentID(getXMLID(other_attribute));
        er8obj.setFKID(getXMLID(foreign_key));
        er8obj.setRelationshipID(getXMLID(association));
        getObjectUserData(attribute).local_maTree.add(er8obj);
      } else if (foreign_key.getGeneralizationRole() != null) {
        int relationShipID = getXMLID(foreign_key.getGeneralizationRole());
        ERwinObject er8obj = new ERwinObject(getUniqueID(), attribute, 3);
        er8obj.setParentID(getXMLID(other_attribute));
        er8obj.setFKID(getXMLID(foreign_key));
        er8obj.setRelationshipID(relationShipID);
        getObjectUserData(attribute).local_maTree.add(er8obj);
      }
    }

    // Foreign keys whose parent attribute is the attribute itself are marked as fishhooks
    key_iterator = attribute.getKeyIterator();
    while (key_iterator.hasNext()) {
      MIRKey key = (MIRKey) key_iterator.next();
      if (key.getElementType() != MIRElementType.FOREIGN_KEY) {
        continue;
      }
      MIRForeignKey foreign_key = (MIRForeignKey)key;
      MIRAttribute other_attribute = MIRRelationalLib.getParentAttribute(attribute, foreign_key);
      if (other_attribute == null) {
        continue;
      }
      if (!isExportableClass((MIRClass) other_attribute.getClassifier())) {
        continue;
      }
      if (!isExportableAttribute(other_attribute, null)) {
        continue;
      }
      if (!isExportableKey(key)) {
        continue;
      }

      // A self-referencing association key is written here rather than in the second pass. When it
      // is the only exportable foreign key of the attribute, an entry with parent, key and
      // relationship IDs all 0 goes first, then the fishhook entry. With two or more exportable
      // keys only the fishhook entry is added.
      if (foreign_key.getAssociationRole() != null && fkey_count == 1 && other_attribute == attribute) {
        ERwinObject er8obj = new ERwinObject(getUniqueID(), attribute, 3);
        er8obj.setParentID(0);
        er8obj.setFKID(0);
        er8obj.setRelationshipID(0);
        getObjectUserData(attribute).local_maTree.add(er8obj);

        MIRAssociation association = foreign_key.getAssociationRole().getAssociation();
        er8obj = new ERwinObject(getUniqueID(), attribute, 3);
        er8obj.setParentID(getXMLID(other_attribute));
        er8obj.setFKID(getXMLID(foreign_key));
        er8obj.setRelationshipID(getXMLID(association));
        er8obj.fishhook = true;
        getObjectUserData(attribute).local_maTree.add(er8obj);
      } else if (foreign_key.getAssociationRole() != null && other_attribute == attribute) {
        MIRAssociation association = foreign_key.getAssociationRole().getAssociation();
        ERwinObject er8obj = new ERwinObject(getUniqueID(), attribute, 3);
        er8obj.setParentID(getXMLID(other_attribute));
        er8obj.setFKID(getXMLID(foreign_key));
        er8obj.setRelationshipID(getXMLID(association));
        getObjectUserData(attribute).local_maTree.add(er8obj);
        er8obj.fishhook = true;
      } 

      // Report foreign key loops
      if(loopDetector.hasFKLoop(foreign_key)) {
        String parentName = other_attribute == null ? "" : other_attribute.getClassifier().getName();
        MBE_ER8.ERW_E_LOOP_FOUND.log(new Object[]{parentName, attribute.getClassifier().getName()});
      }
    }
  }

  /**
   * Print diagram content.
   */
  private void printDiagram(MIRClassDiagram diagram) throws IOException
  {
    // Non-exportable diagrams produce no output at all, not even an empty element.
    if (!isExportableDiagram(diagram)) {
      return;
    }

    String diagramName = diagram.getName();
    String xmlID = buildXMLID(getXMLID(diagram));

    printXmlElementStart(MD.e_EMX_ER_Diagram, false);
    printXmlAttribute(MD.a_id, xmlID);
    printXmlAttribute(MD.a_name, diagramName);

    printXmlElementStart(MD.e_EMX_ER_DiagramProps);
    printXmlElement(MD.e_EMX_Name, diagramName);
    printXmlElement(MD.e_EMX_Long_Id, xmlID);

    /* Export all diagram specific formatting properties */
    byte level;
    // Logical-level properties, queried with level 1, are skipped only when designLevel is 3. The
    // physical block below is skipped only when it is 2. Any other value writes both blocks.
    if (designLevel != 3) {
      level = 1;

      // class properties
      int cdp = MIRGraphicsLib.getCommonDisplayPropertyClassifiers(diagram, MIRElementType.CLASS,
                                                                   level);
      if (cdp != 0) {
        if ((cdp & 0x100000) != 0) {
          printXmlElement(MD.e_EMX_Display_Datatype_Logical, "true");
        }
        if ((cdp & 0x200000) != 0) {
          printXmlElement(MD.e_EMX_Display_Domain_Logical, "true");
        }
        if ((cdp & 0x400000) != 0) {
          printXmlElement(MD.e_EMX_Display_Attribute_Null_Option, "true");
        }
        if ((cdp & 0x800000) != 0) {
          printXmlElement(MD.e_EMX_Display_FK_Designator_Logical, "true");
        }
        if ((cdp & 0x1000000) != 0) {
          printXmlElement(MD.e_EMX_Display_PK_Designator_Logical, "true");
        }
        if ((cdp & 0x2000000) != 0) {
          printXmlElement(MD.e_EMX_Display_AK_Logical, "true");
        }
      }
      // Tested even when cdp is 0, so migrated attributes are shown unless bit 0x1000 is set.
      if ((cdp & 0x1000) == 0) {
        printXmlElement(MD.e_EMX_Show_Migrated_Attributes, "true");
      }

      // relationship properties
      int rdp = MIRGraphicsLib.getCommonDisplayPropertyRelationships(diagram, MIRElementType.ASSOCIATION,
                                                                     level, false);

      // When type 17 relationships share no common display properties, the generalization-role
      // relationships (type 155) are queried instead.
      if (rdp == 0) {
        rdp = MIRGraphicsLib.getCommonDisplayPropertyRelationships(diagram, MIRElementType.GENERALIZATION_ROLE, level,
                                                                   false);
      }
      if (rdp != 0) {
        if ((rdp & 2) != 0) {
          printXmlElement(MD.e_EMX_Display_Relationship_Name_Logical, "true");
        }
        if ((rdp & 0x40) != 0) {
          printXmlElement(MD.e_EMX_Display_Cardinality_Logical, "true");
        }
        if ((rdp & 0x10) != 0) {
          printXmlElement(MD.e_EMX_Display_Child_To_Parent_Verb_Phrase, "true");
        }
        if ((rdp & 8) != 0) {
          printXmlElement(MD.e_EMX_Display_Parent_To_Child_Verb_Phrase, "true");
        }
      }
      // Split names are written whenever bit 4 is clear, including when rdp is 0.
      if ((rdp & 4) == 0) {
        printXmlElement(MD.e_EMX_Display_Split_Relationship_Names, "true");
      }

    }

    if (designLevel != 2) {
      level = 2;
      // class properties
      int cdp = MIRGraphicsLib.getCommonDisplayPropertyClassifiers(diagram, MIRElementType.CLASS,
                                                                   level);
      if (cdp != 0) {
        if ((cdp & 0x100000) != 0) {
          printXmlElement(MD.e_EMX_Display_Datatype_Physical, "true");
        }
        if ((cdp & 0x200000) != 0) {
          printXmlElement(MD.e_EMX_Display_Domain_Physical, "true");
        }
        if ((cdp & 0x400000) != 0) {
          printXmlElement(MD.e_EMX_Display_Table_Column_Nulls, "true");
        }
        if ((cdp & 0x800000) != 0) {
          printXmlElement(MD.e_EMX_Display_FK_Designator_Physical, "true");
        }
        if ((cdp & 0x1000000) != 0) {
          printXmlElement(MD.e_EMX_Display_PK_Designator_Physical, "true");
        }
        if ((cdp & 0x2000000) != 0) {
          printXmlElement(MD.e_EMX_Display_AK_Physical, "true");
        }
        // Unlike the logical block, this check sits inside cdp != 0, so nothing is written when
        // the classifiers share no properties.
        if ((cdp & 0x2000) == 0) {
          printXmlElement(MD.e_EMX_Display_Ungenerated_Indexes, "true");
        }
      }

      // view properties
      int vdp = MIRGraphicsLib.getCommonDisplayPropertyClassifiers(diagram, MIRElementType.SQL_VIEW_ENTITY, level);
      if (vdp != 0) {
        if ((vdp & 0x100000) != 0) {
          printXmlElement(MD.e_EMX_Display_View_Column_Data_Type, "true");
        }
        if ((vdp & 0x400000) != 0) {
          printXmlElement(MD.e_EMX_Display_View_Column_Null_Option, "true");
        }
      }

      // Written whenever bit 0x400 is set, with no cdp-style zero guard.
      int mdp = MIRGraphicsLib.getCommonDisplayPropertyClassifiers(diagram, MIRElementType.CLASSIFIER, level);
      if ((mdp & 0x400) != 0) {
        printXmlElement(MD.e_EMX_Display_Owner, "true");
      }

      // relationship properties
      int rdp = MIRGraphicsLib.getCommonDisplayPropertyRelationships(diagram, MIRElementType.RELATIONSHIP,
                                                                     level, false);
      if (rdp != 0) {
        if ((rdp & 2) != 0) {
          printXmlElement(MD.e_EMX_Display_Relationship_Name_Physical, "true");
        }
        if ((rdp & 0x40) != 0) {
          printXmlElement(MD.e_EMX_Display_Cardinality_Physical, "true");
        }
      }
    }
    int cdp = MIRGraphicsLib.getCommonDisplayPropertyClassifiers(diagram, MIRElementType.CLASS,
                                                                 (byte) 0);
    if ((cdp & 0x800) != 0) {
      printXmlElement(MD.e_EMX_Show_Attributes_As_Grid, "true");
    }

    // Captured from the level-0 classifier properties here but written later, among the display
    // defaults.
    boolean shadow = false;
    if ((cdp & 0x4000) != 0) {
      shadow = true;
    }

    {
      int rdp = MIRGraphicsLib.getCommonDisplayPropertyRelationships(diagram, MIRElementType.RELATIONSHIP,
                                                                     (byte) 0, false);
      if ((rdp & 0x400) != 0) {
        printXmlElement(MD.e_EMX_Line_Orientation, "1");
      } else {
        printXmlElement(MD.e_EMX_Line_Orientation, "0");
      }
    }

    printDescription(diagram);

    // Exportable shapes ordered by their z value
    SortedSet<MIRShape> zOrderShapes = new TreeSet<MIRShape>(new Comparator<MIRShape>() {

      public int compare(MIRShape a, MIRShape b)
      {
        int dz = a.getZ() - b.getZ();
        if (dz != 0)
          return dz;
        return a.compareTo(b);
      }
    });

    for (Iterator present_iter = diagram.getPresentationElementIterator(); present_iter.hasNext();) {
      MIRPresentationElement presentationElement = (MIRPresentationElement) present_iter.next();
      if (presentationElement.getElementType() != MIRElementType.SHAPE) {
        continue;
      }
      if (!isExportableShape((MIRShape)presentationElement)) {
        continue;
      }
      zOrderShapes.add((MIRShape)presentationElement);
    }
    int count = zOrderShapes.size();

    // The array start here and the end below are guarded by the same count test, so no empty array
    // element is written.
    if(count > 0){
      printXmlElementStart(MD.e_EMX_Z_Order_List_Array);
      int z = 0;
      for (MIRShape shape : zOrderShapes) {
        // Renumbers the model shapes' Z values to 0..n-1 in sorted order. This changes the shapes
        // themselves, and the indexes written below are contiguous. For example, Z values 4, 9, 12
        // become 0, 1, 2.
        shape.setZ(z++);
      }
    }

    for (MIRShape shape : zOrderShapes) {
      String xmlid = buildXMLID(getXMLID(shape));

      printXmlElementStart(MD.e_EMX_Z_Order_List, false);
      printXmlAttribute(MD.a_index, Long.toString(shape.getZ()));
      printXmlElementValue(xmlid);
      printXmlElementEnd(MD.e_EMX_Z_Order_List);
    }

    if(count > 0){
      printXmlElementEnd(MD.e_EMX_Z_Order_List_Array);
    }

    /**
     * Diagram display defaults
     */

    String maxDefLength;
    // A length of 0 is treated as unset and replaced by 40.
    if (diagram.getMaxDefinitionLength() != 0)
      maxDefLength = Integer.toString(diagram.getMaxDefinitionLength());
    else
      maxDefLength = "40";

    printXmlElement(MD.e_EMX_Max_Definition_Display_Length, maxDefLength);

    printXmlElement(MD.e_EMX_Alignment_Grid_Spacing, "20");
    printXmlElement(MD.e_EMX_Max_View_Expression_Display_Length, "30");
    printXmlElement(MD.e_EMX_Show_Migrated_Attributes, "true");

    /* Forced as false by the bridge */
    printXmlElement(MD.e_EMX_Display_DW_Icons, "false", MD.a_Derived, "Y");

    /* Found on the diagram properties */
    if (shadow) {
      printXmlElement(MD.e_EMX_Display_Shadow, "true");
    }

    /* Default hardcoded values */

    printXmlElement(MD.e_EMX_Shadow_Width, "5");
    printXmlElement(MD.e_EMX_Shadow_Height, "5");
    printXmlElement(MD.e_EMX_Selection_Grips_Color, "16750848");

    printXmlElement(MD.e_EMX_Display_FK_Designator_Logical, "true");
    printXmlElement(MD.e_EMX_Display_FK_Designator_Physical, "true");
    printXmlElement(MD.e_EMX_Display_Level_Logical, "1");
    printXmlElement(MD.e_EMX_Display_Level_Physical, "1");
    printXmlElement(MD.e_EMX_Display_Relationships, "true");
    printXmlElement(MD.e_EMX_Display_Subtype_Discriminator_Logical, "true");

    printXmlElement(MD.e_EMX_Show_Background, "true");
    printXmlElement(MD.e_EMX_Show_Callout, "true");

    // Mode "1" is written when designLevel is 3 or the diagram's own level is 2. Every other case
    // writes "0", so the last two branches produce the same result.
    if ((designLevel == 3) || diagram.getDesignLevel() == MIRDesignLevelType.PHYSICAL_ONLY)
      printXmlElement(MD.e_EMX_Logical_Physical_View_Mode, "1");
    else if ((designLevel == 2) || diagram.getDesignLevel() == MIRDesignLevelType.LOGICAL_ONLY)
      printXmlElement(MD.e_EMX_Logical_Physical_View_Mode, "0");
    else
      printXmlElement(MD.e_EMX_Logical_Physical_View_Mode, "0");

    // Logical formatted name, skipped only when designLevel is 3. It is derived and read-only, and
    // its value is always the diagram name.
    if (designLevel != 3) {
      printXmlElementStart(MD.e_EMX_User_Formatted_Name, false);
      printXmlAttribute(MD.a_ReadOnly, "Y");
      printXmlAttribute(MD.a_Derived, "Y");
      printXmlElementValue(diagramName);
      printXmlElementEnd(MD.e_EMX_User_Formatted_Name);
      printXmlElement(MD.e_EMX_Show_Attributes_As_Grid, "true"); /* hardcoded */
    }


    // Physical formatted name and view options, skipped only when designLevel is 2.
    if (designLevel != 2) {
      // include a property with the diagram name as value
      printXmlElementStart(MD.e_EMX_User_Formatted_Physical_Name, false);
      printXmlAttribute(MD.a_ReadOnly, "Y");
      printXmlAttribute(MD.a_Derived, "Y");
      printXmlElementValue(diagramName);
      printXmlElementEnd(MD.e_EMX_User_Formatted_Physical_Name);

      printXmlElement(MD.e_EMX_Display_Views, "true"); /* hard-coded properties */
      printXmlElement(MD.e_EMX_Display_View_Relationships, "true");
      printXmlElement(MD.e_EMX_Display_Ungenerated_Relationships, "true");
      printXmlElement(MD.e_EMX_Display_Ungenerated_Tables, "true");
      printXmlElement(MD.e_EMX_Display_Ungenerated_Views, "true");
      printXmlElement(MD.e_EMX_Display_Datatype_Using_Domain_Physical, "false", MD.a_Derived, "Y");
    }

    printXmlElement(MD.e_EMX_Align_Grid_Color, "13421670");
    int dfc = diagram.getBackgroundColor();
    // A background color of 0 is treated as unset. A diagram whose color really is 0 gets the two
    // default gradient colors instead.
    if (dfc != 0) {
      //ER_Diagram_fill_color
      printXmlElement(MD.e_EMX_ER_Diagram_Fill_Color1, Integer.toString(dfc));
      printXmlElement(MD.e_EMX_ER_Diagram_Fill_Color2, Integer.toString(dfc));
    } else {
      printXmlElement(MD.e_EMX_ER_Diagram_Fill_Color1, "15459802", MD.a_Derived, "Y");
      printXmlElement(MD.e_EMX_ER_Diagram_Fill_Color2, "16512750", MD.a_Derived, "Y");
    }

    /* hardcoded */
    printXmlElement(MD.e_EMX_ER_Diagram_Fill_Gradient_Slope, "90", MD.a_Derived, "Y");
    printXmlElement(MD.e_EMX_ER_Diagram_Fill_Gradient_Style, "0", MD.a_Derived, "Y");

    printXmlElementStart(MD.e_EMX_ER_Diagram_Fill_Moniker, false);
    printXmlAttribute(MD.a_Derived, "Y");
    printXmlElementValue(
        "Pattern Divot Red:218 Green: 229 Blue: 235 Red:238 Green: 246 Blue: 251 Linear GradientSlope90 Transparency0");
    printXmlElementEnd(MD.e_EMX_ER_Diagram_Fill_Moniker);

    printXmlElement(MD.e_EMX_ER_Diagram_Fill_Pattern_Style, "42", MD.a_Derived, "Y");
    printXmlElement(MD.e_EMX_ER_Diagram_Fill_Style, "1", MD.a_Derived, "Y");
    printXmlElement(MD.e_EMX_ER_Diagram_Fill_Transparency, "0", MD.a_Derived, "Y");

    printXmlElementEnd(MD.e_EMX_ER_DiagramProps);

    /**
     * Print the model object shapes (generalization roles twice), then the graphical annotations.
     */
    printXmlElementStart(MD.e_EMX_ER_Model_Shape_Groups);

    SortedSet<MIRPresentationElement> graphicalElements = new TreeSet<MIRPresentationElement>(new MIRObjectComparator());
    graphicalElements.addAll(diagram.getPresentationElements());

    // Iterates in name-then-ID order so repeated exports produce the same element order. A
    // generalization role shape is printed a second time with the flag set to true.
    for (MIRPresentationElement presentationElement : graphicalElements) {

      if (!isExportablePresentationElement(presentationElement)) {
        continue;
      }

      printDiagramModelObject(presentationElement, diagram, false);

      MIRModelObject modelObject = presentationElement.getSubjectModelObject();
      if (modelObject.getElementType() != MIRElementType.GENERALIZATION_ROLE) {
        continue;
      }
      if (!isExportableGeneralizationRole((MIRGeneralizationRole) modelObject)) {
        continue;
      }

      printDiagramModelObject(presentationElement, diagram, true);
    }

    // Annotations are printed for every shape of the diagram. Unlike the z-order list and the
    // model shapes, this loop does not apply an exportability check.
    for (MIRPresentationElement presentationElement : graphicalElements) {

      if (presentationElement.getElementType() != MIRElementType.SHAPE) {
        continue;
      }
      printGraphicalAnnotation((MIRShape)presentationElement);
    }

    printXmlElementEnd(MD.e_EMX_ER_Model_Shape_Groups);


    /**
     * Print the graphical shapes of the diagram
     */
    printXmlElementStart(MD.e_EMX_Shape_Groups);

    printGraphicalShapes(diagram);

    printXmlElementEnd(MD.e_EMX_Shape_Groups);

    printXmlElementEnd(MD.e_EMX_ER_Diagram);

  }

  /**
   * Returns the first supertype role, or null when the generalization has none.
   */
  private MIRGeneralizationRole getSupertypeRole(MIRGeneralization generalization)
  {
    Iterator iterator = generalization.getSupertypeGeneralizationRoleIterator();
    return iterator.hasNext() ? (MIRGeneralizationRole) iterator.next() : null;
  }
    
    
    /**
     * Writes one ER_Model_Shape for a diagram element. The element must have a non-null subject
     * model object. Shape references and coordinates are written only for the exportable types
     * handled below.
     */
    private void printDiagramModelObject(MIRPresentationElement element,
            MIRClassDiagram diagram, boolean shortcut)
            throws IOException
   {
        // we are on a presentation shape -> get the semantic object
        //
        MIRModelObject modelobject = element.getSubjectModelObject();
        
        String XmlID = "";
        
        // A shortcut gets a fresh unique ID, so it never shares an id with the element's own shape
        // record.
        if (shortcut)
            XmlID = buildXMLID(getUniqueID());
        else
            XmlID = buildXMLID(getXMLID(element));

        String              modelName       = "";
        
        // get object's name (physical name on physical design level)
        //
        if (modelobject.getDesignLevel() == MIRDesignLevelType.PHYSICAL_ONLY)
            modelName = MIRBridgeLib.getPhysicalName(modelobject);
        else
            modelName = modelobject.getName();
        
        // object name is empty !!!
        if (modelName.isEmpty())
        {
            // Type 15 objects get a "Relationship_" name and all others a "Model_Shape_" name.
            // Example: two unnamed objects in a row become "Model_Shape_1" then "Relationship_2".
            if(modelobject.isInstanceOf(MIRElementType.RELATIONSHIP))
            	modelName = "Relationship_" + Integer.toString(modelShapeCounter++);
            else
            	modelName = "Model_Shape_" + Integer.toString(modelShapeCounter++);
        }

        // create ERModelShape tag
        //
        printXmlElementStart(MD.e_EMX_ER_Model_Shape, false);

        // write id and name attributes
        //
        printXmlAttribute(MD.a_id, XmlID);
        // The same name is written both as the attribute and as the Name element below.
        printXmlAttribute(MD.a_name, modelName);
        
        // create ERModelShapeProps tag
        //
        printXmlElementStart(MD.e_EMX_ER_Model_ShapeProps);
        
        // write the name
        //
        printXmlElement(MD.e_EMX_Name       ,
                        modelName);

        // write the shapeName
        //
        printXmlElement(MD.e_EMX_Long_Id     ,
                XmlID);

         // write model objectRef
        //
         printXmlElement(MD.e_EMX_Model_Object_Ref,
                         buildXMLID(getXMLID(modelobject)));
        
         // write physical projection (only for classes and SQL view entities)
         //
        if (((modelobject.getElementType() == MIRElementType.CLASS)
                && isExportableClass((MIRClass) modelobject))
                || ((modelobject.getElementType() == MIRElementType.SQL_VIEW_ENTITY)
                        && isExportableSQLViewEntity((MIRSQLViewEntity)modelobject)))
            printProjection(element);
               
        // print the persistent SQL association... 
        else if ((modelobject.getElementType() == MIRElementType.SQL_VIEW_ASSOCIATION)
                && isExportableSQLViewAssociation((MIRSQLViewAssociation) modelobject))
        {
            MIRSQLViewAssociation sqlViewAssociation =
                (MIRSQLViewAssociation) modelobject;
            MIRProjection sourceSQLViewEntityShape = null, 
                          destinationSQLViewEntityShape = null;
            
            // Retrieve the entity projections
            sourceSQLViewEntityShape = (MIRProjection)
                MIRBridgeLib.getPresentationElement(sqlViewAssociation.
                                getSourceClassifier(), diagram);
            destinationSQLViewEntityShape = (MIRProjection)
                MIRBridgeLib.getPresentationElement(sqlViewAssociation.
                                getDestinationSQLViewEntity(), diagram);
            
            // If either entity has no shape on this diagram, only the id, name and object
            // reference are written for the association.
            if ((sourceSQLViewEntityShape != null)
                    && (destinationSQLViewEntityShape != null))
            {
                MIRRelationshipProjection sqlViewAssociationShape =
                    (MIRRelationshipProjection)element;
                // Decode the association line
                ArrayList<Point2D> sourceClassPoly =
                        Point2D.decodeLinePoints(sqlViewAssociationShape
                            .getLinePoints());
                // The decoded line is passed with the source entity shape first and the
                // destination second. The child reference is the destination and the parent
                // reference is the source.
                printCoordinates(sourceClassPoly, sourceSQLViewEntityShape,
                    destinationSQLViewEntityShape);
                // Write REL shape info
                printXmlElement(MD.e_EMX_Child_Shape_Ref, buildXMLID(getXMLID(
                        destinationSQLViewEntityShape)));
                printXmlElement(MD.e_EMX_Parent_Shape_Ref, buildXMLID(getXMLID(
                        sourceSQLViewEntityShape)));
                // print physical projection
                printProjection(element);
            }
        }
        
        // print the  association... 
        else if ((modelobject.getElementType() == MIRElementType.ASSOCIATION) 
                && isExportableAssociation((MIRAssociation) modelobject))
        {
            MIRAssociationRole   sourceRole = null;
            MIRAssociationRole   reverseRole = null;
            MIRRelationshipProjection   srcRelationShip = null;
            MIRRelationshipProjection   rvsRelationShip = null;
            MIRProjection   sourceClassProjection = null;
            MIRProjection   destinationclassProjection = null;
            
            // Retrieve roles and shapes
            
            sourceRole = MIRBridgeLib.findSourceRole((MIRAssociation) modelobject);
            reverseRole = MIRBridgeLib.findReverseRole(sourceRole);                
            
            // Retrieve the relationship shapes and class shapes
            srcRelationShip = (MIRRelationshipProjection) 
                            MIRBridgeLib.getPresentationElement(sourceRole, diagram);
            sourceClassProjection = (MIRProjection) 
                            MIRBridgeLib.getPresentationElement(sourceRole.getAssociatedClass(), diagram);

            rvsRelationShip = (MIRRelationshipProjection) 
                            MIRBridgeLib.getPresentationElement(reverseRole, diagram);
            destinationclassProjection = (MIRProjection) 
                            MIRBridgeLib.getPresentationElement(reverseRole.getAssociatedClass(), diagram);
            

            if ((sourceClassProjection != null) && (destinationclassProjection != null))
            {
                ArrayList<Point2D> linePoints = null;
                
                // Check line points array
                if ((srcRelationShip != null) && (rvsRelationShip != null) && (!srcRelationShip.getLinePoints().isEmpty()) && (!rvsRelationShip.getLinePoints().isEmpty()))
                {
                    // Merge the two polylines, the source one in reverse order
                    linePoints = new ArrayList<Point2D>();
                    
                    ArrayList srcPoints = Point2D.decodeLinePoints(srcRelationShip.getLinePoints());
                    ArrayList rvsPoints = Point2D.decodeLinePoints(rvsRelationShip.getLinePoints());
                    
                    if ((srcPoints.size() > 0) && (rvsPoints.size() > 0))
                    {
                        // Walking the source polyline backwards makes the merged line run from the
                        // far end of the source half towards the shared point.
                        for (int j = srcPoints.size()-1 ; j >= 0 ; j--)
                        {
                            linePoints.add((Point2D) srcPoints.get(j));
                        }
                        
                        // Appending the reverse polyline after the reversed source one joins both
                        // halves at the source role's first point. Example: source [A,B,C] and
                        // reverse [A,D] give [C,B,A,D]. The reverse list's leading A is dropped
                        // because it equals the last point already added.
                        for (int j = 0 ; j < rvsPoints.size() ; j++)
                        {
                            // Skip the first reverse point when it repeats the source start point
                            if ((j != 0) ||
                                    (((Point2D) srcPoints.get(0)).getX() != ((Point2D) rvsPoints.get(j)).getX()) ||
                                      (((Point2D) srcPoints.get(0)).getY() != ((Point2D) rvsPoints.get(j)).getY()))               
                                linePoints.add((Point2D) rvsPoints.get(j));
                        }

                        // Print the line
                        printCoordinates(linePoints, 
                                         sourceClassProjection, destinationclassProjection);
                    }
                }
                
                // Write REL shape info
                printXmlElement(MD.e_EMX_Child_Shape_Ref, buildXMLID(getXMLID(destinationclassProjection)));
                printXmlElement(MD.e_EMX_Parent_Shape_Ref, buildXMLID(getXMLID(sourceClassProjection)));

                // print physical projection
                printProjection(element);
            }
        }
        
        // print the generalization... 
        else if ((modelobject.getElementType() == MIRElementType.GENERALIZATION) 
                && isExportableGeneralization((MIRGeneralization) modelobject))
        {
            // Find the supertype projection
            MIRGeneralizationRole   supertypeRole = 
                getSupertypeRole((MIRGeneralization) modelobject);
            if (supertypeRole != null)
            {
                MIRProjection   supertypeClassProjection = (MIRProjection)
                    MIRBridgeLib.getPresentationElement(supertypeRole
                            .getAssociatedClass(), diagram);

                if (supertypeClassProjection != null)
                {
                    // Coordinates need the supertype role's line shape. The parent reference and
                    // projection below are written even when that shape is absent.
                    MIRRelationshipProjection   genRelationShip = (MIRRelationshipProjection)                    
                        MIRBridgeLib.getPresentationElement(supertypeRole, diagram);
                    
                    if (genRelationShip != null)
                    {
                        ArrayList sourceClassPoly =
                            Point2D.decodeLinePoints(genRelationShip.getLinePoints());
 
                        // Here the element is cast to MIRProjection and used as the line's end
                        // shape.
                        printCoordinates(sourceClassPoly, supertypeClassProjection, 
                                (MIRProjection) element);
    
                    }
                // Write REL shape info
                printXmlElement(MD.e_EMX_Parent_Shape_Ref, buildXMLID(getXMLID(supertypeClassProjection)));
 
                // print physical projection
                printProjection(element);
                }
            }
        }
        
        // print the subtype generalization role... 
        else if ((modelobject.getElementType() == MIRElementType.GENERALIZATION_ROLE) 
                && isExportableGeneralizationRole((MIRGeneralizationRole) modelobject))
        {
            // Get the role 
            MIRGeneralizationRole genRole = (MIRGeneralizationRole) modelobject;
            MIRProjection sourceSubtypeProjection = (MIRProjection)
            MIRBridgeLib.getPresentationElement(genRole.getAssociatedClass(),
                        diagram);
            
            if ((genRole.getSubtypeOfGeneralization() != null)
                    && (sourceSubtypeProjection != null))
            {
                // Get the generalization
                MIRGeneralization gen = genRole.getSubtypeOfGeneralization();
                //  Get the generalization supertype role
                MIRGeneralizationRole supertypeRole =
                    getSupertypeRole(gen);

                if (supertypeRole != null)
                {
                    MIRRelationshipProjection   genRelationShip = null;
                    
                    // Retrieve the generalization projection
                    MIRPresentationElement genProjection = MIRBridgeLib.
                        getPresentationElement(gen, diagram);
                    
                    MIRProjection supertypeProjection = (MIRProjection)
                        MIRBridgeLib.getPresentationElement(supertypeRole.
                                getAssociatedClass(), diagram);
                    if ((genProjection != null)
                            && (supertypeProjection != null))
                    {
                        // If on the projection...
                        if (!shortcut)
                        {
                            genRelationShip =(MIRRelationshipProjection)element;
                            ArrayList<Point2D> sourcePoly =
                                Point2D.decodeLinePoints(
                                        genRelationShip.getLinePoints());
                            // The relationship is started from the supertype projection
                            printCoordinates(sourcePoly, supertypeProjection,
                                sourceSubtypeProjection);

                            // Write REL shape info
                            printXmlElement(MD.e_EMX_Child_Shape_Ref,
                                buildXMLID(getXMLID(
                                        sourceSubtypeProjection)));
                            printXmlElement(MD.e_EMX_Parent_Shape_Ref,
                                buildXMLID(getXMLID(genProjection)));
                            // print physical projection
                            printProjection(element);
                        }
                        // If object browser shortcut...
                        else if (shortcut)
                        {
                            // A shortcut writes no coordinates, and its parent reference is the
                            // supertype class shape itself.
                            printXmlElement(MD.e_EMX_Child_Shape_Ref,
                                    buildXMLID(getXMLID(
                                            sourceSubtypeProjection)));
                            printXmlElement(MD.e_EMX_Parent_Shape_Ref,
                                    buildXMLID(getXMLID(supertypeProjection)));
                            // print physical projection
                            printProjection(element);
                        }
                    }
                }
            }
        }
        // These two ends run on every path, so the XML stays balanced even when no branch above
        // wrote anything.
        printXmlElementEnd(MD.e_EMX_ER_Model_ShapeProps);
        printXmlElementEnd(MD.e_EMX_ER_Model_Shape);
    }
    
    //-----------------------------------------------------------------------
    //
    //
    // Function    : printSubjectArea
    // Description : Write a subject area
    //
    //
    //-----------------------------------------------------------------------

    private void printSubjectArea(MIRDesignPackage aSubjectArea) 
        throws IOException
    {
        String                   areaName = "";
        String                   areaID = "";
        // Integer is immutable, so the print methods hand the next index back through
        // nextOrdinality, which the loops copy into this variable after each call.
        Integer                  counter = new Integer(0);

        // Only write user defined packages
        if (!aSubjectArea.getUserDefined())
            return;

        // Get the name
        if (!aSubjectArea.getName().isEmpty())
            areaName = aSubjectArea.getName();
        else if (!aSubjectArea.getPhysicalName().isEmpty())
            areaName = aSubjectArea.getPhysicalName();
        // Convert to a XML standard
        areaID = buildXMLID(getXMLID(aSubjectArea));

        // Print its identifiers
        printXmlElementStart(MD.e_EMX_Subject_Area, false);
        printXmlAttribute(MD.a_id               , areaID);
        printXmlAttribute(MD.a_name             , areaName);
        // Start properties
        printXmlElementStart(MD.e_EMX_Subject_AreaProps);
        // Print the area description
        printDescription(aSubjectArea);
        // Print its name and long ID
        printXmlElement(MD.e_EMX_Name, areaName);
        printXmlElement(MD.e_EMX_Long_Id, areaID);

        // Split the subject area objects into the user attached entities/views
        // and the automatically attached relationships
        
        HashSet<MIRNamespaceElement> objects = new HashSet<MIRNamespaceElement>();

        ArrayList<MIRModelObject> autoAttachedObjects = 
                new ArrayList<MIRModelObject>();
        ArrayList<MIRModelObject> userAttachedObjects = 
                new ArrayList<MIRModelObject>();
        // Get subject area objects
        MIRRelationalLib.getSubjectAreaObjects(aSubjectArea, objects);
        // Entities and views (13, 25) go to the user attached array. Types 17, 27, 16 and 155 go
        // to the auto attached array, and every other type is dropped.
        for (MIRNamespaceElement object : objects) 
        {
            // Select exportable model objects 
            if (!isExportableModelObject((MIRModelObject) object))
            {
                continue;
            }

            // User added entities, tables, views
            if ((object.getElementType() == MIRElementType.CLASS)
                    || (object.getElementType() == MIRElementType.SQL_VIEW_ENTITY))
                userAttachedObjects.add((MIRModelObject) object);

            // SQL associations, relationships or generalizations
            else if ((object.getElementType() == MIRElementType.ASSOCIATION)
                    || (object.getElementType() == MIRElementType.SQL_VIEW_ASSOCIATION)
                    || (object.getElementType() == MIRElementType.GENERALIZATION)
                    || (object.getElementType() == MIRElementType.GENERALIZATION_ROLE))
                autoAttachedObjects.add((MIRModelObject) object);

            // Just ignore the other
            else
                continue;
        }
        
        // Print auto attached (relationship) objects array
        printXmlElementStart(MD.e_EMX_Auto_Attached_Objects_Array);
        for (int i = 0 ; i < autoAttachedObjects.size() ; i++)
        {
            printPackageRelationshipReference(autoAttachedObjects.get(i),
                counter);
            counter = nextOrdinality;
        }
        printXmlElementEnd(MD.e_EMX_Auto_Attached_Objects_Array);

        // Print user attached (data) objects array
        counter = 0;
        printXmlElementStart(MD.e_EMX_User_Attached_Objects_Array);
        for (int i = 0 ; i < userAttachedObjects.size() ; i++)
        {
            printPackageEntityReference(userAttachedObjects.get(i),
                counter);
            counter = nextOrdinality;
        }
        printXmlElementEnd(MD.e_EMX_User_Attached_Objects_Array);
        userAttachedObjects.clear();
        autoAttachedObjects.clear();
        
        // Print property values
        printPropertyValues(aSubjectArea, true);
        // End properties
        printXmlElementEnd(MD.e_EMX_Subject_AreaProps);
        // Start ER diagrams groups
        printXmlElementStart(MD.e_EMX_ER_Diagram_Groups);

        // Export the diagrams folder
        for (Iterator<MIRDiagram> i = aSubjectArea.getDiagramIterator();
                i.hasNext();)
        {
            MIRDiagram d = i.next();
            // Physical diagram
            if (d.getElementType() == MIRElementType.CLASS_DIAGRAM)
                printDiagram((MIRClassDiagram) d);
        }
        // End ER diagrams groups
        printXmlElementEnd(MD.e_EMX_ER_Diagram_Groups);
        // End the subject area
        printXmlElementEnd(MD.e_EMX_Subject_Area);
    }

    // -----------------------------------------------------------------------
    //
    //
    // Function : printGraphicalShapes
    // Description : Write the exportable graphical shapes of a diagram
    //
    //
    // -----------------------------------------------------------------------

    private void printGraphicalShapes(MIRClassDiagram aDiagram) 
        throws IOException
    {
        for (Iterator<MIRPresentationElement> i = aDiagram.
                getPresentationElementIterator(); i.hasNext();)
        {
            MIRPresentationElement p = i.next();

            // Select MIRShape elements
            if (p.getElementType() == MIRElementType.SHAPE)
                if (isExportableShape((MIRShape)p))
                    printGraphicalShape((MIRShape)p);
        }
    }

    // -----------------------------------------------------------------------
    //
    //
    // Function : getShapePolygonType
    // Description : Returns the right polygon type of a shape line using the 
    // the number of vertices
    //
    //
    // -----------------------------------------------------------------------
    private int getShapePolygonType(MIRShape shape)
    {
        int             type = -1;
        
        // The point count is two more than the vertex count named in each case: 8 gives 6, 6 gives
        // 4, 5 gives 3. Any other count leaves -1, which callers treat as an unknown polygon.
        switch (MIRGraphicsLib.getLinePointCount(shape))
        {
            case 8 :
                // Hexagon
                type = 6;
                break;
            case 6 :
                // Rhombus
                type = 4;
                break;
            case 5 :
                // Triangle
                type = 3;
                break;
            default:
                {
                    // ignore
                    break;
                }   
        }
        
        return type;
    }

    // -----------------------------------------------------------------------
    //
    //
    // Function : printGraphicalShape
    // Description : Write a graphical shape
    //
    //
    // -----------------------------------------------------------------------

    private void printGraphicalShape(MIRShape shape) 
        throws IOException
    {
        String       xmlObjectID = "";
        String       name = "";
        ArrayList<Point2D> lines = null; 
        
        // Select the shape type
        if (shape.getShapeType() == MIRShapeType.POLYGON)
        {
            // Ignore custom shapes of unknown polygon type
            if (getShapePolygonType(shape) == -1)
                return;
        }

        xmlObjectID = buildXMLID(getXMLID(shape));

        // Start Shape
        printXmlElementStart(MD.e_EMX_Shape, false);
        // Print Shape ID (Mandatory)
        printXmlAttribute(MD.a_id, xmlObjectID);
        
        // Print Shape name (Mandatory)
        name = shape.getName();
        // The generated name is used only for the name attribute. The Name element below still
        // receives the shape's own, possibly empty, name.
        if (name.isEmpty())
            name = "Shape_" + Integer.toString(modelShapeCounter++);
        printXmlAttribute(MD.a_name, name);

        // Start ShapeProps
        printXmlElementStart(MD.e_EMX_ShapeProps);
        // Print Shape name
        printXmlElement(MD.e_EMX_Name, shape.getName());
        // Long ID
        printXmlElement(MD.e_EMX_Long_Id, xmlObjectID);

        // Print the shape type
        switch (shape.getShapeType())
        {
            case MIRShapeType.RECTANGLE :
                printXmlElement(MD.e_EMX_Type, Integer.toString(0));
                break;
            case MIRShapeType.ROUNDED_RECTANGLE :
                printXmlElement(MD.e_EMX_Type, Integer.toString(1));
                break;
            case MIRShapeType.CIRCLE :
            case MIRShapeType.ELLIPSE :
                printXmlElement(MD.e_EMX_Type, 
                        Integer.toString(2));
                break;
            case MIRShapeType.LINE :
                // Polyline
                printXmlElement(MD.e_EMX_Type, 
                        Integer.toString(15));
                break;
            case MIRShapeType.POLYGON :
                // Custom shape
                printXmlElement(MD.e_EMX_Type, 
                        Integer.toString(getShapePolygonType(shape)));
                break;
        }

        // Print text annotation or tooltip
        MIRNote note = shape.getSubjectNote();
        if ((note != null) && (!note.getValue().isEmpty()))
            printXmlElement(MD.e_EMX_Text, note.getValue());

        // A line object: print its end points and inner bend points
        if ((shape.getShapeType() == MIRShapeType.LINE) 
                && (MIRGraphicsLib.getLinePointCount(shape) >= 2))
        {
            // The branch condition guarantees at least two points, so index 0 and size-1 are
            // distinct points here.
            lines = Point2D.decodeLinePoints(shape.getLinePoints());
            Point2D point = lines.get(0);
                int x = ScaleX(point.getX()), y = ScaleY(point.getY());

            // The line start point
            String xy      = String.format("%d %d", x, y);

            printXmlElement(
                            MD.e_EMX_Anchor_Point,
                            xy);            
            
            // Is a subline ?
            if (lines.size() > 2)
            {
                // Print the inner vertices using an array
                printXmlElementStart(MD.e_EMX_Bend_Points_Array);

                // Iterate on the inner vertices
                for (int i = 1 ; i < (lines.size()-1) ; i++)
                {
                    point = lines.get(i);
                    
                    // Scale the point...
                    x = ScaleX(point.getX());
                    y = ScaleY(point.getY());                    
                    String p     = String.format("%d %d", x, y);

                    // Start the bend point tag
                    printXmlElementStart(MD.e_EMX_Bend_Points, false);
                    printXmlAttribute(MD.a_index,
                        Long.toString(i-1));
                    printXmlElementValue(p);
                    printXmlElementEnd(MD.e_EMX_Bend_Points);
                }
                printXmlElementEnd(MD.e_EMX_Bend_Points_Array);
            }
                        
            point = lines.get(lines.size() - 1);
            
            x = ScaleX(point.getX());
            y = ScaleY(point.getY());

            // The line end point
            xy      = String.format("%d %d", x, y);
            printXmlElement(
                            MD.e_EMX_Anchor_Point_2, xy);            

            // Line color properties
            printXmlElement(MD.e_EMX_Annotation_Line_Color ,
                    Long.toString(shape.getLineColor()));
        }
        else
        {
            // Print the shape origin
            if ((shape.getX() != 0) && (shape.getY() != 0))
            {
                // Scale the origin
                int x = ScaleX(shape.getX()), y = ScaleY(shape.getY());
    
                // Reached only when both x and y are non-zero, so a shape at (0, 50) gets no
                // anchor point.
                String xy      = String.format("%d %d", x, y);
                printXmlElement(
                                MD.e_EMX_Anchor_Point, xy);            
            }
            // Print the shape size
            if ((shape.getWidth() != 0) && (shape.getHeight() != 0))
            {
	            // Not scaled dimensions
	            int width = shape.getWidth(), height = shape.getHeight();
	                
	            // Reached only when both width and height are non-zero.
	            String xy      = String.format("%d %d", width, height);
	            printXmlElement(
	                MD.e_EMX_Fixed_Size_Point, xy);            
            }
            // Line color properties
            printXmlElement(MD.e_EMX_Annotation_Outline_Color ,
                Long.toString(shape.getLineColor()));
        }
      
        // Both fill colors take the background color, so the fill is a single solid color.
        printXmlElement(MD.e_EMX_Annotation_Fill_Color1 ,
                Long.toString(shape.getBackgroundColor()));
        printXmlElement(MD.e_EMX_Annotation_Fill_Color2 ,
                Long.toString(shape.getBackgroundColor()));

        // Print Font attributes
        pintFont(shape, shape);
        
        // Shape alignment
        printShapeAlignment(shape);

        printXmlElementEnd(MD.e_EMX_ShapeProps);
        printXmlElementEnd(MD.e_EMX_Shape);

    }

    // -----------------------------------------------------------------------
    //
    //
    // Function : printGraphicalAnnotation
    // Description : Write an annotation shape
    //
    //
    // -----------------------------------------------------------------------

    private void printGraphicalAnnotation(MIRShape shape) throws IOException
    {
        String       xmlObjectID = "";
        String       name = "";

        // Skip annotations that can't be exported
        if (!isExportableAnnotation(shape))
        	return;
        
        // The annotation's own id is freshly generated. The model object reference below uses the
        // shape's id instead, so the two ids differ.
        xmlObjectID = buildXMLID(getUniqueID());

        // Start Annotation
        printXmlElementStart(MD.e_EMX_ER_Model_Shape, false);
        // Print Shape ID (Mandatory)
        printXmlAttribute( MD.a_id, xmlObjectID);

        // Print Shape name (Mandatory)
        name = shape.getName();
        // Uses the same shared counter, e.g. "Annotation_3" if two generated names came before.
        if (name.isEmpty())
            name = "Annotation_" + Integer.toString(modelShapeCounter++);
        printXmlAttribute(MD.a_name, name);

        // Start ShapeProps
        printXmlElementStart(MD.e_EMX_ER_Model_ShapeProps);
        // Print Shape name
        printXmlElement(MD.e_EMX_Name, shape.getName());
        // Print Shape long ID
        printXmlElement(MD.e_EMX_Long_Id, xmlObjectID);
        // Print Model Object Reference Shape
        printXmlElement(MD.e_EMX_Model_Object_Ref, buildXMLID(
            getXMLID(shape)));

        // Print the shape origin
        if ((shape.getX() != 0) && (shape.getY() != 0))
        {
            // Scale the origin
            int x = ScaleX(shape.getX()), y = ScaleY(shape.getY());

            String xy      = String.format("%d %d", x, y);
            printXmlElement(
                            MD.e_EMX_Anchor_Point, xy);            
        }
        // Print the shape size
        if ((shape.getWidth() != 0) && (shape.getHeight() != 0))
        {
            // Not scaled dimensions
            int width = shape.getWidth(), height = shape.getHeight();
                
            String xy      = String.format("%d %d", width, height);
                
            printXmlElement(MD.e_EMX_Fixed_Size_Point, xy);            
        }
        // Line color properties
        printXmlElement(MD.e_EMX_Annotation_Outline_Color ,
                Long.toString(shape.getLineColor()));
        printXmlElement(MD.e_EMX_Annotation_Fill_Color1 ,
                Long.toString(shape.getBackgroundColor()));
        printXmlElement(MD.e_EMX_Annotation_Fill_Color2 ,
                Long.toString(shape.getBackgroundColor()));

        // Print Font attributes
        pintFont(shape, shape);
        
        // Uses the same bit rules as graphical shapes.
        printShapeAlignment(shape);

        printXmlElementEnd(MD.e_EMX_ER_Model_ShapeProps);
        printXmlElementEnd(MD.e_EMX_ER_Model_Shape);
    }

    
    // -----------------------------------------------------------------------
    //
    //
    // Function    :  printShapeAlignment
    // Description : Write the shape alignment properties
    //
    //
    // -----------------------------------------------------------------------

    
    private void printShapeAlignment(MIRShape shape) throws IOException
    {
        // These defaults are written when no alignment bit is set, e.g. display options 0 give
        // horizontal "1" and vertical "2".
        String      vertical = "2";
        String      horizontal = "1";
        int         aligment = 0;
        
        // Horizontal alignment
        aligment = shape.getDisplayOptions();
        
        // Only the first matching bit is used, so 8 beats 4 and 4 beats 2. Example: options 0x0C
        // give horizontal "2". Bit 2 maps to the default "1" and changes nothing.
        if ((aligment & 8) != 0)
            horizontal = "2";
        else if ((aligment & 4) != 0)
            horizontal = "4";
        else if ((aligment & 2) != 0)
            horizontal = "1";
        
        // Vertical alignment
        if ((aligment & 0x20) != 0)
            vertical = "0";
        else if ((aligment & 0x40) != 0)
            vertical = "3";
        else if ((aligment & 0x10) != 0)
            vertical = "2";

        printXmlElement(MD.e_EMX_Annotation_Text_Horizontal_Alignment,
                        horizontal);
        printXmlElement(MD.e_EMX_Annotation_Text_Vertical_Alignment,
                        vertical);
    }
    static {
        Erwin8ModelExport.MD = new Erwin8Xml(Erwin8Xml.MDD_8);
    }
    /**
     * Writes one subtype symbol for a generalization, or nothing when the generalization is not
     * exportable. A generalization loop is only logged; the symbol is still written afterwards.
     */
    private void printGeneralization(final MIRGeneralization generalization) throws IOException {
        if (!this.isExportableGeneralization(generalization)) {
            return;
        }
        // Report subtypes that take part in a generalization loop
        final Iterator iter = generalization.getSubtypeGeneralizationRoleIterator();
        while (iter.hasNext()) {
            final MIRClass subtypeClass = ((MIRGeneralizationRole)iter.next()).getAssociatedClass();
            if (this.isExportableClass(subtypeClass)) {
                final ArrayList loop = new ArrayList<>(16);
                if (this.loopDetector.hasGeneralizationLoop(subtypeClass, loop)) {
                    MBE_ER8.ERW_E_LOOP_GENERALIZATION.log(new Object[] { generalization.getName(), subtypeClass.getName() });
                }
            }
        }
        String name = generalization.getName();
        if (name.isEmpty()) {
            // An unnamed generalization takes its name from its XML ID, so ID 42 gives "G_42". The
            // name then stays unique and matches the id attribute.
            name = String.format("G_%d", this.getXMLID(generalization));
        }
        this.printXmlElementStart(Erwin8ModelExport.MD.e_EMX_Subtype_Symbol, false);
        this.printXmlAttribute(Erwin8ModelExport.MD.a_id, buildXMLID(this.getXMLID(generalization)));
        this.printXmlAttribute(Erwin8ModelExport.MD.a_name, name);
        this.printXmlElementStart(Erwin8ModelExport.MD.e_EMX_Subtype_SymbolProps);
        this.printXmlElement(Erwin8ModelExport.MD.e_EMX_Name, name);
        this.printXmlElement(Erwin8ModelExport.MD.e_EMX_Long_Id, buildXMLID(this.getXMLID(generalization)));
        // A complete generalization is written as type 3 and any other as type 8.
        final int type = generalization.getComplete() ? 3 : 8;
        this.printXmlElement(Erwin8ModelExport.MD.e_EMX_Type, Integer.toString(type));
        // Level 2 writes Physical_Only and level 1 writes Logical_Only. Any other level writes
        // neither flag.
        if (generalization.getDesignLevel() == MIRDesignLevelType.PHYSICAL_ONLY) {
            this.printXmlElement(Erwin8ModelExport.MD.e_EMX_Physical_Only, "true");
        }
        if (generalization.getDesignLevel() == MIRDesignLevelType.LOGICAL_ONLY) {
            this.printXmlElement(Erwin8ModelExport.MD.e_EMX_Logical_Only, "true");
        }
        if (generalization.getDiscriminatorAttributeCount() > 0) {
            this.printXmlElementStart(Erwin8ModelExport.MD.e_EMX_Discriminator_Attributes_Ref_Array);
            int index = 0;
            final Iterator attrIter = generalization.getDiscriminatorAttributeIterator();
            while (attrIter.hasNext()) {
                final MIRAttribute attribute = (MIRAttribute)attrIter.next();
                this.printXmlElement(Erwin8ModelExport.MD.e_EMX_Discriminator_Attributes_Ref, buildXMLID(this.getXMLID(attribute)), Erwin8ModelExport.MD.a_index, Integer.toString(index++));
            }
            this.printXmlElementEnd(Erwin8ModelExport.MD.e_EMX_Discriminator_Attributes_Ref_Array);
        }
        // The array is written even when there are no subtypes, so the element may be empty.
        this.printXmlElementStart(Erwin8ModelExport.MD.e_EMX_Relationships_Ref_Array);
        int index = 0;
        final Iterator roleIter = generalization.getSubtypeGeneralizationRoleIterator();
        while (roleIter.hasNext()) {
            final MIRGeneralizationRole subtypeRole = (MIRGeneralizationRole)roleIter.next();
            this.printXmlElementStart(Erwin8ModelExport.MD.e_EMX_Relationships_Ref, false);
            this.printXmlAttribute(Erwin8ModelExport.MD.a_index, Integer.toString(index++));
            this.printXmlElementValue(buildXMLID(this.getXMLID(subtypeRole)));
            this.printXmlElementEnd(Erwin8ModelExport.MD.e_EMX_Relationships_Ref);
        }
        this.printXmlElementEnd(Erwin8ModelExport.MD.e_EMX_Relationships_Ref_Array);
        this.printXmlElementStart(Erwin8ModelExport.MD.e_EMX_Shapes_Ref_Array);
        // The counter restarts and only counts shapes actually written. Skipped diagrams leave no
        // gaps in the indexes.
        index = 0;
        final Iterator diagramIter = generalization.getDiagramIterator();
        while (diagramIter.hasNext()) {
            final MIRDiagram diagram = (MIRDiagram)diagramIter.next();
            // Only class diagrams carry shapes for the generalization
            if (diagram.getElementType() != MIRElementType.CLASS_DIAGRAM) {
                continue;
            }
            final MIRPresentationElement presentationElement = MIRBridgeLib.getPresentationElement(generalization, (MIRClassDiagram)diagram);
            if (presentationElement == null) {
                continue;
            }
            this.printXmlElementStart(Erwin8ModelExport.MD.e_EMX_Shapes_Ref, false);
            this.printXmlAttribute(Erwin8ModelExport.MD.a_index, Integer.toString(index++));
            this.printXmlElementValue(buildXMLID(this.getXMLID(presentationElement)));
            this.printXmlElementEnd(Erwin8ModelExport.MD.e_EMX_Shapes_Ref);
        }
        this.printXmlElementEnd(Erwin8ModelExport.MD.e_EMX_Shapes_Ref_Array);
        this.printXmlElementEnd(Erwin8ModelExport.MD.e_EMX_Subtype_SymbolProps);
        this.printXmlElementEnd(Erwin8ModelExport.MD.e_EMX_Subtype_Symbol);
    }
    /**
     * Writes the same position under two elements, chosen by the model's design level. Level 2
     * writes only Key_Group_Position, level 3 writes only Index_Member_Order, and any other level
     * writes both.
     */
    private void printKeyGroupMemberPosition(final int position) throws IOException {
        if (this.designLevel != 2) {
            this.printXmlElementStart(Erwin8ModelExport.MD.e_EMX_Index_Member_Order, false);
            this.printXmlAttribute(Erwin8ModelExport.MD.a_Tool, "Y");
            this.printXmlAttribute(Erwin8ModelExport.MD.a_ReadOnly, "Y");
            this.printXmlElementValue(Integer.toString(position));
            this.printXmlElementEnd(Erwin8ModelExport.MD.e_EMX_Index_Member_Order);
        }
        if (this.designLevel != 3) {
            this.printXmlElementStart(Erwin8ModelExport.MD.e_EMX_Key_Group_Position, false);
            this.printXmlAttribute(Erwin8ModelExport.MD.a_Tool, "Y");
            this.printXmlAttribute(Erwin8ModelExport.MD.a_ReadOnly, "Y");
            this.printXmlElementValue(Integer.toString(position));
            this.printXmlElementEnd(Erwin8ModelExport.MD.e_EMX_Key_Group_Position);
        }
    }
    /**
     * Writes an index as a key group. An index that backs a key is exported only if the key is
     * exportable; a standalone index is checked on its own. The name prefers the key's name over
     * the index's. The physical name prefers the index's over the key's.
     */
    private void printIndex(final MIRIndex index) throws IOException {
        final MIRKey keyIndex = index.getKey();
        if (keyIndex != null) {
            if (!this.isExportableKey(keyIndex)) {
                return;
            }
        }
        else if (!this.isExportableIndex(index)) {
            return;
        }
        String name = "";
        if (keyIndex != null) {
            name = keyIndex.getName();
        }
        if (name.isEmpty()) {
            name = index.getName();
        }
        String indexPhyName = MIRBridgeLib.getPhysicalName(index);
        if (keyIndex != null && indexPhyName.isEmpty()) {
            indexPhyName = MIRBridgeLib.getPhysicalName(keyIndex);
        }
        // The key's own physical name is kept apart because it is written as the constraint name
        // below.
        String keyPhyName = "";
        if (keyIndex != null) {
            keyPhyName = MIRBridgeLib.getPhysicalName(keyIndex);
        }
        this.printXmlElementStart(Erwin8ModelExport.MD.e_EMX_Key_Group, false);
        this.printXmlAttribute(Erwin8ModelExport.MD.a_id, buildXMLID(this.getXMLID(index)));
        this.printXmlAttribute(Erwin8ModelExport.MD.a_name, name);
        this.printXmlElementStart(Erwin8ModelExport.MD.e_EMX_Key_GroupProps);
        // The index's notes take precedence. The key's notes are used only when the index has
        // none.
        if (index.getNoteCount() > 0) {
            this.printNotes(index);
        }
        else if (keyIndex != null && keyIndex.getNoteCount() > 0) {
            this.printNotes(keyIndex);
        }
        this.printXmlElement(Erwin8ModelExport.MD.e_EMX_Name, name);
        this.printXmlElement(Erwin8ModelExport.MD.e_EMX_Long_Id, buildXMLID(this.getXMLID(index)));
        if (this.designLevel != 2 && !indexPhyName.isEmpty()) {
            this.printXmlElement(Erwin8ModelExport.MD.e_EMX_Physical_Name, indexPhyName);
        }
        if (this.targetDatabase.supportIndexOwner) {
            this.printOwner(index);
        }
        // Set only for a key of element type 22. It drives the relationship reference and the
        // parent member references below.
        MIRForeignKey foreignKey = null;
        if (keyIndex != null) {
            // The cast relies on type 21 being a candidate key. A primary key of a class gives PK,
            // a unique key gives AK, and any other gives IE.
            if (keyIndex.getElementType() == MIRElementType.CANDIDATE_KEY) {
                final MIRCandidateKey candKey = (MIRCandidateKey)keyIndex;
                if (candKey.getPrimaryOfClass() != null) {
                    this.printXmlElement(Erwin8ModelExport.MD.e_EMX_Key_Group_Type, "PK");
                }
                else if (candKey.getUniqueKey()) {
                    this.printXmlElement(Erwin8ModelExport.MD.e_EMX_Key_Group_Type, "AK");
                }
                else {
                    this.printXmlElement(Erwin8ModelExport.MD.e_EMX_Key_Group_Type, "IE");
                }
            }
            else if (keyIndex.getElementType() == MIRElementType.FOREIGN_KEY) {
                foreignKey = (MIRForeignKey)keyIndex;
                this.printXmlElement(Erwin8ModelExport.MD.e_EMX_Key_Group_Type, "IF");
            }
        }
        else if (index.getUnique()) {
            this.printXmlElement(Erwin8ModelExport.MD.e_EMX_Key_Group_Type, "AK");
        }
        else {
            this.printXmlElement(Erwin8ModelExport.MD.e_EMX_Key_Group_Type, "IE");
        }
        if (foreignKey != null) {
            // A generalization role takes precedence over an association role when the foreign key
            // has both.
            if (foreignKey.getGeneralizationRole() != null) {
                final MIRGeneralizationRole role = foreignKey.getGeneralizationRole();
                this.printXmlElement(Erwin8ModelExport.MD.e_EMX_Relationship_Ref, buildXMLID(this.getXMLID(role)));
            }
            else if (foreignKey.getAssociationRole() != null) {
                final MIRAssociation assoc = foreignKey.getAssociationRole().getAssociation();
                this.printXmlElement(Erwin8ModelExport.MD.e_EMX_Relationship_Ref, buildXMLID(this.getXMLID(assoc)));
            }
        }
        // Physical_Only follows the index's level, but Logical_Only follows the key's level.
        // Logical_Only is checked only when the index is not level 2.
        if (index.getDesignLevel() == MIRDesignLevelType.PHYSICAL_ONLY) {
            this.printXmlElement(Erwin8ModelExport.MD.e_EMX_Physical_Only, "true");
        }
        else if (keyIndex != null && keyIndex.getDesignLevel() == MIRDesignLevelType.LOGICAL_ONLY) {
            this.printXmlElement(Erwin8ModelExport.MD.e_EMX_Logical_Only, "true");
        }
        // When a key exists, the description and comment come from it rather than from the index.
        if (keyIndex != null) {
            this.printDescription(keyIndex);
        }
        else {
            this.printDescription(index);
        }
        if (keyIndex != null) {
            this.printComment(keyIndex);
        }
        else {
            this.printComment(index);
        }
        if (this.designLevel != 2) {
            if (this.targetDatabase.supportClusteredIndex) {
                this.printXmlElement(Erwin8ModelExport.MD.e_EMX_Index_Clustered, index.getClustered() ? "true" : "false");
            }
            // Do_Not_Generate is the inverse of getGenerate. An index that is not generated is
            // also marked Generate_As_Constraint.
            this.printXmlElement(Erwin8ModelExport.MD.e_EMX_Do_Not_Generate, index.getGenerate() ? "false" : "true");
            if (!index.getGenerate()) {
                this.printXmlElement(Erwin8ModelExport.MD.e_EMX_Generate_As_Constraint, "true");
            }
        }
        this.printPropertyValues(index, true);
        // Key group order skips physical-only members, index order skips logical-only members
        final List<Integer> klOrders = new ArrayList<Integer>();
        final List<Integer> ilOrders = new ArrayList<Integer>();
        // Members are taken in position order. The loop over member groups below walks the same
        // list with the same filter, so the order lists and the member groups name the same
        // members.
        final List<MIRIndexMember> memberList = (List<MIRIndexMember>)(List)index.getIndexMemberByPosition();
        for (final MIRIndexMember member : memberList) {
            if (!this.isExportableIndexMember(member)) {
                continue;
            }
            final MIRAttribute attr = member.getAttribute();
            if (attr.getDesignLevel() != MIRDesignLevelType.PHYSICAL_ONLY) {
                klOrders.add(this.getXMLID(member));
            }
            if (attr.getDesignLevel() == MIRDesignLevelType.LOGICAL_ONLY) {
                continue;
            }
            ilOrders.add(this.getXMLID(member));
        }
        int order = 0;
        if (this.designLevel != 2) {
            this.printXmlElementStart(Erwin8ModelExport.MD.e_EMX_Index_Member_Order_List_Array);
            // The index attribute is the slot in this array, not the member's position in the
            // index.
            for (int i = 0; i < ilOrders.size(); ++i) {
                this.printXmlElementStart(Erwin8ModelExport.MD.e_EMX_Index_Member_Order_List, false);
                this.printXmlAttribute(Erwin8ModelExport.MD.a_index, Integer.toString(i));
                this.printXmlElementValue(buildXMLID(ilOrders.get(i)));
                this.printXmlElementEnd(Erwin8ModelExport.MD.e_EMX_Index_Member_Order_List);
            }
            this.printXmlElementEnd(Erwin8ModelExport.MD.e_EMX_Index_Member_Order_List_Array);
        }
        // The constraint name is written only for this one target server, only outside design
        // level 2, and only when the key has a physical name.
        if (this.targetDatabase.TargetServer_Long == 1075858979 && this.designLevel != 2 && !keyPhyName.isEmpty()) {
            this.printXmlElement(Erwin8ModelExport.MD.e_EMX_Constraint_Name, keyPhyName);
        }
        if (this.designLevel != 3) {
            this.printXmlElementStart(Erwin8ModelExport.MD.e_EMX_Key_Group_Member_Order_List_Array);
            for (int j = 0; j < klOrders.size(); ++j) {
                this.printXmlElementStart(Erwin8ModelExport.MD.e_EMX_Key_Group_Member_Order_List, false);
                this.printXmlAttribute(Erwin8ModelExport.MD.a_index, Integer.toString(j));
                this.printXmlElementValue(buildXMLID(klOrders.get(j)));
                this.printXmlElementEnd(Erwin8ModelExport.MD.e_EMX_Key_Group_Member_Order_List);
            }
            this.printXmlElementEnd(Erwin8ModelExport.MD.e_EMX_Key_Group_Member_Order_List_Array);
        }
        this.printXmlElementEnd(Erwin8ModelExport.MD.e_EMX_Key_GroupProps);
        this.printXmlElementStart(Erwin8ModelExport.MD.e_EMX_Key_Group_Member_Groups);
        // Positions start at 1 and count only exported members. For example, with three members
        // where the second is not exportable, the written positions are 1 and 2.
        int p = 1;
        for (final MIRIndexMember groupedMember : (List<MIRIndexMember>)(List)index.getIndexMemberByPosition()) {
            // This must stay the same filter as the loop that fills the order lists, or the lists
            // would reference members that are never written.
            if (!this.isExportableIndexMember(groupedMember)) {
                continue;
            }
            final MIRAttribute attribute = groupedMember.getAttribute();
            this.printXmlElementStart(Erwin8ModelExport.MD.e_EMX_Key_Group_Member, false);
            this.printXmlAttribute(Erwin8ModelExport.MD.a_id, buildXMLID(this.getXMLID(groupedMember)));
            this.printXmlAttribute(Erwin8ModelExport.MD.a_name, attribute.getName());
            this.printXmlElementStart(Erwin8ModelExport.MD.e_EMX_Key_Group_MemberProps);
            this.printXmlElement(Erwin8ModelExport.MD.e_EMX_Name, attribute.getName(), Erwin8ModelExport.MD.a_Derived, "Y");
            this.printXmlElement(Erwin8ModelExport.MD.e_EMX_Long_Id, buildXMLID(this.getXMLID(groupedMember)));
            if (this.designLevel != 2) {
                this.printXmlElement(Erwin8ModelExport.MD.e_EMX_Physical_Name, MIRBridgeLib.getPhysicalName(attribute), Erwin8ModelExport.MD.a_Derived, "Y");
            }
            if (keyIndex != null) {
                // Under a key, the member refers to the attribute ID from getDuplicatedAttributeID
                // for this key, not to the attribute's own ID.
                this.printXmlElement(Erwin8ModelExport.MD.e_EMX_Attribute_Ref, buildXMLID(this.getDuplicatedAttributeID(attribute, keyIndex)));
            }
            else {
                this.printXmlElement(Erwin8ModelExport.MD.e_EMX_Attribute_Ref, buildXMLID(this.getXMLID(attribute)));
            }
            if (foreignKey != null) {
                // Reference the matching member of the parent key's index
                final MIRCandidateKey primKey = foreignKey.getCandidateKey();
                final MIRIndex primIndex = primKey.getIndex();
                MIRIndexMember primAttr = null;
                final MIRAttribute primMember = MIRRelationalLib.getParentAttribute(attribute, foreignKey);
                if (primIndex != null && primMember != null) {
                    final Iterator primMemberIter = primIndex.getIndexMemberIterator();
                    while (primMemberIter.hasNext()) {
                        final MIRIndexMember imember = (MIRIndexMember)primMemberIter.next();
                        if (imember.getAttribute() == primMember) {
                            primAttr = imember;
                            break;
                        }
                    }
                    if (primAttr != null) {
                        this.printXmlElement(Erwin8ModelExport.MD.e_EMX_Parent_Key_Group_Member_Ref, buildXMLID(this.getXMLID(primAttr)));
                    }
                }
            }
            // Sort order is written only outside design level 2 and only for targets that support
            // it. For this target, sort orders 1, 2 and 3 become "0", "1" and "2". For the other
            // targets, excluding two, 1 becomes ASC and 2 becomes DESC. Any other value writes
            // nothing.
            if (this.designLevel != 2 && this.targetDatabase.supportIndexSortOrder) {
                if (this.targetDatabase.TargetServer_Long == 1075858978) {
                    if (groupedMember.getSortOrder() == MIRSortOrderType.ASCENDING) {
                        this.printXmlElement(Erwin8ModelExport.MD.e_EMX_DB2_Index_Member_Sort_Order, "0");
                    }
                    else if (groupedMember.getSortOrder() == MIRSortOrderType.DESCENDING) {
                        this.printXmlElement(Erwin8ModelExport.MD.e_EMX_DB2_Index_Member_Sort_Order, "1");
                    }
                    else if (groupedMember.getSortOrder() == MIRSortOrderType.RANDOM) {
                        this.printXmlElement(Erwin8ModelExport.MD.e_EMX_DB2_Index_Member_Sort_Order, "2");
                    }
                }
                else if (this.targetDatabase.TargetServer_Long != 1075859018 && this.targetDatabase.TargetServer_Long != 1075859013) {
                    if (groupedMember.getSortOrder() == MIRSortOrderType.ASCENDING) {
                        this.printXmlElement(Erwin8ModelExport.MD.e_EMX_Key_Group_Sort_Order, "ASC");
                    }
                    else if (groupedMember.getSortOrder() == MIRSortOrderType.DESCENDING) {
                        this.printXmlElement(Erwin8ModelExport.MD.e_EMX_Key_Group_Sort_Order, "DESC");
                    }
                }
            }
            this.printKeyGroupMemberPosition(p++);
            this.printXmlElementEnd(Erwin8ModelExport.MD.e_EMX_Key_Group_MemberProps);
            this.printXmlElementEnd(Erwin8ModelExport.MD.e_EMX_Key_Group_Member);
        }
        this.printXmlElementEnd(Erwin8ModelExport.MD.e_EMX_Key_Group_Member_Groups);
        this.printXmlElementEnd(Erwin8ModelExport.MD.e_EMX_Key_Group);
    }
    /**
     * Writes an attribute that copies a parent attribute into a many-to-many relationship. The
     * caller supplies the attribute and relationship IDs. The copy refers back to the parent
     * attribute and to the relationship.
     */
    private void printManyToManyAttribute(final MIRAttribute parentAttr, final int attributeId, final int relationshipId, final int relshipParRefId) throws IOException, MIRException {
        if (!this.isExportableAttribute(parentAttr, null)) {
            return;
        }
        this.printXmlElementStart(Erwin8ModelExport.MD.e_EMX_Attribute, false);
        this.printXmlAttribute(Erwin8ModelExport.MD.a_id, buildXMLID(attributeId));
        this.printXmlAttribute(Erwin8ModelExport.MD.a_name, parentAttr.getName());
        this.printXmlElementStart(Erwin8ModelExport.MD.e_EMX_AttributeProps);
        this.printXmlElement(Erwin8ModelExport.MD.e_EMX_Name, parentAttr.getName());
        this.printXmlElement(Erwin8ModelExport.MD.e_EMX_Long_Id, buildXMLID(attributeId));
        if (this.designLevel != 2) {
            if (!parentAttr.getPhysicalName().isEmpty()) {
                this.printXmlElement(Erwin8ModelExport.MD.e_EMX_Physical_Name, parentAttr.getPhysicalName());
            }
            else if (this.designLevel == 3) {
                this.printXmlElement(Erwin8ModelExport.MD.e_EMX_Physical_Name, parentAttr.getName());
            }
        }
        this.printXmlElement(Erwin8ModelExport.MD.e_EMX_Type, "0");
        this.printNotes(parentAttr);
        this.printXmlElement(Erwin8ModelExport.MD.e_EMX_Parent_Attribute_Ref, buildXMLID(this.getXMLID(parentAttr)));
        this.printXmlElement(Erwin8ModelExport.MD.e_EMX_Relationship_Ref, buildXMLID(relationshipId));
        this.printDescription(parentAttr);
        this.printComment(parentAttr);
        this.printDatatype(parentAttr, null);
        if (parentAttr.getDesignLevel() == MIRDesignLevelType.PHYSICAL_ONLY) {
            this.printXmlElement(Erwin8ModelExport.MD.e_EMX_Physical_Only, "true");
        }
        if (parentAttr.getDesignLevel() == MIRDesignLevelType.LOGICAL_ONLY) {
            this.printXmlElement(Erwin8ModelExport.MD.e_EMX_Logical_Only, "true");
        }
        this.printPropertyValues(parentAttr, true);
        this.printXmlElementEnd(Erwin8ModelExport.MD.e_EMX_AttributeProps);
        
        MIRBusinessRule vr;
        // Only the first business rule found with type 2 becomes a default constraint usage. When
        // there is none, the whole groups element is left out.
        if ((vr = MIRBridgeLib.findBusinessRule(parentAttr, (byte)2)) != null) {
            this.printXmlElementStart(Erwin8ModelExport.MD.e_EMX_Default_Constraint_Usage_Groups);
            this.printXmlElementStart(Erwin8ModelExport.MD.e_EMX_Default_Constraint_Usage, false);
            // Each usage gets a fresh ID of its own, separate from the ID of the rule it refers
            // to.
            final int constraintId = this.getUniqueID();
            this.printXmlAttribute(Erwin8ModelExport.MD.a_id, buildXMLID(constraintId));
            this.printXmlAttribute(Erwin8ModelExport.MD.a_name, vr.getName());
            this.printXmlElementStart(Erwin8ModelExport.MD.e_EMX_Default_Constraint_UsageProps);
            this.printXmlElement(Erwin8ModelExport.MD.e_EMX_Name, vr.getName());
            this.printXmlElement(Erwin8ModelExport.MD.e_EMX_Long_Id, buildXMLID(constraintId));
            this.printXmlElement(Erwin8ModelExport.MD.e_EMX_Default_Property, buildXMLID(this.getXMLID(vr)));
            this.printXmlElementEnd(Erwin8ModelExport.MD.e_EMX_Default_Constraint_UsageProps);
            this.printXmlElementEnd(Erwin8ModelExport.MD.e_EMX_Default_Constraint_Usage);
            this.printXmlElementEnd(Erwin8ModelExport.MD.e_EMX_Default_Constraint_Usage_Groups);
        }
        // This groups element is always written, even if empty. Only exportable rules of types 0,
        // 1, 3 and 4 produce a usage.
        this.printXmlElementStart(Erwin8ModelExport.MD.e_EMX_Check_Constraint_Usage_Groups);
        final Iterator ruleIter = parentAttr.getAssociatedBusinessRuleIterator();
        while (ruleIter.hasNext()) {
            final MIRBusinessRule rule = (MIRBusinessRule)ruleIter.next();
            if (!this.isExportableBusinessRule(rule)) {
                continue;
            }
            if (rule.getType() != 3 && rule.getType() != 4 && rule.getType() != 0 && rule.getType() != 1) {
                continue;
            }
            this.printXmlElementStart(Erwin8ModelExport.MD.e_EMX_Check_Constraint_Usage, false);
            final int constraintId2 = this.getUniqueID();
            this.printXmlAttribute(Erwin8ModelExport.MD.a_id, buildXMLID(constraintId2));
            this.printXmlAttribute(Erwin8ModelExport.MD.a_name, rule.getName());
            this.printXmlElementStart(Erwin8ModelExport.MD.e_EMX_Check_Constraint_UsageProps);
            this.printXmlElement(Erwin8ModelExport.MD.e_EMX_Name, rule.getName());
            this.printXmlElement(Erwin8ModelExport.MD.e_EMX_Long_Id, buildXMLID(constraintId2));
            this.printXmlElement(Erwin8ModelExport.MD.e_EMX_Validation_Rule_Ref, buildXMLID(this.getXMLID(rule)));
            this.printXmlElementEnd(Erwin8ModelExport.MD.e_EMX_Check_Constraint_UsageProps);
            this.printXmlElementEnd(Erwin8ModelExport.MD.e_EMX_Check_Constraint_Usage);
        }
        this.printXmlElementEnd(Erwin8ModelExport.MD.e_EMX_Check_Constraint_Usage_Groups);
        this.printXmlElementEnd(Erwin8ModelExport.MD.e_EMX_Attribute);
    }
    /**
     * Writes a connection package as a directory element, with its physical name as the path. No
     * exportability check is made here.
     */
    private void printDirectory(final MIRConnectionPackage directory) throws IOException {
        this.printXmlElementStart(Erwin8ModelExport.MD.e_EMX_Oracle_Directory, false);
        this.printXmlAttribute(Erwin8ModelExport.MD.a_id, buildXMLID(this.getXMLID(directory)));
        this.printXmlAttribute(Erwin8ModelExport.MD.a_name, directory.getName());
        this.printXmlElementStart(Erwin8ModelExport.MD.e_EMX_Oracle_DirectoryProps);
        this.printXmlElement(Erwin8ModelExport.MD.e_EMX_Name, directory.getName());
        this.printXmlElement(Erwin8ModelExport.MD.e_EMX_Long_Id, buildXMLID(this.getXMLID(directory)));
        this.printXmlElement(Erwin8ModelExport.MD.e_EMX_Path, directory.getPhysicalName());
        this.printDescription(directory);
        this.printNotes(directory);
        this.printPropertyValues(directory, true);
        this.printXmlElementEnd(Erwin8ModelExport.MD.e_EMX_Oracle_DirectoryProps);
        this.printXmlElementEnd(Erwin8ModelExport.MD.e_EMX_Oracle_Directory);
    }

    /**
     * Builds the entity that resolves a many-to-many association. Its two sides are the first two
     * roles in mrTree whose child ID equals the association's parent ID. The first is the base
     * side and the second the other side. With fewer than two matches nothing is written.
     */
    private void printManyToManyClass(ERwinObject xmlAssociation) throws IOException, MIRException {
        int attributeCounter = 1;
        ERwinObject xmlBaseEntity = null;
        ERwinObject xmlMtMEntity = null;
        ArrayList<Integer> mtmSourceAttributeIDs = new ArrayList();
        ArrayList<Integer> mtmTargetAttributeIDs = new ArrayList();

        // Stops at the second match, so any further roles with the same child ID are ignored.
        for(ERwinObject xmlRole : this.mrTree) {
            if (xmlRole.getChildID() == xmlAssociation.getParentID()) {
                if (xmlBaseEntity == null) {
                    xmlBaseEntity = xmlRole;
                } else {
                    xmlMtMEntity = xmlRole;
                    break;
                }
            }
        }

        if (xmlBaseEntity != null && xmlMtMEntity != null) {
            MIRAssociationRole mirBaseRole = (MIRAssociationRole)xmlBaseEntity.ptr;
            MIRAssociationRole mirMtMRole = (MIRAssociationRole)xmlMtMEntity.ptr;
            MIRClass mirBaseEntity = mirBaseRole.getAssociatedClass();
            MIRClass mirMtMEntity = mirMtMRole.getAssociatedClass();
            // With sides "A" and "B" the entity is named "A_mtm_B". It reuses the association's
            // parent ID as its XML ID.
            String mtmEntityName = mirBaseEntity.getName() + "_mtm_" + mirMtMEntity.getName();
            this.printXmlElementStart(MD.e_EMX_Entity, false);
            this.printXmlAttribute(MD.a_id, this.buildXMLID(xmlAssociation.getParentID()));
            this.printXmlAttribute(MD.a_name, mtmEntityName);
            this.printXmlElementStart(MD.e_EMX_EntityProps);
            this.printXmlElement(MD.e_EMX_Name, mtmEntityName);
            this.printXmlElement(MD.e_EMX_Long_Id, this.buildXMLID(xmlAssociation.getParentID()));
            this.printXmlElement(MD.e_EMX_Physical_Name, mtmEntityName);
            this.printXmlElement(MD.e_EMX_Type, Integer.toString(6));
            this.printXmlElementEnd(MD.e_EMX_EntityProps);
            this.printXmlElementStart(MD.e_EMX_Attribute_Groups);
            // attributeCounter is shared by both sides. Indexed key members number on from the
            // base side, e.g. 1, 2 then 3, while unindexed ones all get position 0.
            int attributeID;
            Iterator attributeIterator = null;
            MIRCandidateKey primaryKey = mirBaseEntity.getPrimaryCandidateKey();
            if (primaryKey == null || primaryKey.getIndex() == null) {
                // Without an index, the key attributes have no position
                if (primaryKey != null) {
                    attributeIterator = primaryKey.getAttributeIterator();

                    while(attributeIterator.hasNext()) {
                        MIRAttribute attribute = (MIRAttribute)attributeIterator.next();
                        if (this.isExportableAttribute(attribute, null)) {
                            attributeID = this.getUniqueID();
                            this.printManyToManyAttribute(attribute, attributeID, xmlBaseEntity.getID(), 0);
                            mtmSourceAttributeIDs.add(attributeID);
                        }
                    }
                }
            } else {
                // Index members are taken in position order, which fixes the column order of the
                // new entity.
                for (Object member : (List) primaryKey.getIndex().getIndexMemberByPosition()) {
                    MIRIndexMember indexMember = (MIRIndexMember) member;
                    if (this.isExportableAttribute(indexMember.getAttribute(), null)) {
                        attributeID = this.getUniqueID();
                        this.printManyToManyAttribute(indexMember.getAttribute(), attributeID, xmlBaseEntity.getID(), attributeCounter++);
                        mtmSourceAttributeIDs.add(attributeID);
                    }
                }
            }

            // The other side follows the same rules as the base side. An entity with no primary
            // key adds no attributes.
            MIRCandidateKey mtmPrimaryKey = mirMtMEntity.getPrimaryCandidateKey();
            if (mtmPrimaryKey == null || mtmPrimaryKey.getIndex() == null) {
                if (mtmPrimaryKey != null && mtmPrimaryKey.getIndex() == null) {
                    attributeIterator = mtmPrimaryKey.getAttributeIterator();

                    while(attributeIterator.hasNext()) {
                        MIRAttribute attribute = (MIRAttribute)attributeIterator.next();
                        if (this.isExportableAttribute(attribute, null)) {
                            attributeID = this.getUniqueID();
                            this.printManyToManyAttribute(attribute, attributeID, xmlMtMEntity.getID(), 0);
                            mtmTargetAttributeIDs.add(attributeID);
                        }
                    }
                }
            } else {
                for (Object member : (List) mtmPrimaryKey.getIndex().getIndexMemberByPosition()) {
                    MIRIndexMember indexMember = (MIRIndexMember) member;
                    if (this.isExportableAttribute(indexMember.getAttribute(), null)) {
                        attributeID = this.getUniqueID();
                        this.printManyToManyAttribute(indexMember.getAttribute(), attributeID, xmlMtMEntity.getID(), attributeCounter++);
                        mtmTargetAttributeIDs.add(attributeID);
                    }
                }
            }

            this.printXmlElementEnd(MD.e_EMX_Attribute_Groups);
            this.printXmlElementStart(MD.e_EMX_Key_Group_Groups);
            // Primary key over both sides, then one foreign key per side
            this.printManyToManyKey(this.getUniqueID(), mtmSourceAttributeIDs, mtmTargetAttributeIDs, 0);
            // A foreign key is written only for a side whose key is present and exportable. Its
            // relationship reference is that role's XML ID.
            if (primaryKey != null && this.isExportableKey(primaryKey)) {
                this.printManyToManyKey(this.getUniqueID(), mtmSourceAttributeIDs, mtmSourceAttributeIDs, xmlBaseEntity.getID());
            }

            if (mtmPrimaryKey != null && this.isExportableKey(mtmPrimaryKey)) {
                this.printManyToManyKey(this.getUniqueID(), mtmTargetAttributeIDs, mtmTargetAttributeIDs, xmlMtMEntity.getID());
            }

            this.printXmlElementEnd(MD.e_EMX_Key_Group_Groups);
            this.printXmlElementEnd(MD.e_EMX_Entity);
        }

    }

    /**
     * A fkRelationshipID of 0 builds the primary key named "PK" over role1 then role2 attributes.
     * Any other value builds an "IF" key named "FK_<id>" over role1 only, and role2 is ignored.
     * Each member uses a fresh unique ID.
     */
    private void printManyToManyKey(int keyID, ArrayList<Integer> xmlRole1_AttributeIDs, ArrayList<Integer> xmlRole2_AttributeIDs, int fkRelationshipID) throws IOException {
        String keyGroupName;
        if (fkRelationshipID == 0) {
            keyGroupName = "PK";
        } else {
            keyGroupName = "FK_" + String.format("%d", fkRelationshipID);
        }

        this.printXmlElementStart(MD.e_EMX_Key_Group, false);
        this.printXmlAttribute(MD.a_id, this.buildXMLID(keyID));
        this.printXmlAttribute(MD.a_name, keyGroupName);
        this.printXmlElementStart(MD.e_EMX_Key_GroupProps);
        this.printXmlElement(MD.e_EMX_Name, keyGroupName);
        this.printXmlElement(MD.e_EMX_Long_Id, this.buildXMLID(keyID));
        this.printXmlElement(MD.e_EMX_Physical_Name, keyGroupName);
        if (fkRelationshipID == 0) {
            this.printXmlElement(MD.e_EMX_Key_Group_Type, "PK");
        } else {
            this.printXmlElement(MD.e_EMX_Key_Group_Type, "IF");
            this.printXmlElement(MD.e_EMX_Relationship_Ref, this.buildXMLID(fkRelationshipID));
        }

        this.printXmlElement(MD.e_EMX_Physical_Only, "true");
        this.printXmlElementEnd(MD.e_EMX_Key_GroupProps);
        int memberCount = xmlRole1_AttributeIDs.size();
        this.printXmlElementStart(MD.e_EMX_Key_Group_Member_Groups);

        for(int i = 0; i < memberCount; ++i) {
            this.printXmlElementStart(MD.e_EMX_Key_Group_Member, false);
            this.printXmlAttribute(MD.a_id, this.buildXMLID(this.getUniqueID()));
            this.printXmlElementStart(MD.e_EMX_Key_Group_MemberProps);
            this.printXmlElement(MD.e_EMX_Attribute_Ref, this.buildXMLID(xmlRole1_AttributeIDs.get(i)));
            this.printKeyGroupMemberPosition(i);
            this.printXmlElementEnd(MD.e_EMX_Key_Group_MemberProps);
            this.printXmlElementEnd(MD.e_EMX_Key_Group_Member);
        }

        // Primary key positions continue after role1. With 2 source and 1 target attributes,
        // positions are 0, 1 and 2.
        if (fkRelationshipID == 0) {
            for(int i = 0; i < xmlRole2_AttributeIDs.size(); ++i) {
                this.printXmlElementStart(MD.e_EMX_Key_Group_Member, false);
                this.printXmlAttribute(MD.a_id, this.buildXMLID(this.getUniqueID()));
                this.printXmlElementStart(MD.e_EMX_Key_Group_MemberProps);
                this.printXmlElement(MD.e_EMX_Attribute_Ref, this.buildXMLID(xmlRole2_AttributeIDs.get(i)));
                this.printKeyGroupMemberPosition(i + memberCount);
                this.printXmlElementEnd(MD.e_EMX_Key_Group_MemberProps);
                this.printXmlElementEnd(MD.e_EMX_Key_Group_Member);
            }
        }

        this.printXmlElementEnd(MD.e_EMX_Key_Group_Member_Groups);
        this.printXmlElementEnd(MD.e_EMX_Key_Group);
    }

    private void printModel(MIRStoreModel model, File outputFile) throws MIRException {
        FileOutputStream out;
        try {
            out = new FileOutputStream(outputFile);
        } catch (FileNotFoundException e) {
            throw new MIRException(e);
        }

        try {
            // The 500-character buffer is only flushed in closeDocument. If an exception is thrown
            // before then, buffered output is lost while the stream is still closed below.
            this.xmlWriter = new MIRXmlStreamWriter(new BufferedWriter(new OutputStreamWriter(out, FileUtil.UTF8), 500), false, this.xmlIndentation);
            int erwinModelType;
            // designLevel 2 maps to model type 1 and 3 maps to 2. Any other level, 1 included,
            // maps to 3.
            if (this.designLevel == 2) {
                erwinModelType = 1;
            } else if (this.designLevel == 3) {
                erwinModelType = 2;
            } else {
                erwinModelType = 3;
            }

            this.printXmlHeaderUTF8();
            this.printXmlComment("This file was generated by the CaErwin8Xml Export Model Bridge from Example Software Corp. (ESC)");
            this.printXmlElementStart(MD.e_ERwin, false);
            // Only versions 80 and 82 get a FileVersion attribute. Any other version leaves it
            // out.
            if (this.version == 80) {
                this.printXmlAttribute(MD.a_ERwin_FileVersion, "8.0.2185");
            } else if (this.version == 82) {
                this.printXmlAttribute(MD.a_ERwin_FileVersion, "8.2.3075");
            }

            this.printXmlAttribute(MD.a_ERwin_Format, "ERwin");
            this.printXmlAttribute("xmlns", "http://www.ca.com/erwin");
            this.printXmlAttribute("xmlns:UDP", "http://www.ca.com/erwin/metadata");
            this.printXmlAttribute("xmlns:EMX", "http://www.ca.com/erwin/data");
            this.printXmlAttribute("xmlns:EM2", "http://www.ca.com/erwin/EM2data");
            this.printPropertyTypes(model);
            this.printXmlElementStart(MD.e_EMX_Model, false);
            this.printXmlAttribute(MD.a_id, this.buildXMLID(this.getXMLID(model)));
            this.printXmlAttribute(MD.a_name, model.getName());
            this.printXmlAttribute("xmlns", "http://www.ca.com/erwin/data");
            this.printXmlElementStart(MD.e_EMX_ModelEnvProps);
            this.printXmlElement(MD.e_EMX_Model_Type, Integer.toString(erwinModelType));
            // Target server settings are written for every level except 2. The same rule applies
            // to the server array and the dimensional flag below.
            if (this.designLevel != 2) {
                this.printXmlElement(MD.e_EMX_Target_Server, Integer.toString(this.targetDatabase.TargetServer_Long));
                this.printXmlElement(MD.e_EMX_Target_Server_Version, Integer.toString(this.targetDatabase.TargetVersion));
                this.printXmlElement(MD.e_EMX_Target_Server_Minor_Version, Integer.toString(this.targetDatabase.TargetVersionMinor));
            }

            this.printXmlElementEnd(MD.e_EMX_ModelEnvProps);
            this.printXmlElementStart(MD.e_EMX_ModelProps);
            this.printXmlElement(MD.e_EMX_Name, this.model.getName());
            this.printXmlElement(MD.e_EMX_Long_Id, this.buildXMLID(this.getXMLID(model)));
            this.printXmlElement(MD.e_EMX_Type, Integer.toString(erwinModelType));
            this.printXmlElement(MD.e_EMX_Author, model.getAuthor());
            this.printDescription(this.model);
            // Level 1 writes both notations, level 2 only the logical one and level 3 only the
            // physical one.
            if (this.designLevel == 2 || this.designLevel == 1) {
                this.printXmlElement(MD.e_EMX_Logical_Notation_Type, Integer.toString(this.getLogicalNotation()));
            }

            if (this.designLevel == 3 || this.designLevel == 1) {
                this.printXmlElement(MD.e_EMX_Physical_Notation_Type, Integer.toString(this.getPhysicalNotation()));
            }

            // The proxy ID is reserved here, before printModelContent takes IDs. It therefore
            // stays below every content ID even though the proxy is written after the model
            // closes.
            int modelProxyID = this.getUniqueID();
            if (this.exportDimensionalProperties && this.designLevel != 2) {
                this.printXmlElement(MD.e_EMX_Dimensional, "true");
            }

            if (this.designLevel != 2) {
                this.printXmlElementStart(MD.e_EMX_Target_Server_And_Version_Array);
                this.printXmlElement(MD.e_EMX_Target_Server_And_Version, Integer.toString(this.targetDatabase.TargetServer_Long), MD.a_index, "0");
                this.printXmlElement(MD.e_EMX_Target_Server_And_Version, Integer.toString(this.targetDatabase.TargetVersion), MD.a_index, "1");
                this.printXmlElement(MD.e_EMX_Target_Server_And_Version, Integer.toString(this.targetDatabase.TargetVersionMinor), MD.a_index, "2");
                this.printXmlElementEnd(MD.e_EMX_Target_Server_And_Version_Array);
            }

            this.printNotes(model);
            this.printPropertyValues(model, true);
            this.printXmlElementEnd(MD.e_EMX_ModelProps);
            this.printModelContent(this.model);
            this.printXmlElementEnd(MD.e_EMX_Model);
            // The proxy object is a sibling of the model under the root element. It points back to
            // the model through the same XML ID used for the model's id attribute.
            this.printXmlElementStart(MD.e_EM2_Model_Proxy_Object, false);
            this.printXmlAttribute(MD.a_id, this.buildXMLID(modelProxyID));
            this.printXmlAttribute(MD.a_name, "Model_Proxy_Object_1");
            this.printXmlAttribute("xmlns", "http://www.ca.com/erwin/EM2data");
            this.printXmlElementStart(MD.e_EM2_Model_Proxy_ObjectProps);
            this.printXmlElement(MD.e_EM2_Name, "Model_Proxy_Object_1");
            this.printXmlElement(MD.e_EM2_Long_Id, this.buildXMLID(modelProxyID));
            this.printXmlElementStart(MD.e_EM2_Proxied_Object_Id, false);
            this.printXmlAttribute(MD.a_Tool, "Y");
            this.printXmlAttribute(MD.a_ReadOnly, "Y");
            this.printXmlElementValue(this.buildXMLID(this.getXMLID(model)));
            this.printXmlElementEnd(MD.e_EM2_Proxied_Object_Id);
            this.printXmlElementEnd(MD.e_EM2_Model_Proxy_ObjectProps);
            this.printXmlElementEnd(MD.e_EM2_Model_Proxy_Object);
            this.printXmlElementEnd(MD.e_ERwin);
            this.closeDocument();
        } catch (UnsupportedEncodingException e) {
            throw new MIRException("Unsupported encoding UTF-8", e);
        } catch (IOException e) {
            throw new MIRException(e);
        } finally {
            // The output stream is always closed. A failure while closing is ignored so it cannot
            // hide an exception already being thrown.
            try {
                out.close();
            } catch (IOException e) {
            }

        }

    }

    /**
     * Flushes before closing so the buffered tail reaches the file. An I/O failure is rethrown as
     * MIRException.
     */
    private void closeDocument() throws MIRException {
        try {
            this.xmlWriter.flush();
            this.xmlWriter.close();
        } catch (IOException e) {
            throw new MIRException(e);
        }
    }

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
			printPackage(mirdp, MIRElementType.GENERALIZATION,false);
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
			printPackage(mirdp, MIRElementType.CLASS,false);
		}
		for(Iterator dpIter	= mirsm.getDesignPackageIterator();dpIter.hasNext(); )
		{
			MIRDesignPackage mirdp = (MIRDesignPackage)dpIter.next();
			printPackage(mirdp, MIRElementType.FLAT_TEXT_FILE,false);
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
				printPackage(mirdp, MIRElementType.SQL_VIEW_ENTITY,cached);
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
					printPackage(mirdp, MIRElementType.SQL_VIEW_ENTITY, cached);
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
			if( mirTarget.getTargetType() == MIRPhysicalTargetType.ORACLE )
			{
				printXmlElementStart(MD.e_EMX_Oracle_Tablespace_Groups);
				for(Iterator objIter = mirTarget.getPhysicalObjectIterator(); objIter.hasNext(); )
				{
					MIRPhysicalObject mirObj = (MIRPhysicalObject)objIter.next();
					if(!isExportablePhysicalObject(mirObj))
						continue;
					if(mirObj.getObjectType() == MIRPhysicalObjectType.DB2_TABLE_SPACE)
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
			printPackage(mirdp, MIRElementType.ASSOCIATION,false);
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
			printPackage(mirdp, MIRElementType.NOTE,false);
		}
		printXmlElementEnd(MD.e_EMX_Annotation_Groups);

		//Export Diagrams
		MBE_ER8.ERW8_E_EXPORTING_DIAGRAM.log();

		// SubjectArea
		printXmlElementStart(MD.e_EMX_Subject_Area_Groups);
		for(Iterator dpIter	= mirsm.getDesignPackageIterator(); dpIter.hasNext(); )
		{
			MIRDesignPackage mirdp = (MIRDesignPackage)dpIter.next();
			printPackage(mirdp, MIRElementType.DESIGN_PACKAGE,false);
		}
		printXmlElementEnd(MD.e_EMX_Subject_Area_Groups);

		//ER Diagram
		printXmlElementStart(MD.e_EMX_ER_Diagram_Groups);
		for(Iterator dpIter	= mirsm.getDesignPackageIterator(); dpIter.hasNext(); )
		{
			MIRDesignPackage mirdp = (MIRDesignPackage)dpIter.next();
			printPackage(mirdp, MIRElementType.CLASS_DIAGRAM,false);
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
				printPackage(mirdp, MIRElementType.STORED_PROCEDURE, false);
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
				printPackage(mirdp, MIRElementType.SYNONYM,false);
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

		if(mirop.getElementType() == MIRElementType.TRIGGER)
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
					if( trigger.getTriggerType() == MIRTriggerType.AFTER ){
						printXmlElement(MD.e_EMX_Trigger_Fire, "0");
					}
					else if( trigger.getTriggerType() == MIRTriggerType.BEFORE ){
						printXmlElement(MD.e_EMX_Trigger_Fire, "3");
					}
					else if( trigger.getTriggerType() == MIRTriggerType.INSTEAD_OF ){
						printXmlElement(MD.e_EMX_Trigger_Fire, "4");
					}
				}
				else
				{
					// Here type 2 has no mapping, so only types 1 and 0 write Trigger_Fire.
					if( trigger.getTriggerType() == MIRTriggerType.AFTER ){
						printXmlElement(MD.e_EMX_Trigger_Fire, "0");
					}
					else if( trigger.getTriggerType() == MIRTriggerType.BEFORE ){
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
		else if(mirop.getElementType() == MIRElementType.STORED_PROCEDURE)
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
    
    /**
     * Collects every element of one type below pkg by depth traversal, sorts them by name and then
     * id, and prints them. Sorting makes the output order independent of traversal order. A type
     * with no case writes nothing, and exportOnlySelection only reaches the view printer.
     */
    private void printPackage(MIRDesignPackage pkg, int elementTypeToGather, boolean exportOnlySelection)
        throws IOException, MIRException
    {
        switch (elementTypeToGather)
        {
        case MIRElementType.DESIGN_PACKAGE:
            ObjectCollector subjectAreaCollector = new ObjectCollector(new short[] {MIRElementType.DESIGN_PACKAGE});
            pkg.depthTraversal(subjectAreaCollector);
            TreeSet<MIRDesignPackage> sortedPackages = new TreeSet<MIRDesignPackage>(
                    new MIRElementComparator());
            sortedPackages.addAll((Collection) subjectAreaCollector.getObjects());
            for (MIRDesignPackage mirPackage : sortedPackages)
            {
                // Only user-defined packages become subject areas.
                if (mirPackage.getUserDefined())
                    printSubjectArea(mirPackage);
            }
            break;

        case MIRElementType.CLASS:
            ObjectCollector entityCollector = new ObjectCollector(new short[] {MIRElementType.CLASS});
            pkg.depthTraversal(entityCollector);
            TreeSet<MIRClass> sortedClasses = new TreeSet<MIRClass>(new MIRElementComparator());
            sortedClasses.addAll((Collection) entityCollector.getObjects());
            for (MIRClass mirClass : sortedClasses)
            {
                printClass(mirClass);
            }
            break;

        case MIRElementType.ASSOCIATION:
            // Subtype links of generalizations with a single supertype
            ObjectCollector subtypeLinkCollector = new ObjectCollector(new short[] {MIRElementType.GENERALIZATION});
            pkg.depthTraversal(subtypeLinkCollector);
            TreeSet<MIRGeneralization> sortedSubtypeLinks = new TreeSet<MIRGeneralization>(
                    new MIRElementComparator());
            sortedSubtypeLinks.addAll((Collection) subtypeLinkCollector.getObjects());
            for (MIRGeneralization mirGeneralization : sortedSubtypeLinks)
            {
                // Generalizations with zero or several supertype roles are skipped here. Because
                // exactly one supertype role is left, the next() call below always finds one.
                if (mirGeneralization.getSupertypeGeneralizationRoleCount() != 1)
                    continue;
                MIRGeneralizationRole supertypeRole = mirGeneralization
                        .getSupertypeGeneralizationRoleIterator().next();
                Iterator subtypeRolesIter = mirGeneralization.getSubtypeGeneralizationRoleIterator();
                while (subtypeRolesIter.hasNext())
                {
                    MIRGeneralizationRole subtypeRole = (MIRGeneralizationRole) subtypeRolesIter.next();
                    // A link is written for a subtype role only when the supertype role and the
                    // subtype's class are both exportable.
                    if (isExportableGeneralizationRole(supertypeRole)
                            && isExportableClass(subtypeRole.getAssociatedClass()))
                        printGeneralizationRole(subtypeRole, supertypeRole);
                }
            }

            // Within this case subtype links are written first, then associations, then view
            // associations. Each group is sorted on its own.
            ObjectCollector entityRelationshipCollector = new ObjectCollector(new short[] {MIRElementType.ASSOCIATION});
            pkg.depthTraversal(entityRelationshipCollector);
            TreeSet<MIRAssociation> sortedRelationships = new TreeSet<MIRAssociation>(
                    new MIRElementComparator());
            sortedRelationships.addAll((Collection) entityRelationshipCollector.getObjects());
            for (MIRAssociation mirRelationship : sortedRelationships)
            {
                printAssociation(mirRelationship);
            }

            ObjectCollector viewRelationshipCollector = new ObjectCollector(new short[] {MIRElementType.SQL_VIEW_ASSOCIATION});
            pkg.depthTraversal(viewRelationshipCollector);
            TreeSet<MIRSQLViewAssociation> sortedViewRelationships = new TreeSet<MIRSQLViewAssociation>(
                    new MIRElementComparator());
            sortedViewRelationships.addAll((Collection) viewRelationshipCollector.getObjects());
            for (MIRSQLViewAssociation mirViewRelationship : sortedViewRelationships)
            {
                printSQLViewAssociation(mirViewRelationship);
            }
            break;

        case MIRElementType.SQL_VIEW_ENTITY:
            ObjectCollector viewCollector = new ObjectCollector(new short[] {MIRElementType.SQL_VIEW_ENTITY});
            pkg.depthTraversal(viewCollector);
            TreeSet<MIRSQLViewEntity> sortedViews = new TreeSet<MIRSQLViewEntity>(
                    new MIRElementComparator());
            sortedViews.addAll((Collection) viewCollector.getObjects());
            for (MIRSQLViewEntity mirView : sortedViews)
            {
                printSQLViewEntity(mirView, exportOnlySelection);
            }
            break;

        case MIRElementType.GENERALIZATION:
            ObjectCollector subtypeRelationshipCollector = new ObjectCollector(new short[] {MIRElementType.GENERALIZATION});
            pkg.depthTraversal(subtypeRelationshipCollector);
            TreeSet<MIRGeneralization> sortedSubtypeRelationships = new TreeSet<MIRGeneralization>(
                    new MIRElementComparator());
            sortedSubtypeRelationships.addAll((Collection) subtypeRelationshipCollector.getObjects());
            for (MIRGeneralization mirSubtypeRelationship : sortedSubtypeRelationships)
            {
                printGeneralization(mirSubtypeRelationship);
            }
            break;

        case MIRElementType.CLASS_DIAGRAM:
            ObjectCollector diagramsCollectors = new ObjectCollector(new short[] {MIRElementType.DESIGN_PACKAGE});
            pkg.depthTraversal(diagramsCollectors);
            TreeSet<MIRDesignPackage> sortedPackagesWithDiagrams = new TreeSet<MIRDesignPackage>(new MIRElementComparator());
            sortedPackagesWithDiagrams.addAll((Collection) diagramsCollectors.getObjects());
            for (MIRDesignPackage mirPackageWithDiagrams : sortedPackagesWithDiagrams)
            {
                // This is the reverse of the subject-area case: diagrams are taken only from
                // packages that are not user-defined, and only diagrams of element type 11 are
                // printed.
                if (mirPackageWithDiagrams.getUserDefined())
                    continue;
                Iterator diagsIter = mirPackageWithDiagrams.getDiagramIterator();
                while(diagsIter.hasNext())
                {
                    MIRDiagram mirDiagram = (MIRDiagram) diagsIter.next();
                    if (mirDiagram.getElementType() == MIRElementType.CLASS_DIAGRAM)
                        printDiagram((MIRClassDiagram)mirDiagram);
                }
            }
            break;

        case MIRElementType.NOTE:
            // Annotations are collected as type 151 shapes and sorted with the object comparator.
            // That comparator breaks name ties by object id rather than native id.
            ObjectCollector annotationCollector = new ObjectCollector(new short[] {MIRElementType.SHAPE});
            pkg.depthTraversal(annotationCollector);
            TreeSet<MIRShape> sortedAnnotations = new TreeSet<MIRShape>(new MIRObjectComparator());
            sortedAnnotations.addAll((Collection) annotationCollector.getObjects());
            for (MIRShape shapeAnnotation : sortedAnnotations)
            {
                printAnnotation(shapeAnnotation);
            }
            break;

        case MIRElementType.FLAT_TEXT_FILE:
            ObjectCollector flatFileCollector = new ObjectCollector(new short[] {MIRElementType.FLAT_TEXT_FILE});
            pkg.depthTraversal(flatFileCollector);
            TreeSet<MIRFlatTextFile> sortedObjects = new TreeSet<MIRFlatTextFile>(new MIRElementComparator());
            sortedObjects.addAll((Collection) flatFileCollector.getObjects());
            for (MIRFlatTextFile object : sortedObjects)
            {
                printFlatTextFile(object);
            }
            break;
            
        case MIRElementType.STORED_PROCEDURE:
            ObjectCollector procedureCollector = new ObjectCollector(new short[] {MIRElementType.STORED_PROCEDURE});
            pkg.depthTraversal(procedureCollector);
            TreeSet<MIRStoredProcedure> sortedProcedures = new TreeSet<MIRStoredProcedure>(new MIRElementComparator());
            sortedProcedures.addAll((Collection) procedureCollector.getObjects());
            for (MIRStoredProcedure mirStoredProcedure : sortedProcedures)
            {
                printOperation(mirStoredProcedure);
            }
            break;
            
        case MIRElementType.SYNONYM:
            ObjectCollector synonymCollector = new ObjectCollector(new short[] {MIRElementType.SYNONYM});
            pkg.depthTraversal(synonymCollector);
            TreeSet<MIRSynonym> sortedSynonyms = new TreeSet<MIRSynonym>(new MIRElementComparator());
            sortedSynonyms.addAll((Collection) synonymCollector.getObjects());
            for (MIRSynonym synonym : sortedSynonyms)
            {
                MIRModelObject theObject = synonym.getModelObject();
                // Skip synonyms to filtered out objects and to incorrect objects
                if(!isExportableModelObject(theObject))
                {
                    continue;  
                }
                // Synonyms whose target is not exportable, or whose target has an empty qualified
                // physical name, are dropped without any message.
                String theObjectDBName = MIRRelationalLib.getQualifiedPhysicalName(theObject);
                if(theObjectDBName.isEmpty())
                {
                    continue;  // skip incorrect synonym                    
                }
                printSynonym(synonym, theObjectDBName);
            }
            break;            

        default:
            break;
        }
    }

    /**
     * Writes the diagram properties of one projection: size, anchor point, display levels, font
     * and colors. Each is written only under the conditions tested below.
     */
    private void printProjection(MIRPresentationElement projection) throws IOException
    {
        MIRModelObject subjectModelObject = projection.getSubjectModelObject();
        
        //
        // Print size
        //
        if( (subjectModelObject.getElementType() != MIRElementType.ASSOCIATION) &&
            (subjectModelObject.getElementType() != MIRElementType.SQL_VIEW_ASSOCIATION) &&
            (subjectModelObject.getElementType() != MIRElementType.GENERALIZATION_ROLE) &&
            (subjectModelObject.getElementType() != MIRElementType.GENERALIZATION) &&
            (projection.getWidth() != 0) && (projection.getHeight() != 0) &&
            (projection.getElementType() == MIRElementType.PROJECTION) && !((MIRProjection) projection).getAutoSize() )
        {
            // This is reached only for projections of type 62 that are not auto-sized, have a
            // nonzero width and height, and whose subject is not of type 17, 27, 155 or 16. The
            // type 62 test comes before the cast, so other presentation elements never reach the
            // cast.
            int width = projection.getWidth();
            int height = projection.getHeight();
    
            if (subjectModelObject.getElementType() == MIRElementType.CLASS)
            {
                // Entities with keys get some extra height.
                MIRClass theClass = (MIRClass)subjectModelObject;
                // Keyed entities get 4 added to the height, so a 120 by 60 shape with one key is
                // written as "120 64".
                if(theClass.getKeyCount() > 0)
                    height += 4;
            }            
            
            String size = String.format("%d %d", width, height);
            printXmlElement(MD.e_EMX_Fixed_Size_Point, size);            
        }

        //
        // Print position
        //
        if( (subjectModelObject.getElementType() == MIRElementType.CLASS || subjectModelObject.getElementType() == MIRElementType.SQL_VIEW_ENTITY || subjectModelObject.getElementType() == MIRElementType.GENERALIZATION) &&
            (projection.getX() != 0) && (projection.getY() != 0) )
        {
            // Reached only for subject types 13, 25 and 16 when both X and Y are nonzero, so a
            // shape at X 0 gets no anchor point. Both coordinates pass through ScaleX and ScaleY
            // before output.
            int x = ScaleX(projection.getX());
            int y = ScaleY(projection.getY());

            String location = String.format("%d %d", x, y);
            printXmlElement(MD.e_EMX_Anchor_Point, location);
        }

        //
        // Print display level
        //
        if (subjectModelObject.getElementType() == MIRElementType.CLASS ||
            subjectModelObject.getElementType() == MIRElementType.SQL_VIEW_ENTITY)
        {
            int displayLevel = getDisplayLevel(projection);
            // A designLevel of 3 suppresses the logical level and 2 suppresses the physical one.
            // Any other value writes both, with the same number.
            if (designLevel != 3)
                printXmlElement(MD.e_EMX_Display_Level_Logical, Integer.toString(displayLevel));
            if (designLevel != 2)
                printXmlElement(MD.e_EMX_Display_Level_Physical, Integer.toString(displayLevel));
        }
        
        //
        // Print font
        //
        pintFont(projection, subjectModelObject);

        //
        // Print colors
        //
        if (projection.getBackgroundColor() != 0)
        {
            // A background color of 0 writes no fill. Otherwise the same value goes to both Color1
            // and Color2, and subject types without a case write nothing.
            switch (subjectModelObject.getElementType())
            {
            case MIRElementType.CLASS:
                printXmlElement(MD.e_EMX_Entity_Fill_Color1, Integer.toString(projection.getBackgroundColor()));
                printXmlElement(MD.e_EMX_Entity_Fill_Color2, Integer.toString(projection.getBackgroundColor()));
                break;
            case MIRElementType.SQL_VIEW_ENTITY:
                // View types 2 and 3 use the cached-view fill and outline elements. Every other
                // view type uses the plain view elements.
                if (((MIRSQLViewEntity)subjectModelObject).getViewType() == MIRViewType.MATERIALIZED_VIEW
                        || ((MIRSQLViewEntity)subjectModelObject).getViewType() == MIRViewType.MATERIALIZED_QUERY_TABLE)
                {
                    printXmlElement(MD.e_EMX_Cached_View_Fill_Color1, Integer.toString(projection.getBackgroundColor()));
                    printXmlElement(MD.e_EMX_Cached_View_Fill_Color2, Integer.toString(projection.getBackgroundColor()));
                }
                else
                {
                    printXmlElement(MD.e_EMX_View_Fill_Color1, Integer.toString(projection.getBackgroundColor()));
                    printXmlElement(MD.e_EMX_View_Fill_Color2, Integer.toString(projection.getBackgroundColor()));
                }
                break;
            case MIRElementType.GENERALIZATION:
                printXmlElement(MD.e_EMX_Subtype_Symbol_Fill_Color1, Integer.toString(projection.getBackgroundColor()));
                printXmlElement(MD.e_EMX_Subtype_Symbol_Fill_Color2, Integer.toString(projection.getBackgroundColor()));
                break;
            }
        }

        // The line color is skipped when it is 0, or when the line and background colors are both
        // 0x00FFFFFF.
        if ((projection.getLineColor() != 0)
                && !(projection.getLineColor() == 0x00FFFFFF && projection.getBackgroundColor() == 0x00FFFFFF))
        {
            switch (subjectModelObject.getElementType())
            {
            case MIRElementType.CLASS:
                printXmlElement(MD.e_EMX_Entity_Outline_Color, Integer.toString(projection.getLineColor()));
                break;
            case MIRElementType.SQL_VIEW_ENTITY:
                if (((MIRSQLViewEntity)subjectModelObject).getViewType() == MIRViewType.MATERIALIZED_VIEW
                        || ((MIRSQLViewEntity)subjectModelObject).getViewType() == MIRViewType.MATERIALIZED_QUERY_TABLE)
                    printXmlElement(MD.e_EMX_Cached_View_Outline_Color, Integer.toString(projection.getLineColor()));
                else
                    printXmlElement(MD.e_EMX_View_Outline_Color, Integer.toString(projection.getLineColor()));
                break;
            case MIRElementType.GENERALIZATION:
                printXmlElement(MD.e_EMX_Subtype_Symbol_Line_Color, Integer.toString(projection.getLineColor()));
                break;
            // Types 27, 155 and 17 all share the relationship line color element.
            case MIRElementType.SQL_VIEW_ASSOCIATION:
            case MIRElementType.GENERALIZATION_ROLE:
            case MIRElementType.ASSOCIATION:
                printXmlElement(MD.e_EMX_Relationship_Line_Color, Integer.toString(projection.getLineColor()));
                break;
            }
        }
    }

    /**
     * Maps the projection's display option flags to one display level number, used for entities
     * and views only.
     */
    private int getDisplayLevel(MIRPresentationElement projection)
    {
        boolean withPK = projection.hasDisplayOption(2);
        boolean withFK = projection.hasDisplayOption(4);
        boolean withPrivate = projection.hasDisplayOption(8);
        boolean withRequired = projection.hasDisplayOption(16);
        boolean withNullable = projection.hasDisplayOption(32);
        // The result stays 0 for subjects that are neither type 13 nor type 25. It also stays 0
        // for option mixes that no branch matches, such as 32 alone or 8 alone.
        int displayLevel = 0;
      
        MIRModelObject subjectModelObject = projection.getSubjectModelObject();
        
        if (subjectModelObject.getElementType() == MIRElementType.CLASS)
        {
            if (withPK)
                displayLevel = 3;
            else if ((withFK && withPrivate && withRequired) || projection.getDisplayOptions() == 0x0)
                displayLevel = 1;
            else if (withFK && withPrivate)
                displayLevel = 12;
            else if (withFK)
                displayLevel = 5;
            else if (withRequired && withNullable)
                displayLevel = 6;
        }
        else if (subjectModelObject.getElementType() == MIRElementType.SQL_VIEW_ENTITY)
        {
            // For type 25 only the primary-key and required flags count. The foreign-key, private
            // or nullable flags on their own leave the level at 0.
            if (withPK)
                displayLevel = 3;
            else if (withRequired || projection.getDisplayOptions() == 0x0)
                displayLevel = 1;
        }
        
        return displayLevel;
    }

    private void printPropertyTypes(MIRStoreModel docModel) throws IOException
    {
        // With no property element type scopes, nothing is logged and no definition group element
        // is written.
        if (docModel.getPropertyElementTypeScopeCount() == 0)
            return;

        // Log the export and check the user defined property types for duplicates.
        MBE_ER8.ERW8_E_EXPORTING_UDP.log(new Object[0]);
        // Duplicates are checked before any XML is written.
        checkDuplicatedPropertyTypes();

        // Write XML
        printXmlElementStart(MD.e_UDP_UDP_Definition_Groups, false);
        printXmlAttribute("xmlns", "http://www.ca.com/erwin/metadata");

        // Attribute Groups
        {
            // Each group block opens an element carrying its id, writes one scope per element type
            // listed, and then closes the same element. The start and end names must match.
            String displayName = "Attribute";
            String groupID = "{E7AB3CC0-47AD-4A10-8972-C0FB869EE7CB}+40200005";
            printXmlElementStart(MD.e_UDP_Attribute_Groups, MD.a_id, groupID);
            printPropertyTypeScope(MIRElementType.ATTRIBUTE, displayName, groupID);
            printPropertyTypeScope(MIRElementType.SQL_VIEW_ATTRIBUTE, displayName, groupID);
            printXmlElementEnd(MD.e_UDP_Attribute_Groups);
        }

        // Domain Groups
        {
            String displayName = "Domain";
            String groupID = "{E7AB3CC0-47AD-4A10-8972-C0FB869EE7CB}+40200007";
            printXmlElementStart(MD.e_UDP_Domain_Groups, MD.a_id, groupID);
            printPropertyTypeScope(MIRElementType.DERIVED_TYPE, displayName, groupID);
            printXmlElementEnd(MD.e_UDP_Domain_Groups);
        }

        // Entity Groups
        {
            String displayName = "Entity";
            String groupID = "{E7AB3CC0-47AD-4A10-8972-C0FB869EE7CB}+40200003";
            printXmlElementStart(MD.e_UDP_Entity_Groups, MD.a_id, groupID);
            printPropertyTypeScope(MIRElementType.CLASS, displayName, groupID);
            printXmlElementEnd(MD.e_UDP_Entity_Groups);
        }

        // Key Group Groups
        {
            String displayName = "Key_Group";
            String groupID = "{E7AB3CC0-47AD-4A10-8972-C0FB869EE7CB}+40200009";
            printXmlElementStart(MD.e_UDP_Key_Group_Groups, MD.a_id, groupID);
            printPropertyTypeScope(MIRElementType.CANDIDATE_KEY, displayName, groupID);
            printPropertyTypeScope(MIRElementType.FOREIGN_KEY, displayName, groupID);
            printPropertyTypeScope(MIRElementType.KEY, displayName, groupID);
            printPropertyTypeScope(MIRElementType.INDEX, displayName, groupID);
            printXmlElementEnd(MD.e_UDP_Key_Group_Groups);
        }

        // Model Groups
        {
            String displayName = "Model";
            String groupID = "{E7AB3CC0-47AD-4A10-8972-C0FB869EE7CB}+40200002";
            printXmlElementStart(MD.e_UDP_Model_Groups, MD.a_id, groupID);
            printPropertyTypeScope(MIRElementType.STORE_MODEL, displayName, groupID);
            printXmlElementEnd(MD.e_UDP_Model_Groups);
        }

        // Relationship Groups
        {
            String displayName = "Relationship";
            String groupID = "{E7AB3CC0-47AD-4A10-8972-C0FB869EE7CB}+40200028";
            printXmlElementStart(MD.e_UDP_Relationship_Groups, MD.a_id, groupID);
            printPropertyTypeScope(MIRElementType.ASSOCIATION, displayName, groupID);
            printPropertyTypeScope(MIRElementType.SQL_VIEW_ASSOCIATION, displayName, groupID);
            printXmlElementEnd(MD.e_UDP_Relationship_Groups);
        }

        // Subject Area Groups
        {
            String displayName = "Subject_Area";
            String groupID = "{E7AB3CC0-47AD-4A10-8972-C0FB869EE7CB}+40200026";
            printXmlElementStart(MD.e_UDP_Subject_Area_Groups, MD.a_id, groupID);
            printPropertyTypeScope(MIRElementType.DESIGN_PACKAGE, displayName, groupID);
            printXmlElementEnd(MD.e_UDP_Subject_Area_Groups);
        }

        // ER Diagram Groups
        {
            String displayName = "ER_Diagram";
            String groupID = "{E7AB3CC0-47AD-4A10-8972-C0FB869EE7CB}+40200102";
            printXmlElementStart(MD.e_EMX_ER_Diagram_Groups, MD.a_id, groupID);
            printPropertyTypeScope(MIRElementType.CLASS_DIAGRAM, displayName, groupID);
            printXmlElementEnd(MD.e_EMX_ER_Diagram_Groups);
        }
        
        // Stored Procedure Groups
        if (targetDatabase.supportStoredProcedures)
        {
            // From here on, each group is written only if targetDatabase reports support for it.
            // The groups above are always written.
            String displayName = "Stored_Procedure";
            String groupID = "{E7AB3CC0-47AD-4A10-8972-C0FB869EE7CB}+40200030";
            printXmlElementStart(MD.e_UDP_Stored_Procedure_Groups, MD.a_id, groupID);
            printPropertyTypeScope(MIRElementType.STORED_PROCEDURE, displayName, groupID);
            printXmlElementEnd(MD.e_UDP_Stored_Procedure_Groups);
        }
        
        // Trigger Groups
        if (targetDatabase.supportTriggers)
        {
            String displayName = "Trigger";
            String groupID = "{E7AB3CC0-47AD-4A10-8972-C0FB869EE7CB}+4020002d";
            printXmlElementStart(MD.e_UDP_Trigger_Groups, MD.a_id, groupID);
            printPropertyTypeScope(MIRElementType.TRIGGER, displayName, groupID);
            printXmlElementEnd(MD.e_UDP_Trigger_Groups);
        }

        // View Groups
        if (targetDatabase.supportViews)
        {
            String displayName = "View";
            String groupID = "{E7AB3CC0-47AD-4A10-8972-C0FB869EE7CB}+40200053";
            printXmlElementStart(MD.e_UDP_View_Groups, MD.a_id, groupID);
            printPropertyTypeScope(MIRElementType.SQL_VIEW_ENTITY, displayName, groupID);
            printXmlElementEnd(MD.e_UDP_View_Groups);
        }
        
        // Sequence Groups
        if (targetDatabase.supportSequences)
        {
            String displayName = "Sequence";
            String groupID = "{E7AB3CC0-47AD-4A10-8972-C0FB869EE7CB}+40200074";
            printXmlElementStart(MD.e_UDP_Sequence_Groups, MD.a_id, groupID);
            printPropertyTypeScope(MIRElementType.SEQUENCE, displayName, groupID);
            printXmlElementEnd(MD.e_UDP_Sequence_Groups);
        }
        
        // Synonym Groups
        if (targetDatabase.supportSynonyms || targetDatabase.supportNewSynonyms)
        {
            // Written when either of the two synonym flags is set.
            String displayName = "Synonym";
            String groupID = "{E7AB3CC0-47AD-4A10-8972-C0FB869EE7CB}+4020001e";
            printXmlElementStart(MD.e_UDP_Synonym_Groups, MD.a_id, groupID);
            printPropertyTypeScope(MIRElementType.SYNONYM, displayName, groupID);
            printXmlElementEnd(MD.e_UDP_Synonym_Groups);
        }
        
        // Schema Groups
        if (targetDatabase.OptionName.equals("SQL Server 2005") || targetDatabase.OptionName.equals("SQL Server 2008") || targetDatabase.isDB2())
        {
            // Written only for the exact option names "SQL Server 2005" or "SQL Server 2008", or
            // for DB2. Any other SQL Server option name gets no schema group.
            String displayName = "Schema";
            String groupID = "{E7AB3CC0-47AD-4A10-8972-C0FB869EE7CB}+402000ef";
            printXmlElementStart(MD.e_UDP_Schema_Groups, MD.a_id, groupID);
            printPropertyTypeScope(MIRElementType.DATABASE_SCHEMA, displayName, groupID);
            printXmlElementEnd(MD.e_UDP_Schema_Groups);
        }
        
        // Teradata Groups
        if (targetDatabase.isTeradata())
        {
            // Scope 72 is also used by the schema group, so a target that is Teradata and also
            // matches the schema test writes it under both groups.
            String displayName = "Teradata_Database";
            String groupID = "{E7AB3CC0-47AD-4A10-8972-C0FB869EE7CB}+4020001a";
            printXmlElementStart(MD.e_UDP_Teradata_Database_Groups, MD.a_id, groupID);
            printPropertyTypeScope(MIRElementType.DATABASE_SCHEMA, displayName, groupID);
            printXmlElementEnd(MD.e_UDP_Teradata_Database_Groups);
        }
		
		// Oracle Directory
        if (targetDatabase.isOracle())
        {
            String displayName = "Oracle_Directory";
            String groupID = "{E7AB3CC0-47AD-4A10-8972-C0FB869EE7CB}+402000b9";
            printXmlElementStart(MD.e_UDP_Oracle_Directory_Groups, MD.a_id, groupID);
            printPropertyTypeScope(MIRElementType.CONNECTION_PACKAGE, displayName, groupID);
            printXmlElementEnd(MD.e_UDP_Oracle_Directory_Groups);
        }        

        // Closes the element opened before the attribute groups.
        printXmlElementEnd(MD.e_UDP_UDP_Definition_Groups);
    }

	private void printPropertyTypeScope(short sourceUdpType, String exportedType, String eType) throws IOException {
		MIRPropertyElementTypeScope propertyElementTypeScope = MIRUdpLib.fetchPropertyElementTypeScope(this.model, sourceUdpType, false);
		if (propertyElementTypeScope == null)
			return;
		getObjectUserData(propertyElementTypeScope).computedName = exportedType;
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
			List<MIRTypeValue> typeValues = udpType.getTypeValueByPosition();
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
			getObjectUserData((MIRElement) udpType).computedName = getObjectUserData(itsMIR).computedName;
			getObjectUserData((MIRElement) udpType).computedName += ".Logical.";
			getObjectUserData((MIRElement) udpType).computedName += MIRUdpLib.getUniqueUdpName(udpType);
			getObjectUserData((MIRElement) udpType).physicalComputedName = getObjectUserData(itsMIR).computedName;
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
		if (mirObject.getElementType() == MIRElementType.INDEX)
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
		if (sqlViewAssociation.getDesignLevel() == MIRDesignLevelType.PHYSICAL_ONLY)
			printXmlElement(MD.e_EMX_Physical_Only, "true");
		if (sqlViewAssociation.getDesignLevel() == MIRDesignLevelType.LOGICAL_ONLY)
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
		if (sourceFeature != null && sourceFeature.getElementType() == MIRElementType.ATTRIBUTE) {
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
		} else if (sourceFeature != null && sourceFeature.getElementType() == MIRElementType.SQL_VIEW_ATTRIBUTE) {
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
		if (currentView.getDesignLevel() == MIRDesignLevelType.PHYSICAL_ONLY)
			printXmlElement(MD.e_EMX_Physical_Only, "true");
		if (currentView.getDesignLevel() == MIRDesignLevelType.LOGICAL_ONLY)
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
			if (eFeature.getElementType() == MIRElementType.SQL_VIEW_ATTRIBUTE) {
				MIRSQLViewAttribute udv_att = (MIRSQLViewAttribute) eFeature;
				if (udv_att.getSourceFeature() != null)
					maType = udv_att.getSourceFeature().getType();
			}
		if (maType != null) {
			// Type 6 is replaced by its actual type before any name or id is looked up.
			if (maType.getElementType() == MIRElementType.ALIAS_TYPE)
				maType = maType.getActualType();
			String dataTypeLogical = getErwinDataType(maType, 0);
			String dataTypePhysical = getErwinDataType(maType, 1);
			// The physical datatype is skipped when the model's design level is 2 or the feature
			// is logical only.
			if (this.designLevel != 2
					&& eFeature.getDesignLevel() != MIRDesignLevelType.LOGICAL_ONLY)
				if (maType.getElementType() == MIRElementType.BASE_TYPE) {
					// Base types print no datatype element; only the parent domain below refers to
					// them.
					if (!isERwinBaseType(maType)) {
						printXmlElementStart(MD.e_EMX_Datatype, false);
						if (eFeature.getElementType() == MIRElementType.SQL_VIEW_ATTRIBUTE)
							printXmlAttribute(MD.a_Derived, "Y");
						printXmlElementValue(dataTypePhysical);
						printXmlElementEnd(MD.e_EMX_Datatype);
					}
				} else if (maType.getElementType() == MIRElementType.DERIVED_TYPE && !maType.getUserDefined()) {
					if (identity != null) {
						// A domain flagged as a user data type suppresses the element, and the
						// domain reference alone carries the type.
						if (!identity.getUserDataType()) {
							printXmlElementStart(MD.e_EMX_Datatype, false);
							if (eFeature.getElementType() == MIRElementType.SQL_VIEW_ATTRIBUTE)
								printXmlAttribute(MD.a_Derived, "Y");
							printXmlElementValue(dataTypePhysical);
							printXmlElementEnd(MD.e_EMX_Datatype);
						}
					} else {
						printXmlElementStart(MD.e_EMX_Datatype, false);
						if (eFeature.getElementType() == MIRElementType.SQL_VIEW_ATTRIBUTE)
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
				} else if (maType.getElementType() == MIRElementType.DERIVED_TYPE && maType.getUserDefined()) {
				}
			// The logical datatype is skipped when the model's design level is 3 or the feature is
			// physical only.
			if (this.designLevel != 3
					&& eFeature.getDesignLevel() != MIRDesignLevelType.PHYSICAL_ONLY)
				if (maType.getElementType() == MIRElementType.BASE_TYPE) {
					if (!isERwinBaseType(maType)) {
						printXmlElementStart(MD.e_EMX_Logical_Datatype, false);
						if (eFeature.getElementType() == MIRElementType.SQL_VIEW_ATTRIBUTE)
							printXmlAttribute(MD.a_Derived, "Y");
						printXmlElementValue(dataTypeLogical);
						printXmlElementEnd(MD.e_EMX_Logical_Datatype);
					}
				} else if (maType.getElementType() == MIRElementType.DERIVED_TYPE && !maType.getUserDefined()) {
					if (identity != null) {
						if (!identity.getUserDataType()) {
							printXmlElementStart(MD.e_EMX_Logical_Datatype, false);
							if (eFeature.getElementType() == MIRElementType.SQL_VIEW_ATTRIBUTE)
								printXmlAttribute(MD.a_Derived, "Y");
							printXmlElementValue(dataTypeLogical);
							printXmlElementEnd(MD.e_EMX_Logical_Datatype);
						}
					} else {
						printXmlElementStart(MD.e_EMX_Logical_Datatype, false);
						if (eFeature.getElementType() == MIRElementType.SQL_VIEW_ATTRIBUTE)
							printXmlAttribute(MD.a_Derived, "Y");
						printXmlElementValue(dataTypeLogical);
						printXmlElementEnd(MD.e_EMX_Logical_Datatype);
					}
				} else if (maType.getElementType() == MIRElementType.DERIVED_TYPE && maType.getUserDefined()) {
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
		if (eFeature.getElementType() == MIRElementType.SQL_VIEW_ATTRIBUTE) {
			derived = true;
		} else if (eFeature.getElementType() == MIRElementType.ATTRIBUTE) {
			MIRAttribute attribute = (MIRAttribute) eFeature;
			if (fishUDA == null) {
				for (Iterator<MIRKey> iterator = attribute.getKeyIterator(); iterator.hasNext();) {
					MIRKey maKey = iterator.next();
					if (maKey.getElementType() == MIRElementType.FOREIGN_KEY) {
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
			if (cached && entity.getViewType() == MIRViewType.VIEW)
				return;
			
			if (cached == false && entity.getViewType() != MIRViewType.VIEW)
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
			if (entity.getViewStatement().isEmpty() == false && (entity.getViewStatementType() == MIRViewStatementType.USER_DEFINED
					|| entity.getViewStatementType() == MIRViewStatementType.CREATE))
			{
				printXmlElement(MD.e_EMX_View_User_Defined_SQL, entity.getViewStatement());
			}
			else if (entity.getViewStatement().isEmpty() == false && entity.getViewStatementType() == MIRViewStatementType.SELECT)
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
			if (entity.getSelectType() == MIRViewSelectType.ALL)
				printXmlElement(MD.e_EMX_Select_Type, "1");
			else if (entity.getSelectType() == MIRViewSelectType.DISTINCT)
				printXmlElement(MD.e_EMX_Select_Type, "2");
			else if (entity.getSelectType() == MIRViewSelectType.UNIQUE)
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
				
				if (feature.getElementType() != MIRElementType.SQL_VIEW_ATTRIBUTE)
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
					if (op.getElementType() == MIRElementType.STORED_PROCEDURE)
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
				
				if (feature.getElementType() != MIRElementType.SQL_VIEW_ATTRIBUTE)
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
		if (entity.getElementType() == MIRElementType.DERIVED_TYPE)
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
		if (designLevel != 2 && entity.getDesignLevel() == MIRDesignLevelType.PHYSICAL_ONLY)
			printXmlElement(MD.e_EMX_Physical_Only, "true");
		
		if (designLevel != 3 && entity.getDesignLevel() == MIRDesignLevelType.LOGICAL_ONLY)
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
			
			if (type.getElementType() != MIRElementType.SEQUENCE)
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
			
			if (dp.getElementType() != MIRElementType.DATABASE_SCHEMA)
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
			
			if (o.getElementType() == MIRElementType.DATABASE_SCHEMA)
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
			
			if (dp.getElementType() != MIRElementType.DATABASE_SCHEMA)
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
	private static String sNoteSeparator = "\\#x1F"; /* SEPARATOR CHARACTER */
	
    /*********************************************************************
     *
     * Purpose: print notes
     *
     * Parameters:	MIRElement element	MIR object
     *
     *********************************************************************/
	private void printNotes(MIRElement element) throws java.io.IOException {
		printXmlElementStart(MD.e_EMX_Note_List_Array);
		
		List noteByPosition = element.getNoteByPosition();
		int numChildren = noteByPosition.size(); 
		for (int i = 0; i < numChildren; i++) {
			printNote((MIRNote) noteByPosition.get(i), i);
		}

		// Extra note listing the physical names of the class synonyms
		if (designLevel == 2 && element.getElementType() == MIRElementType.CLASS) {
			String linkSynonym = "";
			MIRClass mirc = (MIRClass) element;
			int num = 0;
			for (MIRSynonym synonym : (SortedSet<MIRSynonym>) (SortedSet) mirc.getSynonyms()) {
				// A comma goes before every name but the first, so synonyms A, B and C give "A, B,
				// C".
				if (num++ != 0) {
					linkSynonym += ", ";
				}
				linkSynonym += MIRBridgeLib.getPhysicalName(synonym);
			}
			// Six separators after the event put the synonym list in the seventh field, the note
			// value slot of printNote's layout. Every other field stays empty and the trailing
			// fields are omitted. An empty synonym set still writes the note, with an empty value.
			printNote(sNoteEvent + sNoteSeparator
					+ sNoteSeparator + sNoteSeparator
					+ sNoteSeparator + sNoteSeparator
					+ sNoteSeparator + linkSynonym, numChildren);
		}
	
		printXmlElementEnd(MD.e_EMX_Note_List_Array);
	}

	private void printNote(MIRNote note, int index) throws java.io.IOException {
		String sDate = "";
		Calendar cal = note.getModificationTime().get();
		// Without a modification time, both date fields are left empty, but the separators keep
		// every field in place.
		if (cal != null) {
			sDate = DateUtil.formatSimpleDate(cal.getTimeInMillis(), false);
		}
		
		String ERwinNote = sNoteEvent + sNoteSeparator + sDate;
		ERwinNote += sNoteSeparator + note.getAuthor();
		ERwinNote += sNoteSeparator + sDate;
		ERwinNote += sNoteSeparator + note.getAuthor();
		ERwinNote += sNoteSeparator;
		ERwinNote += sNoteSeparator + note.getValue();
		ERwinNote += sNoteSeparator + "F";
		ERwinNote += sNoteSeparator;
		ERwinNote += sNoteSeparator;
		ERwinNote += sNoteSeparator + note.getNativeId();

		printNote(ERwinNote, index);
	}

	private void printNote(String note, int index) throws java.io.IOException {
		printXmlElementStart(MD.e_EMX_Note_List, false);
		printXmlAttribute(MD.e_EMX_HandleNonPrintableChar, "Y");
		printXmlAttribute(MD.a_index, Integer.toString(index));
		printXmlElementValue(note);
		printXmlElementEnd(MD.e_EMX_Note_List);
	}

	/*********************************************************************
	 *
	 * Purpose: print object definition depending by the type of object
	 *
	 * Parameters: MIRModelObject modelObject object to print
	 *
	 *********************************************************************/
	private void printDescription(MIRModelObject modelObject) throws java.io.IOException {

		String description = modelObject.getDescription();

		if (modelObject.getElementType() == MIRElementType.ASSOCIATION) {
			MIRAssociationRole sourceRole = MIRBridgeLib.findSourceRole(
					(MIRAssociation) modelObject);
			MIRAssociationRole reverseRole = MIRBridgeLib.findReverseRole(sourceRole);

			// Role descriptions are appended with a newline only when text already precedes them.
			// Description "A" and a source role "B" give "A\nB".
			if (!sourceRole.getDescription().isEmpty()) {
				if (!description.isEmpty()) {
					description += "\n";
				}
				description += sourceRole.getDescription();
			}
			if (!reverseRole.getDescription().isEmpty()) {
				if (!description.isEmpty()) {
					description += "\n";
				}
				description += reverseRole.getDescription();
			}
		} else if (modelObject.getElementType() == MIRElementType.PROPERTY_TYPE) {
			if (description.isEmpty() && ! modelObject.getComment().isEmpty()) {
				description = modelObject.getComment();
			}
		}

		if (!description.isEmpty()) {
			// At design level 3, only type 70 gets a definition here.
			if (designLevel != 3) {
				printXmlElement(MD.e_EMX_Definition, description);
			} else if (modelObject.getElementType() == MIRElementType.PROPERTY_TYPE) {
				printXmlElement(MD.e_EMX_Definition, description);
			}
		}
	}

	/*
	 * Print the object comment, falling back on its description for some
	 * element types; some types are written as a definition.
	 */
	private void printComment(MIRModelObject modelObject) throws java.io.IOException {

		String comment = "";

		// At design level 2, no comment is ever written.
		if (designLevel != 2) {
			if (!modelObject.getComment().isEmpty()) {
				comment = modelObject.getComment();
			} else if (!modelObject.getDescription().isEmpty()
					&& (designLevel == 3
						|| modelObject.getElementType() == MIRElementType.SQL_VIEW_ATTRIBUTE
						|| modelObject.getElementType() == MIRElementType.SQL_VIEW_ENTITY
						|| modelObject.getElementType() == MIRElementType.SQL_VIEW_ASSOCIATION
						|| modelObject.getElementType() == MIRElementType.TRIGGER
						|| modelObject.getElementType() == MIRElementType.SYNONYM
						|| modelObject.getElementType() == MIRElementType.STORED_PROCEDURE
						|| modelObject.getElementType() == MIRElementType.PHYSICAL_OBJECT
						|| modelObject.getElementType() == MIRElementType.DATABASE_SCHEMA
						|| modelObject.getElementType() == MIRElementType.SEQUENCE)) {
				comment = modelObject.getDescription();
			}
			if (modelObject.getElementType() == MIRElementType.ASSOCIATION) {
				MIRAssociationRole sourceRole = MIRBridgeLib.findSourceRole(
						(MIRAssociation) modelObject);
				MIRAssociationRole reverseRole = MIRBridgeLib.findReverseRole(sourceRole);

				if (!sourceRole.getComment().isEmpty()) {
					if (!comment.isEmpty()) {
						comment += "\n";
					}
					comment += sourceRole.getComment();
				} else if (!sourceRole.getDescription().isEmpty() && designLevel == 3) {
					if (!comment.isEmpty()) {
						comment += "\n";
					}
					comment += sourceRole.getDescription();
				}

				if (!reverseRole.getComment().isEmpty()) {
					if (!comment.isEmpty()) {
						comment += "\n";
					}
					comment += reverseRole.getComment();
				} else if (!reverseRole.getDescription().isEmpty() && designLevel == 3) {
					if (!comment.isEmpty()) {
						comment += "\n";
					}
					comment += reverseRole.getDescription();
				}
			}
		}

		if (!comment.isEmpty() && designLevel != 2) {
			// These types are written as a definition element. All others are written as a comment
			// element.
			switch(modelObject.getElementType()) {
			case MIRElementType.SQL_VIEW_ENTITY:
			case MIRElementType.SQL_VIEW_ATTRIBUTE:
			case MIRElementType.SQL_VIEW_ASSOCIATION:
			case MIRElementType.SYNONYM:
			case MIRElementType.PHYSICAL_OBJECT:
			case MIRElementType.STORED_PROCEDURE:
			case MIRElementType.TRIGGER:
			case MIRElementType.DATABASE_SCHEMA:
			case MIRElementType.SEQUENCE:
				printXmlElement(MD.e_EMX_Definition, comment);
				break;
			default: printXmlElement(MD.e_EMX_Comment, comment);
			}
		}
	}

	/*
	 * Get all model elements from the MIR design package parameter and its sub
	 * packages
	 */
	private void retrieveModelObjects(MIRDesignPackage dp) {

		Iterator iter = dp.getNamespaceElementIterator();
		while (iter.hasNext()) {
			MIRNamespaceElement element = (MIRNamespaceElement) iter.next();
			// Model elements are collected depth first. Type 9 elements are descended into, and
			// anything else is skipped.
			if (element instanceof MIRModelElement) {
				modelElement.add((MIRModelElement) element);
			} else if (element.getElementType() == MIRElementType.DESIGN_PACKAGE) {
				retrieveModelObjects((MIRDesignPackage) element);
			}
		}
	}

	/*
	 * Print entity link to the package.
	 */
	private void printPackageEntityReference(MIRModelObject modelObject, Integer ordinality)
			throws java.io.IOException {

		if ((modelObject.getElementType() == MIRElementType.CLASS
				&& isExportableClass((MIRClass)modelObject))
			|| (modelObject.getElementType() == MIRElementType.SQL_VIEW_ENTITY
				&& isExportableSQLViewEntity((MIRSQLViewEntity)modelObject))) {
			// Integer is immutable, so ordinality++ only numbers entries written within this call.
			// The next index is handed back to the caller through nextOrdinality.
			printXmlElement(MD.e_EMX_User_Attached_Objects,
					buildXMLID(getXMLID(modelObject)),
					MD.a_index,
					Integer.toString(ordinality++));
		} else if (modelObject.getElementType() == MIRElementType.ASSOCIATION
				&& mtmAssociation((MIRAssociation)modelObject)) {
			// This stops at the first mtmTree entry for the association, so at most one parent
			// reference is written.
			for (int i = 0; i < mtmTree.size(); i++) {
				ERwinObject erwObject = mtmTree.get(i);
				if (erwObject.getLogicalID() == getXMLID(modelObject)) {
					printXmlElement(MD.e_EMX_User_Attached_Objects,
							buildXMLID(erwObject.getParentID()),
							MD.a_index,
							Integer.toString(ordinality++));
					break;
				}
			}
		}
		nextOrdinality = ordinality;
	}

	/*
	 * Print relationship links to the package, with the physical objects of a
	 * many-to-many association and the subtype roles of a generalization.
	 */
	private void printPackageRelationshipReference(MIRModelObject modelObject, Integer ordinality)
			throws java.io.IOException {

		if (modelObject.getElementType() == MIRElementType.ASSOCIATION
				&& isExportableAssociation((MIRAssociation) modelObject)) {
			printXmlElement(MD.e_EMX_Auto_Attached_Objects,
					buildXMLID(getXMLID(modelObject)),
					MD.a_index,
					Integer.toString(ordinality++));
			// A many-to-many association is written first, then its two physical objects, so it
			// takes three consecutive indexes.
			if (mtmAssociation((MIRAssociation) modelObject)) {
				for (int i = 0; i < mtmTree.size(); i++) {
					ERwinObject erwObject = mtmTree.get(i);
					if (erwObject.getLogicalID() == getXMLID(modelObject)) {
						printXmlElement(MD.e_EMX_Auto_Attached_Objects,
								buildXMLID(erwObject.getPhysicalID1()),
								MD.a_index,
								Integer.toString(ordinality++));
						printXmlElement(MD.e_EMX_Auto_Attached_Objects,
								buildXMLID(erwObject.getPhysicalID2()),
								MD.a_index,
								Integer.toString(ordinality++));
						break;
					}
				}
			}
		} else if (modelObject.getElementType() == MIRElementType.GENERALIZATION) {
			printXmlElement(MD.e_EMX_Auto_Attached_Objects,
					buildXMLID(getXMLID(modelObject)),
					MD.a_index,
					Integer.toString(ordinality++));
			// The generalization comes first, then one entry per subtype role in iterator order.
			Iterator iter = ((MIRGeneralization) modelObject).getSubtypeGeneralizationRoleIterator();
			while (iter.hasNext()) {
				MIRGeneralizationRole genRole = (MIRGeneralizationRole) iter.next();
				printXmlElement(MD.e_EMX_Auto_Attached_Objects,
						buildXMLID(getXMLID(genRole)),
						MD.a_index,
						Integer.toString(ordinality++));
			}
		} else if (modelObject.getElementType() == MIRElementType.SQL_VIEW_ASSOCIATION
				&& isExportableSQLViewAssociation((MIRSQLViewAssociation) modelObject)) {
			printXmlElement(MD.e_EMX_Auto_Attached_Objects,
					buildXMLID(getXMLID(modelObject)),
					MD.a_index,
					Integer.toString(ordinality++));
		}
		nextOrdinality = ordinality;
	}

	/*********************************************************************
	 *
	 * ERWIN XML specific Methods
	 *
	 *********************************************************************/
	private void printXmlElementEnd(String name) throws java.io.IOException {
		// The name is ignored. This closes the innermost open element, so start and end calls must
		// nest.
		xmlWriter.writeEndElement();
	}

	private void printXmlElementValue(String value) throws java.io.IOException {
		xmlWriter.writeCharacters(value);
	}

	private void printXmlElement(String name,String value,String attrKey,String attrValue) throws java.io.IOException {
		printXmlElementStart(name,attrKey,attrValue);
		printXmlElementValue(value);
		printXmlElementEnd(name);
	}

	private void printXmlElement(String name,String value) throws java.io.IOException {
		printXmlElementStart(name,false);
		printXmlElementValue(value);
		printXmlElementEnd(name);
	}

	private void printXmlElementStart(String name,String attrKey,String attrValue) throws java.io.IOException {
		printXmlElementStart(name,false);
		printXmlAttribute(attrKey,attrValue);
	}

	private void printXmlElementStart(String name) throws java.io.IOException {
		printXmlElementStart(name,false);
	}

	private void printXmlElementStart(String name,boolean close) throws java.io.IOException {
		xmlWriter.writeStartElement(name);
		// With close set, the element is written empty at once.
		if ( close ) {
			printXmlElementEnd(name);
		}
	}

	private void printXmlComment(String comment) throws java.io.IOException {
		xmlWriter.writeComment(" " + comment + " ");
	}

	private void printXmlHeaderUTF8() throws java.io.IOException {
		xmlWriter.writeStartDocument();
	}

	private void printXmlAttribute(String key,String value,boolean nullCheck) throws java.io.IOException {
		// When the check is on, an empty value writes no attribute. Attributes must follow their
		// start element before any content is written.
		if ( nullCheck && value.isEmpty() ) {
			return;
		}

		xmlWriter.writeAttribute(key,value);

	}

	private void printXmlAttribute(String key,String value) throws java.io.IOException {
		// Through this overload, empty attribute values are never written.
		printXmlAttribute(key,value,true);
	}
}
