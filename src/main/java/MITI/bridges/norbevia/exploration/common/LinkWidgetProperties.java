/*
 * Holds the label and target of a link widget, read once from its properties object and then
 * exposed read-only.
 */
package MITI.bridges.norbevia.exploration.common;

import org.json.simple.JSONObject;

/*
 * This class contains the properties of a link widget
 */
public class LinkWidgetProperties {
    private String label;
    private String target;
    
    @SuppressWarnings("unchecked")
    public LinkWidgetProperties(final JSONObject json) {
        // Both keys must hold strings or be absent, giving null.
        label = (String) json.get("label");
        target = (String) json.get("target");
    }
    
    public String getLabel() {
        return label;
    }
    
    public String getTarget() {
        return target;
    }
}
