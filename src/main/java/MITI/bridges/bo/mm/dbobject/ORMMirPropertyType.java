/*
 * Keeps one MirPropertyType row in memory as string fields and moves it between those fields, a
 * per-thread table buffer and SQL result rows. setProperties copies a buffered row into the
 * fields, the two setColumns overloads copy the fields or a result row back into the buffer, found
 * matches a buffered row on the three alternate-key columns, and differ reports whether the
 * non-null fields disagree with it. Every setter passes its value through Column.truncateValue.
 * Many getters, when has_extended_text is "Y", swap a flagged value for the text ExtendedText.get
 * returns and also write that text into the table. Key lists, parent and child type names and the
 * parent column name tie the object into the generic code of its superclass.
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
 * Declared final, and every has* check below answers true, so callers always treat this type as
 * having an identity, a technical name and a parent id.
 */
public final class ORMMirPropertyType extends ConfigurationObject {
    /**
     * Shared by every instance and handed to the superclass constructor; its single entry,
     * bomm_mir_object_id, is the column whose value getPKColValue returns for index 0.
     */
    private static final List<String> PRIMARY_KEY_COLUMNS = new ArrayList<>();
    /**
     * Order must match getAKColValue: index 0 is configuration_id, 1 is bomm_parent_object_id and
     * 2 is mir_object_unique_name, the same three columns that found compares.
     */
    private static final List<String> ALTERNATE_KEY_COLUMNS;
    /**
     * Child and parent type names, built on the first call to getChildren or getParentTypes and
     * then reused by this instance.
     */
    private String[] children;
    private String[] parents;
    private String bommMirObjectId;
    /**
     * Read by every expanding getter; only the exact string "Y" turns the extended-text lookup on,
     * so null or any other value leaves the stored text as it is.
     */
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
    private String initialvalue;
    private String datatype;
    private String positionuq;
    private String usageuq;
    private String groupuq;

    static {
        // Filled in the static initializer, which runs before any constructor can pass the lists
        // on.
        PRIMARY_KEY_COLUMNS.add("bomm_mir_object_id");
        ALTERNATE_KEY_COLUMNS = new ArrayList<>();
        ALTERNATE_KEY_COLUMNS.add("configuration_id");
        ALTERNATE_KEY_COLUMNS.add("bomm_parent_object_id");
        ALTERNATE_KEY_COLUMNS.add("mir_object_unique_name");
    }

    /**
     * Registers the object type name and both shared key lists with the superclass; any
     * SDKException from that call reaches the caller.
     */
    public ORMMirPropertyType() throws SDKException {
        super("MirPropertyType", PRIMARY_KEY_COLUMNS, ALTERNATE_KEY_COLUMNS);
    }

    /**
     * Only the first element is read, so extra elements are ignored and an empty array throws
     * ArrayIndexOutOfBoundsException; the counter is advanced but never read again.
     */
    public void setPrimaryKey(String[] primarykey) {
        int i = 0;
        setBommMirObjectId(primarykey[i++]);
    }

    /**
     * Identity and primary key are the same field, so setIdentity, setPrimaryKey and
     * setBommMirObjectId all overwrite one value.
     */
    public final void setIdentity(String identity) throws SDKException {
        setBommMirObjectId(identity);
    }

    @Override
    public final String getIdentity() {
        return getBommMirObjectId();
    }

    /**
     * Fixed answer, like hasTechnicalName and hasParentId below; nothing about the object's state
     * changes it.
     */
    public final boolean hasIdentity() {
        return true;
    }

    public final boolean hasTechnicalName() {
        return true;
    }

    /**
     * The parent link is the bomm_parent_object_id column, the one getParentColumnName names and
     * the second alternate-key column, so changing it also changes which buffered row found will
     * match.
     */
    @Override
    public final void setParentId(String value) {
        setBommParentObjectId(value);
    }

    public final String getParentId() {
        return getBommParentObjectId();
    }

    public final boolean hasParentId() {
        return true;
    }

    /**
     * Nulls every property, inherited ones included. Clearing has_extended_text here means the
     * expanding getters return stored values untouched until it is set to "Y" again.
     */
    protected void clearAllProperties() {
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
        setInitialvalue(null);
        setDatatype(null);
        setPositionuq(null);
        setUsageuq(null);
        setGroupuq(null);
    }

