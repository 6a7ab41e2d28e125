/*
 * Maps one MirJoinRelationship row between string properties and a Table row buffer. setColumns
 * copies the properties into the buffer, setProperties loads them back, and differ compares them.
 * Rows are keyed by bomm_mir_object_id and matched by found on the alternate key of
 * configuration_id, bomm_parent_object_id and mir_object_unique_name, in the same order
 * getAKColValue returns them. The identity and parent-id methods both route through the
 * bomm_mir_object_id and bomm_parent_object_id properties. Five getters resolve extended text on
 * read when has_extended_text is "Y", and they write the resolved value back into the table's
 * column data.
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
 * Instances start empty from the no-argument constructor and are filled either through the setters
 * or from a row buffer by setProperties. clearAllProperties sets every property back to null.
 */
public final class ORMMirJoinRelationship extends ConfigurationObject
{
    /**
     * Holds a single column. getPKColValue serves index 0 from the same property, so the two must
     * stay in step.
     */
    private static final List<String> PRIMARY_KEY_COLUMNS;
    /**
     * The order is significant: getAKColValue returns these columns by index 0 to 2, and found
     * compares the same three, so reordering or adding a column here means changing both.
     */
    private static final List<String> ALTERNATE_KEY_COLUMNS;
    /**
     * Built lazily by getChildren and cached per instance.
     */
    private String[] children;
    /**
     * Built lazily by getParentTypes and cached per instance.
     */
    private String[] parents;
    private String bommMirObjectId;
    /**
     * Only the exact string "Y" makes the extended-text getters resolve their stored value; any
     * other value, including null, returns the stored text unchanged.
     */
    private String hasExtendedText;
    private String propertyBag;
    private String bommParentObjectId;
    private String isMirParent;
    private String mirObjectTypeCd;
    private String mirObjectType;
    private String mirObjectName;
    private String mirObjectUniqueName;
    private String name;
    private String typeuq;
    private String conditionuq;
    private String contexts;

    static {
        (PRIMARY_KEY_COLUMNS = new ArrayList<String>()).add("bomm_mir_object_id");
        (ALTERNATE_KEY_COLUMNS = new ArrayList<String>()).add("configuration_id");
        ORMMirJoinRelationship.ALTERNATE_KEY_COLUMNS.add("bomm_parent_object_id");
        ORMMirJoinRelationship.ALTERNATE_KEY_COLUMNS.add("mir_object_unique_name");
    }

    public ORMMirJoinRelationship() throws SDKException {
        // Passes the type name together with the shared key lists; the column names used by the
        // methods below belong to this type.
        super("MirJoinRelationship", ORMMirJoinRelationship.PRIMARY_KEY_COLUMNS, ORMMirJoinRelationship.ALTERNATE_KEY_COLUMNS);
    }

    /**
     * Only values[0] is read, and any further entries are ignored. An empty array throws
     * ArrayIndexOutOfBoundsException before anything is set.
     */
    public void setPrimaryKey(final String[] values) {
        int col = 0;
        this.setBommMirObjectId(values[col++]);
    }

    /**
     * The identity is the primary key value, so this and setPrimaryKey write the same property.
     */
    public final void setIdentity(final String id) throws SDKException {
        this.setBommMirObjectId(id);
    }

    /**
     * Returns the same value as getPKColValue(0).
     */
    @Override
    public final String getIdentity() {
        return this.getBommMirObjectId();
    }

    /**
     * Constant. Every instance of this type reports an identity column.
     */
    public final boolean hasIdentity() {
        return true;
    }

    /**
     * Constant. The technical_name column is always present for this type.
     */
    public final boolean hasTechnicalName() {
        return true;
    }

    @Override
    public final void setParentId(final String id) {
        this.setBommParentObjectId(id);
    }

    public final String getParentId() {
        return this.getBommParentObjectId();
    }

    /**
     * Constant. This type always carries a parent link.
     */
    public final boolean hasParentId() {
        return true;
    }

