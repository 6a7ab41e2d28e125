/*
 * Imports an ODM design, a header file next to a same-named directory of XML files, into
 * MIRStoreModel objects: one logical model and any number of relational models. Each run checks
 * the paths and finds the types directory. It then reads RDBMS site aliases, data type mappings,
 * diagram default settings and UDP scopes. Each model is built from its object list in fixed
 * passes (domains, schemas, entities or tables, relationships, notes, foreign keys, diagrams) that
 * resolve native IDs through the shared id2Objects map. Then cleanup2 deletes queued objects and
 * clears the per-model state. The logical model must be built before relational models can get
 * semantic links to it.
 */
package MITI.bridges.oracle.odm.Import;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.bridgelib.MIRGraphicsLib;
import MITI.bridges.bridgelib.MIRRelationalLib;
import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.bridges.bridgelib.MIRUdpLib;
import MITI.bridges.bridgelib.Point2D;
import MITI.bridges.bridgelib.parsers.SQLViewParser;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.bridges.datatypelib.MIRDataTypeLib;
import MITI.bridges.dom.MIRDOM;
import MITI.bridges.dom.MIRDOMElement;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelImport;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.javabridge.MultiModelImport;
import MITI.bridges.oracle.odm.common.ODM4Xml;
import MITI.bridges.profiles.ProfileIds;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIROracleDataModeler.MBI_ODM;
import MITI.sdk.MIRAllClasses;
import MITI.sdk.MIRAssociation;
import MITI.sdk.MIRAssociationRole;
import MITI.sdk.MIRAssociationRoleNameMap;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRBaseType;
import MITI.sdk.MIRBaseTypeList;
import MITI.sdk.MIRCandidateKey;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassCategoryType;
import MITI.sdk.MIRClassDiagram;
import MITI.sdk.MIRConnection;
import MITI.sdk.MIRConnectionElement;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRDatabaseSchema;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRDesignLevelType;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRDimensionalRoleType;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRElementMap;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRForeignKey;
import MITI.sdk.MIRGeneralization;
import MITI.sdk.MIRGeneralizationRole;
import MITI.sdk.MIRIndex;
import MITI.sdk.MIRIndexMember;
import MITI.sdk.MIRKey;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRModelElement;
import MITI.sdk.MIRModelObject;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRNotationType;
import MITI.sdk.MIRNote;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRPresentationElement;
import MITI.sdk.MIRProjection;
import MITI.sdk.MIRPropertyType;
import MITI.sdk.MIRPropertyValue;
import MITI.sdk.MIRRelationshipProjection;
import MITI.sdk.MIRSQLViewAttribute;
import MITI.sdk.MIRSQLViewEntity;
import MITI.sdk.MIRShape;
import MITI.sdk.MIRShapeType;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRStoreType;
import MITI.sdk.MIRViewStatementType;
import MITI.sdk.MIRViewType;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.mix.checksum.DetailedChecksum;
import MITI.sdk.mix.checksum.MixChecksum;
import MITI.sdk.util.ObjectCollector;
import MITI.util.DateUtil;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.StringTokenizer;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * ODM XML 4.x import bridge
 */
public abstract class MIROracleDataModeler4Import extends JavaBridge implements ModelTest {
   
   /**
    * Used both to build paths inside the design directory, such as
    * rel/<model>/table/<seq>/<id>.xml, and as the tokenizer delimiter when the installation path
    * is searched in defineTypesDirectory.
    */
   private final String SEPARATOR = File.separator;
   private final String LOGICAL_MODEL = "Logical Model";
   protected String bo_FilePath;
   private String bo_modelSelection;
   private String bo_modelName;
   protected String bo_ODMPath;
   protected File theFile;
   protected File theDirectory;
   protected File theODMDirectory;
   protected File currentTypesDirectory;
   /**
    * Initial capacity of id2Objects, sized up front because every entity, column, key, index,
    * association and role of a model is registered there.
    */
   private final int OBJECTS_HASH_SIZE = 16384;
   /**
    * Taken from the header file's last-modified time by both run methods. It is stamped on the
    * directory structure and on every store content created in multi-model mode.
    */
   protected MIRDate lastModificationTime;   
   /**
    * Chosen per relational model by initializeDatatypeMappings from the model's selected RDBMS
    * site. It stays at the last chosen value between models.
    */
   private DatabaseMapping targetDatabase = null;
   /**
    * Only one of the two converters is created for a model, depending on its level. createType
    * picks the matching one, so it must not run before initializeDatatypeMappings.
    */
   private MIRDataTypeConverter logicalDataTypeConverter = null;
   private MIRDataTypeConverter physicalDataTypeConverter = null;   
   /**
    * Key into the inner maps of types: "Logical Model" for the logical model, the target's
    * DataSourceDBMSVersion for a relational one. getType uses it to pick the per-target type name.
    */
   private String dataSourceDBMSVersion = "";
   protected MIRLogger log = MIRLogger.getLogger();
   /**
    * The model being built. Most helpers (types, UDPs, volumetrics, semantic links) add objects to
    * it directly, so it must be set before any of them run.
    */
   private MIRStoreModel currentModel = null;
   private MIRDesignPackage rootPackage = null;
   /**
    * Set only by ManyModelsImport.run. createModelContent saves each model through it, so that
    * method can only be used in multi-model mode.
    */
   protected MIRMixManager xmiManager = null;
   /**
    * Side data that the model API has no room for, attached per object. Unlike id2Objects it is
    * not cleared between models; cleanupObject removes the entries of deleted objects.
    */
   private TreeMap<MIRObject, ObjectUserData> ouds = new TreeMap<MIRObject, ObjectUserData>();
   /**
    * Maps native IDs to created objects so later passes can resolve references. Attributes are
    * stored under table ID + "__" + column ID. Helper objects are put under the null key, which
    * each such put overwrites, so they cannot be found by ID. Cleared per model by cleanup2.
    */
   private HashMap<String, MIRObject> id2Objects = new HashMap<String, MIRObject>(OBJECTS_HASH_SIZE);
   /**
    * Objects found invalid during the import (merged generalizations, key-less candidate keys,
    * rejected foreign keys). Deletion waits until cleanup2 so that nothing is removed while later
    * passes still reference it.
    */
   private TreeSet<MIRObject> objectsToDelete = new TreeSet<MIRObject>();
   /**
    * Domain IDs already reported as missing, so WRN_DOMAIN_NOT_FOUND is logged once per ID and
    * model, not once per column.
    */
   private HashSet<String> domainIdsNotFound = new HashSet<String>();
   /**
    * Filled by parseTypes: logical data type object ID mapped to (DBMS key, type name). For
    * example, one entry might hold "Logical Model" and a name for each RDBMS ID. Kept for the
    * whole run.
    */
   private HashMap<String, HashMap<String, String>> types = new HashMap<String, HashMap<String, String>>(5);
   /**
    * Base types created for the current model, keyed by logical name, so each base type is added
    * to the model once. Cleared per model.
    */
   private HashMap<String, MIRBaseType> baseTypes = new HashMap<String, MIRBaseType>();   
   /**
    * Foreign keys under construction, keyed by the ID of the relationship (logical generatorID or
    * physical fkAssociation) that the member columns name. createAssociation and connectForeignKey
    * look them up by association ID.
    */
   private HashMap<String, MIRForeignKey> mirForeignKeys = new HashMap<String, MIRForeignKey>();
   /**
    * Physical foreign key index ID mapped to its name, collected by createKeys. connectForeignKey
    * later gives the foreign key this name and ID.
    */
   private HashMap<String, String> odmForeignKeys = new HashMap<String, String>();   
   /**
    * Every association created for the current model. The aggregation property is computed from it
    * only after all associations exist.
    */
   private ArrayList<MIRAssociation> associations = new ArrayList<MIRAssociation>(5);
   /**
    * Subtype roles moved by combineGeneralizations. prepareBendPoints draws them as a straight
    * line from the generalization to the subtype instead of using connector points.
    */
   private ArrayList<MIRGeneralizationRole> subGeneralizationRolesOfArcs = new ArrayList<MIRGeneralizationRole>(5);
   /**
    * Schemas created from schema files plus any default schema made by getSchema. They are
    * attached to the model together by connectSchemasToModel after all owners are set.
    */
   private ArrayList<MIRDatabaseSchema> schemas = new ArrayList<MIRDatabaseSchema>(5);
   /**
    * Every diagram of the current model. After the diagram import they are verified and their
    * presentation elements processed.
    */
   private ArrayList<MIRClassDiagram> diagrams = new ArrayList<MIRClassDiagram>();
   private ArrayList<MIRShape> shapes = new ArrayList<MIRShape>(5);
   /**
    * Element type codes whose objects get UDPs from their property map in setTextualDescriptions.
    * Filled by initializeUdpScope before any model is built.
    */
   private ArrayList<Short> udpScopes = new ArrayList<Short>(5);
   /**
    * Every file successfully parsed for the current model, plus Objects.local.
    * setModelModificationTime derives the model's modification time from this list.
    */
   private ArrayList<File> currentModelFiles = new ArrayList<File>(5);
   /**
    * RDBMS site OID mapped to a known target database ID, from parseRDBMSSites. Used when the
    * selected site ID itself matches no target.
    */
   private HashMap<String, String> aliasRdbmsIDs = new HashMap<String, String>();
   /**
    * Tag and attribute name constants for the design's XML. Every DOM lookup goes through it.
    */
   private ODM4Xml MD = new ODM4Xml(ODM4Xml.MDD4_TAG);
   /**
    * Copy of id2Objects taken at the end of createLogicalModel, before cleanup2 clears the
    * original. Relational models resolve generator IDs against it to build semantic links. It
    * stays null when no logical model was built.
    */
   private HashMap<String, MIRObject> id2LogicalObjects = null;
   private final String NATIVE_TYPE_LOGICAL_MODEL = "Logical Model";
   private final String NATIVE_TYPE_PHYSICAL_MODEL = "Physical Model";
   /**
    * Root of dl_settings.xml. It is null when that file is missing or empty, and then the default
    * font, color and line lookups return empty strings.
    */
   private ODMDefaultSettings defaultSettings = null;
   
   		 
   private class ODMDefaultSettings {
      
      public MIRDOMElement defaultSettingsNode;
      
      public ODMDefaultSettings(MIRDOMElement def) {
         defaultSettingsNode = def;
      }
      
   }
   
   /**
    * Holds "true" or "false" strings, which importFontAndColor compares literally.
    */
   private class FontStyle {
      
      public String fontBold = "false";	
      public String fontItalic = "false";
      
   }
   
   /**
    * Per-object side data, reached only through getObjectUserData.
    */
   private class ObjectUserData {
      public String candidateKeyId = ""; 			// APPLY TO: ASSOCIATION 
      public String fkIndexId = ""; 				// APPLY TO: ASSOCIATION
      public String text = ""; 						// APPLY TO: SHAPE
      public HashMap<MIRAttribute, String> attributes = new HashMap<MIRAttribute, String>(); 	/* APPLY TO: MIRFOREIGNKEY. Contains bindings: 
     																																							KEY = MIRFOREIGNKEY constituting MIRATTRIBUTE Object;
     																																							VALUE = ID of the referred attribute.
     																																						 */
      public MIRAssociationRole srcRole = null; 	// APPLY TO: ASSOCIATION 
      public MIRAssociationRole tgtRole = null; 	// APPLY TO: ASSOCIATION 
      /**
       * Rank set by orderDiagram for classes that have generalization roles. It becomes the Z
       * order of their diagram projection.
       */
      public int z = 0;									// APPLY TO: MIRCLASS
      /**
       * ID of the logical object a physical table, view or column was generated from. When that ID
       * is in id2LogicalObjects, a semantic link to it is created.
       */
      public String generatorID = ""; 				// APPLY TO: MIRTABLE, MIRSQLVIEWENTITY, MIRATTRIBUTE, MIRSQLVIEWATTRIBUTE
      boolean hasSemanticLinks = false; 			// APPLY TO: MIRSTOREMODEL	
   }

   /**
    * Creates the record on first access, so callers never get null. A fresh record has empty IDs
    * and null roles, which callers treat as unset.
    */
   private ObjectUserData getObjectUserData(MIRObject obj) {
      ObjectUserData oud = ouds.get(obj);
      
      if (oud == null) {
         oud = new ObjectUserData();
         ouds.put(obj, oud);
      }
      
      return oud;
   }
 
   
   /**
    * Returns null for an unknown ID. A null ID returns whichever helper object was put under the
    * null key last.
    */
   private MIRObject findObject(String nativeId) {
      return id2Objects.get(nativeId);
   }

         
   /**
    * Reuses an object already registered under nativeId, so the same ID read twice yields the same
    * object. Asking for a different element type under an existing ID throws
    * FTL_INVALID_OBJECT_TYPE. The native ID is set on new objects only when they are model
    * objects.
    */
   private MIRObject createObject(short objectType, String nativeId) throws MIRException {
      MIRObject obj = id2Objects.get(nativeId);
      
      if (obj != null) { // Object with same nativeid was already created
         if (obj.getElementType() != objectType) { // trying to create another kind of object with the same nativeid
            throw new MIRException(MBI_ODM.FTL_INVALID_OBJECT_TYPE.getMessage(new Object[]{obj.getName(), MIRElementType.getName(obj.getElementType()), MIRElementType.getName(objectType)}));
         }
      }
      else {
         obj = MIRAllClasses.createMIRObject(objectType);
         
         if (obj.isInstanceOf(MIRElementType.MODEL_OBJECT)) {
            ((MIRModelObject)obj).setNativeId(nativeId);
         }
         
         id2Objects.put(nativeId, obj); 	
      }
      
      return obj;
   }


   /**
    * Returns null until a logical model has been built in this run. In a single relational import
    * no semantic link is ever made.
    */
   private MIRObject findLogicalObject(String nativeId) {
      MIRObject obj = null;

      if (id2LogicalObjects != null) {
         obj = id2LogicalObjects.get(nativeId);
      }

      return obj;
   }


   private String getATT(MIRDOMElement node, String attName) {
      return node.getAttribute(attName);
   }

   
   /**
    * Missing elements come back as "", so callers test with isEmpty or equals and never check for
    * null.
    */
   private String getXMLProperty(MIRDOMElement node, String propertyName) {
      String value = node.getFirstElementValue(propertyName);
      return value == null ? "" : value;
   }
   
   
   /**
    * Strips only the last extension: "design.dmd" gives "design" and "a.b.dmd" gives "a.b". A name
    * with no dot is returned unchanged.
    */
   private String getFileName(File f) {
      String name = f.getName();
      int index = name.lastIndexOf(".");
      
      if (index != -1) 
         name = name.substring(0, index);
      
      return name;
   }
  

   /**
    * Reads the four bridge options into fields. The file path and installation directory are the
    * ones the later checks open.
    */
   protected void decodeOptions(BridgeOptions options) throws MIRException {
      bo_FilePath = options.getValue(MBI_ODM.BP_FILE, true);
      bo_modelSelection = options.getValue(MBI_ODM.BP_MODEL_SELECTION, false);
      bo_modelName = options.getValue(MBI_ODM.BP_RELATIONAL_MODEL_NAME, false);	
      bo_ODMPath = options.getValue(MBI_ODM.BP_INSTALLATION_DIRECTORY, true);
   }


   /**
    * Returns null after a warning when the path is a directory or does not exist. Parse failures
    * throw a MIRException; an OutOfMemoryError becomes FTL_OUT_OF_MEMORY with the file size.
    */
   private MIRDOMElement parseFile(File f) throws MIRException {
      MIRDOMElement document = null;
		  
      if (f == null || f.isDirectory()) {
         MBI_ODM.WRN_FILE_NOT_FOUND.log(log, new Object[] {f.getPath()});
         return document;
      }
	      
      if (!f.exists()) {
         MBI_ODM.WRN_FILE_NOT_FOUND.log(log, new Object[] {f.getPath()});
         return document;
      }
	     

      // Whole megabytes from integer division: a 5.5 MB file reports 5, and maxSize reports 50.
      // Both are used only in the out-of-memory message.
      Long size = f.length() / (1024L * 1024L);  				// The size of the XML file, in megabytes. 
      Long maxSize = size * 10L;  	// The size of the XML file multiplied by 10. 
		  
		  try {
		     document = new MIRDOM(log).parseFile(f); 		
		     // Only files that parsed are recorded, so a missing optional file does not affect the
		     // model's modification time.
		     currentModelFiles.add(f); 							// Adding the file to the list of files used in the current model. This will be used to determine the modification time of the imported model.
          		     
		  } 
		  catch (MIRException e) { 			  
		     throw e; 		  
		  }
		  catch (OutOfMemoryError e) { 			  
		     throw new MIRException(MBI_ODM.FTL_OUT_OF_MEMORY.getMessage(new Object[] {size.toString(), maxSize.toString()}), e); 		  
		  }
		  catch (Throwable e) { 			  
		     throw new MIRException(MBI_ODM.FTL_XML_ERROR.getMessage(new Object[] {e.toString()}), e); 		  
		  } 			 
			     
	  
	  return document;
   }
  
   
   /**
    * Protected so a subclass can change how paths are turned into files. Every path in this class
    * goes through the two getFile methods.
    */
   protected File getFile(String path) throws MIRException {
      return new File(path);
   }


   protected File getFile(File dir, String name) throws MIRException {		
      return new File(dir, name);
   }


   /**
    * Throws a fatal message naming the first failing check: missing, directory, or unreadable. The
    * header check runs only for .dmd paths.
    */
   protected File checkFile(File f) throws MIRException {
      String path = f.getPath();
		
      if (!f.exists()) 
         throw new MIRException(MBI_ODM.FTL_UNABLE_TO_OPEN_INPUT_FILE.getMessage(new Object[] {path, "The file does not exist."}));
			
      if (f.isDirectory()) 
         throw new MIRException(MBI_ODM.FTL_UNABLE_TO_OPEN_INPUT_FILE.getMessage(new Object[] {path, "The file is a directory."}));
		  		
      if (!f.canRead()) 
         throw new MIRException(MBI_ODM.FTL_UNABLE_TO_OPEN_INPUT_FILE.getMessage(new Object[] {path, "The file is not readable."}));
      
      // The extension is compared in lower case, so ".DMD" is checked too. The file must start
      // with the "<OSDM_Design " header.
      if (path.toLowerCase().endsWith(".dmd")) {
         if (!MIRBridgeLib.checkFileHeader(f, "<OSDM_Design ")) {
            throw new MIRException(MBI_ODM.FTL_BAD_ODM_HEADER_ERROR.getMessage(new Object[] {path}));
         }
      }
		  
      return f;
   }



   /**
    * Returns the same File so that calls can be chained in assignments, as in the run methods.
    */
   protected File checkDirectory(File f) throws MIRException {
      String path = f.getPath();
		
      if (!f.exists())
         throw new MIRException(MBI_ODM.FTL_UNABLE_TO_OPEN_INPUT_FILE.getMessage(new Object[] {path, "The directory does not exist."}));
			
      if (!f.isDirectory())
         throw new MIRException(MBI_ODM.FTL_UNABLE_TO_OPEN_INPUT_FILE.getMessage(new Object[] {path, "The directory is a file."}));
      
      return f;
   }


   /**
    * Tries two layouts under the installation directory for the types folder. The last candidate
    * goes through checkDirectory, which throws if it does not exist, so a failed search ends the
    * run.
    */
   protected void defineTypesDirectory() throws MIRException {
      File file = getFile(theODMDirectory, "oracle.datamodeler/types/");
      
      if (!file.exists()) {
         file = getFile(theODMDirectory, "datamodeler/types/");
         
         if (!file.exists()) {
            String path = theODMDirectory.getPath();
			  	 
            // Splits the installation path on the separator and checks each segment against one
            // literal name. A match returns to the first candidate layout.
            StringTokenizer st = new StringTokenizer(path, SEPARATOR);
			  	 
            while(st.hasMoreTokens()) {
               String fileToken = st.nextToken();
               if(fileToken.equals("sqldeveloper")){
                  file = getFile(theODMDirectory, "oracle.datamodeler/types/");
                  break;		
               }
            }
         }
      }
      
      currentTypesDirectory = checkDirectory(file);
   }


   /**
    * types.xml is required and checkFile throws without it. defaultdomains.xml is optional and
    * only logged when it is present and readable.
    */
   protected void checkSystemFiles() throws MIRException {	
      File f = getFile(currentTypesDirectory, "types.xml");
      f =  checkFile(f);
      MBI_ODM.INFO_DETECTED_ODM_SYSTEM_FILE.log(log, new Object[] {f.getPath()}); 
		
      f = getFile(currentTypesDirectory, "defaultdomains.xml");
		
      if (f.exists()) {
         if (!f.isDirectory() && f.canRead()) {
            MBI_ODM.INFO_DETECTED_ODM_SYSTEM_FILE.log(log, new Object[] {f.getPath()}); 
         }
      }
         
   }


