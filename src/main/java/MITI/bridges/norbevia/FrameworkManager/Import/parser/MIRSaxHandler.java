/*
 * SAX handler of a Framework Manager model file (model.xml): each namespace becomes a design
 * package (nested namespaces nest), each query subject a class of its namespace and each query
 * item an attribute of its query subject. An object takes the text of its first name element;
 * a query item's expression goes through the macro processor and its last bracketed part becomes
 * the attribute's physical name. processStream adds the top namespaces to the model.
 */
package MITI.bridges.norbevia.FrameworkManager.Import.parser;

import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.bridges.norbevia.common.MacroProcessor;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRModelObject;
import MITI.sdk.MIRStoreModel;
import MITI.util.log.MIRLogger;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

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

	public MIRSaxHandler(MIRStoreModel model, MIRDesignPackage dataSourcesPackage, MIRDataTypeConverter typeConverter,
			MacroProcessor macroProcessor, int folderBehavior, String packageOption, byte tableDesignLevel,
			boolean ignoreUsage, MIRLogger log)
	{
		this.model = model;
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
			object = queryItem;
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
	}
}
