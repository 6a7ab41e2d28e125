/*
 * Turns the name references in OBI formulas and filters into source elements of the bridge model:
 * presentation and XSA columns, presentation levels, and session, presentation and repository
 * variables. getSrcElements reads the name parts by position and picks a case from the element
 * type given by getSrcElementType and the part count. The bridge creates each element, and the
 * result is added to srcElements. References that name no subject area rely on the schema package
 * and the XSA fields, which this class reads but never assigns. getDstCondition supplies the
 * condition feature that filters attach to.
 */
package MITI.bridges.oracle.bianswers.Import;

import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.expression.analyzer.LookupOptions;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIROracleBIAnswers.MBI_OBIA;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRCondition;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRDataAttribute;
import MITI.sdk.MIRDimensionAttribute;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementNamePart;
import MITI.sdk.MIRElementNode;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRLevel;

import java.util.Collection;
import java.util.List;

/**
 * OBI formula parser.
 */
public class ObiParser extends Parser {
    /**
     * Serves as both the name and the native type of the condition that getDstCondition finds or
     * creates.
     */
    private static final String CONDITION = "Condition";    /** Default feature element for Logical Dimension Filter conditions. */
    public MIROracleBIAnswersImport bridge = null;
    /**
     * Package for references that name no subject area: two-part columns and three-part levels. It
     * starts null, so it must be set before those references are analyzed.
     */
    public MIRConnectionPackage schema = null;
    /**
     * When true, two-part columns become XSA columns of the criteria named by XSACriteriaName
     * instead of presentation columns of schema.
     */
    public boolean XSACriteria = false;
    public String XSACriteriaName = "";
    public ObiParser(MIROracleBIAnswersImport bridge) {
        // Passes 7 as the analyzer mode and 1 as the maximum recursive depth, which Parser
        // forwards to the expression analyzer.
        super(bridge.log, 7, 1);
        this.bridge = bridge;
    }


