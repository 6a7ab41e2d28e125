package MITI.util;

import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.lang.management.OperatingSystemMXBean;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.Locale;

/**
 * Facts about the machine, the operating system and the Java process that runs the program.
 */
public final class MachineInfo
{
	private static final long MB = 1024L * 1024L;

	private MachineInfo()
	{
	}

	/** Tells whether the operating system is Windows. */
	public static boolean isWindows()
	{
		return getOperatingSystemName().toLowerCase(Locale.ROOT).startsWith("windows");
	}

	/** The name of the operating system, such as "Linux". */
	public static String getOperatingSystemName()
	{
		return System.getProperty("os.name", "");
	}

	/** The home directory of the running Java. */
	public static String getJavaHome()
	{
		return System.getProperty("java.home");
	}

	/** The version of the running Java. */
	public static String getJavaVersion()
	{
		return System.getProperty("java.version");
	}

	/** The options the Java process was started with, separated by spaces. */
	public static String getJavaOptions()
	{
		return String.join(" ", ManagementFactory.getRuntimeMXBean().getInputArguments());
	}

	/** The maximum memory of the Java process, such as "4096 MB". */
	public static String getJavaMemory()
	{
		return (Runtime.getRuntime().maxMemory() / MB) + " MB";
	}

	/** The id of the Java process. */
	public static long getJavaProcessId()
	{
		return ProcessHandle.current().pid();
	}

	/** The name of the user that runs the program. */
	public static String getUsername()
	{
		return System.getProperty("user.name");
	}

	/** The name of the host, or "localhost" when unknown. */
	public static String getHostName()
	{
		try
		{
			return InetAddress.getLocalHost().getHostName();
		}
		catch (IOException e)
		{
			return "localhost";
		}
	}

	/** The default encoding of texts. */
	public static String getEncoding()
	{
		return Charset.defaultCharset().name();
	}

	/** The physical memory of the machine, such as "16384 MB", or "" when unknown. */
	public static String getHardwareMemory()
	{
		OperatingSystemMXBean bean = ManagementFactory.getOperatingSystemMXBean();
		if (bean instanceof com.sun.management.OperatingSystemMXBean)
		{
			return (((com.sun.management.OperatingSystemMXBean) bean).getTotalMemorySize() / MB) + " MB";
		}
		return "";
	}

	/**
	 * The processor: its model name where the system tells it (Windows, Linux), else its
	 * architecture.
	 */
	public static String getHardwareProcessorId()
	{
		String id = System.getenv("PROCESSOR_IDENTIFIER");
		if (id == null)
		{
			try
			{
				id = Files.readAllLines(Path.of("/proc/cpuinfo"), StandardCharsets.UTF_8).stream()
						.filter(line -> line.startsWith("model name"))
						.map(line -> line.substring(line.indexOf(':') + 1).trim())
						.findFirst().orElse(null);
			}
			catch (IOException | RuntimeException e)
			{
				id = null;
			}
		}
		return id != null ? id : System.getProperty("os.arch");
	}

	/**
	 * The hardware address of the first network interface that has one (loopback and virtual
	 * interfaces aside), such as "00-1A-2B-3C-4D-5E", or "" when none.
	 */
	public static String getMacAddress()
	{
		try
		{
			for (NetworkInterface network : Collections.list(NetworkInterface.getNetworkInterfaces()))
			{
				byte[] address = network.isLoopback() || network.isVirtual() ? null : network.getHardwareAddress();
				if (address != null && address.length > 0)
				{
					StringBuilder text = new StringBuilder();
					for (byte b : address)
					{
						text.append(text.length() > 0 ? "-" : "").append(String.format("%02X", b));
					}
					return text.toString();
				}
			}
		}
		catch (SocketException e)
		{
			// no interface can be read
		}
		return "";
	}

	/**
	 * The identifier of this machine: its hardware address without separators, or its host name
	 * when it has none.
	 */
	public static String getHostId()
	{
		String mac = getMacAddress().replace("-", "");
		return mac.isEmpty() ? getHostName() : mac;
	}
}
