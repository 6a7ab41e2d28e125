package MITI.bridges.TalendMdm.Import;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.bridgelib.MIRRelationalLib;
import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.bridges.datatypelib.MIRDataTypeLib;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelImport;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.profiles.ProfileIds;
import MITI.messages.MIRTalendMdm.MBI_TMDM;
import MITI.sdk.MIRAssociation;
import MITI.sdk.MIRAssociationRole;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRBaseType;
import MITI.sdk.MIRBaseTypeList;
import MITI.sdk.MIRCandidateKey;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassCategoryType;
import MITI.sdk.MIRClassDiagram;
import MITI.sdk.MIRClassType;
import MITI.sdk.MIRConcreteType;
import MITI.sdk.MIRDatabaseSchema;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRDesignLevelType;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRForeignKey;
import MITI.sdk.MIRGeneralization;
import MITI.sdk.MIRGeneralizationRole;
import MITI.sdk.MIRKey;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRModelElement;
import MITI.sdk.MIRModelObject;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRProjection;
import MITI.sdk.MIRRelationshipProjection;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRType;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.talend.mdm.commmon.metadata.ComplexTypeMetadata;
import org.talend.mdm.commmon.metadata.FieldMetadata;
import org.talend.mdm.commmon.metadata.MetadataExtensible;
import org.talend.mdm.commmon.metadata.MetadataRepository;
import org.talend.mdm.commmon.metadata.ReferenceFieldMetadata;
import org.talend.mdm.commmon.metadata.SimpleTypeMetadata;
import org.talend.mdm.commmon.metadata.TypeMetadata;

/**
 * This bridge imports a Talend Master Data Management (TMDM) model from an .xsd file.
 * <p> The model is imported either as a class model (entities, attributes, keys, associations and generalizations)
 * or, for Talend DI, as a database schema (classes and columns with primary and foreign keys).
 * <p> XSD simple types that do not correspond to a native data type are created as domains.
 * <p> XSD complex types are created as classes.
 */

public class MIRTalendMdmImport extends JavaBridge implements ModelTest, ModelImport
{	 
	private MIRLogger			logger;			
	private MIRStoreModel		model;
	private MIRDesignPackage	rootPackage;
	private MIRClassDiagram		diagram;
	private MIRDatabaseSchema	schema;
	
	// bridge options
	private String				bo_FilePath;
	private String				bo_language;	
	private String				bo_model_as;	
	private boolean				bo_TalendDI;
	
	private MIRDataTypeConverter dataTypeConverter;
    private boolean importDescriptions = false;
    
	// other globals
	
	private TreeMap<MIRObject, ObjectUserData> ouds; 
	/**
	 * Holds classes, attributes and domains. Foreign keys resolve referenced fields through it, so
	 * a field never turned into an attribute cannot be the target of a key.
	 */
	private HashMap<MetadataExtensible, MIRObject> mappingMDMtoMIR; // mapping from Talend(MDM) Objects to MIR objects
	private TreeMap<String, MIRDerivedType> domains; // derived types (domains)
	/**
	 * Classes in creation order; createForeignKeys walks this list, so keys are built in the same
	 * order.
	 */
	private ArrayList<ComplexTypeMetadata> xsdEntitys;
	private TreeMap<String, ComplexTypeMetadata> xsdRootComplexTypes;	
    private HashMap<String, Integer> associationUniqueIds;
   	
	/*
	 * Constructor
	 */
	public MIRTalendMdmImport()
	{
		super();
		logger 			= MIRLogger.getLogger();	
		rootPackage		= null;
		model 			= null;
		diagram			= null;
		schema			= null;
		bo_TalendDI		= false;
        dataTypeConverter		= null;
		ouds			= new TreeMap<MIRObject, ObjectUserData>();
		mappingMDMtoMIR	= new HashMap<MetadataExtensible, MIRObject>();
		domains 	    = new TreeMap<String, MIRDerivedType>();	
		xsdEntitys		= new ArrayList<ComplexTypeMetadata>();
		xsdRootComplexTypes = new TreeMap<String,  ComplexTypeMetadata>();
        associationUniqueIds = new HashMap<String, Integer>();
	}
	
	/**
	 * Data holder for keys and candidate keys
	 */
	private class TalendForeignKey
	{
		/**
		 * Maps each owner attribute to the referenced field. A null association marks a key that
		 * backs a generalization.
		 */
		TalendAssociation		talendAssociation;
		HashMap <MIRAttribute, FieldMetadata> fields;
		
		public TalendForeignKey(TalendAssociation talendAssociation)
		{
			fields = new HashMap<MIRAttribute, FieldMetadata>();
			this.talendAssociation = talendAssociation;
		}
	}
	
	/**
	 * Data holder for associations
	 */
	private class TalendAssociation
	{
		/**
		 * Cardinalities stay null unless set, and createAssociation builds nothing while either
		 * one is null.
		 */
		String	srcCardinality = null;
		String	dstCardinality = null;
		FieldMetadata field;
		
		public TalendAssociation(FieldMetadata field)
		{
			this.field = field;
		}
	}
	
	/**
	 * Data holder for information collected for TalendMDM model objects
	 */
	private class ObjectUserData 
	{
		/**
		 * complexType links a class back to its source type. The name fields hold a domain's
		 * parent domain or native type until processDomains. The three maps collect references
		 * keyed by the related complex type for createForeignKeys.
		 */
		ComplexTypeMetadata							complexType = null;
		String										parentDomainName = "";
		String										typeName = "";
		HashMap<ComplexTypeMetadata, ArrayList<TalendForeignKey>> talendForeignKeysAssociations;
		HashMap<ComplexTypeMetadata, FieldMetadata> complexTypeTalendForeignKeysAssociations;
		HashMap<ComplexTypeMetadata, TalendForeignKey> talendForeignKeyGeneralization;
		
		public ObjectUserData() 
		{
			talendForeignKeysAssociations		    = new HashMap<ComplexTypeMetadata, ArrayList<TalendForeignKey>>();
			complexTypeTalendForeignKeysAssociations = new HashMap<ComplexTypeMetadata, FieldMetadata>();
			talendForeignKeyGeneralization		    = new HashMap<ComplexTypeMetadata, TalendForeignKey>();
		}
	}
	
	/*
	 * User Data Accessors
	 */
	/**
	 * Get the user data for a given TalendMDM object
	 * @param obj		MIRObject
	 * @return ObjectUserData
	 */
	private ObjectUserData getObjectUserData(MIRObject obj)
	{
		// Creates an empty record on first access, so callers may read the collections without
		// null checks; a plain read also leaves an entry behind.
		ObjectUserData oud = ouds.get(obj);
		if (oud == null) {
			oud = new ObjectUserData();
			ouds.put(obj, oud);
		}
		return oud;
	}

	/*
	 * Miscellaneous Methods
	 */

	private File getFile() throws MIRException
	{
		// Checks run in this order so the message names the first problem found. test also calls
		// this, so both entry points fail the same way.
		File file = new File(bo_FilePath);
		if (!file.exists()) throw new MIRException(MBI_TMDM.FATAL_UNABLE_TO_OPEN_INPUT_FILE.getMessage(bo_FilePath, "The file does not exist."));
		if (file.isDirectory()) throw new MIRException(MBI_TMDM.FATAL_UNABLE_TO_OPEN_INPUT_FILE.getMessage(bo_FilePath, "The file is a directory."));
		if (!file.canRead()) throw new MIRException(MBI_TMDM.FATAL_UNABLE_TO_OPEN_INPUT_FILE.getMessage(bo_FilePath, "The file is not readable."));
		return file;
	}
	
	/*
	 * Options Decoding
	 */
		
	/**
	 * Decode the bridge options
	 * @param options	The options
	 * @throws MIRException
	 */
	private void decodeOptions(BridgeOptions options) throws MIRException
	{
		bo_FilePath	= options.getValue(MBI_TMDM.BP_FILE, true);
		bo_language	= options.getValue(MBI_TMDM.BP_LANGUAGE);	
		bo_model_as	= options.getValue(MBI_TMDM.BP_IMPORT_MODEL_AS);
		// Only the Talend DI choice switches to database schema mode; any other value keeps the
		// class model.
		if (bo_model_as.equals(MBI_TMDM.BP_IMPORT_MODEL_AS_ENUM_TALEND_DI.getId())) {
			bo_TalendDI = true;
		}
	}

