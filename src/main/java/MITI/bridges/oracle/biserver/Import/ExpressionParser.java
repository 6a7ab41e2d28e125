package MITI.bridges.oracle.biserver.Import;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIDatabaseSchema;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBILevel;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIObject;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIObjectHashtable;
import MITI.expression.analyzer.LookupOptions;
import MITI.expression.analyzer.MIRExpressionAnalyzer;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRCondition;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRDimensionAttribute;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementNamePart;
import MITI.sdk.MIRElementNode;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRLevel;
import MITI.sdk.MIRLevelAttribute;
import MITI.sdk.MIRNamespace;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRPackage;
import MITI.util.log.MIRLogger;

import java.util.Collection;
import java.util.List;
import java.util.SortedSet;

/**
 * Parses column expressions.
 * 
 */
public class ExpressionParser extends MIRExpressionAnalyzer
{
   /** prefix of the messages reported by this parser */
   private static final String MESSAGE = "Expression parser: ";

   private MIROracleBIServerImport bridge = null;
   /** object that represents a physical database */
   private MIRDesignPackage database = null;
   /** object that represents a catalog */
   private MIRDesignPackage catalog = null;
   /** The active schema. */
   private MIRDesignPackage schema = null;
 
   /** true, if parsing logical table sources; physical table source parsing is default */
   public boolean logicalSources;

   /**
    * The database type is passed on to the analyzer; the last argument is always 0 here.
    */
   public ExpressionParser(MIROracleBIServerImport bridge, int databaseType, MIRLogger log)
   {
      super(log, databaseType, 0);
      this.bridge = bridge;
   }

   @Override
   public boolean parse(MIRClassifierMap classifierMap) throws MIRException
   {
      // The base parse runs first so the bridge cleans the trees it has just built. Its result is
      // returned unchanged after cleaning.
      boolean result = super.parse(classifierMap);
      bridge.cleanExpressionTrees(classifierMap);
      return result;
   }

   @Override
   public boolean parse(MIRFeatureMap featureMap) throws MIRException
   {
      // Same order as the classifier map overload: parse, then clean, then return the parse
      // result.
      boolean result = super.parse(featureMap);
      bridge.cleanExpressionTree(featureMap);
      return result;
   }

   private void clearDBContext()
   {
       this.database = null;
       this.catalog = null;
       this.schema = null;
   }
   
   /**
    * Sets schema and database context for resolving proxy tables. Initially,
    * the database context is empty (both fields are null). If the parser is
    * invoked in the context of a logical table source, for example, the proper
    * fields are set to the corresponding values; therefore, reference
    * resolution is done in a context of that schema (or database).
    *
    * If there is no context, null is passed into this function, and the database/schema context
    * is reset to empty.
    */
   public void setDBContext(MIRClassifier context)
   {
       // Cleared first so nothing from an earlier context survives. A null context, or a
       // classifier with no namespace, leaves all three fields null.
       clearDBContext();

       if (context == null)
       {
          return;
       }
       
      MIRDesignPackage ns = (MIRDesignPackage) context.getNamespace();
      if (ns == null)
      {
         return; // nothing to do
      }
      String nativeType = ns.getNativeType();
      if (nativeType.equals("Presentation Catalog") || nativeType.equals("Business Model"))
      {
         // logical tables are resolved in the context of a schema
         schema = ns;
      }
      else if (nativeType.equals("Schema"))
      {
          // a physical table is resolved in a context of a schema and catalog
          schema = ns;
          // For a "Schema" namespace, catalog and database come from its ancestors. Either may
          // stay null if no ancestor has that native type.
          catalog = MIROracleBIServerImport.getParentOfType(ns, "Catalog");
          database = MIROracleBIServerImport.getParentOfType(ns, "Database");
      }
      else if (nativeType.equals("Catalog"))
      {
         // a physical table is resolved in a context of a database
         catalog = ns;
         database = MIROracleBIServerImport.getParentOfType(ns, "Database");
      }
      else if (nativeType.equals("Database"))
      {
         database = ns;
      }
   }

   /** 
    * Finds a physical database schema with the specified name.
    * Returns a schema namespace or null, if not found
    */
   public MIRDesignPackage findDBSchema(String schemaName)
   {
      OBIDatabaseSchema dbSchema = bridge.parserResult.obiSchemas.findObjectByName(schemaName, true);
      return dbSchema == null ? null : dbSchema.pkg;
   }
   
