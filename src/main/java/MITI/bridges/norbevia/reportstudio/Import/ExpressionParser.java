package MITI.bridges.norbevia.reportstudio.Import;

import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.norbevia.repository.common.Version;
import MITI.expression.analyzer.LookupOptions;
import MITI.expression.analyzer.MIRExpressionAnalyzer;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRCondition;
import MITI.sdk.MIRConnectionClassifier;
import MITI.sdk.MIRConnectionFeature;
import MITI.sdk.MIRDataAttribute;
import MITI.sdk.MIRDataSet;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementNamePart;
import MITI.sdk.MIRElementNode;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRStoreConnection;
import MITI.util.log.MIRLogger;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Resolves the name parts of Norbevia expression tokens into model elements. It has two modes:
 * object references (queries, data items, prompts) and SQL text (tables, columns, conditions).
 */
public class ExpressionParser extends MIRExpressionAnalyzer {

    /**
     * Mode for references such as [query].[data item]. It is the default set by the constructor.
     */
    protected static final int PARSING_CONTEXT_REF = 0;
    /**
     * Mode for SQL text. Only in this mode do the getDst methods return a feature and table or
     * column tokens get resolved.
     */
    protected static final int PARSING_CONTEXT_SQL = 1;

    private MIRNorbeviaRnReportStudioImport bridge;

    private HashMap<String, MIRClassifier> globalObjectHashTable;
    private int context;
    private MIRClassifier contextDataSet;

    public ExpressionParser(MIRLogger log, MIRNorbeviaRnReportStudioImport bridge) {
        super(log, 1, 9);
        this.bridge = bridge;
        this.globalObjectHashTable = new HashMap<String, MIRClassifier>();
        this.context = PARSING_CONTEXT_REF;
        this.contextDataSet = null;
    }

    @Override
    public MIRFeature getDstFeature(MIRClassifier classifier, LookupOptions options) {
        MIRFeature feature = null;
        // In reference mode this method always returns null.
        if (context == PARSING_CONTEXT_SQL) {
            String name = MIRBridgeLib.removeQuotes(options.getName());
            feature = bridge.getFeatureByPhysicalName(classifier, name);
            // An empty name falls back to the 1-based position, so position 3 takes list index 2.
            // A position past the end keeps the name lookup result.
            if ((name == null) || name.isEmpty()) {
                int position = options.getPosition();
                List dataAttributes = classifier.getFeatureByPosition();
                if (position <= dataAttributes.size()) {
                    feature = (MIRFeature)dataAttributes.get(position - 1);
                }
            }
            // When no match is found, an attribute is created under the name, even when the name
            // is empty.
            if (feature == null) {
                feature = bridge.createDataAttribute(classifier, name);
            }
        }
        return feature;
    }

    @Override
    public MIRFeature getDstCondition(MIRClassifier classifier) {
        // Each classifier reuses one "SQL CONDITION" feature, so repeated calls return the same
        // condition.
        if (context == PARSING_CONTEXT_SQL) {
            String name = "SQL CONDITION";
            // if already existing, return it
            MIRFeature feature = classifier.getFeature(name);
            if ((feature == null) || !feature.isInstanceOf(MIRElementType.CONDITION)) {
                // create it
                MIRCondition condition = new MIRCondition();
                condition.setName(name);
                // If a feature of this name exists but is not a condition, the new condition gets
                // a '_' variant of the name instead of replacing it.
                classifier.addFeatureUniqueName(condition, '_');
                feature = condition;
            }
            return feature;
        }
        return null;
    }

