/*
 * Defines an alias feature as a MIRFeature subtype with no fields or links of its own. It reports
 * its own element type, copies through setFrom for both the copy constructor and clone, and shares
 * one lazily built metaclass whose parent is the feature metaclass.
 */
package MITI.sdk;

/** MIR Object
 */
public class MIRAliasFeature extends MIRFeature
{
    /** Constructor
     */
    public MIRAliasFeature()
    {
        super();
    }

    /** Copy constructor
     */
    public MIRAliasFeature(MIRAliasFeature proto)
    {
        super();
        setFrom(proto);
    }

    /**
     * @see MIR_Object#clone()
     */
    public Object clone()
    {
        return new MIRAliasFeature(this);
    }

    public short getElementType()
    {
        return MIRElementType.ALIAS_FEATURE;
    }

    private static MIRMetaClass metaClass = staticGetMetaClass();

    public static MIRMetaClass staticGetMetaClass()
    {
        if (metaClass == null)
        {
            metaClass = new MIRMetaClass(MIRFeature.staticGetMetaClass(),
                                    	MIRElementType.ALIAS_FEATURE, 
                                    	"AliasFeature",
                                    	false);
        }

        return metaClass;
    }

    public MIRMetaClass getMetaClass()
    {
        return staticGetMetaClass();
    }
}
