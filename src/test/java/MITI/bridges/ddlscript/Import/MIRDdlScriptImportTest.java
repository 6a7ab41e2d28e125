/*
 * Checks the DDL script import bridges on scripts of several dialects, mostly end to end. A script
 * is written to a temporary file and run through RequestRunner as an import followed by a
 * MetaIntegrationXml export, and the written file is read back as a MIRStoreModel. The assertions
 * look up packages and tables by name and inspect keys, features, types and descriptions. They
 * also inspect the feature maps that record the lineage of views and CREATE TABLE AS SELECT. One
 * test calls a single-model import directly with BridgeOptions, and another checks the return code
 * and message of a script with a syntax error.
 */
package MITI.bridges.ddlscript.Import;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.messages.MIRDdlScript.MBI_DDLSC;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRForeignKey;
import MITI.sdk.MIRKey;
import MITI.sdk.MIRSQLViewEntity;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRType;
import MITI.sdk.mix.MIRMixManager;
import MITI.mimb.executable.MimbExecutable.MIMBReturnCode;
import MITI.mimb.executable.RequestRunner;
import MITI.mimb.executable.requests.BridgeRunRequest;
import MITI.mimb.executable.requests.RunMimbExtendedRequest;
import MITI.util.log.MIRLogger;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The DDL script import of a script of two schemas (tables with keys and a foreign key, a view of
 * a join, a CREATE TABLE AS SELECT).
 */
class MIRDdlScriptImportTest {

	/**
	 * Keys are declared both inline and as named constraints, and there is a table comment. A
	 * SALES view joins the two HR tables, and a CREATE TABLE AS SELECT builds TOTAL_PAY as a sum
	 * of SALARY, so lineage must follow only the columns each output expression reads.
	 */
	static final String SCRIPT = "-- the human resources schema\n"
			+ "CREATE TABLE HR.DEPT (\n"
			+ "  DEPT_ID NUMBER(10) NOT NULL,\n"
			+ "  NAME VARCHAR2(50),\n"
			+ "  CONSTRAINT PK_DEPT PRIMARY KEY (DEPT_ID)\n"
			+ ");\n"
			+ "CREATE TABLE HR.EMP (\n"
			+ "  EMP_ID NUMBER(10) PRIMARY KEY,\n"
			+ "  NAME VARCHAR2(100) NOT NULL,\n"
			+ "  SALARY NUMBER(10,2),\n"
			+ "  DEPT_ID NUMBER(10),\n"
			+ "  CONSTRAINT FK_EMP_DEPT FOREIGN KEY (DEPT_ID) REFERENCES HR.DEPT (DEPT_ID)\n"
			+ ");\n"
			+ "COMMENT ON TABLE HR.EMP IS 'The employees';\n"
			+ "CREATE VIEW SALES.EMP_DEPT AS\n"
			+ "  SELECT e.EMP_ID, e.NAME AS EMP_NAME, d.NAME AS DEPT_NAME\n"
			+ "  FROM HR.EMP e JOIN HR.DEPT d ON e.DEPT_ID = d.DEPT_ID;\n"
			+ "CREATE TABLE SALES.DEPT_PAY AS\n"
			+ "  SELECT d.NAME AS DEPT_NAME, SUM(e.SALARY) AS TOTAL_PAY\n"
			+ "  FROM HR.EMP e JOIN HR.DEPT d ON e.DEPT_ID = d.DEPT_ID GROUP BY d.NAME;\n";

	/**
	 * Clears MIRLogger through its static call after each test, so messages logged in one test do
	 * not reach the next.
	 */
	@AfterEach
	void clearLogger() {
		MIRLogger.clear();
	}

	/**
	 * Sets the default schema, the schema and table filters and the miscellaneous options to empty
	 * texts, and sets the language only when one is given.
	 */
	static BridgeOptions options(Path script, String language) {
		BridgeOptions options = new BridgeOptions();
		options.addOption(MBI_DDLSC.BP_DDL_FILE, script.toString());
		if (language != null)
			options.addOption(MBI_DDLSC.BP_LANGUAGE, language);
		options.addOption(MBI_DDLSC.BP_DEFAULT_SCHEMA, "");
		options.addOption(MBI_DDLSC.BP_SCHEMAS, "");
		options.addOption(MBI_DDLSC.BP_TABLES, "");
		options.addOption(MBI_DDLSC.BP_MISCELLANEOUS, "");
		return options;
	}

