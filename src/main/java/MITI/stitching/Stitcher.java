package MITI.stitching;

import MITI.messages.MIRStitchingUtil.STCHU;
import MITI.server.services.common.AuthenticationException;
import MITI.server.services.common.AuthorizationException;
import MITI.server.services.common.mir.StitchingRule;
import MITI.stitching.base.StitchingOptions;

import java.util.Collection;

/**
 * Abstract implementation that performs the stitching between two given objects recursively.
 */
public abstract class Stitcher<T extends StitchingObject<T>, E extends Exception> 
{
    
    private StitchingOptions options;

    private StitchingContext context;

    private Stitching stitching;

    private boolean hasWarnings;

    /**
     * context and stitching stay null until stitch runs, so match and printWarning must only be
     * called from within stitch.
     */
    public Stitcher(StitchingOptions options)
    {
        this.hasWarnings = false;
        this.options = options;
    }
    
    /**
     * Returns the StitchingRule.
     */
    public StitchingRule getStitchingRule()
    {
        return options.getStitchingRule();
    }

    /**
     * Returns the matching rule for features.
     */
    public short getMatchingRule()
    {
        return options.getMatchingRule();
    }

    /**
     * Retrieves the Case matching option.
     */
    public StitchingOptions.MatchCase getMatchCase()
    {
        return options.getMatchCase();
    }

    /**
     * Indicates if hierarchical matching is enabled.
     */
    public boolean isHierarchical()
    {
        return options.isHierarchical();
    }

    /**
     * Performs the stitching of the given objects and returns the Stitching information.
     */
    public Stitching stitch(StitchingContext context, T clientObject, T supplierObject) throws AuthenticationException, AuthorizationException, E 
    {
        // Create a new Stitching that collects the links found for the given objects
        this.context = context;
        // Each call starts a new Stitching, so a result returned by an earlier call is not
        // modified afterwards.
        this.stitching = new Stitching();
        this.hasWarnings = false;
        this.stitchChildren(clientObject, supplierObject);
        return stitching;
    }
    
    /**
     * Adds the given objects to the Stitching result and indicates that a match was detected.
     */
    protected StitchingLink match(T clientObject, T supplierObject) 
    { 
        // Create a StitchingLink to keep track of the match
        StitchingLink matchingLink = new StitchingLink(clientObject, supplierObject);
        // The links set keeps the first of two equal links. If this client and supplier pair was
        // already matched, the returned link is not the stored one, and setting its link types
        // changes nothing in the result.
        stitching.addLink(matchingLink);
        return matchingLink; 
    } 

    /**
     * Indicates if the left side object is matching the one in the right side.
     */
    protected boolean isMatch(T clientObject, T supplierObject) 
    { 
    	return options.match(clientObject, supplierObject);
    } 

    /**
     * Stitches, recursively, the given objects by using the underlying StitchingRule.
     */
    protected abstract void stitchChildren(T clientObject, T supplierObject) throws AuthenticationException, AuthorizationException, E;
    
    /**
     * Lists the children of the given StitchingObject.
     */
    protected abstract Collection<T> listChildren(T object, boolean deepListingWanted) throws AuthenticationException, AuthorizationException, E;

    /**
     * Returns the children of the given StitchingObject, either from cache or from calling listChildren method.
     */
    protected final Collection<T> getChildren(T object, boolean deepListingWanted) throws AuthenticationException, AuthorizationException, E
    {
    	// A null cache means "not listed yet"; an empty collection is cached and never listed
    	// again. deepListingWanted only affects the first listing, and later calls return the
    	// cached children whatever flag they pass.
    	Collection<T> children = object.getChildren();
    	if (children == null) {
    		children = listChildren(object, deepListingWanted);
            object.setChildren(children);
    	}
    	return children;
    }
    
    /**
     * Returns the list of objects that have a reference to or from the given StitchingObject.
     */
    protected abstract Collection<T> listReferences(T object) throws AuthenticationException, AuthorizationException, E;

    /**
     * Returns the list of references of the given StitchingObject, either from cache or from calling listReferences method.
     */
    protected final Collection<T> getReferences(T object) throws AuthenticationException, AuthorizationException, E
    {
    	// Same caching rule as getChildren: only null triggers listReferences, and the result is
    	// stored on the object for later calls.
    	Collection<T> references = object.getReferences();
    	if (references == null) {
    		references = listReferences(object);
            object.setReferences(references);
    	}
    	return references;
    }

    /**
     * Returns the path of a given StitchingObject.
     */
    protected abstract String getPath(T object) throws AuthenticationException, AuthorizationException, E;
    
    protected void printWarning(String message)
    {
        // The context header is logged only before the first warning, and the result is marked as
        // having warnings at that point.
        if (!hasWarnings)
        {
            STCHU.WRN_CONTEXT.log(context.getSupplierPath(), context.getClientPath(), context.getConnectionName());
            hasWarnings = true;
            stitching.setWarnings();
        }
        STCHU.WRN_MESSAGE.log(message);
    }

}
