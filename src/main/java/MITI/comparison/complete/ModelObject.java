/*
 * Represents one node of a model tree wrapping a single entity. Each node holds aggregation
 * (child) relationships, reference relationships, a parent back-pointer and an optional external
 * relationship. The relationship lists are created on the first add, so their getters return null
 * for a node that has none, and callers must check for null.
 */
package MITI.comparison.complete;

import MITI.server.services.common.external.Entity;

import java.util.ArrayList;
import java.util.List;

public class ModelObject
{
  private Entity entity = null;
  private ModelObject parent = null;
  private ArrayList<Relationship> children = null;
  private ArrayList<Relationship> references = null;
  private ExternalRelationship externalRelationship = null;

  public ModelObject(Entity object)
  {
    this.entity = object;
  }

  /**
   * Returns 0 for any argument, so all model objects order as equal.
   */
  public int compareTo(ModelObject modelObject)
  {
    return 0;
  }

  public Entity getObject()
  {
    return entity;
  }

  public int getChildRelationshipCount()
  {
    if(children == null)
      return 0;

    return children.size();
  }

  /**
   * Requires that a child was added earlier; otherwise children is still null.
   */
  public Relationship getChildRelationship(int i)
  {
    return children.get(i);
  }

  public List<Relationship> getChildRelationships()
  {
    return children;
  }

  public void addChildRelationship(Relationship childRelationship)
  {
    if(children == null)
      children = new ArrayList<Relationship>();

    children.add(childRelationship);
    // Adding a child also points the child's parent back at this node.
    childRelationship.getModelObject().setParentObject(this);
  }

  public void addReferenceRelationship(Relationship referenceRelationship)
  {
    if(references == null)
      references = new ArrayList<Relationship>();

    references.add(referenceRelationship);
  }

  public List<Relationship> getReferenceRelationships()
  {
    return references;
  }

  public ModelObject getParentObject()
  {
    return parent;
  }

  public void setParentObject(ModelObject parent)
  {
    this.parent = parent;
  }

  public String toString()
  {
    return entity.toString();
  }

  public ExternalRelationship getExternalRelationship()
  {
    return externalRelationship;
  }

  public void setExternalRelationship(ExternalRelationship externalRelationship)
  {
    this.externalRelationship = externalRelationship;
  }
}
