/*
 * Defines a function return attribute element with no attributes or links beyond
 * MIRStructuralFeature, only its own element type code, copy constructor and clone. It also
 * defines a cached meta class whose parent is the structural feature meta class.
 */
package MITI.sdk;

public class MIRFunctionReturnAttribute extends MIRStructuralFeature
{ 
    public MIRFunctionReturnAttribute() 
	{
		super();
    }

    public MIRFunctionReturnAttribute( MIRFunctionReturnAttribute from )
    {
        setFrom( from );
    }

    public Object clone()
    { 
        return( new MIRFunctionReturnAttribute( this ) );
    } 

    public short getElementType()
    { 
        return MIRElementType.FUNCTION_RETURN_ATTRIBUTE;
    } 

    // META

    private static MIRMetaClass metaClass = staticGetMetaClass();
    /**
     * Builds the meta class on first call and returns the cached instance after that.
     */
    public static MIRMetaClass staticGetMetaClass()
    {
        if ( metaClass == null )
            metaClass = new MIRMetaClass( MIRStructuralFeature.staticGetMetaClass(), MIRElementType.FUNCTION_RETURN_ATTRIBUTE, "FunctionReturnAttribute", false );
        return( metaClass );
    }

    public MIRMetaClass getMetaClass()
    { 
        return( staticGetMetaClass() );
    }

}
