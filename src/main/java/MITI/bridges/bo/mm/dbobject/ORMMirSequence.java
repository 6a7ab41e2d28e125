/*
 * Maps one row of a "MirSequence" table in the metadata store to a Java object and back, inside
 * the ConfigurationObject framework. The inherited machinery works through a handful of hooks.
 * setColumns pushes values from the object, or from a SQL result row, into the Table.
 * setProperties pulls a row back into the fields. found matches a row on the alternate key. differ
 * decides whether a write is needed. Several getters expand flagged values through ExtendedText
 * when has_extended_text is "Y", and write the expanded text back into the Table's column as a
 * side effect of reading.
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
 * Typed record for the "MirSequence" configuration object. Every column is held as a String, and
 * each setter passes its value through Column.truncateValue before storing it. Properties such as
 * business name, description, annotation, configuration id and actor ids are not declared here;
 * they come from ConfigurationObject and are reached through its getters and setters.
 */
@SuppressWarnings({"nls", "javadoc"})
public final class ORMMirSequence extends ConfigurationObject {

    // Primary key is the single column bomm_mir_object_id. Its position 0 is the index
    // getPKColValue answers for, and setPrimaryKey reads only element 0 of the array it is given.
    private static final List<String> PRIMARY_KEY_COLUMNS;
    static {
        PRIMARY_KEY_COLUMNS = new ArrayList<String>();
        PRIMARY_KEY_COLUMNS.add("bomm_mir_object_id");
    }

    // Alternate key columns in a fixed order. getAKColValue uses the same order for indexes 0, 1
    // and 2, and found compares the same three columns. Any change here has to be mirrored in both
    // methods. The list is a plain mutable ArrayList shared by every instance.
    private static final List<String> ALTERNATE_KEY_COLUMNS;
    static {
        ALTERNATE_KEY_COLUMNS = new ArrayList<String>();
        ALTERNATE_KEY_COLUMNS.add("configuration_id");
        ALTERNATE_KEY_COLUMNS.add("bomm_parent_object_id");
        ALTERNATE_KEY_COLUMNS.add("mir_object_unique_name");
    }

    // Backing fields, one per column of this table. Each holds the value after
    // Column.truncateValue, and null means "not set". differ relies on that, because it skips null
    // properties instead of comparing them.
    private String bommMirObjectId;
    private String hasExtendedText;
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
    private String generate;
    // Lazily built name lists for getParentTypes and getChildren. They stay null until the first
    // call, then hold the same array for the life of the object.
    private String[] parents;
    private String[] children;

    // Registers the table name and both key column lists with the superclass. The lists are passed
    // as the shared static instances, not as copies made here.
    public ORMMirSequence() throws SDKException {
        super("MirSequence", PRIMARY_KEY_COLUMNS, ALTERNATE_KEY_COLUMNS);
    }
    
    // Only the first array element is used, because the key has one column. Extra elements are
    // ignored, and an empty array throws ArrayIndexOutOfBoundsException on primaryKeyValues[0].
    public void setPrimaryKey(String[] primaryKeyValues) {
        int i = 0;
        this.setBommMirObjectId(primaryKeyValues[i++]);
    }
    
    // The identity is the same value as the primary key column bomm_mir_object_id. Setting one
    // sets the other.
    public final void setIdentity(String identityValue) throws SDKException {
        this.setBommMirObjectId(identityValue);
    }
    
    // Returns bomm_mir_object_id, so an object loaded through setProperties or setPrimaryKey
    // reports that column as its identity.
    @Override
    public final String getIdentity() {
        return this.getBommMirObjectId();
    }
    
    // Constant: this type always reports that it has an identity column.
    public final boolean hasIdentity() {
        return(true);
    }

    // Constant: this type always reports a technical name. The value itself is the inherited
    // technical_name property, written by setColumns and read by setProperties.
    public final boolean hasTechnicalName() {
        return true;
    }

    // The parent id is stored in bomm_parent_object_id. That is also the second alternate key
    // column, so changing the parent changes which row found will match.
    @Override
    public final void setParentId(String parentId) {
        this.setBommParentObjectId(parentId);
    }

    public final String getParentId() {
        return this.getBommParentObjectId();
    }

    // Constant true. The parent column it refers to is named by getParentColumnName.
    public final boolean hasParentId() {
        return true;
    }

    // Resets every property, both the ones declared here and the inherited ones, to null. After
    // this call differ treats every property as "not supplied" and compares nothing. setColumns
    // would then write nulls into the Table.
    protected void clearAllProperties() {
        this.setBusinessName(null);
        this.setDescription(null);
        this.setAnnotation(null);
        this.setBommMirObjectId(null);
        this.setIsCurrentVersion(null);
        this.setBatchStatus(null);
        this.setHasExtendedText(null);
        this.setEndDt(null);
        this.setEffectiveDt(null);
        this.setConfigurationId(null);
        this.setCreateActorId(null);
        this.setUpdateActorId(null);
        this.setCheckpointId(null);
        this.setAuditComment(null);
        this.setPropertyBag(null);
        this.setBommParentObjectId(null);
        this.setIsMirParent(null);
        this.setDictionaryId(null);
        this.setTechnicalName(null);
        this.setMirObjectTypeCd(null);
        this.setMirObjectType(null);
        this.setMirObjectName(null);
        this.setMirObjectUniqueName(null);
        this.setPhysicalname(null);
        this.setDescriptionuq(null);
        this.setCommentuq(null);
        this.setNativetype(null);
        this.setName(null);
        this.setNativeid(null);
        this.setDesignlevel(null);
        this.setStereotype(null);
        this.setDatatype(null);
        this.setLength(null);
        this.setScale(null);
        this.setNativedatatype(null);
        this.setGenerate(null);
    }

