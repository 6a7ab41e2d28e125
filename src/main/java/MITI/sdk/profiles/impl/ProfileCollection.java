package MITI.sdk.profiles.impl;

import MITI.sdk.profiles.MIRProfile;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * A class to store profiles by both profile name and profile id. 
 */

public class ProfileCollection {

	/** Map profiles to profile names */
	private Map<String,MIRProfile> profilesByName;
	
	/** Map profiles to profile ids */
	private Map<Integer,MIRProfile> profilesById;

	/**
	 * Constructor.
     */
	public ProfileCollection () {
		profilesByName = new HashMap<String,MIRProfile>();
		// TreeMap keeps ids sorted, so getProfileIds returns them in ascending order, while names
		// come back in no set order.
		profilesById = new TreeMap<Integer,MIRProfile>();
	}

	/**
	 * Adds a new profile to this collection
	 * @param profile - A {@link MIRProfile}
	 * @return - true if the profile was added, false if it is null or has errors
	 */
	public boolean addProfile(MIRProfile profile) {
		// A rejected profile leaves both maps unchanged.
		if (profile == null || profile.isErrorsInProfile) {
			return false;
		}
		// A name or id already present is replaced in that map only, so an earlier profile can
		// stay reachable by its other key.
		profilesByName.put(profile.getName(), profile);
		profilesById.put(profile.getProfileId(), profile);
		return true;
	}
	
	/**
	 * Gets profile by its name
	 * @param name - The name of a profile
	 * @return - A {@link MIRProfile} or null if none is found
	 */
	public MIRProfile getProfile (String name) {
		return profilesByName.get(name);
	}

	/**
	 * Gets profile by its id
	 * @param id - The id of a profile
	 * @return - A {@link MIRProfile} or null if none is found
	 */
	public MIRProfile getProfile (int id) {
		return profilesById.get(id);
	}

	/**
	 * Gets the name of all profiles in this collection
	 * @return - A String[] of all the names in this collection
	 */
	public String[] getProfileNames () {
		return profilesByName.keySet().toArray(new String[profilesByName.size()]);
	}
	
	/**
	 * Gets the id of all profiles in this collection
	 * @return - An Integer[] of all ids in this collection
	 */
	public Integer[] getProfileIds () {
		return profilesById.keySet().toArray(new Integer[profilesById.size()]);
	}
	
}