    /**
     * Covers the same property set that setProperties loads and differ checks, so a new column
     * must be added in all of these places. After clearing, differ skips every table column
     * because each is null; only annotation is refilled from the row.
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
        this.setName(null);
        this.setTypeuq(null);
        this.setConditionuq(null);
        this.setContexts(null);
    }

    /**
     * The four leading columns are always written. Everything else is written only when allColumns
     * is set. For example, with allColumns false a changed property_bag stays unwritten and the
     * buffer keeps its earlier value.
     */
    protected void setColumns(final MMThreadData data) throws SDKException {
        final Table table = this.getTable();
        table.setColumnData(data, "bomm_mir_object_id", this.getBommMirObjectId());
        table.setColumnData(data, "is_current_version", this.getIsCurrentVersion());
        table.setColumnData(data, "batch_status", this.getBatchStatus());
        table.setColumnData(data, "end_dt", this.getEndDt());
        if (this.allColumns) {
            table.setColumnData(data, "has_extended_text", this.getHasExtendedText());
            table.setColumnData(data, "effective_dt", this.getEffectiveDt());
            table.setColumnData(data, "configuration_id", this.getConfigurationId());
            table.setColumnData(data, "create_actor_id", this.getCreateActorId());
            table.setColumnData(data, "update_actor_id", this.getUpdateActorId());
            table.setColumnData(data, "checkpoint_id", this.getCheckpointId());
            table.setColumnData(data, "audit_comment", this.getAuditComment());
            // Calling the getter here can itself resolve extended text and update the table's
            // property_bag column before this write.
            table.setColumnData(data, "property_bag", this.getPropertyBag());
            table.setColumnData(data, "bomm_parent_object_id", this.getBommParentObjectId());
            table.setColumnData(data, "is_mir_parent", this.getIsMirParent());
            table.setColumnData(data, "dictionary_id", this.getDictionaryId());
            table.setColumnData(data, "technical_name", this.getTechnicalName());
            table.setColumnData(data, "mir_object_type_cd", this.getMirObjectTypeCd());
            table.setColumnData(data, "mir_object_type", this.getMirObjectType());
            table.setColumnData(data, "mir_object_name", this.getMirObjectName());
            table.setColumnData(data, "mir_object_unique_name", this.getMirObjectUniqueName());
            table.setColumnData(data, "name", this.getName());
            table.setColumnData(data, "typeuq", this.getTypeuq());
            table.setColumnData(data, "conditionuq", this.getConditionuq());
            table.setColumnData(data, "contexts", this.getContexts());
            table.setBusinessName(data, this.getBusinessName());
            table.setDescription(data, this.getDescription());
            table.setAnnotation(data, this.getAnnotation());
        }
    }

