/*
 * Samples documents from CouchDB databases over its HTTP API and writes them as one JSON array for
 * the shared NoSQL loader. Each request first calls getAuthSession, which logs in once through
 * _session, caches the AuthSession cookie value in token and sends it as a header. The request
 * helper builds URLs from the REQUEST enum and logs each exchange with session values masked; in
 * backup mode the log also goes to the httpClient.txt writer until backupMetadata closes it.
 * saveJsonDocumentsToFile counts regular documents, picks page start indexes with
 * getSampleRandomNumbers, walks them by _all_docs paging and restores the sample and request-limit
 * options it changes.
 */
package MITI.bridges.apache.couchdb.rest;

import MITI.MIRException;
import MITI.bridges.apache.couchdb.rest.json.objects.DatabaseAllDocuments;
import MITI.bridges.apache.couchdb.rest.json.objects.DocumentDesign;
import MITI.bridges.json.database.common.nosql.JsonNoSqlDbDocumentsLoader;
import MITI.bridges.json.database.common.nosql.JsonNoSqlDbOptionsCommon;
import MITI.bridges.json.rest.http.AsyncHttpClient;
import MITI.bridges.json.rest.http.AsyncHttpClient.CallResult;
import MITI.messages.MIRCouchDb.MBI_COUCHDB;
import MITI.messages.MIRModelBridge.BLIB;

import flexjson.JSONDeserializer;
import flexjson.JSONSerializer;
import org.json.simple.JSONValue;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Optional;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ExecutionException;
import java.util.stream.Collectors;

import org.apache.http.Header;
import org.apache.http.HeaderElement;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.utils.URIBuilder;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;

public class CouchDbImporter extends JsonNoSqlDbDocumentsLoader {

    /**
     * Shared by every call; it is built in buildСonnection and closed by handleException and when
     * a database yields no results.
     */
    private AsyncHttpClient http;
    private CouchDatabaseImportOptions options;
    /**
     * Stays null unless backup mode is on and the log file did not exist yet, so file logging is
     * skipped in all other cases.
     */
    private PrintWriter writer = null;
    /**
     * Cached session cookie value; empty means not logged in, so the next request triggers a
     * login.
     */
    private String token = "";

    private static final int LIMITGETALL = 70; // % percentage of all database records download limit
    /**
     * Largest number of rows one page may skip; above it the request count is raised so strides
     * shrink.
     */
    private static final int SKIP_LIMIT = 500000;

    /**
     * Casts the options, so callers must pass CouchDatabaseImportOptions or a ClassCastException
     * is thrown; the HTTP client is ready once this returns.
     */
    public CouchDbImporter(JsonNoSqlDbOptionsCommon options) throws MIRException {
        super(options);
        this.options = (CouchDatabaseImportOptions) options;
        buildСonnection();
    }

    protected void buildСonnection() {
        http = new AsyncHttpClient(4, options.getCookieSpecs(), options.sslContext);
        // Create a network log file in case of backup mode
        if(options.isBackup()) {
            try {
                Path path = Paths.get(options.getDatabaseJsonSamplesPath(), options.getBackupMetadataFolder(), "httpClient.txt");
                // An existing file is left alone and no writer is opened, so a second run in the
                // same folder writes no network log.
                if(!Files.exists(path)) {
                    Files.createDirectories(path.getParent());
                    Files.createFile(path);
                    writer = new PrintWriter(path.toString(), "UTF-8");
                }
            } catch (IOException e) {
                BLIB.DBG_DEBUG.log("Failed to create metadata log file");
            }
        }
    }

    /**
     * Only logs and closes the client; it does not rethrow, despite the declared MIRException.
     */
    protected void handleException(Exception e, String msg) throws MIRException {
        BLIB.DBG_DEBUG.log(msg);
        http.close();
    }

