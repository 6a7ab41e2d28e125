/*
 * Extends MIRExpressionAnalyzer with the lookups needed to resolve parsed SQL against the model.
 * Destination features are found by 1-based position or by name, and conditions go to a single
 * "SQL CONDITION" feature that is created when needed. Source table and column names are resolved
 * by having SharedDataSetImport create tables and columns under the connection given to
 * setConnection. That connection has to be set before any source lookup, because both creation
 * calls use it.
 */
package MITI.bridges.MicrosoftSqlServerRs.Import;

import MITI.expression.analyzer.LookupOptions;
import MITI.expression.analyzer.MIRExpressionAnalyzer;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRCondition;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementNamePart;
import MITI.sdk.MIRElementNode;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreModel;
import MITI.util.log.MIRLogger;

import java.util.Collection;
import java.util.List;

/**
 * Class SQL expression parser.
 * 
 */
public class SQLExpressionParser extends MIRExpressionAnalyzer {
    private SharedDataSetImport bridge;
    private MIRStoreConnection connection;

    public SQLExpressionParser(MIRLogger logger, SharedDataSetImport importBridge) {
        super(logger, 0, 0);
        bridge = importBridge;
    }

    public void setConnection(MIRStoreConnection connection) {
        this.connection = connection;
    }

    @Override
    public MIRFeature getDstFeature(MIRClassifier classifier, LookupOptions options) {
        MIRFeature feature = null;
        if (options.isPositionBased()) {
            List<MIRFeature> features = classifier.getFeatureByPosition();
            // positions are 1-based
            if (options.getPosition() > 0 && features.size() >= options.getPosition()) {
                feature = features.get(options.getPosition() - 1);
            }
        } else {
            feature = classifier.getFeature(options.getName());
        }
        return feature;
    }

    @Override
    public MIRFeature getDstCondition(MIRClassifier classifier) {
        MIRFeature feature = classifier.getFeature("SQL CONDITION");
        // An existing feature with this name is reused only if it is a condition. Otherwise a new
        // condition is added with a unique name built using '_', and it takes the last position,
        // equal to the feature count after adding.
        if (feature == null || !feature.isInstanceOf(MIRElementType.CONDITION)) {
            MIRCondition mirCondition = new MIRCondition();
            mirCondition.setName("SQL CONDITION");
            classifier.addFeatureUniqueName(mirCondition, '_');
            mirCondition.setPosition((short) classifier.getFeatureCount());
            feature = mirCondition;
        }
        return feature;
    }

    @Override
    public void getSrcElements(MIRElementNode node,
        Collection<MIRClassifier> classifiers, Collection<MIRElement> elements) {
        List<MIRElementNamePart> nameList = node.getElementNamePartByPosition();
        int sz = nameList.size();
        if (node.getDestinationElementType() == MIRElementType.CLASSIFIER) {
            String schema = "";
            String table = "";
            // "db.dbo.Orders" gives schema "dbo" and table "Orders", ignoring the first part. Two
            // parts give schema and table, one part gives a table with an empty schema, and zero
            // or more than three parts leave both empty.
            if (sz == 3) {
                schema = nameList.get(1).getName();
                table = nameList.get(2).getName();
            } else if (sz == 2) {
                schema = nameList.get(0).getName();
                table = nameList.get(1).getName();
            } else if (sz == 1) {
                table = nameList.get(0).getName();
            }
           
            elements.add(bridge.createTable(connection, schema, table));
        } else if (node.getDestinationElementType() == MIRElementType.FEATURE) {
            String column = "";
            // With more than one part, the last part is taken as the column name.
            if (sz > 1) {
                column = nameList.get(sz - 1).getName();
            } else if (sz == 1) {
                column = nameList.get(0).getName();
            }
            if (cm != null) {
                for (MIRClassifier table : classifiers) {
                    // In every candidate classifier a missing column is created only when that
                    // classifier is a class; other classifiers without the column add nothing.
                    MIRFeature feature = table.getFeature(column);
                    if (feature == null && table.getElementType() == MIRElementType.CLASS) {
                        feature = bridge.createColumn((MIRStoreModel)connection.getModel(), (MIRClass) table, column);
                    }
                    if (feature != null) {
                        elements.add(feature);
                    }
                }
            } else if (fm != null) {
            }
        }
    }

    @Override
    public boolean isStarCandidate(MIRFeature feature, boolean bw) {
        boolean isStar = false;
        // Every feature except a condition is reported as a star candidate.
        boolean isCond = feature.getElementType() == MIRElementType.CONDITION;
        return !isStar && !isCond;
    }

    @Override
    public boolean isClassifierDefined(MIRClassifier classifier) {
        // Reports every classifier as not defined.
        return false;
    }
}
