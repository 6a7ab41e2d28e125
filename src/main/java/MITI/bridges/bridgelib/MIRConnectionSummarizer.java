package MITI.bridges.bridgelib;

import MITI.MIRException;
import MITI.bridges.profiles.ProfileIds;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRConnection;
import MITI.sdk.MIRConnectionNamespace;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRConnectionUsageType;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRDatabaseSchema;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRDelimitedFileDescriptor;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFileDirectory;
import MITI.sdk.MIRFlatTextFile;
import MITI.sdk.MIRMappingModel;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRNamespace;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRStoreType;
import MITI.sdk.MIRType;
import MITI.sdk.mix.MIRMixManager;

import java.util.ArrayList;

/**
 * Summarizes the connections of the models of a multi-model import. The store connections of a
 * model (the data stores a job or a report reads and writes) are linked from the model's content
 * to a connection model of the directory structure, one store content per data store, whose store
 * model gathers the schemas, tables and columns (or directories, files and fields) used through
 * that connection. The connection models are saved once every model is summarized.
 */
public final class MIRConnectionSummarizer {

	/** Native type of the connection models. */
	public static final String CONNECTION_NATIVE_TYPE = "Connection";

	private MIRConnectionSummarizer() {
	}

	/**
	 * Summarizes the connections of a model whose content is in a directory structure.
	 *
	 * @param createConnections create the connection links (and models) that the model's content
	 *     lacks; without it only the connections already linked are summarized
	 */
	public static void summarizeConnections(MIRModel model, boolean createConnections) {
		summarizeConnections(model, null, createConnections);
	}

	/**
	 * Summarizes the connections of a model into the connection models of a directory structure.
	 *
	 * @param repository the directory structure holding the connection models, or null for the one
	 *     holding the model's content
	 * @param createConnections create the connection links (and models) that the model's content
	 *     lacks
	 */
	public static void summarizeConnections(MIRModel model, MIRDirectoryStructureModel repository, boolean createConnections) {
		MIRContent content = model.getContent();
		if (repository == null && content != null && content.getRootObject() instanceof MIRDirectoryStructureModel) {
			repository = (MIRDirectoryStructureModel) content.getRootObject();
		}
		for (MIRStoreConnection storeConnection : new ArrayList<MIRStoreConnection>(model.getStoreConnections())) {
			if (storeConnection.getStoreType() == MIRStoreType.OLAP) {
				// a reference to another model, not a data store
				continue;
			}
			byte usage = getUsage(storeConnection);
			if (model instanceof MIRMappingModel) {
				MIRMappingModel mapping = (MIRMappingModel) model;
				if (usage != MIRConnectionUsageType.DESTINATION && !mapping.containsSourceStoreConnection(storeConnection)) {
					mapping.addSourceStoreConnection(storeConnection);
				}
				if (usage != MIRConnectionUsageType.SOURCE && !mapping.containsDestinationStoreConnection(storeConnection)) {
					mapping.addDestinationStoreConnection(storeConnection);
				}
			}
			if (content == null) {
				continue;
			}
			MIRConnection connection = content.getClientOfConnection(storeConnection.getName());
			if (connection == null && createConnections && repository != null) {
				connection = new MIRConnection();
				connection.setName(storeConnection.getName());
				connection.setUsage(usage);
				connection.addClientContent(content);
				connection.addSupplierStoreContent(getConnectionModel(repository, storeConnection));
			}
			if (connection != null && connection.getSupplierStoreContent() != null) {
				MIRModel supplier = connection.getSupplierStoreContent().getModel();
				if (supplier instanceof MIRStoreModel && CONNECTION_NATIVE_TYPE.equals(supplier.getNativeType())) {
					merge((MIRStoreModel) supplier, storeConnection);
				}
			}
		}
	}

	/**
	 * Saves the connection models of the directory structure that are in memory, then releases
	 * them.
	 */
	public static void saveConnectionModels(MIRDirectoryStructureModel repository, MIRMixManager manager) throws MIRException {
		if (repository == null) {
			return;
		}
		for (MIRStoreContent content : new ArrayList<MIRStoreContent>(repository.getConnectionStoreContents())) {
			MIRModel model = content.getModel();
			if (model != null) {
				manager.saveModel(content);
				content.removeModel();
				model.delete();
			}
		}
	}

	/**
	 * How the model uses a store connection: as a source when its features or classifiers feed
	 * maps, as a destination when maps produce them, both when both.
	 */
	public static byte getUsage(MIRStoreConnection storeConnection) {
		boolean[] use = new boolean[2];
		for (MIRConnectionPackage schema : storeConnection.getConnectionPackages()) {
			use(schema, use);
		}
		for (MIRConnectionNamespace namespace : storeConnection.getConnectionNamespaces()) {
			use(namespace, use);
		}
		if (use[0] && use[1]) {
			return MIRConnectionUsageType.SOURCE_DESTINATION;
		}
		return use[1] ? MIRConnectionUsageType.DESTINATION : MIRConnectionUsageType.SOURCE;
	}

	private static void use(MIRNamespace namespace, boolean[] use) {
		for (MIRNamespaceElement element : namespace.getNamespaceElements()) {
			if (element instanceof MIRClassifier) {
				MIRClassifier classifier = (MIRClassifier) element;
				use[0] |= classifier.getSourceOfClassifierMapCount() > 0;
				use[1] |= classifier.getDestinationOfClassifierMapCount() > 0;
				for (MIRFeature feature : classifier.getFeatures()) {
					use[0] |= feature.getSourceOfFeatureMapCount() > 0 || feature.getControlOfFeatureMapCount() > 0;
					use[1] |= feature.getDestinationOfFeatureMapCount() > 0;
				}
			} else if (element instanceof MIRNamespace) {
				use((MIRNamespace) element, use);
			}
		}
		if (namespace instanceof MITI.sdk.MIRConnectionDataPackage) {
			for (MIRClassifier classifier : ((MITI.sdk.MIRConnectionDataPackage) namespace).getClassifiers()) {
				use[0] |= classifier.getSourceOfClassifierMapCount() > 0;
				use[1] |= classifier.getDestinationOfClassifierMapCount() > 0;
			}
		}
	}

