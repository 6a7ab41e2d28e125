package MITI.sdk;

/**
 * Parameter context with one extra attribute, ContextElementType, which defaults to 33.
 */
public class MIRNamedParameterContext extends MIRParameterContext
{

	/**
	 * Constructor with no specified values.
	 */
	public MIRNamedParameterContext()
	{
	}

	/**
	 * Copy constructor. Inherits values from the object <i>source</i>.
	 * 
	 * @param source
	 *            the object to copy
	 */
	public MIRNamedParameterContext(MIRNamedParameterContext source)
	{
		setFrom(source);
	}

	/**
	 * Creates a new copy of this object of the same class.
	 * 
	 * @return the new copy
	 */
	public Object clone()
	{
		return new MIRNamedParameterContext(this);
	}

	/**
	 * Returns the element type of this object instance.
	 * 
	 * @return The element type.
	 */
	public short getElementType()
	{
		return MIRElementType.NAMED_PARAMETER_CONTEXT;
	}

	/**
	 * Populates the fields of this object by copying them from
	 * <code>_source</code>.
	 * 
	 * @param _source
	 *            The object to copy from.
	 */
	public void setFrom(MIR_Object _source)
	{
		super.setFrom(_source);
		// The type test guards the cast. A source of another parameter-context type copies only
		// the inherited fields.
		if (_source.isInstanceOf(MIRElementType.NAMED_PARAMETER_CONTEXT))
		{
			MIRNamedParameterContext source = (MIRNamedParameterContext) _source;
			setContextElementType(source.getContextElementType());
		}
	}

	/**
	 * The initial value must match the default 33 registered for this attribute in
	 * staticGetMetaClass.
	 */
	protected transient short aContextElementType = 33;

	/**
	 * Sets the ContextElementType.
	 * 
	 * @param value
	 *            The value to set.
	 */
	public final void setContextElementType(short value)
	{
		aContextElementType = value;
	}

	/**
	 * Gets the ContextElementType.
	 * 
	 * @return The attribute's value.
	 */
	public final short getContextElementType()
	{
		return aContextElementType;
	}

	/**
	 * Metaclass registering the attributes of this class.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Gets the static <i>MIRMetaClass</i> for the class of this object
	 * instance.
	 * 
	 * @return The static metaclass.
	 */
	public static MIRMetaClass staticGetMetaClass()
	{
		if (MIRNamedParameterContext.metaClass == null)
		{
			// The parent metaclass is resolved first, so that inherited attributes are registered
			// before this class's own attribute.
			MIRNamedParameterContext.metaClass = new MIRMetaClass(MIRParameterContext.staticGetMetaClass(), MIRElementType.NAMED_PARAMETER_CONTEXT, "NamedParameterContext", false);
			new MIRMetaAttribute(MIRNamedParameterContext.metaClass, (short) 389, "ContextElementType", "java.lang.Short", MIRElementType.class,
					(short) 33);
		}
		return MIRNamedParameterContext.metaClass;
	}

	/**
	 * Gets the <i>MIRMetaClass</i> for the class of this object instance.
	 * 
	 * @return The metaclass.
	 */
	public MIRMetaClass getMetaClass()
	{
		return MIRNamedParameterContext.staticGetMetaClass();
	}

}