    /**
     * Copies the processor's current result row into the buffer by column name. No field of this
     * object changes. The dictionary values come from the business_name, description and
     * annotation columns.
     */
    protected void setColumns(final MMThreadData data, final MMSqlProcessor processor) throws SDKException {
        final Table table = this.getTable();
        try {
            table.setColumnData(data, "bomm_mir_object_id", processor.getString("bomm_mir_object_id"));
            table.setColumnData(data, "is_current_version", processor.getString("is_current_version"));
            table.setColumnData(data, "batch_status", processor.getString("batch_status"));
            table.setColumnData(data, "end_dt", processor.getString("end_dt"));
            if (this.allColumns) {
                table.setColumnData(data, "has_extended_text", processor.getString("has_extended_text"));
                table.setColumnData(data, "effective_dt", processor.getString("effective_dt"));
                table.setColumnData(data, "configuration_id", processor.getString("configuration_id"));
                table.setColumnData(data, "create_actor_id", processor.getString("create_actor_id"));
                table.setColumnData(data, "update_actor_id", processor.getString("update_actor_id"));
                table.setColumnData(data, "checkpoint_id", processor.getString("checkpoint_id"));
                table.setColumnData(data, "audit_comment", processor.getString("audit_comment"));
                table.setColumnData(data, "property_bag", processor.getString("property_bag"));
                table.setColumnData(data, "bomm_parent_object_id", processor.getString("bomm_parent_object_id"));
                table.setColumnData(data, "is_mir_parent", processor.getString("is_mir_parent"));
                table.setColumnData(data, "dictionary_id", processor.getString("dictionary_id"));
                table.setColumnData(data, "technical_name", processor.getString("technical_name"));
                table.setColumnData(data, "mir_object_type_cd", processor.getString("mir_object_type_cd"));
                table.setColumnData(data, "mir_object_type", processor.getString("mir_object_type"));
                table.setColumnData(data, "mir_object_name", processor.getString("mir_object_name"));
                table.setColumnData(data, "mir_object_unique_name", processor.getString("mir_object_unique_name"));
                table.setColumnData(data, "name", processor.getString("name"));
                table.setColumnData(data, "typeuq", processor.getString("typeuq"));
                table.setColumnData(data, "conditionuq", processor.getString("conditionuq"));
                table.setColumnData(data, "contexts", processor.getString("contexts"));
                table.setBusinessName(data, processor.getString("business_name"));
                table.setDescription(data, processor.getString("description"));
                table.setAnnotation(data, processor.getString("annotation"));
            }
        }
        catch (SQLException e) {
            // A failing getString stops the copy partway, and columns already set stay in the
            // buffer. The exception goes to handleSQLException and is not rethrown here.
            this.handleSQLException(e);
        }
    }

    /**
     * All three alternate-key values must match through checkEqual. For example, the same
     * configuration and parent but a different mir_object_unique_name gives false.
     */
    protected boolean found(final MMThreadData data) {
        final Table table = this.getTable();
        return this.checkEqual(this.getConfigurationId(), table.getColumnData(data, "configuration_id")) && this.checkEqual(this.getBommParentObjectId(), table.getColumnData(data, "bomm_parent_object_id")) && this.checkEqual(this.getMirObjectUniqueName(), table.getColumnData(data, "mir_object_unique_name"));
    }

