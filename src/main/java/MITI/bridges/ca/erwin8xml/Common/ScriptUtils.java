/*
 * Runs a bundled JScript template under the Windows console script host to convert fromFile into
 * toFile, writing a log file and reporting success as a boolean. The constructor fixes the
 * interpreter and script paths once. The public callERwinXmlUtility checks that both files exist,
 * the private overload builds the argument list, and runProcess executes it and logs the captured
 * output only when the run fails.
 */
package MITI.bridges.ca.erwin8xml.Common;

import MITI.bridges.mimb.MIRSetup;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.util.Exec;
import MITI.util.file.FileUtil;
import MITI.util.log.MIRLogger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Map;

public class ScriptUtils
{
	private File cscriptDefault;
	private File cscript32;
	private File xmlScriptFile;

	public ScriptUtils(MIRSetup setup)
	{
		// If SystemRoot is unset, systemRoot is null and java.io.File treats each path as relative
		// to the current directory.
		String systemRoot = System.getenv("SystemRoot");
		cscriptDefault = new File(systemRoot, "System32/cscript.exe");
		cscript32 = new File(systemRoot, "SysWOW64/cscript.exe");

		File bridgeTemplateDirectory = setup.getBridgeTemplateDirectory();
		xmlScriptFile = new File(bridgeTemplateDirectory, "ERwin/ERwinXml.js");
	}

	public File getInterpreter()
	{
		// Try use the 32-bit interpretor first
		File result = cscript32;
		// The SysWOW64 copy exists only on 64-bit Windows. Elsewhere the System32 host is used
		// instead.
		if (!result.exists())
		{
			result = cscriptDefault;
		}
		return result;
	}

	public boolean callERwinXmlUtility(File fromFile, File toFile, File logFile, MIRLogger logger)
	{
		boolean result = false;

		if (xmlScriptFile.exists())
		{
			File interpreter = getInterpreter();
			if (interpreter.exists())
			{
				result = callERwinXmlUtility(interpreter, fromFile, toFile, logFile, logger);
			}
			else
			{
				BLIB.WRN_FILE_NOT_FOUND.log(logger, interpreter.getPath());
			}
		}
		else
		{
			BLIB.WRN_FILE_NOT_FOUND.log(logger, xmlScriptFile.getPath());
		}

		return result;
	}

	private boolean callERwinXmlUtility(File interpreter, File fromFile, File toFile, File logFile, MIRLogger logger)
	{
		ByteArrayOutputStream stdout = new ByteArrayOutputStream();
		ByteArrayOutputStream stderr = new ByteArrayOutputStream();

		// The JScript engine is forced with //E:jscript and the banner is suppressed with
		// //Nologo. The script receives a fixed "-version 8" followed by the source, target and
		// log paths.
		String[] command = {interpreter.getPath(), "//E:jscript", "//Nologo", xmlScriptFile.getPath(), "-version", "8", "-from", fromFile.getPath(), "-to", toFile.getPath(), "-log", logFile.getPath()};

		return runProcess(command, interpreter, stdout, stderr, logger);
	}

	private static boolean runProcess(String[] command, File interpreter, ByteArrayOutputStream stdout, ByteArrayOutputStream stderr, MIRLogger logger)
	{
		boolean result = true;
		Map env = null;

		try
		{

			PrintStream stdoutStream = new PrintStream(stdout);
			PrintStream stderrStream = new PrintStream(stderr);

			// The child process runs with the interpreter's own folder as its working directory.
			// Any non-zero exit code counts as failure.
			int exitValue = Exec.exec(command, env, interpreter.getParentFile(), stdoutStream, stderrStream, FileUtil.UTF8);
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

		// Output is buffered in memory for the whole run and logged only on failure, so successful
		// runs leave no stdout or stderr in the log.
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