    /**
     * Writes the fields into the thread's buffered row. The four columns before the allColumns
     * test are always written; the rest, plus business name, description and annotation, only when
     * allColumns is set. Example: with allColumns false, a changed name stays out of the buffer
     * while a new batch_status goes in.
     */
    protected void setColumns(MMThreadData tdata) throws SDKException {
        Table table = getTable();
        table.setColumnData(tdata, "bomm_mir_object_id", getBommMirObjectId());
        table.setColumnData(tdata, "is_current_version", getIsCurrentVersion());
        table.setColumnData(tdata, "batch_status", getBatchStatus());
        table.setColumnData(tdata, "end_dt", getEndDt());
        if (this.allColumns) {
            table.setColumnData(tdata, "has_extended_text", getHasExtendedText());
            table.setColumnData(tdata, "effective_dt", getEffectiveDt());
            table.setColumnData(tdata, "configuration_id", getConfigurationId());
            table.setColumnData(tdata, "create_actor_id", getCreateActorId());
            table.setColumnData(tdata, "update_actor_id", getUpdateActorId());
            table.setColumnData(tdata, "checkpoint_id", getCheckpointId());
            table.setColumnData(tdata, "audit_comment", getAuditComment());
            // Getters such as getPropertyBag may expand extended text here and write it through
            // the table before this call stores the value they return.
            table.setColumnData(tdata, "property_bag", getPropertyBag());
            table.setColumnData(tdata, "bomm_parent_object_id", getBommParentObjectId());
            table.setColumnData(tdata, "is_mir_parent", getIsMirParent());
            table.setColumnData(tdata, "dictionary_id", getDictionaryId());
            table.setColumnData(tdata, "technical_name", getTechnicalName());
            table.setColumnData(tdata, "mir_object_type_cd", getMirObjectTypeCd());
            table.setColumnData(tdata, "mir_object_type", getMirObjectType());
            table.setColumnData(tdata, "mir_object_name", getMirObjectName());
            table.setColumnData(tdata, "mir_object_unique_name", getMirObjectUniqueName());
            table.setColumnData(tdata, "physicalname", getPhysicalname());
            table.setColumnData(tdata, "descriptionuq", getDescriptionuq());
            table.setColumnData(tdata, "commentuq", getCommentuq());
            table.setColumnData(tdata, "nativetype", getNativetype());
            table.setColumnData(tdata, "name", getName());
            table.setColumnData(tdata, "nativeid", getNativeid());
            table.setColumnData(tdata, "designlevel", getDesignlevel());
            table.setColumnData(tdata, "stereotype", getStereotype());
            table.setColumnData(tdata, "initialvalue", getInitialvalue());
            table.setColumnData(tdata, "datatype", getDatatype());
            table.setColumnData(tdata, "positionuq", getPositionuq());
            table.setColumnData(tdata, "usageuq", getUsageuq());
            table.setColumnData(tdata, "groupuq", getGroupuq());
            table.setBusinessName(tdata, getBusinessName());
            table.setDescription(tdata, getDescription());
            table.setAnnotation(tdata, getAnnotation());
        }
    }

    /**
     * Same column split as the other overload, but values are read by column name from the current
     * SQL row in csets, and the object's own fields are left unchanged.
     */
    protected void setColumns(MMThreadData tdata, MMSqlProcessor csets) throws SDKException {
        Table table = getTable();
        try {
            // Every column is read with getString, so the date columns such as end_dt and
            // effective_dt arrive here as strings.
            table.setColumnData(tdata, "bomm_mir_object_id", csets.getString("bomm_mir_object_id"));
            table.setColumnData(tdata, "is_current_version", csets.getString("is_current_version"));
            table.setColumnData(tdata, "batch_status", csets.getString("batch_status"));
            table.setColumnData(tdata, "end_dt", csets.getString("end_dt"));
            if (this.allColumns) {
                table.setColumnData(tdata, "has_extended_text", csets.getString("has_extended_text"));
                table.setColumnData(tdata, "effective_dt", csets.getString("effective_dt"));
                table.setColumnData(tdata, "configuration_id", csets.getString("configuration_id"));
                table.setColumnData(tdata, "create_actor_id", csets.getString("create_actor_id"));
                table.setColumnData(tdata, "update_actor_id", csets.getString("update_actor_id"));
                table.setColumnData(tdata, "checkpoint_id", csets.getString("checkpoint_id"));
                table.setColumnData(tdata, "audit_comment", csets.getString("audit_comment"));
                table.setColumnData(tdata, "property_bag", csets.getString("property_bag"));
                table.setColumnData(tdata, "bomm_parent_object_id", csets.getString("bomm_parent_object_id"));
                table.setColumnData(tdata, "is_mir_parent", csets.getString("is_mir_parent"));
                table.setColumnData(tdata, "dictionary_id", csets.getString("dictionary_id"));
                table.setColumnData(tdata, "technical_name", csets.getString("technical_name"));
                table.setColumnData(tdata, "mir_object_type_cd", csets.getString("mir_object_type_cd"));
                table.setColumnData(tdata, "mir_object_type", csets.getString("mir_object_type"));
                table.setColumnData(tdata, "mir_object_name", csets.getString("mir_object_name"));
                table.setColumnData(tdata, "mir_object_unique_name", csets.getString("mir_object_unique_name"));
                table.setColumnData(tdata, "physicalname", csets.getString("physicalname"));
                table.setColumnData(tdata, "descriptionuq", csets.getString("descriptionuq"));
                table.setColumnData(tdata, "commentuq", csets.getString("commentuq"));
                table.setColumnData(tdata, "nativetype", csets.getString("nativetype"));
                table.setColumnData(tdata, "name", csets.getString("name"));
                table.setColumnData(tdata, "nativeid", csets.getString("nativeid"));
                table.setColumnData(tdata, "designlevel", csets.getString("designlevel"));
                table.setColumnData(tdata, "stereotype", csets.getString("stereotype"));
                table.setColumnData(tdata, "initialvalue", csets.getString("initialvalue"));
                table.setColumnData(tdata, "datatype", csets.getString("datatype"));
                table.setColumnData(tdata, "positionuq", csets.getString("positionuq"));
                table.setColumnData(tdata, "usageuq", csets.getString("usageuq"));
                table.setColumnData(tdata, "groupuq", csets.getString("groupuq"));
                // The three dictionary values are read from result columns named business_name,
                // description and annotation, which have no matching setColumnData call.
                table.setBusinessName(tdata, csets.getString("business_name"));
                table.setDescription(tdata, csets.getString("description"));
                table.setAnnotation(tdata, csets.getString("annotation"));
            }
        } catch (SQLException e) {
            // Columns already written before the failing read stay in the buffer; the exception is
            // handed on rather than thrown from here.
            handleSQLException(e);
        }
    }

