package MITI.bridges.bo.mm.etl;

import MITI.bridges.bo.mm.MimbIntegrator;
import MITI.bridges.bo.mm.common.DataStoreInfo;
import MITI.bridges.bo.mm.common.IntegratorUtil;
import MITI.bridges.bo.mm.common.LineageMappingInfo;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRDatabaseSchema;
import MITI.sdk.MIRDiDesignContent;
import MITI.sdk.MIRDiRuntimeContent;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFileDirectory;
import MITI.sdk.MIRFlatTextFile;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRSQLViewEntity;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRStructuralFeature;
import MITI.sdk.MIRSystemPackage;
import MITI.sdk.MIRType;
import MITI.sdk.id.MIRSystemId;
import MITI.sdk.id.MIRSystemIdCache;
import MITI.util.log.MIRLogger;

import com.bobj.mm.core.DataType;
import com.bobj.mm.sdk.ConfigurationObject;
import com.bobj.mm.sdk.DBObject;
import com.bobj.mm.sdk.SDKException;
import com.bobj.mm.sdk.dbobject.ORMFlatFile;
import com.bobj.mm.sdk.dbobject.ORMRelationalCatalog;
import com.bobj.mm.sdk.dbobject.ORMRelationalColumn;
import com.bobj.mm.sdk.dbobject.ORMRelationalSchema;
import com.bobj.mm.sdk.dbobject.ORMRelationalTable;
import com.bobj.mm.sdk.dbobject.ORMRelationalView;
import com.sap.icc.logging.Logging;

import java.io.File;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * ETL model integrator
 *
 */
public class EtlIntegrator {

	/**
	 * parent integrator for this integrator
	 */
	private MimbIntegrator mimbIntegrator = null;
	
	private MIRLogger mirLogger = null;

	/**
	 * ETL model processor
	 */
	private EtlModelProcessor etlModelProcessor = null;

	/**
	 * for tracking system identifiers
	 */
	private MIRSystemIdCache systemIdCache = null;
	
	/**
	 * BOMM type identifiers for BOMM workflow objects
	 *
	 */
	private static final short TYPE_ETL_WORKFLOW = 400;
	private static final short TYPE_ETL_FOLDER = 402;
	
	private static final String SOURCE = "Source";
	private static final String TARGET = "Target";
	
	/**
	 * package and class name prefix of the BOMM object classes created by reflection
	 */
	private static final String BOMM_CLASS_PREFIX = "MITI.bridges.bo.mm.dbobject.ORMMir";
	
	/**
	 * map BOMM ETL objects to MIR elements
	 */
	private Map<MIRObject, ConfigurationObject> mirBommMap = null;

	/**
	 * Caching the same instance twice is allowed. A different object for an already-cached element
	 * is rejected, so each MIR element maps to exactly one BOMM object per run.
	 */
	void storeBommObject(MIRObject mirElement, ConfigurationObject bommObject) {
		ConfigurationObject existingBommObject = mirBommMap.get(mirElement);
		if (existingBommObject != null) {
			if (existingBommObject == bommObject)
				return;
			
			String typeName = MIRElementType.getName(mirElement.getElementType());
			String errorMessage = String.format("BOMM object has already been cached for '%s[%s]'", IntegratorUtil.getBusinessName(mirElement), typeName);
			throw new IllegalArgumentException(errorMessage);
		}
		
		mirBommMap.put(mirElement, bommObject);
	}
	
	/**
	 * The null guard matters because a TreeMap using natural ordering throws NullPointerException
	 * on get(null). Null input gives null.
	 */
	ConfigurationObject getBommObject(MIRObject mirElement) {
		return (mirElement == null) ?
				null :
				mirBommMap.get(mirElement);
	}

	/**
	 * track processed store models to data store info
	 */
	private Map<MIRObject, DataStoreInfo> dataStoreMap = null;
	
	/**
	 * Same rule as storeBommObject: re-saving the same info is a no-op, and a second, different
	 * info for one store model throws.
	 */
	void saveDataStore(MIRStoreModel storeModel, DataStoreInfo dsInfo) {
		DataStoreInfo existingInfo = dataStoreMap.get(storeModel);
		if (existingInfo != null) {
			if (existingInfo == dsInfo)
				return;
			
			throw new IllegalArgumentException("Store model '" + storeModel.getName() + "' has already been cached locally!");
		}

		dataStoreMap.put(storeModel, dsInfo);
	}

