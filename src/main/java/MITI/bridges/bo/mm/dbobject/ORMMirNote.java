/*
 * Maps one repository row for the "MirNote" type between Java string properties and a Table held
 * by the ConfigurationObject superclass. setProperties copies Table column data into the
 * properties, and the two setColumns overloads write data back into the Table, either from the
 * properties or straight from an SQL result set. found matches a Table row on the three
 * alternate-key columns, and differ decides whether the properties have changed against the Table.
 * The primary key is bomm_mir_object_id, and the alternate key is configuration_id,
 * bomm_parent_object_id and mir_object_unique_name, in the order the index lookups rely on.
 * Several getters resolve extended text lazily when has_extended_text is "Y" and write the
 * resolved text back into the Table, so reading one of those properties can change Table state.
 */
package MITI.bridges.bo.mm.dbobject;

import com.bobj.mm.core.ExtendedText;
import com.bobj.mm.core.MMSqlProcessor;
import com.bobj.mm.core.MMThreadData;
import com.bobj.mm.core.Table;
import com.bobj.mm.sdk.SDKException;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Configuration object for "MirNote" class objects in the MIR Model
 */
public final class ORMMirNote extends com.bobj.mm.sdk.ConfigurationObject {
	/**
	 * Shared by every instance and handed to the superclass constructor; position 0 holds the only
	 * primary-key column, which is the index getPKColValue answers for.
	 */
	private static final List<java.lang.String> PRIMARY_KEY_COLUMNS = new ArrayList<String>();
	/**
	 * Filled in the static block below; its order (configuration_id, bomm_parent_object_id,
	 * mir_object_unique_name) must stay in step with the case numbers in getAKColValue and with
	 * the columns that found compares.
	 */
	private static final List<java.lang.String> ALTERNATE_KEY_COLUMNS;
	/**
	 * Built on the first getChildren call and then reused; stays null until then.
	 */
	private java.lang.String[] children;
	/**
	 * Built on the first getParentTypes call and then reused, so every later call returns the same
	 * array instance.
	 */
	private java.lang.String[] parents;
	/**
	 * Backs the primary key, the identity accessors and getPKColValue index 0.
	 */
	private java.lang.String bommMirObjectId;
	/**
	 * When this holds "Y", the extended-text getters (property bag, object name, name, valueuq,
	 * importance, status, author, nativeid) try to resolve their stored value through ExtendedText
	 * before returning it.
	 */
	private java.lang.String hasExtendedText;
	private java.lang.String propertyBag;
	private java.lang.String bommParentObjectId;
	private java.lang.String isMirParent;
	private java.lang.String mirObjectTypeCd;
	private java.lang.String mirObjectType;
	private java.lang.String mirObjectName;
	private java.lang.String mirObjectUniqueName;
	private java.lang.String name;
	private java.lang.String valueuq;
	private java.lang.String positionuq;
	private java.lang.String importance;
	private java.lang.String status;
	private java.lang.String author;
	private java.lang.String modificationtime;
	private java.lang.String nativeid;
	
	static {
		// The primary-key list is created at its declaration, so this block only appends to it;
		// the alternate-key list is created here before its three entries are added.
		PRIMARY_KEY_COLUMNS.add("bomm_mir_object_id");
		// Appending order fixes the alternate-key indices: 0 is configuration_id, 1 is
		// bomm_parent_object_id and 2 is mir_object_unique_name.
		ALTERNATE_KEY_COLUMNS = new ArrayList<String>();
		ALTERNATE_KEY_COLUMNS.add("configuration_id");
		ALTERNATE_KEY_COLUMNS.add("bomm_parent_object_id");
		ALTERNATE_KEY_COLUMNS.add("mir_object_unique_name");
	}
	
	/**
	 * Default Constructor
	 */
	public ORMMirNote() throws SDKException {
		// Passes the type name and both static key lists to the superclass, so every instance
		// shares the same key-column lists.
		super("MirNote", PRIMARY_KEY_COLUMNS, ALTERNATE_KEY_COLUMNS);
	}
	
	/**
	 * Primary key column values setter
	 * @param values Array of Primary key column values for this class
	 */
	public void setPrimaryKey(String[] values) {
		// Only values[0] is read, because there is one primary-key column. Extra elements are
		// ignored, an empty array throws ArrayIndexOutOfBoundsException and a null array throws
		// NullPointerException.
		int i = 0;
		setBommMirObjectId(values[i++]);
	}
	
	/**
	 * Sets the value of the Technical Key column for this class
	 * @param value - The value for the technical key column
	 */
	public final void setIdentity(String value) throws SDKException {
		// The technical key and the primary key are the same field, so setIdentity(v) has the same
		// effect as setPrimaryKey(new String[] {v}).
		setBommMirObjectId(value);
	}
	
	/**
	 * Gets the value of the Technical Key column for this class
	 * @return The value for the technical key column
	 */
	public final String getIdentity() {
		return getBommMirObjectId();
	}
	
	/**
	 * Returns 'true' if this class has a non-NULL Technical Key column, and 'false' otherwise
	 */
	public final boolean hasIdentity() {
		// Returns true unconditionally, whatever bommMirObjectId currently holds, including null.
		return true;
	}
	
