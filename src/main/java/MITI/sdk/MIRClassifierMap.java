/*
 * Models one classifier map in an object graph: an Operation string, six single-valued links
 * (classifier, database operation, destination classifier, DI model, expression, transformation)
 * and four collection links (control classifiers, source classifiers, feature maps, used
 * parameters). Each add method checks its argument and then sets both ends of the link. Each
 * remove method clears both ends, so the back-reference on the other object always matches this
 * side. Collections are created on first add and set back to null once emptied, so a null field
 * means "none" everywhere in the class. _rename keeps the other objects' name-based collections in
 * step, and a lazily built static metaclass describes the attribute and links.
 */
package MITI.sdk;

import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;

public class MIRClassifierMap
  extends MIRElement
{
  public MIRClassifierMap() {}
  
  /**
   * Copy constructor built on setFrom, so it copies the Operation attribute plus whatever
   * MIRElement.setFrom copies; none of the link fields declared here are copied.
   */
  public MIRClassifierMap(MIRClassifierMap map)
  {
    setFrom(map);
  }
  
  /**
   * The clone shares no links with this map, because it is built through the copy constructor,
   * which copies attributes only.
   */
  public Object clone()
  {
    return new MIRClassifierMap(this);
  }
  
  public short getElementType()
  {
    return MIRElementType.CLASSIFIER_MAP;
  }
  
  /**
   * Accepts any MIR_Object: the base part is always copied, while Operation is copied only when
   * the source is itself a classifier map, so mixed-type copies do not fail on the cast.
   */
  public void setFrom(MIR_Object object)
  {
    super.setFrom(object);
    if (object.isInstanceOf(MIRElementType.CLASSIFIER_MAP)) {
      setOperation(((MIRClassifierMap)object).getOperation());
    }
  }
  
  /**
   * Checks owners in a fixed precedence: classifier, database operation, DI model, transformation,
   * then the superclass. For example, with both a DI model and a transformation set, the DI model
   * is returned. The destination classifier and the expression are never reported as parents.
   */
  public MIRObject getParent()
  {
    if (this.hasClassifier != null) {
      return this.hasClassifier;
    }
    if (this.hasDatabaseOperation != null) {
      return this.hasDatabaseOperation;
    }
    if (this.hasDiModel != null) {
      return this.hasDiModel;
    }
    if (this.hasTransformation != null) {
      return this.hasTransformation;
    }
    return super.getParent();
  }
  
  /**
   * Counts every owner link that is set, whereas getParent returns only the first one. For
   * example, a DI model plus a transformation, with a superclass count of 0, gives 2.
   */
  public int getParentCount()
  {
    return (this.hasClassifier != null ? 1 : 0) + (this.hasDatabaseOperation != null ? 1 : 0) + (this.hasDiModel != null ? 1 : 0) + (this.hasTransformation != null ? 1 : 0) + super.getParentCount();
  }
  
  /**
   * Never null: setOperation maps null to "", and the initial value is also "".
   */
  protected transient String aOperation = "";
  
  public final void setOperation(String operation)
  {
    if (operation == null) {
      this.aOperation = "";
    } else {
      this.aOperation = operation;
    }
  }
  
  public final String getOperation()
  {
    return this.aOperation;
  }
  
  protected transient MIRClassifier hasClassifier = null;
  
  /**
   * Exclusive one-to-one link: the classifier keeps a single back-reference. Every check runs
   * before any field changes, so a rejected call leaves both objects untouched. To move the link
   * to another classifier, call removeClassifier first; otherwise ALREADY_LINKED is thrown.
   */
  public final void addClassifier(MIRClassifier classifier)
  {
    if (classifier == null) {
      throw new IllegalArgumentException(MITI.messages.MIR.MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[] { "ClassifierMap", "Classifier" }));
    }
    if (classifier._equals(this)) {
      throw new IllegalArgumentException(MITI.messages.MIR.MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[] { "ClassifierMap", "Classifier" }));
    }
    // Tells apart re-adding the same classifier (CANNOT_ADD_TWICE) from adding a different one
    // while a link exists (ALREADY_LINKED).
    if (this.hasClassifier != null)
    {
      if (this.hasClassifier._equals(classifier)) {
        throw new IllegalArgumentException(MITI.messages.MIR.MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[] { "ClassifierMap", "Classifier" }));
      }
      throw new IllegalArgumentException(MITI.messages.MIR.MIRSDK.ALREADY_LINKED.getMessage(new Object[] { "ClassifierMap", "Classifier" }));
    }
    // Refuses a classifier that is already owned by any classifier map, which keeps the link
    // one-to-one from both ends.
    if (classifier.hasClassifierMap != null) {
      throw new IllegalArgumentException(MITI.messages.MIR.MIRSDK.ALREADY_LINKED.getMessage(new Object[] { "Classifier", "ClassifierMap" }));
    }
    this.hasClassifier = classifier;
    classifier.hasClassifierMap = this;
  }
  
  public final MIRClassifier getClassifier()
  {
    return this.hasClassifier;
  }
  
  /**
   * Clears the classifier's back-reference and then this side. Returns false when nothing was
   * linked, so repeated calls are harmless.
   */
  public final boolean removeClassifier()
  {
    if (this.hasClassifier != null)
    {
      this.hasClassifier.hasClassifierMap = null;
      this.hasClassifier = null;
      return true;
    }
    return false;
  }
  
  /**
   * Many-to-many link: each classifier here lists this map in its controlOfClassifierMaps
   * collection. Null until the first add.
   */
  protected transient MIRObjectCollection<MIRClassifier> controlClassifiers = null;
  
  /**
   * The only path that creates the collection, and it is used just by add methods; read methods
   * test the field for null instead, so queries never allocate an empty collection.
   */
  protected MIRObjectCollection<MIRClassifier> getControlClassifierCollection()
  {
    this.controlClassifiers = MIRObjectCollections.get(this.controlClassifiers, MIRSdkCollection.Type.OBJECT);
    return this.controlClassifiers;
  }
  
  /**
   * Passes the field even when null, leaving the empty case to MIRObjectCollections.sortedSet.
   */
  public SortedSet<MIRClassifier> getControlClassifiers()
  {
    return MIRObjectCollections.sortedSet(this.controlClassifiers);
  }
  
  /**
   * Unlike the one-to-one links, there is no check on the classifier's side, since a classifier
   * may control many maps. Both ends are appended, the classifier's collection being created
   * through its own getter if needed.
   */
  public final void addControlClassifier(MIRClassifier classifier)
  {
    if (classifier == null) {
      throw new IllegalArgumentException(MITI.messages.MIR.MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[] { "ClassifierMap", "ControlClassifier" }));
    }
    if (classifier._equals(this)) {
      throw new IllegalArgumentException(MITI.messages.MIR.MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[] { "ClassifierMap", "ControlClassifier" }));
    }
    // The null test avoids creating a collection just to check membership; when none exists, no
    // duplicate is possible.
    if ((this.controlClassifiers != null) && (this.controlClassifiers.contains(classifier))) {
      throw new IllegalArgumentException(MITI.messages.MIR.MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[] { "ClassifierMap", "ControlClassifier" }));
    }
    getControlClassifierCollection().add(classifier);
    classifier.getControlOfClassifierMapCollection().add(this);
  }
  
  public final int getControlClassifierCount()
  {
    if (this.controlClassifiers != null) {
      return this.controlClassifiers.size();
    }
    return 0;
  }
  
  public final boolean containsControlClassifier(MIRClassifier classifier)
  {
    if ((classifier == null) || (this.controlClassifiers == null)) {
      return false;
    }
    return this.controlClassifiers.contains(classifier);
  }
  
  /**
   * Name lookup delegated to the collection; returns null when there are no control classifiers at
   * all.
   */
  public final MIRClassifier getControlClassifier(String name)
  {
    if (this.controlClassifiers != null) {
      return this.controlClassifiers.get(name);
    }
    return null;
  }
  
  public final Iterator<MIRClassifier> getControlClassifierIterator()
  {
    if (this.controlClassifiers != null) {
      return this.controlClassifiers.iterator();
    }
    return MIRObjectCollections.emptySet().iterator();
  }
  
  /**
   * The other end is cleaned up only if this side really held the classifier, so an unrelated
   * classifier returns false without touching its collections. Each side is reset to null when
   * emptied. For example, if map M has one control classifier C that controls only M, both fields
   * become null afterwards.
   */
  public final boolean removeControlClassifier(MIRClassifier classifier)
  {
    if ((classifier != null) && (this.controlClassifiers != null) && (this.controlClassifiers.remove(classifier)))
    {
      classifier.controlOfClassifierMaps.remove(this);
      if (classifier.controlOfClassifierMaps.isEmpty()) {
        classifier.controlOfClassifierMaps = null;
      }
      if (this.controlClassifiers.isEmpty()) {
        this.controlClassifiers = null;
      }
      return true;
    }
    return false;
  }
  
  /**
   * Removes this map from each classifier's back-collection, then drops its own collection with
   * one assignment instead of removing entries while iterating over it.
   */
  public final void removeControlClassifiers()
  {
    if (this.controlClassifiers != null)
    {
      Iterator iterator = this.controlClassifiers.iterator();
      while (iterator.hasNext())
      {
        MIRClassifier classifier = (MIRClassifier)iterator.next();
        
        classifier.controlOfClassifierMaps.remove(this);
        if (classifier.controlOfClassifierMaps.isEmpty()) {
          classifier.controlOfClassifierMaps = null;
        }
      }
      this.controlClassifiers = null;
    }
  }
  
  /**
   * Many-to-one link: this side holds one operation, while the operation lists this map in its
   * classifierMaps collection. That is why addDatabaseOperation does not check the operation's
   * side the way addClassifier does.
   */
  protected transient MIROperation hasDatabaseOperation = null;
  
  public final void addDatabaseOperation(MIROperation operation)
  {
    if (operation == null) {
      throw new IllegalArgumentException(MITI.messages.MIR.MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[] { "ClassifierMap", "DatabaseOperation" }));
    }
    if (operation._equals(this)) {
      throw new IllegalArgumentException(MITI.messages.MIR.MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[] { "ClassifierMap", "DatabaseOperation" }));
    }
    if (this.hasDatabaseOperation != null)
    {
      if (this.hasDatabaseOperation._equals(operation)) {
        throw new IllegalArgumentException(MITI.messages.MIR.MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[] { "ClassifierMap", "DatabaseOperation" }));
      }
      throw new IllegalArgumentException(MITI.messages.MIR.MIRSDK.ALREADY_LINKED.getMessage(new Object[] { "ClassifierMap", "DatabaseOperation" }));
    }
    // This field is set before the operation's collection is updated; all validation has already
    // passed at this point.
    this.hasDatabaseOperation = operation;
    operation.getClassifierMapCollection().add(this);
  }
  
  public final MIROperation getDatabaseOperation()
  {
    return this.hasDatabaseOperation;
  }
  
  /**
   * Removes this map from the operation's collection and nulls that collection when it becomes
   * empty, keeping the null-means-empty rule on the other object too.
   */
  public final boolean removeDatabaseOperation()
  {
    if (this.hasDatabaseOperation != null)
    {
      this.hasDatabaseOperation.classifierMaps.remove(this);
      if (this.hasDatabaseOperation.classifierMaps.isEmpty()) {
        this.hasDatabaseOperation.classifierMaps = null;
      }
      this.hasDatabaseOperation = null;
      return true;
    }
    return false;
  }
  
  /**
   * Many-to-one link to a classifier, recorded in its destinationOfClassifierMaps; unlike
   * hasClassifier it does not count as a parent.
   */
  protected transient MIRClassifier hasDestinationClassifier = null;
  
  public final void addDestinationClassifier(MIRClassifier classifier)
  {
    if (classifier == null) {
      throw new IllegalArgumentException(MITI.messages.MIR.MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[] { "ClassifierMap", "DestinationClassifier" }));
    }
    if (classifier._equals(this)) {
      throw new IllegalArgumentException(MITI.messages.MIR.MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[] { "ClassifierMap", "DestinationClassifier" }));
    }
    if (this.hasDestinationClassifier != null)
    {
      if (this.hasDestinationClassifier._equals(classifier)) {
        throw new IllegalArgumentException(MITI.messages.MIR.MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[] { "ClassifierMap", "DestinationClassifier" }));
      }
      throw new IllegalArgumentException(MITI.messages.MIR.MIRSDK.ALREADY_LINKED.getMessage(new Object[] { "ClassifierMap", "DestinationClassifier" }));
    }
    this.hasDestinationClassifier = classifier;
    classifier.getDestinationOfClassifierMapCollection().add(this);
  }
  
  public final MIRClassifier getDestinationClassifier()
  {
    return this.hasDestinationClassifier;
  }
  
  /**
   * Same pattern as removeDatabaseOperation: the back-collection is emptied to null before this
   * side is cleared.
   */
  public final boolean removeDestinationClassifier()
  {
    if (this.hasDestinationClassifier != null)
    {
      this.hasDestinationClassifier.destinationOfClassifierMaps.remove(this);
      if (this.hasDestinationClassifier.destinationOfClassifierMaps.isEmpty()) {
        this.hasDestinationClassifier.destinationOfClassifierMaps = null;
      }
      this.hasDestinationClassifier = null;
      return true;
    }
    return false;
  }
  
  /**
   * Many-to-one link to a DI model, recorded in its classifierMaps. It is the third owner that
   * getParent consults.
   */
  protected transient MIRDiModel hasDiModel = null;
  
  public final void addDiModel(MIRDiModel diModel)
  {
    if (diModel == null) {
      throw new IllegalArgumentException(MITI.messages.MIR.MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[] { "ClassifierMap", "DiModel" }));
    }
    if (diModel._equals(this)) {
      throw new IllegalArgumentException(MITI.messages.MIR.MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[] { "ClassifierMap", "DiModel" }));
    }
    if (this.hasDiModel != null)
    {
      if (this.hasDiModel._equals(diModel)) {
        throw new IllegalArgumentException(MITI.messages.MIR.MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[] { "ClassifierMap", "DiModel" }));
      }
      throw new IllegalArgumentException(MITI.messages.MIR.MIRSDK.ALREADY_LINKED.getMessage(new Object[] { "ClassifierMap", "DiModel" }));
    }
    this.hasDiModel = diModel;
    diModel.getClassifierMapCollection().add(this);
  }
  
  public final MIRDiModel getDiModel()
  {
    return this.hasDiModel;
  }
  
  public final boolean removeDiModel()
  {
    if (this.hasDiModel != null)
    {
      this.hasDiModel.classifierMaps.remove(this);
      if (this.hasDiModel.classifierMaps.isEmpty()) {
        this.hasDiModel.classifierMaps = null;
      }
      this.hasDiModel = null;
      return true;
    }
    return false;
  }
  
  /**
   * Exclusive one-to-one link like hasClassifier: the expression holds a single hasClassifierMap
   * back-reference rather than a collection.
   */
  protected transient MIRExpression hasExpression = null;
  
  public final void addExpression(MIRExpression expression)
  {
    if (expression == null) {
      throw new IllegalArgumentException(MITI.messages.MIR.MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[] { "ClassifierMap", "Expression" }));
    }
    if (expression._equals(this)) {
      throw new IllegalArgumentException(MITI.messages.MIR.MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[] { "ClassifierMap", "Expression" }));
    }
    if (this.hasExpression != null)
    {
      if (this.hasExpression._equals(expression)) {
        throw new IllegalArgumentException(MITI.messages.MIR.MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[] { "ClassifierMap", "Expression" }));
      }
      throw new IllegalArgumentException(MITI.messages.MIR.MIRSDK.ALREADY_LINKED.getMessage(new Object[] { "ClassifierMap", "Expression" }));
    }
    // An expression already attached to any classifier map is rejected, so an expression belongs
    // to at most one map.
    if (expression.hasClassifierMap != null) {
      throw new IllegalArgumentException(MITI.messages.MIR.MIRSDK.ALREADY_LINKED.getMessage(new Object[] { "Expression", "ClassifierMap" }));
    }
    this.hasExpression = expression;
    expression.hasClassifierMap = this;
  }
  
  public final MIRExpression getExpression()
  {
    return this.hasExpression;
  }
  
  public final boolean removeExpression()
  {
    if (this.hasExpression != null)
    {
      this.hasExpression.hasClassifierMap = null;
      this.hasExpression = null;
      return true;
    }
    return false;
  }
  
  /**
   * One-to-many ownership: each feature map holds a single hasClassifierMap reference back to its
   * owner.
   */
  protected transient MIRObjectCollection<MIRFeatureMap> featureMaps = null;
  
  protected MIRObjectCollection<MIRFeatureMap> getFeatureMapCollection()
  {
    this.featureMaps = MIRObjectCollections.get(this.featureMaps, MIRSdkCollection.Type.OBJECT);
    return this.featureMaps;
  }
  
  public SortedSet<MIRFeatureMap> getFeatureMaps()
  {
    return MIRObjectCollections.sortedSet(this.featureMaps);
  }
  
  public final void addFeatureMap(MIRFeatureMap featureMap)
  {
    if (featureMap == null) {
      throw new IllegalArgumentException(MITI.messages.MIR.MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[] { "ClassifierMap", "FeatureMap" }));
    }
    if (featureMap._equals(this)) {
      throw new IllegalArgumentException(MITI.messages.MIR.MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[] { "ClassifierMap", "FeatureMap" }));
    }
    // This check comes before the duplicate check. A feature map added here has its back-reference
    // set to this map, so re-adding it normally fails here with ALREADY_LINKED rather than
    // CANNOT_ADD_TWICE.
    if (featureMap.hasClassifierMap != null) {
      throw new IllegalArgumentException(MITI.messages.MIR.MIRSDK.ALREADY_LINKED.getMessage(new Object[] { "FeatureMap", "ClassifierMap" }));
    }
    if ((this.featureMaps != null) && (this.featureMaps.contains(featureMap))) {
      throw new IllegalArgumentException(MITI.messages.MIR.MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[] { "ClassifierMap", "FeatureMap" }));
    }
    getFeatureMapCollection().add(featureMap);
    featureMap.hasClassifierMap = this;
  }
  
  public final int getFeatureMapCount()
  {
    if (this.featureMaps != null) {
      return this.featureMaps.size();
    }
    return 0;
  }
  
  public final boolean containsFeatureMap(MIRFeatureMap featureMap)
  {
    if ((featureMap == null) || (this.featureMaps == null)) {
      return false;
    }
    return this.featureMaps.contains(featureMap);
  }
  
  public final MIRFeatureMap getFeatureMap(String name)
  {
    if (this.featureMaps != null) {
      return this.featureMaps.get(name);
    }
    return null;
  }
  
  public final Iterator<MIRFeatureMap> getFeatureMapIterator()
  {
    if (this.featureMaps != null) {
      return this.featureMaps.iterator();
    }
    return MIRObjectCollections.emptySet().iterator();
  }
  
  /**
   * Copies the values into a new list and sorts it with the MIRFeatureMap.ByPosition comparator,
   * so the order follows position rather than the collection's own order, and sorting never
   * reorders the collection itself.
   */
  public final List<MIRFeatureMap> getFeatureMapByPosition()
  {
    if (this.featureMaps != null)
    {
      List list = new ArrayList<>();
      list.addAll(this.featureMaps.values());
      MIRObjectCollections.sort(list, MIRFeatureMap.ByPosition);
      return list;
    }
    return MIRObjectCollections.emptyList();
  }
  
  /**
   * Only the feature map's single back-reference needs clearing, unlike the classifier links that
   * also keep a collection on the other side.
   */
  public final boolean removeFeatureMap(MIRFeatureMap featureMap)
  {
    if ((featureMap != null) && (this.featureMaps != null) && (this.featureMaps.remove(featureMap)))
    {
      featureMap.hasClassifierMap = null;
      if (this.featureMaps.isEmpty()) {
        this.featureMaps = null;
      }
      return true;
    }
    return false;
  }
  
  /**
   * Clears each feature map's back-reference, then drops the whole collection at once.
   */
  public final void removeFeatureMaps()
  {
    if (this.featureMaps != null)
    {
      Iterator iterator = this.featureMaps.iterator();
      while (iterator.hasNext())
      {
        MIRFeatureMap featureMap = (MIRFeatureMap)iterator.next();
        
        featureMap.hasClassifierMap = null;
      }
      this.featureMaps = null;
    }
  }
  
  protected transient MIRObjectCollection<MIRClassifier> sourceClassifiers = null;
  
  protected MIRObjectCollection<MIRClassifier> getSourceClassifierCollection()
  {
    this.sourceClassifiers = MIRObjectCollections.get(this.sourceClassifiers, MIRSdkCollection.Type.OBJECT);
    return this.sourceClassifiers;
  }
  
  public SortedSet<MIRClassifier> getSourceClassifiers()
  {
    return MIRObjectCollections.sortedSet(this.sourceClassifiers);
  }
  
  public final void addSourceClassifier(MIRClassifier classifier)
  {
    if (classifier == null) {
      throw new IllegalArgumentException(MITI.messages.MIR.MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[] { "ClassifierMap", "SourceClassifier" }));
    }
    if (classifier._equals(this)) {
      throw new IllegalArgumentException(MITI.messages.MIR.MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[] { "ClassifierMap", "SourceClassifier" }));
    }
    if ((this.sourceClassifiers != null) && (this.sourceClassifiers.contains(classifier))) {
      throw new IllegalArgumentException(MITI.messages.MIR.MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[] { "ClassifierMap", "SourceClassifier" }));
    }
    getSourceClassifierCollection().add(classifier);
    classifier.getSourceOfClassifierMapCollection().add(this);
  }
  
  public final int getSourceClassifierCount()
  {
    if (this.sourceClassifiers != null) {
      return this.sourceClassifiers.size();
    }
    return 0;
  }
  
  public final boolean containsSourceClassifier(MIRClassifier classifier)
  {
    if ((classifier == null) || (this.sourceClassifiers == null)) {
      return false;
    }
    return this.sourceClassifiers.contains(classifier);
  }
  
  public final MIRClassifier getSourceClassifier(String name)
  {
    if (this.sourceClassifiers != null) {
      return this.sourceClassifiers.get(name);
    }
    return null;
  }
  
  public final Iterator<MIRClassifier> getSourceClassifierIterator()
  {
    if (this.sourceClassifiers != null) {
      return this.sourceClassifiers.iterator();
    }
    return MIRObjectCollections.emptySet().iterator();
  }
  
  public final boolean removeSourceClassifier(MIRClassifier classifier)
  {
    if ((classifier != null) && (this.sourceClassifiers != null) && (this.sourceClassifiers.remove(classifier)))
    {
      classifier.sourceOfClassifierMaps.remove(this);
      if (classifier.sourceOfClassifierMaps.isEmpty()) {
        classifier.sourceOfClassifierMaps = null;
      }
      if (this.sourceClassifiers.isEmpty()) {
        this.sourceClassifiers = null;
      }
      return true;
    }
    return false;
  }
  
  public final void removeSourceClassifiers()
  {
    if (this.sourceClassifiers != null)
    {
      Iterator iterator = this.sourceClassifiers.iterator();
      while (iterator.hasNext())
      {
        MIRClassifier classifier = (MIRClassifier)iterator.next();
        
        classifier.sourceOfClassifierMaps.remove(this);
        if (classifier.sourceOfClassifierMaps.isEmpty()) {
          classifier.sourceOfClassifierMaps = null;
        }
      }
      this.sourceClassifiers = null;
    }
  }
  
  /**
   * Many-to-one link to a transformation, recorded in its classifierMaps; it is the last owner
   * that getParent checks before the superclass.
   */
  protected transient MIRTransformation hasTransformation = null;
  
  public final void addTransformation(MIRTransformation transformation)
  {
    if (transformation == null) {
      throw new IllegalArgumentException(MITI.messages.MIR.MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[] { "ClassifierMap", "Transformation" }));
    }
    if (transformation._equals(this)) {
      throw new IllegalArgumentException(MITI.messages.MIR.MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[] { "ClassifierMap", "Transformation" }));
    }
    if (this.hasTransformation != null)
    {
      if (this.hasTransformation._equals(transformation)) {
        throw new IllegalArgumentException(MITI.messages.MIR.MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[] { "ClassifierMap", "Transformation" }));
      }
      throw new IllegalArgumentException(MITI.messages.MIR.MIRSDK.ALREADY_LINKED.getMessage(new Object[] { "ClassifierMap", "Transformation" }));
    }
    this.hasTransformation = transformation;
    transformation.getClassifierMapCollection().add(this);
  }
  
  public final MIRTransformation getTransformation()
  {
    return this.hasTransformation;
  }
  
  public final boolean removeTransformation()
  {
    if (this.hasTransformation != null)
    {
      this.hasTransformation.classifierMaps.remove(this);
      if (this.hasTransformation.classifierMaps.isEmpty()) {
        this.hasTransformation.classifierMaps = null;
      }
      this.hasTransformation = null;
      return true;
    }
    return false;
  }
  
  /**
   * Owned one-to-many like featureMaps, but this collection is created with the NAME type, and
   * both add paths check name clashes through _allowName.
   */
  protected transient MIRObjectCollection<MIRUsedParameter> usedParameters = null;
  
  /**
   * Uses MIRSdkCollection.Type.NAME, unlike the OBJECT type of the other three collections in this
   * class.
   */
  protected MIRObjectCollection<MIRUsedParameter> getUsedParameterCollection()
  {
    this.usedParameters = MIRObjectCollections.get(this.usedParameters, MIRSdkCollection.Type.NAME);
    return this.usedParameters;
  }
  
  public SortedSet<MIRUsedParameter> getUsedParameters()
  {
    return MIRObjectCollections.sortedSet(this.usedParameters);
  }
  
  /**
   * The checks run in this order: null, self, already owned by some map, already here, then name
   * collision. The name check runs only when a collection exists, because the first parameter
   * cannot collide with anything.
   */
  public final void addUsedParameter(MIRUsedParameter parameter)
  {
    if (parameter == null) {
      throw new IllegalArgumentException(MITI.messages.MIR.MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[] { "ClassifierMap", "UsedParameter" }));
    }
    if (parameter._equals(this)) {
      throw new IllegalArgumentException(MITI.messages.MIR.MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[] { "ClassifierMap", "UsedParameter" }));
    }
    if (parameter.hasClassifierMap != null) {
      throw new IllegalArgumentException(MITI.messages.MIR.MIRSDK.ALREADY_LINKED.getMessage(new Object[] { "UsedParameter", "ClassifierMap" }));
    }
    if (this.usedParameters != null)
    {
      if (this.usedParameters.contains(parameter)) {
        throw new IllegalArgumentException(MITI.messages.MIR.MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[] { "ClassifierMap", "UsedParameter" }));
      }
      if (!_allowName(this.usedParameters, parameter)) {
        // The collision message includes both this map's path and the incoming parameter's path.
        throw new IllegalArgumentException(MITI.messages.MIR.MIRSDK.NAME_COLLISION.getMessage(new Object[] { "ClassifierMap", getPath(), "UsedParameter", "Name", parameter.getPath() }));
      }
    }
    getUsedParameterCollection().add(parameter);
    parameter.hasClassifierMap = this;
  }
  
  /**
   * Uses '/' as the separator passed to _setUniqueName.
   */
  public final boolean addUsedParameterUniqueName(MIRUsedParameter parameter)
  {
    return addUsedParameterUniqueName(parameter, '/');
  }
  
  // Returns true when the parameter had to be renamed to avoid a name collision.
  public final boolean addUsedParameterUniqueName(MIRUsedParameter parameter, char separator)
  {
    if (parameter == null) {
      throw new IllegalArgumentException(MITI.messages.MIR.MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[] { "ClassifierMap", "UsedParameter" }));
    }
    if (parameter._equals(this)) {
      throw new IllegalArgumentException(MITI.messages.MIR.MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[] { "ClassifierMap", "UsedParameter" }));
    }
    if (parameter.hasClassifierMap != null) {
      throw new IllegalArgumentException(MITI.messages.MIR.MIRSDK.ALREADY_LINKED.getMessage(new Object[] { "UsedParameter", "ClassifierMap" }));
    }
    // Stays false unless a name collision forces a rename below.
    boolean renamed = false;
    if (this.usedParameters != null)
    {
      if (this.usedParameters.contains(parameter)) {
        throw new IllegalArgumentException(MITI.messages.MIR.MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[] { "ClassifierMap", "UsedParameter" }));
      }
      // On a clash, instead of throwing as addUsedParameter does, a unique name is computed
      // against the existing parameters and the parameter is renamed before it is added, so it
      // enters the collection under its new name.
      if (!_allowName(this.usedParameters, parameter))
      {
        parameter._rename(parameter._setUniqueName(this.usedParameters, separator));
        renamed = true;
      }
    }
    getUsedParameterCollection().add(parameter);
    parameter.hasClassifierMap = this;
    return renamed;
  }
  
  public final int getUsedParameterCount()
  {
    if (this.usedParameters != null) {
      return this.usedParameters.size();
    }
    return 0;
  }
  
  public final boolean containsUsedParameter(MIRUsedParameter parameter)
  {
    if ((parameter == null) || (this.usedParameters == null)) {
      return false;
    }
    return this.usedParameters.contains(parameter);
  }
  
  public final MIRUsedParameter getUsedParameter(String name)
  {
    if (this.usedParameters != null) {
      return this.usedParameters.get(name);
    }
    return null;
  }
  
  public final Iterator<MIRUsedParameter> getUsedParameterIterator()
  {
    if (this.usedParameters != null) {
      return this.usedParameters.iterator();
    }
    return MIRObjectCollections.emptySet().iterator();
  }
  
  /**
   * Clears the parameter's owner reference and nulls the collection when emptied.
   */
  public final boolean removeUsedParameter(MIRUsedParameter parameter)
  {
    if ((parameter != null) && (this.usedParameters != null) && (this.usedParameters.remove(parameter)))
    {
      parameter.hasClassifierMap = null;
      if (this.usedParameters.isEmpty()) {
        this.usedParameters = null;
      }
      return true;
    }
    return false;
  }
  
  public final void removeUsedParameters()
  {
    if (this.usedParameters != null)
    {
      Iterator iterator = this.usedParameters.iterator();
      while (iterator.hasNext())
      {
        MIRUsedParameter parameter = (MIRUsedParameter)iterator.next();
        
        parameter.hasClassifierMap = null;
      }
      this.usedParameters = null;
    }
  }
  
  /**
   * Set during class initialisation by calling staticGetMetaClass, which finds the field still
   * null and builds the description once. Later calls return the same instance.
   */
  private static MIRMetaClass metaClass = staticGetMetaClass();
  
  public static MIRMetaClass staticGetMetaClass()
  {
    if (metaClass == null)
    {
      // Built on the MIRElement metaclass, so the inherited attributes and links come from the
      // parent description.
      metaClass = new MIRMetaClass(MIRElement.staticGetMetaClass(), MIRElementType.CLASSIFIER_MAP, "ClassifierMap", false);
      
      // Declares the Operation attribute as a String with "" as its default, matching the value
      // setOperation stores for null.
      new MIRMetaAttribute(metaClass, (short)50, "Operation", "java.lang.String", null, "");
      
      // One declaration for each of the ten links, in alphabetical order. The boolean argument is
      // true for the six links held here as a single reference and false for the four held as
      // collections.
      new MIRMetaLink(metaClass, (short)544, "Classifier", true, (byte)2, (short)75, (short)543);
      new MIRMetaLink(metaClass, (short)545, "ControlClassifier", false, (byte)0, (short)75, (short)546);
      new MIRMetaLink(metaClass, (short)1103, "DatabaseOperation", true, (byte)2, (short)23, (short)1109);
      new MIRMetaLink(metaClass, (short)71, "DestinationClassifier", true, (byte)0, (short)75, (short)64);
      new MIRMetaLink(metaClass, (short)542, "DiModel", true, (byte)2, (short)258, (short)541);
      new MIRMetaLink(metaClass, (short)270, "Expression", true, (byte)3, (short)112, (short)287);
      new MIRMetaLink(metaClass, (short)68, "FeatureMap", false, (byte)3, (short)78, (short)117);
      new MIRMetaLink(metaClass, (short)70, "SourceClassifier", false, (byte)0, (short)75, (short)63);
      new MIRMetaLink(metaClass, (short)69, "Transformation", true, (byte)2, (short)79, (short)236);
      new MIRMetaLink(metaClass, (short)796, "UsedParameter", false, (byte)3, (short)268, (short)795);
    }
    return metaClass;
  }
  
  /**
   * Each instance reports the one shared static description.
   */
  public MIRMetaClass getMetaClass()
  {
    return staticGetMetaClass();
  }
  
  /**
   * Every other object that keeps this map in a collection gets the new name through that
   * collection's rename, for the control and source classifiers, the database operation, the
   * destination classifier, the DI model and the transformation. Classifier, expression,
   * feature-map and used-parameter links are skipped because those objects hold only a single
   * reference to this map. The other sides are updated while this map still carries its old name;
   * super._rename runs last.
   */
  protected void _rename(String newName)
  {
    if (this.controlClassifiers != null)
    {
      // A map can be a control classifier's target many times over, so each classifier's
      // controlOfClassifierMaps entry is renamed individually.
      Iterator iterator = this.controlClassifiers.iterator();
      while (iterator.hasNext())
      {
        MIRClassifier classifier = (MIRClassifier)iterator.next();
        
        classifier.controlOfClassifierMaps.rename(this, newName);
      }
    }
    if (this.hasDatabaseOperation != null) {
      this.hasDatabaseOperation.classifierMaps.rename(this, newName);
    }
    if (this.hasDestinationClassifier != null) {
      this.hasDestinationClassifier.destinationOfClassifierMaps.rename(this, newName);
    }
    if (this.hasDiModel != null) {
      this.hasDiModel.classifierMaps.rename(this, newName);
    }
    if (this.sourceClassifiers != null)
    {
      Iterator iterator = this.sourceClassifiers.iterator();
      while (iterator.hasNext())
      {
        MIRClassifier classifier = (MIRClassifier)iterator.next();
        
        classifier.sourceOfClassifierMaps.rename(this, newName);
      }
    }
    if (this.hasTransformation != null) {
      this.hasTransformation.classifierMaps.rename(this, newName);
    }
    super._rename(newName);
  }
}
