package MITI.sdk;

import java.util.HashMap;

/**
 * This is a helper class that performs mappings between the
 * implementation specific types used in the model and a logical type
 * that can be used to assign mappings at higher levels
 */
public class MIRBaseTypeList
{
    /**
     * Data type for UNDEFINED
     */
    public final static String  DATATYPE_UNDEFINED  = "undefined";
    /**
     * Data type display name for UNDEFINED
     */
    public final static String  DATATYPE_NAME_UNDEFINED  = "undefined";
    /**
     * Data type for BINARY
     */
    public final static String  DATATYPE_BINARY 	= "SQL_BINARY";
    /**
     * Data type display name for BINARY
     */
    public final static String  DATATYPE_NAME_BINARY 	= "binary";
    /**
     * Data type for CHAR
     */
    public final static String  DATATYPE_CHAR 		= "SQL_CHAR";
    /**
     * Data type display name for CHAR
     */
    public final static String  DATATYPE_NAME_CHAR 		= "char";
    /**
     * Data type for INTEGER
     */
    public final static String  DATATYPE_INTEGER 	= "SQL_INTEGER";
    /**
     * Data type display name for INTEGER
     */
    public final static String  DATATYPE_NAME_INTEGER 	= "int";
    /**
     * Data type for NUMERIC
     */
    public final static String  DATATYPE_NUMERIC 	= "SQL_NUMERIC";
    /**
     * Data type display name for NUMERIC
     */
    public final static String  DATATYPE_NAME_NUMERIC 	= "numeric";
    /**
     * Data type for DOUBLE
     */
    public final static String  DATATYPE_DOUBLE 	= "SQL_DOUBLE";
    /**
     * Data type display name for DOUBLE
     */
    public final static String  DATATYPE_NAME_DOUBLE 	= "double";
    /**
     * Data type for LONGVARBINARY
     */
    public final static String  DATATYPE_LONGVARBINARY 	= "SQL_LONGVARBINARY";
    /**
     * Data type display name for LONGVARBINARY
     */
    public final static String  DATATYPE_NAME_LONGVARBINARY 	= "longvarbinary";
    /**
     * Data type for LONGVARCHAR
     */
    public final static String  DATATYPE_LONGVARCHAR 	= "SQL_LONGVARCHAR";
    /**
     * Data type display name for LONGVARCHAR
     */
    public final static String  DATATYPE_NAME_LONGVARCHAR 	= "longvarchar";
    /**
     * Data type for REAL
     */
    public final static String  DATATYPE_REAL 		= "SQL_REAL";
    /**
     * Data type display name for REAL
     */
    public final static String  DATATYPE_NAME_REAL 		= "real";
    /**
     * Data type for SMALLINT
     */
    public final static String  DATATYPE_SMALLINT 	= "SQL_SMALLINT";
    /**
     * Data type display name for SMALLINT
     */
    public final static String  DATATYPE_NAME_SMALLINT 	= "smallint";
    /**
     * Data type for TINYINT
     */
    public final static String  DATATYPE_TINYINT 	= "SQL_TINYINT";
    /**
     * Data type display name for TINYINT
     */
    public final static String  DATATYPE_NAME_TINYINT 	= "tinyint";
    /**
     * Data type for VARBINARY
     */
    public final static String  DATATYPE_VARBINARY 	= "SQL_VARBINARY";
    /**
     * Data type display name for VARBINARY
     */
    public final static String  DATATYPE_NAME_VARBINARY 	= "varbinary";
    /**
     * Data type for VARCHAR
     */
    public final static String  DATATYPE_VARCHAR 	= "SQL_VARCHAR";
    /**
     * Data type display name for VARCHAR
     */
    public final static String  DATATYPE_NAME_VARCHAR 	= "varchar";
    /**
     * Data type for TIMESTAMP
     */
    public final static String  DATATYPE_TIMESTAMP 	= "SQL_TIMESTAMP";
    /**
     * Data type display name for TIMESTAMP
     */
    public final static String  DATATYPE_NAME_TIMESTAMP 	= "timestamp";
    /**
     * Data type for TIME
     */
    public final static String  DATATYPE_TIME 		= "SQL_TIME";
    /**
     * Data type display name for TIME
     */
    public final static String  DATATYPE_NAME_TIME 		= "time";
    /**
     * Data type for DATE
     */
    public final static String  DATATYPE_DATE	 	= "SQL_DATE";
    /**
     * Data type display name for DATE
     */
    public final static String  DATATYPE_NAME_DATE	 	= "date";
    /**
     * Data type for AUTOINCREMENT
     */
    public final static String  DATATYPE_AUTOINCREMENT 	= "AUTOINCREMENT";
    /**
     * Data type display name for AUTOINCREMENT
     */
    public final static String  DATATYPE_NAME_AUTOINCREMENT 	= "autoincrement";
    /**
     * Data type for BIGINT
     */
    public final static String  DATATYPE_BIGINT 	= "SQL_BIGINT";
    /**
     * Data type display name for BIGINT
     */
    public final static String  DATATYPE_NAME_BIGINT 	= "bigint";
    /**
     * Data type for BLOB
     */
    public final static String  DATATYPE_BLOB 		= "SQL_BLOB";
    /**
     * Data type display name for BLOB
     */
    public final static String  DATATYPE_NAME_BLOB 		= "blob";
    /**
     * Data type for BOOLEAN
     */
    public final static String  DATATYPE_BOOLEAN 	= "SQL_BOOLEAN";
    /**
     * Data type display name for BOOLEAN
     */
    public final static String  DATATYPE_NAME_BOOLEAN 	= "boolean";
    /**
     * Data type for CLOB
     */
    public final static String  DATATYPE_CLOB 		= "SQL_CLOB";
    /**
     * Data type display name for CLOB
     */
    public final static String  DATATYPE_NAME_CLOB 		= "clob";
    /**
     * Data type for NCHAR
     */
    public final static String  DATATYPE_NCHAR 	= "SQL_NCHAR";
    /**
     * Data type display name for NCHAR
     */
    public final static String  DATATYPE_NAME_NCHAR 	= "nchar";
    /**
     * Data type for NVARCHAR
     */
    public final static String  DATATYPE_NVARCHAR 	= "SQL_NVARCHAR";
    /**
     * Data type display name for NVARCHAR
     */
    public final static String  DATATYPE_NAME_NVARCHAR 	= "nvarchar";
    /**
     * Data type for NLONGVARCHAR
     */
    public final static String  DATATYPE_NLONGVARCHAR 	= "SQL_NLONGVARCHAR";
    /**
     * Data type display name for NLONGVARCHAR
     */
    public final static String  DATATYPE_NAME_NLONGVARCHAR 	= "nlongvarchar";
    /**
     * Data type for NCLOB
     */
    public final static String  DATATYPE_NCLOB 		= "SQL_NCLOB";
    /**
     * Data type display name for NCLOB
     */
    public final static String  DATATYPE_NAME_NCLOB 	= "nclob";
    /**
     * Data type for DATALINK
     */
    public final static String  DATATYPE_DATALINK 		= "SQL_DATALINK";
    /**
     * Data type display name for DATALINK
     */
    public final static String  DATATYPE_NAME_DATALINK 	= "datalink";
    /**
     * Data type for DECIMAL
     */
    public final static String  DATATYPE_DECIMAL 		= "SQL_DECIMAL";
    /**
     * Data type display name for DECIMAL
     */
    public final static String  DATATYPE_NAME_DECIMAL 	= "decimal";
    /**
     * Data type for FLOAT
     */
    public final static String  DATATYPE_FLOAT 		= "SQL_FLOAT";
    /**
     * Data type display name for FLOAT
     */
    public final static String  DATATYPE_NAME_FLOAT 	= "float";
    /**
     * Interval data type for :month.
     */
    public final static String  DATATYPE_INTERVAL_MONTH 		= "SQL_INTERVAL_MONTH";
    /**
     * Data type display name for the interval :month.
     */
    public final static String  DATATYPE_NAME_INTERVAL_MONTH 	= "interval month";
    /**
     * Interval data type for :year
     */
    public final static String  DATATYPE_INTERVAL_YEAR 		= "SQL_INTERVAL_YEAR";
    /**
     * Data type display name for the interval :year
     */
    public final static String  DATATYPE_NAME_INTERVAL_YEAR 	= "interval year";
    /**
     * Interval data type for :year to month.
     */
    public final static String  DATATYPE_INTERVAL_YEAR_TO_MONTH 		= "SQL_INTERVAL_YEAR_TO_MONTH";
    /**
     * Data type display name for the interval :year to :month.
     */
    public final static String  DATATYPE_NAME_INTERVAL_YEAR_TO_MONTH 	= "interval year to month";
    /**
     * Interval data type for :day.
     */
    public final static String  DATATYPE_INTERVAL_DAY 		= "SQL_INTERVAL_DAY";
    /**
     * Data type display name for the interval :day.
     */
    public final static String  DATATYPE_NAME_INTERVAL_DAY 	= "interval day";
    /**
     * Interval data type for :hour.
     */
    public final static String  DATATYPE_INTERVAL_HOUR 		= "SQL_INTERVAL_HOUR";
    /**
     * Data type display name for the interval :hour.
     */
    public final static String  DATATYPE_NAME_INTERVAL_HOUR 	= "interval hour";
    /**
     * Interval data type for :minute.
     */
    public final static String  DATATYPE_INTERVAL_MINUTE 			= "SQL_INTERVAL_MINUTE";
    /**
     * Data type display name for the interval :minute.
     */
    public final static String  DATATYPE_NAME_INTERVAL_MINUTE 	= "interval minute";
    /**
     * Interval data type for :second.
     */
    public final static String  DATATYPE_INTERVAL_SECOND 		= "SQL_INTERVAL_SECOND";
    /**
     * Data type display name for the interval :second.
     */
    public final static String  DATATYPE_NAME_INTERVAL_SECOND 	= "interval second";
    /**
     * Interval data type for :day to :hour
     */
    public final static String  DATATYPE_INTERVAL_DAY_TO_HOUR 		= "SQL_INTERVAL_DAY_TO_HOUR";
    /**
     * Data type display name for the interval :day to :hour.
     */
    public final static String  DATATYPE_NAME_INTERVAL_DAY_TO_HOUR 	= "interval day to hour";
    /**
     * Interval data type for :day to :minute
     */
    public final static String  DATATYPE_INTERVAL_DAY_TO_MINUTE 			= "SQL_INTERVAL_DAY_TO_MINUTE";
    /**
     * Data type display name for the interval :day to :minute.
     */
    public final static String  DATATYPE_NAME_INTERVAL_DAY_TO_MINUTE 	= "interval day to minute";
    /**
     * Interval data type for :day to :second.
     */
    public final static String  DATATYPE_INTERVAL_DAY_TO_SECOND 		= "SQL_INTERVAL_DAY_TO_SECOND";
    /**
     * Data type display name for the interval :day to :second.
     */
    public final static String  DATATYPE_NAME_INTERVAL_DAY_TO_SECOND 	= "interval day to second";
    /**
     * Interval data type for :hour to :minute.
     */
    public final static String  DATATYPE_INTERVAL_HOUR_TO_MINUTE 			= "SQL_INTERVAL_HOUR_TO_MINUTE";
    /**
     * Data type display name for the interval :hour to :minute.
     */
    public final static String  DATATYPE_NAME_INTERVAL_HOUR_TO_MINUTE 	= "interval hour to minute";
    /**
     * Interval data type for :hour to :second.
     */
    public final static String  DATATYPE_INTERVAL_HOUR_TO_SECOND 		= "SQL_INTERVAL_HOUR_TO_SECOND";
    /**
     * Data type display name for the interval :hour to :second.
     */
    public final static String  DATATYPE_NAME_INTERVAL_HOUR_TO_SECOND 	= "interval hour to second";
    /**
     * Interval data type for :minute to :second.
     */
    public final static String  DATATYPE_INTERVAL_MINUTE_TO_SECOND 		= "SQL_INTERVAL_MINUTE_TO_SECOND";
    /**
     * Data type display name for the interval :minute to :second
     */
    public final static String  DATATYPE_NAME_INTERVAL_MINUTE_TO_SECOND 	= "interval minute to second";
    /**
     * Data type sub type for REF.
     */
    public final static String  DATATYPE_REF = "SQL_REF";
    /**
     * Data type sub type for REF display name
     */
    public final static String  DATATYPE_NAME_REF = "ref";
    /**
     * Time data type with time zone
     */
    public final static String  DATATYPE_TIME_WITH_TIME_ZONE = "SQL_TIME_WITH_TIME_ZONE";
    /**
     * Display name for the time data type with time zone
     */
    public final static String  DATATYPE_NAME_TIME_WITH_TIME_ZONE = "time with time zone";
    /**
     * Timestamp data type with time zone
     */
    public final static String  DATATYPE_TIMESTAMP_WITH_TIME_ZONE = "SQL_TIMESTAMP_WITH_TIME_ZONE";
    /**
     * Display name for the timestamp data type with time zone
     */
    public final static String  DATATYPE_NAME_TIMESTAMP_WITH_TIME_ZONE = "timestamp with time zone";
    /**
     * Data type sub type for ARRAY.
     */
    public final static String  DATATYPE_ARRAY 							= "SQL_ARRAY";
    /**
     * Data type display name for SQL_ARRAY
     */
    public final static String  DATATYPE_NAME_ARRAY = "array";
    /**
     * Logical type for UNDEFINED
     */
    public final static String  LOGICAL_UNDEFINED 		= "undefined";
    /**
     * Logical type for BINARY
     */
    public final static String  LOGICAL_BINARY 		= "binary";
    /**
     * Logical type for BOOLEAN
     */
    public final static String  LOGICAL_BOOLEAN 	= "boolean";
    /**
     * Logical type for CHAR
     */
    public final static String  LOGICAL_CHAR 		= "char";
    /**
     * Logical type for INTEGER
     */
    public final static String  LOGICAL_INTEGER 	= "int";
    /**
     * Logical type for NUMBER
     */
    public final static String  LOGICAL_NUMBER 		= "number";
    /**
     * Logical type for TEXT
     */
    public final static String  LOGICAL_TEXT 		= "text";
    /**
     * Logical type for DATETIME
     */
    public final static String  LOGICAL_DATETIME = "datetime";

