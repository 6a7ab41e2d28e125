package MITI.bridges.ddlscript.Import;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.ModelImport;
import MITI.bridges.javabridge.MultiModelImport;
import MITI.ddl.parser.DdlParser;
import MITI.sdk.MIRCaseType;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixManager;

/**
 * This class implements the Micro Soft SQL Server DDL bridge.
 *
 */
public class MIRDdlScriptSqlServerImport
       extends MIRDdlScriptImportBase
{
   /**
    * Instances of this class import DDL scripts as multimodel files.
    *
    * @see MIRDdlScriptSqlServerImport
    */
   public static class MIRDdlScriptImportMultiModelSqlServer
          extends MIRDdlScriptSqlServerImport
          implements MultiModelImport
   {
      /**
       * Run the multi-model import.
       *
       * @param options    the bridge options.
       * @param mixManager the MIX manager handling this bridge operation.
       *
       * @return the multi-model manager model upon bridge completion.
       *
       * @throws MIRException if the import fails.
       */
      @Override
      public MIRDirectoryStructureModel run(BridgeOptions options, MIRMixManager mixManager)
                                          throws MIRException
      { return runMultiModelImport(options, mixManager); }
   }

   /**
    * Instances of this class import from DDL scripts to single model files.
    *
    * @see MIRDdlScriptSqlServerImport
    */
   public static class MIRDdlScriptImportSingleModelSqlServer
          extends MIRDdlScriptSqlServerImport
          implements ModelImport
   {
      /**
       * Run the single-model import.
       *
       * @param options the bridge options.
       *
       * @return the single-model store model upon bridge completion.
       *
       * @throws MIRException if the import fails.
       */
      @Override
      public MIRStoreModel run(BridgeOptions options)
                         throws MIRException
      { return runSingleModelImport(options); }
   }


   /**
    * Return whether this bridge is schema-based.
    *
    * @return <code>true</code> if this bridge is schema-based.
    */
   protected boolean isSchemaBased()
   { return false; }


   /**
    * Return the database type for this bridge.
    *
    * @return the database type for this bridge.
    */
   public DdlParser.DatabaseType getDbType()
   { return DdlParser.DatabaseType.SQLSERVER; }

   /**
    * Set the model's system type to Micro Soft SQL Server.
    *
    * @param model the model to set the system type to Micro Soft SQL Server.
    */
   public void setSystemType(MIRStoreModel model)
   {
      // These values describe the same system as getSystemType and getCaseType below. They also
      // have to match the SQL Server branch of MIRDdlScriptImport.setSystemType.
      model.setSystemType("MICROSOFT SQL SERVER");
      // Major version 10 is the same value the SQL Server branch of MIRDdlScriptImport sets.
      model.setSystemMajorVersion(10);
      // Case code 2 matches getCaseType. The cast is required because setSystemCase takes a byte.
      model.setSystemCase(MIRCaseType.INSENSITIVE);
   }


   /**
    * Return the system type of the source database.
    *
    * @return the system type of the source database.
    */
   protected String getSystemType()
   { return "MICROSOFT SQL SERVER"; }

   /**
    * Return the case type of the source database.
    *
    * @return the case type of the source database.
    */
   protected byte getCaseType()
   { return 2; }


} // end: MIRDdlScriptSqlServerImport
