package MITI.bridges.hbase.imp;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.bridges.bridgelib.MIRUdpLib;
import MITI.bridges.hbase.imp.objects.Column;
import MITI.bridges.hbase.imp.objects.Type;
import MITI.messages.MIRHBase.MBI_HBASECOM;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRBaseTypeList;
import MITI.sdk.MIRCaseType;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassCategoryType;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRDatabaseSchema;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRPropertyType;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRStoreType;
import MITI.sdk.MIRStructuralFeature;

public class ModelProcessor {
  /**
   * the default model name
   */
  private final static String DEAFULT_MODEL_NAME = "HBase";

  private MIRStoreModel model;

  private AbstractImportBridge bridge = null;

  private AbstractMetadataLoader hbase = null;

  /**
   * Creates a new model (called from buildMIR...).
   * 
   * @return a new MIR model with properties set.
   */
  private MIRStoreModel createModel() {

    MIRStoreModel mdl = new MIRStoreModel();

    // Set the properties from HBase
    mdl.setSystemMajorVersion(hbase.getMajorVersion());
    mdl.setSystemMinorVersion(hbase.getMinorVersion());
    // The release version is always 2; major and minor come from the loader.
    mdl.setSystemReleaseVersion(2);

    mdl.setSystemType(bridge.getSystemType());
    mdl.setSystemTypeOld(bridge.getSystemType());
    mdl.setComment(hbase.getDescription());
    mdl.setStoreType(MIRStoreType.RELATIONAL);
    mdl.setCreationTime(hbase.getCreationDate());
    mdl.setModificationTime(hbase.getModificationDate());

    mdl.setSystemCase(MIRCaseType.SENSITIVE);

    // URI property
    final String uri = hbase.getURI();
    final String name = hbase.getName();
    // The URI property type is fetched or created on every model, but a value is set only for a
    // non-empty URI.
    MIRPropertyType uriProperty = MIRUdpLib.fetchPropertyType(mdl, MIRElementType.STORE_MODEL, "URI", (byte) 0, "", "", "SQL_VARCHAR", true);
    if (uri != null && uri.length() > 0) {
      MIRUdpLib.setPropertyValue(uriProperty, uri, mdl);
    }

    // Model logical name
    if (name == null || "".equals(name)) {
      mdl.setName(DEAFULT_MODEL_NAME);
    } else {
      mdl.setName(name);
    }
    return mdl;
  }

  /**
   * loadMetadata must already have run, because only the loader's collected columns are read here.
   * The fields are set first because createModel reads them.
   */
  MIRStoreModel buildMIR(AbstractImportBridge bridge, AbstractMetadataLoader hbeaseImporter) throws MIRException {
    this.bridge = bridge;
    this.hbase = hbeaseImporter;
    
    // Set the properties from HBase
    MBI_HBASECOM.MSG_SET_MODELPROP.log(new Object[] {});
    model = createModel();

    // Add the metadata origin object of the bridge
    MBI_HBASECOM.MSG_CREATING_METAORIGIN.log(new Object[] {});
    model.addMetadataOrigin(bridge.getMetadataOrigin());

    // loop thru columns and fill structures
    for (Column c : hbeaseImporter.getColumns()) {
      MIRDataPackage datapkg = createDatabaseSchema(c.getNamespace());
      MIRClassifier classifier = createClassifier(datapkg, c);
      createAttribute(classifier, c);
    }
    return model;
  }

  private MIRDerivedType createTypeOrReuse(Type hType) {
    String hTypeName = hType.getDisplayName();
    String mirType = hType.getName();
    int length = hType.getSize();
    int scale = hType.getScale();

    MIRDerivedType mirDerivedType = new MIRDerivedType();
    mirDerivedType.setName(mirType);
    mirDerivedType.setLength(length);
    mirDerivedType.setScale(scale);
    mirDerivedType.setNativeDataType(hTypeName);
    // Every column type is modelled as a char-derived type; only name, length and scale vary.
    mirDerivedType.setDataType("char");
    //
    // Check if we already have the type
    MIRDerivedType existingType = (MIRDerivedType) MIRTypeLib.getType(model, mirDerivedType.getName(), mirDerivedType.getElementType());
    if (existingType == null) {
      // No, Create a new MIRDerivedType and add it to this model
      createDerivedType(model, mirDerivedType);
    } else {
      // Yes, conserve the native type if identical
      String existingHType = existingType.getNativeDataType();
      if (existingHType.equalsIgnoreCase(hTypeName)) {
        mirDerivedType = existingType;
      } else {
        // Different native type: add a new type
        createDerivedType(model, mirDerivedType);
      }
    }
    return mirDerivedType;
  }

  private void createDerivedType(MIRStoreModel model, MIRDerivedType type) {
    // Links the new type to the base type for the logical name of its data type, here "char".
    type.addDerivedFromConcreteType(MIRTypeLib.getBaseType(model, MIRBaseTypeList.getLogicalName(type.getDataType())));
    this.model.addType(type);
  }

  private MIRFeature createAttribute(MIRClassifier classifier, Column col) throws MIRException {
    if (classifier == null) {
      return null;
    }

    // For example, family "cf" and column "q1" give "cf:q1".
    final String attrName = String.format("%s:%s", col.getFamily(), col.getName());
    MIRAttribute attribute = new MIRAttribute();
    attribute.setName(attrName);
    attribute.setNativeType("Column");

    attribute.setLineageOption(4096);

    attribute.setComment(attrName);
    attribute.addType(createTypeOrReuse(col.getType()));
    // Add element to the feature type set, set names
    classifier.addFeatureUniqueName(attribute);

    return attribute;
  }

  /**
   * Creates the class for the column's table in the given package, or reuses
   * the existing one.
   */
  private MIRClassifier createClassifier(MIRDataPackage mirdp, Column c) {
    MIRClassifier classifier;
    final String tblname = c.getTable();
    final String className = tblname;

    // Test if class already exists in schema
    MIRNamespaceElement ne = mirdp.getNamespaceElement(className);

    if (ne == null) {
      classifier = new MIRClass();
      classifier.setLineageOption(4096);

      ((MIRClass) classifier).setCppClassType(MIRClassCategoryType.ENTITY);
      ((MIRClass) classifier).setCppPersistent(true);

      classifier.setName(tblname);
      classifier.setNativeType("ColumnFamily");
      mirdp.addNamespaceElement(classifier);
    } else if (ne instanceof MIRClassifier) {
      classifier = (MIRClassifier) ne;
    } else {
      // Any non-classifier element already holding the table's name aborts the whole build.
      throw new IllegalStateException("Duplicated namespace element on Classifier scope");
    }
    return classifier;
  }

  /**
   * Create MIRDatabaseSchema for the input namespace.
   */
  private MIRDataPackage createDatabaseSchema(final String schemaName) {
    // A schema is reused by name, so each namespace maps to exactly one MIRDatabaseSchema.
    MIRDataPackage dp = model.getDataPackage(schemaName);
    if (dp == null) {
      dp = new MIRDatabaseSchema();
      dp.setName(schemaName);
      model.addDataPackage(dp);
    }
    return dp;
  }

}
