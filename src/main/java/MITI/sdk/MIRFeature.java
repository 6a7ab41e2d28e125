package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Comparator;
import java.util.Iterator;
import java.util.SortedSet;

/**
 * The Model Object Feature, owned by a Classifier.
 */
public abstract class MIRFeature extends MIRModelObject {
	/**
	 * Return the Element Type of Feature
	 * 
	 * @see MITI.sdk.MIR_Object#getElementType()
	 */
	@Override
	public short getElementType() {
		// The same literal is used by the isInstanceOf test in setFrom and by the metaclass built
		// in staticGetMetaClass, so the three must change together.
		return MIRElementType.FEATURE;
	}

	/**
	 * Set Attributes of this Object equal to the other
	 * 
	 * @see MITI.sdk.MIR_Object#setFrom(MITI.sdk.MIR_Object)
	 */
	@Override
	public void setFrom(final MIR_Object other) {
		// Base attributes are copied first. Position and LineageOptions are copied only when the
		// source is itself a Feature; otherwise this object keeps its current values.
		super.setFrom(other);

		// The type test guards the casts below. Without it, a source that is not a Feature would
		// raise ClassCastException.
		if (other.isInstanceOf(MIRElementType.FEATURE)) {
			setLineageOptions(((MIRFeature) other).getLineageOptions());
			setPosition(((MIRFeature) other).getPosition());
		}
	}

	/**
	 * Orders features by their Position.
	 */
	protected static final Comparator<MIRFeature> ByPosition = new Comparator<MIRFeature>() {
		@Override
		public int compare(final MIRFeature x, final MIRFeature y) {
			// Both positions are shorts widened to int, so the difference lies within
			// -65535..65535 and cannot overflow. For example, positions 3 and 7 give -4, so 3
			// sorts first. Equal positions give 0.
			return x.getPosition() - y.getPosition();
		}
	};

	/**
	 * Map to parent owner
	 * 
	 * @see MITI.sdk.MIRModelObject#getParent()
	 */
	@Override
	public MIRObject getParent() {
		// When a Classifier is linked, it takes precedence over any parent the base class reports.
		if (hasClassifier != null) {
			return hasClassifier;
		}
		return super.getParent();
	}

	/**
	 * Count parent owner
	 * 
	 * @see MITI.sdk.MIRModelObject#getParentCount()
	 */
	@Override
	public int getParentCount() {
		// Adds one for the Classifier link on top of the base count, matching getParent, which
		// prefers the Classifier.
		return ((hasClassifier != null) ? 1 : 0) + super.getParentCount();
	}

	/**
	 * LineageOptions is a bit-mask of lineage options.
	 */
	protected transient int aLineageOptions = 0;

	/**
	 * Sets the mask value of the Lineage Options.
	 * 
	 * @param value
	 *            The mask value of the Lineage Options.
	 */
	public final void setLineageOptions(final int value) {
		// Replaces the whole mask. To change single bits, use setLineageOption or
		// unsetLineageOption.
		aLineageOptions = value;
	}

	/**
	 * Gets the mask value of the Lineage Options.
	 * 
	 * @return value The mask value of the Lineage Options.
	 */
	public final int getLineageOptions() {
		return aLineageOptions;
	}

	/**
	 * The Position specifies the rank position of a feature within its
	 * classifier.
	 */
	protected transient short aPosition = 0;

	/**
	 * Sets value of Position.
	 * 
	 * @param value
	 *            The value of Position.
	 */
	public final void setPosition(final short value) {
		aPosition = value;
	}

	/**
	 * Gets the value of Position.
	 * 
	 * @return aPosition The value of Position.
	 */
	public final short getPosition() {
		return aPosition;
	}

	/**
	 * To known Feature's container Classifier and conversely.
	 */
	protected transient MIRClassifier hasClassifier = null;

