package MITI.standin;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * A server run from Maven Central's own libraries in a child Java process on 127.0.0.1 (the
 * Cassandra node, the HBase server): their libraries are kept apart from the build's in a folder
 * that the build fills, as their versions of shared libraries differ from the build's.
 */
public abstract class ChildJavaServer
{
	/** How long the server may take to open its ports. */
	private static final long START_TIME_LIMIT_MS = 120_000;

	protected Process process;

	/**
	 * The libraries of the server, from the system property, else the default folder.
	 *
	 * @throws IOException when the build has not copied them there
	 */
	protected static File libraries(String property, String folder, String name) throws IOException
	{
		File lib = new File(System.getProperty(property, folder));
		if (!lib.isDirectory())
			throw new IOException("No " + name + " libraries in " + lib.getAbsolutePath() + ": the build copies them there");
		return lib;
	}

	/**
	 * Starts the Java program with the given options and arguments on the libraries, its output
	 * appended to the log, and waits until each of the ports answers.
	 *
	 * @throws IOException when the process ends or the ports do not answer in time
	 */
	protected void launch(String name, File lib, String[] javaOptions, List<String> arguments, File log, int... ports) throws IOException
	{
		List<String> command = new ArrayList<String>();
		command.add(new File(System.getProperty("java.home"), "bin/java").getPath());
		command.addAll(Arrays.asList(javaOptions));
		command.add("-cp");
		command.add(new File(lib.getAbsoluteFile(), "*").getPath());
		command.addAll(arguments);
		process = new ProcessBuilder(command).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.appendTo(log)).start();

		long end = System.currentTimeMillis() + START_TIME_LIMIT_MS;
		while (!answer(ports))
		{
			if (!process.isAlive() || System.currentTimeMillis() > end)
			{
				stop();
				throw new IOException("The " + name + " did not start; its log: " + log);
			}
			try
			{
				Thread.sleep(500);
			}
			catch (InterruptedException e)
			{
				stop();
				throw new IOException(e);
			}
		}
	}

	private static boolean answer(int... ports)
	{
		for (int port : ports)
		{
			try (Socket socket = new Socket())
			{
				socket.connect(new InetSocketAddress("127.0.0.1", port), 500);
			}
			catch (IOException e)
			{
				return false;
			}
		}
		return true;
	}

	protected static int freePort()
	{
		try (ServerSocket socket = new ServerSocket(0))
		{
			return socket.getLocalPort();
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
	}

	/** Ends the server's process. */
	public void stop()
	{
		if (process != null)
		{
			process.destroy();
			try
			{
				if (!process.waitFor(30, TimeUnit.SECONDS))
					process.destroyForcibly();
			}
			catch (InterruptedException e)
			{
				process.destroyForcibly();
			}
		}
	}
}