	DataStoreInfo getDataStoreInfo(MIRObject mirElement) {
		return (mirElement == null) ?
				null :
				dataStoreMap.get(mirElement);
	}

	// ---------------------------
	// Construction and destruction
	// ---------------------------

	/**
	 * constructor
	 * 
	 * @param mimbInt
	 */
	public EtlIntegrator(MimbIntegrator mimbInt) {
		// The maps and the id cache are not created here. They are only created when integrate
		// runs.
		this.mimbIntegrator = mimbInt;
	}

	// -------------------------
	// Helper methods
	// -------------------------
	
	/**
	 * helper method to obtain configuration id from MiMB Integrator
	 * 
	 * @return
	 */
	String getConfigurationId() {
		return mimbIntegrator.getConfigurationId();
	}
	
	/**
	 * helper method to call respective method of MimbIntegrator
	 * 
	 * @param bommObject
	 * @param propertyName
	 * @param value
	 */
	private void setValueToBommObject(ConfigurationObject bommObject, String propertyName, String value) {
		mimbIntegrator.setValueToBommObject(bommObject, propertyName, value);
	}

	/**
	 * helper method
	 * 
	 * @param parentObject
	 * @param objectToAssociate
	 * @return
	 * @throws SDKException
	 */
	private boolean setAssociation(DBObject parentObject,
			DBObject objectToAssociate) throws SDKException {
		return mimbIntegrator.setAssociation(parentObject,
				objectToAssociate);
	}

	/**
	 * helper method
	 * 
	 * @param parentObject
	 * @param objectToAssociate
	 * @return
	 * @throws SDKException
	 */
	private String findAssociationId(DBObject parentObject,
			DBObject objectToAssociate) throws SDKException {
		String result = null;
		
		if (mimbIntegrator != null)
			result = mimbIntegrator.findAssociationId(parentObject,
					objectToAssociate);
		
		return result;
	}

	/**
	 * helper method
	 * 
	 * @param assocId
	 * @param newMarker
	 * @throws Exception
	 */
	private void addAssociationMarker(String assocId, String newMarker) throws Exception {
		if (mimbIntegrator != null)
			mimbIntegrator.addAssociationMarker(assocId, newMarker);
	}

	/**
	 * helper method
	 * 
	 * @param infoObject
	 * @param providerObject
	 * @return
	 */
	private boolean setLineage(DBObject infoObject,
			DBObject providerObject) throws SDKException {
		
		return mimbIntegrator.setLineage(infoObject,
				providerObject);
	}

	/**
	 * helper method
	 * 
	 * @param sourceObject
	 * @param targetObject
	 * @param lineageValue
	 */
	private void setIsRelatedTo(DBObject sourceObject,
			DBObject targetObject, String lineageValue) throws Exception {
		mimbIntegrator.setIsRelatedTo(sourceObject, targetObject,
				lineageValue);
	}

	/**
	 * helper method
	 * 
	 * @param mappingInfo
	 * @throws Exception
	 */
	private void setOrUpdateLineageMappingInfo(LineageMappingInfo mappingInfo) throws Exception {
		if (mimbIntegrator != null)
			mimbIntegrator.setOrUpdateLineageMappingInfo(mappingInfo);
	}

	/**
	 * helper method
	 * 
	 * @param objName
	 * @return
	 */
	private static String adjustName(String objName) {
		return IntegratorUtil.adjustName(objName);
	}

	/**
	 * helper method
	 * 
	 * @param mirObject
	 * @return
	 */
	private String getObjectIdentity(MIRObject mirObject) {
		if (mirObject == null)
			return null;
		
		// Random identities are treated as no identity, so null is returned for them as for
		// unknown objects.
		MIRSystemId sysId = systemIdCache.getObjectIdentity(mirObject);

		boolean useRandomId = (sysId == null || sysId.isRandom());

		return useRandomId ? null : sysId.getId();
	}

