/*
 * Resolves the column and subject-area references found in Logical SQL expressions into bridge
 * model elements, and supplies the condition feature that Logical SQL filters attach to.
 * getSrcElements classifies each reference through getSrcElementType. A one-part classifier
 * reference records the current subject area, and later two-part column references fall back on it
 * in getSourceFeature, so a subject area must be analyzed before its unqualified columns. The
 * bridge creates the connection packages, presentation columns and session variables.
 */
package MITI.bridges.oracle.bianswers.Import;

import MITI.expression.analyzer.LookupOptions;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRCondition;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementNamePart;
import MITI.sdk.MIRElementNode;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRFeature;

import java.util.Collection;
import java.util.List;

/**
 * Logical SQL query expression parser.
 */
public class LogicalSQLParser extends Parser {
    /**
     * Serves as both the name and the native type of the condition feature that getDstCondition
     * looks up or creates.
     */
    private static final String OBI_CONDITION = "SQL Condition";    /** Default feature element for Logical SQL Filter conditions. */
    private MIROracleBIAnswersImport bridge = null;
    /**
     * Subject area from the last one-part classifier reference. While it is empty, classifier
     * references are skipped and two-part columns resolve to nothing.
     */
    private String lastSubjectArea = "";

    public LogicalSQLParser (MIROracleBIAnswersImport bridge) {
        super (bridge.log, 0, 0);
        this.bridge = bridge;
    }

    /**
     *  Gets all the elements used in the formula. The elements found are then analyzed to look for the presentation columns. If an
     *  element is not found within the model the a fictitious element in creates with the appropriate name.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void getSrcElements(MIRElementNode expressionNode, Collection<MIRClassifier> srcClassifiers, Collection<MIRElement> srcElements) {
        String originalText = expressionNode.getOriginalText();
        List<MIRElementNamePart> namePartNodes = expressionNode.getElementNamePartByPosition();
        int nodeCount = namePartNodes.size();

        String elementName = namePartNodes.get(nodeCount - 1).getName();
        short elementType = getSrcElementType(expressionNode);
        if (elementType == MIRElementType.CLASSIFIER) {
            // Only a single-part name changes the remembered subject area; a multi-part classifier
            // name keeps the earlier one.
            if (nodeCount == 1 && !lastSubjectArea.equals(elementName))
                lastSubjectArea = elementName;

            // The package is named by this reference's own last part, so once any subject area is
            // known, every classifier reference gets a package.
            if (!lastSubjectArea.isEmpty())
                bridge.createConnectionPackage(elementName);
            else {
                String description = String.format("Uncategorized classifier level object: '%s'. Skipping it..", originalText);
                BLIB.DBG_DEBUG.log(bridge.log, description);
            }
        } else if (elementType == MIRElementType.FEATURE) {
            MIRFeature feature = getSourceFeature(namePartNodes);
            if (feature != null)
                srcElements.add(feature);
            else {
                // Date and interval keywords arrive as features but are not columns, so they are
                // dropped without a debug message.
                if (!isKeyword(originalText)) {
                    String description = String.format("Unable to find source feature: '%s'", originalText);
                    BLIB.DBG_DEBUG.log(bridge.log, description);
                }
            }
        }
    }

    /**
     * Returns the first feature whose native id exactly equals the looked-up name, or null.
     */
    public MIRFeature getDstFeature(MIRClassifier dstClassifier, LookupOptions options) {
        for(MIRFeature feature : dstClassifier.getFeatures())
            if (feature.getNativeId().equals(options.getName()))
                return feature;

        return null;
    }

    public boolean isStarCandidate(MIRFeature feature, boolean lastOperand) {
        return true;
    }

    /**
     * Reuses the first condition whose native type is OBI_CONDITION, so filters on one classifier
     * share it. Otherwise a new condition is added under a unique name built with '_', and it is
     * positioned at the feature count read after the add.
     */
    @Override
    public MIRCondition getDstCondition(MIRClassifier dstClassifier) {
        MIRFeature dstFeature = null;
        for(MIRFeature feature : dstClassifier.getFeatures()) {
            if ( feature.isInstanceOf(MIRElementType.CONDITION) &&
                 feature.getNativeType().equals(OBI_CONDITION))
            {
                dstFeature = feature;
                break;
            }
        }

        if (dstFeature == null) {
            MIRCondition condition = new MIRCondition();
            condition.setName(OBI_CONDITION);
            condition.setNativeType(OBI_CONDITION);
            dstClassifier.addFeatureUniqueName(condition, '_');
            condition.setPosition((short)dstClassifier.getFeatureCount());
            dstFeature = condition;
        }

        return (MIRCondition)dstFeature;
    }

    /**
     * Names are read from the end. With three or more parts, the last three are subject area,
     * table and column, so A.B.C.D uses B, C and D. With two parts, an NQ_SESSION prefix in any
     * case gives a session variable; otherwise the remembered subject area supplies the package.
     * One part, or two parts with no subject area known, gives null.
     */
    private MIRFeature getSourceFeature(List<MIRElementNamePart> nodes) {
        MIRFeature srcColumn = null;


        int nodeCount = nodes.size();
        if (nodeCount >= 3) {
            String connName = nodes.get(nodeCount - 3).getName();
            String tableName = nodes.get(nodeCount - 2).getName();
            String columnName = nodes.get(nodeCount - 1).getName();

            MIRConnectionPackage connPackage = bridge.createConnectionPackage(connName);
            srcColumn = bridge.createPresentationColumn(connPackage, tableName, columnName);
        } else if (nodeCount == 2) {
            String tableName = nodes.get(nodeCount - 2).getName();
            String columnName = nodes.get(nodeCount - 1).getName();

            if (tableName.equalsIgnoreCase("NQ_SESSION"))
                srcColumn = bridge.createSessionVariable(columnName);
            else if (!lastSubjectArea.isEmpty()) {
                MIRConnectionPackage connPackage = bridge.createConnectionPackage(lastSubjectArea);
                srcColumn = bridge.createPresentationColumn(connPackage, tableName, columnName);
            }
        }

        return srcColumn;
    }

    /**
     * Compares case-insensitively, so "current_date" also matches.
     */
    private boolean isKeyword (String value) {
        String []keywords = new String[] {"SQL_TSI_DAY", "SQL_TSI_YEAR", "SQL_TSI_MONTH", "CURRENT_DATE", "DAY_OF_YEAR", "SQL_TSI_QUARTER"};

        boolean keywordFound = false;
        for (int counter = 0; counter < keywords.length; counter++) {
            if (value.equalsIgnoreCase(keywords[counter])) {
                keywordFound = true;
                break;
            }
        }

        return keywordFound;
    }
}