    /**
     * Matches on the alternate key only: configuration id, parent id and unique name, compared
     * with checkEqual in that order, returning false at the first mismatch. The primary key and
     * all other columns play no part.
     */
    protected boolean found(MMThreadData tdata) {
        Table table = getTable();
        if (!checkEqual(getConfigurationId(), table.getColumnData(tdata, "configuration_id"))) {
            return false;
        }
        // Example: a buffered row with the same configuration id and unique name but another
        // parent id passes the first check, fails here and returns false.
        if (!checkEqual(getBommParentObjectId(), table.getColumnData(tdata, "bomm_parent_object_id"))) {
            return false;
        }
        if (!checkEqual(getMirObjectUniqueName(), table.getColumnData(tdata, "mir_object_unique_name"))) {
            return false;
        }
        return true;
    }

    /**
     * Compares the fields with the buffered row and sets two flags held by the superclass.
     * Dictionary values are checked first and never return early, so dictionaryDiffer is complete
     * even when a column mismatch later stops the scan. A null field means there is nothing to
     * compare and is skipped.
     */
    protected boolean differ(MMThreadData tdata) {
        // A static switch, turned off for the whole comparison and turned back on in the finally
        // block even when a check throws.
        ExtendedText.setEnableExtendedText(false);
        try {
            // Both flags are reset first so a result from an earlier call cannot leak into this
            // one.
            this.tableDiffer = false;
            this.dictionaryDiffer = false;
            Table table = getTable();
            String bsnm = getBusinessName();
            // Business name and description count only when the field is set; a null leaves the
            // stored value alone and, unlike annotation, is not copied into the object.
            if (bsnm != null && !checkEqual(bsnm, table.getBusinessName(tdata))) {
                this.dictionaryDiffer = true;
            }
            String desc = getDescription();
            if (desc != null && !checkEqual(desc, table.getDescription(tdata))) {
                this.dictionaryDiffer = true;
            }
            String anno = getAnnotation();
            // A null annotation is never a difference: it is filled from the buffered row instead,
            // so calling differ can change the object.
            if (anno == null) {
                setAnnotation(table.getAnnotation(tdata));
            } else if (!checkEqual(anno, table.getAnnotation(tdata))) {
                this.dictionaryDiffer = true;
            }
            // From here each column check returns on its first mismatch, so later columns are not
            // read. Example: if both name and datatype differ, the scan stops at name and datatype
            // is never compared.
            String objectId = getBommMirObjectId();
            if (objectId != null && !checkEqual(objectId, table.getColumnData(tdata, "bomm_mir_object_id"))) {
                this.tableDiffer = true;
                return true;
            }
            String currentVersion = getIsCurrentVersion();
            if (currentVersion != null && !checkEqual(currentVersion, table.getColumnData(tdata, "is_current_version"))) {
                this.tableDiffer = true;
                return true;
            }
            String status = getBatchStatus();
            if (status != null && !checkEqual(status, table.getColumnData(tdata, "batch_status"))) {
                this.tableDiffer = true;
                return true;
            }
            String extText = getHasExtendedText();
            if (extText != null && !checkEqual(extText, table.getColumnData(tdata, "has_extended_text"))) {
                this.tableDiffer = true;
                return true;
            }
            String endDate = getEndDt();
            if (endDate != null && !checkEqual(endDate, table.getColumnData(tdata, "end_dt"))) {
                this.tableDiffer = true;
                return true;
            }
            String effDate = getEffectiveDt();
            if (effDate != null && !checkEqual(effDate, table.getColumnData(tdata, "effective_dt"))) {
                this.tableDiffer = true;
                return true;
            }
            String configId = getConfigurationId();
            if (configId != null && !checkEqual(configId, table.getColumnData(tdata, "configuration_id"))) {
                this.tableDiffer = true;
                return true;
            }
            String creator = getCreateActorId();
            if (creator != null && !checkEqual(creator, table.getColumnData(tdata, "create_actor_id"))) {
                this.tableDiffer = true;
                return true;
            }
            String updater = getUpdateActorId();
            if (updater != null && !checkEqual(updater, table.getColumnData(tdata, "update_actor_id"))) {
                this.tableDiffer = true;
                return true;
            }
            String checkpoint = getCheckpointId();
            if (checkpoint != null && !checkEqual(checkpoint, table.getColumnData(tdata, "checkpoint_id"))) {
                this.tableDiffer = true;
                return true;
            }
            String comment = getAuditComment();
            if (comment != null && !checkEqual(comment, table.getColumnData(tdata, "audit_comment"))) {
                this.tableDiffer = true;
                return true;
            }
            String bag = getPropertyBag();
            if (bag != null && !checkEqual(bag, table.getColumnData(tdata, "property_bag"))) {
                this.tableDiffer = true;
                return true;
            }
            String parentId = getBommParentObjectId();
            if (parentId != null && !checkEqual(parentId, table.getColumnData(tdata, "bomm_parent_object_id"))) {
                this.tableDiffer = true;
                return true;
            }
            String mirParent = getIsMirParent();
            if (mirParent != null && !checkEqual(mirParent, table.getColumnData(tdata, "is_mir_parent"))) {
                this.tableDiffer = true;
                return true;
            }
            String dictId = getDictionaryId();
            if (dictId != null && !checkEqual(dictId, table.getColumnData(tdata, "dictionary_id"))) {
                this.tableDiffer = true;
                return true;
            }
            String techName = getTechnicalName();
            if (techName != null && !checkEqual(techName, table.getColumnData(tdata, "technical_name"))) {
                this.tableDiffer = true;
                return true;
            }
            String typeCd = getMirObjectTypeCd();
            if (typeCd != null && !checkEqual(typeCd, table.getColumnData(tdata, "mir_object_type_cd"))) {
                this.tableDiffer = true;
                return true;
            }
            String type = getMirObjectType();
            if (type != null && !checkEqual(type, table.getColumnData(tdata, "mir_object_type"))) {
                this.tableDiffer = true;
                return true;
            }
            String objName = getMirObjectName();
            if (objName != null && !checkEqual(objName, table.getColumnData(tdata, "mir_object_name"))) {
                this.tableDiffer = true;
                return true;
            }
            String uniqueName = getMirObjectUniqueName();
            if (uniqueName != null && !checkEqual(uniqueName, table.getColumnData(tdata, "mir_object_unique_name"))) {
                this.tableDiffer = true;
                return true;
            }
            String physName = getPhysicalname();
            if (physName != null && !checkEqual(physName, table.getColumnData(tdata, "physicalname"))) {
                this.tableDiffer = true;
                return true;
            }
            String descUq = getDescriptionuq();
            if (descUq != null && !checkEqual(descUq, table.getColumnData(tdata, "descriptionuq"))) {
                this.tableDiffer = true;
                return true;
            }
            String commentUq = getCommentuq();
            if (commentUq != null && !checkEqual(commentUq, table.getColumnData(tdata, "commentuq"))) {
                this.tableDiffer = true;
                return true;
            }
            String natType = getNativetype();
            if (natType != null && !checkEqual(natType, table.getColumnData(tdata, "nativetype"))) {
                this.tableDiffer = true;
                return true;
            }
            // The expanding getters are called during the comparison, so a getter here may still
            // write through the table depending on what the disabled switch allows.
            String nm = getName();
            if (nm != null && !checkEqual(nm, table.getColumnData(tdata, "name"))) {
                this.tableDiffer = true;
                return true;
            }
            String natId = getNativeid();
            if (natId != null && !checkEqual(natId, table.getColumnData(tdata, "nativeid"))) {
                this.tableDiffer = true;
                return true;
            }
            String level = getDesignlevel();
            if (level != null && !checkEqual(level, table.getColumnData(tdata, "designlevel"))) {
                this.tableDiffer = true;
                return true;
            }
            String stereo = getStereotype();
            if (stereo != null && !checkEqual(stereo, table.getColumnData(tdata, "stereotype"))) {
                this.tableDiffer = true;
                return true;
            }
            String initVal = getInitialvalue();
            if (initVal != null && !checkEqual(initVal, table.getColumnData(tdata, "initialvalue"))) {
                this.tableDiffer = true;
                return true;
            }
            String dataType = getDatatype();
            if (dataType != null && !checkEqual(dataType, table.getColumnData(tdata, "datatype"))) {
                this.tableDiffer = true;
                return true;
            }
            String position = getPositionuq();
            if (position != null && !checkEqual(position, table.getColumnData(tdata, "positionuq"))) {
                this.tableDiffer = true;
                return true;
            }
            String usage = getUsageuq();
            if (usage != null && !checkEqual(usage, table.getColumnData(tdata, "usageuq"))) {
                this.tableDiffer = true;
                return true;
            }
            String group = getGroupuq();
            if (group != null && !checkEqual(group, table.getColumnData(tdata, "groupuq"))) {
                this.tableDiffer = true;
                return true;
            }
            // Reached only when no column differed, so tableDiffer is still false here and the
            // result equals dictionaryDiffer.
            return this.tableDiffer || this.dictionaryDiffer;
        } finally {
            ExtendedText.setEnableExtendedText(true);
        }
    }

