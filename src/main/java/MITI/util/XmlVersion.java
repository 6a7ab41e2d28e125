package MITI.util;

/**
 * The XML versions that the writers declare. The version decides which characters a text may
 * hold: XML 1.1 accepts control characters as character references, XML 1.0 does not accept them
 * at all.
 */
public enum XmlVersion
{
	XML_10("1.0"),
	XML_11("1.1");

	private final String version;

	private XmlVersion(String version)
	{
		this.version = version;
	}

	/**
	 * The version that documents are written with by default: XML 1.1, so that any text (even one
	 * with control characters) can be written and read back.
	 */
	public static XmlVersion get()
	{
		return XML_11;
	}

	/** The version number, such as "1.0". */
	public String getVersion()
	{
		return version;
	}

	/** The XML declaration without an encoding, such as {@code <?xml version="1.1"?>}. */
	public String getDecl()
	{
		return "<?xml version=\"" + version + "\"?>";
	}

	/** The XML declaration with the given encoding. */
	public String getDecl(String encoding)
	{
		return "<?xml version=\"" + version + "\" encoding=\"" + encoding + "\"?>";
	}
}
