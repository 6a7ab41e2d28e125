package MITI.bridges.ibm.openIgc.Export;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelExport;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.javabridge.MultiModelExport;
import MITI.messages.MIRIbmOpenIGC.MBC_IBMOPNIGC;
import MITI.sdk.MIRConnection;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixCache;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.util.ObjectCollector;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * IBM Open IGC export: the models of a multi-model sent to an Information Governance Catalog
 * server through the Open IGC REST API, by the exporter of their source: the data integration
 * models (their fields, the data flows between them and to the database columns of their
 * connections), else the file system models (folders, files and fields), else the OpenAPI models.
 * A single model is exported as the one content of a multi-model.
 */
public class MIRIbmOpenIgcExport extends JavaBridge implements MultiModelExport, ModelExport, ModelTest
{
	/** The sources of the models, each with its asset bundle (short name) and the name of its tool asset */
	public enum eSrcTool
	{
		estMitiDataIntegration,
		estMitiFileSystem,
		estMitiOpenApi
	}

	/** The bundles of the sources, indexed by eSrcTool.ordinal() */
	public static final String[] smvSrcToolShortNames = { "MitiDataIntegration_v_1_0", "MitiFileSystem_v_1_0", "MitiOpenApi_v_1_0" };

	/** The names of the tool assets of the sources, indexed by eSrcTool.ordinal() */
	public static final String[] smvSrcToolFullNames = { "MITI Data Integration", "MITI File System", "MITI OpenAPI" };

	/** Where the columns of a connection of the models are in IGC: host, database and schema */
	public static class ConnectionMapEntry
	{
		public final String hostName;
		public final String databaseName;
		/** The schema of the tables; empty for the schema (package) of each table */
		public final String schemaName;

		public ConnectionMapEntry(String hostName, String databaseName, String schemaName)
		{
			this.hostName = hostName;
			this.databaseName = databaseName;
			this.schemaName = schemaName;
		}
	}

	@Override
	public void run(MIRDirectoryStructureModel model, BridgeOptions options, MIRMixManager mixManager) throws MIRException
	{
		MIRMixCache cache = new MIRMixCache(mixManager);
		eSrcTool tool = sourceTool(model, cache);
		String url = options.getValue(MBC_IBMOPNIGC.IGC_URL, true);
		String user = options.getValue(MBC_IBMOPNIGC.IGC_LOGIN, true);
		String password = options.getValue(MBC_IBMOPNIGC.IGC_PASSWORD);
		IgcExporter exporter;
		switch (tool)
		{
		case estMitiFileSystem:
			exporter = new IgcFileSystemExporter(url, user, password, null);
			break;
		case estMitiOpenApi:
			exporter = new IgcOpenApiExporter(url, user, password, null);
			break;
		default:
			exporter = new IgcDataIntegrationExporter(url, user, password, null);
		}
		try
		{
			exporter.export(model, cache, connections(model, options), tool, false, true);
		}
		catch (MIRException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			throw new MIRException(e);
		}
	}

	@Override
	public void run(MIRStoreModel model, BridgeOptions options, MIRMixManager mixManager) throws MIRException
	{
		MIRDirectoryStructureModel structure = new MIRDirectoryStructureModel();
		structure.setName(model.getName());
		MIRStoreContent content = new MIRStoreContent();
		content.setName(model.getName());
		content.setNativeType(model.getNativeType());
		structure.addFolderContent(content);
		content.addModel(model);
		run(structure, options, mixManager);
	}

	/**
	 * The source of the multi-model: data integration when it holds a data integration content,
	 * else a file system when a model holds file directories, else OpenAPI when a model holds
	 * OpenAPI definitions, else data integration (which finds none).
	 */
	static eSrcTool sourceTool(MIRDirectoryStructureModel model, MIRMixCache cache) throws MIRException
	{
		if (!new ObjectCollector<MIRStoreContent>(new short[] { MIRElementType.DI_RUNTIME_CONTENT }).collect(model).isEmpty())
			return eSrcTool.estMitiDataIntegration;
		for (MIRStoreContent content : new ObjectCollector<MIRStoreContent>(new short[] { MIRElementType.STORE_CONTENT }).collect(model))
		{
			MIRModel contentModel = cache.loadModel(content);
			if (!new ObjectCollector<MIRModel>(new short[] { MIRElementType.FILE_DIRECTORY }).collect(contentModel).isEmpty())
				return eSrcTool.estMitiFileSystem;
			if (contentModel instanceof MIRStoreModel)
				for (MIRDesignPackage pkg : ((MIRStoreModel) contentModel).getDesignPackages())
					if ("Definitions".equals(pkg.getNativeType()) || "Tag".equals(pkg.getNativeType()))
						return eSrcTool.estMitiOpenApi;
		}
		return eSrcTool.estMitiDataIntegration;
	}

	/**
	 * Where the connections of the multi-model (those the option names, else all) are: on the host
	 * the option names, else localhost; in the database the option names, else the model the
	 * connection reaches; in the schema the option names, else that of each table.
	 */
	static HashMap<String, ConnectionMapEntry> connections(MIRDirectoryStructureModel model, BridgeOptions options)
	{
		Set<String> names = new LinkedHashSet<String>();
		for (String name : options.getValue(MBC_IBMOPNIGC.IGC_CONNECTIONS).split(";"))
			if (!name.trim().isEmpty())
				names.add(name.trim().toUpperCase());
		String host = options.getValue(MBC_IBMOPNIGC.IGC_HOST_SYSTEM_NAME).trim();
		String database = options.getValue(MBC_IBMOPNIGC.IGC_DATABASE_NAME).trim();
		String schema = options.getValue(MBC_IBMOPNIGC.IGC_SCHEMA_NAME).trim();
		HashMap<String, ConnectionMapEntry> entries = new HashMap<String, ConnectionMapEntry>();
		for (MIRConnection connection : new ObjectCollector<MIRConnection>(new short[] { MIRElementType.CONNECTION }).collect(model))
		{
			if (!names.isEmpty() && !names.contains(connection.getName().toUpperCase()) || entries.containsKey(connection.getName()))
				continue;
			String databaseName = !database.isEmpty() ? database
					: connection.getSupplierStoreContent() != null ? connection.getSupplierStoreContent().getName() : connection.getName();
			entries.put(connection.getName(), new ConnectionMapEntry(host.isEmpty() ? "localhost" : host, databaseName, schema));
		}
		return entries;
	}

	@Override
	public boolean test(BridgeOptions options) throws MIRException
	{
		IgcExporter.IgcHttpClientJava client = new IgcExporter.IgcHttpClientJava(options.getValue(MBC_IBMOPNIGC.IGC_URL, true),
				options.getValue(MBC_IBMOPNIGC.IGC_LOGIN, true), options.getValue(MBC_IBMOPNIGC.IGC_PASSWORD));
		client.getBundles();
		return true;
	}
}
