package MITI.server.services.common.mir;

public class LinkedObject {

  private LinkIdentifier linkIdentifier = null;

  private ObjectDefinition object = null;

  /**
   * Instantiate LinkedObject with no values
   */
  public LinkedObject()
  {
  }

  /**
   * Instantiate LinkedObject with the supplied values
   * @param object the object
   * @param linkIdentifier the link identifier
   */
  public LinkedObject(ObjectDefinition object, LinkIdentifier linkIdentifier)
  {
    this.object = object;
    this.linkIdentifier = linkIdentifier;
  }

  /**
   * Returns the linkIdentifier for this linkedObject
   * @return LinkIdentifier
   */
  public LinkIdentifier getLinkIdentifier()
  {
    return linkIdentifier;
  }

  /**
   * Sets the linkIdentifier for this linkedObject
   * @param linkIdentifier
   */
  public void setLinkIdentifier(LinkIdentifier linkIdentifier)
  {
    this.linkIdentifier = linkIdentifier;
  }

  /**
   * Returns the object for this linkedObject
   * @return ObjectDefinition
   */
  public ObjectDefinition getObject()
  {
    return object;
  }

  /**
   * Sets the object for this linkedObject
   * @param object
   */
  public void setObject(ObjectDefinition object)
  {
    this.object = object;
  }

  @Override
  public boolean equals(Object o)
  {
    // Dereferences both of this object's fields, so both must be non-null. The object part is
    // compared only when the link identifiers match.
    if (o instanceof LinkedObject) {
      LinkedObject other = (LinkedObject)o;
      return linkIdentifier.equals(other.linkIdentifier) && object.equals(other.object);
    }

    return false;
  }

  @Override
  public int hashCode()
  {
    // Uses only the link identifier, which must be set. Objects that are equal under equals always
    // share it.
    return linkIdentifier.hashCode();
  }

  @Override
  public String toString()
  {
    // Empty when there is no link identifier. Otherwise it is the link path, a comma, then the
    // object text (or nothing).
    return (linkIdentifier == null) ? "" : linkIdentifier.toMPath() + "," + ((object == null) ? "" : object.toString());
  }
}
