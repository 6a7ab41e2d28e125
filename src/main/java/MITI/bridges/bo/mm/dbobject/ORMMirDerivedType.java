/*
 * Maps one record of the "MirDerivedType" table onto a Java object whose column values are all
 * kept as strings, and moves those values between the object, the per-thread column data of its
 * Table and SQL result rows. setColumns copies fields or a fetched row into the thread's column
 * data, setProperties copies that data back into the fields, and found and differ compare the
 * fields against it. Every setter passes the value through Column.truncateValue, and many getters
 * turn an extended-text reference into the real text when hasExtendedText is "Y". Key columns are
 * listed once in static lists and read back by index through getPKColValue and getAKColValue, so
 * the two must stay in the same order.
 */
package MITI.bridges.bo.mm.dbobject;

import com.bobj.mm.core.Column;
import com.bobj.mm.core.CoreRuntimeException;
import com.bobj.mm.core.ExtendedText;
import com.bobj.mm.core.MMSqlProcessor;
import com.bobj.mm.core.MMThreadData;
import com.bobj.mm.core.Table;
import com.bobj.mm.sdk.ConfigurationObject;
import com.bobj.mm.sdk.SDKException;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Field values are strings even for numeric or flag columns such as length, scale or
 * is_mir_parent; business name, description, annotation, dictionary id and the audit columns come
 * from ConfigurationObject.
 */
public final class ORMMirDerivedType extends ConfigurationObject {

    /**
     * Holds the single primary key column name; its position 0 matches the only case in
     * getPKColValue and the only element read by setPrimaryKey.
     */
    private static final List<String> PRIMARY_KEY_COLUMNS;
    /**
     * Holds the three alternate key column names; their order (0 configuration, 1 parent, 2 unique
     * name) must match getAKColValue and the checks in found.
     */
    private static final List<String> ALTERNATE_KEY_COLUMNS;

    /**
     * Child type names, left null until getChildren first builds the array.
     */
    private String[] children;

    /**
     * Parent type names, left null until getParentTypes first builds the array.
     */
    private String[] parents;

    // data members
    private String bommMirObjectId;

    /**
     * When this holds "Y", the resolving getters look for an extended-text reference in their
     * field; any other value, including null, makes them return the stored string unchanged.
     */
    private String hasExtendedText;

    /**
     * May hold an extended-text reference rather than the real text until getPropertyBag resolves
     * it.
     */
    private String propertyBag;

    private String bommParentObjectId;

    private String isMirParent;

    private String mirObjectTypeCd;

    private String mirObjectType;

    private String mirObjectName;

    private String mirObjectUniqueName;

    private String physicalname;

    private String descriptionuq;

    private String commentuq;

    private String nativetype;

    private String name;

    private String nativeid;

    private String designlevel;

    private String stereotype;

    private String datatype;

    private String length;

    private String scale;

    private String nativedatatype;

    private String initialvalue;

    private String lowerbound;

    private String lowerboundexclusive;

    private String upperbound;

    private String upperboundexclusive;

    private String userdefined;

    private String userdatatype;

    private String nativelogicaldatatype;

    private String pattern;


    static {
        // The lists are filled once at class load and shared by every instance through the super
        // constructor.
        PRIMARY_KEY_COLUMNS = new ArrayList<String>();
        PRIMARY_KEY_COLUMNS.add("bomm_mir_object_id");

        ALTERNATE_KEY_COLUMNS = new ArrayList<String>();
        // Added in this exact order so index 0, 1 and 2 line up with getAKColValue.
        ALTERNATE_KEY_COLUMNS.add("configuration_id");
        ALTERNATE_KEY_COLUMNS.add("bomm_parent_object_id");
        ALTERNATE_KEY_COLUMNS.add("mir_object_unique_name");

    }

    // constructor
    public ORMMirDerivedType() throws SDKException {
        // Hands the table name and both key lists to ConfigurationObject; the same list objects
        // are passed to every instance.
        super("MirDerivedType", PRIMARY_KEY_COLUMNS, ALTERNATE_KEY_COLUMNS);
    }

    /**
     * Sets the primary key values.
     * 
     * @param keys
     *            The primary key values
     */
    public void setPrimaryKey(String[] keys) {
        // Only keys[0] is read; extra elements are ignored and an empty array throws
        // ArrayIndexOutOfBoundsException, e.g. {"42"} sets the object id to "42".
        int i = 0;
        setBommMirObjectId(keys[i++]);
    }

    /**
     * Sets the Identity.
     * 
     * @param identity
     *            The Identity
     */
    public final void setIdentity(String identity) throws SDKException {
        // The identity is the primary key column itself, so setIdentity and setPrimaryKey write
        // the same field.
        setBommMirObjectId(identity);
    }

    /**
     * @return The Identity
     */
    @Override
    public final String getIdentity() {
        return getBommMirObjectId();
    }

    /**
     * @return True
     */
    public final boolean hasIdentity() {
        // Always true because this type has a primary key id column.
        return true;
    }

    /**
     * @return True
     */
    public final boolean hasTechnicalName() {
        // Always true; the technical name is one of the columns written and compared below.
        return true;
    }

    /**
     * Sets the Parent ID.
     * 
     * @param id
     *            The ID.
     * @see #setIdentity
     */
    @Override
    public final void setParentId(String id) {
        // The parent id is stored in bomm_parent_object_id, the column getParentColumnName also
        // reports.
        setBommParentObjectId(id);
    }

    /**
     * @return The Parent ID
     */
    public final String getParentId() {
        return getBommParentObjectId();
    }

    /**
     * @return True
     */
    public final boolean hasParentId() {
        // Always true, since the parent id column is part of the alternate key.
        return true;
    }

    /**
     * Clears all properties to null.
     */
    protected void clearAllProperties() {
        // Goes through the setters, so inherited properties and this class's fields are reset the
        // same way; null is passed to Column.truncateValue for each.
        setBusinessName(null);
        setDescription(null);
        setAnnotation(null);
        setBommMirObjectId(null);
        setIsCurrentVersion(null);
        setBatchStatus(null);
        setHasExtendedText(null);
        setEndDt(null);
        setEffectiveDt(null);
        setConfigurationId(null);
        setCreateActorId(null);
        setUpdateActorId(null);
        setCheckpointId(null);
        setAuditComment(null);
        setPropertyBag(null);
        setBommParentObjectId(null);
        setIsMirParent(null);
        setDictionaryId(null);
        setTechnicalName(null);
        // setMirObjectTypeCd is private, so this class is the only place the type code can be set
        // from outside the column copy paths.
        setMirObjectTypeCd(null);
        setMirObjectType(null);
        setMirObjectName(null);
        setMirObjectUniqueName(null);
        setPhysicalname(null);
        setDescriptionuq(null);
        setCommentuq(null);
        setNativetype(null);
        setName(null);
        setNativeid(null);
        setDesignlevel(null);
        setStereotype(null);
        setDatatype(null);
        setLength(null);
        setScale(null);
        setNativedatatype(null);
        setInitialvalue(null);
        setLowerbound(null);
        setLowerboundexclusive(null);
        setUpperbound(null);
        setUpperboundexclusive(null);
        setUserdefined(null);
        setUserdatatype(null);
        setNativelogicaldatatype(null);
        setPattern(null);
    }

