/*
 * Traces lineage over metadata models held in memory, resolving identifiers through an object
 * cache and reading links from a LineageMemoryCache rather than from stored trees, so the
 * tree-caching and semantic hooks do nothing or return empty results. buildLineageGraph turns a
 * model, content or operation into a graph of proxy nodes: createNodes follows links of type 7 to
 * build the hierarchy, then createLinks adds flow edges. traceLineage first settles the set of
 * models, loading and matching connected models, then walks the links breadth-first downstream and
 * upstream and finally attaches parents. Node and entity construction is shared through buildNode
 * and getEntity, and getOperationTexts reports the expressions behind feature maps and summary
 * maps.
 */
package MITI.server.services.lineage.memory;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRUdpLib;
import MITI.lineage.links.LineageNodeFlags;
import MITI.lineage.links.Link;
import MITI.lineage.links.Links;
import MITI.lineage.links.ModelLineageBuilder;
import MITI.messages.MIRLineageImpl.LNGTRC;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRConnection;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDiRuntimeContent;
import MITI.sdk.MIRDimensionAttribute;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRLevel;
import MITI.sdk.MIRLevelAttribute;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRModelObject;
import MITI.sdk.MIRObject;
import MITI.sdk.MIROperation;
import MITI.sdk.MIRPropertyType;
import MITI.sdk.MIRReportField;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoredProcedure;
import MITI.sdk.MIRSummaryMap;
import MITI.sdk.mix.MIRObjectCache;
import MITI.sdk.util.ObjectCollector;
import MITI.server.services.common.AuthenticationException;
import MITI.server.services.common.AuthorizationException;
import MITI.server.services.common.ServiceException;
import MITI.server.services.common.SessionHandle;
import MITI.server.services.common.external.Attribute;
import MITI.server.services.common.external.AttributeSystemType;
import MITI.server.services.common.external.AttributeType;
import MITI.server.services.common.external.Entity;
import MITI.server.services.common.external.EntityType;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.server.services.lineage.ControlType;
import MITI.server.services.lineage.LineageLink;
import MITI.server.services.lineage.LineageNode;
import MITI.server.services.lineage.LineageOperationInfo;
import MITI.server.services.lineage.LineageTree;
import MITI.server.services.lineage.TraceParameters;
import MITI.server.services.lineage.TraceType;
import MITI.server.services.lineage.cache.LineageTreeKey;
import MITI.server.services.lineage.common.EditableLineageLink;
import MITI.server.services.lineage.common.EditableLineageNode;
import MITI.server.services.lineage.common.LineageTracer;
import MITI.server.services.lineage.postprocess.GraphCleanser;
import MITI.server.services.repository.ModelInfo;
import MITI.server.services.repository.contents.ContentType;
import MITI.server.services.repository.profiles.RepositoryProfiles;
import MITI.server.services.repositoryview.DisplayEntity;
import MITI.server.services.repositoryview.DisplayObjectIdentifier;
import MITI.server.services.repositoryview.LineageMemoryCache;
import MITI.server.services.repositoryview.RepositoryView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * <p>Lineage tracer based on in-memory metadata models</p>
 *
 */
public class MemoryTracer extends LineageTracer {

	/**
	 * Resolves identifiers to MIR objects and back; every lookup in this class goes through it.
	 */
	private MIRObjectCache cache;
	/**
	 * Loads models for contents, matches connected models and supplies the shared link index that
	 * traces walk.
	 */
	private LineageMemoryCache lineage;

	/**
	 * The repository view is kept by the superclass and is used by getEntity for display entities.
	 */
	public MemoryTracer(RepositoryView repo, MIRObjectCache cache, LineageMemoryCache lineage) {
		super(repo);
		this.cache = cache;
		this.lineage = lineage;
	}

	@Override
	protected boolean supportsSemanticTrace() {
		return false;
	}

	/**
	 * Always returns null, and with saveTreeToCache and getTreeKey doing nothing, no tree is ever
	 * cached by this tracer.
	 */
	@Override
	protected LineageTree getCachedTree(LineageTreeKey key) {
		return null;
	}

	@Override
	protected void saveTreeToCache(LineageTree tree, LineageTreeKey key) {
	}

	/**
	 * There is nothing to release because saveTreeToCache stores nothing.
	 */
	public void releaseCachedTrees(ObjectIdentifier modelId) {
	}

	@Override
	protected LineageTreeKey getTreeKey(SessionHandle sessionId, ObjectIdentifier objectId,
			Collection<ObjectIdentifier> traceObjects, TraceParameters params)
					throws AuthenticationException, AuthorizationException, ServiceException {
		return null;
	}

	/**
	 * Counts the objects of CONTENT element type that the collector gathers from the resolved
	 * object.
	 */
	@Override
	protected int getContentCount(SessionHandle session, ObjectIdentifier objectId) 
			throws AuthenticationException, AuthorizationException, ServiceException {
		
		MIRObject object = cache.getMirObject(objectId);
		ObjectCollector objects = new ObjectCollector(new short[] { MIRElementType.CONTENT });
		objects.collect(object);
		return objects.getObjects().size();
	}