	/**
	 * generate unique name for ETL model element from its identity relative to its parent
	 * 
	 * @param mirObject
	 * @return
	 * @throws Exception
	 */
	private String generateUniqueObjectName(MIRObject mirObject) throws Exception {
		String id = getObjectIdentity(mirObject);
		
		MIRObject parentObject = mirObject.getParent();
		String parentId = getObjectIdentity(parentObject);
		
		String result = MimbIntegrator.getObjectIdentityDiff(parentId, id);

		// -----------------------------------
		// if "diff" value is empty or too long 
		// then obtain digest of value
		// -----------------------------------
		if (IntegratorUtil.isEmpty(result) || result.length() > 256)
			result = IntegratorUtil.getStringDigest(result);
		
		return result;
	}

	/**
	 * helper method to obtain system type for system package
	 * 
	 * @param mirSystemPackage
	 * @return
	 */
	private static String getSystemType(MIRSystemPackage mirSystemPackage) {
		String result = null;
		
		if (mirSystemPackage != null) {
			String systemType = mirSystemPackage.getSystemType();
			
			if (IntegratorUtil.isEmpty(systemType))
				systemType = mirSystemPackage.getSystemTypeOld();
			
			// Returns null for a null package or when both type fields are empty. Otherwise it
			// combines type and version, for example type "X" with versions 1, 2, 3 gives "X
			// 1.2.3".
			if (!IntegratorUtil.isEmpty(systemType))
				result = String.format("%s %d.%d.%d", 
						systemType, 
						mirSystemPackage.getSystemMajorVersion(),
						mirSystemPackage.getSystemMinorVersion(),
						mirSystemPackage.getSystemReleaseVersion());
		}
		
		return result;
	}

	/**
	 * helper method to find or create store info
	 * 
	 * @param mirStoreModel
	 * @return
	 */
	private DataStoreInfo findOrCreateStoreInfo(MIRStoreModel mirStoreModel) throws Exception {
		// The catalog is created before the info is cached. If catalog creation throws, nothing is
		// saved and the next call retries from scratch.
		DataStoreInfo result = getDataStoreInfo(mirStoreModel);
		
		if (result == null) {
			result = new DataStoreInfo(mirStoreModel);
			
			// NOTE: if catalog is already there then it is retrieved otherwise it is added implicitly
			result.bommCatalog = findOrCreateBommCatalog(mirStoreModel);

			// cache the data store info
			saveDataStore(mirStoreModel, result);
		}
		
		return result;
	}

	
	/**
	 * helper method to find or create BOMM object for relational database schema
	 * 
	 * @param dbSchema
	 * @param dsInfo
	 * @return
	 */
	private ORMRelationalSchema findOrCreateBommSchema(MIRDatabaseSchema dbSchema, DataStoreInfo dsInfo) throws Exception {
		ORMRelationalSchema result = null;
		
		// A cached object that is not a schema makes the cast fail. It is then treated as not
		// found.
		try {
			result = (ORMRelationalSchema) getBommObject(dbSchema);
		} catch (Exception ex) {
			// nothing to do
		}
		
		if (result != null)
			return result;
		
		// create a new BOMM objkect
		if (dsInfo != null) {
			result = new ORMRelationalSchema();
			result.setConfigurationId(getConfigurationId());
			result.setParentId(dsInfo.bommCatalog.getIdentity());
			IntegratorUtil.setNames(result, dbSchema);
			mimbIntegrator.setDescription(result, dbSchema);

			boolean bUpdated = result.findByAlternateKeyCreateOrUpdate();
			
			// dump logging information
			log(Logging.Level.SQL_TRACE, "%s database schema: '%s'", (bUpdated) ? "Updated" : "Created", result.getTechnicalName());
			
			storeBommObject(dbSchema, result);				
		}
		
		return result;
	}
	