    // Copies the object's current values into the Table's column buffer for this thread. The four
    // columns written first are always copied. The remaining columns are copied only when the
    // inherited allColumns flag is set, which allows a narrower write of key and status columns.
    protected void setColumns(MMThreadData threadData) throws SDKException {
        Table t = this.getTable();
        t.setColumnData(threadData, "bomm_mir_object_id", this.getBommMirObjectId());
        t.setColumnData(threadData, "is_current_version", this.getIsCurrentVersion());
        t.setColumnData(threadData, "batch_status", this.getBatchStatus());
        t.setColumnData(threadData, "end_dt", this.getEndDt());
        // When allColumns is false, none of the descriptive columns or dictionary texts below are
        // written. The Table keeps whatever values it already held for them.
        if (allColumns) {
            t.setColumnData(threadData, "has_extended_text", this.getHasExtendedText());
            t.setColumnData(threadData, "effective_dt", this.getEffectiveDt());
            t.setColumnData(threadData, "configuration_id", this.getConfigurationId());
            t.setColumnData(threadData, "create_actor_id", this.getCreateActorId());
            t.setColumnData(threadData, "update_actor_id", this.getUpdateActorId());
            t.setColumnData(threadData, "checkpoint_id", this.getCheckpointId());
            t.setColumnData(threadData, "audit_comment", this.getAuditComment());
            // getPropertyBag and several getters further down may fetch extended text and also
            // write it into the Table. This block can therefore cause extra Table writes and may
            // throw CoreRuntimeException.
            t.setColumnData(threadData, "property_bag", this.getPropertyBag());
            t.setColumnData(threadData, "bomm_parent_object_id", this.getBommParentObjectId());
            t.setColumnData(threadData, "is_mir_parent", this.getIsMirParent());
            t.setColumnData(threadData, "dictionary_id", this.getDictionaryId());
            t.setColumnData(threadData, "technical_name", this.getTechnicalName());
            t.setColumnData(threadData, "mir_object_type_cd", this.getMirObjectTypeCd());
            t.setColumnData(threadData, "mir_object_type", this.getMirObjectType());
            t.setColumnData(threadData, "mir_object_name", this.getMirObjectName());
            t.setColumnData(threadData, "mir_object_unique_name", this.getMirObjectUniqueName());
            t.setColumnData(threadData, "physicalname", this.getPhysicalname());
            t.setColumnData(threadData, "descriptionuq", this.getDescriptionuq());
            t.setColumnData(threadData, "commentuq", this.getCommentuq());
            t.setColumnData(threadData, "nativetype", this.getNativetype());
            t.setColumnData(threadData, "name", this.getName());
            t.setColumnData(threadData, "nativeid", this.getNativeid());
            t.setColumnData(threadData, "designlevel", this.getDesignlevel());
            t.setColumnData(threadData, "stereotype", this.getStereotype());
            t.setColumnData(threadData, "datatype", this.getDatatype());
            t.setColumnData(threadData, "length", this.getLength());
            t.setColumnData(threadData, "scale", this.getScale());
            t.setColumnData(threadData, "nativedatatype", this.getNativedatatype());
            t.setColumnData(threadData, "generate", this.getGenerate());

            // Business name, description and annotation go through dedicated Table setters rather
            // than setColumnData. differ tracks these through dictionaryDiffer, separately from
            // ordinary columns.
            t.setBusinessName(threadData, this.getBusinessName());
            t.setDescription(threadData, this.getDescription());
            t.setAnnotation(threadData, this.getAnnotation());
        }
    }
    
    // Same column layout as the other setColumns, but each value is read by column name from the
    // current row of an MMSqlProcessor result instead of from this object's fields. The object's
    // own fields are left untouched.
    protected void setColumns(MMThreadData threadData, MMSqlProcessor p) throws SDKException {
        Table t = this.getTable();
        try {
            // Column names passed to p.getString must match the labels in the result set. The
            // three dictionary texts are read from business_name, description and annotation.
            t.setColumnData(threadData, "bomm_mir_object_id", p.getString("bomm_mir_object_id"));
            t.setColumnData(threadData, "is_current_version", p.getString("is_current_version"));
            t.setColumnData(threadData, "batch_status", p.getString("batch_status"));
            t.setColumnData(threadData, "end_dt", p.getString("end_dt"));
            if (allColumns) {
                t.setColumnData(threadData, "has_extended_text", p.getString("has_extended_text"));
                t.setColumnData(threadData, "effective_dt", p.getString("effective_dt"));
                t.setColumnData(threadData, "configuration_id", p.getString("configuration_id"));
                t.setColumnData(threadData, "create_actor_id", p.getString("create_actor_id"));
                t.setColumnData(threadData, "update_actor_id", p.getString("update_actor_id"));
                t.setColumnData(threadData, "checkpoint_id", p.getString("checkpoint_id"));
                t.setColumnData(threadData, "audit_comment", p.getString("audit_comment"));
                t.setColumnData(threadData, "property_bag", p.getString("property_bag"));
                t.setColumnData(threadData, "bomm_parent_object_id", p.getString("bomm_parent_object_id"));
                t.setColumnData(threadData, "is_mir_parent", p.getString("is_mir_parent"));
                t.setColumnData(threadData, "dictionary_id", p.getString("dictionary_id"));
                t.setColumnData(threadData, "technical_name", p.getString("technical_name"));
                t.setColumnData(threadData, "mir_object_type_cd", p.getString("mir_object_type_cd"));
                t.setColumnData(threadData, "mir_object_type", p.getString("mir_object_type"));
                t.setColumnData(threadData, "mir_object_name", p.getString("mir_object_name"));
                t.setColumnData(threadData, "mir_object_unique_name", p.getString("mir_object_unique_name"));
                t.setColumnData(threadData, "physicalname", p.getString("physicalname"));
                t.setColumnData(threadData, "descriptionuq", p.getString("descriptionuq"));
                t.setColumnData(threadData, "commentuq", p.getString("commentuq"));
                t.setColumnData(threadData, "nativetype", p.getString("nativetype"));
                t.setColumnData(threadData, "name", p.getString("name"));
                t.setColumnData(threadData, "nativeid", p.getString("nativeid"));
                t.setColumnData(threadData, "designlevel", p.getString("designlevel"));
                t.setColumnData(threadData, "stereotype", p.getString("stereotype"));
                t.setColumnData(threadData, "datatype", p.getString("datatype"));
                t.setColumnData(threadData, "length", p.getString("length"));
                t.setColumnData(threadData, "scale", p.getString("scale"));
                t.setColumnData(threadData, "nativedatatype", p.getString("nativedatatype"));
                t.setColumnData(threadData, "generate", p.getString("generate"));

                t.setBusinessName(threadData, p.getString("business_name"));
                t.setDescription(threadData, p.getString("description"));
                t.setAnnotation(threadData, p.getString("annotation"));
            }
        } catch (SQLException e) {
            // A SQLException on any read stops the copy at that column. Columns already copied
            // stay set in the Table, and the exception is passed to the inherited
            // handleSQLException.
            handleSQLException(e);
        }
    }
    
