/*
 * Talks to Cosmos DB through the Azure SDK and writes container documents as JSON text for the
 * shared NoSQL loader. The constructor builds one CosmosClient. switchDatabase then sets
 * currentDatabase, which getAllCollectionsNames and saveJsonDocumentsToFile read, so a switch has
 * to come before either call. saveJsonDocumentsToFile counts a container's items and then writes
 * either all of them or a random sample as one JSON array. Each item passes through optional value
 * masking and parse validation in appendDocument.
 */
package MITI.bridges.cosmos.java;

import MITI.MIRException;
import MITI.bridges.json.database.common.nosql.JsonNoSqlDbDocumentsLoader;
import MITI.bridges.json.database.common.nosql.JsonNoSqlDbOptionsCommon;
import MITI.messages.MIRJsonCommon.MBI_JSONCOM;
import MITI.messages.MIRMicrosoftAzureCosmos.MBI_COSMOSDB;
import MITI.messages.MIRModelBridge.BLIB;

import com.azure.cosmos.ConsistencyLevel;
import com.azure.cosmos.CosmosClient;
import com.azure.cosmos.CosmosClientBuilder;
import com.azure.cosmos.CosmosContainer;
import com.azure.cosmos.CosmosDatabase;
import com.azure.cosmos.CosmosException;
import com.azure.cosmos.models.CosmosContainerProperties;
import com.azure.cosmos.models.CosmosDatabaseProperties;
import com.azure.cosmos.models.CosmosQueryRequestOptions;
import com.azure.cosmos.util.CosmosPagedIterable;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class CosmosDbImporter extends JsonNoSqlDbDocumentsLoader
{
	private CosmosDbImportOptions options;
	private CosmosClient client;
	private Set<String> validatedContainers;
	
	/**
	 * Matches a string key without '$' or ':', then a colon with optional spaces, then a string
	 * value; group 1 keeps the key part and group 2 the closing quote.
	 */
	private static String textualValues = "(\"[^$\":]*\"\\s*:\\s*\")[^\"]*(\")";
	private static String arrayTextualValues = "\\[\"[^\\[]*\\]";
	private static String dateValues = "(\\{\\s*\"\\$date\"\\s*:\\s*)\\d{13}(\\s*\\})";

	private static Pattern textualValuesPattern = Pattern.compile(textualValues);
	private static Pattern arrayTextualValuesPattern = Pattern.compile(arrayTextualValues);
	private static Pattern dateValuesPattern = Pattern.compile(dateValues);

	private static String maskJsonValues(String json) {
		// Escaped quotes become ~ first, so the patterns below, which stop at a quote character,
		// do not end early inside a string.
		json = json.replace("\\\"", "~");
		// Each plain string value becomes a dot, e.g. {"name":"Bob"} becomes {"name":"."}.
		json = textualValuesPattern.matcher(json).replaceAll("$1.$2");
		// A match runs from [" to the next ], so ["a","b"] collapses to ["."].
		json = arrayTextualValuesPattern.matcher(json).replaceAll("[\".\"]");
		// A $date object holding exactly 13 digits gets a quoted dot instead, e.g. {"$date":
		// 1234567890123} becomes {"$date": "."}; the textual pattern skips $date because its key
		// contains a $.
		json = dateValuesPattern.matcher(json).replaceAll("$1\".\"$2");
		return json;
	}

	public CosmosDbImporter(JsonNoSqlDbOptionsCommon options) throws MIRException
	{
		super(options);
		this.options = (CosmosDbImportOptions)super.options;
		// The limit is set both in the parsed misc parameters and in the raw miscellaneous text,
		// so code reading either form sees the same value.
		this.options.getMiscParams().addValue("-json.processing.limit.kb", "0");
		this.options.setMiscellaneous(options.getMisc() + " -json.processing.limit.kb 0");
		buildСonnection();
	}

	protected void buildСonnection()
	{
        try
        {
        	CosmosClientBuilder clientBuilder = new CosmosClientBuilder()
        		    .endpoint(options.getHost())
        		    .key(options.getPassword())
        		    .consistencyLevel(ConsistencyLevel.EVENTUAL);
             
        	// Preferred regions are set only when a non-empty region was given; otherwise the
        	// builder gets none.
        	if (options.getRegion() != null && !options.getRegion().isEmpty())
        		clientBuilder.preferredRegions(Collections.singletonList(options.getRegion()));

        	client = clientBuilder.buildClient();
        }
        catch(Exception ex)
        {
        	// Failures are logged, not thrown, and client then stays null, which
        	// getAllDatabasesNames and testConnection both check.
        	MBI_COSMOSDB.MSG_CONNECTION_FAILED.log(options.getHost(), ex.getMessage());
        }
	}
	
	/**
	 * Null until the first switchDatabase call.
	 */
	private CosmosDatabase currentDatabase;
	
	public void switchDatabase(String name)
	{
		currentDatabase = client.getDatabase(name);

		BLIB.DBG_DEBUG.log(String.format("Switched to the following database '%s'", name));
	}
	
	public Set<String> getAllDatabasesNames() throws MIRException
	{
		// Without a client there are no databases to report, so callers get an empty set instead
		// of an exception.
		if (client == null)
			return Collections.<String>emptySet();
		
		return client.readAllDatabases().stream().map(CosmosDatabaseProperties::getId).collect(Collectors.toSet());
	}
	
	public Set<String> getAllCollectionsNames() throws MIRException
	{
		return currentDatabase.readAllContainers().stream().map(CosmosContainerProperties::getId).collect(Collectors.toSet());
	}

	@Override
	protected String getFilterEntitiesSeparatorPattern() 
	{
		return "[,;]";
	}
	
	public Set<String> getDbCollectionsNames(String db) throws MIRException
	{
		switchDatabase(db);
		return getAllCollectionsNames();
	}

	public void saveJsonDocumentsToFile(String collName, PrintWriter printWriter)
	{
		int size = 0;
		final String COUNT = "SELECT COUNT(1) FROM c";
		final String ALL = "SELECT * FROM c";
		try
		{
			CosmosContainer container = currentDatabase.getContainer(collName);

			CosmosPagedIterable<JsonNode> condition =
					container.queryItems(COUNT, new CosmosQueryRequestOptions(), JsonNode.class);
			// COUNT(1) returns one row whose unnamed value Cosmos SQL labels $1; if no row comes
			// back, size stays 0.
			if (condition.iterator().hasNext())
				size = condition.iterator().next().get("$1").intValue();

			int limitDocs = (options.getSampleDocumentsNumber());
			
			// An empty container is written as an empty object rather than an empty array.
			if(size == 0)	
			{
				printWriter.println(String.format("{}"));
				return;
			}

			printWriter.println(String.format("["));
			
			// Sampling is used only when the configured sample count is below the item count;
			// otherwise the whole container is read with one query.
			if(limitDocs < size)
			{					
				BLIB.DBG_DEBUG.log("Processing " + limitDocs + " documents out of " + size + " from collection '" + collName + "'");
				// Each chosen index is fetched on its own with OFFSET n LIMIT 1, so a sample of
				// 100 indexes runs 100 queries.
				Set<Integer> randomIndexes = getSampleRandomNumbers(size);
				
				int count = 0;
				// Position of the last expected document; no separator is printed after it.
				int limitCount = randomIndexes.size() - 1;
				CosmosPagedIterable<JsonNode> query;
				for (Integer index : randomIndexes)
				{
					query = container.queryItems(
							"SELECT * FROM c OFFSET " + index + " LIMIT 1", new CosmosQueryRequestOptions(), JsonNode.class);

					if (query.iterator().hasNext())
					{
						appendDocument(printWriter, query.iterator().next());
						if (count != limitCount)
							printWriter.println(", ");

						count ++;
					}
				}
			}
			else
			{
				BLIB.DBG_DEBUG.log("Collection '" + collName + "' is about to be fully scanned.");

				Iterator<JsonNode> iterator = container.queryItems(ALL, new CosmosQueryRequestOptions(), JsonNode.class).iterator();
				JsonNode document;

				while(iterator.hasNext())
				{
					document = iterator.next();

					appendDocument(printWriter, document);
					{
						// size counts down from the COUNT result, so a comma follows a document
						// only while more than one is still expected; with size 3, commas follow
						// the first two documents.
						if(size > 1)
							printWriter.println(", ");

						size --;
					}
				}
			}

			printWriter.println();
			printWriter.println(String.format("]"));			
		}
		catch(Exception ex)
		{
			String message = ex.getMessage();
			if (ex instanceof CosmosException)
			{
				try
				{
					ObjectMapper mapper = new ObjectMapper();
					// A CosmosException message is parsed as JSON, and when it has
					// innerErrorMessage that text is parsed again for its message field; text that
					// is not JSON keeps the original message.
					JsonNode root = mapper.readTree(ex.getMessage());
					if (root != null && root.has("innerErrorMessage"))
						message = mapper.readTree(root.get("innerErrorMessage").asText()).get("message").asText();
				}
				catch(JsonProcessingException ex2)
				{
					message = ex.getMessage();
				}
			}
			
			BLIB.DBG_DEBUG.log(message, "saveJsonDocumentsToFile");
			// Errors are logged here and not rethrown.
			MBI_JSONCOM.ERR_COLLECION_DOWNLOAD.log(collName, message);
		}
	}

	private JsonFactory jsonFactory = new JsonFactory();

	/**
	 * Returns false when validation is on and the text does not parse; the document is then
	 * written as {} in its place.
	 */
	private boolean appendDocument(PrintWriter printWriter, JsonNode document)
	{
		boolean success = true;
		String json = document.toString();
		if(options.isMaskJsonValues())
			json = maskJsonValues(json);
		
		if(options.isJsonDocValidate())
		{
			if (validateJson(json))
				printWriter.print(json);
			else
			{
				// Logs only the first 50 characters, or the whole text when it is shorter.
				BLIB.DBG_DEBUG.log(String.format("Failed to parse a JSON object. First 50 bytes are following: '%s' ...", json.substring(0, Math.min(50, json.length()))));
				printWriter.print("{}");
				success = false;
			}
		}
		else
			printWriter.print(json);
		
		return success;
	}

	private boolean validateJson(String json)
	{
		try
		{
			// Reads every token; a syntax error surfaces as an IOException subtype, so reaching
			// the end means the whole text parsed.
			JsonParser parser = jsonFactory.createParser(json);
			while (parser.nextToken() != null);
		}
		catch (IOException e)
		{
			return false;
		}			
		return true;
	}

	@Override
	public boolean testConnection() throws MIRException
	{
		if (client == null)
			return false;

		Set<String> dbNames = getAllDatabasesNames();

		// The database filter is split on commas or semicolons, e.g. "db1,db2" gives db1 and db2;
		// empty pieces are skipped, and any other name the account lacks fails the test.
		for (String filterDbName : options.getDatabasesFilter().split(getFilterEntitiesSeparatorPattern()))
		{
			if (!filterDbName.isEmpty() && !dbNames.contains(filterDbName))
			{
				BLIB.DBG_DEBUG.log(String.format("Cannot test connection to database %s: database doesn't exist", filterDbName));
				return false;
			}
		}
		
		return true;
	}
	
	public Set<String> getValidatedContainers()
	{
		return validatedContainers;
	}

	public void setValidatedContainers(Set<String> validatedContainers)
	{
		this.validatedContainers = validatedContainers;
	}

	@Override
	protected char getFilterSeparator() {
		return '\\';
	}
}
