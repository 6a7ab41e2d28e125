package MITI.sdk.profiles;

import MITI.MIRException;
import MITI.sdk.MIRModel;
import MITI.sdk.mix.MIRMixCache;
import MITI.sdk.profiles.impl.MIRProfiler;
import MITI.sdk.profiles.impl.memory.ProfilerImpl;
import MITI.util.config.MimbConfiguration;

import java.io.File;

/**
 * Every create overload loads the profiles again before it builds a new ProfilerImpl.
 */
public class ProfilerFactory {
	/**
	 * Creates a Profiler for the given working directory, setting the mimb home directory first if one is given.
	 * 
	 * @param mimbHome mimb home directory, or null to keep the current one.
	 * @param workingDir the working directory passed to the profiler.
	 * @return the new profiler
	 * @throws MIRException 
	 */
	public static Profiler create(File mimbHome, File workingDir) throws MIRException {
		if (mimbHome != null) {
			// The home is set before loadProfiles so that the load already sees it. A relative
			// path is resolved against the current working directory at this point.
			MimbConfiguration.setMimbHome(mimbHome.getAbsolutePath());
		}
		MIRProfiler.loadProfiles();
		return new ProfilerImpl(workingDir);
	}
	
	/**
	 * Passes a null home, so the current one is kept.
	 */
	public static Profiler create(File workingDir) throws MIRException {
		return create(null, workingDir);
	}

	/**
	 * Creates a Profiler for a specific model, setting the mimb home directory first if one is given.
	 * 
	 * @param mimbHome mimb home directory, or null to keep the current one.
	 * @param model the model to profile.
	 * @param cache the cache passed to the profiler.
	 * @return the new profiler
	 * @throws MIRException 
	 */
	public static Profiler create(File mimbHome, MIRModel model, MIRMixCache cache) throws MIRException {
		if (mimbHome != null) {
			MimbConfiguration.setMimbHome(mimbHome.getAbsolutePath());
		}
		MIRProfiler.loadProfiles();
		return new ProfilerImpl(model, cache);
	}

	public static Profiler create(MIRModel model, MIRMixCache cache) throws MIRException {
		return create(null, model, cache);
	}

	/**
	 * Creates the profiler of a directory structure whose contents are connected in loops. The
	 * memory profiler iterates such contents too (each once, the suppliers of a loop first as
	 * they come), so it is the one created.
	 */
	public static Profiler createExtended(MIRModel model, MIRMixCache cache) throws MIRException {
		return create(null, model, cache);
	}

}