    // Reports whether the Table's current row holds the same alternate key as this object. It
    // compares configuration_id, bomm_parent_object_id and mir_object_unique_name with checkEqual
    // and stops at the first mismatch. Unlike differ, a null property here is compared rather than
    // skipped.
    protected boolean found(MMThreadData threadData) {
        Table t = this.getTable();
        // Example: the object has configuration "C1" and the row has "C2", so the method returns
        // false without looking at the parent or name columns.
        if (!checkEqual(this.getConfigurationId(), t.getColumnData(threadData, "configuration_id"))) return false;
        if (!checkEqual(this.getBommParentObjectId(), t.getColumnData(threadData, "bomm_parent_object_id"))) return false;
        if (!checkEqual(this.getMirObjectUniqueName(), t.getColumnData(threadData, "mir_object_unique_name"))) return false;
        return true;
    }
    
    // Compares this object's non-null properties with the Table's current row and returns true
    // when anything would change. Dictionary texts set dictionaryDiffer and the check carries on.
    // The first differing ordinary column sets tableDiffer and returns at once. Null properties
    // count as "not supplied" and never cause a difference.
    protected boolean differ(MMThreadData threadData) {
        // ExtendedText is turned off for the whole comparison. The getters called below take their
        // expansion path only if ExtendedText.containsFlag and ExtendedText.get say so, and the
        // finally block turns it back on however the method exits.
        ExtendedText.setEnableExtendedText(false);

        try {
            // Both flags are inherited state that callers can read after the call. They are
            // cleared first so a result from an earlier call does not leak into this one.
            tableDiffer = dictionaryDiffer = false;
            Table t = this.getTable();
            // The dictionary texts are checked before any column that can return early. That way
            // dictionaryDiffer is already final when a column mismatch cuts the method short.
            String newBusinessName = this.getBusinessName();
            if (newBusinessName != null) {
                if (!checkEqual(newBusinessName, t.getBusinessName(threadData))) dictionaryDiffer = true;
            }
            String newDescription = this.getDescription();
            if (newDescription != null) {
                if (!checkEqual(newDescription, t.getDescription(threadData))) dictionaryDiffer = true;
            }
            String newAnnotation = this.getAnnotation();
            // A null annotation is not treated as "not supplied" like the other fields. It is
            // filled from the stored row, so a later setColumns writes back the stored annotation
            // rather than null.
            if (newAnnotation == null) {
                this.setAnnotation(t.getAnnotation(threadData));
            } else {
                if (!checkEqual(newAnnotation, t.getAnnotation(threadData))) dictionaryDiffer = true;
            }
            // From here on each ordinary column follows one pattern. A non-null property that
            // checkEqual finds unequal to the stored column sets tableDiffer and returns true, and
            // later columns are not examined.
            String newBommMirObjectId = this.getBommMirObjectId();
            if (newBommMirObjectId != null) {
                if (!checkEqual(newBommMirObjectId, t.getColumnData(threadData, "bomm_mir_object_id"))){
                    tableDiffer = true;
                    return true;
                } 
            }
            String newIsCurrentVersion = this.getIsCurrentVersion();
            if (newIsCurrentVersion != null) {
                if (!checkEqual(newIsCurrentVersion, t.getColumnData(threadData, "is_current_version"))){
                    tableDiffer = true;
                    return true;
                } 
            }
            String newBatchStatus = this.getBatchStatus();
            if (newBatchStatus != null) {
                if (!checkEqual(newBatchStatus, t.getColumnData(threadData, "batch_status"))){
                    tableDiffer = true;
                    return true;
                } 
            }
            // has_extended_text is compared as stored. A change from "N" to "Y" counts as a table
            // difference like any other column.
            String newHasExtendedText = this.getHasExtendedText();
            if (newHasExtendedText != null) {
                if (!checkEqual(newHasExtendedText, t.getColumnData(threadData, "has_extended_text"))){
                    tableDiffer = true;
                    return true;
                } 
            }
            String newEndDt = this.getEndDt();
            if (newEndDt != null) {
                if (!checkEqual(newEndDt, t.getColumnData(threadData, "end_dt"))){
                    tableDiffer = true;
                    return true;
                } 
            }
            String newEffectiveDt = this.getEffectiveDt();
            if (newEffectiveDt != null) {
                if (!checkEqual(newEffectiveDt, t.getColumnData(threadData, "effective_dt"))){
                    tableDiffer = true;
                    return true;
                } 
            }
            String newConfigurationId = this.getConfigurationId();
            if (newConfigurationId != null) {
                if (!checkEqual(newConfigurationId, t.getColumnData(threadData, "configuration_id"))){
                    tableDiffer = true;
                    return true;
                } 
            }
            String newCreateActorId = this.getCreateActorId();
            if (newCreateActorId != null) {
                if (!checkEqual(newCreateActorId, t.getColumnData(threadData, "create_actor_id"))){
                    tableDiffer = true;
                    return true;
                } 
            }
            String newUpdateActorId = this.getUpdateActorId();
            if (newUpdateActorId != null) {
                if (!checkEqual(newUpdateActorId, t.getColumnData(threadData, "update_actor_id"))){
                    tableDiffer = true;
                    return true;
                } 
            }
            String newCheckpointId = this.getCheckpointId();
            if (newCheckpointId != null) {
                if (!checkEqual(newCheckpointId, t.getColumnData(threadData, "checkpoint_id"))){
                    tableDiffer = true;
                    return true;
                } 
            }
            String newAuditComment = this.getAuditComment();
            if (newAuditComment != null) {
                if (!checkEqual(newAuditComment, t.getColumnData(threadData, "audit_comment"))){
                    tableDiffer = true;
                    return true;
                } 
            }
            // getPropertyBag, and the other extended-text getters below, run while ExtendedText is
            // turned off by this method. Any expansion they do depends on what
            // ExtendedText.containsFlag and ExtendedText.get return in that state.
            String newPropertyBag = this.getPropertyBag();
            if (newPropertyBag != null) {
                if (!checkEqual(newPropertyBag, t.getColumnData(threadData, "property_bag"))){
                    tableDiffer = true;
                    return true;
                } 
            }
            String newBommParentObjectId = this.getBommParentObjectId();
            if (newBommParentObjectId != null) {
                if (!checkEqual(newBommParentObjectId, t.getColumnData(threadData, "bomm_parent_object_id"))){
                    tableDiffer = true;
                    return true;
                } 
            }
            String newIsMirParent = this.getIsMirParent();
            if (newIsMirParent != null) {
                if (!checkEqual(newIsMirParent, t.getColumnData(threadData, "is_mir_parent"))){
                    tableDiffer = true;
                    return true;
                } 
            }
            String newDictionaryId = this.getDictionaryId();
            if (newDictionaryId != null) {
                if (!checkEqual(newDictionaryId, t.getColumnData(threadData, "dictionary_id"))){
                    tableDiffer = true;
                    return true;
                } 
            }
            String newTechnicalName = this.getTechnicalName();
            if (newTechnicalName != null) {
                if (!checkEqual(newTechnicalName, t.getColumnData(threadData, "technical_name"))){
                    tableDiffer = true;
                    return true;
                } 
            }
            String newMirObjectTypeCd = this.getMirObjectTypeCd();
            if (newMirObjectTypeCd != null) {
                if (!checkEqual(newMirObjectTypeCd, t.getColumnData(threadData, "mir_object_type_cd"))){
                    tableDiffer = true;
                    return true;
                } 
            }
            String newMirObjectType = this.getMirObjectType();
            if (newMirObjectType != null) {
                if (!checkEqual(newMirObjectType, t.getColumnData(threadData, "mir_object_type"))){
                    tableDiffer = true;
                    return true;
                } 
            }
            String newMirObjectName = this.getMirObjectName();
            if (newMirObjectName != null) {
                if (!checkEqual(newMirObjectName, t.getColumnData(threadData, "mir_object_name"))){
                    tableDiffer = true;
                    return true;
                } 
            }
            // mir_object_unique_name is part of the alternate key, so a difference here also means
            // found would no longer match this row.
            String newMirObjectUniqueName = this.getMirObjectUniqueName();
            if (newMirObjectUniqueName != null) {
                if (!checkEqual(newMirObjectUniqueName, t.getColumnData(threadData, "mir_object_unique_name"))){
                    tableDiffer = true;
                    return true;
                } 
            }
            String newPhysicalname = this.getPhysicalname();
            if (newPhysicalname != null) {
                if (!checkEqual(newPhysicalname, t.getColumnData(threadData, "physicalname"))){
                    tableDiffer = true;
                    return true;
                } 
            }
            String newDescriptionuq = this.getDescriptionuq();
            if (newDescriptionuq != null) {
                if (!checkEqual(newDescriptionuq, t.getColumnData(threadData, "descriptionuq"))){
                    tableDiffer = true;
                    return true;
                } 
            }
            String newCommentuq = this.getCommentuq();
            if (newCommentuq != null) {
                if (!checkEqual(newCommentuq, t.getColumnData(threadData, "commentuq"))){
                    tableDiffer = true;
                    return true;
                } 
            }
            String newNativetype = this.getNativetype();
            if (newNativetype != null) {
                if (!checkEqual(newNativetype, t.getColumnData(threadData, "nativetype"))){
                    tableDiffer = true;
                    return true;
                } 
            }
            String newName = this.getName();
            if (newName != null) {
                if (!checkEqual(newName, t.getColumnData(threadData, "name"))){
                    tableDiffer = true;
                    return true;
                } 
            }
            String newNativeid = this.getNativeid();
            if (newNativeid != null) {
                if (!checkEqual(newNativeid, t.getColumnData(threadData, "nativeid"))){
                    tableDiffer = true;
                    return true;
                } 
            }
            String newDesignlevel = this.getDesignlevel();
            if (newDesignlevel != null) {
                if (!checkEqual(newDesignlevel, t.getColumnData(threadData, "designlevel"))){
                    tableDiffer = true;
                    return true;
                } 
            }
            String newStereotype = this.getStereotype();
            if (newStereotype != null) {
                if (!checkEqual(newStereotype, t.getColumnData(threadData, "stereotype"))){
                    tableDiffer = true;
                    return true;
                } 
            }
            String newDatatype = this.getDatatype();
            if (newDatatype != null) {
                if (!checkEqual(newDatatype, t.getColumnData(threadData, "datatype"))){
                    tableDiffer = true;
                    return true;
                } 
            }
            String newLength = this.getLength();
            if (newLength != null) {
                if (!checkEqual(newLength, t.getColumnData(threadData, "length"))){
                    tableDiffer = true;
                    return true;
                } 
            }
            String newScale = this.getScale();
            if (newScale != null) {
                if (!checkEqual(newScale, t.getColumnData(threadData, "scale"))){
                    tableDiffer = true;
                    return true;
                } 
            }
            String newNativedatatype = this.getNativedatatype();
            if (newNativedatatype != null) {
                if (!checkEqual(newNativedatatype, t.getColumnData(threadData, "nativedatatype"))){
                    tableDiffer = true;
                    return true;
                } 
            }
            String newGenerate = this.getGenerate();
            if (newGenerate != null) {
                if (!checkEqual(newGenerate, t.getColumnData(threadData, "generate"))){
                    tableDiffer = true;
                    return true;
                } 
            }
            // This is reached only when no ordinary column differed. Example: only the description
            // changed, so tableDiffer stays false, dictionaryDiffer is true, and the result is
            // true.
            return tableDiffer || dictionaryDiffer;

        } finally {
            // Runs on every exit, including the early returns and any CoreRuntimeException from a
            // getter, so extended text is always re-enabled afterwards.
            ExtendedText.setEnableExtendedText(true);
        }
    }
    
