package MITI.bridges.oracle.odi11.Import;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRUdpLib;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.bridges.oracle.odi.Import.AbstractMetadataImporter;
import MITI.messages.MIROracleDataIntegrator11.MBI_ODI;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassCategoryType;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRDatabaseSchema;
import MITI.sdk.MIRDelimitedFileDescriptor;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRFileDirectory;
import MITI.sdk.MIRFixedWidthFileDescriptor;
import MITI.sdk.MIRFlatFileDescriptor;
import MITI.sdk.MIRFlatTextFile;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRPropertyType;
import MITI.sdk.MIRPropertyValue;
import MITI.sdk.MIRQueryTable;
import MITI.sdk.MIRSQLViewEntity;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRStoreType;
import MITI.sdk.MIRViewType;

import java.util.Map;

import oracle.odi.domain.model.OdiDataStore;
import oracle.odi.domain.support.AbstractOdiEntity;
import oracle.odi.domain.topology.OdiTechnology;

/**
 * Base class which encapsulate
 *          common code shared for Model import
 *
 * REM Recurrent code base is required to create/modify Class
 * and Association object to MIR Model
 */
public abstract class ModelAbstract
extends AbstractEntityProcessor {

  /**
   * Simplified OdiFileDescriptor which
   * keeps only usefull information
   */
  public static class OdiFileDescriptor {
    /**
     * This is an immutable snapshot of the descriptor values that the import uses.
     */
    public final OdiDataStore.FileDescriptor.Format format;
    public final String textDelimiter;
    public final String fieldSeparator;
    public final String rowSeparator;
    public final String decimalSeparator;
    public final int skipHeadingLines;
    
    public OdiFileDescriptor(
        final OdiDataStore.FileDescriptor.Format format,
        final String textDelimiter,
        final String fieldSeparator,
        final String rowSeparator,
        final String decimalSeparator,
        final int skipHeadingLines ) {
    	this.format=format;
    	this.textDelimiter=textDelimiter;
    	this.fieldSeparator=fieldSeparator;
    	this.rowSeparator=rowSeparator;
    	this.decimalSeparator=decimalSeparator;
    	this.skipHeadingLines=skipHeadingLines;
    }

    public OdiFileDescriptor( OdiDataStore.FileDescriptor file ) {
    	this.format=file.getFormat();
    	this.textDelimiter=file.getTextDelimiter();
    	this.fieldSeparator=file.getFieldSeparator();
    	this.rowSeparator=file.getRowSeparator();
    	this.decimalSeparator=file.getDecimalSeparator();
    	this.skipHeadingLines=file.getSkipHeadingLines();
    }
    
    
  }
    
  /**
   * Constructor
   * @param importer Shared Importer
   */
  public ModelAbstract( AbstractMetadataImporter importer ) throws MIRException {
    super(importer);
  }
  
  /**
   * Create new DataPackage object
   *            depending on StoreType
   * @param model Model attached to
   * @param schemaName New DataPackage name
   * @return DataPackage generated into MIR Model
   */
  protected MIRDataPackage createSchemaDataPackage( MIRStoreModel model, final String schemaName) {
    final MIRDataPackage mirdp;
    // Store type 0 is relational and 2 is file system, matching what getOrCreateModel sets from
    // flushSubs.
    switch (model.getStoreType()) {
        case MIRStoreType.RELATIONAL: // relational
          mirdp = new MIRDatabaseSchema();
          mirdp.setNativeType("RELATIONAL");
          break;
        case MIRStoreType.FILE: // file system
          mirdp = new MIRFileDirectory();
          mirdp.setNativeType("FILE");
          break;
        // Any other store type still yields a database schema, but its native type is left unset,
        // unlike the design package, which gets "UNDEFINED".
        default: {
          MBI_ODI.WARN_UNSUPPORTED_STORE_TYPE.log(schemaName);
          mirdp = new MIRDatabaseSchema();
        }
          break;
    }

    /* Name assignation */
    mirdp.setName (schemaName);
    // There is no duplicate check, so callers must look the package up by name first.
    model.addDataPackage(mirdp);
    
    return (mirdp);
  }
  
  /**
   * Create new DesignPackage object
   *            depending on StoreType
   * @param model Model attached to
   * @param schemaName New DesignPackage name
   * @return DesignPackage generated into MIR Model
   */
  protected MIRDesignPackage createSchemaDesignPackage( MIRStoreModel model, final String schemaName) {
    final MIRDesignPackage mirdp;
    switch (model.getStoreType()) {
        case MIRStoreType.RELATIONAL: // relational
          mirdp =  new MIRDesignPackage();
          mirdp.setNativeType("RELATIONAL");
          break;
        case MIRStoreType.FILE: // file system
          mirdp = new MIRDesignPackage();
          mirdp.setNativeType("FILE");
          break;
        default:
          MBI_ODI.WARN_UNSUPPORTED_STORE_TYPE.log(schemaName);
          mirdp = new MIRDesignPackage();
          mirdp.setNativeType("UNDEFINED");
          break;
    }

    /* Name assignation */
    mirdp.setName (schemaName);
    model.addDesignPackage(mirdp);
    
    return (mirdp);
  }

  /**
   * Bind to Classifier flat file descriptor values
   * @param designPackageName Name given to the flat file descriptor
   * @param classifier Classifier to bind to
   * @param descriptor Descriptor details
   */
  public static void setFileDescriptor( final String designPackageName, MIRClassifier classifier, final OdiFileDescriptor descriptor ) {
    // A null descriptor leaves the classifier without any flat file descriptor.
    if ( descriptor == null ) return;

    MIRFlatFileDescriptor fileDescriptor = null;
    // Only DELIMITED and FIXED formats produce a descriptor; a fixed-width one carries no field
    // separator.
    switch( descriptor.format ) {
      case DELIMITED: {
        final MIRDelimitedFileDescriptor tmp;
        fileDescriptor=tmp=new MIRDelimitedFileDescriptor();
        tmp.setDelimiter(descriptor.fieldSeparator);
      }
      break;
      case FIXED: {
        final MIRFixedWidthFileDescriptor tmp;
        fileDescriptor=tmp=new MIRFixedWidthFileDescriptor();
      }
      break;
      default:
      break;
    }
    
    if ( fileDescriptor != null ) {
      fileDescriptor.setDecimalSeparator(descriptor.decimalSeparator);
      fileDescriptor.setFirstRowsToSkip(descriptor.skipHeadingLines);
      fileDescriptor.setName(designPackageName);
      // A query table keeps the first descriptor it receives, while a flat text file receives
      // every descriptor passed in. Other classifier kinds get none.
      if ( classifier instanceof MIRQueryTable ) {
        if ( ( (MIRQueryTable)( classifier ) ).getFlatFileDescriptor() == null )
          ( (MIRQueryTable)( classifier ) ).addFlatFileDescriptor(fileDescriptor);
      } else if ( classifier instanceof MIRFlatTextFile )
        ( (MIRFlatTextFile)( classifier ) ).addFlatFileDescriptor(fileDescriptor);
    }
  }
  
  /**
   * Search Classifier into encapsulated Model
   * @param model Model where search Classifier
   * @param oid Classifier Id
   * @return Classifier retrieved otherwise null
   */
  abstract protected MIRClassifier searchClassifier( final MIRStoreModel model, final String oid );
  
  /**
   * Retrieve or create new Classifier
   *           depending on StoreType
   * @param schemaName  Schema where to alloc Classifier
   * @param model Model where alloc Classifier
   * @param name Classifier name
   * @param physicalName Classifier Physical name
   * @param comment Classifier comment
   * @param description Classifier description
   * @param storeType Type of Classifier from OdiDataStore retrieved
   * @param classifierId Classifier Id
   * @param fileLocationUrl Filter appended to the view statement; when not empty a SQL view is created
   * @param fileDescriptor Descriptor details
   * @param technology Associated Technology
   * @param olapString Associated OlapString
   * @return Modified/Created Classifier
   */
  protected MIRClassifier getClassifier(
      String schemaName, final MIRStoreModel model,
      final String name,
      final String physicalName,
      final String comment,
      final String description,
      final OdiDataStore.DataStoreType storeType,
      final String classifierId,
      final StringBuilder fileLocationUrl,
      final OdiFileDescriptor fileDescriptor,
      final OdiTechnology technology,
      final String olapString) {
    MIRClassifier classifier;
    classifier = searchClassifier( model, classifierId );
    // An existing classifier is returned as is, so the names, comment, file descriptor, OLAP
    // property and physical-name map entry are set only on first creation.
    if ( classifier != null ) return (classifier);

    // A null schema name falls back to "Global", which is then looked up or created like any other
    // name.
    if (schemaName == null) {
      schemaName = "Global";
    }

    MIRDesignPackage schema = model.getDesignPackage(schemaName);
    if (schema == null) {

      schema = createSchemaDesignPackage( model, schemaName );
    }

    // A non-empty filter wins over the store type and always yields a SQL view. For example, name
    // "T" and filter "AND A > 0" give "SELECT * FROM T WHERE 1 AND A > 0", so the filter must read
    // as a continuation of "WHERE 1".
    if (fileLocationUrl != null && fileLocationUrl.length() > 0) {
      classifier = new MIRSQLViewEntity();
      ((MIRSQLViewEntity) classifier).setViewType(MIRViewType.MATERIALIZED_VIEW);
      final String sqlInstruction = "SELECT * FROM " + name + " WHERE 1 " + fileLocationUrl.toString();
      ((MIRSQLViewEntity) classifier).setViewStatement(sqlInstruction);
    } else if (schema.getNativeType().equals("FILE")) {
      // Without a descriptor or a file technology, classifier stays null here: nothing is named,
      // added to the schema or recorded, and the caller receives null.
      if (fileDescriptor != null && isFileModel(technology)) {
        switch( fileDescriptor.format ) {
          case DELIMITED: {
            classifier = new MIRFlatTextFile();
            classifier.setNativeType("DELIMITED");
          }
          break;
          case FIXED: {
            classifier = new MIRFlatTextFile();
            classifier.setNativeType("FIXED");
          }
          break;
          // Formats other than DELIMITED and FIXED become a persistent TABLE class, and
          // setFileDescriptor then binds no descriptor to it.
          default: {
            classifier = new MIRClass();
            classifier.setNativeType("TABLE");
            ((MIRClass) classifier).setCppClassType(MIRClassCategoryType.ENTITY);
            ((MIRClass) classifier).setCppPersistent(true);
          }
          break;
        }
        setFileDescriptor( name, classifier, fileDescriptor );
      }

    } else {
      // Views are still imported as tables; the warning is the only trace of the difference.
      if (storeType == OdiDataStore.DataStoreType.VIEW) {
        MBI_ODI.WARN_VIEW_AS_TABLE.log(name);
      }
      classifier = new MIRClass();
      ((MIRClass) classifier).setCppClassType(MIRClassCategoryType.ENTITY);
      ((MIRClass) classifier).setCppPersistent(true);
      classifier.setNativeType("TABLE");
    }
    
    if (classifier != null) {

      classifier.setName(name);

      
      classifier.setPhysicalName(physicalName);
      classifier.setComment(comment);
      classifier.setNativeId(classifierId);
      classifier.setDescription(description);
      schema.addNamespaceElement(classifier);
            
      // On assigne d'office la proprietes UDP pour l'OLAP
      final MIRPropertyType propertyType =
          MIRUdpLib.fetchPropertyType(
              classifier.getRootModel( ),
              classifier.getElementType( ),
              "OLAP Type", 
              (byte) 0, "USER", "", "varchar",
              true);

      // Every newly created classifier gets an "OLAP Type" value, whatever olapString holds.
      final MIRPropertyValue value = new MIRPropertyValue( );
      value.addElement(classifier);
      value.addPropertyType(propertyType);
      value.setValue(olapString);
      
      // Record the physical name of the datastore by its id
      if ( datastoresPhysicalNames != null )
        datastoresPhysicalNames.put(classifierId, physicalName);
      
    }
    
    return (classifier);
  }

  /**
   * Optional map from datastore id to physical name,
   * filled when classifiers are created
   */
  private Map<String,String> datastoresPhysicalNames = null;

  public void attachToDatastoresPhysicalNames(final Map<String,String> datastoresPhysicalNames) {
    this.datastoresPhysicalNames=datastoresPhysicalNames;
  }

  /**
   * Is file model
   * @param technology Associated technology
   * @return True if present technology is about File Technology
   */
  static public boolean isFileModel(final OdiTechnology technology) {
    // A missing technology counts as non-file, so no flat file classifier is created.
    if (technology == null) {
      return false;
    }
    return technology.isFileTechnology();
  }
  
  /**
   * Get or create Model
   * @param folder Folder where put Model
   * @param dataTypeConverter Converter giving the target data store version
   * @param physicalName Model Physical name
   * @param flushSubs True for a file system model, false for a relational one
   * @param pObj Model Parent Object
   * @return Modified/Created Model
   */
  protected MIRStoreModel getOrCreateModel( final MIRFolder folder, final MIRDataTypeConverter dataTypeConverter, String physicalName, boolean flushSubs, AbstractOdiEntity pObj ) {
    // The content of pObj must be a MIRStoreContent, or this cast fails.
    MIRStoreContent phObj = (MIRStoreContent) getContent(pObj);
    MIRStoreModel model = (MIRStoreModel) phObj.getModel();
    // The model is built only once per content. On later calls the converter, physicalName and
    // flushSubs are ignored and the existing model is returned.
    if ( model == null ) {
      model = new MIRStoreModel();
      model.setName(phObj.getName());
      model.setPhysicalName(physicalName);
      model.setDescription(phObj.getDescription());
      model.setNativeType(phObj.getNativeType());

      // A converter is required only when a model has to be created, since the target data store
      // version comes from it.
      if (dataTypeConverter == null) {
        throw new IllegalStateException();
      }
      MIRDataStoreVersion dataStoreVersion = dataTypeConverter.getTargetDataStore();
          
      model.setSystemType(dataStoreVersion.getDataStoreType());
      model.setSystemReleaseVersion(dataStoreVersion.getReleaseVersion());
      model.setSystemMajorVersion(dataStoreVersion.getMajorVersion());
      model.setSystemMinorVersion(dataStoreVersion.getMinorVersion());
      model.setCreationTime(phObj.getCreationTime());
      model.setModificationTime(phObj.getLastModificationTime());
          
      // This store type decides which kind of data and design packages, and therefore which
      // classifiers, the model receives.
      if (flushSubs) {
        model.setStoreType(MIRStoreType.FILE);
      } else {
        model.setStoreType(MIRStoreType.RELATIONAL);
      }

      String lastDate = phObj.getLastModificationTime().toString();
      MIRPropertyType pwdProperty = MIRUdpLib.fetchPropertyType(model, MIRElementType.MODEL, 
          "LastDate", (byte) 0, lastDate, "", "SQL_VARCHAR", true);

      // The LastDate value is set only when the modification time renders as a non-empty string.
      if (lastDate != null && lastDate.length() > 0) {
        MIRUdpLib.setPropertyValue(pwdProperty, lastDate, model);
      }

      /*
       * Generation de la tracabilite
       */
      createMetaOrigin(model);
      model.setNativeId(phObj.getNativeId());
      
      attachModelToContent( model, phObj ); 
    }
    return (model);
  }

}