    /**
     * Returns the names of all the databases on the server
     */
    public Set<String> getAllDatabasesNames() throws MIRException {

        Set<String> list = new HashSet<>();

        // The response body is a JSON array of quoted names, e.g. ["a","b"], parsed by hand below.
        try {
            CallResult result = http.submit(allDbs()).get();
            outputResponseLog(result);
            if (result.isFailed() || !result.isPositive()) {
                throw new MIRException("Failed to load database list: " + result.getDiagnostics());
            }
            if(result.getBody().isPresent()) {
                // Brackets and newlines are stripped and the text is split on commas, so ["a","b"]
                // gives "a" and "b".
                for(String db : result.getBody().get().replaceAll("\\[|\\]", "").replaceAll("\\n","").split(",")) {
                    if (!db.isEmpty()) {
                        // Drops the first and last character, which are the surrounding quotes,
                        // giving a and b.
                        list.add(db.substring(1, db.length() - 1));
                    }
                }
            }

            return list;
        } catch (Exception e) {
            MBI_COUCHDB.ERR_DOWNLOAD_DATABASES_FAILED.log();
            if (e instanceof MIRException) {
                throw (MIRException) e;
            }
            throw new MIRException(e.getMessage(), e);
        }
    }

    // Session credentials are masked in logs
    private static String headerValueForLog(Header header) {
        String name = header.getName();
        return "AuthSession".equalsIgnoreCase(name) || "Set-Cookie".equalsIgnoreCase(name) ? "***" : header.getValue();
    }

    /**
     * Writes the URI and all headers, with session values masked, and the body only when it is
     * non-null and non-empty.
     */
    private void outputRequestLog(HttpRequestBase request, String body) {

        StringBuilder sb = new StringBuilder();

        String requestLog = String.format("\nRequest:\nURI:%s\nHeaders : [%s\n]",
                request.getURI().toString(),
                Arrays.stream(request.getAllHeaders())
                        .map(p -> "\n  " + p.getName() + " = " + headerValueForLog(p))
                        .collect(Collectors.joining()));

        sb.append(requestLog);

        if(body != null) {
            if (!body.isEmpty()) {
                requestLog = String.format("\nBody : [\n  %s\n]", body);
                sb.append(requestLog);
            }
        }

        BLIB.DBG_DEBUG.log(sb.toString());

        if(options.isBackup()) {
            outputHttpClientInFile(sb.toString());
        }

    }

    /**
     * A response with no HTTP response object is logged with the exception text instead; any error
     * while formatting is caught so logging never breaks the import.
     */
    private void outputResponseLog(CallResult result) {

        StringBuilder sb = new StringBuilder();
        String responseLog = "";

        try {
            if(result.getCloseableHttpResponse() != null) {
                responseLog = String.format("\nResponse:\nStatus:%s\nLocale:%s\nURI:%s\nHeaders : [%s\n]",
                                result.getCloseableHttpResponse().getStatusLine().toString(),
                                result.getCloseableHttpResponse().getLocale().toString(),
                                result.getRequest().getURI().toString(),
                                Arrays.stream(result.getHeaders())
                                        .map(p -> "\n  " + p.getName() + " = " + headerValueForLog(p))
                                        .collect(Collectors.joining()));
                sb.append(responseLog);
                // Only the status and headers go to the debug log; the body is added just to the
                // backup file text.
                BLIB.DBG_DEBUG.log(responseLog);
                sb.append("\nBody : [\n");
                sb.append(result.getBody().get());
                sb.append("\n]");
            } else {
                responseLog = String.format("\nResponse:\nStatus:%s\nURI:%s",
                                result.getException() != null ? result.getException().toString() : "",
                                result.getRequest().getURI().toString());
                sb.append(responseLog);
                BLIB.DBG_DEBUG.log(responseLog);
            }
        } catch (Exception e) {
            BLIB.DBG_DEBUG.log(e, e.getMessage());
        }

        if(options.isBackup()) {
            outputHttpClientInFile(sb.toString());
        }
    }

