package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

/*---1---------2---------3---------4--------- CLASS --------6---------7---------8---------9---------0---------1-------*/

/**
 * A SortingTransformation class for the Repository SDK.
 * 
 */
public class MIRSortingTransformation extends MIRTransformation
{
	/*-------------------------------------------------------------------------*/

	/**
	 * Simple SortingTransformation Constructor.
	 */
	public MIRSortingTransformation()
	{
	}

	/*-------------------------------------------------------------------------*/

	/** Copy constructor - creates a copy of the original instance. */
	public MIRSortingTransformation(MIRSortingTransformation original)
	{
		setFrom(original);
	}

	/*-------------------------------------------------------------------------*/

	public Object clone()
	{
		return new MIRSortingTransformation(this);
	}

	/*-------------------------------------------------------------------------*/

	public short getElementType()
	{
		// 253 is also the id registered in staticGetMetaClass and checked in setFrom; all three
		// must stay equal.
		return 253;
	}

	/*-------------------------------------------------------------------------*/

	public void setFrom(MIR_Object object)
	{
		super.setFrom(object);

		// Distinct is copied only when the source is an instance of type 253. This method copies
		// neither data set link.
		if (object.isInstanceOf((short) 253))
		{
			// Copying this class's attributes
			MIRSortingTransformation cast = (MIRSortingTransformation) object;
			this.setDistinct(cast.getDistinct());
		}
	}

	/*-------------------------------------------------------------------------*/
	/* Attribute: Distinct                                                     */
	/*-------------------------------------------------------------------------*/

	protected transient boolean aDistinct = false;

	public final void setDistinct(boolean aDistinct)
	{
		this.aDistinct = aDistinct;
	}

	public final boolean getDistinct()
	{
		return this.aDistinct;
	}

	/*-------------------------------------------------------------------------*/
	/* Link: InputTransformationDataSet end 3                                  */
	/*-------------------------------------------------------------------------*/

	protected transient MIRTransformationDataSet hasInputTransformationDataSet = null;