    @Override
    public void getSrcElements(MIRElementNode expressionToken, Collection<MIRClassifier> classifs, Collection<MIRElement> features) {
        // There must be at least one name part, and the original text must not be empty, because
        // the first character is read below.
        List tokens = expressionToken.getElementNamePartByPosition();
        int size = tokens.size();
        String text = expressionToken.getOriginalText();
        short destinationElementType = expressionToken.getDestinationElementType();
        // get name parts
        String tName0 = "";
        String tName105 = "";
        String tName110 = "";
        if (size >= 3) {
            tName110 = ((MIRElementNamePart)tokens.get(2)).getName();
        }
        if (size >= 2) {
            tName105 = ((MIRElementNamePart)tokens.get(1)).getName();
        }
        if (size >= 1) {
            tName0 = ((MIRElementNamePart)tokens.get(0)).getName();
        }
        String tNameSize_1 = ((MIRElementNamePart)tokens.get(size - 1)).getName();
        // we are in the context of parsing expression that are reference to objects
        if (context == PARSING_CONTEXT_REF) {
            // The newer version is tested first. If neither version check passes, nothing is
            // added.
            if (bridge.isVersionGreaterThan(Version.V810)) {
                if (size == 1) {
                    // Only '[' (data item) and '?' (prompt) are handled. Any other leading
                    // character adds nothing.
                    if (text.charAt(0) == '[') {
                        // a reference to a data item
                        if (contextDataSet != null) {
                            MIRDataAttribute dataAttribute = (MIRDataAttribute) bridge.getFeatureByPhysicalName(contextDataSet, tName0);
                            if (dataAttribute != null) {
                                features.add(dataAttribute);
                            }
                        }
                    } else if (text.charAt(0) == '?') {
                        // a reference to a prompt
                        features.add(bridge.createPrompt(tName0));
                    }
                } else if (size == 2) {
                    // a reference to something like [query].[data item]
                    // first we need to check if the query reference matches any sets in the local context
                    MIRDataSet dataSet = null;
                    // Child sets of the current data set take precedence over a named query with
                    // the same name.
                    if (contextDataSet != null) {
                        Iterator itr = bridge.getObjectUserData(contextDataSet).getChildTabularSets().iterator();
                        while (itr.hasNext()) {
                            MIRDataSet ds = (MIRDataSet)itr.next();
                            // This branch compares set names. The branch for older versions
                            // compares physical names.
                            if (ds.getName().equals(tName0)) {
                                // we found a matching set
                                dataSet = ds;
                                break;
                            }
                        }
                    }
                    if (dataSet != null) {
                        MIRDataAttribute dataAttribute = (MIRDataAttribute) bridge.getFeatureByPhysicalName(dataSet, tName105);
                        if (dataAttribute != null) {
                            features.add(dataAttribute);
                        }
                    } else {
                        Query query = bridge.findQuery(tName0, false);
                        if (query != null) {
                            MIRDataAttribute dataAttribute = (MIRDataAttribute) bridge.getFeatureByPhysicalName(query.getRootTabularDataSet(), tName105);
                            if (dataAttribute != null) {
                                features.add(dataAttribute);
                            }
                        } else {
                            // we can get here if the connection name is being used as prefix
                            // i.e. [Access Model].[Customers].[Addr1]
                            MIRConnectionFeature connectionFeature = createConnectionFeature(tokens);
                            if (connectionFeature != null) {
                                features.add(connectionFeature);
                            } else {
                                // can't find a matching set or query so we should complain
                                bridge.complainObjectNotFound(text);
                            }
                        }
                    }
                } else {
                    // we can get here if the connection name is being used as prefix to data item
                    // i.e. [Access].[Customers].[Addr1]
                    MIRConnectionFeature connectionFeature = createConnectionFeature(tokens);
                    if (connectionFeature != null) {
                        features.add(connectionFeature);
                    } else {
                        // can't find a matching set or query so we should complain
                        bridge.complainObjectNotFound(text);
                    }
                }
            } else if (bridge.isVersionGreaterThan(Version.V100)) {
                if (size == 1) {
                    if (text.charAt(0) == '[') {
                        // a reference to a data item
                        if (contextDataSet != null) {
                            MIRDataAttribute dataAttribute = (MIRDataAttribute) bridge.getFeatureByPhysicalName(contextDataSet, tName0);
                            if (dataAttribute != null) {
                                features.add(dataAttribute);
                            }
                        }
                    } else if (text.charAt(0) == '?') {
                        // a reference to a prompt
                        features.add(bridge.createPrompt(tName0));
                    }
                } else if (size == 2) {
                    // a reference to something like [query].[data item]
                    // first we need to check if the query reference matches any sets in the local context
                    MIRDataSet dataSet = null;
                    if (contextDataSet != null) {
                        Iterator itr = bridge.getObjectUserData(contextDataSet).getChildTabularSets().iterator();
                        while (itr.hasNext()) {
                            MIRDataSet ds = (MIRDataSet)itr.next();
                            if (MIRBridgeLib.getPhysicalName(ds).equals(tName0)) {
                                // we found a matching set
                                dataSet = ds;
                                break;
                            }
                        }
                    }
                    if (dataSet != null) {
                        MIRDataAttribute dataAttribute = (MIRDataAttribute) bridge.getFeatureByPhysicalName(dataSet, tName105);
                        if (dataAttribute != null) {
                            features.add(dataAttribute);
                        }
                    } else {
                        Query query = bridge.findQuery(tName0, false);
                        if (query != null) {
                            MIRDataAttribute dataAttribute = (MIRDataAttribute) bridge.getFeatureByPhysicalName(query.getRootTabularDataSet(), tName105);
                            if (dataAttribute != null) {
                                features.add(dataAttribute);
                            }
                        } else {
                            // we can get here if the connection name is being used as prefix
                            // i.e. [Access Model].[Customers].[Addr1]
                            MIRConnectionFeature connectionFeature = createConnectionFeature(tokens);
                            // Unlike the newer-version branch, an unresolved two-part reference is
                            // not reported here.
                            if (connectionFeature != null) {
                                features.add(connectionFeature);
                            }
                        }
                    }
                } else {
                    // we can get here if the connection name is being used as prefix to data item
                    // i.e. [Access].[Customers].[Addr1]
                    MIRConnectionFeature connectionFeature = createConnectionFeature(tokens);
                    if (connectionFeature != null) {
                        features.add(connectionFeature);
                    } else {
                        // can't find a matching set or query so we should complain
                        bridge.complainObjectNotFound(text);
                    }
                }
            }
        }
        // we are in the context of parsing SQL expressions
        else if (context == PARSING_CONTEXT_SQL) {
            // reference to a table (element type 75)
            if (destinationElementType == MIRElementType.CLASSIFIER) {
                // Tables are cached by the full original text, so the same spelling always
                // resolves to one table.
                MIRClassifier sqlTable = globalObjectHashTable.get(text);
                if (sqlTable == null) {
                    // This needs contextDataSet to be set before SQL tokens are parsed.
                    String connName = bridge.getObjectUserData(contextDataSet).getConnectionName();
                    String database = "";
                    String schema = "";
                    String table = "";
                    // Four parts such as a.b.c.d give database b, schema c, table d, and the first
                    // part is ignored. More than four parts leave the table name empty.
                    if (size == 4) {
                        database = tName105;
                        schema = tName110;
                        table = tNameSize_1;
                    } else if (size == 3) {
                        database = tName0;
                        schema = tName105;
                        table = tName110;
                    } else if (size == 2) {
                        schema = tName0;
                        table = tName105;
                    } else if (size == 1) {
                        table = tName0;
                    }
                    // An unqualified table takes the connection name as its database.
                    if (database.isEmpty()) {
                        database = connName;
                    }
                    sqlTable = bridge.createTable(text, connName, database, schema, table, globalObjectHashTable);
                }
                features.add(sqlTable);
            }
            // reference to a column (element type 77)
            else if (destinationElementType == MIRElementType.FEATURE) {
                // we don't have complete knowledge of the table somtimes, therefore we need
                // to check each table to see if the column exist
                for (MIRClassifier tableClassifier : classifs) {
                    // only classes (element type 13)
                    if (tableClassifier.getElementType() == MIRElementType.CLASS) {
                        MIRClass sqlTable = (MIRClass)tableClassifier;
                        MIRFeature feature = bridge.getFeatureByPhysicalName(sqlTable, tNameSize_1);
                        if (feature == null) {
                            // if it doesnt exist then create it
                            feature = bridge.createColumn(sqlTable, tNameSize_1);
                        }
                        features.add(feature);
                    }
                }
            }
        }
    }

