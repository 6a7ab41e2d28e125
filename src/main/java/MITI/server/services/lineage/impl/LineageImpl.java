/*
 * Resolves, builds and caches lineage graphs for repository content by giving the inherited
 * LineageTracer its repository-backed hooks. Starting objects are reduced to profiled ids, and a
 * cache key is built from a version id and the newest value of attribute 225. Graphs come from
 * FullLineage or TraceLineage statements run on the shared LineageDataSource; these fill a node
 * map supplied by the caller, and GraphCleanser then validates the root. Operation texts for links
 * are gathered in three groups (ordinary, query-mapped and semantic). Lineage indexes are built by
 * starting background operations and polling them, limited by a ten-slot counter. Every service
 * call goes through the single Services instance passed to the constructor.
 */
package MITI.server.services.lineage.impl;

import MITI.messages.MIRLineageImpl.LNGTRC;
import MITI.sdk.util.PathUtil;
import MITI.server.constants.GlossaryConstants;
import MITI.server.services.Services;
import MITI.server.services.common.AuthenticationException;
import MITI.server.services.common.AuthorizationException;
import MITI.server.services.common.ServiceException;
import MITI.server.services.common.SessionHandle;
import MITI.server.services.common.external.Attribute;
import MITI.server.services.common.external.AttributeSystemType;
import MITI.server.services.common.external.AttributeType;
import MITI.server.services.common.external.Entity;
import MITI.server.services.common.external.EntityType;
import MITI.server.services.common.external.Relationship;
import MITI.server.services.common.ids.HashId;
import MITI.server.services.common.mir.ObjectDefinition;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.server.services.common.mir.StitchingRule;
import MITI.server.services.configuration.ConfigConnection;
import MITI.server.services.configuration.ConfigContent;
import MITI.server.services.connection.Stitching;
import MITI.server.services.lineage.ControlType;
import MITI.server.services.lineage.LineageLink;
import MITI.server.services.lineage.LineageNode;
import MITI.server.services.lineage.LineageOperationInfo;
import MITI.server.services.lineage.LineageTree;
import MITI.server.services.lineage.TraceParameters;
import MITI.server.services.lineage.TraceType;
import MITI.server.services.lineage.cache.LineageCache;
import MITI.server.services.lineage.cache.LineageCacheItem;
import MITI.server.services.lineage.cache.LineageTreeKey;
import MITI.server.services.lineage.common.EditableLineageLink;
import MITI.server.services.lineage.common.EditableLineageNode;
import MITI.server.services.lineage.common.LineageTracer;
import MITI.server.services.lineage.database.LineageDataSource;
import MITI.server.services.lineage.database.statement.FullLineage;
import MITI.server.services.lineage.database.statement.GetLineageLink;
import MITI.server.services.lineage.database.statement.LineageQuery;
import MITI.server.services.lineage.database.statement.TraceLineage;
import MITI.server.services.lineage.postprocess.GraphCleanser;
import MITI.server.services.mapping.query.QueryColumnMap;
import MITI.server.services.mapping.query.QueryMapping;
import MITI.server.services.mapping.query.QueryMappingReader;
import MITI.server.services.mqlprocessor.MQLBuilder;
import MITI.server.services.mqlprocessor.MQLQueryResultHelper;
import MITI.server.services.operation.OperationIsAlreadyRunningException;
import MITI.server.services.operation.internal.OperationInternal;
import MITI.server.services.repository.ContextInfo;
import MITI.server.services.repository.LineageEntity;
import MITI.server.services.repository.ModelInfo;
import MITI.server.services.repository.Repository;
import MITI.server.services.repository.RepositoryInternal;
import MITI.server.services.repositoryview.RepositoryView;
import MITI.server.services.search.SortOrder;
import MITI.server.services.search.mql.MQLQuery;
import MITI.util.ArrayUtil;
import MITI.util.database.MIRDataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * Its state is three references set once in the constructor. Only the contents of the tree cache
 * change afterwards, through saveTreeToCache and releaseCachedTrees.
 */
public class LineageImpl extends LineageTracer
{
    /**
     * Entry point for repository, configuration, connection, MQL, operation and audit services;
     * every lookup in this class goes through it.
     */
    private Services _coreServices;
    
    /**
     * Wraps the MIRDataSource given to the constructor; every LineageQuery and GetLineageLink
     * statement is executed through it.
     */
    private LineageDataSource _lineageDataSource;
    /**
     * Tree cache, read and written only through getCachedTree and saveTreeToCache and cleared per
     * root by releaseCachedTrees.
     */
    private LineageCache _cache = null;
    
    public LineageImpl(Services services, RepositoryView repositoryView, MIRDataSource dataSource)
    {
        // The repository view goes to the inherited tracer; the other two arguments are kept here.
        super(repositoryView);
        
        _coreServices = services;
        _lineageDataSource = new LineageDataSource(dataSource);
        _cache = new LineageCache();
    }
    
    /**
     * Answers true unconditionally, so the inherited tracer may take its semantic paths, which in
     * turn call the semantic hooks of this class such as normalizeSemanticIds,
     * getSemanticMappingId and loadSemanticAttributes.
     */
    protected boolean supportsSemanticTrace()
    {
        return true;
    }
    
    protected LineageTree getCachedTree(LineageTreeKey key)
    {
        // A null key counts as a cache miss without touching the cache, so callers that cannot
        // build a key still get a fresh trace.
        if (key != null)
        {
            return _cache.getTree(key);
        }
        
        return null;
    }
    
    protected void saveTreeToCache(LineageTree tree, LineageTreeKey key)
    {
        // A tree offered without a key is dropped rather than stored, matching the miss that
        // getCachedTree returns for a null key.
        if (key != null)
        {
            _cache.saveTree(tree, key);
        }
    }

    /**
     * The key combines the entity's version id, the newest attribute 225 date among that version
     * and (for model type 302) its other contexts, the focus ids and the trace parameters. A
     * change to attribute 225 on any of those members therefore produces a different key, and the
     * old tree is no longer found.
     */
    protected LineageTreeKey getTreeKey(SessionHandle sessionHandle, ObjectIdentifier entityId, Collection<ObjectIdentifier> focusId, TraceParameters traceParameters) throws AuthenticationException, AuthorizationException, ServiceException
    {
        try
        {
            // From here on the version id replaces the given id, both for the lookups below and
            // inside the returned key.
            entityId =_coreServices.getRepository().getVersionId(sessionHandle, entityId);
            
            ArrayList<ObjectIdentifier> versionIds = new ArrayList<ObjectIdentifier>();
            versionIds.add(entityId);
            
            // Only a model of type 302 widens the key. Each of its contexts whose own type is not
            // 302 adds its version id, so an edit in a contained model also changes the key.
            if(_coreServices.getRepository().getModelInfo(sessionHandle, entityId).getType() == 302)
            {
                for(ContextInfo contextInfo : _coreServices.getRepository().getContextInfo(sessionHandle, entityId, false))
                {
                    if(contextInfo.getType() != 302)
                    {
                        versionIds.add(_coreServices.getRepository().getVersionId(sessionHandle, contextInfo));
                    }
                }
            }
            
            // The epoch start is the floor, so any real date replaces it; if no fetched entity has
            // a later date, the key carries the time value 0.
            Date lastModifiedDate = new Date(0);
          
            // A single bulk fetch for all collected version ids, asking only for attribute 225,
            // the one value the loop reads.
            Entity [] entities = _coreServices.getRepository().getMirEntities(sessionHandle, versionIds.toArray(new ObjectIdentifier [versionIds.size()]), new AttributeType [] { new AttributeType (225) });
            for(Entity entity : entities)
            {
                Date _lastModifiedDate = entity.getDateValue(new AttributeType (225));
                // Keeps the maximum. Example: the root has T1 and one context has a later T2, so
                // the loop ends with T2 and the key holds T2's millisecond value.
                if(lastModifiedDate.before(_lastModifiedDate))
                {
                    lastModifiedDate = _lastModifiedDate;
                }
            }

            return new LineageCacheItem(entityId, lastModifiedDate.getTime(), focusId, traceParameters);
        }
        catch(ServiceException e)
        {
            // The same wrapping is used throughout the class: a ServiceException is rethrown as a
            // new one with the same message and the original as its cause, while authentication
            // and authorization exceptions pass through unchanged.
            throw new ServiceException(e.getMessage(), e);     
        }
    }
    
    /**
     * Looks up the business entity first when asked, then falls back to the technical entity if
     * that gave nothing. The result copies only id, name and entity type, with flags forced to 0.
     * It returns null when neither lookup finds anything, and callers treat that null as "does not
     * exist".
     */
    private LineageEntity getSingleEntity(SessionHandle sessionHandle, ObjectIdentifier id, AttributeType [] targetAttributes, boolean supplyBusiness) throws AuthenticationException, AuthorizationException, ServiceException
    {
        Entity entity = null;
        LineageEntity returnEntity = null;
        
        if (supplyBusiness)
        {
            entity = _coreServices.getRepository().getBusinessEntity(sessionHandle, id, targetAttributes);
        }
        
        if(entity == null)
        {
            entity = _coreServices.getRepository().getTechnicalEntity(sessionHandle, id, targetAttributes);
        }
        
        if(entity != null)
        {
            returnEntity = new LineageEntity();
            returnEntity.setId(entity.getId());
            returnEntity.setName(entity.getName());
            returnEntity.setEntityType(entity.getEntityType());
            // Flags of 0 matter in getProfiledEntity: the 0x80 test there is then always false, so
            // such an entity is never dropped for that reason.
            returnEntity.setFlags(0);
        }      
    
        return returnEntity;
    }
      
    /**
     * An entity type counts as profiled when its id is positive. A null type, or an id of zero or
     * below, counts as not profiled.
     */
    private static boolean isProfiled(EntityType entityType)
    {
        if(entityType != null)
        {
            return (entityType.getId() > 0);
        }
        else
        {
            return false;
        }     
    }
    
