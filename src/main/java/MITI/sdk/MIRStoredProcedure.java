/*
 * Models a stored procedure as an operation with a generate flag and at most one parameters data
 * set and one result data set. Each data-set link is two-way: an add method sets this procedure's
 * field and the data set's back pointer, and the matching remove method clears both. The add
 * checks reject a second data set and a data set already tied to another procedure for the same
 * role. setFrom copies only the flag, and the meta class is built once, when the class loads.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

public class MIRStoredProcedure extends MIROperation
{
    public MIRStoredProcedure()
    {
    }
    
    public MIRStoredProcedure(MIRStoredProcedure other)
    {
        // Copies through setFrom, which takes the generate flag but not the two data-set links.
        setFrom(other);
    }
    
    @Override
    public Object clone()
    {
        // The clone comes from the copy constructor, so it has no parameters or result data set
        // attached.
        return new MIRStoredProcedure(this);
    }
    
    @Override
    public short getElementType()
    {
        return MIRElementType.STORED_PROCEDURE;
    }
    
    @Override
    public void setFrom(MIR_Object source)
    {
        super.setFrom(source);
        // The flag is copied only from another stored procedure; other sources leave aGenerate
        // unchanged.
        if (source.isInstanceOf(MIRElementType.STORED_PROCEDURE)) {
            setGenerate(((MIRStoredProcedure)source).getGenerate());
        }
    }
    
    /**
     * Defaults to true, matching the default registered for the Generate meta-attribute. Being
     * transient, it is skipped by Java serialization.
     */
    protected transient boolean aGenerate = true;
    
    public final void setGenerate(boolean generate)
    {
        aGenerate = generate;
    }
    
    public final boolean getGenerate()
    {
        return aGenerate;
    }

    /**
     * Holds the single parameters data set, or null when none is attached.
     */
    protected transient MIRDataSet hasParametersDataSet = null;
    
    // AddParametersDataSet
    public final void addParametersDataSet(MIRDataSet parametersDataSet)
    {
        // Checks in order: null, self, then whether this procedure already has a parameters set,
        // then whether the data set already serves another procedure.
        if (parametersDataSet == null) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL
                    .getMessage(new Object[]{"StoredProcedure", "ParametersDataSet"}));
        }
        if (parametersDataSet._equals(this)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF
                    .getMessage(new Object[]{"StoredProcedure", "ParametersDataSet"}));
        }
        if (hasParametersDataSet != null) {
            // Re-adding the same data set reports CANNOT_ADD_TWICE. Any other data set reports
            // ALREADY_LINKED, since only one is allowed.
            if (hasParametersDataSet._equals(parametersDataSet)) {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE
                        .getMessage(new Object[]{"StoredProcedure", "ParametersDataSet"}));
            }
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED
                    .getMessage(new Object[]{"StoredProcedure", "ParametersDataSet"}));
        }
        // Check if already in another container
        if (parametersDataSet.hasParametersOfStoredProcedure != null) {
            // A data set can be the parameters set of only one procedure at a time.
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED
                    .getMessage(new Object[]{"DataSet", "ParametersOfStoredProcedure"}));
        }
        // Both sides are set only after every check has passed.
        hasParametersDataSet = parametersDataSet;
        parametersDataSet.hasParametersOfStoredProcedure = this;
    }
    
    public final MIRDataSet getParametersDataSet()
    {
        return hasParametersDataSet;
    }
    
    // RemoveParametersDataSet
    public final boolean removeParametersDataSet()
    {
        // Clears the data set's back pointer before dropping this side. Returns false when nothing
        // was attached.
        if (hasParametersDataSet != null) {
            hasParametersDataSet.hasParametersOfStoredProcedure = null;
            hasParametersDataSet = null;
            return true;
        }
        return false;
    }
    
    /**
     * Holds the single result data set, or null when none is attached.
     */
    protected transient MIRDataSet hasResultDataSet = null;
    
    // AddResultDataSet
    public final void addResultDataSet(MIRDataSet resultDataSet)
    {
        // Follows the same check order as addParametersDataSet, but against the result link and
        // the data set's result back pointer.
        if (resultDataSet == null) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL
                    .getMessage(new Object[]{"StoredProcedure", "ResultDataSet"}));
        }
        if (resultDataSet._equals(this)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF
                    .getMessage(new Object[]{"StoredProcedure", "ResultDataSet"}));
        }
        if (hasResultDataSet != null) {
            // The same data set gives CANNOT_ADD_TWICE; a different one gives ALREADY_LINKED.
            if (hasResultDataSet._equals(resultDataSet)) {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE
                        .getMessage(new Object[]{"StoredProcedure", "ResultDataSet"}));
            }
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED
                    .getMessage(new Object[]{"StoredProcedure", "ResultDataSet"}));
        }
        // Check if already in another container
        if (resultDataSet.hasResultOfStoredProcedure != null) {
            // Rejects a data set that is already the result of another stored procedure.
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED
                    .getMessage(new Object[]{"DataSet", "ResultOfStoredProcedure"}));
        }
        // Both sides of the result link are set together.
        hasResultDataSet = resultDataSet;
        resultDataSet.hasResultOfStoredProcedure = this;
    }
    
    public final MIRDataSet getResultDataSet()
    {
        return hasResultDataSet;
    }
    
    // RemoveResultDataSet
    public final boolean removeResultDataSet()
    {
        // Unlinks both sides. Returns false when no result data set was attached.
        if (hasResultDataSet != null) {
            hasResultDataSet.hasResultOfStoredProcedure = null;
            hasResultDataSet = null;
            return true;
        }
        return false;
    }

    /**
     * The static initializer builds the shared meta class once, when the class loads.
     */
    private static MIRMetaClass metaClass = staticGetMetaClass();

    public static MIRMetaClass staticGetMetaClass() {
        if (metaClass == null)
        {
            // Chains to MIROperation's meta class and registers the Generate attribute with
            // default true, plus the two data-set links.
            metaClass = new MIRMetaClass(MIROperation.staticGetMetaClass(), MIRElementType.STORED_PROCEDURE, "StoredProcedure", false);
            new MIRMetaAttribute(metaClass, (short)476, "Generate", "java.lang.Boolean", null, true);
            new MIRMetaLink(metaClass, (short)1110, "ParametersDataSet", true, (byte)3, (short)106, (short)1106);
            new MIRMetaLink(metaClass, (short)549, "ResultDataSet", true, (byte)3, (short)106, (short)550);
        }
        return metaClass;
    }
    
    @Override
    public MIRMetaClass getMetaClass()
    {
        // Every instance returns the shared static description.
        return staticGetMetaClass();
    }
}