	/*
	 * (non-Javadoc)
	 * @see MITI.bridges.javabridge.ModelImport#run(MITI.bridges.javabridge.BridgeOptions)
	 */
	public MIRStoreModel run(BridgeOptions options) throws MIRException {
		
		// Set the log4j level; the output is routed to the bridge logger during the import below
		Logger _logger = Logger.getRootLogger();
		_logger.setLevel(Level.INFO);

		// The steps below run in a fixed order. Domains must exist before entity fields look up
		// their types by name. Root complex types must be collected before entities consult them.
		// Foreign keys are built only after every class and attribute is in the mapping.
		decodeOptions(options);
		File file = getFile();
		model = new MIRStoreModel();
		model.setName(file.getName());
		model.setDesignLevel(MIRDesignLevelType.LOGICAL_PHYSICAL);
		MBI_TMDM.PARSING_FILE.log(logger);
		MetadataRepository xsd_repository = new MetadataRepository();
		
		InputStream is = null;
		Log4jAppender appender = new Log4jAppender(logger);
		_logger.addAppender(appender);
		try {			
			// Set DataTypes for the model
			MIRDataStoreVersion v;
			// In DI mode classes live in the schema and no design package or diagram is created.
			// The class-model path relies on rootPackage and diagram, the DI path on schema, so
			// each create method runs only in its own mode.
			if (bo_TalendDI) {
				schema	= new MIRDatabaseSchema();
				model.addDataPackage(schema);
				v = new MIRDataStoreVersion("ORACLE", 10, 0, 0);
				dataTypeConverter = new  MIRDataTypeConverter(v);
			} 
			else {
				rootPackage  = new MIRDesignPackage();
				rootPackage.setUserDefined(false);
				rootPackage.setName("Data Model"); // default name
				model.addDesignPackage(rootPackage);
				diagram = new MIRClassDiagram();
				diagram.setName("MDM"); //$NON-NLS-1$
				rootPackage.addDiagram(diagram);
				rootPackage.addDefaultDiagram(diagram);
				v = new MIRDataStoreVersion("W3C XML XSD", 1, 0, 0);
				dataTypeConverter = new  MIRDataTypeConverter(v);
			}
			MIRDataTypeLib.setDataStore(model, v);		

			// Descriptions are imported only if the metadata library provides them
			isImportableDescriptions();

			is = new FileInputStream(file);
			// The description flag is already set here, before any setDescription call made while
			// building entities.
			xsd_repository.load(is);

			// Load domains
			MBI_TMDM.STS_IMPORTING_TYPES.log(logger);
			// Domains are created from all simple types first and resolved in processDomains once
			// all of them exist, since a domain may name a parent that comes later in iteration.
			Iterator<TypeMetadata> allTypes = xsd_repository.getTypes().iterator();
			while (allTypes.hasNext()) {
				TypeMetadata type = allTypes.next();
				if (type instanceof SimpleTypeMetadata) {
					createDomain(type);
				}
			}
			processDomains();
						
			// Load Root Entities
			Iterator<ComplexTypeMetadata> ctIt = xsd_repository.getNonInstantiableTypes().iterator();
			// Root types are collected by name before any entity is built, because createEntity
			// and createClass look up field types in this map.
			while (ctIt.hasNext()) {
				ComplexTypeMetadata complexType = ctIt.next();
				xsdRootComplexTypes.put(complexType.getName(), complexType);
			}
			
			// Load entities
			MBI_TMDM.STS_IMPORTING_ENTITIES.log(logger);
			Iterator<?> userTypeIt = xsd_repository.getUserComplexTypes().iterator();
			while (userTypeIt.hasNext()) {
				// Only complex types become classes; other user types are skipped.
				Object userType = userTypeIt.next();
				if (!(userType instanceof ComplexTypeMetadata)) {
					continue;
				}
				ComplexTypeMetadata complexType = (ComplexTypeMetadata)userType;
				if (bo_TalendDI) {
					createClass(complexType, null, null, false, false);
				} 
				else {
					createEntity(complexType);
				}
			}
			
			// Load Associations
			createForeignKeys();			
			
			//Create diagram layout
			importDiagramGraphicalInfo();
			
			// Associations, foreign keys and generalizations resolve both ends through
			// mappingMDMtoMIR, so they are built only after every entity exists. The diagram
			// projections come after them so they see those elements.
			MBI_TMDM.STS_POST_PROCESSING.log(logger);
		
			// factorize all types
			MIRTypeLib.factorizeTypes(model);
			
			// Set the model modification time and metadata origin
			MIRBridgeLib.setModelModificationTime(model, new File[] { file });
			MIRMetadataOrigin mo = generateMetadataOrigin();
			mo.setFormatName("XSD");
			mo.setSource(bo_FilePath);
			mo.setProfileId(ProfileIds.XML_SCHEMA__XSD);
			model.addMetadataOrigin(mo);

		}
		catch (FileNotFoundException ee) { throw new MIRException(MBI_TMDM.ERR_EXCEPTION_OPENING_FILE.getMessage(this.bo_FilePath), ee); }
		finally {
			// The stream and the repository are closed on every exit, including errors. A failure
			// to close the stream is ignored so it cannot hide the original exception.
			if (is != null) {
				try { is.close(); } 
				catch (IOException ee) { }
			}
			_logger.removeAppender(appender);
			xsd_repository.close();
		}
		
		// return the result model
		return model;
	}

	/* 
	 * Class Management
	 */
	
	/**
	 * Create a class from a complex type while manage nested complexType
	 * @param complexType
	 * @param field        field whose type is the nested complex type
	 * @param parentEntity class containing that field
	 * @param isSharedType mark the class as a shared class type
	 * @param generateNestedComplexTypeName name the class after the parent class and the field
	 * @return the new Class 
	 * @throws MIRException
	 */
	private MIRClass createClass(ComplexTypeMetadata complexType, FieldMetadata field, MIRClass parentEntity, boolean isSharedType, boolean generateNestedComplexTypeName) throws MIRException
	{
		// check if we have already created a class for this complex type
		MIRClass newClass = (MIRClass)mappingMDMtoMIR.get(complexType);
		// A complex type maps to exactly one class; later references, including shared root types,
		// get the class already built.
		if (newClass != null) {
			// yes : reuse it
			return newClass;
		}
		// no : create a new one
		newClass = new MIRClass();
		// A nested anonymous type is named after its parent class and field, for example class
		// "Customer" with field "Address" gives "Customer.Address". An empty parent name leaves
		// just the field name, and a missing field or parent leaves the class unnamed.
		if (generateNestedComplexTypeName) {
			if ((field != null) && (parentEntity != null)) {
				setLogicalAndPhysicalNames(field, newClass);
				String name = parentEntity.getName();
				if (!name.isEmpty()) {
					newClass.setName(name+"."+newClass.getName());
				}
				String physicalName = MIRBridgeLib.getPhysicalName(parentEntity);
				if (!physicalName.isEmpty()) {
					newClass.setPhysicalName(physicalName+"."+MIRBridgeLib.getPhysicalName(newClass));
				}
			}
		} else {
			setLogicalAndPhysicalNames(complexType, newClass);
		}
		setDescription(complexType, newClass);
		newClass.setCppPersistent(true);// All TalendMDM entities are persistent	
		if (isSharedType) {
			// shared class type
			newClass.setCppClassType(MIRClassCategoryType.TYPE_CLASS);
		}

		xsdEntitys.add(complexType);
		// The class is registered before its fields are walked, so a field whose type leads back
		// to this complex type, directly or through nested types, gets this same class instead of
		// recursing without end.
		mappingMDMtoMIR.put(complexType, newClass);
		ObjectUserData oud = getObjectUserData(newClass);
		oud.complexType = complexType;

		// Valid only in DI mode, where run creates the schema.
		schema.addNamespaceElementUniqueName(newClass, '/');

		Iterator<FieldMetadata> fieldIt = complexType.getFields().iterator();
		while (fieldIt.hasNext()) {
			FieldMetadata fieldMetadata = fieldIt.next();
			MIRClass complexRef = null;
			
			// complex reference
			TypeMetadata type = fieldMetadata.getType();
			if (type instanceof ComplexTypeMetadata) {
				// Fields typed with a complex type in an inheritance hierarchy become plain
				// columns without a class reference, so their type is resolved by type name.
				if ((((ComplexTypeMetadata)type).getSuperTypes().size() > 0) || ((ComplexTypeMetadata)type).getSubTypes().size() > 0) {
					createColumn(fieldMetadata, newClass, complexRef);
					continue;
				}					
			}
			// Non-instantiable root types become shared class types reused by every field that
			// uses them; anonymous complex types get a nested class of their own.
			ComplexTypeMetadata rootComplexType = xsdRootComplexTypes.get(type.getName());
			if (rootComplexType != null) {
				complexRef = createClass(rootComplexType, null, null, true, false);
			} else {
				if (type.getName().startsWith("X_ANONYMOUS") && type instanceof ComplexTypeMetadata) {
					// Field type is an anonymous complex type					
					complexRef = createClass((ComplexTypeMetadata)type,  fieldMetadata, newClass, false, true);						
				}
			}
			// create the column for the field
			createColumn(fieldMetadata, newClass, complexRef);
		}
		
		return newClass;
	}
	
