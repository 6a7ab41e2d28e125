package MITI.sdk.validation;

import java.util.EnumSet;
import java.util.Iterator;

/**
 * Defines the set of available validation levels.
 */

public class MIRValidationLevel {
	/**
	 * Bit flags combined with | into each level code, e.g. BASIC = 1|2|4|8 = 15, ADVANCED = 31,
	 * BROWSE = 63. They must stay declared above the constants at the bottom: when this class
	 * initializes first, the enum reads them at that point, and fields declared later would still
	 * be 0.
	 */
	protected static int VALID_SYNTAX = 1;
	protected static int VALID_SEMANTIC = 2;
	protected static int VALID_RECURSIVE = 4;
	protected static int VALID_ALL_LINKS = 8;
	protected static int VALID_VERBOSE = 16;
	protected static int VALID_BROWSE = 32;

	
	public enum Enum {
		/** Validation disabled */
		DISABLED ("DISABLED", -1),
		/** No validation */
		NONE ("NONE", 0),
		/** Validates all elements and links including complete recursive structure */
		TREE ("TREE", VALID_RECURSIVE | VALID_ALL_LINKS),
		/** Validates all elements and links including complete recursive structure */
		BASIC ("BASIC", VALID_SYNTAX | VALID_SEMANTIC | VALID_RECURSIVE | VALID_ALL_LINKS),
		/** Validates all elements and links including complete recursive structure, display progress information */
		ADVANCED ("ADVANCED", VALID_SYNTAX | VALID_SEMANTIC | VALID_RECURSIVE | VALID_ALL_LINKS | VALID_VERBOSE),
		/** Validates all elements and links including complete recursive structure, display progress information, browse mode */
		BROWSE ("BROWSE", VALID_SYNTAX | VALID_SEMANTIC | VALID_RECURSIVE | VALID_ALL_LINKS | VALID_VERBOSE | VALID_BROWSE);
		protected int code;
		protected String name;
		
		Enum(String name, int code) {
			this.name = name;
			this.code = code;
		}
		
		public int getCode() {
			return this.code;
		}
        
		public String getName() {
            return this.name;
        }
	}
	
	public static final Enum DISABLED = Enum.DISABLED;
	public static final Enum NONE     = Enum.NONE;
	public static final Enum TREE     = Enum.TREE;
	public static final Enum BASIC    = Enum.BASIC;
	public static final Enum ADVANCED = Enum.ADVANCED;
	public static final Enum BROWSE   = Enum.BROWSE;

	

    /**
	 * Gets the validation level associated with the specified name.
	 *
	 * @return
	 *  the validation level, or BASIC if the name is unknown
	 */
	public static Enum getByName(String levelName) {
		// Matches the exact, case-sensitive name; null or unknown names give BASIC.
		Iterator<?> iterator = EnumSet.allOf(Enum.class).iterator();
        while (iterator.hasNext()) { 
        	Enum level = (Enum) iterator.next();
        	if (level.name.equals(levelName)) {
        		return level;
        	}
        }      
		return Enum.BASIC;
	}
	
	
	
	/**
	 * One static value shared by all callers; it starts as BASIC and setDefaultLevel stores
	 * whatever it is given, null included.
	 */
	private static Enum defaultLevel = Enum.BASIC;
	
	/**
     * Gets the default validation level.
     * @return
     *  the default validation level
     */
    public static Enum getDefaultLevel() {
    	return defaultLevel;
    }
    	
    /**
     * Sets the default validation level.
     * @param level
     *  the default validation level
     */
    public static void setDefaultLevel(Enum level) {
    	defaultLevel = level;
    }
}
