package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;

/** An Expression, linked to a ClassifierMap or a FeatureMap, and holding StatementNodes.
*/
public class MIRExpression extends MIRElement

{
	public MIRExpression()
	{
	}
	
	/** Create a copy of the MIRExpression object.
	*/
	public MIRExpression(MIRExpression inE)
	{
		super();
		setFrom(inE);
	}
	
	/** Return a copy of this object. 
	@return a copy of this instance as an object.
	*/
	public Object clone(){
		return new MIRExpression(this);
	}

	/** Get the element type.
	@return short the element type
	*/
	public short getElementType()
	{
		// Must stay equal to the type id passed to MIRMetaClass in staticGetMetaClass, 112, so the
		// element type and the meta class agree.
		return MIRElementType.EXPRESSION;
	}


	/** get the parent in the relationship link:
		the ClassifierMap or the FeatureMap if linked,
		otherwise the parent of the base class.
		@return the parent object of this object
	*/
    public MIRObject getParent()
    {
		// The ClassifierMap wins over the FeatureMap. Nothing here stops both from being linked at
		// once, so the order of these tests decides the parent when both are set.
		if(hasClassifierMap!=null) return hasClassifierMap;
		if(hasFeatureMap!=null) return hasFeatureMap;
        return super.getParent();
    }


	/** get the number of parents for this object,
		counting the linked ClassifierMap and FeatureMap.
		@return the parent count of this object
	*/
    public int getParentCount()
    {
        // Counts both maps when both are linked, so the result can exceed the base count by two.
        int num=0;
        if(hasClassifierMap!=null) num++;
        if(hasFeatureMap!=null) num++;
        num+=super.getParentCount();
        return num;
    }


