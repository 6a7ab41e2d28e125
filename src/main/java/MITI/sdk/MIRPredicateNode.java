/*
 * Models an expression node that holds a set of predicates and may be paired one-to-one with
 * another expression node. Both links are two-sided: adding sets the field here and the matching
 * back-pointer on the other object, and removing clears both. The predicates field is null
 * whenever the set is empty; it is created on first add through getPredicateCollection and reset
 * when the last predicate leaves. getPredicateByPosition copies the set into a list sorted by each
 * predicate's Position.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;

public class MIRPredicateNode extends MIRExpressionNode
{
	/**
	 * Creates a MIRPredicateNode object and sets it to default values.
	 */
	public MIRPredicateNode()
	{
		super();
	}
	
	
	/**
	 * Creates a MIRPredicateNode object and sets it to same value as the object given as a parameter.
	 * @param the_original the object to copy from
	 */
	public MIRPredicateNode(MIRPredicateNode the_original)
	{
		super();
		setFrom(the_original);
	}

  public Object clone()
  {
    return new MIRPredicateNode(this);
  }	
  
  // ***************************************************************************
  // Class methods
  // ***************************************************************************
  
  public short getElementType()
  {
    return MIRElementType.PREDICATE_NODE;
  }
  
  
	
  // ***************************************************************************
  // Reference : ExpressionNode
  // ***************************************************************************
  protected transient MIRExpressionNode hasExpressionNode = null;
  
  /**
   * The self check matters because a predicate node is itself an expression node and so could be
   * passed here.
   */
  public final void addExpressionNode(MIRExpressionNode another)
  {
    if (another == null)
      throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"PredicateNode", "ExpressionNode"}));
    if (another._equals(this))
      throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"PredicateNode", "ExpressionNode"}));
    if (hasExpressionNode != null)
    {
      if (hasExpressionNode._equals(another))
        throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"PredicateNode", "ExpressionNode"}));
      throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"PredicateNode", "ExpressionNode"}));
    }
    
    // The other node must not already be paired with any predicate node, this one included, so
    // each expression node has at most one partner.
    if (another.hasPredicateNode != null)
      throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"ExpressionNode", "PredicateNode"}));
      
    // Both fields are set so the pairing can be followed from either side; removeExpressionNode
    // clears both.
    hasExpressionNode = another;
    hasExpressionNode.hasPredicateNode = this;
  }
  
  public final MIRExpressionNode getExpressionNode()
  {
    return hasExpressionNode;
  }
  
	public final boolean removeExpressionNode()
	{
		if (hasExpressionNode != null)
		{
			hasExpressionNode.hasPredicateNode = null;
			hasExpressionNode = null;
			return true;
		}
		return false;
	}
  
	// ***************************************************************************
	// Aggregate : Predicate
	// ***************************************************************************
  protected transient MIRObjectCollection<MIRPredicate> predicates = null;
  
  /**
   * Assigns the result back to the field so the collection persists; add paths use this method,
   * while readers test the field for null and treat null as empty.
   */
  protected MIRObjectCollection<MIRPredicate> getPredicateCollection()
  {
    predicates = MIRObjectCollections.get(predicates, MIRSdkCollection.Type.OBJECT);
    return predicates;
  }

	public SortedSet<MIRPredicate> getPredicates()
	{
		return MIRObjectCollections.sortedSet(predicates);
	}
	
  /**
   * Checks run in order: null, self, already linked to any node, then already in this set; on
   * success the collection entry and back-pointer are set together.
   */
  public final void addPredicate(MIRPredicate another)
  {
    if (another == null)
      throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"PredicateNode", "Predicate"}));
    if (another._equals(this))
      throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"PredicateNode", "Predicate"}));
    if (another.hasPredicateNode != null)
      throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"Predicate", "PredicateNode"}));
    if (predicates != null && predicates.contains(another))
      throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"PredicateNode", "Predicate"}));
    
    getPredicateCollection().add(another);
    another.hasPredicateNode = this;
  }
  
  public final int getPredicateCount()
  {
    if (predicates != null)
      return predicates.size();
    return 0;
  }
  
  public final boolean containsPredicate(MIRPredicate object)
  {
    if (object != null && predicates != null)
      return predicates.contains(object);
    return false;
  }
  
  public final MIRPredicate getPredicate(String name)
  {
    if (predicates != null)
      return predicates.get(name);
    return null;
  }
  
  public final Iterator<MIRPredicate> getPredicateIterator()
  {
    if (predicates != null)
      return predicates.iterator();
		return MIRObjectCollections.emptySet().iterator();
  }
  
	/**
	 * Returns a new list each call, so sorting or editing it leaves the stored set untouched; with
	 * no predicates the shared empty list is returned.
	 */
	public final List<MIRPredicate> getPredicateByPosition()
	{
		if (predicates != null)
		{
			List<MIRPredicate> sortedPredicates = new ArrayList<MIRPredicate>();
			sortedPredicates.addAll(predicates.values());
			MIRObjectCollections.sort(sortedPredicates, MIRPredicate.ByPosition);
			return sortedPredicates;
		}
		return MIRObjectCollections.emptyList();
	}  
  
  /**
   * Only a real removal clears the back-pointer; an emptied set is stored as null again.
   */
  public final boolean removePredicate(MIRPredicate another)
  {
  	if (another != null && predicates != null && predicates.remove(another))
    {
  		another.hasPredicateNode = null;
  	
      if (predicates.isEmpty())
        predicates = null;
  		return true;
    }
    return false;
  }
  
  /**
   * Every predicate's back-pointer is cleared before the set is dropped.
   */
  public final void removePredicates()
  {
    if (predicates != null)
    {
      for (Iterator<MIRPredicate> iter = predicates.iterator(); iter.hasNext(); )
        iter.next().hasPredicateNode = null;
      
      predicates = null;
    }
  }
  
  
	/**
	 * Built once at class initialization; later calls return the cached instance.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();
  public static MIRMetaClass staticGetMetaClass()
  {
  	if (metaClass != null)
      return metaClass;
    
    MIRMetaClass ret = new MIRMetaClass(MIRExpressionNode.staticGetMetaClass(), MIRElementType.PREDICATE_NODE, "PredicateNode", false);
        
    new MIRMetaLink(ret, (short) 313, "ExpressionNode", true, (byte) 3, (short) 113, (short) 291);
    new MIRMetaLink(ret, (short) 314, "Predicate", false, (byte) 3, (short) 117, (short) 312);
     
    metaClass = ret;
    return metaClass;
  }
  
  public MIRMetaClass getMetaClass()
  {
    return staticGetMetaClass();
  }
  
}
