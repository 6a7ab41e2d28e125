/*
 * Holds one record of type "MirOperation" as string fields and moves it between those fields, a
 * per-thread table row, and SQL query rows. setProperties loads the fields from the row, and
 * setColumns writes them back. When allColumns is false, setColumns writes only four columns.
 * found matches a row on the three alternate-key columns. differ compares the fields with the row
 * and records in tableDiffer and dictionaryDiffer which side changed. Several text getters resolve
 * extended text on demand when has_extended_text is "Y", writing the resolved text into the row
 * and the field. The primary key doubles as identity, and bomm_parent_object_id carries the parent
 * link.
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
 * Stores the MirOperation values.
 */
public final class ORMMirOperation extends ConfigurationObject {
    /**
     * Primary key columns. The single entry lines up with getPKColValue index 0 and with values[0]
     * in setPrimaryKey, so a new entry needs matching cases in both.
     */
    private static final List<String> PRIMARY_KEY_COLUMNS = new ArrayList<String>();
    /**
     * Alternate key columns. getAKColValue returns values at indexes 0, 1 and 2 in the same order
     * that the static block adds them, and found compares these same three columns.
     */
    private static final List<String> ALTERNATE_KEY_COLUMNS;

    static {
        // The list is filled once during class initialization and shared by every instance through
        // the constructor.
        PRIMARY_KEY_COLUMNS.add("bomm_mir_object_id");

        // A static final field may be assigned here because the static block runs exactly once
        // when the class is initialized.
        ALTERNATE_KEY_COLUMNS = new ArrayList<String>();
        ALTERNATE_KEY_COLUMNS.add("configuration_id");
        ALTERNATE_KEY_COLUMNS.add("bomm_parent_object_id");
        ALTERNATE_KEY_COLUMNS.add("mir_object_unique_name");
    }

    /**
     * Parent type names, built on the first getParentTypes call and reused after that.
     */
    private String[] parents;

    /**
     * Child type names, built on the first getChildren call and reused after that.
     */
    private String[] children;

    /**
     * Primary key value. getIdentity, setIdentity, getPKColValue(0) and the first compared column
     * in differ all use this field.
     */
    private String bommMirObjectId;

    /**
     * Decides whether the extended-text getters resolve their values. Only the exact string "Y"
     * turns resolution on; null or any other value leaves stored text as it is.
     */
    private String hasExtendedText;

    /**
     * May hold text carrying an extended-text flag until getPropertyBag resolves it.
     */
    private String propertyBag;

    /**
     * Parent link, written by setParentId. It is also the second alternate-key part that found
     * compares.
     */
    private String bommParentObjectId;

    /**
     * Each remaining field mirrors the table column of the matching snake_case name, for example
     * mirObjectTypeCd and mir_object_type_cd, and is filled by its setter.
     */
    private String isMirParent;

    private String mirObjectTypeCd;

    private String mirObjectType;

    private String mirObjectName;

    /**
     * Third alternate-key part. Together with configuration_id and the parent id, it identifies a
     * row in found.
     */
    private String mirObjectUniqueName;

    private String physicalname;

    private String descriptionuq;

    private String commentuq;

    private String nativetype;

    private String name;

    private String nativeid;

    private String designlevel;

    private String stereotype;

    private String positionuq;

    private String cppscope;

    private String cppconcurrency;

    private String cppabstract;

    private String cppfriend;

    private String cppstatic;

    private String cppvirtual;

    private String semantics;

    private String precondition;

    private String postcondition;

    /**
     * Passes the type name "MirOperation" and the two static key lists to ConfigurationObject, so
     * every instance shares one key definition.
     */
    public ORMMirOperation() throws SDKException {
        super("MirOperation", PRIMARY_KEY_COLUMNS, ALTERNATE_KEY_COLUMNS);
    }

    /**
     * {@inheritDoc}
     */
    public void setPrimaryKey(final String[] values) {
        // The counter follows an index pattern, but only values[0] is read. An empty array throws
        // ArrayIndexOutOfBoundsException, and extra elements are ignored.
        int c = 0;
        setBommMirObjectId(values[c++]);
    }

    /**
     * Identity and primary key are the same field, so setting the identity replaces
     * bomm_mir_object_id.
     */
    public final void setIdentity(final String value) throws SDKException {
        setBommMirObjectId(value);
    }

    /**
     * Returns the primary key, so getIdentity() and getPKColValue(0) always return the same value.
     */
    @Override
    public final String getIdentity() {
        return getBommMirObjectId();
    }

    /**
     * Constant true: this type always reports that it has an identity, namely bomm_mir_object_id.
     */
    public final boolean hasIdentity() {
        return true;
    }

    /**
     * Constant true. technical_name is among the columns that setColumns writes and setProperties
     * loads.
     */
    public final boolean hasTechnicalName() {
        return true;
    }

    /**
     * The parent id goes into bomm_parent_object_id, the column that getParentColumnName names, so
     * setParentId and getParentId round-trip through one field.
     */
    @Override
    public final void setParentId(final String value) {
        setBommParentObjectId(value);
    }

    public final String getParentId() {
        return getBommParentObjectId();
    }

    /**
     * Constant true, because every record of this type carries a bomm_parent_object_id column.
     */
    public final boolean hasParentId() {
        return true;
    }

    /**
     * {@inheritDoc}
     */
    protected void clearAllProperties() {
        // Sets every property, inherited and local, to null. differ skips null values, so on a
        // cleared object it returns false. The only effect is that the annotation is refilled from
        // the row.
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
        // setMirObjectTypeCd is private, so this method and setProperties are the only places that
        // change that field.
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
        setPositionuq(null);
        setCppscope(null);
        setCppconcurrency(null);
        setCppabstract(null);
        setCppfriend(null);
        setCppstatic(null);
        setCppvirtual(null);
        setSemantics(null);
        setPrecondition(null);
        setPostcondition(null);
    }

