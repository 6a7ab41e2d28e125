/*
 * Gson mapping of a task list entry. Every attribute, including createdTime and status, is kept as
 * the raw string from the response.
 */
package MITI.bridges.druid.Import.entity;

import com.google.gson.annotations.SerializedName;

public class Task {


	@SerializedName("id")
	String id;

	@SerializedName("groupId")
	String groupId;

	@SerializedName("type")
	String type;

	@SerializedName("createdTime")
	String createdTime;

	@SerializedName("status")
	String status;

	@SerializedName("dataSource")
	String dataSource;

	public String getId() {
		return id;
	}

	public String getType() {
		return type;
	}

	public String getGroupId() {
		return groupId;
	}

	public String getCreatedTime() {
		return createdTime;
	}

	public String getStatus() {
		return status;
	}

	public String getDataSource() {
		return dataSource;
	}
}
