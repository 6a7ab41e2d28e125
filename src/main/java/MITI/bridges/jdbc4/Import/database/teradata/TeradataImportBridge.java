/*
 * Configures a Teradata JDBC import from the bridge options. It turns the host option into a
 * driver URL that defaults to ANSI transaction mode and the UTF16 charset, then packs the URL,
 * credentials and filters into ImportOptions for the Teradata driver class. Metadata is read
 * through a database importer that is chosen once by server major version and then cached.
 * Directory imports go through TeradataDirectoryImporter.
 */
package MITI.bridges.jdbc4.Import.database.teradata;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.DualModelImport;
import MITI.bridges.jdbc4.Import.database.ImportBridge;
import MITI.bridges.jdbc4.Import.database.metadata.DatabaseImporter;
import MITI.bridges.jdbc4.Import.database.metadata.StreamingLoader;
import MITI.bridges.jdbc4.Import.database.metadata.connection.DatabaseEnvironmentImporter;
import MITI.bridges.jdbc4.Import.database.mimb.ImportOptions;
import MITI.bridges.jdbc4.Import.database.multimodel.DirectoryImporterAbstract;
import MITI.bridges.jdbc4.Import.database.objects.DbObject;
import MITI.bridges.jdbc4.Import.database.teradata.metadata.Teradata14DatabaseImporter;
import MITI.bridges.jdbc4.Import.database.teradata.metadata.TeradataDatabaseImporter;
import MITI.messages.MIRJdbcCommon.MBI_JDBC4;
import MITI.messages.MIRJdbcTeradata.MBI_JDBCTERA;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.util.text.MessageLiteral;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TeradataImportBridge extends ImportBridge implements DualModelImport
{
	/**
	 * DbObject.isTruncateMode is static, so setting it here affects every DbObject in the JVM, not
	 * only those this bridge creates.
	 */
	public TeradataImportBridge()
	{
		super();
		//Truncate long names
		DbObject.isTruncateMode = true;
	}
	
	@Override
	protected ImportOptions createOptions(BridgeOptions bOptions) throws MIRException
	{
		String host				= bOptions.getValue( MBI_JDBCTERA.BP_DBMS_HOST, false );
		String user				= bOptions.getValue( MBI_JDBCTERA.BP_USER, false );
		String password			= bOptions.getValue( MBI_JDBC4.BP_PASSWORD, false );
		String schemas			= bOptions.getValue( MBI_JDBCTERA.BP_TERADATA_SCHEMAS, false );
		String tables			= bOptions.getValue( MBI_JDBC4.BP_TABLES, false );
		String miscellaneous    = bOptions.getValue( MBI_JDBCTERA.BP_MISCELLANEOUS_TERADATA, false );

		String connectionString = buildJdbcUrl("jdbc:teradata://", host);

		String url = connectionString;
		// ----------------------------------------------------
		// checking customer mandatory settings
		// ----------------------------------------------------
		if (url.equalsIgnoreCase(host)) //uses customer provided connection string
		{
			BLIB.DBG_DEBUG.log("Using customer provided connection string '" + url + "'");

			// These checks only log a warning and leave the URL unchanged. A key missing from the
			// URL raises no warning at all.
			testOption(charsetPattern, url, 1, "UTF16", MBI_JDBCTERA.WRN_UNEXPECTED_CHARSET);
			testOption(tmodePattern, url, 1, "ANSI", MBI_JDBCTERA.WRN_UNEXPECTED_TMODE);
		}
		else // we prepare only parameters:
		{
			int iSecondPart = url.indexOf("/", url.indexOf("//") + 2 );
			if (iSecondPart == -1) 
			{
				url += "/TMODE=ANSI,CHARSET=UTF16";
			}
			else
			{
				// Whitespace is removed only for these checks; the url keeps the user's spacing.
				// For example, '.../LOGMECH=LDAP' has neither key, so ',TMODE=ANSI' and then
				// ',CHARSET=UTF16' are appended. A key the user already set, with any value, is
				// left alone.
				String paramsUrl = url.substring( iSecondPart + 1 ).replaceAll("\\s+", "");

				if ( !paramsUrl.toUpperCase().contains( "TMODE=" ) )
				{
					url += ",TMODE=ANSI";
				}
				
				if ( !paramsUrl.toUpperCase().contains( "CHARSET=" ) )
				{
					url += ",CHARSET=UTF16";
				}
			}
		}

		// Build the options object and pass to the import bridge
		ImportOptions options = new ImportOptions("com.teradata.jdbc.TeraDriver", url);
		initCommonOptions(options, bOptions);
		options.setUser(user);
		options.setPassword(password);
		options.setSchemasText(schemas);
		// The same schemas value is kept as display text and is also fed to the filter together
		// with the tables list.
		options.setFilterParameterParser(createFilter(null, schemas, tables, false));
		options.setMiscellaneous(miscellaneous);

		// isProvidedFullQualifiedURL is inherited; the constructed-URL log line is written only
		// when it is false.
		if (!isProvidedFullQualifiedURL)
			printJdbcUrlConstructedLogMessage(options);

		return options;
	}


	/**
	 * Each pattern captures a key's value up to the next comma in group 1. The match ignores case
	 * and allows spaces around '=', so 'charset = utf16' matches too.
	 */
	final static Pattern charsetPattern = Pattern.compile("CHARSET\\s*=\\s*([^,]+)", Pattern.CASE_INSENSITIVE | Pattern.MULTILINE );
	final static Pattern tmodePattern   = Pattern.compile("TMODE\\s*=\\s*([^,]+)", Pattern.CASE_INSENSITIVE | Pattern.MULTILINE );
	/**
	 * Compares value from connection string with expected one.
	 * @param pattern - search pattern
	 * @param beWhere - search where
	 * @param occurenceGroup - number of parenthesized group that contains token of interest
	 * @param value - expected value of a token
	 * @param literal - message to use in case value of a token is unexpected
	 */
	private void testOption(Pattern pattern, String beWhere, int occurenceGroup, String value, MessageLiteral literal)
	{
		Matcher matcher = pattern.matcher(beWhere);
		
		// Only the first match is examined, and no match means no warning. For example,
		// 'CHARSET=ASCII' captures 'ASCII', which differs from 'UTF16', so the literal is logged.
		if (matcher.find() && !matcher.group(occurenceGroup).equalsIgnoreCase(value)) {
			literal.log();
		}
	}

	@Override
	protected boolean isSchemaParameter(String parameterId)
	{
		// Only the Teradata-specific schemas parameter counts as the schema parameter for this
		// bridge.
		return parameterId.equals( MBI_JDBCTERA.BP_TERADATA_SCHEMAS.getParameterId() );
	}

	/**
	 * Created on the first call and cached; later calls return the same instance.
	 */
	private TeradataDatabaseImporter dbImporter = null;
	@Override
	public DatabaseImporter getDatabaseImporter(String databaseType) throws MIRException {
		if ( dbImporter == null )
		{
			// A TeradataDatabaseImporter is built first so that the server version can be read
			// from its environment.
			dbImporter = new TeradataDatabaseImporter(this, options);
			DatabaseEnvironmentImporter dbEnv = dbImporter.getDatabaseEnvironment();
			// A major version below 15, such as 14.10, swaps in Teradata14DatabaseImporter.
			// Version 15 and above keeps the first instance.
			if ( dbEnv.getDatabaseMajorVersion() < 15 )
			{
				dbImporter = new Teradata14DatabaseImporter(this, options);
				BLIB.DBG_DEBUG.log("Created Teradata " + dbEnv.getDatabaseMajorVersion() + "." + dbEnv.getDatabaseMinorVersion() + " compatible instance." );
			}
		}
		return dbImporter;
	}


	@Override
	protected DirectoryImporterAbstract getDirectoryImporter(BridgeOptions options, StreamingLoader loader)
	{
		// Builds a new directory importer on each call.
		return new TeradataDirectoryImporter();
	}

}
