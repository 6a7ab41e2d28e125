/*
 * Serves as the base of every metadata object, holding the name, native id, comment,
 * case-sensitivity flag and a map of user-defined properties keyed by name. Subclasses normalize
 * their names with getNameString, whose behaviour depends on the static isTruncateMode flag shared
 * by all instances. Comments accumulate across calls, while a property added under an existing key
 * replaces the earlier one; a modification timestamp is stored as one such property.
 */
package MITI.bridges.jdbc4.Import.database.objects;

import java.sql.Timestamp;
import java.time.ZoneId;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

public class DbObject implements java.io.Serializable
{
    /**
     * This is an inner class rather than a static nested one, so each value keeps a reference to
     * its enclosing DbObject, and serializing a value also serializes that object.
     */
    public class PropertyValue implements java.io.Serializable
    {
        private String value;
        /**
         * Stays null when the one-argument constructor is used.
         */
        private String usage = null;

        public PropertyValue(String value, String usage)
        {
            this.value = value;
            this.usage = usage;
        }

        public PropertyValue(String value)
        {
            this.value = value;
        }

        public String value()
        {
            return value;
        }

        public String usage()
        {
            return usage;
        }

    }

    public static final String IS_CASE_SENSITIVE = "IsCaseSensitive";
    public static final String NATIVE_ID = "NativeId";
    public static final String NAME = "Name";
    public static final String COMMENT = "Comment";
    public static final String PROPERTIES = "Properties";

    /**
     * This flag is static and mutable, so changing it affects names normalized afterwards in every
     * object, but leaves names that were already stored unchanged.
     */
    public static boolean isTruncateMode = false;


    private boolean isCaseSensitive = false;
    private String nativeId = null;
    private String name = null;
    private String comment = null;
    private HashMap<String, PropertyValue> properties = new HashMap<>();

    protected DbObject(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }

    public void setCanonicalName(String canonicalName)
    {
        // The flag becomes true exactly when the canonical name differs from the stored name, so
        // "Emp" against "EMP" gives true. A stored null name with a non-null canonical name also
        // gives true.
        if (canonicalName != null)
            isCaseSensitive = !canonicalName.equals(name);
    }
    
    // strips trailing whitespace from names in truncate mode
    private static final Pattern replaceTrailSpacPattern = Pattern.compile("\\s+$", Pattern.MULTILINE);
    protected static String getNameString(final String name)
    {
        // otherwise NPE
    	if (name != null)
    	    return isTruncateMode? replaceTrailSpacPattern.matcher(name).replaceFirst(""): name.intern();
    	else
    	    return name;
    }

    public String getComment()
    {
        // Never returns null; an unset or cleared comment reads as "".
        return this.comment == null ? "" : comment;
    }

    public void setComment(String text)
    {
        // a null text clears the comment, otherwise it is appended with a ';' separator
        if (text == null)
        {
            this.comment = null;
            return;
        }
        // The first text starts from an empty string and each later one follows a ';', so
        // setComment("a") followed by setComment("b") gives "a;b".
        this.comment = this.comment == null ? "" : this.comment + ";";
        this.comment += fixUnicodeNonchars(text);
    }
    /**
     * Removes the Unicode nonchar U+FFFF from the value.
     * @param value text to clean, may be null
     * @return String with possible nonchar fix
     */
    String fixUnicodeNonchars(final String value)
    {
    	// Only U+FFFF is removed; every other character is kept.
    	if ((value != null) && (value.contains("\uFFFF")))
        {
            return value.replace("\uFFFF","");
        }
        return value;
    }
    public void addUDP(String key, String value)
    {
        // The usage is left null, and any existing value under the same key is replaced.
        properties.put(key, new PropertyValue(value));
    }

    public void addUDP(String key, String value, String usage)
    {
        properties.put(key, new PropertyValue(value,usage));
    }

    public Set<Map.Entry<String, PropertyValue>> getUDPs()
    {
        // Returns the map's live entry view, so a removal through it changes this object's
        // properties.
        return properties.entrySet();
    }

    public void setCaseSensitive(boolean isCaseSensitive)
    {
        this.isCaseSensitive = isCaseSensitive;
    }

    public boolean getCaseSensitive()
    {
        return isCaseSensitive;
    }

    public void setNativeId(String nativeId)
    {
        this.nativeId = nativeId;
    }

    public String getNativeId()
    {
        return nativeId;
    }

    public void setLastModification(Timestamp timestamp)
    {
        if (timestamp == null)
            return;
        // stored as a property, in UTC
        addUDP("Modification Date", timestamp.toInstant().atZone(ZoneId.of("UTC")).toString(), "ALL");
    }

}
