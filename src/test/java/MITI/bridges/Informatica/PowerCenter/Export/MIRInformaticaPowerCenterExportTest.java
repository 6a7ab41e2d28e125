/*
 * Turns a small dbt manifest into Informatica PowerCenter XML and checks the sources, targets and
 * mappings written, with their transformations and connectors. One test runs import and export
 * through RequestRunner. Another calls DbtFileImport and MIRInformaticaPowerCenterExport in
 * process and exports targets only, with Oracle types and an ISO-8859-1 code page. An unknown code
 * page must fail with the bridge's message. Two tests call the static expression method to check
 * how it rewrites column references in SQL into port names. project() writes the manifest for
 * every test that imports, and child, names and into read the output XML.
 */
package MITI.bridges.Informatica.PowerCenter.Export;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.bridges.DbtFile.Import.DbtFileImport;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.messages.DbtFile.MBC_DBT;
import MITI.messages.MIRInformaticaPowerCenter.MBE_IPC;
import MITI.mimb.executable.MimbExecutable.MIMBReturnCode;
import MITI.mimb.executable.RequestRunner;
import MITI.mimb.executable.requests.BridgeRunRequest;
import MITI.mimb.executable.requests.RunMimbExtendedRequest;
import MITI.sdk.MIRConnectionDataAttribute;
import MITI.sdk.MIRConnectionDataSet;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.XmlUtil;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The Informatica PowerCenter export of the models of a dbt project: the dbt import, then the
 * export, each run by its launcher in a child process as the executable runs them.
 */
class MIRInformaticaPowerCenterExportTest
{
	/** two dbt models: a view that renames and computes columns of a source, a table that aggregates the view */
	private static final String MANIFEST = "{\"metadata\": {\"dbt_version\": \"1.7.4\", \"generated_at\": \"2024-01-02T03:04:05Z\", \"adapter_type\": \"postgres\"},"
			+ " \"nodes\": {"
			+ node("stg_orders", "staging/stg_orders.sql", "view", "source.shop.raw.orders",
					"select o.id as order_id, o.customer_id, upper(o.status) as status, o.amount from \\\"analytics\\\".\\\"raw\\\".\\\"orders\\\" as o")
			+ ", "
			+ node("customer_orders", "marts/customer_orders.sql", "table", "model.shop.stg_orders",
					"select customer_id, count(order_id) as order_count, sum(amount) as total_amount"
							+ " from \\\"analytics\\\".\\\"public\\\".\\\"stg_orders\\\" group by customer_id")
			+ "},"
			+ " \"sources\": {\"source.shop.raw.orders\": {\"name\": \"orders\", \"unique_id\": \"source.shop.raw.orders\","
			+ " \"resource_type\": \"source\", \"database\": \"analytics\", \"schema\": \"raw\", \"source_name\": \"raw\","
			+ " \"identifier\": \"orders\", \"description\": \"Raw orders\", \"created_at\": 1704164645.5,"
			+ " \"relation_name\": \"\\\"analytics\\\".\\\"raw\\\".\\\"orders\\\"\"}},"
			+ " \"macros\": {}, \"docs\": {}}";

	/**
	 * Builds one entry of the manifest's nodes map for a model of package shop in
	 * analytics.public; the SQL must already carry JSON-escaped quotes. For example,
	 * node("stg_orders", ...) gets the key model.shop.stg_orders, which is what customer_orders
	 * names in depends_on.
	 */
	private static String node(String name, String path, String materialized, String dependsOn, String sql)
	{
		return "\"model.shop." + name + "\": {\"name\": \"" + name + "\", \"unique_id\": \"model.shop." + name + "\","
				+ " \"resource_type\": \"model\", \"package_name\": \"shop\", \"path\": \"" + path + "\","
				+ " \"database\": \"analytics\", \"schema\": \"public\", \"description\": \"The " + name + " model\","
				+ " \"created_at\": 1704164645.5, \"compiled\": true, \"config\": {\"materialized\": \"" + materialized + "\"},"
				+ " \"depends_on\": {\"nodes\": [\"" + dependsOn + "\"], \"macros\": []}, \"columns\": {},"
				+ " \"compiled_code\": \"" + sql + "\"}";
	}

	@TempDir
	Path work;

	@AfterEach
	void clearLogger()
	{
		MIRLogger.clear();
	}

