/*
 * Runs XML requests in-process through RequestRunner, each test on a fresh copy of the home in its
 * own temporary directory. It parses the printed replies to check their root element, attributes
 * and children, and the return code. The tests cover the bridge list, saving parameters and
 * reading them back per user, a bridge test, an import followed by an export, and an unknown
 * bridge.
 */
package MITI.mimb.executable;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.mimb.executable.MimbExecutable.MIMBReturnCode;
import MITI.util.XmlUtil;
import MITI.util.log.MIRLogger;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Element;

/**
 * The XML requests (-r FILE -y FILE), behind the licence check: each request text is decoded,
 * run and its XML reply printed.
 */
class XmlRequestsTest
{
	private static final String NS = " xmlns='http://metaintegration.com/MIMB/Integration/5'";

	@TempDir
	Path work;

	/**
	 * The logger is global, and clearing it after each test keeps the state of one test's runners
	 * from reaching the next test.
	 */
	@AfterEach
	void clearLogger()
	{
		MIRLogger.clear();
	}

	/**
	 * Returns the first BridgeParameter child of the reply with that identifier, or null.
	 */
	private static Element parameter(Element reply, String name)
	{
		for (Element parameter : XmlUtil.getChildElements(reply, "BridgeParameter"))
			if (parameter.getAttribute("bridgeParameterIdentifier").equals(name))
				return parameter;
		return null;
	}

	@Test
	void listsTheBridgesWithTheirSpecification() throws Exception
	{
		RequestRunner runner = new RequestRunner(work);
		Element reply = XmlUtil.parseString(runner.runXml("<GetBridgeListRequest direction='EXPORT' specification='true'" + NS + "/>"));

		assertEquals("GetBridgeListResponse", reply.getLocalName());
		assertEquals("EXPORT", reply.getAttribute("direction"));
		boolean found = false;
		// |= keeps found true once any bridge matches. The list must hold MetaIntegrationXml with
		// a Specification whose productName is MIR XML.
		for (Element bridge : XmlUtil.getChildElements(reply, "Bridge"))
			found |= bridge.getAttribute("bridgeIdentifier").equals("MetaIntegrationXml")
					&& XmlUtil.getFirstElement(bridge, "Specification").getAttribute("productName").equals("MIR XML");
		assertTrue(found);
	}

	@Test
	void savedParametersComeBackInTheBridgeInformation() throws Exception
	{
		RequestRunner runner = new RequestRunner(work);
		String information = "<GetBridgeInformationRequest userIdentity='tester' bridgeIdentifier='DbtFile' direction='IMPORT'" + NS + "/>";
		// Before the save, the user tester has no SavedValue for Miscellaneous.
		assertNull(XmlUtil.getFirstElement(parameter(XmlUtil.parseString(runner.runXml(information)), "Miscellaneous"), "SavedValue"));

		// The save is answered with a RunMimbResponse, not with a response type of its own.
		Element saved = XmlUtil.parseString(runner.runXml("<SaveBridgeParametersRequest userIdentity='tester' bridgeIdentifier='DbtFile' direction='IMPORT'" + NS + ">"
				+ "<BridgeParameter bridgeParameterIdentifier='Miscellaneous'>-model.test.skip</BridgeParameter></SaveBridgeParametersRequest>"));
		assertEquals("RunMimbResponse", saved.getLocalName());
		assertEquals(MIMBReturnCode.SUCCESS, runner.code);

		Element reply = XmlUtil.parseString(runner.runXml(information));
		assertEquals("GetBridgeInformationResponse", reply.getLocalName());
		assertEquals("-model.test.skip", XmlUtil.getElementValue(XmlUtil.getFirstElement(parameter(reply, "Miscellaneous"), "SavedValue")));
		// saved for that user only
		reply = XmlUtil.parseString(runner.runXml(information.replace("tester", "other")));
		assertNull(XmlUtil.getFirstElement(parameter(reply, "Miscellaneous"), "SavedValue"));
	}

	@Test
	void testsABridge() throws Exception
	{
		RequestRunner runner = new RequestRunner(work);
		// The Directory parameter points to the project built by dbtProject, so the bridge has a
		// manifest to read.
		Element reply = XmlUtil.parseString(runner.runXml("<TestMimbRequest bridgeIdentifier='DbtFile' direction='IMPORT'" + NS + ">"
				+ "<BridgeParameter bridgeParameterIdentifier='Directory'>" + RequestRunner.dbtProject(work) + "</BridgeParameter></TestMimbRequest>"));

		assertEquals("RunMimbResponse", reply.getLocalName());
		assertEquals(MIMBReturnCode.SUCCESS, runner.code);
	}

	@Test
	void runsAnImportAndAnExport() throws Exception
	{
		Path xml = work.resolve("model.xml");
		RequestRunner runner = new RequestRunner(work);
		// The export runs in the directory the import action used and writes the file named by its
		// File parameter.
		Element reply = XmlUtil.parseString(runner.runXml("<RunMimbRequest validationLevel='NONE'" + NS + ">"
				+ "<Import bridgeIdentifier='DbtFile'><BridgeParameter bridgeParameterIdentifier='Directory'>" + RequestRunner.dbtProject(work) + "</BridgeParameter></Import>"
				+ "<Export bridgeIdentifier='MetaIntegrationXml'><BridgeParameter bridgeParameterIdentifier='File'>" + xml + "</BridgeParameter></Export>"
				+ "</RunMimbRequest>"));

		assertEquals("RunMimbResponse", reply.getLocalName());
		assertEquals(MIMBReturnCode.SUCCESS, runner.code);
		// A successful reply still carries the log messages gathered during the run.
		assertFalse(XmlUtil.getChildElements(XmlUtil.getFirstElement(reply, "Log"), "Message").isEmpty());
		assertTrue(Files.isRegularFile(xml));
	}

	@Test
	void anUnknownBridgeGivesAnErrorResponse() throws Exception
	{
		RequestRunner runner = new RequestRunner(work);
		String text = runner.runXml("<GetBridgeInformationRequest bridgeIdentifier='NoSuchBridge' direction='IMPORT'" + NS + "/>");
		Element reply = XmlUtil.parseString(text);

		assertEquals("MimbErrorResponse", reply.getLocalName());
		assertEquals("ERROR_EXE", reply.getAttribute("errorCode"));
		assertEquals(MIMBReturnCode.ERROR_EXE, runner.code);
		// The error reply carries the message code MIMB_E0006 and no stack trace.
		assertTrue(text.contains("code=\"MIMB_E0006\"") && !text.contains("stackTrace"), text);
	}
}
