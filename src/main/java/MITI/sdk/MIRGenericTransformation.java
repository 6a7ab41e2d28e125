package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

//---------------------------------------------------------------------------
public class MIRGenericTransformation extends MIRTransformation
{

	/** Default constructor */
	public MIRGenericTransformation()
	{
	}
	
	/**
	 * Copy constructor
	 * @param object The object from which the current object is constructed
	 */
	public MIRGenericTransformation(MIRGenericTransformation object)
	{
		// The copy holds whatever setFrom transfers from the source object.
		setFrom(object);
	}
	
	/** 
	 * Copy.
     * @return deep copy of the object.
     */
	@Override
	public Object clone()
	{
		// Cloning goes through the copy constructor, so the copy is only as deep as setFrom makes
		// it.
		return new MIRGenericTransformation(this);
	}

	/** 
	 * Get the element type.
	 * @return element type.
	 */
	@Override
	public short getElementType()
	{
		// This must stay equal to the type id 239 registered in staticGetMetaClass, or type checks
		// and the metaclass would disagree.
		return 239 /* MIO_GenericTransformation */;
	}

   /**
    * Attribute which is a set of transformationdataset.
    * <br /><b>Semantic:</b> InputOfGenericTransformation
    * <table border="1">
    * <tr><td>Cardinality</td><td>0,N</td></tr>
    * <tr><td>Id.</td><td>699,MIO_HasInputGenericTransformation</td></tr>
    * <tr><td>Opp. link</td><td>700,MIO_HasInputTransformationDataSet</td></tr>
    * <tr><td>Indexes</td><td>3</td></tr>
    * </table>
    * It is implemented as an object collection ordered by 
    * PhysicalName.
    */
	protected transient MIRObjectCollection<MIRTransformationDataSet> inputTransformationDataSets = null;

	/**
	 * Protected method which gives read/write access to the inputTransformationDataSets
	 * set.
	 * It creates the collection if it does not exist.
     * @return a set of TranformationDataSet .
	 */
	protected MIRObjectCollection<MIRTransformationDataSet> getInputTransformationDataSetCollection()
	{
		// The collection is created lazily and indexed by PhysicalName. The field is reassigned
		// from the result, so any code that adds must go through this method rather than read the
		// field.
		inputTransformationDataSets = MIRObjectCollections.<MIRTransformationDataSet>get(inputTransformationDataSets, MIRSdkCollection.Type.PHYSICAL_NAME );
		return inputTransformationDataSets;
	}

	/**
     * Get the attribute inputTransformationDataSets.
     * @return a set of TranformationDataSet.
     * Collection is ordered by PhysicalName.
     */
	@Override
	public SortedSet<MIRTransformationDataSet> getInputTransformationDataSets()
	{
		// The field is passed even when null, which is how an empty input set is stored.
		return MIRObjectCollections.sortedSet(inputTransformationDataSets);
	}

