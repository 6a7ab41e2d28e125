/*
 * Maps one MirFixedWidthFileDescriptor row between its String fields and a framework Table, as a
 * ConfigurationObject keyed by bomm_mir_object_id, with a three-column alternate key of
 * configuration_id, bomm_parent_object_id and mir_object_unique_name. setProperties copies the
 * table's current data into the fields, and setColumns copies the fields, or a row read through
 * MMSqlProcessor, back into the table, gated by the inherited allColumns flag. found matches a row
 * by the alternate key alone. differ compares the fields with the table and records the result in
 * the inherited tableDiffer and dictionaryDiffer flags. Many getters resolve extended text when
 * has_extended_text is "Y", caching the looked-up value in both the field and the table.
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
 * This class represents the object MirFixedWidthFileDescriptor in the database, and is used for accessing the database with ORM methods.
 */
public final class ORMMirFixedWidthFileDescriptor extends ConfigurationObject
{
    /**
     * Primary key column names passed to the superclass constructor. The static block fills it
     * with a single entry, which is why getPKColValue answers only index 0.
     */
    private static final List<String> PRIMARY_KEY_COLUMNS = new ArrayList<String>();
    /**
     * Alternate key column names. The order here must match the case numbers in getAKColValue and
     * the sequence of checks in found, or the key values are paired with the wrong columns.
     */
    private static final List<String> ALTERNATE_KEY_COLUMNS;
    
    /**
     * Child type names, created on the first call to getChildren and returned from the cache
     * afterwards.
     */
    private String[] children;
    /**
     * Parent type names, created on the first call to getParentTypes and returned from the cache
     * afterwards.
     */
    private String[] parents;
    private String bommMirObjectId;
    /**
     * Gates extended-text resolution in the resolving getters. Only the exact string "Y" turns it
     * on, so null, "y" or "N" leave every field returned as stored.
     */
    private String hasExtendedText;
    /**
     * May hold a value for which ExtendedText.containsFlag is true. getPropertyBag then replaces
     * it with the looked-up text the first time it is read.
     */
    private String propertyBag;
    private String bommParentObjectId;
    private String isMirParent;
    private String mirObjectTypeCd;
    private String mirObjectType;
    private String mirObjectName;
    private String mirObjectUniqueName;
    /**
     * Of the fields from here to suffixlength, firstrowstoskip, trimspaces, prefixlength and
     * suffixlength are returned as stored. The other seven go through getters that can swap in
     * extended text, as do propertyBag and mirObjectName.
     */
    private String descriptionuq;
    private String name;
    private String nativeid;
    private String nativetype;
    private String codepage;
    private String firstrowstoskip;
    private String nullcharacterstring;
    private String trimspaces;
    private String decimalseparator;
    private String thousandsseparator;
    private String dateformat;
    private String prefixlength;
    private String suffixlength;
    
    static
    {
        // The object id is the one and only primary key column.
        PRIMARY_KEY_COLUMNS.add("bomm_mir_object_id");
        // The three names form the natural key that found compares. They are added in the order
        // that getAKColValue's indexes 0, 1 and 2 assume.
        ALTERNATE_KEY_COLUMNS = new ArrayList<String>();
        ALTERNATE_KEY_COLUMNS.add("configuration_id");
        ALTERNATE_KEY_COLUMNS.add("bomm_parent_object_id");
        ALTERNATE_KEY_COLUMNS.add("mir_object_unique_name");
}

    /**
     * Constructor.
     * @throws SDKException if the object cannot be initialized
     */
    public ORMMirFixedWidthFileDescriptor() throws SDKException
    {
        // Both key lists are static, so every instance shares the same List objects.
        super("MirFixedWidthFileDescriptor", PRIMARY_KEY_COLUMNS, ALTERNATE_KEY_COLUMNS);
    }
    
    public void setPrimaryKey(String[] primaryKeys)
    {
        // Only element 0 is read, and any extra elements are ignored. For example, {"42", "x"}
        // sets the id to "42". An empty array throws ArrayIndexOutOfBoundsException, and a null
        // array throws NullPointerException.
        int i = 0;
        setBommMirObjectId(primaryKeys[i++]);
    }   
    
    /**
     * Sets the value of the identity, used for identifying the object.
     * @param identity the value to set
     */
    public final void setIdentity(String identity) throws SDKException
    {
        // Identity and primary key are the same field, so setIdentity(id) has the same effect as
        // setPrimaryKey(new String[]{id}), and both pass through Column.truncateValue.
        setBommMirObjectId(identity);
    }

    /**
     * Gets the value of the identity, used for identifying the object.
     * @return the identity of the object
     */
    @Override
    public final String getIdentity()
    {
        // Returns the plain stored object id. No extended-text lookup is involved.
        return getBommMirObjectId();
    }

    /**
     * Indicates if this object has an identity.
     * @return true if this object has an identity
     */
    public final boolean hasIdentity()
    {
        // A constant true, so every instance of this type reports an identity whatever its id
        // field holds, null included.
        return true;
    }
    
    /**
     * True if this object has technical name column.
     * @return boolean true if this object has technical name column.
     */
    public final boolean hasTechnicalName()
    {
        // A constant true for the type, whether or not the technical name property has a value.
        return true;
    }

    /**
     * @param parentId identity of the parent
     */
    @Override
    public final void setParentId(String parentId)
    {
        // The parent id is also the second alternate key column, so changing it changes which
        // table rows found will match.
        setBommParentObjectId(parentId);
    }

    /**
     * @return the identity of the Parent
     */
    public final String getParentId()
    {
        // Reads back the value stored by setParentId or loaded by setProperties.
        return getBommParentObjectId();
    }

