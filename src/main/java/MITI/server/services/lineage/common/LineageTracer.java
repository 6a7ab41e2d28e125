/*
 * Builds lineage, impact, overview, stitching and semantic trees for repository objects, and
 * leaves graph construction, id normalization, caching and model lookups to subclass methods. Most
 * public entry points follow one path. The abstract traceLineage or buildLineageGraph turns
 * starting ids into a map of editable nodes. Nodes reachable over link types 5 and 6 are marked as
 * starting nodes, a graph cleanser runs, buildLineageTree flattens the graph into an indexed
 * LineageTree, and the tree may be stored under a cache key. After conversion, updateNodeFlags ORs
 * direction-dependent bits into the modifiers of leaf nodes, and semantic queries walk the
 * finished tree with traceNode. Capability checks map entity system types and content model types
 * to the trace types a caller may request.
 */
package MITI.server.services.lineage.common;

import MITI.bridges.profiles.ProfileIds;
import MITI.lineage.links.Link;
import MITI.messages.MIRLineageImpl.LNGTRC;
import MITI.sdk.profiles.impl.MIRProfileId;
import MITI.server.services.common.AuthenticationException;
import MITI.server.services.common.AuthorizationException;
import MITI.server.services.common.ServiceException;
import MITI.server.services.common.SessionHandle;
import MITI.server.services.common.external.AttributeSystemType;
import MITI.server.services.common.external.AttributeType;
import MITI.server.services.common.external.Entity;
import MITI.server.services.common.external.EntityType;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.server.services.glossary.GlossaryConstants;
import MITI.server.services.lineage.ControlType;
import MITI.server.services.lineage.LineageLink;
import MITI.server.services.lineage.LineageNode;
import MITI.server.services.lineage.LineageTree;
import MITI.server.services.lineage.TraceCapabilities;
import MITI.server.services.lineage.TraceCapabilities.Scope;
import MITI.server.services.lineage.TraceParameters;
import MITI.server.services.lineage.TraceType;
import MITI.server.services.lineage.cache.LineageTreeKey;
import MITI.server.services.lineage.internal.LineageInternal;
import MITI.server.services.lineage.postprocess.GraphCleanser;
import MITI.server.services.lineage.postprocess.LineageGraphCleanser;
import MITI.server.services.lineage.postprocess.StitchingGraphCleanser;
import MITI.server.services.lineage.semantic.SemanticObject;
import MITI.server.services.lineage.semantic.SemanticObject.SemanticObjectType;
import MITI.server.services.lineage.semantic.SemanticObjects;
import MITI.server.services.lineage.semantic.SemanticParameters;
import MITI.server.services.lineage.semantic.SemanticParameters.LookupType;
import MITI.server.services.lineage.subset.LineageTreeSubsetter;
import MITI.server.services.lineage.subset.TraceSubsetParameters;
import MITI.server.services.repository.ModelInfo;
import MITI.server.services.repositoryview.RepositoryView;
import MITI.util.log.MIRLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * Abstract base tracer whose only instance state is the repository view. Every tree is either
 * built during the call or taken from the subclass cache, and each private helper works only on
 * the node maps, sets and trees passed to it.
 */
public abstract class LineageTracer extends LineageInternal {

	/**
	 * Threshold for createOverviewTree. Once the running count of nodes, from the root down
	 * through the next level, passes 30, that level and every deeper level are marked collapsed by
	 * default.
	 */
	private static final int MAX_DEFAULT_EXPANDED_NODES = 30;

	/**
	 * Repository view supplied at construction. getProcessUsage uses it to load process entities,
	 * and traceOperationDetails uses it to obtain the destination model's lineage service.
	 */
	protected RepositoryView repo;

	protected LineageTracer(RepositoryView repo) {
		this.repo = repo;
	}

	/**
	 * Gates both semantic capability checks in getTraceCapabilities. When it returns false,
	 * neither SEMANTIC_DEFINITION nor SEMANTIC_USAGE is offered, whatever the entity.
	 */
	protected abstract boolean supportsSemanticTrace();

	/**
	 * Looked up before each cached build, and a null result makes the caller build the tree.
	 * traceOverview passes a null key for FULL_OVERVIEW.
	 */
	protected abstract LineageTree getCachedTree(LineageTreeKey key);

	/**
	 * Called once a tree is built. traceLineage calls it only when it created a key, while
	 * traceOverview, traceContentDependencies and traceOperationDetails call it unconditionally.
	 */
	protected abstract void saveTreeToCache(LineageTree tree, LineageTreeKey key);

	/**
	 * Produces the cache key from the model, the starting ids and the parameters.
	 * traceOperationDetails passes its two content ids plus the destination id as the starting
	 * collection.
	 */
	protected abstract LineageTreeKey getTreeKey(SessionHandle sh, ObjectIdentifier modelId, Collection<ObjectIdentifier> startingIds, TraceParameters traceParm)
			throws AuthenticationException, AuthorizationException, ServiceException;

	/**
	 * Returns the ModelInfo for an object. Here it feeds the store-model test in updateNodeFlags,
	 * report filtering, overview type selection, and the model argument of the private
	 * traceLineage.
	 */
	public abstract ModelInfo getModelType(SessionHandle sh, ObjectIdentifier objectId) throws AuthenticationException, AuthorizationException, ServiceException;

	/**
	 * Builds the whole graph used by traceOverview and buildStitchingGraph, fills nodes, and
	 * returns the root that buildLineageTree later flattens.
	 */
	protected abstract EditableLineageNode buildLineageGraph(SessionHandle sh, ObjectIdentifier modelId, ObjectIdentifier startingId,
			Map<ObjectIdentifier, EditableLineageNode> nodes) throws ServiceException, AuthenticationException, AuthorizationException;

	/**
	 * Picks the node to record as the tree's starting node. It is called after
	 * markStitchedStartingNodes has filled startingNodes, and its result becomes the startingNode
	 * argument of buildLineageTree.
	 */
	protected abstract EditableLineageNode computeStartingNode(ObjectIdentifier startingId, Set<ObjectIdentifier> startingIds,
			Map<ObjectIdentifier, EditableLineageNode> nodes, List<EditableLineageNode> startingNodes);

	/**
	 * Traces from id over link types 5 and 6 in both directions in non-business mode, marks every
	 * node reachable over those types as a starting node, and lets the subclass pick one. No
	 * cleanser runs and no tree is built, so the result is a node of the raw graph, which is
	 * itself an ObjectIdentifier.
	 */
	public ObjectIdentifier resolveObject(SessionHandle sh, ObjectIdentifier modelId, ObjectIdentifier id) throws AuthenticationException, AuthorizationException, ServiceException {
		ModelInfo modelInfo = getModelType(sh, modelId);
		TreeMap<ObjectIdentifier, EditableLineageNode> nodeMap = new TreeMap<ObjectIdentifier, EditableLineageNode>();
		// The same array serves as forward and backward link types, so the walk is symmetric.
		byte[] links = { 5, 6 };

		traceLineage(sh, modelInfo, Collections.singleton(id), links, links, false, nodeMap);

		ArrayList<EditableLineageNode> startingNodes = new ArrayList<EditableLineageNode>();
		markStitchedStartingNodes(Collections.singleton(id), nodeMap, startingNodes);

		return computeStartingNode(id, Collections.singleton(id), nodeMap, startingNodes);
	}

	/**
	 * Trace lineage or impact for a single object.
	 * 
	 * @param sh Session handle.
	 * @param modelId Id of the model under which the lineage is traced.
	 * @param id Starting node of the lineage trace.
	 * @param traceParm Trace parameters.
	 * @return Lineage links for the object.
	 * @throws AuthenticationException If an authentication error occurs.
	 * @throws AuthorizationException If an authorization error occurs.
	 * @throws ServiceException If a ServiceException occurs.
	 */
	public LineageTree trace(SessionHandle sh, ObjectIdentifier modelId, ObjectIdentifier id, TraceParameters traceParm) throws AuthenticationException, AuthorizationException, ServiceException {

		// Content dependency traces take their own path and ignore the rest of traceParm; that
		// method builds its own parameters.
		if (traceParm.getTraceType() == TraceType.CONTENT_DEPENDENCIES) {
			return traceContentDependencies(sh, modelId, id);
		}

		// The four overview types go to traceOverview, which builds the whole graph from the
		// subclass instead of tracing links from the id. Every other type, including the semantic
		// ones, falls through to traceData.
		if (traceParm.getTraceType() == TraceType.DATA_OVERVIEW || traceParm.getTraceType() == TraceType.SUMMARY_OVERVIEW || traceParm.getTraceType() == TraceType.TRANSFORMATION_OVERVIEW
				|| traceParm.getTraceType() == TraceType.FULL_OVERVIEW) {
			return traceOverview(sh, modelId, id, traceParm);
		}

		// The single id is both the whole start set and the selected starting node.
		return traceData(sh, modelId, new ObjectIdentifier[] { id }, id, traceParm);
	}