    /**
     * Returns the profiled ids that stand for an entity. An unprofiled entity is replaced by
     * whatever profiled entities it reaches through lineage links of kind 20, searched
     * recursively. If nothing is found, the entity's own id is used unless a rule for system type
     * 2 drops it. Only the outermost call passes directResult as true.
     */
    private Collection<ObjectIdentifier> getProfiledEntity(SessionHandle sessionHandle, LineageEntity entity, TraceParameters traceParameters, boolean directResult) throws AuthenticationException, AuthorizationException, ServiceException
    {
        ArrayList<ObjectIdentifier> profiledEntities = new ArrayList<ObjectIdentifier>();
        LineageEntity [] linkedEntities;

        //This entity was not profiled. Collect the profiled entities from its linked entities.
        if(!isProfiled(entity.getEntityType()))
        {
            // Each linked entity is resolved with directResult false, so in nested calls the drop
            // rule below can apply.
            linkedEntities = _coreServices.getRepository().listLineageEntities(sessionHandle, entity.getId(), new int [] { 20 }, null);
            
            for(LineageEntity linkedEntity : linkedEntities)
            {
                profiledEntities.addAll(getProfiledEntity(sessionHandle, linkedEntity, traceParameters, false));
            }
        }
        
        // Profiled entities skip the block above and always reach this point with an empty list.
        // The same happens to unprofiled entities whose links yield nothing.
        if(profiledEntities.isEmpty())
        {
            // The own id is dropped only when all four hold: a nested call, system type 2, flag
            // 0x80 set and ControlType.NONE. Example: in a nested call, a type 2 entity with flags
            // 0x80 under NONE adds nothing; the same entity in a top-level call adds its id.
            if (directResult || (entity.getEntityType().getSystemType() != 2)
                            || ((entity.getFlags() & 0x80) != 0x80)
                            || (traceParameters.getControlType() != ControlType.NONE))
            {
                profiledEntities.add(entity.getId());
            }
        }

        return profiledEntities;
    }
        
    /**
     * Walks down from an entity through lineage links of kind 7 and collects the profiled
     * resolution of every descendant whose system type equals nextLevel. It continues only through
     * children of system types 5, 10 and 1. For an entity of system type 1 with no such links,
     * business relationships are used instead.
     */
    private Collection<ObjectIdentifier> getProfiledChildren(SessionHandle sessionHandle, Entity entity, int nextLevel, TraceParameters traceParameters) throws AuthenticationException, AuthorizationException, ServiceException
    {
        // The TreeSet removes ids reached along several paths and returns them in ObjectIdentifier
        // order.
        TreeSet<ObjectIdentifier> profiledChildren = new TreeSet<ObjectIdentifier>();
        
        LineageEntity [] linkedEntities = _coreServices.getRepository().listLineageEntities(sessionHandle, entity.getId(), new int [] { 7 }, null);
        
        //No linked children. Fall back to the business relationships.
        if(linkedEntities.length == 0 && entity.getEntityType().getSystemType() == 1)
        {
            Relationship[] relationships = _coreServices.getRepository().listSystemBusinessRelationships(sessionHandle, entity.getId(), new int [] { 3 }, new int [] { 1 }, null);
            // Relationships are converted into LineageEntity objects that copy id, entity type and
            // name, so the loop below handles both sources the same way.
            linkedEntities = new LineageEntity[relationships.length];

            for (int index = 0; index < relationships.length; ++index)           
            {
                linkedEntities[index] = new LineageEntity();
                linkedEntities[index].setId(relationships[index].getEntity().getId());
                linkedEntities[index].setEntityType(relationships[index].getEntity().getEntityType());
                linkedEntities[index].setName(relationships[index].getEntity().getName());
            }
        }

        for(LineageEntity linkedEntity : linkedEntities)
        {
            int type = linkedEntity.getEntityType().getSystemType();

            // A child is passed as a direct result only when it is the single linked entity.
            // Example: a lone type 2 child with flags 0x80 under ControlType.NONE keeps its own
            // id, while among two siblings it could be dropped.
            if (type == nextLevel)
            {
                //The child is on the requested level
                profiledChildren.addAll(getProfiledEntity(sessionHandle, linkedEntity, traceParameters, linkedEntities.length == 1));
            }
            
            // This test is independent of the level test above. A type 1 child with nextLevel 1 is
            // both collected and descended into, and a type 5 or 10 container is descended into
            // without being collected.
            if (type == 5 || type == 10 || type == 1)
            {
                profiledChildren.addAll(getProfiledChildren(sessionHandle, linkedEntity, nextLevel, traceParameters));
            }
        }

        return profiledChildren;
    }
    
    /**
     * Turns the requested ids into the set the trace actually starts from. For semantic traces the
     * ids pass through unchanged. Otherwise each id must resolve to an entity. Recursive traces
     * gather profiled children at a target level, and the entity's own resolution is added as the
     * following condition describes. The TreeSet removes ids reached from several inputs.
     */
    protected Set<ObjectIdentifier> normalizeStartingObjects(SessionHandle sessionHandle, ObjectIdentifier entityIds[], TraceParameters traceParameters) throws ServiceException, AuthenticationException, AuthorizationException
    {       
        Set<ObjectIdentifier> profiledEntities = new TreeSet<ObjectIdentifier>();

        try
        {
            for (ObjectIdentifier fromId : entityIds)
            {
                if (traceParameters._isSemanticTrace())
                {
                    profiledEntities.add(fromId);
                }
                else
                {
                    LineageEntity entity = getSingleEntity(sessionHandle, fromId, null, traceParameters.isBusinessTrace());
                    
                    if (entity == null)
                    {
                        // A missing entity stops the whole normalization, even when other ids in
                        // the array would resolve.
                        throw new ServiceException(LNGTRC.ERR_ENTITY_DOES_NOT_EXIST.getMessage(new Object[] { fromId.toString() }));
                    }
                    
                    boolean hasChildren = false;
                    if (traceParameters.isRecursive())
                    {
                        // The target level is 2 for entities of system type 2 or 1, and for system
                        // type 9 when its model is of type 105; it is 1 otherwise. Example: a type
                        // 9 entity in a model of type 105 collects level 2 children, and in any
                        // other model level 1 children.
                        int targetSystemType = 1;
                        if ((entity.getEntityType().getSystemType() == 2) || 
                             (entity.getEntityType().getSystemType() == 1)  ||
                            (entity.getEntityType().getSystemType() == 9 && (getModelType(sessionHandle, fromId).getType() == 105)))
                        {
                            targetSystemType = 2;
                        }
                        
                        Collection<ObjectIdentifier> children = getProfiledChildren(sessionHandle, entity, targetSystemType, traceParameters);
                        hasChildren = !children.isEmpty();
                        profiledEntities.addAll(children);
                    }
                    
                    // The entity's own resolution is added when no profiled children were found
                    // for this id. Join-relationship and related-report traces always
                    // add the entity's own resolution.
                    if(!hasChildren ||
                       ((traceParameters.getTraceType() == TraceType.JOIN_RELATIONSHIPS) || 
                        (traceParameters.getTraceType() == TraceType.RELATED_REPORTS)))
                    {
                        // Passed as a direct result, so the entity's own id survives the drop rule
                        // inside getProfiledEntity when it has no profiled links.
                        profiledEntities.addAll(getProfiledEntity(sessionHandle, entity, traceParameters, true));
                    }
                }
            }

            return profiledEntities;
        }
        catch(ServiceException e)
        {
            throw new ServiceException(e.getMessage(), e);     
        }
    }
    
    /**
     * Returns a new array: the given target ids in their order, followed by every context of
     * entityId whose type is 303. Example: two targets and one context of type 303 give three ids.
     * The caller's array itself is not changed.
     */
    protected ObjectIdentifier [] normalizeSemanticIds(SessionHandle sessionHandle, ObjectIdentifier entityId, ObjectIdentifier [] targetIds) throws AuthenticationException, AuthorizationException, ServiceException
    {
        try
        {
            ArrayList<ObjectIdentifier> targetVersionIds = new ArrayList<ObjectIdentifier>();
            
            for (ObjectIdentifier targetId : targetIds)
            {
                targetVersionIds.add(targetId);
            }
        
            for (ContextInfo contextInfo : _coreServices.getRepository().getContextInfo(sessionHandle, entityId, false))
            {
                if(contextInfo.getType() == 303)
                {
                    targetVersionIds.add(contextInfo);
                }
            }
            
            targetIds = targetVersionIds.toArray(new ObjectIdentifier [targetVersionIds.size()]);
            
            return targetIds;
        }
        catch(ServiceException e)
        {
            throw new ServiceException(e.getMessage(), e);     
        }
    }
    
    protected Collection<Entity> glossaryLookup(SessionHandle sessionHandle, ObjectIdentifier entityId, Entity entity) throws AuthenticationException, AuthorizationException, ServiceException
    {
        // The search string holds up to two terms: the entity name and its business name, each
        // written as a dot followed by the quoted value and a space. If both are empty, no query
        // runs and an empty list is returned.
        StringBuilder searchString = new StringBuilder();
        
        if (!entity.getName().isEmpty())
        {
            searchString.append(".\"").append(entity.getName()).append("\" ");
        }
        
        if(!entity.getStringValue(AttributeSystemType.BUSINESS_NAME).isEmpty())
        {
            searchString.append(".\"").append(entity.getStringValue(AttributeSystemType.BUSINESS_NAME)).append("\" ");
        }
        
        if(searchString.length() != 0)
        {
            StringBuilder filter = new StringBuilder();
            
            // The search is limited to model type 1 and the abbreviation and alternative
            // abbreviation kinds, then ANDed with an object_type filter so only glossary terms
            // match.
            int [] modelTypes = new int [] {1, GlossaryConstants.ABBREVIATION.getId(), GlossaryConstants.ALTERNATIVE_ABBREVIATION.getId()};

            filter.append(MQLBuilder.buildSearchFilter(searchString.toString(), modelTypes))
            .append(" AND ")
            .append(MQLBuilder.buildIdFilter("object_type", new int [] {GlossaryConstants.TERM.getId()}));

            // Only the definition and documentation attributes of each matching term are
            // requested.
            String requestedTerms = MQLBuilder.buildSelect(new AttributeType [] 
            {
                GlossaryConstants.DEFINITION.getAttributeType(),
                GlossaryConstants.DOCUMENTATION.getAttributeType()
            });

            // The query is scoped to entityId and sorted by name ascending; the results become a
            // fixed-size list backed by the returned array.
            Entity []termEntities = MQLQueryResultHelper.getEntities(_coreServices.getMQLProcessor().executeMQL(sessionHandle, entityId, new MQLQuery(entityId, requestedTerms, filter.toString(), SortOrder.NAME_ASC.getText(), true), 10, 0), true);
            return Arrays.asList(termEntities);
        }
        
        return Collections.emptyList();
    }
    
