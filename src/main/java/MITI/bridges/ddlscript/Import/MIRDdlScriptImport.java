package MITI.bridges.ddlscript.Import;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.ModelImport;
import MITI.bridges.javabridge.MultiModelImport;
import MITI.ddl.parser.DdlParser;
import MITI.messages.MIRDdlScript.MBI_DDLSC;
import MITI.sdk.MIRCaseType;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixManager;

/**
 * This class implements the DDL bridge import for the database language
 * chosen in the bridge options.
 *
 */
public class MIRDdlScriptImport
       extends MIRDdlScriptImportBase
{
   /**
    * Instances of this class import DDL scripts as multimodel files.
    *
    * @see MIRDdlScriptImport
    */
   public static class MIRDdlScriptImportMultiModel
          extends MIRDdlScriptImport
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
    * @see MIRDdlScriptImport
    */
   public static class MIRDdlScriptImportSingleModel
          extends MIRDdlScriptImport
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
    * Return the database type.
    *
    * @return the database type.
    */
   @Override
   public DdlParser.DatabaseType getDbType()
   {
      // lang is assigned only in processOptions. Before that call it is null, and the equals call
      // throws NullPointerException. An unrecognized language id returns null rather than a
      // default type.
      if ( lang.equals(MBI_DDLSC.BP_LANGUAGE_ENUM_ORACLE.getId()) )
         return DdlParser.DatabaseType.ORACLE;
      else if ( lang.equals(MBI_DDLSC.BP_LANGUAGE_ENUM_TERADATA.getId()) )
         return DdlParser.DatabaseType.TERADATA;
      else if ( lang.equals(MBI_DDLSC.BP_LANGUAGE_ENUM_HIVE.getId()) )
         return DdlParser.DatabaseType.HIVE;
      else if ( lang.equals(MBI_DDLSC.BP_LANGUAGE_ENUM_SQLSERVER.getId()) )
         return DdlParser.DatabaseType.SQLSERVER;
      else if ( lang.equals(MBI_DDLSC.BP_LANGUAGE_ENUM_POSTGRESQL.getId()) )
         return DdlParser.DatabaseType.POSTGRESQL;
      else
         return null;
   }

   /**
    * Set the model's system type.
    *
    * @param model the model to set the system type for.
    */
   @Override
   public void setSystemType(MIRStoreModel model)
   {
      // getDbType compares the language strings again on every branch. When it returns null, no
      // branch matches and the model's system type, version and case are left unchanged.
      if ( getDbType() == DdlParser.DatabaseType.ORACLE )
      {
         // Each branch sets type, version and case together. The values must match the
         // fixed-database import class for the same language and the results of getSystemType and
         // getCaseType.
         model.setSystemType("ORACLE");
         model.setSystemMajorVersion(10);
         model.setSystemCase(MIRCaseType.DEFAULT);
      }
      else if ( getDbType() == DdlParser.DatabaseType.TERADATA )
      {
         model.setSystemType("TERADATA");
         model.setSystemMajorVersion(14);
         model.setSystemCase(MIRCaseType.INSENSITIVE);
      }
      else if ( getDbType() == DdlParser.DatabaseType.HIVE )
      {
         model.setSystemType("HIVE");
         model.setSystemMajorVersion(1);
         model.setSystemCase(MIRCaseType.INSENSITIVE);
      }
      else if ( getDbType() == DdlParser.DatabaseType.SQLSERVER )
      {
         model.setSystemType("MICROSOFT SQL SERVER");
         model.setSystemMajorVersion(10);
         model.setSystemCase(MIRCaseType.INSENSITIVE);
      }
      else if ( getDbType() == DdlParser.DatabaseType.POSTGRESQL )
      {
         model.setSystemType("POSTGRESQL");
         model.setSystemMajorVersion(9);
         model.setSystemCase(MIRCaseType.INSENSITIVE);
      }
   }

   /**
    * Return whether this bridge is schema-based.
    *
    * @return <code>true</code> if this bridge is schema-based.
    */
   @Override
   protected boolean isSchemaBased()
   {
      // Unlike getDbType, an unrecognized language falls back to true here instead of null. SQL
      // Server and PostgreSQL are the only languages treated as not schema-based.
      if ( lang.equals(MBI_DDLSC.BP_LANGUAGE_ENUM_ORACLE.getId()) )
         return true;
      else if ( lang.equals(MBI_DDLSC.BP_LANGUAGE_ENUM_TERADATA.getId()) )
         return true;
      else if ( lang.equals(MBI_DDLSC.BP_LANGUAGE_ENUM_HIVE.getId()) )
         return true;
      else if ( lang.equals(MBI_DDLSC.BP_LANGUAGE_ENUM_SQLSERVER.getId()) )
         return false;
      else if ( lang.equals(MBI_DDLSC.BP_LANGUAGE_ENUM_POSTGRESQL.getId()) )
         return false;
      else
         return true;
   }

   /**
    * Process the base bridge options and read the database language.
    *
    * @param options the bridge options.
    *
    * @throws MIRException if the options cannot be processed.
    */
   @Override
   protected void processOptions(BridgeOptions options)
                          throws MIRException
   {
      // The base options are processed first. If the super call throws, lang is never assigned and
      // the language-dependent methods cannot be used.
      super.processOptions(options);

      // getDbType, isSchemaBased, getSystemType, getCaseType and setSystemType all read lang, so
      // they give meaningful results only after this assignment.
      lang  = options.getValue(MBI_DDLSC.BP_LANGUAGE);
   }


   /**
    * Return the system type.
    *
    * @return the system type.
    */
   @Override
   protected String getSystemType()
   {
      // An unrecognized language yields "ORACLE" here, while getDbType returns null for it and
      // setSystemType leaves the model untouched.
      if ( getDbType() == DdlParser.DatabaseType.ORACLE )
         return "ORACLE";
      else if ( getDbType() == DdlParser.DatabaseType.TERADATA )
         return "TERADATA";
      else if ( getDbType() == DdlParser.DatabaseType.HIVE )
         return "HIVE";
      else if ( getDbType() == DdlParser.DatabaseType.SQLSERVER )
         return "MICROSOFT SQL SERVER";
      else if ( getDbType() == DdlParser.DatabaseType.POSTGRESQL )
         return "POSTGRESQL";
      else
         return "ORACLE";
   }

   /**
    * Return the database case type.
    *
    * @return the database case type.
    */
   @Override
   protected byte getCaseType()
   {
      // Oracle is the only type with case code 0. Every other type, including an unrecognized
      // language, gets 2. That is why an unrecognized language pairs "ORACLE" from getSystemType
      // with case 2.
      if ( getDbType() == DdlParser.DatabaseType.ORACLE )
         return 0;
      else if ( getDbType() == DdlParser.DatabaseType.TERADATA )
         return 2;
      else if ( getDbType() == DdlParser.DatabaseType.HIVE )
         return 2;
      else if ( getDbType() == DdlParser.DatabaseType.SQLSERVER )
         return 2;
      else if ( getDbType() == DdlParser.DatabaseType.POSTGRESQL )
         return 2;
      else
         return 2;
   }
        

   /** The database language. */
   private String lang;

} // end MIRDdlScriptImport