	/**
	 * Collects the lineage sources of a column as Table.column names from every feature map with
	 * that column as destination. The TreeSet sorts them and drops repeats, so two maps from the
	 * same source count once.
	 */
	static Set<String> sources(MIRFeature column) {
		Set<String> names = new TreeSet<String>();
		for (MIRFeatureMap map : column.getDestinationOfFeatureMaps())
			for (MIRFeature source : map.getSourceFeatures())
				names.add(source.getClassifier().getName() + "." + source.getName());
		return names;
	}

	/**
	 * Each option must be written as id=value and is split at the first '='. For example, "File=x"
	 * gives the id File and the value x, and any later '=' stays in the value.
	 */
	static BridgeRunRequest bridge(String bridgeId, String... options) {
		BridgeRunRequest request = new BridgeRunRequest();
		request.setBridgeId(bridgeId);
		MimbOptions userOptions = new MimbOptions();
		for (String option : options)
			userOptions.addOption(option.substring(0, option.indexOf('=')), option.substring(option.indexOf('=') + 1), "");
		request.setUserOptions(userOptions);
		return request;
	}

	/** Imports a script through the program (the import action, then the MIR XML export) and reads the model back. */
	static MIRStoreModel importThroughTheProgram(Path temp, String bridgeId, String script, String... options) throws Exception {
		// The script, the model.xml output and the runner's home directory all live under the
		// test's temporary directory.
		Path file = Files.writeString(temp.resolve("script.sql"), script);
		Path mix = temp.resolve("model.xml");
		RequestRunner runner = new RequestRunner(temp.resolve("home"));
		RunMimbExtendedRequest request = new RunMimbExtendedRequest();
		// The DDL file option goes first, followed by the caller's options in their given order.
		String[] all = new String[options.length + 1];
		all[0] = MBI_DDLSC.BP_DDL_FILE.getParameterId() + "=" + file;
		System.arraycopy(options, 0, all, 1, options.length);
		request.setImportRequest(bridge(bridgeId, all));
		request.setExportRequest(bridge("MetaIntegrationXml", "File=" + mix));
		// The run must end in SUCCESS. The runner's events serve as the failure message, so a
		// failed run shows what was logged.
		runner.run(request, false);
		assertEquals(MIMBReturnCode.SUCCESS, runner.code, runner.events.getEvents().toString());
		return (MIRStoreModel) new MIRMixManager().readFile(mix.toFile());
	}

	@Test
	void importsAScriptThroughTheProgram(@TempDir Path temp) throws Exception {
		MIRStoreModel model = importThroughTheProgram(temp, "DdlScript", SCRIPT);
		MIRClass emp = (MIRClass) model.getDataPackage("HR").getNamespaceElement("EMP");
		// EMP_ID is declared as an inline PRIMARY KEY, unlike DEPT's named constraint, and must
		// still be the key's single attribute.
		assertEquals("EMP_ID", emp.getPrimaryCandidateKey().getAttributes().iterator().next().getName());
		assertEquals(4, emp.getFeatures().size());
		MIRSQLViewEntity view = (MIRSQLViewEntity) model.getDataPackage("SALES").getNamespaceElement("EMP_DEPT");
		// EMP_NAME comes from e.NAME, so its only source is EMP.NAME even though DEPT also has a
		// NAME column. The summed TOTAL_PAY reads only SALARY.
		assertEquals(Set.of("EMP.NAME"), sources(view.getFeature("EMP_NAME")));
		assertEquals(Set.of("EMP.SALARY"), sources(((MIRClass) model.getDataPackage("SALES").getNamespaceElement("DEPT_PAY")).getFeature("TOTAL_PAY")));
	}

	@Test
	void aSyntaxErrorEndsInTheParsersMessageWithItsLine(@TempDir Path temp) throws Exception {
		Path file = Files.writeString(temp.resolve("bad.sql"), "CREATE TABLE A (X INT);\n\nCREATE TABLE B (Y INT,, Z INT);\n");
		RequestRunner runner = new RequestRunner(temp.resolve("home"));
		RunMimbExtendedRequest request = new RunMimbExtendedRequest();
		request.setImportRequest(bridge("DdlScript", MBI_DDLSC.BP_DDL_FILE.getParameterId() + "=" + file));
		runner.run(request, false);
		assertEquals(MIMBReturnCode.ERROR_IMPORT, runner.code);
		assertTrue(runner.events.getEvents().stream().anyMatch(e -> e.getText().contains("Syntax error at line 3, column 22")),
				runner.events.getEvents().toString());
	}