    @Override
    public boolean isStarCandidate(MIRFeature feature, boolean notInDerivationExpression) {
        MIRClassifier classifier = feature.getClassifier();
        if (classifier != null) {
            // A feature is a star candidate only when its classifier is the target of a classifier
            // map with a non-empty operation.
            if ((classifier.getDestinationOfClassifierMap() != null)
                    && !classifier.getDestinationOfClassifierMap().getOperation().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isClassifierDefined(MIRClassifier theClassifier) {
        // This always reports the classifier as undefined.
        return false;
    }

    /**
     * set the parent query subject so we can check if we reference named queries or not
     */
    public void setContextDataSet(MIRClassifier contextQuerySubject) {
        this.contextDataSet = contextQuerySubject;
    }

    /**
     * Only PARSING_CONTEXT_REF and PARSING_CONTEXT_SQL are acted on. Any other value makes parsing
     * add and return nothing.
     */
    public void setContext(int context) {
        this.context = context;
    }

    /*
     * create MIRConnectionFeature
     */
    private MIRConnectionFeature createConnectionFeature(List tokens) {
        int tokenCount = tokens.size();
        // At least [table].[column] is needed. A single part yields null and leaves the caller to
        // report it.
        if (tokenCount < 2) {
            // we need [table].[column]
            return null;
        }
        String tName105 = ((MIRElementNamePart)tokens.get(1)).getName();
        String tName0 = ((MIRElementNamePart)tokens.get(0)).getName();
        // lookup our connection classifier
        MIRConnectionClassifier connector = null;
        MIRStoreConnection connection = null;
        if (bridge.isFromDataModule()) {
            // Data module connections are keyed by the first two parts. For Access, Customers,
            // Addr1 the key is "[Access].[Customers]".
            String conName = "[" + tName0 + "].[" + tName105 + "]";
            connection = bridge.getDataModuleConnection(conName);
        } else {
            // Otherwise the first part alone names the logical connection.
            connection = bridge.getFMLogicalConnection(tName0);
        }
        connector = bridge.createConnectionClassifier(connection, tName105);
        // With exactly two parts, the classifier and the feature share the second part as their
        // name.
        String tNameSize_1 = ((MIRElementNamePart)tokens.get(tokenCount - 1)).getName();
        // The Norbevia name is built from all parts, from index 0 to tokenCount.
        String norbeviaName = bridge.getNorbeviaName(tokens, 0, tokenCount);
        return bridge.createConnectionFeature(connector, tNameSize_1, norbeviaName);
    }

}
