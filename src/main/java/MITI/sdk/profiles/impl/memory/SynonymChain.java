package MITI.sdk.profiles.impl.memory;

import MITI.sdk.profiles.ProfiledObject;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is a part of the profile engine SDK.
 * 
 * Holds the profiled objects of a synonym chain.
 * 
 * The getElements() method returns all elements of the profiled synonym chain.
 */
public class SynonymChain {

	/**
	 * Keeps insertion order and accepts duplicates and nulls, as any ArrayList does.
	 */
	private List<ProfiledObject> elements = new ArrayList<>();

	/**
	 * Creates a new SynonymChain instance with no profiled object.
	 */
	public SynonymChain() {

	}

	/**
	 * Adds an object to this profiled synonym chain.
	 * 
	 * @param obj
	 *            The profiled object
	 */
	public void addElement(ProfiledObject obj) {
		elements.add(obj);
	}

	/**
	 * Returns the synonym chain for this instance.
	 * 
	 * @return The elements of the synonym chain.
	 */
	public List<ProfiledObject> getElements() {
		// The live list is returned, not a copy, so a caller that modifies it changes this chain.
		return elements;
	}
}
