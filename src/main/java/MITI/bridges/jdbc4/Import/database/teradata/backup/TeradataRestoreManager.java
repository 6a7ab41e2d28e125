package MITI.bridges.jdbc4.Import.database.teradata.backup;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.ModelImport;
import MITI.bridges.javabridge.MultiModelImport;
import MITI.bridges.jdbc4.Import.backup.RestoreManager;
import MITI.bridges.jdbc4.Import.database.mimb.ImportOptions;
import MITI.bridges.jdbc4.Import.database.mir.ModelProcessor;
import MITI.bridges.jdbc4.Import.database.teradata.mir.TeradataMultiModelProcessor;
import MITI.messages.MIRJdbcTeradata.MBI_JDBCTERA;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixManager;

public class TeradataRestoreManager extends RestoreManager
{
	/**
	 * Exposes the inherited restore logic through the single-model import interface.
	 */
	public static class TeradataRestoreManagerSingleModel extends TeradataRestoreManager implements ModelImport
	{
		/*
		 * Calls the parent class to run a single model import
		 * @throws MIRException 
		 * @see MITI.bridges.javabridge.ModelImport#run(MITI.bridges.javabridge.BridgeOptions)
		 */
		@Override
		public MIRStoreModel run(BridgeOptions parameters) throws MIRException
		{
			return runSingleModelImport(parameters);
		}
	}
	
	/**
	 * Exposes the inherited restore logic through the multi-model import interface.
	 */
	public static class TeradataRestoreManagerMultiModel extends TeradataRestoreManager implements MultiModelImport
	{
		/*
		 * Calls the parent class to run a multi model import
		 * @throws MIRException 
		 * @see MITI.bridges.javabridge.MultiModelImport#run(MITI.bridges.javabridge.BridgeOptions, MITI.sdk.mix.MIRMixManager)
		 */
		@Override
		public MIRDirectoryStructureModel run(BridgeOptions parameters, MIRMixManager mixManager) throws MIRException
		{
			return runMultiModelImport(parameters, mixManager);
		}
	}

	/**
	 * get miscellaneous parameters required for running the import process
	 * 
	 * @param parameters
	 * @throws MIRException
	 */
	@Override
	protected ImportOptions createOptions(BridgeOptions parameters) throws MIRException
	{
		// The miscellaneous text comes from the Teradata-specific bridge parameter rather than a
		// generic one.
		String miscellaneous = parameters.getValue(MBI_JDBCTERA.BP_MISCELLANEOUS_TERADATA, false);

		// Only the miscellaneous value is filled in; both constructor arguments stay empty, so
		// anything else the restore reads from these options keeps its default.
		ImportOptions options = new ImportOptions("", "");

		options.setMiscellaneous(miscellaneous);
		return options;
	}

	/**
	 * Creates the Teradata multi-model schema processor
	 * 
	 * @param importOptions options used by the processor
	 * @param instantiateResult not used
	 */
	@Override
	protected ModelProcessor getMultiModelProcessor(final ImportOptions importOptions, final boolean instantiateResult)
	{
		// A new processor is built on every call and nothing is cached, so each multi-model run
		// gets its own instance.
		ModelProcessor multiModelProcessor = new TeradataMultiModelProcessor(importOptions);

		return multiModelProcessor;
	}
}
