/*
 * Maps one MirGeneralization record between Java string properties and a repository Table row,
 * building on ConfigurationObject. Values enter through the setters, each of which stores the
 * result of Column.truncateValue. setColumns pushes them into the table row, setProperties pulls
 * the row back, and found and differ compare them with the row. The primary key is
 * bomm_mir_object_id and the alternate key is configuration_id, bomm_parent_object_id and
 * mir_object_unique_name, which getPKColValue and getAKColValue index by position. When
 * has_extended_text is "Y", several getters replace a flagged stored value with its extended text
 * on first read and write that text back to the table column.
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
 * Declared final, so none of these overrides or column mappings can be replaced by a subclass.
 */
public final class ORMMirGeneralization extends ConfigurationObject {
	/**
	 * Primary key column names. The position in this list is the index that getPKColValue switches
	 * on, so a reordering must be mirrored there.
	 */
	private static final List<String> PRIMARY_KEY_COLUMNS;

	/**
	 * Alternate key column names. Positions 0, 1 and 2 match the cases in getAKColValue and the
	 * three checks in found, in the same order.
	 */
	private static final List<String> ALTERNATE_KEY_COLUMNS;

	static {
		// Filled once at class load, before any constructor can run, because the constructor hands
		// both lists to the superclass.
		PRIMARY_KEY_COLUMNS = new ArrayList<String>();
		PRIMARY_KEY_COLUMNS.add("bomm_mir_object_id");

		ALTERNATE_KEY_COLUMNS = new ArrayList<String>();
		ALTERNATE_KEY_COLUMNS.add("configuration_id");
		ALTERNATE_KEY_COLUMNS.add("bomm_parent_object_id");
		ALTERNATE_KEY_COLUMNS.add("mir_object_unique_name");
	}

	/**
	 * Passes the type name "MirGeneralization" and the two shared static key lists to
	 * ConfigurationObject. Every instance is built from the same list objects.
	 */
	public ORMMirGeneralization() throws SDKException {
		super("MirGeneralization", PRIMARY_KEY_COLUMNS, ALTERNATE_KEY_COLUMNS);
	}

	/**
	 * Only element 0 is read because the primary key has a single column. Extra elements are
	 * ignored, and an empty array throws ArrayIndexOutOfBoundsException. Example: {"42"} stores
	 * Column.truncateValue("42") as bommMirObjectId.
	 */
	public void setPrimaryKey(final String[] primaryKeyValues) {
		int i = 0;
		setBommMirObjectId(primaryKeyValues[i++]);
	}

	/**
	 * Identity and primary key share one field, so setIdentity, setPrimaryKey and
	 * setBommMirObjectId all write bommMirObjectId.
	 */
	public final void setIdentity(final String value) throws SDKException {
		setBommMirObjectId(value);
	}

	@Override
	public final String getIdentity() {
		return getBommMirObjectId();
	}

	/**
	 * Returns the constant true, as do hasTechnicalName and hasParentId, whatever the field values
	 * are.
	 */
	public final boolean hasIdentity() {
		return true;
	}

	public final boolean hasTechnicalName() {
		return true;
	}

	/**
	 * The parent id is stored in bomm_parent_object_id, which is also alternate key position 1.
	 * Changing the parent therefore changes which row found accepts.
	 */
	@Override
	public final void setParentId(final String value) {
		setBommParentObjectId(value);
	}

	public final String getParentId() {
		return getBommParentObjectId();
	}

	public final boolean hasParentId() {
		return true;
	}

	/**
	 * Sets every property to null, including those whose setters come from ConfigurationObject,
	 * such as business name, description, configuration and actor ids. Once every value is null,
	 * differ skips all comparisons except the annotation, which it fills from the table, and it
	 * then returns false.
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
		setCppscope(null);
		setCppvirtual(null);
		setCppfriend(null);
		setExclusiveuq(null);
		setCompleteuq(null);
	}

	/**
	 * Writes this object's properties into the current table row. The first four columns are
	 * always written. All other columns and the three dictionary texts are written only when the
	 * inherited allColumns flag is set. Getters that resolve extended text may themselves call
	 * setColumnData while values are gathered here.
	 */
	protected void setColumns(final MMThreadData threadData) throws SDKException {
		final Table table = getTable();
		table.setColumnData(threadData, "bomm_mir_object_id", getBommMirObjectId());
		table.setColumnData(threadData, "is_current_version", getIsCurrentVersion());
		table.setColumnData(threadData, "batch_status", getBatchStatus());
		table.setColumnData(threadData, "end_dt", getEndDt());

		if (this.allColumns) {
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
			table.setColumnData(threadData, "physicalname", getPhysicalname());
			table.setColumnData(threadData, "descriptionuq", getDescriptionuq());
			table.setColumnData(threadData, "commentuq", getCommentuq());
			table.setColumnData(threadData, "nativetype", getNativetype());
			table.setColumnData(threadData, "name", getName());
			table.setColumnData(threadData, "nativeid", getNativeid());
			table.setColumnData(threadData, "designlevel", getDesignlevel());
			table.setColumnData(threadData, "stereotype", getStereotype());
			table.setColumnData(threadData, "cppscope", getCppscope());
			table.setColumnData(threadData, "cppvirtual", getCppvirtual());
			table.setColumnData(threadData, "cppfriend", getCppfriend());
			table.setColumnData(threadData, "exclusiveuq", getExclusiveuq());
			table.setColumnData(threadData, "completeuq", getCompleteuq());
			// The business name, description and annotation go through their own Table setters
			// rather than setColumnData.
			table.setBusinessName(threadData, getBusinessName());
			table.setDescription(threadData, getDescription());
			table.setAnnotation(threadData, getAnnotation());
		}
	}

