/*
 * Exposes the Web Intelligence import bridge to the bridge framework: it declares the bridge's
 * parameters, and for both run and test it builds a class path, starts the
 * MIRBoWebIntelligenceImport class through JavaBridgeExec, and hands control to it.
 * configureClassPath must come before configureJavaBridge, because it fills the shared
 * configuration field that configureJavaBridge then reads. Browsing is not supported.
 */
package MITI.bridges.bo.webintelligence.Import;

import MITI.MIRException;
import MITI.bridges.bo.common.BoConfiguration;
import MITI.bridges.bo.webintelligence.common.BoWebiCommon;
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
import MITI.messages.MIRBoWebIntelligenceCommon.MBI_BOWEB;
import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

public class MIRBoWebIntelligenceImportInterface implements BridgeInterface {

    /**
     * The password, locale, connections list and miscellaneous parameters pass false as the second
     * flag, unlike the other five. Every parameter uses DEFAULT open mode and a null third
     * argument.
     */
    public Parameters getParameters() {
        Parameters parameters = new Parameters();

        parameters.addParameter(MBI_BOWEB.BP_VERSION, true, null, Parameter.OpenMode.DEFAULT, true);
        parameters.addParameter(MBI_BOWEB.BP_REPOSITORY_NAME, true, null, Parameter.OpenMode.DEFAULT, true);
        parameters.addParameter(MBI_BOWEB.BP_REPOSITORY_AUTHENTICATION_MODE, true, null, Parameter.OpenMode.DEFAULT, true);
        parameters.addParameter(MBI_BOWEB.BP_REPOSITORY_USER_NAME, true, null, Parameter.OpenMode.DEFAULT, true);
        parameters.addParameter(MBI_BOWEB.BP_REPOSITORY_USER_PASSWORD, false, null, Parameter.OpenMode.DEFAULT, true);
        parameters.addParameter(MBI_BOWEB.BP_WEBINTELLIGENCE_DOCUMENT_ID, true, null, Parameter.OpenMode.DEFAULT, true);
        parameters.addParameter(MBI_BOWEB.BP_WEBINTELLIGENCE_LOCALE, false, null, Parameter.OpenMode.DEFAULT, true);

        parameters.addParameter(BLIB.BP_CONNECTIONS_LIST, false, null, Parameter.OpenMode.DEFAULT, true);
        parameters.addParameter(MBI_BOCOM.BP_MISCELLANEOUS, false, null, Parameter.OpenMode.DEFAULT, true);

        return parameters;
    }

    /**
     * Steps run in a fixed order: class path, Java process settings, then the import into the
     * planning folder's model file. The method returns true whenever no MIRException escapes, so
     * failures surface only as exceptions.
     */
    public boolean run(String alias, File planningFolder, MimbOptions options, BridgeEnvironment bridgeEnvironment, MIRLogger logger) throws MIRException {
        ClassPath classPath = new ClassPath(bridgeEnvironment, logger, options);

        configureClassPath(classPath, options, bridgeEnvironment, logger);

        JavaBridgeExec javaBridgeExec = new JavaBridgeExec(logger, "MITI.bridges.bo.webintelligence.Import.MIRBoWebIntelligenceImport", classPath, bridgeEnvironment);

        configureJavaBridge(javaBridgeExec, options);

        javaBridgeExec.javaImport(MIRMixManager.getModelFile(planningFolder), options, getSpecification(alias));
        return true;
    }

    /**
     * Reads the version option and, when it sorts at or after the 14.0 id, applies the
     * configuration's Java environment settings. The check is a plain String compareTo on the id
     * texts, not a numeric comparison.
     */
    private void configureJavaBridge(JavaBridgeExec javaBridgeExec, MimbOptions options) throws MIRException {
        String version = options.getOptionValue(MBI_BOWEB.BP_VERSION.getParameterId(), true);

        if (version.compareTo(MBI_BOWEB.BP_VERSION_ENUM_14_0.getId()) >= 0) {
            configuration.configureJavaBridgeEnvironment(javaBridgeExec);
        }

        // The configured Java executable is used only when it is non-null and exists on disk. In
        // every other case JavaBridgeExec keeps whatever executable it had already chosen.
        File defaultJavaExe = configuration.getDefaultJavaExe();
        if (defaultJavaExe != null) {
            if (defaultJavaExe.exists()) {
                javaBridgeExec.setJavaExe(defaultJavaExe.getPath());
            }
        }
    }

    /**
     * Shared per-instance state, assigned only in configureClassPath. It stays null until that
     * method runs, so configureJavaBridge relies on being called after it.
     */
    private BoConfiguration configuration;
    
    /**
     * Loads the BusinessObjects configuration first, then passes it to the shared Web Intelligence
     * class path setup. Run and test both call this method before anything else.
     */
    public void configureClassPath(ClassPath classPath, MimbOptions options, BridgeEnvironment bridgeEnvironment, MIRLogger logger) throws MIRException {
        configuration = BoConfiguration.get(bridgeEnvironment, logger);
        BoWebiCommon.configureWebiClassPath(classPath, options, configuration, bridgeEnvironment, logger);
    }

    /**
     * Uses the same setup sequence as run, but calls javaTest with the options alone, so it needs
     * no planning folder or specification.
     */
    public boolean test(String alias, MimbOptions options, BridgeEnvironment bridgeEnvironment, MIRLogger logger) throws MIRException {
        ClassPath classPath = new ClassPath(bridgeEnvironment, logger, options);
        
        configureClassPath(classPath, options, bridgeEnvironment, logger);
        
        JavaBridgeExec javaBridgeExec = new JavaBridgeExec(logger, "MITI.bridges.bo.webintelligence.Import.MIRBoWebIntelligenceImport", classPath, bridgeEnvironment);
        
        configureJavaBridge(javaBridgeExec, options);

        javaBridgeExec.javaTest(options);
        return true;
    }

    public boolean browse(String alias, File outPlanningFolder, String path, MimbOptions options, BridgeEnvironment bridgeEnvironment, MIRLogger logger) throws MIRException {
        // Always throws, naming the bridge and the "browse" operation in the message.
        throw new MIRException(MBCM.UNSUPPORTED_BRIDGE_OPERATION.getMessage(new Object[]{"BoWebIntelligenceImport", "browse"}));
    }

    /**
     * The specification is built from the alias, this bridge's spec constant, the MBI_BOWEB prefix
     * and this class.
     */
    public BridgeSpecification getSpecification(String alias) throws MIRException {
        return MIRModelBridges.buildSpecification(alias, false, MBLST.BRIDGE_SPEC_BOWEBINTELLIGENCE_IMPORT, MBI_BOWEB.prefix(), this.getClass());
    }
}