    /**
     * Loads every field, inherited ones included, from the buffered row; each value passes through
     * its setter and so through Column.truncateValue. With allColumns set, this is the reverse of
     * setColumns(tdata).
     */
    protected void setProperties(MMThreadData tdata) {
        Table table = getTable();
        setBusinessName(table.getBusinessName(tdata));
        setDescription(table.getDescription(tdata));
        setAnnotation(table.getAnnotation(tdata));
        setBommMirObjectId(table.getColumnData(tdata, "bomm_mir_object_id"));
        setIsCurrentVersion(table.getColumnData(tdata, "is_current_version"));
        setBatchStatus(table.getColumnData(tdata, "batch_status"));
        setHasExtendedText(table.getColumnData(tdata, "has_extended_text"));
        setEndDt(table.getColumnData(tdata, "end_dt"));
        setEffectiveDt(table.getColumnData(tdata, "effective_dt"));
        setConfigurationId(table.getColumnData(tdata, "configuration_id"));
        setCreateActorId(table.getColumnData(tdata, "create_actor_id"));
        setUpdateActorId(table.getColumnData(tdata, "update_actor_id"));
        setCheckpointId(table.getColumnData(tdata, "checkpoint_id"));
        setAuditComment(table.getColumnData(tdata, "audit_comment"));
        setPropertyBag(table.getColumnData(tdata, "property_bag"));
        setBommParentObjectId(table.getColumnData(tdata, "bomm_parent_object_id"));
        setIsMirParent(table.getColumnData(tdata, "is_mir_parent"));
        setDictionaryId(table.getColumnData(tdata, "dictionary_id"));
        setTechnicalName(table.getColumnData(tdata, "technical_name"));
        setMirObjectTypeCd(table.getColumnData(tdata, "mir_object_type_cd"));
        setMirObjectType(table.getColumnData(tdata, "mir_object_type"));
        setMirObjectName(table.getColumnData(tdata, "mir_object_name"));
        setMirObjectUniqueName(table.getColumnData(tdata, "mir_object_unique_name"));
        setPhysicalname(table.getColumnData(tdata, "physicalname"));
        setDescriptionuq(table.getColumnData(tdata, "descriptionuq"));
        setCommentuq(table.getColumnData(tdata, "commentuq"));
        setNativetype(table.getColumnData(tdata, "nativetype"));
        setName(table.getColumnData(tdata, "name"));
        setNativeid(table.getColumnData(tdata, "nativeid"));
        setDesignlevel(table.getColumnData(tdata, "designlevel"));
        setStereotype(table.getColumnData(tdata, "stereotype"));
        setInitialvalue(table.getColumnData(tdata, "initialvalue"));
        setDatatype(table.getColumnData(tdata, "datatype"));
        setPositionuq(table.getColumnData(tdata, "positionuq"));
        setUsageuq(table.getColumnData(tdata, "usageuq"));
        setGroupuq(table.getColumnData(tdata, "groupuq"));
    }

