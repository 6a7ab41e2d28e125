package MITI.util.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.util.Properties;

/**
 * A file of NAME=value lines (a Java properties file, or a file such as the release file of a
 * Java installation). A file that cannot be read gives no properties.
 */
public class PropertyFile
{
	private final Properties properties = new Properties();

	public PropertyFile(File file)
	{
		try (Reader reader = Files.newBufferedReader(file.toPath(), FileUtil.UTF8))
		{
			properties.load(reader);
		}
		catch (IOException | IllegalArgumentException e)
		{
			properties.clear();
		}
	}

	/**
	 * The value of a property, as written (quotes included).
	 *
	 * @return the value, or an empty string when the property is not set
	 */
	public String getStringProperty(String name)
	{
		return properties.getProperty(name, "");
	}
}