	/**
	 * Trace data lineage under a specific model and update the node flags based on the direction of the trace.
	 */
	public LineageTree traceData(SessionHandle sh, ObjectIdentifier modelId, ObjectIdentifier[] startingIds, ObjectIdentifier startingId, TraceParameters traceParm)
			throws ServiceException, AuthenticationException, AuthorizationException {
		// Builds the tree or fetches it from the cache, then sets direction flags on it. Flags are
		// applied on every call, including cache hits. Because updateNodeFlags ORs bits into the
		// existing modifiers, applying the same flags again leaves them unchanged.
		LineageTree lineageTree = traceLineage(sh, modelId, startingIds, startingId, traceParm);
		// Semantic traces flag both ends. Otherwise the top end is flagged only for DATA_LINEAGE
		// and the bottom end only for DATA_IMPACT. For example, DATA_IMPACT gives updateTop=false
		// and updateBottom=true, so an outgoing cross-model data-flow link on a leaf adds no bit.
		updateNodeFlags(sh, lineageTree._getRoot(), traceParm._isSemanticTrace() ? true : traceParm.getTraceType() == TraceType.DATA_LINEAGE, traceParm._isSemanticTrace()
				? true
				: traceParm.getTraceType() == TraceType.DATA_IMPACT);
		return lineageTree;
	}

	/**
	 * Attributes loaded for semantic entities: the business name plus the two description
	 * attributes that DESC_ATTR tests.
	 */
	private static final AttributeType[] SEM_ATTR = { AttributeSystemType.BUSINESS_NAME, AttributeSystemType.BUSINESS_DESCRIPTION, AttributeSystemType.DESCRIPTION };
	/**
	 * Checked in order. The first non-empty value decides whether an entity counts as described,
	 * so each description loop below adds at most one semantic object per entity.
	 */
	private static final AttributeType[] DESC_ATTR = { AttributeSystemType.BUSINESS_DESCRIPTION, AttributeSystemType.DESCRIPTION };

	/**
	 * Returns a collection of semantic objects for all related elements of the original object.
	 */
	public Collection<SemanticObject> getSemanticDefinitions(SessionHandle sh, ObjectIdentifier modelId, ObjectIdentifier objectId, SemanticParameters parameters)
			throws AuthenticationException, AuthorizationException, ServiceException {
		// Delegates to the batch form with a one-element array. A missing or null entry for the id
		// yields an empty list instead of null.
		Collection<SemanticObject> result = getSemanticDefinitions(sh, modelId, new ObjectIdentifier[] { objectId }, parameters).get(objectId);
		return result != null ? result : Collections.<SemanticObject> emptyList();
	}

	/**
	 * Returns a collection of semantic objects for all related elements of each of the original objects.
	 */
	public Map<ObjectIdentifier, Collection<SemanticObject>> getSemanticDefinitions(SessionHandle sh, ObjectIdentifier modelId, ObjectIdentifier[] objectIds,
			SemanticParameters parameters) throws AuthenticationException, AuthorizationException, ServiceException {
		// The same parameters drive both the tree build and the computeLinkTypes calls in the walk
		// below, so the walk follows the link types used to build the tree.
		TraceParameters traceParameters = parameters.getTraceParameters();
		// The ids are first normalized by the subclass, and one tree covers all of them. Each
		// original id is then looked up in that shared tree.
		LineageTree tree = traceData(sh, modelId, normalizeSemanticIds(sh, modelId, objectIds), new ObjectIdentifier(0, 0), traceParameters);
		// The attribute list is null when neither definitions nor descriptions are requested, so
		// the subclass receives no attribute types to load.
		Map<ObjectIdentifier, Entity> entities = loadSemanticAttributes(sh, tree,
				parameters.getDefinition() == LookupType.NONE && !parameters.hasDescriptions() ? null : SEM_ATTR, parameters.isBusiness());
		// Sorted by id. Every input id gets an entry, even when its node is absent from the tree.
		TreeMap<ObjectIdentifier, Collection<SemanticObject>> result = new TreeMap<ObjectIdentifier, Collection<SemanticObject>>();

		for (ObjectIdentifier objectId : objectIds) {
			SemanticObjects values = new SemanticObjects();

			// Ids that the normalized trace did not reach skip every lookup and get an empty
			// SemanticObjects result.
			LineageNode node = tree._getNode(objectId);
			if (node != null) {
				Entity entity = entities.get(node);

				// Local descriptions
				if (parameters.getDefinition() == LookupType.DIRECT || parameters.getDefinition() == LookupType.BOTH) {
					// Adds the object itself once, typed by the first description attribute that
					// matched: system type 23 gives DOCUMENTED and any other gives IMPORTED.
					for (AttributeType attribute : DESC_ATTR) {
						if (!entity.getStringValue(attribute).isEmpty()) {
							values.add(new SemanticObject(entity, attribute.getSystemType() == 23
									? SemanticObjectType.DOCUMENTED
									: SemanticObjectType.IMPORTED));
							break;
						}
					}
				}

				// Directly mapped objects
				if (parameters.getSemantic() == LookupType.DIRECT || parameters.getSemantic() == LookupType.BOTH) {
					// Incoming type 1 links whose source has a loaded entity are treated as
					// mappings onto this object. Each id carried by such a link yields its own
					// semantic object.
					for (int l = 0; l < node._getDestinationOfLinkCount(); ++l) {
						LineageLink link = node._getDestinationOfLink(l);
						Entity relatedEntity = entities.get(link._getSourceNode());
						if (relatedEntity != null && link.getType() == 1) {
							for (ObjectIdentifier linkId : link.getLinkIds()) {
								ObjectIdentifier semanticMappingId = getSemanticMappingId(sh, modelId, linkId);
								SemanticObjectType type = SemanticObjectType.MAPPED;
								// Without a semantic mapping, a glossary term source is retyped:
								// link ids in model -6 give TYPE, and all others give CLASSIFIED.
								// With a mapping the type stays MAPPED.
								if (semanticMappingId == null && relatedEntity.getEntityType().getId() == GlossaryConstants.TERM) {
									type = linkId.getModelId() == -6 ? SemanticObjectType.TYPE : SemanticObjectType.CLASSIFIED;
								}
								SemanticObject semanticObject = new SemanticObject(relatedEntity, type);
								semanticObject.setSemanticMappingId(semanticMappingId);
								values.add(semanticObject);
							}
						}
					}
				}

				// Look at glossary objects and other related objects
				for (LineageNode relatedNode : traceNode(node, computeLinkTypes(traceParameters, true), computeLinkTypes(traceParameters, false), new LinkedHashSet<LineageNode>())) {
					// Compares the id with the node directly, since nodes are ObjectIdentifiers.
					// This skips the starting node itself.
					if (!objectId.equals(relatedNode)) {
						Entity relatedEntity = entities.get(relatedNode);
						if (relatedEntity != null) {

							// Remote descriptions
							if (parameters.getDefinition() == LookupType.REMOTE || parameters.getDefinition() == LookupType.BOTH) {
								// add none unless the related entity has a description
								for (AttributeType attribute : DESC_ATTR) {
									// Any related entity with a non-empty description adds one
									// INFERRED object, whichever attribute matched.
									if (!relatedEntity.getStringValue(attribute).isEmpty()) {
										values.add(new SemanticObject(relatedEntity, SemanticObjectType.INFERRED));
										break;
									}
								}
							}

							// Remote mapped objects (related objects that are mapped to the same term).
							if (parameters.getSemantic() == LookupType.REMOTE || parameters.getSemantic() == LookupType.BOTH) {
								for (int l = 0; l < relatedNode._getSourceOfLinkCount(); ++l) {
									LineageLink link = relatedNode._getSourceOfLink(l);
									// One outgoing type 1 link to any node other than the original
									// object is enough to add the related entity, so the loop
									// stops at the first match.
									if (link.getType() == 1 && !objectId.equals(link._getDestinationNode())) {
										// The related object is mapped to the destination of the link. Add it.
										values.add(new SemanticObject(relatedEntity, SemanticObjectType.INFERRED));
										break;
									}
								}
							}
						}
					}
				}

				if (parameters.isGlossaryLookup()) {
					// Glossary search runs only when requested. It then runs as a fallback when
					// nothing else was found, or every time when the caller does not ask for only
					// the most relevant results.
					if (values.isEmpty() || !parameters.isMostRelevant()) {
						for (Entity relatedEntity : glossaryLookup(sh, modelId, entity)) {
							values.add(new SemanticObject(relatedEntity, SemanticObjectType.SEARCHED));
						}
					}
				}
			}
			// values.get() produces the final collection stored for this id.
			result.put(objectId, values.get());
		}
		return result;
	}