    /**
     * These maps are written only in the static block below and only read after that. The
     * capacities are initial sizes; each map grows as entries are added.
     */
    private final static HashMap<String, String> dataType2Logical = new HashMap<>(15);
    /**
     * The key set of this map defines the recognized implementation types: getDataTypes,
     * getMIRTypeCount and isMIRType all read it. With 45 entries, getMIRTypeCount returns 45.
     */
    private final static HashMap<String, String> dataTypeDisplayNames = new HashMap<>(15);
    /**
     * The reverse map holds exactly one entry per logical type constant, so getLogicalNames
     * returns all eight.
     */
    private final static HashMap<String, String> logical2DataType = new HashMap<>(8);

    // Static constructor
    static {
        //datatypes to logical types
        dataType2Logical.put(DATATYPE_UNDEFINED,     LOGICAL_UNDEFINED);
        // Every type added here must also be added to dataTypeDisplayNames. Otherwise it maps to a
        // logical type but is not listed by getDataTypes or accepted by isMIRType.
        dataType2Logical.put(DATATYPE_BINARY,        LOGICAL_BINARY);
        dataType2Logical.put(DATATYPE_CHAR,          LOGICAL_CHAR);
        dataType2Logical.put(DATATYPE_INTEGER,       LOGICAL_INTEGER);
        dataType2Logical.put(DATATYPE_NUMERIC,       LOGICAL_NUMBER);
        dataType2Logical.put(DATATYPE_DOUBLE,        LOGICAL_NUMBER);
        dataType2Logical.put(DATATYPE_REAL,          LOGICAL_NUMBER);
        dataType2Logical.put(DATATYPE_SMALLINT,      LOGICAL_INTEGER);
        dataType2Logical.put(DATATYPE_TINYINT,       LOGICAL_INTEGER);
        dataType2Logical.put(DATATYPE_VARBINARY,     LOGICAL_BINARY);
        // VARCHAR, LONGVARCHAR, CLOB, the N variants and DATALINK all collapse to text. The
        // reverse map cannot tell them apart again.
        dataType2Logical.put(DATATYPE_VARCHAR,       LOGICAL_TEXT);
        dataType2Logical.put(DATATYPE_LONGVARBINARY, LOGICAL_BINARY);
        dataType2Logical.put(DATATYPE_LONGVARCHAR,   LOGICAL_TEXT);
        dataType2Logical.put(DATATYPE_TIMESTAMP,     LOGICAL_DATETIME);
        dataType2Logical.put(DATATYPE_TIME,          LOGICAL_DATETIME);
        dataType2Logical.put(DATATYPE_DATE,          LOGICAL_DATETIME);
        dataType2Logical.put(DATATYPE_AUTOINCREMENT, LOGICAL_INTEGER);
        // An array has no logical equivalent, so it is mapped explicitly to undefined rather than
        // left out.
        dataType2Logical.put(DATATYPE_ARRAY,         LOGICAL_UNDEFINED);
        dataType2Logical.put(DATATYPE_BIGINT,	    LOGICAL_INTEGER);
        dataType2Logical.put(DATATYPE_BLOB,	    	LOGICAL_BINARY);
        dataType2Logical.put(DATATYPE_BOOLEAN,	    LOGICAL_BOOLEAN);
        dataType2Logical.put(DATATYPE_CLOB,	    	LOGICAL_TEXT);
        dataType2Logical.put(DATATYPE_NCHAR,		LOGICAL_CHAR);
        dataType2Logical.put(DATATYPE_NVARCHAR,	    LOGICAL_TEXT);
        dataType2Logical.put(DATATYPE_NLONGVARCHAR,	LOGICAL_TEXT);
        dataType2Logical.put(DATATYPE_NCLOB,	    LOGICAL_TEXT);
        dataType2Logical.put(DATATYPE_DATALINK,	    LOGICAL_TEXT);
        dataType2Logical.put(DATATYPE_DECIMAL,	    LOGICAL_NUMBER);
        dataType2Logical.put(DATATYPE_FLOAT,	    LOGICAL_NUMBER);
        //Interval Data type logical mapping
        dataType2Logical.put(DATATYPE_INTERVAL_MONTH,               LOGICAL_DATETIME);
        dataType2Logical.put(DATATYPE_INTERVAL_YEAR,                LOGICAL_DATETIME);
        dataType2Logical.put(DATATYPE_INTERVAL_YEAR_TO_MONTH,       LOGICAL_DATETIME);
        dataType2Logical.put(DATATYPE_INTERVAL_DAY,                 LOGICAL_DATETIME);
        dataType2Logical.put(DATATYPE_INTERVAL_HOUR,                LOGICAL_DATETIME);
        dataType2Logical.put(DATATYPE_INTERVAL_MINUTE,              LOGICAL_DATETIME);
        dataType2Logical.put(DATATYPE_INTERVAL_SECOND,              LOGICAL_DATETIME);
        dataType2Logical.put(DATATYPE_INTERVAL_DAY_TO_HOUR,         LOGICAL_DATETIME);
        dataType2Logical.put(DATATYPE_INTERVAL_DAY_TO_MINUTE,       LOGICAL_DATETIME);
        dataType2Logical.put(DATATYPE_INTERVAL_DAY_TO_SECOND,       LOGICAL_DATETIME);
        dataType2Logical.put(DATATYPE_INTERVAL_HOUR_TO_MINUTE,      LOGICAL_DATETIME);
        dataType2Logical.put(DATATYPE_INTERVAL_HOUR_TO_SECOND,      LOGICAL_DATETIME);
        dataType2Logical.put(DATATYPE_INTERVAL_MINUTE_TO_SECOND,    LOGICAL_DATETIME);
        // REF also maps to undefined, like ARRAY. getLogicalName gives the same result for an
        // unlisted type, but REF is still counted by isMIRType.
        dataType2Logical.put(DATATYPE_REF,	     LOGICAL_UNDEFINED);
        dataType2Logical.put(DATATYPE_TIME_WITH_TIME_ZONE,	    LOGICAL_DATETIME);
        dataType2Logical.put(DATATYPE_TIMESTAMP_WITH_TIME_ZONE,	    LOGICAL_DATETIME);
        //create the data types to Display names
        dataTypeDisplayNames.put(DATATYPE_UNDEFINED,     DATATYPE_NAME_UNDEFINED);
        // The keys here must stay in step with dataType2Logical; this map is the one used to list
        // and count types.
        dataTypeDisplayNames.put(DATATYPE_BINARY,        DATATYPE_NAME_BINARY);
        dataTypeDisplayNames.put(DATATYPE_CHAR,          DATATYPE_NAME_CHAR);
        dataTypeDisplayNames.put(DATATYPE_INTEGER,       DATATYPE_NAME_INTEGER);
        dataTypeDisplayNames.put(DATATYPE_NUMERIC,       DATATYPE_NAME_NUMERIC);
        dataTypeDisplayNames.put(DATATYPE_DOUBLE,        DATATYPE_NAME_DOUBLE);
        dataTypeDisplayNames.put(DATATYPE_REAL,          DATATYPE_NAME_REAL);
        dataTypeDisplayNames.put(DATATYPE_SMALLINT,      DATATYPE_NAME_SMALLINT);
        dataTypeDisplayNames.put(DATATYPE_TINYINT,       DATATYPE_NAME_TINYINT);
        dataTypeDisplayNames.put(DATATYPE_VARBINARY,     DATATYPE_NAME_VARBINARY);
        dataTypeDisplayNames.put(DATATYPE_VARCHAR,       DATATYPE_NAME_VARCHAR);
        dataTypeDisplayNames.put(DATATYPE_LONGVARBINARY, DATATYPE_NAME_LONGVARBINARY);
        dataTypeDisplayNames.put(DATATYPE_LONGVARCHAR,   DATATYPE_NAME_LONGVARCHAR);
        dataTypeDisplayNames.put(DATATYPE_TIMESTAMP,     DATATYPE_NAME_TIMESTAMP);
        dataTypeDisplayNames.put(DATATYPE_TIME,          DATATYPE_NAME_TIME);
        dataTypeDisplayNames.put(DATATYPE_DATE,          DATATYPE_NAME_DATE);
        dataTypeDisplayNames.put(DATATYPE_AUTOINCREMENT, DATATYPE_NAME_AUTOINCREMENT);
        dataTypeDisplayNames.put(DATATYPE_ARRAY,         DATATYPE_NAME_ARRAY);
        dataTypeDisplayNames.put(DATATYPE_BIGINT,	        DATATYPE_NAME_BIGINT);
        dataTypeDisplayNames.put(DATATYPE_BLOB,	    	    DATATYPE_NAME_BLOB);
        dataTypeDisplayNames.put(DATATYPE_BOOLEAN,	        DATATYPE_NAME_BOOLEAN);
        dataTypeDisplayNames.put(DATATYPE_CLOB,	    		DATATYPE_NAME_CLOB);
        dataTypeDisplayNames.put(DATATYPE_NCHAR,		    DATATYPE_NAME_NCHAR);
        dataTypeDisplayNames.put(DATATYPE_NVARCHAR,	        DATATYPE_NAME_NVARCHAR);
        dataTypeDisplayNames.put(DATATYPE_NLONGVARCHAR,	    DATATYPE_NAME_NLONGVARCHAR);
        dataTypeDisplayNames.put(DATATYPE_NCLOB,	        DATATYPE_NAME_NCLOB);
        dataTypeDisplayNames.put(DATATYPE_DATALINK,	        DATATYPE_NAME_DATALINK);
        dataTypeDisplayNames.put(DATATYPE_DECIMAL,	        DATATYPE_NAME_DECIMAL);
        dataTypeDisplayNames.put(DATATYPE_FLOAT,	        DATATYPE_NAME_FLOAT);
        //Interval Data type display names
        dataTypeDisplayNames.put(DATATYPE_INTERVAL_MONTH,               DATATYPE_NAME_INTERVAL_MONTH);
        dataTypeDisplayNames.put(DATATYPE_INTERVAL_YEAR,                DATATYPE_NAME_INTERVAL_YEAR);
        dataTypeDisplayNames.put(DATATYPE_INTERVAL_YEAR_TO_MONTH,       DATATYPE_NAME_INTERVAL_YEAR_TO_MONTH);
        dataTypeDisplayNames.put(DATATYPE_INTERVAL_DAY,                 DATATYPE_NAME_INTERVAL_DAY);
        dataTypeDisplayNames.put(DATATYPE_INTERVAL_HOUR,                DATATYPE_NAME_INTERVAL_HOUR);
        dataTypeDisplayNames.put(DATATYPE_INTERVAL_MINUTE,              DATATYPE_NAME_INTERVAL_MINUTE);
        dataTypeDisplayNames.put(DATATYPE_INTERVAL_SECOND,              DATATYPE_NAME_INTERVAL_SECOND);
        dataTypeDisplayNames.put(DATATYPE_INTERVAL_DAY_TO_HOUR,         DATATYPE_NAME_INTERVAL_DAY_TO_HOUR);
        dataTypeDisplayNames.put(DATATYPE_INTERVAL_DAY_TO_MINUTE,       DATATYPE_NAME_INTERVAL_DAY_TO_MINUTE);
        dataTypeDisplayNames.put(DATATYPE_INTERVAL_DAY_TO_SECOND,       DATATYPE_NAME_INTERVAL_DAY_TO_SECOND);
        dataTypeDisplayNames.put(DATATYPE_INTERVAL_HOUR_TO_MINUTE,      DATATYPE_NAME_INTERVAL_HOUR_TO_MINUTE);
        dataTypeDisplayNames.put(DATATYPE_INTERVAL_HOUR_TO_SECOND,      DATATYPE_NAME_INTERVAL_HOUR_TO_SECOND);
        dataTypeDisplayNames.put(DATATYPE_INTERVAL_MINUTE_TO_SECOND,    DATATYPE_NAME_INTERVAL_MINUTE_TO_SECOND);
        dataTypeDisplayNames.put(DATATYPE_REF,	     DATATYPE_NAME_REF);
        dataTypeDisplayNames.put(DATATYPE_TIME_WITH_TIME_ZONE,	    DATATYPE_NAME_TIME_WITH_TIME_ZONE);
        dataTypeDisplayNames.put(DATATYPE_TIMESTAMP_WITH_TIME_ZONE,	DATATYPE_NAME_TIMESTAMP_WITH_TIME_ZONE);
        //create the logical types to data types
        logical2DataType.put(LOGICAL_UNDEFINED, DATATYPE_UNDEFINED);
        // Each logical type maps back to one representative type, so a round trip is not always
        // the identity. SQL_VARCHAR becomes text and then SQL_LONGVARCHAR; SQL_DATE becomes
        // datetime and then SQL_TIMESTAMP.
        logical2DataType.put(LOGICAL_CHAR,      DATATYPE_CHAR);
        logical2DataType.put(LOGICAL_DATETIME,  DATATYPE_TIMESTAMP);
        logical2DataType.put(LOGICAL_INTEGER,   DATATYPE_INTEGER);
        logical2DataType.put(LOGICAL_NUMBER,    DATATYPE_NUMERIC);
        // Binary maps back to the long variant, just as text maps back to SQL_LONGVARCHAR below.
        logical2DataType.put(LOGICAL_BINARY,    DATATYPE_LONGVARBINARY);
        logical2DataType.put(LOGICAL_TEXT,      DATATYPE_LONGVARCHAR);
        logical2DataType.put(LOGICAL_BOOLEAN,   DATATYPE_BOOLEAN);

    }