    /**
     * Indicates if this object has a parent.
     * @return true if object has a parent
     */
    public final boolean hasParentId()
    {
        // A constant true. Callers cannot use it to detect a missing parent id; they have to check
        // getParentId for null.
        return true;
    }
    
    /**
     * Sets every property to null, inherited ones included. The list mirrors setProperties, so a
     * new column must be added here, in setProperties, in both setColumns methods, in differ and
     * in getValue together.
     */
    protected void clearAllProperties()
    {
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
        setMirObjectTypeCd(null);
        setMirObjectType(null);
        setMirObjectName(null);
        setMirObjectUniqueName(null);
        setDescriptionuq(null);
        setName(null);
        setNativeid(null);
        setNativetype(null);
        setCodepage(null);
        setFirstrowstoskip(null);
        setNullcharacterstring(null);
        setTrimspaces(null);
        setDecimalseparator(null);
        setThousandsseparator(null);
        setDateformat(null);
        setPrefixlength(null);
        setSuffixlength(null);
    }
    
    protected void setColumns(MMThreadData threadData) throws SDKException
    {
        // All writes go to the one Table returned by getTable, keyed per thread through
        // threadData.
        Table table = getTable();
        // These four columns are written on every call. The remaining columns, including business
        // name, description and annotation, are written only when the inherited allColumns flag is
        // true.
        table.setColumnData(threadData, "bomm_mir_object_id", getBommMirObjectId());
        table.setColumnData(threadData, "is_current_version", getIsCurrentVersion());
        table.setColumnData(threadData, "batch_status", getBatchStatus());
        table.setColumnData(threadData, "end_dt", getEndDt());
        if (allColumns) 
        {
            // The resolving getters called in this block, such as getPropertyBag and getName, can
            // perform an ExtendedText lookup and a table write of their own before the value is
            // written here.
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
            table.setColumnData(threadData, "mir_object_type_cd", getMirObjectTypeCd());
            table.setColumnData(threadData, "mir_object_type", getMirObjectType());
            table.setColumnData(threadData, "mir_object_name", getMirObjectName());
            table.setColumnData(threadData, "mir_object_unique_name", getMirObjectUniqueName());
            table.setColumnData(threadData, "descriptionuq", getDescriptionuq());
            table.setColumnData(threadData, "name", getName());
            table.setColumnData(threadData, "nativeid", getNativeid());
            table.setColumnData(threadData, "nativetype", getNativetype());
            table.setColumnData(threadData, "codepage", getCodepage());
            table.setColumnData(threadData, "firstrowstoskip", getFirstrowstoskip());
            table.setColumnData(threadData, "nullcharacterstring", getNullcharacterstring());
            table.setColumnData(threadData, "trimspaces", getTrimspaces());
            table.setColumnData(threadData, "decimalseparator", getDecimalseparator());
            table.setColumnData(threadData, "thousandsseparator", getThousandsseparator());
            table.setColumnData(threadData, "dateformat", getDateformat());
            table.setColumnData(threadData, "prefixlength", getPrefixlength());
            table.setColumnData(threadData, "suffixlength", getSuffixlength());
            // Business name, description and annotation go through dedicated Table setters instead
            // of setColumnData, matching the way differ reads them back through dedicated getters.
            table.setBusinessName(threadData, getBusinessName());
            table.setDescription(threadData, getDescription());
            table.setAnnotation(threadData, getAnnotation());
        }
    }
    
    /**
     * Uses the same column set and the same allColumns gate as the field-based setColumns. The
     * values come from the current MMSqlProcessor row by column name, so this object's fields and
     * Column.truncateValue are not involved.
     */
    protected void setColumns(MMThreadData threadData, MMSqlProcessor sql) throws SDKException
    {
        Table table = getTable();
        try
        {
        // Each name must match a label in the query result. An SQLException on any column stops
        // the remaining copies and goes to handleSQLException, leaving the columns already copied
        // in the table.
        table.setColumnData(threadData, "bomm_mir_object_id", sql.getString("bomm_mir_object_id"));
        table.setColumnData(threadData, "is_current_version", sql.getString("is_current_version"));
        table.setColumnData(threadData, "batch_status", sql.getString("batch_status"));
        table.setColumnData(threadData, "end_dt", sql.getString("end_dt"));
        if (allColumns) 
        {
            table.setColumnData(threadData, "has_extended_text", sql.getString("has_extended_text"));
            table.setColumnData(threadData, "effective_dt", sql.getString("effective_dt"));
            table.setColumnData(threadData, "configuration_id", sql.getString("configuration_id"));
            table.setColumnData(threadData, "create_actor_id", sql.getString("create_actor_id"));
            table.setColumnData(threadData, "update_actor_id", sql.getString("update_actor_id"));
            table.setColumnData(threadData, "checkpoint_id", sql.getString("checkpoint_id"));
            table.setColumnData(threadData, "audit_comment", sql.getString("audit_comment"));
            table.setColumnData(threadData, "property_bag", sql.getString("property_bag"));
            table.setColumnData(threadData, "bomm_parent_object_id", sql.getString("bomm_parent_object_id"));
            table.setColumnData(threadData, "is_mir_parent", sql.getString("is_mir_parent"));
            table.setColumnData(threadData, "dictionary_id", sql.getString("dictionary_id"));
            table.setColumnData(threadData, "technical_name", sql.getString("technical_name"));
            table.setColumnData(threadData, "mir_object_type_cd", sql.getString("mir_object_type_cd"));
            table.setColumnData(threadData, "mir_object_type", sql.getString("mir_object_type"));
            table.setColumnData(threadData, "mir_object_name", sql.getString("mir_object_name"));
            table.setColumnData(threadData, "mir_object_unique_name", sql.getString("mir_object_unique_name"));
            table.setColumnData(threadData, "descriptionuq", sql.getString("descriptionuq"));
            table.setColumnData(threadData, "name", sql.getString("name"));
            table.setColumnData(threadData, "nativeid", sql.getString("nativeid"));
            table.setColumnData(threadData, "nativetype", sql.getString("nativetype"));
            table.setColumnData(threadData, "codepage", sql.getString("codepage"));
            table.setColumnData(threadData, "firstrowstoskip", sql.getString("firstrowstoskip"));
            table.setColumnData(threadData, "nullcharacterstring", sql.getString("nullcharacterstring"));
            table.setColumnData(threadData, "trimspaces", sql.getString("trimspaces"));
            table.setColumnData(threadData, "decimalseparator", sql.getString("decimalseparator"));
            table.setColumnData(threadData, "thousandsseparator", sql.getString("thousandsseparator"));
            table.setColumnData(threadData, "dateformat", sql.getString("dateformat"));
            table.setColumnData(threadData, "prefixlength", sql.getString("prefixlength"));
            table.setColumnData(threadData, "suffixlength", sql.getString("suffixlength"));
            // These three are read as ordinary result columns named business_name, description and
            // annotation, but stored through the dictionary setters.
            table.setBusinessName(threadData, sql.getString("business_name"));
            table.setDescription(threadData, sql.getString("description"));
            table.setAnnotation(threadData, sql.getString("annotation"));
        }
        }
        catch(java.sql.SQLException se)
        {
            // Every SQLException raised inside the try block is routed here instead of propagating
            // as a checked exception.
            handleSQLException(se);
        }
    }