	/**
	 * Create an attribute regarding a field  
	 * @param fieldMetadata 
	 * @param mirClass
	 * @param complexRef 
	 * @throws MIRException
	 */
	private void createColumn(FieldMetadata fieldMetadata, MIRClass mirClass, MIRClass complexRef) throws MIRException
	{	
		MIRAttribute mirAttribute = new MIRAttribute();
		setLogicalAndPhysicalNames(fieldMetadata, mirAttribute);
		setDescription(fieldMetadata, mirAttribute);
		// Positions are zero-based and follow insertion order: the count is read before the
		// feature is added, so the first feature gets 0.
		mirAttribute.setPosition((short)mirClass.getFeatureCount());
		mirAttribute.setOptional(!fieldMetadata.isMandatory());
		mappingMDMtoMIR.put(fieldMetadata, mirAttribute);
        MIRType mirDataType;
		if (complexRef != null) {
			// complex type
			MIRClassType classType = MIRTypeLib.createClassType(complexRef, model);
			// A multi-valued complex field gets its own unbounded array type over the class type;
			// a single-valued one uses the class type directly.
			if (fieldMetadata.isMany()) {				  
				mirDataType = createAttributeTypeManyCardinality(classType.getName());
				classType.addArrayTypeOfDerivedType((MIRDerivedType)mirDataType);					    
			} else {
				mirDataType = classType;				
			}
		} else {
			// reuse the domain of the field type or create a new type
			mirDataType = createAttributeType(fieldMetadata.getType().getName());
		}	

		mirAttribute.addType(mirDataType);
		mirClass.addFeatureUniqueName(mirAttribute);

		// Every key field is added to the single primary key of the class, so several key fields
		// form one composite key.
		if (fieldMetadata.isKey()) {
			createPrimaryKey(mirAttribute, mirClass);
		}
		ObjectUserData ownerOud = getObjectUserData(mirClass); 
		// Only references with FK integrity become foreign keys. Each one gets its own key with no
		// cardinalities, which is enough because associations are never built in DI mode.
		if (fieldMetadata instanceof ReferenceFieldMetadata && ((ReferenceFieldMetadata)fieldMetadata).isFKIntegrity()) {
			ReferenceFieldMetadata reference = (ReferenceFieldMetadata)fieldMetadata;
			ComplexTypeMetadata referencedComplexType = reference.getReferencedType();
			FieldMetadata referencedFieldMetadata = reference.getReferencedField();	
			ArrayList<TalendForeignKey> refList = ownerOud.talendForeignKeysAssociations.get(referencedComplexType);
			if (refList == null) {
				refList = new ArrayList<TalendForeignKey>();
				ownerOud.talendForeignKeysAssociations.put(referencedComplexType, refList);
			}
			// Create foreign key
			TalendForeignKey foreignKey = new TalendForeignKey(new TalendAssociation(null));
			foreignKey.fields.put(mirAttribute, referencedFieldMetadata);
			refList.add(foreignKey);
		}
	}	

	/**
	 * Create TMDM Entity
	 * @param complexType
	 * @return an MIRClass 
	 * @throws MIRException
	 */
	private MIRClass createEntity(ComplexTypeMetadata complexType) throws MIRException
	{
		// check if we have already created an entity for this complex type
		MIRClass entity = (MIRClass)mappingMDMtoMIR.get(complexType);
		if (entity != null) {
			// yes : reuse it
			return entity;
		}
		// no : create a new one
		entity = new MIRClass();
		setLogicalAndPhysicalNames(complexType, entity);
		setDescription(complexType, entity);
		entity.setCppPersistent(true);// All TalendMDM entities are persistent	
		
		entity.addDiagram(diagram);
		xsdEntitys.add(complexType);
		// Registered before the fields are walked, so a cycle of references between complex types
		// returns this entity rather than recursing forever.
		mappingMDMtoMIR.put(complexType, entity);
		ObjectUserData oud = getObjectUserData(entity);
		oud.complexType = complexType;
		
		rootPackage.addNamespaceElementUniqueName(entity, '/');
		
		Iterator<FieldMetadata> fieldIt = complexType.getFields().iterator();
		while (fieldIt.hasNext()) {
			FieldMetadata fieldMetadata = fieldIt.next();
			TypeMetadata type = fieldMetadata.getType();
			ComplexTypeMetadata rootComplexType = xsdRootComplexTypes.get(type.getName());
			// Fields typed with a root or anonymous complex type become associations instead of
			// attributes. The pair is stored on the referenced class, keyed by the current type,
			// so when one type has two such fields of the same referenced type only the last one
			// is kept.
			if (rootComplexType != null) {
				// Create only association
				MIRClass complexRef = createEntity(rootComplexType);
				ObjectUserData complexRefOud = getObjectUserData(complexRef);
				// Add to association construction List with the current entity as destination
				complexRefOud.complexTypeTalendForeignKeysAssociations.put(complexType, fieldMetadata);
			} else if (type.getName().startsWith("X_ANONYMOUS") && type instanceof ComplexTypeMetadata) {
				// Field type is an anonymous complex type				
				MIRClass complexRef = createEntity((ComplexTypeMetadata)type);
				ObjectUserData complexRefOud = getObjectUserData(complexRef);
				// Add to association construction List with the current entity as destination
				complexRefOud.complexTypeTalendForeignKeysAssociations.put(complexType, fieldMetadata);
			} else {
			createAttribute(fieldMetadata, entity);
			}
		}
		
		return entity;
	}	


