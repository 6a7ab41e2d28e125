/*
 * Builds a small store model (database Sales, schema dbo, table Customer with two INTEGER
 * columns), writes it to a file and writes PROFILE into a temporary MIMB home. It then runs
 * ApacheAtlasExport against a local HTTP server from AtlasServer, with options for a backup
 * directory, a split size and a collection. Afterwards it reads back the JSON files that the
 * server keeps in its folder and that the export writes to the backup directory. The test changes
 * the MIMB home, and restoreHome puts back the property value read when the instance was built.
 */
package MITI.bridges.atlas.export;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.bridges.javabridge.BridgeOptions;
import MITI.messages.MIRApacheAtlas.MBE_ATLAS;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRBaseType;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRDatabaseSchema;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.config.MimbConfiguration;

import atlas.server.AtlasServer;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The export of a model in a profile of the test (the generic types) by the bridge class, as its
 * child process runs it, to the Atlas stand-in: the entities of the tree and their qualified
 * names (the data types of a group go to the owner of the group), the relationships of the
 * references, the requests in parts of the split size also saved in the backup directory, and the
 * collection of the entities.
 */
class ApacheAtlasExportTest
{
	/**
	 * Its id, 9103, equals the profile id set on the model's origin. The grouped Types link hangs
	 * data types under the database, and the Column's Data Type link is a reference; the test
	 * checks relationship names built from both links.
	 */
	private static final String PROFILE = """
		<Profile id="9103" name="Test Store">
		  <Group id="1" name="Types"/>
		  <Entity id="1" name="Database" type="StoreModel">
		    <Link name="Schemas" path="DataPackage" entities="2"/>
		    <Link name="Types" path="Type" entities="5" group="1"/>
		  </Entity>
		  <Entity id="2" name="Schema" type="DatabaseSchema">
		    <Link name="Tables" path="NamespaceElement" entities="3"/>
		  </Entity>
		  <Entity id="3" name="Table" type="Class">
		    <Link name="Columns" path="Feature" entities="4"/>
		  </Entity>
		  <Entity id="4" name="Column" type="Attribute">
		    <Property name="Position" path="@position"/>
		    <Link name="Data Type" path="Type" entities="5" kind="reference"/>
		  </Entity>
		  <Entity id="5" name="Data Type" type="BaseType"/>
		</Profile>
		""";

	/**
	 * A fresh directory for each test, holding the home, the model file, the server's folder and
	 * the backup directory.
	 */
	@TempDir
	Path work;
	/**
	 * Read when the instance is created, before the test changes the home; it is null when the
	 * property was never set.
	 */
	private final String home = System.getProperty(MimbConfiguration.MIMB_HOME);

	@AfterEach
	void restoreHome()
	{
		// Clears the property when it was unset, because System.setProperty throws
		// NullPointerException on a null value.
		if (home == null)
			System.clearProperty(MimbConfiguration.MIMB_HOME);
		else
			System.setProperty(MimbConfiguration.MIMB_HOME, home);
	}

	private File model() throws Exception
	{
		MIRStoreModel model = new MIRStoreModel();
		model.setName("Sales");
		MIRMetadataOrigin origin = new MIRMetadataOrigin();
		origin.setBridgeName("Test");
		// The origin's profile id matches the id attribute of PROFILE.
		origin.setProfileId(9103);
		model.addMetadataOrigin(origin);
		MIRBaseType integer = new MIRBaseType();
		integer.setName("INTEGER");
		model.addType(integer);
		MIRDatabaseSchema schema = new MIRDatabaseSchema();
		schema.setName("dbo");
		model.addDataPackage(schema);
		MIRClass customer = new MIRClass();
		customer.setName("Customer");
		schema.addNamespaceElement(customer);
		for (String name : new String[] { "id", "full name" })
		{
			MIRAttribute column = new MIRAttribute();
			column.setName(name);
			// The feature count is read before addFeature, so "id" gets 0 + 1 = 1 and "full name"
			// gets 2; the test expects position 1 for id.
			column.setPosition((short) (customer.getFeatureCount() + 1));
			// Both columns point to the same INTEGER type, which gives the two column-to-data-type
			// references counted later.
			column.addType(integer);
			customer.addFeature(column);
		}
		File file = work.resolve("model.xml").toFile();
		new MIRMixManager().writeFile(file, model);
		return file;
	}

