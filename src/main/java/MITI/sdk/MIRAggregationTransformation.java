/*
 * Models an aggregation transformation with one boolean attribute, SortedInput, and three
 * single-valued links to MIRTransformationDataSet objects: input, output and variable. Each link
 * is two-way. The add method checks both ends before it sets this object's field and the data
 * set's matching back field, and the remove method clears both. The pair stays consistent only
 * when changes go through these methods. Clone and the copy constructor both run through setFrom,
 * which copies only SortedInput at this level. A lazily built, shared MIRMetaClass describes the
 * attribute and the three links for generic access.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

import java.util.Iterator;
import java.util.SortedSet;

/** MIR Object
 */
 public class MIRAggregationTransformation extends MIRTransformation
 {
    
    /** Constructor
     */
    public MIRAggregationTransformation()
    {
        super();
    }

    /** Copy constructor
     */
    public MIRAggregationTransformation(MIRAggregationTransformation proto)
    {
        super();
        // Builds an empty object first, then copies from proto through the overridable setFrom;
        // this class's setFrom sets no data set link, so the copy starts without the input, output
        // and variable links.
        setFrom(proto);
    }

	/**
	 * @see MIR_Object#clone()
	 */
	public Object clone()
	{
		// Delegates to the copy constructor, so the clone has proto's SortedInput value but none
		// of this class's three data set links.
		return new MIRAggregationTransformation(this);
	}

    @Override
    public short getElementType()
    {
        return MIRElementType.AGGREGATION_TRANSFORMATION;
    }

	@Override
	public void setFrom(MIR_Object obj)
	{
		// Superclass state is copied first; obj may be any MIR_Object, so the element type check
		// below guards the cast and lets a plain transformation be copied with only the shared
		// fields.
		super.setFrom(obj);

        if (obj.isInstanceOf(MIRElementType.AGGREGATION_TRANSFORMATION))
        {
            setSortedInput(((MIRAggregationTransformation) obj).getSortedInput());
        }
     }

    // Attributes
    /** SortedInput: whether the input is sorted. Default: false
     */
    protected transient boolean aSortedInput = false;
    /** !!GETTER
     */
    public final boolean getSortedInput()
    {
        return aSortedInput;
    }
    /** !!SETTER
     */
    public final void setSortedInput(boolean sortedInput)
    {
        aSortedInput = sortedInput;
    }

    // Links
    /** INPUT
     */
    protected transient MIRTransformationDataSet hasInputTransformationDataSet = null;

    /** !!ADDER
     */
    public final void  addInputTransformationDataSet(MIRTransformationDataSet inputTransformationDataSet)
    {
        // Check order decides which message is thrown: null, then a self-link, then an existing
        // link on this side (the same data set gives CANNOT_ADD_TWICE, any other gives
        // ALREADY_LINKED), then an existing link on the data set's side; nothing changes until
        // every check passes.
        if (inputTransformationDataSet == null)
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(
            					new Object[] { "AggregationTransformation", "InputTransformationDataSet" }));
        }
        
        if (inputTransformationDataSet._equals(this))
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(
            					new Object[] { "AggregationTransformation", "InputTransformationDataSet" }));
        }

        if (hasInputTransformationDataSet != null)
        {
            if (hasInputTransformationDataSet._equals(inputTransformationDataSet))
            {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(
                					new Object[] { "AggregationTransformation", "InputTransformationDataSet" }));
            }

            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(
            					new Object[] { "AggregationTransformation", "InputTransformationDataSet" }));
        }

        // Stops one data set from being input to two aggregation transformations: if A already
        // holds D as input, B.addInputTransformationDataSet(D) fails here even when B has no input
        // yet.
        if (inputTransformationDataSet.hasInputOfAggregationTransformation != null)
        {
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(
            					new Object[] { "TransformationDataSet", "InputOfAggregationTransformation" }));
        }

        // Both ends are set together, and the data set's back field is written directly, so after
        // this call each side points at the other.
        hasInputTransformationDataSet = inputTransformationDataSet;
        inputTransformationDataSet.hasInputOfAggregationTransformation = this;
    }

    /** !!GETTER
     */
    public final MIRTransformationDataSet getInputTransformationDataSet() {
        return hasInputTransformationDataSet;
    }

    /** !!GETTERCOLLECTION
     */
    public SortedSet<MIRTransformationDataSet> getInputTransformationDataSets() {
        // Wraps the single link as a sorted set so callers can treat this link like a multi-valued
        // one.
        return MIRObjectCollections.singleton(hasInputTransformationDataSet);
    }

    /** !!SIZEGETTER
     */
    public int                   getInputTransformationDataSetCount() {
        // At most one data set can be linked, so the count is only ever 0 or 1.
        return (hasInputTransformationDataSet == null) ? 0 : 1;
    }

    /** !!CONTAINGETTER
     */
    public boolean       containsInputTransformationDataSet(MIRTransformationDataSet inputTransformationDataSet) {
        // Compares by reference, unlike the adder, which uses _equals; a null argument always
        // gives false.
        return (inputTransformationDataSet != null && hasInputTransformationDataSet == inputTransformationDataSet);
    }

    /** !!NAMEGETTER
     */
    public MIRTransformationDataSet getInputTransformationDataSet(String inputTransformationDataSetName) {
        // A null name, or no link, returns the current link as is, possibly null; otherwise the
        // link is returned only on an exact name match, so asking for "X" while a set named "Y" is
        // linked gives null.
        return (inputTransformationDataSetName == null || hasInputTransformationDataSet == null || inputTransformationDataSetName.equals(hasInputTransformationDataSet.getName())) 
            ? hasInputTransformationDataSet : null;
    }

    /** !!ITERATORGETTER
     */
    public Iterator<MIRTransformationDataSet> getInputTransformationDataSetIterator()
    {
        return MIRObjectCollections.singleton(hasInputTransformationDataSet).iterator();
    }

    /** !!REMOVER
     */
    public final boolean                 removeInputTransformationDataSet()
    {
        // Returns false when nothing was linked; otherwise the data set's back field is cleared
        // first, while the reference to it is still held, and then this side.
        boolean result = false;

        if (hasInputTransformationDataSet != null) {
            hasInputTransformationDataSet.hasInputOfAggregationTransformation = null;
            hasInputTransformationDataSet = null;
            result = true;
        }

        return result;
    }

    /** OUTPUT
     */
    protected transient MIRTransformationDataSet hasOutputTransformationDataSet = null;

    /** !!ADDER
     */
    public final void  addOutputTransformationDataSet(MIRTransformationDataSet outputTransformationDataSet)
    {
        // Same checks in the same order as the input adder, tested against the data set's output
        // back field.
        if (outputTransformationDataSet == null)
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(
            					new Object[] { "AggregationTransformation", "OutputTransformationDataSet" }));
        }
        
        if (outputTransformationDataSet._equals(this))
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(
            					new Object[] { "AggregationTransformation", "OutputTransformationDataSet" }));
        }

        if (hasOutputTransformationDataSet != null)
        {
            if (hasOutputTransformationDataSet._equals(outputTransformationDataSet))
            {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(
                					new Object[] { "AggregationTransformation", "OutputTransformationDataSet" }));
            }

            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(
            					new Object[] { "AggregationTransformation", "OutputTransformationDataSet" }));
        }

        // Each role has its own back field, so a data set already used as output elsewhere is
        // refused here, while its input and variable roles are checked separately.
        if (outputTransformationDataSet.hasOutputOfAggregationTransformation != null)
        {
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(
            					new Object[] { "TransformationDataSet", "OutputOfAggregationTransformation" }));
        }

        hasOutputTransformationDataSet = outputTransformationDataSet;
        outputTransformationDataSet.hasOutputOfAggregationTransformation = this;
    }

    /** !!GETTER
     */
    public final MIRTransformationDataSet getOutputTransformationDataSet() {
        return hasOutputTransformationDataSet;
    }

    /** !!GETTERCOLLECTION
     */
    public SortedSet<MIRTransformationDataSet> getOutputTransformationDataSets() {
        return MIRObjectCollections.singleton(hasOutputTransformationDataSet);
    }

    /** !!SIZEGETTER
     */
    public int                   getOutputTransformationDataSetCount() {
        return (hasOutputTransformationDataSet == null) ? 0 : 1;
    }

    /** !!CONTAINGETTER
     */
    public boolean       containsOutputTransformationDataSet(MIRTransformationDataSet outputTransformationDataSet) {
        // Reference comparison; null gives false.
        return (outputTransformationDataSet != null && hasOutputTransformationDataSet == outputTransformationDataSet);
    }

    /** !!NAMEGETTER
     */
    public MIRTransformationDataSet getOutputTransformationDataSet(String outputTransformationDataSetName) {
        // Same name rule as the input lookup: a null name or no link returns the link unchanged.
        return (outputTransformationDataSetName == null || hasOutputTransformationDataSet == null || outputTransformationDataSetName.equals(hasOutputTransformationDataSet.getName())) 
            ? hasOutputTransformationDataSet : null;
    }

    /** !!ITERATORGETTER
     */
    public Iterator<MIRTransformationDataSet> getOutputTransformationDataSetIterator()
    {
        return MIRObjectCollections.singleton(hasOutputTransformationDataSet).iterator();
    }

    /** !!REMOVER
     */
    public final boolean                 removeOutputTransformationDataSet()
    {
        boolean result = false;

        if (hasOutputTransformationDataSet != null) {
            // Back field cleared before the reference to the data set is dropped.
            hasOutputTransformationDataSet.hasOutputOfAggregationTransformation = null;
            hasOutputTransformationDataSet = null;
            result = true;
        }

        return result;
    }

    /** VARIABLE
     */
    protected transient MIRTransformationDataSet hasVariableTransformationDataSet = null;

    /** !!ADDER
     */
    public final void  addVariableTransformationDataSet(MIRTransformationDataSet variableTransformationDataSet)
    {
        // Same validation sequence as the other two adders, applied to the variable role.
        if (variableTransformationDataSet == null)
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(
            					new Object[] { "AggregationTransformation", "VariableTransformationDataSet" }));
        }
        
        if (variableTransformationDataSet._equals(this))
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(
            					new Object[] { "AggregationTransformation", "VariableTransformationDataSet" }));
        }

        if (hasVariableTransformationDataSet != null)
        {
            if (hasVariableTransformationDataSet._equals(variableTransformationDataSet))
            {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(
                					new Object[] { "AggregationTransformation", "VariableTransformationDataSet" }));
            }

            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(
            					new Object[] { "AggregationTransformation", "VariableTransformationDataSet" }));
        }

        // The data set's variable back field must still be free, or ALREADY_LINKED is thrown
        // before either side changes.
        if (variableTransformationDataSet.hasVariableOfAggregationTransformation != null)
        {
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(
            					new Object[] { "TransformationDataSet", "VariableOfAggregationTransformation" }));
        }

        hasVariableTransformationDataSet = variableTransformationDataSet;
        variableTransformationDataSet.hasVariableOfAggregationTransformation = this;
    }

    /** !!GETTER
     */
    public final MIRTransformationDataSet getVariableTransformationDataSet() {
        return hasVariableTransformationDataSet;
    }

    /** !!REMOVER
     */
    public final boolean                 removeVariableTransformationDataSet()
    {
        boolean result = false;

        // Returns false when nothing was linked; both ends are cleared otherwise.
        if (hasVariableTransformationDataSet != null) {
            hasVariableTransformationDataSet.hasVariableOfAggregationTransformation = null;
            hasVariableTransformationDataSet = null;
            result = true;
        }

        return result;
    }

    /**
     * Set during class initialization by calling staticGetMetaClass; the null check there makes
     * every later call return this same instance.
     */
    private static MIRMetaClass metaClass = staticGetMetaClass();

    public static MIRMetaClass staticGetMetaClass()
    {
        if (metaClass == null)
        {
            // The parent metaclass is fetched or built first, so the inheritance chain exists
            // before this class's attribute and links are attached to metaClass.
            metaClass = new MIRMetaClass(MIRTransformation.staticGetMetaClass(),
                                    	MIRElementType.AGGREGATION_TRANSFORMATION, 
                                    	"AggregationTransformation",
                                    	false);

            // Attributes
            new MIRMetaAttribute(metaClass,
                                (short) 0x01B4, 
                                "SortedInput",
                                "java.lang.Boolean",
                                null,
                                false);
            // Links
            new MIRMetaLink     (metaClass,
                                (short) 0x027F, 
                                "InputTransformationDataSet",
                                true,
                                (byte) 3,
                                (short) 0x0100,
                                (short) 0x0280);
            // Each meta object receives metaClass as its owner and is not stored here; the names
            // match the suffixes of the link methods above.
            new MIRMetaLink     (metaClass,
                                (short) 0x0281,
                                "OutputTransformationDataSet",
                                true,
                                (byte) 3,
                                (short) 0x0100,
                                (short) 0x0282);
            new MIRMetaLink     (metaClass,
                                (short) 0x0283,
                                "VariableTransformationDataSet",
                                true,
                                (byte) 3,
                                (short) 0x0100,
                                (short) 0x0284);
        }

        return metaClass;
    }

    public MIRMetaClass getMetaClass()
    {
        // Every instance goes through the static method, so all instances share one metaclass.
        return staticGetMetaClass();
    }
}
