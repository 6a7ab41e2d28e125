/*
 * Builds a metadata store model of a Cassandra database from the records streamed out of a
 * CassandraStreamingLoader. importMetadata is the entry point: it creates the model, then reads
 * the loader's streams in a fixed order (schemas, classifiers, features, primary key columns,
 * index members, SQL texts), handing each record to a create method. Each create method finds its
 * container by name through a get helper and skips the record when that container is missing, so
 * the order of the streams matters. The model, the loader and the type converter are held in
 * fields shared by every step. After loading, TYPE and PACKAGE classes with no operations and
 * empty schemas are removed, and then view associations and operations are resolved.
 */
package MITI.bridges.cassandra.Import;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.bridgelib.MIRConnectionManager;
import MITI.bridges.bridgelib.MIRRelationalLib;
import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.bridges.bridgelib.MIRUdpLib;
import MITI.bridges.bridgelib.parsers.OperationParser;
import MITI.bridges.bridgelib.parsers.SQLViewParser;
import MITI.bridges.cassandra.Import.metadata.CassandraStreamingLoader;
import MITI.bridges.cassandra.Import.objects.Classifier;
import MITI.bridges.cassandra.Import.objects.DbObject;
import MITI.bridges.cassandra.Import.objects.Feature;
import MITI.bridges.cassandra.Import.objects.IndexMember;
import MITI.bridges.cassandra.Import.objects.KeyColumn;
import MITI.bridges.cassandra.Import.objects.Schema;
import MITI.bridges.cassandra.Import.objects.SqlText;
import MITI.bridges.cassandra.Import.objects.Type;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.bridges.datatypelib.MIRDataTypeLib;
import MITI.messages.MIRApacheCassandra.MBI_APCHCASS;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRBaseTypeList;
import MITI.sdk.MIRCandidateKey;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassCategoryType;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRDatabaseSchema;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFlatTextFile;
import MITI.sdk.MIRIndex;
import MITI.sdk.MIRIndexMember;
import MITI.sdk.MIRKey;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRObjectCollections;
import MITI.sdk.MIRPropertyType;
import MITI.sdk.MIRPropertyValue;
import MITI.sdk.MIRSQLViewAttribute;
import MITI.sdk.MIRSQLViewEntity;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRStructuralFeature;
import MITI.sdk.MIRViewType;
import MITI.util.log.MIRLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;

public class ModelProcessor {
    private static final String DEAFULT_MODEL_NAME = "Database";

