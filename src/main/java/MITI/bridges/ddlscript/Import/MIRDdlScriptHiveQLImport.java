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
 * This class implements the Apache Hive DDL bridge import.
 *
 */
public class MIRDdlScriptHiveQLImport
       extends MIRDdlScriptImportBase
{
   /**
    * Instances of this class import DDL scripts as multi-model files.
    *
    * @see MIRDdlScriptHiveQLImport
    */
   public static class MIRDdlScriptImportMultiModelHiveQL
          extends MIRDdlScriptHiveQLImport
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
    * @see MIRDdlScriptHiveQLImport
    */
   public static class MIRDdlScriptImportSingleModelHiveQL
          extends MIRDdlScriptHiveQLImport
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
   { return true; }


   /**
    * Return the database type for this bridge.
    *
    * @return the database type for this bridge.
    */
   public DdlParser.DatabaseType getDbType()
   { return DdlParser.DatabaseType.HIVE; }

   /**
    * Set the model system type to Hive.
    *
    * @param model the model to set the system type to Hive
    */
   public void setSystemType(MIRStoreModel model)
   {
      // These three values describe the same system as getSystemType and getCaseType below. Those
      // return "HIVE" and case code 2, so a change here has to be made there too. It also has to
      // match the Hive branch of MIRDdlScriptImport.setSystemType, which sets the same three
      // values.
      model.setSystemType("HIVE");
      // Major version 1 is the same value the Hive branch of MIRDdlScriptImport sets.
      model.setSystemMajorVersion(1);
      // The cast is required because setSystemCase takes a byte. An int literal passed as a method
      // argument is not narrowed automatically.
      model.setSystemCase(MIRCaseType.INSENSITIVE);
   }


   /**
    * Return the system type of the source database.
    *
    * @return the system type of the source database.
    */
   protected String getSystemType()
   { return "HIVE"; }

   /**
    * Return the case type of the source database.
    *
    * @return the case type of the source database.
    */
   protected byte getCaseType()
   { return 2; }


} // end MIRDdlScriptHiveQLImport
