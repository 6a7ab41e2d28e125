package MITI.sdk;

/**
* Predefined PropertyTypes and Values
*/
public class MIRPropertyTypeList
{
	//Note:Please **do not** remove or modify any property's name or its possible values for existing property.

	/**
	 * PropertyType's Usage value "USER"
	 */
	public static final String PROPERTY_USAGE_USER	= "USER";

	/**
	* PropertyType's Usage value "ALL"
	*/
	public static final String PROPERTY_USAGE_ALL = "ALL";

	/**
	* PropertyType's Usage value "ALL.OPTIONAL"
	*/
	public static final String PROPERTY_USAGE_ALL_OPTIONAL = "ALL.OPTIONAL";
	/**
	 * Property that can be used to constraint an element to a specific context or/and application
	 */
	public static final String PROPERTY_NAME_ALL_CONSTRAINT ="constraint";

	/**
	 * Property that can be used to indicate from which file the object was generated
	 */
	public static final String PROPERTY_NAME_ALL_SOURCE_FILE ="source_file";
	
	/**
	 * Property that indicate the user who created the object
	 */
	public static final String PROPERTY_NAME_ALL_CREATOR ="Creator";

	/**
	 * Property that indicate the date when the object was created
	 */
	public static final String PROPERTY_NAME_ALL_CREATION_DATE ="Creation Date";

	/**
	 * Property that indicate the user who have modified the object in last operation
	 */
	public static final String PROPERTY_NAME_ALL_MODIFIER ="Modifier";

	/**
	 * Property that indicate the date when the object was modified
	 */
	public static final String PROPERTY_NAME_ALL_MODIFICATION_DATE ="Modification Date";

	/**
	 * Property that indicate the revision number of object
	 */
	public static final String PROPERTY_NAME_ALL_REVISION_NUMBER="Revision Number";
	
	/**
     * Property that will be defined in model elements, and 
     * indicate the upper bound of generated output's revision number
     */
	public static final String PROPERTY_NAME_ALL_GENERATE_CONSTRAINT = "Generate Constraint";		
      
    /**
    * Property that indicates the Bridge driver operation id that acts upon the object
    */
    public static final String PROPERTY_NAME_ALL_OPERATION_ID = "Operation Id";

	/**
	* PropertyType's Usage value "SQLSERVER"
	*/
	public static final String PROPERTY_USAGE_SQLSERVER = "SQLSERVER";

	/**
	* Property that can be used to specify what collation(sorting sequence)
	*/
	public static final String PROPERTY_NAME_SQLSERVER_COLLATION = "collation";


	/**
	 * PropertyType's Usage value "SAS"	
	 */
	public static final String PROPERTY_USAGE_SAS = "SAS";
    
	/**
	* Property that can be used to specify  an external format to apply to the values written to destination.
	*/
	public static final String PROPERTY_NAME_SAS_FORMAT = "Format";
    
	/**
	* Property that can be used to specify  an input data conversion different from default value.
	*/
	public static final String PROPERTY_NAME_SAS_INFORMAT = "Informat";
    
	/**
	* Property that can be used to specify  a rename for the table. 
	*/
	public static final String PROPERTY_NAME_SAS_TABLENAME = "TableName";

	 /**
	 * PropertyType's Usage value "NCR"	
	 */
	public static final String PROPERTY_USAGE_NCR = "NCR";

	/**
	* Property that can be used to specify Compress property of a NCR ForeignKey/Column/Field
	*/
	public static final String PROPERTY_NAME_NCR_COMPRESS = "compress";

	/**
	* Property that can be used to specify Format property of a NCR Column/Field.
	*/
	public static final String PROPERTY_NAME_NCR_FORMAT = "format";

	/**
	* Property that can be used for NCR Column's Case.
	*/
	public static final String PROPERTY_NAME_NCR_CASE = "case";