    protected boolean found(MMThreadData threadData)
    {
        // Compares only the alternate key, in ALTERNATE_KEY_COLUMNS order, and the first mismatch
        // returns false. The primary key is not checked, so a row with a different
        // bomm_mir_object_id but the same three values counts as found.
        Table table = getTable();
        if (!checkEqual(getConfigurationId(), table.getColumnData(threadData, "configuration_id"))) return false;
        if (!checkEqual(getBommParentObjectId(), table.getColumnData(threadData, "bomm_parent_object_id"))) return false;
        if (!checkEqual(getMirObjectUniqueName(), table.getColumnData(threadData, "mir_object_unique_name"))) return false;
        return true;
    }


    protected boolean differ(MMThreadData threadData)
    {
        // Extended text is disabled for the whole comparison. The finally block re-enables it even
        // if a check throws, and leaves it enabled on exit whatever its state was on entry.
        ExtendedText.setEnableExtendedText(false);
        try {
            // Both flags are cleared on every call so that results from a previous differ are
            // never reported again.
            this.tableDiffer = false;
            this.dictionaryDiffer = false;
            //check business names which are stored in the dictionary.
            Table table = getTable();
            // The dictionary values are checked first and never return early, so dictionaryDiffer
            // is complete even when a table column below ends the method early.
            String tocheck = getBusinessName();
            // A null business name or description counts as not set and is skipped. For example, a
            // null business name against "Orders" in the table is not a difference.
            if (tocheck != null && !checkEqual(tocheck, table.getBusinessName(threadData))) this.dictionaryDiffer = true;
            tocheck = getDescription();
            if (tocheck != null && !checkEqual(tocheck, table.getDescription(threadData))) this.dictionaryDiffer = true;
            tocheck = getAnnotation();
            // Annotation is handled differently from the other two. A null in memory is filled
            // from the table, so after differ getAnnotation returns the stored annotation, a side
            // effect callers may rely on.
            if (tocheck == null)
            {
                setAnnotation(table.getAnnotation(threadData));
            } 
            else 
            {
                if (!checkEqual(tocheck, table.getAnnotation(threadData))) this.dictionaryDiffer = true;
            }
            
            //check rest of the columns in the database known as table data
            tocheck = getBommMirObjectId();
            // Table columns are compared in this fixed order, and the first mismatch sets
            // tableDiffer and returns true. Null fields are skipped. For example, codepage "UTF-8"
            // in memory against "Cp1252" stored returns true at the codepage check, and
            // prefixlength and suffixlength are never compared.
            if (tocheck != null && !checkEqual(tocheck, table.getColumnData(threadData, "bomm_mir_object_id"))) { this.tableDiffer = true; return true; }
            tocheck = getIsCurrentVersion();
            if (tocheck != null && !checkEqual(tocheck, table.getColumnData(threadData, "is_current_version"))) { this.tableDiffer = true; return true; }
            tocheck = getBatchStatus();
            if (tocheck != null && !checkEqual(tocheck, table.getColumnData(threadData, "batch_status"))) { this.tableDiffer = true; return true; }
            // has_extended_text is compared before the resolving fields that depend on it, so a
            // change to the flag alone is caught early.
            tocheck = getHasExtendedText();
            if (tocheck != null && !checkEqual(tocheck, table.getColumnData(threadData, "has_extended_text"))) { this.tableDiffer = true; return true; }
            tocheck = getEndDt();
            if (tocheck != null && !checkEqual(tocheck, table.getColumnData(threadData, "end_dt"))) { this.tableDiffer = true; return true; }
            tocheck = getEffectiveDt();
            if (tocheck != null && !checkEqual(tocheck, table.getColumnData(threadData, "effective_dt"))) { this.tableDiffer = true; return true; }
            tocheck = getConfigurationId();
            if (tocheck != null && !checkEqual(tocheck, table.getColumnData(threadData, "configuration_id"))) { this.tableDiffer = true; return true; }
            tocheck = getCreateActorId();
            if (tocheck != null && !checkEqual(tocheck, table.getColumnData(threadData, "create_actor_id"))) { this.tableDiffer = true; return true; }
            tocheck = getUpdateActorId();
            if (tocheck != null && !checkEqual(tocheck, table.getColumnData(threadData, "update_actor_id"))) { this.tableDiffer = true; return true; }
            tocheck = getCheckpointId();
            if (tocheck != null && !checkEqual(tocheck, table.getColumnData(threadData, "checkpoint_id"))) { this.tableDiffer = true; return true; }
            tocheck = getAuditComment();
            if (tocheck != null && !checkEqual(tocheck, table.getColumnData(threadData, "audit_comment"))) { this.tableDiffer = true; return true; }
            // getPropertyBag and the other resolving getters in this chain run while extended text
            // is disabled by the call above.
            tocheck = getPropertyBag();
            if (tocheck != null && !checkEqual(tocheck, table.getColumnData(threadData, "property_bag"))) { this.tableDiffer = true; return true; }
            tocheck = getBommParentObjectId();
            if (tocheck != null && !checkEqual(tocheck, table.getColumnData(threadData, "bomm_parent_object_id"))) { this.tableDiffer = true; return true; }
            tocheck = getIsMirParent();
            if (tocheck != null && !checkEqual(tocheck, table.getColumnData(threadData, "is_mir_parent"))) { this.tableDiffer = true; return true; }
            tocheck = getDictionaryId();
            if (tocheck != null && !checkEqual(tocheck, table.getColumnData(threadData, "dictionary_id"))) { this.tableDiffer = true; return true; }
            tocheck = getTechnicalName();
            if (tocheck != null && !checkEqual(tocheck, table.getColumnData(threadData, "technical_name"))) { this.tableDiffer = true; return true; }
            tocheck = getMirObjectTypeCd();
            if (tocheck != null && !checkEqual(tocheck, table.getColumnData(threadData, "mir_object_type_cd"))) { this.tableDiffer = true; return true; }
            tocheck = getMirObjectType();
            if (tocheck != null && !checkEqual(tocheck, table.getColumnData(threadData, "mir_object_type"))) { this.tableDiffer = true; return true; }
            tocheck = getMirObjectName();
            if (tocheck != null && !checkEqual(tocheck, table.getColumnData(threadData, "mir_object_name"))) { this.tableDiffer = true; return true; }
            // The unique name is compared here as a table column as well as in found, so a changed
            // unique name reports a difference.
            tocheck = getMirObjectUniqueName();
            if (tocheck != null && !checkEqual(tocheck, table.getColumnData(threadData, "mir_object_unique_name"))) { this.tableDiffer = true; return true; }
            tocheck = getDescriptionuq();
            if (tocheck != null && !checkEqual(tocheck, table.getColumnData(threadData, "descriptionuq"))) { this.tableDiffer = true; return true; }
            tocheck = getName();
            if (tocheck != null && !checkEqual(tocheck, table.getColumnData(threadData, "name"))) { this.tableDiffer = true; return true; }
            tocheck = getNativeid();
            if (tocheck != null && !checkEqual(tocheck, table.getColumnData(threadData, "nativeid"))) { this.tableDiffer = true; return true; }
            tocheck = getNativetype();
            if (tocheck != null && !checkEqual(tocheck, table.getColumnData(threadData, "nativetype"))) { this.tableDiffer = true; return true; }
            tocheck = getCodepage();
            if (tocheck != null && !checkEqual(tocheck, table.getColumnData(threadData, "codepage"))) { this.tableDiffer = true; return true; }
            tocheck = getFirstrowstoskip();
            if (tocheck != null && !checkEqual(tocheck, table.getColumnData(threadData, "firstrowstoskip"))) { this.tableDiffer = true; return true; }
            tocheck = getNullcharacterstring();
            if (tocheck != null && !checkEqual(tocheck, table.getColumnData(threadData, "nullcharacterstring"))) { this.tableDiffer = true; return true; }
            tocheck = getTrimspaces();
            if (tocheck != null && !checkEqual(tocheck, table.getColumnData(threadData, "trimspaces"))) { this.tableDiffer = true; return true; }
            tocheck = getDecimalseparator();
            if (tocheck != null && !checkEqual(tocheck, table.getColumnData(threadData, "decimalseparator"))) { this.tableDiffer = true; return true; }
            tocheck = getThousandsseparator();
            if (tocheck != null && !checkEqual(tocheck, table.getColumnData(threadData, "thousandsseparator"))) { this.tableDiffer = true; return true; }
            tocheck = getDateformat();
            if (tocheck != null && !checkEqual(tocheck, table.getColumnData(threadData, "dateformat"))) { this.tableDiffer = true; return true; }
            tocheck = getPrefixlength();
            if (tocheck != null && !checkEqual(tocheck, table.getColumnData(threadData, "prefixlength"))) { this.tableDiffer = true; return true; }
            tocheck = getSuffixlength();
            if (tocheck != null && !checkEqual(tocheck, table.getColumnData(threadData, "suffixlength"))) { this.tableDiffer = true; return true; }
            // Reaching this line means no table column differed, so tableDiffer is false and the
            // result equals dictionaryDiffer. For example, if only the description differs, the
            // method returns true with tableDiffer false, and callers can tell a dictionary-only
            // change apart.
            return tableDiffer || dictionaryDiffer;
        } finally {
            ExtendedText.setEnableExtendedText(true);
        }

    }