	/**
	 * Create attribute for an entity
	 * @param fieldMetadata
	 * @param mirClass
	 * @throws MIRException
	 */
	private void createAttribute(FieldMetadata fieldMetadata, MIRClass mirClass) throws MIRException
	{	
		// Check attribute import condition
		if (!isImportableAttribute(fieldMetadata)) {
			// Inherited fields that are not keys in the super type are dropped here.
			return;
		}	
		
		MIRAttribute mirAttribute = new MIRAttribute();
		setLogicalAndPhysicalNames(fieldMetadata, mirAttribute);
		setDescription(fieldMetadata, mirAttribute);
		mirAttribute.setPosition((short)mirClass.getFeatureCount());
		mirAttribute.setOptional(!fieldMetadata.isMandatory());
		mappingMDMtoMIR.put(fieldMetadata, mirAttribute);
		mirAttribute.addType(createAttributeType(fieldMetadata.getType().getName()));
		mirClass.addFeatureUniqueName(mirAttribute);

		if (fieldMetadata.isKey()) {
			createPrimaryKey(mirAttribute, mirClass);
		}
		ObjectUserData ownerOud = getObjectUserData(mirClass); 
		// A field declared in another type that matches a key of the first super type becomes part
		// of a foreign key that later backs the generalization. There is one such key per super
		// type.
		if (!(fieldMetadata.getContainingType() == fieldMetadata.getDeclaringType()) && fieldMetadata.getContainingType().getSuperTypes().size() > 0) {
			// Inner class field with super class
			ComplexTypeMetadata superClass = (ComplexTypeMetadata)fieldMetadata.getContainingType().getSuperTypes().iterator().next();
			FieldMetadata superClassFieldMetadata = getFieldMetadata(superClass, fieldMetadata.getName());
			if (superClassFieldMetadata != null) {
				if (superClassFieldMetadata.isKey()) {
					// Foreign key
					TalendForeignKey foreignKey = ownerOud.talendForeignKeyGeneralization.get(superClass);
					if (foreignKey == null) {
						foreignKey =  new TalendForeignKey(null);
						ownerOud.talendForeignKeyGeneralization.put(superClass, foreignKey);
					}
					foreignKey.fields.put(mirAttribute, superClassFieldMetadata);
				}
			}
		} else {
			if (fieldMetadata instanceof ReferenceFieldMetadata && ((ReferenceFieldMetadata)fieldMetadata).isFKIntegrity()) {
				ReferenceFieldMetadata reference = (ReferenceFieldMetadata)fieldMetadata;
				ComplexTypeMetadata referencedComplexType = reference.getReferencedType();
				FieldMetadata referencedFieldMetadata = reference.getReferencedField();	
				ArrayList<TalendForeignKey> refList = ownerOud.talendForeignKeysAssociations.get(referencedComplexType);
				if (refList == null) {
					refList = new ArrayList<TalendForeignKey>();
					ownerOud.talendForeignKeysAssociations.put(referencedComplexType, refList);
				}	
				// Manage nearly identical FK
				boolean	 	createReferenceForeignKey = true;
				// A new reference to a type that is already referenced is added to every existing
				// foreign key toward that type. A new key is made only when no existing key has
				// the same source and destination cardinalities. For example, two optional single
				// references to the same type give one key that holds both attributes.
				Iterator<TalendForeignKey> itRef = refList.iterator();
				while (itRef.hasNext()) {
					TalendForeignKey talendForeignKey = itRef.next();				
					if (convertCardinality(referencedFieldMetadata).equals(talendForeignKey.talendAssociation.srcCardinality) 
							&& convertCardinality(fieldMetadata).equals(talendForeignKey.talendAssociation.dstCardinality)) {											
						createReferenceForeignKey = false;
					}
					talendForeignKey.fields.put(mirAttribute, referencedFieldMetadata);	    	  
				}
				if (createReferenceForeignKey ) {
					// Create foreign key
					TalendForeignKey foreignKey = new TalendForeignKey(new TalendAssociation(	null));
					// A key created after the first copies the fields of the first key in the
					// list, which by then include this attribute.
					if (refList.size() > 0) {
						foreignKey.fields.putAll(refList.get(0).fields);
					} else {
						foreignKey.fields.put(mirAttribute, referencedFieldMetadata);					
					}
					foreignKey.talendAssociation.srcCardinality = convertCardinality(referencedFieldMetadata);
					foreignKey.talendAssociation.dstCardinality	 = convertCardinality(fieldMetadata);
					refList.add(foreignKey);
				}
			}
		}
	}
	
	/**
	 * Get the Primary Candidate Key. If it does not exist, the primary candidate key is created.
	 * @param from        The MIRAttribute which will belong to the primary candidate key.
	 * @param ownerEntity The owner entity.
	 * @return            The Primary Candidate Key.
	 */
	private MIRCandidateKey createPrimaryKey(MIRAttribute from, MIRClass ownerEntity)
	{
		// Created on the first key attribute and named after the owning class, for example
		// "Customer", so the class name must already be set.
		MIRCandidateKey primaryCandidateKey = ownerEntity.getPrimaryCandidateKey();
		if (primaryCandidateKey == null) {
			primaryCandidateKey = new MIRCandidateKey();
			primaryCandidateKey.setName(ownerEntity.getName());
			primaryCandidateKey.setUniqueKey(true);
			ownerEntity.addPrimaryCandidateKey(primaryCandidateKey);
			ownerEntity.addKey(primaryCandidateKey);
		}
		primaryCandidateKey.addAttribute(from);
		return primaryCandidateKey;
	}
	
	/*
	 * Association Management
	 */
	
	private void createForeignKeys() 
	{	
		if (bo_TalendDI) {
			// In DI mode only reference foreign keys are built; entries whose classes were never
			// created are skipped.
			Iterator<ComplexTypeMetadata> itEntyties = xsdEntitys.iterator();
			while (itEntyties.hasNext()) {
				ComplexTypeMetadata fromComplexType = itEntyties.next();
				MIRClass mirClassFrom = (MIRClass)mappingMDMtoMIR.get(fromComplexType);
				if (mirClassFrom == null) {
					continue;
				}
				ObjectUserData oudFrom = getObjectUserData(mirClassFrom);
				if (oudFrom.talendForeignKeysAssociations.size() == 0) {
					continue;
				}
				// For each Association of this class
				Iterator<Map.Entry<ComplexTypeMetadata, ArrayList<TalendForeignKey>>> it = oudFrom.talendForeignKeysAssociations.entrySet().iterator();
				while (it.hasNext()) {    
					Map.Entry<ComplexTypeMetadata, ArrayList<TalendForeignKey>> pairs = it.next();
					ComplexTypeMetadata toComplexType = pairs.getKey();				
					ArrayList<TalendForeignKey> talendForeignKeys = pairs.getValue();	
					MIRClass mirClassTo = (MIRClass)mappingMDMtoMIR.get(toComplexType);
					if (mirClassTo == null) {
						continue;
					}
					MIRClass mirClassOwner = mirClassFrom;
					MIRClass mirClassReferenced = mirClassTo;	
					// For all keys of this association create a foreign keys
					Iterator<TalendForeignKey> itForeignKeys = talendForeignKeys.iterator();
					while (itForeignKeys.hasNext()) {
						TalendForeignKey talendForeignKey = itForeignKeys.next();				
						createForeignKey(talendForeignKey, mirClassReferenced, mirClassOwner);
					}
				}
			}
		} else {
			// The class model takes three passes in turn: reference foreign keys, associations for
			// complex-typed fields, and foreign keys backing generalizations.
			Iterator<ComplexTypeMetadata> itEntyties = xsdEntitys.iterator();
			while (itEntyties.hasNext()) {
				ComplexTypeMetadata fromComplexType = itEntyties.next();
				MIRClass mirClassFrom = (MIRClass)mappingMDMtoMIR.get(fromComplexType);
				if (mirClassFrom == null) {
					continue;
				}
				ObjectUserData oudFrom = getObjectUserData(mirClassFrom);
				if (oudFrom.talendForeignKeysAssociations.size() == 0) {
					continue;
				}	
				// For each Association of this class
				Iterator<Map.Entry<ComplexTypeMetadata, ArrayList<TalendForeignKey>>> it = oudFrom.talendForeignKeysAssociations.entrySet().iterator();
				while (it.hasNext()) {    
					Map.Entry<ComplexTypeMetadata, ArrayList<TalendForeignKey>> pairs = it.next();
					ComplexTypeMetadata toComplexType = pairs.getKey();				
					ArrayList<TalendForeignKey> talendForeignKeys = pairs.getValue();	
					MIRClass mirClassTo = (MIRClass)mappingMDMtoMIR.get(toComplexType);
					if (mirClassTo == null) {
						continue;
					}
					// For all keys of this association create a foreign keys
					Iterator<TalendForeignKey> itForeignKeys = talendForeignKeys.iterator();
					while (itForeignKeys.hasNext()) {
						TalendForeignKey talendForeignKey = itForeignKeys.next();				
						createForeignKey(talendForeignKey, mirClassTo, mirClassFrom);
					}
				}
			}
			// Create all complex type association (complex and list)
			Iterator<ComplexTypeMetadata> itComplexPeer = xsdEntitys.iterator();
			while (itComplexPeer.hasNext()) {
				ComplexTypeMetadata peerComplexType = itComplexPeer.next();			
				MIRClass mirClassPeerlex = (MIRClass)mappingMDMtoMIR.get(peerComplexType);
				if (mirClassPeerlex == null) {
					continue;
				}
				
				ObjectUserData oudPeer = getObjectUserData(mirClassPeerlex);
				if (oudPeer.complexTypeTalendForeignKeysAssociations.size() == 0) {
					continue;
				}	
				MIRClass mirClassFrom = mirClassPeerlex;
				// For each Association of this peer complex type
				Iterator<Map.Entry<ComplexTypeMetadata, FieldMetadata>> it = oudPeer.complexTypeTalendForeignKeysAssociations.entrySet().iterator();
				while (it.hasNext()) {    
					Map.Entry<ComplexTypeMetadata, FieldMetadata> pairs = it.next();
					ComplexTypeMetadata toComplexType = pairs.getKey();
					FieldMetadata talendForeignKey = pairs.getValue();	
					MIRClass mirClassTo = (MIRClass)mappingMDMtoMIR.get(toComplexType);
					if (mirClassTo == null) {
						continue;
					}

					// And create a source association for each key (primary or not)
					TalendAssociation Association = new TalendAssociation(talendForeignKey);
					// The entity holding the complex field is the source with "0..1". The
					// destination cardinality comes from the field, for example a mandatory
					// repeated field gives "1..*".
					Association.srcCardinality = "0..1";
					Association.dstCardinality = convertCardinality(talendForeignKey);				
					createForeignKey(mirClassTo, mirClassFrom, Association);
				}
			}
			// Create all inner complex type generalisation
			Iterator<ComplexTypeMetadata> itNestedComplexPeer = xsdEntitys.iterator();
			while (itNestedComplexPeer.hasNext()) {
				ComplexTypeMetadata peerNestedComplexType = itNestedComplexPeer.next();			
				MIRClass mirClassNestedPeerlex = (MIRClass)mappingMDMtoMIR.get(peerNestedComplexType);
				if (mirClassNestedPeerlex == null) {
					continue;
				}

				ObjectUserData oudNestedPeer = getObjectUserData(mirClassNestedPeerlex);
				if (oudNestedPeer.talendForeignKeyGeneralization.size() == 0) {
					continue;
				}	
				MIRClass mirNestedClassFrom = mirClassNestedPeerlex;
				// For each Generalisation of this peer complex type
				Iterator<Map.Entry<ComplexTypeMetadata, TalendForeignKey>> it = oudNestedPeer.talendForeignKeyGeneralization.entrySet().iterator();
				while (it.hasNext()) {    
					Map.Entry<ComplexTypeMetadata, TalendForeignKey> pairs = it.next();
					ComplexTypeMetadata toComplexType = pairs.getKey();
					TalendForeignKey talendForeignKey = pairs.getValue();	
					MIRClass mirClassTo = (MIRClass)mappingMDMtoMIR.get(toComplexType);
					if (mirClassTo == null) {
						continue;
					}
					// create a generalization between the 2 classes
					if (peerNestedComplexType.getSuperTypes().contains(toComplexType)) {
						createForeignKey(talendForeignKey, mirClassTo, mirNestedClassFrom);		
					}
				}
			}
		}
	}
	
