/*
 * Describes the dbt import bridge to the host and launches it. getParameters declares an
 * input-directory parameter and a miscellaneous-options parameter, whose values
 * DbtFileImport.decodeOptions later reads. run and test both build a class path, add the bridge
 * jars to it, and then pass control to JavaBridgeExec with the class name held in BRIDGE_CLASS.
 * browse is refused.
 */
package MITI.bridges.DbtFile.Import;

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
import MITI.messages.DbtFile.MBC_DBT;
import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

public class DbtFileImportInterface implements BridgeInterface  {
    /**
     * Must equal the fully qualified name of DbtFileImport, because the executor receives only
     * this string.
     */
    private static final String BRIDGE_CLASS = "MITI.bridges.DbtFile.Import.DbtFileImport";

    @Override
    public Parameters getParameters() {
        Parameters params = new Parameters();

        String[] fileExt = { "json" };
        params.addParameter(MBC_DBT.BP_FILE_I, true, fileExt, Parameter.OpenMode.DEFAULT, true);


        // Declares the miscellaneous string, which DbtFileImport parses with MiscParams for flags
        // such as -backup and -model.name.
        params.addParameter(MBC_DBT.BP_MISCELLANEOUS, false, null, Parameter.OpenMode.DEFAULT, true);
         return params;
    }

    @Override
    public boolean run(String importSpecification, File outputFile, MimbOptions options, BridgeEnvironment bridgeEnvironment, MIRLogger logger) throws MIRException {
        ClassPath classPath = new ClassPath(bridgeEnvironment, logger, options);

        configureClassPath(classPath, options, bridgeEnvironment, logger);

        JavaBridgeExec jbe = new JavaBridgeExec(logger, BRIDGE_CLASS, classPath, bridgeEnvironment);
        // The output is addressed as a multi-model file, which matches DbtFileImport's
        // MultiModelImport role.
        jbe.javaImport(MIRMixManager.getMultiModelFile(outputFile), options, getSpecification(importSpecification));

        return true;
    }

    @Override
    public void configureClassPath(ClassPath classPath, MimbOptions options, BridgeEnvironment env, MIRLogger logger)
            throws MIRException {
        // Jars are resolved against the environment's Java directory. json-simple is listed
        // because the import parses JSON with it.
        classPath.addRelativePaths(env.getJavaDirectory(), new String[] {
                "DbtFile.jar",
                "CodeLib.jar",
                "MIRSummaryUtil.jar",
                "Json/json-simple-1.1.1.jar",
        });
        // A missing jar is only logged, and execution continues.
        if (!classPath.isComplete()) {
            BLIB.SOME_JARS_NOT_FOUND.log(logger, new Object[0]);
        }
    }

    @Override
    public boolean test(String importSpecification, MimbOptions options, BridgeEnvironment bridgeEnvironment, MIRLogger logger) throws MIRException {
        ClassPath classPath = new ClassPath(bridgeEnvironment, logger, options);

        configureClassPath(classPath, options, bridgeEnvironment, logger);

        JavaBridgeExec jbe = new JavaBridgeExec(logger, BRIDGE_CLASS, classPath, bridgeEnvironment);
        jbe.javaTest(options);

        return true;
    }

    @Override
    public boolean browse(String importSpecification, File repositoryFile, String branchName, MimbOptions options, BridgeEnvironment bridgeEnvironment, MIRLogger logger) throws MIRException {
        // Always throws, since this bridge has no browse support.
        throw new MIRException(MBCM.UNSUPPORTED_BRIDGE_OPERATION.getMessage("DbtFile", "browse"));
    }

    @Override
    public BridgeSpecification getSpecification(String fileName) throws MIRException {
        // run calls this to build the specification it passes to javaImport.
        return MIRModelBridges.buildSpecification(fileName, false, MBLST.BRIDGE_SPEC_DBTFILE_IMPORT, MBC_DBT.prefix(), getClass());
    }
}