	/**
	 * Links this Feature and one Classifier together.
	 * 
	 * @param value
	 *            The other Classifier to be added to this Feature.
	 */
	public final void addClassifier(final MIRClassifier value) {
		// Checks run in this order: null, self, the same Classifier again, a different Classifier
		// already linked, then a name clash. Any failure throws before either end is changed.
		if (value == null) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[] { "Feature", "Classifier" }));
		}
		if (value._equals(this)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[] { "Feature", "Classifier" }));
		}
		if (hasClassifier != null) {
			if (hasClassifier._equals(value)) {
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[] { "Feature", "Classifier" }));
			}
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[] { "Feature", "Classifier" }));
		}

		// Check Name
		if (value.features != null && !value._allowName(value.features, this)) {
			throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage(new Object[] { "Classifier", value.getPath(),
					"Feature", "Object", getName() }));
		}

		// Both ends of the link are written here, and removeClassifier undoes both.
		hasClassifier = value;
		value.getFeatureCollection().add(this);
	}

	/**
	 * Gets the other Classifier to be added to this Feature.
	 * 
	 * @return hasClassifier The other Classifier.
	 */
	public final MIRClassifier getClassifier() {
		return hasClassifier;
	}

	/**
	 * Removes a Classifier from this Feature.
	 * 
	 * @return true if success.
	 */
	public final boolean removeClassifier() {
		// The link is two-sided, so a set hasClassifier means this feature sits in that
		// Classifier's features collection, and the collection is not null here. Once emptied, it
		// is reset to null, which the null check in addClassifier treats as "no siblings".
		if (hasClassifier != null) {
			hasClassifier.features.remove(this);
			if (hasClassifier.features.isEmpty()) {
				hasClassifier.features = null;
			}
			hasClassifier = null;
			return true;
		}
		// Returns false and changes nothing when no Classifier is linked.
		return false;
	}

	/**
	 * <b>controlOfFeatureMaps</b> contains All Collection of ControlOfFeatureMaps
	 */
	protected transient MIRObjectCollection<MIRFeatureMap> controlOfFeatureMaps = null;

	/**
	 * Gets the controlOfFeatureMaps Collection.
	 *
	 * @return controlOfFeatureMaps The controlOfFeatureMaps Collection.
	 */
	protected MIRObjectCollection<MIRFeatureMap> getControlOfFeatureMapCollection() {
		// The collection returned is stored back in the field, so later calls and the null checks
		// in the other methods see it.
		controlOfFeatureMaps = MIRObjectCollections.get(controlOfFeatureMaps, MIRSdkCollection.Type.OBJECT);
		return controlOfFeatureMaps;
	}

	/**
	 * Gets the controlOfFeatureMaps Set, sorted.
	 *
	 * @return The sorted controlOfFeatureMaps Set.
	 */
	public SortedSet<MIRFeatureMap> getControlOfFeatureMaps() {
		// The field is passed as it is and is null when no maps are linked.
		return MIRObjectCollections.sortedSet(controlOfFeatureMaps);
	}

	/**
	 * Add a ControlOfFeatureMap to the controlOfFeatureMaps.
	 *
	 * @param value
	 *            The other ControlOfFeatureMap to be added.
	 */
	public final void addControlOfFeatureMap(final MIRFeatureMap value) {
		// Checks run in the order null, self, duplicate. The duplicate test runs only when the
		// collection exists, since a null collection means no links.
		if (value == null) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[] { "Feature", "ControlOfFeatureMap" }));
		}
		if (value._equals(this)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[] { "Feature", "ControlOfFeatureMap" }));
		}
		if (controlOfFeatureMaps != null && controlOfFeatureMaps.contains(value)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[] { "Feature", "ControlOfFeatureMap" }));
		}

		// This side is written first, then the map's control-feature collection, so each end lists
		// the other. removeControlOfFeatureMap and removeControlOfFeatureMaps undo both ends.
		getControlOfFeatureMapCollection().add(value);
		value.getControlFeatureCollection().add(this);
	}

	/**
	 * The number of the ControlOfFeatureMaps of the controlOfFeatureMaps.
	 *
	 * @return The number.
	 */
	public final int getControlOfFeatureMapCount() {
		// A null collection counts as zero. Remove methods reset emptied collections to null, so
		// null and empty both mean no links.
		return (controlOfFeatureMaps != null) ? controlOfFeatureMaps.size() : 0;
	}

	/**
	 * Checks if the ControlOfFeatureMap is contained into the controlOfFeatureMaps.
	 *
	 * @param value
	 *            The other ControlOfFeatureMap to be checked.
	 * @return true/false if the ControlOfFeatureMap is contained into the controlOfFeatureMaps.
	 */
	public final boolean containsControlOfFeatureMap(final MIRFeatureMap value) {
		// A null argument or a missing collection yields false rather than an exception.
		return (value != null && controlOfFeatureMaps != null) ? controlOfFeatureMaps.contains(value) : false;
	}

	/**
	 * gets a FeatureMap of the controlOfFeatureMaps collection, by name.
	 *
	 * @param name
	 *            The Name of the FeatureMap.
	 * @return featureMap The retrieved FeatureMap.
	 */
	public final MIRFeatureMap getControlOfFeatureMap(final String name) {
		// With no collection the result is null, and the name is not consulted.
		return (controlOfFeatureMaps != null) ? (controlOfFeatureMaps.get(name)) : null;
	}

	/**
	 * gets a FeatureMap of the controlOfFeatureMaps collection, as a iterator.
	 * 
	 * @return iterator The controlOfFeatureMaps collection as an iterator.
	 */
	public final Iterator<MIRFeatureMap> getControlOfFeatureMapIterator() {
		// Callers always get an iterator. With no links, it comes from an empty set.
		return (controlOfFeatureMaps != null) ? controlOfFeatureMaps.iterator()
				: MIRObjectCollections.<MIRFeatureMap> emptySet().iterator();
	}

	/**
	 * Remove a FeatureMap of the controlOfFeatureMaps collection.
	 *
	 * @param value
	 *            The FeatureMap to be removed.
	 * @return true/false if the FeatureMap is removed into the controlOfFeatureMaps.
	 */
	public final boolean removeControlOfFeatureMap(final MIRFeatureMap value) {
		// The map's side is touched only after the map was found and removed here. An unlinked map
		// therefore leaves both sides unchanged and returns false. Since links are always added on
		// both ends, a map found here has this feature in value.controlFeatures, so that
		// collection is not null.
		if ((value != null && controlOfFeatureMaps != null) && controlOfFeatureMaps.remove(value)) {
			value.controlFeatures.remove(this);
			if (value.controlFeatures.isEmpty()) {
				value.controlFeatures = null;
			}
			// Reset to null once empty. The count, contains, lookup and iterator methods all treat
			// null as "no links", so null stays the single form of an empty link set.
			if (controlOfFeatureMaps.isEmpty()) {
				controlOfFeatureMaps = null;
			}
			return true;
		}
		return false;
	}

	/**
	 * Remove all FeatureMaps of the controlOfFeatureMaps collection.
	 */
	public final void removeControlOfFeatureMaps() {
		// Only the maps' collections change inside the loop. This collection is dropped after the
		// loop ends, so the iteration is never disturbed by its own removals.
		if (controlOfFeatureMaps != null) {
			for (MIRFeatureMap obj : controlOfFeatureMaps) {
				obj.controlFeatures.remove(this);
				if (obj.controlFeatures.isEmpty()) {
					obj.controlFeatures = null;
				}
			}
			controlOfFeatureMaps = null;
		}
	}

	/**
	 * <b>controlOfSummaryMaps</b> contains All Collection of ControlOfSummaryMaps
	 */
	protected transient MIRObjectCollection<MIRSummaryMap> controlOfSummaryMaps = null;

	/**
	 * Gets the controlOfSummaryMaps Collection.
	 *
	 * @return controlOfSummaryMaps The controlOfSummaryMaps Collection.
	 */
	protected MIRObjectCollection<MIRSummaryMap> getControlOfSummaryMapCollection() {
		controlOfSummaryMaps = MIRObjectCollections.get(controlOfSummaryMaps, MIRSdkCollection.Type.OBJECT);
		return controlOfSummaryMaps;
	}

	/**
	 * Gets the controlOfSummaryMaps Set, sorted.
	 *
	 * @return The sorted controlOfSummaryMaps Set.
	 */
	public SortedSet<MIRSummaryMap> getControlOfSummaryMaps() {
		return MIRObjectCollections.sortedSet(controlOfSummaryMaps);
	}

	/**
	 * Add a ControlOfSummaryMap to the controlOfSummaryMaps.
	 *
	 * @param value
	 *            The other ControlOfSummaryMap to be added.
	 */
	public final void addControlOfSummaryMap(final MIRSummaryMap value) {
		// Same checks as addControlOfFeatureMap. The summary map records this feature in its own
		// control-feature collection.
		if (value == null) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[] { "Feature", "ControlOfSummaryMap" }));
		}
		if (value._equals(this)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[] { "Feature", "ControlOfSummaryMap" }));
		}
		if (controlOfSummaryMaps != null && controlOfSummaryMaps.contains(value)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[] { "Feature", "ControlOfSummaryMap" }));
		}

		getControlOfSummaryMapCollection().add(value);
		value.getControlFeatureCollection().add(this);
	}

	/**
	 * The number of the ControlOfSummaryMaps of the controlOfSummaryMaps.
	 *
	 * @return The number.
	 */
	public final int getControlOfSummaryMapCount() {
		return (controlOfSummaryMaps != null) ? controlOfSummaryMaps.size() : 0;
	}

	/**
	 * Checks if the ControlOfSummaryMap is contained into the controlOfSummaryMaps.
	 *
	 * @param value
	 *            The other ControlOfSummaryMap to be checked.
	 * @return true/false if the ControlOfSummaryMap is contained into the controlOfSummaryMaps.
	 */
	public final boolean containsControlOfSummaryMap(final MIRSummaryMap value) {
		return (value != null && controlOfSummaryMaps != null) ? controlOfSummaryMaps.contains(value) : false;
	}

	/**
	 * gets a SummaryMap of the controlOfSummaryMaps collection, by name.
	 *
	 * @param name
	 *            The Name of the SummaryMap.
	 * @return summaryMap The retrieved SummaryMap.
	 */
	public final MIRSummaryMap getControlOfSummaryMap(final String name) {
		return (controlOfSummaryMaps != null) ? (controlOfSummaryMaps.get(name)) : null;
	}

	/**
	 * gets a SummaryMap of the controlOfSummaryMaps collection, as a iterator.
	 * 
	 * @return iterator The controlOfSummaryMaps collection as an iterator.
	 */
	public final Iterator<MIRSummaryMap> getControlOfSummaryMapIterator() {
		return (controlOfSummaryMaps != null) ? controlOfSummaryMaps.iterator()
				: MIRObjectCollections.<MIRSummaryMap> emptySet().iterator();
	}

	/**
	 * Remove a SummaryMap of the controlOfSummaryMaps collection.
	 *
	 * @param value
	 *            The SummaryMap to be removed.
	 * @return true/false if the SummaryMap is removed into the controlOfSummaryMaps.
	 */
	public final boolean removeControlOfSummaryMap(final MIRSummaryMap value) {
		// Same rules as removeControlOfFeatureMap: the summary map's side is updated only when the
		// map was linked here, and emptied collections on either end become null.
		if ((value != null && controlOfSummaryMaps != null) && controlOfSummaryMaps.remove(value)) {
			value.controlFeatures.remove(this);
			if (value.controlFeatures.isEmpty()) {
				value.controlFeatures = null;
			}
			if (controlOfSummaryMaps.isEmpty()) {
				controlOfSummaryMaps = null;
			}
			return true;
		}
		return false;
	}

	/**
	 * Remove all SummaryMaps of the controlOfSummaryMaps collection.
	 */
	public final void removeControlOfSummaryMaps() {
		// Same as removeControlOfFeatureMaps, applied to summary maps; this collection is dropped
		// only after the loop.
		if (controlOfSummaryMaps != null) {
			for (MIRSummaryMap obj : controlOfSummaryMaps) {
				obj.controlFeatures.remove(this);
				if (obj.controlFeatures.isEmpty()) {
					obj.controlFeatures = null;
				}
			}
			controlOfSummaryMaps = null;
		}
	}

	/**
	 * <b>dataControlOfSummaryMaps</b> contains All Collection of DataControlOfSummaryMaps
	 */
	protected transient MIRObjectCollection<MIRSummaryMap> dataControlOfSummaryMaps = null;

	/**
	 * Gets the dataControlOfSummaryMaps Collection.
	 *
	 * @return dataControlOfSummaryMaps The dataControlOfSummaryMaps Collection.
	 */
	protected MIRObjectCollection<MIRSummaryMap> getDataControlOfSummaryMapCollection() {
		dataControlOfSummaryMaps = MIRObjectCollections.get(dataControlOfSummaryMaps, MIRSdkCollection.Type.OBJECT);
		return dataControlOfSummaryMaps;
	}

	/**
	 * Gets the dataControlOfSummaryMaps Set, sorted.
	 *
	 * @return The sorted dataControlOfSummaryMaps Set.
	 */
	public SortedSet<MIRSummaryMap> getDataControlOfSummaryMaps() {
		return MIRObjectCollections.sortedSet(dataControlOfSummaryMaps);
	}

	/**
	 * Add a DataControlOfSummaryMap to the dataControlOfSummaryMaps.
	 *
	 * @param value
	 *            The other DataControlOfSummaryMap to be added.
	 */
	public final void addDataControlOfSummaryMap(final MIRSummaryMap value) {
		// Same checks as the other many-to-many links. The back link goes into the summary map's
		// data-control collection, which is separate from its control collection.
		if (value == null) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[] { "Feature", "DataControlOfSummaryMap" }));
		}
		if (value._equals(this)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[] { "Feature", "DataControlOfSummaryMap" }));
		}
		if (dataControlOfSummaryMaps != null && dataControlOfSummaryMaps.contains(value)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[] { "Feature", "DataControlOfSummaryMap" }));
		}

		getDataControlOfSummaryMapCollection().add(value);
		value.getDataControlFeatureCollection().add(this);
	}

	/**
	 * The number of the DataControlOfSummaryMaps of the dataControlOfSummaryMaps.
	 *
	 * @return The number.
	 */
	public final int getDataControlOfSummaryMapCount() {
		return (dataControlOfSummaryMaps != null) ? dataControlOfSummaryMaps.size() : 0;
	}

	/**
	 * Checks if the DataControlOfSummaryMap is contained into the dataControlOfSummaryMaps.
	 *
	 * @param value
	 *            The other DataControlOfSummaryMap to be checked.
	 * @return true/false if the DataControlOfSummaryMap is contained into the dataControlOfSummaryMaps.
	 */
	public final boolean containsDataControlOfSummaryMap(final MIRSummaryMap value) {
		return (value != null && dataControlOfSummaryMaps != null) ? dataControlOfSummaryMaps.contains(value) : false;
	}

	/**
	 * gets a SummaryMap of the dataControlOfSummaryMaps collection, by name.
	 *
	 * @param name
	 *            The Name of the SummaryMap.
	 * @return summaryMap The retrieved SummaryMap.
	 */
	public final MIRSummaryMap getDataControlOfSummaryMap(final String name) {
		return (dataControlOfSummaryMaps != null) ? (dataControlOfSummaryMaps.get(name)) : null;
	}

	/**
	 * gets a SummaryMap of the dataControlOfSummaryMaps collection, as a iterator.
	 * 
	 * @return iterator The dataControlOfSummaryMaps collection as an iterator.
	 */
	public final Iterator<MIRSummaryMap> getDataControlOfSummaryMapIterator() {
		return (dataControlOfSummaryMaps != null) ? dataControlOfSummaryMaps.iterator()
				: MIRObjectCollections.<MIRSummaryMap> emptySet().iterator();
	}

	/**
	 * Remove a SummaryMap of the dataControlOfSummaryMaps collection.
	 *
	 * @param value
	 *            The SummaryMap to be removed.
	 * @return true/false if the SummaryMap is removed into the dataControlOfSummaryMaps.
	 */
	public final boolean removeDataControlOfSummaryMap(final MIRSummaryMap value) {
		// The data-control collection on the map is touched only when the map was linked here, and
		// it is reset to null once empty.
		if ((value != null && dataControlOfSummaryMaps != null) && dataControlOfSummaryMaps.remove(value)) {
			value.dataControlFeatures.remove(this);
			if (value.dataControlFeatures.isEmpty()) {
				value.dataControlFeatures = null;
			}
			if (dataControlOfSummaryMaps.isEmpty()) {
				dataControlOfSummaryMaps = null;
			}
			return true;
		}
		return false;
	}

	/**
	 * Remove all SummaryMaps of the dataControlOfSummaryMaps collection.
	 */
	public final void removeDataControlOfSummaryMaps() {
		// Each map's data-control collection is cleaned inside the loop, and this collection is
		// dropped afterwards.
		if (dataControlOfSummaryMaps != null) {
			for (MIRSummaryMap obj : dataControlOfSummaryMaps) {
				obj.dataControlFeatures.remove(this);
				if (obj.dataControlFeatures.isEmpty()) {
					obj.dataControlFeatures = null;
				}
			}
			dataControlOfSummaryMaps = null;
		}
	}

	/**
	 * <b>destinationOfFeatureMaps</b> contains All Collection of DestinationOfFeatureMaps
	 */
	protected transient MIRObjectCollection<MIRFeatureMap> destinationOfFeatureMaps = null;

	/**
	 * Gets the destinationOfFeatureMaps Collection.
	 *
	 * @return destinationOfFeatureMaps The destinationOfFeatureMaps Collection.
	 */
	protected MIRObjectCollection<MIRFeatureMap> getDestinationOfFeatureMapCollection() {
		destinationOfFeatureMaps = MIRObjectCollections.get(destinationOfFeatureMaps, MIRSdkCollection.Type.OBJECT);
		return destinationOfFeatureMaps;
	}

	/**
	 * Gets the destinationOfFeatureMaps Set, sorted.
	 *
	 * @return The sorted destinationOfFeatureMaps Set.
	 */
	public SortedSet<MIRFeatureMap> getDestinationOfFeatureMaps() {
		return MIRObjectCollections.sortedSet(destinationOfFeatureMaps);
	}

	/**
	 * Add a DestinationOfFeatureMap to the destinationOfFeatureMaps.
	 *
	 * @param value
	 *            The other DestinationOfFeatureMap to be added.
	 */
	public final void addDestinationOfFeatureMap(final MIRFeatureMap value) {
		// A feature map has a single destination feature. A map already pointing at any feature,
		// this one included, is rejected as ALREADY_LINKED before the duplicate check is reached.
		if (value == null) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[] { "Feature", "DestinationOfFeatureMap" }));
		}
		if (value._equals(this)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[] { "Feature", "DestinationOfFeatureMap" }));
		}
		if (value.hasDestinationFeature != null) {
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[] { "FeatureMap", "DestinationFeature" }));
		}
		if (destinationOfFeatureMaps != null && destinationOfFeatureMaps.contains(value)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[] { "Feature", "DestinationOfFeatureMap" }));
		}

		getDestinationOfFeatureMapCollection().add(value);
		// The map's side is a single field, not a collection. Unlinking therefore sets it back to
		// null instead of removing from a set.
		value.hasDestinationFeature = this;
	}

	/**
	 * The number of the DestinationOfFeatureMaps of the destinationOfFeatureMaps.
	 *
	 * @return The number.
	 */
	public final int getDestinationOfFeatureMapCount() {
		return (destinationOfFeatureMaps != null) ? destinationOfFeatureMaps.size() : 0;
	}

	/**
	 * Checks if the DestinationOfFeatureMap is contained into the destinationOfFeatureMaps.
	 *
	 * @param value
	 *            The other DestinationOfFeatureMap to be checked.
	 * @return true/false if the DestinationOfFeatureMap is contained into the destinationOfFeatureMaps.
	 */
	public final boolean containsDestinationOfFeatureMap(final MIRFeatureMap value) {
		return (value != null && destinationOfFeatureMaps != null) ? destinationOfFeatureMaps.contains(value) : false;
	}

	/**
	 * gets a FeatureMap of the destinationOfFeatureMaps collection, by name.
	 *
	 * @param name
	 *            The Name of the FeatureMap.
	 * @return featureMap The retrieved FeatureMap.
	 */
	public final MIRFeatureMap getDestinationOfFeatureMap(final String name) {
		return (destinationOfFeatureMaps != null) ? (destinationOfFeatureMaps.get(name)) : null;
	}

	/**
	 * gets a FeatureMap of the destinationOfFeatureMaps collection, as a iterator.
	 * 
	 * @return iterator The destinationOfFeatureMaps collection as an iterator.
	 */
	public final Iterator<MIRFeatureMap> getDestinationOfFeatureMapIterator() {
		return (destinationOfFeatureMaps != null) ? destinationOfFeatureMaps.iterator()
				: MIRObjectCollections.<MIRFeatureMap> emptySet().iterator();
	}

	/**
	 * Remove a FeatureMap of the destinationOfFeatureMaps collection.
	 *
	 * @param value
	 *            The FeatureMap to be removed.
	 * @return true/false if the FeatureMap is removed into the destinationOfFeatureMaps.
	 */
	public final boolean removeDestinationOfFeatureMap(final MIRFeatureMap value) {
		// Clearing the map's field is all the other side needs, since there is no collection there
		// to empty.
		if ((value != null && destinationOfFeatureMaps != null) && destinationOfFeatureMaps.remove(value)) {
			value.hasDestinationFeature = null;
			if (destinationOfFeatureMaps.isEmpty()) {
				destinationOfFeatureMaps = null;
			}
			return true;
		}
		return false;
	}

	/**
	 * Remove all FeatureMaps of the destinationOfFeatureMaps collection.
	 */
	public final void removeDestinationOfFeatureMaps() {
		// Every map's destination is cleared first, and the collection is dropped after the loop.
		if (destinationOfFeatureMaps != null) {
			for (MIRFeatureMap obj : destinationOfFeatureMaps) {
				obj.hasDestinationFeature = null;
			}
			destinationOfFeatureMaps = null;
		}
	}

	/**
	 * <b>destinationOfSummaryMaps</b> contains All Collection of DestinationOfSummaryMaps
	 */
	protected transient MIRObjectCollection<MIRSummaryMap> destinationOfSummaryMaps = null;

	/**
	 * Gets the destinationOfSummaryMaps Collection.
	 *
	 * @return destinationOfSummaryMaps The destinationOfSummaryMaps Collection.
	 */
	protected MIRObjectCollection<MIRSummaryMap> getDestinationOfSummaryMapCollection() {
		destinationOfSummaryMaps = MIRObjectCollections.get(destinationOfSummaryMaps, MIRSdkCollection.Type.OBJECT);
		return destinationOfSummaryMaps;
	}

	/**
	 * Gets the destinationOfSummaryMaps Set, sorted.
	 *
	 * @return The sorted destinationOfSummaryMaps Set.
	 */
	public SortedSet<MIRSummaryMap> getDestinationOfSummaryMaps() {
		return MIRObjectCollections.sortedSet(destinationOfSummaryMaps);
	}

	/**
	 * Add a DestinationOfSummaryMap to the destinationOfSummaryMaps.
	 *
	 * @param value
	 *            The other DestinationOfSummaryMap to be added.
	 */
	public final void addDestinationOfSummaryMap(final MIRSummaryMap value) {
		// The same single-destination rule as addDestinationOfFeatureMap, applied to summary maps.
		if (value == null) {
			throw new IllegalArgumentException(
					MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[] { "Feature", "DestinationOfSummaryMap" }));
		}
		if (value._equals(this)) {
			throw new IllegalArgumentException(
					MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[] { "Feature", "DestinationOfSummaryMap" }));
		}
		if (value.hasDestinationFeature != null) {
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[] { "SummaryMap", "DestinationFeature" }));
		}
		if (destinationOfSummaryMaps != null && destinationOfSummaryMaps.contains(value)) {
			throw new IllegalArgumentException(
					MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[] { "Feature", "DestinationOfSummaryMap" }));
		}

		getDestinationOfSummaryMapCollection().add(value);
		value.hasDestinationFeature = this;
	}

	/**
	 * The number of the DestinationOfSummaryMaps of the destinationOfSummaryMaps.
	 *
	 * @return The number.
	 */
	public final int getDestinationOfSummaryMapCount() {
		return (destinationOfSummaryMaps != null) ? destinationOfSummaryMaps.size() : 0;
	}

	/**
	 * Checks if the DestinationOfSummaryMap is contained into the destinationOfSummaryMaps.
	 *
	 * @param value
	 *            The other DestinationOfSummaryMap to be checked.
	 * @return true/false if the DestinationOfSummaryMap is contained into the destinationOfSummaryMaps.
	 */
	public final boolean containsDestinationOfSummaryMap(final MIRSummaryMap value) {
		return (value != null && destinationOfSummaryMaps != null) ? destinationOfSummaryMaps.contains(value) : false;
	}

	/**
	 * gets a SummaryMap of the destinationOfSummaryMaps collection, by name.
	 *
	 * @param name
	 *            The Name of the SummaryMap.
	 * @return summaryMap The retrieved SummaryMap.
	 */
	public final MIRSummaryMap getDestinationOfSummaryMap(final String name) {
		return (destinationOfSummaryMaps != null) ? (destinationOfSummaryMaps.get(name)) : null;
	}

	/**
	 * gets a SummaryMap of the destinationOfSummaryMaps collection, as a iterator.
	 * 
	 * @return iterator The destinationOfSummaryMaps collection as an iterator.
	 */
	public final Iterator<MIRSummaryMap> getDestinationOfSummaryMapIterator() {
		return (destinationOfSummaryMaps != null) ? destinationOfSummaryMaps.iterator()
				: MIRObjectCollections.<MIRSummaryMap> emptySet().iterator();
	}

	/**
	 * Remove a SummaryMap of the destinationOfSummaryMaps collection.
	 *
	 * @param value
	 *            The SummaryMap to be removed.
	 * @return true/false if the SummaryMap is removed into the destinationOfSummaryMaps.
	 */
	public final boolean removeDestinationOfSummaryMap(final MIRSummaryMap value) {
		// Only the summary map's destination field is cleared; there is no collection on that
		// side.
		if ((value != null && destinationOfSummaryMaps != null) && destinationOfSummaryMaps.remove(value)) {
			value.hasDestinationFeature = null;
			if (destinationOfSummaryMaps.isEmpty()) {
				destinationOfSummaryMaps = null;
			}
			return true;
		}
		return false;
	}

	/**
	 * Remove all SummaryMaps of the destinationOfSummaryMaps collection.
	 */
	public final void removeDestinationOfSummaryMaps() {
		// Clears every summary map's destination, then drops the collection.
		if (destinationOfSummaryMaps != null) {
			for (MIRSummaryMap obj : destinationOfSummaryMaps) {
				obj.hasDestinationFeature = null;
			}
			destinationOfSummaryMaps = null;
		}
	}

	/**
	 * To known Feature's hasDomainConnectionElement and conversely DomainOfFeature.
	 */
	protected transient MIRConnectionElement hasDomainConnectionElement = null;

	/**
	 * Links this Feature and one ConnectionElement together.
	 * 
	 * @param value
	 *            The other ConnectionElement to be added to this Feature.
	 */
	public final void addDomainConnectionElement(final MIRConnectionElement value) {
		// Single-valued like the Classifier link. Re-adding the same element gives
		// CANNOT_ADD_TWICE, and a different one gives ALREADY_LINKED, so call
		// removeDomainConnectionElement first to relink. No name check is done here.
		if (value == null) {
			throw new IllegalArgumentException(
					MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[] { "Feature", "DomainConnectionElement" }));
		}
		if (value._equals(this)) {
			throw new IllegalArgumentException(
					MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[] { "Feature", "DomainConnectionElement" }));
		}
		if (hasDomainConnectionElement != null) {
			if (hasDomainConnectionElement._equals(value)) {
				throw new IllegalArgumentException(
						MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[] { "Feature", "DomainConnectionElement" }));
			}
			throw new IllegalArgumentException(
					MIRSDK.ALREADY_LINKED.getMessage(new Object[] { "Feature", "DomainConnectionElement" }));
		}

		// Both ends are written; the back collection is domainOfFeatures on the connection
		// element.
		hasDomainConnectionElement = value;
		value.getDomainOfFeatureCollection().add(this);
	}

	/**
	 * Gets the other ConnectionElement to be added to this Feature.
	 * 
	 * @return hasDomainConnectionElement The other ConnectionElement.
	 */
	public final MIRConnectionElement getDomainConnectionElement() {
		return hasDomainConnectionElement;
	}

	/**
	 * Removes a ConnectionElement from this Feature.
	 * 
	 * @return true if success.
	 */
	public final boolean removeDomainConnectionElement() {
		// Same shape as removeClassifier: a linked element always lists this feature, and an
		// emptied domainOfFeatures is reset to null.
		if (hasDomainConnectionElement != null) {
			hasDomainConnectionElement.domainOfFeatures.remove(this);
			if (hasDomainConnectionElement.domainOfFeatures.isEmpty()) {
				hasDomainConnectionElement.domainOfFeatures = null;
			}
			hasDomainConnectionElement = null;
			return true;
		}
		return false;
	}

	/**
	 * <b>leftOfJoinConditions</b> contains All Collection of LeftOfJoinConditions
	 */
	protected transient MIRObjectCollection<MIRJoinCondition> leftOfJoinConditions = null;

	/**
	 * Gets the leftOfJoinConditions Collection.
	 *
	 * @return leftOfJoinConditions The leftOfJoinConditions Collection.
	 */
	protected MIRObjectCollection<MIRJoinCondition> getLeftOfJoinConditionCollection() {
		leftOfJoinConditions = MIRObjectCollections.get(leftOfJoinConditions, MIRSdkCollection.Type.OBJECT);
		return leftOfJoinConditions;
	}

	/**
	 * Gets the leftOfJoinConditions Set, sorted.
	 *
	 * @return The sorted leftOfJoinConditions Set.
	 */
	public SortedSet<MIRJoinCondition> getLeftOfJoinConditions() {
		return MIRObjectCollections.sortedSet(leftOfJoinConditions);
	}

	/**
	 * Add a LeftOfJoinCondition to the leftOfJoinConditions.
	 *
	 * @param value
	 *            The other LeftOfJoinCondition to be added.
	 */
	public final void addLeftOfJoinCondition(final MIRJoinCondition value) {
		// A join condition has one left feature. A condition already holding one, this feature
		// included, is rejected before the duplicate test.
		if (value == null) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[] { "Feature", "LeftOfJoinCondition" }));
		}
		if (value._equals(this)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[] { "Feature", "LeftOfJoinCondition" }));
		}
		if (value.hasLeftFeature != null) {
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[] { "JoinCondition", "LeftFeature" }));
		}
		if (leftOfJoinConditions != null && leftOfJoinConditions.contains(value)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[] { "Feature", "LeftOfJoinCondition" }));
		}

		getLeftOfJoinConditionCollection().add(value);
		// The left and right sides are separate fields on the condition, so one feature may be
		// both left and right of the same condition.
		value.hasLeftFeature = this;
	}

	/**
	 * The number of the LeftOfJoinConditions of the leftOfJoinConditions.
	 *
	 * @return The number.
	 */
	public final int getLeftOfJoinConditionCount() {
		return (leftOfJoinConditions != null) ? leftOfJoinConditions.size() : 0;
	}

	/**
	 * Checks if the LeftOfJoinCondition is contained into the leftOfJoinConditions.
	 *
	 * @param value
	 *            The other LeftOfJoinCondition to be checked.
	 * @return true/false if the LeftOfJoinCondition is contained into the leftOfJoinConditions.
	 */
	public final boolean containsLeftOfJoinCondition(final MIRJoinCondition value) {
		return (value != null && leftOfJoinConditions != null) ? leftOfJoinConditions.contains(value) : false;
	}

	/**
	 * gets a JoinCondition of the leftOfJoinConditions collection, by name.
	 *
	 * @param name
	 *            The Name of the JoinCondition.
	 * @return joinCondition The retrieved JoinCondition.
	 */
	public final MIRJoinCondition getLeftOfJoinCondition(final String name) {
		return (leftOfJoinConditions != null) ? (leftOfJoinConditions.get(name)) : null;
	}

	/**
	 * gets a JoinCondition of the leftOfJoinConditions collection, as a iterator.
	 * 
	 * @return iterator The leftOfJoinConditions collection as an iterator.
	 */
	public final Iterator<MIRJoinCondition> getLeftOfJoinConditionIterator() {
		return (leftOfJoinConditions != null) ? leftOfJoinConditions.iterator()
				: MIRObjectCollections.<MIRJoinCondition> emptySet().iterator();
	}

	/**
	 * Remove a JoinCondition of the leftOfJoinConditions collection.
	 *
	 * @param value
	 *            The JoinCondition to be removed.
	 * @return true/false if the JoinCondition is removed into the leftOfJoinConditions.
	 */
	public final boolean removeLeftOfJoinCondition(final MIRJoinCondition value) {
		// Clearing hasLeftFeature is all the condition's side needs.
		if ((value != null && leftOfJoinConditions != null) && leftOfJoinConditions.remove(value)) {
			value.hasLeftFeature = null;
			if (leftOfJoinConditions.isEmpty()) {
				leftOfJoinConditions = null;
			}
			return true;
		}
		return false;
	}

	/**
	 * Remove all JoinConditions of the leftOfJoinConditions collection.
	 */
	public final void removeLeftOfJoinConditions() {
		// Clears every condition's left feature, then drops the collection.
		if (leftOfJoinConditions != null) {
			for (MIRJoinCondition obj : leftOfJoinConditions) {
				obj.hasLeftFeature = null;
			}
			leftOfJoinConditions = null;
		}
	}

	/**
	 * <b>maskedOfSummaryMaps</b> contains All Collection of MaskedOfSummaryMaps
	 */
	protected transient MIRObjectCollection<MIRSummaryMap> maskedOfSummaryMaps = null;

	/**
	 * Gets the maskedOfSummaryMaps Collection.
	 *
	 * @return maskedOfSummaryMaps The maskedOfSummaryMaps Collection.
	 */
	protected MIRObjectCollection<MIRSummaryMap> getMaskedOfSummaryMapCollection() {
		maskedOfSummaryMaps = MIRObjectCollections.get(maskedOfSummaryMaps, MIRSdkCollection.Type.OBJECT);
		return maskedOfSummaryMaps;
	}

	/**
	 * Gets the maskedOfSummaryMaps Set, sorted.
	 *
	 * @return The sorted maskedOfSummaryMaps Set.
	 */
	public SortedSet<MIRSummaryMap> getMaskedOfSummaryMaps() {
		return MIRObjectCollections.sortedSet(maskedOfSummaryMaps);
	}

	/**
	 * Add a MaskedOfSummaryMap to the maskedOfSummaryMaps.
	 *
	 * @param value
	 *            The other MaskedOfSummaryMap to be added.
	 */
	public final void addMaskedOfSummaryMap(final MIRSummaryMap value) {
		// A many-to-many link: the summary map keeps its own masked-feature collection, checked
		// and written like the control links.
		if (value == null) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[] { "Feature", "MaskedOfSummaryMap" }));
		}
		if (value._equals(this)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[] { "Feature", "MaskedOfSummaryMap" }));
		}
		if (maskedOfSummaryMaps != null && maskedOfSummaryMaps.contains(value)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[] { "Feature", "MaskedOfSummaryMap" }));
		}

		getMaskedOfSummaryMapCollection().add(value);
		value.getMaskedFeatureCollection().add(this);
	}

	/**
	 * The number of the MaskedOfSummaryMaps of the maskedOfSummaryMaps.
	 *
	 * @return The number.
	 */
	public final int getMaskedOfSummaryMapCount() {
		return (maskedOfSummaryMaps != null) ? maskedOfSummaryMaps.size() : 0;
	}

	/**
	 * Checks if the MaskedOfSummaryMap is contained into the maskedOfSummaryMaps.
	 *
	 * @param value
	 *            The other MaskedOfSummaryMap to be checked.
	 * @return true/false if the MaskedOfSummaryMap is contained into the maskedOfSummaryMaps.
	 */
	public final boolean containsMaskedOfSummaryMap(final MIRSummaryMap value) {
		return (value != null && maskedOfSummaryMaps != null) ? maskedOfSummaryMaps.contains(value) : false;
	}

	/**
	 * gets a SummaryMap of the maskedOfSummaryMaps collection, by name.
	 *
	 * @param name
	 *            The Name of the SummaryMap.
	 * @return summaryMap The retrieved SummaryMap.
	 */
	public final MIRSummaryMap getMaskedOfSummaryMap(final String name) {
		return (maskedOfSummaryMaps != null) ? (maskedOfSummaryMaps.get(name)) : null;
	}

	/**
	 * gets a SummaryMap of the maskedOfSummaryMaps collection, as a iterator.
	 * 
	 * @return iterator The maskedOfSummaryMaps collection as an iterator.
	 */
	public final Iterator<MIRSummaryMap> getMaskedOfSummaryMapIterator() {
		return (maskedOfSummaryMaps != null) ? maskedOfSummaryMaps.iterator()
				: MIRObjectCollections.<MIRSummaryMap> emptySet().iterator();
	}

	/**
	 * Remove a SummaryMap of the maskedOfSummaryMaps collection.
	 *
	 * @param value
	 *            The SummaryMap to be removed.
	 * @return true/false if the SummaryMap is removed into the maskedOfSummaryMaps.
	 */
	public final boolean removeMaskedOfSummaryMap(final MIRSummaryMap value) {
		// The masked-feature collection on the map is touched only when the map was linked here,
		// and it is reset to null once empty.
		if ((value != null && maskedOfSummaryMaps != null) && maskedOfSummaryMaps.remove(value)) {
			value.maskedFeatures.remove(this);
			if (value.maskedFeatures.isEmpty()) {
				value.maskedFeatures = null;
			}
			if (maskedOfSummaryMaps.isEmpty()) {
				maskedOfSummaryMaps = null;
			}
			return true;
		}
		return false;
	}

	/**
	 * Remove all SummaryMaps of the maskedOfSummaryMaps collection.
	 */
	public final void removeMaskedOfSummaryMaps() {
		// Cleans each map's masked-feature collection, then drops this collection after the loop.
		if (maskedOfSummaryMaps != null) {
			for (MIRSummaryMap obj : maskedOfSummaryMaps) {
				obj.maskedFeatures.remove(this);
				if (obj.maskedFeatures.isEmpty()) {
					obj.maskedFeatures = null;
				}
			}
			maskedOfSummaryMaps = null;
		}
	}

	/**
	 * <b>reportFields</b> contains All Collection of ReportFields
	 */
	protected transient MIRObjectCollection<MIRReportField> reportFields = null;

	/**
	 * Gets the reportFields Collection.
	 *
	 * @return reportFields The reportFields Collection.
	 */
	protected MIRObjectCollection<MIRReportField> getReportFieldCollection() {
		reportFields = MIRObjectCollections.get(reportFields, MIRSdkCollection.Type.OBJECT);
		return reportFields;
	}

	/**
	 * Gets the reportFields Set, sorted.
	 *
	 * @return The sorted reportFields Set.
	 */
	public SortedSet<MIRReportField> getReportFields() {
		return MIRObjectCollections.sortedSet(reportFields);
	}

	/**
	 * Add a ReportField to the reportFields.
	 *
	 * @param value
	 *            The other ReportField to be added.
	 */
	public final void addReportField(final MIRReportField value) {
		// A report field belongs to at most one feature. A field already holding one is rejected
		// as ALREADY_LINKED.
		if (value == null) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[] { "Feature", "ReportField" }));
		}
		if (value._equals(this)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[] { "Feature", "ReportField" }));
		}
		if (value.hasFeature != null) {
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[] { "ReportField", "Feature" }));
		}
		if (reportFields != null && reportFields.contains(value)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[] { "Feature", "ReportField" }));
		}

		getReportFieldCollection().add(value);
		value.hasFeature = this;
	}

	/**
	 * The number of the ReportFields of the reportFields.
	 *
	 * @return The number.
	 */
	public final int getReportFieldCount() {
		return (reportFields != null) ? reportFields.size() : 0;
	}

	/**
	 * Checks if the ReportField is contained into the reportFields.
	 *
	 * @param value
	 *            The other ReportField to be checked.
	 * @return true/false if the ReportField is contained into the reportFields.
	 */
	public final boolean containsReportField(final MIRReportField value) {
		return (value != null && reportFields != null) ? reportFields.contains(value) : false;
	}

	/**
	 * gets a ReportField of the reportFields collection, by name.
	 *
	 * @param name
	 *            The Name of the ReportField.
	 * @return reportField The retrieved ReportField.
	 */
	public final MIRReportField getReportField(final String name) {
		return (reportFields != null) ? (reportFields.get(name)) : null;
	}

	/**
	 * gets a ReportField of the reportFields collection, as a iterator.
	 * 
	 * @return iterator The reportFields collection as an iterator.
	 */
	public final Iterator<MIRReportField> getReportFieldIterator() {
		return (reportFields != null) ? reportFields.iterator()
				: MIRObjectCollections.<MIRReportField> emptySet().iterator();
	}

	/**
	 * Remove a ReportField of the reportFields collection.
	 *
	 * @param value
	 *            The ReportField to be removed.
	 * @return true/false if the ReportField is removed into the reportFields.
	 */
	public final boolean removeReportField(final MIRReportField value) {
		// Only the report field's single back pointer is cleared.
		if ((value != null && reportFields != null) && reportFields.remove(value)) {
			value.hasFeature = null;
			if (reportFields.isEmpty()) {
				reportFields = null;
			}
			return true;
		}
		return false;
	}

	/**
	 * Remove all ReportFields of the reportFields collection.
	 */
	public final void removeReportFields() {
		// Clears every report field's feature, then drops the collection.
		if (reportFields != null) {
			for (MIRReportField obj : reportFields) {
				obj.hasFeature = null;
			}
			reportFields = null;
		}
	}

	/**
	 * <b>rightOfJoinConditions</b> contains All Collection of RightOfJoinConditions
	 */
	protected transient MIRObjectCollection<MIRJoinCondition> rightOfJoinConditions = null;

	/**
	 * Gets the rightOfJoinConditions Collection.
	 *
	 * @return rightOfJoinConditions The rightOfJoinConditions Collection.
	 */
	protected MIRObjectCollection<MIRJoinCondition> getRightOfJoinConditionCollection() {
		rightOfJoinConditions = MIRObjectCollections.get(rightOfJoinConditions, MIRSdkCollection.Type.OBJECT);
		return rightOfJoinConditions;
	}

	/**
	 * Gets the rightOfJoinConditions Set, sorted.
	 *
	 * @return The sorted rightOfJoinConditions Set.
	 */
	public SortedSet<MIRJoinCondition> getRightOfJoinConditions() {
		return MIRObjectCollections.sortedSet(rightOfJoinConditions);
	}

	/**
	 * Add a RightOfJoinCondition to the rightOfJoinConditions.
	 *
	 * @param value
	 *            The other RightOfJoinCondition to be added.
	 */
	public final void addRightOfJoinCondition(final MIRJoinCondition value) {
		// Same single-feature rule as addLeftOfJoinCondition, applied to the right side of the
		// condition.
		if (value == null) {
			throw new IllegalArgumentException(
					MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[] { "Feature", "RightOfJoinCondition" }));
		}
		if (value._equals(this)) {
			throw new IllegalArgumentException(
					MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[] { "Feature", "RightOfJoinCondition" }));
		}
		if (value.hasRightFeature != null) {
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[] { "JoinCondition", "RightFeature" }));
		}
		if (rightOfJoinConditions != null && rightOfJoinConditions.contains(value)) {
			throw new IllegalArgumentException(
					MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[] { "Feature", "RightOfJoinCondition" }));
		}

		getRightOfJoinConditionCollection().add(value);
		value.hasRightFeature = this;
	}

	/**
	 * The number of the RightOfJoinConditions of the rightOfJoinConditions.
	 *
	 * @return The number.
	 */
	public final int getRightOfJoinConditionCount() {
		return (rightOfJoinConditions != null) ? rightOfJoinConditions.size() : 0;
	}

	/**
	 * Checks if the RightOfJoinCondition is contained into the rightOfJoinConditions.
	 *
	 * @param value
	 *            The other RightOfJoinCondition to be checked.
	 * @return true/false if the RightOfJoinCondition is contained into the rightOfJoinConditions.
	 */
	public final boolean containsRightOfJoinCondition(final MIRJoinCondition value) {
		return (value != null && rightOfJoinConditions != null) ? rightOfJoinConditions.contains(value) : false;
	}

	/**
	 * gets a JoinCondition of the rightOfJoinConditions collection, by name.
	 *
	 * @param name
	 *            The Name of the JoinCondition.
	 * @return joinCondition The retrieved JoinCondition.
	 */
	public final MIRJoinCondition getRightOfJoinCondition(final String name) {
		return (rightOfJoinConditions != null) ? (rightOfJoinConditions.get(name)) : null;
	}

	/**
	 * gets a JoinCondition of the rightOfJoinConditions collection, as a iterator.
	 * 
	 * @return iterator The rightOfJoinConditions collection as an iterator.
	 */
	public final Iterator<MIRJoinCondition> getRightOfJoinConditionIterator() {
		return (rightOfJoinConditions != null) ? rightOfJoinConditions.iterator()
				: MIRObjectCollections.<MIRJoinCondition> emptySet().iterator();
	}

	/**
	 * Remove a JoinCondition of the rightOfJoinConditions collection.
	 *
	 * @param value
	 *            The JoinCondition to be removed.
	 * @return true/false if the JoinCondition is removed into the rightOfJoinConditions.
	 */
	public final boolean removeRightOfJoinCondition(final MIRJoinCondition value) {
		// Only hasRightFeature is cleared; a left link to the same condition is left in place.
		if ((value != null && rightOfJoinConditions != null) && rightOfJoinConditions.remove(value)) {
			value.hasRightFeature = null;
			if (rightOfJoinConditions.isEmpty()) {
				rightOfJoinConditions = null;
			}
			return true;
		}
		return false;
	}

	/**
	 * Remove all JoinConditions of the rightOfJoinConditions collection.
	 */
	public final void removeRightOfJoinConditions() {
		// Clears every condition's right feature, then drops the collection.
		if (rightOfJoinConditions != null) {
			for (MIRJoinCondition obj : rightOfJoinConditions) {
				obj.hasRightFeature = null;
			}
			rightOfJoinConditions = null;
		}
	}

	/**
	 * <b>sourceOfFeatureMaps</b> contains All Collection of SourceOfFeatureMaps
	 */
	protected transient MIRObjectCollection<MIRFeatureMap> sourceOfFeatureMaps = null;

	/**
	 * Gets the sourceOfFeatureMaps Collection.
	 *
	 * @return sourceOfFeatureMaps The sourceOfFeatureMaps Collection.
	 */
	protected MIRObjectCollection<MIRFeatureMap> getSourceOfFeatureMapCollection() {
		sourceOfFeatureMaps = MIRObjectCollections.get(sourceOfFeatureMaps, MIRSdkCollection.Type.OBJECT);
		return sourceOfFeatureMaps;
	}

	/**
	 * Gets the sourceOfFeatureMaps Set, sorted.
	 *
	 * @return The sorted sourceOfFeatureMaps Set.
	 */
	public SortedSet<MIRFeatureMap> getSourceOfFeatureMaps() {
		return MIRObjectCollections.sortedSet(sourceOfFeatureMaps);
	}

	/**
	 * Add a SourceOfFeatureMap to the sourceOfFeatureMaps.
	 *
	 * @param value
	 *            The other SourceOfFeatureMap to be added.
	 */
	public final void addSourceOfFeatureMap(final MIRFeatureMap value) {
		// A many-to-many link: a feature map may have several source features, kept in its own
		// sourceFeatures collection.
		if (value == null) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[] { "Feature", "SourceOfFeatureMap" }));
		}
		if (value._equals(this)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[] { "Feature", "SourceOfFeatureMap" }));
		}
		if (sourceOfFeatureMaps != null && sourceOfFeatureMaps.contains(value)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[] { "Feature", "SourceOfFeatureMap" }));
		}

		getSourceOfFeatureMapCollection().add(value);
		value.getSourceFeatureCollection().add(this);
	}

	/**
	 * The number of the SourceOfFeatureMaps of the sourceOfFeatureMaps.
	 *
	 * @return The number.
	 */
	public final int getSourceOfFeatureMapCount() {
		return (sourceOfFeatureMaps != null) ? sourceOfFeatureMaps.size() : 0;
	}

	/**
	 * Checks if the SourceOfFeatureMap is contained into the sourceOfFeatureMaps.
	 *
	 * @param value
	 *            The other SourceOfFeatureMap to be checked.
	 * @return true/false if the SourceOfFeatureMap is contained into the sourceOfFeatureMaps.
	 */
	public final boolean containsSourceOfFeatureMap(final MIRFeatureMap value) {
		return (value != null && sourceOfFeatureMaps != null) ? sourceOfFeatureMaps.contains(value) : false;
	}

	/**
	 * gets a FeatureMap of the sourceOfFeatureMaps collection, by name.
	 *
	 * @param name
	 *            The Name of the FeatureMap.
	 * @return featureMap The retrieved FeatureMap.
	 */
	public final MIRFeatureMap getSourceOfFeatureMap(final String name) {
		return (sourceOfFeatureMaps != null) ? (sourceOfFeatureMaps.get(name)) : null;
	}

	/**
	 * gets a FeatureMap of the sourceOfFeatureMaps collection, as a iterator.
	 * 
	 * @return iterator The sourceOfFeatureMaps collection as an iterator.
	 */
	public final Iterator<MIRFeatureMap> getSourceOfFeatureMapIterator() {
		return (sourceOfFeatureMaps != null) ? sourceOfFeatureMaps.iterator()
				: MIRObjectCollections.<MIRFeatureMap> emptySet().iterator();
	}

	/**
	 * Remove a FeatureMap of the sourceOfFeatureMaps collection.
	 *
	 * @param value
	 *            The FeatureMap to be removed.
	 * @return true/false if the FeatureMap is removed into the sourceOfFeatureMaps.
	 */
	public final boolean removeSourceOfFeatureMap(final MIRFeatureMap value) {
		// The map's sourceFeatures collection is touched only when the map was linked here, and it
		// is reset to null once empty.
		if ((value != null && sourceOfFeatureMaps != null) && sourceOfFeatureMaps.remove(value)) {
			value.sourceFeatures.remove(this);
			if (value.sourceFeatures.isEmpty()) {
				value.sourceFeatures = null;
			}
			if (sourceOfFeatureMaps.isEmpty()) {
				sourceOfFeatureMaps = null;
			}
			return true;
		}
		return false;
	}

	/**
	 * Remove all FeatureMaps of the sourceOfFeatureMaps collection.
	 */
	public final void removeSourceOfFeatureMaps() {
		// Cleans each map's sourceFeatures collection, then drops this collection after the loop.
		if (sourceOfFeatureMaps != null) {
			for (MIRFeatureMap obj : sourceOfFeatureMaps) {
				obj.sourceFeatures.remove(this);
				if (obj.sourceFeatures.isEmpty()) {
					obj.sourceFeatures = null;
				}
			}
			sourceOfFeatureMaps = null;
		}
	}

	/**
	 * <b>sourceOfSQLViewAttributes</b> contains All Collection of SourceOfSQLViewAttributes
	 */
	protected transient MIRObjectCollection<MIRSQLViewAttribute> sourceOfSQLViewAttributes = null;

	/**
	 * Gets the sourceOfSQLViewAttributes Collection.
	 *
	 * @return sourceOfSQLViewAttributes The sourceOfSQLViewAttributes Collection.
	 */
	protected MIRObjectCollection<MIRSQLViewAttribute> getSourceOfSQLViewAttributeCollection() {
		sourceOfSQLViewAttributes = MIRObjectCollections.get(sourceOfSQLViewAttributes, MIRSdkCollection.Type.OBJECT);
		return sourceOfSQLViewAttributes;
	}

	/**
	 * Gets the sourceOfSQLViewAttributes Set, sorted.
	 *
	 * @return The sorted sourceOfSQLViewAttributes Set.
	 */
	public SortedSet<MIRSQLViewAttribute> getSourceOfSQLViewAttributes() {
		return MIRObjectCollections.sortedSet(sourceOfSQLViewAttributes);
	}

	/**
	 * Add a SourceOfSQLViewAttribute to the sourceOfSQLViewAttributes.
	 *
	 * @param value
	 *            The other SourceOfSQLViewAttribute to be added.
	 */
	public final void addSourceOfSQLViewAttribute(final MIRSQLViewAttribute value) {
		// An SQL view attribute has one source feature. An attribute already holding one is
		// rejected as ALREADY_LINKED.
		if (value == null) {
			throw new IllegalArgumentException(
					MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[] { "Feature", "SourceOfSQLViewAttribute" }));
		}
		if (value._equals(this)) {
			throw new IllegalArgumentException(
					MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[] { "Feature", "SourceOfSQLViewAttribute" }));
		}
		if (value.hasSourceFeature != null) {
			throw new IllegalArgumentException(
					MIRSDK.ALREADY_LINKED.getMessage(new Object[] { "SQLViewAttribute", "SourceFeature" }));
		}
		if (sourceOfSQLViewAttributes != null && sourceOfSQLViewAttributes.contains(value)) {
			throw new IllegalArgumentException(
					MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[] { "Feature", "SourceOfSQLViewAttribute" }));
		}

		getSourceOfSQLViewAttributeCollection().add(value);
		value.hasSourceFeature = this;
	}

	/**
	 * The number of the SourceOfSQLViewAttributes of the sourceOfSQLViewAttributes.
	 *
	 * @return The number.
	 */
	public final int getSourceOfSQLViewAttributeCount() {
		return (sourceOfSQLViewAttributes != null) ? sourceOfSQLViewAttributes.size() : 0;
	}

	/**
	 * Checks if the SourceOfSQLViewAttribute is contained into the sourceOfSQLViewAttributes.
	 *
	 * @param value
	 *            The other SourceOfSQLViewAttribute to be checked.
	 * @return true/false if the SourceOfSQLViewAttribute is contained into the sourceOfSQLViewAttributes.
	 */
	public final boolean containsSourceOfSQLViewAttribute(final MIRSQLViewAttribute value) {
		return (value != null && sourceOfSQLViewAttributes != null) ? sourceOfSQLViewAttributes.contains(value)
				: false;
	}

	/**
	 * gets a SQLViewAttribute of the sourceOfSQLViewAttributes collection, by name.
	 *
	 * @param name
	 *            The Name of the SQLViewAttribute.
	 * @return sQLViewAttribute The retrieved SQLViewAttribute.
	 */
	public final MIRSQLViewAttribute getSourceOfSQLViewAttribute(final String name) {
		return (sourceOfSQLViewAttributes != null) ? (sourceOfSQLViewAttributes.get(name)) : null;
	}

	/**
	 * gets a SQLViewAttribute of the sourceOfSQLViewAttributes collection, as a iterator.
	 * 
	 * @return iterator The sourceOfSQLViewAttributes collection as an iterator.
	 */
	public final Iterator<MIRSQLViewAttribute> getSourceOfSQLViewAttributeIterator() {
		return (sourceOfSQLViewAttributes != null) ? sourceOfSQLViewAttributes.iterator()
				: MIRObjectCollections.<MIRSQLViewAttribute> emptySet().iterator();
	}

	/**
	 * Remove a SQLViewAttribute of the sourceOfSQLViewAttributes collection.
	 *
	 * @param value
	 *            The SQLViewAttribute to be removed.
	 * @return true/false if the SQLViewAttribute is removed into the sourceOfSQLViewAttributes.
	 */
	public final boolean removeSourceOfSQLViewAttribute(final MIRSQLViewAttribute value) {
		// Only the attribute's single back pointer is cleared.
		if ((value != null && sourceOfSQLViewAttributes != null) && sourceOfSQLViewAttributes.remove(value)) {
			value.hasSourceFeature = null;
			if (sourceOfSQLViewAttributes.isEmpty()) {
				sourceOfSQLViewAttributes = null;
			}
			return true;
		}
		return false;
	}

	/**
	 * Remove all SQLViewAttributes of the sourceOfSQLViewAttributes collection.
	 */
	public final void removeSourceOfSQLViewAttributes() {
		// Clears every attribute's source feature, then drops the collection.
		if (sourceOfSQLViewAttributes != null) {
			for (MIRSQLViewAttribute obj : sourceOfSQLViewAttributes) {
				obj.hasSourceFeature = null;
			}
			sourceOfSQLViewAttributes = null;
		}
	}

	/**
	 * <b>sourceOfSummaryMaps</b> contains All Collection of SourceOfSummaryMaps
	 */
	protected transient MIRObjectCollection<MIRSummaryMap> sourceOfSummaryMaps = null;

	/**
	 * Gets the sourceOfSummaryMaps Collection.
	 *
	 * @return sourceOfSummaryMaps The sourceOfSummaryMaps Collection.
	 */
	protected MIRObjectCollection<MIRSummaryMap> getSourceOfSummaryMapCollection() {
		sourceOfSummaryMaps = MIRObjectCollections.get(sourceOfSummaryMaps, MIRSdkCollection.Type.OBJECT);
		return sourceOfSummaryMaps;
	}

	/**
	 * Gets the sourceOfSummaryMaps Set, sorted.
	 *
	 * @return The sorted sourceOfSummaryMaps Set.
	 */
	public SortedSet<MIRSummaryMap> getSourceOfSummaryMaps() {
		return MIRObjectCollections.sortedSet(sourceOfSummaryMaps);
	}

	/**
	 * Add a SourceOfSummaryMap to the sourceOfSummaryMaps.
	 *
	 * @param value
	 *            The other SourceOfSummaryMap to be added.
	 */
	public final void addSourceOfSummaryMap(final MIRSummaryMap value) {
		// A many-to-many link, like addSourceOfFeatureMap, with the summary map's sourceFeatures
		// collection as the other end.
		if (value == null) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[] { "Feature", "SourceOfSummaryMap" }));
		}
		if (value._equals(this)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[] { "Feature", "SourceOfSummaryMap" }));
		}
		if (sourceOfSummaryMaps != null && sourceOfSummaryMaps.contains(value)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[] { "Feature", "SourceOfSummaryMap" }));
		}

		getSourceOfSummaryMapCollection().add(value);
		value.getSourceFeatureCollection().add(this);
	}

	/**
	 * The number of the SourceOfSummaryMaps of the sourceOfSummaryMaps.
	 *
	 * @return The number.
	 */
	public final int getSourceOfSummaryMapCount() {
		return (sourceOfSummaryMaps != null) ? sourceOfSummaryMaps.size() : 0;
	}

	/**
	 * Checks if the SourceOfSummaryMap is contained into the sourceOfSummaryMaps.
	 *
	 * @param value
	 *            The other SourceOfSummaryMap to be checked.
	 * @return true/false if the SourceOfSummaryMap is contained into the sourceOfSummaryMaps.
	 */
	public final boolean containsSourceOfSummaryMap(final MIRSummaryMap value) {
		return (value != null && sourceOfSummaryMaps != null) ? sourceOfSummaryMaps.contains(value) : false;
	}

	/**
	 * gets a SummaryMap of the sourceOfSummaryMaps collection, by name.
	 *
	 * @param name
	 *            The Name of the SummaryMap.
	 * @return summaryMap The retrieved SummaryMap.
	 */
	public final MIRSummaryMap getSourceOfSummaryMap(final String name) {
		return (sourceOfSummaryMaps != null) ? (sourceOfSummaryMaps.get(name)) : null;
	}

	/**
	 * gets a SummaryMap of the sourceOfSummaryMaps collection, as a iterator.
	 * 
	 * @return iterator The sourceOfSummaryMaps collection as an iterator.
	 */
	public final Iterator<MIRSummaryMap> getSourceOfSummaryMapIterator() {
		return (sourceOfSummaryMaps != null) ? sourceOfSummaryMaps.iterator()
				: MIRObjectCollections.<MIRSummaryMap> emptySet().iterator();
	}

	/**
	 * Remove a SummaryMap of the sourceOfSummaryMaps collection.
	 *
	 * @param value
	 *            The SummaryMap to be removed.
	 * @return true/false if the SummaryMap is removed into the sourceOfSummaryMaps.
	 */
	public final boolean removeSourceOfSummaryMap(final MIRSummaryMap value) {
		// The summary map's sourceFeatures collection is touched only when the map was linked
		// here, and it is reset to null once empty.
		if ((value != null && sourceOfSummaryMaps != null) && sourceOfSummaryMaps.remove(value)) {
			value.sourceFeatures.remove(this);
			if (value.sourceFeatures.isEmpty()) {
				value.sourceFeatures = null;
			}
			if (sourceOfSummaryMaps.isEmpty()) {
				sourceOfSummaryMaps = null;
			}
			return true;
		}
		return false;
	}

	/**
	 * Remove all SummaryMaps of the sourceOfSummaryMaps collection.
	 */
	public final void removeSourceOfSummaryMaps() {
		// Cleans each summary map's sourceFeatures collection, then drops this collection after
		// the loop.
		if (sourceOfSummaryMaps != null) {
			for (MIRSummaryMap obj : sourceOfSummaryMaps) {
				obj.sourceFeatures.remove(this);
				if (obj.sourceFeatures.isEmpty()) {
					obj.sourceFeatures = null;
				}
			}
			sourceOfSummaryMaps = null;
		}
	}

	/**
	 * To known Feature's hasType and conversely its Features.
	 */
	protected transient MIRType hasType = null;

	/**
	 * Links this Feature and one Type together.
	 * 
	 * @param value
	 *            The other Type to be added to this Feature.
	 */
	public final void addType(final MIRType value) {
		// Single-valued like the Classifier link. Relinking to another Type needs removeType
		// first.
		if (value == null) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[] { "Feature", "Type" }));
		}
		if (value._equals(this)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[] { "Feature", "Type" }));
		}
		if (hasType != null) {
			if (hasType._equals(value)) {
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[] { "Feature", "Type" }));
			}
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[] { "Feature", "Type" }));
		}

		// Both ends are written, and removeType undoes both.
		hasType = value;
		value.getFeatureCollection().add(this);
	}

	/**
	 * Gets the other Type to be added to this Feature.
	 * 
	 * @return hasType The other Type.
	 */
	public final MIRType getType() {
		return hasType;
	}

	/**
	 * Removes a Type from this Feature.
	 * 
	 * @return true if success.
	 */
	public final boolean removeType() {
		// A linked Type always lists this feature, so its features collection is not null here. It
		// is reset to null once empty.
		if (hasType != null) {
			hasType.features.remove(this);
			if (hasType.features.isEmpty()) {
				hasType.features = null;
			}
			hasType = null;
			return true;
		}
		return false;
	}

	/**
	 * The MetaClass for this class, describing its attributes and links.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * STATIC - Access the Class MetaClass. The MIRMetaClass contains the Features
	 * needed to construct and properly format this ModelObject.
	 * 
	 * @return metaClass the meta class for this class.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		// The static field initializer calls this while metaClass is still null, so the metaclass
		// is built once. Later calls return that same instance. It is built on MIRModelObject's
		// metaclass, following the class hierarchy.
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRModelObject.staticGetMetaClass(), MIRElementType.FEATURE, "Feature", true);
			// The attribute defaults of 0 match the initial values of aPosition and
			// aLineageOptions. The Java type names match the short and int fields.
			new MIRMetaAttribute(metaClass, (short) 66, "Position", "java.lang.Short", null, (short) 0);
			new MIRMetaAttribute(metaClass, (short) 504, "LineageOptions", "java.lang.Integer", null, 0);
			// There is one link per link family in this class. Only Classifier,
			// DomainConnectionElement and Type, the links held in single fields, pass true here.
			new MIRMetaLink(metaClass, (short) 115, "Classifier", true, (byte) 2, (short) 75, (short) 65);
			new MIRMetaLink(metaClass, (short) 548, "ControlOfFeatureMap", false, (byte) 1, (short) 78,
					(short) 547);
			new MIRMetaLink(metaClass, (short) 574, "ControlOfSummaryMap", false, (byte) 1, (short) 262,
					(short) 573);
			new MIRMetaLink(metaClass, (short) 1016, "DataControlOfSummaryMap", false, (byte) 1, (short) 262,
					(short) 1017);
			new MIRMetaLink(metaClass, (short) 113, "DestinationOfFeatureMap", false, (byte) 1, (short) 78,
					(short) 119);
			new MIRMetaLink(metaClass, (short) 683, "DestinationOfSummaryMap", false, (byte) 3, (short) 262,
					(short) 684);
			new MIRMetaLink(metaClass, (short) 1041, "DomainConnectionElement", true, (byte) 1, (short) 317,
					(short) 1040);
			new MIRMetaLink(metaClass, (short) 1122, "LeftOfJoinCondition", false, (byte) 0, (short) 355,
					(short) 1125);
			new MIRMetaLink(metaClass, (short) 1144, "MaskedOfSummaryMap", false, (byte) 0, (short) 262,
					(short) 1145);
			new MIRMetaLink(metaClass, (short) 317, "ReportField", false, (byte) 0, (short) 123, (short) 319);
			new MIRMetaLink(metaClass, (short) 1123, "RightOfJoinCondition", false, (byte) 0, (short) 355,
					(short) 1126);
			new MIRMetaLink(metaClass, (short) 112, "SourceOfFeatureMap", false, (byte) 1, (short) 78,
					(short) 118);
			new MIRMetaLink(metaClass, (short) 116, "SourceOfSQLViewAttribute", false, (byte) 1, (short) 26,
					(short) 228);
			new MIRMetaLink(metaClass, (short) 679, "SourceOfSummaryMap", false, (byte) 1, (short) 262,
					(short) 680);
			new MIRMetaLink(metaClass, (short) 114, "Type", true, (byte) 0, (short) 3, (short) 252);
		}
		return metaClass;
	}

	/**
	 * Return the MIRMetaClass of this class
	 */
	@Override
	public MIRMetaClass getMetaClass() {
		// Every instance shares the one static metaclass.
		return staticGetMetaClass();
	}

	/*********************************************************
	 ** Convenience Methods **
	 *********************************************************/
	public MIRFeatureMap getDestinationOfFeatureMap() {
		// Passes a null name to the by-name lookup. When no destination maps are linked, it
		// returns null without a lookup.
		return getDestinationOfFeatureMap(null);
	}

	/**
	 * Set lineage option.
	 * 
	 * @param option
	 *            Lineage option mask.
	 */
	public void setLineageOption(int option) {
		// Sets the given bits and leaves the others as they are. For example, mask 0b0101 with
		// option 0b0010 becomes 0b0111.
		aLineageOptions |= option;
	}

	/**
	 * Unset lineage option.
	 * 
	 * @param option
	 *            Lineage option mask.
	 */
	public void unsetLineageOption(int option) {
		// Clears only the given bits. For example, mask 0b0111 with option 0b0100 becomes 0b0011.
		aLineageOptions &= (~option);
	}

	/**
	 * Check lineage option.
	 * 
	 * @param option
	 *            Lineage option mask.
	 * @return True if lineage option exists, False otherwise.
	 */
	public boolean hasLineageOption(int option) {
		// True if any bit of option is set, not only when all are. For example, mask 0b0010 with
		// option 0b0110 gives true, and option 0 always gives false.
		return ((aLineageOptions & option) != 0);
	}

	/**
	 * Validate Name Before Set new Name for Feature
	 */
	@Override
	protected boolean _isValidName() {
		// A name already taken by a sibling in the owning Classifier fails before the base checks
		// run. With no Classifier linked, only the base checks apply.
		if (hasClassifier != null && !hasClassifier._allowName(hasClassifier.features, this)) {
			return false;
		}
		return super._isValidName();
	}

	/**
	 * Rename the parent collection
	 */
	@Override
	protected void _rename(String newName) {
		// Only links whose other end keeps a collection of features are renamed here: Classifier,
		// the control, data-control, masked and source maps, the domain connection element, and
		// Type. Destination maps, join conditions, report fields and SQL view attributes point
		// back through a single field, so they hold no name to change.
		if (hasClassifier != null)
		 hasClassifier.features.rename(this, newName);
		 if (controlOfFeatureMaps != null){
			 for(MIRFeatureMap obj:controlOfFeatureMaps)
				 obj.controlFeatures.rename(this, newName);
		 }
		 if (controlOfSummaryMaps != null){
			 for(MIRSummaryMap obj:controlOfSummaryMaps)
				 obj.controlFeatures.rename(this, newName);
		 }
		 if (dataControlOfSummaryMaps != null){
			 for(MIRSummaryMap obj:dataControlOfSummaryMaps)
				 obj.dataControlFeatures.rename(this, newName);
		 }
		 if (hasDomainConnectionElement != null)
		 hasDomainConnectionElement.domainOfFeatures.rename(this, newName);
		 if (maskedOfSummaryMaps != null){
			 for(MIRSummaryMap obj:maskedOfSummaryMaps)
				 obj.maskedFeatures.rename(this, newName);
		 }
		 if (sourceOfFeatureMaps != null){
			 for(MIRFeatureMap obj:sourceOfFeatureMaps)
				 obj.sourceFeatures.rename(this, newName);
		 }
		 if (sourceOfSummaryMaps != null){
			 for(MIRSummaryMap obj:sourceOfSummaryMaps)
				 obj.sourceFeatures.rename(this, newName);
		 }
		 if (hasType != null)
		 hasType.features.rename(this, newName);
		// Runs only after every linked collection has been updated, so each collection is renamed
		// while this object still carries its current name.
		super._rename(newName);
	}
}
