/*
 * Resolves the names met in universe expressions into model elements, in one of two modes chosen
 * by the public context field. Reference mode resolves @Select object paths, @Prompt parameters
 * and dotted table or column names of semantic expressions. SQL mode resolves tables, columns,
 * stored procedure arguments and operations, and creates missing tables and columns. Every lookup,
 * creation and not-found report goes through the bridge given to the constructor. Callers set
 * context, joinContext and connectionContext before parse, and call postprocessOperation
 * afterwards, because it consumes and clears the paths that reference-mode lookups record in
 * featureNameMap.
 */
package MITI.bridges.bo.InformationDesignTool.Import;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.expression.analyzer.LookupOptions;
import MITI.expression.analyzer.MIRExpressionAnalyzer;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRCondition;
import MITI.sdk.MIRDataSet;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementNamePart;
import MITI.sdk.MIRElementNode;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRJoin;
import MITI.sdk.MIROperation;
import MITI.sdk.MIROperationNode;
import MITI.sdk.MIRPromptAnswer;
import MITI.util.log.MIRLogger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ExpressionParser extends MIRExpressionAnalyzer
{
  private MIRBoInformationDesignToolImport bridge = null;
  
  public static final int PARSING_CONTEXT_REF = 0;
  public static final int PARSING_CONTEXT_SQL = 1;

  /**
   * Defaults to 0, which is PARSING_CONTEXT_REF, so a parser whose context is never set resolves
   * references.
   */
  public int context; // parsing context: semantic expression or sql expression
  public MIRJoin joinContext;
  /**
   * Only SQL-context lookups and creations pass this connection to the bridge; reference-context
   * table lookups pass null instead.
   */
  public String connectionContext = null;

  private Map<String, MIRFeature> featureNameMap = null;

  /** A reference of a universe's expression: @Select(Folder\Object) or @Prompt(...). */
  private static final Pattern REFERENCE_FUNCTION = Pattern.compile("@(Select|Prompt)\\s*\\(((?:\\\\.|[^()'\\\\]|'[^']*'|\\([^()]*\\))*)\\)",
      Pattern.CASE_INSENSITIVE);

  public ExpressionParser(MIRLogger log, MIRBoInformationDesignToolImport bridge)
  {
    super(log, 3, 0);
    this.bridge = bridge;
    featureNameMap = new HashMap<String, MIRFeature>();
  }

  @Override
  public MIRFeature getDstFeature(MIRClassifier owner, LookupOptions options)
  {
    MIRFeature retour = null;
    // In reference context no destination feature is resolved: null is returned.
    if (context == PARSING_CONTEXT_SQL) {
      // SQL context
      String name = options.getName();
      // Quotes are stripped first, so a quoted identifier and a bare one look up the same column.
      name = MIRBridgeLib.removeQuotes(name);
      retour = bridge.findColumn(owner, name);
    }

    return retour;
  }

  @Override
  public MIRFeature getDstCondition(MIRClassifier owner)
  {
    if (context == PARSING_CONTEXT_SQL) {
      // Create the feature "SQL Condition"

      MIRFeature feature = owner.getFeature("SQL CONDITION");
      // An existing feature with this name is reused only when it is a condition; otherwise a new
      // condition is added to the owner.
      if ((feature == null) || (!feature.isInstanceOf(MIRElementType.CONDITION))) {
        feature = new MIRCondition();
        feature.setName("SQL CONDITION");
        owner.addFeatureUniqueName(feature, '_');
      }
      return feature;
    }
    return null;
  }

  public void getSrcElements(MIRElementNode node, Collection<MIRClassifier> cls, Collection<MIRElement> c)
  {
    getSrcElements(new LookupOptions(node, false), cls, c);
  }

  public void getSrcElements(LookupOptions options, Collection<MIRClassifier> cls, Collection<MIRElement> c)
  {
    MIRElementNode node = options.getNode();

    String originalText = node.getOriginalText();
    short type = node.getDestinationElementType();
    String database = "";
    String schema = "";
    String name = "";
    String column = "";

    // Name parts are read right to left: the last part is the column (for a column reference), the
    // one before it is the table, then schema, then database. With more parts than a branch
    // handles, every part stays empty.
    List names = node.getElementNamePartByPosition();
    int sizeNames = names.size();

    // 75: table reference, 77: column reference
    if (type == 75 || type == 77) {
      if (type == 75) {
        // Example: db.sales.ORDERS gives database db, schema sales and name ORDERS.
        if (sizeNames == 3) {
          database = ((MIRElementNamePart) names.get(0)).getName();
          schema = ((MIRElementNamePart) names.get(1)).getName();
          name = ((MIRElementNamePart) names.get(2)).getName();
        } else if (sizeNames == 2) {
          schema = ((MIRElementNamePart) names.get(0)).getName();
          name = ((MIRElementNamePart) names.get(1)).getName();
        } else if (sizeNames == 1) {
          name = ((MIRElementNamePart) names.get(0)).getName();
        }
      } else if (type == 77) {
        // Example: a column reference ORDERS.ID has two parts, giving name ORDERS and column ID,
        // with database and schema left empty.
        if (sizeNames == 4) {
          database = ((MIRElementNamePart) names.get(0)).getName();
          schema = ((MIRElementNamePart) names.get(1)).getName();
          name = ((MIRElementNamePart) names.get(2)).getName();
          column = ((MIRElementNamePart) names.get(3)).getName();
        } else if (sizeNames == 3) {
          schema = ((MIRElementNamePart) names.get(0)).getName();
          name = ((MIRElementNamePart) names.get(1)).getName();
          column = ((MIRElementNamePart) names.get(2)).getName();
        } else if (sizeNames == 2) {
          name = ((MIRElementNamePart) names.get(0)).getName();
          column = ((MIRElementNamePart) names.get(1)).getName();
        } else if (sizeNames == 1) {
          column = ((MIRElementNamePart) names.get(0)).getName();
        }
      }
    }

    if (context == PARSING_CONTEXT_REF) {

      // @Prompt takes precedence; its original text is the whole call, and a prompt that cannot be
      // resolved is dropped without a report.
      if (node.getName().equalsIgnoreCase("@Prompt")) {
        MIRPromptAnswer pa = processPromptFunction(originalText);
        if (pa != null)
          c.add(pa);
      } else if (originalText.indexOf('\\') != -1) {
        String fullName = MIRBoInformationDesignToolImport.removeEscapeCharacters(originalText);
        MIRFeature object = bridge.getFeatureByQualifiedName(fullName);
        if (object != null) {
          c.add(object);
          // Recorded under the escaped text as written, since that is what postprocessOperation
          // searches for in the operation.
          featureNameMap.put(originalText, object);
        } else {
          bridge.complainObjectNotFound(originalText);
        }
      } else if (originalText.indexOf('.') != -1) {

        if (type == 75) {
          // Reference context looks tables up without a connection, and never creates them, unlike
          // SQL context.
          MIRClassifier table = bridge.findTable(joinContext, null, database, schema, name);
          if (table != null) {
            c.add(table);
          } else {
            bridge.complainObjectNotFound(originalText);
          }
        } else if (type == 77) {
          MIRClassifier table = bridge.findTable(joinContext, null, database, schema, name);
          if (table != null) {
            MIRFeature col = bridge.findColumn(table, column);
            if (col != null) {
              c.add(col);
            } else {
              bridge.complainObjectNotFound(originalText);
            }
          } else {
            bridge.complainObjectNotFound(originalText);
          }
        }
      }

    } else if (context == PARSING_CONTEXT_SQL) {

      if (type == 75) {
        MIRClassifier table = bridge.findTable(joinContext, connectionContext, database, schema, name);
        if (table == null) {
          // A missing table is created rather than reported, so in SQL context a table reference
          // always adds an element.
          table = bridge.createTable(connectionContext, database, schema, name);
        }
        c.add(table);
      } else if (type == 77) {
        MIRFeature col = null;
        if (node.getName().equalsIgnoreCase("@Prompt")) {
          MIRPromptAnswer pa = processPromptFunction(originalText);
          if (pa != null)
            c.add(pa);
        } else if (cls.size() > 0) {
          Iterator<MIRClassifier> it = cls.iterator();
          while (it.hasNext()) {
            MIRClassifier tb = it.next();
            // procedure parameter
            if ((tb.getElementType() == MIRElementType.DATA_SET) && (((MIRDataSet) tb).getParametersOfStoredProcedure() != null)
                && options.isPositionBased()) {
              // A stored procedure referenced by position yields its argument at that position
              // instead of a column looked up by name.
              int i = options.getPosition();
              col = bridge.getArgumentByPosition((MIRDataSet) tb, i);
            } else {
              col = bridge.findColumn(tb, column);
              if (col == null) {
                // Columns are only invented for classes that the bridge reports as not defined;
                // for a defined table, a missing column is silently skipped, without a report.
                if (tb.getElementType() == MIRElementType.CLASS) {
                  // column may not exist in the table yet
                  if (!isClassifierDefined(tb)) {
                    col = bridge.createColumn((MIRClass) tb, column);
                  }
                }
              }
            }
            if (col != null) {
              c.add(col);
            }
          }
        } else {
          // Without candidate classifiers, the table named in the reference is found or created,
          // but the column itself is only looked up, so a missing column is reported.
          if (!name.isEmpty()) {
            MIRClassifier table = bridge.findTable(joinContext, connectionContext, database, schema, name);
            if (table == null) {
              table = bridge.createTable(connectionContext, database, schema, name);
            }
            col = bridge.findColumn(table, column);
          }
          if (col != null) {
            c.add(col);
          } else {
            bridge.complainObjectNotFound(originalText);
          }
        }
      }
    }
  }

  private MIRPromptAnswer processPromptFunction(String func)
  {
    int start = func.indexOf("(");
    int end = func.lastIndexOf(")");

    // The call text must be at least nine characters long and contain parentheses; the prompt name
    // is everything between the first "(" and the last ")", with its escape characters removed.
    if ((func.length() >= 9) && (start != -1) && (end != -1)) {
      String promptName = func.substring(start + 1, end);
      promptName = MIRBoInformationDesignToolImport.removeEscapeCharacters(promptName);
      MIRPromptAnswer prompt = bridge.getParameter(promptName);
      if (prompt != null)
        return prompt;
    }
    return null;
  }

  /**
   * In reference context, the references to other objects (@Select(Folder\Object)) and to
   * parameters (@Prompt(Name)) of an expression are resolved here, each through
   * getSrcElements as a node named @Select (its original text the path) or @Prompt (its original
   * text the whole call): the expression analyzer reads @Select and @Prompt as parameters, not as
   * names. The rest of the expression is then parsed, with the operation of the map kept as it is.
   */
  @Override
  public boolean parse(MIRFeatureMap map) throws MIRException
  {
    String operation = map.getOperation();
    if (context != PARSING_CONTEXT_REF || operation == null) {
      return super.parse(map);
    }
    // Example: for "@Select(Sales\Revenue) * 2", group 1 is "Select" and group 2 is
    // "Sales\Revenue"; the rest becomes "  * 2".
    Matcher matcher = REFERENCE_FUNCTION.matcher(operation);
    StringBuffer rest = new StringBuffer();
    List<MIRElement> found = new ArrayList<MIRElement>();
    while (matcher.find()) {
      boolean prompt = matcher.group(1).equalsIgnoreCase("Prompt");
      MIRElementNode node = new MIRElementNode();
      node.setName(prompt ? "@Prompt" : "@Select");
      // A @Select node carries just the trimmed path, whereas a @Prompt node carries the whole
      // match, as processPromptFunction expects.
      node.setOriginalText(prompt ? matcher.group() : matcher.group(2).trim());
      getSrcElements(new LookupOptions(node, false), Collections.<MIRClassifier>emptyList(), found);
      // Each reference is replaced by a single space so that the tokens around it stay apart in
      // the rest handed to the analyzer.
      matcher.appendReplacement(rest, " ");
    }
    matcher.appendTail(rest);
    // Only elements that are MIRFeature instances become source features of the map.
    for (MIRElement element : found) {
      if (element instanceof MIRFeature) {
        MIRBridgeLib.addSourceFeature(map, (MIRFeature) element);
      }
    }
    // The stripped text is parsed only for the duration of the call; finally puts the original
    // operation back even if parsing throws.
    map.setOperation(rest.toString());
    try {
      return super.parse(map);
    } finally {
      map.setOperation(operation);
    }
  }

  /**
   * The columns of the arguments of a call are its sources (the analyzer's default); in SQL
   * context, the operation it calls is looked up too. With more than three name parts, every part
   * stays empty.
   */
  @Override
  public void getSrcElements(MIROperationNode node, Collection<MIRElement> c)
  {
    // The analyzer's own sources come first; the operation lookup below only adds to them.
    super.getSrcElements(node, c);
    String database = "";
    String schema = "";
    String name = "";

    List names = node.getElementNamePartByPosition();
    int sizeNames = names.size();

    if (sizeNames == 3) {
      database = ((MIRElementNamePart) names.get(0)).getName();
      schema = ((MIRElementNamePart) names.get(1)).getName();
      name = ((MIRElementNamePart) names.get(2)).getName();
    } else if (sizeNames == 2) {
      schema = ((MIRElementNamePart) names.get(0)).getName();
      name = ((MIRElementNamePart) names.get(1)).getName();
    } else if (sizeNames == 1) {
      name = ((MIRElementNamePart) names.get(0)).getName();
    }

    // Operations are only looked up, never created, and only in SQL context, although the name
    // parts are read in either context.
    if (context == PARSING_CONTEXT_SQL) {
      MIROperation operation = bridge.findOperation(connectionContext, database, schema, name);
      if (operation != null) {
        ((Collection) c).add(operation);
      }
    }
  }

  public boolean isStarCandidate(MIRFeature f, boolean ref)
  {
    // The answer depends only on the element type: any feature but a condition, such as the one
    // getDstCondition adds, qualifies.
    return f.getElementType() != MIRElementType.CONDITION;
  }

  public boolean isClassifierDefined(MIRClassifier cl)
  {
    // Only classes are checked against the bridge; every other classifier counts as defined, so
    // createColumn is only reached for undefined classes.
    switch (cl.getElementType()) {
    case MIRElementType.CLASS:
      return bridge.isTableDefined((MIRClass) cl);
    default:
      return true;
    }
  }

  public boolean supportFunctionCalls()
  {
    // True exactly when the inherited cm is set.
    if( cm!=null ) {
      return true;
    } else {
      return false;
    }
  }

  public void postprocessOperation()
  {
    if (fm != null) {
      // Each recorded path is replaced, in turn, by the plain name of the feature it resolved to,
      // in the operation of fm.
      for (Map.Entry<String, MIRFeature> entry : featureNameMap.entrySet()) {
        String key = entry.getKey();
        String name = entry.getValue().getName();
        String expr = fm.getOperation();
        // String.replace changes every occurrence of the text, so a path used twice is renamed in
        // both places.
        expr = expr.replace(key, name);
        fm.setOperation(expr);
      }
    }

    // Cleared even when fm is null, so paths recorded in one parse never leak into the next.
    featureNameMap.clear();
  }

}
