package MITI.bridges.TibcoSpotfire.Document.Import;

import MITI.bridges.TibcoSpotfire.Document.Import.System.SystemObject;
import MITI.bridges.TibcoSpotfire.Document.Import.System.SystemString;
import MITI.bridges.TibcoSpotfire.Document.Import.System.SystemType;
import MITI.bridges.TibcoSpotfire.Document.Import.System.Collections.Generic.KeyValuePair;
import MITI.bridges.dom.MIRDOMElement;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRTibcoSpotfire.MBI_TISF;
import MITI.util.log.MIRLogger;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;

/**
 * Reads the serialized objects of an analysis document into the classes of this package, which
 * are named after the document's own types (Spotfire.Dxp.Data.DataTable is
 * Data.DataTable, System.String is System.SystemString, System.Collections.Generic.List is
 * System.Collections.Generic.GenericList).
 * <p>
 * The document is XML: an object is an {@code <Object Id="n">} element whose first child
 * {@code <Type Name="..."/>} names its type (a type given once with an Id may be named again as
 * {@code <Type Ref="m"/>}), followed by its fields, each a {@code <Field Name="...">} holding a
 * plain value as text, an {@code <Object>}, or a {@code <Ref Id="n"/>} to an object written
 * elsewhere in the document. An array or list object holds its members as {@code <Item>}
 * elements in the same three forms; an array of pairs holds a {@code <Key>} and a {@code <Value>}
 * in each item. An object is read once: each reference to it gives the same instance.
 */
public class DOMUtil
{
	private static final String SPOTFIRE_NAMESPACE = "Spotfire.Dxp.";
	private static final String SYSTEM_NAMESPACE = "System.";
	private static final String GENERIC_NAMESPACE = "System.Collections.Generic.";
	private static final String PACKAGE = DOMUtil.class.getPackage().getName() + ".";

	private final MIRLogger log;
	/** The objects and types that have an Id, by Id. */
	private final Map<String, MIRDOMElement> objects = new HashMap<String, MIRDOMElement>();
	private final Map<String, MIRDOMElement> types = new HashMap<String, MIRDOMElement>();
	/** The objects read so far, by their element. */
	private final Map<Element, SystemObject> parsed = new IdentityHashMap<Element, SystemObject>();

	/**
	 * @param root
	 *            the root element of the document: every object under it can be referred to
	 */
	public DOMUtil(MIRDOMElement root, MIRLogger log)
	{
		this.log = log;
		index(root);
	}

	private void index(MIRDOMElement element)
	{
		String id = element.getAttribute("Id");
		if (!id.isEmpty())
		{
			if (element.getTagName().equals("Object"))
			{
				objects.put(id, element);
			}
			else if (element.getTagName().equals("Type"))
			{
				types.put(id, element);
			}
		}
		for (MIRDOMElement child : element.getElements(null))
		{
			index(child);
		}
	}

	/**
	 * The id of an object: null when it has none (or one that is not a number).
	 */
	public static Long parseInt64Id(String id)
	{
		if (id == null || id.isEmpty())
		{
			return null;
		}
		try
		{
			return Long.valueOf(id.trim());
		}
		catch (NumberFormatException e)
		{
			BLIB.DBG_DEBUG.log(e, "Object id is not a number: " + id);
			return null;
		}
	}

	/**
	 * The first object of the document (its root object), read; null when there is none.
	 */
	public SystemObject parseRootObject(MIRDOMElement root)
	{
		MIRDOMElement object = root.getFirstElement("Object");
		return object == null ? null : parseObject(object);
	}

	/**
	 * The Type child of an object, with a type reference resolved; null when it has none.
	 */
	public MIRDOMElement getTypeObject(MIRDOMElement element)
	{
		MIRDOMElement type = element.getFirstElement("Type");
		if (type != null && !type.getAttribute("Ref").isEmpty())
		{
			type = types.get(type.getAttribute("Ref"));
		}
		return type;
	}

