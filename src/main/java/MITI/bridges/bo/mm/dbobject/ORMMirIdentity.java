/*
 * Maps one row of the MirIdentity table onto a ConfigurationObject that holds each column as a
 * string field. setProperties loads the fields from the table's current column data, and the two
 * setColumns overloads write column data from the fields or from an SQL result row. found matches
 * a row by the three alternate-key columns, and differ reports whether any set field disagrees
 * with the stored row, splitting dictionary text from plain columns. Several getters resolve
 * flagged extended text when has_extended_text is "Y" and push the resolved value back into the
 * table.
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

public final class ORMMirIdentity extends ConfigurationObject
{
	  /**
	   * Primary key column names handed to the superclass constructor; position 0 here matches
	   * case 0 of getPKColValue.
	   */
	  private static final List<String> PRIMARY_KEY_COLUMNS = new ArrayList();
	  /**
	   * Alternate key column names in the order getAKColValue indexes them and found compares
	   * them; a change here must be mirrored in both methods.
	   */
	  private static final List<String> ALTERNATE_KEY_COLUMNS;
	  /**
	   * Cached child type names, filled on the first getChildren call.
	   */
	  private String[] children;
	  /**
	   * Cached parent type names, filled on the first getParentTypes call.
	   */
	  private String[] parents;
	  /**
	   * The fields from here down each back the column of the matching snake_case name; every
	   * setter stores its value through Column.truncateValue.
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
	  private String name;
	  private String startvalue;
	  private String minimumvalue;
	  private String maximumvalue;
	  private String cycleuq;
	  private String incrementvalue;
	  private String cacheuq;
	  
	  /**
	   * Runs once at class load, before any constructor reads the two lists.
	   */
	  static
	  {
		  PRIMARY_KEY_COLUMNS.add("bomm_mir_object_id");
	   
		  ALTERNATE_KEY_COLUMNS = new ArrayList();
		  ALTERNATE_KEY_COLUMNS.add("configuration_id");
		  ALTERNATE_KEY_COLUMNS.add("bomm_parent_object_id");
		  ALTERNATE_KEY_COLUMNS.add("mir_object_unique_name");
	  }
	  
	  public ORMMirIdentity()
	    throws SDKException
	  {
	    // "MirIdentity" is the type name this object registers under, together with its key column
	    // lists.
	    super("MirIdentity", PRIMARY_KEY_COLUMNS, ALTERNATE_KEY_COLUMNS);
	  }
	  
	  /**
	   * Reads only cols[0], the single primary key column; an empty array throws
	   * ArrayIndexOutOfBoundsException.
	   */
	  public void setPrimaryKey(String[] cols)
	  {
	    int index = 0;
	    setBommMirObjectId(cols[(index++)]);
	  }
	  
	  /**
	   * The identity is the bomm_mir_object_id value, so setIdentity and setPrimaryKey write the
	   * same field.
	   */
	  public final void setIdentity(String id)
	    throws SDKException
	  {
	    setBommMirObjectId(id);
	  }
	  
	  public final String getIdentity()
	  {
	    return getBommMirObjectId();
	  }
	  
	  /**
	   * These three capability flags are constant: the type always has an identity, a technical
	   * name and a parent id.
	   */
	  public final boolean hasIdentity()
	  {
	    return true;
	  }
	 
	  public final boolean hasTechnicalName()
	  {
	    return true;
	  }
	  
	  /**
	   * The parent id is stored in bomm_parent_object_id, the column named by getParentColumnName.
	   */
	  public final void setParentId(String id)
	  {
	    setBommParentObjectId(id);
	  }
	  
	  public final String getParentId()
	  {
	    return getBommParentObjectId();
	  }
	  
	  public final boolean hasParentId()
	  {
	    return true;
	  }
	  
	  /**
	   * Resets every property, inherited ones such as business name and technical name included,
	   * so a reused instance carries nothing from the previous row.
	   */
	  protected void clearAllProperties()
	  {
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
	    setStartvalue(null);
	    setMinimumvalue(null);
	    setMaximumvalue(null);
	    setCycleuq(null);
	    setIncrementvalue(null);
	    setCacheuq(null);
	  }
	  
	  /**
	   * Copies the fields into the table's column data; the identifying and status columns go
	   * first and are written whether or not allColumns is set.
	   */
	  protected void setColumns(MMThreadData mmTData)
	    throws SDKException
	  {
	    Table table = getTable();
	    // These four columns are the only ones written when allColumns is false.
	    table.setColumnData(mmTData, "bomm_mir_object_id", getBommMirObjectId());
	    table.setColumnData(mmTData, "is_current_version", getIsCurrentVersion());
	    table.setColumnData(mmTData, "batch_status", getBatchStatus());
	    table.setColumnData(mmTData, "end_dt", getEndDt());
	    // allColumns is an inherited flag; when set, the rest of the columns and the business
	    // name, description and annotation are written too.
	    if (this.allColumns)
	    {
	      table.setColumnData(mmTData, "has_extended_text", getHasExtendedText());
	      table.setColumnData(mmTData, "effective_dt", getEffectiveDt());
	      table.setColumnData(mmTData, "configuration_id", getConfigurationId());
	      table.setColumnData(mmTData, "create_actor_id", getCreateActorId());
	      table.setColumnData(mmTData, "update_actor_id", getUpdateActorId());
	      table.setColumnData(mmTData, "checkpoint_id", getCheckpointId());
	      table.setColumnData(mmTData, "audit_comment", getAuditComment());
	      // getPropertyBag and the other resolving getters called below may themselves write the
	      // resolved text to the table before this line writes it again.
	      table.setColumnData(mmTData, "property_bag", getPropertyBag());
	      table.setColumnData(mmTData, "bomm_parent_object_id", getBommParentObjectId());
	      table.setColumnData(mmTData, "is_mir_parent", getIsMirParent());
	      table.setColumnData(mmTData, "dictionary_id", getDictionaryId());
	      table.setColumnData(mmTData, "technical_name", getTechnicalName());
	      table.setColumnData(mmTData, "mir_object_type_cd", getMirObjectTypeCd());
	      table.setColumnData(mmTData, "mir_object_type", getMirObjectType());
	      table.setColumnData(mmTData, "mir_object_name", getMirObjectName());
	      table.setColumnData(mmTData, "mir_object_unique_name", getMirObjectUniqueName());
	      table.setColumnData(mmTData, "name", getName());
	      table.setColumnData(mmTData, "startvalue", getStartvalue());
	      table.setColumnData(mmTData, "minimumvalue", getMinimumvalue());
	      table.setColumnData(mmTData, "maximumvalue", getMaximumvalue());
	      table.setColumnData(mmTData, "cycleuq", getCycleuq());
	      table.setColumnData(mmTData, "incrementvalue", getIncrementvalue());
	      table.setColumnData(mmTData, "cacheuq", getCacheuq());
	      table.setBusinessName(mmTData, getBusinessName());
	      table.setDescription(mmTData, getDescription());
	      table.setAnnotation(mmTData, getAnnotation());
	    }
	  }
	  
	  /**
	   * Same column layout as the other overload, but each value comes from the current result row
	   * of proc, read by column name instead of from the fields.
	   */
	  protected void setColumns(MMThreadData mmTData, MMSqlProcessor proc)
	    throws SDKException
	  {
	    Table table = getTable();
	    try
	    {
	      // proc.getString can throw SQLException; any failure inside the try jumps straight to
	      // handleSQLException, so columns after the failing one are not written.
	      table.setColumnData(mmTData, "bomm_mir_object_id", proc.getString("bomm_mir_object_id"));
	      table.setColumnData(mmTData, "is_current_version", proc.getString("is_current_version"));
	      table.setColumnData(mmTData, "batch_status", proc.getString("batch_status"));
	      
	      table.setColumnData(mmTData, "end_dt", proc.getString("end_dt"));
	      // Only when allColumns is set are the remaining columns and the three dictionary texts
	      // copied from the row.
	      if (this.allColumns)
	      {
	        table.setColumnData(mmTData, "has_extended_text", proc.getString("has_extended_text"));
	        table.setColumnData(mmTData, "effective_dt", proc.getString("effective_dt"));
	        table.setColumnData(mmTData, "configuration_id", proc.getString("configuration_id"));
	        table.setColumnData(mmTData, "create_actor_id", proc.getString("create_actor_id"));
	        table.setColumnData(mmTData, "update_actor_id", proc.getString("update_actor_id"));
	        table.setColumnData(mmTData, "checkpoint_id", proc.getString("checkpoint_id"));
	        table.setColumnData(mmTData, "audit_comment", proc.getString("audit_comment"));
	        table.setColumnData(mmTData, "property_bag", proc.getString("property_bag"));
	        table.setColumnData(mmTData, "bomm_parent_object_id", proc.getString("bomm_parent_object_id"));
	        table.setColumnData(mmTData, "is_mir_parent", proc.getString("is_mir_parent"));
	        table.setColumnData(mmTData, "dictionary_id", proc.getString("dictionary_id"));
	        table.setColumnData(mmTData, "technical_name", proc.getString("technical_name"));
	        table.setColumnData(mmTData, "mir_object_type_cd", proc.getString("mir_object_type_cd"));
	        table.setColumnData(mmTData, "mir_object_type", proc.getString("mir_object_type"));
	        table.setColumnData(mmTData, "mir_object_name", proc.getString("mir_object_name"));
	        table.setColumnData(mmTData, "mir_object_unique_name", proc.getString("mir_object_unique_name"));
	        table.setColumnData(mmTData, "name", proc.getString("name"));
	        table.setColumnData(mmTData, "startvalue", proc.getString("startvalue"));
	        table.setColumnData(mmTData, "minimumvalue", proc.getString("minimumvalue"));
	        table.setColumnData(mmTData, "maximumvalue", proc.getString("maximumvalue"));
	        table.setColumnData(mmTData, "cycleuq", proc.getString("cycleuq"));
	        table.setColumnData(mmTData, "incrementvalue", proc.getString("incrementvalue"));
	        table.setColumnData(mmTData, "cacheuq", proc.getString("cacheuq"));
	        table.setBusinessName(mmTData, proc.getString("business_name"));
	        table.setDescription(mmTData, proc.getString("description"));
	        table.setAnnotation(mmTData, proc.getString("annotation"));
	      }
	    }
	    catch (SQLException exp)
	    {
	      // The SQLException is passed to the inherited handler instead of being declared by this
	      // method.
	      handleSQLException(exp);
	    }
	  }
	  
	  /**
	   * Matches on the alternate key: the row is found only when configuration_id,
	   * bomm_parent_object_id and mir_object_unique_name all pass checkEqual against this object's
	   * fields.
	   */
	  protected boolean found(MMThreadData mmTData)
	  {
	    Table table = getTable();
	    // Returns false on the first key part that fails, so later parts are not read.
	    if (!checkEqual(getConfigurationId(), table.getColumnData(mmTData, "configuration_id"))) {
	      return false;
	    }
	    if (!checkEqual(getBommParentObjectId(), table.getColumnData(mmTData, "bomm_parent_object_id"))) {
	      return false;
	    }
	    if (!checkEqual(getMirObjectUniqueName(), table.getColumnData(mmTData, "mir_object_unique_name"))) {
	      return false;
	    }
	    return true;
	  }

	  /**
	   * Returns true when a field that is set disagrees with the table; a null field means "not
	   * given" and is skipped rather than compared.
	   */
	  protected boolean differ(MMThreadData mmTData)
	  {
	    // Extended text handling is switched off for the whole comparison and switched back on in
	    // the finally block, even when a comparison throws.
	    ExtendedText.setEnableExtendedText(false);
	    try
	    {
	      // Both inherited flags are reset first so they describe only this call.
	      this.tableDiffer = false;
	      this.dictionaryDiffer = false;
	      Table table = getTable();
	      // The dictionary texts are checked before any column so dictionaryDiffer is settled
	      // before an early return; a mismatch there sets the flag but does not stop the scan.
	      String strValue = getBusinessName();
	      if ((strValue != null) && (!checkEqual(strValue, table.getBusinessName(mmTData)))) {
	        this.dictionaryDiffer = true;
	      }
	      strValue = getDescription();
	      if ((strValue != null) && (!checkEqual(strValue, table.getDescription(mmTData)))) {
	        this.dictionaryDiffer = true;
	      }
	      strValue = getAnnotation();
	      // An unset annotation is filled from the table instead of being skipped, so a later
	      // write keeps the stored annotation.
	      if (strValue == null) {
	        setAnnotation(table.getAnnotation(mmTData));
	      } else if (!checkEqual(strValue, table.getAnnotation(mmTData))) {
	        this.dictionaryDiffer = true;
	      }
	      // From here each column check returns true on the first mismatch after setting
	      // tableDiffer. Example: bomm_mir_object_id equal, is_current_version "Y" against stored
	      // "N" returns true with tableDiffer true and no later column read.
	      strValue = getBommMirObjectId();
	      if ((strValue != null) && (!checkEqual(strValue, table.getColumnData(mmTData, "bomm_mir_object_id"))))
	      {
	        this.tableDiffer = true;
	        return true;
	      }
	      strValue = getIsCurrentVersion();
	      if ((strValue != null) && (!checkEqual(strValue, table.getColumnData(mmTData, "is_current_version"))))
	      {
	        this.tableDiffer = true;
	        return true;
	      }
	      strValue = getBatchStatus();
	      if ((strValue != null) && (!checkEqual(strValue, table.getColumnData(mmTData, "batch_status"))))
	      {
	        this.tableDiffer = true;
	        return true;
	      }
	      strValue = getHasExtendedText();
	      if ((strValue != null) && (!checkEqual(strValue, table.getColumnData(mmTData, "has_extended_text"))))
	      {
	        this.tableDiffer = true;
	        return true;
	      }
	      strValue = getEndDt();
	      if ((strValue != null) && (!checkEqual(strValue, table.getColumnData(mmTData, "end_dt"))))
	      {
	        this.tableDiffer = true;
	        return true;
	      }
	      strValue = getEffectiveDt();
	      if ((strValue != null) && (!checkEqual(strValue, table.getColumnData(mmTData, "effective_dt"))))
	      {
	        this.tableDiffer = true;
	        return true;
	      }
	      strValue = getConfigurationId();
	      if ((strValue != null) && (!checkEqual(strValue, table.getColumnData(mmTData, "configuration_id"))))
	      {
	        this.tableDiffer = true;
	        return true;
	      }
	      strValue = getCreateActorId();
	      if ((strValue != null) && (!checkEqual(strValue, table.getColumnData(mmTData, "create_actor_id"))))
	      {
	        this.tableDiffer = true;
	        return true;
	      }
	      strValue = getUpdateActorId();
	      if ((strValue != null) && (!checkEqual(strValue, table.getColumnData(mmTData, "update_actor_id"))))
	      {
	        this.tableDiffer = true;
	        return true;
	      }
	      strValue = getCheckpointId();
	      if ((strValue != null) && (!checkEqual(strValue, table.getColumnData(mmTData, "checkpoint_id"))))
	      {
	        this.tableDiffer = true;
	        return true;
	      }
	      strValue = getAuditComment();
	      if ((strValue != null) && (!checkEqual(strValue, table.getColumnData(mmTData, "audit_comment"))))
	      {
	        this.tableDiffer = true;
	        return true;
	      }
	      strValue = getPropertyBag();
	      if ((strValue != null) && (!checkEqual(strValue, table.getColumnData(mmTData, "property_bag"))))
	      {
	        this.tableDiffer = true;
	        return true;
	      }
	      strValue = getBommParentObjectId();
	      if ((strValue != null) && (!checkEqual(strValue, table.getColumnData(mmTData, "bomm_parent_object_id"))))
	      {
	        this.tableDiffer = true;
	        return true;
	      }
	      strValue = getIsMirParent();
	      if ((strValue != null) && (!checkEqual(strValue, table.getColumnData(mmTData, "is_mir_parent"))))
	      {
	        this.tableDiffer = true;
	        return true;
	      }
	      strValue = getDictionaryId();
	      if ((strValue != null) && (!checkEqual(strValue, table.getColumnData(mmTData, "dictionary_id"))))
	      {
	        this.tableDiffer = true;
	        return true;
	      }
	      strValue = getTechnicalName();
	      if ((strValue != null) && (!checkEqual(strValue, table.getColumnData(mmTData, "technical_name"))))
	      {
	        this.tableDiffer = true;
	        return true;
	      }
	      strValue = getMirObjectTypeCd();
	      if ((strValue != null) && (!checkEqual(strValue, table.getColumnData(mmTData, "mir_object_type_cd"))))
	      {
	        this.tableDiffer = true;
	        return true;
	      }
	      strValue = getMirObjectType();
	      if ((strValue != null) && (!checkEqual(strValue, table.getColumnData(mmTData, "mir_object_type"))))
	      {
	        this.tableDiffer = true;
	        return true;
	      }
	      strValue = getMirObjectName();
	      if ((strValue != null) && (!checkEqual(strValue, table.getColumnData(mmTData, "mir_object_name"))))
	      {
	        this.tableDiffer = true;
	        return true;
	      }
	      strValue = getMirObjectUniqueName();
	      if ((strValue != null) && (!checkEqual(strValue, table.getColumnData(mmTData, "mir_object_unique_name"))))
	      {
	        this.tableDiffer = true;
	        return true;
	      }
	      strValue = getName();
	      if ((strValue != null) && (!checkEqual(strValue, table.getColumnData(mmTData, "name"))))
	      {
	        this.tableDiffer = true;
	        return true;
	      }
	      strValue = getStartvalue();
	      if ((strValue != null) && (!checkEqual(strValue, table.getColumnData(mmTData, "startvalue"))))
	      {
	        this.tableDiffer = true;
	        return true;
	      }
	      strValue = getMinimumvalue();
	      if ((strValue != null) && (!checkEqual(strValue, table.getColumnData(mmTData, "minimumvalue"))))
	      {
	        this.tableDiffer = true;
	        return true;
	      }
	      strValue = getMaximumvalue();
	      if ((strValue != null) && (!checkEqual(strValue, table.getColumnData(mmTData, "maximumvalue"))))
	      {
	        this.tableDiffer = true;
	        return true;
	      }
	      strValue = getCycleuq();
	      if ((strValue != null) && (!checkEqual(strValue, table.getColumnData(mmTData, "cycleuq"))))
	      {
	        this.tableDiffer = true;
	        return true;
	      }
	      strValue = getIncrementvalue();
	      if ((strValue != null) && (!checkEqual(strValue, table.getColumnData(mmTData, "incrementvalue"))))
	      {
	        this.tableDiffer = true;
	        return true;
	      }
	      strValue = getCacheuq();
	      if ((strValue != null) && (!checkEqual(strValue, table.getColumnData(mmTData, "cacheuq"))))
	      {
	        this.tableDiffer = true;
	        return true;
	      }
	      // Reached only when every set column matched, so tableDiffer is false here and the
	      // result equals dictionaryDiffer; a business name "A" against stored "B" with all
	      // columns equal returns true.
	      return this.tableDiffer || this.dictionaryDiffer;
	    }
	    finally
	    {
	      // Restores extended text handling for the getters outside the comparison.
	      ExtendedText.setEnableExtendedText(true);
	    }
	  }
	  
	  /**
	   * Loads every property from the table's current column data, the inverse of setColumns; each
	   * value passes through its setter and so through Column.truncateValue.
	   */
	  protected void setProperties(MMThreadData mmTData)
	  {
	    Table table = getTable();
	    setBusinessName(table.getBusinessName(mmTData));
	    setDescription(table.getDescription(mmTData));
	    setAnnotation(table.getAnnotation(mmTData));
	    setBommMirObjectId(table.getColumnData(mmTData, "bomm_mir_object_id"));
	    setIsCurrentVersion(table.getColumnData(mmTData, "is_current_version"));
	    setBatchStatus(table.getColumnData(mmTData, "batch_status"));
	    setHasExtendedText(table.getColumnData(mmTData, "has_extended_text"));
	    setEndDt(table.getColumnData(mmTData, "end_dt"));
	    setEffectiveDt(table.getColumnData(mmTData, "effective_dt"));
	    setConfigurationId(table.getColumnData(mmTData, "configuration_id"));
	    setCreateActorId(table.getColumnData(mmTData, "create_actor_id"));
	    setUpdateActorId(table.getColumnData(mmTData, "update_actor_id"));
	    setCheckpointId(table.getColumnData(mmTData, "checkpoint_id"));
	    setAuditComment(table.getColumnData(mmTData, "audit_comment"));
	    setPropertyBag(table.getColumnData(mmTData, "property_bag"));
	    setBommParentObjectId(table.getColumnData(mmTData, "bomm_parent_object_id"));
	    setIsMirParent(table.getColumnData(mmTData, "is_mir_parent"));
	    setDictionaryId(table.getColumnData(mmTData, "dictionary_id"));
	    setTechnicalName(table.getColumnData(mmTData, "technical_name"));
	    setMirObjectTypeCd(table.getColumnData(mmTData, "mir_object_type_cd"));
	    setMirObjectType(table.getColumnData(mmTData, "mir_object_type"));
	    setMirObjectName(table.getColumnData(mmTData, "mir_object_name"));
	    setMirObjectUniqueName(table.getColumnData(mmTData, "mir_object_unique_name"));
	    setName(table.getColumnData(mmTData, "name"));
	    setStartvalue(table.getColumnData(mmTData, "startvalue"));
	    setMinimumvalue(table.getColumnData(mmTData, "minimumvalue"));
	    setMaximumvalue(table.getColumnData(mmTData, "maximumvalue"));
	    setCycleuq(table.getColumnData(mmTData, "cycleuq"));
	    setIncrementvalue(table.getColumnData(mmTData, "incrementvalue"));
	    setCacheuq(table.getColumnData(mmTData, "cacheuq"));
	  }
	    
	  /**
	   * Looks up a property by its column name, going through the getters so extended text
	   * resolution applies to the same columns as a direct call.
	   */
	  public final String getValue(String name)
	  {
	    // The match is case-insensitive, so "NAME" returns getName(); a null name throws
	    // NullPointerException.
	    String colName = name.toLowerCase();
	    if (colName.equals("business_name")) {
	      return getBusinessName();
	    }
	    if (colName.equals("description")) {
	      return getDescription();
	    }
	    if (colName.equals("annotation")) {
	      return getAnnotation();
	    }
	    if (colName.equals("bomm_mir_object_id")) {
	      return getBommMirObjectId();
	    }
	    if (colName.equals("is_current_version")) {
	      return getIsCurrentVersion();
	    }
	    if (colName.equals("batch_status")) {
	      return getBatchStatus();
	    }
	    if (colName.equals("has_extended_text")) {
	      return getHasExtendedText();
	    }
	    if (colName.equals("end_dt")) {
	      return getEndDt();
	    }
	    if (colName.equals("effective_dt")) {
	      return getEffectiveDt();
	    }
	    if (colName.equals("configuration_id")) {
	      return getConfigurationId();
	    }
	    if (colName.equals("create_actor_id")) {
	      return getCreateActorId();
	    }
	    if (colName.equals("update_actor_id")) {
	      return getUpdateActorId();
	    }
	    if (colName.equals("checkpoint_id")) {
	      return getCheckpointId();
	    }
	    if (colName.equals("audit_comment")) {
	      return getAuditComment();
	    }
	    if (colName.equals("property_bag")) {
	      return getPropertyBag();
	    }
	    if (colName.equals("bomm_parent_object_id")) {
	      return getBommParentObjectId();
	    }
	    if (colName.equals("is_mir_parent")) {
	      return getIsMirParent();
	    }
	    if (colName.equals("dictionary_id")) {
	      return getDictionaryId();
	    }
	    if (colName.equals("technical_name")) {
	      return getTechnicalName();
	    }
	    if (colName.equals("mir_object_type_cd")) {
	      return getMirObjectTypeCd();
	    }
	    if (colName.equals("mir_object_type")) {
	      return getMirObjectType();
	    }
	    if (colName.equals("mir_object_name")) {
	      return getMirObjectName();
	    }
	    if (colName.equals("mir_object_unique_name")) {
	      return getMirObjectUniqueName();
	    }
	    if (colName.equals("name")) {
	      return getName();
	    }
	    if (colName.equals("startvalue")) {
	      return getStartvalue();
	    }
	    if (colName.equals("minimumvalue")) {
	      return getMinimumvalue();
	    }
	    if (colName.equals("maximumvalue")) {
	      return getMaximumvalue();
	    }
	    if (colName.equals("cycleuq")) {
	      return getCycleuq();
	    }
	    if (colName.equals("incrementvalue")) {
	      return getIncrementvalue();
	    }
	    if (colName.equals("cacheuq")) {
	      return getCacheuq();
	    }
	    // Any name that is not one of the listed columns yields null, not an exception.
	    return null;
	  }
	  
	  /**
	   * Index 0 is the only primary key column; any other index returns null.
	   */
	  protected String getPKColValue(int column)
	  {
	    switch (column)
	    {
	    case 0: 
	      return getBommMirObjectId();
	    }
	    return null;
	  }
	  
	  /**
	   * Indexes 0 to 2 follow ALTERNATE_KEY_COLUMNS: configuration id, parent object id, unique
	   * name; any other index returns null.
	   */
	  protected String getAKColValue(int column)
	  {
	    switch (column)
	    {
	    case 0: 
	      return getConfigurationId();
	    case 1: 
	      return getBommParentObjectId();
	    case 2: 
	      return getMirObjectUniqueName();
	    }
	    return null;
	  }
	  
	  public String getParentColumnName()
	  {
	    return "bomm_parent_object_id";
	  }
	  
	  /**
	   * Both parent type names are created on the first call; later calls return the same array
	   * instance, so changes a caller makes to it persist.
	   */
	  public String[] getParentTypes()
	  {
	    if (this.parents == null) {
	      this.parents = new String[] { "MirSequence", "MirDerivedType" };
	    }
	    return this.parents;
	  }
	  
	  /**
	   * This type has no child types, so the cached array is empty.
	   */
	  public String[] getChildren()
	  {
	    if (this.children == null) {
	      this.children = new String[0];
	    }
	    return this.children;
	  }
	  
	  public void setBommMirObjectId(String text)
	  {
	    this.bommMirObjectId = Column.truncateValue(text);
	  }
	  
	  public String getBommMirObjectId()
	  {
	    return this.bommMirObjectId;
	  }
	  
	  public void setHasExtendedText(String text)
	  {
	    this.hasExtendedText = Column.truncateValue(text);
	  }
	  
	  public String getHasExtendedText()
	  {
	    return this.hasExtendedText;
	  }
	  
	  /**
	   * Stores the value as given; resolving flagged extended text happens lazily in
	   * getPropertyBag.
	   */
	  public void setPropertyBag(String text)
	  {
	    this.propertyBag = Column.truncateValue(text);
	  }
	  
	  /**
	   * Returns the property bag, resolving it through ExtendedText when the row has extended
	   * text; the same pattern is used by the getters for mir_object_name, name, startvalue,
	   * minimumvalue, maximumvalue, incrementvalue and cacheuq.
	   */
	  public String getPropertyBag()
	  {
	    try
	    {
	      // Resolution is attempted only when has_extended_text is exactly "Y"; a null or other
	      // value returns the stored string untouched.
	      if ("Y".equals(getHasExtendedText()))
	      {
	        // The value before resolution is kept so the field is replaced only if it still holds
	        // that same reference afterwards.
	        String origObject = this.propertyBag;
	        if (ExtendedText.containsFlag(this.propertyBag))
	        {
	          String _text = ExtendedText.get(origObject);
	          // Reference comparison: when ExtendedText.get returns the very same object nothing
	          // was resolved and neither the table nor the field is touched.
	          if (_text != origObject)
	          {
	            Table table = getTable();
	            // The resolved text is also written to the table so a later setColumns or differ
	            // sees the same value as the field.
	            table.setColumnData("property_bag", _text);
	            // Keeps the field's current value if it no longer holds the one that was resolved;
	            // otherwise stores the resolved text so later calls skip resolution.
	            this.propertyBag = (origObject == this.propertyBag ? _text : this.propertyBag);
	          }
	        }
	      }
	      return this.propertyBag;
	    }
	    catch (SDKException sdkexp)
	    {
	      // Checked failures from resolving or from writing the table are wrapped in
	      // CoreRuntimeException so the getter declares no exceptions.
	      throw new CoreRuntimeException(sdkexp);
	    }
	    catch (SQLException sqlexp)
	    {
	      throw new CoreRuntimeException(sqlexp);
	    }
	  }
	  
	  public void setBommParentObjectId(String text)
	  {
	    this.bommParentObjectId = Column.truncateValue(text);
	  }
	  
	  public String getBommParentObjectId()
	  {
	    return this.bommParentObjectId;
	  }
	  
	  public void setIsMirParent(String text)
	  {
	    this.isMirParent = Column.truncateValue(text);
	  }
	  
	  public String getIsMirParent()
	  {
	    return this.isMirParent;
	  }
	  
	  public void setDictionaryId(String text)
	  {
	    this.dictionaryId = Column.truncateValue(text);
	  }
	  
	  public String getDictionaryId()
	  {
	    return this.dictionaryId;
	  }
	  
	  /**
	   * Private, so the type code is set only by clearAllProperties and setProperties in this
	   * class.
	   */
	  private void setMirObjectTypeCd(String text)
	  {
	    this.mirObjectTypeCd = Column.truncateValue(text);
	  }
	  
	  public String getMirObjectTypeCd()
	  {
	    return this.mirObjectTypeCd;
	  }
	  
	  public void setMirObjectType(String text)
	  {
	    this.mirObjectType = Column.truncateValue(text);
	  }
	  
	  public String getMirObjectType()
	  {
	    return this.mirObjectType;
	  }
	  
	  public void setMirObjectName(String text)
	  {
	    this.mirObjectName = Column.truncateValue(text);
	  }
	  
	  /**
	   * Same lazy resolution as getPropertyBag, applied to mir_object_name; note that differ reads
	   * it with extended text handling switched off.
	   */
	  public String getMirObjectName()
	  {
	    try
	    {
	      if ("Y".equals(getHasExtendedText()))
	      {
	        String origObject = this.mirObjectName;
	        if (ExtendedText.containsFlag(this.mirObjectName))
	        {
	          String _text = ExtendedText.get(origObject);
	          if (_text != origObject)
	          {
	            Table table = getTable();
	            table.setColumnData("mir_object_name", _text);
	            this.mirObjectName = (origObject == this.mirObjectName ? _text : this.mirObjectName);
	          }
	        }
	      }
	      return this.mirObjectName;
	    }
	    catch (SDKException sdkexp)
	    {
	      throw new CoreRuntimeException(sdkexp);
	    }
	    catch (SQLException sqlexp)
	    {
	      throw new CoreRuntimeException(sqlexp);
	    }
	  }
	  
	  public void setMirObjectUniqueName(String text)
	  {
	    this.mirObjectUniqueName = Column.truncateValue(text);
	  }
	  
	  public String getMirObjectUniqueName()
	  {
	    return this.mirObjectUniqueName;
	  }
	  
	  public void setName(String text)
	  {
	    this.name = Column.truncateValue(text);
	  }
	  
	  /**
	   * Same lazy resolution as getPropertyBag, applied to the name column; getValue("name") goes
	   * through here as well.
	   */
	  public String getName()
	  {
	    try
	    {
	      if ("Y".equals(getHasExtendedText()))
	      {
	        String origObject = this.name;
	        if (ExtendedText.containsFlag(this.name))
	        {
	          String _text = ExtendedText.get(origObject);
	          if (_text != origObject)
	          {
	            Table table = getTable();
	            table.setColumnData("name", _text);
	            this.name = (origObject == this.name ? _text : this.name);
	          }
	        }
	      }
	      return this.name;
	    }
	    catch (SDKException sdkexp)
	    {
	      throw new CoreRuntimeException(sdkexp);
	    }
	    catch (SQLException sqlexp)
	    {
	      throw new CoreRuntimeException(sqlexp);
	    }
	  }
	  
	  public void setStartvalue(String text)
	  {
	    this.startvalue = Column.truncateValue(text);
	  }
	  
	  /**
	   * Same lazy resolution as getPropertyBag, applied to startvalue; minimumvalue, maximumvalue
	   * and incrementvalue below repeat it for their own columns.
	   */
	  public String getStartvalue()
	  {
	    try
	    {
	      if ("Y".equals(getHasExtendedText()))
	      {
	        String origObject = this.startvalue;
	        if (ExtendedText.containsFlag(this.startvalue))
	        {
	          String _text = ExtendedText.get(origObject);
	          if (_text != origObject)
	          {
	            Table table = getTable();
	            table.setColumnData("startvalue", _text);
	            this.startvalue = (origObject == this.startvalue ? _text : this.startvalue);
	          }
	        }
	      }
	      return this.startvalue;
	    }
	    catch (SDKException sdkexp)
	    {
	      throw new CoreRuntimeException(sdkexp);
	    }
	    catch (SQLException sqlexp)
	    {
	      throw new CoreRuntimeException(sqlexp);
	    }
	  }
	  
	  public void setMinimumvalue(String text)
	  {
	    this.minimumvalue = Column.truncateValue(text);
	  }
	  
	  public String getMinimumvalue()
	  {
	    try
	    {
	      if ("Y".equals(getHasExtendedText()))
	      {
	        String origObject = this.minimumvalue;
	        if (ExtendedText.containsFlag(this.minimumvalue))
	        {
	          String _text = ExtendedText.get(origObject);
	          if (_text != origObject)
	          {
	            Table table = getTable();
	            table.setColumnData("minimumvalue", _text);
	            this.minimumvalue = (origObject == this.minimumvalue ? _text : this.minimumvalue);
	          }
	        }
	      }
	      return this.minimumvalue;
	    }
	    catch (SDKException sdkexp)
	    {
	      throw new CoreRuntimeException(sdkexp);
	    }
	    catch (SQLException sqlexp)
	    {
	      throw new CoreRuntimeException(sqlexp);
	    }
	  }
	  
	  public void setMaximumvalue(String text)
	  {
	    this.maximumvalue = Column.truncateValue(text);
	  }
	  
	  public String getMaximumvalue()
	  {
	    try
	    {
	      if ("Y".equals(getHasExtendedText()))
	      {
	        String origObject = this.maximumvalue;
	        if (ExtendedText.containsFlag(this.maximumvalue))
	        {
	          String _text = ExtendedText.get(origObject);
	          if (_text != origObject)
	          {
	            Table table = getTable();
	            table.setColumnData("maximumvalue", _text);
	            this.maximumvalue = (origObject == this.maximumvalue ? _text : this.maximumvalue);
	          }
	        }
	      }
	      return this.maximumvalue;
	    }
	    catch (SDKException sdkexp)
	    {
	      throw new CoreRuntimeException(sdkexp);
	    }
	    catch (SQLException sqlexp)
	    {
	      throw new CoreRuntimeException(sqlexp);
	    }
	  }
	  
	  public void setCycleuq(String text)
	  {
	    this.cycleuq = Column.truncateValue(text);
	  }
	  
	  /**
	   * Unlike cacheuq, this getter returns the stored value with no extended text resolution.
	   */
	  public String getCycleuq()
	  {
	    return this.cycleuq;
	  }
	  
	  public void setIncrementvalue(String text)
	  {
	    this.incrementvalue = Column.truncateValue(text);
	  }
	  
	  public String getIncrementvalue()
	  {
	    try
	    {
	      if ("Y".equals(getHasExtendedText()))
	      {
	        String origObject = this.incrementvalue;
	        if (ExtendedText.containsFlag(this.incrementvalue))
	        {
	          String _text = ExtendedText.get(origObject);
	          if (_text != origObject)
	          {
	            Table table = getTable();
	            table.setColumnData("incrementvalue", _text);
	            this.incrementvalue = (origObject == this.incrementvalue ? _text : this.incrementvalue);
	          }
	        }
	      }
	      return this.incrementvalue;
	    }
	    catch (SDKException sdkexp)
	    {
	      throw new CoreRuntimeException(sdkexp);
	    }
	    catch (SQLException sqlexp)
	    {
	      throw new CoreRuntimeException(sqlexp);
	    }
	  }
	  
	  public void setCacheuq(String text)
	  {
	    this.cacheuq = Column.truncateValue(text);
	  }
	  
	  /**
	   * Same lazy resolution as getPropertyBag, applied to cacheuq, with the resolved text written
	   * back to the cacheuq column.
	   */
	  public String getCacheuq()
	  {
	    try
	    {
	      if ("Y".equals(getHasExtendedText()))
		      {
		        String origObject = this.cacheuq;
		        if (ExtendedText.containsFlag(this.cacheuq))
		        {
		          String _text = ExtendedText.get(origObject);
		          if (_text != origObject)
		          {
		            Table table = getTable();
		            table.setColumnData("cacheuq", _text);
		            this.cacheuq = (origObject == this.cacheuq ? _text : this.cacheuq);
		          }
		        }
		      }
		      return this.cacheuq;
	    }
	    catch (SDKException sdkexp)
	    {
	      throw new CoreRuntimeException(sdkexp);
	    }
	    catch (SQLException sqlexp)
	    {
	      throw new CoreRuntimeException(sqlexp);
	    }
	  }
}
