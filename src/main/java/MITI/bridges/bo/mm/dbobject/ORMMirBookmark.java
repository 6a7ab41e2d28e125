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
 * This class maps one MirBookmark row to fields. It is found by bomm_mir_object_id or by the
 * alternate key of configuration_id, parent object id and unique name. Every setter passes its
 * value through Column.truncateValue before storing it.
 */
public final class ORMMirBookmark extends ConfigurationObject {
	/** primary key values to use to look up the object */
	private final static List<String> PRIMARY_KEY_COLUMNS;
	/** alternate key values to use to look up the object */
	private final static List<String> ALTERNATE_KEY_COLUMNS;

	static {
		PRIMARY_KEY_COLUMNS = new ArrayList<String>();
		// The position of this column must stay in step with case 0 of getPKColValue and with
		// setPrimaryKey.
		PRIMARY_KEY_COLUMNS.add("bomm_mir_object_id");
		// alternate key values to use to look up the object
		ALTERNATE_KEY_COLUMNS = new ArrayList<String>();
		// The order of these columns must stay in step with the case numbers in getAKColValue and
		// with the checks in found.
		ALTERNATE_KEY_COLUMNS.add("configuration_id");
		ALTERNATE_KEY_COLUMNS.add("bomm_parent_object_id");
		ALTERNATE_KEY_COLUMNS.add("mir_object_unique_name");
	}

	/*-------------------- attributes --------------------*/
	private String children[];
	private String parents[];
	private String bommMirObjectId;
	private String hasExtendedText;
	private String propertyBag;
	private String bommParentObjectId;
	private String isMirParent;
	private String mirObjectTypeCd;
	private String mirObjectType;
	private String mirObjectName;
	private String mirObjectUniqueName;
	private String name;
	private String groupuq;
	private String linkuq;

	/*-------------------- constructors --------------------*/
	/**
	 * Constructor.
	 * @exception SDKException if an SDK related error occurs.
	 */
	public ORMMirBookmark() throws SDKException {
		// The key lists are handed to the base class, which looks objects up by them.
		super("MirBookmark", PRIMARY_KEY_COLUMNS, ALTERNATE_KEY_COLUMNS);
	}

	/**
	 * set the primary key values
	 * @param values of the primary key values.
	 */
	public void setPrimaryKey(String values[]) {
		int i = 0;

		// Only the first element is used: an empty array throws ArrayIndexOutOfBoundsException,
		// and any extra elements are ignored.
		this.setBommMirObjectId(values[i++]);
	}

	/**
	 * set the identity value of the object.
	 * @param value primary key value.
	 * @throws SDKException
	 */
	public final void setIdentity(String value) throws SDKException {
		this.setBommMirObjectId(value);
	}

	@Override
	public final String getIdentity() {
		return this.getBommMirObjectId();
	}

	public final boolean hasIdentity() {
		// Every instance reports an identity, namely the bomm_mir_object_id value.
		return true;
	}

	/**
	 * check if this object has technical name
	 * @return true if object has technical name false otherwise
	 */
	public final boolean hasTechnicalName() {
		return true;
	}

	/*-------------------- Support for ConfigurationObject overrides --------------------*/
	/**
	 * initializes properties of the ORM object
	 */
	protected void clearAllProperties() {
		//base class properties
		this.setBusinessName(null);
		this.setDescription(null);
		this.setAnnotation(null);
		// child class properties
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
		this.setGroupuq(null);
		this.setLinkuq(null);
	}

