/*
 * Defines an alias classifier as a MIRClassifier subtype that adds no fields or links of its own.
 * It reports its own element type, copies itself through setFrom in the copy constructor and
 * clone, and shares one lazily built metaclass whose parent is the classifier metaclass.
 */
package MITI.sdk;

/** MIR Object
 */
public class MIRAliasClassifier extends MIRClassifier
{
    /** Constructor
     */
    public MIRAliasClassifier()
    {
        super();
    }

    /** Copy constructor
     */
    public MIRAliasClassifier(MIRAliasClassifier proto)
    {
        super();
        setFrom(proto);
    }

    /**
     * @see MIR_Object#clone()
     */
    public Object clone()
    {
        return new MIRAliasClassifier(this);
    }

    public short getElementType()
    {
        return MIRElementType.ALIAS_CLASSIFIER;
    }

    private static MIRMetaClass metaClass = staticGetMetaClass();

    public static MIRMetaClass staticGetMetaClass()
    {
        if (metaClass == null)
        {
            metaClass = new MIRMetaClass(MIRClassifier.staticGetMetaClass(),
                                    	MIRElementType.ALIAS_CLASSIFIER, 
                                    	"AliasClassifier",
                                    	false);
        }

        return metaClass;
    }

    public MIRMetaClass getMetaClass()
    {
        return staticGetMetaClass();
    }
}
