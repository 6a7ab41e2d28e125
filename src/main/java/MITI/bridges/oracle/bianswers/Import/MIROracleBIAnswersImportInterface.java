package MITI.bridges.oracle.bianswers.Import;

import MITI.MIRException;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeInterface;
import MITI.bridges.javabridgeinterface.BridgeSpecification;
import MITI.bridges.javabridgeinterface.ClassPath;
import MITI.bridges.javabridgeinterface.JavaBridgeExec;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.javabridgeinterface.Parameter;
import MITI.bridges.javabridgeinterface.Parameters;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.messages.MIROracleBIAnswers.MBI_OBIA;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

/**
 *  This class is the Java bridge interface to Oracle BI Answers repository model. It implements the
 *  {@link BridgeInterface} interface and his methods. This interface and his methods
 *  is then used by the SDK as an api to run the bridge. To load jars that are dynamically linked
 *  from the <code><BridgeName></code>Bridge class, the JavaBridgeExec class is used.
 */
public class MIROracleBIAnswersImportInterface  implements BridgeInterface
{
    /** The bridge that corresponds to this interface*/
    private static final String BRIDGE_CLASS =
          "MITI.bridges.oracle.bianswers.Import.MIROracleBIAnswersImport";

    /**
     * Prepares a list of parameters that will be used to run the importer. These parameters will
     * be interpreted by the SDK, to properly run the importer.
     *
     * @return
     *          a list of parameters
     * @see     MITI.bridges.javabridgeinterface.BridgeInterface#getParameters()
     */
    public Parameters getParameters() {
        // Registers the file, report name and miscellaneous parameters in this order; only the
        // file passes true as the second argument.
        Parameters params = new Parameters () ;
        params.addParameter (MBI_OBIA.BP_FILE, true, null, Parameter.OpenMode.DEFAULT, true) ;
        params.addParameter (MBI_OBIA.BP_REPORT_NAME, false, null, Parameter.OpenMode.DEFAULT, true) ;
        params.addParameter (MBI_OBIA.BP_MISCELLANEOUS, false, null, Parameter.OpenMode.DEFAULT, true) ;
        return params ;
    }

    /**
     * No control on parameters is done here because it has already be done by the SDK.
     * First of all, the classPath class is used to have access to the correct jars when the
     * DynamicURLClassLoader loads to classes in the jar files. Then, the JavaBridgeExec instantiates
     * a class, launch the import and waits for the import to be finished.
     *
     * @return
     *          true if everything went fine, otherwise will throw an exception
     * @see     MITI.bridges.javabridgeinterface.BridgeInterface#run(java.lang.String,
     *                                                               java.io.File,
     *                                                               MITI.bridges.javabridgeinterface.MimbOptions,
     *                                                               MITI.bridges.javabridgeinterface.BridgeEnvironment,
     *                                                               MITI.util.log.MIRLogger)
     */
    public boolean run(String bridgeName, File javaDir, MimbOptions options,
                       BridgeEnvironment env, MIRLogger log)
                                                         throws MIRException
    {
        // The class path must be configured before JavaBridgeExec is built, because the exec
        // receives it to load BRIDGE_CLASS.
        ClassPath classPath = new ClassPath(env, log, options);
        configureClassPath(classPath, options, env, log);

        // The bridge class is loaded by name through the class path, so renaming
        // MIROracleBIAnswersImport requires changing BRIDGE_CLASS too.
        JavaBridgeExec javaBridgeExec = new JavaBridgeExec(log, BRIDGE_CLASS, classPath, env);

        // The model file comes from javaDir. test() has no javaDir and calls javaTest with the
        // options only.
        File modelFile = MIRMixManager.getModelFile(javaDir);
        BridgeSpecification bridgeSpec = getSpecification(bridgeName);

        javaBridgeExec.javaImport(modelFile, options, bridgeSpec);
        // Failures surface as MIRException from javaImport; this method never returns false.
        return true;
    }

