/*
 * Builds a small store model in memory, runs the DDL script export bridges on it and reads back
 * the written file. The checks cover statement text, type names, identifier quoting, where
 * constraints are placed and what is left out. model() is rebuilt for every test, so changes such
 * as emptying the schema name or switching off generation do not carry over. The export helper
 * writes out.sql in the test's temporary directory. The last two tests check that a directory
 * given as the target is refused, both by the launcher's test and by the bridge itself.
 */
package MITI.bridges.ddlscript.Export;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.MIRException;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.messages.MIRDdlScript.MBI_DDLEX;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRCandidateKey;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRDatabaseSchema;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRForeignKey;
import MITI.sdk.MIRStoreModel;
import MITI.util.log.BufferedLogger;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The DDL script exports of a model with a schema "sales" holding the tables customer (id, name,
 * balance; primary key on id) and "order" (id, customer_id, note; a foreign key to customer).
 */
class MIRDdlScriptExportTest {

	/**
	 * JUnit injects a fresh temporary directory for each test method.
	 */
	@TempDir
	Path dir;

	/**
	 * The derived type is added to the model as well as to the column. The position is the feature
	 * count after adding, so columns are numbered from 1 in creation order, which is the order the
	 * scripts list them.
	 */
	private static MIRAttribute column(MIRStoreModel model, MIRClass table, String name, String type, boolean optional) {
		MIRDerivedType derived = new MIRDataTypeConverter(new MIRDataStoreVersion("", 0, 0, 0)).getImportType(type, 0, 0, null);
		model.addType(derived);
		MIRAttribute column = new MIRAttribute();
		column.setName(name);
		column.setOptional(optional);
		table.addFeature(column);
		column.setPosition((short) table.getFeatureCount());
		column.addType(derived);
		return column;
	}

	private static MIRClass table(MIRDatabaseSchema schema, String name) {
		MIRClass table = new MIRClass();
		table.setName(name);
		schema.addNamespaceElement(table);
		return table;
	}

	private static MIRStoreModel model() {
		MIRStoreModel model = new MIRStoreModel();
		model.setName("Sales");
		MIRDatabaseSchema schema = new MIRDatabaseSchema();
		schema.setName("sales");
		model.addDataPackage(schema);

		MIRClass customer = table(schema, "customer");
		MIRAttribute id = column(model, customer, "id", "INTEGER", false);
		column(model, customer, "name", "VARCHAR(50)", false);
		column(model, customer, "balance", "DECIMAL(10,2)", true);
		// The key is added to the table before it becomes the primary candidate key. The same pk
		// object is later attached to the foreign key as the referenced key.
		MIRCandidateKey pk = new MIRCandidateKey();
		pk.setName("pk_customer");
		customer.addKey(pk);
		pk.addAttribute(id);
		customer.addPrimaryCandidateKey(pk);

		// order is an SQL reserved word, so each dialect has to quote this name; the tests below
		// check double quotes, back quotes and brackets.
		MIRClass order = table(schema, "order");
		column(model, order, "id", "INTEGER", false);
		MIRAttribute customerId = column(model, order, "customer_id", "INTEGER", true);
		// VARCHAR without a length: the tests expect each dialect to supply its own default or
		// unbounded length.
		column(model, order, "note", "VARCHAR", true);
		MIRForeignKey fk = new MIRForeignKey();
		fk.setName("fk_order_customer");
		order.addKey(fk);
		fk.addAttribute(customerId);
		fk.addCandidateKey(pk);
		return model;
	}

	/**
	 * Sets only the file option and, when given, the language option, passes null as run's third
	 * argument, and reads the script back as UTF-8.
	 */
	private String export(MIRDdlScriptExportBase bridge, MIRStoreModel model, String language) throws Exception {
		Path file = dir.resolve("out.sql");
		BridgeOptions options = new BridgeOptions();
		options.addOption(MBI_DDLEX.BP_DDL_FILE, file.toString());
		if (language != null) {
			options.addOption(MBI_DDLEX.BP_LANGUAGE, language);
		}
		bridge.run(model, options, null);
		return Files.readString(file, StandardCharsets.UTF_8);
	}

	@Test
	void postgreSqlScriptHasTablesColumnsTypesAndKeys() throws Exception {
		String script = export(new MIRDdlScriptPostgreSqlExport(), model(), null);
		// The schema statement comes first, followed by a blank line.
		assertTrue(script.startsWith("CREATE SCHEMA IF NOT EXISTS sales;\n\n"), script);
		assertTrue(script.contains("CREATE TABLE sales.customer (\n\tid INTEGER NOT NULL,\n\tname VARCHAR(50) NOT NULL,\n"
				+ "\tbalance NUMERIC(10,2),\n\tCONSTRAINT pk_customer PRIMARY KEY (id)\n);\n"), script);
		// A nullable column gets no NULL keyword, and a table without a primary key closes right
		// after its last column.
		assertTrue(script.contains("CREATE TABLE sales.\"order\" (\n\tid INTEGER NOT NULL,\n\tcustomer_id INTEGER,\n"
				+ "\tnote VARCHAR\n);\n"), script);
		// the foreign key comes once both tables exist
		assertTrue(script.endsWith("ALTER TABLE sales.\"order\" ADD CONSTRAINT fk_order_customer FOREIGN KEY (customer_id)"
				+ " REFERENCES sales.customer (id);\n\n"), script);
	}