    /**
     * For internal use. Sets the column DB strings of this object to the specified thread data.
     * 
     * @param threadData
     *            The thread data
     * @throws SDKException
     */
    protected void setColumns(MMThreadData threadData) throws SDKException {
        // The column names written here must match the names read in the second setColumns,
        // setProperties, differ and getValue.
        Table table = getTable();
        // These four columns are written whether or not allColumns is set.
        table.setColumnData(threadData, "bomm_mir_object_id", getBommMirObjectId());

        table.setColumnData(threadData, "is_current_version", getIsCurrentVersion());

        table.setColumnData(threadData, "batch_status", getBatchStatus());

        table.setColumnData(threadData, "end_dt", getEndDt());
        // allColumns is inherited; when it is false the method stops after the four columns above
        // and the dictionary values are not written either.
        if (allColumns) {
        // The getters used here may resolve extended text first, and in doing so they also store
        // the resolved value into the table's column data.
        table.setColumnData(threadData, "has_extended_text", getHasExtendedText()); 
        table.setColumnData(threadData, "effective_dt", getEffectiveDt()); 
        table.setColumnData(threadData, "configuration_id", getConfigurationId());
        table.setColumnData(threadData, "create_actor_id", getCreateActorId());
        table.setColumnData(threadData, "update_actor_id", getUpdateActorId());
        table.setColumnData(threadData, "checkpoint_id", getCheckpointId());
        table.setColumnData(threadData, "audit_comment", getAuditComment());
        table.setColumnData(threadData, "property_bag", getPropertyBag());
        table.setColumnData(threadData, "bomm_parent_object_id", getBommParentObjectId());
        table.setColumnData(threadData, "is_mir_parent", getIsMirParent());
        table.setColumnData(threadData, "dictionary_id", getDictionaryId());
        table.setColumnData(threadData, "technical_name", getTechnicalName());
        // getMirObjectTypeCd is read here although its setter is private, so the value comes from
        // setProperties or clearAllProperties.
        table.setColumnData(threadData, "mir_object_type_cd", getMirObjectTypeCd());
        table.setColumnData(threadData, "mir_object_type", getMirObjectType());
        table.setColumnData(threadData, "mir_object_name", getMirObjectName());
        table.setColumnData(threadData, "mir_object_unique_name",
                getMirObjectUniqueName());
        table.setColumnData(threadData, "physicalname", getPhysicalname());
        table.setColumnData(threadData, "descriptionuq", getDescriptionuq());
        table.setColumnData(threadData, "commentuq", getCommentuq());
        table.setColumnData(threadData, "nativetype", getNativetype());
        table.setColumnData(threadData, "name", getName());
        table.setColumnData(threadData, "nativeid", getNativeid());
        table.setColumnData(threadData, "designlevel", getDesignlevel());
        table.setColumnData(threadData, "stereotype", getStereotype());
        table.setColumnData(threadData, "datatype", getDatatype());
        table.setColumnData(threadData, "length", getLength());
        table.setColumnData(threadData, "scale", getScale());
        table.setColumnData(threadData, "nativedatatype", getNativedatatype());
        table.setColumnData(threadData, "initialvalue", getInitialvalue());
        table.setColumnData(threadData, "lowerbound", getLowerbound());
        table.setColumnData(threadData, "lowerboundexclusive",
                getLowerboundexclusive());
        table.setColumnData(threadData, "upperbound", getUpperbound());
        table.setColumnData(threadData, "upperboundexclusive",
                getUpperboundexclusive());
        table.setColumnData(threadData, "userdefined", getUserdefined());
        table.setColumnData(threadData, "userdatatype", getUserdatatype());
        table.setColumnData(threadData, "nativelogicaldatatype",
                getNativelogicaldatatype());
        table.setColumnData(threadData, "pattern", getPattern());
        // Dictionary values go through dedicated Table methods rather than setColumnData, matching
        // how differ and setProperties read them back.
        table.setBusinessName(threadData, getBusinessName()); 
        table.setDescription(threadData, getDescription()); 
        table.setAnnotation(threadData, getAnnotation()); 
        }
    }

    
    /**
     * For internal use. Sets the column DB strings of this object based on the current row of SQL
     * result set.
     * 
     * @param threadData
     *            The thread data
     * @param result
     *            The result processor of current fetch
     */
    protected void setColumns(MMThreadData threadData, MMSqlProcessor result) throws SDKException {
        // Reads the current row only; moving the result to a row is left to the caller.
        Table table = getTable();
        try {
            // Result labels are the same strings as the table column names, so each value is
            // copied under the name it was fetched by.
            table.setColumnData(threadData, "bomm_mir_object_id",
                    result.getString("bomm_mir_object_id"));

            table.setColumnData(threadData, "is_current_version",
                    result.getString("is_current_version"));

            table.setColumnData(threadData, "batch_status",
                    result.getString("batch_status"));

            table.setColumnData(threadData, "end_dt", result.getString("end_dt"));
            // With allColumns false, only the four columns above are copied from the row and the
            // rest of the row is not read.
            if (allColumns) {
            table.setColumnData(threadData, "has_extended_text",
                    result.getString("has_extended_text")); 
            table.setColumnData(threadData, "effective_dt",
                    result.getString("effective_dt")); 
            table.setColumnData(threadData, "configuration_id",
                    result.getString("configuration_id"));
            table.setColumnData(threadData, "create_actor_id",
                    result.getString("create_actor_id"));
            table.setColumnData(threadData, "update_actor_id",
                    result.getString("update_actor_id"));
            table.setColumnData(threadData, "checkpoint_id",
                    result.getString("checkpoint_id"));
            table.setColumnData(threadData, "audit_comment",
                    result.getString("audit_comment"));
            table.setColumnData(threadData, "property_bag",
                    result.getString("property_bag"));
            table.setColumnData(threadData, "bomm_parent_object_id",
                    result.getString("bomm_parent_object_id"));
            table.setColumnData(threadData, "is_mir_parent",
                    result.getString("is_mir_parent"));
            table.setColumnData(threadData, "dictionary_id",
                    result.getString("dictionary_id"));
            table.setColumnData(threadData, "technical_name",
                    result.getString("technical_name"));
            table.setColumnData(threadData, "mir_object_type_cd",
                    result.getString("mir_object_type_cd"));
            table.setColumnData(threadData, "mir_object_type",
                    result.getString("mir_object_type"));
            table.setColumnData(threadData, "mir_object_name",
                    result.getString("mir_object_name"));
            table.setColumnData(threadData, "mir_object_unique_name",
                    result.getString("mir_object_unique_name"));
            table.setColumnData(threadData, "physicalname",
                    result.getString("physicalname"));
            table.setColumnData(threadData, "descriptionuq",
                    result.getString("descriptionuq"));
            table.setColumnData(threadData, "commentuq",
                    result.getString("commentuq"));
            table.setColumnData(threadData, "nativetype",
                    result.getString("nativetype"));
            table.setColumnData(threadData, "name", result.getString("name"));
            table.setColumnData(threadData, "nativeid",
                    result.getString("nativeid"));
            table.setColumnData(threadData, "designlevel",
                    result.getString("designlevel"));
            table.setColumnData(threadData, "stereotype",
                    result.getString("stereotype"));
            table.setColumnData(threadData, "datatype",
                    result.getString("datatype"));
            table.setColumnData(threadData, "length", result.getString("length"));
            table.setColumnData(threadData, "scale", result.getString("scale"));
            table.setColumnData(threadData, "nativedatatype",
                    result.getString("nativedatatype"));
            table.setColumnData(threadData, "initialvalue",
                    result.getString("initialvalue"));
            table.setColumnData(threadData, "lowerbound",
                    result.getString("lowerbound"));
            table.setColumnData(threadData, "lowerboundexclusive",
                    result.getString("lowerboundexclusive"));
            table.setColumnData(threadData, "upperbound",
                    result.getString("upperbound"));
            table.setColumnData(threadData, "upperboundexclusive",
                    result.getString("upperboundexclusive"));
            table.setColumnData(threadData, "userdefined",
                    result.getString("userdefined"));
            table.setColumnData(threadData, "userdatatype",
                    result.getString("userdatatype"));
            table.setColumnData(threadData, "nativelogicaldatatype",
                    result.getString("nativelogicaldatatype"));
            table.setColumnData(threadData, "pattern", result.getString("pattern"));
            // The row's business_name, description and annotation columns feed the table's
            // dictionary values, not plain columns.
            table.setBusinessName(threadData, result.getString("business_name")); 
            table.setDescription(threadData, result.getString("description")); 
            table.setAnnotation(threadData, result.getString("annotation")); 
            }
        } catch (SQLException ex) {
            // A failing getString stops the copy at that column; columns before it are already set
            // in the thread data.
            handleSQLException(ex);
        }
    }
    /**
     * Check to see whether current dictionary has same set of alternative keys.
     * 
     * @param threadData
     *            The thread data.
     * @return True if has the same alternative keys.
     */
    protected boolean found(MMThreadData threadData) {
        // Compares only the three alternate key columns, in the same order as
        // ALTERNATE_KEY_COLUMNS.
        Table table = getTable();
    // Example: configuration "7", parent "10", unique name "A.B" match only if the table holds
    // exactly those three values; any one mismatch gives false.
    return (   checkEqual(getConfigurationId(), table.getColumnData(threadData, "configuration_id")) 
 && checkEqual(getBommParentObjectId(), table.getColumnData(threadData, "bomm_parent_object_id")) 
 && checkEqual(getMirObjectUniqueName(), table.getColumnData(threadData, "mir_object_unique_name")) 
);
    }