	/**
	 * sets the column values of the current object in Table given by threadData
	 * @param threadData to use when updating the bomm row
	 * @throws SDKException if an SDK related error occurs.
	 */
	protected void setColumns(MMThreadData threadData) throws SDKException {
		Table table = getTable();
		// The getters used below for property_bag, mir_object_name, name, groupuq and linkuq may
		// resolve extended text and write the result back into the table while this runs.
		table.setColumnData(threadData, "bomm_mir_object_id", getBommMirObjectId());
		table.setColumnData(threadData, "is_current_version", getIsCurrentVersion());
		table.setColumnData(threadData, "batch_status", getBatchStatus());
		table.setColumnData(threadData, "end_dt", getEndDt());
		// Only the identity and status columns above are written in every case; the rest,
		// including the base-class fields, are written only when allColumns is set.
		if(allColumns) {
			table.setColumnData(threadData, "has_extended_text", getHasExtendedText());
			table.setColumnData(threadData, "effective_dt", getEffectiveDt());
			table.setColumnData(threadData, "configuration_id", getConfigurationId());
			table.setColumnData(threadData, "create_actor_id", getCreateActorId());
			table.setColumnData(threadData, "update_actor_id", getUpdateActorId());
			table.setColumnData(threadData, "checkpoint_id", getCheckpointId());
			table.setColumnData(threadData, "audit_comment", getAuditComment());
			table.setColumnData(threadData, "property_bag", getPropertyBag());
			table.setColumnData(
					threadData, 
					"bomm_parent_object_id", 
					getBommParentObjectId());
			table.setColumnData(threadData, "is_mir_parent", getIsMirParent());
			table.setColumnData(threadData, "dictionary_id", getDictionaryId());
			table.setColumnData(threadData, "technical_name", getTechnicalName());
			table.setColumnData(threadData, "mir_object_type_cd", getMirObjectTypeCd());
			table.setColumnData(threadData, "mir_object_type", getMirObjectType());
			table.setColumnData(threadData, "mir_object_name", getMirObjectName());
			table.setColumnData(
					threadData, 
					"mir_object_unique_name", 
					getMirObjectUniqueName());
			table.setColumnData(threadData, "name", getName());
			table.setColumnData(threadData, "groupuq", getGroupuq());
			table.setColumnData(threadData, "linkuq", getLinkuq());
			//base class properties
			table.setBusinessName(threadData, getBusinessName());
			table.setDescription(threadData, getDescription());
			table.setAnnotation(threadData, getAnnotation());
		}
	}

	/**
	 * sets the column values of the current object in Table given by threadData
	 * @param threadData to use when updating the bomm row
	 * @throws SDKException if an SDK related error occurs.
	 */
	protected void setColumns(MMThreadData threadData, MMSqlProcessor sqlProcessor) throws SDKException {
		Table table = getTable();
		try {
			table.setColumnData(
					threadData, 
					"bomm_mir_object_id", 
					sqlProcessor.getString("bomm_mir_object_id"));
			table.setColumnData(
					threadData, 
					"is_current_version", 
					sqlProcessor.getString("is_current_version"));
			table.setColumnData(
					threadData, 
					"batch_status", 
					sqlProcessor.getString("batch_status"));
			table.setColumnData(threadData, "end_dt", sqlProcessor.getString("end_dt"));
			// The same split as the other overload: only the first four columns are copied when
			// allColumns is not set.
			if(allColumns) {
				table.setColumnData(
						threadData, 
						"has_extended_text", 
						sqlProcessor.getString("has_extended_text"));
				table.setColumnData(threadData, "effective_dt", sqlProcessor.getString("effective_dt"));
				table.setColumnData(
						threadData, 
						"configuration_id", 
						sqlProcessor.getString("configuration_id"));
				table.setColumnData(
						threadData, 
						"create_actor_id", 
						sqlProcessor.getString("create_actor_id"));
				table.setColumnData(
						threadData, 
						"update_actor_id", 
						sqlProcessor.getString("update_actor_id"));
				table.setColumnData(
						threadData, 
						"checkpoint_id", 
						sqlProcessor.getString("checkpoint_id"));
				table.setColumnData(
						threadData, 
						"audit_comment", 
						sqlProcessor.getString("audit_comment"));
				table.setColumnData(threadData, "property_bag", sqlProcessor.getString("property_bag"));
				table.setColumnData(
						threadData, 
						"bomm_parent_object_id", 
						sqlProcessor.getString("bomm_parent_object_id"));
				table.setColumnData(
						threadData, 
						"is_mir_parent", 
						sqlProcessor.getString("is_mir_parent"));
				table.setColumnData(
						threadData, 
						"dictionary_id", 
						sqlProcessor.getString("dictionary_id"));
				table.setColumnData(
						threadData, 
						"technical_name", 
						sqlProcessor.getString("technical_name"));
				table.setColumnData(
						threadData, 
						"mir_object_type_cd", 
						sqlProcessor.getString("mir_object_type_cd"));
				table.setColumnData(
						threadData, 
						"mir_object_type", 
						sqlProcessor.getString("mir_object_type"));
				table.setColumnData(
						threadData, 
						"mir_object_name", 
						sqlProcessor.getString("mir_object_name"));
				table.setColumnData(
						threadData, 
						"mir_object_unique_name", 
						sqlProcessor.getString("mir_object_unique_name"));
				table.setColumnData(threadData, "name", sqlProcessor.getString("name"));
				table.setColumnData(threadData, "groupuq", sqlProcessor.getString("groupuq"));
				table.setColumnData(threadData, "linkuq", sqlProcessor.getString("linkuq"));
				//base class properties
				table.setBusinessName(threadData, sqlProcessor.getString("business_name"));
				table.setDescription(threadData, sqlProcessor.getString("description"));
				table.setAnnotation(threadData, sqlProcessor.getString("annotation"));
			}
		} catch(SQLException e) {
			// Any SQLException raised while reading the row goes to handleSQLException instead of
			// leaving this method.
			this.handleSQLException(e);
		}
	}

