/*
 * Streams a model comparison tree as one JSON object with four keys: root, match file handle,
 * statistics and a partial-result flag. print opens the document and either writes the tree under
 * root or writes null when the node has no differences and no relationships.
 * createComparedRelationshipNode recurses through aggregation and reference children, and the
 * helpers below it write relationships, entities and differing attributes. Every child written
 * adds to an instance counter. Once the counter reaches the limit, the child loops stop and the
 * document is flagged as partial. All keys come from getLabel, so the long/short label mode chosen
 * in the base class shapes the whole output.
 */
package MITI.comparison.complete.printers;

import MITI.comparison.complete.CompareModels;
import MITI.comparison.complete.ComparedAttribute;
import MITI.comparison.complete.ComparedObjects;
import MITI.comparison.complete.ComparedRelationship;
import MITI.comparison.complete.Relationship;
import MITI.server.services.common.external.AttributeType;
import MITI.server.services.common.external.Entity;
import MITI.server.services.repository.profiles.RepositoryProfiles;
import MITI.util.log.MIRLogger;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

import javax.json.Json;
import javax.json.stream.JsonGenerator;

/**
 * JSon export using the streaming generator.
 */
public class JsonProcessingPrinter extends JsonPrinter
{
	/**
	 * Copied verbatim into the output under the match-file-handle key; this class does not read it
	 * for anything else.
	 */
	private String matchFileHandle;
	
	/**
	 * Counts child nodes written across the whole recursion, for aggregation and reference
	 * children alike. It is never reset, so it keeps accumulating over every print call made on
	 * the same instance.
	 */
	private Long currentNodeCount = new Long(0L);
	
    // Constants
    private static Long MAX_NODE_COUNT = new Long(10000);
    
	/**
	 * CONSTRUCTOR
	 */
	public JsonProcessingPrinter(String matchFileHandle)
	{
		this.matchFileHandle = matchFileHandle;
	}