   /**
    * Registers the model itself under the design's model ID, so references to that ID resolve to
    * currentModel.
    */
   private void importModelProperties(MIRDOMElement modelProp) throws MIRException {	
      String nativeid = getATT(modelProp, MD.a_id);
      currentModel.setNativeId(nativeid);	
      id2Objects.put(nativeid, currentModel);
    
      String name = getATT(modelProp, MD.a_name);
      currentModel.setName(name);
      
      String author = getXMLProperty(modelProp, MD.e_createdBy);
      currentModel.setAuthor(author);
      
      setTextualDescriptions(modelProp, currentModel);
      
      String created = getXMLProperty(modelProp, MD.e_createdTime);
      Date creationTime = DateUtil.parseSimpleDate(created, false);
      currentModel.setCreationTime(new MIRDate(creationTime));
   }

	   
   /**
    * Physical models map the selected RDBMS site to a target database: first by direct ID, then
    * through the site alias map. When both fail, the first known target is used with
    * WRN_UNKNOWN_DATABASE. Logical models always use a fixed logical data store.
    */
   private void initializeDatatypeMappings(MIRDOMElement model, byte modelLevel) throws MIRException {
      if(modelLevel == 2) {
         String rdbmsSite = getXMLProperty(model, MD.e_selectedRDBMSSite);
         
         targetDatabase = findTargetDatabase(rdbmsSite);
      
         if (targetDatabase == null) {
            String alias = aliasRdbmsIDs.get(rdbmsSite);
				   
            if (alias != null && !alias.isEmpty())
               targetDatabase = findTargetDatabase(alias);
         }
         
         if (targetDatabase == null) {
            targetDatabase = DatabaseMapping.targetDatabaseArray[0]; 				
            MBI_ODM.WRN_UNKNOWN_DATABASE.log(log, new Object[]{targetDatabase.TargetName});	 		
         }				
         
         dataSourceDBMSVersion = targetDatabase.DataSourceDBMSVersion;
               
         // Converts target-specific type names to generic ones. createType uses it for every
         // physical column and domain.
         physicalDataTypeConverter = new MIRDataTypeConverter(targetDatabase, "MIRGENERIC"); 				
         MIRDataTypeLib.setDataStore(currentModel, targetDatabase);	 		
         currentModel.setSystemTypeOld( targetDatabase.TargetName );
      }
      else {
         dataSourceDBMSVersion= LOGICAL_MODEL;
         // The logical model gets a fixed data store version, so its types are converted from the
         // modeler's own logical type names.
         MIRDataStoreVersion logOverride = new MIRDataStoreVersion("ORACLE DATA MODELER.LOGICAL", 4, 0, 0); 			
         logicalDataTypeConverter = new MIRDataTypeConverter(logOverride, "ORACLE DATA MODELER");
         MIRDataTypeLib.setDataStore(currentModel, logOverride);
      }
   }

   
   /**
    * Linear search by Rdbms_ID. It returns null on no match so the caller can try the alias and
    * then the default.
    */
   private DatabaseMapping findTargetDatabase(String nativeid) {
      for (DatabaseMapping tdb : DatabaseMapping.targetDatabaseArray) {
         if (nativeid.equals(tdb.Rdbms_ID)) {
            return tdb;
         }
      }
		
      return null;
   } 
	

   /**
    * Adds ".xml" only when the name has no dot at all: "ABC" gives "ABC.xml", while "ABC.local"
    * and "a.b" are kept as they are.
    */
   private String addXMLExtension(String fileName) throws MIRException {		
      if (fileName.indexOf(".") != -1)
         return fileName;
      else
         return fileName + ".xml";
   }
   

   //-------------------------------------------------------------------------
   private void createSchema(MIRDOMElement obj, MIRDesignPackage parentPackage) throws MIRException {
      // The schema is only registered and queued here. It joins the model in
      // connectSchemasToModel, after entities and indexes have been assigned to it.
      String name = getATT(obj, MD.a_name);
      MIRDatabaseSchema schema = (MIRDatabaseSchema)createObject(MIRElementType.DATABASE_SCHEMA, getATT(obj, MD.a_id));
      schema.setName(name);	  		
      setTextualDescriptions(obj, schema);
      schemas.add(schema); 
   }
	
	
   //-------------------------------------------------------------------------	
   private void connectSchemasToModel() throws MIRException {		
      // Adds each collected schema to the model. When adding throws IllegalArgumentException, the
      // elements imported by the new schema are moved to the model's existing package of the same
      // name.
      for (int i = 0; i < schemas.size(); i++) {
         MIRDatabaseSchema newSchema = schemas.get(i);
		    
         try {
            currentModel.addDataPackage(newSchema);
         }
         catch (IllegalArgumentException e) {
            MIRDatabaseSchema oldSchema = (MIRDatabaseSchema)currentModel.getDataPackage(newSchema.getName());
				
            if (oldSchema != null) {
               Set<MIRNamespaceElement> importedNamespaceElements = new HashSet<MIRNamespaceElement>();
               // Copied first because removeImportedNamespaceElement changes the collection being
               // walked.
               importedNamespaceElements.addAll(newSchema.getImportedNamespaceElements());
					
               for (MIRNamespaceElement nse : importedNamespaceElements) {
                  newSchema.removeImportedNamespaceElement(nse);
                  setOwner(nse, oldSchema);
               }
             }				  
         }		 
      }
   }  
  
  
   //-------------------------------------------------------------------------------------------------------
   private ArrayList<MIRClass> getEntitiesWithGeneralizationRole(MIRClassDiagram diagram) {
      // Collects the classes shown on the diagram that take part in at least one generalization.
      ArrayList<MIRClass> entities = new ArrayList<MIRClass>(5);		
      Iterator<?> it = diagram.getModelElementIterator();
		
      while (it.hasNext()) {
         MIRModelElement me = (MIRModelElement)it.next();
    	    
         if (me.getElementType() == MIRElementType.CLASS) {
            MIRClass entity = (MIRClass)me;
    	    		
            if (entity.getGeneralizationRoleCount() > 0) {			 
               entities.add(entity);	 	      	 	    
            }				 
         }				  
      }
		
      return entities;
   }


   /**
    * Sorts the generalization classes with the library comparator and gives each projection its
    * sort rank as Z, for example ranks 0, 1 and 2 for three such classes. Only the logical model
    * calls this.
    */
   private void orderDiagram(MIRClassDiagram diagram) {		
      MIRBridgeLib.EntityComparator comparator = new MIRBridgeLib.EntityComparator();
      ArrayList<MIRClass> entities = getEntitiesWithGeneralizationRole(diagram);
		
      Collections.sort(entities, comparator);
		
      for(int i = 0; i < entities.size(); i++) {
         ObjectUserData oud = getObjectUserData(entities.get(i));
         oud.z = i;
      }
		
      Iterator<?> it = diagram.getModelElementIterator();
		
      while (it.hasNext()) {
         MIRModelElement element = (MIRModelElement)it.next();
		
         if (element.getElementType() == MIRElementType.CLASS) { 
            MIRClass entity = (MIRClass)element;
				
            if (entity.getGeneralizationRoleCount() > 0) {
               MIRProjection pe = (MIRProjection)MIRBridgeLib.getPresentationElement(element, diagram);
				
               if (pe != null) {
                  pe.setZ(getObjectUserData(entity).z);
               }			   
            }             
         }		
      }
   }
   
			
   //-------------------------------------------------------------------------------------------------------
   private MIRStoreModel createPhysicalModel(MIRDOMElement modelToken, String modelName) throws MIRException {
      // Clearing drops files recorded by earlier models. Objects.local is added directly because
      // it was parsed by getDocPhysicalModels, before the clear.
      currentModelFiles.clear();
      currentModelFiles.add(getFile(theDirectory, "rel" + SEPARATOR + modelName + SEPARATOR + "Objects.local"));
      // rel/<model>.xml holds the model's properties and its selected RDBMS site. When it is
      // missing, no relational model is produced.
      MIRDOMElement docPhysicalModel = parseFile(getFile(theDirectory, "rel" + SEPARATOR + addXMLExtension(modelName)));
      
      if (docPhysicalModel == null)
         return null;
      currentModel = new MIRStoreModel();
      currentModel.setDesignLevel(MIRDesignLevelType.PHYSICAL_ONLY);			
      importModelProperties(docPhysicalModel);
      currentModel.setNativeType(NATIVE_TYPE_PHYSICAL_MODEL);	
      MBI_ODM.STS_IMPORTING_MODEL.log(log, new Object[]{currentModel.getName()});
      // Must come before createDomains and any table, because createType needs the converter set
      // up here.
      initializeDatatypeMappings(docPhysicalModel, (byte)2);
     
      MBI_ODM.STS_CREATING_PACKAGES.log(log, new Object[]{});
      rootPackage = new MIRDesignPackage();
      // The root package is registered only under the null key, so it cannot be looked up by ID.
      id2Objects.put(null,  rootPackage);
      rootPackage.setName(currentModel.getName());
      rootPackage.setUserDefined(false);
      currentModel.addDesignPackage(rootPackage);
      createDomains((byte)2);
      String type;
      String id;
      String fileName;
           
      // Schemas are created in their own pass first so that importOwner can find an entity's
      // schema by ID when tables are created.
      for (int i = 0; i < modelToken.getElementCount(); i++) {
         MIRDOMElement objectElement = modelToken.getElement(i);
         type = getATT(objectElement, MD.a_objectType);
         id = getATT(objectElement, MD.a_objectID);
         fileName = getATT(objectElement, MD.a_seqName);
    	  			
         if (type.equals("SchemaObject")) {
            MIRDOMElement schemaDoc = parseFile(getFile(theDirectory, "rel" + SEPARATOR+ modelName + SEPARATOR + "schema" + SEPARATOR + fileName + SEPARATOR + addXMLExtension(id)));
    		  	
            if (schemaDoc != null) {
               createSchema(schemaDoc, rootPackage);
            }
         }			  
      }  
     
      MBI_ODM.STS_CREATING_CLASSES.log(log, new Object[]{});
      MIRDOMElement doc = null;
     
      // Tables and views are created before relationships, because associations look up both end
      // classes and key columns by ID.
      for (int i = 0; i < modelToken.getElementCount(); i++) {
         MIRDOMElement objectElement = modelToken.getElement(i);
         type = getATT(objectElement, MD.a_objectType);
         id = getATT(objectElement, MD.a_objectID);		 	
         fileName = getATT(objectElement, MD.a_seqName);			 	
    	     			 	
         if (type.equals("Table")) {
            doc = parseFile(getFile(theDirectory, "rel" + SEPARATOR + modelName + SEPARATOR + "table" + SEPARATOR+ fileName + SEPARATOR + addXMLExtension(id)));

            if (doc != null) {
               createEntity(doc, rootPackage, (byte)2);
            }
         }
         else if (type.equals("EntityView") || type.equals("View")) {
            doc = parseFile(getFile(theDirectory, "rel" + SEPARATOR + modelName + SEPARATOR + "view" + SEPARATOR + fileName + SEPARATOR + addXMLExtension(id)));
    	     
            if (doc != null) {
               createSQLViewEntity(doc, rootPackage, (byte)2);
            }
         }
         else if (type.equals("Note")) {
         }    			  
      } 
     	  
      MBI_ODM.STS_CREATING_RELATIONSHIPS.log(log, new Object[]{});
      
      // A foreign key's source entity is the class that owns its key object, found through that
      // key's parent. Associations whose key object is unknown or not owned by a class are
      // skipped.
      for (int i = 0; i < modelToken.getElementCount(); i++) {
         MIRDOMElement objectElement = modelToken.getElement(i);
         type = getATT(objectElement, MD.a_objectType);
         id = getATT(objectElement, MD.a_objectID);  	
         fileName = getATT(objectElement, MD.a_seqName);
         
         if (type.equals("FKIndexAssociation")) {
            doc = parseFile(getFile(theDirectory, "rel" + SEPARATOR + modelName + SEPARATOR + "foreignkey" + SEPARATOR + fileName + SEPARATOR + addXMLExtension(id)));
    	     
            if (doc != null) {
               MIRObject keyObj = findObject(getXMLProperty(doc, MD.e_keyObject));
               MIRObject containerObj = null;
    	         
               if (keyObj != null) {
                  containerObj = keyObj.getParent();
    	            
                  if (containerObj != null && containerObj.getElementType() == MIRElementType.CLASS) {       			    		 
                     String sourceEntity = ((MIRClass)containerObj).getNativeId();
                     // The target entity and local FK index ID are read from a child element, then
                     // from an attribute of the same name when the element is empty.
                     String targetEntity = getXMLProperty(doc, MD.e_containerWithKeyObject);
    	               
                     if (targetEntity.isEmpty()) {
                        targetEntity = getATT(doc, MD.a_containerWithKeyObject);
                     }						
    			    							
                     String localFKIndex = getXMLProperty(doc, MD.e_localFKIndex);

                     if (localFKIndex.isEmpty())
                        localFKIndex = getATT(doc, MD.a_localFKIndex);
    				
                     createAssociation(doc, rootPackage, sourceEntity, targetEntity, localFKIndex, (byte)2);
                  }
               }               
            }
         }			  
      }
     
      // Notes are created as shapes before the diagrams, so createDiagram can find them by ID and
      // place them.
      int shapeIndex = 0;
     	  
      for (int i = 0; i < modelToken.getElementCount(); i++) {
         MIRDOMElement objectElement = modelToken.getElement(i);
         type = getATT(objectElement, MD.a_objectType);
         id = getATT(objectElement, MD.a_objectID); 	
         fileName = getATT(objectElement, MD.a_seqName);
    	      
         if (type.equals("Note")) { 
            MIRDOMElement notesDoc = parseFile(getFile(theDirectory, "rel" + SEPARATOR + modelName + SEPARATOR + "note" + SEPARATOR + fileName + SEPARATOR+ addXMLExtension(id)));
    	     
            if (notesDoc != null) {
               createDiagramShape(notesDoc, shapeIndex++);
            }
    	         
         } 			 
      } 		   

      // Create MIRAssociationRole Name Map objects for all ATTRIBUTES that are constituting a MIRFOREIGNKEY object.
      java.util.Map.Entry<?, ?> curentEntry = null;
      MIRForeignKey fk = null;
     
      // Runs after all associations exist. connectForeignKey attaches each key to its association
      // and candidate key, and the name maps must exist before postprocessForeignKey matches
      // attributes.
      for (Object mirfk : mirForeignKeys.entrySet()) {
         curentEntry = (java.util.Map.Entry<?, ?>)mirfk;
         fk = (MIRForeignKey)curentEntry.getValue();
         connectForeignKey(fk, (String)curentEntry.getKey());
         createAssociationRoleNameMap(fk);
         postprocessForeignKey(fk);
      }   
     
      MBI_ODM.STS_CREATING_DIAGRAMS.log(log, new Object[]{});
      // Diagrams come after every object, note and association has been registered, since they
      // place objects by ID.
      importSubViews(modelName, (byte)2);
      // Must follow the diagrams and all entities, because importOwner may add a default schema to
      // the list while tables and indexes are created.
      connectSchemasToModel();
      // DDLSelection.local lists per-object generate flags. Objects marked "false" are excluded
      // from generation.
      MIRDOMElement defaultDoc = parseFile(getFile(theDirectory, "rel" + SEPARATOR + modelName + SEPARATOR + "DDLSelection.local"));
      
      if (defaultDoc != null) {
         for (int j = 0; j < defaultDoc.getElementCount(); j++) {
            setGenerateOfObject(defaultDoc.getElement(j));
         }
      }
         
      //Semantic Links
      //-------------------------------------------------------------------------
      MIRStoreConnection connection = new MIRStoreConnection();
      // Each table, view or column whose generator ID names a logical object gets a connection
      // element here. A connection that ends up empty is deleted.
      connection.setName(NATIVE_TYPE_LOGICAL_MODEL);
      connection.setStoreType(MIRStoreType.LOGICAL); 		
      currentModel.addStoreConnectionUniqueName(connection);
      createTableSemanticLinks(connection);
      createSQLViewSemanticLinks(connection);
      
      if (connection.getConnectionElementCount() > 0) {
         getObjectUserData(currentModel).hasSemanticLinks = true;
      }
      else {
         connection.delete(); 
      }
      //-------------------------------------------------------------------------
     
      // Aggregation properties are set once all the associations of the model are created.
      for(MIRAssociation association : associations) {
         MIRBridgeLib.setAggregationProperty(association);
      }
      
      // These whole-model passes run after diagrams and links, just before the modification time
      // and metadata origin are set.
      MIRBridgeLib.deleteDuplicateColumns(currentModel, log);
      MIRTypeLib.factorizeTypes(currentModel);
      SQLViewParser.processSqlViewAssociations(log, currentModel, false, true, false, 0, 0);
      
      for (MIRClassDiagram diagram: diagrams) {
         // Each diagram is verified and its presentation elements processed once all projections
         // have been created.
         MIRGraphicsLib.verifyDiagram(diagram);
         MIRGraphicsLib.processPresentationElements(diagram, false, true);
      }
      
      // Uses every file recorded during this model's import, including Objects.local.
      MIRBridgeLib.setModelModificationTime(currentModel, currentModelFiles.toArray(new File[currentModelFiles.size()]));
      
      setMetadataOrigin(currentModel);
      
      currentModel.getMetadataOrigin().setProfileId(ProfileIds.ORACLE_DATA_MODELER__RELATIONAL_MODEL);
      
      // Deletes queued invalid objects and resets the per-model maps, then removes data packages
      // left empty.
      cleanup2();
      MIRBridgeLib.deleteEmptyDataPackages(currentModel);
      
      return currentModel;
   }


   //-------------------------------------------------------------------------------------------------------
   private void createTableSemanticLinks(MIRStoreConnection connection) throws MIRException {		
      // Collects every class in the model. Only tables whose generator ID resolves in the logical
      // snapshot get a link, and their columns are checked only then.
      ObjectCollector oc = new ObjectCollector(new short[] {MIRElementType.CLASS});
      currentModel.depthTraversal(oc);
      Set<MIRObject> tables = oc.getObjects();
		
      for (MIRObject table : tables) {
         ObjectUserData toud = getObjectUserData((MIRClass)table);			
         String generatorID = toud.generatorID;
		 	
         if (generatorID.isEmpty() == false && findLogicalObject(generatorID) != null) {	
            if (createSemanticMap((MIRClass)table, generatorID, connection))
               createColumnSemanticLinks((MIRClass)table, connection);
         }		 	
      }
   }


   //-------------------------------------------------------------------------------------------------------
   private void createColumnSemanticLinks(MIRClass table, MIRStoreConnection connection) throws MIRException {
      // Every feature of a table is cast to MIRAttribute, since createAttribute is the only code
      // that adds features to classes.
      Iterator<?> it = table.getFeatureIterator();
      MIRAttribute attribute = null;
		
      while(it.hasNext()) {
         attribute = (MIRAttribute)it.next();
         ObjectUserData aoud = getObjectUserData(attribute);
         String generatorID = aoud.generatorID;
		    	
         if (generatorID.isEmpty() == false && findLogicalObject(generatorID) != null) {
            createSemanticMap(attribute, generatorID, connection);
         }		 
      } 			
   }
  
  
   //-------------------------------------------------------------------------------------------------------
   private void createSQLViewSemanticLinks(MIRStoreConnection connection) throws MIRException {
      // Same as the table pass but for SQL views and their view attributes.
      ObjectCollector oc = new ObjectCollector(new short[] {MIRElementType.SQL_VIEW_ENTITY});
      currentModel.depthTraversal(oc);
      Set<MIRObject> sqlViews = oc.getObjects();
      
      for (MIRObject sqlView : sqlViews) {
         ObjectUserData toud = getObjectUserData((MIRSQLViewEntity)sqlView);
         String generatorID = toud.generatorID;
         
         if (generatorID.isEmpty() == false && findLogicalObject(generatorID) != null) {
            if (createSemanticMap((MIRSQLViewEntity)sqlView, generatorID, connection))
               createSQLViewAttributeSemanticLinks((MIRSQLViewEntity)sqlView, connection);
         }		 	
      }
   }


   //-------------------------------------------------------------------------------------------------------
   private void createSQLViewAttributeSemanticLinks(MIRSQLViewEntity sqlView, MIRStoreConnection connection) throws MIRException {
      Iterator<?> it = sqlView.getFeatureIterator();
      MIRSQLViewAttribute attribute = null;
		
      while(it.hasNext()) {
         attribute = (MIRSQLViewAttribute)it.next();
         ObjectUserData aoud = getObjectUserData(attribute);			
         String generatorID = aoud.generatorID;
		    	
         if (generatorID.isEmpty() == false && findLogicalObject(generatorID) != null) {
            createSemanticMap(attribute, generatorID, connection);
         }		 
      } 					
   }
   
  
   //-------------------------------------------------------------------------------------------------------
   private Boolean createSemanticMap(MIRModelObject object, String generatorID, MIRStoreConnection connection) {
      // Creates one connection element named by the logical object's ID and maps the physical
      // object to it. It always returns true, so callers always go on to the columns.
      MIRConnectionElement ce = new MIRConnectionElement();
      ce.setExternalId(generatorID);
      connection.addConnectionElement(ce);	 
      MIRElementMap elementMap = new MIRElementMap();
      elementMap.addClientElement(object);
      elementMap.addSupplierElement(ce);
		
      return true;		
   }


   //-------------------------------------------------------------------------------------------------------
   private void setGenerateOfObject(MIRDOMElement objElement) throws MIRException {
      // Only the value "false" changes anything. Unknown IDs and any other flag value leave the
      // object's generate setting as it is.
      String objID = getATT(objElement, MD.a_objectID);
      String genFlag = getATT(objElement, MD.a_markedGenerate);
      MIRObject obj = findObject(objID);
      
      if (obj == null)
         return;

      if (genFlag.equals("false")) {
         if (obj.isInstanceOf(MIRElementType.CLASS)) {
            ((MIRClass)obj).setGenerate(false);
         }
         else if (obj.isInstanceOf(MIRElementType.SQL_VIEW_ENTITY)) {
            ((MIRSQLViewEntity)obj).setGenerate(false);
         }
         else if (obj.isInstanceOf(MIRElementType.INDEX)) {
            ((MIRIndex)obj).setGenerate(false);
         }
      } 			
   }
   