	/**
	 * helper method to find or created BOMM object for class object (e.g. SQL view or table)
	 * 
	 * @param diRuntimeContent
	 * @param dbSchema
	 * @param classifier
	 * @return
	 */
	ConfigurationObject findOrCreateBommTableObject(MIRDiRuntimeContent diRuntimeContent, 
													MIRDatabaseSchema dbSchema,
													MIRClassifier classifier) throws Exception {
		// Returns null when the schema's parent is not a store model. In that case nothing is
		// created and no workflow association is made.
		ConfigurationObject result = null;
		
		// find the parent container object
		MIRObject parentObject = dbSchema.getParent();
		
		// check if the parent is a store model indeed
		if (!(parentObject instanceof MIRStoreModel))
			return result;

		// Order matters: catalog, then schema, then table, then columns. Each child's parent id is
		// read from an already persisted parent.
		DataStoreInfo dsInfo = findOrCreateStoreInfo((MIRStoreModel) parentObject);
		
		// find or create BOMM database schema object
		ORMRelationalSchema bommRelSchema = findOrCreateBommSchema(dbSchema, dsInfo);
		
		// A classifier that is already cached returns early here. The workflow association below
		// is still made on every call that passes a runtime content.
		result = findOrCreateBommTableObject(bommRelSchema, classifier);
		
		// create association between workflow and data object
		if (diRuntimeContent != null && result != null) {
			ConfigurationObject workflowObject = createOrFindBommWorkflow(diRuntimeContent);

			setAssociation(workflowObject, result);
		}
			
		return result;
	}

	/**
	 * helper method - find or create BOMM relational database object for class
	 * 
	 * @param parentObject
	 * @param classifier
	 * @return
	 * @throws Exception
	 */
	private ConfigurationObject findOrCreateBommTableObject(ConfigurationObject parentObject, 
															MIRClassifier classifier) throws Exception {
		// Once a classifier is cached, its columns are not revisited on later calls.
		ConfigurationObject bommDbObject = getBommObject(classifier);
		if (bommDbObject != null)
			return bommDbObject;
			
		// The view test comes first, so a classifier matching both types becomes a view.
		if (classifier instanceof MIRSQLViewEntity)
			bommDbObject = new ORMRelationalView();
		else if (classifier instanceof MIRClass)
			bommDbObject = new ORMRelationalTable();
		else 
			throw new Exception("Unable to find/create BOMM table level object for " + IntegratorUtil.getAdjustedTechnicalName(classifier));
		
		// set configuration and parentId
		bommDbObject.setConfigurationId(getConfigurationId());
		bommDbObject.setParentId(parentObject.getIdentity());
		
		IntegratorUtil.setNames(bommDbObject, classifier);
		mimbIntegrator.setDescription(bommDbObject, classifier);
		
		// set table type if needed
		String objectType = "";
		
		if (bommDbObject instanceof ORMRelationalTable) {
			objectType = "table";
			((ORMRelationalTable) bommDbObject).setTableTypeCd("TABL");
		} else if (bommDbObject instanceof ORMRelationalView) {
			objectType = "SQL View";
			((ORMRelationalView) bommDbObject).setViewSql(IntegratorUtil.getSqlViewStatement(classifier));
		}
		
		boolean bUpdated = bommDbObject.findByAlternateKeyCreateOrUpdate();
		
		// dump logging information
		log(Logging.Level.SQL_TRACE, "%s %s: '%s'", (bUpdated) ? "Updated" : "Created", objectType, bommDbObject.getTechnicalName());
		
		// The table is cached after it is persisted and before its columns, so every column finds
		// a parent identity.
		storeBommObject(classifier, bommDbObject);

		for (Iterator<MIRFeature> iterator = classifier.getFeatureIterator(); iterator.hasNext();) {
			MIRFeature feature = iterator.next();

			findOrCreateBommColumn(bommDbObject, feature);
		}

		return bommDbObject;
	}

