package MITI.sdk;

/**
 * XML Schema
 * 
 * @generated
 */
public class MIRXmlSchema extends MIRDataPackage
{

	/**
	 * Generated Constructor 
	 * @generated
	 */
	public MIRXmlSchema()
	{
		super();
	}

	/**
	 * Generated Constructor 
	 * @generated
	 */
	public MIRXmlSchema(MIRXmlSchema rhs)
	{
		setFrom(rhs);
	}

	/**
	 * @generated
	 */
	@Override
	public Object clone()
	{
		return new MIRXmlSchema(this);
	}


	/**
	 * @generated
	 */
    @Override
	public short getElementType()
    {
		return MIRElementType.XML_SCHEMA;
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
			metaClass = new MIRMetaClass(MIRDataPackage.staticGetMetaClass(), MIRElementType.XML_SCHEMA, "XmlSchema", false /* is not abstract */);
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