   //-------------------------------------------------------------------------------------------------------   
   private MIRStoreModel createLogicalModel(MIRDOMElement objects) throws MIRException {			
      // Reads logical/Logical.xml for the model properties; without it no logical model is built.
      // The objects argument is the parsed logical Objects.local list.
      MIRDOMElement docLogicalModel = parseFile(getFile(theDirectory, "logical" + SEPARATOR + "Logical.xml"));
      
      if (docLogicalModel == null) {
         return null;
      }

      currentModel = new MIRStoreModel();
      currentModel.setDesignLevel(MIRDesignLevelType.LOGICAL_PHYSICAL);			
      importModelProperties(docLogicalModel);
      // The name read from the file is replaced, so the logical model and its root package are
      // always called "Logical Model".
      currentModel.setName(LOGICAL_MODEL);
      currentModel.setNativeType(NATIVE_TYPE_LOGICAL_MODEL);
      MBI_ODM.STS_IMPORTING_MODEL.log(log, new Object[]{currentModel.getName()});	
      initializeDatatypeMappings(docLogicalModel, (byte)1);
		 
      MBI_ODM.STS_CREATING_PACKAGES.log(log, new Object[]{});
      rootPackage = new MIRDesignPackage();
      id2Objects.put(null,  rootPackage);
      rootPackage.setName(currentModel.getName());
      rootPackage.setUserDefined(false);
      currentModel.addDesignPackage(rootPackage);
		 
      createDomains((byte)1);
      MBI_ODM.STS_CREATING_CLASSES.log(log, new Object[]{});
      String type;
      String id;
      String fileName;
      MIRDOMElement doc = null;
		 
      // Entities and views first, so relations and hierarchies can resolve both ends.
      for (int i = 0; i < objects.getElementCount(); i++) {
         MIRDOMElement objectElement = objects.getElement(i);
         type = getATT(objectElement, MD.a_objectType);
         id = getATT(objectElement, MD.a_objectID);		 	
         fileName = getATT(objectElement, MD.a_seqName);		
		 	
         if (type.equals("Entity")) {
            doc = parseFile(getFile(theDirectory, "logical" + SEPARATOR + "entity" + SEPARATOR+ fileName + SEPARATOR + addXMLExtension(id)));

            if (doc != null) {
               createEntity(doc, rootPackage, (byte)1);
            }
         }
         else if (type.equals("EntityView") || type.equals("View")) {
            doc = parseFile(getFile(theDirectory, "logical" + SEPARATOR + "view" + SEPARATOR + fileName + SEPARATOR + addXMLExtension(id)));
		 	  
            if (doc != null) {
               createSQLViewEntity(doc, rootPackage, (byte)1);
            }
         }
         else if (type.equals("Note")) {
         }			  
      } 
		 
      MBI_ODM.STS_CREATING_RELATIONSHIPS.log(log, new Object[]{});
		 
      // Relations become associations and hierarchy relations become generalizations. Logical
      // relations have no FK index ID, so the empty string is passed.
      for (int i = 0; i < objects.getElementCount(); i++) {
         MIRDOMElement objectElement = objects.getElement(i);
         type = getATT(objectElement, MD.a_objectType);
         id = getATT(objectElement, MD.a_objectID);		 	
         fileName = getATT(objectElement, MD.a_seqName);
		 	
         if (type.equals("Relation")) {
            doc = parseFile(getFile(theDirectory, "logical" + SEPARATOR + "relation" + SEPARATOR+ fileName + SEPARATOR + addXMLExtension(id)));
		 	     
            if (doc != null) {
               String sourceEntity = getXMLProperty(doc, MD.e_sourceEntity);

               String targetEntity = getXMLProperty(doc, MD.e_targetEntity); 
			    					
               createAssociation(doc, rootPackage, sourceEntity, targetEntity, "", (byte)1);
            }
         }
         else if (type.equals("Hierarchy relation")) {
            doc = parseFile(getFile(theDirectory, "logical" + SEPARATOR + "inheritance" + SEPARATOR + fileName + SEPARATOR + addXMLExtension(id)));
		 	   
            if (doc != null) {
               createGeneralization(doc, rootPackage);
            }			    			  
         }				  
      }
		 
      // Arcs are processed in a separate pass after all generalizations exist, because
      // combineGeneralizations merges generalizations created in the previous pass.
      for (int i = 0; i < objects.getElementCount(); i++) {
         MIRDOMElement objectElement = objects.getElement(i);
         type = getATT(objectElement, MD.a_objectType);
         id = getATT(objectElement, MD.a_objectID);
         fileName = getATT(objectElement, MD.a_seqName);
		    	      
         if (type.equals("Arc")) {
            doc = parseFile(getFile(theDirectory, "logical" + SEPARATOR + "arc" + SEPARATOR+ fileName + SEPARATOR + addXMLExtension(id)));

            if (doc != null) {
               combineGeneralizations(doc);
            }			  
         }				  
      } 
		 
      int shapeIndex = 0;
		 
      for (int i = 0; i < objects.getElementCount(); i++) {
         MIRDOMElement objectElement = objects.getElement(i);
         type = getATT(objectElement, MD.a_objectType);
         id = getATT(objectElement, MD.a_objectID);		 	
         fileName = getATT(objectElement, MD.a_seqName);
		    	      
         if (type.equals("Note")) { 
            MIRDOMElement notesDoc = parseFile(getFile(theDirectory, "logical" + SEPARATOR+ "note" + SEPARATOR + fileName + SEPARATOR + addXMLExtension(id)));
		  	     
            if (notesDoc != null) {
               createDiagramShape(notesDoc, shapeIndex++);
            }
         } 			 
      }			   

      // Create MIRAssociationRole Name Map objects for all ATTRIBUTES that are constituting a MIRFOREIGNKEY object.
      Map.Entry<?, ?> curentEntry = null;
      MIRForeignKey fk = null;
		 
      for (Object mirfk : mirForeignKeys.entrySet()) {
         curentEntry = (Map.Entry<?, ?>)mirfk;
         fk = (MIRForeignKey)curentEntry.getValue();
         connectForeignKey(fk, (String)curentEntry.getKey());
         createAssociationRoleNameMap(fk);
         postprocessForeignKey(fk);
      }   

      MBI_ODM.STS_CREATING_DIAGRAMS.log(log, new Object[]{});
      importSubViews("", (byte)1);
      connectSchemasToModel();
      MIRBridgeLib.deleteDuplicateColumns(currentModel, log);
      MIRTypeLib.factorizeTypes(currentModel);
      SQLViewParser.processSqlViewAssociations(log, currentModel, false, true, false, 0, 0);
		 
      for (MIRClassDiagram diagram: diagrams) {
         // Ordering sets Z values before the diagram is verified and processed.
         orderDiagram(diagram);
         MIRGraphicsLib.verifyDiagram(diagram);
         MIRGraphicsLib.processPresentationElements(diagram, false, true);		    		 
      }	
		 
      MIRBridgeLib.setModelModificationTime(currentModel, currentModelFiles.toArray(new File[currentModelFiles.size()]));
		 
      setMetadataOrigin(currentModel);
		 
      currentModel.getMetadataOrigin().setProfileId(ProfileIds.ORACLE_DATA_MODELER__LOGICAL_MODEL);
		 
      // Must be taken before cleanup2, which clears id2Objects. Relational models built later in
      // the run look up generator IDs in this copy.
      id2LogicalObjects = new HashMap<String, MIRObject>(id2Objects);
		 
      cleanup2();
      MIRBridgeLib.deleteEmptyDataPackages(currentModel);
		 
      return currentModel;
		 
   }

	
   //-------------------------------------------------------------------------------------------------------
   private void importSubViews(String currentModelName, byte designLevel) throws MIRException {
      // Logical diagrams live under logical/, relational ones under rel/<model>/. Both keep a
      // Diagrams.local index and a subviews folder.
      File subDir;
      File subDirViews;
			
      if (designLevel == 1) {
         subDir = getFile(theDirectory, "logical" + SEPARATOR);
         subDirViews = getFile(subDir, "subviews" + SEPARATOR);
      }
      else {
         subDir = getFile(theDirectory, "rel" + SEPARATOR + currentModelName + SEPARATOR);
         subDirViews = getFile(subDir, "subviews" + SEPARATOR);
      }
						
      // Each entry of Diagrams.local names a subview file. The main view's diagrams go into the
      // root package, and every other view becomes a sub-package.
      MIRDOMElement diagramoid = parseFile(getFile(subDir, "Diagrams.local"));
		    
      if (diagramoid != null && diagramoid.getElementCount() > 0) {
         for (int i = 0; i < diagramoid.getElementCount(); i++) {
            MIRDOMElement obj = diagramoid.getElement(i);
            String type = getATT(obj, MD.a_objectType);    
            File sub;
            MIRDOMElement subDocument = null;
            sub = getFile(subDirViews, addXMLExtension(getATT(obj, MD.a_objectID)));
            
            try {
               // Parse failures of one subview are ignored so the other diagrams still import. A
               // missing file already yields null with a warning.
               subDocument = parseFile(sub);
            }
            catch (MIRException e) {
            
            }
            
            if (subDocument != null) {
               if (type.equals("main_view")) {				  
                  createDiagrams(subDocument, rootPackage, designLevel);
               }
               else {
                  importSubView(subDocument, rootPackage, designLevel);						
               }			  					
            }			  
         } 			
      }	     
   }


   //-------------------------------------------------------------------------------------------------------
   private void importSubView(MIRDOMElement subView, MIRDesignPackage parentPackage, byte designLevel) throws MIRException {
      // Creates a user-defined package for the subview. Objects and connectors it shows are added
      // to it as imported elements, then its diagrams are built inside it.
      String name = getATT(subView, MD.a_name);
      MIRDesignPackage subPackage = new MIRDesignPackage();
      subPackage.setName(name);
      id2Objects.put(null, subPackage);
      subPackage.setUserDefined(true);
      // The name is made unique within the parent, so two subviews with the same name do not
      // collide.
      parentPackage.addNamespaceElementUniqueName(subPackage);
      setTextualDescriptions(subView, subPackage);
      
      // Import objectviews
      MIRDOMElement objViews = subView.getFirstElement(MD.e_objectViews);
		  
      if (objViews != null) {
         for (int j = 0; j < objViews.getElementCount(MD.e_OView); j++) {
            MIRDOMElement objectView = objViews.getElement(MD.e_OView, j);
            String oid = getATT(objectView, MD.a_oid);
            MIRObject obj = null;
            
            if (!oid.isEmpty())
               obj = findObject(oid);
				
            if (obj != null && obj.isInstanceOf(MIRElementType.MODEL_ELEMENT)) {
               connectToPackage((MIRModelElement)obj, subPackage);
            }			  			 
         }		     
      }  		 
      
      // Import connectors
      MIRDOMElement connectors = subView.getFirstElement(MD.e_connectors);
		  
      if (connectors != null) {
         for (int j = 0; j < connectors.getElementCount(MD.e_Connector); j++) {
            MIRDOMElement connectorObj = connectors.getElement(MD.e_Connector, j);
            String oid = getATT(connectorObj, MD.a_oid);
            MIRObject obj = null;
            
            if (!oid.isEmpty())
               obj = findObject(oid);
				
            if (obj != null && obj.isInstanceOf(MIRElementType.MODEL_ELEMENT)) {
               connectToPackage((MIRModelElement)obj, subPackage);
            }			  			 
         }	 		 
      }
  		 
      // Diagrams come after the package membership, so everything shown in the subview is already
      // in its package.
      createDiagrams(subView, subPackage, designLevel);  
   }
	

   //-------------------------------------------------------------------------------------------------------
   private void createDiagramShape(MIRDOMElement note, int zPos) throws MIRException {
      String name = getATT(note, MD.a_name);
      // The note is registered under its own ID. Diagrams that show it find it and place it, or a
      // copy of it.
      MIRShape shape = (MIRShape)createObject(MIRElementType.SHAPE, getATT(note, MD.a_id));
      shape.setName(name);
      shape.setZ(zPos);
      shape.setShapeType(MIRShapeType.NOTE);     

      ObjectUserData soud = getObjectUserData(shape);
      // The text is only stored here. importShapeGraphicalInfo turns it into a MIRNote when the
      // shape is placed.
      soud.text = replaceTagBR(getXMLProperty(note, MD.e_comment));
	  
      shapes.add(shape);
   }


   //-------------------------------------------------------------------------------------------------------
   private void createDiagrams(MIRDOMElement current, MIRDesignPackage parentPackage, byte designLevel) throws MIRException {
      // The view itself becomes the default diagram of the package, and each extra display becomes
      // a further, non-default diagram.
      createDiagram(current, parentPackage, true, designLevel);
     
      MIRDOMElement displays = current.getFirstElement(MD.e_displays);
      
      if(displays != null) {
         for (int j = 0; j < displays.getElementCount(MD.e_Display); j++) {
            MIRDOMElement display = displays.getElement(MD.e_Display, j);
            createDiagram(display, parentPackage, false, designLevel);
         }				
      }
   }


   //-------------------------------------------------------------------------------------------------------
   private void createDiagram(MIRDOMElement current, MIRDesignPackage parentPackage, boolean isMain, byte designLevel) throws MIRException {
      // Diagrams are registered by ID like other objects. The same display ID read twice yields
      // the same diagram.
      String name = getATT(current, MD.a_name);
      MIRClassDiagram diag = (MIRClassDiagram)createObject(MIRElementType.CLASS_DIAGRAM, getATT(current, MD.a_id));
      
      // Unnamed diagrams get "Logical Model" or " Physical", depending on the level.
      if(name.isEmpty())	{
      
         if (designLevel == 1) { 			
            diag.setName(LOGICAL_MODEL);
         }
         else {
            diag.setName(" Physical");
         }
      
      }
      else {
         diag.setName(name);
      }
      
      if (designLevel == 1)
         diag.setDesignLevel(MIRDesignLevelType.LOGICAL_PHYSICAL);
      else
         diag.setDesignLevel(designLevel);
      
      diagrams.add(diag);
		  
      if (designLevel == 1) {
         String notationValue = getXMLProperty(current, MD.e_notation);

         // Logical notation "0" selects IDEF1X, and "1" or "2" select Information Engineering. Any
         // other value leaves the notation unset. Relational diagrams always use Information
         // Engineering.
         if (notationValue.equals("0")) {
            diag.setNotation(MIRNotationType.IDEF1X);
         }
         else if (notationValue.equals("1") || notationValue.equals("2")) {
            diag.setNotation(MIRNotationType.INFORMATION_ENGINEERING);			  	
         }			  	
      }
      else {
         diag.setNotation(MIRNotationType.INFORMATION_ENGINEERING); 		  	
      }
		
      diag.setMaxDefinitionLength(0);
      setTextualDescriptions(current, diag);
      parentPackage.addDiagram(diag);

      String diagColor = getXMLProperty(current, MD.e_diagramColor);		 
      // A missing or unparsable color falls back to white.
      diag.setBackgroundColor(getColor(diagColor, 0xFFFFFF));     		 
		
      if (isMain) {
         parentPackage.addDefaultDiagram(diag);
      }

      // Import the ObjectView elements     
      MIRDOMElement objViews = current.getFirstElement(MD.e_objectViews);
		  
      if (objViews != null) {
         // Shapes get only their own graphics. Model elements are added to the diagram and get a
         // projection with display options computed from the view and the element's keys.
         for (int j = 0; j < objViews.getElementCount(MD.e_OView); j++) {
            MIRDOMElement objView = objViews.getElement(MD.e_OView, j);
            String oid = getATT(objView, MD.a_oid);
            MIRObject obj = null;
            
            if (!oid.isEmpty())
               obj = findObject(oid);

            if (obj == null)
               continue;

            if (!obj.isInstanceOf(MIRElementType.MODEL_ELEMENT)) {
               if (obj.getElementType() == MIRElementType.SHAPE) {
                  importShapeGraphicalInfo(diag, objView, (MIRShape)obj);
               }
            }
            else {
               // The objView is a model element.
               MIRModelElement modElement = (MIRModelElement)obj;
        
               // Connecting the element to the class diagram
               connectToDiagram(modElement, diag);
                    
               // Importing graphical info
               int displayDetails = computeClassifierDisplayOptions(current, modElement, designLevel);
               importEntityGraphicalInfo(diag, objView, modElement, displayDetails, designLevel);
            }				
         }			
      }   		
		 
		 
      // Import connectors
      MIRDOMElement connectors = current.getFirstElement(MD.e_connectors);
		  
      if (connectors != null) {
         int relationshipDisplayDetails = computeRelationshipDisplayOptions(current, designLevel);

         // Display options for relationships are the same for every connector of one diagram, so
         // they are computed once.
         for (int j = 0; j < connectors.getElementCount(MD.e_Connector); j++) {
            MIRDOMElement connector = connectors.getElement(MD.e_Connector, j);
            String oid = getATT(connector, MD.a_oid);
            MIRObject obj = null;
            
            if (!oid.isEmpty())
               obj = findObject(oid);

            if (obj == null || !obj.isInstanceOf(MIRElementType.MODEL_ELEMENT))
               continue;

            MIRModelElement modElement = (MIRModelElement)obj;

            // Is the connector a generalization?
            if (modElement.getElementType() == MIRElementType.GENERALIZATION) {				
               // A generalization connector is drawn only when it has points. It gets a projection
               // for the generalization itself, then one relationship projection per role.
               MIRDOMElement points = connector.getFirstElement(MD.e_points);
					
               if (points != null && points.getElementCount(MD.e_point) > 0) {
                  connectToDiagram(modElement, diag);						

                  // supertype + subtypes
                  MIRGeneralization gener = (MIRGeneralization)modElement;

                  // supertype
                  importEntityGraphicalInfo(diag, connector, modElement, 0, designLevel);							
                  // The supertype role is drawn first. Its bend points give the position of the
                  // generalization projection created just before.
                  importRelationshipGraphicalInfo(diag, connector, gener.getSupertypeGeneralizationRoleIterator().next(), relationshipDisplayDetails, designLevel);
						
                  // subtypes
                  Iterator<?> iter = gener.getSubtypeGeneralizationRoleIterator();
						
                  while (iter.hasNext()) {
                     importRelationshipGraphicalInfo(diag, connector, (MIRModelObject)iter.next(), relationshipDisplayDetails, designLevel);
                  }
               }				
            }			
            else {				
               // Associations and any other connected element get one relationship projection.
               connectToDiagram(modElement, diag);						     		
               importRelationshipGraphicalInfo(diag, connector, modElement, relationshipDisplayDetails, designLevel);				
            }
         }			 
      } 
   }


   //-------------------------------------------------------------------------------------------------------
   private int computeRelationshipDisplayOptions(MIRDOMElement object, byte designLevel) {
       // When labels are shown, logical diagrams get 0x18 and relational diagrams 2; otherwise the
       // value is 0.
       int displayOptions = 0;		  			 			
       String detailsValue;
       detailsValue = getXMLProperty(object, MD.e_showLabels);
       
       if (detailsValue.equals("true")) {
          if (designLevel == 1) {
             displayOptions |= 0x18;
          }
          else {
             displayOptions |= 2;	
          }
       }		  			 			
		  			 
       return displayOptions;
   }
   
   
   // -----------------------------------------------------------------------------
   private int computeDisplayDetails(MIRDOMElement docObjView, MIRModelObject object, byte designLevel) {
      // Only classes and SQL views get detail bits; every other element type gets 0.
      int displayOptions = 0;		  			 			 
		  
      if (object.getElementType() != MIRElementType.SQL_VIEW_ENTITY && object.getElementType() != MIRElementType.CLASS) {
         return displayOptions;
      }
     
      String showAllDetails = getXMLProperty(docObjView, MD.e_showAllDetails);
      String showElements = getXMLProperty(docObjView, MD.e_showElements);
      String showKeyElements = getXMLProperty(docObjView, MD.e_showKeyElements);
      String showDatatypes = getXMLProperty(docObjView, MD.e_showDatatype);
		  						
      if (showAllDetails.equals("false")) { // Any other value, including a missing property, shows all details 				
         if (showElements.equals("true")) {
            // With showAllDetails "false", showElements "true" and showDatatype "true", the result
            // is 0x1C | 0x100000 = 0x10001C, the same value as the all-details case. With both
            // element flags off, it stays 0.
            displayOptions = 0x1C;			
					
            if (showDatatypes.equals("true")) {
               displayOptions |= 0x100000;
            }			
         }
         else if (showKeyElements.equals("true")) {
            displayOptions = 0xC;
					
            if(showDatatypes.equals("true")) {
               displayOptions |= 0x100000;
            }
         }															  
      }
      else { 
            displayOptions = 0x10001C;	  	  	
      }
		  
      return displayOptions;
   }


