/*
 * Models a join step in a transformation graph. It holds a join kind and a sorted-input flag, and
 * links to at most one left, one right and one output transformation data set. Each link is
 * two-way: the add methods set this object's field and the data set's back-pointer together, and
 * the remove methods clear both. The inherited input and output queries are answered from these
 * single-valued links, with left and right forming the inputs. A lazily built meta class describes
 * the two attributes and three links.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * This class implements the business logic of a MIRJoinTransformation.
 */
public class MIRJoinTransformation extends MIRTransformation
{
    // Constructors
    //========================================
	/**
	 * Default constructor.
	 */
	public MIRJoinTransformation()
    {
        super();
    }

    /**
	 * Copy constructor.
	 * @param element The element to be copied.
	 */
	public MIRJoinTransformation(MIRJoinTransformation element)
    {
        // The implicit super() runs first, so inherited state starts at its defaults before
        // setFrom copies values from the element.
        setFrom(element);
    }

    /**
     * Clone an element.
     */
    @Override
    public Object clone() {
        // Cloning goes through the copy constructor, so the clone gets exactly what setFrom
        // copies.
        return( new MIRJoinTransformation(this) );
    }

    // Location
    //========================================
    @Override
    public short getElementType() {
        return MIRElementType.JOIN_TRANSFORMATION;
    }

	// Handle instantiation
    //========================================
    /**
     * Handle the instantiation.
     */
    @Override
    public void setFrom(MIR_Object from)
    {
		super.setFrom(from);
        // The join kind and sorted flag are copied only when the source is itself a join
        // transformation; for any other source they keep their current values. This override does
        // not copy the three data set links.
        if( from.isInstanceOf(MIRElementType.JOIN_TRANSFORMATION) ) {
			setSortedInput(((MIRJoinTransformation)from).getSortedInput());
			setType(((MIRJoinTransformation)from).getType());
		}
    }

    // Manage MIRJoinTransformation SortedInput
    //========================================
	protected transient boolean aSortedInput = false;

	// Setter
	public final void setSortedInput(boolean aSortedInput)
	{
		this.aSortedInput = aSortedInput;
	}

	// Getter
	public final boolean getSortedInput()
	{
        return( aSortedInput );
	}

    // Manage MIRJoinTransformation Type
    //========================================
	protected transient byte aType = MIRJoinType.INNER;

	// Setter
	public final void setType(byte aType)
	{
		this.aType = aType;
	}

	// Getter
	public final byte getType()
	{
        return( aType );
	}

    // Manage MIRJoinTransformation LeftTransformationDataSet
    //========================================
	// Link
	protected transient MIRTransformationDataSet hasLeftTransformationDataSet = null;

