package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * This is a class that represents a <code>SequenceGeneratorTransformation</code> that is a type
 * of <code>Transformation</code> element.
 *
 * <p>This class has the following attributes:
 *     <ul>
 *     <li><strong>EndValue</strong> [1..1] of type <code>java.lang.String</code></li>
 *     <li><strong>Increment</strong> [1..1] of type <code>java.lang.String</code></li>
 *     <li><strong>StartValue</strong> [1..1] of type <code>java.lang.String</code></li>
 *     </ul>
 * </p>
 *  
 * <p>This class contains the following links:
 *      <ul>
 *      <li>the <code>OutputTransformationDataSet</code> link</li>
 *      </ul>
 * </p>
 * @see MIRLink
 */
public class MIRSequenceGeneratorTransformation extends MIRConnectedTransformation
{
  /** Constructor for SequenceGeneratorTransformation.  */
  public MIRSequenceGeneratorTransformation()
  {
  }
  
  /**
   * Copy constructor: construct from existing SequenceGeneratorTransformation.
   *
   * @param from the original object content
   */
  public MIRSequenceGeneratorTransformation(MIRSequenceGeneratorTransformation from)
  {
    setFrom(from);
  }

  /** clone in a generic Object */
  public Object clone()
  {
    return new MIRSequenceGeneratorTransformation( this );
  }


  /**
   * Returns the type of this element,
   * specifically 252 for a SequenceGeneratorTransformation.
   * 
   * @return the element type of this element
   */
  public short getElementType()
  {
    return MIRElementType.SEQUENCE_GENERATOR_TRANSFORMATION;
  }

  /**
   * All the attributes from the from are cloned.
   */
  public void setFrom(MIR_Object obj)
  {
    super.setFrom(obj);
    // Only the three string attributes are copied. The output data set link is left as it is.
    if (obj.isInstanceOf(MIRElementType.SEQUENCE_GENERATOR_TRANSFORMATION)) {
      this.setEndValue(((MIRSequenceGeneratorTransformation)obj).getEndValue());
      this.setIncrement(((MIRSequenceGeneratorTransformation)obj).getIncrement());
      this.setStartValue(((MIRSequenceGeneratorTransformation)obj).getStartValue());
    }
  }


  /**
   * internal data bucket for attribute
   */
  protected transient String aEndValue = "";

  /** Sets the <code>EndValue</code> value of this object.
   *  @param value the new <code>EndValue</code> value of this object
   */
  public final void setEndValue(String value) {
    // Null becomes an empty string. The values stay plain text and are never parsed, so
    // non-numeric content is accepted.
    if (value == null) {
      aEndValue = "";
    }
    else {
      aEndValue = value;
    }
  }

  /** Returns the value of the <code>EndValue</code> attribute for this object.
    * @return the value of the <code>EndValue</code> attribute
    */
  public final String getEndValue() {
    return aEndValue;
  }

  /**
   * internal data bucket for attribute
   */
  protected transient String aIncrement = "";

  /** Sets the <code>Increment</code> value of this object.
   *  @param value the new <code>Increment</code> value of this object
   */
  public final void setIncrement(String value) {
    // The same null-to-empty rule applies as for EndValue.
    if (value == null) {
      aIncrement = "";
    }
    else {
      aIncrement = value;
    }
  }

  /** Returns the value of the <code>Increment</code> attribute for this object.
    * @return the value of the <code>Increment</code> attribute
    */
  public final String getIncrement() {
    return aIncrement;
  }

  /**
   * internal data bucket for attribute
   */
  protected transient String aStartValue = "";

  /** Sets the <code>StartValue</code> value of this object.
   *  @param value the new <code>StartValue</code> value of this object
   */
  public final void setStartValue(String value) {
    // The same null-to-empty rule applies as for EndValue.
    if (value == null) {
      aStartValue = "";
    }
    else {
      aStartValue = value;
    }
  }

  /** Returns the value of the <code>StartValue</code> attribute for this object.
    * @return the value of the <code>StartValue</code> attribute
    */
  public final String getStartValue() {
    return aStartValue;
  }


  /**
   * internal data bucket for one to one link.
   */
  protected transient MIRTransformationDataSet hasOutputTransformationDataSet = null;

