/*
 * Maps a transformSpec: one optional filter and a list of transforms. DataSchema reads both
 * through null-guarded getters.
 */
package MITI.bridges.druid.Import.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TransformSpec {



	@SerializedName("filter")
	private Filter filter;

	/**
	 * null, not an empty list, when the key is absent.
	 */
	@SerializedName("transforms")
	private List<Transform> transforms;

	public Filter getFilter() {
		return filter;
	}

	public List<Transform> getTransforms() {
		return transforms;
	}
}
