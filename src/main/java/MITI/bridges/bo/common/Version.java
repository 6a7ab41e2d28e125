/*
 * Holds a four-part version number (major, minor, release, patch), read from dotted text or given
 * as integers, and orders versions part by part so a detected version can be checked against the
 * shared constants such as V1430. The string constructor fills the parts in order and leaves
 * missing ones at zero. The setters change the numbers but not the text that toString returns.
 */
package MITI.bridges.bo.common;

import MITI.messages.MIRModelBridge.BLIB;

public class Version implements Comparable<Version>
{
	private String text;
	private int major = 0;
	private int minor = 0;
	private int release = 0;
	private int patch;

	public static Version V1432 = new Version(14,3,2,0);
	public static Version V1430 = new Version(14,3,0,0);
	public static Version V1423 = new Version(14,2,3,0);
	public static Version V1420 = new Version(14,2,0,0);
	public static Version V1416 = new Version(14,1,6,0);
	public static Version V1415 = new Version(14,1,5,0);
	public static Version V1414 = new Version(14,1,4,0);
	public static Version V1412 = new Version(14,1,2,0);
	public static Version V1410 = new Version(14,1,0,0);
	public static Version V1406 = new Version(14,0,6,0);
	public static Version V1400 = new Version(14,0,0,0);
	public static Version V1210 = new Version(12,1,0,0);
	public static Version V1200 = new Version(12,0,0,0);
	public static Version V1150 = new Version(11,5,0,0);
	public static Version V1100 = new Version(11,0,0,0);

	public Version(String version)
	{
		this.text = version;
		// Splitting "14.3" gives two parts, so major is 14, minor is 3, and release and patch stay
		// 0; any parts after the fourth are ignored.
		String[] p = version.split("\\.");
		if (p != null)
		{
			for (int i = 0; i < p.length; ++i)
			{
				String d = p[i];
				if (i == 0) major = parseInt(d);
				else if(i == 1) minor = parseInt(d);
				else if (i == 2) release = parseInt(d);
				else if (i == 3) patch = parseInt(d);
			}
		}
	}

	public Version(int major, int minor, int release, int patch)
	{
		this.text = String.format("%d.%d.%d.%d", major,minor,release,patch);
		this.major = major;
		this.minor = minor;
		this.release = release;
		this.patch = patch;
	}
	
	private static int parseInt(String digit)
	{
		// Returns 0 for a null, empty or non-numeric part and logs only the non-numeric case, so
		// "14.x" gives minor 0 instead of failing.
		if(digit != null && !digit.isEmpty()) {
			try {
				return Integer.parseInt(digit);
			} catch(NumberFormatException e) {
				BLIB.DBG_DEBUG.log("Error parsing version digit: " + digit);
			}
		}
		return 0;
	}

	public String toString() { return this.text; }

	@Override
	public int compareTo(Version version) {
		int i = this.getMajor() - version.getMajor();
		if (i == 0) {
			i = getMinor() - version.getMinor();
			if (i == 0) {
				i = getRelease() - version.getRelease();
				if (i == 0) {
					i =  getPatch() - version.getPatch();
				}
			}
		}
		return i;
	}

	public int getMajor() {
		return major;
	}

	public void setMajor(int major) {
		this.major = major;
	}

	public int getMinor() {
		return minor;
	}

	public void setMinor(int minor) {
		this.minor = minor;
	}

	public int getRelease() {
		return release;
	}

	public void setRelease(int release) {
		this.release = release;
	}

	public int getPatch() {
		return patch;
	}

	public void setPatch(int patch) {
		this.patch = patch;
	}
}