    protected void setProperties(MMThreadData threadData)
    {
        // Copies every column without checking allColumns, so after a partial setColumns the
        // fields take whatever the table currently holds for the unwritten columns.
        Table table = getTable();
        setBusinessName(table.getBusinessName(threadData));
        setDescription(table.getDescription(threadData));
        setAnnotation(table.getAnnotation(threadData));
        // Each value goes through the matching setter and therefore through Column.truncateValue
        // before it is stored.
        setBommMirObjectId(table.getColumnData(threadData, "bomm_mir_object_id"));
        setIsCurrentVersion(table.getColumnData(threadData, "is_current_version"));
        setBatchStatus(table.getColumnData(threadData, "batch_status"));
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
        // setMirObjectTypeCd is private, so from outside this class the field changes only through
        // setProperties and clearAllProperties.
        setMirObjectTypeCd(table.getColumnData(threadData, "mir_object_type_cd"));
        setMirObjectType(table.getColumnData(threadData, "mir_object_type"));
        setMirObjectName(table.getColumnData(threadData, "mir_object_name"));
        setMirObjectUniqueName(table.getColumnData(threadData, "mir_object_unique_name"));
        setDescriptionuq(table.getColumnData(threadData, "descriptionuq"));
        setName(table.getColumnData(threadData, "name"));
        setNativeid(table.getColumnData(threadData, "nativeid"));
        setNativetype(table.getColumnData(threadData, "nativetype"));
        setCodepage(table.getColumnData(threadData, "codepage"));
        setFirstrowstoskip(table.getColumnData(threadData, "firstrowstoskip"));
        setNullcharacterstring(table.getColumnData(threadData, "nullcharacterstring"));
        setTrimspaces(table.getColumnData(threadData, "trimspaces"));
        setDecimalseparator(table.getColumnData(threadData, "decimalseparator"));
        setThousandsseparator(table.getColumnData(threadData, "thousandsseparator"));
        setDateformat(table.getColumnData(threadData, "dateformat"));
        setPrefixlength(table.getColumnData(threadData, "prefixlength"));
        setSuffixlength(table.getColumnData(threadData, "suffixlength"));
    }