   /**
    * Finds a table (either logical or physical) using the table context
    * established before parsing a logical table source expression.
    * @param nameParts name parts that identify table's location 
    * @return classifier object or null, if not found
    */
   public MIRClassifier findTable(List<MIRElementNamePart> nameParts)
   {
      String schemaName = "";
      String tableName = "";
      MIRNamespace ns = null;
      
      // Only 1 to 4 name parts are handled. Any other count leaves both names empty and ns null.
      switch (nameParts.size())
      {
      case 1:
         // just a table name
         tableName = nameParts.get(0).getName();
         // With one part, the table is looked up only in the active schema. schemaName stays
         // empty, so the findDBSchema fallback below never applies.
         if (schema != null)
         {
             ns = schema;
         }
         break;
         
      case 2:
         {
            // Schema.table
            schemaName = nameParts.get(0).getName();
            tableName = nameParts.get(1).getName();
            // Two parts are resolved under the catalog when one is set, otherwise under the
            // database. For example, "S.T" with only a database context looks for package S in
            // that database.
            MIRDesignPackage ds = catalog != null ? catalog : database;
            if (ds != null)
            {
                ns = getChildPackage(schemaName, ds);
            }
            break;
         }
         
      case 3:
         {
            // database.Schema.table
            String name1 = nameParts.get(0).getName();
            schemaName = nameParts.get(1).getName();
            tableName = nameParts.get(2).getName();
            if (database != null)
            {
               // If the first part is not a child of the database, the schema is looked up
               // directly in the database itself.
               MIRNamespace ds = getChildPackage(name1, database);
               if (ds == null)
               {
                  ds = database;
               }
               if (ds != null)
               {
                  ns = getChildPackage(schemaName, ds);
               }
            }
            break;
         }
         
      case 4:
         {
            // database.catalog.schema.table
            String name1 = nameParts.get(0).getName();
            String name2 = nameParts.get(1).getName();
            schemaName = nameParts.get(2).getName();
            tableName = nameParts.get(3).getName();
            if (database != null)
            {
               // Four parts are resolved from the database's parent. The first part must name a
               // package there whose native type is "Database". The second part falls back to that
               // package when it is not found as a child.
               MIRObject parent = database.getParent();
               if (parent != null && parent.isInstanceOf(MIRElementType.DESIGN_PACKAGE))
               {
                  MIRPackage catalog = getChildPackage(name1, (MIRDesignPackage) parent);
                  if (catalog != null && catalog.getNativeType().equals("Database"))
                  {
                     MIRPackage ns2 = getChildPackage(name2, catalog);
                     if (ns2 == null)
                     {
                        ns2 = catalog;
                     }
                     if (ns2 != null)
                     {
                        ns = getChildPackage(schemaName, ns2);
                     }
                  }
               }
            }
            break;
         }
      }
      
      // Last resort: look the schema up by name among all physical schemas, ignoring the database
      // context.
      if (ns == null && ! schemaName.isEmpty())
      {
         ns = findDBSchema(schemaName);
      }
      return MIROracleBIServerImport.findClassifier((MIRPackage) ns, tableName);
   }
   
   /**
    * Returns the destination feature for a given source column,
    * matched by its physical name.
    * 
    * @param classifier destination classifier (from the design package)
    * @param source source element (from the element package)
    * @return destination feature or null, if not found
    */
   @Override
   public MIRFeature getDstFeature(MIRClassifier classifier, LookupOptions source)
   {
      // A classifier with no features has nothing to match, so null is returned without reading
      // the source name.
      if (classifier.getFeatureCount() == 0)
      {
         return null;
      }
      MIRFeature feature = null;
      // Quotes are stripped and the match ignores case. For example, "Sales" matches a feature
      // whose physical name is SALES. The first match in the feature set's order wins.
      String originalText = MIRBridgeLib.removeQuotes(source.getName());
      for (MIRFeature f : (SortedSet<MIRFeature>) (SortedSet) classifier.getFeatures())
      {
         if (originalText.equalsIgnoreCase(MIRBridgeLib.getPhysicalName(f)))
         {
            feature = f;
            break;
         }
      }
      return feature;
   }

