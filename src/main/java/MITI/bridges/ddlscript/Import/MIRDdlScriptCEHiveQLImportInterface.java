package MITI.bridges.ddlscript.Import;

import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.util.text.BridgeSpecificationLiteral;

/**
 * This class implements the bridge interface
 * for DdlScript Cloudera Enterprise bridge import.
 *
 */
public class MIRDdlScriptCEHiveQLImportInterface
       extends MIRDdlScriptHiveQLImportInterface
{
   /**
    * Return information about the DdlScript bridge.
    *
    * @return information about the bridge.
    */
   @Override
   public BridgeSpecificationLiteral getSpecificationLiteral()
   {
      // Only the specification literal differs between the Hive interfaces. The class names and
      // parameters come from MIRDdlScriptHiveQLImportInterface and its base.
      return MBLST.BRIDGE_SPEC_DDLSCRIPTAPACHEHIVEQLIMPORT_CLOUDERAENTERPRISE;
   }

} // end MIRDdlScriptCEHiveQLImportInterface
