/*
 * Writes the collected per-entity-type statistics as JSON objects. Used alone, print wraps them in
 * a document of the form {"statistics":[...]}; the generator overload writes only the array
 * elements, so JsonProcessingPrinter can embed them in its own array. The keys are fixed literals
 * and do not follow the long/short label mode of JsonPrinter.
 */
package MITI.comparison.complete.printers;

import MITI.comparison.complete.ComparedObjects;
import MITI.server.services.common.external.EntityType;
import MITI.util.log.MIRLogger;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Map;

import javax.json.Json;
import javax.json.stream.JsonGenerator;

/**
 * JSon export of the statistic collection
 */
public class StatisticsJsonProcessingPrinter extends Printer
{
	/**
	 * CONSTRUCTOR
	 */
	public StatisticsJsonProcessingPrinter() {}

	
	@Override
	public void print(ComparedObjects node, OutputStream stream, MIRLogger mirLogger) throws Exception
	{
		Writer writer = new OutputStreamWriter(stream, "UTF-8");
		JsonGenerator generator = Json.createGenerator(writer);
		
		// Create the document
		generator.writeStartObject();		
		
		// statistics - start array
		generator.writeStartArray("statistics");
			// Calls the overload that writes into an already open array.
			print(generator, node);
		// statistics - end array
		generator.writeEnd();

		// Close document
		generator.writeEnd();
		
		generator.flush();
		generator.close();
		
		writer.close();
	}
	

	/**
	 * Runs a full traversal of the tree on each call and writes one object per entity type, in the
	 * map's key order. The caller must already have an array open on the generator.
	 */
	public void print(JsonGenerator generator, ComparedObjects node) throws IOException
	{
        StatisticsCollector collector = new StatisticsCollector();
        node.depthTraversal(collector);
        
        Map<EntityType, StatisticsCollector.Statistics> stats = collector.getResults();
        
        for (EntityType key : stats.keySet())
        {
            StatisticsCollector.Statistics value = stats.get(key);
            // Entries with all three counters at zero are skipped.
            if ( value.changed != 0 || value.destinationOnly != 0 || value.sourceOnly != 0 )
            {
                print(generator, key, value);
            }
        }
	}
	
	/**
	 * Writes one object with the entity type id, display name and the three counters. For example,
	 * 2 source-only and 1 changed give sourceOnly 2, destinationOnly 0 and changed 1.
	 */
	private void print(JsonGenerator generator, EntityType type, StatisticsCollector.Statistics value) throws IOException
	{
		// statistic - start object
		generator.writeStartObject();
			// entityType
			generator.write("entityType", type.getId());
			
			// displayName
			generator.write("displayName", type.getDisplayName());
			
			// sourceOnly
			generator.write("sourceOnly", value.sourceOnly);
			 
			// destinationOnly
			generator.write("destinationOnly", value.destinationOnly);
			 
			// changed
			generator.write("changed", value.changed);
		// statistic - end object
		generator.writeEnd();
	}
}