   /**
    * Returns the destination condition feature given a classifier object that 
    * represents a OBIEE logical/physical table structure. Although the returned 
    * feature has to be validated by the calling code, this procedure guarantees 
    * that the type of the feature is MIRCondition.
    * @param classifier an object that represents an OBIEE table structure
    * @return a condition feature (not null)
    */
    @Override
    public MIRFeature getDstCondition(MIRClassifier classifier)
    {
       MIRFeature condition = classifier.getFeature("condition");
       // An existing "condition" feature is reused only if it passes isInstanceOf 84; otherwise a
       // new one is added.
       if (condition == null || ! condition.isInstanceOf(MIRElementType.CONDITION))
       {
          // can't find condition - never say never
          condition = new MIRCondition();
          condition.setName("condition");
          // If the name "condition" is already taken, for example by a feature that failed the
          // check above, addFeatureUniqueName may give the new feature a different name using '_'.
          classifier.addFeatureUniqueName(condition, '_');
          // Set after adding, so the condition gets the last position. With 3 existing features it
          // gets position 4.
          condition.setPosition( (short) classifier.getFeatureCount());
       }
       return condition;
    }

   /**
    * Tries to find a logical level by the element's text
    * and stores the dimension attributes of its level attributes in the feature array.
    * @param element source element
    * @param featureArray feature array
    * @return true, if successful
    */
   public boolean findLogicalLevel(MIRElementNode element, Collection<MIRElement> featureArray)
   {
      String originalText = element.getOriginalText();
      // XML input is looked up in the qualified-name level table; other input uses the plain level
      // table.
      OBILevel obiLevel = (OBILevel) bridge.findOBIObject(bridge.isXMLFile ? bridge.parserResult.obiLevelsQName :
         bridge.parserResult.obiLevels,
         originalText, false, "");
      // Also false when the level is known but has no model object.
      if (obiLevel == null || obiLevel.mirObject == null)
      {
         return false; // no level - no result
      }
      boolean result = false;
      MIRLevel level = (MIRLevel) obiLevel.mirObject;
      // Every feature of the level is cast to MIRLevelAttribute. Attributes without a dimension
      // attribute are skipped. The result is true if at least one was added.
      for (MIRFeature f : (SortedSet<MIRFeature>) (SortedSet) level.getFeatures())
      {
         MIRLevelAttribute la = (MIRLevelAttribute) f;
         MIRDimensionAttribute dimensionAttribute = la.getDimensionAttribute();
         if (dimensionAttribute != null)
         {
            result = true;
            featureArray.add(dimensionAttribute);
         }
      }
      return result;
   }

