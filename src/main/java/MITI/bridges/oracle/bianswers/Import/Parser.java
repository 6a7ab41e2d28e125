package MITI.bridges.oracle.bianswers.Import;

import MITI.expression.analyzer.MIRExpressionAnalyzer;
import MITI.sdk.MIRElementNode;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRObject;
import MITI.sdk.MIROperationNode;
import MITI.util.log.MIRLogger;

/**
 * Abstract class used by the OBI formula analyzers (OBI filter, OBI formula, Logical SQL query).
 */
public abstract class Parser extends MIRExpressionAnalyzer {
    public Parser(MIRLogger dbg,int exprAnzMode, int maxRecursiveDepth){
        super(dbg, exprAnzMode, maxRecursiveDepth);
    }

    /**
     * OBI formulas quote names with double quotes ("Time"."Year") and strings with single ones,
     * whatever dialect number the analyzer was given.
     */
    @Override
    protected boolean supportDoubleQuoteStrings() {
        return false;
    }
    /**
     * Returns the node's own destination type, switched to level (94) for three cases. These are
     * every argument after the first of AGGREGATE, the second of a three-argument AGO, and the
     * second of TODATE. Operation names are compared case-insensitively, and other parents leave
     * the type unchanged.
     */
    public short getSrcElementType(MIRElementNode expressionNode) {
        short elementType = expressionNode.getDestinationElementType();

        // if aggreate operation then second param is always a level or a column
        // (114: expression operation element type, 94: level element type)
        MIRObject pNode = expressionNode.getParent();
        if (pNode.getElementType() == MIRElementType.OPERATION_NODE) {
            if (pNode.getName().equalsIgnoreCase("AGGREGATE")) {
                if (expressionNode.getPosition() > 0)
                    elementType = 94;
            } else
                if (pNode.getName().equalsIgnoreCase("AGO")) {
                    if (((MIROperationNode)pNode).getExpressionNodeCount()==3) {
                        if (expressionNode.getPosition() == 1)
                            elementType = 94;
                    }
                }
                else
                    if (pNode.getName().equalsIgnoreCase("TODATE")) {
                        if (expressionNode.getPosition() == 1)
                            elementType = 94;
                    }
        }

        return elementType;
    }

}
