package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

/**
 * The Class MIRQueryNode.
 */
public  class 	MIRQueryNode
extends 	MIRExpressionNode {

  /**
   * MIRQueryNode()
   */
  public            MIRQueryNode(
  ) {
    super();
  }

  /**
   * MIRQueryNode(source)
   *
   * @param mIRQueryNode: source to be copied by the constructor
   */
  public            MIRQueryNode(
    final MIRQueryNode mIRQueryNode
  ) {
    // This constructor sets no link fields itself; what a copy receives depends entirely on
    // setFrom.
    setFrom(mIRQueryNode);
  }

  /**
   * clone()
   *
   * @return the cloned object
   */
  @Override
  public Object     clone(
  ) {
    // Cloning goes through the copy constructor, so the result is a new MIRQueryNode built by
    // setFrom, not an Object.clone field copy.
    return    new MIRQueryNode(this);
    }

  /**
   * getElementType()
   *
   * @return the element type
   */
  @Override
  public short      getElementType(
  ) {
    // Must stay equal to the class id given to MIRMetaClass in staticGetMetaClass (0x0153 is 339).
    return(339);
    }

  /**
   * One-to-one link. When it is set, the element node's hasQueryNode points back at this node, and
   * only the add and remove methods below write either side.
   */
  protected
  transient
  MIRElementNode    hasClassifierElementNode                  = null;

  /**
   * Adds an ElementNode as a ClassifierElementNode.
   *
   * @param classifierElementNode the element node to be linked
   */
  public final void addClassifierElementNode(
    final MIRElementNode classifierElementNode
  ) {
    // Checks run in a fixed order. A null argument is reported before a self link, and adding the
    // already linked node again reports CANNOT_ADD_TWICE rather than ALREADY_LINKED.
    if(classifierElementNode == null) {
      throw new IllegalArgumentException(
                MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"QueryNode","ClassifierElementNode"}));
      }
    else
    if(classifierElementNode._equals(this)) {
      throw new IllegalArgumentException(
                MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"QueryNode","ClassifierElementNode"}));
      }
    else
    if(this.hasClassifierElementNode != null) {
      // The slot holds at most one node, so adding the same node again or a different node both
      // throw; call removeClassifierElementNode first to replace it.
      if(this.hasClassifierElementNode._equals(classifierElementNode)) {
        throw new IllegalArgumentException(
                  MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"QueryNode","ClassifierElementNode"}));
        }
      else {
        throw new IllegalArgumentException(
                  MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"QueryNode","ClassifierElementNode"}));
        }
      }
    else
    if(classifierElementNode.hasQueryNode != null) {
      // An element node can serve only one query node, judged by its back-reference.
      throw new IllegalArgumentException(
                MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"ElementNode","QueryNode"}));
      }
    else {
      // Both sides are assigned together and only after every check passes, so a throw leaves
      // neither object changed.
      this.hasClassifierElementNode = classifierElementNode;
      classifierElementNode.hasQueryNode = this;
      }
    }

  /**
   * Gets the classifier element node.
   *
   * @return the classifier element node
   */
  public final MIRElementNode     getClassifierElementNode(
  ) {
    return(this.hasClassifierElementNode);
    }

  /**
   * Removes the ElementNode link as a ClassifierElementNode.
   *
   * @return the status of the removal (T)rue if success
   */
  public final boolean          removeClassifierElementNode(
  ) {
    if(this.hasClassifierElementNode != null) {
      // The back-reference is cleared while the target is still reachable through this field.
      // Returns false when nothing was linked.
      this.hasClassifierElementNode.hasQueryNode = null;
      this.hasClassifierElementNode = null;
      return(true);
      }
    else {
      return(false);
      }
    }

  /**
   * Same one-to-one rule as the classifier link; the back-reference is the delimiter node's
   * hasQueryNode.
   */
  protected
  transient
  MIRDelimiterNode  hasFeatureDelimiterNode                   = null;

  /**
   * Adds a DelimiterNode as a FeatureDelimiterNode.
   *
   * @param featureDelimiterNode the delimiter node to be linked
   */
  public final void addFeatureDelimiterNode(
    final MIRDelimiterNode featureDelimiterNode
  ) {
    if(featureDelimiterNode == null) {
      throw new IllegalArgumentException(
                MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"QueryNode","FeatureDelimiterNode"}));
      }
    else
    if(featureDelimiterNode._equals(this)) {
      throw new IllegalArgumentException(
                MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"QueryNode","FeatureDelimiterNode"}));
      }
    else
    if(this.hasFeatureDelimiterNode != null) {
      if(this.hasFeatureDelimiterNode._equals(featureDelimiterNode)) {
        throw new IllegalArgumentException(
                  MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"QueryNode","FeatureDelimiterNode"}));
        }
      else {
        throw new IllegalArgumentException(
                  MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"QueryNode","FeatureDelimiterNode"}));
        }
      }
    else
    if(featureDelimiterNode.hasQueryNode != null) {
      throw new IllegalArgumentException(
                MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"DelimiterNode","QueryNode"}));
      }
    else {
      this.hasFeatureDelimiterNode = featureDelimiterNode;
      featureDelimiterNode.hasQueryNode = this;
      }
    }

  /**
   * Gets the feature delimiter node.
   *
   * @return the feature delimiter node
   */
  public final MIRDelimiterNode   getFeatureDelimiterNode(
  ) {
    return(this.hasFeatureDelimiterNode);
    }

  /**
   * Removes the DelimiterNode link as a FeatureDelimiterNode.
   *
   * @return the status of the removal (T)rue if success
   */
  public final boolean          removeFeatureDelimiterNode(
  ) {
    if(this.hasFeatureDelimiterNode != null) {
      this.hasFeatureDelimiterNode.hasQueryNode = null;
      this.hasFeatureDelimiterNode = null;
      return(true);
      }
    else {
      return(false);
      }
    }

  /**
   * Same one-to-one rule; the back-reference is the statement node's hasQueryNode.
   */
  protected
  transient
  MIRStatementNode  hasQueryStatementNode                     = null;

  /**
   * Adds a StatementNode as a QueryStatementNode.
   *
   * @param queryStatementNode the statement node to be linked
   */
  public final void addQueryStatementNode(
    final MIRStatementNode queryStatementNode
  ) {
    if(queryStatementNode == null) {
      throw new IllegalArgumentException(
                MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"QueryNode","QueryStatementNode"}));
      }
    else
    if(queryStatementNode._equals(this)) {
      throw new IllegalArgumentException(
                MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"QueryNode","QueryStatementNode"}));
      }
    else
    if(this.hasQueryStatementNode != null) {
      if(this.hasQueryStatementNode._equals(queryStatementNode)) {
        throw new IllegalArgumentException(
                  MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"QueryNode","QueryStatementNode"}));
        }
      else {
        throw new IllegalArgumentException(
                  MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"QueryNode","QueryStatementNode"}));
        }
      }
    else
    if(queryStatementNode.hasQueryNode != null) {
      throw new IllegalArgumentException(
                MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"StatementNode","QueryNode"}));
      }
    else {
      this.hasQueryStatementNode = queryStatementNode;
      queryStatementNode.hasQueryNode = this;
      }
    }

  /**
   * Gets the query statement node.
   *
   * @return the query statement node
   */
  public final MIRStatementNode   getQueryStatementNode(
  ) {
    return(this.hasQueryStatementNode);
    }

  /**
   * Removes the StatementNode link as a QueryStatementNode.
   *
   * @return the status of the removal (T)rue if success
   */
  public final boolean          removeQueryStatementNode(
  ) {
    if(this.hasQueryStatementNode != null) {
      this.hasQueryStatementNode.hasQueryNode = null;
      this.hasQueryStatementNode = null;
      return(true);
      }
    else {
      return(false);
      }
    }

  /**
   * Runs during class initialization while the field is still null, so staticGetMetaClass builds
   * the meta class here.
   */
  private static
  MIRMetaClass      metaClass                               = MIRQueryNode.staticGetMetaClass();

  /**
   * Static get meta class.
   *
   * @return the MIR meta class
   */
  public static
  MIRMetaClass      staticGetMetaClass(
  ) {
    // The parent meta class comes from MIRExpressionNode.staticGetMetaClass before this class's
    // own entry is made.
    if(                        MIRQueryNode.metaClass == null) {
      MIRQueryNode.metaClass  = new MIRMetaClass(
                                  MIRExpressionNode.staticGetMetaClass(),
                                  MIRElementType.QUERY_NODE,
                                  "QueryNode",
                                  false);
      // One meta link per link field above, named to match the add, get and remove method
      // suffixes.
      new MIRMetaLink(MIRQueryNode.metaClass,
                                  (short)0x043b,
                                  "ClassifierElementNode",
                                  true,
                                  (byte)3,
                                  (short)0x006f,
                                  (short)0x043a);
      new MIRMetaLink(MIRQueryNode.metaClass,
                                  (short)0x043c,
                                  "FeatureDelimiterNode",
                                  true,
                                  (byte)3,
                                  (short)0x006b,
                                  (short)0x0439);
      new MIRMetaLink(MIRQueryNode.metaClass,
                                  (short)0x043d,
                                  "QueryStatementNode",
                                  true,
                                  (byte)3,
                                  (short)0x0086,
                                  (short)0x043e);
      }
    return(MIRQueryNode.metaClass);
    }

  /**
   * Get meta class of QueryNode object.
   *
   * @return the MIR meta class
   */
  @Override
  public MIRMetaClass         getMetaClass(
  ) {
    // Every QueryNode returns the same shared static meta class.
    return(MIRQueryNode.staticGetMetaClass());
    }
  }
