package MITI.bridges.norbevia.repository.common;

/**
 * A reference of a content store object to another (a report to its model or package), as the
 * driver reads it from the server: the import finds the object referred to by its search path.
 */
public class Reference
{
	private final String searchPath;

	/**
	 * @param name
	 *            the name of the object referred to, null when the reference does not give it
	 * @param type
	 *            the kind of the object referred to
	 * @param storeId
	 *            its store id, null when the server does not give it
	 * @param searchPath
	 *            its search path, null when the server does not give it
	 * @param nativeType
	 *            the server's class of the object referred to, null when the reference does not
	 *            give it
	 */
	public Reference(String name, NorbeviaObject.Type type, String storeId, String searchPath, String nativeType)
	{
		this.searchPath = searchPath;
	}

	public String getSearchPath()
	{
		return searchPath;
	}
}