	@Override
	public void print(ComparedObjects node, OutputStream stream, MIRLogger mirLogger) throws IOException
	{
		// The writer encodes as UTF-8 and wraps the caller's stream; closing it at the end also
		// closes that stream.
		Writer writer = new OutputStreamWriter(stream, "UTF-8");
		JsonGenerator generator = Json.createGenerator(writer);
		
		// Create the document
		generator.writeStartObject();		
		
		// The tree is expanded only when the root reports differences or has aggregation or
		// reference relationships; otherwise root is written as a JSON null.
		if ( node.hasDifference() || node.hasAggregationRelationships() || node.hasReferenceRelationships() )
		{
			generator.writeStartObject(getLabel(ROOT));		
			{
				// Passing a null relationship selects the top-level branch, which wraps the root's
				// own entities in relationship-shaped objects.
				createComparedRelationshipNode(generator, null, node);
			}
			generator.writeEnd();
		} else
		{
			generator.writeNull(getLabel(ROOT));
		}
		
		// matchFileHandle
		generator.write(getLabel(MATCH_FILE_HANDLE), this.matchFileHandle);
		
		// statistics
        StatisticsJsonProcessingPrinter statsPrinter = new StatisticsJsonProcessingPrinter();
        // The statistics elements are produced by a separate full traversal of the tree and are
        // not limited by the node counter.
        generator.writeStartArray(getLabel(STATISTICS));
		statsPrinter.print(generator, node);
		// The partialResult flag that follows must be written after the root subtree, because the
		// counter only reaches its final value while the children are being written; it is true
		// once the counter has reached the limit.
		generator.writeEnd();
		
		// partial result
		generator.write(getLabel(PARTIAL_RESULT), currentNodeCount >= MAX_NODE_COUNT);
		
		// Close document
		generator.writeEnd();
		
		generator.flush();
		// The generator is closed before the writer; the writer's own close then flushes any
		// remaining encoded bytes and closes the underlying stream.
		generator.close();
		
		// Useful to debug 
		CompareModels.displayMemoryUsed();
		
		writer.close();
	}
    
    
	/*
	 * Creates the JSON node for the given comparedRelationship entry.
	 */
    private void createComparedRelationshipNode(
    		JsonGenerator generator, 
    		ComparedRelationship cr, 
    		ComparedObjects node
    		) throws IOException
    {
        // A non-null relationship describes a child reached through a relationship; the else
        // branch handles the tree root, which has no relationship of its own.
        if ( cr != null )
        {
            // We have an object comparison.

            // aggregation
    		generator.write(getLabel(AGGREGATION), cr.isAggregation());
    		 
    		// positionChange
    		generator.write(getLabel(POSITION_CHANGE), cr.getPositionChange());
    		 
    		// groupType
    		generator.write(getLabel(GROUP_TYPE), cr.getGroupType());
    		// A group name is written only for a positive group type that the profiles resolve to
    		// a non-null name; otherwise the group-name key is left out altogether, not written as
    		// null.
    		if ( cr.getGroupType() > 0 )
    		{
    			// groupName
    			String name = RepositoryProfiles.getGroupName(cr.getGroupType());
    			if ( name != null )
    				generator.write(getLabel(GROUP_NAME), name);
    		}
    		
            // srcRelationship
            Relationship relationship = cr.getSrcRelationship();
            // A missing side of the relationship is written as an explicit null, so consumers
            // always find both relationship keys.
            if ( relationship != null )
            {
	            generator.writeStartObject(getLabel(SRC_RELATIONSHIP));
				{
					createRelationshipNode(generator, relationship);
				}
	            generator.writeEnd();
            } else
            {
    			generator.writeNull(getLabel(SRC_RELATIONSHIP));
            }
            
            // dstRelationship
            relationship = cr.getDstRelationship();
            if ( relationship != null )
            {
				generator.writeStartObject(getLabel(DST_RELATIONSHIP));
				{
					createRelationshipNode(generator, relationship);
				}
	            generator.writeEnd();
            } else
            {
    			generator.writeNull(getLabel(DST_RELATIONSHIP));
            }
            
            // differentAttributes - start of array
            generator.writeStartArray(getLabel(DIFFERENT_ATTRIBUTES));
            
            // Show attribute differences for an aggregation.
            if ( cr.isAggregation() )
            {
            	// Attribute differences are listed only for aggregation children; for reference
            	// children the array holds at most the position-change entry.
            	createAttributeDifferencesNodes(generator, node);
            }

            // Position change is reported as a pseudo attribute
            if ( cr.getPositionChange() == true )
            {
            	// A position change is appended as one extra element shaped like a real differing
            	// attribute. It uses the fixed name "Collection Order", attribute type 0 and
            	// system type -99.
            	generator.writeStartObject();
            	{
	            	generator.write(getLabel(NAME), "Collection Order");
	                generator.write(getLabel(ATTRIBUTE_TYPE), 0);
	                generator.write(getLabel(SYSTEM_TYPE), -99);
	                // Both the source and destination relationships are dereferenced here, so a
	                // position change requires both to be non-null. The positions are converted
	                // with String.valueOf, for example 3 becomes "3".
	                generator.write(getLabel(SRC_VALUE), String.valueOf(cr.getSrcRelationship().getPosition()));
	                generator.write(getLabel(DST_VALUE), String.valueOf(cr.getDstRelationship().getPosition()));
            	}
            	generator.writeEnd();
            }

            // differentAttributes - end of array
            generator.writeEnd();
            
        } else
        {
        	// There is no object comparison, we are doing the top-level comparison.
            // aggregation
    		generator.write(getLabel(AGGREGATION), true);
    		 
    		// positionChange
    		generator.write(getLabel(POSITION_CHANGE), false);
    		 
    		// groupType
    		generator.write(getLabel(GROUP_TYPE), 0);

			// The root has no relationship, so each existing side is wrapped in a fake
			// relationship object, giving it the same shape as child relationship objects.
			// Attribute differences are always listed at the root.
			Entity entity = node.getSrcObject();
			if ( entity != null )
			{
				generator.writeStartObject(getLabel(SRC_RELATIONSHIP));
				{
					createFakeRelationshipNode(generator, entity);
				}
	            generator.writeEnd();
			} else
            {
    			generator.writeNull(getLabel(SRC_RELATIONSHIP));
            }
			
			entity = node.getDstObject();
			if(entity != null)
			{
				generator.writeStartObject(getLabel(DST_RELATIONSHIP));
				{
					createFakeRelationshipNode(generator, entity);
				}
	            generator.writeEnd();
			} else
            {
    			generator.writeNull(getLabel(DST_RELATIONSHIP));
            }
			
			// differentAttributes - start of array
            generator.writeStartArray(getLabel(DIFFERENT_ATTRIBUTES));
            createAttributeDifferencesNodes(generator, node);
            // differentAttributes - end of array
            generator.writeEnd();
        }
        
        // Only the root and aggregation children get a children array; reference children end
        // without one.
        if( cr == null || cr.isAggregation() )
        {
            // children - start array
            generator.writeStartArray(getLabel(CHILDREN));
            
				// Aggregation children come first, then reference children, in one shared children
				// array.
				if ( node != null && node.getAggregationRelationships() != null )
				{
					for( ComparedRelationship currentCR : node.getAggregationRelationships() )
					{
						// The limit is checked before each child and applies to the whole
						// document, not per parent. With a limit of 10000, the child that would
						// become the 10001st is skipped, and every later loop at any depth breaks
						// at once, leaving open arrays to close empty.
						if (currentNodeCount < MAX_NODE_COUNT)
						{
							currentNodeCount++;
				            // children - start entity
							generator.writeStartObject();
							{
								// Recursion is depth-first, so the counter is already raised for
								// this child before its own descendants are counted.
								createComparedRelationshipNode(generator, currentCR, currentCR.getComparedObject());
							}
							generator.writeEnd();
						} else
							break;
					}
				}
            
            // Same limit and counting as the aggregation loop above; a limit reached there also
            // stops this loop before it writes anything.
            if ( node != null && node.getReferenceRelationships() != null )
            {
                for( ComparedRelationship currentCR : node.getReferenceRelationships() )
                {
					if (currentNodeCount < MAX_NODE_COUNT)
					{
						currentNodeCount++;
						// children - start entity
						generator.writeStartObject();
						{
							createComparedRelationshipNode(generator, currentCR, currentCR.getComparedObject());
						}
						generator.writeEnd();
					} else
						break;
                }
            }

            // children - end array
            generator.writeEnd();
        }
    }
    
