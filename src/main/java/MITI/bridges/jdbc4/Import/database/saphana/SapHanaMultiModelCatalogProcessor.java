/*
 * Routes the multi-model catalog build through a SAP HANA model processor, so schemas,
 * classifiers, features, classifier lookups and procedures get the HANA handling. buildMIRModel
 * creates that processor with the importer before the parent build runs, and createModel passes
 * each new model to it. Every delegating override relies on this order, because the processor
 * field stays null until buildMIRModel is called.
 */
package MITI.bridges.jdbc4.Import.database.saphana;

import MITI.MIRException;
import MITI.bridges.jdbc4.Import.database.DatabaseImporter;
import MITI.bridges.jdbc4.Import.database.ImportBridge;
import MITI.bridges.jdbc4.Import.database.MultiModelCatalogProcessor;
import MITI.bridges.jdbc4.Import.database.objects.Classifier;
import MITI.bridges.jdbc4.Import.database.objects.Feature;
import MITI.bridges.jdbc4.Import.database.objects.Procedure;
import MITI.bridges.jdbc4.Import.database.objects.Schema;
import MITI.bridges.jdbc4.Import.options.ImportOptions;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRStoredProcedure;

import java.util.Map;

public class SapHanaMultiModelCatalogProcessor extends MultiModelCatalogProcessor
{
    private SapHanaModelProcessor sapHanaModelProcessor;
    
	public SapHanaMultiModelCatalogProcessor(ImportOptions options)
    {
		super(options);
    }
    
    /**
     * Each model the parent creates is handed to the processor, so its calculation views and
     * remote connections land in that model.
     */
    @Override protected MIRStoreModel createModel() throws MIRException
    {
    	MIRStoreModel model = super.createModel();
    	sapHanaModelProcessor.setModel(model);
    	return model;
    }

	@Override public MIRStoreModel buildMIRModel(ImportBridge bridge, DatabaseImporter importer) throws MIRException
	{
		sapHanaModelProcessor = new SapHanaModelProcessor(options, importer);
		return super.buildMIRModel(bridge, importer);
	}

	@Override protected MIRDataPackage createSchema(Schema schema)
    {
		return sapHanaModelProcessor.createSchema(schema);
    }
	
	/**
	 * Exposes the processor's shared dimension map; usable only after buildMIRModel has run.
	 */
	public Map<MIRFeature, MIRClassifier> getSharedDimensions()
	{
		return sapHanaModelProcessor.getSharedDimensions();
	}
    
    @Override protected MIRClassifier createClassifier(Classifier classifier) throws MIRException
    {
		return sapHanaModelProcessor.createClassifier(classifier);
	}
    
    @Override protected MIRFeature createFeature(Feature feature) throws MIRException
    {
		return sapHanaModelProcessor.createFeature(feature);
	}

    @Override protected MIRClassifier getClassifier(Classifier classifier)
    {
		return sapHanaModelProcessor.getClassifier(classifier);
	}

    @Override protected MIRStoredProcedure createProcedure(Procedure procedure)
    {
		return sapHanaModelProcessor.createProcedure(procedure);
	}
}
