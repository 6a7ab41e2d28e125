/*
 * Builds the transformation model of one workflow in two passes over its XML. The first pass walks
 * the tool tree, nested containers included, and creates each tool with its output fields. Each
 * tool is recorded in the tools map under its ToolID. The second pass reads the connections and
 * resolves their ToolIDs through that map, so it must run after every tool exists. The constructor
 * only stores the model and element; init does all the work.
 */
package MITI.bridges.alteryx.metadata.processing;

import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRGenericTransformation;
import MITI.sdk.MIRTransformationDataAttribute;
import MITI.sdk.MIRTransformationDataSet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Fills the model of one workflow from its AlteryxDocument element: each tool (Nodes/Node, also
 * those of containers' ChildNodes) becomes a generic transformation with one output data set per
 * MetaInfo connection (its RecordInfo fields as attributes); each Connection gives the destination
 * tool an input data set mapped, field by field, from the origin tool's output.
 */
public class ToolTreeProcessor
{
	private final MIRDiModel model;
	private final Element document;
	/**
	 * Keyed by the ToolID attribute; a later tool with the same id replaces the earlier one here,
	 * though both stay in the model.
	 */
	private final Map<String, MIRGenericTransformation> tools = new HashMap<>();

	public ToolTreeProcessor(MIRDiModel model, Element document)
	{
		this.model = model;
		this.document = document;
	}

	public void init()
	{
		// Only direct Nodes children of the document are read; nested tools are reached by the
		// recursion in addTools.
		for (Element nodes : children(document, "Nodes"))
		{
			addTools(nodes);
		}
		// Connections are read once every tool and its output fields exist.
		for (Element connections : children(document, "Connections"))
		{
			for (Element connection : children(connections, "Connection"))
			{
				connect(connection);
			}
		}
	}

	private void addTools(Element nodes)
	{
		for (Element node : children(nodes, "Node"))
		{
			// The container is added before its children, and the recursion handles containers
			// nested to any depth.
			addTool(node);
			for (Element childNodes : children(node, "ChildNodes"))
			{
				addTools(childNodes);
			}
		}
	}

	private void addTool(Element node)
	{
		String id = node.getAttribute("ToolID");
		Element graphical = first(node, "GraphicalSettings");
		String plugin = graphical == null ? "" : graphical.getAttribute("Plugin");
		// lastIndexOf gives -1 when there is no dot, so +1 keeps the whole plugin text;
		// "A.B.Filter" gives "Filter", and an empty plugin gives "".
		String type = plugin.substring(plugin.lastIndexOf('.') + 1);
		Element properties = first(node, "Properties");
		// first accepts a null parent, so a tool without Properties or Annotation gets an empty
		// name and description instead of failing.
		Element annotation = first(properties, "Annotation");
		// A tool the user named keeps its name, otherwise it is named by its type and id.
		String name = text(first(annotation, "Name"));
		if (name.isEmpty())
		{
			// For example, type "Filter" and id "5" give "Filter (5)"; with no plugin the name is
			// "Tool (5)".
			name = (type.isEmpty() ? "Tool" : type) + " (" + id + ")";
		}
		MIRGenericTransformation tool = new MIRGenericTransformation();
		tool.setName(name);
		tool.setNativeId(id);
		tool.setNativeType(type);
		tool.setDescription(text(first(annotation, "DefaultAnnotationText")));
		model.addTransformationUniqueName(tool);
		tools.put(id, tool);

		for (Element metaInfo : children(properties, "MetaInfo"))
		{
			// A MetaInfo without a connection attribute yields "", which getOutput turns into
			// "Output"; MetaInfo elements with the same name share one data set.
			MIRTransformationDataSet output = getOutput(tool, metaInfo.getAttribute("connection"));
			// Numbering restarts at 1 for each MetaInfo and runs on across its RecordInfo
			// elements, so three fields get positions 1, 2 and 3.
			short position = 1;
			for (Element recordInfo : children(metaInfo, "RecordInfo"))
			{
				for (Element field : children(recordInfo, "Field"))
				{
					MIRTransformationDataAttribute attribute = new MIRTransformationDataAttribute();
					attribute.setName(field.getAttribute("name"));
					attribute.setNativeType(field.getAttribute("type"));
					attribute.setPosition(position++);
					output.addFeatureUniqueName(attribute);
				}
			}
		}
	}

	private void connect(Element connection)
	{
		Element origin = first(connection, "Origin");
		Element destination = first(connection, "Destination");
		MIRGenericTransformation source = origin == null ? null : tools.get(origin.getAttribute("ToolID"));
		MIRGenericTransformation target = destination == null ? null : tools.get(destination.getAttribute("ToolID"));
		// A connection with a missing end or an unknown ToolID is skipped with a debug message,
		// not an error.
		if (source == null || target == null)
		{
			BLIB.DBG_DEBUG.log("Ignored a connection to an unknown tool");
			return;
		}
		// When the origin tool declared no metadata for this connection, getOutput creates an
		// empty data set, and the loop below then copies no fields.
		MIRTransformationDataSet output = getOutput(source, origin.getAttribute("Connection"));
		MIRTransformationDataSet input = new MIRTransformationDataSet();
		String name = destination.getAttribute("Connection");
		input.setName(name.isEmpty() ? "Input" : name);
		target.addInputTransformationDataSetUniqueName(input);

		MIRClassifierMap map = new MIRClassifierMap();
		map.addSourceClassifier(output);
		map.addDestinationClassifier(input);
		target.addClassifierMap(map);
		// Each output field is copied into the new input with the same name, type and position,
		// and a one-to-one feature map links the two; two output fields give two feature maps.
		for (MIRFeature feature : output.getFeatures())
		{
			MIRTransformationDataAttribute attribute = new MIRTransformationDataAttribute();
			attribute.setName(feature.getName());
			attribute.setNativeType(feature.getNativeType());
			attribute.setPosition(feature.getPosition());
			input.addFeature(attribute);
			MIRFeatureMap featureMap = new MIRFeatureMap();
			featureMap.addSourceFeature(feature);
			featureMap.addDestinationFeature(attribute);
			map.addFeatureMap(featureMap);
		}
	}

	/**
	 * The output data set of the tool for the given connection name ("Output" when none), made on first use.
	 */
	private static MIRTransformationDataSet getOutput(MIRGenericTransformation tool, String connection)
	{
		String name = connection == null || connection.isEmpty() ? "Output" : connection;
		// The data set is looked up by name before one is created, so addTool and connect share a
		// single output per connection name.
		MIRTransformationDataSet output = tool.getOutputTransformationDataSet(name);
		if (output == null)
		{
			output = new MIRTransformationDataSet();
			output.setName(name);
			tool.addOutputTransformationDataSet(output);
		}
		return output;
	}

	private static List<Element> children(Element parent, String name)
	{
		List<Element> result = new ArrayList<>();
		// Only direct children are scanned, not deeper descendants; a null parent yields an empty
		// list, which lets callers chain lookups on missing elements.
		for (Node child = parent == null ? null : parent.getFirstChild(); child != null; child = child.getNextSibling())
		{
			if (child instanceof Element && name.equals(child.getNodeName()))
			{
				result.add((Element) child);
			}
		}
		return result;
	}

	private static Element first(Element parent, String name)
	{
		List<Element> found = children(parent, name);
		// The first match in document order, or null when there is none.
		return found.isEmpty() ? null : found.get(0);
	}

	private static String text(Element element)
	{
		// A missing element gives "", and surrounding whitespace is trimmed, so a blank Name
		// counts as empty.
		return element == null ? "" : element.getTextContent().trim();
	}
}
