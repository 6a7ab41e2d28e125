package MITI.bridges.oracle.owbomb;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.Browse;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelExport;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.oracle.owbomb.owb.OwbEngine;
import MITI.bridges.oracle.owbomb.owb.OwbRepository;
import MITI.bridges.oracle.owbomb.owb.exp.OwbExpProject;
import MITI.messages.MIROracleWarehouseBuilderOmb.MBC_OWB;
import MITI.sdk.MIRDesignLevelType;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixManager;

/**
Java Bridge running in JVM
*/
public class MIROracleWarehouseBuilderOmbExport extends JavaBridge implements ModelExport, ModelTest, Browse
{

  protected MIRModel              imvModel;
  protected Options                imvOptions;

  protected OwbEngine              imvEngine;

  /**
  Write the model.

  @param   a_Model Model.
  @param   a_Options Options.
  @param   am_MixManager Mix Manager that is used to write/get Mixes.

  @exception MIRException General Exception.
  */
  public void run(MIRStoreModel a_Model, BridgeOptions a_Options, MIRMixManager am_MixManager) throws MIRException
  {
    
    // Every entry point follows the same order: options, user.dir, engine, connect, work,
    // disconnect.
    imvOptions = new Options("", a_Options);
    
    // Set current dir to OWB installation dir.
    System.setProperty("user.dir",imvOptions.imvHomePath + "\\owb\\bin\\admin");
    
    imvEngine = new OwbEngine(imvOptions);

    // Connect to Owb engine and Repository
    MBC_OWB.MSG_ID_CONNECTION.log(new Object[] {});
    imvEngine.connectToOwbRps(imvOptions.imvRepository);
    MBC_OWB.MSG_ID_ENGINE_CONNECTED.log(new Object[] {});
    

    MBC_OWB.MSG_ID_START_RETRIEVING.log(new Object[] {});
    
    // design level 1 is the logical model, which is skipped
    if (a_Model.getDesignLevel() != MIRDesignLevelType.LOGICAL_ONLY)
    {
	    //Create OwbExpProject initial object
	    OwbExpProject lvProjectObj = new OwbExpProject(imvEngine,a_Model, imvOptions.imvProject);
	    //Checking if an Owb project already exists with the same name
	    if ( imvEngine.checkIfProjectExists(lvProjectObj.getSrcOwbPhysicalName()) ) 
	    { 
	    	// If the project exists and Override is off, the run stops here before anything is
	    	// deleted or written. With Override on, the existing project is deleted and then
	    	// rebuilt from the model.
	    	if ( ! imvOptions.imvValOverride) { imvEngine.disconnectFromOwbRps(); throw new MIRException("The project: "+lvProjectObj.getSrcOwbPhysicalName()+" does exist in OWB. Set option Override if you are shure that the project must be override."); }
	        imvEngine.deleteProject(lvProjectObj.getSrcOwbPhysicalName());
	    }
	  
	    //transform data tree until it is completed or no more progress is made
	    int lvCounter = 0;
	    // A pass that reports no progress (zero or less) ends the loop even when the branch is
	    // incomplete. commitProject then saves whatever was built up to that point.
	    while ( ! lvProjectObj.getIsBranchCompleted() )
	    {
	      lvCounter = lvProjectObj.processTree();
	      if ( lvCounter <= 0 ) {break;}
	    }
	  
	    //Save OWB project 
	    lvProjectObj.commitProject();
    }
    else
    {
    	// For a logical model nothing is written to OWB, but the connection is still opened and
    	// closed.
    	MBC_OWB.MSG_ID_SKIP_LOGICAL.log(new Object[] {" Model - '"+a_Model.getName()+"' "});
    }
    
  	// Reached on both branches. An exception thrown earlier propagates without reaching this line.
  	imvEngine.disconnectFromOwbRps();
    MBC_OWB.MSG_ID_ENGINE_DISCONNECTED.log(new Object[] {});

    MBC_OWB.MSG_ID_FINISH_PROCESSING.log(new Object[] {});
  }
  
  //-----------------------------------------------------------------------------------------------
  
  /**
  Browse for model objects

  @param a_FilterBy String.
  @param a_Options Options necessary to connect to the imvModel.

  @return Tree structure (DirectoryStructureModel), never null. The root of the tree has an index of 0. The tree has at least one item, the root item.
  @exception MIRException General Exception.
  */
  public MIRDirectoryStructureModel browse(String a_FilterBy, BridgeOptions a_Options) throws MIRException
  {
     
    // Unlike run and test, the caller's filter is passed into Options here.
    imvOptions = new Options(a_FilterBy, a_Options);
    
    // Set current dir to OWB installation dir.
    System.setProperty("user.dir",imvOptions.imvHomePath + "\\owb\\bin\\admin");

    imvEngine = new OwbEngine(imvOptions);

    // Connect to Owb engine and Repository
    MBC_OWB.MSG_ID_CONNECTION.log(new Object[] {});
    imvEngine.connectToOwbRps(imvOptions.imvRepository);
    MBC_OWB.MSG_ID_ENGINE_CONNECTED.log(new Object[] {});
    
    //retrieve main class to create structure of filtered objects
    OwbRepository repository = imvEngine.retrieveRepository();
    
    //Generate standard metadata origin that will be put in each folder of the structure
    MIRMetadataOrigin lvOrigin = generateMetadataOrigin();
    
    //Creating tree structure of objects
    MIRDirectoryStructureModel lvDirectory = repository.mapToMirDirectoryStructureModel();
    // The single origin is attached to the returned directory model.
    lvDirectory.addMetadataOrigin(lvOrigin);
    
    // Disconnect comes after mapping, which works from the repository retrieved over this
    // connection.
    imvEngine.disconnectFromOwbRps();
    MBC_OWB.MSG_ID_ENGINE_DISCONNECTED.log(new Object[] {});

    return lvDirectory;
  }

  
  //-----------------------------------------------------------------------------------------------
  
  
  /**
  Test Connection to imvModel.

  @param  a_TestOptions Options necessary to connect to the imvModel.

  @return true if test successful
  @exception MIRException General Exception.
  */
  public boolean test(BridgeOptions a_TestOptions) throws MIRException
  {
    // A test only connects and disconnects; nothing is read or written.
    imvOptions = new Options("", a_TestOptions);
    
    // Set current dir to OWB installation dir.
    System.setProperty("user.dir",imvOptions.imvHomePath + "\\owb\\bin\\admin");

    imvEngine = new OwbEngine(imvOptions);

    // Connect to Owb engine and Repository
    MBC_OWB.MSG_ID_CONNECTION.log(new Object[] {});
    imvEngine.connectToOwbRps(imvOptions.imvRepository);
    MBC_OWB.MSG_ID_ENGINE_CONNECTED.log(new Object[] {});

    imvEngine.disconnectFromOwbRps();
    MBC_OWB.MSG_ID_ENGINE_DISCONNECTED.log(new Object[] {});

    // Never returns false: a failed connection surfaces as an exception.
    return true;
  }
  

}
