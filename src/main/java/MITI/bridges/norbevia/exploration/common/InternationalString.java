package MITI.bridges.norbevia.exploration.common;

import java.util.HashMap;
import java.util.Map;

import org.json.simple.JSONObject;

/*
 * This class is used to handle International Strings. This is strings that may be translated in other locales.
 * If no translations exists, the string is a plain string. Otherwise a translation table maps each locale,
 * or "Default", to its translation.
 */
public class InternationalString {
    /**
     * Stays empty for a null value or any type other than string or object.
     */
    private String defaultValue = "";
    /**
     * Null means a plain string; getValue then ignores the locale.
     */
    private Map<String, String> values = null;
    
    /*
     * Parse the data representing a String, which may be translated in different locales, or simply be a plain string
     */
    public InternationalString(final Object value) {
        if (value instanceof String) {
            defaultValue = (String) value;
        }
        else if (value instanceof JSONObject) {
            // translationTable must be a JSON object if present; another type throws
            // ClassCastException. Without it, values stays null and getValue returns the empty
            // default.
            final JSONObject translationTables = (JSONObject) ((JSONObject) value).get("translationTable");
            if (translationTables != null) {
                values = new HashMap<String, String>();
                for (final Object key : translationTables.keySet()) {
                    final Object value2 = translationTables.get(key);
                    if (key != null && key instanceof String) {
                        if (value2 == null) {
                            // A null translation is stored, so getValue returns null for it just
                            // as for a missing locale.
                            values.put((String) key, null);
                        }
                        else if (value2 instanceof String) {
                            String v = (String) value2;
                            // Some unicode characters may be added to the string. Remove them.
                            v = v.replace("\u00ef\u00bb\u00bf", "");
                            values.put((String) key, v);
                        }
                    }
                }
            }
        }
    }
    
    /*
     * Given a locale, return the translation, or the "Default" translation when no locale is given.
     * May return null if the translation is not found. For a plain string, returns that string.
     */
    public String getValue(final String locale) {
        String result = null;
        if (values != null) {
            if (locale != null) {
                // No fallback: an unknown locale gives null, not the "Default" entry.
                result = values.get(locale);
            }
            else {
                result = values.get("Default");
            }
        }
        else {
            result = defaultValue;
        }
        return result;
    }
}
