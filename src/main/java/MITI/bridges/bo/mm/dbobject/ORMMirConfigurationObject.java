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
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Configuration object for the objects of a class of the MIR Model whose columns are the columns
 * of every MIR class (its identity, parent, MIR object type, name and unique name, ...) and the
 * columns of its own attributes, named as the attributes of its user interface object (DBUIOMir
 * class): "native id" is the column "nativeid", "comment" (a keyword) "commentuq". A subclass names
 * its class and its attribute columns, and has a setter for each, through which the integrators
 * set the values of the MIR attributes (setNativeid, setCommentuq).
 * <p>
 * As for every MIR class, the primary key is the BOMM object id and the alternate key the
 * configuration, the parent and the MIR unique name.
 */
public abstract class ORMMirConfigurationObject extends ConfigurationObject {
	private static final List<String> PRIMARY_KEY_COLUMNS = Arrays.asList("bomm_mir_object_id");
	private static final List<String> ALTERNATE_KEY_COLUMNS = Arrays.asList("configuration_id", "bomm_parent_object_id", "mir_object_unique_name");
	/** The columns of every MIR class, but those of the business name, description and annotation */
	private static final List<String> MIR_COLUMNS = Arrays.asList("bomm_mir_object_id", "is_current_version", "batch_status",
			"has_extended_text", "end_dt", "effective_dt", "configuration_id", "create_actor_id", "update_actor_id", "checkpoint_id",
			"audit_comment", "property_bag", "bomm_parent_object_id", "is_mir_parent", "dictionary_id", "technical_name",
			"mir_object_type_cd", "mir_object_type", "mir_object_name", "mir_object_unique_name");

	private final List<String> columns = new ArrayList<String>(MIR_COLUMNS);
	private final Map<String, String> values = new HashMap<String, String>();

	/**
	 * @param typeName - the MIR class, e.g. "MirClass"
	 * @param attributeColumns - the columns of its attributes
	 */
	protected ORMMirConfigurationObject(String typeName, String... attributeColumns) throws SDKException {
		super(typeName, PRIMARY_KEY_COLUMNS, ALTERNATE_KEY_COLUMNS);
		columns.addAll(Arrays.asList(attributeColumns));
	}

	/**
	 * Sets the value of a column held by this class (not by the base class)
	 */
	protected final void setAttribute(String column, String value) {
		values.put(column, Column.truncateValue(value));
	}

	private String getColumnValue(String column) {
		switch (column) {
		case "is_current_version": return getIsCurrentVersion();
		case "batch_status": return getBatchStatus();
		case "end_dt": return getEndDt();
		case "effective_dt": return getEffectiveDt();
		case "configuration_id": return getConfigurationId();
		case "create_actor_id": return getCreateActorId();
		case "update_actor_id": return getUpdateActorId();
		case "checkpoint_id": return getCheckpointId();
		case "audit_comment": return getAuditComment();
		case "dictionary_id": return dictionaryId;
		case "technical_name": return getTechnicalName();
		default: return values.get(column);
		}
	}

	private void setColumnValue(String column, String value) {
		switch (column) {
		case "is_current_version": setIsCurrentVersion(value); break;
		case "batch_status": setBatchStatus(value); break;
		case "end_dt": setEndDt(value); break;
		case "effective_dt": setEffectiveDt(value); break;
		case "configuration_id": setConfigurationId(value); break;
		case "create_actor_id": setCreateActorId(value); break;
		case "update_actor_id": setUpdateActorId(value); break;
		case "checkpoint_id": setCheckpointId(value); break;
		case "audit_comment": setAuditComment(value); break;
		case "dictionary_id": dictionaryId = Column.truncateValue(value); break;
		case "technical_name": setTechnicalName(value); break;
		default: setAttribute(column, value);
		}
	}

	public final void setIdentity(String value) throws SDKException {
		setAttribute("bomm_mir_object_id", value);
	}

	public final String getIdentity() {
		return values.get("bomm_mir_object_id");
	}

	public final void setParentId(String value) {
		setAttribute("bomm_parent_object_id", value);
	}

	public final String getParentId() {
		return values.get("bomm_parent_object_id");
	}

