/*
 * Checks the OpenAPI import by writing a JSON document to api.json in a temporary directory and
 * running the bridge class on it. Classes are then read out of the Schemas and Paths packages of
 * the returned model. The shared document covers a path-level parameter and an operation with its
 * own parameter and a request body. It also has two schemas that reference each other, a date
 * format and an enumeration with a repeated value. The miscellaneous option is passed through so
 * one test can turn on inlining.
 */
package MITI.bridges.OpenApi.Import;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.messages.MIROpenApi.MBI_API;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRTypeValue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;
import java.util.TreeSet;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The OpenAPI import of a small JSON document: schemas, an operation, references and an
 * enumeration.
 */
class MIROpenApiImportTest {

	/**
	 * Pet and Owner reference each other, which the inline test relies on. "sold" appears twice in
	 * the status enumeration. id is a required parameter declared at the path level, outside the
	 * put operation.
	 */
	private static final String SPEC = "{\"openapi\": \"3.0.0\", \"info\": {\"title\": \"Pet Store\"},"
			+ " \"paths\": {\"/pets/{id}\": {\"parameters\": [{\"name\": \"id\", \"in\": \"path\", \"required\": true, \"schema\": {\"type\": \"integer\"}}],"
			+ " \"put\": {\"operationId\": \"updatePet\", \"parameters\": [{\"name\": \"dryRun\", \"in\": \"query\", \"schema\": {\"type\": \"boolean\"}}], \"requestBody\": {\"content\": {\"application/json\": {\"schema\": {\"$ref\": \"#/components/schemas/Pet\"}}}}}}},"
			+ " \"components\": {\"schemas\": {"
			+ " \"Pet\": {\"required\": [\"name\"], \"properties\": {\"name\": {\"type\": \"string\"},"
			+ " \"status\": {\"type\": \"string\", \"enum\": [\"sold\", \"available\", \"sold\"]},"
			+ " \"owner\": {\"$ref\": \"#/components/schemas/Owner\"}}},"
			+ " \"Owner\": {\"properties\": {\"born\": {\"type\": \"string\", \"format\": \"date\"},"
			+ " \"pet\": {\"$ref\": \"#/components/schemas/Pet\"}}}}}}";

	/**
	 * Each call overwrites the same api.json and runs a new bridge instance; the miscellaneous
	 * text may be empty.
	 */
	private static MIRStoreModel importSpec(Path temp, String spec, String miscellaneous) throws Exception {
		File file = temp.resolve("api.json").toFile();
		Files.write(file.toPath(), spec.getBytes(StandardCharsets.UTF_8));
		BridgeOptions options = new BridgeOptions();
		options.addOption(MBI_API.BP_FILE, file.getPath());
		options.addOption(MBI_API.BP_MISCELLANEOUS, miscellaneous);
		return new MIROpenApiImport().run(options);
	}

	/**
	 * Feature names go into a sorted set, so comparisons ignore feature order.
	 */
	private static Set<String> features(MIRClass cls) {
		Set<String> names = new TreeSet<String>();
		for (MIRFeature feature : cls.getFeatures()) {
			names.add(feature.getName());
		}
		return names;
	}

	@Test
	void importsSchemasAndOperations(@TempDir Path temp) throws Exception {
		MIRStoreModel model = importSpec(temp, SPEC, "");
		assertEquals("Pet Store", model.getName());
		MIRClass pet = (MIRClass) model.getDesignPackage("Schemas").getNamespaceElement("Pet");
		assertEquals(Set.of("name", "status", "owner"), features(pet));
		assertEquals("Owner", pet.getFeature("owner").getType().getName());
		assertEquals("date", ((MIRClass) model.getDesignPackage("Schemas").getNamespaceElement("Owner")).getFeature("born").getType().getName());
		// the duplicated enumeration value is kept once
		Set<String> values = new TreeSet<String>();
		for (MIRTypeValue value : ((MIRDerivedType) pet.getFeature("status").getType()).getTypeValues()) {
			values.add(value.getValue());
		}
		assertEquals(Set.of("sold", "available"), values);

		// The operation class is named by the upper-case method followed by the path.
		MIRClass update = (MIRClass) model.getDesignPackage("Paths").getNamespaceElement("PUT /pets/{id}");
		// The operation class gets the path parameter id, its own parameter dryRun and the
		// properties of the Pet request body, five features in all.
		assertEquals(Set.of("id", "dryRun", "name", "status", "owner"), features(update));
		// a parameter is optional unless required; the types map to MIR data types
		assertEquals(false, ((MIRAttribute) update.getFeature("id")).getOptional());
		assertEquals(true, ((MIRAttribute) update.getFeature("dryRun")).getOptional());
		assertEquals("SQL_INTEGER", ((MIRDerivedType) update.getFeature("id").getType()).getDataType());
		assertEquals("SQL_BOOLEAN", ((MIRDerivedType) update.getFeature("dryRun").getType()).getDataType());
		assertEquals("SQL_VARCHAR", ((MIRDerivedType) pet.getFeature("name").getType()).getDataType());
		assertEquals("SQL_DATE", ((MIRDerivedType) ((MIRClass) model.getDesignPackage("Schemas").getNamespaceElement("Owner")).getFeature("born").getType()).getDataType());
	}

	@Test
	void anOperationParameterOverridesThePathOne(@TempDir Path temp) throws Exception {
		MIRStoreModel model = importSpec(temp, "{\"openapi\": \"3.0.0\", \"info\": {\"title\": \"Pets\"},"
				+ " \"paths\": {\"/pets\": {\"parameters\": [{\"name\": \"limit\", \"in\": \"query\", \"schema\": {\"type\": \"integer\"}}],"
				+ " \"get\": {\"parameters\": [{\"name\": \"limit\", \"in\": \"query\", \"required\": true, \"schema\": {\"type\": \"string\"}}]}}}}", "");
		MIRClass list = (MIRClass) model.getDesignPackage("Paths").getNamespaceElement("GET /pets");
		// Both levels declare a query parameter named limit. One feature, with the string type and
		// required flag of the get parameter, shows that the operation's declaration replaced the
		// path's integer one.
		assertEquals(1, list.getFeatureCount());
		assertEquals("SQL_VARCHAR", ((MIRDerivedType) list.getFeature("limit").getType()).getDataType());
		assertEquals(false, ((MIRAttribute) list.getFeature("limit")).getOptional());
	}

	@Test
	void inlineExpandsReferencesButNotCycles(@TempDir Path temp) throws Exception {
		MIRStoreModel model = importSpec(temp, SPEC, "-inline");
		MIRClass pet = (MIRClass) model.getDesignPackage("Schemas").getNamespaceElement("Pet");
		// With -inline, the reference owner is replaced by Owner's properties, prefixed as
		// owner.born and owner.pet. owner.pet is not expanded again, since that would lead back to
		// Pet.
		assertEquals(Set.of("name", "status", "owner.born", "owner.pet"), features(pet));
	}

	@Test
	void aFileThatIsNotJsonIsRefused(@TempDir Path temp) {
		// YAML text is not accepted: the bridge expects JSON and reports a parsing error.
		MIRException error = assertThrows(MIRException.class, () -> importSpec(temp, "openapi: 3.0.0", ""));
		assertTrue(error.getMessage().contains("JSON parsing error"), error.getMessage());
	}
}
