package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

import java.util.Comparator;

//=============================================================================
/**
 * MIR generated class: MIRArgument
 *
 * This class provides access to an Argument
 */
public class MIRArgument extends MIRModelObject {

  /** default constructor */
  public MIRArgument () {
  } // MIRArgument

  /** copy constructor 
   *  @param original the original object to copy
   */
  public MIRArgument (MIRArgument original) {
    this.setFrom(original);
  } // copy constructor MIRArgument



  /** MIR clone method
   *  Clones this MIR object.
   *  Returns a copy of an existing MIR object.
   *  @return the cloned MIRObject.
   */
  public Object clone () {
    return new MIRArgument(this);
  } // clone

  
  /**
   * getElementType
   *
   * @return    the MIR type of object
   */
  public short getElementType () {
    return MIRElementType.ARGUMENT;
  } // getElementType

  
  /**
   * setFrom
   *
   * @param    object the reference object to copy from
   */
  public void setFrom (MIR_Object object) {
    super.setFrom(object);

    // Only attributes are copied, never the Operation, ParameterizedClass or Type links. A clone
    // therefore starts with no parent and no type.
    if (object.isInstanceOf(MIRElementType.ARGUMENT)) {
      this.setDefaultValue(((MIRArgument) object).getDefaultValue());
      this.setKind(((MIRArgument) object).getKind());
      this.setPosition(((MIRArgument) object).getPosition());
    } // if MIRArgument
  } // setFrom

  /**
   * getParent
   *
   * @return    the parent object
   */
  public MIRObject getParent () {
    // When both links are set, the Operation wins over the ParameterizedClass.
    if (hasOperation != null)
      return hasOperation;
    else
    if (hasParameterizedClass != null)
      return hasParameterizedClass;
    else
      return super.getParent();
  } // getParent


  /**
   * getParentCount
   *
   * @return    the number of parents
   */
  public int getParentCount () {
    // Both links can be set at once, so this count can reach 2 plus the inherited count.
    return (hasOperation != null ? 1 : 0) +
           (hasParameterizedClass != null ? 1 : 0) +
           super.getParentCount();
  } // getParentCount




  protected transient String aDefaultValue = "";

  /**
   * Set the DefaultValue attribute.
   * Default: ""
   *
   * @param     aDefaultValue The DefaultValue value to set.
   */
  public final void setDefaultValue (String aDefaultValue) {
    // A null value is stored as "", so getDefaultValue never returns null.
    if (aDefaultValue == null)
      this.aDefaultValue = "";
    else
      this.aDefaultValue = aDefaultValue;
  } // setDefaultValue


  /**
   * Get the DefaultValue attribute.
   * Default: ""
   *
   * @return    The value of aDefaultValue
   *
   */
  public final String getDefaultValue () {
    return aDefaultValue;
  } // getDefaultValue


  /**
   * Holds a MIRArgumentType value from 0 to 4. setKind does not range-check, so any byte can be
   * stored.
   */
  protected transient byte aKind = 0;

  /**
   * Set the Kind attribute.
   * Default: UNSPECIFIED_MODE
   *
   * @param     aKind The Kind value to set.
   */
  public final void setKind (byte aKind) {
    this.aKind = aKind;
  } // setKind


  /**
   * Get the Kind attribute.
   * Default: UNSPECIFIED_MODE
   *
   * @return    The value of aKind
   *
   */
  public final byte getKind () {
    return aKind;
  } // getKind


  protected transient short aPosition = 0;

  /**
   * Set the Position attribute.
   * Default: 0
   *
   * @param     aPosition The Position value to set.
   */
  public final void setPosition (short aPosition) {
    this.aPosition = aPosition;
  } // setPosition


  /**
   * Get the Position attribute.
   * Default: 0
   *
   * @return    The value of aPosition
   *
   */
  public final short getPosition () {
    return aPosition;
  } // getPosition


  // navigation between MIR classes



  protected transient MIROperation hasOperation = null;