	/**
	 * The connection model of the directory structure for a store connection, named as the
	 * connection, created (with its store model) when missing.
	 */
	public static MIRStoreContent getConnectionModel(MIRDirectoryStructureModel repository, MIRStoreConnection storeConnection) {
		String name = MIRBridgeLib.getPhysicalName(storeConnection);
		MIRStoreContent content = repository.getConnectionStoreContent(name);
		if (content == null) {
			content = new MIRStoreContent();
			content.setName(name);
			content.setNativeType(CONNECTION_NATIVE_TYPE);
			content.setLastModificationTime(MIRDate.NONE);
			repository.addConnectionStoreContent(content);
		}
		if (content.getModel() == null) {
			MIRStoreModel model = new MIRStoreModel();
			model.setName(name);
			model.setNativeType(CONNECTION_NATIVE_TYPE);
			model.setStoreType(storeConnection.getStoreType());
			model.setSystemType(storeConnection.getSystemType());
			model.setModificationTime(MIRDate.NONE);
			MIRMetadataOrigin origin = repository.getMetadataOrigin();
			if (origin != null) {
				MIRMetadataOrigin connectionOrigin = new MIRMetadataOrigin();
				connectionOrigin.setFrom(origin);
				connectionOrigin.setProfileId(ProfileIds.META_INTEGRATION_ETL_SUMMARY__DATA_STORE);
				model.addMetadataOrigin(connectionOrigin);
			}
			content.addModel(model);
		}
		return content;
	}

	/**
	 * Merges the schemas, tables and columns (directories, files and fields) of a store connection
	 * into a connection model.
	 */
	static void merge(MIRStoreModel model, MIRStoreConnection storeConnection) {
		MIRType type = MIRTypeLib.getUndefinedBaseType(model);
		for (MIRConnectionPackage schema : storeConnection.getConnectionPackages()) {
			MIRDataPackage target = model.getDataPackage(schema.getName());
			if (target == null) {
				target = new MIRDatabaseSchema();
				target.setName(schema.getName());
				target.setNativeType(schema.getNativeType());
				model.addDataPackage(target);
			}
			mergeElements(schema, target, type, false);
		}
		for (MIRConnectionNamespace namespace : storeConnection.getConnectionNamespaces()) {
			MIRDataPackage target = model.getDataPackage(namespace.getName());
			if (target == null) {
				target = new MIRFileDirectory();
				target.setName(namespace.getName());
				target.setNativeType(namespace.getNativeType());
				model.addDataPackage(target);
			}
			mergeElements(namespace, target, type, true);
		}
	}

	private static void mergeElements(MIRDataPackage source, MIRNamespace target, MIRType type, boolean files) {
		ArrayList<MIRNamespaceElement> elements = new ArrayList<MIRNamespaceElement>(source.getNamespaceElements());
		if (source instanceof MITI.sdk.MIRConnectionDataPackage) {
			for (MIRClassifier classifier : ((MITI.sdk.MIRConnectionDataPackage) source).getClassifiers()) {
				if (!elements.contains(classifier)) {
					elements.add(classifier);
				}
			}
		}
		for (MIRNamespaceElement element : elements) {
			if (element instanceof MIRNamespace && !(element instanceof MIRClassifier)) {
				MIRNamespaceElement child = target.getNamespaceElement(element.getName());
				if (child == null) {
					child = files ? new MIRFileDirectory() : new MIRDatabaseSchema();
					child.setName(element.getName());
					child.setNativeType(element.getNativeType());
					target.addNamespaceElement(child);
				}
				if (child instanceof MIRDataPackage && element instanceof MIRDataPackage) {
					mergeElements((MIRDataPackage) element, (MIRNamespace) child, type, files);
				}
			} else if (element instanceof MIRClassifier && !element.getName().isEmpty()) {
				MIRClassifier classifier = (MIRClassifier) element;
				MIRNamespaceElement existing = target.getNamespaceElement(classifier.getName());
				MIRClassifier table;
				if (existing instanceof MIRClassifier) {
					table = (MIRClassifier) existing;
				} else {
					if (files) {
						MIRFlatTextFile file = new MIRFlatTextFile();
						file.addFlatFileDescriptor(new MIRDelimitedFileDescriptor());
						table = file;
					} else {
						table = new MIRClass();
						((MIRClass) table).setCppPersistent(true);
					}
					table.setName(classifier.getName());
					table.setNativeType(classifier.getNativeType());
					target.addNamespaceElement(table);
				}
				for (MIRFeature feature : classifier.getFeatures()) {
					// conditions and the "*" feature stand for no column
					if (feature.getName().isEmpty() || feature.isInstanceOf(MIRElementType.CONDITION) || feature.hasLineageOption(256)
							|| table.getFeature(feature.getName()) != null) {
						continue;
					}
					MIRAttribute column = new MIRAttribute();
					column.setName(feature.getName());
					column.setNativeType(feature.getNativeType());
					column.setPosition((short) (table.getFeatureCount() + 1));
					column.addType(type);
					table.addFeature(column);
				}
			}
		}
	}
}
