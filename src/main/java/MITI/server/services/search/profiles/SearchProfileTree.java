/*
 * Builds a display tree of SearchProfileNodes from an array of ContextInfo, either grouped by
 * classification profile (profile, then group, then entity) or by model. The first info serves as
 * the root id. Besides the top-level children, the tree keeps the profile or multi-model nodes by
 * id and a map of count-receiving nodes by entity or model id. applyStatistics uses that second
 * map to add counts, which then roll up through the ancestors.
 */
package MITI.server.services.search.profiles;

import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.server.services.repository.ContextInfo;
import MITI.server.services.search.SearchStatistic;

import java.util.ArrayList;
import java.util.Collection;
import java.util.TreeMap;
import java.util.TreeSet;

public class SearchProfileTree {

    /**
     * Mapping models are skipped. Each profile id gets a single node shared by every info using
     * it, and entity nodes are indexed by entity id.
     */
    public static SearchProfileTree buildSearchProfileTree(ContextInfo[] infos, boolean business) {
        // An empty array fails here with ArrayIndexOutOfBoundsException.
        SearchProfileTree tree = new SearchProfileTree(infos[0]);

        // Maps each handled info to its profile node so later infos can locate their parent's
        // node. A parent must appear earlier in the array and not be a mapping model, or
        // parentNode below is null.
        TreeMap<ContextInfo, SearchProfileNode> nodes = new TreeMap<ContextInfo, SearchProfileNode>();
        for (ContextInfo info : infos) {
            if (info._isMappingModel() == false) {
                int profileId = (business == true) ? info.getBusinessProfileId() : info.getTechnicalProfileId();

                // When the profile already has a node, nothing is rebuilt and the info is only
                // mapped to that node, so placement depends on the first info seen with that
                // profile.
                SearchProfileNode node = tree.profiles.get(profileId);
                if (node == null) {
                    SearchProfile profile = SearchProfile.getSearchProfile(profileId);

                    node = new SearchProfileNode(profile.getId(), profile.getName(), SearchProfileNode.PROFILE);
                    tree.profiles.put(profileId, node);

                    // An info with no parent, or whose parent is the root, becomes a top-level
                    // node.
                    if ((info.getParentId() != null) && (info.getParentId().equals(tree.rootId) == false)) {
                        SearchProfileNode parentNode = nodes.get(info.getParentId());
                        parentNode.addChild(node);
                    } else {
                        tree.children.add(node);
                    }

                    // Starts from every entity; ids placed in a group are removed so only
                    // ungrouped ones remain.
                    TreeSet<Integer> entities = new TreeSet<Integer>();
                    entities.addAll(profile.getEntities());
                    Collection<String> groups = profile.getGroups();
                    for (String group : groups) {
                        SearchProfileNode groupNode = new SearchProfileNode(0, group, SearchProfileNode.GROUP);
                        node.addChild(groupNode);

                        for (int entity : profile.getEntityIds(group)) {
                            entities.remove(entity);

                            SearchProfileNode entityNode = new SearchProfileNode(entity, profile.getEntityName(entity), SearchProfileNode.ENTITY);
                            groupNode.addChild(entityNode);
                            // Keyed by entity id alone, so when two profiles share an id, the
                            // later profile's node replaces the earlier one and receives the
                            // statistics.
                            tree.objects.put(entity, entityNode);
                        }
                    }
                    SearchProfileNode entityParentNode = node;
                    // Example: entities {1,2,3} with group A holding 1 gives A with 1 and Others
                    // with 2 and 3. With no groups at all, the entities hang directly off the
                    // profile node.
                    if (groups.isEmpty() == false) {
                        // If profile has groups create a default group for non-grouped entities
                        entityParentNode = new SearchProfileNode(0, SearchProfileNode.DEFAULT_GROUP_NAME, SearchProfileNode.GROUP);
                        node.addChild(entityParentNode);
                    }
                    for (int entity : entities) {
                        SearchProfileNode entityNode = new SearchProfileNode(entity, profile.getEntityName(entity), SearchProfileNode.ENTITY);
                        entityParentNode.addChild(entityNode);
                        tree.objects.put(entity, entityNode);
                    }
                }

                nodes.put(info, node);
            }
        }

        return tree;
    }

    /**
     * Infos of type 302 are skipped. Node names are the model ids as text.
     */
    public static SearchProfileTree buildSearchModelTree(ContextInfo[] infos, boolean business) {
        SearchProfileTree tree = new SearchProfileTree(infos[0]);

        for (ContextInfo info : infos) {
            if (info.getType() != 302) {
                Object parentId = info.getParentId();

                if (info._isMultiModel()) {
                    // A multi-model gets two nodes with the same id: this top-level one, kept in
                    // profiles, and the one built below, which becomes its child.
                    SearchProfileNode node = new SearchProfileNode(info.getModelId(), String.valueOf(info.getModelId()), SearchProfileNode.MODEL);
                    tree.profiles.put(info.getModelId(), node);
                    tree.children.add(node);

                    // Makes the info itself the parent, so the second node is attached under the
                    // node just created.
                    parentId = info;
                }

                SearchProfileNode node = new SearchProfileNode(info.getModelId(), String.valueOf(info.getModelId()), SearchProfileNode.MODEL);

                if (parentId != null) {
                    // Only multi-model nodes are registered in profiles, so an ordinary model
                    // attaches only to a multi-model parent seen earlier in the array.
                    SearchProfileNode parentNode = tree.profiles.get(((ObjectIdentifier)parentId).getModelId());
                    if (parentNode != null) {
                        parentNode.addChild(node);
                    }
                }
                // A model whose parent is absent or not yet registered becomes top-level.
                if (node.getParent() == null) {
                    tree.children.add(node);
                }

                tree.objects.put(info.getModelId(), node);
            }
        }

        return tree;
    }

    private ObjectIdentifier rootId = null;
    private ArrayList<SearchProfileNode> children = new ArrayList<SearchProfileNode>();
    /**
     * Profile id to profile node in a profile tree; model id to multi-model node in a model tree.
     */
    private TreeMap<Integer, SearchProfileNode> profiles = new TreeMap<Integer, SearchProfileNode>();
    /**
     * Entity id or model id to the node that receives statistics counts.
     */
    private TreeMap<Integer, SearchProfileNode> objects = new TreeMap<Integer, SearchProfileNode>();

    private SearchProfileTree(ObjectIdentifier rootId) {
        this.rootId = rootId;
    }

    /**
     * Ids not in the tree are ignored. Counts accumulate, so applying the same statistics twice
     * doubles them. Example: id 7 with count 4 adds 4 to entity 7, its group, its profile and any
     * ancestor profiles.
     */
    public void applyStatistics(SearchStatistic[] statistics) {
        for (SearchStatistic statistic : statistics) {
            SearchProfileNode node = this.objects.get(statistic.getId());
            if (node != null) {
                node.addCount(statistic.getCount());
            }
        }
    }

    public ObjectIdentifier getRootId() {
        return this.rootId;
    }

    public Collection<SearchProfileNode> getChildren() {
        return this.children;
    }

    /**
     * Includes nested profile nodes as well as top-level ones, in ascending id order.
     */
    public Collection<SearchProfileNode> getProfiles() {
        return this.profiles.values();
    }
}
