package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * A summary map links features in five roles. Control, data control, masked and source features
 * are sets, and there is at most one destination feature. Every link is stored on both sides, and
 * an empty set is kept as a null field rather than an empty collection.
 */
public class MIRSummaryMap extends MITI.sdk.MIRElement {

	/** Construct an empty SummaryMap */
	public MIRSummaryMap () {
	}
	/** Copyconstuctor, make a copy from the other
	@param other */
	public MIRSummaryMap (MITI.sdk.MIRSummaryMap other) {
		this.setFrom (other);
	}
	/** Clone this SummaryMap
	@return clone of this SummaryMap */
	@Override public Object clone () {
		// The clone is built through setFrom, so it carries the attributes but not this map's
		// feature links.
		return new MITI.sdk.MIRSummaryMap (this);
	}
	/** @return  the type of object, here SummaryMap */
	@Override public short getElementType () {
		return MIRElementType.SUMMARY_MAP;
	}
	/** Copy the other SummaryMap
	@param o as SummaryMap */
	@Override public void setFrom (MIR_Object o) {
		super.setFrom (o);
		// This level copies only the seven attributes and none of the feature links. A copy starts
		// with no control, data control, destination, masked or source features. A source that is
		// not a summary map gives only the inherited part.
		if (o.isInstanceOf ((short) 262)) {
			MITI.sdk.MIRSummaryMap other = (MITI.sdk.MIRSummaryMap)o;
			
			this.setAggregated (other.getAggregated ());
			
			this.setBulk (other.getBulk ());
			
			this.setConstant (other.getConstant ());
			
			this.setControlOperation (other.getControlOperation ());
			
			this.setDecorations (other.getDecorations ());
			
			this.setExternalContentId (other.getExternalContentId ());
			
			this.setOperation (other.getOperation ());
		}
	}
	/** @return the principal parent (if existing) */
	@Override public MIRObject getParent () {
		// When a destination feature is set, it is the principal parent, ahead of any inherited
		// parent.
		if (hasDestinationFeature != null) {
			return hasDestinationFeature;
		}
		return super.getParent ();
	}
	/** @return the number of parents */
	@Override public int getParentCount () {
		// The destination feature counts as one extra parent. The other feature roles never add to
		// the count.
		return (hasDestinationFeature != null? 1: 0) + super.getParentCount ();
	}
	/** the attribute Aggregated */
	protected transient boolean aAggregated = false; 
	/** Set the attribute aggregated
	@param b aggregated */
	public final void setAggregated (boolean b) {
		aAggregated = b;
	}
	/** @return the attribute aggregated as boolean */
	public final boolean getAggregated () { return aAggregated; }
	/** the attribute Bulk */
	protected transient boolean aBulk = false; 
	/** Set the attribute bulk
	@param b bulk */
	public final void setBulk (boolean b) {
		aBulk = b;
	}
	/** @return the attribute bulk as boolean */
	public final boolean getBulk () { return aBulk; }
	/** the attribute Constant */
	protected transient boolean aConstant = false; 
	/** Set the attribute constant
	@param b constant */
	public final void setConstant (boolean b) {
		aConstant = b;
	}
	/** @return the attribute constant as boolean */
	public final boolean getConstant () { return aConstant; }
	/** the attribute ControlOperation */
	protected transient String aControlOperation = ""; 
	/** Set the attribute controlOperation
	@param s control operation */
	public final void setControlOperation (String s) {
		if (s == null) aControlOperation = "";
		else aControlOperation = s;
	}
	/** @return the attribute controlOperation as String */
	public final String getControlOperation () { return aControlOperation; }
	/** the attribute Decorations */
	protected transient String aDecorations = ""; 
	/** Set the attribute decorations
	@param s decorations */
	public final void setDecorations (String s) {
		if (s == null) aDecorations = "";
		else aDecorations = s;
	}
	/** @return the attribute decorations as String */
	public final String getDecorations () { return aDecorations; }
	/** the attribute ExternalContentId */
	protected transient String aExternalContentId = ""; 
	/** Set the attribute externalContentId
	@param s externalcontentid */
	public final void setExternalContentId (String s) {
		if (s == null) aExternalContentId = "";
		else aExternalContentId = s;
	}
	/** @return the attribute externalContentId as String */
	public final String getExternalContentId () { return aExternalContentId; }
	/** the attribute Operation */
	protected transient String aOperation = ""; 
	/** Set the attribute operation
	@param s operation */
	public final void setOperation (String s) {
		if (s == null) aOperation = "";
		else aOperation = s;
	}
	/** @return the attribute operation as String */
	public final String getOperation () { return aOperation; }
	/** the the one-to-many side of ControlFeature
	@see class MITI.sdk.MIRSummaryMap */
	transient protected MITI.sdk.collections.MIRObjectCollection<MITI.sdk.MIRFeature> controlFeatures = null;
	/** @return the one-to-many side of ControlFeature
	@see class MITI.sdk.MIRSummaryMap */
	protected MITI.sdk.collections.MIRObjectCollection<MITI.sdk.MIRFeature> getControlFeatureCollection () {
		// The collection is created on first use. Removals set the field back to null once it
		// empties, so every reader here treats null as empty.
		controlFeatures = MIRObjectCollections.get(controlFeatures, MITI.sdk.collections.MIRSdkCollection.Type.OBJECT);
		return controlFeatures;
		
	}
	/** @return the many-to-one side of ControlFeature
	@see class MITI.sdk.MIRSummaryMap */
	public SortedSet<MITI.sdk.MIRFeature> getControlFeatures () {
	
		return MIRObjectCollections.sortedSet(controlFeatures);
	}
	/** the many-to-one side of the controlFeature to add
	@param feature
	@see class MITI.sdk.MIRSummaryMap */
	public final void addControlFeature (MITI.sdk.MIRFeature feature) {
		if (feature == null) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"SummaryMap","ControlFeature"}));
		}
		// A map cannot be linked to itself in this role.
		if (feature._equals(this)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"SummaryMap","ControlFeature"}));
		}
		// All checks run before anything changes, so a rejected add leaves both sides as they
		// were.
		if (controlFeatures != null && controlFeatures.contains(feature)) {
			throw new IllegalArgumentException(MITI.messages.MIR.MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"SummaryMap","ControlFeature"}));
		}
		// Both sides are updated together. The feature's back collection must list this map so
		// removal and _rename can reach it from the feature's side.
		getControlFeatureCollection().add(feature);
		feature.getControlOfSummaryMapCollection().add(this);
	}
	/** query the number of ControlFeature
	@return the number
	@see class MITI.sdk.MIRSummaryMap */
	public final int getControlFeatureCount () {
		if (controlFeatures != null) return controlFeatures.size(); else return 0;
		
	}
	/** validate if the feature exists in the ControlFeature
	@return yes or no whether the feature is part of this collection 
	@see class MITI.sdk.MIRSummaryMap */
	public final boolean containsControlFeature (MITI.sdk.MIRFeature  feature) {
		if (feature == null || controlFeatures == null) {
			return false;
		}
		return controlFeatures.contains(feature);
		
	}


	/** find the feature inside the ControlFeature
	@return the feature when found, else null 
	@see class MITI.sdk.MIRSummaryMap */
	public final MITI.sdk.MIRFeature getControlFeature (String name ) {
		if (controlFeatures != null) {
			// The lookup is by name. It gives null both when nothing is linked and when no linked
			// feature has that name.
			return controlFeatures.get(name);
		} else {
			return null;
		}
	}

	/** iterator through the ControlFeature
	@return the iterator 
	@see class MITI.sdk.MIRSummaryMap */
	public final Iterator<MITI.sdk.MIRFeature> getControlFeatureIterator () {
		if (controlFeatures != null) {
			return controlFeatures.iterator();
		} else {
			// An empty iterator is returned instead of null, so callers can loop without a check.
			return MIRObjectCollections.emptySet().iterator();
		}
	}
	/** remove the feature from the ControlFeature
	@param feature
	@return true if the feature was removed
	@see class MITI.sdk.MIRSummaryMap */
	public final boolean removeControlFeature (MITI.sdk.MIRFeature /*one*/ feature) {
		if (feature != null && controlFeatures != null ) {
			// The feature's side is changed only when this side really held the link. Otherwise
			// the method returns false and changes nothing.
			if (controlFeatures.remove(feature)) {
				feature.controlOfSummaryMaps.remove(/*many*/ this);
				// An emptied back collection is reset to null, which keeps the null-means-empty
				// rule on the feature's side too.
				if (feature.controlOfSummaryMaps.isEmpty()) {
					feature.controlOfSummaryMaps = null;
				}
				// Resetting to null here makes a later add create a new collection through
				// getControlFeatureCollection.
				if (controlFeatures.isEmpty()) {
					controlFeatures = null;
				}
				return true;
			}
		}
		return false;
		
	}
	/** remove all features from the ControlFeature.
	@see class MITI.sdk.MIRSummaryMap */

	public final void removeControlFeatures () {
		if (controlFeatures != null) {
			// The loop changes only the features' collections, never the one being walked. This
			// map's own field is cleared once, after the loop.
			for (MITI.sdk.MIRFeature feature: controlFeatures) {
				feature.controlOfSummaryMaps.remove(/*many*/ this);
				if (feature.controlOfSummaryMaps.isEmpty()) {
					feature.controlOfSummaryMaps = null;
				}
			}
			controlFeatures = null;
		}
		
	}
	/** the the one-to-many side of DataControlFeature
	@see class MITI.sdk.MIRSummaryMap */
	transient protected MITI.sdk.collections.MIRObjectCollection<MITI.sdk.MIRFeature> dataControlFeatures = null;
	/** @return the one-to-many side of DataControlFeature
	@see class MITI.sdk.MIRSummaryMap */
	protected MITI.sdk.collections.MIRObjectCollection<MITI.sdk.MIRFeature> getDataControlFeatureCollection () {
		// Same lazy creation and null-means-empty rule as for control features.
		dataControlFeatures = MIRObjectCollections.get(dataControlFeatures, MITI.sdk.collections.MIRSdkCollection.Type.OBJECT);
		return dataControlFeatures;
		
	}
	/** @return the many-to-one side of DataControlFeature
	@see class MITI.sdk.MIRSummaryMap */
	public SortedSet<MITI.sdk.MIRFeature> getDataControlFeatures () {
	
		return MIRObjectCollections.sortedSet(dataControlFeatures);
	}
	/** the many-to-one side of the dataControlFeature to add
	@param feature
	@see class MITI.sdk.MIRSummaryMap */
	public final void addDataControlFeature (MITI.sdk.MIRFeature feature) {
		// Same checks, in the same order, and the same two-sided update as addControlFeature.
		if (feature == null) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"SummaryMap","DataControlFeature"}));
		}
		if (feature._equals(this)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"SummaryMap","DataControlFeature"}));
		}
		if (dataControlFeatures != null && dataControlFeatures.contains(feature)) {
			throw new IllegalArgumentException(MITI.messages.MIR.MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"SummaryMap","DataControlFeature"}));
		}
		getDataControlFeatureCollection().add(feature);
		feature.getDataControlOfSummaryMapCollection().add(this);
	}
	/** query the number of DataControlFeature
	@return the number
	@see class MITI.sdk.MIRSummaryMap */
	public final int getDataControlFeatureCount () {
		if (dataControlFeatures != null) return dataControlFeatures.size(); else return 0;
		
	}
	/** validate if the feature exists in the DataControlFeature
	@return yes or no whether the feature is part of this collection 
	@see class MITI.sdk.MIRSummaryMap */
	public final boolean containsDataControlFeature (MITI.sdk.MIRFeature  feature) {
		if (feature == null || dataControlFeatures == null) {
			return false;
		}
		return dataControlFeatures.contains(feature);
		
	}


	/** find the feature inside the DataControlFeature
	@return the feature when found, else null 
	@see class MITI.sdk.MIRSummaryMap */
	public final MITI.sdk.MIRFeature getDataControlFeature (String name ) {
		if (dataControlFeatures != null) {
			return dataControlFeatures.get(name);
		} else {
			return null;
		}
	}

	/** iterator through the DataControlFeature
	@return the iterator 
	@see class MITI.sdk.MIRSummaryMap */
	public final Iterator<MITI.sdk.MIRFeature> getDataControlFeatureIterator () {
		if (dataControlFeatures != null) {
			return dataControlFeatures.iterator();
		} else {
			return MIRObjectCollections.emptySet().iterator();
		}
	}
	/** remove the feature from the DataControlFeature
	@param feature
	@return true if the feature was removed
	@see class MITI.sdk.MIRSummaryMap */
	public final boolean removeDataControlFeature (MITI.sdk.MIRFeature /*one*/ feature) {
		if (feature != null && dataControlFeatures != null ) {
			// Same two-sided removal and null reset as removeControlFeature.
			if (dataControlFeatures.remove(feature)) {
				feature.dataControlOfSummaryMaps.remove(/*many*/ this);
				if (feature.dataControlOfSummaryMaps.isEmpty()) {
					feature.dataControlOfSummaryMaps = null;
				}
				if (dataControlFeatures.isEmpty()) {
					dataControlFeatures = null;
				}
				return true;
			}
		}
		return false;
		
	}
	/** remove all features from the DataControlFeature.
	@see class MITI.sdk.MIRSummaryMap */

	public final void removeDataControlFeatures () {
		if (dataControlFeatures != null) {
			// Same as removeControlFeatures: only the other side changes inside the loop.
			for (MITI.sdk.MIRFeature feature: dataControlFeatures) {
				feature.dataControlOfSummaryMaps.remove(/*many*/ this);
				if (feature.dataControlOfSummaryMaps.isEmpty()) {
					feature.dataControlOfSummaryMaps = null;
				}
			}
			dataControlFeatures = null;
		}
		
	}
	/** the the one-to-one side of DestinationFeature
	@see class MITI.sdk.MIRSummaryMap */
	transient protected MITI.sdk.MIRFeature hasDestinationFeature = null;
	/** the one-to-one side of the destinationFeature to add
	@param one
	@see class MITI.sdk.MIRSummaryMap */
	public final void addDestinationFeature (MITI.sdk.MIRFeature one) {
		// This is a one-to-one link. A second add throws CANNOT_ADD_TWICE for the same feature and
		// ALREADY_LINKED for a different one. To replace the feature, call
		// removeDestinationFeature first.
		if (one == null) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"SummaryMap","DestinationFeature"}));
		}
		if (one._equals(this)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"SummaryMap","DestinationFeature"}));
		}
		if (hasDestinationFeature != null) {
			if (hasDestinationFeature._equals( one)) {
				throw new IllegalArgumentException(MITI.messages.MIR.MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"SummaryMap","DestinationFeature"}));
			} else {
				throw new IllegalArgumentException(MITI.messages.MIR.MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"SummaryMap","DestinationFeature"}));
			} 
		}
		// The field and the feature's back collection are set together, so the link is visible
		// from both sides.
		hasDestinationFeature = one;
		one.getDestinationOfSummaryMapCollection().add(this);
	}
	/** @return hasDestinationFeature the one side in a one-to-one relationship.
	@see class MITI.sdk.MIRSummaryMap */
	public final MITI.sdk.MIRFeature getDestinationFeature () {
		return hasDestinationFeature;
	}
	/** removeOne path for destinationOfSummaryMaps, the one-to-one side is hasDestinationFeature
	@see class MITI.sdk.MIRSummaryMap */
	public final boolean removeDestinationFeature () {
		// Returns false and changes nothing when no destination is set.
		if (hasDestinationFeature != null) {
			hasDestinationFeature.destinationOfSummaryMaps.remove(/*many*/ this);
			if (hasDestinationFeature.destinationOfSummaryMaps.isEmpty()) {
				hasDestinationFeature.destinationOfSummaryMaps = null;
			}
			// The field is cleared only after the back collection is updated, because that update
			// goes through this field.
			hasDestinationFeature = null;
			return true;
		} else {
			return false;
		}
		
	}
	/** the the one-to-many side of MaskedFeature
	@see class MITI.sdk.MIRSummaryMap */
	transient protected MITI.sdk.collections.MIRObjectCollection<MITI.sdk.MIRFeature> maskedFeatures = null;
	/** @return the one-to-many side of MaskedFeature
	@see class MITI.sdk.MIRSummaryMap */
	protected MITI.sdk.collections.MIRObjectCollection<MITI.sdk.MIRFeature> getMaskedFeatureCollection () {
		// Same lazy creation and null-means-empty rule as for control features.
		maskedFeatures = MIRObjectCollections.get(maskedFeatures, MITI.sdk.collections.MIRSdkCollection.Type.OBJECT);
		return maskedFeatures;
		
	}
	/** @return the many-to-one side of MaskedFeature
	@see class MITI.sdk.MIRSummaryMap */
	public SortedSet<MITI.sdk.MIRFeature> getMaskedFeatures () {
	
		return MIRObjectCollections.sortedSet(maskedFeatures);
	}
	/** the many-to-one side of the maskedFeature to add
	@param feature
	@see class MITI.sdk.MIRSummaryMap */
	public final void addMaskedFeature (MITI.sdk.MIRFeature feature) {
		// Same checks and two-sided update as addControlFeature.
		if (feature == null) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"SummaryMap","MaskedFeature"}));
		}
		if (feature._equals(this)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"SummaryMap","MaskedFeature"}));
		}
		if (maskedFeatures != null && maskedFeatures.contains(feature)) {
			throw new IllegalArgumentException(MITI.messages.MIR.MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"SummaryMap","MaskedFeature"}));
		}
		getMaskedFeatureCollection().add(feature);
		feature.getMaskedOfSummaryMapCollection().add(this);
	}
	/** query the number of MaskedFeature
	@return the number
	@see class MITI.sdk.MIRSummaryMap */
	public final int getMaskedFeatureCount () {
		if (maskedFeatures != null) return maskedFeatures.size(); else return 0;
		
	}
	/** validate if the feature exists in the MaskedFeature
	@return yes or no whether the feature is part of this collection 
	@see class MITI.sdk.MIRSummaryMap */
	public final boolean containsMaskedFeature (MITI.sdk.MIRFeature  feature) {
		if (feature == null || maskedFeatures == null) {
			return false;
		}
		return maskedFeatures.contains(feature);
		
	}


	/** find the feature inside the MaskedFeature
	@return the feature when found, else null 
	@see class MITI.sdk.MIRSummaryMap */
	public final MITI.sdk.MIRFeature getMaskedFeature (String name ) {
		if (maskedFeatures != null) {
			return maskedFeatures.get(name);
		} else {
			return null;
		}
	}

	/** iterator through the MaskedFeature
	@return the iterator 
	@see class MITI.sdk.MIRSummaryMap */
	public final Iterator<MITI.sdk.MIRFeature> getMaskedFeatureIterator () {
		if (maskedFeatures != null) {
			return maskedFeatures.iterator();
		} else {
			return MIRObjectCollections.emptySet().iterator();
		}
	}
	/** remove the feature from the MaskedFeature
	@param feature
	@return true if the feature was removed
	@see class MITI.sdk.MIRSummaryMap */
	public final boolean removeMaskedFeature (MITI.sdk.MIRFeature /*one*/ feature) {
		if (feature != null && maskedFeatures != null ) {
			// Same two-sided removal and null reset as removeControlFeature.
			if (maskedFeatures.remove(feature)) {
				feature.maskedOfSummaryMaps.remove(/*many*/ this);
				if (feature.maskedOfSummaryMaps.isEmpty()) {
					feature.maskedOfSummaryMaps = null;
				}
				if (maskedFeatures.isEmpty()) {
					maskedFeatures = null;
				}
				return true;
			}
		}
		return false;
		
	}
	/** remove all features from the MaskedFeature.
	@see class MITI.sdk.MIRSummaryMap */

	public final void removeMaskedFeatures () {
		if (maskedFeatures != null) {
			// Only the other side changes inside the loop; the field is cleared afterwards.
			for (MITI.sdk.MIRFeature feature: maskedFeatures) {
				feature.maskedOfSummaryMaps.remove(/*many*/ this);
				if (feature.maskedOfSummaryMaps.isEmpty()) {
					feature.maskedOfSummaryMaps = null;
				}
			}
			maskedFeatures = null;
		}
		
	}
	/** the the one-to-many side of SourceFeature
	@see class MITI.sdk.MIRSummaryMap */
	transient protected MITI.sdk.collections.MIRObjectCollection<MITI.sdk.MIRFeature> sourceFeatures = null;
	/** @return the one-to-many side of SourceFeature
	@see class MITI.sdk.MIRSummaryMap */
	protected MITI.sdk.collections.MIRObjectCollection<MITI.sdk.MIRFeature> getSourceFeatureCollection () {
		// Same lazy creation and null-means-empty rule as for control features.
		sourceFeatures = MIRObjectCollections.get(sourceFeatures, MITI.sdk.collections.MIRSdkCollection.Type.OBJECT);
		return sourceFeatures;
		
	}
	/** @return the many-to-one side of SourceFeature
	@see class MITI.sdk.MIRSummaryMap */
	public SortedSet<MITI.sdk.MIRFeature> getSourceFeatures () {
	
		return MIRObjectCollections.sortedSet(sourceFeatures);
	}
	/** the many-to-one side of the sourceFeature to add
	@param feature
	@see class MITI.sdk.MIRSummaryMap */
	public final void addSourceFeature (MITI.sdk.MIRFeature feature) {
		// Same checks and two-sided update as addControlFeature.
		if (feature == null) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"SummaryMap","SourceFeature"}));
		}
		if (feature._equals(this)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"SummaryMap","SourceFeature"}));
		}
		if (sourceFeatures != null && sourceFeatures.contains(feature)) {
			throw new IllegalArgumentException(MITI.messages.MIR.MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"SummaryMap","SourceFeature"}));
		}
		getSourceFeatureCollection().add(feature);
		feature.getSourceOfSummaryMapCollection().add(this);
	}
	/** query the number of SourceFeature
	@return the number
	@see class MITI.sdk.MIRSummaryMap */
	public final int getSourceFeatureCount () {
		if (sourceFeatures != null) return sourceFeatures.size(); else return 0;
		
	}
	/** validate if the feature exists in the SourceFeature
	@return yes or no whether the feature is part of this collection 
	@see class MITI.sdk.MIRSummaryMap */
	public final boolean containsSourceFeature (MITI.sdk.MIRFeature  feature) {
		if (feature == null || sourceFeatures == null) {
			return false;
		}
		return sourceFeatures.contains(feature);
		
	}


	/** find the feature inside the SourceFeature
	@return the feature when found, else null 
	@see class MITI.sdk.MIRSummaryMap */
	public final MITI.sdk.MIRFeature getSourceFeature (String name ) {
		if (sourceFeatures != null) {
			return sourceFeatures.get(name);
		} else {
			return null;
		}
	}

	/** iterator through the SourceFeature
	@return the iterator 
	@see class MITI.sdk.MIRSummaryMap */
	public final Iterator<MITI.sdk.MIRFeature> getSourceFeatureIterator () {
		if (sourceFeatures != null) {
			return sourceFeatures.iterator();
		} else {
			return MIRObjectCollections.emptySet().iterator();
		}
	}
	/** remove the feature from the SourceFeature
	@param feature
	@return true if the feature was removed
	@see class MITI.sdk.MIRSummaryMap */
	public final boolean removeSourceFeature (MITI.sdk.MIRFeature /*one*/ feature) {
		if (feature != null && sourceFeatures != null ) {
			// Same two-sided removal and null reset as removeControlFeature.
			if (sourceFeatures.remove(feature)) {
				feature.sourceOfSummaryMaps.remove(/*many*/ this);
				if (feature.sourceOfSummaryMaps.isEmpty()) {
					feature.sourceOfSummaryMaps = null;
				}
				if (sourceFeatures.isEmpty()) {
					sourceFeatures = null;
				}
				return true;
			}
		}
		return false;
		
	}
	/** remove all features from the SourceFeature.
	@see class MITI.sdk.MIRSummaryMap */

	public final void removeSourceFeatures () {
		if (sourceFeatures != null) {
			// Only the other side changes inside the loop; the field is cleared afterwards.
			for (MITI.sdk.MIRFeature feature: sourceFeatures) {
				feature.sourceOfSummaryMaps.remove(/*many*/ this);
				if (feature.sourceOfSummaryMaps.isEmpty()) {
					feature.sourceOfSummaryMaps = null;
				}
			}
			sourceFeatures = null;
		}
		
	}
	/**
	 * This static field is filled by the lazy builder when the class loads. Every later call
	 * reuses that instance.
	 */
	private static MITI.sdk.MIRMetaClass metaClass = staticGetMetaClass ();
	public static MITI.sdk.MIRMetaClass staticGetMetaClass () {
		if (metaClass == null) {
			// The parent Element metaclass is fetched first. The same code 262 that getElementType
			// returns is registered here.
			metaClass = new MITI.sdk.MIRMetaClass (MITI.sdk.MIRElement.staticGetMetaClass(), (short) 262, "SummaryMap",false/*abstract*/);
// The attribute names match the accessors above. The defaults, "" and false, are the same values
// the fields start with.
new MITI.sdk.MIRMetaAttribute(metaClass, (short) 358,"Operation","java.lang.String",null/*package*/,""/*default*/);
new MITI.sdk.MIRMetaAttribute(metaClass, (short) 457,"Aggregated","java.lang.Boolean",null/*package*/,false/*default*/);
new MITI.sdk.MIRMetaAttribute(metaClass, (short) 488,"ExternalContentId","java.lang.String",null/*package*/,""/*default*/);
new MITI.sdk.MIRMetaAttribute(metaClass, (short) 502,"Decorations","java.lang.String",null/*package*/,""/*default*/);
new MITI.sdk.MIRMetaAttribute(metaClass, (short) 518,"Bulk","java.lang.Boolean",null/*package*/,false/*default*/);
new MITI.sdk.MIRMetaAttribute(metaClass, (short) 532,"ControlOperation","java.lang.String",null/*package*/,""/*default*/);
new MITI.sdk.MIRMetaAttribute(metaClass, (short) 534,"Constant","java.lang.Boolean",null/*package*/,false/*default*/);
new MITI.sdk.MIRMetaLink(metaClass,(short) 573,"ControlFeature",false, (byte) 0,(short) 77,(short) 574);
new MITI.sdk.MIRMetaLink(metaClass,(short) 1017,"DataControlFeature",false, (byte) 0,(short) 77,(short) 1016);
// Only DestinationFeature passes true here. It is also the only role held in a single field rather
// than a collection.
new MITI.sdk.MIRMetaLink(metaClass,(short) 684,"DestinationFeature",true, (byte) 2,(short) 77,(short) 683);
new MITI.sdk.MIRMetaLink(metaClass,(short) 1145,"MaskedFeature",false, (byte) 1,(short) 77,(short) 1144);
new MITI.sdk.MIRMetaLink(metaClass,(short) 680,"SourceFeature",false, (byte) 0,(short) 77,(short) 679);

		}
		return metaClass;
	}
	public MITI.sdk.MIRMetaClass getMetaClass () { return staticGetMetaClass (); }
	/**
	 * Linked features are found by name, as getControlFeature(String) shows. So the back
	 * collection of every linked feature, in every role, must be told the new name.
	 */
	protected void _rename (String newName) {
		if (controlFeatures != null) {
			for (MITI.sdk.MIRFeature feature: controlFeatures) {
				feature.controlOfSummaryMaps.rename(this, newName);
			}
		}
		if (dataControlFeatures != null) {
			for (MITI.sdk.MIRFeature feature: dataControlFeatures) {
				feature.dataControlOfSummaryMaps.rename(this, newName);
			}
		}
		if (hasDestinationFeature != null) {
			hasDestinationFeature.destinationOfSummaryMaps.rename(this, newName);
		}
		if (maskedFeatures != null) {
			for (MITI.sdk.MIRFeature feature: maskedFeatures) {
				feature.maskedOfSummaryMaps.rename(this, newName);
			}
		}
		if (sourceFeatures != null) {
			for (MITI.sdk.MIRFeature feature: sourceFeatures) {
				feature.sourceOfSummaryMaps.rename(this, newName);
			}
		}
		// This call stays last so the collections above are renamed while this map still has its
		// old name.
		super._rename(newName);
	}
}