   // -----------------------------------------------------------------------------
   private int computeClassifierDisplayOptions(MIRDOMElement docObjView, MIRModelObject object, byte designLevel) {
      // Adds bits for a primary key (0x1000000), other candidate keys (0x2000000) and foreign keys
      // (0x800000) to the detail bits, then always 0x800, plus 0x400 for relational schema names.
      int displayOptions = 0;
      displayOptions |= computeDisplayDetails(docObjView, object, designLevel);
      boolean hasUK = false;
      boolean hasOK = false;
	
      if(object.getElementType() == MIRElementType.CLASS) {
         MIRClass klass = (MIRClass)object;
         MIRCandidateKey pk = klass.getPrimaryCandidateKey();
         Iterator<?> it = klass.getKeyIterator();
			
         // Look for unique keys and other keys
         while(it.hasNext()) {				 
            MIRKey key = (MIRKey)it.next();
						
            if (pk == null || pk != key) { // The primary key is handled separately 
               if (key.getElementType() == MIRElementType.CANDIDATE_KEY) {
                  hasUK = true;
               }
               else if (key.getElementType() == MIRElementType.FOREIGN_KEY) {
                  hasOK = true;
               }						
            }					  
                		 
            if (hasUK && hasOK) {
               // No need to continue, the checks are already done
               break;		 				
            }			  
         }
					
         if (pk != null) {
            displayOptions |= 0x1000000;
         }
					
         if (hasUK) {
            displayOptions |= 0x2000000;
         }
					
         if (hasOK) {
            displayOptions |= 0x800000;
         }	
      }
		 
      displayOptions |= 0x800;

      if (designLevel == 2) {
         String showSchemaNameValue = getXMLProperty(docObjView, MD.e_showSchemaName);
				
         // A missing showSchemaName counts as "true", so relational diagrams show schema names
         // unless told otherwise.
         if (showSchemaNameValue.isEmpty() || showSchemaNameValue.equals("true")) {
            displayOptions |= 0x400;
         }			 	
      }
		  
      return displayOptions;
   }


   // -----------------------------------------------------------------------------
   private void connectToDiagram(MIRModelElement el, MIRClassDiagram diagram) {
      // The containment check keeps an element from being added twice when it appears both as an
      // object view and as a connector.
      if (!diagram.containsModelElement(el)) 
         diagram.addModelElement(el);		  
   }


   //-------------------------------------------------------------------------------------------------------
   private void importRelationshipGraphicalInfo(MIRClassDiagram diagram, MIRDOMElement connector, MIRModelObject object, int displayDetails, byte designLevel) throws MIRException {			
      // The main projection holds the line style. For associations, each role gets its own
      // projection, which prepareBendPoints fills with half of the connector's points.
      MIRRelationshipProjection rel = new MIRRelationshipProjection();
      id2Objects.put(null, rel);
      diagram.addPresentationElement(rel);
      object.addPresentationPresentationElement(rel);			
      rel.setDisplayOptions(displayDetails);
			
      importFontAndColor(rel, diagram, connector, designLevel);		
			
      if (object.getElementType() == MIRElementType.ASSOCIATION) {			 			   			   			     
         MIRAssociationRole targetRole, sourceRole;			 			

         targetRole = MIRBridgeLib.findSourceRole((MIRAssociation)object);
         sourceRole = MIRBridgeLib.findReverseRole(targetRole);
         MIRRelationshipProjection presentationElement1 = new MIRRelationshipProjection();
         diagram.addPresentationElement(presentationElement1);
         targetRole.addPresentationPresentationElement(presentationElement1);			
         MIRRelationshipProjection presentationElement2 = new MIRRelationshipProjection();
         diagram.addPresentationElement(presentationElement2);
         sourceRole.addPresentationPresentationElement(presentationElement2);							
      }			
		  
      // Must come after the role projections exist, because prepareBendPoints looks them up on
      // this diagram.
      prepareBendPoints(rel, connector, diagram);
   }
	
	
   //-------------------------------------------------------------------------------------------------------
   // Used in the createDiagram method
   private void prepareBendPoints(MIRPresentationElement pe, MIRDOMElement docConnector, MIRClassDiagram diagram) {
      // Association points are split between the two role projections. Generalization role lines
      // are built from connector points or, for merged arc roles, from projection centers.
      MIRModelObject subject = pe.getSubjectModelObject();
		
      if (subject == null)
         return;
			
      if (subject.getElementType() == MIRElementType.ASSOCIATION) {			   
         MIRAssociationRole role1 = MIRBridgeLib.findSourceRole((MIRAssociation)subject);
         MIRAssociationRole role2 = MIRBridgeLib.findReverseRole(role1);
         MIRRelationshipProjection mrp1 = (MIRRelationshipProjection)MIRBridgeLib.getPresentationElement(role1, diagram);
         MIRRelationshipProjection mrp2 = (MIRRelationshipProjection)MIRBridgeLib.getPresentationElement(role2, diagram);
         
         ArrayList<Point2D> points = new ArrayList<Point2D>();		   
         getPoint2D(docConnector, subject, points);
		
         if (points.size() > 1){
            // Split the points between the two roles
            ArrayList<Point2D> points1 = new ArrayList<Point2D>();
            ArrayList<Point2D> points2 = new ArrayList<Point2D>();
            
            // For 5 points, middle is 1: the first role gets points 1 and 0 in that order, and the
            // second gets points 2, 3 and 4. For 2 points, middle is 0, so each role gets one
            // point.
            int middle = points.size()/2 - 1;
            
            for(int j = middle; j >= 0; j--){ 
               points1.add(points.get(j));										
            }				
            
            for(int j = middle + 1; j < points.size(); j++){ 
               points2.add(points.get(j));						
            }
            
            mrp1.setLinePoints(Point2D.encodeLinePoints(points1));							
            mrp2.setLinePoints(Point2D.encodeLinePoints(points2));
         }          
         points.clear();			   					
      }	
      else if (subject.getElementType() == MIRElementType.GENERALIZATION_ROLE) { 			
         // Only one of three cases applies: supertype role, subtype role merged from an arc, or
         // ordinary subtype role. A line is set only when two or more points result.
         MIRGeneralizationRole iure = (MIRGeneralizationRole)subject;
         MIRProjection pe1;
         int startIx = 1;				
         ArrayList<Point2D> tempPoints = new ArrayList<Point2D>();				
         ArrayList<Point2D> points = new ArrayList<Point2D>();				
         MIRGeneralization iupred = iure.getSupertypeOfGeneralization();
				
         if (iupred != null) {
            // subject is an inheritance upper relationship end
            getPoint2D(docConnector, subject, points);
            
            // Needs at least three points. The first two form the supertype line, and the second
            // one is also where the generalization's projection is placed.
            if (points.size() > startIx + 1) {
               for(int i = 0; i <= startIx; i++) {
                  tempPoints.add(points.get(i));
               }
               pe1 = (MIRProjection)MIRBridgeLib.getPresentationElement(iupred, diagram);
               
               Point2D p1 = tempPoints.get(startIx);
               pe1.setX(p1.getX());
               pe1.setY(p1.getY());
            }				 				  
         }
         else if(subGeneralizationRolesOfArcs.contains(subject)) {   	        			    		   
            // Merged arc roles have no connector points of their own. Their line runs from the
            // generalization's projection to the subtype class's projection.
            pe1 = null;
            MIRProjection pe2 = null;
            MIRGeneralizationRole subjectIure = (MIRGeneralizationRole)subject;		    		   
            MIRGeneralization ppred = subjectIure.getSubtypeOfGeneralization();		    		   
            MIRClass def = null;

            if (ppred != null) {
               pe1 = (MIRProjection)MIRBridgeLib.getPresentationElement(ppred, diagram);
            } 
			    
            def = subjectIure.getAssociatedClass();
			    
            if (def != null) {
               pe2 = (MIRProjection)MIRBridgeLib.getPresentationElement(def, diagram);
            } 			    		    		    		   			    		        			      	 
    	      
            if (pe1 != null && pe2 != null) {
               tempPoints.add(new Point2D(pe1.getX(), pe1.getY())); 
               tempPoints.add(new Point2D(pe2.getX(), pe2.getY())); 
            }					  
         }
         else {
            // Ordinary subtype roles skip the first point. With points (0,0), (50,25), (100,50)
            // the supertype gets (0,0)-(50,25) and the subtype (50,25)-(100,50), meeting at the
            // generalization.
            getPoint2D(docConnector, subject, points);						
           	    
            for (int i = startIx; i < points.size(); i++) {
               tempPoints.add(points.get(i));
            }
         }			 				
			
         if (tempPoints.size() > 1){
            MIRRelationshipProjection mrp = (MIRRelationshipProjection)pe;
            mrp.setLinePoints(Point2D.encodeLinePoints(tempPoints));						
         }          
         points.clear();			    
      }		    
   }

	
   //-------------------------------------------------------------------------------------------------------
   private void getPoint2D(MIRDOMElement docConnector, MIRModelObject subject, ArrayList<Point2D> points) {
      // Appends the connector's points to the given list. Unparsable coordinates become 0, and a
      // connector without a points element adds nothing.
      MIRDOMElement pointsElement = docConnector.getFirstElement(MD.e_points);
		 
      if(pointsElement == null)
         return;
		
      int totalPoints = pointsElement.getElementCount(MD.e_point);
 			
      for (int k = 0; k < totalPoints; k++) {
         MIRDOMElement point = pointsElement.getElement(MD.e_point, k);
         int xVal = 0;
         int yVal = 0;
         
         try {
            xVal = Integer.parseInt(getATT(point, MD.a_x));
         }
         catch (NumberFormatException e1) {
            //Empty
         }
         
         try {
            yVal = Integer.parseInt(getATT(point, MD.a_y));
         }
         catch (NumberFormatException e1) {
            //Empty
         }	    
				
         // In the ODM document, generalizations are keeping only the path of the entity that is placed in the role end, and not the other entity. We need to fake another
         // point to be able to have the full generalization drawn to the class diagram.
         if(totalPoints == 2 && k == totalPoints - 1 && subject.getElementType() == MIRElementType.GENERALIZATION_ROLE)							
         {					
            Point2D entityAuxLocation = points.get(0);										
            // For points (0,0) and (100,50), the midpoint (50,25) is inserted before (100,50),
            // giving the three points that the generalization branch of prepareBendPoints needs.
            Point2D fakePoint = new Point2D((entityAuxLocation.getX() + xVal)/2, (entityAuxLocation.getY() + yVal)/2);
            points.add(fakePoint);					
         }
		
         points.add(new Point2D(xVal, yVal));												  
      }	
   
   }


   //-------------------------------------------------------------------------------------------------------
   private void importEntityGraphicalInfo(MIRClassDiagram diagram, MIRDOMElement docObjectView, MIRModelObject object, int diplayDetails, byte designLevel) throws MIRException {
      // Creates a projection, then adjusts the detail bits by element type before storing them
      // with fonts, colors and position.
      MIRProjection pe = new MIRProjection();
      id2Objects.put(null, pe);
      diagram.addPresentationElement(pe);
      object.addPresentationPresentationElement(pe);
		
      if (object.getElementType() == MIRElementType.CLASS) {			   					
         diplayDetails |= 0x20;
      }		 
      else if ( object.getElementType() == MIRElementType.SQL_VIEW_ENTITY ) {						 					
         // Views drop the 0xC bits and get 0x20 only when 0x10 is set. Classes always get 0x20.
         diplayDetails &= ~0xC;
         if ((diplayDetails & 0x10) == 0x10)
            diplayDetails |= 0x20;							
         pe.setShapeType(MIRShapeType.ROUNDED_RECTANGLE);
      }																		   		  
      
      pe.setDisplayOptions(diplayDetails);																		 			
		
      importFontAndColor(pe, diagram, docObjectView, designLevel);
      importObjectLocation(pe, docObjectView);
   }


   //-------------------------------------------------------------------------------------------------------
   private void importObjectLocation(MIRPresentationElement pe, MIRDOMElement objectView) throws MIRException {
      // Sizes come from the bounds element, with unparsable values as 0. The stored X and Y are
      // the center: integer halves of width and height are added to the corner.
      int height = 0;
      int width = 0;
      int yPos = 0;
      int xPos = 0;
		
      MIRDOMElement bounds = objectView.getFirstElement(MD.e_bounds);
		  
      if (bounds != null){
         try{
            xPos = Integer.parseInt(getATT(bounds, MD.a_x));
         }			 
         catch (NumberFormatException e1) {
            //Empty
         }
         
         try{
            yPos = Integer.parseInt(getATT(bounds, MD.a_y));
         }
         catch (NumberFormatException e1) {
            //Empty
         }

         try{
            width = Integer.parseInt(getATT(bounds, MD.a_width));
         }
         catch (NumberFormatException e1) {
            //Empty
         }
         
         try{
            height = Integer.parseInt(getATT(bounds, MD.a_height));
         }				
         catch (NumberFormatException e1) {
            //Empty
         }

         // For x=10 and width=101, X becomes 10 + 50 = 60, because width/2 is integer division
         // before Math.ceil.
         xPos += (int)Math.ceil(width/2);
         yPos += (int)Math.ceil(height/2);			  	
      }		
      else {
         MIRModelObject subject = pe.getSubjectModelObject();

         // Generalizations without bounds get size 1×1 at (0,0), so they still have a drawable
         // projection.
         if (subject != null && subject.getElementType() == MIRElementType.GENERALIZATION) {
            width = 1;
            height = 1;
         }			
      }
		
      pe.setX(xPos);
      pe.setY(yPos);
      pe.setWidth(width);
      pe.setHeight(height);
   }	


   //-------------------------------------------------------------------------------------------------------
   private void importShapeGraphicalInfo(MIRClassDiagram diagram, MIRDOMElement docObjectView, MIRShape shape) throws MIRException { 
      // The note text is read before a copy is made, so a copy shown on a second diagram gets the
      // same text.
      String text = getObjectUserData(shape).text;
      
      if (shape.getDiagram() != null) { // The shape is already on another diagram, so a copy is used here
         shape = new MIRShape(shape);
         id2Objects.put(null, shape);
         shapes.add(shape);     			
      }
      
      // Shapes without text are placed without a subject note.
      if (!text.isEmpty()) {
         MIRNote note = new MIRNote();
         note.setValue(text);
         shape.addSubjectNote(note);						
         diagram.addNote(note);
      }
      
      diagram.addPresentationElement(shape);			
      importObjectLocation(shape, docObjectView);
      // Shapes go down the note branch of importFontAndColor, where the level is not used, so 0 is
      // passed.
      importFontAndColor(shape, diagram, docObjectView, (byte)0);
		
      shape.setDisplayOption(16);
      
      shape.setDisplayOption(2);
   }


   //-------------------------------------------------------------------------------------------------------
   private void importFontAndColor(MIRPresentationElement pe, MIRClassDiagram diagram, MIRDOMElement objectView, byte designLevel) {	
      // Shapes are their own subject. Every other projection takes its style from the model object
      // it presents, which must be set before this call.
      MIRObject subject = null;
		
      if (pe.getElementType() == MIRElementType.SHAPE)
         subject = pe;
      else
         subject = pe.getSubjectModelObject();
		
      String fontName = "";
      String fontSize = "";
      String fontColorValue = "", 
        fontStyleBold = "", 
        fontStyleItalic = "", 
        widthLineValue = "", 
        bgValue = "", 
        fgValue = "";
      
      // Classes, views and notes take the background and foreground from the view, then the Title
      // font from its fonts list. Each value falls back to dl_settings defaults for the class name
      // chosen here.
      if (subject.getElementType() == MIRElementType.CLASS) {
         String classType;

         if (designLevel == 1) { 
            classType = "Entity";
         }
         else {
            classType = "Table";
         }
			
         bgValue = getDefaultFontsAndColors(objectView, MD.e_backgroundColor, classType, MD.a_background, "Title");
         fgValue = getDefaultFontsAndColors(objectView, MD.e_foregroundColor, classType, MD.a_foreground, "Title");	
         MIRDOMElement objectViewFont = null;		
         
         // Only the first font object typed "Title" is used. When none is found, objectViewFont
         // stays null and every font value comes from the defaults.
         MIRDOMElement fontstmp = objectView.getFirstElement(MD.e_fonts);
			
         if (fontstmp != null){
            for (int i = 0; i < fontstmp.getElementCount(MD.e_FontObject); i++) {
               MIRDOMElement tempFONTOBJECT = fontstmp.getElement(MD.e_FontObject, i);
					
               if (getXMLProperty(tempFONTOBJECT, MD.e_foType).equals("Title")) {
                  objectViewFont = tempFONTOBJECT;
                  break;
               }					
            }        
         }			
			
         fontName = getDefaultFontsAndColors(objectViewFont, MD.e_fontName, classType, MD.a_font_name, "Title");
         fontSize = getDefaultFontsAndColors(objectViewFont, MD.e_fontSize, classType, MD.a_font_size, "Title");
         fontColorValue = getDefaultFontsAndColors(objectViewFont, MD.e_colorRGB, classType, MD.a_font_color, "Title");
         FontStyle fs = getFontStyle(objectViewFont, classType);
         fontStyleBold = fs.fontBold;			 
         fontStyleItalic = fs.fontItalic;			 

      }
      else if  (subject.getElementType() == MIRElementType.SQL_VIEW_ENTITY) { 
         String queryElement;

         if (designLevel == 1) { 
            queryElement = "Logical View";
         }
         else {
            queryElement = "Relational View";
         }
			
         bgValue = getDefaultFontsAndColors(objectView, MD.e_backgroundColor, queryElement, MD.a_background, "Title");
         fgValue = getDefaultFontsAndColors(objectView, MD.e_foregroundColor, queryElement, MD.a_foreground, "Title");	
         MIRDOMElement objectViewFont = null;		
         
         MIRDOMElement fontstmp = objectView.getFirstElement(MD.e_fonts);
			
         if (fontstmp != null) {
            for (int i = 0; i < fontstmp.getElementCount(MD.e_FontObject); i++) {
               MIRDOMElement tempFONTOBJECT = fontstmp.getElement(MD.e_FontObject, i);
			    					
               if (getXMLProperty(tempFONTOBJECT, MD.e_foType).equals("Title")) {
                  objectViewFont = tempFONTOBJECT;
                  break;
               }					
            }        
         }
			
         fontName = getDefaultFontsAndColors(objectViewFont, MD.e_fontName, queryElement, MD.a_font_name, "Title");
         fontSize = getDefaultFontsAndColors(objectViewFont, MD.e_fontSize, queryElement, MD.a_font_size, "Title");
         fontColorValue = getDefaultFontsAndColors(objectViewFont, MD.e_colorRGB, queryElement, MD.a_font_color, "Title");
         FontStyle fs = getFontStyle(objectViewFont, queryElement);
         fontStyleBold = fs.fontBold;			 
         fontStyleItalic = fs.fontItalic;			 
      }
      else if (subject.getElementType() == MIRElementType.ASSOCIATION) {
         String diagramElement;

         if (designLevel == 1) { 
            diagramElement = "Logical Relation";
         }
         else {
            diagramElement = "Relational Foreign Key";
         }			
         // Connectors keep line color and width. The line color is read from the connector's
         // background color element, with "Logical Relation" or "Relational Foreign Key" defaults.
         fgValue = getDefaultLineWidthsAndColors(objectView, MD.e_backgroundColor, diagramElement, MD.a_color);
         widthLineValue = getDefaultLineWidthsAndColors(objectView, MD.e_lineWidth, diagramElement, MD.a_width);
      }
      
      else if(subject.getElementType() == MIRElementType.GENERALIZATION_ROLE) {
         String diagramElement = "Logical Inheritance";
         fgValue = getDefaultLineWidthsAndColors(objectView, MD.e_backgroundColor, diagramElement, MD.a_color);		
         widthLineValue = getDefaultLineWidthsAndColors(objectView, MD.e_lineWidth, diagramElement, MD.a_width);
      }
      else if (subject.getElementType() == MIRElementType.SHAPE) {

         bgValue = getDefaultFontsAndColors(objectView, MD.e_backgroundColor, "Note", MD.a_background, "Title");
         fgValue = getDefaultFontsAndColors(objectView, MD.e_foregroundColor, "Note", MD.a_foreground, "Title");	
         MIRDOMElement objectViewFont = null;		
         
         MIRDOMElement fontstmp = objectView.getFirstElement(MD.e_fonts);
			
         if(fontstmp != null){
            for (int i = 0; i < fontstmp.getElementCount(MD.e_FontObject); i++) {
               MIRDOMElement tempFONTOBJECT = fontstmp.getElement(MD.e_FontObject, i);
					
               if(getXMLProperty(tempFONTOBJECT, MD.e_foType).equals("Title")) {
                  objectViewFont = tempFONTOBJECT;
                  break;
               }					
            }        
         }			
				
         fontName = getDefaultFontsAndColors(objectViewFont, MD.e_fontName, "Note", MD.a_font_name, "Title");
         fontSize = getDefaultFontsAndColors(objectViewFont, MD.e_fontSize, "Note", MD.a_font_size, "Title");
         fontColorValue = getDefaultFontsAndColors(objectViewFont, MD.e_colorRGB, "Note", MD.a_font_color, "Title");
         FontStyle fs = getFontStyle(objectViewFont, "Note");
         fontStyleBold = fs.fontBold;			 
         fontStyleItalic = fs.fontItalic;			 
		
      }
		
      // Empty or unparsable values fall back to red lines, a light orange background and red font.
      pe.setLineColor(getColor(fgValue, 0xFF0000));
      pe.setBackgroundColor(getColor(bgValue, 0xFFE1A4));
		
      if (!fontName.isEmpty())
         pe.setFontName(fontName);
      else
         pe.setFontName("Dialog");
		   
      pe.setFontColor(getColor(fontColorValue, 0xFF0000));	
		
      // --- Font size of the diagram objects
      int intSize = getIntValue(fontSize, 10);
		
      // Sizes above 5 are reduced by 3, so a missing size (default 10) becomes 7, while 5 or less
      // is kept.
      if (intSize > 5)
         intSize -= 3;		
		
      pe.setFontSize(intSize);										
      // Line width falls back to 1 when empty or not a number.
      pe.setLineSize(getIntValue(widthLineValue, 1));
		
      if (fontStyleItalic.equals("true")) {
         pe.setItalic(true);
      }  
		
      // fontStyleBold is only set in the class, view and note branches. Associations and
      // generalization roles keep "" and are drawn bold.
      if (fontStyleBold.equals("true") || fontStyleBold.isEmpty()) {			
         pe.setBold(true);			
      }  				
   }