	/**
	 * Returns the base node and copies every node it builds into the given map, keyed by the node
	 * itself, which works because an EditableLineageNode is used as an ObjectIdentifier key.
	 */
	@Override
	protected EditableLineageNode buildLineageGraph(SessionHandle session, ObjectIdentifier startingModelId, ObjectIdentifier objectId, 
			Map<ObjectIdentifier, EditableLineageNode> nodes)
			throws AuthenticationException, AuthorizationException, ServiceException {

		try {
			MIRObject object = cache.getMirObject(objectId);
			
			// Map the content to a MIR model if possible
			if (object instanceof MIRContent) {
				// Replacing a content with its loaded model sends it down the model branch below.
				object = lineage.loadModel((MIRContent) object);
			} else if (object instanceof MIROperation) {
				
				// Check whether the operation has an "Operation Id" property
				MIRPropertyType opIdProperty = MIRUdpLib.fetchPropertyType(
						object.getRootModel(), object.getElementType(), "Operation Id", 
						(byte) 0, "ALL", "", "SQL_VARCHAR", false);
				// When the model defines no such property the object stays the operation and is
				// traced through its own maps.
				if (opIdProperty != null) {
					String operationId = MIRUdpLib.getPropertyValueValue(opIdProperty, (MIROperation) object);
					
					// For a single operation ID, use the model of the content whose native ID matches it
					if (!operationId.isEmpty() && !operationId.contains(",")) {
						// The first DI runtime content whose native ID equals the property value
						// wins, and the object becomes that content's model, so the model branch
						// handles it; a value with a comma, such as two IDs, keeps the operation.
						ObjectCollector<MIRContent> collector = new ObjectCollector<>(new short[] {MIRElementType.DI_RUNTIME_CONTENT});
						for (MIRContent content : collector.collect(object.getRootObject())) {
							if (operationId.equals(content.getNativeId())) {
								object = content.getModel();
								break;
							}
						}
					}
				}
			}
			
			// Find all matching models
			MIRModel baseModel = object.getRootModel();
			// Insertion order matters: the first model added gets all its flows in the link pass
			// below, the later ones only stitching flows; a model already present is not added
			// twice.
			LinkedHashSet<MIRModel> models = new LinkedHashSet<>();
			Links sparseLinks = null;
			// Models use the cache-wide link index, whereas an operation gets links built only
			// from its own objects.
			if (object instanceof MIRModel) {
				models.add((MIRModel) object);
				sparseLinks = lineage.getLinks();

				// Get models connected to DI models
				MIRContent content = ((MIRModel) object).getContent();
				// For DI runtime content the base node becomes the content's root model, so the DI
				// model and each connected store model hang under it; every connection's supplier
				// model is loaded and matched to the client content.
				if (content instanceof MIRDiRuntimeContent) {
					baseModel = content.getRootModel();
					SortedSet<MIRConnection> connections = content.getClientOfConnections();
					for (MIRConnection connection : connections) {
						MIRStoreContent store = connection.getSupplierStoreContent();
						models.add(lineage.loadModel(store));
						lineage.matchModels(content, connection, store);
					}
				}
			} else if (object instanceof MIROperation) {
				// Only the operation's own model is traced; no connected models are added in this
				// branch.
				models.add(object.getRootModel());
				MIROperation operation = (MIROperation) object;

				// Collect the operation with its classifiers, maps and features
				Collection<MIRObject> modelObjects = null;
				// A sorted set drops duplicates, so a classifier reached through several maps is
				// collected once.
				modelObjects = new TreeSet<>();
				modelObjects.add(operation);

				// A stored procedure also brings in its result and parameter data sets with their
				// features.
				if (operation instanceof MIRStoredProcedure) {
					addClassifier(modelObjects, ((MIRStoredProcedure) operation).getResultDataSet());
					addClassifier(modelObjects, ((MIRStoredProcedure) operation).getParametersDataSet());
				}

				// Each classifier map contributes itself, its destination, source and control
				// classifiers with their features, and its feature maps.
				for (MIRClassifierMap map : operation.getClassifierMaps()) {
					modelObjects.add(map);
					addClassifier(modelObjects, map.getDestinationClassifier());
					for (MIRClassifier source : map.getSourceClassifiers()) {
						addClassifier(modelObjects, source);
					}
					for (MIRClassifier source : map.getControlClassifiers()) {
						addClassifier(modelObjects, source);
					}
					for (MIRFeatureMap featureMap : map.getFeatureMaps()) {
						modelObjects.add(featureMap);
					}
				}

				// Get the links from the selected objects
				sparseLinks = ModelLineageBuilder.buildLinks(operation.getRootModel(), cache, modelObjects);
			} else {
				// Any other object type is rejected, with the requested identifier in the message.
				throw new ServiceException(LNGTRC.ERR_OVERVIEW_INVALID_OBJECT.getMessage(new Object[] {objectId.toString()}));
			}

			// Build proxy nodes for the objects
			Map<MIRObject, EditableLineageNode> modelNodes = new TreeMap<>();
			// The base node goes in first so that model nodes can be attached to it and
			// createNodes can find it by its model.
			EditableLineageNode baseNode = buildNode(baseModel, cache);
			modelNodes.put(baseModel, baseNode);
			
			// The base model itself is skipped when building children, so it is never its own
			// child; in the DI case the base model is not in the set, and createNodes runs only
			// for the store and DI models.
			for (MIRModel model : models) {
				if (model != baseModel) {
					EditableLineageNode node = buildNode(model, cache);
					modelNodes.put(model, node);
					baseNode.addChildNode(node);
				}
				
				// Create all the proxy nodes for items contained in the model
				createNodes(modelNodes.get(model), sparseLinks, modelNodes, cache);
			}
			
			// Add the links to the nodes; after the first model only stitching flows are added
			boolean stichingOnly = false;
			// Example: for models [DI model, store A], the DI model gets every non-aggregation
			// flow and store A only stitching flows, so flows are not added twice.
			for (MIRModel model : models) {
				createLinks(modelNodes.get(model), sparseLinks, modelNodes, cache, stichingOnly);
				stichingOnly = true;
			}
			
			// Dump all the proxy nodes to the output map
			for (EditableLineageNode node : modelNodes.values()) {
				nodes.put(node, node);
			}
			return baseNode;	
		} catch (MIRException e) {
			// MIR failures are rethrown as service exceptions with the same message.
			throw new ServiceException(e.getMessage(), e);
		}
	}

	/**
	 * A null classifier is ignored, and features are added only when the classifier itself was
	 * newly added, so repeated classifiers are not walked again.
	 */
	private void addClassifier(Collection<MIRObject> modelObjects, MIRClassifier classifier) {
		if (classifier != null && modelObjects.add(classifier)) {
			SortedSet<MIRFeature> features = classifier.getFeatures();
			for (MIRFeature feature : features) {
				modelObjects.add(feature);
			}
		}
	}

