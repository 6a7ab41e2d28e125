/*
 * Decodes request text with Request.decodeXmlRequest and checks the fields each request type
 * reads. It then prints requests with toString and decodes them again to check that the fields
 * survive the round trip. An unknown root element decodes to null.
 */
package MITI.mimb.executable.requests;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.sdk.validation.MIRValidationLevel;
import MITI.util.XmlUtil;

import org.junit.jupiter.api.Test;

/**
 * The XML forms of the requests: what decodeXmlRequest reads, and that a printed request reads
 * back the same.
 */
class RequestXmlTest
{
	/**
	 * Parses the text and decodes its root element.
	 */
	private static Request decode(String xml) throws Exception
	{
		return Request.decodeXmlRequest(XmlUtil.parseString(xml));
	}

	@Test
	void runRequestsReadTheirImportAndExport() throws Exception
	{
		RunMimbExtendedRequest request = (RunMimbExtendedRequest) decode("<RunMimbRequest userIdentity='u' logLevel='6' validationLevel='ADVANCED'"
				+ " xmlns='http://metaintegration.com/MIMB/Integration/5'>"
				+ "<Import bridgeIdentifier='DbtFile'><BridgeParameter bridgeParameterIdentifier='Directory' clientSpecifiedText='d'>/p</BridgeParameter>"
				+ "<BridgeParameter bridgeParameterIdentifier='Worker Threads'>2</BridgeParameter></Import></RunMimbRequest>");
		assertEquals("u", request.getUserIdentity());
		assertEquals("6", request.getLogLevel());
		assertEquals(MIRValidationLevel.ADVANCED, request.getValidationLevel());
		assertNull(request.getExportRequest());
		assertEquals("DbtFile", request.getImportRequest().getBridgeDisplayName());
		assertEquals("/p", request.getImportRequest().getUserOptions().getOption("Directory").getValue());
		// The parameter sent as Worker Threads is read back under the option name Multiple
		// threads, so options are looked up by a name other than the identifier in the request.
		assertEquals("2", request.getImportRequest().getUserOptions().getOption("Multiple threads").getValue());

		// printed and read back
		RunMimbExtendedRequest copy = (RunMimbExtendedRequest) decode(request.toString());
		assertEquals(MIRValidationLevel.ADVANCED, copy.getValidationLevel());
		// Both the validation level and clientSpecifiedText survive printing and reading back.
		assertEquals("d", copy.getImportRequest().getUserOptions().getOption("Directory").getClientSpecifiedText());
		// a missing or unknown level is BASIC
		assertEquals(MIRValidationLevel.BASIC, ((RunMimbExtendedRequest) decode("<RunMimbExtendedRequest validationLevel='HIGH'/>")).getValidationLevel());
	}

	@Test
	void directionAndBridgeAttributesReadBack() throws Exception
	{
		// Builds the request with setters rather than from XML, so the round trip covers the
		// printing of every field set here.
		BrowseRequest browse = new BrowseRequest();
		browse.setBridgeId("DbtCloudApi");
		browse.setIsExport(true);
		browse.setLogLevel("5");
		browse.setBowseParameterIdentifier("Project");
		browse.setBrowseFile("/tmp/browse.xml");
		BrowseRequest copy = (BrowseRequest) decode(browse.toString());
		assertEquals("DbtCloudApi", copy.getBridgeId());
		assertTrue(copy.isExport());
		assertEquals("5", copy.getLogLevel());
		assertEquals("Project", copy.getBrowseParameterIdentifier());
		assertEquals("/tmp/browse.xml", copy.getBrowseFile());

		// With no direction or specification attribute, both flags read false.
		GetBridgeListRequest list = (GetBridgeListRequest) decode("<GetBridgeListRequest/>");
		assertFalse(list.isExport() || list.withSpecification());
		list.setIsExport(true);
		list.setWithSpecification(true);
		list = (GetBridgeListRequest) decode(list.toString());
		assertTrue(list.isExport() && list.withSpecification());

		// The attributes of SecretVault become vault options keyed by attribute name, here
		// provider with the value none.
		SaveBridgeParametersRequest save = (SaveBridgeParametersRequest) decode("<SaveBridgeParametersRequest bridgeIdentifier='DbtFile' direction='EXPORT'>"
				+ "<SecretVault provider='none'/><BridgeParameter bridgeParameterIdentifier='Miscellaneous'>-x</BridgeParameter></SaveBridgeParametersRequest>");
		assertTrue(save.isExport());
		assertEquals("none", save.getVaultOptions().get("provider"));
		assertEquals("-x", ((SaveBridgeParametersRequest) decode(save.toString())).getUserOptions().getOption("Miscellaneous").getValue());

		GetBridgeInformationRequest information = (GetBridgeInformationRequest) decode("<GetBridgeInformationRequest bridgeIdentifier='DbtFile' direction='EXPORT'/>");
		assertTrue(information.isExport());
		assertEquals("DbtFile", ((GetBridgeInformationRequest) decode(information.toString())).getBridgeId());
		// An unknown root element decodes to null rather than throwing.
		assertNull(decode("<NoSuchRequest/>"));
	}
}
