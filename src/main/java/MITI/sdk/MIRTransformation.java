/*
 * Models an abstract transformation element with a technical name and two-sided links to many
 * classifier maps, an owning DI model, an owning embedded call transformation and one error data
 * set. Each add method checks its argument, in a fixed order, before it sets both this object's
 * field and the other object's back-reference or collection. Each remove method clears both ends
 * again, so the two sides never disagree. The DI model and embedded call links act as parents:
 * getParent, getParentCount, name validation and renaming all consult them before deferring to the
 * superclass. Access to input and output data sets is left abstract, and a shared meta class
 * describing the attribute and links is built lazily.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * MITI Transformation
 */
public abstract class MIRTransformation extends MIRStepElement {

	/** @return element type */
	public short getElementType() { 
		return MIRElementType.TRANSFORMATION;
	}

	/**
	 * Superclass state is copied first; the technical name is copied only when the source is
	 * itself a transformation, and otherwise this object keeps its current value.
	 */
	public void setFrom(MIR_Object source) {
		super.setFrom(source);
		if (source.isInstanceOf(MIRElementType.TRANSFORMATION)) {
			setTechnicalName(((MIRTransformation) source).getTechnicalName());
		}
	}

	/** Get one parent */
	public MIRObject getParent() {
		// The DI model is checked before the embedded call transformation, so when both links are
		// set, the DI model is the parent returned.
		if(hasDiModel != null) {
			return hasDiModel;
		}
		if(hasEmbeddedCallTransformation != null) {
			return hasEmbeddedCallTransformation;
		}
		return super.getParent();
	}

	/** Get the number of parents */
	public int getParentCount() {
		// Counts every owner link, unlike getParent, which returns one. Example: with both owner
		// links set and a superclass count of 0, this returns 2 while getParent returns only the
		// DI model.
		return (hasDiModel != null? 1 : 0) +
		(hasEmbeddedCallTransformation != null? 1 : 0) + super.getParentCount();
	}

	/** TechnicalName (MITI attribute) */
	protected transient String aTechnicalName = "";

	/** Set TechnicalName (MITI attribute) */
	public final void setTechnicalName(String aTechnicalName) { 
		// Null is stored as an empty string, so a value set through this setter never reads back
		// as null.
		if(aTechnicalName == null) { 
			this.aTechnicalName = ""; 
		} else { 
			this.aTechnicalName = aTechnicalName; 
		}
	}

	/** Get TechnicalName (MITI attribute) */
	public final String getTechnicalName() { return aTechnicalName; }

	/** ClassifierMap link */
	protected transient MIRObjectCollection<MIRClassifierMap> classifierMaps = null;

	/** ClassifierMap hashtable */
	protected MIRObjectCollection<MIRClassifierMap> getClassifierMapCollection() { 
		// The result is stored back into the field, so the collection exists from the first add
		// onward; until then the field stays null, and the other accessors test for that.
		classifierMaps = MIRObjectCollections.get(classifierMaps, MIRSdkCollection.Type.OBJECT); 
		return classifierMaps; 
	}

	/** Get ClassifierMaps. */
	@SuppressWarnings("unchecked")
	public SortedSet<MIRClassifierMap> getClassifierMaps() { 
		// The field is passed as it stands, which is null when no classifier map has been added or
		// the last one was removed.
		return MIRObjectCollections.sortedSet(classifierMaps); 
	}