    /**
     * Model under construction; importMetadata assigns it, and every get and create helper reads
     * or extends it, so none of them may run before that assignment.
     */
    private MIRStoreModel model;
    /**
     * Loader for the current import; only createModel reads it, which is why importMetadata
     * assigns it first.
     */
    private CassandraStreamingLoader db = null;
    private ArrayList<MIRClass> externalTables = new ArrayList<>();
    /**
     * Stays null when its construction in createModel fails, which sends createType to its
     * fallback that builds an undefined type.
     */
    private MIRDataTypeConverter typeConverter;
    /**
     * Copies versions, system type, description and dates from db into a new model, so db must be
     * set beforely; the case-sensitivity call runs before the model exists, so it is in force for
     * every later name lookup.
     */
    private MIRStoreModel createModel() {
        MIRObjectCollections.__setSdkCaseSensitive(false);

        MIRStoreModel pModel = new MIRStoreModel();
        pModel.setSystemMajorVersion(db.getMajorVersion());
        pModel.setSystemMinorVersion(db.getMinorVersion());
        pModel.setSystemReleaseVersion(db.getSystemReleaseVersion());
        pModel.setSystemType(db.getDbType());
        pModel.setSystemTypeOld(db.getDbType());
        pModel.setComment(db.getDescription());
        pModel.setCreationTime(db.getCreationDate());
        pModel.setModificationTime(db.getModificationDate());

        String dbDomainName = db.getDomainName();
        String serverName = db.getHostName();
        String databaseName = db.getDbName();

        final MIRDataStoreVersion dataStoreVersion;
        // A RuntimeException from either constructor is only logged at debug level, so the import
        // goes on without a converter.
        try {
            dataStoreVersion = new MIRDataStoreVersion("APACHE CASSANDRA", 1, 0, 0);
            typeConverter = new MIRDataTypeConverter(dataStoreVersion, "MIRGENERIC");
        } catch (RuntimeException e) {
            BLIB.DBG_DEBUG.log("Failed DataTypeConverter initialization");
        }

        // The DB_DOMAIN property type is fetched even when there is no domain name; only the value
        // depends on the name being non-empty.
        MIRPropertyType dbDomainNamePTyp = MIRUdpLib.fetchPropertyType(pModel, MIRElementType.STORE_MODEL, "DB_DOMAIN", (byte)0, "" ,"", "SQL_VARCHAR", true);
        if ((dbDomainName != null) && (dbDomainName.length() > 0)) {
            MIRUdpLib.setPropertyValue(dbDomainNamePTyp, dbDomainName, pModel);
        }

        if ((serverName != null) && (serverName.length() > 0)) {

            MIRConnectionManager.getInstance().setServerName(pModel, serverName);
        }
        if ((databaseName != null) && (databaseName.length() > 0)) {
            MIRConnectionManager.getInstance().setDatabaseName(pModel, databaseName);
        }
        // A null or empty database name gives the model the name "Database" instead.
        if ((databaseName != null) && (!"".equals(databaseName))) {
            pModel.setName(databaseName);
        }
        else {
            pModel.setName(DEAFULT_MODEL_NAME);
        }

        return pModel;

    }

    /**
     * Returns null when no schema of that name was created, which makes the dependent create
     * methods skip their record.
     */
    private MIRDataPackage getSchema(Schema dbSchema) {
        return model.getDataPackage(dbSchema.getName());
    }

    /**
     * Repeated schema names reuse the first package, so the comment and UDPs of the later record
     * are dropped.
     */
    private MIRDataPackage createSchema(Schema dbSchema) {
        MIRDataPackage dataPackage = model.getDataPackage(dbSchema.getName());
        if (dataPackage == null) {
            dataPackage = new MIRDatabaseSchema();
            dataPackage.setName(dbSchema.getName());
            dataPackage.setComment(dbSchema.getComment());
            importObjectUDPS(dbSchema, dataPackage);
            model.addDataPackage(dataPackage);
        }

        return dataPackage;
    }

    /**
     * Returns null when the schema is missing or when the name belongs to an element that is not a
     * classifier.
     */
    private MIRClassifier getClassifier(Classifier dbClassifier) {
        MIRClassifier classifier = null;
        MIRDataPackage dataPackage = getSchema(dbClassifier.getSchema());
        if (dataPackage != null) {
            MIRNamespaceElement namespaceElement = dataPackage.getNamespaceElement(dbClassifier.getName());
            if (namespaceElement instanceof MIRClassifier) {
                classifier = (MIRClassifier) namespaceElement;
            }
        }
        return classifier;
    }

    /**
     * Narrows getClassifier to SQL view entities, so tables and other classes yield null.
     */
    private MIRSQLViewEntity getView(Classifier dbClassifier) {
        MIRClassifier view = getClassifier(dbClassifier);
        if (view != null && view.getElementType() == MIRElementType.SQL_VIEW_ENTITY) {
            return (MIRSQLViewEntity)view;
        }
        return null;
    }

