package MITI.sdk.profiles;

/**
 * A group of a profile: a folder that the objects reached through a profile link are shown in,
 * under the object the link starts from (e.g. "Tables" under a schema). Links name their group.
 */
public class MIRProfileGroup {

	private int id;
	private String name;
	private String icon;

	MIRProfileGroup(int id, String name, String icon) {
		this.id = id;
		this.name = name;
		this.icon = icon;
	}

	/**
	 * The id of the group in its profile.
	 */
	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	/**
	 * The file name of the icon of the group, "" if none.
	 */
	public String getIcon() {
		return icon;
	}

	@Override
	public String toString() {
		return name;
	}
}
