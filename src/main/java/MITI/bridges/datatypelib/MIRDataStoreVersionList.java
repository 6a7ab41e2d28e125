package MITI.bridges.datatypelib;

import java.util.ArrayList;

/**
 * A list of data store versions, in which the one closest to a given version is found.
 */
public class MIRDataStoreVersionList extends ArrayList<MIRDataStoreVersion> {

	private static final long serialVersionUID = 1L;

	/**
	 * The version of the list for the same data store that is closest to the one given: the
	 * latest one not after it, else the earliest one after it; null when the list has none of that
	 * data store.
	 */
	public MIRDataStoreVersion findClosestVersion(MIRDataStoreVersion version) {
		MIRDataStoreVersion before = null;
		MIRDataStoreVersion after = null;
		for (MIRDataStoreVersion candidate : this) {
			if (!candidate.isSameDataStore(version)) {
				continue;
			}
			if (candidate.compareVersion(version) <= 0) {
				if (before == null || candidate.compareVersion(before) > 0) {
					before = candidate;
				}
			} else if (after == null || candidate.compareVersion(after) < 0) {
				after = candidate;
			}
		}
		return before != null ? before : after;
	}
}
