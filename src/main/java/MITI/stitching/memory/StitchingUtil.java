package MITI.stitching.memory;

import MITI.MIRException;
import MITI.lineage.links.Link;
import MITI.lineage.links.Links;
import MITI.lineage.links.ModelLineageBuilder;
import MITI.messages.MIRStitchingUtil.STCHU;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRCondition;
import MITI.sdk.MIRConnection;
import MITI.sdk.MIRConnectionDataPackage;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDimensionAttribute;
import MITI.sdk.MIRFilter;
import MITI.sdk.MIRLevel;
import MITI.sdk.MIRLevelAttribute;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRStoreType;
import MITI.sdk.MIR_Object;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.mix.MIRObjectCache;
import MITI.server.services.common.AuthenticationException;
import MITI.server.services.common.AuthorizationException;
import MITI.server.services.common.mir.ObjectDefinition;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.server.services.common.mir.StitchingRule;
import MITI.stitching.Stitching;
import MITI.stitching.StitchingContext;
import MITI.stitching.base.StitchingException;
import MITI.stitching.base.StitchingOptions;
import MITI.stitching.base.StitchingResult;
import MITI.stitching.memory.generic.GenericMemoryStitcher;
import MITI.stitching.memory.generic.GenericStitchableObject;
import MITI.stitching.memory.nativeId.NativeIdMemoryStitcher;
import MITI.stitching.memory.nativeId.NativeIdStitchableObject;
import MITI.stitching.memory.tableau.TableauMemoryStitcher;
import MITI.stitching.memory.tableau.TableauStitchableObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Stitches the models of a directory structure in memory: the store connection of a client model
 * that a connection names is matched with the supplier model the connection references. The
 * links of each model (structure, references, default level attributes) are built once and kept
 * until the model is unloaded.
 */
public class StitchingUtil {
    private MIRMixManager manager;
    private ModelObjects objects = new ModelObjects();
    private Map<MIRContent, Links> modelLinks = new HashMap<MIRContent, Links>();
    private Map<MIRContent, Integer> modelIds = new HashMap<MIRContent, Integer>();

    /**
     * Identifies the objects by the model id and object id the MIX reader gave them, and finds
     * them back once their model's links are built.
     */
    private static class ModelObjects implements MIRObjectCache {
        private Map<ObjectIdentifier, MIRObject> objects = new HashMap<ObjectIdentifier, MIRObject>();

        @Override
        public ObjectIdentifier getObjectIdentifier(MIRObject object) {
            if (object == null || object.getObjectId() == 0) {
                return null;
            }
            ObjectIdentifier id = new ObjectIdentifier(object.getModelId(), object.getObjectId());
            objects.put(id, object);
            return id;
        }

        @Override
        public ObjectDefinition getObjectDefinition(MIRObject object) {
            ObjectIdentifier id = getObjectIdentifier(object);
            return id == null ? null : new ObjectDefinition(id, object.getElementType(), object.getName());
        }

        @Override
        public MIRObject getMirObject(ObjectIdentifier id) {
            return objects.get(id);
        }

        private void remove(int modelId) {
            objects.keySet().removeIf(id -> id.getModelId() == modelId);
        }
    }

    /**
     * @param manager loads the models of the contents
     */
    public StitchingUtil(MIRMixManager manager) {
        this.manager = manager;
    }

    /**
     * Stitches the connection of the client content with the supplier content, loading both
     * models through the manager.
     */
    public static Stitching matchModels(MIRMixManager manager, MIRContent clientContent, MIRConnection connection, MIRStoreContent supplierContent) throws StitchingException {
        return new StitchingUtil(manager).matchModels(clientContent, connection, supplierContent);
    }

    /**
     * Matches the store connection of the client model named as the connection with the supplier
     * model, by the connection's matching rule (see StitchingResult): by native id, by native id
     * then by name, or by name with the connection's stitching rule (schema mappings).
     *
     * @throws StitchingException if the client model has no such store connection, the rule is
     * not supported, or a model cannot be loaded
     */
    public Stitching matchModels(MIRContent clientContent, MIRConnection connection, MIRStoreContent supplierContent) throws StitchingException {
        try {
            MIRModel clientModel = manager.loadModel(clientContent);
            MIRModel supplierModel = manager.loadModel(supplierContent);
            MIRStoreConnection storeConnection = clientModel.getStoreConnection(connection.getName());
            if (storeConnection == null) {
                throw new StitchingException(STCHU.ERR_STITCHING_CONNECTION_RULE_MISTMATCH.getMessage(connection.getName(), clientContent.getPath()));
            }
            short matchingRule = getMatchingRule(connection, storeConnection, supplierModel);
            StitchingOptions options = new StitchingOptions(StitchingRule.deserialize(connection.getRules()), matchingRule, StitchingOptions.MatchCase.DEFAULT, false);
            Links links = new Links();
            links.addLinks(getLinks(clientContent, clientModel));
            links.addLinks(getLinks(supplierContent, supplierModel));
            StitchingContext context = new StitchingContext(clientContent.getPath(), supplierContent.getPath(), connection.getName());

            switch (matchingRule) {
            case StitchingResult.MATCHING_RULE_NATIVE_ID:
                return stitchByNativeId(context, links, options, storeConnection, supplierModel);
            case StitchingResult.MATCHING_RULE_NATIVE_ID_NAME:
                Stitching stitching = stitchByNativeId(context, links, options, storeConnection, supplierModel);
                // only the connection itself matched: no native id is shared, match by name
                if (stitching.getLinks().size() > 1) {
                    return stitching;
                }
                return stitchByName(context, links, options, storeConnection, supplierModel);
            case StitchingResult.MATCHING_RULE_DOCUMENTER:
            case StitchingResult.MATCHING_RULE_SEMANTIC_MAP:
            case StitchingResult.MATCHING_RULE_HASH_ID:
                throw new StitchingException(STCHU.ERR_UNSUPPORTED_STITCHING.getMessage());
            default:
                if (supplierModel instanceof MIRStoreModel && ((MIRStoreModel) supplierModel).getStoreType() == MIRStoreType.TABLEAU_DATASOURCE) {
                    // a Tableau data source: connected objects are found by native id, then by name
                    return new TableauMemoryStitcher(objects, links, options).stitch(context,
                        new TableauStitchableObject(storeConnection), new TableauStitchableObject(supplierModel));
                }
                return stitchByName(context, links, options, storeConnection, supplierModel);
            }
        } catch (StitchingException e) {
            throw e;
        } catch (MIRException | AuthenticationException | AuthorizationException e) {
            throw new StitchingException(e.getMessage(), e);
        }
    }

