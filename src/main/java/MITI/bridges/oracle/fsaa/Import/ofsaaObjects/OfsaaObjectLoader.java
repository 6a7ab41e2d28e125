package MITI.bridges.oracle.fsaa.Import.ofsaaObjects;

import MITI.messages.MIRModelBridge.BLIB;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

import org.xml.sax.Attributes;

/**
 * Reads the elements of an object's file into objects: the root element (Object) into the class
 * of its type attribute, each element inside into the nested class that names it
 * ({@link OfsaaNodeAnnotation}), added to the object holding it by the method that names it
 * ({@link OfsaaMethodAnnotation}); the fields of each ({@link OfsaaAttributeAnnotation}) take the
 * element's attributes of their name ("" for an attribute not written).
 */
public class OfsaaObjectLoader
{
	/** The class of each type of object (the type attribute of the root element, without spaces). */
	private static final Map<String, Class<? extends BaseOfsaaObject>> types = new HashMap<String, Class<? extends BaseOfsaaObject>>();

	static
	{
		types.put("Alias", OfsaaAlias.class);
		types.put("ApplicationDataInterface", OfsaaApplicationDataInterface.class);
		types.put("ADI", OfsaaApplicationDataInterface.class);
		types.put("BusinessProcessor", OfsaaBusinessProcessor.class);
		types.put("ClassificationRule", OfsaaClassificationRule.class);
		types.put("Connector", OfsaaConnector.class);
		types.put("Dashboard", OfsaaDashboard.class);
		types.put("DataMapping", OfsaaDataMapping.class);
		types.put("T2T", OfsaaDataMapping.class);
		types.put("Dataset", OfsaaDataset.class);
		types.put("DerivedEntity", OfsaaDerivedEntity.class);
		types.put("Entity", OfsaaEntity.class);
		types.put("ExternalDataDescriptor", OfsaaExternalDataDescriptor.class);
		types.put("EDD", OfsaaExternalDataDescriptor.class);
		types.put("ExternalDataSource", OfsaaExternalDataSource.class);
		types.put("EDS", OfsaaExternalDataSource.class);
		types.put("Hierarchy", OfsaaHierarchy.class);
		types.put("Measure", OfsaaMeasure.class);
		types.put("Report", OfsaaReport.class);
		types.put("ReportItem", OfsaaReportItem.class);
		types.put("ReportingElement", OfsaaReportItem.class);
		types.put("SourceEntity", OfsaaSourceEntity.class);
		types.put("View", OfsaaView.class);
	}

	/** The class of a type of object (spaces left out), null for an unknown type. */
	public static Class<? extends BaseOfsaaObject> getClass(String type)
	{
		return type == null ? null : types.get(type.replace(" ", ""));
	}

	/** An element being read and the object read from it (null for an element that only groups others). */
	private static class Frame
	{
		final String element;
		final Object object;

		Frame(String element, Object object)
		{
			this.element = element;
			this.object = object;
		}
	}

	private final Deque<Frame> frames = new ArrayDeque<Frame>();

	public void createObject(String element, Attributes attributes)
	{
		Object object = null;
		if (frames.isEmpty())
		{
			Class<? extends BaseOfsaaObject> type = getClass(attributes.getValue("type"));
			if (type != null)
				object = instantiate(type);
			else
				BLIB.DBG_DEBUG.log("Unknown OFSAA object type '" + attributes.getValue("type") + "'");
		}
		else
		{
			Object owner = owner();
			Class<?> nodeClass = owner == null ? null : nodeClass(owner.getClass(), element, frames.peek().element);
			if (nodeClass != null)
				object = instantiate(nodeClass);
		}
		if (object != null)
			fill(object, attributes);
		frames.push(new Frame(element, object));
	}

	/**
	 * Ends an element: its object is added to the object holding it. Gives the root object when
	 * the root element ends, else null.
	 */
	public BaseOfsaaObject finalizeObject(String element, String text)
	{
		Frame frame = frames.pop();
		if (frames.isEmpty())
			return frame.object instanceof BaseOfsaaObject ? (BaseOfsaaObject) frame.object : null;
		Object owner = owner();
		if (frame.object != null && owner != null)
			add(owner, element, frame.object);
		return null;
	}

	/** The innermost object being read. */
	private Object owner()
	{
		for (Frame frame : frames)
			if (frame.object != null)
				return frame.object;
		return null;
	}

	/** The nested class (of the owner's class or a superclass) that reads an element under its parent element. */
	private static Class<?> nodeClass(Class<?> ownerClass, String element, String parentElement)
	{
		Class<?> found = null;
		for (Class<?> type = ownerClass; type != null; type = type.getSuperclass())
		{
			for (Class<?> nested : type.getDeclaredClasses())
			{
				OfsaaNodeAnnotation node = nested.getAnnotation(OfsaaNodeAnnotation.class);
				if (node == null || !node.nodeName().equals(element))
					continue;
				if (node.parentNodeName().equals(parentElement))
					return nested;
				if (node.parentNodeName().isEmpty() && found == null)
					found = nested;
			}
		}
		return found;
	}

	private static Object instantiate(Class<?> type)
	{
		try
		{
			Constructor<?> constructor = type.getDeclaredConstructor();
			constructor.setAccessible(true);
			return constructor.newInstance();
		}
		catch (ReflectiveOperationException e)
		{
			BLIB.DBG_DEBUG.log(e, e.getMessage());
			return null;
		}
	}

	private static void fill(Object object, Attributes attributes)
	{
		for (Class<?> type = object.getClass(); type != null; type = type.getSuperclass())
		{
			for (Field field : type.getDeclaredFields())
			{
				OfsaaAttributeAnnotation attribute = field.getAnnotation(OfsaaAttributeAnnotation.class);
				if (attribute == null || field.getType() != String.class)
					continue;
				String value = attributes.getValue(attribute.attributeName());
				try
				{
					field.setAccessible(true);
					field.set(object, value == null ? "" : value);
				}
				catch (IllegalAccessException e)
				{
					BLIB.DBG_DEBUG.log(e, e.getMessage());
				}
			}
		}
	}

	/** Adds an object read from an element to its owner, through the method that names the element. */
	private static void add(Object owner, String element, Object object)
	{
		for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass())
		{
			for (Method method : type.getDeclaredMethods())
			{
				OfsaaMethodAnnotation annotation = method.getAnnotation(OfsaaMethodAnnotation.class);
				if (annotation == null || !annotation.methodName().equals(element) || method.getParameterCount() != 1
						|| !method.getParameterTypes()[0].isInstance(object)
						|| (!annotation.className().isEmpty() && !annotation.className().equals(object.getClass().getSimpleName())))
					continue;
				try
				{
					method.setAccessible(true);
					method.invoke(owner, object);
				}
				catch (ReflectiveOperationException e)
				{
					BLIB.DBG_DEBUG.log(e, e.getMessage());
				}
				return;
			}
		}
	}
}
