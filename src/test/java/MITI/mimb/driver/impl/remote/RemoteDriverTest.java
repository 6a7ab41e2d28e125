package MITI.mimb.driver.impl.remote;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.mimb.bridge.BridgeId;
import MITI.mimb.driver.BridgeConfiguration;
import MITI.mimb.driver.DriverError;
import MITI.mimb.driver.MimbDriver;
import MITI.mimb.driver.MimbError;
import MITI.mimb.driver.MimbSession;
import MITI.mimb.driver.MimbStatus;
import MITI.mimb.driver.RequestOptions;
import MITI.mimb.log.MimbLog;
import MITI.mimb.log.MimbLogEvent;
import MITI.mimb.log.MimbLogLevel;
import MITI.sf.agent.MimbAgent;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The remote driver against the stand-in agent on a copy of the repository's home (no licence):
 * runs are started as agent processes and polled, their log lines paged.
 */
class RemoteDriverTest
{
	@TempDir
	static Path home;
	static MimbAgent agent;
	static String url;

	@BeforeAll
	static void startAgent() throws Exception
	{
		for (String file : new String[] { "conf/conf.properties", "java/bridges.properties" })
		{
			Files.createDirectories(home.resolve(file).getParent());
			Files.copy(new File("home", file).toPath(), home.resolve(file));
		}
		agent = new MimbAgent(0, home.toFile());
		url = "http://127.0.0.1:" + agent.getPort() + "/";
	}

	@AfterAll
	static void stopAgent()
	{
		agent.stop();
	}

	private static BridgeConfiguration config(String id, BridgeId.Direction direction, String file)
	{
		BridgeConfiguration config = new BridgeConfiguration(new BridgeId(id, direction));
		config.setBridgeOptions(Map.of("File", file));
		return config;
	}

	/** A log of a level, taking its events into a list, that pages the agent's lines by the given count. */
	private static MimbLog log(MimbLogLevel level, int lineCount, List<MimbLogEvent> events)
	{
		return new MimbLog()
		{
			public void printEvent(MimbLogEvent event) { events.add(event); }
			public MimbLogLevel getLevel() { return level; }
			public int getLineCount() { return lineCount; }
		};
	}

	@Test
	void aRunEndsWithTheAgentsLicenceErrorInItsLog() throws Exception
	{
		MimbDriver driver = MimbDriver.createRemoteDriver(url, null);
		// one line a poll: the run is polled until the agent has given all of its lines
		List<MimbLogEvent> events = new ArrayList<MimbLogEvent>();
		assertFalse(driver.run(config("DbtFile", BridgeId.Direction.IMPORT, home.toString()),
				config("MetaIntegrationXml", BridgeId.Direction.EXPORT, home.resolve("model.xml").toString()), new RequestOptions(),
				log(MimbLogLevel.ERROR, 1, events)));
		assertTrue(events.stream().allMatch(e -> e.getLevel().getValue() <= MimbLogLevel.ERROR.getValue()), events.toString());
		assertTrue(events.stream().anyMatch(e -> e.getText().contains("The license is not set")), events.toString());
		assertFalse(home.resolve("model.xml").toFile().exists());
	}

	@Test
	void aSessionEndsInErrorAndAnUnknownOneIsInvalid() throws Exception
	{
		MimbDriver driver = MimbDriver.createRemoteDriver(url, null);
		List<MimbLogEvent> events = new ArrayList<MimbLogEvent>();
		MimbSession session = driver.startTest(config("DbtFile", BridgeId.Direction.IMPORT, home.toString()), new RequestOptions(),
				log(MimbLogLevel.INFO, 100, events));
		driver.waitFor(session);
		assertEquals(MimbStatus.ERROR, driver.getStatus(session));
		assertTrue(events.stream().anyMatch(e -> e.getLevel() == MimbLogLevel.ERROR && e.getText().contains("The license is not set")), events.toString());
		assertEquals(MimbStatus.INVALID, driver.getStatus(new MimbSession("unknown")));
	}

	@Test
	void theAgentRefusesAnOemTokenAndAnAddressMustBeAUrl()
	{
		MimbError refused = assertThrows(MimbError.class, () -> MimbDriver.createRemoteDriver(url, "partner"));
		assertEquals("ERROR_LICENSE", refused.getFaultCode());
		assertTrue(refused.getFaultString().contains("The license is not set"), refused.getFaultString());

		DriverError error = assertThrows(DriverError.class, () -> MimbDriver.createRemoteDriver("agent:8080", null));
		assertTrue(error.getMessage().startsWith("The MIMB agent address agent:8080 is not valid"), error.getMessage());
	}
}