	/**
	 * Returns 'true' if this class has a Technical Name, and 'false' otherwise
	 */
	public final boolean hasTechnicalName() {
		// Always true; the technical name travels in the technical_name column through the
		// inherited getTechnicalName and setTechnicalName.
		return true;
	}
	
	/**
	 * Parent Identifier Setter
	 */
	public final void setParentId(java.lang.String value) {
		// The parent id is the bomm_parent_object_id column, which getParentColumnName also
		// reports and which is the second alternate-key column. Changing the parent therefore also
		// changes what found matches on.
		setBommParentObjectId(value);
	}
	
	/**
	 * Parent Identifier Getter
	 */
	public final java.lang.String getParentId() {
		return getBommParentObjectId();
	}
	
	/**
	 * Returns 'true' if this class has a Parent Identifier and 'false' otherwise
	 */
	public final boolean hasParentId() {
		return true;
	}
	
	/**
	 * Implemented by derived class; resets the values of all properties
	 */
	protected void clearAllProperties() {
		// Resets both the inherited properties and this type's columns to null. After this, differ
		// skips every null field except annotation, which it instead fills from the Table.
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
		setName(null);
		setValueuq(null);
		setPositionuq(null);
		setImportance(null);
		setStatus(null);
		setAuthor(null);
		setModificationtime(null);
		setNativeid(null);
	}
	
	/**
	 * Implemented by derived class; sets the values for columns in the Table object
	 * @param data - The thread data for this session
	 */
	protected void setColumns(MMThreadData data) throws SDKException {
		// Pushes property values into the Table for the current session. Four columns are always
		// written: the primary key, is_current_version, batch_status and end_dt.
		com.bobj.mm.core.Table table = getTable();
		table.setColumnData(data, "bomm_mir_object_id", getBommMirObjectId());
		table.setColumnData(data, "is_current_version", getIsCurrentVersion());
		table.setColumnData(data, "batch_status", getBatchStatus());
		table.setColumnData(data, "end_dt", getEndDt());
		// All remaining columns and the dictionary texts are written only when the inherited
		// allColumns flag is set; otherwise the Table keeps whatever it already held for them.
		if (allColumns) {
			// Getters used below, such as getPropertyBag and getName, may first resolve extended
			// text and write it into the same Table column themselves, before setColumnData writes
			// it again here.
			table.setColumnData(data, "has_extended_text", getHasExtendedText());
			table.setColumnData(data, "effective_dt", getEffectiveDt());
			table.setColumnData(data, "configuration_id", getConfigurationId());
			table.setColumnData(data, "create_actor_id", getCreateActorId());
			table.setColumnData(data, "update_actor_id", getUpdateActorId());
			table.setColumnData(data, "checkpoint_id", getCheckpointId());
			table.setColumnData(data, "audit_comment", getAuditComment());
			table.setColumnData(data, "property_bag", getPropertyBag());
			table.setColumnData(data, "bomm_parent_object_id", getBommParentObjectId());
			table.setColumnData(data, "is_mir_parent", getIsMirParent());
			table.setColumnData(data, "dictionary_id", getDictionaryId());
			table.setColumnData(data, "technical_name", getTechnicalName());
			
			table.setColumnData(data, "mir_object_type_cd", getMirObjectTypeCd());
			table.setColumnData(data, "mir_object_type", getMirObjectType());
			table.setColumnData(data, "mir_object_name", getMirObjectName());
			table.setColumnData(data, "mir_object_unique_name", getMirObjectUniqueName());
			table.setColumnData(data, "name", getName());
			table.setColumnData(data, "valueuq", getValueuq());
			table.setColumnData(data, "positionuq", getPositionuq());
			table.setColumnData(data, "importance", getImportance());
			table.setColumnData(data, "status", getStatus());
			table.setColumnData(data, "author", getAuthor());
			table.setColumnData(data, "modificationtime", getModificationtime());
			table.setColumnData(data, "nativeid", getNativeid());
			
			// Business name, description and annotation go through dedicated Table setters rather
			// than setColumnData, and they are written only in the all-columns branch.
			table.setBusinessName(data, getBusinessName());
			table.setDescription(data, getDescription());
			table.setAnnotation(data, getAnnotation());
		}
	}

