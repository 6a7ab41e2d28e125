/*
 * A mapping-content element that can be tied to at most one logical data mapping content, with
 * both sides of that link kept in step. Adding sets this element's back-pointer and then joins the
 * owner's physicalDataMappingContents collection. Removing leaves that collection, drops it to
 * null once empty, and clears the back-pointer. Renaming passes the new name to the owner's
 * collection before the inherited rename runs. The metaclass is built once and shared by every
 * instance.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

public class MIRPhysicalDataMappingContent extends MIRMappingContent
{

	public MIRPhysicalDataMappingContent(  )
	{
		super(  );
	}

	public MIRPhysicalDataMappingContent( MIRPhysicalDataMappingContent aSource )
	{
		super(  );
		setFrom( aSource );
	}

	public Object clone()
	{
		return new MIRPhysicalDataMappingContent( this );
	}

	public short getElementType()
	{
		return MIRElementType.PHYSICAL_DATA_MAPPING_CONTENT;
	}

	/**
	 * Single owner; null means unlinked, and removeLogicalDataMappingContent returns false in that
	 * state.
	 */
	protected transient MIRLogicalDataMappingContent hasLogicalDataMappingContent = null;

	/**
	* Adds the given input to the receiver's hasLogicalDataMappingContent attribute.
	*/
	public final void addLogicalDataMappingContent( MIRLogicalDataMappingContent anArgument )
	{
		if ( anArgument == null )
		{
			throw new IllegalArgumentException(  MIRSDK.CANNOT_ADD_NULL.getMessage( new Object[]{ "PhysicalDataMappingContent", "LogicalDataMappingContent"} ) );
		}

		if ( anArgument._equals( this ) )
		{
			throw new IllegalArgumentException(  MIRSDK.CANNOT_ADD_SELF.getMessage( new Object[]{ "PhysicalDataMappingContent", "LogicalDataMappingContent"} ) );
		}

		// If a link already exists, the same target is reported as a duplicate add and any other
		// target as already linked. To relink, call removeLogicalDataMappingContent first.
		if ( hasLogicalDataMappingContent != null )
		{
			if ( hasLogicalDataMappingContent._equals( anArgument ) )
			{
				throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_TWICE.getMessage( new Object[]{ "PhysicalDataMappingContent", "LogicalDataMappingContent"} ) );
			}
			else
			{
				throw new IllegalArgumentException( MIRSDK.ALREADY_LINKED.getMessage( new Object[]{ "PhysicalDataMappingContent", "LogicalDataMappingContent"} ) );
			}
		}

		// The back-pointer is set, then the receiver joins the owner's collection, so both sides
		// agree once this returns.
		hasLogicalDataMappingContent = anArgument;

		anArgument.getPhysicalDataMappingContentCollection().add( this );
	}

	/**
	* Returns the value of the receiver's hasLogicalDataMappingContent attribute.
	*/
	public final MIRLogicalDataMappingContent getLogicalDataMappingContent()
	{
		return hasLogicalDataMappingContent;
	}

	/**
	* Removes the receiver from its link with hasLogicalDataMappingContent.
	* <p>
	* This method returns true if the link was removed and returns false if the link was never added.
	*/
	public final boolean removeLogicalDataMappingContent()
	{
		if ( hasLogicalDataMappingContent != null )
		{
			hasLogicalDataMappingContent.physicalDataMappingContents.remove( this );

			// An emptied collection is reset to null, so code that reads
			// physicalDataMappingContents directly must allow for null.
			if ( hasLogicalDataMappingContent.physicalDataMappingContents.isEmpty() )
			{
				hasLogicalDataMappingContent.physicalDataMappingContents = null;
			}

			hasLogicalDataMappingContent = null;

			return true;
		}

		return false;
	}

	/**
	 * The static initializer calls staticGetMetaClass, which builds the metaclass only while the
	 * field is null and afterwards returns the cached instance.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	static public MIRMetaClass staticGetMetaClass()
	{
		if ( metaClass == null )
		{
			metaClass = new MIRMetaClass( MIRMappingContent.staticGetMetaClass(), MIRElementType.PHYSICAL_DATA_MAPPING_CONTENT, "PhysicalDataMappingContent", false );
			new MIRMetaLink( metaClass, (short) 1079, "LogicalDataMappingContent", true, (byte) 1, (short) 310, (short) 1078); 
		}

		return metaClass;
	}

	public MIRMetaClass getMetaClass()
	{
		return staticGetMetaClass();
	}

	protected void _rename( String aNewName )
	{
		// The owner's collection is given the new name before the superclass applies it, so the
		// entry stays matched to the element.
		if ( hasLogicalDataMappingContent != null )
		{
			hasLogicalDataMappingContent.physicalDataMappingContents.rename( this, aNewName );
		}

		super._rename( aNewName );
	}

}