    // Loads every property from the Table's current row, the reverse of setColumns. Every column
    // is read regardless of allColumns. Each value passes through its setter and therefore through
    // Column.truncateValue.
    protected void setProperties(MMThreadData threadData) {
        Table t = this.getTable();
        // The dictionary texts come from the Table's own accessors, matching how setColumns writes
        // them.
        this.setBusinessName(t.getBusinessName(threadData));
        this.setDescription(t.getDescription(threadData));
        this.setAnnotation(t.getAnnotation(threadData));
        this.setBommMirObjectId(t.getColumnData(threadData, "bomm_mir_object_id"));
        this.setIsCurrentVersion(t.getColumnData(threadData, "is_current_version"));
        this.setBatchStatus(t.getColumnData(threadData, "batch_status"));
        this.setHasExtendedText(t.getColumnData(threadData, "has_extended_text"));
        this.setEndDt(t.getColumnData(threadData, "end_dt"));
        this.setEffectiveDt(t.getColumnData(threadData, "effective_dt"));
        this.setConfigurationId(t.getColumnData(threadData, "configuration_id"));
        this.setCreateActorId(t.getColumnData(threadData, "create_actor_id"));
        this.setUpdateActorId(t.getColumnData(threadData, "update_actor_id"));
        this.setCheckpointId(t.getColumnData(threadData, "checkpoint_id"));
        this.setAuditComment(t.getColumnData(threadData, "audit_comment"));
        this.setPropertyBag(t.getColumnData(threadData, "property_bag"));
        this.setBommParentObjectId(t.getColumnData(threadData, "bomm_parent_object_id"));
        this.setIsMirParent(t.getColumnData(threadData, "is_mir_parent"));
        this.setDictionaryId(t.getColumnData(threadData, "dictionary_id"));
        this.setTechnicalName(t.getColumnData(threadData, "technical_name"));
        this.setMirObjectTypeCd(t.getColumnData(threadData, "mir_object_type_cd"));
        this.setMirObjectType(t.getColumnData(threadData, "mir_object_type"));
        this.setMirObjectName(t.getColumnData(threadData, "mir_object_name"));
        this.setMirObjectUniqueName(t.getColumnData(threadData, "mir_object_unique_name"));
        this.setPhysicalname(t.getColumnData(threadData, "physicalname"));
        this.setDescriptionuq(t.getColumnData(threadData, "descriptionuq"));
        this.setCommentuq(t.getColumnData(threadData, "commentuq"));
        this.setNativetype(t.getColumnData(threadData, "nativetype"));
        this.setName(t.getColumnData(threadData, "name"));
        this.setNativeid(t.getColumnData(threadData, "nativeid"));
        this.setDesignlevel(t.getColumnData(threadData, "designlevel"));
        this.setStereotype(t.getColumnData(threadData, "stereotype"));
        this.setDatatype(t.getColumnData(threadData, "datatype"));
        this.setLength(t.getColumnData(threadData, "length"));
        this.setScale(t.getColumnData(threadData, "scale"));
        this.setNativedatatype(t.getColumnData(threadData, "nativedatatype"));
        this.setGenerate(t.getColumnData(threadData, "generate"));
    }

