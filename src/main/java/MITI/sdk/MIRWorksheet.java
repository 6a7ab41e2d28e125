package MITI.sdk;

/**
 * Worksheet
 * 
 * @generated
 */
public class MIRWorksheet extends MIRUserTagObject
{

	/**
	 * Generated Constructor 
	 * @generated
	 */
	public MIRWorksheet()
	{
		super();
	}

	/**
	 * Generated Constructor 
	 * @generated
	 */
	public MIRWorksheet(MIRWorksheet rhs)
	{
		setFrom(rhs);
	}

	/**
	 * @generated
	 */
	@Override
	public Object clone()
	{
		return new MIRWorksheet(this);
	}


	/**
	 * @generated
	 */
    @Override
	public short getElementType()
    {
		return MIRElementType.WORKSHEET;
	}



	/* Meta Model definitions */


	/**
	 * UML style static meta-class,
	 * @generated
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * UML style static meta-class,
	 * @generated
	 */
	public static MIRMetaClass staticGetMetaClass()
	{
		if (metaClass == null)
		{
			metaClass = new MIRMetaClass(MIRUserTagObject.staticGetMetaClass(), MIRElementType.WORKSHEET, "Worksheet", false /* is not abstract */);
		}
		return metaClass;
	}

	/**
	 * UML style static meta-class, attribute,
	 * @generated
	 */
    @Override
	public MIRMetaClass getMetaClass()
	{
		return staticGetMetaClass();
	}

}