	/**
	 * checks if the object given by current objects alternate key values can be found in this
	 * database.
	 * @param threadData to use when updating the bomm row.
	 * @return true if the object can be found in the current Table.
	 */
	protected boolean found(MMThreadData threadData) {
		Table table = getTable();

		//check the configuration_id values
		if(!this.checkEqual(
				this.getConfigurationId(), 
				table.getColumnData(threadData, "configuration_id"))) {
			return false;
		}
		//check the bomm_parent_object_id values
		if(!this.checkEqual(
				this.getBommParentObjectId(), 
				table.getColumnData(threadData, "bomm_parent_object_id"))) {
			return false;
		}
		//check the mir_object_unique_name values
		if(!this.checkEqual(
				this.getMirObjectUniqueName(), 
				table.getColumnData(threadData, "mir_object_unique_name"))) {
			return false;
		}
		return true;
	}

	/**
	 * Determine if the current object differs from the row in Table in those attributes which
	 * have a not null value.
	 * @param threadData to use when updating the bomm row
	 * @return true if the objects differ false otherwise.
	 */
	protected boolean differ(MMThreadData threadData) {
		// Extended text is switched off for the whole comparison; the finally block switches it
		// back on for every path, including the early returns and any exception.
		ExtendedText.setEnableExtendedText(false);
		try {
			// Both flags are reset first so that results from an earlier call never leak into this
			// one.
			this.tableDiffer = false;
			this.dictionaryDiffer = false;
			Table table = getTable();
			//base class attribute check
			String businessName = this.getBusinessName();
			// A null attribute is never compared, so it counts as matching whatever the row holds.
			// The three base-class attributes only set dictionaryDiffer and let checking go on.
			if(businessName != null) {
				if(!this.checkEqual(businessName, table.getBusinessName(threadData))) {
					this.dictionaryDiffer = true;
				}
			}
			String description = this.getDescription();
			if(description != null) {
				if(!this.checkEqual(description, table.getDescription(threadData))) {
					this.dictionaryDiffer = true;
				}
			}
			String annotation = this.getAnnotation();
			// A null annotation is filled in from the row rather than compared, so this check has
			// a side effect on the object.
			if(annotation == null) {
				this.setAnnotation(table.getAnnotation(threadData));
			} else if(!this.checkEqual(annotation, table.getAnnotation(threadData))) {
				this.dictionaryDiffer = true;
			}
			// child class attribute check
			String bommMirObjectId = this.getBommMirObjectId();
			// From here on, the first mismatch in a table column sets tableDiffer and returns at
			// once, so later columns are not checked and dictionaryDiffer keeps whatever the
			// base-class checks gave it.
			if(bommMirObjectId != null) {
				if(!this.checkEqual(
						bommMirObjectId, 
						table.getColumnData(threadData, "bomm_mir_object_id"))) {
					this.tableDiffer = true;
					return true;
				}
			}
			String isCurrentVersion = this.getIsCurrentVersion();
			if(isCurrentVersion != null) {
				if(!this.checkEqual(
						isCurrentVersion, 
						table.getColumnData(threadData, "is_current_version"))) {
					this.tableDiffer = true;
					return true;
				}
			}
			String batchStatus = this.getBatchStatus();
			if(batchStatus != null) {
				if(!this.checkEqual(
						batchStatus, 
						table.getColumnData(threadData, "batch_status"))) {
					this.tableDiffer = true;
					return true;
				}
			}
			String hasExtendedText = this.getHasExtendedText();
			if(hasExtendedText != null) {
				if(!this.checkEqual(
						hasExtendedText, 
						table.getColumnData(threadData, "has_extended_text"))) {
					this.tableDiffer = true;
					return true;
				}
			}
			String endDt = this.getEndDt();
			if(endDt != null) {
				if(!this.checkEqual(
						endDt, 
						table.getColumnData(threadData, "end_dt"))) {
					this.tableDiffer = true;
					return true;
				}
			}
			String effectiveDt = this.getEffectiveDt();
			if(effectiveDt != null) {
				if(!this.checkEqual(
						effectiveDt, 
						table.getColumnData(threadData, "effective_dt"))) {
					this.tableDiffer = true;
					return true;
				}
			}
			String configurationId = this.getConfigurationId();
			if(configurationId != null) {
				if(!this.checkEqual(
						configurationId, 
						table.getColumnData(threadData, "configuration_id"))) {
					this.tableDiffer = true;
					return true;
				}
			}
			String createActorId = this.getCreateActorId();
			if(createActorId != null) {
				if(!this.checkEqual(
						createActorId, 
						table.getColumnData(threadData, "create_actor_id"))) {
					this.tableDiffer = true;
					return true;
				}
			}
			String updateActorId = this.getUpdateActorId();
			if(updateActorId != null) {
				if(!this.checkEqual(
						updateActorId, 
						table.getColumnData(threadData, "update_actor_id"))) {
					this.tableDiffer = true;
					return true;
				}
			}
			String checkpointId = this.getCheckpointId();
			if(checkpointId != null) {
				if(!this.checkEqual(
						checkpointId, 
						table.getColumnData(threadData, "checkpoint_id"))) {
					this.tableDiffer = true;
					return true;
				}
			}
			String auditComment = this.getAuditComment();
			if(auditComment != null) {
				if(!this.checkEqual(
						auditComment, 
						table.getColumnData(threadData, "audit_comment"))) {
					this.tableDiffer = true;
					return true;
				}
			}
			String propertyBag = this.getPropertyBag();
			if(propertyBag != null) {
				if(!this.checkEqual(
						propertyBag, 
						table.getColumnData(threadData, "property_bag"))) {
					this.tableDiffer = true;
					return true;
				}
			}
			String bommParentObjectId = this.getBommParentObjectId();
			if(bommParentObjectId != null) {
				if(!this.checkEqual(
						bommParentObjectId, 
						table.getColumnData(threadData, "bomm_parent_object_id"))) {
					this.tableDiffer = true;
					return true;
				}
			}
			String isMirParent = this.getIsMirParent();
			if(isMirParent != null) {
				if(!this.checkEqual(
						isMirParent, 
						table.getColumnData(threadData, "is_mir_parent"))) {
					this.tableDiffer = true;
					return true;
				}
			}
			String dictionaryId = this.getDictionaryId();
			if(dictionaryId != null) {
				if(!this.checkEqual(
						dictionaryId, 
						table.getColumnData(threadData, "dictionary_id"))) {
					this.tableDiffer = true;
					return true;
				}
			}
			String technicalName = this.getTechnicalName();
			if(technicalName != null) {
				if(!this.checkEqual(
						technicalName, 
						table.getColumnData(threadData, "technical_name"))) {
					this.tableDiffer = true;
					return true;
				}
			}
			String mirObjectTypeCd = this.getMirObjectTypeCd();
			if(mirObjectTypeCd != null) {
				if(!this.checkEqual(
						mirObjectTypeCd, 
						table.getColumnData(threadData, "mir_object_type_cd"))) {
					this.tableDiffer = true;
					return true;
				}
			}
			String mirObjectType = this.getMirObjectType();
			if(mirObjectType != null) {
				if(!this.checkEqual(
						mirObjectType, 
						table.getColumnData(threadData, "mir_object_type"))) {
					this.tableDiffer = true;
					return true;
				}
			}
			String mirObjectName = this.getMirObjectName();
			if(mirObjectName != null) {
				if(!this.checkEqual(
						mirObjectName, 
						table.getColumnData(threadData, "mir_object_name"))) {
					this.tableDiffer = true;
					return true;
				}
			}
			String mirObjectUniqueName = this.getMirObjectUniqueName();
			if(mirObjectUniqueName != null) {
				if(!this.checkEqual(
						mirObjectUniqueName, 
						table.getColumnData(threadData, "mir_object_unique_name"))) {
					this.tableDiffer = true;
					return true;
				}
			}
			String name = this.getName();
			if(name != null) {
				if(!this.checkEqual(name, table.getColumnData(threadData, "name"))) {
					this.tableDiffer = true;
					return true;
				}
			}
			String groupuq = this.getGroupuq();
			if(groupuq != null) {
				if(!this.checkEqual(groupuq, table.getColumnData(threadData, "groupuq"))) {
					this.tableDiffer = true;
					return true;
				}
			}
			String linkuq = this.getLinkuq();
			if(linkuq != null) {
				if(!this.checkEqual(linkuq, table.getColumnData(threadData, "linkuq"))) {
					this.tableDiffer = true;
					return true;
				}
			}
		} finally {
			ExtendedText.setEnableExtendedText(true);
		}

		// This is reached only when no table column differed, so the result rests on
		// dictionaryDiffer alone.
		return this.tableDiffer || this.dictionaryDiffer;
	}