	/**
	 * The link is one-to-one both ways: this side holds at most one data set, and that data set
	 * may be the input of only one sorting transformation. Every check runs before either field
	 * changes, so a rejected add leaves both objects as they were.
	 */
	public final void addInputTransformationDataSet(MIRTransformationDataSet value)
	{
		if (value == null)
			throw new java.lang.IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[] { "SortingTransformation", "InputTransformationDataSet" }));

		if (value._equals(this))
			throw new java.lang.IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[] { "SortingTransformation", "InputTransformationDataSet" }));

		// An existing link is never replaced. Adding the same data set again is reported as a
		// duplicate, and adding a different one as already linked. Remove the current link first
		// to change it.
		if (this.hasInputTransformationDataSet != null)
		{
			if (this.hasInputTransformationDataSet._equals(value))
				throw new java.lang.IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[] { "SortingTransformation", "InputTransformationDataSet" }));

			throw new java.lang.IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[] { "SortingTransformation", "InputTransformationDataSet" }));
		}

		if (value.hasInputOfSortingTransformation != null)
			throw new java.lang.IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[] { "TransformationDataSet", "InputOfSortingTransformation" }));

		// Both ends are set together, so that get and remove agree from either side.
		this.hasInputTransformationDataSet = value;
		value.hasInputOfSortingTransformation = this;
	}

	public final MIRTransformationDataSet getInputTransformationDataSet()
	{
		return this.hasInputTransformationDataSet;
	}

	public java.util.SortedSet<MIRTransformationDataSet> getInputTransformationDataSets()
	{
		return MIRObjectCollections.singleton(this.hasInputTransformationDataSet);
	}

	public int getInputTransformationDataSetCount()
	{
		return (this.hasInputTransformationDataSet == null)? 0 : 1;
	}

	/**
	 * Compares by reference identity; a null argument always gives false.
	 */
	public boolean containsInputTransformationDataSet(MIRTransformationDataSet object)
	{
		return object != null &&
		       this.hasInputTransformationDataSet == object;
	}

	/**
	 * A null name matches whatever data set is linked. A name that differs from the linked data
	 * set's name gives null, as does having no link.
	 */
	public MIRTransformationDataSet getInputTransformationDataSet(String name)
	{
		if (name != null && this.hasInputTransformationDataSet != null && !name.equals(this.hasInputTransformationDataSet.getName()))
			return null;

		return this.hasInputTransformationDataSet;
	}

	public java.util.Iterator<MIRTransformationDataSet> getInputTransformationDataSetIterator()
	{
		return MIRObjectCollections.singleton(this.hasInputTransformationDataSet).iterator();
	}

	public final boolean removeInputTransformationDataSet()
	{
		// Clears the back-reference on the data set before dropping this side, so neither object
		// still points at the other. Returns false when nothing was linked.
		if (this.hasInputTransformationDataSet != null)
		{
			this.hasInputTransformationDataSet.hasInputOfSortingTransformation = null;
			this.hasInputTransformationDataSet = null;
			return true;
		}
		return false;
	}

	/*-------------------------------------------------------------------------*/
	/* Link: OutputTransformationDataSet end 3                                 */
	/*-------------------------------------------------------------------------*/

	protected transient MIRTransformationDataSet hasOutputTransformationDataSet = null;

	/**
	 * Same rules as the input link, with the back-reference kept in the data set's
	 * hasOutputOfSortingTransformation field.
	 */
	public final void addOutputTransformationDataSet(MIRTransformationDataSet value)
	{
		if (value == null)
			throw new java.lang.IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[] { "SortingTransformation", "OutputTransformationDataSet" }));

		if (value._equals(this))
			throw new java.lang.IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[] { "SortingTransformation", "OutputTransformationDataSet" }));

		if (this.hasOutputTransformationDataSet != null)
		{
			if (this.hasOutputTransformationDataSet._equals(value))
				throw new java.lang.IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[] { "SortingTransformation", "OutputTransformationDataSet" }));

			throw new java.lang.IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[] { "SortingTransformation", "OutputTransformationDataSet" }));
		}

		if (value.hasOutputOfSortingTransformation != null)
			throw new java.lang.IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[] { "TransformationDataSet", "OutputOfSortingTransformation" }));

		this.hasOutputTransformationDataSet = value;
		value.hasOutputOfSortingTransformation = this;
	}

	public final MIRTransformationDataSet getOutputTransformationDataSet()
	{
		return this.hasOutputTransformationDataSet;
	}

	public java.util.SortedSet<MIRTransformationDataSet> getOutputTransformationDataSets()
	{
		return MIRObjectCollections.singleton(this.hasOutputTransformationDataSet);
	}

	public int getOutputTransformationDataSetCount()
	{
		return (this.hasOutputTransformationDataSet == null)? 0 : 1;
	}

	public boolean containsOutputTransformationDataSet(MIRTransformationDataSet object)
	{
		return object != null &&
		       this.hasOutputTransformationDataSet == object;
	}

	public MIRTransformationDataSet getOutputTransformationDataSet(String name)
	{
		if (name != null && this.hasOutputTransformationDataSet != null && !name.equals(this.hasOutputTransformationDataSet.getName()))
			return null;

		return this.hasOutputTransformationDataSet;
	}

	public java.util.Iterator<MIRTransformationDataSet> getOutputTransformationDataSetIterator()
	{
		return MIRObjectCollections.singleton(this.hasOutputTransformationDataSet).iterator();
	}

	public final boolean removeOutputTransformationDataSet()
	{
		if (this.hasOutputTransformationDataSet != null)
		{
			this.hasOutputTransformationDataSet.hasOutputOfSortingTransformation = null;
			this.hasOutputTransformationDataSet = null;
			return true;
		}
		return false;
	}

	/*-------------------------------------------------------------------------*/
	/* MetaClass Information                                                   */
	/*-------------------------------------------------------------------------*/

	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Built on the first call. The static field initializer makes that call when the class loads,
	 * and the parent metaclass from MIRTransformation is obtained first. The attribute and link
	 * objects are handed this metaclass, and their references are not kept here.
	 */
	public static MIRMetaClass staticGetMetaClass()
	{
		if (MIRSortingTransformation.metaClass == null)
		{
			MIRSortingTransformation.metaClass = new MIRMetaClass(MIRTransformation.staticGetMetaClass(), (short) 253, "SortingTransformation", false);
			new MIRMetaAttribute(MIRSortingTransformation.metaClass, (short) 356, "Distinct", "java.lang.Boolean", null, false);
			new MIRMetaLink(MIRSortingTransformation.metaClass, (short) 745, "InputTransformationDataSet", true, (byte) 3, (short) 256, (short) 746);
			new MIRMetaLink(MIRSortingTransformation.metaClass, (short) 747, "OutputTransformationDataSet", true, (byte) 3, (short) 256, (short) 748);
		}
		return MIRSortingTransformation.metaClass;
	}

	/*-------------------------------------------------------------------------*/

	public MIRMetaClass getMetaClass()
	{
		return MIRSortingTransformation.staticGetMetaClass();
	}

	/*-------------------------------------------------------------------------*/

}
