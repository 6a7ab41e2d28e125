/*
 * Models a filtering transformation that links to transformation data sets in three roles: one
 * default output, one input, and a collection of outputs. Every link has two ends: a field here
 * and a back-reference field on the data set, such as hasInputOfFilteringTransformation. Each add
 * method checks for null, self-linking, a duplicate and a link that is already taken on either end
 * before it writes both ends, and each remove method clears both ends. The output collection is
 * created lazily on the first add and set back to null when it empties. Names must be unique in
 * that collection, so the strict add throws on a collision, while the unique-name add renames the
 * data set instead.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

public class MIRFilteringTransformation
       extends MIRTransformation {

	public MIRFilteringTransformation () {}

	/**
     *  Creates a copy of the specified object.
     */
    public MIRFilteringTransformation (MIRFilteringTransformation object) {
		// This class has no setFrom override, so the copy gets only what the inherited setFrom
		// copies; nothing here copies the data set links, which stay null in the new object.
		setFrom (object);
    }


	/** Returns a copy of this object.*/
	@Override
	public Object clone() {
		return new MIRFilteringTransformation (this);
	}

    /**
     *  The element type of this class.
     */
    @Override
    public short getElementType() {
        return MIRElementType.FILTERING_TRANSFORMATION;
    }


////////////////////////////////////////////////////////////////////////////////
// LINKED methods for DefaultOutputTransformationDataSet
////////////////////////////////////////////////////////////////////////////////

    protected transient MIRTransformationDataSet hasDefaultOutputTransformationDataSet = null;

	/*
	 *  Links the default output data set; both ends of the link must be free.
	 */
	public final void addDefaultOutputTransformationDataSet (MIRTransformationDataSet value) {

		// The checks run in a fixed order: null, then self, then a link already held here, then a
		// link already held by the data set. The first failure throws, and nothing has been
		// written by then.
		if (value == null) {
			String msg = MIRSDK.CANNOT_ADD_NULL.
				getMessage(new Object[]{"FilteringTransformation", "DefaultOutputTransformationDataSet"});

			throw new IllegalArgumentException (msg);

		} else if (value._equals (this)) {
			String msg = MIRSDK.CANNOT_ADD_SELF.
				getMessage(new Object[]{"FilteringTransformation", "DefaultOutputTransformationDataSet"});

			throw new IllegalArgumentException (msg);

		} else if (hasDefaultOutputTransformationDataSet != null) {
			// The same data set gives CANNOT_ADD_TWICE and a different one gives ALREADY_LINKED;
			// either way the link is one-to-one and must be removed before it is replaced.
			if (hasDefaultOutputTransformationDataSet._equals (value)) {
				String msg = MIRSDK.CANNOT_ADD_TWICE.
					getMessage(new Object[]{"FilteringTransformation", "DefaultOutputTransformationDataSet"});

				throw new IllegalArgumentException (msg);

			} else {
				String msg = MIRSDK.ALREADY_LINKED.
					getMessage(new Object[]{"FilteringTransformation", "DefaultOutputTransformationDataSet"});

				throw new IllegalArgumentException (msg);
			}

		} else if (value.hasDefaultOutputOfFilteringTransformation != null) {
			// The data set already names some filtering transformation as the one it is the
			// default output of, so linking it here would leave that transformation's field
			// pointing at a data set that no longer points back.
			String msg = MIRSDK.ALREADY_LINKED.
				getMessage(new Object[]{"TransformationDataSet", "DefaultOutputOfFilteringTransformation"});

			throw new IllegalArgumentException (msg);
		}

		// add the actual link
		hasDefaultOutputTransformationDataSet = value;
		// Both ends are written only after every check has passed, so a thrown exception leaves
		// this object and the data set unchanged.
		value.hasDefaultOutputOfFilteringTransformation = this;
	}

	/**
	 *	Navigates the relationship and returns the corresponding typed object or collection.
	 */
    public final MIRTransformationDataSet getDefaultOutputTransformationDataSet() {
		return hasDefaultOutputTransformationDataSet;
    }

	/*
	 *  Unlinks the default output data set; returns false if none was linked.
	 */
	public final boolean removeDefaultOutputTransformationDataSet() {
		if (null != hasDefaultOutputTransformationDataSet) {
			// The back-reference is cleared before this field, because once the field is null the
			// data set can no longer be reached.
			hasDefaultOutputTransformationDataSet.hasDefaultOutputOfFilteringTransformation = null;
			hasDefaultOutputTransformationDataSet = null;
            return true;
		} else {
            return false;
        }
    }