    /**
     * Each entry is framed by two lines of 80 '=' and stamped with the current time.
     */
    private void outputHttpClientInFile(String line) {
        if (writer == null) {
            return;
        }
        // A new char array is all '\0', so replacing them gives a run of 80 '=' characters.
        writer.println(new String(new char[80]).replace('\0', '='));
        writer.println(line);
        writer.println("Data : " + ZonedDateTime.now());
        writer.println(new String(new char[80]).replace('\0', '='));
    }

    /**
     * Closes the network log once the base class has written its backup metadata.
     */
    @Override
    protected void backupMetadata(Map<String, Set<String>> database_node) {
        super.backupMetadata(database_node);
        if (writer != null) {
            writer.close();
        }
    }

    /**
     * Returns the cached token when set; otherwise logs in and caches the cookie value, or returns
     * "" on a failed login so the next call tries again.
     */
    private String getAuthSession() throws InterruptedException, ExecutionException {

        String auth = "";
        if (token != null && !token.isEmpty()) {
            auth = token;
        }
        else {
            HttpPost httpPost = getHttpPost(REQUEST.POST_SESSION.getRequest(options.getConnectionString()));

            String json = String.format("{\"username\":\"%1$s\", \"password\":\"%2$s\"}",
                    JSONValue.escape(options.getUser()),
                    JSONValue.escape(options.getPassword()));

            httpPost.setEntity(new StringEntity(json, ContentType.APPLICATION_JSON));

            // The escaped password is replaced by as many '*' as the raw password has characters
            // before the body is logged.
            outputRequestLog(httpPost, json.replace(JSONValue.escape(options.getPassword()), new String(new char[options.getPassword().length()]).replace('\0', '*')));
            CallResult result = http.submit(httpPost).get();
            outputResponseLog(result);
            // A failed login is logged and yields an empty session, and requests still go out
            // without one.
            if (result.isFailed() || !result.isPositive()) {
                MBI_COUCHDB.ERR_LOGIN_FAILED.log(result.getDiagnostics());
                return "";
            }

            // Only the first Set-Cookie header is read; if it has no AuthSession element the token
            // stays empty.
            Optional<Header> setCookie = Arrays.stream(result.getHeaders()).filter(it -> it.getName().equals("Set-Cookie")).findFirst();

            if (setCookie.isPresent()) {
                for (HeaderElement element : setCookie.get().getElements()) {
                    if (element.getName().equals("AuthSession")) {
                        auth = token = element.getValue();
                    }
                }
            }
        }

        return auth;
    }

    /**
     * Always empty; this importer reads documents through _all_docs rather than views.
     */
    public Optional<CallResult> requestViewFromDatabase(final String dbName) throws InterruptedException, ExecutionException, MIRException {
        return Optional.empty();
    }

