/*
 * Runs the analyzer on M expressions against a fixed target table and checks what it writes into
 * the shared store model: a store connection holding the tables read, one data set per step in the
 * steps package, and feature maps that trace each target column back to source columns. JUnit
 * Jupiter makes a new instance for each test method by default, so the constructor gives every
 * test a model with no connection yet. The logger is cleared after each test because a test may
 * install a buffering handler.
 */
package MITI.powerquery.parser;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreModel;
import MITI.util.log.BufferedLogEventHandler;
import MITI.util.log.LogEvent;
import MITI.util.log.LogEventHandler;
import MITI.util.log.MIRLogger;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * Power Query (M) expressions analyzed into the table they load: the steps' data sets, the
 * connection and the tables they read, and the lineage of each column of the table.
 */
class PowerQueryAnalyzerTest {

	/**
	 * The analyzer writes into model, table and steps, and the assertions read them back.
	 */
	private final MIRStoreModel model = new MIRStoreModel();
	private final MIRClass table = new MIRClass();
	private final MIRDesignPackage steps = new MIRDesignPackage();

	PowerQueryAnalyzerTest() {
		model.setName("Sales");
		MIRDesignPackage tables = new MIRDesignPackage();
		tables.setName("Model");
		model.addDesignPackage(tables);
		table.setName("Customers");
		tables.addNamespaceElement(table);
		// Six target columns, and only RowNumber gets native type rowNumber. The first test checks
		// that RowNumber ends with no feature map, and that Big, which no step of that query
		// makes, has no origins.
		for (String name : new String[] { "Id", "Name", "City", "Label", "Big", "RowNumber" }) {
			MIRAttribute column = new MIRAttribute();
			column.setName(name);
			column.setNativeType(name.equals("RowNumber") ? "rowNumber" : "data");
			table.addFeature(column);
		}
		steps.setName("Power Query");
		model.addDesignPackage(steps);
	}

	@AfterEach
	void clearLogger() {
		MIRLogger.clear();
	}

	/**
	 * Builds a new analyzer over a fresh parse context for each call, but always over the same
	 * model, table and steps, so results of repeated calls add up. Returns the analyzer's success
	 * flag.
	 */
	private boolean analyze(String expression) throws Exception {
		return new PowerQueryAnalyzer(new PowerQueryParseContext(model, table, steps)).analyze(expression);
	}

	/** the columns of the tables read that a column comes from, following its feature maps back */
	private static Set<String> origins(MIRFeature column) {
		// A TreeSet keeps the result sorted, so failure messages print in a fixed order.
		Set<String> origins = new TreeSet<>();
		// A column with no incoming map that belongs to a class is a leaf and is reported as
		// Class.Column. A column with no maps whose classifier isn't a MIRClass adds nothing,
		// which is why Big gives an empty set.
		if (column.getDestinationOfFeatureMaps().isEmpty() && column.getClassifier() instanceof MIRClass)
			origins.add(column.getClassifier().getName() + "." + column.getName());
		// Recurses through every map into the column. Each source feature adds its own origins.
		// Each control feature becomes one entry prefixed with "control": for example, the
		// condition on Amount gives "control Orders.Amount".
		for (MIRFeatureMap map : column.getDestinationOfFeatureMaps()) {
			for (MIRFeature source : map.getSourceFeatures())
				origins.addAll(origins(source));
			for (MIRFeature control : map.getControlFeatures())
				origins.add("control " + String.join(",", origins(control)));
		}
		return origins;
	}