	/**
	 * Create an MIRAssociation between the referenced and the owner MIRClass with a MIRForeignKey attached to the owner
	 * @param talendForeignKey    Foreign key data that contains all the necessary information to create a foreign key
	 * @param referencedMIRClass  MIRClass referenced by the foreign key
	 * @param ownerMIRClass       MIRClass containing the foreign key
	 */
	private void createForeignKey(TalendForeignKey talendForeignKey, MIRClass referencedMIRClass, MIRClass ownerMIRClass)
	{
		// The key is attached to the owner first and removed at the end if no attribute pair
		// resolved to a candidate key, so an unresolved reference leaves no empty key behind.
		MIRForeignKey mirForeignKey = new MIRForeignKey();
		MIRAttribute ownerAttribute, referencedAttribute;
		ownerMIRClass.addKey(mirForeignKey);

		Iterator<Map.Entry<MIRAttribute, FieldMetadata>> itFields = talendForeignKey.fields.entrySet().iterator();
		while (itFields.hasNext()) {
			Map.Entry<MIRAttribute, FieldMetadata> mapFields = itFields.next();
			FieldMetadata fieldMetadata = mapFields.getValue();
			referencedAttribute = (MIRAttribute)mappingMDMtoMIR.get(fieldMetadata);
			ownerAttribute = mapFields.getKey();
			if (referencedAttribute == null || ownerAttribute == null) {
				continue;
			}

			// The candidate key is taken from the first referenced attribute that belongs to one,
			// and it is kept for all later fields.
			MIRCandidateKey candidateKey = mirForeignKey.getCandidateKey();
			if (candidateKey == null) {
				Iterator<MIRKey> itk = referencedAttribute.getKeyIterator();
				while (itk.hasNext()) {
					MIRKey key = itk.next();
					// candidate key element type
					if (key.getElementType() == MIRElementType.CANDIDATE_KEY) {
						candidateKey = (MIRCandidateKey)key;
						break;
					}
				}			
			}
			if (candidateKey == null) {
				continue;
			}
			// The name comes from the first matched field, for example "Customer/Id".
			if (mirForeignKey.getName().isEmpty()) {
				mirForeignKey.setName(referencedMIRClass.getName()  + "/" + referencedAttribute.getName());
			}
			if (mirForeignKey.getCandidateKey() == null) {
				mirForeignKey.addCandidateKey(candidateKey);
			}
			mirForeignKey.addAttribute(ownerAttribute);

			// A name mapping is recorded only when the owner and referenced attribute names
			// differ.
			if (referencedAttribute.getName().compareTo(ownerAttribute.getName()) != 0) {
				MIRRelationalLib.createARNM(referencedAttribute, ownerAttribute, mirForeignKey, false);
			}
		}
		if (mirForeignKey.getAttributes().isEmpty() || mirForeignKey.getCandidateKey() == null) {
			mirForeignKey.delete();
			mirForeignKey = null;
		} else {
			// Keys built without association data are the ones recorded for super types, so they
			// back a generalization.
			if (talendForeignKey.talendAssociation != null) {
				createAssociation(talendForeignKey.talendAssociation, mirForeignKey, referencedMIRClass, ownerMIRClass);
			} else {
				createGeneralization(mirForeignKey, referencedMIRClass, ownerMIRClass);
			}
		}
	}
	
	/**
	 * Create a MIRAssociation between the referenced and the owner MIRClass using the primary key of the referenced MIRClass.
	 * If there are no primary key for the referenced MIRClass, the method will create the primary key and one of its descriptors.
	 * A MIRForeignKey is attached to the owner MIRClass.  
	 * @param referencedMIRClass        MIRClass referenced by the foreign key
	 * @param ownerMIRClass             MIRClass containing the foreign key
	 * @param TalendAssociation         association data used to create the association
	 */
	private void createForeignKey(MIRClass referencedMIRClass, MIRClass ownerMIRClass, TalendAssociation TalendAssociation)
	{
		MIRForeignKey mirForeignKey = new MIRForeignKey();
		ownerMIRClass.addKey(mirForeignKey);

		MIRCandidateKey referencedPrimaryCandKey = referencedMIRClass.getPrimaryCandidateKey();
		MIRAttribute sourceAttribute, destinationAttribute;
		// A referenced class without a primary key gets a new string "<Class>Id" attribute as its
		// primary key, so every association has a key to point at.
		if (referencedPrimaryCandKey == null) {
			sourceAttribute     = createSourceAttribute(referencedMIRClass);		
			referencedPrimaryCandKey = createPrimaryKey(sourceAttribute, referencedMIRClass);
			mirForeignKey.setName(referencedMIRClass.getName()  + "/" + sourceAttribute.getName());

			destinationAttribute = createDestinationAttribute(sourceAttribute.getName(), sourceAttribute.getType(), ownerMIRClass);
			if (!sourceAttribute.getName().equals(destinationAttribute.getName())) {
				// Set the ARleftNameMapping between the destination and the source attributes.
				MIRRelationalLib.createARNM(sourceAttribute, destinationAttribute, mirForeignKey, false);
			}
			mirForeignKey.addAttribute(destinationAttribute);			
		} else {
			Iterator<MIRAttribute> attIt = referencedPrimaryCandKey.getAttributeIterator();
			while (attIt.hasNext()) {
				sourceAttribute = attIt.next();				
				if (mirForeignKey.getName().isEmpty()) {
					mirForeignKey.setName(referencedMIRClass.getName()  + "/" + sourceAttribute.getName());
				}
				// Each primary key attribute is copied into the owner under the same name, or with
				// a numeric suffix if that name is taken.
				destinationAttribute = createDestinationAttribute(sourceAttribute.getName(), sourceAttribute.getType(), ownerMIRClass);
				if (!sourceAttribute.getName().equals(destinationAttribute.getName())) {
					// Set the ARleftNameMapping between the destination and the source attributes.
					MIRRelationalLib.createARNM(sourceAttribute, destinationAttribute, mirForeignKey, false);
				}
				mirForeignKey.addAttribute(destinationAttribute);
			}
		}
		mirForeignKey.addCandidateKey(referencedPrimaryCandKey);	

		// And finally create the association
		createAssociation(TalendAssociation, mirForeignKey, referencedMIRClass, ownerMIRClass);
	}