    protected ObjectIdentifier getSemanticMappingId(SessionHandle sessionHandle, ObjectIdentifier repositoryId, LineageLink lineageLink) throws AuthenticationException, AuthorizationException, ServiceException
    {
        try
        {
            // A link without link ids has no semantic mapping. An empty collection also ends with
            // null after the loop.
            if(lineageLink.getLinkIds() == null)
            {
                return null;
            }
            
            //Only the first link id is resolved
            for(ObjectIdentifier linkId : lineageLink.getLinkIds())
            {
                return getSemanticMappingId(sessionHandle, repositoryId, linkId);
            }
            
            return null;
        }
        catch(ServiceException e)
        {
            throw new ServiceException(e.getMessage(), e);     
        }
    }

    /**
     * Only link ids whose object part is 0 can refer to a semantic mapping. Their model part is
     * reinterpreted as an object id in the ROOT model, and that entity's name holds a serialized
     * identifier. The method returns that identifier only when it deserializes and its model info
     * has type 403; it returns null otherwise.
     */
    protected ObjectIdentifier getSemanticMappingId(SessionHandle sessionHandle, ObjectIdentifier repositoryId, ObjectIdentifier linkId) throws AuthenticationException, AuthorizationException, ServiceException
    {
        // TODO repositoryId is not used! 
        try
        {
            if(linkId.getObjectId() != 0)
            {
                return null;
            }
            
            // Example: a link id with model part 42 and object part 0 looks up the object with id
            // 42 in the ROOT model.
            ObjectIdentifier tableId = new ObjectIdentifier(Repository.ROOT.getModelId(), linkId.getModelId());
            Entity entity = _coreServices.getRepository().getMirEntity(sessionHandle, tableId, null);
            ObjectIdentifier modelId = ObjectIdentifier.deserialize(entity.getName());
            if(modelId == null)
            {
                return null;
            }
            
            ModelInfo modelInfo = _coreServices.getRepository().getModelInfo(sessionHandle, modelId);
            if(modelInfo == null)
            {
                return null;
            }
            
            return modelInfo.getType() == 403 ? modelId : null;
        }
        catch(ServiceException e)
        {
            throw new ServiceException(e.getMessage(), e);     
        }
    }

    /**
     * Returns an entity for each tree node whose model info exists and is not of type 302; other
     * nodes are left out. Each entry starts as the node's own toEntity form. When attributes are
     * requested, a single bulk call (business or technical, chosen by the flag) replaces entries
     * under the ids of the entities that come back.
     */
    protected Map<ObjectIdentifier, Entity> loadSemanticAttributes(SessionHandle sessionHandle, LineageTree lineageTree, AttributeType [] attributes, boolean supplyBusinessTechnical) throws AuthenticationException, AuthorizationException, ServiceException
    {
        try
        {
            TreeMap<ObjectIdentifier, Entity> mappedTechnicalIds = new TreeMap<ObjectIdentifier, Entity>();

            for(LineageNode node : lineageTree.getNodes())
            {
                ModelInfo modelType = _coreServices.getRepository().getModelInfo(sessionHandle, node);
                    
                if (modelType == null || modelType.getType() == 302)
                {
                    continue;
                }
                    
                mappedTechnicalIds.put(node, node.toEntity());
            }
            
            // With a null attribute array no repository call is made, and the map holds only the
            // toEntity forms.
            if(mappedTechnicalIds.isEmpty() == false && attributes != null)
            {
                Entity [] entities = null;
                
                ObjectIdentifier [] techInstanceIds = mappedTechnicalIds.keySet().toArray(new ObjectIdentifier [mappedTechnicalIds.size()]);
                    
                entities = supplyBusinessTechnical ? _coreServices.getRepository().getBusinessEntities(sessionHandle, techInstanceIds, attributes) : 
                                                     _coreServices.getRepository().getTechnicalEntities(sessionHandle, techInstanceIds, attributes);
                    
                for (Entity entity : entities)
                {
                    // Ids the bulk call does not return keep their toEntity entry, so callers
                    // still get an entity for every node kept in the map.
                    mappedTechnicalIds.put(entity.getId(), entity);
                }
            }
            
            return mappedTechnicalIds;
        }
        catch(ServiceException e)
        {
            throw new ServiceException(e.getMessage(), e);     
        }
    }
    
    /**
     * Sets physical name and position on the nodes of system type 1 or 2, using a single technical
     * lookup. Every other node is left as it was, and when no node qualifies no repository call is
     * made.
     */
    public void loadBulkAttributes(SessionHandle sessionHandle, TreeMap<ObjectIdentifier, EditableLineageNode> nodeMap, TraceParameters traceParameters) throws AuthenticationException, AuthorizationException, ServiceException
    {
        try
        {
            ArrayList<EditableLineageNode> technicalTypeLookupNodes = new ArrayList<EditableLineageNode>();
           
            for(EditableLineageNode node : nodeMap.values())
            {
                if(node.getEntityType().getSystemType() != 1 && node.getEntityType().getSystemType() != 2)
                {
                    continue;
                }
                
                technicalTypeLookupNodes.add(node);
            }
            
            if(!technicalTypeLookupNodes.isEmpty())
            {
                AttributeType [] attributeIds = new AttributeType [] 
                { 
                    AttributeSystemType.PHYSICAL_NAME,
                    AttributeSystemType.POSITION
                };
                
                // The nodes themselves are passed as the ids to look up, and each returned entity
                // is matched back to its node through the map by id.
                for (Entity entity : _coreServices.getRepository().getTechnicalEntities(sessionHandle, technicalTypeLookupNodes.toArray(new ObjectIdentifier [technicalTypeLookupNodes.size()]), attributeIds))
                {
                    EditableLineageNode node = nodeMap.get(entity.getId());

                    node.setPhysicalName(entity.getStringValue(AttributeSystemType.PHYSICAL_NAME));
                    node.setPosition(entity.getIntValue(AttributeSystemType.POSITION));
                }
            }
        }
        catch(ServiceException e)
        {
            throw new ServiceException(e.getMessage(), e);     
        }
    }
    
    /**
     * Counts the contexts of the root version minus one, and 0 when the repository returns null.
     * Example: four contexts give 3.
     */
    protected int getContentCount(SessionHandle sessionHandle, ObjectIdentifier rootVersionId) throws ServiceException, AuthenticationException, AuthorizationException
    {
        try
        {
            ContextInfo [] contextInfos = _coreServices.getRepository().getContextInfo(sessionHandle, rootVersionId, false);
            
            if(contextInfos == null)
            {
                return 0;
            }
            
            return contextInfos.length - 1;
        }
        catch(ServiceException e)
        {
            throw new ServiceException(e.getMessage(), e);     
        }
    }
    
