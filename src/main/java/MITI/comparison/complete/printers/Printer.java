/*
 * Serves as the common base of the comparison printers: each subclass turns a compared-objects
 * tree into one output format written to a stream. The static helpers build identifier strings
 * from model and object ids and scan an entity's attributes by system type, for the name value and
 * for term and domain links.
 */
package MITI.comparison.complete.printers;

import MITI.comparison.complete.ComparedObjects;
import MITI.server.services.common.external.Attribute;
import MITI.server.services.common.external.AttributeSystemType;
import MITI.server.services.common.external.Entity;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.util.log.MIRLogger;

import java.io.OutputStream;

/**
 * The base printer.
 */
public abstract class Printer
{
	abstract public void print(ComparedObjects node, OutputStream stream, MIRLogger mirLogger) throws Exception;
	
    /**
     * @return the identifier string, of format: Model ID_OBJECT ID
     */
    protected static String getIdentifier(Entity obj)
    {
        // Formats the model id and object id with an underscore; for example, model 3 and object
        // 42 give "3_42".
        ObjectIdentifier id = obj.getId();
        return String.format("%d_%d", id.getModelId(), id.getObjectId());
    }

    protected static String getIdentifier(ComparedObjects node)
    {
        // Builds "source|destination", leaving a side empty when that object is missing. For
        // example, only a source gives "3_42|", and neither side gives "|".
        String key = "";

        if ( node.getSrcObject() != null )
            key += getIdentifier(node.getSrcObject());

        key += "|";

        if ( node.getDstObject() != null )
            key += getIdentifier(node.getDstObject());

        return key;
    }

    /**
     * Returns the value of the object's name attribute.
     */
    protected static String getName(Entity obj)
    {
        // Returns the first attribute whose system type matches the name system type, or the empty
        // string when none matches.
        for (Attribute attr : obj.getAttributes())
        {
            if ( AttributeSystemType.NAME.getSystemType() == attr.getType().getSystemType() )
                return attr.getValue();
        }

        return "";
    }
    
    /*
     * Check whether this entity has a non-empty term id attribute
     */
    protected static boolean isLinkedToTerm(Entity obj)
    {
    	for(Attribute attr : obj.getAttributes())
    	{
    		// A term-id attribute counts as a link only when its value is non-empty; the first
    		// such match returns true.
    		if(AttributeSystemType.TERM_ID.getSystemType() == attr.getType().getSystemType() && !attr.getValue().isEmpty())
    			return true;
    	}
    	return false;
    }
    
    /*
     * Check whether this entity is linked to a domain
     */
    protected static boolean isLinkedToDomain(Entity obj)
    {
    	for(Attribute attr : obj.getAttributes())
    	{
    		if(AttributeSystemType.DOMAIN_ID.getSystemType() == attr.getType().getSystemType() && !attr.getValue().isEmpty())
    			return true;
    	}
    	return false;
    }
}
