/*
 * Runs the Analysis Services import the way the program runs it and checks the model it writes.
 * Each test builds its own home under a JUnit temporary directory by copying the bridge registry
 * there. It loads the launcher from that setup and hands it a file option. The launcher writes the
 * imported model into an output directory, which is read back with MIRMixManager. Lineage is
 * checked by flattening each feature map into "destination class.feature <- source class.feature"
 * strings and comparing them as a set, so the order in which maps are found does not matter.
 */
package MITI.bridges.MicrosoftSqlServerXmla.Import;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.MIRException;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeInterface;
import MITI.bridges.javabridgeinterface.BridgeLoader;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.mimb.MIRSetup;
import MITI.messages.MIRMicrosoftSqlServerXmla.MBI_SSXMLA;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRDimension;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRHierarchyLevelAssociation;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.util.ObjectCollector;
import MITI.sdk.validation.MIRValidationLevel;
import MITI.util.log.BufferedLogger;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;
import java.util.TreeSet;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The Analysis Services imports run as the program runs them (the registry's launcher runs the
 * bridge in a child process): a cube (an XMLA script: a data source view, a dimension with a
 * hierarchy, a measure group and a calculated measure) and a tabular model (a .bim file).
 */
class MicrosoftSqlServerXmlaImportTest {

	private static final String CUBE = "src/test/resources/MITI/bridges/MicrosoftSqlServerXmla/Import/Sales.xmla";

	private static BridgeInterface launcher(Path work) throws Exception {
		Path registry = work.resolve("home/java").resolve(BridgeLoader.REGISTRY);
		Files.createDirectories(registry.getParent());
		Files.copy(Path.of("home/java", BridgeLoader.REGISTRY), registry);
		// The loader is given the Java directory of the setup read from the temporary home, where
		// the registry copy was just placed.
		return new BridgeLoader(MIRSetup.loadSetup(work.resolve("home").toFile()).getJavaDirectory()).loadBridge("MicrosoftSqlServerXmla", false);
	}

	/**
	 * Starts from the launcher's declared parameters, then sets only the file parameter, by its
	 * id, to the given path.
	 */
	private static MimbOptions options(BridgeInterface launcher, String file) throws Exception {
		MimbOptions options = new MimbOptions(launcher.getParameters());
		options.addOption(MBI_SSXMLA.BP_FILE.getParameterId(), file, "");
		return options;
	}

	@Test
	void importsTheCubeWithTheLineageOfItsMeasuresAndAttributes(@TempDir Path work) throws Exception {
		BridgeInterface launcher = launcher(work);
		BridgeEnvironment environment = new BridgeEnvironment(MIRSetup.loadSetup(work.resolve("home").toFile()), null, MIRValidationLevel.BASIC);
		// The run writes its model into this directory, and getModelFile finds it there afterward.
		File output = Files.createDirectories(work.resolve("out")).toFile();
		assertTrue(launcher.run("MicrosoftSqlServerXmla", output, options(launcher, new File(CUBE).getAbsolutePath()), environment, new BufferedLogger()));

		MIRStoreModel model = (MIRStoreModel) new MIRMixManager().readFile(MIRMixManager.getModelFile(output));
		// The element type code is taken from a throwaway MIRFeatureMap, so the collector keeps
		// only feature maps when it walks the whole model.
		ObjectCollector<MIRFeatureMap> maps = new ObjectCollector<MIRFeatureMap>(new short[] { new MIRFeatureMap().getElementType() });
		maps.process(model);
		Set<String> lineage = new TreeSet<String>();
		for (MIRFeatureMap map : maps.getObjects())
			for (MIRFeature source : map.getSourceFeatures())
				lineage.add(map.getDestinationFeature().getClassifier().getName() + "." + map.getDestinationFeature().getName() + " <- "
						+ source.getClassifier().getName() + "." + source.getName());
		// Two kinds of lineage are expected. Each cube measure or dimension attribute reads a
		// column of the data source view; for example, Sales Count reads CustomerKey. The
		// calculated measure Average Amount reads both cube measures, which gives two strings with
		// the same destination.
		assertEquals(Set.of("Customer.City <- DimCustomer.City", "Customer.Customer <- DimCustomer.CustomerKey",
				"Fact Sales.Amount <- FactSales.Amount", "Fact Sales.Sales Count <- FactSales.CustomerKey",
				"Sales.Average Amount <- Fact Sales.Amount", "Sales.Average Amount <- Fact Sales.Sales Count"), lineage);
		// the hierarchy's levels, top down
		MIRDimension customer = (MIRDimension) model.getDesignPackage("Dimensions").getNamespaceElement("Customer");
		StringBuilder levels = new StringBuilder();
		// Levels are appended in association order, each followed by a space, so the expected text
		// ends with a space: City above Customer gives "City Customer ".
		for (MIRHierarchyLevelAssociation association : customer.getHierarchy("Geography").getHierarchyLevelAssociations())
			levels.append(association.getLevel().getName()).append(' ');
		assertEquals("City Customer ", levels.toString());
	}

