package MITI.bridges.bo.webintelligence.Import;

import MITI.expression.analyzer.LookupOptions;
import MITI.expression.analyzer.MIRExpressionAnalyzer;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRCondition;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementNode;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRFeature;
import MITI.util.log.MIRLogger;

import java.util.Collection;

/**
 * Expression parser resolving the objects used in report expressions.
 */
public class ExpressionParser extends MIRExpressionAnalyzer
{
  private MIRBoWebIntelligenceImport bridge = null;

  /**
   * @param logger
   * @param bridge
   */
  public ExpressionParser(MIRLogger logger, MIRBoWebIntelligenceImport bridge) {
    super(logger, 4, 0);
    this.bridge = bridge;
  }

  /* (non-Javadoc)
   * @see
   * MITI.expression.analyzer.MIRExpressionAnalyzer#getDstFeature(MITI.sdk.MIRClassifier,
   * MITI.expression.analyzer.LookupOptions) */
  @Override
  public MIRFeature getDstFeature(MIRClassifier hostClassifier, LookupOptions opt) {
    // No destination is resolved here, so this parser only collects source elements.
    return null;
  }

  /* (non-Javadoc)
   * @see MITI.expression.analyzer.MIRExpressionAnalyzer#getDstCondition(MITI.sdk.MIRClassifier) */
  @Override
  public MIRCondition getDstCondition(MIRClassifier hostClassifier) {
    return null;
  }

  /* (non-Javadoc)
   * @see
   * MITI.expression.analyzer.MIRExpressionAnalyzer#getSrcElements(MITI.sdk.MIRElementNode,
   * java.util.Collection, java.util.Collection) */
  @Override
  public void getSrcElements(MIRElementNode elementNode,
      Collection<MIRClassifier> hostClassifiers,
      Collection<MIRElement> srcElements) {
    MIRElement srcElement = null;
    String originalText = elementNode.getOriginalText();
    short elementType = elementNode.getDestinationElementType();
    // Brackets are removed wherever they appear. For example, "[Sales].[Revenue]" becomes
    // "Sales.Revenue" before the lookup.
    String name = originalText.replace("[", "");
    name = name.replace("]", "");

    if (elementType == MIRElementType.FEATURE) {
      // The lookup with true runs first. The lookup with false is tried only when it returns null.
      srcElement = bridge.lookupFeature(name, true);
      if (srcElement == null) {
        // try without universe name
        srcElement = bridge.lookupFeature(name, false);
      }
      // A name that cannot be resolved adds nothing. The expression is still analysed and the miss
      // is logged only at debug level.
      if (srcElement != null) {
        srcElements.add(srcElement);
      }
      else {
        // This expression is not in a context. Occasionaly there are classes defined in some
        // expressions that are not part of the contex
        if (!originalText.equals("Report")) {
          BLIB.DBG_DEBUG.log(new Object[] {
              "Object " + originalText + " used in expression was not found" });
        }
      }
    }
  }

  /* (non-Javadoc)
   * @see
   * MITI.expression.analyzer.MIRExpressionAnalyzer#isStarCandidate(MITI.sdk.MIRFeature,
   * boolean) */
  @Override
  public boolean isStarCandidate(MIRFeature dstFeat, boolean isDstCondition) {

    return dstFeat.getElementType() != MIRElementType.CONDITION;
  }

  /* (non-Javadoc)
   * @see
   * MITI.expression.analyzer.MIRExpressionAnalyzer#isClassifierDefined(MITI.sdk.MIRClassifier) */
  @Override
  public boolean isClassifierDefined(MIRClassifier classifier) {
    // Every classifier is treated as defined.
    return true;
  }

}
