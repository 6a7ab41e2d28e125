/*
 * Maps one MirBaseType record between String properties on this object and the per-thread column
 * data of the superclass's Table. setColumns pushes values into the table, either from this object
 * or straight from a SQL result row, and setProperties pulls every column back into the
 * properties. found matches a row on the three alternate-key columns, and differ reports whether
 * any non-null property disagrees with the table. Both setColumns overloads write only four
 * columns unless the inherited allColumns flag is set. Several getters swap a flagged value for
 * its extended text when has_extended_text is "Y", and write the resolved text back into the table
 * too.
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
 * Column accessors not declared here, such as getIsCurrentVersion, getBatchStatus,
 * getConfigurationId and the business name, description and annotation trio, come from
 * ConfigurationObject. So do getTable, checkEqual, handleSQLException and the allColumns,
 * tableDiffer and dictionaryDiffer fields.
 */
public final class ORMMirBaseType extends ConfigurationObject {

	/**
	 * Primary-key column names, shared by all instances and passed to the superclass constructor;
	 * the single entry is the value getPKColValue serves at index 0.
	 */
	private static final List<String> PRIMARY_KEY_COLUMNS = new ArrayList<String>();
	/**
	 * Alternate-key column names; the order filled in below must match the indices in
	 * getAKColValue and the order of checks in found.
	 */
	private static final List<String> ALTERNATE_KEY_COLUMNS;

	static {
		// The static block runs once when the class loads, so both lists are filled before any
		// constructor hands them to super.
		PRIMARY_KEY_COLUMNS.add("bomm_mir_object_id");
		ALTERNATE_KEY_COLUMNS = new ArrayList<String>();
		ALTERNATE_KEY_COLUMNS.add("configuration_id");
		ALTERNATE_KEY_COLUMNS.add("bomm_parent_object_id");
		ALTERNATE_KEY_COLUMNS.add("mir_object_unique_name");
	}

	/**
	 * Registers the type name and both key lists with the superclass; any SDKException it raises
	 * reaches the caller unchanged.
	 */
	public ORMMirBaseType() throws com.bobj.mm.sdk.SDKException {
		super("MirBaseType", PRIMARY_KEY_COLUMNS, ALTERNATE_KEY_COLUMNS);
	} 

	/**
	 * Only element 0 is read. An empty array throws ArrayIndexOutOfBoundsException and a null
	 * array a NullPointerException. For {"42"} the object id becomes whatever Column.truncateValue
	 * returns for "42".
	 */
	public void setPrimaryKey(String[] primaryKey) {
		int i = 0;
		setBommMirObjectId(primaryKey[i++]);
	}

	/**
	 * The identity is the bomm_mir_object_id column, so setIdentity, setPrimaryKey and
	 * setBommMirObjectId all write the same field.
	 */
	final public void setIdentity(String id) throws com.bobj.mm.sdk.SDKException {
		setBommMirObjectId(id);
	}

	final public String getIdentity() {
		return getBommMirObjectId();
	}

	/**
	 * Constant true for every instance, as are hasTechnicalName and hasParentId below.
	 */
	final public boolean hasIdentity() {
		return true;
	}

	final public boolean hasTechnicalName() {
		return true;
	}

	/**
	 * The parent id lives in bomm_parent_object_id. That is the column getParentColumnName names
	 * and the second part of the alternate key.
	 */
	final public void setParentId(String id) {
		setBommParentObjectId(id);
	}

	final public String getParentId() {
		return getBommParentObjectId();
	}

	final public boolean hasParentId() {
		return true;
	}