    /**
     * Compares this object's values with the table's column data. A null property means "not
     * given" and is skipped, so a cleared field never counts as a change. Dictionary properties
     * (business name, description, annotation) only set dictionaryDiffer and the method keeps
     * going. The first table column that differs sets tableDiffer and returns at once, so later
     * columns are never checked.
     */
    protected boolean differ(MMThreadData threadData) {
        // Extended-text handling is switched off while the getters below are read for comparison.
        ExtendedText.setEnableExtendedText(false);
        try {
            // Both flags are reset on every call, so a previous result never leaks into this one.
            tableDiffer = false;
            dictionaryDiffer = false;
            Table table = getTable();
            String s;
        // Dictionary differences only set dictionaryDiffer; the method keeps going to the table
        // columns.
        s = getBusinessName();
        if(s != null) {
            if (!checkEqual(s, table.getBusinessName(threadData)))
            dictionaryDiffer = true;
        }
        s= getDescription();
        if(s != null) {
            if (!checkEqual(s, table.getDescription(threadData)))
            dictionaryDiffer = true;
        }
        s= getAnnotation();
        // Unlike the other properties, a null annotation is filled from the table instead of being
        // skipped, so this call can change the object.
        if(s == null)
            setAnnotation(table.getAnnotation(threadData));
        else if (!checkEqual(s, table.getAnnotation(threadData)))
            dictionaryDiffer = true;
        // Example: if the object id matches but is_current_version is "N" here and "Y" in the
        // table, the method returns true at that column with tableDiffer true.
        s = getBommMirObjectId();
        if (s != null) {
            if (!checkEqual(s, table.getColumnData(threadData, "bomm_mir_object_id"))){	
        	 tableDiffer = true;		
        			return true;		
        					}		
        }
       s = getIsCurrentVersion();
        if (s != null) {
            if (!checkEqual(s, table.getColumnData(threadData, "is_current_version"))){
                tableDiffer = true;
                return true;
            }
        }
        s = getBatchStatus();
        if (s != null) {
            if (!checkEqual(s, table.getColumnData(threadData, "batch_status"))) {
                tableDiffer = true;
                return true;
            }
        }
        s = getHasExtendedText();
        if (s != null) {
            if (!checkEqual(s, table.getColumnData(threadData, "has_extended_text"))) {
                tableDiffer = true;
                return true;
            }
        }
        s = getEndDt();
        if (s != null) {
            if (!checkEqual(s, table.getColumnData(threadData, "end_dt"))) {
                tableDiffer = true;
                return true;
            }
        }
        s = getEffectiveDt();
        if (s != null) {
            if (!checkEqual(s, table.getColumnData(threadData, "effective_dt"))) {
                tableDiffer = true;
                return true;
            }
        }
        // configuration_id is compared here as an ordinary column, in addition to its use as an
        // alternate key in found.
        s = getConfigurationId();
        if (s != null) {
            if (!checkEqual(s, table.getColumnData(threadData, "configuration_id"))) {
                tableDiffer = true;
                return true;
            }
        }
        s = getCreateActorId();
        if (s != null) {
            if (!checkEqual(s, table.getColumnData(threadData, "create_actor_id"))) {
                tableDiffer = true;
                return true;
            }
        }
        s = getUpdateActorId();
        if (s != null) {
            if (!checkEqual(s, table.getColumnData(threadData, "update_actor_id"))) {
                tableDiffer = true;
                return true;
            }
        }
        s = getCheckpointId();
        if (s != null) {
            if (!checkEqual(s, table.getColumnData(threadData, "checkpoint_id"))) {
                tableDiffer = true;
                return true;
            }
        }
        s = getAuditComment();
        if (s != null) {
            if (!checkEqual(s, table.getColumnData(threadData, "audit_comment"))) {
                tableDiffer = true;
                return true;
            }
        }
        s = getPropertyBag();
        if (s != null) {
            if (!checkEqual(s, table.getColumnData(threadData, "property_bag"))) {
                tableDiffer = true;
                return true;
            }
        }
        s = getBommParentObjectId();
        if (s != null) {
            if (!checkEqual(s, table.getColumnData(threadData, "bomm_parent_object_id"))) {
                tableDiffer = true;
                return true;
            }
        }
        s = getIsMirParent();
        if (s != null) {
            if (!checkEqual(s, table.getColumnData(threadData, "is_mir_parent"))) {
                tableDiffer = true;
                return true;
            }
        }
        // dictionary_id is treated as a table column, not as a dictionary property, so a mismatch
        // returns at once.
        s = getDictionaryId();
        if (s != null) {
            if (!checkEqual(s, table.getColumnData(threadData, "dictionary_id"))) {
                tableDiffer = true;
                return true;
            }
        }
        s = getTechnicalName();
        if (s != null) {
            if (!checkEqual(s, table.getColumnData(threadData, "technical_name"))) {
                tableDiffer = true;
                return true;
            }
        }
        s = getMirObjectTypeCd();
        if (s != null) {
            if (!checkEqual(s, table.getColumnData(threadData, "mir_object_type_cd"))) {
                tableDiffer = true;
                return true;
            }
        }
        s = getMirObjectType();
        if (s != null) {
            if (!checkEqual(s, table.getColumnData(threadData, "mir_object_type"))) {
                tableDiffer = true;
                return true;
            }
        }
        s = getMirObjectName();
        if (s != null) {
            if (!checkEqual(s, table.getColumnData(threadData, "mir_object_name"))) {
                tableDiffer = true;
                return true;
            }
        }
        s = getMirObjectUniqueName();
        if (s != null) {
            if (!checkEqual(s, table.getColumnData(threadData, "mir_object_unique_name"))) {
                tableDiffer = true;
                return true;
            }
        }
        s = getPhysicalname();
        if (s != null) {
            if (!checkEqual(s, table.getColumnData(threadData, "physicalname"))) {
                tableDiffer = true;
                return true;
            }
        }
        s = getDescriptionuq();
        if (s != null) {
            if (!checkEqual(s, table.getColumnData(threadData, "descriptionuq"))) {
                tableDiffer = true;
                return true;
            }
        }
        s = getCommentuq();
        if (s != null) {
            if (!checkEqual(s, table.getColumnData(threadData, "commentuq"))) {
                tableDiffer = true;
                return true;
            }
        }
        s = getNativetype();
        if (s != null) {
            if (!checkEqual(s, table.getColumnData(threadData, "nativetype"))) {
                tableDiffer = true;
                return true;
            }
        }
        s = getName();
        if (s != null) {
            if (!checkEqual(s, table.getColumnData(threadData, "name"))) {
                tableDiffer = true;
                return true;
            }
        }
        s = getNativeid();
        if (s != null) {
            if (!checkEqual(s, table.getColumnData(threadData, "nativeid"))) {
                tableDiffer = true;
                return true;
            }
        }
        s = getDesignlevel();
        if (s != null) {
            if (!checkEqual(s, table.getColumnData(threadData, "designlevel"))) {
                tableDiffer = true;
                return true;
            }
        }
        s = getStereotype();
        if (s != null) {
            if (!checkEqual(s, table.getColumnData(threadData, "stereotype"))) {
                tableDiffer = true;
                return true;
            }
        }
        s = getDatatype();
        if (s != null) {
            if (!checkEqual(s, table.getColumnData(threadData, "datatype"))) {
                tableDiffer = true;
                return true;
            }
        }
        s = getLength();
        if (s != null) {
            if (!checkEqual(s, table.getColumnData(threadData, "length"))) {
                tableDiffer = true;
                return true;
            }
        }
        s = getScale();
        if (s != null) {
            if (!checkEqual(s, table.getColumnData(threadData, "scale"))) {
                tableDiffer = true;
                return true;
            }
        }
        s = getNativedatatype();
        if (s != null) {
            if (!checkEqual(s, table.getColumnData(threadData, "nativedatatype"))) {
                tableDiffer = true;
                return true;
            }
        }
        s = getInitialvalue();
        if (s != null) {
            if (!checkEqual(s, table.getColumnData(threadData, "initialvalue"))) {
                tableDiffer = true;
                return true;
            }
        }
        s = getLowerbound();
        if (s != null) {
            if (!checkEqual(s, table.getColumnData(threadData, "lowerbound"))) {
                tableDiffer = true;
                return true;
            }
        }
        s = getLowerboundexclusive();
        if (s != null) {
            if (!checkEqual(s, table.getColumnData(threadData, "lowerboundexclusive"))) {
                tableDiffer = true;
                return true;
            }
        }
        s = getUpperbound();
        if (s != null) {
            if (!checkEqual(s, table.getColumnData(threadData, "upperbound"))) {
                tableDiffer = true;
                return true;
            }
        }
        s = getUpperboundexclusive();
        if (s != null) {
            if (!checkEqual(s, table.getColumnData(threadData, "upperboundexclusive"))) {
                tableDiffer = true;
                return true;
            }
        }
        s = getUserdefined();
        if (s != null) {
            if (!checkEqual(s, table.getColumnData(threadData, "userdefined"))) {
                tableDiffer = true;
                return true;
            }
        }
        s = getUserdatatype();
        if (s != null) {
            if (!checkEqual(s, table.getColumnData(threadData, "userdatatype"))) {
                tableDiffer = true;
                return true;
            }
        }
        s = getNativelogicaldatatype();
        if (s != null) {
            if (!checkEqual(s, table.getColumnData(threadData, "nativelogicaldatatype"))) {
                tableDiffer = true;
                return true;
            }
        }
        s = getPattern();
        if (s != null) {
            if (!checkEqual(s, table.getColumnData(threadData, "pattern"))) {
                tableDiffer = true;
                return true;
            }
        }
        // tableDiffer is always false at this point because every column difference has already
        // returned, so the result equals dictionaryDiffer; e.g. only a differing description gives
        // true with tableDiffer false.
        return tableDiffer || dictionaryDiffer;
        }
        finally {
            // Runs even when a getter throws CoreRuntimeException, so extended-text handling is
            // always turned back on.
            ExtendedText.setEnableExtendedText(true);
        }
    }

