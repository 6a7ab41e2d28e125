package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

/**
 * Data Set is any data set, fixed structure
 * @elementTypes TransformationDataSet=256 <br>
 */
public class MIRTransformationDataSet extends MIRClassifier {

	/**
	 * Each role below holds at most one transformation, and each link is stored on both ends: the
	 * add methods set both and the remove methods clear both. All link fields start null. They are
	 * transient, so default Java serialization writes none of them.
	 */
	public MIRTransformationDataSet( ) {
	}

	public MIRTransformationDataSet(MIRTransformationDataSet base) {
		// What is copied is decided by setFrom. The link fields are transient and this constructor
		// does not assign them.
		setFrom(base);
	}

	@Override
	public Object clone() { return new MIRTransformationDataSet(this); }

	/**
	 * Returns the MIR Element Type
	 * @return an MIR Element Type
	 */
	@Override
	public short getElementType(){return MIRElementType.TRANSFORMATION_DATA_SET;}

	@Override
	public MIRObject getParent() {
		// Returns the first link that is set, in this fixed order, so when several are set the
		// earlier one wins. With both an input of a union and an output of a join set, the union
		// is returned. Only when none of these 31 links is set does the classifier's own parent
		// apply. The default output of a filtering transformation is not among the links checked
		// here.
		if(hasControlOfLookupTransformation != null) return hasControlOfLookupTransformation;
		if(hasDataOfLookupTransformation != null) return hasDataOfLookupTransformation;
		if(hasErrorOfTransformation != null) return hasErrorOfTransformation;
		if(hasInputOfAggregationTransformation != null) return hasInputOfAggregationTransformation;
		if(hasInputOfCustomTransformation != null) return hasInputOfCustomTransformation;
		if(hasInputOfEmbeddedTransformation != null) return hasInputOfEmbeddedTransformation;
		if(hasInputOfExpressionTransformation != null) return hasInputOfExpressionTransformation;
		if(hasInputOfFilteringTransformation != null) return hasInputOfFilteringTransformation;
		if(hasInputOfGenericConnectedTransformation != null) return hasInputOfGenericConnectedTransformation;
		if(hasInputOfGenericTransformation != null) return hasInputOfGenericTransformation;
		if(hasInputOfSortingTransformation != null) return hasInputOfSortingTransformation;
		if(hasInputOfUnionTransformation != null) return hasInputOfUnionTransformation;
		if(hasInputOfWriterTransformation != null) return hasInputOfWriterTransformation;
		if(hasLeftOfJoinTransformation != null) return hasLeftOfJoinTransformation;
		if(hasOutputOfAggregationTransformation != null) return hasOutputOfAggregationTransformation;
		if(hasOutputOfCustomTransformation != null) return hasOutputOfCustomTransformation;
		if(hasOutputOfEmbeddedTransformation != null) return hasOutputOfEmbeddedTransformation;
		if(hasOutputOfExpressionTransformation != null) return hasOutputOfExpressionTransformation;
		if(hasOutputOfFilteringTransformation != null) return hasOutputOfFilteringTransformation;
		if(hasOutputOfGenericConnectedTransformation != null) return hasOutputOfGenericConnectedTransformation;
		if(hasOutputOfGenericTransformation != null) return hasOutputOfGenericTransformation;
		if(hasOutputOfJoinTransformation != null) return hasOutputOfJoinTransformation;
		if(hasOutputOfLookupTransformation != null) return hasOutputOfLookupTransformation;
		if(hasOutputOfReaderTransformation != null) return hasOutputOfReaderTransformation;
		if(hasOutputOfSequenceGeneratorTransformation != null) return hasOutputOfSequenceGeneratorTransformation;
		if(hasOutputOfSortingTransformation != null) return hasOutputOfSortingTransformation;
		if(hasOutputOfUnionTransformation != null) return hasOutputOfUnionTransformation;
		if(hasRightOfJoinTransformation != null) return hasRightOfJoinTransformation;
		if(hasVariableOfAggregationTransformation != null) return hasVariableOfAggregationTransformation;
		if(hasVariableOfEmbeddedTransformation != null) return hasVariableOfEmbeddedTransformation;
		if(hasVariableOfExpressionTransformation != null) return hasVariableOfExpressionTransformation;
		return super.getParent();
	}

	@Override
	public int getParentCount() {
		// Counts every link that getParent inspects, plus the base count, instead of stopping at
		// the first one, so the result can exceed one. A data set that is input of a union and
		// output of an expression, with a base count of 0, yields 2. Keep this list and
		// getParent's list in step when a link is added.
		return (hasControlOfLookupTransformation != null ? 1 : 0) +
				(hasDataOfLookupTransformation != null ? 1 : 0) +
				(hasErrorOfTransformation != null ? 1 : 0) +
				(hasInputOfAggregationTransformation != null ? 1 : 0) +
				(hasInputOfCustomTransformation != null ? 1 : 0) +
				(hasInputOfEmbeddedTransformation != null ? 1 : 0) +
				(hasInputOfExpressionTransformation != null ? 1 : 0) +
				(hasInputOfFilteringTransformation != null ? 1 : 0) +
				(hasInputOfGenericConnectedTransformation != null ? 1 : 0) +
				(hasInputOfGenericTransformation != null ? 1 : 0) +
				(hasInputOfSortingTransformation != null ? 1 : 0) +
				(hasInputOfUnionTransformation != null ? 1 : 0) +
				(hasInputOfWriterTransformation != null ? 1 : 0) +
				(hasLeftOfJoinTransformation != null ? 1 : 0) +
				(hasOutputOfAggregationTransformation != null ? 1 : 0) +
				(hasOutputOfCustomTransformation != null ? 1 : 0) +
				(hasOutputOfEmbeddedTransformation != null ? 1 : 0) +
				(hasOutputOfExpressionTransformation != null ? 1 : 0) +
				(hasOutputOfFilteringTransformation != null ? 1 : 0) +
				(hasOutputOfGenericConnectedTransformation != null ? 1 : 0) +
				(hasOutputOfGenericTransformation != null ? 1 : 0) +
				(hasOutputOfJoinTransformation != null ? 1 : 0) +
				(hasOutputOfLookupTransformation != null ? 1 : 0) +
				(hasOutputOfReaderTransformation != null ? 1 : 0) +
				(hasOutputOfSequenceGeneratorTransformation != null ? 1 : 0) +
				(hasOutputOfSortingTransformation != null ? 1 : 0) +
				(hasOutputOfUnionTransformation != null ? 1 : 0) +
				(hasRightOfJoinTransformation != null ? 1 : 0) +
				(hasVariableOfAggregationTransformation != null ? 1 : 0) +
				(hasVariableOfEmbeddedTransformation != null ? 1 : 0) +
				(hasVariableOfExpressionTransformation != null ? 1 : 0) +
				super.getParentCount();
	}

	/**
	 * Control of Lookup Tansformation
	 */
	protected transient MIRLookupTransformation hasControlOfLookupTransformation = null;