  /**
   * Add an Operation role to this MIRArgument object
   *
   * The link between the Operation and MIRArgument role is initialized
   *
   * @param     hasOperation the Operation
   */
  public final void addOperation (MIROperation hasOperation) {
    // All the checks run before any field changes, so a rejected call leaves both objects
    // untouched.
    if (hasOperation == null)
      throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"Argument", "Operation"}));
    if (hasOperation._equals(this))
      throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"Argument", "Operation"}));
    // An argument belongs to at most one Operation. Call removeOperation before linking it to
    // another.
    if (this.hasOperation != null) {
      if (this.hasOperation._equals(hasOperation))
        throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"Argument", "Operation"}));
      else
        throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"Argument", "Operation"}));
    }
    // The argument's name must be unique among the operation's arguments. The collection is null
    // while it is empty, so the first argument skips this check.
    if ((hasOperation.arguments != null) && (! hasOperation._allowName(hasOperation.arguments, this)))
      throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage(new Object[]{"Operation", hasOperation.getPath(), "Argument", "Object", this.getName()}));
    // Both sides are set here. The back-pointer and the operation's collection must always agree.
    this.hasOperation = hasOperation;
    hasOperation.getArgumentCollection().add(this);
  } // addOperation

  /**
   * Get the Operation role in this MIRArgument object
   *
   * @return    The hasOperation role
   */
  public final MIROperation getOperation () {
    return hasOperation;
  } // getOperation

  /**
   * Remove the Operation role from this MIRArgument object
   *
   * The link between the Operation and MIRArgument role is uninitialized
   *
   * @return    true when the role was set, false otherwise
   */
  public final boolean removeOperation () {
    if (hasOperation != null) {
      // An emptied collection is reset to null, matching the null checks in the add methods and in
      // _isValidName.
      hasOperation.arguments.remove(this);
      if (hasOperation.arguments.isEmpty())
        hasOperation.arguments = null;
      hasOperation = null;
      return true;
    }
    return false;
  } // removeOperation


  protected transient MIRClass hasParameterizedClass = null;

  /**
   * Add a ParameterizedClass role to this MIRArgument object
   *
   * The link between the ParameterizedClass and MIRArgument role is initialized
   *
   * @param     hasParameterizedClass the ParameterizedClass
   */
  public final void addParameterizedClass (MIRClass hasParameterizedClass) {
    if (hasParameterizedClass == null)
      throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"Argument", "ParameterizedClass"}));
    if (hasParameterizedClass._equals(this))
      throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"Argument", "ParameterizedClass"}));
    if (this.hasParameterizedClass != null) {
      if (this.hasParameterizedClass._equals(hasParameterizedClass))
        throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"Argument", "ParameterizedClass"}));
      else
        throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"Argument", "ParameterizedClass"}));
    }
    // The name must be unique among the class's arguments, just as it is for operations.
    if ((hasParameterizedClass.arguments != null) && (! hasParameterizedClass._allowName(hasParameterizedClass.arguments, this)))
      throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage(new Object[]{"Class", hasParameterizedClass.getPath(), "Argument", "Object", this.getName()}));
    this.hasParameterizedClass = hasParameterizedClass;
    hasParameterizedClass.getArgumentCollection().add(this);
  } // addParameterizedClass

  /**
   * Get the ParameterizedClass role in this MIRArgument object
   *
   * @return    The hasParameterizedClass role
   */
  public final MIRClass getParameterizedClass () {
    return hasParameterizedClass;
  } // getParameterizedClass

  /**
   * Remove the ParameterizedClass role from this MIRArgument object
   *
   * The link between the ParameterizedClass and MIRArgument role is uninitialized
   *
   * @return    true when the role was set, false otherwise
   */
  public final boolean removeParameterizedClass () {
    if (hasParameterizedClass != null) {
      hasParameterizedClass.arguments.remove(this);
      if (hasParameterizedClass.arguments.isEmpty())
        hasParameterizedClass.arguments = null;
      hasParameterizedClass = null;
      return true;
    }
    return false;
  } // removeParameterizedClass


  protected transient MIRType hasType = null;

  /**
   * Add a Type role to this MIRArgument object
   *
   * The link between the Type and MIRArgument role is initialized
   *
   * @param     hasType the Type
   */
  public final void addType (MIRType hasType) {
    if (hasType == null)
      throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"Argument", "Type"}));
    if (hasType._equals(this))
      throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"Argument", "Type"}));
    if (this.hasType != null) {
      if (this.hasType._equals(hasType))
        throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"Argument", "Type"}));
      else
        throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"Argument", "Type"}));
    }
    // No name check is made against the type's arguments, so one type can be shared by arguments
    // with the same name.
    this.hasType = hasType;
    hasType.getArgumentCollection().add(this);
  } // addType

  /**
   * Get the Type role in this MIRArgument object
   *
   * @return    The hasType role
   */
  public final MIRType getType () {
    return hasType;
  } // getType

  /**
   * Remove the Type role from this MIRArgument object
   *
   * The link between the Type and MIRArgument role is uninitialized
   *
   * @return    true when the role was set, false otherwise
   */
  public final boolean removeType () {
    if (hasType != null) {
      hasType.arguments.remove(this);
      if (hasType.arguments.isEmpty())
        hasType.arguments = null;
      hasType = null;
      return true;
    }
    return false;
  } // removeType

  private static MIRMetaClass metaClass = staticGetMetaClass();

  /**
   * static getMetaClass
   *
   * @return    the MIR meta-class describing this object
   */
  public static MIRMetaClass staticGetMetaClass () {
    if (metaClass == null) {
      // The attribute ids are 1 to 3, and the link ids are 3 to 5. The sixth link argument is the
      // target's element type: 23 for Operation and 13 for Class.
      metaClass = new MIRMetaClass(MIRModelObject.staticGetMetaClass(),MIRElementType.ARGUMENT,"Argument", false);

      // attributes

      new MIRMetaAttribute(metaClass,(short) 3,"Position","java.lang.Short",null,(short) 0 /* default */);
      new MIRMetaAttribute(metaClass,(short) 1,"DefaultValue","java.lang.String",null,"" /* default */);
      new MIRMetaAttribute(metaClass,(short) 2,"Kind","java.lang.Byte",MIRArgumentType.class,MIRArgumentType.UNSPECIFIED_MODE /* default */);

      // links
      new MIRMetaLink(metaClass,(short) 3,"Operation",true, (byte) 2,(short)23,(short)192);
      new MIRMetaLink(metaClass,(short) 5,"ParameterizedClass",true, (byte) 2,(short)13,(short)39);
      new MIRMetaLink(metaClass,(short) 4,"Type",true, (byte) 0,(short)3,(short)248);

    } // if metaClass
    return metaClass;
  } // staticGetMetaClass

  /**
   * getMetaClass
   *
   * @return    the meta-class describing this object
   */
  public MIRMetaClass getMetaClass () {
    return staticGetMetaClass();
  } // getMetaClass

  /** Orders arguments by position. */
  protected static final Comparator<MIRArgument> ByPosition = new Comparator<MIRArgument>() {
    public int compare(MIRArgument o1, MIRArgument o2) {
      // Both shorts are widened to int before subtracting, so the result cannot overflow. For
      // example, positions 3 and 10 give -7, and the widest gap is 65535.
      return o1.getPosition() - o2.getPosition();
    } // compare
  };


  /**
   * _isValidName
   *
   * @return    true when the current name is valid in this scope, false otherwise
   */
  protected boolean _isValidName () {
    // Rechecks uniqueness against both possible owners. This catches a name that became a
    // duplicate after the argument was linked.
    if ((hasOperation != null) && (! hasOperation._allowName(hasOperation.arguments, this)))
      return false;
    if ((hasParameterizedClass != null) && (! hasParameterizedClass._allowName(hasParameterizedClass.arguments, this)))
      return false;
    return super._isValidName();
  } // _isValidName


  /**
   * _rename
   *
   * @param     newName the new name of the object
   */
  protected void _rename (String newName) {
    // Every owner's collection is rekeyed, including the type's, before the name itself changes in
    // the superclass.
    if (hasOperation != null)
      hasOperation.arguments.rename(this, newName);
    if (hasParameterizedClass != null)
      hasParameterizedClass.arguments.rename(this, newName);
    if (hasType != null)
      hasType.arguments.rename(this, newName);
    super._rename(newName);
  } // _rename

} // MIRArgument
//=============================================================================
