/*
 * Resolves the names in a data source view's SQL expressions to model elements, extending the
 * expression analyzer with lookups through DsvReader. getSrcElements splits a name reference into
 * a qualifier and a last part and calls getElementByName, which finds or creates tables in
 * DsvReader schemas and finds or creates columns on classifiers. getDstFeature and getDstCondition
 * return an existing destination feature or add a new one. The toReturnDimension flag switches
 * table lookups to dimension lookups, and the inherited fm and cm select which mapping is
 * searched.
 */
package MITI.bridges.MicrosoftSqlServerDsv.Import;

import MITI.expression.analyzer.LookupOptions;
import MITI.expression.analyzer.MIRExpressionAnalyzer;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassCategoryType;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRCondition;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRDimensionAttribute;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementNamePart;
import MITI.sdk.MIRElementNode;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.util.log.MIRLogger;

import java.util.Collection;
import java.util.List;
import java.util.SortedSet;

public class SQLExpressionParser extends MIRExpressionAnalyzer
{
    private DsvReader dsvReader;
    /**
     * Package-visible and false by default; when true, classifier lookups return only existing
     * dimensions and never create tables.
     */
    boolean toReturnDimension;

    public SQLExpressionParser(DsvReader dsvReader,
                                 MIRLogger log)
    {
        super(log, 0, 0);
        this.dsvReader = dsvReader;
    }   /* SQLExpressionParser */

    public boolean isClassifierDefined(MIRClassifier cls)
    {
        // No classifier is reported as defined, whatever is passed in.
        return false;
    }   /* SQLExpressionParser.isClassifierDefined */

    public void getSrcElements(MIRElementNode destination,
                               Collection<MIRClassifier> classifiers,
                               Collection<MIRElement> result)
    {
        // Parts are ordered from outermost to innermost, so the last part is the element name
        // itself.
        List<MIRElementNamePart> parts = (List<MIRElementNamePart>) (List) destination.getElementNamePartByPosition();

        MIRElementNamePart part = parts.get(parts.size() - 1);
        String qualifierName = destination.getOriginalText();
        // Only feature references with two or more parts take the part before the last as the
        // table qualifier; "Customer.Name" gives table "Customer" and column "Name". Any other
        // reference keeps its whole original text as the qualifier.
        if (  (parts.size() > 1)
           && (destination.getDestinationElementType() == MIRElementType.FEATURE))
            qualifierName = parts.get(parts.size() - 2).getName(); 
        // sourceMode 1 means a column missing from a table is created as a MIRAttribute.
        getElementByName(qualifierName,
                         part.getName(),
                         parts,
                         destination.getDestinationElementType(),
                         (byte)1,
                         classifiers,
                         result);
    }   /* SQLExpressionParser.getSrcElements */

    public MIRFeature getDstFeature(MIRClassifier srcCls, LookupOptions options)
    {
        String key = options.getName();
        // The match ignores case. A missing feature is created only on a dimension, with the
        // "undefined" base type; on other classifiers null is returned.
        MIRFeature att = Util.getFeatureByPhysicalName(srcCls, key); 
        if ( (att == null) && (srcCls.getElementType() == MIRElementType.DIMENSION))
                // feature does not exist: create it
        {
            att = new MIRDimensionAttribute();
            att.setName(key);
            att.addType(dsvReader.getBaseType( "undefined"));
            srcCls.addFeature(att); 
        }   /* if( att == null ...) */

        return att;
    }   /* SQLExpressionParser.getDstFeature */

    public MIRFeature getDstCondition(MIRClassifier srcCls)
    {
        // A condition is found only under the exact name "SQL CONDITION". If a non-condition
        // feature already holds that name, the new condition is added under a unique name built
        // with '_'.
        MIRFeature cnd = srcCls.getFeature( "SQL CONDITION");
        if (  ( cnd == null)
           || ( ! cnd.isInstanceOf( MIRElementType.CONDITION)))
        {
            cnd = new MIRCondition();
            cnd.setName( "SQL CONDITION");
            srcCls.addFeatureUniqueName( cnd, '_');
        }   /* if( cnd == null ...) */
        return cnd;
    }   /* SQLExpressionParser.getDstCondition */