	/**
	 * Returns a collection of usages for the object.
	 */
	public Collection<SemanticObject> getSemanticUsages(SessionHandle sh, ObjectIdentifier modelId, ObjectIdentifier startingId, boolean business)
			throws AuthenticationException, AuthorizationException, ServiceException {
		// Usage traces never include control links. If these parameters count as a semantic trace,
		// computeLinkTypes adds types 1 and 8 for SEMANTIC_USAGE only in the impact direction.
		TraceParameters traceParameters = new TraceParameters(TraceType.SEMANTIC_USAGE);
		traceParameters.setIncludeControlLinks(false);
		traceParameters.setBusinessTrace(business);

		LineageTree tree = traceData(sh, modelId, new ObjectIdentifier[] { startingId }, startingId, traceParameters);

		Map<ObjectIdentifier, Entity> entities = loadSemanticAttributes(sh, tree, SEM_ATTR, business);
		// A TreeSet, so semantic objects that compare equal are kept once, and the result comes
		// back in their natural order.
		Set<SemanticObject> values = new TreeSet<SemanticObject>();

		// 1. Get all the related semantic objects.
		LineageNode node = tree._getNode(startingId);
		if (node != null) {
			// Step 1 keeps only related nodes whose loaded entity id is the starting id, then
			// reports the destinations of their outgoing type 1 links.
			for (LineageNode relatedNode : traceNode(node, computeLinkTypes(traceParameters, true), computeLinkTypes(traceParameters, false), new TreeSet<LineageNode>())) {
				Entity relatedEntity = entities.get(relatedNode);
				if (relatedEntity != null && startingId.equals(relatedEntity.getId())) {
					for (int l = 0; l < relatedNode._getSourceOfLinkCount(); ++l) {
						LineageLink link = relatedNode._getSourceOfLink(l);
						if (link.getType() == 1) {
							ObjectIdentifier[] linkIds = link.getLinkIds();
							for (ObjectIdentifier linkId : linkIds) {
								ObjectIdentifier semanticMappingId = getSemanticMappingId(sh, modelId, linkId);
								SemanticObjectType type = SemanticObjectType.MAPPED;
								// Without a mapping, a term entity is typed by the model of the
								// link's source node: -6 gives TYPE, and any other model gives
								// CLASSIFIED.
								if (semanticMappingId == null && relatedEntity.getEntityType().getId() == GlossaryConstants.TERM) {
									type = link._getSourceNode().getModelId() == -6 ? SemanticObjectType.TYPE
											: SemanticObjectType.CLASSIFIED;
								}
								// Destinations in model -6 are skipped after the type has been
								// worked out, so they add nothing to the result.
								if (link._getDestinationNode().getModelId() == -6) {
									// do not add parent types
									continue;
								}
								SemanticObject semanticObject = new SemanticObject(entities.get(link._getDestinationNode()), type);
								semanticObject.setSemanticMappingId(semanticMappingId);
								values.add(semanticObject);
							}
						}
					}
				}
			}
		}

		// 2. For all other business objects fill the second level of related business objects.
		if (node != null) {
			for (LineageNode relatedNode : traceNode(node, computeLinkTypes(traceParameters, true), computeLinkTypes(traceParameters, false), new TreeSet<LineageNode>())) {
				Entity relatedEntity = entities.get(relatedNode);
				// Step 2 walks the same node set again and considers every related entity other
				// than the starting one.
				if (relatedEntity != null && !startingId.equals(relatedEntity.getId())) {
					boolean hasApprovedMapping = false;
					// An incoming type 1 link from the starting entity, or from a node with no
					// loaded entity, counts as an approved mapping and excludes this entity from
					// step 2.
					for (int l = 0; l < relatedNode._getDestinationOfLinkCount(); ++l) {
						LineageLink link = relatedNode._getDestinationOfLink(l);
						if (link.getType() == 1) {
							Entity sourceEntities = entities.get(link._getSourceNode());
							if (sourceEntities == null || startingId.equals(sourceEntities.getId())) {
								hasApprovedMapping = true;
								break;
							}
						}
					}
					// Entities with no such link are added as INFERRED second-level relatives.
					if (!hasApprovedMapping) {
						values.add(new SemanticObject(relatedEntity, SemanticObjectType.INFERRED));
					}
				}
			}
		}

		return values;
	}

	/**
	 * Returns a collection of related reports for the object.
	 */
	public Collection<Entity> getRelatedReports(SessionHandle sh, ObjectIdentifier modelId, ObjectIdentifier startingId, boolean business)
			throws AuthenticationException, AuthorizationException, ServiceException {
		ArrayList<Entity> reports = new ArrayList<Entity>();

		TraceParameters traceParameters = new TraceParameters(TraceType.RELATED_REPORTS);
		traceParameters.setIncludeControlLinks(false);
		traceParameters.setBusinessTrace(business);

		// Goes through the public trace and so through traceData. For RELATED_REPORTS,
		// computeLinkTypes adds its extra types only in the impact direction, so only forwardRel
		// is widened.
		LineageTree tree = trace(sh, modelId, startingId, traceParameters);
		for (LineageNode node : tree.getNodes()) {
			// A report is a node of entity system type 9 whose model type is 104. Each tree node
			// is checked once, so each matching node is added once.
			if (node.getEntityType().getSystemType() == 9) {
				if (getModelType(sh, node).getType() == 104) {
					reports.add(node.toEntity());
				}
			}
		}

		return reports;
	}

	/**
	 * Returns a collection of related transformation processes for the object.
	 */
	public Collection<Entity> getProcessUsage(SessionHandle sh, ObjectIdentifier modelId, ObjectIdentifier startingId, boolean business)
			throws AuthenticationException, AuthorizationException, ServiceException {
		// Keyed by the containing content, so each process appears once and the values come back
		// in id order.
		TreeMap<ObjectIdentifier, Entity> processes = new TreeMap<ObjectIdentifier, Entity>();

		TraceParameters traceParameters = new TraceParameters(TraceType.PROCESS_USAGE);
		traceParameters.setIncludeControlLinks(true);
		traceParameters.setBusinessTrace(business);

		// setIncludeControlLinks is the only control setting made here. When the control type is
		// not NONE, computeLinkTypes adds types 17 and 13 for PROCESS_USAGE in both directions.
		LineageTree tree = trace(sh, modelId, startingId, traceParameters);
		for (LineageNode node : tree.getNodes()) {
			// Only starting-point nodes are inspected. Each id carried on their outgoing links is
			// resolved to its content, and contents of type 406 are collected.
			if (node._isStartingPoint()) {
				for (int index = 0; index < node._getSourceOfLinkCount(); index++) {
					for (ObjectIdentifier id : node._getSourceOfLink(index).getLinkIds()) {
						ModelInfo modelInfo = getContentType(sh, id);
						// containsKey avoids a second repository fetch for a process already found
						// through another link.
						if (modelInfo.getType() == 406 && !processes.containsKey(modelInfo)) {
							processes.put(modelInfo, repo.getEntity(sh, modelInfo).toEntity());
						}
					}
				}
			}
		}

		return processes.values();
	}

	/**
	 * Normalizes related start nodes for semantic tracing.
	 */
	protected abstract ObjectIdentifier[] normalizeSemanticIds(SessionHandle sh, ObjectIdentifier modelId, ObjectIdentifier[] objectIds) throws AuthenticationException,
			AuthorizationException, ServiceException;

	/**
	 * Load entities of all supported semantic objects.
	 */
	protected abstract Map<ObjectIdentifier, Entity> loadSemanticAttributes(SessionHandle sh, LineageTree tree, AttributeType[] types, boolean business)
			throws AuthenticationException, AuthorizationException, ServiceException;

	/**
	 * Looks for related business terms for the original object. The object itself may be a business term or a data source.
	 */
	protected abstract Collection<Entity> glossaryLookup(SessionHandle sh, ObjectIdentifier modelId, Entity searched) throws AuthenticationException, AuthorizationException,
			ServiceException;

	/**
	 * Obtains the Semantic Mapping of the LineageLink. Returns null if no Semantic Mapping exists.
	 */
	protected abstract ObjectIdentifier getSemanticMappingId(SessionHandle sh, ObjectIdentifier modelId, LineageLink link) throws AuthenticationException,
			AuthorizationException, ServiceException;

	/**
	 * Obtains the Semantic Mapping of the link with the given id. Returns null if no Semantic Mapping exists.
	 */
	protected abstract ObjectIdentifier getSemanticMappingId(SessionHandle sh, ObjectIdentifier modelId, ObjectIdentifier linkId) throws AuthenticationException,
			AuthorizationException, ServiceException;