    /**
     * Builds the overview graph for one content object. It picks the root contexts according to
     * the object's kind: a type 293 object with its two linked endpoints, a system type 9 object
     * (either in a 406 base context or not), or a system type 13 object holding operation ids. It
     * then runs a FullLineage statement that fills nodeMap, flags the root as partial when the
     * query says so, and validates the result.
     */
    protected EditableLineageNode buildLineageGraph(SessionHandle sessionHandle, ObjectIdentifier repositoryId, ObjectIdentifier contentId, Map<ObjectIdentifier, EditableLineageNode> nodeMap) throws AuthenticationException, AuthorizationException, ServiceException
    {
        try
        {
            // Only the OPERATION attribute is requested, because the system type 13 branches are
            // the only readers of an attribute.
            Entity syntId = _coreServices.getRepository().getTechnicalEntity(sessionHandle, contentId, new AttributeType [] { AttributeSystemType.OPERATION });
            if (syntId == null)
            {
                throw new ServiceException(LNGTRC.ERR_OVERVIEW_INVALID_OBJECT.getMessage(new Object[] { contentId.toString() }));
            }

            if (syntId.getEntityType().getSystemType() == 13)
            {
                //A single operation refers to a linked job; its entity is analyzed instead.
                String operation =  syntId.getStringValue(AttributeSystemType.OPERATION);
                // A single reference is a non-empty value without commas. Example: "17" is
                // followed to a linked job, while "17,18" stays on the parsed-list branch below.
                if (!operation.isEmpty() && !operation.contains(","))
                {
                    ObjectIdentifier etlIdentifier = _coreServices.getRepository().getRootContentId(sessionHandle, contentId);
                    // Relationships of kind 905 on the root content are compared by NATIVE_ID with
                    // the operation value, and the loop stops at the first match whether or not a
                    // version was found.
                    for (Relationship relationship : _coreServices.getRepository().listMirRelationships(sessionHandle, etlIdentifier, new int [] {905}, new AttributeType [] { AttributeSystemType.NATIVE_ID }))
                    {
                        if (operation.equals(relationship.getEntity().getStringValue(AttributeSystemType.NATIVE_ID)))
                        {
                            //Version of the linked job in the repository context
                            ObjectIdentifier linkedVersionId = _coreServices.getRepository().getVersionInContext(sessionHandle, repositoryId, relationship.getEntity().getId());
                            if (linkedVersionId != null)
                            {                               
                                ModelInfo modelInfo = _coreServices.getRepository().getModelInfo(sessionHandle, linkedVersionId);
                                if (modelInfo != null)
                                {
                                    // When the linked job has a version in the repository context,
                                    // its root technical entity replaces syntId. The type tests
                                    // below then work on the job, not on the original object.
                                    syntId = _coreServices.getRepository().getTechnicalEntity(sessionHandle, modelInfo, null);
                                }
                            }
                            
                            break;
                        }
                    }
                }
            }
            
            // Insertion order is kept, and equal contexts are stored once, for example when both
            // endpoints of a type 293 object live in the same context.
            LinkedHashSet<ContextInfo> rootContexts = new LinkedHashSet<ContextInfo>();
            
            TreeSet<ObjectIdentifier> relatedContentIds = new TreeSet<ObjectIdentifier>();
            // Stays null except in the system type 13 branch, where it carries the parsed
            // operation ids passed to FullLineage.
            int [] includedObjectIds = null;
                    
            // Both limits stay 0 except in the system type 9 branch outside a 406 context.
            int totalObjectsToLoad = 0;
            int maxHopCount = 0;
            
            // Only the first context of each endpoint, reached through unary links 972 and 974, is
            // added; the object itself goes into the related content ids.
            if (syntId.getEntityType().getId() == 293)
            {
                ObjectIdentifier transId = contentId;
                
                //Pick up the contexts of both linked transformations
                relatedContentIds.add(transId);
                
                ObjectDefinition sourceOD = _coreServices.getRepository().getUnaryLink(sessionHandle, contentId, (short) 972, null);
                rootContexts.add(_coreServices.getRepository().getContextInfo(sessionHandle, sourceOD, false) [0]);
                ObjectDefinition targetOD = _coreServices.getRepository().getUnaryLink(sessionHandle, contentId, (short) 974, null);
                rootContexts.add(_coreServices.getRepository().getContextInfo(sessionHandle, targetOD, false) [0]);
            }
            else if(syntId.getEntityType().getSystemType() == 9)
            {
                // The first context of the object decides which system type 9 path is taken.
                ContextInfo baseContext = _coreServices.getRepository().getContextInfo(sessionHandle, syntId.getId(), false)[0];
                if(baseContext.getType() == 406)
                {                   
                    //Collect the repository contexts and their stitchings; only the mapped models among them are included.
                    TreeMap<ObjectIdentifier, ContextInfo> glossaryContexts = new TreeMap<ObjectIdentifier, ContextInfo>();
                    
                    // Stitching ids listed in the repository's contexts are turned into ROOT model
                    // identifiers, so they can be compared with the ids of stitchings returned by
                    // the connection service.
                    TreeSet<ObjectIdentifier> stitchingIds = new TreeSet<ObjectIdentifier>();
                    
                    // Every context of the repository is indexed by itself, so a found identifier
                    // can be mapped back to the repository's own ContextInfo.
                    for (ContextInfo contextInfo : _coreServices.getRepository().getContextInfo(sessionHandle, repositoryId, true))
                    {
                        glossaryContexts.put(contextInfo, contextInfo); 
                        
                        if(contextInfo.getStitchingIds() != null)
                        {
                            for(int stitchingId : contextInfo.getStitchingIds())
                            {
                                stitchingIds.add(new ObjectIdentifier(Repository.ROOT.getModelId(), stitchingId));
                            }
                        }
                    }
                    
                    LinkedHashSet<ObjectIdentifier> allowedContextIds = new LinkedHashSet<ObjectIdentifier>();
                    allowedContextIds.add(baseContext);
                    // Starting from the base context, this fills allowedContextIds with reachable
                    // models and relatedContentIds with the ids of the stitchings used to reach
                    // them.
                    loadMappedModels(sessionHandle, baseContext, allowedContextIds, relatedContentIds, glossaryContexts.keySet(), stitchingIds, true);
                    
                    // The base context comes first, followed by the models in the order they were
                    // found.
                    for(ObjectIdentifier contextInfo : allowedContextIds)
                    {
                        rootContexts.add(glossaryContexts.get(contextInfo));
                    }
                }
                else
                {
                    rootContexts.add(baseContext);
                
                    //Count number of objects in this schema. 
                    totalObjectsToLoad = 1000;
                    
                    // totalObjectsToLoad is fixed to 1000, and maxHopCount receives the object
                    // count of this schema; both go to FullLineage unchanged. The cast requires
                    // the repository service to implement RepositoryInternal.
                    maxHopCount = ((RepositoryInternal)_coreServices.getRepository()).getObjectCount(sessionHandle, new ObjectIdentifier [] {syntId.getId()});
                }
            }
            else if (syntId.getEntityType().getSystemType() == 13)
            {
                //Pick up the content associated with the root node.
                rootContexts.add(_coreServices.getRepository().getContextInfo(sessionHandle, contentId, false) [0]);
                
                // The operation attribute is read again because syntId may have been replaced by
                // the linked job above.
                String operationIdentifiers = syntId.getStringValue(AttributeSystemType.OPERATION);

                ArrayList<Integer> parsedIdentifiers = new ArrayList<Integer>();
                
                for (String operationIdentifier : operationIdentifiers.split(","))
                {
                    try
                    {
                        // Pieces that are not integers are skipped. Example: "12,x,15" yields 12
                        // and 15, and an empty value yields nothing.
                        parsedIdentifiers.add(Integer.parseInt(operationIdentifier));
                    }
                    catch (NumberFormatException e)
                    {
                        continue;
                    }
                }

                // Without any numeric id no query is run: a lone node carrying the content id,
                // name and type is returned, and it is not flagged or validated.
                if (parsedIdentifiers.isEmpty())
                {
                    EditableLineageNode node = new EditableLineageNode(contentId);
                    node.setObjectName(syntId.getName());
                    node.setEntityType(syntId.getEntityType());
                    return node;
                }
                else
                {
                    includedObjectIds = ArrayUtil.toIntArray(parsedIdentifiers);
                }   
            }
            else
            {
                // Objects of any other kind are rejected with the same message used when the
                // object is missing.
                throw new ServiceException(LNGTRC.ERR_OVERVIEW_INVALID_OBJECT.getMessage(new Object[] { contentId.toString() }));
            }

            ModelInfo modelInfo = _coreServices.getRepository().getModelInfo(sessionHandle, repositoryId);
            
            if (modelInfo == null)
            {
                // A repository without model info still gets a ModelInfo built from its id, so
                // FullLineage always receives one.
                modelInfo = new ModelInfo(repositoryId);
            }
            
            LineageQuery lineageQuery = new FullLineage(modelInfo, rootContexts, relatedContentIds, includedObjectIds, nodeMap, totalObjectsToLoad, maxHopCount);

            // Executing the statement fills nodeMap and sets the tree root that the next line
            // reads.
            _lineageDataSource.executeStatement(lineageQuery); 
            
            EditableLineageNode rootNode = (EditableLineageNode)lineageQuery.getLineageTreeRoot();
            // The modifier 268435456 is set to the query's partial flag, so callers can tell
            // whether the graph was cut short.
            rootNode.setModifier(268435456, lineageQuery.isPartial());
            
            // Validation runs on every graph this method returns after a query.
            GraphCleanser.validateTree(rootNode);
            
            return rootNode;
        }
        catch(ServiceException e)
        {
            throw new ServiceException(e.getMessage(), e);     
        }  
    }
    
