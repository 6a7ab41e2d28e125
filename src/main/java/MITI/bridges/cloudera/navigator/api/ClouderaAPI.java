package MITI.bridges.cloudera.navigator.api;

import MITI.MIRException;
import MITI.bridges.atlas.common.GenericUtils;
import MITI.bridges.atlas.common.HttpClient;
import MITI.messages.MIRApacheAtlas.MBI_ATLAS;
import MITI.messages.MIRClouderaNavigator.CLDR_NR;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.util.thread.SimpleTask;
import MITI.util.thread.SimpleThreadPool;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

/**
 * Class to deal with requesting of objects from Cloudera meta-data Repository.
 *
 */
public class ClouderaAPI {

    private HttpClient httpClient;

    private String apiUrl = "";

    int requestLimit;
    int pageSize         = 0;
    /**
     * Volatile because worker tasks set it while the submitting thread reads it in the paging
     * loop.
     */
    private          volatile boolean completedLoadingOfAllOperations = false;
    int poolSize;
            File     backupDir                = null;
    File restoreDir = null;


    private SimpleThreadPool pool;

    final AtomicInteger currentOffset = new AtomicInteger();
    private ConcurrentLinkedQueue<JSONObject> fullResult;
    private int     startOffset     = 0;
    private String  importUid       = null;
    private String  pageUid         = null;
    private String entQueryFilter;
    private String opQueryFilter;
    private boolean loadDeletedEntities;
    public String getOpQueryFilter() {
        return opQueryFilter;
    }

    /**
     * Main class constructor. Performs processing of the input parameters.
     *
     * @param httpClient         http client
     * @param requestLimit       the request limit
     * @param poolSize           the pool size
     * @param backupDirPath      the backup directory path
     * @param restoreDirPath     the restore directory path
     * @param entQueryFilter     Filter for entities
     * @param opQueryFilter      Filter for Operations and Executions
     * @param loadDeletedEntities include deleted entities into entity retrieval
     * @throws MIRException the mir exception
     */
    public ClouderaAPI(HttpClient httpClient, int requestLimit, int poolSize, String backupDirPath, String restoreDirPath, String entQueryFilter, String opQueryFilter, boolean loadDeletedEntities) throws MIRException {
        this.requestLimit = requestLimit;
        this.poolSize = poolSize;
        this.entQueryFilter = entQueryFilter;
        this.opQueryFilter = opQueryFilter;
        this.loadDeletedEntities = loadDeletedEntities;
        // A null or empty path disables backup; a given path must already exist.
        if (backupDirPath != null && !backupDirPath.isEmpty()) {
            backupDir = new File(backupDirPath);
            if (!backupDir.exists())
                throw new MIRException("Backup directory doesn't exist");
        }
        if (restoreDirPath != null && !restoreDirPath.isEmpty()) {
            restoreDir = new File(restoreDirPath);
            if (!restoreDir.exists())
                throw new MIRException("Restore directory doesn't exist");
        }

        this.httpClient = httpClient;
        String baseUrl = httpClient.getBaseUrl();
        // Exactly one slash separates the base URL from "api/v9/", whether or not the base ends
        // with one.
        apiUrl = baseUrl + (baseUrl.endsWith("/") ? "" :"/") + "api/v9/";
    }

    /**
     * Was the reading of all operations completed?
     *
     * @return the boolean truth value
     */
    public boolean isCompletedLoadedingOfAllOperations() {
        return completedLoadingOfAllOperations;
    }

    /**
     * Sets completed loading of all operations.
     *
     * @param completedLoadingOfAllOperations the completed loading of all operations
     */
    public void setCompletedLoadedingOfAllOperations(boolean completedLoadingOfAllOperations) {
        this.completedLoadingOfAllOperations = completedLoadingOfAllOperations;
    }
    public void setPageUid(String  pageUid) {
        this.pageUid = pageUid;
    }

    /**
     * Gets entities.
     *
     * @return the entities
     * @throws MIRException the mir exception
     */
    public JSONArray getEntities() throws MIRException {
        return processRequest(makeEntitiesReq("", entQueryFilter), null, "entities");
    }

    /**
     * Gets lineage entities from Cloudera
     *
     * @param ids Ids of entities that we want to set lineage information
     * @return the lineage
     */
    public JSONArray getLineage(List<String> ids) {
        String options = "128";
        // loadDeletedEntities only switches the lineage options value; the offset and length stay
        // fixed.
        if (this.loadDeletedEntities) {
            options = "2176";
        }
        return processRequest(null, buildIdsQueries(apiUrl + "lineage3/?options=" + options + "&offset=-5000&length=10000", ids, "entityIds"), "lineage_entities");
    }