    protected boolean differ(final MMThreadData data) {
        // Extended-text handling is switched off for the whole comparison. The finally block
        // switches it back on even when a column check returns early.
        ExtendedText.setEnableExtendedText(false);
        try {
            // Both flags are reset first so that a result from an earlier call cannot carry over.
            this.tableDiffer = false;
            this.dictionaryDiffer = false;
            final Table table = this.getTable();
            String value = this.getBusinessName();
            // A null property means no value was requested and is skipped. The dictionary fields
            // only raise dictionaryDiffer and do not return, so the table columns below are still
            // checked.
            if (value != null && !this.checkEqual(value, table.getBusinessName(data))) {
                this.dictionaryDiffer = true;
            }
            value = this.getDescription();
            if (value != null && !this.checkEqual(value, table.getDescription(data))) {
                this.dictionaryDiffer = true;
            }
            value = this.getAnnotation();
            // Unlike every other property, a null annotation is filled from the row. Afterwards
            // the object holds the stored annotation instead of null.
            if (value == null) {
                this.setAnnotation(table.getAnnotation(data));
            }
            else if (!this.checkEqual(value, table.getAnnotation(data))) {
                this.dictionaryDiffer = true;
            }
            // From here the first table column that differs ends the method. The assignment sets
            // tableDiffer and yields true, and later columns are not examined.
            value = this.getBommMirObjectId();
            if (value != null && !this.checkEqual(value, table.getColumnData(data, "bomm_mir_object_id"))) {
                return this.tableDiffer = true;
            }
            value = this.getIsCurrentVersion();
            if (value != null && !this.checkEqual(value, table.getColumnData(data, "is_current_version"))) {
                return this.tableDiffer = true;
            }
            value = this.getBatchStatus();
            if (value != null && !this.checkEqual(value, table.getColumnData(data, "batch_status"))) {
                return this.tableDiffer = true;
            }
            value = this.getHasExtendedText();
            if (value != null && !this.checkEqual(value, table.getColumnData(data, "has_extended_text"))) {
                return this.tableDiffer = true;
            }
            value = this.getEndDt();
            if (value != null && !this.checkEqual(value, table.getColumnData(data, "end_dt"))) {
                return this.tableDiffer = true;
            }
            value = this.getEffectiveDt();
            if (value != null && !this.checkEqual(value, table.getColumnData(data, "effective_dt"))) {
                return this.tableDiffer = true;
            }
            value = this.getConfigurationId();
            if (value != null && !this.checkEqual(value, table.getColumnData(data, "configuration_id"))) {
                return this.tableDiffer = true;
            }
            value = this.getCreateActorId();
            if (value != null && !this.checkEqual(value, table.getColumnData(data, "create_actor_id"))) {
                return this.tableDiffer = true;
            }
            value = this.getUpdateActorId();
            if (value != null && !this.checkEqual(value, table.getColumnData(data, "update_actor_id"))) {
                return this.tableDiffer = true;
            }
            value = this.getCheckpointId();
            if (value != null && !this.checkEqual(value, table.getColumnData(data, "checkpoint_id"))) {
                return this.tableDiffer = true;
            }
            value = this.getAuditComment();
            if (value != null && !this.checkEqual(value, table.getColumnData(data, "audit_comment"))) {
                return this.tableDiffer = true;
            }
            // The extended-text getters in this sequence run while extended text is disabled.
            value = this.getPropertyBag();
            if (value != null && !this.checkEqual(value, table.getColumnData(data, "property_bag"))) {
                return this.tableDiffer = true;
            }
            value = this.getBommParentObjectId();
            if (value != null && !this.checkEqual(value, table.getColumnData(data, "bomm_parent_object_id"))) {
                return this.tableDiffer = true;
            }
            value = this.getIsMirParent();
            if (value != null && !this.checkEqual(value, table.getColumnData(data, "is_mir_parent"))) {
                return this.tableDiffer = true;
            }
            value = this.getDictionaryId();
            if (value != null && !this.checkEqual(value, table.getColumnData(data, "dictionary_id"))) {
                return this.tableDiffer = true;
            }
            value = this.getTechnicalName();
            if (value != null && !this.checkEqual(value, table.getColumnData(data, "technical_name"))) {
                return this.tableDiffer = true;
            }
            value = this.getMirObjectTypeCd();
            if (value != null && !this.checkEqual(value, table.getColumnData(data, "mir_object_type_cd"))) {
                return this.tableDiffer = true;
            }
            value = this.getMirObjectType();
            if (value != null && !this.checkEqual(value, table.getColumnData(data, "mir_object_type"))) {
                return this.tableDiffer = true;
            }
            value = this.getMirObjectName();
            if (value != null && !this.checkEqual(value, table.getColumnData(data, "mir_object_name"))) {
                return this.tableDiffer = true;
            }
            value = this.getMirObjectUniqueName();
            if (value != null && !this.checkEqual(value, table.getColumnData(data, "mir_object_unique_name"))) {
                return this.tableDiffer = true;
            }
            value = this.getName();
            if (value != null && !this.checkEqual(value, table.getColumnData(data, "name"))) {
                return this.tableDiffer = true;
            }
            value = this.getTypeuq();
            if (value != null && !this.checkEqual(value, table.getColumnData(data, "typeuq"))) {
                return this.tableDiffer = true;
            }
            value = this.getConditionuq();
            if (value != null && !this.checkEqual(value, table.getColumnData(data, "conditionuq"))) {
                return this.tableDiffer = true;
            }
            value = this.getContexts();
            if (value != null && !this.checkEqual(value, table.getColumnData(data, "contexts"))) {
                return this.tableDiffer = true;
            }
            // This line is reached only when no table column differed, so tableDiffer is still
            // false. A true result then means only a dictionary field changed. For example, a new
            // description alone returns true with tableDiffer false and dictionaryDiffer true.
            return this.tableDiffer || this.dictionaryDiffer;
        }
        finally {
            ExtendedText.setEnableExtendedText(true);
        }
    }

