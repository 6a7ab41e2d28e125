package MITI.mimb.executable;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.mimb.executable.MimbExecutable.MIMBReturnCode;
import MITI.mimb.executable.requests.BridgeRunRequest;
import MITI.mimb.executable.requests.GetBridgeInformationRequest;
import MITI.mimb.executable.requests.GetBridgeListRequest;
import MITI.mimb.executable.requests.RunMimbExtendedRequest;
import MITI.util.log.LogEvent;
import MITI.util.log.MIRLogger;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The command-line jobs, behind the licence check: each request is made as the executable makes
 * it from its options, and its reply printed as text.
 */
class CommandLineRequestsTest
{
	@TempDir
	Path work;

	@AfterEach
	void clearLogger()
	{
		MIRLogger.clear();
	}

	/** -i/-e bridge, -f/-t path and -o/-p name=value options, as decodeCommandLineRequest makes them */
	static BridgeRunRequest bridge(String bridgeId, String path, String... options)
	{
		BridgeRunRequest request = new BridgeRunRequest();
		request.setBridgeId(bridgeId);
		MimbOptions userOptions = new MimbOptions();
		userOptions.addOption("File/Directory", path, "");
		for (String option : options)
			userOptions.addOption(option.substring(0, option.indexOf('=')), option.substring(option.indexOf('=') + 1), "");
		request.setUserOptions(userOptions);
		return request;
	}

	@Test
	void listsTheImportAndTheExportBridges() throws Exception
	{
		RequestRunner runner = new RequestRunner(work);
		GetBridgeListRequest request = new GetBridgeListRequest();
		List<String> imports = Arrays.asList(runner.run(request, false).split("\n"));
		request.setIsExport(true);
		List<String> exports = Arrays.asList(runner.run(request, false).split("\n"));

		assertTrue(imports.contains("DbtFile"), imports.toString());
		assertFalse(imports.contains("MetaIntegrationXml"), imports.toString());
		assertTrue(exports.contains("MetaIntegrationXml"), exports.toString());
		assertEquals(MIMBReturnCode.SUCCESS, runner.code);
	}

	@Test
	void printsTheSpecificationOfABridge() throws Exception
	{
		GetBridgeInformationRequest request = new GetBridgeInformationRequest();
		request.setBridgeId("DbtFile");
		String text = new RequestRunner(work).run(request, false);

		assertTrue(text.startsWith("[DbtFile]\n"), text);
		assertTrue(text.contains("[Bridge Specification]\n  version:"), text);
		assertTrue(text.contains("[Bridge Parameters]\n  [Directory]\n"), text);
	}

	@Test
	void importsAndExportsTheModel() throws Exception
	{
		Path xml = work.resolve("out/model.xml");
		RunMimbExtendedRequest request = new RunMimbExtendedRequest();
		request.setImportRequest(bridge("DbtFile", RequestRunner.dbtProject(work).toString()));
		request.setExportRequest(bridge("MetaIntegrationXml", xml.toString()));
		RequestRunner runner = new RequestRunner(work);
		runner.run(request, false);

		assertEquals(MIMBReturnCode.SUCCESS, runner.code, runner.events.getEvents().toString());
		String mix = Files.readString(xml);
		assertTrue(mix.contains("<xmi:XMI") && mix.contains("urn:MIR") && mix.contains("\"DbtFile\""), mix);
	}

	@Test
	void aLauncherFindsTheProgramsOwnJarsInTheBuild() throws Exception
	{
		Path flows = Files.createDirectories(work.resolve("flows"));
		Files.writeString(flows.resolve("empty.yxmd"), "<AlteryxDocument yxmdVer=\"2020.1\"><Nodes/><Connections/></AlteryxDocument>");
		RunMimbExtendedRequest request = new RunMimbExtendedRequest();
		request.setImportRequest(bridge("Alteryx", "", "Root directory=" + flows));
		RequestRunner runner = new RequestRunner(work);
		runner.run(request, false);

		// the launcher names the bridge's jar and the shared libraries' jars of the java directory
		assertEquals(MIMBReturnCode.SUCCESS, runner.code, runner.events.getEvents().toString());
		assertTrue(runner.events.getEvents().stream().noneMatch(e -> "BLIB_W0010".equals(e.getCode())), runner.events.getEvents().toString());
	}

	@Test
	void anExportWithoutImportIsReported() throws Exception
	{
		// -e DdlScriptOracle -f specs: the path given to the import option, with no import bridge
		RunMimbExtendedRequest request = new RunMimbExtendedRequest();
		request.setExportRequest(bridge("DdlScriptOracle", work.resolve("out.sql").toString()));
		RequestRunner runner = new RequestRunner(work);
		runner.run(request, false);

		assertEquals(MIMBReturnCode.ERROR_EXPORT, runner.code);
		assertTrue(runner.events.getEvents().stream().anyMatch(e -> e.getText().contains("Failed to convert model")),
			runner.events.getEvents().toString());
	}

	@Test
	void aMissingInputOrAnUnknownOptionIsReported() throws Exception
	{
		RunMimbExtendedRequest request = new RunMimbExtendedRequest();
		request.setImportRequest(bridge("DbtFile", work.resolve("none").toString(), "Colour=blue"));
		RequestRunner runner = new RequestRunner(work);
		String text = runner.run(request, false);

		assertEquals(MIMBReturnCode.ERROR_IMPORT, runner.code);
		assertEquals("The tool failed, please check the log\n", text);
		List<String> codes = runner.events.getEvents().stream().map(LogEvent::getCode).toList();
		assertTrue(codes.contains("MIMB_W0011") && codes.contains("BLIB_E0006"), codes.toString());
	}
}
