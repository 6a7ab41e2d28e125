package MITI.bridges.mimb;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import MITI.util.config.MimbConfiguration;

/**
 * Runs a MIMB request (the XML of a request) in a separate process of the installation's Java,
 * for the bridges this process cannot load itself, and returns the XML of its reply.
 */
public class MIRModelBridgeInterface {

	/** The system property that marks a process run by {@link #execute}. */
	public static final String DELEGATED = "MIMB_DELEGATED";

	private MIRModelBridgeInterface() {
	}

	/**
	 * @param request
	 *            the XML of the request
	 * @param language
	 *            the language of the messages
	 * @param console
	 *            where the log of the process goes
	 * @param oemToken
	 *            the token of the OEM caller, null for none
	 * @return the XML of the reply
	 * @throws IOException
	 *             when the process cannot run, or this process was itself run by execute
	 */
	public static String execute(String request, String language, PrintStream console, MIRSetup setup, String oemToken)
			throws IOException {
		if (Boolean.getBoolean(DELEGATED))
			throw new IOException("A delegated MIMB process cannot delegate again");
		List<String> command = new ArrayList<String>();
		command.add(setup.getJavaExecutable());
		command.add("-D" + DELEGATED + "=true");
		command.add("-D" + MimbConfiguration.MIMB_HOME + "=" + setup.getHomeDirectory().getPath());
		command.add("-cp");
		command.add(System.getProperty("java.class.path"));
		command.add("MITI.mimb.executable.MimbExecutable");
		command.add("-r");
		command.add("stdin");
		command.add("-y");
		command.add("STDOUT");
		ProcessBuilder builder = new ProcessBuilder(command);
		if (oemToken != null)
			builder.environment().put("MITI_OEM_CALLER_ID", oemToken);
		if (language != null && !language.isEmpty())
			builder.environment().put("MIR_I18N_LANG", language);
		Process process = builder.start();
		ByteArrayOutputStream reply = new ByteArrayOutputStream();
		Thread err = pump(process.getErrorStream(), console);
		Thread out = pump(process.getInputStream(), reply);
		try (OutputStream in = process.getOutputStream()) {
			in.write(request.getBytes(StandardCharsets.UTF_8));
		}
		try {
			process.waitFor();
			err.join();
			out.join();
		} catch (InterruptedException e) {
			process.destroy();
			Thread.currentThread().interrupt();
			throw new IOException(e);
		}
		return new String(reply.toByteArray(), StandardCharsets.UTF_8);
	}

	private static Thread pump(InputStream in, OutputStream out) {
		Thread thread = new Thread(() -> {
			try (InputStream input = in) {
				input.transferTo(out);
				out.flush();
			} catch (IOException e) {
				// the process ended
			}
		}, "MIMB process output");
		thread.start();
		return thread;
	}
}
