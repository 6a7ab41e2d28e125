/*
 * Builds in the test's temporary directory the five arguments that GenerateObjectDefXml's main
 * takes: the folder of previous definitions, the output folder, an installation folder whose
 * java/MIR.jar manifest gives the version and build date, the profile folder, and a name made of
 * the profile file's base name and its link Tables. main then runs in a child JVM on the test's
 * own class path. The tests parse the XML files written to out, one per MIR type, and check ids,
 * class names, parent and child types, attribute order and names, and columns. work is an instance
 * field, so each test gets a fresh directory.
 */
package MITI.bridges.bo.mm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.util.XmlUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.jar.Attributes;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Element;

/**
 * GenerateObjectDefXml run from its main (in a child Java process, as main ends with
 * System.exit) on a profile of a database, its tables and their columns.
 */
class GenerateObjectDefXmlTest
{
	/**
	 * Holds five entities: Database, Schema, Table and Column are chained through the entities
	 * attributes of their Link elements, and Mapping has no properties and is expected to be
	 * skipped. Table's Owner path is quoted as @'Owner', which the test expects to become a user
	 * property that is not comparable.
	 */
	private static final String PROFILE = """
		<Profile id="9100" name="Objectdef Test">
		  <Entity id="1" name="Database" type="StoreModel">
		    <Property name="Name" path="@name"/>
		    <Link name="Schemas" path="DesignPackage" entities="5"/>
		  </Entity>
		  <Entity id="5" name="Schema" type="DesignPackage">
		    <Link name="Tables" path="NamespaceElement" entities="2"/>
		  </Entity>
		  <Entity id="2" name="Table" type="Class">
		    <Property name="Comment" path="@comment"/>
		    <Property name="Name" path="@name"/>
		    <Property name="Physical Name" path="@physicalName"/>
		    <Property name="Native Id" path="@nativeId"/>
		    <Property name="Owner" path="@'Owner'"/>
		    <Link name="Columns" path="Feature" entities="3"/>
		  </Entity>
		  <Entity id="3" name="Column" type="Attribute">
		    <Property name="Name" path="@name"/>
		    <Property name="Position" path="@position"/>
		  </Entity>
		  <Entity id="4" name="Mapping" type="ClassifierMap"/>
		</Profile>
		""";

	/** The definition of a type that the profile has not, from the previous release. */
	private static final String PREVIOUS = """
		<objectdef table_id="1001" type="MirNote" element_type="1" profile="Previous" icon="images/Meta Integration/Note.png"
		  container="false" lineage="false"><parents>MirClass</parents><children/>
		  <table><column name="bomm_mir_object_id" type="INTEGER" nullable="false"/><column name="value" type="VARCHAR" length="255" nullable="true"/></table>
		  <attributes><attribute name="value" display_name="Value" comparable="YES"/></attributes>
		</objectdef>
		""";

	/**
	 * A fresh directory for each test; arguments can still be called twice within one test,
	 * because the directories are created only when absent and the files are overwritten.
	 */
	@TempDir
	Path work;

	/** The installation whose java/MIR.jar names the version (or no jar), and the profile directory. */
	private List<String> arguments(boolean withVersion) throws IOException
	{
		Path install = Files.createDirectories(work.resolve("install/java"));
		// Without the jar the installation holds only an empty java folder, which the last test
		// expects to end in 'no MITI version found'.
		if (withVersion)
		{
			Manifest manifest = new Manifest();
			manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
			manifest.getMainAttributes().putValue("Miti-Version", "11.1.0");
			manifest.getMainAttributes().putValue("Miti-BuildDate", "2024-01-02");
			// The empty try block only writes the manifest and closes the jar, which holds no
			// entries.
			try (JarOutputStream jar = new JarOutputStream(new FileOutputStream(install.resolve("MIR.jar").toFile()), manifest))
			{
			}
		}
		Path profiles = Files.createDirectories(work.resolve("profiles"));
		Files.writeString(profiles.resolve("ObjectdefTest.xml"), PROFILE, StandardCharsets.UTF_8);
		Files.writeString(Files.createDirectories(work.resolve("previous")).resolve("MirNote.xml"), PREVIOUS, StandardCharsets.UTF_8);
		Files.createDirectories(work.resolve("out"));
		// The installation is passed as the parent of java, and the order is previous, out,
		// installation, profiles, name; the last test replaces index 4, the name.
		return List.of(work.resolve("previous").toString(), work.resolve("out").toString(), install.getParent().toString(),
				profiles.toString(), "ObjectdefTest.Tables");
	}