	public SystemType parseTypeObject(MIRDOMElement typeObject)
	{
		SystemType type = (SystemType) parsed.get(typeObject.getElement());
		if (type == null)
		{
			type = new SystemType();
			parsed.put(typeObject.getElement(), type);
			type.parse(typeObject, this);
		}
		return type;
	}

	/**
	 * The type name of an object, such as Spotfire.Dxp.Data.DataTable; "" when it has none.
	 */
	public String getObjectType(MIRDOMElement element)
	{
		MIRDOMElement type = getTypeObject(element);
		return type == null ? "" : type.getAttribute("Name");
	}

	private MIRDOMElement getField(MIRDOMElement element, String name)
	{
		for (MIRDOMElement field : element.getElements("Field"))
		{
			if (field.getAttribute("Name").equals(name))
			{
				return field;
			}
		}
		return null;
	}

	/**
	 * The object that an element (a field, an item, a key or a value) holds or refers to; null
	 * when it holds a plain value.
	 */
	private MIRDOMElement getHeldObject(MIRDOMElement holder)
	{
		MIRDOMElement object = holder.getFirstElement("Object");
		if (object == null)
		{
			MIRDOMElement reference = holder.getFirstElement("Ref");
			if (reference != null)
			{
				object = objects.get(reference.getAttribute("Id"));
				if (object == null)
				{
					MBI_TISF.WRN_UNRESOLVED_REFERENCE.log(log, reference.getAttribute("Id"));
				}
			}
		}
		return object;
	}

	/**
	 * The object of a field of an object; null when the object has no such field or the field
	 * holds a plain value.
	 */
	public MIRDOMElement getChildFieldObject(MIRDOMElement element, String name)
	{
		MIRDOMElement field = getField(element, name);
		return field == null ? null : getHeldObject(field);
	}

	/**
	 * The text of a field of an object; null when the object has no such field.
	 */
	public String getFieldStringValue(MIRDOMElement element, String name)
	{
		MIRDOMElement field = getField(element, name);
		return field == null ? null : field.getValue();
	}

	/**
	 * A number field of an object, as text: null when the field is absent or empty.
	 */
	private String getFieldNumberValue(MIRDOMElement element, String name)
	{
		String value = getFieldStringValue(element, name);
		return value == null || value.trim().isEmpty() ? null : value.trim();
	}

	public boolean getFieldBooleanValue(MIRDOMElement element, String name)
	{
		return Boolean.parseBoolean(getFieldNumberValue(element, name));
	}

	/**
	 * The number fields give 0 when absent, and 0 with a debug message when not a number.
	 */
	public int getFieldIntValue(MIRDOMElement element, String name)
	{
		String value = getFieldNumberValue(element, name);
		try
		{
			return value == null ? 0 : Integer.parseInt(value);
		}
		catch (NumberFormatException e)
		{
			BLIB.DBG_DEBUG.log(log, e, "Field " + name + " is not a number: " + value);
			return 0;
		}
	}

	public long getFieldLongValue(MIRDOMElement element, String name)
	{
		String value = getFieldNumberValue(element, name);
		try
		{
			return value == null ? 0 : Long.parseLong(value);
		}
		catch (NumberFormatException e)
		{
			BLIB.DBG_DEBUG.log(log, e, "Field " + name + " is not a number: " + value);
			return 0;
		}
	}

	public float getFieldFloatValue(MIRDOMElement element, String name)
	{
		return (float) getFieldDecimalValue(element, name);
	}

	public double getFieldDecimalValue(MIRDOMElement element, String name)
	{
		String value = getFieldNumberValue(element, name);
		try
		{
			return value == null ? 0 : Double.parseDouble(value);
		}
		catch (NumberFormatException e)
		{
			BLIB.DBG_DEBUG.log(log, e, "Field " + name + " is not a number: " + value);
			return 0;
		}
	}

