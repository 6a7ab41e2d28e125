/*
 * SAX handler of a Framework Manager model file (model.xml): each namespace becomes a design
 * package (nested namespaces nest), each query subject a class of its namespace and each query
 * item an attribute of its query subject, of the type its datatype, size, precision and scale give.
 * Each data source becomes a package of the data sources package, each relationship an association
 * of its namespace between the query subjects its ends refer to. An object takes the text of its
 * first name element; a query item's expression goes through the macro processor and its last
 * bracketed part becomes the attribute's physical name. processStream adds the top namespaces to
 * the model and joins the relationships' ends to their query subjects.
 */
package MITI.bridges.norbevia.FrameworkManager.Import.parser;

import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.bridges.norbevia.common.MacroProcessor;
import MITI.sdk.MIRAssociation;
import MITI.sdk.MIRAssociationRole;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRModelObject;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRStoreModel;
import MITI.util.log.MIRLogger;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class MIRSaxHandler extends DefaultHandler
{
	private final MIRStoreModel model;
	private final MacroProcessor macroProcessor;
	private final byte tableDesignLevel;
	private final List<MIRDesignPackage> namespaces = new ArrayList<MIRDesignPackage>();
	/** Objects open at the current point of the document (namespaces, query subjects, query items). */
	private final Deque<MIRModelObject> objects = new ArrayDeque<MIRModelObject>();
	/** Depth of each open object's element, to tell its own name element from a child's. */
	private final Deque<Integer> objectDepths = new ArrayDeque<Integer>();
	private final StringBuilder text = new StringBuilder();
	private int depth = 0;
	private boolean named = false;
	private final MIRDesignPackage dataSourcesPackage;
	private final MIRDataTypeConverter typeConverter;
	/** The datatype, size, precision, scale and nullable elements of the open query item */
	private final Map<String, String> itemProperties = new HashMap<String, String>();
	/** The query subject references ([namespace].[query subject]) and cardinalities of each relationship's ends */
	private final Map<MIRAssociation, List<String[]>> relationshipEnds = new LinkedHashMap<MIRAssociation, List<String[]>>();
	/** The end of a relationship being read */
	private String[] relationshipEnd = null;

	public MIRSaxHandler(MIRStoreModel model, MIRDesignPackage dataSourcesPackage, MIRDataTypeConverter typeConverter,
			MacroProcessor macroProcessor, int folderBehavior, String packageOption, byte tableDesignLevel,
			boolean ignoreUsage, MIRLogger log)
	{
		this.model = model;
		this.dataSourcesPackage = dataSourcesPackage;
		this.typeConverter = typeConverter;
		this.macroProcessor = macroProcessor;
		this.tableDesignLevel = tableDesignLevel;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes)
	{
		depth++;
		text.setLength(0);
		String tag = localName == null || localName.isEmpty() ? qName : localName;
		MIRModelObject object = null;
		if (tag.equals("namespace"))
		{
			MIRDesignPackage namespace = new MIRDesignPackage();
			namespace.setNativeType("Namespace");
			MIRModelObject parent = objects.peek();
			if (parent instanceof MIRDesignPackage)
				((MIRDesignPackage) parent).addNamespaceElement(namespace);
			else
				namespaces.add(namespace);
			object = namespace;
		}
		else if (tag.equals("querySubject") && objects.peek() instanceof MIRDesignPackage)
		{
			MIRClass querySubject = new MIRClass();
			querySubject.setNativeType("Query Subject");
			querySubject.setDesignLevel(tableDesignLevel);
			((MIRDesignPackage) objects.peek()).addNamespaceElement(querySubject);
			object = querySubject;
		}
		else if (tag.equals("queryItem") && objects.peek() instanceof MIRClass)
		{
			MIRClass querySubject = (MIRClass) objects.peek();
			MIRAttribute queryItem = new MIRAttribute();
			queryItem.setNativeType("Query Item");
			queryItem.setPosition((short) (querySubject.getFeatureCount()));
			querySubject.addFeature(queryItem);
			itemProperties.clear();
			object = queryItem;
		}
		else if (tag.equals("dataSource") && objects.isEmpty())
		{
			MIRDesignPackage dataSource = new MIRDesignPackage();
			dataSource.setNativeType("Data Source");
			dataSourcesPackage.addNamespaceElement(dataSource);
			object = dataSource;
		}
		else if (tag.equals("relationship") && objects.peek() instanceof MIRDesignPackage)
		{
			MIRAssociation relationship = new MIRAssociation();
			relationship.setNativeType("Relationship");
			((MIRDesignPackage) objects.peek()).addNamespaceElement(relationship);
			relationshipEnds.put(relationship, new ArrayList<String[]>());
			object = relationship;
		}
		else if ((tag.equals("left") || tag.equals("right")) && objects.peek() instanceof MIRAssociation)
		{
			relationshipEnd = new String[3];
			relationshipEnds.get(objects.peek()).add(relationshipEnd);
		}
		if (object != null)
		{
			objects.push(object);
			objectDepths.push(depth);
			named = false;
		}
	}

	@Override
	public void characters(char[] ch, int start, int length)
	{
		text.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String qName)
	{
		String tag = localName == null || localName.isEmpty() ? qName : localName;
		MIRModelObject object = objects.peek();
		boolean own = object != null && objectDepths.peek() == depth - 1;
		if (own && tag.equals("name") && !named)
		{
			object.setName(text.toString().trim());
			named = true;
		}
		else if (own && tag.equals("description"))
		{
			object.setDescription(text.toString().trim());
		}
		else if (own && object instanceof MIRAttribute
				&& (tag.equals("datatype") || tag.equals("size") || tag.equals("precision") || tag.equals("scale") || tag.equals("nullable")))
		{
			itemProperties.put(tag, text.toString().trim());
		}
		else if (own && tag.equals("cmDataSource") && object.getNativeType().equals("Data Source"))
		{
			object.setPhysicalName(text.toString().trim());
		}
		else if (relationshipEnd != null && (tag.equals("refobj") || tag.equals("mincard") || tag.equals("maxcard")))
		{
			relationshipEnd[tag.equals("refobj") ? 0 : tag.equals("mincard") ? 1 : 2] = text.toString().trim();
		}
		else if (tag.equals("left") || tag.equals("right"))
		{
			relationshipEnd = null;
		}
		else if (own && tag.equals("expression") && object instanceof MIRAttribute)
		{
			String expression = macroProcessor.process(text.toString().trim());
			int open = expression.lastIndexOf('[');
			int close = expression.lastIndexOf(']');
			if (open >= 0 && close > open)
				object.setPhysicalName(expression.substring(open + 1, close));
		}
		else if (object != null && objectDepths.peek() == depth)
		{
			if (object instanceof MIRAttribute && itemProperties.containsKey("datatype"))
				setType((MIRAttribute) object);
			objects.pop();
			objectDepths.pop();
			named = true;
		}
		text.setLength(0);
		depth--;
	}

	/**
	 * Adds the namespaces read to the model.
	 */
	public void processStream()
	{
		for (MIRDesignPackage namespace : namespaces)
			model.addDesignPackage(namespace);
		for (Map.Entry<MIRAssociation, List<String[]>> relationship : relationshipEnds.entrySet())
			for (String[] end : relationship.getValue())
			{
				MIRClass querySubject = querySubject(end[0]);
				if (querySubject == null)
					continue;
				MIRAssociationRole role = new MIRAssociationRole();
				role.setMultiplicity(multiplicity(end[1], end[2]));
				relationship.getKey().addAssociationRole(role);
				role.addAssociatedClass(querySubject);
			}
	}

	/** The type of a query item: its datatype with its size or precision and scale; optional when nullable. */
	private void setType(MIRAttribute queryItem)
	{
		String datatype = itemProperties.get("datatype");
		int length = number(itemProperties.getOrDefault("precision", itemProperties.get("size")));
		MIRDerivedType type = typeConverter.getImportType(datatype, length, number(itemProperties.get("scale")), datatype);
		model.addType(type);
		queryItem.addType(type);
		queryItem.setOptional(!"false".equals(itemProperties.get("nullable")));
	}

	private static int number(String value)
	{
		try
		{
			return value == null ? 0 : Integer.parseInt(value);
		}
		catch (NumberFormatException e)
		{
			return 0;
		}
	}

	/** "0..1", "1..*", ... of the cardinalities zero, one and many of a relationship's end. */
	private static String multiplicity(String min, String max)
	{
		String lower = "zero".equals(min) ? "0" : "many".equals(min) ? "*" : "1";
		String upper = "many".equals(max) ? "*" : "zero".equals(max) ? "0" : "1";
		return lower.equals(upper) ? lower : lower + ".." + upper;
	}

	/** The query subject of a reference [namespace].[query subject], looked up in every namespace. */
	private MIRClass querySubject(String reference)
	{
		String[] names = reference == null ? new String[0] : reference.replaceAll("^\\[|\\]$", "").split("\\]\\.\\[");
		if (names.length < 2)
			return null;
		Deque<MIRDesignPackage> todo = new ArrayDeque<MIRDesignPackage>(namespaces);
		while (!todo.isEmpty())
		{
			MIRDesignPackage namespace = todo.pop();
			for (MIRNamespaceElement element : namespace.getNamespaceElements())
				if (element instanceof MIRDesignPackage)
					todo.push((MIRDesignPackage) element);
				else if (element instanceof MIRClass && namespace.getName().equals(names[names.length - 2])
						&& element.getName().equals(names[names.length - 1]))
					return (MIRClass) element;
		}
		return null;
	}
}