    /**
     * {@inheritDoc}
     */
    protected void setColumns(final MMThreadData td) throws SDKException {
        // The four columns written before the branch are written on every call. The rest, and the
        // three dictionary values, are written only when allColumns is set; otherwise this call
        // does not write them.
        Table table = getTable();

        table.setColumnData(td, "bomm_mir_object_id", getBommMirObjectId());
        table.setColumnData(td, "is_current_version", getIsCurrentVersion());
        table.setColumnData(td, "batch_status", getBatchStatus());
        table.setColumnData(td, "end_dt", getEndDt());

        if (this.allColumns) {
            // Getters such as getPropertyBag and getMirObjectName may first resolve extended text
            // and write it through getTable(), so this code writes the resolved text.
            table.setColumnData(td, "has_extended_text", getHasExtendedText());
            table.setColumnData(td, "effective_dt", getEffectiveDt());
            table.setColumnData(td, "configuration_id", getConfigurationId());
            table.setColumnData(td, "create_actor_id", getCreateActorId());
            table.setColumnData(td, "update_actor_id", getUpdateActorId());
            table.setColumnData(td, "checkpoint_id", getCheckpointId());
            table.setColumnData(td, "audit_comment", getAuditComment());
            table.setColumnData(td, "property_bag", getPropertyBag());
            table.setColumnData(td, "bomm_parent_object_id", getBommParentObjectId());
            table.setColumnData(td, "is_mir_parent", getIsMirParent());
            table.setColumnData(td, "dictionary_id", getDictionaryId());
            table.setColumnData(td, "technical_name", getTechnicalName());
            table.setColumnData(td, "mir_object_type_cd", getMirObjectTypeCd());
            table.setColumnData(td, "mir_object_type", getMirObjectType());
            table.setColumnData(td, "mir_object_name", getMirObjectName());
            table.setColumnData(td, "mir_object_unique_name", getMirObjectUniqueName());
            table.setColumnData(td, "physicalname", getPhysicalname());
            table.setColumnData(td, "descriptionuq", getDescriptionuq());
            table.setColumnData(td, "commentuq", getCommentuq());
            table.setColumnData(td, "nativetype", getNativetype());
            table.setColumnData(td, "name", getName());
            table.setColumnData(td, "nativeid", getNativeid());
            table.setColumnData(td, "designlevel", getDesignlevel());
            table.setColumnData(td, "stereotype", getStereotype());
            table.setColumnData(td, "positionuq", getPositionuq());
            table.setColumnData(td, "cppscope", getCppscope());
            table.setColumnData(td, "cppconcurrency", getCppconcurrency());
            table.setColumnData(td, "cppabstract", getCppabstract());
            table.setColumnData(td, "cppfriend", getCppfriend());
            table.setColumnData(td, "cppstatic", getCppstatic());
            table.setColumnData(td, "cppvirtual", getCppvirtual());
            table.setColumnData(td, "semantics", getSemantics());
            table.setColumnData(td, "precondition", getPrecondition());
            table.setColumnData(td, "postcondition", getPostcondition());
            // Business name, description and annotation go through dedicated table setters, not
            // setColumnData. differ reads them back the same way.
            table.setBusinessName(td, getBusinessName());
            table.setDescription(td, getDescription());
            table.setAnnotation(td, getAnnotation());
        }
    }

    /**
     * {@inheritDoc}
     */
    protected void setColumns(final MMThreadData td, final MMSqlProcessor sp) throws SDKException {
        // Uses the same column set and the same allColumns split as setColumns(td), but takes each
        // value by column name from the processor's current SQL row. This bypasses the fields and
        // their extended-text getters.
        Table table = getTable();
        try {
            table.setColumnData(td, "bomm_mir_object_id", sp.getString("bomm_mir_object_id"));
            table.setColumnData(td, "is_current_version", sp.getString("is_current_version"));
            table.setColumnData(td, "batch_status", sp.getString("batch_status"));
            table.setColumnData(td, "end_dt", sp.getString("end_dt"));
            if (this.allColumns) {
                table.setColumnData(td, "has_extended_text", sp.getString("has_extended_text"));
                table.setColumnData(td, "effective_dt", sp.getString("effective_dt"));
                table.setColumnData(td, "configuration_id", sp.getString("configuration_id"));
                table.setColumnData(td, "create_actor_id", sp.getString("create_actor_id"));
                table.setColumnData(td, "update_actor_id", sp.getString("update_actor_id"));
                table.setColumnData(td, "checkpoint_id", sp.getString("checkpoint_id"));
                table.setColumnData(td, "audit_comment", sp.getString("audit_comment"));
                table.setColumnData(td, "property_bag", sp.getString("property_bag"));
                table.setColumnData(td, "bomm_parent_object_id", sp.getString("bomm_parent_object_id"));
                table.setColumnData(td, "is_mir_parent", sp.getString("is_mir_parent"));
                table.setColumnData(td, "dictionary_id", sp.getString("dictionary_id"));
                table.setColumnData(td, "technical_name", sp.getString("technical_name"));
                table.setColumnData(td, "mir_object_type_cd", sp.getString("mir_object_type_cd"));
                table.setColumnData(td, "mir_object_type", sp.getString("mir_object_type"));
                table.setColumnData(td, "mir_object_name", sp.getString("mir_object_name"));
                table.setColumnData(td, "mir_object_unique_name", sp.getString("mir_object_unique_name"));
                table.setColumnData(td, "physicalname", sp.getString("physicalname"));
                table.setColumnData(td, "descriptionuq", sp.getString("descriptionuq"));
                table.setColumnData(td, "commentuq", sp.getString("commentuq"));
                table.setColumnData(td, "nativetype", sp.getString("nativetype"));
                table.setColumnData(td, "name", sp.getString("name"));
                table.setColumnData(td, "nativeid", sp.getString("nativeid"));
                table.setColumnData(td, "designlevel", sp.getString("designlevel"));
                table.setColumnData(td, "stereotype", sp.getString("stereotype"));
                table.setColumnData(td, "positionuq", sp.getString("positionuq"));
                table.setColumnData(td, "cppscope", sp.getString("cppscope"));
                table.setColumnData(td, "cppconcurrency", sp.getString("cppconcurrency"));
                table.setColumnData(td, "cppabstract", sp.getString("cppabstract"));
                table.setColumnData(td, "cppfriend", sp.getString("cppfriend"));
                table.setColumnData(td, "cppstatic", sp.getString("cppstatic"));
                table.setColumnData(td, "cppvirtual", sp.getString("cppvirtual"));
                table.setColumnData(td, "semantics", sp.getString("semantics"));
                table.setColumnData(td, "precondition", sp.getString("precondition"));
                table.setColumnData(td, "postcondition", sp.getString("postcondition"));
                // The three dictionary values are read from the business_name, description and
                // annotation columns of the SQL row and stored through the dedicated setters.
                table.setBusinessName(td, sp.getString("business_name"));
                table.setDescription(td, sp.getString("description"));
                table.setAnnotation(td, sp.getString("annotation"));
            }
        } catch (SQLException ex) {
            // A SQLException stops the copy at the failing column, so later columns are not
            // written. The exception is passed to handleSQLException.
            handleSQLException(ex);
        }
    }