	/**
	 * find or create BOMM relational column for MIR feature
	 * 
	 * @param bommDbObject -- visual BOMM relational object (i.e. view or table)
	 * @param feature -- MIR column
	 * @return
	 * @throws Exception
	 */
	private ORMRelationalColumn findOrCreateBommColumn(ConfigurationObject bommDbObject, MIRFeature feature) throws Exception {
		ORMRelationalColumn result = null;
		try {
			result = (ORMRelationalColumn) getBommObject(feature);
		} catch (Exception ex) {
			// nothing to do
		}
		
		if (result != null)
			return result;
		
		result = new ORMRelationalColumn();
		result.setConfigurationId(getConfigurationId());
		result.setParentId(bommDbObject.getIdentity());
		IntegratorUtil.setNames(result, feature);

		boolean isIndexed = false;

		// Primary-key position and index flag are only derived for attributes of tables. View
		// columns never get them.
		if (bommDbObject instanceof ORMRelationalTable && feature instanceof MIRAttribute) {
			MIRAttribute attribute = (MIRAttribute) feature;
			
			// set primary key if needed
			int keySeq = MimbIntegrator.getPKPosition(attribute);
			
			// A negative position means the attribute is not part of the key, and the sequence is
			// left unset.
			if (keySeq >= 0)
				result.setPrimaryKeySeq(Integer.toString(keySeq));
			
			// get index information
			isIndexed = (attribute.getIndexMemberCount() > 0); 
		}
			
		mimbIntegrator.setDescription(result, feature);
		
		String isRequired = "Y";

		// Only structural features can be required, as the inverse of getOptional. All other
		// features become "N", so the initial "Y" is always replaced.
		if (feature instanceof MIRStructuralFeature)
			isRequired = ((MIRStructuralFeature) feature).getOptional() ? "N" : "Y";
		else 
			isRequired = "N";
		
		result.setIsRequired(isRequired);
		result.setIsDerived("N");
		result.setIsIndexed(isIndexed ? "Y" : "N");
		
		MIRType dataType = IntegratorUtil.getDataType(feature);
		
		// A missing type does not stop the column from being persisted. It only logs a warning and
		// leaves the type fields unset.
		if (dataType != null) {
			int sqlDataType = IntegratorUtil.getBoDataType(dataType);
			result.setSqlDataType(String.valueOf(sqlDataType));

			// The type code is derived from the same JDBC type number written above, so the two
			// stay consistent.
			DataType dataTypeCd = DataType.getDataTypeFromJDBC(sqlDataType);
			result.setDataTypeCd(dataTypeCd.getDataTypeCode());
			result.setLength(Integer.toString(dataType.getLength()));
			result.setScale(Integer.toString(dataType.getScale()));
		} else {
			String containerName = bommDbObject.getTechnicalName();
			String featureName = IntegratorUtil.getAdjustedTechnicalName(feature);

			log(Logging.Level.WARNING, "Failed to find datatype for feature '%s.%s'", containerName, featureName);
		}

		// On failure the error is logged and rethrown, and the column is not cached.
		try {
			result.findByAlternateKeyCreateOrUpdate();
		} catch (Exception ex) {
			String containerName = bommDbObject.getTechnicalName();
			String featureName = IntegratorUtil.getAdjustedTechnicalName(feature);
			
			log(Logging.Level.ERROR, "Failed to create or update relational column: '%s.%s'", containerName, featureName);

			throw ex;
		}
			
		storeBommObject(feature, result);

		return result;
	}

	/**
	 * helper method to create BOMM object for MIR element (e.g. ETL workflow/folder)
	 * 
	 * @param parentBommObject
	 * @param type
	 * @param element
	 * @return
	 * @throws Exception
	 */
	private ConfigurationObject createBommObject(ConfigurationObject parentBommObject, short type, MIRElement element) throws Exception {
		// Workflows and folders that already exist under their alternate key are cached and
		// returned as they are. Their description and MIR properties are not rewritten. Custom
		// types skip that lookup and are always created or updated.
		ConfigurationObject bommObject = getBommObject(element);
		if (bommObject != null)
			return bommObject;

		// obtain the element type or object tyme
		String elementType = null;
		boolean bCustomType = false;
		
		switch (type) {
		case TYPE_ETL_WORKFLOW:
			elementType = "EtlWorkflow";
			break;
		case TYPE_ETL_FOLDER:
			elementType = "EtlFolder";
			break;
		case -1:
			throw new IllegalArgumentException("Unable to create BOMM object: invalid object type specified");
		default:
			bCustomType = true;
			elementType = MIRElementType.getName(element.getElementType());
			break;
		}
			
		// create BOMM object instance
		{
			// The class is loaded by name. For example, TYPE_ETL_WORKFLOW gives
			// "MITI.bridges.bo.mm.dbobject.ORMMirEtlWorkflow". For a custom type the element type
			// name is appended, so a matching class with a public no-argument constructor must
			// exist, or Class.forName/newInstance throws.
			String className = String.format("%s%s", BOMM_CLASS_PREFIX, elementType);
			Class<?> dbClass = Class.forName(className);
			bommObject = (ConfigurationObject) dbClass.newInstance();
		}
			
		// check if SAP object exists
		bommObject.setConfigurationId(getConfigurationId());
		if (parentBommObject != null)
			bommObject.setParentId(parentBommObject.getIdentity());
		
		IntegratorUtil.setNames(bommObject, element);
		
		if (!bCustomType) {
			boolean exists = bommObject.findByAlternateKey();
			if (exists) {
				// cache created BOMM object
				storeBommObject(element, bommObject);
				return bommObject;
			}
		}

		// set object description
		if (bCustomType)
			mimbIntegrator.setDescription(bommObject, element);
		else
			bommObject.setDescription(element.getDescription());
		
		// set native object type
		setValueToBommObject(bommObject, "setMirObjectType", Short.toString(type));
		
		// set object UDE
		setValueToBommObject(bommObject, "setMirObjectUniqueName", generateUniqueObjectName(element));
		setValueToBommObject(bommObject, "setMirObjectName", adjustName(IntegratorUtil.getTechnicalName(element)));
		setValueToBommObject(bommObject, "setIsMirParent", "0");
		
		boolean bUpdated = bommObject.findByAlternateKeyCreateOrUpdate();
		
		// dump logging information
		log(Logging.Level.SQL_TRACE, "%s BOMM for '%s'", (bUpdated) ? "updated" : "created", IntegratorUtil.getTechnicalName(element));
		
		// cache created BOMM object
		storeBommObject(element, bommObject);

		return bommObject;
	}
	