    private Stitching stitchByNativeId(StitchingContext context, Links links, StitchingOptions options, MIRStoreConnection client, MIRModel supplier)
        throws AuthenticationException, AuthorizationException, MIRException {
        return new NativeIdMemoryStitcher(objects, links, options).stitch(context, new NativeIdStitchableObject(client), new NativeIdStitchableObject(supplier));
    }

    private Stitching stitchByName(StitchingContext context, Links links, StitchingOptions options, MIRStoreConnection client, MIRModel supplier)
        throws AuthenticationException, AuthorizationException, MIRException {
        return new GenericMemoryStitcher(objects, links, options).stitch(context, new GenericStitchableObject(client), new GenericStitchableObject(supplier));
    }

    /**
     * The rule of the connection, else that of the store connection, else the one the supplier's
     * store type calls for (dimensional for OLAP, flat file for files, relational otherwise).
     */
    private static short getMatchingRule(MIRConnection connection, MIRStoreConnection storeConnection, MIRModel supplierModel) {
        if (connection.getMatchingRule() != StitchingResult.MATCHING_RULE_AUTO) {
            return connection.getMatchingRule();
        }
        if (storeConnection.getMatchingRule() != StitchingResult.MATCHING_RULE_AUTO) {
            return storeConnection.getMatchingRule();
        }
        if (supplierModel instanceof MIRStoreModel) {
            switch (((MIRStoreModel) supplierModel).getStoreType()) {
            case MIRStoreType.OLAP:
                return StitchingResult.MATCHING_RULE_DIMENSIONAL;
            case MIRStoreType.FILE:
                return StitchingResult.MATCHING_RULE_FLAT_FILE;
            }
        }
        return StitchingResult.MATCHING_RULE_RELATIONAL;
    }

    /**
     * The links of a model: parent to child (and connection package to the classifiers it
     * references), dimension attribute to its level attributes and filter condition to its filter
     * (references), level to its default attribute.
     */
    private Links getLinks(MIRContent content, MIRModel model) throws MIRException {
        Links links = modelLinks.get(content);
        if (links == null) {
            final Links built = ModelLineageBuilder.buildLinks(model, objects);
            model.depthTraversal(new MIR_Object.MIRTraversalOperation() {
                @Override
                public boolean traverse(MIRObject object) {
                    return true;
                }

                @Override
                public void pre_process(MIRObject object, boolean childrenVisited) {
                    if (object instanceof MIRConnectionDataPackage) {
                        // the classifiers a connection package only references are its children
                        // for the stitchers
                        for (MIRClassifier classifier : ((MIRConnectionDataPackage) object).getClassifiers()) {
                            addLink(built, object, classifier, Link.__PARENT_CHILD_FLOW);
                        }
                    } else if (object instanceof MIRDimensionAttribute) {
                        for (Iterator<MIRLevelAttribute> iterator = ((MIRDimensionAttribute) object).getLevelAttributeIterator(); iterator.hasNext(); ) {
                            addLink(built, object, iterator.next(), Link.__REFERENCE);
                        }
                    } else if ((Object) object instanceof MIRCondition && object.getParent() instanceof MIRFilter) {
                        addLink(built, object, object.getParent(), Link.__REFERENCE);
                    } else if (object instanceof MIRLevel && ((MIRLevel) object).getDefaultLevelAttribute() != null) {
                        addLink(built, object, ((MIRLevel) object).getDefaultLevelAttribute(), Link.__DEFAULT_LEVEL_ATTRIBUTE);
                    }
                }

                @Override
                public void post_process(MIRObject object) {
                }
            });
            links = built;
            modelLinks.put(content, links);
            modelIds.put(content, model.getModelId());
        }
        return links;
    }

    private void addLink(Links links, MIRObject source, MIRObject destination, int type) {
        ObjectIdentifier sourceId = objects.getObjectIdentifier(source);
        ObjectIdentifier destinationId = objects.getObjectIdentifier(destination);
        if (sourceId != null && destinationId != null) {
            links.addLink(new Link(sourceId, destinationId, destinationId, type));
        }
    }

    /**
     * Forgets the links and objects of the model of the given content.
     */
    public void unload(MIRContent content) {
        modelLinks.remove(content);
        Integer modelId = modelIds.remove(content);
        if (modelId != null) {
            objects.remove(modelId);
        }
    }
}
