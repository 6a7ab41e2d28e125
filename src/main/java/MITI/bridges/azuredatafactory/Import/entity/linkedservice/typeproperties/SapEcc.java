package MITI.bridges.azuredatafactory.Import.entity.linkedservice.typeproperties;

import MITI.bridges.azuredatafactory.Import.entity.properties.deserializer.DynamicContent;

import com.google.gson.annotations.SerializedName;

/**
 * The connection properties of an SAP ECC linked service: the URL of its OData service.
 */
public class SapEcc
{
	@SerializedName("url")
	DynamicContent url = new DynamicContent();

	public String getUrl()
	{
		return url.toString();
	}
}