    /**
     * Tables become persistent entity classes and materialized views become SQL view entities;
     * every other kind, including TYPE and PACKAGE, becomes a plain class whose native type is the
     * enum name, which the cleanup in importMetadata depends on.
     */
    private MIRClassifier createClassifier(Classifier dbClassifier) throws MIRException {
        MIRClassifier classifier = null;
        MIRDataPackage dataPackage = getSchema(dbClassifier.getSchema());
        if (dataPackage == null)
            return null;

        switch (dbClassifier.getType()) {
        case TABLE: {
            classifier = new MIRClass();
            ((MIRClass)classifier).setCppClassType(MIRClassCategoryType.ENTITY);
            ((MIRClass)classifier).setCppPersistent(true);
        }
            break;
        case MATERIALIZED_VIEW: {
            classifier = new MIRSQLViewEntity();
            ((MIRSQLViewEntity)classifier).setViewType(MIRViewType.MATERIALIZED_VIEW);
        }
            break;
        default: {
            classifier = new MIRClass();
        }
        }
        classifier.setName(dbClassifier.getName());
        classifier.setComment(dbClassifier.getComment());
        classifier.setNativeType(dbClassifier.getType().toString());

        importObjectUDPS(dbClassifier, classifier);

        // A name already used in the schema makes addNamespaceElement throw; the clash is reported
        // as a MIRException naming the existing element, looked up among imported elements when it
        // is not a direct one.
        try {
            dataPackage.addNamespaceElement(classifier);
        }
        catch (IllegalArgumentException e) {
            MIRNamespaceElement duplicate = dataPackage.getNamespaceElement(classifier.getName());
            if (duplicate == null) {
                duplicate = dataPackage.getImportedNamespaceElement(classifier.getName());
            }
            throw new MIRException(duplicateNames(dataPackage, duplicate));
        }

        return classifier;
    }

    /**
     * Turns each UDP of the record into a string property whose type is keyed by the element's SDK
     * type, so tables and columns get separate property types of the same name.
     */
    private void importObjectUDPS(DbObject dbObject, MIRElement element) {
        for (Map.Entry<String, String> udp : dbObject.getUDPs()) {
            String name = udp.getKey();
            String value = udp.getValue();
            setProperty(model, element, element.getElementType(), name, value);
        }
    }

    /**
     * The property type is created even for an empty or null value; only a non-empty value is
     * attached to the element.
     */
    void setProperty(MIRStoreModel pModel, MIRElement element, short elementTyp, String name, String value) {
        MIRPropertyType pType = MIRUdpLib.fetchPropertyType(pModel, elementTyp, name, (byte)0, "" ,"", "SQL_VARCHAR", true);
        if ((value != null) && (value.length() > 0)) {
            MIRUdpLib.setPropertyValue(pType, value, element);
        }
    }

    /**
     * Resolves the column through its owning classifier; null when the schema, the classifier or
     * the column name is not found.
     */
    private MIRFeature getFeature(Feature dbFeature) {
        MIRFeature feature = null;
        MIRClassifier classifier = getClassifier(dbFeature.getClassifier());
        if (classifier != null) {
            feature = classifier.getFeature(dbFeature.getName());
        }

        return feature;
    }

    /**
     * Columns of SQL view entities become view attributes and all others plain attributes; the
     * data type is resolved through createType before the column joins its classifier, and a
     * missing classifier returns null without side effects.
     */
    private MIRFeature createFeature (Feature dbFeature) throws MIRException {
        MIRStructuralFeature feature = null;

        MIRClassifier classifier = getClassifier(dbFeature.getClassifier());
        if (classifier == null)
            return null;

        switch (classifier.getElementType()) {
        case MIRElementType.CLASS:
            feature = new MIRAttribute();
            break;
        case MIRElementType.SQL_VIEW_ENTITY:
            feature = new MIRSQLViewAttribute();
            break;
        default:
            feature = new MIRAttribute();
        }
        feature.setName(dbFeature.getName());
        feature.setComment(dbFeature.getComment());
        feature.setInitialValue(dbFeature.getDefaultValue());
        // The position is cast to short, so a value above 32767 would wrap to a negative number.
        feature.setPosition((short)dbFeature.getPosition());
        feature.setOptional(dbFeature.isNullable());
        importObjectUDPS(dbFeature, feature);


        feature.addType(createType(dbFeature.getType()));

        try {
            classifier.addFeature(feature);
        }
        catch (IllegalArgumentException e) {
            MIRFeature orig = classifier.getFeature(feature.getName());
            if (dbFeature.isDuplicate()) {
                feature.delete();
                feature = null;
                //don't add feature, because already exist in table
            } else {
                throw new MIRException(duplicateNames(classifier, orig));
            }
        }

        // Columns get the native type "COLUMN" when nothing earlier gave them one.
        if (feature != null && (feature.getNativeType() == null || feature.getNativeType().isEmpty())) { //set column native type
            feature.setNativeType("COLUMN");
        }

        return feature;
    }

