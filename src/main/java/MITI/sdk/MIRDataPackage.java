package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

/**
 * A Data Package, optionally contained in a StoreModel.
 * @see MIR
 */
public abstract class MIRDataPackage extends MIRPackage
{
  /**
   * Retrieve the MIR_Object element type.
   * @return The element type of the MIR_Object.
   */
  public short getElementType()
  {
    return MIRElementType.DATA_PACKAGE;
  }

  /**
   * Namespace elements of a data package are keyed by physical name.
   */
  protected MIRObjectCollection<MIRNamespaceElement> getNamespaceElementCollection()
  {
    this.namespaceElements = MIRObjectCollections.get(
      this.namespaceElements
      , MIRSdkCollection.Type.PHYSICAL_NAME
    );
    return this.namespaceElements;
  }

  protected MIRObjectCollection<MIRNamespaceElement> getImportedNamespaceElementCollection()
  {
    this.importedNamespaceElements = MIRObjectCollections.get(
      this.importedNamespaceElements
      , MIRSdkCollection.Type.PHYSICAL_NAME
    );
    return this.importedNamespaceElements;
  }

  // Link: StoreModel

  /**
   * Gets the parent of this element: the linked MIRStoreModel if any, otherwise the inherited parent.
   * @return The parent element.
   */
  public MIRObject getParent()
  {
    // A linked store model takes precedence over the inherited parent.
    if (this.hasStoreModel != null)
    {
      return this.hasStoreModel;
    }
    else
    {
      return super.getParent();
    }
  }

  /**
   * Gets the number of parents of this element, counting the linked StoreModel and the inherited parents.
   * @return The number of parents.
   */
  public int getParentCount()
  {
    // The linked store model adds one to the inherited count.
    return (this.hasStoreModel != null ? 1 : 0) + super.getParentCount();
  }

  protected transient MIRStoreModel hasStoreModel = null;

  /**
   * Links an element by linkName StoreModel.
   * Note: this element is contained in storeModel.
   * @param storeModel The element to link.
   * @throws IllegalArgumentException if storeModel is null
   * @throws IllegalArgumentException if storeModel is this element
   * @throws IllegalArgumentException if storeModel is already linked to
   * @throws IllegalArgumentException if storeModel has an object with the same name in the collection
   */
  public final void addStoreModel(MIRStoreModel storeModel)
  {
    if (null == storeModel)
    {
      throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]
      { "DataPackage", "StoreModel" }));
    }
    if (storeModel._equals(this))
    {
      throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]
      { "DataPackage", "StoreModel" }));
    }
    // A package belongs to at most one store model. Re-adding the same store model and adding a
    // different one are reported as different errors.
    if (null != this.hasStoreModel)
    {
      if (this.hasStoreModel._equals(storeModel))
      {
        throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]
        { "DataPackage", "StoreModel" }));
      } else
      {
        throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]
        { "DataPackage", "StoreModel" }));
      }
    }
    // The name check uses the store model's package collection and is skipped while that
    // collection is still null.
    if (null != storeModel.dataPackages && !storeModel._allowName(storeModel.dataPackages, this))
    {
      throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage(new Object[]
      { "StoreModel", storeModel.getPath(), "DataPackage", "Object", getName() }));
    }
    // The back-reference is set before the add. getDataPackageCollection creates the store model's
    // collection if needed.
    this.hasStoreModel = storeModel;
    storeModel.getDataPackageCollection().add(this);
  }

  /**
   * Gets the MIRStoreModel linked to this element by StoreModel.
   * @return The linked MIRStoreModel, otherwise null.
   */
  public final MIRStoreModel getStoreModel()
  {
    return this.hasStoreModel;
  }

  /**
   * Unlinks an element that is linked to this element by StoreModel.
   * @return True if this element was linked.
   */
  public final boolean removeStoreModel()
  {
    if (this.hasStoreModel != null)
    {
      // After removal an emptied collection is set to null, matching the lazy-creation rule.
      this.hasStoreModel.dataPackages.remove(this);
      if (this.hasStoreModel.dataPackages.isEmpty())
      {
        this.hasStoreModel.dataPackages = null;
      }
      this.hasStoreModel = null;
      return true;
    }
    return false;
  }

  /** The MetaClass for this Class. */
  private static MIRMetaClass metaClass = staticGetMetaClass();

  /**
   * Retrieve the static MetaClass for this Class.
   *  @return The static MetaClass that describes this class.
   */
  public static MIRMetaClass staticGetMetaClass()
  {
    if (metaClass == null)
    {
      metaClass = new MIRMetaClass(MIRPackage.staticGetMetaClass(), MIRElementType.DATA_PACKAGE, "DataPackage", true);

      new MIRMetaLink(metaClass, (short) 788, "StoreModel", true, (byte) 2, (short) 2, (short) 787);
    }

    return metaClass;
  }

  /**
   * Retrieve the MetaClass for this Class. Meta Objects represent Models and therefore part of the Schema.
   * @return The static MetaClass that describes this class.
   */
  public MIRMetaClass getMetaClass()
  {
    return MIRDataPackage.staticGetMetaClass();
  }

  protected boolean _isValidName()
  {
    // A name is valid only if it is unique among the store model's packages, when there is one,
    // and the inherited rules also accept it.
    return ((this.hasStoreModel == null || this.hasStoreModel._allowName(this.hasStoreModel.dataPackages, this)) && super._isValidName());
  }

  protected void _rename(String name)
  {
    if (this.hasStoreModel != null)
    {
      // The store model's collection is updated in the same call as the inherited rename, so
      // lookups by name in that collection stay in step.
      this.hasStoreModel.dataPackages.rename(this, name);
    }
    super._rename(name);
  }
}
