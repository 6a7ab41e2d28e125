/*
 * Describes and launches the HBase import bridge. It declares the bridge parameters, and for
 * import, test and browse it builds a classpath and hands the work to ImportBridge through
 * JavaBridgeExec. All three entry points follow the same order: build a ClassPath, add the base,
 * Hadoop and logging jars, then add the HBase client configuration directory, which throws if that
 * directory is missing.
 */
package MITI.bridges.hbase.imp.javapi;

import MITI.MIRException;
import MITI.bridges.hbase.imp.AbstractBridgeInterface;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeSpecification;
import MITI.bridges.javabridgeinterface.ClassPath;
import MITI.bridges.javabridgeinterface.JavaBridgeExec;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.javabridgeinterface.Parameter;
import MITI.bridges.javabridgeinterface.Parameters;
import MITI.bridges.maven.ArtifactId;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.messages.MIRHBase.MBI_HBASE;
import MITI.messages.MIRHBase.MBI_HBASECOM;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

public class BridgeInterface extends AbstractBridgeInterface {

    /**
     * JavaBridgeExec is given this class name to run the import, test or browse on the assembled
     * classpath.
     */
    final static String bridgeClass = ImportBridge.class.getCanonicalName();

    /**
     * Declares the Hadoop driver directory, the HBase client configuration directory and the table
     * filter, in that order, ahead of the parameters shared by the base class.
     */
    public Parameters getParameters() {
        Parameters params = new Parameters();

        params.addParameter(MBI_HBASE.BP_HADOOP_DRIVER_DIR, true, null, Parameter.OpenMode.DEFAULT, false);
        params.addParameter(MBI_HBASE.BP_HBASE_CLIENT_CONFIG_DIR, true, null, Parameter.OpenMode.DEFAULT, false);
        params.addParameter(MBI_HBASECOM.BP_TABLES_FILTER, false, null, Parameter.OpenMode.DEFAULT, false);

        addCommonParams(params);
        return params;
    }

    /**
     * Writes the imported model to the file that MIRMixManager derives from outputDir. Returns
     * true whenever no MIRException is thrown.
     */
    public boolean run(String specName, File outputDir, MimbOptions options, BridgeEnvironment setup,
            MIRLogger logger) throws MIRException {
        ClassPath classPath = new ClassPath(setup, logger, options);
        configureClassPath(classPath, options, setup, logger);
        setConfigurationDirectory(classPath, options, logger);

        JavaBridgeExec executor = new JavaBridgeExec(logger, bridgeClass, classPath, setup);
        File outputFile = MIRMixManager.getModelFile(outputDir);

        executor.javaImport(outputFile, options, getSpecification(specName));
        return true;
    }

    /**
     * Uses the same classpath setup as run, but needs neither an output directory nor a
     * specification.
     */
    public boolean test(String specName, MimbOptions options, BridgeEnvironment setup, MIRLogger logger)
            throws MIRException {
        ClassPath classPath = new ClassPath(setup, logger, options);
        configureClassPath(classPath, options, setup, logger);
        setConfigurationDirectory(classPath, options, logger);

        JavaBridgeExec executor = new JavaBridgeExec(logger, bridgeClass, classPath, setup);
        executor.javaTest(options);

        return true;
    }

    public boolean browse(String specName, File outputDir, String param, MimbOptions options,
            BridgeEnvironment setup, MIRLogger logger) throws MIRException {
        ClassPath classPath = new ClassPath(setup, logger, options);
        configureClassPath(classPath, options, setup, logger);
        setConfigurationDirectory(classPath, options, logger);

        JavaBridgeExec executor = new JavaBridgeExec(logger, bridgeClass, classPath, setup);
        executor.javaBrowse(outputDir, options, getSpecification(specName), param);

        return true;
    }

    public BridgeSpecification getSpecification(String name) throws MIRException {
        return MIRModelBridges.buildSpecification(name, false, MBLST.BRIDGE_SPEC_HBASE_IMPORT, MBI_HBASE.prefix(),
                getClass());
    }

    @Override
    public void configureClassPath(ClassPath classPath, MimbOptions options, BridgeEnvironment setup, MIRLogger logger)
            throws MIRException {
        // The Hadoop driver directory supplies the Hadoop and HBase client jars, which are
        // appended after the base class entries.
        String hadoopDir = options.getOptionValue(MBI_HBASE.BP_HADOOP_DRIVER_DIR.getParameterId(), false);

        super.configureClassPath(classPath, options, setup, logger);

        // append hbase jars to user classpath
        appendUserClassPath(classPath, hadoopDir, setup.getJavaDirectory(), logger);

        // slf4j-nop binds the SLF4J API to a logger that discards everything, so the client
        // libraries' logging produces no output.
        classPath.addArtifacts(new ArtifactId("org.slf4j", "slf4j-nop", "1.7.25"),
                new ArtifactId("org.slf4j", "slf4j-api", "1.7.25"));

        // Missing jars are only logged here; they are not treated as an error.
        if (!classPath.isComplete()) {
            BLIB.SOME_JARS_NOT_FOUND.log(logger);
        }
    }

    /**
     * Puts the configuration directory itself on the classpath, where HBaseConfiguration.create
     * can find hbase-site.xml as a resource. A path that is not an existing directory, such as a
     * plain file, stops the launch with an MIRException naming that path. A failed add is only
     * debug-logged.
     */
    private void setConfigurationDirectory(ClassPath classPath, MimbOptions options, MIRLogger logger)
            throws MIRException {
        String confDir = options.getOptionValue(MBI_HBASE.BP_HBASE_CLIENT_CONFIG_DIR.getParameterId(), false);

        File cfgDir = new File(confDir);
        if (cfgDir.isDirectory()) {
            classPath.addFiles(cfgDir);

            if(!classPath.isComplete()) {
                BLIB.DBG_DEBUG.log(logger, "Can't add the HBase configuration directory '"+confDir+"' to the classpath");
            }
        }
        else {
            throw new MIRException(BLIB.SOME_JARS_NOT_FOUND.getText() + " [" + confDir + "]");
        }
    }
}