    /**
     * Return the value of a property given its name
     * @param name the name of the property
     * @return the value of the property, null if the name is not valid
     */
    public final String getValue(String name)
    {
        // Lower-casing makes the lookup case-insensitive, so "CODEPAGE" and "codepage" both reach
        // getCodepage. A null name throws NullPointerException here.
        String tmp = name.toLowerCase();
        // Keys are column names, not Java property names. For example, "bommMirObjectId"
        // lowercases to "bommmirobjectid", matches nothing, and returns null.
        if(tmp.equals("business_name")) return getBusinessName();
        if(tmp.equals("description")) return getDescription();
        if(tmp.equals("annotation")) return getAnnotation();
        if(tmp.equals("bomm_mir_object_id")) return getBommMirObjectId();
        if(tmp.equals("is_current_version")) return getIsCurrentVersion();
        if(tmp.equals("batch_status")) return getBatchStatus();
        if(tmp.equals("has_extended_text")) return getHasExtendedText();
        if(tmp.equals("end_dt")) return getEndDt();
        if(tmp.equals("effective_dt")) return getEffectiveDt();
        if(tmp.equals("configuration_id")) return getConfigurationId();
        if(tmp.equals("create_actor_id")) return getCreateActorId();
        if(tmp.equals("update_actor_id")) return getUpdateActorId();
        if(tmp.equals("checkpoint_id")) return getCheckpointId();
        if(tmp.equals("audit_comment")) return getAuditComment();
        if(tmp.equals("property_bag")) return getPropertyBag();
        if(tmp.equals("bomm_parent_object_id")) return getBommParentObjectId();
        if(tmp.equals("is_mir_parent")) return getIsMirParent();
        if(tmp.equals("dictionary_id")) return getDictionaryId();
        if(tmp.equals("technical_name")) return getTechnicalName();
        if(tmp.equals("mir_object_type_cd")) return getMirObjectTypeCd();
        if(tmp.equals("mir_object_type")) return getMirObjectType();
        if(tmp.equals("mir_object_name")) return getMirObjectName();
        if(tmp.equals("mir_object_unique_name")) return getMirObjectUniqueName();
        if(tmp.equals("descriptionuq")) return getDescriptionuq();
        // Resolving getters such as getName can look up extended text and write to the table, so
        // getValue is not always a pure read.
        if(tmp.equals("name")) return getName();
        if(tmp.equals("nativeid")) return getNativeid();
        if(tmp.equals("nativetype")) return getNativetype();
        if(tmp.equals("codepage")) return getCodepage();
        if(tmp.equals("firstrowstoskip")) return getFirstrowstoskip();
        if(tmp.equals("nullcharacterstring")) return getNullcharacterstring();
        if(tmp.equals("trimspaces")) return getTrimspaces();
        if(tmp.equals("decimalseparator")) return getDecimalseparator();
        if(tmp.equals("thousandsseparator")) return getThousandsseparator();
        if(tmp.equals("dateformat")) return getDateformat();
        if(tmp.equals("prefixlength")) return getPrefixlength();
        if(tmp.equals("suffixlength")) return getSuffixlength();
        // The null returned for an unknown name looks the same as a known property whose value is
        // null.
        return null;
    }

    /**
     * Index 0 matches PRIMARY_KEY_COLUMNS entry 0. Any other index, negative ones included,
     * returns null.
     */
    protected String getPKColValue(int index)
    {
        switch (index)
        {
            case 0: return this.getBommMirObjectId();
            default: return null;
        }
    }

    protected String getAKColValue(int index)
    {
        // The cases follow ALTERNATE_KEY_COLUMNS order. For example, index 1 names
        // bomm_parent_object_id and returns getBommParentObjectId. Reordering either side
        // mismatches keys and values, and indexes outside 0 to 2 return null.
        switch (index)
        {
            case 0: return this.getConfigurationId();
            case 1: return this.getBommParentObjectId();
            case 2: return this.getMirObjectUniqueName();
            default: return null;
        }
    }
    
