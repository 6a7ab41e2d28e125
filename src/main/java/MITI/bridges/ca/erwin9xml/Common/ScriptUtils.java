package MITI.bridges.ca.erwin9xml.Common;

import MITI.bridges.mimb.MIRSetup;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.util.Exec;
import MITI.util.file.FileUtil;
import MITI.util.log.MIRLogger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;

/**
 * Locates the Windows script host that runs the scripts of the erwin 9 bridges against the API of
 * erwin Data Modeler 9: the native (64-bit) cscript of System32 and the 32-bit one of SysWOW64,
 * each available when it reaches an erwin installation of its own bitness, that is when the
 * ERwinApi.js script of the bridge templates gets the version of erwin's API through it.
 */
public class ScriptUtils
{
	private File cscript64;
	private File cscript32;
	private File apiScriptFile;
	private boolean available64 = false;
	private boolean available32 = false;

	public ScriptUtils(MIRSetup setup)
	{
		// Without SystemRoot the interpreters are relative paths that are not found.
		String systemRoot = System.getenv("SystemRoot");
		cscript64 = new File(systemRoot, "System32/cscript.exe");
		cscript32 = new File(systemRoot, "SysWOW64/cscript.exe");
		apiScriptFile = new File(setup.getBridgeTemplateDirectory(), "ERwin/ERwinApi.js");
	}

	/**
	 * Tells which script hosts reach erwin; what fails is logged to the logger given (the callers
	 * show it only when no installation is found).
	 */
	public void detectInstallation(MIRLogger logger)
	{
		if (!apiScriptFile.exists())
		{
			BLIB.WRN_FILE_NOT_FOUND.log(logger, apiScriptFile.getPath());
			return;
		}
		available64 = getVersion(cscript64, logger);
		available32 = getVersion(cscript32, logger);
	}

	private boolean getVersion(File interpreter, MIRLogger logger)
	{
		if (!interpreter.exists())
		{
			BLIB.WRN_FILE_NOT_FOUND.log(logger, interpreter.getPath());
			return false;
		}
		String[] command = {interpreter.getPath(), "//E:jscript", "//Nologo", apiScriptFile.getPath(), "-version", "9", "-GetVersion"};
		return runProcess(command, interpreter, new ByteArrayOutputStream(), new ByteArrayOutputStream(), logger);
	}

	public boolean is64bitAvailable()
	{
		return available64;
	}

	public boolean is32bitAvailable()
	{
		return available32;
	}

	/**
	 * The script host of the installation found, the native one first.
	 */
	public File getInterpreter(MIRLogger logger)
	{
		File interpreter = available64 || !available32 ? cscript64 : cscript32;
		BLIB.DBG_DEBUG.log(logger, "Script host: " + interpreter.getPath());
		return interpreter;
	}

	/**
	 * Runs a script host command in the interpreter's directory; its output is logged only when
	 * it fails (a non-zero exit code or a process that cannot start).
	 *
	 * @return whether it succeeded
	 */
	public static boolean runProcess(String[] command, File interpreter, ByteArrayOutputStream stdout, ByteArrayOutputStream stderr, MIRLogger logger)
	{
		boolean result = true;
		try
		{
			int exitValue = Exec.exec(command, null, interpreter.getParentFile(), new PrintStream(stdout), new PrintStream(stderr), FileUtil.UTF8);
			if (exitValue != 0)
			{
				BLIB.ERR_PROCESS_FAILED.log(logger, interpreter.getPath(), Integer.valueOf(exitValue));
				result = false;
			}
		}
		catch (IOException e)
		{
			BLIB.ERR_FAILED_TO_SPAWN_PROCESS.log(logger, e, interpreter.getPath(), "", e.getMessage());
			result = false;
		}
		if (!result)
		{
			if (stdout.size() > 0)
			{
				BLIB.MSG_PROCESS_STDOUT.log(logger, stdout.toString());
			}
			if (stderr.size() > 0)
			{
				BLIB.MSG_PROCESS_STDERR.log(logger, stderr.toString());
			}
		}
		return result;
	}
}
