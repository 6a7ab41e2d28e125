/*
 * Lets tests run requests in-process past the licence check. A constructor copies the home's
 * configuration into a work directory and loads the setup from it. actions maps a decoded request
 * to its actions, and run executes them in order and prints the reply into a string. A runner
 * holds one log buffer and one logger for all its runs and leaves the last return code in code.
 * runXml is the usual entry point: it decodes the request text and asks for an XML reply.
 */
package MITI.mimb.executable;

import MITI.MIRException;
import MITI.bridges.javabridgeinterface.BridgeLoader;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.bridges.mimb.MIRSetup;
import MITI.mimb.executable.MimbExecutable.MIMBReturnCode;
import MITI.mimb.executable.actions.Action;
import MITI.mimb.executable.actions.BrowseAction;
import MITI.mimb.executable.actions.DataQualityAction;
import MITI.mimb.executable.actions.ExportAction;
import MITI.mimb.executable.actions.GetBridgeInformationAction;
import MITI.mimb.executable.actions.GetBridgeListAction;
import MITI.mimb.executable.actions.ImportAction;
import MITI.mimb.executable.actions.SaveBridgeParametersAction;
import MITI.mimb.executable.actions.TestAction;
import MITI.mimb.executable.oem.OEMCode;
import MITI.mimb.executable.printers.Printer;
import MITI.mimb.executable.printers.TextPrinter;
import MITI.mimb.executable.printers.XmlPrinter;
import MITI.mimb.executable.requests.BridgeRunRequest;
import MITI.mimb.executable.requests.BrowseRequest;
import MITI.mimb.executable.requests.DataQualityRequest;
import MITI.mimb.executable.requests.GetBridgeInformationRequest;
import MITI.mimb.executable.requests.GetBridgeListRequest;
import MITI.mimb.executable.requests.Request;
import MITI.mimb.executable.requests.RunMimbExtendedRequest;
import MITI.mimb.executable.requests.SaveBridgeParametersRequest;
import MITI.mimb.executable.requests.TestRequest;
import MITI.mimb.executable.responses.Response;
import MITI.mimb.executable.responses.RunMimbResponse;
import MITI.sdk.validation.MIRValidationLevel;
import MITI.util.XmlUtil;
import MITI.util.log.BufferedLogEventHandler;
import MITI.util.log.LogEventHandler;
import MITI.util.log.MIRLogger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

/**
 * Runs requests behind the licence check: builds a request's actions as
 * MimbExecutable.generateRequestActions does, runs them as executeRequest does once the licence
 * is checked, and prints the reply as the executable does.
 */
public final class RequestRunner
{
	public final MIRSetup setup;
	/**
	 * Collects the log events that go into the printed reply. run clears it at the start of each
	 * run, so a reply carries only the messages of its own run.
	 */
	public final BufferedLogEventHandler events = new BufferedLogEventHandler();
	/**
	 * MIRLogger.init is called with this runner's buffer as its only handler when the runner is
	 * built.
	 */
	final MIRLogger logger = MIRLogger.init(new LogEventHandler[] { events });
	/**
	 * Null until run has printed a reply.
	 */
	public MIMBReturnCode code;

	/** A runner on a copy of the repository's home (its conf/ and java/, no licence) in a work directory. */
	public RequestRunner(Path work) throws IOException, MIRException
	{
		this(work, null);
	}

	/** A runner whose bridges' processes get Java options (M_JAVA_OPTIONS), such as a stand-in's trust store. */
	public RequestRunner(Path work, String javaOptions) throws IOException, MIRException
	{
		// The configuration is copied before the options are appended and before loadSetup runs,
		// so the setup reads the appended M_JAVA_OPTIONS line. The leading newline starts it on a
		// line of its own when the file does not end with a line end.
		copyHome(work);
		if (javaOptions != null)
			Files.writeString(work.resolve("conf/conf.properties"), "\nM_JAVA_OPTIONS=" + javaOptions + "\n", StandardOpenOption.APPEND);
		setup = MIRSetup.loadSetup(work.toFile());
	}

	/** Copies the conf/ and java/ files of the repository's home (it ships no licence) to a work directory. */
	public static void copyHome(Path work) throws IOException
	{
		// The repository's home directory is resolved against the working directory. Files.copy
		// without options throws FileAlreadyExistsException when the target exists, so a work
		// directory can be filled only once.
		for (String file : new String[] { "conf/conf.properties", "java/bridges.properties", "conf/MIRProfiles/profiles/RelationalDatabase.xml",
				"conf/MIRProfiles/profiles/RelationalDatabaseServer.xml" })
		{
			Files.createDirectories(work.resolve(file).getParent());
			Files.copy(new File("home", file).toPath(), work.resolve(file));
		}
		// the code analyzers' library mappings
		Path mappings = Path.of("home", "conf", "MIRLibraryMapping");
		// Files.walk visits each directory before its contents, so createDirectories runs before
		// any file is copied into it; the try block closes the stream.
		try (Stream<Path> files = Files.walk(mappings))
		{
			for (Path file : (Iterable<Path>) files::iterator)
			{
				// Re-roots each path: home/conf/MIRLibraryMapping/x becomes
				// work/conf/MIRLibraryMapping/x.
				Path copy = work.resolve("conf").resolve(Path.of("home", "conf").relativize(file));
				if (Files.isDirectory(file))
					Files.createDirectories(copy);
				else
					Files.copy(file, copy);
			}
		}
	}

