package MITI.standin.cassandra;

import MITI.standin.ChildJavaServer;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * Starts an Apache Cassandra node (not a stand-in: the server of cassandra-all from Maven Central)
 * on 127.0.0.1 in a child Java process, with the libraries that the build copies to
 * target/cassandra/lib apart from its own (the node's Guava, Netty and driver versions differ
 * from the build's). Its configuration, data and log (cassandra.log) are kept in the folder given
 * at its start; the CQL port is the given one, the port between nodes a free one. Materialized
 * views are enabled (a node's default leaves them off).
 * <p>
 * Started by: java -cp "target/classes:target/lib/*" MITI.standin.cassandra.CassandraServer PORT FOLDER
 */
public class CassandraServer extends ChildJavaServer
{
	/** The access that the node's code needs to the JDK's own packages on Java 17. */
	private static final String[] JAVA_OPTIONS = { "-Xmx512m", "-Djdk.attach.allowAttachSelf=true",
			"--add-exports=java.base/jdk.internal.misc=ALL-UNNAMED", "--add-exports=java.base/jdk.internal.ref=ALL-UNNAMED",
			"--add-exports=java.base/sun.nio.ch=ALL-UNNAMED", "--add-exports=java.management.rmi/com.sun.jmx.remote.internal.rmi=ALL-UNNAMED",
			"--add-exports=java.rmi/sun.rmi.registry=ALL-UNNAMED", "--add-exports=java.rmi/sun.rmi.server=ALL-UNNAMED",
			"--add-exports=java.sql/java.sql=ALL-UNNAMED", "--add-exports=jdk.unsupported/sun.misc=ALL-UNNAMED",
			"--add-opens=java.base/java.lang.module=ALL-UNNAMED", "--add-opens=java.base/jdk.internal.loader=ALL-UNNAMED",
			"--add-opens=java.base/jdk.internal.ref=ALL-UNNAMED", "--add-opens=java.base/jdk.internal.reflect=ALL-UNNAMED",
			"--add-opens=java.base/jdk.internal.math=ALL-UNNAMED", "--add-opens=java.base/jdk.internal.module=ALL-UNNAMED",
			"--add-opens=java.base/jdk.internal.util.jar=ALL-UNNAMED", "--add-opens=jdk.management/com.sun.management.internal=ALL-UNNAMED",
			"--add-opens=java.base/sun.nio.ch=ALL-UNNAMED", "--add-opens=java.base/java.io=ALL-UNNAMED",
			"--add-opens=java.base/java.nio=ALL-UNNAMED", "--add-opens=java.base/java.util.concurrent=ALL-UNNAMED",
			"--add-opens=java.base/java.util=ALL-UNNAMED", "--add-opens=java.base/java.util.concurrent.atomic=ALL-UNNAMED",
			"--add-opens=java.base/java.lang=ALL-UNNAMED", "--add-opens=java.base/java.math=ALL-UNNAMED",
			"--add-opens=java.base/java.lang.reflect=ALL-UNNAMED", "--add-opens=java.base/java.net=ALL-UNNAMED" };

	private final File folder;
	private int port;

	public CassandraServer(File folder)
	{
		this.folder = folder.getAbsoluteFile();
	}

	public static void main(String[] args) throws IOException, InterruptedException
	{
		CassandraServer server = new CassandraServer(new File(args[1])).start(Integer.parseInt(args[0]));
		System.out.println("Cassandra on 127.0.0.1:" + server.getPort() + " (its log: " + new File(args[1], "cassandra.log") + ")");
		Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
		server.process.waitFor();
	}

	/**
	 * Starts the node and waits until its CQL port answers.
	 *
	 * @param port the CQL port, 0 for a free one
	 * @return this server, started
	 */
	public CassandraServer start(int port) throws IOException
	{
		this.port = port == 0 ? freePort() : port;
		File lib = libraries("cassandra.lib", "target/cassandra/lib", "Cassandra");
		Files.createDirectories(folder.toPath());
		File config = new File(folder, "cassandra.yaml");
		Files.writeString(config.toPath(), "cluster_name: mimb_test\nnum_tokens: 1\npartitioner: org.apache.cassandra.dht.Murmur3Partitioner\n"
				+ "commitlog_sync: periodic\ncommitlog_sync_period: 10000ms\nendpoint_snitch: SimpleSnitch\n"
				+ "listen_address: 127.0.0.1\nrpc_address: 127.0.0.1\nstorage_port: " + freePort() + "\n"
				+ "native_transport_port: " + this.port + "\nstart_native_transport: true\nmaterialized_views_enabled: true\n"
				+ "seed_provider:\n  - class_name: org.apache.cassandra.locator.SimpleSeedProvider\n    parameters:\n      - seeds: \"127.0.0.1\"\n"
				+ "data_file_directories:\n  - " + new File(folder, "data") + "\ncommitlog_directory: " + new File(folder, "commitlog")
				+ "\nsaved_caches_directory: " + new File(folder, "saved_caches") + "\nhints_directory: " + new File(folder, "hints")
				+ "\ncdc_raw_directory: " + new File(folder, "cdc_raw") + "\n", StandardCharsets.UTF_8);
		File logging = new File(folder, "logback.xml");
		Files.writeString(logging.toPath(), "<configuration><appender name=\"LOG\" class=\"ch.qos.logback.core.ConsoleAppender\">"
				+ "<encoder><pattern>%d %level %logger{20} %msg%n</pattern></encoder></appender>"
				+ "<root level=\"WARN\"><appender-ref ref=\"LOG\"/></root></configuration>", StandardCharsets.UTF_8);

		launch("Cassandra node", lib, JAVA_OPTIONS, Arrays.asList("-Dcassandra.config=" + config.toURI(), "-Dlogback.configurationFile=" + logging,
				"-Dcassandra-foreground=yes", "-Dcassandra.skip_wait_for_gossip_to_settle=0", "-Dcassandra.ring_delay_ms=0",
				"org.apache.cassandra.service.CassandraDaemon"), new File(folder, "cassandra.log"), this.port);
		return this;
	}

	public int getPort()
	{
		return port;
	}
}
