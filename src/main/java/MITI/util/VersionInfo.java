package MITI.util;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.security.CodeSource;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The version of a component: its name, version and build date.
 * <p>
 * The version of the code comes from the manifest of the jar that holds it (attributes
 * Miti-Version and Miti-BuildDate, else Implementation-Version). A patch installed in the home
 * directory is a file named {@code <component>-Patch-<version>-<yyyyMMdd>.zip}, the form that the
 * program gives the patches it makes.
 */
public final class VersionInfo
{
	private static final String VERSION_ATTRIBUTE = "Miti-Version";
	private static final String DATE_ATTRIBUTE = "Miti-BuildDate";

	private final String component;
	private final String versionString;
	private final String date;

	private VersionInfo(String component, String versionString, String date)
	{
		this.component = component;
		this.versionString = versionString;
		this.date = date;
	}

	/**
	 * The version of the jar that holds a class.
	 *
	 * @return the version; its version string is empty when the class is not in a jar with a
	 *     version in its manifest (such as a class of a build directory)
	 */
	public static VersionInfo loadMitiJar(Class<?> clazz)
	{
		CodeSource source = clazz.getProtectionDomain().getCodeSource();
		String name = clazz.getPackageName();
		try
		{
			File file = source == null || source.getLocation() == null ? null : new File(source.getLocation().toURI());
			if (file != null && file.isFile())
			{
				name = file.getName();
				try (JarFile jar = new JarFile(file))
				{
					Manifest manifest = jar.getManifest();
					Attributes attributes = manifest == null ? new Attributes() : manifest.getMainAttributes();
					String version = attributes.getValue(VERSION_ATTRIBUTE);
					if (version == null)
					{
						version = attributes.getValue(Attributes.Name.IMPLEMENTATION_VERSION);
					}
					String title = attributes.getValue(Attributes.Name.IMPLEMENTATION_TITLE);
					return new VersionInfo(title != null ? title : name, version != null ? version : "", attributes.getValue(DATE_ATTRIBUTE));
				}
			}
		}
		catch (IOException | URISyntaxException | IllegalArgumentException e)
		{
			// no readable jar: the version is unknown
		}
		return new VersionInfo(name, "", null);
	}

	/**
	 * The latest patch of a component installed in a home directory.
	 *
	 * @return the patch version, or null when none is installed
	 */
	public static VersionInfo loadPatch(File homeDirectory, String component)
	{
		Pattern pattern = Pattern.compile(Pattern.quote(component) + "-Patch-([0-9A-Za-z.]+)-([0-9]{8})\\.zip");
		File[] files = homeDirectory == null ? null : homeDirectory.listFiles();
		VersionInfo latest = null;
		if (files != null)
		{
			for (File file : files)
			{
				Matcher matcher = pattern.matcher(file.getName());
				if (matcher.matches() && (latest == null || matcher.group(2).compareTo(latest.date) > 0))
				{
					latest = new VersionInfo(component, matcher.group(1), matcher.group(2));
				}
			}
		}
		return latest;
	}

	/** The name of the component. */
	public String getComponent()
	{
		return component;
	}

	/** The version, such as 11.1.0. */
	public String getVersionString()
	{
		return versionString;
	}

	/** The version as one number, its digits without separators, such as 1110. */
	public String getVersionNumber()
	{
		return versionString.replaceAll("[^0-9]", "");
	}

	/** The build or patch date, or null when unknown. */
	public String getDate()
	{
		return date;
	}

	@Override
	public String toString()
	{
		return component + " " + versionString + (date == null ? "" : " " + date);
	}
}
