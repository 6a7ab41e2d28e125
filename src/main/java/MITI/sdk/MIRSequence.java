package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;

/**
 * This is a class that represents a <code>Sequence</code> that is a type
 * element. It is a subclass of the <code>ConcreteType</code>.
 * 
 * <p>
 * This class has the following attributes:
 * <ul>
 * <strong>Generate </strong> [1..1] of type <code>java.lang.Boolean</code>
 * </ul>
 * </p>
 * <p>
 * This class has the <code>Identity</code> link [0..1].
 * </p>
 * 
 * @see MIRLink
 */

public class MIRSequence extends MIRConcreteType
{
  /** Constructor for Sequence. */
  public MIRSequence()
  {
  }

  /**
   * Copy constructor: construct from existing Sequence.
   * 
   * @param from the original object content
   */
  public MIRSequence(MIRSequence from)
  {
    setFrom(from);
  }

  /** clone in a generic Object */
  public Object clone()
  {
    return new MIRSequence( this );
  }

  /**
   * Returns the type of this element, specifically 153 for a
   * Sequence.
   * 
   * @return the element type of this element
   */
  public short getElementType()
  {
    return MIRElementType.SEQUENCE;
  }

  /**
   * All the attributes from 'from' are cloned.
   */
  public void setFrom(MIR_Object obj)
  {
    super.setFrom(obj);
    if (obj.isInstanceOf(MIRElementType.SEQUENCE)) {
      this.setGenerate(((MIRSequence)obj).getGenerate());
      if (((MIRSequence)obj).getIdentity() != null) {
          // A new Identity is built from the source's, because addIdentity rejects an Identity
          // already tied to another Sequence. This object must have no Identity yet, or
          // addIdentity throws.
          this.addIdentity(new MIRIdentity(((MIRSequence)obj).getIdentity()));
      }
    }
  }

  /** internal data bucket for attribute. */
  protected transient boolean aGenerate = true;

  /**
   * Sets the <code>Generate</code> value of this object.
   * 
   * @param value the new <code>Generate</code> value of this object
   */
  public final void setGenerate(boolean value)
  {
    aGenerate = value;
  }

  /**
   * Returns the value of the <code>Generate</code> attribute for this object.
   * 
   * @return the value of the <code>Generate</code> attribute
   */
  public final boolean getGenerate()
  {
    return aGenerate;
  }

  /**
   * Overidden for Sequence as there is no initial value support
   * 
   * @return an empty string
   */
  public String getInitialValue()
  {
    // This override and the bound and type overrides below ignore any value held by the superclass
    // and always return the fixed result.
    return "";
  }

  /**
   * Overidden for Sequence as there is no lower bound support
   * 
   * @return an empty string
   */
  public String getLowerBound()
  {
    return "";
  }

  /**
   * Overidden for Sequence.
   * 
   * @return an empty string
   */
  public String getUpperBound()
  {
    return "";
  }

  /**
   * Overidden for Sequence, returns false
   * 
   * @return false
   */
  public boolean getUserDefined()
  {
    return false;
  }

  /**
   * Overidden for Sequence, with getUserDefined set to false, getUserDataType
   * returns false
   * 
   * @return false
   */
  public boolean getUserDataType()
  {
    return false;
  }

  /**
   * Overidden for Sequence, returns the empty string
   * 
   * @return empty string
   */
  public String getNativeLogicalDataType()
  {
    return "";
  }

  /** internal data bucket for <code>Identity</code> link. 0..1. */
  protected transient MIRIdentity hasIdentity = null;

  /**
   * Add the <code>Identity</code> connected to this object.
   * 
   * @param value the <code>Identity</code> to add
   */
  public final void addIdentity(MIRIdentity value)
  {
    if (value == null)
    {
      throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"Sequence", "Identity"}));
    }
    if (value._equals(this))
    {
      throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"Sequence", "Identity"}));
    }

    // At most one Identity may be linked. The same one again gives CANNOT_ADD_TWICE and a
    // different one gives ALREADY_LINKED, so call removeIdentity before replacing it.
    if (hasIdentity != null)
    {
      if (hasIdentity._equals(value))
      {
        throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"Sequence", "Identity"}));
      }
      else
      {
        throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"Sequence", "Identity"}));
      }
    }
    // The Identity must also be free on its own side, so neither end of the one-to-one link ever
    // points elsewhere.
    if (value.hasSequence != null)
    {
      throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"Identity", "Sequence"}));
    }

    // Both ends are set together, and removeIdentity clears both.
    hasIdentity = value;
    value.hasSequence = this;
  }

  /**
   * Returns the connected <code>Identity</code> if one is connected to this
   * object, and null otherwise.
   * 
   * @return the connected <code>Identity</code>, or null
   */
  public final MIRIdentity getIdentity()
  {
    return hasIdentity;
  }

  /**
   * Removes the connected <code>Identity</code> from this object.
   * 
   * @return true if the <code>Identity</code> object was removed, or false
   *         otherwise
   */
  public final boolean removeIdentity()
  {
    if (hasIdentity != null)
    {
      // The back reference is cleared so the Identity can later be added to another Sequence.
      hasIdentity.hasSequence = null;
      hasIdentity = null;
      return true;
    }
    return false;
  }

  /**
   * Sequence doesn't support this relation
   */
  public SortedSet<MIRTypeValue> getTypeValues()
  {
    // TypeValues are not supported here. These overrides report a fixed empty state whatever was
    // set through the superclass.
    return MIRObjectCollections.emptySet();
  }

  /**
   * Sequence doesn't support this relation
   */
  public int getTypeValueCount()
  {
    return 0;
  }

  /**
   * Sequence doesn't support this relation
   */
  public boolean containsTypeValue(MIRTypeValue value)
  {
    return false;
  }

  /**
   * Sequence doesn't support this relation
   */
  public MIRTypeValue getTypeValue(String typeName)
  {
    return null;
  }

  /**
   * Sequence doesn't support this relation
   */
  public Iterator<MIRTypeValue> getTypeValueIterator()
  {
    return MIRObjectCollections.emptySet().iterator();
  }

  /**
   * Sequence doesn't support this relation
   */
  public List<MIRTypeValue> getTypeValueByPosition()
  {
    return MIRObjectCollections.emptyList();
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
    // The description is built on the first call only. The Generate default Boolean.TRUE matches
    // the field initializer aGenerate = true.
    if (metaClass == null)
    {
      // inheritance
      metaClass = new MIRMetaClass(MIRConcreteType.staticGetMetaClass(),
                                   MIRElementType.SEQUENCE, "Sequence",
                                   false);

      // attributes
      new MIRMetaAttribute(metaClass,
                           (short) 475,
                           "Generate", "java.lang.Boolean", null, Boolean.TRUE);

      // links
      new MIRMetaLink(metaClass, (short) 381,
                      "Identity", true, (byte) 3,
                      (short) 154,
                      (short) 383);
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
}
