/*
 * Models a predicate with a short Position and a boolean Prefix flag that can belong to at most
 * one predicate node. Linking and unlinking keep both sides in step: this object's
 * hasPredicateNode and the node's predicates collection, which is reset to null once empty. The
 * linked node is reported as the parent, and ByPosition lets the node list its predicates in
 * ascending Position order.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

import java.util.Comparator;

public class MIRPredicate extends MIRObject
{
	/**
	 * Creates a MIRPredicate object and sets it to default values.
	 */
	public MIRPredicate()
	{
		super();
	}
	
	
	/**
	 * Creates a MIRPredicate object and sets it to same value as the object given as a parameter.
	 * @param the_original the object to copy from
	 */
	public MIRPredicate(MIRPredicate the_original)
	{
		super();
		// The copy takes Position and Prefix through setFrom; the predicate node link is not
		// copied here.
		setFrom(the_original);
	}

  public Object clone()
  {
    return new MIRPredicate(this);
  }	
  
  // ***************************************************************************
  // Class methods
  // ***************************************************************************
  
  public short getElementType()
  {
    return MIRElementType.PREDICATE;
  }
  
  
	public void setFrom(MIR_Object other)
	{
		super.setFrom(other);
		// Position and Prefix are copied only when the source reports itself as a predicate.
		if(other.isInstanceOf(MIRElementType.PREDICATE))
		{
			setPosition(((MIRPredicate)other).getPosition());
			setPrefix(((MIRPredicate)other).getPrefix());
		}
	}
	
	/**
	 * A linked predicate node takes precedence over super's parent.
	 */
	public MIRObject getParent()
	{
		if (hasPredicateNode != null)
			return hasPredicateNode;
		else
			return super.getParent();
	}
	

	public int getParentCount()
	{
		return super.getParentCount() + ((hasPredicateNode != null) ? 1 : 0);
	}
	
  // ***************************************************************************
  // Attribute : Position
  // ***************************************************************************
  protected transient short aPosition = 0;
  
  public final void setPosition(short the_value)
  {
    aPosition = the_value;
  }
  
  public final short getPosition()
  {
    return aPosition;
  }
  
  // ***************************************************************************
  // Attribute : Prefix
  // ***************************************************************************
  protected transient boolean aPrefix = false;
  
  public final void setPrefix(boolean the_value)
  {
    aPrefix = the_value;
  }
  
  public final boolean getPrefix()
  {
    return aPrefix;
  }
  
  // ***************************************************************************
  // Reference : PredicateNode
  // ***************************************************************************
  protected transient MIRPredicateNode hasPredicateNode = null;
  
  /**
   * Only one predicate node may be linked: the same node again fails with CANNOT_ADD_TWICE, a
   * different one with ALREADY_LINKED.
   */
  public final void addPredicateNode(MIRPredicateNode another)
  {
    if (another == null)
      throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"Predicate", "PredicateNode"}));
    if (another._equals(this))
      throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"Predicate", "PredicateNode"}));
    if (hasPredicateNode != null)
    {
      if (hasPredicateNode._equals(another))
        throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"Predicate", "PredicateNode"}));
      throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"Predicate", "PredicateNode"}));
    }
    
    // The field is set first, then this predicate joins the node's collection, so the link holds
    // on both sides.
    hasPredicateNode = another;
    hasPredicateNode.getPredicateCollection().add(this);
  }
  
  public final MIRPredicateNode getPredicateNode()
  {
    return hasPredicateNode;
  }
  
	/**
	 * Drops this predicate from the node's collection, nulls that collection if it is now empty,
	 * then clears the reference; returns false when unlinked.
	 */
	public final boolean removePredicateNode()
	{
		if (hasPredicateNode != null)
		{
			hasPredicateNode.predicates.remove(this);
			if (hasPredicateNode.predicates.isEmpty())
				hasPredicateNode.predicates = null;
			hasPredicateNode = null;
			return true;
		}
		return false;
	}
	
	/**
	 * Built once at class initialization and reused by every later call.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();
  public static MIRMetaClass staticGetMetaClass()
  {
  	if (metaClass != null)
      return metaClass;
    
    MIRMetaClass ret = new MIRMetaClass(MIRObject.staticGetMetaClass(), MIRElementType.PREDICATE, "Predicate", false);
        
    new MIRMetaAttribute(ret, (short) 184, "Position", "java.lang.Short", null, (short)0);
    new MIRMetaAttribute(ret, (short) 185, "Prefix", "java.lang.Boolean", null, false);
      
    new MIRMetaLink(ret, (short) 312, "PredicateNode", true, (byte) 2, (short) 118, (short) 314);
     
    metaClass = ret;
    return metaClass;
  }
  
  public MIRMetaClass getMetaClass()
  {
    return staticGetMetaClass();
  }
  
  
  
  /**
   * Orders ascending by Position: for positions 3 and 1, 3 - 1 = 2 is positive, so the predicate
   * at 1 comes first. Both shorts are promoted to int, so the difference cannot overflow.
   */
  protected static final Comparator<MIRPredicate> ByPosition = 
	  new Comparator<MIRPredicate>()
		{ public int compare(MIRPredicate p1, MIRPredicate p2) 
			{ return p1.getPosition() - p2.getPosition(); }
		};
  
	/**
	 * The node's collection is told of the new name before the inherited rename runs.
	 */
	protected void _rename(String newName)
	{
		if (hasPredicateNode != null)
			hasPredicateNode.predicates.rename(this, newName);
		super._rename(newName);
	}
  
}
