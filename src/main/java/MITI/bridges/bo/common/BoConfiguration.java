/*
 * Detects a local BO installation on Windows. It copies a bundled JScript resource to a temp file
 * and runs it under cscript from System32 (native) and from SysWOW64 (32-bit); each run writes an
 * XML file of install values that is parsed into a BoConfigurationData. Detection has to run,
 * through get or run(Map), before the getters are used. The getters read the native values first
 * and fall back to the 32-bit ones when a value is null or empty. From those values they derive
 * the common files, Java SDK, SL SDK, bin, JRE and connection server directories and the versions,
 * and configureJavaBridgeEnvironment feeds the bin and connection server directories into a
 * JavaBridgeExec.
 */
package MITI.bridges.bo.common;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.dom.MIRDOM;
import MITI.bridges.dom.MIRDOMElement;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.JavaBridgeExec;
import MITI.bridges.mimb.MIRSetup;
import MITI.messages.MIRBoCommon.MBI_BOCOM;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.util.Exec;
import MITI.util.file.FileUtil;
import MITI.util.file.PropertyFile;
import MITI.util.log.BufferedLogger;
import MITI.util.log.LogEvent;
import MITI.util.log.MIRLogger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.URL;
import java.util.Collection;
import java.util.Map;
import java.util.jar.Attributes;
import java.util.jar.Manifest;

public class BoConfiguration
{
	 /**
	  * Classpath resource that connect copies to disk, because cscript has to run a real file.
	  */
	 private static final String SCRIPT_RESOURCE = "/BO.js";

	 /**
	  * Prefixes for the temp XML output files, one for each cscript flavor, so the two runs never
	  * share a file name.
	  */
	 private static final String CONFIG_DEFAULT = "BOConfigurationDefault";

     private static final String CONFIG_32BIT = "BOConfiguration32Bit";

     /**
      * Receives warnings from the getters; detection messages go to a BufferedLogger first and
      * reach this logger only when detection fails.
      */
     private MIRLogger logger;

     private File tmpDir;

     /**
      * Temp copy of the script, set by connect and deleted at the end of run; null before run.
      */
     private File script;

     /**
      * Stays null when that cscript is absent, the script fails or its output is empty.
      */
     private BoConfigurationData configDefault;

     private BoConfigurationData config32Bit;

     /**
      * Builds the object and runs detection right away, so the returned instance is ready for the
      * getters.
      */
     public static BoConfiguration get(BridgeEnvironment bridgeEnv, MIRLogger logger) throws MIRException
     {
          BoConfiguration config = new BoConfiguration(bridgeEnv.getSetup(), logger);
          config.run();
          return config;
     }

     /**
      * Only stores the logger and temp directory; both configurations stay null until run is
      * called.
      */
     public BoConfiguration(MIRSetup setup, MIRLogger logger)
     {
          this.logger = logger;

          this.tmpDir = setup.getTempDirectory();

          script = null;
     }

     /**
      * connect must come before the probes, because getConfiguration reads the script field that
      * connect sets. Any exception, including a missing System32 cscript, is wrapped as
      * BO_CONFIGURATION_ERROR, and the finally block removes the temp script on every path.
      */
     private void run() throws MIRException
     {
          try
          {
               connect();

               // Buffering keeps the errors of a failed probe hidden when the other probe
               // succeeds.
               BufferedLogger bufferedLogger = new BufferedLogger();

               configDefault = getDefaultConfiguration(bufferedLogger);
               config32Bit = get32BitConfiguration(bufferedLogger);

               // For example, if the native probe finds nothing but the 32-bit probe succeeds,
               // none of the buffered messages are shown.
               if(configDefault == null && config32Bit == null)
               {
                    // only display log messages if no BO installation was detected
                    for(LogEvent event : (Collection<LogEvent>) (Collection) bufferedLogger.getEvents())
                    {
                         logger.log(event);
                    }

                    // Cleared after replay so the same events cannot be output twice.
                    bufferedLogger.clearEvents();
               }
          }
          catch(Exception e)
          {
               throw new MIRException(MBI_BOCOM.BO_CONFIGURATION_ERROR.getMessage(e.getMessage()), e);
          }
          finally
          {
               if(script != null && script.exists())
               {
                    script.delete();
               }
          }
     }

