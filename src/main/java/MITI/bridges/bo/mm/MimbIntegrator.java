package MITI.bridges.bo.mm;

import MITI.MIRException;
import MITI.bridges.bo.mm.common.DataStoreInfo;
import MITI.bridges.bo.mm.common.IntegratorUtil;
import MITI.bridges.bo.mm.common.LineageMappingInfo;
import MITI.bridges.bo.mm.common.ProfileUtil;
import MITI.bridges.bo.mm.common.TimeElapsed;
import MITI.bridges.bo.mm.etl.EtlIntegrator;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.datatypelib.MIRDataTypeLib;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRCandidateKey;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRCondition;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRDelimitedFileDescriptor;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFlatFileDescriptor;
import MITI.sdk.MIRFlatTextFile;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRIndex;
import MITI.sdk.MIRIndexMember;
import MITI.sdk.MIRMetaAttribute;
import MITI.sdk.MIRModelObject;
import MITI.sdk.MIRNote;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRStructuralFeature;
import MITI.sdk.MIRSystemPackage;
import MITI.sdk.MIRType;
import MITI.sdk.profiles.LineageProfileLink;
import MITI.sdk.profiles.ProfileLink;
import MITI.sdk.profiles.ProfileLink.LINK_TYPE;
import MITI.sdk.profiles.ProfiledAttribute;
import MITI.sdk.profiles.ProfiledObject;
import MITI.sdk.profiles.Profiler;
import MITI.sdk.profiles.ProfilerFactory;
import MITI.sdk.profiles.ReferenceProfileLink;
import MITI.util.log.LogEvent;
import MITI.server.services.common.mir.ObjectDefinition;
import MITI.server.services.common.mir.ProfiledObjectDefinition;
import MITI.util.log.LogEventHandler;
import MITI.util.log.MIRLogger;
import MITI.util.text.MessageLiteral;