	/**
	 * Implemented by derived class; sets the values for columns in the Table object
	 * @param data - The thread data for this session
	 * @param sqlProcessor - An MMSqlProcessor object that contains the result set
	 */
	protected void setColumns(MMThreadData data, MMSqlProcessor sqlProcessor) throws SDKException {
		// Fills the Table directly from the current result-set row, reading each value by column
		// name as a string. It mirrors the first overload's split between the four always-written
		// columns and the allColumns-only columns.
		Table table = getTable();
		try {
			table.setColumnData(data, "bomm_mir_object_id", sqlProcessor.getString("bomm_mir_object_id"));
			table.setColumnData(data, "is_current_version", sqlProcessor.getString("is_current_version"));
			table.setColumnData(data, "batch_status", sqlProcessor.getString("batch_status"));
			table.setColumnData(data, "end_dt", sqlProcessor.getString("end_dt"));
			if (allColumns) {
				table.setColumnData(data, "has_extended_text", sqlProcessor.getString("has_extended_text"));
				table.setColumnData(data, "effective_dt", sqlProcessor.getString("effective_dt"));
				table.setColumnData(data, "configuration_id", sqlProcessor.getString("configuration_id"));
				table.setColumnData(data, "create_actor_id", sqlProcessor.getString("create_actor_id"));
				table.setColumnData(data, "update_actor_id", sqlProcessor.getString("update_actor_id"));
				table.setColumnData(data, "checkpoint_id", sqlProcessor.getString("checkpoint_id"));
				table.setColumnData(data, "audit_comment", sqlProcessor.getString("audit_comment"));
				table.setColumnData(data, "property_bag", sqlProcessor.getString("property_bag"));
				table.setColumnData(data, "bomm_parent_object_id", sqlProcessor.getString("bomm_parent_object_id"));
				table.setColumnData(data, "is_mir_parent", sqlProcessor.getString("is_mir_parent"));
				table.setColumnData(data, "dictionary_id", sqlProcessor.getString("dictionary_id"));
				table.setColumnData(data, "technical_name", sqlProcessor.getString("technical_name"));
				
				table.setColumnData(data, "mir_object_type_cd", sqlProcessor.getString("mir_object_type_cd"));
				table.setColumnData(data, "mir_object_type", sqlProcessor.getString("mir_object_type"));
				table.setColumnData(data, "mir_object_name", sqlProcessor.getString("mir_object_name"));
				table.setColumnData(data, "mir_object_unique_name", sqlProcessor.getString("mir_object_unique_name"));
				table.setColumnData(data, "name", sqlProcessor.getString("name"));
				table.setColumnData(data, "valueuq", sqlProcessor.getString("valueuq"));
				table.setColumnData(data, "positionuq", sqlProcessor.getString("positionuq"));
				table.setColumnData(data, "importance", sqlProcessor.getString("importance"));
				table.setColumnData(data, "status", sqlProcessor.getString("status"));
				table.setColumnData(data, "author", sqlProcessor.getString("author"));
				table.setColumnData(data, "modificationtime", sqlProcessor.getString("modificationtime"));
				table.setColumnData(data, "nativeid", sqlProcessor.getString("nativeid"));
				
				// The dictionary texts are read from the result-set columns business_name,
				// description and annotation, then passed to the dedicated Table setters.
				table.setBusinessName(data, sqlProcessor.getString("business_name"));
				table.setDescription(data, sqlProcessor.getString("description"));
				table.setAnnotation(data, sqlProcessor.getString("annotation"));
			}
		} catch (java.sql.SQLException e) {
			// An SQLException from any read lands here. Columns written before the failing read
			// stay in the Table, because nothing is rolled back.
			handleSQLException(e);
		}
	}
	
	/**
	 * Implemented by the derived class; determines if this object is found in the repository
	 * @param data - The thread data for this session
	 */
	protected boolean found(MMThreadData data) {
    	// Compares only the three alternate-key columns against the Table, in alternate-key order,
    	// and returns false at the first mismatch. Other columns play no part in deciding a match.
    	com.bobj.mm.core.Table table = getTable();
		if (!checkEqual(getConfigurationId(), table.getColumnData(data, "configuration_id"))) {
    		return false;
    	}
		if (!checkEqual(getBommParentObjectId(),table.getColumnData(data, "bomm_parent_object_id"))) {
			return false;
		}
		if (!checkEqual(getMirObjectUniqueName(),table.getColumnData(data, "mir_object_unique_name"))) {
			return false;
		}
		return true;
	}
	
