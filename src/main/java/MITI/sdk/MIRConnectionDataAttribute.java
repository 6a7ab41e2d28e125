package MITI.sdk;

/**
 * Represents a class in MIR of {@code ConnectionDataAttributes} view of the SDK metamodel.
 * <p>
 * 
 * @see MIRStructuralFeature
 */
public class MIRConnectionDataAttribute extends MIRStructuralFeature
{
    
    /**
     * Creates a default instance with undefined values for all optional MIR properties.
     */
    public MIRConnectionDataAttribute()
    {
        super();
    }
    
    /**
     * Creates an instance by deep copying all contained values from the given instance.
     * 
     * @param original
     *            the original, not <code>null</code>
     * @see #setFrom(MIRConnectionDataAttribute)
     */
    public MIRConnectionDataAttribute(MIRConnectionDataAttribute original)
    {
        super();
        setFrom(original);
    }
    
    /**
     * Creates an instance by deep copying all contained values from the given instance.
     * 
     * @return A not-<code>null</code> clone of this instance.
     * @see #setFrom(MIRConnectionDataAttribute)
     */
    @Override
    public Object clone()
    {
        // Uses the copy constructor, so no CloneNotSupportedException can arise and the result is
        // a fresh deep copy.
        return new MIRConnectionDataAttribute(this);
    }
    
    /**
     * Gets the internal type.
     * 
     * @return this element's type
     * @see MIRSdkElement#getElementType()
     */
    @Override
    public short getElementType()
    {
        // Must stay equal to the type id passed to MIRMetaClass in staticGetMetaClass.
        return MIRElementType.CONNECTION_DATA_ATTRIBUTE;
    }
    
    // -----------------------------------------------------------------------------------------------------------------
    // MIR Metamodel element
    // -----------------------------------------------------------------------------------------------------------------
    
    /**
     * The static MIR metamodel information
     * 
     * @see MIRSdkElement#staticGetMetaClass()
     */
    private static MIRMetaClass metaClass = staticGetMetaClass();
    
    /**
     * Gets the static MIR meta class, creating it on first use.
     * 
     * @return the static MIR meta class object for this class.
     */
    static public MIRMetaClass staticGetMetaClass()
    {
        // Also called from the static field initializer. The MIRStructuralFeature meta class is
        // built first as the parent.
        if (metaClass == null)
        {
            // No meta links are declared for this class here.
            metaClass = new MIRMetaClass(MIRStructuralFeature.staticGetMetaClass(), MIRElementType.CONNECTION_DATA_ATTRIBUTE,
                            "ConnectionDataAttribute", false);
        }
        return metaClass;
    }
    
    /**
     * {@inheritDoc}
     * <p>
     * Implementation just returns {@link #staticGetMetaClass()}.
     * 
     * @return the static MIR meta class object for this class.
     */
    @Override
    public MIRMetaClass getMetaClass()
    {
        return staticGetMetaClass();
    }
    
}