   //-------------------------------------------------------------------------------------------------------
   private FontStyle getFontStyle(MIRDOMElement docObjectViewFonts, String query_item) {
      // With a font element, its own style is read. Without one, the defaults are searched for the
      // given class name with a null view.
      String valueToTest = "";
		
      if (docObjectViewFonts != null){
         valueToTest = getXMLProperty(docObjectViewFonts, MD.e_fontStyle);			 
      }  
      else{
         valueToTest = getDefaultFontsAndColors(docObjectViewFonts, MD.e_fontStyle, query_item, MD.a_font_style, "Title");			 
      }

      FontStyle fs = new FontStyle();			
	  
      // Style "1" is bold, "2" italic and "3" both. Anything else, including "", gives neither.
      if (valueToTest.equals("1")) {
         fs.fontBold = "true";			 			 
      }  
      else if (valueToTest.equals("2")) {
         fs.fontItalic = "true";			 							
      }   
      else if (valueToTest.equals("3")) {
         fs.fontBold = "true";			 			 
         fs.fontItalic = "true";			 		
      }  
      else {
         fs.fontBold = "false";			 
         fs.fontItalic = "false";			 		
      }
		
      return fs;
   }
	

   // -----------------------------------------------------------------------------
   private String getDefaultLineWidthsAndColors(MIRDOMElement docObjectView, String xmlNode, String query, String node3) {
      // The connector's own value wins. Otherwise the first line-width-and-color default whose
      // classname equals query supplies attribute node3, and "" is returned when nothing matches.
      String debugValue = getXMLProperty(docObjectView, xmlNode);
		
      if (!debugValue.isEmpty())
         return debugValue;
		
      if (defaultSettings == null)
         return "";
		
      MIRDOMElement defaultsettingsLWC = defaultSettings.defaultSettingsNode.getFirstElement(MD.e_default_line_widths_and_colors);
		
      if(defaultsettingsLWC == null)
         return "";
		
      for (int i = 0; i < defaultsettingsLWC.getElementCount(MD.e_lwc_object); i++) {
         MIRDOMElement tempFONTOBJECT = defaultsettingsLWC.getElement(MD.e_lwc_object, i);
		 	
         if (getATT(tempFONTOBJECT, MD.a_classname).equals(query)){
            return getATT(tempFONTOBJECT, node3);			 	
         }  
      }
		
      return "";
   }

   
   /**
    * Checks the view first when there is one, then the first fonts-and-colors default whose
    * classname matches. Background and foreground are attributes of that default, while font
    * attributes come from its nested font object of type FO_type.
    */
   private String getDefaultFontsAndColors(MIRDOMElement DocObjectViewFonts,String xmlNode, String query,String node3, String FO_type) {
      if (DocObjectViewFonts != null) {
         String debug = getXMLProperty(DocObjectViewFonts, xmlNode);

         if (!debug.isEmpty()) {
            return debug;
         }
      }
		
      if (defaultSettings == null) {
         return "";
      }
			
      MIRDOMElement defaultsettingsFC = defaultSettings.defaultSettingsNode.getFirstElement(MD.e_default_fonts_and_colors);
		
      if (defaultsettingsFC == null) {
         return "";
      }
      
      for (int i = 0; i < defaultsettingsFC.getElementCount(MD.e_fc_object); i++) {
         MIRDOMElement fcObject = defaultsettingsFC.getElement(MD.e_fc_object, i);
         
         if(getATT(fcObject, MD.a_classname).equals(query)) {
            if (!node3.equals(MD.a_background) && !node3.equals(MD.a_foreground)) {
               MIRDOMElement tmpF = fcObject.getFirstElement(MD.e_fonts);

               if (tmpF != null) {
                  for (int k = 0; k < tmpF.getElementCount(MD.e_font_object); k ++) {
                     MIRDOMElement fontObject = tmpF.getElement(MD.e_font_object, k);
						
                     if(getATT(fontObject, MD.a_fo_type).equals(FO_type)) {
                        return getATT(fontObject, node3);			 	
                     }  
                  }
               }
               
               // A matching class without a matching font object stops the search with "", so
               // later defaults with the same classname are never consulted.
               return "";
            }
            else {
               return getATT(fcObject, node3);						   	
            }
         }
      }					
	  				
      return "";							
   }


   //	 ---------------------------Helping functions---------------------------		
   // -----------------------------------------------------------------------------	
   private int getIntValue(String xmlField, int default_val) { 
      // Empty or non-numeric input returns the default, so callers can pass "" safely.
      if(!xmlField.isEmpty()) {
         try {
            default_val = Integer.parseInt(xmlField);
         }
         catch (NumberFormatException e1) {
            //Empty
         }
      }
      
      return default_val;
   }
	 

    // -----------------------------------------------------------------------------
    private int getAlphaRGB(int theInt) {
       // Together with the three helpers below, reorders a packed color. Red moves to the low
       // byte, green stays, and blue moves to bits 16–23.
       return (theInt & 0xFF000000) >>> 24;
    }
    

    // -----------------------------------------------------------------------------
    private int getRedRGB(int theInt) {
       return (theInt & 0x00FF0000) >>> 16;
    }
    

    // -----------------------------------------------------------------------------
    private int getGreenRGB(int theInt) {
       return (theInt & 0x0000FF00);
    }
    
    
    // -----------------------------------------------------------------------------
    private int getBlueRGB(int theInt) {
       return (theInt & 0x000000FF) << 16;
    }

    
    // -----------------------------------------------------------------------------
    private int getColor(String colValue, int default_col) {		
       // Parses a decimal packed color. Unparsable input returns the default, and a zero alpha
       // byte returns white. Otherwise red and blue swap: "-15654349" (0xFF112233) gives 0x332211,
       // and "-1" gives 0xFFFFFF.
       int theInt;
        
       try {
          theInt = Integer.parseInt(colValue);
       }
       catch (NumberFormatException e1) {
          return default_col;
       }
        
       if(getAlphaRGB(theInt) == 0) {
          return 0xFFFFFF;
       }
        
       return getRedRGB(theInt) | getGreenRGB(theInt) | getBlueRGB(theInt);
    }


    //-------------------------------------------------------------------------------------------------------
    private void connectToPackage(MIRModelElement element, MIRDesignPackage parent) { 				   
       // Root packages, whose parent is the store model, never get imported elements. The
       // containment check keeps an element from being imported twice into one subview package.
       if (parent.getParent().getElementType() != MIRElementType.STORE_MODEL && !parent.containsImportedNamespaceElement(element))			   
          parent.addImportedNamespaceElement(element);			   		
    }

	
    //-------------------------------------------------------------------------------------------------------
    private void createAssociationRoleNameMap(MIRForeignKey fk) throws MIRException { 				   
       // Foreign keys already rejected are skipped. For each member column, the referred column is
       // found by its recorded ID; a name map is created only when the two names differ.
       if(objectsToDelete.contains(fk))
          return;
		
       ObjectUserData ord = getObjectUserData(fk);

       for (MIRAttribute fkElement : (SortedSet<MIRAttribute>)(SortedSet)fk.getAttributes()) {				
          // The recorded ID may have been rewritten to the table-prefixed form by
          // createAssociation. If the ID never resolves, the column gets no map, and
          // postprocessForeignKey tries a name match instead.
          MIRAttribute ra = (MIRAttribute)findObject(ord.attributes.get(fkElement));			 				
	  
          if (ra == null) // The referred attribute was not found
             continue;
		 				
          if (!ra.getName().equals(fkElement.getName())) {
             // The foreign key attribute is named differently from the referred attribute, so the names are mapped
             MIRRelationalLib.createARNM(ra, fkElement, fk, false);  				    	  // Create an object of type MIRAssociationRoleNameMap
          }
       }   
    }


    //-------------------------------------------------------------------------------------------------------	   	
    private void createDomains(byte type) throws MIRException { 				   
       // Every file in the design's domains folder is parsed, then the system defaultdomains.xml.
       // Both are re-read for each model, because cleanup2 clears the ID map the domains are
       // registered in.
       File domainsDir = getFile(theDirectory, "domains");	
		
       if(domainsDir.exists() && domainsDir.isDirectory()){
          File[] domainDirFiles = domainsDir.listFiles();
       	
          for(int j = 0; j < domainDirFiles.length; j++){
             MIRDOMElement doc1 = parseFile(getFile(theDirectory, "domains" + SEPARATOR + domainDirFiles[j].getName()));
    	     
             if (doc1 != null){
                MIRDOMElement domains = doc1.getFirstElement(MD.e_domains);
                	  
                if (domains != null) {
                   for (int i = 0; i < domains.getElementCount(MD.e_Domain); i++) {
                      MIRDOMElement domain = domains.getElement(MD.e_Domain, i);
                      createDomain(domain, type);
                   }
                }
             }
          }   		
       }
	   
       // IMPORTING SYSTEM DEFAULT DOMAINS (defaultdomains.xml)				
       File f = getFile(currentTypesDirectory, "defaultdomains.xml");		 
		
       if(f.exists()){
          if(!f.isDirectory() && f.canRead()){
             MIRDOMElement document_dd = parseFile(f);
		     
             if(document_dd != null && document_dd.getElementCount() > 0){
                MIRDOMElement domains = document_dd.getFirstElement(MD.e_domains);
			   
                if(domains != null){
                   for(int i = 0; i < domains.getElementCount(MD.e_Domain); i++) {
                      MIRDOMElement domain = domains.getElement(MD.e_Domain, i);
                      createDomain(domain, type);
                   }
                }
             }		
          }
       }   		
    }


    //-------------------------------------------------------------------------------------------------------
    private void createDomain(MIRDOMElement domain, byte designLevel) throws MIRException { 
       // Domains named "Unknown", in any case, are skipped. Others become user-defined derived
       // types registered under their ID, so a later domain with the same ID replaces the map
       // entry.
       String name = getATT(domain, MD.a_name);
       String natID = getATT(domain, MD.a_id);		  
		
       if (name.equalsIgnoreCase("Unknown")) {
           return;			   
       }
             
       // The type is converted with the current model's converter and is already added to the
       // model by createType.
       MIRDerivedType type = getType(domain, designLevel);
	            
       type.setNativeId(natID);  		 
       type.setName(name);
      
       type.setUserDefined(true);
		 
       String defaultValue = getXMLProperty(domain, MD.e_defaultValue);
		   	
       if(!defaultValue.isEmpty()) {
          type.setInitialValue(defaultValue);
       }
       
       setTextualDescriptions(domain, type);
		  
       id2Objects.put(natID, type);		   			  
    }
	
	
    //-------------------------------------------------------------------------------------------------------
    private void setTextualDescriptions(MIRDOMElement docObj, MIRModelObject pimObject) {
       // Views, view attributes, schemas, synonyms, indexes, triggers, sequences and stored
       // procedures store the comment as a comment; every other object stores it as a description.
       // "<br/>" tags become line breaks first.
       String descr = getXMLProperty(docObj, MD.e_comment);
       descr = replaceTagBR(descr);

       if(pimObject.getElementType() == MIRElementType.SQL_VIEW_ENTITY || pimObject.getElementType() == MIRElementType.SQL_VIEW_ATTRIBUTE || pimObject.getElementType() == MIRElementType.DATABASE_SCHEMA || pimObject.getElementType() == MIRElementType.SYNONYM  || pimObject.getElementType() == MIRElementType.INDEX || pimObject.getElementType() == MIRElementType.TRIGGER || pimObject.getElementType() == MIRElementType.SEQUENCE || pimObject.getElementType() == MIRElementType.STORED_PROCEDURE) {
          pimObject.setComment(descr);
       }
       else {
          pimObject.setDescription(descr);										
       }

       String noteValue = getXMLProperty(docObj, MD.e_notes);
		
       if (!noteValue.isEmpty()) {
          MIRNote note = new MIRNote();
          // The note is positioned after any notes already on the object.
          note.setPosition((short)pimObject.getNoteCount());
          note.setValue(noteValue);				
          pimObject.addNote(note);
       }
		
       // UDPs are read only for element types listed in udpScopes. Each property map entry becomes
       // a USER property type and a value for this object.
       if (udpScopes.contains((Short)pimObject.getElementType())) {
          MIRDOMElement propertyMap = docObj.getFirstElement(MD.e_propertyMap);
		
          if (propertyMap != null) {
             for (int i = 0; i < propertyMap.getElementCount(); i++) {
                MIRDOMElement propertyMapEntry = propertyMap.getElement(i);
    	       		
                String udpName = getATT(propertyMapEntry, MD.a_name);
                String udpValue = getATT(propertyMapEntry, MD.a_value);    	       			
                byte desLevel = pimObject.getDesignLevel();
                short objectType = pimObject.getElementType();
                MIRPropertyType pt = MIRUdpLib.fetchPropertyType(currentModel, objectType, udpName, desLevel, "USER", udpValue, "SQL_LONGVARCHAR", true); 
                pt.setPosition((short)pt.getPropertyElementTypeScope().getPropertyTypeCount());
    	       		
                // An existing value is kept, so when a name appears twice in one property map the
                // first value wins.
                if (MIRUdpLib.getPropertyValue(pt, pimObject) == null) {
                   MIRUdpLib.setPropertyValue(pt, udpValue, pimObject);
                }
             }
          }				
       }		
    }
    
    
    //=====================================================================================================
    // This method merges the subtype roles of all generalizations of an arc that have the same supertype entity into one generalization
    //=====================================================================================================
    private void combineGeneralizations(MIRDOMElement domarc) {
       String idOfEntity = getXMLProperty(domarc, MD.e_entity);			
       MIRClass entity = (MIRClass)findObject(idOfEntity);
		 
       if (entity == null) {
          return;
       }
		
       // Example: an arc on entity E listing G1, G2 and G3, all with E as supertype. The subtype
       // roles of G2 and G3 move to G1, G2 and G3 are queued for deletion with their supertype
       // roles, and an attribute of E named like the arc becomes G1's discriminator.
       ArrayList<MIRGeneralization> iuSameRoleEntity = new ArrayList<MIRGeneralization>();  // The generalizations that have the entity as supertype
       MIRDOMElement relations = domarc.getFirstElement(MD.e_relations);
       						
       if (relations != null) {			 
          for (int i = 0; i < relations.getElementCount(MD.e_relationID); i++) {
             MIRDOMElement relation = relations.getElement(MD.e_relationID, i);
             String relationID = relation.getValue();
    	    		
             if(!relationID.isEmpty()) { 			   
                MIRObject obj = findObject(relationID);
		    	  			    	       
                if (obj != null && obj.getElementType() == MIRElementType.GENERALIZATION) {
                   MIRGeneralization generalizationToProcess = (MIRGeneralization)obj;
	    		
                   if (generalizationToProcess.getSupertypeGeneralizationRoleCount() >= 1) {
                      MIRGeneralizationRole genRole = generalizationToProcess.getSupertypeGeneralizationRoleIterator().next();
                      MIRClass relatedEntityToRole = genRole.getAssociatedClass();
		    				
                      if (relatedEntityToRole != null && relatedEntityToRole == entity) {
                         iuSameRoleEntity.add(generalizationToProcess);   
                      }		    	       	
                   }
                }     
             }			 			 
          }		 
       }
		 
       // With fewer than two matching generalizations there is nothing to merge, and the arc is
       // ignored.
       if (iuSameRoleEntity.size() < 2) {
           return;
       }
	
       // All related subtype roles will be owned by the first MIRGeneralization object
       MIRGeneralization ownerOfRelatedSubtypesGeneralizationRoles = iuSameRoleEntity.get(0);
  	
       for (int i = 1; i < iuSameRoleEntity.size(); i++) {					
          MIRGeneralization loopedGeneralization = iuSameRoleEntity.get(i);							
          Iterator<?> it = loopedGeneralization.getSubtypeGeneralizationRoleIterator();						
    	    	
          while (it.hasNext()) {			
             MIRGeneralizationRole tempGeneralization = (MIRGeneralizationRole)it.next();
				
             // The role is detached before being added to the surviving generalization, so it
             // belongs to only one.
             tempGeneralization.removeSubtypeOfGeneralization();
             tempGeneralization.addSubtypeOfGeneralization(ownerOfRelatedSubtypesGeneralizationRoles);
				
             // Keeps track of the generalization roles that are on the secondary side of the arc, they are drawn differently in prepareBendPoints
             subGeneralizationRolesOfArcs.add(tempGeneralization);
          }
				
          it = loopedGeneralization.getSupertypeGeneralizationRoleIterator();												
    	    
          while(it.hasNext()){
             objectsToDelete.add((MIRGeneralizationRole)it.next());
          }
    	
          objectsToDelete.add(loopedGeneralization);							
       }		
    		 
       String nameAttribute = getATT(domarc, MD.a_name);
						
       if(!nameAttribute.isEmpty()){
          MIRFeature feature = entity.getFeature(nameAttribute);
    		
          if(feature != null && feature.getElementType() == MIRElementType.ATTRIBUTE){
             ownerOfRelatedSubtypesGeneralizationRoles.addDiscriminatorAttribute((MIRAttribute)feature);
          }
       }
	 
    }
    
    
    //-------------------------------------------------------------------------------------------------------
    private void createGeneralization(MIRDOMElement domainEl, MIRDesignPackage pack) throws MIRException {
       // The source entity is the supertype and the target the subtype. The hierarchy is skipped
       // when either cannot be found.
       String idOfSourceEntity = getXMLProperty(domainEl, MD.e_sourceEntity);
       String idOfTargetEntity = getXMLProperty(domainEl, MD.e_targetEntity);
       
       MIRClass supertypeEntity = (MIRClass)findObject(idOfSourceEntity);
       MIRClass subtypeEntity = (MIRClass)findObject(idOfTargetEntity);
		
       if (supertypeEntity == null || subtypeEntity == null)
           return;
		
       String name = getATT(domainEl, MD.a_name);
       String natID = getATT(domainEl, MD.a_id);
       String nameSuperclass = getXMLProperty(domainEl, MD.e_nameOnSource);
       String nameSubclass = getXMLProperty(domainEl, MD.e_nameOnTarget);
		  
       // Each generalization gets one supertype role and one subtype role. createDiagram relies on
       // the single supertype role existing.
       MIRGeneralization generalization = (MIRGeneralization)createObject(MIRElementType.GENERALIZATION, natID);
       generalization.setName(name);     			 
       setTextualDescriptions(domainEl, generalization);
		  
       // Connect generalization to package
       pack.addNamespaceElementUniqueName(generalization);
		
       // Create the supertype role 
       MIRGeneralizationRole superrole = new MIRGeneralizationRole();
       superrole.setName(nameSuperclass); 			   					   			   		
       id2Objects.put(null, superrole);
		
       // Connect supertype with superrole
       supertypeEntity.addGeneralizationRole(superrole);			
		
       // Connect superrole with generalization
       superrole.addSupertypeOfGeneralization(generalization);			
		
       // Create the subtype role
       MIRGeneralizationRole subrole = new MIRGeneralizationRole();
       subrole.setName(nameSubclass);			 			   					   			   		
       id2Objects.put(null, subrole);
		
       // Connect subtype with subrole
       subtypeEntity.addGeneralizationRole(subrole);
		   
       // Connect subrole with generalization
       subrole.addSubtypeOfGeneralization(generalization);			
    }