	/**
	 * Implemented by the derived class; re-determines if object has changed since loaded
	 * @param data - The thread data for this session
	 */
	protected boolean differ(MMThreadData data) {
		// Extended-text resolution is switched off for the whole comparison. The finally block
		// turns it back on on every exit path, including the early returns below and any runtime
		// exception.
		ExtendedText.setEnableExtendedText(false);
		try {
			// Both flags are reset first, so values left over from an earlier call cannot leak
			// into this result.
			tableDiffer = false;
			dictionaryDiffer = false;
			
			com.bobj.mm.core.Table table = getTable();
			
			java.lang.String value;
			
			// Dictionary texts are checked before any table column, and a mismatch here sets
			// dictionaryDiffer without returning. That way dictionaryDiffer is already set even
			// when a table column later causes an early return.
			value = getBusinessName();
			if (value != null && !checkEqual(value, table.getBusinessName(data))) {
				dictionaryDiffer = true;
			}
			
			value = getDescription();
			if (value != null && !checkEqual(value, table.getDescription(data))) {
				dictionaryDiffer = true;
			}
			
			value = getAnnotation();
			// A null annotation is not treated as a change; instead the Table's annotation is
			// copied into this object, so differ can modify the property as a side effect.
			if (value == null) {
				setAnnotation(table.getAnnotation(data));
			}
			else if (!checkEqual(value, table.getAnnotation(data))) {
				dictionaryDiffer = true;
			}
			
			// From here on, each column is skipped when its property is null. The first non-null
			// property whose value differs sets tableDiffer and returns true at once, so later
			// columns are never compared. For example, if batch_status differs, the checks for
			// has_extended_text through nativeid do not run.
			value = getBommMirObjectId();
			if (value != null && !checkEqual(value, table.getColumnData(data, "bomm_mir_object_id"))) {
				tableDiffer = true; return true;
			}
			value = getIsCurrentVersion();
			if (value != null && !checkEqual(value, table.getColumnData(data, "is_current_version"))) {
				tableDiffer = true; return true;
			}
			value = getBatchStatus();
			if (value != null && !checkEqual(value, table.getColumnData(data, "batch_status"))) {
				tableDiffer = true; return true;
			}
			value = getHasExtendedText();
			if (value != null && !checkEqual(value, table.getColumnData(data, "has_extended_text"))) {
				tableDiffer = true; return true;
			}
			value = getEndDt();
			if (value != null && !checkEqual(value, table.getColumnData(data, "end_dt"))) {
				tableDiffer = true; return true;
			}
			value = getEffectiveDt();
			if (value != null && !checkEqual(value, table.getColumnData(data, "effective_dt"))) {
				tableDiffer = true; return true;
			}
			value = getConfigurationId();
			if (value != null && !checkEqual(value, table.getColumnData(data, "configuration_id"))) {
				tableDiffer = true; return true;
			}
			value = getCreateActorId();
			if (value != null && !checkEqual(value, table.getColumnData(data, "create_actor_id"))) {
				tableDiffer = true; return true;
			}
			value = getUpdateActorId();
			if (value != null && !checkEqual(value, table.getColumnData(data, "update_actor_id"))) {
				tableDiffer = true; return true;
			}
			value = getCheckpointId();
			if (value != null && !checkEqual(value, table.getColumnData(data, "checkpoint_id"))) {
				tableDiffer = true; return true;
			}
			value = getAuditComment();
			if (value != null && !checkEqual(value, table.getColumnData(data, "audit_comment"))) {
				tableDiffer = true; return true;
			}
			value = getPropertyBag();
			if (value != null && !checkEqual(value, table.getColumnData(data, "property_bag"))) {
				tableDiffer = true; return true;
			}
			value = getBommParentObjectId();
			if (value != null && !checkEqual(value, table.getColumnData(data, "bomm_parent_object_id"))) {
				tableDiffer = true; return true;
			}
			value = getIsMirParent();
			if (value != null && !checkEqual(value, table.getColumnData(data, "is_mir_parent"))) {
				tableDiffer = true; return true;
			}
			value = getDictionaryId();
			if (value != null && !checkEqual(value, table.getColumnData(data, "dictionary_id"))) {
				tableDiffer = true; return true;
			}
			value = getTechnicalName();
			if (value != null && !checkEqual(value, table.getColumnData(data, "technical_name"))) {
				tableDiffer = true; return true;
			}
			value = getMirObjectTypeCd();
			if (value != null && !checkEqual(value, table.getColumnData(data, "mir_object_type_cd"))) {
				tableDiffer = true; return true;
			}
			value = getMirObjectType();
			if (value != null && !checkEqual(value, table.getColumnData(data, "mir_object_type"))) {
				tableDiffer = true; return true;
			}
			value = getMirObjectName();
			if (value != null && !checkEqual(value, table.getColumnData(data, "mir_object_name"))) {
				tableDiffer = true; return true;
			}
			value = getMirObjectUniqueName();
			if (value != null && !checkEqual(value, table.getColumnData(data, "mir_object_unique_name"))) {
				tableDiffer = true; return true;
			}
			value = getName();
			if (value != null && !checkEqual(value, table.getColumnData(data, "name"))) {
				tableDiffer = true; return true;
			}
			value = getValueuq();
			if (value != null && !checkEqual(value, table.getColumnData(data, "valueuq"))) {
				tableDiffer = true; return true;
			}
			value = getPositionuq();
			if (value != null && !checkEqual(value, table.getColumnData(data, "positionuq"))) {
				tableDiffer = true; return true;
			}
			value = getImportance();
			if (value != null && !checkEqual(value, table.getColumnData(data, "importance"))) {
				tableDiffer = true; return true;
			}
			value = getStatus();
			if (value != null && !checkEqual(value, table.getColumnData(data, "status"))) {
				tableDiffer = true; return true;
			}
			value = getAuthor();
			if (value != null && !checkEqual(value, table.getColumnData(data, "author"))) {
				tableDiffer = true; return true;
			}
			value = getModificationtime();
			if (value != null && !checkEqual(value, table.getColumnData(data, "modificationtime"))) {
				tableDiffer = true; return true;
			}
			value = getNativeid();
			if (value != null && !checkEqual(value, table.getColumnData(data, "nativeid"))) {
				tableDiffer = true; return true;
			}
			
			// Reached only when no table column differed, so tableDiffer is still false here and
			// the result equals dictionaryDiffer.
			return (tableDiffer || dictionaryDiffer);			
		} finally {
			// Restores extended-text resolution whether differ returned true early, fell through,
			// or threw.
			ExtendedText.setEnableExtendedText(true);
		}
	}
	
