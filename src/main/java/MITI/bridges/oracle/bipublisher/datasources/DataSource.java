package MITI.bridges.oracle.bipublisher.datasources;

/**
 * One data source of the datasources file: a JDBC connection (URL, driver type, driver class,
 * connection type) or a file directory.
 */
public class DataSource {
	private String name;
	private String url;
	private String driverType;
	private String driver;
	private String connectionType;
	private String filePath;

	public void setName(String name) {
		this.name = name;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getDriverType() {
		return driverType;
	}

	public void setDriverType(String driverType) {
		this.driverType = driverType;
	}

	public String getDriver() {
		return driver;
	}

	public void setDriver(String driver) {
		this.driver = driver;
	}

	public String getConnectionType() {
		return connectionType;
	}

	public void setConnectionType(String connectionType) {
		this.connectionType = connectionType;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}
}