////////////////////////////////////////////////////////////////////////////////
// LINKED methods for InputTransformationDataSet
////////////////////////////////////////////////////////////////////////////////

    protected transient MIRTransformationDataSet hasInputTransformationDataSet = null;

	/*
	 *  Links the input data set; both ends of the link must be free.
	 */
	public final void addInputTransformationDataSet (MIRTransformationDataSet value) {

		// This link uses its own back field, hasInputOfFilteringTransformation, so one data set
		// may be both the input and the default output of the same transformation.
		if (value == null) {
			String msg = MIRSDK.CANNOT_ADD_NULL.
				getMessage(new Object[]{"FilteringTransformation", "InputTransformationDataSet"});

			throw new IllegalArgumentException (msg);

		} else if (value._equals (this)) {
			String msg = MIRSDK.CANNOT_ADD_SELF.
				getMessage(new Object[]{"FilteringTransformation", "InputTransformationDataSet"});

			throw new IllegalArgumentException (msg);

		} else if (hasInputTransformationDataSet != null) {
			if (hasInputTransformationDataSet._equals (value)) {
				String msg = MIRSDK.CANNOT_ADD_TWICE.
					getMessage(new Object[]{"FilteringTransformation", "InputTransformationDataSet"});

				throw new IllegalArgumentException (msg);

			} else {
				String msg = MIRSDK.ALREADY_LINKED.
					getMessage(new Object[]{"FilteringTransformation", "InputTransformationDataSet"});

				throw new IllegalArgumentException (msg);
			}

		} else if (value.hasInputOfFilteringTransformation != null) {
			String msg = MIRSDK.ALREADY_LINKED.
				getMessage(new Object[]{"TransformationDataSet", "InputOfFilteringTransformation"});

			throw new IllegalArgumentException (msg);
		}

		// add the actual link
		hasInputTransformationDataSet = value;
		value.hasInputOfFilteringTransformation = this;
	}

	/**
	 *	Navigates the relationship and returns the corresponding typed object or collection.
	 */
    public final MIRTransformationDataSet getInputTransformationDataSet() {
		return hasInputTransformationDataSet;
    }

    @Override
    public SortedSet<MIRTransformationDataSet> getInputTransformationDataSets () {
        // Presents the single input link through the collection-style methods this class
        // overrides.
        return MIRObjectCollections.singleton (hasInputTransformationDataSet);
    }

	@Override
    public int getInputTransformationDataSetCount() {
		// The count is always 0 or 1, because the input is a single field.
		return (hasInputTransformationDataSet == null) ? 0 : 1;
	}

	@Override
    public boolean containsInputTransformationDataSet (MIRTransformationDataSet value) {
		// Compares by reference (==), not with _equals, so an equal but separate data set object
		// is not counted as contained.
		return (null != value && hasInputTransformationDataSet == value);
	}

	@Override
    public MIRTransformationDataSet getInputTransformationDataSet (String name) {
		// A null name matches the linked set, and no link gives null. For example, the name
		// "Orders" with a linked set named "Orders" returns that set; with a linked set named
		// "Items" it returns null.
		if (null == name ||
				hasInputTransformationDataSet == null ||
				name.equals (hasInputTransformationDataSet.getName())) {
			return hasInputTransformationDataSet;
		} else {
        return null;
    }
	}

	@Override
	public Iterator<MIRTransformationDataSet> getInputTransformationDataSetIterator () {
		return MIRObjectCollections.singleton (hasInputTransformationDataSet).iterator();
	}

	/*
	 *  Unlinks the input data set; returns false if none was linked.
	 */
	public final boolean removeInputTransformationDataSet() {
		if (null != hasInputTransformationDataSet) {
			hasInputTransformationDataSet.hasInputOfFilteringTransformation = null;
			hasInputTransformationDataSet = null;
            return true;
		} else {
            return false;
        }
    }