	@Test
	void theOracleFlavourReadsItsPackages(@TempDir Path temp) throws Exception {
		// The package is appended after the shared script and ended by a slash line. The test
		// expects its native type, both operations, and the view's d.NAME still resolving to DEPT.
		MIRStoreModel model = importThroughTheProgram(temp, "DdlScriptOracle", SCRIPT
				+ "CREATE OR REPLACE PACKAGE HR.PAY AS\n  PROCEDURE RAISE_SALARY(P_ID NUMBER, P_PCT NUMBER);\n  FUNCTION TOTAL RETURN NUMBER;\nEND PAY;\n/\n");
		assertEquals("ORACLE", model.getSystemType());
		MIRClass pay = (MIRClass) model.getDataPackage("HR").getNamespaceElement("PAY");
		assertEquals("PACKAGE", pay.getNativeType());
		assertEquals("FUNCTION", pay.getOperation("TOTAL").getNativeType());
		assertNotNull(pay.getOperation("RAISE_SALARY"));
		assertEquals(Set.of("DEPT.NAME"), sources(((MIRSQLViewEntity) model.getDataPackage("SALES").getNamespaceElement("EMP_DEPT")).getFeature("DEPT_NAME")));
	}

	@Test
	void theSqlServerFlavourReadsBracketsAndBatches(@TempDir Path temp) throws Exception {
		// Bracketed names must lose their brackets and GO lines separate batches. The view's alias
		// NAME must trace back to T.N.
		MIRStoreModel model = importThroughTheProgram(temp, "DdlScriptMicrosoftSqlServer",
				"CREATE TABLE [dbo].[T] ([ID] INT NOT NULL PRIMARY KEY, [N] NVARCHAR(20))\nGO\nCREATE VIEW dbo.V AS SELECT ID, N AS NAME FROM dbo.T\nGO\n");
		MIRClass table = (MIRClass) model.getDataPackage("dbo").getNamespaceElement("T");
		assertEquals("ID", table.getPrimaryCandidateKey().getAttributes().iterator().next().getName());
		assertEquals(Set.of("T.N"), sources(((MIRSQLViewEntity) model.getDataPackage("dbo").getNamespaceElement("V")).getFeature("NAME")));
	}

	@Test
	void theHiveFlavourReadsPartitionsAndLeavesTheStorageClausesOut(@TempDir Path temp) throws Exception {
		// The partition column dt must follow the two declared columns at index 2. The storage,
		// location and property clauses must not stop the external table from being read.
		MIRStoreModel model = importThroughTheProgram(temp, "DdlScriptApacheHiveQl",
				"CREATE TABLE db1.t (id INT, name STRING) PARTITIONED BY (dt STRING) STORED AS PARQUET;\n"
						+ "CREATE EXTERNAL TABLE db1.e (id INT) ROW FORMAT DELIMITED FIELDS TERMINATED BY ',' STORED AS TEXTFILE"
						+ " LOCATION 'hdfs://nn/data/e' TBLPROPERTIES ('skip.header.line.count'='1');\n");
		assertEquals("HIVE", model.getSystemType());
		MIRClass table = (MIRClass) model.getDataPackage("db1").getNamespaceElement("t");
		assertEquals("dt", table.getFeatureByPosition().get(2).getName());
		assertNotNull(((MIRClass) model.getDataPackage("db1").getNamespaceElement("e")).getFeature("id"));
	}

