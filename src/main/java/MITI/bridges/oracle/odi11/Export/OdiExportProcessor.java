package MITI.bridges.oracle.odi11.Export;

import MITI.bridges.oracle.odi.common.utils.BridgeUtils;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;

import java.util.HashMap;
import java.util.Map;

import oracle.odi.core.OdiInstance;
import oracle.odi.core.persistence.IOdiEntityManager;
import oracle.odi.domain.model.OdiDataStore;
import oracle.odi.domain.model.OdiModel;
import oracle.odi.domain.topology.OdiLogicalSchema;
import oracle.odi.domain.topology.OdiTechnology;

/**
 * Exports a store model into the repository: the models, logical schemas and datastores it makes
 * (or finds) for the model's classifiers, written to the repository once all are made.
 */
public class OdiExportProcessor
{
	private final IOdiEntityManager entityManager;
	private final OdiStringValidator stringValidator = new OdiStringValidator();
	private final Map<MIRClassifier, OdiDataStore> dataStores = new HashMap<MIRClassifier, OdiDataStore>();

	public OdiExportProcessor(OdiInstance odiInstance)
	{
		entityManager = odiInstance.getTransactionalEntityManager();
	}

	public OdiStringValidator getStringValidator()
	{
		return stringValidator;
	}

	/**
	 * Exports a store model and writes what was made. A model that no content holds gets one of its
	 * name, whose name the ODI models take.
	 */
	public void export(MIRStoreModel model) throws Exception
	{
		if (model.getContent() == null)
		{
			MIRStoreContent content = new MIRStoreContent();
			content.setName(model.getName());
			content.addModel(model);
		}
		new ModelExporter(this).export(model);
		entityManager.flush();
	}

	/**
	 * The logical schema of the export for a technology (named after its code), made when the
	 * repository has none; null when the repository lacks the technology.
	 */
	public OdiLogicalSchema getNewOdiLogicalSchema(String technologyCode)
	{
		OdiTechnology technology = null;
		for (OdiTechnology candidate : entityManager.findAll(OdiTechnology.class))
			if (candidate.getInternalName().equalsIgnoreCase(technologyCode))
				technology = candidate;
		if (technology == null)
		{
			BridgeUtils.debugMsg("The repository has no technology " + technologyCode);
			return null;
		}
		for (OdiLogicalSchema logicalSchema : entityManager.findAll(OdiLogicalSchema.class))
			if (logicalSchema.getName().equalsIgnoreCase(technologyCode) && logicalSchema.getTechnology() == technology)
				return logicalSchema;
		OdiLogicalSchema logicalSchema = new OdiLogicalSchema(null, technologyCode, technology);
		entityManager.persist(logicalSchema);
		return logicalSchema;
	}

	/** The model of a code (the repository's, else a new one of the logical schema). */
	public OdiModel getModel(OdiLogicalSchema logicalSchema, String name, String code, String description)
	{
		for (OdiModel model : entityManager.findAll(OdiModel.class))
			if (model.getCode().equals(code))
			{
				entityManager.persist(model);
				return model;
			}
		for (OdiDataStore dataStore : dataStores.values())
			if (dataStore.getModel().getCode().equals(code))
				return dataStore.getModel();
		OdiModel model = new OdiModel(null, logicalSchema, name, code);
		model.setDescription(description);
		entityManager.persist(model);
		BridgeUtils.debugMsg("Created model '" + name + "'");
		return model;
	}

	public OdiDataStore getDatastore(MIRClassifier classifier)
	{
		return dataStores.get(classifier);
	}

	public void addDataStore(MIRClassifier classifier, OdiDataStore dataStore)
	{
		dataStores.put(classifier, dataStore);
	}
}
