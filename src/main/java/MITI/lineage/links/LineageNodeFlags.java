package MITI.lineage.links;

import MITI.sdk.MIRAggregationOperatorType;
import MITI.sdk.MIRClassType;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRConnectionDataAttribute;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRMeasure;
import MITI.sdk.MIRModelObject;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRPropertyValue;
import MITI.sdk.MIRQueryColumn;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRSummaryMap;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * Named flags use bits 20 to 30 (1024*1024 is 2^20, 1024*1024*1024 is 2^30). computeFlags ORs its
 * low bits, 0x1 to 0x10000, and getLineageOptions into the same int. 2^30 is the highest single
 * bit that keeps the int positive.
 */
public class LineageNodeFlags {

	/**
	 * Bit flags used for lineage flow analysis.
	 */
	
	public static final int
	
		/**
		 * Set if the object is a starting point in a trace, meaning the terminator had
		 * a directional trace.
		 */
		STARTING_POINT = 1024*1024,
		
		/**
		 * Set if the object is a node in a trace, and will terminate the trace if traced
		 * through.
		 */
		ENDING_POINT= 2*1024*1024,
		
		/**
		 * Set if the object is permitted on links.
		 */
		INTERNAL=4*1024*1024,

		/**
		 * Set if the object may not be permitted on links.
		 */
		EXTERNAL=8*1024*1024,
		
		/**
		 * Set if the object is the origin of data for a trace and is permitted on links.
		 */
		ULTIMATE_DATA_SOURCE = 16*1024*1024,
		
		/**
		 * Set if the object is the destination of data for a trace and is permitted on links.
		 */
		ULTIMATE_DATA_DESTINATION = 32*1024*1024,
		
		/**
		 * An additional save to this object is done by default by the tag action in order to allow it to be
		 * reused on other diagrams.
		 */
		PUBLIC = 64 * 1024 * 1024,
		
		/**
		 * Newly added to the diagram. Used by the compare action to be able to quickly find new objects.
		 */
		CMP_NEW = 128 * 1024 * 1024,

		/**
		 * Internal flag. Set if a diagram contains only part of an objects lineage. 
		 */
		PARTIAL = 256 * 1024 * 1024,
		
		/**
		 * If set, 'collapse by default' has been enabled on this node.
		 */
		COLLAPSE_BY_DEFAULT = 512 * 1024 * 1024,
		
		IMMEDIATE = 1024*1024*1024;