	/** Add a ClassifierMap. */
	public final void addClassifierMap(MIRClassifierMap classifierMap) { 
		// Checks run in order: null, self, map already linked, then map already in this
		// collection.
		if (classifierMap == null) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"Transformation", "ClassifierMap"}));
		}
		if (classifierMap._equals(this)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"Transformation", "ClassifierMap"}));
		}
		// A map whose back-reference is set, whether to this transformation or another one, is
		// rejected here, so each map belongs to at most one transformation.
		if (classifierMap.hasTransformation != null) {
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"ClassifierMap", "Transformation"}));
		}
		if(classifierMaps != null && classifierMaps.contains(classifierMap)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"Transformation", "ClassifierMap"}));
		}
		// The map goes into this side's collection first, and then its back-reference is pointed
		// at this transformation, so both ends record the link.
		getClassifierMapCollection().add(classifierMap); 
		classifierMap.hasTransformation = this; 
	}

	/** Get count of ClassifierMap. */
	public final int getClassifierMapCount() { 
		// A null collection means no maps, so this returns 0 without creating one.
		return classifierMaps != null? classifierMaps.size() : 0; 
	}

	/** True if the ClassifierMap is contained in the ClassifierMap collection. */
	public final boolean containsClassifierMap(MIRClassifierMap classifierMap) { 
		if (classifierMap == null || classifierMaps == null) { 
			return false; 
		} else { 
			return classifierMaps.contains(classifierMap); 
		}
	}

	/** Get ClassifierMap by name. */
	public final MIRClassifierMap getClassifierMap(String name) { 
		// Returns null when no collection exists; otherwise the lookup is done by the collection's
		// own get.
		if (classifierMaps == null) { 
			return null; 
		} else { 
			return classifierMaps.get(name); 
		}
	}

	/** Get iterator for ClassifierMap. */
	public final Iterator<MIRClassifierMap> getClassifierMapIterator() {
		// An empty iterator stands in for a missing collection, so callers need no null check.
		return classifierMaps != null ? classifierMaps.iterator() : MIRObjectCollections.<MIRClassifierMap>emptySet().iterator();
	}

	/** Remove a ClassifierMap. */
	public final boolean removeClassifierMap(MIRClassifierMap classifierMap) {
		if(classifierMap != null && classifierMaps != null) {
			// The back-reference is cleared only if the map was actually in the collection, so a
			// map belonging to another transformation is left untouched.
			if(classifierMaps.remove(classifierMap)) {
				classifierMap.hasTransformation = null;
				// Dropping an emptied collection returns the field to the same null state as a new
				// object, and the next add creates it again.
				if(classifierMaps.isEmpty()) {
					classifierMaps = null;
				}
				return true;
			}
		}
		return false;
	}

	/** Remove ClassifierMaps. */
	public final void removeClassifierMaps() { 
		if(classifierMaps != null) {
			// Each map's back-reference is cleared before the whole collection is discarded at
			// once, instead of removing the maps one by one.
			for(Iterator<MIRClassifierMap> iter = classifierMaps.iterator(); iter.hasNext();) { 
				iter.next().hasTransformation = null; 
			}
			classifierMaps = null;
		}
	}

	/** DiModel link */
	protected transient MIRDiModel hasDiModel = null;

	/** Add a DiModel. */
	public final void addDiModel(MIRDiModel diModel) {
		// Checks run in order: null, self, an existing DI model link (the same model gives
		// CANNOT_ADD_TWICE, a different one gives ALREADY_LINKED), then a name clash among the
		// model's transformations.
		if (diModel == null) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"Transformation", "DiModel"}));
		}
		if (diModel._equals(this)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"Transformation", "DiModel"}));
		}
		if (this.hasDiModel != null) {
			if(this.hasDiModel._equals(diModel)) {
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"Transformation", "DiModel"}));
			}
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"Transformation", "DiModel"}));
		}
		// A DI model whose transformations field is null has no siblings yet, so the name check is
		// skipped.
		if(diModel.transformations != null) {
			if(!diModel._allowName(diModel.transformations, this)) {
				throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage(new Object[]{"DiModel", diModel.getPath(), "Transformation", "Object", getName()}));
			}
		}
		// The field is set before the transformation joins the model's collection, and that
		// collection is fetched through the model's getter rather than its field, since the field
		// may still be null here.
		this.hasDiModel = diModel;
		diModel.getTransformationCollection().add(this);
	}

	/** Get the DiModel. */
	public final MIRDiModel getDiModel() { return hasDiModel; }

	/** Remove the DiModel. */
	public final boolean removeDiModel() {
		// Mirrors removeClassifierMap from the owner's side: this is taken out of the model's
		// collection, and the collection is set back to null once it is empty.
		if(hasDiModel != null) {
			hasDiModel.transformations.remove(this);
			if(hasDiModel.transformations.isEmpty()) {
				hasDiModel.transformations = null;
			}
			hasDiModel = null;
			return true;
		}
		return false;
	}

	/** EmbeddedCallTransformation link */
	protected transient MIREmbeddedCallTransformation hasEmbeddedCallTransformation = null;

	/** Add a EmbeddedCallTransformation. */
	public final void addEmbeddedCallTransformation(MIREmbeddedCallTransformation embeddedCallTransformation) {
		// Follows the same check sequence as addDiModel, applied to the embedded call
		// transformation and its transformations collection.
		if (embeddedCallTransformation == null) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"Transformation", "EmbeddedCallTransformation"}));
		}
		if (embeddedCallTransformation._equals(this)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"Transformation", "EmbeddedCallTransformation"}));
		}
		if (this.hasEmbeddedCallTransformation != null) {
			if(this.hasEmbeddedCallTransformation._equals(embeddedCallTransformation)) {
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"Transformation", "EmbeddedCallTransformation"}));
			}
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"Transformation", "EmbeddedCallTransformation"}));
		}
		// Name clashes are checked only when the owner already holds transformations.
		if(embeddedCallTransformation.transformations != null) {
			if(!embeddedCallTransformation._allowName(embeddedCallTransformation.transformations, this)) {
				throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage(new Object[]{"EmbeddedCallTransformation", embeddedCallTransformation.getPath(), "Transformation", "Object", getName()}));
			}
		}
		this.hasEmbeddedCallTransformation = embeddedCallTransformation;
		embeddedCallTransformation.getTransformationCollection().add(this);
	}

	/** Get the EmbeddedCallTransformation. */
	public final MIREmbeddedCallTransformation getEmbeddedCallTransformation() { return hasEmbeddedCallTransformation; }

	/** Remove the EmbeddedCallTransformation. */
	public final boolean removeEmbeddedCallTransformation() {
		// The owner's collection is reset to null once its last transformation leaves, matching
		// the null-when-empty rule used elsewhere.
		if(hasEmbeddedCallTransformation != null) {
			hasEmbeddedCallTransformation.transformations.remove(this);
			if(hasEmbeddedCallTransformation.transformations.isEmpty()) {
				hasEmbeddedCallTransformation.transformations = null;
			}
			hasEmbeddedCallTransformation = null;
			return true;
		}
		return false;
	}

	/** ErrorTransformationDataSet link */
	protected transient MIRTransformationDataSet hasErrorTransformationDataSet = null;

	/** Add a ErrorTransformationDataSet. */
	public final void addErrorTransformationDataSet(MIRTransformationDataSet errorTransformationDataSet) {
		// One-to-one link: both this transformation's field and the data set's
		// hasErrorOfTransformation must be free before the pair is joined.
		if (errorTransformationDataSet == null) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"Transformation", "ErrorTransformationDataSet"}));
		}
		if (errorTransformationDataSet._equals(this)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"Transformation", "ErrorTransformationDataSet"}));
		}
		if (this.hasErrorTransformationDataSet != null) {
			if(this.hasErrorTransformationDataSet._equals(errorTransformationDataSet)) {
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"Transformation", "ErrorTransformationDataSet"}));
			}
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"Transformation", "ErrorTransformationDataSet"}));
		}
		// Rejects a data set that already serves as the error set of any transformation, including
		// one that is not this transformation's current error set.
		if(errorTransformationDataSet.hasErrorOfTransformation != null) {
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"TransformationDataSet", "ErrorOfTransformation"}));
		}
		this.hasErrorTransformationDataSet = errorTransformationDataSet;
		errorTransformationDataSet.hasErrorOfTransformation = this;
	}

	/** Get the ErrorTransformationDataSet. */
	public final MIRTransformationDataSet getErrorTransformationDataSet() { return hasErrorTransformationDataSet; }

	/** Remove the ErrorTransformationDataSet. */
	public final boolean removeErrorTransformationDataSet() {
		// Clears the data set's back-reference before dropping this side's field; this returns
		// false only when no error data set was linked.
		if(hasErrorTransformationDataSet != null) {
			hasErrorTransformationDataSet.hasErrorOfTransformation = null;
			hasErrorTransformationDataSet = null;
			return true;
		}
		return false;
	}

	/** Get InputTransformationDataSets. */
	public abstract SortedSet<MIRTransformationDataSet> getInputTransformationDataSets();

	/** Get count of InputTransformationDataSet. */
	public abstract int getInputTransformationDataSetCount();

	/** True if the InputTransformationDataSet is contained in the InputTransformationDataSet collection. */
	public abstract boolean containsInputTransformationDataSet(MIRTransformationDataSet inputTransformationDataSet);

	/** Get InputTransformationDataSet by name. */
	public abstract MIRTransformationDataSet getInputTransformationDataSet(String name);

	/** Get iterator for InputTransformationDataSet. */
	public abstract Iterator<MIRTransformationDataSet> getInputTransformationDataSetIterator();
	/** Get OutputTransformationDataSets. */
	public abstract SortedSet<MIRTransformationDataSet> getOutputTransformationDataSets();

	/** Get count of OutputTransformationDataSet. */
	public abstract int getOutputTransformationDataSetCount();

	/** True if the OutputTransformationDataSet is contained in the OutputTransformationDataSet collection. */
	public abstract boolean containsOutputTransformationDataSet(MIRTransformationDataSet outputTransformationDataSet);

	/** Get OutputTransformationDataSet by name. */
	public abstract MIRTransformationDataSet getOutputTransformationDataSet(String name);

	/** Get iterator for OutputTransformationDataSet. */
	public abstract Iterator<MIRTransformationDataSet> getOutputTransformationDataSetIterator();
	/**
	 * The MetaClass object for this class. 
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();
	/**
	 * Return the MetaClass object for this class. 
	 */
	public static MIRMetaClass staticGetMetaClass() {
		// Built on first call only; the static field initializer above calls this while the class
		// initializes, so the instance getter always sees the result. The parent meta class is
		// taken from MIRStepElement, and the TechnicalName default given here is the same empty
		// string the field starts with.
		if(metaClass == null) {
			metaClass = new MIRMetaClass(MIRStepElement.staticGetMetaClass(), MIRElementType.TRANSFORMATION, "Transformation", true);
			new MIRMetaAttribute(metaClass, (short)400, "TechnicalName", "java.lang.String", null, "");
			new MIRMetaLink(metaClass, (short)236, "ClassifierMap", false, (byte)3, (short)76, (short)69);
			new MIRMetaLink(metaClass, (short)325, "DiModel", true, (byte)2, (short)258, (short)279);
			new MIRMetaLink(metaClass, (short)955, "EmbeddedCallTransformation", true, (byte)2, (short)320, (short)950);
			new MIRMetaLink(metaClass, (short)749, "ErrorTransformationDataSet", true, (byte)3, (short)256, (short)750);
		}
		return metaClass;
	}
	/**
	 * Get the MetaClass object for this instance. 
	 */
	public MIRMetaClass getMetaClass() { 
		// Every instance shares the single static meta class.
		return staticGetMetaClass(); 
	}
	/** 
	 * Override to check name unicity in owner collection
	 * @return true if the name is valid.
	 */
	protected boolean _isValidName() {
		// A name is valid only if each owner that is present allows it in its transformations
		// collection, and the superclass rules also pass.
		if(hasDiModel != null) {
			if(!hasDiModel._allowName(hasDiModel.transformations, this)) {
				return false;
			}
		}
		if(hasEmbeddedCallTransformation != null) {
			if(!hasEmbeddedCallTransformation._allowName(hasEmbeddedCallTransformation.transformations, this)) {
				return false;
			}
		}
		return super._isValidName(); 
	}

	/** 
	 * Override to rename in owner collection
	 */
	protected void _rename(String newName) {
		// Each present owner's collection is renamed before the superclass applies the new name to
		// this object.
		if(hasDiModel != null) {
			hasDiModel.transformations.rename(this, newName);
		}
		if(hasEmbeddedCallTransformation != null) {
			hasEmbeddedCallTransformation.transformations.rename(this, newName);
		}
		super._rename(newName);
	}
}
