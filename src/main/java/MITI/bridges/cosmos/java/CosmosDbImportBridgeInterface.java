/*
 * Describes the Cosmos DB import bridge to the bridge framework. It declares the parameters the
 * bridge accepts, the bridge class and jar, the specification, and the extra library the bridge
 * needs on its class path. getBridgeClassName points at CosmosDbImportBridge, whose createOptions
 * reads the same six parameter keys declared here.
 */
package MITI.bridges.cosmos.java;

import MITI.MIRException;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeSpecification;
import MITI.bridges.javabridgeinterface.ClassPath;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.javabridgeinterface.Parameter;
import MITI.bridges.javabridgeinterface.Parameters;
import MITI.bridges.json.database.common.nosql.JsonNosqlDbBridgeInterface;
import MITI.bridges.maven.ArtifactId;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.messages.MIRMicrosoftAzureCosmos.MBI_COSMOSDB;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.util.log.MIRLogger;

/**
 * @class CosmosDbImportBridgeInterface - Interface to CosmosDB bridge
 */
public class CosmosDbImportBridgeInterface extends JsonNosqlDbBridgeInterface
{
	@Override
	public Parameters getParameters()
	{
		Parameters params = new Parameters();

		// Host and secret are the only parameters that pass true as the second argument; region,
		// database, container and miscellaneous pass false.
		params.addParameter (MBI_COSMOSDB.BP_HOST, true, null, Parameter.OpenMode.DEFAULT, false);
		params.addParameter (MBI_COSMOSDB.BP_REGION, false, null, Parameter.OpenMode.DEFAULT, false);
		params.addParameter (MBI_COSMOSDB.BP_DATABASE, false, null, Parameter.OpenMode.DEFAULT, false);
		params.addParameter (MBI_COSMOSDB.BP_CONTAINER, false, null, Parameter.OpenMode.DEFAULT, false);
		params.addParameter (MBI_COSMOSDB.BP_SECRET, true, null, Parameter.OpenMode.DEFAULT, false);
		params.addParameter (MBI_COSMOSDB.BP_MISCELLANEOUS, false, null, Parameter.OpenMode.DEFAULT, false);

		return params;
	}

	@Override
	protected String getBridgeClassName()
	{
		return CosmosDbImportBridge.class.getName();
	}

	@Override
	public BridgeSpecification getSpecification(String bridgeSpec) throws MIRException 
	{
		return MIRModelBridges.buildSpecification(bridgeSpec, false, MBLST.BRIDGE_SPEC_MICROSOFTAZURECOSMOSDB_IMPORT, MBI_COSMOSDB.prefix(), getClass());
	}
	
	@Override
	protected String getBridgeJarName()
	{
		return "MicrosoftAzureCosmosDB.jar";
	}

    @Override
    public void configureClassPath(ClassPath classPath, MimbOptions options, BridgeEnvironment env, MIRLogger logger) throws MIRException
    {
        super.configureClassPath(classPath, options, env, logger);
        
        // Adds the Azure Cosmos Java SDK artifact after the inherited entries, so that the
        // com.azure.cosmos classes used by CosmosDbImporter can be loaded.
        classPath.addArtifacts(new ArtifactId[]{new ArtifactId("com.azure", "azure-cosmos", "4.16.0")});
        
        // If the class path is still incomplete, the bridge stops here with the missing-jars error
        // instead of failing later when a class is looked up.
        if (!classPath.isComplete())
        {
            BLIB.DBG_DEBUG.log("Required jars were not found.");
            throw new MIRException(BLIB.SOME_JARS_NOT_FOUND.getText());
        }
    }
}
