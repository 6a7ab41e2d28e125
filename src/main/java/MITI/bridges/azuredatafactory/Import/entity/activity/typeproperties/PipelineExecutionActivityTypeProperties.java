/*
 * Holds what Gson reads from the typeProperties of an activity that runs another pipeline: a
 * reference to the called pipeline and the parameter values passed to it.
 */
package MITI.bridges.azuredatafactory.Import.entity.activity.typeproperties;

import MITI.bridges.azuredatafactory.Import.entity.EntityParameter;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The properties of an activity that runs another pipeline: the pipeline and the parameter values
 * it passes.
 */
public class PipelineExecutionActivityTypeProperties extends BasicActivityTypeProperties
{
	@SerializedName("pipeline")
	PipelineReference pipeline;

	/**
	 * The shared parameter adapter reads this key. When the key is absent, the empty list from the
	 * initializer stays.
	 */
	@JsonAdapter(EntityParameter.ParameterDeserializer.class)
	@SerializedName("parameters")
	List<EntityParameter> parameters = new ArrayList<EntityParameter>();

	public static class PipelineReference
	{
		@SerializedName("referenceName")
		String referenceName;
	}

	public String getPipelineName()
	{
		// Null when the activity names no pipeline.
		return pipeline == null ? null : pipeline.referenceName;
	}

	public List<EntityParameter> getParameters()
	{
		return parameters;
	}
}