    public String getParentColumnName()
    {
        // This is the same column setParentId writes and the second alternate key column.
        return "bomm_parent_object_id";
    }
    
    public String[] getParentTypes()
    {
        if(this.parents == null)
        {
            // Built once and cached. The array itself is returned, so a caller that changes an
            // element also changes what later calls see.
            this.parents = new String[]{"MirQueryTable", "MirFlatTextFile"};
        }
        return parents;
    }
    
    public String[] getChildren()
    {
        if(this.children == null)
        {
            // Built once and cached in the same way as the parent types, sharing the same array
            // with every caller.
            this.children = new String[]{"MirNote", "MirPropertyValue"};
        }
        return children;
    }
    
    // getters and setters
    public void setBommMirObjectId(String newBommMirObjectId) 
    {
        // Each setter in this section stores the result of Column.truncateValue, not the argument,
        // so the matching getter can return a different string from the one passed in.
        bommMirObjectId = Column.truncateValue(newBommMirObjectId);
    }
    
    public String getBommMirObjectId() 
    {
        return bommMirObjectId;
    }
    
    public void setHasExtendedText(String newHasExtendedText) 
    {
        // Storing "Y" enables resolution in every resolving getter on its next call, and any other
        // value disables it.
        hasExtendedText = Column.truncateValue(newHasExtendedText);
    }
    
    public String getHasExtendedText() 
    {
        return hasExtendedText;
    }
    
    public void setPropertyBag(String newPropertyBag)
    {
        this.propertyBag = Column.truncateValue(newPropertyBag);
    }

    /**
     * When has_extended_text is "Y" and ExtendedText.containsFlag accepts the stored value, this
     * looks up the real value, writes it to the property_bag column, and caches it in the field so
     * later calls start from the resolved text.
     */
    public String getPropertyBag()
    {
        try 
        {
            // Keeps the reference read on entry for the two identity comparisons below.
            String value = this.propertyBag;
            //only try the check if this has extended text
            if("Y".equals(getHasExtendedText()))
            {
                if (ExtendedText.containsFlag(propertyBag))
                {
                    // The lookup receives the entry snapshot, which is the same reference
                    // containsFlag was given just above.
                    String realvalue = ExtendedText.get(value);
                    //the extended text lookup returned another value
                    if (realvalue != value)
                    {
                        //store the looked up value in the table
                        this.getTable().setColumnData("property_bag", realvalue);
                        //check if we have been reset
                        if(value == this.propertyBag)
                        {
                            this.propertyBag = realvalue;
                        }
                    }
                }
            }
            // Returns the field, not realvalue, so in the reset case the caller gets the newer
            // value.
            return this.propertyBag;
        } 
        catch (SDKException e) 
        {
            // SDKException and SQLException from the lookup or the table write are wrapped in
            // CoreRuntimeException. Because the getter declares no throws clause, that wrapper
            // must be unchecked.
            throw new CoreRuntimeException(e);
        } catch (SQLException e) 
        {
            throw new CoreRuntimeException(e);
        }
    }
    
    public void setBommParentObjectId(String newBommParentObjectId) 
    {
        // Goes through the same truncation as the other setters; setParentId delegates here.
        bommParentObjectId = Column.truncateValue(newBommParentObjectId);
    }
    
    public String getBommParentObjectId() 
    {
        // Returned as stored, since parent ids are never resolved as extended text.
        return bommParentObjectId;
    }
    
    public void setIsMirParent(String newIsMirParent) 
    {
        isMirParent = Column.truncateValue(newIsMirParent);
    }
    
    public String getIsMirParent() 
    {
        // Returned as stored, with no extended-text step.
        return isMirParent;
    }
    
    public void setDictionaryId(String newDictionaryId) 
    {
        dictionaryId = Column.truncateValue(newDictionaryId);
    }
    
    public String getDictionaryId() 
    {
        // Returned as stored, with no extended-text step.
        return dictionaryId;
    }
    
    private void setMirObjectTypeCd(String newMirObjectTypeCd) 
    {
        // Private, unlike the other setters, so the type code cannot be set directly by outside
        // callers.
        mirObjectTypeCd = Column.truncateValue(newMirObjectTypeCd);
    }
    
    public String getMirObjectTypeCd() 
    {
        return mirObjectTypeCd;
    }
    
    public void setMirObjectType(String newMirObjectType) 
    {
        mirObjectType = Column.truncateValue(newMirObjectType);
    }
    
    public String getMirObjectType() 
    {
        // Returned as stored, with no extended-text step.
        return mirObjectType;
    }
    
    public void setMirObjectName(String newMirObjectName)
    {
        this.mirObjectName = Column.truncateValue(newMirObjectName);
    }

    /**
     * Follows the resolution steps of getPropertyBag, writing the looked-up text to the
     * mir_object_name column and caching it in the field when the field is unchanged.
     */
    public String getMirObjectName()
    {
        try 
        {
            String value = this.mirObjectName;
            //only try the check if this has extended text
            if("Y".equals(getHasExtendedText()))
            {
                if (ExtendedText.containsFlag(mirObjectName))
                {
                    String realvalue = ExtendedText.get(value);
                    //the extended text lookup returned another value
                    if (realvalue != value)
                    {
                        //store the looked up value in the table
                        this.getTable().setColumnData("mir_object_name", realvalue);
                        //check if we have been reset
                        if(value == this.mirObjectName)
                        {
                            this.mirObjectName = realvalue;
                        }
                    }
                }
            }
            return this.mirObjectName;
        } 
        catch (SDKException e) 
        {
            throw new CoreRuntimeException(e);
        } catch (SQLException e) 
        {
            throw new CoreRuntimeException(e);
        }
    }
    
