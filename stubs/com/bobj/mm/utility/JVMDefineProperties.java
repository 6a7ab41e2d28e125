package com.bobj.mm.utility;

import com.bobj.mm.sdk.Property;

/**
 * Stand-in for the metadata-management server's hook by which an integrator names the Java
 * system properties of the process it runs in: the server gives it its install directory, then
 * defines the properties it returns.
 */
public interface JVMDefineProperties
{
	Property[] NO_PROPERTIES = new Property[0];

	void setInstallDirectory(String installDirectory);

	Property[] getProperties();
}