    /**
     * Populates 'foundList' with a MIRFeature or a MIRClassifier depending on searchElementType.
     * 
     * @param tableName Name of the source table searched. Only used when searching for a feature.
     * @param columnName Name of the element searched.
     * @param referenceElements Reference of the element to find
     * @param searchElementType Search type: condition, column, table, schema, etc.
     * @param sourceMode Identify source  
     * @param classifiers Classifier candidate
     * @param foundList Result
     */
    private void getElementByName( String tableName,
                                   String columnName,
                                   List<MIRElementNamePart> referenceElements,
                                   short searchElementType,
                                   byte sourceMode,
                                   Collection<MIRClassifier> classifiers,
                                   Collection<MIRElement> foundList)
    {
        // Missing parts become empty strings, so the length checks below treat them as absent.
        int num = referenceElements == null ? 0 : referenceElements.size();
        String name = (num >= 1) ? referenceElements.get(0).getName() : "";
        String schemaName = (num >= 2) ? referenceElements.get(1).getName() : "";
        String catalogName = (num >= 3) ? referenceElements.get(2).getName() : ""; 

        if( searchElementType == MIRElementType.CLASSIFIER)
        {
            if( toReturnDimension)
            {   // Return only dimension classifier
                MIRClassifier cls = dsvReader.findClassifierByName( MIRElementType.DIMENSION, columnName);
                if ( cls != null)
                {
                    foundList.add( cls);
                }
            }
            else
            {   // Return a table if already there
                // An existing table is returned at once, wherever DsvReader finds it.
                MIRClassifier cls = dsvReader.findClassifierByName( MIRElementType.CLASS, columnName);
                if ( cls != null)
                {
                    foundList.add( cls);
                    return;
                }

                // In sourceMode 2 no table is created.
                if ( sourceMode == 2)
                    // DIMENSION source: of no interest
                    return;
                
                // "dbo.Customer" gives schema "dbo"; "Sales.dbo.Customer" also gives "dbo",
                // because the catalog part is skipped; a one-part name gives the empty schema.
                String schema = "";
                if ( catalogName.length() != 0)
                {   // catalog present
                    schema = schemaName;
                }
                else if ( schemaName.length() != 0)
                    schema = name;
                
                // The mapping set is named by the description of the current feature map's
                // classifier map, or of cm when there is no feature map.
                MIRClassifierMap classifierMap = fm != null ? fm.getClassifierMap() : cm;
                String mappingSet = classifierMap.getDescription();

                MIRDataPackage pkg = (MIRDataPackage)dsvReader.fetchSchema( mappingSet, schema);
                // If the schema is not found, or the package already holds an element named like
                // the table, the method returns without adding anything.
                if (  pkg != null
                   && pkg.getNamespaceElement( columnName) == null)
                    // No table named 'name' in the package: create one
                {   // table does not exist: create it
                    MIRClass mirCls = new MIRClass();
                    mirCls.setName( columnName);
                    mirCls.setCppClassType( MIRClassCategoryType.ENTITY);
                    mirCls.setCppPersistent( true);
                    pkg.addNamespaceElementUniqueName( mirCls);
                    
                    foundList.add( mirCls);
                }
                return;
            }
        }
        else if ( (searchElementType == MIRElementType.FEATURE) && (num > 0))
        {
            // With a current feature map, only the source classifiers of its classifier map are
            // searched, and nothing is created.
            if ( fm != null)
            {   // search for one particular source
                MIRClassifierMap cm = fm.getClassifierMap();
                if ( cm == null)
                    return;
                SortedSet<MIRClassifier> sources = (SortedSet<MIRClassifier>) (SortedSet) cm.getSourceClassifiers();
                for( MIRClassifier cls : sources)
                {
                    // With a qualified reference, only a source whose name equals the qualifier
                    // exactly is searched, while the column match itself ignores case.
                    if( (num > 1) && ! tableName.isEmpty() && ! tableName.equals( cls.getName()))
                        continue;
                        
                    MIRFeature att = Util.getFeatureByPhysicalName(cls, columnName);
                    if (att != null)
                    {
                        foundList.add(att);
                    }
                }
            }
            else
            {   // Traverse all DSV input tables to find an attribute,
                // creating it when missing
                boolean found = false;
                // First pass: if any classifier already has the column, every such match is
                // returned and nothing is created.
                for( MIRClassifier cls : classifiers)
                {
                    MIRFeature existing = Util.getFeatureByPhysicalName(cls, columnName);
                    if (existing != null)
                    {
                        foundList.add(existing);
                        found = true;
                    }
                }
                if ( found)
                    return;
                // Second pass: no classifier had the column. Dimensions always get a new
                // MIRDimensionAttribute, tables get a MIRAttribute only in sourceMode 1, and other
                // classifier types get nothing. For table T and dimension D with sourceMode 1,
                // both gain a new column.
                for( MIRClassifier cls : classifiers)
                {
                    MIRFeature att = Util.getFeatureByPhysicalName(cls, columnName);
                    if (att != null)
                    {
                            foundList.add(att);
                            continue;
                    }
                    // att == null: create an attribute
                    switch ( cls.getElementType())
                    {
                        case MIRElementType.CLASS:
                            if ( sourceMode == 1)
                                // ATTRIBUTE source: The element to find must be an attribute
                                att = new MIRAttribute();
                            break;

                        case MIRElementType.DIMENSION:
                            att = new MIRDimensionAttribute();
                            break;
                    }   /* switch */
                    
                    if ( att != null)
                    {
                        att.setName(columnName);
                        att.addType(dsvReader.getBaseType( "undefined"));
                        cls.addFeature(att); 
                        foundList.add(att);
                    }
                }   /* end for classifiers */
            }   /* end if fm */
        }   /* if */
    }   /* SQLExpressionParser.getElementByName */

    /**
     * A feature can be expanded by a star when the reference is qualified, when no feature map
     * targets it, or when that map's operation is empty.
     */
    public boolean isStarCandidate( MIRFeature feature, boolean qualified)
    {
        MIRFeatureMap fm = feature.getDestinationOfFeatureMap();
        return    qualified
               || fm == null 
               || fm.getOperation().isEmpty();
    }   /* isStarCandidate */
}   /* public class SQLExpressionParser extends MIRExpressionAnalyzer*/