	/** Runs the program's main in a child Java process; returns its exit code, its output in output. */
	private static int run(List<String> arguments, StringBuilder output) throws Exception
	{
		// The child uses the running JDK's java with the test's class path, so
		// GenerateObjectDefXml and its dependencies resolve as they do in the test.
		List<String> command = new ArrayList<String>(List.of(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
				System.getProperty("java.class.path"), GenerateObjectDefXml.class.getName()));
		command.addAll(arguments);
		// redirectErrorStream merges stderr into stdout, so error messages reach output; reading
		// all of it before waitFor keeps the child from blocking on a full pipe.
		Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
		output.append(new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
		return process.waitFor();
	}

	@Test
	void writesTheObjectDefinitionOfEachEntity() throws Exception
	{
		StringBuilder output = new StringBuilder();
		// Exit code 0 is expected, with the child's output as the failure message.
		assertEquals(0, run(arguments(true), output), output.toString());

		String text = Files.readString(work.resolve("out/MirClass.xml"));
		// The header comment joins the jar's Miti-Version and Miti-BuildDate with the profile's
		// name attribute.
		assertTrue(text.contains("<!-- MIMB Integrator 11.1.0  Build 2024-01-02. Profile 'Objectdef Test' -->"), text);
		Element table = XmlUtil.parseString(text);
		assertEquals("MirClass", table.getAttribute("type"));
		assertEquals("1013", table.getAttribute("table_id"));
		assertEquals("MITI.bridges.bo.mm.dbobject.ORMMirClass", table.getAttribute("dbobject"));
		assertEquals("MITI.bridges.bo.mm.dbuiobject.DBUIOMirClass", table.getAttribute("dbuiobject"));
		assertEquals("MirDesignPackage", XmlUtil.getElementValue(XmlUtil.getFirstElement(table, "parents")));
		assertEquals("MirAttribute", XmlUtil.getElementValue(XmlUtil.getFirstElement(table, "children")));

		// the attributes in the preferred order, keywords made column names with "uq"; a property
		// of the user (UDP) is a custom field
		List<String> attributes = new ArrayList<String>();
		// Each attribute becomes name=display_name:comparable, so order and values are checked in
		// one list. For example, Physical Name comes first although the profile lists Comment
		// first, and Comment becomes commentuq.
		for (Element attribute : XmlUtil.getChildElements(XmlUtil.getFirstElement(table, "attributes"), "attribute"))
			attributes.add(attribute.getAttribute("name") + "=" + attribute.getAttribute("display_name") + ":" + attribute.getAttribute("comparable"));
		assertEquals(List.of("physicalname=Physical Name:YES", "commentuq=Comment:YES", "name=Name:YES", "nativeid=Native Id:YES",
				"owner=Owner:NO"), attributes);
		List<String> columns = new ArrayList<String>();
		for (Element column : XmlUtil.getChildElements(XmlUtil.getFirstElement(table, "table"), "column"))
			columns.add(column.getAttribute("name"));
		// Only containment is checked, so other columns may also be present.
		assertTrue(columns.containsAll(List.of("bomm_mir_object_id", "mir_object_unique_name", "physicalname", "commentuq", "owner")), columns.toString());

		// each attribute of the definition of a MIR class is a property that its class sets
		Element column = XmlUtil.parseString(Files.readString(work.resolve("out/MirAttribute.xml")));
		for (Element attribute : XmlUtil.getChildElements(XmlUtil.getFirstElement(column, "attributes"), "attribute"))
		{
			String name = attribute.getAttribute("name");
			// Loads the class named by dbobject and requires a public one-String setter for each
			// attribute, with the first letter capitalised: name gives setName and position gives
			// setPosition. A missing setter throws NoSuchMethodException and fails the test.
			Class.forName(column.getAttribute("dbobject")).getMethod("set" + name.substring(0, 1).toUpperCase() + name.substring(1), String.class);
		}
		assertTrue(output.toString().contains(" -- Skipping entity: Mapping"), output.toString());
		// No file is expected for the ClassifierMap type of the skipped entity.
		assertFalse(Files.exists(work.resolve("out/MirClassifierMap.xml")));
	}

	@Test
	void keepsThePreviousDefinitionsAndJoinsTheEntitiesOfAType() throws Exception
	{
		List<String> arguments = arguments(true);
		// Adds a second entity of type Class, View, after arguments has written the profile, so
		// this write replaces the file that the arguments name.
		Files.writeString(work.resolve("profiles/ObjectdefTest.xml"), PROFILE.replace("</Profile>",
				"  <Entity id=\"6\" name=\"View\" type=\"Class\">\n    <Property name=\"Description\" path=\"@description\"/>\n  </Entity>\n</Profile>"));
		StringBuilder output = new StringBuilder();
		assertEquals(0, run(arguments, output), output.toString());

		Element note = XmlUtil.parseString(Files.readString(work.resolve("out/MirNote.xml")));
		// MirNote is not a type of the profile, so its output file is expected to come from
		// previous with table_id 1001 kept.
		assertEquals("1001", note.getAttribute("table_id"));
		assertEquals("value", XmlUtil.getFirstElement(XmlUtil.getFirstElement(note, "attributes"), "attribute").getAttribute("name"));
		// the tables and the views are one type: the attributes of both
		List<String> attributes = new ArrayList<String>();
		for (Element attribute : XmlUtil.getChildElements(XmlUtil.getFirstElement(XmlUtil.parseString(Files.readString(work.resolve("out/MirClass.xml"))),
				"attributes"), "attribute"))
			attributes.add(attribute.getAttribute("name"));
		// Description, a property of View only, is expected as descriptionuq beside the
		// physicalname and owner of Table.
		assertTrue(attributes.containsAll(List.of("physicalname", "owner", "descriptionuq")), attributes.toString());
	}

	@Test
	void endsWithItsMessageWithoutVersionOrProfile() throws Exception
	{
		StringBuilder output = new StringBuilder();
		// Exit code 1 is expected, with the message, when MIR.jar is absent.
		assertEquals(1, run(arguments(false), output));
		assertTrue(output.toString().contains("ERROR: no MITI version found"), output.toString());

		// Copied into an ArrayList because List.of gives an unmodifiable list, whose set would
		// throw.
		List<String> arguments = new ArrayList<String>(arguments(true));
		// The expected message names Missing.xml, the profile file that this name points to in
		// profiles.
		arguments.set(4, "Missing");
		// Clears the first run's output, so the second check reads only the second run.
		output.setLength(0);
		assertEquals(1, run(arguments, output));
		assertTrue(output.toString().contains("Missing.xml cannot be located!"), output.toString());
	}
}
