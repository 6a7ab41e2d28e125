package MITI.bridges.ddlscript.Import;

import MITI.bridges.javabridgeinterface.Parameter;
import MITI.bridges.javabridgeinterface.Parameters;
import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.messages.MIRDdlScript.MBI_DDLSC;
import MITI.util.text.BridgeSpecificationLiteral;

/**
 * This class is the bridge interface
 * for the DdlScript bridge.
 *
 */
public class MIRDdlScriptImportInterface
       extends MIRDdlScriptImportInterfaceBase
{
   /**
    * Return the bridge parameters.
    *
    * @return the bridge parameters.
    */
   @Override
   public Parameters getParameters()
   {
      // This override repeats the whole base list instead of extending it. It inserts BP_LANGUAGE
      // as the second entry, and MIRDdlScriptImport reads that value in processOptions.
      Parameters parameters = new Parameters();

      // The script file is required, is offered with the sql, hql and ddl extensions, and is
      // opened for reading. test checks that it exists and is not a directory.
      parameters.addParameter(MBI_DDLSC.BP_DDL_FILE,
                              true, /* required */
                              new String[] {"sql","hql","ddl"},
                              Parameter.OpenMode.READ,
                              true);  /* list */
      // The language is required because MIRDdlScriptImport.getDbType returns null when the value
      // matches none of the known language ids.
      parameters.addParameter(MBI_DDLSC.BP_LANGUAGE,
                              true, /* required */
                              null,   /* extensions */
                              Parameter.OpenMode.DEFAULT,
                              true);  /* list */
      parameters.addParameter(MBI_DDLSC.BP_DEFAULT_SCHEMA,
                              false, /* required */
                              null,   /* extensions */
                              Parameter.OpenMode.DEFAULT,
                              true);  /* list */
      parameters.addParameter(MBI_DDLSC.BP_SCHEMAS,
                              false, /* required */
                              null,   /* extensions */
                              Parameter.OpenMode.DEFAULT,
                              true);  /* list */
      parameters.addParameter(MBI_DDLSC.BP_TABLES,
                              false, /* required */
                              null,   /* extensions */
                              Parameter.OpenMode.DEFAULT,
                              true);  /* list */
      // MISC carries the -multiModel and -model.split flags that the base run method parses to
      // choose single- or multi-model output.
      parameters.addParameter(MBI_DDLSC.BP_MISCELLANEOUS,
                              false, /* required */
                              null,   /* extensions */
                              Parameter.OpenMode.DEFAULT,
                              true);  /* list */

      return parameters;
   }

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
      // These classes pick the database from the language option at run time, unlike the fixed
      // Oracle, SQL Server, Teradata and Hive variants.
      if (multiModel)
         return MIRDdlScriptImport.MIRDdlScriptImportMultiModel.class.getTypeName();
      else
         return MIRDdlScriptImport.MIRDdlScriptImportSingleModel.class.getTypeName();
   }

   /**
    * Return information about the DdlScript bridge.
    *
    * @return information about the bridge.
    */
   @Override
   public BridgeSpecificationLiteral getSpecificationLiteral()
   {
      // The generic bridge has its own literal, distinct from every fixed-database variant.
      return MBLST.BRIDGE_SPEC_DDLSCRIPT_IMPORT;
   }

} // end MIRDdlScriptImportInterface