	/**
	 * helper method to create BOMM folder object
	 * 
	 * @param parentObject
	 * @param mirFileFolder
	 * @return
	 * @throws Exception
	 */
	private ConfigurationObject createOrFindBommFileFolder(ConfigurationObject parentObject, MIRFileDirectory mirFileFolder) throws Exception {
		ConfigurationObject result = createBommObject(parentObject, TYPE_ETL_FOLDER, mirFileFolder);
		return result;
	}
	
	/**
	 * helper method to create BOMM workflow object
	 * 
	 * @param diRuntimeContent
	 * @return
	 * @throws Exception
	 */
	private ConfigurationObject createOrFindBommWorkflow(MIRDiRuntimeContent diRuntimeContent) throws Exception {
		ConfigurationObject result = null;
		// Only the first design content that executes this runtime content is used. If there is
		// none, null is returned and no workflow is created.
		MIRDiDesignContent diDesignContent = diRuntimeContent.getExecutedByDiDesignContents().first();
		if (diDesignContent != null) {
			result = getBommObject(diDesignContent);
			if (result == null)
				result = createBommObject(null, TYPE_ETL_WORKFLOW, diDesignContent);
		}
		
		return result;
	}

	private ORMRelationalCatalog findOrCreateBommCatalog(MIRStoreModel storeModel) throws Exception {
		ORMRelationalCatalog bommCatalog = (ORMRelationalCatalog) getBommObject(storeModel);
		if (bommCatalog != null)
			return bommCatalog;
		
		bommCatalog = new ORMRelationalCatalog();
		
		bommCatalog.setConfigurationId(getConfigurationId());
		IntegratorUtil.setNames(bommCatalog, storeModel);

		 StringBuilder builder = new StringBuilder();
		 
		 // This reads whatever setNames left on the new catalog. The stored description becomes
		 // the system type, a newline and that text, or just one of them when the other is empty.
		 String description = bommCatalog.getDescription();
		 String systemType = getSystemType(storeModel);
		 
		 if (!IntegratorUtil.isEmpty(systemType))
			 builder.append(systemType);
			 
		 if (!IntegratorUtil.isEmpty(description)) {
			 if (builder.length() > 0)
				 builder.append("\n"); 
			 
			 builder.append(description);
		 }
	     
		 bommCatalog.setDescription(builder.toString());
		 
		 boolean bUpdated = bommCatalog.findByAlternateKeyCreateOrUpdate();

		 // dump logging information
		 log(Logging.Level.SQL_TRACE, "Database catalog %s was %s", bommCatalog.getBusinessName(), (bUpdated) ? "updated" : "created");
		 
		 storeBommObject(storeModel, bommCatalog);
		
		return bommCatalog;
	}