    /**
     * Maps a column name to its getter. The name is lower-cased first, so "NAME" and "name" both
     * reach getName; an unknown name returns null and a null name throws NullPointerException.
     * Values come through the getters, so extended-text columns may be expanded on the way.
     */
    public final String getValue(String columnname) {
        String key = columnname.toLowerCase();
        if (key.equals("business_name")) {
            return getBusinessName();
        }
        if (key.equals("description")) {
            return getDescription();
        }
        if (key.equals("annotation")) {
            return getAnnotation();
        }
        if (key.equals("bomm_mir_object_id")) {
            return getBommMirObjectId();
        }
        if (key.equals("is_current_version")) {
            return getIsCurrentVersion();
        }
        if (key.equals("batch_status")) {
            return getBatchStatus();
        }
        if (key.equals("has_extended_text")) {
            return getHasExtendedText();
        }
        if (key.equals("end_dt")) {
            return getEndDt();
        }
        if (key.equals("effective_dt")) {
            return getEffectiveDt();
        }
        if (key.equals("configuration_id")) {
            return getConfigurationId();
        }
        if (key.equals("create_actor_id")) {
            return getCreateActorId();
        }
        if (key.equals("update_actor_id")) {
            return getUpdateActorId();
        }
        if (key.equals("checkpoint_id")) {
            return getCheckpointId();
        }
        if (key.equals("audit_comment")) {
            return getAuditComment();
        }
        if (key.equals("property_bag")) {
            return getPropertyBag();
        }
        if (key.equals("bomm_parent_object_id")) {
            return getBommParentObjectId();
        }
        if (key.equals("is_mir_parent")) {
            return getIsMirParent();
        }
        if (key.equals("dictionary_id")) {
            return getDictionaryId();
        }
        if (key.equals("technical_name")) {
            return getTechnicalName();
        }
        if (key.equals("mir_object_type_cd")) {
            return getMirObjectTypeCd();
        }
        if (key.equals("mir_object_type")) {
            return getMirObjectType();
        }
        if (key.equals("mir_object_name")) {
            return getMirObjectName();
        }
        if (key.equals("mir_object_unique_name")) {
            return getMirObjectUniqueName();
        }
        if (key.equals("physicalname")) {
            return getPhysicalname();
        }
        if (key.equals("descriptionuq")) {
            return getDescriptionuq();
        }
        if (key.equals("commentuq")) {
            return getCommentuq();
        }
        if (key.equals("nativetype")) {
            return getNativetype();
        }
        if (key.equals("name")) {
            return getName();
        }
        if (key.equals("nativeid")) {
            return getNativeid();
        }
        if (key.equals("designlevel")) {
            return getDesignlevel();
        }
        if (key.equals("stereotype")) {
            return getStereotype();
        }
        if (key.equals("initialvalue")) {
            return getInitialvalue();
        }
        if (key.equals("datatype")) {
            return getDatatype();
        }
        if (key.equals("positionuq")) {
            return getPositionuq();
        }
        if (key.equals("usageuq")) {
            return getUsageuq();
        }
        if (key.equals("groupuq")) {
            return getGroupuq();
        }
        return null;
    }