	/**
	 * Trace content dependencies lineage under a specific model.
	 */
	private LineageTree traceContentDependencies(SessionHandle sh, ObjectIdentifier modelId, ObjectIdentifier starting) throws AuthenticationException, AuthorizationException,
			ServiceException {

		Set<ObjectIdentifier> startingIds = Collections.singleton(starting);
		// Only link type 4 is followed, in both directions, and never in business mode.
		byte[] links = { 4 };

		// The parameters are built here and not taken from the caller, so every call uses the same
		// parameters for the key and the cleanser.
		TraceParameters traceParm = new TraceParameters(TraceType.CONTENT_DEPENDENCIES);
		LineageTreeKey key = getTreeKey(sh, modelId, startingIds, traceParm);
		LineageTree tree = getCachedTree(key);

		if (tree == null) {
			// The logged count is the size of the start set, which here is always 1.
			LNGTRC.DBG_BUILDING_LINEAGE_TREE_FOR.log(new Object[] { startingIds.size() });

			// Build the lineage tree
			HashMap<ObjectIdentifier, EditableLineageNode> nodes = new HashMap<ObjectIdentifier, EditableLineageNode>();
			EditableLineageNode nodeRoot = traceLineage(sh, modelId, startingIds, links, links, false, nodes);

			// Get the starting node.
			ArrayList<EditableLineageNode> startingNodes = new ArrayList<EditableLineageNode>();
			// The cleanser receives the marked list, so marking has to come first.
			markStitchedStartingNodes(startingIds, nodes, startingNodes);

			new LineageGraphCleanser(this, traceParm).process(sh, nodeRoot, startingNodes);

			// Convert from nodes to trees.
			tree = new LineageTree();
			// No starting node is selected, so the tree's starting index is -1.
			buildLineageTree(nodeRoot, null, tree);
			saveTreeToCache(tree, key);

			LNGTRC.DBG_BUILDING_LINEAGE_TREE_COMPLETED.log(new Object[] { tree.getNodes().length, tree.getLinks().length });
		}

		// Both direction flags are false. Leaves still get bits for same-model links, missing
		// links and starting-point neighbours, but cross-model data-flow links add nothing.
		updateNodeFlags(sh, tree._getRoot(), false, false);
		return tree;
	}

	/**
	 * Trace data lineage for an operation details that shows the dependencies between source columns, target columns and transformations. This overview
	 * starts on two existing contents (columns, attributes, items) and the destination content.
	 * 
	 * The contents may be from the same model or from different models.
	 */
	public LineageTree traceOperationDetails(SessionHandle sh, ObjectIdentifier modelId, ObjectIdentifier firstCtrId, ObjectIdentifier secondCtrId,
			ObjectIdentifier destinationId, boolean business) throws AuthenticationException, AuthorizationException, ServiceException {

		// Business traces follow fewer link types. The same array serves both directions, so the
		// final walk in step 3 is symmetric.
		byte[] backwardLinks = business
				? new byte[] { 23, 5, 6 }
				: new byte[] { 0, 14, 16, 2, 5, 6 };
		byte[] forwardLinks = backwardLinks;
		TraceParameters traceParm = new TraceParameters(business ? TraceType.TRANSFORMATION_OVERVIEW : TraceType.DATA_OVERVIEW);
		traceParm.setBusinessTrace(business);
		traceParm.setDissolveSingleSchemas(true);

		// The destination's content drives the model filter in step 2 and the choice of lineage
		// service in step 3.
		ModelInfo destinationModel = getContentType(sh, destinationId);

		// The key is built from all three ids, in this order.
		LineageTreeKey key = getTreeKey(sh, modelId, Arrays.asList(firstCtrId, secondCtrId, destinationId), traceParm);
		LineageTree tree = getCachedTree(key);

		if (tree == null) {
			// Do the trace. The trace will go from the columns in both transformation to the common destination column.
			LNGTRC.DBG_BUILDING_LINEAGE_TREE_FOR.log(new Object[] { 1 });

			// Step 1. Identify all transformations.
			Collection<ObjectIdentifier> startingIds = Arrays.asList(firstCtrId, secondCtrId);
			// Step 1 widens the start set only when both contents sit in one model of type 301.
			// Otherwise the two content ids themselves start step 2.
			if (firstCtrId.getModelId() == secondCtrId.getModelId()) {
				ModelInfo modelInfo = getModelType(sh, firstCtrId);
				if (modelInfo.getType() == 301) {
					TreeMap<ObjectIdentifier, EditableLineageNode> nodes = new TreeMap<ObjectIdentifier, EditableLineageNode>();
					// Walks forward over type 5 and backward over type 6 from both contents.
					// System type 2 nodes outside the contents' model become the new starts, and
					// the destination content is added to them.
					traceLineage(sh, modelId, startingIds, new byte[] { 5 }, new byte[] { 6 }, business, nodes);
					startingIds = new TreeSet<ObjectIdentifier>();
					for (EditableLineageNode node : nodes.values()) {
						if (node.getEntityType().getSystemType() == 2 && node.getModelId() != modelInfo.getModelId()) {
							startingIds.add(node);
						}
					}
					startingIds.add(destinationModel);
				}
			}

			// Step 2. Identify all transformation output columns.
			TreeMap<ObjectIdentifier, EditableLineageNode> transformationOutputs = new TreeMap<ObjectIdentifier, EditableLineageNode>();
			// The reverse of step 1, forward over type 6 and backward over type 5. Only system
			// type 2 nodes in the destination's model are kept as targets.
			traceLineage(sh, modelId, startingIds, new byte[] { 6 }, new byte[] { 5 }, business, transformationOutputs);
			Set<ObjectIdentifier> targetStartingIds = new TreeSet<ObjectIdentifier>();
			for (EditableLineageNode node : transformationOutputs.values()) {
				if (node.getEntityType().getSystemType() == 2 && node.getModelId() == destinationModel.getModelId()) {
					targetStartingIds.add(node);
				}
			}

			// Step 3. Get the true starting node
			TreeMap<ObjectIdentifier, EditableLineageNode> nodes = new TreeMap<ObjectIdentifier, EditableLineageNode>();
			// Traced by the lineage service of the destination model rather than by this instance.
			// The walk starts at the target nodes and uses the wider link arrays in both
			// directions.
			EditableLineageNode startingNode = ((LineageTracer) repo.getLineageService(sh, destinationModel)).traceLineage(sh, destinationModel, targetStartingIds, backwardLinks,
					forwardLinks, business, nodes);

			ArrayList<EditableLineageNode> startingNodes = new ArrayList<EditableLineageNode>();
			markStitchedStartingNodes(targetStartingIds, nodes, startingNodes);

			new LineageGraphCleanser(this, traceParm).process(sh, startingNode, startingNodes);

			// Convert to actual tree.
			tree = new LineageTree();
			// Passing null leaves the starting index at -1; the subset below chooses its own start
			// points.
			buildLineageTree(startingNode, null, tree);

			// Go over the nodes and collect compatible starting nodes.
			updateNodeFlags(sh, tree._getRoot(), true, true);

			// Starting-point leaves, meaning starting points with no children, become the
			// point-to-point starts passed to the subsetter.
			ArrayList<ObjectIdentifier> collectedStarting = new ArrayList<ObjectIdentifier>();
			for (LineageNode node : tree.getNodes()) {
				if (node._isStartingPoint() && node._getChildNodeCount() == 0) {
					collectedStarting.add(node);
				}
			}

			TraceSubsetParameters parm = new TraceSubsetParameters();
			parm.setP2pStartNodes(collectedStarting.toArray(new ObjectIdentifier[0]));

			// Subset the tree.
			tree = LineageTreeSubsetter.subsetTree(tree, parm);
			// Only the subset tree is cached, so a cache hit returns it without running flags or
			// subsetting again.
			saveTreeToCache(tree, key);

			LNGTRC.DBG_BUILDING_LINEAGE_TREE_COMPLETED.log(new Object[] { tree.getNodes().length, tree.getLinks().length });
		}

		return tree;
	}

	protected abstract int getContentCount(SessionHandle sh, ObjectIdentifier mid) throws AuthenticationException, AuthorizationException, ServiceException;

	/**
	 * Trace the overview of the model.
	 */
	private LineageTree traceOverview(SessionHandle sh, ObjectIdentifier modelId, ObjectIdentifier startingId, TraceParameters traceParm) throws AuthenticationException,
			AuthorizationException, ServiceException {
		// For FULL_OVERVIEW the key stays null. getCachedTree and saveTreeToCache then receive
		// null, and the cleanser below is skipped as well.
		LineageTreeKey key = null;

		if (traceParm.getTraceType() != TraceType.FULL_OVERVIEW) {
			key = getTreeKey(sh, modelId, Collections.singleton(startingId), traceParm);
		}
		LineageTree tree = getCachedTree(key);

		if (tree == null) {
			LNGTRC.DBG_BUILDING_LINEAGE_TREE_FOR.log(new Object[] { 0 });

			TreeMap<ObjectIdentifier, EditableLineageNode> nodeMap = new TreeMap<ObjectIdentifier, EditableLineageNode>();
			// The whole graph comes from the subclass, with startingId passed as its start.
			EditableLineageNode root = buildLineageGraph(sh, modelId, startingId, nodeMap);

			if (traceParm.getTraceType() != TraceType.FULL_OVERVIEW) {
				// The cleanser's single starting node is a new node built from startingId, not the
				// node held in nodeMap.
				new LineageGraphCleanser(this, traceParm).process(sh, root, Collections.singleton(new EditableLineageNode(startingId)));
			}

			tree = new LineageTree();
			// The root's modifier bit 268435456 is copied to the tree's partial flag before
			// conversion.
			tree.setPartial(root.isModifier(268435456));
			buildLineageTree(root, null, tree);
			saveTreeToCache(tree, key);

			LNGTRC.DBG_BUILDING_LINEAGE_TREE_COMPLETED.log(new Object[] { tree.getNodes().length, tree.getLinks().length });
		}

		// Both ends are flagged on every call, whether the tree was cached or not.
		updateNodeFlags(sh, tree._getRoot(), true, true);
		return tree;
	}

