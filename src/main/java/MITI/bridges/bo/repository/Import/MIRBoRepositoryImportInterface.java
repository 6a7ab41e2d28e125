/*
 * Exposes the BO repository import bridge to the bridge framework: it lists the accepted
 * parameters and launches a separate Java process running the bridge class for import, test and
 * browse. Each of those three entry points builds a ClassPath, calls configureClassPath, creates a
 * JavaBridgeExec requiring Java 1.6, applies the installation's default Java executable and then
 * hands over the options. configureClassPath resolves the BO client version from the installation
 * and the version option, writes the resolved version and the SDK path back into the options, and
 * fills the class path. It also stores the BoConfiguration in a field that configureJavaBridge
 * reads, so it must run first.
 */
package MITI.bridges.bo.repository.Import;

import MITI.MIRException;
import MITI.bridges.bo.common.BoConfiguration;
import MITI.bridges.bo.common.Version;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeInterface;
import MITI.bridges.javabridgeinterface.BridgeSpecification;
import MITI.bridges.javabridgeinterface.ClassPath;
import MITI.bridges.javabridgeinterface.JavaBridgeExec;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.javabridgeinterface.Parameter;
import MITI.bridges.javabridgeinterface.Parameters;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.messages.MIRBoCommon.MBI_BOCOM;
import MITI.messages.MIRBoCrystalReportCommon.MBI_BOCRST;
import MITI.messages.MIRBoDesigner.MBI_BODSR;
import MITI.messages.MIRBoRepositoryCommon.MBI_BOREP;
import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;
import MITI.util.text.BridgeOptionLiteral;

import java.io.File;

/**
 * Common entry point for Business Objects Repository Import Bridges.
 * The bridge interface is creating a Java instance of the bridge
 * and calling its methods.
 */
public class MIRBoRepositoryImportInterface implements BridgeInterface
{
    /**
     * Null until configureClassPath has run, so configureJavaBridge depends on being called after
     * it.
     */
    private BoConfiguration configuration;

    /**
     * The launched Java process runs this class; JavaBridgeExec receives it only as a string, so
     * renaming that class means changing this literal too.
     */
    private static final String BRIDGE_CLASS = "MITI.bridges.bo.repository.Import.MIRBoRepositoryImport";

    /**
     * Get the parameters of the bridge
     */
    @Override
    public Parameters getParameters() throws MIRException
    {
        // The second argument is true only for repository name, authentication mode and user name;
        // every parameter shares the remaining arguments.
        Parameters parameters = new Parameters();

        // This option holds either the auto-detect id or one of the explicit version ids that
        // configureClassPath tests.
        parameters.addParameter(MBI_BOREP.BP_VERSION11, false, null, Parameter.OpenMode.DEFAULT, true);
        parameters.addParameter(MBI_BOREP.BP_REPOSITORY11_NAME, true, null, Parameter.OpenMode.DEFAULT, true);
        parameters.addParameter(MBI_BOREP.BP_REPOSITORY_AUTHENTICATION_MODE, true, null, Parameter.OpenMode.DEFAULT, true);
        parameters.addParameter(MBI_BOREP.BP_REPOSITORY11_USER_NAME, true, null, Parameter.OpenMode.DEFAULT, true);
        parameters.addParameter(MBI_BOREP.BP_REPOSITORY11_USER_PASSWORD, false, null, Parameter.OpenMode.DEFAULT, true);
        parameters.addParameter(MBI_BOREP.BP_REPOSITORY_BROWSING_MODE, false, null, Parameter.OpenMode.DEFAULT, true);
        parameters.addParameter(MBI_BOREP.BP_REPOSITORY_SUBSET11, false, null, Parameter.OpenMode.DEFAULT, true);
        parameters.addParameter(MBI_BOREP.BP_ADD_DEPENDENT_OBJECTS, false, null, Parameter.OpenMode.DEFAULT, true);
        parameters.addParameter(MBI_BOREP.BP_ADD_SPECIFIC_OBJECTS, false, null, Parameter.OpenMode.DEFAULT, true);

        parameters.addParameter(MBI_BOCRST.BP_CRYSTAL_CORBA_PORT, false, null, Parameter.OpenMode.DEFAULT, true);

        parameters.addParameter(MBI_BODSR.BP_CLASS_REPRESENTATION, false, null, Parameter.OpenMode.DEFAULT, true);
        parameters.addParameter(MBI_BODSR.BP_IMPORT_JOINS, false, null, Parameter.OpenMode.DEFAULT, true);
        parameters.addParameter(MBI_BODSR.BP_IMPORT_HIERARCHIES, false, null, Parameter.OpenMode.DEFAULT, true);

        parameters.addParameter(BLIB.BP_WORKER_THREADS, false, null, Parameter.OpenMode.DEFAULT, true);
        parameters.addParameter(MBI_BOCOM.BP_MISCELLANEOUS, false, null, Parameter.OpenMode.DEFAULT, true);

        return parameters;
    }

