/*
 * Resolves the table, column, parameter and stored-procedure names found in a report data set's
 * SQL text to model elements, for lineage from database objects to the fields of modelClassifier.
 * Table and view names become classifiers: first looked up in a connection schema, then in the
 * design packages under the project package, and otherwise created as new tables. Column names are
 * resolved against the parameter data set, the classifiers in scope, or new features created on a
 * class. Procedure calls become MIRStoredProcedure elements whose result data set briefly holds a
 * placeholder column. parse runs the base analysis, then deletes any leftover temporary
 * expressions and replaces each placeholder with real result columns wired to the model features.
 * positionalParameterIndex carries state between calls on one instance.
 */
package MITI.bridges.MicrosoftSqlServerRs.Import;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.expression.analyzer.LookupOptions;
import MITI.expression.analyzer.MIRExpressionAnalyzer;
import MITI.expression.analyzer.decoration.MIRDecorUtil;
import MITI.messages.MIRMicrosoftSqlServerRs.MBC_SSRSRDL;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRCondition;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRDataAttribute;
import MITI.sdk.MIRDataSet;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementNamePart;
import MITI.sdk.MIRElementNode;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRExpression;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIROperationNode;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoredProcedure;
import MITI.util.log.MIRLogger;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;

public class SqlParser extends MIRExpressionAnalyzer {

   /**
    * Schemas found or created here receive the new tables and procedures; the stored-procedure
    * lookup does nothing when it is null.
    */
   private MIRStoreConnection connection;
   /**
    * Parent chain of its classifier map gives the project design package, and its features are the
    * targets that stored-procedure result columns feed.
    */
   private MIRClassifier modelClassifier;
   private TreeSet<MIRExpression> tempExpressions = new TreeSet<MIRExpression>();
   /**
    * Counts "?" placeholders in the order they are met: the n-th "?" (from 0) takes the feature at
    * index n of the Parameters data set. Nothing shown resets it, so the count runs on across
    * parse calls on this instance.
    */
   private int positionalParameterIndex = 0;
   
   /**
    * Calls whose last name part is in this set yield no source element and no stored procedure;
    * the match is case-sensitive, so "tostring" is not skipped.
    */
   private static Set<String> problemFunctionNames = new HashSet<String>(Arrays.asList(new String[]{ 
      "GetAncestor",
      "GetDescendant",
      "GetLevel",
      "GetRoot",
      "IsDescendantOf",
      "Parse",
      "Read",
      "GetReparentedValue",
      "ToString",
      "Write",
   }));

   /**
    * Name of the placeholder column put in a new procedure's result data set, so the first model
    * feature has a source before the real columns are known.
    */
   private static final String STORED_PROCEDURE_OUTPUT_FEATURE = "_Output_";

   
   public SqlParser(MIRLogger log, MIRStoreConnection connection, MIRClassifier modelClassifier, int instanceId){
      super(log, 27, instanceId);
      this.connection = connection;
      this.modelClassifier = modelClassifier;
   }
   
   public void getSrcElements(MIRElementNode namePart, Collection<MIRClassifier> srcScope, Collection<MIRElement> results){
      getDataViewSrcElements(namePart, srcScope, results);
   }
   
