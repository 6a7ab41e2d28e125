package MITI.bridges.ca.erwin8xml.Export;

import MITI.bridges.ca.erwin8xml.Common.Erwin8Common;

public class Erwin8CommonExport
{
	// Export a model as a specific version of the ERwin XML
	public static final int VERSION_80 = Erwin8Common.VERSION_80;
	/**
	 * Aliases of the common version numbers. VERSION_LATEST currently equals VERSION_82.
	 */
	public static final int VERSION_82 = Erwin8Common.VERSION_82;
	public static final int VERSION_LATEST = Erwin8Common.VERSION_82;

}