	/**
	 * Build and return a stitching graph for a MIR object. The returned object tree contains the root node and the related nodes that have a
	 * stitching/synch group/mapping association with it. The traced relatives may be upstream or downstream.
	 *
	 * @param sh session of user executing the lineage trace.
	 * @param objId identifier of the object.
	 * @return the tree containing the related stitching objects for the original id.
	 * @throws AuthenticationException if authentication fails.
	 * @throws ServiceException if there are problems collecting the data.
	 */
	public LineageTree buildStitchingGraph(SessionHandle sh, ObjectIdentifier objId) throws AuthenticationException, AuthorizationException, ServiceException {

		LNGTRC.DBG_BUILDING_LINEAGE_TREE_FOR.log(new Object[] { 0 });

		TreeMap<ObjectIdentifier, EditableLineageNode> nodeMap = new TreeMap<ObjectIdentifier, EditableLineageNode>();
		// objId serves as both the model id and the starting id. This graph is never looked up in
		// or saved to the cache.
		EditableLineageNode root = buildLineageGraph(sh, objId, objId, nodeMap);

		// Process the graph to extract all relevant relationships for stitching/synch groups/mappings.
		new StitchingGraphCleanser().process(sh, root, Collections.<EditableLineageNode> emptyList());

		// Validates the editable graph after stitching cleansing and before flattening.
		GraphCleanser.validateTree(root);
		LineageTree tree = new LineageTree();
		buildLineageTree(root, null, tree);

		LNGTRC.DBG_BUILDING_LINEAGE_TREE_COMPLETED.log(new Object[] { tree.getNodes().length, tree.getLinks().length });
		return tree;
	}

	/**
	 * Traces the lineage path of an object in the model.
	 */
	public LineageTree getLineagePath(SessionHandle sh, ObjectIdentifier modelId, ObjectIdentifier nodeId)
			throws ServiceException, AuthenticationException, AuthorizationException {

		LNGTRC.DBG_BUILDING_LINEAGE_TREE_FOR.log(new Object[] { 1 });

		TreeMap<ObjectIdentifier, EditableLineageNode> nodes = new TreeMap<ObjectIdentifier, EditableLineageNode>();
		// Null link arrays are passed for both directions, so what the walk follows is left to the
		// subclass. No starting node is marked or selected, and no cleanser runs.
		EditableLineageNode root = traceLineage(sh, modelId, Collections.singleton(nodeId), null, null, false, nodes);

		LineageTree tree = new LineageTree();
		buildLineageTree(root, null, tree);

		LNGTRC.DBG_BUILDING_LINEAGE_TREE_COMPLETED.log(new Object[] { tree.getNodes().length, tree.getLinks().length });
		return tree;
	}

	/**
	 * Traces the MIR object tree for a specific model.
	 */
	protected abstract EditableLineageNode traceLineage(SessionHandle sh, ObjectIdentifier modelInfo, Collection<ObjectIdentifier> startingIds, byte[] forwardLinks,
			byte[] backwardLinks, boolean business, Map<ObjectIdentifier, EditableLineageNode> nodes) throws ServiceException, AuthenticationException, AuthorizationException;

	/**
	 * Go over stitching graph and mark the starting nodes.
	 * 
	 * @param startingIds
	 * @param nodes
	 * @param startingNodes
	 */
	private void markStitchedStartingNodes(Collection<ObjectIdentifier> startingIds, Map<ObjectIdentifier, EditableLineageNode> nodes, ArrayList<EditableLineageNode> startingNodes) {

		// A TreeSet, so a node reachable from several starting ids is marked and listed only once,
		// in sorted order.
		TreeSet<EditableLineageNode> filterNodes = new TreeSet<EditableLineageNode>();
		for (ObjectIdentifier id : startingIds) {
			EditableLineageNode filterStartingNode = nodes.get(id);
			// Starting ids absent from the traced map are skipped without error.
			if (filterStartingNode == null) {
				continue;
			}
			// Follows incoming type 6 links to their sources and outgoing type 5 links to their
			// destinations. The start node itself is included in the result.
			traceEditableNode(filterStartingNode, new byte[] { 6 }, new byte[] { 5 }, filterNodes);
		}

		for (EditableLineageNode node : filterNodes) {
			// Every traced node becomes a starting node.
			node._setStartingPoint(true);
			// startingNodes is appended to and never cleared, so callers pass a new empty list.
			startingNodes.add(node);
		}
	}

	/**
	 * Sets direction flags on leaf nodes and returns them. For a container it recurses into every
	 * child, keeps the last child's result only when the container's system type is 1, and
	 * otherwise returns 0.
	 */
	private int updateNodeFlags(SessionHandle sh, LineageNode node, boolean updateTop, boolean updateBottom) throws AuthenticationException, AuthorizationException,
			ServiceException {

		// A null node ends the walk with no flags.
		if (node == null) {
			return 0;
		}

		int flags = 0;
		if (node._getChildNodeCount() == 0) {

			LineageNode parent = node._getParentModel();
			// The store-connection handling below applies only when the parent model is a store
			// model.
			boolean parentIsStore = parent != null && getModelType(sh, parent)._isStoreModel();

			int linkcount = 0;
			// For outgoing data-flow links, a destination in another model sets 0x4000000 only
			// when updateTop is set, and a same-model destination sets 0x400000. A destination
			// that is a starting point also sets 0x40000000.
			for (int l = 0; l < node._getSourceOfLinkCount(); ++l) {
				LineageLink link = node._getSourceOfLink(l);
				if (Link.isDataFlow(link.getType())) {
					++linkcount;
					LineageNode destinationNode = link._getDestinationNode();
					if (destinationNode.getModelId() != node.getModelId()) {
						if (updateTop) {
							flags |= 0x4000000;
						}
					} else {
						flags |= 0x400000;
					}
					if (destinationNode._isStartingPoint()) {
						flags |= 0x40000000;
					}
				}
			}

			// A leaf with no outgoing data flow gets 0x2000000 and 0x4000000 whatever the
			// direction flags.
			if (linkcount == 0) {
				flags |= 0x2000000 | 0x4000000;
			}

			linkcount = 0;
			// Mirrors the loop above for incoming links, using updateBottom. A same-model
			// store-connection source under a store parent adds no bit and is not counted.
			for (int l = 0; l < node._getDestinationOfLinkCount(); ++l) {
				LineageLink link = node._getDestinationOfLink(l);
				if (Link.isDataFlow(link.getType())) {
					++linkcount;
					LineageNode destinationNode = link._getSourceNode();
					if (destinationNode.getModelId() != node.getModelId()) {
						if (updateBottom)
							flags |= 0x4000000;
					} else if (destinationNode._isStoreConnectionNode() && parentIsStore) {
						// ignore, do nothing essentially
						--linkcount;
					} else {
						flags |= 0x400000;
					}

					if (destinationNode._isStartingPoint()) {
						flags |= 0x40000000;
					}
				}
			}

			// This branch is tested first. For example, a store-connection leaf under a store
			// model with no other incoming flow gets 0x800000 rather than 0x1000000 and 0x4000000.
			if (node._isStoreConnectionNode() && parentIsStore) {
				flags |= 0x800000;
			} else if (linkcount == 0) {
				flags |= 0x1000000 | 0x4000000;
			}
		} else {

			// Scan the children.
			for (int c = 0; c < node._getChildNodeCount(); ++c) {
				// flags is overwritten by each child, so after the loop it holds the last child's
				// result.
				flags = updateNodeFlags(sh, node._getChildNode(c), updateTop, updateBottom);

				// For containers return only the sub-container modifiers.
				if (node.getEntityType().getSystemType() != 1) {
					flags = 0;
				}
			}
		}

		if (flags != 0) {
			// Nodes with modifier 1024 keep only bits 0x2000000 and 0x1000000. For example,
			// 0x4400000 masks to 0, and nothing is then written.
			if (node.isModifier(1024)) {
				flags &= 0x3000000;
			}

			// Set the modifiers.
			node.setModifiers(node.getModifiers() | flags);
		}

		// The returned value is the masked one, which a type 1 parent container may copy.
		return flags;
	}