	/**
	 * Possible values of the NCR "case" property declared just above. Value constants carry no
	 * usage prefix, so a value's owning property is shown only by the property declared before it.
	 */
	public static final String PROPERTY_VALUE_UPPERCASE = "U";
	public static final String PROPERTY_VALUE_CASESPECIFIC = "C";
	public static final String PROPERTY_VALUE_NOTCASESPECIFIC = "NC";


	/**
	* property that can be used for NCR Column's CharacterSet
	*/
	public static final String PROPERTY_NAME_NCR_CHARACTERSET = "character set";
	/**
	 * Possible values of the NCR "character set" property. Values are plain strings, so spacing
	 * and hyphens, as in "Kanji-Shift JIS", are part of the value.
	 */
	public static final String PROPERTY_VALUE_LATIN = "Latin";
	public static final String PROPERTY_VALUE_UNICODE = "Unicode";
	public static final String PROPERTY_VALUE_KANJI_SHIFTJIS = "Kanji-Shift JIS";
	public static final String PROPERTY_VALUE_GRAPHIC = "Graphic";
	public static final String PROPERTY_VALUE_KANJI1 = "Kanji1";
	
	/**
	 * specify NCR Index's PartitionExpression
	 */
	 public static final String PROPERTY_NAME_NCR_INDEX_PARTITION_EXPRESSION= "partition expression";
	 
	 /**
	 * specify the RowControl of NCR Table
	 */
	 public static final String PROPERTY_NAME_NCR_TABLE_ROW_CONTROL = "row control";
	 /**
	  * Possible values of the NCR "row control" property, in lower case, unlike most value
	  * constants in this class.
	  */
	 public static final String PROPERTY_VALUE_MULTISET = "multiset";
	 public static final String PROPERTY_VALUE_SET = "set";
	 
	 /**
	 * specify the title of NCR Column/Field
	 */
	 public static final String PROPERTY_NAME_NCR_TITLE = "title";

	 /**
	 * PropertyType's Usage value "DB2"	
	 */
	public static final String PROPERTY_USAGE_DB2 = "DB2";

	/**
	* PropertyType's Name "roshare"	
	*/
	public static final String PROPERTY_NAME_DB2_ROSHARE = "roshare";
	/**
	 * Possible values of the DB2 "roshare" property.
	 */
	public static final String PROPERTY_VALUE_NONE = "None";
	public static final String PROPERTY_VALUE_OWNER = "Owner";
	public static final String PROPERTY_VALUE_READ = "Read";

	/**
	* PropertyType's Name "segsize"
	*/
	public static final String PROPERTY_NAME_DB2_SEGSIZE = "segsize";

	/**
	* PropertyType's Name "compress"
	*/
	public static final String PROPERTY_NAME_DB2_COMPRESS = "compress";

	/**
	* PropertyType's Name "vcat"
	*/
	public static final String PROPERTY_NAME_DB2_VCAT = "vcat";

	/**
	* PropertyType's Name "password"
	*/
	public static final String PROPERTY_NAME_DB2_PASSWORD = "password";

	/**
	* PropertyType's Name "closerule"
	*/
	public static final String PROPERTY_NAME_DB2_CLOSERULE = "closerule";

	/**
	* PropertyType's Name "default"
	*/
	public static final String PROPERTY_NAME_DB2_DEFAULT = "default";
	/**
	 * Possible values of the DB2 "default" property. "User" here differs from the usage value
	 * "USER" only by case, so the two constants are not interchangeable.
	 */
	public static final String PROPERTY_VALUE_SYSTEM_GENERATED = "System Generated";
	public static final String PROPERTY_VALUE_NULL = "Null";
	public static final String PROPERTY_VALUE_USER = "User";
	public static final String PROPERTY_VALUE_CURRENT_SQLID = "Current SQLID";

	/**
	* PropertyType's Name "locksize"
	*/
	public static final String PROPERTY_NAME_DB2_LOCKSIZE = "locksize";
	/**
	 * Possible values of the DB2 "locksize" property.
	 */
	public static final String PROPERTY_VALUE_ANY = "Any";
	public static final String PROPERTY_VALUE_PAGE = "Page";
	public static final String PROPERTY_VALUE_TABLESPACE = "TableSpace";
	public static final String PROPERTY_VALUE_TABLE = "Table";
	public static final String PROPERTY_VALUE_ROW = "Row";