     /**
      * Detects the installation and gives its values by the names of the configuration file
      * (suite, commonFiles, bindir, connectionServerDir, businessDesignerVersion), each the
      * native one, else the 32-bit one; a value detected by neither is left out.
      */
     public void run(Map<String, String> properties) throws MIRException
     {
          run();
          // The 32-bit values are written first and the native values second, so a native value
          // replaces a 32-bit one under the same key. Null or empty values are skipped, so an
          // empty native bindir leaves the 32-bit bindir in the map.
          for (BoConfigurationData data : new BoConfigurationData[] { config32Bit, configDefault })
          {
               if (data != null)
               {
                    String[][] values = { { BoConfigurationData.CONFIG_VALUES_SUITE, data.getSuite() },
                         { BoConfigurationData.CONFIG_VALUES_COMMON_FILES, data.getCommonFiles() },
                         { BoConfigurationData.CONFIG_VALUES_BINDIR, data.getBinDir() },
                         { BoConfigurationData.CONFIG_VALUES_CONNECTION_SERVER_DIR, data.getConnectionServerDir() },
                         { BoConfigurationData.CONFIG_VALUES_BUSINESS_DESIGNER_VERSION, data.getDesignerVersion() } };
                    for (String[] value : values)
                    {
                         if (value[1] != null && !value[1].isEmpty())
                         {
                              properties.put(value[0], value[1]);
                         }
                    }
               }
          }
     }

     private BoConfigurationData getDefaultConfiguration(BufferedLogger bufferedLogger) throws MIRException, IOException
     {
          String sysRoot = System.getenv("SystemRoot");
          File cscriptFile = new File(sysRoot, "System32/cscript.exe");
          // A missing native cscript is treated as an error that aborts the whole of run, whereas
          // a missing SysWOW64 cscript only yields null.
          if(cscriptFile.exists())
          {
               return getConfiguration(cscriptFile, script, tmpDir, CONFIG_DEFAULT, bufferedLogger);
          }
          else
          {
               throw new MIRException(BLIB.WRN_FILE_NOT_FOUND.getMessage(cscriptFile.getPath()));
          }
     }

     private BoConfigurationData get32BitConfiguration(BufferedLogger bufferedLogger) throws MIRException, IOException
     {
          String sysRoot = System.getenv("SystemRoot");
          // SysWOW64 is absent on 32-bit Windows, so this probe then returns null with no message.
          File cscriptFile = new File(sysRoot, "SysWOW64/cscript.exe");
          if(cscriptFile.exists())
          {
               return getConfiguration(cscriptFile, script, tmpDir, CONFIG_32BIT, bufferedLogger);
          }
          else
          {
               return null;
          }
     }

     /**
      * The temp XML path is passed to the script as the place to write its output. The file is
      * parsed only when the script succeeded and left a non-empty file, and it is deleted once
      * this is done.
      */
     private static BoConfigurationData getConfiguration(File cscriptFile, File script, File outputDir, String prefix, BufferedLogger bufferedLogger) throws MIRException, IOException
     {
          BoConfigurationData config = null;

          File configFile = MIRBridgeLib.makeTempFile(outputDir, prefix, ".xml");
          if(callScript(cscriptFile, script, configFile, bufferedLogger) && configFile.exists() && configFile.length() > 0)
          {
               config = new BoConfigurationData(configFile, bufferedLogger);
          }
          configFile.delete();

          return config;
     }

