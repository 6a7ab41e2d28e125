/*
 * Writes the collected per-entity-type statistics as plain UTF-8 text. It runs one traversal, then
 * writes one block per entity type that has a non-zero counter, separated by newlines. When no
 * entity type has a non-zero counter, nothing is written before the stream is closed.
 */
package MITI.comparison.complete.printers;

import MITI.comparison.complete.ComparedObjects;
import MITI.server.services.common.external.EntityType;
import MITI.util.log.MIRLogger;

import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Map;

/**
 * Pure text export of the statistic collection
 */
public class StatisticsTextPrinter extends Printer
{
	/**
	 * CONSTRUCTOR
	 */
	public StatisticsTextPrinter()
	{
	}

	@Override
	public void print(ComparedObjects node, OutputStream stream, MIRLogger mirLogger) throws Exception
	{
        StatisticsCollector collector = new StatisticsCollector();
        node.depthTraversal(collector);
        
        Map<EntityType, StatisticsCollector.Statistics> stats = collector.getResults();
    
        Writer writer = new OutputStreamWriter(stream, "UTF-8");
        
        // Newlines go only between blocks, so there is no trailing newline.
        boolean first = true;
        for (EntityType key : stats.keySet())
        {
            StatisticsCollector.Statistics value = stats.get(key);
            if ( value.changed != 0 || value.destinationOnly != 0 || value.sourceOnly != 0 )
            {
            	if ( first )
            		first = false;
            	else
            		writer.append("\n");
            	
            	// The block layout comes from toString below.
            	writer.append(toString(key, value));
            }
        }
        
        writer.close();
	}
    
	/**
	 * Returns a string representation of the statistic.
	 */
    private String toString(EntityType type, StatisticsCollector.Statistics stats)
    {
        // Starts with the display name, then adds a tab-indented line for each positive counter.
        // Source-only is labeled "new", destination-only "removed" and changed "changed". For
        // example, 2 source-only and 1 changed give "name\n\t2 new\n\t1 changed".
        StringBuffer buffer = new StringBuffer();

        buffer.append(type.getDisplayName());

        if ( stats.sourceOnly > 0 )
        {
            buffer.append("\n\t");
            buffer.append(String.valueOf(stats.sourceOnly));
            buffer.append(" new");
        }
        
        if ( stats.destinationOnly > 0 )
        {
            buffer.append("\n\t");
            buffer.append(String.valueOf(stats.destinationOnly));
            buffer.append(" removed");
        }
        
        if ( stats.changed > 0 )
        {
            buffer.append("\n\t");
            buffer.append(String.valueOf(stats.changed));
            buffer.append(" changed");
        }

        return buffer.toString();
    }
}
