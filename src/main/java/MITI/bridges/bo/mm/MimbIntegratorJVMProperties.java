package MITI.bridges.bo.mm;

import com.bobj.mm.sdk.Property;
import com.bobj.mm.utility.JVMDefineProperties;

/**
 * A dummy JVMProperties class that provides a non-null JVM properties object
 * holding no properties.
 */
public class MimbIntegratorJVMProperties
    implements JVMDefineProperties
{
    public MimbIntegratorJVMProperties()
    {
    }

    /**
     * Update the install directory. Ignored by this implementation.
     */
    public void setInstallDirectory(String installDirectory)
    {
    }

    /**
     * Get the JVM properties array. This is a dummy implementation, so we
     * always return the same, empty array.
     */
    public Property[] getProperties()
    {
        return properties;
    }

    /**
     * NO_PROPERTIES is inherited from JVMDefineProperties, so every instance returns that same
     * array.
     */
    private Property[]                  properties = NO_PROPERTIES;  // Client JVM Properties
    
}
