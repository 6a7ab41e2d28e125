/*
 * Parses an inline job document with the JDK DOM parser and wraps its root element. It then walks
 * from the input component to its connections and on to the component at the end of its FLOW
 * connection, checking the label, the enabled flag and the schema passed along.
 */
package MITI.bridges.Talend.Common.Wrappers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;

/**
 * The components of a Talend job file as the wrappers read them: labels, data and trigger
 * connections, and the schema a component receives.
 */
class NodeTypeWrapperTest {

	/**
	 * Three components. The input links to tMap by a FLOW data connection and to tLogRow by a
	 * SUBJOB_OK trigger. tMap has ACTIVATE set to false, and the input declares a two-column FLOW
	 * metadata.
	 */
	private static final String JOB = "<talendfile:ProcessType xmlns:talendfile=\"platform:/resource/org.talend.model/model/TalendFile.xsd\">"
			+ "<node componentName=\"tFileInputDelimited\">"
			+ "<elementParameter field=\"TEXT\" name=\"UNIQUE_NAME\" value=\"tFileInputDelimited_1\"/>"
			+ "<elementParameter field=\"TEXT\" name=\"LABEL\" value=\"read __FILENAME__\"/>"
			+ "<elementParameter field=\"FILE\" name=\"FILENAME\" value=\"orders.csv\"/>"
			+ "<metadata connector=\"FLOW\" name=\"tFileInputDelimited_1\"><column name=\"id\"/><column name=\"amount\"/></metadata>"
			+ "</node>"
			+ "<node componentName=\"tMap\"><elementParameter field=\"TEXT\" name=\"UNIQUE_NAME\" value=\"tMap_1\"/>"
			+ "<elementParameter field=\"CHECK\" name=\"ACTIVATE\" value=\"false\"/></node>"
			+ "<node componentName=\"tLogRow\"><elementParameter field=\"TEXT\" name=\"UNIQUE_NAME\" value=\"tLogRow_1\"/></node>"
			+ "<connection connectorName=\"FLOW\" label=\"row1\" lineStyle=\"0\" metaname=\"tFileInputDelimited_1\""
			+ " source=\"tFileInputDelimited_1\" target=\"tMap_1\"><elementParameter field=\"TEXT\" name=\"UNIQUE_NAME\" value=\"row1\"/></connection>"
			+ "<connection connectorName=\"SUBJOB_OK\" label=\"OnSubjobOk\" lineStyle=\"2\" metaname=\"tFileInputDelimited_1\""
			+ " source=\"tFileInputDelimited_1\" target=\"tLogRow_1\"/>"
			+ "</talendfile:ProcessType>";

	@Test
	void readsTheComponentsAndTheirConnections() throws Exception {
		Element process = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream(JOB.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
		// Components are looked up by the value of their UNIQUE_NAME parameter.
		INodeType input = new ProcessTypeWrapper(process).getNode("tFileInputDelimited_1");
		// the label's __PARAMETER__ is replaced by the parameter's value
		assertEquals("read orders.csv", input.getLabel());

		List<ConnectionTypeWrapper> data = input.getOutputDataConnections();
		// Only the FLOW connection counts as a data connection. The SUBJOB_OK one comes from
		// getOutputActivityConnections below, which gives its target as a plain id instead of a
		// node.
		assertEquals(1, data.size());
		assertEquals("tMap_1", data.get(0).getTargetNode().getId());
		assertEquals("tLogRow_1", input.getOutputActivityConnections().get(0).getTarget());

		INodeType map = input.getTargetNode("FLOW");
		// The component reports itself as disabled because its ACTIVATE parameter is false.
		assertFalse(map.isEnabled());
		// the map receives the schema its input sends on the connection
		IMetadata received = map.getInputMetadata();
		assertEquals(List.of("id", "amount"), received.getColumnNames());
		// The received metadata keeps the component that declared it, not the component receiving
		// it.
		assertEquals("tFileInputDelimited_1", received.getNode().getId());
	}
}
