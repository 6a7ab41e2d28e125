/*
 * Holds the string properties of one configuration object of type MirDelimitedFileDescriptor and
 * copies them between Java fields and the current row of its Table. Rows arrive from the Table
 * through setProperties or from an SQL cursor through the two-argument setColumns, and the
 * one-argument setColumns writes the properties back. found tests the three-column alternate key
 * against the current row, and differ reports whether any non-null property would change that row.
 * Many getters resolve flagged extended text and store the result in the Table, so reading a
 * property can change shared table state.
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
 * Every property is kept as a String. The business name, description, annotation, dates, actor
 * ids, configuration id, dictionary id and technical name are inherited from ConfigurationObject
 * and reached through its accessors, as are the allColumns, tableDiffer and dictionaryDiffer flags
 * and getTable; the remaining properties are fields declared near the end of this class.
 */
public final class ORMMirDelimitedFileDescriptor extends ConfigurationObject {

    /**
     * The primary key is the single column bomm_mir_object_id. Its position 0 must stay in step
     * with getPKColValue(0) and with the index 0 that setPrimaryKey reads.
     */
    private static final List<String> PRIMARY_KEY_COLUMNS = new ArrayList();
    /**
     * The alternate key columns are in a fixed order: index 0 configuration_id, 1
     * bomm_parent_object_id, 2 mir_object_unique_name. getAKColValue uses the same indexes and
     * found compares the same three columns, so all three must be changed together.
     */
    private static final List<String> ALTERNATE_KEY_COLUMNS;

    static {
        // Filled once when the class loads. Both lists are static and are handed to
        // ConfigurationObject by every constructor call, so all instances share the same key
        // definitions.
        PRIMARY_KEY_COLUMNS.add("bomm_mir_object_id");
        ALTERNATE_KEY_COLUMNS = new ArrayList();
        ALTERNATE_KEY_COLUMNS.add("configuration_id");
        ALTERNATE_KEY_COLUMNS.add("bomm_parent_object_id");
        ALTERNATE_KEY_COLUMNS.add("mir_object_unique_name");
    }

    public ORMMirDelimitedFileDescriptor() throws SDKException {
        // Passes the type name and both shared key lists to ConfigurationObject; an SDKException
        // thrown by that constructor propagates to the caller.
        super("MirDelimitedFileDescriptor", PRIMARY_KEY_COLUMNS, ALTERNATE_KEY_COLUMNS);
    }

    public void setPrimaryKey(final String[] argPKValues) {
        int i = 0;
        // Only element 0 is read, since the primary key has one column. Extra elements are
        // ignored, an empty array throws ArrayIndexOutOfBoundsException and a null array throws
        // NullPointerException.
        setBommMirObjectId(argPKValues[i++]);
    }

    public final void setIdentity(final String argIdentity) throws SDKException {
        // The identity is the primary key value, so setIdentity, getIdentity and setPrimaryKey all
        // read or write the same bommMirObjectId field.
        setBommMirObjectId(argIdentity);
    }

    @Override
    public final String getIdentity() {
        return getBommMirObjectId();
    }

    public final boolean hasIdentity() {
        // These answers are constants: this type reports an identity, a technical name and a
        // parent id regardless of whether the matching properties are currently null.
        return true;
    }

    public final boolean hasTechnicalName() {
        return true;
    }

    @Override
    public final void setParentId(final String argParentId) {
        // The parent id is stored as bomm_parent_object_id, the column that getParentColumnName
        // names and the second column of the alternate key.
        setBommParentObjectId(argParentId);
    }

    public final String getParentId() {
        return getBommParentObjectId();
    }

    public final boolean hasParentId() {
        return true;
    }

    /**
     * Allowed child and parent type names, built on the first call to getChildren or
     * getParentTypes and reused by this instance afterwards.
     */
    private String[] children;
    private String[] parents;

    protected void clearAllProperties() {
        // Nulls every property, both inherited and local. differ skips null properties, so after a
        // reset only properties that are set again can make it report a change; annotation is the
        // exception, because differ refills a null annotation from the table.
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
        setDelimiter(null);
        setPreservedelimiters(null);
        setEscapecharacter(null);
    }