    /**
     * The unique name is the third alternate key column, so changing it changes which rows found
     * matches.
     */
    public void setMirObjectUniqueName(String newMirObjectUniqueName) 
    {
        mirObjectUniqueName = Column.truncateValue(newMirObjectUniqueName);
    }
    
    public String getMirObjectUniqueName() 
    {
        // Returned as stored with no extended-text step, so the key value used by found and
        // getAKColValue is the raw stored string.
        return mirObjectUniqueName;
    }
    
    public void setDescriptionuq(String newDescriptionuq)
    {
        this.descriptionuq = Column.truncateValue(newDescriptionuq);
    }

    /**
     * Resolves through ExtendedText in the same way as getPropertyBag, writing the result to the
     * descriptionuq column.
     */
    public String getDescriptionuq()
    {
        try 
        {
            String value = this.descriptionuq;
            //only try the check if this has extended text
            if("Y".equals(getHasExtendedText()))
            {
                if (ExtendedText.containsFlag(descriptionuq))
                {
                    String realvalue = ExtendedText.get(value);
                    //the extended text lookup returned another value
                    if (realvalue != value)
                    {
                        //store the looked up value in the table
                        this.getTable().setColumnData("descriptionuq", realvalue);
                        //check if we have been reset
                        if(value == this.descriptionuq)
                        {
                            this.descriptionuq = realvalue;
                        }
                    }
                }
            }
            return this.descriptionuq;
        } 
        catch (SDKException e) 
        {
            throw new CoreRuntimeException(e);
        } catch (SQLException e) 
        {
            throw new CoreRuntimeException(e);
        }
    }
    
    public void setName(String newName)
    {
        this.name = Column.truncateValue(newName);
    }

    /**
     * Resolves through ExtendedText when has_extended_text is "Y", updating the name column and
     * the field when the field still holds the entry reference.
     */
    public String getName()
    {
        try 
        {
            String value = this.name;
            //only try the check if this has extended text
            if("Y".equals(getHasExtendedText()))
            {
                if (ExtendedText.containsFlag(name))
                {
                    String realvalue = ExtendedText.get(value);
                    //the extended text lookup returned another value
                    if (realvalue != value)
                    {
                        //store the looked up value in the table
                        this.getTable().setColumnData("name", realvalue);
                        //check if we have been reset
                        if(value == this.name)
                        {
                            this.name = realvalue;
                        }
                    }
                }
            }
            return this.name;
        } 
        catch (SDKException e) 
        {
            throw new CoreRuntimeException(e);
        } catch (SQLException e) 
        {
            throw new CoreRuntimeException(e);
        }
    }
    
    public void setNativeid(String newNativeid)
    {
        this.nativeid = Column.truncateValue(newNativeid);
    }

    /**
     * Same lazy resolution as the other resolving getters. The looked-up text goes to the nativeid
     * column.
     */
    public String getNativeid()
    {
        try 
        {
            String value = this.nativeid;
            //only try the check if this has extended text
            if("Y".equals(getHasExtendedText()))
            {
                if (ExtendedText.containsFlag(nativeid))
                {
                    String realvalue = ExtendedText.get(value);
                    //the extended text lookup returned another value
                    if (realvalue != value)
                    {
                        //store the looked up value in the table
                        this.getTable().setColumnData("nativeid", realvalue);
                        //check if we have been reset
                        if(value == this.nativeid)
                        {
                            this.nativeid = realvalue;
                        }
                    }
                }
            }
            return this.nativeid;
        } 
        catch (SDKException e) 
        {
            throw new CoreRuntimeException(e);
        } catch (SQLException e) 
        {
            throw new CoreRuntimeException(e);
        }
    }
    
    public void setNativetype(String newNativetype)
    {
        this.nativetype = Column.truncateValue(newNativetype);
    }

    /**
     * Same lazy resolution. The looked-up text goes to the nativetype column and, unless the field
     * was reset meanwhile, into the field.
     */
    public String getNativetype()
    {
        try 
        {
            String value = this.nativetype;
            //only try the check if this has extended text
            if("Y".equals(getHasExtendedText()))
            {
                if (ExtendedText.containsFlag(nativetype))
                {
                    String realvalue = ExtendedText.get(value);
                    //the extended text lookup returned another value
                    if (realvalue != value)
                    {
                        //store the looked up value in the table
                        this.getTable().setColumnData("nativetype", realvalue);
                        //check if we have been reset
                        if(value == this.nativetype)
                        {
                            this.nativetype = realvalue;
                        }
                    }
                }
            }
            return this.nativetype;
        } 
        catch (SDKException e) 
        {
            throw new CoreRuntimeException(e);
        } catch (SQLException e) 
        {
            throw new CoreRuntimeException(e);
        }
    }
    
    public void setCodepage(String newCodepage)
    {
        this.codepage = Column.truncateValue(newCodepage);
    }

    /**
     * Same lazy resolution, targeting the codepage column. With has_extended_text "N" the stored
     * value is returned even if it carries a flag.
     */
    public String getCodepage()
    {
        try 
        {
            String value = this.codepage;
            //only try the check if this has extended text
            if("Y".equals(getHasExtendedText()))
            {
                if (ExtendedText.containsFlag(codepage))
                {
                    String realvalue = ExtendedText.get(value);
                    //the extended text lookup returned another value
                    if (realvalue != value)
                    {
                        //store the looked up value in the table
                        this.getTable().setColumnData("codepage", realvalue);
                        //check if we have been reset
                        if(value == this.codepage)
                        {
                            this.codepage = realvalue;
                        }
                    }
                }
            }
            return this.codepage;
        } 
        catch (SDKException e) 
        {
            throw new CoreRuntimeException(e);
        } catch (SQLException e) 
        {
            throw new CoreRuntimeException(e);
        }
    }
    