    /**
     * {@inheritDoc}
     */
    protected boolean found(final MMThreadData td) {
        // Matches on the alternate key only. Returns true when configuration_id,
        // bomm_parent_object_id and mir_object_unique_name all pass checkEqual against this
        // object's values. The first mismatch returns false without checking the rest, and the
        // primary key is never compared.
        Table table = getTable();

        if (!checkEqual(getConfigurationId(), table.getColumnData(td, "configuration_id"))) {
            return false;
        }
        if (!checkEqual(getBommParentObjectId(), table.getColumnData(td, "bomm_parent_object_id"))) {
            return false;
        }
        if (!checkEqual(getMirObjectUniqueName(), table.getColumnData(td, "mir_object_unique_name"))) {
            return false;
        }
        return true;
    }

    /**
     * {@inheritDoc}
     */
    protected boolean differ(final MMThreadData td) {
        String value;
        // Extended text is switched off for the whole comparison. The finally block switches it
        // back on, so every early return and any exception restores it.
        ExtendedText.setEnableExtendedText(false);
        try {
            // Both flags are reset on entry so a previous call's result cannot carry over.
            // Afterwards they record which side differed.
            this.tableDiffer = false;
            this.dictionaryDiffer = false;
            Table table = getTable();

            // All three dictionary values are checked without returning early, so dictionaryDiffer
            // covers all of them. A null business name or description counts as not set and is
            // skipped.
            value = getBusinessName();
            if (value != null && !checkEqual(value, table.getBusinessName(td))) {
                this.dictionaryDiffer = true;
            }
            value = getDescription();
            if (value != null && !checkEqual(value, table.getDescription(td))) {
                this.dictionaryDiffer = true;
            }
            value = getAnnotation();
            // A null annotation is not treated as a difference. It is filled in from the row
            // instead, so with allColumns set, a later setColumns writes the existing annotation
            // back rather than null.
            if (value == null) {
                setAnnotation(table.getAnnotation(td));
            } else if (!checkEqual(value, table.getAnnotation(td))) {
                this.dictionaryDiffer = true;
            }
            // Table columns are compared in a fixed order. The first non-null value that fails
            // checkEqual sets tableDiffer and returns true at once, leaving later columns
            // unchecked. Example: if only batch_status differs, the method returns after comparing
            // bomm_mir_object_id, is_current_version and batch_status.
            value = getBommMirObjectId();
            if (value != null && !checkEqual(value, table.getColumnData(td, "bomm_mir_object_id"))) {
                this.tableDiffer = true;
                return true;
            }
            value = getIsCurrentVersion();
            if (value != null && !checkEqual(value, table.getColumnData(td, "is_current_version"))) {
                this.tableDiffer = true;
                return true;
            }
            value = getBatchStatus();
            if (value != null && !checkEqual(value, table.getColumnData(td, "batch_status"))) {
                this.tableDiffer = true;
                return true;
            }
            value = getHasExtendedText();
            if (value != null && !checkEqual(value, table.getColumnData(td, "has_extended_text"))) {
                this.tableDiffer = true;
                return true;
            }
            value = getEndDt();
            if (value != null && !checkEqual(value, table.getColumnData(td, "end_dt"))) {
                this.tableDiffer = true;
                return true;
            }
            value = getEffectiveDt();
            if (value != null && !checkEqual(value, table.getColumnData(td, "effective_dt"))) {
                this.tableDiffer = true;
                return true;
            }
            // configuration_id is compared again here as an ordinary column, although found
            // already required it to match.
            value = getConfigurationId();
            if (value != null && !checkEqual(value, table.getColumnData(td, "configuration_id"))) {
                this.tableDiffer = true;
                return true;
            }
            value = getCreateActorId();
            if (value != null && !checkEqual(value, table.getColumnData(td, "create_actor_id"))) {
                this.tableDiffer = true;
                return true;
            }
            value = getUpdateActorId();
            if (value != null && !checkEqual(value, table.getColumnData(td, "update_actor_id"))) {
                this.tableDiffer = true;
                return true;
            }
            value = getCheckpointId();
            if (value != null && !checkEqual(value, table.getColumnData(td, "checkpoint_id"))) {
                this.tableDiffer = true;
                return true;
            }
            value = getAuditComment();
            if (value != null && !checkEqual(value, table.getColumnData(td, "audit_comment"))) {
                this.tableDiffer = true;
                return true;
            }
            // getPropertyBag runs its extended-text resolution here just as in a normal call, and
            // may write to the table before the comparison.
            value = getPropertyBag();
            if (value != null && !checkEqual(value, table.getColumnData(td, "property_bag"))) {
                this.tableDiffer = true;
                return true;
            }
            value = getBommParentObjectId();
            if (value != null && !checkEqual(value, table.getColumnData(td, "bomm_parent_object_id"))) {
                this.tableDiffer = true;
                return true;
            }
            value = getIsMirParent();
            if (value != null && !checkEqual(value, table.getColumnData(td, "is_mir_parent"))) {
                this.tableDiffer = true;
                return true;
            }
            value = getDictionaryId();
            if (value != null && !checkEqual(value, table.getColumnData(td, "dictionary_id"))) {
                this.tableDiffer = true;
                return true;
            }
            value = getTechnicalName();
            if (value != null && !checkEqual(value, table.getColumnData(td, "technical_name"))) {
                this.tableDiffer = true;
                return true;
            }
            value = getMirObjectTypeCd();
            if (value != null && !checkEqual(value, table.getColumnData(td, "mir_object_type_cd"))) {
                this.tableDiffer = true;
                return true;
            }
            value = getMirObjectType();
            if (value != null && !checkEqual(value, table.getColumnData(td, "mir_object_type"))) {
                this.tableDiffer = true;
                return true;
            }
            // getMirObjectName and several later getters may resolve extended text and write it
            // back before being compared.
            value = getMirObjectName();
            if (value != null && !checkEqual(value, table.getColumnData(td, "mir_object_name"))) {
                this.tableDiffer = true;
                return true;
            }
            value = getMirObjectUniqueName();
            if (value != null && !checkEqual(value, table.getColumnData(td, "mir_object_unique_name"))) {
                this.tableDiffer = true;
                return true;
            }
            value = getPhysicalname();
            if (value != null && !checkEqual(value, table.getColumnData(td, "physicalname"))) {
                this.tableDiffer = true;
                return true;
            }
            value = getDescriptionuq();
            if (value != null && !checkEqual(value, table.getColumnData(td, "descriptionuq"))) {
                this.tableDiffer = true;
                return true;
            }
            value = getCommentuq();
            if (value != null && !checkEqual(value, table.getColumnData(td, "commentuq"))) {
                this.tableDiffer = true;
                return true;
            }
            value = getNativetype();
            if (value != null && !checkEqual(value, table.getColumnData(td, "nativetype"))) {
                this.tableDiffer = true;
                return true;
            }
            value = getName();
            if (value != null && !checkEqual(value, table.getColumnData(td, "name"))) {
                this.tableDiffer = true;
                return true;
            }
            value = getNativeid();
            if (value != null && !checkEqual(value, table.getColumnData(td, "nativeid"))) {
                this.tableDiffer = true;
                return true;
            }
            value = getDesignlevel();
            if (value != null && !checkEqual(value, table.getColumnData(td, "designlevel"))) {
                this.tableDiffer = true;
                return true;
            }
            value = getStereotype();
            if (value != null && !checkEqual(value, table.getColumnData(td, "stereotype"))) {
                this.tableDiffer = true;
                return true;
            }
            value = getPositionuq();
            if (value != null && !checkEqual(value, table.getColumnData(td, "positionuq"))) {
                this.tableDiffer = true;
                return true;
            }
            value = getCppscope();
            if (value != null && !checkEqual(value, table.getColumnData(td, "cppscope"))) {
                this.tableDiffer = true;
                return true;
            }
            value = getCppconcurrency();
            if (value != null && !checkEqual(value, table.getColumnData(td, "cppconcurrency"))) {
                this.tableDiffer = true;
                return true;
            }
            value = getCppabstract();
            if (value != null && !checkEqual(value, table.getColumnData(td, "cppabstract"))) {
                this.tableDiffer = true;
                return true;
            }
            value = getCppfriend();
            if (value != null && !checkEqual(value, table.getColumnData(td, "cppfriend"))) {
                this.tableDiffer = true;
                return true;
            }
            value = getCppstatic();
            if (value != null && !checkEqual(value, table.getColumnData(td, "cppstatic"))) {
                this.tableDiffer = true;
                return true;
            }
            value = getCppvirtual();
            if (value != null && !checkEqual(value, table.getColumnData(td, "cppvirtual"))) {
                this.tableDiffer = true;
                return true;
            }
            value = getSemantics();
            if (value != null && !checkEqual(value, table.getColumnData(td, "semantics"))) {
                this.tableDiffer = true;
                return true;
            }
            value = getPrecondition();
            if (value != null && !checkEqual(value, table.getColumnData(td, "precondition"))) {
                this.tableDiffer = true;
                return true;
            }
            value = getPostcondition();
            if (value != null && !checkEqual(value, table.getColumnData(td, "postcondition"))) {
                this.tableDiffer = true;
                return true;
            }
            // Execution reaches here only if no table column differed, so tableDiffer is false and
            // the result equals dictionaryDiffer. Example: only the description changed gives true
            // with tableDiffer false. All fields null gives false.
            return this.tableDiffer || this.dictionaryDiffer;
        } finally {
            ExtendedText.setEnableExtendedText(true);
        }
    }