    /**
     * Writes this object's properties into the table's current row. The first four columns are
     * written on every call; the rest, including business name, description and annotation, are
     * written only when the inherited allColumns flag is set.
     */
    protected void setColumns(final MMThreadData argThreadData) throws SDKException {
        final Table table = getTable();
        table.setColumnData(argThreadData, "bomm_mir_object_id", getBommMirObjectId());
        table.setColumnData(argThreadData, "is_current_version", getIsCurrentVersion());
        table.setColumnData(argThreadData, "batch_status", getBatchStatus());
        table.setColumnData(argThreadData, "end_dt", getEndDt());
        // When allColumns is false, every column other than the four above keeps whatever the
        // table already holds.
        if (allColumns) {
            table.setColumnData(argThreadData, "has_extended_text", getHasExtendedText());
            table.setColumnData(argThreadData, "effective_dt", getEffectiveDt());
            table.setColumnData(argThreadData, "configuration_id", getConfigurationId());
            table.setColumnData(argThreadData, "create_actor_id", getCreateActorId());
            table.setColumnData(argThreadData, "update_actor_id", getUpdateActorId());
            table.setColumnData(argThreadData, "checkpoint_id", getCheckpointId());
            table.setColumnData(argThreadData, "audit_comment", getAuditComment());
            // getPropertyBag, and several getters called below, can resolve flagged extended text
            // and store the resolved value in the table through the two-argument setColumnData
            // before the value is copied here.
            table.setColumnData(argThreadData, "property_bag", getPropertyBag());
            table.setColumnData(argThreadData, "bomm_parent_object_id", getBommParentObjectId());
            table.setColumnData(argThreadData, "is_mir_parent", getIsMirParent());
            table.setColumnData(argThreadData, "dictionary_id", getDictionaryId());
            table.setColumnData(argThreadData, "technical_name", getTechnicalName());
            table.setColumnData(argThreadData, "mir_object_type_cd", getMirObjectTypeCd());
            table.setColumnData(argThreadData, "mir_object_type", getMirObjectType());
            table.setColumnData(argThreadData, "mir_object_name", getMirObjectName());
            table.setColumnData(argThreadData, "mir_object_unique_name", getMirObjectUniqueName());
            table.setColumnData(argThreadData, "descriptionuq", getDescriptionuq());
            table.setColumnData(argThreadData, "name", getName());
            table.setColumnData(argThreadData, "nativeid", getNativeid());
            table.setColumnData(argThreadData, "nativetype", getNativetype());
            table.setColumnData(argThreadData, "codepage", getCodepage());
            table.setColumnData(argThreadData, "firstrowstoskip", getFirstrowstoskip());
            table.setColumnData(argThreadData, "nullcharacterstring", getNullcharacterstring());
            table.setColumnData(argThreadData, "trimspaces", getTrimspaces());
            table.setColumnData(argThreadData, "decimalseparator", getDecimalseparator());
            table.setColumnData(argThreadData, "thousandsseparator", getThousandsseparator());
            table.setColumnData(argThreadData, "dateformat", getDateformat());
            table.setColumnData(argThreadData, "delimiter", getDelimiter());
            table.setColumnData(argThreadData, "preservedelimiters", getPreservedelimiters());
            table.setColumnData(argThreadData, "escapecharacter", getEscapecharacter());
            // The dictionary values are written through their own Table setters rather than
            // setColumnData, which mirrors how differ and setProperties read them.
            table.setBusinessName(argThreadData, getBusinessName());
            table.setDescription(argThreadData, getDescription());
            table.setAnnotation(argThreadData, getAnnotation());
        }
    }

    /**
     * Uses the same column split as the one-argument setColumns. Every value comes straight from
     * the current SQL row of argProcessor by column name, so this object's fields and their
     * extended-text getters are bypassed.
     */
    protected void setColumns(final MMThreadData argThreadData, final MMSqlProcessor argProcessor) throws SDKException {
        final Table table = getTable();
        try {
            table.setColumnData(argThreadData, "bomm_mir_object_id", argProcessor.getString("bomm_mir_object_id"));
            table.setColumnData(argThreadData, "is_current_version", argProcessor.getString("is_current_version"));
            table.setColumnData(argThreadData, "batch_status", argProcessor.getString("batch_status"));
            table.setColumnData(argThreadData, "end_dt", argProcessor.getString("end_dt"));
            if (allColumns) {
                table.setColumnData(argThreadData, "has_extended_text", argProcessor.getString("has_extended_text"));
                table.setColumnData(argThreadData, "effective_dt", argProcessor.getString("effective_dt"));
                table.setColumnData(argThreadData, "configuration_id", argProcessor.getString("configuration_id"));
                table.setColumnData(argThreadData, "create_actor_id", argProcessor.getString("create_actor_id"));
                table.setColumnData(argThreadData, "update_actor_id", argProcessor.getString("update_actor_id"));
                table.setColumnData(argThreadData, "checkpoint_id", argProcessor.getString("checkpoint_id"));
                table.setColumnData(argThreadData, "audit_comment", argProcessor.getString("audit_comment"));
                table.setColumnData(argThreadData, "property_bag", argProcessor.getString("property_bag"));
                table.setColumnData(argThreadData, "bomm_parent_object_id", argProcessor.getString("bomm_parent_object_id"));
                table.setColumnData(argThreadData, "is_mir_parent", argProcessor.getString("is_mir_parent"));
                table.setColumnData(argThreadData, "dictionary_id", argProcessor.getString("dictionary_id"));
                table.setColumnData(argThreadData, "technical_name", argProcessor.getString("technical_name"));
                table.setColumnData(argThreadData, "mir_object_type_cd", argProcessor.getString("mir_object_type_cd"));
                table.setColumnData(argThreadData, "mir_object_type", argProcessor.getString("mir_object_type"));
                table.setColumnData(argThreadData, "mir_object_name", argProcessor.getString("mir_object_name"));
                table.setColumnData(argThreadData, "mir_object_unique_name", argProcessor.getString("mir_object_unique_name"));
                table.setColumnData(argThreadData, "descriptionuq", argProcessor.getString("descriptionuq"));
                table.setColumnData(argThreadData, "name", argProcessor.getString("name"));
                table.setColumnData(argThreadData, "nativeid", argProcessor.getString("nativeid"));
                table.setColumnData(argThreadData, "nativetype", argProcessor.getString("nativetype"));
                table.setColumnData(argThreadData, "codepage", argProcessor.getString("codepage"));
                table.setColumnData(argThreadData, "firstrowstoskip", argProcessor.getString("firstrowstoskip"));
                table.setColumnData(argThreadData, "nullcharacterstring", argProcessor.getString("nullcharacterstring"));
                table.setColumnData(argThreadData, "trimspaces", argProcessor.getString("trimspaces"));
                table.setColumnData(argThreadData, "decimalseparator", argProcessor.getString("decimalseparator"));
                table.setColumnData(argThreadData, "thousandsseparator", argProcessor.getString("thousandsseparator"));
                table.setColumnData(argThreadData, "dateformat", argProcessor.getString("dateformat"));
                table.setColumnData(argThreadData, "delimiter", argProcessor.getString("delimiter"));
                table.setColumnData(argThreadData, "preservedelimiters", argProcessor.getString("preservedelimiters"));
                table.setColumnData(argThreadData, "escapecharacter", argProcessor.getString("escapecharacter"));
                // The dictionary values come from the cursor columns business_name, description
                // and annotation, the same names that getValue accepts.
                table.setBusinessName(argThreadData, argProcessor.getString("business_name"));
                table.setDescription(argThreadData, argProcessor.getString("description"));
                table.setAnnotation(argThreadData, argProcessor.getString("annotation"));
            }
        } catch (SQLException e) {
            // An SQLException from any read stops the copy at that column. Columns written before
            // it stay in the table, and the exception is passed to the inherited
            // handleSQLException.
            handleSQLException(e);
        }
    }