	/**
	 * Depth-first walk over editable nodes. The visited set stops cycles and also collects the
	 * result. A null or empty array skips that direction.
	 */
	private void traceEditableNode(EditableLineageNode node, byte[] forwardRel, byte[] backwardRel, TreeSet<EditableLineageNode> nodes) {

		if (nodes.contains(node))
			return;

		// Add the starting node to the processed list.
		nodes.add(node);

		if (forwardRel != null && forwardRel.length > 0) {
			// forwardRel matches incoming links and moves to their sources. The break follows a
			// link only once, even if its type appears twice in the array.
			for (Iterator<EditableLineageLink> iterator = node.getDestinationOfLinkIterator(); iterator.hasNext();) {
				EditableLineageLink link = iterator.next();
				for (byte type : forwardRel) {
					if (link.getType() == type) {
						traceEditableNode(link.getSourceNode(), forwardRel, backwardRel, nodes);
						break;
					}
				}
			}
		}

		if (backwardRel != null && backwardRel.length > 0) {
			// backwardRel matches outgoing links and moves to their destinations.
			for (Iterator<EditableLineageLink> iterator = node.getSourceOfLinkIterator(); iterator.hasNext();) {
				EditableLineageLink link = iterator.next();
				for (byte type : backwardRel) {
					if (link.getType() == type) {
						traceEditableNode(link.getDestinationNode(), forwardRel, backwardRel, nodes);
						break;
					}
				}
			}
		}
	}

	/**
	 * The same walk as traceEditableNode, over finished tree nodes, returning the set it filled.
	 * The kind of set passed in decides the iteration order of the result.
	 */
	private Collection<LineageNode> traceNode(LineageNode node, byte[] forwardRel, byte[] backwardRel, Set<LineageNode> nodes) {

		if (nodes.contains(node)) {
			return nodes;
		}

		nodes.add(node);

		if (forwardRel != null) {
			for (int l = 0; l < node._getDestinationOfLinkCount(); ++l) {
				LineageLink link = node._getDestinationOfLink(l);
				for (byte type : forwardRel) {
					if (link.getType() == type) {
						traceNode(link._getSourceNode(), forwardRel, backwardRel, nodes);
						break;
					}
				}
			}
		}

		if (backwardRel != null) {
			for (int l = 0; l < node._getSourceOfLinkCount(); ++l) {
				LineageLink link = node._getSourceOfLink(l);
				for (byte type : backwardRel) {
					if (link.getType() == type) {
						traceNode(link._getDestinationNode(), forwardRel, backwardRel, nodes);
						break;
					}
				}
			}
		}

		return nodes;
	}

	/**
	 * Return all (0, 1 or more) links connecting two nodes. The first parameter is the link source node and the second parameter is the link destination
	 * node.
	 * 
	 * @param parentNode source node of the link.
	 * @param childNode destination node of the link.
	 * @return links between the two nodes; null if the nodes are not linked with an edge.
	 */
	protected Set<EditableLineageLink> getLinks(EditableLineageNode parentNode, EditableLineageNode childNode) {
		// Stays null until a match is found, so callers get null rather than an empty set when the
		// nodes are not linked. Matching is by node identity, not equals.
		HashSet<EditableLineageLink> sourceLink = null;

		Iterator<EditableLineageLink> linkIterator = parentNode.getSourceOfLinkIterator();
		EditableLineageLink link;

		while (linkIterator.hasNext()) {
			link = linkIterator.next();

			if (link.getDestinationNode() == childNode) {
				if (sourceLink == null) {
					sourceLink = new HashSet<EditableLineageLink>();
				}

				sourceLink.add(link);
			}
		}

		return sourceLink;
	}

	/**
	 * Flattens the editable graph into tree arrays. Only nodes reachable from root through child
	 * links are included, in pre-order, together with the links whose source is one of them.
	 * startingNode is matched with equals, and if it is null or not found the starting index stays
	 * -1.
	 */
	public static void buildLineageTree(EditableLineageNode root, EditableLineageNode startingNode, LineageTree tree) {

		ArrayList<EditableLineageNode> editableNodes = new ArrayList<EditableLineageNode>();
		ArrayList<EditableLineageLink> editableLinks = new ArrayList<EditableLineageLink>();

		editableNodes.add(root);
		// root is added first, so it gets index 0 and the root index stored below is always 0.
		scanLineageNode(root, editableNodes, editableLinks);

		// Convert to nodes.
		int nodeIndex = 0;
		int startingIndex = -1;
		for (EditableLineageNode node : editableNodes) {
			// Indexes follow the pre-order list, so a parent always comes before its children.
			node.setIndex(nodeIndex++);
			if (node.equals(startingNode)) {
				startingIndex = node.getIndex();
			}
		}

		// Convert to links by setting node indexes correctly.
		LineageLink[] lineageLinks = new LineageLink[editableLinks.size()];
		int linkIndex = 0;
		for (EditableLineageLink link : editableLinks) {
			// Each link gets its position in link order. All node indexes are already set by the
			// time createLineageLink runs.
			link.setIndex(linkIndex);
			lineageLinks[linkIndex++] = link.createLineageLink();
		}

		LineageNode[] lineageNodes = new LineageNode[editableNodes.size()];
		for (EditableLineageNode node : editableNodes) {
			// Each node is stored at the index just assigned, which equals its position in the
			// list.
			lineageNodes[node.getIndex()] = node.createLineageNode();
		}

		tree.setNodes(lineageNodes);
		tree.setLinks(lineageLinks);
		tree.setRootNodeIndex(root.getIndex());
		tree.setStartingNodeIndex(startingIndex);

		for (LineageNode node : tree.getNodes()) {
			// Every node and link is pointed back at the tree that now holds it.
			node.setOwner(tree);
		}

		for (LineageLink link : tree.getLinks()) {
			link.setOwner(tree);
		}

		// Validate the tree is properly built.
		if (MIRLogger.getLogger().getLevel() >= 6) {
			// Runs only when the logger level is at least 6.
			validate(tree);
		}
	}

	/**
	 * Recursive pre-order scan that collects a node's outgoing links before visiting its children.
	 * Each link is collected only from its source node.
	 */
	private static void scanLineageNode(EditableLineageNode node, List<EditableLineageNode> editableNodes, List<EditableLineageLink> editableLinks) {

		for (Iterator<EditableLineageLink> iterator = node.getSourceOfLinkIterator(); iterator.hasNext();) {
			editableLinks.add(iterator.next());
		}

		for (Iterator<EditableLineageNode> iterator = node.getChildNodeIterator(); iterator.hasNext();) {
			EditableLineageNode child = iterator.next();
			editableNodes.add(child);
			scanLineageNode(child, editableNodes, editableLinks);
		}
	}

	/**
	 * Throws IllegalArgumentException at the first inconsistency found and returns normally
	 * otherwise.
	 */
	protected static void validate(LineageTree tree) {

		for (LineageNode node : tree.getNodes()) {

			// The node with ID equal to 0 will possibly have parent node defined with index -1.
			if (node.getParentNodeIndex() < 0 && node.getObjectId() != 0) {
				// Nodes with a negative parent index are skipped entirely unless their object id
				// is 0.
				continue;
			}

			// Each source-of index must name a link whose source index leads back to this same
			// node object.
			int[] linkIds = node.getSourceOfLinkIndexes();
			if (linkIds != null) {
				for (int id : linkIds) {
					if (id < 0) {
						throw new IllegalArgumentException(node.toString() + " node source link ID is incorrect.");
					} else {
						int nodeId = tree.getLinks()[id].getSourceNodeIndex();
						if (nodeId < 0) {
							throw new IllegalArgumentException(node.toString() + " node's source of link is broken.");
						} else if (tree.getNodes()[nodeId] != node) {
							throw new IllegalArgumentException(node.toString() + " node's source of link is inconsistent.");
						}
					}
				}
			}

			// Each destination-of index must name a link whose destination index leads back to
			// this same node object.
			linkIds = node.getDestinationOfLinkIndexes();
			if (linkIds != null) {
				for (int id : linkIds) {
					if (id < 0) {
						throw new IllegalArgumentException(node.toString() + " node destination link ID is incorrect.");
					} else {
						int nodeId = tree.getLinks()[id].getDestinationNodeIndex();

						if (nodeId < 0) {
							throw new IllegalArgumentException(node.toString() + " node's destination of link is broken.");
						} else if (tree.getNodes()[nodeId] != node) {
							throw new IllegalArgumentException(node.toString() + " node's destination of link is inconsistent.");
						}
					}
				}

			}

			// Process-of indexes are checked only for being non-negative.
			linkIds = node.getProcessOfLinkIndexes();
			if (linkIds != null) {
				for (int id : linkIds) {
					if (id < 0) {
						throw new IllegalArgumentException(node.toString() + " node destination link ID is incorrect.");
					}
				}
			}
		}

		// Every link must have both endpoints, including links attached to skipped nodes.
		for (LineageLink link : tree.getLinks()) {
			if (link.getSourceNodeIndex() < 0) {
				throw new IllegalArgumentException("Link without source: " + link.toString());
			}

			if (link.getDestinationNodeIndex() < 0) {
				throw new IllegalArgumentException("Link without destination: " + link.toString());
			}
		}
	}

	/**
	 * Normalizes the starting objects of the trace.
	 */
	protected abstract Set<ObjectIdentifier> normalizeStartingObjects(SessionHandle sh, ObjectIdentifier[] startingIds, TraceParameters traceParm)
			throws AuthenticationException, AuthorizationException, ServiceException;

