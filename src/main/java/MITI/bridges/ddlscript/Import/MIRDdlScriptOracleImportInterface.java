package MITI.bridges.ddlscript.Import;

import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.util.text.BridgeSpecificationLiteral;

/**
 * This class is the bridge interface
 * for the DdlScript bridge when generating "ORACLE" as the database.
 *
 */
public class MIRDdlScriptOracleImportInterface
       extends MIRDdlScriptImportInterfaceBase
{
   /**
    * Return the class to use when processing the DdlScript bridge.
    *
    * @param multiModel whether this is a single (<code>false</code>) or
    *                   multi-model (<code>true</code>) call.
    *
    * @return the class to use for the call.
    */
   @Override
   public String getClassName(boolean multiModel)
   {
      // The same multiModel flag that picks this class also picks the output file in the base run
      // method. Both nested classes fix the database to Oracle, whatever the options say.
      if (multiModel)
         return MIRDdlScriptOracleImport.MIRDdlScriptImportMultiModelOracle.class.getTypeName();
      else
         return MIRDdlScriptOracleImport.MIRDdlScriptImportSingleModelOracle.class.getTypeName();
   }

   /**
    * Return information about the DdlScript bridge.
    */
   @Override
   public BridgeSpecificationLiteral getSpecificationLiteral()
   {
      // This literal is the only thing that sets the Oracle interface's specification apart from
      // the other fixed-database interfaces.
      return MBLST.BRIDGE_SPEC_DDLSCRIPTORACLE_IMPORT;
   }

} // end MIRDdlScriptOracleImportInterface