	/**
	 * Nulls every property this class writes to the table, inherited ones included. differ skips
	 * null properties, except annotation, which it refills from the table. So after this call only
	 * values set again take part in a comparison.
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
		setDatatype(null);
		setLength(null);
		setScale(null);
		setNativedatatype(null);
	}

	/**
	 * Copies this object's properties into the table's data for the current thread. The four
	 * columns before the branch are always written. Everything else, including business name,
	 * description and annotation, is written only when allColumns is true; otherwise this call
	 * leaves those columns untouched.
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
			// getPropertyBag, like the other extended-text getters used in this block, may write
			// its resolved text into the table itself before setColumnData writes the same column
			// here.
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
			table.setColumnData(threadData, "datatype", getDatatype());
			table.setColumnData(threadData, "length", getLength());
			table.setColumnData(threadData, "scale", getScale());
			table.setColumnData(threadData, "nativedatatype", getNativedatatype());
			// The dictionary values go through the table's dedicated setters rather than
			// setColumnData.
			table.setBusinessName(threadData, getBusinessName());
			table.setDescription(threadData, getDescription());
			table.setAnnotation(threadData, getAnnotation());
		}
	}

	/**
	 * Uses the same column set and the same allColumns split as the overload above. Each value is
	 * read by column name from the current row of stmt, and this object's own properties are not
	 * touched.
	 */
	protected void setColumns(MMThreadData threadData, MMSqlProcessor stmt)
			throws SDKException {
		Table table = getTable();
		try {
			table.setColumnData(threadData, "bomm_mir_object_id", stmt.getString("bomm_mir_object_id"));
			table.setColumnData(threadData, "is_current_version", stmt.getString("is_current_version"));
			table.setColumnData(threadData, "batch_status", stmt.getString("batch_status"));
			table.setColumnData(threadData, "end_dt", stmt.getString("end_dt"));
			if (allColumns) {
				table.setColumnData(threadData, "has_extended_text", stmt.getString("has_extended_text"));
				table.setColumnData(threadData, "effective_dt", stmt.getString("effective_dt"));
				table.setColumnData(threadData, "configuration_id", stmt.getString("configuration_id"));
				table.setColumnData(threadData, "create_actor_id", stmt.getString("create_actor_id"));
				table.setColumnData(threadData, "update_actor_id", stmt.getString("update_actor_id"));
				table.setColumnData(threadData, "checkpoint_id", stmt.getString("checkpoint_id"));
				table.setColumnData(threadData, "audit_comment", stmt.getString("audit_comment"));
				table.setColumnData(threadData, "property_bag", stmt.getString("property_bag"));
				table.setColumnData(threadData, "bomm_parent_object_id", stmt.getString("bomm_parent_object_id"));
				table.setColumnData(threadData, "is_mir_parent", stmt.getString("is_mir_parent"));
				table.setColumnData(threadData, "dictionary_id", stmt.getString("dictionary_id"));
				table.setColumnData(threadData, "technical_name", stmt.getString("technical_name"));
				table.setColumnData(threadData, "mir_object_type_cd", stmt.getString("mir_object_type_cd"));
				table.setColumnData(threadData, "mir_object_type", stmt.getString("mir_object_type"));
				table.setColumnData(threadData, "mir_object_name", stmt.getString("mir_object_name"));
				table.setColumnData(threadData, "mir_object_unique_name", stmt.getString("mir_object_unique_name"));
				table.setColumnData(threadData, "physicalname", stmt.getString("physicalname"));
				table.setColumnData(threadData, "descriptionuq", stmt.getString("descriptionuq"));
				table.setColumnData(threadData, "commentuq", stmt.getString("commentuq"));
				table.setColumnData(threadData, "nativetype", stmt.getString("nativetype"));
				table.setColumnData(threadData, "name", stmt.getString("name"));
				table.setColumnData(threadData, "nativeid", stmt.getString("nativeid"));
				table.setColumnData(threadData, "designlevel", stmt.getString("designlevel"));
				table.setColumnData(threadData, "stereotype", stmt.getString("stereotype"));
				table.setColumnData(threadData, "datatype", stmt.getString("datatype"));
				table.setColumnData(threadData, "length", stmt.getString("length"));
				table.setColumnData(threadData, "scale", stmt.getString("scale"));
				table.setColumnData(threadData, "nativedatatype", stmt.getString("nativedatatype"));
				// The dictionary values are read from result columns named business_name,
				// description and annotation.
				table.setBusinessName(threadData, stmt.getString("business_name"));
				table.setDescription(threadData, stmt.getString("description"));
				table.setAnnotation(threadData, stmt.getString("annotation"));
			}
		} catch (SQLException s) {
			// A SQLException from any column read goes to the inherited handler; columns written
			// before the failing read stay written.
			handleSQLException(s);
		}
	}

	/**
	 * Compares this object with the table data on the alternate key, in list order, and returns
	 * false at the first mismatch. Example: configuration "7", parent "3" and unique name "A"
	 * against a row whose unique name is "B" passes the first two checks and fails the third. How
	 * a null on either side compares is decided by the inherited checkEqual.
	 */
	protected boolean found(MMThreadData threadData) {
		Table table = getTable();
		if (!checkEqual(getConfigurationId(), table.getColumnData(threadData, "configuration_id")))
			return false;
		if (!checkEqual(getBommParentObjectId(), table.getColumnData(threadData, "bomm_parent_object_id")))
			return false;
		if (!checkEqual(getMirObjectUniqueName(), table.getColumnData(threadData, "mir_object_unique_name")))
			return false;
		return true;
	}

