/*
 * Runs the export: it installs the 11g technology mapper, connects to the repository from the
 * bridge options, hands the model to the export processor and releases the shared connection once
 * the export has started, whether or not it fails.
 */
package MITI.bridges.oracle.odi11.Export;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelExport;
import MITI.bridges.oracle.odi.common.utils.AbstractSystemTypesMapper;
import MITI.bridges.oracle.odi.common.utils.BridgeUtils;
import MITI.bridges.oracle.odi11.Common.SystemTypesMapper;
import MITI.messages.MIROracleDataIntegrator11.MBE_ODI;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixManager;

import oracle.odi.core.OdiInstance;

/**
 * Exports a store model (its tables, views and flat files) into an Oracle Data Integrator 11g
 * repository as models and datastores with their columns, keys and references.
 */
public class MIROracleDataIntegratorExport extends JavaBridge implements ModelExport
{
	@Override
	public void run(MIRStoreModel model, BridgeOptions options, MIRMixManager mixManager) throws MIRException
	{
		AbstractSystemTypesMapper.createInstance(new SystemTypesMapper());
		// This stays outside the try, so if connecting fails the MIRException from getOdiInstance
		// propagates and there is no instance to close.
		OdiInstance odiInstance = BridgeUtils.getOdiInstance(options.getValue(MBE_ODI.BP_URL_JDBC, true),
				options.getValue(MBE_ODI.BP_DRIVER_CLASS, true), options.getValue(MBE_ODI.BP_USER_MASTER), options.getValue(MBE_ODI.BP_PASSWORD_MASTER),
				options.getValue(MBE_ODI.BP_WORK_REPOSITORY), options.getValue(MBE_ODI.BP_SUPERVISOR_NAME),
				options.getValue(MBE_ODI.BP_SUPERVISOR_PASSWORD));
		try
		{
			new OdiExportProcessor(odiInstance).export(model);
			BridgeUtils.closeAuthentication();
		}
		catch (MIRException e)
		{
			// A MIRException passes through unchanged, and any other exception is wrapped with its
			// message and cause kept.
			throw e;
		}
		catch (Exception e)
		{
			throw new MIRException(e.getMessage(), e);
		}
		finally
		{
			// Closing also sets the static instance back to null, so a later run in the same
			// process connects again.
			BridgeUtils.closeOdiInstance();
		}
	}
}
