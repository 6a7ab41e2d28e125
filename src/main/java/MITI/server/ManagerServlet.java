package MITI.server;

import MITI.util.file.FileUtil;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.catalina.Container;
import org.apache.catalina.ContainerServlet;
import org.apache.catalina.Context;
import org.apache.catalina.Host;
import org.apache.catalina.Wrapper;

public class ManagerServlet extends HttpServlet implements ContainerServlet {
	private static final long serialVersionUID = 1L;
	protected transient Wrapper wrapper;
	protected transient Host host = null;
	private HashSet<String> roots = new HashSet<String>();
	private HashSet<Pattern> paths = new HashSet<Pattern>();
	private HashMap<String, Context> contexts = new HashMap<String, Context>();
	private File homeDir;
	private File dataDir;
	private boolean isWindows;

	public Wrapper getWrapper() {
		return wrapper;
	}
	public void setWrapper(Wrapper wrapper) {
		this.wrapper = wrapper;
		if (wrapper != null) {
			host = (Host) wrapper.getParent().getParent();
			for (Container container : host.findChildren()) {
				if (container instanceof Context) {
					String name = container.getName();
					if (name.startsWith("/")) {
						name = name.substring(1);
					}
					contexts.put(name, (Context) container);
				}
			}
		}
	}

	@Override
	// Register the archive root folders and the paths that may be patched
	public void init() throws ServletException {
		roots.add("erwinMetadataManagement/");
		roots.add("MetaIntegration/");
		roots.add("OracleMetadataManagement/");
		roots.add("TalendDataCatalog/");

		paths.add(Pattern.compile("(MIMB\\-OEM|MIMB|MIMM)\\-ReadMe.txt"));
		paths.add(Pattern.compile("bin/.*"));
		paths.add(Pattern.compile("conf/[^/]*/.*"));
		paths.add(Pattern.compile("data/download/MIMB/.*"));
		paths.add(Pattern.compile("java/.*"));
		paths.add(Pattern.compile("tomcat/webapps/.*"));

		try {
			InitialContext icontext = new InitialContext();
			homeDir = new File((String) icontext.lookup("java:comp/env/m.home.dir"));
			dataDir = new File((String) icontext.lookup("java:comp/env/m.data.dir"));
		} catch (NamingException ex) {
		}
		isWindows = System.getProperty("os.name", "").toLowerCase().contains("windows");
	}

	/**
	 * Service request. Starts or stops the requested context and applies a
	 * requested patch. Finally, a summary list of all the contexts is shown.
	 */
	protected void service(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		if (response.getStatus() != 200) {
			return;
		}
		response.setContentType("text/html; charset=UTF-8");
		PrintWriter writer = new PrintWriter(response.getOutputStream());

		// Request arguments
		// ... check if we need to start or stop a context
		String start = request.getParameter("start");
		if ( (start != null) && (! start.isEmpty())) {
			start(writer, start);
		}
		String stop = request.getParameter("stop");
		if ( (stop != null) && (! stop.isEmpty())) {
			stop(writer, stop);
		}
		
		// ... check if we are upgrading
		String upgrade = request.getParameter("patch");
		String file = request.getParameter("file");
		if ( (upgrade != null) && (! upgrade.isEmpty()) && (file != null) && (! file.isEmpty())) {
			File upgradeDir = new File(dataDir, "upgrade");
			File tmp = new File(dataDir, "upgrade/" + file);
			File patchFile = new File(dataDir, "upgrade/" + upgrade + ".patch");
			if (isInside(upgradeDir, tmp) && isInside(upgradeDir, patchFile) && tmp.isFile()) {
				upgrade(writer, upgrade, tmp, "true".equals(request.getParameter("debug")), "true".equals(request.getParameter("verbose")));
			}
		}

		// Write out the beginning -- empty header
		writer.println("<html>");
		writer.println("<head></head>");
		writer.println("<body>");

		// Add the entire list of web apps
		list(writer);

		// Write out the end
		writer.println("</body>");
		writer.println("</html>");
		writer.flush();
		writer.close();
	}

	/**
	 * List out all the deployed web apps + a start/stop option
	 * @param out PrintWriter
	 */
	protected void list(PrintWriter out) {
		out.println("<h2>Web applications for " + host.getName() + "</h2>");
		for (Context context : contexts.values()) {
			String path = context.getName();
			if ((! path.equals("")) && (! path.equals("/TomcatManager"))) {
				boolean started = context.getState().isAvailable();
				out.println("<li>"+ path + " is " + (started?"running":"stopped") + " and has " + context.getManager().findSessions().length + " sessions: <a href='/TomcatManager?" + (started?"stop=":"start=") + path.substring(1) + "'>" + (started?"Stop":"Start") + "</a></li>");
			}
		}
	}

