/*
 * Declares the generic DDL export bridge, whose user picks the target dialect through a language
 * parameter. getClassName names MIRDdlScriptExport as the class the base run hands to
 * JavaBridgeExec. getParameters replaces the base list to add the language option between the file
 * and the miscellaneous options.
 */
package MITI.bridges.ddlscript.Export;

import MITI.bridges.javabridgeinterface.Parameter.OpenMode;
import MITI.bridges.javabridgeinterface.Parameters;
import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.messages.MIRDdlScript.MBI_DDLEX;
import MITI.util.text.BridgeSpecificationLiteral;

public class MIRDdlScriptExportInterface extends MIRDdlScriptExportInterfaceBase {

	@Override
    public String getClassName() {
        return "MITI.bridges.ddlscript.Export.MIRDdlScriptExport";
    }

    @Override
    public Parameters getParameters() {
        Parameters p = new Parameters();

        // Output file extensions offered for the script: sql, hql and ddl.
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

        // Its value is the language id that MIRDdlScriptExport.processOptions reads and getDbType
        // matches against the dialect enum ids.
        p.addParameter(
        		MBI_DDLEX.BP_LANGUAGE, 
        		true, null, OpenMode.DEFAULT, true);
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
		return MBLST.BRIDGE_SPEC_DDL_EXPORT;
	}

}
