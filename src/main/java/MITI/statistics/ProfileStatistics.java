/*
 * Counts a model's objects by the entity name their profile gives them. compute reads the profile
 * id from the model's metadata origin, loads and fetches that profile and, only when it exists,
 * builds a profiler over an in-memory provider backed by the mix cache. It then walks the model
 * depth-first. The profile and profiler fields must be set before that walk, because the
 * traversal's post_process reads both.
 */
package MITI.statistics;

import MITI.MIRException;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.sdk.MIR_Object;
import MITI.sdk.mix.MIRMixCache;
import MITI.sdk.profiles.MIRProfile;
import MITI.sdk.profiles.ProfiledObject;
import MITI.sdk.profiles.impl.MIRProfiler;
import MITI.sdk.profiles.impl.memory.MemoryDataProvider;
import MITI.server.services.common.mir.ObjectDefinition;

public class ProfileStatistics extends SimpleStatistics
{
	private MIRModel model;
	private MIRProfiler profiler;
	private MIRProfile profile;
	private MIRMixCache mixCache;
	
	public ProfileStatistics(MIRModel model, MIRMixCache mixCache)
	{
		this.model = model;
		this.mixCache = mixCache;
	}
	
	private class ModelTraversal implements MIR_Object.MIRTraversalOperation
	{
		
		@Override
		public boolean traverse(MIRObject rootObject) throws MIRException
		{
			return true;
		}

		@Override
		public void pre_process(MIRObject object,
				boolean traversedPreviously)
				throws MIRException
		{
		}

		@Override
		public void post_process(MIRObject object) throws MIRException
		{
			ObjectDefinition def = mixCache.getObjectDefinition(object);
			ProfiledObject profiledObject = profiler.getObject(def,
					profile.getName());
			// Objects the profiler does not return are not counted.
			if (profiledObject != null)
			{
				String name = profiledObject.getEntityName();
				increaseCounter(name,  1);
			}
		}
		
	}
	
	public void compute() throws MIRException
	{
		int profileId = model.getMetadataOrigin().getProfileId();
		MIRProfiler.loadProfile(profileId);
		this.profile = MIRProfiler.getProfile(profileId);
		// With no profile found, compute adds no counters.
		if (this.profile!=null)
		{
			MemoryDataProvider dataProvider = new MemoryDataProvider(this.mixCache);
			this.profiler = new MIRProfiler(dataProvider);
			
			ModelTraversal traversal = new ModelTraversal();
			model.depthTraversal(traversal);
		}
	}

}
