package MITI.bridges.jdbc4.Import.database.oracle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.jdbc4.Import.database.objects.Classifier;
import MITI.bridges.jdbc4.Import.database.objects.SqlText;
import MITI.bridges.jdbc4.Import.database.oracle.mimb.OracleImportOptions;
import MITI.bridges.jdbc4.Import.database.oracle.mir.PackagesProcessor;
import MITI.messages.MIRJdbcOracle.MBI_JDBCORCL;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRDatabaseSchema;
import MITI.sdk.MIRStoreModel;

import org.junit.jupiter.api.Test;

/**
 * The Oracle JDBC import, which has no server here: it builds the thin driver's URL and ends at
 * the connection with its message; the package code it reads from the dictionary is parsed by
 * the DDL parser into the package's procedures.
 */
class OracleImportBridgeTest
{
	@Test
	void importEndsAtTheConnectionWithItsUrl()
	{
		BridgeOptions options = new BridgeOptions();
		options.addOption(MBI_JDBCORCL.BP_ORACLE_HOST, "127.0.0.1");
		options.addOption(MBI_JDBCORCL.BP_ORACLE_PORT, "1");
		options.addOption(MBI_JDBCORCL.BP_ORACLE_SERVICE, "ORCL");
		options.addOption(MBI_JDBCORCL.BP_ORACLE_USER, "hr");
		options.addOption(MBI_JDBCORCL.BP_ORACLE_SCHEMAS, "");
		MIRException error = assertThrows(MIRException.class, () -> new OracleImportBridge().run(options));
		assertTrue(error.getMessage().contains("Could not connect to the database with 'jdbc:oracle:thin:@//127.0.0.1:1/ORCL'"), error.getMessage());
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
