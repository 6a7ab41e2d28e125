/*
 * Maps one row of the MirBusinessRule table onto a ConfigurationObject, holding each column as a
 * string property and moving values between those properties and the shared Table buffer of the
 * current MMThreadData. Rows are keyed by bomm_mir_object_id and matched on the alternate key of
 * configuration_id, bomm_parent_object_id and mir_object_unique_name, and the order of both static
 * key lists must agree with getPKColValue and getAKColValue. setColumns pushes properties (or a
 * SQL result row) into the table buffer, setProperties pulls them back, and differ and found
 * compare the object with the buffer. The setters declared here pass each value through
 * Column.truncateValue. Twelve getters swap a flagged value for its extended text when
 * has_extended_text is "Y", writing the full text back to the table as a side effect.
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

public final class ORMMirBusinessRule extends ConfigurationObject {
	/**
	 * Key column lists are static, so one pair is shared by every instance and handed to the
	 * ConfigurationObject constructor; the static block fills them once, before any constructor
	 * runs.
	 */
	private static final List PRIMARY_KEY_COLUMNS = new ArrayList();
	private static final List ALTERNATE_KEY_COLUMNS = new ArrayList();

	/**
	 * Cached arrays for getParentTypes and getChildren, null until first asked for.
	 */
	private String[] parents;
	private String[] children;

	////////////////////////////////////////////////////////// BEGIN BOOKKEEPING ////////////////////////////////////////////////////////////
	private String bommMirObjectId;
	/**
	 * Holds the has_extended_text column; only the exact value "Y" makes the extended-text getters
	 * look for a flag in their field.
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
	private String typeuq;
	private String valueuq;
	private String lowerbound;
	private String upperbound;
	////////////////////////////////////////////////////////// END BOOKKEEPING ///////////////////////////////////////////////////////////////

	static {
		// Order matters: getPKColValue index 0 and getAKColValue indexes 0 to 2 return the columns
		// added here in this same order, so adding or reordering a key column means updating those
		// switches too.
		PRIMARY_KEY_COLUMNS.add("bomm_mir_object_id");
		ALTERNATE_KEY_COLUMNS.add("configuration_id");
		ALTERNATE_KEY_COLUMNS.add("bomm_parent_object_id");
		ALTERNATE_KEY_COLUMNS.add("mir_object_unique_name");
	}
	/**
	 * Binds the object to the MirBusinessRule table with the static key lists; construction can
	 * fail with SDKException from ConfigurationObject.
	 */
	public ORMMirBusinessRule() throws SDKException {
		super("MirBusinessRule", PRIMARY_KEY_COLUMNS, ALTERNATE_KEY_COLUMNS);
	}

	/**
	 * Only the first array element is used, since the primary key has one column; an empty array
	 * throws ArrayIndexOutOfBoundsException and extra elements are ignored.
	 */
	public void setPrimaryKey(String[] uid) {
		int i = 0;
		setBommMirObjectId(uid[i++]);
	}
	/**
	 * Identity and primary key are the same value, bomm_mir_object_id, so setIdentity and
	 * setPrimaryKey write the same field.
	 */
	public final void setIdentity(String id) throws SDKException {
		setBommMirObjectId(id);
	}
	public final String getIdentity() {
		return getBommMirObjectId();
	}
	/**
	 * Fixed answers: this type always reports an identity, a technical name and a parent id.
	 */
	public final boolean hasIdentity() {
		return true;
	}
	public final boolean hasTechnicalName() {
		return true;
	}
	/**
	 * The parent id is stored in bomm_parent_object_id, the same column named by
	 * getParentColumnName and used as the second alternate key part, so changing it can change
	 * which row found matches.
	 */
	public final void setParentId(String pid) {
		setBommParentObjectId(pid);
	}
	public final String getParentId() {
		return getBommParentObjectId();
	}
	public final boolean hasParentId() {
		return true;
	}

	////////////////////////////////////////////////////////// BEGIN GENERIC METHODS ////////////////////////////////////////////////////////
	protected void clearAllProperties() {
		// Resets every property, both those declared here and those kept by ConfigurationObject
		// such as business name, dates and actor ids, so an object reused for another row carries
		// nothing over; a property left out here would keep its last value into the next row.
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
		setTypeuq(null);
		setValueuq(null);
		setLowerbound(null);
		setUpperbound(null);
	}
	/**
	 * Copies the properties into the table buffer of the thread. The id, version flag, batch
	 * status and end date are always written; every other column and the three dictionary texts
	 * are written only when the inherited allColumns flag is set.
	 */
	protected void setColumns(MMThreadData threadData) throws SDKException {
		Table table = getTable();
		table.setColumnData(threadData, "bomm_mir_object_id", getBommMirObjectId());
		table.setColumnData(threadData, "is_current_version", getIsCurrentVersion());
		table.setColumnData(threadData, "batch_status", getBatchStatus());
		table.setColumnData(threadData, "end_dt", getEndDt());
		if (allColumns) {
			table.setColumnData(threadData, "has_extended_text", getHasExtendedText());
			table.setColumnData(threadData, "effective_dt", getEffectiveDt());
			table.setColumnData(threadData, "configuration_id", getConfigurationId());
			table.setColumnData(threadData, "create_actor_id", getCreateActorId());
			table.setColumnData(threadData, "update_actor_id", getUpdateActorId());
			table.setColumnData(threadData, "checkpoint_id", getCheckpointId());
			table.setColumnData(threadData, "audit_comment", getAuditComment());
			// getPropertyBag and the other extended-text getters below may first resolve a flagged
			// value and write the full text to the table themselves; this line then sets the
			// column with whatever the getter returned.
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
			table.setColumnData(threadData, "typeuq", getTypeuq());
			table.setColumnData(threadData, "valueuq", getValueuq());
			table.setColumnData(threadData, "lowerbound", getLowerbound());
			table.setColumnData(threadData, "upperbound", getUpperbound());

			// Business name, description and annotation go through their own Table setters instead
			// of setColumnData.
			table.setBusinessName(threadData, getBusinessName());
			table.setDescription(threadData, getDescription());
			table.setAnnotation(threadData, getAnnotation());
		}
	}
	/**
	 * Same column split as the other setColumns, but values come straight from the current row of
	 * processor by column name, without passing through this object's setters or getters, so the
	 * object's properties are left unchanged.
	 */
	protected void setColumns(MMThreadData threadData, MMSqlProcessor processor) throws SDKException {
		Table table = getTable();

		try {
			table.setColumnData(threadData, "bomm_mir_object_id", processor.getString("bomm_mir_object_id"));
			table.setColumnData(threadData, "is_current_version", processor.getString("is_current_version"));
			table.setColumnData(threadData, "batch_status", processor.getString("batch_status"));
			table.setColumnData(threadData, "end_dt", processor.getString("end_dt"));
			// allColumns is read here as in the other overload, so a partial load copies only the
			// first four columns of the row.
			if (allColumns) {
				table.setColumnData(threadData, "has_extended_text", processor.getString("has_extended_text"));
				table.setColumnData(threadData, "effective_dt", processor.getString("effective_dt"));
				table.setColumnData(threadData, "configuration_id", processor.getString("configuration_id"));
				table.setColumnData(threadData, "create_actor_id", processor.getString("create_actor_id"));
				table.setColumnData(threadData, "update_actor_id", processor.getString("update_actor_id"));
				table.setColumnData(threadData, "checkpoint_id", processor.getString("checkpoint_id"));
				table.setColumnData(threadData, "audit_comment", processor.getString("audit_comment"));
				table.setColumnData(threadData, "property_bag", processor.getString("property_bag"));
				table.setColumnData(threadData, "bomm_parent_object_id", processor.getString("bomm_parent_object_id"));
				table.setColumnData(threadData, "is_mir_parent", processor.getString("is_mir_parent"));
				table.setColumnData(threadData, "dictionary_id", processor.getString("dictionary_id"));
				table.setColumnData(threadData, "technical_name", processor.getString("technical_name"));
				table.setColumnData(threadData, "mir_object_type_cd", processor.getString("mir_object_type_cd"));
				table.setColumnData(threadData, "mir_object_type", processor.getString("mir_object_type"));
				table.setColumnData(threadData, "mir_object_name", processor.getString("mir_object_name"));
				table.setColumnData(threadData, "mir_object_unique_name", processor.getString("mir_object_unique_name"));
				table.setColumnData(threadData, "physicalname", processor.getString("physicalname"));
				table.setColumnData(threadData, "descriptionuq", processor.getString("descriptionuq"));
				table.setColumnData(threadData, "commentuq", processor.getString("commentuq"));
				table.setColumnData(threadData, "nativetype", processor.getString("nativetype"));
				table.setColumnData(threadData, "name", processor.getString("name"));
				table.setColumnData(threadData, "nativeid", processor.getString("nativeid"));
				table.setColumnData(threadData, "designlevel", processor.getString("designlevel"));
				table.setColumnData(threadData, "stereotype", processor.getString("stereotype"));
				table.setColumnData(threadData, "typeuq", processor.getString("typeuq"));
				table.setColumnData(threadData, "valueuq", processor.getString("valueuq"));
				table.setColumnData(threadData, "lowerbound", processor.getString("lowerbound"));
				table.setColumnData(threadData, "upperbound", processor.getString("upperbound"));

				// The dictionary texts are read from the business_name, description and annotation
				// columns of the result row.
				table.setBusinessName(threadData, processor.getString("business_name"));
				table.setDescription(threadData, processor.getString("description"));
				table.setAnnotation(threadData, processor.getString("annotation"));
			}
		} catch (SQLException e) {
			// Any SQLException from processor.getString goes to handleSQLException; columns set
			// before the failing read stay set in the table.
			handleSQLException(e);
		}
	}
	/**
	 * Decides whether the buffered row is this object by comparing the three alternate key parts
	 * with checkEqual, stopping at the first mismatch; e.g. same configuration and parent but
	 * another unique name returns false at the third test. The primary key is not checked.
	 */
	protected boolean found(MMThreadData threadData) {
        Table table = getTable();
        if (!checkEqual(getConfigurationId(), table.getColumnData(threadData, "configuration_id"))) return false;
        if (!checkEqual(getBommParentObjectId(), table.getColumnData(threadData, "bomm_parent_object_id"))) return false;
        if (!checkEqual(getMirObjectUniqueName(), table.getColumnData(threadData, "mir_object_unique_name"))) return false;
		return true;
	}
	/**
	 * Compares the properties with the buffered row and sets the inherited tableDiffer and
	 * dictionaryDiffer flags. A null property counts as no change for that column, so only values
	 * the caller has set are compared.
	 */
	protected boolean differ(MMThreadData threadData) {
    	// Extended text is switched off for the whole comparison, and the finally block sets it
    	// enabled again even when a getter throws CoreRuntimeException.
    	ExtendedText.setEnableExtendedText(false); 
		try {		
	    	// Both flags are cleared first so a result from an earlier call cannot carry into this
	    	// one.
	    	tableDiffer = false;
	    	dictionaryDiffer = false;
	    	Table table = getTable();
	    	String value;
			// The dictionary texts only raise dictionaryDiffer and the checks go on, so all three
			// are evaluated before any column test.
			if ((value = getBusinessName()) != null && !checkEqual(value, table.getBusinessName(threadData))) dictionaryDiffer = true;
			if ((value = getDescription()) != null && !checkEqual(value, table.getDescription(threadData))) dictionaryDiffer = true;
			// A null annotation is not treated as unchanged but filled from the table, so after
			// differ this object holds the stored annotation; this side effect happens even if the
			// method then returns true.
			if ((value = getAnnotation()) == null) setAnnotation(table.getAnnotation(threadData)); else if (!checkEqual(value, table.getAnnotation(threadData))) dictionaryDiffer = true;
			// Each column test sets tableDiffer and returns at once on the first mismatch, so
			// later columns are not compared; e.g. a changed batch_status returns true without
			// reading end_dt or anything after it. dictionaryDiffer keeps whatever the first three
			// tests gave.
			if ((value = getBommMirObjectId()) != null && !checkEqual(value, table.getColumnData(threadData, "bomm_mir_object_id"))) { tableDiffer = true; return true; }
			if ((value = getIsCurrentVersion()) != null && !checkEqual(value, table.getColumnData(threadData, "is_current_version"))) { tableDiffer = true; return true; }
			if ((value = getBatchStatus()) != null && !checkEqual(value, table.getColumnData(threadData, "batch_status"))) { tableDiffer = true; return true; }
			if ((value = getHasExtendedText()) != null && !checkEqual(value, table.getColumnData(threadData, "has_extended_text"))) { tableDiffer = true; return true; }
			if ((value = getEndDt()) != null && !checkEqual(value, table.getColumnData(threadData, "end_dt"))) { tableDiffer = true; return true; }
			if ((value = getEffectiveDt()) != null && !checkEqual(value, table.getColumnData(threadData, "effective_dt"))) { tableDiffer = true; return true; }
			if ((value = getConfigurationId()) != null && !checkEqual(value, table.getColumnData(threadData, "configuration_id"))) { tableDiffer = true; return true; }
			if ((value = getCreateActorId()) != null && !checkEqual(value, table.getColumnData(threadData, "create_actor_id"))) { tableDiffer = true; return true; }
			if ((value = getUpdateActorId()) != null && !checkEqual(value, table.getColumnData(threadData, "update_actor_id"))) { tableDiffer = true; return true; }
			if ((value = getCheckpointId()) != null && !checkEqual(value, table.getColumnData(threadData, "checkpoint_id"))) { tableDiffer = true; return true; }
			if ((value = getAuditComment()) != null && !checkEqual(value, table.getColumnData(threadData, "audit_comment"))) { tableDiffer = true; return true; }
			if ((value = getPropertyBag()) != null && !checkEqual(value, table.getColumnData(threadData, "property_bag"))) { tableDiffer = true; return true; }
			if ((value = getBommParentObjectId()) != null && !checkEqual(value, table.getColumnData(threadData, "bomm_parent_object_id"))) { tableDiffer = true; return true; }
			if ((value = getIsMirParent()) != null && !checkEqual(value, table.getColumnData(threadData, "is_mir_parent"))) { tableDiffer = true; return true; }
			if ((value = getDictionaryId()) != null && !checkEqual(value, table.getColumnData(threadData, "dictionary_id"))) { tableDiffer = true; return true; }
			if ((value = getTechnicalName()) != null && !checkEqual(value, table.getColumnData(threadData, "technical_name"))) { tableDiffer = true; return true; }
			if ((value = getMirObjectTypeCd()) != null && !checkEqual(value, table.getColumnData(threadData, "mir_object_type_cd"))) { tableDiffer = true; return true; }
			if ((value = getMirObjectType()) != null && !checkEqual(value, table.getColumnData(threadData, "mir_object_type"))) { tableDiffer = true; return true; }
			if ((value = getMirObjectName()) != null && !checkEqual(value, table.getColumnData(threadData, "mir_object_name"))) { tableDiffer = true; return true; }
			if ((value = getMirObjectUniqueName()) != null && !checkEqual(value, table.getColumnData(threadData, "mir_object_unique_name"))) { tableDiffer = true; return true; }
			if ((value = getPhysicalname()) != null && !checkEqual(value, table.getColumnData(threadData, "physicalname"))) { tableDiffer = true; return true; }
			if ((value = getDescriptionuq()) != null && !checkEqual(value, table.getColumnData(threadData, "descriptionuq"))) { tableDiffer = true; return true; }
			if ((value = getCommentuq()) != null && !checkEqual(value, table.getColumnData(threadData, "commentuq"))) { tableDiffer = true; return true; }
			if ((value = getNativetype()) != null && !checkEqual(value, table.getColumnData(threadData, "nativetype"))) { tableDiffer = true; return true; }
			if ((value = getName()) != null && !checkEqual(value, table.getColumnData(threadData, "name"))) { tableDiffer = true; return true; }
			if ((value = getNativeid()) != null && !checkEqual(value, table.getColumnData(threadData, "nativeid"))) { tableDiffer = true; return true; }
			if ((value = getDesignlevel()) != null && !checkEqual(value, table.getColumnData(threadData, "designlevel"))) { tableDiffer = true; return true; }
			if ((value = getStereotype()) != null && !checkEqual(value, table.getColumnData(threadData, "stereotype"))) { tableDiffer = true; return true; }
			if ((value = getTypeuq()) != null && !checkEqual(value, table.getColumnData(threadData, "typeuq"))) { tableDiffer = true; return true; }
			if ((value = getValueuq()) != null && !checkEqual(value, table.getColumnData(threadData, "valueuq"))) { tableDiffer = true; return true; }
			if ((value = getLowerbound()) != null && !checkEqual(value, table.getColumnData(threadData, "lowerbound"))) { tableDiffer = true; return true; }
			if ((value = getUpperbound()) != null && !checkEqual(value, table.getColumnData(threadData, "upperbound"))) { tableDiffer = true; return true; }
			// Reached only when no column differs, so tableDiffer is still false and the result
			// here is just dictionaryDiffer.
			return tableDiffer || dictionaryDiffer;
		}
		finally {
			ExtendedText.setEnableExtendedText(true);
		}
	}
	/**
	 * Loads every property from the table buffer, including the columns setColumns skips when
	 * allColumns is false, so after a partial write those properties receive whatever the buffer
	 * held. Values go through the setters, so each is stored as Column.truncateValue returns it.
	 */
	protected void setProperties(MMThreadData threadData) {
        Table table = getTable();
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
		setTypeuq(table.getColumnData(threadData, "typeuq"));
		setValueuq(table.getColumnData(threadData, "valueuq"));
		setLowerbound(table.getColumnData(threadData, "lowerbound"));
		setUpperbound(table.getColumnData(threadData, "upperbound"));
	}
	/**
	 * Looks up a property by column name, case-insensitively because the name is lowercased first;
	 * a null name throws NullPointerException.
	 */
	public final String getValue(String column) {
		column = column.toLowerCase();
		// For extended-text columns the getter called here may resolve the value and write it to
		// the table, so a lookup can change the buffer.
		if (column.equals("business_name")) return getBusinessName();
		if (column.equals("description")) return getDescription();
		if (column.equals("annotation")) return getAnnotation();
		if (column.equals("bomm_mir_object_id")) return getBommMirObjectId();
		if (column.equals("is_current_version")) return getIsCurrentVersion();
		if (column.equals("batch_status")) return getBatchStatus();
		if (column.equals("has_extended_text")) return getHasExtendedText();
		if (column.equals("end_dt")) return getEndDt();
		if (column.equals("effective_dt")) return getEffectiveDt();
		if (column.equals("configuration_id")) return getConfigurationId();
		if (column.equals("create_actor_id")) return getCreateActorId();
		if (column.equals("update_actor_id")) return getUpdateActorId();
		if (column.equals("checkpoint_id")) return getCheckpointId();
		if (column.equals("audit_comment")) return getAuditComment();
		if (column.equals("property_bag")) return getPropertyBag();
		if (column.equals("bomm_parent_object_id")) return getBommParentObjectId();
		if (column.equals("is_mir_parent")) return getIsMirParent();
		if (column.equals("dictionary_id")) return getDictionaryId();
		if (column.equals("technical_name")) return getTechnicalName();
		if (column.equals("mir_object_type_cd")) return getMirObjectTypeCd();
		if (column.equals("mir_object_type")) return getMirObjectType();
		if (column.equals("mir_object_name")) return getMirObjectName();
		if (column.equals("mir_object_unique_name")) return getMirObjectUniqueName();
		if (column.equals("physicalname")) return getPhysicalname();
		if (column.equals("descriptionuq")) return getDescriptionuq();
		if (column.equals("commentuq")) return getCommentuq();
		if (column.equals("nativetype")) return getNativetype();
		if (column.equals("name")) return getName();
		if (column.equals("nativeid")) return getNativeid();
		if (column.equals("designlevel")) return getDesignlevel();
		if (column.equals("stereotype")) return getStereotype();
		if (column.equals("typeuq")) return getTypeuq();
		if (column.equals("valueuq")) return getValueuq();
		if (column.equals("lowerbound")) return getLowerbound();
		if (column.equals("upperbound")) return getUpperbound();
		// Unknown column names return null, the same as a known column whose property is unset.
		return null;
	}
	/**
	 * Returns the primary key part at the given position of PRIMARY_KEY_COLUMNS; any index but 0
	 * yields null.
	 */
	protected String getPKColValue(int index) {
		switch(index) {
			case 0 : return getBommMirObjectId();
		}
		return null;
	}
	/**
	 * Index follows ALTERNATE_KEY_COLUMNS: 0 gives configuration_id, 1 bomm_parent_object_id, 2
	 * mir_object_unique_name, and anything else null. found compares the same three values.
	 */
	protected String getAKColValue(int index) {
		switch(index) {
			case 0 : return getConfigurationId();
			case 1 : return getBommParentObjectId();
			case 2 : return getMirObjectUniqueName();
		}
		return null;
	}
	////////////////////////////////////////////////////////// END GENERIC METHODS ////////////////////////////////////////////////////////

	////////////////////////////////////////////////////////// BEGIN PARENT/CHILDREN METHODS ///////////////////////////////////////////////
	public String getParentColumnName() { return "bomm_parent_object_id"; }
    /**
     * Built on first call and then the same array is returned each time, so a caller that changes
     * an element changes what every later call on this object returns.
     */
    public String[] getParentTypes() {
		if (parents == null) parents = new String[] { "MirModel", "MirGlossaryModel" };
		return parents;
    }
    /**
     * Same caching as getParentTypes, holding the four child table type names.
     */
    public String[] getChildren() {
		if (children == null) children = new String[] { "MirNote", "MirSynonym", "MirPropertyValue", "MirTypeValue" };
		return children;
    }
	////////////////////////////////////////////////////////// END PARENT/CHILDREN METHODS ///////////////////////////////////////////////

	////////////////////////////////////////////////////////// BEGIN PROPERTY ACCESSORS ///////////////////////////////////////////////////
	public void setBommMirObjectId(String propertyValue) {
		// Each setter here stores what Column.truncateValue returns for the value rather than the
		// value as given.
		bommMirObjectId = Column.truncateValue(propertyValue);
	}
	public String getBommMirObjectId() {
		return bommMirObjectId;
	}
	public void setHasExtendedText(String propertyValue) {
		hasExtendedText = Column.truncateValue(propertyValue);
	}
	public String getHasExtendedText() {
		return hasExtendedText;
	}
	public void setPropertyBag(String propertyValue) {
		// The setter keeps any extended-text flag inside the stored value; it is resolved only
		// later, when getPropertyBag runs.
		propertyBag = Column.truncateValue(propertyValue);
	}
	// Getters of extended-text columns resolve a flagged value to its full text once and write it back to the table.
	public String getPropertyBag() {
		try {
			// The field is read once into h so that the lookup, the reference test and the
			// write-back all refer to the same value.
			String h = propertyBag;
			// "Y".equals is null-safe, so a null or any other has_extended_text skips resolution
			// and returns the field untouched.
			if ("Y".equals(getHasExtendedText()) && ExtendedText.containsFlag(propertyBag)) {
				String h1 = ExtendedText.get(h);
				// The test compares references: the table is updated only when ExtendedText.get
				// handed back a different string object, and an equal but distinct string still
				// counts as new.
				if (h1 != h) {
					// This setColumnData overload takes no threadData, unlike the calls in
					// setColumns.
					getTable().setColumnData("property_bag", h1);
					// The field is replaced only if it still holds h; if it was changed during the
					// table write, that newer value is kept.
					propertyBag = (h == propertyBag) ? h1 : propertyBag;
				}
			}
			return propertyBag;
		} catch (SDKException e) {
			// Both checked exceptions are wrapped in the unchecked CoreRuntimeException, so
			// callers such as differ, setColumns and getValue see a runtime exception with the
			// cause attached.
			throw new CoreRuntimeException(e);
		} catch (SQLException e) {
			throw new CoreRuntimeException(e);
		}
	}
	public void setBommParentObjectId(String propertyValue) {
		bommParentObjectId = Column.truncateValue(propertyValue);
	}
	public String getBommParentObjectId() {
		return bommParentObjectId;
	}
	public void setIsMirParent(String propertyValue) {
		isMirParent = Column.truncateValue(propertyValue);
	}
	public String getIsMirParent() {
		return isMirParent;
	}
	public void setDictionaryId(String propertyValue) {
		// dictionaryId is not declared in this class, so this setter writes the field inherited
		// from ConfigurationObject.
		dictionaryId = Column.truncateValue(propertyValue);
	}
	public String getDictionaryId() {
		return dictionaryId;
	}
	/**
	 * The setter is private, so mir_object_type_cd changes only through setProperties and
	 * clearAllProperties.
	 */
	private void setMirObjectTypeCd(String propertyValue) {
		mirObjectTypeCd = Column.truncateValue(propertyValue);
	}
	public String getMirObjectTypeCd() {
		return mirObjectTypeCd;
	}
	public void setMirObjectType(String propertyValue) {
		mirObjectType = Column.truncateValue(propertyValue);
	}
	public String getMirObjectType() {
		return mirObjectType;
	}
	public void setMirObjectName(String propertyValue) {
		mirObjectName = Column.truncateValue(propertyValue);
	}
	public String getMirObjectName() {
		// Same resolve-and-write-back steps as getPropertyBag, for the mir_object_name column; one
		// has_extended_text flag governs all the extended-text columns of the row.
		try {
			String h = mirObjectName;
			if ("Y".equals(getHasExtendedText()) && ExtendedText.containsFlag(mirObjectName)) {
				String h1 = ExtendedText.get(h);
				if (h1 != h) {
					getTable().setColumnData("mir_object_name", h1);
					mirObjectName = (h == mirObjectName) ? h1 : mirObjectName;
				}
			}
			return mirObjectName;
		} catch (SDKException e) {
			throw new CoreRuntimeException(e);
		} catch (SQLException e) {
			throw new CoreRuntimeException(e);
		}
	}
	public void setMirObjectUniqueName(String propertyValue) {
		mirObjectUniqueName = Column.truncateValue(propertyValue);
	}
	public String getMirObjectUniqueName() {
		// Plain getter: the unique name is the third alternate key part and is returned without
		// extended-text resolution.
		return mirObjectUniqueName;
	}
	public void setPhysicalname(String propertyValue) {
		physicalname = Column.truncateValue(propertyValue);
	}
	public String getPhysicalname() {
		// Resolves physicalname like getPropertyBag; a failure in ExtendedText.get or in the table
		// write surfaces as CoreRuntimeException.
		try {
			String h = physicalname;
			if ("Y".equals(getHasExtendedText()) && ExtendedText.containsFlag(physicalname)) {
				String h1 = ExtendedText.get(h);
				if (h1 != h) {
					getTable().setColumnData("physicalname", h1);
					physicalname = (h == physicalname) ? h1 : physicalname;
				}
			}
			return physicalname;
		} catch (SDKException e) {
			throw new CoreRuntimeException(e);
		} catch (SQLException e) {
			throw new CoreRuntimeException(e);
		}
	}
	public void setDescriptionuq(String propertyValue) {
		descriptionuq = Column.truncateValue(propertyValue);
	}
	public String getDescriptionuq() {
		// Same steps for descriptionuq; after a successful resolve the field holds the returned
		// text, so later calls look it up again only if containsFlag still reports a flag in it.
		try {
			String h = descriptionuq;
			if ("Y".equals(getHasExtendedText()) && ExtendedText.containsFlag(descriptionuq)) {
				String h1 = ExtendedText.get(h);
				if (h1 != h) {
					getTable().setColumnData("descriptionuq", h1);
					descriptionuq = (h == descriptionuq) ? h1 : descriptionuq;
				}
			}
			return descriptionuq;
		} catch (SDKException e) {
			throw new CoreRuntimeException(e);
		} catch (SQLException e) {
			throw new CoreRuntimeException(e);
		}
	}
	public void setCommentuq(String propertyValue) {
		commentuq = Column.truncateValue(propertyValue);
	}
	public String getCommentuq() {
		// Same steps for commentuq, writing the resolved text to the commentuq column.
		try {
			String h = commentuq;
			if ("Y".equals(getHasExtendedText()) && ExtendedText.containsFlag(commentuq)) {
				String h1 = ExtendedText.get(h);
				if (h1 != h) {
					getTable().setColumnData("commentuq", h1);
					commentuq = (h == commentuq) ? h1 : commentuq;
				}
			}
			return commentuq;
		} catch (SDKException e) {
			throw new CoreRuntimeException(e);
		} catch (SQLException e) {
			throw new CoreRuntimeException(e);
		}
	}
	public void setNativetype(String propertyValue) {
		nativetype = Column.truncateValue(propertyValue);
	}
	public String getNativetype() {
		// Same steps for nativetype; setColumns, differ and getValue reach this through their
		// getter calls.
		try {
			String h = nativetype;
			if ("Y".equals(getHasExtendedText()) && ExtendedText.containsFlag(nativetype)) {
				String h1 = ExtendedText.get(h);
				if (h1 != h) {
					getTable().setColumnData("nativetype", h1);
					nativetype = (h == nativetype) ? h1 : nativetype;
				}
			}
			return nativetype;
		} catch (SDKException e) {
			throw new CoreRuntimeException(e);
		} catch (SQLException e) {
			throw new CoreRuntimeException(e);
		}
	}
	public void setName(String propertyValue) {
		name = Column.truncateValue(propertyValue);
	}
	public String getName() {
		// Same steps for name; this is the name column of this table and is separate from the
		// business name kept by ConfigurationObject.
		try {
			String h = name;
			if ("Y".equals(getHasExtendedText()) && ExtendedText.containsFlag(name)) {
				String h1 = ExtendedText.get(h);
				if (h1 != h) {
					getTable().setColumnData("name", h1);
					name = (h == name) ? h1 : name;
				}
			}
			return name;
		} catch (SDKException e) {
			throw new CoreRuntimeException(e);
		} catch (SQLException e) {
			throw new CoreRuntimeException(e);
		}
	}
	public void setNativeid(String propertyValue) {
		nativeid = Column.truncateValue(propertyValue);
	}
	public String getNativeid() {
		// Same steps for nativeid.
		try {
			String h = nativeid;
			if ("Y".equals(getHasExtendedText()) && ExtendedText.containsFlag(nativeid)) {
				String h1 = ExtendedText.get(h);
				if (h1 != h) {
					getTable().setColumnData("nativeid", h1);
					nativeid = (h == nativeid) ? h1 : nativeid;
				}
			}
			return nativeid;
		} catch (SDKException e) {
			throw new CoreRuntimeException(e);
		} catch (SQLException e) {
			throw new CoreRuntimeException(e);
		}
	}
	public void setDesignlevel(String propertyValue) {
		designlevel = Column.truncateValue(propertyValue);
	}
	public String getDesignlevel() {
		// designlevel is one of the columns without extended-text handling, so its getter returns
		// the stored field directly.
		return designlevel;
	}
	public void setStereotype(String propertyValue) {
		stereotype = Column.truncateValue(propertyValue);
	}
	public String getStereotype() {
		// Same steps for stereotype.
		try {
			String h = stereotype;
			if ("Y".equals(getHasExtendedText()) && ExtendedText.containsFlag(stereotype)) {
				String h1 = ExtendedText.get(h);
				if (h1 != h) {
					getTable().setColumnData("stereotype", h1);
					stereotype = (h == stereotype) ? h1 : stereotype;
				}
			}
			return stereotype;
		} catch (SDKException e) {
			throw new CoreRuntimeException(e);
		} catch (SQLException e) {
			throw new CoreRuntimeException(e);
		}
	}
	public void setTypeuq(String propertyValue) {
		typeuq = Column.truncateValue(propertyValue);
	}
	public String getTypeuq() {
		// typeuq is returned directly, while valueuq below goes through extended-text resolution.
		return typeuq;
	}
	public void setValueuq(String propertyValue) {
		valueuq = Column.truncateValue(propertyValue);
	}
	public String getValueuq() {
		// Same steps for valueuq.
		try {
			String h = valueuq;
			if ("Y".equals(getHasExtendedText()) && ExtendedText.containsFlag(valueuq)) {
				String h1 = ExtendedText.get(h);
				if (h1 != h) {
					getTable().setColumnData("valueuq", h1);
					valueuq = (h == valueuq) ? h1 : valueuq;
				}
			}
			return valueuq;
		} catch (SDKException e) {
			throw new CoreRuntimeException(e);
		} catch (SQLException e) {
			throw new CoreRuntimeException(e);
		}
	}
	public void setLowerbound(String propertyValue) {
		lowerbound = Column.truncateValue(propertyValue);
	}
	public String getLowerbound() {
		// Same steps for lowerbound; the bound is kept as a string, like every other column here,
		// with no numeric check.
		try {
			String h = lowerbound;
			if ("Y".equals(getHasExtendedText()) && ExtendedText.containsFlag(lowerbound)) {
				String h1 = ExtendedText.get(h);
				if (h1 != h) {
					getTable().setColumnData("lowerbound", h1);
					lowerbound = (h == lowerbound) ? h1 : lowerbound;
				}
			}
			return lowerbound;
		} catch (SDKException e) {
			throw new CoreRuntimeException(e);
		} catch (SQLException e) {
			throw new CoreRuntimeException(e);
		}
	}
	public void setUpperbound(String propertyValue) {
		upperbound = Column.truncateValue(propertyValue);
	}
	public String getUpperbound() {
		// Same steps for upperbound, the last of the twelve extended-text columns; no code here
		// relates it to lowerbound.
		try {
			String h = upperbound;
			if ("Y".equals(getHasExtendedText()) && ExtendedText.containsFlag(upperbound)) {
				String h1 = ExtendedText.get(h);
				if (h1 != h) {
					getTable().setColumnData("upperbound", h1);
					upperbound = (h == upperbound) ? h1 : upperbound;
				}
			}
			return upperbound;
		} catch (SDKException e) {
			throw new CoreRuntimeException(e);
		} catch (SQLException e) {
			throw new CoreRuntimeException(e);
		}
	}
	////////////////////////////////////////////////////////// END PROPERTY ACCESSORS ////////////////////////////////////////////////////
}