    /**
     * Sets the properties of this object based on columns of the table.
     * 
     * @param threadData
     *            The thread data.
     */
    protected void setProperties(MMThreadData threadData) {
        // Reads every column regardless of allColumns, so after a partial setColumns the unset
        // columns are copied from whatever the thread data holds.
        Table table = getTable();
        setBusinessName(table.getBusinessName(threadData));
        setDescription(table.getDescription(threadData));
        setAnnotation(table.getAnnotation(threadData));
        setBommMirObjectId(table.getColumnData(threadData, "bomm_mir_object_id"));
        setIsCurrentVersion(table.getColumnData(threadData, "is_current_version")); 
        setBatchStatus(table.getColumnData(threadData, "batch_status")); 
        // has_extended_text is read before the resolving columns below, so their setters store
        // values that later getters may resolve.
        setHasExtendedText(table.getColumnData(threadData, "has_extended_text")); 
        setEndDt(table.getColumnData(threadData, "end_dt")); 
        setEffectiveDt(table.getColumnData(threadData, "effective_dt")); 
        setConfigurationId(table.getColumnData(threadData, "configuration_id"));
        setCreateActorId(table.getColumnData(threadData, "create_actor_id"));
        setUpdateActorId(table.getColumnData(threadData, "update_actor_id"));
        setCheckpointId(table.getColumnData(threadData, "checkpoint_id"));
        setAuditComment(table.getColumnData(threadData, "audit_comment"));
        setPropertyBag(table.getColumnData(threadData, "property_bag"));
        setBommParentObjectId(table.getColumnData(threadData, "bomm_parent_object_id"));
        setIsMirParent(table.getColumnData(threadData, "is_mir_parent"));
        setDictionaryId(table.getColumnData(threadData, "dictionary_id"));
        setTechnicalName(table.getColumnData(threadData, "technical_name"));
        setMirObjectTypeCd(table.getColumnData(threadData, "mir_object_type_cd"));
        setMirObjectType(table.getColumnData(threadData, "mir_object_type"));
        setMirObjectName(table.getColumnData(threadData, "mir_object_name"));
        setMirObjectUniqueName(table.getColumnData(threadData, "mir_object_unique_name"));
        setPhysicalname(table.getColumnData(threadData, "physicalname"));
        setDescriptionuq(table.getColumnData(threadData, "descriptionuq"));
        setCommentuq(table.getColumnData(threadData, "commentuq"));
        setNativetype(table.getColumnData(threadData, "nativetype"));
        setName(table.getColumnData(threadData, "name"));
        setNativeid(table.getColumnData(threadData, "nativeid"));
        setDesignlevel(table.getColumnData(threadData, "designlevel"));
        setStereotype(table.getColumnData(threadData, "stereotype"));
        setDatatype(table.getColumnData(threadData, "datatype"));
        setLength(table.getColumnData(threadData, "length"));
        setScale(table.getColumnData(threadData, "scale"));
        setNativedatatype(table.getColumnData(threadData, "nativedatatype"));
        setInitialvalue(table.getColumnData(threadData, "initialvalue"));
        setLowerbound(table.getColumnData(threadData, "lowerbound"));
        setLowerboundexclusive(table.getColumnData(threadData, "lowerboundexclusive"));
        setUpperbound(table.getColumnData(threadData, "upperbound"));
        setUpperboundexclusive(table.getColumnData(threadData, "upperboundexclusive"));
        setUserdefined(table.getColumnData(threadData, "userdefined"));
        setUserdatatype(table.getColumnData(threadData, "userdatatype"));
        setNativelogicaldatatype(table.getColumnData(threadData, "nativelogicaldatatype"));
        setPattern(table.getColumnData(threadData, "pattern"));
    }