	/**
	 * sets object's attributes of the current object from threadData
	 * @param threadData
	 */
	protected void setProperties(MMThreadData threadData) {
		// All attributes are loaded from the current row, including checkpoint_id. The getters
		// that resolve extended text read has_extended_text only when they are called, so the
		// order of the setters here does not matter.
		Table table = getTable();
		//base class properties
		this.setBusinessName(table.getBusinessName(threadData));
		this.setDescription(table.getDescription(threadData));
		this.setAnnotation(table.getAnnotation(threadData));
		// child class properties
		this.setBommMirObjectId(table.getColumnData(threadData, "bomm_mir_object_id"));
		this.setIsCurrentVersion(table.getColumnData(threadData, "is_current_version"));
		this.setBatchStatus(table.getColumnData(threadData, "batch_status"));
		this.setHasExtendedText(table.getColumnData(threadData, "has_extended_text"));
		this.setEndDt(table.getColumnData(threadData, "end_dt"));
		this.setEffectiveDt(table.getColumnData(threadData, "effective_dt"));
		this.setConfigurationId(table.getColumnData(threadData, "configuration_id"));
		this.setCreateActorId(table.getColumnData(threadData, "create_actor_id"));
		this.setUpdateActorId(table.getColumnData(threadData, "update_actor_id"));
		this.setCheckpointId(table.getColumnData(threadData, "checkpoint_id"));
		this.setAuditComment(table.getColumnData(threadData, "audit_comment"));
		this.setPropertyBag(table.getColumnData(threadData, "property_bag"));
		this.setBommParentObjectId(table.getColumnData(threadData, "bomm_parent_object_id"));
		this.setIsMirParent(table.getColumnData(threadData, "is_mir_parent"));
		this.setDictionaryId(table.getColumnData(threadData, "dictionary_id"));
		this.setTechnicalName(table.getColumnData(threadData, "technical_name"));
		this.setMirObjectTypeCd(table.getColumnData(threadData, "mir_object_type_cd"));
		this.setMirObjectType(table.getColumnData(threadData, "mir_object_type"));
		this.setMirObjectName(table.getColumnData(threadData, "mir_object_name"));
		this.setMirObjectUniqueName(table.getColumnData(threadData, "mir_object_unique_name"));
		this.setName(table.getColumnData(threadData, "name"));
		this.setGroupuq(table.getColumnData(threadData, "groupuq"));
		this.setLinkuq(table.getColumnData(threadData, "linkuq"));
	}

