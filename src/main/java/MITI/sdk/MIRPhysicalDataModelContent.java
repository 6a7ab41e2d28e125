/*
 * A documented-content element that adds one boolean autoArchive attribute, false by default.
 * setFrom and the copy constructor carry it over, and the lazily built metaclass declares it.
 */
package MITI.sdk;

public class MIRPhysicalDataModelContent extends MIRDocumentedContent
{

	public MIRPhysicalDataModelContent(  )
	{
		super(  );
	}

	public MIRPhysicalDataModelContent( MIRPhysicalDataModelContent aSource )
	{
		super(  );
		setFrom( aSource );
	}

	public Object clone()
	{
		return new MIRPhysicalDataModelContent( this );
	}

	public short getElementType()
	{
		return MIRElementType.PHYSICAL_DATA_MODEL_CONTENT;
	}

	public void setFrom( MIR_Object anObject )
	{
		super.setFrom( anObject );

		// autoArchive is copied only when the source is this element type. For any other source,
		// only the state inherited through super.setFrom is copied.
		if ( anObject.isInstanceOf( MIRElementType.PHYSICAL_DATA_MODEL_CONTENT ) )
		{
			MIRPhysicalDataModelContent anActualObject = (MIRPhysicalDataModelContent) anObject;
			setAutoArchive( anActualObject.getAutoArchive() );
		}
	}

	protected transient boolean aAutoArchive = false;

	/**
	* Sets the value of the receiver's autoArchive attribute to the specified argument.
	*/
	public final void setAutoArchive(boolean anArgument)
	{
		aAutoArchive = anArgument;
	}

	/**
	* Returns the value of the receiver's autoArchive attribute.
	*/
	public final boolean getAutoArchive()
	{
		return aAutoArchive;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();

	static public MIRMetaClass staticGetMetaClass()
	{
		if ( metaClass == null )
		{
			metaClass = new MIRMetaClass( MIRDocumentedContent.staticGetMetaClass(), MIRElementType.PHYSICAL_DATA_MODEL_CONTENT, "PhysicalDataModelContent", false );
			// The attribute's declared default of false matches the field initializer above.
			new MIRMetaAttribute( metaClass, (short) 516, "AutoArchive", "java.lang.Boolean", null, false );
		}

		return metaClass;
	}

	public MIRMetaClass getMetaClass()
	{
		return staticGetMetaClass();
	}

}
