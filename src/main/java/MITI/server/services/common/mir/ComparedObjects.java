package MITI.server.services.common.mir;

import MITI.server.services.common.external.AttributeType;
import MITI.server.services.common.external.Entity;
import MITI.server.services.repository.profiles.RepositoryProfiles;

/**
 * A node of the result of a comparison of two object trees: the source and destination objects
 * paired (one of them null when the object is found on one side only), the attribute types whose
 * values differ, whether their lineage changed, and the compared children.
 */
public class ComparedObjects
{
  private ComparedObjects owner = null;
  private Entity srcObject = null;
  private Entity dstObject = null;
  private ComparedObjects[] childObjects = null;
  private AttributeType[] differentAttributes = null;
  private boolean dataLineageChanged = false;
  private boolean controlLineageChanged = false;

  public ComparedObjects getOwner()
  {
    return owner;
  }

  public void setOwner(ComparedObjects owner)
  {
    this.owner = owner;
  }

  public Entity getSrcObject()
  {
    return srcObject;
  }

  public void setSrcObject(Entity srcObject)
  {
    this.srcObject = srcObject;
  }

  public Entity getDstObject()
  {
    return dstObject;
  }

  public void setDstObject(Entity dstObject)
  {
    this.dstObject = dstObject;
  }

  /**
   * @return the compared children, or null when there are none
   */
  public ComparedObjects[] getChildObjects()
  {
    return childObjects;
  }

  public void setChildObjects(ComparedObjects[] childObjects)
  {
    this.childObjects = childObjects;
  }

  /**
   * @return the attribute types whose values differ, or null when none differs
   */
  public AttributeType[] getDifferentAttributes()
  {
    return differentAttributes;
  }

  public void setDifferentAttributes(AttributeType[] differentAttributes)
  {
    this.differentAttributes = differentAttributes;
  }

  public boolean isDataLineageChanged()
  {
    return dataLineageChanged;
  }

  public void setDataLineageChanged(boolean dataLineageChanged)
  {
    this.dataLineageChanged = dataLineageChanged;
  }

  public boolean isControlLineageChanged()
  {
    return controlLineageChanged;
  }

  public void setControlLineageChanged(boolean controlLineageChanged)
  {
    this.controlLineageChanged = controlLineageChanged;
  }

  /**
   * The tree as text, one object a line, each level indented by four spaces: "New: " marks an
   * object found in the source only, "Missing: " one found in the destination only; the
   * differences of a matched object follow it, e.g. "Attribute Description: 'old' != 'new'".
   */
  @Override
  public String toString()
  {
    StringBuilder b = new StringBuilder();
    print(b, "");
    return b.toString();
  }

  private void print(StringBuilder b, String indent)
  {
    if (b.length() > 0)
      b.append('\n');
    b.append(indent);
    if (srcObject == null)
      b.append("Missing: ").append(dstObject);
    else if (dstObject == null)
      b.append("New: ").append(srcObject);
    else
      b.append(srcObject);

    if (differentAttributes != null && srcObject != null && dstObject != null)
    {
      for (AttributeType type : differentAttributes)
      {
        b.append('\n').append(indent).append("    Attribute ").append(getName(type)).append(": '")
          .append(srcObject.getStringValue(type)).append("' != '").append(dstObject.getStringValue(type)).append("'");
      }
    }
    if (dataLineageChanged)
      b.append('\n').append(indent).append("    Data lineage changed");
    if (controlLineageChanged)
      b.append('\n').append(indent).append("    Control lineage changed");

    if (childObjects != null)
    {
      for (ComparedObjects child : childObjects)
        child.print(b, indent + "    ");
    }
  }

  private static String getName(AttributeType type)
  {
    String name = type.getDisplayName() != null ? type.getDisplayName() : RepositoryProfiles.getPropertyName(type.getId());
    return name != null ? name : String.valueOf(type.getId());
  }
}