    // Looks up a property by its column name, case-insensitively, through the public getters.
    // Asking for an extended-text column may therefore fetch and cache expanded text. Names not
    // listed here return null rather than throwing.
    public final String getValue(String columnName) {
        // Lowercasing makes "MIR_OBJECT_NAME" and "mir_object_name" equivalent. A null columnName
        // throws NullPointerException here.
        String canonicalColumnName = columnName.toLowerCase();
        if (canonicalColumnName.equals("business_name")) {
            return this.getBusinessName();
        }
        if (canonicalColumnName.equals("description")) {
            return this.getDescription();
        }
        if (canonicalColumnName.equals("annotation")) {
            return this.getAnnotation();
        }
        if (canonicalColumnName.equals("bomm_mir_object_id")) {
            return this.getBommMirObjectId();
        }
        if (canonicalColumnName.equals("is_current_version")) {
            return this.getIsCurrentVersion();
        }
        if (canonicalColumnName.equals("batch_status")) {
            return this.getBatchStatus();
        }
        if (canonicalColumnName.equals("has_extended_text")) {
            return this.getHasExtendedText();
        }
        if (canonicalColumnName.equals("end_dt")) {
            return this.getEndDt();
        }
        if (canonicalColumnName.equals("effective_dt")) {
            return this.getEffectiveDt();
        }
        if (canonicalColumnName.equals("configuration_id")) {
            return this.getConfigurationId();
        }
        if (canonicalColumnName.equals("create_actor_id")) {
            return this.getCreateActorId();
        }
        if (canonicalColumnName.equals("update_actor_id")) {
            return this.getUpdateActorId();
        }
        if (canonicalColumnName.equals("checkpoint_id")) {
            return this.getCheckpointId();
        }
        if (canonicalColumnName.equals("audit_comment")) {
            return this.getAuditComment();
        }
        if (canonicalColumnName.equals("property_bag")) {
            return this.getPropertyBag();
        }
        if (canonicalColumnName.equals("bomm_parent_object_id")) {
            return this.getBommParentObjectId();
        }
        if (canonicalColumnName.equals("is_mir_parent")) {
            return this.getIsMirParent();
        }
        if (canonicalColumnName.equals("dictionary_id")) {
            return this.getDictionaryId();
        }
        if (canonicalColumnName.equals("technical_name")) {
            return this.getTechnicalName();
        }
        if (canonicalColumnName.equals("mir_object_type_cd")) {
            return this.getMirObjectTypeCd();
        }
        if (canonicalColumnName.equals("mir_object_type")) {
            return this.getMirObjectType();
        }
        if (canonicalColumnName.equals("mir_object_name")) {
            return this.getMirObjectName();
        }
        if (canonicalColumnName.equals("mir_object_unique_name")) {
            return this.getMirObjectUniqueName();
        }
        if (canonicalColumnName.equals("physicalname")) {
            return this.getPhysicalname();
        }
        if (canonicalColumnName.equals("descriptionuq")) {
            return this.getDescriptionuq();
        }
        if (canonicalColumnName.equals("commentuq")) {
            return this.getCommentuq();
        }
        if (canonicalColumnName.equals("nativetype")) {
            return this.getNativetype();
        }
        // Example: getValue("Name") lowercases to "name" and returns getName(). That getter may
        // replace the stored name with its extended text before returning.
        if (canonicalColumnName.equals("name")) {
            return this.getName();
        }
        if (canonicalColumnName.equals("nativeid")) {
            return this.getNativeid();
        }
        if (canonicalColumnName.equals("designlevel")) {
            return this.getDesignlevel();
        }
        if (canonicalColumnName.equals("stereotype")) {
            return this.getStereotype();
        }
        if (canonicalColumnName.equals("datatype")) {
            return this.getDatatype();
        }
        if (canonicalColumnName.equals("length")) {
            return this.getLength();
        }
        if (canonicalColumnName.equals("scale")) {
            return this.getScale();
        }
        if (canonicalColumnName.equals("nativedatatype")) {
            return this.getNativedatatype();
        }
        if (canonicalColumnName.equals("generate")) {
            return this.getGenerate();
        }
        // Unknown column names and inherited columns not handled above both return null, which
        // callers cannot tell apart from a stored null.
        return null;
    }

