/*
 * Turns one repository model into a store model. importModel finds or makes the model's folder
 * under the Models folder and gets or creates the store model through the base class. It then
 * fills each datastore's classifier with typed columns and its non-index keys. References are
 * imported in a second pass over all datastores, once every table and primary key exists, and
 * their ends are found by the native ids that searchClassifier compares. getSchemaName is static
 * and is also called by InterfaceProcessor, so both importers use the same schema package name for
 * a model.
 */
package MITI.bridges.oracle.odi11.Import;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRRelationalLib;
import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.bridges.oracle.odi.Import.AbstractMetadataImporter;
import MITI.bridges.oracle.odi11.Common.SystemTypesMapper;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRBaseTypeList;
import MITI.sdk.MIRCandidateKey;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRFolderContent;
import MITI.sdk.MIRForeignKey;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;

import oracle.odi.domain.model.OdiColumn;
import oracle.odi.domain.model.OdiDataStore;
import oracle.odi.domain.model.OdiKey;
import oracle.odi.domain.model.OdiModel;
import oracle.odi.domain.model.OdiReference;
import oracle.odi.domain.model.ReferenceColumn;
import oracle.odi.domain.support.AbstractRepositoryEntity;
import oracle.odi.domain.topology.OdiContext;
import oracle.odi.domain.topology.OdiLogicalSchema;
import oracle.odi.domain.topology.OdiPhysicalSchema;

/**
 * Imports a model of the repository as a store model of the Models folder: its datastores (in the
 * schema of the model's logical schema in the import's context), their columns, keys and references.
 */
public class ModelProcessor extends ModelAbstract
{
	/**
	 * The context whose physical schema mapping gives the schema name of each model's datastores.
	 */
	private final OdiContext context;

	public ModelProcessor(AbstractMetadataImporter importer, OdiContext context) throws MIRException
	{
		super(importer);
		this.context = context;
	}

	/**
	 * The name of the schema of a model: its physical schema's in the context, else its logical
	 * schema's.
	 */
	public static String getSchemaName(OdiModel odiModel, OdiContext context)
	{
		// A model with no logical schema gives null. For example, a logical schema SALES_LS mapped
		// in this context to a physical schema named SALES gives SALES. With no mapping, or an
		// empty schema name, it gives SALES_LS.
		OdiLogicalSchema logicalSchema = odiModel.getLogicalSchema();
		if (logicalSchema == null)
			return null;
		OdiPhysicalSchema physicalSchema = logicalSchema.getPhysicalSchema(context);
		return physicalSchema != null && !physicalSchema.getSchemaName().isEmpty() ? physicalSchema.getSchemaName() : logicalSchema.getName();
	}

	public MIRStoreContent importModel(OdiModel odiModel)
	{
		MIRFolder folder = getDirectoryProcessor().buildFoldersPathFromODIFolder(getDirectoryProcessor().getModelsFolder(),
				odiModel.getParentModelFolder(), "MF");
		// One converter per technology, used both to create the model and to type every column.
		MIRDataTypeConverter converter = SystemTypesMapper.getDataTypeConverter(odiModel.getTechnology());
		MIRStoreModel model = getOrCreateModel(folder, converter, odiModel.getCode(), isFileModel(odiModel.getTechnology()), odiModel);
		String schemaName = getSchemaName(odiModel, context);
		for (OdiDataStore dataStore : odiModel.getDataStores())
		{
			MIRClassifier classifier = getClassifier(schemaName, model, dataStore.getName(), dataStore.getName(), "", dataStore.getDescription(),
					dataStore.getDataStoreType(), buildUniqueId(dataStore), null,
					dataStore.getFileDescriptor() == null ? null : new OdiFileDescriptor(dataStore.getFileDescriptor()), odiModel.getTechnology(), "");
			// Null classifiers are skipped. A classifier that already has features was filled
			// before, so its columns and keys are not added twice.
			if (classifier == null || classifier.getFeatureCount() > 0)
				continue;
			for (OdiColumn column : dataStore.getColumns())
			{
				MIRAttribute attribute = new MIRAttribute();
				attribute.setName(column.getName());
				attribute.setDescription(column.getDescription());
				attribute.setOptional(!column.isMandatory());
				attribute.setPosition((short) column.getPosition());
				attribute.addType(getType(model, converter, column));
				classifier.addFeatureUniqueName(attribute);
			}
			// Keys only go on classes, and index keys are skipped, so only primary and alternate
			// keys become candidate keys.
			if (classifier instanceof MIRClass)
				for (OdiKey key : dataStore.getKeys())
					if (key.getKeyType() != OdiKey.KeyType.INDEX)
						importKey((MIRClass) classifier, key);
		}
		// The second pass runs after every table and key of the model exists, so a reference can
		// reach a datastore listed after its own.
		for (OdiDataStore dataStore : odiModel.getDataStores())
			for (OdiReference reference : dataStore.getOutboundReferences())
				importReference(model, reference);
		return (MIRStoreContent) model.getContent();
	}

