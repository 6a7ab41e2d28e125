package MITI.bridges.oracle.owbomb.owb;

import MITI.sdk.MIRElement;
import MITI.sdk.MIRModel;

/**
 * The <code>OwbProject</code> represent the node of "project" in the structure of objects of OWB Repository.<br>
 *
 */
public final class OwbProject extends OwbObject
{
    /**
     * Used as the project name when the MIR model has no name.
     */
    public static final String smcDefName = "PROJECT";
    
    public static final String smcOwbObjectName = "OWB Project";
    
    public String getDefName()
    {
        return smcDefName;
    }

    public String getOwbObjectName()
    {
        return smcOwbObjectName;
    }
    
    /**
     * Class constructor. The project is always created as a root node.
     * 
     * @param owbOwner        OWB metamodel node owner (not used).
     * @param owbEngine       OWB MIR engine of the repository.
     * @param designName      Physical name of the project.
     * @param index           Not used.
     * 
     * @exception Exception - Standard MIR exception processing.
     */
    public OwbProject(OwbObject owbOwner, OwbEngine owbEngine,String designName,int index) throws Exception
    {
        // The given owner is ignored, so a project is always a root: its path starts with "/" and
        // its name, and owner searches stop at it.
        super(null, owbEngine,designName);
    }
 
    /**
     * Class constructor.
     * 
     * @param owbEngine   OWB MIR engine of the repository.
     * @param mirModel    Current MIR model.
     * 
     * @exception Exception - Standard MIR exception processing.
     */
    public OwbProject(OwbEngine owbEngine, MIRModel mirModel) throws Exception 
    {
        // This goes through the MIR constructor, so an empty model name becomes "PROJECT" and then
        // passes through the engine adjustment.
        super(null, owbEngine, (MIRElement) mirModel);
    }
}
