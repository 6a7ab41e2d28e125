package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * A filter linked to any number of cubes. The link is two-sided: adds and removes update both this
 * object's cubes and each cube's filters.
 */
public class MIRFilter
	   extends MIRClassifier {

	public MIRFilter () {}

	/**
     *  Creates a copy of the specified object.
     */
    public MIRFilter (MIRFilter object) {
		setFrom (object);
    }


	/** Returns a copy of this object.*/
	@Override
	public Object clone() {
		return new MIRFilter (this);
	}

    /**
     *  The element type of this class.
     */
    @Override
    public short getElementType() {
        return MIRElementType.FILTER;
    }

	/**
	 *  Copies values in the specified object to this object.
	 */
	@Override
    public void setFrom (MIR_Object element) {
		super.setFrom (element);

		if (element.isInstanceOf ((short) 89)) {
			setHide (((MIRFilter) element).getHide());
		}
    }

////////////////////////////////////////////////////////////////////////////
// Attributes

	protected transient boolean aHide = false;

	/**
	 *	Sets the single-value property for Hide.
	 */
	public final void setHide (boolean value) {
		this.aHide = value;
	}

	/**
	 *	Gets the single-value property for Hide.
	 */
	public final boolean getHide() {
		return aHide;
	}

////////////////////////////////////////////////////////////////////////////
// Link Collections

	// visible collection
	protected transient MIRObjectCollection<MIRCube> cubes = null;

	/**
	 * Creates the collection on first use. The read-only methods below test cubes for null instead
	 * of calling this, so a lookup never allocates.
	 */
	protected MIRObjectCollection<MIRCube> getCubeCollection() {
        cubes = MIRObjectCollections.get (cubes, MIRSdkCollection.Type.OBJECT);
        return cubes;
    }

	/**
	 * Returns the linked cubes as a sorted set.
	 */
	public SortedSet<MIRCube> getCubes() {
		return MIRObjectCollections.sortedSet (cubes);
	}

			/**
			 *	Adds a MIRCube object to the collection.
             */

			public final void addCube (MIRCube cube) {

				// Rejects null, self and duplicates. Unlike the single-valued links on file
				// attachments, no name-collision check is made.
				if (null == cube) {
					String msg = MIRSDK.CANNOT_ADD_NULL.
						getMessage(new Object[]{"Filter", "Cube"});

					throw new IllegalArgumentException (msg);

				} else if (cube._equals (this)) {
					String msg = MIRSDK.CANNOT_ADD_SELF.
						getMessage(new Object[]{"Filter", "Cube"});

					throw new IllegalArgumentException (msg);

				} else if (cubes != null && cubes.contains (cube)) {
						String msg = MIRSDK.CANNOT_ADD_TWICE.
							getMessage(new Object[]{"Filter", "Cube"});

						throw new IllegalArgumentException (msg);
				}

				// ADD BOTH ENDS OF THE LINK
				getCubeCollection().add (cube);
				cube.getFilterCollection().add (this);
			}
			/**
			 *	Returns the size of the collection.
			 */
			public final int getCubeCount() {
				if (cubes != null) {
					return cubes.size();
				} else {
					return 0;
				}
			}
			/**
			 *	Checks the collection for the given MIRCube object.
			 */
			public final boolean containsCube (MIRCube value) {
				if (null != value && cubes != null) {
					return cubes.contains (value);
				} else {
					return false;
				}
			}

			/**
			 *	Returns the specified element from the collection.
			 */
			public final MIRCube getCube (String name) {
				if (cubes != null) {
					return cubes.get (name);
				} else {
					return null;
				}
			}

			public final Iterator<MIRCube> getCubeIterator () {
				if (cubes != null) {
					return cubes.iterator();
				} else {
					return MIRObjectCollections.<MIRCube>emptySet().iterator();
				}
			}
			/**
			 *	Removes the MIRCube object from the collection.
			 */
			public final boolean removeCube (MIRCube target) {
				// The cube's filters collection is touched only after this side removal succeeds.
				// An emptied collection on either side is set back to null.
				if (null != target && null != cubes && cubes.remove (target)) {
					target.filters.remove (this);
				  if (target.filters.isEmpty())
					  target.filters = null;

				  if (cubes.isEmpty()) {
					cubes = null;
				  }
				  return true;
				} else {
					return false;
				}
		  }

			public final void removeCubes () {
			  if (null != cubes) {
				  // Clears the back link in every cube, then drops the whole collection at once
				  // instead of removing entries while iterating.
				  Iterator<MIRCube> i = cubes.iterator();
				  MIRCube client;
				  while (i.hasNext()) {
					 client = i.next();
					 client.filters.remove (this);
					  if (client.filters.isEmpty()) {
						client.filters = null;
					  }
				  }
				  cubes = null;
			  }
		}


///////////////////////////////////////////////////////////////////////////////

	// our meta-class header
	private static MIRMetaClass metaClass = staticGetMetaClass();

	public static MIRMetaClass staticGetMetaClass() {

		if (metaClass == null) {
			metaClass = new MIRMetaClass (
				MIRClassifier.staticGetMetaClass(),
				(short) 89, "Filter", false);

			// add any attributes / links / operations
			new MIRMetaAttribute (metaClass, (short) 70, "Hide", "java.lang.Boolean", null, false);

			new MIRMetaLink (metaClass, (short) 120,
				"Cube", false, (byte) 1, (short) 85,
				(short) 75);
		}

		return metaClass;
	}

	// query the meta-class for this object
	@Override
    public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}

///////////////////////////////////////////////////////////////////////////////

	/**
	 *	Renames this object, also in the filter collections of the linked cubes.
	 */
	@Override
    protected void _rename (String name) {

		// first rename the linked objects in their trees
		if (null != cubes) {
			// Each linked cube's filters collection is renamed before the inherited rename runs.
			Iterator<MIRCube> i = cubes.iterator();
			MIRCube child;
			while (i.hasNext()) {
				child = i.next();
				child.filters.rename (this, name);
			}
		}

		// now pass the rename up the chain
		super._rename (name);
	}


} // end scope
