/*
 * Shared base for the import and export interfaces. It adds the bridge jar and the OWB jars to the
 * class path, and it supplies an executor that picks the child-process command line. When the OWB
 * 11 flag is set and the machine runs Windows, the child runs through cmd and the mimbexec.bat
 * file under the OWB home. In every other case the command line comes from JavaBridgeExec.
 */
package MITI.bridges.oracle.owbomb;

import MITI.MIRException;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeInterface;
import MITI.bridges.javabridgeinterface.ClassPath;
import MITI.bridges.javabridgeinterface.JavaBridgeExec;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIROracleWarehouseBuilderOmb.MBC_OWB;
import MITI.util.MachineInfo;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
Bridge interface for OracleWarehouseBuilder bridge.
*/
public abstract class MIROracleWarehouseBuilderOmbInterface implements BridgeInterface
{
    // INNER CLASS
  	@SuppressWarnings("synthetic-access")
	protected static class OwbJavaBridgeExec extends JavaBridgeExec
    {
        
        /**
         * Captured from the bridge environment in the constructor and passed to the batch file as
         * an argument.
         */
        private String imvMimbHomeDir;
        private boolean imvIsOwb11 = false;

        /**
         * The batch launch is enabled only when the caller's version flag is true and MachineInfo
         * reports Windows. On other systems an OWB 11 install still runs through the base command
         * line.
         */
        public OwbJavaBridgeExec(MIRLogger a_Logger, String a_MainClass, ClassPath a_ClassPath, BridgeEnvironment a_BridgeEnvironment,boolean lvIsOwb11) throws MIRException
        {
            super(a_Logger, a_MainClass, a_ClassPath, a_BridgeEnvironment);
            this.imvMimbHomeDir = a_BridgeEnvironment.getHomeDirectory().getPath();
            // mimbexec.bat is a Windows batch file: elsewhere (OMBPlus.sh of owb/bin/unix) the
            // bridge runs in the usual child Java process.
            this.imvIsOwb11 = lvIsOwb11 && MachineInfo.isWindows();
            
            //For OWB 11 and above MIMB is run through MITI.bridges.javabridge.JavaBridge with the mimbexec.bat delivered by OWB.
            if (imvIsOwb11) {this.setJavaExe("cmd");}
        }
        
        @SuppressWarnings({ "synthetic-access", "boxing" })
		@Override
        protected List<String> buildCommandLine(File a_JBParameterFile, MimbOptions a_MimbOptions, Map<String, String> a_JavaBridgeProperties, boolean a_IsPrompt) throws MIRException
        {
            List<String> lvCommandLineArray = new ArrayList<String>();

            if (imvIsOwb11)
            {
                String lvOwbHomePath = a_MimbOptions.getOptionValue(MBC_OWB.BP_OWB_HOME_PATH.getParameterId(), true);

                // Set again here as well as in the constructor, so the executable is cmd whenever
                // this branch builds the command line.
                this.setJavaExe("cmd");
                // /C makes cmd run the batch file and then exit.
                lvCommandLineArray.add("/C");
                lvCommandLineArray.add(lvOwbHomePath + "\\owb\\lib\\ext\\mimbexec.bat");
                // The class named here is JavaBridge, not the a_MainClass given to the
                // constructor, followed by -r and the parameter file.
                lvCommandLineArray.add("MITI.bridges.javabridge.JavaBridge");
                lvCommandLineArray.add("-r");
                lvCommandLineArray.add(a_JBParameterFile.getPath()); // parameter file
                lvCommandLineArray.add(this.imvMimbHomeDir);
                lvCommandLineArray.add(lvOwbHomePath);
                lvCommandLineArray.add(MachineInfo.getJavaHome());
            }
            else
            {
                // Only this branch uses a_JavaBridgeProperties and a_IsPrompt; the batch branch
                // ignores both.
                lvCommandLineArray = super.buildCommandLine(a_JBParameterFile, a_MimbOptions, a_JavaBridgeProperties, a_IsPrompt);
            }
            return lvCommandLineArray;
        }
    }
    
    
    public void configureClassPath(ClassPath a_ClassPath, MimbOptions a_MimbOptions, BridgeEnvironment a_BridgeEnvironment, MIRLogger a_MIRLogger) throws MIRException
    {
      // Reads the OWB home path option with the flag set to true and also sets user.dir to its
      // owb/bin/admin folder.
      String lvOwbHomePath = a_MimbOptions.getOptionValue(MBC_OWB.BP_OWB_HOME_PATH.getParameterId(), true);
      File lvOwbHome = new File(lvOwbHomePath);

      // Set current dir to OWB installation dir.
      System.setProperty("user.dir", lvOwbHomePath + "\\owb\\bin\\admin");

      // The bridge's own jar is resolved against the bridge Java directory, and the three OWB jars
      // below are resolved relative to the OWB home.
      a_ClassPath.addRelativePaths(a_BridgeEnvironment.getJavaDirectory(), new String[]{"OracleWarehouseBuilderOmb.jar"});

      a_ClassPath.addRelativePaths(lvOwbHome, new String[]{
    		    										"owb/lib/int/tcljava.jar",
    		                                            "owb/lib/int/OMBPlus_jdev.jar",
    		                                            "owb/lib/int/OMBPlusHelp.jar" });
      
      // Missing jars are only logged; the method returns normally and the launch goes on with an
      // incomplete class path.
      if (!a_ClassPath.isComplete()) {
    	  BLIB.SOME_JARS_NOT_FOUND.log(a_MIRLogger, new Object[] {});
      }
      
    }
}