	/**
	 * Implemented by derived class; sets the values of the properties from the Table object
	 * @param data - The thread data for this session
	 */
	protected void setProperties(MMThreadData data) {
		// Copies every Table value into the matching property, inherited dictionary texts and
		// columns included. Values pass through the setters unresolved; any extended-text lookup
		// happens later, in the getters.
		com.bobj.mm.core.Table table = getTable();
		setBusinessName(table.getBusinessName(data));
		setDescription(table.getDescription(data));
		setAnnotation(table.getAnnotation(data));
		setBommMirObjectId(table.getColumnData(data, "bomm_mir_object_id"));
		setIsCurrentVersion(table.getColumnData(data, "is_current_version"));
		setBatchStatus(table.getColumnData(data, "batch_status"));
		setHasExtendedText(table.getColumnData(data, "has_extended_text"));
		setEndDt(table.getColumnData(data, "end_dt"));
		setEffectiveDt(table.getColumnData(data, "effective_dt"));
		setConfigurationId(table.getColumnData(data, "configuration_id"));
		setCreateActorId(table.getColumnData(data, "create_actor_id"));
		setUpdateActorId(table.getColumnData(data, "update_actor_id"));
		setCheckpointId(table.getColumnData(data, "checkpoint_id"));
		setAuditComment(table.getColumnData(data, "audit_comment"));
		setPropertyBag(table.getColumnData(data, "property_bag"));
		setBommParentObjectId(table.getColumnData(data, "bomm_parent_object_id"));
		setIsMirParent(table.getColumnData(data, "is_mir_parent"));
		setDictionaryId(table.getColumnData(data, "dictionary_id"));
		setTechnicalName(table.getColumnData(data, "technical_name"));
		
		setMirObjectTypeCd(table.getColumnData(data, "mir_object_type_cd"));
		setMirObjectType(table.getColumnData(data, "mir_object_type"));
		setMirObjectName(table.getColumnData(data, "mir_object_name"));
		setMirObjectUniqueName(table.getColumnData(data, "mir_object_unique_name"));
		setName(table.getColumnData(data, "name"));
		setValueuq(table.getColumnData(data, "valueuq"));
		setPositionuq(table.getColumnData(data, "positionuq"));
		setImportance(table.getColumnData(data, "importance"));
		setStatus(table.getColumnData(data, "status"));
		setAuthor(table.getColumnData(data, "author"));
		setModificationtime(table.getColumnData(data, "modificationtime"));
		setNativeid(table.getColumnData(data, "nativeid"));
	}
	
	/**
	 * Public method to get a column value based on the column name
	 * @param name The name of the column for which to get the value
	 * @return The value for that column
	 */
	public final String getValue(String name) {
		// The column name is lower-cased before matching, so "MIR_OBJECT_NAME" selects
		// getMirObjectName. A null name throws NullPointerException at this call.
		String columnName = name.toLowerCase();
		
		if (columnName.equals("business_name")) {
			return getBusinessName();
		}
		if (columnName.equals("description")) {
			return getDescription();
		}
		if (columnName.equals("annotation")) {
			return getAnnotation();
		}
		if (columnName.equals("bomm_mir_object_id")) {
			return getBommMirObjectId();
		}
		if (columnName.equals("is_current_version")) {
			return getIsCurrentVersion();
		}
		if (columnName.equals("batch_status")) {
			return getBatchStatus();
		}
		if (columnName.equals("has_extended_text")) {
			return getHasExtendedText();
		}
		if (columnName.equals("end_dt")) {
			return getEndDt();
		}
		if (columnName.equals("effective_dt")) {
			return getEffectiveDt();
		}
		if (columnName.equals("configuration_id")) {
			return getConfigurationId();
		}
		if (columnName.equals("create_actor_id")) {
			return getCreateActorId();
		}
		if (columnName.equals("update_actor_id")) {
			return getUpdateActorId();
		}
		if (columnName.equals("checkpoint_id")) {
			return getCheckpointId();
		}
		if (columnName.equals("audit_comment")) {
			return getAuditComment();
		}
		if (columnName.equals("property_bag")) {
			return getPropertyBag();
		}
		if (columnName.equals("bomm_parent_object_id")) {
			return getBommParentObjectId();
		}
		if (columnName.equals("is_mir_parent")) {
			return getIsMirParent();
		}
		if (columnName.equals("dictionary_id")) {
			return getDictionaryId();
		}
		if (columnName.equals("technical_name")) {
			return getTechnicalName();
		}
		if (columnName.equals("mir_object_type_cd")) {
			return getMirObjectTypeCd();
		}
		if (columnName.equals("mir_object_type")) {
			return getMirObjectType();
		}
		if (columnName.equals("mir_object_name")) {
			return getMirObjectName();
		}
		if (columnName.equals("mir_object_unique_name")) {
			return getMirObjectUniqueName();
		}
		if (columnName.equals("name")) {
			return getName();
		}
		if (columnName.equals("valueuq")) {
			return getValueuq();
		}
		if (columnName.equals("positionuq")) {
			return getPositionuq();
		}
		if (columnName.equals("importance")) {
			return getImportance();
		}
		if (columnName.equals("status")) {
			return getStatus();
		}
		if (columnName.equals("author")) {
			return getAuthor();
		}
		if (columnName.equals("modificationtime")) {
			return getModificationtime();
		}
		if (columnName.equals("nativeid")) {
			return getNativeid();
		}
		
		// An unknown column name returns null, the same result as a known column whose property is
		// null.
		return null;
	}
	
	
	/**
	 * Gets the value for a primary key column, given the index of the column
	 */
	protected java.lang.String getPKColValue(int index) {
		// Only index 0 (bomm_mir_object_id) exists; any other index returns null.
		switch(index) {
			case 0:
				return getBommMirObjectId();
		}
		return null;
	}
	
