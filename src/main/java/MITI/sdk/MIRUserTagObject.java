package MITI.sdk;

/**
 * MIR User Tag Object
 * 
 * @generated
 */
public abstract class MIRUserTagObject extends MIRUserObject
{
	/**
	 * @generated
	 */
    @Override
	public short getElementType()
    {
		return MIRElementType.USER_TAG_OBJECT;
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
			metaClass = new MIRMetaClass(MIRUserObject.staticGetMetaClass(), MIRElementType.USER_TAG_OBJECT, "UserTagObject", true /* is abstract */);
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
