package MITI.bridges.norbevia.exploration.common;

import org.json.simple.JSONObject;

/*
 * This class contains the properties of a learn pane link
 */
public class LearnPaneLinkProperties {
    private String label;
    private String url;
    
    /**
     * Read-only after parsing; label and url are null when their keys are absent.
     */
    public LearnPaneLinkProperties(final JSONObject json) {
        label = (String) json.get("label");
        url = (String) json.get("url");
    }
    
    public String getLabel() {
        return label;
    }
    
    public String getUrl() {
        return url;
    }
}
