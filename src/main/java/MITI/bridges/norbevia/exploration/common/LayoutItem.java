package MITI.bridges.norbevia.exploration.common;

import java.util.ArrayList;
import java.util.List;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

/*
 * This class contains the models, or pages, or table of contents contained in the exploration file.
 */
public class LayoutItem {
    private String id;
    private String type;
    private InternationalString title;
    private String templateName;
    private List<LayoutItem> items = new ArrayList<LayoutItem>();
    private Style style;
    private Widget widget;
    private LinkWidgetProperties linkWidgetProperties;
    private LearnPaneLinkProperties learnPaneLinkProperties;
    
    /*
     * Parse the JSON data that represents layout items.
     */
    @SuppressWarnings("unchecked")
    public LayoutItem(final JSONObject json) {
        id = (String) json.get("id");
        type = (String) json.get("type");
        final Object titleObj = json.get("title");
        // Always set: a missing title becomes a plain empty string, so getTitle never returns null
        // after parsing.
        title = new InternationalString(titleObj);
        templateName = (String) json.get("templateName");
        // items must be an array if present; another type throws ClassCastException. Non-object
        // entries are skipped.
        final JSONArray arrayItems = (JSONArray) json.get("items");
        if (arrayItems != null) {
            for (final Object jsonObj : arrayItems) {
                if (jsonObj instanceof JSONObject) {
                    // Children are parsed recursively, so the whole nested tree is built here, in
                    // file order.
                    final LayoutItem item = new LayoutItem((JSONObject) jsonObj);
                    items.add(item);
                }
            }
        }
        
        final Object styleObj = json.get("style");
        if (styleObj instanceof JSONObject) {
            style = new Style((JSONObject) styleObj);
        }
        final Object featuresObj = json.get("features");
        if (featuresObj instanceof JSONObject) {
            // Only the "Models_internal" feature is read into a Widget; other features are
            // ignored.
            final Object widgetObj = ((JSONObject) featuresObj).get("Models_internal");
            if (widgetObj instanceof JSONObject)
                widget = new Widget((JSONObject) widgetObj);
        }
        
        final Object propertiesObj = json.get("properties");
        if (propertiesObj instanceof JSONObject) {
            // When properties are present the item must have a type, or this throws
            // NullPointerException. Only linkWidget and LearnPaneLink items get properties; for
            // other types both stay null.
            if (type.equals("linkWidget")) {
                linkWidgetProperties = new LinkWidgetProperties((JSONObject) propertiesObj);
            }
            if (type.equals("LearnPaneLink")) {
                learnPaneLinkProperties = new LearnPaneLinkProperties((JSONObject) propertiesObj);
            }
        }
    }
    
    /**
     * @return the id
     */
    public String getId() {
        return id;
    }
    
    /**
     * @param id the id to set
     */
    public void setId(final String id) {
        this.id = id;
    }
    
    /**
     * @return the type
     */
    public String getType() {
        return type;
    }
    
    /**
     * @param type the type to set
     */
    public void setType(String type) {
        this.type = type;
    }
    
    /**
     * @return the items
     */
    public List<LayoutItem> getItems() {
        // Returns the live list of children.
        return items;
    }
    
    /**
     * @param items the items to set
     */
    public void setItems(final List<LayoutItem> items) {
        this.items = items;
    }
    
    /**
     * @return the title
     */
    public InternationalString getTitle() {
        return title;
    }
    
    /**
     * @param title the title to set
     */
    public void setTitle(final InternationalString title) {
        this.title = title;
    }
    
    /**
     * @return the templateName
     */
    public String getTemplateName() {
        return templateName;
    }
    
    /**
     * @param templateName the templateName to set
     */
    public void setTemplateName(final String templateName) {
        this.templateName = templateName;
    }
    
    /**
     * @return the style
     */
    public Style getStyle() {
        return style;
    }
    
    /**
     * @param style the style to set
     */
    public void setStyle(final Style style) {
        this.style = style;
    }

    /**
     * @return the widget
     */
    public Widget getWidget() {
        return widget;
    }

    /**
     * @param widget the widget to set
     */
    public void setWidget(Widget widget) {
        this.widget = widget;
    }

    public LinkWidgetProperties getLinkWidgetProperties() {
        // Null unless the type is linkWidget and properties is a JSON object.
        return linkWidgetProperties;
    }

    public LearnPaneLinkProperties getLearnPaneLinkProperties() {
        // Null unless the type is LearnPaneLink and properties is a JSON object.
        return learnPaneLinkProperties;
    }

}
