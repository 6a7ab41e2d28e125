package MITI.bridges.azuredatafactory.Import.entity.properties;

import MITI.bridges.azuredatafactory.Import.entity.activity.PipelineActivity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The properties of a pipeline: its activities.
 */
public class PipelineProperties extends BasicEntityProperties
{
	@SerializedName("activities")
	List<PipelineActivity> activities = new ArrayList<PipelineActivity>();

	/**
	 * An activity that an activity runs after, and on which of its outcomes (Succeeded, Failed,
	 * Completed, Skipped).
	 */
	public static class DependsOn
	{
		@SerializedName("activity")
		String activity;

		@SerializedName("dependencyConditions")
		List<String> dependencyConditions = new ArrayList<String>();

		public String getActivity()
		{
			return activity;
		}

		public List<String> getDependencyConditions()
		{
			return dependencyConditions;
		}
	}

	public List<PipelineActivity> getActivities()
	{
		return activities;
	}
}