	@Test
	void languageOptionPicksTheDialectAndItsTypeNamesAndQuotes() throws Exception {
		// MIRDdlScriptExport takes its dialect from the language option, while the
		// dialect-specific bridges below run without one.
		String oracle = export(new MIRDdlScriptExport(), model(), "Oracle");
		assertTrue(oracle.contains("\tname VARCHAR2(50) NOT NULL,\n\tbalance NUMBER(10,2),\n"), oracle);
		// Oracle creates no schema in a script; a VARCHAR2 takes a length
		assertTrue(oracle.startsWith("CREATE TABLE sales.customer ("), oracle);
		assertTrue(oracle.contains("\tnote VARCHAR2(4000)\n"), oracle);

		String mySql = export(new MIRDdlScriptExport(), model(), "MySQL");
		assertTrue(mySql.contains("CREATE TABLE sales.`order` (\n\tid INT NOT NULL,"), mySql);
		assertTrue(mySql.contains("\tnote VARCHAR(255)\n"), mySql);

		String sqlServer = export(new MIRDdlScriptSqlServerExport(), model(), null);
		assertTrue(sqlServer.contains("ALTER TABLE sales.[order] ADD CONSTRAINT"), sqlServer);
		assertTrue(sqlServer.contains("\tnote VARCHAR(max)\n"), sqlServer);
	}

	@Test
	void hiveWritesNoConstraints() throws Exception {
		String hive = export(new MIRDdlScriptHiveExport(), model(), null);
		assertTrue(hive.contains("CREATE TABLE sales.customer (\n\tid INT,\n\tname STRING,\n\tbalance DECIMAL(10,2)\n);"), hive);
		assertFalse(hive.contains("KEY"), hive);
	}

	@Test
	void aTableOfASchemaWithoutNameIsWrittenUnqualified() throws Exception {
		MIRStoreModel model = model();
		// With an empty schema name, the prefix and its dot disappear from both the altered table
		// and the referenced table.
		model.getDataPackage("sales").setName("");
		String mySql = export(new MIRDdlScriptExport(), model, "MySQL");
		assertTrue(mySql.startsWith("CREATE TABLE customer ("), mySql);
		assertTrue(mySql.contains("ALTER TABLE `order` ADD CONSTRAINT fk_order_customer FOREIGN KEY (customer_id) REFERENCES customer (id)"), mySql);
	}

	@Test
	void objectsNotToGenerateAreLeftOut() throws Exception {
		MIRStoreModel model = model();
		// The generate flags of the note column and of the foreign key are switched off before the
		// export.
		MIRClass order = (MIRClass) model.getDataPackage("sales").getNamespaceElement("order");
		((MIRAttribute) order.getFeature("note")).setGenerate(false);
		((MIRForeignKey) order.getKey("fk_order_customer")).setGenerate(false);
		String script = export(new MIRDdlScriptPostgreSqlExport(), model, null);
		// With note left out, customer_id becomes the last column and loses its trailing comma.
		assertTrue(script.contains("\tcustomer_id INTEGER\n);"), script);
		assertFalse(script.contains("FOREIGN KEY"), script);
	}

	@Test
	void theTestOfTheLauncherPassesANewFileAndRefusesADirectory() throws Exception {
		MIRDdlScriptPostgreSqlExportInterface launcher = new MIRDdlScriptPostgreSqlExportInterface();
		MimbOptions options = new MimbOptions(launcher.getParameters());
		options.addOption(MBI_DDLEX.BP_DDL_FILE.getParameterId(), dir.resolve("new.sql").toString(), "");
		// The launcher's test must succeed for a file that does not exist yet, and fail once the
		// same option names the directory.
		assertTrue(launcher.test(null, options, null, new BufferedLogger()), "the export creates the file");
		options.addOption(MBI_DDLEX.BP_DDL_FILE.getParameterId(), dir.toString(), "");
		assertFalse(launcher.test(null, options, null, new BufferedLogger()));
	}

	@Test
	void directoryTargetIsRefused() throws Exception {
		BridgeOptions options = new BridgeOptions();
		options.addOption(MBI_DDLEX.BP_DDL_FILE, dir.toString());
		// The bridge's error must name the refused path. String.valueOf lets a null message fail
		// the assertion instead of raising NullPointerException.
		MIRException e = assertThrows(MIRException.class, () -> new MIRDdlScriptPostgreSqlExport().run(model(), options, null));
		assertTrue(String.valueOf(e.getMessage()).contains(dir.toString()), e.getMessage());
	}
}
