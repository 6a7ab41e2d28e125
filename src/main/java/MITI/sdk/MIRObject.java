package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

/**
 * Base for named model objects. The name is validated through _isValidName, and every rename is
 * propagated through _rename.
 */
public abstract class MIRObject extends MIR_Object {

  public short getElementType() {
    return MIRElementType.OBJECT;
  }

  public void setFrom(MIR_Object src) {
    super.setFrom(src);
    if (src.isInstanceOf(MIRElementType.OBJECT)) {
      setName(((MIRObject)src).getName());
    }
  }

  protected transient int aModelId = 0;

  public final void setModelId(int pModelId) {
    aModelId = pModelId;
  }

  public final int getModelId() {
    return aModelId;
  }
  protected transient String aName = "";

  public final void setName(String pName) {
    if (pName == null) {
      pName = "";
    }
    // An unchanged name is a no-op: no validation and no _rename.
    if (!aName.equals(pName)) {
      String oldName = aName;
      aName = pName;
      // The new name is assigned first because _isValidName checks the current aName. On failure
      // the old name is restored before throwing, so the object is left unchanged.
      if (_isValidName()) {
        _rename(oldName);
      }
      else {
        aName = oldName;
        throw new IllegalArgumentException(MIRSDK.CANNOT_RENAME.getMessage(new Object[]{"Name", getPath(), oldName, pName}));
      }
    }
  }

  public final String getName() {
    // a property value takes its name from its property type
    if (getElementType() == MIRElementType.PROPERTY_VALUE && ((MIRPropertyValue)this).hasPropertyType != null) {
      return ((MIRPropertyValue)this).hasPropertyType.aName;
    } else {
      return aName;
    }
  }
  protected transient int aObjectId = 0;

  public final void setObjectId(int pObjectId) {
    aObjectId = pObjectId;
  }

  public final int getObjectId() {
    return aObjectId;
  }

  static private MIRMetaClass Mc = staticGetMetaClass();

  public static MIRMetaClass staticGetMetaClass() {
    if (Mc == null) {
      Mc = new MIRMetaClass(MIR_Object.staticGetMetaClass(), MIRElementType.OBJECT, "Object", true);
      new MIRMetaAttribute(Mc, (short)172, "ElementType", "java.lang.Short", MIRElementType.class, (short)33);
      new MIRMetaAttribute(Mc, (short)174, "Name", "java.lang.String", null, "");
      new MIRMetaAttribute(Mc, (short)251, "ModelId", "java.lang.Integer", null, 0);
      new MIRMetaAttribute(Mc, (short)252, "ObjectId", "java.lang.Integer", null, 0);
    }
    return Mc;
  }

  public MIRMetaClass getMetaClass() {
    return staticGetMetaClass();
  }

  /**
   * Returns the full path of metadata entity, that is the concatenation of the
   * names along the metadata entity containment hierarchy.
   *
   * @param withType the boolean flag to specify whether the type info must be
   * returned in the returned full path
   * @return the full path.
   */
  public final String getPath(boolean withType) {
    String path = "";
    MIRObject parent = getParent();
    if (parent != null) {
      // Recurses up the getParent chain. A root has no leading slash. For example, parent "A" and
      // this "B" give "A/B" when withType is false.
      path = parent.getPath(withType)+"/";
    }
    // Uses aName directly, not getName, so a property value shows its own stored name here.
    path += this.aName;
    if (withType) {
      path += "["+MIRElementType.getName(getElementType())+"]";
    }
    return path;
  }

  /**
   * Returns the full path of metadata entity, that is the concatenation of the
   * names along the metadata entity containment hierarchy.
   *
   * @return the full path.
   */
  public final String getPath() {
    return getPath(true);
  }

  /**
   * Returns the full path of the given metadata object, if null an NPE is not
   * thrown, but <null> is returned.
   *
   * @param mo a metadata object
   * @return the full path of the given metadata entity, <null> if null is
   *         passed in.
   */
  static public final String getPath(MIRObject mo) {
    if (mo == null) {
      return "<null>";
    }
    else {
      return mo.getPath();
    }
  }

  /**
   * Sets the object name to the specified one in order to be used as the
   * distinguishing name when compared to objects of the same class.<br>
   * If the specified name is not valid for the object, it is
   * updated by appending a numeric suffix until it is.
   *
   * @param pName - the value to be set as the name of the object.
   * @param denominator - the character used as the separator between the
   * original name and the progressive number.
   */
  public void setUniqueName(String pName, char denominator) {
    if (pName == null) {
      pName = "";
    }
    if (!aName.equals(pName)) {
      String oldName = aName;
      aName = pName;
      int appendix = 1;
      // Tries suffixes until one is valid. For example, "T" with '_' tries "T_1", then "T_2".
      // Unlike setName this never throws, but it keeps looping while no suffix passes.
      while (!_isValidName()) {
        aName = pName+denominator+(appendix++);
      }
      _rename(oldName);
    }
  }
}