    /**
     * Index 0 is the single primary-key column; any other index returns null.
     */
    protected String getPKColValue(int index) {
        switch (index) {
            case 0:
                return getBommMirObjectId();
            default:
                return null;
        }
    }

    /**
     * Indexes follow ALTERNATE_KEY_COLUMNS. Example: index 2 gives getMirObjectUniqueName for
     * mir_object_unique_name, and index 3 or above gives null.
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
                return null;
        }
    }

    /**
     * Same column that setParentId fills and found compares second.
     */
    public String getParentColumnName() {
        return "bomm_parent_object_id";
    }

    /**
     * Built once, then the same array instance is returned, so a caller that changes an element
     * changes what later calls see.
     */
    public String[] getParentTypes() {
        if (this.parents == null) {
            this.parents = new String[]{"MirPropertyElementTypeScope"};
        }
        return this.parents;
    }

    /**
     * Lazy in the same way as getParentTypes, with the same shared-array rule; it names four child
     * types.
     */
    public String[] getChildren() {
        if (this.children == null) {
            this.children = new String[]{"MirNote", "MirSynonym", "MirPropertyValue", "MirTypeValue"};
        }
        return this.children;
    }

    /**
     * Every setter in this class stores the result of Column.truncateValue, never the raw
     * argument.
     */
    public void setBommMirObjectId(String value) {
        this.bommMirObjectId = Column.truncateValue(value);
    }

    public String getBommMirObjectId() {
        return this.bommMirObjectId;
    }

    public void setHasExtendedText(String value) {
        this.hasExtendedText = Column.truncateValue(value);
    }

    /**
     * Returned without expansion; this value decides whether the other getters expand theirs.
     */
    public String getHasExtendedText() {
        return this.hasExtendedText;
    }

    public void setPropertyBag(String value) {
        this.propertyBag = Column.truncateValue(value);
    }

    /**
     * When has_extended_text is "Y" and ExtendedText.containsFlag accepts the stored value, the
     * value is swapped for the result of ExtendedText.get, which is also written to the table's
     * property_bag column. Checked exceptions from that work are rethrown as CoreRuntimeException,
     * so the getter declares none.
     */
    public String getPropertyBag() {
        try {
            // Kept so the code can tell whether get returned a different String object and whether
            // the field changed while the table was written.
            String _val = this.propertyBag;
            if ("Y".equals(getHasExtendedText()) && ExtendedText.containsFlag(this.propertyBag)) {
                String etext = ExtendedText.get(_val);
                // Reference comparison: the swap happens only when get returns a different object
                // from the one passed in, not merely equal text.
                if (etext != _val) {
                    getTable().setColumnData("property_bag", etext);
                    // If the field no longer holds the value read at the start, that newer value
                    // is kept; otherwise the expanded text is stored, so later calls start from
                    // it.
                    this.propertyBag = _val != this.propertyBag ? this.propertyBag : etext;
                }
            }
            return this.propertyBag;
        } catch (SDKException ex) {
            throw new CoreRuntimeException(ex);
        } catch (SQLException ex) {
            throw new CoreRuntimeException(ex);
        }
    }

    public void setBommParentObjectId(String value) {
        this.bommParentObjectId = Column.truncateValue(value);
    }

    public String getBommParentObjectId() {
        // Returned as stored; the parent id, like the other key columns, is never expanded.
        return this.bommParentObjectId;
    }

    public void setIsMirParent(String value) {
        this.isMirParent = Column.truncateValue(value);
    }

    public String getIsMirParent() {
        return this.isMirParent;
    }

    public void setDictionaryId(String value) {
        this.dictionaryId = Column.truncateValue(value);
    }

    public String getDictionaryId() {
        return this.dictionaryId;
    }

    /**
     * Private, unlike the other setters, so within this class only clearAllProperties and
     * setProperties assign this field.
     */
    private void setMirObjectTypeCd(String value) {
        this.mirObjectTypeCd = Column.truncateValue(value);
    }

    public String getMirObjectTypeCd() {
        return this.mirObjectTypeCd;
    }

    public void setMirObjectType(String value) {
        this.mirObjectType = Column.truncateValue(value);
    }

    public String getMirObjectType() {
        return this.mirObjectType;
    }

    public void setMirObjectName(String value) {
        this.mirObjectName = Column.truncateValue(value);
    }

