/*
 * Summarizes a store model by mapping each of its features to the profiled objects of its ultimate
 * sources, found by following feature maps and element maps backwards until objects with no
 * further sources are reached. buildSummary must run before getSources, which returns null for any
 * object not in the map.
 */
package MITI.sdk.profiles.impl.memory;

import MITI.MIRException;
import MITI.sdk.MIRCondition;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementMap;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRFilter;
import MITI.sdk.MIRLevelAttribute;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIR_Object;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

public class ModelSummary {

	private MIRStoreModel model;
	/**
	 * Keys are model features, plus filters whose condition features were summarized; values are
	 * the profiled objects found for their sources.
	 */
	private Map<MIRObject, Set<ProfiledObjectWithParent>> map = new TreeMap<MIRObject, Set<ProfiledObjectWithParent>>();

	/**
	 * Collects every feature reached by a depth traversal of the model, in visiting order.
	 */
	private class ModelTraversal implements MIR_Object.MIRTraversalOperation {
		private List<MIRFeature> features = new ArrayList<MIRFeature>();

		public List<MIRFeature> getFeatures() {
			return features;
		}

		@Override
		public boolean traverse(MIRObject object) throws MIRException {
			// element types whose children are not visited
			switch (object.getElementType()) {
			case MIRElementType.CLASS_DIAGRAM:
			case MIRElementType.CLASSIFIER_MAP:
			case MIRElementType.FEATURE_MAP:
			case MIRElementType.HIERARCHY:
			case MIRElementType.JOIN:
			case MIRElementType.DRILL_PATH:
			case MIRElementType.EXPRESSION:
				return false;
			}
			return true;
		}

		@Override
		public void pre_process(MIRObject object, boolean childrenVisited) throws MIRException {
			if (object instanceof MIRFeature)
				features.add((MIRFeature) object);
		}

		@Override
		public void post_process(MIRObject object) throws MIRException {
		}
	}

	public ModelSummary(MIRStoreModel model) throws MIRException {
		this.model = model;
	}

	public Set<ProfiledObjectWithParent> getSources(MIRObject feature) {
		return this.map.get(feature);
	}

	private static Set<MIRObject> getDirectSources(MIRObject feature) {
		MIRObject tempFeature = feature;
		Set<MIRObject> sources = new HashSet<>();
		
		// A level attribute is traced through its dimension attribute, so its sources are those of
		// that attribute.
		if(tempFeature instanceof MIRLevelAttribute) {
			tempFeature = ((MIRLevelAttribute)tempFeature).getDimensionAttribute();
		}
		
		if(tempFeature instanceof MIRFeature) {
			for(Object fm : ((MIRFeature) tempFeature).getDestinationOfFeatureMaps())
				sources.addAll(((MIRFeatureMap) fm).getSourceFeatures());
		}

		if(tempFeature instanceof MIRElement) {
			for(Object em : ((MIRElement) tempFeature).getClientOfElementMaps())
				sources.addAll(((MIRElementMap) em).getSupplierElements());
		}
		
		return sources;
	}
	
	/**
	 * Walks sources depth first; an object with no direct sources is an end point kept only when
	 * it has a store connection, while an object with sources is marked visited so cycles are not
	 * followed again. Example: feature F mapped from D, D mapped from column C of a connected
	 * store with no maps; the walk visits F and D and returns {C}, and if C had no store
	 * connection the result would be empty.
	 */
	private static void getUltimateSources(Set<MIRObject> sourceList, Set<MIRObject> result, Set<MIRObject> visited) {
		for(MIRObject br : sourceList) { 
			if(visited.contains(br)) {
				continue;
			}
			
			Set<MIRObject> newSourceList = getDirectSources(br);			
			
			if(newSourceList.isEmpty()) { 
				if(Util.getStoreConnection(br) != null) { 
					result.add(br);
				}
			} else { 
				visited.add(br);
				getUltimateSources(newSourceList, result, visited);
			}
		}
	}

	/**
	 * A feature with no sources of its own yields itself, when it has a store connection.
	 */
	private static Set<MIRObject> getUltimateSources(MIRObject feature) { 
		Set<MIRObject> result = new TreeSet<MIRObject>();
		Set<MIRObject> sources = new TreeSet<MIRObject>();
		sources.add(feature);
		getUltimateSources(sources, result, new TreeSet<MIRObject>());
		return result;				
	}
	
	public void buildSummary(DirectoryContentLinkIterator linkIterator) throws MIRException {
		ModelTraversal traversal = new ModelTraversal();
		model.depthTraversal(traversal);

		for (MIRFeature feature : traversal.getFeatures()) {
			Set<ProfiledObjectWithParent> nodes = new TreeSet<ProfiledObjectWithParent>();
			Set<MIRObject> sources = getUltimateSources(feature); 
			for (MIRObject source : sources) {
				List<ProfiledObjectWithParent> sourceNodes = linkIterator.getMasterProfiledObjects(source);
				if (sourceNodes != null) {
					nodes.addAll(sourceNodes);
				}
			}
			map.put(feature, nodes);
			// A condition of a filter also maps the filter to the same set; with several such
			// conditions the last one processed sets the filter's entry.
			if (feature instanceof MIRCondition && feature.getClassifier() instanceof MIRFilter) {
				map.put((MIRObject)feature.getClassifier(), nodes);
			}
		}
	}

}