	/**
	 * When the requested starting object is a feature, the first model node is used; when it is a
	 * classifier and the first model node resolves to a feature, that feature's parent is used;
	 * otherwise the lookup falls back to the node map.
	 */
	@Override
	protected EditableLineageNode computeStartingNode(ObjectIdentifier startingModelId,
			Set<ObjectIdentifier> startingObjects,
			Map<ObjectIdentifier, EditableLineageNode> nodeMap, 
			List<EditableLineageNode> modelNodes) {
		
		MIRObject object = cache.getMirObject(startingModelId);
		
		EditableLineageNode startingNode = null;
		// An empty model node list or an identifier the cache cannot resolve goes straight to the
		// fallback.
		if (!modelNodes.isEmpty() && object != null) {
			if (object.isInstanceOf(MIRElementType.FEATURE)) {
				startingNode = modelNodes.get(0);
			} else if (object.isInstanceOf(MIRElementType.CLASSIFIER)) {
				EditableLineageNode node = modelNodes.get(0);
				object = cache.getMirObject(node);
				if (object != null && object.isInstanceOf(MIRElementType.FEATURE)) {
					startingNode = node.getParent();
				}
			}
		}
		
		// Fallback order: the node for the starting identifier, then the node of whichever
		// starting object the set's iterator yields first.
		if (startingNode == null) {
			startingNode = startingModelId != null ? nodeMap.get(startingModelId) : null;
			if (startingNode == null && !startingObjects.isEmpty()) {
				startingNode = nodeMap.get(startingObjects.iterator().next());
			}
		}
		return startingNode;
	}

	/**
	 * Works in three phases: settle the models to trace, walk the links from the traced
	 * identifiers, then attach parents and return the root of the resulting graph.
	 */
	@Override
	protected EditableLineageNode traceLineage(SessionHandle session, ObjectIdentifier startingModelId,
			Collection<ObjectIdentifier> nodes, byte[] forwardLinks, byte[] backwardLinks, boolean usageReversed,
			Map<ObjectIdentifier, EditableLineageNode> nodeMap)
					throws AuthenticationException, AuthorizationException, ServiceException {

		// Only objects whose root model is in this set are visited by the walk and given parents.
		Set<MIRModel> models = new TreeSet<>(); 

		// Map a content object to its model
		MIRObject object = cache.getMirObject(startingModelId);
		if (object.isInstanceOf(MIRElementType.CONTENT)) {
			object = ((MIRContent) object).getModel();
		}
		try {
			// The base node is registered first so the model nodes created below can point to it.
			EditableLineageNode baseNode = buildNode(object, cache);
			nodeMap.put(baseNode, baseNode);
			
			// Only the first traced identifier is checked: if it is a content, the folder
			// expansion is skipped and the trace falls through to the type error below.
			if (object.isInstanceOf(MIRElementType.FOLDER_CONTENT_MODEL) && !nodes.isEmpty() 
					&& !cache.getMirObject(nodes.iterator().next()).isInstanceOf(MIRElementType.CONTENT)) {
				
				// Traverse linked models to find any other models that may match
				Set<MIRObject> traversedObjects = new TreeSet<>();
				// Contents already reached from an earlier identifier are skipped, so each
				// connected group of contents is traversed once.
				for (ObjectIdentifier id : nodes) {
					MIRObject traceObject = cache.getMirObject(id);
					MIRContent content = traceObject.getRootModel().getContent();
					if (traversedObjects.contains(content)) {
						continue;
					}
					
					// Find all objects in the connected graph (both upstream and downstream)
					Set<MIRObject> contentNodes = traceContent(content, true);
					// The upstream and downstream results are merged, giving the whole connected
					// group around the content.
					contentNodes.addAll(traceContent(content, false));
					traversedObjects.addAll(contentNodes);
				}
				
				// Create lineage nodes for the models traversed in the previous step and match the connected models
				for (MIRObject connection : traversedObjects) {
					// Contents become model nodes under the base node; connections make the memory
					// cache match their client and supplier models.
					if (connection.isInstanceOf(MIRElementType.CONTENT)) {
						MIRModel match = lineage.loadModel((MIRContent) connection);
						models.add(match);
						EditableLineageNode node = buildNode(match, cache);
						node.setParent(baseNode);
						nodeMap.put(node, node);
					} else if (connection.isInstanceOf(MIRElementType.CONNECTION)) {
						MIRConnection mirConnection = (MIRConnection) connection;
						MIRContent client = mirConnection.getClientContent();
						MIRStoreContent store = mirConnection.getSupplierStoreContent();
						lineage.matchModels(client, mirConnection, store);
					}
				}
			} else if (object.isInstanceOf(MIRElementType.MODEL)) {
				MIRContent content = ((MIRModel) object).getContent();
				models.add((MIRModel) object);

				// For DI runtime content, check the traced objects. If they all belong to the starting model,
				// only that model is traced; otherwise all connected models are added.
				if (object.isInstanceOf(MIRElementType.DI_MODEL) && content instanceof MIRDiRuntimeContent) {
					// Example: if every traced identifier has the starting model's model ID, only
					// the DI model is traced; a single identifier from another model adds the
					// model of every supplier store the DI content connects to.
					boolean singleTreeOnly = true;
					for (ObjectIdentifier id : nodes) {
						if (id.getModelId() != startingModelId.getModelId()) {
							singleTreeOnly = false;
							break;
						}
					}
					if (!singleTreeOnly) {
						// Each supplier model gets its node under the base node before its match
						// is made.
						SortedSet<MIRConnection> connections = content.getClientOfConnections();
						for (MIRConnection connection : connections) {
							MIRModel target = lineage.loadModel(connection.getSupplierStoreContent());
							models.add(target);
							EditableLineageNode node = buildNode(target, cache);
							node.setParent(baseNode);
							nodeMap.put(node, node);
							lineage.matchModels(content, connection, connection.getSupplierStoreContent());
						}
					}
				}
			} else {
				// Any starting object that is neither a folder content model nor a model is
				// rejected with its element type in the message.
				throw new ServiceException(LNGTRC.ERR_UNSUPPORTED_STARTING_OBJECT_TYPE.getMessage(new Object[] {MIRElementType.toString(object.getElementType())}));
			}
		} catch (MIRException e) {
			throw new ServiceException(e.getMessage(), e);
		}

		// Trace the selected objects through the lineage links
		Map<MIRObject, EditableLineageNode> mirNodeMap = new HashMap<>();
		// Fills mirNodeMap with the nodes built during the walk and returns the traced nodes
		// without parents.
		Collection<EditableLineageNode> traceNodes = traceLineage(models, nodes, forwardLinks, backwardLinks, mirNodeMap);

		// The walk's nodes are added to the caller's map so parent lookups below can find them.
		for (EditableLineageNode node : mirNodeMap.values()) {
			nodeMap.put(node, node);
		}

		// Get the links to set the hierarchy parent references
		Links links = lineage.getLinks();
		// Traced nodes without a hierarchy parent in the links, such as parentless starting
		// objects, are left unattached.
		for (EditableLineageNode node : traceNodes) {
			// Parents come from the hierarchy in the link index, and only parents in a traced
			// model are attached; getParentNode builds any missing ancestors.
			ObjectIdentifier parentId = links.getParentId(node);
			if (parentId == null) {
				continue;
			}
			if (models.contains(cache.getMirObject(parentId).getRootModel())) {
				EditableLineageNode parent = getParentNode(parentId, nodeMap, models);
				node.setParent(parent);
			}
		}
		
		// Return the root node from the generated graph
		EditableLineageNode graphRoot = null;
		// The root is found by climbing from the first traced node, and validateTree is run on it;
		// when nothing was traced an empty node is returned instead of the base node.
		if (traceNodes.size() > 0) {
			graphRoot = traceNodes.iterator().next();
			graphRoot = graphRoot.getRoot();
			GraphCleanser.validateTree(graphRoot);
		} else {
			graphRoot = new EditableLineageNode();
		}
		return graphRoot;
	}