    /**
     * Tests the table's current row against this object's alternate key: configuration id, parent
     * object id and unique name, in that order, returning false at the first mismatch. The primary
     * key is not consulted. For example, with unique name "X" against a row holding "Y", the first
     * two checks pass and the third returns false.
     */
    protected boolean found(final MMThreadData argThreadData) {
        final Table table = getTable();
        if (!checkEqual(getConfigurationId(), table.getColumnData(argThreadData, "configuration_id"))) {
            return false;
        }
        if (!checkEqual(getBommParentObjectId(), table.getColumnData(argThreadData, "bomm_parent_object_id"))) {
            return false;
        }
        if (!checkEqual(getMirObjectUniqueName(), table.getColumnData(argThreadData, "mir_object_unique_name"))) {
            return false;
        }
        return true;
    }

    /**
     * Compares this object's properties with the table's current row and records which side
     * differs in tableDiffer and dictionaryDiffer. A null property means "leave unchanged" and is
     * never reported as a difference. The three dictionary values are all checked first, so
     * dictionaryDiffer is complete even when a column mismatch ends the method early. Column
     * checks stop at the first mismatch, so the later columns are not looked at.
     */
    protected boolean differ(final MMThreadData argThreadData) {
        // One local variable is reused for each property in turn.
        String value = null;
        // Extended text is switched off for the whole comparison and switched back on in finally,
        // so early returns and exceptions also restore it. It is set to true afterwards regardless
        // of its setting before the call.
        ExtendedText.setEnableExtendedText(false);
        try {
            // Both flags are reset first, so after the call they describe this comparison only.
            tableDiffer = false;
            dictionaryDiffer = false;
            final Table table = getTable();
            value = getBusinessName();
            if (value != null && !checkEqual(value, table.getBusinessName(argThreadData))) {
                dictionaryDiffer = true;
            }
            value = getDescription();
            if (value != null && !checkEqual(value, table.getDescription(argThreadData))) {
                dictionaryDiffer = true;
            }
            value = getAnnotation();
            // A null annotation is filled from the table instead of being skipped. After differ
            // the object therefore carries the table's annotation, and a later setColumns with
            // allColumns set writes that same value back.
            if (value == null) {
                setAnnotation(table.getAnnotation(argThreadData));
            } else if (!checkEqual(value, table.getAnnotation(argThreadData))) {
                dictionaryDiffer = true;
            }
            value = getBommMirObjectId();
            // Each column check from here returns true at its first mismatch with tableDiffer set.
            // Example: business name "A" against the table's "B" sets dictionaryDiffer; if
            // is_current_version then also differs, the call returns true with both flags set and
            // never reads batch_status.
            if (value != null && !checkEqual(value, table.getColumnData(argThreadData, "bomm_mir_object_id"))) {
                tableDiffer = true;
                return true;
            }
            value = getIsCurrentVersion();
            if (value != null && !checkEqual(value, table.getColumnData(argThreadData, "is_current_version"))) {
                tableDiffer = true;
                return true;
            }
            value = getBatchStatus();
            if (value != null && !checkEqual(value, table.getColumnData(argThreadData, "batch_status"))) {
                tableDiffer = true;
                return true;
            }
            // has_extended_text is compared before end_dt here, which is not the order setColumns
            // uses. Reordering the checks leaves the result and both flags the same, but changes
            // which getters run before a mismatch ends the method.
            value = getHasExtendedText();
            if (value != null && !checkEqual(value, table.getColumnData(argThreadData, "has_extended_text"))) {
                tableDiffer = true;
                return true;
            }
            value = getEndDt();
            if (value != null && !checkEqual(value, table.getColumnData(argThreadData, "end_dt"))) {
                tableDiffer = true;
                return true;
            }
            value = getEffectiveDt();
            if (value != null && !checkEqual(value, table.getColumnData(argThreadData, "effective_dt"))) {
                tableDiffer = true;
                return true;
            }
            value = getConfigurationId();
            if (value != null && !checkEqual(value, table.getColumnData(argThreadData, "configuration_id"))) {
                tableDiffer = true;
                return true;
            }
            value = getCreateActorId();
            if (value != null && !checkEqual(value, table.getColumnData(argThreadData, "create_actor_id"))) {
                tableDiffer = true;
                return true;
            }
            value = getUpdateActorId();
            if (value != null && !checkEqual(value, table.getColumnData(argThreadData, "update_actor_id"))) {
                tableDiffer = true;
                return true;
            }
            value = getCheckpointId();
            if (value != null && !checkEqual(value, table.getColumnData(argThreadData, "checkpoint_id"))) {
                tableDiffer = true;
                return true;
            }
            value = getAuditComment();
            if (value != null && !checkEqual(value, table.getColumnData(argThreadData, "audit_comment"))) {
                tableDiffer = true;
                return true;
            }
            // getPropertyBag and the other extended-text getters below run while extended text is
            // switched off by the call at the start of this method.
            value = getPropertyBag();
            if (value != null && !checkEqual(value, table.getColumnData(argThreadData, "property_bag"))) {
                tableDiffer = true;
                return true;
            }
            value = getBommParentObjectId();
            if (value != null && !checkEqual(value, table.getColumnData(argThreadData, "bomm_parent_object_id"))) {
                tableDiffer = true;
                return true;
            }
            value = getIsMirParent();
            if (value != null && !checkEqual(value, table.getColumnData(argThreadData, "is_mir_parent"))) {
                tableDiffer = true;
                return true;
            }
            value = getDictionaryId();
            if (value != null && !checkEqual(value, table.getColumnData(argThreadData, "dictionary_id"))) {
                tableDiffer = true;
                return true;
            }
            value = getTechnicalName();
            if (value != null && !checkEqual(value, table.getColumnData(argThreadData, "technical_name"))) {
                tableDiffer = true;
                return true;
            }
            value = getMirObjectTypeCd();
            if (value != null && !checkEqual(value, table.getColumnData(argThreadData, "mir_object_type_cd"))) {
                tableDiffer = true;
                return true;
            }
            value = getMirObjectType();
            if (value != null && !checkEqual(value, table.getColumnData(argThreadData, "mir_object_type"))) {
                tableDiffer = true;
                return true;
            }
            value = getMirObjectName();
            if (value != null && !checkEqual(value, table.getColumnData(argThreadData, "mir_object_name"))) {
                tableDiffer = true;
                return true;
            }
            value = getMirObjectUniqueName();
            if (value != null && !checkEqual(value, table.getColumnData(argThreadData, "mir_object_unique_name"))) {
                tableDiffer = true;
                return true;
            }
            value = getDescriptionuq();
            if (value != null && !checkEqual(value, table.getColumnData(argThreadData, "descriptionuq"))) {
                tableDiffer = true;
                return true;
            }
            value = getName();
            if (value != null && !checkEqual(value, table.getColumnData(argThreadData, "name"))) {
                tableDiffer = true;
                return true;
            }
            value = getNativeid();
            if (value != null && !checkEqual(value, table.getColumnData(argThreadData, "nativeid"))) {
                tableDiffer = true;
                return true;
            }
            value = getNativetype();
            if (value != null && !checkEqual(value, table.getColumnData(argThreadData, "nativetype"))) {
                tableDiffer = true;
                return true;
            }
            value = getCodepage();
            if (value != null && !checkEqual(value, table.getColumnData(argThreadData, "codepage"))) {
                tableDiffer = true;
                return true;
            }
            value = getFirstrowstoskip();
            if (value != null && !checkEqual(value, table.getColumnData(argThreadData, "firstrowstoskip"))) {
                tableDiffer = true;
                return true;
            }
            value = getNullcharacterstring();
            if (value != null && !checkEqual(value, table.getColumnData(argThreadData, "nullcharacterstring"))) {
                tableDiffer = true;
                return true;
            }
            value = getTrimspaces();
            if (value != null && !checkEqual(value, table.getColumnData(argThreadData, "trimspaces"))) {
                tableDiffer = true;
                return true;
            }
            value = getDecimalseparator();
            if (value != null && !checkEqual(value, table.getColumnData(argThreadData, "decimalseparator"))) {
                tableDiffer = true;
                return true;
            }
            value = getThousandsseparator();
            if (value != null && !checkEqual(value, table.getColumnData(argThreadData, "thousandsseparator"))) {
                tableDiffer = true;
                return true;
            }
            value = getDateformat();
            if (value != null && !checkEqual(value, table.getColumnData(argThreadData, "dateformat"))) {
                tableDiffer = true;
                return true;
            }
            value = getDelimiter();
            if (value != null && !checkEqual(value, table.getColumnData(argThreadData, "delimiter"))) {
                tableDiffer = true;
                return true;
            }
            value = getPreservedelimiters();
            if (value != null && !checkEqual(value, table.getColumnData(argThreadData, "preservedelimiters"))) {
                tableDiffer = true;
                return true;
            }
            value = getEscapecharacter();
            if (value != null && !checkEqual(value, table.getColumnData(argThreadData, "escapecharacter"))) {
                tableDiffer = true;
                return true;
            }
            // Reached only when no column differed, so tableDiffer is false here and the result
            // equals dictionaryDiffer.
            return tableDiffer || dictionaryDiffer;
        } finally {
            ExtendedText.setEnableExtendedText(true);
        }
    }