    /**
     * Run the import
     */
    @Override
    public boolean run(String options, File targetFile, MimbOptions podOpts,
        BridgeEnvironment env, MIRLogger log) throws MIRException
    {
        // Get the java command according to options.
        ClassPath cp = new ClassPath(env, log, podOpts);

        // Must come before configureJavaBridge, because it sets the configuration field that
        // method reads.
        configureClassPath(cp, podOpts, env, log);

        // The BO java bridge runs with Java 1.6.
        String requiredJavaVersion = "1.6";

        JavaBridgeExec java = new JavaBridgeExec(log, BRIDGE_CLASS, cp, env,
                                                 requiredJavaVersion);

        configureJavaBridge(java, podOpts);

        // Import writes to the multi-model file derived from the target file, whereas browse
        // passes its target file unchanged.
        File crFile = MIRMixManager.getMultiModelFile(targetFile);

        java.javaImport(crFile, podOpts,
                        getSpecification(options));
        // The result is always true; otherwise the call ends only by an exception.
        return true;
    }

     /**
     * Depending on the client version we want to use, set up the class path
     */
    public void configureClassPath(ClassPath cp, MimbOptions podOpts,
        BridgeEnvironment env, MIRLogger logger) throws MIRException
    {
        // Check the version of the client, if passed along, to ensure it is supported.
        String clientVersionOption = podOpts.getOptionValue(MBI_BOREP.BP_VERSION11.getParameterId(), false);
        Version clientVersion;

        // Get properties from the BO installation details
        configuration = BoConfiguration.get(env, logger);

        clientVersion = configuration.getDesignerVersion();

        // When no version can be detected, auto-detect mode falls back to V1432. An explicit
        // option later supplies a fixed version; if the option matches none of the known ids, the
        // version stays null.
        if (clientVersion == null)
        {
            MBI_BOREP.COULD_NOT_DETECT_BO_VERSION.log(logger);

            // Fall back to 14.3.2 in auto detect mode
            if (clientVersionOption.equals(MBI_BOREP.BP_VERSION_AUTO_DETECT.getId()))
            {
                clientVersion = Version.V1432;
            }
        }
        else
        {
            MBI_BOREP.DETECTED_BO_VERSION.log(logger, clientVersion.toString());
        }

        boolean pushAlertMessage = false;

        // For auto detect mode
        if (clientVersionOption.equals(MBI_BOREP.BP_VERSION_AUTO_DETECT.getId()))
        {
            if(clientVersion.compareTo(Version.V1432) >= 0)
            {
                clientVersionOption = MBI_BOREP.BP_VERSION_ENUM_14_3_2.getId();
            }
            else if(clientVersion.compareTo(Version.V1430) >= 0)
            {
                clientVersionOption = MBI_BOREP.BP_VERSION_ENUM_14_3.getId();
            }
            else if (clientVersion.compareTo(Version.V1420) >= 0)
            {
                clientVersionOption = MBI_BOREP.BP_VERSION_ENUM_14_2.getId();
            }
            else if (clientVersion.compareTo(Version.V1410) >= 0)
            {
                clientVersionOption = MBI_BOREP.BP_VERSION_ENUM_14_1.getId();
            }
            else if (clientVersion.compareTo(Version.V1406) >= 0)
            {
                clientVersionOption = MBI_BOREP.BP_VERSION_ENUM_14_0_6.getId();
            }
            else if (clientVersion.compareTo(Version.V1400) >= 0)
            {
                clientVersionOption = MBI_BOREP.BP_VERSION_ENUM_14_0.getId();
            }
            else if (clientVersion.compareTo(Version.V1210) >= 0)
            {
                clientVersionOption = MBI_BOREP.BP_VERSION_ENUM_12_1.getId();
            }
            else if (clientVersion.compareTo(Version.V1200) >= 0)
            {
                clientVersionOption = MBI_BOREP.BP_VERSION_ENUM_12_0.getId();
            }
            else if (clientVersion.compareTo(Version.V1150) >= 0)
            {
                clientVersionOption = MBI_BOREP.BP_VERSION_ENUM_11_5.getId();
            }
            else if (clientVersion.compareTo(Version.V1100) >= 0)
            {
                clientVersionOption = MBI_BOREP.BP_VERSION_ENUM_11_0.getId();
            }
            else
            {
                // Below V1100 the version is unsupported and the whole launch stops here.
                throw new MIRException(MBI_BOREP.BO_VERSION_NOT_SUPPORTED.getMessage(clientVersion.toString()));
            }

            // Store the detected client version in the options,
            // overwriting any value from the options file.
            podOpts.getOption(MBI_BOREP.BP_VERSION11.getParameterId()).setValue(clientVersionOption);
        }
        // For explicit modes
        else
        {
            // Each explicit mode replaces clientVersion with the fixed version of the chosen
            // option. It flags a conflict when a detected version has a different major number.
            if (clientVersionOption.equals(MBI_BOREP.BP_VERSION_ENUM_14_3_2.getId()))
            {
                if (clientVersion != null && clientVersion.getMajor() != 14)
                {
                    pushAlertMessage = true;
                }
                clientVersion = Version.V1432;
            }
            else if (clientVersionOption.equals(MBI_BOREP.BP_VERSION_ENUM_14_3.getId()))
            {
                if (clientVersion != null && clientVersion.getMajor() != 14)
                {
                    pushAlertMessage = true;
                }
                clientVersion = Version.V1430;
            }
            else if (clientVersionOption.equals(MBI_BOREP.BP_VERSION_ENUM_14_2.getId()))
            {
                if (clientVersion != null && clientVersion.getMajor() != 14)
                {
                    pushAlertMessage = true;
                }
                clientVersion = Version.V1420;
            }
            else if (clientVersionOption.equals(MBI_BOREP.BP_VERSION_ENUM_14_1.getId()))
            {
                if (clientVersion != null && clientVersion.getMajor() != 14)
                {
                    pushAlertMessage = true;
                }
                clientVersion = Version.V1410;
            }
            else if (clientVersionOption.equals(MBI_BOREP.BP_VERSION_ENUM_14_0_6.getId()))
            {
                if (clientVersion != null && clientVersion.getMajor() != 14)
                {
                    pushAlertMessage = true;
                }
                clientVersion = Version.V1406;
            }
            else if (clientVersionOption.equals(MBI_BOREP.BP_VERSION_ENUM_14_0.getId()))
            {
                if (clientVersion != null && clientVersion.getMajor() != 14)
                {
                    pushAlertMessage = true;
                }
                clientVersion = Version.V1400;
            }
            else if (clientVersionOption.equals(MBI_BOREP.BP_VERSION_ENUM_12_1.getId()))
            {
                if (clientVersion != null && clientVersion.getMajor() != 12)
                {
                    pushAlertMessage = true;
                }
                clientVersion = Version.V1210;
            }
            else if (clientVersionOption.equals(MBI_BOREP.BP_VERSION_ENUM_12_0.getId()))
            {
                if (clientVersion != null && clientVersion.getMajor() != 12)
                {
                    pushAlertMessage = true;
                }
                clientVersion = Version.V1200;
            }
            else if (clientVersionOption.equals(MBI_BOREP.BP_VERSION_ENUM_11_5.getId()))
            {
                // For 11.5, a detected version must have major 11 and minor 5 or 6 to avoid a
                // conflict; for 11.0, the minor must be 0.
                if (clientVersion != null && (clientVersion.getMajor() != 11 ||
                    (clientVersion.getMinor() != 5 && clientVersion.getMinor() != 6)))
                {
                    pushAlertMessage = true;
                }
                clientVersion = Version.V1150;
            }
            else if (clientVersionOption.equals(MBI_BOREP.BP_VERSION_ENUM_11_0.getId()))
            {
                if (clientVersion != null && (clientVersion.getMajor() != 11 || clientVersion.getMinor() != 0))
                {
                    pushAlertMessage = true;
                }
                clientVersion = Version.V1100;
            }

            if (pushAlertMessage)
            {
                // The message receives the version just chosen from the option, not the detected
                // one, together with the option id.
                MBI_BOREP.CLIENT_VERSION_CONFLICT.log(logger, clientVersion.toString(), clientVersionOption);
            }
        }

        File javaSdkDir = configuration.getJavaSdkDir();

        // Store the java API path in the options.
        configureExtraOption(podOpts, MBI_BOREP.BP_JAVA_API_PATH, javaSdkDir.getPath());

        BoRepositoryClassPath.configureClassPath(cp, clientVersion, javaSdkDir, env, logger);
    }

