/*
 * Maps one MirUsedParameter record between string properties on this object and a Table row held
 * in the per-thread MMThreadData. The setColumns overloads fill the row, either from the
 * properties or from the current row of an MMSqlProcessor result. setProperties copies a row back
 * into the properties. found matches a row on the three alternate-key columns, and differ compares
 * property by property while recording whether dictionary text or table columns changed. Several
 * getters swap a flagged stored value for its extended text and write the result back into the
 * table. Key column lists built once in the static initializer are handed to the superclass
 * constructor and indexed by getPKColValue and getAKColValue.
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
 * Each instance holds one record's values as strings. Its identity is the bomm_mir_object_id
 * value, and setIdentity, getIdentity and setPrimaryKey all read or write that one field.
 */
public final class ORMMirUsedParameter extends ConfigurationObject
{
    /**
     * Holds exactly one column, bomm_mir_object_id, added in the static initializer. Position 0
     * here matches case 0 of getPKColValue.
     */
    private static final List<String> PRIMARY_KEY_COLUMNS;
    /**
     * Holds configuration_id, bomm_parent_object_id and mir_object_unique_name in that order.
     * getAKColValue cases 0 to 2 and the checks in found follow the same order.
     */
    private static final List<String> ALTERNATE_KEY_COLUMNS;
    /**
     * Stays null until the first getChildren call fills it. Later calls return the same array
     * instance.
     */
    private String[] children;
    /**
     * Set to an empty array on the first getParentTypes call.
     */
    private String[] parents;
    /**
     * Primary-key and identity value. differ compares it with the bomm_mir_object_id column like
     * any other table column.
     */
    private String bommMirObjectId;
    /**
     * Only the exact string "Y" here lets the extended-text getters look up replacement text. Null
     * or any other value returns the stored strings unchanged.
     */
    private String hasExtendedText;
    /**
     * Read through getPropertyBag, which may replace a flagged value with extended text.
     */
    private String propertyBag;
    private String bommParentObjectId;
    private String isMirParent;
    private String mirObjectTypeCd;
    private String mirObjectType;
    private String mirObjectName;
    private String mirObjectUniqueName;
    private String descriptionuq;
    private String name;
    private String nativeid;
    private String nativetype;
    private String valueuq;
    private String defaultvalue;
    private String resolved;
    private String definitionsource;

    /**
     * The static initializer has already run when this constructor runs, so both key lists are
     * filled before the superclass receives them.
     */
    public ORMMirUsedParameter() throws SDKException {
        super("MirUsedParameter", ORMMirUsedParameter.PRIMARY_KEY_COLUMNS, ORMMirUsedParameter.ALTERNATE_KEY_COLUMNS);
    }

    /**
     * Reads only pk[0] and ignores any further entries. An empty array throws
     * ArrayIndexOutOfBoundsException. The index walk follows the order of PRIMARY_KEY_COLUMNS,
     * which has one entry.
     */
    public void setPrimaryKey(final String[] pk) {
        int index = 0;
        this.setBommMirObjectId(pk[index++]);
    }

    /**
     * Identity and primary key are the same field, so setting one sets the other.
     */
    public final void setIdentity(final String value) throws SDKException {
        this.setBommMirObjectId(value);
    }

    /**
     * Returns the same value as getPKColValue(0).
     */
    @Override
    public final String getIdentity() {
        return this.getBommMirObjectId();
    }

    /**
     * Always reports an identity, backed by bomm_mir_object_id.
     */
    public final boolean hasIdentity() {
        return true;
    }

    /**
     * Always reports a technical name. The value itself is the inherited technical_name property.
     */
    public final boolean hasTechnicalName() {
        return true;
    }

