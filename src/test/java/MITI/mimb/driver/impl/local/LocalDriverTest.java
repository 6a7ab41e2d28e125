package MITI.mimb.driver.impl.local;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.bridges.javabridgeinterface.BridgeLoader;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.bridges.mimb.MIRSetup;
import MITI.mimb.bridge.Bridge;
import MITI.mimb.bridge.BridgeId;
import MITI.mimb.bridge.BridgeParameter;
import MITI.mimb.bridge.BridgeParameterValue;
import MITI.mimb.driver.BridgeConfiguration;
import MITI.mimb.driver.MimbDriver;
import MITI.mimb.driver.MimbError;
import MITI.mimb.driver.MimbSession;
import MITI.mimb.driver.MimbStatus;
import MITI.mimb.driver.RequestOptions;
import MITI.mimb.executable.actions.Action;
import MITI.mimb.executable.actions.GetBridgeInformationAction;
import MITI.mimb.executable.actions.GetBridgeListAction;
import MITI.mimb.executable.oem.OEMCode;
import MITI.mimb.executable.requests.GetBridgeInformationRequest;
import MITI.mimb.executable.requests.GetBridgeListRequest;
import MITI.mimb.executable.responses.BridgeInformationResponse;
import MITI.mimb.executable.responses.BridgeListResponse;
import MITI.mimb.log.MimbLog;
import MITI.mimb.log.MimbLogEvent;
import MITI.mimb.log.MimbLogLevel;
import MITI.util.log.BufferedLogEventHandler;
import MITI.util.log.LogEventHandler;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The local driver on a copy of the repository's home (its conf/ and java/; no licence).
 */
class LocalDriverTest
{
	@TempDir
	Path home;

	@BeforeEach
	void copyHome() throws Exception
	{
		for (String file : new String[] { "conf/conf.properties", "java/bridges.properties" })
		{
			Files.createDirectories(home.resolve(file).getParent());
			Files.copy(new File("home", file).toPath(), home.resolve(file));
		}
	}

	private static BridgeConfiguration config(String id, BridgeId.Direction direction, String file)
	{
		BridgeConfiguration config = new BridgeConfiguration(new BridgeId(id, direction));
		config.setBridgeOptions(Map.of("File", file));
		return config;
	}

	@Test
	void withoutLicenceTheExecutableRefusesTheDriversRequests() throws Exception
	{
		MimbDriver driver = MimbDriver.createLocalDriver(home.toFile(), null);

		MimbError error = assertThrows(MimbError.class, () -> driver.getBridgeList(BridgeId.Direction.IMPORT, new RequestOptions()));
		assertEquals("ERROR_LICENSE", error.getFaultCode());
		assertTrue(error.getFaultString().contains("The license is not set"), error.getFaultString());

		List<MimbLogEvent> events = new ArrayList<MimbLogEvent>();
		MimbLog log = new MimbLog()
		{
			public void printEvent(MimbLogEvent event) { events.add(event); }
			public MimbLogLevel getLevel() { return MimbLogLevel.INFO; }
			public int getLineCount() { return 100; }
		};
		MimbSession session = driver.startRun(config("DbtFile", BridgeId.Direction.IMPORT, home.toString()),
				config("MetaIntegrationXml", BridgeId.Direction.EXPORT, home.resolve("model.xml").toString()), new RequestOptions(), log);
		driver.waitFor(session);
		assertEquals(MimbStatus.ERROR, driver.getStatus(session));
		assertTrue(events.stream().anyMatch(e -> e.getLevel() == MimbLogLevel.ERROR && e.getText().contains("The license is not set")), events.toString());
		assertEquals(MimbStatus.INVALID, driver.getStatus(new MimbSession("unknown")));
	}

	@Test
	void theExecutablesRepliesBecomeBridgeObjects() throws Exception
	{
		// the actions behind the licence check, as the executable builds them
		MIRLogger.init(new LogEventHandler[] { new BufferedLogEventHandler() });
		MIRSetup setup = MIRSetup.loadSetup(home.toFile());
		MIRModelBridges bridges = MIRModelBridges.load(home.toFile());

		GetBridgeListRequest list = new GetBridgeListRequest();
		list.setWithSpecification(true);
		Action action = new GetBridgeListAction(setup, bridges, list, OEMCode.NOT_OEM);
		action.execute();
		Bridge dbt = LocalDriver.toBridges((BridgeListResponse) action.getResponse()).stream()
				.filter(b -> b.getBridgeId().getId().equals("DbtFile")).findFirst().get();
		assertEquals(BridgeId.Direction.IMPORT, dbt.getBridgeId().getDirection());
		assertEquals(dbt.getDisplayName(), dbt.getInfo().getProductName());
		assertNull(dbt.getBridgeParameters());

		GetBridgeInformationRequest info = new GetBridgeInformationRequest();
		info.setBridgeId("MetaIntegrationXml");
		info.setIsExport(true);
		action = new GetBridgeInformationAction(new BridgeLoader(setup.getJavaDirectory()), setup, bridges, info, OEMCode.NOT_OEM);
		action.execute();
		Bridge export = LocalDriver.toBridge((BridgeInformationResponse) action.getResponse());
		assertEquals(BridgeId.Direction.EXPORT, export.getBridgeId().getDirection());
		Map<String, BridgeParameter> parameters = export.getBridgeParameters().stream()
				.collect(Collectors.toMap(BridgeParameter::getBridgeParameterIdentifier, p -> p));
		BridgeParameter file = parameters.get("File");
		assertEquals(BridgeParameter.ParameterType.FILE, file.getType());
		assertTrue(file.isMandatory() && file.isTransferable());
		BridgeParameter verboseness = parameters.get("Verboseness Level");
		assertEquals(BridgeParameter.ParameterType.ENUMERATED, verboseness.getType());
		assertEquals(List.of("Low", "Medium", "High"), verboseness.getPossibleValues().stream().map(BridgeParameterValue::getId).collect(Collectors.toList()));
		assertEquals("Low", verboseness.getDefaultValue().getId());
		assertEquals(BridgeParameter.OpenMode.READ, parameters.get("Miscellaneous").getOpenMode());
	}
}
