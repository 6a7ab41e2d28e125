/*
 * Reads MarkLogic through its Java client. The constructor opens a DatabaseClient with digest
 * authentication. getAllCollectionsNames runs an empty string search and derives directory names
 * from the match paths. saveJsonDocumentsToFile searches one of those directories and writes each
 * matched document into a JSON array. Both searches read only the first result page, and errors
 * while listing names go through handleSqlException, which logs and rethrows.
 */
package MITI.bridges.marklogic.java;

import MITI.MIRException;
import MITI.bridges.json.database.common.JsonDatabaseImportOptionsCommon;
import MITI.bridges.marklogic.bridge.AbstractImporter;
import MITI.messages.MIRModelBridge.BLIB;

import com.marklogic.client.DatabaseClient;
import com.marklogic.client.DatabaseClientFactory;
import com.marklogic.client.DatabaseClientFactory.Authentication;
import com.marklogic.client.document.JSONDocumentManager;
import com.marklogic.client.io.SearchHandle;
import com.marklogic.client.io.StringHandle;
import com.marklogic.client.query.MatchDocumentSummary;
import com.marklogic.client.query.MatchLocation;
import com.marklogic.client.query.QueryManager;
import com.marklogic.client.query.StringQueryDefinition;

import java.io.PrintWriter;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MarkLogicImporter extends AbstractImporter
{
    /**
     * This is the search page length. Only one page is fetched, so at most 200 documents are seen
     * per call; the logged total shows how many exist.
     */
    private final static long MaxDocsToLoad = 200;

    DatabaseClient client = null;

    public MarkLogicImporter(JsonDatabaseImportOptionsCommon options) throws MIRException
    {
        // The base constructor runs first and already logs the connected message before the client
        // below is created.
        super(options);

        String host = options.getHost();
        int port = options.getPort();
        String username = options.getUser();
        String password = options.getPassword();

        // The enum constant is looked up by its upper-cased name, "DIGEST".
        Authentication auth = Authentication.valueOf(Authentication.class, "digest".toUpperCase());

        // replaceAll(".", "*") masks every character, so a password "abc" is logged as "***".
        BLIB.DBG_DEBUG.log(
                "Created client " + host + ":" + port + " user:" + username + " password:" + password.replaceAll(".", "*") + " auth:" + auth);
        client = DatabaseClientFactory.newClient(options.getHost(), options.getPort(), options.getUser(), options.getPassword(), auth);
    }

    /**
     * Matches a whole path of the form fn:doc("URI")/object-node(); group 1 is the fn:doc(" prefix
     * and group 2 is the document URI.
     */
    String documentDirectoryTemplateText = "(fn:doc\\(\\\")(.*)\\\"\\)\\/object-node\\(\\)";
    Pattern documentDirectoryTemplatePattern = Pattern.compile(documentDirectoryTemplateText);

    @Override
    public Set<String> getAllCollectionsNames() throws MIRException
    {
        Set<String> collectionNames = new HashSet<String>();

        try
        {
            QueryManager queryMan = client.newQueryManager();
            StringQueryDefinition query = queryMan.newStringDefinition();
            SearchHandle resultsHandle = new SearchHandle();
            queryMan.setPageLength(MaxDocsToLoad);
            queryMan.search(query, resultsHandle);

            MatchDocumentSummary[] results = resultsHandle.getMatchResults();
            if (results != null)
            {
                BLIB.DBG_DEBUG.log("Processing " + results.length + " from " + resultsHandle.getTotalResults() + " documents ...");

                for (MatchDocumentSummary summary : results)
                {
                    for (MatchLocation match : summary.getMatchLocations())
                    {
                        BLIB.DBG_DEBUG.log("processing location " + match.getPath());
                        if (match.getPath().endsWith("object-node()"))
                        {
                            String text = match.getPath();
                            Matcher m = this.documentDirectoryTemplatePattern.matcher(text);

                            // matches() requires the entire path to fit the template, so paths
                            // with extra steps after object-node() are skipped.
                            if (m.matches() && m.groupCount() == 2)
                            {
                                // For "/orders/eu/1.json", dropping the first character gives
                                // "orders/eu/1.json" and removing the last segment gives
                                // "orders/eu". A root document such as "/1.json" has no remaining
                                // slash and stays "1.json".
                                String document = m.group(2).substring(1);
                                document = document.replaceFirst("\\/[^\\/]*$", "");
                                // Documents in the same directory give the same name, and the set
                                // keeps it once.
                                collectionNames.add(document);
                            }

                        }
                    }
                }
            }
        }
        catch (Exception e)
        {
            // This catches any exception from the client, so the name set is returned only when
            // the whole search succeeded.
            handleSqlException(e, "load schemas");
        }

        return collectionNames;
    }

    @Override
    protected void handleSqlException(Exception e, String msg) throws MIRException
    {
        // The full exception is logged at debug level before the base class logs its message and
        // throws.
        BLIB.DBG_DEBUG.log(e, msg);
        super.handleSqlException(e, msg);
    }

    @Override
    public void saveJsonDocumentsToFile(String collectionName, PrintWriter writer) throws MIRException
    {
        QueryManager queryMan = client.newQueryManager();
        StringQueryDefinition query = queryMan.newStringDefinition();
        // The leading slash removed in getAllCollectionsNames is added back here, so "orders/eu"
        // searches directory "/orders/eu".
        query.setDirectory("/" + collectionName);
        BLIB.DBG_DEBUG.log("use directory " + collectionName);

        SearchHandle resultsHandle = new SearchHandle();
        queryMan.setPageLength(MaxDocsToLoad);
        queryMan.search(query, resultsHandle);
        MatchDocumentSummary[] results = resultsHandle.getMatchResults();

        // When the search returns no results array, nothing is written and the file stays empty
        // rather than holding "[]".
        if (results != null)
        {
            BLIB.DBG_DEBUG.log("Processing " + results.length + " from " + resultsHandle.getTotalResults() + " documents ...");

            JSONDocumentManager docMan = client.newJSONDocumentManager();

            writer.println(String.format("["));
            // itemsToUse is the index of the last match, so the separator goes after every
            // document except the last. With 3 matches, i=0 and i=1 get ", " and i=2 does not;
            // with 0 matches the loop is skipped and only the brackets are written.
            int itemsToUse = results.length - 1;
            int i = 0;
            for (MatchDocumentSummary summary : results)
            {
                StringHandle handle = new StringHandle();
                // Each match is read separately by its URI, which means one extra request per
                // document.
                docMan.read(summary.getUri(), handle);

                writer.print(handle);

                if (i != itemsToUse)
                {
                    writer.println(", ");
                }
                i++;
            }

            writer.println();
            writer.println(String.format("]"));

        }

    }

}