	/**
	* PropertyType's Name "indextype"
	*/
	public static final String PROPERTY_NAME_DB2_INDEX_TYPE = "indextype";
	/**
	 * Possible values of the DB2 "indextype" property; each has a space before the digit.
	 */
	public static final String PROPERTY_VALUE_TYPE1 = "Type 1";
	public static final String PROPERTY_VALUE_TYPE2 = "Type 2";
	
	/**
	 * Additional DB2 properties
	 */
	public static final String PROPERTY_NAME_DB2_PERCENTFREE = "PercentFree";
	/**
	 * "Label" is also the DataModeling label name below, and "compress" is both an NCR and a DB2
	 * name, so a property is identified by its usage together with its name, not by the name
	 * alone.
	 */
	public static final String PROPERTY_NAME_DB2_LABEL = "Label";
	public static final String PROPERTY_NAME_DB2_HEADING = "Heading";
	public static final String PROPERTY_NAME_DB2_SYSTEM_NAME = "System name";
	/**
	 * Generic yes/no values, declared with the DB2 group but not tied by any field here to one
	 * property.
	 */
	public static final String PROPERTY_VALUE_YES = "Yes";
	public static final String PROPERTY_VALUE_NO = "No";
       
        /** PropertyType's Usage value "XML"*/
	public static final String PROPERTY_USAGE_XML = "XML";
    
	/** PropertyType's Usage value "HL7"*/
	public static final String PROPERTY_USAGE_HL7 = "HL7";

        /** PropertyType's Usage value "ERwin"*/
	public static final String PROPERTY_USAGE_ERWIN = "ERwin";

	  /**Specifies the standard for drawing the entity definition boxes and relationship lines. */
	public static final String PROPERTY_NAME_ERWIN_LOGICAL_NOTATION = "Logical Notation";
	/**
	 * Possible values of the ERwin "Logical Notation" property.
	 */
	public static final String PROPERTY_VALUE_NOTATION_IDEF1X = "IDEF1X";
	public static final String PROPERTY_VALUE_NOTATION_IE = "IE";
	public static final String PROPERTY_VALUE_NOTATION_DM = "DM";
   
	 /**Defines what kind of relationships */
	public static final String PROPERTY_NAME_ERWIN_PHYSICAL_NOTATION = "Physical Notation";
	
	/**Specifies whether or not NOT should be used during text generation*/
	public static final String PROPERTY_NAME_ERWIN_NOT_RULE = "NOT Rule";
	/**
	 * Value of the ERwin "NOT Rule" property.
	 */
	public static final String PROPERTY_VALUE_NOT_RULE = "NOT";
	
	/**Specifies the type of SQL constraint that binds the rule to the table */
	public static final String PROPERTY_NAME_ERWIN_GENERATE_AS = "Generate as";
	/**
	 * Possible values of the ERwin "Generate as" property.
	 */
	public static final String PROPERTY_VALUE_SQL92_INLINE = "SQL-92 inline";
	public static final String PROPERTY_VALUE_TRANSACTSQL_BIND = "Transact-SQL binding";


	/**
	 * PropertyType's Usage used in Business Intelligence Source Type, to get Dynamic Destination In ODS
	 */
	public static final String PROPERTY_USAGE_BI = "BI";
	/**
	 * Property names under the "BI" usage; these are camel case without spaces, unlike most names
	 * here.
	 */
	public static final String PROPERTY_NAME_BI_PERSONAL_DATABASE_MODEL = "personalDataBaseModel";
	public static final String PROPERTY_NAME_BI_DYNAMIC_SOURCE = "dynamicSource";
	
	/**
	 * PropertyType's Usage value used in DataModeler to get 
	 * logical and physical name
	 */
	public static final String PROPERTY_USAGE_DATA_MODELING = "DataModeling";
	
