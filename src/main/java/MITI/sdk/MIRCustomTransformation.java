package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * MIRCustomTransformation defines custom transformation that transforms input TransformationDataSet to output TransformationDataSet.
 * @see MIR
 */
public class MIRCustomTransformation extends MIRTransformation
{
  /**
   * Construct a MIRCustomTransformation with default values.
   */
  public MIRCustomTransformation()
  {
    super();
  }

  /**
   * Create MIRCustomTransformation by copying another one.
   * @param transformation An existing CustomTransformation to copy values from.
   */
  public MIRCustomTransformation(MIRCustomTransformation transformation)
  {
    // The copy runs setFrom on a freshly constructed object, so the inherited features and Body
    // are copied. The input and output data set links are not copied by setFrom.
    setFrom(transformation);
  }

  /**
   * The clone operation creates a new SDK CustomTransformation element object which is a copy of the current CustomTransformation object.
   * @return The new CustomTransformation object.
   */
  public Object clone()
  {
    return new MIRCustomTransformation(this);
  }

  /**
   * Retrieve the MIR_Object element type.
   * @return The element type of the MIR_Object.
   */
  public short getElementType()
  {
    // This type code must equal the one registered in staticGetMetaClass and tested by
    // isInstanceOf in setFrom. Changing one without the others breaks the type checks.
    return MIRElementType.CUSTOM_TRANSFORMATION;
  }

  /**
   * Copy all of the feature values of an element to this element.
   * If the passed in object is not an instance of MIRCustomTransformation, only the inherited features are copied.
   * @param object An existing object to copy features from.
   */
  public void setFrom(MIR_Object object)
  {
    super.setFrom(object);

    // Body is copied only when the source passes the type 221 check. For any other source the cast
    // below would fail, so only the inherited features are copied.
    if (object.isInstanceOf(MIRElementType.CUSTOM_TRANSFORMATION))
    {
      MIRCustomTransformation customTransformationObject = (MIRCustomTransformation) object;
      setBody(customTransformationObject.getBody());
    }
  }

  // Attribute: Body

  protected transient String aBody = "";

  /**
   * Sets the Body attribute; null is stored as an empty string.
   * @param body The value to set.
   * @see #getBody
   */
  public final void setBody(String body)
  {
    // Null is stored as an empty string, so getBody never returns null. This matches the ""
    // default registered for Body in the meta class.
    if (null==body)
    {
      this.aBody = "";
    }
    else
    {
      this.aBody = body;
    }
  }

  /**
   * Gets the value of the Body attribute.
   * @return The value of the attribute.
   * @see #setBody
   */
  public final String getBody()
  {
    return(this.aBody);
  }

  // Link: InputTransformationDataSet

  protected transient MIRObjectCollection<MIRTransformationDataSet> inputTransformationDataSets = null;

  protected MIRObjectCollection<MIRTransformationDataSet> getInputTransformationDataSetCollection()
  {
    // The collection is created on first use, keyed by physical name. Until something is added the
    // field stays null, so every reader below must treat null as empty.
    this.inputTransformationDataSets = MIRObjectCollections.get(
      this.inputTransformationDataSets
      , MIRSdkCollection.Type.PHYSICAL_NAME
    );
    return this.inputTransformationDataSets;
  }

  /**
   * Retrieves a set containing the elements linked to this element by InputTransformationDataSet.
   * @return A set of InputTransformationDataSet elements.
   */
  public SortedSet<MIRTransformationDataSet> getInputTransformationDataSets()
  {
    // The field is passed as is and may be null when nothing is linked.
    return MIRObjectCollections.<MIRTransformationDataSet>sortedSet(this.inputTransformationDataSets);
  }