	/**
	 * find or create BOMM object for a particular file
	 * 
	 * @param diRuntimeContent
	 * @param mirFileFolder
	 * @param mirFile
	 */
	ConfigurationObject findOrCreateBommFile(MIRDiRuntimeContent diRuntimeContent,
											 MIRFileDirectory mirFileFolder,
											 MIRFlatTextFile mirFile) throws Exception {
		ConfigurationObject bommFile = getBommObject(mirFile);
		if (bommFile != null)
			return bommFile;

		// The flat file is cached before its elements. A file element already cached with a
		// different object makes storeBommObject throw.
		ORMFlatFile bommFlatFile = mimbIntegrator.findOrCreateBommFile(mirFile);
		
		// create association between workflow and data object
		if (diRuntimeContent != null) {
			ConfigurationObject workflowObject = createOrFindBommWorkflow(diRuntimeContent);

			setAssociation(workflowObject, bommFlatFile);
		}
		
		storeBommObject(mirFile, bommFlatFile);
		
		// ---------------------
		// iterate file elements
		// ---------------------
		for (Iterator<MIRFeature> iterator = mirFile.getFeatureIterator(); iterator.hasNext();) {
			MIRFeature mirFileElement = iterator.next();
			
			ConfigurationObject bommFileElement = mimbIntegrator.findOrCreateBommFileElement(bommFlatFile, mirFileElement);
			
			storeBommObject(mirFileElement, bommFileElement);
		}
		
		return bommFlatFile;
	}

	
	/**
	 * entry integration method entry point
	 */
	public void integrate() throws Exception {
		log(Logging.Level.INFO, "Integrating ETL model...");
		
		// init some stuff internally
		mirBommMap = new TreeMap<MIRObject, ConfigurationObject>();
		dataStoreMap = new TreeMap<MIRObject, DataStoreInfo>();
		systemIdCache = new MIRSystemIdCache();

		// process installed ETL models
		etlModelProcessor = new EtlModelProcessor(this);
		
		try {
			etlModelProcessor.processModels();
		} catch (Exception ex) {
			throw ex;
		} finally {
			// destroy runs on success and on failure alike. Afterwards the parent integrator
			// reference is null, so log and the null-checked helpers do nothing, and the other
			// helpers that call it directly would fail.
			destroy();
		}
	}
	
	// -------------------------
	// logging
	// -------------------------

	/**
     * logs an information with the provided Level
     * 
     * @param level Logging.Level level of information
     * @param message 
     * @param o1 string to be substituted in the log message
     */
    void log(Logging.Level level, String message, Object ... o1) {
    	if (mimbIntegrator != null)
			mimbIntegrator.log(level, message, o1);
    }

    /**
     * log the exception with a custom message
     * 
     * @param level
     * @param message
     * @param ex
     */
    void log(Logging.Level level, String message, Throwable ex) {
    	if (mimbIntegrator != null)
			mimbIntegrator.log(level, ex, "%s", message);
    }

    // -------------------------
    // misc methods
    // -------------------------
    
    File getEtlModelDir() {
    	return mimbIntegrator.getEtlModelDir();
    }
    
    private void destroy() {
    	// set null to indicate the integrator is dead
    	mimbIntegrator = null;
    	etlModelProcessor = null;
    	systemIdCache = null;
    	mirLogger = null;
   
		// destroy the map of mir to bomm objects
		mirBommMap.clear();
		
		// destroy the map of processed data stores
		dataStoreMap.clear();
    }
    
	/**
	 * helper to name BOMM parent-to-child links between ETL objects
	 * 
	 * @param dataTransformContent
	 * @param workflowName
	 * @param parentObject
	 * @param lineageObject
	 */
	void createClassLineageLink(MIRDiRuntimeContent dataTransformContent, String workflowName,  
								ConfigurationObject parentObject, ConfigurationObject lineageObject) throws Exception {
		// create lineage link
		setLineage(parentObject, lineageObject);
		
		// obtain BOMM workflow object
		ConfigurationObject workflowObject = createOrFindBommWorkflow(dataTransformContent);
		
		// create named association for the workflow and the parent ETL object
		String assocId = findAssociationId(workflowObject, parentObject);
		// The workflow association to the lineage source is marked "Source" and the one to the
		// target is marked "Target". Both associations are looked up after the lineage link is
		// set.
		addAssociationMarker(assocId, SOURCE);

		// create named association for the workflow and the lineage ETL object
		assocId = findAssociationId(workflowObject, lineageObject);
		addAssociationMarker(assocId, TARGET);
		
		// generate mapping info for the lineage object
		LineageMappingInfo mappingInfo = new LineageMappingInfo();
		
		// Usage codes in this class: 0 for object-level lineage and control links, 1 for feature
		// lineage carrying a mapping expression, 2 for feature control links.
		mappingInfo.setUsage(0);
		mappingInfo.addWorkflow(workflowName);
		
		// set or update advanced lineage info
		setOrUpdateLineageMappingInfo(mappingInfo);
	}