    /**
     * Returns a MIR Logical Data type
     * @param dataType the implementation specific type name
     * {@link #DATATYPE_BINARY}, {@link #DATATYPE_CHAR},etc
     * @return The logical data type (E.G. {@link #LOGICAL_CHAR}
     */
    public static String getLogicalName(String dataType)
    {
        String logicalName;

        // HashMap.get returns null for any key not put above, including a null argument. Both
        // cases fall through to the undefined result.
        logicalName = dataType2Logical.get(dataType);
        if(logicalName == null) {
            // Unknown types are reported as undefined instead of null, so callers never get null
            // from this method.
            return(LOGICAL_UNDEFINED);
        }
        return(logicalName);
    }

    /**
     * Return the data type name for a MIR Logical data type.
     * @param logicalName a MIR Logical data type
     * {@link #LOGICAL_CHAR}, etc
     * @return the data type associated with the logical data type
     */
    public static String getDataTypeName(String logicalName)
    {
        String dataType;

        // Only the eight logical constants are keys; any other string, including a display name
        // such as "varchar", gives no match.
        dataType = logical2DataType.get(logicalName);
        if(dataType == null) {
            // DATATYPE_UNDEFINED and LOGICAL_UNDEFINED hold the same text, so undefined
            // round-trips through both maps unchanged.
            return(DATATYPE_UNDEFINED);
        }
        return(dataType);
    }

