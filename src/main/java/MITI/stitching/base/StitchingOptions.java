package MITI.stitching.base;

import MITI.server.services.common.mir.StitchingRule;
import MITI.stitching.StitchingObject;

import java.util.Map;

/**
 * Class used to pass the stitching options to the Stitchers.
 */
public class StitchingOptions
{
    
    public static enum MatchCase
    {
        DEFAULT, SENSITIVE, INSENSITIVE;
        
        /**
         * Any byte other than 0, 1 or 2 falls back to DEFAULT. For example, 7 gives DEFAULT.
         */
        public static MatchCase getByType(byte matchCase)
        {
        	switch(matchCase)
        	{
        	case 0:return MatchCase.DEFAULT;
        	case 1:return MatchCase.SENSITIVE;
        	case 2:return MatchCase.INSENSITIVE;
        	default: return MatchCase.DEFAULT;
        	}
        }
        
        
    }
    
    private StitchingRule stitchingRule;
    
    private short matchingRule;
    
    private MatchCase matchCase;
    
    private boolean hierarchical;
    
    
    /**
     * Creates a Stitching Options instance with the options set in the arguments.
     */
    public StitchingOptions(StitchingRule stitchingRule, short matchingRule, MatchCase matchCase, boolean hierarchical)
    {
        this.stitchingRule = stitchingRule;
        this.matchingRule = matchingRule;
        this.matchCase = matchCase;
        this.hierarchical = hierarchical;
    }
    
    /**
     * Returns the StitchingRule.
     */
    public StitchingRule getStitchingRule()
    {
        return stitchingRule;
    }

    /**
     * Returns the matching rule for features.
     */
    public short getMatchingRule()
    {
        return matchingRule;
    }

    /**
     * Retrieves the Case matching option.
     */
    public MatchCase getMatchCase()
    {
        return matchCase;
    }

    /**
     * Indicates if hierarchical matching is enabled.
     */
    public boolean isHierarchical()
    {
        return hierarchical;
    }
    
    /**
     * Indicates if the left side object is matching the one in the right side.
     */
    public boolean match(StitchingObject<?> clientObject, StitchingObject<?> supplierObject)
    {
        MatchCase matchType = getMatchType(clientObject, supplierObject);
        // && binds tighter than ||, so this reads feature && ((flat file && !by-name) ||
        // by-position). A by-position feature uses positions under any rule, while flat-file
        // features use positions unless flagged by-name. A position of -1 never matches.
        if (clientObject.isFeature() && (matchingRule == StitchingResult.MATCHING_RULE_FLAT_FILE && !clientObject.isByName() || clientObject.isByPosition()))
        {
            // Matching by position means that even if the name is different, the two features can be stitched together
            return clientObject.getPosition() != -1 && clientObject.getPosition() == supplierObject.getPosition();
        }
        else
        {
            // Entries are tried in the map's iteration order. Once a key matches, the mapped value
            // alone decides the result and the plain name comparison below is skipped. If no key
            // matches, the schemas are compared by name.
            if (clientObject.isSchema())
            {
                // Use the schema mapping of the first entry whose key matches the client schema name
                for (Map.Entry<String, String> pair: stitchingRule.getMappedSchemas().entrySet())
                {
                    if (matchName(clientObject.getName(), pair.getKey(), matchType))
                    {
                        // The schema name on the left side matches one in the mapping
                        return matchName(supplierObject.getName(), pair.getValue(), matchType);
                    }
                }
            }
            
            return matchName(clientObject.getName(), supplierObject.getName(), matchType);
        }
    }   
    
    private MatchCase getMatchType(StitchingObject<?> clientObject, StitchingObject<?> supplierObject)
    {
    	if (matchCase == MatchCase.DEFAULT)
    	{
            // MATCHING_RULE_DIMENSIONAL_CASE_INSENSITIVE (4) is not listed here, so it falls
            // through to the per-object case flags.
            if (matchingRule == StitchingResult.MATCHING_RULE_DIMENSIONAL || matchingRule == StitchingResult.MATCHING_RULE_SUMMARY)
            {
                // Dimensional and summary rules match case sensitively by default
                return MatchCase.SENSITIVE;
            }
            else if (clientObject.isCaseSensitive())
            {
                return MatchCase.SENSITIVE;
            }
            else if (supplierObject.isCaseSensitive())
            {
                return MatchCase.SENSITIVE;
            }
            return MatchCase.INSENSITIVE;
    	}
    	else if (matchCase == MatchCase.INSENSITIVE && supplierObject.isCaseSensitive())
       	{
            return MatchCase.SENSITIVE;
    	}
    	return matchCase;
    }
    
    private boolean matchName(String clientName, String supplierName, MatchCase matchType)
    {
    	if (matchType == MatchCase.SENSITIVE)
    	{
    		return clientName.equals(supplierName);
    	}
    	else if ( matchType == MatchCase.INSENSITIVE)
    	{
    		return clientName.equalsIgnoreCase(supplierName);
    	}
        // Any other type, which here means DEFAULT, never matches.
        return false;
    }
	
}
