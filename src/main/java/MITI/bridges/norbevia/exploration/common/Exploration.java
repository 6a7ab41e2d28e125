/*
 * Builds the in-memory model of an exploration from its root JSON object. The constructor reads
 * the name, version, layout, widgets, data sources, default locale and drill-throughs, and hands
 * each nested object to Layout, Widget, DataSource or DrillThrough to parse its own subtree. A
 * section that is missing or has the wrong JSON type is skipped, so its list stays empty or its
 * field stays null. getDataSource later resolves ids against the parsed data sources.
 */
package MITI.bridges.norbevia.exploration.common;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

public class Exploration
{
  private String name;

  private String version;

  private Layout layout;

  private List<Widget> widgets = new ArrayList<Widget>();

  private List<DataSource> dataSources = new ArrayList<DataSource>();

  private String defaultLocale;

  private List<DrillThrough> drillThroughs = new ArrayList<DrillThrough>();

  @SuppressWarnings("unchecked")
  public Exploration(final JSONObject json)
  {
    name = (String) json.get("name");

    // version can be a string or a long
    final Object versionObj = json.get("version");
    // json-simple reads integral numbers as Long, so a version of 2 becomes "2". A decimal such as
    // 1.5 arrives as Double, matches neither branch and leaves version null.
    if (versionObj instanceof Long)
      version = ((Long) versionObj).toString();
    else if (versionObj instanceof String)
      version = (String) versionObj;

    final Object layoutObj = json.get("layout");
    if (layoutObj instanceof JSONObject)
      layout = new Layout((JSONObject) layoutObj);

    final Object widgetsObj = json.get("widgets");
    // widgets is read as a JSON object, not an array; only its values become widgets and the keys
    // are dropped. json-simple's JSONObject is a HashMap, so the list follows hash iteration
    // order, not document order.
    if (widgetsObj instanceof JSONObject)
    {
      final Iterator<Object> iter = ((JSONObject) widgetsObj).values().iterator();
      while (iter.hasNext())
      {
        final Object widgetObj = iter.next();
        if (widgetObj instanceof JSONObject)
        {
          final Widget widget = new Widget((JSONObject) widgetObj);
          widgets.add(widget);
        }
      }
    }

    final Object dataSourcesObj = json.get("dataSources");
    if (dataSourcesObj instanceof JSONObject)
    {
      // Sources must sit in a "sources" array inside the dataSources object; a top-level
      // dataSources array is ignored.
      final Object dataSourceArray = ((JSONObject) dataSourcesObj).get("sources");
      if (dataSourceArray instanceof JSONArray)
      {
        for (final Object dataSourceObj : (JSONArray) dataSourceArray)
        {
          if (dataSourceObj instanceof JSONObject)
          {
            final DataSource dataSource = new DataSource((JSONObject) dataSourceObj);
            dataSources.add(dataSource);
          }
        }
      }
    }

    final Object propertiesObj = json.get("properties");
    if (propertiesObj instanceof JSONObject)
    {
      // defaultLocale must be a string or absent; without a properties object it stays null.
      defaultLocale = (String) ((JSONObject) propertiesObj).get("defaultLocale");
    }

    // The key is singular, drillThrough, and only an array of objects is read.
    final Object drillThroughObj = json.get("drillThrough");
    if (drillThroughObj instanceof JSONArray)
    {
      for (final Object drillThroughJsonObj : (JSONArray) drillThroughObj)
      {
        if (drillThroughJsonObj instanceof JSONObject)
        {
          final DrillThrough drillThrough = new DrillThrough((JSONObject) drillThroughJsonObj);
          drillThroughs.add(drillThrough);
        }
      }
    }
  }

  /**
   * @return the name
   */
  public String getName()
  {
    return name;
  }

  /**
   * @param name the name to set
   */
  public void setName(final String name)
  {
    this.name = name;
  }

  /**
   * @return the version
   */
  public String getVersion()
  {
    return version;
  }

  /**
   * @param version the version to set
   */
  public void setVersion(final String version)
  {
    this.version = version;
  }

  /**
   * @return the layout
   */
  public Layout getLayout()
  {
    return layout;
  }

  /**
   * @param layout the layout to set
   */
  public void setLayout(final Layout layout)
  {
    this.layout = layout;
  }

  /**
   * @return the widgets
   */
  public List<Widget> getWidgets()
  {
    return widgets;
  }

  /**
   * @param widgets the widgets to set
   */
  public void setWidgets(final List<Widget> widgets)
  {
    // Setters replace list references, so getDataSource and callers of the getters see the new
    // list.
    this.widgets = widgets;
  }

  /**
   * @return the dataSources
   */
  public List<DataSource> getDataSources()
  {
    return dataSources;
  }

  /**
   * @param dataSources the dataSources to set
   */
  public void setDataSources(final List<DataSource> dataSources)
  {
    this.dataSources = dataSources;
  }

  /**
   * Returns the first data source with an equal id, or null if none matches; each source's getId
   * is dereferenced, so every source needs a non-null id.
   */
  public DataSource getDataSource(final String id)
  {
    for (final DataSource dataSource : dataSources)
    {
      if (dataSource.getId().equals(id))
        return dataSource;
    }
    return null;
  }

  /**
   * @return the defaultLocale
   */
  public String getDefaultLocale()
  {
    return defaultLocale;
  }

  /**
   * @param defaultLocale the defaultLocale to set
   */
  public void setDefaultLocale(final String defaultLocale)
  {
    this.defaultLocale = defaultLocale;
  }

  /**
   * @return the drillThroughs
   */
  public List<DrillThrough> getDrillThroughs()
  {
    return drillThroughs;
  }

  /**
   * @param drillThroughs the drillThroughs to set
   */
  public void setDrillThroughs(final List<DrillThrough> drillThroughs)
  {
    this.drillThroughs = drillThroughs;
  }

}