	public String getParentColumnName() {
		return "bomm_parent_object_id";
	}

	public void setMirObjectType(String value) {
		setAttribute("mir_object_type", value);
	}

	public void setMirObjectName(String value) {
		setAttribute("mir_object_name", value);
	}

	public void setMirObjectUniqueName(String value) {
		setAttribute("mir_object_unique_name", value);
	}

	public void setIsMirParent(String value) {
		setAttribute("is_mir_parent", value);
	}

	/**
	 * The value of a column (any case), its extended text if it has one; null for an unknown column
	 */
	public final String getValue(String name) {
		String column = name.toLowerCase();
		switch (column) {
		case "business_name": return getBusinessName();
		case "description": return getDescription();
		case "annotation": return getAnnotation();
		}
		if (!columns.contains(column))
			return null;
		String value = getColumnValue(column);
		try {
			if ("Y".equals(values.get("has_extended_text")) && ExtendedText.containsFlag(value)) {
				String extendedText = ExtendedText.get(value);
				if (extendedText != value) {
					getTable().setColumnData(column, extendedText);
					setColumnValue(column, extendedText);
				}
				return extendedText;
			}
			return value;
		} catch (SDKException e) {
			throw new CoreRuntimeException(e);
		} catch (SQLException e) {
			throw new CoreRuntimeException(e);
		}
	}

	protected void clearAllProperties() {
		setBusinessName(null);
		setDescription(null);
		setAnnotation(null);
		for (String column : columns)
			setColumnValue(column, null);
	}

	protected void setColumns(MMThreadData data) throws SDKException {
		Table table = getTable();
		for (String column : columns)
			table.setColumnData(data, column, getColumnValue(column));
		table.setBusinessName(data, getBusinessName());
		table.setDescription(data, getDescription());
		table.setAnnotation(data, getAnnotation());
	}

	protected void setColumns(MMThreadData data, MMSqlProcessor sqlProcessor) throws SDKException {
		Table table = getTable();
		try {
			for (String column : columns)
				table.setColumnData(data, column, sqlProcessor.getString(column));
			table.setBusinessName(data, sqlProcessor.getString("business_name"));
			table.setDescription(data, sqlProcessor.getString("description"));
			table.setAnnotation(data, sqlProcessor.getString("annotation"));
		} catch (SQLException e) {
			handleSQLException(e);
		}
	}

	protected boolean found(MMThreadData data) {
		// An object is found when its alternate key columns match the row
		for (String column : ALTERNATE_KEY_COLUMNS)
			if (!checkEqual(getColumnValue(column), getTable().getColumnData(data, column)))
				return false;
		return true;
	}

	protected boolean differ(MMThreadData data) {
		// A null property means "not set" and is not compared; a null annotation is taken from the row
		ExtendedText.setEnableExtendedText(false);
		try {
			Table table = getTable();
			tableDiffer = false;
			dictionaryDiffer = differs(getBusinessName(), table.getBusinessName(data)) || differs(getDescription(), table.getDescription(data));
			if (getAnnotation() == null)
				setAnnotation(table.getAnnotation(data));
			else if (!checkEqual(getAnnotation(), table.getAnnotation(data)))
				dictionaryDiffer = true;
			for (String column : columns) {
				if (differs(getColumnValue(column), table.getColumnData(data, column))) {
					tableDiffer = true;
					return true;
				}
			}
			return dictionaryDiffer;
		} finally {
			ExtendedText.setEnableExtendedText(true);
		}
	}

	private boolean differs(String value, String columnValue) {
		return value != null && !checkEqual(value, columnValue);
	}

	protected void setProperties(MMThreadData data) {
		Table table = getTable();
		setBusinessName(table.getBusinessName(data));
		setDescription(table.getDescription(data));
		setAnnotation(table.getAnnotation(data));
		for (String column : columns)
			setColumnValue(column, table.getColumnData(data, column));
	}

	protected String getPKColValue(int index) {
		return index == 0 ? getIdentity() : null;
	}

	protected String getAKColValue(int index) {
		return index >= 0 && index < ALTERNATE_KEY_COLUMNS.size() ? getColumnValue(ALTERNATE_KEY_COLUMNS.get(index)) : null;
	}
}
