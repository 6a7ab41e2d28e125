package MITI.standin.bo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * Stands in for the Windows Script Host (cscript.exe) of a Windows machine with a BusinessObjects
 * client installed, as the BusinessObjects bridges run it (BoConfiguration): cscript.exe //E:jscript
 * //Nologo BO.js OUTPUT.xml. It runs that script only (the script the bridges ship, /BO.js): it
 * writes the XML the script writes, with the values of the installation that the script would read
 * from the registry taken from the file BusinessObjects.properties of the stand-in's Windows folder
 * (suite, commonFiles, bindir, connectionServerDir, businessDesignerVersion; a value left out is
 * written empty, an installation not found). Any other script ends with the exit code 1.
 * <p>
 * Installed in a folder, which then stands for the Windows folder (the environment variable
 * SystemRoot of the program), by: java -cp "target/classes:target/lib/*"
 * MITI.standin.bo.ScriptHost --install FOLDER; it writes FOLDER/System32/cscript.exe, a shell
 * script that runs this class with the class path of the install command.
 */
public class ScriptHost
{
	/** The installation values, in the order of the XML the script writes. */
	private static final String[] NAMES = { "suite", "commonFiles", "bindir", "connectionServerDir", "businessDesignerVersion" };

	public static void main(String[] args) throws IOException
	{
		if (args.length == 2 && args[0].equals("--install"))
		{
			System.out.println("Windows Script Host stand-in: " + install(new File(args[1])));
			return;
		}
		List<String> arguments = new ArrayList<String>();
		File registry = null;
		for (int i = 0; i < args.length; i++)
		{
			if (args[i].equals("--registry") && i + 1 < args.length)
			{
				registry = new File(args[++i]);
			}
			else if (!args[i].startsWith("//"))
			{
				arguments.add(args[i]);
			}
		}
		if (registry == null || arguments.size() != 2)
		{
			System.err.println("usage: cscript.exe //E:jscript //Nologo SCRIPT OUTPUT");
			System.exit(1);
		}
		File script = new File(arguments.get(0));
		if (!script.isFile() || !isInstallationScript(script))
		{
			System.err.println("The Windows Script Host stand-in runs the BusinessObjects installation script (BO.js) only: " + script);
			System.exit(1);
		}
		Properties installation = new Properties();
		if (registry.isFile())
		{
			try (Reader reader = Files.newBufferedReader(registry.toPath(), StandardCharsets.UTF_8))
			{
				installation.load(reader);
			}
		}
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\r\n<configuration>\r\n");
		for (String name : NAMES)
		{
			String value = installation.getProperty(name, "").replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
			xml.append('\t').append('<').append(name).append('>').append(value).append("</").append(name).append(">\r\n");
		}
		xml.append("</configuration>\r\n");
		Files.writeString(new File(arguments.get(1)).toPath(), xml.toString(), StandardCharsets.UTF_8);
	}

	/** Whether a script is the installation script of the bridges. */
	private static boolean isInstallationScript(File script) throws IOException
	{
		try (InputStream in = ScriptHost.class.getResourceAsStream("/BO.js"))
		{
			return in != null && java.util.Arrays.equals(in.readAllBytes(), Files.readAllBytes(script.toPath()));
		}
	}

	/**
	 * Writes the stand-in's cscript.exe in the System32 folder of a Windows folder, running this
	 * class with the class path of this process.
	 *
	 * @return the cscript.exe written
	 */
	public static File install(File windows) throws IOException
	{
		List<String> classPath = new ArrayList<String>();
		for (String entry : System.getProperty("java.class.path").split(File.pathSeparator))
		{
			if (!entry.isEmpty())
			{
				classPath.add(new File(entry).getAbsolutePath());
			}
		}
		File cscript = new File(new File(windows, "System32"), "cscript.exe");
		cscript.getParentFile().mkdirs();
		String java = new File(new File(System.getProperty("java.home"), "bin"), "java").getAbsolutePath();
		Files.writeString(cscript.toPath(), "#!/bin/sh\n# Windows Script Host stand-in (MITI.standin.bo.ScriptHost)\nexec '" + java + "' -cp '"
			+ String.join(File.pathSeparator, classPath) + "' MITI.standin.bo.ScriptHost --registry \"$(dirname \"$0\")/../BusinessObjects.properties\" \"$@\"\n",
			StandardCharsets.UTF_8);
		cscript.setExecutable(true);
		return cscript;
	}
}
