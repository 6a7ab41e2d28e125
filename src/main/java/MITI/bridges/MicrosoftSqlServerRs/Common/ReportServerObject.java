package MITI.bridges.MicrosoftSqlServerRs.Common;

/**
 * An item of the report server: its name, catalog id, catalog path (e.g. /Sales/Shared Data
 * Sources/Sales DB) and the file it was downloaded to.
 */
public class ReportServerObject {
	protected String name;
	protected String id;
	protected String path;
	protected String file;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getFile() {
		return file;
	}

	public void setFile(String file) {
		this.file = file;
	}
}
