/*
 * Launches the export bridge. It declares the options export accepts, and for run, test and browse
 * it starts MIROracleWarehouseBuilderOmbExport in a separate process through OwbJavaBridgeExec.
 * Each entry point follows the same order: detect the OWB version from the options, create a class
 * path, let configureClassPath add the bridge and OWB jars, then build the executor for the export
 * class and hand it the input. Each method returns true once the executor call has returned.
 */
package MITI.bridges.oracle.owbomb;

import MITI.MIRException;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeSpecification;
import MITI.bridges.javabridgeinterface.ClassPath;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.javabridgeinterface.Parameter;
import MITI.bridges.javabridgeinterface.Parameters;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.messages.MIROracleWarehouseBuilderOmb.MBC_OWB;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

/**
Export Bridge Interface
*/
public class MIROracleWarehouseBuilderOmbExportInterface extends MIROracleWarehouseBuilderOmbInterface
{

  // CLASS FUNCTIONS
  public Parameters getParameters() throws MIRException
  {
  	// Entries are added in the order shown. They differ only in the second flag (false for
  	// repository, the dimensional modeling detection options and verbosity), in the open mode and
  	// in the last flag (READ and false only for the OWB home path).
  	Parameters lvParameters = new Parameters();
    lvParameters.addParameter(MBC_OWB.BP_HOST                                  ,true ,null,Parameter.OpenMode.DEFAULT ,true);
    lvParameters.addParameter(MBC_OWB.BP_PORT                                  ,true ,null,Parameter.OpenMode.DEFAULT ,true);
    lvParameters.addParameter(MBC_OWB.BP_SERVICE                               ,true ,null,Parameter.OpenMode.DEFAULT ,true);
    lvParameters.addParameter(MBC_OWB.BP_REPOSITORY                            ,false,null,Parameter.OpenMode.DEFAULT ,true);
    lvParameters.addParameter(MBC_OWB.BP_PROJECT_E                             ,true ,null,Parameter.OpenMode.DEFAULT ,true);
    lvParameters.addParameter(MBC_OWB.BP_USER                                  ,true ,null,Parameter.OpenMode.DEFAULT ,true);
    lvParameters.addParameter(MBC_OWB.BP_PASSWORD                              ,true ,null,Parameter.OpenMode.DEFAULT ,true);
    lvParameters.addParameter(MBC_OWB.BP_OWB_VERSION_MODE                      ,true,null,Parameter.OpenMode.DEFAULT ,true);
    // The OWB home path must point at the installation root, because configureClassPath resolves
    // the OWB jars under it.
    lvParameters.addParameter(MBC_OWB.BP_OWB_HOME_PATH                         ,true ,null,Parameter.OpenMode.READ    ,false);
    lvParameters.addParameter(MBC_OWB.BP_OVERRIDE                              ,true ,null,Parameter.OpenMode.DEFAULT ,true);
    lvParameters.addParameter(MBC_OWB.BP_DIMENSIONAL_MODELING_DETECTION        ,false,null,Parameter.OpenMode.DEFAULT ,true);
    lvParameters.addParameter(MBC_OWB.BP_DIMENSIONAL_MODELING_DETECTION_FACT_TABLES
                                                                       ,false,null,Parameter.OpenMode.DEFAULT ,true);
    lvParameters.addParameter(MBC_OWB.BP_DIMENSIONAL_MODELING_DETECTION_DIMENSION_TABLES
                                                                       ,false,null,Parameter.OpenMode.DEFAULT ,true);
    lvParameters.addParameter(MBC_OWB.BP_VERBOSITY                             ,false,null,Parameter.OpenMode.DEFAULT ,true);
    return lvParameters;
  }