	/**
	 * Uses the same split between always-written and allColumns-only columns as the other
	 * overload. Here each value is read by column name from the current SQL result row through
	 * MMSqlProcessor.getString, so this object's own properties are left untouched.
	 */
	protected void setColumns(final MMThreadData threadData, final MMSqlProcessor sql) throws SDKException {
		final Table table = getTable();
		try {
			table.setColumnData(threadData, "bomm_mir_object_id", sql.getString("bomm_mir_object_id"));
			table.setColumnData(threadData, "is_current_version", sql.getString("is_current_version"));
			table.setColumnData(threadData, "batch_status", sql.getString("batch_status"));
			table.setColumnData(threadData, "end_dt", sql.getString("end_dt"));

			if (this.allColumns) {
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
				table.setColumnData(threadData, "physicalname", sql.getString("physicalname"));
				table.setColumnData(threadData, "descriptionuq", sql.getString("descriptionuq"));
				table.setColumnData(threadData, "commentuq", sql.getString("commentuq"));
				table.setColumnData(threadData, "nativetype", sql.getString("nativetype"));
				table.setColumnData(threadData, "name", sql.getString("name"));
				table.setColumnData(threadData, "nativeid", sql.getString("nativeid"));
				table.setColumnData(threadData, "designlevel", sql.getString("designlevel"));
				table.setColumnData(threadData, "stereotype", sql.getString("stereotype"));
				table.setColumnData(threadData, "cppscope", sql.getString("cppscope"));
				table.setColumnData(threadData, "cppvirtual", sql.getString("cppvirtual"));
				table.setColumnData(threadData, "cppfriend", sql.getString("cppfriend"));
				table.setColumnData(threadData, "exclusiveuq", sql.getString("exclusiveuq"));
				table.setColumnData(threadData, "completeuq", sql.getString("completeuq"));
				// The three dictionary texts come from the business_name, description and
				// annotation result columns.
				table.setBusinessName(threadData, sql.getString("business_name"));
				table.setDescription(threadData, sql.getString("description"));
				table.setAnnotation(threadData, sql.getString("annotation"));
			}
		} catch (final java.sql.SQLException e) {
			// An SQLException stops the copy at the failing column, leaving earlier columns
			// already set on the table, and passes the exception to the inherited
			// handleSQLException.
			handleSQLException(e);
		}
	}

	/**
	 * Reports whether the table's current row carries this object's alternate key. It compares
	 * configuration id, parent id and unique name in that order and stops at the first mismatch.
	 * Example: this object has 7, 12, "A.B" and the row has 7, 12, "A.C", so the first two checks
	 * pass and the third returns false. How nulls compare depends on the inherited checkEqual.
	 */
	protected boolean found(final MMThreadData threadData) {
		final Table table = getTable();
		if (!checkEqual(getConfigurationId(), table.getColumnData(threadData, "configuration_id"))) {
			return false;
		}

		if (!checkEqual(getBommParentObjectId(), table.getColumnData(threadData, "bomm_parent_object_id"))) {
			return false;
		}

		if (!checkEqual(getMirObjectUniqueName(), table.getColumnData(threadData, "mir_object_unique_name"))) {
			return false;
		}

		return true;
	}

