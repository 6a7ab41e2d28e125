/*
 * Defines the XML Schema import bridge for the bridge framework. It declares an .xsd file
 * parameter and a miscellaneous parameter, and builds a class path from jars in the environment's
 * Java directory. It then hands BRIDGE_CLASS to JavaBridgeExec for import or test runs. run and
 * test each build a fresh class path through configureClassPath before executing. browse is not
 * supported and throws.
 */
package MITI.bridges.W3cXmlSchema.Import;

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
import MITI.messages.MIRW3cXmlSchema.MBI_XSD;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

public class MIRW3cXmlSchemaImportInterface implements BridgeInterface
{
	/**
	 * Fully qualified name of the class that JavaBridgeExec runs; it must be loadable from the
	 * jars added in configureClassPath.
	 */
	private static final String BRIDGE_CLASS = "MITI.bridges.W3cXmlSchema.Import.MIRW3cXmlSchemaImport";

	@Override
	public Parameters getParameters() throws MIRException 
	{
		Parameters parameters = new Parameters();

		// W3c XmlSchema options
		{
			// Extensions are given without a leading dot.
			final String[] bpXmlSchemaExts = { "xsd" };
			parameters.addParameter(MBI_XSD.BP_FILE, true, bpXmlSchemaExts, Parameter.OpenMode.DEFAULT, true);
		}
		
		// Miscellaneous
		
		parameters.addParameter(MBI_XSD.BP_MISCELLANEOUS, false, null, Parameter.OpenMode.DEFAULT, true);
		return parameters;
	}

	public boolean run(String prefix, File directory, MimbOptions mimb, BridgeEnvironment environment, MIRLogger log) throws MIRException
	{
		// Create the class path
		ClassPath classPath = new ClassPath(environment, log, mimb);
		configureClassPath(classPath, mimb, environment, log);
		
		// Perform the run
		JavaBridgeExec jbe = new JavaBridgeExec(log, BRIDGE_CLASS, classPath, environment);
		// The model file is resolved from the directory, and the specification is built with the
		// same prefix passed to run.
		jbe.javaImport(MIRMixManager.getModelFile(directory), mimb, getSpecification(prefix));
		
		// Reaching here means javaImport returned; failures surface only as MIRException.
		return true;
	}

	@Override
	public void configureClassPath(ClassPath classPath, MimbOptions mimb, BridgeEnvironment environment, MIRLogger log) throws MIRException 
	{
		// Both jar paths are resolved against the Java directory; a missing jar only logs
		// SOME_JARS_NOT_FOUND and the run still proceeds.
		classPath.addRelativePaths(environment.getJavaDirectory(), new String[] { "W3cXmlSchema.jar", "XMLSchema/xmlschema-core-2.2.4.jar" });
		if (!classPath.isComplete()) BLIB.SOME_JARS_NOT_FOUND.log(log);
	}

	@Override
	public boolean test(String prefix, MimbOptions mimb, BridgeEnvironment environment, MIRLogger log) throws MIRException 
	{
		// Create the class path
		ClassPath classPath = new ClassPath(environment, log, mimb);
		configureClassPath(classPath, mimb, environment, log);
		
		// Perform the test
		JavaBridgeExec jbe = new JavaBridgeExec(log, BRIDGE_CLASS, classPath, environment);
		jbe.javaTest(mimb);
		
		return true;
	}

	@Override
	public boolean browse(String prefix, File inputDirectory, String outputFile, MimbOptions mimb, BridgeEnvironment environment, MIRLogger log) throws MIRException 
	{
		// Every browse call fails with a message naming this bridge and the operation.
		throw new MIRException(MBCM.UNSUPPORTED_BRIDGE_OPERATION.getMessage("W3cXmlSchemaImport", "browse"));
	}
	
	@Override
	public BridgeSpecification getSpecification(String prefix) throws MIRException 
	{
		// this.getClass() is passed, so a subclass would be reported under its own class.
		return MIRModelBridges.buildSpecification(prefix, false, MBLST.BRIDGE_SPEC_W3CXMLSCHEMA_IMPORT, MBI_XSD.prefix(), this.getClass());
	}
}