	/**
	 * The manifest goes to dbt/target/manifest.json, and the dbt folder itself is what the
	 * File/Directory option receives.
	 */
	private Path project() throws Exception
	{
		Path project = work.resolve("dbt");
		Files.createDirectories(project.resolve("target"));
		Files.write(project.resolve("target/manifest.json"), MANIFEST.getBytes(StandardCharsets.UTF_8));
		return project;
	}

	/**
	 * Options after the path are name=value strings split at the first '=', so "Export
	 * folders=False" becomes option "Export folders" with value "False"; a value may contain '='
	 * but a name may not.
	 */
	private static BridgeRunRequest bridge(String id, String path, String... options)
	{
		BridgeRunRequest request = new BridgeRunRequest();
		request.setBridgeId(id);
		MimbOptions userOptions = new MimbOptions();
		userOptions.addOption("File/Directory", path, "");
		for (String option : options)
			userOptions.addOption(option.substring(0, option.indexOf('=')), option.substring(option.indexOf('=') + 1), "");
		request.setUserOptions(userOptions);
		return request;
	}

	/**
	 * Returns the first child with that tag and NAME attribute, and fails the test with the tag
	 * and name when none matches.
	 */
	private static Element child(Element parent, String tag, String name)
	{
		for (Element element : XmlUtil.getChildElements(parent, tag))
			if (element.getAttribute("NAME").equals(name))
				return element;
		throw new AssertionError("no " + tag + " " + name);
	}

	/**
	 * A TreeSet lets the names compare with Set.of regardless of order; duplicate names collapse
	 * into one.
	 */
	private static Set<String> names(Element parent, String tag)
	{
		Set<String> names = new TreeSet<>();
		for (Element element : XmlUtil.getChildElements(parent, tag))
			names.add(element.getAttribute("NAME"));
		return names;
	}

	/** The connectors of a mapping into an instance: "from instance.field" by field. */
	private static Map<String, String> into(Element mapping, String instance)
	{
		// Keyed by TOFIELD, so if two connectors reach the same field the later one wins; a
		// connector from EXP_stg_orders.o_status to stg_orders.status gives "status" ->
		// "EXP_stg_orders.o_status".
		Map<String, String> links = new TreeMap<>();
		for (Element connector : XmlUtil.getChildElements(mapping, "CONNECTOR"))
			if (connector.getAttribute("TOINSTANCE").equals(instance))
				links.put(connector.getAttribute("TOFIELD"), connector.getAttribute("FROMINSTANCE") + "." + connector.getAttribute("FROMFIELD"));
		return links;
	}

