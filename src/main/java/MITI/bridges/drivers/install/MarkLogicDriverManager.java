package MITI.bridges.drivers.install;

import MITI.MIRException;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.ClassPath;
import MITI.bridges.maven.ArtifactId;
import MITI.messages.MIRModelBridge.BLIB;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The MarkLogic Java client of the version the user chose, downloaded from the Maven repository
 * into the download directory of the installation. No version (or "None") downloads nothing: the
 * client the installation ships is used.
 */
public class MarkLogicDriverManager
{
	private static final String GROUP = "com.marklogic";
	private static final String CLIENT = "marklogic-client-api";

	private final BridgeEnvironment environment;
	private final String version;

	public MarkLogicDriverManager(BridgeEnvironment environment, String version)
	{
		this.environment = environment;
		this.version = version == null ? "" : version.trim();
	}

	private List<ArtifactId> getArtifacts()
	{
		List<ArtifactId> artifacts = new ArrayList<ArtifactId>();
		if (!version.isEmpty() && !version.equalsIgnoreCase("None"))
			artifacts.add(new ArtifactId(GROUP, CLIENT, version));
		return artifacts;
	}

	/**
	 * Downloads the jars of the client that are not in the download directory yet.
	 *
	 * @throws MIRException
	 *             when a jar cannot be downloaded
	 */
	public void download() throws MIRException
	{
		ClassPath classPath = new ClassPath(environment.getSetup(), null);
		classPath.addArtifacts(getArtifacts().toArray(new ArtifactId[0]));
		if (!classPath.isComplete())
			throw new MIRException(BLIB.SOME_JARS_NOT_FOUND.getText());
	}

	/**
	 * The paths of the downloaded jars of the client.
	 */
	public List<String> getDriversStoragePaths()
	{
		ArrayList<String> paths = new ArrayList<String>();
		File downloadDirectory = environment.getSetup().getDownloadDirectory();
		for (ArtifactId artifact : getArtifacts())
		{
			File jar = artifact.getJarFile(downloadDirectory);
			if (jar.isFile())
				paths.add(jar.getAbsolutePath());
		}
		return paths;
	}
}
