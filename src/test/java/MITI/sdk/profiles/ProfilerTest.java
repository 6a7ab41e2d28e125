/*
 * Tests the profiler on the shared test profile in four ways. It walks a single MIX file as a tree
 * of profiled objects and links, and walks a directory structure of connected models with
 * stitching links between them. It checks that an entity condition picks the entity of a class,
 * and that a profile with errors is dropped when profiles are loaded. Each test writes the profile
 * under a temporary home. The last test also changes the MIMB home, so the previous system
 * property value is captured per test instance and put back after each test.
 */
package MITI.sdk.profiles;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.MIRException;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.TestModels;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.profiles.impl.MIRProfiler;
import MITI.util.config.MimbConfiguration;

import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ProfilerTest {

	@TempDir
	Path dir;

	/**
	 * Read when JUnit creates the instance for each test, before any test body can change the
	 * home, so restoreHome has the value from before the test.
	 */
	private final String home = System.getProperty(MimbConfiguration.MIMB_HOME);

	@AfterEach
	void restoreHome() {
		// A null original means the property was unset; System.setProperty rejects a null value,
		// so the property is cleared instead.
		if (home == null) {
			System.clearProperty(MimbConfiguration.MIMB_HOME);
		} else {
			System.setProperty(MimbConfiguration.MIMB_HOME, home);
		}
	}

	/**
	 * Turns each link into "TYPE source -> destination", using the nodes' string form such as
	 * "Sales [Database]". The iterator's order is kept, so whole walks can be compared as lists.
	 */
	private static List<String> describe(Iterator<ProfileLink> links) {
		List<String> result = new ArrayList<String>();
		while (links.hasNext()) {
			ProfileLink link = links.next();
			result.add(link.getLinkType() + " " + link.getSourceNode() + " -> " + link.getDestinationNode());
		}
		return result;
	}

	/** Job: a model written as a MIX file is walked in its profile: its tree (with a group), a reference and the properties. */
	@Test
	void profilesModelObjectsAndLinks() throws Exception {
		// The profile lands in dir/conf/MIRProfiles/profiles/test.xml, and the factory below is
		// given dir as its home, so it finds profile 9001 there.
		ProfileModels.writeProfile(dir.toFile(), ProfileModels.PROFILE);
		File file = dir.resolve("model.xml").toFile();
		new MIRMixManager().writeFile(file, TestModels.designModel());

		Profiler profiler = ProfilerFactory.create(dir.toFile(), file);
		// The written model carries no metadata origin naming a profile, so there is no root until
		// setRootProfile is called with an id.
		assertNull(profiler.getRootObject(), "the model names no profile");
		// No profile with id 1 is loaded, so choosing it fails; the valid id is set right after.
		assertThrows(MIRException.class, () -> profiler.setRootProfile(1));
		profiler.setRootProfile(ProfileModels.PROFILE_ID);
		ProfiledObject root = profiler.getRootObject();
		assertEquals("Database", root.getEntityName());

		List<String> links = describe(profiler.createIterator(root));
		// The group "Types" shows up as its own node, "Sales [Types]", between the database and
		// its data types. The three column-to-type references follow all the aggregation links.
		assertEquals(List.of(
			"AGGREGATION Sales [Database] -> Design [Schema]",
			"AGGREGATION Sales [Database] -> Sales [Types]",
			"AGGREGATION Sales [Types] -> INTEGER [Data Type]",
			"AGGREGATION Design [Schema] -> Customer [Table]",
			"AGGREGATION Design [Schema] -> Order [Table]",
			"AGGREGATION Customer [Table] -> id [Column]",
			"AGGREGATION Customer [Table] -> name [Column]",
			"AGGREGATION Order [Table] -> customer_id [Column]",
			"REFERENCE id [Column] -> INTEGER [Data Type]",
			"REFERENCE name [Column] -> INTEGER [Data Type]",
			"REFERENCE customer_id [Column] -> INTEGER [Data Type]"), links);

		// find only looks at link destinations of the walk, which is enough here because "id" is a
		// column below the root.
		ProfiledObject id = find(profiler, root, "id");
		ProfiledAttribute[] attributes = profiler.getAttributes(id);
		// Index 1 is the second property of the Column entity, "Data Type", whose path Type@name
		// yields the type's name.
		assertEquals("Data Type", attributes[1].getDisplayName());
		assertEquals("INTEGER", attributes[1].getValue());
		assertEquals("INTEGER", profiler.getLinks(id)[0].getObjectDefinition().getObjectName());
		// The path of the reference link's destination runs from the root down through the group
		// node to the data type.
		ProfiledObject[] path = profiler.getObjectPath(profiler.getLinks(id)[0], null);
		assertEquals("[Sales [Database], Sales [Types], INTEGER [Data Type]]", List.of(path).toString());
		assertEquals("Sales/[Types]/[4]INTEGER", profiler.getProfiledObjectIdentity(path[2]));
	}

	/**
	 * A linear scan over one full walk that returns the first destination with the given object
	 * name, or null. The root itself is never a destination, so it is never matched.
	 */
	private static ProfiledObject find(Profiler profiler, ProfiledObject root, String name) throws Exception {
		for (Iterator<ProfileLink> links = profiler.createIterator(root); links.hasNext(); ) {
			ProfiledObject object = links.next().getDestinationNode();
			if (object.getObjectDefinition().getObjectName().equals(name)) {
				return object;
			}
		}
		return null;
	}

	/** Job: the models of a directory structure are walked one after the other, stitched along their connection by native id. */
	@Test
	void stitchesConnectedModels() throws Exception {
		ProfileModels.writeProfile(dir.toFile(), ProfileModels.PROFILE);
		File models = ProfileModels.writeConnectedModels(dir.resolve("models").toFile());

		// Given the models directory rather than a single file, the factory starts the walk at the
		// saved directory structure, so one iterator covers the folder, both contents and their
		// models.
		Profiler profiler = ProfilerFactory.create(dir.toFile(), models);
		List<String> links = describe(profiler.createIterator(profiler.getRootObject()));
		assertTrue(links.contains("AGGREGATION Repository [Repository] -> Models [Folder]"), links.toString());
		assertTrue(links.contains("AGGREGATION Warehouse [Content] -> Warehouse [Database]"), links.toString());
		assertTrue(links.contains("AGGREGATION DW [Connection] -> customer id [Connection Element]"), links.toString());
		// Warehouse column ID has native id "c1" and the connection element has external id "c1";
		// connection DW matches by native id, which yields this stitching link.
		assertTrue(links.contains("STITCHING ID [Column] -> customer id [Connection Element]"), links.toString());
		// the supplier model is iterated before the model connected to it
		assertTrue(links.indexOf("AGGREGATION CUSTOMER [Table] -> ID [Column]") < links.indexOf("AGGREGATION Report [Content] -> Report [Database]"));
	}

	/** An entity with a condition wins over one without for the objects that meet it. */
	@Test
	void entityConditionDecides() throws Exception {
		MIRProfile profile = MIRProfile.load(ProfileModels.writeProfile(dir.toFile(), ProfileModels.PROFILE));
		// The profile must load without errors before getEntity results can be trusted.
		assertFalse(profile.isErrorsInProfile);
		MIRStoreModel model = TestModels.designModel();
		MIRClass order = TestModels.getClass(model, "Order");
		// Order has no native type yet, so only the unconditioned Table entity applies. Once it is
		// "VIEW", the conditioned View entity, also of type Class, is chosen instead.
		assertEquals("Table", profile.getEntity(order).getName());
		order.setNativeType("VIEW");
		assertEquals("View", profile.getEntity(order).getName());
	}

	/** A profile naming an unknown element type or entity is marked as having errors, and is not kept. */
	@Test
	void profileWithErrorsIsLeftOut() throws Exception {
		// The profile has two errors: entity 1 names an element type that does not exist, and the
		// Tables link refers to entity 3, which is not defined.
		ProfileModels.writeProfile(dir.toFile(), """
			<Profile id="9002" name="Broken">
			  <Entity id="1" name="Database" type="NoSuchType"/>
			  <Entity id="2" name="Schema" type="DesignPackage">
			    <Link name="Tables" path="NamespaceElement" entities="3"/>
			  </Entity>
			</Profile>
			""");
		// loadProfiles reads from the MIMB home, so the home is pointed at dir here; restoreHome
		// undoes this after the test.
		MimbConfiguration.setMimbHome(dir.toString());
		MIRProfiler.loadProfiles();
		assertNull(MIRProfiler.getProfile(9002));
	}
}