    /**
     * Loads every property from the table row, including checkpoint_id.
     */
    protected void setProperties(final MMThreadData data) {
        // Every field is overwritten, including ones set earlier, and a column missing from the
        // buffer becomes whatever getColumnData returns for it. Each value passes through its
        // setter and therefore through Column.truncateValue.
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
        this.setName(table.getColumnData(data, "name"));
        this.setTypeuq(table.getColumnData(data, "typeuq"));
        this.setConditionuq(table.getColumnData(data, "conditionuq"));
        this.setContexts(table.getColumnData(data, "contexts"));
    }

    /**
     * Matching is case-insensitive because the name is lower-cased first. For example,
     * "MIR_OBJECT_NAME" reaches getMirObjectName. A null columnName throws NullPointerException.
     */
    public final String getValue(final String columnName) {
        final String col = columnName.toLowerCase();
        if (col.equals("business_name")) {
            return this.getBusinessName();
        }
        if (col.equals("description")) {
            return this.getDescription();
        }
        if (col.equals("annotation")) {
            return this.getAnnotation();
        }
        // Comparisons use whole-string equals, so "name" matches only itself and never the
        // mir_object_name branch.
        if (col.equals("bomm_mir_object_id")) {
            return this.getBommMirObjectId();
        }
        if (col.equals("is_current_version")) {
            return this.getIsCurrentVersion();
        }
        if (col.equals("batch_status")) {
            return this.getBatchStatus();
        }
        if (col.equals("has_extended_text")) {
            return this.getHasExtendedText();
        }
        if (col.equals("end_dt")) {
            return this.getEndDt();
        }
        if (col.equals("effective_dt")) {
            return this.getEffectiveDt();
        }
        if (col.equals("configuration_id")) {
            return this.getConfigurationId();
        }
        if (col.equals("create_actor_id")) {
            return this.getCreateActorId();
        }
        if (col.equals("update_actor_id")) {
            return this.getUpdateActorId();
        }
        if (col.equals("checkpoint_id")) {
            return this.getCheckpointId();
        }
        if (col.equals("audit_comment")) {
            return this.getAuditComment();
        }
        if (col.equals("property_bag")) {
            return this.getPropertyBag();
        }
        if (col.equals("bomm_parent_object_id")) {
            return this.getBommParentObjectId();
        }
        if (col.equals("is_mir_parent")) {
            return this.getIsMirParent();
        }
        if (col.equals("dictionary_id")) {
            return this.getDictionaryId();
        }
        if (col.equals("technical_name")) {
            return this.getTechnicalName();
        }
        if (col.equals("mir_object_type_cd")) {
            return this.getMirObjectTypeCd();
        }
        if (col.equals("mir_object_type")) {
            return this.getMirObjectType();
        }
        if (col.equals("mir_object_name")) {
            return this.getMirObjectName();
        }
        if (col.equals("mir_object_unique_name")) {
            return this.getMirObjectUniqueName();
        }
        if (col.equals("name")) {
            return this.getName();
        }
        if (col.equals("typeuq")) {
            return this.getTypeuq();
        }
        if (col.equals("conditionuq")) {
            return this.getConditionuq();
        }
        if (col.equals("contexts")) {
            return this.getContexts();
        }
        // An unknown column name gives null, which callers cannot tell apart from a known column
        // whose value is null.
        return null;
    }

    /**
     * The index follows PRIMARY_KEY_COLUMNS. Any index other than 0 yields null.
     */
    protected String getPKColValue(final int col) {
        switch (col) {
            case 0: {
                return this.getBommMirObjectId();
            }
            default: {
                return null;
            }
        }
    }