    /**
     * Gets Operation Executions for list of entities.
     *
     * @param ids IDs of entities to obtain Operation Executions linked with them.
     * @return the operations executions
     */
    public JSONArray getOperationsExecutions(List<String> ids) {
        String fltr = "";
        // opQueryFilter must not be null. A non-empty filter is joined to the type condition with
        // " and " and encoded later in buildIdsQuery.
        if (! opQueryFilter.isEmpty()) {
            fltr =" and " + opQueryFilter;
        }
        return processRequest(null, buildIdsQueries(apiUrl + "entities/", ids, "ids", "type:OPERATION_EXECUTION" + fltr), "operations_executions");
    }

    /**
     * Gets INSTANCE_OF relations for input list of entities
     *
     * @param ids IDs of entities
     * @return the instance of relations
     */
    public JSONArray getInstanceOfRelations(List<String> ids) {
        return processRequest(null, buildIdsQueries(apiUrl + "relations/?types=INSTANCE_OF", ids, "entityIds"), "inctance of relations");
    }

    /**
     * Gets Node Relations for input entity.
     *
     * @param node  the node
     * @param types the types
     * @return the node relations
     */
    public JSONArray getNodeRelations(JSONObject node, RelationTypes types) {
        if (node == null)
            return null;
        JSONObject children = (JSONObject) node.get("children");
        if (children == null)
            return null;
        // Children are looked up by the enum name, for example "DATA_FLOW". Null is returned when
        // the node, its children or that type list is absent.
        JSONArray typed = (JSONArray) children.get(types.toString());
        if (typed == null)
            return null;

        JSONArray result = new JSONArray();
        for (Object item : typed){
            // Items that carry an "id" are replaced by that id; anything else is copied unchanged.
            if (item instanceof  JSONObject && ((JSONObject) item).get("id")!=null){
                result.add(((JSONObject) item).get("id"));
            } else{
                result.add(item);
            }
        }
        return result;
    }


    int requestId = 0;

    private JSONArray processRequest(String url, ArrayList<String> urls, String resultName){
        // Backup files are named by call order within a page. A restore only maps correctly if the
        // calls are made in the same order as during the backup. setCurrentOffset resets the
        // counter for each page.
        requestId = requestId + 1;
        JSONArray results = new JSONArray();
        try {
            if (restoreDir != null) {
                // Restore reads restoreDir/pageUid, while backup writes
                // backupDir/importUid/pageUid. The restore directory must therefore point at one
                // import's directory.
                File dir = new File(restoreDir, pageUid);
                if (!dir.exists()){
                    // A missing page directory marks loading as complete, which ends paging during
                    // a restore.
                    completedLoadingOfAllOperations = true;
                }

                File backupFile = new File(dir, requestId + "_"+ resultName +".bc");
                if (!backupFile.exists()){
                    // In restore mode a missing file yields an empty array. A live request with no
                    // rows yields null instead.
                    return results;
                }
                return (JSONArray)GenericUtils.restoreFromBackup(backupFile);

            }

            // A single url is paged by offset; a list of urls is fetched once each, one task per
            // url.
            if (url != null){
                results.addAll(getAllTruncatedResults(url, resultName));
            } else if (urls != null){
                results.addAll(getAllTruncatedResults(urls, resultName));
            }

            // Empty results return null and are never written to a backup.
            if (results.size() == 0) {
                return null;
            }

            if (backupDir != null) {
                File dir = new File(backupDir, importUid);
                File backupFile = new File(dir, pageUid);
                //noinspection ResultOfMethodCallIgnored
                backupFile.mkdirs();
                GenericUtils.backupResults(results, new File(backupFile, requestId+ "_"+ resultName + ".bc"));
            }
        } catch (Exception e) {
            CLDR_NR.ERR_WRONG_RESPONSE.log();
            BLIB.DBG_DEBUG.log(e, resultName);
            return null;
        }
        return results;
    }

    /**
     * Sets start offset for paging. By default it is 0
     *
     * @param startOffset the start offset
     */
    public void setStartOffset(int startOffset) {
        this.startOffset = startOffset;
    }

