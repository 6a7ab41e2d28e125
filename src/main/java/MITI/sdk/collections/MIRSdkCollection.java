package MITI.sdk.collections;

/**
 * Super interface across all object collection (SDK).
 */
public interface MIRSdkCollection {
	/**
	 * The kind of key used to identify objects inside a collection.
	 */
	enum Type {
		/**
		 * The key type decides how getName in an implementing collection derives the lookup name,
		 * for example in MIRSingleObjectCollection.
		 */
		OBJECT, 					// key is the object itself 
		NAME, 						// key is the object name
		PHYSICAL_NAME, 				// key is the physical name of a model object, or the name if it has none
		OPTIONAL_NAME, 				// key is the object name; the name might be empty
		NAME_VALUE 					// key is the object name or the value if it is a MIRTypeValue and has an empty name
		;
	}
	
	
    /**
	 *
     * @return The key type of this collection.
     */
    Type getType();
    
    
    /**
	 *
     * @return Returns case sensitivity.
     */
    boolean isCaseSensitive();
}
