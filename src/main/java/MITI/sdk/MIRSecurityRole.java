package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * This is a class that represents a security role in the repository.
 * It is a type of <code>RepositoryObject</code>.
 * 
 * A <code>SecurityRole</code> links zero to many <code>SecurityObject</code> using the 
 * <code>SecurityObject</code>link.  Similarly, a <code>SecurityObject</code> links
 * zero to many <code>SecurityRole</code> objects using the <code>SecurityRole</code> link.</p>
 *
 * <p>This class has the following attributes:
 *     <ul><strong>Capabilities</strong> [0..1] of type <code>java.lang.String</code></ul>
 * </p>
 * @see MIRLink
 */
public abstract class MIRSecurityRole extends MIRRepositoryObject
{
  /**
   * Returns the type of this element,
   * specifically 359 for a SecurityRole.
   * 
   * @return the element type of this element
   */
  public short getElementType()
  {
    return MIRElementType.SECURITY_ROLE;
  }

  /**
   * All the attributes from the from are cloned.
   */
  public void setFrom(MIR_Object obj)
  {
    super.setFrom(obj);
    // The attribute is copied only when the source is an instance of 359, the code getElementType
    // returns. Links are not copied here.
    if (obj.isInstanceOf(MIRElementType.SECURITY_ROLE)) {
      this.setCapabilities(((MIRSecurityRole)obj).getCapabilities());
    }
  }

  /** internal data bucket for attribute. */
  protected transient String aCapabilities = "";

  /**
   * Sets the <code>Capabilities</code> value of this object.
   *
   *  @param value the new <code>Capabilities</code> value of this object
   */
  public final void setCapabilities(String value)
  {
    // Null is stored as an empty string, so getCapabilities never returns null and matches the
    // metadata default "".
    if (value == null)
    {
      aCapabilities = "";
    }
    else
    {
      aCapabilities = value;
    }
  }

  /**
   * Returns the value of the <code>Capabilities</code> attribute for this object.
   * 
   * @return the value of the <code>Capabilities</code> attribute
   */
  public final String getCapabilities()
  {
    return aCapabilities;
  }

  /** internal data bucket for <code>SecurityObject</code> links. */
  protected transient MIRObjectCollection<MIRSecurityObject> securityObjects = null;

  /**
   * returns the security object collection creating it if needed
   * @return the security object collection
   */
  protected MIRObjectCollection<MIRSecurityObject> getSecurityObjectCollection()
  {
    // The collection is created lazily. Until the first add the field stays null, and the other
    // methods treat null as having no links.
    securityObjects = MIRObjectCollections.get(securityObjects, MIRSdkCollection.Type.OBJECT);
    return securityObjects;
  }

  /**
   * Returns a collection of the security objects associated with this object.
   *  <p>
   *  Given a SecurityRole object, use this method to get the SecurityObjects
   *  associated with the SecurityRole.
   *  </p>
   * @return the collection of all security objects
   */
  public SortedSet<MIRSecurityObject> getSecurityObjects() {
    return MIRObjectCollections.sortedSet(securityObjects);
  }

