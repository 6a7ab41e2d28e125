/*
 * Models a lookup transformation that holds at most one control, one data and one output
 * MIRTransformationDataSet, each as a single reference mirrored by a back-pointer field on the
 * data set. Each add method runs all its checks before touching either side, then sets the forward
 * field and the data set's matching back-pointer; each remove method clears both and reports
 * whether a link existed. The output link, and the input as seen through the control link, are
 * also exposed through collection-shaped methods (sorted set, count, contains, name lookup,
 * iterator). Class metadata is built lazily by staticGetMetaClass and chained to the
 * ConnectedTransformation metaclass.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * MIRLookupTransformation is a transformation linked to a control, a data and an output transformation data set.
 * It is a child of the ConnectedTransformation object.
 *
 * <table>
 * <caption>
 *    <font size="+1"><b>Content Metadata Association</b></font>
 *    <br><br>
 *    MIRLookupTransformation is related to the following objects:
 * </caption>
 * <thead>
 *     <th>Relationship to</th><th>Role (if any)</th><th>Property</th>
 *     <th>Access</th><th>Multiplicity</th><th align="left">Description</th>
 * </thead>
 * <tbody>
 * <tr> <td colspan="6"><b>Supertype: ConnectedTransformation</b></td></tr>
 * </tbody>
 * </table>
 *
 * @see MIRTransformationDataSet
 */
public class MIRLookupTransformation extends MIRConnectedTransformation
{
    /**
     * Construct MIRLookupTransformation object with default values.
     */
    public MIRLookupTransformation()
    {
        super();
    }

    /**
     * Construct an MIRLookupTransformation object with values from an existing object.
     *
     * @param mirlt An existing MIRLookupTransformation object whose values will be used for this MIR object.
     */

    public MIRLookupTransformation(MIRLookupTransformation mirlt)
    {
        super();
        // Field initializers have already run once super() returns, so the null defaults of the
        // link fields cannot overwrite anything setFrom assigns here.
        setFrom(mirlt);
    }

    /**
     * Create a copy of this MIRLookupTransformation object.
     *
     * @return A copy of this MIRLookupTransformation object.
     */
    public Object clone()
    {
        return new MIRLookupTransformation(this);
    }

    /**
     * Return element type.
     *
     * @return The element type code.
     */
    public short getElementType()
    {
        return MIRElementType.LOOKUP_TRANSFORMATION;
    }


