/*
 * Defines the abstract user diagram type: a user object that reports USER_DIAGRAM as its element
 * type and has a metaclass chained to the user object metaclass, with no attributes or links of
 * its own.
 */
package MITI.sdk;

/**
 * User Diagram
 */
public abstract class MIRUserDiagram extends MIRUserObject
{

    public short getElementType()
    {
        return MIRElementType.USER_DIAGRAM;
    }


    //************************************************************************
    //Static metaclass accessor
    //************************************************************************
    private static MIRMetaClass metaClass = MIRUserDiagram.staticGetMetaClass();

    /**
     * Built on the first call, which the static field initializer makes when the class loads.
     */
    public static MIRMetaClass staticGetMetaClass()
    {
        if(metaClass==null)
        {
            metaClass = new MIRMetaClass(MIRUserObject.staticGetMetaClass(), MIRElementType.USER_DIAGRAM, "UserDiagram", true);
        }
        return metaClass;
    }

    public MIRMetaClass getMetaClass()
    {
        return staticGetMetaClass();
    }

}