    /**
     * Same expansion steps as getPropertyBag, writing the expanded text to the mir_object_name
     * column.
     */
    public String getMirObjectName() {
        try {
            String _val = this.mirObjectName;
            if ("Y".equals(getHasExtendedText()) && ExtendedText.containsFlag(this.mirObjectName)) {
                String etext = ExtendedText.get(_val);
                if (etext != _val) {
                    getTable().setColumnData("mir_object_name", etext);
                    this.mirObjectName = _val != this.mirObjectName ? this.mirObjectName : etext;
                }
            }
            return this.mirObjectName;
        } catch (SDKException ex) {
            throw new CoreRuntimeException(ex);
        } catch (SQLException ex) {
            throw new CoreRuntimeException(ex);
        }
    }

    public void setMirObjectUniqueName(String value) {
        this.mirObjectUniqueName = Column.truncateValue(value);
    }

    /**
     * Not expanded; as an alternate-key column its value is compared in found exactly as stored.
     */
    public String getMirObjectUniqueName() {
        return this.mirObjectUniqueName;
    }

    public void setPhysicalname(String value) {
        this.physicalname = Column.truncateValue(value);
    }

    /**
     * Expands like getPropertyBag, writing to the physicalname column when the swap happens.
     */
    public String getPhysicalname() {
        try {
            String _val = this.physicalname;
            if ("Y".equals(getHasExtendedText()) && ExtendedText.containsFlag(this.physicalname)) {
                String etext = ExtendedText.get(_val);
                if (etext != _val) {
                    getTable().setColumnData("physicalname", etext);
                    this.physicalname = _val != this.physicalname ? this.physicalname : etext;
                }
            }
            return this.physicalname;
        } catch (SDKException ex) {
            throw new CoreRuntimeException(ex);
        } catch (SQLException ex) {
            throw new CoreRuntimeException(ex);
        }
    }

    public void setDescriptionuq(String value) {
        this.descriptionuq = Column.truncateValue(value);
    }

    /**
     * Expands like getPropertyBag, writing to the descriptionuq column.
     */
    public String getDescriptionuq() {
        try {
            String _val = this.descriptionuq;
            if ("Y".equals(getHasExtendedText()) && ExtendedText.containsFlag(this.descriptionuq)) {
                String etext = ExtendedText.get(_val);
                if (etext != _val) {
                    getTable().setColumnData("descriptionuq", etext);
                    this.descriptionuq = _val != this.descriptionuq ? this.descriptionuq : etext;
                }
            }
            return this.descriptionuq;
        } catch (SDKException ex) {
            throw new CoreRuntimeException(ex);
        } catch (SQLException ex) {
            throw new CoreRuntimeException(ex);
        }
    }

    public void setCommentuq(String value) {
        this.commentuq = Column.truncateValue(value);
    }

    /**
     * Expands like getPropertyBag, writing to the commentuq column.
     */
    public String getCommentuq() {
        try {
            String _val = this.commentuq;
            if ("Y".equals(getHasExtendedText()) && ExtendedText.containsFlag(this.commentuq)) {
                String etext = ExtendedText.get(_val);
                if (etext != _val) {
                    getTable().setColumnData("commentuq", etext);
                    this.commentuq = _val != this.commentuq ? this.commentuq : etext;
                }
            }
            return this.commentuq;
        } catch (SDKException ex) {
            throw new CoreRuntimeException(ex);
        } catch (SQLException ex) {
            throw new CoreRuntimeException(ex);
        }
    }

    public void setNativetype(String value) {
        this.nativetype = Column.truncateValue(value);
    }

    /**
     * Expands like getPropertyBag, writing to the nativetype column.
     */
    public String getNativetype() {
        try {
            String _val = this.nativetype;
            if ("Y".equals(getHasExtendedText()) && ExtendedText.containsFlag(this.nativetype)) {
                String etext = ExtendedText.get(_val);
                if (etext != _val) {
                    getTable().setColumnData("nativetype", etext);
                    this.nativetype = _val != this.nativetype ? this.nativetype : etext;
                }
            }
            return this.nativetype;
        } catch (SDKException ex) {
            throw new CoreRuntimeException(ex);
        } catch (SQLException ex) {
            throw new CoreRuntimeException(ex);
        }
    }

    public void setName(String value) {
        this.name = Column.truncateValue(value);
    }

    /**
     * Expands like getPropertyBag; differ, setColumns and getValue all call this getter, so any of
     * them may trigger the write to the name column.
     */
    public String getName() {
        try {
            String _val = this.name;
            if ("Y".equals(getHasExtendedText()) && ExtendedText.containsFlag(this.name)) {
                String etext = ExtendedText.get(_val);
                if (etext != _val) {
                    getTable().setColumnData("name", etext);
                    this.name = _val != this.name ? this.name : etext;
                }
            }
            return this.name;
        } catch (SDKException ex) {
            throw new CoreRuntimeException(ex);
        } catch (SQLException ex) {
            throw new CoreRuntimeException(ex);
        }
    }

    public void setNativeid(String value) {
        this.nativeid = Column.truncateValue(value);
    }

