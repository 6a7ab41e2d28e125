/*
 * Maps one index record of the metadata model onto a table row, keeping every column as a String
 * property, and registers with the base class under the name MirIndex. Values go into the table's
 * current row through the two setColumns overloads, either from this object's getters or straight
 * from an MMSqlProcessor result row, and come back out through setProperties. found matches a row
 * on the three-column alternate key, and differ reports whether the supplied values disagree with
 * the row, recording the kind of difference in the inherited tableDiffer and dictionaryDiffer
 * flags. Several getters resolve extended-text placeholders when read and write the resolved text
 * back into the table, so reading a property can change table state.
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
 * Property, column and getValue key names correspond one to one; for example, the
 * mirObjectUniqueName property is the mir_object_unique_name column and the
 * "mir_object_unique_name" key. The parent and child type names this record accepts come from
 * getParentTypes and getChildren.
 */
public final class ORMMirIndex
    extends ConfigurationObject
{
    /**
     * Single-column primary key. Its order must match getPKColValue, where index 0 returns
     * bommMirObjectId. The list is static and mutable, and the same object is passed to the base
     * class by every instance.
     */
    private static final List<String> PRIMARY_KEY_COLUMNS = new ArrayList<String>();

    /**
     * Runs once at class load, before any constructor, so the list is already filled when the
     * constructor hands it to super.
     */
    static
    {
        PRIMARY_KEY_COLUMNS.add("bomm_mir_object_id");
    }

    /**
     * Alternate key used to locate a row by configuration, parent and unique name. Its order
     * (configuration_id, bomm_parent_object_id, mir_object_unique_name) must match getAKColValue
     * indexes 0, 1 and 2, and found checks the same three columns.
     */
    private static final List<String> ALTERNATE_KEY_COLUMNS;

    static
    {
        ALTERNATE_KEY_COLUMNS = new ArrayList<String>();
        ALTERNATE_KEY_COLUMNS.add("configuration_id");
        ALTERNATE_KEY_COLUMNS.add("bomm_parent_object_id");
        ALTERNATE_KEY_COLUMNS.add("mir_object_unique_name");
    }
    
    /**
     * Passes the type name and the two static key lists to the base class. Every instance hands
     * over the same list objects rather than building its own.
     */
    public ORMMirIndex()
        throws SDKException
    {
        super("MirIndex", PRIMARY_KEY_COLUMNS, ALTERNATE_KEY_COLUMNS);
    }

    /**
     * Reads only keyValues[0], following PRIMARY_KEY_COLUMNS order. Extra elements are ignored,
     * and an empty array throws ArrayIndexOutOfBoundsException before anything is set.
     */
    public void setPrimaryKey(String[] keyValues)
    {
        int i = 0;
        setBommMirObjectId(keyValues[i++]);
    }

    /**
     * Identity and primary key are the same value, so setIdentity and getIdentity act as aliases
     * for bommMirObjectId and go through the same Column.truncateValue step as setBommMirObjectId.
     */
    final public void setIdentity(String identity)
        throws SDKException
    {
        setBommMirObjectId(identity);
    }

    final public String getIdentity()
    {
        return getBommMirObjectId();
    }

    /**
     * hasIdentity, hasTechnicalName and hasParentId all return a constant true for this type,
     * whatever the current property values are.
     */
    final public boolean hasIdentity()
    {
        return true;
    }

    final public boolean hasTechnicalName()
    {
        return true;
    }

    /**
     * The parent id is bomm_parent_object_id. That is the column named by getParentColumnName and
     * the second part of the alternate key, so changing it also changes which row found will
     * match.
     */
    final public void setParentId(String parentId)
    {
        setBommParentObjectId(parentId);
    }

    final public String getParentId()
    {
        return getBommParentObjectId();
    }

    final public boolean hasParentId()
    {
        return true;
    }

    /**
     * Resets every property to null, including the dictionary values and the properties kept
     * through inherited accessors. After this, differ treats each column as not supplied and skips
     * it. Annotation is the exception: differ fills it from the table.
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
        setPhysicalname(null);
        setDescriptionuq(null);
        setCommentuq(null);
        setNativetype(null);
        setName(null);
        setNativeid(null);
        setDesignlevel(null);
        setStereotype(null);
        setClustereduq(null);
        setGenerate(null);
        setUniqueuq(null);
    }

    /**
     * Writes properties into the table's current row through the getters. The resolving getters
     * can first push resolved extended text into the same column, so the value written here is the
     * resolved one. Business name, description and annotation go through dedicated table setters
     * rather than setColumnData.
     */
    protected void setColumns(MMThreadData THD)
        throws SDKException
    {
        Table table = getTable();
        table.setColumnData(THD, "bomm_mir_object_id", getBommMirObjectId());
        table.setColumnData(THD, "is_current_version", getIsCurrentVersion());
        table.setColumnData(THD, "batch_status", getBatchStatus());
        table.setColumnData(THD, "end_dt", getEndDt());
        
        // With the inherited allColumns flag false, this call writes only the id, current-version
        // flag, batch status and end date. The remaining columns and the three dictionary values
        // are not touched by it.
        if (allColumns)
        {
            table.setColumnData(THD, "has_extended_text", getHasExtendedText());
            table.setColumnData(THD, "effective_dt", getEffectiveDt());
            table.setColumnData(THD, "configuration_id", getConfigurationId());
            table.setColumnData(THD, "create_actor_id", getCreateActorId());
            table.setColumnData(THD, "update_actor_id", getUpdateActorId());
            table.setColumnData(THD, "checkpoint_id", getCheckpointId());
            table.setColumnData(THD, "audit_comment", getAuditComment());
            table.setColumnData(THD, "property_bag", getPropertyBag());
            table.setColumnData(THD, "bomm_parent_object_id", getBommParentObjectId());
            table.setColumnData(THD, "is_mir_parent", getIsMirParent());
            table.setColumnData(THD, "dictionary_id", getDictionaryId());
            table.setColumnData(THD, "technical_name", getTechnicalName());
            table.setColumnData(THD, "mir_object_type_cd", getMirObjectTypeCd());
            table.setColumnData(THD, "mir_object_type", getMirObjectType());
            table.setColumnData(THD, "mir_object_name", getMirObjectName());
            table.setColumnData(THD, "mir_object_unique_name", getMirObjectUniqueName());
            table.setColumnData(THD, "physicalname", getPhysicalname());
            table.setColumnData(THD, "descriptionuq", getDescriptionuq());
            table.setColumnData(THD, "commentuq", getCommentuq());
            table.setColumnData(THD, "nativetype", getNativetype());
            table.setColumnData(THD, "name", getName());
            table.setColumnData(THD, "nativeid", getNativeid());
            table.setColumnData(THD, "designlevel", getDesignlevel());
            table.setColumnData(THD, "stereotype", getStereotype());
            table.setColumnData(THD, "clustereduq", getClustereduq());
            table.setColumnData(THD, "generate", getGenerate());
            table.setColumnData(THD, "uniqueuq", getUniqueuq());
            table.setBusinessName(THD, getBusinessName());
            table.setDescription(THD, getDescription());
            table.setAnnotation(THD, getAnnotation());
        }
    }

    /**
     * Uses the same column set and the same allColumns split as setColumns(THD), but reads each
     * value from the current result row of mmProc. This bypasses this object's properties, so no
     * truncation or extended-text resolution is applied. The dictionary values come from result
     * columns business_name, description and annotation.
     */
    protected void setColumns(MMThreadData THD, MMSqlProcessor mmProc)
        throws SDKException
    {
        Table table = getTable();
        try
        {
            table.setColumnData(THD, "bomm_mir_object_id", mmProc.getString("bomm_mir_object_id"));
            table.setColumnData(THD, "is_current_version", mmProc.getString("is_current_version"));
            table.setColumnData(THD, "batch_status", mmProc.getString("batch_status"));
            table.setColumnData(THD, "end_dt", mmProc.getString("end_dt"));

            if (allColumns)
            {
                table.setColumnData(THD, "has_extended_text", mmProc.getString("has_extended_text"));
                table.setColumnData(THD, "effective_dt", mmProc.getString("effective_dt"));
                table.setColumnData(THD, "configuration_id", mmProc.getString("configuration_id"));
                table.setColumnData(THD, "create_actor_id", mmProc.getString("create_actor_id"));
                table.setColumnData(THD, "update_actor_id", mmProc.getString("update_actor_id"));
                table.setColumnData(THD, "checkpoint_id", mmProc.getString("checkpoint_id"));
                table.setColumnData(THD, "audit_comment", mmProc.getString("audit_comment"));
                table.setColumnData(THD, "property_bag", mmProc.getString("property_bag"));
                table.setColumnData(THD, "bomm_parent_object_id", mmProc.getString("bomm_parent_object_id"));
                table.setColumnData(THD, "is_mir_parent", mmProc.getString("is_mir_parent"));
                table.setColumnData(THD, "dictionary_id", mmProc.getString("dictionary_id"));
                table.setColumnData(THD, "technical_name", mmProc.getString("technical_name"));
                table.setColumnData(THD, "mir_object_type_cd", mmProc.getString("mir_object_type_cd"));
                table.setColumnData(THD, "mir_object_type", mmProc.getString("mir_object_type"));
                table.setColumnData(THD, "mir_object_name", mmProc.getString("mir_object_name"));
                table.setColumnData(THD, "mir_object_unique_name", mmProc.getString("mir_object_unique_name"));
                table.setColumnData(THD, "physicalname", mmProc.getString("physicalname"));
                table.setColumnData(THD, "descriptionuq", mmProc.getString("descriptionuq"));
                table.setColumnData(THD, "commentuq", mmProc.getString("commentuq"));
                table.setColumnData(THD, "nativetype", mmProc.getString("nativetype"));
                table.setColumnData(THD, "name", mmProc.getString("name"));
                table.setColumnData(THD, "nativeid", mmProc.getString("nativeid"));
                table.setColumnData(THD, "designlevel", mmProc.getString("designlevel"));
                table.setColumnData(THD, "stereotype", mmProc.getString("stereotype"));
                table.setColumnData(THD, "clustereduq", mmProc.getString("clustereduq"));
                table.setColumnData(THD, "generate", mmProc.getString("generate"));
                table.setColumnData(THD, "uniqueuq", mmProc.getString("uniqueuq"));
                table.setBusinessName(THD, mmProc.getString("business_name"));
                table.setDescription(THD, mmProc.getString("description"));
                table.setAnnotation(THD, mmProc.getString("annotation"));
            }
        }
        catch(SQLException sqle)
        {
            // A failed column read is passed to the inherited handleSQLException instead of
            // propagating as SQLException. Columns written before the failure stay written in the
            // table.
            handleSQLException(sqle);
        }

    }

    /**
     * Compares the table's current row with this object's alternate key: configuration id, then
     * parent id, then unique name. It stops at the first mismatch. Unlike differ, null properties
     * are not skipped here; they go to checkEqual as they are.
     */
    protected boolean found(MMThreadData THD)
    {
        Table table = getTable();
        if (!checkEqual(getConfigurationId(), table.getColumnData(THD, "configuration_id")))
            return(false);
        if (!checkEqual(getBommParentObjectId(), table.getColumnData(THD, "bomm_parent_object_id")))
            return(false);
        if (!checkEqual(getMirObjectUniqueName(), table.getColumnData(THD, "mir_object_unique_name")))
            return(false);
        return(true);
    }

    /**
     * Reports whether the supplied values disagree with the table's current row, and sets
     * tableDiffer or dictionaryDiffer to record which kind of difference it found. A null property
     * counts as "not supplied" and is skipped, so a cleared value never counts as a change.
     */
    protected boolean differ(MMThreadData THD)
    {
        // Extended text is switched off for the whole comparison. The finally block switches it
        // back on for every exit, including each early return below.
        ExtendedText.setEnableExtendedText(false);

        try
        {
            // Both flags are reset at the start so that results from an earlier call cannot carry
            // into this one.
            tableDiffer = false;
            dictionaryDiffer = false;
            Table table = getTable();
            // Dictionary values only raise dictionaryDiffer and do not return, so all three are
            // checked before any column. For example, a change to business name alone reaches the
            // final return with tableDiffer false and dictionaryDiffer true.
            String businessName = getBusinessName();
            if (businessName != null && !checkEqual(businessName, table.getBusinessName(THD)))
                dictionaryDiffer = true;
            String description = getDescription();
            if (description != null && !checkEqual(description, table.getDescription(THD)))
                dictionaryDiffer = true;
            // A null annotation is not skipped; it is copied from the table instead. A later
            // setColumns with allColumns set therefore writes the stored annotation back rather
            // than null.
            String annotation = getAnnotation();
            if (annotation == null)
                setAnnotation(table.getAnnotation(THD));
            else
                if (!checkEqual(annotation, table.getAnnotation(THD)))
                    dictionaryDiffer = true;
            // From here on, the first differing column sets tableDiffer and returns at once, and
            // later columns are not compared. tableDiffer therefore says that some column differs,
            // not which one. For example, if batch_status differs, the checks from
            // has_extended_text onward never run.
            String bomm_mir_object_id = getBommMirObjectId();
            if (bomm_mir_object_id != null && !checkEqual(bomm_mir_object_id, table.getColumnData(THD,"bomm_mir_object_id")))
            {
                tableDiffer = true;
                return(true);
            }
            String is_current_version = getIsCurrentVersion();
            if (is_current_version != null && !checkEqual(is_current_version, table.getColumnData(THD,"is_current_version")))
            {
                tableDiffer = true;
                return(true);
            }
            String batch_status = getBatchStatus();
            if (batch_status != null && !checkEqual(batch_status, table.getColumnData(THD,"batch_status")))
            {
                tableDiffer = true;
                return(true);
            }
            String has_extended_text = getHasExtendedText();
            if (has_extended_text != null && !checkEqual(has_extended_text, table.getColumnData(THD,"has_extended_text")))
            {
                tableDiffer = true;
                return(true);
            }
            String end_dt = getEndDt();
            if (end_dt != null && !checkEqual(end_dt, table.getColumnData(THD,"end_dt")))
            {
                tableDiffer = true;
                return(true);
            }
            String effective_dt = getEffectiveDt();
            if (effective_dt != null && !checkEqual(effective_dt, table.getColumnData(THD,"effective_dt")))
            {
                tableDiffer = true;
                return(true);
            }
            // The alternate-key columns are compared like any other column here. A different
            // configuration id, parent id or unique name counts as a table difference, not as a
            // different row.
            String configuration_id = getConfigurationId();
            if (configuration_id != null && !checkEqual(configuration_id, table.getColumnData(THD,"configuration_id")))
            {
                tableDiffer = true;
                return(true);
            }
            String create_actor_id = getCreateActorId();
            if (create_actor_id != null && !checkEqual(create_actor_id, table.getColumnData(THD,"create_actor_id")))
            {
                tableDiffer = true;
                return(true);
            }
            String update_actor_id = getUpdateActorId();
            if (update_actor_id != null && !checkEqual(update_actor_id, table.getColumnData(THD,"update_actor_id")))
            {
                tableDiffer = true;
                return(true);
            }
            String checkpoint_id = getCheckpointId();
            if (checkpoint_id != null && !checkEqual(checkpoint_id, table.getColumnData(THD,"checkpoint_id")))
            {
                tableDiffer = true;
                return(true);
            }
            String audit_comment = getAuditComment();
            if (audit_comment != null && !checkEqual(audit_comment, table.getColumnData(THD,"audit_comment")))
            {
                tableDiffer = true;
                return(true);
            }
            String property_bag = getPropertyBag();
            if (property_bag != null && !checkEqual(property_bag, table.getColumnData(THD,"property_bag")))
            {
                tableDiffer = true;
                return(true);
            }
            String bomm_parent_object_id = getBommParentObjectId();
            if (bomm_parent_object_id != null && !checkEqual(bomm_parent_object_id, table.getColumnData(THD,"bomm_parent_object_id")))
            {
                tableDiffer = true;
                return(true);
            }
            String is_mir_parent = getIsMirParent();
            if (is_mir_parent != null && !checkEqual(is_mir_parent, table.getColumnData(THD,"is_mir_parent")))
            {
                tableDiffer = true;
                return(true);
            }
            String dictionary_id = getDictionaryId();
            if (dictionary_id != null && !checkEqual(dictionary_id, table.getColumnData(THD,"dictionary_id")))
            {
                tableDiffer = true;
                return(true);
            }
            String technical_name = getTechnicalName();
            if (technical_name != null && !checkEqual(technical_name, table.getColumnData(THD,"technical_name")))
            {
                tableDiffer = true;
                return(true);
            }
            String mir_object_type_cd = getMirObjectTypeCd();
            if (mir_object_type_cd != null && !checkEqual(mir_object_type_cd, table.getColumnData(THD,"mir_object_type_cd")))
            {
                tableDiffer = true;
                return(true);
            }
            String mir_object_type = getMirObjectType();
            if (mir_object_type != null && !checkEqual(mir_object_type, table.getColumnData(THD,"mir_object_type")))
            {
                tableDiffer = true;
                return(true);
            }
            // getMirObjectName and the other resolving getters are called here while extended text
            // is switched off. Whatever ExtendedText returns in that state is the value compared
            // against the column.
            String mir_object_name = getMirObjectName();
            if (mir_object_name != null && !checkEqual(mir_object_name, table.getColumnData(THD,"mir_object_name")))
            {
                tableDiffer = true;
                return(true);
            }
            String mir_object_unique_name = getMirObjectUniqueName();
            if (mir_object_unique_name != null && !checkEqual(mir_object_unique_name, table.getColumnData(THD,"mir_object_unique_name")))
            {
                tableDiffer = true;
                return(true);
            }
            String physicalname = getPhysicalname();
            if (physicalname != null && !checkEqual(physicalname, table.getColumnData(THD,"physicalname")))
            {
                tableDiffer = true;
                return(true);
            }
            String descriptionuq = getDescriptionuq();
            if (descriptionuq != null && !checkEqual(descriptionuq, table.getColumnData(THD,"descriptionuq")))
            {
                tableDiffer = true;
                return(true);
            }
            String commentuq = getCommentuq();
            if (commentuq != null && !checkEqual(commentuq, table.getColumnData(THD,"commentuq")))
            {
                tableDiffer = true;
                return(true);
            }
            String nativetype = getNativetype();
            if (nativetype != null && !checkEqual(nativetype, table.getColumnData(THD,"nativetype")))
            {
                tableDiffer = true;
                return(true);
            }
            String name = getName();
            if (name != null && !checkEqual(name, table.getColumnData(THD,"name")))
            {
                tableDiffer = true;
                return(true);
            }
            String nativeid = getNativeid();
            if (nativeid != null && !checkEqual(nativeid, table.getColumnData(THD,"nativeid")))
            {
                tableDiffer = true;
                return(true);
            }
            String designlevel = getDesignlevel();
            if (designlevel != null && !checkEqual(designlevel, table.getColumnData(THD,"designlevel")))
            {
                tableDiffer = true;
                return(true);
            }
            String stereotype = getStereotype();
            if (stereotype != null && !checkEqual(stereotype, table.getColumnData(THD,"stereotype")))
            {
                tableDiffer = true;
                return(true);
            }
            String clustereduq = getClustereduq();
            if (clustereduq != null && !checkEqual(clustereduq, table.getColumnData(THD,"clustereduq")))
            {
                tableDiffer = true;
                return(true);
            }
            String generate = getGenerate();
            if (generate != null && !checkEqual(generate, table.getColumnData(THD,"generate")))
            {
                tableDiffer = true;
                return(true);
            }
            String uniqueuq = getUniqueuq();
            if (uniqueuq != null && !checkEqual(uniqueuq, table.getColumnData(THD,"uniqueuq")))
            {
                tableDiffer = true;
                return(true);
            }

            // Reached only when no column check returned early, so tableDiffer is still false and
            // the result depends only on dictionaryDiffer.
            return(tableDiffer || dictionaryDiffer);
        }
        finally
        {
            ExtendedText.setEnableExtendedText(true);
        }
    }

    /**
     * Reverse of setColumns(THD): loads every property from the table's current row, ignoring
     * allColumns. Each value goes through its setter and therefore through Column.truncateValue.
     * The dictionary values come from the table's dedicated accessors.
     */
    protected void setProperties(MMThreadData THD)
    {
        Table table = getTable();
        setBusinessName(table.getBusinessName(THD));
        setDescription(table.getDescription(THD));
        setAnnotation(table.getAnnotation(THD));
        setBommMirObjectId(table.getColumnData(THD,"bomm_mir_object_id"));
        setIsCurrentVersion(table.getColumnData(THD,"is_current_version"));
        setBatchStatus(table.getColumnData(THD,"batch_status"));
        // Setters only store values, and the extended-text getters check this flag at the time
        // they are called, so the order of these loads does not change the resulting state.
        setHasExtendedText(table.getColumnData(THD,"has_extended_text"));
        setEndDt(table.getColumnData(THD,"end_dt"));
        setEffectiveDt(table.getColumnData(THD,"effective_dt"));
        setConfigurationId(table.getColumnData(THD,"configuration_id"));
        setCreateActorId(table.getColumnData(THD,"create_actor_id"));
        setUpdateActorId(table.getColumnData(THD,"update_actor_id"));
        setCheckpointId(table.getColumnData(THD,"checkpoint_id"));
        setAuditComment(table.getColumnData(THD,"audit_comment"));
        setPropertyBag(table.getColumnData(THD,"property_bag"));
        setBommParentObjectId(table.getColumnData(THD,"bomm_parent_object_id"));
        setIsMirParent(table.getColumnData(THD,"is_mir_parent"));
        setDictionaryId(table.getColumnData(THD,"dictionary_id"));
        setTechnicalName(table.getColumnData(THD,"technical_name"));
        setMirObjectTypeCd(table.getColumnData(THD,"mir_object_type_cd"));
        setMirObjectType(table.getColumnData(THD,"mir_object_type"));
        setMirObjectName(table.getColumnData(THD,"mir_object_name"));
        setMirObjectUniqueName(table.getColumnData(THD,"mir_object_unique_name"));
        setPhysicalname(table.getColumnData(THD,"physicalname"));
        setDescriptionuq(table.getColumnData(THD,"descriptionuq"));
        setCommentuq(table.getColumnData(THD,"commentuq"));
        setNativetype(table.getColumnData(THD,"nativetype"));
        setName(table.getColumnData(THD,"name"));
        setNativeid(table.getColumnData(THD,"nativeid"));
        setDesignlevel(table.getColumnData(THD,"designlevel"));
        setStereotype(table.getColumnData(THD,"stereotype"));
        setClustereduq(table.getColumnData(THD,"clustereduq"));
        setGenerate(table.getColumnData(THD,"generate"));
        setUniqueuq(table.getColumnData(THD,"uniqueuq"));
    }

    /**
     * Looks up a property by its column name after lower-casing the key, so "MIR_OBJECT_NAME" and
     * "mir_object_name" return the same value. An unknown key returns null, and a null key throws
     * NullPointerException from toLowerCase. Values come through the getters, so extended-text
     * properties come back resolved.
     */
    final public String getValue(String key)
    {
        key = key.toLowerCase();
        // The three dictionary keys use the same names as the result columns that setColumns(THD,
        // mmProc) reads for them.
        if(key.equals("business_name")) return(getBusinessName());
        if(key.equals("description")) return(getDescription());
        if(key.equals("annotation")) return(getAnnotation());
        if(key.equals("bomm_mir_object_id")) return(getBommMirObjectId());
        if(key.equals("is_current_version")) return(getIsCurrentVersion());
        if(key.equals("batch_status")) return(getBatchStatus());
        if(key.equals("has_extended_text")) return(getHasExtendedText());
        if(key.equals("end_dt")) return(getEndDt());
        if(key.equals("effective_dt")) return(getEffectiveDt());
        if(key.equals("configuration_id")) return(getConfigurationId());
        if(key.equals("create_actor_id")) return(getCreateActorId());
        if(key.equals("update_actor_id")) return(getUpdateActorId());
        if(key.equals("checkpoint_id")) return(getCheckpointId());
        if(key.equals("audit_comment")) return(getAuditComment());
        if(key.equals("property_bag")) return(getPropertyBag());
        if(key.equals("bomm_parent_object_id")) return(getBommParentObjectId());
        if(key.equals("is_mir_parent")) return(getIsMirParent());
        if(key.equals("dictionary_id")) return(getDictionaryId());
        if(key.equals("technical_name")) return(getTechnicalName());
        if(key.equals("mir_object_type_cd")) return(getMirObjectTypeCd());
        if(key.equals("mir_object_type")) return(getMirObjectType());
        if(key.equals("mir_object_name")) return(getMirObjectName());
        if(key.equals("mir_object_unique_name")) return(getMirObjectUniqueName());
        if(key.equals("physicalname")) return(getPhysicalname());
        if(key.equals("descriptionuq")) return(getDescriptionuq());
        if(key.equals("commentuq")) return(getCommentuq());
        if(key.equals("nativetype")) return(getNativetype());
        if(key.equals("name")) return(getName());
        if(key.equals("nativeid")) return(getNativeid());
        if(key.equals("designlevel")) return(getDesignlevel());
        if(key.equals("stereotype")) return(getStereotype());
        if(key.equals("clustereduq")) return(getClustereduq());
        if(key.equals("generate")) return(getGenerate());
        if(key.equals("uniqueuq")) return(getUniqueuq());
        return(null);
    }

    /**
     * Index i follows PRIMARY_KEY_COLUMNS order. Only index 0 has a value; any other index returns
     * null.
     */
    protected String getPKColValue(int i)
    {
        switch (i)
        {
        case 0:
            return (getBommMirObjectId());
        }
        return null;
    }

    /**
     * Index i follows ALTERNATE_KEY_COLUMNS order, from 0 to 2; any other index returns null.
     * Reordering the list or these cases on their own would pair values with the wrong column
     * names.
     */
    protected String getAKColValue(int i)
    {
        switch (i)
        {
        case 0:
            return (getConfigurationId());
        case 1:
            return (getBommParentObjectId());
        case 2:
            return (getMirObjectUniqueName());
        }
        return null;
    }

    /**
     * Must name the column that backs getParentId and setParentId; the same column is also the
     * second alternate-key part.
     */
    public String getParentColumnName()
    {
        return "bomm_parent_object_id";
    }

    /**
     * Built on the first call and cached in parents. Every later call on this instance returns the
     * same array, so changing one of its elements affects all later callers.
     */
    public String[] getParentTypes()
    {
        if (parents == null)
            parents =
            new String[]
            {"MirClass","MirFileDirectory","MirDatabaseSchema","MirDesignPackage","MirOlapSchema","MirConnectionPackage","MirXmlSchema"};
        return (parents);
    }

    /**
     * Same lazy caching as getParentTypes: one shared array per instance, created on the first
     * request.
     */
    public String[] getChildren()
    {
        if (children == null)
            children = new String[]{"MirNote","MirSynonym","MirIndexMember","MirPropertyValue"};
        return(children);
    }

    /**
     * Per-instance caches for getChildren and getParentTypes, null until first requested.
     */
    private String[] children;
    private String[] parents;

    /**
     * Every setter stores the result of Column.truncateValue instead of the raw argument, so the
     * stored value is whatever that call returns, not necessarily the argument itself.
     */
    public void setBommMirObjectId(String bomm_mir_object_id)
    {
        bommMirObjectId = Column.truncateValue(bomm_mir_object_id);
    }

    public String getBommMirObjectId()
    {
        return(bommMirObjectId);
    }

    private String bommMirObjectId;

    /**
     * Holds the flag that each extended-text getter compares with exactly "Y". Any other value,
     * including "y" or null, disables resolution for all of them at once.
     */
    public void setHasExtendedText(String has_extended_text)
    {
        hasExtendedText = Column.truncateValue(has_extended_text);
    }

    public String getHasExtendedText()
    {
        return(hasExtendedText);
    }

    private String hasExtendedText;

    public void setPropertyBag(String property_bag)
    {
        propertyBag = Column.truncateValue(property_bag);
    }

    /**
     * Resolves extended text on demand. The full text is fetched only when hasExtendedText is "Y"
     * and the stored value carries the ExtendedText flag; it is then written into the table's
     * property_bag column and cached in the field. The checked exceptions this may raise are
     * rethrown as unchecked CoreRuntimeException, so the signature declares none.
     */
    public String getPropertyBag()
    {
        try
        {
            // Keeps the field's reference from before the lookup, so the assignment below can tell
            // whether the field was changed in the meantime.
            String forLater = propertyBag;
            if ("Y".equals(getHasExtendedText()) && ExtendedText.containsFlag(propertyBag))     
            {
                String value = ExtendedText.get(propertyBag);
                // Compares references. When get returns the very same String object, nothing was
                // resolved, and neither the table nor the field is touched.
                if (value != propertyBag)
                {
                    getTable().setColumnData("property_bag", value);
                    // Replaces the field only if it still holds the reference saved in forLater; a
                    // value assigned during the lookup is kept. Example: the field holds flagged
                    // value f and get returns v; the column receives v and the field becomes v, so
                    // later calls test v instead of f.
                    propertyBag = (propertyBag == forLater) ? value : propertyBag;
                }
            }
            return(propertyBag);
        }
        catch(SDKException sdke)
        {
            throw new CoreRuntimeException(sdke);
        }
        catch(SQLException sqle)
        {
            throw new CoreRuntimeException(sqle);
        }
    }

    private String propertyBag;

    public void setBommParentObjectId(String bomm_parent_object_id)
    {
        bommParentObjectId = Column.truncateValue(bomm_parent_object_id);
    }

    public String getBommParentObjectId()
    {
        return(bommParentObjectId);
    }

    private String bommParentObjectId;

    public void setIsMirParent(String is_mir_parent)
    {
        isMirParent = Column.truncateValue(is_mir_parent);
    }

    public String getIsMirParent()
    {
        return(isMirParent);
    }

    private String isMirParent;

    public void setDictionaryId(String dictionary_id)
    {
        dictionaryId = Column.truncateValue(dictionary_id);
    }

    public String getDictionaryId()
    {
        return(dictionaryId);
    }

    /**
     * Private, unlike the other setters, so mir_object_type_cd can be set only from inside this
     * class, by clearAllProperties and setProperties.
     */
    private void setMirObjectTypeCd(String mir_object_type_cd)
    {
        mirObjectTypeCd = Column.truncateValue(mir_object_type_cd);
    }

    public String getMirObjectTypeCd()
    {
        return(mirObjectTypeCd);
    }

    private String mirObjectTypeCd;

    public void setMirObjectType(String mir_object_type)
    {
        mirObjectType = Column.truncateValue(mir_object_type);
    }

    public String getMirObjectType()
    {
        return(mirObjectType);
    }

    private String mirObjectType;

    public void setMirObjectName(String mir_object_name)
    {
        mirObjectName = Column.truncateValue(mir_object_name);
    }

    /**
     * Same on-demand extended-text resolution as getPropertyBag, writing the resolved value to the
     * mir_object_name column and caching it in the field.
     */
    public String getMirObjectName()
    {
        try
        {
            String forLater = mirObjectName;
            if ("Y".equals(getHasExtendedText()) && ExtendedText.containsFlag(mirObjectName))     
            {
                String value = ExtendedText.get(mirObjectName);
                if (value != mirObjectName)
                {
                    getTable().setColumnData("mir_object_name", value);
                    mirObjectName = (mirObjectName == forLater) ? value : mirObjectName;
                }
            }
            return(mirObjectName);
        }
        catch(SDKException sdke)
        {
            throw new CoreRuntimeException(sdke);
        }
        catch(SQLException sqle)
        {
            throw new CoreRuntimeException(sqle);
        }
    }

    private String mirObjectName;

    public void setMirObjectUniqueName(String mir_object_unique_name)
    {
        mirObjectUniqueName = Column.truncateValue(mir_object_unique_name);
    }

    /**
     * Returns the stored value without extended-text resolution, so found and getAKColValue
     * compare exactly what was stored.
     */
    public String getMirObjectUniqueName()
    {
        return(mirObjectUniqueName);
    }

    private String mirObjectUniqueName;

    public void setPhysicalname(String physicalname)
    {
        this.physicalname = Column.truncateValue(physicalname);
    }

    /**
     * Same resolution as getPropertyBag, writing to the physicalname column. Assignments use this.
     * because the setter's parameter shares the field's name.
     */
    public String getPhysicalname()
    {
        try
        {
            String forLater = physicalname;
            if ("Y".equals(getHasExtendedText()) && ExtendedText.containsFlag(physicalname))     
            {
                String value = ExtendedText.get(physicalname);
                if (value != physicalname)
                {
                    getTable().setColumnData("physicalname", value);
                    this.physicalname = (physicalname == forLater) ? value : this.physicalname;
                }
            }
            return(physicalname);
        }
        catch(SDKException sdke)
        {
            throw new CoreRuntimeException(sdke);
        }
        catch(SQLException sqle)
        {
            throw new CoreRuntimeException(sqle);
        }
    }

    private String physicalname;

    public void setDescriptionuq(String descriptionuq)
    {
        this.descriptionuq = Column.truncateValue(descriptionuq);
    }

    /**
     * Same resolution as getPropertyBag, writing to the descriptionuq column.
     */
    public String getDescriptionuq()
    {
        try
        {
            String forLater = descriptionuq;
            if ("Y".equals(getHasExtendedText()) && ExtendedText.containsFlag(descriptionuq))     
            {
                String value = ExtendedText.get(descriptionuq);
                if (value != descriptionuq)
                {
                    getTable().setColumnData("descriptionuq", value);
                    this.descriptionuq = (descriptionuq == forLater) ? value : this.descriptionuq;
                }
            }
            return(descriptionuq);
        }
        catch(SDKException sdke)
        {
            throw new CoreRuntimeException(sdke);
        }
        catch(SQLException sqle)
        {
            throw new CoreRuntimeException(sqle);
        }
    }

    private String descriptionuq;

    public void setCommentuq(String commentuq)
    {
        this.commentuq = Column.truncateValue(commentuq);
    }

    /**
     * Same resolution as getPropertyBag, writing to the commentuq column.
     */
    public String getCommentuq()
    {
        try
        {
            String forLater = commentuq;
            if ("Y".equals(getHasExtendedText()) && ExtendedText.containsFlag(commentuq))     
            {
                String value = ExtendedText.get(commentuq);
                if (value != commentuq)
                {
                    getTable().setColumnData("commentuq", value);
                    this.commentuq = (commentuq == forLater) ? value : this.commentuq;
                }
            }
            return(commentuq);
        }
        catch(SDKException sdke)
        {
            throw new CoreRuntimeException(sdke);
        }
        catch(SQLException sqle)
        {
            throw new CoreRuntimeException(sqle);
        }
    }

    private String commentuq;

    public void setNativetype(String nativetype)
    {
        this.nativetype = Column.truncateValue(nativetype);
    }

    /**
     * Same resolution as getPropertyBag, writing to the nativetype column.
     */
    public String getNativetype()
    {
        try
        {
            String forLater = nativetype;
            if ("Y".equals(getHasExtendedText()) && ExtendedText.containsFlag(nativetype))     
            {
                String value = ExtendedText.get(nativetype);
                if (value != nativetype)
                {
                    getTable().setColumnData("nativetype", value);
                    this.nativetype = (nativetype == forLater) ? value : this.nativetype;
                }
            }
            return(nativetype);
        }
        catch(SDKException sdke)
        {
            throw new CoreRuntimeException(sdke);
        }
        catch(SQLException sqle)
        {
            throw new CoreRuntimeException(sqle);
        }
    }

    private String nativetype;

    public void setName(String name)
    {
        this.name = Column.truncateValue(name);
    }

    /**
     * Same resolution as getPropertyBag, writing to the name column. The field is read through
     * this.name throughout, with the same reference check against forLater.
     */
    public String getName()
    {
        try
        {
            String forLater = this.name;
            if ("Y".equals(getHasExtendedText()) && ExtendedText.containsFlag(this.name))     
            {
                String value = ExtendedText.get(this.name);
                if (value != this.name)
                {
                    getTable().setColumnData("name", value);
                    this.name = (this.name == forLater) ? value : this.name;
                }
            }
            return(this.name);
        }
        catch(SDKException sdke)
        {
            throw new CoreRuntimeException(sdke);
        }
        catch(SQLException sqle)
        {
            throw new CoreRuntimeException(sqle);
        }
    }

    private String name;

    public void setNativeid(String nativeid)
    {
        this.nativeid = Column.truncateValue(nativeid);
    }

    /**
     * Same resolution as getPropertyBag, writing to the nativeid column.
     */
    public String getNativeid()
    {
        try
        {
            String forLater = nativeid;
            if ("Y".equals(getHasExtendedText()) && ExtendedText.containsFlag(nativeid))     
            {
                String value = ExtendedText.get(nativeid);
                if (value != nativeid)
                {
                    getTable().setColumnData("nativeid", value);
                    this.nativeid = (nativeid == forLater) ? value : this.nativeid;
                }
            }
            return(nativeid);
        }
        catch(SDKException sdke)
        {
            throw new CoreRuntimeException(sdke);
        }
        catch(SQLException sqle)
        {
            throw new CoreRuntimeException(sqle);
        }
    }

    private String nativeid;

    public void setDesignlevel(String designlevel)
    {
        this.designlevel = Column.truncateValue(designlevel);
    }

    /**
     * Returns the stored value as is, without extended-text resolution, unlike getNativeid and
     * getStereotype next to it.
     */
    public String getDesignlevel()
    {
        return(designlevel);
    }

    private String designlevel;

    public void setStereotype(String stereotype)
    {
        this.stereotype = Column.truncateValue(stereotype);
    }

    /**
     * Same resolution as getPropertyBag, writing to the stereotype column.
     */
    public String getStereotype()
    {
        try
        {
            String forLater = stereotype;
            if ("Y".equals(getHasExtendedText()) && ExtendedText.containsFlag(stereotype))     
            {
                String value = ExtendedText.get(stereotype);
                if (value != stereotype)
                {
                    getTable().setColumnData("stereotype", value);
                    this.stereotype = (stereotype == forLater) ? value : this.stereotype;
                }
            }
            return(stereotype);
        }
        catch(SDKException sdke)
        {
            throw new CoreRuntimeException(sdke);
        }
        catch(SQLException sqle)
        {
            throw new CoreRuntimeException(sqle);
        }
    }

    private String stereotype;

    public void setClustereduq(String clustereduq)
    {
        this.clustereduq = Column.truncateValue(clustereduq);
    }

    /**
     * Returns the stored value as is; clustereduq, generate and uniqueuq are never resolved as
     * extended text.
     */
    public String getClustereduq()
    {
        return(clustereduq);
    }

    private String clustereduq;

    public void setGenerate(String generate)
    {
        this.generate = Column.truncateValue(generate);
    }

    public String getGenerate()
    {
        return(generate);
    }

    private String generate;

    public void setUniqueuq(String uniqueuq)
    {
        this.uniqueuq = Column.truncateValue(uniqueuq);
    }

    public String getUniqueuq()
    {
        return(uniqueuq);
    }

    private String uniqueuq;
}
