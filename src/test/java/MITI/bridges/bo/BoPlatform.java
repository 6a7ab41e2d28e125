package MITI.bridges.bo;

import MITI.standin.bo.BoServer;
import MITI.standin.bo.ScriptHost;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * The BusinessObjects platform of the bridges' tests: the platform stand-in (BoServer) serving the
 * content under src/test/resources (a universe eFashion with its connection, a universe Retail of
 * the Information Design Tool, and a folder Sales with Web Intelligence documents, an Analytic
 * document and a Crystal report using the first), and a BusinessObjects client
 * installation, found through the Windows Script Host stand-in installed in the Windows folder of
 * the tests (SystemRoot, set by the build).
 */
public final class BoPlatform
{
	public static final Path CONTENT = Path.of("src/test/resources/MITI/bridges/bo/platform");

	private BoPlatform()
	{
	}

	/** Serves the platform's content on a free port. */
	public static BoServer start() throws IOException
	{
		return (BoServer) new BoServer(CONTENT.toFile()).start(0);
	}

	/**
	 * Installs the Windows Script Host stand-in and the client installation it finds: its common
	 * files (with empty java/lib and SL SDK/java: the stand-ins of the BI platform SDK and of the
	 * Semantic Layer SDK are on the class path), its programs, and the
	 * version of its designer.
	 */
	public static void installClient(String designerVersion) throws IOException
	{
		String systemRoot = System.getenv("SystemRoot");
		if (systemRoot == null)
		{
			throw new IllegalStateException("The tests need the environment variable SystemRoot (set by the build)");
		}
		File windows = new File(systemRoot);
		ScriptHost.install(windows);
		Path client = windows.toPath().resolve("BusinessObjects");
		Files.createDirectories(client.resolve("common/java/lib"));
		Files.createDirectories(client.resolve("common/SL SDK/java"));
		Files.createDirectories(client.resolve("bin"));
		Files.writeString(windows.toPath().resolve("BusinessObjects.properties"), "suite=BusinessObjects\ncommonFiles="
			+ client.resolve("common").toAbsolutePath() + "\nbindir=" + client.resolve("bin").toAbsolutePath() + "\nbusinessDesignerVersion=" + designerVersion + "\n");
	}
}
