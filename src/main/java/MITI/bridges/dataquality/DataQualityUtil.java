package MITI.bridges.dataquality;

import MITI.MIRException;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.ClassPath;
import MITI.bridges.maven.ArtifactId;
import MITI.bridges.mimb.MIRSetup;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.util.XmlUtil;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.w3c.dom.Element;

/**
 * Helpers of the bridges that sample or profile data with the data profiler (DataQuality.jar of
 * the Java directory).
 */
public class DataQualityUtil
{
	public static final String DATA_QUALITY_JAR = "DataQuality.jar";

	private DataQualityUtil()
	{
	}

	/**
	 * Adds to a class path the outside libraries that DataQuality.jar needs: the runtime
	 * dependencies its Maven descriptors (META-INF/maven/.../pom.xml) declare, downloaded into
	 * the download directory when missing. Nothing is added when the jar is missing (the caller
	 * reports it).
	 */
	public static void resolveExternalDependencies(BridgeEnvironment bridgeEnvironment, ClassPath classPath, MIRLogger log)
			throws MIRException
	{
		File jar = new File(bridgeEnvironment.getJavaDirectory(), DATA_QUALITY_JAR);
		if (!jar.isFile())
			return;
		List<ArtifactId> artifacts = new ArrayList<ArtifactId>();
		try (JarFile jarFile = new JarFile(jar))
		{
			for (JarEntry entry : Collections.list(jarFile.entries()))
			{
				if (entry.getName().startsWith("META-INF/maven/") && entry.getName().endsWith("/pom.xml"))
				{
					String pom = new String(jarFile.getInputStream(entry).readAllBytes(), StandardCharsets.UTF_8);
					addDependencies(XmlUtil.parseString(pom), artifacts, log);
				}
			}
		}
		catch (IOException e)
		{
			throw new MIRException(BLIB.ERR_UNABLE_TO_OPEN_INPUT_FILE.getMessage(jar.getPath(), e.getMessage()), e);
		}
		classPath.addArtifacts(artifacts.toArray(new ArtifactId[0]));
	}

	/**
	 * Writes the semantic types of the data profiler to a file: runs DataQuality.jar of the Java
	 * directory (java -jar DataQuality.jar -exportSemanticTypes file) in a child Java process, its
	 * output and errors going to the streams.
	 *
	 * @return the exit code of the export (0 when it succeeded), 1 without DataQuality.jar
	 * @throws MIRException when the process cannot be run
	 */
	public static int exportSemanticTypes(String pathname, PrintStream out, PrintStream err)
			throws MIRException
	{
		File jar = new File(MIRSetup.getDefault().getJavaDirectory(), DATA_QUALITY_JAR);
		if (!jar.isFile())
		{
			err.print(BLIB.WRN_FILE_NOT_FOUND.getMessage(jar.getPath()));
			return 1;
		}
		String java = new File(System.getProperty("java.home"), "bin/java").getPath();
		try
		{
			Process process = new ProcessBuilder(java, "-jar", jar.getPath(), "-exportSemanticTypes", pathname).start();
			Thread errors = new Thread(() -> {
				try
				{
					process.getErrorStream().transferTo(err);
				}
				catch (IOException e)
				{
					// the process has gone: its exit code tells
				}
			});
			errors.start();
			process.getInputStream().transferTo(out);
			errors.join();
			return process.waitFor();
		}
		catch (IOException | InterruptedException e)
		{
			throw new MIRException(BLIB.ERR_OPERATION_FAILED.getMessage(e.getMessage()), e);
		}
	}

	/**
	 * The dependencies of a Maven descriptor that run with it: scope compile or runtime, not
	 * optional, a jar, with a version given plainly or by a property of the descriptor.
	 */
	private static void addDependencies(Element project, List<ArtifactId> artifacts, MIRLogger log)
	{
		Element properties = XmlUtil.getFirstElement(project, "properties");
		for (Element dependency : XmlUtil.getChildElements(XmlUtil.getFirstElement(project, "dependencies"), "dependency"))
		{
			String scope = value(dependency, "scope", "compile");
			String type = value(dependency, "type", "jar");
			if (!(scope.equals("compile") || scope.equals("runtime")) || !type.equals("jar")
					|| value(dependency, "optional", "false").equals("true"))
				continue;
			String version = value(dependency, "version", "");
			if (version.startsWith("${") && version.endsWith("}"))
				version = value(properties, version.substring(2, version.length() - 1), "");
			String group = value(dependency, "groupId", "");
			String name = value(dependency, "artifactId", "");
			if (version.isEmpty() || version.contains("${"))
				BLIB.DBG_DEBUG.log(log, "No version for the dependency " + group + ":" + name + " of " + DATA_QUALITY_JAR);
			else
				artifacts.add(new ArtifactId(group, name, version));
		}
	}

	private static String value(Element parent, String name, String defaultValue)
	{
		String value = XmlUtil.getNonNullElementValue(XmlUtil.getFirstElement(parent, name)).trim();
		return value.isEmpty() ? defaultValue : value;
	}
}
