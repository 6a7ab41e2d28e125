package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * A class to represent an element of the MIR of type CubeDimensionAssociation.
 * This is the representation of a dimension used within a particular cube.
 * <P>A cube dimension association can contain Aggregation Rules, and links to its
 * Cube, Dimension and Hierarchy.
 */
public class  MIRCubeDimensionAssociation
extends
	MIRModelObject
{

        /**
         * Creates an empty CubeDimensionAssociation.
         */
	public MIRCubeDimensionAssociation() {
		super();
	}
	
	/**
	 * Creates a CubeDimensionAssociation with its values set from another one.
	 * @param anElement the CubeDimensionAssociation to copy the values from
	 */
	public MIRCubeDimensionAssociation(MIRCubeDimensionAssociation anElement) {
		// No explicit super call, so the implicit no-argument super constructor runs first and
		// setFrom then overwrites its values from anElement.
		setFrom(anElement);
	}
	
	public Object clone() {
		// Copies through the copy constructor, so the clone gets whatever setFrom copies; the
		// Cube, Dimension and Hierarchy fields are not assigned here.
		MIRCubeDimensionAssociation element = new MIRCubeDimensionAssociation(this);
		return element;
	}
	
	/**
	 * Used to identify the type of contained objects.
	 *
	 * @see MITI.sdk.MIRObject#getElementType()
	 */
	public short getElementType() {
		// Must stay equal to the id passed to MIRMetaClass in staticGetMetaClass, which also uses
		// 86.
		return MIRElementType.CUBE_DIMENSION_ASSOCIATION;
	}
	
	/**
	 * Gets the CubeDimensionAssociation's parent object: the Cube if one is set,
	 * otherwise the inherited parent.
	 * 
	 * @return the parent MIRObject, <i>null</i> if there is none
	 * 
	 * @see MITI.sdk.MIRObject#getParent()
	 */
	public MIRObject getParent() {
		// A linked Cube takes precedence over the inherited parent, so linking a Cube changes what
		// getParent reports.
		if (hasCube != null) {
			return hasCube;
		} // end if
		return super.getParent();
	} // end getParent
	
	
	/**
	 * Gets the CubeDimensionAssociation's parent objects count.
	 * @return a count of the number of parent objects
	 * 
	 * @see MITI.sdk.MIRObject#getParentCount()
	 */
	public int getParentCount() {
		// Counts the Cube as one extra parent on top of the inherited count, e.g. Cube set and
		// inherited count 1 gives 2.
		return ((hasCube == null) ? 0 : 1) + super.getParentCount();
	} // end getParentCount
	


	/** 
	 * The collection used to contain the AggregationRules for CubeDimensionAssociation.aggregationRules
	 * on-demand.
	 */
	protected transient MIRObjectCollection<MIRAggregationRule> aggregationRules = null; // initially empty
	
	/**
	 * Adds any supporting collections, as needed, for the AggregationRules
	 */
	protected MIRObjectCollection<MIRAggregationRule> getAggregationRuleCollection() {
		// Creates the collection only on first use; the remove methods set it back to null once it
		// is empty, so readers must treat null as "no rules".
		aggregationRules = MIRObjectCollections.get(aggregationRules, MIRSdkCollection.Type.OBJECT);
		return aggregationRules;
	}

	/**
	 * Gets a set with all of the child AggregationRules.
	 * @return a list of AggregationRules
	 */
	public SortedSet<MIRAggregationRule> getAggregationRules() {
		return MIRObjectCollections.sortedSet(aggregationRules);
	}
	
	/**
	 * Adds an AggregationRule to this CubeDimensionAssociation and sets the
	 * AggregationRule's hasCubeDimensionAssociation link to this CubeDimensionAssociation.
	 * <P>Link restrictions checked are:
	 * <OL>
	 * <LI> the added AggregationRule is not null.
	 * <LI> the added AggregationRule is not this object.
	 * <LI> the added AggregationRule is not already linked to a CubeDimensionAssociation.
	 * <LI> the added AggregationRule is not already a child of this CubeDimensionAssociation.
	 * </OL>
	 * @param anElement the AggregationRule to be added.
	 */
	public final void addAggregationRule(MIRAggregationRule anElement) {
		if (anElement == null) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[] { "CubeDimensionAssociation", "AggregationRule" }));
		}
		// Rejects adding this association to itself, using _equals rather than reference equality.
		if (anElement._equals(this)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[] { "CubeDimensionAssociation", "AggregationRule" }));
		}
		// A rule may belong to only one association; it must be removed from its current owner
		// before it can be added here.
		if (anElement.hasCubeDimensionAssociation != null) {
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[] { "AggregationRule", "CubeDimensionAssociation" }));
		}
		// The duplicate check is skipped while the collection is null, since nothing can be in it
		// yet.
		if (aggregationRules != null) {
		if (aggregationRules.contains(anElement)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[] { "CubeDimensionAssociation", "AggregationRule" }));
		}
		}
		// The collection is updated before the back link, so if add throws the rule keeps a null
		// hasCubeDimensionAssociation.
		getAggregationRuleCollection().add(anElement);
		anElement.hasCubeDimensionAssociation = this;
	}
	
	
	/**
	 * Gets the CubeDimensionAssociation's aggregationRules child objects' count.
	 * @return a count of the number of objects
	 */
	public final int getAggregationRuleCount() {
		if (aggregationRules != null) {
		return aggregationRules.size();
		} else {
			return 0;
		}
	} // end getAggregationRuleCount
	
	/**
	 * Checks if the provided AggregationRule is a child of this CubeDimensionAssociation.
	 * @param anElement the AggregationRule to be checked.
	 * @return true if the AggregationRule is contained in aggregationRules.
	 */
	public final boolean containsAggregationRule(MIRAggregationRule anElement) {
		if ((anElement == null) || (aggregationRules == null)) {
			return false;
		}
		return aggregationRules.contains(anElement);
	} // end containsAggregationRule
	
	/**
	 * @return member aggregationRules matching the name
	 */
	public final MIRAggregationRule getAggregationRule(String aName) {
		if (aggregationRules != null) {
			return aggregationRules.get(aName);
		} else {
			return null;
		}
	} // end getAggregationRule()
	
	/**
	 * Gets an Iterator over the aggregationRules child objects.
	 * @return a Iterator for iterating.
	 */
	public final Iterator<MIRAggregationRule> getAggregationRuleIterator() {
		if (aggregationRules != null) {
			return aggregationRules.iterator();
		} else {
			return MIRObjectCollections.<MIRAggregationRule>emptySet().iterator();
		}
	} // end getAggregationRuleIterator()
	
	/**
	 * Removes a AggregationRule from this CubeDimensionAssociation and resets the
	 * AggregationRule's hasCubeDimensionAssociation link.
	 * @param anElement the AggregationRule to be removed.
	 * @return true if the AggregationRule was removed
	 */
	public final boolean removeAggregationRule(MIRAggregationRule anElement) {
		if ((anElement == null) || (aggregationRules == null)) {
			return false;
		}
		// The back link is cleared only when the rule was actually in this collection, so a rule
		// owned elsewhere keeps its link.
		if (aggregationRules.remove(anElement)) {
			anElement.hasCubeDimensionAssociation = null;
			// Dropping the empty collection restores the null state that the count, lookup and
			// iterator methods expect.
			if (aggregationRules.isEmpty()) {
				aggregationRules = null;
			}
			return true;
		}
		return false;
	} // end removeAggregationRule()
	
	/**
	 * Removes all AggregationRules from this CubeDimensionAssociation and resets each
	 * AggregationRule's hasCubeDimensionAssociation link.
	 */
	public final void removeAggregationRules() {
		if (aggregationRules != null) {
			// Every back link is cleared before the collection is discarded, so no rule is left
			// pointing at this association.
			Iterator<MIRAggregationRule> aggregationRulesIter = aggregationRules.iterator();
			while (aggregationRulesIter.hasNext()) {
				aggregationRulesIter.next().hasCubeDimensionAssociation = null;
			}
			aggregationRules = null;
		}
	} // end removeAggregationRules()

	/**
	 * Stores the parent Cube of this CubeDimensionAssociation.
	 *
	 * @see #addCube(MIRCube)
	 */
	protected transient MIRCube				hasCube = null;
	
        /**
         * Links a Cube to this CubeDimensionAssociation and adds this CubeDimensionAssociation
         * to the Cube's cubeDimensionAssociations.
         * <P>Link restrictions checked are:
         * <OL>
         * <LI> the added Cube is not null.
         * <LI> the added Cube is not this object.
         * <LI> no Cube is already linked to this CubeDimensionAssociation.
         * </OL>
         * @param anElement the Cube to be added.
         */
	public final void addCube(MIRCube anElement) {
		if (anElement == null) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[] { "CubeDimensionAssociation", "Cube" }));
		}
		if (anElement._equals(this)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[] { "CubeDimensionAssociation", "Cube" }));
		}
		// Separate messages for relinking the same Cube and for linking a second one; removeCube
		// must be called before linking a different Cube.
		if (hasCube != null) {
			if (hasCube._equals(anElement)) {
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[] { "CubeDimensionAssociation", "Cube" }));
			} else {
				throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[] { "CubeDimensionAssociation", "Cube" }));
			} // end if ... else
		} // end if
		// The field is set first so that the Cube's collection receives an association whose Cube
		// is already set.
		hasCube = anElement;
		hasCube.getCubeDimensionAssociationCollection().add(this);
	}
	
        /**
         * @return the linked Cube, <i>null</i> if none is set
         */
	public final MIRCube getCube() {
		return hasCube;
	}
	
        /**
         * Removes any previously set Cube from this CubeDimensionAssociation and removes
         * this CubeDimensionAssociation from the Cube's cubeDimensionAssociations.
         * @return true if a Cube was removed
         */
	public final boolean removeCube() {
		if (hasCube != null) {
			// Uses the Cube's collection directly; addCube always created it through
			// getCubeDimensionAssociationCollection, so it is non-null while hasCube is set.
			hasCube.cubeDimensionAssociations.remove(this);
			// Null once empty, matching the Cube's lazily created collection.
			if (hasCube.cubeDimensionAssociations.isEmpty()) {
				hasCube.cubeDimensionAssociations = null;
			}
			hasCube = null;
		} else {
			return false;
		}
		return true;
	}

	/**
	 * Stores the Dimension linked to this CubeDimensionAssociation.
	 *
	 * @see #addDimension(MIRDimension)
	 */
	protected transient MIRDimension				hasDimension = null;
	
        /**
         * Links a Dimension to this CubeDimensionAssociation and adds this CubeDimensionAssociation
         * to the Dimension's cubeDimensionAssociations.
         * <P>Link restrictions checked are:
         * <OL>
         * <LI> the added Dimension is not null.
         * <LI> the added Dimension is not this object.
         * <LI> no Dimension is already linked to this CubeDimensionAssociation.
         * </OL>
         * @param anElement the Dimension to be added.
         */
	public final void addDimension(MIRDimension anElement) {
		if (anElement == null) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[] { "CubeDimensionAssociation", "Dimension" }));
		}
		if (anElement._equals(this)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[] { "CubeDimensionAssociation", "Dimension" }));
		}
		// Same rule as for the Cube: only one Dimension, and it must be removed before another is
		// linked.
		if (hasDimension != null) {
			if (hasDimension._equals(anElement)) {
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[] { "CubeDimensionAssociation", "Dimension" }));
			} else {
				throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[] { "CubeDimensionAssociation", "Dimension" }));
			} // end if ... else
		} // end if
		hasDimension = anElement;
		hasDimension.getCubeDimensionAssociationCollection().add(this);
	}
	
        /**
         * @return the linked Dimension, <i>null</i> if none is set
         */
	public final MIRDimension getDimension() {
		return hasDimension;
	}
	
        /**
         * Removes any previously set Dimension from this CubeDimensionAssociation and removes
         * this CubeDimensionAssociation from the Dimension's cubeDimensionAssociations.
         * @return true if a Dimension was removed
         */
	public final boolean removeDimension() {
		if (hasDimension != null) {
			// The Dimension's collection was created by addDimension, so it exists while
			// hasDimension is set.
			hasDimension.cubeDimensionAssociations.remove(this);
			if (hasDimension.cubeDimensionAssociations.isEmpty()) {
				hasDimension.cubeDimensionAssociations = null;
			}
			hasDimension = null;
		} else {
			return false;
		}
		return true;
	}

	/**
	 * Stores the Hierarchy linked to this CubeDimensionAssociation.
	 *
	 * @see #addHierarchy(MIRHierarchy)
	 */
	protected transient MIRHierarchy				hasHierarchy = null;
	
        /**
         * Links a Hierarchy to this CubeDimensionAssociation and adds this CubeDimensionAssociation
         * to the Hierarchy's cubeDimensionAssociations.
         * <P>Link restrictions checked are:
         * <OL>
         * <LI> the added Hierarchy is not null.
         * <LI> the added Hierarchy is not this object.
         * <LI> no Hierarchy is already linked to this CubeDimensionAssociation.
         * </OL>
         * @param anElement the Hierarchy to be added.
         */
	public final void addHierarchy(MIRHierarchy anElement) {
		if (anElement == null) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[] { "CubeDimensionAssociation", "Hierarchy" }));
		}
		if (anElement._equals(this)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[] { "CubeDimensionAssociation", "Hierarchy" }));
		}
		// Only one Hierarchy may be linked; removeHierarchy must come first to change it.
		if (hasHierarchy != null) {
			if (hasHierarchy._equals(anElement)) {
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[] { "CubeDimensionAssociation", "Hierarchy" }));
			} else {
				throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[] { "CubeDimensionAssociation", "Hierarchy" }));
			} // end if ... else
		} // end if
		hasHierarchy = anElement;
		hasHierarchy.getCubeDimensionAssociationCollection().add(this);
	}
	
        /**
         * @return the linked Hierarchy, <i>null</i> if none is set
         */
	public final MIRHierarchy getHierarchy() {
		return hasHierarchy;
	}
	
        /**
         * Removes any previously set Hierarchy from this CubeDimensionAssociation and removes
         * this CubeDimensionAssociation from the Hierarchy's cubeDimensionAssociations.
         * @return true if a Hierarchy was removed
         */
	public final boolean removeHierarchy() {
		if (hasHierarchy != null) {
			// The Hierarchy's collection was created by addHierarchy, so it exists while
			// hasHierarchy is set.
			hasHierarchy.cubeDimensionAssociations.remove(this);
			if (hasHierarchy.cubeDimensionAssociations.isEmpty()) {
				hasHierarchy.cubeDimensionAssociations = null;
			}
			hasHierarchy = null;
		} else {
			return false;
		}
		return true;
	}

	
	/**
	 * The MIRMetaClass describing this class.
	 * @see MIRCubeDimensionAssociation#getMetaClass()
	 * @see MIRCubeDimensionAssociation#staticGetMetaClass()
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();
	
	/**
	 * Used by getMetaClass() and to fully define the MIRMetaClass.
	 * This assumes parent objects are already bound in MIRMetaClass.
	 * @return the MIRMetaClass which captures all of the MIR Stream definition for
	 * this class.
	 * @see MIRCubeDimensionAssociation#getMetaClass()
	 * @see MIRCubeDimensionAssociation#metaClass
	 */
	public static MIRMetaClass staticGetMetaClass() {
		// Built once on first call; the static field initializer calls this during class
		// initialization, when metaClass is still null.
		if (metaClass == null) {
			// The parent metaclass from MIRModelObject is obtained first, and 86 must match
			// getElementType.
			metaClass = new MIRMetaClass(MIRModelObject.staticGetMetaClass(), MIRElementType.CUBE_DIMENSION_ASSOCIATION, "CubeDimensionAssociation", false);
			// The link object is not stored here; it is handed metaClass as its parent metaclass.
			new MIRMetaLink ( // cubeDimensionAssociations AggregationRules
							metaClass, // parent metaclass
							(short) 81, // stream id
							"AggregationRule", // name
							false, // isExplicitly bound
							(byte) 0, // type
							(short) 83, // link type
							(short) 1 // inverse id
					);
			new MIRMetaLink ( // cubeDimensionAssociations hasCube of Cube
							metaClass, // parent metaclass
							(short) 78, // stream id
							"Cube", // name
							true, // isExplicitly bound
							(byte) 2, // type
							(short) 85, // link type
							(short) 77 // inverse id
					);
			new MIRMetaLink ( // cubeDimensionAssociations hasDimension of Dimension
							metaClass, // parent metaclass
							(short) 79, // stream id
							"Dimension", // name
							true, // isExplicitly bound
							(byte) 1, // type
							(short) 87, // link type
							(short) 94 // inverse id
					);
			new MIRMetaLink ( // cubeDimensionAssociations hasHierarchy of Hierarchy
							metaClass, // parent metaclass
							(short) 80, // stream id
							"Hierarchy", // name
							true, // isExplicitly bound
							(byte) 1, // type
							(short) 90, // link type
							(short) 140 // inverse id
					);

		}
		return metaClass;
	}
	
	/**
	 * Used to access the MIRObject's description at runtime.
	 * Instances would get the correct child/more specific class in a grand-child's call, if not overridden.
	 * @return the MIRMetaClass which captures all of the MIR Stream definition for
	 * this class or one of its children.
	 * @see MIRCubeDimensionAssociation#staticGetMetaClass()
	 * @see MIRCubeDimensionAssociation#metaClass
	 */
	public MIRMetaClass getMetaClass() {
		// Names this class explicitly, so a subclass must override getMetaClass to report its own
		// metaclass.
		return MIRCubeDimensionAssociation.staticGetMetaClass();
	}
	
	/**
         * The full name of the CubeDimensionAssociation is the combination of the Dimension name
         * and this association's name, separated by '_as_'.
	 * @return "dimensionName_as_associationName".  If the Dimension does not exist, then the result
	 * will not have a Dimension name.
	 */
	public String getFullName() {
		// Dimension "Time" with name "Fiscal" gives "Time_as_Fiscal"; with no Dimension, "Fiscal";
		// with an empty name, "Time".
		StringBuffer fullNameSb = new StringBuffer(50);

                MIRDimension parentElement = getDimension();
                if (parentElement != null) {
                        fullNameSb.append(parentElement.getName());
                }
		// The separator is added only when both parts are present, so the result never starts or
		// ends with "_as_".
		if ((parentElement != null) && (getName().length() > 0)) {
			fullNameSb.append( "_as_");
		}
                if (getName().length() > 0) {
			fullNameSb.append(getName());
		}

		return fullNameSb.toString();
	} // end getFullName()
	
        /**
          * Renames this object in the collections of its linked Cube, Dimension and Hierarchy.
          * @param newKey new name
          */
	protected void _rename(String newKey)
	{
		// The Cube, Dimension and Hierarchy look up their associations by name, so each linked
		// owner's collection must follow the new name along with the inherited rename.
		if (hasCube != null) {
			hasCube.cubeDimensionAssociations.rename(this, newKey);
		}
		if (hasDimension != null) {
			hasDimension.cubeDimensionAssociations.rename(this, newKey);
		}
		if (hasHierarchy != null) {
			hasHierarchy.cubeDimensionAssociations.rename(this, newKey);
		}
		super._rename(newKey);
	}

} // end MIRCubeDimensionAssociation