    /**
     * Sets current offset for the paging process.
     *
     * @param offset the offset
     */
    public void setCurrentOffset(int offset) {
        currentOffset.set(offset);
        // Starting a new page restarts backup file numbering at 1.
        requestId = 0;
    }

    /**
     * Sets page size.
     *
     * @param pageSize Page size
     */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Gets current offset for the paging process.
     *
     * @return the current offset
     */
    public int getCurrentOffset() {
        return currentOffset.get();
    }

    /**
     * Gets request limit.
     *
     * @return the request limit
     */
    public int getRequestLimit() {
        return requestLimit;
    }

    /**
     * Gets pool size of the thread pool.
     *
     * @return the pool size
     */
    public int getPoolSize() {
        return poolSize;
    }


    private Collection getAllTruncatedResults (final ArrayList<String> urls, String resultName) throws InterruptedException {
        this.fullResult = new ConcurrentLinkedQueue<>();
        pool = GenericUtils.createPool(poolSize, resultName, fullResult);
        for (final String url : urls) {
            pool.submit(new SimpleTask(){

                @Override
                public Boolean internalCall() {
                    try {
                        BLIB.DBG_DEBUG.log(url);
                        Object response = httpClient.get(url);
                        if (response == null)
                            return false;
                        // Plain array responses are added whole. Object responses contribute only
                        // their "nodes" array.
                        if (response instanceof JSONArray){
                            fullResult.addAll((JSONArray) response);
                        }
                        if (response instanceof JSONObject){
                            fullResult.addAll((JSONArray) ((JSONObject) response).get("nodes"));
                        }

                    } catch (Exception e) {
                            BLIB.DBG_DEBUG.log(e, url);
                            return false;
                    }
                    return true;
                }
            });
        }
        pool.close();
        pool.purge();
        MBI_ATLAS.ST_LOADED.log(fullResult.size() + " " +resultName);
        return this.fullResult;
    }

    private Collection getAllTruncatedResults(final String baseUrl, String resultName) throws InterruptedException {

        this.fullResult = new ConcurrentLinkedQueue<>();


        pool = GenericUtils.createPool(poolSize, resultName, fullResult);
        currentOffset.set(startOffset);
        completedLoadingOfAllOperations = false;

        // Paging stops when a task reports the last page, or once the pool's task count times
        // requestLimit reaches pageSize. With pageSize 1000 and requestLimit 100 that allows at
        // most 10 requests. A pageSize of 0 submits nothing.
        while ((!completedLoadingOfAllOperations) && (pool.getTaskCount() * requestLimit < pageSize)){
            // Polls every 100 ms until a worker is free, so the completion flag is checked again
            // before each new request is submitted.
            while(pool.getMaximumPoolSize() ==pool.getActiveCount()){
                Thread.sleep(100);
            }
            pool.submit(new SimpleTask(){

                @Override
                public Boolean internalCall() {
                    try {
                        final String fullUrl = buildFullUrl(baseUrl);
                        JSONArray page = (JSONArray)(httpClient.get(fullUrl));
                        // An empty or missing page means the data is exhausted. A page shorter
                        // than requestLimit is the last one, but its rows are still kept.
                        if ((page == null) || page.isEmpty()) {
                            completedLoadingOfAllOperations = true;
                        }else {
                            if (page.size() < requestLimit) {
                                completedLoadingOfAllOperations = true;
                            }
                            fullResult.addAll(page);
                        }
                    } catch (Exception e) {
                        // A failed request also ends paging, so later offsets are not fetched.
                        completedLoadingOfAllOperations = true;
                        return false;
                    }
                    return true;
                }
            });
        }
        pool.close();
        pool.purge();
        MBI_ATLAS.ST_LOADED.log(fullResult.size() + " " +resultName);
        return this.fullResult;
    }
    /**
     * Synchronized so that reading the offset and advancing it happen as one step; each task gets
     * its own window. With a start offset of 0 and requestLimit 100, successive calls ask for
     * offset 0, 100, 200 and so on.
     */
    private synchronized String buildFullUrl(String baseUrl){
        // Filter cannot be appended here! it will be included later as query="filter(deleted:(-deleted:true)
        String fullUrl = baseUrl + "&limit=" + requestLimit + "&offset=" + currentOffset.get();
        currentOffset.addAndGet(requestLimit);
        BLIB.DBG_DEBUG.log(fullUrl);
        return fullUrl;
    }