	/**
	 * Adds a MIRLookupTransformation object to the control of lookup transformation list
	 * @param hasControlOfLookupTransformation
	 */
	public final void addControlOfLookupTransformation(MIRLookupTransformation hasControlOfLookupTransformation) {
		// Checks run before any change, so a rejected call leaves both objects as they were. The
		// order is null, self, then this role already filled: the same transformation gives the
		// twice error, another one gives the already-linked error. Call remove first to relink.
		if (hasControlOfLookupTransformation == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"TransformationDataSet", "ControlOfLookupTransformation"}));
		if (hasControlOfLookupTransformation._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"TransformationDataSet", "ControlOfLookupTransformation"}));
		if (this.hasControlOfLookupTransformation != null) {		if (this.hasControlOfLookupTransformation._equals(hasControlOfLookupTransformation))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"TransformationDataSet", "ControlOfLookupTransformation"}));
		else throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"TransformationDataSet", "ControlOfLookupTransformation"}));

		}
		// The lookup's own side is checked last, so a lookup already holding another control data
		// set is refused. Both fields are then set together, which lets either end navigate the
		// link.
		if (hasControlOfLookupTransformation.hasControlTransformationDataSet != null)		throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"LookupTransformation", "ControlTransformationDataSet"}));
			this.hasControlOfLookupTransformation = hasControlOfLookupTransformation;
			hasControlOfLookupTransformation.hasControlTransformationDataSet = this;
	}

	/**
	 * Returns the control of lookup transformation (only one MIRLookupTransformation object)
	 * @return the control of lookup transformation (only one {@link MIRLookupTransformation} object)
	 */
	public final MIRLookupTransformation getControlOfLookupTransformation() {
		return hasControlOfLookupTransformation;
	}

	/**
	 * removes a MIRLookupTransformation object from the control of lookup transformation list
	 * @return true if the element was removed else false.
	 */
	public final boolean removeControlOfLookupTransformation() {
		// Clears the lookup's back reference and then this field. Returns false and changes
		// nothing when no lookup is linked.
		if (this.hasControlOfLookupTransformation != null) {
			hasControlOfLookupTransformation.hasControlTransformationDataSet = null;
			hasControlOfLookupTransformation = null;
			return true;
		}
		return false;
	}
	/**
	 * Data Set is the second table in a lookup transformation
	 */
	protected transient MIRLookupTransformation hasDataOfLookupTransformation = null;

	/**
	 * Adds a MIRLookupTransformation object to the data of lookup transformation list
	 * @param hasDataOfLookupTransformation
	 */
	public final void addDataOfLookupTransformation(MIRLookupTransformation hasDataOfLookupTransformation) {
		// Same order of checks as the control link, all before any change: null, self, then the
		// role already filled (same object or a different one).
		if (hasDataOfLookupTransformation == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"TransformationDataSet", "DataOfLookupTransformation"}));
		if (hasDataOfLookupTransformation._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"TransformationDataSet", "DataOfLookupTransformation"}));
		if (this.hasDataOfLookupTransformation != null) {		if (this.hasDataOfLookupTransformation._equals(hasDataOfLookupTransformation))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"TransformationDataSet", "DataOfLookupTransformation"}));
		else throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"TransformationDataSet", "DataOfLookupTransformation"}));

		}
		// Refused when the lookup already has a data data set. Otherwise both ends are set, so the
		// lookup and this data set point at each other.
		if (hasDataOfLookupTransformation.hasDataTransformationDataSet != null)		throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"LookupTransformation", "DataTransformationDataSet"}));
			this.hasDataOfLookupTransformation = hasDataOfLookupTransformation;
			hasDataOfLookupTransformation.hasDataTransformationDataSet = this;
	}

	/**
	 * Returns the data of lookup transformation (only one MIRLookupTransformation object)
	 * @return the data of lookup transformation (only one {@link MIRLookupTransformation} object)
	 */
	public final MIRLookupTransformation getDataOfLookupTransformation() {
		return hasDataOfLookupTransformation;
	}

	/**
	 * removes a MIRLookupTransformation object from the data of lookup transformation list
	 * @return true if the element was removed else false.
	 */
	public final boolean removeDataOfLookupTransformation() {
		// Clears both ends of the link. Returns false when it was not set.
		if (this.hasDataOfLookupTransformation != null) {
			hasDataOfLookupTransformation.hasDataTransformationDataSet = null;
			hasDataOfLookupTransformation = null;
			return true;
		}
		return false;
	}
	/**
	 * Default output Filtering Transformation
	 */
	protected transient MIRFilteringTransformation hasDefaultOutputOfFilteringTransformation = null;

	/**
	 * Adds a MIRFilteringTransformation object to the default output of filtering transformation list
	 * @param hasDefaultOutputOfFilteringTransformation
	 */
	public final void addDefaultOutputOfFilteringTransformation(MIRFilteringTransformation hasDefaultOutputOfFilteringTransformation) {
		// Rejects null, self, and a role that is already filled before anything is written. This
		// link has its own field, separate from the filtering output collection below.
		if (hasDefaultOutputOfFilteringTransformation == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"TransformationDataSet", "DefaultOutputOfFilteringTransformation"}));
		if (hasDefaultOutputOfFilteringTransformation._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"TransformationDataSet", "DefaultOutputOfFilteringTransformation"}));
		if (this.hasDefaultOutputOfFilteringTransformation != null) {		if (this.hasDefaultOutputOfFilteringTransformation._equals(hasDefaultOutputOfFilteringTransformation))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"TransformationDataSet", "DefaultOutputOfFilteringTransformation"}));
		else throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"TransformationDataSet", "DefaultOutputOfFilteringTransformation"}));

		}
		// The filtering transformation may hold only one default output data set, so an existing
		// one is refused. Otherwise both ends are set.
		if (hasDefaultOutputOfFilteringTransformation.hasDefaultOutputTransformationDataSet != null)		throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"FilteringTransformation", "DefaultOutputTransformationDataSet"}));
			this.hasDefaultOutputOfFilteringTransformation = hasDefaultOutputOfFilteringTransformation;
			hasDefaultOutputOfFilteringTransformation.hasDefaultOutputTransformationDataSet = this;
	}

	/**
	 * Returns the default output of filtering transformation (only one MIRFilteringTransformation object)
	 * @return the default output of filtering transformation (only one {@link MIRFilteringTransformation} object)
	 */
	public final MIRFilteringTransformation getDefaultOutputOfFilteringTransformation() {
		return hasDefaultOutputOfFilteringTransformation;
	}

	/**
	 * removes a MIRFilteringTransformation object from the default output of filtering transformation list
	 * @return true if the element was removed else false.
	 */
	public final boolean removeDefaultOutputOfFilteringTransformation() {
		// Clears the filtering transformation's default output and this field. Returns false when
		// no link exists.
		if (this.hasDefaultOutputOfFilteringTransformation != null) {
			hasDefaultOutputOfFilteringTransformation.hasDefaultOutputTransformationDataSet = null;
			hasDefaultOutputOfFilteringTransformation = null;
			return true;
		}
		return false;
	}
	/**
	 * Output of MIRTransformation that gets data from error port
	 */
	protected transient MIRTransformation hasErrorOfTransformation = null;

	/**
	 * Adds a MIRTransformation object to the error of transformation list
	 * @param hasErrorOfTransformation
	 */
	public final void addErrorOfTransformation(MIRTransformation hasErrorOfTransformation) {
		// Rejects null, self, and an error link that is already set, whether to the same
		// transformation or another one, before any change.
		if (hasErrorOfTransformation == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"TransformationDataSet", "ErrorOfTransformation"}));
		if (hasErrorOfTransformation._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"TransformationDataSet", "ErrorOfTransformation"}));
		if (this.hasErrorOfTransformation != null) {		if (this.hasErrorOfTransformation._equals(hasErrorOfTransformation))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"TransformationDataSet", "ErrorOfTransformation"}));
		else throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"TransformationDataSet", "ErrorOfTransformation"}));

		}
		// A transformation holds only one error data set, so one that already has one is refused.
		// Both ends are then set together.
		if (hasErrorOfTransformation.hasErrorTransformationDataSet != null)		throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"Transformation", "ErrorTransformationDataSet"}));
			this.hasErrorOfTransformation = hasErrorOfTransformation;
			hasErrorOfTransformation.hasErrorTransformationDataSet = this;
	}

	/**
	 * Returns the error of transformation (only one MIRTransformation object)
	 * @return the error of transformation (only one {@link MIRTransformation} object)
	 */
	public final MIRTransformation getErrorOfTransformation() {
		return hasErrorOfTransformation;
	}

	/**
	 * removes a MIRTransformation object from the error of transformation list
	 * @return true if the element was removed else false.
	 */
	public final boolean removeErrorOfTransformation() {
		// Clears both ends. Returns false when there was no error link.
		if (this.hasErrorOfTransformation != null) {
			hasErrorOfTransformation.hasErrorTransformationDataSet = null;
			hasErrorOfTransformation = null;
			return true;
		}
		return false;
	}
	/**
	 * Aggregation Transformation where data set is an input
	 */
	protected transient MIRAggregationTransformation hasInputOfAggregationTransformation = null;

	/**
	 * Adds a MIRAggregationTransformation object to the input of aggregation transformation list
	 * @param hasInputOfAggregationTransformation
	 */
	public final void addInputOfAggregationTransformation(MIRAggregationTransformation hasInputOfAggregationTransformation) {
		// Null, self and an already filled input role are rejected in that order, all before any
		// change.
		if (hasInputOfAggregationTransformation == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"TransformationDataSet", "InputOfAggregationTransformation"}));
		if (hasInputOfAggregationTransformation._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"TransformationDataSet", "InputOfAggregationTransformation"}));
		if (this.hasInputOfAggregationTransformation != null) {		if (this.hasInputOfAggregationTransformation._equals(hasInputOfAggregationTransformation))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"TransformationDataSet", "InputOfAggregationTransformation"}));
		else throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"TransformationDataSet", "InputOfAggregationTransformation"}));

		}
		// The aggregation may have only one input data set, so an aggregation that already has one
		// is refused. Otherwise both ends are set.
		if (hasInputOfAggregationTransformation.hasInputTransformationDataSet != null)		throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"AggregationTransformation", "InputTransformationDataSet"}));
			this.hasInputOfAggregationTransformation = hasInputOfAggregationTransformation;
			hasInputOfAggregationTransformation.hasInputTransformationDataSet = this;
	}

	/**
	 * Returns the input of aggregation transformation (only one MIRAggregationTransformation object)
	 * @return the input of aggregation transformation (only one {@link MIRAggregationTransformation} object)
	 */
	public final MIRAggregationTransformation getInputOfAggregationTransformation() {
		return hasInputOfAggregationTransformation;
	}

	/**
	 * removes a MIRAggregationTransformation object from the input of aggregation transformation list
	 * @return true if the element was removed else false.
	 */
	public final boolean removeInputOfAggregationTransformation() {
		// Clears the aggregation's input and this field. Returns false when unlinked.
		if (this.hasInputOfAggregationTransformation != null) {
			hasInputOfAggregationTransformation.hasInputTransformationDataSet = null;
			hasInputOfAggregationTransformation = null;
			return true;
		}
		return false;
	}
	/**
	 * Custom Transformation where data set is an input
	 */
	protected transient MIRCustomTransformation hasInputOfCustomTransformation = null;

	/**
	 * Adds a MIRCustomTransformation object to the input of custom transformation list
	 * @param hasInputOfCustomTransformation
	 */
	public final void addInputOfCustomTransformation(MIRCustomTransformation hasInputOfCustomTransformation) {
		// All checks run before any change: null, self, then this role already filled (same
		// transformation gives twice, another gives already linked), then a name clash. Unlike the
		// single-valued roles, the custom transformation may hold many input data sets, so its
		// side is not checked for an existing link.
		if (hasInputOfCustomTransformation == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"TransformationDataSet", "InputOfCustomTransformation"}));
		if (hasInputOfCustomTransformation._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"TransformationDataSet", "InputOfCustomTransformation"}));
		if (this.hasInputOfCustomTransformation != null)		{		if (this.hasInputOfCustomTransformation._equals(hasInputOfCustomTransformation))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"TransformationDataSet", "InputOfCustomTransformation"}));
		else throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"TransformationDataSet", "InputOfCustomTransformation"}));
		}		if (hasInputOfCustomTransformation.inputTransformationDataSets != null) {
			// Skipped while the collection is null, which is how an empty input list is stored, so
			// a first data set never clashes. The message carries the transformation's path and
			// this data set's name.
			if (!hasInputOfCustomTransformation._allowName(hasInputOfCustomTransformation.inputTransformationDataSets, this))
		 	throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage(new Object[]{"CustomTransformation", hasInputOfCustomTransformation.getPath(), "InputTransformationDataSet", "Object", getName()}));
		}
 		// The back reference goes through the collection accessor rather than the field, because
 		// the field may still be null here.
 		this.hasInputOfCustomTransformation = hasInputOfCustomTransformation;
 		hasInputOfCustomTransformation.getInputTransformationDataSetCollection().add(this);
	}

	/**
	 * Returns the input of custom transformation (only one MIRCustomTransformation object)
	 * @return the input of custom transformation (only one {@link MIRCustomTransformation} object)
	 */
	public final MIRCustomTransformation getInputOfCustomTransformation() {
		return hasInputOfCustomTransformation;
	}

	/**
	 * removes a MIRCustomTransformation object from the input of custom transformation list
	 * @return true if the element was removed else false.
	 */
	public final boolean removeInputOfCustomTransformation() {
		// Removes this data set from the input collection and drops the collection to null once it
		// is empty, which keeps the null-means-empty state that the add check relies on. Returns
		// false and changes nothing when unlinked.
		if (this.hasInputOfCustomTransformation != null) {
			hasInputOfCustomTransformation.inputTransformationDataSets.remove(this);
			if (hasInputOfCustomTransformation.inputTransformationDataSets.isEmpty()) hasInputOfCustomTransformation.inputTransformationDataSets = null;
			hasInputOfCustomTransformation = null;
			return true;
		}
		return false;
	}
	/**
	 * Embedded Transformation where data set is an input
	 */
	protected transient MIREmbeddedTransformation hasInputOfEmbeddedTransformation = null;

	/**
	 * Adds a MIREmbeddedTransformation object to the input of embedded transformation list
	 * @param hasInputOfEmbeddedTransformation
	 */
	public final void addInputOfEmbeddedTransformation(MIREmbeddedTransformation hasInputOfEmbeddedTransformation) {
		// Same rules as the custom input link: checks before any change, many data sets allowed
		// per transformation, and names checked against the existing input collection.
		if (hasInputOfEmbeddedTransformation == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"TransformationDataSet", "InputOfEmbeddedTransformation"}));
		if (hasInputOfEmbeddedTransformation._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"TransformationDataSet", "InputOfEmbeddedTransformation"}));
		if (this.hasInputOfEmbeddedTransformation != null)		{		if (this.hasInputOfEmbeddedTransformation._equals(hasInputOfEmbeddedTransformation))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"TransformationDataSet", "InputOfEmbeddedTransformation"}));
		else throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"TransformationDataSet", "InputOfEmbeddedTransformation"}));
		}		if (hasInputOfEmbeddedTransformation.inputTransformationDataSets != null) {
			// No name check while the collection is null, so the first input data set is always
			// accepted.
			if (!hasInputOfEmbeddedTransformation._allowName(hasInputOfEmbeddedTransformation.inputTransformationDataSets, this))
		 	throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage(new Object[]{"EmbeddedTransformation", hasInputOfEmbeddedTransformation.getPath(), "InputTransformationDataSet", "Object", getName()}));
		}
 		// Uses the accessor because the input collection may still be null.
 		this.hasInputOfEmbeddedTransformation = hasInputOfEmbeddedTransformation;
 		hasInputOfEmbeddedTransformation.getInputTransformationDataSetCollection().add(this);
	}

	/**
	 * Returns the input of embedded transformation (only one MIREmbeddedTransformation object)
	 * @return the input of embedded transformation (only one {@link MIREmbeddedTransformation} object)
	 */
	public final MIREmbeddedTransformation getInputOfEmbeddedTransformation() {
		return hasInputOfEmbeddedTransformation;
	}

	/**
	 * removes a MIREmbeddedTransformation object from the input of embedded transformation list
	 * @return true if the element was removed else false.
	 */
	public final boolean removeInputOfEmbeddedTransformation() {
		// Leaves the collection null once its last data set is removed. Returns false when
		// unlinked.
		if (this.hasInputOfEmbeddedTransformation != null) {
			hasInputOfEmbeddedTransformation.inputTransformationDataSets.remove(this);
			if (hasInputOfEmbeddedTransformation.inputTransformationDataSets.isEmpty()) hasInputOfEmbeddedTransformation.inputTransformationDataSets = null;
			hasInputOfEmbeddedTransformation = null;
			return true;
		}
		return false;
	}
	/**
	 * Expression Transformation where data set is an input
	 */
	protected transient MIRExpressionTransformation hasInputOfExpressionTransformation = null;

	/**
	 * Adds a MIRExpressionTransformation object to the input of expression transformation list
	 * @param hasInputOfExpressionTransformation
	 */
	public final void addInputOfExpressionTransformation(MIRExpressionTransformation hasInputOfExpressionTransformation) {
		// Rejects null, self and an already filled input role before anything changes.
		if (hasInputOfExpressionTransformation == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"TransformationDataSet", "InputOfExpressionTransformation"}));
		if (hasInputOfExpressionTransformation._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"TransformationDataSet", "InputOfExpressionTransformation"}));
		if (this.hasInputOfExpressionTransformation != null) {		if (this.hasInputOfExpressionTransformation._equals(hasInputOfExpressionTransformation))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"TransformationDataSet", "InputOfExpressionTransformation"}));
		else throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"TransformationDataSet", "InputOfExpressionTransformation"}));

		}
		// An expression transformation holds a single input data set, so one that is already taken
		// is refused. Both ends are then set.
		if (hasInputOfExpressionTransformation.hasInputTransformationDataSet != null)		throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"ExpressionTransformation", "InputTransformationDataSet"}));
			this.hasInputOfExpressionTransformation = hasInputOfExpressionTransformation;
			hasInputOfExpressionTransformation.hasInputTransformationDataSet = this;
	}

	/**
	 * Returns the input of expression transformation (only one MIRExpressionTransformation object)
	 * @return the input of expression transformation (only one {@link MIRExpressionTransformation} object)
	 */
	public final MIRExpressionTransformation getInputOfExpressionTransformation() {
		return hasInputOfExpressionTransformation;
	}

	/**
	 * removes a MIRExpressionTransformation object from the input of expression transformation list
	 * @return true if the element was removed else false.
	 */
	public final boolean removeInputOfExpressionTransformation() {
		// Clears both ends. Returns false when no expression is linked.
		if (this.hasInputOfExpressionTransformation != null) {
			hasInputOfExpressionTransformation.hasInputTransformationDataSet = null;
			hasInputOfExpressionTransformation = null;
			return true;
		}
		return false;
	}
	/**
	 * Filtering Transformation where data set is an input
	 */
	protected transient MIRFilteringTransformation hasInputOfFilteringTransformation = null;

	/**
	 * Adds a MIRFilteringTransformation object to the input of filtering transformation list
	 * @param hasInputOfFilteringTransformation
	 */
	public final void addInputOfFilteringTransformation(MIRFilteringTransformation hasInputOfFilteringTransformation) {
		// Rejects null, self and an already filled input role before anything changes.
		if (hasInputOfFilteringTransformation == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"TransformationDataSet", "InputOfFilteringTransformation"}));
		if (hasInputOfFilteringTransformation._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"TransformationDataSet", "InputOfFilteringTransformation"}));
		if (this.hasInputOfFilteringTransformation != null) {		if (this.hasInputOfFilteringTransformation._equals(hasInputOfFilteringTransformation))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"TransformationDataSet", "InputOfFilteringTransformation"}));
		else throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"TransformationDataSet", "InputOfFilteringTransformation"}));

		}
		// The filtering transformation's single input must be free. Its outputs, by contrast, form
		// a named collection.
		if (hasInputOfFilteringTransformation.hasInputTransformationDataSet != null)		throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"FilteringTransformation", "InputTransformationDataSet"}));
			this.hasInputOfFilteringTransformation = hasInputOfFilteringTransformation;
			hasInputOfFilteringTransformation.hasInputTransformationDataSet = this;
	}

	/**
	 * Returns the input of filtering transformation (only one MIRFilteringTransformation object)
	 * @return the input of filtering transformation (only one {@link MIRFilteringTransformation} object)
	 */
	public final MIRFilteringTransformation getInputOfFilteringTransformation() {
		return hasInputOfFilteringTransformation;
	}

	/**
	 * removes a MIRFilteringTransformation object from the input of filtering transformation list
	 * @return true if the element was removed else false.
	 */
	public final boolean removeInputOfFilteringTransformation() {
		// Clears both ends. Returns false when unlinked.
		if (this.hasInputOfFilteringTransformation != null) {
			hasInputOfFilteringTransformation.hasInputTransformationDataSet = null;
			hasInputOfFilteringTransformation = null;
			return true;
		}
		return false;
	}
	/**
	 * Generic Transformation where data set is input
	 */
	protected transient MIRGenericConnectedTransformation hasInputOfGenericConnectedTransformation = null;

	/**
	 * Adds a MIRGenericConnectedTransformation object to the input of generic connected transformation list
	 * @param hasInputOfGenericConnectedTransformation
	 */
	public final void addInputOfGenericConnectedTransformation(MIRGenericConnectedTransformation hasInputOfGenericConnectedTransformation) {
		// Collection-backed like the custom input: checks before any change, no limit on the
		// transformation's side, and names checked within its input collection.
		if (hasInputOfGenericConnectedTransformation == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"TransformationDataSet", "InputOfGenericConnectedTransformation"}));
		if (hasInputOfGenericConnectedTransformation._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"TransformationDataSet", "InputOfGenericConnectedTransformation"}));
		if (this.hasInputOfGenericConnectedTransformation != null)		{		if (this.hasInputOfGenericConnectedTransformation._equals(hasInputOfGenericConnectedTransformation))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"TransformationDataSet", "InputOfGenericConnectedTransformation"}));
		else throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"TransformationDataSet", "InputOfGenericConnectedTransformation"}));
		}		if (hasInputOfGenericConnectedTransformation.inputTransformationDataSets != null) {
			// Runs only once the collection exists, so a first input never clashes.
			if (!hasInputOfGenericConnectedTransformation._allowName(hasInputOfGenericConnectedTransformation.inputTransformationDataSets, this))
		 	throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage(new Object[]{"GenericConnectedTransformation", hasInputOfGenericConnectedTransformation.getPath(), "InputTransformationDataSet", "Object", getName()}));
		}
 		// Uses the accessor since the field may be null.
 		this.hasInputOfGenericConnectedTransformation = hasInputOfGenericConnectedTransformation;
 		hasInputOfGenericConnectedTransformation.getInputTransformationDataSetCollection().add(this);
	}

	/**
	 * Returns the input of generic connected transformation (only one MIRGenericConnectedTransformation object)
	 * @return the input of generic connected transformation (only one {@link MIRGenericConnectedTransformation} object)
	 */
	public final MIRGenericConnectedTransformation getInputOfGenericConnectedTransformation() {
		return hasInputOfGenericConnectedTransformation;
	}

	/**
	 * removes a MIRGenericConnectedTransformation object from the input of generic connected transformation list
	 * @return true if the element was removed else false.
	 */
	public final boolean removeInputOfGenericConnectedTransformation() {
		// Sets the collection to null when it becomes empty. Returns false when unlinked.
		if (this.hasInputOfGenericConnectedTransformation != null) {
			hasInputOfGenericConnectedTransformation.inputTransformationDataSets.remove(this);
			if (hasInputOfGenericConnectedTransformation.inputTransformationDataSets.isEmpty()) hasInputOfGenericConnectedTransformation.inputTransformationDataSets = null;
			hasInputOfGenericConnectedTransformation = null;
			return true;
		}
		return false;
	}
	/**
	 * Generic Transformation where data set is an input
	 */
	protected transient MIRGenericTransformation hasInputOfGenericTransformation = null;

	/**
	 * Adds a MIRGenericTransformation object to the input of generic transformation list
	 * @param hasInputOfGenericTransformation
	 */
	public final void addInputOfGenericTransformation(MIRGenericTransformation hasInputOfGenericTransformation) {
		// Collection-backed: rejects null, self, a filled role or a name clash, all before any
		// change.
		if (hasInputOfGenericTransformation == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"TransformationDataSet", "InputOfGenericTransformation"}));
		if (hasInputOfGenericTransformation._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"TransformationDataSet", "InputOfGenericTransformation"}));
		if (this.hasInputOfGenericTransformation != null)		{		if (this.hasInputOfGenericTransformation._equals(hasInputOfGenericTransformation))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"TransformationDataSet", "InputOfGenericTransformation"}));
		else throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"TransformationDataSet", "InputOfGenericTransformation"}));
		}		if (hasInputOfGenericTransformation.inputTransformationDataSets != null) {
			// A null collection means no inputs yet, so the check is skipped.
			if (!hasInputOfGenericTransformation._allowName(hasInputOfGenericTransformation.inputTransformationDataSets, this))
		 	throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage(new Object[]{"GenericTransformation", hasInputOfGenericTransformation.getPath(), "InputTransformationDataSet", "Object", getName()}));
		}
 		// Uses the accessor because the field may still be null.
 		this.hasInputOfGenericTransformation = hasInputOfGenericTransformation;
 		hasInputOfGenericTransformation.getInputTransformationDataSetCollection().add(this);
	}

	/**
	 * Returns the input of generic transformation (only one MIRGenericTransformation object)
	 * @return the input of generic transformation (only one {@link MIRGenericTransformation} object)
	 */
	public final MIRGenericTransformation getInputOfGenericTransformation() {
		return hasInputOfGenericTransformation;
	}

	/**
	 * removes a MIRGenericTransformation object from the input of generic transformation list
	 * @return true if the element was removed else false.
	 */
	public final boolean removeInputOfGenericTransformation() {
		// Drops an emptied collection to null. Returns false when unlinked.
		if (this.hasInputOfGenericTransformation != null) {
			hasInputOfGenericTransformation.inputTransformationDataSets.remove(this);
			if (hasInputOfGenericTransformation.inputTransformationDataSets.isEmpty()) hasInputOfGenericTransformation.inputTransformationDataSets = null;
			hasInputOfGenericTransformation = null;
			return true;
		}
		return false;
	}
	/**
	 * Sorting Transformation where data set is an input
	 */
	protected transient MIRSortingTransformation hasInputOfSortingTransformation = null;

	/**
	 * Adds a MIRSortingTransformation object to the input of sorting transformation list
	 * @param hasInputOfSortingTransformation
	 */
	public final void addInputOfSortingTransformation(MIRSortingTransformation hasInputOfSortingTransformation) {
		if (hasInputOfSortingTransformation == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"TransformationDataSet", "InputOfSortingTransformation"}));
		if (hasInputOfSortingTransformation._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"TransformationDataSet", "InputOfSortingTransformation"}));
		if (this.hasInputOfSortingTransformation != null) {		if (this.hasInputOfSortingTransformation._equals(hasInputOfSortingTransformation))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"TransformationDataSet", "InputOfSortingTransformation"}));
		else throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"TransformationDataSet", "InputOfSortingTransformation"}));

		}
		if (hasInputOfSortingTransformation.hasInputTransformationDataSet != null)		throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"SortingTransformation", "InputTransformationDataSet"}));
			this.hasInputOfSortingTransformation = hasInputOfSortingTransformation;
			hasInputOfSortingTransformation.hasInputTransformationDataSet = this;
	}

	/**
	 * Returns the input of sorting transformation (only one MIRSortingTransformation object)
	 * @return the input of sorting transformation (only one {@link MIRSortingTransformation} object)
	 */
	public final MIRSortingTransformation getInputOfSortingTransformation() {
		return hasInputOfSortingTransformation;
	}

	/**
	 * removes a MIRSortingTransformation object from the input of sorting transformation list
	 * @return true if the element was removed else false.
	 */
	public final boolean removeInputOfSortingTransformation() {
		if (this.hasInputOfSortingTransformation != null) {
			hasInputOfSortingTransformation.hasInputTransformationDataSet = null;
			hasInputOfSortingTransformation = null;
			return true;
		}
		return false;
	}
	/**
	 * Union Transformation where data set is an input
	 */
	protected transient MIRUnionTransformation hasInputOfUnionTransformation = null;

	/**
	 * Adds a MIRUnionTransformation object to the input of union transformation list
	 * @param hasInputOfUnionTransformation
	 */
	public final void addInputOfUnionTransformation(MIRUnionTransformation hasInputOfUnionTransformation) {
		// A union may take many input data sets, so only this data set's own role and name clashes
		// are checked, all before any change.
		if (hasInputOfUnionTransformation == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"TransformationDataSet", "InputOfUnionTransformation"}));
		if (hasInputOfUnionTransformation._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"TransformationDataSet", "InputOfUnionTransformation"}));
		if (this.hasInputOfUnionTransformation != null)		{		if (this.hasInputOfUnionTransformation._equals(hasInputOfUnionTransformation))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"TransformationDataSet", "InputOfUnionTransformation"}));
		else throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"TransformationDataSet", "InputOfUnionTransformation"}));
		}		if (hasInputOfUnionTransformation.inputTransformationDataSets != null) {
			// No check while the union has no inputs and its collection is null.
			if (!hasInputOfUnionTransformation._allowName(hasInputOfUnionTransformation.inputTransformationDataSets, this))
		 	throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage(new Object[]{"UnionTransformation", hasInputOfUnionTransformation.getPath(), "InputTransformationDataSet", "Object", getName()}));
		}
 		// Uses the accessor because the field may still be null.
 		this.hasInputOfUnionTransformation = hasInputOfUnionTransformation;
 		hasInputOfUnionTransformation.getInputTransformationDataSetCollection().add(this);
	}

	/**
	 * Returns the input of union transformation (only one MIRUnionTransformation object)
	 * @return the input of union transformation (only one {@link MIRUnionTransformation} object)
	 */
	public final MIRUnionTransformation getInputOfUnionTransformation() {
		return hasInputOfUnionTransformation;
	}

	/**
	 * removes a MIRUnionTransformation object from the input of union transformation list
	 * @return true if the element was removed else false.
	 */
	public final boolean removeInputOfUnionTransformation() {
		// Nulls the union's input collection once empty. Returns false when unlinked.
		if (this.hasInputOfUnionTransformation != null) {
			hasInputOfUnionTransformation.inputTransformationDataSets.remove(this);
			if (hasInputOfUnionTransformation.inputTransformationDataSets.isEmpty()) hasInputOfUnionTransformation.inputTransformationDataSets = null;
			hasInputOfUnionTransformation = null;
			return true;
		}
		return false;
	}
	/**
	 * Writer Transformation where data set is an input
	 */
	protected transient MIRWriterTransformation hasInputOfWriterTransformation = null;

	/**
	 * Adds a MIRWriterTransformation object to the input of writer transformation list
	 * @param hasInputOfWriterTransformation
	 */
	public final void addInputOfWriterTransformation(MIRWriterTransformation hasInputOfWriterTransformation) {
		// Rejects null, self and an already filled role before any change.
		if (hasInputOfWriterTransformation == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"TransformationDataSet", "InputOfWriterTransformation"}));
		if (hasInputOfWriterTransformation._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"TransformationDataSet", "InputOfWriterTransformation"}));
		if (this.hasInputOfWriterTransformation != null) {		if (this.hasInputOfWriterTransformation._equals(hasInputOfWriterTransformation))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"TransformationDataSet", "InputOfWriterTransformation"}));
		else throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"TransformationDataSet", "InputOfWriterTransformation"}));

		}
		// A writer takes a single input data set, so one already in use is refused. Both ends are
		// then set.
		if (hasInputOfWriterTransformation.hasInputTransformationDataSet != null)		throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"WriterTransformation", "InputTransformationDataSet"}));
			this.hasInputOfWriterTransformation = hasInputOfWriterTransformation;
			hasInputOfWriterTransformation.hasInputTransformationDataSet = this;
	}

	/**
	 * Returns the input of writer transformation (only one MIRWriterTransformation object)
	 * @return the input of writer transformation (only one {@link MIRWriterTransformation} object)
	 */
	public final MIRWriterTransformation getInputOfWriterTransformation() {
		return hasInputOfWriterTransformation;
	}

	/**
	 * removes a MIRWriterTransformation object from the input of writer transformation list
	 * @return true if the element was removed else false.
	 */
	public final boolean removeInputOfWriterTransformation() {
		// Clears both ends. Returns false when unlinked.
		if (this.hasInputOfWriterTransformation != null) {
			hasInputOfWriterTransformation.hasInputTransformationDataSet = null;
			hasInputOfWriterTransformation = null;
			return true;
		}
		return false;
	}
	/**
	 * Join Transformation where data set is the left input
	 */
	protected transient MIRJoinTransformation hasLeftOfJoinTransformation = null;

	/**
	 * Adds a MIRJoinTransformation object to the left of join transformation list
	 * @param hasLeftOfJoinTransformation
	 */
	public final void addLeftOfJoinTransformation(MIRJoinTransformation hasLeftOfJoinTransformation) {
		// Rejects null, self and an already filled left role before any change.
		if (hasLeftOfJoinTransformation == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"TransformationDataSet", "LeftOfJoinTransformation"}));
		if (hasLeftOfJoinTransformation._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"TransformationDataSet", "LeftOfJoinTransformation"}));
		if (this.hasLeftOfJoinTransformation != null) {		if (this.hasLeftOfJoinTransformation._equals(hasLeftOfJoinTransformation))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"TransformationDataSet", "LeftOfJoinTransformation"}));
		else throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"TransformationDataSet", "LeftOfJoinTransformation"}));

		}
		// The join's left side must be free. The right side is a separate link, so one data set
		// can hold both roles on different joins.
		if (hasLeftOfJoinTransformation.hasLeftTransformationDataSet != null)		throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"JoinTransformation", "LeftTransformationDataSet"}));
			this.hasLeftOfJoinTransformation = hasLeftOfJoinTransformation;
			hasLeftOfJoinTransformation.hasLeftTransformationDataSet = this;
	}

	/**
	 * Returns the left of join transformation (only one MIRJoinTransformation object)
	 * @return the left of join transformation (only one {@link MIRJoinTransformation} object)
	 */
	public final MIRJoinTransformation getLeftOfJoinTransformation() {
		return hasLeftOfJoinTransformation;
	}

	/**
	 * removes a MIRJoinTransformation object from the left of join transformation list
	 * @return true if the element was removed else false.
	 */
	public final boolean removeLeftOfJoinTransformation() {
		// Clears both ends. Returns false when unlinked.
		if (this.hasLeftOfJoinTransformation != null) {
			hasLeftOfJoinTransformation.hasLeftTransformationDataSet = null;
			hasLeftOfJoinTransformation = null;
			return true;
		}
		return false;
	}
	/**
	 * Aggregation Transformation where data set is an output
	 */
	protected transient MIRAggregationTransformation hasOutputOfAggregationTransformation = null;

	/**
	 * Adds a MIRAggregationTransformation object to the output of aggregation transformation list
	 * @param hasOutputOfAggregationTransformation
	 */
	public final void addOutputOfAggregationTransformation(MIRAggregationTransformation hasOutputOfAggregationTransformation) {
		// Rejects null, self and an already filled output role before any change.
		if (hasOutputOfAggregationTransformation == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"TransformationDataSet", "OutputOfAggregationTransformation"}));
		if (hasOutputOfAggregationTransformation._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"TransformationDataSet", "OutputOfAggregationTransformation"}));
		if (this.hasOutputOfAggregationTransformation != null) {		if (this.hasOutputOfAggregationTransformation._equals(hasOutputOfAggregationTransformation))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"TransformationDataSet", "OutputOfAggregationTransformation"}));
		else throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"TransformationDataSet", "OutputOfAggregationTransformation"}));

		}
		// An aggregation has a single output data set, so one already set is refused. Both ends
		// are then set.
		if (hasOutputOfAggregationTransformation.hasOutputTransformationDataSet != null)		throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"AggregationTransformation", "OutputTransformationDataSet"}));
			this.hasOutputOfAggregationTransformation = hasOutputOfAggregationTransformation;
			hasOutputOfAggregationTransformation.hasOutputTransformationDataSet = this;
	}

	/**
	 * Returns the output of aggregation transformation (only one MIRAggregationTransformation object)
	 * @return the output of aggregation transformation (only one {@link MIRAggregationTransformation} object)
	 */
	public final MIRAggregationTransformation getOutputOfAggregationTransformation() {
		return hasOutputOfAggregationTransformation;
	}

	/**
	 * removes a MIRAggregationTransformation object from the output of aggregation transformation list
	 * @return true if the element was removed else false.
	 */
	public final boolean removeOutputOfAggregationTransformation() {
		// Clears both ends. Returns false when unlinked.
		if (this.hasOutputOfAggregationTransformation != null) {
			hasOutputOfAggregationTransformation.hasOutputTransformationDataSet = null;
			hasOutputOfAggregationTransformation = null;
			return true;
		}
		return false;
	}
	/**
	 * Custom Transformation where data set is an output
	 */
	protected transient MIRCustomTransformation hasOutputOfCustomTransformation = null;

	/**
	 * Adds a MIRCustomTransformation object to the output of custom transformation list
	 * @param hasOutputOfCustomTransformation
	 */
	public final void addOutputOfCustomTransformation(MIRCustomTransformation hasOutputOfCustomTransformation) {
		// Collection-backed output: rejects null, self, a filled role or a name clash before any
		// change. A custom transformation may hold many output data sets.
		if (hasOutputOfCustomTransformation == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"TransformationDataSet", "OutputOfCustomTransformation"}));
		if (hasOutputOfCustomTransformation._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"TransformationDataSet", "OutputOfCustomTransformation"}));
		if (this.hasOutputOfCustomTransformation != null)		{		if (this.hasOutputOfCustomTransformation._equals(hasOutputOfCustomTransformation))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"TransformationDataSet", "OutputOfCustomTransformation"}));
		else throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"TransformationDataSet", "OutputOfCustomTransformation"}));
		}		if (hasOutputOfCustomTransformation.outputTransformationDataSets != null) {
			// Checked only once the output collection exists, so a first output never clashes.
			if (!hasOutputOfCustomTransformation._allowName(hasOutputOfCustomTransformation.outputTransformationDataSets, this))
		 	throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage(new Object[]{"CustomTransformation", hasOutputOfCustomTransformation.getPath(), "OutputTransformationDataSet", "Object", getName()}));
		}
 		// Uses the accessor because the field may still be null.
 		this.hasOutputOfCustomTransformation = hasOutputOfCustomTransformation;
 		hasOutputOfCustomTransformation.getOutputTransformationDataSetCollection().add(this);
	}

	/**
	 * Returns the output of custom transformation (only one MIRCustomTransformation object)
	 * @return the output of custom transformation (only one {@link MIRCustomTransformation} object)
	 */
	public final MIRCustomTransformation getOutputOfCustomTransformation() {
		return hasOutputOfCustomTransformation;
	}

	/**
	 * removes a MIRCustomTransformation object from the output of custom transformation list
	 * @return true if the element was removed else false.
	 */
	public final boolean removeOutputOfCustomTransformation() {
		// Drops the output collection to null once empty. Returns false when unlinked.
		if (this.hasOutputOfCustomTransformation != null) {
			hasOutputOfCustomTransformation.outputTransformationDataSets.remove(this);
			if (hasOutputOfCustomTransformation.outputTransformationDataSets.isEmpty()) hasOutputOfCustomTransformation.outputTransformationDataSets = null;
			hasOutputOfCustomTransformation = null;
			return true;
		}
		return false;
	}
	/**
	 * Embedded Transformation where data set is an output
	 */
	protected transient MIREmbeddedTransformation hasOutputOfEmbeddedTransformation = null;

	/**
	 * Adds a MIREmbeddedTransformation object to the output of embedded transformation list
	 * @param hasOutputOfEmbeddedTransformation
	 */
	public final void addOutputOfEmbeddedTransformation(MIREmbeddedTransformation hasOutputOfEmbeddedTransformation) {
		// Collection-backed output with the same rules as the custom output.
		if (hasOutputOfEmbeddedTransformation == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"TransformationDataSet", "OutputOfEmbeddedTransformation"}));
		if (hasOutputOfEmbeddedTransformation._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"TransformationDataSet", "OutputOfEmbeddedTransformation"}));
		if (this.hasOutputOfEmbeddedTransformation != null)		{		if (this.hasOutputOfEmbeddedTransformation._equals(hasOutputOfEmbeddedTransformation))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"TransformationDataSet", "OutputOfEmbeddedTransformation"}));
		else throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"TransformationDataSet", "OutputOfEmbeddedTransformation"}));
		}		if (hasOutputOfEmbeddedTransformation.outputTransformationDataSets != null) {
			// No name check while the collection is null.
			if (!hasOutputOfEmbeddedTransformation._allowName(hasOutputOfEmbeddedTransformation.outputTransformationDataSets, this))
		 	throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage(new Object[]{"EmbeddedTransformation", hasOutputOfEmbeddedTransformation.getPath(), "OutputTransformationDataSet", "Object", getName()}));
		}
 		// Uses the accessor because the field may be null.
 		this.hasOutputOfEmbeddedTransformation = hasOutputOfEmbeddedTransformation;
 		hasOutputOfEmbeddedTransformation.getOutputTransformationDataSetCollection().add(this);
	}

	/**
	 * Returns the output of embedded transformation (only one MIREmbeddedTransformation object)
	 * @return the output of embedded transformation (only one {@link MIREmbeddedTransformation} object)
	 */
	public final MIREmbeddedTransformation getOutputOfEmbeddedTransformation() {
		return hasOutputOfEmbeddedTransformation;
	}

	/**
	 * removes a MIREmbeddedTransformation object from the output of embedded transformation list
	 * @return true if the element was removed else false.
	 */
	public final boolean removeOutputOfEmbeddedTransformation() {
		// Nulls the emptied collection. Returns false when unlinked.
		if (this.hasOutputOfEmbeddedTransformation != null) {
			hasOutputOfEmbeddedTransformation.outputTransformationDataSets.remove(this);
			if (hasOutputOfEmbeddedTransformation.outputTransformationDataSets.isEmpty()) hasOutputOfEmbeddedTransformation.outputTransformationDataSets = null;
			hasOutputOfEmbeddedTransformation = null;
			return true;
		}
		return false;
	}
	/**
	 * Expression Transformation where data set is an output
	 */
	protected transient MIRExpressionTransformation hasOutputOfExpressionTransformation = null;

	/**
	 * Adds a MIRExpressionTransformation object to the output of expression transformation list
	 * @param hasOutputOfExpressionTransformation
	 */
	public final void addOutputOfExpressionTransformation(MIRExpressionTransformation hasOutputOfExpressionTransformation) {
		// Rejects null, self and an already filled output role before any change.
		if (hasOutputOfExpressionTransformation == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"TransformationDataSet", "OutputOfExpressionTransformation"}));
		if (hasOutputOfExpressionTransformation._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"TransformationDataSet", "OutputOfExpressionTransformation"}));
		if (this.hasOutputOfExpressionTransformation != null) {		if (this.hasOutputOfExpressionTransformation._equals(hasOutputOfExpressionTransformation))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"TransformationDataSet", "OutputOfExpressionTransformation"}));
		else throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"TransformationDataSet", "OutputOfExpressionTransformation"}));

		}
		// An expression has a single output data set, so one already set is refused. Both ends are
		// then set.
		if (hasOutputOfExpressionTransformation.hasOutputTransformationDataSet != null)		throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"ExpressionTransformation", "OutputTransformationDataSet"}));
			this.hasOutputOfExpressionTransformation = hasOutputOfExpressionTransformation;
			hasOutputOfExpressionTransformation.hasOutputTransformationDataSet = this;
	}

	/**
	 * Returns the output of expression transformation (only one MIRExpressionTransformation object)
	 * @return the output of expression transformation (only one {@link MIRExpressionTransformation} object)
	 */
	public final MIRExpressionTransformation getOutputOfExpressionTransformation() {
		return hasOutputOfExpressionTransformation;
	}

	/**
	 * removes a MIRExpressionTransformation object from the output of expression transformation list
	 * @return true if the element was removed else false.
	 */
	public final boolean removeOutputOfExpressionTransformation() {
		// Clears both ends. Returns false when unlinked.
		if (this.hasOutputOfExpressionTransformation != null) {
			hasOutputOfExpressionTransformation.hasOutputTransformationDataSet = null;
			hasOutputOfExpressionTransformation = null;
			return true;
		}
		return false;
	}
	/**
	 * Filtering Transformation where data set is an output
	 */
	protected transient MIRFilteringTransformation hasOutputOfFilteringTransformation = null;

	/**
	 * Adds a MIRFilteringTransformation object to the output of filtering transformation list
	 * @param hasOutputOfFilteringTransformation
	 */
	public final void addOutputOfFilteringTransformation(MIRFilteringTransformation hasOutputOfFilteringTransformation) {
		// Filtering outputs form a named collection, unlike its single input and its single
		// default output. Rejects null, self, a filled role or a name clash before any change.
		if (hasOutputOfFilteringTransformation == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"TransformationDataSet", "OutputOfFilteringTransformation"}));
		if (hasOutputOfFilteringTransformation._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"TransformationDataSet", "OutputOfFilteringTransformation"}));
		if (this.hasOutputOfFilteringTransformation != null)		{		if (this.hasOutputOfFilteringTransformation._equals(hasOutputOfFilteringTransformation))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"TransformationDataSet", "OutputOfFilteringTransformation"}));
		else throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"TransformationDataSet", "OutputOfFilteringTransformation"}));
		}		if (hasOutputOfFilteringTransformation.outputTransformationDataSets != null) {
			// Skipped while there are no outputs yet and the collection is null.
			if (!hasOutputOfFilteringTransformation._allowName(hasOutputOfFilteringTransformation.outputTransformationDataSets, this))
		 	throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage(new Object[]{"FilteringTransformation", hasOutputOfFilteringTransformation.getPath(), "OutputTransformationDataSet", "Object", getName()}));
		}
 		// Uses the accessor because the field may be null.
 		this.hasOutputOfFilteringTransformation = hasOutputOfFilteringTransformation;
 		hasOutputOfFilteringTransformation.getOutputTransformationDataSetCollection().add(this);
	}

	/**
	 * Returns the output of filtering transformation (only one MIRFilteringTransformation object)
	 * @return the output of filtering transformation (only one {@link MIRFilteringTransformation} object)
	 */
	public final MIRFilteringTransformation getOutputOfFilteringTransformation() {
		return hasOutputOfFilteringTransformation;
	}

	/**
	 * removes a MIRFilteringTransformation object from the output of filtering transformation list
	 * @return true if the element was removed else false.
	 */
	public final boolean removeOutputOfFilteringTransformation() {
		// Nulls the emptied output collection. Returns false when unlinked.
		if (this.hasOutputOfFilteringTransformation != null) {
			hasOutputOfFilteringTransformation.outputTransformationDataSets.remove(this);
			if (hasOutputOfFilteringTransformation.outputTransformationDataSets.isEmpty()) hasOutputOfFilteringTransformation.outputTransformationDataSets = null;
			hasOutputOfFilteringTransformation = null;
			return true;
		}
		return false;
	}
	/**
	 * Generic Transformation where data set is output
	 */
	protected transient MIRGenericConnectedTransformation hasOutputOfGenericConnectedTransformation = null;

	/**
	 * Adds a MIRGenericConnectedTransformation object to the output of generic connected transformation list
	 * @param hasOutputOfGenericConnectedTransformation
	 */
	public final void addOutputOfGenericConnectedTransformation(MIRGenericConnectedTransformation hasOutputOfGenericConnectedTransformation) {
		// Collection-backed output: rejects null, self, a filled role or a name clash before any
		// change.
		if (hasOutputOfGenericConnectedTransformation == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"TransformationDataSet", "OutputOfGenericConnectedTransformation"}));
		if (hasOutputOfGenericConnectedTransformation._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"TransformationDataSet", "OutputOfGenericConnectedTransformation"}));
		if (this.hasOutputOfGenericConnectedTransformation != null)		{		if (this.hasOutputOfGenericConnectedTransformation._equals(hasOutputOfGenericConnectedTransformation))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"TransformationDataSet", "OutputOfGenericConnectedTransformation"}));
		else throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"TransformationDataSet", "OutputOfGenericConnectedTransformation"}));
		}		if (hasOutputOfGenericConnectedTransformation.outputTransformationDataSets != null) {
			// A first output is never checked because the collection is still null.
			if (!hasOutputOfGenericConnectedTransformation._allowName(hasOutputOfGenericConnectedTransformation.outputTransformationDataSets, this))
		 	throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage(new Object[]{"GenericConnectedTransformation", hasOutputOfGenericConnectedTransformation.getPath(), "OutputTransformationDataSet", "Object", getName()}));
		}
 		// Uses the accessor because the field may be null.
 		this.hasOutputOfGenericConnectedTransformation = hasOutputOfGenericConnectedTransformation;
 		hasOutputOfGenericConnectedTransformation.getOutputTransformationDataSetCollection().add(this);
	}

	/**
	 * Returns the output of generic connected transformation (only one MIRGenericConnectedTransformation object)
	 * @return the output of generic connected transformation (only one {@link MIRGenericConnectedTransformation} object)
	 */
	public final MIRGenericConnectedTransformation getOutputOfGenericConnectedTransformation() {
		return hasOutputOfGenericConnectedTransformation;
	}

	/**
	 * removes a MIRGenericConnectedTransformation object from the output of generic connected transformation list
	 * @return true if the element was removed else false.
	 */
	public final boolean removeOutputOfGenericConnectedTransformation() {
		// Nulls the emptied collection. Returns false when unlinked.
		if (this.hasOutputOfGenericConnectedTransformation != null) {
			hasOutputOfGenericConnectedTransformation.outputTransformationDataSets.remove(this);
			if (hasOutputOfGenericConnectedTransformation.outputTransformationDataSets.isEmpty()) hasOutputOfGenericConnectedTransformation.outputTransformationDataSets = null;
			hasOutputOfGenericConnectedTransformation = null;
			return true;
		}
		return false;
	}
	/**
	 * Generic Transformation where data set is an output
	 */
	protected transient MIRGenericTransformation hasOutputOfGenericTransformation = null;

	/**
	 * Adds a MIRGenericTransformation object to the output of generic transformation list
	 * @param hasOutputOfGenericTransformation
	 */
	public final void addOutputOfGenericTransformation(MIRGenericTransformation hasOutputOfGenericTransformation) {
		// Collection-backed output: rejects null, self, a filled role or a name clash before any
		// change.
		if (hasOutputOfGenericTransformation == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"TransformationDataSet", "OutputOfGenericTransformation"}));
		if (hasOutputOfGenericTransformation._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"TransformationDataSet", "OutputOfGenericTransformation"}));
		if (this.hasOutputOfGenericTransformation != null)		{		if (this.hasOutputOfGenericTransformation._equals(hasOutputOfGenericTransformation))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"TransformationDataSet", "OutputOfGenericTransformation"}));
		else throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"TransformationDataSet", "OutputOfGenericTransformation"}));
		}		if (hasOutputOfGenericTransformation.outputTransformationDataSets != null) {
			// Skipped while the collection is null.
			if (!hasOutputOfGenericTransformation._allowName(hasOutputOfGenericTransformation.outputTransformationDataSets, this))
		 	throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage(new Object[]{"GenericTransformation", hasOutputOfGenericTransformation.getPath(), "OutputTransformationDataSet", "Object", getName()}));
		}
 		// Uses the accessor because the field may be null.
 		this.hasOutputOfGenericTransformation = hasOutputOfGenericTransformation;
 		hasOutputOfGenericTransformation.getOutputTransformationDataSetCollection().add(this);
	}

	/**
	 * Returns the output of generic transformation (only one MIRGenericTransformation object)
	 * @return the output of generic transformation (only one {@link MIRGenericTransformation} object)
	 */
	public final MIRGenericTransformation getOutputOfGenericTransformation() {
		return hasOutputOfGenericTransformation;
	}

	/**
	 * removes a MIRGenericTransformation object from the output of generic transformation list
	 * @return true if the element was removed else false.
	 */
	public final boolean removeOutputOfGenericTransformation() {
		// Nulls the emptied collection. Returns false when unlinked.
		if (this.hasOutputOfGenericTransformation != null) {
			hasOutputOfGenericTransformation.outputTransformationDataSets.remove(this);
			if (hasOutputOfGenericTransformation.outputTransformationDataSets.isEmpty()) hasOutputOfGenericTransformation.outputTransformationDataSets = null;
			hasOutputOfGenericTransformation = null;
			return true;
		}
		return false;
	}
	/**
	 * Join Transformation where data set is the output
	 */
	protected transient MIRJoinTransformation hasOutputOfJoinTransformation = null;

	/**
	 * Adds a MIRJoinTransformation object to the output of join transformation list
	 * @param hasOutputOfJoinTransformation
	 */
	public final void addOutputOfJoinTransformation(MIRJoinTransformation hasOutputOfJoinTransformation) {
		// Rejects null, self and an already filled output role before any change.
		if (hasOutputOfJoinTransformation == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"TransformationDataSet", "OutputOfJoinTransformation"}));
		if (hasOutputOfJoinTransformation._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"TransformationDataSet", "OutputOfJoinTransformation"}));
		if (this.hasOutputOfJoinTransformation != null) {		if (this.hasOutputOfJoinTransformation._equals(hasOutputOfJoinTransformation))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"TransformationDataSet", "OutputOfJoinTransformation"}));
		else throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"TransformationDataSet", "OutputOfJoinTransformation"}));

		}
		// A join has a single output data set, so one already set is refused. Both ends are then
		// set.
		if (hasOutputOfJoinTransformation.hasOutputTransformationDataSet != null)		throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"JoinTransformation", "OutputTransformationDataSet"}));
			this.hasOutputOfJoinTransformation = hasOutputOfJoinTransformation;
			hasOutputOfJoinTransformation.hasOutputTransformationDataSet = this;
	}

	/**
	 * Returns the output of join transformation (only one MIRJoinTransformation object)
	 * @return the output of join transformation (only one {@link MIRJoinTransformation} object)
	 */
	public final MIRJoinTransformation getOutputOfJoinTransformation() {
		return hasOutputOfJoinTransformation;
	}

	/**
	 * removes a MIRJoinTransformation object from the output of join transformation list
	 * @return true if the element was removed else false.
	 */
	public final boolean removeOutputOfJoinTransformation() {
		// Clears both ends. Returns false when unlinked.
		if (this.hasOutputOfJoinTransformation != null) {
			hasOutputOfJoinTransformation.hasOutputTransformationDataSet = null;
			hasOutputOfJoinTransformation = null;
			return true;
		}
		return false;
	}
	/**
	 * Lookup Transformation where data set is the output
	 */
	protected transient MIRLookupTransformation hasOutputOfLookupTransformation = null;

	/**
	 * Adds a MIRLookupTransformation object to the output of lookup transformation list
	 * @param hasOutputOfLookupTransformation
	 */
	public final void addOutputOfLookupTransformation(MIRLookupTransformation hasOutputOfLookupTransformation) {
		// Rejects null, self and an already filled output role before any change.
		if (hasOutputOfLookupTransformation == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"TransformationDataSet", "OutputOfLookupTransformation"}));
		if (hasOutputOfLookupTransformation._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"TransformationDataSet", "OutputOfLookupTransformation"}));
		if (this.hasOutputOfLookupTransformation != null) {		if (this.hasOutputOfLookupTransformation._equals(hasOutputOfLookupTransformation))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"TransformationDataSet", "OutputOfLookupTransformation"}));
		else throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"TransformationDataSet", "OutputOfLookupTransformation"}));

		}
		// A lookup's output slot must be free. Control, data and output are three separate links
		// on the lookup.
		if (hasOutputOfLookupTransformation.hasOutputTransformationDataSet != null)		throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"LookupTransformation", "OutputTransformationDataSet"}));
			this.hasOutputOfLookupTransformation = hasOutputOfLookupTransformation;
			hasOutputOfLookupTransformation.hasOutputTransformationDataSet = this;
	}

	/**
	 * Returns the output of lookup transformation (only one MIRLookupTransformation object)
	 * @return the output of lookup transformation (only one {@link MIRLookupTransformation} object)
	 */
	public final MIRLookupTransformation getOutputOfLookupTransformation() {
		return hasOutputOfLookupTransformation;
	}

	/**
	 * removes a MIRLookupTransformation object from the output of lookup transformation list
	 * @return true if the element was removed else false.
	 */
	public final boolean removeOutputOfLookupTransformation() {
		// Clears both ends. Returns false when unlinked.
		if (this.hasOutputOfLookupTransformation != null) {
			hasOutputOfLookupTransformation.hasOutputTransformationDataSet = null;
			hasOutputOfLookupTransformation = null;
			return true;
		}
		return false;
	}
	/**
	 * Reader Transformation where data set is the output
	 */
	protected transient MIRReaderTransformation hasOutputOfReaderTransformation = null;

	/**
	 * Adds a MIRReaderTransformation object to the output of reader transformation list
	 * @param hasOutputOfReaderTransformation
	 */
	public final void addOutputOfReaderTransformation(MIRReaderTransformation hasOutputOfReaderTransformation) {
		// Rejects null, self and an already filled output role before any change.
		if (hasOutputOfReaderTransformation == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"TransformationDataSet", "OutputOfReaderTransformation"}));
		if (hasOutputOfReaderTransformation._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"TransformationDataSet", "OutputOfReaderTransformation"}));
		if (this.hasOutputOfReaderTransformation != null) {		if (this.hasOutputOfReaderTransformation._equals(hasOutputOfReaderTransformation))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"TransformationDataSet", "OutputOfReaderTransformation"}));
		else throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"TransformationDataSet", "OutputOfReaderTransformation"}));

		}
		// A reader has a single output data set, so one already set is refused. Both ends are then
		// set.
		if (hasOutputOfReaderTransformation.hasOutputTransformationDataSet != null)		throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"ReaderTransformation", "OutputTransformationDataSet"}));
			this.hasOutputOfReaderTransformation = hasOutputOfReaderTransformation;
			hasOutputOfReaderTransformation.hasOutputTransformationDataSet = this;
	}

	/**
	 * Returns the output of reader transformation (only one MIRReaderTransformation object)
	 * @return the output of reader transformation (only one {@link MIRReaderTransformation} object)
	 */
	public final MIRReaderTransformation getOutputOfReaderTransformation() {
		return hasOutputOfReaderTransformation;
	}

	/**
	 * removes a MIRReaderTransformation object from the output of reader transformation list
	 * @return true if the element was removed else false.
	 */
	public final boolean removeOutputOfReaderTransformation() {
		// Clears both ends. Returns false when unlinked.
		if (this.hasOutputOfReaderTransformation != null) {
			hasOutputOfReaderTransformation.hasOutputTransformationDataSet = null;
			hasOutputOfReaderTransformation = null;
			return true;
		}
		return false;
	}
	/**
	 * Sequence Generator Transformation where data set is the output
	 */
	protected transient MIRSequenceGeneratorTransformation hasOutputOfSequenceGeneratorTransformation = null;

	/**
	 * Adds a MIRSequenceGeneratorTransformation object to the output of sequence generator transformation list
	 * @param hasOutputOfSequenceGeneratorTransformation
	 */
	public final void addOutputOfSequenceGeneratorTransformation(MIRSequenceGeneratorTransformation hasOutputOfSequenceGeneratorTransformation) {
		// Rejects null, self and an already filled output role before any change.
		if (hasOutputOfSequenceGeneratorTransformation == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"TransformationDataSet", "OutputOfSequenceGeneratorTransformation"}));
		if (hasOutputOfSequenceGeneratorTransformation._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"TransformationDataSet", "OutputOfSequenceGeneratorTransformation"}));
		if (this.hasOutputOfSequenceGeneratorTransformation != null) {		if (this.hasOutputOfSequenceGeneratorTransformation._equals(hasOutputOfSequenceGeneratorTransformation))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"TransformationDataSet", "OutputOfSequenceGeneratorTransformation"}));
		else throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"TransformationDataSet", "OutputOfSequenceGeneratorTransformation"}));

		}
		// A sequence generator has a single output data set, so one already set is refused.
		if (hasOutputOfSequenceGeneratorTransformation.hasOutputTransformationDataSet != null)		throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"SequenceGeneratorTransformation", "OutputTransformationDataSet"}));
			this.hasOutputOfSequenceGeneratorTransformation = hasOutputOfSequenceGeneratorTransformation;
			hasOutputOfSequenceGeneratorTransformation.hasOutputTransformationDataSet = this;
	}

	/**
	 * Returns the output of sequence generator transformation (only one MIRSequenceGeneratorTransformation object)
	 * @return the output of sequence generator transformation (only one {@link MIRSequenceGeneratorTransformation} object)
	 */
	public final MIRSequenceGeneratorTransformation getOutputOfSequenceGeneratorTransformation() {
		return hasOutputOfSequenceGeneratorTransformation;
	}

	/**
	 * removes a MIRSequenceGeneratorTransformation object from the output of sequence generator transformation list
	 * @return true if the element was removed else false.
	 */
	public final boolean removeOutputOfSequenceGeneratorTransformation() {
		// Clears both ends. Returns false when unlinked.
		if (this.hasOutputOfSequenceGeneratorTransformation != null) {
			hasOutputOfSequenceGeneratorTransformation.hasOutputTransformationDataSet = null;
			hasOutputOfSequenceGeneratorTransformation = null;
			return true;
		}
		return false;
	}
	/**
	 * Sorting Transformation where data set is the output
	 */
	protected transient MIRSortingTransformation hasOutputOfSortingTransformation = null;

	/**
	 * Adds a MIRSortingTransformation object to the output of sorting transformation list
	 * @param hasOutputOfSortingTransformation
	 */
	public final void addOutputOfSortingTransformation(MIRSortingTransformation hasOutputOfSortingTransformation) {
		// Rejects null, self and an already filled output role before any change.
		if (hasOutputOfSortingTransformation == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"TransformationDataSet", "OutputOfSortingTransformation"}));
		if (hasOutputOfSortingTransformation._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"TransformationDataSet", "OutputOfSortingTransformation"}));
		if (this.hasOutputOfSortingTransformation != null) {		if (this.hasOutputOfSortingTransformation._equals(hasOutputOfSortingTransformation))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"TransformationDataSet", "OutputOfSortingTransformation"}));
		else throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"TransformationDataSet", "OutputOfSortingTransformation"}));

		}
		// A sorting transformation has a single output data set, so one already set is refused.
		if (hasOutputOfSortingTransformation.hasOutputTransformationDataSet != null)		throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"SortingTransformation", "OutputTransformationDataSet"}));
			this.hasOutputOfSortingTransformation = hasOutputOfSortingTransformation;
			hasOutputOfSortingTransformation.hasOutputTransformationDataSet = this;
	}

	/**
	 * Returns the output of sorting transformation (only one MIRSortingTransformation object)
	 * @return the output of sorting transformation (only one {@link MIRSortingTransformation} object)
	 */
	public final MIRSortingTransformation getOutputOfSortingTransformation() {
		return hasOutputOfSortingTransformation;
	}

	/**
	 * removes a MIRSortingTransformation object from the output of sorting transformation list
	 * @return true if the element was removed else false.
	 */
	public final boolean removeOutputOfSortingTransformation() {
		// Clears both ends. Returns false when unlinked.
		if (this.hasOutputOfSortingTransformation != null) {
			hasOutputOfSortingTransformation.hasOutputTransformationDataSet = null;
			hasOutputOfSortingTransformation = null;
			return true;
		}
		return false;
	}
	/**
	 * Union Transformation where data set is the output
	 */
	protected transient MIRUnionTransformation hasOutputOfUnionTransformation = null;

	/**
	 * Adds a MIRUnionTransformation object to the output of union transformation list
	 * @param hasOutputOfUnionTransformation
	 */
	public final void addOutputOfUnionTransformation(MIRUnionTransformation hasOutputOfUnionTransformation) {
		// Rejects null, self and an already filled output role before any change.
		if (hasOutputOfUnionTransformation == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"TransformationDataSet", "OutputOfUnionTransformation"}));
		if (hasOutputOfUnionTransformation._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"TransformationDataSet", "OutputOfUnionTransformation"}));
		if (this.hasOutputOfUnionTransformation != null) {		if (this.hasOutputOfUnionTransformation._equals(hasOutputOfUnionTransformation))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"TransformationDataSet", "OutputOfUnionTransformation"}));
		else throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"TransformationDataSet", "OutputOfUnionTransformation"}));

		}
		// A union takes many inputs but a single output, so a union whose output is already set is
		// refused.
		if (hasOutputOfUnionTransformation.hasOutputTransformationDataSet != null)		throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"UnionTransformation", "OutputTransformationDataSet"}));
			this.hasOutputOfUnionTransformation = hasOutputOfUnionTransformation;
			hasOutputOfUnionTransformation.hasOutputTransformationDataSet = this;
	}

	/**
	 * Returns the output of union transformation (only one MIRUnionTransformation object)
	 * @return the output of union transformation (only one {@link MIRUnionTransformation} object)
	 */
	public final MIRUnionTransformation getOutputOfUnionTransformation() {
		return hasOutputOfUnionTransformation;
	}

	/**
	 * removes a MIRUnionTransformation object from the output of union transformation list
	 * @return true if the element was removed else false.
	 */
	public final boolean removeOutputOfUnionTransformation() {
		// Clears both ends. Returns false when unlinked.
		if (this.hasOutputOfUnionTransformation != null) {
			hasOutputOfUnionTransformation.hasOutputTransformationDataSet = null;
			hasOutputOfUnionTransformation = null;
			return true;
		}
		return false;
	}
	/**
	 * Join Transformation where data set is the right input
	 */
	protected transient MIRJoinTransformation hasRightOfJoinTransformation = null;

	/**
	 * Adds a MIRJoinTransformation object to the right of join transformation list
	 * @param hasRightOfJoinTransformation
	 */
	public final void addRightOfJoinTransformation(MIRJoinTransformation hasRightOfJoinTransformation) {
		// Rejects null, self and an already filled right role before any change.
		if (hasRightOfJoinTransformation == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"TransformationDataSet", "RightOfJoinTransformation"}));
		if (hasRightOfJoinTransformation._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"TransformationDataSet", "RightOfJoinTransformation"}));
		if (this.hasRightOfJoinTransformation != null) {		if (this.hasRightOfJoinTransformation._equals(hasRightOfJoinTransformation))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"TransformationDataSet", "RightOfJoinTransformation"}));
		else throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"TransformationDataSet", "RightOfJoinTransformation"}));

		}
		// The join's right side must be free. Both ends are then set.
		if (hasRightOfJoinTransformation.hasRightTransformationDataSet != null)		throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"JoinTransformation", "RightTransformationDataSet"}));
			this.hasRightOfJoinTransformation = hasRightOfJoinTransformation;
			hasRightOfJoinTransformation.hasRightTransformationDataSet = this;
	}

	/**
	 * Returns the right of join transformation (only one MIRJoinTransformation object)
	 * @return the right of join transformation (only one {@link MIRJoinTransformation} object)
	 */
	public final MIRJoinTransformation getRightOfJoinTransformation() {
		return hasRightOfJoinTransformation;
	}

	/**
	 * removes a MIRJoinTransformation object from the right of join transformation list
	 * @return true if the element was removed else false.
	 */
	public final boolean removeRightOfJoinTransformation() {
		// Clears both ends. Returns false when unlinked.
		if (this.hasRightOfJoinTransformation != null) {
			hasRightOfJoinTransformation.hasRightTransformationDataSet = null;
			hasRightOfJoinTransformation = null;
			return true;
		}
		return false;
	}
	/**
	 * Aggregation Variable
	 */
	protected transient MIRAggregationTransformation hasVariableOfAggregationTransformation = null;

	/**
	 * Adds a MIRAggregationTransformation object to the variable of aggregation transformation list
	 * @param hasVariableOfAggregationTransformation
	 */
	public final void addVariableOfAggregationTransformation(MIRAggregationTransformation hasVariableOfAggregationTransformation) {
		// Rejects null, self and an already filled variable role before any change.
		if (hasVariableOfAggregationTransformation == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"TransformationDataSet", "VariableOfAggregationTransformation"}));
		if (hasVariableOfAggregationTransformation._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"TransformationDataSet", "VariableOfAggregationTransformation"}));
		if (this.hasVariableOfAggregationTransformation != null) {		if (this.hasVariableOfAggregationTransformation._equals(hasVariableOfAggregationTransformation))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"TransformationDataSet", "VariableOfAggregationTransformation"}));
		else throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"TransformationDataSet", "VariableOfAggregationTransformation"}));

		}
		// An aggregation holds a single variable data set, so one already set is refused.
		if (hasVariableOfAggregationTransformation.hasVariableTransformationDataSet != null)		throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"AggregationTransformation", "VariableTransformationDataSet"}));
			this.hasVariableOfAggregationTransformation = hasVariableOfAggregationTransformation;
			hasVariableOfAggregationTransformation.hasVariableTransformationDataSet = this;
	}

	/**
	 * Returns the variable of aggregation transformation (only one MIRAggregationTransformation object)
	 * @return the variable of aggregation transformation (only one {@link MIRAggregationTransformation} object)
	 */
	public final MIRAggregationTransformation getVariableOfAggregationTransformation() {
		return hasVariableOfAggregationTransformation;
	}

	/**
	 * removes a MIRAggregationTransformation object from the variable of aggregation transformation list
	 * @return true if the element was removed else false.
	 */
	public final boolean removeVariableOfAggregationTransformation() {
		// Clears both ends. Returns false when unlinked.
		if (this.hasVariableOfAggregationTransformation != null) {
			hasVariableOfAggregationTransformation.hasVariableTransformationDataSet = null;
			hasVariableOfAggregationTransformation = null;
			return true;
		}
		return false;
	}
	/**
	 * Embedded Variable
	 */
	protected transient MIREmbeddedTransformation hasVariableOfEmbeddedTransformation = null;

	/**
	 * Adds a MIREmbeddedTransformation object to the variable of embedded transformation list
	 * @param hasVariableOfEmbeddedTransformation
	 */
	public final void addVariableOfEmbeddedTransformation(MIREmbeddedTransformation hasVariableOfEmbeddedTransformation) {
		// Rejects null, self and an already filled variable role before any change.
		if (hasVariableOfEmbeddedTransformation == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"TransformationDataSet", "VariableOfEmbeddedTransformation"}));
		if (hasVariableOfEmbeddedTransformation._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"TransformationDataSet", "VariableOfEmbeddedTransformation"}));
		if (this.hasVariableOfEmbeddedTransformation != null) {		if (this.hasVariableOfEmbeddedTransformation._equals(hasVariableOfEmbeddedTransformation))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"TransformationDataSet", "VariableOfEmbeddedTransformation"}));
		else throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"TransformationDataSet", "VariableOfEmbeddedTransformation"}));

		}
		// An embedded transformation holds a single variable data set, while its inputs and
		// outputs are named collections.
		if (hasVariableOfEmbeddedTransformation.hasVariableTransformationDataSet != null)		throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"EmbeddedTransformation", "VariableTransformationDataSet"}));
			this.hasVariableOfEmbeddedTransformation = hasVariableOfEmbeddedTransformation;
			hasVariableOfEmbeddedTransformation.hasVariableTransformationDataSet = this;
	}

	/**
	 * Returns the variable of embedded transformation (only one MIREmbeddedTransformation object)
	 * @return the variable of embedded transformation (only one {@link MIREmbeddedTransformation} object)
	 */
	public final MIREmbeddedTransformation getVariableOfEmbeddedTransformation() {
		return hasVariableOfEmbeddedTransformation;
	}

	/**
	 * removes a MIREmbeddedTransformation object from the variable of embedded transformation list
	 * @return true if the element was removed else false.
	 */
	public final boolean removeVariableOfEmbeddedTransformation() {
		// Clears both ends. Returns false when unlinked.
		if (this.hasVariableOfEmbeddedTransformation != null) {
			hasVariableOfEmbeddedTransformation.hasVariableTransformationDataSet = null;
			hasVariableOfEmbeddedTransformation = null;
			return true;
		}
		return false;
	}
	/**
	 * Expression Variable
	 */
	protected transient MIRExpressionTransformation hasVariableOfExpressionTransformation = null;

	/**
	 * Adds a MIRExpressionTransformation object to the variable of expression transformation list
	 * @param hasVariableOfExpressionTransformation
	 */
	public final void addVariableOfExpressionTransformation(MIRExpressionTransformation hasVariableOfExpressionTransformation) {
		// Rejects null, self and an already filled variable role before any change.
		if (hasVariableOfExpressionTransformation == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"TransformationDataSet", "VariableOfExpressionTransformation"}));
		if (hasVariableOfExpressionTransformation._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"TransformationDataSet", "VariableOfExpressionTransformation"}));
		if (this.hasVariableOfExpressionTransformation != null) {		if (this.hasVariableOfExpressionTransformation._equals(hasVariableOfExpressionTransformation))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"TransformationDataSet", "VariableOfExpressionTransformation"}));
		else throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"TransformationDataSet", "VariableOfExpressionTransformation"}));

		}
		// An expression holds a single variable data set, so one already set is refused.
		if (hasVariableOfExpressionTransformation.hasVariableTransformationDataSet != null)		throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"ExpressionTransformation", "VariableTransformationDataSet"}));
			this.hasVariableOfExpressionTransformation = hasVariableOfExpressionTransformation;
			hasVariableOfExpressionTransformation.hasVariableTransformationDataSet = this;
	}

	/**
	 * Returns the variable of expression transformation (only one MIRExpressionTransformation object)
	 * @return the variable of expression transformation (only one {@link MIRExpressionTransformation} object)
	 */
	public final MIRExpressionTransformation getVariableOfExpressionTransformation() {
		return hasVariableOfExpressionTransformation;
	}

	/**
	 * removes a MIRExpressionTransformation object from the variable of expression transformation list
	 * @return true if the element was removed else false.
	 */
	public final boolean removeVariableOfExpressionTransformation() {
		// Clears both ends. Returns false when unlinked.
		if (this.hasVariableOfExpressionTransformation != null) {
			hasVariableOfExpressionTransformation.hasVariableTransformationDataSet = null;
			hasVariableOfExpressionTransformation = null;
			return true;
		}
		return false;
	}

	/**
	 * Returns the features collection
	 * @return a MIRObjectCollection<MIRFeature> with the features
	 */
	@Override
	protected MIRObjectCollection<MIRFeature> getFeatureCollection() {
		// The helper's result is stored back into features, so the object returned is also the one
		// later calls find. The collection is requested with the physical-name type.
		features = MIRObjectCollections.get(features, MIRSdkCollection.Type.PHYSICAL_NAME);
		return features;
	}

	/**
	 * Set when the class loads by calling the factory below. From then on the null check there
	 * makes every call return this same instance.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	public static MIRMetaClass staticGetMetaClass() {
		// 256 is the same element type that getElementType returns and that the class tag
		// declares. The parent metaclass is MIRClassifier's, matching the extends clause.
		if (metaClass == null) { metaClass = new MIRMetaClass(MIRClassifier.staticGetMetaClass(), MIRElementType.TRANSFORMATION_DATA_SET, "TransformationDataSet", false);
			// The MIRMetaLink objects are not kept, so each one takes effect through its
			// constructor. There is one per link field, named like the field without its has
			// prefix, in the same order as the fields.
			new MIRMetaLink(metaClass, (short) 708, "ControlOfLookupTransformation", true, (byte) 2, (short) 241, (short) 707);
			new MIRMetaLink(metaClass, (short) 710, "DataOfLookupTransformation", true, (byte) 2, (short) 241, (short) 709);
			// This link passes 1 in the byte argument where every other link here passes 2.
			new MIRMetaLink(metaClass, (short) 933, "DefaultOutputOfFilteringTransformation", true, (byte) 1, (short) 237, (short) 932);
			new MIRMetaLink(metaClass, (short) 750, "ErrorOfTransformation", true, (byte) 2, (short) 79, (short) 749);
			new MIRMetaLink(metaClass, (short) 640, "InputOfAggregationTransformation", true, (byte) 2, (short) 219, (short) 639);
			new MIRMetaLink(metaClass, (short) 648, "InputOfCustomTransformation", true, (byte) 2, (short) 221, (short) 647);
			new MIRMetaLink(metaClass, (short) 956, "InputOfEmbeddedTransformation", true, (byte) 2, (short) 319, (short) 946);
			new MIRMetaLink(metaClass, (short) 688, "InputOfExpressionTransformation", true, (byte) 2, (short) 236, (short) 687);
			new MIRMetaLink(metaClass, (short) 694, "InputOfFilteringTransformation", true, (byte) 2, (short) 237, (short) 693);
			new MIRMetaLink(metaClass, (short) 698, "InputOfGenericConnectedTransformation", true, (byte) 2, (short) 238, (short) 697);
			new MIRMetaLink(metaClass, (short) 700, "InputOfGenericTransformation", true, (byte) 2, (short) 239, (short) 699);
			new MIRMetaLink(metaClass, (short) 746, "InputOfSortingTransformation", true, (byte) 2, (short) 253, (short) 745);
			new MIRMetaLink(metaClass, (short) 764, "InputOfUnionTransformation", true, (byte) 2, (short) 259, (short) 763);
			new MIRMetaLink(metaClass, (short) 656, "InputOfWriterTransformation", true, (byte) 2, (short) 260, (short) 655);
			new MIRMetaLink(metaClass, (short) 702, "LeftOfJoinTransformation", true, (byte) 2, (short) 240, (short) 701);
			new MIRMetaLink(metaClass, (short) 642, "OutputOfAggregationTransformation", true, (byte) 2, (short) 219, (short) 641);
			new MIRMetaLink(metaClass, (short) 670, "OutputOfCustomTransformation", true, (byte) 2, (short) 221, (short) 669);
			new MIRMetaLink(metaClass, (short) 957, "OutputOfEmbeddedTransformation", true, (byte) 2, (short) 319, (short) 947);
			new MIRMetaLink(metaClass, (short) 690, "OutputOfExpressionTransformation", true, (byte) 2, (short) 236, (short) 689);
			new MIRMetaLink(metaClass, (short) 696, "OutputOfFilteringTransformation", true, (byte) 2, (short) 237, (short) 695);
			new MIRMetaLink(metaClass, (short) 766, "OutputOfGenericConnectedTransformation", true, (byte) 2, (short) 238, (short) 765);
			new MIRMetaLink(metaClass, (short) 768, "OutputOfGenericTransformation", true, (byte) 2, (short) 239, (short) 767);
			new MIRMetaLink(metaClass, (short) 704, "OutputOfJoinTransformation", true, (byte) 2, (short) 240, (short) 703);
			new MIRMetaLink(metaClass, (short) 712, "OutputOfLookupTransformation", true, (byte) 2, (short) 241, (short) 711);
			new MIRMetaLink(metaClass, (short) 742, "OutputOfReaderTransformation", true, (byte) 2, (short) 251, (short) 741);
			new MIRMetaLink(metaClass, (short) 744, "OutputOfSequenceGeneratorTransformation", true, (byte) 2, (short) 252, (short) 743);
			new MIRMetaLink(metaClass, (short) 748, "OutputOfSortingTransformation", true, (byte) 2, (short) 253, (short) 747);
			new MIRMetaLink(metaClass, (short) 676, "OutputOfUnionTransformation", true, (byte) 2, (short) 259, (short) 675);
			new MIRMetaLink(metaClass, (short) 706, "RightOfJoinTransformation", true, (byte) 2, (short) 240, (short) 705);
			new MIRMetaLink(metaClass, (short) 644, "VariableOfAggregationTransformation", true, (byte) 2, (short) 219, (short) 643);
			new MIRMetaLink(metaClass, (short) 959, "VariableOfEmbeddedTransformation", true, (byte) 2, (short) 319, (short) 958);
			new MIRMetaLink(metaClass, (short) 692, "VariableOfExpressionTransformation", true, (byte) 2, (short) 236, (short) 691);
		}
		return metaClass;
	}

	@Override
	public MIRMetaClass getMetaClass() {
		// Returns the shared static instance, so every data set gives back the same metaclass
		// object.
		return staticGetMetaClass();
	}

	@Override 
	protected boolean _isValidName() {
		// Only the links held in a transformation's named collection are checked. Sibling data
		// sets there must not clash by name, while single-valued links have no siblings to clash
		// with. The first failing collection makes the name invalid before the base check runs.
		if(hasInputOfCustomTransformation != null) {
			if (!hasInputOfCustomTransformation._allowName(hasInputOfCustomTransformation.inputTransformationDataSets, this))
				return false;
		}
		if(hasInputOfEmbeddedTransformation != null) {
			if (!hasInputOfEmbeddedTransformation._allowName(hasInputOfEmbeddedTransformation.inputTransformationDataSets, this))
				return false;
		}
		if(hasInputOfGenericConnectedTransformation != null) {
			if (!hasInputOfGenericConnectedTransformation._allowName(hasInputOfGenericConnectedTransformation.inputTransformationDataSets, this))
				return false;
		}
		if(hasInputOfGenericTransformation != null) {
			if (!hasInputOfGenericTransformation._allowName(hasInputOfGenericTransformation.inputTransformationDataSets, this))
				return false;
		}
		if(hasInputOfUnionTransformation != null) {
			if (!hasInputOfUnionTransformation._allowName(hasInputOfUnionTransformation.inputTransformationDataSets, this))
				return false;
		}
		if(hasOutputOfCustomTransformation != null) {
			if (!hasOutputOfCustomTransformation._allowName(hasOutputOfCustomTransformation.outputTransformationDataSets, this))
				return false;
		}
		if(hasOutputOfEmbeddedTransformation != null) {
			if (!hasOutputOfEmbeddedTransformation._allowName(hasOutputOfEmbeddedTransformation.outputTransformationDataSets, this))
				return false;
		}
		if(hasOutputOfFilteringTransformation != null) {
			if (!hasOutputOfFilteringTransformation._allowName(hasOutputOfFilteringTransformation.outputTransformationDataSets, this))
				return false;
		}
		if(hasOutputOfGenericConnectedTransformation != null) {
			if (!hasOutputOfGenericConnectedTransformation._allowName(hasOutputOfGenericConnectedTransformation.outputTransformationDataSets, this))
				return false;
		}
		if(hasOutputOfGenericTransformation != null) {
			if (!hasOutputOfGenericTransformation._allowName(hasOutputOfGenericTransformation.outputTransformationDataSets, this))
				return false;
		}

		return super._isValidName();
	}

	@Override  
	protected void _rename(String name) {
		// Each named collection that holds this data set is given the new name first, and the base
		// rename runs last. The links handled here are the same as in _isValidName and in the add
		// methods that check names. A new collection-backed link needs an entry in all three
		// places.
		if(hasInputOfCustomTransformation != null) {
			hasInputOfCustomTransformation.inputTransformationDataSets.rename(this, name);
		}
		if(hasInputOfEmbeddedTransformation != null) {
			hasInputOfEmbeddedTransformation.inputTransformationDataSets.rename(this, name);
		}
		if(hasInputOfGenericConnectedTransformation != null) {
			hasInputOfGenericConnectedTransformation.inputTransformationDataSets.rename(this, name);
		}
		if(hasInputOfGenericTransformation != null) {
			hasInputOfGenericTransformation.inputTransformationDataSets.rename(this, name);
		}
		if(hasInputOfUnionTransformation != null) {
			hasInputOfUnionTransformation.inputTransformationDataSets.rename(this, name);
		}
		if(hasOutputOfCustomTransformation != null) {
			hasOutputOfCustomTransformation.outputTransformationDataSets.rename(this, name);
		}
		if(hasOutputOfEmbeddedTransformation != null) {
			hasOutputOfEmbeddedTransformation.outputTransformationDataSets.rename(this, name);
		}
		if(hasOutputOfFilteringTransformation != null) {
			hasOutputOfFilteringTransformation.outputTransformationDataSets.rename(this, name);
		}
		if(hasOutputOfGenericConnectedTransformation != null) {
			hasOutputOfGenericConnectedTransformation.outputTransformationDataSets.rename(this, name);
		}
		if(hasOutputOfGenericTransformation != null) {
			hasOutputOfGenericTransformation.outputTransformationDataSets.rename(this, name);
		}

		super._rename(name);
	}
}