    /**
     * Loads every property from the table's current row. It is the reverse of the one-argument
     * setColumns, except that it always copies all columns regardless of allColumns. Values stored
     * here that carry the extended-text flag are resolved later by the getters, when
     * has_extended_text is "Y".
     */
    protected void setProperties(final MMThreadData argThreadData) {
        final Table table = getTable();
        setBusinessName(table.getBusinessName(argThreadData));
        setDescription(table.getDescription(argThreadData));
        setAnnotation(table.getAnnotation(argThreadData));
        setBommMirObjectId(table.getColumnData(argThreadData, "bomm_mir_object_id"));
        setIsCurrentVersion(table.getColumnData(argThreadData, "is_current_version"));
        setBatchStatus(table.getColumnData(argThreadData, "batch_status"));
        // has_extended_text is loaded along with the other columns, and every extended-text getter
        // tests it each time it runs, so this one value decides whether any later read resolves
        // extended text.
        setHasExtendedText(table.getColumnData(argThreadData, "has_extended_text"));
        setEndDt(table.getColumnData(argThreadData, "end_dt"));
        setEffectiveDt(table.getColumnData(argThreadData, "effective_dt"));
        setConfigurationId(table.getColumnData(argThreadData, "configuration_id"));
        setCreateActorId(table.getColumnData(argThreadData, "create_actor_id"));
        setUpdateActorId(table.getColumnData(argThreadData, "update_actor_id"));
        setCheckpointId(table.getColumnData(argThreadData, "checkpoint_id"));
        setAuditComment(table.getColumnData(argThreadData, "audit_comment"));
        setPropertyBag(table.getColumnData(argThreadData, "property_bag"));
        setBommParentObjectId(table.getColumnData(argThreadData, "bomm_parent_object_id"));
        setIsMirParent(table.getColumnData(argThreadData, "is_mir_parent"));
        setDictionaryId(table.getColumnData(argThreadData, "dictionary_id"));
        setTechnicalName(table.getColumnData(argThreadData, "technical_name"));
        setMirObjectTypeCd(table.getColumnData(argThreadData, "mir_object_type_cd"));
        setMirObjectType(table.getColumnData(argThreadData, "mir_object_type"));
        setMirObjectName(table.getColumnData(argThreadData, "mir_object_name"));
        setMirObjectUniqueName(table.getColumnData(argThreadData, "mir_object_unique_name"));
        setDescriptionuq(table.getColumnData(argThreadData, "descriptionuq"));
        setName(table.getColumnData(argThreadData, "name"));
        setNativeid(table.getColumnData(argThreadData, "nativeid"));
        setNativetype(table.getColumnData(argThreadData, "nativetype"));
        setCodepage(table.getColumnData(argThreadData, "codepage"));
        setFirstrowstoskip(table.getColumnData(argThreadData, "firstrowstoskip"));
        setNullcharacterstring(table.getColumnData(argThreadData, "nullcharacterstring"));
        setTrimspaces(table.getColumnData(argThreadData, "trimspaces"));
        setDecimalseparator(table.getColumnData(argThreadData, "decimalseparator"));
        setThousandsseparator(table.getColumnData(argThreadData, "thousandsseparator"));
        setDateformat(table.getColumnData(argThreadData, "dateformat"));
        setDelimiter(table.getColumnData(argThreadData, "delimiter"));
        setPreservedelimiters(table.getColumnData(argThreadData, "preservedelimiters"));
        setEscapecharacter(table.getColumnData(argThreadData, "escapecharacter"));
    }