    /**
     * Only attributes of plain classes qualify, so columns of materialized views never become key
     * or index members.
     */
    private MIRAttribute getAttribute(Feature dbFeature) {
        MIRFeature feature = getFeature(dbFeature);
        if (feature != null) {
            if (feature.getElementType() == MIRElementType.ATTRIBUTE &&
                    feature.getClassifier().getElementType() == MIRElementType.CLASS) {
                return (MIRAttribute) feature;
            }
        }
        return null;
    }

    private static void duplicateEntry(MIRElement container, MIRElement element) {
        MBI_APCHCASS.WRN_DUPLICATE_ENTRY.log(getElementType(container), container.getName(),
                getElementType(element), element.getName());
    }

    /**
     * Keys are looked up per table by key name, so several KeyColumn records with the same name
     * build one key; for example columns id then ts of a table with key name pk: the first creates
     * pk and makes it primary, the second finds pk and adds ts.
     */
    private MIRCandidateKey createPrimaryKey (KeyColumn dbKey) {

        MIRAttribute attribute = getAttribute(dbKey.getFeature());
        if (attribute == null)
            return null;
        MIRClass classifier = (MIRClass)attribute.getClassifier();

        // A nullable column is still added to the key; the conflict is only logged at debug level.
        if (attribute.getOptional()) {
            BLIB.DBG_DEBUG.log("The attribute " + classifier.getName() + "." + attribute.getName() + " is part of Primary Key, but can contains NULL values.");
        }

        MIRCandidateKey key = (MIRCandidateKey)classifier.getKey(dbKey.getKeyName());
        if (key == null) {
            key = new MIRCandidateKey();
            key.setName(dbKey.getKeyName());
            key.setUniqueKey(true);
            key.addAssociatedClass(classifier);
            // Only the first key built for a table becomes its primary key; later key names give
            // unique candidate keys only.
            if (classifier.getPrimaryCandidateKey() == null) {
                key.addPrimaryOfClass(classifier);
            }
        }

        try {
            key.addAttribute(attribute);
        }
        catch (IllegalArgumentException e) {
            duplicateEntry(key, attribute);
        }

        return key;
    }

    /**
     * Index members are grouped by index name within a table; the first member creates the index
     * and fixes its clustered and unique flags, while later members only add themselves.
     */
    private MIRIndex createIndex(IndexMember dbIndexMember) {

        MIRFeature feature = getFeature(dbIndexMember.getFeature());
        if (feature != null && feature.getElementType() == MIRElementType.ATTRIBUTE &&
                feature.getClassifier().getElementType() == MIRElementType.CLASS) {

            MIRClass classifier = (MIRClass) feature.getClassifier();
            MIRAttribute attribute = (MIRAttribute) feature;
            MIRIndex index = classifier.getIndex(dbIndexMember.getIndexName());
            if (index == null) {
                index = new MIRIndex();
                index.setName(dbIndexMember.getIndexName());
                index.setClustered(dbIndexMember.isClustered());
                index.setUnique(dbIndexMember.isUnique());
                classifier.addIndex(index);

                // A key with the same name as a new index is linked to it; importMetadata later
                // unlinks it when the member counts differ.
                MIRKey key = classifier.getKey(index.getName());
                if (key != null) {
                    key.addIndex(index);
                }
            }

            MIRIndexMember indexMember = new MIRIndexMember();
            indexMember.addAttribute(attribute);
            indexMember.setName(attribute.getName());
            // Sort order is stored as 1 for ascending and 2 for descending.
            indexMember.setSortOrder(dbIndexMember.isAscending()?(byte)1:(byte)2);
            indexMember.setPosition(dbIndexMember.getPosition());
            indexMember.addIndex(index);

            //set native type to Index
            if (dbIndexMember.isClustered()) {
                index.setNativeType("Clustered");
            } else {
                index.setNativeType("Secondary Index");
            }
            return  index;
        }

        // Reached when the column is missing or is not a table attribute; the member is dropped
        // and null is returned.
        BLIB.DBG_DEBUG.log("Can't create index " + dbIndexMember.getIndexName() + " without feature");

        return null;
    }