	/**
	 * Gets the value for a alternate key column, given the index of the column
	 */
	protected java.lang.String getAKColValue(int index) {
		// The cases follow the order of ALTERNATE_KEY_COLUMNS; an index outside 0 to 2 returns
		// null.
		switch(index) {
			case 0:
				return getConfigurationId();
			case 1:
				return getBommParentObjectId();
			case 2:
				return getMirObjectUniqueName();
		}
		return null;
	}
	
			
	/**
	 * Parent Column Name Accessor
	 */
	public java.lang.String getParentColumnName() {
		// Names the same column that setParentId and getParentId read and write, and that found
		// compares as the second alternate-key column.
		return "bomm_parent_object_id";
	}

	/**
	 * Parent Types Accessor
	 */
	public java.lang.String[] getParentTypes() {
		// The array of allowed parent type names is allocated once and cached. Callers receive the
		// cached instance, so a change to an element is seen by every later caller.
		if (parents == null) {
			parents = new java.lang.String[] {"MirFunctionReturnAttribute","MirFlatTextFile","MirIndexMember","MirTypeValue","MirRealization","MirDataAttribute","MirCandidateKey","MirSQLViewEntity","MirReportPageFooter","MirUsedParameter","MirLevelAssociation","MirAssociationRoleNameMap","MirQueryColumn","MirReport","MirReportPageHeader","MirAliasFeature","MirAttribute","MirConnectionClassifier","MirGrouping","MirLevelAttribute","MirBusinessRule","MirPromptAnswer","MirSynonym","MirReportChart","MirJoinGroup","MirReportTable","MirQueryFilter","MirReportAttribute","MirClassDiagram","MirPrompt","MirQuerySortItem","MirMetadataOrigin","MirCubeDimensionAssociation","MirDelimitedFileDescriptor","MirJoin","MirCube","MirReportText","MirSQLViewAttribute","MirFileDirectory","MirGeneralization","MirArgument","MirClass","MirDatabaseSchema","MirSynonymGroup","MirDependency","MirStoredProcedure","MirPhysicalObject","MirGlossaryModel","MirConnectionPackage","MirCondition","MirReportRectangle","MirPropertyType","MirFixedWidthFileDescriptor","MirOlapSchema","MirConnectionFeature","MirBaseType","MirReportMatrix","MirTransformationSortItem","MirAssociation","MirFilter","MirOperation","MirModel","MirReportPage","MirSummaryMap","MirReportDataSet","MirHierarchyLevelAssociation","MirJoinRole","MirSequence","MirLevelKey","MirDrillPath","MirXmlSchema","MirReportList","MirForeignKey","MirParameterDefinition","MirDimension","MirReportAxis","MirGeneralizationRole","MirModelConnection","MirAssociationRole","MirAliasType","MirPhysicalTarget","MirIndex","MirQueryJoin","MirTrigger","MirQueryLookup","MirDesignPackage","MirMeasure","MirDerivedType","MirLevel","MirDrillPathLevelAssociation","MirQueryUnion","MirAliasClassifier","MirHierarchy","MirDataSet","MirReportField","MirClassType","MirReportPageBody","MirQueryTable","MirAggregationRule","MirDimensionAttribute"};
		}
		return parents;
	}

	/**
	 * Children Accessor
	 */
	public java.lang.String[] getChildren() {
		// Always an empty array, so this type declares no child types; it is created once and
		// cached like the parents array.
		if (children == null) {
			children = new java.lang.String[0];
		}
		return children;
	}
	
	/**
	 *  Primary Key Getters and Setters Below
	 */
	public void setBommMirObjectId(java.lang.String value) {
		// Each setter stores the result of Column.truncateValue rather than the raw argument, so a
		// getter can return a value different from the one passed in.
		bommMirObjectId = com.bobj.mm.core.Column.truncateValue(value);
	}
	
	public java.lang.String getBommMirObjectId() {
		return bommMirObjectId;
	}
	
	/**
	 *  Table Column Getters and Setters Below
	 */
	public void setHasExtendedText(java.lang.String value) {
		// This flag is read by every extended-text getter, so setting it after the other columns
		// still affects what those getters return on their next call.
		hasExtendedText = com.bobj.mm.core.Column.truncateValue(value);
	}
	
	public java.lang.String getHasExtendedText() {
		return hasExtendedText;
	}
	public void setPropertyBag(java.lang.String value) {
		propertyBag = com.bobj.mm.core.Column.truncateValue(value);
	}
	
