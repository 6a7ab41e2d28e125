/*
 * Node of the tree built by SearchProfileTree, tagged with one of the four type codes, with a
 * name, an id and a count. A count added to any node is also added to each of its ancestors, so a
 * parent's count is the sum of what was added below it.
 */
package MITI.server.services.search.profiles;

import java.util.ArrayList;
import java.util.Collection;

public class SearchProfileNode {

    public static final int PROFILE = 0;
    public static final int GROUP = 1;
    public static final int ENTITY = 2;
    public static final int MODEL = 3;

    public static final String DEFAULT_GROUP_NAME = "Others";

    private int id = 0;
    private String name = "";
    private int type = PROFILE;
    private int count = 0;
    private SearchProfileNode parent = null;
    private ArrayList<SearchProfileNode> children = new ArrayList<SearchProfileNode>();

    /**
     * Constructor and mutators are protected, so trees are assembled by classes in this package.
     */
    protected SearchProfileNode(int id, String name, int type) {
        this.id = id;
        this.name = name;
        this.type = type;
    }

    protected void addChild(SearchProfileNode child) {
        // This parent link is the path addCount follows upward.
        child.parent = this;
        this.children.add(child);
    }

    /**
     * Example: addCount(5) on an entity under a group under a profile adds 5 to all three.
     * Children attached later do not bring earlier counts into the parent.
     */
    protected void addCount(int count) {
        this.count += count;

        if (this.parent != null) {
            this.parent.addCount(count);
        }
    }

    public int getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public int getType() {
        return this.type;
    }

    public int getCount() {
        return this.count;
    }

    public SearchProfileNode getParent() {
        return this.parent;
    }

    /**
     * Returns the live list.
     */
    public Collection<SearchProfileNode> getChildren() {
        return this.children;
    }
}
