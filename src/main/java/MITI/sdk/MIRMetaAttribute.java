package MITI.sdk;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 *  The MIRMetaAttribute class describes an attribute of an MIR meta class: its id, its name, its
 *  java type (java.lang.String, java.lang.Boolean, java.lang.Byte, java.lang.Short,
 *  java.lang.Integer or MITI.sdk.MIRDate), the enumeration that names its values if any, and its
 *  default value. The value of an object is read and written through the get and set methods
 *  named after the attribute, e.g. getName and setName for "Name".
 */
public class MIRMetaAttribute extends MIRMetaClass.Member
{
    /**
     *  All attributes by id; ids are unique across the meta classes.
     */
    private static final Map<Short, MIRMetaAttribute> attributes = new HashMap<Short, MIRMetaAttribute>();

    private final String javaType;
    private final Class<?> enumeration;
    private final Object defaultValue;
    private Method getter;
    private Method setter;

    /**
     *  Constructs an attribute of the specified owner meta class.
     *
     *  @param owner the owner meta class.
     *  @param id the attribute id.
     *  @param name the attribute name.
     *  @param javaType the name of the java class of the values.
     *  @param enumeration the MIREnumeration class naming the values, or null.
     *  @param defaultValue the default value.
     */
    public MIRMetaAttribute(MIRMetaClass owner, short id, String name, String javaType, Class<?> enumeration, Object defaultValue)
    {
        super(owner, id, name);
        this.javaType = javaType;
        this.enumeration = enumeration;
        this.defaultValue = defaultValue;
        attributes.put(id, this);
    }

    /**
     *  Returns the attribute with the given id or null if not found.
     */
    public static MIRMetaAttribute getByAttributeType(short id)
    {
        // all meta classes are built when MIRMetaObject is initialized
        MIRMetaClass.getByElementType((short)0);
        return attributes.get(id);
    }

    /**
     *  Returns the name of the java class of the values, e.g. "java.lang.String".
     */
    public final String getJavaType()
    {
        return javaType;
    }

    /**
     *  Returns the MIREnumeration class naming the values, or null.
     */
    public final Class<?> getEnumeration()
    {
        return enumeration;
    }

    /**
     *  Returns the texts of the enumerated values, in the order of the enumeration: their C++
     *  strings (e.g. "REVIEWED") if cpp is true, otherwise their labels (e.g. "Reviewed"); null if
     *  the attribute is not enumerated.
     */
    public final String[] getPossibleStringValues(boolean cpp)
    {
        if (enumeration == null)
            return null;
        MIREnumeration item = newEnumeration();
        String[] values = new String[item.getSize()];
        for (int i = 0; i < values.length; i++)
        {
            item.set(i);
            values[i] = cpp ? item.toCppString() : item.getLabel(i);
        }
        return values;
    }

    public final Object getDefaultValue()
    {
        return defaultValue;
    }

    /**
     *  Returns the value of the attribute for the given object, boxed.
     */
    public final Object get(MIR_Object object)
    {
        if (getter == null)
            getter = findMethod(getOwner().getJavaClass(), "get" + getName(), null);
        return invoke(getter, object);
    }

    /**
     *  Sets the value of the attribute for the given object. Numbers are narrowed to the type of
     *  the attribute.
     */
    public final void set(MIR_Object object, Object value)
    {
        if (setter == null)
            setter = findMethod(getOwner().getJavaClass(), "set" + getName(), getValueClass());
        if (value instanceof Number)
        {
            Class<?> type = setter.getParameterTypes()[0];
            Number number = (Number)value;
            if (type == byte.class)
                value = number.byteValue();
            else if (type == short.class)
                value = number.shortValue();
            else if (type == int.class)
                value = number.intValue();
        }
        invoke(setter, object, value);
    }

    /**
     *  Returns the text of the value of the attribute for the given object, as getValueToString.
     */
    public final String getString(MIR_Object object, boolean cpp)
    {
        return getValueToString(get(object), cpp);
    }

    /**
     *  Returns the text of a value: an enumerated value gives its C++ string (e.g. "REVIEWED") if
     *  cpp is true, otherwise its label (e.g. "Reviewed"), and null if it is not one of the
     *  enumerated values.
     */
    public final String getValueToString(Object value, boolean cpp)
    {
        if (value == null)
            return null;
        if (enumeration != null && value instanceof Number)
        {
            MIREnumeration item = newEnumeration();
            if (!item.set(value))
                return null;
            return cpp ? item.toCppString() : item.toString();
        }
        return value.toString();
    }

    /**
     *  Returns the value of a text, the reverse of getValueToString; an enumerated value is also
     *  accepted in the other form or as a number. Returns null if the text is not a valid value.
     */
    public final Object getValueFromString(String value, boolean cpp)
    {
        if (value == null)
            return null;
        try
        {
            switch (javaType)
            {
            case "java.lang.String":
                return value;
            case "java.lang.Boolean":
                return Boolean.valueOf(value.trim());
            case "MITI.sdk.MIRDate":
                return new MIRDate(value);
            }
            Number number = null;
            if (enumeration != null)
            {
                MIREnumeration item = newEnumeration();
                if ((cpp ? item.setCppString(value) || item.set(value) : item.set(value) || item.setCppString(value)))
                    number = item.getIntValue(item.index());
            }
            if (number == null)
            {
                number = Integer.valueOf(value.trim());
                if (enumeration != null && !newEnumeration().set(number))
                    return null;
            }
            switch (javaType)
            {
            case "java.lang.Byte":
                return number.byteValue();
            case "java.lang.Short":
                return number.shortValue();
            default:
                return number.intValue();
            }
        }
        catch (IllegalArgumentException e)
        {
            // not a number
            return null;
        }
    }

    private MIREnumeration newEnumeration()
    {
        try
        {
            return (MIREnumeration)enumeration.getDeclaredConstructor().newInstance();
        }
        catch (ReflectiveOperationException e)
        {
            throw new IllegalStateException(e);
        }
    }

    /**
     *  Returns the class of the parameter of the set method.
     */
    private Class<?> getValueClass()
    {
        switch (javaType)
        {
        case "java.lang.Boolean":
            return boolean.class;
        case "java.lang.Byte":
            return byte.class;
        case "java.lang.Short":
            return short.class;
        case "java.lang.Integer":
            return int.class;
        case "MITI.sdk.MIRDate":
            return MIRDate.class;
        default:
            return String.class;
        }
    }

    /**
     *  Finds the public method of the given name, without parameter if parameter is null, or
     *  else with one parameter that accepts the given class.
     */
    static Method findMethod(Class<?> javaClass, String name, Class<?> parameter)
    {
        for (Method method : javaClass.getMethods())
        {
            if (method.getName().equals(name)
                && (parameter == null ? method.getParameterCount() == 0
                    : method.getParameterCount() == 1 && method.getParameterTypes()[0].isAssignableFrom(parameter)))
                return method;
        }
        throw new IllegalStateException(javaClass.getName() + "." + name);
    }

    /**
     *  Invokes the method; an exception thrown by it is thrown again as is.
     */
    static Object invoke(Method method, Object object, Object... arguments)
    {
        try
        {
            return method.invoke(object, arguments);
        }
        catch (InvocationTargetException e)
        {
            if (e.getCause() instanceof RuntimeException)
                throw (RuntimeException)e.getCause();
            throw new IllegalStateException(e.getCause());
        }
        catch (IllegalAccessException e)
        {
            throw new IllegalStateException(e);
        }
    }
}