    /**
     * {@inheritDoc}
     */
    protected void setProperties(final MMThreadData td) {
        // The reverse of setColumns(td): loads every column and the three dictionary values from
        // the row, regardless of allColumns. Extended-text columns keep their stored text until
        // the matching getter resolves it.
        Table table = getTable();

        setBusinessName(table.getBusinessName(td));
        setDescription(table.getDescription(td));
        setAnnotation(table.getAnnotation(td));
        setBommMirObjectId(table.getColumnData(td, "bomm_mir_object_id"));
        setIsCurrentVersion(table.getColumnData(td, "is_current_version"));
        setBatchStatus(table.getColumnData(td, "batch_status"));
        setHasExtendedText(table.getColumnData(td, "has_extended_text"));
        setEndDt(table.getColumnData(td, "end_dt"));
        setEffectiveDt(table.getColumnData(td, "effective_dt"));
        setConfigurationId(table.getColumnData(td, "configuration_id"));
        setCreateActorId(table.getColumnData(td, "create_actor_id"));
        setUpdateActorId(table.getColumnData(td, "update_actor_id"));
        setCheckpointId(table.getColumnData(td, "checkpoint_id"));
        setAuditComment(table.getColumnData(td, "audit_comment"));
        setPropertyBag(table.getColumnData(td, "property_bag"));
        setBommParentObjectId(table.getColumnData(td, "bomm_parent_object_id"));
        setIsMirParent(table.getColumnData(td, "is_mir_parent"));
        setDictionaryId(table.getColumnData(td, "dictionary_id"));
        setTechnicalName(table.getColumnData(td, "technical_name"));
        setMirObjectTypeCd(table.getColumnData(td, "mir_object_type_cd"));
        setMirObjectType(table.getColumnData(td, "mir_object_type"));
        setMirObjectName(table.getColumnData(td, "mir_object_name"));
        setMirObjectUniqueName(table.getColumnData(td, "mir_object_unique_name"));
        setPhysicalname(table.getColumnData(td, "physicalname"));
        setDescriptionuq(table.getColumnData(td, "descriptionuq"));
        setCommentuq(table.getColumnData(td, "commentuq"));
        setNativetype(table.getColumnData(td, "nativetype"));
        setName(table.getColumnData(td, "name"));
        setNativeid(table.getColumnData(td, "nativeid"));
        setDesignlevel(table.getColumnData(td, "designlevel"));
        setStereotype(table.getColumnData(td, "stereotype"));
        setPositionuq(table.getColumnData(td, "positionuq"));
        setCppscope(table.getColumnData(td, "cppscope"));
        setCppconcurrency(table.getColumnData(td, "cppconcurrency"));
        setCppabstract(table.getColumnData(td, "cppabstract"));
        setCppfriend(table.getColumnData(td, "cppfriend"));
        setCppstatic(table.getColumnData(td, "cppstatic"));
        setCppvirtual(table.getColumnData(td, "cppvirtual"));
        setSemantics(table.getColumnData(td, "semantics"));
        setPrecondition(table.getColumnData(td, "precondition"));
        setPostcondition(table.getColumnData(td, "postcondition"));
    }