	/**
	 * Returns an array of internal link types to be traced.
	 * 
	 * @param traceParm Trace parameters.
	 * @param traceLineage Direction of the trace; if lineage (true) or impact (false).
	 * @return Link types as array.
	 */
	private byte[] computeLinkTypes(TraceParameters traceParm, boolean traceLineage) {

		// A HashSet, so duplicates disappear and the order of the returned array is not fixed.
		// Types 5 and 6 are always present, so no result is ever empty.
		Set<Byte> linkTypes = new HashSet<Byte>();

		linkTypes.add((byte) 5);
		linkTypes.add((byte) 6);

		// Semantic traces add types 0, 12, 24 and 25 unless the type is SEMANTIC_ONLY_DEFINITION.
		// Types 1 and 8 are added for lineage with the two definition types and for impact with
		// SEMANTIC_USAGE.
		if (traceParm._isSemanticTrace()) {

			if (traceParm.getTraceType() != TraceType.SEMANTIC_ONLY_DEFINITION) {
				linkTypes.add((byte) 0);
				linkTypes.add((byte) 12);
				linkTypes.add((byte) 24);
				linkTypes.add((byte) 25);
			}

			if (traceLineage) {
				if (traceParm.getTraceType() == TraceType.SEMANTIC_DEFINITION || traceParm.getTraceType() == TraceType.SEMANTIC_ONLY_DEFINITION) {
					linkTypes.add((byte) 1);
					linkTypes.add((byte) 8);
				}
			} else {
				if (traceParm.getTraceType() == TraceType.SEMANTIC_USAGE) {
					linkTypes.add((byte) 1);
					linkTypes.add((byte) 8);
				}
			}
		} else if (traceLineage && traceParm.getTraceType() == TraceType.DATA_LINEAGE || !traceLineage && traceParm.getTraceType() == TraceType.DATA_IMPACT) {

			// Only the direction matching the trace type gets the data-flow types, and the other
			// direction keeps just 5 and 6. Example: DATA_LINEAGE with control NONE gives lineage
			// {0, 5, 6, 12, 14, 15, 24, 25} and impact {5, 6}.
			if (traceParm.getControlType() != ControlType.NONE) {
				linkTypes.add((byte) 17);
				linkTypes.add((byte) 16);
				linkTypes.add((byte) 2);
				linkTypes.add((byte) 13);
			}

			linkTypes.add((byte) 0);
			linkTypes.add((byte) 12);
			linkTypes.add((byte) 24);
			linkTypes.add((byte) 25);
			linkTypes.add((byte) 14);
			linkTypes.add((byte) 15);
		} else if (traceParm.getTraceType() == TraceType.JOIN_RELATIONSHIPS) {
			// JOIN_RELATIONSHIPS adds type 11 in both directions.
			linkTypes.add((byte) 11);
		} else if (!traceLineage && traceParm.getTraceType() == TraceType.RELATED_REPORTS) {
			// RELATED_REPORTS widens only the impact direction.
			linkTypes.add((byte) 1);
			linkTypes.add((byte) 0);
			linkTypes.add((byte) 12);
			linkTypes.add((byte) 24);
			linkTypes.add((byte) 25);
			linkTypes.add((byte) 14);
			linkTypes.add((byte) 15);
		} else if (traceParm.getTraceType() == TraceType.PROCESS_USAGE) {
			// PROCESS_USAGE adds its types in both directions, with 17 and 13 only when the
			// control type is not NONE.
			if (traceParm.getControlType() != ControlType.NONE) {
				linkTypes.add((byte) 17);
				linkTypes.add((byte) 13);
			}
			linkTypes.add((byte) 12);
			linkTypes.add((byte) 25);
			linkTypes.add((byte) 15);
		}

		// Copy the types into an array.
		byte[] traceTypes = new byte[linkTypes.size()];
		int nCounter = 0;
		for (Iterator<Byte> iterator = linkTypes.iterator(); iterator.hasNext();) {
			traceTypes[nCounter] = iterator.next();
			++nCounter;
		}

		return traceTypes;
	}

	/**
	 * Traces the lineage from the starting nodes and builds the lineage tree, using the cache if enabled.
	 */
	private LineageTree traceLineage(SessionHandle sh, ObjectIdentifier modelId, ObjectIdentifier[] startingNodes, ObjectIdentifier startingNode, TraceParameters traceParm)
			throws AuthenticationException, AuthorizationException, ServiceException {

		// Normalize it for trace manager internal use.
		Set<ObjectIdentifier> startingIds = normalizeStartingObjects(sh, startingNodes, traceParm);

		// Return immediately with empty tree for empty list of valid starting nodes.
		if (startingIds.isEmpty()) {
			// The empty tree is neither cached nor cleansed here; traceData still passes its root
			// to updateNodeFlags.
			return new LineageTree();
		}

		// Add links for lineage / impact.
		byte[] forwardRel = computeLinkTypes(traceParm, false);
		byte[] backwardRel = computeLinkTypes(traceParm, true);

		// Construct a cache key.
		LineageTreeKey key = null;
		LineageTree tree = null;

		// The model id is resolved to its ModelInfo, which then stands for the model in both the
		// key and the trace.
		ModelInfo modelInfo = getModelType(sh, modelId);
		// Without isUseLineageCache the key stays null, so no lookup happens and the result is not
		// saved.
		if (traceParm.isUseLineageCache()) {
			key = getTreeKey(sh, modelInfo, startingIds, traceParm);
			tree = getCachedTree(key);
		}

		if (tree == null) {

			// Logs the raw input count, before normalization.
			LNGTRC.DBG_BUILDING_LINEAGE_TREE_FOR.log(new Object[] { startingNodes.length });

			// Build the lineage tree
			TreeMap<ObjectIdentifier, EditableLineageNode> nodes = new TreeMap<ObjectIdentifier, EditableLineageNode>();
			EditableLineageNode nodeRoot = (traceLineage(sh, modelInfo, startingIds, forwardRel, backwardRel, traceParm.isBusinessTrace(), nodes));

			// Mark the starting nodes and select the starting node of the tree.
			ArrayList<EditableLineageNode> startingEditableNodes = new ArrayList<EditableLineageNode>();
			// Starting nodes are marked first, the subclass then chooses among them, and the
			// cleanser receives the same list.
			markStitchedStartingNodes(startingIds, nodes, startingEditableNodes);
			EditableLineageNode selectedStartingEditableNode = computeStartingNode(startingNode, startingIds, nodes, startingEditableNodes);

			new LineageGraphCleanser(this, traceParm).process(sh, nodeRoot, startingEditableNodes);

			// Convert from nodes to trees.
			tree = new LineageTree();
			buildLineageTree(nodeRoot, selectedStartingEditableNode, tree);

			if (key != null) {
				saveTreeToCache(tree, key);
			}

			LNGTRC.DBG_BUILDING_LINEAGE_TREE_COMPLETED.log(new Object[] { tree.getNodes().length, tree.getLinks().length });
		}

		return tree;
	}

	public abstract void loadBulkAttributes(SessionHandle sh, TreeMap<ObjectIdentifier, EditableLineageNode> nodes, TraceParameters traceParm)
			throws AuthenticationException, AuthorizationException, ServiceException;

	/**
	 * Walks the tree level by level and marks the nodes to be collapsed by default once more than MAX_DEFAULT_EXPANDED_NODES nodes would be expanded.
	 * 
	 * @param tree Lineage tree.
	 * @return The same tree.
	 */
	private static LineageTree createOverviewTree(LineageTree tree) {

		// A missing tree or root is returned unchanged.
		if (tree == null || tree._getRoot() == null) {
			return tree;
		}

		// Each pass holds one level of the tree. Being a TreeSet, it drops duplicate nodes within
		// a level.
		Set<LineageNode> subtreeNodes = new TreeSet<LineageNode>();

		subtreeNodes.add(tree._getRoot());

		boolean collapse = false;
		int totalCount = 1;
		while (subtreeNodes.size() > 0) {
			List<LineageNode> nextLevel = new ArrayList<LineageNode>();
			for (LineageNode node : subtreeNodes) {
				for (int c = 0; c < node._getChildNodeCount(); ++c) {
					LineageNode childNode = node._getChildNode(c);
					nextLevel.add(childNode);
				}
			}

			totalCount += nextLevel.size();
			// The count includes the level below the nodes being marked, so a level collapses as
			// soon as its children push the total past the limit.
			if (totalCount > MAX_DEFAULT_EXPANDED_NODES) {
				collapse = true;
			}

			for (LineageNode node : subtreeNodes) {
				// Once collapse becomes true it never resets, so every deeper level collapses too.
				// Example: a root with 5 children that each have 6 children gives a count of 6, so
				// the root stays expanded. The next pass adds 30 for a total of 36, so the 5
				// children and all 30 grandchildren are collapsed.
				node._setCollapseByDefault(collapse);
			}

			subtreeNodes.clear();
			subtreeNodes.addAll(nextLevel);
		}

		return tree;
	}