	/**
	 * Compares this object with the table's current row and records the outcome in the inherited
	 * tableDiffer and dictionaryDiffer flags, which are cleared first. A null property counts as
	 * not supplied and is skipped, so only non-null values can produce a difference.
	 */
	protected boolean differ(final MMThreadData threadData) {
		// Extended-text handling is switched off for the whole comparison. The finally block
		// switches it back on for every exit, including the early returns and any exception.
		ExtendedText.setEnableExtendedText(false);
		try {
			this.tableDiffer = false;
			this.dictionaryDiffer = false;
			final Table table = getTable();

			// BUSINESS_NAME
			String value = getBusinessName();
			// A dictionary mismatch only sets dictionaryDiffer and does not return, so all three
			// dictionary texts are checked before any table column.
			if (value != null && !checkEqual(value, table.getBusinessName(threadData))) {
				this.dictionaryDiffer = true;
			}

			// DESCRIPTION
			value = getDescription();
			if (value != null && !checkEqual(value, table.getDescription(threadData))) {
				this.dictionaryDiffer = true;
			}

			// ANNOTATION
			value = getAnnotation();
			// A null annotation is not skipped like the other values. It is copied from the table,
			// so calling differ can change this object. Example: the annotation is null and the
			// table holds "x", so the annotation becomes "x" and no difference is recorded.
			if (value == null) {
				setAnnotation(table.getAnnotation(threadData));
			} else if (!checkEqual(value, table.getAnnotation(threadData))) {
				this.dictionaryDiffer = true;
			}

			// BOMM_MIR_OBJECT_ID
			value = getBommMirObjectId();
			// Table columns stop at the first mismatch: tableDiffer is set and true is returned at
			// once, so later columns are not checked. dictionaryDiffer keeps whatever the checks
			// above gave it.
			if (value != null && !checkEqual(value, table.getColumnData(threadData, "bomm_mir_object_id"))) {
				this.tableDiffer = true;
				return true;
			}

			// IS_CURRENT_VERSION
			value = getIsCurrentVersion();
			if (value != null && !checkEqual(value, table.getColumnData(threadData, "is_current_version"))) {
				this.tableDiffer = true;
				return true;
			}

			// BATCH_STATUS
			value = getBatchStatus();
			if (value != null && !checkEqual(value, table.getColumnData(threadData, "batch_status"))) {
				this.tableDiffer = true;
				return true;
			}

			// HAS_EXTENDED_TEXT
			value = getHasExtendedText();
			if (value != null && !checkEqual(value, table.getColumnData(threadData, "has_extended_text"))) {
				this.tableDiffer = true;
				return true;
			}

			// END_DT
			value = getEndDt();
			if (value != null && !checkEqual(value, table.getColumnData(threadData, "end_dt"))) {
				this.tableDiffer = true;
				return true;
			}

			// EFFECTIVE_DT
			value = getEffectiveDt();
			if (value != null && !checkEqual(value, table.getColumnData(threadData, "effective_dt"))) {
				this.tableDiffer = true;
				return true;
			}

			// CONFIGURATION_ID
			value = getConfigurationId();
			// If found has just matched this same row, this check cannot trigger. The same holds
			// for the parent id and unique name checks below, because found compared those values
			// with the same checkEqual.
			if (value != null && !checkEqual(value, table.getColumnData(threadData, "configuration_id"))) {
				this.tableDiffer = true;
				return true;
			}

			// CREATE_ACTOR_ID
			value = getCreateActorId();
			if (value != null && !checkEqual(value, table.getColumnData(threadData, "create_actor_id"))) {
				this.tableDiffer = true;
				return true;
			}

			// UPDATE_ACTOR_ID
			value = getUpdateActorId();
			if (value != null && !checkEqual(value, table.getColumnData(threadData, "update_actor_id"))) {
				this.tableDiffer = true;
				return true;
			}

			// CHECKPOINT_ID
			value = getCheckpointId();
			if (value != null && !checkEqual(value, table.getColumnData(threadData, "checkpoint_id"))) {
				this.tableDiffer = true;
				return true;
			}

			// AUDIT_COMMENT
			value = getAuditComment();
			if (value != null && !checkEqual(value, table.getColumnData(threadData, "audit_comment"))) {
				this.tableDiffer = true;
				return true;
			}

			// PROPERTY_BAG
			value = getPropertyBag();
			// getPropertyBag, like the other extended-text getters used further down, may rewrite
			// its field and call setColumnData before this comparison reads the column.
			if (value != null && !checkEqual(value, table.getColumnData(threadData, "property_bag"))) {
				this.tableDiffer = true;
				return true;
			}

			// BOMM_PARENT_OBJECT_ID
			value = getBommParentObjectId();
			if (value != null && !checkEqual(value, table.getColumnData(threadData, "bomm_parent_object_id"))) {
				this.tableDiffer = true;
				return true;
			}

			// IS_MIR_PARENT
			value = getIsMirParent();
			if (value != null && !checkEqual(value, table.getColumnData(threadData, "is_mir_parent"))) {
				this.tableDiffer = true;
				return true;
			}

			// DICTIONARY_ID
			value = getDictionaryId();
			if (value != null && !checkEqual(value, table.getColumnData(threadData, "dictionary_id"))) {
				this.tableDiffer = true;
				return true;
			}

			// TECHNICAL_NAME
			value = getTechnicalName();
			if (value != null && !checkEqual(value, table.getColumnData(threadData, "technical_name"))) {
				this.tableDiffer = true;
				return true;
			}

			// MIR_OBJECT_TYPE_CD
			value = getMirObjectTypeCd();
			if (value != null && !checkEqual(value, table.getColumnData(threadData, "mir_object_type_cd"))) {
				this.tableDiffer = true;
				return true;
			}

			// MIR_OBJECT_TYPE
			value = getMirObjectType();
			if (value != null && !checkEqual(value, table.getColumnData(threadData, "mir_object_type"))) {
				this.tableDiffer = true;
				return true;
			}

			// MIR_OBJECT_NAME
			value = getMirObjectName();
			if (value != null && !checkEqual(value, table.getColumnData(threadData, "mir_object_name"))) {
				this.tableDiffer = true;
				return true;
			}

			// MIR_OBJECT_UNIQUE_NAME
			value = getMirObjectUniqueName();
			// The unique name is the last alternate key column. Like the two earlier key columns,
			// a null value here is skipped rather than treated as a mismatch.
			if (value != null && !checkEqual(value, table.getColumnData(threadData, "mir_object_unique_name"))) {
				this.tableDiffer = true;
				return true;
			}

			// PHYSICALNAME
			value = getPhysicalname();
			if (value != null && !checkEqual(value, table.getColumnData(threadData, "physicalname"))) {
				this.tableDiffer = true;
				return true;
			}

			// DESCRIPTIONUQ
			value = getDescriptionuq();
			if (value != null && !checkEqual(value, table.getColumnData(threadData, "descriptionuq"))) {
				this.tableDiffer = true;
				return true;
			}

			// COMMENTUQ
			value = getCommentuq();
			if (value != null && !checkEqual(value, table.getColumnData(threadData, "commentuq"))) {
				this.tableDiffer = true;
				return true;
			}

			// NATIVETYPE
			value = getNativetype();
			if (value != null && !checkEqual(value, table.getColumnData(threadData, "nativetype"))) {
				this.tableDiffer = true;
				return true;
			}

			// NAME
			value = getName();
			if (value != null && !checkEqual(value, table.getColumnData(threadData, "name"))) {
				this.tableDiffer = true;
				return true;
			}

			// NATIVEID
			value = getNativeid();
			if (value != null && !checkEqual(value, table.getColumnData(threadData, "nativeid"))) {
				this.tableDiffer = true;
				return true;
			}

			// DESIGNLEVEL
			value = getDesignlevel();
			if (value != null && !checkEqual(value, table.getColumnData(threadData, "designlevel"))) {
				this.tableDiffer = true;
				return true;
			}

			// STEREOTYPE
			value = getStereotype();
			if (value != null && !checkEqual(value, table.getColumnData(threadData, "stereotype"))) {
				this.tableDiffer = true;
				return true;
			}

			// CPPSCOPE
			value = getCppscope();
			if (value != null && !checkEqual(value, table.getColumnData(threadData, "cppscope"))) {
				this.tableDiffer = true;
				return true;
			}

			// CPPVIRTUAL
			value = getCppvirtual();
			if (value != null && !checkEqual(value, table.getColumnData(threadData, "cppvirtual"))) {
				this.tableDiffer = true;
				return true;
			}

			// CPPFRIEND
			value = getCppfriend();
			if (value != null && !checkEqual(value, table.getColumnData(threadData, "cppfriend"))) {
				this.tableDiffer = true;
				return true;
			}

			// EXCLUSIVEUQ
			value = getExclusiveuq();
			if (value != null && !checkEqual(value, table.getColumnData(threadData, "exclusiveuq"))) {
				this.tableDiffer = true;
				return true;
			}

			// COMPLETEUQ
			value = getCompleteuq();
			if (value != null && !checkEqual(value, table.getColumnData(threadData, "completeuq"))) {
				this.tableDiffer = true;
				return true;
			}

		} finally {
			ExtendedText.setEnableExtendedText(true);
		}

		// This line is reached only when no table column differed, so tableDiffer is still false
		// and the result equals dictionaryDiffer. Example: only the description differs, so the
		// method returns true with tableDiffer false.
		return this.tableDiffer || this.dictionaryDiffer;
	}

