package MITI.sdk;

/**
 * A DataAttribute structural feature.
 * @see MIR
 */
public class MIRDataAttribute extends MIRStructuralFeature
{
  /**
   * Construct a MIRDataAttribute with default values.
   */
  public MIRDataAttribute()
  {
    super();
  }

  /**
   * Create MIRDataAttribute by copying another one.
   * @param attribute An existing DataAttribute to copy values from.
   */
  public MIRDataAttribute(MIRDataAttribute attribute)
  {
    setFrom(attribute);
  }

  /**
   * The clone operation creates a new SDK DataAttribute element object which is a copy of the current DataAttribute object.
   * @return The new DataAttribute object.
   */
  public Object clone()
  {
    return new MIRDataAttribute(this);
  }

  /**
   * Retrieve the MIR_Object element type.
   * @return The element type of the MIR_Object.
   */
  public short getElementType()
  {
    return MIRElementType.DATA_ATTRIBUTE;
  }

  /**
   * Copy all of the feature values of an element to this element.
   * If the passed in object is not an instance of MIRDataAttribute, only the inherited features are copied.
   * @param object An existing object to copy features from.
   */
  public void setFrom(MIR_Object object)
  {
    super.setFrom(object);

    // Usage is copied only from a source passing the type 105 check. The cast would fail for any
    // other source.
    if (object.isInstanceOf(MIRElementType.DATA_ATTRIBUTE))
    {
      MIRDataAttribute dataattributeObject = (MIRDataAttribute) object;
      setUsage(dataattributeObject.getUsage());
    }
  }

  // Attribute: Usage

  protected transient byte aUsage = 0;

  /**
   * Sets the Usage attribute.
   * @param usage The value to set.
   * @see #getUsage
   */
  public final void setUsage(byte usage)
  {
    // Any byte is stored with no range check against the usage type.
    this.aUsage = usage;
  }

  /**
   * Gets the value of the Usage attribute.
   * @return The value of the attribute.
   * @see #setUsage
   */
  public final byte getUsage()
  {
    return(this.aUsage);
  }

  /** The MetaClass for this Class. */
  private static MIRMetaClass metaClass = staticGetMetaClass();

  /**
   * Retrieve the static MetaClass for this Class.
   *  @return The static MetaClass that describes this class.
   */
  public static MIRMetaClass staticGetMetaClass()
  {
    if ( metaClass == null )
    {
      metaClass = new MIRMetaClass( MIRStructuralFeature.staticGetMetaClass(), MIRElementType.DATA_ATTRIBUTE, "DataAttribute", false );

      // The default (byte) 0 matches the field's initial value. The enum class named here
      // describes the allowed values.
      new MIRMetaAttribute(metaClass, (short) 219, "Usage", "java.lang.Byte", MIRAttributeUsageType.class, (byte) 0);
    }

    return metaClass;
  }

 /**
   * Retrieve the MetaClass for this Class.  Meta Objects represent Models and therefore part of the Schema.
   * @return The static MetaClass that describes this class.
   */
  public MIRMetaClass getMetaClass()
  {
    return MIRDataAttribute.staticGetMetaClass();
  }
}
