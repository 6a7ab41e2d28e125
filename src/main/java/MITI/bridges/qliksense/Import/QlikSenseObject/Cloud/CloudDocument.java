package MITI.bridges.qliksense.Import.QlikSenseObject.Cloud;

import MITI.bridges.qliksense.Import.QlikSenseObject.BaseDocument;

import com.google.gson.annotations.SerializedName;

/**
 * Used by GSON to parse an item (an app) from the cloud REST item list.
 */
public class CloudDocument extends BaseDocument {
	/** The item id; the app itself is known by resourceId. */
	@SerializedName("id")
	public String itemId;

	@SerializedName("resourceId")
	public String resourceId;

	@SerializedName("resourceType")
	public String resourceType;

	@SerializedName("name")
	public String name;

	@SerializedName("description")
	public String description;

	@SerializedName("updatedAt")
	public String updatedAt;

	/** Empty or missing for a personal item. */
	@SerializedName("spaceId")
	public String spaceId;

	/**
	 * The app id (resourceId), which the app calls take; the item id when there is none.
	 */
	@Override
	public String getId() { return resourceId != null && !resourceId.isEmpty() ? resourceId : itemId; }

	@Override
	public String getModifiedDate() { return updatedAt; }

	@Override
	public String getName() { return name; }

	@Override
	public String getDescription() { return description; }
}