    // Index 0 maps to the only primary key column. Any other index returns null.
    protected String getPKColValue(int ix) {
        switch (ix) {
            case 0:
                return this.getBommMirObjectId();
        }
        return null;
    }

    // Indexes follow ALTERNATE_KEY_COLUMNS: 0 is configuration_id, 1 is bomm_parent_object_id and
    // 2 is mir_object_unique_name. Anything else returns null.
    protected String getAKColValue(int ix) {
        switch (ix) {
            case 0:
                return this.getConfigurationId();
            case 1:
                return this.getBommParentObjectId();
            case 2:
                return this.getMirObjectUniqueName();
        }
        return null;
    }

    // Names the column that setParentId and getParentId read and write.
    public String getParentColumnName() {
        return("bomm_parent_object_id");
    }

    // Object types allowed as parent of this one. The array is built on first call and the same
    // instance is returned afterwards, so a caller that changes an element changes it for every
    // later call on this object.
    public String[] getParentTypes() {
        if (parents == null) {
            parents = new String[] {"MirModel","MirFileDirectory","MirDatabaseSchema","MirGlossaryModel","MirDesignPackage","MirOlapSchema","MirConnectionPackage","MirXmlSchema" };
        }
        return parents;
    }

    // Object types allowed as children of this one. Like getParentTypes, it is built once per
    // object and the same array is returned afterwards.
    public String[] getChildren() {
        if (children == null) {
            children = new String[] {"MirNote","MirSynonym","MirPropertyValue","MirIdentity" };
        }
        return children;
    }

    // Every setter in this class stores the result of Column.truncateValue instead of the raw
    // argument. A later get may therefore return a shorter string than the one passed in.
    public void setBommMirObjectId(String bommMirObjectId) {
        this.bommMirObjectId = Column.truncateValue(bommMirObjectId);
    }

    public String getBommMirObjectId() {
        return bommMirObjectId;
    }

    // Only the exact value "Y" in this field makes the extended-text getters try expansion. Any
    // other value, including null or "y", leaves flagged values as they are.
    public void setHasExtendedText(String hasExtendedText) {
        this.hasExtendedText = Column.truncateValue(hasExtendedText);
    }

    public String getHasExtendedText() {
        return hasExtendedText;
    }

    public void setPropertyBag(String propertyBag) {
        this.propertyBag = Column.truncateValue(propertyBag);
    }

    // Returns property_bag, expanding it when has_extended_text is "Y" and the stored value
    // carries the ExtendedText flag. On expansion the full text is also written into the Table's
    // property_bag column and kept in the field. SDKException and SQLException from that work are
    // rethrown unchecked as CoreRuntimeException.
    public String getPropertyBag() {
        try {
            // Snapshot of the field reference taken before any lookup. The assignment further down
            // compares against it.
            String ss = propertyBag;
            if ("Y".equals(getHasExtendedText())&&ExtendedText.containsFlag(propertyBag)){
                String moreText = ExtendedText.get(propertyBag);
                // This is a reference comparison, not equals. Expansion is treated as having
                // happened only when ExtendedText.get hands back a different String object.
                if (moreText != propertyBag){
                    Table t = getTable();
                    // Writing into the Table means a later setColumns or Table write carries the
                    // expanded text, even though this method looks like a plain getter.
                    t.setColumnData("property_bag", moreText);
                    // The field is replaced only if it still holds the snapshot reference.
                    // Otherwise the current field value is kept and returned.
                    propertyBag = (propertyBag == ss ? moreText: propertyBag);
                }
            }
            return propertyBag;
        } catch (SDKException sdke){
            throw new CoreRuntimeException(sdke);
        } catch (SQLException sqle){
            throw new CoreRuntimeException(sqle);
        }
    }

