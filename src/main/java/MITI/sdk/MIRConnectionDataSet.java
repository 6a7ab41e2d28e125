package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

//----------------------------------------------------------------------------

/**
 * A MIRConnectionDataSet represents a data set forwarded by an
 * MIRConnectedTransformation, or the data set input and output of an
 * MIRCallTransformation, or the data set variable and inputs of an
 * MIRDiModel object.
 *
 * @see MIRObject
 * @see MIRCallTransformation
 * @see MIRConnectedTransformation
 * @see MIRDiModel
 * @see MIRMetaClass
 */

public class MIRConnectionDataSet extends MIRClassifier
{

  //----------------------   class transformations   ------------------------

  public MIRConnectionDataSet()
  {
    super();
  }

  //--  copy constructor  --

  public MIRConnectionDataSet(MIRConnectionDataSet source)
  {
    super();
    // The role fields keep their null initial values here, so any state the copy gets comes from
    // setFrom alone.
    setFrom( source );
  }

  /**
   * The copy is made through the copy constructor, not Object.clone, so no Cloneable check applies
   * and CloneNotSupportedException cannot arise. The result has the runtime type
   * MIRConnectionDataSet, even for subclasses that do not override this method.
   */
  public Object clone()
  {
    return new MIRConnectionDataSet( this );
  }

  //--  class-dependent methods  --

  /**
   * Returns the element type of an MIRConnectionDataSet object.
   *
   * @return the element type of an MIRConnectionDataSet object
   *
   * @see MIRMetaClass#getElementType
   */

  public short getElementType()
  {
    // This fixed class id must match the id passed to MIRMetaClass in staticGetMetaClass.
    return 254 /* MIRClassId.MIR_CLID_ConnectionDataSet */;
  }

  /**
   * Returns the first link destination defined for the MIRConnectionDataSet
   * object.
   *
   * If no link destination is defined by the object, the default behavior of
   * MIRObject is applied.
   *
   * @return the first link destination defined for the MIRConnectionDataSet
   *         object, or <code>null</code> if the object is not linked to any
   *         other object, or if only composite aggregations are defined for
   *         the object.
   */

  public MIRObject getParent()
  {
    // The roles are tried in a fixed order and the first non-null one wins. Reordering these tests
    // changes which owner is reported when several roles are set. Only when all seven are null is
    // the superclass asked.
    if ( hasConnectedTransformation != null )
      return hasConnectedTransformation;
    if ( hasInputOfCallTransformation != null )
      return hasInputOfCallTransformation;
    if ( hasInputOfDiModel != null )
      return hasInputOfDiModel;
    if ( hasOutputOfCallTransformation != null )
      return hasOutputOfCallTransformation;
    if ( hasOutputOfDiModel != null )
      return hasOutputOfDiModel;
    if ( hasValiableOfCallTransformation != null )
      return hasValiableOfCallTransformation;
    if ( hasVariableOfDiModel != null )
      return hasVariableOfDiModel;
    return super.getParent();
  }

  /**
   * Returns the number of link destinations defined for the MIRConnectionDataSet
   * object.
   *
   * If no link destination is defined by the object, the default behavior of
   * MIRObject is applied.
   *
   * @return the number of link destinations defined for the MIRConnectionDataSet
   *         object.
   */

  public int getParentCount()
  {
    // Unlike getParent, this counts every role that is set, plus whatever super.getParentCount
    // adds. A data set that is both input and output of the same call transformation counts 2 here
    // but has only one parent from getParent. For example, input and output set and nothing from
    // the superclass gives 1 + 1 = 2.
    return (hasConnectedTransformation != null? 1 : 0) +
        (hasInputOfCallTransformation != null? 1 : 0) +
        (hasInputOfDiModel != null? 1 : 0) +
        (hasOutputOfCallTransformation != null? 1 : 0) +
        (hasOutputOfDiModel != null? 1 : 0) +
        (hasValiableOfCallTransformation != null? 1 : 0) +
        (hasVariableOfDiModel != null? 1 : 0) +
      super.getParentCount();
  }

  //----------------------   role hasConnectedTransformation   -----------------------

  protected transient MIRConnectedTransformation hasConnectedTransformation = null;

