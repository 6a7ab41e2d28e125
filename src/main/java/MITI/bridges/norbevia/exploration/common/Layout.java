package MITI.bridges.norbevia.exploration.common;

import java.util.ArrayList;
import java.util.List;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

/*
 * The layout of the exploration: its type and its top-level items (pages or widgets).
 */
public class Layout {
    private String type;
    private List<LayoutItem> items = new ArrayList<LayoutItem>();

    /*
     * Parse the JSON data that represents the layout. Item entries that are not objects are skipped.
     */
    public Layout(final JSONObject json) {
        type = (String) json.get("type");
        final Object itemsObj = json.get("items");
        if (itemsObj instanceof JSONArray) {
            for (final Object jsonObj : (JSONArray) itemsObj) {
                if (jsonObj instanceof JSONObject) {
                    items.add(new LayoutItem((JSONObject) jsonObj));
                }
            }
        }
    }

    /**
     * @return the type
     */
    public String getType() {
        return type;
    }

    /**
     * @return the items
     */
    public List<LayoutItem> getItems() {
        return items;
    }
}