	public java.lang.String getPropertyBag() {
		// Returns the stored value unless extended text is enabled for this object ("Y") and
		// ExtendedText.containsFlag reports the stored value as flagged. In that case the value is
		// replaced by whatever ExtendedText.get returns.
		try {
			java.lang.String value = propertyBag;
			if ("Y".equals(getHasExtendedText()) && 
				ExtendedText.containsFlag(propertyBag)) {
				java.lang.String extendedText = ExtendedText.get(value);
				// The check compares references, not contents: the field and the Table are updated
				// only when ExtendedText.get hands back a different String object than the one
				// read at the start.
				if (extendedText != value) {
					// The resolved text is also written into the Table's property_bag column, so a
					// later setColumns or differ sees the resolved value rather than the flagged
					// one.
					getTable().setColumnData("property_bag", extendedText);
					// The field is replaced only if it still holds the reference read at the
					// start; if it was reassigned during the lookup or the Table write, that newer
					// value is kept and returned.
					propertyBag = (value == propertyBag ? extendedText : propertyBag);
				}
			}
			
			return propertyBag;
		} catch (SDKException e) {
			// Both checked exceptions from the Table write or the lookup are wrapped in
			// CoreRuntimeException, which lets this getter keep a plain signature with no throws
			// clause.
			throw new com.bobj.mm.core.CoreRuntimeException(e);
		} catch (SQLException e) {
			throw new com.bobj.mm.core.CoreRuntimeException(e);
		}
	}
	public void setBommParentObjectId(java.lang.String value) {
		bommParentObjectId = com.bobj.mm.core.Column.truncateValue(value);
	}
	
	/**
	 * Plain getter with no extended-text step; its value is also the parent id and the second
	 * alternate-key column.
	 */
	public java.lang.String getBommParentObjectId() {
		return bommParentObjectId;
	}
	
	public void setIsMirParent(java.lang.String value) {
		isMirParent = com.bobj.mm.core.Column.truncateValue(value);
	}
	
	public java.lang.String getIsMirParent() {
		return isMirParent;
	}
	
	public void setDictionaryId(java.lang.String value) {
		// The field written here is declared outside this class and is also read by
		// getDictionaryId, setColumns and differ under dictionary_id.
		dictionaryId = com.bobj.mm.core.Column.truncateValue(value);
	}
	
	public java.lang.String getDictionaryId() {
		return dictionaryId;
	}
	
	/**
	 * Private, unlike the other column setters, so mir_object_type_cd can only be set from inside
	 * this class, for example by clearAllProperties and setProperties.
	 */
	private void setMirObjectTypeCd(java.lang.String value) {
		mirObjectTypeCd = com.bobj.mm.core.Column.truncateValue(value);
	}
	
	public java.lang.String getMirObjectTypeCd() {
		return mirObjectTypeCd;
	}
	
	public void setMirObjectType(java.lang.String value) {
		mirObjectType = com.bobj.mm.core.Column.truncateValue(value);
	}
	
	public java.lang.String getMirObjectType() {
		return mirObjectType;
	}
	
	public void setMirObjectName(java.lang.String value) {
		mirObjectName = com.bobj.mm.core.Column.truncateValue(value);
	}
	
	public java.lang.String getMirObjectName() {
		// Follows the same extended-text steps as getPropertyBag, but for the mir_object_name
		// column: it resolves only when has_extended_text is "Y" and the value is flagged, then
		// writes the result back to the Table.
		try {
			java.lang.String value = mirObjectName;
			if ("Y".equals(getHasExtendedText()) && 
				ExtendedText.containsFlag(mirObjectName)) {
				java.lang.String extendedText = ExtendedText.get(value);
				if (extendedText != value) {
					getTable().setColumnData("mir_object_name", extendedText);
					mirObjectName = (value == mirObjectName ? extendedText : mirObjectName);
				}
			}
			
			return mirObjectName;
		} catch (SDKException e) {
			throw new com.bobj.mm.core.CoreRuntimeException(e);
		} catch (SQLException e) {
			throw new com.bobj.mm.core.CoreRuntimeException(e);
		}
	}
	
	public void setMirObjectUniqueName(java.lang.String value) {
		mirObjectUniqueName = com.bobj.mm.core.Column.truncateValue(value);
	}
	
	public java.lang.String getMirObjectUniqueName() {
		// Plain getter with no extended-text step, so the third alternate-key column is always
		// compared by found exactly as stored.
		return mirObjectUniqueName;
	}
	
	public void setName(java.lang.String value) {
		name = com.bobj.mm.core.Column.truncateValue(value);
	}
	
	public java.lang.String getName() {
		// Same extended-text resolution as getPropertyBag, applied to the name field and the name
		// column.
		try {
			java.lang.String value = name;
			if ("Y".equals(getHasExtendedText()) && 
				ExtendedText.containsFlag(name)) {
				java.lang.String extendedText = ExtendedText.get(value);
				if (extendedText != value) {
					getTable().setColumnData("name", extendedText);
					name = (value == name ? extendedText : name);
				}
			}
			
			return name;
		} catch (SDKException e) {
			throw new com.bobj.mm.core.CoreRuntimeException(e);
		} catch (SQLException e) {
			throw new com.bobj.mm.core.CoreRuntimeException(e);
		}
	}
	