	/**
	 * Create a source attribute with for a MIRClass.
	 * This method is called in the case where there are no primary key for the referenced MIRClass of a foreign key.it will create an id attribute.
	 * @param  mirClass  The referenced MIRClass.
	 * @return           The MIRAttribute created.
	 */
	private MIRAttribute createSourceAttribute(MIRClass mirClass)
	{
		MIRAttribute mirAttribute = new MIRAttribute();
		// Class "Customer" gives "CustomerId". If that is taken, "CustomerId_1" is tried, then
		// "CustomerId_2", and so on until a free name is found.
		String name = mirClass.getName() + "Id";
		
		if (mirClass.getFeature(name) != null) {
			int index = 1;
			do {
				String baseName = name + "_" + Integer.toString(index);
				if (mirClass.getFeature(baseName) == null) {
					name = baseName;
					break;
				}
				index++;
			} while (true);
		}
		mirAttribute.setName(name);
		mirAttribute.setPosition((short)mirClass.getFeatureCount());
		mirAttribute.addType(createAttributeType("string"));
		mirClass.addFeatureUniqueName(mirAttribute);
		return mirAttribute;
	}
	
	/**
	 * Create a destination attribute in the owner MIRClass for the foreign key.
	 * @param  name      Name of the source attribute.
	 * @param  type      Type of the source attribute.
	 * @param  mirClass  The MIRClass in which the attribute will be created.
	 * @return           The MIRAttribute created.
	 */
	private MIRAttribute createDestinationAttribute(String name, MIRType type, MIRClass mirClass)
	{
		MIRAttribute mirAttribute = new MIRAttribute();
		// Suffixes count up from 1 until a name is free, for example a taken "CustomerId" gives
		// "CustomerId_1".
		if (mirClass.getFeature(name) != null) {
			int index = 1;
			do {
				String baseName = name + "_" + Integer.toString(index);			
				if (mirClass.getFeature(baseName) == null) {
					name = baseName;
					break;
				}
				index++;
			} while (true);
		}			
		mirAttribute.setName(name);
		mirAttribute.setPosition((short)mirClass.getFeatureCount());
		mirAttribute.addType(type);
		mirClass.addFeatureUniqueName(mirAttribute);
		return mirAttribute;
	}
	
	/**
	 * Looks for a unique identifier for a talend association
	 * 
	 * @param className is the name of the class in which the association is created.
	 * @return the next association number for this class name.
	 */
	private int getAssociationUniqueId(String className)
	{
		// The counter is kept per class name and starts at 1. The first call for "Customer"
		// returns 1 and the next returns 2, so unnamed associations become "Customer_1",
		// "Customer_2".
		Integer uniqueId = associationUniqueIds.get(className);
		if (uniqueId == null) {
			uniqueId = 1;
		} else {
			uniqueId++;
		}
		associationUniqueIds.put(className, uniqueId);
		return uniqueId;
	}
	
	/**
	 * Create an association with the information gathered from a foreign key.
	 * @param talendAssociation  TalendAssociation that contains all the necessary information to create the association
	 * @param mirForeignKey      Foreign key to be attached to the destination role
	 * @param ownerMIRClass      MIRClass of the source role (referenced by the foreign key)
	 * @param peerMIRClass       MIRClass of the destination role (containing the foreign key)
	 */
	private void createAssociation(TalendAssociation talendAssociation, MIRForeignKey mirForeignKey, MIRClass ownerMIRClass, MIRClass peerMIRClass)
	{
		// No associations are built in DI mode. A missing cardinality or class also produces none,
		// and the foreign key then stays without a role.
		if (bo_TalendDI) {
			return;
		}
		
		// Exit since there is insufficient information to create an association role
		if (talendAssociation == null) return;
		if (talendAssociation.srcCardinality == null || talendAssociation.dstCardinality == null) {
			return;
		}
		if (ownerMIRClass == null || peerMIRClass == null) return;

		// Create a new association
		MIRAssociation mirAssociation = new MIRAssociation();
		// Associations built from a field take its names; the others get a numbered name from the
		// source class.
		if (talendAssociation.field != null) {
			setLogicalAndPhysicalNames(talendAssociation.field, mirAssociation);
			setDescription(talendAssociation.field, mirAssociation);
		}
		else {
			int associationUniqueId = getAssociationUniqueId(ownerMIRClass.getName());
			mirAssociation.setName(ownerMIRClass.getName() + "_" + associationUniqueId);
		}
		mirAssociation.addDiagram(diagram);
		rootPackage.addNamespaceElementUniqueName(mirAssociation);
		
		// Create a source role for the association
		MIRAssociationRole sourceAssociationRole = new MIRAssociationRole();
		// The referenced class is the source role. The owner of the foreign key is the destination
		// role, which carries the key.
		sourceAssociationRole.setName(ownerMIRClass.getName());
		sourceAssociationRole.setMultiplicity(talendAssociation.srcCardinality);
		sourceAssociationRole.addAssociation(mirAssociation);
		sourceAssociationRole.addAssociatedClass(ownerMIRClass);
		sourceAssociationRole.setSource(true);		

		// And finally create the destination role
		MIRAssociationRole destinationAssociationRole = new MIRAssociationRole();
		destinationAssociationRole.setName(peerMIRClass.getName());
		destinationAssociationRole.setMultiplicity(talendAssociation.dstCardinality);
		destinationAssociationRole.addAssociation(mirAssociation);
		destinationAssociationRole.addAssociatedClass(peerMIRClass);
		destinationAssociationRole.setSource(false);

		if (mirForeignKey != null) mirForeignKey.addAssociationRole(destinationAssociationRole);
	}

	/*
	 * Generalization Management
	 */
	/**
	 * Create a generalization between the 2 referenced classes.
	 * @param mirForeignKey   Foreign key linking the 2 classes
	 * @param supertype       Super class
	 * @param subtype         Sub class
	 */
	private void createGeneralization(MIRForeignKey mirForeignKey, MIRClass supertype, MIRClass subtype)
	{
		if (bo_TalendDI) {
			return;
		}
		MIRGeneralization mirGeneralization = new MIRGeneralization();
		ComplexTypeMetadata superEntity = getObjectUserData(supertype).complexType;
		ComplexTypeMetadata subEntity = getObjectUserData(subtype).complexType;
		if (superEntity != null && subEntity != null ) {
			// Named "sub:super" only when both types carry a non-empty complex type name;
			// otherwise the generalization keeps no name.
			String superName = (String)superEntity.getData("metadata.complex.type.name");
			String subName = (String)subEntity.getData("metadata.complex.type.name");
			if (superName != null && !superName.isEmpty() && subName != null && !subName.isEmpty()) {
				mirGeneralization.setName(subName + ":" + superName);
			}
		}
		mirGeneralization.addDiagram(diagram);
		rootPackage.addNamespaceElementUniqueName(mirGeneralization);
		MIRBridgeLib.getSupertypeGeneralizationRole(mirGeneralization, supertype, true);
		MIRGeneralizationRole subGeneralizationRole = MIRBridgeLib.getSubtypeGeneralizationRole(mirGeneralization, subtype, true);
		if (mirForeignKey != null) subGeneralizationRole.addForeignKey(mirForeignKey);
	}

	/*
	 * Layout Import
	 */
	