  /**
   * Adds a <code>SecurityObject</code> that is associated with this object.
   * 
   * @param value the <code>SecurityObject</code> to be associated with this object
   */
  public final void addSecurityObject(MIRSecurityObject value)
  {
    if (value == null)
    {
      throw new IllegalArgumentException (MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"SecurityRole", "SecurityObject"}));
    }
    if (          value._equals(this))
    {
      throw new IllegalArgumentException (MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"SecurityRole", "SecurityObject"}));
    }

    // With no collection yet, nothing can be a duplicate. Testing the field directly avoids
    // creating an empty collection just to check.
    if (securityObjects != null && securityObjects.contains(value))
    {
      throw new IllegalArgumentException (MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"SecurityRole", "SecurityObject"}));
    }

    // Both ends are updated so the many-to-many link stays symmetric. removeSecurityObject and
    // removeSecurityObjects undo both sides.
    getSecurityObjectCollection().add(value);
    value.getSecurityRoleCollection().add(this);
  }

  /**
   * Returns the number of <code>SecurityObject</code> that are associated with this object.
   * 
   * @return the number of <code>SecurityObject</code>s
   */
  public final int getSecurityObjectCount()
  {
    return (securityObjects != null) ? securityObjects.size() : 0;
  }

  /**
   * Returns whether or not this object contains the specified SecurityObject.
   *
   * @param value the SecurityObject to be tested
   * @return true if this object contains the specified <code>SecurityObject</code>, otherwise false
   */
  public final boolean containsSecurityObject(MIRSecurityObject value)
  {
    if ((value == null) || (securityObjects == null)) return false;
    return securityObjects.contains(value);
  }

  /**
   * Returns the <code>SecurityObject</code> that is associated with this object with the specified real Name.
   * 
   * @param name the name of SecurityObject to be returned 
   * @return the <code>SecurityObject</code> with the specified <code>name</code>, or null if not found
   */
  public final MIRSecurityObject getSecurityObject(String name)
  {
    // Returns null both when no object has that name and when no links exist yet.
    return (securityObjects != null) ? securityObjects.get(name) : null;
  }

  /**
   * Returns an iterator that can be used to get all of the <code>SecurityObject</code>s
   * that are associated with this object.
   * 
   * @return the iterator for <code>SecurityObject</code>s
   */
  @SuppressWarnings("unchecked")
  public final Iterator<MIRSecurityObject> getSecurityObjectIterator()
  {
    return (securityObjects != null)
      ? securityObjects.iterator()
      : MIRObjectCollections.emptySet().iterator();
  }

  /**
   * Removes the specified <code>SecurityObject</code> from this object.
   * 
   * @param value the <code>SecurityObject</code> to remove from this object
   * @return <code>true</code> if the  <code>SecurityObject</code> object was removed,
   *           or <code>false</code> otherwise
   */
  public final boolean removeSecurityObject(MIRSecurityObject value)
  {
    if ((value != null) && (securityObjects != null))
    {
      // The other side is touched only when this side really held the link, so the result is false
      // for an object that was never added.
      if (securityObjects.remove(value))
      {
        value.securityRoles.remove(this);
        // An emptied collection is reset to null on both sides, restoring the state before the
        // first add. Counts, lookups and iterators then take their null branches.
        if (value.securityRoles.isEmpty()) value.securityRoles = null;
        if (securityObjects.isEmpty()) securityObjects = null;
        return true;
      }
    }
    return false;
  }
  
  /**
   * Removes all <code>SecurityObject</code>s from this object.
   */
  public final void removeSecurityObjects()
  {
    if (securityObjects != null)
    {
      // The loop only edits the other objects' collections and drops this side in one step
      // afterwards, so the collection being iterated is never modified during the loop.
      Iterator<MIRSecurityObject> i = securityObjects.iterator();
      MIRSecurityObject value;
      while (i.hasNext()) 
      {
        value=i.next();
        value.securityRoles.remove(this);
        if (value.securityRoles.isEmpty()) value.securityRoles = null;
      }
      securityObjects = null;
    }
  }

  /** meta class */
  private static MIRMetaClass metaClass = staticGetMetaClass();

  /**
   * Returns the MetaClass that describes this class of object.
   * 
   * @return the metaClass
   */
  public static MIRMetaClass staticGetMetaClass()
  {
    // The description is built on the first call only; the static metaClass initializer also calls
    // this method. The type code given here must stay equal to getElementType.
    if (metaClass == null)
    {
      // inheritance
      metaClass = new MIRMetaClass(MIRRepositoryObject.staticGetMetaClass(),
                                   MIRElementType.SECURITY_ROLE,
                                   "SecurityRole", true);

      // attributes
      new MIRMetaAttribute(metaClass,(short) 528,"Capabilities","java.lang.String", null , "");

      // links
      new MIRMetaLink(metaClass,(short) 1141,"SecurityObject",false,(byte)0, (short) 345,(short) 1140);
    }

    return metaClass;
  }

  /**
   * Returns the MetaClass that describes this object.
   * 
   * @return the metaClass
   */
  public MIRMetaClass getMetaClass()
  {
    return staticGetMetaClass();
  }

  /**
   * Performs a rename in the special context of MIR, which updates all links
   * that contain a name or collections that are indexed by name. It also
   * propogates the rename by swapping references in all collections that index
   * objects by name.
   * 
   * @param value
   *          is the new name
   */

  protected void _rename(String value)
  {
    if (securityObjects != null)
    {
      // Each linked SecurityObject keeps its roles in a collection indexed by name, so that entry
      // is renamed in every linked object first. Only then does super._rename change this object's
      // own name.
      Iterator<MIRSecurityObject> i = securityObjects.iterator();
      while (i.hasNext()) i.next().securityRoles.rename(this, value);
    }
    super._rename(value);
  }

}