    /**
     * Returns the value of the given column.
     *
     * @return the column value, or null for an unknown column.
     */
    public final String getValue(final String columnName) {
        // The lookup is case-insensitive because the name is lower-cased first. For example,
        // "Batch_Status" becomes batch_status and returns getBatchStatus(). A null name throws
        // NullPointerException.
        String col = columnName.toLowerCase();

        // Values come through the getters, so asking for a column such as "name" or "property_bag"
        // may resolve extended text and write it back, just as a direct getter call would.
        if (col.equals("business_name")) return getBusinessName();
        if (col.equals("description")) return getDescription();
        if (col.equals("annotation")) return getAnnotation();
        if (col.equals("bomm_mir_object_id")) return getBommMirObjectId();
        if (col.equals("is_current_version")) return getIsCurrentVersion();
        if (col.equals("batch_status")) return getBatchStatus();
        if (col.equals("has_extended_text")) return getHasExtendedText();
        if (col.equals("end_dt")) return getEndDt();
        if (col.equals("effective_dt")) return getEffectiveDt();
        if (col.equals("configuration_id")) return getConfigurationId();
        if (col.equals("create_actor_id")) return getCreateActorId();
        if (col.equals("update_actor_id")) return getUpdateActorId();
        if (col.equals("checkpoint_id")) return getCheckpointId();
        if (col.equals("audit_comment")) return getAuditComment();
        if (col.equals("property_bag")) return getPropertyBag();
        if (col.equals("bomm_parent_object_id")) return getBommParentObjectId();
        if (col.equals("is_mir_parent")) return getIsMirParent();
        if (col.equals("dictionary_id")) return getDictionaryId();
        if (col.equals("technical_name")) return getTechnicalName();
        if (col.equals("mir_object_type_cd")) return getMirObjectTypeCd();
        if (col.equals("mir_object_type")) return getMirObjectType();
        if (col.equals("mir_object_name")) return getMirObjectName();
        if (col.equals("mir_object_unique_name")) return getMirObjectUniqueName();
        if (col.equals("physicalname")) return getPhysicalname();
        if (col.equals("descriptionuq")) return getDescriptionuq();
        if (col.equals("commentuq")) return getCommentuq();
        if (col.equals("nativetype")) return getNativetype();
        if (col.equals("name")) return getName();
        if (col.equals("nativeid")) return getNativeid();
        if (col.equals("designlevel")) return getDesignlevel();
        if (col.equals("stereotype")) return getStereotype();
        if (col.equals("positionuq")) return getPositionuq();
        if (col.equals("cppscope")) return getCppscope();
        if (col.equals("cppconcurrency")) return getCppconcurrency();
        if (col.equals("cppabstract")) return getCppabstract();
        if (col.equals("cppfriend")) return getCppfriend();
        if (col.equals("cppstatic")) return getCppstatic();
        if (col.equals("cppvirtual")) return getCppvirtual();
        if (col.equals("semantics")) return getSemantics();
        if (col.equals("precondition")) return getPrecondition();
        if (col.equals("postcondition")) return getPostcondition();

        // Any name not listed above, including one with extra spaces, falls through to null.
        return null;
    }

    /**
     * {@inheritDoc}
     */
    protected String getPKColValue(final int index) {
        // The index follows PRIMARY_KEY_COLUMNS. Index 0 returns the object id; any other index
        // returns null.
        switch (index) {
            case 0:
                return getBommMirObjectId();
            default:
                return null;
        }
    }

