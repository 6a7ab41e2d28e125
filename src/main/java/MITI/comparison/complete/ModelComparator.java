/*
 * Compares two models object by object and builds a tree of ComparedObjects nodes, each pairing a
 * source entity with its destination counterpart, or with nothing when the entity exists on one
 * side only. compare runs a fixed sequence of steps. The aggregation pass creates every node and
 * registers it in srcObjs and dstObjs by object id. The reference pass then uses those tables to
 * pair references whose targets were already paired. Attribute differences are recorded on paired
 * nodes, and finally unwanted relationships are pruned and the rest are grouped. Options pick the
 * match strategy, case sensitivity, the compared types and the result kinds that are kept.
 */
package MITI.comparison.complete;

import MITI.MIRException;
import MITI.comparison.complete.backup.Model;
import MITI.sdk.MIRAttributeType;
import MITI.server.services.common.external.Attribute;
import MITI.server.services.common.external.AttributeSystemType;
import MITI.server.services.common.external.AttributeType;
import MITI.server.services.common.external.Entity;
import MITI.server.services.common.external.EntityType;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.util.Pair;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModelComparator
{
  /**
   * The models under comparison are kept so that attribute comparison can resolve external content
   * and decode relationship expressions on each side.
   */
  private Model srcModel;
  private Model dstModel;
  private CompareOptionsImpl options = null;
  /**
   * True when the two models use different profiles. In that case entity and attribute types are
   * keyed by system type instead of type id, and type filtering by options is bypassed.
   */
  private boolean useSystemType = false;
  /**
   * Lookup tables indexed by object id, filled by build as nodes are created. Reference matching
   * and printMatches read them, so they are only valid after compare has run.
   */
  private ComparedObjects[] srcObjs = null;
  private ComparedObjects[] dstObjs = null;

  public ModelComparator(CompareOptionsImpl options)
  {
    this.options = options;
  }

  public ComparedObjects compare(Model srcModel, Model dstModel)
    throws MIRException
  {
    this.srcModel = srcModel;
    this.dstModel = dstModel;

    ModelObject srcModelObject = srcModel.getRootModelObject();
    ModelObject dstModelObject = dstModel.getRootModelObject();

    // Each array is sized to its model's maximum object id, so every id later used as an index
    // must be below that value.
    srcObjs = new ComparedObjects[srcModel.getMaxModelObjectId()];
    dstObjs = new ComparedObjects[dstModel.getMaxModelObjectId()];

    // Profiles are compared by reference. If the chosen profile (business or technical) differs
    // between the models, type ids are not comparable, so system types are used instead.
    if(options.getUseBusinessProfile() == true)
    {
      if(srcModel.businessProfile == dstModel.businessProfile)
        useSystemType = false;
      else
        useSystemType = true;
    }
    else
    {
      if(srcModel.technicalProfile == dstModel.technicalProfile)
        useSystemType = false;
      else
        useSystemType = true;
    }

    // The two roots are paired unconditionally and have no owner.
    ComparedObjects comparedObjects = build(null, srcModelObject, dstModelObject);
    compareObjectAttributes(comparedObjects);

    // Aggregation must run first because it creates every node and fills srcObjs/dstObjs, which
    // the reference pass needs to resolve reference targets.
    compareAggregationRelationships(srcModelObject, dstModelObject, comparedObjects);

    compareReferenceRelationships(srcModelObject, dstModelObject, comparedObjects);

    // Pruning happens before grouping, so groups only hold relationships that survive the
    // result-type filter.
    cleanupTree(comparedObjects);

    comparedObjects.depthTraversal(new PopulateGroups());
    
    return comparedObjects;
  }

  /**
   * Matches the child relationships of a node and builds a ComparedRelationship plus a child
   * ComparedObjects for each pair or one-sided leftover, then recurses. Descent happens into
   * matched pairs, and into source-only children only when a merge actions file is set.
   * Destination-only children get a node but no subtree.
   */
  private void compareAggregationRelationships(ModelObject srcModelObject, ModelObject dstModelObject,
      ComparedObjects comparedObjects)
    throws MIRException
  {
    if((srcModelObject == null) && (dstModelObject == null))
      return;

    // Result type bit 2 governs destination-only content and bit 1 governs source-only content.
    // When the relevant bit is clear, that one-sided subtree is not expanded.
    if((srcModelObject == null) && (dstModelObject != null) && ((options.getResultType() & 2) == 0))
      return;

    if((srcModelObject != null) && (dstModelObject == null) && ((options.getResultType() & 1) == 0))
      return;

    // Copies are needed because matching removes paired entries from these lists; whatever remains
    // afterwards becomes a one-sided pair.
    ArrayList<Relationship> srcRelationships = new ArrayList<Relationship>();
    if((srcModelObject != null) && (srcModelObject.getChildRelationships() != null))
      srcRelationships.addAll(srcModelObject.getChildRelationships());

    ArrayList<Relationship> dstRelationships = new ArrayList<Relationship>();
    if((dstModelObject != null) && (dstModelObject.getChildRelationships() != null))
      dstRelationships.addAll(dstModelObject.getChildRelationships());

    List<Pair<Relationship, Relationship>> matches = compareRelationships(srcRelationships, dstRelationships, true);
    ArrayList<ComparedRelationship> compared = new ArrayList<ComparedRelationship>();
    for(Pair<Relationship, Relationship> match : matches)
    {
      Relationship srcRelationship = match.obj1;
      Relationship dstRelationship = match.obj2;

      ComparedRelationship comparedRelationship = build(comparedObjects, srcRelationship, dstRelationship);
      comparedRelationship.setDifferences(options);

      ModelObject srcChildModelObject = (srcRelationship != null) ? srcRelationship.getModelObject() : null;
      ModelObject dstChildModelObject = (dstRelationship != null) ? dstRelationship.getModelObject() : null;

      ComparedObjects comparedObjects2 = build(comparedObjects, srcChildModelObject, dstChildModelObject);

      comparedRelationship.setComparedObject(comparedObjects2);

      // Attributes are compared only when both sides exist, since there is nothing to diff
      // otherwise.
      if((srcRelationship != null) && (dstRelationship != null))
        compareObjectAttributes(comparedObjects2);

      if(((srcRelationship != null) && (dstRelationship != null))
        || ((srcRelationship != null) && (dstRelationship == null) && (options.getMergeActionsFile() != null)))
        compareAggregationRelationships(srcChildModelObject, dstChildModelObject, comparedObjects2);

      compared.add(comparedRelationship);
    }
    // The node keeps a null aggregation array when there were no relationships. Otherwise the
    // array is sorted by ComparedRelationship's natural ordering.
    if(compared.size() > 0)
    {
      Collections.sort(compared);
      comparedObjects.setAggregationRelationships(compared.toArray(new ComparedRelationship[compared.size()]));
    }
  }

  /**
   * Pairs relationships by running match methods from strongest to weakest, each method seeing
   * only what earlier ones left. User matches (4) run first. Match type 2 then tries native id
   * (2), physical name (1) and name (0); match type 1 skips native id; match type 0 uses names
   * only. References always use method 5. Leftovers of a compared entity type become one-sided
   * pairs, source-only before destination-only.
   */
  private List<Pair<Relationship, Relationship>> compareRelationships(List<Relationship> srcRelationships,
      List<Relationship> dstRelationships, boolean aggregate)
  {
    ArrayList<Pair<Relationship, Relationship>> matches = new ArrayList<Pair<Relationship, Relationship>>();
    if(aggregate == true)
    {
      if((options.getUserMatches() != null) && (options.getUserMatches().isEmpty() == false))
        matches.addAll(findRelationshipMatches(srcRelationships, dstRelationships, 4));

      if(options.getMatchType() == 2)
      {
        matches.addAll(findRelationshipMatches(srcRelationships, dstRelationships, 2));
        matches.addAll(findRelationshipMatches(srcRelationships, dstRelationships, 1));
        matches.addAll(findRelationshipMatches(srcRelationships, dstRelationships, 0));
      }
      else if(options.getMatchType() == 1)
      {
        matches.addAll(findRelationshipMatches(srcRelationships, dstRelationships, 1));
        matches.addAll(findRelationshipMatches(srcRelationships, dstRelationships, 0));
      }
      else if(options.getMatchType() == 0)
        matches.addAll(findRelationshipMatches(srcRelationships, dstRelationships, 0));
    }
    else
    {
      matches.addAll(findRelationshipMatches(srcRelationships, dstRelationships, 5));
    }
    // A leftover relationship whose entity type is filtered out is dropped entirely rather than
    // reported as one-sided.
    for(Relationship srcRelationship : srcRelationships)
    {
      if(isCompared(srcRelationship.getEntity()) == false)
        continue;

      matches.add(new Pair<Relationship, Relationship>(srcRelationship, null));
    }
    for(Relationship dstRelationship : dstRelationships)
    {
      if(isCompared(dstRelationship.getEntity()) == false)
        continue;

      matches.add(new Pair<Relationship, Relationship>(null, dstRelationship));
    }
    return matches;
  }

  /**
   * Matches the reference relationships of a node and links each result to the ComparedObjects of
   * its target. It then walks the aggregation children already built and repeats, following the
   * same descent rule as the aggregation pass.
   */
  private void compareReferenceRelationships(ModelObject srcModelObject, ModelObject dstModelObject,
      ComparedObjects comparedObjects)
  {
    ArrayList<Relationship> srcRelationships = new ArrayList<Relationship>();
    if(srcModelObject != null)
    {
      if(srcModelObject.getReferenceRelationships() != null)
        srcRelationships.addAll(srcModelObject.getReferenceRelationships());
    }

    ArrayList<Relationship> dstRelationships = new ArrayList<Relationship>();
    if(dstModelObject != null)
    {
      if(dstModelObject.getReferenceRelationships() != null)
        dstRelationships.addAll(dstModelObject.getReferenceRelationships());
    }

    List<Pair<Relationship, Relationship>> matches = compareRelationships(srcRelationships, dstRelationships, false);
    ArrayList<ComparedRelationship> compared = new ArrayList<ComparedRelationship>();
    for(Pair<Relationship, Relationship> match : matches)
    {
      Relationship srcRelationship = match.obj1;
      Relationship dstRelationship = match.obj2;

      ComparedRelationship comparedRelationship = build(comparedObjects, srcRelationship, dstRelationship);
      comparedRelationship.setDifferences(options);

      // The target node is taken from the source side when present, otherwise from the destination
      // side. It stays unset when no node was built for the referenced object's id.
      if(srcRelationship != null)
      {
        ComparedObjects comparedObjects2 = lookupSourceEntity(srcRelationship.getEntity());

        if(comparedObjects2 != null)
        {
          comparedRelationship.setComparedObject(comparedObjects2);
          // This back-link lets reference cleanup detach the relationship from its target later.
          comparedObjects2.addUsedBy(comparedRelationship);
        }
      }
      else if(dstRelationship != null)
      {
        ComparedObjects comparedObjects2 = lookupDestinationEntity(dstRelationship.getEntity());

        if(comparedObjects2 != null)
        {
          comparedRelationship.setComparedObject(comparedObjects2);
          comparedObjects2.addUsedBy(comparedRelationship);
        }
      }
      compared.add(comparedRelationship);
    }
    if(compared.size() > 0)
    {
      Collections.sort(compared);
      comparedObjects.setReferenceRelationships(compared.toArray(new ComparedRelationship[compared.size()]));
    }
    // Recursion follows the aggregation tree, so the aggregation results must already be set on
    // this node.
    ComparedRelationship[] children =  comparedObjects.getAggregationRelationships();
    if(children != null)
    {
      for(ComparedRelationship child : children)
      {
        ComparedObjects comparedObjects2 = child.getComparedObject();
        Relationship srcRelationship = child.getSrcRelationship();
        Relationship dstRelationship = child.getDstRelationship();

        if((srcRelationship != null) && (dstRelationship != null))
          compareReferenceRelationships(srcRelationship.getModelObject(), dstRelationship.getModelObject(), comparedObjects2);
        else if((srcRelationship != null) && (dstRelationship == null)
          && (options.getMergeActionsFile() != null))
          compareReferenceRelationships(srcRelationship.getModelObject(), null, comparedObjects2);
      }
    }
  }

  /**
   * Keys each relationship by computeId and skips relationships with no id. On a duplicate key the
   * later relationship wins the map slot; the earlier one stays unmatched by this method but
   * remains in the list for later methods.
   */
  private static Map<String, Relationship> mapRelationships(List<Relationship> relationships, int method, boolean caseSensitive, boolean useSystemType)
  {
    Map<String, Relationship> map = new HashMap<String, Relationship>();
    if(relationships == null)
      return map;

    for(Relationship relationship : relationships)
    {
      String id = computeId(relationship, relationship.getModelObject().getObject(), method, caseSensitive, useSystemType);

      if(id == null)
        continue;

      map.put(id, relationship);
    }
    return map;
  }

  /**
   * Builds a match key from the target entity plus the relationship type id. For example, the name
   * Orders with entity type key 12 and relationship type 5 gives Orders:12:5, lowercased to
   * orders:12:5 when matching is case-insensitive. Method 4 omits the type because user matches
   * are looked up by bare object id strings.
   */
  private static String computeId(Relationship relationship, Entity object, int method, boolean caseSensitive, boolean useSystemType)
  {
    String id = computeId(object, method, useSystemType);

    // An empty base id means the entity cannot be matched by this method.
    if(id.isEmpty())
      return null;

    if(method != 4)
      id += ":" + relationship.getRelationshipType().getId();

    if(caseSensitive == false)
      id = id.toLowerCase();

    return id;
  }

  /**
   * Entity type key: the system type in system-type mode, the type id otherwise.
   */
  private static String computeId(EntityType entityType, boolean useSystemType)
  {
    int entityTypeId = 0;

    if(useSystemType == true)
      entityTypeId = entityType.getSystemType();
    else
      entityTypeId = entityType.getId();

    // Type id 305000020 is folded into 305000003, so entities of either type produce the same key
    // and can match each other.
    if(entityTypeId == 305000020)
      entityTypeId = 305000003;

    return String.valueOf(entityTypeId);
  }

  /**
   * Base key per method: 4 and 5 use the object identifier; 2 uses the native id attribute; 1 uses
   * the physical name (falling back to the entity name when empty) plus the type key; any other
   * method uses the entity name plus the type key.
   */
  private static String computeId(Entity object, int method, boolean useSystemType)
  {
    if(method == 4)
      return object.getId().toString();

    if(method == 2)
      return object.getStringValue(AttributeSystemType.NATIVE_ID);

    if(method == 1) {
      String name = object.getStringValue(AttributeSystemType.PHYSICAL_NAME);
      if(name.isEmpty())
        name = object.getName();

      return name + ":" + computeId(object.getEntityType(), useSystemType);
    }
    if(method == 5)
    {
      return object.getId().toString();
    }
    return object.getName() + ":" + computeId(object.getEntityType(), useSystemType);
  }

  /**
   * In system-type mode every entity type counts; otherwise the options decide.
   */
  private boolean isCompared(Entity object)
  {
    EntityType entityType = object.getEntityType();

    if(useSystemType)
      return true;

    return options.isComparedObjectType(entityType);
  }

  /**
   * Runs a single match method. Every successful pair is removed from both input lists, which is
   * how later, weaker methods see only the leftovers.
   */
  private ArrayList<Pair<Relationship, Relationship>> findRelationshipMatches(List<Relationship> srcRelationships, List<Relationship> dstRelationships,
    int method)
  {
    ArrayList<Pair<Relationship, Relationship>> matches = new ArrayList<Pair<Relationship, Relationship>>();

    Map<String, Relationship> srcRelationshipMap = mapRelationships(srcRelationships, method, options.isCaseSensitive(), useSystemType);
    Map<String, Relationship> dstRelationshipMap = mapRelationships(dstRelationships, method, options.isCaseSensitive(), useSystemType);
    // User matches pair the entries whose keys equal the string forms of the two identifiers. A
    // pair whose entity types are not compared is skipped, and its relationships stay in the
    // lists.
    if(method == 4)
    {
      List<Pair<ObjectIdentifier, ObjectIdentifier>> userMatches = options.getUserMatches();
      if(userMatches != null)
      {
        for(Pair<ObjectIdentifier, ObjectIdentifier> userMatch : userMatches)
        {
          Relationship srcRelationship = srcRelationshipMap.remove(userMatch.obj1.toString());
          Relationship dstRelationship = dstRelationshipMap.remove(userMatch.obj2.toString());
          Pair<Relationship, Relationship> pair = prepareRelationshipPair(srcRelationship, dstRelationship);
          if(pair != null)
          {
            matches.add(pair);
            srcRelationships.remove(srcRelationship);
            dstRelationships.remove(dstRelationship);
          }
        }
      }
    }
    else if(method == 5)
    {
      // Reference matching finds the node of the object this source reference points to and takes
      // the destination entity paired with it. It then looks for a destination reference to that
      // entity with the same relationship type. References to unpaired objects stay unmatched.
      for(Map.Entry<String, Relationship> entry : srcRelationshipMap.entrySet())
      {
        Relationship srcRelationship = entry.getValue();
        ComparedObjects co = lookupSourceEntity(srcRelationship.getModelObject().getObject());
        if(co == null)
          continue;
        Entity dstObject = co.getDstObject();
        if(dstObject == null)
          continue;
        
        Relationship dstRelationship = dstRelationshipMap.remove(computeId(srcRelationship, dstObject, method, options.isCaseSensitive(), useSystemType));
        Pair<Relationship, Relationship> pair = prepareRelationshipPair(srcRelationship, dstRelationship);
        if(pair != null)
        {
          matches.add(pair);
          srcRelationships.remove(srcRelationship);
          dstRelationships.remove(dstRelationship);
        }
      }
    }
    else
    {
      // Plain key equality. A destination entry is consumed from the map once looked up, even if
      // type filtering then rejects the pair.
      for(Map.Entry<String, Relationship> entry : srcRelationshipMap.entrySet())
      {
        String id = entry.getKey();
        Relationship srcRelationship = entry.getValue();
        Relationship dstRelationship = dstRelationshipMap.remove(id);
        Pair<Relationship, Relationship> pair = prepareRelationshipPair(srcRelationship, dstRelationship);
        if(pair != null)
        {
          matches.add(pair);
          srcRelationships.remove(srcRelationship);
          dstRelationships.remove(dstRelationship);
        }
      }
    }
    return matches;
  }

  /**
   * Returns a pair only when both sides exist and both entity types are compared; otherwise
   * returns null.
   */
  private Pair<Relationship,Relationship> prepareRelationshipPair(Relationship srcRelationship, Relationship dstRelationship)
  {
    Pair<Relationship,Relationship> match = null;
    if((srcRelationship != null) && (dstRelationship != null)
      && (isCompared(srcRelationship.getEntity()) && isCompared(dstRelationship.getEntity())))
      match = new Pair<Relationship,Relationship>(srcRelationship, dstRelationship);

    return match;
  }

  private void cleanupTree(ComparedObjects comparedObjects)
  {
    //   for all reference relationships
    //      check if src or dst links to comparedObject
    //      if so, then remove the comparedObject reference
    comparedObjects.depthTraversal(new ReferenceRelationshipCleanup(options));

    // A second full traversal prunes aggregation relationships after reference cleanup has
    // finished.
    comparedObjects.depthTraversal(new AggregationRelationshipCleanup(options));
  }

  /**
   * Attribute types with system type 14 or 3 are governed only by their own option flags, and type
   * id 0 never compares. In system-type mode only types with a positive system type compare;
   * otherwise the options decide per entity type.
   */
  private boolean isComparable(EntityType entityType, AttributeType attributeType)
  {
    if(attributeType.getSystemType() == 14)
      return options.isCompareCustomAttributes();

    if(attributeType.getSystemType() == 3)
      return options.isCompareUDPs();

    if(attributeType.getId() == 0)
      return false;

    if(useSystemType == true)
    {
      if(attributeType.getSystemType() > 0)
        return true;

      return false;
    }
    return options.isComparedAttributeType(entityType, attributeType);
  }

  /**
   * Attribute key used to pair attributes across the two objects. It is the display name, except
   * in system-type mode where the system type number is used; system types 14 and 3 always key by
   * display name.
   */
  private static String computeId(AttributeType attributeType, boolean useSystemType)
  {
    if(attributeType.getSystemType() == 14)
      return attributeType.getDisplayName();

    if(attributeType.getSystemType() == 3)
      return attributeType.getDisplayName();

    if(useSystemType)
      return String.valueOf(attributeType.getSystemType());

    return attributeType.getDisplayName();
  }

  /**
   * Records the attribute differences of a paired node as ComparedAttribute entries. These cover
   * values present on only one side, with the other side reported as empty, and values that differ
   * under equal.
   */
  private void compareObjectAttributes(ComparedObjects comparedObjects)
  {
    Entity srcObject = comparedObjects.getSrcObject();
    Entity dstObject = comparedObjects.getDstObject();

    if((srcObject == null) || (dstObject == null))
      return;

    // Maps are keyed by computeId, so when two attributes share a key only the last one is kept.
    Map<String, Attribute> srcAttributes = new HashMap<String, Attribute>();
    for(Attribute attribute : srcObject.getAttributes())
    {
      AttributeType attributeType = attribute.getType();
      if(isComparable(srcObject.getEntityType(), attributeType) == false)
        continue;
      srcAttributes.put(computeId(attribute.getType(), useSystemType), attribute);
    }
    Map<String, Attribute> dstAttributes = new HashMap<String, Attribute>();
    for(Attribute attribute : dstObject.getAttributes())
    {
      AttributeType attributeType = attribute.getType();
      if(isComparable(dstObject.getEntityType(), attributeType) == false)
        continue;
      dstAttributes.put(computeId(attribute.getType(), useSystemType), attribute);
    }
    List<ComparedAttribute> differences = new ArrayList<ComparedAttribute>();
    Content srcContent = null;
    // For entities of system type 6, the linked content is found through the model object's
    // external relationship. A missing object, relationship or content leaves it null.
    if(srcObject.getEntityType().getSystemType() == 6) {
      ModelObject srcModelObject = srcModel.getModelObject(srcObject.getId());
      ExternalRelationship srcExternalRelationship = (srcModelObject == null) ? null : srcModelObject.getExternalRelationship();
      srcContent = (srcExternalRelationship == null) ? null : srcModel.getContent(srcExternalRelationship.getDstId());
    }
    Content dstContent = null;
    if(dstObject.getEntityType().getSystemType() == 6) {
      ModelObject dstModelObject = dstModel.getModelObject(dstObject.getId());
      ExternalRelationship dstExternalRelationship = (dstModelObject == null) ? null : dstModelObject.getExternalRelationship();
      dstContent = (dstExternalRelationship == null) ? null : dstModel.getContent(dstExternalRelationship.getDstId());
    }
    // When both sides have content with different model keys, a synthetic attribute difference is
    // added. Its values are -1_ followed by each content's model id, for example -1_42.
    if((srcContent != null) && (dstContent != null) && (srcContent.getModelKey().equals(dstContent.getModelKey()) == false)) {
      AttributeType type = new AttributeType(438, -100);
      type.setDisplayName(MIRAttributeType.toString((short) 438));
      String srcInfo = "-1_"+srcContent.getModelId().getModelId();
      String dstInfo = "-1_"+dstContent.getModelId().getModelId();

      differences.add(new ComparedAttribute(type, srcInfo, dstInfo));
    }

    for(Attribute srcAttribute : srcObject.getAttributes())
    {
      if(isComparable(srcObject.getEntityType(), srcAttribute.getType()) == false)
        continue;

      String key = computeId(srcAttribute.getType(), useSystemType);
      Attribute dstAttribute = dstAttributes.get(key);
      if(dstAttribute == null)
      {
        String srcValue = srcAttribute.getValue();
        String dstValue = "";

        differences.add(new ComparedAttribute(srcAttribute.getType(), srcValue, dstValue));
      }
      else if(equal(srcAttribute, dstAttribute) == false)
      {
        String srcValue = srcAttribute.getValue();
        String dstValue = dstAttribute.getValue();

        differences.add(new ComparedAttribute(srcAttribute.getType(), srcValue, dstValue));
      }
    }
    // Only destination-only attributes are added here, because differing values were already
    // reported in the source loop.
    for(Attribute dstAttribute : dstObject.getAttributes())
    {
      if(isComparable(dstObject.getEntityType(), dstAttribute.getType()) == false)
        continue;

      String key = computeId(dstAttribute.getType(), useSystemType);
      Attribute srcAttribute = srcAttributes.get(key);
      if(srcAttribute == null)
      {
        String srcValue = "";
        String dstValue = dstAttribute.getValue();

        differences.add(new ComparedAttribute(dstAttribute.getType(), srcValue, dstValue));
      }
    }
    if(differences.size() > 0)
      comparedObjects.setDifferentAttributes(differences.toArray(new ComparedAttribute[differences.size()]));
  }
  
  /**
   * Values of attribute system type 8 are decoded by their own model and compared in decoded form.
   * Case sensitivity follows the options.
   */
  private boolean equal(Attribute srcAttribute, Attribute dstAttribute)
  {
    String src = srcAttribute.getValue();
    String dst = dstAttribute.getValue();  
    if(srcAttribute.getType().getSystemType() == 8)
      src = srcModel.decodeRelationshipExpression(srcAttribute);
    if(dstAttribute.getType().getSystemType() == 8)
      dst = dstModel.decodeRelationshipExpression(dstAttribute);
    
    boolean equal = false;
    if(options.isCaseSensitive())
      equal = src.equals(dst);
    else
      equal = src.equalsIgnoreCase(dst);
    
    return equal;
  }

  /**
   * Creates a node and registers it in srcObjs/dstObjs by object id. A later build for the same id
   * replaces that slot.
   */
  private ComparedObjects build(ComparedObjects parent, ModelObject srcModelObject, ModelObject dstModelObject)
  {
    ComparedObjects comparedObjects = new ComparedObjects();

    if(parent != null)
     comparedObjects.setOwner(parent);

    if(srcModelObject != null)
    {
      comparedObjects.setSrcObject(srcModelObject.getObject());
      srcObjs[srcModelObject.getObject().getId().getObjectId()] = comparedObjects;
    }

    if(dstModelObject != null)
    {
      comparedObjects.setDstObject(dstModelObject.getObject());
      dstObjs[dstModelObject.getObject().getId().getObjectId()] = comparedObjects;
    }

    return comparedObjects;
  }

  /**
   * The relationship node is owned by the given ComparedObjects; the caller sets its differences
   * afterwards.
   */
  private ComparedRelationship build(ComparedObjects comparedObjects, Relationship srcRelationship, Relationship dstRelationship)
  {
    ComparedRelationship comparedRelationship = new ComparedRelationship();

    comparedRelationship.setOwner(comparedObjects);
    comparedRelationship.setSrcRelationship(srcRelationship);
    comparedRelationship.setDstRelationship(dstRelationship);

    return comparedRelationship;
  }

  /**
   * Returns null when no node was built for this source object id.
   */
  private ComparedObjects lookupSourceEntity(Entity object)
  {
    ObjectIdentifier objectId = object.getId();
    return srcObjs[objectId.getObjectId()];
  }

  private ComparedObjects lookupDestinationEntity(Entity object)
  {
    ObjectIdentifier objectId = object.getId();
    return dstObjs[objectId.getObjectId()];
  }

  /**
   * Writes a header line sourceModelId=targetModelId, for example 12=34, then one line per source
   * object that received a node, in object-id order. Output is only meaningful after compare has
   * filled srcObjs.
   */
  public void printMatches(Writer out, int sourceModelId, int targetModelId)
    throws IOException
  {
    out.write(String.valueOf(sourceModelId));
    out.write("=");
    out.write(String.valueOf(targetModelId));
    out.write("\n");
    for(ComparedObjects srcObj : srcObjs)
    {
      if(srcObj != null)
       Matches.printLine(out, srcObj);
    }
  }
}