    /**
     * Gets the specified column value.
     * 
     * @param columnName
     *            The string column name.
     * @return The value for the specified column, or null if the column is unknown.
     */
    public final String getValue(String columnName) {
        // Matching is case-insensitive; a null name throws NullPointerException. Example:
        // "MIR_OBJECT_NAME" becomes "mir_object_name" and returns getMirObjectName.
        String s = columnName.toLowerCase();
        // Dictionary names use the same names as the result columns read in setColumns.
        if (s.equals("business_name"))
            return getBusinessName();
        if (s.equals("description"))
            return getDescription();
        if (s.equals("annotation"))
            return getAnnotation();
        if (s.equals("bomm_mir_object_id"))
            return getBommMirObjectId();
        if (s.equals("is_current_version"))
            return getIsCurrentVersion(); 
        if (s.equals("batch_status"))
            return getBatchStatus();
        // Many getters reached from here resolve extended text, so a lookup can write the resolved
        // value into the table's column data.
        if (s.equals("has_extended_text"))
            return getHasExtendedText();
        if (s.equals("end_dt"))
            return getEndDt();
        if (s.equals("effective_dt"))
            return getEffectiveDt();
        if (s.equals("configuration_id"))
            return getConfigurationId();
        if (s.equals("create_actor_id"))
            return getCreateActorId();
        if (s.equals("update_actor_id"))
            return getUpdateActorId();
        if (s.equals("checkpoint_id"))
            return getCheckpointId();
        if (s.equals("audit_comment"))
            return getAuditComment();
        if (s.equals("property_bag"))
            return getPropertyBag();
        if (s.equals("bomm_parent_object_id"))
            return getBommParentObjectId();
        if (s.equals("is_mir_parent"))
            return getIsMirParent();
        if (s.equals("dictionary_id"))
            return getDictionaryId();
        if (s.equals("technical_name"))
            return getTechnicalName();
        if (s.equals("mir_object_type_cd"))
            return getMirObjectTypeCd();
        if (s.equals("mir_object_type"))
            return getMirObjectType();
        if (s.equals("mir_object_name"))
            return getMirObjectName();
        if (s.equals("mir_object_unique_name"))
            return getMirObjectUniqueName();
        if (s.equals("physicalname"))
            return getPhysicalname();
        if (s.equals("descriptionuq"))
            return getDescriptionuq();
        if (s.equals("commentuq"))
            return getCommentuq();
        if (s.equals("nativetype"))
            return getNativetype();
        if (s.equals("name"))
            return getName();
        if (s.equals("nativeid"))
            return getNativeid();
        if (s.equals("designlevel"))
            return getDesignlevel();
        if (s.equals("stereotype"))
            return getStereotype();
        if (s.equals("datatype"))
            return getDatatype();
        if (s.equals("length"))
            return getLength();
        if (s.equals("scale"))
            return getScale();
        if (s.equals("nativedatatype"))
            return getNativedatatype();
        if (s.equals("initialvalue"))
            return getInitialvalue();
        if (s.equals("lowerbound"))
            return getLowerbound();
        if (s.equals("lowerboundexclusive"))
            return getLowerboundexclusive();
        if (s.equals("upperbound"))
            return getUpperbound();
        if (s.equals("upperboundexclusive"))
            return getUpperboundexclusive();
        if (s.equals("userdefined"))
            return getUserdefined();
        if (s.equals("userdatatype"))
            return getUserdatatype();
        if (s.equals("nativelogicaldatatype"))
            return getNativelogicaldatatype();
        if (s.equals("pattern"))
            return getPattern();
        // An unknown name returns null, which is also what a known column holding null returns.
        return null;
    }