    /**
     * The index follows ALTERNATE_KEY_COLUMNS: 0 is the configuration, 1 the parent and 2 the
     * unique name. Indexes outside 0 to 2 yield null.
     */
    protected String getAKColValue(final int col) {
        switch (col) {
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
     * Names the same column that setParentId and getParentId use.
     */
    public String getParentColumnName() {
        return "bomm_parent_object_id";
    }

    /**
     * Fourteen parent type names are allocated on the first call. Later calls return the same
     * array, so a caller that edits an entry changes it for this instance's later calls.
     */
    public String[] getParentTypes() {
        if (this.parents == null) {
            this.parents = new String[] { "MirLevel", "MirAliasClassifier", "MirFilter", "MirDimension", "MirDataSet", "MirFlatTextFile", "MirPrompt", "MirConnectionClassifier", "MirClass", "MirSQLViewEntity", "MirJoin", "MirCube", "MirReportDataSet", "MirQueryTable" };
        }
        return this.parents;
    }

    /**
     * The only child type is MirJoinCondition. The same array is returned on each call.
     */
    public String[] getChildren() {
        if (this.children == null) {
            this.children = new String[] { "MirJoinCondition" };
        }
        return this.children;
    }

    public void setBommMirObjectId(final String val) {
        // Every setter stores the result of Column.truncateValue, not the raw argument, so a
        // getter may return something other than what was passed in.
        this.bommMirObjectId = Column.truncateValue(val);
    }

    public String getBommMirObjectId() {
        return this.bommMirObjectId;
    }

    public void setHasExtendedText(final String val) {
        this.hasExtendedText = Column.truncateValue(val);
    }

    public String getHasExtendedText() {
        return this.hasExtendedText;
    }

    public void setPropertyBag(final String val) {
        this.propertyBag = Column.truncateValue(val);
    }

    /**
     * Resolution is lazy: the field may hold a flagged placeholder until this getter runs. Once
     * resolved, the text is both cached in the field and pushed into the table.
     */
    public String getPropertyBag() {
        try {
            final String oldVal = this.propertyBag;
            // Both conditions must hold. If has_extended_text is not "Y", a flagged value is
            // returned exactly as stored.
            if ("Y".equals(this.getHasExtendedText()) && ExtendedText.containsFlag(this.propertyBag)) {
                final String newVal = ExtendedText.get(this.propertyBag);
                // This is a reference comparison, so the table is updated only when
                // ExtendedText.get returns a different object.
                if (newVal != this.propertyBag) {
                    // Writes the resolved text into the table's property_bag column so the row
                    // buffer matches the field.
                    this.getTable().setColumnData("property_bag", newVal);
                    // The resolved value is stored only if the field still holds the reference
                    // read on entry. A value assigned to the field during the table update is
                    // kept.
                    this.propertyBag = ((this.propertyBag == oldVal) ? newVal : this.propertyBag);
                }
            }
            return this.propertyBag;
        }
        catch (SDKException e) {
            // Both checked exceptions are wrapped in CoreRuntimeException, so the getter declares
            // none.
            throw new CoreRuntimeException(e);
        }
        catch (SQLException e2) {
            throw new CoreRuntimeException(e2);
        }
    }

    public void setBommParentObjectId(final String val) {
        this.bommParentObjectId = Column.truncateValue(val);
    }

    public String getBommParentObjectId() {
        return this.bommParentObjectId;
    }

    public void setIsMirParent(final String val) {
        this.isMirParent = Column.truncateValue(val);
    }

    public String getIsMirParent() {
        return this.isMirParent;
    }

    public void setDictionaryId(final String val) {
        this.dictionaryId = Column.truncateValue(val);
    }

    public String getDictionaryId() {
        return this.dictionaryId;
    }

    /**
     * Private, so the type code changes only through clearAllProperties and setProperties.
     */
    private void setMirObjectTypeCd(final String val) {
        this.mirObjectTypeCd = Column.truncateValue(val);
    }

    public String getMirObjectTypeCd() {
        return this.mirObjectTypeCd;
    }

    public void setMirObjectType(final String val) {
        this.mirObjectType = Column.truncateValue(val);
    }

    public String getMirObjectType() {
        return this.mirObjectType;
    }

    public void setMirObjectName(final String val) {
        this.mirObjectName = Column.truncateValue(val);
    }

    /**
     * Same lazy resolution as getPropertyBag, applied to mir_object_name.
     */
    public String getMirObjectName() {
        try {
            final String oldVal = this.mirObjectName;
            if ("Y".equals(this.getHasExtendedText()) && ExtendedText.containsFlag(this.mirObjectName)) {
                final String newVal = ExtendedText.get(this.mirObjectName);
                if (newVal != this.mirObjectName) {
                    this.getTable().setColumnData("mir_object_name", newVal);
                    this.mirObjectName = ((this.mirObjectName == oldVal) ? newVal : this.mirObjectName);
                }
            }
            return this.mirObjectName;
        }
        catch (SDKException e) {
            throw new CoreRuntimeException(e);
        }
        catch (SQLException e2) {
            throw new CoreRuntimeException(e2);
        }
    }

    public void setMirObjectUniqueName(final String val) {
        this.mirObjectUniqueName = Column.truncateValue(val);
    }

    public String getMirObjectUniqueName() {
        return this.mirObjectUniqueName;
    }

    public void setName(final String val) {
        this.name = Column.truncateValue(val);
    }

    /**
     * Same lazy resolution as getPropertyBag, applied to the name column.
     */
    public String getName() {
        try {
            final String oldVal = this.name;
            if ("Y".equals(this.getHasExtendedText()) && ExtendedText.containsFlag(this.name)) {
                final String newVal = ExtendedText.get(this.name);
                if (newVal != this.name) {
                    this.getTable().setColumnData("name", newVal);
                    this.name = ((this.name == oldVal) ? newVal : this.name);
                }
            }
            return this.name;
        }
        catch (SDKException e) {
            throw new CoreRuntimeException(e);
        }
        catch (SQLException e2) {
            throw new CoreRuntimeException(e2);
        }
    }

    public void setTypeuq(final String val) {
        this.typeuq = Column.truncateValue(val);
    }

    public String getTypeuq() {
        return this.typeuq;
    }

    public void setConditionuq(final String val) {
        this.conditionuq = Column.truncateValue(val);
    }

    /**
     * Same lazy resolution as getPropertyBag, applied to conditionuq.
     */
    public String getConditionuq() {
        try {
            final String oldVal = this.conditionuq;
            if ("Y".equals(this.getHasExtendedText()) && ExtendedText.containsFlag(this.conditionuq)) {
                final String newVal = ExtendedText.get(this.conditionuq);
                if (newVal != this.conditionuq) {
                    this.getTable().setColumnData("conditionuq", newVal);
                    this.conditionuq = ((this.conditionuq == oldVal) ? newVal : this.conditionuq);
                }
            }
            return this.conditionuq;
        }
        catch (SDKException e) {
            throw new CoreRuntimeException(e);
        }
        catch (SQLException e2) {
            throw new CoreRuntimeException(e2);
        }
    }

    public void setContexts(final String val) {
        this.contexts = Column.truncateValue(val);
    }

    /**
     * Same lazy resolution as getPropertyBag, applied to contexts.
     */
    public String getContexts() {
        try {
            final String oldVal = this.contexts;
            if ("Y".equals(this.getHasExtendedText()) && ExtendedText.containsFlag(this.contexts)) {
                final String newVal = ExtendedText.get(this.contexts);
                if (newVal != this.contexts) {
                    this.getTable().setColumnData("contexts", newVal);
                    this.contexts = ((this.contexts == oldVal) ? newVal : this.contexts);
                }
            }
            return this.contexts;
        }
        catch (SDKException e) {
            throw new CoreRuntimeException(e);
        }
        catch (SQLException e2) {
            throw new CoreRuntimeException(e2);
        }
    }
}
