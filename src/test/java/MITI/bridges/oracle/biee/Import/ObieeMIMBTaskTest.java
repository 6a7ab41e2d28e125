/*
 * Builds an ObieeMIMBTask for one catalog object, described by a MIRStoreContent (name, native
 * type and catalog path), with a minimal report file and an XMI file obtained from a MIMBCache. It
 * then runs the task with call(). A buffered log handler records every event, and the test checks
 * that the task reports failure and which messages it logs along the way.
 */
package MITI.bridges.oracle.biee.Import;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.bridges.cache.MIMBCache;
import MITI.sdk.MIRStoreContent;
import MITI.util.log.BufferedLogEventHandler;
import MITI.util.log.LogEventHandler;
import MITI.util.log.MIRLogger;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The task that imports one object of a BI catalog (here an Answers analysis) through the
 * program's request.
 */
class ObieeMIMBTaskTest {

	@AfterEach
	void clearLogger() {
		MIRLogger.clear();
	}

	@Test
	void anAnalysisIsImportedByTheAnswersBridgeBehindTheLicenceCheck(@TempDir Path temp) throws Exception {
		BufferedLogEventHandler events = new BufferedLogEventHandler();
		// The handler is installed before the task runs so that it captures everything logged;
		// clearLogger removes it afterwards.
		MIRLogger.init(new LogEventHandler[] { events });
		Path file = Files.writeString(temp.resolve("Brands.xml"), "<saw:report xmlns:saw=\"com.siebel.analytics.web/report/v1.1\"/>");
		MIRStoreContent content = new MIRStoreContent();
		content.setName("Brands");
		content.setNativeType("Answers Report");
		// This native id is the path quoted in both the progress message and the error message
		// checked below.
		content.setNativeId("/shared/Sales/Brands");
		ObieeMIMBTask task = new ObieeMIMBTask(content, file.toString(), new MIMBCache("OracleBIEE", "test", 6, 0).getXmiFile("Brands"));

		task.call();
		assertFalse(task.isSuccessful());
		// Each event is flattened to its code, a space and its text. List.contains then matches
		// whole messages only.
		List<String> messages = events.getEvents().stream().map(e -> e.getCode() + " " + e.getText()).toList();
		// the run stops at the licence check (no key ships), and the task tells which object failed
		assertTrue(messages.contains("MBI_OBIEE_S0011 Importing the analysis '/shared/Sales/Brands'..."), messages.toString());
		assertTrue(messages.contains("MIMB_E0042 The license is not set"), messages.toString());
		// Since the match is exact, the error message here has nothing after its colon and space.
		assertTrue(messages.contains("MBI_OBIEE_E0003 Could not import the analysis '/shared/Sales/Brands': "), messages.toString());
	}
}