     /**
      * Makes the script available as a file in the temp directory so cscript can run it.
      */
     private void connect() throws MIRException, IOException
     {
          // copy script
          script = MIRBridgeLib.makeTempFile(tmpDir, "BusinessObjects", ".js");

          InputStream is = getClass().getResourceAsStream(SCRIPT_RESOURCE);
          // The script file name is already chosen, but nothing is copied when the resource is
          // missing from the classpath.
          if(is == null)
          {
               throw new MIRException(BLIB.WRN_FILE_NOT_FOUND.getMessage(SCRIPT_RESOURCE));
          }

          OutputStream os = null;

          // The input stream is closed here when the output cannot be opened, since the finally
          // block below has not been entered yet.
          try
          {
               os = new FileOutputStream(script);
          }
          catch(FileNotFoundException e)
          {
               try
               {
                    is.close();
               }
               catch(IOException closeError)
               {
               }
               throw new MIRException(BLIB.ERR_UNABLE_TO_OPEN_INPUT_FILE.getMessage(script.getPath(), e.getMessage()), e);
          }

          try
          {
               int read = 0;
               byte[] bytes = new byte[1024];
               // Copies in 1024-byte chunks until read returns -1; writing only read bytes keeps a
               // short final chunk from being padded.
               while((read = is.read(bytes, 0, 1024)) != -1)
               {
                    os.write(bytes, 0, read);
               }
          }
          catch(IOException e)
          {
               // The error message names the resource by its URL, so it shows which jar or folder
               // the script came from.
               URL source = getClass().getResource(SCRIPT_RESOURCE);
               String message = BLIB.DBG_ERROR_COPYING_FILE.getMessage(source.toString(), script.getPath());
               throw new MIRException(message, e);
          }
          finally
          {
               // Both streams are closed on every path out of the copy; errors raised while
               // closing are ignored.
               if(is != null)
               {
                    try
                    {
                         is.close();
                    }
                    catch(IOException e)
                    {
                    }
               }

               if(os != null)
               {
                    try
                    {
                         os.close();
                    }
                    catch(IOException e)
                    {
                    }
               }
          }
     }

     /**
      * Returns true only when cscript and the script both exist and cscript exits with code 0;
      * each failure is recorded in the buffered logger.
      */
     private static boolean callScript(File cscriptFile, File script, File configFile, BufferedLogger bufferedLogger)
	 {
		boolean success = true;
          if(cscriptFile.exists())
          {
               if(script.exists())
               {
                    final ByteArrayOutputStream out = new ByteArrayOutputStream();
                    final ByteArrayOutputStream err = new ByteArrayOutputStream();

                    // call script
					String[] args = {cscriptFile.getPath(), "//E:jscript", "//Nologo", script.getPath(), configFile.getPath()};

                    int exitCode = -1;
					
					try
					{
						// Runs with cscript's own folder as working directory, and stdout and
						// stderr are captured in memory instead of going to the console.
						exitCode = Exec.exec(args, null, cscriptFile.getParentFile(), new PrintStream(out), new PrintStream(err), FileUtil.UTF8);
						if (exitCode != 0)
						{
							BLIB.ERR_PROCESS_FAILED.log(bufferedLogger, cscriptFile.getPath(), exitCode);
							success = false;
						}
					}
					catch (IOException e)
					{
						BLIB.ERR_FAILED_TO_SPAWN_PROCESS.log(bufferedLogger, e, cscriptFile.getPath(), "", e.getMessage());
						success = false;
					}
					
					// Captured output is logged only on failure, so a successful run leaves no
					// trace in the log.
					if(success == false)
                    {
                         if(out.size() > 0)
                         {
                              BLIB.MSG_PROCESS_STDOUT.log(bufferedLogger, out.toString());
                         }

                         if(err.size() > 0)
                         {
                              BLIB.MSG_PROCESS_STDERR.log(bufferedLogger, err.toString());
                         }
                    }

               }
               else
               {
                    BLIB.WRN_FILE_NOT_FOUND.log(bufferedLogger, script.getPath());
					success = false;
               }
          }
          else
          {
               BLIB.WRN_FILE_NOT_FOUND.log(bufferedLogger, cscriptFile.getPath());
			   success = false;
          }
		
		return success;
     }

