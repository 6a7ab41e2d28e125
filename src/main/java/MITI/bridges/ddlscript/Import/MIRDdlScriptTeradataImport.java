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
 * This class implements the Teradata DDL bridge import.
 *
 */
public class MIRDdlScriptTeradataImport
       extends MIRDdlScriptImportBase
{
   /**
    * Instances of this class import DDL scripts as multi-model files.
    *
    * @see MIRDdlScriptTeradataImport
    */
   public static class MIRDdlScriptImportMultiModelTeradata
          extends MIRDdlScriptTeradataImport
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
    * Instances of this class import from DDL scripts to single-model files.
    *
    * @see MIRDdlScriptTeradataImport
    */
   public static class MIRDdlScriptImportSingleModelTeradata
          extends MIRDdlScriptTeradataImport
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
    * Return whether this is a schema-based import.
    *
    * @return <code>true</code> if this is a schema-based import.
    */
   protected boolean isSchemaBased()
   { return true; }


   /**
    * Return the database type.
    *
    * @return the database type.
    */
   public DdlParser.DatabaseType getDbType()
   { return DdlParser.DatabaseType.TERADATA; }

   /**
    * Set the model's system type.
    *
    * @param model the model to set the system type for.
    */
   public void setSystemType(MIRStoreModel model)
   {
      // These values describe the same system as getSystemType and getCaseType below. They also
      // have to match the Teradata branch of MIRDdlScriptImport.setSystemType.
      model.setSystemType("TERADATA");
      // Major version 14 is the same value the Teradata branch of MIRDdlScriptImport sets.
      model.setSystemMajorVersion(14);
      // Case code 2 matches getCaseType. The cast is required because setSystemCase takes a byte.
      model.setSystemCase(MIRCaseType.INSENSITIVE);
   }


   /**
    * Return the system type.
    *
    * @return the system type.
    */
   protected String getSystemType()
   { return "TERADATA"; }

   /**
    * Return the database case type.
    *
    * @return the database case type.
    */
   protected byte getCaseType()
   { return 2; }


} // end MIRDdlScriptTeradataImport
