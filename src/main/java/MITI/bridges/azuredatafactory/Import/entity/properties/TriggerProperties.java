package MITI.bridges.azuredatafactory.Import.entity.properties;

import MITI.bridges.azuredatafactory.Import.entity.EntityParameter;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The properties of a trigger: its type (schedule, tumbling window, events), whether it runs, and
 * the pipelines it starts with their parameter values.
 */
public class TriggerProperties extends BasicEntityProperties
{
	@SerializedName("type")
	String type;

	@SerializedName("runtimeState")
	String runtimeState;

	@SerializedName("pipelines")
	List<TriggeredPipeline> pipelines = new ArrayList<TriggeredPipeline>();

	public static class PipelineReference
	{
		@SerializedName("referenceName")
		String referenceName;

		public String getReferenceName()
		{
			return referenceName;
		}
	}

	/**
	 * A pipeline that the trigger starts, with the values it passes.
	 */
	public static class TriggeredPipeline
	{
		@SerializedName("pipelineReference")
		PipelineReference pipelineReference;

		@JsonAdapter(EntityParameter.ParameterDeserializer.class)
		@SerializedName("parameters")
		List<EntityParameter> parameters = new ArrayList<EntityParameter>();

		public String getPipelineName()
		{
			return pipelineReference == null ? null : pipelineReference.getReferenceName();
		}

		public List<EntityParameter> getParameters()
		{
			return parameters;
		}
	}

	public String getType()
	{
		return type;
	}

	public String getRuntimeState()
	{
		return runtimeState;
	}

	public List<TriggeredPipeline> getPipelines()
	{
		return pipelines;
	}
}
