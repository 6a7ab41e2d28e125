package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

import java.util.Iterator;
import java.util.SortedSet;

/** An Expression Transformation, with at most one input, one output and one variable TransformationDataSet.
*/
public class MIRExpressionTransformation extends MIRTransformation

{
	public MIRExpressionTransformation()
	{
	}
	
	/** Create a copy of the MIRExpressionTransformation object.
	*/
	public MIRExpressionTransformation(MIRExpressionTransformation inE)
	{
		super();
		setFrom(inE);
	}
	
	/** Return a copy of this object. 
	@return a copy of this instance as an object.
	*/
	public Object clone(){
		return new MIRExpressionTransformation(this);
	}

	/** Get the element type.
	@return short the element type
	*/
	public short getElementType()
	{
		// Must match the type id 236 registered in staticGetMetaClass.
		return MIRElementType.EXPRESSION_TRANSFORMATION;
	}



	/**
	 * At most one input data set. The count, contains, name and set-style accessors below all
	 * derive from this single field.
	 */
	protected transient MIRTransformationDataSet hasInputTransformationDataSet = null;
	/** Add a InputTransformationDataSet relationship to this ExpressionTransformation.
		@param hasInputTransformationDataSet the InputTransformationDataSet to be added to this ExpressionTransformation.
	*/
	final public void addInputTransformationDataSet(MIRTransformationDataSet hasInputTransformationDataSet)
	{
		if(hasInputTransformationDataSet==null){
	    	throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"ExpressionTransformation","InputTransformationDataSet"}));
		}
		// Every check runs before either side is changed, so a rejected add leaves both objects as
		// they were.
		if(hasInputTransformationDataSet._equals(this)){
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"ExpressionTransformation","InputTransformationDataSet"}));
		}
		// Adding the current data set again reports CANNOT_ADD_TWICE, and any other while linked
		// reports ALREADY_LINKED. Call removeInputTransformationDataSet first to replace it.
		if(this.hasInputTransformationDataSet!=null)
		{
			if(this.hasInputTransformationDataSet._equals(hasInputTransformationDataSet)){
	        	throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"ExpressionTransformation","InputTransformationDataSet"}));
			}
	        throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"ExpressionTransformation","InputTransformationDataSet"}));
		}
	    // Only the input back-pointer is checked. The same data set can still be linked as an
	    // output or variable, here or on another transformation.
	    if(hasInputTransformationDataSet.hasInputOfExpressionTransformation!=null){
	        throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"TransformationDataSet","InputOfExpressionTransformation"}));
		}
		// Both ends are set together and must always point at each other.
		this.hasInputTransformationDataSet = hasInputTransformationDataSet;
		hasInputTransformationDataSet.hasInputOfExpressionTransformation = this;
	}
	/**  Get the InputTransformationDataSet relationship on this ExpressionTransformation.
		@return the InputTransformationDataSet relationship on this ExpressionTransformation.
	*/
	final public MIRTransformationDataSet getInputTransformationDataSet()
	{
		return hasInputTransformationDataSet;
	}
	
	/** get the input TransformationDataSets of this Transformation.
		@return SortedSet of inputs to this Transformation.
	*/
    public SortedSet<MIRTransformationDataSet> getInputTransformationDataSets()
    {
        // Presents the single input in the set form used for Transformations in general. Its
        // content depends only on whether the field is set.
        return MIRObjectCollections.singleton(hasInputTransformationDataSet);
    }


	/** get the number of input TransformationDataSets.
		@return the input TransformationDataSet count.
	*/
    public int getInputTransformationDataSetCount()
    {
		// Always 0 or 1.
		return hasInputTransformationDataSet==null ? 0 : 1;
    }


	/** check if the specified TransformationDataSet is an input to this Transformation.
		@param candidate the TransformationDataSet to check.
		@return true if the candidate is an input.
	*/
    public boolean containsInputTransformationDataSet(MIRTransformationDataSet candidate)
    {
        // Compares by reference, whereas the add methods compare with _equals.
        return candidate!=null && hasInputTransformationDataSet==candidate;
    }


	/** get the input TransformationDataSet by name.
		@param inName the name of the TransformationDataSet to return, or null for any name.
		@return the input TransformationDataSet if its name matches, otherwise null.
	*/
    public MIRTransformationDataSet getInputTransformationDataSet(String inName)
    {
		// Returns the link when no name is given or the name matches, and null for any name when
		// nothing is linked. With an input named A, the names A and null return it and B returns
		// null.
		if(inName == null || hasInputTransformationDataSet == null || inName.equals(hasInputTransformationDataSet.getName())) {
			return hasInputTransformationDataSet;
		}
		return null;
    }


	/** get an iterator over the current input TransformationDataSets.
		@return Iterator over the inputs.
	*/
    public Iterator<MIRTransformationDataSet> getInputTransformationDataSetIterator()
    {
       return MIRObjectCollections.singleton(hasInputTransformationDataSet).iterator();
    }


	/** Remove a InputTransformationDataSet relationship from this ExpressionTransformation.
		@return true if the call removed the link otherwise false.
	*/
	final public boolean removeInputTransformationDataSet()
	{
		// Clears the data set's back-pointer too. Returns false, changing nothing, when no input
		// was linked.
		if(hasInputTransformationDataSet!=null)
		{
			hasInputTransformationDataSet.hasInputOfExpressionTransformation = null;
			hasInputTransformationDataSet = null;
			 return true;
		}
		else return false;
	}
	
	/**
	 * Follows the same one-to-one rules as the input link, using
	 * hasOutputOfExpressionTransformation as the back-pointer.
	 */
	protected transient MIRTransformationDataSet hasOutputTransformationDataSet = null;
	/** Add a OutputTransformationDataSet relationship to this ExpressionTransformation.
		@param hasOutputTransformationDataSet the OutputTransformationDataSet to be added to this ExpressionTransformation.
	*/
	final public void addOutputTransformationDataSet(MIRTransformationDataSet hasOutputTransformationDataSet)
	{
		if(hasOutputTransformationDataSet==null){
	    	throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"ExpressionTransformation","OutputTransformationDataSet"}));
		}
		if(hasOutputTransformationDataSet._equals(this)){
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"ExpressionTransformation","OutputTransformationDataSet"}));
		}
		if(this.hasOutputTransformationDataSet!=null)
		{
			if(this.hasOutputTransformationDataSet._equals(hasOutputTransformationDataSet)){
	        	throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"ExpressionTransformation","OutputTransformationDataSet"}));
			}
	        throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"ExpressionTransformation","OutputTransformationDataSet"}));
		}
	    // Only the output back-pointer is checked, so this data set may already serve as the input
	    // or variable.
	    if(hasOutputTransformationDataSet.hasOutputOfExpressionTransformation!=null){
	        throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"TransformationDataSet","OutputOfExpressionTransformation"}));
		}
		this.hasOutputTransformationDataSet = hasOutputTransformationDataSet;
		hasOutputTransformationDataSet.hasOutputOfExpressionTransformation = this;
	}
	/**  Get the OutputTransformationDataSet relationship on this ExpressionTransformation.
		@return the OutputTransformationDataSet relationship on this ExpressionTransformation.
	*/
	final public MIRTransformationDataSet getOutputTransformationDataSet()
	{
		return hasOutputTransformationDataSet;
	}
	
	/** get the output TransformationDataSets of this Transformation.
		@return SortedSet of outputs of this Transformation.
	*/
    public SortedSet<MIRTransformationDataSet> getOutputTransformationDataSets()
    {
        return MIRObjectCollections.singleton(hasOutputTransformationDataSet);
    }


	/** get the number of output TransformationDataSets.
		@return the output TransformationDataSet count.
	*/
    public int getOutputTransformationDataSetCount()
    {
		return hasOutputTransformationDataSet==null ? 0 : 1;
    }


	/** check if the specified TransformationDataSet is an output to this Transformation.
		@param candidate the TransformationDataSet to check.
		@return true if the candidate is an output.
	*/
    public boolean containsOutputTransformationDataSet(MIRTransformationDataSet candidate)
    {
        // Compares by reference, as for the input.
        return candidate!=null && hasOutputTransformationDataSet==candidate;
    }


	/** get the output TransformationDataSet by name.
		@param inName the name of the TransformationDataSet to return, or null for any name.
		@return the output TransformationDataSet if its name matches, otherwise null.
	*/
    public MIRTransformationDataSet getOutputTransformationDataSet(String inName)
    {
		// A null name, or no link at all, returns the field as it stands.
		if(inName == null || hasOutputTransformationDataSet == null || inName.equals(hasOutputTransformationDataSet.getName())) {
			return hasOutputTransformationDataSet;
		}
		return null;
    }


	/** get an iterator over the current output TransformationDataSets.
		@return Iterator over the outputs.
	*/
    public Iterator<MIRTransformationDataSet> getOutputTransformationDataSetIterator()
    {
       return MIRObjectCollections.singleton(hasOutputTransformationDataSet).iterator();
    }


	/** Remove a OutputTransformationDataSet relationship from this ExpressionTransformation.
		@return true if the call removed the link otherwise false.
	*/
	final public boolean removeOutputTransformationDataSet()
	{
		if(hasOutputTransformationDataSet!=null)
		{
			// Clears the back-pointer before dropping the link.
			hasOutputTransformationDataSet.hasOutputOfExpressionTransformation = null;
			hasOutputTransformationDataSet = null;
			 return true;
		}
		else return false;
	}
	
	/**
	 * The variable link keeps the same one-to-one rules. Unlike input and output, it has no set,
	 * count, contains or name accessors.
	 */
	protected transient MIRTransformationDataSet hasVariableTransformationDataSet = null;
	/** Add a VariableTransformationDataSet relationship to this ExpressionTransformation.
		@param hasVariableTransformationDataSet the VariableTransformationDataSet to be added to this ExpressionTransformation.
	*/
	final public void addVariableTransformationDataSet(MIRTransformationDataSet hasVariableTransformationDataSet)
	{
		if(hasVariableTransformationDataSet==null){
	    	throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"ExpressionTransformation","VariableTransformationDataSet"}));
		}
		if(hasVariableTransformationDataSet._equals(this)){
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"ExpressionTransformation","VariableTransformationDataSet"}));
		}
		if(this.hasVariableTransformationDataSet!=null)
		{
			if(this.hasVariableTransformationDataSet._equals(hasVariableTransformationDataSet)){
	        	throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"ExpressionTransformation","VariableTransformationDataSet"}));
			}
	        throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"ExpressionTransformation","VariableTransformationDataSet"}));
		}
	    // Only the variable back-pointer is checked, so the data set may also be this
	    // transformation's input or output.
	    if(hasVariableTransformationDataSet.hasVariableOfExpressionTransformation!=null){
	        throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"TransformationDataSet","VariableOfExpressionTransformation"}));
		}
		this.hasVariableTransformationDataSet = hasVariableTransformationDataSet;
		hasVariableTransformationDataSet.hasVariableOfExpressionTransformation = this;
	}
	/**  Get the VariableTransformationDataSet relationship on this ExpressionTransformation.
		@return the VariableTransformationDataSet relationship on this ExpressionTransformation.
	*/
	final public MIRTransformationDataSet getVariableTransformationDataSet()
	{
		return hasVariableTransformationDataSet;
	}
	/** Remove a VariableTransformationDataSet relationship from this ExpressionTransformation.
		@return true if the call removed the link otherwise false.
	*/
	final public boolean removeVariableTransformationDataSet()
	{
		if(hasVariableTransformationDataSet!=null)
		{
			// Clears the back-pointer before dropping the link.
			hasVariableTransformationDataSet.hasVariableOfExpressionTransformation = null;
			hasVariableTransformationDataSet = null;
			 return true;
		}
		else return false;
	}
	

	static private MIRMetaClass metaClass=staticGetMetaClass();

	static public MIRMetaClass staticGetMetaClass()
	{
		// Built once. The static field initializer calls this, and later calls return the same
		// instance.
		if(metaClass == null){
			metaClass = new MIRMetaClass(MIRTransformation.staticGetMetaClass(),MIRElementType.EXPRESSION_TRANSFORMATION,"ExpressionTransformation",false);

			new MIRMetaLink(metaClass,(short)687,"InputTransformationDataSet",true,(byte)3,(short)256,(short)688);
			new MIRMetaLink(metaClass,(short)689,"OutputTransformationDataSet",true,(byte)3,(short)256,(short)690);
			new MIRMetaLink(metaClass,(short)691,"VariableTransformationDataSet",true,(byte)3,(short)256,(short)692);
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