	protected transient MIRClassifierMap hasClassifierMap = null;
	/** Add a ClassifierMap relationship to this Expression.
		@param hasClassifierMap the ClassifierMap to be added to this Expression.
	*/
	final public void addClassifierMap(MIRClassifierMap hasClassifierMap)
	{
		// Every check runs before either side is changed, so a rejected add leaves both objects as
		// they were.
		if(hasClassifierMap==null){
	    	throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"Expression","ClassifierMap"}));
		}
		if(hasClassifierMap._equals(this)){
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"Expression","ClassifierMap"}));
		}
		// Adding the current map again reports CANNOT_ADD_TWICE, and any other map while linked
		// reports ALREADY_LINKED. To switch maps, call removeClassifierMap first.
		if(this.hasClassifierMap!=null)
		{
			if(this.hasClassifierMap._equals(hasClassifierMap)){
	        	throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"Expression","ClassifierMap"}));
			}
	        throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"Expression","ClassifierMap"}));
		}
	    // A ClassifierMap holds at most one Expression, so a map already linked elsewhere is
	    // refused rather than taken over.
	    if(hasClassifierMap.hasExpression!=null){
	        throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"ClassifierMap","Expression"}));
		}
		// Both ends are set together. The two fields must always point at each other, and
		// removeClassifierMap undoes both.
		this.hasClassifierMap = hasClassifierMap;
		hasClassifierMap.hasExpression = this;
	}
	/**  Get the ClassifierMap relationship on this Expression.
		@return the ClassifierMap relationship on this Expression.
	*/
	final public MIRClassifierMap getClassifierMap()
	{
		return hasClassifierMap;
	}
	/** Remove a ClassifierMap relationship from this Expression.
		@return true if the call removed the link otherwise false.
	*/
	final public boolean removeClassifierMap()
	{
		// Clears the map's back-pointer as well as this field. Returns false, changing nothing,
		// when no map was linked.
		if(hasClassifierMap!=null)
		{
			hasClassifierMap.hasExpression = null;
			hasClassifierMap = null;
			 return true;
		}
		else return false;
	}
	
	protected transient MIRFeatureMap hasFeatureMap = null;
	/** Add a FeatureMap relationship to this Expression.
		@param hasFeatureMap the FeatureMap to be added to this Expression.
	*/
	final public void addFeatureMap(MIRFeatureMap hasFeatureMap)
	{
		if(hasFeatureMap==null){
	    	throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"Expression","FeatureMap"}));
		}
		if(hasFeatureMap._equals(this)){
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"Expression","FeatureMap"}));
		}
		if(this.hasFeatureMap!=null)
		{
			if(this.hasFeatureMap._equals(hasFeatureMap)){
	        	throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"Expression","FeatureMap"}));
			}
	        throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"Expression","FeatureMap"}));
		}
	    if(hasFeatureMap.hasExpression!=null){
	        throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"FeatureMap","Expression"}));
		}
		this.hasFeatureMap = hasFeatureMap;
		hasFeatureMap.hasExpression = this;
	}
	/**  Get the FeatureMap relationship on this Expression.
		@return the FeatureMap relationship on this Expression.
	*/
	final public MIRFeatureMap getFeatureMap()
	{
		return hasFeatureMap;
	}
	/** Remove a FeatureMap relationship from this Expression.
		@return true if the call removed the link otherwise false.
	*/
	final public boolean removeFeatureMap()
	{
		if(hasFeatureMap!=null)
		{
			hasFeatureMap.hasExpression = null;
			hasFeatureMap = null;
			 return true;
		}
		else return false;
	}
	

	/**
	 * Created lazily. Null means no StatementNodes, and the remove methods reset it to null once
	 * it is empty.
	 */
	protected transient MIRObjectCollection<MIRStatementNode> statementNodes = null;

	/** get the StatementNode collection for this object.
		@return the StatementNode collection for this object.
	*/
	protected MIRObjectCollection<MIRStatementNode> getStatementNodeCollection()
	{
		// Creates the collection on first use. Only addStatementNode reaches this, so reads never
		// allocate.
		statementNodes= MIRObjectCollections.get(statementNodes,MIRSdkCollection.Type.OBJECT);
		return statementNodes;
	}

	/** get the StatementNode relationships for this object as a sorted set.
		@return the sorted StatementNode relationships for this object.
	*/
	public SortedSet<MIRStatementNode> getStatementNodes()
	{
		return MIRObjectCollections.sortedSet(statementNodes);
	}

	/** add an StatementNode relationship to this object.
		@param hasStatementNode, the StatementNode relationship to be added.
	*/
	final public void addStatementNode(MIRStatementNode hasStatementNode)
	{
		if(hasStatementNode==null){
	    	throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"Expression","StatementNode"}));
		}
		if(hasStatementNode._equals(this)){
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"Expression","StatementNode"}));
		}
	    // A StatementNode belongs to one Expression. This runs before the duplicate test, so a
	    // node already in this Expression is reported as ALREADY_LINKED, not CANNOT_ADD_TWICE.
	    if(hasStatementNode.hasExpression!=null){
	        throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"StatementNode","Expression"}));
		}
		// Reads the field directly, so a rejected add does not leave an empty collection behind.
		if(statementNodes!=null && statementNodes.contains(hasStatementNode)){
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"Expression","StatementNode"}));
		}
		getStatementNodeCollection().add(hasStatementNode);
		hasStatementNode.hasExpression = this;
	}

	/** Get the number of StatementNode relationships on this object.
		@return int, the number of StatementNode relationships on this object.
	*/
	final public int getStatementNodeCount()
	{
		if(statementNodes!=null) return statementNodes.size(); else return 0;
	}

	/** Check if the StatementNode relationship is on this object.
		@param statementNode, the StatementNode relationship to be checked.
	*/
	final public boolean containsStatementNode(MIRStatementNode statementNode)
	{
		if(statementNode!=null && statementNodes!=null){
			return statementNodes.contains(statementNode);
		} else {
			return false;
		}
	}
	/** get an StatementNode relationship for this object by name.
		@param inName, the name of the StatementNode relationship.
		@return StatementNode, the StatementNode relationship with the name or null.
	*/
	final public MIRStatementNode getStatementNode(String inName)
	{
		if(statementNodes!=null) return statementNodes.get(inName);
		else return null;
	}

	/** get the StatementNode iterator for this object.
		@return the StatementNode iterator for this object.
	*/
	final public Iterator<MIRStatementNode> getStatementNodeIterator()
	{
		if(statementNodes!=null)return statementNodes.iterator();
		else return MIRObjectCollections.emptySet().iterator();
	}

	/** get the StatementNode relationships for this object in the StatementNode position order.
		@return the sorted StatementNode relationships for this object.
	*/
	final public List<MIRStatementNode> getStatementNodeByPosition()
	{
		if(statementNodes!=null){
			// Copies the values into a new list so sorting by position leaves the stored
			// collection untouched.
			List<MIRStatementNode> sValues = new ArrayList<MIRStatementNode>();
			sValues.addAll(statementNodes.values());
			MIRObjectCollections.sort(sValues, MIRExpressionNode.ByPosition);
			return sValues;
		} else {
			return MIRObjectCollections.emptyList();
		}
	}

	/** remove an StatementNode relationship from this object.
		@param statementNode, the StatementNode to be removed.
		@return true if the call removed the link otherwise false.
	*/
	final public boolean removeStatementNode(MIRStatementNode statementNode)
	{
		if(statementNode!=null && statementNodes!=null && statementNodes.remove(statementNode))
		{
			statementNode.hasExpression = null;
			// Dropping the emptied collection keeps the rule that null means no nodes.
			if(statementNodes.isEmpty()){
				statementNodes=null;
			}
			return true;
		}else {
			return false;
		}
	}

	/** remove all the StatementNode relationships from this object.
	*/
	final public void removeStatementNodes()
	{
		if(statementNodes!=null){
			Iterator<MIRStatementNode> statementNodeIter = statementNodes.iterator();
			while(statementNodeIter.hasNext())
			{
				MIRStatementNode statementNode = statementNodeIter.next();
				// The loop only clears back-pointers and never removes from the collection while
				// iterating it. The whole collection is dropped afterwards.
				statementNode.hasExpression = null;
			}
			statementNodes=null;
		}
	}


	static private MIRMetaClass metaClass=staticGetMetaClass();

	static public MIRMetaClass staticGetMetaClass()
	{
		// Built once. The static field initializer calls this, and the null check makes later
		// calls return the same instance.
		if(metaClass == null){
			metaClass = new MIRMetaClass(MIRElement.staticGetMetaClass(),MIRElementType.EXPRESSION,"Expression",false);

			new MIRMetaLink(metaClass,(short)287,"ClassifierMap",true,(byte)2,(short)76,(short)270);
			new MIRMetaLink(metaClass,(short)288,"FeatureMap",true,(byte)2,(short)78,(short)300);
			new MIRMetaLink(metaClass,(short)286,"StatementNode",false,(byte)3,(short)134,(short)324);
		}
		return metaClass;
	}
 
	/** get the MIRMetaClass that describes this class.
		@return the MIRMetaClass, metadata, that describes this class.
	*/
	public MIRMetaClass getMetaClass()
	{
		return staticGetMetaClass();
	}

}
