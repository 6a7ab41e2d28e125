package MITI.comparison.complete;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of the compared relationships of one object (PopulateGroups): those of the same group
 * type, or, without group type, of the same relationship type.
 */
public class ComparedGroup {
	private int groupType;
	private int groupId;
	private String name;
	private List<ComparedRelationship> children = new ArrayList<ComparedRelationship>();

	/**
	 * @param groupType the group type, 0 or less for none
	 * @param groupId the relationship type id
	 * @param name the name shown for the group
	 */
	public ComparedGroup(int groupType, int groupId, String name) {
		this.groupType = groupType;
		this.groupId = groupId;
		this.name = name;
	}

	public int getGroupType() {
		return groupType;
	}

	public int getGroupId() {
		return groupId;
	}

	public String getName() {
		return name;
	}

	/**
	 * @return the relationships of the group, to which callers add
	 */
	public List<ComparedRelationship> getChildren() {
		return children;
	}
}