    public void setBommParentObjectId(String bommParentObjectId) {
        this.bommParentObjectId = Column.truncateValue(bommParentObjectId);
    }

    public String getBommParentObjectId() {
        return bommParentObjectId;
    }

    public void setIsMirParent(String isMirParent) {
        this.isMirParent = Column.truncateValue(isMirParent);
    }

    public String getIsMirParent() {
        return isMirParent;
    }

    // dictionaryId is stored through Column.truncateValue like the declared fields, and
    // getDictionaryId returns it unchanged.
    public void setDictionaryId(String dictionaryId) {
        this.dictionaryId = Column.truncateValue(dictionaryId);
    }

    public String getDictionaryId() {
        return dictionaryId;
    }

    // This setter is private, so only this class can set mir_object_type_cd. Within the class that
    // happens through clearAllProperties and setProperties.
    private void setMirObjectTypeCd(String mirObjectTypeCd) {
        this.mirObjectTypeCd = Column.truncateValue(mirObjectTypeCd);
    }

    public String getMirObjectTypeCd() {
        return mirObjectTypeCd;
    }

    public void setMirObjectType(String mirObjectType) {
        this.mirObjectType = Column.truncateValue(mirObjectType);
    }

    public String getMirObjectType() {
        return mirObjectType;
    }

    public void setMirObjectName(String mirObjectName) {
        this.mirObjectName = Column.truncateValue(mirObjectName);
    }

    // Same expansion path as getPropertyBag, applied to mir_object_name. A flagged value is
    // replaced by its extended text, and that text is also written into the Table's
    // mir_object_name column.
    public String getMirObjectName() {
        try {
            String ss = mirObjectName;
            if ("Y".equals(getHasExtendedText())&&ExtendedText.containsFlag(mirObjectName)){
                String moreText = ExtendedText.get(mirObjectName);
                if (moreText != mirObjectName){
                    Table t = getTable();
                    t.setColumnData("mir_object_name", moreText);
                    mirObjectName = (mirObjectName == ss ? moreText: mirObjectName);
                }
            }
            return mirObjectName;
        } catch (SDKException sdke){
            throw new CoreRuntimeException(sdke);
        } catch (SQLException sqle){
            throw new CoreRuntimeException(sqle);
        }
    }

    public void setMirObjectUniqueName(String mirObjectUniqueName) {
        this.mirObjectUniqueName = Column.truncateValue(mirObjectUniqueName);
    }

    // Plain getter with no extended-text handling. The returned value is part of the alternate key
    // used by found and getAKColValue.
    public String getMirObjectUniqueName() {
        return mirObjectUniqueName;
    }

    public void setPhysicalname(String physicalname) {
        this.physicalname = Column.truncateValue(physicalname);
    }

    // Expands a flagged physicalname when has_extended_text is "Y". The expanded text is written
    // into the Table column and kept in the field, and checked exceptions are wrapped in
    // CoreRuntimeException.
    public String getPhysicalname() {
        try {
            String ss = physicalname;
            if ("Y".equals(getHasExtendedText())&&ExtendedText.containsFlag(physicalname)){
                String moreText = ExtendedText.get(physicalname);
                if (moreText != physicalname){
                    Table t = getTable();
                    t.setColumnData("physicalname", moreText);
                    physicalname = (physicalname == ss ? moreText: physicalname);
                }
            }
            return physicalname;
        } catch (SDKException sdke){
            throw new CoreRuntimeException(sdke);
        } catch (SQLException sqle){
            throw new CoreRuntimeException(sqle);
        }
    }

    public void setDescriptionuq(String descriptionuq) {
        this.descriptionuq = Column.truncateValue(descriptionuq);
    }

    // Expands a flagged descriptionuq the same way. Calls to setColumns and differ go through this
    // getter, so either can trigger the lookup and the Table write.
    public String getDescriptionuq() {
        try {
            String ss = descriptionuq;
            if ("Y".equals(getHasExtendedText())&&ExtendedText.containsFlag(descriptionuq)){
                String moreText = ExtendedText.get(descriptionuq);
                if (moreText != descriptionuq){
                    Table t = getTable();
                    t.setColumnData("descriptionuq", moreText);
                    descriptionuq = (descriptionuq == ss ? moreText: descriptionuq);
                }
            }
            return descriptionuq;
        } catch (SDKException sdke){
            throw new CoreRuntimeException(sdke);
        } catch (SQLException sqle){
            throw new CoreRuntimeException(sqle);
        }
    }

    public void setCommentuq(String commentuq) {
        this.commentuq = Column.truncateValue(commentuq);
    }

    // Extended-text getter for commentuq. The returned value is the expanded text only when
    // ExtendedText.get returns a different String reference than the stored one.
    public String getCommentuq() {
        try {
            String ss = commentuq;
            if ("Y".equals(getHasExtendedText())&&ExtendedText.containsFlag(commentuq)){
                String moreText = ExtendedText.get(commentuq);
                if (moreText != commentuq){
                    Table t = getTable();
                    t.setColumnData("commentuq", moreText);
                    commentuq = (commentuq == ss ? moreText: commentuq);
                }
            }
            return commentuq;
        } catch (SDKException sdke){
            throw new CoreRuntimeException(sdke);
        } catch (SQLException sqle){
            throw new CoreRuntimeException(sqle);
        }
    }

    public void setNativetype(String nativetype) {
        this.nativetype = Column.truncateValue(nativetype);
    }