   // get the srcElement for a storedProcedure
   public void getSrcElements(MIROperationNode inFunctionPart, Collection<MIRElement> results) {
      // The last name part is the procedure and the one before it the owner; "dbo.GetOrders" gives
      // GetOrders and dbo, a bare "GetOrders" gives owner "", and any earlier parts are ignored.
      List<MIRElementNamePart> nameParts = inFunctionPart.getElementNamePartByPosition();
      if (connection != null && !nameParts.isEmpty()) {
         int namePartPos = nameParts.size() - 1;
         String oldName = nameParts.get(namePartPos--).getName();         
         String oldOwner = namePartPos < 0 ? "" : nameParts.get(namePartPos--).getName();

         // don't lineage problem functions
         if (problemFunctionNames.contains(oldName)){
            return;
         }
               
         // create the StoredProcedure in Design
         MIRStoredProcedure proc = null;
         MIRConnectionPackage schema = Util.getConnectionPackage(connection, oldOwner);
         // An existing element is reused only if it is a stored procedure; a table or other
         // element of the same name leads to a new procedure being added.
         MIRElement procElem = schema.getNamespaceElement(oldName);
         if (procElem != null && procElem.isInstanceOf(MIRElementType.STORED_PROCEDURE))
            proc = (MIRStoredProcedure) procElem;
         if (proc == null){
            proc = new MIRStoredProcedure();
            proc.setName(oldName);
            schema.addNamespaceElementUniqueName(proc);

            // Each new procedure gets one result data set named after it, which
            // updateStoredProcedure later fills with columns.
            MIRDataSet resultDS = new MIRDataSet();
            resultDS.setName(oldName);
            resultDS.setNativeType("Result Data Set");
            proc.addResultDataSet(resultDS);
            
            // add the fake output 
            if (!modelClassifier.getFeatures().isEmpty()){
               MIRDataAttribute outputAttrib = new MIRDataAttribute();
               outputAttrib.setName(STORED_PROCEDURE_OUTPUT_FEATURE);
               outputAttrib.setNativeType("Column");
               // Position is the current count plus one, so on the new, empty data set the
               // placeholder sits at position 1.
               outputAttrib.setPosition((short)(resultDS.getFeatureCount()+1));
               resultDS.addFeature(outputAttrib);
               
               // Only the first model feature is linked: the placeholder becomes a source of that
               // feature's destination feature map.
               MIRFeature modelFeature = modelClassifier.getFeatures().first();
               MIRFeatureMap dstFeature = MIRBridgeLib.getDestinationOfFeatureMap(modelFeature, true);
               MIRBridgeLib.addSourceFeature(dstFeature, outputAttrib);
            }
         }
         
         // connect the package to the model root
         MIRDesignPackage projectPackage = (MIRDesignPackage)modelClassifier.getClassifierMap().getParent().getParent();
         // The import check is by name only, so a second procedure with the same name in another
         // schema is not imported again.
         if (projectPackage != null){
            // make sure the procedure is imported
            if (projectPackage.getImportedNamespaceElement(proc.getName()) == null)
               projectPackage.addImportedNamespaceElement(proc);
         }
            
         // add the procedure as the src
         results.add(proc);
      }

   }

   public boolean parse(MIRClassifierMap map) throws MIRException{
      // The base parse must run first, since it is what creates the feature maps that
      // updateStoredProcedure later inspects.
      boolean result = super.parse(map);

      // any left over temp expressions need to be removed
      MIRExpression[] remoteExpressions = tempExpressions.toArray(new MIRExpression[tempExpressions.size()]);
      for(MIRExpression tempExpression:remoteExpressions)
         tempExpression.delete();
      
      // if there are any items in the stored procedures, they need to be set
      updateStoredProcedure();
      return result;
   }