    /**
     * Writes a JSON array of sampled documents for dbName; sample size and request limit are
     * changed on the shared options while running and put back before returning, on success or
     * error.
     */
    public void saveJsonDocumentsToFile(final String dbName, PrintWriter writer) throws IllegalArgumentException {

        final int sampleNumberBackUp = options.getSampleDocumentsNumber();
        final int limitBackUp = options.getRequestLimit();

        try {

            long startTime = System.currentTimeMillis();
            // Both calls return a result even when the server reports failure, so the bodies
            // parsed below may hold an error response.
            Optional<CallResult> dbInfo = request(REQUEST.GET_DB, dbName, "");
            Optional<CallResult> designDocs = request(REQUEST.GET_DESIGN_DOCS, dbName, "");
            if(!dbInfo.isPresent() && !designDocs.isPresent()){
                http.close();
                return;
            }
            // doc_count includes design documents, so their total_rows from _design_docs is
            // subtracted to get the regular document count.
            Map<String,Object> map = (Map<String, Object>) new JSONDeserializer().deserialize(dbInfo.get().getBody().get());
            int total_rows = (int) map.get("doc_count");
            map = (Map<String, Object>) new JSONDeserializer().deserialize(designDocs.get().getBody().get());
            int designDocsNumber = (int) map.get("total_rows");
            total_rows -= designDocsNumber;

            writer.println("[");

            if (total_rows > 0) {

                // If the sample size is bigger than 70% of the all documents, we get all of the documents from the database
                if ((double) options.getSampleDocumentsNumber() / (double) total_rows * 100 >= LIMITGETALL) {
                    options.setSampleDocumentsNumber(total_rows);
                    options.setRequestLimit(1);
                }

                //Retrieve documents via paging but single request
                final int pageSize = options.getSampleDocumentsNumber() / options.getRequestLimit();
                int reminder = options.getSampleDocumentsNumber() % options.getRequestLimit();

                // Uses the options before any raise of the request count, so these indexes mark
                // the pages whose documents are written.
                final Set<Integer> uuids = getSampleRandomNumbers(total_rows);

                // Example: 1,200,000 rows with one request gives a stride over 500000, so the
                // limit becomes 1,200,000 / 500000 = 2; uuids still uses the old limit.
                if(options.getSampleDocumentsNumber() < total_rows && total_rows / options.getRequestLimit() > SKIP_LIMIT) {
                    int halfRows = total_rows / SKIP_LIMIT;
                    options.setRequestLimit(halfRows < 2 ? 2 : halfRows);
                }

                int previousPageSize = 0;
                String startKey = "";
                // Drawn with the raised limit and merged with uuids; indexes only here are fetched
                // with limit 1 to move the start key forward without being written.
                Set<Integer> allUuids = getSampleRandomNumbers(total_rows);
                allUuids.addAll(uuids);
                Integer[] uuidsArray = Arrays.copyOf(allUuids.toArray(), allUuids.toArray().length, Integer[].class);
                BLIB.DBG_DEBUG.log("Generated random indexes: ", Arrays.toString(uuidsArray));

                for (int i = 0; i < uuidsArray.length; i += 1) {

                    int extra = 0;
                    // reminder counts down once per written page, so the extra row is added
                    // only while it is still positive.
                    if (reminder > 0 && uuids.contains(uuidsArray[i])) {
                        extra++;
                        reminder--;
                    }

                    int limit = uuids.contains(uuidsArray[i]) ? (pageSize + extra) : 1;
                    // start_key is inclusive, so the last row of the previous page is read again;
                    // with indexes 0 and 90 and a page of 10, the second skip is 90 - (0 + 10 - 1)
                    // = 81.
                    int skip = uuidsArray[i] - ((i > 0) ? (uuidsArray[i - 1] + previousPageSize - 1) : 0);
                    previousPageSize = limit;

                    // Pages after the first begin at the last id read, so skip counts from that
                    // row instead of from the start.
                    Optional<CallResult> result = request(REQUEST.POST_ALLDOCS, dbName,
                            String.format("{ \"selector\": {}, \"limit\": %s, \"skip\": %s , \"include_docs\":true, \"start_key\": \"%s\" }",
                                    limit, skip, JSONValue.escape(startKey)));

                    if (result.isPresent()) {
                        ArrayList<DocumentDesign> rows = new JSONDeserializer<DatabaseAllDocuments>()
                                .deserialize(result.get().getBody().get(), DatabaseAllDocuments.class)
                                .getRows();
                        for (int row = 0; row < rows.size(); row++) {
                            if (uuids.contains(uuidsArray[i])) {
                                String json = new JSONSerializer().deepSerialize(rows.get(row).doc);
                                // A comma follows every document except the last row of the last
                                // written index.
                                writeJsonToFile(json, writer, false, row != rows.size() - 1 || !uuidsArray[i].equals(Collections.max(uuids)));
                            }
                            // Kept for every row, written or not, so the next page starts from the
                            // last row fetched.
                            startKey = rows.get(row).id;
                        }
                    }
                }
            }
            else {
                MBI_COUCHDB.WRN_EMPTY_DATASCHEMA.log(dbName);
            }

            writer.print("\n]");
            printProgressMessage(startTime);
            MBI_COUCHDB.MSG_IMPORT_COMPLETED.log(dbName);

        } catch (Exception e) {
            // Restores the caller's settings on error; the closing bracket is not written in that
            // case.
            options.setSampleDocumentsNumber(sampleNumberBackUp);
            options.setRequestLimit(limitBackUp);
            MBI_COUCHDB.ERR_LOADING_DOCUMENTS.log(dbName, e.getMessage());
        }

        options.setSampleDocumentsNumber(sampleNumberBackUp);
        options.setRequestLimit(limitBackUp);
    }