  /**
   * Adds a link from the MIRConnectionDataSet object (from) to an
   * MIRConnectedTransformation object (to).
   *
   * @exception IllegalArgumentException the specified object is
   *            <code>null</code>.
   * @exception IllegalArgumentException an attempt is made to add the object
   *            to itself.
   * @exception IllegalArgumentException an attempt is made to add an already
   *            linked another MIR object.
   */

  public final void addConnectedTransformation(MIRConnectedTransformation hasConnectedTransformation)
  {
    // The null test has to come first, because every later check calls methods on the argument.
    if ( hasConnectedTransformation == null )
    {
      throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_NULL.getMessage( new Object[] {
        "ConnectionDataSet",
        "ConnectedTransformation" } ) );
    }

    if ( hasConnectedTransformation._equals( this ) )
    {
      throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_SELF.getMessage( new Object[] {
        "ConnectionDataSet",
        "ConnectedTransformation" } ) );
    }

    // An add never replaces an existing link. The same target fails as CANNOT_ADD_TWICE and a
    // different one as ALREADY_LINKED. Call the matching remove method first to move the data set
    // to another owner.
    if ( this.hasConnectedTransformation != null )
    {
      if ( this.hasConnectedTransformation._equals( hasConnectedTransformation ) )
      {
      throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_TWICE.getMessage( new Object[] {
          "ConnectionDataSet",
          "ConnectedTransformation" } ) );
      }
      throw new IllegalArgumentException( MIRSDK.ALREADY_LINKED.getMessage( new Object[] {
        "ConnectionDataSet",
        "ConnectedTransformation" } ) );
    }

    // This role has no name check, unlike the input and output roles, and _isValidName does not
    // look at it. Only _rename keeps its collection informed.
    this.hasConnectedTransformation = hasConnectedTransformation;
    hasConnectedTransformation.getConnectionDataSetCollection().add( this );
  }

  /**
   * Returns the MIRConnectedTransformation object linked to the MIRConnectionDataSet object.
   *
   * @return the MIRConnectedTransformation object linked to the MIRConnectionDataSet object,
   *         or <code>null</code> if no MIRConnectedTransformation object is linked to
   *         the MIRConnectionDataSet object.
   */

  public final MIRConnectedTransformation getConnectedTransformation()
  {
    return hasConnectedTransformation;
  }

  /**
   * Removes the link between the MIRConnectedTransformation object and its linked
   * MIRConnectionDataSet object.
   *
   * @return <code>true</code> if a link exists between the MIRConnectedTransformation
   *         object and the MIRConnectionDataSet object, and is removed,
   *         <code>false</code> otherwise.
   */

  public final boolean removeConnectedTransformation()
  {
    if ( hasConnectedTransformation != null )
    {
      // An empty collection is always stored as null. The add methods skip the name check on a
      // null collection, and _rename depends on a set role always having a non-null collection.
      // The field must still be set here, since add put this object into the collection.
      hasConnectedTransformation.connectionDataSets.remove( this );
      if ( hasConnectedTransformation.connectionDataSets.isEmpty() )
        hasConnectedTransformation.connectionDataSets = null;
      hasConnectedTransformation = null;
      return true;
    }
    return false;
  }

  //----------------------   role hasInputOfCallTransformation   -----------------------

  protected transient MIRCallTransformation hasInputOfCallTransformation = null;

  /**
   * Adds a link from the MIRConnectionDataSet object (from) to an
   * MIRCallTransformation object (to).
   *
   * @exception IllegalArgumentException the specified object is
   *            <code>null</code>.
   * @exception IllegalArgumentException an attempt is made to add the object
   *            to itself.
   * @exception IllegalArgumentException an attempt is made to add an already
   *            linked another MIR object.
   * @exception IllegalArgumentException the specified object has the same
   *            name than another object linked through
   *            <code>inputConnectionDataSet</code> to hasInputOfCallTransformation.
   */

  public final void addInputOfCallTransformation(MIRCallTransformation hasInputOfCallTransformation)
  {
    if ( hasInputOfCallTransformation == null )
    {
      throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_NULL.getMessage( new Object[] {
        "ConnectionDataSet",
        "InputOfCallTransformation" } ) );
    }

    if ( hasInputOfCallTransformation._equals( this ) )
    {
      throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_SELF.getMessage( new Object[] {
        "ConnectionDataSet",
        "InputOfCallTransformation" } ) );
    }

    if ( this.hasInputOfCallTransformation != null )
    {
      if ( this.hasInputOfCallTransformation._equals( hasInputOfCallTransformation ) )
      {
      throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_TWICE.getMessage( new Object[] {
          "ConnectionDataSet",
          "InputOfCallTransformation" } ) );
      }
      throw new IllegalArgumentException( MIRSDK.ALREADY_LINKED.getMessage( new Object[] {
        "ConnectionDataSet",
        "InputOfCallTransformation" } ) );
    }

    // check for name collision with role inputConnectionDataSet
    if ( (hasInputOfCallTransformation.inputConnectionDataSets != null) &&
         (!hasInputOfCallTransformation._allowName( hasInputOfCallTransformation.inputConnectionDataSets, this )) )
    {
      // A null collection means the target has no data sets in this role yet, so no collision is
      // possible and the check is skipped. The check runs before either side is written, so a
      // rejected add leaves both objects as they were.
      throw new IllegalArgumentException( MIRSDK.NAME_COLLISION.getMessage( new Object[] {
        "CallTransformation",
        hasInputOfCallTransformation.getPath(),
        "InputConnectionDataSet",
        "Object",
        getName() } ) );
    }

    // The field is set only after every check has passed. The data set then joins the target's
    // input collection, so the name check and _rename see it from then on.
    this.hasInputOfCallTransformation = hasInputOfCallTransformation;
    hasInputOfCallTransformation.getInputConnectionDataSetCollection().add( this );
  }

  /**
   * Returns the MIRCallTransformation object linked to the MIRConnectionDataSet object.
   *
   * @return the MIRCallTransformation object linked to the MIRConnectionDataSet object,
   *         or <code>null</code> if no MIRCallTransformation object is linked to
   *         the MIRConnectionDataSet object.
   */

  public final MIRCallTransformation getInputOfCallTransformation()
  {
    return hasInputOfCallTransformation;
  }

  /**
   * Removes the link between the MIRCallTransformation object and its linked
   * MIRConnectionDataSet object.
   *
   * @return <code>true</code> if a link exists between the MIRCallTransformation
   *         object and the MIRConnectionDataSet object, and is removed,
   *         <code>false</code> otherwise.
   */

  public final boolean removeInputOfCallTransformation()
  {
    if ( hasInputOfCallTransformation != null )
    {
      // As for the other collection roles, the collection becomes null once empty, so the next add
      // skips the name check.
      hasInputOfCallTransformation.inputConnectionDataSets.remove( this );
      if ( hasInputOfCallTransformation.inputConnectionDataSets.isEmpty() )
        hasInputOfCallTransformation.inputConnectionDataSets = null;
      hasInputOfCallTransformation = null;
      return true;
    }
    return false;
  }

  //----------------------   role hasInputOfDiModel   -----------------------

  protected transient MIRDiModel hasInputOfDiModel = null;

  /**
   * Adds a link from the MIRConnectionDataSet object (from) to an MIRDiModel
   * object (to).
   *
   * @exception IllegalArgumentException the specified object is
   *            <code>null</code>.
   * @exception IllegalArgumentException an attempt is made to add the object
   *            to itself.
   * @exception IllegalArgumentException an attempt is made to add an already
   *            linked another MIR object.
   * @exception IllegalArgumentException the specified object has the same
   *            name than another object linked through
   *            <code>inputConnectionDataSet</code> to hasInputOfDiModel.
   */

  public final void addInputOfDiModel(MIRDiModel hasInputOfDiModel)
  {
    if ( hasInputOfDiModel == null )
    {
      throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_NULL.getMessage( new Object[] {
        "ConnectionDataSet",
        "InputOfDiModel" } ) );
    }

    if ( hasInputOfDiModel._equals( this ) )
    {
      throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_SELF.getMessage( new Object[] {
        "ConnectionDataSet",
        "InputOfDiModel" } ) );
    }

    if ( this.hasInputOfDiModel != null )
    {
      if ( this.hasInputOfDiModel._equals( hasInputOfDiModel ) )
      {
      throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_TWICE.getMessage( new Object[] {
          "ConnectionDataSet",
          "InputOfDiModel" } ) );
      }
      throw new IllegalArgumentException( MIRSDK.ALREADY_LINKED.getMessage( new Object[] {
        "ConnectionDataSet",
        "InputOfDiModel" } ) );
    }

    // check for name collision with role inputConnectionDataSet
    if ( (hasInputOfDiModel.inputConnectionDataSets != null) &&
         (!hasInputOfDiModel._allowName( hasInputOfDiModel.inputConnectionDataSets, this )) )
    {
      throw new IllegalArgumentException( MIRSDK.NAME_COLLISION.getMessage( new Object[] {
        "DiModel",
        hasInputOfDiModel.getPath(),
        "InputConnectionDataSet",
        "Object",
        getName() } ) );
    }

    // The field is set only after every check has passed. The data set then joins the model's
    // input collection under the same rules as the call-transformation input role.
    this.hasInputOfDiModel = hasInputOfDiModel;
    hasInputOfDiModel.getInputConnectionDataSetCollection().add( this );
  }

  /**
   * Returns the MIRDiModel object linked to the MIRConnectionDataSet object.
   *
   * @return the MIRDiModel object linked to the MIRConnectionDataSet object,
   *         or <code>null</code> if no MIRDiModel object is linked to the
   *         MIRConnectionDataSet object.
   */

  public final MIRDiModel getInputOfDiModel()
  {
    return hasInputOfDiModel;
  }

  /**
   * Removes the link between the MIRDiModel object and its linked
   * MIRConnectionDataSet object.
   *
   * @return <code>true</code> if a link exists between the MIRDiModel
   *         object and the MIRConnectionDataSet object, and is removed,
   *         <code>false</code> otherwise.
   */

  public final boolean removeInputOfDiModel()
  {
    if ( hasInputOfDiModel != null )
    {
      hasInputOfDiModel.inputConnectionDataSets.remove( this );
      // As for the other collection roles, the collection becomes null once empty, so the next add
      // skips the name check.
      if ( hasInputOfDiModel.inputConnectionDataSets.isEmpty() )
        hasInputOfDiModel.inputConnectionDataSets = null;
      hasInputOfDiModel = null;
      return true;
    }
    return false;
  }

  //----------------------   role hasOutputOfCallTransformation   -----------------------

  protected transient MIRCallTransformation hasOutputOfCallTransformation = null;

  /**
   * Adds a link from the MIRConnectionDataSet object (from) to an MIRCallTransformation
   * object (to).
   *
   * @exception IllegalArgumentException the specified object is
   *            <code>null</code>.
   * @exception IllegalArgumentException an attempt is made to add the object
   *            to itself.
   * @exception IllegalArgumentException an attempt is made to add an already
   *            linked another MIR object.
   * @exception IllegalArgumentException the specified object has the same
   *            name than another object linked through
   *            <code>outputConnectionDataSet</code> to hasOutputOfCallTransformation.
   */

  public final void addOutputOfCallTransformation(MIRCallTransformation hasOutputOfCallTransformation)
  {
    if ( hasOutputOfCallTransformation == null )
    {
      throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_NULL.getMessage( new Object[] {
        "ConnectionDataSet",
        "OutputOfCallTransformation" } ) );
    }

    if ( hasOutputOfCallTransformation._equals( this ) )
    {
      throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_SELF.getMessage( new Object[] {
        "ConnectionDataSet",
        "OutputOfCallTransformation" } ) );
    }

    if ( this.hasOutputOfCallTransformation != null )
    {
      if ( this.hasOutputOfCallTransformation._equals( hasOutputOfCallTransformation ) )
      {
      throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_TWICE.getMessage( new Object[] {
          "ConnectionDataSet",
          "OutputOfCallTransformation" } ) );
      }
      throw new IllegalArgumentException( MIRSDK.ALREADY_LINKED.getMessage( new Object[] {
        "ConnectionDataSet",
        "OutputOfCallTransformation" } ) );
    }

    // check for name collision with role outputConnectionDataSet
    if ( (hasOutputOfCallTransformation.outputConnectionDataSets != null) &&
         (!hasOutputOfCallTransformation._allowName( hasOutputOfCallTransformation.outputConnectionDataSets, this )) )
    {
      throw new IllegalArgumentException( MIRSDK.NAME_COLLISION.getMessage( new Object[] {
        "CallTransformation",
        hasOutputOfCallTransformation.getPath(),
        "OutputConnectionDataSet",
        "Object",
        getName() } ) );
    }

    // The field is set only after every check has passed. The output collection is separate from
    // the input one, so one name may appear once as input and once as output of the same call
    // transformation.
    this.hasOutputOfCallTransformation = hasOutputOfCallTransformation;
    hasOutputOfCallTransformation.getOutputConnectionDataSetCollection().add( this );
  }

  /**
   * Returns the MIRCallTransformation object linked to the MIRConnectionDataSet object.
   *
   * @return the MIRCallTransformation object linked to the MIRConnectionDataSet object,
   *         or <code>null</code> if no MIRCallTransformation object is linked to
   *         the MIRConnectionDataSet object.
   */

  public final MIRCallTransformation getOutputOfCallTransformation()
  {
    return hasOutputOfCallTransformation;
  }

  /**
   * Removes the link between the MIRCallTransformation object and its linked
   * MIRConnectionDataSet object.
   *
   * @return <code>true</code> if a link exists between the MIRCallTransformation
   *         object and the MIRConnectionDataSet object, and is removed,
   *         <code>false</code> otherwise.
   */

  public final boolean removeOutputOfCallTransformation()
  {
    if ( hasOutputOfCallTransformation != null )
    {
      hasOutputOfCallTransformation.outputConnectionDataSets.remove( this );
      // As for the other collection roles, the collection becomes null once empty, so the next add
      // skips the name check.
      if ( hasOutputOfCallTransformation.outputConnectionDataSets.isEmpty() )
        hasOutputOfCallTransformation.outputConnectionDataSets = null;
      hasOutputOfCallTransformation = null;
      return true;
    }
    return false;
  }

  //----------------------   role hasOutputOfDiModel   -----------------------

  protected transient MIRDiModel hasOutputOfDiModel = null;

  /**
   * Adds a link from the MIRConnectionDataSet object (from) to an MIRDiModel
   * object (to).
   *
   * @exception IllegalArgumentException the specified object is
   *            <code>null</code>.
   * @exception IllegalArgumentException an attempt is made to add the object
   *            to itself.
   * @exception IllegalArgumentException an attempt is made to add an already
   *            linked another MIR object.
   * @exception IllegalArgumentException the specified object has the same
   *            name than another object linked through
   *            <code>outputConnectionDataSet</code> to hasOutputOfDiModel.
   */

  public final void addOutputOfDiModel(MIRDiModel hasOutputOfDiModel)
  {
    if ( hasOutputOfDiModel == null )
    {
      throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_NULL.getMessage( new Object[] {
        "ConnectionDataSet",
        "OutputOfDiModel" } ) );
    }

    if ( hasOutputOfDiModel._equals( this ) )
    {
      throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_SELF.getMessage( new Object[] {
        "ConnectionDataSet",
        "OutputOfDiModel" } ) );
    }

    if ( this.hasOutputOfDiModel != null )
    {
      if ( this.hasOutputOfDiModel._equals( hasOutputOfDiModel ) )
      {
      throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_TWICE.getMessage( new Object[] {
          "ConnectionDataSet",
          "OutputOfDiModel" } ) );
      }
      throw new IllegalArgumentException( MIRSDK.ALREADY_LINKED.getMessage( new Object[] {
        "ConnectionDataSet",
        "OutputOfDiModel" } ) );
    }

    // check for name collision with role outputConnectionDataSet
    if ( (hasOutputOfDiModel.outputConnectionDataSets != null) &&
         (!hasOutputOfDiModel._allowName( hasOutputOfDiModel.outputConnectionDataSets, this )) )
    {
      throw new IllegalArgumentException( MIRSDK.NAME_COLLISION.getMessage( new Object[] {
        "DiModel",
        hasOutputOfDiModel.getPath(),
        "OutputConnectionDataSet",
        "Object",
        getName() } ) );
    }

    // The field is set only after every check has passed. The model's output collection is checked
    // and renamed independently of its input collection.
    this.hasOutputOfDiModel = hasOutputOfDiModel;
    hasOutputOfDiModel.getOutputConnectionDataSetCollection().add( this );
  }

  /**
   * Returns the MIRDiModel object linked to the MIRConnectionDataSet object.
   *
   * @return the MIRDiModel object linked to the MIRConnectionDataSet object,
   *         or <code>null</code> if no MIRDiModel object is linked to the
   *         MIRConnectionDataSet object.
   */

  public final MIRDiModel getOutputOfDiModel()
  {
    return hasOutputOfDiModel;
  }

  /**
   * Removes the link between the MIRDiModel object and its linked
   * MIRConnectionDataSet object.
   *
   * @return <code>true</code> if a link exists between the MIRDiModel
   *         object and the MIRConnectionDataSet object, and is removed,
   *         <code>false</code> otherwise.
   */

  public final boolean removeOutputOfDiModel()
  {
    if ( hasOutputOfDiModel != null )
    {
      hasOutputOfDiModel.outputConnectionDataSets.remove( this );
      // As for the other collection roles, the collection becomes null once empty, so the next add
      // skips the name check.
      if ( hasOutputOfDiModel.outputConnectionDataSets.isEmpty() )
        hasOutputOfDiModel.outputConnectionDataSets = null;
      hasOutputOfDiModel = null;
      return true;
    }
    return false;
  }

  //----------------------   role hasValiableOfCallTransformation   -----------------------

  protected transient MIRCallTransformation hasValiableOfCallTransformation = null;

  /**
   * Adds a link from the MIRConnectionDataSet object (from) to an MIRCallTransformation
   * object (to).
   *
   * @exception IllegalArgumentException the specified object is
   *            <code>null</code>.
   * @exception IllegalArgumentException an attempt is made to add the object
   *            to itself.
   * @exception IllegalArgumentException an attempt is made to add an already
   *            linked another MIR object.
   */

  public final void addValiableOfCallTransformation(MIRCallTransformation hasValiableOfCallTransformation)
  {
    if ( hasValiableOfCallTransformation == null )
    {
      throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_NULL.getMessage( new Object[] {
        "ConnectionDataSet",
        "ValiableOfCallTransformation" } ) );
    }

    if ( hasValiableOfCallTransformation._equals( this ) )
    {
      throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_SELF.getMessage( new Object[] {
        "ConnectionDataSet",
        "ValiableOfCallTransformation" } ) );
    }

    if ( this.hasValiableOfCallTransformation != null )
    {
      if ( this.hasValiableOfCallTransformation._equals( hasValiableOfCallTransformation ) )
      {
      throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_TWICE.getMessage( new Object[] {
          "ConnectionDataSet",
          "ValiableOfCallTransformation" } ) );
      }
      throw new IllegalArgumentException( MIRSDK.ALREADY_LINKED.getMessage( new Object[] {
        "ConnectionDataSet",
        "ValiableOfCallTransformation" } ) );
    }

    // This role is one-to-one on both sides. Besides this data set being free, the call
    // transformation must not already hold a variable data set. Both tests run before either field
    // is written, so a failure changes nothing. No name rule applies to this role.
    if ( hasValiableOfCallTransformation.hasVariableConnectionDataSet != null )
    {
      throw new IllegalArgumentException( MIRSDK.ALREADY_LINKED.getMessage( new Object[] {
        "CallTransformation",
        "VariableConnectionDataSet" } ) );
    }

    this.hasValiableOfCallTransformation = hasValiableOfCallTransformation;
    hasValiableOfCallTransformation.hasVariableConnectionDataSet = this;
  }

  /**
   * Returns the MIRCallTransformation object linked to the MIRConnectionDataSet object.
   *
   * @return the MIRCallTransformation object linked to the MIRConnectionDataSet object,
   *         or <code>null</code> if no MIRCallTransformation object is linked to
   *         the MIRConnectionDataSet object.
   */

  public final MIRCallTransformation getValiableOfCallTransformation()
  {
    return hasValiableOfCallTransformation;
  }

  /**
   * Removes the link between the MIRCallTransformation object and its linked
   * MIRConnectionDataSet object.
   *
   * @return <code>true</code> if a link exists between the MIRCallTransformation
   *         object and the MIRConnectionDataSet object, and is removed,
   *         <code>false</code> otherwise.
   */

  public final boolean removeValiableOfCallTransformation()
  {
    if ( hasValiableOfCallTransformation != null )
    {
      // Both ends are cleared so the one-to-one link never points one way only. There is no
      // collection to empty or null here.
      hasValiableOfCallTransformation.hasVariableConnectionDataSet = null;
      hasValiableOfCallTransformation = null;
      return true;
    }
    return false;
  }

  //----------------------   role hasVariableOfDiModel   -----------------------

  protected transient MIRDiModel hasVariableOfDiModel = null;

  /**
   * Adds a link from the MIRConnectionDataSet object (from) to an MIRDiModel
   * object (to).
   *
   * @exception IllegalArgumentException the specified object is
   *            <code>null</code>.
   * @exception IllegalArgumentException an attempt is made to add the object
   *            to itself.
   * @exception IllegalArgumentException an attempt is made to add an already
   *            linked another MIR object.
   */

  public final void addVariableOfDiModel(MIRDiModel hasVariableOfDiModel)
  {
    if ( hasVariableOfDiModel == null )
    {
      throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_NULL.getMessage( new Object[] {
        "ConnectionDataSet",
        "VariableOfDiModel" } ) );
    }

    if ( hasVariableOfDiModel._equals( this ) )
    {
      throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_SELF.getMessage( new Object[] {
        "ConnectionDataSet",
        "VariableOfDiModel" } ) );
    }

    if ( this.hasVariableOfDiModel != null )
    {
      if ( this.hasVariableOfDiModel._equals( hasVariableOfDiModel ) )
      {
      throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_TWICE.getMessage( new Object[] {
          "ConnectionDataSet",
          "VariableOfDiModel" } ) );
      }
      throw new IllegalArgumentException( MIRSDK.ALREADY_LINKED.getMessage( new Object[] {
        "ConnectionDataSet",
        "VariableOfDiModel" } ) );
    }

    // Same one-to-one rule as the call-transformation variable role: the model must not already
    // hold a variable data set, and nothing is written until both sides are known to be free.
    if ( hasVariableOfDiModel.hasVariableConnectionDataSet != null )
    {
      throw new IllegalArgumentException( MIRSDK.ALREADY_LINKED.getMessage( new Object[] {
        "DiModel",
        "VariableConnectionDataSet" } ) );
    }

    this.hasVariableOfDiModel = hasVariableOfDiModel;
    hasVariableOfDiModel.hasVariableConnectionDataSet = this;
  }

  /**
   * Returns the MIRDiModel object linked to the MIRConnectionDataSet object.
   *
   * @return the MIRDiModel object linked to the MIRConnectionDataSet object,
   *         or <code>null</code> if no MIRDiModel object is linked to the
   *         MIRConnectionDataSet object.
   */

  public final MIRDiModel getVariableOfDiModel()
  {
    return hasVariableOfDiModel;
  }

  /**
   * Removes the link between the MIRDiModel object and its linked
   * MIRConnectionDataSet object.
   *
   * @return <code>true</code> if a link exists between the MIRDiModel
   *         object and the MIRConnectionDataSet object, and is removed,
   *         <code>false</code> otherwise.
   */

  public final boolean removeVariableOfDiModel()
  {
    if ( hasVariableOfDiModel != null )
    {
      // Both ends are cleared together, so a later addVariableOfDiModel on either object passes
      // the free-slot tests.
      hasVariableOfDiModel.hasVariableConnectionDataSet = null;
      hasVariableOfDiModel = null;
      return true;
    }
    return false;
  }

  //---------------------------   class MetaClass  --------------------------

  private static MIRMetaClass metaClass = staticGetMetaClass();

  /**
   * Returns the MIRMetaClass describing MIRConnectionDataSet object in the MIR.
   *
   * @return the MIRMetaClass describing MIRConnectionDataSet object in the MIR.
   */

  public static MIRMetaClass staticGetMetaClass()
  {
    // The static field initializer calls this during class initialization, so the meta class is
    // built once and every later call returns the cached object. The parent meta class is obtained
    // from MIRClassifier before this one is built.
    if ( metaClass == null )
    {
      // The class id 254 here must stay equal to the value getElementType returns.
      metaClass = new MIRMetaClass( MIRClassifier.staticGetMetaClass(), MIRElementType.CONNECTION_DATA_SET, "ConnectionDataSet", false );

      // --  link definitions  --

      new MIRMetaLink( metaClass, (short)646, "ConnectedTransformation", true, (byte)2, (short)220, (short)645 );

      // There is one MIRMetaLink per role. The link names match the role suffixes of the add, get
      // and remove methods, including the spelling ValiableOfCallTransformation, so renaming a
      // role means changing both places.
      new MIRMetaLink( metaClass, (short)752, "InputOfCallTransformation", true, (byte)2, (short)257, (short)751 );

      new MIRMetaLink( metaClass, (short)758, "InputOfDiModel", true, (byte)2, (short)258, (short)757 );

      new MIRMetaLink( metaClass, (short)1113, "OutputOfCallTransformation", true, (byte)2, (short)257, (short)753 );

      new MIRMetaLink( metaClass, (short)760, "OutputOfDiModel", true, (byte)2, (short)258, (short)759 );

      new MIRMetaLink( metaClass, (short)960, "ValiableOfCallTransformation", true, (byte)2, (short)257, (short)755 );

      new MIRMetaLink( metaClass, (short)762, "VariableOfDiModel", true, (byte)2, (short)258, (short)761 );
    }

    // Every caller, including getMetaClass, gets the same shared instance.
    return metaClass;
  }

  /**
   * Returns the MIRMetaClass describing the MIRConnectionDataSet object in the MIR.
   *
   * @return the MIRMetaClass describing the MIRConnectionDataSet object in the MIR.
   */

  public MIRMetaClass getMetaClass()
  {
    return staticGetMetaClass();
  }

  //--------------------  Name validation and maintenance  -------------------

  protected boolean _isValidName()
  {
    // check for invalidity with role inputConnectionDataSet
    if ( (hasInputOfCallTransformation != null) &&
         (!hasInputOfCallTransformation._allowName( hasInputOfCallTransformation.inputConnectionDataSets, this )) )
      return false;

    // Only the four input and output roles carry a name rule, matching the collision checks in
    // their add methods. The connected-transformation and variable roles are never checked. The
    // first failing role returns false before the superclass is asked.
    if ( (hasInputOfDiModel != null) &&
         (!hasInputOfDiModel._allowName( hasInputOfDiModel.inputConnectionDataSets, this )) )
      return false;

    // check for invalidity with role outputConnectionDataSet
    if ( (hasOutputOfCallTransformation != null) &&
         (!hasOutputOfCallTransformation._allowName( hasOutputOfCallTransformation.outputConnectionDataSets, this )) )
      return false;

    if ( (hasOutputOfDiModel != null) &&
         (!hasOutputOfDiModel._allowName( hasOutputOfDiModel.outputConnectionDataSets, this )) )
      return false;

    // Reached only when no input or output collection rejects the current name.
    return super._isValidName();
  }

  /**
   * Each linked collection is told the new name before super._rename runs. No null test on the
   * collection is needed: while a role field is set, add has put this object into that collection,
   * and remove nulls the collection only once it is empty. The two variable roles hold a single
   * field, not a collection, so they have nothing to rename.
   */
  protected void _rename(String newName)
  {
    // inform role hasConnectedTransformation to update its 'name'
    if ( hasConnectedTransformation != null )
      hasConnectedTransformation.connectionDataSets.rename( this, newName );

    // inform role hasInputOfCallTransformation to update its 'name'
    if ( hasInputOfCallTransformation != null )
      hasInputOfCallTransformation.inputConnectionDataSets.rename( this, newName );

    // inform role hasInputOfDiModel to update its 'name'
    if ( hasInputOfDiModel != null )
      hasInputOfDiModel.inputConnectionDataSets.rename( this, newName );

    // inform role hasOutputOfCallTransformation to update its 'name'
    if ( hasOutputOfCallTransformation != null )
      hasOutputOfCallTransformation.outputConnectionDataSets.rename( this, newName );

    // inform role hasOutputOfDiModel to update its 'name'
    if ( hasOutputOfDiModel != null )
      hasOutputOfDiModel.outputConnectionDataSets.rename( this, newName );

    // The superclass rename runs last, after every collection this object belongs to has been
    // given the new name.
    super._rename( newName );
  }
}
