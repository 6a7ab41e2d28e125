package MITI.bridges.norbevia.repository.common;

/**
 * An object of the content store that the repository import reads: the object of the server's
 * SDK as the driver gives it, with its kind, name and search path, and the object (folder,
 * package) that holds it.
 */
public class NorbeviaObject
{
	/**
	 * The kinds of content store objects the import knows.
	 */
	public enum Type
	{
		/** a folder (also the content root and an account's folders) */
		FOLDER,
		/** a package, which holds a model and reports */
		PACKAGE,
		/** a Framework Manager model */
		FM,
		/** a report (or a query) */
		REPORT
	}

	private final Object object;
	private final Type type;
	private final String name;
	private final String searchPath;
	private final NorbeviaObject parent;

	public NorbeviaObject(Object object, Type type, String name, String searchPath, NorbeviaObject parent)
	{
		this.object = object;
		this.type = type;
		this.name = name;
		this.searchPath = searchPath;
		this.parent = parent;
	}

	/**
	 * @return the object of the server's SDK
	 */
	public Object getObject()
	{
		return object;
	}

	public Type getType()
	{
		return type;
	}

	public String getName()
	{
		return name;
	}

	public String getSearchPath()
	{
		return searchPath;
	}

	/**
	 * @return the folder or package that holds this object, null for an object the import started
	 *         from
	 */
	public NorbeviaObject getParent()
	{
		return parent;
	}
}
