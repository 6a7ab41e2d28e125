/*
 * Starts an embedded Tomcat once for the class, with a temporary webapps directory holding one
 * static application "shop". The tests drive the /TomcatManager page over HTTP to list, stop and
 * start that application and to report unknown names. The server is shared by both tests and
 * stopped and destroyed after all of them; the stop test starts shop again, so the other test
 * finds it running.
 */
package MITI.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.apache.catalina.startup.Tomcat;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The manager page in the embedded Tomcat of the README command, with one web application
 * deployed beside it.
 */
class ManagerServletTest {

	@TempDir
	static Path webapps;
	static Tomcat tomcat;

	@BeforeAll
	static void startTomcat() throws Exception {
		Files.createDirectories(webapps.resolve("shop"));
		Files.writeString(webapps.resolve("shop/index.html"), "hello shop");
		// Port 0 lets the system choose a free port; get reads the actual port back from the
		// connector.
		tomcat = EmbeddedTomcat.start(0, webapps.toFile());
	}

	@AfterAll
	static void stopTomcat() throws Exception {
		tomcat.stop();
		tomcat.destroy();
	}

	private static String get(String path) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + tomcat.getConnector().getLocalPort() + path).openConnection();
		// For a status of 400 or more, getInputStream throws, so the error stream is read instead.
		// The result is "status body", for example "200 hello shop".
		try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
			return connection.getResponseCode() + " " + new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	@Test
	void stopsAndStartsADeployedContext() throws Exception {
		String page = get("/TomcatManager");
		assertTrue(page.contains("<h2>Web applications for localhost</h2>"), page);
		assertTrue(page.contains("<li>/shop is running and has 0 sessions: <a href='/TomcatManager?stop=shop'>Stop</a></li>"), page);
		assertEquals("200 hello shop", get("/shop/index.html"));

		page = get("/TomcatManager?stop=shop");
		assertTrue(page.contains("/shop is stopped and has 0 sessions: <a href='/TomcatManager?start=shop'>Start</a>"), page);
		// A stopped context no longer serves its files, so the same request now gets a 404.
		assertTrue(get("/shop/index.html").startsWith("404 "));

		page = get("/TomcatManager?start=shop");
		assertTrue(page.contains("/shop is running"), page);
		assertEquals("200 hello shop", get("/shop/index.html"));
	}

	@Test
	void aContextThatIsNotDeployedIsReported() throws Exception {
		// The name "<nothere>" is sent URL-encoded and echoed HTML-escaped, and the page still
		// answers 200.
		String page = get("/TomcatManager?stop=%3Cnothere%3E");
		assertTrue(page.startsWith("200 Could not find context by name: &lt;nothere&gt;"), page);
		assertTrue(get("/TomcatManager?start=nothere").contains("Could not find context by name: nothere"));
	}
}
