/*
 * Exports data integration runtime models to IGC as flow assets. doExport finds every DI runtime
 * content under the project, loads each through the cache and passes it to exportModel, and throws
 * when none exist. processModel handles one loaded model in three depth traversals. Feature maps
 * become flows from source features, and optionally control features, to the destination feature.
 * Connection data sets under connected transformations become stitch flows to or from their store
 * connection, and SQL queries get assets of their own. Flow endpoints are linked by the "ID"
 * attributes of elements returned from mapToDiAsset and mapToStoreAsset.
 */
package MITI.bridges.ibm.openIgc.Export;

import MITI.MIRException;
import MITI.messages.MIRIbmOpenIGC.MBC_IBMOPNIGC;
import MITI.sdk.MIRConnectionDataSet;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRDiRuntimeContent;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRSqlQuery;
import MITI.sdk.mix.MIRMixCache;
import MITI.sdk.util.ObjectCollector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeMap;

import org.w3c.dom.Element;

public class IgcDataIntegrationExporter extends IgcExporter
{
	public IgcDataIntegrationExporter(String baseUrl, String userName, String password, String exportFolder)
	{
		super(baseUrl, userName, password, exportFolder);
	}

	@Override
	protected void doExport(MIRDirectoryStructureModel project, MIRMixCache cache, IgcExporter.IgcHttpClientJava igc, HashMap<String, MIRIbmOpenIgcExport.ConnectionMapEntry> gen2DiConnection, MIRIbmOpenIgcExport.eSrcTool eSrcTool, boolean createFlowsForControls, String igcUrl, boolean publishImport)
		throws Exception
	{
		ArrayList models = depthCollectSorted(project, MIRElementType.DI_RUNTIME_CONTENT);
		if(models.size() > 0)
		{
			int count = 0;
			for(MIRDiRuntimeContent model : (ArrayList<MIRDiRuntimeContent>)models)
			{
				// count is pre-incremented, so the progress log reads 1 of N through N of N in the
				// order depthCollectSorted returned.
				MBC_IBMOPNIGC.PROGRESS_PROCESSING.log(Integer.toString(++count), Integer.toString(models.size()), model.getPath(false));
				MIRDiModel diModel = (MIRDiModel)cache.loadModel(model);
				exportModel(project, cache, igc, gen2DiConnection, diModel, eSrcTool, createFlowsForControls, igcUrl, publishImport);
			}
		}
		else throw new MIRException(MBC_IBMOPNIGC.SUMMARY_MODEL_NOT_FOUND.getMessage());
	}
	
	@Override
	protected void processModel(MIRMixCache cache, MIRModel model, MIRIbmOpenIgcExport.eSrcTool eSrcTool, boolean createFlowsForControls, TreeMap<String, Object> bridges, HashMap<String, MIRIbmOpenIgcExport.ConnectionMapEntry> gen2DiConnection)
		throws MIRException
	{
		// The key is upper-cased, so the flow unit is read under "FLOWUNIT".
		Element flowUnit = (Element)bridges.get("flowUnit".toUpperCase());

		/*
		 * General/Transformation mappings
		 */
		ObjectCollector mapsCollector = new ObjectCollector(new short[]{ MIRElementType.FEATURE_MAP });
		model.depthTraversal(mapsCollector);
		
		for(MIRFeatureMap feaMap : (Set<MIRFeatureMap>)mapsCollector.getObjects())
		{
			// A sub-flow is made for every feature map, before the destination and source checks,
			// so it can end up with no flow inside it.
			Element flow = makeSubFlows(flowUnit, feaMap.getDescription());
			MIRFeature target = feaMap.getDestinationFeature();
			if(target != null)
			{
				// Controls count only when createFlowsForControls is set: a map with no sources
				// and two controls is skipped if the flag is false.
				if((feaMap.getSourceFeatureCount() > 0) || (feaMap.getControlFeatureCount() > 0 && createFlowsForControls))
				{
					String sourceIDs = "";
					Element targetEle = this.mapToDiAsset(eSrcTool, bridges, target, cache, null);
					ArrayList<Object> features = new ArrayList<>();
					features.addAll(feaMap.getSourceFeatures());
					if(createFlowsForControls) features.addAll(feaMap.getControlFeatures());
					for(Object fo : features)
					{
						MIRFeature f = (MIRFeature)fo;
						Element sourceEle = this.mapToDiAsset(eSrcTool, bridges, f, cache, null);
						// IDs are joined by single spaces, so sources with IDs a1 and a2 give "a1
						// a2".
						sourceIDs += (sourceIDs.isEmpty() ? "" : " ") + sourceEle.getAttribute("ID");
					}
					if(!sourceIDs.isEmpty()) makeFlow(flow, feaMap.getOperation(), sourceIDs, targetEle.getAttribute("ID"));
				}
			}
		}

		/*
		 * Federated/flow stitch mappings
		 */
		ObjectCollector connCollector = new ObjectCollector(new short[]{ MIRElementType.CONNECTION_DATA_SET });
		model.depthTraversal(connCollector);
		for(MIRConnectionDataSet connDataSet : (Set<MIRConnectionDataSet>)connCollector.getObjects())
		{
			// Data sets whose parent is not a connected transformation are ignored.
			if(connDataSet.getParent() != null && connDataSet.getParent().isInstanceOf(MIRElementType.CONNECTED_TRANSFORMATION))
			{
				MIRObject store = getParentStoreConnection(connDataSet);

				/*
				 * Iterate the features and determine which stitch 
				 * directions are needed
				 */
				SortedSet<MIRFeature> features = (SortedSet<MIRFeature>)(SortedSet)connDataSet.getFeatures();
				for(MIRFeature f : features)
				{
					// A feature can be both a summary map destination and a source or control, in
					// which case two flows in opposite directions are written.
					boolean storeToGeneral = f.getDestinationOfSummaryMapCount() > 0;
					boolean generalToStore = f.getSourceOfSummaryMapCount() > 0 || f.getControlOfSummaryMapCount() > 0 || f.getDataControlOfSummaryMapCount() > 0;
					
					if(storeToGeneral || generalToStore)
					{
						Element featureNode = mapToDiAsset(eSrcTool, bridges, f, cache, null);
						// The connection map is keyed by the store's name; when no parent store is
						// found, null is passed as the entry.
						Element storeConnection = mapToStoreAsset(bridges, f, store != null ? gen2DiConnection.get(store.getName()) : null);
						// A stitch sub-flow is created only when both the feature asset and the
						// store asset exist.
						if(featureNode != null)
						{
							if(storeConnection != null)
							{
								Element e = makeSubFlows(flowUnit, "Stiching: '" + f.getPath() + "'");
								if(storeToGeneral) makeFlow(e, "", featureNode.getAttribute("ID"), storeConnection.getAttribute("ID"));
								if(generalToStore) makeFlow(e, "", storeConnection.getAttribute("ID"), featureNode.getAttribute("ID"));
							}
						}
					}
				}
			}
		}
		
		/*
		 * Generate assets for SQL queries.
		 */
		ObjectCollector queryCollector = new ObjectCollector(new short[]{ MIRElementType.SQL_QUERY });
		model.depthTraversal(queryCollector);
		
		for(Object queryObj : queryCollector.getObjects())
		{
			MIRSqlQuery query = (MIRSqlQuery)queryObj;
			// Called for the asset it generates; the returned element is not needed here.
			this.mapToDiAsset(eSrcTool, bridges, query, cache, null);
		}
	}
}