////////////////////////////////////////////////////////////////////////////////
// LINK COLLECTION methods for OutputTransformationDataSet
////////////////////////////////////////////////////////////////////////////////

	protected transient MIRObjectCollection<MIRTransformationDataSet> outputTransformationDataSets = null;

	protected MIRObjectCollection<MIRTransformationDataSet> getOutputTransformationDataSetCollection() {
		// Creates the collection on first use with the PHYSICAL_NAME kind, matching the
		// "PhysicalName" reported in the collision message of the strict add.
		outputTransformationDataSets = MIRObjectCollections.get (outputTransformationDataSets, MIRSdkCollection.Type.PHYSICAL_NAME);
		return outputTransformationDataSets;
    }

	@Override
	public SortedSet<MIRTransformationDataSet> getOutputTransformationDataSets () {
		return MIRObjectCollections.sortedSet (outputTransformationDataSets);
	}

	/*
	 *  Strict. Must be explicitly renamed on collision in order to add.
	 */
	public final void addOutputTransformationDataSet (MIRTransformationDataSet value) {

		// The duplicate and name checks run only when the collection exists, since an empty, null
		// collection can hold neither a duplicate nor a colliding name.
		if (value == null) {
			String msg = MIRSDK.CANNOT_ADD_NULL.
				getMessage(new Object[]{"FilteringTransformation", "OutputTransformationDataSet"});

			throw new IllegalArgumentException (msg);
		} else if (value._equals (this)) {
			String msg = MIRSDK.CANNOT_ADD_SELF.
				getMessage(new Object[]{"FilteringTransformation", "OutputTransformationDataSet"});

			throw new IllegalArgumentException (msg);
		} else if (value.hasOutputOfFilteringTransformation != null) {
			String msg = MIRSDK.ALREADY_LINKED.
				getMessage(new Object[]{"TransformationDataSet", "OutputOfFilteringTransformation"});

			throw new IllegalArgumentException (msg);
		} else if (outputTransformationDataSets != null) {
			if (outputTransformationDataSets.contains (value)) {
				String msg = MIRSDK.CANNOT_ADD_TWICE.
					getMessage(new Object[]{"FilteringTransformation", "OutputTransformationDataSet"});

				throw new IllegalArgumentException (msg);
			} else if (!_allowName (outputTransformationDataSets, value)) {
				// The message carries the path of this transformation and the path of the rejected
				// data set.
				String msg = MIRSDK.NAME_COLLISION.
					getMessage(new Object[]{"FilteringTransformation", getPath(), "OutputTransformationDataSet", "PhysicalName", value.getPath()});

				throw new IllegalArgumentException (msg);
			}
		}

		// add the actual link - we already check for existing name
		getOutputTransformationDataSetCollection().add (value);

		// be sure and traverse back to the source object
		value.hasOutputOfFilteringTransformation = this;
	}

	/**
	 *  Weak. Autorenames on collision; returns true if the data set was renamed.
	 */

	public final boolean addOutputTransformationDataSetUniqueName (MIRTransformationDataSet value) {
		// Uses '/' as the token that _setUniqueName receives when it builds a replacement name.
		return addOutputTransformationDataSetUniqueName (value, '/');
	}

	public final boolean addOutputTransformationDataSetUniqueName (
		MIRTransformationDataSet value, char token) {

		if (value == null) {
			String msg = MIRSDK.CANNOT_ADD_NULL.
				getMessage(new Object[]{"FilteringTransformation", "OutputTransformationDataSet"});

			throw new IllegalArgumentException (msg);
		} else if (value._equals (this)) {
			String msg = MIRSDK.CANNOT_ADD_SELF.
				getMessage(new Object[]{"FilteringTransformation", "OutputTransformationDataSet"});

			throw new IllegalArgumentException (msg);
		} else if (value.hasOutputOfFilteringTransformation != null) {
			String msg = MIRSDK.ALREADY_LINKED.
				getMessage(new Object[]{"TransformationDataSet", "OutputOfFilteringTransformation"});

			throw new IllegalArgumentException (msg);
		}

		// This stays false unless a name collision forces a rename, and it is what the method
		// returns.
		boolean renamed = false;

		if (outputTransformationDataSets != null) {
			if (outputTransformationDataSets.contains (value)) {
				String msg = MIRSDK.CANNOT_ADD_TWICE.
					getMessage(new Object[]{"FilteringTransformation", "OutputTransformationDataSet"});

				throw new IllegalArgumentException (msg);
			} else if (!_allowName (outputTransformationDataSets, value)) {

				// pick a name not yet used in the collection
				String name = value._setUniqueName (outputTransformationDataSets, token);
				// The new name is chosen against this collection and applied with _rename before
				// the add, so the data set enters the collection under a name that does not
				// collide.
				value._rename (name);

				renamed = true;
			}
		}

		// add the actual link
		getOutputTransformationDataSetCollection().add (value);

		// be sure and traverse back to the source object
		value.hasOutputOfFilteringTransformation = this;

		return renamed;
	}


	/**
	 *	Returns the size of the collection.
	 */
	@Override
    public final int getOutputTransformationDataSetCount() {
		if (outputTransformationDataSets != null) {
			return outputTransformationDataSets.size();
		} else {
			return 0;
		}
	}

	/**
	 *	Checks the collection for the given OutputTransformationDataSet object.
	 */
	@Override
    public final boolean containsOutputTransformationDataSet (MIRTransformationDataSet value) {
		if (null != value && outputTransformationDataSets != null) {
			return outputTransformationDataSets.contains (value);
		} else {
			return false;
		}
	}

	/**
	 *	Returns the specified element from the collection.
	 */
	@Override
    public final MIRTransformationDataSet getOutputTransformationDataSet (String name) {
		if (outputTransformationDataSets != null) {
			return outputTransformationDataSets.get (name);
		} else {
			return null;
		}
	}

	@Override
    public final Iterator<MIRTransformationDataSet> getOutputTransformationDataSetIterator () {
		if (outputTransformationDataSets != null) {
			return outputTransformationDataSets.iterator();
		} else {
			return MIRObjectCollections.<MIRTransformationDataSet>emptySet().iterator();
		}
	}

	/**
	 *	Removes the given data set from the collection.
	 */
	public final boolean removeOutputTransformationDataSet (MIRTransformationDataSet target) {
		// The collection's remove reports whether the target was present, so the back-reference is
		// cleared only for a data set that was really linked here.
		if (null != target &&
			outputTransformationDataSets != null &&
			outputTransformationDataSets.remove (target)) {

			target.hasOutputOfFilteringTransformation = null;

			// if empty then remove
			if (outputTransformationDataSets.isEmpty()) {
				// Setting the collection to null when it empties makes the count, contains and
				// iterator methods take their empty-collection paths, and the next add creates a
				// new collection through the getter.
				outputTransformationDataSets = null;
			}

			return true;
		} else {
			return false;
	  }
    }

	/**
	 *	Removes all data sets from the collection.
	 */
	public final void removeOutputTransformationDataSets() {
		if (null != outputTransformationDataSets) {
			// Clears the back-reference of every data set, then drops the whole collection at once
			// rather than removing the entries one by one.
			Iterator i = outputTransformationDataSets.iterator();
			while (i.hasNext()) {
				((MIRTransformationDataSet) i.next()).hasOutputOfFilteringTransformation = null;
			}
			outputTransformationDataSets = null;
		}
	}

///////////////////////////////////////////////////////////////////////////////

	// our meta-class header
	private static MIRMetaClass metaClass = staticGetMetaClass();

	public static MIRMetaClass staticGetMetaClass() {

		// The static field initializer calls this method when the class loads, so the meta-class
		// and its links are built once and then shared.
		if (metaClass == null) {
			metaClass = new MIRMetaClass (
				MIRTransformation.staticGetMetaClass(),
				(short) 237, "FilteringTransformation", false);

			// add any attributes / links / operations
			new MIRMetaLink (metaClass, (short) 932,
				"DefaultOutputTransformationDataSet", true, (byte) 0, (short) 256,
				(short) 933);
			new MIRMetaLink (metaClass, (short) 693,
				"InputTransformationDataSet", true, (byte) 3, (short) 256,
				(short) 694);
			new MIRMetaLink (metaClass, (short) 695,
				"OutputTransformationDataSet", false, (byte) 3, (short) 256,
				(short) 696);
		}

		return metaClass;
	}

	// query the meta-class for this object
	@Override
    public MIRMetaClass getMetaClass() {
		// Each instance returns the shared static meta-class rather than building its own.
		return staticGetMetaClass();
	}

///////////////////////////////////////////////////////////////////////////////


} // end scope