	/**
	 * Find the parent's lineage node, or make one for it if it doesn't exist
	 */
	private EditableLineageNode getParentNode(ObjectIdentifier parentId, 
			Map<ObjectIdentifier, EditableLineageNode> nodeMap, Set<MIRModel> models) 
					throws AuthenticationException, AuthorizationException, ServiceException {

		// Known nodes are reused, so a parent shared by many traced nodes is built once.
		EditableLineageNode node = nodeMap.get(parentId);
		if (node != null) {
			return node;
		}
		
		node = buildNode(cache.getMirObject(parentId), cache);
		// The new node is registered before its own parent is looked up, so a later lookup of the
		// same identifier returns it.
		nodeMap.put(node, node);
		
		// Get the parent ID of the node and add the parent 
		ObjectIdentifier superParentId = lineage.getLinks().getParentId(node);
		// The climb stops at an object with no hierarchy parent or whose parent lies outside the
		// traced models.
		if (superParentId != null) {
			if (models.contains(cache.getMirObject(superParentId).getRootModel())) {
				EditableLineageNode parent = getParentNode(superParentId, nodeMap, models);
				node.setParent(parent);
			}
		}
		return node;
	}

	/**
	 * Identifiers are returned unchanged because this tracer has no semantic mapping.
	 */
	@Override
	public ObjectIdentifier[] normalizeSemanticIds(SessionHandle session, ObjectIdentifier objectId,
			ObjectIdentifier[] objectIds) throws AuthenticationException, AuthorizationException, ServiceException {
		return objectIds;
	}

	@Override
	public Collection<Entity> glossaryLookup(SessionHandle session, ObjectIdentifier modelId, Entity entity)
			throws AuthenticationException, AuthorizationException, ServiceException {
		return Collections.emptyList();
	}

	@Override
	protected ObjectIdentifier getSemanticMappingId(SessionHandle session, ObjectIdentifier objectId,
			LineageLink link) throws AuthenticationException, AuthorizationException, ServiceException {
		return null;
	}

	@Override
	protected ObjectIdentifier getSemanticMappingId(SessionHandle session, ObjectIdentifier objectId,
			ObjectIdentifier objectId2)
					throws AuthenticationException, AuthorizationException, ServiceException {
		return null;
	}

	/**
	 * The requested attribute types and navigation flag are not consulted; each node whose object
	 * is a MIRElement yields an entity with only its description added, keyed by entity ID, and
	 * other nodes are left out.
	 */
	@Override
	protected Map<ObjectIdentifier, Entity> loadSemanticAttributes(SessionHandle sessionId, LineageTree lineageTree,
			AttributeType[] attributes, boolean includeNavigationNodes)
					throws AuthenticationException, AuthorizationException, ServiceException {

		TreeMap<ObjectIdentifier, Entity> attributeMap = new TreeMap<>();
		for (LineageNode node : lineageTree.getNodes()) {
			MIRObject object = cache.getMirObject(node);
			if (object instanceof MIRElement) {
				Entity entity = node.toEntity();
				entity.addAttribute(new Attribute(AttributeSystemType.DESCRIPTION, ((MIRElement) object).getDescription()));
				attributeMap.put(entity.getId(), entity);				
			}
		}
		
		return attributeMap;
	}