    public void setFirstrowstoskip(String newFirstrowstoskip) 
    {
        firstrowstoskip = Column.truncateValue(newFirstrowstoskip);
    }
    
    public String getFirstrowstoskip() 
    {
        // Returned as stored. This value is never passed through ExtendedText, unlike codepage
        // just above.
        return firstrowstoskip;
    }
    
    public void setNullcharacterstring(String newNullcharacterstring)
    {
        this.nullcharacterstring = Column.truncateValue(newNullcharacterstring);
    }

    /**
     * Same lazy resolution, targeting the nullcharacterstring column.
     */
    public String getNullcharacterstring()
    {
        try 
        {
            String value = this.nullcharacterstring;
            //only try the check if this has extended text
            if("Y".equals(getHasExtendedText()))
            {
                if (ExtendedText.containsFlag(nullcharacterstring))
                {
                    String realvalue = ExtendedText.get(value);
                    //the extended text lookup returned another value
                    if (realvalue != value)
                    {
                        //store the looked up value in the table
                        this.getTable().setColumnData("nullcharacterstring", realvalue);
                        //check if we have been reset
                        if(value == this.nullcharacterstring)
                        {
                            this.nullcharacterstring = realvalue;
                        }
                    }
                }
            }
            return this.nullcharacterstring;
        } 
        catch (SDKException e) 
        {
            throw new CoreRuntimeException(e);
        } catch (SQLException e) 
        {
            throw new CoreRuntimeException(e);
        }
    }
    
    public void setTrimspaces(String newTrimspaces) 
    {
        trimspaces = Column.truncateValue(newTrimspaces);
    }
    
    public String getTrimspaces() 
    {
        // Returned as stored, with no extended-text step.
        return trimspaces;
    }
    
    public void setDecimalseparator(String newDecimalseparator)
    {
        this.decimalseparator = Column.truncateValue(newDecimalseparator);
    }

    /**
     * Same lazy resolution, targeting the decimalseparator column.
     */
    public String getDecimalseparator()
    {
        try 
        {
            String value = this.decimalseparator;
            //only try the check if this has extended text
            if("Y".equals(getHasExtendedText()))
            {
                if (ExtendedText.containsFlag(decimalseparator))
                {
                    String realvalue = ExtendedText.get(value);
                    //the extended text lookup returned another value
                    if (realvalue != value)
                    {
                        //store the looked up value in the table
                        this.getTable().setColumnData("decimalseparator", realvalue);
                        //check if we have been reset
                        if(value == this.decimalseparator)
                        {
                            this.decimalseparator = realvalue;
                        }
                    }
                }
            }
            return this.decimalseparator;
        } 
        catch (SDKException e) 
        {
            throw new CoreRuntimeException(e);
        } catch (SQLException e) 
        {
            throw new CoreRuntimeException(e);
        }
    }
    
    public void setThousandsseparator(String newThousandsseparator)
    {
        this.thousandsseparator = Column.truncateValue(newThousandsseparator);
    }

    /**
     * Same lazy resolution, targeting the thousandsseparator column.
     */
    public String getThousandsseparator()
    {
        try 
        {
            String value = this.thousandsseparator;
            //only try the check if this has extended text
            if("Y".equals(getHasExtendedText()))
            {
                if (ExtendedText.containsFlag(thousandsseparator))
                {
                    String realvalue = ExtendedText.get(value);
                    //the extended text lookup returned another value
                    if (realvalue != value)
                    {
                        //store the looked up value in the table
                        this.getTable().setColumnData("thousandsseparator", realvalue);
                        //check if we have been reset
                        if(value == this.thousandsseparator)
                        {
                            this.thousandsseparator = realvalue;
                        }
                    }
                }
            }
            return this.thousandsseparator;
        } 
        catch (SDKException e) 
        {
            throw new CoreRuntimeException(e);
        } catch (SQLException e) 
        {
            throw new CoreRuntimeException(e);
        }
    }
    
    public void setDateformat(String newDateformat)
    {
        this.dateformat = Column.truncateValue(newDateformat);
    }

    /**
     * Same lazy resolution, targeting the dateformat column, and the last resolving getter in the
     * class.
     */
    public String getDateformat()
    {
        try 
        {
            String value = this.dateformat;
            //only try the check if this has extended text
            if("Y".equals(getHasExtendedText()))
            {
                if (ExtendedText.containsFlag(dateformat))
                {
                    String realvalue = ExtendedText.get(value);
                    //the extended text lookup returned another value
                    if (realvalue != value)
                    {
                        //store the looked up value in the table
                        this.getTable().setColumnData("dateformat", realvalue);
                        //check if we have been reset
                        if(value == this.dateformat)
                        {
                            this.dateformat = realvalue;
                        }
                    }
                }
            }
            return this.dateformat;
        } 
        catch (SDKException e) 
        {
            throw new CoreRuntimeException(e);
        } catch (SQLException e) 
        {
            throw new CoreRuntimeException(e);
        }
    }
    
    public void setPrefixlength(String newPrefixlength) 
    {
        prefixlength = Column.truncateValue(newPrefixlength);
    }
    
    public String getPrefixlength() 
    {
        // Returned as stored, with no extended-text step.
        return prefixlength;
    }
    
    public void setSuffixlength(String newSuffixlength) 
    {
        suffixlength = Column.truncateValue(newSuffixlength);
    }
    
    public String getSuffixlength() 
    {
        // Returned as stored. It is also the last column differ compares, so it is checked only
        // when every earlier column matched.
        return suffixlength;
    }

}
