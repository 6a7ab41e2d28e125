/*
 * Gathers the links found by one stitch run, kept unique and in insertion order, along with a
 * status that can only get worse.
 */
package MITI.stitching;

import java.util.Collection;
import java.util.LinkedHashSet;

/**
 * Contains a list of StitchingLinks between objects.
 */
public class Stitching
{
    
    /**
     * Duplicates are dropped by StitchingLink equality, which compares the object ids of both
     * ends.
     */
    private LinkedHashSet<StitchingLink> links;
    
    // 1: ok, 2: warnings, 3: failed
    private byte status; 
    
    public Stitching()
    {
        this.links = new LinkedHashSet<StitchingLink>();
        status = 1;
    }
    
    /**
     * Returns the list of StitchingLinks.
     */
    public Collection<StitchingLink> getLinks()
    {
        // Returns the internal set itself, so changes made through it change this result.
        return links;
    }
    
    public byte getStatus()
    {
        return status;
    }
    
    public void addLink(StitchingLink stitchingLink) 
    { 
        this.links.add(stitchingLink); 
    }
    
    protected void setWarnings() 
    {
        // A failed status is never lowered: failed followed by a warning stays 3.
        if (status != 3)
        {
            status = 2;
        }
    }
    
    protected void setFailed()
    {
        this.status = 3; 
    }

}
