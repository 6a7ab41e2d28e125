package MITI.bridges.norbevia.exploration.common;

import java.util.Map;
import java.util.TreeMap;

import org.json.simple.JSONObject;

/*
 * The style of a layout item: its CSS-like properties ("top", "left", ...) as strings.
 */
public class Style {
    private Map<String, String> properties = new TreeMap<String, String>();

    /*
     * Keeps the entries with a string key; values are kept as their text.
     */
    public Style(final JSONObject json) {
        for (final Object key : json.keySet()) {
            final Object value = json.get(key);
            if (key instanceof String && value != null) {
                properties.put((String) key, value.toString());
            }
        }
    }

    /**
     * @return the top position, e.g. "10%" or "20px", or null
     */
    public String getTop() {
        return properties.get("top");
    }

    /**
     * @return the left position, or null
     */
    public String getLeft() {
        return properties.get("left");
    }

    /**
     * The properties as "name: value;" pairs in name order.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        for (final Map.Entry<String, String> entry : properties.entrySet()) {
            if (sb.length() > 0)
                sb.append(' ');
            sb.append(entry.getKey()).append(": ").append(entry.getValue()).append(';');
        }
        return sb.toString();
    }
}
