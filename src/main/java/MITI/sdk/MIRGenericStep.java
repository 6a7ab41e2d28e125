package MITI.sdk;

/** 
 * MIRGenericStep represents GenericStep metamodel concept
 */
public class MIRGenericStep
    extends MIRActivityStep
{

    /** 
     * Instantiate new MIRGenericStep object
     */
    public MIRGenericStep()
    {
    }

    /** 
     * Instantiate new MIRGenericStep object from another GenericStep object
     * @param genericStep GenericStep object
     */
    public MIRGenericStep(MIRGenericStep genericStep)
    {
        // Copying goes through the inherited setFrom, since this class adds no attributes or links
        // of its own.
        setFrom(genericStep);
    }

    /** 
     * Create new same type object and copy all attributes
     * @return Cloned object
     */
    @Override
    public Object clone()
    {
        return new MIRGenericStep(this);
    }

    /** 
     * Get object type
     * @return Type of object
     */
    @Override
    public short getElementType()
    {
        // This must match the type id passed to MIRMetaClass below.
        return MIRElementType.GENERIC_STEP;
    }

    /**
     * Declare meta-class, attributes and links
     */
    private static MIRMetaClass metaClass = staticGetMetaClass();

    /** 
     * Get MIRMetaObject representing class of GenericStep (type 301)
     * @return MIRMetaObject
     */
    public static MIRMetaClass staticGetMetaClass()
    {
        if (metaClass == null)
        {
            // Registered once under the MIRActivityStep meta class, with no attributes or links of
            // its own.
            metaClass = new MIRMetaClass(MIRActivityStep.staticGetMetaClass(), MIRElementType.GENERIC_STEP, "GenericStep", false);
        }
        return metaClass;
    }

    /** 
     * Get MIRMetaObject representing class of GenericStep (type 301)
     * @return MIRMetaObject
     */
    @Override
    public MIRMetaClass getMetaClass()
    {
        return staticGetMetaClass();
    }

}