	/**
	 * Returns true when any non-null property disagrees with the table data. A null property is
	 * skipped, so a null scale never counts as a change even when the table holds one. All three
	 * dictionary values are checked and can only set dictionaryDiffer. Table columns are checked
	 * in a fixed order. If only the description differs, every column is still compared,
	 * tableDiffer stays false and the result is true.
	 */
	protected boolean differ(MMThreadData threadData) {
		// Extended-text handling is switched off for the whole comparison. The finally block
		// switches it back on at every exit, including the early returns and any runtime
		// exception.
		ExtendedText.setEnableExtendedText(false);
		try {
			// Both flags are cleared first so that the outcome of an earlier call cannot carry
			// over; after the call they show which kind of difference was found.
			tableDiffer = dictionaryDiffer = false;
			Table table = getTable();
			String tempProp;
			String curProp;
			tempProp = getBusinessName();
			if (tempProp != null) {
				curProp = table.getBusinessName(threadData);
				if (!checkEqual(tempProp, curProp))
					dictionaryDiffer = true;
			}
			tempProp = getDescription();
			if (tempProp != null) {
				curProp = table.getDescription(threadData);
				if (!checkEqual(tempProp, curProp))
					dictionaryDiffer = true;
			}
			tempProp = getAnnotation();
			// Unlike every other property, a null annotation is not skipped. It is filled from the
			// table's current annotation, so differ can change this object, and the annotation
			// then counts as equal.
			if (tempProp == null) {
				setAnnotation(table.getAnnotation(threadData));
			} else {
				curProp = table.getAnnotation(threadData);
				if (!checkEqual(tempProp, curProp))
					dictionaryDiffer = true;
			}
			// Table columns start here; from this point a mismatch ends the method instead of just
			// setting a flag.
			tempProp = getBommMirObjectId();
			if (tempProp != null) {
				curProp = table.getColumnData(threadData, "bomm_mir_object_id");
				// The first differing column sets tableDiffer and returns at once, and columns
				// after it are not compared.
				if (!checkEqual(tempProp, curProp)) {
					tableDiffer = true;
					return true;
				}
			}
			tempProp = getIsCurrentVersion();
			if (tempProp != null) {
				curProp = table.getColumnData(threadData, "is_current_version");
				if (!checkEqual(tempProp, curProp)) {
					tableDiffer = true;
					return true;
				}
			}
			tempProp = getBatchStatus();
			if (tempProp != null) {
				curProp = table.getColumnData(threadData, "batch_status");
				if (!checkEqual(tempProp, curProp)) {
					tableDiffer = true;
					return true;
				}
			}
			tempProp = getHasExtendedText();
			if (tempProp != null) {
				curProp = table.getColumnData(threadData, "has_extended_text");
				if (!checkEqual(tempProp, curProp)) {
					tableDiffer = true;
					return true;
				}
			}
			tempProp = getEndDt();
			if (tempProp != null) {
				curProp = table.getColumnData(threadData, "end_dt");
				if (!checkEqual(tempProp, curProp)) {
					tableDiffer = true;
					return true;
				}
			}
			tempProp = getEffectiveDt();
			if (tempProp != null) {
				curProp = table.getColumnData(threadData, "effective_dt");
				if (!checkEqual(tempProp, curProp)) {
					tableDiffer = true;
					return true;
				}
			}
			// Configuration id, parent id and unique name are compared here as ordinary columns
			// too, on top of their role as the alternate key in found.
			tempProp = getConfigurationId();
			if (tempProp != null) {
				curProp = table.getColumnData(threadData, "configuration_id");
				if (!checkEqual(tempProp, curProp)) {
					tableDiffer = true;
					return true;
				}
			}
			tempProp = getCreateActorId();
			if (tempProp != null) {
				curProp = table.getColumnData(threadData, "create_actor_id");
				if (!checkEqual(tempProp, curProp)) {
					tableDiffer = true;
					return true;
				}
			}
			tempProp = getUpdateActorId();
			if (tempProp != null) {
				curProp = table.getColumnData(threadData, "update_actor_id");
				if (!checkEqual(tempProp, curProp)) {
					tableDiffer = true;
					return true;
				}
			}
			tempProp = getCheckpointId();
			if (tempProp != null) {
				curProp = table.getColumnData(threadData, "checkpoint_id");
				if (!checkEqual(tempProp, curProp)) {
					tableDiffer = true;
					return true;
				}
			}
			tempProp = getAuditComment();
			if (tempProp != null) {
				curProp = table.getColumnData(threadData, "audit_comment");
				if (!checkEqual(tempProp, curProp)) {
					tableDiffer = true;
					return true;
				}
			}
			// The extended-text getters called from here on run while extended text is switched
			// off by the call at the top of the method.
			tempProp = getPropertyBag();
			if (tempProp != null) {
				curProp = table.getColumnData(threadData, "property_bag");
				if (!checkEqual(tempProp, curProp)) {
					tableDiffer = true;
					return true;
				}
			}
			tempProp = getBommParentObjectId();
			if (tempProp != null) {
				curProp = table.getColumnData(threadData, "bomm_parent_object_id");
				if (!checkEqual(tempProp, curProp)) {
					tableDiffer = true;
					return true;
				}
			}
			tempProp = getIsMirParent();
			if (tempProp != null) {
				curProp = table.getColumnData(threadData, "is_mir_parent");
				if (!checkEqual(tempProp, curProp)) {
					tableDiffer = true;
					return true;
				}
			}
			tempProp = getDictionaryId();
			if (tempProp != null) {
				curProp = table.getColumnData(threadData, "dictionary_id");
				if (!checkEqual(tempProp, curProp)) {
					tableDiffer = true;
					return true;
				}
			}
			tempProp = getTechnicalName();
			if (tempProp != null) {
				curProp = table.getColumnData(threadData, "technical_name");
				if (!checkEqual(tempProp, curProp)) {
					tableDiffer = true;
					return true;
				}
			}
			tempProp = getMirObjectTypeCd();
			if (tempProp != null) {
				curProp = table.getColumnData(threadData, "mir_object_type_cd");
				if (!checkEqual(tempProp, curProp)) {
					tableDiffer = true;
					return true;
				}
			}
			tempProp = getMirObjectType();
			if (tempProp != null) {
				curProp = table.getColumnData(threadData, "mir_object_type");
				if (!checkEqual(tempProp, curProp)) {
					tableDiffer = true;
					return true;
				}
			}
			tempProp = getMirObjectName();
			if (tempProp != null) {
				curProp = table.getColumnData(threadData, "mir_object_name");
				if (!checkEqual(tempProp, curProp)) {
					tableDiffer = true;
					return true;
				}
			}
			tempProp = getMirObjectUniqueName();
			if (tempProp != null) {
				curProp = table.getColumnData(threadData, "mir_object_unique_name");
				if (!checkEqual(tempProp, curProp)) {
					tableDiffer = true;
					return true;
				}
			}
			tempProp = getPhysicalname();
			if (tempProp != null) {
				curProp = table.getColumnData(threadData, "physicalname");
				if (!checkEqual(tempProp, curProp)) {
					tableDiffer = true;
					return true;
				}
			}
			tempProp = getDescriptionuq();
			if (tempProp != null) {
				curProp = table.getColumnData(threadData, "descriptionuq");
				if (!checkEqual(tempProp, curProp)) {
					tableDiffer = true;
					return true;
				}
			}
			tempProp = getCommentuq();
			if (tempProp != null) {
				curProp = table.getColumnData(threadData, "commentuq");
				if (!checkEqual(tempProp, curProp)) {
					tableDiffer = true;
					return true;
				}
			}
			tempProp = getNativetype();
			if (tempProp != null) {
				curProp = table.getColumnData(threadData, "nativetype");
				if (!checkEqual(tempProp, curProp)) {
					tableDiffer = true;
					return true;
				}
			}
			tempProp = getName();
			if (tempProp != null) {
				curProp = table.getColumnData(threadData, "name");
				if (!checkEqual(tempProp, curProp)) {
					tableDiffer = true;
					return true;
				}
			}
			tempProp = getNativeid();
			if (tempProp != null) {
				curProp = table.getColumnData(threadData, "nativeid");
				if (!checkEqual(tempProp, curProp)) {
					tableDiffer = true;
					return true;
				}
			}
			tempProp = getDesignlevel();
			if (tempProp != null) {
				curProp = table.getColumnData(threadData, "designlevel");
				if (!checkEqual(tempProp, curProp)) {
					tableDiffer = true;
					return true;
				}
			}
			tempProp = getStereotype();
			if (tempProp != null) {
				curProp = table.getColumnData(threadData, "stereotype");
				if (!checkEqual(tempProp, curProp)) {
					tableDiffer = true;
					return true;
				}
			}
			tempProp = getDatatype();
			if (tempProp != null) {
				curProp = table.getColumnData(threadData, "datatype");
				if (!checkEqual(tempProp, curProp)) {
					tableDiffer = true;
					return true;
				}
			}
			tempProp = getLength();
			if (tempProp != null) {
				curProp = table.getColumnData(threadData, "length");
				if (!checkEqual(tempProp, curProp)) {
					tableDiffer = true;
					return true;
				}
			}
			tempProp = getScale();
			if (tempProp != null) {
				curProp = table.getColumnData(threadData, "scale");
				if (!checkEqual(tempProp, curProp)) {
					tableDiffer = true;
					return true;
				}
			}
			tempProp = getNativedatatype();
			if (tempProp != null) {
				curProp = table.getColumnData(threadData, "nativedatatype");
				if (!checkEqual(tempProp, curProp)) {
					tableDiffer = true;
					return true;
				}
			}
			// Every branch that sets tableDiffer also returns, so tableDiffer is always false at
			// this point and the result equals dictionaryDiffer.
			if (!tableDiffer && !dictionaryDiffer)
				return false;
			return true;
		} finally {
			ExtendedText.setEnableExtendedText(true);
		}
	}

