package MITI.license.mm;

import MITI.license.info.FeatureCode;

/**
 * The software packages that a licence can name, by identifier.
 */
public final class LicensePackages
{
	private static final String[] ALL_BRIDGES={};

	private static final LicensePackage[] PACKAGES={
		// every import and export bridge
		new LicensePackage(1,"Model Bridges",new LicenseFeature[0],ALL_BRIDGES,ALL_BRIDGES),
		// binding to several hosts
		new LicensePackage(2,"High Availability",new LicenseFeature[] { new LicenseFeature(FeatureCode.HIGH_AVAILABILITY) },ALL_BRIDGES,ALL_BRIDGES),
	};

	private LicensePackages()
	{
	}

	/**
	 * @return the package with the identifier, or null when there is none
	 */
	public static LicensePackage get(int id)
	{
		for (LicensePackage lp: PACKAGES)
			if (lp.getId()==id)
				return lp;

		return null;
	}
}
