package MITI.server.services.common.mir;

import MITI.sdk.MIRElementType;
import MITI.sdk.MIRMetaAttribute;
import MITI.sdk.MIRMetaClass;
import MITI.server.services.common.external.AttributeType;
import MITI.server.services.common.external.Entity;

import java.util.TreeSet;

/**
 * Settings of a comparison of two object trees (MITI.comparison.core.ModelComparator): how an
 * object's identity is computed, which attributes are compared and which compared objects the
 * result keeps.
 */
public class CompareOptions
{
  /**
   * Result type: keeps the objects that differ; an object found on one side only is kept without
   * its subtree.
   */
  public static final int RESULT_DIFFERENCES = 0;
  /**
   * Result type: keeps every compared object.
   */
  public static final int RESULT_ALL = 1;
  /**
   * Result type: as RESULT_DIFFERENCES, with the subtree of an object found on one side only.
   */
  public static final int RESULT_DIFFERENCES_WITH_SUBTREES = 2;

  /**
   * MIR attribute types left out of the default attribute set: element type and name make the
   * identity, the model and object ids only tell where an object was loaded.
   */
  private static final short[] IDENTITY_ATTRIBUTES = { 172, 174, 251, 252 };

  private static AttributeType[] allAttributes = null;

  protected AttributeType[] compareAttributes;
  protected int resultType = RESULT_DIFFERENCES;
  protected boolean compareEmptyId = false;
  protected boolean compareDataLineage = true;
  protected boolean compareControlLineage = true;

  /**
   * @param compareAttributes the attribute types compared on matched objects; null for every MIR
   *     attribute type but the element type, name, model and object ids
   */
  public CompareOptions(AttributeType[] compareAttributes)
  {
    this.compareAttributes = compareAttributes;
  }

  /**
   * @return the attribute types compared on matched objects, never null
   */
  public AttributeType[] getCompareAttributes()
  {
    return compareAttributes != null ? compareAttributes : getAllAttributes();
  }

  public int getResultType()
  {
    return resultType;
  }

  /**
   * @return true to pair a child without identity (no name) with the only unmatched child of the
   *     same system type on the other side
   */
  public boolean isCompareEmptyId()
  {
    return compareEmptyId;
  }

  public boolean isCompareDataLineage()
  {
    return compareDataLineage;
  }

  public boolean isCompareControlLineage()
  {
    return compareControlLineage;
  }

  /**
   * The identity that pairs an object with its counterpart among the children of the matched
   * parent: its entity type and name, e.g. "29:Customer", or "" when it has no name.
   */
  public String computeId(Entity object)
  {
    String name = object.getName();
    if (name == null || name.isEmpty())
      return "";
    return object.getEntityType().getId() + ":" + name;
  }

  /**
   * True when the result keeps the compared object for itself: any object for RESULT_ALL, else
   * an object found on one side only, with attribute differences or with changed lineage.
   */
  public boolean include(ComparedObjects object)
  {
    if (resultType == RESULT_ALL)
      return true;
    return object.getSrcObject() == null || object.getDstObject() == null || object.getDifferentAttributes() != null
      || object.isDataLineageChanged() || object.isControlLineageChanged();
  }

  private static synchronized AttributeType[] getAllAttributes()
  {
    if (allAttributes == null)
    {
      TreeSet<Short> ids = new TreeSet<Short>();
      for (short type = 0; type < MIRElementType.MAX_ELEMENT_TYPE; type++)
      {
        MIRMetaClass metaClass = MIRMetaClass.getByElementType(type);
        if (metaClass != null)
        {
          for (MIRMetaAttribute attribute : metaClass.getAttributes())
            ids.add(attribute.getID());
        }
      }
      for (short id : IDENTITY_ATTRIBUTES)
        ids.remove(id);
      allAttributes = new AttributeType[ids.size()];
      int i = 0;
      for (short id : ids)
        allAttributes[i++] = new AttributeType(id);
    }
    return allAttributes;
  }
}
