package MITI.bridges.druid.Import;

import MITI.EtlBridgeLib.DesignTreeProcessor;
import MITI.EtlBridgeLib.parameterProcessor.MIRParameterFinder;
import MITI.EtlBridgeLib.parsing.MappingExpressionParser;
import MITI.bridges.javabridge.JavaBridge;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementNode;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRQueryColumn;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.SortedSet;

/**
 * Routes unresolved or destination-only source references to a feature of the classifier described
 * as "Input", creating that feature when it does not exist yet.
 */
public class DruidTreeProcessor extends DesignTreeProcessor
{
	/******************************
	 * 
	 * DruidTreeProcessor
	 * 
	 * @param bridge
	 * @param logger
	 * @param manager
	 * @param parameters
	 * @param resourceCount
	 * @param model
	 */
	public DruidTreeProcessor(
		JavaBridge bridge,
		MIRLogger logger,
		MIRMixManager manager,
		ArrayList<MIRParameterFinder> parameters,
		int resourceCount,
		MIRDirectoryStructureModel model) 
	{
		super(bridge, logger, manager, parameters, resourceCount, model);
	}

	/******************************
	 * 
	 * getMappingExpressionParser
	 * 
	 *****************************/
	@Override
	protected MappingExpressionParser getMappingExpressionParser(MIRFeatureMap prmMap) 
	{
		// return parser
		return new MappingExpressionParser(this, imvParserType, 7) {
			
			// Runs the default resolution first, then may append one "Input" feature to the
			// resolved elements.
			@Override
			public void getSrcElements(MIRElementNode basePropNode, Collection<MIRClassifier> classifiers, Collection<MIRElement> elements)
			{
				super.getSrcElements(basePropNode, classifiers, elements);
				
				// Only a single resolved element that belongs to the destination classifier
				// triggers the extra lookup. Two or more matches are left as resolved.
				boolean moveOnThisAttr = false;
				if(elements.size() == 1)
				{
					// see if the element is in the destination classifier
					MIRClassifier destCl = prmMap.getClassifierMap().getDestinationClassifier();
					for(MIRElement elem : elements)
					{
						if(elem instanceof MIRFeature)
						{
							if(((MIRFeature) elem).getClassifier().equals(destCl))
							{
								moveOnThisAttr = true;
								break;
							}
						}
					}
				}
				
				// move on if we have no elements yet
				// to check for elements in the "Input" classifier,
				// note however that we are changing the parsing order,
				// preferring the input classifier over the destination classifier
				if(elements.size() == 0 || moveOnThisAttr)
				{
					// get a handle to the input classifier
					MIRClassifier inputCl = null;
					// The input classifier is matched by its description, not its name. If several
					// source classifiers carry "Input", the last one iterated wins. With none, the
					// elements stay unchanged.
					for(MIRClassifier cl : (SortedSet<MIRClassifier>) (SortedSet) prmMap.getClassifierMap().getSourceClassifiers())
						if(cl.getDescription().equals("Input"))
							inputCl = cl;
					
					if(inputCl != null)
					{
						ElementNameParts nameParts = getElementNameParts(basePropNode);
						nameParts.parse();
						String featName = nameParts.getFeatureName();					
						// An empty feature name adds nothing, so the elements may remain empty.
						if(!featName.isEmpty())
						{
							// see if a feature exists with this name,
							// otherwise create it
							MIRFeature feat = inputCl.getFeature(featName);
							// Created on first reference, so later references to the same name
							// reuse this feature.
							if(feat == null)
							{
								feat = new MIRQueryColumn();
								feat.setName(featName);
								feat.setLineageOption(8192);
								inputCl.addFeature(feat);
							}
							// Appended after any existing match. In the destination case the list
							// then holds both the destination feature and the input feature.
							elements.add(feat);
						}
					}
				}
			}
		};
	}
}