	@Test
	void aQueryIsAnalyzedToItsSourceTableAndColumns() throws Exception {
		// Steps: connect, navigate to dbo.Customers, keep three columns, then add Label computed
		// from Name and City.
		assertTrue(analyze("let\n"
				+ "    Source = Sql.Database(\"dbhost\", \"sales\"),\n"
				+ "    dbo_Customers = Source{[Schema=\"dbo\",Item=\"Customers\"]}[Data],\n"
				+ "    #\"Removed Columns\" = Table.SelectColumns(dbo_Customers, {\"Id\", \"Name\", \"City\"}),\n"
				+ "    Added = Table.AddColumn(#\"Removed Columns\", \"Label\", each [Name] & \" (\" & [City] & \")\", type text)\n"
				+ "in\n"
				+ "    Added"));
		// The connection is looked up by host and database joined with a semicolon. The navigated
		// table sits in a package named after its schema and holds only the columns the query
		// keeps (Id, Name, City), not Label.
		MIRStoreConnection connection = model.getStoreConnection("dbhost;sales");
		MIRClassifier source = (MIRClassifier) connection.getConnectionPackage("dbo").getNamespaceElement("Customers");
		Set<String> columns = new TreeSet<>();
		source.getFeatures().forEach(f -> columns.add(f.getName()));
		assertEquals(Set.of("City", "Id", "Name"), columns);

		assertEquals(Set.of("Customers.Id"), origins(table.getFeature("Id")));
		assertEquals(Set.of("Customers.City", "Customers.Name"), origins(table.getFeature("Label")));
		// Label's direct source is the step column made by Table_AddColumn. That column's map
		// carries the expression after "each" as its operation.
		MIRFeature label = table.getFeature("Label").getDestinationOfFeatureMap().getSourceFeatures().first();
		assertEquals("[Name] & \" (\" & [City] & \")\"", label.getDestinationOfFeatureMap().getOperation());
		// the row number gets no map, a column that no step makes no source
		assertTrue(table.getFeature("RowNumber").getDestinationOfFeatureMaps().isEmpty());
		assertEquals(Set.of(), origins(table.getFeature("Big")));
		// the table reads the last step, which reads the steps before it
		Set<String> steps = new TreeSet<>();
		this.steps.getNamespaceElements().forEach(step -> steps.add(step.getName()));
		// Each step is named after the function that makes it, and the navigation step after the
		// table it reads. The target table's classifier map reads only the last step.
		assertEquals(Set.of("Customers", "Table_AddColumn", "Table_SelectColumns"), steps);
		assertEquals("Table_AddColumn", table.getDestinationOfClassifierMap().getSourceClassifiers().iterator().next().getName());
	}

	@Test
	void aQueryOptionAndAConditionalColumnGiveTheirLineage() throws Exception {
		// The Query option takes the place of navigation. The table comes from the SQL's from
		// clause, dbo.Orders, and its columns from the select list.
		assertTrue(analyze("let Source = Sql.Database(\"dbhost\", \"sales\", [Query=\"select Id, Amount from dbo.Orders\"]),"
				+ " Big = Table.AddColumn(Source, \"Big\", each if [Amount] > 100 then [Id] else null) in Big"));
		assertTrue(model.getStoreConnection("dbhost;sales").getConnectionPackage("dbo").getNamespaceElement("Orders") instanceof MIRClass);
		// In the conditional, the then-branch column becomes a source and the compared column a
		// control. The null else-branch adds nothing.
		assertEquals(Set.of("Orders.Id", "control Orders.Amount"), origins(table.getFeature("Big")));
		// Id, which the query passes through unchanged, traces straight to the source table.
		assertEquals(Set.of("Orders.Id"), origins(table.getFeature("Id")));
	}

	@Test
	void anExpressionWithASyntaxErrorIsReportedAndLeftOut() throws Exception {
		// The buffering handler lets the test read the codes logged during the failed parse;
		// clearLogger removes it afterwards.
		BufferedLogEventHandler events = new BufferedLogEventHandler();
		MIRLogger.init(new LogEventHandler[] { events });
		// The missing comma between the two arguments is the syntax error. analyze returns false
		// and the model gets no connection at all.
		assertFalse(analyze("let Source = Sql.Database(\"dbhost\" \"sales\") in Source"));
		List<String> codes = events.getEvents().stream().map(LogEvent::getCode).toList();
		assertTrue(codes.contains("CODELIB_W0003"), codes.toString());
		assertTrue(model.getStoreConnections().isEmpty());
	}
}