	/**
	 * The reverse of setColumns. Every column is loaded into the properties regardless of
	 * allColumns. Each setter declared in this class stores Column.truncateValue of the table
	 * value.
	 */
	protected void setProperties(MMThreadData threadData) {
		Table table = getTable();
		setBusinessName(table.getBusinessName(threadData));
		setDescription(table.getDescription(threadData));
		setAnnotation(table.getAnnotation(threadData));
		setBommMirObjectId(table.getColumnData(threadData, "bomm_mir_object_id"));
		setIsCurrentVersion(table.getColumnData(threadData, "is_current_version"));
		setBatchStatus(table.getColumnData(threadData, "batch_status"));
		// has_extended_text is only stored here. The extended-text columns keep their raw stored
		// values until one of their getters is called.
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
		setDatatype(table.getColumnData(threadData, "datatype"));
		setLength(table.getColumnData(threadData, "length"));
		setScale(table.getColumnData(threadData, "scale"));
		setNativedatatype(table.getColumnData(threadData, "nativedatatype"));
	}

	/**
	 * Looks up a property by column name. The id is lower-cased first, so "MIR_OBJECT_NAME" and
	 * "mir_object_name" both return getMirObjectName(). An unknown name returns null and a null id
	 * throws NullPointerException. Values come through the regular getters, so a lookup can
	 * trigger extended-text resolution and a table write.
	 */
	public final String getValue(String id) {
		String tempId = id.toLowerCase();
		if (tempId.equals("business_name"))
			return getBusinessName();
		if (tempId.equals("description"))
			return getDescription();
		if (tempId.equals("annotation"))
			return getAnnotation();
		if (tempId.equals("bomm_mir_object_id"))
			return getBommMirObjectId();
		if (tempId.equals("is_current_version"))
			return getIsCurrentVersion();
		if (tempId.equals("batch_status"))
			return getBatchStatus();
		if (tempId.equals("has_extended_text"))
			return getHasExtendedText();
		if (tempId.equals("end_dt"))
			return getEndDt();
		if (tempId.equals("effective_dt"))
			return getEffectiveDt();
		if (tempId.equals("configuration_id"))
			return getConfigurationId();
		if (tempId.equals("create_actor_id"))
			return getCreateActorId();
		if (tempId.equals("update_actor_id"))
			return getUpdateActorId();
		if (tempId.equals("checkpoint_id"))
			return getCheckpointId();
		if (tempId.equals("audit_comment"))
			return getAuditComment();
		if (tempId.equals("property_bag"))
			return getPropertyBag();
		if (tempId.equals("bomm_parent_object_id"))
			return getBommParentObjectId();
		if (tempId.equals("is_mir_parent"))
			return getIsMirParent();
		if (tempId.equals("dictionary_id"))
			return getDictionaryId();
		if (tempId.equals("technical_name"))
			return getTechnicalName();
		if (tempId.equals("mir_object_type_cd"))
			return getMirObjectTypeCd();
		if (tempId.equals("mir_object_type"))
			return getMirObjectType();
		if (tempId.equals("mir_object_name"))
			return getMirObjectName();
		if (tempId.equals("mir_object_unique_name"))
			return getMirObjectUniqueName();
		if (tempId.equals("physicalname"))
			return getPhysicalname();
		if (tempId.equals("descriptionuq"))
			return getDescriptionuq();
		if (tempId.equals("commentuq"))
			return getCommentuq();
		if (tempId.equals("nativetype"))
			return getNativetype();
		if (tempId.equals("name"))
			return getName();
		if (tempId.equals("nativeid"))
			return getNativeid();
		if (tempId.equals("designlevel"))
			return getDesignlevel();
		if (tempId.equals("stereotype"))
			return getStereotype();
		if (tempId.equals("datatype"))
			return getDatatype();
		if (tempId.equals("length"))
			return getLength();
		if (tempId.equals("scale"))
			return getScale();
		if (tempId.equals("nativedatatype"))
			return getNativedatatype();
		return null;
	}