    //-------------------------------------------------------------------------------------------------------------
    private void createAssociation(MIRDOMElement details, MIRDesignPackage pack, String idOfSourceEntity, String idOfTargetEntity, String idOfFK, byte designLevel) throws MIRException {  
       // Builds the association and its two roles. In logical models it also chooses which role is
       // the source from primary keys, dominant role, existing foreign key or a library default.
       // Then it rewrites the foreign key's referred column IDs.
       MIRClass sourceEntity = (MIRClass)findObject(idOfSourceEntity);
       MIRClass targetEntity = (MIRClass)findObject(idOfTargetEntity); 
       
       if (sourceEntity == null || targetEntity == null)
          return;
		
       String name = getATT(details, MD.a_name);
       String natID = getATT(details, MD.a_id);
       String nameOfTarget = getXMLProperty(details, MD.e_nameOnTarget);
       String nameOfSource = getXMLProperty(details, MD.e_nameOnSource);
       String deleteRule = getXMLProperty(details, MD.e_deleteRule);
       String optionalSource = getXMLProperty(details, MD.e_optionalSource);
       String optionalTarget = getXMLProperty(details, MD.e_optionalTarget);
       String sourceCardinality = getXMLProperty(details, MD.e_sourceCardinality);
       String targetCardinality = getXMLProperty(details, MD.e_targetCardinalityString);	
		
       // Registered under the relationship ID, which is the same key mirForeignKeys uses for the
       // foreign key built from its columns.
       MIRAssociation association = (MIRAssociation)createObject(MIRElementType.ASSOCIATION, natID);
       association.setName(name);		
       setTextualDescriptions(details, association);
		
       // Connecting the MIRAssociation object to the owner package
       pack.addNamespaceElementUniqueName(association);
		
       // We keep the ID of the FK index, it is used when the MIRFOREIGNKEY is connected (see connectForeignKey)
       ObjectUserData aoud = getObjectUserData(association);		      
       aoud.fkIndexId = idOfFK;
		
       // Creating the target role
       MIRAssociationRole targetRole = (MIRAssociationRole)createObject(MIRElementType.ASSOCIATION_ROLE, natID + "_source_role"); 
       // The role called targetRole is attached to the source entity and registered as
       // "<id>_source_role". sourceRole is the reverse, attached to the target entity.
       targetRole.setName(nameOfTarget);
		
       // Connecting the target role to the MIRAssociation
       association.addAssociationRole(targetRole);
		
       // Connect target role with the class
       targetRole.addAssociatedClass(sourceEntity);		
		
       // Creating the source role
       MIRAssociationRole sourceRole = (MIRAssociationRole)createObject(MIRElementType.ASSOCIATION_ROLE, natID + "_target_role"); 	
       sourceRole.setName(nameOfSource);
		
       // Connecting the source role to the MIRAssociation
       association.addAssociationRole(sourceRole);
		
       // Connect source role with the class
       sourceRole.addAssociatedClass(targetEntity);
		
       // On delete rule
       targetRole.setOnDelete(decodeConstraintRule(deleteRule));
       // Both roles get the same delete rule.
       sourceRole.setOnDelete(decodeConstraintRule(deleteRule));   	

       // The association is an aggregation when the 'Identifying' property is 'true'
       String identifyingValue = getXMLProperty(details, MD.e_identifying);
	
       if (identifyingValue.equals("true")) {
          association.setAggregation(true);
       }					
		
       // Looked up before the source roles are chosen, because in logical models the side owning
       // the foreign key decides the direction when keys and dominance do not.
       MIRForeignKey referredFK = mirForeignKeys.get(natID);
		 
       if (designLevel == 1) {
          // Multiplicity combines the optional flag of one end with the cardinality of the other.
          // For example, optionalTarget "true" and sourceCardinality "*" give a lower bound of 0
          // and an unbounded upper bound.
          targetRole.setMultiplicity(decodeCardinality(optionalTarget, sourceCardinality));
          sourceRole.setMultiplicity(decodeCardinality(optionalSource, targetCardinality));
    		
          String sourcePK = getXMLProperty(details, MD.e_sourcePk);
          String targetPK = getXMLProperty(details, MD.e_targetPk);
          String dominantRole = getXMLProperty(details, MD.e_dominantRole);
    		
          // A primary key on just one end makes that end's role the source. Otherwise the dominant
          // role decides, then the foreign key's class, then MIRBridgeLib.
          if (!sourcePK.isEmpty() && targetPK.isEmpty()) {
             targetRole.setSource(true);
             sourceRole.setSource(false);		  			
          }
          else if (sourcePK.isEmpty() && !targetPK.isEmpty()) {
             targetRole.setSource(false);
             sourceRole.setSource(true);		  			
          }
          else if (!dominantRole.isEmpty() && dominantRole.equals(idOfSourceEntity)) {
             targetRole.setSource(true);
             sourceRole.setSource(false);
          }
          else if (!dominantRole.isEmpty() && dominantRole.equals(idOfTargetEntity)) {
             targetRole.setSource(false);
             sourceRole.setSource(true);
          }
          else if (referredFK != null) {
             if (referredFK.getAssociatedClass() == targetEntity) {
                targetRole.setSource(true);
                sourceRole.setSource(false);
             }
             else {
                targetRole.setSource(false);
                sourceRole.setSource(true);
             }
          }
          else {
             MIRBridgeLib.setSourceProperty(targetRole, sourceRole);
          }
     		
          // The source role's entity supplies the candidate key, so its primary key ID becomes the
          // candidate key that connectForeignKey attaches.
          if (targetRole.getSource() == true) {
             aoud.srcRole = targetRole;
             aoud.tgtRole = sourceRole;   			   
    			  
             aoud.candidateKeyId = sourcePK;   			
          }
          else {
             aoud.srcRole = sourceRole;
             aoud.tgtRole = targetRole;
                
             aoud.candidateKeyId = targetPK;
          }		
       }        
       else {
          // Relational associations always get 0..1 on the key side and 0..* on the referring
          // side. The key side is the source unless both cardinalities are "*".
          targetRole.setMultiplicity("0..1");
          sourceRole.setMultiplicity("0..*");
          		
          String keyObject = getXMLProperty(details, MD.e_keyObject);
        
          if (sourceCardinality.equals("*") && targetCardinality.equals("*")) {
             targetRole.setSource(false);
          }
          else {
             targetRole.setSource(true);
          }
          
          sourceRole.setSource(false);
            
          aoud.srcRole = targetRole;
          aoud.tgtRole = sourceRole;
          aoud.candidateKeyId = keyObject;
       }
		  
       // In case the MIRForeignKey has been created, we have to adjust the ids of all ATTRIBUTES that constitute it.
       if (referredFK != null) {
          // Referred column IDs recorded by createForeignKey are local. Each is rewritten to the
          // "<entity>__<column>" form of the source-role entity, but only when that full ID
          // resolves, for example "E1" and "C7" give "E1__C7".
          String idOfEntityToPickAttributesId = targetRole.getSource() == true ? idOfSourceEntity : idOfTargetEntity;		       		
          ObjectUserData foud = getObjectUserData(referredFK);
          
          Iterator<?> it = foud.attributes.entrySet().iterator();
          Map.Entry<MIRAttribute, String> entry = null;
          String idAtt, idFull;
          MIRObject attToCheck;
    	
          while (it.hasNext()) {
             entry = (Map.Entry<MIRAttribute, String>)it.next();
             idAtt = entry.getValue();
             idFull = buildFullUniqueID(idOfEntityToPickAttributesId, idAtt);
             attToCheck = findObject(idFull);
    	       
             if(attToCheck != null) {
                entry.setValue(idFull);
             }             
          }     	  
       }
		
       associations.add(association);		
    }

	
    //-------------------------------------------------------------------------------------------------------------
    private String decodeCardinality(String sourceOrTarget, String sourceOrTargetCardinality) {
       // The lower bound is 0 when the optional flag is "true" and 1 otherwise. The upper bound is
       // CARD_N for "*", the number itself, or 0 when the value is not a number. For example,
       // ("false", "1") gives bounds 1..1.
       int lo = 0, up = 0;		  
		
       lo = sourceOrTarget.equals("true") ? 0 : 1;		  			 
				 
       if (sourceOrTargetCardinality.equals("*")) {
          up = MIRBridgeLib.CARD_N;
       }
       else { 
          try {
             up = Integer.parseInt(sourceOrTargetCardinality);
          }
          catch (NumberFormatException e1) {
             //Empty
          }
       }
		  
       return MIRBridgeLib.buildMultiplicity(lo, up);
    }

    
    //-------------------------------------------------------------------------------------------------------------
    private byte decodeConstraintRule(String ruleValue) {
       // "NO ACTION" maps to 1, "CASCADE" to 2 and "SET NULL" to 4. Any other value, including "",
       // maps to 3.
       byte deleteRule;

       if (ruleValue.equals("NO ACTION"))
          deleteRule = 1; 								  			  
       else if (ruleValue.equals("CASCADE"))
          deleteRule = 2;		
       else if (ruleValue.equals("SET NULL"))
          deleteRule = 4;							
       else															
          deleteRule = 3;	
		
       return deleteRule;
    }
	
	
    //-------------------------------------------------------------------------------------------------------
    private void createEntity(MIRDOMElement entity, MIRDesignPackage pack, byte designLevel) throws MIRException {
       // Entities and tables both become persistent entity classes registered under their ID.
       // Attributes must be created before keys, because keys look columns up by their
       // table-prefixed ID.
       String name = getATT(entity, MD.a_name);
       MIRClass klass = (MIRClass)createObject(MIRElementType.CLASS, getATT(entity, MD.a_id));
       klass.setName(name);
		
       setTextualDescriptions(entity, klass);
		
       klass.setCppClassType(MIRClassCategoryType.ENTITY); 			
       klass.setCppPersistent(true);			
		
       // Only relational tables carry a generator ID, which later links them to their logical
       // entity.
       if (designLevel == 2) {		   
          String generatorID = getXMLProperty(entity, MD.e_generatorID);							
          ObjectUserData toud = getObjectUserData(klass);					
          toud.generatorID = generatorID;							  		  	
       }
		
       String roleValue;
    	   
       // The name is read before the unique-name add. When the add returns true and no physical
       // name is set, that earlier name becomes the physical name.
       String physicalName = klass.getName();
       
       if (pack.addNamespaceElementUniqueName(klass, '/')) {		   
          if (klass.getPhysicalName().isEmpty()) {
             klass.setPhysicalName(physicalName);
          }	
       }
	    
       // Type "1" marks a fact and "2" a dimension. Any other value sets no dimensional role.
       roleValue = getXMLProperty(entity, MD.e_typeID);
       
       if (!roleValue.isEmpty()) {
          if (roleValue.equals("1")) {
             klass.setDimensionalRole(MIRDimensionalRoleType.FACT);
          }   
          else if (roleValue.equals("2")) {
             klass.setDimensionalRole(MIRDimensionalRoleType.DIMENSION);
          }
       }
		
       // Schemas already exist at this point, so the schema ID in the entity resolves, or the
       // default schema is used.
       importOwner(entity, klass, null);
	    	
       createAttributes(entity, klass, designLevel); 		    	
	
       createKeys(entity, klass, designLevel);
	    
       importVolumetrics(entity, klass);			    
    }


    //-------------------------------------------------------------------------------------------------------
    private void importVolumetrics(MIRDOMElement docVolumes, MIRClass entity) {
       // Each non-empty volume value becomes a Volumetrics property. A growth percentage sets the
       // growth type to "percent", and Day, Month or Year set the period.
       importVolumetric(entity, "initial rows", getXMLProperty(docVolumes, MD.e_minVolumes));
       importVolumetric(entity, "growth by", getXMLProperty(docVolumes, MD.e_expectedVolumes));
       importVolumetric(entity, "max rows", getXMLProperty(docVolumes, MD.e_maxVolumes));

       String grType = getXMLProperty(docVolumes, MD.e_growthPercent);

       if (!grType.isEmpty()) {
          importVolumetric(entity, "growth type", "percent");
       }
       
       grType = getXMLProperty(docVolumes, MD.e_growthType);

       if (grType.equals("Day")) {
          importVolumetric(entity, "growth period", "day");
       }
       else if (grType.equals("Month")) {
          importVolumetric(entity, "growth period", "month");
       }
       else if (grType.equals("Year")) {
          importVolumetric(entity, "growth period", "year");
       }
    }


    //-------------------------------------------------------------------------------------------------------
    private void importVolumetric(MIRClass entity, String volumetricAttribute, String volumetricValue) {
       if (!volumetricValue.isEmpty()) { // No property value is added for an empty value
          // The property type is created once per name in the model and reused for every entity.
          MIRPropertyType pt = MIRUdpLib.fetchPropertyType(currentModel, MIRElementType.CLASS, volumetricAttribute, (byte)0, "Volumetrics", "", "SQL_VARCHAR", true); 						
          MIRUdpLib.setPropertyValue(pt, volumetricValue, entity);				
       }    	  
    }
	
	
    //-------------------------------------------------------------------------------------------------------
    private void createSQLViewEntity(MIRDOMElement entity, MIRDesignPackage pack, byte designLevel) throws MIRException {
       // Views are registered like tables and named uniquely the same way. A user-defined SQL text
       // becomes the view statement with line breaks restored.
       String name = getATT(entity, MD.a_name);
       MIRSQLViewEntity aview = (MIRSQLViewEntity)createObject(MIRElementType.SQL_VIEW_ENTITY, getATT(entity, MD.a_id));
       aview.setName(name);
		
       // Import view properties
       setTextualDescriptions(entity, aview);
				
       if (designLevel == 2) {		   
          String genId = getXMLProperty(entity, MD.e_generatorID);							
          ObjectUserData toud = getObjectUserData(aview);					
          toud.generatorID = genId;							  		  	
       }	   	  
	   
       aview.setViewType(MIRViewType.VIEW);
		
       String roleValue = "";
       roleValue = getXMLProperty(entity, MD.e_userDefinedSQL);

       if (!roleValue.isEmpty()) {
          aview.setViewStatement(replaceTagBR(roleValue));
          aview.setViewStatementType(MIRViewStatementType.USER_DEFINED);
       }
		
       String physicalName = aview.getName();
       if (pack.addNamespaceElementUniqueName(aview, '/')) {
          if (aview.getPhysicalName().isEmpty()) {
             aview.setPhysicalName(physicalName);
          }	
       }

       importOwner(entity, aview, null);
       createSQLViewAttributes(entity, aview, designLevel); 		    		    		    	
    }

	
    //-------------------------------------------------------------------------------------------------------
    private void createSQLViewAttributes(MIRDOMElement entity, MIRSQLViewEntity aview, byte designLevel)  throws MIRException {
       // The position of each attribute is its index in the view element list, starting at 0.
       MIRDOMElement viewElements = entity.getFirstElement(MD.e_viewElements);
		
       if (viewElements != null) {			 
          for (int i = 0; i < viewElements.getElementCount(MD.e_viewElement); i++) {
             MIRDOMElement viewAttribute = viewElements.getElement(MD.e_viewElement, i);     		
        		
             createSQLViewAttribute(viewAttribute, aview, i, designLevel);
          }			 		
       }	  	
    }


    //-------------------------------------------------------------------------------------------------------
    private void createSQLViewAttribute(MIRDOMElement att, MIRSQLViewEntity aview, int pos, byte designLevel) throws MIRException {
       // View attributes are registered under their own ID, without the table prefix that table
       // columns use.
       String name = getATT(att, MD.a_name);
       MIRSQLViewAttribute attecreatie = (MIRSQLViewAttribute)createObject(MIRElementType.SQL_VIEW_ATTRIBUTE, getATT(att, MD.a_id));
		
       // Import view attribute properties
       attecreatie.setName(name);
       attecreatie.setPosition((short)pos);
		
       if (designLevel == 2) {		   
          String genId = getXMLProperty(att, MD.e_generatorID);							
          ObjectUserData toud = getObjectUserData(attecreatie);					
          toud.generatorID = genId;							  		  	
       }		
   	  
       // Importing the Null Allowed status
       if (getXMLProperty(att, MD.e_nullsAllowed).equals("true")) {			   
          attecreatie.setOptional(true);
       }
	   
       // An attribute with no data type string is added without a type.
       MIRDerivedType type = getSQLViewAttributeType(att, designLevel);
			
       if (type != null) {		   
          attecreatie.addType(type);
       }
	
       aview.addFeatureUniqueName(attecreatie);
    }
   

    // -----------------------------------------------------------------------------
    private String replaceTagBR(String theString) {
       // Replaces each "<br/>" with CRLF. Empty strings are returned as they are.
       if (theString.isEmpty()) {
          return theString;
       }
       
       return theString.replaceAll("<br/>", "\r\n");
    }
    
    
    // -----------------------------------------------------------------------------
    private void importOwner(MIRDOMElement entry, MIRNamespaceElement obj, MIRNamespaceElement refObj) {
       // The schema comes from the object's schema ID (attribute, then element), else from the
       // reference object's schema, else from the default schema named "". So every owned object
       // ends up in some schema.
       MIRDatabaseSchema schema = null;        	   	
       String schemaID = getATT(entry, MD.a_schemaObject);

       if(schemaID.isEmpty()) {
          schemaID = getXMLProperty(entry, MD.e_schemaObject);
       }
		
       if ( !schemaID.isEmpty()) { 	        	     	        	        
          schema = (MIRDatabaseSchema)findObject(schemaID);
       }
       else if(refObj != null) {        		   
          MIRDataPackage dp = refObj.getDataPackage();
					
          if (dp != null && dp.getElementType() == MIRElementType.DATABASE_SCHEMA) {
             schema = (MIRDatabaseSchema)dp;
          }						
       }
		
       if (schema == null) {        	   
          schema = getSchema("");	
       }
		
       setOwner(obj, schema);  	  
    }
    
    

    // -----------------------------------------------------------------------------
    private void setOwner(MIRNamespaceElement obj, MIRDatabaseSchema theOwner) {		
         // An object already imported by this schema is left alone. When the add throws
         // IllegalArgumentException, a warning names both physical names and the import goes on.
         if (obj != null && theOwner != null) {
            if (!obj.containsImportedByPackage(theOwner)) {
                try {
                    obj.addImportedByPackage(theOwner);
                }
                catch (IllegalArgumentException e) {
                    String objPhysicalName = MIRBridgeLib.getPhysicalName(obj);
                    String ownerPhysicalName = MIRBridgeLib.getPhysicalName(theOwner);
                    
                    MBI_ODM.WRN_COULD_NOT_ADD_OBJECT_TO_SCHEMA.log(log, new Object[] {objPhysicalName, ownerPhysicalName});
                }
            }
        }
    }
    
    
    // -----------------------------------------------------------------------------
    private MIRDatabaseSchema getSchema(String id){ 
       // Finds a collected schema by name or creates and collects a new one. The only caller
       // passes "", so at most one unnamed default schema exists per model.
       MIRDatabaseSchema schema = null;
		
       for(int k = 0; k < schemas.size(); k++){
          MIRDatabaseSchema tmp= schemas.get(k);
			
          if (tmp.getName().equals(id)) {
             schema = tmp;
             break;
          }				
       }	
		
       if(schema == null){
          schema = new MIRDatabaseSchema();
          id2Objects.put(null, schema);
          schema.setName(id);
          schemas.add(schema);
       }
		
       return schema;
    }

    // -----------------------------------------------------------------------------
    private void createForeignKey(MIRDOMElement att, MIRAttribute ccAtt, MIRClass table, String referredAtt, String generatorId) throws MIRException {
       if (referredAtt.isEmpty() || generatorId.isEmpty()) { // Either value may be missing
          return;
       }
	   
       // One foreign key per relationship ID. A column whose relationship's key already belongs to
       // another table is ignored.
       MIRForeignKey fk = mirForeignKeys.get(generatorId);
			
       if (fk != null) { 
          if (fk.getAssociatedClass() != table) { // The foreign key belongs to another table
             return;
          }
       }
       else {
          fk = new MIRForeignKey();
          id2Objects.put(null, fk);
          table.addKey(fk);	        			   
          mirForeignKeys.put(generatorId, fk);
       } 
	   	  			     
       fk.addAttribute(ccAtt);	   
       ObjectUserData foud = getObjectUserData(fk);	   
       // Records the referred column's ID for this member. createAssociation may rewrite it, and
       // createAssociationRoleNameMap resolves it.
       foud.attributes.put(ccAtt, referredAtt);	  
    }
	

    // -----------------------------------------------------------------------------
    private void createIndex(MIRDOMElement index, MIRClass table, boolean isUK, byte designLevel) throws MIRException {	   
       // Indexes on an expression are not imported at all.
       if (!getXMLProperty(index, MD.e_indexExpression).isEmpty()) {
          return;
       }
	   
       String name = getATT(index, MD.a_name);		 
       MIRIndex newIndex = (MIRIndex)createObject(MIRElementType.INDEX, getATT(index, MD.a_id));
       newIndex.setName(name);
       newIndex.setUnique(isUK);
       setTextualDescriptions(index, newIndex);

       // Unnamed indexes get no schema owner. Named ones use their schema ID or the table's
       // schema.
       if (!newIndex.getName().isEmpty()) {
          importOwner(index, newIndex, table);
       }
	   
       table.addIndex(newIndex);
	   
       // Logical identifiers list attribute IDs as element text, while relational indexes list
       // column IDs in an attribute. Both are resolved with the table prefix, and unknown IDs are
       // skipped.
       if (designLevel == 1) {		   
          MIRDOMElement attRefs = index.getFirstElement(MD.e_usedAttributes);
	
          if (attRefs != null) {
             for (int k = 0; k < attRefs.getElementCount(MD.e_attributeRef); k++) {
                MIRDOMElement att = attRefs.getElement(MD.e_attributeRef, k);
                String idAtt = att.getValue();
			
                if (idAtt.isEmpty()) {
                   continue;
                }
								   
                String idFull = buildFullUniqueID(table.getNativeId(), idAtt);
                MIRAttribute ccAtt = (MIRAttribute)findObject(idFull);
			
                if (ccAtt != null) {					   
                   createIndexMember(att, newIndex, ccAtt, designLevel);
                }						  
             }
          }   		   		   		   		   
       }	   
       else if (designLevel == 2) {		   		  
          MIRDOMElement attRefs = index.getFirstElement(MD.e_indexColumnUsage);
				
          if (attRefs != null) {
             for (int k = 0; k < attRefs.getElementCount(MD.e_colUsage); k++) {
                MIRDOMElement att = attRefs.getElement(MD.e_colUsage, k);
                String idAtt = getATT(att, MD.a_columnID);
			
                if (idAtt.isEmpty()) {
                   continue;
                }
		
                String idFull = buildFullUniqueID(table.getNativeId(), idAtt);  				 
                MIRAttribute ccAtt = (MIRAttribute)findObject(idFull);
		
                if (ccAtt != null) {					  
                   createIndexMember(att, newIndex, ccAtt, designLevel);					 					 
                }   				   					   				   
             }				 
          }	  			 
       } 	    			 		   
    }	
	
	
    // -----------------------------------------------------------------------------	
    private void createIndexMember(MIRDOMElement att, MIRIndex index, MIRAttribute ccAtt, byte designLevel) {		
       // Only relational "DESC" usage gives sort order 2; everything else gets 0. The position is
       // the member count before adding, so members are numbered 0, 1, 2 in file order.
       byte sortBy = 0;
		
       if (designLevel == 2) {			
          if (getATT(att, MD.a_sortOrder).equals("DESC")) {
             sortBy = 2;
          }
       }
		
       MIRIndexMember im = new MIRIndexMember(); 			
       im.setSortOrder(sortBy);
       im.setPosition((short)index.getIndexMemberCount());
       id2Objects.put(null, im);			
       index.addIndexMember(im);
       im.addAttribute(ccAtt);
    }