	/*-------------------- ORM --------------------*/
	/**
	 * returns the value of the attribute given by columnName
	 * @param columnName
	 * @return the value of the attribute given by columnName, null if no such column defined.
	 */
	public final String getValue(String columnName) {
		// Lower-casing makes the lookup case-insensitive. A null columnName throws
		// NullPointerException.
		columnName = columnName.toLowerCase();

		if(columnName.equals("business_name")) {
			return this.getBusinessName();
		} else if(columnName.equals("description")) {
			return this.getDescription();
		} else if(columnName.equals("annotation")) {
			return this.getAnnotation();
		} else if(columnName.equals("bomm_mir_object_id")) {
			return this.getBommMirObjectId();
		} else if(columnName.equals("is_current_version")) {
			return this.getIsCurrentVersion();
		} else if(columnName.equals("batch_status")) {
			return this.getBatchStatus();
		} else if(columnName.equals("has_extended_text")) {
			return this.getHasExtendedText();
		} else if(columnName.equals("end_dt")) {
			return this.getEndDt();
		} else if(columnName.equals("effective_dt")) {
			return this.getEffectiveDt();
		} else if("configuration_id".equals(columnName)) {
			return getConfigurationId();
		} else if(columnName.equals("create_actor_id")) {
			return this.getCreateActorId();
		} else if(columnName.equals("update_actor_id")) {
			return this.getUpdateActorId();
		} else if(columnName.equals("checkpoint_id")) {
			return this.getCheckpointId();
		} else if(columnName.equals("audit_comment")) {
			return this.getAuditComment();
		} else if(columnName.equals("property_bag")) {
			return this.getPropertyBag();
		} else if(columnName.equals("bomm_parent_object_id")) {
			return this.getBommParentObjectId();
		} else if(columnName.equals("is_mir_parent")) {
			return this.getIsMirParent();
		} else if(columnName.equals("dictionary_id")) {
			return this.getDictionaryId();
		} else if(columnName.equals("technical_name")) {
			return this.getTechnicalName();
		} else if(columnName.equals("mir_object_type_cd")) {
			return this.getMirObjectTypeCd();
		} else if(columnName.equals("mir_object_type")) {
			return this.getMirObjectType();
		} else if(columnName.equals("mir_object_name")) {
			return this.getMirObjectName();
		} else if(columnName.equals("mir_object_unique_name")) {
			return this.getMirObjectUniqueName();
		} else if(columnName.equals("name")) {
			return this.getName();
		} else if(columnName.equals("groupuq")) {
			return this.getGroupuq();
		} else if(columnName.equals("linkuq")) {
			return this.getLinkuq();
		}
		// An unknown column and a known column with a null value both come back as null, so
		// callers cannot tell them apart.
		return null;
	}

