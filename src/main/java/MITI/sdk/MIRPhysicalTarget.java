/*
 * Models a physical target as a model object that holds a TargetType byte, owns a set of physical
 * objects and can be linked to at most one store model. Each link is kept on both sides: the add
 * and remove methods update this object's field together with the back-pointer or collection on
 * the other object. A null physicalObjects field stands for an empty set; it is created on the
 * first add and reset to null when the last member leaves. When a store model is linked, it is
 * reported as the parent and it decides which names are allowed.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * A physical target represents data of various content of a DBMS target.
 */

public class MIRPhysicalTarget extends MIRModelObject
{
	/**
	 * Creates a physical target object and sets it to default values.
	 */
	public MIRPhysicalTarget()
	{
		super();
	}
	
	
	/**
	 * Creates a physical target object and sets it to same value as the object given as a parameter.
	 * @param the_original the object to copy from
	 */
	public MIRPhysicalTarget(MIRPhysicalTarget the_original)
	{
		super();
		// The copy gets whatever super.setFrom copies plus TargetType; this class's setFrom copies
		// no links, so the new object starts with no physical objects and no store model.
		setFrom(the_original);
	}

  public Object clone()
  {
    return new MIRPhysicalTarget(this);
  }	
  
  // ***************************************************************************
  // Class methods
  // ***************************************************************************
  
  public short getElementType()
  {
    return MIRElementType.PHYSICAL_TARGET;
  }
  
  
	/**
	 * The TargetType copy runs only when the source reports itself as a physical target, so a
	 * source of another element type contributes only what super.setFrom takes.
	 */
	public void setFrom(MIR_Object other)
	{
		super.setFrom(other);
		if(other.isInstanceOf(MIRElementType.PHYSICAL_TARGET))
		{
			setTargetType(((MIRPhysicalTarget)other).getTargetType());
		}
	}
	
	/**
	 * A linked store model takes precedence; super's parent is returned only when no store model
	 * is set.
	 */
	public MIRObject getParent()
	{
		if (hasStoreModel != null)
			return hasStoreModel;
		else
			return super.getParent();
	}
	

	/**
	 * Adds one to the inherited count while a store model is linked.
	 */
	public int getParentCount()
	{
		return super.getParentCount() + ((hasStoreModel != null) ? 1 : 0);
	}
	
  // ***************************************************************************
  // Attribute : TargetType
  // ***************************************************************************
  protected transient byte aTargetType = 0;
  
  public final void setTargetType(byte the_value)
  {
    aTargetType = the_value;
  }
  
  public final byte getTargetType()
  {
    return aTargetType;
  }
  
  // ***************************************************************************
  // Aggregate : PhysicalObject
  // ***************************************************************************
	protected transient MIRObjectCollection<MIRPhysicalObject> physicalObjects = null;
  
  /**
   * Assigns the result back to the field, so the collection built here persists; add paths go
   * through this method, while read paths test the field for null and treat null as empty.
   */
  protected MIRObjectCollection<MIRPhysicalObject> getPhysicalObjectCollection()
  {
    physicalObjects = MIRObjectCollections.get(physicalObjects, MIRSdkCollection.Type.OBJECT);
    return physicalObjects;
  }

	public SortedSet<MIRPhysicalObject> getPhysicalObjects()
	{
		return MIRObjectCollections.sortedSet(physicalObjects);
	}
	
