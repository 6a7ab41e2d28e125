/*
 * Describes one view: its database, folder path, numeric and named view type, defining SQL, the
 * JDBC data source it reads from, and a list of features. After construction only the SQL text,
 * the query flag, the data source and the features can change. The folder array is derived from
 * the path on the first call to getFolders and cached from then on, so later calls return the same
 * array.
 */
package MITI.bridges.Denodo.Import.Objects;

import java.util.ArrayList;

public class View extends Element {
	private String databaseName;
	private String path;
	private String[] folders;
	private int viewType;
	private String viewTypeName;
	private String sqlText;
	private boolean isCreateFromQuery;
	private DataSourceJdbc dataSourceJdbc;
	private ArrayList<Feature> features;

	public View(String name, String description, String path, int viewType,
			String viewTypeName, String databaseName) {
		super(name, description);
		this.databaseName = databaseName;
		this.path = path;
		this.folders = null;
		this.viewType = viewType;
		this.viewTypeName = viewTypeName;
		this.sqlText = "";
		this.isCreateFromQuery = false;
		this.dataSourceJdbc = null;
		this.features = new ArrayList<Feature>(5);
	}

	public short getElementType() {
		// Type code 2 tells views apart from data sources, which return 3.
		return 2;
	}

	public String getDatabaseName() {
		return databaseName;
	}

	public String getPath() {
		return path;
	}

	public String[] getFolders() {
		if (folders == null) {
			if (path == null) {
				// safe to return zero sized array
				folders = new String[0];
			} else {
				// Splits on either backslash or forward slash, so "a/b\c" gives ["a","b","c"]. A
				// leading separator keeps an empty first element: "/a/b" gives ["","a","b"].
				// Trailing empty parts are dropped.
				folders = path.split("[\\\\/]");
			}
		}
		return folders;
	}

	public int getViewType() {
		return viewType;
	}

	public String getViewTypeName() {
		return viewTypeName;
	}

	public void setSqlText(String sqlText) {
		this.sqlText = sqlText;
	}

	public String getSqlText() {
		return sqlText;
	}

	public void setCreateFromQuery(boolean isCreateFromQuery) {
		this.isCreateFromQuery = isCreateFromQuery;
	}
	
	public boolean isCreateFromQuery() {
		return isCreateFromQuery;
	}

	public void setDataSourceJdbc(DataSourceJdbc dataSourceJdbc) {
		this.dataSourceJdbc = dataSourceJdbc;
	}

	public DataSourceJdbc getDataSourceJdbc() {
		return dataSourceJdbc;
	}

	public void addFeature(Feature feature) {
		this.features.add(feature);
	}

	public ArrayList<Feature> getFeatures() {
		return features;
	}
}