    /**
     * Index 0 is the object id; any other index returns null.
     */
    protected String getPKColValue(int index) {
        switch (index) {
        case 0:
            return getBommMirObjectId();
        default:
            break;
        }
        return null;
    }

    /**
     * Example: index 1 returns the parent id, index 3 or a negative index returns null.
     */
    protected String getAKColValue(int index) {
        switch (index) {
        case 0:
            return getConfigurationId();
        case 1:
            return getBommParentObjectId();
        case 2:
            return getMirObjectUniqueName();
        default:
            break;
        }
        return null;
    }

    /**
     * @return The column name for parent id.
     */
    public String getParentColumnName() {
        // Must name the same column that setParentId and getParentId use.
        return "bomm_parent_object_id";
    }

    /**
     * Get all possible parents of the current object type.
     * 
     * @return An array of parent object types
     */
    public String[] getParentTypes() {
        // Built once; later calls return the same array, so a change made to it by a caller is
        // seen by every later caller of this instance.
        if (parents == null) {
            // Eight allowed parent type names; the length is fixed here and must match the
            // assignments below.
            parents = new String[8];
            parents[0] = "MirModel";
            parents[1] = "MirFileDirectory";
            parents[2] = "MirDatabaseSchema";
            parents[3] = "MirGlossaryModel";
            parents[4] = "MirDesignPackage";
            parents[5] = "MirOlapSchema";
            parents[6] = "MirConnectionPackage";
            parents[7] = "MirXmlSchema";
        }
        return parents;
    }

    /**
     * Get all possible children object types of the current object type.
     * 
     * @return An array of possible child object types
     */
    public String[] getChildren() {
        // Built once per instance, like the parent list.
        if (children == null) {
            // Five allowed child type names.
            children = new String[5];
            children[0] = "MirNote";
            children[1] = "MirSynonym";
            children[2] = "MirPropertyValue";
            children[3] = "MirTypeValue";
            children[4] = "MirIdentity";
        }
        return children;
    }

    public void setBommMirObjectId(String value) {
        // The id is truncated like any other column value, so an over-long key is stored as
        // truncated.
        this.bommMirObjectId = Column.truncateValue(value);
    }

    public String getBommMirObjectId() {
        return bommMirObjectId ;
    }

    public void setHasExtendedText(String value) {
        // Changing this to or from "Y" turns on or off resolution in all resolving getters.
        this.hasExtendedText = Column.truncateValue(value);
    }

    public String getHasExtendedText() {
        return hasExtendedText ;
    }

    public void setPropertyBag(String value) {
        // Stores the value as given, which may be an extended-text reference that getPropertyBag
        // later resolves.
        this.propertyBag = Column.truncateValue(value);
    }

    /**
     * Returns the property bag, resolving an extended text reference into the real value.
     */
    public String getPropertyBag() {
       // Example: with hasExtendedText "Y" and a stored reference, the first call replaces it with
       // the real text and writes that text into the table; later calls return the stored text
       // without a lookup.
       try {
            String value = propertyBag;
            // Both conditions are needed: the flag must be "Y" and the stored value must carry the
            // extended-text mark.
            if ("Y".equals(getHasExtendedText()) && ExtendedText.containsFlag(value)) {
                String newValue = ExtendedText.get(value); // Convert rep to real
                // Compares references, not contents, so the column is updated only when
                // ExtendedText.get returned a different object.
                if (newValue != value) {
                    // Uses the setColumnData form without thread data, so the resolved text goes
                    // to the table itself rather than one thread's data.
                    getTable().setColumnData("property_bag", newValue);
                    // don't propagate internal rep
		    propertyBag = (value != propertyBag) ? propertyBag : newValue;
                }
            }

            // Returns the field after any change, so a resolved value is returned already on the
            // first call.
            return propertyBag;
        } catch (SDKException e) {
            // SDK and SQL failures are wrapped in an unchecked CoreRuntimeException so the getter
            // can be called without a throws clause.
            throw new CoreRuntimeException(e);
        } catch (SQLException ex) {
            throw new CoreRuntimeException(ex);
        }
    }

    public void setBommParentObjectId(String value) {
        this.bommParentObjectId = Column.truncateValue(value);
    }

    public String getBommParentObjectId() {
        // Read by found, differ and getAKColValue as part of the alternate key.
        return bommParentObjectId ;
    }

    public void setIsMirParent(String value) {
        this.isMirParent = Column.truncateValue(value);
    }

    public String getIsMirParent() {
        return isMirParent ;
    }

    public void setDictionaryId(String value) {
        // dictionaryId is declared in ConfigurationObject, not in this class.
        this.dictionaryId = Column.truncateValue(value);
    }

    public String getDictionaryId() {
        return dictionaryId ;
    }

    /**
     * Private, so outside code can only set the type code through setProperties or
     * clearAllProperties.
     */
    private void setMirObjectTypeCd(String value) {
        this.mirObjectTypeCd = Column.truncateValue(value);
    }

    public String getMirObjectTypeCd() {
        return mirObjectTypeCd ;
    }

    public void setMirObjectType(String value) {
        this.mirObjectType = Column.truncateValue(value);
    }

    public String getMirObjectType() {
        return mirObjectType ;
    }

    public void setMirObjectName(String value) {
        this.mirObjectName = Column.truncateValue(value);
    }

    /**
     * Returns the object name, resolving an extended text reference into the real value.
     */
    public String getMirObjectName() {
       // Same resolution steps as getPropertyBag, writing back to the mir_object_name column.
       try {
            String value = mirObjectName;
            if ("Y".equals(getHasExtendedText()) && ExtendedText.containsFlag(value)) {
                String newValue = ExtendedText.get(value); // Convert rep to real
                // A reference comparison; an equal but distinct string still counts as changed.
                if (newValue != value) {
                    getTable().setColumnData("mir_object_name", newValue);
                    // don't propagate internal rep
		    mirObjectName = (value != mirObjectName) ? mirObjectName : newValue;
                }
            }

            return mirObjectName;
        } catch (SDKException e) {
            throw new CoreRuntimeException(e);
        } catch (SQLException ex) {
            throw new CoreRuntimeException(ex);
        }
    }

    public void setMirObjectUniqueName(String value) {
        this.mirObjectUniqueName = Column.truncateValue(value);
    }

    /**
     * Returns the stored value without extended-text resolution, so found compares the raw stored
     * value.
     */
    public String getMirObjectUniqueName() {
        return mirObjectUniqueName ;
    }

    public void setPhysicalname(String value) {
        this.physicalname = Column.truncateValue(value);
    }

