package standin.informatica;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for infacmd, the command line of an Informatica domain, for the commands that the
 * Informatica Developer repository import runs: "ping", "mrs listProjects" and "oie
 * exportObjects". It serves a Model Repository Service from a folder:
 * {@code <folder>/<domain>/<service>/<project>.xml}, each file the XML export (IMX) of a project.
 * <p>
 * Run it as the infacmd script would:
 * {@code java -cp "target/classes:target/lib/*" standin.informatica.InfaCmd <folder> <infacmd arguments>};
 * a script such as {@code infacmd.sh} that runs this command with its own arguments is the
 * program to give the import. Users and passwords are not checked; control files (-cp), which
 * export part of a project, are not served.
 */
public final class InfaCmd
{
	private InfaCmd()
	{
	}

	public static void main(String[] args) throws IOException
	{
		if (args.length < 2)
		{
			System.err.println("Usage: InfaCmd <repository folder> <command> [options]");
			System.exit(2);
		}
		File repository = new File(args[0]);
		String command = args[1];
		int first = 2;
		if ((command.equals("mrs") || command.equals("oie")) && args.length > 2)
		{
			command = command + " " + args[2];
			first = 3;
		}
		Map<String, String> options = new HashMap<>();
		for (int i = first; i + 1 < args.length; i += 2)
			options.put(args[i], args[i + 1]);
		String domain = options.getOrDefault("-dn", "");
		String serviceName = options.containsKey("-sn") ? options.get("-sn") : options.getOrDefault("-rs", "");
		File service = new File(new File(repository, domain), serviceName);
		if (!service.isDirectory())
			fail(command, "The domain [" + domain + "] has no Model Repository Service [" + serviceName + "].");
		switch (command)
		{
		case "ping":
			System.out.println("[INFACMD] The service [" + serviceName + "] of the domain [" + domain + "] was successfully pinged.");
			break;
		case "mrs listProjects":
			System.out.println("Listing projects for the Model Repository Service [" + serviceName + "]");
			File[] projects = service.listFiles((dir, name) -> name.endsWith(".xml"));
			Arrays.sort(projects);
			for (File project : projects)
				System.out.println(project.getName().substring(0, project.getName().length() - 4));
			System.out.println("Command ran successfully.");
			break;
		case "oie exportObjects":
			if (options.containsKey("-cp"))
				fail(command, "Control files are not served by this stand-in.");
			File project = new File(service, options.getOrDefault("-pn", "") + ".xml");
			if (!project.isFile())
				fail(command, "The project [" + options.get("-pn") + "] does not exist in the Model Repository Service [" + serviceName + "].");
			Files.copy(project.toPath(), new File(options.get("-fp")).toPath(), StandardCopyOption.REPLACE_EXISTING);
			System.out.println("Command ran successfully.");
			break;
		default:
			fail(command, "Unknown command.");
		}
	}

	private static void fail(String command, String message)
	{
		System.err.println("[ICMD_10033] Command [" + command + "] failed with error [" + message + "].");
		System.exit(1);
	}
}