    /**
     * Return the data type display name
     * @param dataType the implementation specific type name
     * {@link #DATATYPE_BINARY}, {@link #DATATYPE_CHAR},etc
     * @return the display name of the data type
     */
    public static String getDataTypeDisplayName(String dataType)
    {
        String dataTypeName;

        // Lookup is by implementation type, such as "SQL_VARCHAR", and not by display name. A
        // display name passed in gives no match.
        dataTypeName = dataTypeDisplayNames.get(dataType);
        if(dataTypeName == null) {
            // The fallback DATATYPE_UNDEFINED has the same text as DATATYPE_NAME_UNDEFINED, so
            // unknown types display as "undefined".
            return(DATATYPE_UNDEFINED);
        }
        return(dataTypeName);
    }

    /**
     * Return an Array of Implementation Specific Type Names
     * @return String Array of Implementation Specific Type Names
     */
    public static String[] getDataTypes()
    {
        // The order follows HashMap iteration and is unspecified. Each call returns a new array of
        // every key in dataTypeDisplayNames.
        return(dataTypeDisplayNames.keySet().toArray(new String[dataTypeDisplayNames.size()]));
    }

    /**
     * Return an Array of Logical Type Names
     * @return String Array of Logical Type Names
     */
    public static String[] getLogicalNames()
    {
        // The order is unspecified, as with getDataTypes.
        return(logical2DataType.keySet().toArray(new String[logical2DataType.size()]));
    }