	private static MIRDerivedType getType(MIRStoreModel model, MIRDataTypeConverter converter, OdiColumn column)
	{
		// The import type is added to the model and derived from the base type named by its data
		// type's logical name.
		MIRDerivedType type = converter.getImportType(column.getDataTypeCode(), column.getLength(), column.getScale(), column.getDataTypeCode());
		type.setUserDefined(false);
		model.addType(type);
		type.addDerivedFromConcreteType(MIRTypeLib.getBaseType(model, MIRBaseTypeList.getLogicalName(type.getDataType())));
		return type;
	}

	private static void importKey(MIRClass table, OdiKey odiKey)
	{
		MIRCandidateKey key = new MIRCandidateKey();
		key.setName(odiKey.getName());
		// Every key imported here is unique. Only the first primary key of a table becomes the
		// table's primary key, and a later one stays a key whose native type is "Primary Key".
		key.setUniqueKey(true);
		key.setNativeType(odiKey.getKeyType() == OdiKey.KeyType.PRIMARY_KEY ? "Primary Key" : "Alternate Key");
		key.addAssociatedClass(table);
		if (odiKey.getKeyType() == OdiKey.KeyType.PRIMARY_KEY && table.getPrimaryCandidateKey() == null)
			key.addPrimaryOfClass(table);
		for (OdiColumn column : odiKey.getColumns())
		{
			MIRAttribute attribute = (MIRAttribute) table.getFeature(column.getName());
			// Key columns missing from the table, or listed twice, are skipped.
			if (attribute != null && !key.containsAttribute(attribute))
				key.addAttribute(attribute);
		}
	}

	/**
	 * A reference of a datastore to another of the same model: a foreign key of its columns to the
	 * primary key of the other, with the association of the two tables.
	 */
	private void importReference(MIRStoreModel model, OdiReference reference)
	{
		// Both ends are searched by unique id in this model only. If either is not a class, for
		// example a datastore of another model, no foreign key is made.
		MIRClassifier child = searchClassifier(model, buildUniqueId(reference.getForeignDataStore()));
		MIRClassifier parent = searchClassifier(model, buildUniqueId(reference.getPrimaryDataStore()));
		if (!(child instanceof MIRClass) || !(parent instanceof MIRClass))
			return;
		MIRForeignKey key = new MIRForeignKey();
		key.setName(reference.getName());
		key.setNativeType("Foreign Key");
		key.addAssociatedClass((MIRClass) child);
		// The foreign key is tied to the parent's primary key only when the parent has one.
		if (((MIRClass) parent).getPrimaryCandidateKey() != null)
			key.addCandidateKey(((MIRClass) parent).getPrimaryCandidateKey());
		for (ReferenceColumn column : reference.getReferenceColumns())
		{
			MIRAttribute attribute = (MIRAttribute) child.getFeature(column.getForeignKeyColumn().getName());
			key.addAttribute(attribute);
			// Each column pair is passed to MIRRelationalLib.createARNM with the parent column,
			// the child column and this key.
			MIRRelationalLib.createARNM((MIRAttribute) parent.getFeature(column.getPrimaryKeyColumn().getName()), attribute, key, false);
		}
		MIRRelationalLib.createAssociation(key, (MIRClass) parent, (MIRClass) child, false);
	}

	@Override
	protected MIRClassifier searchClassifier(MIRStoreModel model, String oid)
	{
		// A linear search over every package and element, comparing native ids; it returns the
		// first match, or null.
		for (MIRDesignPackage schema : model.getDesignPackages())
			for (MIRNamespaceElement element : schema.getNamespaceElements())
				if (element instanceof MIRClassifier && element.getNativeId().equals(oid))
					return (MIRClassifier) element;
		return null;
	}

	/** The content of a model in its model folder, made when missing. */
	@Override
	protected MIRContent getContent(AbstractRepositoryEntity entity)
	{
		OdiModel odiModel = (OdiModel) entity;
		MIRFolder folder = getDirectoryProcessor().buildFoldersPathFromODIFolder(getDirectoryProcessor().getModelsFolder(),
				odiModel.getParentModelFolder(), "MF");
		// The content is looked up by model name in the model's folder. A non-store content found
		// there is not reused, and a new one is made.
		MIRFolderContent content = folder.getFolderContent(odiModel.getName());
		if (content instanceof MIRStoreContent)
			return (MIRStoreContent) content;
		MIRStoreContent storeContent = new MIRStoreContent();
		initContent(folder, storeContent, entity);
		return storeContent;
	}
}