    /**
     * Returns the physical name, resolving an extended text reference into the real value.
     */
    public String getPhysicalname() {
       // Resolves like getPropertyBag and writes the result to the physicalname column.
       try {
            String value = physicalname;
            if ("Y".equals(getHasExtendedText()) && ExtendedText.containsFlag(value)) {
                String newValue = ExtendedText.get(value); // Convert rep to real
                // When nothing changed, neither the table nor the field is touched.
                if (newValue != value) {
                    getTable().setColumnData("physicalname", newValue);
                    // don't propagate internal rep
		    physicalname = (value != physicalname) ? physicalname : newValue;
                }
            }

            return physicalname;
        } catch (SDKException e) {
            throw new CoreRuntimeException(e);
        } catch (SQLException ex) {
            throw new CoreRuntimeException(ex);
        }
    }

    public void setDescriptionuq(String value) {
        this.descriptionuq = Column.truncateValue(value);
    }

    /**
     * Returns the description, resolving an extended text reference into the real value.
     */
    public String getDescriptionuq() {
          // Resolves like getPropertyBag and writes the result to the descriptionuq column.
          try {
            String value = descriptionuq;
            if ("Y".equals(getHasExtendedText()) && ExtendedText.containsFlag(value)) {
                String newValue = ExtendedText.get(value); // Convert rep to real
                if (newValue != value) {
                    getTable().setColumnData("descriptionuq", newValue);
                    // don't propagate internal rep
		    descriptionuq = (value != descriptionuq) ? descriptionuq : newValue;
                }
            }

            return descriptionuq;
        } catch (SDKException e) {
            throw new CoreRuntimeException(e);
        } catch (SQLException ex) {
            throw new CoreRuntimeException(ex);
        }
    }

    public void setCommentuq(String value) {
        this.commentuq = Column.truncateValue(value);
    }

    /**
     * Returns the comment, resolving an extended text reference into the real value.
     */
    public String getCommentuq() {
            // Resolves like getPropertyBag and writes the result to the commentuq column.
            try {
            String value = commentuq;
            if ("Y".equals(getHasExtendedText()) && ExtendedText.containsFlag(value)) {
                String newValue = ExtendedText.get(value); // Convert rep to real
                if (newValue != value) {
                    getTable().setColumnData("commentuq", newValue);
                    // don't propagate internal rep
		    commentuq = (value != commentuq) ? commentuq : newValue;
                }
            }

            return commentuq;
        } catch (SDKException e) {
            throw new CoreRuntimeException(e);
        } catch (SQLException ex) {
            throw new CoreRuntimeException(ex);
        }
    }

    public void setNativetype(String value) {
        this.nativetype = Column.truncateValue(value);
    }

    /**
     * Returns the native type, resolving an extended text reference into the real value.
     */
    public String getNativetype() {
            // Resolves like getPropertyBag and writes the result to the nativetype column.
            try {
            String value = nativetype;
            if ("Y".equals(getHasExtendedText()) && ExtendedText.containsFlag(value)) {
                String newValue = ExtendedText.get(value); // Convert rep to real
                if (newValue != value) {
                    getTable().setColumnData("nativetype", newValue);
                    // don't propagate internal rep
		    nativetype = (value != nativetype) ? nativetype : newValue;
                }
            }

            return nativetype;
        } catch (SDKException e) {
            throw new CoreRuntimeException(e);
        } catch (SQLException ex) {
            throw new CoreRuntimeException(ex);
        }
 }

    public void setName(String value) {
        this.name = Column.truncateValue(value);
    }

    /**
     * Returns the name, resolving an extended text reference into the real value.
     */
    public String getName() {
            // Resolves like getPropertyBag and writes the result to the name column.
            try {
            String value = name;
            if ("Y".equals(getHasExtendedText()) && ExtendedText.containsFlag(value)) {
                String newValue = ExtendedText.get(value); // Convert rep to real
                if (newValue != value) {
                    getTable().setColumnData("name", newValue);
                    // don't propagate internal rep
		    name = (value != name) ? name : newValue;
                }
            }
            return name;
        } catch (SDKException e) {
            throw new CoreRuntimeException(e);
        } catch (SQLException ex) {
            throw new CoreRuntimeException(ex);
        }
  }

    public void setNativeid(String value) {
        this.nativeid = Column.truncateValue(value);
    }

    /**
     * Returns the native id, resolving an extended text reference into the real value.
     */
    public String getNativeid() {
            // Resolves like getPropertyBag and writes the result to the nativeid column.
            try {
            String value = nativeid;
            if ("Y".equals(getHasExtendedText()) && ExtendedText.containsFlag(value)) {
                String newValue = ExtendedText.get(value); // Convert rep to real
                if (newValue != value) {
                    getTable().setColumnData("nativeid", newValue);
                    // don't propagate internal rep
		    nativeid = (value != nativeid) ? nativeid : newValue;
                }
            }

            return nativeid;
        } catch (SDKException e) {
            throw new CoreRuntimeException(e);
        } catch (SQLException ex) {
            throw new CoreRuntimeException(ex);
        }
  }

    public void setDesignlevel(String value) {
        this.designlevel = Column.truncateValue(value);
    }

    /**
     * Returns the stored value; design level gets no extended-text resolution.
     */
    public String getDesignlevel() {
        return designlevel ;
    }

    public void setStereotype(String value) {
        this.stereotype = Column.truncateValue(value);
    }

    /**
     * Returns the stereotype, resolving an extended text reference into the real value.
     */
    public String getStereotype() {
             // Resolves like getPropertyBag and writes the result to the stereotype column.
             try {
            String value = stereotype;
            if ("Y".equals(getHasExtendedText()) && ExtendedText.containsFlag(value)) {
                String newValue = ExtendedText.get(value); // Convert rep to real
                if (newValue != value) {
                    getTable().setColumnData("stereotype", newValue);
                    // don't propagate internal rep
		    stereotype = (value != stereotype) ? stereotype : newValue;
                }
            }

            return stereotype;
        } catch (SDKException e) {
            throw new CoreRuntimeException(e);
        } catch (SQLException ex) {
            throw new CoreRuntimeException(ex);
        }
  }

    public void setDatatype(String value) {
        this.datatype = Column.truncateValue(value);
    }

    /**
     * Returns the data type, resolving an extended text reference into the real value.
     */
    public String getDatatype() {
          // Resolves like getPropertyBag and writes the result to the datatype column.
          try {
            String value = datatype;
            if ("Y".equals(getHasExtendedText()) && ExtendedText.containsFlag(value)) {
                String newValue = ExtendedText.get(value); // Convert rep to real
                if (newValue != value) {
                    getTable().setColumnData("datatype", newValue);
                    // don't propagate internal rep
		    datatype = (value != datatype) ? datatype : newValue;
                }
            }

            return datatype;
        } catch (SDKException e) {
            throw new CoreRuntimeException(e);
        } catch (SQLException ex) {
            throw new CoreRuntimeException(ex);
        }
 }