	/**
	 * get the value of the index'th element of the primary key
	 * @param index position of the column in the primary key
	 * @return String containing the value, null if no such column defined.
	 */
	protected String getPKColValue(int index) {
		// The index follows PRIMARY_KEY_COLUMNS; any index other than 0 gives null.
		switch(index) {
		case 0:
			return this.getBommMirObjectId();
		default:
			return null;
		}
	}

	/**
	 * get the value of the index'th element of the alternate key
	 * @param index position of the column in the alternate key
	 * @return String containing the value, null if no such column defined.
	 */
	protected String getAKColValue(int index) {
		// The indexes follow ALTERNATE_KEY_COLUMNS: 0 is configuration_id, 1 is
		// bomm_parent_object_id and 2 is mir_object_unique_name. Any other index gives null.
		switch(index) {
		case 0:
			return this.getConfigurationId();
		case 1:
			return this.getBommParentObjectId();
		case 2:
			return this.getMirObjectUniqueName();
		default:
			return null;
		}
	}

	/*-------------------- Heirarchy --------------------*/
	/**
	 * returns the name of the column which identifies the parent of this object, null if there is
	 * no such column
	 * @return String containing the name of parent column, null if there is no such column
	 */
	public String getParentColumnName() {
		// This type has no parent column, so callers must handle null.
		return null;
	}

	/**
	 * returns a list of the object types which can be parents of this object
	 * @return list of the object types which can be parents of this object
	 */
	public String[] getParentTypes() {
		// The array is created on first call and the same empty array is returned afterwards, so
		// callers never get null.
		if(this.parents == null) {
			parents = new String[0];
		}
		return this.parents;
	}

	/**
	 * returns a list of the object types which can be children of this object
	 * @return list of the object types which can be children of this object
	 */
	public String[] getChildren() {
		// As with getParentTypes, this is never null and is an empty array unless children is set
		// elsewhere.
		if(this.children == null) {
			children = new String[0];
		}
		return this.children;
	}

