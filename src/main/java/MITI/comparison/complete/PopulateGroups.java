/*
 * Depth traversal visitor that runs before each node's children are visited. It buckets all of the
 * node's aggregation and reference relationships into ComparedGroup objects and stores them on the
 * node. traverse always returns true, and post_process does nothing.
 */
package MITI.comparison.complete;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PopulateGroups implements DepthTraversal
{
  public boolean traverse(ComparedObjects comparedObjects)
  {
    return true;
  }

  public void pre_process(ComparedObjects comparedObjects, boolean traverse)
  {
    List<ComparedRelationship> matches = new ArrayList<ComparedRelationship>();

    if(comparedObjects.getAggregationRelationships() != null)
    {
      ComparedRelationship[] children = comparedObjects.getAggregationRelationships();
      for(ComparedRelationship child : children)
        matches.add(child);
    }
    if(comparedObjects.getReferenceRelationships() != null)
    {
      ComparedRelationship[] children = comparedObjects.getReferenceRelationships();
      for(ComparedRelationship child : children)
        matches.add(child);
    }

    Map<String, ComparedGroup> groups = new HashMap<String, ComparedGroup>();
    for(ComparedRelationship match : matches)
    {
      // The destination relationship decides the group when present, otherwise the source one
      // does.
      Relationship relationship = (match.getDstRelationship() != null) ? match.getDstRelationship() : match.getSrcRelationship();

      int groupType = relationship.getGroupType();
      int groupId = relationship.getRelationshipType().getId();

      String id = "";
      String name = "";
      // A positive group type keys the group by its number. Otherwise the key is r plus the
      // relationship type id, and the group is named Misc when that id is not positive. For
      // example, group type 0 with type id 7 gives key and name r7, while group type 3 gives 3.
      if(groupType > 0)
      {
        id = String.valueOf(groupType);
        name = id;
      }
      else
      {
        id = "r"+String.valueOf(groupId);
        if(groupId > 0)
          name = id;
        else
          name = "Misc";
      }

      ComparedGroup group = groups.get(id);
      if(group == null)
      {
        group = new ComparedGroup(groupType, groupId, name);
        groups.put(id, group);
      }
      group.getChildren().add(match);
    }

    if(groups.keySet().isEmpty() == false)
    {
      // Group order in the array follows HashMap iteration, not first appearance. Nodes without
      // relationships get no groups set.
      ComparedGroup[] ar_groups = new ComparedGroup[groups.keySet().size()];
      int index = 0;
      for(String id : groups.keySet())
      {
        ar_groups[index++] = groups.get(id);
      }
      comparedObjects.setGroups(ar_groups);
    }
  }

  public void post_process(ComparedObjects comparedObjects)
  {
  }
}
