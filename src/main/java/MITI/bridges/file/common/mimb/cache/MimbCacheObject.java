package MITI.bridges.file.common.mimb.cache;

import MITI.sdk.MIRDate;

/**
 * A wrapper for an MIMB Object, holding its resource id, last modified date and size
 */
public class MimbCacheObject {

	private MIRDate lastDate;
	private String resourceId;
	private long size;
	
	/**
	 * Stores the values as given without checks, so a null resource id or date is kept and
	 * returned unchanged by the getters.
	 */
	public MimbCacheObject( String resourceId, MIRDate lastDate, long size ){
		this.lastDate = lastDate;
		this.resourceId = resourceId;
		this.size = size;
	}
	
	
	/**
	 * 
	 * @return the last modified Date associated with this object
	 */
	public MIRDate getLastDate(){
		return this.lastDate;
	}
	
	
	/**
	 * 
	 * @return the resourceId of this object
	 */
	public String getResourceId(){
		return this.resourceId;
	}


	/**
	 * 
	 * @return the size of this object
	 */
	public long getSize() {
		return size;
	}


}