     /**
      * Uses the native value, else the 32-bit one. When there is no non-empty path, or the path
      * does not exist, it throws COULD_NOT_DETECT_BO_INSTALLATION, and this also makes
      * getJavaSdkDir, getSlSdkDir and getIDTVersion throw.
      */
     public File getCommonFilesDir() throws MIRException
     {
          String cmnFilesPath = configDefault != null ? configDefault.getCommonFiles() : null;
          if((cmnFilesPath == null || cmnFilesPath.isEmpty()) && config32Bit != null)
          {
               cmnFilesPath = config32Bit.getCommonFiles();
          }
          if(cmnFilesPath == null || cmnFilesPath.isEmpty())
          {
        	  throw new MIRException(MBI_BOCOM.COULD_NOT_DETECT_BO_INSTALLATION.getMessage());
          }
          else
          {
               File commonFilesDir = new File(cmnFilesPath);
               if(!commonFilesDir.exists())
               {
                    throw new MIRException(MBI_BOCOM.COULD_NOT_DETECT_BO_INSTALLATION.getMessage());
               }
               return commonFilesDir;
          }
     }

     public File getJavaSdkDir() throws MIRException
     {
          File commonFilesDir = getCommonFilesDir();
          // java/lib below the common files folder; a missing folder is only warned about and
          // still returned, so callers must check that it exists.
          File boJavaSdkDir = new File(commonFilesDir, "java" + File.separator + "lib");

          if(!boJavaSdkDir.exists())
          {
               BLIB.WRN_FILE_NOT_FOUND.log(logger, boJavaSdkDir.getPath());
          }
          else
          {
        	  MBI_BOCOM.DETECTED_BO_JAVA_SDK.log(logger, boJavaSdkDir.getPath());
          }

          return boJavaSdkDir;
     }

     public File getSlSdkDir() throws MIRException
     {
          File commonFilesDir = getCommonFilesDir();
          // Unlike the Java SDK folder, the SL SDK folder is required: a missing folder logs a
          // warning and then throws.
          File slSdkDir = new File(commonFilesDir, "SL SDK");
          if(!slSdkDir.exists())
          {
               BLIB.WRN_FILE_NOT_FOUND.log(logger, slSdkDir.getPath());
               throw new MIRException(MBI_BOCOM.COULD_NOT_DETECT_BO_INSTALLATION.getMessage());
          }
          return slSdkDir;
     }

     public File getDefaultBinDir()
     {
          String defaultBinDirPath = configDefault != null ? configDefault.getBinDir() : null;
          if((defaultBinDirPath == null || defaultBinDirPath.isEmpty()) && config32Bit != null)
          {
               defaultBinDirPath = config32Bit.getBinDir();
          }
          // Returns null only when neither configuration gives a path string. A path that does not
          // exist is warned about but still returned.
          if(defaultBinDirPath == null)
          {
               return null;
          }
          File defaultBinDir = new File(defaultBinDirPath);
          if(!defaultBinDir.exists())
          {
               BLIB.WRN_FILE_NOT_FOUND.log(logger, defaultBinDir.getPath());
          }
          return defaultBinDir;
     }
     
     /**
      * Null when the bin folder is missing or none of the candidate JRE folders exists below it.
      */
     public File getDefaultJavaHomeDir()
     {
         File javaHomeDir = null;
           
         File binDir = getDefaultBinDir();
           
         if(binDir != null && binDir.exists() == true)
         {
        	 javaHomeDir = getJavaHomeDir(binDir);
         }
         
         return javaHomeDir;
     }


     /**
      * Null when no JRE folder or java.exe is found; the version check only logs a message and
      * never rejects the executable.
      */
     public File getDefaultJavaExe()
     {
    	 File javaExe = null; 
    	 
    	 File javaHome = getDefaultJavaHomeDir();
    	 
    	 if(javaHome != null && javaHome.exists() == true)
    	 {
    		javaExe = getJavaExe(javaHome);
    		
    		if(javaExe != null && javaExe.exists() == true)
    		{
    			//check for java version
    			checkJavaVersion(javaExe);
    		}
    	 }
    	 
    	 return javaExe;
     }
     