	/**
	 * helper to name BOMM parent-to-child links between a store model class and a BOMM object
	 * 
	 * @param workflowName
	 * @param parentClassObject
	 * @param childObject
	 */
	void createStoreModelClassLineageLink(String workflowName, MIRClassifier parentClassObject, ConfigurationObject childObject) throws Exception {
		// create lineage link
		setLineage(getBommObject(parentClassObject), childObject);
		
		// generate mapping info for the lineage object
		LineageMappingInfo mappingInfo = new LineageMappingInfo();
		
		mappingInfo.setUsage(0);
		mappingInfo.addWorkflow(workflowName);

		// set or update advanced lineage info
		setOrUpdateLineageMappingInfo(mappingInfo);
	}

	/**
	 * helper to name BOMM parent-to-child links between ETL objects
	 * 
	 * @param workflowName
	 * @param parentFeature
	 * @param lineageFeatureBomm
	 * @param lineageProgressObj
	 */
	void createFeatureLineageLink(String workflowName, MIRFeature parentFeature, ConfigurationObject lineageFeatureBomm, String lineageProgressObj) throws Exception {
		// create lineage link
		ConfigurationObject bommFeature = getBommObject(parentFeature);
		
		// Without a target BOMM feature no lineage or mapping info is written.
		if (lineageFeatureBomm != null) {
			setLineage(bommFeature, lineageFeatureBomm);
			
			// generate mapping info for the lineage object
			LineageMappingInfo mappingInfo = new LineageMappingInfo();
			
			// set the mapping expression otherwise would be null
			mappingInfo.setUsage(1);
			mappingInfo.addWorkflow(workflowName);
			mappingInfo.setMappingExpression(lineageProgressObj);
			
			// set or update advanced lineage info
			setOrUpdateLineageMappingInfo(mappingInfo);
		}
	}
	
	/**
	 * helper to create object parent-to-child control link
	 * 
	 * @param workflowName
	 * @param parentObject
	 * @param dependencyObject
	 */
	void createClassControlLink(String workflowName, MIRClassifier parentObject, ConfigurationObject dependencyObject) throws Exception {
		// If the classifier was never cached, null is passed as the parent BOMM object.
		createClassControlLink(workflowName, getBommObject(parentObject), dependencyObject);
	}
	
	/**
	 * create object level control link
	 * 
	 * @param workflowName
	 * @param parentBommObject
	 * @param dependencyObject
	 */
	void createClassControlLink(String workflowName, ConfigurationObject parentBommObject, ConfigurationObject dependencyObject) throws Exception {
		// create lineage link
		setLineage(parentBommObject, dependencyObject);
		
		// generate mapping info for the lineage object
		LineageMappingInfo mappingInfo = new LineageMappingInfo();
		
		mappingInfo.setUsage(0);
		mappingInfo.addWorkflow(workflowName);

		// set or update advanced lineage info
		setOrUpdateLineageMappingInfo(mappingInfo);
	}
	
	/**
	 * helper to name BOMM parent-to-child control feature link between ETL objects
	 * 
	 * @param workflowName
	 * @param parentFeature
	 * @param dependencyObj
	 * @param dependencyExpr
	 */
	void createFeatureControlLink(String workflowName, MIRFeature parentFeature, ConfigurationObject dependencyObj, String dependencyExpr) throws Exception {
		// create lineage link
		setLineage(getBommObject(parentFeature), dependencyObj);
		
		// generate mapping info for the lineage object
		LineageMappingInfo mappingInfo = new LineageMappingInfo();
		
		mappingInfo.addWorkflow(workflowName);
		mappingInfo.setUsage(2);

		// set or update advanced lineage info
		setOrUpdateLineageMappingInfo(mappingInfo);
	}

}
