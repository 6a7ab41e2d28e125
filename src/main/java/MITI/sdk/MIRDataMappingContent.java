package MITI.sdk;

/**
 * The content of a Data Mapping object.
 * @see MIR
 */
public class MIRDataMappingContent extends MIRMappingContent
{
  /**
   * Construct a MIRDataMappingContent with default values.
   */
  public MIRDataMappingContent()
  {
    super();
  }

  /**
   * Create MIRDataMappingContent by copying another one.
   * @param datamappingcontent An existing DataMappingContent to copy values from.
   */
  public MIRDataMappingContent(MIRDataMappingContent datamappingcontent)
  {
    setFrom(datamappingcontent);
  }

  /**
   * The clone operation creates a new SDK DataMappingContent element object which is a copy of the current DataMappingContent object.
   * @return The new DataMappingContent object.
   */
  public Object clone()
  {
    return new MIRDataMappingContent(this);
  }

  /**
   * Retrieve the MIR_Object element type.
   * @return The element type of the MIR_Object.
   */
  public short getElementType()
  {
    // This must equal the type code registered in staticGetMetaClass.
    return MIRElementType.DATA_MAPPING_CONTENT;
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
      // No own attributes or links are registered, so the parent's meta data describes this class
      // fully.
      metaClass = new MIRMetaClass( MIRMappingContent.staticGetMetaClass(), MIRElementType.DATA_MAPPING_CONTENT, "DataMappingContent", false );

    }

    return metaClass;
  }

 /**
   * Retrieve the MetaClass for this Class.  Meta Objects represent Models and therefore part of the Schema.
   * @return The static MetaClass that describes this class.
   */
  public MIRMetaClass getMetaClass()
  {
    return MIRDataMappingContent.staticGetMetaClass();
  }
}
