package MITI.server.services.common.mir;

import MITI.sdk.MIRMetaLink;

/**
 * Part of a LinkIdentifier, the LinkPart identifies a part of a mir path navigation
 * It is composed of an associationType that either identifies an internal or
 * supported navigation type (using negative values) or a MIR Association Type.
 *
 */
public class LinkPart implements Comparable<LinkPart> {

  // Navigation specific types

  public static final short LINK_TO_SELF = (short)-2;
  public static final short LINK_TO_PARENT = (short)-3;
  public static final short LINK_TO_MODEL = (short)-4;
  public static final short LINK_TO_CONTENT = (short)-5;

  public static final short LINK_TO_LATEST_VERSION = (short)-6;
  public static final short LINK_TO_REVERSE_ROLE = (short)-7;

  /**
   * -1 marks an unset type. compareTo sorts it before every other value, including the negative
   * LINK_TO_ constants.
   */
  private short associationType = (short)-1;
  private Condition condition = null;

  /**
   * Instantiate LinkPart with no values
   */
  public LinkPart()
  {
  }

  /**
   * Instantiate LinkPart from another LinkPart instance
   * @param lp
   */
  public LinkPart(LinkPart lp)
  {
    associationType = lp.associationType;

    if (lp.condition != null) {
      // A new Condition is built from the source's, so the copy and the original do not share that
      // instance.
      condition = new Condition(lp.condition);
    }
  }

  /**
   * Instantiate a LinkPart with the supplied associationType
   * @param associationType
   */
  public LinkPart(short associationType)
  {
    this.associationType = associationType;
  }

  /**
   * Returns the associationType id for this linkPart
   * @return -1 if the LinkPart has a non null condition
   */
  public final short getId()
  {
    // A part with a condition reports -1 even when its association type is set.
    return (condition == null) ? associationType : (short)-1;
  }

  /**
   * Returns a short value that can either be a MIR association type or a LINK_TO_ special
   * @return a short value
   */
  public short getAssociationType()
  {
    return associationType;
  }

  /**
   * Sets the associationType for this LinkPart with the supplied value
   * @param associationType
   */
  public void setAssociationType(short associationType)
  {
    this.associationType = associationType;
  }

  /**
   * Returns the condition part of this LinkPart. Will be null if there is no condition part
   * @return the Condition or null value
   */
  public Condition getCondition()
  {
    return condition;
  }

  /**
   * Sets the condition for this LinkPart
   * @param condition
   */
  public void setCondition(Condition condition)
  {
    this.condition = condition;
  }

  /**
   * Returns true if the supplied object is truely equivalent at the semantic level
   * @return true if supplied object is equivalent to this
   */
  @Override
  public boolean equals(Object o)
  {
    if (o instanceof LinkPart) {
      LinkPart linkPart = (LinkPart)o;

      // Two parts are equal only when their types match and either both lack a condition or both
      // conditions are equal.
      if (condition == null) {
        if (linkPart.condition != null) {
          return false;
        }
      }
      else if (!condition.equals(linkPart.condition)) {
        return false;
      }

      return (associationType == linkPart.associationType);
    }
    else if (o instanceof Short) {
      // A Short matches only an unconditioned part with that association type.
      Short assocType = (Short)o;

      return (condition == null) && (associationType == assocType.shortValue());
    }

    return false;
  }

  /**
   * Return the hashCode() for this LinkPart
   */
  @Override
  public int hashCode()
  {
    // Uses only the type. Parts that differ only in condition share a hash, which is still
    // consistent with equals.
    return associationType;
  }

  /**
   * Compares this LinkPart to the supplied LinkPart.
   * <p>
   * @param other LinkPart to compare
   * @return  < 0 if this LinkPart is before the supplied LinkPart
   *          = 0 if this LinkPart is equal to the supplied LinkPart
   *          > 0 if this LinkPart is after the supplied LinkPart
   */
  @Override
  public int compareTo(LinkPart other)
  {
    // Order is -1 first, then ascending type, e.g. -1, -7, -2, 12. For equal types, an
    // unconditioned part comes before a conditioned one.
    if (associationType == -1) {
      if (other.associationType != -1) {
        return -1;
      }
    }
    else if (other.associationType == -1) {
      return 1;
    }
    else if (associationType < other.associationType) {
      return -1;
    }
    else if (associationType > other.associationType) {
      return 1;
    }

    // equal from here on

    if (condition == null) {
      if (other.condition == null) {
        return 0;
      }

      return -1;
    }

    if (other.condition == null) {
      return 1;
    }

    return condition.compareTo(other.condition);
  }

