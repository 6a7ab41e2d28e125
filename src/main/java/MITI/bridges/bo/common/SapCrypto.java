package MITI.bridges.bo.common;

import MITI.messages.MIRModelBridge.BLIB;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Contains utility methods related to the BO to MIR bridges and the BCM class.
 *
 *
 */
public class SapCrypto
{

    /**
     *  Sets up SAP JCE through the com.businessobjects.bcm.BCM class, if that
     *  class is available.
     */
    public static void init()
    {
        try
        {
            // Loaded by name so this class compiles and runs without the BCM library. If BCM is
            // absent, init only logs at debug level and does not throw.
            Class<?> cls = Class.forName("com.businessobjects.bcm.BCM"); //$NON-NLS-1$
            // getDeclaredMethod sees only methods declared on BCM itself. invoke(null) requires
            // initializeSAPJCE to be static with no parameters.
            Method method = cls.getDeclaredMethod("initializeSAPJCE"); //$NON-NLS-1$
            method.invoke(null);
        }
        catch (ClassNotFoundException e)
        {
            //If this occurs, the method will need to be set up in some other way.
            //Log it here so that we find some output if the problem arises.
            BLIB.DBG_DEBUG.log(e, e .getMessage());
        }
        catch (NoSuchMethodException e)
        {
            //If this occurs, the method will need to be set up in some other way.
            //Log it here so that we find some output if the problem arises.
            BLIB.DBG_DEBUG.log(e, e .getMessage());
        }
        catch (InvocationTargetException e)
        {
            //If this occurs, the method will need to be set up in some other way.
            //Log it here so that we find some output if the problem arises.
            BLIB.DBG_DEBUG.log(e, e .getMessage());
        }
        catch (IllegalAccessException e)
        {
            //If this occurs, the method will need to be set up in some other way.
            //Log it here so that we find some output if the problem arises.
            BLIB.DBG_DEBUG.log(e, e .getMessage());
        }
    }
}
