/*
 * Depth traversal visitor that runs after a node's children are handled. It drops the node's
 * reference relationships whose kind is not selected by the result-type bits in the options, and
 * detaches each dropped relationship from its target node.
 */
package MITI.comparison.complete;

import java.util.ArrayList;

public class ReferenceRelationshipCleanup implements DepthTraversal
{
  private CompareOptions options;
  
  public ReferenceRelationshipCleanup(CompareOptions options)
  {
    this.options = options;
  }
  
  public boolean traverse(ComparedObjects comparedObjects) 
  {
    return true; 
  }
  
  public void pre_process(ComparedObjects comparedObjects, boolean traverse)
  {
  }
  
  public void post_process(ComparedObjects comparedObjects)
  {
    if(comparedObjects.hasReferenceRelationships() == false) 
      return;
    
    ArrayList<ComparedRelationship> compared = new ArrayList<ComparedRelationship>();
    for(ComparedRelationship comparedRelationship : comparedObjects.getReferenceRelationships())
    {
      ComparedObjects referencedObject = comparedRelationship.getComparedObject();
      if(canCleanup(comparedRelationship) == false)
        compared.add(comparedRelationship);
      else if(referencedObject != null)
      {
        comparedRelationship.setComparedObject(null);
        referencedObject.removeUsedBy(comparedRelationship);
      }
    }
    // A node that had references gets its array replaced, possibly by an empty array rather than
    // null.
    comparedObjects.setReferenceRelationships(compared.toArray(new ComparedRelationship[compared.size()]));
  }

  /**
   * Result type bits: 1 keeps source-only, 2 keeps destination-only, 4 keeps pairs with
   * differences and 8 keeps identical pairs. A relationship with neither side is always dropped.
   * For example, result type 5 keeps source-only and differing references.
   */
  private boolean canCleanup(ComparedRelationship comparedRelationship)
  {
    int resultType = options.getResultType();
    
    if((comparedRelationship.getSrcRelationship() == null) 
      && (comparedRelationship.getDstRelationship() == null))
      return true;
    
    if((comparedRelationship.getSrcRelationship() != null) 
      && (comparedRelationship.getDstRelationship() == null))
      return ((resultType & 1) == 0) ? true : false;
    
    if((comparedRelationship.getSrcRelationship() == null) 
      && (comparedRelationship.getDstRelationship() != null))
      return ((resultType & 2) == 0) ? true : false;
    
    if(comparedRelationship.getDifferences() == true)
      return ((resultType & 4) == 0) ? true : false;
    
    return ((resultType & 8) == 0) ? true : false;
  }
}