	@Test
	void theTeradataLanguageLeavesTheTableOptionsAndViewLockingOut(@TempDir Path temp) throws Exception {
		// With the language option set to the TERADATA enum value, the table options, column
		// attributes, PRIMARY INDEX and the view's LOCKING clause must be skipped, leaving two
		// columns. The label alias must trace back to t.name.
		MIRStoreModel model = importThroughTheProgram(temp, "DdlScript",
				"CREATE MULTISET TABLE db1.t ,NO FALLBACK ,NO BEFORE JOURNAL (id INTEGER NOT NULL,\n  name VARCHAR(20) CHARACTER SET LATIN NOT CASESPECIFIC)\nPRIMARY INDEX (id);\n"
						+ "CREATE VIEW db1.v AS LOCKING ROW FOR ACCESS SELECT id, name AS label FROM db1.t;\n",
				MBI_DDLSC.BP_LANGUAGE.getParameterId() + "=" + MBI_DDLSC.BP_LANGUAGE_ENUM_TERADATA.getId());
		assertEquals("TERADATA", model.getSystemType());
		assertEquals(2, ((MIRClass) model.getDataPackage("db1").getNamespaceElement("t")).getFeatures().size());
		assertEquals(Set.of("t.name"), sources(((MIRSQLViewEntity) model.getDataPackage("db1").getNamespaceElement("v")).getFeature("label")));
	}

	@Test
	void theTypesKeepTheirLengthPrecisionAndScale(@TempDir Path temp) throws Exception {
		// The native type keeps the lower-case name as written, and the numbers come from the
		// parentheses: varchar(120) gives length 120, numeric(10,2) gives 10 and 2.
		MIRStoreModel model = importThroughTheProgram(temp, "DdlScript", "create table s.t (a varchar(120) not null, b numeric(10,2), c integer);\n",
				MBI_DDLSC.BP_LANGUAGE.getParameterId() + "=" + MBI_DDLSC.BP_LANGUAGE_ENUM_POSTGRESQL.getId());
		MIRClass table = (MIRClass) model.getDataPackage("s").getNamespaceElement("t");
		MIRType a = table.getFeature("a").getType(), b = table.getFeature("b").getType();
		assertEquals(List.of("varchar", 120), List.of(a.getNativeDataType(), a.getLength()));
		assertEquals(List.of("numeric", 10, 2), List.of(b.getNativeDataType(), b.getLength(), b.getScale()));
	}

	@Test
	void theHiveFlavourKeepsTheColumnComments(@TempDir Path temp) throws Exception {
		// A column's COMMENT clause must become that feature's description.
		MIRStoreModel model = importThroughTheProgram(temp, "DdlScriptApacheHiveQl", "CREATE TABLE db1.hits (hit_id bigint COMMENT 'the hit');\n");
		assertEquals("the hit", ((MIRClass) model.getDataPackage("db1").getNamespaceElement("hits")).getFeature("hit_id").getDescription());
	}

	@Test
	void importsTablesKeysViewAndLineage(@TempDir Path temp) throws Exception {
		Path script = Files.writeString(temp.resolve("hr.sql"), SCRIPT);
		// Runs the single-model import directly, without the runner and the XML round trip, and
		// with no language option.
		MIRStoreModel model = new MIRDdlScriptOracleImport.MIRDdlScriptImportSingleModelOracle().run(options(script, null));

		MIRClass emp = (MIRClass) model.getDataPackage("HR").getNamespaceElement("EMP");
		assertEquals("The employees", emp.getDescription());
		assertEquals("EMP_ID", emp.getPrimaryCandidateKey().getAttributes().iterator().next().getName());
		// Keeps the last MIRForeignKey among EMP's keys; fk stays null when there is none.
		MIRForeignKey fk = null;
		for (MIRKey key : emp.getKeys())
			fk = key instanceof MIRForeignKey ? (MIRForeignKey) key : fk;
		assertEquals("FK_EMP_DEPT", fk.getName());
		MIRSQLViewEntity view = (MIRSQLViewEntity) model.getDataPackage("SALES").getNamespaceElement("EMP_DEPT");
		assertEquals(Set.of("DEPT.NAME"), sources(view.getFeature("DEPT_NAME")));
		MIRClass pay = (MIRClass) model.getDataPackage("SALES").getNamespaceElement("DEPT_PAY");
		// The SALES element list is the failure message, so a missing DEPT_PAY shows what was
		// created instead.
		assertNotNull(pay, model.getDataPackage("SALES").getNamespaceElements().toString());
		assertEquals(Set.of("EMP.SALARY"), sources(pay.getFeature("TOTAL_PAY")));
		// The aggregated column must still get a type, although the script declares none for it.
		assertTrue(pay.getFeature("TOTAL_PAY").getType() != null);
	}
}