	@Override
	protected Set<ObjectIdentifier> normalizeStartingObjects(SessionHandle sessionId, ObjectIdentifier[] startingObjects,
			TraceParameters params) throws AuthenticationException, AuthorizationException, ServiceException {

		// A sorted set removes duplicates when several starting objects expand to the same
		// identifiers.
		Set<ObjectIdentifier> nodes = new TreeSet<>();
		for (ObjectIdentifier id : startingObjects) {
			
			// For semantic definitions, nothing further to check
			if (params.isSemanticDefinition()) {
				nodes.add(id);
				continue;
			}
			
			// Map a level to its default level attribute
			MIRObject object = cache.getMirObject(id);
			// A level stands for its default level attribute; if there is none the identifier is
			// dropped at the null check.
			if (object instanceof MIRLevel) {
				object = ((MIRLevel) object).getDefaultLevelAttribute();
			}
			// Identifiers the cache cannot resolve are dropped without an error.
			if (object != null) {
				// A report item is replaced by every report field collected from it; the item
				// itself is not added.
				if (object.isInstanceOf(MIRElementType.REPORT_ITEM)) {
					
					// Use all the report fields contained in the object
					ObjectCollector<MIRReportField> attributes = new ObjectCollector<>(new short[] {MIRElementType.REPORT_FIELD});
					for (MIRReportField attribute : attributes.collect(object)) {
						nodes.add(cache.getObjectIdentifier(attribute));
					}
				} else if (object.isInstanceOf(MIRElementType.CLASSIFIER)) {
					
					// For semantic usage tracing, include the classifier itself
					if (params.getTraceType() == TraceType.SEMANTIC_USAGE) {
						nodes.add(cache.getObjectIdentifier(object));
					}
					
					// Add the features of the classifier
					boolean includeExtendedColumns = object.isInstanceOf(MIRElementType.FILTER) 
							|| params.getControlType() != ControlType.NONE;
					for (MIRFeature feature : ((MIRClassifier) object).getFeatures()) {
						if (feature.isInstanceOf(MIRElementType.CONDITION) && !includeExtendedColumns) {
							continue;
						}
						nodes.add(cache.getObjectIdentifier(feature));
					}
				} else if (object.isInstanceOf(MIRElementType.FEATURE)) {
					// A level attribute is replaced by its dimension attribute and is not added
					// itself; with no dimension attribute nothing is added.
					if (object.isInstanceOf(MIRElementType.LEVEL_ATTRIBUTE)) {
						MIRDimensionAttribute dimAttribute = ((MIRLevelAttribute) object).getDimensionAttribute();
						if (dimAttribute != null) {
							nodes.add(cache.getObjectIdentifier(dimAttribute));
						}
					} else {
						
						// Add the star node and the originally provided node
						MIRFeature starAttribute = ((MIRFeature) object).getClassifier().getFeature("*");
						if (starAttribute != null) {
							nodes.add(cache.getObjectIdentifier(starAttribute));
						}
						nodes.add(cache.getObjectIdentifier(object));	
					}
				} else {
					nodes.add(cache.getObjectIdentifier(object));
				}
			}
		}
		return nodes;
	}

	/**
	 * Both index builders throw IllegalStateException; no lineage index is built by this tracer.
	 */
	public void buildLineageIndex(SessionHandle sessionId, ObjectIdentifier[] terms) throws AuthenticationException,
			AuthorizationException, ServiceException {
		throw new IllegalStateException();
	}

	public void buildLineageIndex(SessionHandle sessionId, Map<ObjectIdentifier, Byte> terms)
			throws AuthenticationException, AuthorizationException, ServiceException {
		throw new IllegalStateException();
	}

	// ------------------------------------------------------------------

	/**
	 * Find the contents and connections reachable from the starting content in one direction
	 * @param startingContent the content to start from
	 * @param upstream the direction to follow
	 * @return the reached contents and connections
	 */
	private HashSet<MIRObject> traceContent(MIRContent startingContent, boolean upstream) {

		// The starting content's root model is cast to a directory structure model, so any other
		// root model raises a ClassCastException; all its contents are collected.
		MIRDirectoryStructureModel joblessContentModel = (MIRDirectoryStructureModel) startingContent.getRootModel();
		ObjectCollector<MIRContent> contentObjects = new ObjectCollector<>(new short[] {MIRElementType.CONTENT});
		contentObjects.collect(joblessContentModel);
		
		// For a directory structure model of type 0, some kinds of content are left out of the trace
		boolean isDIFolder = joblessContentModel.getType() == 0;
		
		// Check whether the folder holds any content of element type 343
		boolean kitchenSinkDIFolder = false;
		// The scan runs only for type 0 folders, because only there does the result change which
		// contents are excluded.
		if (isDIFolder) {
			for (MIRContent content : contentObjects.getObjects()) {
				if (content.getElementType() == MIRElementType.LINEAGE_SUMMARY_CONTENT) {
					kitchenSinkDIFolder = true;
					break;
				}
			}
		}
		
		// The starting content is always allowed, even when its kind would be excluded; in a type
		// 0 folder design contents are excluded, and runtime contents too when a summary content
		// is present.
		HashSet<MIRContent> folderLinkedContent = new HashSet<>();
		folderLinkedContent.add(startingContent);
		for (MIRContent content : contentObjects.getObjects()) {
			if (isDIFolder && (content.isInstanceOf(MIRElementType.DI_DESIGN_CONTENT) 
					|| (kitchenSinkDIFolder && content.isInstanceOf(MIRElementType.DI_RUNTIME_CONTENT)))) {
				continue;
			}
			folderLinkedContent.add(content);
		}
		
		// Breadth-first walk; the result holds the visited contents and every connection crossed
		// between allowed contents.
		HashSet<MIRObject> traceContent = new HashSet<>();
		LinkedList<MIRContent> contentList = new LinkedList<>();
		contentList.add(startingContent);
		while(!contentList.isEmpty()) {
			MIRContent content = contentList.removeFirst();
			// A content queued twice is processed once, and contents outside the allowed set are
			// never entered.
			if (traceContent.contains(content) || !folderLinkedContent.contains(content)) {
				continue;
			}
			traceContent.add(content);
			
			SortedSet<MIRConnection> clientConnections = content.getClientOfConnections();
			for (MIRConnection connection : clientConnections) {
				// Upstream skips usage 0 and downstream skips usage 1, so any other usage value is
				// followed in both directions; the store-side test below reverses the two values.
				if ((upstream && connection.getUsage() == 0) 
						|| (!upstream && connection.getUsage() == 1)) {
					continue;
				}
				MIRStoreContent nextContent = connection.getSupplierStoreContent();
				// The connection is recorded even when its supplier was already visited; the
				// supplier is queued again and skipped at the top of the loop.
				if (folderLinkedContent.contains(nextContent)) {
					traceContent.add(connection);
					contentList.addLast(nextContent);
				}
			}
			
			// For store contents, also follow the connections in the opposite direction
			if (content.isInstanceOf(MIRElementType.STORE_CONTENT)) {
				SortedSet<MIRConnection> supplierConnections = ((MIRStoreContent) content).getSupplierOfConnections();
				for (MIRConnection connection : supplierConnections) {
					if ((upstream && connection.getUsage() == 1) 
							|| (!upstream && connection.getUsage() == 0)) {
						continue;
					}	
					MIRContent nextContent = connection.getClientContent();
					if (folderLinkedContent.contains(nextContent)) {
						traceContent.add(connection);
						contentList.addLast(nextContent);
					}
				}
			}
		}
		return traceContent;
	}

