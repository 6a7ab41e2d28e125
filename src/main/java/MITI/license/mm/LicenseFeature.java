package MITI.license.mm;

import MITI.license.info.FeatureCode;

/**
 * A feature granted by a licence package.
 */
public class LicenseFeature
{
	private final FeatureCode code;

	public LicenseFeature(FeatureCode code)
	{
		this.code=code;
	}

	/**
	 * @return the feature code, as {@link FeatureCode#getId()}
	 */
	public int getId()
	{
		return code.getId();
	}
}
