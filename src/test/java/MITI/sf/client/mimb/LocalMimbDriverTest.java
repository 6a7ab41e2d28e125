/*
 * Compares the client's LocalMimbDriver with the driver API's local driver, both on a temporary
 * home that holds copies of conf.properties and bridges.properties but no licence. Each call is
 * expected to fail with the licence error: the bridge list, bridge info, a run given bridges and
 * parameters, and a run given as a request element. The client's error code, or its logged error
 * message, must match what the driver reports.
 */
package MITI.sf.client.mimb;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.mimb.bridge.BridgeId;
import MITI.mimb.driver.MimbError;
import MITI.mimb.driver.RequestOptions;
import MITI.sf.client.axis.Log;
import MITI.sf.client.axis.gen.LogType;
import MITI.sf.client.axis.gen.DirectionType;
import MITI.sf.client.axis.gen.MessageLevel;
import MITI.sf.client.axis.gen.MessageType;
import MITI.sf.client.axis.gen.MimbErrorResponse;
import MITI.sf.client.axis.gen.ValidationLevelType;
import MITI.util.XmlUtil;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Element;

/**
 * The client's local driver on a copy of the repository's home (no licence), beside the local
 * driver of the driver API that it runs its requests through.
 */
class LocalMimbDriverTest
{
	@TempDir
	Path home;

	@BeforeEach
	void copyHome() throws Exception
	{
		// Each test gets a fresh temporary home; the two files are copied from the home directory
		// relative to the working directory.
		for (String file : new String[] { "conf/conf.properties", "java/bridges.properties" })
		{
			Files.createDirectories(home.resolve(file).getParent());
			Files.copy(new File("home", file).toPath(), home.resolve(file));
		}
	}

	/** A log that keeps the messages it is given. */
	static Log log(List<MessageType> messages)
	{
		// Appends every message of each log the driver prints to the caller's list, which the test
		// clears between runs.
		return new Log() {
			@Override
			public void printMimbLog(LogType log)
			{
				messages.addAll(Arrays.asList(log.getMessage()));
			}
		};
	}

	@Test
	void theSameCallsGiveTheLocalDriversAnswers() throws Exception
	{
		LocalMimbDriver client = new LocalMimbDriver(home.toString(), null);
		MITI.mimb.driver.MimbDriver local = MITI.mimb.driver.MimbDriver.createLocalDriver(home.toFile(), null);
		RequestOptions options = new RequestOptions();

		// The driver throws MimbError, and the client throws MimbErrorResponse whose error code is
		// the driver's message text.
		MimbError expected = assertThrows(MimbError.class, () -> local.getBridgeList(BridgeId.Direction.IMPORT, options));
		MimbErrorResponse error = assertThrows(MimbErrorResponse.class, () -> client.getBridgeList(DirectionType.IMPORT));
		assertEquals("ERROR_LICENSE: The license is not set", expected.getMessage());
		assertEquals(expected.getMessage(), error.getErrorCode());

		expected = assertThrows(MimbError.class, () -> local.getBridge(new BridgeId("DbtFile", BridgeId.Direction.IMPORT), options));
		error = assertThrows(MimbErrorResponse.class, () -> client.getBridgeInfo("DbtFile", DirectionType.IMPORT));
		assertEquals(expected.getMessage(), error.getErrorCode());

		// a run (bridge information given, so none is asked for) fails with the licence error in its log
		List<MessageType> messages = new ArrayList<MessageType>();
		// A run does not throw; it returns false and leaves the licence error as an ERROR message
		// in the log.
		assertFalse(client.executeImportExport("DbtFile", null, Map.of("File", home.toString()), "MetaIntegrationXml", null,
				Map.of("File", home.resolve("model.xml").toString()), ValidationLevelType.BASIC, log(messages)));
		assertTrue(messages.stream().anyMatch(m -> m.getType() == MessageLevel.ERROR && m.get_value().contains("The license is not set")), messages.toString());

		// the same run given as a request element takes its bridges and parameters from the element
		messages.clear();
		// The same bridges and File parameters are given as an XML request with BASIC validation.
		// execute reads them from the element and must fail the same way, with the licence error
		// in the log.
		Element request = XmlUtil.parseString("<RunMimbRequest validationLevel=\"BASIC\"><Import bridgeIdentifier=\"DbtFile\">"
				+ "<BridgeParameter bridgeParameterIdentifier=\"File\">" + home + "</BridgeParameter></Import><Export bridgeIdentifier=\"MetaIntegrationXml\">"
				+ "<BridgeParameter bridgeParameterIdentifier=\"File\">" + home.resolve("model.xml") + "</BridgeParameter></Export></RunMimbRequest>");
		assertFalse(MimbDriver.execute(request, false, null, false, null, client, null, client, null, log(messages), 0));
		assertTrue(messages.stream().anyMatch(m -> m.getType() == MessageLevel.ERROR && m.get_value().contains("The license is not set")), messages.toString());
	}
}
