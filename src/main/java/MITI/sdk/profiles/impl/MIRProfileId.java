/*
 * Packs profile and item numbers into one int as profile times one million plus item, and unpacks
 * it.
 */
package MITI.sdk.profiles.impl;

public class MIRProfileId {

	// allow for 1 million items per profile
	private static final int MULT = 1000000;

	public static int getId(int profileId, int shortId) {
		return profileId * MULT + shortId;
	}

	public static int getShortId(int id) {
		return Integer.remainderUnsigned(id, MULT);

	}

	public static int getProfileId(int id) {
		// Unsigned division decodes ids that wrapped negative, so profile 3000 still returns 3000.
		return Integer.divideUnsigned(id, MULT);

	}

}
