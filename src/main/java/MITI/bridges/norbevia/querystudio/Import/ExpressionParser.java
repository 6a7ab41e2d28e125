/*
 * Resolves each element reference that the base analyzer finds in a report column expression into
 * a connection feature of the bridge's model, creating the store connection, connection classifier
 * and feature the first time a name is seen. getSrcElements passes the node's name parts to
 * createConnectionFeature and adds the result to the caller's collection, or has the bridge log
 * the original text when no feature is produced. Connections are looked up and added through the
 * bridge's getModel, so the bridge must have created its model before any expression is parsed, as
 * its run method does before processNodes.
 */
package MITI.bridges.norbevia.querystudio.Import;

import MITI.expression.analyzer.LookupOptions;
import MITI.expression.analyzer.MIRExpressionAnalyzer;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRConnectionClassifier;
import MITI.sdk.MIRConnectionFeature;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementNamePart;
import MITI.sdk.MIRElementNode;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreType;
import MITI.util.log.MIRLogger;

import java.util.Collection;
import java.util.List;

/**
 * Parses report column expressions and creates references to the connection
 * entities (connection, classifier, feature) they name.
 */
public class ExpressionParser extends MIRExpressionAnalyzer {

    /**
     * Owning bridge, used for the shared model, the once-only "object not found" log and building
     * external ids.
     */
    private MIRNorbeviaRnQueryStudioImport bridge;

    public ExpressionParser(MIRLogger log, MIRNorbeviaRnQueryStudioImport bridge) {
        super(log, 1, 0);
        this.bridge = bridge;
    }

    /**
     * Get destination feature.
     */
    @Override
    public MIRFeature getDstFeature(MIRClassifier clsf, LookupOptions opt) {
        // No destination feature is ever resolved here; references become source elements only.
        return null;
    }

    /**
     * Get destination condition feature.
     */
    @Override
    public MIRFeature getDstCondition(MIRClassifier clsf) {
        return null;
    }

    /**
     * Get source elements.
     */
    @Override
    public void getSrcElements(MIRElementNode elementNode, Collection<MIRClassifier> dstClsf, Collection<MIRElement> elements) {

        List<MIRElementNamePart> elementNamePart = elementNode.getElementNamePartByPosition();
        String originalText = elementNode.getOriginalText();

        MIRConnectionFeature feature = createConnectionFeature(elementNamePart);
        if (feature != null) {
            elements.add(feature);
        } else {
            // The bridge logs each distinct text once per run, because it remembers reported names
            // in a set until cleanup.
            bridge.complainObjectNotFound(originalText);
        }
    }

    /**
     * Check if star-candidate.
     */
    @Override
    public boolean isStarCandidate(MIRFeature feature, boolean replacement) {

        MIRClassifier clsf = feature.getClassifier();
        // True only when the feature's classifier has a destination classifier map whose operation
        // text is non-empty; a classifier with no map, or an empty operation, gives false.
        if ((clsf != null) && (clsf.getDestinationOfClassifierMap() != null)
		&& !clsf.getDestinationOfClassifierMap().getOperation().isEmpty()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Check if classifier defined.
     */
    @Override
    public boolean isClassifierDefined(MIRClassifier clsf) {
        return false;
    }

    /**
     * Create connection feature.
     */
    private MIRConnectionFeature createConnectionFeature(List<MIRElementNamePart> npl) {

        String cn;
        String fn;

        // get size
        int size = npl.size();

        // too short? bad format
        if (size < 3) {
            // A reference needs connection, classifier and field parts, so for example
            // [conn].[tbl] yields null and the caller reports it as not found.
            return null;
        }

        // get classifier name
        cn = npl.get(1).getName();

        // connection name
        String connectionName = npl.get(0).getName();

        // get connection
        MIRStoreConnection connection = bridge.getModel().getStoreConnection(connectionName);
        // The first part names the connection; a missing one is created as a logical store and
        // registered on the model, so later references with the same first part reuse it.
        if (connection == null) {
            connection = new MIRStoreConnection();
            connection.setName(connectionName);
            connection.setConnection(connectionName);
            connection.setStoreType(MIRStoreType.LOGICAL);
            bridge.getModel().addStoreConnectionUniqueName(connection);
        }

        // find or create the classifier
        MIRConnectionClassifier clsf = connection.getConnectionClassifier(cn);
        // Classifiers are keyed by the second part within their connection, so equal table names
        // under different connections stay separate.
        if (clsf == null) {
            clsf = new MIRConnectionClassifier();
            clsf.setName(cn);
            connection.addConnectionClassifier(clsf);
        }

        // get last field name
        fn = npl.get(size - 1).getName();

        // find or create the feature
        MIRConnectionFeature feature = (MIRConnectionFeature) clsf.getFeature(fn);
        // Only the last part names the feature, and any middle parts are skipped for lookup, but
        // the external id keeps every non-empty part, e.g. parts conn, tbl, grp, col give name
        // "col" and id "[conn].[tbl].[grp].[col]".
        if (feature == null) {
            feature = new MIRConnectionFeature();
            feature.setName(fn);
            feature.setExternalId(bridge.getNorbeviaName(npl, 0, size));

            clsf.addFeatureUniqueName(feature);
        }

        // return connection field
        return feature;
    }
}