	@Test
	void writesTheMappingsOfTheDbtModels() throws Exception
	{
		Path xml = work.resolve("out/powercenter.xml");
		RunMimbExtendedRequest request = new RunMimbExtendedRequest();
		request.setImportRequest(bridge("DbtFile", project().toString()));
		// Folders are not exported and metadata extensions are, which the last assertion of this
		// test reads.
		request.setExportRequest(bridge("InformaticaPowerCenter", xml.toString(), "Export folders=False", "Export metadata extensions=True"));
		RequestRunner runner = new RequestRunner(work.resolve("home"));
		runner.run(request, false);
		assertEquals(MIMBReturnCode.SUCCESS, runner.code, runner.events.getEvents().toString());

		Document document = XmlUtil.getDocumentBuilder().parse(xml.toFile());
		Element repository = XmlUtil.getFirstElement(document.getDocumentElement(), "REPOSITORY");
		Element folder = XmlUtil.getFirstElement(repository, "FOLDER");
		// With folders off, the one FOLDER is named dbt, the name of the project folder given to
		// the import.
		assertEquals("dbt", folder.getAttribute("NAME"), "the folder of the multi-model");
		// stg_orders is a source as well, because customer_orders reads the view.
		assertEquals(Set.of("orders", "stg_orders"), names(folder, "SOURCE"));
		Element orders = child(folder, "SOURCE", "orders");
		assertEquals("raw", orders.getAttribute("OWNERNAME"));
		assertEquals("analytics", orders.getAttribute("DBDNAME"));
		assertEquals("ODBC", orders.getAttribute("DATABASETYPE"), "a PostgreSQL data store");
		// The raw table's columns are the ones that the view's SQL reads; order_id is called id
		// there.
		assertEquals(Set.of("amount", "customer_id", "id", "status"), names(orders, "SOURCEFIELD"));
		assertEquals(Set.of("customer_orders", "stg_orders"), names(folder, "TARGET"));
		assertEquals(Set.of("customer_orders", "stg_orders"), names(folder, "MAPPING"));

		// the view: renamed and computed columns in an expression, the qualifiers of the SQL gone
		Element staging = child(folder, "MAPPING", "stg_orders");
		assertEquals("The stg_orders model", staging.getAttribute("DESCRIPTION"));
		Element expression = child(staging, "TRANSFORMATION", "EXP_stg_orders");
		assertEquals("Expression", expression.getAttribute("TYPE"));
		// status is upper(o.status) in the SQL: the output port becomes o_status, its expression
		// drops the qualifier o, and o_status connects to the target field status.
		assertEquals("upper(status)", child(expression, "TRANSFORMFIELD", "o_status").getAttribute("EXPRESSION"));
		// order_id is o.id renamed, so its port computes id.
		assertEquals("id", child(expression, "TRANSFORMFIELD", "order_id").getAttribute("EXPRESSION"));
		// customer_id passes through unchanged, so its port is both input and output.
		assertEquals("INPUT/OUTPUT", child(expression, "TRANSFORMFIELD", "customer_id").getAttribute("PORTTYPE"));
		assertEquals(Map.of("order_id", "EXP_stg_orders.order_id", "customer_id", "EXP_stg_orders.customer_id", "status", "EXP_stg_orders.o_status",
				"amount", "EXP_stg_orders.amount"), into(staging, "stg_orders"));
		// The whole path of status: orders.status to SQ_orders.status, on to the expression, then
		// out as o_status into the target.
		assertEquals("SQ_orders.status", into(staging, "EXP_stg_orders").get("status"));
		assertEquals("orders.status", into(staging, "SQ_orders").get("status"));

		// the table: an aggregator grouping by the column that passes through
		Element marts = child(folder, "MAPPING", "customer_orders");
		Element aggregator = child(marts, "TRANSFORMATION", "AGG_customer_orders");
		assertEquals("Aggregator", aggregator.getAttribute("TYPE"));
		// total_amount is sum(amount), and customer_id, the GROUP BY column, is marked as the
		// group.
		assertEquals("sum(amount)", child(aggregator, "TRANSFORMFIELD", "total_amount").getAttribute("EXPRESSION"));
		assertEquals("GROUPBY", child(aggregator, "TRANSFORMFIELD", "customer_id").getAttribute("EXPRESSIONTYPE"));
		// Exactly the three output columns of the SELECT are connected into the target.
		assertEquals(Set.of("customer_id", "order_count", "total_amount"), into(marts, "customer_orders").keySet());
		// The mapping's one target appears in its target load order.
		assertEquals("customer_orders", XmlUtil.getFirstElement(marts, "TARGETLOADORDER").getAttribute("TARGETINSTANCE"));
		// the data store of the dbt model, as metadata extensions of the mapping
		assertEquals("public", child(marts, "METADATAEXTENSION", "Schema Name").getAttribute("VALUE"));
	}

	@Test
	void writesTheTablesAsTargetsInTheFoldersOfTheModels() throws Exception
	{
		File imported = Files.createDirectories(work.resolve("import")).toFile();
		BridgeOptions dbt = new BridgeOptions();
		// The dbt import runs in process with an empty Miscellaneous, and the directory structure
		// it returns is saved so that the export can load it from the same folder.
		dbt.addOption(MBC_DBT.BP_FILE_I, project().toString());
		dbt.addOption(MBC_DBT.BP_MISCELLANEOUS, "");
		MIRMixManager mix = new MIRMixManager(imported);
		mix.saveDirectoryStructure(new DbtFileImport().run(dbt, mix));

		File xml = work.resolve("tables.xml").toFile();
		BridgeOptions options = new BridgeOptions();
		options.addOption(MBE_IPC.BP_FILE, xml.getPath());
		// Targets only, so the test expects no SOURCE and no MAPPING.
		options.addOption(MBE_IPC.BP_EXPORT_OBJECTS, MBE_IPC.BP_EXPORT_OBJECTS_ENUM_TARGETS.getId());
		options.addOption(MBE_IPC.BP_DATABASE_TYPE, "Oracle");
		options.addOption(MBE_IPC.BP_CODEPAGE, "ISO-8859-1");
		MIRMixManager source = new MIRMixManager(imported);
		new MIRInformaticaPowerCenterExport().run(source.loadDirectoryStructure(), options, source);

		// Read as ISO-8859-1 to match the requested code page, which the XML declaration must
		// name.
		String text = Files.readString(xml.toPath(), StandardCharsets.ISO_8859_1);
		assertTrue(text.startsWith("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>"), text);
		Element repository = XmlUtil.getFirstElement(XmlUtil.getDocumentBuilder().parse(xml).getDocumentElement(), "REPOSITORY");
		assertEquals("ISO 8859-1 Western European", repository.getAttribute("CODEPAGE"));
		// the tables of the data store (a model at the root of the multi-model): no source, no mapping
		Element folder = XmlUtil.getFirstElement(repository, "FOLDER");
		// The raw table orders becomes a target too, alongside the two models.
		assertEquals(Set.of("customer_orders", "orders", "stg_orders"), names(folder, "TARGET"));
		assertEquals(Set.of(), names(folder, "SOURCE"));
		assertEquals(Set.of(), names(folder, "MAPPING"));
		assertEquals("Oracle", child(folder, "TARGET", "orders").getAttribute("DATABASETYPE"));
		// With database type Oracle, the first field of orders gets the type varchar2.
		assertEquals("varchar2", XmlUtil.getFirstElement(child(folder, "TARGET", "orders"), "TARGETFIELD").getAttribute("DATATYPE"));
	}

