package norbevia.contentstore;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.rmi.RemoteException;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Reads the objects of a reply of the content store stand-in (ContentStoreServer) into the
 * classes of an SDK stand-in (com.norbevia.developer.schemas.bibus._2 or _3). An object is an
 * element item whose attribute class names its class; each child element is the property of the
 * same name: a property class (StringProp, DateTimeProp, ...) holds the text of the element in its
 * one field, converted to the field's type (a text, a date and time, a Guid, or the objects of the
 * items the element holds).
 */
public final class BiBusObjects
{
	private BiBusObjects()
	{
	}

	/**
	 * The objects of the items that an element holds, as an array of a base class of the SDK
	 * (its package is that of the classes named by the items).
	 */
	public static <T> T[] read(Element parent, Class<T> baseClass) throws RemoteException
	{
		try
		{
			return readItems(parent, baseClass);
		}
		catch (ReflectiveOperationException | RuntimeException e)
		{
			throw new RemoteException("Unreadable reply of the content store: " + e, e);
		}
	}

	/**
	 * The first child element of a name, null when there is none.
	 */
	public static Element child(Element parent, String name)
	{
		for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling())
		{
			if (node instanceof Element && name.equals(node.getLocalName()))
				return (Element) node;
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	private static <T> T[] readItems(Element parent, Class<T> baseClass) throws ReflectiveOperationException
	{
		List<Object> objects = new ArrayList<Object>();
		for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling())
		{
			if (node instanceof Element && "item".equals(node.getLocalName()))
			{
				Element item = (Element) node;
				Class<?> type = Class.forName(baseClass.getPackage().getName() + "." + item.getAttribute("class"));
				Object object = newInstance(type);
				for (Node property = item.getFirstChild(); property != null; property = property.getNextSibling())
				{
					if (property instanceof Element)
					{
						Field field = field(type, property.getLocalName());
						if (field != null)
							field.set(object, convert(field.getType(), (Element) property));
					}
				}
				objects.add(object);
			}
		}
		return objects.toArray((T[]) Array.newInstance(baseClass, objects.size()));
	}

	/**
	 * The value of an element as a type: a text, a date and time, an array of objects, or a class
	 * of one field (a property, a Guid) that holds the value.
	 */
	private static Object convert(Class<?> type, Element element) throws ReflectiveOperationException
	{
		if (type == String.class)
			return element.getTextContent();
		if (type == Calendar.class)
			return GregorianCalendar.from(ZonedDateTime.parse(element.getTextContent().trim()));
		if (type.isArray())
			return readItems(element, type.getComponentType());
		Object value = newInstance(type);
		Field field = type.getDeclaredFields()[0];
		field.setAccessible(true);
		field.set(value, convert(field.getType(), element));
		return value;
	}

	private static Object newInstance(Class<?> type) throws ReflectiveOperationException
	{
		Constructor<?> constructor = type.getDeclaredConstructor();
		constructor.setAccessible(true);
		return constructor.newInstance();
	}

	private static Field field(Class<?> type, String name)
	{
		for (Class<?> c = type; c != null; c = c.getSuperclass())
		{
			for (Field field : c.getDeclaredFields())
			{
				if (field.getName().equals(name))
				{
					field.setAccessible(true);
					return field;
				}
			}
		}
		return null;
	}
}
