package MITI.license.mm;

import MITI.license.info.OEMCode;

/**
 * A software package that a licence names: its features and, when it restricts them, the import
 * and export bridges it licenses.
 */
public class LicensePackage
{
	private final int id;
	private final String name;
	private final LicenseFeature[] features;
	private final String[] importBridges;
	private final String[] exportBridges;

	/**
	 * @param importBridges the licensed import bridge identifiers, empty when the package does not restrict them
	 * @param exportBridges the licensed export bridge identifiers, empty when the package does not restrict them
	 */
	public LicensePackage(int id, String name, LicenseFeature[] features, String[] importBridges, String[] exportBridges)
	{
		this.id=id;
		this.name=name;
		this.features=features;
		this.importBridges=importBridges;
		this.exportBridges=exportBridges;
	}

	public int getId()
	{
		return id;
	}

	public String getName()
	{
		return name;
	}

	public LicenseFeature[] getFeatures()
	{
		return features;
	}

	/**
	 * @return true when this package lists the bridges it licenses in the direction
	 */
	public boolean hasLicensedBridges(boolean export)
	{
		return (export ? exportBridges : importBridges).length>0;
	}

	/**
	 * @return true when this package lists the bridge (identifier case ignored) in the direction
	 */
	public boolean isLicensedBridge(String bridgeId, boolean export)
	{
		for (String id: export ? exportBridges : importBridges)
			if (id.equalsIgnoreCase(bridgeId))
				return true;

		return false;
	}

	/**
	 * @return the partner the package is issued for; packages of this build are tied to none
	 */
	public OEMCode getOEMCode()
	{
		return OEMCode.NONE;
	}
}