	/**
	 * Create projections in the class diagram for its classes, generalizations and associations.
	 */
	private void importDiagramGraphicalInfo()
	{
		// Runs only in class-model mode, where run creates the diagram, and only after all
		// associations and generalizations have been added to it.
		if (diagram == null) return;
		// Add a presentation element for each model element of the diagram
		Iterator<MIRModelElement> mdlElts = diagram.getModelElements().iterator();

		while (mdlElts.hasNext()) {
			MIRModelElement mdlElt = mdlElts.next();
			// element types: 13 = class, 16 = generalization, 17 = association
			if (mdlElt.getElementType() == MIRElementType.CLASS) {
				MIRProjection gp = new MIRProjection();
				diagram.addPresentationElement(gp);
				mdlElt.addPresentationPresentationElement(gp);
			} else if (mdlElt.getElementType() == MIRElementType.GENERALIZATION) {
				MIRGeneralization gen = (MIRGeneralization)mdlElt;
				MIRProjection gp = new MIRProjection();
				diagram.addPresentationElement(gp);
				gen.addPresentationPresentationElement(gp);
				MIRRelationshipProjection rp;
				Iterator<MIRGeneralizationRole> rit = gen.getSupertypeGeneralizationRoleIterator();
				while (rit.hasNext()) {
					rp = new MIRRelationshipProjection();
					MIRGeneralizationRole role = rit.next();
					diagram.addPresentationElement(rp);
					role.addPresentationPresentationElement(rp);
				}

				rit = gen.getSubtypeGeneralizationRoleIterator();
				while (rit.hasNext()) {
					rp = new MIRRelationshipProjection();
					MIRGeneralizationRole role = rit.next();
					diagram.addPresentationElement(rp);
					role.addPresentationPresentationElement(rp);
				}
			} else if (mdlElt.getElementType() == MIRElementType.ASSOCIATION) {
				MIRAssociation ass = (MIRAssociation)mdlElt;
				MIRRelationshipProjection rp = new MIRRelationshipProjection();
				diagram.addPresentationElement(rp);
				ass.addPresentationPresentationElement(rp);
				// Projections for the source role and its reverse role
				MIRAssociationRole role = MIRBridgeLib.findSourceRole(ass);
				// Relies on each association having a source role, which createAssociation sets on
				// every association it builds.
				MIRAssociationRole rrole = MIRBridgeLib.findReverseRole(role);
				MIRRelationshipProjection pr = new MIRRelationshipProjection();
				diagram.addPresentationElement(pr);
				role.addPresentationPresentationElement(pr);
				MIRRelationshipProjection rpr = new MIRRelationshipProjection();
				diagram.addPresentationElement(rpr);
				rrole.addPresentationPresentationElement(rpr);
			}
		}
	}

	/*
	 * Utils functions
	 */
	
	/**
	 * Convert the field optionality and multiplicity to a cardinality
	 * @param fieldMetadata
	 * @return Talend cardinality
	 */
    private String convertCardinality(FieldMetadata fieldMetadata) {
        // Optional single gives "0..1", optional many "0..*", mandatory single "1" and mandatory
        // many "1..*". The four checks cover every combination, so the final return is not
        // reached.
        if (!fieldMetadata.isMandatory() && !fieldMetadata.isMany()) {
            return "0..1";
        }
        if (!fieldMetadata.isMandatory() && fieldMetadata.isMany()) {
            return "0..*";
        }
        if (fieldMetadata.isMandatory() && !fieldMetadata.isMany()) {
            return "1";
        }
        if (fieldMetadata.isMandatory() && fieldMetadata.isMany()) {
            return "1..*";
        }
        return "0..*";
    }
	
	/**
	 * Create a type for entity attribute or return the correct MIR domain. If the type has to be create.
	 * @param  typeName to create or retrieve domain
	 * @return  The MIR derived type corresponding to the field type.
	 */
	private MIRDerivedType createAttributeType(String typeName)
	{
		// A user domain with the same name wins. Otherwise a new derived type is made on every
		// call, even for a repeated native name; an empty name skips the lookup and maps to
		// "undefined".
		MIRDerivedType derivedType = null;
		// retreive domain from typeName
        if (!typeName.isEmpty()) {
            derivedType = domains.get(typeName);
            if (derivedType != null) {
                return derivedType;
            }
        }

        // map the native type name to a data type
        String dataTypeName = retrieveDataTypeInfo(typeName);

        // none found create a new domain
        derivedType = new MIRDerivedType();
        derivedType.setName(MIRBaseTypeList.getDataTypeDisplayName(dataTypeName));
        derivedType.setDataType(dataTypeName);
        derivedType.setNativeDataType(typeName);
        derivedType.addDerivedFromConcreteType(getBaseType(derivedType.getDataType()));
        model.addType(derivedType);

        return derivedType;
	}
	
	/**
	 * Create a type for entity attribute with the many cardinality.
	 * @param  typeName to create a unique entity attribute type in the case of foreign key with many cardinality
	 * @return  The MIR derived type created.
	 */
	private MIRDerivedType createAttributeTypeManyCardinality(String typeName)
	{
		MIRDerivedType derivedType;
        // Named after the class type and derived from the "undefined" base type.
        derivedType = new MIRDerivedType();
        derivedType.setName(typeName);
        // TalendMDM Cardinality is unbounded
        derivedType.setLength(-1);
        derivedType.addDerivedFromConcreteType(getBaseType("undefined"));
        model.addType(derivedType);
        return derivedType;
	}
	
	/**
	 * Create a new domain or add specific property to an existing domain. Created at top of the model.
	 * @param  simple The simple type currently iterated.
	 */
	private void createDomain(TypeMetadata simple)
	{	
		// Exclude default namespace
		if (simple.getNamespace().equals("http://www.w3.org/2001/XMLSchema")) return;
		// Only simple types the converter maps to an empty name or "undefined" get past the next
		// check and become domains.
		String dataTypeName = retrieveDataTypeInfo(simple.getName());
		// Don't import native data types
        if (!dataTypeName.isEmpty() && !dataTypeName.equals("undefined")) return;
	
		int length = 0;
		String parentDomainName = "", typeName = "";
		// Manage inheritance
		Collection<TypeMetadata> parentTypes = simple.getSuperTypes();
		if ((parentTypes != null) && !parentTypes.isEmpty()) {
			// Only the first super type is used as the parent.
			parentDomainName = parentTypes.iterator().next().getName();
		}
		// Retrieve parent type name
		if (!parentDomainName.isEmpty()) { 
			// A native parent is kept as typeName and the parent domain name is cleared, so
			// processDomain takes the data type from the native type instead of looking for a
			// parent domain.
			String parentDataTypeName = retrieveDataTypeInfo(parentDomainName);
			if (!parentDataTypeName.isEmpty() && !parentDataTypeName.equals("undefined")) {
				typeName = parentDomainName;
				parentDomainName = "";
			}
		}		
		// Retrieve domain length
		try { 
			// A missing or non-numeric length leaves 0; any cast or parse failure is ignored.
			length = Integer.parseInt((String)simple.getData("metadata.data.length")); 
		} catch (Exception e) {}

		// create a new domain
		MIRDerivedType derivedType = new MIRDerivedType();
		String name = simple.getName();
		derivedType.setName(name);
		derivedType.setUserDefined(true);
		derivedType.setLength(length);
		model.addType(derivedType);
		((Map)mappingMDMtoMIR).put(simple, derivedType);
		ObjectUserData oud = getObjectUserData(derivedType);
		oud.parentDomainName = parentDomainName;
		oud.typeName = typeName;
		// Domains are keyed by simple type name, so a second type with the same name replaces the
		// first in this map.
		domains.put(name, derivedType);		
	}
	
	/**
	 * Process all temporary domains of the model.
	 */
	private void processDomains()
	{
		// The map iterates by name, so a child may come before its parent; processDomain resolves
		// parents first through recursion.
		Iterator<Map.Entry<String, MIRDerivedType>> iteratorDomains = domains.entrySet().iterator();
		while (iteratorDomains.hasNext()) {
			Map.Entry<String, MIRDerivedType> domainPair = iteratorDomains.next();
			MIRDerivedType domain = domainPair.getValue();			
			// A processed domain is recognized by having a concrete parent type, which keeps each
			// domain from being attached twice.
			if (domain.getDerivedFromConcreteType() != null ) continue;
			processDomain(domain);
		}		
	}