    // Extended-text getter for nativetype. An unflagged value, or any has_extended_text other than
    // "Y", is returned as stored.
    public String getNativetype() {
        try {
            String ss = nativetype;
            if ("Y".equals(getHasExtendedText())&&ExtendedText.containsFlag(nativetype)){
                String moreText = ExtendedText.get(nativetype);
                if (moreText != nativetype){
                    Table t = getTable();
                    t.setColumnData("nativetype", moreText);
                    nativetype = (nativetype == ss ? moreText: nativetype);
                }
            }
            return nativetype;
        } catch (SDKException sdke){
            throw new CoreRuntimeException(sdke);
        } catch (SQLException sqle){
            throw new CoreRuntimeException(sqle);
        }
    }

    public void setName(String name) {
        this.name = Column.truncateValue(name);
    }

    // Extended-text getter for name. After a successful expansion the field holds the full text,
    // so later calls start from that value instead of the flagged one.
    public String getName() {
        try {
            String ss = name;
            if ("Y".equals(getHasExtendedText())&&ExtendedText.containsFlag(name)){
                String moreText = ExtendedText.get(name);
                if (moreText != name){
                    Table t = getTable();
                    t.setColumnData("name", moreText);
                    name = (name == ss ? moreText: name);
                }
            }
            return name;
        } catch (SDKException sdke){
            throw new CoreRuntimeException(sdke);
        } catch (SQLException sqle){
            throw new CoreRuntimeException(sqle);
        }
    }

    public void setNativeid(String nativeid) {
        this.nativeid = Column.truncateValue(nativeid);
    }

    // Extended-text getter for nativeid. Failures in the lookup or the Table write surface as
    // unchecked CoreRuntimeException, not as the checked exceptions.
    public String getNativeid() {
        try {
            String ss = nativeid;
            if ("Y".equals(getHasExtendedText())&&ExtendedText.containsFlag(nativeid)){
                String moreText = ExtendedText.get(nativeid);
                if (moreText != nativeid){
                    Table t = getTable();
                    t.setColumnData("nativeid", moreText);
                    nativeid = (nativeid == ss ? moreText: nativeid);
                }
            }
            return nativeid;
        } catch (SDKException sdke){
            throw new CoreRuntimeException(sdke);
        } catch (SQLException sqle){
            throw new CoreRuntimeException(sqle);
        }
    }

    public void setDesignlevel(String designlevel) {
        this.designlevel = Column.truncateValue(designlevel);
    }

    // Plain getter. designlevel is never expanded, even when has_extended_text is "Y".
    public String getDesignlevel() {
        return designlevel;
    }

    public void setStereotype(String stereotype) {
        this.stereotype = Column.truncateValue(stereotype);
    }

    // Extended-text getter for stereotype. It follows the same snapshot-and-swap pattern,
    // replacing the field only if it still holds the reference read at entry.
    public String getStereotype() {
        try {
            String ss = stereotype;
            if ("Y".equals(getHasExtendedText())&&ExtendedText.containsFlag(stereotype)){
                String moreText = ExtendedText.get(stereotype);
                if (moreText != stereotype){
                    Table t = getTable();
                    t.setColumnData("stereotype", moreText);
                    stereotype = (stereotype == ss ? moreText: stereotype);
                }
            }
            return stereotype;
        } catch (SDKException sdke){
            throw new CoreRuntimeException(sdke);
        } catch (SQLException sqle){
            throw new CoreRuntimeException(sqle);
        }
    }

    public void setDatatype(String datatype) {
        this.datatype = Column.truncateValue(datatype);
    }

    // Extended-text getter for datatype. The expanded text is written into the Table's datatype
    // column before the field is updated.
    public String getDatatype() {
        try {
            String ss = datatype;
            if ("Y".equals(getHasExtendedText())&&ExtendedText.containsFlag(datatype)){
                String moreText = ExtendedText.get(datatype);
                if (moreText != datatype){
                    Table t = getTable();
                    t.setColumnData("datatype", moreText);
                    datatype = (datatype == ss ? moreText: datatype);
                }
            }
            return datatype;
        } catch (SDKException sdke){
            throw new CoreRuntimeException(sdke);
        } catch (SQLException sqle){
            throw new CoreRuntimeException(sqle);
        }
    }

    public void setLength(String length) {
        this.length = Column.truncateValue(length);
    }

    // Plain getter for length, returned as the stored string without numeric parsing or expansion.
    public String getLength() {
        return length;
    }

    public void setScale(String scale) {
        this.scale = Column.truncateValue(scale);
    }

    // Plain getter for scale. Like length, it is kept and compared as text, so checkEqual decides
    // whether two values match.
    public String getScale() {
        return scale;
    }

    public void setNativedatatype(String nativedatatype) {
        this.nativedatatype = Column.truncateValue(nativedatatype);
    }

    // Extended-text getter for nativedatatype, the last column with expansion. Reading it through
    // getValue, setColumns or differ can cause the same Table write.
    public String getNativedatatype() {
        try {
            String ss = nativedatatype;
            if ("Y".equals(getHasExtendedText())&&ExtendedText.containsFlag(nativedatatype)){
                String moreText = ExtendedText.get(nativedatatype);
                if (moreText != nativedatatype){
                    Table t = getTable();
                    t.setColumnData("nativedatatype", moreText);
                    nativedatatype = (nativedatatype == ss ? moreText: nativedatatype);
                }
            }
            return nativedatatype;
        } catch (SDKException sdke){
            throw new CoreRuntimeException(sdke);
        } catch (SQLException sqle){
            throw new CoreRuntimeException(sqle);
        }
    }

    // generate goes through Column.truncateValue like the other columns. It is the last column
    // written by setColumns and the last one compared in differ.
    public void setGenerate(String generate) {
        this.generate = Column.truncateValue(generate);
    }

    // Plain getter for generate, with no extended-text handling.
    public String getGenerate() {
        return generate;
    }


}