    /**
     * returns true if the data type is a MIR binary.
     * @param dataType a string representation of an implementation specific type
     * @return true if the implementation specific type is a MIR binary
     */
    public static boolean isMIRBinary(String dataType)
    {
        // A null argument throws NullPointerException because equals is called on it. The `|`
        // operator evaluates every comparison, but the result is the same as with `||`. This set
        // equals the types mapped to LOGICAL_BINARY.
        return(dataType.equals(DATATYPE_BLOB)      |
                dataType.equals(DATATYPE_BINARY)     |
                dataType.equals(DATATYPE_VARBINARY)  |
                dataType.equals(DATATYPE_LONGVARBINARY));
    }

    /**
     * returns true if the data type is a MIR Date Data Type
     * @param dataType a string representation of an implementation specific type
     * @return true if the implementation specific type is a MIR date
     */
    public static boolean isMIRDate(String dataType)
    {
        // This set equals the types mapped to LOGICAL_DATETIME, including all interval types and
        // the time zone variants. A null argument throws NullPointerException.
        return(dataType.equals(DATATYPE_TIME)                           |
                dataType.equals(DATATYPE_TIME_WITH_TIME_ZONE)            |
                dataType.equals(DATATYPE_TIMESTAMP)                      |
                dataType.equals(DATATYPE_TIMESTAMP_WITH_TIME_ZONE)       |
                dataType.equals(DATATYPE_DATE)                           |
                dataType.equals(DATATYPE_INTERVAL_MONTH)                 |
                dataType.equals(DATATYPE_INTERVAL_YEAR)             |
                dataType.equals(DATATYPE_INTERVAL_YEAR_TO_MONTH)     |
                dataType.equals(DATATYPE_INTERVAL_DAY)               |
                dataType.equals(DATATYPE_INTERVAL_HOUR)              |
                dataType.equals(DATATYPE_INTERVAL_MINUTE)            |
                dataType.equals(DATATYPE_INTERVAL_SECOND)            |
                dataType.equals(DATATYPE_INTERVAL_DAY_TO_HOUR)       |
                dataType.equals(DATATYPE_INTERVAL_DAY_TO_MINUTE)     |
                dataType.equals(DATATYPE_INTERVAL_DAY_TO_SECOND)     |
                dataType.equals(DATATYPE_INTERVAL_HOUR_TO_MINUTE)    |
                dataType.equals(DATATYPE_INTERVAL_HOUR_TO_SECOND)    |
                dataType.equals(DATATYPE_INTERVAL_MINUTE_TO_SECOND));
    }