    /**
     * Each non-empty filter is encoded, wrapped in parentheses and joined with an encoded " and ".
     * The deleted clause always comes last. Filters ("", "a") give
     * "entities?query=(a)%20and%20(deleted:(-deleted:true))".
     */
    private String makeEntitiesReq(String... filters){
        String url = apiUrl + "entities?query=";

        String separator = "";
        for (int i=0; i < filters.length; i++) {
            try {
                filters[i] = URLEncoder.encode(filters[i], "UTF-8");
            } catch (UnsupportedEncodingException e) {

            }
            if (GenericUtils.isNullOrEmpty(filters[i])) {
                continue;
                }
            url += separator + "(" + filters[i] + ")";
            separator = "%20and%20";
        }
        url+=  separator + "(deleted:(-deleted:true))";
        return url;
    }
    /**
     * Ids are appended as they are, but the query is URL-encoded. "&query=" is always added, even
     * when the query is empty.
     */
    private String buildIdsQuery (List<String> ids, String paramName, String query){
        StringBuilder builder = new StringBuilder();

        for (Object id: ids.toArray()){
            builder.append("&" + paramName + "=" + id.toString());
        }
        try {
            query = URLEncoder.encode(query, "UTF-8");
        } catch (UnsupportedEncodingException e) {

        }
        return builder.toString() + "&query=" + query;
    }
    private ArrayList<String> buildIdsQueries (String baseUrl, List<String> ids, String paramName){
        return buildIdsQueries(baseUrl, ids, paramName, "");
    }
    /**
     * Ids are split into batches of requestLimit, one URL per batch. With 250 ids and a limit of
     * 100, the batches are [0,100), [100,200) and [200,250), giving 3 URLs. requestLimit must be
     * positive, or offset never advances. An empty id list gives no URLs.
     */
    private ArrayList<String> buildIdsQueries (String baseUrl, List<String> ids, String paramName, String queryFilter){
        ArrayList<String> queries = new  ArrayList<>();
        int offset = 0;
        // A "?" is added so the "&name=value" pairs from buildIdsQuery follow a query start.
        if (!baseUrl.contains("?"))
            baseUrl += "?";

        int     length;
         while (offset < ids.size()) {
             length = offset + requestLimit;
             if ((offset + requestLimit) >= ids.size())
                 length = ids.size();
             if (ids.subList(offset, length).size() > 0)
                 queries.add(baseUrl + buildIdsQuery(ids.subList(offset, length), paramName, queryFilter));
             offset += requestLimit;
         }
         return queries;
    }

    /**
     * The enum Relation keys.
     */
    public enum RelationKeys {
        /**
         * The enum items.
         */
        TARGETS,SOURCES,LOGICAL,PHYSICAL,PARENT,TEMPLATE,INSTANCES,CHILDREN;
        /**
         * Lists provided Relation keys
         *
         * @param keys Set of relation keys
         * @return the list of relation keys
         */
        public static List<RelationKeys> list (RelationKeys... keys) { return Arrays.asList(keys); }
    }

    /**
     * The enum Relation types.
     */
    public enum RelationTypes {
        /**
         * The enum values.
         */
        PARENT_CHILD, LOGICAL_PHYSICAL, DATA_FLOW, INSTANCE_OF;
        /**
         * Lists provided Relation types
         *
         * @param types Set of relation types
         * @return the list of provided relation types
         */
        public static List<RelationTypes> list (RelationTypes... types) { return Arrays.asList(types); }
    }

    /**
     * Extract unique entity ids from input set of relations
     * @param relations       Set of relations
     * @param keys            the keys
     * @param excludeLists    lists of ids to exclude
     * @return the list of unique IDs
     */
    @SafeVarargs
    public final ArrayList<String> extractUniqueEntityIdsFromRelations(JSONArray relations, List<RelationKeys> keys, ArrayList<String>... excludeLists) {
        ArrayList<String> ids = new ArrayList<> ();
        if (relations == null)
            return ids;
        for (Object relation : relations.toArray()) {
            for (RelationKeys key : keys) {
                // Relation keys are read in lower case, for example SOURCES becomes "sources". Ids
                // keep first-seen order without duplicates.
                JSONObject value = (JSONObject) ((JSONObject) relation).get(key.toString().toLowerCase());
                extractRelationsValues(value, ids, excludeLists);
            }
        }
       return ids;
    }