     public File getConnectionServerDir()
     {
          // Null when neither configuration gives a non-empty path; a path that does not exist is
          // warned about but still returned.
          String connectionServerDirPath = configDefault != null ? configDefault.getConnectionServerDir() : null;
          if((connectionServerDirPath == null || connectionServerDirPath.isEmpty()) && config32Bit != null)
          {
               connectionServerDirPath = config32Bit.getConnectionServerDir();
          }

          File connectionServerDir = null;
          if(connectionServerDirPath != null && !connectionServerDirPath.isEmpty())
          {
               connectionServerDir = new File(connectionServerDirPath);
               if(!connectionServerDir.exists())
               {
                    BLIB.WRN_FILE_NOT_FOUND.log(connectionServerDirPath);
               }
          }
          return connectionServerDir;
     }

     public Version getDesignerVersion()
     {
          // Native value first, then the 32-bit value; null when neither configuration gives one,
          // otherwise the string is parsed into a Version.
          String designerVersionStr = configDefault != null ? configDefault.getDesignerVersion() : null;
          if((designerVersionStr == null || designerVersionStr.isEmpty()) && config32Bit != null)
          {
               designerVersionStr = config32Bit.getDesignerVersion();
          }

          if(designerVersionStr == null || designerVersionStr.isEmpty())
          {
               return null;
          }
          else
          {
        	  Version defaultDesignerVersion = new Version(designerVersionStr);
               return defaultDesignerVersion;
          }
     }

     /**
      * Reads Specification-Version from the manifest of the named jar inside the SL SDK folder.
      * Returns null when the jar, its manifest or the attribute is missing, and throws through
      * getSlSdkDir when the SDK folder itself is absent.
      */
     public Version getIDTVersion(String jarName) throws MIRException
     {
          String idtVersionStr = null;

          File slSdkDir = getSlSdkDir();
          if(slSdkDir.exists())
          {
               File commonLibDir = new File(slSdkDir, jarName);
               if(commonLibDir.exists())
               {
                    Manifest manifest = ManifestUtil.getManifest(commonLibDir, logger);
                    if(manifest != null)
                    {
                         Attributes mainAttributes = manifest.getMainAttributes();
                         if(mainAttributes != null)
                         {
                              idtVersionStr = mainAttributes.getValue(Attributes.Name.SPECIFICATION_VERSION);
                         }
                    }
               }
          }

          if(idtVersionStr == null || idtVersionStr.isEmpty())
          {
               return null;
          }
          else
          {
               Version idtVersion = new Version(idtVersionStr);
               return idtVersion;
          }
     }

     /**
      * The order sets the preference: jre8 first, then sapjvm/jre, then jre.
      */
     private static final String[] possibleJREs = {"jre8", "sapjvm/jre", "jre"} ;
     