	/**
	 * Creates subset of the given tree. See LineageTreeSubsetter for details how the subset is created.
	 * 
	 * @param tree Input tree.
	 * @param params Parameters for subsetting.
	 * @return Subsetted tree.
	 */
	public LineageTree subsetTree(LineageTree tree, TraceSubsetParameters params) {
		// Subsets first, then applies the default collapse marking to the subset.
		return createOverviewTree(LineageTreeSubsetter.subsetTree(tree, params));
	}

	/**
	 * Returns the model info of the content containing the object.
	 */
	protected abstract ModelInfo getContentType(SessionHandle sh, ObjectIdentifier modelId);

	/**
	 * Entity system types treated as data objects by the capability checks.
	 */
	private static final TreeSet<Integer> DATA_OBJECTS = new TreeSet<Integer>();
	/**
	 * Entity system types treated as semantic objects.
	 */
	private static final TreeSet<Integer> SEMANTIC_OBJECTS = new TreeSet<Integer>();
	/**
	 * Entity type ids, not system types, that are always refused a data lineage trace.
	 */
	private static final TreeSet<Integer> LOGICAL_ONLY_OBJECTS = new TreeSet<Integer>();

	static {
		Collections.addAll(DATA_OBJECTS, new Integer[] { 1, 2, 5, 10 });

		Collections.addAll(SEMANTIC_OBJECTS, new Integer[] { 14 });

		// Six entity type ids, each composed by MIRProfileId.getId from a profile constant and a
		// local type number.
		Collections.addAll(LOGICAL_ONLY_OBJECTS, new Integer[] {
				MIRProfileId.getId(ProfileIds.CA_ERWIN_DATA_MODELER__MODEL, 2),
				MIRProfileId.getId(ProfileIds.CA_ERWIN_DATA_MODELER__MODEL, 22),
				MIRProfileId.getId(ProfileIds.CA_ERWIN_DATA_MODELER__MODEL, 13),
				MIRProfileId.getId(ProfileIds.EMBARCADERO_ER_STUDIO__LOGICAL_MODEL, 3),
				MIRProfileId.getId(ProfileIds.EMBARCADERO_ER_STUDIO__LOGICAL_MODEL, 19),
				MIRProfileId.getId(ProfileIds.EMBARCADERO_ER_STUDIO__LOGICAL_MODEL, 8) });
	}

	/**
	 * Returns the capabilities for tracing lineage of specific entity.
	 */
	public TraceCapabilities getTraceCapabilities(SessionHandle sh, Entity entity) throws AuthenticationException, AuthorizationException, ServiceException {
		// An entity without a type gets capabilities with no scope and no trace types.
		TraceCapabilities capabilities = new TraceCapabilities();

		EntityType entityType = entity.getEntityType();
		if (entityType != null) {

			ModelInfo destinationModel = getContentType(sh, entity.getId());
			// Configuration scope when the containing content is saved, and model scope otherwise.
			capabilities.setScope(canTraceInConfiguration(sh, entity.getId()) ? Scope.CONFIGURATION : Scope.MODEL);

			if (canTraceContentLineage(sh, destinationModel, entity)) {
				capabilities.addType(TraceType.CONTENT_DEPENDENCIES);
			}

			if (canTraceDataLineage(sh, destinationModel, entity)) {
				capabilities.addType(TraceType.DATA_IMPACT);
				capabilities.addType(TraceType.DATA_LINEAGE);
			}

			if (supportsSemanticTrace()) {
				if (canTraceSemanticDefinition(sh, destinationModel, entity)) {
					capabilities.addType(TraceType.SEMANTIC_DEFINITION);
				}

				if (canTraceSemanticUsage(sh, destinationModel, entity)) {
					capabilities.addType(TraceType.SEMANTIC_USAGE);
				}
			}

			if (canTraceLineageOverview(sh, destinationModel, entity)) {
				capabilities.addType(TraceType.DATA_OVERVIEW);
			}

			// Entities of system type 9 also get the overview types. fastOnly is false here, so
			// the saved test in getOverviewTypes never removes DATA_OVERVIEW.
			if (entityType.getSystemType() == 9) {
				for (TraceType type : getOverviewTypes(sh, entity.getId(), false)) {
					capabilities.addType(type);
				}
			}
		}

		return capabilities;
	}

	private boolean canTraceInConfiguration(SessionHandle sh, ObjectIdentifier entity) {
		return getContentType(sh, entity).isSaved();
	}

	private boolean canTraceContentLineage(SessionHandle sh, ModelInfo destinationModel, Entity entity) {
		// Only system type 6 entities qualify, and only outside models of type 305 and 405.
		if (entity.getEntityType().getSystemType() == 6) {
			return destinationModel.getType() != 305 && destinationModel.getType() != 405;
		}
		return false;
	}

	private boolean canTraceDataLineage(SessionHandle sh, ModelInfo destinationModel, Entity entity) {
		// Checked by entity type id before any rule based on system type.
		if (LOGICAL_ONLY_OBJECTS.contains(entity.getEntityType().getId())) {
			return false;
		}
		if (DATA_OBJECTS.contains(entity.getEntityType().getSystemType())) {
			// Example: a system type 10 entity qualifies in a model of type 105 but not in one of
			// type 107. No data object qualifies in a model of type 303.
			return (destinationModel.getType() != 303)
					&& ((destinationModel.getType() == 105) || (entity.getEntityType().getSystemType() != 10));
		} else if (entity.getEntityType().getSystemType() != 9 && entity.getEntityType().getSystemType() != 6) {
			return false;
		}
		// System types 9 and 6 pass only in models of type 107, 105 or 104.
		return (destinationModel.getType() == 107) || (destinationModel.getType() == 105)
				|| (destinationModel.getType() == 104);
	}

	private boolean canTraceSemanticDefinition(SessionHandle sh, ModelInfo destinationModel, Entity entity) {
		// destinationModel is not consulted, so semantic and data system types always qualify.
		if (SEMANTIC_OBJECTS.contains(entity.getEntityType().getSystemType())) {
			return true;
		}
		if (DATA_OBJECTS.contains(entity.getEntityType().getSystemType())) {
			return true;
		} else {
			return false;
		}
	}

	private boolean canTraceSemanticUsage(SessionHandle sh, ModelInfo destinationModel, Entity entity) {
		if (SEMANTIC_OBJECTS.contains(entity.getEntityType().getSystemType())) {
			return true;
		}
		if (DATA_OBJECTS.contains(entity.getEntityType().getSystemType())) {
			// Data objects qualify for usage only in models of type 102 and 303.
			return (destinationModel.getType() == 102)
					|| (destinationModel.getType() == 303);
		} else {
			return false;
		}
	}

	private boolean canTraceLineageOverview(SessionHandle sh, ModelInfo destinationModel, Entity entity) {
		// Only these four entity type ids support the lineage overview.
		return (entity.getEntityType().getId() == 166000014)
				|| (entity.getEntityType().getId() == 166000036) || (entity.getEntityType().getId() == 166000041)
				|| (entity.getEntityType().getId() == 332000006);
	}

	private Collection<TraceType> getOverviewTypes(SessionHandle sh, ObjectIdentifier objectId, boolean fastOnly) throws AuthenticationException, AuthorizationException,
			ServiceException {

		ArrayList<TraceType> traceTypes = new ArrayList<TraceType>();
		ModelInfo modelInfo = getModelType(sh, objectId);
		// Example: a type 406 object gets SUMMARY_OVERVIEW and TRANSFORMATION_OVERVIEW, plus
		// DATA_OVERVIEW unless fastOnly is set. A type 405 object gets the same minus
		// SUMMARY_OVERVIEW.
		if (modelInfo.getType() == 406) {
			// support all traces
			traceTypes.add(TraceType.SUMMARY_OVERVIEW);
			traceTypes.add(TraceType.TRANSFORMATION_OVERVIEW);
			if (!fastOnly) {
				traceTypes.add(TraceType.DATA_OVERVIEW);
			}
		} else if (modelInfo.getType() == 405) {
			traceTypes.add(TraceType.TRANSFORMATION_OVERVIEW);
			if (!fastOnly) {
				traceTypes.add(TraceType.DATA_OVERVIEW);
			}
		} else if (modelInfo.getType() == 202 || modelInfo.getType() == 201) {
			// Models of type 202 and 201 always get DATA_OVERVIEW. Any other model type outside
			// the five excluded ones gets it only when the model is saved or fastOnly is false.
			traceTypes.add(TraceType.DATA_OVERVIEW);
		} else if (modelInfo.getType() != 303 && modelInfo.getType() != 409
				&& modelInfo.getType() != 403 && modelInfo.getType() != 105
				&& modelInfo.getType() != 102 && (modelInfo.isSaved() || fastOnly == false)) {
			traceTypes.add(TraceType.DATA_OVERVIEW);
		}

		return traceTypes;
	}

}