    /**
     * Creates a node for the difference attributes of this compared object.
     */
    private static void createAttributeDifferencesNodes(JsonGenerator generator, ComparedObjects node) throws IOException
    {
        // With a null different-attribute array nothing is written, and the caller's array stays
        // empty.
        if ( node.getDifferentAttributes() != null )
        {
        	// Both link checks read the destination object's attributes, so the destination object
        	// must be non-null whenever the different-attribute array is.
        	boolean isTermLinked = isLinkedToTerm(node.getDstObject());
        	boolean isDomainLinked = isLinkedToDomain(node.getDstObject());
            
            for ( ComparedAttribute ca : node.getDifferentAttributes() )
            {
                final AttributeType type = ca.getType();
				generator.writeStartObject();
				{
	                generator.write(getLabel(NAME), type.getDisplayName());
	                generator.write(getLabel(ATTRIBUTE_TYPE), type.getId());
	                generator.write(getLabel(SYSTEM_TYPE), type.getSystemType());
	                generator.write(getLabel(SRC_VALUE), ca.getSrcValue());
	                generator.write(getLabel(DST_VALUE), ca.getDstValue()); 
	                            // add the term/domain unlink warnings
                    if(isTermLinked && (type.getSystemType()  == 1 ||
                    		type.getSystemType() == 7))
                    	generator.write(getLabel(MERGE_WARNING), "The target object is currently linked to a term. Merging this property will unlink the Term.");
                    
                    // The term check (system types 1 and 7) and the domain check (system types 11,
                    // 12 and 13) cover disjoint sets, so each attribute gets at most one
                    // merge-warning key.
                    if(isDomainLinked && (type.getSystemType()  == 11 ||
                    		type.getSystemType() == 12 || 
                    		type.getSystemType() == 13))
                    	generator.write(getLabel(MERGE_WARNING), "The target object is currently linked to a domain. Merging this property will unlink the Domain.");
				}
            	generator.writeEnd();
            }
        }
    }
    
    
    /**
     * Add the relationship attributes.
     */
	private static void createRelationshipNode(JsonGenerator generator, Relationship relationship) throws IOException
    {
    	// relationshipType
        generator.write(getLabel(RELATIONSHIP_TYPE), relationship.getRelationshipType().getId()); 
        
        // systemType
        generator.write(getLabel(SYSTEM_TYPE), relationship.getRelationshipType().getSystemType());
        
        // groupType
        generator.write(getLabel(GROUP_TYPE), relationship.getGroupType());
        
        // position
        generator.write(getLabel(POSITION), relationship.getPosition());

        // displayType
        String displayName = relationship.getRelationshipType().getDisplayName();
        // The display type key is omitted when the relationship type has no display name.
        if ( displayName != null )
        	generator.write(getLabel(DISPLAY_TYPE), relationship.getRelationshipType().getDisplayName());
        
        // entity - start object
        Entity entity = relationship.getEntity();
        generator.writeStartObject(getLabel(ENTITY));
        {
        	createEntity(generator, entity);
        }
        // entity - end object
        generator.writeEnd();
    }

	/**
	 * Creates a fake relationship to be compatible with relationship nodes.
	 */
	private static void createFakeRelationshipNode(JsonGenerator generator, Entity entity) throws IOException
	{
		// Fixed values are used here: relationship type 0, system type 1, group type 0, position 0
		// and an empty display type. Only the nested entity object carries real data.
		generator.write(getLabel(RELATIONSHIP_TYPE), 0) ;
		generator.write(getLabel(SYSTEM_TYPE), 1);
		generator.write(getLabel(GROUP_TYPE), 0);
		generator.write(getLabel(POSITION), 0);
		generator.write(getLabel(DISPLAY_TYPE), "");

        // entity - start object
        generator.writeStartObject(getLabel(ENTITY));
        {
            createEntity(generator, entity);
        }
        // entity - end object
        generator.writeEnd();
	}
	
	/**
	 * Writes the entity's name, its "model_object" identifier from Printer.getIdentifier, and the
	 * id, display name and system type of its entity type. The entity type id goes under the
	 * ENTITY_TYPE label, whose long key is "type".
	 */
	private static void createEntity(JsonGenerator generator, Entity entity) throws IOException
	{
        // name
        generator.write(getLabel(NAME), entity.getName());
        
        // id
        generator.write(getLabel(ENTITY_ID), getIdentifier(entity));

        // type
        generator.write(getLabel(ENTITY_TYPE), entity.getEntityType().getId());
        
        // displayType
        generator.write(getLabel(DISPLAY_TYPE), entity.getEntityType().getDisplayName());
        
        // systemType
        generator.write(getLabel(SYSTEM_TYPE), entity.getEntityType().getSystemType());
	}
}
