package MITI.bridges.bo.webintelligence.Import;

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
import MITI.util.log.MIRLogger;

import java.util.Collection;
import java.util.List;

/**
 * Expression parser to parse SQL statements for dependencies.
 *
 */
public class SQLExpressionParser extends MIRExpressionAnalyzer
{
  private MIRBoWebIntelligenceImport bridge = null;
  private MIRStoreConnection connection = null;

  /**
   * @param logger
   * @param bridge
   * @param connection
   */
  public SQLExpressionParser(MIRLogger logger,
      MIRBoWebIntelligenceImport bridge,
      MIRStoreConnection connection) {
    super(logger, 3, 0);
    this.bridge = bridge;
    this.connection = connection;
  }

  /* (non-Javadoc)
   * @see
   * MITI.expression.analyzer.MIRExpressionAnalyzer#getDstFeature(MITI.sdk.MIRClassifier,
   * MITI.expression.analyzer.LookupOptions) */
  @Override
  public MIRFeature getDstFeature(MIRClassifier hostClassifier, LookupOptions opt) {
    // The lookup by position comes first, and the lookup by name is used only when no feature sits
    // at that position.
    MIRFeature dstFeature = MIRBoWebIntelligenceImport.getFeatureByPosition(hostClassifier,
        (short) opt.getPosition());
    if (dstFeature != null) {
      return dstFeature;
    }
    else {
      return MIRBoWebIntelligenceImport.getFeatureByName(hostClassifier, opt.getName());
    }
  }

  /* (non-Javadoc)
   * @see MITI.expression.analyzer.MIRExpressionAnalyzer#getDstCondition(MITI.sdk.MIRClassifier) */
  // Returns the default condition of the classifier, creating it when missing
  @Override
  public MIRFeature getDstCondition(MIRClassifier hostClassifier) {
    final String defaultCondName = "SQL CONDITION";
    // search for existing condition (84: condition element type)
    MIRFeature cond = hostClassifier.getFeature(defaultCondName);
    // A feature with the default name is reused only when it is a condition. Otherwise a new
    // condition is created, and the unique naming with '_' keeps it apart from the existing
    // feature.
    if (cond == null || !cond.isInstanceOf(MIRElementType.CONDITION)) {
      cond = new MIRCondition();

      cond.setName(defaultCondName);
      // Get the uniqueness right.
      hostClassifier.addFeatureUniqueName(cond, '_');
      // The position is set after the add, from the feature count at that point.
      cond.setPosition((short)hostClassifier.getFeatureCount());
    }
    return cond;
  }

  /* (non-Javadoc)
   * @see
   * MITI.expression.analyzer.MIRExpressionAnalyzer#getSrcElements(MITI.sdk.MIRElementNode,
   * java.util.Collection, java.util.Collection) */
  @Override
  public void getSrcElements(MIRElementNode elementNode,
      Collection<MIRClassifier> hostClassifiers,
      Collection<MIRElement> srcElements) {
    short elementType = elementNode.getDestinationElementType();

    List<MIRElementNamePart> nameParts = elementNode.getElementNamePartByPosition();
    int numNames = nameParts.size();

    // the node holds the qualified name of a table, column or function
    // as a list of name parts
    String database = "";
    String schema = "";
    String table = "";
    String column = "";

    if (elementType == MIRElementType.FEATURE) {
      // Name parts are read from the right, and the last part is always the column. For example,
      // "db.dbo.ORDERS.ID" gives database db, schema dbo, table ORDERS and column ID. A count
      // above 4 leaves every part empty.
      if (numNames == 4) {
        database = nameParts.get(0).getName();
        schema = nameParts.get(1).getName();
        table = nameParts.get(2).getName();
        column = nameParts.get(3).getName();
      }
      else if (numNames == 3) {
        schema = nameParts.get(0).getName();
        table = nameParts.get(1).getName();
        column = nameParts.get(2).getName();
      }
      else if (numNames == 2) {
        table = nameParts.get(0).getName();
        column = nameParts.get(1).getName();
      }
      else if (numNames == 1) {
        column = nameParts.get(0).getName();
      }

      // check the host classifiers
      // if there are none, then we could not locate the column within the query
      if (!(elementNode.getName().equalsIgnoreCase("@Prompt")) && hostClassifiers.size() > 0) {
        for (MIRClassifier dstClassifier : hostClassifiers) {
          srcElements.add(bridge.createColumn(dstClassifier, column));
        }
      }
    }
    else if (elementType == MIRElementType.CLASSIFIER) {
      // A count above 3 leaves the table name empty. The database name is parsed but never passed
      // on.
      if (numNames == 3) {
        database = nameParts.get(0).getName();
        schema = nameParts.get(1).getName();
        table = nameParts.get(2).getName();
      }
      else if (numNames == 2) {
        schema = nameParts.get(0).getName();
        table = nameParts.get(1).getName();
      }
      else if (numNames == 1) {
        table = nameParts.get(0).getName();
      }

      // add the table element to the source elements list
      srcElements.add(bridge.createTable(connection, schema, table));
    }
  }

  /* (non-Javadoc)
   * @see
   * MITI.expression.analyzer.MIRExpressionAnalyzer#isStarCandidate(MITI.sdk.MIRFeature,
   * boolean) */
  @Override
  public boolean isStarCandidate(MIRFeature dstFeat, boolean isDstCondition) {
    // When the destination is a condition, every feature is a star candidate.
    if (isDstCondition) {
      return true;
    }
    return dstFeat.getElementType() != MIRElementType.CONDITION;
  }

  /* (non-Javadoc)
   * @see
   * MITI.expression.analyzer.MIRExpressionAnalyzer#isClassifierDefined(MITI.sdk.MIRClassifier) */
  @Override
  public boolean isClassifierDefined(MIRClassifier classifier) {
    // Model classes are reported as not defined, and every other classifier is reported as
    // defined.
    if (classifier instanceof MIRClass) {
      return false;
    }
    return true;
  }
}