	@Test
	void importsATabularModelWithItsQueryAndMeasureLineage(@TempDir Path work) throws Exception {
		BridgeInterface launcher = launcher(work);
		BridgeEnvironment environment = new BridgeEnvironment(MIRSetup.loadSetup(work.resolve("home").toFile()), null, MIRValidationLevel.BASIC);
		File output = Files.createDirectories(work.resolve("out")).toFile();
		// a JSON file is a tabular model, read by the tabular import
		String file = new File("src/test/resources/MITI/bridges/MicrosoftSqlServerXmla/Import/Sales.bim").getAbsolutePath();
		assertTrue(launcher.run("MicrosoftSqlServerXmla", output, options(launcher, file), environment, new BufferedLogger()));

		MIRStoreModel model = (MIRStoreModel) new MIRMixManager().readFile(MIRMixManager.getModelFile(output));
		ObjectCollector<MIRFeatureMap> maps = new ObjectCollector<MIRFeatureMap>(new short[] { new MIRFeatureMap().getElementType() });
		maps.process(model);
		Set<String> lineage = new TreeSet<String>();
		for (MIRFeatureMap map : maps.getObjects())
			for (MIRFeature source : map.getSourceFeatures())
				lineage.add(map.getDestinationFeature().getClassifier().getName() + "." + map.getDestinationFeature().getName() + " <- "
						+ source.getClassifier().getName() + "." + source.getName());
		// the partition's query reads the source table; the measures and the calculated column read the columns
		assertEquals(Set.of("Sales.Amount <- FactSales.amount", "Sales.Region <- FactSales.region", "Sales.Big <- Sales.Amount",
				"Sales.Total <- Sales.Amount", "Sales.Average <- Sales.Total"), lineage);
	}

	@Test
	void aTabularColumnIsMatchedToTheQueryThroughItsSourceColumn(@TempDir Path work) throws Exception {
		BridgeInterface launcher = launcher(work);
		BridgeEnvironment environment = new BridgeEnvironment(MIRSetup.loadSetup(work.resolve("home").toFile()), null, MIRValidationLevel.BASIC);
		File output = Files.createDirectories(work.resolve("out")).toFile();
		// The column is named Patient, but its sourceColumn is PatientId, which matches only the
		// alias in the partition query. The query selects v.patient_id from visits v, so the alias
		// v has to be resolved to the table visits for the expected source.
		Path file = Files.writeString(work.resolve("Visits.bim"), "{\"name\": \"Clinic\", \"model\": {\"dataSources\": [{\"name\": \"DB\","
				+ " \"connectionString\": \"Data Source=localhost;Initial Catalog=Clinic\"}], \"tables\": [{\"name\": \"Visits\","
				+ " \"columns\": [{\"name\": \"Patient\", \"dataType\": \"int64\", \"sourceColumn\": \"PatientId\"}],"
				+ " \"partitions\": [{\"source\": {\"dataSource\": \"DB\", \"query\": \"select v.patient_id AS PatientId from visits v\"}}]}]}}");
		assertTrue(launcher.run("MicrosoftSqlServerXmla", output, options(launcher, file.toString()), environment, new BufferedLogger()));

		MIRStoreModel model = (MIRStoreModel) new MIRMixManager().readFile(MIRMixManager.getModelFile(output));
		MIRFeature patient = ((MIRClass) model.getDesignPackage("Tables").getNamespaceElement("Visits")).getFeature("Patient");
		// Takes the first feature map and its first source; if the column got no map, next()
		// throws and the test fails.
		MIRFeature source = patient.getDestinationOfFeatureMaps().iterator().next().getSourceFeatures().iterator().next();
		assertEquals("visits.patient_id", source.getClassifier().getName() + "." + source.getName());
	}

	@Test
	void aMissingFileEndsInTheBridgesMessage(@TempDir Path work) throws Exception {
		BridgeInterface launcher = launcher(work);
		BridgeEnvironment environment = new BridgeEnvironment(MIRSetup.loadSetup(work.resolve("home").toFile()), null, MIRValidationLevel.BASIC);
		// Uses the launcher's test call rather than run, with a path that does not exist in the
		// temporary directory, and expects the bridge's own error to come back as a MIRException.
		MIRException error = assertThrows(MIRException.class,
				() -> launcher.test("MicrosoftSqlServerXmla", options(launcher, work.resolve("none.xmla").toString()), environment, new BufferedLogger()));
		// The message is also passed as the failure text, so a wrong error shows what was actually
		// reported.
		assertTrue(error.getMessage().contains("Could not open the XMLA file"), error.getMessage());
	}
}
