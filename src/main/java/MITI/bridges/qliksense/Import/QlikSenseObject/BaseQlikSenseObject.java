package MITI.bridges.qliksense.Import.QlikSenseObject;

import com.google.gson.annotations.SerializedName;

/**
 * Base of the objects GSON reads from the QlikSense answers (connections, sheet objects): the
 * object's id and name.
 */
public abstract class BaseQlikSenseObject
{
	/**
	 * The engine spells the key qId, the cloud REST answers qID.
	 */
	@SerializedName(value = "qId", alternate = { "qID" })
	public String id;

	@SerializedName("qName")
	public String name;

	public String getId() { return id; }
	public String getName() { return name; }
}