    /**
     * Looks up a property by column name. The name is lowercased first, so the lookup ignores
     * case, and a null name throws NullPointerException. An unknown name returns null, which a
     * caller cannot tell apart from a known property that is null. Example: "DELIMITER" becomes
     * "delimiter" and returns getDelimiter(), resolving extended text if flagged.
     */
    public final String getValue(final String argName) {
        final String name = argName.toLowerCase();
        if (name.equals("business_name")) {
            return getBusinessName();
        }
        if (name.equals("description")) {
            return getDescription();
        }
        if (name.equals("annotation")) {
            return getAnnotation();
        }
        if (name.equals("bomm_mir_object_id")) {
            return getBommMirObjectId();
        }
        if (name.equals("is_current_version")) {
            return getIsCurrentVersion();
        }
        if (name.equals("batch_status")) {
            return getBatchStatus();
        }
        if (name.equals("has_extended_text")) {
            return getHasExtendedText();
        }
        if (name.equals("end_dt")) {
            return getEndDt();
        }
        if (name.equals("effective_dt")) {
            return getEffectiveDt();
        }
        if (name.equals("configuration_id")) {
            return getConfigurationId();
        }
        if (name.equals("create_actor_id")) {
            return getCreateActorId();
        }
        if (name.equals("update_actor_id")) {
            return getUpdateActorId();
        }
        if (name.equals("checkpoint_id")) {
            return getCheckpointId();
        }
        if (name.equals("audit_comment")) {
            return getAuditComment();
        }
        if (name.equals("property_bag")) {
            return getPropertyBag();
        }
        if (name.equals("bomm_parent_object_id")) {
            return getBommParentObjectId();
        }
        if (name.equals("is_mir_parent")) {
            return getIsMirParent();
        }
        if (name.equals("dictionary_id")) {
            return getDictionaryId();
        }
        if (name.equals("technical_name")) {
            return getTechnicalName();
        }
        if (name.equals("mir_object_type_cd")) {
            return getMirObjectTypeCd();
        }
        if (name.equals("mir_object_type")) {
            return getMirObjectType();
        }
        if (name.equals("mir_object_name")) {
            return getMirObjectName();
        }
        if (name.equals("mir_object_unique_name")) {
            return getMirObjectUniqueName();
        }
        if (name.equals("descriptionuq")) {
            return getDescriptionuq();
        }
        if (name.equals("name")) {
            return getName();
        }
        if (name.equals("nativeid")) {
            return getNativeid();
        }
        if (name.equals("nativetype")) {
            return getNativetype();
        }
        if (name.equals("codepage")) {
            return getCodepage();
        }
        if (name.equals("firstrowstoskip")) {
            return getFirstrowstoskip();
        }
        if (name.equals("nullcharacterstring")) {
            return getNullcharacterstring();
        }
        if (name.equals("trimspaces")) {
            return getTrimspaces();
        }
        if (name.equals("decimalseparator")) {
            return getDecimalseparator();
        }
        if (name.equals("thousandsseparator")) {
            return getThousandsseparator();
        }
        if (name.equals("dateformat")) {
            return getDateformat();
        }
        if (name.equals("delimiter")) {
            return getDelimiter();
        }
        if (name.equals("preservedelimiters")) {
            return getPreservedelimiters();
        }
        if (name.equals("escapecharacter")) {
            return getEscapecharacter();
        }
        return null;
    }