	/**
	 * Trace the data lineage forward and backward from the given objects
	 * @param models The models the trace stays within
	 * @param objectIds The IDs of the objects to get lineage for 
	 * @param forwardLinks Link types followed downstream
	 * @param backwardLinks Link types followed upstream
	 * @param mirNodeMap Receives the built nodes by MIR object
	 * @return The unattached tree builder nodes that represent the trace graph
	 */
	private Collection<EditableLineageNode> traceLineage(Set<MIRModel> models, Collection<ObjectIdentifier> objectIds, 
			byte[] forwardLinks, byte[] backwardLinks, Map<MIRObject, EditableLineageNode> mirNodeMap) 
					throws AuthenticationException, AuthorizationException, ServiceException {
		
		// Both passes share the node map and link set, so links found downstream and upstream are
		// joined into one graph.
		Map<ObjectIdentifier, EditableLineageNode> traceNodeMap = new TreeMap<>();
		TreeSet<Link> traceLinks = new TreeSet<>();
		
		Collection<EditableLineageNode> startingNodes = new TreeSet<EditableLineageNode>();
		// A direction with null or empty link types is not traced at all.
		if (forwardLinks != null && forwardLinks.length > 0) {
			startingNodes.addAll(traceLineage(models, objectIds, forwardLinks, true, mirNodeMap, traceNodeMap, traceLinks));
		}
		if (backwardLinks != null && backwardLinks.length > 0) {
			startingNodes.addAll(traceLineage(models, objectIds, backwardLinks, false, mirNodeMap, traceNodeMap, traceLinks));
		}
		
		// Add the traversed links to the nodes that have edges
		for (Link link : traceLinks) {
			// Type 7 links are not turned into edges.
			if (link.getType() == 7) {
				continue;
			}
			// A link is dropped when either end was not visited, for example when it lies outside
			// the traced models.
			EditableLineageNode sourceNode = traceNodeMap.get(link.getSourceId());
			if (sourceNode == null) {
				continue;
			}
			EditableLineageNode targetNode = traceNodeMap.get(link.getDestinationId());
			if (targetNode == null) {
				continue;
			}
			new EditableLineageLink(link.getLinkId(), (byte) link.getType(), sourceNode, targetNode);
		}
		return traceNodeMap.values();
	}

	/**
	 * Walks level by level from the given identifiers, following the given link types in one
	 * direction and recording every link it crosses.
	 */
	private Collection<EditableLineageNode> traceLineage(Set<MIRModel> models, Collection<ObjectIdentifier> objectIds, 
			byte[] linkTypes, boolean downstreamDirection, Map<MIRObject, EditableLineageNode> mirNodeMap, 
			Map<ObjectIdentifier, EditableLineageNode> nodeMap, TreeSet<Link> links) 
					throws AuthenticationException, AuthorizationException, ServiceException {
		
		TreeMap<ObjectIdentifier, EditableLineageNode> traceNodeMap = new TreeMap<>();
		TreeSet<ObjectIdentifier> traceIds = new TreeSet<>();
		Links sparseLinks = lineage.getLinks();
		
		// Start from the given objects
		for (ObjectIdentifier id : objectIds) {
			traceIds.add(id);
		}
		
		while (traceIds.size() > 0) {
			TreeSet<ObjectIdentifier> newTraceIds = new TreeSet<ObjectIdentifier>();
			for (ObjectIdentifier objectId : traceIds) {
				// Precedence makes this "visited, or (no hierarchy parent and not a starting
				// identifier)"; example: a parentless object reached through a link is skipped,
				// but a parentless starting object is still traced.
				if (traceNodeMap.containsKey(objectId) || 
					sparseLinks.getParentId(objectId) == null && !objectIds.contains(objectId)) {
					continue;
				}
				MIRObject object = cache.getMirObject(objectId);  
				// Objects outside the traced models get no node and their links are not followed.
				if (!models.contains(object.getRootModel())) {
					continue;
				}
				EditableLineageNode node = buildNode(object, cache);
				mirNodeMap.put(object, node);
				traceNodeMap.put(objectId, node);
				
				if (downstreamDirection) {
					// Downstream follows links leaving the object and queues their destinations;
					// upstream follows links arriving at it and queues their sources.
					for (Link link : sparseLinks.getLinksFromSourceObject(objectId, toTypes(linkTypes))) {
						ObjectIdentifier targetId = link.getDestinationId(); 
						links.add(link);
						newTraceIds.add(targetId);
					}
				} else {
					for (Link link : sparseLinks.getLinksToDestinationObject(objectId, toTypes(linkTypes))) {
						ObjectIdentifier sourceId = link.getSourceId(); 
						links.add(link);
						newTraceIds.add(sourceId);
					}
				}
			}
			// The next level replaces the current one; the loop ends when a level queues nothing.
			traceIds.clear();
			traceIds = newTraceIds;
		}
		
		// For an identifier reached in both passes, the node from the later pass replaces the
		// earlier one in this map, and the same happens in mirNodeMap.
		nodeMap.putAll(traceNodeMap);
		return traceNodeMap.values();
	}
	
	// The links are filtered by a collection of types
	private static List<Integer> toTypes(byte[] linkTypes) {
		// Each byte is widened to an Integer in order, keeping duplicates and signs: {1, -2} gives
		// [1, -2].
		List<Integer> types = new ArrayList<>();
		for (byte type : linkTypes) {
			types.add((int) type);
		}
		return types;
	}