	public final void addLeftTransformationDataSet(MIRTransformationDataSet leftTransformationDataSet)
	{
		// Checks run in order: null, self, already set on this side, then already set on the data
		// set's side. Any failure throws IllegalArgumentException before either field changes, so
		// a failed add leaves both objects as they were.
		if( leftTransformationDataSet == null ) {
			throw( new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"JoinTransformation","LeftTransformationDataSet"})) );
		}

		if( leftTransformationDataSet._equals(this) ) {
			throw( new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"JoinTransformation","LeftTransformationDataSet"})) );
		}

		// A second add is rejected even for the same data set rather than ignored; to replace the
		// link, call removeLeftTransformationDataSet first.
		if( (this.hasLeftTransformationDataSet != null) ) {
            if( (this.hasLeftTransformationDataSet._equals(leftTransformationDataSet)) ) {
                throw( new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"JoinTransformation","LeftTransformationDataSet"})) );
            } else {
                throw( new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"JoinTransformation", "LeftTransformationDataSet"})) );
            }
		}

		// A data set can be the left input of only one join, which is checked through its
		// back-pointer.
		if( leftTransformationDataSet.hasLeftOfJoinTransformation != null ) {
			throw( new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"TransformationDataSet","LeftOfJoinTransformation"})) );
		}

		// Link addition
		this.hasLeftTransformationDataSet					= leftTransformationDataSet;
		// Both sides are set together; setting only one would break the two-way link that
		// removeLeftTransformationDataSet clears.
		leftTransformationDataSet.hasLeftOfJoinTransformation	= this;
	}

	public final MIRTransformationDataSet getLeftTransformationDataSet()
	{
        return( this.hasLeftTransformationDataSet );
	}

	public final boolean removeLeftTransformationDataSet()
	{
		boolean result = false;
		// Returns false when nothing was linked; otherwise it clears the data set's back-pointer
		// and this field, so the data set can be linked to a join again.
		if (hasLeftTransformationDataSet != null) {
			hasLeftTransformationDataSet.hasLeftOfJoinTransformation = null;
			this.hasLeftTransformationDataSet = null;
			result = true;
		}
		return( result );
	}

    // Manage MIRJoinTransformation OutputTransformationDataSet
    //========================================
	// Link
	protected transient MIRTransformationDataSet hasOutputTransformationDataSet = null;

	/**
	 * Same checks and two-way linking as addLeftTransformationDataSet, but through the data set's
	 * output-of-join back-pointer.
	 */
	public final void addOutputTransformationDataSet(MIRTransformationDataSet outputTransformationDataSet)
	{
		if( outputTransformationDataSet == null ) {
			throw( new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"JoinTransformation","OutputTransformationDataSet"})) );
		}

		if( outputTransformationDataSet._equals(this) ) {
			throw( new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"JoinTransformation","OutputTransformationDataSet"})) );
		}

		if( (this.hasOutputTransformationDataSet != null) ) {
            if( (this.hasOutputTransformationDataSet._equals(outputTransformationDataSet)) ) {
                throw( new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"JoinTransformation","OutputTransformationDataSet"})) );
            } else {
                throw( new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"JoinTransformation", "OutputTransformationDataSet"})) );
            }
		}

		if( outputTransformationDataSet.hasOutputOfJoinTransformation != null ) {
			throw( new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"TransformationDataSet","OutputOfJoinTransformation"})) );
		}

		// Link addition
		this.hasOutputTransformationDataSet					= outputTransformationDataSet;
		outputTransformationDataSet.hasOutputOfJoinTransformation	= this;
	}

	public final MIRTransformationDataSet getOutputTransformationDataSet()
	{
        return( this.hasOutputTransformationDataSet );
	}

    @Override
    public SortedSet<MIRTransformationDataSet> getOutputTransformationDataSets()
    {
        // Wraps the single output link as a sorted set for the inherited multi-valued API.
        return( MIRObjectCollections.singleton(hasOutputTransformationDataSet) );
    }

    @Override
	public int getOutputTransformationDataSetCount()
	{
		// The count is only ever 0 or 1.
		return( (hasOutputTransformationDataSet == null) ? 0 : 1 );
	}

    @Override
	public boolean containsOutputTransformationDataSet( MIRTransformationDataSet element )
	{
		// Compares by identity, not _equals; a null argument gives false even when no output is
		// linked.
		return( (element == null) ? false : (hasOutputTransformationDataSet == element) );
	}

    @Override
	public MIRTransformationDataSet getOutputTransformationDataSet( String name )
	{
		// With a null name, returns the output link, which may be null. With a name, returns the
		// link only if its name matches. For example, an output named "Orders" is returned for
		// "Orders", and null comes back for "Items".
		return( (name != null) && (hasOutputTransformationDataSet != null) && !name.equals(hasOutputTransformationDataSet.getName())
                ? null
                : hasOutputTransformationDataSet );
	}

    @Override
	public Iterator<MIRTransformationDataSet> getOutputTransformationDataSetIterator()
	{
		// Iterates over the same singleton view as getOutputTransformationDataSets.
		return( MIRObjectCollections.singleton(hasOutputTransformationDataSet).iterator() );
	}

	public final boolean removeOutputTransformationDataSet()
	{
		boolean result = false;
		if (hasOutputTransformationDataSet != null) {
			hasOutputTransformationDataSet.hasOutputOfJoinTransformation = null;
			this.hasOutputTransformationDataSet = null;
			result = true;
		}
		return( result );
	}

    // Manage MIRJoinTransformation RightTransformationDataSet
    //========================================
	// Link
	protected transient MIRTransformationDataSet hasRightTransformationDataSet = null;

	/**
	 * Mirrors addLeftTransformationDataSet for the right input. It uses the data set's separate
	 * right-of-join back-pointer, so being a left input elsewhere does not block this link.
	 */
	public final void addRightTransformationDataSet(MIRTransformationDataSet rightTransformationDataSet)
	{
		if( rightTransformationDataSet == null ) {
			throw( new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"JoinTransformation","RightTransformationDataSet"})) );
		}

		if( rightTransformationDataSet._equals(this) ) {
			throw( new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"JoinTransformation","RightTransformationDataSet"})) );
		}

		if( (this.hasRightTransformationDataSet != null) ) {
            if( (this.hasRightTransformationDataSet._equals(rightTransformationDataSet)) ) {
                throw( new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"JoinTransformation","RightTransformationDataSet"})) );
            } else {
                throw( new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"JoinTransformation", "RightTransformationDataSet"})) );
            }
		}

		if( rightTransformationDataSet.hasRightOfJoinTransformation != null ) {
			throw( new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"TransformationDataSet","RightOfJoinTransformation"})) );
		}

		// Link addition
		this.hasRightTransformationDataSet					= rightTransformationDataSet;
		rightTransformationDataSet.hasRightOfJoinTransformation	= this;
	}

	public final MIRTransformationDataSet getRightTransformationDataSet()
	{
        return( this.hasRightTransformationDataSet );
	}

	public final boolean removeRightTransformationDataSet()
	{
		boolean result = false;
		if (hasRightTransformationDataSet != null) {
			// Clears the data set's back-pointer and this field together, as the other remove
			// methods do.
			hasRightTransformationDataSet.hasRightOfJoinTransformation = null;
			this.hasRightTransformationDataSet = null;
			result = true;
		}
		return( result );
	}

    @Override
	public SortedSet<MIRTransformationDataSet> getInputTransformationDataSets()
	{
		// The collection starts null and is created on first use by MIRObjectCollections.get, so
		// nothing is allocated unless a side is linked. Left is added before right, but the
		// returned set is sorted, so its order comes from sortedSet rather than from the side.
		MIRObjectCollection<MIRTransformationDataSet> result = null;

        if( getLeftTransformationDataSet() != null ) {
            result = MIRObjectCollections.get(result, MIRSdkCollection.Type.OBJECT);
            result.add(getLeftTransformationDataSet());
        }
        if( getRightTransformationDataSet() != null ) {
            result = MIRObjectCollections.get(result, MIRSdkCollection.Type.OBJECT);
            result.add(getRightTransformationDataSet());
        }
		return( MIRObjectCollections.sortedSet(result) );
	}

    @Override
	public int getInputTransformationDataSetCount()
	{
        // Each linked side adds 1, giving 0, 1 or 2.
        return( (getLeftTransformationDataSet() != null ? 1 : 0)
                + (getRightTransformationDataSet() != null ? 1 :0) );
	}

    @Override
	public boolean containsInputTransformationDataSet( MIRTransformationDataSet element )
	{
		// Matches the element by identity against either side.
		return( (getLeftTransformationDataSet() == element)
                || (getRightTransformationDataSet() == element) );
	}

    @Override
	public MIRTransformationDataSet getInputTransformationDataSet( String name )
	{
        MIRTransformationDataSet result;
        // With no name, left takes precedence over right; for example, when only right is linked,
        // right is returned.
        if( name == null ) {
            if( getLeftTransformationDataSet() != null ) {
                result = getLeftTransformationDataSet();
            } else if( getRightTransformationDataSet() != null ) {
                result = getRightTransformationDataSet();
            } else {
                result = null;
            }
        } else {
            // With a name, left is tested first, so if both sides carry that name the left one is
            // returned; no match gives null.
            if( (getLeftTransformationDataSet() != null) && name.equals(getLeftTransformationDataSet().getName()) ) {
                result = getLeftTransformationDataSet();
            } else if( (getRightTransformationDataSet() != null) && name.equals(getRightTransformationDataSet().getName()) ) {
                result = getRightTransformationDataSet();
            } else {
                result = null;
            }
        }
		return( result );
	}

    @Override
	public Iterator<MIRTransformationDataSet> getInputTransformationDataSetIterator()
	{
		// Iterates over the set built by getInputTransformationDataSets, so it follows the same
		// ordering.
		return( getInputTransformationDataSets().iterator() );
	}

    // Management
    //========================================
	// Set the static metaClass reference
	private static MIRMetaClass metaClass = staticGetMetaClass();

	// Set the static metaClass reference
	public static MIRMetaClass staticGetMetaClass()
	{
        // The null check builds the meta class only once. The static field initializer calls this
        // during class initialization, and later calls return the same instance. The parent comes
        // from MIRTransformation's meta class. The attribute and link objects are created with
        // metaClass as their first argument and are not stored here.
        if( null == metaClass )
        {
			metaClass = new MIRMetaClass( MIRTransformation.staticGetMetaClass(), MIRElementType.JOIN_TRANSFORMATION, "JoinTransformation", false );

			// The declared defaults, INNER for Type and false for SortedInput, match the initial
			// values of aType and aSortedInput.
			new MIRMetaAttribute( metaClass, (short)345, "Type", "java.lang.Byte", MIRJoinType.class, MIRJoinType.INNER );
			new MIRMetaAttribute( metaClass, (short)344, "SortedInput", "java.lang.Boolean", null, false );

			// Links
			new MIRMetaLink( metaClass,
				(short)701, "LeftTransformationDataSet",
                true, (byte)3, (short)256, (short)702 );

            new MIRMetaLink( metaClass,
				(short)703, "OutputTransformationDataSet",
                true,  (byte)3, (short)256, (short)704 );

            new MIRMetaLink( metaClass,
				(short)705, "RightTransformationDataSet",
                true,  (byte)3, (short)256, (short)706 );
        }
		return( metaClass );
	}

	/**
	 * Return the <i>MIRMetaClass</i> associated with the <i>MIRJoinTransformation</i>.
	 * @return The <i>MIRMetaClass</i> associated with the <i>JoinTransformation</i>.
	 */
	@Override
    public MIRMetaClass getMetaClass()
	{
		// Every instance shares the one static meta class.
		return( staticGetMetaClass() );
	}

} // MIRJoinTransformation
