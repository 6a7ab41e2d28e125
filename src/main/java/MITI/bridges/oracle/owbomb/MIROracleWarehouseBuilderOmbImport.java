package MITI.bridges.oracle.owbomb;

import MITI.MIRException;
import MITI.bridges.atreemap.MapObject;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.Browse;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.javabridge.MultiModelImport;
import MITI.bridges.oracle.owbomb.owb.OwbEngine;
import MITI.bridges.oracle.owbomb.owb.OwbRepository;
import MITI.bridges.oracle.owbomb.owb.imp.OwbImpObject;
import MITI.bridges.oracle.owbomb.owb.imp.OwbImpProject;
import MITI.messages.MIROracleWarehouseBuilderOmb.MBC_OWB;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRModel;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.util.ArrayList;

/**
Java Bridge running in JVM
*/
public class MIROracleWarehouseBuilderOmbImport extends JavaBridge implements MultiModelImport, ModelTest, Browse
{

  protected MIRModel              imvModel;
  protected Options                imvOptions;

  protected OwbEngine              imvEngine;

  /**
  Read the model.

  @param   a_BridgeOptions Options.
  @param   am_MixManager Mix Manager that is used to write/get Mixes.

  @exception MIRException General Exception.
  */
  public MIRDirectoryStructureModel run(BridgeOptions a_BridgeOptions, MIRMixManager am_MixManager) throws MIRException
  {
    // Same order as the other entry points: options, user.dir, engine, connect.
    imvOptions = new Options("", a_BridgeOptions);
    
    // Set current dir to OWB installation dir.
    System.setProperty("user.dir",imvOptions.imvHomePath + "\\owb\\bin\\admin");
    
    imvEngine = new OwbEngine(imvOptions);

    // Connect to Owb engine and Repository
    MBC_OWB.MSG_ID_CONNECTION.log(new Object[] {});
    imvEngine.connectToOwbRps(imvOptions.imvRepository);
    MBC_OWB.MSG_ID_ENGINE_CONNECTED.log(new Object[] {});
    

    MBC_OWB.MSG_ID_START_RETRIEVING.log(new Object[] {});
    
   
    //Create project OwbImpProject object manager
    OwbImpProject lvProjectObj = new OwbImpProject(this,imvEngine, imvOptions.imvProject.toUpperCase());
    
    //transform data tree    
    int lvRetCode;
    // Counts passes for the debug log only; it never limits the loop.
    int lvStageId = 0;
    // Only a return of exactly 0 ends the loop early. A negative value keeps it looping, unlike
    // export, which stops on zero or less.
    while ( ! lvProjectObj.getIsBranchCompleted() )
    {
      lvRetCode = lvProjectObj.processTree();
      // Example output for the third pass with five objects progressed: "Stage = 2, Progress = 5".
      MBC_OWB.DEBUG_MSG.log(new Object[] {"Stage = "+Integer.toString(lvStageId)+", Progress = "+Integer.toString(lvRetCode)});
      if ( lvRetCode == 0 ){ break;}
      lvStageId++;
    }    

    //DEBUG output of the objects that were not completed (6 = debug level)
    if (MIRLogger.getGlobalLevel() == 6 )
    {
      // Collects every tree node still not completed after the loop, so each can be logged with
      // its path and class.
      ArrayList<MapObject> lvOIList = new ArrayList<MapObject>();
      lvOIList = lvProjectObj.selectInTree(lvOIList, new MapObject.MapSearchKey[] { new MapObject.MapSearchKeyByNodeCompleted(false)});
      for (int i=0;i<lvOIList.size();i++)
      {
        OwbImpObject lvTmpObject =  (OwbImpObject) lvOIList.get(i);
        MBC_OWB.DEBUG_MSG.log(new Object[] { lvTmpObject.getOwbPath() +" - "+ lvTmpObject.getClass().getName()});
      }
    }      
    
    //Disconnect from OWB engine
    imvEngine.disconnectFromOwbRps();
    // The repository connection is closed before saveProject and the design tree post-processing
    // run.
    MBC_OWB.MSG_ID_ENGINE_DISCONNECTED.log(new Object[] {});
    
    //Transfer mapped objects into MIR4 metamodel
    MIRDirectoryStructureModel lvProject = lvProjectObj.saveProject(am_MixManager);

    // post-process the saved design tree
    (new OwbDesignTreeProcessor(this, MIRLogger.getLogger(), am_MixManager, lvProject)).execute();    
    
    // The returned model is the one already post-processed by OwbDesignTreeProcessor.
    return lvProject;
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