	/**
	 * A content is first replaced by its loaded model and any other non-model by its root model,
	 * so the info always describes a model.
	 */
	@Override
	public ModelInfo getModelType(SessionHandle session, ObjectIdentifier objectId) 
			throws AuthenticationException, AuthorizationException, ServiceException {
		try {
			MIRObject object = cache.getMirObject(objectId);
			if (object.isInstanceOf(MIRElementType.CONTENT)) {
				object = lineage.loadModel((MIRContent) object);
			}
			if (!object.isInstanceOf(MIRElementType.MODEL)) {
				object = object.getRootModel();
			}
			ModelInfo info = new ModelInfo(cache.getObjectIdentifier(object));
			info.setType(ContentType.computeType(object));
			return info;
		} catch (MIRException e) {
			throw new ServiceException(e.getMessage(), e);
		}	
	}
	
	/**
	 * Repository entities are preferred; otherwise a minimal entity is built from the object's
	 * name, its identifier and the icon and system type of its element type.
	 */
	private DisplayEntity getEntity(MIRObject object) throws AuthenticationException, AuthorizationException, ServiceException {

		ObjectIdentifier id = cache.getObjectIdentifier(object);
		DisplayEntity entity = repo.getEntity(null, id);
		if (entity == null) {
			entity = new DisplayEntity();
			entity.setId(new DisplayObjectIdentifier(cache.getObjectIdentifier(object)));
			entity.setName(object.getName());
			entity.setIconPath(RepositoryProfiles.getMitiIcon(object.getElementType()));
			
			EntityType type = new EntityType();
			type.setSystemType(RepositoryProfiles.getEntitySystemType(object.getElementType()));
			entity.setType(type);
		}
		return entity;
	}
	
	/**
	 * Depth-first, with a null type filter on the outgoing links; only type 7 links create
	 * children, and model objects are skipped because model nodes are built by the caller.
	 */
	private void createNodes(EditableLineageNode currentNode, Links sparseLinks, 
			Map<MIRObject, EditableLineageNode> nodeMap, MIRObjectCache objectCache) 
					throws AuthenticationException, AuthorizationException, ServiceException {
		
		for (Link link : sparseLinks.getLinksFromSourceObject(currentNode, null)) {		
			if (link.getType() == 7) {
				EditableLineageNode parent = currentNode; 
				MIRObject object = objectCache.getMirObject(link.getDestinationId());
				
				// Models are handled on a higher level
				if (!object.isInstanceOf(MIRElementType.MODEL)) {
					// Create the node and set its parent
					EditableLineageNode child = buildNode(object, objectCache);
					if (object instanceof MIRModelObject) {
						String physicalName = ((MIRModelObject) object).getPhysicalName();
						if (!physicalName.isEmpty()) {
							child.setPhysicalName(physicalName);
						}
					}
					// Objects owned by an operation make sure the operation has one node, attached
					// to the current node; in this branch only the operation node is given a
					// parent.
					if(object.getParent() instanceof MIROperation) {
						// Create the operation parent node
						EditableLineageNode classifierParent = nodeMap.get(object.getParent());
						if (classifierParent == null) {
							classifierParent = buildNode(object.getParent(), objectCache);
							String physicalName = ((MIRModelObject) object.getParent()).getPhysicalName();
							if (!physicalName.isEmpty()) {
								classifierParent.setPhysicalName(physicalName);
							}
							classifierParent.setParent(currentNode);
							nodeMap.put(object.getParent(), classifierParent);
						}
					} else {
	
						// For objects of a classifier owned by an operation, set the lineage parent
						// to the operation's node
						if (object.getParent() instanceof MIRClassifier
								&& object.getParent().getParent() instanceof MIROperation) {
							parent = nodeMap.get(object.getParent().getParent());
						}
						child.setParent(parent);
					}
					// The child is registered before recursing so nodes below it can be found by
					// their MIR parent.
					nodeMap.put(object, child);
					createNodes(child, sparseLinks, nodeMap, objectCache);
				}
			}
		}
	}
	
	/**
	 * Descends through type 7 links and turns the other non-aggregation links into edges; when
	 * stitchingOnly is set, only stitching flows are added.
	 */
	private void createLinks(EditableLineageNode currentNode, Links sparseLinks, 
			Map<MIRObject, EditableLineageNode> nodeMap, MIRObjectCache objectCache, boolean stitchingOnly) 
					throws AuthenticationException, AuthorizationException, ServiceException {
		
		for (Link link : sparseLinks.getLinksFromSourceObject(currentNode, null)) {		
			EditableLineageNode targetNode = nodeMap.get(objectCache.getMirObject(link.getDestinationId()));
			// Links to objects without a proxy node are ignored.
			if (targetNode != null) {
				if (link.getType() == 7) {
					createLinks(targetNode, sparseLinks, nodeMap, objectCache, stitchingOnly);
				} else if (!link.isAggregation() && (!stitchingOnly || link.isStitchingFlow(link.getType()))) {
					EditableLineageNode destinationNode = nodeMap.get(objectCache.getMirObject(link.getDestinationId()));
					// Both ends must already have a parent, so the base node, which has none,
					// never takes part in an edge.
					if (destinationNode != null && currentNode.getParent() != null && destinationNode.getParent() != null) {
						new EditableLineageLink(link.getLinkId(), (byte) link.getType(), currentNode, destinationNode);
					}
				}
			}
		}
	}
	
	/**
	 * The node takes its identity, name and type from the display entity, and its modifier flags
	 * from the MIR object.
	 */
	private EditableLineageNode buildNode(MIRObject object, MIRObjectCache objectCache) 
			throws AuthenticationException, AuthorizationException, ServiceException {

		DisplayEntity entity = getEntity(object);
		
		// Create the node
		EditableLineageNode node = new EditableLineageNode(entity.getId());
		node.setObjectName(entity.getName());
		node.setEntityType(entity.getType());
		if (object instanceof MIRElement) {
			node.setDescription(((MIRElement) object).getDescription());
		}
		if (object instanceof MIRModelObject) {
			node.setPhysicalName(((MIRModelObject) object).getPhysicalName());
		}
		node.setModifier(LineageNodeFlags.computeFlags(object), true);
		return node;
	}
	
