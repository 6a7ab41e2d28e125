/*
 * Feeds a hand-written project XML to MIRMicrostrategyXmlParser through the JDK SAX parser and
 * checks what it leaves in the fields of a MIRMicroStrategyImport. The test sets repository,
 * theSchemaModel, managedFolder and excludedFolders before parsing. It then reads the results from
 * repository, projectFolder, storeContents, theSchemaModel, systemHierarchy and
 * unsupportedObjects. The XML holds folders, two reports, a metric with a shortcut, tables, a
 * fact, attributes and a dimension; some of these sit under an excluded folder or carry a subtype.
 */
package MITI.bridges.microstrategy.Import.XmlParser;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.bridges.bridgelib.MIRUdpLib;
import MITI.bridges.microstrategy.Import.MIRMicroStrategyImport;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRDimension;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.util.log.MIRLogger;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.TreeSet;

import javax.xml.parsers.SAXParserFactory;

import org.junit.jupiter.api.Test;

/**
 * The MicroStrategy project XML read by its parser into the import's models: the folders and
 * stored contents into the repository, the schema objects into the schema model under the design
 * packages of their folders, the shortcuts as references, an excluded folder left out.
 */
class MIRMicrostrategyXmlParserTest
{
	/**
	 * Each object names its parent through ParentFolderID, forming Sales Project with Public
	 * Objects (Reports, Drafts) and Schema Objects (Tables). R1 is written in full to carry its
	 * owner, description and times, and S1 to carry TargetID.
	 */
	private static final String PROJECT = "<Project>"
			+ object("F0", "Sales Project", "Folder", "", "\\Sales Project", "")
			+ object("F1", "Public Objects", "Folder", "F0", "\\Public Objects", "")
			+ object("F2", "Reports", "Folder", "F1", "\\Public Objects\\Reports", "")
			+ object("F7", "Drafts", "Folder", "F1", "\\Public Objects\\Drafts", "")
			+ object("F3", "Schema Objects", "Folder", "F0", "\\Schema Objects", "")
			+ object("F4", "Tables", "Folder", "F3", "\\Schema Objects\\Tables", "")
			+ "<ObjectInfo id=\"R1\" Name=\"Revenue by Region\" Type=\"ReportDefinition\" NativeType=\"Grid\" ParentFolderID=\"F2\" Owner=\"Administrator\""
			+ " Description=\"Yearly revenue\" CreationTime=\"2024-01-10 08:00:00\" ModificationTime=\"2024-02-11 09:30:00\"/>"
			+ object("M1", "Revenue", "Metric", "F2", "", "")
			+ object("R2", "Draft report", "ReportDefinition", "F7", "", "")
			+ "<ObjectInfo id=\"S1\" Name=\"Revenue\" Type=\"Shortcut\" TargetID=\"M1\" ParentFolderID=\"F1\"/>"
			+ object("T1", "LU_REGION", "DbTable", "F4", "", "")
			+ object("T2", "PT_SALES", "DbTable", "F4", "", "DBTablePMT")
			+ object("L1", "REGION", "Table", "F4", "", "")
			+ object("FA1", "Amount", "Fact", "F3", "", "")
			+ object("A1", "Region", "Attribute", "F3", "", "")
			+ object("A2", "Last Year", "Attribute", "F3", "", "AttributeTransformation")
			+ object("D1", "Geography", "Dimension", "F3", "", "DimensionSystem")
			+ "</Project>";

	/**
	 * Builds one ObjectInfo element in which NativeType repeats Type; an empty path or subtype is
	 * still written, as an empty attribute.
	 */
	private static String object(String id, String name, String type, String parent, String path, String subType)
	{
		return "<ObjectInfo id=\"" + id + "\" Name=\"" + name + "\" Type=\"" + type + "\" ParentFolderID=\"" + parent + "\" Path=\"" + path
				+ "\" SubType=\"" + subType + "\" NativeType=\"" + type + "\"/>";
	}