	/**
	 * Index 0 is the only primary-key column; any other index, negative ones included, yields
	 * null.
	 */
	protected String getPKColValue(int num) {
		switch (num) {
		case 0: return getBommMirObjectId();
		}
		return null;
	}

	/**
	 * Indices follow ALTERNATE_KEY_COLUMNS: 0 is configuration_id, 1 is bomm_parent_object_id and
	 * 2 is mir_object_unique_name. For num 1 the parent object id comes back, and 3 or more yields
	 * null.
	 */
	protected String getAKColValue(int num) {
		switch (num) {
		case 0: return getConfigurationId();
		case 1: return getBommParentObjectId();
		case 2: return getMirObjectUniqueName();
		}
		return null;
	}

	/**
	 * Backing fields for the columns whose accessors this class declares. The remaining columns,
	 * and the dictionaryId field written by setDictionaryId, belong to the superclass.
	 */
	private String bommMirObjectId;
	/**
	 * Holds the switch the extended-text getters test. Only the exact string "Y" enables
	 * resolution, so "y", "N" or null leave every value raw.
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
	private String datatype;
	private String length;
	private String scale;
	private String nativedatatype;

	/**
	 * Names the column that links a row to its parent; it is the same column setParentId writes.
	 */
	public String getParentColumnName() {
		return "bomm_parent_object_id";
	}

