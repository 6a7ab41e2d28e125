package MITI.bridges.ddlscript.Import;

/**
 * This class is the bridge interface
 * for the DdlScript bridge when generating "HIVE" as the database. It is
 * inherited by the specialized Hive bridges such as the Apache, Cloudera,
 * Hortonworks and MapR ones.
 *
 */
public abstract class MIRDdlScriptHiveQLImportInterface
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
      // Every Hive variant (Apache, Cloudera, Hortonworks, MapR) launches this same pair of
      // classes, so they all parse with DatabaseType.HIVE. Only the type name is returned; the
      // bridge launcher resolves it to a class at run time.
      if (multiModel)
         return MIRDdlScriptHiveQLImport.MIRDdlScriptImportMultiModelHiveQL.class.getTypeName();
      else
         return MIRDdlScriptHiveQLImport.MIRDdlScriptImportSingleModelHiveQL.class.getTypeName();
   }

} // end MIRDdlScriptHiveQLImportInterface