  /**
   * Add the <code>OutputTransformationDataSet</code> connected from this object.
   */
  public final void addOutputTransformationDataSet(MIRTransformationDataSet value)
  {
    if (value == null)
    {
      throw new IllegalArgumentException (MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"SequenceGeneratorTransformation",
                                          "OutputTransformationDataSet"}));
    }
    if (value._equals(this))
    {
      throw new IllegalArgumentException (MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"SequenceGeneratorTransformation",
                                          "OutputTransformationDataSet"}));
    }
    // Only one output data set is allowed. The same one again gives CANNOT_ADD_TWICE and a
    // different one gives ALREADY_LINKED, so remove the current one before replacing it.
    if (hasOutputTransformationDataSet != null)
    {
      if (hasOutputTransformationDataSet._equals(value))
      {
        throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{
              "SequenceGeneratorTransformation", "OutputTransformationDataSet"}));
      }
      else
      {
        throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{
              "SequenceGeneratorTransformation", "OutputTransformationDataSet"}));
      }
    }


    // The data set must not already be the output of another SequenceGeneratorTransformation,
    // which keeps the one-to-one link consistent on both ends.
    if (value.hasOutputOfSequenceGeneratorTransformation != null)
    {
      throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"TransformationDataSet", "OutputOfSequenceGeneratorTransformation"}));
    }

    // Both ends are set together, and removeOutputTransformationDataSet clears both.
    hasOutputTransformationDataSet = value;
    value.hasOutputOfSequenceGeneratorTransformation = this;
  }


  /**
   * Returns the connected <code>OutputTransformationDataSet</code> if one is connected to this object, and
   * null otherwise.
   */
  public final MIRTransformationDataSet getOutputTransformationDataSet()
  {
    return hasOutputTransformationDataSet;
  }

  /**
   * Returns the <code>OutputTransformationDataSet</code>s connected to this object.
   */
  public SortedSet<MIRTransformationDataSet> getOutputTransformationDataSets()
  {
    return MIRObjectCollections.singleton(hasOutputTransformationDataSet);
  }

  /**
   * Returns the number of connected <code>OutputTransformationDataSet</code>s for this object.
   */
  public int getOutputTransformationDataSetCount()
  {
    // The count is always 0 or 1 because the link holds a single reference.
    return (hasOutputTransformationDataSet == null) ? 0 : 1;
  }

  /**
   * Returns whether or not this object contains the specified <code>OutputTransformationDataSet</code>.
   */
  public boolean containsOutputTransformationDataSet(MIRTransformationDataSet value)
  {
    if (value == null) return false;

    // This compares references, not _equals or names, so a different object with the same content
    // gives false.
    return (hasOutputTransformationDataSet == value);
  }

  /**
   * Returns the named <code>OutputTransformationDataSet</code> connected with this object, or null.
   */
  public MIRTransformationDataSet getOutputTransformationDataSet(String name)
  {
    // A null name, or no linked data set, returns the field as it is, possibly null. Only a
    // non-null name that differs gives null: with a linked set named "OUT", "OUT" returns it, "X"
    // returns null and null returns it.
    if ((name != null) && (hasOutputTransformationDataSet != null) &&
        (!name.equals(hasOutputTransformationDataSet.getName()))) return null;

    return hasOutputTransformationDataSet;
  }

  /**
   * Returns the iterator for the <code>OutputTransformationDataSet</code>s connected to this object.
   */
  public Iterator<MIRTransformationDataSet> getOutputTransformationDataSetIterator()
  {
    return MIRObjectCollections.singleton(hasOutputTransformationDataSet).iterator();
  }

  /**
   * Removes the connected <code>OutputTransformationDataSet</code> from this object.
   */
  public final boolean removeOutputTransformationDataSet()
  {
    if (hasOutputTransformationDataSet == null) return false;

    // The data set's back reference is cleared first so it can afterwards become the output of
    // another transformation.
    hasOutputTransformationDataSet.hasOutputOfSequenceGeneratorTransformation = null;
    hasOutputTransformationDataSet = null;
    return true;
  }


  /**
   * SequenceGeneratorTransformation does not have an input data set so this returns an empty
   * set.
   */
  public SortedSet<MIRTransformationDataSet> getInputTransformationDataSets()
  {
    // There is no input side. All input accessors return fixed empty results regardless of any
    // state.
    return MIRObjectCollections.emptySet();
  }

  /**
   * SequenceGeneratorTransformation does not have an input data set so this returns a 0.
   */
  public int getInputTransformationDataSetCount()
  {
    return 0;
  }

  /**
   * SequenceGeneratorTransformation does not have an input data set so this returns false.
   */
  public boolean containsInputTransformationDataSet(MIRTransformationDataSet value)
  {
    return false;
  }

  /**
   * SequenceGeneratorTransformation does not have an input data set so this returns null.
   */
  public MIRTransformationDataSet getInputTransformationDataSet(String name)
  {
    return null;
  }

  /**
   * SequenceGeneratorTransformation does not have an input data set so this returns an
   * empty iterator.
   */
  public Iterator<MIRTransformationDataSet> getInputTransformationDataSetIterator()
  {
    return MIRObjectCollections.emptySet().iterator();
  }


  /** meta class */
  private static MIRMetaClass metaClass = staticGetMetaClass();

  /**
   * Returns the MetaClass that describes this class
   * of object.
   * 
   * @return the metaClass
   */
  public static MIRMetaClass staticGetMetaClass()
  {
    // The description is built on the first call only. The attribute defaults "" match the field
    // initializers, and 252 must match getElementType.
    if ( metaClass == null )
    {
      // inheritance
      metaClass = new MIRMetaClass(MIRConnectedTransformation.staticGetMetaClass(),
                                   MIRElementType.SEQUENCE_GENERATOR_TRANSFORMATION,
                                   "SequenceGeneratorTransformation",
                                   false);

      // attributes
      new MIRMetaAttribute(metaClass,  (short) 354,
                            "StartValue", "java.lang.String", null, "");
      new MIRMetaAttribute(metaClass,  (short) 352,
                            "EndValue", "java.lang.String", null, "");
      new MIRMetaAttribute(metaClass,  (short) 353,
                            "Increment", "java.lang.String", null, "");

      // links
      new MIRMetaLink(metaClass,  (short) 743,
                       "OutputTransformationDataSet",
                       true, (byte) 3, (short) 256, (short) 744);

    }

    return metaClass;
  }


  /**
   * Returns the MetaClass that describes this
   * object.
   * 
   * @return the metaClass
   */
  public MIRMetaClass getMetaClass()
  {
    return staticGetMetaClass();
  }
}
