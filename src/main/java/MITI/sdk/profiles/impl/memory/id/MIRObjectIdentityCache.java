package MITI.sdk.profiles.impl.memory.id;

import java.util.Map;
import java.util.TreeMap;

/**
 * This class is part of the Profile Engine SDK.
 *
 * Allows to cache the results of the computation of the identifiers of
 * the objects of the shared model in the profiled model.
 */
public class MIRObjectIdentityCache {
    
  /**
   * Both maps are kept in step so that each identifier maps back to exactly one object id.
   */
  private Map<String, String> objToIdentifier = new TreeMap<String, String>();
  private Map<String, String> identifierToObj = new TreeMap<String, String>();
  
  /**
   * Returns the id of a shared object
   *
   * @param objID the shared object's ID
   * @return the identifier
   */
  public String getIdentifier(String objID) {
    return objToIdentifier.get(objID);
  }

  /**
   * Add an identifier for a shared object to the cache
   *
   * @param objID the shared object's ID
   * @param id    the identifier
   * @throws IllegalArgumentException if another object already has the same identifier
   */
  public void add(String objID, String id) {
    objToIdentifier.put(objID, id);
    
    // Adding the same object again with the same identifier is accepted; only a different object
    // claiming an identifier already in use is rejected.
    String inverseId = identifierToObj.get(id);
    if (inverseId==null) {
    	identifierToObj.put(id, objID);        	        
    } else {
    	if (!inverseId.equals(objID)) {
    		throw new IllegalArgumentException("Object "+objID+" and "+inverseId+" have the same id: "+id);
    	}
    }
  }


}
