/*
 * Starts a MimbAgent on a temporary home that holds copies of two configuration files, then checks
 * how a RemoteMimbDriver pointed at it reports the agent's licence refusal. Getting bridge info
 * throws a MimbErrorResponse. An import/export returns false and logs an ERROR message.
 * Constructing the driver with an OEM name throws a MimbAgentFault.
 */
package MITI.sf.client.mimb;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.sf.agent.MimbAgent;
import MITI.sf.client.axis.gen.DirectionType;
import MITI.sf.client.axis.gen.MessageLevel;
import MITI.sf.client.axis.gen.MessageType;
import MITI.sf.client.axis.gen.MimbAgentFault;
import MITI.sf.client.axis.gen.MimbErrorResponse;
import MITI.sf.client.axis.gen.ValidationLevelType;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The client's remote driver against the stand-in agent on a copy of the repository's home (no
 * licence).
 */
class RemoteMimbDriverTest
{
	/**
	 * JUnit fills this field with a fresh temporary directory for each test, and it serves as the
	 * agent's home.
	 */
	@TempDir
	Path home;

	@Test
	void theAgentsRefusalsReachTheClientAsTheLocalOnes() throws Exception
	{
		// Only these two files are copied, so the agent sees no licence set, and every refusal
		// checked below depends on that.
		for (String file : new String[] { "conf/conf.properties", "java/bridges.properties" })
		{
			// Files.copy fails when the target's parent directory is missing, so the conf and java
			// folders are created first.
			Files.createDirectories(home.resolve(file).getParent());
			Files.copy(new File("home", file).toPath(), home.resolve(file));
		}
		// The agent is given port 0, and the address below is built from the port that getPort
		// reports.
		MimbAgent agent = new MimbAgent(0, home.toFile());
		try
		{
			String url = "http://127.0.0.1:" + agent.getPort() + "/";
			// The null second argument asks for no OEM authorization; the "partner" case further
			// down is the one that is refused.
			RemoteMimbDriver client = new RemoteMimbDriver(url, null);
			MimbErrorResponse error = assertThrows(MimbErrorResponse.class, () -> client.getBridgeInfo("DbtFile", DirectionType.IMPORT));
			assertEquals("ERROR_LICENSE: The license is not set", error.getErrorCode());

			List<MessageType> messages = new ArrayList<MessageType>();
			// The import/export does not throw: it returns false, and the refusal arrives only
			// through the message callback that fills the list.
			assertFalse(client.executeImportExport("DbtFile", null, Map.of("File", home.toString()), "MetaIntegrationXml", null,
					Map.of("File", home.resolve("model.xml").toString()), ValidationLevelType.BASIC, LocalMimbDriverTest.log(messages)));
			assertTrue(messages.stream().anyMatch(m -> m.getType() == MessageLevel.ERROR && m.get_value().contains("The license is not set")), messages.toString());

			// an OEM authorization needs the agent's licence token, which it refuses
			MimbAgentFault refused = assertThrows(MimbAgentFault.class, () -> new RemoteMimbDriver(url, "partner"));
			assertEquals("ERROR_LICENSE", refused.getFaultCode().getLocalPart());
		}
		finally
		{
			// The agent is stopped in finally, so a failed assertion does not leave it running.
			agent.stop();
		}
	}
}