    /**
     * Forward side of the control link; the reverse side is the data set's
     * hasControlOfLookupTransformation field, and the add and remove methods below always change
     * the two together.
     */
    protected transient MIRTransformationDataSet hasControlTransformationDataSet = null;
	/**
	 * Checks run in a fixed order (null, self, existing link on this lookup, existing link on the
	 * data set), and each failure throws IllegalArgumentException with a message naming the two
	 * roles involved.
	 */
	public final void addControlTransformationDataSet(MIRTransformationDataSet mirtds)
	{
		if (mirtds == null)
		{
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"LookupTransformation", "ControlTransformationDataSet"}));
		}
		if (mirtds._equals(this))
		{
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"LookupTransformation", "ControlTransformationDataSet"}));
		}
		// The link is single-valued: passing the data set already held reports CANNOT_ADD_TWICE,
		// while passing any other reports ALREADY_LINKED, so replacing one requires
		// removeControlTransformationDataSet first.
		if (this.hasControlTransformationDataSet != null)
		{
			if (this.hasControlTransformationDataSet._equals(mirtds))
			{
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"LookupTransformation", "ControlTransformationDataSet"}));
			}
			else
			{
				throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"LookupTransformation", "ControlTransformationDataSet"}));
			}
		}
		// A data set can be the control of one lookup at a time, which is checked through its
		// back-pointer rather than by searching other lookups.
		if (mirtds.hasControlOfLookupTransformation != null)
		{
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"TransformationDataSet", "ControlOfLookupTransformation"}));
		}
		// Both ends are written only after every check has passed, so a rejected call leaves this
		// object and the data set unchanged.
		this.hasControlTransformationDataSet = mirtds;
		mirtds.hasControlOfLookupTransformation=this;
	}
	public final MIRTransformationDataSet getControlTransformationDataSet()
	{
		return this.hasControlTransformationDataSet;
	}

	public final boolean removeControlTransformationDataSet()
	{
		if (this.hasControlTransformationDataSet != null)
		{
			// The back-pointer is cleared first because the forward reference is the only way to
			// reach the data set; clearing the field first would leave the data set pointing here.
			this.hasControlTransformationDataSet.hasControlOfLookupTransformation = null;
			this.hasControlTransformationDataSet = null;
			return true;
		}
		else
			return false;
	}

	protected transient MIRTransformationDataSet hasDataTransformationDataSet = null;
	/**
	 * Same rules and order as addControlTransformationDataSet, with the data set's
	 * hasDataOfLookupTransformation as the reverse side.
	 */
	public final void addDataTransformationDataSet(MIRTransformationDataSet mirtds)
	{
		if (mirtds == null)
		{
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"LookupTransformation", "DataTransformationDataSet"}));
		}
		if (mirtds._equals(this))
		{
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"LookupTransformation", "DataTransformationDataSet"}));
		}
		if (this.hasDataTransformationDataSet != null)
		{
			if (this.hasDataTransformationDataSet._equals(mirtds))
			{
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"LookupTransformation", "DataTransformationDataSet"}));
			}
			else
			{
				throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"LookupTransformation", "DataTransformationDataSet"}));
			}
		}
		if (mirtds.hasDataOfLookupTransformation != null)
		{
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"TransformationDataSet", "DataOfLookupTransformation"}));
		}
		this.hasDataTransformationDataSet = mirtds;
		mirtds.hasDataOfLookupTransformation=this;
	}
	public final MIRTransformationDataSet getDataTransformationDataSet()
	{
		return this.hasDataTransformationDataSet;
	}

	public final boolean removeDataTransformationDataSet()
	{
		if (this.hasDataTransformationDataSet != null)
		{
			// Returns false, changing nothing, when no data set is linked.
			this.hasDataTransformationDataSet.hasDataOfLookupTransformation = null;
			this.hasDataTransformationDataSet = null;
			return true;
		}
		else
			return false;
	}

	protected transient MIRTransformationDataSet hasOutputTransformationDataSet = null;
	/**
	 * Same rules and order as the control link, with the data set's
	 * hasOutputOfLookupTransformation as the reverse side.
	 */
	public final void addOutputTransformationDataSet(MIRTransformationDataSet mirtds)
	{
		if (mirtds == null)
		{
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"LookupTransformation", "OutputTransformationDataSet"}));
		}
		if (mirtds._equals(this))
		{
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"LookupTransformation", "OutputTransformationDataSet"}));
		}
		if (this.hasOutputTransformationDataSet != null)
		{
			if (this.hasOutputTransformationDataSet._equals(mirtds))
			{
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"LookupTransformation", "OutputTransformationDataSet"}));
			}
			else
			{
				throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"LookupTransformation", "OutputTransformationDataSet"}));
			}
		}
		if (mirtds.hasOutputOfLookupTransformation != null)
		{
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"TransformationDataSet", "OutputOfLookupTransformation"}));
		}
		this.hasOutputTransformationDataSet = mirtds;
		mirtds.hasOutputOfLookupTransformation=this;
	}
	public final MIRTransformationDataSet getOutputTransformationDataSet()
	{
		return this.hasOutputTransformationDataSet;
	}
	/**
	 * Presents the single output reference as a zero-or-one element collection so callers can
	 * treat it like a multi-valued role.
	 */
	public SortedSet<MIRTransformationDataSet> getOutputTransformationDataSets()
	{
		return MIRObjectCollections.singleton(this.hasOutputTransformationDataSet);
	}
	public int getOutputTransformationDataSetCount()
	{
		return (this.hasOutputTransformationDataSet == null?0:1);
	}
	public boolean containsOutputTransformationDataSet(MIRTransformationDataSet mirtds)
	{
		// Compares by identity, not _equals, and a null argument is never reported as contained
		// even when no output is linked.
		return ((mirtds != null) && (this.hasOutputTransformationDataSet == mirtds));
	}
	public MIRTransformationDataSet getOutputTransformationDataSet(String strPartialName)
	{
		// Returns the linked set when no name is given or the name equals its name exactly, and
		// null otherwise; with nothing linked the result is null either way. For example, with an
		// output named "X", "X" or null return it and "Y" returns null.
		if (strPartialName == null ||
			this.hasOutputTransformationDataSet == null ||
			strPartialName.equals(this.hasOutputTransformationDataSet.getName()))
		{
			return this.hasOutputTransformationDataSet;
		}
		return null;

	}
	public Iterator<MIRTransformationDataSet> getOutputTransformationDataSetIterator()
	{
		return MIRObjectCollections.singleton(this.hasOutputTransformationDataSet).iterator();
	}

	public final boolean removeOutputTransformationDataSet()
	{
		if (this.hasOutputTransformationDataSet != null)
		{
			// Clears the data set's back-pointer before dropping the forward reference, as in the
			// other two remove methods.
			this.hasOutputTransformationDataSet.hasOutputOfLookupTransformation = null;
			this.hasOutputTransformationDataSet = null;
			return true;
		}
		else
			return false;
	}

	// The control data set is the only input of a lookup transformation.
	public SortedSet<MIRTransformationDataSet> getInputTransformationDataSets()
	{
		// Goes through getControlTransformationDataSet rather than the field, so all input views
		// read the control link the same way.
		return MIRObjectCollections.singleton(this.getControlTransformationDataSet());
	}

	public int getInputTransformationDataSetCount()
	{
		// Yields 1 when a control data set is linked and 0 otherwise.
		return ((this.getControlTransformationDataSet() == null)?0:1);
	}

	public boolean containsInputTransformationDataSet(MIRTransformationDataSet mirtds)
	{
		return (this.getControlTransformationDataSet() == mirtds);
	}

	public MIRTransformationDataSet getInputTransformationDataSet(String strPartialName)
	{
		// Same matching rules as getOutputTransformationDataSet(String), applied to the control
		// data set.
		if (strPartialName == null ||
			this.getControlTransformationDataSet() == null ||
			strPartialName.equals(this.getControlTransformationDataSet().getName()))
		{
			return this.getControlTransformationDataSet();
		}
		return null;
	}

	public Iterator<MIRTransformationDataSet> getInputTransformationDataSetIterator()
	{
		return this.getInputTransformationDataSets().iterator();
	}

    /** This object's metadata */
    private static MIRMetaClass metaClass = staticGetMetaClass();

    /**
     * Return the metadata closure for this class.
     *
     * @return The metadata closure for this class.
     */
    static public MIRMetaClass staticGetMetaClass()
    {
        // The metaclass is created at most once; the parent metaclass is requested first so this
        // one is chained to the ConnectedTransformation metadata.
        if (metaClass == null)
        {
            metaClass = new MIRMetaClass(MIRConnectedTransformation.staticGetMetaClass(),
                    MIRElementType.LOOKUP_TRANSFORMATION,
                    "LookupTransformation",
                    false);
            // These three MIRMetaLink objects, one per data set role, are built only inside the
            // one-time branch, so each is created once per class.
            new MIRMetaLink(metaClass, (short) 707, "ControlTransformationDataSet", true, (byte) 3, (short) 256, (short) 708);
            new MIRMetaLink(metaClass, (short) 709, "DataTransformationDataSet", true, (byte) 3, (short) 256, (short) 710);
            new MIRMetaLink(metaClass, (short) 711, "OutputTransformationDataSet", true, (byte) 3, (short) 256, (short) 712);
        }
        return metaClass;
    }

    /**
     * Return the metadata closure for this object.
     *
     * @return The metadata closure for this object.
     */
    public MIRMetaClass getMetaClass()
    {
        return staticGetMetaClass();
    }
}
