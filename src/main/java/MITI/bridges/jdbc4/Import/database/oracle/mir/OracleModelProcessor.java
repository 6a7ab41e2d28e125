/*
 * Adds Oracle package and view handling to the generic model processor. Package header and body
 * text found during import is stored on the owner classes through PackagesProcessor. That text is
 * parsed in postProcessModel before the inherited steps run.
 */
package MITI.bridges.jdbc4.Import.database.oracle.mir;

import MITI.MIRException;
import MITI.bridges.jdbc4.Import.database.mimb.ImportOptions;
import MITI.bridges.jdbc4.Import.database.mir.ModelProcessor;
import MITI.bridges.jdbc4.Import.database.objects.SqlText;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRClass;

public class OracleModelProcessor extends ModelProcessor
{
	private PackagesProcessor packagesProcessor;
	
	public OracleModelProcessor(ImportOptions options) {
		super(options);
		packagesProcessor = new PackagesProcessor(options);
	}

	@Override
	public void postProcessModel() throws MIRException
	{
		BLIB.DBG_DEBUG.log("Parsing Oracle packages procedures ...");
		// Must come after all package text has been collected through processDbSpecificSqlText,
		// since parsing reads the stored header and body properties.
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
		// View statements get their CREATE prefix before the inherited association step reads
		// them.
		OracleMIRHelper.processSQLViewStatements(model);
		super.processSqlViewAssociations();
	}

}