    // -----------------------------------------------------------------------------
    private void createKeys(MIRDOMElement table, MIRClass klasa, byte designLevel) throws MIRException {		
       // Logical identifiers all become candidate keys. Relational indexes are split by state:
       // primary or unique constraints become keys, unique plain or stateless ones become indexes,
       // and foreign key indexes only record their name.
       if (designLevel == 1) {		   	   
          MIRDOMElement identifiers = table.getFirstElement(MD.e_identifiers);
		   
          if (identifiers != null) {
             for(int j = 0; j < identifiers.getElementCount(MD.e_identifier); j++){
                createCandidateKey(identifiers.getElement(MD.e_identifier, j), klasa, designLevel);
             }				 
          }				
       }
       else if (designLevel == 2) { 			
          MIRDOMElement indexes = table.getFirstElement(MD.e_indexes);
		
          if (indexes != null) {
             for(int j = 0; j < indexes.getElementCount(MD.e_ind_PK_UK); j++) {
                MIRDOMElement anind = indexes.getElement(MD.e_ind_PK_UK, j);
				   
                String indexState = getXMLProperty(anind, MD.e_indexState);

                if(indexState.equals("Foreign Key")) {
                   String indexName = getATT(anind, MD.a_name);
                   String indexID = getATT(anind, MD.a_id);  
		        	    
                   // Only the ID and name are kept. connectForeignKey later gives these to the
                   // matching foreign key.
                   odmForeignKeys.put( indexID, indexName);
                }
                else if(indexState.equals("Primary Constraint") || indexState.equals("Unique Constraint")){
                   createCandidateKey(anind, klasa, designLevel);							   	   	
                }
                else if(indexState.equals("Unique Plain Index")) {
                   createIndex(anind, klasa, true, designLevel);							   	   	
                }
                else if(indexState.equals("")) {
                   // An empty index state is imported as a plain index
                   createIndex(anind, klasa, false, designLevel);
                }
             }
          }
       }
    }


    // -----------------------------------------------------------------------------
    private void createCandidateKey(MIRDOMElement anind, MIRClass klasa, byte designLevel) throws MIRException {
       // A key whose ID is already registered by any object is reported as a duplicate and
       // skipped.
       String nameInd = getATT(anind, MD.a_name);
       String genID = getATT(anind, MD.a_id);
 	  
       if ( findObject(genID) != null) {		   // Duplicate key
          MBI_ODM.WRN_DUPLICATED_PRIMARY_KEY_FOUND.log(log, new Object[] {nameInd, klasa.getName()});
          return;
       }
 	  
       MIRCandidateKey pk = (MIRCandidateKey)createObject(MIRElementType.CANDIDATE_KEY, genID);
       pk.setName(nameInd);
       pk.setUniqueKey(true);				
       setTextualDescriptions(anind, pk);
      
       String property = getXMLProperty(anind, MD.e_pk);
      	
       // Only "true" makes the key primary. Every key is also added as an ordinary key of the
       // class.
       if(property.equals("true")) { //Primary constraint	      	    	
          klasa.addPrimaryCandidateKey(pk);
       }
      	
       klasa.addKey(pk); 	   

       if (designLevel == 1) { 	 
          MIRDOMElement attRefs = anind.getFirstElement(MD.e_usedAttributes);
   	    
          if (attRefs != null) {
             for(int h = 0; h < attRefs.getElementCount(MD.e_attributeRef); h++) {
                MIRDOMElement attRef = attRefs.getElement(MD.e_attributeRef, h);
                String attID = attRef.getValue();
   	    		
                if (attID.isEmpty()) { 			    		
                   continue;
                }
   	    		
                String idFull = buildFullUniqueID(klasa.getNativeId(), attID);
                MIRAttribute ccAtt = (MIRAttribute)findObject(idFull);
   	    		
                // Columns listed twice are added once.
                if (ccAtt != null && !pk.containsAttribute(ccAtt)){
                   pk.addAttribute(ccAtt);
                }				    		
             }
          }
       }
       else if (designLevel == 2) { //PhysicalModel
          MIRDOMElement IndexUsage = anind.getFirstElement(MD.e_indexColumnUsage);
   	    
          if (IndexUsage != null) {
             for(int h = 0; h < IndexUsage.getElementCount(MD.e_colUsage);h++) {
                MIRDOMElement indUsage = IndexUsage.getElement(MD.e_colUsage, h);
                String colID = getATT(indUsage, MD.a_columnID);
 	    		
                if (colID.isEmpty()) { 			    		
                   continue;
                }
 	    		
                String idFull = buildFullUniqueID(klasa.getNativeId(), colID);
                MIRAttribute ccAtt = (MIRAttribute)findObject(idFull);
 	    		
                if (ccAtt != null && !pk.containsAttribute(ccAtt)) { // The same column may be listed more than once
                   pk.addAttribute(ccAtt);
                }				    		
             }
          }
       }
		   
       if (pk.getAttributeCount() == 0) { // Keys without attributes are deleted
          objectsToDelete.add(pk);
       }		  
      
    }
  
  
    //-------------------------------------------------------------------------------------------------------
    private void connectForeignKey(MIRForeignKey fk, String riID) {
       // Attaches the foreign key to the target role of its association, then names it after the
       // foreign key index and links it to a candidate key. Keys already rejected or with no
       // association under this ID are skipped.
       if (objectsToDelete.contains(fk)) {
          return;
       }
	  
       MIRObject association = findObject(riID); 
	  
       if (association == null || association.getElementType() != MIRElementType.ASSOCIATION) {
          return;
       }
	  
       ObjectUserData auud = getObjectUserData((MIRAssociation)association);
       MIRAssociationRole source = auud.srcRole;
       MIRAssociationRole target = auud.tgtRole;
	  
       // A role that already has a foreign key keeps it, and this one is queued for deletion with
       // a warning.
       if (target.getForeignKey() != null) {
          BLIB.WRN_REMOVING_INVALID_OBJECT.log(log, new Object[]{fk.getPath()});     			
          objectsToDelete.add(fk);
       }
       else {
          fk.addAssociationRole(target);
       }
	
       // The foreign key takes the name and id of the ODM foreign key index
       if (!auud.fkIndexId.isEmpty()) { 
          // Gives the foreign key the name and ID of the index recorded by createKeys, so it
          // matches the design's foreign key index.
          String fkOldName = odmForeignKeys.get(auud.fkIndexId);
          String odmID = auud.fkIndexId; 		  		  		  
          fk.setName(fkOldName);
          fk.setNativeId(odmID);
       }
	  
       MIRObject candidateKeyObject = null; 	  
	  
       // The candidate key recorded by createAssociation is used if it resolves to a candidate
       // key. Otherwise the primary key of the source role's class is used, and with none the key
       // stays unlinked.
       if (!auud.candidateKeyId.isEmpty()) {	
          candidateKeyObject = findObject(auud.candidateKeyId);
       }
	  
       if (candidateKeyObject != null && candidateKeyObject.getElementType() == MIRElementType.CANDIDATE_KEY) {			
          fk.addCandidateKey((MIRCandidateKey)candidateKeyObject);			
       } 
       else {
          // Fall back to the primary key of the class of the source role
          MIRCandidateKey ckt = source.getAssociatedClass().getPrimaryCandidateKey();
        
          if (ckt != null) {
             ckt.addForeignKey(fk);
          }
       }
    }


    //-------------------------------------------------------------------------------------------------------
    private void postprocessForeignKey(MIRForeignKey fk) {
       // Validates the foreign key, invalid foreign keys are marked for deletion
       if (objectsToDelete.contains(fk)) {
          return;
       }
	  
       Iterator<?> it;
       // Each member column is matched to a candidate key column: first through its name maps for
       // this key, then by equal name. Unmatched columns are removed. The key is queued for
       // deletion when it leaves some candidate key column uncovered, ends up empty, or is not
       // joined to the candidate key's class.
       TreeSet<MIRAttribute> unassociatedCK = new TreeSet<MIRAttribute>();
       TreeSet<MIRAttribute> associatedCK = new TreeSet<MIRAttribute>();
       MIRAttribute foreignKeyAttribute;
       Iterator<?> iterator = fk.getAttributeIterator();
		
       while(iterator.hasNext()) {
          foreignKeyAttribute = (MIRAttribute)iterator.next();
          it = foreignKeyAttribute.getDestinationOfAssociationRoleNameMapIterator();
		 				
          MIRAssociationRoleNameMap ARNM;
          MIRAttribute ckAttToAdd = null;
          ArrayList<MIRAttribute> attDepot = new ArrayList<MIRAttribute>();
			
          while (it.hasNext()) {
             ARNM = (MIRAssociationRoleNameMap)it.next();
				
             if (ARNM.getForeignKey() == fk) {
                if(ARNM.getSourceAttribute() != null) {
                   ckAttToAdd = ARNM.getSourceAttribute();
                   attDepot.add(ckAttToAdd);
                }
             }					
          }
			
          // Used only when no name map exists. For example, member CUST_ID matches candidate key
          // column CUST_ID by name.
          if (attDepot.size() == 0 && fk.getCandidateKey() != null) {	// Look for a candidate key attribute with the same name
             ckAttToAdd = fk.getCandidateKey().getAttribute(foreignKeyAttribute.getName());
    		
             if (ckAttToAdd != null && ckAttToAdd.getName().equals(foreignKeyAttribute.getName()) ) {
                attDepot.add(ckAttToAdd);
             }
          }
		
          if (attDepot.size() == 0) { // CK Attribute is not found for this ForeignKey Attribute
             unassociatedCK.add(foreignKeyAttribute);
          }
          else {
             if(ckAttToAdd != null){
                associatedCK.add(ckAttToAdd);				 				 
             }  			 				
          }				
       }
		
       // Removal happens after the walk so the attribute iterator is not changed while in use.
       for (MIRAttribute mira : unassociatedCK) {
          MBI_ODM.WRN_FK_ATTRIBUTE_IS_NOT_ASSOCIATED_TO_CK_ATTRIBUTE.log(log, new Object[] {mira.getPath(), fk.getName()});
          //Remove the FK attribute since there are no CK for it
          fk.removeAttribute(mira);
       }
		
       unassociatedCK.clear();

       // Example: candidate key (A, B) with members mapped only to A gives one match against two
       // columns. B is not covered, so the key is rejected.
       if (fk.getCandidateKey() != null && (fk.getCandidateKey().getAttributeCount() != associatedCK.size())) {
          // Some attributes of the candidate key are not referenced by the foreign key, the foreign key is deleted
          boolean isFound = false;
          it = fk.getCandidateKey().getAttributeIterator();

          while(it.hasNext()) {
             if (!associatedCK.contains((MIRAttribute)it.next())) {
                isFound = true;
                break;
             }
          }

          if (isFound) {
             MBI_ODM.WRN_FK_ATTRIBUTES_ARE_NOT_ASSOCIATED_TO_CK_ATTRIBUTES.log(log, new Object[] {fk.getPath()});
             objectsToDelete.add(fk);
          }
       }
      	
       if(fk.getAttributeCount() == 0 && !objectsToDelete.contains(fk)) {
          objectsToDelete.add(fk);
       }

       // The other role of the association of the foreign key has to be connected to the class of its candidate key
       if (!objectsToDelete.contains(fk) && (fk.getCandidateKey() != null) && (fk.getCandidateKey().getAssociatedClass() != null)) {
            
          // The association must have another role attached to the class of the candidate key;
          // otherwise the foreign key points nowhere and is rejected.
          boolean atLeastOneAssocWithFKCheck = false;
          MIRClass referencedClass = null;
    		
          if (fk.getAssociationRole() != null && fk.getAssociationRole().getAssociation() != null) {
             MIRAssociationRole tmp = null;
             referencedClass = fk.getCandidateKey().getAssociatedClass();
    	    	
             it = fk.getAssociationRole().getAssociation().getAssociationRoleIterator();
             while(it.hasNext()){
                tmp = (MIRAssociationRole)it.next();
    		    	
                if (tmp == fk.getAssociationRole()) {
                   continue; 			  			    			
                }
		    		
                if (tmp.getAssociatedClass() == referencedClass) {
                   atLeastOneAssocWithFKCheck = true;
                   break;
                }     	 		    		 	 
             }
          }    
       	 
          if (!atLeastOneAssocWithFKCheck) {
             MBI_ODM.WRN_FK_IS_NOT_CONNECTED_TO_CLASS_OF_ITS_CK.log(log, new Object[] {fk.getPath()});
             objectsToDelete.add(fk);
          }
       }
    	
    }


    //-------------------------------------------------------------------------------------------------------
    private void createAttributes(MIRDOMElement elements, MIRClass table, byte designLevel) throws MIRException { 
	   
       // Logical entities list Attribute elements and relational tables list Column elements. The
       // position passed is the element's index.
       if (designLevel == 1) {		   	   
          MIRDOMElement attributes = elements.getFirstElement(MD.e_attributes);
		   	   
          if (attributes != null) {
             for(int j = 0; j < attributes.getElementCount(MD.e_Attribute); j++) {
                MIRDOMElement att = attributes.getElement(MD.e_Attribute, j);  		
    			    	
                createAttribute(att, table, j, designLevel);
             }				 	
          }		 				   
       }	
       else if (designLevel == 2) { 			   
          MIRDOMElement attributes = elements.getFirstElement(MD.e_columns);
		   	   
          if(attributes != null)	{
             for (int j = 0; j < attributes.getElementCount(MD.e_Column);j++) {
                MIRDOMElement att = attributes.getElement(MD.e_Column, j);
                createAttribute(att, table, j, designLevel);
             }				 			
          }		   
       }
    }


    // -----------------------------------------------------------------------------
    private void createAttribute(MIRDOMElement att, MIRClass table, int pos, byte designLevel) throws MIRException {
       String name = getATT(att, MD.a_name);
       String genID = getATT(att, MD.a_id);		 
       // Registered as "<table>__<column>", so the same column ID in two tables gives two
       // different keys.
       MIRAttribute attecreatie = (MIRAttribute)createObject(MIRElementType.ATTRIBUTE, buildFullUniqueID(table.getNativeId(), genID));
		
       attecreatie.setName(name);
       attecreatie.setPosition((short)pos);

       // Importing the attribute comment
       setTextualDescriptions(att, attecreatie);
      			
       if (designLevel == 2) {		   
          String generatorID = getXMLProperty(att, MD.e_generatorID);							
          ObjectUserData aoud = getObjectUserData(attecreatie);					
          aoud.generatorID = generatorID;							  		  	
       }
		 
       // Importing the Null Allowed status
       if (getXMLProperty(att, MD.e_nullsAllowed).equals("true")) {		
          attecreatie.setOptional(true);
       }

       // Importing the default value
       boolean iva_import = true;
			
       // Relational columns keep a default only when usesDefaultValue is "true"; logical
       // attributes keep any non-empty default.
       if (designLevel == 2) { 
          if (!getXMLProperty(att, MD.e_usesDefaultValue).equals("true")) {
             iva_import = false;				 
          }			
       }
			
       String initialValue = getXMLProperty(att, MD.e_defaultValue);
			
       if (iva_import && !initialValue.isEmpty()){
          attecreatie.setInitialValue(initialValue);
       }	
		 
       // The domain type is used when the column names one and it exists; otherwise a type is
       // built from the column's own data type.
       attecreatie.addType(getAttributeType(att, designLevel));
       
       // The attribute is added to the foreign keys it takes part in
       if (designLevel == 1){
          // A logical attribute can join one foreign key. A relational column joins one for each
          // association entry it lists.
          createForeignKey(att, attecreatie, table, getXMLProperty(att, MD.e_referedAttribute), getXMLProperty(att, MD.e_generatorID));
       }			
       else if (designLevel == 2) { 		    
          MIRDOMElement associations = att.getFirstElement(MD.e_associations);
			
          if (associations != null){
             for(int l = 0; l < associations.getElementCount(MD.e_colAssociation); l++){
                MIRDOMElement asso = associations.getElement(MD.e_colAssociation, l);				    
                createForeignKey(att, attecreatie, table, getATT(asso, MD.a_referredColumn), getATT(asso, MD.a_fkAssociation));
             }
          }   
       }
		
       table.addFeatureUniqueName(attecreatie);
    }



    // #######################################################################
    //                                                Types
    // #######################################################################
    // -----------------------------------------------------------------------------
    private MIRDerivedType getAttributeType(MIRDOMElement att, byte designLevel) {
       // A known domain ID returns the shared domain type. An unknown one is warned about once and
       // the column's own data type is used instead.
       String typeID = getXMLProperty(att, MD.e_domain);

       if (!typeID.isEmpty()) {			
          MIRDerivedType type = (MIRDerivedType)findObject(typeID);

          if (type != null) {
             return type;
          }	 
          else {
             if ( !domainIdsNotFound.contains(typeID)) {
                domainIdsNotFound.add(typeID);
                MBI_ODM.WRN_DOMAIN_NOT_FOUND.log(log, new Object[] {typeID});
             }
          }
       }
		
       return getType(att, designLevel);
    }




    // -----------------------------------------------------------------------------
    private MIRDerivedType getType(MIRDOMElement att, byte designLevel) {
       // Length comes from the size, or from the precision when the size is empty or a scale is
       // given. Anything after the first space is dropped. For example, size "20 BYTE" gives 20,
       // and precision "10" with scale "2" gives 10 and 2.
       String dataTypeID = getXMLProperty(att, MD.e_logicalDatatype);		
		 
       String scale = getXMLProperty(att, MD.e_dataTypeScale);
       String length = getXMLProperty(att, MD.e_dataTypeSize);

       if (length.isEmpty() || !scale.isEmpty()) {
          length = getXMLProperty(att, MD.e_dataTypePrecision);
       }
		
       // The length may be followed by a unit after a space
       int indexOf = length.indexOf(" ");

       if (indexOf != -1) {
          length = length.substring(0, indexOf);
       }
		
       int iLen = 0;
       int iScale = 0;
			
       try {
          iLen = Integer.parseInt(length);
       }
       catch (NumberFormatException e1) {
          //Empty
       }
		
       try {
          scale = !scale.isEmpty() ? scale : "0";
          iScale = Integer.parseInt(scale);
       }
       catch (NumberFormatException e1) {
          //Empty
       }
		
       // The type name is chosen for the current DBMS key. A missing mapping or an empty name
       // becomes "undefined".
       HashMap<String, String> temp = types.get(dataTypeID);
       String conceptName = null;
		
       if (temp != null){ 			 
          conceptName = temp.get(dataSourceDBMSVersion); 						
       }	    
		
       if (conceptName == null || conceptName.isEmpty()) {
          conceptName = "undefined";		     
       }
		 
       MIRDerivedType type = createType(conceptName, iLen, iScale, designLevel);
		 
       return type;
    }


    // -----------------------------------------------------------------------------
    private MIRDerivedType getSQLViewAttributeType(MIRDOMElement att, byte designLevel) {

       // Views store their type as one SQL type string, which the library parses into name, length
       // and scale. Unparsable length or scale becomes 0.
       String logicalDataType = getXMLProperty(att, MD.e_dataType);

       if (logicalDataType.isEmpty()) {
          return null;
       }			            
		 
       MIRDataTypeLib.MIRParsedType sqlType = MIRDataTypeLib.MIRParsedType.parseSqlType(logicalDataType);

       int length = 0;

       try {
          length = sqlType.getIntLength();
       }
       catch ( NumberFormatException e1 ) {
          //Empty
       }

       int scale = 0;
		 
       try {
          scale = sqlType.getIntScale();
       }
       catch ( NumberFormatException e1 ) {
          //Empty
       }

       MIRDerivedType type = createType(sqlType.getTypeName(), length, scale, designLevel);
			
       return type;
    }



    // -----------------------------------------------------------------------------
    private MIRDerivedType createType(String typeToConvert, int length, int scale, byte designLevel) {
       // Converts with the converter for the level, links the result to a shared base type, and
       // adds it to the model. Every call adds a new derived type.
       MIRDerivedType mdt = null;		
		
       if (designLevel == 2) {		   
          mdt = physicalDataTypeConverter.getImportType(typeToConvert, length, scale, typeToConvert);
       }
       else {			
          mdt = logicalDataTypeConverter.getImportType(typeToConvert, length, scale, typeToConvert);																			
       }
		 
       MIRBaseType baseType = getBaseType(mdt.getDataType());
		 
       mdt.addDerivedFromConcreteType(baseType);
		 
       currentModel.addType(mdt); // Add the synthetised MIRDerivedType object to the model
       return mdt;     	
    }


    // -----------------------------------------------------------------------------
    private MIRBaseType getBaseType(String basicType) {
       // One base type per logical name and model, created on first use and reused afterwards.
       String typeName = MIRBaseTypeList.getLogicalName(basicType);
		 
       MIRBaseType type = baseTypes.get(typeName);
		 
       if (type == null) {
          type = new MIRBaseType();
          type.setName(typeName);
          type.setDataType(basicType);
          type.setPhysicalName(basicType);
          currentModel.addType(type);
          baseTypes.put(typeName, type);
       }
			
       return type;
    }

    // -----------------------------------------------------------------------------
    private MIRDOMElement getDocLogicalModel() throws MIRException {
       // The logical object list. It is null with a warning when the file is missing.
       return parseFile(getFile(theDirectory, "logical" + SEPARATOR + "Objects.local")); 		
    }