  public boolean run(String a_SpecPath, File a_ParameterFile, MimbOptions a_MimbOptions, BridgeEnvironment a_BridgeEnvironment, MIRLogger a_Logger) throws MIRException
  {
  	// The version is detected before the class path is built. The flag is only passed on to the
  	// executor, which uses it to choose how the child process is launched.
  	boolean lvIsOwb11 = Util.detectOwbVersion(a_MimbOptions, a_Logger);
  	
  	ClassPath lvClassPath = new ClassPath(a_BridgeEnvironment, a_Logger, a_MimbOptions);
    configureClassPath(lvClassPath, a_MimbOptions, a_BridgeEnvironment, a_Logger);
    OwbJavaBridgeExec lvJavaBridgeExec = new OwbJavaBridgeExec(a_Logger, "MITI.bridges.oracle.owbomb.MIROracleWarehouseBuilderOmbExport", lvClassPath, a_BridgeEnvironment,lvIsOwb11);
    
    // The single-model file is preferred. If it does not exist, the multi-model file derived from
    // the same parameter file is exported instead.
    File lvModelFile = MIRMixManager.getModelFile(a_ParameterFile);
    if(!lvModelFile.exists())
    {
    	lvModelFile = MIRMixManager.getMultiModelFile(a_ParameterFile);
    }
    lvJavaBridgeExec.javaExport(lvModelFile,a_MimbOptions);
    return true;
  }

  /**
   * Same setup as run, but no model file is involved; the child process is only asked to run its
   * connection test.
   */
  public boolean test(String a_SpecPath, MimbOptions a_MimbOptions, BridgeEnvironment a_BridgeEnvironment, MIRLogger a_Logger) throws MIRException
  {
  	boolean lvIsOwb11 = Util.detectOwbVersion(a_MimbOptions, a_Logger);
  	
    ClassPath lvClassPath = new ClassPath(a_BridgeEnvironment, a_Logger, a_MimbOptions);
    configureClassPath(lvClassPath, a_MimbOptions, a_BridgeEnvironment, a_Logger);
    OwbJavaBridgeExec lvJavaBridgeExec = new OwbJavaBridgeExec(a_Logger, "MITI.bridges.oracle.owbomb.MIROracleWarehouseBuilderOmbExport", lvClassPath, a_BridgeEnvironment,lvIsOwb11);
    lvJavaBridgeExec.javaTest(a_MimbOptions);
    return true;
  }

	@Override
	public boolean browse(String a_SpecName, File a_SourceDir_or_File, String a_XKeyId,
	        MimbOptions a_MimbOptions, BridgeEnvironment a_BridgeEnvironment, MIRLogger a_Logger) throws MIRException
	{
		boolean lvIsOwb11 = Util.detectOwbVersion(a_MimbOptions, a_Logger);
	    ClassPath lvClassPath = new ClassPath(a_BridgeEnvironment, a_Logger, a_MimbOptions);
	    configureClassPath(lvClassPath, a_MimbOptions, a_BridgeEnvironment, a_Logger);
	    OwbJavaBridgeExec lvJavaBridgeExec = new OwbJavaBridgeExec(a_Logger, "MITI.bridges.oracle.owbomb.MIROracleWarehouseBuilderOmbExport", lvClassPath, a_BridgeEnvironment,lvIsOwb11);
	    // The specification is built from the name passed to browse and goes to the child together
	    // with the target file and the key id.
	    BridgeSpecification lvBridgeSpecification = getSpecification(a_SpecName);
	    lvJavaBridgeExec.javaBrowse(a_SourceDir_or_File, a_MimbOptions, lvBridgeSpecification, a_XKeyId);
	    return true;
	}

	/**
	 * The true flag passed here is the one argument, apart from the export spec constant, that
	 * differs from the import interface's call, which passes false.
	 */
	public BridgeSpecification getSpecification(String a_SpecPath) throws MIRException
	{
	  return MIRModelBridges.buildSpecification(a_SpecPath, true, MBLST.BRIDGE_SPEC_ORACLEWAREHOUSEBUILDEROMB_EXPORT, MBC_OWB.prefix(), this.getClass());
	}
	

}
