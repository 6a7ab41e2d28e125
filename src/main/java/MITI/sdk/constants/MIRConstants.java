package MITI.sdk.constants;

/**
 * Collection of constants
 *
 */
public class MIRConstants {
	/** 
	 * predefined value of is-not-an-object
	 */
	public static final short NOT_AN_OBJECT = (short)-1;

	/** 
	 * predefined value of is-not-an-attribute
	 */
	public static final short NOT_AN_ATTRIBUTE = (short)-1;

	/** 
	 * predefined value of physical-name-or-name
	 */
	public static final short PHYSICAL_NAME_OR_NAME = (short)-2;

	/** 
	 * predefined value of DBLABEL
	 */
	public static final short DB_LABEL = (short)-3;

	/** 
	 * predefined value of DBCOMMENT
	 */
	public static final short DB_COMMENT = (short)-4;

	/** 
	 * predefined value of DBOTHERS
	 */
	public static final short DB_OTHERS = (short)-5;

	/** 
	 * predefined value of DBSEMANTICTYPE
	 */
	public static final short DB_SEMANTIC_TYPE = (short)-6;

	/** 
	 * predefined value of DBENDORSEMENT
	 */
	public static final short DB_ENDORSEMENT = (short)-7;

	/** 
	 * predefined value of COLLECTION
	 */
	public static final short DB_COLLECTION= (short)-10;

	/** 
	 * predefined value of WORKSHEET
	 */
	public static final short DB_WORKSHEET= (short)-11;

	/** 
	 * predefined value of DASHBOARD
	 */
	public static final short DB_DASHBOARD= (short)-14;

	/** 
	 * predefined value of SENSITIVITYLABEL
	 */
	public static final short DB_SENSITIVITY_LABEL = (short)-16;

	/** 
	 * predefined value of CONDITIONALLABEL
	 */
	public static final short DB_CONDITIONAL_LABEL= (short)-17;

	/** 
	 * predefined value of is-not-a-link
	 */
	public static final short NOT_A_LINK = (short)-1;

	/** 
	 * predefined value of target-is-self
	 */
	public static final short LINK_TO_SELF = (short)-2;

	/** 
	 * predefined value of target-is-parent
	 */
	public static final short LINK_TO_PARENT = (short)-3;

	/** 
	 * predefined value of target-is-model
	 */
	public static final short LINK_TO_MODEL = (short)-4;

	/** 
	 * predefined value of target-is-content
	 */
	public static final short LINK_TO_CONTENT = (short)-5;

	/** 
	 * predefined value of target-is-latest-version
	 */
	public static final short LINK_TO_LATEST_VERSION = (short)-6;

	/** 
	 * predefined value of target-is-reverse-role
	 */
	public static final short LINK_TO_REVERSE_ROLE = (short)-7;


	//predefined ids of the repository, users and groups
	public static final short REPO_ID= -1;
	/**
	 * These groups reuse the same negative values. -1 is REPO_ID as well as NOT_AN_OBJECT,
	 * NOT_AN_ATTRIBUTE and NOT_A_LINK. -2 is SYSTEM_USER_ID, PHYSICAL_NAME_OR_NAME and
	 * LINK_TO_SELF. So a value alone never says which group it belongs to; the field it is read
	 * from decides.
	 */
	public static final short SYSTEM_USER_ID= -2;
	/**
	 * Repository, user and group ids share one short range, so new predefined ids here must not
	 * reuse -1, -2, -4 or -8.
	 */
	public static final short ADMIN_USER_ID= -4;
	public static final short EVERYONE_GROUP_ID= -8;
}
