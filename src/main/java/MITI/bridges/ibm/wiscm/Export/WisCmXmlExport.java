/*
 * Writes one store model, or each store model found in a directory structure, to a single common
 * model XMI file. Both run methods build one WisCmExporter from the subclass's file and checked
 * options. They feed it every model, then call finish, which saves the file once. The test checks
 * the options and makes sure the file's folder exists or can be created. commonOptions reads the
 * option values that both export versions share into a fresh options object, which subclasses can
 * extend.
 */
package MITI.bridges.ibm.wiscm.Export;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelExport;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.javabridge.MultiModelExport;
import MITI.messages.MIRIbmWisCm8Xml.MBC_IBMCM;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.util.ObjectCollector;

import java.io.File;

/**
 * The common model XML export bridges (8 and 9): a model, or each model of a multi-model, written
 * to one common model XMI file by a {@link WisCmExporter} with the options of the bridge.
 */
public abstract class WisCmXmlExport extends JavaBridge implements ModelExport, MultiModelExport, ModelTest
{
	/** The file to write */
	protected abstract File file(BridgeOptions options) throws MIRException;

	/** The options of the export, checked */
	protected abstract WisCmExporter.Options options(BridgeOptions options) throws MIRException;

	@Override
	public void run(MIRStoreModel model, BridgeOptions options, MIRMixManager mixManager) throws MIRException
	{
		// The subclass's checks run here, so invalid options fail before any model is exported.
		WisCmExporter exporter = new WisCmExporter(file(options), options(options));
		exporter.export(model);
		// Saving is left to finish so a subclass can act between exporting and writing; the file
		// is written only after every export call.
		finish(exporter);
	}

	@Override
	public void run(MIRDirectoryStructureModel model, BridgeOptions options, MIRMixManager mixManager) throws MIRException
	{
		WisCmExporter exporter = new WisCmExporter(file(options), options(options));
		// Collects every store content element of the multi-model, whatever folder it sits in.
		ObjectCollector<MIRStoreContent> collector = new ObjectCollector<MIRStoreContent>(new short[] { MIRElementType.STORE_CONTENT });
		for (MIRStoreContent content : collector.collect(model))
		{
			// Each content's model is loaded on demand through the manager, since the directory
			// structure holds only the contents.
			MIRModel contentModel = mixManager.loadModel(content);
			// Contents whose model is not a store model are skipped rather than failing the
			// export.
			if (contentModel instanceof MIRStoreModel)
				exporter.export((MIRStoreModel) contentModel);
		}
		// One save after the loop, so a single file holds all the store models of the multi-model.
		finish(exporter);
	}

	/** Writes the file, once the models are exported. */
	protected void finish(WisCmExporter exporter) throws MIRException
	{
		exporter.save();
	}

	@Override
	public boolean test(BridgeOptions options) throws MIRException
	{
		// The result is discarded; the call is made only so its checks can fail with an
		// MIRException before the folder is touched.
		options(options);
		// Made absolute first so a bare name such as "out.xmi" still has the working directory as
		// its parent; the parent is null only for a filesystem root.
		File directory = file(options).getAbsoluteFile().getParentFile();
		// A missing folder is created with all its parents; the test fails only when that creation
		// fails.
		if (directory != null && !directory.isDirectory() && !directory.mkdirs())
			throw new MIRException(MBC_IBMCM.ERR_WRITING_FILE.getMessage(file(options).getPath(), directory.getPath()));
		return true;
	}

	/** The options common to both versions, as given by the literals of the version */
	protected static WisCmExporter.Options commonOptions(BridgeOptions options)
	{
		WisCmExporter.Options values = new WisCmExporter.Options();
		values.exportJoins = options.getBooleanValue(MBC_IBMCM.BP_EXPORT_JOINS);
		values.exportLevels = options.getBooleanValue(MBC_IBMCM.BP_EXPORT_LEVELS);
		values.qualifyTableNames = options.getBooleanValue(MBC_IBMCM.BP_QUALIFY_TABLE_NAMES);
		// Text options are trimmed, so a value given with surrounding spaces is stored without
		// them.
		values.modelNamespace = options.getValue(MBC_IBMCM.BP_MODEL_NAMESPACE).trim();
		values.hostName = options.getValue(MBC_IBMCM.BP_HOST_SYSTEM_NAME).trim();
		values.databaseName = options.getValue(MBC_IBMCM.BP_DATABASE_NAME).trim();
		values.databaseNameOverride = options.getBooleanValue(MBC_IBMCM.BP_DATABASE_NAME_OVERRIDE);
		values.schemaName = options.getValue(MBC_IBMCM.BP_SCHEMA_NAME).trim();
		values.schemaNameOverride = options.getBooleanValue(MBC_IBMCM.BP_SCHEMA_NAME_OVERRIDE);
		values.dbmsName = options.getValue(MBC_IBMCM.BP_DBMS_NAME).trim();
		values.dbmsNameOverride = options.getBooleanValue(MBC_IBMCM.BP_DBMS_NAME_OVERRIDE);
		values.dbmsServerInstance = options.getValue(MBC_IBMCM.BP_DBMS_SERVER_INSTANCE_NAME).trim();
		values.skipDuplicateExpressions = options.getBooleanValue(MBC_IBMCM.BP_SKIP_DUPLICATE_EXPRESSIONS);
		return values;
	}
}