	/** A dbt project in the work directory (the manifest.json of the MIR XML export's tests) */
	static Path dbtProject(Path work) throws IOException
	{
		Path project = work.resolve("dbt");
		// Copies the manifest only on the first call, so the tests of one work directory share one
		// project.
		if (!Files.isDirectory(project))
		{
			Files.createDirectories(project.resolve("target"));
			Files.copy(Path.of("src/test/resources/MITI/bridges/metaintegration/xml/Export/manifest.json"), project.resolve("target/manifest.json"));
		}
		return project;
	}

	public List<Action> actions(Request request) throws MIRException
	{
		// The bridges and the loader are built again on each call, from the setup's home and Java
		// directories.
		MIRModelBridges bridges = MIRModelBridges.load(setup.getHomeDirectory());
		BridgeLoader loader = new BridgeLoader(setup.getJavaDirectory());
		OEMCode oem = OEMCode.NOT_OEM;
		List<Action> actions = new ArrayList<Action>();
		// The request types are tested in this order, and anything not matched is cast to
		// RunMimbExtendedRequest. A request of another type therefore ends in ClassCastException,
		// and a null request ends in NullPointerException at getImportRequest.
		if (request instanceof GetBridgeListRequest)
			actions.add(new GetBridgeListAction(setup, bridges, (GetBridgeListRequest) request, oem));
		else if (request instanceof GetBridgeInformationRequest)
			actions.add(new GetBridgeInformationAction(loader, setup, bridges, (GetBridgeInformationRequest) request, oem));
		else if (request instanceof SaveBridgeParametersRequest)
			actions.add(new SaveBridgeParametersAction(loader, setup, bridges, (SaveBridgeParametersRequest) request, oem));
		else if (request instanceof BrowseRequest)
			actions.add(new BrowseAction(loader, setup, bridges, (BrowseRequest) request, MIRValidationLevel.getDefaultLevel(), oem));
		else if (request instanceof TestRequest)
			actions.add(new TestAction(loader, setup, bridges, (TestRequest) request, oem));
		else if (request instanceof DataQualityRequest)
			actions.add(new DataQualityAction(loader, setup, bridges, (DataQualityRequest) request, request.getUserIdentity(), oem));
		else
		{
			RunMimbExtendedRequest run = (RunMimbExtendedRequest) request;
			BridgeRunRequest importRequest = run.getImportRequest();
			BridgeRunRequest exportRequest = run.getExportRequest();
			// An import comes before the export in the list, and each gets the run's user identity
			// first. With neither of them the list is empty, and run replies SUCCESS.
			if (importRequest != null)
			{
				importRequest.setUserIdentity(run.getUserIdentity());
				actions.add(new ImportAction(loader, setup, bridges, importRequest, run.getValidationLevel(), run.getLogLevel(), run.getLanguage(), oem));
			}
			if (exportRequest != null)
			{
				exportRequest.setUserIdentity(run.getUserIdentity());
				actions.add(new ExportAction(loader, setup, bridges, exportRequest, run.getValidationLevel(), run.getLogLevel(), run.getLanguage(), oem));
			}
		}
		return actions;
	}

	/** Runs a request and prints its reply (XML or text); the return code is left in {@link #code}. */
	public String run(Request request, boolean xml) throws Exception
	{
		// Stays null while every action succeeds.
		Response reply = null;
		MIMBReturnCode result = MIMBReturnCode.SUCCESS;
		Action previous = null;
		events.clear();
		for (Action action : actions(request))
		{
			// Each action after the first works in the directory the previous one used, so an
			// export runs in the directory of the import before it.
			if (previous != null)
				action.setDirectory(previous.getDirectory());
			action.execute();
			result = action.getResult();
			// The first failing action stops the run, and its own response is printed; later
			// actions do not run.
			if (result != MIMBReturnCode.SUCCESS)
			{
				reply = action.getResponse();
				break;
			}
			previous = action;
		}
		// Built from the last result when no action failed, which is SUCCESS, also when there were
		// no actions.
		if (reply == null)
			reply = new RunMimbResponse(result);

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Printer printer = xml ? new XmlPrinter(new PrintStream(out), logger, events) : new TextPrinter(new PrintStream(out), logger, events);
		// The return code comes from the printer's handling of the reply, not from result.
		code = printer.printReply(reply);
		return out.toString(StandardCharsets.UTF_8);
	}

	/** Runs an XML request text and gives its XML reply. */
	public String runXml(String requestXml) throws Exception
	{
		// An unknown root element decodes to null, and actions then fails on it.
		return run(Request.decodeXmlRequest(XmlUtil.parseString(requestXml)), true);
	}
}