   /**
    * Classpath configuration consists in locating all the jar necessary to run importer. Then, these
    * files are added to jar files repository.
    *
    * @param    classPath            ClassPath object used to locate jar files with the external model
    * @throws   MIRException         if error during the process
    * @see      MITI.bridges.javabridgeinterface.BridgeInterface#configureClassPath(MITI.bridges.javabridgeinterface.ClassPath,
    *                                                                               MITI.bridges.javabridgeinterface.MimbOptions,
    *                                                                               MITI.bridges.javabridgeinterface.BridgeEnvironment,
    *                                                                               MITI.util.log.MIRLogger)
    */
    public void configureClassPath(ClassPath  classPath,
                                      MimbOptions                  options,
                                      BridgeEnvironment            env,
                                      MIRLogger                    log) throws MIRException
   {
       /*
        *   Note : Add the relative path (MITI_java_dir/<bridge_name>.jar) needed
        *          to dynamically load the external model.
        */
       classPath.addRelativePaths(env.getJavaDirectory(), new String[]{"OracleBIAnswers.jar" });
       // A missing jar is only logged here; this method throws nothing for it and configuration
       // carries on.
       if (!classPath.isComplete()) {
           BLIB.SOME_JARS_NOT_FOUND.log(log);
       }
    }

   /**
    * <code>test()</code> is to check whether the model being built is valid. In general, the
    * import process is used for this purpose. It is similar to <code>run()</code>, but a
    * validation option is specified.
    *
    * @param    bridgeName           model name to be created/updated
    * @param    options              parsed MimbOptions object
    * @param    env                  MITI.bridges.javabridgeinterface.BridgeEnvironment object
    * @param    log                  log device for messages
    * @return                        true if the process went well
    * @throws   MIRException
    * @see      MITI.bridges.javabridgeinterface.BridgeInterface#test(java.lang.String, MITI.bridges.javabridgeinterface.MimbOptions, MITI.bridges.javabridgeinterface.BridgeEnvironment, MITI.util.log.MIRLogger)
    */
    public boolean test(String bridgeName,
                            MimbOptions options,
                            BridgeEnvironment env,
                            MIRLogger log) throws MIRException
    {
        // Shares configureClassPath with run(), so the jar list is kept in one place.
        ClassPath classPath = new ClassPath(env, log, options);
        configureClassPath(classPath, options, env, log);

        JavaBridgeExec javaBridgeExec = new JavaBridgeExec(log, BRIDGE_CLASS, classPath, env);

        javaBridgeExec.javaTest(options);
        // Failures surface as MIRException from javaTest; this method never returns false.
        return true;
    }

   /**
    * Browsing is not supported by this bridge.
    *
    * @param bridgeName
    *            name of bridge being run
    * @param javaDir
    *            java directory for specified bridge
    * @param options
    *            MimbOptions object parsed by SDK
    * @param env
    *            MITI.bridges.javabridgeinterface.BridgeEnvironment object
    * @return never returns normally
    * @throws MIRException
    *             always, reporting the unsupported operation.
    * @see MITI.bridges.javabridgeinterface.BridgeInterface#browse(java.lang.String,
    *      java.io.File, java.lang.String, MITI.bridges.javabridgeinterface.MimbOptions,
    *      MITI.bridges.javabridgeinterface.BridgeEnvironment, MITI.util.log.MIRLogger)
    */
    @Override
    public boolean browse(String               bridgeName,
                          File                 javaDir,
                          String               elemName,
                          MimbOptions          options,
                          BridgeEnvironment    env,
                          MIRLogger            log) throws MIRException {

        // Always throws, passing the bridge name and the operation name "browse" to the message.
        throw new MIRException(
                MBCM.UNSUPPORTED_BRIDGE_OPERATION.getMessage("OracleBIAnswersImport","browse"));
    }

    /**
     * Gets the BridgeSpecification object for this bridge.
     *
     * @param   bridgeName    the name of the bridge to be defined
     * @return  BridgeSpecification object
     * @throws  MIRException if an error occurs
     * @see     BridgeInterface#getSpecification()
     */
     public BridgeSpecification getSpecification(String bridgeName) throws MIRException {
            // Built from the bridge name, the spec constant and the MBI_OBIA message prefix.
            // getClass() ties the specification to this interface class.
            BridgeSpecification specification =
                    MIRModelBridges.buildSpecification (bridgeName,
                                                        false,
                                                        MBLST.BRIDGE_SPEC_ORACLEBIANSWERS_IMPORT,
                                                        MBI_OBIA.prefix (),
                                                        getClass ()) ;
            return specification ;
        }
}
