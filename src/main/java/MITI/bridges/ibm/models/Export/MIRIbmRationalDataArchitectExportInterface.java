package MITI.bridges.ibm.models.Export;

import MITI.MIRException;
import MITI.bridges.ibm.models.common.IbmRationalDataArchitectCommon;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeInterface;
import MITI.bridges.javabridgeinterface.BridgeSpecification;
import MITI.bridges.javabridgeinterface.ClassPath;
import MITI.bridges.javabridgeinterface.JavaBridgeExec;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.javabridgeinterface.Parameter.OpenMode;
import MITI.bridges.javabridgeinterface.Parameters;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.messages.MIRIbmRationalDataArchitectCommon.MBC_RDA;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

/**
 * Export bridge interface for IBM Rational Data Architect.
 */
public class MIRIbmRationalDataArchitectExportInterface implements BridgeInterface
{
	/*******************************\
	|*									*|
	|*			BridgeInterface			*|
	|*									*|
	\*******************************/
	/**
	 * Get the parameters.
	 * @see BridgeInterface#getParameters()
	 */
    @Override
	public Parameters getParameters()
	{
		// A fresh list is built on each call, so callers may change the result without affecting
		// later calls.
		Parameters parameters = new Parameters();
		
		// Base properties
		parameters.addParameter(MBC_RDA.BP_VERSION,								true,	null, OpenMode.DEFAULT, true);
		// Unlike the import bridge, which takes a file, the export target is a directory. It is
		// checked against the same shared RDA file extensions.
		parameters.addParameter(MBC_RDA.BP_DIRECTORY,							true,	IbmRationalDataArchitectCommon.fileExtensions, OpenMode.DEFAULT, true);
		parameters.addParameter(MBC_RDA.BP_BASE_FILE_NAME,						false,	null, OpenMode.DEFAULT, true);
		parameters.addParameter(MBC_RDA.BP_DESIGN_LEVEL,						false,	null, OpenMode.DEFAULT, true);
		parameters.addParameter(MBC_RDA.BP_TARGET_DATABASE, 					false, 	null, OpenMode.DEFAULT, true);
		// This is the only entry here opened with OpenMode.READ, and it shares its trailing false
		// flag only with the connection entry below.
		parameters.addParameter(MBC_RDA.BP_INSTALLATION_DIRECTORY, 				true,	null, OpenMode.READ,	false);
		
		// This key comes from BLIB rather than MBC_RDA. It is the only optional entry with the
		// trailing false flag.
		parameters.addParameter(BLIB.BP_CONNECTION,								false,	null, OpenMode.DEFAULT, false);

		return parameters;
	}

	/**
	 * Runs the Java RDA export.
	 * @see BridgeInterface#run(String, File, MimbOptions, BridgeEnvironment, MIRLogger)
	 */
    @Override
	public boolean run(final String pBridgeName, final File pFile, MimbOptions pOptions, BridgeEnvironment pEnv, final MIRLogger pLogger)
	throws MIRException
	{		
		// Build the class path
		final ClassPath lCP = new ClassPath(pEnv, pLogger, pOptions);
		// The class path must be complete before it is handed to JavaBridgeExec, which receives it
		// at construction.
		configureClassPath(lCP, pOptions, pEnv, pLogger);
		
		// Instantiate the Java bridge helper and launch the export
		final JavaBridgeExec lJBE = new JavaBridgeExec(pLogger, "MITI.bridges.ibm.models.Export.MIRIbmRationalDataArchitectExport", lCP, pEnv);
					
    	// Resolve the given {pFile} toward a model file, falling back to a multi-model file
    	File lModelFile = MIRMixManager.getModelFile(pFile);
    	// If the single-model file derived from pFile does not exist, the multi-model file derived
    	// from the same pFile is used instead.
    	if (!lModelFile.exists())
    		lModelFile = MIRMixManager.getMultiModelFile(pFile);
    		    	
		// The export gets the resolved file, not pFile itself, and unlike the import it is given
		// no bridge specification.
		lJBE.javaExport(lModelFile, pOptions);
		// The result is always true; failures reach the caller only as an MIRException.
		return true;
	}
	
    /*******************************\
    |*									*|
    |*			Bridge-Interface        *|
    |*									*|
    \*******************************/
    /**
     * Configure class path specific for this bridge.
     * @throws MIRException
     */
    public void configureClassPath(final ClassPath pCP, final MimbOptions pOptions, final BridgeEnvironment pEnv, final MIRLogger pLogger)
    throws MIRException
    {
		// Initialize RDA class path
    	IbmRationalDataArchitectCommon.buildRdaClassPath(pCP, pOptions, pEnv, pLogger);
    }
    
	/**
	 * Test/probe the given {pVersion} and {pOptions}.
	 * @see BridgeInterface#test(String, MimbOptions, BridgeEnvironment, MIRLogger)
	 */
    @Override
	public boolean test(final String pVersion, final MimbOptions pOptions, final BridgeEnvironment pEnv, final MIRLogger pLogger)
	throws MIRException
	{
    	// Build the class path
    	final ClassPath lCP = new ClassPath(pEnv, pLogger, pOptions);
		// This uses the same class path setup as run, so a probe loads the same RDA classes as a
		// real export.
		configureClassPath(lCP, pOptions, pEnv, pLogger);
    	
		// Launch 
		final JavaBridgeExec lJBE = new JavaBridgeExec(pLogger, "MITI.bridges.ibm.models.Export.MIRIbmRationalDataArchitectExport", lCP, pEnv);
		// The probe takes only the options; the version argument is not forwarded.
		lJBE.javaTest(pOptions);
		return true;
	}
	
	/**
	 * Browsing is not supported.
	 * @see BridgeInterface#browse(String, File, String, MimbOptions, BridgeEnvironment, MIRLogger)
	 */
    @Override
	public boolean browse(final String pVersion, final File pFile, final String pAttributes, final MimbOptions pOptions, final BridgeEnvironment pEnv, final MIRLogger pLogger)
	throws MIRException
	{
		// This always throws, whatever the arguments. The message names this bridge and the
		// "browse" operation.
		throw new MIRException(MBCM.UNSUPPORTED_BRIDGE_OPERATION.getMessage(new Object[]{"IbmRationalDataArchitectExport", "browse"}));
	}

	
	/*******************************\
	|*									*|
	|*			BridgeInterface			*|
	|*									*|
	\*******************************/
	/**
	 * Get the specification.
	 * @see BridgeInterface#getSpecification(String)
	 */
    @Override
	public BridgeSpecification getSpecification(final String pVersion)
	throws MIRException
	{
		// The second argument is true here and false in the import bridge; the rest differs only
		// in the spec key.
		return MIRModelBridges.buildSpecification(pVersion, true, MBLST.BRIDGE_SPEC_IBMRATIONALDATAARCHITECT_EXPORT, MBC_RDA.prefix(), this.getClass());
	}
}
