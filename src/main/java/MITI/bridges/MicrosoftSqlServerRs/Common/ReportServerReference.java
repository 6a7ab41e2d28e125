package MITI.bridges.MicrosoftSqlServerRs.Common;

/**
 * A reference of a report or shared data set to a shared item: its type ("DataSource" or
 * "DataSet"), the name the referencing item knows it by, and the id and catalog path of the item
 * it points to.
 */
public class ReportServerReference {
	private String type;
	private String id;
	private String name;
	private String path;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}
}