    /**
     * Expands like getPropertyBag, writing to the nativeid column.
     */
    public String getNativeid() {
        try {
            String _val = this.nativeid;
            if ("Y".equals(getHasExtendedText()) && ExtendedText.containsFlag(this.nativeid)) {
                String etext = ExtendedText.get(_val);
                if (etext != _val) {
                    getTable().setColumnData("nativeid", etext);
                    this.nativeid = _val != this.nativeid ? this.nativeid : etext;
                }
            }
            return this.nativeid;
        } catch (SDKException ex) {
            throw new CoreRuntimeException(ex);
        } catch (SQLException ex) {
            throw new CoreRuntimeException(ex);
        }
    }

    public void setDesignlevel(String value) {
        this.designlevel = Column.truncateValue(value);
    }

    /**
     * Returned as stored; designlevel, like positionuq and the id columns, takes no part in
     * extended-text expansion.
     */
    public String getDesignlevel() {
        return this.designlevel;
    }

    public void setStereotype(String value) {
        this.stereotype = Column.truncateValue(value);
    }

    /**
     * Expands like getPropertyBag, writing to the stereotype column.
     */
    public String getStereotype() {
        try {
            String _val = this.stereotype;
            if ("Y".equals(getHasExtendedText()) && ExtendedText.containsFlag(this.stereotype)) {
                String etext = ExtendedText.get(_val);
                if (etext != _val) {
                    getTable().setColumnData("stereotype", etext);
                    this.stereotype = _val != this.stereotype ? this.stereotype : etext;
                }
            }
            return this.stereotype;
        } catch (SDKException ex) {
            throw new CoreRuntimeException(ex);
        } catch (SQLException ex) {
            throw new CoreRuntimeException(ex);
        }
    }

    public void setInitialvalue(String value) {
        this.initialvalue = Column.truncateValue(value);
    }

    /**
     * Expands like getPropertyBag, writing to the initialvalue column.
     */
    public String getInitialvalue() {
        try {
            String _val = this.initialvalue;
            if ("Y".equals(getHasExtendedText()) && ExtendedText.containsFlag(this.initialvalue)) {
                String etext = ExtendedText.get(_val);
                if (etext != _val) {
                    getTable().setColumnData("initialvalue", etext);
                    this.initialvalue = _val != this.initialvalue ? this.initialvalue : etext;
                }
            }
            return this.initialvalue;
        } catch (SDKException ex) {
            throw new CoreRuntimeException(ex);
        } catch (SQLException ex) {
            throw new CoreRuntimeException(ex);
        }
    }

    public void setDatatype(String value) {
        this.datatype = Column.truncateValue(value);
    }

    /**
     * Expands like getPropertyBag, writing to the datatype column.
     */
    public String getDatatype() {
        try {
            String _val = this.datatype;
            if ("Y".equals(getHasExtendedText()) && ExtendedText.containsFlag(this.datatype)) {
                String etext = ExtendedText.get(_val);
                if (etext != _val) {
                    getTable().setColumnData("datatype", etext);
                    this.datatype = _val != this.datatype ? this.datatype : etext;
                }
            }
            return this.datatype;
        } catch (SDKException ex) {
            throw new CoreRuntimeException(ex);
        } catch (SQLException ex) {
            throw new CoreRuntimeException(ex);
        }
    }

    public void setPositionuq(String value) {
        this.positionuq = Column.truncateValue(value);
    }

    /**
     * Plain getter with no extended-text lookup, unlike usageuq and groupuq below.
     */
    public String getPositionuq() {
        return this.positionuq;
    }

    public void setUsageuq(String value) {
        this.usageuq = Column.truncateValue(value);
    }

    /**
     * Expands like getPropertyBag, writing to the usageuq column.
     */
    public String getUsageuq() {
        try {
            String _val = this.usageuq;
            if ("Y".equals(getHasExtendedText()) && ExtendedText.containsFlag(this.usageuq)) {
                String etext = ExtendedText.get(_val);
                if (etext != _val) {
                    getTable().setColumnData("usageuq", etext);
                    this.usageuq = _val != this.usageuq ? this.usageuq : etext;
                }
            }
            return this.usageuq;
        } catch (SDKException ex) {
            throw new CoreRuntimeException(ex);
        } catch (SQLException ex) {
            throw new CoreRuntimeException(ex);
        }
    }

    public void setGroupuq(String value) {
        this.groupuq = Column.truncateValue(value);
    }

    /**
     * Expands like getPropertyBag, writing to the groupuq column; any SDKException or SQLException
     * becomes a CoreRuntimeException.
     */
    public String getGroupuq() {
        try {
            String _val = this.groupuq;
            if ("Y".equals(getHasExtendedText()) && ExtendedText.containsFlag(this.groupuq)) {
                String etext = ExtendedText.get(_val);
                if (etext != _val) {
                    getTable().setColumnData("groupuq", etext);
                    this.groupuq = _val != this.groupuq ? this.groupuq : etext;
                }
            }
            return this.groupuq;
        } catch (SDKException ex) {
            throw new CoreRuntimeException(ex);
        } catch (SQLException ex) {
            throw new CoreRuntimeException(ex);
        }
    }
}
