/*
 * Names a referenced dataset and its parameters, which the adapter accepts either as a JSON array
 * or as an object keyed by parameter name.
 */
package MITI.bridges.azuredatafactory.Import.entity;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class DatasetReference
{
	@SerializedName("referenceName")
	String referenceName;

	public String getReferenceName()
	{
		return referenceName;
	}
	
	@JsonAdapter(EntityParameter.ParameterDeserializer.class)
	@SerializedName("parameters")
	List<EntityParameter> parameters = new ArrayList<EntityParameter>();

	public List<EntityParameter> getParameters()
	{
		return parameters;
	}
}
