/*
 * Describes the HBase REST import to the bridge framework and starts it. getParameters lists the
 * WebHDFS URL, two library directories and the table filter, followed by the shared parameters.
 * run and test each build a class path, extend it through configureClassPath and hand execution to
 * JavaBridgeExec with ImportBridge as the class to run. run also passes the model file and the
 * parsed specification. browse always throws.
 */
package MITI.bridges.hbase.imp.rest;

import MITI.MIRException;
import MITI.bridges.hbase.imp.AbstractBridgeInterface;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeSpecification;
import MITI.bridges.javabridgeinterface.ClassPath;
import MITI.bridges.javabridgeinterface.JavaBridgeExec;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.javabridgeinterface.Parameter;
import MITI.bridges.javabridgeinterface.Parameters;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.messages.MIRHBase.MBI_HBASECOM;
import MITI.messages.MIRHBase.MBI_HBASERST;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

/**
 * Bridge interface: handles 'test', 'import' commands.
 */
public class BridgeInterface extends AbstractBridgeInterface {
	/**
	 * Canonical name of the class JavaBridgeExec runs; it also appears in the
	 * unsupported-operation message.
	 */
	static final String bridgeClass = ImportBridge.class.getCanonicalName();
	
    @Override
    public Parameters getParameters() {
        Parameters params = new Parameters();

        // The WebHDFS URL is the only parameter flagged true here, which matches its required read
        // in ImportBridge.createOptions.
        params.addParameter(MBI_HBASERST.BP_WEBHDFS_URL, true, null, Parameter.OpenMode.DEFAULT, false);
        params.addParameter(MBI_HBASERST.BP_HTTP_LIB_DIR, false, null, Parameter.OpenMode.DEFAULT, false);
        params.addParameter(MBI_HBASERST.BP_JSON_LIB_DIR, false, null, Parameter.OpenMode.DEFAULT, false);
        params.addParameter(MBI_HBASECOM.BP_TABLES_FILTER, false, null, Parameter.OpenMode.DEFAULT, false);

        // The shared base-class parameters come after the REST-specific ones.
        addCommonParams(params);
        return params;
    }
    
    @Override 
    public boolean run(String options, File origin, MimbOptions javaBridgeOptions, BridgeEnvironment env, MIRLogger chan) throws MIRException {
        ClassPath classPath = new ClassPath(env, chan, javaBridgeOptions);
        configureClassPath(classPath, javaBridgeOptions, env, chan);
        // The model file is resolved from origin before the import starts.
        new JavaBridgeExec(chan, bridgeClass, classPath, env).javaImport(
            MIRMixManager.getModelFile(origin),
            javaBridgeOptions, 
            getSpecification(options));
        return true;
    }

    @Override 
    public boolean test(String options, MimbOptions javaBridgeOptions, BridgeEnvironment env, MIRLogger chan) throws MIRException {
        ClassPath classPath = new ClassPath(env, chan, javaBridgeOptions);
        configureClassPath(classPath, javaBridgeOptions, env, chan);
        new JavaBridgeExec(chan, bridgeClass, classPath, env).javaTest(javaBridgeOptions);
        return true;
    }
    
	@Override
	public boolean browse(String options, File origin, String browseMode, MimbOptions javaBridgeOptions, BridgeEnvironment env, MIRLogger chan) throws MIRException {
		// Browsing is rejected outright, and the message names the bridge class and the operation.
		throw new MIRException(MBCM.UNSUPPORTED_BRIDGE_OPERATION.getMessage(new Object[]{bridgeClass, "browse"}));
	}
    
    @Override
    public BridgeSpecification getSpecification(String options) throws MIRException {
    	// Builds the specification from the option string, using the REST import's spec identifier
    	// and parameter prefix.
    	return MIRModelBridges.buildSpecification(options, false, MBLST.BRIDGE_SPEC_HBASEREST_IMPORT, MBI_HBASERST.prefix(), getClass());
	}

	@Override
	public void configureClassPath(ClassPath classPath, MimbOptions javaBridgeOptions, BridgeEnvironment env, MIRLogger chan) throws MIRException {
		// Base-class entries come first, then the user HTTP and JSON library directories, each
		// read as optional (false).
		super.configureClassPath(classPath, javaBridgeOptions, env, chan);
		File javaDir = env.getJavaDirectory();

    	//-- import libs
		appendUserClassPath(classPath, javaBridgeOptions.getOptionValue(MBI_HBASERST.BP_HTTP_LIB_DIR.getParameterId(), false), javaDir, chan);
		
    	appendUserClassPath(classPath, javaBridgeOptions.getOptionValue(MBI_HBASERST.BP_JSON_LIB_DIR.getParameterId(), false), javaDir, chan);
    	
		// Missing jars are only logged; configureClassPath does not throw for them.
		if (!classPath.isComplete())
			BLIB.SOME_JARS_NOT_FOUND.log(chan);
	}
}