	/**
     * Add an element in the attribute inputTransformationDataSets.
     * @param object to add.
     * @exception IllegalArgumentException if:
     *      <UL><LI> The object is null.</LI>
     *              <LI> The object equals the current owner.</LI>
     *              <LI> The object is already linked.</LI>
     *              <LI> The linker is already in the collection.</LI>
     *              <LI> The PhysicalName of another object is equal to the new object PhysicalName 
     *                   (it is the name of the property used to index the set).</LI>
     *      </UL>
     */
	public final void addInputTransformationDataSet(MIRTransformationDataSet object)
	{
		if ( object == null ) throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_NULL.getMessage("GenericTransformation", "InputTransformationDataSet") );
		if ( object._equals(this) ) throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_SELF.getMessage("GenericTransformation", "InputTransformationDataSet") );
		// A data set can be the input of at most one generic transformation. Checking its
		// back-reference rejects one already linked here or to another transformation.
		if ( object.hasInputOfGenericTransformation != null ) throw new IllegalArgumentException( MIRSDK.ALREADY_LINKED.getMessage("TransformationDataSet", "InputOfGenericTransformation") );
		// A null collection has no members, so the duplicate and name checks are skipped for the
		// first element.
		if ( inputTransformationDataSets != null )
		{
			if ( inputTransformationDataSets.contains(object) ) throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_TWICE.getMessage("GenericTransformation", "InputTransformationDataSet") );
			// The set is indexed by PhysicalName, so two members may not share a name. A clash
			// fails here, before either side of the link is changed.
			if ( _allowName(inputTransformationDataSets, object) == false ) throw new IllegalArgumentException( MIRSDK.NAME_COLLISION.getMessage("GenericTransformation", this.getPath(), "InputTransformationDataSet", "PhysicalName", object.getPath()) );
		}
		// The object is added only after every check has passed, so a failed call leaves both this
		// set and the object unchanged.
		getInputTransformationDataSetCollection().add(object);
		// The back-reference keeps the opposite link in step. Both remove methods clear it again.
		object.hasInputOfGenericTransformation = this;
	}
	
	/**
     * Add an element in the attribute inputTransformationDataSets.
     * @param object object to add.
     * @return true if the name has been changed.
     * @exception IllegalArgumentException if:
     *      <UL><LI> The object is null.</LI>
     *              <LI> The object equals the current owner.</LI>
     *              <LI> The inputTransformationDataSet is already linked.</LI>
     *              <LI> The inputTransformationDataSet is already in the collection.</LI>
     *      </UL>
     */
	public final boolean addInputTransformationDataSetUniqueName(MIRTransformationDataSet object)
	{
		// The default separator '/' is used when building a unique name.
		return addInputTransformationDataSetUniqueName(object, '/' );
	}
	
	/**
     * Add an element in the attribute inputTransformationDataSets.
     * @param object object to add.
     * @param separator the separator to use to build an unique name.
     * @return true if the name has been changed.
     * @exception IllegalArgumentException if:
     *      <UL><LI> The object is null.</LI>
     *              <LI> The object equals the current owner.</LI>
     *              <LI> The inputTransformationDataSet is already linked.</LI>
     *              <LI> The inputTransformationDataSet is already in the collection.</LI>
     *      </UL>
     */
	public final boolean addInputTransformationDataSetUniqueName(MIRTransformationDataSet object, final char separator)
	{
		if ( object == null ) throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_NULL.getMessage("GenericTransformation", "InputTransformationDataSet") );
		if ( object._equals(this) ) throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_SELF.getMessage("GenericTransformation", "InputTransformationDataSet") );
		if ( object.hasInputOfGenericTransformation != null ) throw new IllegalArgumentException( MIRSDK.ALREADY_LINKED.getMessage("TransformationDataSet", "InputOfGenericTransformation") );
		// On a name clash this variant renames the object instead of throwing.
		boolean bRenamed = false;
		if ( inputTransformationDataSets != null )
		{
			if ( inputTransformationDataSets.contains(object) ) throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_TWICE.getMessage("GenericTransformation", "InputTransformationDataSet") );
			if ( _allowName(inputTransformationDataSets, object) == false )
			{
				// A name that is free in this set is computed with the separator. The object is
				// renamed before it is added, so it enters the PhysicalName index under the new
				// name.
				String newName = object._setUniqueName(inputTransformationDataSets, separator );
				object._rename(newName);
				bRenamed = true;
			}
		}
		getInputTransformationDataSetCollection().add(object);
		object.hasInputOfGenericTransformation = this;
		// This is true only when a clash forced a rename.
		return bRenamed;
	}
	
	/**
     * Get the number of attributes inputTransformationDataSets.
     * @return the size of the set.
     */
	@Override
	public final int getInputTransformationDataSetCount()
	{
		// A null collection stands for an empty set, so the count is 0.
		if ( inputTransformationDataSets != null ) return inputTransformationDataSets.size(); else return 0;
	}
	
	/**
     * Indicates if the object is linked thanks to its technical identifier.
     * @param object to search in the collection.
     * @return true if the object is linked.
     */
	@Override
	public final boolean containsInputTransformationDataSet(MIRTransformationDataSet object)
	{
		// A null object or a missing collection gives false rather than an exception.
		if ( object != null && inputTransformationDataSets != null )
		{
			return inputTransformationDataSets.contains(object);
		}
		return false;
	}
	
	/**
     * Get a the element thanks to its technical name.
     * @param name the name of the object to find.
     * @return the found object.
     */
	@Override
	public final MIRTransformationDataSet getInputTransformationDataSet(String name)
	{
		// The result is null when nothing is linked.
		if ( inputTransformationDataSets != null ) return inputTransformationDataSets.get(name); else return null;
	}	
	
	/**
     * Get an iterator on the attribute inputTransformationDataSets.
     * @return an iterator on TransformationDataSets.
     */
	@Override
	public final Iterator<MIRTransformationDataSet> getInputTransformationDataSetIterator()
	{
		// When nothing is linked, an iterator over an empty set is returned, so callers need no
		// null check.
		if ( inputTransformationDataSets != null ) return inputTransformationDataSets.iterator(); else return MIRObjectCollections.<MIRTransformationDataSet>emptySet().iterator(); 
	}
	
	/**
     * Remove an element in inputTransformationDataSets.
     * @param object object to remove.
     * @return true if the element is removed, false elsewhere.
     */
	public final boolean removeInputTransformationDataSet(MIRTransformationDataSet object)
	{
		// Removal is attempted only when both the object and the collection are non-null. On false
		// the object's back-reference is left untouched.
		if ( object == null || inputTransformationDataSets == null || inputTransformationDataSets.remove(object) == false ) return false;
		object.hasInputOfGenericTransformation = null;
		// An emptied collection goes back to null, the same state as a new object, so the count
		// and lookups take the null path.
		if ( inputTransformationDataSets.isEmpty() ) inputTransformationDataSets = null;
		return true;
	}
	
	/**
     * Remove all elements in inputTransformationDataSets.
     */
	public final void removeInputTransformationDataSets()
	{
		if ( inputTransformationDataSets != null )
		{
			// Each back-reference is cleared before the collection is dropped. Afterwards every
			// former member can be added to a transformation again.
			for ( Iterator<MIRTransformationDataSet> it = inputTransformationDataSets.iterator() ; it.hasNext() ; ) it.next().hasInputOfGenericTransformation = null;
			inputTransformationDataSets = null;
		}
	}

	/**
	 * Attribute which is a set of transformationdataset.
	 * <br /><b>Semantic:</b> OutputOfGenericTransformation
	 * <table border="1">
	 * <tr><td>Cardinality</td><td>0,N</td></tr>
	 * <tr><td>Id.</td><td>767,MIO_HasOutputGenericTransformation</td></tr>
	 * <tr><td>Opp. link</td><td>768,MIO_HasOutputTransformationDataSet</td></tr>
	 * <tr><td>Indexes</td><td>3</td></tr>
	 * </table>
	 * It is implemented as an object collection ordered by 
	 * PhysicalName.
	 */
	protected transient MIRObjectCollection<MIRTransformationDataSet> outputTransformationDataSets = null;

	/**
	 * Protected method which gives read/write access to the outputTransformationDataSets
	 * set.
	 * It creates the collection if it does not exist.
	 * @return a set of TranformationDataSet .
	 */
	protected MIRObjectCollection<MIRTransformationDataSet> getOutputTransformationDataSetCollection()
	{
		// This is the same lazy, PhysicalName-indexed creation as the input set. Output links are
		// kept in a separate collection, so one data set may be both input and output.
		outputTransformationDataSets = MIRObjectCollections.<MIRTransformationDataSet>get(outputTransformationDataSets, MIRSdkCollection.Type.PHYSICAL_NAME );
		return outputTransformationDataSets;
	}

	/**
	 * Get the attribute outputTransformationDataSets.
	 * @return a set of TranformationDataSet.
	 * Collection is ordered by PhysicalName.
	 */
	@Override
	public SortedSet<MIRTransformationDataSet> getOutputTransformationDataSets()
	{
		return MIRObjectCollections.sortedSet(outputTransformationDataSets);
	}

	/**
	 * Add an element in the attribute outputTransformationDataSets.
	 * @param object to add.
	 * @exception IllegalArgumentException if:
	 *      <UL><LI> The object is null.</LI>
	 *              <LI> The object equals the current owner.</LI>
	 *              <LI> The object is already linked.</LI>
	 *              <LI> The linker is already in the collection.</LI>
	 *              <LI> The PhysicalName of another object is equal to the new object PhysicalName 
	 *                   (it is the name of the property used to index the set).</LI>
	 *      </UL>
	 */
	public final void addOutputTransformationDataSet(MIRTransformationDataSet object)
	{
		if ( object == null ) throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_NULL.getMessage("GenericTransformation", "OutputTransformationDataSet") );
		if ( object._equals(this) ) throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_SELF.getMessage("GenericTransformation", "OutputTransformationDataSet") );
		// A data set can be the output of at most one generic transformation. This is checked
		// independently of its input link.
		if ( object.hasOutputOfGenericTransformation != null ) throw new IllegalArgumentException( MIRSDK.ALREADY_LINKED.getMessage("TransformationDataSet", "OutputOfGenericTransformation") );
		if ( outputTransformationDataSets != null )
		{
			if ( outputTransformationDataSets.contains(object) ) throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_TWICE.getMessage("GenericTransformation", "OutputTransformationDataSet") );
			// Names must be unique within the output set only. A name also used in the input set
			// does not clash.
			if ( _allowName(outputTransformationDataSets, object) == false ) throw new IllegalArgumentException( MIRSDK.NAME_COLLISION.getMessage("GenericTransformation", this.getPath(), "OutputTransformationDataSet", "PhysicalName", object.getPath()) );
		}
		getOutputTransformationDataSetCollection().add(object);
		// This sets the opposite link, which both output remove methods clear.
		object.hasOutputOfGenericTransformation = this;
	}
	
	/**
	 * Add an element in the attribute outputTransformationDataSets.
	 * @param object object to add.
	 * @return true if the name has been changed.
	 * @exception IllegalArgumentException if:
	 *      <UL><LI> The object is null.</LI>
	 *              <LI> The object equals the current owner.</LI>
	 *              <LI> The outputTransformationDataSet is already linked.</LI>
	 *              <LI> The outputTransformationDataSet is already in the collection.</LI>
	 *      </UL>
	 */
	public final boolean addOutputTransformationDataSetUniqueName(MIRTransformationDataSet object)
	{
		return addOutputTransformationDataSetUniqueName(object, '/' );
	}
	
	/**
	 * Add an element in the attribute outputTransformationDataSets.
	 * @param object object to add.
	 * @param separator the separator to use to build an unique name.
	 * @return true if the name has been changed.
	 * @exception IllegalArgumentException if:
	 *      <UL><LI> The object is null.</LI>
	 *              <LI> The object equals the current owner.</LI>
	 *              <LI> The outputTransformationDataSet is already linked.</LI>
	 *              <LI> The outputTransformationDataSet is already in the collection.</LI>
	 *      </UL>
	 */
	public final boolean addOutputTransformationDataSetUniqueName(MIRTransformationDataSet object, final char separator)
	{
		if ( object == null ) throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_NULL.getMessage("GenericTransformation", "OutputTransformationDataSet") );
		if ( object._equals(this) ) throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_SELF.getMessage("GenericTransformation", "OutputTransformationDataSet") );
		if ( object.hasOutputOfGenericTransformation != null ) throw new IllegalArgumentException( MIRSDK.ALREADY_LINKED.getMessage("TransformationDataSet", "OutputOfGenericTransformation") );
		boolean bRenamed = false;
		if ( outputTransformationDataSets != null )
		{
			if ( outputTransformationDataSets.contains(object) ) throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_TWICE.getMessage("GenericTransformation", "OutputTransformationDataSet") );
			if ( _allowName(outputTransformationDataSets, object) == false )
			{
				// The rename happens before the add so that the PhysicalName index sees the new
				// name.
				String newName = object._setUniqueName(outputTransformationDataSets, separator );
				object._rename(newName);
				bRenamed = true;
			}
		}
		getOutputTransformationDataSetCollection().add(object);
		object.hasOutputOfGenericTransformation = this;
		// This is true only when a clash forced a rename.
		return bRenamed;
	}
	
	/**
	 * Get the number of attributes outputTransformationDataSets.
	 * @return the size of the set.
	 */
	@Override
	public final int getOutputTransformationDataSetCount()
	{
		if ( outputTransformationDataSets != null ) return outputTransformationDataSets.size(); else return 0;
	}
	
	/**
	 * Indicates if the object is linked thanks to its technical identifier.
	 * @param object to search in the collection.
	 * @return true if the object is linked.
	 */
	@Override
	public final boolean containsOutputTransformationDataSet(MIRTransformationDataSet object)
	{
		if ( object != null && outputTransformationDataSets != null )
		{
			return outputTransformationDataSets.contains(object);
		}
		return false;
	}
	
	/**
	 * Get a the element thanks to its technical name.
	 * @param name the name of the object to find.
	 * @return the found object.
	 */
	@Override
	public final MIRTransformationDataSet getOutputTransformationDataSet(String name)
	{
		if ( outputTransformationDataSets != null ) return outputTransformationDataSets.get(name); else return null;
	}	
	
	/**
	 * Get an iterator on the attribute outputTransformationDataSets.
	 * @return an iterator on TransformationDataSets.
	 */
	@Override
	public final Iterator<MIRTransformationDataSet> getOutputTransformationDataSetIterator()
	{
		if ( outputTransformationDataSets != null ) return outputTransformationDataSets.iterator(); else return MIRObjectCollections.<MIRTransformationDataSet>emptySet().iterator(); 
	}
	
	/**
	 * Remove an element in outputTransformationDataSets.
	 * @param object object to remove.
	 * @return true if the element is removed, false elsewhere.
	 */
	public final boolean removeOutputTransformationDataSet(MIRTransformationDataSet object)
	{
		if ( object == null || outputTransformationDataSets == null || outputTransformationDataSets.remove(object) == false ) return false;
		object.hasOutputOfGenericTransformation = null;
		// An emptied collection is reset to null, matching the lazy-creation convention.
		if ( outputTransformationDataSets.isEmpty() ) outputTransformationDataSets = null;
		return true;
	}
	
	/**
	 * Remove all elements in outputTransformationDataSets.
	 */
	public final void removeOutputTransformationDataSets()
	{
		if ( outputTransformationDataSets != null )
		{
			// Back-references are cleared before the collection is dropped, so no data set stays
			// pointing at this transformation.
			for ( Iterator<MIRTransformationDataSet> it = outputTransformationDataSets.iterator() ; it.hasNext() ; ) it.next().hasOutputOfGenericTransformation = null;
			outputTransformationDataSets = null;
		}
	}

	//---------------------------------------------------------------------------

	/** Static element metaclass, registered when the class is loaded. */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Get the static element MIRMetaClass.
	 * @return element metaclass.
	 */
	public static MIRMetaClass staticGetMetaClass()
	{
		// The metaclass is built once and cached. The static field initializer calls this method
		// when the class loads, and later calls reuse the result.
		if ( metaClass != null ) return metaClass;
		// The parent metaclass is obtained first so the hierarchy exists before this class
		// registers. Id 239 must match getElementType.
		metaClass = new MIRMetaClass(MIRTransformation.staticGetMetaClass(), MIRElementType.GENERIC_TRANSFORMATION /* MIO_GenericTransformation */, "GenericTransformation", false);

		// The link is registered with its own id and its opposite link id (699 paired with 700).
		// The output link below uses 767 with 768.
		new MIRMetaLink(metaClass, (short)699 /* MIO_HasInputGenericTransformation */, "InputTransformationDataSet", false, (byte)3, (short)256, (short)700 /* MIO_HasInputTransformationDataSet */);
		new MIRMetaLink(metaClass, (short)767 /* MIO_HasOutputGenericTransformation */, "OutputTransformationDataSet", false, (byte)3, (short)256, (short)768 /* MIO_HasOutputTransformationDataSet */);

		return metaClass;
	}

	/**
	 * Get the MIRMetaClass of the element.
	 * @return element metaclass.
	 */
	@Override
	public MIRMetaClass getMetaClass()
	{
		// All instances share the one static metaclass.
		return staticGetMetaClass();
	}

	//---------------------------------------------------------------------------

}
//---------------------------------------------------------------------------
