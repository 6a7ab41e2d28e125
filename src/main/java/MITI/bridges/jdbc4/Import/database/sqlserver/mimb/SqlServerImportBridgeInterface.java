/*
 * Describes a SQL Server JDBC import to the bridge framework: which bridge class runs, which jar
 * it needs, which options the user may set, and where the JDBC driver comes from. The driver is
 * either read from the user-supplied driver location option or taken from the Maven coordinate
 * returned here. Subclasses such as the Azure interface reuse all of this and change only the
 * class name and specification.
 */
package MITI.bridges.jdbc4.Import.database.sqlserver.mimb;

import MITI.MIRException;
import MITI.bridges.javabridgeinterface.BridgeSpecification;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.javabridgeinterface.Parameter;
import MITI.bridges.javabridgeinterface.Parameters;
import MITI.bridges.jdbc4.Import.database.mimb.AbstractJdbcBridgeInterface;
import MITI.bridges.jdbc4.Import.database.sqlserver.SqlServerImportBridge;
import MITI.bridges.maven.ArtifactId;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.messages.MIRJdbcCommon.MBI_JDBC4;
import MITI.messages.MIRJdbcSqlServer.MBI_JDBCMSQL;

/**
 * Microsoft SQL Server API
 * 
 * Based on com.microsoft.sqlserver jdbc driver.
 */
public class SqlServerImportBridgeInterface extends AbstractJdbcBridgeInterface
{
	@Override
	protected String getBridgeClass(boolean assertUnderlineServerLibrary, boolean assertUnderlineLogLibrary)
	{
		return SqlServerImportBridge.class.getTypeName();
	}

	@Override
	protected String[] getDependencies()
	{
		// Declares the jar this bridge needs.
		return new String[] { "JdbcSqlServer.jar" };
	}

	public SqlServerImportBridgeInterface()
	{
		super(null);
	}

	@Override
	public Parameters getParameters()
	{
		var p = new Parameters();

		// Of all the entries, only the host passes true as the second argument. Each one uses the
		// default open mode.
		p.addParameter(MBI_JDBCMSQL.BP_DRIVER_LOCATION, false, null, Parameter.OpenMode.DEFAULT, false);
		p.addParameter(MBI_JDBCMSQL.BP_MSSQL_HOST, true, null, Parameter.OpenMode.DEFAULT, false);
		p.addParameter(MBI_JDBCMSQL.BP_MSSQL_PORT, false, null, Parameter.OpenMode.DEFAULT, false);
		p.addParameter(MBI_JDBCMSQL.BP_MSSQL_SERVICE, false, null, Parameter.OpenMode.DEFAULT, false);
		p.addParameter(MBI_JDBCMSQL.BP_MSSQL_USER, false, null, Parameter.OpenMode.DEFAULT, false);
		p.addParameter(MBI_JDBC4.BP_PASSWORD, false, null, Parameter.OpenMode.DEFAULT, false);
		p.addParameter(MBI_JDBCMSQL.BP_MSSQL_DATABASE, false, null, Parameter.OpenMode.DEFAULT, false);
		p.addParameter(MBI_JDBCMSQL.BP_MSSQL_SCHEMA, false, null, Parameter.OpenMode.DEFAULT, false);
		p.addParameter(MBI_JDBC4.BP_TABLES, false, null, Parameter.OpenMode.DEFAULT, false);
		p.addParameter(MBI_JDBCMSQL.BP_MSSQL_PROCEDURES, false, null, Parameter.OpenMode.DEFAULT, false);
		p.addParameter(MBI_JDBC4.BP_STORED_PROCEDURE_DETAILS, false, null, Parameter.OpenMode.DEFAULT, false);
		p.addParameter(MBI_JDBC4.BP_IMPORT_INDEXES, false, null, Parameter.OpenMode.DEFAULT, false);
		p.addParameter(MBI_JDBCMSQL.BP_MISCELLANEOUS, false, null, Parameter.OpenMode.DEFAULT, false);
		
		return p;
	}

	@Override
	public BridgeSpecification getSpecification(String locale) throws MIRException
	{
		// Uses the SQL Server message prefix so the parameter ids above find their texts.
		return MIRModelBridges.buildSpecification(locale, false, MBLST.BRIDGE_SPEC_JDBCMICROSOFTSQLSERVER_IMPORT, MBI_JDBCMSQL.prefix(), getClass());
	}

	@Override
	protected String getUserDriverLocationPath(MimbOptions options) throws MIRException
	{
		// Reads the option under the same driver location id registered in getParameters, so the
		// two must stay in step.
		return options.getOptionValue(MBI_JDBCMSQL.BP_DRIVER_LOCATION.getParameterId(), false);
	}

	@Override
	protected ArtifactId[] getDriverDownloadArtifacts()
	{
		// Maven group, artifact and version of the driver to fetch.
		return new ArtifactId[] { new ArtifactId("com.microsoft.sqlserver", "mssql-jdbc", "9.4.0.jre11") };
	}
}