    /**
     * Sets every property to null, including the inherited ones. After this call, differ skips
     * every column because null values are not compared. It only copies the table's annotation
     * into this object and returns false, with both differ flags false.
     */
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
        this.setDescriptionuq(null);
        this.setName(null);
        this.setNativeid(null);
        this.setNativetype(null);
        this.setValueuq(null);
        this.setDefaultvalue(null);
        this.setResolved(null);
        this.setDefinitionsource(null);
    }

    /**
     * Writes properties into the table row. The four columns above the allColumns test are always
     * written, and the rest only when the inherited allColumns flag is true. Values come through
     * the getters, so flagged text may be resolved to extended text here. Business name,
     * description and annotation go through Table's own setters, not setColumnData.
     */
    protected void setColumns(final MMThreadData data) throws SDKException {
        final Table table = this.getTable();
        // bomm_mir_object_id, is_current_version, batch_status and end_dt form the minimal column
        // set written even when allColumns is false.
        table.setColumnData(data, "bomm_mir_object_id", this.getBommMirObjectId());
        table.setColumnData(data, "is_current_version", this.getIsCurrentVersion());
        table.setColumnData(data, "batch_status", this.getBatchStatus());
        table.setColumnData(data, "end_dt", this.getEndDt());
        // With allColumns false, the row keeps whatever it already held for these columns.
        if (this.allColumns) {
            table.setColumnData(data, "has_extended_text", this.getHasExtendedText());
            table.setColumnData(data, "effective_dt", this.getEffectiveDt());
            table.setColumnData(data, "configuration_id", this.getConfigurationId());
            table.setColumnData(data, "create_actor_id", this.getCreateActorId());
            table.setColumnData(data, "update_actor_id", this.getUpdateActorId());
            table.setColumnData(data, "checkpoint_id", this.getCheckpointId());
            table.setColumnData(data, "audit_comment", this.getAuditComment());
            table.setColumnData(data, "property_bag", this.getPropertyBag());
            table.setColumnData(data, "bomm_parent_object_id", this.getBommParentObjectId());
            table.setColumnData(data, "is_mir_parent", this.getIsMirParent());
            table.setColumnData(data, "dictionary_id", this.getDictionaryId());
            table.setColumnData(data, "technical_name", this.getTechnicalName());
            table.setColumnData(data, "mir_object_type_cd", this.getMirObjectTypeCd());
            table.setColumnData(data, "mir_object_type", this.getMirObjectType());
            table.setColumnData(data, "mir_object_name", this.getMirObjectName());
            table.setColumnData(data, "mir_object_unique_name", this.getMirObjectUniqueName());
            table.setColumnData(data, "descriptionuq", this.getDescriptionuq());
            table.setColumnData(data, "name", this.getName());
            table.setColumnData(data, "nativeid", this.getNativeid());
            table.setColumnData(data, "nativetype", this.getNativetype());
            table.setColumnData(data, "valueuq", this.getValueuq());
            table.setColumnData(data, "defaultvalue", this.getDefaultvalue());
            table.setColumnData(data, "resolved", this.getResolved());
            table.setColumnData(data, "definitionsource", this.getDefinitionsource());
            table.setBusinessName(data, this.getBusinessName());
            table.setDescription(data, this.getDescription());
            table.setAnnotation(data, this.getAnnotation());
        }
    }

    /**
     * Same column split as the other overload, but each value is read by column name from the
     * processor's current row rather than from this object's properties. The properties are left
     * untouched. business_name, description and annotation are read as result columns and passed
     * to Table's dedicated setters.
     */
    protected void setColumns(final MMThreadData data, final MMSqlProcessor sql) throws SDKException {
        final Table table = this.getTable();
        // All reads share one try block, so a SQLException on any column stops the copy. Columns
        // written before that point stay set in the row.
        try {
            table.setColumnData(data, "bomm_mir_object_id", sql.getString("bomm_mir_object_id"));
            table.setColumnData(data, "is_current_version", sql.getString("is_current_version"));
            table.setColumnData(data, "batch_status", sql.getString("batch_status"));
            table.setColumnData(data, "end_dt", sql.getString("end_dt"));
            if (this.allColumns) {
                table.setColumnData(data, "has_extended_text", sql.getString("has_extended_text"));
                table.setColumnData(data, "effective_dt", sql.getString("effective_dt"));
                table.setColumnData(data, "configuration_id", sql.getString("configuration_id"));
                table.setColumnData(data, "create_actor_id", sql.getString("create_actor_id"));
                table.setColumnData(data, "update_actor_id", sql.getString("update_actor_id"));
                table.setColumnData(data, "checkpoint_id", sql.getString("checkpoint_id"));
                table.setColumnData(data, "audit_comment", sql.getString("audit_comment"));
                table.setColumnData(data, "property_bag", sql.getString("property_bag"));
                table.setColumnData(data, "bomm_parent_object_id", sql.getString("bomm_parent_object_id"));
                table.setColumnData(data, "is_mir_parent", sql.getString("is_mir_parent"));
                table.setColumnData(data, "dictionary_id", sql.getString("dictionary_id"));
                table.setColumnData(data, "technical_name", sql.getString("technical_name"));
                table.setColumnData(data, "mir_object_type_cd", sql.getString("mir_object_type_cd"));
                table.setColumnData(data, "mir_object_type", sql.getString("mir_object_type"));
                table.setColumnData(data, "mir_object_name", sql.getString("mir_object_name"));
                table.setColumnData(data, "mir_object_unique_name", sql.getString("mir_object_unique_name"));
                table.setColumnData(data, "descriptionuq", sql.getString("descriptionuq"));
                table.setColumnData(data, "name", sql.getString("name"));
                table.setColumnData(data, "nativeid", sql.getString("nativeid"));
                table.setColumnData(data, "nativetype", sql.getString("nativetype"));
                table.setColumnData(data, "valueuq", sql.getString("valueuq"));
                table.setColumnData(data, "defaultvalue", sql.getString("defaultvalue"));
                table.setColumnData(data, "resolved", sql.getString("resolved"));
                table.setColumnData(data, "definitionsource", sql.getString("definitionsource"));
                // These three result columns have no setColumnData counterpart in this class and
                // are stored only through the dictionary setters.
                table.setBusinessName(data, sql.getString("business_name"));
                table.setDescription(data, sql.getString("description"));
                table.setAnnotation(data, sql.getString("annotation"));
            }
        }
        catch (SQLException sqle) {
            // The exception is passed to the inherited handler rather than thrown from this method
            // directly.
            this.handleSQLException(sqle);
        }
    }

    /**
     * Alternate-key match: the row counts as this record only when configuration_id,
     * bomm_parent_object_id and mir_object_unique_name all pass checkEqual. The checks run in
     * ALTERNATE_KEY_COLUMNS order and stop at the first mismatch. For example, equal configuration
     * ids but different parent ids return false without reading the unique name.
     */
    protected boolean found(final MMThreadData data) {
        final Table table = this.getTable();
        if (!checkEqual(this.getConfigurationId(), table.getColumnData(data, "configuration_id"))) {
            return false;
        }
        if (!checkEqual(this.getBommParentObjectId(), table.getColumnData(data, "bomm_parent_object_id"))) {
            return false;
        }
        if (!checkEqual(this.getMirObjectUniqueName(), table.getColumnData(data, "mir_object_unique_name"))) {
            return false;
        }
        return true;
    }

    /**
     * Reports whether the row needs updating, and sets the fields tableDiffer and dictionaryDiffer
     * so callers can tell which kind of change was found. A null property means the value was not
     * supplied and is skipped. Dictionary mismatches set a flag and the scan goes on. The first
     * table-column mismatch returns true at once. For example, a business name of A against B sets
     * dictionaryDiffer, and if every column then matches, the method returns true with tableDiffer
     * still false.
     */
    protected boolean differ(final MMThreadData data) {
        // Extended-text handling is switched off for the whole comparison. The finally block
        // switches it back on even if a comparison throws.
        ExtendedText.setEnableExtendedText(false);
        try {
            // Both flags are reset on each call, so values from an earlier comparison cannot leak
            // into this result.
            this.tableDiffer = false;
            this.dictionaryDiffer = false;
            final Table table = this.getTable();
            // A business name or description that differs does not end the scan, so a later column
            // mismatch can still set tableDiffer.
            String value = this.getBusinessName();
            if (value != null && !checkEqual(value, table.getBusinessName(data))) {
                this.dictionaryDiffer = true;
            }
            value = this.getDescription();
            if (value != null && !checkEqual(value, table.getDescription(data))) {
                this.dictionaryDiffer = true;
            }
            value = this.getAnnotation();
            // Unlike the other properties, a null annotation is filled from the row. After differ
            // returns, getAnnotation reflects the table value.
            if (value == null) {
                this.setAnnotation(table.getAnnotation(data));
            }
            else if (!checkEqual(value, table.getAnnotation(data))) {
                this.dictionaryDiffer = true;
            }
            // From here on the columns are checked in a fixed order, and only the first mismatch
            // is reported. Columns after it are not examined.
            value = this.getBommMirObjectId();
            if (value != null && !checkEqual(value, table.getColumnData(data, "bomm_mir_object_id"))) {
                this.tableDiffer = true;
                // An early return still runs the finally block, so extended text is re-enabled on
                // every path.
                return true;
            }
            value = this.getIsCurrentVersion();
            if (value != null && !checkEqual(value, table.getColumnData(data, "is_current_version"))) {
                this.tableDiffer = true;
                return true;
            }
            value = this.getBatchStatus();
            if (value != null && !checkEqual(value, table.getColumnData(data, "batch_status"))) {
                this.tableDiffer = true;
                return true;
            }
            value = this.getHasExtendedText();
            if (value != null && !checkEqual(value, table.getColumnData(data, "has_extended_text"))) {
                this.tableDiffer = true;
                return true;
            }
            value = this.getEndDt();
            if (value != null && !checkEqual(value, table.getColumnData(data, "end_dt"))) {
                this.tableDiffer = true;
                return true;
            }
            value = this.getEffectiveDt();
            if (value != null && !checkEqual(value, table.getColumnData(data, "effective_dt"))) {
                this.tableDiffer = true;
                return true;
            }
            value = this.getConfigurationId();
            if (value != null && !checkEqual(value, table.getColumnData(data, "configuration_id"))) {
                this.tableDiffer = true;
                return true;
            }
            value = this.getCreateActorId();
            if (value != null && !checkEqual(value, table.getColumnData(data, "create_actor_id"))) {
                this.tableDiffer = true;
                return true;
            }
            value = this.getUpdateActorId();
            if (value != null && !checkEqual(value, table.getColumnData(data, "update_actor_id"))) {
                this.tableDiffer = true;
                return true;
            }
            value = this.getCheckpointId();
            if (value != null && !checkEqual(value, table.getColumnData(data, "checkpoint_id"))) {
                this.tableDiffer = true;
                return true;
            }
            value = this.getAuditComment();
            if (value != null && !checkEqual(value, table.getColumnData(data, "audit_comment"))) {
                this.tableDiffer = true;
                return true;
            }
            value = this.getPropertyBag();
            if (value != null && !checkEqual(value, table.getColumnData(data, "property_bag"))) {
                this.tableDiffer = true;
                return true;
            }
            value = this.getBommParentObjectId();
            if (value != null && !checkEqual(value, table.getColumnData(data, "bomm_parent_object_id"))) {
                this.tableDiffer = true;
                return true;
            }
            value = this.getIsMirParent();
            if (value != null && !checkEqual(value, table.getColumnData(data, "is_mir_parent"))) {
                this.tableDiffer = true;
                return true;
            }
            value = this.getDictionaryId();
            if (value != null && !checkEqual(value, table.getColumnData(data, "dictionary_id"))) {
                this.tableDiffer = true;
                return true;
            }
            value = this.getTechnicalName();
            if (value != null && !checkEqual(value, table.getColumnData(data, "technical_name"))) {
                this.tableDiffer = true;
                return true;
            }
            value = this.getMirObjectTypeCd();
            if (value != null && !checkEqual(value, table.getColumnData(data, "mir_object_type_cd"))) {
                this.tableDiffer = true;
                return true;
            }
            value = this.getMirObjectType();
            if (value != null && !checkEqual(value, table.getColumnData(data, "mir_object_type"))) {
                this.tableDiffer = true;
                return true;
            }
            value = this.getMirObjectName();
            if (value != null && !checkEqual(value, table.getColumnData(data, "mir_object_name"))) {
                this.tableDiffer = true;
                return true;
            }
            value = this.getMirObjectUniqueName();
            if (value != null && !checkEqual(value, table.getColumnData(data, "mir_object_unique_name"))) {
                this.tableDiffer = true;
                return true;
            }
            value = this.getDescriptionuq();
            if (value != null && !checkEqual(value, table.getColumnData(data, "descriptionuq"))) {
                this.tableDiffer = true;
                return true;
            }
            value = this.getName();
            if (value != null && !checkEqual(value, table.getColumnData(data, "name"))) {
                this.tableDiffer = true;
                return true;
            }
            value = this.getNativeid();
            if (value != null && !checkEqual(value, table.getColumnData(data, "nativeid"))) {
                this.tableDiffer = true;
                return true;
            }
            value = this.getNativetype();
            if (value != null && !checkEqual(value, table.getColumnData(data, "nativetype"))) {
                this.tableDiffer = true;
                return true;
            }
            value = this.getValueuq();
            if (value != null && !checkEqual(value, table.getColumnData(data, "valueuq"))) {
                this.tableDiffer = true;
                return true;
            }
            value = this.getDefaultvalue();
            if (value != null && !checkEqual(value, table.getColumnData(data, "defaultvalue"))) {
                this.tableDiffer = true;
                return true;
            }
            value = this.getResolved();
            if (value != null && !checkEqual(value, table.getColumnData(data, "resolved"))) {
                this.tableDiffer = true;
                return true;
            }
            value = this.getDefinitionsource();
            if (value != null && !checkEqual(value, table.getColumnData(data, "definitionsource"))) {
                this.tableDiffer = true;
                return true;
            }
            // Reached only when no table column differed, so tableDiffer is false here and the
            // result equals dictionaryDiffer.
            return this.tableDiffer || this.dictionaryDiffer;
        }
        finally {
            // Runs after every return and exception in the try block above.
            ExtendedText.setEnableExtendedText(true);
        }
    }

    /**
     * Copies all columns back into properties, whatever allColumns says, which makes it the
     * inverse of a full setColumns. Every value passes through the setters, so
     * Column.truncateValue is applied on the way in. The getters are not called here, so no
     * extended-text lookup happens during the copy.
     */
    protected void setProperties(final MMThreadData data) {
        final Table table = this.getTable();
        this.setBusinessName(table.getBusinessName(data));
        this.setDescription(table.getDescription(data));
        this.setAnnotation(table.getAnnotation(data));
        this.setBommMirObjectId(table.getColumnData(data, "bomm_mir_object_id"));
        this.setIsCurrentVersion(table.getColumnData(data, "is_current_version"));
        this.setBatchStatus(table.getColumnData(data, "batch_status"));
        this.setHasExtendedText(table.getColumnData(data, "has_extended_text"));
        this.setEndDt(table.getColumnData(data, "end_dt"));
        this.setEffectiveDt(table.getColumnData(data, "effective_dt"));
        this.setConfigurationId(table.getColumnData(data, "configuration_id"));
        this.setCreateActorId(table.getColumnData(data, "create_actor_id"));
        this.setUpdateActorId(table.getColumnData(data, "update_actor_id"));
        this.setCheckpointId(table.getColumnData(data, "checkpoint_id"));
        this.setAuditComment(table.getColumnData(data, "audit_comment"));
        this.setPropertyBag(table.getColumnData(data, "property_bag"));
        this.setBommParentObjectId(table.getColumnData(data, "bomm_parent_object_id"));
        this.setIsMirParent(table.getColumnData(data, "is_mir_parent"));
        this.setDictionaryId(table.getColumnData(data, "dictionary_id"));
        this.setTechnicalName(table.getColumnData(data, "technical_name"));
        this.setMirObjectTypeCd(table.getColumnData(data, "mir_object_type_cd"));
        this.setMirObjectType(table.getColumnData(data, "mir_object_type"));
        this.setMirObjectName(table.getColumnData(data, "mir_object_name"));
        this.setMirObjectUniqueName(table.getColumnData(data, "mir_object_unique_name"));
        this.setDescriptionuq(table.getColumnData(data, "descriptionuq"));
        this.setName(table.getColumnData(data, "name"));
        this.setNativeid(table.getColumnData(data, "nativeid"));
        this.setNativetype(table.getColumnData(data, "nativetype"));
        this.setValueuq(table.getColumnData(data, "valueuq"));
        this.setDefaultvalue(table.getColumnData(data, "defaultvalue"));
        this.setResolved(table.getColumnData(data, "resolved"));
        this.setDefinitionsource(table.getColumnData(data, "definitionsource"));
    }

    /**
     * Looks a property up by column name without regard to case: NAME and name both reach getName.
     * A null columnName throws NullPointerException. An unknown name returns null, the same result
     * as a known column whose value is null. Values are read through the getters, so flagged text
     * may be resolved as a side effect.
     */
    public final String getValue(final String columnName) {
        // Lowercasing once lets every comparison below use plain equals against lowercase
        // literals.
        final String cName = columnName.toLowerCase();
        if (cName.equals("business_name")) {
            return this.getBusinessName();
        }
        if (cName.equals("description")) {
            return this.getDescription();
        }
        if (cName.equals("annotation")) {
            return this.getAnnotation();
        }
        if (cName.equals("bomm_mir_object_id")) {
            return this.getBommMirObjectId();
        }
        if (cName.equals("is_current_version")) {
            return this.getIsCurrentVersion();
        }
        if (cName.equals("batch_status")) {
            return this.getBatchStatus();
        }
        if (cName.equals("has_extended_text")) {
            return this.getHasExtendedText();
        }
        if (cName.equals("end_dt")) {
            return this.getEndDt();
        }
        if (cName.equals("effective_dt")) {
            return this.getEffectiveDt();
        }
        if (cName.equals("configuration_id")) {
            return this.getConfigurationId();
        }
        if (cName.equals("create_actor_id")) {
            return this.getCreateActorId();
        }
        if (cName.equals("update_actor_id")) {
            return this.getUpdateActorId();
        }
        if (cName.equals("checkpoint_id")) {
            return this.getCheckpointId();
        }
        if (cName.equals("audit_comment")) {
            return this.getAuditComment();
        }
        if (cName.equals("property_bag")) {
            return this.getPropertyBag();
        }
        if (cName.equals("bomm_parent_object_id")) {
            return this.getBommParentObjectId();
        }
        if (cName.equals("is_mir_parent")) {
            return this.getIsMirParent();
        }
        if (cName.equals("dictionary_id")) {
            return this.getDictionaryId();
        }
        if (cName.equals("technical_name")) {
            return this.getTechnicalName();
        }
        if (cName.equals("mir_object_type_cd")) {
            return this.getMirObjectTypeCd();
        }
        if (cName.equals("mir_object_type")) {
            return this.getMirObjectType();
        }
        if (cName.equals("mir_object_name")) {
            return this.getMirObjectName();
        }
        if (cName.equals("mir_object_unique_name")) {
            return this.getMirObjectUniqueName();
        }
        if (cName.equals("descriptionuq")) {
            return this.getDescriptionuq();
        }
        if (cName.equals("name")) {
            return this.getName();
        }
        if (cName.equals("nativeid")) {
            return this.getNativeid();
        }
        if (cName.equals("nativetype")) {
            return this.getNativetype();
        }
        if (cName.equals("valueuq")) {
            return this.getValueuq();
        }
        if (cName.equals("defaultvalue")) {
            return this.getDefaultvalue();
        }
        if (cName.equals("resolved")) {
            return this.getResolved();
        }
        if (cName.equals("definitionsource")) {
            return this.getDefinitionsource();
        }
        // No matching column name.
        return null;
    }

    /**
     * Only index 0 is defined, matching the single entry in PRIMARY_KEY_COLUMNS. Any other index
     * returns null.
     */
    protected String getPKColValue(final int index) {
        switch (index) {
            case 0: {
                return this.getBommMirObjectId();
            }
            default: {
                return null;
            }
        }
    }

    /**
     * Indexes 0, 1 and 2 follow the order of ALTERNATE_KEY_COLUMNS. For example, index 2 returns
     * mir_object_unique_name, and 3 or a negative index returns null.
     */
    protected String getAKColValue(final int index) {
        switch (index) {
            case 0: {
                return this.getConfigurationId();
            }
            case 1: {
                return this.getBommParentObjectId();
            }
            case 2: {
                return this.getMirObjectUniqueName();
            }
            default: {
                return null;
            }
        }
    }

    /**
     * No parent column exists for this type, which matches the empty array from getParentTypes.
     */
    public String getParentColumnName() {
        return null;
    }

    public String[] getParentTypes() {
        // Created lazily, and only on the first call.
        if (this.parents == null) {
            this.parents = new String[0];
        }
        return this.parents;
    }

    /**
     * Returns the two child type names in fixed order. The same array instance is returned on
     * every call, so a change a caller makes to it is seen by later callers.
     */
    public String[] getChildren() {
        if (this.children == null) {
            this.children = new String[] { "MirNote", "MirPropertyValue" };
        }
        return this.children;
    }

    /**
     * Every setter in this class stores its value after passing it through Column.truncateValue,
     * so the stored string is whatever that call returns.
     */
    public void setBommMirObjectId(final String bommMirObjectId) {
        this.bommMirObjectId = Column.truncateValue(bommMirObjectId);
    }

    public String getBommMirObjectId() {
        return this.bommMirObjectId;
    }

    /**
     * Changing this value affects every extended-text getter, since each checks it before any
     * lookup.
     */
    public void setHasExtendedText(final String hasExtendedText) {
        this.hasExtendedText = Column.truncateValue(hasExtendedText);
    }

    public String getHasExtendedText() {
        return this.hasExtendedText;
    }

    /**
     * Stores the raw value, which may be a flagged placeholder that getPropertyBag later resolves.
     */
    public void setPropertyBag(final String propertyBag) {
        this.propertyBag = Column.truncateValue(propertyBag);
    }

    /**
     * Lazily resolves extended text. The lookup runs only when hasExtendedText is "Y" and
     * ExtendedText.containsFlag accepts the stored value. If ExtendedText.get returns a different
     * String object, that text is written into the property_bag column and replaces the field.
     * Checked SDKException and SQLException are wrapped in CoreRuntimeException so the getter
     * declares no checked exceptions.
     */
    public String getPropertyBag() {
        try {
            // Saving the reference lets the method detect, by identity, both a changed lookup
            // result and a field that was reassigned during the lookup.
            final String old = this.propertyBag;
            // hasExtendedText is read through its plain getter, so this test itself triggers no
            // lookup.
            if ("Y".equals(this.getHasExtendedText()) && ExtendedText.containsFlag(this.propertyBag)) {
                final String temp = ExtendedText.get(old);
                // This is a reference comparison, not equals. When get hands back the same object,
                // nothing is written and the field is left alone.
                if (temp != old) {
                    // The resolved text is written into the table column before the field changes.
                    this.getTable().setColumnData("property_bag", temp);
                    // The resolved text is stored only if the field still holds the value read at
                    // the start. If something set the field in the meantime, that newer value is
                    // kept.
                    this.propertyBag = ((old == this.propertyBag) ? temp : this.propertyBag);
                }
            }
            // Once a resolved value is stored, later calls repeat the lookup only if containsFlag
            // still accepts it.
            return this.propertyBag;
        }
        catch (SDKException sdke) {
            // A lookup failure surfaces as an unchecked CoreRuntimeException from a plain getter,
            // so callers such as differ, setColumns and getValue can see it.
            throw new CoreRuntimeException(sdke);
        }
        catch (SQLException sqle2) {
            throw new CoreRuntimeException(sqle2);
        }
    }

    /**
     * Second alternate-key column, used by found and getAKColValue(1).
     */
    public void setBommParentObjectId(final String bommParentObjectId) {
        this.bommParentObjectId = Column.truncateValue(bommParentObjectId);
    }

    public String getBommParentObjectId() {
        return this.bommParentObjectId;
    }

    /**
     * Written and compared as the is_mir_parent column, with no other logic in this class.
     */
    public void setIsMirParent(final String isMirParent) {
        this.isMirParent = Column.truncateValue(isMirParent);
    }

    public String getIsMirParent() {
        return this.isMirParent;
    }

    /**
     * The field is not declared in this class; the assignment goes to the inherited dictionaryId.
     */
    public void setDictionaryId(final String dictionaryId) {
        this.dictionaryId = Column.truncateValue(dictionaryId);
    }

    public String getDictionaryId() {
        return this.dictionaryId;
    }

    /**
     * Private, so outside this class the value can only be loaded through setProperties or
     * setPrimaryKey-style flows. Here it is called only by clearAllProperties and setProperties.
     */
    private void setMirObjectTypeCd(final String mirObjectTypeCd) {
        this.mirObjectTypeCd = Column.truncateValue(mirObjectTypeCd);
    }

    /**
     * Plain read with no extended-text handling.
     */
    public String getMirObjectTypeCd() {
        return this.mirObjectTypeCd;
    }

    public void setMirObjectType(final String mirObjectType) {
        this.mirObjectType = Column.truncateValue(mirObjectType);
    }

    public String getMirObjectType() {
        return this.mirObjectType;
    }

    /**
     * Stores the raw value. getMirObjectName may later swap a flagged value for extended text.
     */
    public void setMirObjectName(final String mirObjectName) {
        this.mirObjectName = Column.truncateValue(mirObjectName);
    }

    /**
     * Same lazy resolution as getPropertyBag, writing the resolved text into the mir_object_name
     * column.
     */
    public String getMirObjectName() {
        try {
            final String old = this.mirObjectName;
            // Gated on the same hasExtendedText "Y" value as every other extended-text getter.
            if ("Y".equals(this.getHasExtendedText()) && ExtendedText.containsFlag(this.mirObjectName)) {
                final String temp = ExtendedText.get(old);
                if (temp != old) {
                    this.getTable().setColumnData("mir_object_name", temp);
                    this.mirObjectName = ((old == this.mirObjectName) ? temp : this.mirObjectName);
                }
            }
            return this.mirObjectName;
        }
        catch (SDKException sdke) {
            throw new CoreRuntimeException(sdke);
        }
        catch (SQLException sqle2) {
            throw new CoreRuntimeException(sqle2);
        }
    }

    /**
     * Third alternate-key column. It is read without extended-text handling, so found and
     * getAKColValue(2) always see the stored value.
     */
    public void setMirObjectUniqueName(final String mirObjectUniqueName) {
        this.mirObjectUniqueName = Column.truncateValue(mirObjectUniqueName);
    }

    public String getMirObjectUniqueName() {
        return this.mirObjectUniqueName;
    }

    /**
     * Stores the raw value, which getDescriptionuq may resolve later.
     */
    public void setDescriptionuq(final String descriptionuq) {
        this.descriptionuq = Column.truncateValue(descriptionuq);
    }

    /**
     * Same lazy extended-text resolution as getPropertyBag, targeting the descriptionuq column.
     */
    public String getDescriptionuq() {
        try {
            final String old = this.descriptionuq;
            if ("Y".equals(this.getHasExtendedText()) && ExtendedText.containsFlag(this.descriptionuq)) {
                final String temp = ExtendedText.get(old);
                if (temp != old) {
                    this.getTable().setColumnData("descriptionuq", temp);
                    this.descriptionuq = ((old == this.descriptionuq) ? temp : this.descriptionuq);
                }
            }
            return this.descriptionuq;
        }
        catch (SDKException sdke) {
            throw new CoreRuntimeException(sdke);
        }
        catch (SQLException sqle2) {
            throw new CoreRuntimeException(sqle2);
        }
    }

    /**
     * Stores the raw value, which getName may resolve later.
     */
    public void setName(final String name) {
        this.name = Column.truncateValue(name);
    }

    /**
     * Same lazy extended-text resolution as getPropertyBag, targeting the name column.
     */
    public String getName() {
        try {
            final String old = this.name;
            if ("Y".equals(this.getHasExtendedText()) && ExtendedText.containsFlag(this.name)) {
                final String temp = ExtendedText.get(old);
                if (temp != old) {
                    this.getTable().setColumnData("name", temp);
                    this.name = ((old == this.name) ? temp : this.name);
                }
            }
            return this.name;
        }
        catch (SDKException sdke) {
            throw new CoreRuntimeException(sdke);
        }
        catch (SQLException sqle2) {
            throw new CoreRuntimeException(sqle2);
        }
    }

    /**
     * Stores the raw value, which getNativeid may resolve later.
     */
    public void setNativeid(final String nativeid) {
        this.nativeid = Column.truncateValue(nativeid);
    }

    /**
     * Same lazy extended-text resolution as getPropertyBag, targeting the nativeid column.
     */
    public String getNativeid() {
        try {
            final String old = this.nativeid;
            if ("Y".equals(this.getHasExtendedText()) && ExtendedText.containsFlag(this.nativeid)) {
                final String temp = ExtendedText.get(old);
                if (temp != old) {
                    this.getTable().setColumnData("nativeid", temp);
                    this.nativeid = ((old == this.nativeid) ? temp : this.nativeid);
                }
            }
            return this.nativeid;
        }
        catch (SDKException sdke) {
            throw new CoreRuntimeException(sdke);
        }
        catch (SQLException sqle2) {
            throw new CoreRuntimeException(sqle2);
        }
    }

    /**
     * Stores the raw value, which getNativetype may resolve later.
     */
    public void setNativetype(final String nativetype) {
        this.nativetype = Column.truncateValue(nativetype);
    }

    /**
     * Same lazy extended-text resolution as getPropertyBag, targeting the nativetype column.
     */
    public String getNativetype() {
        try {
            final String old = this.nativetype;
            if ("Y".equals(this.getHasExtendedText()) && ExtendedText.containsFlag(this.nativetype)) {
                final String temp = ExtendedText.get(old);
                if (temp != old) {
                    this.getTable().setColumnData("nativetype", temp);
                    this.nativetype = ((old == this.nativetype) ? temp : this.nativetype);
                }
            }
            return this.nativetype;
        }
        catch (SDKException sdke) {
            throw new CoreRuntimeException(sdke);
        }
        catch (SQLException sqle2) {
            throw new CoreRuntimeException(sqle2);
        }
    }

    /**
     * Stores the raw value, which getValueuq may resolve later.
     */
    public void setValueuq(final String valueuq) {
        this.valueuq = Column.truncateValue(valueuq);
    }

    /**
     * Same lazy extended-text resolution as getPropertyBag, targeting the valueuq column.
     */
    public String getValueuq() {
        try {
            final String old = this.valueuq;
            if ("Y".equals(this.getHasExtendedText()) && ExtendedText.containsFlag(this.valueuq)) {
                final String temp = ExtendedText.get(old);
                if (temp != old) {
                    this.getTable().setColumnData("valueuq", temp);
                    this.valueuq = ((old == this.valueuq) ? temp : this.valueuq);
                }
            }
            return this.valueuq;
        }
        catch (SDKException sdke) {
            throw new CoreRuntimeException(sdke);
        }
        catch (SQLException sqle2) {
            throw new CoreRuntimeException(sqle2);
        }
    }

    /**
     * Stores the raw value, which getDefaultvalue may resolve later.
     */
    public void setDefaultvalue(final String defaultvalue) {
        this.defaultvalue = Column.truncateValue(defaultvalue);
    }

    /**
     * Same lazy extended-text resolution as getPropertyBag, targeting the defaultvalue column.
     */
    public String getDefaultvalue() {
        try {
            final String old = this.defaultvalue;
            if ("Y".equals(this.getHasExtendedText()) && ExtendedText.containsFlag(this.defaultvalue)) {
                final String temp = ExtendedText.get(old);
                if (temp != old) {
                    this.getTable().setColumnData("defaultvalue", temp);
                    this.defaultvalue = ((old == this.defaultvalue) ? temp : this.defaultvalue);
                }
            }
            return this.defaultvalue;
        }
        catch (SDKException sdke) {
            throw new CoreRuntimeException(sdke);
        }
        catch (SQLException sqle2) {
            throw new CoreRuntimeException(sqle2);
        }
    }

    /**
     * Plain stored value. Unlike most text properties here, getResolved performs no extended-text
     * lookup.
     */
    public void setResolved(final String resolved) {
        this.resolved = Column.truncateValue(resolved);
    }

    /**
     * Returns the stored value as is.
     */
    public String getResolved() {
        return this.resolved;
    }

    /**
     * Stores the raw value, which getDefinitionsource may resolve later.
     */
    public void setDefinitionsource(final String definitionsource) {
        this.definitionsource = Column.truncateValue(definitionsource);
    }

    /**
     * Same lazy extended-text resolution as getPropertyBag, targeting the definitionsource column.
     */
    public String getDefinitionsource() {
        try {
            final String old = this.definitionsource;
            if ("Y".equals(this.getHasExtendedText()) && ExtendedText.containsFlag(this.definitionsource)) {
                final String temp = ExtendedText.get(old);
                if (temp != old) {
                    this.getTable().setColumnData("definitionsource", temp);
                    this.definitionsource = ((old == this.definitionsource) ? temp : this.definitionsource);
                }
            }
            return this.definitionsource;
        }
        catch (SDKException sdke) {
            throw new CoreRuntimeException(sdke);
        }
        catch (SQLException sqle2) {
            throw new CoreRuntimeException(sqle2);
        }
    }

    static {
        // The static initializer runs when the class is initialized, before any constructor, so
        // these lists are filled before the superclass ever sees them.
        PRIMARY_KEY_COLUMNS = new ArrayList<String>();
        ALTERNATE_KEY_COLUMNS = new ArrayList<String>();
        // The order of these additions fixes the index order used by getPKColValue and
        // getAKColValue.
        ORMMirUsedParameter.PRIMARY_KEY_COLUMNS.add("bomm_mir_object_id");
        // The three alternate-key columns are added in the same order that found compares them.
        ORMMirUsedParameter.ALTERNATE_KEY_COLUMNS.add("configuration_id");
        ORMMirUsedParameter.ALTERNATE_KEY_COLUMNS.add("bomm_parent_object_id");
        ORMMirUsedParameter.ALTERNATE_KEY_COLUMNS.add("mir_object_unique_name");
    }
}
