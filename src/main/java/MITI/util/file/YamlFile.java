package MITI.util.file;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;

/**
 * YAML texts: a map of values written as a YAML document and read back. Only plain data (maps,
 * lists, texts, numbers) is read, never objects of other types.
 */
public final class YamlFile
{
	private YamlFile()
	{
	}

	/** Writes a map as a YAML document in block style. */
	public static String toYaml(Map<?, ?> map)
	{
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		return new Yaml(options).dump(map);
	}

	/**
	 * Reads a YAML document.
	 *
	 * @return its content: a map for a document of keys and values, null for an empty document
	 */
	public static Object load(InputStream in)
	{
		return new Yaml(new SafeConstructor(new LoaderOptions())).load(in);
	}
}
