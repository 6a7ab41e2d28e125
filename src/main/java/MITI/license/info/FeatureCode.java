package MITI.license.info;

/**
 * The features that a licence package may grant.
 */
public enum FeatureCode
{
	/** The licence may be bound to several hosts (hardware addresses). */
	HIGH_AVAILABILITY(1);

	private final int id;

	private FeatureCode(int id)
	{
		this.id=id;
	}

	/**
	 * @return the code of the feature, as the packages of a licence name it
	 */
	public int getId()
	{
		return id;
	}
}