    /**
     * Returns sorted start indexes of the pages to fetch, one per request, spread over total_rows.
     */
    protected Set<Integer> getSampleRandomNumbers(long total_rows) {
        // The fixed seed makes every call with the same options and row count return the same
        // indexes, which saveJsonDocumentsToFile relies on when it draws twice.
        Random random = new Random(476868497);
        Set<Integer> uuids = new TreeSet<>(); // sorted

        final int sampleNumber = options.getSampleDocumentsNumber();
        // Clamped to between 1 and total_rows, so there is never more than one page per row and
        // never a zero divisor.
        final int requestLimit = (int) Math.max(1, Math.min(options.getRequestLimit(), total_rows));

        final int avgPage = sampleNumber / requestLimit;
        int reminder = sampleNumber % requestLimit;

        int pageIndex = 0;

        if (sampleNumber < total_rows) {

            // The first and last pages are always included; the last starts avgPage rows before
            // the end, or one row before when avgPage is 0.
            if (sampleNumber >= 2) {
                uuids.add(0);
                uuids.add((int) total_rows - (avgPage == 0 ? 1 : avgPage));
                // The random pages then begin one stride in, plus one row when there is a
                // remainder.
                pageIndex += total_rows / requestLimit == 0 ? 0 : (total_rows / requestLimit) + (reminder > 0 ? 1 : 0);
            }

            // Example: 1000 rows, sample 100, limit 4 gives avgPage 25, fixed indexes 0 and 975,
            // then one index in 250..475 and one in 500..725; a duplicate does not grow the set,
            // so it draws again.
            while (uuids.size() < requestLimit) {
                // The offset stays within stride minus avgPage so the page fits in its stride.
                // Random.nextInt needs a positive bound, so one is added to stride minus avgPage.
                uuids.add(random.nextInt(((int) total_rows / requestLimit) - avgPage + 1) + pageIndex);

                if (reminder > 0) {
                    reminder--;
                    pageIndex += (total_rows / requestLimit) + 1;
                }
                else {
                    pageIndex += total_rows / requestLimit;
                }
            }
        }
        else {
            // With a sample as large as the table, one page from index 0 holds it all.
            uuids.add(0); //download the whole database
        }

        return uuids;
    }

    private void printProgressMessage(long startTime) {
        long endTime = System.currentTimeMillis() - startTime;
        BLIB.DBG_DEBUG.log(String.format("Total time spent loading json into file: %f seconds", endTime / 1000f));
    }

    /**
     * The isComma flag adds a comma and newline after the document so the caller can build an
     * array; the isPure flag is not read.
     */
    private void writeJsonToFile(String json, PrintWriter writer, boolean isPure, boolean isComma) {

        BLIB.DBG_DEBUG.log("Processing json: \n" + json);

        boolean removeIdAndRevFields = options.isIDFiltering();

        // A body that starts with '<' once whitespace is removed is treated as HTML rather than
        // JSON and is only logged.
        if (json != null && !json.isEmpty() && !json.replaceAll("\\s+", "").startsWith("<")) {

            if (removeIdAndRevFields) {
                Map<String, Object> map = (Map<String, Object>) new JSONDeserializer().deserialize(json);

                map.remove("_rev");
                map.remove("_id");

                json = new JSONSerializer().deepSerialize(map);
            }

            // With ID filtering on, _id and _rev are removed by deserializing to a map and
            // serializing it again before writing.
            writer.print(String.format(isComma ? "%s,\n" : "%s", json));
        }
        else {
            BLIB.DBG_DEBUG.log("Invalid request body:\n" + json);
        }
    }

