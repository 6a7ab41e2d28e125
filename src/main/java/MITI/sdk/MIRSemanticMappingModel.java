package MITI.sdk;

/**
<p>The <code>SemanticMappingModel</code> represents a group of semantic mappings and the objects they map.
</p>
<p>The SemanticMappingModel does not have any added attributes.
</p>
 * @see MIRLink
 */
public class MIRSemanticMappingModel extends MIRMappingModel
{
    /** Role name for the MIR_Object being mapped to */
    public static String SEMANTIC_SUPPLIER_CONNECTION_NAME = "Supplier";
    /** Role name for the MIR_Object being mapped from */
    public static String SEMANTIC_CLIENT_CONNECTION_NAME = "Client";
 
    /**
     * Constructor for a new SemanticMappingModel.
     */
    public MIRSemanticMappingModel()
    {
    }
  
    /**
     * Copy constructor: construct from existing SemanticMappingModel.
     *
     * @param from the original object content
     */
    public MIRSemanticMappingModel(MIRSemanticMappingModel from)
    {
        setFrom(from);
    }

    /** clone in a generic Object */
    public Object clone()
    {
        // The copy goes through the copy constructor, so its contents are exactly what the
        // inherited setFrom copies; this class adds no attributes to copy.
        return new MIRSemanticMappingModel(this);
    }


    /**
    * Returns the type of this element,
    * specifically 210 for a SemanticMappingModel.
    *
    * @return the element type of this element
    */
    public short getElementType()
    {
        return MIRElementType.SEMANTIC_MAPPING_MODEL;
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
    // The description is built on the first call only; the static metaClass initializer also runs
    // this method. The code 210 must stay equal to the one getElementType returns.
    if (metaClass == null)
    {
      // inheritance
      metaClass = new MIRMetaClass(MIRMappingModel.staticGetMetaClass(),
                                   MIRElementType.SEMANTIC_MAPPING_MODEL,
                                   "SemanticMappingModel",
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