    /**
     * Follows stitchings from rootId and keeps only the stitchings whose ids are in the allowed
     * set and whose supplier model is a legal id. For each one it records the stitching id in
     * usedSemanticIds and the supplier model in foundIds. The search goes at most two levels deep;
     * below that, only multi-models continue through their stitching rules.
     */
    private void loadMappedModels(SessionHandle sessionHandle, ObjectIdentifier rootId, Collection<ObjectIdentifier> foundIds, Collection<ObjectIdentifier> usedSemanticIds, Collection<ObjectIdentifier> legalIds, Collection<ObjectIdentifier> legalConnectionStitchingIds, boolean firstLevel) throws AuthenticationException, AuthorizationException, ServiceException
    {
        for(Stitching stitching : _coreServices.getConnection().getStitchings(sessionHandle, rootId, null, null))
        {
            if(legalConnectionStitchingIds.contains(stitching.getId()))
            {
                ModelInfo modelInfo = _coreServices.getRepository().getModelInfo(sessionHandle, stitching.getSupplierId());
                
                if(legalIds.contains(modelInfo))
                {
                    usedSemanticIds.add(stitching.getId());
                    
                    // The return value of add stops a model from being expanded twice. Example: A
                    // reaches B, and B reaches C and A; A is not expanded again because it is
                    // already in foundIds.
                    if(foundIds.add(modelInfo))
                    {
                        if(firstLevel)
                        {
                            loadMappedModels(sessionHandle, modelInfo, foundIds, usedSemanticIds, legalIds, legalConnectionStitchingIds, false);
                        }
                        else
                        {
                            // On the second level only multi-models continue, using the rule-based
                            // overload, which adds ids without the legality check above.
                            if(modelInfo._isMultiModel())
                            {
                                loadMappedModels(sessionHandle, stitching, modelInfo, foundIds);
                            }
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Adds to foundIds the models that a stitching's rules point at inside a multi-model. A model
     * of type 205 contributes its contexts of type 107. Otherwise the default schema path is
     * resolved to a data-packaging entity, and the model of each table (system type 6) found at or
     * below it is added. Without a default schema nothing is added.
     */
    private void loadMappedModels(SessionHandle sessionHandle, Stitching stitching, ModelInfo modelInfo, Collection<ObjectIdentifier> foundIds) throws AuthenticationException, AuthorizationException, ServiceException
    {
        StitchingRule rule = stitching.getRules();
        
        if(modelInfo.getType() == 205)
        {
            for(ContextInfo contextInfo : _coreServices.getRepository().getContextInfo(sessionHandle, modelInfo, false))
            {
                if(contextInfo.getType() == 107)
                {
                    foundIds.add(contextInfo);
                }
            }
        }
        else if(rule.getDefaultSchema() != null)
        {
            //The default schema path starts with the root entity name, which is skipped.
            ArrayList<Entity> techStack = new ArrayList<Entity>();
            // The path always starts with the model's root technical entity; the default schema
            // segments follow it.
            Entity rootEntity = _coreServices.getRepository().getTechnicalEntity(sessionHandle, modelInfo, null);
            techStack.add(rootEntity);

            String defaultSchemaName = rule.getDefaultSchema();
            
            if(!defaultSchemaName.isEmpty())
            {
                // The root entity name and its separator are skipped. Example: root "DB" with
                // schema "DB/sales/orders" gives start index 3 and the segments "sales" and
                // "orders". Math.min keeps the index in range, so the schema "DB" gives an empty
                // rest.
                int startIndex = Math.min(rootEntity.getName().length() + 1, defaultSchemaName.length());
                for(String processEntity : defaultSchemaName.substring(startIndex).split("/"))
                {
                    // Empty segments from doubled, leading or trailing slashes are skipped.
                    if(processEntity.isEmpty())
                    {
                        continue;
                    }
    
                    Entity technicalEntity =  new Entity();
                    technicalEntity.setName(processEntity);
                    // Path elements are built in memory with only a name and the entity type (0,
                    // 10).
                    technicalEntity.setEntityType(new EntityType(0, 10));
                    
                    techStack.add(technicalEntity);
                }
            }

            // With matching rule 1, the last path element is retyped to system type 6, so the path
            // lookup asks for a table in that position. When the schema adds no segments, that
            // last element is the root entity.
            if(stitching.getMatchingRule() == 1)
            {
                Entity targetElement = techStack.get(techStack.size() - 1);
                targetElement.getEntityType().setSystemType(6);
            }
            
            Entity mappedEntity = _coreServices.getRepository().getDataPackagingEntityByPath(sessionHandle, rootEntity.getId(), techStack.toArray(new Entity [techStack.size()]));

            if(mappedEntity != null)
            {
                ArrayList<ObjectIdentifier> foundTableIds = new ArrayList<ObjectIdentifier>();

                // A table result is used directly; a type 9 or 10 result is searched recursively
                // for its tables, and any other type adds nothing.
                if(mappedEntity.getEntityType().getSystemType() == 6)
                {
                    foundTableIds.add(mappedEntity.getId());
                }
                else if(mappedEntity.getEntityType().getSystemType() == 9 || mappedEntity.getEntityType().getSystemType() == 10)
                {
                    for(Entity entity : _coreServices.getRepository().listDataPackagingRecursiveEntities(sessionHandle, mappedEntity.getId(), null))
                    {
                        if(entity.getEntityType().getSystemType() == 6)
                        {
                            foundTableIds.add(entity.getId());
                        }
                    }
                }
                
                for (ObjectIdentifier tableId : foundTableIds)
                {
                    // Each table is mapped to its content model id, and the model info of that id
                    // is added.
                    foundIds.add(_coreServices.getRepository().getModelInfo(sessionHandle, _coreServices.getRepository().getContentModelId(sessionHandle, tableId)));
                }
            }
        }
    }
    
    /**
     * Chooses the node the trace is reported from. For a type 2 graph node it is the first lineage
     * node. For a type 1 graph node it is the parent of the first lineage node, but only when that
     * node is of type 2. It is null when the traced object is missing from nodeMap.
     */
    protected EditableLineageNode computeStartingNode(ObjectIdentifier traceObjectId, Set<ObjectIdentifier> entityIds, Map<ObjectIdentifier, EditableLineageNode> nodeMap, List<EditableLineageNode> lineageNodes)
    {
        EditableLineageNode graphNode = nodeMap.get(traceObjectId);

        EditableLineageNode traceNode = null;
        
        if(!lineageNodes.isEmpty() && graphNode != null)
        {
            if(graphNode.getEntityType().getSystemType() == 2)
            {
                traceNode = lineageNodes.get(0);
            }
            else if(graphNode.getEntityType().getSystemType() == 1)
            {
                EditableLineageNode targetNode = lineageNodes.get(0);
                
                if(targetNode.getEntityType().getSystemType() == 2)
                {
                    traceNode = targetNode.getParent();
                }
            }
        }
        
        //If the target node was not set, the node of the traced object itself is used.
        if(traceNode == null)
        {
            traceNode = graphNode;
        }
        
        return traceNode;
    }
    
    /**
     * Runs a TraceLineage statement from the given ids over every context of the repository's root
     * (or of its content model, when one exists), and fills nodeMap. When the first context is of
     * type 302, nodes of configuration stores are renamed after their ETL jobs and an audit entry
     * is written. The root is validated before it is returned.
     */
    @Override
    protected EditableLineageNode traceLineage(SessionHandle sessionHandle, ObjectIdentifier repositoryId, Collection<ObjectIdentifier> analyzeIds, byte [] upstreamIds, byte [] downstreamIds, boolean skipFilter, Map<ObjectIdentifier, EditableLineageNode> nodeMap) throws ServiceException, AuthenticationException, AuthorizationException
    {
        try
        {
            ObjectIdentifier rootId = _coreServices.getRepository().getRootModelId(sessionHandle, repositoryId);
            ObjectIdentifier schemaModelId = _coreServices.getRepository().getContentModelId(sessionHandle, rootId);
            // When the root model has a content model, the trace runs over that model's contexts
            // instead.
            if (schemaModelId != null)
            {
                rootId = schemaModelId;
            }

            // With true the contexts are fetched in the form used for whole-root traces, and the
            // first element decides whether the configuration handling below runs.
            ContextInfo [] rootContexts = _coreServices.getRepository().getContextInfo(sessionHandle, rootId, true);

            LineageQuery lineageQuery = new TraceLineage(analyzeIds, rootContexts, upstreamIds, downstreamIds, skipFilter, nodeMap);

            _lineageDataSource.executeStatement(lineageQuery);

            EditableLineageNode rootNode = (EditableLineageNode)lineageQuery.getLineageTreeRoot();
            if (rootContexts[0].getType() == 302)
            {
                ConfigContent configStores[] = _coreServices.getConfiguration().listEntities(sessionHandle, rootNode);
                // The array follows the order of the stores, so each store's external content id
                // sits at the same index.
                ObjectIdentifier etlIdentifiers[] = new ObjectIdentifier [configStores.length];
                int index = 0;
                for (ConfigContent configStore : configStores)
                {
                    etlIdentifiers[index++] = configStore.getExternalContentId();
                }

                // A single bulk fetch for all ETL jobs, then indexed by id so each store finds its
                // job without another call.
                Entity etlJobs[] = _coreServices.getRepository().getMirEntities(sessionHandle, etlIdentifiers, null);
                TreeMap<ObjectIdentifier, Entity> entities = new TreeMap<ObjectIdentifier, Entity>();
                for (Entity etlJob : etlJobs)
                {
                    entities.put(etlJob.getId(), etlJob);
                }

                for (ConfigContent configStore : configStores)
                {
                    // Stores without a version are skipped. Of the others, only stores whose root
                    // model appears as a node in the traced graph have that node renamed.
                    if (configStore.getVersionId() != null)
                    {
                        ObjectIdentifier modelId = _coreServices.getRepository().getRootModelId(sessionHandle, configStore.getVersionId());
                        EditableLineageNode lineageNode = nodeMap.get(modelId);
                        if (lineageNode != null)
                        {
                            lineageNode.setObjectName(entities.get(configStore.getExternalContentId()).getName());
                        }
                    }
                }

                // The audit entry is written only for traces over a configuration, after the
                // renaming, and it uses the version id of the root.
                _coreServices.getAudit().configTrace(sessionHandle, _coreServices.getRepository().getVersionId(sessionHandle, rootId));
            }
            
            GraphCleanser.validateTree(rootNode);
            
            return rootNode;
        }
        catch(ServiceException e)
        {
            throw new ServiceException(e.getMessage(), e);     
        }  
    }
    
    public void releaseCachedTrees(ObjectIdentifier repositoryId)
    {
        // Drops every cached tree for this root; the next request rebuilds the tree and saves it
        // again.
        _cache.clearCacheForRoot(repositoryId);
    }
    
    /**
     * Fetches the root entities, sorts them into models (system type 6) and everything else, and
     * runs the throttled build for models first and then for the rest. Both runs log against the
     * combined count. The TreeSets remove duplicate roots.
     */
    public void buildLineageIndex(SessionHandle sessionHandle, ObjectIdentifier [] repositoryIds) throws ServiceException, AuthenticationException, AuthorizationException
    {
        try
        {
            Entity [] rootEntities = _coreServices.getRepository().getTechnicalEntities(sessionHandle, repositoryIds, null);
            
            Set<Entity> connectionEntities = new TreeSet<Entity>();
            Set<Entity> modelEntities = new TreeSet<Entity>();
             
            for(Entity rootEntity : rootEntities)
            {
                if(rootEntity.getEntityType().getSystemType() == 6)
                {
                    modelEntities.add(rootEntity);
                }
                else
                {
                    connectionEntities.add(rootEntity);
                }
            }
            
            int totalEntityCount = modelEntities.size() + connectionEntities.size();
            
            buildLineageIndex(sessionHandle, modelEntities, totalEntityCount);
            buildLineageIndex(sessionHandle, connectionEntities, totalEntityCount);
        }
        catch(ServiceException e)
        {
            throw new ServiceException(e.getMessage(), e);     
        }
    }
    
    /**
     * Starts one build operation per root and keeps at most ten slots in use. Each pass starts
     * operations for roots that have none yet, sleeps 100 ms, then polls. A finished operation is
     * stored as 0, so it is neither polled nor started again. The loop ends once a pass starts
     * nothing and no operation remains in status 1.
     */
    private void buildLineageIndex(SessionHandle sessionHandle, Set<Entity> rootObjects, int totalObjectCount) throws ServiceException, AuthenticationException, AuthorizationException
    {
        // Free slots: decremented when an operation starts and incremented when a polled operation
        // leaves status 1.
        int objectsBeingProcessed = 10;
        int currentIndex = 0;
                
        Map<ObjectIdentifier, Integer> operationIds = new TreeMap<ObjectIdentifier, Integer>();

        while(rootObjects.size() > 0)
        {
            int objectsStarted = 0;
            
            for(Entity rootObject : rootObjects)
            {
                // With no free slot, the pass still counts as started, so the exit test below
                // cannot end the loop while roots are waiting.
                if(objectsBeingProcessed <= 0)
                {
                    objectsStarted++;
                    break;
                }
                
                Integer operationId = operationIds.get(rootObject.getId());
                
                // Only roots without an entry are started; a root whose start raised
                // OperationIsAlreadyRunningException gets no entry and is tried again on the next
                // pass.
                if(operationId == null)
                {
                    try
                    {
                        LNGTRC.DBG_BUILDING_LINEAGE_INDEX.log(new Object[] { rootObject.toString(), ++currentIndex, totalObjectCount });
                        
                        // Models (system type 6) use the model cache operation; all other roots
                        // use the connection cache operation.
                        if(rootObject.getEntityType().getSystemType() == 6)
                        {
                            operationId = ((OperationInternal)_coreServices.getOperation()).startBuildingModelLineageCache(sessionHandle, rootObject.getId());
                        }
                        else
                        {
                            operationId = ((OperationInternal)_coreServices.getOperation()).startBuildingConnectionLineageCache(sessionHandle, rootObject.getId());
                        }

                        operationIds.put(rootObject.getId(), operationId);

                        objectsBeingProcessed--;
                        objectsStarted++;
                    }
                    catch(OperationIsAlreadyRunningException e)
                    {
                        //Another user is already building the lineage cache
                    }
                }
            }
            
            try
            {
                // The pause keeps the polling from running in a tight loop; an interrupt ends the
                // whole build as a ServiceException.
                Thread.sleep(100);
            }
            catch(InterruptedException e)
            {
                throw new ServiceException(e.getMessage(), e);
            }

            int objectsFinished = 0;
            
            ArrayList<ObjectIdentifier> objectsToReplace = new ArrayList<ObjectIdentifier>();
            for(Map.Entry<ObjectIdentifier, Integer> entry : operationIds.entrySet())
            {
                ObjectIdentifier objectId = entry.getKey();
                int operationId = entry.getValue();
                
                // Entries holding 0 are finished and are not polled again.
                if(operationId > 0)
                {
                    int status = _coreServices.getOperation().getOperationStatus(sessionHandle, operationId);

                    //Operations no longer in status 1 free their slot
                    if(status != 1)
                    {
                        // Slots are freed after the scan, where each finished entry is set to 0.
                        objectsToReplace.add(objectId);
                        continue;
                    }
                    else
                    {
                        // Despite its name, this counts operations still in status 1, so a
                        // non-zero value keeps the loop alive.
                        objectsFinished++;
                    }
                }
            }

            for(ObjectIdentifier newRootId : objectsToReplace)
            {
                operationIds.put(newRootId, 0);
                objectsBeingProcessed++;
            }
            
            // Example with twelve roots: the first pass starts ten and fills the slots, so later
            // passes start the last two as slots free up. Once all twelve have entries, a pass
            // starts nothing, and the loop ends when none is in status 1.
            if(objectsStarted == 0)
            {
                if(objectsFinished == 0)
                {
                    break;
                }
            }
        }
    }
    
    /**
     * Runs the same throttled loop as the private overload over a map of root ids. Each root
     * starts a connection cache operation with its byte value widened to short, and the logged
     * total is the size of the map.
     */
    public void buildLineageIndex(SessionHandle sessionHandle, Map<ObjectIdentifier, Byte> modelIds) throws AuthenticationException, AuthorizationException, ServiceException
    {
        int objectsBeingProcessed = 10;
        int currentIndex = 0;
        
        Map<ObjectIdentifier, Integer> operationIds = new TreeMap<ObjectIdentifier, Integer>();
        
        while(modelIds.size() > 0)
        {
            int objectsStarted = 0;

            for(Map.Entry<ObjectIdentifier, Byte> entry : modelIds.entrySet())
            {               
                ObjectIdentifier rootId = entry.getKey();
                Byte objectType = entry.getValue();
                
                if(objectsBeingProcessed <= 0)
                {
                    objectsStarted++;
                    break;
                }
                
                Integer operationId = operationIds.get(rootId);
                
                if(operationId == null)
                {
                    try
                    {
                        LNGTRC.DBG_BUILDING_LINEAGE_INDEX.log(new Object[] { rootId.toString(), ++currentIndex, modelIds.size() });
                        
                        operationId = ((OperationInternal)_coreServices.getOperation()).startBuildingConnectionLineageCache(sessionHandle, rootId, (short) objectType.byteValue());
                        operationIds.put(rootId, operationId);
                        
                        objectsBeingProcessed--;
                        objectsStarted++;
                    }
                    catch(OperationIsAlreadyRunningException e)
                    {
                        //Another user is already building the lineage cache
                    }
                }
            }
            
            try
            {
                Thread.sleep(100);
            }
            catch(InterruptedException e)
            {
                throw new ServiceException(e.getMessage(), e);
            }

            int objectsFinished = 0;
            
            ArrayList<ObjectIdentifier> objectsToReplace = new ArrayList<ObjectIdentifier>();
            for(Map.Entry<ObjectIdentifier, Integer> entry : operationIds.entrySet())
            {
                ObjectIdentifier rootId = entry.getKey();
                int operationId = entry.getValue();
                
                if(operationId > 0)
                {
                    int status = _coreServices.getOperation().getOperationStatus(sessionHandle, operationId);

                    //Operations no longer in status 1 free their slot
                    if(status != 1)
                    {
                        objectsToReplace.add(rootId);
                        continue;
                    }
                    else
                    {
                        objectsFinished++;
                    }
                }
            }

            for(ObjectIdentifier newRootId : objectsToReplace)
            {
                operationIds.put(newRootId, 0);
                objectsBeingProcessed++;
            }
            
            if(objectsStarted == 0)
            {
                if(objectsFinished == 0)
                {
                    break;
                }
            }
        }
    }

    public ModelInfo getModelType(SessionHandle sessionHandle, ObjectIdentifier entityId)throws AuthenticationException, AuthorizationException, ServiceException
    {
        try
        {
            // A thin lookup used by the operation-info helpers, and by normalizeStartingObjects
            // for type 9 entities.
            return _coreServices.getRepository().getModelInfo(sessionHandle, entityId);
        }
        catch(ServiceException e)
        {
            throw new ServiceException(e.getMessage(), e);     
        }  
    }
    
    /**
     * Returns null, never an empty array, when the operation has no links, so callers need only a
     * null check and may read the first element otherwise.
     */
    private EditableLineageLink [] getLineageLinks(ObjectIdentifier operationId) throws ServiceException
    {
        // Load all lineage links of the operation
        GetLineageLink getLineageLink = new GetLineageLink(operationId);

        _lineageDataSource.executeStatement(getLineageLink); 
        
        EditableLineageLink [] linkResult = getLineageLink.getResults();
        if(linkResult == null || linkResult.length == 0)
        {
            return null;
        }
        
        return linkResult; 
    }

    /**
     * Builds display information for each operation id. Ids are sorted into three groups: an
     * object part of 0 whose model deserializes to type 403 is semantic, model types 109 and 409
     * are query-mapped, and any other known model is ordinary; unknown models are dropped. Results
     * list the ordinary entries first, then the mapped ones, then the semantic ones, each in input
     * order.
     */
    public LineageOperationInfo[] getOperationTexts(SessionHandle sessionHandle, ObjectIdentifier rootId, ObjectIdentifier [] operationIds, boolean filterMatchingRelationships, boolean supplyBusinessTechnical)throws AuthenticationException, AuthorizationException, ServiceException
    {
        if (operationIds == null || operationIds.length == 0)
        {
            return new LineageOperationInfo[0];
        }
    
        List<LineageOperationInfo> collectedOperations = new ArrayList<LineageOperationInfo>();
       
        TreeMap<ObjectIdentifier, Entity> normalQueryIds = new TreeMap<ObjectIdentifier, Entity>();
        TreeMap<ObjectIdentifier, ModelInfo> mappedQueryIds = new TreeMap<ObjectIdentifier, ModelInfo>();
        TreeMap<ObjectIdentifier, ModelInfo> semanticQueryIds = new TreeMap<ObjectIdentifier, ModelInfo>();

        for (ObjectIdentifier operationId : operationIds)
        {
            if(operationId.getObjectId() == 0)
            {
                // The same decoding as getSemanticMappingId: the model part names an object in the
                // ROOT model whose name is a serialized model id.
                ObjectIdentifier tableId = new ObjectIdentifier(Repository.ROOT.getModelId(), operationId.getModelId()); 
                Entity entity = _coreServices.getRepository().getMirEntity(sessionHandle, tableId, null);

                ObjectIdentifier modelId = ObjectIdentifier.deserialize(entity.getName());
                if(modelId != null)
                {
                    ModelInfo modelInfo = _coreServices.getRepository().getModelInfo(sessionHandle, modelId);
                    if(modelInfo != null && modelInfo.getType() == 403)
                    {
                        semanticQueryIds.put(operationId, modelInfo);
                    }
                }
            }
            else
            {
                ModelInfo modelType = _coreServices.getRepository().getModelInfo(sessionHandle, operationId);

                if (modelType != null)
                {
                    if (modelType.getType() == 109 ||
                        modelType.getType() == 409)
                    {
                        mappedQueryIds.put(operationId, modelType);
                    }
                    else
                    {
                        // The null placeholder is replaced after the bulk fetch; an id the fetch
                        // does not return keeps null and is skipped below.
                        normalQueryIds.put(operationId, null);
                    }
                }
            }
        }
        
        if(normalQueryIds.isEmpty() == false)
        {
            Entity []operationEntities =  _coreServices.getRepository().getTechnicalEntities(sessionHandle, normalQueryIds.keySet().toArray(new ObjectIdentifier [normalQueryIds.size()]), new AttributeType [] 
            {
                AttributeSystemType.DESCRIPTION,
                AttributeSystemType.EXTERNAL_ID,
                AttributeSystemType.OPERATION
            });
            
            for(Entity operationEntity : operationEntities)
            {
                normalQueryIds.put(operationEntity.getId(), operationEntity);
            }
            
            // Iterating the input again keeps input order, and a repeated id produces a repeated
            // entry.
            for(ObjectIdentifier operationId : operationIds)
            {
                Entity entity = normalQueryIds.get(operationId);
                if (entity != null)
                {
                    LineageOperationInfo opInfo = null;
                    ModelInfo modelType = getModelType(sessionHandle, entity.getId());
                    String externalId = entity.getStringValue(AttributeSystemType.EXTERNAL_ID);
                    
                    // Models of type 406 or 301 get summary information. Otherwise an entry is
                    // made only when filtering is off or the external id is set. Example: with
                    // filtering on and an empty external id, no entry is added.
                    if (modelType.getType() == 406 || modelType.getType() == 301)
                    {
                        opInfo = getSummaryMapInfo(sessionHandle, rootId, entity, supplyBusinessTechnical);
                    }
                    else if(filterMatchingRelationships == false || externalId.isEmpty() == false)
                    {
                        opInfo = getMapInfo(sessionHandle, entity, supplyBusinessTechnical);
                    }
                    
                    if (opInfo != null)
                    {
                        collectedOperations.add(opInfo);
                    }
                }
            }
        }
       
        if(mappedQueryIds.isEmpty() == false)
        {
            // Parsed query mappings are kept per parent entity, so sibling operations share a
            // single read of attribute 8.
            TreeMap<ObjectIdentifier, QueryMapping> processedQueryMappings = new TreeMap<ObjectIdentifier, QueryMapping>();
            
            for (ObjectIdentifier operationId : operationIds)
            {
                ModelInfo modelType = mappedQueryIds.get(operationId);
                
                if (modelType == null)
                {
                    continue;
                }

                Entity targetEntity = _coreServices.getRepository().getParentTechnicalEntity(sessionHandle, operationId);   
                QueryMapping queryMapping = processedQueryMappings.get(targetEntity.getId());
                if (queryMapping == null)
                {
                    // When system attribute 8 is absent or empty, queryMapping stays null and the
                    // entry below is added without text or description.
                    Attribute queryMappingValue = _coreServices.getRepository().getSystemAttribute(sessionHandle, targetEntity.getId(), 8);
                    if (queryMappingValue != null && queryMappingValue.getValue().isEmpty() == false)
                    {
                        queryMapping = QueryMappingReader.read(targetEntity.getId(), queryMappingValue.getValue(), null);
                        processedQueryMappings.put(targetEntity.getId(), queryMapping);                    
                    }
                }
                
                Entity[] parentEntities = _coreServices.getRepository().getTechnicalEntityPath(sessionHandle, targetEntity.getId());

                LineageOperationInfo opInfo = new LineageOperationInfo();
                // The entity reported is the last element of the parent's technical path, and the
                // context is the whole path as a display string.
                opInfo.setEntity(parentEntities[parentEntities.length - 1]);
                opInfo.setDataMapping(true);
                opInfo.setOperationId(operationId);
                opInfo.setOperationContext(PathUtil.toDisplayString(parentEntities));
                
                if (queryMapping != null)
                {
                    HashId sourceObjectId = null;
                    
                    // Type 109 takes the object hash from the repository; type 409 deserializes
                    // system attribute 6, and a missing attribute passes null to deserialize.
                    if (modelType.getType() == 109)
                    {
                        sourceObjectId = ((RepositoryInternal)_coreServices.getRepository()).getObjectHash(sessionHandle, operationId);
                    }
                    else
                    {
                        Attribute objectHashValue = _coreServices.getRepository().getSystemAttribute(sessionHandle, operationId, 6);
                        
                        sourceObjectId = HashId.deserialize(objectHashValue != null ? objectHashValue.getValue() : null);
                    }
                    
                    if (sourceObjectId != null)
                    {                
                        for (QueryColumnMap columnMap : queryMapping.getFeatureMappings())
                        {
                            // The first column mapping whose target column matches the hash
                            // supplies the text, when it has an expression, and the description.
                            if (sourceObjectId.equals(columnMap.getTargetColumn().getId()))
                            {
                                if (columnMap.getExpression() != null)
                                {
                                    opInfo.setOperationText(columnMap.getExpression().getOperation());
                                }
                                
                                opInfo.setOperationDescription(columnMap.getDescription());                 
                                break;
                            }
                        }
                    }                    
                }
                
                collectedOperations.add(opInfo);
            }
        }
        
        if (semanticQueryIds.isEmpty() == false)
        {
            // Source entities are kept per content id, so operations of the same content share one
            // fetched entity.
            TreeMap<ObjectIdentifier, Entity> semanticSourceEntities = new TreeMap<ObjectIdentifier, Entity>();
            
            for (ObjectIdentifier operationId : operationIds)
            {
                ModelInfo modelType = semanticQueryIds.get(operationId);
                
                if (modelType == null)
                {
                    continue;
                }

                ObjectIdentifier modelId = _coreServices.getRepository().getContentId(sessionHandle, modelType);   
                Entity semanticSourceObject = semanticSourceEntities.get(modelId);
                if (semanticSourceObject == null)
                {
                    semanticSourceObject = _coreServices.getRepository().getMirEntity(sessionHandle, modelId, null);
                    // The fetched entity's id is overwritten with the model info, and every entry
                    // for this content shares this changed entity.
                    semanticSourceObject.setId(modelType);
                    semanticSourceEntities.put(modelId, semanticSourceObject);
                }

                Entity[] parentEntities = _coreServices.getRepository().getTechnicalEntityPath(sessionHandle, modelId);

                LineageOperationInfo opInfo = new LineageOperationInfo();
                opInfo.setEntity(semanticSourceObject);
                opInfo.setOperationContext(PathUtil.toDisplayString(parentEntities));
                opInfo.setSemanticMapping(true);
                collectedOperations.add(opInfo);
            }
        }
 
        return collectedOperations.toArray(new LineageOperationInfo[collectedOperations.size()]);
    }
    
    /**
     * Builds information for an operation inside a model of type 301 or 406. It finds the version
     * of the parent context that holds the operation's root, then resolves the content object that
     * the operation refers to. When that object resolves, it fills in entity, ETL flag and
     * context. Operation id, name, text and description are always set, even when no entity is
     * found.
     */
    private LineageOperationInfo getSummaryMapInfo(SessionHandle sessionHandle, ObjectIdentifier rootModelId, Entity operation, boolean supplyBusinessTechnical) throws AuthenticationException, AuthorizationException, ServiceException
    {
        try
        {
            LineageOperationInfo opInfo = new LineageOperationInfo();

            ObjectIdentifier rootId = _coreServices.getRepository().getRootModelId(sessionHandle, operation.getId());
            ObjectIdentifier operationVersionId = null;
            
            // Without a root model id, the operation's own root supplies the contexts.
            for (ContextInfo contextInfo : _coreServices.getRepository().getContextInfo(sessionHandle, rootModelId != null ? rootModelId : rootId, true))
            {
                // The loop does not stop, so when several contexts match, the last one's parent
                // version is used.
                if (contextInfo.equals(rootId) && contextInfo.getParentId() != null)
                {
                    operationVersionId = _coreServices.getRepository().getVersionId(sessionHandle, (ObjectIdentifier)contextInfo.getParentId());
                }
            }
            
            rootId = _coreServices.getRepository().getVersionId(sessionHandle, rootId);
            ObjectIdentifier contentId = _coreServices.getRepository().getInternalContentId(sessionHandle, rootId, operationVersionId);
            if(contentId != null)
            {
                LineageEntity lineageEntity = null;
                
                ModelInfo modelType = getModelType(sessionHandle, rootId);
                
                if (modelType.getType() == 301)
                {
                    String externalId = operation.getStringValue(AttributeSystemType.EXTERNAL_ID);
                    if (externalId.isEmpty() == false)
                    {
                        // Type 301 joins the content model with the external id. Example: content
                        // model 12 and external id "57" give the object (12, 57).
                        ObjectIdentifier identifier = new ObjectIdentifier(contentId.getModelId(), Integer.valueOf(externalId).intValue());
                 
                        if(supplyBusinessTechnical)
                        {
                            // For business requests the identifier is replaced by its content
                            // model id when one exists.
                            ObjectIdentifier businessObjectId = _coreServices.getRepository().getContentModelId(sessionHandle, identifier);
                            if(businessObjectId != null)
                            {
                                identifier = businessObjectId;
                            }
                        }
                    
                        lineageEntity = getSingleEntity(sessionHandle, identifier, null, supplyBusinessTechnical);                    
                    }
                }
                else if(modelType.getType() == 406)
                {
                    // Type 406 uses the model itself for business requests and the content id
                    // otherwise.
                    lineageEntity = getSingleEntity(sessionHandle, (supplyBusinessTechnical ? modelType : contentId), null, supplyBusinessTechnical);
                }
                

                if (lineageEntity != null)
                {
                    opInfo.setEntity(lineageEntity);
                    opInfo.setEtl(true);
                    
                    // System attribute 17 of the model, when present, becomes the operation
                    // context.
                    Attribute rootContextAttribute = _coreServices.getRepository().getSystemAttribute(sessionHandle, modelType, 17);
                    if (rootContextAttribute != null)
                    {
                        opInfo.setOperationContext(rootContextAttribute.getValue());
                    }
                }
            }
        
            opInfo.setOperationId(operation.getId());                
            opInfo.setOperationName(operation.getName());
            opInfo.setOperationText(operation.getStringValue(AttributeSystemType.OPERATION));
            opInfo.setOperationDescription(operation.getStringValue(AttributeSystemType.DESCRIPTION));           
            
            return opInfo;
        }
        catch(ServiceException e)
        {
            throw new ServiceException(e.getMessage(), e);     
        }
    }
   
    /**
     * Builds information for an ordinary operation and returns null when the operation has no
     * links. Operations in models of type 401, 402 or 403 report their content object and its
     * path, flagged as a semantic mapping for 403 and as a data mapping otherwise. All other
     * operations report the operator object; this result is null if that object cannot be
     * resolved.
     */
    private LineageOperationInfo getMapInfo(SessionHandle sessionHandle, Entity operation, boolean supplyBusinessTechnical)throws AuthenticationException, AuthorizationException, ServiceException
    {
        EditableLineageLink[] links = getLineageLinks(operation.getId());
        
        if (links == null)
        {
            return null;
        }
              
        String operationText = operation.getStringValue(AttributeSystemType.OPERATION);
        String operationDescription = operation.getStringValue(AttributeSystemType.DESCRIPTION);
           
        ModelInfo modelType = getModelType(sessionHandle, operation.getId());
        
        if (modelType != null)
        {
            int type = modelType.getType();
            if(type == 401 || type == 402 || type == 403)
            {
                // The model's version is turned into its content id, and that content id is both
                // the reported entity and the source of the context path.
                ObjectIdentifier contentVersionId = _coreServices.getRepository().getVersionId(sessionHandle, modelType);
                ObjectIdentifier objectId = _coreServices.getRepository().getContentId(sessionHandle, contentVersionId);
                LineageEntity entity = getSingleEntity(sessionHandle, objectId, null, supplyBusinessTechnical);

                LineageOperationInfo opInfo = new LineageOperationInfo();
                opInfo.setEntity(entity);
                
                Entity[] parentEntities = _coreServices.getRepository().getTechnicalEntityPath(sessionHandle, objectId);
                
                opInfo.setOperationContext(PathUtil.toDisplayString(parentEntities));
                
                opInfo.setOperationText(operationText);
                opInfo.setOperationDescription(operationDescription);
                
                if(type == 403)
                {
                    opInfo.setSemanticMapping(true);
                }
                else
                {
                    opInfo.setDataMapping(true);
                }
                
                return opInfo;
            }
        }
           
        // The operator comes from the external id within the operation's model, or else from the
        // destination of the first link. Only the external-id path sets a context.
        ObjectIdentifier operatorIdentifier = null;
        String operationContextString = null;
        
        String externalId = operation.getStringValue(AttributeSystemType.EXTERNAL_ID);
        if(externalId.isEmpty() == false)
        {
            ObjectIdentifier contentId = operation.getId();
            // Example: an operation in model 12 with external id "57" refers to operator (12, 57).
            operatorIdentifier = new ObjectIdentifier(contentId.getModelId(), Integer.valueOf(externalId).intValue());
            Entity[] parentEntities = _coreServices.getRepository().getTechnicalEntityPath(sessionHandle, operatorIdentifier);

            operationContextString = PathUtil.toDisplayString(parentEntities);
        }
        else
        {
            operatorIdentifier = links[0].getDestinationNode();
        }
        
        // Name and physical name are requested for the operator, looked up on the business side
        // first when asked.
        LineageEntity entity = getSingleEntity(sessionHandle, operatorIdentifier, new AttributeType[] { AttributeSystemType.NAME, AttributeSystemType.PHYSICAL_NAME }, supplyBusinessTechnical);
        if (entity == null)
        {
            return null;
        }

        LineageOperationInfo opInfo = new LineageOperationInfo();
        opInfo.setEntity(entity);

        if(operationContextString != null)    
        {        
            opInfo.setOperationContext(operationContextString);
        }
        
        opInfo.setOperationName(operation.getName());
        opInfo.setOperationId(operation.getId());                
        
        opInfo.setOperationText(operationText);
        opInfo.setOperationDescription(operationDescription);
        
        return opInfo;
    }
    
    /**
     * Never throws and never returns null. A multi-model content is replaced by the model of its
     * represented version when one exists. Any authentication, authorization or service failure,
     * or missing model info, falls back to a ModelInfo built from the content id.
     */
    protected ModelInfo getContentType(SessionHandle sessionHandle, ObjectIdentifier contentId)
	{
		try 
		{
			ModelInfo contentModel = _coreServices.getRepository().getModelInfo(sessionHandle, contentId);
			
			if ((contentModel != null) && (contentModel._isMultiModel()))
			{
				ObjectIdentifier contentVersionId = _coreServices.getRepository().getRepresentedVersion(sessionHandle, contentId);
				if (contentVersionId != null)
				{
					contentModel = _coreServices.getRepository().getModelInfo(sessionHandle, contentVersionId);
				}
			}
			
			if (contentModel != null)
			{
				return contentModel;
			}		
		}
		catch(AuthenticationException ae)
		{
			// ignore
		}
		catch(AuthorizationException aze)
		{
			// ignore
		}
		catch(ServiceException se)
		{
			// ignore
		}
		
		// default object model
		return new ModelInfo(contentId);
	}

    /**
     * Get the default trace type for the model version. If it is a configuration, we need to apply
     * special rules.
     */
    public TraceType getDefaultTraceType(SessionHandle sessionHandle, ObjectIdentifier rootVersionId, ObjectIdentifier versionId) throws AuthenticationException, AuthorizationException, ServiceException
    {
        // Only roots of model type 302 can return DATA_IMPACT. The supplier connections of the
        // version's root content are scanned: semantic ones are ignored, a non-zero usage forces
        // DATA_LINEAGE and stops the scan, and usage 0 counts as a supplier. Example: usages 0,
        // semantic, 0 give DATA_IMPACT; usages 0, 2 give DATA_LINEAGE.
        ModelInfo modelInfo = _coreServices.getRepository().getModelInfo(sessionHandle, rootVersionId);
        
        if (modelInfo != null && modelInfo.getType() == 302)
        {
            ObjectIdentifier contentTargetId = _coreServices.getRepository().getRootContentId(sessionHandle, versionId);

            boolean haveSupplier = false;
            for (ConfigConnection configConnection : _coreServices.getConfiguration().listSupplierOfConfigConnections(sessionHandle, rootVersionId, contentTargetId))
            {
                if (configConnection.isSemantic())
                {
                    continue;
                }
                else if (configConnection.getConnectionUsage() != 0)
                {
                    haveSupplier = false;
                    break;
                }
                else
                {
                    haveSupplier = true;
                }
            }

            if (haveSupplier)
            {
                return TraceType.DATA_IMPACT;
            }
        }

        return TraceType.DATA_LINEAGE;
    }

    /**
     * Resolve the objects linked to the given object through physical semantic connections.
     */
    public Collection<ObjectIdentifier> resolveSemanticObject(SessionHandle sessionHandle, ObjectIdentifier modelId, ObjectIdentifier versionId) throws AuthenticationException,
                AuthorizationException,
                ServiceException
    {
        // Only a model of type 302 is analysed. A root version of type 107 traces downstream
        // through its supplier connections, and type 101 traces upstream through its own
        // connections. Only connected semantic connections that have a stitching and carry the
        // literal name count. The trace starts at versionId, and the ids of its direct neighbours
        // in both directions are returned. The result is empty when nothing qualifies.
        ArrayList<ContextInfo> contextInfos = new ArrayList<ContextInfo>();
        ModelInfo modelInfo = _coreServices.getRepository().getModelInfo(sessionHandle, modelId);
        // Both direction arrays start empty; each branch sets only its own direction to {1}.
        byte[] upstreamIds = new byte[0];
        byte[] downstreamIds = new byte[0];
        if (modelInfo.getType() == 302)
        {
            ObjectIdentifier rootVersionId = _coreServices.getRepository().getVersionId(sessionHandle, versionId);
            ModelInfo rootModelInfo = _coreServices.getRepository().getModelInfo(sessionHandle, rootVersionId);
            TreeSet<ObjectIdentifier> providerVersions = new TreeSet<ObjectIdentifier>();
            ArrayList<Integer> stitchingIds = new ArrayList<Integer>();

            if (rootModelInfo.getType() == 107)
            {
                downstreamIds = new byte[]{1};
                // analyse stitchings
                for (ConfigConnection connection : _coreServices.getConfiguration().listSupplierOfConfigConnections(sessionHandle, modelId, rootVersionId))
                {
                    // only connected physical semantic connections with a stitching
                    if (connection.isConnected() && connection.isSemantic() && connection.getStitchingId() != null && connection.getName().equals("Physical Semantic Connection"))
                    {
                        // For supplier connections the provider version comes from the client
                        // store's information; in the 101 branch it comes directly from the
                        // connection.
                        ConfigContent configStore = _coreServices.getConfiguration().getStoreInfo(sessionHandle, modelId, connection.getClientConfigContentId());
                        stitchingIds.add(connection.getStitchingId().getObjectId());
                        providerVersions.add(configStore.getVersionId());
                    }
                }
            }
            else if (rootModelInfo.getType() == 101)
            {
                upstreamIds = new byte[]{1};
                // analyse stitchings
                for (ConfigConnection connection : _coreServices.getConfiguration().getConnections(sessionHandle, modelId, rootVersionId))
                {
                    // only connected physical semantic connections with a stitching
                    if (connection.isConnected() && connection.isSemantic() && connection.getStitchingId() != null && connection.getName().equals("Physical Semantic Connection"))
                    {
                        stitchingIds.add(connection.getStitchingId().getObjectId());
                        providerVersions.add(connection.getSupplierVersionId());
                    }
                }
            }

            if (!providerVersions.isEmpty())
            {
                // add me
                providerVersions.add(rootVersionId);

                // construct context infos
                ContextInfo allowedClientContextInfo = new ContextInfo(modelInfo);
                // The client context carries every qualifying stitching id, and the providers
                // added next name it as their parent.
                allowedClientContextInfo.setStitchingIds(ArrayUtil.toIntArray(stitchingIds));
                contextInfos.add(allowedClientContextInfo);

                for (ObjectIdentifier providerVersionId : providerVersions)
                {
                    // Providers get an empty stitching-id array, and the root version added just
                    // above is one of them.
                    ContextInfo providerContextInfo = new ContextInfo(_coreServices.getRepository().getModelInfo(sessionHandle, providerVersionId), new int[] {});
                    providerContextInfo.setParentId(allowedClientContextInfo);
                    contextInfos.add(providerContextInfo);
                }
            }
        }

        TreeSet<ObjectIdentifier> semanticIds = new TreeSet<>();
        
        if (!contextInfos.isEmpty())
        {        
            TreeMap<ObjectIdentifier, EditableLineageNode> nodeMap = new TreeMap<>();
            // The trace starts from versionId alone, with filtering on, and fills the new node map
            // that is read right after.
            TraceLineage traceLineage = new TraceLineage(Collections.singleton(versionId), contextInfos.toArray(new ContextInfo[contextInfos.size()]), upstreamIds, downstreamIds, false,
                            nodeMap);
    
            _lineageDataSource.executeStatement(traceLineage);
    
            // walk the mapping chain
            EditableLineageNode rootNode = nodeMap.get(versionId);
            // Without a node for versionId the result stays empty; otherwise the destinations of
            // its outgoing links and the sources of its incoming links are collected, and the
            // TreeSet removes repeats.
            if (rootNode != null)
            {
                Iterator<EditableLineageLink> downStreamLinks = rootNode.getSourceOfLinkIterator();
                while (downStreamLinks.hasNext())
                {
                    semanticIds.add(downStreamLinks.next().getDestinationNode());
                }
    
                Iterator<EditableLineageLink> upStreamLinks = rootNode.getDestinationOfLinkIterator();
                while (upStreamLinks.hasNext())
                {
                    semanticIds.add(upStreamLinks.next().getSourceNode());
                }
            }
        }
        
        return semanticIds;
    }
}
