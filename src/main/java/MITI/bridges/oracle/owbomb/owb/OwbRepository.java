package MITI.bridges.oracle.owbomb.owb;

import MITI.MIRException;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRStoreContent;

/**
 * The <code>OwbRepository</code> class represent a root of source MIR structure.<br>
 *
 */
public final class OwbRepository extends OwbObject
{
    /**
     * Group name for Repository objects.
     */
    public static final String smcDefName = "REPOSITORY";

    public static final String smcOwbObjectName = "OWB Repository";

    /**
     * Dummy self project.
     */
    public static final String smcDummyPrj = "PUBLIC_PROJECT";
    
    /**
     * Class constructor.
     * 
     * @param owbEngine   OWB MIR engine of the repository.
     * @param index       Not used.
     * 
     * @exception MIRException - Standard MIR exception processing.
     */
    public OwbRepository(OwbEngine owbEngine, int index) throws MIRException 
    {
        // The repository is a root node with a fixed name; it has no MIR element.
        super(null, owbEngine, "OwbRepository");
    }

    /**
     * Return default name of the OWB object - the name of MicroDesign group with objects.
     * 
     * @return Default name of the OWB object.
     */
    public String getDefName()
    {
        // The empty default is not used, since this class never calls the MIR-element constructor.
        return "";
    }

    public String getOwbObjectName()
    {
        return "";
    }
    
    /**
     * Builds the MIR directory structure model listing the projects of the repository.
     * 
     * @return MIR directory structure model with one content entry per project.
     * 
     * @exception MIRException
     */
    public MIRDirectoryStructureModel mapToMirDirectoryStructureModel() throws MIRException 
    {
        // Create new directory structure.
        MIRDirectoryStructureModel mirModel = new MIRDirectoryStructureModel();
        
        // Set repository name.
        mirModel.setName(imvName);
        
        // Get the project names of the Repository.
        String[] res = imvEngine.execOmbQuery("OMBLIST PROJECTS");
        // The dummy project is skipped, compared case-insensitively.
        for(int index = 0; index < res.length; ++index)
            if(res[index].compareToIgnoreCase(smcDummyPrj) != 0)
            {
                // Get the business name of the current project.
                String[] businessName = imvEngine.execOmbQuery("OMBRETRIEVE PROJECT '" + res[index] + "' GET PROPERTIES (BUSINESS_NAME)");
                
                // Create external id and set refernce to this element.
                if(businessName.length > 0)
                {
                    // A project is listed only when the business-name query returns a row. The OMB
                    // project name becomes the native id, and the business name becomes the
                    // display name.
                    MIRStoreContent content = new MIRStoreContent();
                    content.setName(businessName[0]);
                    content.setNativeId(res[index]);
                    content.setNativeType("Project");
                    mirModel.addFolderContentUniqueName(content);
                }
            }
        
        return mirModel;
    }
}
