/*
 * Launches the import bridge. It mirrors the export interface but starts
 * MIROracleWarehouseBuilderOmbImport and declares a shorter option list: the import project
 * option, and no override, dimensional modeling detection or verbosity. run, test and browse each
 * detect the OWB version, fill the class path through configureClassPath and then drive
 * OwbJavaBridgeExec.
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
Import Bridge Interface
*/
public class MIROracleWarehouseBuilderOmbImportInterface extends MIROracleWarehouseBuilderOmbInterface
{
  // CLASS FUNCTIONS
  public Parameters getParameters() throws MIRException
  {
    // Same connection options as export, except that the project uses BP_PROJECT_I.
    Parameters lvParameters = new Parameters();
    lvParameters.addParameter(MBC_OWB.BP_HOST                                     ,true ,null,Parameter.OpenMode.DEFAULT ,true);
    lvParameters.addParameter(MBC_OWB.BP_PORT                                     ,true ,null,Parameter.OpenMode.DEFAULT ,true);
    lvParameters.addParameter(MBC_OWB.BP_SERVICE                                  ,true ,null,Parameter.OpenMode.DEFAULT ,true);
    lvParameters.addParameter(MBC_OWB.BP_REPOSITORY                               ,false,null,Parameter.OpenMode.DEFAULT ,true);
    lvParameters.addParameter(MBC_OWB.BP_PROJECT_I                                ,true ,null,Parameter.OpenMode.DEFAULT ,true);
    lvParameters.addParameter(MBC_OWB.BP_USER                                     ,true ,null,Parameter.OpenMode.DEFAULT ,true);
    lvParameters.addParameter(MBC_OWB.BP_PASSWORD                                 ,true ,null,Parameter.OpenMode.DEFAULT ,true);
    lvParameters.addParameter(MBC_OWB.BP_OWB_VERSION_MODE                         ,true,null,Parameter.OpenMode.DEFAULT ,true);
    // Unlike the export list, the home path is declared here with the DEFAULT open mode rather
    // than READ.
    lvParameters.addParameter(MBC_OWB.BP_OWB_HOME_PATH                            ,true ,null,Parameter.OpenMode.DEFAULT ,false);
    return lvParameters;
  }

  public boolean run(String a_BridgeSpecPath, File a_FileOrDirectory, MimbOptions a_MinbOptions, BridgeEnvironment a_BridgeEnvironment, MIRLogger a_MIRLogger) throws MIRException
  {
  	
    // The version flag decides whether the executor launches the child through the OWB batch file
    // (Windows only) or as a plain Java process.
    boolean lvIsOwb11 = Util.detectOwbVersion(a_MinbOptions, a_MIRLogger);
  	
    ClassPath lvClassPath = new ClassPath(a_BridgeEnvironment, a_MIRLogger, a_MinbOptions);
    configureClassPath(lvClassPath, a_MinbOptions, a_BridgeEnvironment, a_MIRLogger);
    OwbJavaBridgeExec lvJavaBridgeExec = new OwbJavaBridgeExec(a_MIRLogger, "MITI.bridges.oracle.owbomb.MIROracleWarehouseBuilderOmbImport", lvClassPath, a_BridgeEnvironment, lvIsOwb11);
    // Import always writes to the multi-model file derived from the given file or directory; there
    // is no single-model fallback as in export. The specification is built here and passed along
    // with it.
    lvJavaBridgeExec.javaImport(MIRMixManager.getMultiModelFile(a_FileOrDirectory), a_MinbOptions, getSpecification(a_BridgeSpecPath));
    return true;
  }

  @Override
  public boolean test(String a_SpecName, MimbOptions a_MimbOptions, BridgeEnvironment a_BridgeEnvironment, MIRLogger a_Logger) throws MIRException
  { 
    // Test builds the same class path and executor as run but sends only the options, so just the
    // connection is checked.
    boolean lvIsOwb11 = Util.detectOwbVersion(a_MimbOptions, a_Logger);
     
    ClassPath lvClassPath = new ClassPath(a_BridgeEnvironment, a_Logger, a_MimbOptions);
    configureClassPath(lvClassPath, a_MimbOptions, a_BridgeEnvironment, a_Logger);
    OwbJavaBridgeExec lvJavaBridgeExec = new OwbJavaBridgeExec(a_Logger, "MITI.bridges.oracle.owbomb.MIROracleWarehouseBuilderOmbImport", lvClassPath, a_BridgeEnvironment, lvIsOwb11);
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
    OwbJavaBridgeExec lvJavaBridgeExec = new OwbJavaBridgeExec(a_Logger, "MITI.bridges.oracle.owbomb.MIROracleWarehouseBuilderOmbImport", lvClassPath, a_BridgeEnvironment, lvIsOwb11);
    BridgeSpecification lvBridgeSpecification = getSpecification(a_SpecName);
    lvJavaBridgeExec.javaBrowse(a_SourceDir_or_File, a_MimbOptions, lvBridgeSpecification, a_XKeyId);
    return true;
  }

  public BridgeSpecification getSpecification(String a_SpecPath) throws MIRException
  {
    // The false flag passed here is the one argument, apart from the import spec constant, that
    // differs from the export interface's call.
    return MIRModelBridges.buildSpecification(a_SpecPath, false, MBLST.BRIDGE_SPEC_ORACLEWAREHOUSEBUILDEROMB_IMPORT, MBC_OWB.prefix(), this.getClass());
  }

}