	/*------------------------------
	 * Column getter and setter Methods
	 *------------------------------*/
	/**
	 * @param p_bomm_mir_object_id
	 */
	public void setBommMirObjectId(String p_bomm_mir_object_id) {
		this.bommMirObjectId = Column.truncateValue(p_bomm_mir_object_id);
	}

	/**
	 * @return String containing the value of bomm_mir_object_id
	 */
	public String getBommMirObjectId() {
		return this.bommMirObjectId;
	}

	/**
	 * @param p_has_extended_text
	 */
	public void setHasExtendedText(String p_has_extended_text) {
		this.hasExtendedText = Column.truncateValue(p_has_extended_text);
	}

	/**
	 * @return String containing the value of has_extended_text
	 */
	public String getHasExtendedText() {
		return this.hasExtendedText;
	}

	/**
	 * @param p_property_bag
	 */
	public void setPropertyBag(String p_property_bag) {
		this.propertyBag = Column.truncateValue(p_property_bag);
	}

	/**
	 * @return String containing the value of property_bag
	 */
	public String getPropertyBag() {
		try {
			String s = this.propertyBag;
			// The value is resolved only when has_extended_text is exactly "Y" and the stored
			// value carries the extended-text flag; otherwise the stored value is returned as is.
			if("Y".equals(this.getHasExtendedText()) && ExtendedText.containsFlag(this.propertyBag)) {
				String value = ExtendedText.get(s);
				// This is a reference comparison: the field and the table column are rewritten
				// only when ExtendedText.get hands back a different object from the one passed in.
				if(value != s) {
					// The resolved value is also written back into the table's property_bag
					// column, so reading this getter can change the table's row data.
					this.getTable().setColumnData("property_bag", value);
					// The field takes the resolved value only if it still holds the same reference
					// read at the start; if it was reassigned while the text was being resolved,
					// that newer value is kept.
					this.propertyBag = s == this.propertyBag ? value : this.propertyBag;
				}
			}
			return this.propertyBag;
		} catch(SDKException e) {
			// Checked exceptions from resolving or writing back the text are wrapped in
			// CoreRuntimeException so the getter keeps a plain signature.
			throw new CoreRuntimeException(e); // NOSONAR
		} catch(SQLException e) {
			throw new CoreRuntimeException(e); // NOSONAR
		}
	}

	/**
	 * @param p_bomm_parent_object_id
	 */
	public void setBommParentObjectId(String p_bomm_parent_object_id) {
		this.bommParentObjectId = Column.truncateValue(p_bomm_parent_object_id);
	}

	/**
	 * @return String containing the value of bomm_parent_object_id
	 */
	public String getBommParentObjectId() {
		return this.bommParentObjectId;
	}

	/**
	 * @param p_is_mir_parent
	 */
	public void setIsMirParent(String p_is_mir_parent) {
		this.isMirParent = Column.truncateValue(p_is_mir_parent);
	}

	/**
	 * @return String containing the value of is_mir_parent
	 */
	public String getIsMirParent() {
		return this.isMirParent;
	}

	/**
	 * @param p_dictionary_id
	 */
	public void setDictionaryId(String p_dictionary_id) {
		this.dictionaryId = Column.truncateValue(p_dictionary_id);
	}

	/**
	 * @return String containing the value of dictionary_id
	 */
	public String getDictionaryId() {
		return this.dictionaryId;
	}

	/**
	 * @param p_mir_object_type_cd
	 */
	private void setMirObjectTypeCd(String p_mir_object_type_cd) {
		// This setter is private, so mir_object_type_cd changes only through clearAllProperties
		// and setProperties.
		this.mirObjectTypeCd = Column.truncateValue(p_mir_object_type_cd);
	}

	/**
	 * @return String containing the value of mir_object_type_cd
	 */
	public String getMirObjectTypeCd() {
		return this.mirObjectTypeCd;
	}

	/**
	 * @param p_mir_object_type
	 */
	public void setMirObjectType(String p_mir_object_type) {
		this.mirObjectType = Column.truncateValue(p_mir_object_type);
	}

	/**
	 * @return String containing the value of mir_object_type
	 */
	public String getMirObjectType() {
		return this.mirObjectType;
	}