     private static File getJavaHomeDir(File binDir)
     {
    	 File javaHomeDir = null;
    	 
    	 // The first candidate that is a directory wins; a plain file with the same name is passed
    	 // over by the isDirectory check.
    	 for(String possibleJRE : possibleJREs)
    	 {
    		 File temp = new File(binDir, possibleJRE);
    		 if(temp.isDirectory() == true)
    		 {
    			 javaHomeDir = temp;
    			 break;
    		 }
    	 }
    	 
    	 return javaHomeDir;
     }
     
     
     private static File getJavaExe(File javaHomeDir)
     {
    	// Looks for java.exe under bin of the JRE folder; when it is missing, a warning is logged
    	// and null is returned.
    	File javaExe =  new File(javaHomeDir, "bin" + File.separator + "java.exe");
        
 		if(javaExe.exists() == false)
		{
			BLIB.WRN_FILE_NOT_FOUND.log(javaExe.getPath());
			
			javaExe =  null;
		}
		
		return javaExe;
     }
     
     
     public static void checkJavaVersion(File javaExe)
	 {
		// javaExe's parent is the JRE bin folder, so ../release points at the release file in the
		// JRE home.
		File releaseFile = new File(javaExe.getParentFile(), "../release");
		if(releaseFile.exists())
		{
			PropertyFile prop = new PropertyFile(releaseFile);
			// Quotes are stripped, so JAVA_VERSION="11.0.2" becomes 11.0.2, which starts with 11.
			// and logs the unsupported-version message with 8 as the expected version. A value of
			// 1.8.0_202 matches neither test and logs nothing.
			String version = prop.getStringProperty("JAVA_VERSION").replace("\"", "");
			if(version.equals("11") || version.startsWith("11."))
			{
				MBI_BOCOM.UNSUPPORTED_JAVA_VERSION.log(version, "8");
			}
		}
     }

     /**
      * Puts the bin folder ahead of the current PATH so it is searched first, and passes the
      * connection server folder as the businessobjects.connectivity.directory Java property; each
      * step is skipped when its folder is null or missing.
      */
     public void configureJavaBridgeEnvironment(JavaBridgeExec javaBridgeExec)
     {
          File defaultBinDir = getDefaultBinDir();
          if(defaultBinDir != null && defaultBinDir.exists())
          {
               String env = System.getenv("PATH");
               javaBridgeExec.setEnvironmentProperty("PATH", defaultBinDir.getPath() + File.pathSeparator + env);
          }
          
          File connectionServerDir = getConnectionServerDir();
          if(connectionServerDir != null && connectionServerDir.exists())
          {
               javaBridgeExec.addJavaProperty("businessobjects.connectivity.directory", connectionServerDir.getPath());
          }
     }

     /**
      * Holds the five values read from one XML file that the script wrote.
      */
     private static class BoConfigurationData
     {
          /**
           * These names are both the element names in the script output and the keys that run(Map)
           * writes.
           */
          private static final String CONFIG_VALUES_SUITE = "suite";

          private static final String CONFIG_VALUES_COMMON_FILES = "commonFiles";

          private static final String CONFIG_VALUES_BINDIR = "bindir";

          private static final String CONFIG_VALUES_CONNECTION_SERVER_DIR = "connectionServerDir";

          private static final String CONFIG_VALUES_BUSINESS_DESIGNER_VERSION = "businessDesignerVersion";

          private String suite;

          private String commonFiles;

          private String binDir;

          private String connectionServerDir;

          private String designerVersion;

          /**
           * A parse failure is logged at debug level and leaves all five fields null, but the
           * object is still built, so run counts that probe as detected.
           */
          private BoConfigurationData(File configFile, MIRLogger logger)
          {
               try
               {
                    MIRDOMElement configValues = new MIRDOM(logger).parseFile(configFile);

                    suite = configValues.getFirstElementValue(CONFIG_VALUES_SUITE);
                    commonFiles = configValues.getFirstElementValue(CONFIG_VALUES_COMMON_FILES);
                    binDir = configValues.getFirstElementValue(CONFIG_VALUES_BINDIR);
                    connectionServerDir = configValues.getFirstElementValue(CONFIG_VALUES_CONNECTION_SERVER_DIR);
                    designerVersion = configValues.getFirstElementValue(CONFIG_VALUES_BUSINESS_DESIGNER_VERSION);
               }
               catch(MIRException e)
               {
                    BLIB.DBG_DEBUG.log(logger, e, e.getMessage());
               }
          }

          public String getSuite()
          {
               return suite;
          }

          public String getCommonFiles()
          {
               return commonFiles;
          }

          public String getBinDir()
          {
               return binDir;
          }

          public String getConnectionServerDir()
          {
               return connectionServerDir;
          }

          public String getDesignerVersion()
          {
               return designerVersion;
          }
     }

}