	/**
	 * Reads an object into the class of its type, once: an object read before gives the same
	 * instance. An object of a type that has no class here is reported and gives null.
	 */
	public SystemObject parseObject(MIRDOMElement element)
	{
		SystemObject object = parsed.get(element.getElement());
		if (object == null)
		{
			Class<?> objectClass = getObjectClass(getObjectType(element));
			if (objectClass == null)
			{
				errorParsingObjectType(element);
				return null;
			}
			try
			{
				object = (SystemObject) objectClass.getDeclaredConstructor().newInstance();
			}
			catch (ReflectiveOperationException e)
			{
				BLIB.DBG_DEBUG.log(log, e, "Cannot create " + objectClass.getName());
				errorParsingObjectType(element);
				return null;
			}
			// kept before it is read, so that an object referring back to it gets this instance
			parsed.put(element.getElement(), object);
			object.parse(element, this);
		}
		return object;
	}

	/**
	 * The class of this package for a type name: the name without its generic arguments, with
	 * the document's namespace replaced by this package.
	 */
	private Class<?> getObjectClass(String typeName)
	{
		String name = typeName;
		for (char end : new char[] { '`', '[', ',' })
		{
			int index = name.indexOf(end);
			if (index >= 0)
			{
				name = name.substring(0, index);
			}
		}
		name = name.trim();
		String className = null;
		if (name.startsWith(SPOTFIRE_NAMESPACE))
		{
			className = PACKAGE + name.substring(SPOTFIRE_NAMESPACE.length());
		}
		else if (name.equals(GENERIC_NAMESPACE + "List"))
		{
			className = PACKAGE + GENERIC_NAMESPACE + "GenericList";
		}
		else if (name.startsWith(GENERIC_NAMESPACE))
		{
			className = PACKAGE + name;
		}
		else if (name.startsWith(SYSTEM_NAMESPACE) && name.indexOf('.', SYSTEM_NAMESPACE.length()) < 0)
		{
			className = PACKAGE + "System.System" + name.substring(SYSTEM_NAMESPACE.length());
		}
		if (className != null)
		{
			try
			{
				Class<?> objectClass = Class.forName(className);
				if (SystemObject.class.isAssignableFrom(objectClass))
				{
					return objectClass;
				}
			}
			catch (ClassNotFoundException e)
			{
				// a type this import does not read
			}
		}
		return null;
	}

	/**
	 * The member of an item, key or value: its object read, or its text as a string.
	 */
	private SystemObject parseMember(MIRDOMElement holder)
	{
		if (holder == null)
		{
			return null;
		}
		MIRDOMElement object = getHeldObject(holder);
		if (object != null)
		{
			return parseObject(object);
		}
		return holder.getFirstElement("Ref") != null ? null : new SystemString(holder.getValue());
	}

	/**
	 * Adds the members of an array object (its items) to a list, in their order. Members that
	 * cannot be read are left out.
	 */
	@SuppressWarnings("unchecked")
	public <T> void parseArray(MIRDOMElement element, List<T> list)
	{
		for (MIRDOMElement item : element.getElements("Item"))
		{
			SystemObject member = parseMember(item);
			if (member != null)
			{
				list.add((T) member);
			}
		}
	}

	/**
	 * Adds the pairs of an array of pairs (its items, each with a Key and a Value) to a list, in
	 * their order.
	 */
	@SuppressWarnings("unchecked")
	public <K extends SystemObject, V extends SystemObject> void parseArrayOfKeyValuePairs(MIRDOMElement element, List<KeyValuePair<K, V>> list)
	{
		for (MIRDOMElement item : element.getElements("Item"))
		{
			K key = (K) parseMember(item.getFirstElement("Key"));
			V value = (V) parseMember(item.getFirstElement("Value"));
			list.add(new KeyValuePair<K, V>(key, value));
		}
	}

	/**
	 * Reports an object whose type is not the one its field should hold, or has no class here.
	 */
	public void errorParsingObjectType(MIRDOMElement element)
	{
		MBI_TISF.WRN_UNEXPECTED_OBJECT_TYPE.log(log, element.getAttribute("Id"), getObjectType(element));
	}

	/**
	 * Reports an array of pairs whose key or value type is not the one its field should hold.
	 */
	public void errorParsingKeyValuePairs(MIRDOMElement element)
	{
		MBI_TISF.WRN_UNEXPECTED_KEY_VALUE_PAIRS.log(log, element.getAttribute("Id"), getObjectType(element));
	}
}
