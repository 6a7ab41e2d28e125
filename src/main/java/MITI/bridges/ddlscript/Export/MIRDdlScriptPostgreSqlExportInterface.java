/*
 * Declares the PostgreSQL DDL export bridge, pointing the launcher at MIRDdlScriptPostgreSqlExport
 * with the PostgreSQL specification literal. getParameters offers only the output file and
 * miscellaneous options, as the dialect is fixed.
 */
package MITI.bridges.ddlscript.Export;

import MITI.bridges.javabridgeinterface.Parameter.OpenMode;
import MITI.bridges.javabridgeinterface.Parameters;
import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.messages.MIRDdlScript.MBI_DDLEX;
import MITI.util.text.BridgeSpecificationLiteral;

public class MIRDdlScriptPostgreSqlExportInterface extends MIRDdlScriptExportInterfaceBase {

	@Override
    public String getClassName() {
        return "MITI.bridges.ddlscript.Export.MIRDdlScriptPostgreSqlExport";
    }

    @Override
    public Parameters getParameters() {
        Parameters p = new Parameters();

        // Only sql and ddl extensions are offered for the PostgreSQL script.
        String properties[] = new String[2];
        properties[0] = "sql";
        properties[1] = "ddl";
        p.addParameter(
                MBI_DDLEX.BP_DDL_FILE,
                true,
                properties,
                OpenMode.WRITE,
                true);

        p.addParameter(
                MBI_DDLEX.BP_MISCELLANEOUS,
                false,
                null,
                OpenMode.DEFAULT,
                true);
        return p;
    }

	@Override
	public BridgeSpecificationLiteral getSpecificationLiteral() {
		return MBLST.BRIDGE_SPEC_DDLPOSTGRESQL_EXPORT;
	}
}