    /**
     * The index follows PRIMARY_KEY_COLUMNS: 0 gives the object id, and any other index, including
     * a negative one, gives null.
     */
    protected String getPKColValue(final int argIdx) {
        switch (argIdx) {
            case 0:
                return getBommMirObjectId();
            default:
                return null;
        }
    }

    /**
     * The index follows ALTERNATE_KEY_COLUMNS: 0 configuration id, 1 parent object id, 2 unique
     * name; any other index gives null. For example, getAKColValue(2) returns
     * getMirObjectUniqueName().
     */
    protected String getAKColValue(final int argIdx) {
        switch (argIdx) {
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
     * This is the column that setParentId and getParentId use, and one that found compares as part
     * of the alternate key.
     */
    public String getParentColumnName() {
        return "bomm_parent_object_id";
    }

    public String[] getParentTypes() {
        // The cached array itself is returned, not a copy, so a caller that changes its elements
        // changes what later calls see.
        if (parents == null) {
            parents = new String[] {
                "MirQueryTable",
                "MirFlatTextFile"
            };
        }
        return parents;
    }

    public String[] getChildren() {
        // As with getParentTypes, this array is built once per instance and then returned by
        // reference.
        if (children == null) {
            children = new String[] {
                "MirNote",
                "MirPropertyValue"
            };
        }
        return children;
    }

    /**
     * Properties declared by this class. Each setter stores whatever Column.truncateValue returns
     * for its argument, so a getter can return a different string from the one that was passed in.
     */
    private String bommMirObjectId;
    private String hasExtendedText;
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
    private String codepage;
    private String firstrowstoskip;
    private String nullcharacterstring;
    private String trimspaces;
    private String decimalseparator;
    private String thousandsseparator;
    private String dateformat;
    private String delimiter;
    private String preservedelimiters;
    private String escapecharacter;

    public void setBommMirObjectId(final String argBommMirObjectId) {
        bommMirObjectId = Column.truncateValue(argBommMirObjectId);
    }
    public String getBommMirObjectId() {
        return bommMirObjectId;
    }

    public void setHasExtendedText(final String argHasExtendedText) {
        hasExtendedText = Column.truncateValue(argHasExtendedText);
    }
    /**
     * Returned raw with no extended-text step. The other getters compare it with "Y" using equals,
     * so any other value, including null or a lowercase "y", turns resolution off for all of them.
     */
    public String getHasExtendedText() {
        return hasExtendedText;
    }

    public void setPropertyBag(final String argPropertyBag) {
        propertyBag = Column.truncateValue(argPropertyBag);
    }
    public String getPropertyBag() {
        try {
            // Resolve flagged extended text and cache the full value in the field and the table.
            final String prop  = propertyBag;
            // Resolution runs only when has_extended_text is exactly "Y" and the stored value
            // carries the ExtendedText flag; otherwise the stored value is returned as it is.
            if ("Y".equals(getHasExtendedText())) {
                if (ExtendedText.containsFlag(propertyBag)) {
                    final String ext = ExtendedText.get(prop);
                    // The != operator compares references, so the table write happens only when
                    // ExtendedText.get returned a different String object from the one it was
                    // given.
                    if (ext != prop) {
                        getTable().setColumnData("property_bag", ext);
                        // The field takes ext only if it still holds the value read into prop. If
                        // the field was replaced while ExtendedText.get ran, the newer value is
                        // kept and returned, while the table already holds ext.
                        propertyBag = (prop == propertyBag) ? ext : propertyBag;
                    }
                }
            }
            return propertyBag;
        } catch (SDKException argSDKException) {
            // Both checked failures are rethrown unchecked as CoreRuntimeException, so callers
            // such as setColumns and differ get no checked exception from this getter.
            throw new CoreRuntimeException(argSDKException);
        } catch (SQLException argSQLException) {
            throw new CoreRuntimeException(argSQLException);
        }
    }

    public void setBommParentObjectId(final String argBommParentObjectId) {
        bommParentObjectId = Column.truncateValue(argBommParentObjectId);
    }
    public String getBommParentObjectId() {
        return bommParentObjectId;
    }

    public void setIsMirParent(final String argIsMirParent) {
        isMirParent = Column.truncateValue(argIsMirParent);
    }
    public String getIsMirParent() {
        return isMirParent;
    }

    public void setDictionaryId(final String argDictionaryId) {
        // Writes the inherited dictionaryId field; the fields declared by this class do not
        // include one of that name.
        dictionaryId = Column.truncateValue(argDictionaryId);
    }
    public String getDictionaryId() {
        return dictionaryId;
    }

    /**
     * Private, so code outside this class can change the type code only through setProperties or
     * clearAllProperties.
     */
    private void setMirObjectTypeCd(final String argMirObjectTypeCd) {
        mirObjectTypeCd = Column.truncateValue(argMirObjectTypeCd);
    }
    public String getMirObjectTypeCd() {
        return mirObjectTypeCd;
    }

    public void setMirObjectType(final String argMirObjectType) {
        mirObjectType = Column.truncateValue(argMirObjectType);
    }
    public String getMirObjectType() {
        return mirObjectType;
    }

    public void setMirObjectName(final String argMirObjectName) {
        mirObjectName = Column.truncateValue(argMirObjectName);
    }
    public String getMirObjectName() {
        try {
            final String prop  = mirObjectName;
            // Same resolve-and-cache steps as getPropertyBag, with the resolved text going to the
            // mir_object_name column. If has_extended_text is "N", a flagged value is returned
            // unresolved.
            if ("Y".equals(getHasExtendedText())) {
                if (ExtendedText.containsFlag(mirObjectName)) {
                    final String ext = ExtendedText.get(prop);
                    if (ext != prop) {
                        getTable().setColumnData("mir_object_name", ext);
                        mirObjectName = (prop == mirObjectName) ? ext : mirObjectName;
                    }
                }
            }
            return mirObjectName;
        } catch (SDKException argSDKException) {
            throw new CoreRuntimeException(argSDKException);
        } catch (SQLException argSQLException) {
            throw new CoreRuntimeException(argSQLException);
        }
    }

    public void setMirObjectUniqueName(final String argMirObjectUniqueName) {
        mirObjectUniqueName = Column.truncateValue(argMirObjectUniqueName);
    }
    /**
     * Returned as stored, with no extended-text step, so found and differ always compare the raw
     * unique name.
     */
    public String getMirObjectUniqueName() {
        return mirObjectUniqueName;
    }

    public void setDescriptionuq(final String argDescriptionuq) {
        descriptionuq = Column.truncateValue(argDescriptionuq);
    }
    public String getDescriptionuq() {
        try {
            final String prop  = descriptionuq;
            // Once resolved text replaces the flagged value in both the field and the
            // descriptionuq column, later calls skip ExtendedText.get unless the resolved text
            // itself carries the flag.
            if ("Y".equals(getHasExtendedText())) {
                if (ExtendedText.containsFlag(descriptionuq)) {
                    final String ext = ExtendedText.get(prop);
                    if (ext != prop) {
                        getTable().setColumnData("descriptionuq", ext);
                        descriptionuq = (prop == descriptionuq) ? ext : descriptionuq;
                    }
                }
            }
            return descriptionuq;
        } catch (SDKException argSDKException) {
            throw new CoreRuntimeException(argSDKException);
        } catch (SQLException argSQLException) {
            throw new CoreRuntimeException(argSQLException);
        }
    }

    public void setName(final String argName) {
        name = Column.truncateValue(argName);
    }
    public String getName() {
        try {
            final String prop  = name;
            // getValue("name") reaches this getter, so a lookup by name can also write resolved
            // text into the name column.
            if ("Y".equals(getHasExtendedText())) {
                if (ExtendedText.containsFlag(name)) {
                    final String ext = ExtendedText.get(prop);
                    if (ext != prop) {
                        getTable().setColumnData("name", ext);
                        name = (prop == name) ? ext : name;
                    }
                }
            }
            return name;
        } catch (SDKException argSDKException) {
            throw new CoreRuntimeException(argSDKException);
        } catch (SQLException argSQLException) {
            throw new CoreRuntimeException(argSQLException);
        }
    }

    public void setNativeid(final String argNativeid) {
        nativeid = Column.truncateValue(argNativeid);
    }
    public String getNativeid() {
        try {
            final String prop  = nativeid;
            // The same resolution applies to nativeid; an exception from ExtendedText.get leaves
            // both the field and the table unchanged, because nothing is written before that call
            // returns.
            if ("Y".equals(getHasExtendedText())) {
                if (ExtendedText.containsFlag(nativeid)) {
                    final String ext = ExtendedText.get(prop);
                    if (ext != prop) {
                        getTable().setColumnData("nativeid", ext);
                        nativeid = (prop == nativeid) ? ext : nativeid;
                    }
                }
            }
            return nativeid;
        } catch (SDKException argSDKException) {
            throw new CoreRuntimeException(argSDKException);
        } catch (SQLException argSQLException) {
            throw new CoreRuntimeException(argSQLException);
        }
    }

    public void setNativetype(final String argNativetype) {
        nativetype = Column.truncateValue(argNativetype);
    }
    public String getNativetype() {
        try {
            final String prop  = nativetype;
            // The resolved native type is stored in the nativetype column before the field is
            // updated, so the table holds ext even when the field keeps a newer value.
            if ("Y".equals(getHasExtendedText())) {
                if (ExtendedText.containsFlag(nativetype)) {
                    final String ext = ExtendedText.get(prop);
                    if (ext != prop) {
                        getTable().setColumnData("nativetype", ext);
                        nativetype = (prop == nativetype) ? ext : nativetype;
                    }
                }
            }
            return nativetype;
        } catch (SDKException argSDKException) {
            throw new CoreRuntimeException(argSDKException);
        } catch (SQLException argSQLException) {
            throw new CoreRuntimeException(argSQLException);
        }
    }

    public void setCodepage(final String argCodepage) {
        codepage = Column.truncateValue(argCodepage);
    }
    public String getCodepage() {
        try {
            final String prop  = codepage;
            // The code page follows the same path; with has_extended_text null, "Y".equals returns
            // false, and the stored value is returned without touching the table.
            if ("Y".equals(getHasExtendedText())) {
                if (ExtendedText.containsFlag(codepage)) {
                    final String ext = ExtendedText.get(prop);
                    if (ext != prop) {
                        getTable().setColumnData("codepage", ext);
                        codepage = (prop == codepage) ? ext : codepage;
                    }
                }
            }
            return codepage;
        } catch (SDKException argSDKException) {
            throw new CoreRuntimeException(argSDKException);
        } catch (SQLException argSQLException) {
            throw new CoreRuntimeException(argSQLException);
        }
    }

    public void setFirstrowstoskip(final String argFirstrowstoskip) {
        firstrowstoskip = Column.truncateValue(argFirstrowstoskip);
    }
    /**
     * firstrowstoskip never goes through ExtendedText, so a flagged value stored here is returned
     * unchanged.
     */
    public String getFirstrowstoskip() {
        return firstrowstoskip;
    }

    public void setNullcharacterstring(final String argNullcharacterstring) {
        nullcharacterstring = Column.truncateValue(argNullcharacterstring);
    }
    public String getNullcharacterstring() {
        try {
            final String prop  = nullcharacterstring;
            // The null character string is resolved like the other extended-text properties and
            // written to the nullcharacterstring column.
            if ("Y".equals(getHasExtendedText())) {
                if (ExtendedText.containsFlag(nullcharacterstring)) {
                    final String ext = ExtendedText.get(prop);
                    if (ext != prop) {
                        getTable().setColumnData("nullcharacterstring", ext);
                        nullcharacterstring = (prop == nullcharacterstring) ? ext : nullcharacterstring;
                    }
                }
            }
            return nullcharacterstring;
        } catch (SDKException argSDKException) {
            throw new CoreRuntimeException(argSDKException);
        } catch (SQLException argSQLException) {
            throw new CoreRuntimeException(argSQLException);
        }
    }

    public void setTrimspaces(final String argTrimspaces) {
        trimspaces = Column.truncateValue(argTrimspaces);
    }
    /**
     * trimspaces is returned as stored; it has no extended-text step.
     */
    public String getTrimspaces() {
        return trimspaces;
    }

    public void setDecimalseparator(final String argDecimalseparator) {
        decimalseparator = Column.truncateValue(argDecimalseparator);
    }
    public String getDecimalseparator() {
        try {
            final String prop  = decimalseparator;
            // The decimal separator is resolved into the decimalseparator column under the same
            // "Y" and flag checks.
            if ("Y".equals(getHasExtendedText())) {
                if (ExtendedText.containsFlag(decimalseparator)) {
                    final String ext = ExtendedText.get(prop);
                    if (ext != prop) {
                        getTable().setColumnData("decimalseparator", ext);
                        decimalseparator = (prop == decimalseparator) ? ext : decimalseparator;
                    }
                }
            }
            return decimalseparator;
        } catch (SDKException argSDKException) {
            throw new CoreRuntimeException(argSDKException);
        } catch (SQLException argSQLException) {
            throw new CoreRuntimeException(argSQLException);
        }
    }

    public void setThousandsseparator(final String argThousandsseparator) {
        thousandsseparator = Column.truncateValue(argThousandsseparator);
    }
    public String getThousandsseparator() {
        try {
            final String prop  = thousandsseparator;
            // The thousands separator follows the same steps, caching the resolved value in the
            // thousandsseparator column and the field.
            if ("Y".equals(getHasExtendedText())) {
                if (ExtendedText.containsFlag(thousandsseparator)) {
                    final String ext = ExtendedText.get(prop);
                    if (ext != prop) {
                        getTable().setColumnData("thousandsseparator", ext);
                        thousandsseparator = (prop == thousandsseparator) ? ext : thousandsseparator;
                    }
                }
            }
            return thousandsseparator;
        } catch (SDKException argSDKException) {
            throw new CoreRuntimeException(argSDKException);
        } catch (SQLException argSQLException) {
            throw new CoreRuntimeException(argSQLException);
        }
    }

    public void setDateformat(final String argDateformat) {
        dateformat = Column.truncateValue(argDateformat);
    }
    public String getDateformat() {
        try {
            final String prop  = dateformat;
            // The date format is resolved the same way; setColumns and differ read it through this
            // getter, so a resolution can happen during either call.
            if ("Y".equals(getHasExtendedText())) {
                if (ExtendedText.containsFlag(dateformat)) {
                    final String ext = ExtendedText.get(prop);
                    if (ext != prop) {
                        getTable().setColumnData("dateformat", ext);
                        dateformat = (prop == dateformat) ? ext : dateformat;
                    }
                }
            }
            return dateformat;
        } catch (SDKException argSDKException) {
            throw new CoreRuntimeException(argSDKException);
        } catch (SQLException argSQLException) {
            throw new CoreRuntimeException(argSQLException);
        }
    }

    public void setDelimiter(final String argDelimiter) {
        delimiter = Column.truncateValue(argDelimiter);
    }
    public String getDelimiter() {
        try {
            final String prop  = delimiter;
            // The delimiter is resolved into the delimiter column, and getValue("delimiter") and
            // setColumns both read it through this getter.
            if ("Y".equals(getHasExtendedText())) {
                if (ExtendedText.containsFlag(delimiter)) {
                    final String ext = ExtendedText.get(prop);
                    if (ext != prop) {
                        getTable().setColumnData("delimiter", ext);
                        delimiter = (prop == delimiter) ? ext : delimiter;
                    }
                }
            }
            return delimiter;
        } catch (SDKException argSDKException) {
            throw new CoreRuntimeException(argSDKException);
        } catch (SQLException argSQLException) {
            throw new CoreRuntimeException(argSQLException);
        }
    }

    public void setPreservedelimiters(final String argPreservedelimiters) {
        preservedelimiters = Column.truncateValue(argPreservedelimiters);
    }
    /**
     * preservedelimiters is returned as stored; it has no extended-text step.
     */
    public String getPreservedelimiters() {
        return preservedelimiters;
    }

    public void setEscapecharacter(final String argEscapecharacter) {
        escapecharacter = Column.truncateValue(argEscapecharacter);
    }
    public String getEscapecharacter() {
        try {
            final String prop  = escapecharacter;
            // The escape character is the last property resolved this way, cached in the
            // escapecharacter column and, if unchanged meanwhile, in the field.
            if ("Y".equals(getHasExtendedText())) {
                if (ExtendedText.containsFlag(escapecharacter)) {
                    final String ext = ExtendedText.get(prop);
                    if (ext != prop) {
                        getTable().setColumnData("escapecharacter", ext);
                        escapecharacter = (prop == escapecharacter) ? ext : escapecharacter;
                    }
                }
            }
            return escapecharacter;
        } catch (SDKException argSDKException) {
            throw new CoreRuntimeException(argSDKException);
        } catch (SQLException argSQLException) {
            throw new CoreRuntimeException(argSQLException);
        }
    }

}