  /**
   * The checks run in order: null, self, already linked to some target, then already in this set.
   * Because a successful add also sets hasPhysicalTarget, a member of this set is caught by the
   * already-linked check.
   */
  public final void addPhysicalObject(MIRPhysicalObject another)
  {
    if (another == null)
      throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"PhysicalTarget", "PhysicalObject"}));
    if (another._equals(this))
      throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"PhysicalTarget", "PhysicalObject"}));
    if (another.hasPhysicalTarget != null)
      throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"PhysicalObject", "PhysicalTarget"}));
    if (physicalObjects != null && physicalObjects.contains(another))
      throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"PhysicalTarget", "PhysicalObject"}));
    
    // The collection entry and the back-pointer are set together so both sides of the link agree;
    // removePhysicalObject and removePhysicalObjects undo both.
    getPhysicalObjectCollection().add(another);
    another.hasPhysicalTarget = this;
  }
  
  public final int getPhysicalObjectCount()
  {
    if (physicalObjects != null)
      return physicalObjects.size();
    return 0;
  }
  
  public final boolean containsPhysicalObject(MIRPhysicalObject object)
  {
    if (object != null && physicalObjects != null)
      return physicalObjects.contains(object);
    return false;
  }
  
  public final MIRPhysicalObject getPhysicalObject(String name)
  {
    if (physicalObjects != null)
      return physicalObjects.get(name);
    return null;
  }
  
  public final Iterator<MIRPhysicalObject> getPhysicalObjectIterator()
  {
    if (physicalObjects != null)
      return physicalObjects.iterator();
		return MIRObjectCollections.emptySet().iterator();
  }
  
  
  /**
   * Returns false for null, for an empty set or when the object is not a member; only a real
   * removal clears its back-pointer.
   */
  public final boolean removePhysicalObject(MIRPhysicalObject another)
  {
  	if (another != null && physicalObjects != null && physicalObjects.remove(another))
    {
  		another.hasPhysicalTarget = null;
  	
      // Resetting to null keeps the rule that an empty set is stored as null, which the count,
      // contains, lookup and iterator methods rely on.
      if (physicalObjects.isEmpty())
        physicalObjects = null;
  		return true;
    }
    return false;
  }
  
  /**
   * Every member's back-pointer is cleared before the whole set is dropped, so none keeps pointing
   * at this target.
   */
  public final void removePhysicalObjects()
  {
    if (physicalObjects != null)
    {
      for (Iterator<MIRPhysicalObject> iter = physicalObjects.iterator(); iter.hasNext(); )
        iter.next().hasPhysicalTarget = null;
      
      physicalObjects = null;
    }
  }
  
  
  // ***************************************************************************
  // Reference : StoreModel
  // ***************************************************************************
  protected transient MIRStoreModel hasStoreModel = null;
  
  /**
   * Only one store model may be linked: re-adding the same one fails with CANNOT_ADD_TWICE, a
   * different one with ALREADY_LINKED; call removeStoreModel first to switch.
   */
  public final void addStoreModel(MIRStoreModel another)
  {
    if (another == null)
      throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"PhysicalTarget", "StoreModel"}));
    if (another._equals(this))
      throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"PhysicalTarget", "StoreModel"}));
    if (hasStoreModel != null)
    {
      if (hasStoreModel._equals(another))
        throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"PhysicalTarget", "StoreModel"}));
      throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"PhysicalTarget", "StoreModel"}));
    }
    
    // The name check against the store model's existing targets is skipped when it has none yet,
    // since there is nothing to collide with.
    if (another.physicalTargets != null && !another._allowName(another.physicalTargets, this))
      throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage(new Object[]{"StoreModel", another.getPath(), "PhysicalTarget", "Object", getName()}));
    
    // The field is set before adding to the store model's collection, so both sides refer to each
    // other once the method returns.
    hasStoreModel = another;
    hasStoreModel.getPhysicalTargetCollection().add(this);
  }
  
  public final MIRStoreModel getStoreModel()
  {
    return hasStoreModel;
  }
  
	/**
	 * Mirrors addStoreModel: drops this target from the store model's collection, nulls that
	 * collection if it became empty, then clears the reference.
	 */
	public final boolean removeStoreModel()
	{
		if (hasStoreModel != null)
		{
			hasStoreModel.physicalTargets.remove(this);
			if (hasStoreModel.physicalTargets.isEmpty())
				hasStoreModel.physicalTargets = null;
			hasStoreModel = null;
			return true;
		}
		return false;
	}
	
	/**
	 * Built once when the class is initialized; later calls to staticGetMetaClass find the field
	 * set and return the same instance.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();
  public static MIRMetaClass staticGetMetaClass()
  {
  	if (metaClass != null)
      return metaClass;
    
    // The meta class chains to the model object meta class as its parent and describes one
    // attribute and two links with the numeric identifiers given.
    MIRMetaClass ret = new MIRMetaClass(MIRModelObject.staticGetMetaClass(), MIRElementType.PHYSICAL_TARGET, "PhysicalTarget", false);
        
    new MIRMetaAttribute(ret, (short) 123, "TargetType", "java.lang.Byte", MIRPhysicalTargetType.class, (byte)0);
    
    new MIRMetaLink(ret, (short) 208, "PhysicalObject", false, (byte) 3, (short) 54, (short) 202);
    new MIRMetaLink(ret, (short) 209, "StoreModel", true, (byte) 2, (short) 2, (short) 174);
     
    metaClass = ret;
    return metaClass;
  }
  
  public MIRMetaClass getMetaClass()
  {
    return staticGetMetaClass();
  }
  
	/**
	 * A name is valid only if the linked store model allows it among its physical targets and the
	 * inherited rules also accept it.
	 */
	protected boolean _isValidName()
	{
		if (hasStoreModel != null)
			if (!hasStoreModel._allowName(hasStoreModel.physicalTargets, this))
				return false;
		return super._isValidName();
	}
	
	/**
	 * The store model's collection is told of the new name before the inherited rename runs, so
	 * lookups by name through that collection stay consistent.
	 */
	protected void _rename(String newName)
	{
		if (hasStoreModel != null)
			hasStoreModel.physicalTargets.rename(this, newName);
		super._rename(newName);
	}

}