	/**
	 * Built on the first call and cached, so later calls return the same array instance. Changing
	 * an element changes what every later caller on this object sees.
	 */
	private String[] parents;
	/**
	 * Eight type names returned as parent types, always in this fixed order.
	 */
	public String[] getParentTypes() {
		if (parents == null) {
			parents = new String[8]; 
			parents[0]  = "MirModel";
			parents[1]  = "MirFileDirectory";
			parents[2]  = "MirDatabaseSchema";
			parents[3]  = "MirGlossaryModel";
			parents[4]  = "MirDesignPackage";
			parents[5]  = "MirOlapSchema";
			parents[6]  = "MirConnectionPackage";
			parents[7]  = "MirXmlSchema";
		}
		return parents;
	}

	private String[] children;
	/**
	 * Same lazy caching as getParentTypes, holding three child type names.
	 */
	public String[] getChildren() {
		if (children == null) {
			children = new String[3];
			children[0] = "MirNote";
			children[1] = "MirSynonym";
			children[2] = "MirPropertyValue";
		}
		return children;
	}

	  /**
	   * Each setter in the rest of the class stores the result of Column.truncateValue rather than
	   * the argument itself.
	   */
	  public void setBommMirObjectId(String s)
	  {
	    this.bommMirObjectId = Column.truncateValue(s);
	  }

	  public String getBommMirObjectId()
	  {
	    return this.bommMirObjectId;
	  }

	  public void setHasExtendedText(String s)
	  {
	    this.hasExtendedText = Column.truncateValue(s);
	  }

	  public String getHasExtendedText()
	  {
	    return this.hasExtendedText;
	  }

	  public void setPropertyBag(String s)
	  {
	    this.propertyBag = Column.truncateValue(s);
	  }

	  /**
	   * Returns the stored property bag. When has_extended_text is "Y" and the stored value
	   * carries the extended-text flag, it first swaps in the extended text. Checked SDKException
	   * and SQLException from the lookup or the table write are wrapped in CoreRuntimeException
	   * because the getter declares none.
	   */
	  public String getPropertyBag()
	  {
	    try
	    {
	      // tmp keeps the value seen on entry, so the code can later tell whether the field was
	      // reassigned during the table write.
	      String tmp = this.propertyBag;
	      if ("Y".equals(getHasExtendedText()))
	      {
	        if (ExtendedText.containsFlag(this.propertyBag))
	        {
	          String s = ExtendedText.get(tmp);
	          // This is a reference comparison, not equals; only a different String object from
	          // ExtendedText.get triggers the write-back.
	          if (s != tmp)
	          {
	            // The resolved text also goes into the table column, through the overload without
	            // thread data, so the column and the field end up holding the same text.
	            getTable().setColumnData("property_bag", s);
	            // The field takes the resolved text only if it still refers to the value captured
	            // on entry. If it was reassigned meanwhile, that newer value is kept and returned.
	            this.propertyBag = tmp == this.propertyBag ? s : this.propertyBag;
	          }
	        }
	      }
	      return this.propertyBag;
	    }
	    catch (SDKException e)
	    {
	      throw new CoreRuntimeException(e);
	    }
	    catch (SQLException e)
	    {
	      throw new CoreRuntimeException(e);
	    }
	  }

	  public void setBommParentObjectId(String s)
	  {
	    this.bommParentObjectId = Column.truncateValue(s);
	  }

	  public String getBommParentObjectId()
	  {
	    return this.bommParentObjectId;
	  }

	  public void setIsMirParent(String s)
	  {
	    this.isMirParent = Column.truncateValue(s);
	  }

	  public String getIsMirParent()
	  {
	    return this.isMirParent;
	  }

	  public void setDictionaryId(String s)
	  {
	    this.dictionaryId = Column.truncateValue(s);
	  }

	  public String getDictionaryId()
	  {
	    return this.dictionaryId;
	  }

	  /**
	   * Private setter, so the type code can only change through setProperties or
	   * clearAllProperties.
	   */
	  private void setMirObjectTypeCd(String s)
	  {
	    this.mirObjectTypeCd = Column.truncateValue(s);
	  }

	  public String getMirObjectTypeCd()
	  {
	    return this.mirObjectTypeCd;
	  }

	  public void setMirObjectType(String s)
	  {
	    this.mirObjectType = Column.truncateValue(s);
	  }

	  public String getMirObjectType()
	  {
	    return this.mirObjectType;
	  }

	  public void setMirObjectName(String s)
	  {
	    this.mirObjectName = Column.truncateValue(s);
	  }

	  /**
	   * Same resolution as getPropertyBag, applied to mir_object_name. found and the alternate key
	   * use the unique name, which is returned raw.
	   */
	  public String getMirObjectName()
	  {
	    try
	    {
	      String tmp = this.mirObjectName;
	      if ("Y".equals(getHasExtendedText()))
	      {
	        if (ExtendedText.containsFlag(this.mirObjectName))
	        {
	          String s = ExtendedText.get(tmp);
	          if (s != tmp)
	          {
	            getTable().setColumnData("mir_object_name", s);
	            this.mirObjectName = tmp == this.mirObjectName ? s : this.mirObjectName;
	          }
	        }
	      }
	      return this.mirObjectName;
	    }
	    catch (SDKException e)
	    {
	      throw new CoreRuntimeException(e);
	    }
	    catch (SQLException e)
	    {
	      throw new CoreRuntimeException(e);
	    }
	  }