    /**
     * {@inheritDoc}
     */
    protected String getAKColValue(final int index) {
        // Indexes follow ALTERNATE_KEY_COLUMNS. For example, getAKColValue(2) returns the unique
        // name, and 3 or a negative index returns null.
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
     * {@inheritDoc}
     */
    public String getParentColumnName() {
        // This must name the same column that setParentId fills through setBommParentObjectId.
        return "bomm_parent_object_id";
    }

    /**
     * {@inheritDoc}
     */
    public String[] getParentTypes() {
        // The array is created on the first call. Every later call returns that same instance.
        if (parents == null) {
            parents = new String[]{"MirClass", "MirFileDirectory", "MirSQLViewEntity", "MirDatabaseSchema",
                "MirDesignPackage", "MirOlapSchema", "MirConnectionPackage", "MirXmlSchema"};
        }
        return parents;
    }

    /**
     * Returns the array of children types.
     *
     * @return the array of children types.
     */
    public String[] getChildren() {
        // Built lazily the same way as getParentTypes. Later calls return the cached instance.
        if (children == null) {
            children = new String[]{"MirNote", "MirSynonym", "MirPropertyValue", "MirArgument"};
        }
        return children;
    }

    public void setBommMirObjectId(final String value) {
        // Every setter stores the result of Column.truncateValue, not the raw argument.
        // setProperties and clearAllProperties both go through these setters.
        this.bommMirObjectId = Column.truncateValue(value);
    }

    /**
     * Returns the bomm_mir_object_id column.
     *
     * @return the bomm_mir_object_id column.
     */
    public String getBommMirObjectId() {
        return this.bommMirObjectId;
    }

    public void setHasExtendedText(final String value) {
        // This flag is read by every extended-text getter below, so it should be set before those
        // getters are used.
        this.hasExtendedText = Column.truncateValue(value);
    }

    /**
     * Returns the has_extended_text column.
     *
     * @return the has_extended_text column.
     */
    public String getHasExtendedText() {
        return this.hasExtendedText;
    }

    public void setPropertyBag(final String value) {
        this.propertyBag = Column.truncateValue(value);
    }

    /**
     * Returns the property_bag column.
     *
     * @return the property_bag column.
     */
    public String getPropertyBag() {
        // Resolves extended text on demand. ExtendedText.get runs only when has_extended_text is
        // exactly "Y" and ExtendedText.containsFlag finds a flag in the stored value. If get
        // returns a different String instance, the text is written to the table row and then to
        // the field. Checked SDKException and SQLException are wrapped in CoreRuntimeException
        // because the getter declares no checked exceptions.
        try {
            String newValue = null;
            String value = this.propertyBag;
            // Putting the constant first makes a null flag give false instead of throwing.
            if ("Y".equals(getHasExtendedText()) && ExtendedText.containsFlag(value)) {
                newValue = ExtendedText.get(value);
                // This is a reference comparison: only a different String instance triggers the
                // write to the table and the field.
                if (newValue != value) {
                    getTable().setColumnData("property_bag", newValue);
                    // The field takes the resolved text only if it still refers to the string read
                    // at the start. If it was replaced in the meantime, the newer value is kept.
                    this.propertyBag = value == this.propertyBag ? newValue : this.propertyBag;
                }
            }
            return this.propertyBag;
        } catch (SDKException ex) {
            throw new CoreRuntimeException(ex);
        } catch (SQLException ex) {
            throw new CoreRuntimeException(ex);
        }
    }

    public void setBommParentObjectId(final String value) {
        // Also the target of setParentId, so both setters store through Column.truncateValue.
        this.bommParentObjectId = Column.truncateValue(value);
    }

    /**
     * Returns the bomm_parent_object_id column.
     *
     * @return the bomm_parent_object_id column.
     */
    public String getBommParentObjectId() {
        return this.bommParentObjectId;
    }

    public void setIsMirParent(final String value) {
        this.isMirParent = Column.truncateValue(value);
    }

    /**
     * Returns the is_mir_parent column.
     *
     * @return the is_mir_parent column.
     */
    public String getIsMirParent() {
        return this.isMirParent;
    }

    public void setDictionaryId(final String value) {
        // Stores into the inherited dictionaryId field, which differ compares against the
        // dictionary_id column.
        this.dictionaryId = Column.truncateValue(value);
    }

    /**
     * Returns the dictionary_id column.
     *
     * @return the dictionary_id column.
     */
    public String getDictionaryId() {
        return this.dictionaryId;
    }

    private void setMirObjectTypeCd(final String value) {
        // Private, so only clearAllProperties and setProperties change this value.
        this.mirObjectTypeCd = Column.truncateValue(value);
    }

    /**
     * Returns the mir_object_type_cd column.
     *
     * @return the mir_object_type_cd column.
     */
    public String getMirObjectTypeCd() {
        return this.mirObjectTypeCd;
    }

    public void setMirObjectType(final String value) {
        this.mirObjectType = Column.truncateValue(value);
    }

    /**
     * Returns the mir_object_type column.
     *
     * @return the mir_object_type column.
     */
    public String getMirObjectType() {
        return this.mirObjectType;
    }

    public void setMirObjectName(final String value) {
        this.mirObjectName = Column.truncateValue(value);
    }

    /**
     * Returns the mir_object_name column.
     *
     * @return the mir_object_name column.
     */
    public String getMirObjectName() {
        // Same on-demand resolution as getPropertyBag. The resolved text is written to the
        // mir_object_name column and then kept in the field.
        try {
            String newValue = null;
            String value = this.mirObjectName;
            if ("Y".equals(getHasExtendedText()) && ExtendedText.containsFlag(value)) {
                newValue = ExtendedText.get(value);
                if (newValue != value) {
                    getTable().setColumnData("mir_object_name", newValue);
                    this.mirObjectName = value == this.mirObjectName ? newValue : this.mirObjectName;
                }
            }
            return this.mirObjectName;
        } catch (SDKException ex) {
            throw new CoreRuntimeException(ex);
        } catch (SQLException ex) {
            throw new CoreRuntimeException(ex);
        }
    }

    public void setMirObjectUniqueName(final String value) {
        this.mirObjectUniqueName = Column.truncateValue(value);
    }

    /**
     * Returns the mir_object_unique_name column.
     *
     * @return the mir_object_unique_name column.
     */
    public String getMirObjectUniqueName() {
        // Returned as stored, with no extended-text check, because this value is an alternate-key
        // part compared in found.
        return this.mirObjectUniqueName;
    }

    public void setPhysicalname(final String value) {
        this.physicalname = Column.truncateValue(value);
    }

    /**
     * Returns the physicalname column.
     *
     * @return the physicalname column.
     */
    public String getPhysicalname() {
        // Same resolution pattern as getPropertyBag, writing resolved text to the physicalname
        // column when the flag is "Y".
        try {
            String newValue = null;
            String value = this.physicalname;
            if ("Y".equals(getHasExtendedText()) && ExtendedText.containsFlag(value)) {
                newValue = ExtendedText.get(value);
                if (newValue != value) {
                    getTable().setColumnData("physicalname", newValue);
                    this.physicalname = value == this.physicalname ? newValue : this.physicalname;
                }
            }
            return this.physicalname;
        } catch (SDKException ex) {
            throw new CoreRuntimeException(ex);
        } catch (SQLException ex) {
            throw new CoreRuntimeException(ex);
        }
    }

    public void setDescriptionuq(final String value) {
        this.descriptionuq = Column.truncateValue(value);
    }

    /**
     * Returns the descriptionuq column.
     *
     * @return the descriptionuq column.
     */
    public String getDescriptionuq() {
        // Resolves extended text for descriptionuq under the same "Y" flag and reference test,
        // then writes it to the row and the field.
        try {
            String newValue = null;
            String value = this.descriptionuq;
            if ("Y".equals(getHasExtendedText()) && ExtendedText.containsFlag(value)) {
                newValue = ExtendedText.get(value);
                if (newValue != value) {
                    getTable().setColumnData("descriptionuq", newValue);
                    this.descriptionuq = value == this.descriptionuq ? newValue : this.descriptionuq;
                }
            }
            return this.descriptionuq;
        } catch (SDKException ex) {
            throw new CoreRuntimeException(ex);
        } catch (SQLException ex) {
            throw new CoreRuntimeException(ex);
        }
    }

    public void setCommentuq(final String value) {
        this.commentuq = Column.truncateValue(value);
    }

    /**
     * Returns the commentuq column.
     *
     * @return the commentuq column.
     */
    public String getCommentuq() {
        // Same on-demand resolution as getPropertyBag, applied to commentuq.
        try {
            String newValue = null;
            String value = this.commentuq;
            if ("Y".equals(getHasExtendedText()) && ExtendedText.containsFlag(value)) {
                newValue = ExtendedText.get(value);
                if (newValue != value) {
                    getTable().setColumnData("commentuq", newValue);
                    this.commentuq = value == this.commentuq ? newValue : this.commentuq;
                }
            }
            return this.commentuq;
        } catch (SDKException ex) {
            throw new CoreRuntimeException(ex);
        } catch (SQLException ex) {
            throw new CoreRuntimeException(ex);
        }
    }

    public void setNativetype(final String value) {
        this.nativetype = Column.truncateValue(value);
    }

    /**
     * Returns the nativetype column.
     *
     * @return the nativetype column.
     */
    public String getNativetype() {
        // Resolves nativetype the same way. Exceptions from the table write are wrapped in
        // CoreRuntimeException.
        try {
            String newValue = null;
            String value = this.nativetype;
            if ("Y".equals(getHasExtendedText()) && ExtendedText.containsFlag(value)) {
                newValue = ExtendedText.get(value);
                if (newValue != value) {
                    getTable().setColumnData("nativetype", newValue);
                    this.nativetype = value == this.nativetype ? newValue : this.nativetype;
                }
            }
            return this.nativetype;
        } catch (SDKException ex) {
            throw new CoreRuntimeException(ex);
        } catch (SQLException ex) {
            throw new CoreRuntimeException(ex);
        }
    }

    public void setName(final String value) {
        this.name = Column.truncateValue(value);
    }

    /**
     * Returns the name column.
     *
     * @return the name column.
     */
    public String getName() {
        // Same resolution as getPropertyBag, writing resolved text to the name column.
        // getValue("name") triggers it too.
        try {
            String newValue = null;
            String value = this.name;
            if ("Y".equals(getHasExtendedText()) && ExtendedText.containsFlag(value)) {
                newValue = ExtendedText.get(value);
                if (newValue != value) {
                    getTable().setColumnData("name", newValue);
                    this.name = value == this.name ? newValue : this.name;
                }
            }
            return this.name;
        } catch (SDKException ex) {
            throw new CoreRuntimeException(ex);
        } catch (SQLException ex) {
            throw new CoreRuntimeException(ex);
        }
    }

    public void setNativeid(final String value) {
        this.nativeid = Column.truncateValue(value);
    }

    /**
     * Returns the nativeid column.
     *
     * @return the nativeid column.
     */
    public String getNativeid() {
        // nativeid follows the same extended-text pattern as getPropertyBag.
        try {
            String newValue = null;
            String value = this.nativeid;
            if ("Y".equals(getHasExtendedText()) && ExtendedText.containsFlag(value)) {
                newValue = ExtendedText.get(value);
                if (newValue != value) {
                    getTable().setColumnData("nativeid", newValue);
                    this.nativeid = value == this.nativeid ? newValue : this.nativeid;
                }
            }
            return this.nativeid;
        } catch (SDKException ex) {
            throw new CoreRuntimeException(ex);
        } catch (SQLException ex) {
            throw new CoreRuntimeException(ex);
        }
    }

    public void setDesignlevel(final String value) {
        this.designlevel = Column.truncateValue(value);
    }

    /**
     * Returns the designlevel column.
     *
     * @return the designlevel column.
     */
    public String getDesignlevel() {
        // Returned as stored. Unlike its neighbours, designlevel is never checked for extended
        // text.
        return this.designlevel;
    }

    public void setStereotype(final String value) {
        this.stereotype = Column.truncateValue(value);
    }

    /**
     * Returns the stereotype column.
     *
     * @return the stereotype column.
     */
    public String getStereotype() {
        // Same on-demand resolution as getPropertyBag, applied to stereotype.
        try {
            String newValue = null;
            String value = this.stereotype;
            if ("Y".equals(getHasExtendedText()) && ExtendedText.containsFlag(value)) {
                newValue = ExtendedText.get(value);
                if (newValue != value) {
                    getTable().setColumnData("stereotype", newValue);
                    this.stereotype = value == this.stereotype ? newValue : this.stereotype;
                }
            }
            return this.stereotype;
        } catch (SDKException ex) {
            throw new CoreRuntimeException(ex);
        } catch (SQLException ex) {
            throw new CoreRuntimeException(ex);
        }
    }

    public void setPositionuq(final String value) {
        this.positionuq = Column.truncateValue(value);
    }

    /**
     * Returns the positionuq column.
     *
     * @return the positionuq column.
     */
    public String getPositionuq() {
        // Returned as stored, without extended-text resolution.
        return this.positionuq;
    }

    public void setCppscope(final String value) {
        this.cppscope = Column.truncateValue(value);
    }

    /**
     * Returns the cppscope column.
     *
     * @return the cppscope column.
     */
    public String getCppscope() {
        // The cpp getters return their stored values directly. None of them checks
        // has_extended_text.
        return this.cppscope;
    }

    public void setCppconcurrency(final String value) {
        this.cppconcurrency = Column.truncateValue(value);
    }

    /**
     * Returns the cppconcurrency column.
     *
     * @return the cppconcurrency column.
     */
    public String getCppconcurrency() {
        return this.cppconcurrency;
    }

    public void setCppabstract(final String value) {
        this.cppabstract = Column.truncateValue(value);
    }

    /**
     * Returns the cppabstract column.
     *
     * @return the cppabstract column.
     */
    public String getCppabstract() {
        return this.cppabstract;
    }

    public void setCppfriend(final String value) {
        this.cppfriend = Column.truncateValue(value);
    }

    /**
     * Returns the cppfriend column.
     *
     * @return the cppfriend column.
     */
    public String getCppfriend() {
        return this.cppfriend;
    }

    public void setCppstatic(final String value) {
        this.cppstatic = Column.truncateValue(value);
    }

    /**
     * Returns the cppstatic column.
     *
     * @return the cppstatic column.
     */
    public String getCppstatic() {
        return this.cppstatic;
    }

    public void setCppvirtual(final String value) {
        this.cppvirtual = Column.truncateValue(value);
    }

    /**
     * Returns the cppvirtual column.
     *
     * @return the cppvirtual column.
     */
    public String getCppvirtual() {
        return this.cppvirtual;
    }

    public void setSemantics(final String value) {
        this.semantics = Column.truncateValue(value);
    }

    /**
     * Returns the semantics column.
     *
     * @return the semantics column.
     */
    public String getSemantics() {
        // Same resolution pattern as getPropertyBag, writing resolved text to the semantics
        // column.
        try {
            String newValue = null;
            String value = this.semantics;
            if ("Y".equals(getHasExtendedText()) && ExtendedText.containsFlag(value)) {
                newValue = ExtendedText.get(value);
                if (newValue != value) {
                    getTable().setColumnData("semantics", newValue);
                    this.semantics = value == this.semantics ? newValue : this.semantics;
                }
            }
            return this.semantics;
        } catch (SDKException ex) {
            throw new CoreRuntimeException(ex);
        } catch (SQLException ex) {
            throw new CoreRuntimeException(ex);
        }
    }

    public void setPrecondition(final String value) {
        this.precondition = Column.truncateValue(value);
    }

    /**
     * Returns the precondition column.
     *
     * @return the precondition column.
     */
    public String getPrecondition() {
        // precondition is resolved the same way when has_extended_text is "Y" and a flag is
        // present.
        try {
            String newValue = null;
            String value = this.precondition;
            if ("Y".equals(getHasExtendedText()) && ExtendedText.containsFlag(value)) {
                newValue = ExtendedText.get(value);
                if (newValue != value) {
                    getTable().setColumnData("precondition", newValue);
                    this.precondition = value == this.precondition ? newValue : this.precondition;
                }
            }
            return this.precondition;
        } catch (SDKException ex) {
            throw new CoreRuntimeException(ex);
        } catch (SQLException ex) {
            throw new CoreRuntimeException(ex);
        }
    }

    public void setPostcondition(final String value) {
        this.postcondition = Column.truncateValue(value);
    }

    /**
     * Returns the postcondition column.
     *
     * @return the postcondition column.
     */
    public String getPostcondition() {
        // The last extended-text getter, following the same pattern as getPropertyBag for
        // postcondition. differ compares it last.
        try {
            String newValue = null;
            String value = this.postcondition;
            if ("Y".equals(getHasExtendedText()) && ExtendedText.containsFlag(value)) {
                newValue = ExtendedText.get(value);
                if (newValue != value) {
                    getTable().setColumnData("postcondition", newValue);
                    this.postcondition = value == this.postcondition ? newValue : this.postcondition;
                }
            }
            return this.postcondition;
        } catch (SDKException ex) {
            throw new CoreRuntimeException(ex);
        } catch (SQLException ex) {
            throw new CoreRuntimeException(ex);
        }
    }
}