    /**
     * Only VIEW texts are used, and each chunk is placed in front of the statement already stored,
     * so the chunk read last ends up first.
     */
    private void createSqlText(SqlText dbSqlText) {

        if (dbSqlText.getObjectType() == SqlText.ObjectType.VIEW) {
            MIRSQLViewEntity view = getView(dbSqlText.getClassifier());
            if (view != null) {
                view.setViewStatement(dbSqlText.getSqlText() + view.getViewStatement());
            }
        }
    }

    /**
     * With a converter, the loader's name, size and scale are mapped first; when that yields an
     * undefined type, the name is parsed as SQL and mapped again, parsed length and scale
     * replacing the loader's values only when positive, e.g. parsed length 10 with loader size 0
     * gives 10, parsed length 0 keeps the loader size.
     */
    private MIRDerivedType createType(Type dbType) {
        MIRDerivedType type = null;
        String nativeDataType = dbType.getDisplayName();
        String dataType = dbType.getName();
        int length = dbType.getSize();
        int scale = dbType.getScale();
        if (typeConverter != null) {
            type = typeConverter.getImportType(dataType, length, scale, nativeDataType);
            if (MIRDataTypeConverter.isUndefined(type)) {
                MIRDataTypeLib.MIRParsedType parsedType = MIRDataTypeLib.MIRParsedType.parseSqlType(dataType);
                length = parsedType.getIntLength() > 0 ? parsedType.getIntLength() : length;
                scale = parsedType.getIntScale() > 0 ? parsedType.getIntScale() : scale;
                type = typeConverter.getImportType(parsedType.getTypeName(), length, scale, nativeDataType);
            }
        } else {
            type = new MIRDerivedType();
            type.setName(dataType);
            type.setLength(length);
            type.setScale(scale);
            type.setDataType("undefined");
        }

        // An existing type of the same name and element type is reused only when its native data
        // type matches ignoring case; otherwise the new type is added to the model, so two types
        // may share a name.
        MIRDerivedType existingType = (MIRDerivedType)MIRTypeLib.getType(model, type.getName(), type.getElementType());
        if (existingType == null) {
            // Derived type doesn't exist in MIR represented by current type
            // so create type
            createDerivedType(model, type);
        } else if (existingType.getNativeDataType().equalsIgnoreCase(nativeDataType)) {
            // Derived type already exists in MIR
            // check if native data type is equal
            type = existingType;
        } else {
            // the same datatype with different native data type, so create new type
            createDerivedType(model, type);
        }
        return  type;
    }

    /**
     * Links the type to the base type found from the logical name of its data type and registers
     * it in the model field; pModel is used only for the base type lookup.
     */
    private void createDerivedType(MIRStoreModel pModel, MIRDerivedType pDerivedType) {
        pDerivedType.addDerivedFromConcreteType(MIRTypeLib.getBaseType(pModel,
                MIRBaseTypeList.getLogicalName(pDerivedType.getDataType())));
        this.model.addType(pDerivedType);
    }

    /**
     * Builds the name-collision message used when adding a classifier or a column fails.
     */
    private static String duplicateNames(MIRElement container, MIRElement element) {
        return MBI_APCHCASS.ERR_NAME_COLLISION.getMessage(getElementType(container), container.getName(),
                getElementType(element), element.getName());
    }

    /**
     * Prefers the element's native type, such as TABLE or COLUMN, and falls back to the SDK type
     * name when it is empty.
     */
    private static String getElementType(MIRElement element) {
        return !element.getNativeType().isEmpty() ? element.getNativeType() : MIRElementType.getName(element.getElementType());
    }