	  public void setMirObjectUniqueName(String s)
	  {
	    this.mirObjectUniqueName = Column.truncateValue(s);
	  }

	  public String getMirObjectUniqueName()
	  {
	    return this.mirObjectUniqueName;
	  }

	  public void setPhysicalname(String s)
	  {
	    this.physicalname = Column.truncateValue(s);
	  }

	  /**
	   * Same resolution for physicalname. The column name passed to setColumnData must match the
	   * one used in setColumns, or the write-back lands in a different column.
	   */
	  public String getPhysicalname()
	  {
	    try
	    {
	      String tmp = this.physicalname;
	      if ("Y".equals(getHasExtendedText()))
	      {
	        if (ExtendedText.containsFlag(this.physicalname))
	        {
	          String s = ExtendedText.get(tmp);
	          if (s != tmp)
	          {
	            getTable().setColumnData("physicalname", s);
	            this.physicalname = tmp == this.physicalname ? s : this.physicalname;
	          }
	        }
	      }
	      return this.physicalname;
	    }
	    catch (SDKException e)
	    {
	      throw new CoreRuntimeException(e);
	    }
	    catch (SQLException e)
	    {
	      throw new CoreRuntimeException(e);
	    }
	  }

	  public void setDescriptionuq(String s)
	  {
	    this.descriptionuq = Column.truncateValue(s);
	  }

	  /**
	   * Same extended-text resolution for descriptionuq, writing back to the descriptionuq column.
	   */
	  public String getDescriptionuq()
	  {
	    try
	    {
	      String tmp = this.descriptionuq;
	      if ("Y".equals(getHasExtendedText()))
	      {
	        if (ExtendedText.containsFlag(this.descriptionuq))
	        {
	          String s = ExtendedText.get(tmp);
	          if (s != tmp)
	          {
	            getTable().setColumnData("descriptionuq", s);
	            this.descriptionuq = tmp == this.descriptionuq ? s : this.descriptionuq;
	          }
	        }
	      }
	      return this.descriptionuq;
	    }
	    catch (SDKException e)
	    {
	      throw new CoreRuntimeException(e);
	    }
	    catch (SQLException e)
	    {
	      throw new CoreRuntimeException(e);
	    }
	  }

	  public void setCommentuq(String s)
	  {
	    this.commentuq = Column.truncateValue(s);
	  }

	  /**
	   * Same extended-text resolution for commentuq.
	   */
	  public String getCommentuq()
	  {
	    try
	    {
	      String tmp = this.commentuq;
	      if ("Y".equals(getHasExtendedText()))
	      {
	        if (ExtendedText.containsFlag(this.commentuq))
	        {
	          String s = ExtendedText.get(tmp);
	          if (s != tmp)
	          {
	            getTable().setColumnData("commentuq", s);
	            this.commentuq = tmp == this.commentuq ? s : this.commentuq;
	          }
	        }
	      }
	      return this.commentuq;
	    }
	    catch (SDKException e)
	    {
	      throw new CoreRuntimeException(e);
	    }
	    catch (SQLException e)
	    {
	      throw new CoreRuntimeException(e);
	    }
	  }

	  public void setNativetype(String s)
	  {
	    this.nativetype = Column.truncateValue(s);
	  }

	  /**
	   * Same extended-text resolution for nativetype; the raw value is returned whenever
	   * has_extended_text is not exactly "Y".
	   */
	  public String getNativetype()
	  {
	    try
	    {
	      String tmp = this.nativetype;
	      if ("Y".equals(getHasExtendedText()))
	      {
	        if (ExtendedText.containsFlag(this.nativetype))
	        {
	          String s = ExtendedText.get(tmp);
	          if (s != tmp)
	          {
	            getTable().setColumnData("nativetype", s);
	            this.nativetype = tmp == this.nativetype ? s : this.nativetype;
	          }
	        }
	      }
	      return this.nativetype;
	    }
	    catch (SDKException e)
	    {
	      throw new CoreRuntimeException(e);
	    }
	    catch (SQLException e)
	    {
	      throw new CoreRuntimeException(e);
	    }
	  }

	  public void setName(String s)
	  {
	    this.name = Column.truncateValue(s);
	  }

