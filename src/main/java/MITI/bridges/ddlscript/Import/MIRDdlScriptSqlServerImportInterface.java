package MITI.bridges.ddlscript.Import;

import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.util.text.BridgeSpecificationLiteral;

/**
 * This class is the bridge interface
 * for the MIMB DdlScript bridge when generating "MICROSOFT SQL SERVER" as the database.
 *
 */
public class MIRDdlScriptSqlServerImportInterface
   extends MIRDdlScriptImportInterfaceBase
{
   /**
    * Return the class to use when processing the DdlScript bridge.
    *
    * @param multiModel whether this is a single (false) or multi-model (true) call.
    *
    * @return the class to use for the call.
    */
   @Override
   public String getClassName(boolean multiModel)
   {
      // The same multiModel flag that picks this class also picks the output file in the base run
      // method. Both nested classes fix the database to SQL Server, whatever the options say.
      if (multiModel)
         return MIRDdlScriptSqlServerImport.MIRDdlScriptImportMultiModelSqlServer.class.getTypeName();
      else
         return MIRDdlScriptSqlServerImport.MIRDdlScriptImportSingleModelSqlServer.class.getTypeName();
   }

   /**
    * Return information about the DdlScript bridge.
    */
   @Override
   public BridgeSpecificationLiteral getSpecificationLiteral()
   {
      // This literal is the only thing that sets the SQL Server interface's specification apart
      // from the other fixed-database interfaces.
      return MBLST.BRIDGE_SPEC_DDLSCRIPTMICROSOFTSQLSERVER_IMPORT;
   }

} // end: MIRDdlScriptSqlServerImportInterface