   /**
    * Searches for a given unresolved source element in the column and variable tables
    * maintained by the bridge.
    * Appends the result (the source element, if found) into a given array.
    * Other cases are covered as well: looking up a column by name among the
    * source tables, looking up a logical level and looking up a table by its
    * qualified name.
    * If nothing is found, complain.
    * 
    * @param element source element
    * @param tables source table array
    * @param featureArray source feature array (columns and measures)
    * <b>Important: </b> a variable is added to the feature array
    */
    @Override
    public void getSrcElements(MIRElementNode element, Collection<MIRClassifier> tables, Collection<MIRElement> featureArray)
    {
       String originalText = element.getOriginalText();
       boolean isNewFormat = bridge.isXMLFile;
       
       List<MIRElementNamePart> nameParts = element.getElementNamePartByPosition();
       int size = nameParts.size();
       
       // For type 77 the lookups run in a fixed order: column table, source tables by last name
       // part, variables, then logical levels. Each step runs only while nothing has been found
       // yet.
       if (element.getDestinationElementType() == MIRElementType.FEATURE)
       {
          MIRFeature foundFeature = null;
          // the last name part
          String name = nameParts.get(size - 1).getName();
          // A keyword skips the column, table and variable lookups and never produces a complaint.
          boolean matchesKeyword = bridge.isKeyword(name);
          if (foundFeature == null && !matchesKeyword)
          {
             OBIObjectHashtable source = null;
             if (!isNewFormat)
             {
                // Which table is searched depends on two things: logical or physical sources, and
                // XML or older input format.
                source = logicalSources ? bridge.parserResult.obiLogicalColumns : bridge.parserResult.obiColumns;
             }
             else
             {
                source = logicalSources ? bridge.parserResult.obiLogicalColumnsQName : bridge.parserResult.obiColumnsQName;
             }
             OBIObject object = bridge.findOBIObject(source, originalText, false, "");
             if (object != null && object.mirObject != null)
             {
                foundFeature = (MIRFeature) object.mirObject;
             }
          }
          
          if (foundFeature == null && !matchesKeyword)
          {
          // try the last name part among the source tables
             for (MIRClassifier table : tables)
             {
                for (MIRFeature f : (SortedSet<MIRFeature>) (SortedSet) table.getFeatures())
                {
                   if (MIRBridgeLib.getPhysicalName(f).equalsIgnoreCase(name))
                   {
                      foundFeature = f;
                      break;
                   }
                }
                if (foundFeature != null)
                   break;
             }
          }
          
          // Look up variables.
          if (foundFeature == null && !matchesKeyword)
          {
          OBIObject object = bridge.findOBIVariable(originalText, false, "");
          if (object != null && object.mirObject != null)
          {
             foundFeature = (MIRFeature) object.mirObject;
          }
          }

          boolean foundLevelAttributeColumns = false;
          if (foundFeature == null)
          {
             // perhaps, it is a logical level object
             foundLevelAttributeColumns = findLogicalLevel(element, featureArray);
             if (foundLevelAttributeColumns)
             {
                foundFeature = null; // this is to prevent bridge from searching further
             }
          }
            
          // No complaint is made for keywords, or when level attributes were already added to
          // featureArray.
          if (foundFeature == null)
          {
             if (!matchesKeyword && !foundLevelAttributeColumns)
             {
                bridge.complainOBIObjectNotFound(originalText, MESSAGE+"feature-level object is not found");
             }
          }
          else if (foundFeature.isInstanceOf(MIRElementType.FEATURE))
          {
             // feature found
             featureArray.add(foundFeature);
          }
       }

       else if (element.getDestinationElementType() == MIRElementType.CLASSIFIER)
       {
          MIRClassifier foundClassifier = null;
          // the last name part
          String name = nameParts.get(size - 1).getName();

          OBIObjectHashtable source = null;
          if (isNewFormat)
             source = logicalSources ? bridge.parserResult.obiLogicalTablesQName : bridge.parserResult.obiTablesQName;
          else
             source = logicalSources ? bridge.parserResult.obiLogicalTables : bridge.parserResult.obiTables;
          
          // A hit in the table map ends the lookup even when it has no model object. findTable,
          // the variable lookup and the complaint apply only when the map has no entry.
          OBIObject object = bridge.findOBIObject(source, originalText, false, "");
          if (object != null)
          {
             if (object.mirObject != null)
             {
                foundClassifier = (MIRClassifier) object.mirObject;
             }
          }

          // Not among the known tables and not a keyword.
          else if (!bridge.isKeyword(name))
          {
             // findTable uses the context set by setDBContext, so the same name can resolve
             // differently per table source.
             foundClassifier = findTable(nameParts);
          
             if (foundClassifier == null)
             {
                // if not found, try searching for a variable
                object = bridge.findOBIVariable(originalText, false, "");
                if (object != null && object.mirObject != null)
                {
                   foundClassifier = (MIRClassifier) object.mirObject;
                }
             }

             if (foundClassifier == null)
             {
                String fmt = MESSAGE+"No physical table by that name";
                if (logicalSources)
                   fmt = MESSAGE + "No logical table by that name";
                bridge.complainOBIObjectNotFound(originalText, fmt);
             }
          }

          // Only objects passing isInstanceOf 75 are added; for example, a variable found in place
          // of a table is added only if it passes this check.
          if (foundClassifier != null && foundClassifier.isInstanceOf(MIRElementType.CLASSIFIER))
          {
             // classifier found
             featureArray.add(foundClassifier);
          }
       }
   }

   /**
    * Always true.
    * 
    * @return true
    */
   @Override
   public boolean isClassifierDefined(MIRClassifier dstClassifier)
   {
      // Every destination classifier is accepted, so no classifier is rejected by this check.
      return true;
   }

   private MIRPackage getChildPackage(String name, MIRNamespace parent)
   {
      MIRNamespaceElement element = parent.getNamespaceElement(name);
      // Only namespace elements passing isInstanceOf 144 are returned. A same-named element of
      // another kind gives null.
      if (element != null && element.isInstanceOf(MIRElementType.PACKAGE))
      {
         return (MIRPackage) element;
      }

      return null;
   }
}
