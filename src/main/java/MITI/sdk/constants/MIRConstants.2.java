package MITI.sdk.constants;

/**
 * Definition of common constants.
 */
public class MIRConstants {
	/**
	 * Indicate an invalid MIR object type.
	 */
	public static final short NOT_AN_OBJECT = -1;
	
	
	/**
	 * Pseudo attribute indicating an invalid MIR object attribute.
	 */
	public static final short NOT_AN_ATTRIBUTE = -1;
	
	
	/**
	 * Pseudo attribute to retrieve either the physical name or name.
	 */
	public static final short PHYSICAL_NAME_OR_NAME = -2;
	
	
	/**
	 * Pseudo attribute to retrieve a label value.
	 */
	public static final short DB_LABEL = -3;
	
	
	/**
	 * Pseudo attribute to retrieve a comment value.
	 */
	public static final short DB_COMMENT = -4;
	
	
	/**
	 * Pseudo attribute to retrieve a non-label and non-comment feedback value.
	 */
	public static final short DB_OTHERS = -5;
	
	
	/**
	 * Pseudo attribute to retrieve a semantic type name.
	 */
	public static final short DB_SEMANTIC_TYPE = -6;
	
	
	/**
	 * Pseudo attribute to retrieve an endorsement level.
	 */
	public static final short DB_ENDORSEMENT = -7;
	
	
	/**
	 * Pseudo attribute to retrieve an object's collections.
	 */
	public static final short DB_COLLECTION = -10;
	
	
	/**
	 * Pseudo attribute to retrieve an object's worksheet path.
	 */
	public static final short DB_WORKSHEET = -11;
	
	
	/**
	 * Pseudo attribute to retrieve an object's dashboard path.
	 */
	public static final short DB_DASHBOARD = -14;
	
	
	/**
	 * Pseudo attribute to retrieve an object's sensitivity label name.
	 */
	public static final short DB_SENSITIVITY_LABEL = -16;
	
	
	/**
	 * Pseudo attribute to retrieve an object's conditional label name.
	 */
	public static final short DB_CONDITIONAL_LABEL = -17;
	
	
	/**
	 * Indicate an invalid MIR object link.
	 */
	public static final short NOT_A_LINK = -1;
	
	
	/**
	 * Indicate a link from an object attribute to the same object.
	 */
	public static final short LINK_TO_SELF = -2;
	
	
	/**
	 * Indicate a link from an object attribute to its parent.
	 */
	public static final short LINK_TO_PARENT = -3;
	
	
	/**
	 * Indicate a link from an object attribute to the parent model object.
	 */
	public static final short LINK_TO_MODEL = -4;
	
	
	/**
	 * Indicate a link from an object attribute to the parent content.
	 */
	public static final short LINK_TO_CONTENT = -5;
	
	
	/**
	 * Indicate a link from an object attribute to the latest version.
	 */
	public static final short LINK_TO_LATEST_VERSION = -6;
	
	
	/**
	 * Indicate a link from an object attribute to the reverse link.
	 */
	public static final short LINK_TO_REVERSE_ROLE = -7;

	
	/**
	 * Id for the default (unique) repository
	 */
	public static final short REPO_ID = -1;
	
	
	/**
	 * Id for the built-in System user
	 */
	public static final short SYSTEM_USER_ID = -2;
	
	
	/**
	 * Id for the built-in administrator
	 */
	public static final short ADMIN_USER_ID = -4;
	
	
	/**
	 * Id for the built-in everyone group
	 */
	public static final short EVERYONE_GROUP_ID = -8;
}
