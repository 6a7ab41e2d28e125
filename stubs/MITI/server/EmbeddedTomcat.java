package MITI.server;

import java.io.File;

import org.apache.catalina.Context;
import org.apache.catalina.Lifecycle;
import org.apache.catalina.LifecycleException;
import org.apache.catalina.startup.Tomcat;

/**
 * Stands in for the Tomcat installation the server's web applications run in: an embedded Tomcat
 * (org.apache.tomcat.embed) on localhost that deploys each folder of the given web applications
 * folder as a context of that name, serving its files, and the manager context /TomcatManager
 * (MITI.server.ManagerServlet, privileged so that Tomcat hands it its wrapper).
 * <p>
 * Usage: EmbeddedTomcat &lt;port&gt; &lt;web applications folder&gt;
 */
public class EmbeddedTomcat
{
	/**
	 * Starts Tomcat on the port (0 takes a free one; see getConnector().getLocalPort()).
	 */
	public static Tomcat start(int port, File webapps) throws LifecycleException
	{
		Tomcat tomcat = new Tomcat();
		tomcat.setBaseDir(new File(System.getProperty("java.io.tmpdir"), "tomcat." + port).getAbsolutePath());
		tomcat.setHostname("localhost");
		tomcat.setPort(port);
		tomcat.getConnector().setProperty("address", "127.0.0.1");
		File[] folders = webapps.listFiles(File::isDirectory);
		if (folders != null)
		{
			for (File folder : folders)
			{
				Context context = tomcat.addContext("/" + folder.getName(), folder.getAbsolutePath());
				// a stopped context drops its servlets: each start configures it again, as a web.xml would
				context.addLifecycleListener(event -> {
					if (Lifecycle.CONFIGURE_START_EVENT.equals(event.getType()))
					{
						Tomcat.addServlet(context, "default", "org.apache.catalina.servlets.DefaultServlet");
						context.addServletMappingDecoded("/", "default");
					}
				});
			}
		}
		Context manager = tomcat.addContext("/TomcatManager", webapps.getAbsolutePath());
		manager.setPrivileged(true);
		Tomcat.addServlet(manager, "manager", "MITI.server.ManagerServlet").setLoadOnStartup(1);
		manager.addServletMappingDecoded("/*", "manager");
		tomcat.start();
		return tomcat;
	}

	public static void main(String[] args) throws LifecycleException
	{
		if (args.length < 2)
		{
			System.out.println("Usage: EmbeddedTomcat <port> <web applications folder>");
			System.exit(1);
		}
		Tomcat tomcat = start(Integer.parseInt(args[0]), new File(args[1]));
		System.out.println("http://localhost:" + tomcat.getConnector().getLocalPort() + "/TomcatManager");
		tomcat.getServer().await();
	}
}