	/**
	 * Starts up a context.
	 * @param out PrintWriter
	 * @param path the context path
	 */
	private void start(PrintWriter out, String path) {
		try {
			Context context = contexts.get(path);
			if (context == null) {
				out.println("Could not find context by name: " + escapeHtml(path));
				return;
			}
			context.start();
        		} catch (Throwable t) {
        			t.printStackTrace(out);
        		}
	}
	/**
	 * Stops a context.
	 * @param out PrintWriter
	 * @param path the context path
	 */
	private void stop(PrintWriter out, String path) {
		try {
			Context context = contexts.get(path);
			if (context == null) {
				out.println("Could not find context by name: " + escapeHtml(path));
				return;
			}
			context.stop();
        		} catch (Throwable t) {
        			t.printStackTrace(out);
        		}
	}

	// Checks that a file lies below the given base folder
	private static boolean isInside(File base, File file) throws IOException {
		String basePath = base.getCanonicalPath();
		if (! basePath.endsWith(File.separator)) {
			basePath = basePath + File.separator;
		}
		return file.getCanonicalPath().startsWith(basePath);
	}

	// Escapes text for safe output inside HTML
	private static String escapeHtml(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
	}

	private synchronized void upgrade(PrintWriter out, String name, File file, boolean debug, boolean verbose) throws ZipException, IOException {
		// Read in our patch file
		File patch = new File(dataDir, "upgrade/" + name + ".patch");
		long lastPatched = 0;
		if (patch.isFile()) {
			String data = new String(Files.readAllBytes(patch.toPath()));
			try {
				lastPatched = Long.parseLong(data);
			} catch (NumberFormatException t) {
			}
		}
		// Process our upgrade file
		long maxModified = 0;
		try {
			try (ZipFile zip = new ZipFile(file)) {
				Enumeration<? extends ZipEntry> entries = zip.entries();
				while (entries.hasMoreElements()) {
					ZipEntry entry = entries.nextElement();
					if (! entry.isDirectory()) {
						// Check if the file should be processed
						String path = entry.getName();
						for (String root : roots) {
							if (path.startsWith(root)) {
								path = path.substring(root.length());
								break;
							}
						}
						long time = entry.getLastModifiedTime().toMillis();
						File target = new File(homeDir, path);
						boolean exists = target.exists();
						boolean shouldPatch = false;
						for (Pattern pattern : paths) {
							if ((pattern.matcher(path).matches()) && (FileUtil.isSubPath(homeDir, path))) {
								if (exists || (! path.endsWith(".war"))) {
									if (! path.startsWith("data")) {
										maxModified = Math.max(maxModified, time);
									}
									// ... should we replace corresponding file for the right OS
									shouldPatch = (isWindows && (! path.endsWith(".sh"))) || ((! isWindows) && (! (path.endsWith(".bat") || path.endsWith(".dll") || path.endsWith(".exe"))));
									if (shouldPatch && exists) {
										// .. only replace existing files when the archived timestamp differs enough
										long minutes = (time - target.lastModified()) / 1000;
										shouldPatch &= ((minutes > 0) && ((minutes % (15 * 60)) != 0) && ((minutes / (15 * 60)) > 4));
									}
								}
								break;
							}
						}
						if (shouldPatch) {
							// In case the patch is for a web application, determine the context to restart
							String context = null;
							if (path.endsWith(".war")) {
								context = target.getName().substring(0, target.getName().length() - 4);
							}
							// Process depending on whether it is debug or not
							if (debug) {
								if (context != null) {
									out.println("Would restart webapp: " + context + "<br>");
								} else if (exists) {
									out.println("Would replace file: " + target.getPath() + "<br>");
								} else {
									out.println("Would add new file: " + target.getPath() + "<br>");
								}
							} else {
								if (context != null) {
									stop(out, context);
								}
								target.getParentFile().mkdirs();
								Files.copy(zip.getInputStream(entry), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
								target.setLastModified(time);
								if (context != null) {
									start(out, context);
								}
							}
						} else if ((exists) && (debug) && (verbose)) {
							out.println("Skipping existing file: " + target.getPath() + "<br>");
						} else if ((debug) && (verbose)) {
							out.println("Skipping entry: " + target.getPath() + "<br>");
						}
					}
				}
			}
		} catch (Throwable t) {
			t.printStackTrace(out);
			return;
		}
		// Update patch file
		if (maxModified > lastPatched) {
			Files.write(patch.toPath(), String.valueOf(maxModified).getBytes());
		}
		// Delete file
		file.delete();
	}
}