	  /**
	   * Same extended-text resolution for name. Because getValue("name") calls this getter, a
	   * plain lookup can write to the table.
	   */
	  public String getName()
	  {
	    try
	    {
	      String tmp = this.name;
	      if ("Y".equals(getHasExtendedText()))
	      {
	        if (ExtendedText.containsFlag(this.name))
	        {
	          String s = ExtendedText.get(tmp);
	          if (s != tmp)
	          {
	            getTable().setColumnData("name", s);
	            this.name = tmp == this.name ? s : this.name;
	          }
	        }
	      }
	      return this.name;
	    }
	    catch (SDKException e)
	    {
	      throw new CoreRuntimeException(e);
	    }
	    catch (SQLException e)
	    {
	      throw new CoreRuntimeException(e);
	    }
	  }

	  public void setNativeid(String s)
	  {
	    this.nativeid = Column.truncateValue(s);
	  }

	  /**
	   * Same extended-text resolution for nativeid.
	   */
	  public String getNativeid()
	  {
	    try
	    {
	      String tmp = this.nativeid;
	      if ("Y".equals(getHasExtendedText()))
	      {
	        if (ExtendedText.containsFlag(this.nativeid))
	        {
	          String s = ExtendedText.get(tmp);
	          if (s != tmp)
	          {
	            getTable().setColumnData("nativeid", s);
	            this.nativeid = tmp == this.nativeid ? s : this.nativeid;
	          }
	        }
	      }
	      return this.nativeid;
	    }
	    catch (SDKException e)
	    {
	      throw new CoreRuntimeException(e);
	    }
	    catch (SQLException e)
	    {
	      throw new CoreRuntimeException(e);
	    }
	  }

	  public void setDesignlevel(String s)
	  {
	    this.designlevel = Column.truncateValue(s);
	  }

	  /**
	   * designlevel, like length and scale further down, is returned raw with no extended-text
	   * step, unlike the neighbouring text columns.
	   */
	  public String getDesignlevel()
	  {
	    return this.designlevel;
	  }

	  public void setStereotype(String s)
	  {
	    this.stereotype = Column.truncateValue(s);
	  }

	  /**
	   * Same extended-text resolution for stereotype.
	   */
	  public String getStereotype()
	  {
	    try
	    {
	      String tmp = this.stereotype;
	      if ("Y".equals(getHasExtendedText()))
	      {
	        if (ExtendedText.containsFlag(this.stereotype))
	        {
	          String s = ExtendedText.get(tmp);
	          if (s != tmp)
	          {
	            getTable().setColumnData("stereotype", s);
	            this.stereotype = tmp == this.stereotype ? s : this.stereotype;
	          }
	        }
	      }
	      return this.stereotype;
	    }
	    catch (SDKException e)
	    {
	      throw new CoreRuntimeException(e);
	    }
	    catch (SQLException e)
	    {
	      throw new CoreRuntimeException(e);
	    }
	  }

	  public void setDatatype(String s)
	  {
	    this.datatype = Column.truncateValue(s);
	  }

	  /**
	   * Same extended-text resolution for datatype; the SDKException and SQLException wrapping
	   * matches the other resolving getters.
	   */
	  public String getDatatype()
	  {
	    try
	    {
	      String tmp = this.datatype;
	      if ("Y".equals(getHasExtendedText()))
	      {
	        if (ExtendedText.containsFlag(this.datatype))
	        {
	          String s = ExtendedText.get(tmp);
	          if (s != tmp)
	          {
	            getTable().setColumnData("datatype", s);
	            this.datatype = tmp == this.datatype ? s : this.datatype;
	          }
	        }
	      }
	      return this.datatype;
	    }
	    catch (SDKException e)
	    {
	      throw new CoreRuntimeException(e);
	    }
	    catch (SQLException e)
	    {
	      throw new CoreRuntimeException(e);
	    }
	  }

	  public void setLength(String s)
	  {
	    this.length = Column.truncateValue(s);
	  }

	  /**
	   * Length and scale are held as Strings like every other column; nothing here parses or
	   * checks them as numbers.
	   */
	  public String getLength()
	  {
	    return this.length;
	  }

	  public void setScale(String s)
	  {
	    this.scale = Column.truncateValue(s);
	  }

	  public String getScale()
	  {
	    return this.scale;
	  }

	  public void setNativedatatype(String s)
	  {
	    this.nativedatatype = Column.truncateValue(s);
	  }

	  /**
	   * Same extended-text resolution for nativedatatype, the last column that setColumns and
	   * differ visit.
	   */
	  public String getNativedatatype()
	  {
	    try
	    {
	      String tmp = this.nativedatatype;
	      if ("Y".equals(getHasExtendedText()))
	      {
	        if (ExtendedText.containsFlag(this.nativedatatype))
	        {
	          String s = ExtendedText.get(tmp);
	          if (s != tmp)
	          {
	            getTable().setColumnData("nativedatatype", s);
	            this.nativedatatype = tmp == this.nativedatatype ? s : this.nativedatatype;
	          }
	        }
	      }
	      return this.nativedatatype;
	    }
	    catch (SDKException e)
	    {
	      throw new CoreRuntimeException(e);
	    }
	    catch (SQLException e)
	    {
	      throw new CoreRuntimeException(e);
	    }
	  }
}