   /* Use a very weak match. The parse tree just extracts the name EG: for "LastName", it finds the features
      that match */
   public MIRFeature getDstFeature(MIRClassifier sourcedst, LookupOptions lookups) {
      MIRFeature dstFeature = null;
      
      // Position lookup is used only when the lookup is position-based and the classifier's native
      // type is not "Query"; a "Query" classifier is always matched by name.
      boolean usePositionLookup = (sourcedst.getNativeType().equals("Query") || !lookups.isPositionBased())?false:true;
      if (!usePositionLookup){
         // Name match is case-insensitive against the physical name and the first hit wins, e.g.
         // lookup "lastname" finds a feature with physical name "LastName".
         for(MIRFeature f:sourcedst.getFeatures()){
            if (MIRBridgeLib.getPhysicalName(f).equalsIgnoreCase(lookups.getName())){
               dstFeature = f;
               break;
            }
         }
      }else
         dstFeature = MIRBridgeLib.getFeatureByPosition(sourcedst, (short)lookups.getPosition());
      
      
      // as a last resort, we can check the other design elements to find the proper feature.
      if (dstFeature == null && usePositionLookup){
         // Searches only design packages directly under the project package for a classifier with
         // the same name (case-sensitive) that has a feature at the wanted position, then copies
         // that feature's name and position into a new feature on sourcedst.
         MIRDesignPackage dstPackage = (MIRDesignPackage)((MIRDataSet)modelClassifier.getClassifierMap().getParent()).getParent();
         for(MIRNamespaceElement schemaElement:dstPackage.getNamespaceElements()){
            if (!schemaElement.isInstanceOf(MIRElementType.DESIGN_PACKAGE))
               continue;
            for(MIRNamespaceElement elem:((MIRDesignPackage)schemaElement).getNamespaceElements()){
               if (elem.getName().equals(sourcedst.getName()) && elem.isInstanceOf(MIRElementType.CLASSIFIER)){
                  MIRFeature foundFeature = MIRBridgeLib.getFeatureByPosition(((MIRClassifier)elem), (short)lookups.getPosition());
                  if (foundFeature == null)
                     continue;
                  MIRFeature parent = sourcedst.isInstanceOf(MIRElementType.DATA_SET)?new MIRDataAttribute():new MIRAttribute();
                  parent.setName(foundFeature.getName());
                  parent.setPosition(foundFeature.getPosition());
                  sourcedst.addFeature(parent);
                  
                  dstFeature = parent;
                  break;                  
               }
            }
            if (dstFeature != null)
               break;            
         }
      }
      
      // A classifier that is not a data set always ends with a feature, built from the lookup's
      // name and position, when nothing else matched.
      if (dstFeature == null && !sourcedst.isInstanceOf(MIRElementType.DATA_SET)){
         dstFeature = sourcedst.isInstanceOf(MIRElementType.DATA_SET)?new MIRDataAttribute():new MIRAttribute();
         dstFeature.setName(lookups.getName());
         dstFeature.setPosition((short)lookups.getPosition());
         sourcedst.addFeature(dstFeature);
      }
      
      // A "Query" classifier gets a report field instead; lookup "LastName" yields physical name
      // "Fields!LastName.". Any other data set may still return null.
      if ((dstFeature == null) && sourcedst.getNativeType().equals("Query")){
         MIRDataAttribute newFeature = new MIRDataAttribute();
         newFeature.setName(lookups.getName());
         newFeature.setPhysicalName(String.format("Fields!%s.", lookups.getName()));
         newFeature.setNativeType("DataSetField");
         sourcedst.addFeature(newFeature);            
         dstFeature = newFeature;
      }
      
      return dstFeature;
   }
   

   
   public boolean isMultiStatement() {
      return true;
   }
   
   public boolean isMultiStatementQuery(){
      return true;
   }

   
   // create an output table for the statement
   public MIRClassifierMap getOutput(MIRElementNode elementNode, Collection<MIRClassifier> sourceScope, byte outputClassifierType) {
      // The reference is looked up before the type check because it decides whether a new table is
      // needed.
      MIRElement reference = MIRDecorUtil.getReference(elementNode, MIRElementType.CLASSIFIER);
      // Only output type 2 builds a table; every other value returns null.
      if (outputClassifierType == 2) {
         Collection<MIRElementNamePart> elementNameParts = elementNode.getElementNamePartByPosition();

         if (elementNameParts.size() == 0) return null;
         // The last name part names the table and the one before it the owner, e.g. "dbo.Staging"
         // gives Staging and dbo, "Staging" gives owner "".
         String className = elementNameParts.stream()
                 .skip(elementNameParts.size() - 1)
                 .findFirst()
                 .map(MIRElementNamePart::getName)
                 .orElse("");
         String ownerName = elementNameParts.size() <= 1 ?
                 "" :
                 elementNameParts.stream()
                         .skip(elementNameParts.size() - 2)
                         .findFirst()
                         .map(MIRElementNamePart::getName)
                         .orElse("");

         // When the name already refers to a MIRClass, no table is made and null is returned.
         if (!(reference instanceof MIRClass)) {
            // Makes sure the owner's schema exists in the connection, even though the new table is
            // placed in a design package, not in that schema.
            MIRConnectionPackage oldPackage = this.connection.getConnectionPackage(ownerName);
            if (oldPackage == null) {
               oldPackage = new MIRConnectionPackage();
               oldPackage.setNativeType("Schema");
               oldPackage.setName(ownerName);
               this.connection.addConnectionPackage(oldPackage);
            }
            MIRClassifier outputClassifier = null;
            MIRDesignPackage projectPackage = (MIRDesignPackage) ((MIRDataSet) this.modelClassifier.getClassifierMap().getParent()).getParent();
            if (outputClassifier == null) {
               // Each output table gets its own design package named after it, added under the
               // project package by a unique-name add.
               MIRDesignPackage dp = new MIRDesignPackage();
               dp.setName(className);
               projectPackage.addNamespaceElementUniqueName(dp);

               outputClassifier = new MIRClass();
               outputClassifier.setNativeType("Table");
               outputClassifier.setName(className);
               dp.addNamespaceElement(outputClassifier);


            }

            MIRClass oldClass = (MIRClass) outputClassifier;
            if (oldClass != null) {
               // The returned map has the new table as its destination, so the statement's output
               // columns are mapped onto that table.
               MIRClassifierMap outputMap = new MIRClassifierMap();
               outputClassifier.addClassifierMap(outputMap);
               outputMap.addDestinationClassifier(oldClass);
               return outputMap;
            }
         }
      }
      return null;
   }



