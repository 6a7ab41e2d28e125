package MITI.bridges.ibm.models.Import;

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
import MITI.messages.MIRModelBridge.MBCM;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

/**
 * Import bridge interface for IBM Rational Data Architect.
 */
public class MIRIbmRationalDataArchitectImportInterface implements BridgeInterface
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
		// The import source is a single file with the shared RDA extensions, where the export
		// takes a directory.
		parameters.addParameter(MBC_RDA.BP_FILE,								true,	IbmRationalDataArchitectCommon.fileExtensions, OpenMode.DEFAULT, true);
		// The project entry is opened with OpenMode.READ, like the installation directory.
		parameters.addParameter(MBC_RDA.BP_PROJECT,								false,	null, OpenMode.READ, true);
		parameters.addParameter(MBC_RDA.BP_DIMENSIONAL_DIAGRAM,					false,	null, OpenMode.DEFAULT, true);
		// This is the only entry with the trailing false flag.
		parameters.addParameter(MBC_RDA.BP_INSTALLATION_DIRECTORY, 				true,	null, OpenMode.READ,	false);
		
		return parameters;
	}

	/**
	 * Runs the Java RDA import.
	 * @see BridgeInterface#run(String, File, MimbOptions, BridgeEnvironment, MIRLogger)
	 */
    @Override
	public boolean run(final String pBridgeName, final File pFile, MimbOptions pOptions, BridgeEnvironment pEnv, final MIRLogger pLogger)
	throws MIRException
	{
		// Build the class path
		final ClassPath lCP = new ClassPath(pEnv, pLogger, pOptions);
		// The class path must be complete before JavaBridgeExec receives it at construction.
		configureClassPath(lCP, pOptions, pEnv, pLogger);
		
		// Instantiate the Java bridge helper and launch the import
		final JavaBridgeExec lJBE = new JavaBridgeExec(pLogger, "MITI.bridges.ibm.models.Import.MIRIbmRationalDataArchitectImport", lCP, pEnv);		
		// There is no multi-model fallback here, unlike the export. The specification is built
		// from pBridgeName.
		lJBE.javaImport(MIRMixManager.getModelFile(pFile), pOptions, getSpecification(pBridgeName));
		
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
		// real import.
		configureClassPath(lCP, pOptions, pEnv, pLogger);
    	
		// Launch 
		final JavaBridgeExec lJBE = new JavaBridgeExec(pLogger, "MITI.bridges.ibm.models.Import.MIRIbmRationalDataArchitectImport", lCP, pEnv);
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
		throw new MIRException(MBCM.UNSUPPORTED_BRIDGE_OPERATION.getMessage(new Object[]{"IbmRationalDataArchitectImport", "browse"}));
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
		// The second argument is false here and true in the export bridge.
		return MIRModelBridges.buildSpecification(pVersion, false, MBLST.BRIDGE_SPEC_IBMRATIONALDATAARCHITECT_IMPORT, MBC_RDA.prefix(), this.getClass());
	}
}