	@Test
	void anUnknownCodePageEndsInTheBridgeMessage() throws Exception
	{
		RunMimbExtendedRequest request = new RunMimbExtendedRequest();
		request.setImportRequest(bridge("DbtFile", project().toString()));
		// A code page name that the export must reject.
		request.setExportRequest(bridge("InformaticaPowerCenter", work.resolve("out.xml").toString(), "Code page=Klingon"));
		RequestRunner runner = new RequestRunner(work.resolve("home"));
		runner.run(request, false);

		assertNotEquals(MIMBReturnCode.SUCCESS, runner.code);
		assertTrue(runner.events.getEvents().toString().contains("The code page 'Klingon' is not known."), runner.events.getEvents().toString());
	}

	@Test
	void anExpressionNamesItsInputPortsWithoutQualifiersOrQuotes()
	{
		// A table customers with columns "first name" and last, both sources of one map.
		MIRConnectionDataSet customers = new MIRConnectionDataSet();
		customers.setName("customers");
		MIRConnectionDataAttribute first = new MIRConnectionDataAttribute();
		first.setName("first name");
		MIRConnectionDataAttribute last = new MIRConnectionDataAttribute();
		last.setName("last");
		customers.addFeature(first);
		customers.addFeature(last);
		MIRFeatureMap map = new MIRFeatureMap();
		map.addSourceFeature(first);
		map.addSourceFeature(last);
		map.setOperation("concat(c.\"first name\", \"c\".last, 'last', lastname)");
		// IdentityHashMap keys the ports by feature object, so same-named columns of different
		// tables keep separate ports.
		Map<MIRFeature, String> ports = new IdentityHashMap<>();
		ports.put(first, "first_name");
		ports.put(last, "last1");
		// c."first name" and "c".last become first_name and last1, while the literal 'last' and
		// the name lastname stay as written although they contain "last".
		assertEquals("concat(first_name, last1, 'last', lastname)", MIRInformaticaPowerCenterExport.expression(map, ports));

		// a column without operation: its one source port
		MIRFeatureMap copy = new MIRFeatureMap();
		copy.addSourceFeature(last);
		assertEquals("last1", MIRInformaticaPowerCenterExport.expression(copy, ports));
	}

	@Test
	void anExpressionKeepsTheSameNamedColumnsOfTwoTablesApart()
	{
		MIRFeatureMap map = new MIRFeatureMap();
		Map<MIRFeature, String> ports = new IdentityHashMap<>();
		for (String table : new String[] { "orders", "customers" })
		{
			MIRConnectionDataSet set = new MIRConnectionDataSet();
			set.setName(table);
			MIRConnectionDataAttribute id = new MIRConnectionDataAttribute();
			id.setName("id");
			set.addFeature(id);
			map.addSourceFeature(id);
			// The first id (orders) gets port id and the second (customers) gets id1.
			ports.put(id, ports.isEmpty() ? "id" : "id1");
		}
		// Each reference is qualified by its table name, once bare and once quoted, and resolves
		// to that table's own id.
		map.setOperation("orders.id + \"customers\".\"id\"");
		// orders.id becomes id and "customers"."id" becomes id1.
		assertEquals("id + id1", MIRInformaticaPowerCenterExport.expression(map, ports));
	}
}