	@Test
	void readsTheFoldersContentsAndSchemaObjectsOfAProject() throws Exception
	{
		// P1 prefixes the keys of stored contents, as P1_R1 below shows, and the second argument
		// is the project name that becomes the top folder.
		MIRMicroStrategyImport bridge = new MIRMicroStrategyImport("P1", "Sales Project");
		bridge.repository = new MIRDirectoryStructureModel();
		bridge.theSchemaModel = new MIRStoreModel();
		bridge.managedFolder = new MIRFolder();
		// The excluded path is given in lower case while the XML writes \Public Objects\Drafts, so
		// the assertions below hold only if the match ignores case.
		bridge.excludedFolders.add("\\public objects\\drafts");
		// The parser is the SAX handler and writes into the bridge's fields as it reads each
		// ObjectInfo.
		SAXParserFactory.newInstance().newSAXParser().parse(new ByteArrayInputStream(PROJECT.getBytes(StandardCharsets.UTF_8)),
				new MIRMicrostrategyXmlParser(MIRLogger.getLogger(), bridge));

		// the folders under the project, the excluded one left out with its report
		MIRFolder project = (MIRFolder) bridge.repository.getFolderContent("Sales Project");
		assertEquals("Project", project.getNativeType());
		assertSame(project, bridge.projectFolder);
		MIRFolder publicObjects = (MIRFolder) project.getFolderContent("Public Objects");
		// Drafts is left out, and R2 with it, which is why storeContents holds only R1 and M1.
		assertNull(publicObjects.getFolderContent("Drafts"));
		assertEquals(Set.of("P1_R1", "P1_M1"), bridge.storeContents.keySet());

		// a report with its properties, and the shortcut to the metric as a reference
		MIRStoreContent report = (MIRStoreContent) ((MIRFolder) publicObjects.getFolderContent("Reports")).getFolderContent("Revenue by Region");
		assertEquals("Yearly revenue", report.getDescription());
		assertEquals("Administrator", property(bridge, report, "Owner"));
		// URL ID joins the project name and the object id with a comma.
		assertEquals("Sales Project,R1", property(bridge, report, "URL ID"));
		// The shortcut S1 in Public Objects becomes no content of its own; instead, that folder
		// references the metric it targets.
		assertTrue(publicObjects.containsReferencedFolderContent(bridge.storeContents.get("P1_M1")));

		// the schema objects under the design packages of their folders
		MIRDesignPackage schemaObjects = (MIRDesignPackage) bridge.theSchemaModel.getDesignPackage("Sales Project").getNamespaceElement("Schema Objects");
		MIRDesignPackage tables = (MIRDesignPackage) schemaObjects.getNamespaceElement("Tables");
		assertTrue(tables.getNamespaceElement("LU_REGION") instanceof MIRClass);
		// A Table object becomes a dimension, with 3 as its type value, whereas a DbTable becomes
		// a class.
		assertEquals(3, ((MIRDimension) tables.getNamespaceElement("REGION")).getType());
		// PT_SALES has the subtype DBTablePMT and is not added to the schema; it is recorded in
		// unsupportedObjects, as is A2 with AttributeTransformation.
		assertNull(tables.getNamespaceElement("PT_SALES"));
		Set<String> schema = new TreeSet<>();
		schemaObjects.getNamespaceElements().forEach(element -> schema.add(element.getName()));
		// Last Year is absent from this set, and Tables appears in it as the nested package.
		assertEquals(Set.of("Amount", "Geography", "Region", "Tables"), schema);
		// A fact becomes a dimension that holds one feature named after it.
		assertEquals("Amount", ((MIRDimension) schemaObjects.getNamespaceElement("Amount")).getFeatures().first().getName());
		// The dimension with subtype DimensionSystem is kept as systemHierarchy, and it is also
		// listed among the elements of Schema Objects.
		assertNotNull(bridge.systemHierarchy);
		assertEquals("Geography", bridge.systemHierarchy.getName());
		assertEquals(Set.of("P1_T2", "P1_A2"), bridge.unsupportedObjects.keySet());
	}

	/**
	 * Fetches the property type by name from the repository, then reads the content's value for
	 * it; the lookup arguments after the name are passed as they stand.
	 */
	private static String property(MIRMicroStrategyImport bridge, MIRStoreContent content, String name)
	{
		return MIRUdpLib.getPropertyValueValue(MIRUdpLib.fetchPropertyType(bridge.repository, content.getElementType(), name, (byte) 0, "BI", "", "SQL_VARCHAR", false), content);
	}
}