    /**
     * Extract related entity ids from relations for the scheme.
     * @param relations the relations
     * @param fromKey the source entity ID key
     * @param toKey   relation key of the target entity
     * @param targetIds ids of entities to filter on source
     * @return the list of related entity ids
     */
    public final ArrayList<String> extractRelatedEntityIdsRelations(JSONArray relations, RelationKeys fromKey, RelationKeys toKey, List<String> targetIds) {
        ArrayList<String> result = new ArrayList<> ();
        if (relations == null)
            return result;

        for (Object o : relations.toArray()) {
            JSONObject aRs = (JSONObject) o;
            JSONObject fromValue = (JSONObject) aRs.get(fromKey.toString().toLowerCase());
            JSONObject toValue = (JSONObject) aRs.get(toKey.toString().toLowerCase());
            ArrayList<String> fromIds = new ArrayList<> ();
            extractRelationsValues(fromValue, fromIds);
            // Target ids are collected only from relations whose source ids share at least one id
            // with targetIds.
            if (!Collections.disjoint(fromIds, targetIds)) {
                extractRelationsValues(toValue, result);
            }
        }
        return result;
    }

    /**
     * Extract relations values.
     *
     * @param relationValues relation values
     * @param ids            the ids
     * @param excludeLists   the exclude lists
     */
    public void extractRelationsValues(JSONObject relationValues, ArrayList<String> ids, ArrayList<String>... excludeLists) {
        if (relationValues == null)
            return;
        JSONArray entityIds = new JSONArray();
        // Both an "entityIds" array and a single "entityId" are read. When the array exists, the
        // single id is appended to it, so the input JSON is modified.
        if (relationValues.get("entityIds") != null)
            entityIds = (JSONArray)relationValues.get("entityIds");
        String entityId = (String)relationValues.get("entityId");
        if ((entityId != null) && (!entityId.isEmpty())){
            entityIds.add(entityId);
        }

        for ( Object id : entityIds) {
            boolean toExclude = false;
            // An id found in any exclude list is skipped. An id already collected is not added
            // again.
            for ( ArrayList<String> excludeList : excludeLists){
                if (excludeList.contains(id.toString())){
                    toExclude = true;
                    break;
                }
            }
            if (!toExclude) {
                if ((!ids.contains(id.toString()))){
                    ids.add(id.toString());
                }
            }
        }
    }

    /**
     * Extract entity ids from firstClassParentId
     *
     * @param parents parents array
     * @return the entityIds list
     */
    public ArrayList<String> extractEntityIdsFromFirstClassParentId(JSONArray parents) {
        ArrayList<String> ids = new ArrayList<> ();
        if (parents == null)
            return ids;
        for (Object parent : parents.toArray()) {
            String value = (String) ((JSONObject) parent).get("firstClassParentId");
            if ((value != null) && (!ids.contains(value))){
                ids.add(value);
            }
        }
        return ids;
    }


    /**
     * Extracts identities from set of input entities
     *
     * @param entities Set of entities
     * @return the list of identities
     */
    public ArrayList<String> extractIdentities (JSONArray entities) {
        ArrayList<String> identities = new  ArrayList<>();
        if (entities == null)
            return identities;

        for (Object e : entities.toArray() ) {
            JSONObject entity = (JSONObject)e;
            String identity = String.valueOf(entity.get("identity"));
            // Entities without an "identity" fall back to "id". The list is not deduplicated.
            if ((entity.get("identity") == null))
                identity = String.valueOf(entity.get("id"));
            identities.add(identity);
        }
        return identities;
    }


    /**
     * Sets import uid for serialization.
     *
     * @param importUid the import uid
     */
    public void setImportUid(String importUid) {
        this.importUid = importUid;
    }


    /**
     * Gets entity by ID for the colelction on entities.
     *
     * @param value        entity id
     * @param entitiesList the entities list
     * @return the entity by id
     */
    public JSONObject getEntityById(String value, Collection<JSONObject> entitiesList) {
        return getEntityById(value, "identity", entitiesList);
    }

    /**
     * Gets entity by ID for the colelction on entities.
     *
     * @param value        entity id
     * @param key          the key inside an entity with external id
     * @param entitiesList the entities list
     * @return the entity by id
     */
    public JSONObject getEntityById(String value, String key, Collection<JSONObject> entitiesList) {
        // Linear scan that returns the first match. Every entity must carry the key, since its
        // value is converted to a string unchecked.
        if ((value == null) || (entitiesList == null))
            return null;
        for (JSONObject entity : entitiesList) {
            if (value.equals(entity.get(key).toString())){
                return entity;
            }
        }

        return null;
    }

}