    // -----------------------------------------------------------------------------
    private HashMap<MIRDOMElement, String> getDocPhysicalModels() throws MIRException {
       // Each .xml file directly in rel/ names a relational model directory. The model is kept
       // only if its Objects.local parses and is not empty. The map is keyed by the parsed
       // document, so iteration follows HashMap order, not file order.
       HashMap<MIRDOMElement, String> docPhysicalModelOIDs = new HashMap<MIRDOMElement, String>(0);	     		 

       MIRDOMElement localDoc;		
       String modelName;		
		   	  	
       File modelDir = getFile(theDirectory, "rel");	
			
       if (modelDir.exists() && modelDir.isDirectory()) {
          File[] modelDirFiles = modelDir.listFiles ( new FilenameFilter() {
                public boolean accept(File theDir, String s) {
                   int lastIx = s.lastIndexOf('.');
                   // A dot at index 0 does not count, so a file named ".xml" is skipped.
                   if ((lastIx > 0) && (s.substring(lastIx).equals(".xml"))) {
                      return true;
                   } 
                   else {
                      return false;
                   }
                }
             }
          );
	    	  
          for(File xmlMetadataF : modelDirFiles){
             modelName = xmlMetadataF.getName();				 
             modelName = modelName.substring(0, modelName.lastIndexOf('.')); 
             localDoc = parseFile(getFile(theDirectory, "rel" + SEPARATOR + modelName + SEPARATOR + "Objects.local"));
	    		
             if (localDoc != null && localDoc.getElementCount() > 0) {
                docPhysicalModelOIDs.put(localDoc, modelName);
             }	    		    		
          }	     						
       }
		 
       return docPhysicalModelOIDs;
    }

    //-------------------------------------------------------------------------------------------------------
    protected MIRStoreModel processSingleModelStream() throws MIRException {
       // Imports only the selected model. For relational selection, the model whose name attribute
       // equals the option wins; with no name option, the first map entry is used. The available
       // names are always logged.
       HashMap<MIRDOMElement, String> modelToBeImported;
       MIRStoreModel model = null;

       currentModelFiles.clear();
		
       if ( bo_modelSelection.equals(MBI_ODM.BP_MODEL_SELECTION_ENUM_LOGICAL_MODEL.getId())) {
          MIRDOMElement docLogicalModel = getDocLogicalModel();
			 
          if ( docLogicalModel != null && docLogicalModel.getElementCount() > 0 ) {	
             model = createLogicalModel(docLogicalModel);
          }			 			    
       }
       else if(bo_modelSelection.equals(MBI_ODM.BP_MODEL_SELECTION_ENUM_RELATIONAL_MODEL.getId())) {
          MIRDOMElement docPhysicalModelOID = null;
          modelToBeImported = getDocPhysicalModels();			
			 		
          if (modelToBeImported.size() > 0) {
             String foundModelName = "";
             String foundModelDirName = "";
			
             // Names are compared with each model file's name attribute, not its directory name.
             if (!bo_modelName.isEmpty()) {
                Iterator<?> itTest = modelToBeImported.entrySet().iterator();
                Map.Entry<?, ?> modelEntry = null;
					
                while (itTest.hasNext()) {
                   modelEntry = (Map.Entry<?, ?>)itTest.next();
                   String currentModelName = getPhysicalModelName((String)modelEntry.getValue());
						
                   if (bo_modelName.equals(currentModelName)) {		
                      docPhysicalModelOID = (MIRDOMElement)modelEntry.getKey();
                      foundModelDirName = (String)modelEntry.getValue();
                      foundModelName = currentModelName;
                      break;			    				
                   }					
                }	    			
             }
             else { //If the model to import is not named -> just import the first one				    					      
                Iterator<?> itTest = modelToBeImported.entrySet().iterator();
					
                if (itTest.hasNext()) {
                   Map.Entry<?, ?> modelEntry = (Map.Entry<?, ?>)itTest.next();
                   docPhysicalModelOID = (MIRDOMElement)modelEntry.getKey();
                   foundModelDirName = (String)modelEntry.getValue();
                   foundModelName = getPhysicalModelName(foundModelDirName);
                }
             }

             String modelsList = "";
             Iterator<?> it = modelToBeImported.entrySet().iterator();
				
             while (it.hasNext()) {
                Map.Entry<?, ?> modelEntry = (Map.Entry<?, ?>)it.next();
                String currentModelName = getPhysicalModelName((String)modelEntry.getValue());
				
                if (!modelsList.isEmpty()) {
                   modelsList += ", ";
                }
				
                modelsList += "'"+ currentModelName + "'";
             }
				
             if (!modelsList.isEmpty()) {
                MBI_ODM.STS_AVAILABLE_RELATIONAL_MODELS.log(log, new Object[] {modelsList});			
             }				

             // When no model matches, the not-found message is logged and null is returned.
             if(!foundModelName.isEmpty()){
                MBI_ODM.STS_FOUND_MODEL.log(log, new Object[] {foundModelName});	
             }
             else {
                MBI_ODM.FTL_MODEL_NOT_FOUND.log(log, new Object[] {bo_modelName});       	 
             }

             if (docPhysicalModelOID != null && !foundModelDirName.isEmpty()) {			
                model = createPhysicalModel(docPhysicalModelOID, foundModelDirName);
             }			    				   													
          }							
       }
		
       return model;
    }


    // -----------------------------------------------------------------------------
    private String getPhysicalModelName(String modelName) throws MIRException {
       // Reads the model's name attribute from rel/<dir>.xml, re-parsing the file each call.
       // Returns "" when the file is missing.
       String moName = "";
       MIRDOMElement document = parseFile(getFile(theDirectory, "rel" + SEPARATOR + addXMLExtension(modelName)));
								
       if (document != null) {		
          moName = getATT(document, MD.a_name);
       }
		
       return moName;
    }

    // -----------------------------------------------------------------------------
    private String buildFullUniqueID(String genID, String locID) {
       // "T1" and "C3" give "T1__C3".
       return genID + "__" + locID;
    }
	  
    // -----------------------------------------------------------------------------	  
    protected void processMultimodelStream(MIRDirectoryStructureModel theFS) throws MIRException {
       // The logical model is built before any relational model, so the snapshot for semantic
       // links exists. Each model is saved as soon as it is built.
       initDirectoryStructure(theFS);
       currentModelFiles.clear();
       
       MIRDOMElement docLogicalModel = getDocLogicalModel();
       if (docLogicalModel == null || docLogicalModel.getElementCount() <= 0) {
          // - NO LOGICAL CONTENT AVAILABLE
       } else {
          createModelContent(theFS, docLogicalModel, "", (byte)1); 	
       }
	
       HashMap<MIRDOMElement, String> modelToBeImported = getDocPhysicalModels();
	
       for (Map.Entry<?, ?> oneModel : modelToBeImported.entrySet()) {
          // Each relational model is built and saved in turn. cleanup2 in between keeps their ID
          // maps apart.
          createModelContent(theFS, (MIRDOMElement)oneModel.getKey(), (String)oneModel.getValue(), (byte)2);
       }			
    }
		  
	  
	  
    //-------------------------------------------------------------------------------------------------------	  
    private void initDirectoryStructure(MIRDirectoryStructureModel theFS) throws MIRException {
       // The structure is named after the header file without its extension, and takes its
       // description and author from it.
       theFS.setName(getFileName(theFile));

       MIRDOMElement document = parseFile(theFile);
			
       if (document != null && document.getElementCount() > 0) {
          setTextualDescriptions(document, theFS);
          theFS.setAuthor(getXMLProperty(document, MD.e_createdBy));			
       }			
			
       theFS.setType((byte)2);
       theFS.setModificationTime(lastModificationTime);
       theFS.setImportDate(MIRDate.getCurrentDate());
       setMetadataOrigin(theFS);
			
       theFS.getMetadataOrigin().setProfileId(ProfileIds.ORACLE_DATA_MODELER__DESIGN);
    }

	  
    protected void importDefaultSettings() throws MIRException {
       // Only a non-empty dl_settings.xml is kept; otherwise defaultSettings stays null.
       MIRDOMElement document_dls = parseFile(getFile(theDirectory, "dl_settings.xml"));				
  		
       if (document_dls != null && document_dls.getElementCount() > 0) {
          defaultSettings = new ODMDefaultSettings(document_dls);  			
       }		
    }

	  
    // -----------------------------------------------------------------------------
    private void createModelContent(MIRDirectoryStructureModel theFS, MIRDOMElement docPhysicalModelOID, String modelName, byte modelKind) throws MIRException { 		  		    	    	  		   		
       // The logical model goes at the top of the structure, while relational ones go into a
       // shared "Relational Models" folder. A relational model with semantic links gets a
       // connection to the content named "Logical Model" when it exists.
       MIRStoreModel mo = null;
	 	
       if (modelKind == 1) {
          mo = createLogicalModel(docPhysicalModelOID);
       }
       else {
          mo = createPhysicalModel(docPhysicalModelOID, modelName);	 			 	
       }
	 	
       if (mo == null)
          return;
	 		
       MIRStoreContent moContent = new MIRStoreContent();	
       moContent.setName(MIRBridgeLib.getPhysicalName(mo));
       moContent.setDescription(mo.getDescription());
       moContent.setNativeId(mo.getNativeId());
       moContent.setNativeType(mo.getNativeType());
       moContent.setLastModificationTime(lastModificationTime);
	 	
       if ( mo.getDesignLevel() == MIRDesignLevelType.PHYSICAL_ONLY ) {		 		
          MIRFolder physicalDirectory = createFolder(theFS, "Relational Models"); // this is a folder inside the structure	 
          physicalDirectory.addFolderContent(moContent);
          MIRStoreContent folderContent = (MIRStoreContent)theFS.getFolderContent(NATIVE_TYPE_LOGICAL_MODEL);

          // The connection needs the logical content, so it is made only when that content was
          // saved earlier in this run.
          if ( getObjectUserData(mo).hasSemanticLinks && folderContent != null ) {
             MIRConnection connection = new MIRConnection();
             connection.setName(folderContent.getName());
             connection.addClientContent(moContent);
             connection.addSupplierStoreContent(folderContent);
             connection.setUsage((byte)0);
          }
       } 
       else {
          theFS.addFolderContentUniqueName(moContent);
       }

       MBI_ODM.STS_SAVING_MODEL.log(log, new Object[] {currentModel.getName()});

       // Saved right away through the manager. The run method later detaches models before saving
       // the directory structure.
       moContent.addModel(mo);
       xmiManager.saveModel(moContent);		
    }


    // -----------------------------------------------------------------------------
    protected MixChecksum computeChecksum(MIRModel model) throws MIRException {
       DetailedChecksum checksumObject = new DetailedChecksum();
       checksumObject.compute(model);		
       return (MixChecksum)checksumObject;
    }

    // -----------------------------------------------------------------------------
    protected void parseRDBMSSites() throws MIRException {		
       // Reads rdbms/<dir>_RDBMSSites.xml. Each site with a known type maps its OID to a target
       // database ID, and sites without a type are warned about by name.
       MIRDOMElement document_rdbmsSites = parseFile(getFile(theDirectory, "rdbms" + SEPARATOR + addXMLExtension(theDirectory.getName() + "_RDBMSSites")));
		
       if (document_rdbmsSites == null) {
          return;
       }
		
       for (int i = 0; i < document_rdbmsSites.getElementCount(MD.e_site); i++) {
          MIRDOMElement node = document_rdbmsSites.getElement(MD.e_site, i);

          String type = getATT(node, MD.a_type);
		   
          if (type != null && !type.isEmpty()) {
             String target = DatabaseTypeMapping.databaseTypeMapping.get(type);
             String id = getATT(node, MD.a_oid);

             if (id != null && !id.isEmpty() && target != null && !target.isEmpty()) {
                aliasRdbmsIDs.put(id,  target);
             }
          }
          else {
             String name = getATT(node, MD.a_name);
			   
             if (name != null && !name.isEmpty()) {
                MBI_ODM.WRN_UNRECOGNIZED_ALIAS.log(log, new Object[] {name});            			   
             }			   
          }
       }		
    }
	
    // -----------------------------------------------------------------------------
    protected void parseTypes() throws MIRException {
       // Each logical type maps to its logical name under "Logical Model" and to a name per RDBMS
       // ID. Anything after the first comma of a mapping is dropped; "unknown" becomes
       // "undefined".
       MIRDOMElement document_types = parseFile(getFile(currentTypesDirectory, "types.xml"));
		
       if (document_types == null || document_types.getElementCount() == 0){ 			
          return;
       }
		
       for (int j = 0; j < document_types.getElementCount(MD.e_types_logicaltype); j++) {
          MIRDOMElement type = document_types.getElement(MD.e_types_logicaltype, j);	
			
          String dataTypeID = getATT(type, MD.a_types_objectid);	
          String tp = getATT(type, MD.a_name); 
          String nativeIdOfModelName = LOGICAL_MODEL;
          HashMap<String, String> temp = new HashMap<String, String>(5);
			
          if(tp.equals("unknown")){
             tp = "undefined";			
          }		
			
          temp.put(nativeIdOfModelName, tp);		
			
          for (int k = 0; k < type.getElementCount(MD.e_types_mapping); k++) {
             MIRDOMElement mapping = type.getElement(MD.e_types_mapping, k);
             String rId = getATT(mapping, MD.a_types_rdbms);
	
             String dt = mapping.getValue();
				
             int indexOf = dt.indexOf(",");
				
             if (indexOf != -1) {
                dt = dt.substring(0, indexOf);
             }
				
             temp.put(rId, dt);
          }			
          types.put(dataTypeID, temp);
       }
    }


    // -----------------------------------------------------------------------------
    private MIRFolder createFolder(MIRDirectoryStructureModel theFS, String folderName) {
       // Returns the folder of that name in the structure, creating and adding it the first time.
       MIRFolder myFolder = (MIRFolder)theFS.getFolderContent(folderName);
        
       if (myFolder == null) {
          myFolder = new MIRFolder();
          myFolder.setName(folderName);   
          theFS.addFolderContent(myFolder);                  
       }
        
       return myFolder;        
    }
    
    // -----------------------------------------------------------------------------
    protected void initializeUdpScope(){
       // Fixed element type codes whose objects may carry UDPs. This is called once per run before
       // any model is built.
       udpScopes.add(Short.valueOf((short)13));
       udpScopes.add(Short.valueOf((short)25));
       udpScopes.add(Short.valueOf((short)14));
       udpScopes.add(Short.valueOf((short)21));
       udpScopes.add(Short.valueOf((short)51));
       udpScopes.add(Short.valueOf((short)17));
       udpScopes.add(Short.valueOf((short)72));      
    }    
	
	
    /** Import a single model */	
    public static class SingleModelImport extends MIROracleDataModeler4Import implements ModelImport {
		
       /** Import an ODM4 XML model */
       public MIRStoreModel run(BridgeOptions theOptions) throws MIRException {
          // Checks options and paths before any parsing. The design directory is the file path
          // without its last extension, such as "x/design.dmd" giving "x/design".
          decodeOptions(theOptions);	
          theFile = checkFile(getFile(bo_FilePath));
          lastModificationTime = new MIRDate(theFile.lastModified());		   		   
          theODMDirectory = checkDirectory(getFile(bo_ODMPath));			
          defineTypesDirectory();
          checkSystemFiles();			
          String paramt;		   
          int indexOf = bo_FilePath.lastIndexOf(".");
		   
          if (indexOf != -1) {
             paramt =  bo_FilePath.substring(0, indexOf);
          }
          else {
             paramt = bo_FilePath;
          }
		   
          theDirectory = checkDirectory(getFile(paramt));	
		   
          MBI_ODM.STS_BEGINNING_PROCESSING.log(new Object[]{});
		
          MIRStoreModel model = null;	
		   
          // The steps must run in this order: site aliases and types feed
          // initializeDatatypeMappings and getType, and settings and UDP scopes are read while
          // models are built. cleanup runs even on failure.
          try {  
             parseRDBMSSites();
             parseTypes();		   
             importDefaultSettings();
             initializeUdpScope();
             model = processSingleModelStream();
          }	
          finally {
             cleanup();
          }
		   
          return model;
       }
		
		
       /** Test if the bridge applies for the given data source */
       public boolean test(BridgeOptions theOptions) throws MIRException {
          // Runs the same path checks as run and returns true, or throws the first check's fatal
          // message.
          decodeOptions(theOptions);	
          theFile = checkFile(getFile(bo_FilePath));			
          theODMDirectory = checkDirectory(getFile(bo_ODMPath));		
          defineTypesDirectory();
          checkSystemFiles();			
			
          return true;
       }
    }


    /** Import a multi model stream */
    public static class ManyModelsImport extends MIROracleDataModeler4Import implements MultiModelImport
    {
       /** Import an ODM 4 model directory structure stream */
       public MIRDirectoryStructureModel run(BridgeOptions theOptions, MIRMixManager theXmiManager) throws MIRException {
          decodeOptions(theOptions);	
          theFile = checkFile(getFile(bo_FilePath));
          lastModificationTime = new MIRDate(theFile.lastModified());
          theODMDirectory = checkDirectory(getFile(bo_ODMPath));			
          defineTypesDirectory();
          checkSystemFiles();			

          // Must be set before processMultimodelStream, which saves each model through it.
          this.xmiManager = theXmiManager;
          String paramt;		   
          int indexOf = bo_FilePath.lastIndexOf(".");
		   
          if (indexOf != -1) {
             paramt =  bo_FilePath.substring(0, indexOf);
          }
          else {
             paramt = bo_FilePath;
          }
		   
          theDirectory = checkDirectory(getFile(paramt));	
          MBI_ODM.STS_BEGINNING_PROCESSING.log(new Object[]{});
		   
          MIRDirectoryStructureModel theStructure = new MIRDirectoryStructureModel();
		   
          try {
             parseRDBMSSites();
             parseTypes();			   
             importDefaultSettings();
             initializeUdpScope();
             processMultimodelStream(theStructure);
		      
             // Remove the models from the contents before saving the directory structure
             ObjectCollector vcs = new ObjectCollector(new short[] {MIRElementType.CONTENT});
             // Each model was already saved with its content, so models are detached before the
             // structure itself is saved.
             theStructure.depthTraversal(vcs);
             Set<MIRObject> objs = vcs.getObjects();
		
             for(MIRObject vc : objs){
                ((MIRContent)vc).removeModel();  
             }
		      
             xmiManager.saveDirectoryStructure(theStructure);
          }	
          finally {
             cleanup();
          }
		   
          return theStructure;
       }

       /** Test if the bridge applies for the given data source */
       public boolean test(BridgeOptions theOptions) throws MIRException {
          decodeOptions(theOptions);	
          theFile = checkFile(getFile(bo_FilePath));			
          theODMDirectory = checkDirectory(getFile(bo_ODMPath));		
          defineTypesDirectory();
          checkSystemFiles();
			
          return true;
       }
    }


    //-------------------------------------------------------------------------------------------------------
    protected void cleanup() throws MIRException {
       // Clears the per-model state, then the run-wide type maps, alias map, UDP scopes and
       // logical snapshot.
       cleanup2();
       udpScopes.clear();		
       types.clear();
       aliasRdbmsIDs.clear();
		
       if (id2LogicalObjects != null) { 
          id2LogicalObjects.clear();
       }
    }


    //-------------------------------------------------------------------------------------------------------
    private void cleanup2() throws MIRException {
       // Deletes queued objects, leaving out those whose direct parent is also queued. Failures
       // are ignored per object. Then it clears every per-model map so the next model starts
       // empty.
       if (objectsToDelete.size() > 0) { // Deleting MIRObjects type
          ArrayList<MIRObject> objects = new ArrayList<MIRObject>();			
			
          for (MIRObject obj : objectsToDelete) {
             if (obj.getParent() != null && objectsToDelete.contains(obj.getParent()))
                continue;
			
             objects.add(obj);				
          }
				
          // Each deletion gets its own catch, so one failure does not stop the rest.
          for (MIRObject obj : objects) {
             try {
                cleanupObject(obj);		    			    
             } 
             catch (Throwable e) { 
                //Empty
             }
          }            	    					
       }
		
       objectsToDelete.clear();
       id2Objects.clear();
       schemas.clear();
       baseTypes.clear();
       mirForeignKeys.clear();
       odmForeignKeys.clear();
       associations.clear();
       diagrams.clear();
       domainIdsNotFound.clear();
       currentModelFiles.clear();
    }
		

    //-------------------------------------------------------------------------------------------------------
    private void cleanupObject(MIRObject obj) { 
       // Property values and presentation elements are deleted first, each walked over a copy so
       // deletion does not change the collection being iterated.
       if (obj.isInstanceOf(MIRElementType.MODEL_OBJECT)) {
          MIRModelObject mo = (MIRModelObject)obj;

          // MIRPropertyValue
          Iterator<?> it = new TreeSet<Object>(mo.getPropertyValues()).iterator();

          while (it.hasNext()) {
             ((MIRPropertyValue)it.next()).delete();
          }
			
          // MIRPresentationElement
          it = new TreeSet<Object>(mo.getPresentationPresentationElements()).iterator();

          while (it.hasNext()) {
             ((MIRPresentationElement)it.next()).delete();
          }
       }		

       // Dropping the side data keeps ouds from holding deleted objects, since that map lives for
       // the whole run.
       ouds.remove(obj);		
       obj.delete();
    }
	
	
    // -----------------------------------------------------------------------------
    private void setMetadataOrigin(MIRModel mo) {
       // Records the XML format and the header file path as the model's origin.
       MIRMetadataOrigin mdo = generateMetadataOrigin();		
       mo.addMetadataOrigin(mdo);		 
       mdo.setFormatName("XML");
       mdo.setSource(bo_FilePath);		
	   
       generateMetadataOrigin();		
    }


    public static void main(String[] args) {
		
		
    }

}
