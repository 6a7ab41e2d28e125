package MITI.util.reflect;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

/**
 * Class and resource helpers.
 */
public final class ReflectUtil
{
	private ReflectUtil()
	{
	}

	/**
	 * A connection to a resource of a class, such as the class file itself (a
	 * {@link java.net.JarURLConnection} when the class comes from a jar).
	 *
	 * @param clazz the class whose loader finds the resource
	 * @param resource the resource path, absolute ("/a/b/C.class") or relative to the class
	 * @return the connection, or null when the resource is not found or cannot be opened
	 */
	public static URLConnection getUrlConnection(Class<?> clazz, String resource)
	{
		URL url = clazz.getResource(resource);
		if (url == null)
		{
			return null;
		}
		try
		{
			return url.openConnection();
		}
		catch (IOException e)
		{
			return null;
		}
	}
}
