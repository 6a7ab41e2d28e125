package MITI.bridges.jdbc4.Import.database.oracle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.jdbc4.Import.database.objects.Classifier;
import MITI.bridges.jdbc4.Import.database.objects.SqlText;
import MITI.bridges.jdbc4.Import.database.oracle.mimb.OracleImportOptions;
import MITI.bridges.jdbc4.Import.database.oracle.mir.PackagesProcessor;
import MITI.messages.MIRJdbcOracle.MBI_JDBCORCL;
import MITI.mimb.executable.MimbExecutable.MIMBReturnCode;
import MITI.mimb.executable.RequestRunner;
import MITI.mimb.executable.requests.BridgeRunRequest;
import MITI.mimb.executable.requests.RunMimbExtendedRequest;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRDatabaseSchema;
import MITI.sdk.MIRStoreModel;

import java.io.File;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The Oracle JDBC import, which has no server here: run through the program, it builds the thin
 * driver's URL and ends at the connection with its message; the package code it reads from the dictionary is parsed by
 * the DDL parser into the package's procedures.
 */
class OracleImportBridgeTest
{
	@Test
	void importThroughTheProgramEndsAtTheConnectionWithItsUrl(@TempDir Path work) throws Exception
	{
		// the driver's folder as the launcher's driver location (the build's Oracle driver)
		String drivers = new File(oracle.jdbc.OracleDriver.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getParent();
		BridgeRunRequest importRequest = new BridgeRunRequest();
		importRequest.setBridgeId("JdbcOracle");
		MimbOptions userOptions = new MimbOptions();
		userOptions.addOption(MBI_JDBCORCL.BP_DRIVER_LOCATION.getParameterId(), drivers, "");
		userOptions.addOption(MBI_JDBCORCL.BP_ORACLE_HOST.getParameterId(), "127.0.0.1", "");
		userOptions.addOption(MBI_JDBCORCL.BP_ORACLE_PORT.getParameterId(), "1", "");
		userOptions.addOption(MBI_JDBCORCL.BP_ORACLE_SERVICE.getParameterId(), "ORCL", "");
		userOptions.addOption(MBI_JDBCORCL.BP_ORACLE_USER.getParameterId(), "hr", "");
		importRequest.setUserOptions(userOptions);
		RunMimbExtendedRequest request = new RunMimbExtendedRequest();
		request.setImportRequest(importRequest);
		RequestRunner runner = new RequestRunner(work.resolve("home"));
		runner.run(request, false);
		assertEquals(MIMBReturnCode.ERROR_IMPORT, runner.code);
		assertTrue(runner.events.getEvents().stream().anyMatch(e -> e.getText().contains("Could not connect to the database with 'jdbc:oracle:thin:@//127.0.0.1:1/ORCL'")),
				runner.events.getEvents().toString());
	}

	@Test
	void thePackageCodeIsParsedIntoItsProcedures() throws Exception
	{
		MIRStoreModel model = new MIRStoreModel();
		model.setSystemType("ORACLE");
		MIRDatabaseSchema schema = new MIRDatabaseSchema();
		schema.setName("HR");
		model.addDataPackage(schema);
		MIRClass pay = new MIRClass();
		pay.setName("PAY");
		pay.setNativeType(Classifier.ClassifierType.PACKAGE.toString());
		schema.addNamespaceElement(pay);

		OracleImportOptions options = new OracleImportOptions("oracle.jdbc.OracleDriver", "jdbc:oracle:thin:@//localhost:1521/ORCL");
		options.setMiscellaneous("");
		PackagesProcessor processor = new PackagesProcessor(options);
		// the dictionary's text of the header and the body, as the importer reads them
		SqlText header = new SqlText(null, "HR", "PAY");
		header.setObjectType(SqlText.ObjectType.PACKAGE_HEADER);
		header.setSqlText("PACKAGE PAY AS\n  PROCEDURE RAISE_SALARY(P_ID NUMBER, P_PCT NUMBER);\n  FUNCTION TOTAL RETURN NUMBER;\nEND PAY;");
		processor.processDbSpecificSqlText(model, header, pay);
		SqlText body = new SqlText(null, "HR", "PAY");
		body.setObjectType(SqlText.ObjectType.PACKAGE_BODY);
		body.setSqlText("PACKAGE BODY PAY AS\n  FUNCTION TOTAL RETURN NUMBER IS\n    T NUMBER;\n  BEGIN\n    SELECT SUM(SALARY) INTO T FROM HR.EMP;\n    RETURN T;\n  END;\n"
				+ "  PROCEDURE RAISE_SALARY(P_ID NUMBER, P_PCT NUMBER) IS\n  BEGIN\n    UPDATE HR.EMP SET SALARY = SALARY * (1 + P_PCT / 100) WHERE EMP_ID = P_ID;\n  END;\nEND PAY;");
		processor.processDbSpecificSqlText(model, body, pay);
		processor.processPackages(model);

		assertEquals("FUNCTION", pay.getOperation("TOTAL").getNativeType());
		assertTrue(pay.getOperation("TOTAL").getSemantics().contains("SUM(SALARY)"), pay.getOperation("TOTAL").getSemantics());
		assertNotNull(pay.getOperation("RAISE_SALARY"));
		assertEquals(1, schema.getNamespaceElements().size(), "the package's procedures stay in the package");
	}
}