	/**
	 * Same string as the DB2 "Label" name; only the DataModeling usage tells them apart.
	 */
	public static final String PROPERTY_NAME_DATA_MODELING_LABEL = "Label";
	
	/**
	 * PropertyType's Usage value used in JsonSchema
	 */
	public static final String PROPERTY_USAGE_JSON_DB = "JsonDb";
	
	/**
	 * Property names under the "JsonDb" usage.
	 */
	public static final String PROPERTY_NAME_DATABASE_REF = "db-ref";
	public static final String PROPERTY_NAME_COLLECTION_REF = "schema-ref";
	
	/**
	 * PropertyType's Usage value used in Data Modeling's Volumetrics configuration 
	 */
	public static final String PROPERTY_USAGE_VOLUMETRICS = "Volumetrics";	
	
	/**
	 * Property names under the "Volumetrics" usage.
	 */
	public static final String PROPERTY_NAME_VOLUMETRICS_INITIAL_ROWS = "initial rows";
	public static final String PROPERTY_NAME_VOLUMETRICS_MAX_ROWS = "max rows";
	public static final String PROPERTY_NAME_VOLUMETRICS_GROWTH_BY = "growth by";
	public static final String PROPERTY_NAME_VOLUMETRICS_GROWTH_TYPE = "growth type";
	/**
	 * Possible values of the Volumetrics "growth type" property.
	 */
	public static final String PROPERTY_VALUE_VOLUMETRICS_PERCENT = "percent";
	public static final String PROPERTY_VALUE_VOLUMETRICS_ROWS = "rows";
	
	/**
	 * Name and possible values of the Volumetrics "growth period" property, from "day" up to
	 * "year".
	 */
	public static final String PROPERTY_NAME_VOLUMETRICS_GROWTH_PERIOD = "growth period";
	public static final String PROPERTY_VALUE_VOLUMETRICS_DAY = "day";
	public static final String PROPERTY_VALUE_VOLUMETRICS_WEEK = "week";
	public static final String PROPERTY_VALUE_VOLUMETRICS_MONTH = "month";
	public static final String PROPERTY_VALUE_VOLUMETRICS_QUARTER = "quarter";
	public static final String PROPERTY_VALUE_VOLUMETRICS_YEAR = "year";
	
	/**
	 * PropertyType's Usage value used in Diagram 
	 */
	public static final String PROPERTY_USAGE_DIAGRAM = "Diagram";
	
	/**
	 * PropertyType's Name for displaying lines on top
	 */
	public static final String PROPERTY_NAME_DISPLAY_LINES_ON_TOP = "Display lines on top";
	
	/**
	 * PropertyType's Usage value used in Synonym Lineage
	 */
	public static final String PROPERTY_USAGE_SYNONYM_LINEAGE = "Synonym Lineage";
	
	/**
	 * PropertyType's Usage value used in image preview
	 */
	public static final String PROPERTY_USAGE_IMAGE = "Image";
	/**
	 * Property name under the "Image" usage.
	 */
	public static final String PROPERTY_NAME_PREVIEW = "Preview";
	
	/**
	 * PropertyType's Usage and Name used in RL2 Connection
	 */
	public static final String PROPERTY_USAGE_CONNECTION = "Connection";
	/**
	 * Property names under the "Connection" usage. "Connection" is both the usage value and one of
	 * its names, so the constant used decides which is meant.
	 */
	public static final String PROPERTY_NAME_CONNECTION_SERVER = "Server";
	public static final String PROPERTY_NAME_CONNECTION_DATABASE = "Database";
	public static final String PROPERTY_NAME_CONNECTION_DATABASETYPE = "DatabaseType";
	public static final String PROPERTY_NAME_CONNECTION_URL = "URL";
	public static final String PROPERTY_NAME_CONNECTION_CONNECTION = "Connection";
	public static final String PROPERTY_NAME_CONNECTION_CATALOG = "Catalog";
	public static final String PROPERTY_NAME_CONNECTION_SCHEMA = "Schema";


}