   /**
    * Each call on a non-class classifier adds another hidden "SQL CONDITION" feature; for a class,
    * nothing is added and null is returned.
    */
   public MIRFeature getDstCondition(MIRClassifier sourcedst) {
      MIRCondition parent = null;
      if (sourcedst.getElementType() != MIRElementType.CLASS) {
         parent = new MIRCondition();
         parent.setName("SQL CONDITION");
         parent.setHide(true);
         sourcedst.addFeature(parent);
      }
      return parent;
   }
   
   /**
    * Returns false only for a null or featureless classifier; every classifier with features ends
    * up counted as defined.
    */
   public boolean isClassifierDefined(MIRClassifier sourceDst) {
      if (sourceDst == null) return false;
      if (sourceDst.getFeatureCount() == 0) return false;
      
      // Just assume any classifier that has a query as a source define everything
      if (sourceDst.getNativeType().equals("Query"))
         return true;
      
      // A feature already carrying lineage option 256 marks the classifier as defined, which also
      // stops a second "*" from being added on later calls.
      for(MIRFeature feature:sourceDst.getFeatures())
         if (feature.hasLineageOption(256))
            return true;
      
      // class has features, but none match, create a "*" feature and let the weak matching Feature* figure it out.
      if (sourceDst.getFeature("*") == null){
         // The "*" feature carries the same option 256 checked above, so the next call returns
         // true from that loop.
         MIRFeature parent = sourceDst.isInstanceOf(MIRElementType.DATA_SET)?new MIRDataAttribute():new MIRAttribute();
         parent.setName("*");
         parent.setLineageOption(256);
         sourceDst.addFeature(parent);
      }
      return true;
   }

   
   // only features that aren't already mapped qualify
   public boolean isStarCandidate(MIRFeature srcFeature, boolean getFromUi){
      // Conditions are excluded, and getFromUi has no effect on the result.
      return (!srcFeature.isInstanceOf(MIRElementType.CONDITION) && srcFeature.getDestinationOfFeatureMap() == null);      
   }
   
   
   private void getDataViewSrcElements(MIRElementNode namePart, Collection<MIRClassifier> sourceScope, Collection<MIRElement> results) {
      // As elsewhere, the last part is the object name and the one before it the owner, "" when
      // unqualified.
      MIRElementNamePart nameParts[] = namePart.getElementNamePartByPosition().toArray(new MIRElementNamePart[namePart.getElementNamePartByPosition().size()]);
      if (nameParts.length == 0)
         return;
      String objectName = nameParts[nameParts.length - 1].getName();
      String ownerName = nameParts.length <= 1 ? "" : nameParts[nameParts.length - 2].getName();

      MIRClassifier srcClassifier = null;
      MIRFeature srcFeature = null;
      // A "kpi" classifier reached here is swapped for the element named after its own design
      // package, e.g. a kpi in package Sales becomes that package's element Sales.
      if (fm != null) {
         srcClassifier = fm.getDestinationFeature().getClassifier();
         if (srcClassifier.getNativeType().equals("kpi")) {
            MIRDesignPackage dp = (MIRDesignPackage) srcClassifier.getNamespace();
            srcClassifier = (MIRClassifier) dp.getNamespaceElement(dp.getName());
         }
      }
      if (namePart.getDestinationElementType() == MIRElementType.CLASSIFIER) { // Tables
                                                        // and
                                                        // Views
         if (connection != null) {
            // Unqualified names use the schema named "", which is created like any other when
            // missing.
            MIRConnectionPackage schema = connection.getConnectionPackage(ownerName);
            if (schema == null) {
               schema = new MIRConnectionPackage();
               schema.setNativeType("Schema");
               schema.setName(ownerName);
               connection.addConnectionPackage(schema);
            }
            MIRClassifier connectionClass = (MIRClassifier) schema.getNamespaceElement(objectName);
            if (connectionClass == null) {
               // Takes the first classifier with columns found in a design package; if none has
               // columns, the last featureless match found is kept instead.
               MIRDesignPackage projectPackage = (MIRDesignPackage) ((MIRDataSet) this.modelClassifier.getClassifierMap().getParent()).getParent();

               // SSRS design elements can be in different packages, search
               // through it....
               for (MIRNamespaceElement schemaElement : projectPackage.getNamespaceElements()) {
                  if (!schemaElement.isInstanceOf(MIRElementType.DESIGN_PACKAGE)){
                     continue;  
                  }
                  MIRNamespaceElement elem = ((MIRDesignPackage) schemaElement).getNamespaceElement(objectName);
                  if (elem != null && elem.isInstanceOf(MIRElementType.CLASSIFIER)) {
                     connectionClass = (MIRClassifier) elem;
                     if (connectionClass.getFeatureCount() > 0)
                        break; // we hit one with actual columns
                  }
               }
            }
            // Only when neither the schema nor any design package has the name is a new table
            // made, and it goes into the schema.
            if (connectionClass == null) {
               connectionClass = new MIRClass();
               connectionClass.setNativeType("Table");
               connectionClass.setName(objectName);
               schema.addNamespaceElement(connectionClass);
            }
            srcClassifier = connectionClass;
         }
         // With no connection, the classifier chosen above (if any) is the result.
         if (srcClassifier != null){
            results.add(srcClassifier);
         }
      }

      // sourceFeatures
      if (namePart.getDestinationElementType() == MIRElementType.FEATURE) {
         // "?" is a positional parameter, while "@" and ":" prefixes mark named ones.
         boolean isPositionalParameter = objectName.equals("?");
         // check if it's a parameter
         if (isPositionalParameter || objectName.startsWith("@") || objectName.startsWith(":")) { 
            // The Parameters data set is found in the project package; named parameters keep their
            // prefix, so "@Year" is looked up as "@Year".
            MIRDataSet ds = (MIRDataSet) ((MIRDesignPackage)((MIRDataSet)this.modelClassifier.getClassifierMap().getParent()).getParent()).getNamespaceElement("Parameters");
            if (ds != null){
               srcFeature = isPositionalParameter? ds.getFeatureByPosition().get(positionalParameterIndex++) : ds.getFeature(objectName);
            }
         }
         // otherwise check if it's a direct match
         else {
            // An unqualified name is tried on the default classifier, then on the first source
            // classifier of the map whose destination that classifier is.
            if (ownerName.isEmpty() && srcClassifier != null) { // unqualfied
               srcFeature = srcClassifier.getFeature(objectName);
               if (srcFeature == null && srcClassifier.getDestinationOfClassifierMap() != null) { // check
                                                                                                  // the
                                                                                                  // source
                                                                                                  // if
                                                                                                  // it's
                                                                                                  // a
                                                                                                  // table
                  MIRClassifier tableClassifier = srcClassifier.getDestinationOfClassifierMap().getSourceClassifiers().iterator().next();
                  if (tableClassifier != null)
                     srcFeature = tableClassifier.getFeature(objectName);
               }
            }
         }
         
         // look for the name in every classifier in scope
         if (srcFeature == null){
            // Takes the first classifier in the scope's iteration order that has the name,
            // including classifiers whose names start with "#".
            for(MIRClassifier classifier:sourceScope){
               srcFeature = classifier.getFeature(objectName);
               if (srcFeature != null)
                  break;
            }
         }
         
         // check every source classifier, creating the feature on an API call where possible
         if (srcFeature == null){
            for(MIRClassifier classifier:sourceScope){
               if (srcFeature != null)
                  break;
               if (classifier.getName().startsWith("#")) // names starting with '#' are skipped
                  continue;
               srcFeature = classifier.getFeature(objectName);
               // A feature is created only on a class; e.g. scope {Orders, Customers} with
               // unqualified "Total" creates Total on the first class iterated, flagged with
               // lineage option 1 because the scope has two members.
               if (srcFeature == null && classifier.isInstanceOf(MIRElementType.CLASS)){
                  // ONLY create the feature on the API call under these circumstances
                  // 1.) only one classifier in scope (we know which API it belongs to)
                  // 2.) qualified with the classifier's name
                  // 3.) unqualified
                  if (sourceScope.size() == 1 || classifier.getName().equals(ownerName) || (ownerName.isEmpty())){
                     srcFeature = classifier.isInstanceOf(MIRElementType.DATA_SET)?new MIRDataAttribute():new MIRAttribute();                     
                     srcFeature.setName(objectName);
                     srcFeature.setPosition(namePart.getPosition());
                     if (sourceScope.size() > 1)
                        srcFeature.setLineageOption(1); // this is a weak match
                     classifier.addFeature(srcFeature);                     
                  }
               }
            }
         }
            
         // An unresolved name adds nothing to results; it is only logged at debug level together
         // with the operation text.
         if (srcFeature != null)
            results.add(srcFeature);
         else {
            StringBuilder sb = new StringBuilder();            
            
            sb.append(String.format("Can't find a column for feature '%s' in expression: \r\n %s", objectName, (fm==null?cm.getOperation():fm.getOperation() )));
            MBC_SSRSRDL.DEBUG_MSG.log(new Object[]{sb.toString()});
         }
      }
   }
   
   
   private void updateStoredProcedure(){
      // Cast assumes the classifier map's grandparent is a design package; with no such package,
      // nothing is updated.
      MIRDesignPackage projectPackage = (MIRDesignPackage)this.modelClassifier.getClassifierMap().getParent().getParent();
      
      if (projectPackage == null)
         return;
      // Every imported stored procedure of the project package is visited, including procedures
      // imported during earlier parse calls.
      for(MIRNamespaceElement elem:projectPackage.getImportedNamespaceElements()){
         if (elem.getElementType() != MIRElementType.STORED_PROCEDURE)
            continue;
         MIRDataSet sprocDS = ((MIRStoredProcedure)elem).getResultDataSet();
         MIRFeature fakeFeature = sprocDS.getFeature(STORED_PROCEDURE_OUTPUT_FEATURE);
         
         // Keeps only the placeholder's maps whose destination feature belongs to modelClassifier.
         List<MIRFeatureMap> fakeFeatureMaps = fakeFeature == null ? Collections.<MIRFeatureMap>emptyList() : 
            fakeFeature.getSourceOfFeatureMaps().stream().filter(fm -> fm.getDestinationFeature() != null &&  fm.getDestinationFeature().getClassifier() == this.modelClassifier ).collect(Collectors.toList());

         
         // With more than one such map, maps with an empty operation drop the placeholder as a
         // source; the placeholder stays and the procedure gets no new columns.
         if (fakeFeature != null && fakeFeatureMaps.size() > 1){
            for(MIRFeatureMap fs:fakeFeatureMaps){
               if (fs.getOperation().isEmpty()){
                  fs.removeSourceFeature(fakeFeature);
               }
            }
            continue;
         }
         
         if (fakeFeature != null){
            // remove the fake output feature
            fakeFeature.delete();
         }

         // Taken after the placeholder is deleted; when the result data set then has no columns,
         // one column is created per model feature, and otherwise only same-named existing columns
         // are linked.
         boolean wasEmpty = sprocDS.getFeatureCount() == 0;
         
         for(MIRFeature oModelFeature:modelClassifier.getFeatures()){
            MIRDataAttribute tgtAttrib = (MIRDataAttribute)sprocDS.getFeature(oModelFeature.getName());
            if (tgtAttrib == null && wasEmpty){
               tgtAttrib = new MIRDataAttribute();
               tgtAttrib.setName(oModelFeature.getName());
               tgtAttrib.setNativeType("Column");
               // Positions follow creation order, e.g. model features CustomerId and Name become
               // columns at positions 1 and 2.
               tgtAttrib.setPosition((short)(sprocDS.getFeatureCount() + 1));  
               sprocDS.addFeature(tgtAttrib);
            }
            if (tgtAttrib != null){
               // Each matched column becomes a source of the model feature's destination feature
               // map, giving lineage from procedure output to report field.
               MIRFeatureMap dstFeature = MIRBridgeLib.getDestinationOfFeatureMap(oModelFeature, true);
               MIRBridgeLib.addSourceFeature(dstFeature, tgtAttrib);
            }
         }
      }
   }
   
}
