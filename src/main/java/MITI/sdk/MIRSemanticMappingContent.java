package MITI.sdk;

/**
 * This class adds no attributes or links of its own; it differs from MappingContent only by
 * element type 212 and its metaclass entry.
 */
public class MIRSemanticMappingContent extends MIRMappingContent
{
 
    /**
     * Constructor for a new SemanticMappingContent.
     */
    public MIRSemanticMappingContent()
    {
    }
  
    /**
     * Copy constructor: construct from existing SemanticMappingContent.
     *
     * @param from the original object content
     */
    public MIRSemanticMappingContent(MIRSemanticMappingContent from)
    {
        setFrom(from);
    }

    /** clone in a generic Object */
    public Object clone()
    {
        // The copy goes through the copy constructor, so it holds whatever the inherited setFrom
        // copies.
        return new MIRSemanticMappingContent(this);
    }


    /**
    * Returns the type of this element,
    * specifically 212 for a SemanticMappingContent.
    *
    * @return the element type of this element
    */
    public short getElementType()
    {
        return MIRElementType.SEMANTIC_MAPPING_CONTENT;
    }


  /** meta class */
  private static MIRMetaClass metaClass = staticGetMetaClass();

  /**
   * Returns the MetaClass that describes this class of object.
   * 
   * @return the metaClass
   */
  public static MIRMetaClass staticGetMetaClass()
  {
    // The description is built on the first call only, and 212 must stay equal to getElementType.
    if (metaClass == null)
    {
      // inheritance
      metaClass = new MIRMetaClass(MIRMappingContent.staticGetMetaClass(),
                                   MIRElementType.SEMANTIC_MAPPING_CONTENT,
                                   "SemanticMappingContent",
                                   false);
    }

    return metaClass;
  }

  /**
   * Returns the MetaClass that describes this object.
   * 
   * @return the metaClass
   */
  public MIRMetaClass getMetaClass()
  {
    return staticGetMetaClass();
  }

}