  /**
   * Returns the destination element type for this LinkPart
   * @return the element type of the destination object
   */
  public short destinationElementType()
  {
    // A cast element type in the condition takes priority over whatever the association type
    // implies. A value of -1 there means no cast.
    if (condition != null) {
      short castElementType = condition.getCastElementType();

      if (castElementType != (short)-1) {
        // there is a condition part which defines a casting to a specific element type

        return castElementType;
      }
    }

    if (associationType == LINK_TO_SELF) {
      return 33;
    }

    if (associationType == LINK_TO_PARENT) {
      return 33;
    }

    if (associationType == LINK_TO_MODEL) {
      return 218;
    }

    if (associationType == LINK_TO_CONTENT) {
      return 159;
    }

    if (associationType == LINK_TO_LATEST_VERSION) {
      return 31;
    }

    if (associationType == LINK_TO_REVERSE_ROLE) {
      return 18;
    }

    // For a MIR association, the destination is the owner of the reverse link.
    MIRMetaLink ml = MIRMetaLink.getByAssociationType(associationType);

    if (ml != null) {
      return ml.getReverse().getOwner().getID();
    }

    // Returns -1 when the type is neither a LINK_TO_ constant nor a known association.
    return -1;
  }

  public short reverseAssociationType()
  {
    // Self and reverse role are their own reverse. Every other type goes through the metalink's
    // reverse, or gives -1.
    if (associationType == LINK_TO_SELF) {
      return LINK_TO_SELF;
    }

    if (associationType == LINK_TO_REVERSE_ROLE) {
      return LINK_TO_REVERSE_ROLE;
    }

    MIRMetaLink ml = MIRMetaLink.getByAssociationType(associationType);

    if (ml != null) {
      return ml.getReverse().getID();
    }

    return -1;
  }

  public boolean unary()
  {
    if (associationType == LINK_TO_SELF) {
      return true;
    }

    if (associationType == LINK_TO_PARENT) {
      return true;
    }

    if (associationType == LINK_TO_MODEL) {
      return true;
    }

    if (associationType == LINK_TO_CONTENT) {
      return true;
    }

    // LINK_TO_LATEST_VERSION is not in this list and falls through to the metalink lookup.
    if (associationType == LINK_TO_REVERSE_ROLE) {
      return true;
    }

    MIRMetaLink ml = MIRMetaLink.getByAssociationType(associationType);

    if (ml != null) {
      return ml.isUnary();
    }

    return false;
  }

  public boolean aggregation()
  {
    if (associationType == LINK_TO_SELF) {
      return true;
    }

    if (associationType == LINK_TO_PARENT) {
      return true;
    }

    if (associationType == LINK_TO_MODEL) {
      return true;
    }

    if (associationType == LINK_TO_CONTENT) {
      return true;
    }

    // This is the only listed navigation type that is not an aggregation.
    if (associationType == LINK_TO_REVERSE_ROLE) {
      return false;
    }

    MIRMetaLink ml = MIRMetaLink.getByAssociationType(associationType);

    if (ml != null) {
      // link types 2 and 3 are the aggregating ones
      return ((ml.getType() == 2) || (ml.getType() == 3));
    }

    return false;
  }

  public String toMPath()
  {
    StringBuffer s = new StringBuffer();

    if (associationType == LINK_TO_SELF) {
      s.append(".");
    }
    else if (associationType == LINK_TO_PARENT) {
      s.append("..");
    }
    else if (associationType == LINK_TO_MODEL) {
      s.append("model");
    }
    else if (associationType == LINK_TO_CONTENT) {
      s.append("content");
    }
    else if (associationType == LINK_TO_LATEST_VERSION) {
      s.append("version");
    }
    else if (associationType == LINK_TO_REVERSE_ROLE) {
      s.append("reverseRole");
    }
    else {
      MIRMetaLink ml = MIRMetaLink.getByAssociationType(associationType);

      // An unknown type yields null, even when a condition is set.
      if (ml == null) {
        return null;
      }
      s.append(ml.getName());
    }

    // The condition is appended in brackets. For example, a parent step with condition C gives
    // "..[C]".
    if (condition != null) {
      s.append("[").append(condition.toMPath()).append("]");
    }

    return s.toString();
  }
}