	/**
	 * A null array gives an empty result; feature maps and summary maps each give at most one
	 * entry, and other object types are ignored.
	 */
	public LineageOperationInfo[] getOperationTexts(SessionHandle session, ObjectIdentifier startingObjectId, 
			ObjectIdentifier[] objectIds, boolean retrieveTripleExpressions, boolean retrieveExecString) 
					throws AuthenticationException, AuthorizationException, ServiceException {
		
		if (objectIds == null) {
			return new LineageOperationInfo[0];
		}
		
		List<LineageOperationInfo> operationInfos = new ArrayList<>();
		for (ObjectIdentifier objectId : objectIds) {
			final MIRObject object = cache.getMirObject(objectId);
			if (object.isInstanceOf(MIRElementType.FEATURE_MAP)) {
				MIRFeatureMap map = (MIRFeatureMap) object;
				final MIRFeature feature = map.getDestinationFeature();
				// Feature maps whose destination feature has no identifier in the cache are
				// skipped.
				if (cache.getObjectIdentifier(feature) == null) {
					continue;
				}
				String opName = null;
				DisplayEntity entity;
				// With a database operation the entry names the operation and its path; otherwise
				// it names the destination feature and has no context.
				MIROperation operation = map.getClassifierMap().getDatabaseOperation();
				if (operation != null) {
					entity = getEntity(operation);
					opName = operation.getPath(false);
				} else {
					entity = getEntity(feature);
				}
				if (entity != null) {
					LineageOperationInfo objectInfo = new LineageOperationInfo();
					Entity info = new Entity();
					info.setId(entity.getId());
					info.setName(entity.getName());
					info.setEntityType(entity.getType());
					objectInfo.setEntity(info);
					if (opName != null) {
						objectInfo.setOperationContext(opName);
					}
					objectInfo.setOperationText(map.getOperation());
					objectInfo.setOperationDescription(map.getDescription());
					operationInfos.add(objectInfo);
				}
			} else if (object.isInstanceOf(MIRElementType.SUMMARY_MAP)) {
				LineageOperationInfo objectInfo = getSummaryMapInfo((MIRSummaryMap) object);
				if (objectInfo != null) {
					operationInfos.add(objectInfo);
				}
			}
		}
		return operationInfos.toArray(new LineageOperationInfo[operationInfos.size()]);
	}
	
	/**
	 * Finds the object an ETL summary map belongs to and returns null when none is found.
	 */
	private LineageOperationInfo getSummaryMapInfo(MIRSummaryMap map) 
			throws AuthenticationException, AuthorizationException, ServiceException {
		
		String operation = map.getOperation();
		MIRModel model = map.getRootModel();
		MIRContent topObject = model.getContent();
		MIRObject match = null;			
		// A model without content is used directly; a summary content needs the external content
		// ID resolved; a DI runtime content is used as it is; any other content gives no match.
		if (topObject == null) {
			match = model;
		} else if (topObject.getElementType() == MIRElementType.LINEAGE_SUMMARY_CONTENT) {
				
			// Resolve the external content ID to a DI runtime content object 
			String externalId = map.getExternalContentId();
			if (externalId != null && !externalId.isEmpty()) {
				ObjectIdentifier importId = cache.getObjectIdentifier(topObject);
				// Example: external ID "42" in a model with model ID M resolves to object 42 of M;
				// a non-numeric ID makes Integer.valueOf throw NumberFormatException.
				ObjectIdentifier keyId = new ObjectIdentifier(importId.getModelId(), Integer.valueOf(externalId));
				MIRObject etl = cache.getMirObject(keyId);
				if (etl instanceof MIRDiRuntimeContent) {
					match = etl;
				}
			}
		} else if (topObject.getElementType() == MIRElementType.DI_RUNTIME_CONTENT) {
			match = topObject;
		}
		
		// Build the operation info from the entity of the matched object
		LineageOperationInfo objectInfo = null;
		if (match != null) {
			DisplayEntity entity = getEntity(match);
			if (entity != null) {
				Entity info = new Entity();
				info.setId(entity.getId());
				info.setEntityType(entity.getType());
				info.setName(entity.getName());

				objectInfo = new LineageOperationInfo();
				objectInfo.setOperationText(operation);
				objectInfo.setOperationDescription(map.getDescription());
				// The context is the source of the model's metadata origin, and the entry is
				// flagged as ETL.
				objectInfo.setOperationContext(model.getMetadataOrigin().getSource());
				objectInfo.setEtl(true);
				objectInfo.setEntity(info);
			}
		}
		return objectInfo;
	}

	/**
	 * Does nothing; node attributes are filled when nodes are built.
	 */
	@Override
	public void loadBulkAttributes(SessionHandle session, TreeMap<ObjectIdentifier, EditableLineageNode> nodeMap,
			TraceParameters params) throws AuthenticationException, AuthorizationException, ServiceException {
	}

	@Override
	protected ModelInfo getContentType(SessionHandle session, ObjectIdentifier objectId) {
		MIRObject object =  cache.getMirObject(objectId);
		if (object instanceof MIRContent) {
			
			// Load the model if not yet known
			if (((MIRContent) object).getModel() == null) {
				// A failed load is ignored, so the info is still returned with a type computed
				// from the unloaded content.
				try {
					lineage.loadModel((MIRContent) object);
				} catch (MIRException e) {
				}
			}
			// Contents are reported under a new identifier built from their object ID.
			objectId = new ObjectIdentifier(objectId.getObjectId(), 1);
		}
		ModelInfo info = new ModelInfo(objectId);
		info.setType(ContentType.computeType(object));
		info.setSaved(true);
		return info;
	}

	/**
	 * Always returns data lineage, whatever the objects are.
	 */
	public TraceType getDefaultTraceType(SessionHandle session, ObjectIdentifier comdbId, ObjectIdentifier objectId)
			throws AuthenticationException, AuthorizationException, ServiceException {
		return TraceType.DATA_LINEAGE;
	}

	/**
	 * Always returns an empty collection, because this tracer resolves no semantic objects.
	 */
	public Collection<ObjectIdentifier> resolveSemanticObject(SessionHandle session, ObjectIdentifier objectId,
			ObjectIdentifier parentId) throws AuthenticationException, AuthorizationException, ServiceException {
		return Collections.emptyList();
	}
}
