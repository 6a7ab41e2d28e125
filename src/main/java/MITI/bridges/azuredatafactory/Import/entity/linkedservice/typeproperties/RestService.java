package MITI.bridges.azuredatafactory.Import.entity.linkedservice.typeproperties;

import MITI.bridges.azuredatafactory.Import.entity.properties.deserializer.DynamicContent;

import com.google.gson.annotations.SerializedName;

/**
 * The connection properties of a REST linked service: its base URL.
 */
public class RestService
{
	@SerializedName("url")
	DynamicContent url = new DynamicContent();

	public String getUrl()
	{
		return url.toString();
	}
}