    /**
     * returns true if the data type is a MIR numeric data type
     * @param dataType a string representation of an implementation specific type
     * @return true if the implementation specific type is a MIR Numeric
     */
    public static boolean isMIRNumeric(String dataType)
    {
        // This includes BOOLEAN, even though dataType2Logical maps BOOLEAN to LOGICAL_BOOLEAN
        // rather than to a number type. The other ten entries are exactly the types mapped to
        // LOGICAL_INTEGER or LOGICAL_NUMBER.
        return(dataType.equals(DATATYPE_BOOLEAN)     |
                dataType.equals(DATATYPE_TINYINT)    |
                dataType.equals(DATATYPE_SMALLINT)   |
                dataType.equals(DATATYPE_INTEGER)    |
                dataType.equals(DATATYPE_AUTOINCREMENT) |
                dataType.equals(DATATYPE_BIGINT)     |
                dataType.equals(DATATYPE_REAL)       |
                dataType.equals(DATATYPE_FLOAT)      |
                dataType.equals(DATATYPE_DECIMAL)    |
                dataType.equals(DATATYPE_NUMERIC)    |
                dataType.equals(DATATYPE_DOUBLE));
    }

    /**
     * Returns true if the data type is a MIR string data type
     * @param dataType a string representation of an implementation specific type
     * @return true if the implementation specific type is a MIR string
     */
    public static boolean isMIRString(String dataType)
    {
        // This excludes DATALINK, even though dataType2Logical maps DATALINK to LOGICAL_TEXT. The
        // test does not follow the logical mapping exactly.
        return(dataType.equals(DATATYPE_CHAR)                 |
                dataType.equals(DATATYPE_NCHAR)                |
                dataType.equals(DATATYPE_VARCHAR)              |
                dataType.equals(DATATYPE_NVARCHAR)             |
                dataType.equals(DATATYPE_LONGVARCHAR)          |
                dataType.equals(DATATYPE_NLONGVARCHAR)         |
                dataType.equals(DATATYPE_CLOB)                 |
                dataType.equals(DATATYPE_NCLOB));
    }

    /**
     * Returns true if the data type is undefined
     * @param dataType a string representation of an implementation specific type
     * @return true if the implementation specific type is undefined
     */
    public static boolean isMIRUndefined(String dataType)
    {
        // Only the exact "undefined" constant matches. An unknown string returns false here,
        // although getLogicalName reports it as undefined.
        return(dataType.equals(DATATYPE_UNDEFINED));
    }

    /**
     * Returns the number of MIR Implementation Specific types
     * @return The number of MIR Implementation Specific types
     */
    public static int getMIRTypeCount()
    {
        // This is the number of keys in dataTypeDisplayNames, which is the same set that
        // getDataTypes returns.
        return(dataTypeDisplayNames.size());
    }

    /**
     * Returns true if the string is a MIR Implementation Specific Type Name
     * @param typeName a string representation of an implementation specific type
     * @return true if typeName an Implementation specific type
     */
    public static boolean isMIRType(String typeName)
    {
        // The comparison is exact and case-sensitive. A null argument returns false because no
        // null key is ever put.
        return(dataTypeDisplayNames.containsKey(typeName));
    }
}
