package MITI.server.services.common.mir;

/**
 * A MIR object identifier is a combination of the modelId and objectId.
 *
 */
public class ObjectIdentifier implements ObjectIdentity, Comparable<ObjectIdentifier>  {

  /**
   * The id of the model containing the object identified by this identifier info
   */
  private int modelId = 0;

  /**
   * The id of the object identified by this identifier info
   */
  private int objectId = 0;

  /**
   * Instantiate ObjectIdentifier with no values
   */
  public ObjectIdentifier()
  {
  }

  /**
   * Instantiate ObjectIdentifier with the supplied values
   * @param modelId   the model id
   * @param objectId  the object id
   */
  public ObjectIdentifier(int modelId, int objectId)
  {
    this.modelId = modelId;
    this.objectId = objectId;
  }

  /**
   * Instantiate ObjectIdentifier with the supplied ObjectIdentifier
   * @param objectIdentifier the ObjectIdentifier containing the values for this instance
   */
  public ObjectIdentifier(ObjectIdentifier objectIdentifier)
  {
    this(objectIdentifier.modelId, objectIdentifier.objectId);
  }

  /**
   * Return the modelId for this objectIdentifier
   * @return int
   */
  public int getModelId()
  {
    return modelId;
  }

  /**
   * Set the modelId for this objectIdentifier
   * @param modelId the new modelId value
   */
  public void setModelId(int modelId)
  {
    this.modelId = modelId;
  }

  /**
   * Return the objectId for this objectIdentifier
   * @return int
   */
  public int getObjectId()
  {
    return objectId;
  }

  /**
   * Set the objectId for this objectIdentifier
   * @param objectId the objectId
   */
  public void setObjectId(int objectId)
  {
    this.objectId = objectId;
  }

  @Override
  public ObjectIdentifier getId()
  {
    return this;
  }

  /**
   * Returns true if the supplied object is equal to this object
   * @return true if supplied object is equal to this object
   */
  @Override
  public boolean equals(Object o)
  {
    if (o instanceof ObjectIdentifier) {
      ObjectIdentifier oi = (ObjectIdentifier)o;
      return (modelId == oi.modelId) && (objectId == oi.objectId);
    }

    return false;
  }

  public static boolean equals(ObjectIdentifier o1, ObjectIdentifier o2)
  {
    // Two nulls are equal, while null and non-null are not.
    if (o1 == null) {
      return (o2 == null);
    }

    return o1.equals(o2);
  }

  /**
   * Return the hashCode() for this ObjectIdentifier
   */
  @Override
  public int hashCode()
  {
    // Puts the model id in the high bits, so [2,5] gives 2*1048576+5 = 2097157. Once objectId
    // reaches 2^20, ids from different models can share a hash, e.g. [1,0] and [0,1048576]. equals
    // still tells them apart.
    return (modelId << 20) + objectId;
  }

  /**
   * Serialize ObjectIdentifier to a string message.
   * Formatted as [modelId,objectId].
   *
   * @return serialized message
   *
   * @see deserialize
   */
  public final String serialize()
  {
    StringBuffer sb = new StringBuffer();

    // Round-trips with deserialize: [3,7] becomes "[3,7]".
    sb.append('[').append(modelId).append(',').append(objectId).append(']');

    return sb.toString();
  }

  /**
   * String equivalent serialized objectIdentifier
   *
   * Formatted as [modelId,objectId].
   *
   * @return String serialized identification
   *
   * @see deserialize
   */
  @Override
  public String toString()
  {
    return serialize();
  }

  /**
   * Construct ObjectIdentifier from serialized string.
   * Will behave gracefully on errors, returning null.
   *
   * @param serialized String
   *
   * @return ObjectIdentifier
   */
  public static ObjectIdentifier deserialize(String serialized)
  {
    if (serialized ==  null) {
      return null;
    }

    serialized = serialized.trim();

    // Outer whitespace was trimmed and each part is trimmed before parsing, so " [3, 7] " still
    // parses.
    if (!serialized.startsWith("[") || !serialized.endsWith("]"))  { //$NON-NLS-1$//$NON-NLS-2$
      return null;
    }

    String[] s = serialized.substring(1,serialized.length()-1).split(","); //$NON-NLS-1$

    // Exactly two parts are required, so "[3,7,9]" and "[3]" both give null.
    if ((s ==  null) || (s.length != 2)) {
      return null;
    }

    ObjectIdentifier oid = new ObjectIdentifier();

    try {
      oid.setModelId(Integer.parseInt(s[0].trim()));
      oid.setObjectId(Integer.parseInt(s[1].trim()));
    }
    catch (NumberFormatException e) {
      // A non-numeric part, or one outside the int range, gives null rather than an exception.
      oid = null;
    }

    return oid;
  }

  /**
   * Compares this ObjectIdentifier to the supplied ObjectIdentifier lexicographically.
   * <p>
   * @param other ObjectIdentifier to compare
   * @return  < 0 if this ObjectIdentifier is before the supplied ObjectIdentifier
   *          = 0 if this ObjectIdentifier is equal to the supplied ObjectIdentifier
   *          > 0 if this ObjectIdentifier is after the supplied ObjectIdentifier
   */
  @Override
  public int compareTo(ObjectIdentifier other)
  {
    // Model id decides first, so [1,9] sorts before [2,0].
    if (modelId > other.modelId) {
      return 1;
    }
    else if (modelId < other.modelId) {
      return -1;
    }
    else if (objectId > other.objectId) {
      return 1;
    }
    else if (objectId < other.objectId) {
      return -1;
    }

    return 0;
  }

  /**
   * legacy
   *
   * @return String
   */
  @Deprecated
  public String getMessage()
  {
    StringBuffer sb = new StringBuffer();

    // Uses parentheses, which deserialize does not accept.
    sb.append('(').append(modelId).append(',').append(objectId).append(')');

    return sb.toString();
  }

}
