/*
 * Schema-based counterpart of OracleModelProcessor with the same Oracle steps. Package text
 * gathered through processDbSpecificSqlText is parsed in postProcessModel before the inherited
 * post-processing. View statements are completed with CREATE VIEW or CREATE MATERIALIZED VIEW
 * before view associations are processed.
 */
package MITI.bridges.jdbc4.Import.database.oracle.mir;

import MITI.MIRException;
import MITI.bridges.jdbc4.Import.database.mimb.ImportOptions;
import MITI.bridges.jdbc4.Import.database.multimodel.mir.SchemaBasedModelProcessor;
import MITI.bridges.jdbc4.Import.database.objects.SqlText;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRClass;

public class OracleMultiModelProcessor extends SchemaBasedModelProcessor
{
	private PackagesProcessor packagesProcessor;

	public OracleMultiModelProcessor(ImportOptions options) {
		super(options);
		// Each processor owns its own PackagesProcessor, which keeps only the options.
		packagesProcessor = new PackagesProcessor(options);
	}

	@Override
	public void postProcessModel() throws MIRException
	{
		BLIB.DBG_DEBUG.log("Parsing Oracle packages procedures ...");
		packagesProcessor.processPackages(model);

		super.postProcessModel();
	}

	@Override
	public void processDbSpecificSqlText(SqlText sqltext, MIRClass owner)
	{
		packagesProcessor.processDbSpecificSqlText(model, sqltext, owner);
	}

	@Override
	protected void processSqlViewAssociations() throws MIRException
	{
		OracleMIRHelper.processSQLViewStatements(model);
		super.processSqlViewAssociations();
	}

}
