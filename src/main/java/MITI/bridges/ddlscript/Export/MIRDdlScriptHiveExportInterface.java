/*
 * Declares the Hive DDL export bridge, pointing the launcher at MIRDdlScriptHiveExport with the
 * Hive specification literal. getParameters offers only the output file and miscellaneous options,
 * since the dialect is fixed and needs no language choice.
 */
package MITI.bridges.ddlscript.Export;

import MITI.bridges.javabridgeinterface.Parameter.OpenMode;
import MITI.bridges.javabridgeinterface.Parameters;
import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.messages.MIRDdlScript.MBI_DDLEX;
import MITI.util.text.BridgeSpecificationLiteral;

public class MIRDdlScriptHiveExportInterface extends MIRDdlScriptExportInterfaceBase {

	@Override
    public String getClassName() {
        return "MITI.bridges.ddlscript.Export.MIRDdlScriptHiveExport";
    }

    @Override
    public Parameters getParameters() {
        Parameters p = new Parameters();

        // The Hive variant allows hql besides sql and ddl as output extensions.
        String properties[] = new String[3];
        properties[0] = "sql";
        properties[1] = "hql";
        properties[2] = "ddl";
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
		return MBLST.BRIDGE_SPEC_DDLHIVEQL_EXPORT;
	}
}
