package MITI.bridges.oracle.dac.Import;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.javabridge.MultiModelImport;
import MITI.messages.MIROracleDAC.MBI_ODAC;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRElementType;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.util.ObjectCollector;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Imports the Informatica PowerCenter workflows that the execution plans of an Oracle Data
 * Warehouse Administration Console (DAC) repository run: reads the plans' tasks (their Informatica
 * folder and workflow) from the DAC repository database, imports them with the Informatica
 * PowerCenter repository bridge into a multi-model folder, and returns that folder's models (or
 * stops there when a folder for the generated files is given).
 */
public class MIROracleDACImport extends JavaBridge implements MultiModelImport, ModelTest
{
	/** The Informatica folder and workflow of each task of an execution plan. */
	private static final String PLAN_WORKFLOWS = "SELECT F.NAME, S.CMD_FULL_LOAD FROM W_ETL_DEFN D"
			+ " JOIN W_ETL_DEFN_STEP DS ON DS.DEFN_WID = D.ROW_WID JOIN W_ETL_STEP S ON S.ROW_WID = DS.STEP_WID"
			+ " JOIN W_ETL_FOLDER F ON F.ROW_WID = S.FOLDER_WID WHERE D.NAME = ? ORDER BY F.NAME, S.CMD_FULL_LOAD";

	private final MIRLogger log = MIRLogger.getLogger();

	@Override
	public boolean test(BridgeOptions options) throws MIRException
	{
		try (Connection connection = connect(options))
		{
			return true;
		}
		catch (SQLException e)
		{
			throw new MIRException(e.getMessage(), e);
		}
	}

	@Override
	public MIRDirectoryStructureModel run(BridgeOptions options, MIRMixManager mixManager) throws MIRException
	{
		// the folders and workflows the execution plans run, in the form of a repository subset
		Set<String> workflows = new LinkedHashSet<String>();
		try (Connection connection = connect(options); PreparedStatement statement = connection.prepareStatement(PLAN_WORKFLOWS))
		{
			for (String plan : options.getValue(MBI_ODAC.BP_DAC_APPLICATION, true).split("[;,]"))
			{
				statement.setString(1, plan.trim());
				try (ResultSet rows = statement.executeQuery())
				{
					while (rows.next())
						workflows.add(rows.getString(1) + "/" + rows.getString(2));
				}
			}
		}
		catch (SQLException e)
		{
			throw new MIRException(e.getMessage(), e);
		}

		String generated = options.getValue(MBI_ODAC.BP_DAC_PATH_TO_THE_GENERATED_FILE);
		File destination;
		try
		{
			destination = generated.isEmpty() ? MIRBridgeLib.makeTempDir("dac") : new File(generated);
		}
		catch (IOException e)
		{
			throw new MIRException(e.getMessage(), e);
		}
		destination.mkdirs();
		InformaticaRepositoryBridgeMIMBTask task = new InformaticaRepositoryBridgeMIMBTask(options, String.join(";", workflows),
				destination.getAbsolutePath());
		task.call();
		if (!task.isSuccessful())
			throw new MIRException(task.getException() != null ? task.getException().getMessage() : "InformaticaPowerCenterRepository");

		// with a folder for the generated files, the import stops once they are written
		MIRMixManager generatedModels = new MIRMixManager(destination);
		MIRDirectoryStructureModel directoryStructure = generatedModels.loadDirectoryStructure();
		if (generated.isEmpty())
		{
			@SuppressWarnings("unchecked")
			Set<MIRContent> contents = (Set<MIRContent>) (Set<?>) new ObjectCollector(new short[] { MIRElementType.CONTENT }).collect(directoryStructure);
			for (MIRContent content : contents)
				mixManager.copyModel(content, generatedModels.getFile(content));
		}
		return directoryStructure;
	}

	/**
	 * The connection to the DAC repository database of the type, server, port and name given.
	 */
	private Connection connect(BridgeOptions options) throws MIRException
	{
		String type = options.getValue(MBI_ODAC.BP_DAC_DBTYPE);
		String server = options.getValue(MBI_ODAC.BP_DAC_DBSERVER, true);
		String port = options.getValue(MBI_ODAC.BP_DAC_DBPORT);
		String name = options.getValue(MBI_ODAC.BP_DAC_DBNAME);
		String url;
		if (type.equals(MBI_ODAC.BP_DB_TYPE_ENUM_MSSQL.getId()))
			url = "jdbc:sqlserver://" + server + (port.isEmpty() ? "" : ":" + port) + (name.isEmpty() ? "" : ";databaseName=" + name);
		else if (type.equals(MBI_ODAC.BP_DB_TYPE_ENUM_DB2.getId()))
			url = "jdbc:db2://" + server + ":" + (port.isEmpty() ? "50000" : port) + "/" + name;
		else
			url = "jdbc:oracle:thin:@" + server + ":" + (port.isEmpty() ? "1521" : port) + (name.isEmpty() ? "" : "/" + name);
		MBI_ODAC.MSG_CONNECTING.log(log, url);
		try
		{
			Connection connection = DriverManager.getConnection(url, options.getValue(MBI_ODAC.BP_DAC_DBUSER),
					options.getValue(MBI_ODAC.BP_DAC_DBPASSWORD));
			MBI_ODAC.MSG_CONNECTED.log(log);
			return connection;
		}
		catch (SQLException e)
		{
			throw new MIRException(MBI_ODAC.ERR_CONNECTION_FAILED.getMessage(e.getMessage()), e);
		}
	}
}
