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
 * This class implements the Oracle DDL bridge import.
 *
 */
public class MIRDdlScriptOracleImport
       extends MIRDdlScriptImportBase
{
   /**
    * Instances of this class import DDL scripts as multimodel files.
    *
    * @see MIRDdlScriptOracleImport
    */
   public static class MIRDdlScriptImportMultiModelOracle
          extends MIRDdlScriptOracleImport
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
    * @see MIRDdlScriptOracleImport
    */
   public static class MIRDdlScriptImportSingleModelOracle
          extends MIRDdlScriptOracleImport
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
    * Return the database type.
    *
    * @return the database type.
    */
   public DdlParser.DatabaseType getDbType()
   { return DdlParser.DatabaseType.ORACLE; }

   /**
    * Set the model's system type.
    *
    * @param model the model to set system type for.
    */
   public void setSystemType(MIRStoreModel model)
   {
      // These values describe the same system as getSystemType and getCaseType below. They also
      // have to match the Oracle branch of MIRDdlScriptImport.setSystemType.
      model.setSystemType("ORACLE");
      // Major version 10 is the same value the Oracle branch of MIRDdlScriptImport sets.
      model.setSystemMajorVersion(10);
      // Oracle is the only variant with case code 0. getCaseType returns the same 0, and the cast
      // is needed because setSystemCase takes a byte.
      model.setSystemCase(MIRCaseType.DEFAULT);
   }


   /**
    * Return the system type.
    *
    * @return the system type.
    */
   protected String getSystemType()
   { return "ORACLE"; }

   /**
    * Return the database case type.
    *
    * @return the database case type.
    */
   protected byte getCaseType()
   { return 0; }


} // end MIRDdlScriptOracleImport