    /**
     * The loader is stored first because createModel reads it, and the model must exist before any
     * create method runs.
     */
    MIRStoreModel importMetadata(ImportBridge importBridge, CassandraStreamingLoader csLoader) throws MIRException {
        db = csLoader;
        MBI_APCHCASS.MSG_SET_MODELPROP.log();
        model = createModel();

        MBI_APCHCASS.MSG_CREATING_METAORIGIN.log();
        MIRMetadataOrigin metaOrigin = importBridge.generateMetadataOrigin();
        // The source reads host:port, or just the host when the port is empty.
        if (!csLoader.getPort().isEmpty()) {
            metaOrigin.setSource(csLoader.getHostName() + ":" + csLoader.getPort());
        } else {
            metaOrigin.setSource(csLoader.getHostName());
        }
        model.addMetadataOrigin(metaOrigin);

        Schema dbSchema = null;
        int schemesCount = 0;
        // Schemas are loaded first because every classifier is placed by looking up its schema
        // name.
        while ((dbSchema = csLoader.getNextSchema()) != null) {
            createSchema(dbSchema);
            schemesCount++;
        }
        BLIB.DBG_DEBUG.log(String.format("Creating schemes ({%s} items)", schemesCount));

        Classifier dbClassifier = null;
        int classifierCount = 0;
        // All classifier records are gathered before any is created, so the count is logged before
        // creation starts.
        List<Classifier> classifierList = new ArrayList<>();
        while ((dbClassifier = csLoader.getNextClassifier()) != null) {
            classifierList.add(dbClassifier);
            classifierCount ++;
        }
        if (!classifierList.isEmpty()) {
            MBI_APCHCASS.MSG_CREATING_CLASSFIERS.log(classifierCount);

            for (Classifier ca : classifierList) {
                createClassifier(ca);
            }
        }

        Feature dbFeature = null;
        int featureCount = 0;
        // A column name clash that is not flagged as a duplicate throws here and ends the whole
        // import.
        while ((dbFeature = csLoader.getNextFeature()) != null) {
            createFeature(dbFeature);
            featureCount++;
        }
        if (featureCount > 0) {
            MBI_APCHCASS.MSG_CREATING_FEATURES.log(featureCount);
        }

        KeyColumn dbKeyColumn = null;
        int pkMemnersCount = 0;
        // Key columns come after features because createPrimaryKey finds each column by name in
        // the model.
        while ((dbKeyColumn = csLoader.getNextCkColumn()) != null) {
            createPrimaryKey(dbKeyColumn);
            pkMemnersCount++;
        }
        if (pkMemnersCount > 0) {
            MBI_APCHCASS.MSG_CREATING_PK.log(pkMemnersCount);
        }

        IndexMember dbIndexMember = null;
        int indexmembersCount = 0;
        // createIndex returns the same index for each of its members, so the set keeps each index
        // once for the check below.
        TreeSet<MIRIndex> helperIndexSortedSet = new TreeSet<>();
        while ((dbIndexMember = csLoader.getNextIdxMember()) != null) {
            MIRIndex index = createIndex(dbIndexMember);
            if(index != null)
                helperIndexSortedSet.add(index);
            indexmembersCount++;
        }
        if (indexmembersCount > 0) {
            MBI_APCHCASS.MSG_CREATING_INDEXES.log(indexmembersCount);

            //removing key from index in index that contains feature not in a key members
            for (MIRIndex mirIndex : helperIndexSortedSet) {
                // A key linked to an index whose member count differs from its attribute count is
                // unlinked, e.g. an index of three columns sharing its name with a two-column key.
                if(mirIndex.getKey() != null && (mirIndex.getIndexMemberCount() != mirIndex.getKey().getAttributeCount())) {
                    mirIndex.removeKey();
                }
            }
        }

        SqlText dbSqlText = null;
        int statementCount = 0;
        // SQL texts come after classifiers because each one is matched to an existing view by
        // name.
        while ((dbSqlText = csLoader.getNextSqlText()) != null) {
            createSqlText(dbSqlText);
            statementCount ++;
        }
        if (statementCount > 0) {
            MBI_APCHCASS.MSG_CREATING_STATEMENT.log(statementCount);
        }

        ArrayList <MIRDataPackage> emptySchemaList = new ArrayList<>();
        SortedSet <MIRDataPackage> allSchemaList = model.getDataPackages();

        for (MIRDataPackage dpack : allSchemaList) {
            // Candidates are collected first and deleted after the loop, so the schema's element
            // set is not changed while it is iterated.
            ArrayList <MIRNamespaceElement> removeObjectCanditateList = new ArrayList<>();
           SortedSet<MIRNamespaceElement>  objectsInSchema = dpack.getNamespaceElements();
           for (MIRNamespaceElement el : objectsInSchema) {
              //remove unnecessary types
              if (el.getElementType() == MIRElementType.CLASS ) {
                  // TYPE and PACKAGE classes are removed only when they have no operations.
                  if(el.getNativeType().equals(Classifier.ClassifierType.TYPE.toString()) || el.getNativeType().equals(Classifier.ClassifierType.PACKAGE.toString())) {
                      if (((MIRClass)el).getOperationCount() == 0) {
                          removeObjectCanditateList.add(el);
                      }
                  }
              }

           }
           for (MIRNamespaceElement el : removeObjectCanditateList) {
               el.delete();
           }

           // A schema counts as empty when it has no elements, no imported elements and no
           // property values left after the removal above.
           if (dpack.getNamespaceElementCount() + dpack.getImportedNamespaceElementCount() + dpack.getPropertyValues().size() == 0) {
               emptySchemaList.add(dpack);
           }
        }

        // remove empty schemas together with their property values
        for(MIRDataPackage dp : emptySchemaList) {
            // Each removed schema is reported as a warning; a failed removal is only logged at
            // debug level and the import goes on.
            MBI_APCHCASS.WRN_EMPTY_DATASCHEMA.log(dp.getName());
            ArrayList<MIRPropertyValue> removeUdpValuesCanditateList = new ArrayList<>();
            SortedSet<MIRPropertyValue> pValueList = dp.getPropertyValues();
            for (MIRPropertyValue udpVal : pValueList) {
                removeUdpValuesCanditateList.add(udpVal);
            }
            for(MIRPropertyValue del : removeUdpValuesCanditateList) {
                del.delete();
            }
            
            if (!model.removeDataPackage(dp)) {
                BLIB.DBG_DEBUG.log("Can't remove empty database Schema "+dp.getPath());
            }
        }
        
        // Propagate columns from external tables to files
        for (MIRClass cls : externalTables) {

            // Classifier map giving the sources of the external table
            MIRClassifierMap classMap = MIRBridgeLib.getDestinationOfClassifierMap(cls, true);

            for (MIRClassifier theSourceClassifier : classMap.getSourceClassifiers()) {
                if (theSourceClassifier instanceof MIRFlatTextFile) {
                    // Propagate columns from external table to flat text file.
                    MIRRelationalLib.propagateExternalTableColumnsToFile(
                            cls, (MIRFlatTextFile) theSourceClassifier);
                }
            }
        }

        // Runs after cleanup, so view associations and operations are resolved against the final
        // model. A materialized view reads one table of its own keyspace, which is in the model
        // with all its columns, so no missing table or column is made: the CQL that follows the
        // view's SELECT (PRIMARY KEY (...) WITH CLUSTERING ORDER BY ... AND options), which the
        // SQL parser reads as more column names, would otherwise add columns such as PRIMARY and
        // CLUSTERING to the table.
        SQLViewParser.processSqlViewAssociations(MIRLogger.getLogger(), model, false, false, false, 0, 15);
        // Operations are processed after the view associations, against the same cleaned model.
        OperationParser.processOperations(MIRLogger.getLogger(), model);

        // The model is returned and also kept in the field, so later calls on this instance see
        // it.
        return model;
    }
}