	/**
	 * @param p_mir_object_name
	 */
	public void setMirObjectName(String p_mir_object_name) {
		this.mirObjectName = Column.truncateValue(p_mir_object_name);
	}

	/**
	 * @return String containing the value of mir_object_name
	 */
	public String getMirObjectName() {
		try {
			String s = this.mirObjectName;
			// This follows the same rule as getPropertyBag: the text is resolved only under a "Y"
			// flag, and the table column is rewritten only when a different reference comes back.
			if("Y".equals(this.getHasExtendedText()) && ExtendedText.containsFlag(this.mirObjectName)) {
				String value = ExtendedText.get(s);
				if(value != s) {
					this.getTable().setColumnData("mir_object_name", value);
					this.mirObjectName = s == this.mirObjectName ? value : this.mirObjectName;
				}
			}
			return this.mirObjectName;
		} catch(SDKException e) {
			throw new CoreRuntimeException(e); // NOSONAR
		} catch(SQLException e) {
			throw new CoreRuntimeException(e); // NOSONAR
		}
	}

	/**
	 * @param p_mir_object_unique_name
	 */
	public void setMirObjectUniqueName(String p_mir_object_unique_name) {
		this.mirObjectUniqueName = Column.truncateValue(p_mir_object_unique_name);
	}

	/**
	 * @return String containing the value of mir_object_unique_name
	 */
	public String getMirObjectUniqueName() {
		return this.mirObjectUniqueName;
	}

	/**
	 * @param p_name
	 */
	public void setName(String p_name) {
		this.name = Column.truncateValue(p_name);
	}

	/**
	 * @return String containing the value of name
	 */
	public String getName() {
		try {
			String s = this.name;
			// This follows the same resolve-and-write-back rule as getPropertyBag, applied to the
			// name column.
			if("Y".equals(this.getHasExtendedText()) && ExtendedText.containsFlag(this.name)) {
				String value = ExtendedText.get(s);
				if(value != s) {
					this.getTable().setColumnData("name", value);
					this.name = s == this.name ? value : this.name;
				}
			}
			return this.name;
		} catch(SDKException e) {
			throw new CoreRuntimeException(e); // NOSONAR
		} catch(SQLException e) {
			throw new CoreRuntimeException(e); // NOSONAR
		}
	}

	/**
	 * @param p_groupuq
	 */
	public void setGroupuq(String p_groupuq) {
		this.groupuq = Column.truncateValue(p_groupuq);
	}

	/**
	 * @return String containing the value of groupuq
	 */
	public String getGroupuq() {
		try {
			String s = this.groupuq;
			// This follows the same resolve-and-write-back rule as getPropertyBag, applied to the
			// groupuq column.
			if("Y".equals(this.getHasExtendedText()) && ExtendedText.containsFlag(this.groupuq)) {
				String value = ExtendedText.get(s);
				if(value != s) {
					this.getTable().setColumnData("groupuq", value);
					this.groupuq = s == this.groupuq ? value : this.groupuq;
				}
			}
			return this.groupuq;
		} catch(SDKException e) {
			throw new CoreRuntimeException(e); // NOSONAR
		} catch(SQLException e) {
			throw new CoreRuntimeException(e); // NOSONAR
		}
	}

	/**
	 * @param p_linkuq
	 */
	public void setLinkuq(String p_linkuq) {
		this.linkuq = Column.truncateValue(p_linkuq);
	}

	/**
	 * @return String containing the value of linkuq
	 */
	public String getLinkuq() {
		try {
			String s = this.linkuq;
			// This follows the same resolve-and-write-back rule as getPropertyBag, applied to the
			// linkuq column.
			if("Y".equals(this.getHasExtendedText()) && ExtendedText.containsFlag(this.linkuq)) {
				String value = ExtendedText.get(s);
				if(value != s) {
					this.getTable().setColumnData("linkuq", value);
					this.linkuq = s == this.linkuq ? value : this.linkuq;
				}
			}
			return this.linkuq;
		} catch(SDKException e) {
			throw new CoreRuntimeException(e); // NOSONAR
		} catch(SQLException e) {
			throw new CoreRuntimeException(e); // NOSONAR
		}
	}

}