	/**
	 * Builds a node's flag word from its kind. Returns 0 for null, and for an object that matches
	 * no branch.
	 */
	public static int computeFlags(MIRObject object) {
		int flags = 0;
		
		if (object instanceof MIRModelObject) {
			if ("ambiguous".equals(((MIRModelObject) object).getStereotype())) {
				flags |= 1;
			}
		}
		
		if ( object instanceof MIRClassifier ) {
			MIRClassifier classifier = (MIRClassifier) object;
			flags |= classifier.getLineageOptions();
			
			// Only a root store type of 0 or 2 is checked. Any other root type adds nothing,
			// including -1 when no store is found.
			byte rootStoreType = getStoreType( object.getRootModel() );
			if ( rootStoreType == 2 ||
			     rootStoreType == 0) {
				
				byte storeType = getStoreType(object);
				
				// Classifier lives in a different kind of store than its root model
				if ( storeType != rootStoreType ) {
					if ( storeType == 2 ||
						 storeType == 0 ) {
						// Set only when both store types are 0 or 2 and they differ, e.g. a root
						// of 0 with a classifier of 2.
						flags |= 0x10000;
					}
				}
			}
		}
		else if (object instanceof MIRFeature ) {
			MIRFeature feature = (MIRFeature) object;
			
			flags |= feature.getLineageOptions();
			
			// The cast below relies on type code 242 being a MIRQueryColumn. The aggregate and
			// sort bits count only when the column is the destination of a feature map.
			if (feature.isInstanceOf(MIRElementType.QUERY_COLUMN) ) {
				MIRQueryColumn column = (MIRQueryColumn) feature;
				if (feature.getDestinationOfFeatureMap() != null) {
					if ( column.isAggregated()) flags |= 2;					
					if ( column.getQuerySortItemCount() != 0) flags |= 4;
				}
			}
			
			// Flags derived from the feature's element type
			if ( feature.getElementType() == MIRElementType.CONDITION ) {
				flags |= 0x80;
			}
			else if ( feature.getElementType() == MIRElementType.QUERY_FILTER ) {
				flags |= 0x40;
			}
			else if ( feature.getElementType() == MIRElementType.QUERY_JOIN ) {
				flags |= 0x20;
			}
			else if ( feature.getElementType() == MIRElementType.QUERY_LOOKUP ) {
				flags |= 8;
			}
			else if ( feature.getElementType() == MIRElementType.QUERY_UNION ) {
				flags |= 0x10;
			}

			// This can set 2 again after the query-column check, which the OR makes harmless.
			if (isAggregatedColumn(feature)) {
				flags |= 2;
			}
			
			// 0x8000 needs both a hierarchical root model and a class-typed feature.
			if ( LineageUtil.isHierarchicalFeature(feature) ) {
				if ( feature.getType() instanceof MIRClassType ) {
					flags |= 0x8000;					
				}
			}
		}
		else if (object instanceof MIRStoreContent) {
			// Only the exact string "true" sets 0x4000. A missing property leaves the bit clear.
			MIRPropertyValue pv = ((MIRElement) object).getPropertyValue("Partition");
			if (pv != null && "true".equals(pv.getValue())) {
				flags |= 0x4000;
			}
		}
		else if(object instanceof MIRFolder ){
			MIRPropertyValue pv = ((MIRElement) object).getPropertyValue("Partition Column Directory");
			if (pv != null && "true".equals(pv.getValue())) {
				flags |= 0x4000;
			}
		}

		return flags;
	}

	/**
	 * Walks upward until a store model or store connection gives a store type. Returns -1 if the
	 * chain ends at null.
	 */
	private static byte getStoreType(MIRObject object) {
		for(;object != null;) {
			if ( object instanceof MIRClassifier ) {
				MIRClassifier classifier = (MIRClassifier) object;
				
				// Prefer the connection data package, then the data package, then the parent
				if ( classifier.getConnectionDataPackage() != null ) {
					object = classifier.getConnectionDataPackage();
				}
				else if ( classifier.getDataPackage() != null ) {
					object = classifier.getDataPackage();
				}
				else {
					object = object.getParent();
				}
			}
			else if ( object instanceof MIRStoreModel ) {
				return ((MIRStoreModel) object).getStoreType();
			}
			else if ( object instanceof MIRStoreConnection ) {
				return ((MIRStoreConnection) object).getStoreType();
			}
			else {
				object = object.getParent();
			}
		}

		return -1;
	}

	private static boolean isAggregatedColumn( MIRFeature feature ) {
		// Type code 97 counts as aggregated when it has any aggregation rule or a default
		// aggregation other than 7.
		if (feature.isInstanceOf(MIRElementType.MEASURE) ) {
			MIRMeasure measure = (MIRMeasure) feature;
			if ( measure.getAggregationRuleCount() > 0 ||
				 measure.getDefaultAggregation() != MIRAggregationOperatorType.UNKNOWN ) {
				return true;
			}
		}
		else {
			MIRFeatureMap featureMap = feature.getDestinationOfFeatureMap();
			if ( featureMap != null && featureMap.getExpression() != null ) {
				// An expression on the incoming feature map decides alone, and summary maps are
				// not checked then.
				PassThroughDetector detector = new PassThroughDetector(0, 0);
				detector.convertExpression(featureMap);
				return detector.isAggregation();
			}
			else if ( feature.isInstanceOf(MIRElementType.CONNECTION_DATA_ATTRIBUTE) ) {
				// One aggregated summary map is enough. An empty set falls through to false.
				SortedSet maps = ((MIRConnectionDataAttribute) feature).getDestinationOfSummaryMaps();
				for( Iterator it = maps.iterator(); it.hasNext(); ) {
					MIRSummaryMap map = (MIRSummaryMap) it.next();
					if ( map.getAggregated() ) return true;
				}
			}
		}

		return false;
	}
}