    public void setLength(String value) {
        this.length = Column.truncateValue(value);
    }

    /**
     * Length is kept as a string and returned without resolution or parsing.
     */
    public String getLength() {
        return length ;
    }

    public void setScale(String value) {
        this.scale = Column.truncateValue(value);
    }

    /**
     * Scale is kept as a string and returned without resolution or parsing.
     */
    public String getScale() {
        return scale ;
    }

    public void setNativedatatype(String value) {
        this.nativedatatype = Column.truncateValue(value);
    }

    /**
     * Returns the native data type, resolving an extended text reference into the real value.
     */
    public String getNativedatatype() {
             // Resolves like getPropertyBag and writes the result to the nativedatatype column.
             try {
            String value = nativedatatype;
            if ("Y".equals(getHasExtendedText()) && ExtendedText.containsFlag(value)) {
                String newValue = ExtendedText.get(value); // Convert rep to real
                if (newValue != value) {
                    getTable().setColumnData("nativedatatype", newValue);
                    // don't propagate internal rep
		    nativedatatype = (value != nativedatatype) ? nativedatatype : newValue;
                }
            }

            return nativedatatype;
        } catch (SDKException e) {
            throw new CoreRuntimeException(e);
        } catch (SQLException ex) {
            throw new CoreRuntimeException(ex);
        }
  }

    public void setInitialvalue(String value) {
        this.initialvalue = Column.truncateValue(value);
    }

    /**
     * Returns the initial value, resolving an extended text reference into the real value.
     */
    public String getInitialvalue() {
             // Resolves like getPropertyBag and writes the result to the initialvalue column.
             try {
            String value = initialvalue;
            if ("Y".equals(getHasExtendedText()) && ExtendedText.containsFlag(value)) {
                String newValue = ExtendedText.get(value); // Convert rep to real
                if (newValue != value) {
                    getTable().setColumnData("initialvalue", newValue);
                    // don't propagate internal rep
		    initialvalue = (value != initialvalue) ? initialvalue : newValue;
                }
            }

            return initialvalue;
        } catch (SDKException e) {
            throw new CoreRuntimeException(e);
        } catch (SQLException ex) {
            throw new CoreRuntimeException(ex);
        }
  }

    public void setLowerbound(String value) {
        this.lowerbound = Column.truncateValue(value);
    }

    /**
     * Returns the lower bound, resolving an extended text reference into the real value.
     */
    public String getLowerbound() {
             // Resolves like getPropertyBag and writes the result to the lowerbound column.
             try {
            String value = lowerbound;
            if ("Y".equals(getHasExtendedText()) && ExtendedText.containsFlag(value)) {
                String newValue = ExtendedText.get(value); // Convert rep to real
                if (newValue != value) {
                    getTable().setColumnData("lowerbound", newValue);
                    // don't propagate internal rep
		    lowerbound = (value != lowerbound) ? lowerbound : newValue;
                }
            }

            return lowerbound;
        } catch (SDKException e) {
            throw new CoreRuntimeException(e);
        } catch (SQLException ex) {
            throw new CoreRuntimeException(ex);
        }
  }

    public void setLowerboundexclusive(String value) {
        this.lowerboundexclusive = Column.truncateValue(value);
    }

    /**
     * Returned as stored; only the bound value itself is resolved, not this flag.
     */
    public String getLowerboundexclusive() {
        return lowerboundexclusive ;
    }

    public void setUpperbound(String value) {
        this.upperbound = Column.truncateValue(value);
    }

    /**
     * Returns the upper bound, resolving an extended text reference into the real value.
     */
    public String getUpperbound() {
             // Resolves like getPropertyBag and writes the result to the upperbound column.
             try {
            String value = upperbound;
            if ("Y".equals(getHasExtendedText()) && ExtendedText.containsFlag(value)) {
                String newValue = ExtendedText.get(value); // Convert rep to real
                if (newValue != value) {
                    getTable().setColumnData("upperbound", newValue);
                    // don't propagate internal rep
		    upperbound = (value != upperbound) ? upperbound : newValue;
                }
            }

            return upperbound;
        } catch (SDKException e) {
            throw new CoreRuntimeException(e);
        } catch (SQLException ex) {
            throw new CoreRuntimeException(ex);
        }
 }

    public void setUpperboundexclusive(String value) {
        this.upperboundexclusive = Column.truncateValue(value);
    }

    /**
     * Returned as stored, with no extended-text lookup.
     */
    public String getUpperboundexclusive() {
        return upperboundexclusive ;
    }

    public void setUserdefined(String value) {
        this.userdefined = Column.truncateValue(value);
    }

    /**
     * Returned as stored, with no extended-text lookup.
     */
    public String getUserdefined() {
        return userdefined ;
    }

    public void setUserdatatype(String value) {
        this.userdatatype = Column.truncateValue(value);
    }

    /**
     * Returned as stored, with no extended-text lookup.
     */
    public String getUserdatatype() {
        return userdatatype ;
    }

    public void setNativelogicaldatatype(String value) {
        this.nativelogicaldatatype = Column.truncateValue(value);
    }

    /**
     * Returns the native logical data type, resolving an extended text reference into the real
     * value.
     */
    public String getNativelogicaldatatype() {
             // Resolves like getPropertyBag and writes the result to the nativelogicaldatatype
             // column.
             try {
            String value = nativelogicaldatatype;
            if ("Y".equals(getHasExtendedText()) && ExtendedText.containsFlag(value)) {
                String newValue = ExtendedText.get(value); // Convert rep to real
                if (newValue != value) {
                    getTable().setColumnData("nativelogicaldatatype", newValue);
                    // don't propagate internal rep
		    nativelogicaldatatype = (value != nativelogicaldatatype) ? nativelogicaldatatype : newValue;
                }
            }

            return nativelogicaldatatype;
        } catch (SDKException e) {
            throw new CoreRuntimeException(e);
        } catch (SQLException ex) {
            throw new CoreRuntimeException(ex);
        }
  }

    public void setPattern(String value) {
        this.pattern = Column.truncateValue(value);
    }

    /**
     * Returns the pattern, resolving an extended text reference into the real value.
     */
    public String getPattern() {
             // Resolves like getPropertyBag and writes the result to the pattern column.
             try {
            String value = pattern;
            if ("Y".equals(getHasExtendedText()) && ExtendedText.containsFlag(value)) {
                String newValue = ExtendedText.get(value); // Convert rep to real
                if (newValue != value) {
                    getTable().setColumnData("pattern", newValue);
                    // don't propagate internal rep
		    pattern = (value != pattern) ? pattern : newValue;
                }
            }

            // Returns the resolved text on a successful lookup, otherwise the stored value
            // unchanged.
            return pattern;
        } catch (SDKException e) {
            throw new CoreRuntimeException(e);
        } catch (SQLException ex) {
            throw new CoreRuntimeException(ex);
        }
}

}