    /**
     *  Gets all the elements used in the formula. The elements found are then analyzed to look for the presentation columns. If an
     *  element is not found within the model the a fictitious element in creates with the appropriate name.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void getSrcElements(MIRElementNode expressionNode, Collection<MIRClassifier> srcClassifiers, Collection<MIRElement> srcElements) {
        List<MIRElementNamePart> namePartNodes = expressionNode.getElementNamePartByPosition();
        int nodeCount = namePartNodes.size();
        String originalText = expressionNode.getOriginalText();

        short elementType = getSrcElementType(expressionNode);

        // Parts are taken by position: 0 subject area or prefix, 1 table, 2 column, 3 dimension or
        // hierarchy, 4 level. Any part the reference lacks stays empty.
        String levelName = "";
        String dimensionName = "";
        String connName = "";
        String tableName = "";
        String columnName = "";

        if (nodeCount >= 5) {
            levelName = namePartNodes.get(4).getName();
            dimensionName = namePartNodes.get(3).getName();
        }

        if (nodeCount >= 3)
            columnName = namePartNodes.get(2).getName();

        if (nodeCount >= 2)
            tableName = namePartNodes.get(1).getName();

        if (nodeCount >= 1)
            connName = namePartNodes.get(0).getName();

        if (elementType == MIRElementType.FEATURE) {
            MIRFeature presentationColumn = null;
            if (nodeCount == 5) {
                // A five-part feature is used only when its first part is exactly "hierarchy".
                // Parts 1 to 4 then give the package, the name passed as column, the dimension and
                // the level, and the level's default attribute stands for the reference. Other
                // five-part features add nothing and log nothing.
                if (connName.equals("hierarchy")) {
                    MIRConnectionPackage connPackage = bridge.createConnectionPackage(tableName);
                    MIRLevel presLevel = bridge.createPresentationLevel(connPackage, columnName, dimensionName, levelName);
                    MIRDimensionAttribute dimAttr = presLevel.getDefaultLevelAttribute().getDimensionAttribute();

                    if (dimAttr != null)
                        srcElements.add(dimAttr);
                }
            }
            else
                if (nodeCount == 3) {
                    MIRConnectionPackage connPackage = null;
                    // An XSA source is recognised by a case-insensitive "xsa(" prefix on the first
                    // part, and the XSA connection is created before its package.
                    if (connName.toLowerCase().startsWith("xsa(")) {
                        bridge.createXSAConnection();
                        int pointIndex = connName.lastIndexOf(".");
                        int xsaIndex = connName.toLowerCase().indexOf("xsa(");
                        // Splits the first part around its last dot and last closing parenthesis,
                        // removing quotes from each piece: for XSA(Src.Tbl) the table becomes Tbl
                        // and the connection Src. Without both a dot and a parenthesis, the whole
                        // first part names the package and the second part stays the table.
                        if (pointIndex != -1) {
                            int parenthesisIndex = connName.lastIndexOf(")");
                            if (parenthesisIndex != -1 && xsaIndex != -1) {
                                tableName = connName.substring(pointIndex+1, parenthesisIndex);
                                tableName = MIRBridgeLib.removeQuotes(tableName);

                                connName = connName.substring(xsaIndex+4, pointIndex);
                                connName = MIRBridgeLib.removeQuotes(connName);

                            }
                        }

                        connPackage = bridge.createXSAConnectionPackage(connName);
                        presentationColumn = bridge.createXSAColumn(connPackage, tableName, columnName);
                    }else{
                        connPackage = bridge.createConnectionPackage(connName);
                        presentationColumn = bridge.createPresentationColumn(connPackage, tableName, columnName);
                     }

		    if (presentationColumn != null)
                        srcElements.add(presentationColumn);
                }
                else
                    if (nodeCount == 2) {

                        // Matched case-sensitively; the second part is the session variable's
                        // name.
                        if (connName.equals("NQ_SESSION")) {
                            srcElements.add(this.createSessionVariable(tableName));
                        }
                        else {
                         // The first part is the table and the second the column, both under
                         // schema. In XSA mode the first part is ignored and the criteria name
                         // serves as the table.
                         if(XSACriteria){
                            String criteriaName = XSACriteriaName;
                            presentationColumn = bridge.createXSAColumn(schema, criteriaName, tableName);
                         }else{
                            presentationColumn = bridge.createPresentationColumn(schema, connName, tableName);
                         }

                            if (presentationColumn != null)
                                srcElements.add(presentationColumn);
                        }
                    } else if (nodeCount == 1) {
                        // A single part is a variable: original text starting with @ gives a
                        // presentation variable, and anything else a repository variable.
                        if (originalText.startsWith("@")) {
                            srcElements.add(this.createPresentationVariable(connName));
                        }
                        else {
                            srcElements.add(this.createRepositoryVariable(connName));
                        }
                    } else {
                        // Feature references with four parts, more than five, or none end here and
                        // are reported as unsupported.
                        MBI_OBIA.EXPRESSION_NOT_SUPPORTED.log(bridge.log, originalText);
                       }
        }
        else
            if (elementType == MIRElementType.LEVEL) {
                MIRLevel presLevel = null;

                // A four-part level names package, table, column and hierarchy; a three-part level
                // uses schema with its three parts. Any other count leaves the level null, so it
                // is logged as unrecognised and unsupported.
                if (nodeCount == 4) {
                    String hierarchyName = namePartNodes.get(3).getName();
                    MIRConnectionPackage connPackage = bridge.createConnectionPackage(connName);
                    presLevel = bridge.createPresentationLevel(connPackage, tableName, columnName, hierarchyName);
                }

                else
                    if (nodeCount == 3) {
                        presLevel = bridge.createPresentationLevel(schema, connName, tableName, columnName);
                    }

                if (presLevel != null) {
                    // The level enters srcElements through its default level attribute's dimension
                    // attribute, and only when that attribute is not null.
                    MIRDimensionAttribute dimAttr = presLevel.getDefaultLevelAttribute().getDimensionAttribute();

                    if (dimAttr != null)
                        srcElements.add(dimAttr);
                }
                else {
                    String description = String.format("Level expression is not recognized: '%s'", new  Object[]{originalText});
                    BLIB.DBG_DEBUG.log(bridge.log, description);
                    MBI_OBIA.EXPRESSION_NOT_SUPPORTED.log(bridge.log, originalText);
                }
            }
    }

    /**
     * No destination feature is resolved; null is returned for every classifier and option.
     */
    public MIRFeature getDstFeature(MIRClassifier dstClassifier, LookupOptions options) {
        return null;
    }

    public boolean isStarCandidate(MIRFeature feature, boolean lastOperand) {
        return true;
    }

    /**
     * Reuses the first condition on the classifier whose native type is CONDITION. Only when none
     * exists is a new one added under a unique name built with '_', positioned at the feature
     * count read after the add.
     */
    @Override
    public MIRCondition getDstCondition(MIRClassifier dstClassifier) {
        MIRFeature dstFeature = null;
        for(MIRFeature feature : dstClassifier.getFeatures()) {
            if ( feature.isInstanceOf(MIRElementType.CONDITION) &&
                 feature.getNativeType().equals(CONDITION))
            {
                dstFeature = feature;
                break;
            }
        }

        if (dstFeature == null) {
            MIRCondition condition = new MIRCondition();
            condition.setName(CONDITION);
            condition.setNativeType(CONDITION);
            dstClassifier.addFeatureUniqueName(condition, '_');
            condition.setPosition((short)dstClassifier.getFeatureCount());
            dstFeature = condition;
        }

        return (MIRCondition)dstFeature;
    }

    /**
     * These helpers pass the name straight to the matching bridge method.
     */
    private MIRDataAttribute createPresentationVariable(String name) {
        return bridge.createPresentationVariable(name);
    }

    private MIRDataAttribute createSessionVariable(String name) {
        return bridge.createSessionVariable(name);
    }

    private MIRDataAttribute createRepositoryVariable(String name) {
        return bridge.createRepositoryVariable(name);
    }
}