	private static Map<String, JSONObject> entities(Path folder) throws Exception
	{
		// A TreeMap keeps the qualified names sorted, so the key list can be compared as a fixed
		// list; an entity whose qualified name repeats replaces the earlier one.
		Map<String, JSONObject> entities = new TreeMap<String, JSONObject>();
		JSONObject kept = (JSONObject) new JSONParser().parse(Files.readString(folder.resolve("entities.json")));
		// json-simple objects are Maps, so the attributes map is read through a plain Map cast.
		for (Object entity : (JSONArray) kept.get("entities"))
			entities.put((String) ((Map<?, ?>) ((JSONObject) entity).get("attributes")).get("qualifiedName"), (JSONObject) entity);
		return entities;
	}

	@Test
	void entitiesOfTheTreeAndReferencesSentInPartsAndSaved() throws Exception
	{
		// The profile must exist under the home before the home is set and the export runs.
		Path profiles = Files.createDirectories(work.resolve("home/conf/MIRProfiles/profiles"));
		Files.writeString(profiles.resolve("store.xml"), PROFILE);
		MimbConfiguration.setMimbHome(work.resolve("home").toString());
		File file = model();
		Path atlas = Files.createDirectories(work.resolve("atlas"));
		Path backup = work.resolve("backup");
		// Port 0 lets the system pick a free port, and the port actually bound is read back from
		// the server address.
		HttpServer server = AtlasServer.start(0, atlas.toFile());
		try
		{
			BridgeOptions options = new BridgeOptions();
			options.addOption(MBE_ATLAS.BP_URL, "http://127.0.0.1:" + server.getAddress().getPort());
			// The backup path is quoted so that a path with spaces stays one value. "sales"
			// appears later as the collection referenceName.
			options.addOption(MBE_ATLAS.BP_MISCELLANEOUS, "-backup \"" + backup + "\" -entities.split.size 2 -collection.id sales");
			MIRMixManager manager = new MIRMixManager(file);
			// The model is read back from the written file rather than reused from memory, so the
			// export works on what the file holds.
			new ApacheAtlasExport().run((MIRStoreModel) manager.readFile(file), options, manager);
		}
		finally
		{
			// Runs in finally so that the server is stopped even when the export throws; 0 means
			// no delay.
			server.stop(0);
		}

		Map<String, JSONObject> entities = entities(atlas);
		// These are in TreeMap order: "#full name" sorts before "#id" because 'f' < 'i'. Columns
		// hang under their table with '#', and other elements with '/'.
		assertEquals(List.of("mir://Sales", "mir://Sales/INTEGER", "mir://Sales/dbo", "mir://Sales/dbo/Customer", "mir://Sales/dbo/Customer#full name",
				"mir://Sales/dbo/Customer#id"), new ArrayList<String>(entities.keySet()));
		assertEquals("mir_column", entities.get("mir://Sales/dbo/Customer#id").get("typeName"));
		// json-simple parses whole numbers as Long, so the position is compared with 1L.
		assertEquals(1L, ((Map<?, ?>) entities.get("mir://Sales/dbo/Customer#id").get("attributes")).get("position"));
		assertEquals(Map.of("referenceName", "sales"), entities.get("mir://Sales/dbo").get("collection"));
		// the data type of the group Types is related to the database, the columns to the data type
		String relationships = Files.readString(atlas.resolve("relationships.json"));
		// Counts occurrences: text holding the name twice splits into three pieces, so 3 - 1 = 2,
		// one for each column.
		assertEquals(2, relationships.split("mir_column_data_types_reference").length - 1);
		assertTrue(relationships.contains("mir_database_data_types"), relationships);

		// six entities in parts of two, the types and the relationships, all also sent
		List<String> saved;
		// try-with-resources closes the directory stream that Files.list opens.
		try (Stream<Path> files = Files.list(backup))
		{
			saved = files.map(path -> path.getFileName().toString()).sorted().collect(Collectors.toList());
		}
		// With a split size of 2, the six entities give three entity files; the suffixes run from
		// 1 to 5 across all five files.
		assertEquals(List.of("entities_2.json", "entities_3.json", "entities_4.json", "relationships_5.json", "typedefs_1.json"), saved);
		JSONObject part = (JSONObject) new JSONParser().parse(Files.readString(backup.resolve("entities_3.json")));
		// The middle entity part holds exactly the split size of entities.
		assertEquals(2, ((JSONArray) part.get("entities")).size());
	}
}