	/**
	 * Copies every column of the current table row into the properties, the reverse of
	 * setColumns(MMThreadData). Unlike that method it ignores allColumns. Each value passes
	 * through its setter, so it is stored as Column.truncateValue returns it.
	 */
	protected void setProperties(final MMThreadData threadData) {
		final Table table = getTable();
		setBusinessName(table.getBusinessName(threadData));
		setDescription(table.getDescription(threadData));
		setAnnotation(table.getAnnotation(threadData));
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
		// setMirObjectTypeCd is private. Within this class it is called only here and in
		// clearAllProperties, so mir_object_type_cd is filled from the table row or cleared, never
		// set from outside.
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
		setCppscope(table.getColumnData(threadData, "cppscope"));
		setCppvirtual(table.getColumnData(threadData, "cppvirtual"));
		setCppfriend(table.getColumnData(threadData, "cppfriend"));
		setExclusiveuq(table.getColumnData(threadData, "exclusiveuq"));
		setCompleteuq(table.getColumnData(threadData, "completeuq"));
	}

	/**
	 * Looks up a property by column name. The name is lower-cased first, so "MIR_OBJECT_NAME" and
	 * "mir_object_name" both return getMirObjectName(). An unknown name returns null, just as a
	 * known column with a null value does. A null columnName throws NullPointerException.
	 */
	public final String getValue(final String columnName) {
		final String myColumnName = columnName.toLowerCase();
		if (myColumnName.equals("business_name")) {
			return getBusinessName();
		}
		if (myColumnName.equals("description")) {
			return getDescription();
		}
		if (myColumnName.equals("annotation")) {
			return getAnnotation();
		}
		if (myColumnName.equals("bomm_mir_object_id")) {
			return getBommMirObjectId();
		}
		if (myColumnName.equals("is_current_version")) {
			return getIsCurrentVersion();
		}
		if (myColumnName.equals("batch_status")) {
			return getBatchStatus();
		}
		if (myColumnName.equals("has_extended_text")) {
			return getHasExtendedText();
		}
		if (myColumnName.equals("end_dt")) {
			return getEndDt();
		}
		if (myColumnName.equals("effective_dt")) {
			return getEffectiveDt();
		}
		if (myColumnName.equals("configuration_id")) {
			return getConfigurationId();
		}
		if (myColumnName.equals("create_actor_id")) {
			return getCreateActorId();
		}
		if (myColumnName.equals("update_actor_id")) {
			return getUpdateActorId();
		}
		if (myColumnName.equals("checkpoint_id")) {
			return getCheckpointId();
		}
		if (myColumnName.equals("audit_comment")) {
			return getAuditComment();
		}
		if (myColumnName.equals("property_bag")) {
			return getPropertyBag();
		}
		if (myColumnName.equals("bomm_parent_object_id")) {
			return getBommParentObjectId();
		}
		if (myColumnName.equals("is_mir_parent")) {
			return getIsMirParent();
		}
		if (myColumnName.equals("dictionary_id")) {
			return getDictionaryId();
		}
		if (myColumnName.equals("technical_name")) {
			return getTechnicalName();
		}
		if (myColumnName.equals("mir_object_type_cd")) {
			return getMirObjectTypeCd();
		}
		if (myColumnName.equals("mir_object_type")) {
			return getMirObjectType();
		}
		// Values come from the getters, so looking up an extended-text column can resolve its text
		// and write it to the table as a side effect.
		if (myColumnName.equals("mir_object_name")) {
			return getMirObjectName();
		}
		if (myColumnName.equals("mir_object_unique_name")) {
			return getMirObjectUniqueName();
		}
		if (myColumnName.equals("physicalname")) {
			return getPhysicalname();
		}
		if (myColumnName.equals("descriptionuq")) {
			return getDescriptionuq();
		}
		if (myColumnName.equals("commentuq")) {
			return getCommentuq();
		}
		if (myColumnName.equals("nativetype")) {
			return getNativetype();
		}
		if (myColumnName.equals("name")) {
			return getName();
		}
		if (myColumnName.equals("nativeid")) {
			return getNativeid();
		}
		if (myColumnName.equals("designlevel")) {
			return getDesignlevel();
		}
		if (myColumnName.equals("stereotype")) {
			return getStereotype();
		}
		if (myColumnName.equals("cppscope")) {
			return getCppscope();
		}
		if (myColumnName.equals("cppvirtual")) {
			return getCppvirtual();
		}
		if (myColumnName.equals("cppfriend")) {
			return getCppfriend();
		}
		if (myColumnName.equals("exclusiveuq")) {
			return getExclusiveuq();
		}
		if (myColumnName.equals("completeuq")) {
			return getCompleteuq();
		}

		return null;
	}

