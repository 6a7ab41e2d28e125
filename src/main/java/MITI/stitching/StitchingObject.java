package MITI.stitching;

import MITI.server.services.common.mir.ObjectIdentifier;

import java.util.Collection;

/**
 * Abstract class for all structure model objects that can be stitched
 */
public abstract class StitchingObject<T extends StitchingObject<T>> implements Comparable<StitchingObject<T>>
{
	
	/**
	 * Null means not listed yet. Stitcher relies on this to tell "never loaded" from an empty
	 * list, so reset to null, not to an empty list, to force a reload.
	 */
	private Collection<T> children;
	private Collection<T> references;
    private String path;
    
    public StitchingObject()
    {
    	this.children = null;
    	this.references = null;
    	// The path stays null until setPath is called.
    	this.path = null;
    }
    
    public abstract ObjectIdentifier getObjectId();
    public abstract String getName(); 
    public abstract int getPosition(); 
    public abstract int getType(); 
    public abstract boolean isNamespace(); 
    public abstract boolean isSchema(); 
    public abstract boolean isClassifier(); 
    public abstract boolean isHierarchy(); 
    public abstract boolean isFeature(); 
    /**
     * Each flag value passed below is a distinct single bit, for example 1, 512 and 8192, so one
     * object can carry several of them at once.
     */
    protected abstract boolean hasFlag(int flag); 

    /**
     * The ambiguous flag.
     */
    public boolean isAmbiguous() 
    { 
        return hasFlag(1);  
    } 

    /**
     * The by-name flag.
     */
    public boolean isByName() 
    { 
        return hasFlag(8192); 
    } 

    /**
     * The by-position flag.
     */
    public boolean isByPosition() 
    { 
        return hasFlag(512);
    }  

    /**
     * The case-sensitive flag.
     */
    public boolean isCaseSensitive() 
    { 
        return  hasFlag(4096); 
    }  
    
    
    /**
     * The condition flag.
     */
    public boolean isCondition() 
    { 
        return  hasFlag(128); 
    }  


    /**
     * The hierarchical flag.
     */
    public boolean isHierarchical()
    {
        return  hasFlag(32768); 
    }
    
    /**
     * The partitioned flag.
     */
    public boolean isPartitioned() 
    { 
        return hasFlag(16384); 
    }  

    /**
     * The star flag.
     */
    public boolean isStar() 
    { 
        return hasFlag(256); 
    } 

    /**
     * The temporary flag.
     */
    public boolean isTemporary() 
    { 
        return  hasFlag(1024); 
    } 
    
    /**
     * Returns the children of the given StitchingObject.
     */
	public Collection<T> getChildren() {
		return children;
	}
    
    /**
     * Sets the children of the given StitchingObject.
     */
	public void setChildren(Collection<T> children) {
		this.children = children;
	}
	
    /**
     * Returns the references from and to the given StitchingObject.
     */
	public Collection<T> getReferences() {
		return references;
	}
    
    /**
     * Sets the list of objects that have a reference to or from the given StitchingObject.
     */
	public void setReferences(Collection<T> references) {
		this.references = references;
	}
	
	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

    /**
     * Ordering is by object id only. This class does not override equals, so sorted sets and maps
     * treat two objects with the same id as one, while hashed collections keep both.
     */
    @Override
    public int compareTo(StitchingObject<T> other) 
    {
        return this.getObjectId().compareTo(other.getObjectId());
    } 
	
}