	/**
	 * Process a temporary domain of the model.
	 * @param domain currently exploring
	 */
	private void processDomain(MIRDerivedType domain)
	{
		// Exit if already processed
		if (domain.getDerivedFromConcreteType() != null) return;
		ObjectUserData oud = getObjectUserData(domain);
		String parentDomainName = oud.parentDomainName;
		MIRConcreteType parentDomain = null;
		// Manage inheritance
		if (!parentDomainName.isEmpty()) { 
			parentDomain = (MIRConcreteType)domains.get(parentDomainName);
			if (parentDomain != null) {
				// Call recurively
				processDomain((MIRDerivedType)parentDomain);
			}
		}

		// Set domain type
		int length = 0;
		String dataTypeName;
		// A native type name decides the data type directly. Otherwise the parent domain's data
		// type and length are inherited, or "undefined" is used when there is no parent.
		if (!oud.typeName.isEmpty()) {
			dataTypeName = retrieveDataTypeInfo(oud.typeName);	
		} else {
			// Use parent information
			if (parentDomain != null && !parentDomain.getDataType().isEmpty()) {
				dataTypeName = parentDomain.getDataType();
				length = parentDomain.getLength();
			} else {
				// Not yet supported data type
				dataTypeName = "undefined";
			}
		}
		if (parentDomain == null) {
			parentDomain = getBaseType(MIRBaseTypeList.getLogicalName(dataTypeName));
		}
		parentDomain.addDerivedType(domain);
		domain.setDataType(dataTypeName);
		// Use parent information
		if (length != 0) {
			domain.setLength(length);
		}
	}
	
	/**
	 * Get the data type corresponding the native XSD data type. 
	 * @param  nativeDataTypeName
	 * @return dataTypeName
	 */
	private String retrieveDataTypeInfo(String nativeDataTypeName)
	{
		// An empty name maps to "undefined" without asking the converter, which run sets before
		// any type is read.
		if (nativeDataTypeName.isEmpty()) {
			return "undefined";
		}
		String dataTypeName = dataTypeConverter.getImportTypeName(nativeDataTypeName);
		return dataTypeName;
	}

	/**
	 * Create a base type for the data type name or retrieve it if already exists.
	 * @param  dataTypeName
	 * @return MIRBaseType
	 */
	private MIRBaseType getBaseType(String dataTypeName)
	{
		MIRType bt = MIRTypeLib.getType(model, dataTypeName, MIRElementType.BASE_TYPE);
		// Base types are looked up by name first, so each data type gets a single base type in the
		// model.
		if (bt == null) {
			bt = MIRTypeLib.createBaseType(dataTypeName);
			model.addType(bt);
		}
		return (MIRBaseType)bt;
	}
	
	/**
	 * Set logical and physical model names
	 * @param element      Talend(MDM) XSD object
	 * @param modelObject  the modelObject that needs a logical and physical name.
	 */
	private void setLogicalAndPhysicalNames(MetadataExtensible element, MIRModelObject modelObject)
	{
		// Names are set only when non-empty, so an element without one keeps the name the object
		// already had.
		String name = getLogicalName(element);
		if (!name.isEmpty()) {
			modelObject.setName(name);
		}

		String physicalName = getPhysicalName(element);
		if (!physicalName.isEmpty()) {
			modelObject.setPhysicalName(physicalName);
		}
	}
	
	/**
	 * Return the logical name in the selected language, or the physical name if there is none
	 * @param element       Talend(MDM) XSD object
	 */
	private String getLogicalName(MetadataExtensible element) 
	{
        String logicalName = "";
        if (element instanceof ComplexTypeMetadata) {
            // The language option is lower-cased to build the locale, for example "EN" gives "en".
            // When there is no localized name, the physical name is used.
            logicalName = ((ComplexTypeMetadata)element).getName(new Locale(bo_language.toLowerCase()));
        } else if (element instanceof FieldMetadata) {
            logicalName = ((FieldMetadata)element).getName(new Locale(bo_language.toLowerCase()));
        }
        if (logicalName.isEmpty()) {
            logicalName = getPhysicalName(element);
        }
		return logicalName;
	}
	
    /**
     * Return the physical name
     * @param element       Talend(MDM) XSD object
     */
    private String getPhysicalName(MetadataExtensible element)
    {
        String physicalName = "";
        if (element instanceof ComplexTypeMetadata) {
            physicalName = ((ComplexTypeMetadata)element).getName();
        } else if (element instanceof FieldMetadata) {
            physicalName = ((FieldMetadata)element).getName();
        }
        return physicalName;
    }
    
	/**
	 * Sets the description of the model element.
	 * @param element      Talend(MDM) XSD object
	 * @param modelObject  the model Object that needs the description.
	 */
    private void setDescription(MetadataExtensible element, MIRModelObject modelObject)
    {
        // Descriptions go to the comment in DI mode and to the description otherwise; empty ones
        // are never written.
        if (!this.importDescriptions) {
            return;
        }
		String description = "";
		if (element instanceof ComplexTypeMetadata) {
			description = ((ComplexTypeMetadata)element).getDescription(new Locale(bo_language.toLowerCase()));
		} else if (element instanceof FieldMetadata) {
			description = ((FieldMetadata)element).getDescription(new Locale(bo_language.toLowerCase()));
		}
		if( !description.isEmpty()) {
			if (bo_TalendDI) {
				modelObject.setComment(description);
			} else {
				modelObject.setDescription(description);
			}
		}
	}
    
    /**
     * Verifies if the importer can directly import description from Talend.
     */
    private void isImportableDescriptions()
    {
        // The methods are looked up at run time, and the flag is set only when both exist. This
        // way setDescription calls them only on a metadata library that has them.
        Method complextypeMethod = null, attributeMethod = null;
        try {
            complextypeMethod = ComplexTypeMetadata.class.getMethod("getDescription", Locale.class);
        } catch (NoSuchMethodException e) {
        }
        try {                           
            attributeMethod = FieldMetadata.class.getMethod("getDescription", Locale.class);
        } catch (NoSuchMethodException e) {
        }
        if ((complextypeMethod != null) && (attributeMethod != null)) this.importDescriptions = true;
    }
    
    
    /**
     * Verifies if an attribute can be imported or not.
     * @param fieldMetadata       Attribute to verify
     * @return boolean value. true if importable. false otherwise
     */
    private boolean isImportableAttribute(FieldMetadata fieldMetadata)
    {
        // Exclude fields inherited from a super class unless they are keys there
        TypeMetadata declaringType = fieldMetadata.getDeclaringType();
        ComplexTypeMetadata containingType = fieldMetadata.getContainingType();
        // A field declared in a super type is dropped unless it is a key there. A field that is a
        // key here but not in the super type is dropped with a warning, and a field the super type
        // lacks is kept.
        if (declaringType != null && containingType != null) {								
            if (declaringType instanceof ComplexTypeMetadata) {
                if ((declaringType != containingType) && containingType.getSuperTypes().size() > 0) {
                    // Inner class field with super class
                    ComplexTypeMetadata superClass = (ComplexTypeMetadata)declaringType; 
                    FieldMetadata superClassFieldMetadata = getFieldMetadata(superClass, fieldMetadata.getName());
                    if (superClassFieldMetadata != null) {
                        if (!superClassFieldMetadata.isKey()) {
                            if (fieldMetadata.isKey()) {
                                MBI_TMDM.WRN_ATTRIBUTE_IS_MISSING.log(logger, fieldMetadata.getName(), containingType.getName(), superClass.getName());
                            }
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }
 
    /**
     * Retrieve the Talend MDM field meta data object
     * @param complexTypeMetadata Talend MDM complex type
     * @param fieldName
     * @return FieldMetadata or null
     */
    private FieldMetadata getFieldMetadata(ComplexTypeMetadata complexTypeMetadata, String fieldName)
    {
        FieldMetadata field = null;
        try {
            // A field name the type does not have comes back as null instead of an exception.
            field = complexTypeMetadata.getField(fieldName);
        } catch (IllegalArgumentException e) {
        }
        return field;
    }

	/*
	 * (non-Javadoc)
	 * @see MITI.bridges.javabridge.ModelTest#test(MITI.bridges.javabridge.BridgeOptions)
	 */
	public boolean test(BridgeOptions options) throws MIRException {

		// Checks only the options and that the file exists and is readable; the file is not
		// parsed.
		decodeOptions(options);
		getFile();
		return true;
	}
}