    /**
     * CouchDB endpoints used by the importer, with their HTTP method
     */
    enum REQUEST {
        GET_ALLDBS("GET", "_all_dbs"),
        GET_DB("GET", ""),
        GET_DESIGN_DOCS("GET", "_design_docs"),
        GET_ALLDOCS("GET", "_all_docs"),
        POST_ALLDOCS("POST", "_all_docs"),
        POST_SESSION("POST", "_session"),
        POST_FIND("POST", "_find");

        private final String query;
        public final String methodName;

        REQUEST(String method, String query) {
            methodName = method;
            this.query = query;
        }

        /**
         * The connection string is concatenated as is, so it must end with a separator; for
         * example a connection string C and database d give Cd/_all_docs, and GET_DB gives Cd/.
         */
        public String getRequestByDB(String connectionString, String db) {
            return String.format("%s%s/%s", connectionString, db, query);
        }

        public String getRequest(String connectionString) {
            return String.format("%s%s", connectionString, query);
        }
    }

    /**
     * Builds the request listing all the databases on the server
     */
    private HttpGet allDbs() throws URISyntaxException, InterruptedException, ExecutionException, UnsupportedEncodingException {
        // Logs in first if needed, so listing databases also serves as the login check.
        String authSession = getAuthSession();
        URIBuilder builder = new URIBuilder(REQUEST.GET_ALLDBS.getRequest(options.getConnectionString()));
        HttpGet request = new HttpGet(builder.build());
        request.setHeader("AuthSession", authSession);

        outputRequestLog(request, "");
        return request;
    }

    /**
     * Sets JSON Accept and Content-type headers; callers add the body.
     */
    private HttpPost getHttpPost(String request) {
        final HttpPost httpPost = new HttpPost(request);
        httpPost.setHeader("Accept", "application/json");
        httpPost.setHeader("Content-type", "application/json; charset=UTF-8");

        return httpPost;
    }

    /**
     * POST requests get the JSON body only when it is non-empty; GET requests ignore it.
     */
    private Optional<CallResult> request(REQUEST requestType, final String dbName, String json) throws InterruptedException, ExecutionException {
        HttpRequestBase httpRequest = null;

        switch (requestType.methodName) {
            case "POST": {
                HttpPost httpPost = getHttpPost(requestType.getRequestByDB(options.getConnectionString(), dbName));
                if (json != null && !json.isEmpty()) {
                    httpPost.setEntity(new StringEntity(json, ContentType.APPLICATION_JSON));
                }
                httpRequest = httpPost;
            }
            break;
            case "GET": {
                // Only GET_ALLDBS targets the server root; every other GET is built under dbName.
                httpRequest = new HttpGet(REQUEST.GET_ALLDBS.equals(requestType) ? requestType.getRequest(options.getConnectionString()) : requestType.getRequestByDB(options.getConnectionString(), dbName));
            }
            break;
            default: {
                BLIB.DBG_DEBUG.log(String.format("Http method not defined for database %s", dbName));
                return Optional.empty();
            }
        }

        // The session lookup may itself send a login request before this one.
        httpRequest.setHeader("AuthSession", getAuthSession());
        outputRequestLog(httpRequest, json);

        CallResult result = http.submit(httpRequest).get();
        outputResponseLog(result);
        // A failed call is logged but still returned, so callers must check the result themselves.
        if (result.isFailed() || !result.isPositive()) {
            MBI_COUCHDB.ERR_LOADING_DOCUMENTS.log(dbName, result.getDiagnostics());
        }

        return Optional.of(result);
    }

    /**
     * Returns true only when the database list request succeeds with a positive status; the
     * checked exceptions listed give false after logging.
     */
    public boolean testConnection() {
        CallResult result;
        try {
            result = http.submit(allDbs()).get();
        } catch (InterruptedException | URISyntaxException | ExecutionException | UnsupportedEncodingException e) {
            MBI_COUCHDB.ERR_CONNECTION_FAILED.log(e.getMessage());
            return false;
        }
        return result.isFailed() || !result.isPositive() ? false : true;
    }

    public class Row {
    }


}