  /**
   * Links an element by linkName InputTransformationDataSet.
   * @param transformationDataSet The element to link.
   * @throws IllegalArgumentException if transformationDataSet is null
   * @throws IllegalArgumentException if transformationDataSet is this element
   * @throws IllegalArgumentException if transformationDataSet is already linked to
   * @throws IllegalArgumentException if transformationDataSet has an object with the same name in the collection
   */
  public final void addInputTransformationDataSet( MIRTransformationDataSet transformationDataSet )
  {
    if (null==transformationDataSet)
    {
        throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[] { "CustomTransformation", "InputTransformationDataSet" } ));
    }
    if (transformationDataSet._equals( this ) )
    {
         throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[] { "CustomTransformation", "InputTransformationDataSet" } ));
    }
    // A data set can be the input of at most one custom transformation, tracked by its
    // back-reference. All checks run before anything is changed, so a rejected add leaves both
    // sides untouched.
    if (null!=transformationDataSet.hasInputOfCustomTransformation)
    {
        throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[] { "TransformationDataSet", "InputOfCustomTransformation" } ));
    }
    // With no collection yet there is nothing to duplicate or collide with, so the first add skips
    // both checks.
    if (null!=this.inputTransformationDataSets)
    {
      if ( this.inputTransformationDataSets.contains( transformationDataSet ) )
      {
          throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[] { "CustomTransformation", "InputTransformationDataSet" } ));
      }
      // A different data set with the same physical name is rejected here.
      // addInputTransformationDataSetUniqueName renames it instead.
      if (!_allowName(this.inputTransformationDataSets, transformationDataSet))
      {
        throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage(new Object[] { "CustomTransformation", getPath(), "InputTransformationDataSet", "PhysicalName", transformationDataSet.getPath() } ));
      }
    }
    // The collection entry and the back-reference are set together. Removal relies on both being
    // present.
    getInputTransformationDataSetCollection().add(transformationDataSet);
    transformationDataSet.hasInputOfCustomTransformation = this;
  }

  /**
   * Links an element by linkName InputTransformationDataSet and ensures the object has a unique name in the collection using default naming policy.
   * @param transformationDataSet The element to link.
   * @return True if the element is renamed.
   * @throws IllegalArgumentException if transformationDataSet is null
   * @throws IllegalArgumentException if transformationDataSet is this element
   * @throws IllegalArgumentException if transformationDataSet is already linked to
   */
  public final boolean addInputTransformationDataSetUniqueName( MIRTransformationDataSet transformationDataSet )
  {
    // '/' is the default character used to build a unique name.
    return addInputTransformationDataSetUniqueName(transformationDataSet, '/');
  }

  /**
   * Links an element by linkName InputTransformationDataSet and ensures the object has a unique name in the collection using a specified naming policy.
   * @param transformationDataSet The element to link.
   * @param uniqueingChar The character to use when creating a unique name.
   * @return True if the element is renamed.
   * @throws IllegalArgumentException if transformationDataSet is null
   * @throws IllegalArgumentException if transformationDataSet is this element
   * @throws IllegalArgumentException if transformationDataSet is already linked to
   */
  public final boolean addInputTransformationDataSetUniqueName( MIRTransformationDataSet transformationDataSet, char uniqueingChar )
  {
    if (null==transformationDataSet)
    {
        throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[] { "CustomTransformation", "InputTransformationDataSet" } ));
    }
    if (transformationDataSet._equals(this))
    {
      throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[] { "CustomTransformation", "InputTransformationDataSet" }));
    }
    if (null != transformationDataSet.hasInputOfCustomTransformation)
    {
      throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[] { "TransformationDataSet", "InputOfCustomTransformation" }));
    }
    // This stays false when the collection is still null, since the first data set cannot collide.
    boolean wasRenamed = false;
    if (null!=this.inputTransformationDataSets)
    {
      if ( this.inputTransformationDataSets.contains( transformationDataSet ) )
      {
        throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[] { "CustomTransformation", "InputTransformationDataSet" }));
      }
      if (!_allowName(this.inputTransformationDataSets, transformationDataSet))
      {
        // The rename happens before the add, so the data set enters the collection under its new
        // unique name.
        transformationDataSet._rename(transformationDataSet._setUniqueName(this.inputTransformationDataSets, uniqueingChar));
        wasRenamed = true;
      }
    }
    getInputTransformationDataSetCollection().add(transformationDataSet);
    transformationDataSet.hasInputOfCustomTransformation = this;
    return wasRenamed;
  }

  /**
   * Gets the number of elements linked to this element by InputTransformationDataSet.
   * @return The number of InputTransformationDataSet elements.
   */
  public final int getInputTransformationDataSetCount()
  {
    return (null != this.inputTransformationDataSets)?this.inputTransformationDataSets.size():0;
  }

  /**
   * Determines if an element is linked to this element by InputTransformationDataSet.
   * @param transformationDataSet The element to check for.
   * @return True if transformationDataSet is linked to this element.
   */
  public final boolean containsInputTransformationDataSet( MIRTransformationDataSet transformationDataSet )
  {
    // A null argument or an empty link gives false without touching the collection.
    return transformationDataSet != null && null != this.inputTransformationDataSets
      ? this.inputTransformationDataSets.contains(transformationDataSet)
      : false;
  }

  /**
   * Gets an element linked to this element by InputTransformationDataSet from its name.
   * @param name The name of the linked element.
   * @return The linked element, or null if none is found.
   * @see #getName
   */
  public final MIRTransformationDataSet getInputTransformationDataSet( String name )
  {
    return (null != this.inputTransformationDataSets)?this.inputTransformationDataSets.get(name):null;
  }

  /**
   * Gets an iterator of elements linked to this element by InputTransformationDataSet
   * @return An iterator over the InputTransformationDataSet elements.
   */
  public final Iterator<MIRTransformationDataSet> getInputTransformationDataSetIterator()
  {
    return (null != this.inputTransformationDataSets)?this.inputTransformationDataSets.iterator():MIRObjectCollections.<MIRTransformationDataSet>emptySet().iterator();
  }

  /**
   * Removes an element linked to this element by InputTransformationDataSet.
   * @param transformationDataSet The element to unlink.
   * @return True if transformationDataSet was linked to this element.
   */
  public final boolean removeInputTransformationDataSet( MIRTransformationDataSet transformationDataSet )
  {
    // The back-reference is cleared only if the data set was actually in this collection.
    if (null!=transformationDataSet && null!=this.inputTransformationDataSets && this.inputTransformationDataSets.remove( transformationDataSet ) )
    {
      transformationDataSet.hasInputOfCustomTransformation = null;
      // An emptied collection is set back to null, keeping the rule that null means no links.
      if ( this.inputTransformationDataSets.isEmpty() )
      {
        this.inputTransformationDataSets = null;
      }
      return true;
    }
    return false;
  }

  /**
   * Removes all elements linked to this element by InputTransformationDataSet.
   */
  public final void removeInputTransformationDataSets()
  {
    if ( null!=this.inputTransformationDataSets )
    {
      // Every member's back-reference is cleared before the collection is dropped. Otherwise those
      // data sets could not be linked as input again.
      Iterator<MIRTransformationDataSet> it = this.inputTransformationDataSets.iterator();
      while( it.hasNext() )
      {
        MIRTransformationDataSet transformationDataSet = it.next();
        transformationDataSet.hasInputOfCustomTransformation = null;
      }
      this.inputTransformationDataSets = null;
    }
  }

  // Link: OutputTransformationDataSet

  protected transient MIRObjectCollection<MIRTransformationDataSet> outputTransformationDataSets = null;

  /**
   * This follows the same lazy, physical-name rules as the input collection.
   */
  protected MIRObjectCollection<MIRTransformationDataSet> getOutputTransformationDataSetCollection()
  {
    this.outputTransformationDataSets = MIRObjectCollections.get(
      this.outputTransformationDataSets
      , MIRSdkCollection.Type.PHYSICAL_NAME
    );
    return this.outputTransformationDataSets;
  }

  /**
   * Retrieves a set containing the elements linked to this element by OutputTransformationDataSet.
   * @return A set of OutputTransformationDataSet elements.
   */
  public SortedSet<MIRTransformationDataSet> getOutputTransformationDataSets()
  {
    return MIRObjectCollections.<MIRTransformationDataSet>sortedSet(this.outputTransformationDataSets);
  }

  /**
   * Links an element by linkName OutputTransformationDataSet.
   * @param transformationDataSet The element to link.
   * @throws IllegalArgumentException if transformationDataSet is null
   * @throws IllegalArgumentException if transformationDataSet is this element
   * @throws IllegalArgumentException if transformationDataSet is already linked to
   * @throws IllegalArgumentException if transformationDataSet has an object with the same name in the collection
   */
  public final void addOutputTransformationDataSet( MIRTransformationDataSet transformationDataSet )
  {
    if (null==transformationDataSet)
    {
        throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[] { "CustomTransformation", "OutputTransformationDataSet" } ));
    }
    if (transformationDataSet._equals( this ) )
    {
         throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[] { "CustomTransformation", "OutputTransformationDataSet" } ));
    }
    // Output links use a separate back-reference from input links. The same data set can therefore
    // be linked both as input and as output.
    if (null!=transformationDataSet.hasOutputOfCustomTransformation)
    {
        throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[] { "TransformationDataSet", "OutputOfCustomTransformation" } ));
    }
    if (null!=this.outputTransformationDataSets)
    {
      if ( this.outputTransformationDataSets.contains( transformationDataSet ) )
      {
          throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[] { "CustomTransformation", "OutputTransformationDataSet" } ));
      }
      if (!_allowName(this.outputTransformationDataSets, transformationDataSet))
      {
        throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage(new Object[] { "CustomTransformation", getPath(), "OutputTransformationDataSet", "PhysicalName", transformationDataSet.getPath() } ));
      }
    }
    // The collection entry and the back-reference are set together, as for input links.
    getOutputTransformationDataSetCollection().add(transformationDataSet);
    transformationDataSet.hasOutputOfCustomTransformation = this;
  }

  /**
   * Links an element by linkName OutputTransformationDataSet and ensures the object has a unique name in the collection using default naming policy.
   * @param transformationDataSet The element to link.
   * @return True if the element is renamed.
   * @throws IllegalArgumentException if transformationDataSet is null
   * @throws IllegalArgumentException if transformationDataSet is this element
   * @throws IllegalArgumentException if transformationDataSet is already linked to
   */
  public final boolean addOutputTransformationDataSetUniqueName( MIRTransformationDataSet transformationDataSet )
  {
    return addOutputTransformationDataSetUniqueName(transformationDataSet, '/');
  }

  /**
   * Links an element by linkName OutputTransformationDataSet and ensures the object has a unique name in the collection using a specified naming policy.
   * @param transformationDataSet The element to link.
   * @param uniqueingChar The character to use when creating a unique name.
   * @return True if the element is renamed.
   * @throws IllegalArgumentException if transformationDataSet is null
   * @throws IllegalArgumentException if transformationDataSet is this element
   * @throws IllegalArgumentException if transformationDataSet is already linked to
   */
  public final boolean addOutputTransformationDataSetUniqueName( MIRTransformationDataSet transformationDataSet, char uniqueingChar )
  {
    if (null==transformationDataSet)
    {
        throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[] { "CustomTransformation", "OutputTransformationDataSet" } ));
    }
    if (transformationDataSet._equals(this))
    {
      throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[] { "CustomTransformation", "OutputTransformationDataSet" }));
    }
    if (null != transformationDataSet.hasOutputOfCustomTransformation)
    {
      throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[] { "TransformationDataSet", "OutputOfCustomTransformation" }));
    }
    boolean wasRenamed = false;
    if (null!=this.outputTransformationDataSets)
    {
      if ( this.outputTransformationDataSets.contains( transformationDataSet ) )
      {
        throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[] { "CustomTransformation", "OutputTransformationDataSet" }));
      }
      if (!_allowName(this.outputTransformationDataSets, transformationDataSet))
      {
        // The data set is renamed before it is added, as for input links.
        transformationDataSet._rename(transformationDataSet._setUniqueName(this.outputTransformationDataSets, uniqueingChar));
        wasRenamed = true;
      }
    }
    getOutputTransformationDataSetCollection().add(transformationDataSet);
    transformationDataSet.hasOutputOfCustomTransformation = this;
    return wasRenamed;
  }

  /**
   * Gets the number of elements linked to this element by OutputTransformationDataSet.
   * @return The number of OutputTransformationDataSet elements.
   */
  public final int getOutputTransformationDataSetCount()
  {
    return (null != this.outputTransformationDataSets)?this.outputTransformationDataSets.size():0;
  }

  /**
   * Determines if an element is linked to this element by OutputTransformationDataSet.
   * @param transformationDataSet The element to check for.
   * @return True if transformationDataSet is linked to this element.
   */
  public final boolean containsOutputTransformationDataSet( MIRTransformationDataSet transformationDataSet )
  {
    return transformationDataSet != null && null != this.outputTransformationDataSets
      ? this.outputTransformationDataSets.contains(transformationDataSet)
      : false;
  }

  /**
   * Gets an element linked to this element by OutputTransformationDataSet from its name.
   * @param name The name of the linked element.
   * @return The linked element, or null if none is found.
   * @see #getName
   */
  public final MIRTransformationDataSet getOutputTransformationDataSet( String name )
  {
    return (null != this.outputTransformationDataSets)?this.outputTransformationDataSets.get(name):null;
  }

  /**
   * Gets an iterator of elements linked to this element by OutputTransformationDataSet
   * @return An iterator over the OutputTransformationDataSet elements.
   */
  public final Iterator<MIRTransformationDataSet> getOutputTransformationDataSetIterator()
  {
    return (null != this.outputTransformationDataSets)?this.outputTransformationDataSets.iterator():MIRObjectCollections.<MIRTransformationDataSet>emptySet().iterator();
  }

  /**
   * Removes an element linked to this element by OutputTransformationDataSet.
   * @param transformationDataSet The element to unlink.
   * @return True if transformationDataSet was linked to this element.
   */
  public final boolean removeOutputTransformationDataSet( MIRTransformationDataSet transformationDataSet )
  {
    if (null!=transformationDataSet && null!=this.outputTransformationDataSets && this.outputTransformationDataSets.remove( transformationDataSet ) )
    {
      transformationDataSet.hasOutputOfCustomTransformation = null;
      // An emptied collection is set back to null, so null again means no links.
      if ( this.outputTransformationDataSets.isEmpty() )
      {
        this.outputTransformationDataSets = null;
      }
      return true;
    }
    return false;
  }

  /**
   * Removes all elements linked to this element by OutputTransformationDataSet.
   */
  public final void removeOutputTransformationDataSets()
  {
    if ( null!=this.outputTransformationDataSets )
    {
      // Back-references are cleared before the collection is dropped.
      Iterator<MIRTransformationDataSet> it = this.outputTransformationDataSets.iterator();
      while( it.hasNext() )
      {
        MIRTransformationDataSet transformationDataSet = it.next();
        transformationDataSet.hasOutputOfCustomTransformation = null;
      }
      this.outputTransformationDataSets = null;
    }
  }

  /** The MetaClass for this Class. */
  private static MIRMetaClass metaClass = staticGetMetaClass();

  /**
   * Retrieve the static MetaClass for this Class.
   *  @return The static MetaClass that describes this class.
   */
  public static MIRMetaClass staticGetMetaClass()
  {
    // The meta class is built once, on the first call, which may come from the static field
    // initializer. The parent meta class is obtained first so this one can extend it.
    if ( metaClass == null )
    {
      // 221 must match getElementType and the check in setFrom.
      metaClass = new MIRMetaClass( MIRTransformation.staticGetMetaClass(), MIRElementType.CUSTOM_TRANSFORMATION, "CustomTransformation", false );

      // The registered default "" matches the field's initial value and the null handling in
      // setBody.
      new MIRMetaAttribute(metaClass, (short) 343, "Body", "java.lang.String", null, "");

      new MIRMetaLink(metaClass, (short) 647, "InputTransformationDataSet", false, (byte) 3, (short) 256, (short) 648);
      new MIRMetaLink(metaClass, (short) 669, "OutputTransformationDataSet", false, (byte) 3, (short) 256, (short) 670);
    }

    return metaClass;
  }

 /**
   * Retrieve the MetaClass for this Class.  Meta Objects represent Models and therefore part of the Schema.
   * @return The static MetaClass that describes this class.
   */
  public MIRMetaClass getMetaClass()
  {
    return MIRCustomTransformation.staticGetMetaClass();
  }
}
