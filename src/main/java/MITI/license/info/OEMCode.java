package MITI.license.info;

/**
 * The partner (OEM) code that a licence package is issued for.
 */
public enum OEMCode
{
	/** The package is not tied to a partner. */
	NONE(0);

	private final int id;

	private OEMCode(int id)
	{
		this.id=id;
	}

	public int getId()
	{
		return id;
	}
}