import com.bobj.mm.core.DataType;
import com.bobj.mm.core.ui.RelationshipType;
import com.bobj.mm.integrator.Integrator;
import com.bobj.mm.sdk.ConfigurationObject;
import com.bobj.mm.sdk.DBObject;
import com.bobj.mm.sdk.DBUIObject;
import com.bobj.mm.sdk.SDKException;
import com.bobj.mm.sdk.dbobject.ORMFileElement;
import com.bobj.mm.sdk.dbobject.ORMFileRecord;
import com.bobj.mm.sdk.dbobject.ORMFlatFile;
import com.bobj.mm.sdk.dbobject.ORMFolder;
import com.bobj.mm.sdk.dbobject.ORMRelationalCatalog;
import com.bobj.mm.sdk.dbobject.ORMRelationalColumn;
import com.bobj.mm.sdk.dbobject.ORMRelationalDatabase;
import com.bobj.mm.sdk.dbobject.ORMRelationalSchema;
import com.bobj.mm.sdk.dbobject.ORMRelationalTable;
import com.bobj.mm.sdk.dbobject.ORMRelationalView;
import com.bobj.mm.sdk.dbobject.ORMRelationship;
import com.bobj.mm.sdk.dbobject.ORMRelationshipAttribute;
import com.bobj.mm.sdk.dbobject.ORMSourceTargetMap;
import com.bobj.mm.sdk.relationship.AssociationRelationship;
import com.bobj.mm.sdk.relationship.Relationship;
import com.bobj.mm.sdk.relationship.SourceTargetRelationship;
import com.bobj.mm.sdk.relationship.engine.RelationshipEngineImpl;
import com.sap.icc.logging.Logging;
import com.sap.icc.logging.Logging.Level;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class MimbIntegrator extends Integrator{

	/** Maximum length for the MIR unique name of the BOMM object */
	public static final int MAX_MIR_UNIQUE_NAME_LEN = 256;
	
	/** Maximum length for the technical name of the BOMM object */
	public static final int MAX_TECHNICAL_NAME_LEN = 128;

	/** Bridge Profile ID for the profiled objects to be processed */
	private static int profileId = 222;

	/**
	 * Cached mapping between MIR objects and corresponding BusinessObjects objects
	 * Key: MIR object definition
	 * Value: BusinessObject business object for the MIR object
	 * */
	private Map<ObjectDefinition, ConfigurationObject> mirToBommMap = new TreeMap<ObjectDefinition, ConfigurationObject>();
	/**
	 * Cached data store information per MIR store model or store connection definition. Like the
	 * other maps here, it is a TreeMap without a comparator, so ObjectDefinition keys are compared
	 * with compareTo.
	 */
	private Map<ObjectDefinition, DataStoreInfo> dataStoreMap = new TreeMap<ObjectDefinition, DataStoreInfo>();
	
	/** Collection of MIR objects that do not need to be integrated into BusinessObjects Metadata */
	private Map<ObjectDefinition, ObjectDefinition> ignoredObjects = new TreeMap<ObjectDefinition, ObjectDefinition>();
	/** Configuration ID of the current BusinessObjects model */
	String configId;
	/** Object id seed */
	private long objectIdCount = 0;
	
	/** File delimiters to BusinessObjects codes */
	private static HashMap<String,String> fileDelimiters = new HashMap<String,String>();

	/** Do not create metadata for these MIR properties */
	private static final HashMap<String,String> ATTR_IGNORE_LIST = new HashMap<String,String>();
	static {
		// Only the keys matter. All values are null, so membership must be tested with
		// containsKey.
		ATTR_IGNORE_LIST.put("ElementType",null);
		ATTR_IGNORE_LIST.put("Status",null);
		ATTR_IGNORE_LIST.put("ID",null);
	}

	/** BusinessObjects Stock objects */
	private HashSet<String> bommStockObjects = new HashSet<String>();
	/** Synonymous objects */
	private SameObjects sameObjects = new SameObjects();
	private boolean useEtlIntegrator;
	private boolean useFileSystemIntegrator;
	private File etlModelDir;

	// Relationship-based entities
	private AssociationRelationship association;
	private Relationship lineageRelationship;
	private ORMRelationshipAttribute relationshipAttribute;
	private ORMSourceTargetMap sourceTargetMap;
	
	static {
		// Keys are the literal delimiter text as read from a delimited file descriptor.
		fileDelimiters.put("\"", "DBLQ"); // Double quote
		fileDelimiters.put("\'", "SGLQ"); // Single quote
		fileDelimiters.put(",", "COMM"); // Comma
		fileDelimiters.put(":", "COLO"); // Colon
		fileDelimiters.put("|", "BAR"); // vertical bar
		fileDelimiters.put(" ", "SPAC"); // Space
		fileDelimiters.put("\t", "TAB"); // Tab
		fileDelimiters.put("\r", "CR"); // Carriage Return
		fileDelimiters.put("\n", "NL"); // New Line
		fileDelimiters.put("\r\n", "CRNL"); // Carriage Return & New Line 
	}

	public static String POSTFIX_UQ = "uq";
	/** Metadata Integrator's maximum name length */
	private static final int MAX_NAME_LENGTH = 32;

	public MimbIntegrator() {
		bommStockObjects.add(ORMRelationalDatabase.class.getName());
		bommStockObjects.add(ORMRelationalCatalog.class.getName());
		bommStockObjects.add(ORMRelationalSchema.class.getName());
		bommStockObjects.add(ORMRelationalTable.class.getName());
		bommStockObjects.add(ORMRelationalView.class.getName());
		bommStockObjects.add(ORMRelationalColumn.class.getName());
		bommStockObjects.add(ORMFlatFile.class.getName());
		bommStockObjects.add(ORMFileElement.class.getName());
		useEtlIntegrator = false;
		useFileSystemIntegrator = false;
		etlModelDir = null;
		association = null;
		lineageRelationship = null;
		relationshipAttribute = null;
		sourceTargetMap = null;
	} 

	/** Log event handler*/
	class BommLogEventHandler extends LogEventHandler{
		
		private Level getLevel(LogEvent le) {
			String levelTxt = MessageLiteral.convertLevelToText(le.getLevel());
			
			if(levelTxt.equals("DEBUG")) 
				return Level.APP_TRACE;
			else if(levelTxt.equals("ERROR") || levelTxt.equals("FATAL") ) 
				return Level.ERROR;
			else if(levelTxt.equals("INFO") || levelTxt.equals("STATUS") ) 
				return Level.INFO;
			else if(levelTxt.equals("WARNING")) 
				return Level.WARNING;
			// Unknown levels fall back to INFO.
			return Level.INFO;
		}
		
		public void log(LogEvent logEvent) {
			Level lv = getLevel(logEvent);
			MimbIntegrator.this.log(lv, "%s: %s", logEvent.getCode(), logEvent.getText());
            // The stack trace is logged separately, always as an error.
            if( logEvent.getStackTrace() != null )
            	MimbIntegrator.this.log(Level.ERROR, "%s", logEvent.getStackTrace() );
		} 	
	}

	/**
	 * Check if the object is a stock object
	 * @param o the ConfigurationObject to check
	 * @return true if the object is in the list of stock objects
	 */
	private boolean isBommStockObject(ConfigurationObject o){
		if( o == null )
			return false;
		// The class name must match exactly, so subclasses of the stock classes do not count as
		// stock.
		return bommStockObjects.contains(o.getClass().getName());
	}

	/**
	 * Get the reference to the ETL Model directory
	 * @return the File object or null if not set
	 */
	public File getEtlModelDir() {
		return etlModelDir;
	}

	/** Get BusinessObjects Metadata configuration id
	 * @return the ID
	 */
	public String getConfigurationId(){ return this.configId; }	

	/** Resolve synonymous profiled objects registered from the stitching links
	 * 
	 * @param po - the profiled object
	 * @return Set of ProfiledObject objects
	 */
	private Set<ProfiledObject> resolveObject(ProfiledObject po){
		return sameObjects.resolveObject(po);
	}

	/**
	 * Set BOMM Association
	 * @param source - the 'source' object
	 * @param target - the 'target' object
	 * @return true if the association was created successfully
	 * @throws SDKException
	 */
	public boolean setAssociation(DBObject source, DBObject target) throws SDKException{
		// The single shared association object is re-initialised for each call. The method returns
		// false when an association for this pair already exists, and true only when insert
		// returns a non-null result.
		association.initRelationship(source, target);
		if( association.findByAlternateKey() ){
			return false;
		}else{
			return association.insert() != null;
		}
	}

	
	/**
	 * Get the association ID of the found association 
	 * @return - the association ID or null if not association had been found
	 */
	public String getAssociationId(){
		return association.getRelationshipId();
	}

	/**
	 * Find the association id for a pair of objects
	 * @param source - the 'source' object
	 * @param target - the 'target' object
	 * @return - the found association id or null if none
	 * @throws SDKException - any error
	 */ 
	public String findAssociationId(DBObject source, DBObject target) throws SDKException {
		association.initRelationship(source, target);
		if( association.findByAlternateKey() ){
			return association.getRelationshipId();
		}
		return null;
	}

	/** 
	 * Add an attribute to association to mark it
	 * 
	 * @param associationId - the ID of the association
	 * @param attributeName - the marker attribute name
	 * @throws Exception
	 */
	public void addAssociationMarker(String associationId, String attributeName) throws Exception {
		// A null id is ignored without logging.
		if( associationId == null ){
			return;
		}
		association.setRelationshipId(associationId);
		if( !association.findByPrimaryKey() ){
			log(Level.APP_TRACE, "Can't find association by ID: '%s'", associationId );
			return;
		}
		relationshipAttribute.clearProperties();
		relationshipAttribute.setRelationshipId(associationId);
		relationshipAttribute.setName(attributeName);
		// The marker attribute is added only once per association and name.
		if( !relationshipAttribute.findByAlternateKey() ){
			association.addAttribute(attributeName, null);
		}
	}
	
	/**
	 * Set BOMM Lineage
	 * @param source - the 'source' object
	 * @param target - the 'target' object
	 * @return true if the lineage was created successfully
	 * @throws SDKException
	 */
	public boolean setLineage(DBObject source, DBObject target) throws SDKException{
		lineageRelationship.initRelationship(source, target);
		if( lineageRelationship.findByAlternateKey() ){
			return false;
		}else{
			return lineageRelationship.insert() != null;
		}
	}	

	/**
	 * Setup BOMM 'Is Related To' relationship between the source DBObject and the target DBObject
	 * @param source - source DBObject
	 * @param target - target DBObject
	 * @param relName - name of the relationship type
	 * @throws Exception - any errors
	 */
	public void setIsRelatedTo(DBObject source, DBObject target, String relName ) throws Exception{
		if( source == null || target == null ){
			log(Level.SQL_TRACE, "setIsRelatedTo: missing source and/or destination object");
			return;
		}
		// find relationship type in the DB. if none - create a new one
		RelationshipType relType = getUserDefinedRelationship(relName, "");
		DBUIObject dbuiSource = DBUIObject.getInstance(source.getTable().getTableIdString(), source.getIdentity());
		// the relationship is setup already?
		if( dbuiSource.hasRelationship(DBUIObject.getInstance(target.getTable().getTableIdString(), target.getIdentity()), relType) ){
			return;
		}
		Relationship rel = new Relationship(source.getConfigurationId(), relType);
		rel.initRelationship(source, target);
		rel.insert();
	}
	
	public void setOrUpdateLineageMappingInfo(LineageMappingInfo lmi) throws Exception{
		if( lmi != null ){
			lmi.mergeTo(this.lineageRelationship, this.sourceTargetMap, this.relationshipAttribute);
		}
	}

	public Relationship getLineageRelationship(){
		return this.lineageRelationship;
	}
	
	void setUseEtlIntegrator(boolean useEtlIntegrator) {
		this.useEtlIntegrator = useEtlIntegrator;
	}
	
	boolean getUseEtlIntegrator() {
		return useEtlIntegrator;
	}
	
	void setUseFileSystemIntegrator(boolean useFileSystemIntegrator){
		this.useFileSystemIntegrator = useFileSystemIntegrator;
	}
	
	boolean getUseFileSystemIntegrator(){
		return useFileSystemIntegrator;
	}
	
	/** Return the parameter value
	 * 
	 * @param pname - parameter name
	 * @return the value
	 */
	public String getParamValue(String pname){ return getArg(pname); }

	/** Log a formatted message
	 * @param level - the log level
	 * @param format - the message format
	 * @param args - the format arguments
	 */
	public void log(Level level, String format, Object... args){
		Logging.log(level, String.format(format, args));
	}

	/** Log a formatted message together with an exception; the message is always logged as an error
	 * @param level - the log level (not used)
	 * @param e - the exception
	 * @param format - the message format
	 * @param args - the format arguments
	 */
	public void log(Level level, Throwable e, String format, Object... args){
		logException(e, String.format(format, args));
	}

	/** Log an exception, preceded by the message if it is not empty
	 * @param e - the exception
	 * @param message - the message or empty
	 */
	public void logException(Throwable e, String message){
		if( !IntegratorUtil.isEmpty(message) )
			Logging.log(Level.ERROR, message);
		Logging.logException(e);
	}

	/** Check if this object is marked as "Not to be integrated"
	 * @param o - the profiled object
	 * @return true if this object should be ignored
	 */
	private boolean isIgnoredObject(ProfiledObject o){
		if( o == null )
			return false;
		return this.ignoredObjects.get(o.getObjectDefinition()) != null;
	}

	/** Mark object as one to be ignored during the integration 
	 * @param o - a ProfiledObject to be marked as "ignored"
	 */
	private void markAsIgnored(ProfiledObject o){
		ProfiledObjectDefinition key = o.getObjectDefinition();
		this.ignoredObjects.put(key, key);
	}

	/** Compute 'object identity diff': the object identity minus its parent identity 
	 *  If the parent identity is prefix of the object identity, substract it,
	 *  Otherwise return the object identity as it is
	 * @param parentIdentity - object parent identity
	 * @param objectIdentity - object identity
	 * @return - the suffix or null
	 */
	public static String getObjectIdentityDiff(String parentIdentity, String objectIdentity){
		// Example: parent "A/B" and object "A/B/C" give "/C". An object equal to its parent, or
		// not starting with it, keeps its full identity. An empty parent returns the object
		// identity as is, and an empty object identity gives null.
		if( IntegratorUtil.isEmpty(parentIdentity) )
			return objectIdentity;

		if( IntegratorUtil.isEmpty(objectIdentity) )
			return null;

		int len = 0;
		// correct identity ?
		if( objectIdentity.indexOf(parentIdentity) != 0 )
			return objectIdentity;

		len = parentIdentity.length();
		if( len > objectIdentity.length() )
			return objectIdentity;

		String dif = objectIdentity.substring(len);

		if( IntegratorUtil.isEmpty(dif) )
			return objectIdentity;

		return dif;
	}

	/**
	 * Generate unique MIR object name
	 * @param profiler - reference to the Profiler object
	 * @param o - the profiled object (MIR)
	 * @return - the unique name
	 * @throws Exception
	 */
	private String generateUniqueObjectName(Profiler profiler, ProfiledObject o) throws Exception{
		String identity;
		String parentIdentity;
		String identityDiff;

		identity = profiler.getObjectIdentity(o);
		// o is reused to hold the parent. A root object has no parent, so its whole identity is
		// used.
		o = profiler.getParent(o);	
		parentIdentity = o == null ? null : profiler.getObjectIdentity(o);
		
		identityDiff = getObjectIdentityDiff(parentIdentity, identity);
		// An empty relative name, or one of 256 characters or more, is replaced by its digest.
		if( IntegratorUtil.isEmpty(identityDiff) || identityDiff.length() >= MAX_MIR_UNIQUE_NAME_LEN )
			identityDiff = IntegratorUtil.getStringDigest(identityDiff);
		return identityDiff;
	}

	/** Adjust MIR attribute name for BOMM requirements:
	 * while the name is a reserved keyword (at most 10 times), append POSTFIX_UQ
	 * and truncate the name to MAX_NAME_LENGTH 
	 * @param attrName - attribute name (technical or business name)
	 * @return - adjusted name (which is OR is not '==' with the initial name!)
	 */
	static String adjustMirAttrNameForBomm(String attrName){
		String s = attrName;
		
		// Appends "uq" while the name is a keyword, at most 10 times, cutting it back to 32
		// characters each round. Example: a 31-character keyword grows to 33 characters and is cut
		// to 32. The name can still be a keyword after the 10th round.
		for( int i = 0; i < 10 && DBKeywords.isKeyword(s); i ++ ){
			s = s + POSTFIX_UQ;
			if(s.length() > MAX_NAME_LENGTH)
				s = s.substring(0, MAX_NAME_LENGTH);
		}
		
		return s;
		
	}
	
	/**
	 * The method converts the name of the MirAttribute to the name of the set method of the BO. 
	 * @param mirAttrName - MirAttribute name
	 * @return Set method name
	 */
	private static String getSetMethodNameForBomm(String mirAttrName) {
		if (IntegratorUtil.isEmpty(mirAttrName))
			return null;
		String str = adjustMirAttrNameForBomm(mirAttrName.replace(" ", ""));//remove all white spaces from the mirAttrName
		final int sz = str.length();
		// Spaces are removed, the first character is upper-cased and the rest lower-cased. For
		// example, "Data Type" gives "setDatatype" unless "DataType" is a keyword. The BOMM class
		// must have a setter with exactly that casing, or setValueToBommObject logs an error.
		return String.format("set%s%s", str.substring(0, 1).toUpperCase(), str.substring(1, sz).toLowerCase());
	}

	/** Check if the object shall be exported to BOMM
	 * @param profiler - profiled model reference
	 * @param po - profiled object 
	 * @return - true if the object shall be exported
	 * @throws Exception - any errors
	 */
	private final boolean isExportable(Profiler profiler, ProfiledObject po) throws Exception{

		if(ProfileUtil.shouldSkipObject(po))
			return false;

		// Objects of the listed element types, or of type -1, are never exported. Neither is
		// anything whose data package is of type 215.
		switch(ProfileUtil.getElementType(po)){
		case -1: 
		case 62:
		case 63:
		case 112:	
		case 151:
			return false;
		}
		if( ProfileUtil.isElementType(profiler.getDataPackage(po), MIRElementType.CONNECTION_PACKAGE) )
			return false;

		return true;
	}

	/** Check export applicability for the profile link. The profile link is exportable if
	 * the source and destination objects are exportable as well
	 * @param profiler - the Profiler object
	 * @param link - the ProfileLink object
	 * @return true if the profile link (and objects) should be exported to BOMM
	 */
	private boolean isExportable(Profiler profiler, ProfileLink link) {
		ProfiledObject source = link.getSourceNode(), destination;
		boolean checkSource = true;

		// Aggregation links may have no source, in which case only the destination is checked. For
		// any other link, an ignored source rejects the link at once.
		if( link.getLinkType() == LINK_TYPE.AGGREGATION ) {
			// aggregation links without a source: check the destination only
			if(source == null) {
				checkSource = false;
			}
		} else {
			if( isIgnoredObject(source) )
				return false;
		}
		destination = link.getDestinationNode();
		if(isIgnoredObject(destination))
			return false;

		try{
			if( checkSource && !isExportable(profiler, source) )
				return false;
			return isExportable(profiler, destination);
		}
		catch(Exception e){
			// Any failure while checking counts as not exportable, so the link is skipped rather
			// than ending the run.
			return false;
		}
	}

	/** Check if one of the objects starting/ending the link is a BusinessObjects Metadata stock element
	 * @param profiler - the Profiler object
	 * @param link - the ProfileLink object
	 * @return true if one of the objects is a stock object
	 */
	private boolean hasBommStockObject(Profiler profiler, ProfileLink link) {
		if (isBommStockObject(this.getBommObject(link.getSourceNode())))
			return true;
		return isBommStockObject(getBommObject(link.getDestinationNode()));
	}

	/** Import the profiled model using the Model Import Bridge (MIMB)
	 * @return reference to the Profiler object, or null when the ETL integrator is used
	 * @throws Exception - any errors
	 */
	private Profiler getProfiledModel() throws Exception {
		ModelBridgeInterface mbi = new ModelBridgeInterface();

		// mimbOutput is a folder where MIMB saves import results
		log(Level.INFO, "Running MIMB...");
		File mimbOutput = mbi.runMimb(this);
		if( null == mimbOutput )
			throw new Exception("MIMB failed to import");
		File result = null;
		// Check if there is a single model and use it. Otherwise
		// use the folder for reading data as-is
		if(ModelBridgeInterface.isSingleModel(mimbOutput)) {
			// Use the model inside folder as-is
			String[] lst = mimbOutput.list();
			File oneModel = new File(mimbOutput, lst[0]);
			result = oneModel;
		}
		else{
			result = mimbOutput;
		}
		log(Level.INFO, "Reading MIR XMI model from '%s'", result.getPath());
		
		if(getUseEtlIntegrator()) {
			// Special handling for ETL data model. Defer its usage to the ETL integrator
			etlModelDir = mimbOutput;
			return null; 
		}
		
		int rootProfileId = profileId;
		if(getUseFileSystemIntegrator())
			rootProfileId = 377;

		//result is either a file or a folder. Create a profiler based on that
		Profiler profiler = ProfilerFactory.create(result);  

		profiler.setRootProfile(rootProfileId);

		if( profiler == null || profiler.getRootObject() == null )
			throw new IllegalArgumentException("Failed to create a profiled model: " + result.getAbsolutePath());

		return profiler;
	}

	/**
	 * Add a new DataStoreInfo key-value pair to the dataStoreMap map
	 * @param k - the ObjectDefinition of the DataStoreInfo object
	 * @param dsi - the DataStoreInfo object
	 */
	private void saveDataStoreInfo(ObjectDefinition k, DataStoreInfo dsi){
		if( this.dataStoreMap.get(k) == null ) {
			this.dataStoreMap.put(k, dsi);
		}
		else{
			IllegalArgumentException ex = new IllegalArgumentException(new MimbIntegratorException(k, "Corresponding data store object is already cached locally" ));
			throw ex;
		}
	}

	/**
	 * Add a new DataStoreInfo key-value pair to the dataStoreMap map
	 * @param po - the (top) ProfiledObject shall be considered as the key
	 * @param dsi - the DataStoreInfo object
	 */
	private void saveDataStoreInfo(ProfiledObject po, DataStoreInfo dsi){
		saveDataStoreInfo(po.getObjectDefinition(), dsi);
	}

	/**
	 * Add a new MIR-to-BOMM object pair to the mirToBomm map
	 * @param key - the ObjectDefinition of the source MIR object
	 * @param bo - the BO object
	 */
	private void storeBommObject(ObjectDefinition key, ConfigurationObject bo){
		if( key == null || bo == null )
			throw new IllegalArgumentException("storeBommObject: ProfiledObject == null || bommObject == null");

		if( this.mirToBommMap.get(key ) == null ) {
			this.mirToBommMap.put(key, bo);
		}
		else{
			IllegalArgumentException ex = new IllegalArgumentException(new MimbIntegratorException(key, "Corresponding BOMM object is already cached locally" ));
			throw ex;
		}
	}

	/**
	 * Add a new MIR-to-BOMM object pair to the mirToBomm map
	 * @param po - the ProfiledObject shall be considered as the key
	 * @param bommObject - the BOMM object 
	 */
	private void storeBommObject(ProfiledObject po, ConfigurationObject bommObject){
		storeBommObject(po.getObjectDefinition(), bommObject);  
	}

	/**
	 * Get BOMM object by ObjectDefinition
	 * @param key - the key to search for a BOMM object in the map
	 * @return the BOMM object or null if not found
	 */
	public ConfigurationObject getBommObject(ObjectDefinition key){
		return key == null ? null : this.mirToBommMap.get(key);
	}

	/**
	 * Get BOMM object for the given ProfiledObject
	 * @param po - the ProfiledObject whose BOMM counterpart shall be retrieved
	 * @return the BOMM object or null if not found
	 */
	private ConfigurationObject getBommObject(ProfiledObject po){
		return po == null ? null : this.mirToBommMap.get(po.getObjectDefinition() );
	}

	/**
	 * Get DataStoreInfo object stored in the local cache
	 * @param od - the ObjectDefinition used as a key to search the DataStoreInfo object in the map
	 * @return the found DataStoreInfo object or null if not found
	 */
	public DataStoreInfo getDataStoreInfo(ObjectDefinition od){
		return od == null ? null : this.dataStoreMap.get(od);
	}

	/**
	 * Get DataStoreInfo object for the given ProfiledObject passed as the parameter
	 * @param po - the ProfiledObject
	 * @return the DataStoreInfo object or null if not found
	 */
	private DataStoreInfo getDataStoreInfo(ProfiledObject po){
		return po == null ? null : this.dataStoreMap.get(po.getObjectDefinition());
	}

	/**
	 * Get BOMM parent object for the given ProfiledObject object 
	 * @param profiler - Profiler object
	 * @param po - ProfiledObject whose BOMM parent object shall be retrieved
	 * @return ConfigurationObject object - the BOMM parent
	 * @throws Exception - if unable to find the BOMM parent object
	 */
	private ConfigurationObject getParentBommObject(Profiler profiler, ProfiledObject po) throws Exception{
		ConfigurationObject bommParent;
		String parentObjectStats;
		ProfiledObject parent = profiler.getParent(po);

		// get mapped parent first
		bommParent = this.getBommObject(parent);
		// parent not found?
		if( bommParent == null ){
			parentObjectStats = ProfileUtil.formatObjectStats(profiler, parent);
			log(Level.ERROR, "No corresponding BOMM object for %s", parentObjectStats);
			throw new MimbIntegratorException(po,"Could not find BOMM parent object");
		}
		return bommParent;
	}

	/** Set BOMM object's description
	 * @param bo - the BOMM object
	 * @param profiler - the Profiler object
	 * @param o - the Profiled object
	 * @throws MIRException - any errors
	 */
	private void setDescription(ConfigurationObject bo, Profiler profiler, ProfiledObject o) throws MIRException {
		MIRObject mo = profiler.getMIRObject(o.getObjectDefinition());
		setDescription(bo, mo);
	}

	/** Set BOMM object's description 
	 * @param bo - the BOMM object 
	 * @param mo - the MIR object
	 */
	public void setDescription(ConfigurationObject bo, MIRObject mo) {

		// only model objects carry a description
		if( !(mo instanceof MIRModelObject) )
			return;

		// A null mo has already returned above, since it is not a MIRModelObject.
		if( bo == null ) {
			String moname = "";
			if( mo != null )
				moname = mo.getName();
			log(Level.WARNING, "Failed to set description for '%s'. No BOMM object was found", moname);
			return;
		}

		MIRModelObject modelObject = (MIRModelObject)mo;
		String description = modelObject.getDescription();
		String comment = modelObject.getComment();

		bo.setDescription(description);
		
		// Stock BOMM classes get only the standard description. Other classes also take Comment
		// and Description through reflected setters.
		if( !isBommStockObject(bo) ){
			setValueToBommObject(bo, getSetMethodNameForBomm("Comment"), comment);
			setValueToBommObject(bo, getSetMethodNameForBomm("Description"), description);
		}
	}

	/**
	 * Set Business-Name-Technical Name for the given ConfigurationObject
	 * @param o - the ConfigurationObject
	 * @param po - the ProfiledObject corresponding to o
	 * @param profiler - the Profiler
	 * @throws Exception - any errors
	 */
	private final void setNames(Profiler profiler, ConfigurationObject o, ProfiledObject po)throws Exception{
		IntegratorUtil.setNames(o, ProfileUtil.getMirObject(profiler, po));
	}

	/**
	 * Get the adjusted technical name of the parent of the given object
	 * @param profiler - the Profiler object
	 * @param po - the profiled object
	 * @return the parent name or null if there is no parent
	 * @throws Exception 
	 */
	private static String getDataSetParentName(Profiler profiler, ProfiledObject po) throws Exception{
		String parentName = null;
		ProfiledObject pp = profiler.getParent(po);
		if( pp != null ){
			parentName = IntegratorUtil.getAdjustedTechnicalName(ProfileUtil.getMirObject(profiler, pp));
		}
		return parentName;
	}

	/**
	 * Append a note to the annotation of its owner 
	 * @param prf - Profiler object
	 * @param bo - ConfigurationObject, the owner of the note
	 * @param po - the note profiled object
	 * @throws Exception - any errors
	 */
	private void addNote(Profiler prf, ConfigurationObject bo, ProfiledObject po) throws Exception{

		// Stock objects never receive notes.
		if( po == null || bo == null || isBommStockObject(bo) )
			return;

		MIRNote note = null;
		try{
			note = (MIRNote)ProfileUtil.getMirObject(prf, po);
		}
		catch(Exception e){
		}

		if( note == null )
			return;
		String noteValue = note.getValue();
		if( IntegratorUtil.isEmpty(noteValue) )
			return;

		String annotation = bo.getAnnotation();
		// note was added already?
		if( !IntegratorUtil.isEmpty(annotation) ){
			// A note whose text already occurs anywhere in the annotation is not added again.
			int pos = annotation.indexOf(noteValue);
			if( pos >= 0 )
				return;
		}

		StringBuilder sb = new StringBuilder();

		if( !IntegratorUtil.isEmpty(annotation) )
			sb.append(annotation);

		// Example: annotation "A\n" and note 2 with value "B" give "A\nNote 2:B\n". The first note
		// is stored as just its value and a newline.
		if( sb.length() > 0 )
			sb.append("Note ").append(note.getPosition()).append(":");

		sb.append(noteValue).append("\n");

		bo.setAnnotation(sb.toString());
		// The annotation is written right away.
		bo.update();
	}

	/**
	 * Create BOMM object corresponding to the current MIR object
	 * @param prf - Profiler object
	 * @param parent - parent object, can be null
	 * @param po - Profiled object, corresponds to the mir object to create
	 * @return the newly created BusinessObject object or null
	 * @throws Exception - any errors
	 */
	private ConfigurationObject createBommObject(Profiler prf, ProfiledObject parent, ProfiledObject po) throws Exception {
		ConfigurationObject bo, newBo = null;
		// return if this object has been imported already
		bo = getBommObject(po);

		if( bo != null )
			return bo;

		int elemType = ProfileUtil.getElementType(po);
		switch(elemType){

		// A store model gets its DataStoreInfo, with database and catalog for relational stores,
		// before its own generic object is created.
		case MIRElementType.STORE_MODEL:
			findOrCreateDataStoreInfo(prf, po.getObjectDefinition());
			newBo = createGenericBommObject(prf, parent, po);
			break;

		case MIRElementType.DATABASE_SCHEMA:
			// schema
			DataStoreInfo parentDsi = null;
			ProfiledObjectDefinition parentDataStoreDefinition = null;

			if( parent != null ){
				parentDataStoreDefinition = parent.getObjectDefinition();
				parentDsi = findOrCreateDataStoreInfo(prf,parentDataStoreDefinition);
			}
			newBo = findOrCreateBommSchema(prf, po.getObjectDefinition(), parentDsi);

			if( parentDataStoreDefinition != null ){
				// The parent data store's own BOMM object is associated with its BOMM database.
				ConfigurationObject parentDataStoreObject = getBommObject(parentDataStoreDefinition );
				if( parentDataStoreObject != null && parentDsi != null )
					setAssociation(parentDataStoreObject, parentDsi.bommDatabase);
			}
			break;


		case MIRElementType.CLASS:
			// A table-level object outside a relational schema falls back to a generic object.
			newBo = processTableLevelObject(prf, po);
			if( newBo != null )
				break;
			newBo = createGenericBommObject(prf, parent, po);
			break;

		case MIRElementType.SQL_VIEW_ENTITY:
			// Type 25 has no fallback, so outside a relational schema nothing is created.
			newBo = processTableLevelObject(prf, po);
			break;

		case MIRElementType.SQL_VIEW_ATTRIBUTE:
			newBo = createBommRelationalColumn(prf, po);
			break;

		case MIRElementType.FLAT_TEXT_FILE:
			// flat file
			newBo = createBommFile(prf, po);
			break;

		case MIRElementType.ATTRIBUTE:
			// Features are routed by their owner. File owners (209) give file elements, and table
			// owners (13) give relational columns, falling back to a generic object outside a
			// relational schema.
			ProfiledObject owner = prf.getClassifier(po);
			if( ProfileUtil.isSubClassOf(owner, MIRElementType.FLAT_TEXT_FILE) ){
				newBo = createBommFileElement(prf, po);
			}
			else if( ProfileUtil.isSubClassOf(owner, MIRElementType.CLASS) ){
				newBo = createBommRelationalColumn(prf, po);
				if( newBo == null )
					newBo = createGenericBommObject(prf, parent, po);
			}
			else
				newBo = createGenericBommObject(prf, parent, po);
			break;

		case MIRElementType.NOTE:
			// notes are added to the annotation of the parent object
			addNote(prf, getBommObject(parent), po);
			newBo = null;
			break;

		// No BOMM object is created for these types here.
		case MIRElementType.CONNECTION_PACKAGE:
		case MIRElementType.STORE_CONNECTION:
			newBo = null;
			break;
		default:
			newBo = createGenericBommObject(prf, parent, po);
		}

		// store the BusinessObjects Metadata in MIR-BOMM map for the future use
		if( newBo != null ){
			// The schema, table, column and generic creators already store their result under this
			// same key, and storeBommObject throws on a duplicate. The map is therefore checked
			// again before storing.
			if( getBommObject(po) == null )
				storeBommObject(po, newBo);
		}
		return newBo;
	}

	/**
	 * Find or add new DataStoreInfo object for the given MIR store model or store connection
	 * @param prf - the Profiler object
	 * @param od - ObjectDefinition of the profiled model object
	 * @return - the found (from local cache) or created DataStoreInfo object
	 * @throws Exception - any errors
	 */
	private DataStoreInfo findOrCreateDataStoreInfo(Profiler prf, ObjectDefinition od) throws Exception{
		DataStoreInfo dsi = getDataStoreInfo(od);
		if( dsi != null )
			return dsi;

		MIRObject mo;
		MIRStoreModel dataStoreModel;

		// Only type 2 (store model) and type 216 (store connection) build a DataStoreInfo.
		switch(od.getObjectType()){
		case MIRElementType.STORE_MODEL:
			dataStoreModel = (MIRStoreModel)prf.getMIRObject(od);
			dsi = new DataStoreInfo(dataStoreModel);
			break;
		case MIRElementType.STORE_CONNECTION:
			mo = prf.getMIRObject(od);
			dsi = new DataStoreInfo((MIRStoreConnection)mo);
			break;
		default:
			return null;
		}

		// Relational stores get a BOMM database and catalog. The catalog call finds or creates the
		// database again for the same definition to get its parent id.
		if( dsi.isRelational() ){
			dsi.bommDatabase = this.findOrCreateBommDatabase(prf, od);
			// create BOMM catalog object for this data store
			dsi.bommCatalog = findOrCreateBommCatalog(prf, od);
		}

		saveDataStoreInfo(od, dsi);
		return dsi;	
	}

	/**
	 * Find or create Relational Database object for the given MIR data store object 
	 * @param datastore - the MIR data store object 
	 * @return - the ORMRelationalDatabase object
	 * @throws Exception - any errors
	 */
	public ORMRelationalDatabase findOrCreateBommDatabase(MIRObject datastore ) throws Exception{
		ORMRelationalDatabase database = new ORMRelationalDatabase();
		database.setConfigurationId(getConfigurationId());

		// Set MODEL/DATABASE technical name
		String techName = IntegratorUtil.getTechnicalName(datastore);
		
		// Example: technical name "SALES" with a valid version "V2" becomes "SALES (V2)" before
		// adjustName. An empty name stays empty.
		if( datastore instanceof MIRSystemPackage ){ // append the data store version to the name
			MIRDataStoreVersion version = MIRDataTypeLib.getDataStore((MIRSystemPackage)datastore);
			String dsv = null;
			if( version.isValid() ) {
				dsv = version.toString();
			}
			
			if( !IntegratorUtil.isEmpty(techName) ) {
				StringBuilder sb = new StringBuilder();
				sb.append(techName);
				if( !IntegratorUtil.isEmpty(dsv) ) {
					sb.append(" (").append(dsv).append(")");
				}
				techName = sb.toString();
			}
		}
		String adjustedName = IntegratorUtil.adjustName(techName);
		database.setTechnicalName(adjustedName);
		setDescription(database,datastore);
		database.setNameCase("U");

		boolean update = false;
		try {
			update = database.findByAlternateKeyCreateOrUpdate();
			log(Level.APP_TRACE , "BOMM Relational Database was %s for '%s'", update ? "updated" : "created", adjustedName);
		} catch (SDKException e) {
			// The SDK error is logged, then replaced by an exception that names the data store.
			logException(e,"");
			MimbIntegratorException ex = new MimbIntegratorException(datastore, "Failed to create or update BOMM relational database");
			throw ex;
		}
		return database;
	}

	private ORMRelationalDatabase findOrCreateBommDatabase(Profiler prf, ObjectDefinition od ) throws Exception{
		MIRObject datastore = prf.getMIRObject(od);
		return findOrCreateBommDatabase(datastore);
	}

	/**
	 * Create BOMM Database Catalog for the given data store 
	 * @param profiler - the Profiler object
	 * @param od - ObjectDefinition of the data store object
	 * @return the newly created ORMRelationalCatalog object
	 * @throws Exception - any errors
	 */
	private ORMRelationalCatalog findOrCreateBommCatalog(Profiler profiler, ObjectDefinition od) throws Exception{
		ORMRelationalCatalog bommCatalog = new ORMRelationalCatalog();
		bommCatalog.setConfigurationId(getConfigurationId());

		// copy database names to catalog object
		ORMRelationalDatabase parentDatabase = findOrCreateBommDatabase(profiler, od);
		bommCatalog.setParentId(parentDatabase.getIdentity());
		bommCatalog.setTechnicalName(parentDatabase.getTechnicalName());
		bommCatalog.setBusinessName(parentDatabase.getBusinessName());

		// find catalog in the database / create it
		bommCatalog.findByAlternateKeyCreateOrUpdate( );

		if( bommCatalog.wasUpdated() )
			log(Level.APP_TRACE, "Updated database catalog: '%s'", bommCatalog.getTechnicalName());

		else if( bommCatalog.wasCreated() )
			log(Level.APP_TRACE , "Created database catalog: '%s'", bommCatalog.getTechnicalName());

		return bommCatalog;
	}

	/**
	 * Create BOMM relational schema
	 * @param profiler - the Profiler object
	 * @param od - ObjectDefinition for the MIR schema object 
	 * @param parent - The parent DataStoreInfo object of the schema to be created
	 * @return The ORMRelationalSchema object created, or null if the parent is missing or not relational
	 * @throws Exception
	 */
	private ORMRelationalSchema findOrCreateBommSchema(Profiler profiler, ObjectDefinition od, DataStoreInfo parent) throws Exception{
		ORMRelationalSchema bommSchema = null;
		try{
			// A cached object of another class is treated as not found.
			bommSchema = (ORMRelationalSchema)getBommObject(od );
		}
		catch(Exception e ){
		}

		if( bommSchema != null )
			return bommSchema;

		// create new schema only for a valid relational parent
		if( parent == null || !parent.isRelational() )
			return null;


		//----- create new schema -----

		bommSchema = new ORMRelationalSchema();
		bommSchema.setConfigurationId(getConfigurationId());
		// Schemas hang under the data store's catalog, not directly under the database.
		bommSchema.setParentId(parent.bommCatalog .getIdentity());

		MIRObject mo = profiler.getMIRObject(od);
		IntegratorUtil.setNames(bommSchema, mo);
		setDescription(bommSchema, mo);
		boolean update = bommSchema.findByAlternateKeyCreateOrUpdate();

		if( bommSchema.wasUpdated() )
			log(Level.APP_TRACE, "Updated database schema: '%s'", bommSchema.getTechnicalName());

		else if( bommSchema.wasCreated() )
			log(Level.APP_TRACE, "Created database schema '%s'", bommSchema.getTechnicalName());  

		storeBommObject(od,bommSchema);
		return bommSchema;
	}

	/**
	 * Create BOMM table or view object
	 * @param profiler - reference to Profiler for accessing the internal cache
	 * @param od - ObjectDefinition of the table
	 * @param parent - BOMM parent object for this table
	 * @return the Business Objects object
	 * @throws Exception - any errors
	 */

	private ConfigurationObject findOrCreateBommTableObject(Profiler profiler, ObjectDefinition od, ConfigurationObject parent) throws Exception{
		ConfigurationObject bommObject;
		MIRClassifier mirClassifier;
		bommObject = getBommObject(od);

		if( bommObject != null )
			return bommObject;

		mirClassifier = (MIRClassifier)profiler.getMIRObject(od);

		if( mirClassifier instanceof MIRFlatTextFile ){
			// this is an error
			throw new MimbIntegratorException(profiler, mirClassifier, "Cannot create BOMM relational table object for MIR flat file!");
		}

		short elementType = mirClassifier.getElementType();
		String typeString = "";

		// Element type 25 becomes a view carrying its SQL text. Every other classifier becomes a
		// table of type "TABL".
		if( elementType == MIRElementType.SQL_VIEW_ENTITY )
			bommObject = new ORMRelationalView();
		else
			bommObject = new ORMRelationalTable();

		bommObject.setConfigurationId(getConfigurationId());
		bommObject.setParentId(parent.getIdentity());

		// set name for this object
		IntegratorUtil.setNames(bommObject, mirClassifier);

		// set descriptions
		setDescription(bommObject, mirClassifier);

		if( bommObject instanceof ORMRelationalTable ){
			((ORMRelationalTable)bommObject).setTableTypeCd("TABL");
			typeString = "table";
		}
		else if( bommObject instanceof ORMRelationalView ){
			String sql = IntegratorUtil.getSqlViewStatement(mirClassifier);
			((ORMRelationalView)bommObject).setViewSql(sql);
			typeString = "SQL View";
		}

		// find and  update this Classifier in BusinessObjects Metadata
		boolean update = bommObject.findByAlternateKeyCreateOrUpdate();
		if( bommObject.wasUpdated() )
			log(Level.APP_TRACE, "Updated %s: '%s'", typeString, bommObject.getTechnicalName());
		else if( bommObject.wasCreated() )
			log(Level.APP_TRACE, "Created %s: '%s'", typeString, bommObject.getTechnicalName());

		storeBommObject(od, bommObject);
		return bommObject;
	}

	/**
	 * Create BOMM table for the given table-level MIR object
	 * @param prf - reference to the Profiler object for accessing the MIR object cache
	 * @param po - the table-level ProfileObject object 
	 * @return the BusinessObject object corresponding to the MIR object, or null
	 * @throws Exception - any errors
	 */
	private ConfigurationObject processTableLevelObject(Profiler prf, ProfiledObject po) throws Exception {
		
		// Only subclasses of type 75 are handled. The classifier's data package is the schema, and
		// that package's parent is the data store.
		if( !ProfileUtil.isSubClassOf( po, MIRElementType.CLASSIFIER) )
			return null; 

		MIRClassifier mirClassifier = (MIRClassifier)ProfileUtil.getMirObject(prf, po);
		MIRDataPackage sysPackage = mirClassifier.getDataPackage();
		ObjectDefinition poDef = prf.getObjectDefinition(sysPackage);
		if( poDef == null  )
			return null;

		DataStoreInfo dsi;

		// find parent information
		ObjectDefinition parentDef = prf.getObjectDefinition(sysPackage.getParent() );
		// get information about data store
		dsi = findOrCreateDataStoreInfo(prf, parentDef);
		// create or get BOMM schema object corresponding to the current MIR package
		ORMRelationalSchema parent = findOrCreateBommSchema(prf, poDef, dsi);
		if( parent != null )
			return findOrCreateBommTableObject(prf, po.getObjectDefinition(), parent);

		// null means no relational schema could be found or made, which lets the caller fall back.
		return null;
	}

	/**
	 * Create the BOMM counterpart of a profile link
	 * @param profiler - the Profiler object
	 * @param link - the profile link
	 * @param source - the source profiled object
	 * @param destination - the destination profiled object
	 * @throws Exception - any errors
	 */
	private void createBommLink(Profiler profiler, ProfileLink link, ProfiledObject source, ProfiledObject destination) throws Exception{

		// prevent self links!
		if( link.getSourceNode() == link.getDestinationNode() )
			return;

		// The self-link test above compares the link's own nodes by reference, not the synonym
		// pair passed in as source and destination.
		LINK_TYPE linkType = link.getLinkType();
		String info = null;
		ConfigurationObject boSource = null, boDestination = null;
		boolean isStockObject = false;

		switch(linkType){
		case AGGREGATION:
			createAggregationLink(profiler, source, destination);
			break;

		case REFERENCE:
			ReferenceProfileLink referenceLink = (ReferenceProfileLink)link;
			// exclude reverse links
			if( ProfileUtil.isReverseLink(referenceLink) ){
				info = ProfileUtil.getLinkInfo(profiler, link);
				log(Level.APP_TRACE, "Rejected reverse link %s", info);
				return;
			}
			boSource = getBommObject(source);
			boDestination = getBommObject(destination);
			// Reference links between two stock objects are skipped.
			isStockObject = isBommStockObject(boSource) && isBommStockObject(boDestination);
			if( !isStockObject )
				createReferenceLink(profiler, referenceLink, source, boSource , destination, boDestination);
			break;

		case DATA_LINEAGE:
		case SUMMARY_LINEAGE :
			boSource = getBommObject(source);
			boDestination = getBommObject(destination);
			createLineageLink(profiler, (LineageProfileLink)link, source, boSource, destination, boDestination);
			break;

		case CONTROL_LINEAGE:
			boSource = getBommObject(source);
			boDestination = getBommObject(destination);
			createControlLineageLink(profiler, (LineageProfileLink)link, source, boSource, destination, boDestination);
			break;

		case STITCHING:
		default:
			break;
		}
	}

	private void createAggregationLink(Profiler profiler, ProfiledObject po1, ProfiledObject po2) throws Exception{

		// the main goal: create an object, if possible
		ConfigurationObject source, destination;

		// The source is created without a parent and the destination with the source as its
		// parent. This way a container is in the map before its children look it up.
		source = po1 == null ? null : createBommObject(profiler, null, po1);

		if( source == null )
			return;

		// now create destination
		destination = createBommObject(profiler, po1, po2);

		if( destination == null )
			return;

		// if both the source and destination are stock we skip the relationship
		if( isBommStockObject(source) && isBommStockObject(destination) )
			return;

		setAssociation(source, destination);
	}

	/**
	 * Compute a relationship name for the given reference profiled link
	 * @param referenceLink - the ReferenceProfileLink object
	 * @return the relationship name as string
	 */
	private static String computeRelationshipName(ReferenceProfileLink referenceLink){
		String relName = String.format("%s - %s", ProfileUtil.getElementTypeName(referenceLink.getSourceNode()), referenceLink.getSourceToDestinationLinkMPath());
		return relName;
	}

	/**
	 * Return user defined RelationshipType object. It creates a new
	 * relationship type if necessary
	 * @param relName - name of the relationship type to get
	 * @param description - relationship type description
	 * @return - the existing or newly created RelationshipType object
	 * @throws Exception  - any errors
	 */
	private static RelationshipType getUserDefinedRelationship(String relName, String description) throws Exception{
		List<RelationshipType> lst = RelationshipType.getUserDefinedTypes(false);
		// Technical names are matched exactly and case-sensitively. When none matches, a type is
		// obtained under "RELA" with this name.
		for(RelationshipType rt : lst )
			if( rt.getTechnicalName().equals(relName))
				return rt;
		// create new one
		RelationshipType rt = RelationshipType.getRelationshipType("RELA", relName);
		rt.setDescription(description);
		return rt;
	}

	/**
	 * Create "Is Related To" relationships 
	 * @param profiler - Profiler object reference
	 * @param referenceLink - link covered by the relationship
	 */
	private void createReferenceLink(Profiler profiler, ReferenceProfileLink referenceLink,
			ProfiledObject sourcePo, ConfigurationObject sourceBommObject,
			ProfiledObject destinationPo, ConfigurationObject destinationBommObject) {

		boolean isTreeLink = false;
		try{
			if( sourceBommObject == null ){
				String stats = ProfileUtil.formatObjectStats(profiler, sourcePo);
				log(Level.APP_TRACE, "Reference Link: failed to find source BOMM object for %s", stats);
				return;
			}
			// Note objects never receive a BOMM object of their own. The note is therefore
			// appended to the source's annotation before the destination null check below can
			// return.
			if( ProfileUtil.isElementType(destinationPo, MIRElementType.NOTE) ){
				this.addNote(profiler, sourceBommObject, destinationPo);
			}

			if( destinationBommObject == null ){
				String stats = ProfileUtil.formatObjectStats(profiler, destinationPo);
				log(Level.APP_TRACE, "Reference Link: Failed to find destination BOMM object for %s", stats);
				return;
			}

			// a) If the source object is a stock BOMM object, then make the 
			// reference link an association link
			//
			if( isBommStockObject(sourceBommObject) ){
				setAssociation(sourceBommObject, destinationBommObject);
				return;
			}

			// b) if the source object is not a stock any way but if the destination
			// one is a stock, use association as well
			if( ProfileUtil.canBeBOMMContainer(sourcePo) && isBommStockObject(destinationBommObject ) ){
				setAssociation(sourceBommObject, destinationBommObject);
				return;
			}

			// c) use BOMM generic 'Is Related To' relationship unless both ends are of type 70 or 71
			isTreeLink = (ProfileUtil.isElementType(sourcePo, MIRElementType.PROPERTY_TYPE) || ProfileUtil.isElementType(sourcePo, MIRElementType.PROPERTY_VALUE))
					&& (ProfileUtil.isElementType(destinationPo, MIRElementType.PROPERTY_TYPE) || ProfileUtil.isElementType(destinationPo, MIRElementType.PROPERTY_VALUE));
			if( !isTreeLink ){
				String relationshipName = computeRelationshipName(referenceLink);
				// get relationship object and use it
				setIsRelatedTo(sourceBommObject, destinationBommObject, relationshipName);
			}
		}
		catch(Exception e){
			// Failures are logged per link and do not stop the run.
			String s = ProfileUtil.getLinkInfo(profiler, referenceLink);
			log(Level.ERROR, e, "Can not create BOMM IsRelatedTo Relationship: %s", s);
		}
	}

	private void createLineageLink(Profiler profiler, 
			LineageProfileLink lineageLink,
			ProfiledObject poSource, ConfigurationObject boSource, 
			ProfiledObject poDestination, ConfigurationObject boDestination){
		boolean updated = false;
		try{
			if( boSource == null || boDestination == null ){
				return;
			}

			// setLineage initialises the shared lineageRelationship for this pair.
			// setOrUpdateLineageMappingInfo then merges into that same object, so it must run
			// after setLineage.
			updated = setLineage(boSource, boDestination);

			if( ProfileUtil.isSubClassOf(poDestination, MIRElementType.FEATURE)
					&& ProfileUtil.isSubClassOf(poSource, MIRElementType.FEATURE) ){
				LineageMappingInfo lmi = new LineageMappingInfo();

				// add mapping info to the Source-Target object if possible. 

				String[] expressions = lineageLink.getLinkExpressions();
				// Example: expressions {"a+b", "c"} give "a+b\nc". With no expressions, the
				// mapping expression stays null.
				String text = null;
				// concatenate multiple link expressions
				if( !IntegratorUtil.isEmpty(expressions) ){
					StringBuilder sb = new StringBuilder();
					for (String expr : expressions){
						if( sb.length() > 0 ){
							sb.append('\n');
						}
						sb.append(expr);
					}
					text = sb.toString();
				}

				// usage 1 by default, 2 if destination or source is of type 84
				int usage = 1;
				if( ProfileUtil.isElementType(poDestination, MIRElementType.CONDITION) 
						|| ProfileUtil.isElementType(poSource, MIRElementType.CONDITION)){
					usage = 2;
				}
				lmi.setUsage(usage);
				lmi.setMappingExpression(text);
				setOrUpdateLineageMappingInfo(lmi);

			}
			
			// setLineage returns true only when it inserted a new relationship, so false means one
			// already existed for this pair.
			log(Level.SQL_TRACE, "BOMM Source Target Relationship: '%s' -> '%s' has been %s.", 
					boSource.getTechnicalName(), 
					boDestination.getTechnicalName(), 
					updated ? "created" : "updated");
			
		}
		catch(Exception e){
			String info = ProfileUtil.getLinkInfo(profiler, lineageLink);
			log(Level.ERROR, e, "Can not create BOMM Source Target Relationship: %s", info);
		}
	}


	/**
	 * Create a control flow link between source and destination. 
	 * @param profiler - a Profiler object
	 * @param lineageLink - a LineageProfileLink object containing link information
	 * @param poSource - ProfiledObject of the source object
	 * @param boSource - ConfigurationObject of the source object
	 * @param poDestination - ProfiledObject of the destination object
	 * @param boDestination - ConfigurationObject of the destination object
	 */
	private void createControlLineageLink(Profiler profiler, 
			LineageProfileLink lineageLink,
			ProfiledObject poSource, ConfigurationObject boSource, 
			ProfiledObject poDestination, ConfigurationObject boDestination){
		boolean updated = false;

		if( boSource == null || boDestination == null ){
			return;
		}

		try{
			// link source to destination
			updated = setLineage(boSource, boDestination);

			if(ProfileUtil.isSubClassOf(poDestination, MIRElementType.FEATURE) && ProfileUtil.isSubClassOf(poSource, MIRElementType.FEATURE)) {
				LineageMappingInfo mi = new LineageMappingInfo();

				// add mapping info to the Source-Target object if possible. 

				String[] expressions = lineageLink.getLinkExpressions();
				String text = null;
				// concatenate multiple link expressions
				if( !IntegratorUtil.isEmpty(expressions) ){
					StringBuilder sb = new StringBuilder();
					for (String expr : expressions){
						if( sb.length() > 0 )
							sb.append('\n');
						sb.append(expr);
					}
					text = sb.toString();
				}

				// Control lineage always uses usage 2.
				mi.setUsage(2);
				mi.setMappingExpression(text);
				setOrUpdateLineageMappingInfo(mi);
			}

			log(Level.SQL_TRACE, "BOMM control link: '%s' -> '%s' has been %s.",
					boSource.getTechnicalName(), 
					boDestination.getTechnicalName(), updated ? "created" : "updated" );

		}
		catch(Exception e) {
			String info = ProfileUtil.getLinkInfo(profiler, lineageLink);
			log(Level.ERROR, e, "Can not create BOMM control link: %s", info);
		}
	}



	/**
	 * Integrate MIR objects and links into BOMM
	 * @param profiler - the Profiler object
	 * @param rootObject - root profiled object
	 * @throws Exception - any errors
	 */
	private void integrateObjectsAndLinks(Profiler profiler, ProfiledObject rootObject) throws Exception{
		
		ProfiledObject destination, source;
		Set<ProfiledObject> sourceObjects, destinationObjects;
		Iterator<ProfileLink> iterator = null;

		// create iterator for all profiled links
		log(Level.APP_TRACE, "Calling profiler.createIterator()...");
		iterator  = profiler.createIterator(rootObject);
		if( iterator == null )
			throw new MimbIntegratorException(rootObject, "Failed to create profile link iterator" );

		log(Level.APP_TRACE, "Got the profiler link iterator");
		// The stitching links must be processed first so that
		// synonyms are resolved for all the other links
		log(Level.INFO, "Processing stitching links...");
		ProfileLink pl;
		while( iterator.hasNext() ){
			pl = iterator.next();
			// Synonyms are registered only for stitching links whose ends are exportable.
			if( pl.getLinkType() == LINK_TYPE.STITCHING && isExportable(profiler, pl) ){
				source = pl.getSourceNode();
				destination = pl.getDestinationNode();
				// register source as a synonym of the destination
				sameObjects.addClientSupplier(destination, source);
			}
		}

		log(Level.INFO, "Processing the rest...");
		// now process the rest of the links
		iterator = profiler.createIterator(rootObject);

		int cnt = 0;
		while( iterator.hasNext() ){
			pl = iterator.next();
			cnt ++;
			// Progress is logged every 50,000 links.
			if( cnt % 50000 == 0)
				log(Level.INFO, "Fetched %d profile links...", cnt);

			if( pl.getLinkType() == LINK_TYPE.STITCHING )
				continue;

			// check if we shall export this link
			if( !isExportable(profiler, pl) )
				continue;

			// it could run across possible synonyms also
			sourceObjects = resolveObject(pl.getSourceNode() );
			destinationObjects = resolveObject(pl.getDestinationNode());

			// Each link is integrated once for every synonym pair. For example, 2 source synonyms
			// and 3 destination synonyms give 6 createBommLink calls.
			for( ProfiledObject poSource : sourceObjects){
				for( ProfiledObject poDestination : destinationObjects){
					
					ProfileLink link = pl;
					// reference links from type 77 to type 123 are integrated as data lineage
					if( pl.getLinkType() == LINK_TYPE.REFERENCE 
							&& ProfileUtil.isElementType(poSource, MIRElementType.FEATURE)
							&& ProfileUtil.isElementType(poDestination, MIRElementType.REPORT_FIELD) ){
						// Reference links from a type 77 source to a type 123 destination are
						// rewritten as data lineage links, so createBommLink builds a
						// source-target relationship for them instead of an 'Is Related To'
						// relationship. Only this synonym pair uses the rewritten link.
						link = new LineageProfileLink(poSource, poDestination, LINK_TYPE.DATA_LINEAGE);
					}

					createBommLink(profiler, link, poSource, poDestination);
				}
			}
		}
	}

	/**
	 * Start the integration process
	 * @throws Exception - any error can be thrown
	 */
	private void doIntegrate() throws Exception {
		Profiler profiler;

		// set configuration ID
		this.configId = MM.getConfigurationId();
		// create relationship-based entities
		this.association = new AssociationRelationship(configId);
		this.lineageRelationship = new SourceTargetRelationship(configId);
		this.relationshipAttribute = new ORMRelationshipAttribute();
		this.sourceTargetMap  = new ORMSourceTargetMap();
		new RelationshipEngineImpl();

		// get properly configured profiler object
		profiler = getProfiledModel();

		if( this.getUseEtlIntegrator() ) {
			// Use ETL integrator
			EtlIntegrator etl = new EtlIntegrator(this);
			etl.integrate();
		}
		
		else if(this.getUseFileSystemIntegrator() ){
			fileSystemIntegrator(profiler);
		}
		
		
		else {
			// start for root object, we have the complete exported model there.
			ProfiledObject po = profiler.getRootObject();

			log(Level.INFO, "Integrating MIR objects and links...");
			integrateObjectsAndLinks(profiler, po);
		}
	}
	
	private void fileSystemIntegrator(Profiler profiler) throws MIRException, MimbIntegratorException, Exception{
		// for File System integration: create the iterator always
		// for the root object
		ProfiledObject po = profiler.getRootObject();

		log(Level.INFO, "Integrating MIR objects and links...");
		ProfiledObject source, destination;
		ProfileLink pl;
		Iterator<ProfileLink> iterator = null;

		// create iterator for all profiled links
		log(Level.APP_TRACE, "Calling profiler.createIterator()...");
		iterator  = profiler.createIterator(po);
		if( iterator == null )
			throw new MimbIntegratorException(po, "Failed to create profile link iterator" );
		log(Level.APP_TRACE, "Got the profiler link iterator");

		int cnt = 0;
		// Flat files are keyed by data package id, so a later nested record can mark its file as
		// hierarchical. The file's link must therefore come before the links of its records.
		HashMap<String, ORMFlatFile> files = new HashMap<String, ORMFlatFile>();
		while( iterator != null && iterator.hasNext() ){
			pl = iterator.next();
			source = pl.getSourceNode();
			destination = pl.getDestinationNode();
			cnt ++;
			if( cnt % 50000 == 0)
				log(Level.INFO, "Fetched %d profile links...", cnt);

			// Only containment (aggregation) links build the file system tree.
			if(!(pl.getLinkType() == LINK_TYPE.AGGREGATION) )
				continue;

			// parentId comes from the source: a folder's data group id or a flat file's data
			// package id.
			String parentId = null;
			ORMFileRecord bommRecord = null;
			//Process parent folders
			if( ProfileUtil.isElementType(source, MIRElementType.FOLDER) ){
				ORMFolder bommFolder = findOrCreateBommFolder(profiler, source, null);
				parentId = bommFolder.getDataGroupId();
			}
			//Process parent ORM Flat file
			if( ProfileUtil.isElementType(source, MIRElementType.STORE_CONTENT) ){
				ORMFlatFile bommFile = findOrCreateBommFile(profiler, source, null);
				parentId = bommFile.getDataPackageId();
			}
			//process ORM Flat file records e.g. XML or Flat File records
			if( ProfileUtil.isElementType(source, MIRElementType.STORE_MODEL) || ProfileUtil.isElementType(source, MIRElementType.CLASS) ){
				bommRecord = findOrCreateBommFileRecord(profiler, source, null, null);
			}
			//Process Folders
			if( ProfileUtil.isElementType(destination, MIRElementType.FOLDER) ){
				findOrCreateBommFolder(profiler, destination, parentId);
			}
			//Process ORMFlatFiles
			if( ProfileUtil.isElementType(destination, MIRElementType.STORE_CONTENT) ){
				ORMFlatFile bommFile = findOrCreateBommFile(profiler, destination, parentId);
				//Keep tracks of every flat file processed
				files.put(bommFile.getDataPackageId(), bommFile);
			}
			//Process File Record
			if( ProfileUtil.isElementType(destination, MIRElementType.STORE_MODEL) || ProfileUtil.isElementType(destination, MIRElementType.CLASS)){
				findOrCreateBommFileRecord(profiler, destination, parentId, bommRecord);
				// A record inside another record, or inside type 2, marks the owning file "HIER"
				// and writes the file again.
				if(ProfileUtil.isElementType(destination, MIRElementType.CLASS) && (ProfileUtil.isElementType(source, MIRElementType.CLASS) || ProfileUtil.isElementType(source, MIRElementType.STORE_MODEL))){
					//We found a Hierarchical file
					ORMFlatFile bommHierarchicalFile = files.get(bommRecord.getDataPackageId());
					bommHierarchicalFile.setFileTypeCd("HIER");
					try {
						bommHierarchicalFile.findByAlternateKeyCreateOrUpdate();
					} catch (SDKException e) {
						log(Level.ERROR, "Failed to update FileTypeCd for flat file '%s'", bommHierarchicalFile.getTechnicalName());
						throw e;
					}
				}
			}
			//Process Record element
			if( ProfileUtil.isElementType(destination, MIRElementType.ATTRIBUTE) ){
				// File elements attach to the record built from this link's source.
				findOrCreateBommFileElement(profiler, destination, bommRecord.getDataGroupId());
			}
		}
	}
	
	/**
	 * Create/update ORMFileElement
	 * @param profiler - reference to the Profiler object
	 * @param po - reference to the profiled object for accessing MIR object cache
	 * @param parentId - data group id of the parent file record
	 * @return ORMFileElement - the newly created BusinessObjects object
	 * @throws Exception - if any error occurs
	 */
	private ORMFileElement findOrCreateBommFileElement(Profiler profiler, ProfiledObject po, String parentId) throws Exception{
				
		MIRObject obj = null;
		MIRFeature mirFeature = null;
		
		try{ mirFeature = (MIRFeature)ProfileUtil.getMirObject(profiler, po); }
		catch(Exception e){obj = null; logException(e,"Exception in profiling API"); throw e;}
		
		ORMFileElement bommFileElement = new ORMFileElement();
		bommFileElement.setConfigurationId(getConfigurationId());
	
		//set names for this object
		IntegratorUtil.setNames(bommFileElement, mirFeature);
		//set description
		bommFileElement.setDescription(mirFeature.getDescription());
		
		//set whether it is mandatory or not
		if(mirFeature instanceof MIRAttribute)
			bommFileElement.setIsRequired((((MIRAttribute)mirFeature).getOptional()) ? "N" : "Y");
		else bommFileElement.setIsRequired("N");
		//set derived
		bommFileElement.setIsDerived("N");
		//get sequence number
		bommFileElement.setSequenceNumber(String.valueOf(mirFeature.getPosition()));
	
		//get data type, scale and length
		MIRType mirType = IntegratorUtil.getDataType(mirFeature);
		if( mirType != null ){
			bommFileElement.setDataTypeCd(DataType.getDataTypeFromJDBC(IntegratorUtil.getBoDataType(mirType)).getDataTypeCode());
			bommFileElement.setLength(Integer.toString(mirType.getLength()));
			bommFileElement.setScale(Integer.toString(mirType.getScale()));
		}else{ 
			String parName = mirFeature.getRootModel().getName();
			String adjustedName = IntegratorUtil.getAdjustedTechnicalName(mirFeature);
			log(Level.WARNING, "Unable to find datatype for feature: '%s.%s'", parName , adjustedName);
		}
		
		//Set group Id
		bommFileElement.setDataGroupId(parentId);
		
		try {
			boolean creat = bommFileElement.findByAlternateKeyCreateOrUpdate();
		} catch (SDKException e) {
			log(Level.ERROR, "Failed to create BOMM file element for '%s.%s'", mirFeature.getRootModel().getName(), IntegratorUtil.getAdjustedTechnicalName(mirFeature));
			throw e;
		}	
		return bommFileElement;
	}

	/**
	 * Create/update ORMFileRecord
	 * @param profiler - reference to the Profiler object
	 * @param po - reference to the profiled object for accessing MIR object cache
	 * @param parentId - data package id of the parent, or null
	 * @param parent - reference to the parent ORMFileRecord object, or null
	 * @return ORMFileRecord - the newly created BusinessObjects object
	 * @throws Exception - if any error occurs
	 */
	private ORMFileRecord findOrCreateBommFileRecord(Profiler profiler, 
			ProfiledObject po, String parentId, ORMFileRecord parent) throws Exception{
		
		MIRObject obj = null;
		MIRElement mirElement = null;
		
		try{ mirElement = (MIRElement)ProfileUtil.getMirObject(profiler, po); }
		catch(Exception e){obj = null; logException(e,"Exception in profiling API"); throw e;}
		
		//Check if the object has already been integrated
		ConfigurationObject existingObject = getBommObject(po);
		if( existingObject != null )
			return (ORMFileRecord) existingObject;
		
		ORMFileRecord bommFileRecord = new ORMFileRecord();
		bommFileRecord.setConfigurationId(getConfigurationId());
		
		//set names for this object
		IntegratorUtil.setNames(bommFileRecord, mirElement);
		//set description
		bommFileRecord.setDescription(mirElement.getDescription());
				
		String parentGroup; 
		// An explicit parentId wins. Otherwise a child record inherits the data package of its
		// parent record.
		if(parentId == null && parent != null){
			parentGroup = parent.getDataPackageId();
		} 
		else parentGroup = parentId;
		
		if(parentGroup != null) bommFileRecord.setDataPackageId(parentGroup);
		if(parent != null)bommFileRecord.setParentGroupId(parent.getDataGroupId());
		
		boolean ccreat = bommFileRecord.findByAlternateKeyCreateOrUpdate();
	
		// set parent-child relationship if there is one
		if( parent != null ){
			// Parent and child records are linked by an association row whose object ids are their
			// two data group ids.
			ORMRelationship bommRelationship = new ORMRelationship();
			bommRelationship.setTableId("260");
			bommRelationship.setRelatedTableId("260");
			
			bommRelationship.setConfigurationId(getConfigurationId());
			bommRelationship.setRelatedConfigurationId(getConfigurationId());
			
			bommRelationship.setRelationshipTypeCd("ASSN");
			bommRelationship.setRelationshipSubtypeCd("SOTA");
		
			bommRelationship.setIsImpactLineage("N");
			
			bommRelationship.setObjectId(parent.getDataGroupId());
			bommRelationship.setRelatedObjectId(bommFileRecord.getDataGroupId());

			boolean rcreat = bommRelationship.findByAlternateKeyCreateOrUpdate();
		}
		
		//add to bomm objects
		mirToBommMap.put(po.getObjectDefinition(), bommFileRecord);
		
		return bommFileRecord;
	}
	
	/**
	 * Create/update ORMFlatFile
	 * @param profiler - reference to the Profiler object
	 * @param po - reference to the profiled object for accessing MIR object cache
	 * @param parentId - data group id of the parent folder, or null
	 * @return ORMFlatFile - the newly created BusinessObjects object
	 * @throws Exception - if any error occurs
	 */
	private ORMFlatFile findOrCreateBommFile(Profiler profiler, ProfiledObject po, String parentId) throws Exception{
		
		//Check if the object has already been added
		ConfigurationObject existingObject = getBommObject(po);
		if( existingObject != null )
			return (ORMFlatFile) existingObject;
		
		//Create a new business object of Flat File
		ORMFlatFile bommFlatFile = new ORMFlatFile();
		
		//get technical name
		MIRObject obj = null;
		MIRStoreContent mirStoreContent = null;
		
		try{ mirStoreContent = (MIRStoreContent)ProfileUtil.getMirObject(profiler, po); }
		catch(Exception e){obj = null; logException(e,"Exception in profiling API"); throw e;}
		bommFlatFile.setConfigurationId(getConfigurationId());
		
		//set names for this object
		IntegratorUtil.setNames(bommFlatFile, mirStoreContent);
		
		//set description
		bommFlatFile.setDescription(mirStoreContent.getDescription());
		bommFlatFile.setHeaderRows("0");
		bommFlatFile.setFileTypeCd("FLAT");
		
		//set parent
		bommFlatFile.setFolderDataGroupId(parentId);
		
		try {
			boolean fcreat = bommFlatFile.findByAlternateKeyCreateOrUpdate();
		} catch (SDKException e) {
			log(Level.ERROR, "Failed to create flat file '%s'", bommFlatFile.getTechnicalName());
			throw e;
		}	
		mirToBommMap.put(po.getObjectDefinition(), bommFlatFile);
		
		return bommFlatFile;
	}
	
	/**
	 * Create/update ORMFolder
	 * @param profiler - reference to the Profiler object
	 * @param po - reference to the profiled object for accessing MIR object cache
	 * @param parentId - data group id of the parent folder, or null
	 * @return ORMFolder - the newly created BusinessObjects object
	 * @throws Exception - if any error occurs
	 */
	private ORMFolder findOrCreateBommFolder(Profiler profiler, ProfiledObject po, String parentId) throws Exception{
		
		MIRObject obj = null;
		
		//Check if the object has already been added
		ConfigurationObject existingObject = getBommObject(po);
		if( existingObject != null )
			return (ORMFolder) existingObject;
		
		//Create a new business object of ORMFolder
		ORMFolder bommFolder = null;
		try{ bommFolder = new ORMFolder(); }
		catch(SDKException e){bommFolder = null; obj = null; log(Level.ERROR, "Failed to create Folder" ); throw e;}
		
		//get technical name
		MIRFolder mirFolder = null;
		
		try{ mirFolder = (MIRFolder)ProfileUtil.getMirObject(profiler, po); }
		catch(Exception e){obj = null; logException(e,"Exception in profiling API"); throw e;}
		bommFolder.setConfigurationId(getConfigurationId());
		
		//set names for this object
		IntegratorUtil.setNames(bommFolder, mirFolder);
		
		//set path
		bommFolder.setPath(mirFolder.getPath(false).replace("/Fake Root/", ""));
		
		//set description
		bommFolder.setDescription(mirFolder.getDescription());
		
		//set parent
		bommFolder.setParentGroupId(parentId);
		
		try {
			boolean fcreat = bommFolder.findByAlternateKeyCreateOrUpdate();
		} catch (SDKException e) {
			log(Level.ERROR, "Failed to create folder '%s'", bommFolder.getTechnicalName());
			throw e;
		}	
		mirToBommMap.put(po.getObjectDefinition(), bommFolder);
		
		return bommFolder;
	}

	/**
	 * Imports the MIR model using the MIMB and integrates it
	 * @throws Exception any error occurs during the import process 
	 */
	public void integrate() throws Exception {
		MIRLogger.init(new LogEventHandler[] { new BommLogEventHandler() } );
		
		TimeElapsed te = new TimeElapsed();
		try 
		{
			doIntegrate();
		}
		catch(Exception e){
			throw e;
		}
		finally{
			// destroy runs on both success and failure. It leaves configId in place, so the final
			// message can still show it.
			destroy();
			
			String elapsedText = te.toString(); 
			
			log(Level.INFO, "MIMB integrator completed. Configuration ID: %s, integration time: %s", this.configId, elapsedText);
		}
	}

	String getAttributeValue(ProfiledAttribute pa){
		String result = pa.getValue();
		if( IntegratorUtil.isEmpty(result) )
			return null;

		MIRMetaAttribute attr = MIRMetaAttribute.getByAttributeType(pa.getType());
		String[] possibleElementValues = attr.getPossibleStringValues(false);
		String pt = attr.getJavaType();
		// map enumerated values properly
		if( IntegratorUtil.isEmpty(possibleElementValues) ) {
			// Non-enumerated booleans become "1" for a case-insensitive "true" and "0" for
			// anything else. Other types pass through unchanged.
			if( "java.lang.Boolean".equals(pt))
				result = "true".equalsIgnoreCase(result) ? "1" : "0";
			return result;
		}

		// Enumerated values are stored as their index in the list of possible values. With values
		// {A, B, C}, "B" becomes "1".
		for( int i = 0; i < possibleElementValues.length; i ++ ){
			if( result.equals(possibleElementValues[i]) ){
				result = Integer.toString(i);
				return result;
			}
		}
		// A value outside the enumeration yields null, and the caller then skips the attribute.
		log(Level.ERROR, "Unable to detect enumerated value for '%s' of type '%s'", pa.getDisplayName(), pt );
		return null;
	}

	static boolean ignoreAttribute(ProfiledAttribute pa){
		// ignore attributes with a negative type
		if (pa.getType() < 0)
			return true;
		return ProfileUtil.ignoreAttribute(pa);
	}

	/** Check if object's type and its parent are compatible in the BOMM hierarchy.
	 *
	 * Rules are: (parentType, objectType)
	 * (Table or View, Column)
	 * (Schema, Table or View)
	 * Objects with any other parent fit.
	 * Objects that do not fit are marked as ignored.
	 * 
	 * @param profiler - the Profiler object
	 * @param po - the profiled object
	 * @return true if the object fits
	 */
	private boolean fitsInBOMMHierarchy(Profiler profiler, ProfiledObject po){

		// do not export objects marked as "ignored"
		if( isIgnoredObject(po) )
			return false;

		ConfigurationObject bo = getBommObject(po);
		ConfigurationObject parent = null;
		try {
			parent = getBommObject(profiler.getParent(po));
		}
		catch(MIRException e){
			log(Level.WARNING, e, "Getting BOMM parent");
		}

		boolean result = false;
		boolean failed = true;

		// A parent that is neither a table, a view nor a schema, including no parent at all,
		// always fits, and nothing is marked.
		if( parent instanceof ORMRelationalTable || parent instanceof ORMRelationalView ){
			result = bo instanceof ORMRelationalColumn;
			failed = false;
		}
		else if( parent instanceof ORMRelationalSchema ){
			result = (bo instanceof ORMRelationalTable || bo instanceof ORMRelationalView);
			failed = false;
		}
		if( failed )
			return true;
		// Misfits are remembered, so later isIgnoredObject checks reject them without looking
		// again.
		if( !result )
			markAsIgnored(po);
		return result;
	}

	/**
	 * Create a generic BOMM object whose class is derived from the MIR element type
	 * @param profiler - the Profiler object
	 * @param parent - the parent profiled object
	 * @param po - the profiled object
	 * @return the found or newly created BOMM object
	 * @throws Exception - any errors
	 */
	private ConfigurationObject createGenericBommObject(Profiler profiler, ProfiledObject parent, ProfiledObject po) throws Exception {
		
		ConfigurationObject bo = getBommObject(po);
		if( bo != null )
			return bo;
		
		short elementType = ProfileUtil.getElementType(po);
		//instantiate the business object
		bo = (ConfigurationObject) Class.forName("MITI.bridges.bo.mm.dbobject.ORMMir" + IntegratorUtil.getElementTypeName(elementType)).newInstance();
		bo.setConfigurationId(configId);
		//set technical name
		String techName = ProfileUtil.getAdjustedTechnicalName(profiler, po);
		bo.setTechnicalName(techName);
		//set descriptions
		setDescription(bo, profiler, po);
		// prefix the business name with the parent name
		if( elementType == MIRElementType.DATA_SET ){
			String parentTechnicalName = getDataSetParentName(profiler, po);
			String busName = String.format("%s.%s", parentTechnicalName, techName);
			bo.setBusinessName(busName);
			setValueToBommObject(bo,"setName",busName);
			
			// set Designpackage and Transformtaskname from the grandparent
			if( ProfileUtil.getElementType(parent) == MIRElementType.TRANSFORMATION ){
				ProfiledObject transformationObject = profiler.getParent(parent);
				if (ProfileUtil.getElementType(transformationObject) == MIRElementType.DI_MODEL) {
					setValueToBommObject(bo,"setTransformtaskname", ProfileUtil.getAdjustedTechnicalName(profiler, transformationObject));
					String desPackage = IntegratorUtil.adjustName(ProfileUtil.formatObjectPath(profiler, ProfileUtil.getParentOfType(profiler, transformationObject,MIRElementType.DESIGN_PACKAGE)));
					setValueToBommObject(bo,"setDesignpackage", desPackage);
				}
				
			}			
		}
		// update business name for the features of type 106 classifiers
		else if( ProfileUtil.isSubClassOf(po, MIRElementType.FEATURE) ){
			ProfiledObject owner = profiler.getClassifier(po);
			if( ProfileUtil.getElementType(owner) == MIRElementType.DATA_SET){
				String parentTechnicalName = getDataSetParentName(profiler, owner);
				String methodTechnicalName = ProfileUtil.getAdjustedTechnicalName(profiler, owner);
				
				// build full qualified name
				String bn = String.format("%s.%s.%s", parentTechnicalName, methodTechnicalName, techName);					
				bo.setBusinessName(bn);
				
				if(ProfileUtil.getElementType(po) == MIRElementType.DATA_ATTRIBUTE){
					ProfiledObject transformationObject = ProfileUtil.getParentOfType(profiler, owner, MIRElementType.DI_MODEL);
					if(transformationObject != null){
						setValueToBommObject(bo,"setTransformtaskname", ProfileUtil.getAdjustedTechnicalName(profiler, transformationObject));
						String desPackage = IntegratorUtil.adjustName(ProfileUtil.formatObjectPath(profiler, ProfileUtil.getParentOfType(profiler, transformationObject,MIRElementType.DESIGN_PACKAGE)));
						setValueToBommObject(bo,"setDesignpackage", desPackage);
					}
				}
			}
		}

		// set properties here, such as "setMirObjectType" ...
		setValueToBommObject(bo, "setMirObjectType",Short.toString(elementType));
		setValueToBommObject(bo, "setMirObjectUniqueName", generateUniqueObjectName(profiler, po));
		setValueToBommObject(bo, "setMirObjectName", IntegratorUtil.adjustName(techName));
		setValueToBommObject(bo, "setIsMirParent", "0");

		//set attributes

		String attrMirName;
		String method;
		String value;

		// Attributes with a negative type, those ProfileUtil ignores, and those whose value maps
		// to null are skipped.
		for (ProfiledAttribute pa : profiler.getAttributes(po)) {
			if( ignoreAttribute(pa) ) continue;
			value = getAttributeValue(pa);
			if( value != null ){
				attrMirName = pa.getDisplayName();
				method = getSetMethodNameForBomm(attrMirName);
				setValueToBommObject(bo, method, value);
			}
		}
		// set the parent unless it is a stock object
		ConfigurationObject newparent = getBommObject(parent);
		// Objects under a stock parent get no parent id; createAggregationLink links them to it by
		// association instead.
		if( newparent != null && !isBommStockObject(newparent))
			bo.setParentId(newparent.getIdentity());

		int bommRetCode = 0;
		try {
			boolean result = bo.findByAlternateKeyCreateOrUpdate();
			String log = ProfileUtil.formatObjectStats(profiler, po);
			log(Level.SQL_TRACE , "BOMM object was %s for %s", result ? "updated" : "created", log);
		}		
		catch(SDKException e) {
			// The SDK error is logged, then replaced by an exception that names the profiled
			// object.
			logException(e,"");
			throw new MimbIntegratorException(po, "Failed to create BOMM object" );
		}

		storeBommObject(po,bo);
		
		return bo;
	}

	/**
	 * Create/update Flat File
	 * @param profiler - reference to the Profiler object
	 * @param po - reference to the profiled object for accessing MIR object cache
	 * @return ORMFlatFile - the newly created BusinessObjects object
	 * @throws Exception - if any error occurs
	 */
	private ConfigurationObject createBommFile(Profiler profiler, ProfiledObject po) throws Exception {
		//Get the MIR flat text file object
		MIRFlatTextFile mirFileContent = null;
		try{ mirFileContent = (MIRFlatTextFile)ProfileUtil.getMirObject(profiler, po); }
		catch(Exception e){ mirFileContent = null; logException(e,"Exception in profiling API"); throw e;}
		
		//Get the Business flat file
		ORMFlatFile flatFile = findOrCreateBommFile(mirFileContent);

		//Find the parent in the model and associate it with the file
		MIRDataPackage parent = mirFileContent.getDataPackage();
		if(parent != null){
			ObjectDefinition targetObj = profiler.getObjectDefinition(parent);
			ConfigurationObject bomParent = this.getBommObject(targetObj);
			if( bomParent != null )
				this.setAssociation(bomParent, flatFile);
		}
		
		return flatFile;
	}
	
	/**
	 * Maps MIRDelimitedFileDescriptor delimiter  value to BOMM flat file's separator type
	 * @param mtf - a FlatTextFile object	
	 * @return The BOMM flat file's separator type
	 */
	private static String getBommDelimiterType(MIRFlatTextFile mtf){
		String delimiterType = null;
		MIRFlatFileDescriptor mffd = mtf.getFlatFileDescriptor();
		if (mffd != null && mffd instanceof MIRDelimitedFileDescriptor)
			delimiterType = ((MIRDelimitedFileDescriptor) mffd).getDelimiter();
		// Only delimited descriptors have a delimiter. Its text, or failing that its trimmed text, is
		// looked up in fileDelimiters, and no match leaves the file without a delimiter code.
		if( IntegratorUtil.isEmpty(delimiterType) )
			return null;
		return fileDelimiters.containsKey(delimiterType) ? fileDelimiters.get(delimiterType) : fileDelimiters.get(delimiterType.trim());
	}

	/**
	 * Create Business Objects ORMFlatFile object from MIR Flat Text object 
	 * @param mtf - MIRFlatTextFile object
	 * @return the newly created Business Objects ORMFlatFile object
	 * @throws Exception - any error occured during the object creation process
	 */
	public ORMFlatFile findOrCreateBommFile(MIRFlatTextFile mtf) throws Exception{
		//Create a new ORMFlatFile object
		ORMFlatFile bommFlatFile = new ORMFlatFile();
		bommFlatFile.setConfigurationId(getConfigurationId());
		//set names for this object
		IntegratorUtil.setNames(bommFlatFile, mtf);
		//adjust the technical name using parent
		String techName = IntegratorUtil.getTechnicalName(mtf.getParent());
		String pp = null;
		// Example: parent "DIR" and file "a.csv" give "DIR.a.csv". Without a parent name, the
		// object path is used. At 128 characters or more, the path is replaced by its digest,
		// followed by the file separator and the file name when that total stays under 128.
		if( !IntegratorUtil.isEmpty(techName) ){
			pp = bommFlatFile.getTechnicalName();
			techName = String.format("%s.%s", techName, pp);
		}
		else {
			techName = IntegratorUtil.getObjectPath(mtf);
			// technical is longer than limitation? use hashed object path with the file name
			if( techName.length() >= MAX_TECHNICAL_NAME_LEN ){
				techName = IntegratorUtil.getStringDigest(techName);
				pp = bommFlatFile.getTechnicalName();
				pp = techName + File.separator + pp;
				// still too long?
				if( pp.length() < MAX_TECHNICAL_NAME_LEN )
					techName = pp;
			}
		}
		bommFlatFile.setTechnicalName(techName);

		//set description
		setDescription(bommFlatFile, mtf);
		//get first rows to skip
		MIRFlatFileDescriptor mffd = mtf.getFlatFileDescriptor();
		// A negative skip count and a missing descriptor both give "0" header rows.
		bommFlatFile.setHeaderRows(String.valueOf(mffd == null ? 0 : Math.max(0, mffd.getFirstRowsToSkip())));
		bommFlatFile.setFileTypeCd("FLAT");
		//get delimiter
		String separator = getBommDelimiterType(mtf);
		if( separator != null )
			bommFlatFile.setFieldDelimiterTypeCd(separator);


		try {
			bommFlatFile.findByAlternateKeyCreateOrUpdate();
		} catch (SDKException e) {
			log(Level.ERROR, "Failed to create flat file '%s'", bommFlatFile.getTechnicalName());
			throw e;
		}

		
		// Create the file record for a newly created flat file
		if( bommFlatFile.wasCreated() ){
			ORMFileRecord ffr = new ORMFileRecord();
			ffr.setConfigurationId(getConfigurationId());
			ffr.setTechnicalName(bommFlatFile.getTechnicalName());
			ffr.setBusinessName(bommFlatFile.getBusinessName());
			ffr.setDataPackageId(bommFlatFile.getDataPackageId());
			boolean rcreat = ffr.findByAlternateKeyCreateOrUpdate();
		}

		return bommFlatFile;
	}


	/**
	 * Create/update Business Objects ORMFileElement
	 * @param profiler - reference to the Profiler object
	 * @param po - reference to the profiled object for accessing MIR object cache
	 * @return ORMFileElements - the newly created BusinessObjects object
	 * @throws Exception - if any error occurs
	 */
	private ORMFileElement createBommFileElement(Profiler profiler, ProfiledObject po) throws Exception{
		//Get the MIRFeature
		MIRFeature mirFeature = null;
		try{ mirFeature = (MIRFeature)ProfileUtil.getMirObject(profiler, po); }
		catch(Exception e){logException(e,"Exception");}
		if( mirFeature == null ){
			throw new MimbIntegratorException(po, "Unable to create BOMM file element");
		}
		//Get ProfiledObject parent
		ProfiledObject parent = profiler.getClassifier(po);
		//getCorrespondingBOObject
		ORMFlatFile parentBommObject = (ORMFlatFile)createBommFile(profiler, parent);
		return findOrCreateBommFileElement(parentBommObject, mirFeature);
	}

	/**
	 * Create/update Business Objects ORMFileElement
	 * @param bo - ConfigurationObject bo - Business Objects ORMFlatFile object corresponding to the parent object
	 * @param mirFeature - MIRFeature object
	 * @return ORMFileElements - the newly created BusinessObjects object
	 * @throws Exception - if any error occurs
	 */
	public ORMFileElement findOrCreateBommFileElement(ConfigurationObject bo, MIRFeature mirFeature) throws Exception{
		//Create elements
		ORMFileRecord fileRecord = getOrmFileRecord((ORMFlatFile) bo);
		if (fileRecord == null) {
			// Without a record for the file, no element can be attached.
			throw new MimbIntegratorException(mirFeature, "Failed to find BOMM file record for '%s'",  bo.getTechnicalName());
		}
		ORMFileElement fileElement = new ORMFileElement();
		fileElement.setConfigurationId(getConfigurationId());
		//set names for this object
		IntegratorUtil.setNames(fileElement, mirFeature);
		//set description
		setDescription(fileElement, mirFeature);
		//set file record group id
		fileElement.setDataGroupId(fileRecord.getDataGroupId());

		//set whether it is mandatory or not
		if(mirFeature instanceof MIRAttribute)
			fileElement.setIsRequired((((MIRAttribute)mirFeature).getOptional()) ? "N" : "Y");
		else fileElement.setIsRequired("N");
		//set derived
		fileElement.setIsDerived("N");
		//get sequence number
		fileElement.setSequenceNumber(String.valueOf(mirFeature.getPosition()));

		//get data type, scale and length
		MIRType mirType = IntegratorUtil.getDataType(mirFeature);
		if( mirType != null ){
			fileElement.setDataTypeCd(DataType.getDataTypeFromJDBC(IntegratorUtil.getBoDataType(mirType)).getDataTypeCode());
			fileElement.setLength(Integer.toString(mirType.getLength()));
			fileElement.setScale(Integer.toString(mirType.getScale()));
		}else{
			String parName =  bo.getTechnicalName();
			String fen = IntegratorUtil.getAdjustedTechnicalName(mirFeature);
			log(Level.WARNING, "Unable to find datatype for feature: '%s.%s'", parName , fen);
		}

		try {
			boolean creat = fileElement.findByAlternateKeyCreateOrUpdate();

		} catch (SDKException e) {
			log(Level.ERROR, "Failed to create BOMM file element for '%s.%s'", bo.getTechnicalName(), IntegratorUtil.getAdjustedTechnicalName(mirFeature));
			throw e;
		}
		return fileElement;
	}

	public ORMFileRecord getOrmFileRecord(ORMFlatFile bo) throws SDKException {
		ORMFileRecord ffr = new ORMFileRecord();
		ffr.setConfigurationId(this.configId);
		//set flat file same values with flat file record
		ffr.setTechnicalName(bo.getTechnicalName());
		ffr.setDataPackageId(bo.getDataPackageId());
		// This is a lookup only; it returns null rather than creating a record.
		if( ffr.findByAlternateKey() )
			return ffr;
		return null;
	}

	/**
	 * Create Business Objects ORMRelationalColumn object for the ProfiledObject corresponding to MIRFeature 
	 * @param profiler - the Profiler object 
	 * @param po - reference to the profiled object for accessing MIR object cache
	 * @return ORMRelationalColumn - the newly created Business Objects object, or null if the owner is not in a schema
	 * @throws Exception - if any error occurs
	 */
	private ConfigurationObject createBommRelationalColumn(Profiler profiler, ProfiledObject po) throws Exception{
		//Get the MIRFeature
		MIRFeature mirFeature = null;
		try{ mirFeature = (MIRFeature)ProfileUtil.getMirObject(profiler, po); }
		catch(Exception e){mirFeature = null;}
		if( mirFeature == null ){
			throw new MimbIntegratorException(po, "Unable to create BOMM relational column");
		}
		ORMRelationalColumn bommColumn = null;
		//Get the data package of the owner
		MIRDataPackage pac = mirFeature.getClassifier().getDataPackage();

		// Columns are made only when the owner's data package is of type 72. Otherwise null lets
		// the caller fall back.
		if( pac != null && pac.isInstanceOf(MIRElementType.DATABASE_SCHEMA)){

			//Get the parent of the current profiled object
			ConfigurationObject bo = getParentBommObject(profiler, po);
			bommColumn = findOrCreateBommColumn(po.getObjectDefinition(), bo, mirFeature) ;
		}

		return bommColumn;
	}

	/**
	 * Get the position of the Attribute in the primary key
	 * @param attribute - the Attribute whose position shall be determined
	 * @return Returns -1 if specified this attribute does not belong to the primary key
	 */
	public final static int getPKPosition(MIRAttribute attribute){
		// Returns a zero-based position. When the key's index has exactly as many members as the
		// key has attributes, the index member order is used. Otherwise the key attributes are
		// sorted by adjusted technical name, ignoring case. Example: key (ID, Code) without such
		// an index sorts to (Code, ID), so Code gives 0 and ID gives 1. The classifier is cast to
		// MIRClass, so a feature of any other classifier type throws ClassCastException.
		MIRCandidateKey pk = ((MIRClass)attribute.getClassifier()).getPrimaryCandidateKey();
		int result;
		if(  pk != null && pk.containsAttribute(attribute)){
			ArrayList<MIRAttribute> lst = new ArrayList<MIRAttribute>();
			MIRIndex ix = pk.getIndex();
			if( ix != null && ix.getIndexMemberCount() == pk.getAttributeCount() ) {
				for(MIRIndexMember mim : ix.getIndexMemberByPosition() ){
					lst.add( mim.getAttribute() );
				}
			}
			// no matching index ?
			else{
				for(Iterator<MIRAttribute> it = pk.getAttributeIterator(); it.hasNext(); ) {
					lst.add(it.next());
				}
				// sort by technical name
				Collections.sort(lst, new Comparator<MIRAttribute>() {
					public int compare(MIRAttribute a1, MIRAttribute a2) {
						String ptn = IntegratorUtil.getAdjustedTechnicalName(a1);
						String ntn = IntegratorUtil.getAdjustedTechnicalName(a2);
						return ptn.compareToIgnoreCase(ntn);
					};
				});
			}
			result = lst.indexOf(attribute) ;
		}
		else
			result = -1;
		return result;
	}

	/**
	 * Create/Update BOMM Relational column
	 * @param od - ObjectDefinition instance - an ID of the MIR object to find a corresponding BOMM one in local cache
	 * @param parent - ConfigurationObject instance - Parent ConfigurationObject instance
	 * @param mirFeature - MIRFeature instance - the source MIRObject instance
	 * @return the newly created ORMRelationalColumn object
	 * @throws Exception
	 */
	public ORMRelationalColumn findOrCreateBommColumn(ObjectDefinition od, ConfigurationObject parent, MIRFeature mirFeature) throws Exception{
		ORMRelationalColumn bommColumn = null;
	
		try{
			bommColumn =  (ORMRelationalColumn)getBommObject(od);
		}
		catch(Exception e ){bommColumn = null; }

		if( bommColumn != null )
			return bommColumn;

		bommColumn = new ORMRelationalColumn();
		bommColumn.setConfigurationId(getConfigurationId());
		bommColumn.setParentId(parent.getIdentity());

		// set names
		IntegratorUtil.setNames(bommColumn, mirFeature);
		int automicColumnCount = 0;
		// Primary key and index flags are set only for table columns backed by a MIRAttribute.
		// View columns keep the defaults and are marked as not indexed.
		if( parent instanceof ORMRelationalTable && mirFeature instanceof MIRAttribute ) {
			// set primary key sequence
			MIRAttribute a = (MIRAttribute)mirFeature;
			int pkid = getPKPosition(a);
			if( pkid >= 0 ){
				// The position is zero-based, so the first key column gets "0".
				bommColumn.setPrimaryKeySeq(Integer.toString(pkid));
			}
			// the column is indexed if it is a member of an index
			automicColumnCount = a.getIndexMemberCount() > 0 ? 1 : 0;
		}
		//set description
		setDescription(bommColumn, mirFeature);

		//set whether it is mandatory or not
		if( mirFeature instanceof MIRStructuralFeature )
			bommColumn.setIsRequired( (((MIRStructuralFeature)mirFeature).getOptional()) ? "N" : "Y");
		else bommColumn.setIsRequired("N");

		//set derived
		bommColumn.setIsDerived("N");


		// indexed column
		bommColumn.setIsIndexed(automicColumnCount > 0 ? "Y" : "N");

		//get data type, scale and length

		MIRType mirType = IntegratorUtil.getDataType(mirFeature);
		if( mirType != null ){
			int bt = IntegratorUtil.getBoDataType(mirType);
			bommColumn.setSqlDataType(String.valueOf(bt));
			bommColumn.setDataTypeCd(DataType.getDataTypeFromJDBC(bt).getDataTypeCode());
			bommColumn.setLength(Integer.toString(mirType.getLength()));
			bommColumn.setScale(Integer.toString(mirType.getScale()));
		}
		else if( !( mirFeature instanceof MIRCondition) ) { // no log out for non-existent data types for condition objects
			String parName = parent.getTechnicalName();
			String cn = IntegratorUtil.getAdjustedTechnicalName(mirFeature);
			log(Level.WARNING, "Failed to find datatype for feature '%s.%s'", parName, cn);
		}

		try {
			boolean creat = bommColumn.findByAlternateKeyCreateOrUpdate();
		}
		catch(Exception e) {
			String parName = parent.getTechnicalName();
			String cn = IntegratorUtil.getAdjustedTechnicalName(mirFeature);
			log(Level.ERROR, "Failed to create relational column: '%s.%s'", parName, cn);
			throw e;
		}

		storeBommObject(od, bommColumn);
		return bommColumn;
	}


	/**
	 * Call method via reflection
	 * @param o - object to call method on
	 * @param methodName - method's name to call
	 * @param value - as string or null
	 */
	public void setValueToBommObject(ConfigurationObject o, String methodName, String value) {
		try{
			// getMethod finds only public methods that take exactly one String. Any failure,
			// including a missing setter, is logged and not rethrown, so the caller goes on
			// without that value. A null value fails at value.toString() and takes the same
			// logging path.
			Method setMethod = o.getClass().getMethod(methodName, String.class);
			setMethod.invoke(o, value.toString());
		}
		catch(Exception e){
			if( IntegratorUtil.isEmpty(value) )
				value = "''";
			log(Level.ERROR, e, "Can't set value '%s' into BOMM object '%s' using method '%s'", value, o.getTechnicalName(), methodName);
		}
	}


	private void destroy(){

		this.mirToBommMap.clear();
		this.ignoredObjects.clear();

		// mirToBommMap is null from here on, so getBommObject would throw. An instance therefore
		// serves a single integrate() call.
		this.mirToBommMap = null;
		this.etlModelDir = null;
		// clear relationship-based entities
		this.association = null;
		this.lineageRelationship = null;
		// destroy synonyms
		this.sameObjects.clear();
	}
	
	public String testConnection(@SuppressWarnings("rawtypes") Map p) throws Exception {
		return "OK";
	}

	@Override
	protected void handleUtilityArgs() {
		// not used
	}


} // MimbIntegrator.java
