/*
 * Adjusts the generic design-tree processing for Navigator imports. Store models take the system
 * type of a process connection with the same name, and models of native type "Operations" get the
 * Navigator DI profile. Transformation expressions report one fixed type code. The connection list
 * is handed in at construction and read again each time a store model is processed.
 */
package MITI.bridges.cloudera.navigator.postprocess;

import MITI.EtlBridgeLib.DesignTreeProcessor;
import MITI.EtlBridgeLib.parameterProcessor.MIRParameterFinder;
import MITI.MIRException;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.profiles.ProfileIds;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.util.ArrayList;

/**
 * Tunes the Navigator design tree: sets the system type of store models from the matching process connections
 * and reports a fixed expression type for transformation texts.
 */
public class ClouderaNavigatorDesignTreeProcessor extends DesignTreeProcessor
{
	/**
	 * Connections gathered from the processes; when null, store models keep whatever system type
	 * the base processing gave them.
	 */
	ArrayList<MIRStoreConnection> processStoreConnections = null;

	public ClouderaNavigatorDesignTreeProcessor(JavaBridge bridge, ArrayList<MIRStoreConnection> processStoreConnections, MIRLogger logger, MIRMixManager mixManager, 
				ArrayList<MIRParameterFinder> parameterFinders, MIRDirectoryStructureModel directoryModel, String importName)
	{
		super(bridge,
			  logger,
			  mixManager,
			  parameterFinders,
			  0,
			  directoryModel,
			  importName);
		
		this.processStoreConnections = processStoreConnections; 
	}

	public int getTransformationExpressionDbType (MIRFeatureMap featureMap)
	    	{
	        	// Returns the constant 11 whatever map is passed, and the classifier-map overload
	        	// below returns the same value.
	        	return 11;
	    	}
	
	
	public int getTransformationExpressionDbType (MIRClassifierMap classifierMap)
	    	{
	        	return 11;
	    	}	

	@Override
    protected int getModelProfileId(MIRModel model) 
    {
		if (model.getNativeType().equals("Operations"))
			return ProfileIds.CLOUDERANAVIGATOR__DI_MODEL;
		
			return super.getModelProfileId(model);
    }
	
	@Override
	protected boolean processStoreModel (MIRStoreModel model) throws MIRException
	{
		// Base processing runs first, so the system type set below overrides any set there; its
		// result is returned unchanged.
		boolean processStoreModel = super.processStoreModel(model);
		
		if (this.processStoreConnections != null)
		{
			for (MIRStoreConnection connection : this.processStoreConnections)
			{
				// Names are matched exactly and case-sensitively; if several connections share the
				// model's name, each match overwrites the previous one, so the last in list order
				// wins.
				if (connection.getName().equals(model.getName()))
				{
					model.setSystemType(connection.getSystemType());
					BLIB.DBG_DEBUG.log(model.getName());
				}
			}
		}
		
		return processStoreModel;
	}
	
}