	/**
	 * 0 is the only primary key position, matching PRIMARY_KEY_COLUMNS. Any other index returns
	 * null.
	 */
	protected String getPKColValue(final int pkColumn) {
		switch (pkColumn) {
		case 0:
			return getBommMirObjectId();
		default:
			return null;
		}
	}

	/**
	 * Cases 0 to 2 follow the order of ALTERNATE_KEY_COLUMNS. Example: index 2 returns
	 * getMirObjectUniqueName(), while 3 or a negative index returns null.
	 */
	protected String getAKColValue(final int akColumn) {
		switch (akColumn) {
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
	 * Names the same column that setParentId writes to and that ALTERNATE_KEY_COLUMNS holds at
	 * position 1.
	 */
	public String getParentColumnName() {
		return "bomm_parent_object_id";
	}

	/**
	 * Built on the first call and cached in the parents field. Later calls return the same
	 * six-element array object, so a caller that changes an element changes what every later
	 * caller of this instance sees.
	 */
	public String[] getParentTypes() {
		if (this.parents == null) {
			this.parents = new String[6];
			this.parents[0] = "MirFileDirectory";
			this.parents[1] = "MirDatabaseSchema";
			this.parents[2] = "MirDesignPackage";
			this.parents[3] = "MirOlapSchema";
			this.parents[4] = "MirConnectionPackage";
			this.parents[5] = "MirXmlSchema";
		}
		return this.parents;
	}

	/**
	 * Uses the same lazy caching as getParentTypes, with four child type names kept in the
	 * children field.
	 */
	public String[] getChildren() {
		if (this.children == null) {
			this.children = new String[4];
			this.children[0] = "MirNote";
			this.children[1] = "MirSynonym";
			this.children[2] = "MirPropertyValue";
			this.children[3] = "MirGeneralizationRole";
		}
		return this.children;
	}

	/**
	 * Cache for getChildren, null until its first call.
	 */
	private String[] children;

	/**
	 * Cache for getParentTypes, null until its first call.
	 */
	private String[] parents;

	/**
	 * Backing field for the primary key, the identity and the alternate-key-free lookups made
	 * through getPKColValue.
	 */
	private String bommMirObjectId;

	/**
	 * When this holds exactly "Y", the extended-text getters test their stored values with
	 * ExtendedText.containsFlag. Any other value, including null, makes them return the stored
	 * value unchanged.
	 */
	private String hasExtendedText;

	/**
	 * Until first read, this may hold an extended-text flag rather than the final text. The same
	 * applies to the mirObjectName, physicalname, descriptionuq, commentuq, nativetype, name,
	 * nativeid and stereotype fields.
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

	private String cppscope;

	private String cppvirtual;

	private String cppfriend;

	private String exclusiveuq;

	private String completeuq;

	/**
	 * Every setter in this class stores Column.truncateValue(value) rather than the raw argument.
	 */
	public void setBommMirObjectId(final String value) {
		this.bommMirObjectId = Column.truncateValue(value);
	}

	public String getBommMirObjectId() {
		return this.bommMirObjectId;
	}

	public void setHasExtendedText(final String value) {
		this.hasExtendedText = Column.truncateValue(value);
	}

	public String getHasExtendedText() {
		return this.hasExtendedText;
	}

	public void setPropertyBag(final String value) {
		this.propertyBag = Column.truncateValue(value);
	}

	/**
	 * Resolves extended text lazily. When hasExtendedText is exactly "Y" and the stored value
	 * carries a flag, ExtendedText.get supplies the text. That text is written to the property_bag
	 * column and kept in the field, so a later call starts from the resolved text. "Y".equals(...)
	 * also keeps a null hasExtendedText from throwing.
	 */
	public String getPropertyBag() {
		try {
			String value = this.propertyBag;
			if ("Y".equals(getHasExtendedText()) && ExtendedText.containsFlag(value)) {
				final String tmp = ExtendedText.get(value);
				// This is a reference comparison: the column write and field update happen only
				// when get returns a different String object than the stored one.
				if (tmp != value) {
					getTable().setColumnData("property_bag", tmp);
					// If the field still holds the string read at the start, it takes the resolved
					// text. If the field was replaced meanwhile, the newer field value is kept.
					value = (value == this.propertyBag) ? tmp : this.propertyBag; 
					this.propertyBag  = value;
				}
			}
			
			return this.propertyBag;

		} catch (final SDKException e) {
			// The getter declares no checked exceptions, so SDKException and SQLException from the
			// table write or text lookup are rethrown wrapped in CoreRuntimeException.
			throw new CoreRuntimeException(e);
		} catch (final SQLException e) {
			throw new CoreRuntimeException(e);
		}
	}

	public void setBommParentObjectId(final String value) {
		this.bommParentObjectId = Column.truncateValue(value);
	}

	public String getBommParentObjectId() {
		return this.bommParentObjectId;
	}

	public void setIsMirParent(final String value) {
		this.isMirParent = Column.truncateValue(value);
	}

	public String getIsMirParent() {
		return this.isMirParent;
	}

	public void setDictionaryId(final String value) {
		// dictionaryId is not declared in this class; the setter writes the inherited field.
		this.dictionaryId = Column.truncateValue(value);
	}

	public String getDictionaryId() {
		return this.dictionaryId;
	}

	private void setMirObjectTypeCd(final String value) {
		this.mirObjectTypeCd = Column.truncateValue(value);
	}

	public String getMirObjectTypeCd() {
		return this.mirObjectTypeCd;
	}

	public void setMirObjectType(final String value) {
		this.mirObjectType = Column.truncateValue(value);
	}

	public String getMirObjectType() {
		return this.mirObjectType;
	}

	public void setMirObjectName(final String value) {
		this.mirObjectName = Column.truncateValue(value);
	}

	/**
	 * Uses the same lazy resolution as getPropertyBag, for mir_object_name. Because differ,
	 * setColumns and getValue all call this getter, any of them can trigger the table write.
	 */
	public String getMirObjectName() {
		
		try {
			String value = this.mirObjectName;
			if ("Y".equals(getHasExtendedText()) && ExtendedText.containsFlag(value)) {
				final String tmp = ExtendedText.get(value);
				if (tmp != value) {
					getTable().setColumnData("mir_object_name", tmp);
					value = (value == this.mirObjectName) ? tmp : this.mirObjectName; 
					this.mirObjectName  = value;
				}
			}
			
			return this.mirObjectName;

		} catch (final SDKException e) {
			throw new CoreRuntimeException(e);
		} catch (final SQLException e) {
			throw new CoreRuntimeException(e);
		}
	}

	public void setMirObjectUniqueName(final String value) {
		this.mirObjectUniqueName = Column.truncateValue(value);
	}

	public String getMirObjectUniqueName() {
		return this.mirObjectUniqueName;
	}

	public void setPhysicalname(final String value) {
		this.physicalname = Column.truncateValue(value);
	}

	/**
	 * Uses the same lazy resolution, writing the resolved text to the physicalname column.
	 */
	public String getPhysicalname() {
		try {
			String value = this.physicalname;
			if ("Y".equals(getHasExtendedText()) && ExtendedText.containsFlag(value)) {
				final String tmp = ExtendedText.get(value);
				if (tmp != value) {
					getTable().setColumnData("physicalname", tmp);
					value = (value == this.physicalname) ? tmp : this.physicalname; 
					this.physicalname  = value;
				}
			}
			return this.physicalname;
			
		} catch (final SDKException e) {
			throw new CoreRuntimeException(e);
		} catch (final SQLException e) {
			throw new CoreRuntimeException(e);
		}
	}

	public void setDescriptionuq(final String value) {
		this.descriptionuq = Column.truncateValue(value);
	}

	/**
	 * Uses the same lazy resolution for descriptionuq. Exceptions are wrapped the same way as in
	 * getPropertyBag.
	 */
	public String getDescriptionuq() {
		try {
			String value = this.descriptionuq;
			if ("Y".equals(getHasExtendedText()) && ExtendedText.containsFlag(value)) {
				final String tmp = ExtendedText.get(value);
				if (tmp != value) {
					getTable().setColumnData("descriptionuq", tmp);
					value = (value == this.descriptionuq) ? tmp : this.descriptionuq; 
					this.descriptionuq  = value;
				}
			}
			return this.descriptionuq;
			
		} catch (final SDKException e) {
			throw new CoreRuntimeException(e);
		} catch (final SQLException e) {
			throw new CoreRuntimeException(e);
		}
	}

	public void setCommentuq(final String value) {
		this.commentuq = Column.truncateValue(value);
	}

	/**
	 * Uses the same lazy resolution for commentuq.
	 */
	public String getCommentuq() {
		try {
			String value = this.commentuq;
			if ("Y".equals(getHasExtendedText()) && ExtendedText.containsFlag(value)) {
				final String tmp = ExtendedText.get(value);
				if (tmp != value) {
					getTable().setColumnData("commentuq", tmp);
					value = (value == this.commentuq) ? tmp : this.commentuq; 
					this.commentuq  = value;
				}
			}
			return this.commentuq;
			
		} catch (final SDKException e) {
			throw new CoreRuntimeException(e);
		} catch (final SQLException e) {
			throw new CoreRuntimeException(e);
		}
	}

	public void setNativetype(final String value) {
		this.nativetype = Column.truncateValue(value);
	}

	/**
	 * Uses the same lazy resolution for nativetype.
	 */
	public String getNativetype() {
		try {
			String value = this.nativetype;
			if ("Y".equals(getHasExtendedText()) && ExtendedText.containsFlag(value)) {
				final String tmp = ExtendedText.get(value);
				if (tmp != value) {
					getTable().setColumnData("nativetype", tmp);
					value = (value == this.nativetype) ? tmp : this.nativetype; 
					this.nativetype  = value;
				}
			}
			return this.nativetype;
			
		} catch (final SDKException e) {
			throw new CoreRuntimeException(e);
		} catch (final SQLException e) {
			throw new CoreRuntimeException(e);
		}
	}

	public void setName(final String value) {
		this.name = Column.truncateValue(value);
	}

	/**
	 * Uses the same lazy resolution for name. This getter backs the "name" column, not the
	 * business name, which comes from ConfigurationObject.
	 */
	public String getName() {
		try {
			String value = this.name;
			if ("Y".equals(getHasExtendedText()) && ExtendedText.containsFlag(value)) {
				final String tmp = ExtendedText.get(value);
				if (tmp != value) {
					getTable().setColumnData("name", tmp);
					value = (value == this.name) ? tmp : this.name; 
					this.name  = value;
				}
			}
			return this.name;
			
		} catch (final SDKException e) {
			throw new CoreRuntimeException(e);
		} catch (final SQLException e) {
			throw new CoreRuntimeException(e);
		}
	}

	public void setNativeid(final String value) {
		this.nativeid = Column.truncateValue(value);
	}

	/**
	 * Uses the same lazy resolution for nativeid.
	 */
	public String getNativeid() {
		try {
			String value = this.nativeid;
			if ("Y".equals(getHasExtendedText()) && ExtendedText.containsFlag(value)) {
				final String tmp = ExtendedText.get(value);
				if (tmp != value) {
					getTable().setColumnData("nativeid", tmp);
					value = (value == this.nativeid) ? tmp : this.nativeid; 
					this.nativeid  = value;
				}
			}
			return this.nativeid;
			
		} catch (final SDKException e) {
			throw new CoreRuntimeException(e);
		} catch (final SQLException e) {
			throw new CoreRuntimeException(e);
		}
	}

	public void setDesignlevel(final String value) {
		this.designlevel = Column.truncateValue(value);
	}

	/**
	 * Plain getter. designlevel, like cppscope, cppvirtual, cppfriend, exclusiveuq and completeuq,
	 * is returned as stored and never resolved from extended text.
	 */
	public String getDesignlevel() {
		return this.designlevel;
	}

	public void setStereotype(final String value) {
		this.stereotype = Column.truncateValue(value);
	}

	/**
	 * Uses the same lazy resolution for stereotype, the last extended-text getter in the class.
	 */
	public String getStereotype() {
		try {
			String value = this.stereotype;
			if ("Y".equals(getHasExtendedText()) && ExtendedText.containsFlag(value)) {
				final String tmp = ExtendedText.get(value);
				if (tmp != value) {
					getTable().setColumnData("stereotype", tmp);
					value = (value == this.stereotype) ? tmp : this.stereotype; 
					this.stereotype  = value;
				}
			}
			return this.stereotype;
		} catch (final SDKException e) {
			throw new CoreRuntimeException(e);
		} catch (final SQLException e) {
			throw new CoreRuntimeException(e);
		}
	}

	public void setCppscope(final String value) {
		this.cppscope = Column.truncateValue(value);
	}

	/**
	 * Plain getter with no extended-text check, even when hasExtendedText is "Y".
	 */
	public String getCppscope() {
		return this.cppscope;
	}

	public void setCppvirtual(final String value) {
		this.cppvirtual = Column.truncateValue(value);
	}

	public String getCppvirtual() {
		return this.cppvirtual;
	}

	public void setCppfriend(final String value) {
		this.cppfriend = Column.truncateValue(value);
	}

	public String getCppfriend() {
		return this.cppfriend;
	}

	public void setExclusiveuq(final String value) {
		this.exclusiveuq = Column.truncateValue(value);
	}

	public String getExclusiveuq() {
		return this.exclusiveuq;
	}

	public void setCompleteuq(final String value) {
		this.completeuq = Column.truncateValue(value);
	}

	/**
	 * Plain getter. completeuq is the last column written by setColumns and the last one compared
	 * in differ.
	 */
	public String getCompleteuq() {
		return this.completeuq;
	}

}