	public void setValueuq(java.lang.String value) {
		valueuq = com.bobj.mm.core.Column.truncateValue(value);
	}
	
	public java.lang.String getValueuq() {
		// Same extended-text resolution as getPropertyBag, for the valueuq column, and unlike its
		// sibling getPositionuq, which returns the field as stored.
		try {
			java.lang.String value = valueuq;
			if ("Y".equals(getHasExtendedText()) && 
				ExtendedText.containsFlag(valueuq)) {
				java.lang.String extendedText = ExtendedText.get(value);
				if (extendedText != value) {
					getTable().setColumnData("valueuq", extendedText);
					valueuq = (value == valueuq ? extendedText : valueuq);
				}
			}
			
			return valueuq;
		} catch (SDKException e) {
			throw new com.bobj.mm.core.CoreRuntimeException(e);
		} catch (SQLException e) {
			throw new com.bobj.mm.core.CoreRuntimeException(e);
		}
	}
	
	public void setPositionuq(java.lang.String value) {
		positionuq = com.bobj.mm.core.Column.truncateValue(value);
	}
	
	public java.lang.String getPositionuq() {
		// Returns the stored field directly; no extended-text lookup is attempted even when
		// has_extended_text is "Y".
		return positionuq;
	}
	
	public void setImportance(java.lang.String value) {
		importance = com.bobj.mm.core.Column.truncateValue(value);
	}
	
	public java.lang.String getImportance() {
		// Same extended-text resolution as getPropertyBag, applied to the importance field and
		// column.
		try {
			java.lang.String value = importance;
			if ("Y".equals(getHasExtendedText()) && 
				ExtendedText.containsFlag(importance)) {
				java.lang.String extendedText = ExtendedText.get(value);
				if (extendedText != value) {
					getTable().setColumnData("importance", extendedText);
					importance = (value == importance ? extendedText : importance);
				}
			}
			
			return importance;
		} catch (SDKException e) {
			throw new com.bobj.mm.core.CoreRuntimeException(e);
		} catch (SQLException e) {
			throw new com.bobj.mm.core.CoreRuntimeException(e);
		}
	}
	
	public void setStatus(java.lang.String value) {
		status = com.bobj.mm.core.Column.truncateValue(value);
	}
	
	public java.lang.String getStatus() {
		// Same extended-text resolution as getPropertyBag, applied to the status field and column.
		try {
			java.lang.String value = status;
			if ("Y".equals(getHasExtendedText()) && 
				ExtendedText.containsFlag(status)) {
				java.lang.String extendedText = ExtendedText.get(value);
				if (extendedText != value) {
					getTable().setColumnData("status", extendedText);
					status = (value == status ? extendedText : status);
				}
			}
			
			return status;
		} catch (SDKException e) {
			throw new com.bobj.mm.core.CoreRuntimeException(e);
		} catch (SQLException e) {
			throw new com.bobj.mm.core.CoreRuntimeException(e);
		}
	}
	
	public void setAuthor(java.lang.String value) {
		author = com.bobj.mm.core.Column.truncateValue(value);
	}
	
	public java.lang.String getAuthor() {
		// Same extended-text resolution as getPropertyBag, applied to the author field and column.
		try {
			java.lang.String value = author;
			if ("Y".equals(getHasExtendedText()) && 
				ExtendedText.containsFlag(author)) {
				java.lang.String extendedText = ExtendedText.get(value);
				if (extendedText != value) {
					getTable().setColumnData("author", extendedText);
					author = (value == author ? extendedText : author);
				}
			}
			
			return author;
		} catch (SDKException e) {
			throw new com.bobj.mm.core.CoreRuntimeException(e);
		} catch (SQLException e) {
			throw new com.bobj.mm.core.CoreRuntimeException(e);
		}
	}
	
	public void setModificationtime(java.lang.String value) {
		modificationtime = com.bobj.mm.core.Column.truncateValue(value);
	}
	
	public java.lang.String getModificationtime() {
		// Returns the stored field directly, without the extended-text lookup that getAuthor and
		// getNativeid perform.
		return modificationtime;
	}
	
	public void setNativeid(java.lang.String value) {
		nativeid = com.bobj.mm.core.Column.truncateValue(value);
	}
	
	public java.lang.String getNativeid() {
		// Same extended-text resolution as getPropertyBag, applied to the nativeid field and
		// column; both checked exceptions are wrapped in CoreRuntimeException.
		try {
			java.lang.String value = nativeid;
			if ("Y".equals(getHasExtendedText()) && 
				ExtendedText.containsFlag(nativeid)) {
				java.lang.String extendedText = ExtendedText.get(value);
				if (extendedText != value) {
					getTable().setColumnData("nativeid", extendedText);
					nativeid = (value == nativeid ? extendedText : nativeid);
				}
			}
			
			return nativeid;
		} catch (SDKException e) {
			throw new com.bobj.mm.core.CoreRuntimeException(e);
		} catch (SQLException e) {
			throw new com.bobj.mm.core.CoreRuntimeException(e);
		}
	}
}
