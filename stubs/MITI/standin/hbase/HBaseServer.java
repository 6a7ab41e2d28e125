package MITI.standin.hbase;

import MITI.standin.ChildJavaServer;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * Starts an Apache HBase server (not a stand-in: the standalone HBase of hbase-server from Maven
 * Central, a master and a region server over the local file system, with its own ZooKeeper) on
 * 127.0.0.1 in a child Java process, with the libraries that the build copies to target/hbase/lib
 * apart from its own (the server's Hadoop, Guava and ZooKeeper versions differ from the build's).
 * Its data and log (hbase.log) are kept in the folder given at its start; the ZooKeeper port is
 * the given one, the master's and the region server's free ones. A client finds it through
 * hbase.zookeeper.quorum 127.0.0.1 and hbase.zookeeper.property.clientPort that port.
 * <p>
 * Started by: java -cp "target/classes:target/lib/*" MITI.standin.hbase.HBaseServer PORT FOLDER
 */
public class HBaseServer extends ChildJavaServer
{
	/** The access that the server's code needs to the JDK's own packages on Java 17. */
	private static final String[] JAVA_OPTIONS = { "-Xmx512m", "--add-opens=java.base/java.lang=ALL-UNNAMED",
			"--add-opens=java.base/java.nio=ALL-UNNAMED", "--add-opens=java.base/sun.nio.ch=ALL-UNNAMED",
			"--add-opens=java.base/java.util=ALL-UNNAMED", "--add-opens=java.base/java.io=ALL-UNNAMED",
			"--add-exports=java.base/jdk.internal.misc=ALL-UNNAMED" };

	private final File folder;
	private int port;
	private int regionServerPort;

	public HBaseServer(File folder)
	{
		this.folder = folder.getAbsoluteFile();
	}

	public static void main(String[] args) throws IOException, InterruptedException
	{
		HBaseServer server = new HBaseServer(new File(args[1])).start(Integer.parseInt(args[0]));
		System.out.println("HBase with its ZooKeeper on 127.0.0.1:" + server.getPort() + " (its log: " + new File(args[1], "hbase.log") + ")");
		Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
		server.process.waitFor();
	}

	/**
	 * Starts the server and waits until its ZooKeeper and its region server answer.
	 *
	 * @param port the ZooKeeper port, 0 for a free one
	 * @return this server, started
	 */
	public HBaseServer start(int port) throws IOException
	{
		this.port = port == 0 ? freePort() : port;
		regionServerPort = freePort();
		File lib = libraries("hbase.lib", "target/hbase/lib", "HBase");
		Files.createDirectories(folder.toPath());

		launch("HBase server", lib, JAVA_OPTIONS, Arrays.asList("org.apache.hadoop.hbase.master.HMaster",
				"-D", "hbase.rootdir=" + new File(folder, "root").toURI(), "-D", "hbase.zookeeper.property.dataDir=" + new File(folder, "zookeeper"),
				"-D", "hbase.zookeeper.quorum=127.0.0.1", "-D", "hbase.zookeeper.property.clientPort=" + this.port,
				"-D", "hbase.master.port=" + freePort(), "-D", "hbase.regionserver.port=" + regionServerPort,
				"-D", "hbase.master.info.port=-1", "-D", "hbase.regionserver.info.port=-1",
				"-D", "hbase.unsafe.stream.capability.enforce=false", "start"), new File(folder, "hbase.log"), this.port, regionServerPort);
		return this;
	}

	/** The ZooKeeper port. */
	public int getPort()
	{
		return port;
	}
}
