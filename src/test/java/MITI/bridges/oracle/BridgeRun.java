package MITI.bridges.oracle;

import MITI.bridges.javabridgeinterface.BridgeLoader;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.bridges.mimb.MIRSetup;
import MITI.mimb.executable.MimbExecutable.MIMBReturnCode;
import MITI.mimb.executable.actions.Action;
import MITI.mimb.executable.actions.ExportAction;
import MITI.mimb.executable.actions.ImportAction;
import MITI.mimb.executable.oem.OEMCode;
import MITI.mimb.executable.requests.BridgeRunRequest;
import MITI.sdk.validation.MIRValidationLevel;
import MITI.util.log.BufferedLogEventHandler;
import MITI.util.log.LogEvent;
import MITI.util.log.LogEventHandler;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs an import (and an export) behind the licence check, as the executable's
 * generateRequestActions builds them: the launcher of the registry, its bridge in a child Java
 * process, on a copy of the repository's home (its conf/ and java/ files, no licence).
 */
public final class BridgeRun
{
	public final BufferedLogEventHandler events = new BufferedLogEventHandler();
	private final MIRSetup setup;

	public BridgeRun(Path work) throws Exception
	{
		for (String file : new String[] { "conf/conf.properties", "java/bridges.properties" })
		{
			Files.createDirectories(work.resolve(file).getParent());
			Files.copy(new File("home", file).toPath(), work.resolve(file));
		}
		MIRLogger.init(new LogEventHandler[] { events });
		setup = MIRSetup.loadSetup(work.toFile());
	}

	/** A bridge of a request with its options (name=value, by the parameters' names). */
	public static BridgeRunRequest bridge(String bridgeId, String... options)
	{
		BridgeRunRequest request = new BridgeRunRequest();
		request.setBridgeId(bridgeId);
		MimbOptions userOptions = new MimbOptions();
		for (String option : options)
			userOptions.addOption(option.substring(0, option.indexOf('=')), option.substring(option.indexOf('=') + 1), "");
		request.setUserOptions(userOptions);
		return request;
	}

	/** Runs the import, then the export when there is one; the return code of the first that fails. */
	public MIMBReturnCode run(BridgeRunRequest importRequest, BridgeRunRequest exportRequest) throws Exception
	{
		MIRModelBridges bridges = MIRModelBridges.load(setup.getHomeDirectory());
		BridgeLoader loader = new BridgeLoader(setup.getJavaDirectory());
		List<Action> actions = new ArrayList<Action>();
		actions.add(new ImportAction(loader, setup, bridges, importRequest, MIRValidationLevel.getDefaultLevel(), "", "en", OEMCode.NOT_OEM));
		if (exportRequest != null)
			actions.add(new ExportAction(loader, setup, bridges, exportRequest, MIRValidationLevel.getDefaultLevel(), "", "en", OEMCode.NOT_OEM));
		Action previous = null;
		for (Action action : actions)
		{
			if (previous != null)
				action.setDirectory(previous.getDirectory());
			action.execute();
			if (action.getResult() != MIMBReturnCode.SUCCESS)
				return action.getResult();
			previous = action;
		}
		return MIMBReturnCode.SUCCESS;
	}

	/** The texts of the events logged, one a line. */
	public String messages()
	{
		StringBuilder text = new StringBuilder();
		for (LogEvent event : events.getEvents())
			text.append(event.getCode()).append(' ').append(event.getText()).append('\n');
		return text.toString();
	}
}