    /**
     * Adds the given parameter to the options and sets it to the given value.
     * @param podOpts
     * @param literal
     * @param value
     */
    private void configureExtraOption(MimbOptions podOpts, BridgeOptionLiteral literal, String value)
    {
        // A temporary Parameters object only builds the Parameter definition for the literal; that
        // definition is then added to the options and given the value.
        Parameters parameters = new Parameters();
        parameters.addParameter(literal, true, null, Parameter.OpenMode.DEFAULT, false);
        podOpts.addOption(parameters.getParameter(literal.getParameterId())).setValue(value);
    }

    /**
     * Uses the installation's default Java executable only when it is known and exists on disk;
     * otherwise JavaBridgeExec keeps the executable it already has.
     */
    private void configureJavaBridge(JavaBridgeExec java, MimbOptions options) throws MIRException
    {
        File javaBin;

        // Use the default java executable if one is available
        javaBin = configuration.getDefaultJavaExe();
        if (javaBin != null && javaBin.exists())
        {
            java.setJavaExe(javaBin.getPath());
        }
    }

    // Select and invoke the test function
    @Override
    public boolean test(String options, MimbOptions podOpts, BridgeEnvironment env,
        MIRLogger log) throws MIRException
    {
       // Get the java command according to options.
        ClassPath cp = new ClassPath(env, log, podOpts);

        // This is the same class path and launcher setup as in run, so a test also resolves the
        // client version and writes it back before calling javaTest.
        configureClassPath(cp, podOpts, env, log);

        String requiredJavaVersion = "1.6";

        JavaBridgeExec java = new JavaBridgeExec(log, BRIDGE_CLASS, cp, env,
                                                 requiredJavaVersion);

        configureJavaBridge(java, podOpts);

        // Now invoke the test function
        java.javaTest(podOpts);
        return true;
    }

    @Override
    public boolean browse(String parameters, File targetFile,
        String path, MimbOptions podOpts, BridgeEnvironment env,
        MIRLogger log) throws MIRException
    {
        // Get the java command according to options.
        ClassPath cp = new ClassPath(env, log, podOpts);

        // Browse repeats the same setup and then passes the path, together with the specification,
        // to javaBrowse.
        configureClassPath(cp, podOpts, env, log);

        String requiredJavaVersion = "1.6";

        JavaBridgeExec java = new JavaBridgeExec(log, BRIDGE_CLASS, cp, env,
                                                 requiredJavaVersion);

        configureJavaBridge(java, podOpts);

        java.javaBrowse(targetFile, podOpts,
                        getSpecification(parameters), path);
        return true;
    }

    /**
     * Builds the bridge specification from the raw option string together with this bridge's
     * specification literal, message prefix and class.
     */
    public BridgeSpecification getSpecification(String options) throws MIRException
    {
        return MIRModelBridges.buildSpecification(options, false,
            MBLST.BRIDGE_SPEC_BOREPOSITORY11_IMPORT,
            MBI_BOREP.prefix(), getClass());
    }
}
