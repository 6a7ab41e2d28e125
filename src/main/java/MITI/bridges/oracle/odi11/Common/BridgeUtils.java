package MITI.bridges.oracle.odi11.Common;

import oracle.odi.domain.project.OdiInterface;

/**
 * The helpers of the Oracle Data Integrator 11g bridges.
 */
public class BridgeUtils
{
	/** The target of an interface, null when it has none. */
	public static OdiInterface.TargetDataStore getTargetDataStore(OdiInterface odiInterface)
	{
		return odiInterface == null ? null : odiInterface.getTargetDataStore();
	}
}
