/*
 * Describes the MarkLogic import bridge to the host framework. It declares the bridge's parameters
 * and names the implementation class and jar. It builds the bridge specification from the
 * MarkLogic message prefix. Before the bridge runs, it downloads MarkLogic driver files for the
 * chosen driver version and adds them to the class path after the bridge jar.
 */
package MITI.bridges.marklogic.bridge;

import MITI.MIRException;
import MITI.bridges.drivers.install.MarkLogicDriverManager;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeSpecification;
import MITI.bridges.javabridgeinterface.ClassPath;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.javabridgeinterface.Parameter;
import MITI.bridges.javabridgeinterface.Parameters;
import MITI.bridges.json.database.common.JsonDatabaseImportBridgeInterface;
import MITI.bridges.marklogic.java.MarkLogicImportBridge;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.messages.MIRJsonCommon.MBI_JSONCOM;
import MITI.messages.MIRMarkLogic.MBI_MARKLOGIC;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.util.ArrayList;

public class MarkLogicImportBridgeInterface extends JsonDatabaseImportBridgeInterface
{
    public MarkLogicImportBridgeInterface()
    {
        super();
    }

    @Override
    public Parameters getParameters()
    {
        Parameters parameters = new Parameters();
        //@formatter:off
		parameters.addParameter(MBI_JSONCOM.BP_URL, true, null, Parameter.OpenMode.DEFAULT, false);
		// The URL and driver version are registered with true as the second argument, the other
		// three with false; createOptions reads URL, user, password and directories, while
		// getDriverVersion reads the driver version.
		parameters.addParameter(MBI_MARKLOGIC.BP_DRIVER_VERS, true, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_MARKLOGIC.BP_DIRECTORIES, false, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_JSONCOM.BP_USER, false, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_JSONCOM.BP_PASSWORD, false, null, Parameter.OpenMode.DEFAULT, false);
		//@formatter:on
        return parameters;
    }

    @Override
    protected String getBridgeClassName()
    {
        // This is the fully qualified name of MarkLogicImportBridge, the subclass of ImportBridge
        // that performs the import.
        return MarkLogicImportBridge.class.getName();
    }

    @Override
    public BridgeSpecification getSpecification(String encoding) throws MIRException
    {

        //@formatter:off
		return MIRModelBridges.buildSpecification(
				encoding, false, MBLST.BRIDGE_SPEC_MARKLOGIC_IMPORT,
				MBI_MARKLOGIC.prefix(), this.getClass());
		//@formatter:on
    }

    @Override
    protected String getBridgeJarName()
    {
        return "MarkLogic.jar";
    }

    @Override
    public void configureClassPath(ClassPath classPath, MimbOptions options, BridgeEnvironment bridgeEnvironment,
            MIRLogger bridgeLogger) throws MIRException
    {
        // Add MarkLogic.jar to class path
        super.configureClassPath(classPath, options, bridgeEnvironment, bridgeLogger);

        // Download dependencies and save full paths to class path
        MarkLogicDriverManager driverManager = new MarkLogicDriverManager(bridgeEnvironment, getDriverVersion(options));
        // The download happens before the storage paths are read, so each path added below names a
        // file fetched for this driver version.
        driverManager.download();

        for (String p : (ArrayList<String>) driverManager.getDriversStoragePaths())
        {
            // Each driver path is added after the bridge jar, which the super call put on the
            // class path.
            classPath.addFiles(new File(p));
        }
    }

    public String getDriverVersion(MimbOptions options) throws MIRException
    {
        // The value is passed unchanged to MarkLogicDriverManager as the version to download.
        return options.getOptionValue(MBI_MARKLOGIC.BP_DRIVER_VERS.getParameterId(), false);
    }
}
