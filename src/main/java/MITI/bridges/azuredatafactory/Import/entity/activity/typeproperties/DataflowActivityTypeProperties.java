package MITI.bridges.azuredatafactory.Import.entity.activity.typeproperties;

import MITI.bridges.azuredatafactory.Import.entity.DatasetReference;

import com.google.gson.annotations.SerializedName;

/**
 * The properties of an activity that runs a data flow: the data flow, named like a dataset
 * reference with the parameter values it passes.
 */
public class DataflowActivityTypeProperties extends BasicActivityTypeProperties
{
	@SerializedName("dataflow")
	DatasetReference dataflow;

	public DatasetReference getDataflow()
	{
		return dataflow;
	}
}
