/*
 * Maps one metadata object of type "MirTrigger" onto a row of a configuration table through the
 * ConfigurationObject base class, keeping every column as a String field. Values move in three
 * directions: setColumns pushes fields (or a SQL result row) into the Table's column data,
 * setProperties pulls the Table's column data back into the fields, and getValue exposes fields by
 * column name. found matches a row on the three alternate-key columns, and differ reports whether
 * the object's non-null values disagree with the stored row. Twelve getters resolve flagged
 * extended text when has_extended_text is "Y", and write the resolved text back into the table.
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
 * Holds one record as plain strings, one field per column. Inherited state such as business name,
 * description, annotation, configuration id, dictionary id, technical name and the allColumns,
 * tableDiffer and dictionaryDiffer flags is reached through the base class accessors used below.
 */
public final class ORMMirTrigger extends ConfigurationObject {
  /**
   * Single primary-key column; getPKColValue(0) must return the value for this same position, so
   * the list order and that switch have to stay in step.
   */
  private static final List<String> PRIMARY_KEY_COLUMNS = new ArrayList();

  /**
   * Alternate-key columns in positional order: index 0 configuration_id, 1 bomm_parent_object_id,
   * 2 mir_object_unique_name. getAKColValue and found rely on this exact order and set.
   */
  private static final List<String> ALTERNATE_KEY_COLUMNS = new ArrayList();

  static {
    // Filled once at class load, before any constructor can hand the lists to the base class;
    // adding a key column here needs a matching case in getPKColValue or getAKColValue.
    PRIMARY_KEY_COLUMNS.add("bomm_mir_object_id");
    ALTERNATE_KEY_COLUMNS.add("configuration_id");
    ALTERNATE_KEY_COLUMNS.add("bomm_parent_object_id");
    ALTERNATE_KEY_COLUMNS.add("mir_object_unique_name");
  }

  /**
   * Lazily built caches for getChildren and getParentTypes; null until the first call, and
   * clearAllProperties leaves them alone.
   */
  private String[] children;
  private String[] parents;
  /**
   * Column values stored after passing through Column.truncateValue in their setters; each field
   * name maps to the snake_case column used in setColumns, setProperties, differ and getValue.
   */
  private String bommMirObjectId;
  private String hasExtendedText;
  /**
   * May hold a flagged extended-text value that getPropertyBag replaces with resolved text on
   * first read when has_extended_text is "Y".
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
  private String triggertype;
  private String fireoninsert;
  private String fireonupdate;
  private String fireondelete;
  private String generate;

  /**
   * Passes the type name and the two shared static key lists to the base class; every instance
   * hands over the same list objects, so they must not be changed per instance.
   */
  public ORMMirTrigger()
    throws SDKException
  {
    super("MirTrigger", PRIMARY_KEY_COLUMNS, ALTERNATE_KEY_COLUMNS);
  }

  /**
   * Reads only values[0] into bomm_mir_object_id; extra elements are ignored, an empty array
   * throws ArrayIndexOutOfBoundsException and a null array throws NullPointerException. The
   * post-increment leaves i at 1, which nothing reads.
   */
  public void setPrimaryKey(String[] values) {
    int i = 0;

    setBommMirObjectId(values[(i++)]);
  }

  /**
   * Identity and primary key are the same field, so setIdentity(v) and setPrimaryKey(new String[]
   * { v }) store the same value.
   */
  public final void setIdentity(String value) throws SDKException {
    setBommMirObjectId(value);
  }

  public final String getIdentity() { return getBommMirObjectId(); }

  /**
   * Constant answer: this type always reports that it has an identity, whatever the field
   * currently holds.
   */
  public final boolean hasIdentity() {
    return true;
  }

  /**
   * Constant true, so callers treat the inherited technical name as available for this type.
   */
  public final boolean hasTechnicalName() {
    return true;
  }

  /**
   * The parent id is the bomm_parent_object_id field, which is also the second alternate-key
   * column, so changing the parent also changes which row found will match.
   */
  public final void setParentId(String parentId) { setBommParentObjectId(parentId); }

  public final String getParentId() { return getBommParentObjectId(); }

  /**
   * Constant true; pairs with getParentColumnName, which names the same column.
   */
  public final boolean hasParentId() {
    return true;
  }

  /**
   * Resets both the inherited properties and this class's own fields to null. Afterwards differ
   * skips nearly every comparison, because null values are not compared, but it still copies the
   * stored annotation into the object.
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
    setTriggertype(null);
    setFireoninsert(null);
    setFireonupdate(null);
    setFireondelete(null);
    setGenerate(null);
  }

  /**
   * Writes the object's values into the Table's column data for the given thread. The four columns
   * id, is_current_version, batch_status and end_dt are written on every call; the rest only when
   * allColumns is set. For example, with allColumns false only those four are pushed, and the
   * other columns keep whatever the table already held.
   */
  protected void setColumns(MMThreadData threadData)
    throws SDKException
  {
    // Several getters read below, such as getMirObjectName and getPropertyBag, can write resolved
    // extended text into this same table before their own column line runs.
    Table table = getTable();
    table.setColumnData(threadData, "bomm_mir_object_id", getBommMirObjectId());
    table.setColumnData(threadData, "is_current_version", getIsCurrentVersion());
    table.setColumnData(threadData, "batch_status", getBatchStatus());
    table.setColumnData(threadData, "end_dt", getEndDt());

    // The allColumns flag is inherited; the three dictionary values at the end are also skipped
    // when it is false.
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
      table.setColumnData(threadData, "positionuq", getPositionuq());
      table.setColumnData(threadData, "cppscope", getCppscope());
      table.setColumnData(threadData, "cppconcurrency", getCppconcurrency());
      table.setColumnData(threadData, "cppabstract", getCppabstract());
      table.setColumnData(threadData, "cppfriend", getCppfriend());
      table.setColumnData(threadData, "cppstatic", getCppstatic());
      table.setColumnData(threadData, "cppvirtual", getCppvirtual());
      table.setColumnData(threadData, "semantics", getSemantics());
      table.setColumnData(threadData, "precondition", getPrecondition());
      table.setColumnData(threadData, "postcondition", getPostcondition());
      table.setColumnData(threadData, "triggertype", getTriggertype());
      table.setColumnData(threadData, "fireoninsert", getFireoninsert());
      table.setColumnData(threadData, "fireonupdate", getFireonupdate());
      table.setColumnData(threadData, "fireondelete", getFireondelete());
      table.setColumnData(threadData, "generate", getGenerate());

      // Business name, description and annotation go through dedicated Table setters instead of
      // setColumnData, matching the separate dictionary handling in differ.
      table.setBusinessName(threadData, getBusinessName());
      table.setDescription(threadData, getDescription());
      table.setAnnotation(threadData, getAnnotation());
    }
  }

  /**
   * Same column split as the field-based overload, but each value is read by column name as a
   * string from the processor's current result row, bypassing the object's fields and their
   * truncation and extended-text handling.
   */
  protected void setColumns(MMThreadData threadData, MMSqlProcessor processor)
    throws SDKException
  {
    Table table = getTable();
    // A SQLException from any getString stops copying at that column; the columns already written
    // stay set, and handleSQLException (inherited) decides what happens next.
    try {
      table.setColumnData(threadData, "bomm_mir_object_id", processor.getString("bomm_mir_object_id"));
      table.setColumnData(threadData, "is_current_version", processor.getString("is_current_version"));
      table.setColumnData(threadData, "batch_status", processor.getString("batch_status"));
      table.setColumnData(threadData, "end_dt", processor.getString("end_dt"));

      if (this.allColumns) {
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
        table.setColumnData(threadData, "positionuq", processor.getString("positionuq"));
        table.setColumnData(threadData, "cppscope", processor.getString("cppscope"));
        table.setColumnData(threadData, "cppconcurrency", processor.getString("cppconcurrency"));
        table.setColumnData(threadData, "cppabstract", processor.getString("cppabstract"));
        table.setColumnData(threadData, "cppfriend", processor.getString("cppfriend"));
        table.setColumnData(threadData, "cppstatic", processor.getString("cppstatic"));
        table.setColumnData(threadData, "cppvirtual", processor.getString("cppvirtual"));
        table.setColumnData(threadData, "semantics", processor.getString("semantics"));
        table.setColumnData(threadData, "precondition", processor.getString("precondition"));
        table.setColumnData(threadData, "postcondition", processor.getString("postcondition"));
        table.setColumnData(threadData, "triggertype", processor.getString("triggertype"));
        table.setColumnData(threadData, "fireoninsert", processor.getString("fireoninsert"));
        table.setColumnData(threadData, "fireonupdate", processor.getString("fireonupdate"));
        table.setColumnData(threadData, "fireondelete", processor.getString("fireondelete"));
        table.setColumnData(threadData, "generate", processor.getString("generate"));

        // The dictionary values come from result columns named business_name, description and
        // annotation, the same names getValue accepts.
        table.setBusinessName(threadData, processor.getString("business_name"));
        table.setDescription(threadData, processor.getString("description"));
        table.setAnnotation(threadData, processor.getString("annotation"));
      }
    } catch (SQLException e) {
      handleSQLException(e);
    }
  }

  /**
   * Returns true only when configuration id, parent id and unique name all equal the row's values
   * for this thread, checked in alternate-key order and returning false at the first mismatch.
   * Whether two nulls count as equal depends on checkEqual.
   */
  protected boolean found(MMThreadData threadData)
  {
    Table table = getTable();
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
   * Compares the object with the stored row and sets tableDiffer or dictionaryDiffer as a side
   * effect. Dictionary values are checked first and never stop the scan; column values stop it at
   * the first mismatch.
   */
  protected boolean differ(MMThreadData threadData)
  {
    // Extended text is switched off for the whole comparison; the finally block switches it back
    // on for every exit path, including each early return and any exception. It is set to true on
    // exit whatever its state was before the call.
    ExtendedText.setEnableExtendedText(false);
    try {
      // Reset so flags from a previous call cannot leak into this result.
      this.tableDiffer = false;
      this.dictionaryDiffer = false;

      Table table = getTable();
      // A null business name means "not supplied" and is skipped; a non-null mismatch marks only
      // dictionaryDiffer and the scan continues.
      String v1 = getBusinessName();
      if ((v1 != null) && 
        (!checkEqual(v1, table.getBusinessName(threadData)))) {
        this.dictionaryDiffer = true;
      }

      v1 = getDescription();
      if ((v1 != null) && 
        (!checkEqual(v1, table.getDescription(threadData)))) {
        this.dictionaryDiffer = true;
      }

      // Unlike business name and description, a null annotation is filled from the stored row, so
      // calling differ can change this object's annotation.
      v1 = getAnnotation();
      if (v1 == null) {
        setAnnotation(table.getAnnotation(threadData));
      } else if (!checkEqual(v1, table.getAnnotation(threadData))) {
        this.dictionaryDiffer = true;
      }

      // From here each non-null field is compared with its column, and the first mismatch sets
      // tableDiffer and returns true at once. For example, if name differs, nativeid through
      // generate are never compared, and dictionaryDiffer reflects only the three checks above.
      v1 = getBommMirObjectId();
      if ((v1 != null) && 
        (!checkEqual(v1, table.getColumnData(threadData, "bomm_mir_object_id")))) {
        this.tableDiffer = true;

        return this.tableDiffer;
      }

      v1 = getIsCurrentVersion();
      if ((v1 != null) && 
        (!checkEqual(v1, table.getColumnData(threadData, "is_current_version")))) {
        this.tableDiffer = true;

        return this.tableDiffer;
      }

      v1 = getBatchStatus();
      if ((v1 != null) && 
        (!checkEqual(v1, table.getColumnData(threadData, "batch_status")))) {
        this.tableDiffer = true;

        return this.tableDiffer;
      }

      v1 = getHasExtendedText();
      if ((v1 != null) && 
        (!checkEqual(v1, table.getColumnData(threadData, "has_extended_text")))) {
        this.tableDiffer = true;

        return this.tableDiffer;
      }

      v1 = getEndDt();
      if ((v1 != null) && 
        (!checkEqual(v1, table.getColumnData(threadData, "end_dt")))) {
        this.tableDiffer = true;

        return this.tableDiffer;
      }

      v1 = getEffectiveDt();
      if ((v1 != null) && 
        (!checkEqual(v1, table.getColumnData(threadData, "effective_dt")))) {
        this.tableDiffer = true;

        return this.tableDiffer;
      }

      v1 = getConfigurationId();
      if ((v1 != null) && 
        (!checkEqual(v1, table.getColumnData(threadData, "configuration_id")))) {
        this.tableDiffer = true;

        return this.tableDiffer;
      }

      v1 = getCreateActorId();
      if ((v1 != null) && 
        (!checkEqual(v1, table.getColumnData(threadData, "create_actor_id")))) {
        this.tableDiffer = true;

        return this.tableDiffer;
      }

      v1 = getUpdateActorId();
      if ((v1 != null) && 
        (!checkEqual(v1, table.getColumnData(threadData, "update_actor_id")))) {
        this.tableDiffer = true;

        return this.tableDiffer;
      }

      v1 = getCheckpointId();
      if ((v1 != null) && 
        (!checkEqual(v1, table.getColumnData(threadData, "checkpoint_id")))) {
        this.tableDiffer = true;

        return this.tableDiffer;
      }

      v1 = getAuditComment();
      if ((v1 != null) && 
        (!checkEqual(v1, table.getColumnData(threadData, "audit_comment")))) {
        this.tableDiffer = true;

        return this.tableDiffer;
      }

      // getPropertyBag may resolve extended text here; with extended text disabled at this point,
      // the comparison uses whatever that getter returns in this state.
      v1 = getPropertyBag();
      if ((v1 != null) && 
        (!checkEqual(v1, table.getColumnData(threadData, "property_bag")))) {
        this.tableDiffer = true;

        return this.tableDiffer;
      }

      v1 = getBommParentObjectId();
      if ((v1 != null) && 
        (!checkEqual(v1, table.getColumnData(threadData, "bomm_parent_object_id")))) {
        this.tableDiffer = true;

        return this.tableDiffer;
      }

      v1 = getIsMirParent();
      if ((v1 != null) && 
        (!checkEqual(v1, table.getColumnData(threadData, "is_mir_parent")))) {
        this.tableDiffer = true;

        return this.tableDiffer;
      }

      v1 = getDictionaryId();
      if ((v1 != null) && 
        (!checkEqual(v1, table.getColumnData(threadData, "dictionary_id")))) {
        this.tableDiffer = true;

        return this.tableDiffer;
      }

      v1 = getTechnicalName();
      if ((v1 != null) && 
        (!checkEqual(v1, table.getColumnData(threadData, "technical_name")))) {
        this.tableDiffer = true;

        return this.tableDiffer;
      }

      v1 = getMirObjectTypeCd();
      if ((v1 != null) && 
        (!checkEqual(v1, table.getColumnData(threadData, "mir_object_type_cd")))) {
        this.tableDiffer = true;

        return this.tableDiffer;
      }

      v1 = getMirObjectType();
      if ((v1 != null) && 
        (!checkEqual(v1, table.getColumnData(threadData, "mir_object_type")))) {
        this.tableDiffer = true;

        return this.tableDiffer;
      }

      v1 = getMirObjectName();
      if ((v1 != null) && 
        (!checkEqual(v1, table.getColumnData(threadData, "mir_object_name")))) {
        this.tableDiffer = true;

        return this.tableDiffer;
      }

      v1 = getMirObjectUniqueName();
      if ((v1 != null) && 
        (!checkEqual(v1, table.getColumnData(threadData, "mir_object_unique_name")))) {
        this.tableDiffer = true;

        return this.tableDiffer;
      }

      v1 = getPhysicalname();
      if ((v1 != null) && 
        (!checkEqual(v1, table.getColumnData(threadData, "physicalname")))) {
        this.tableDiffer = true;

        return this.tableDiffer;
      }

      v1 = getDescriptionuq();
      if ((v1 != null) && 
        (!checkEqual(v1, table.getColumnData(threadData, "descriptionuq")))) {
        this.tableDiffer = true;

        return this.tableDiffer;
      }

      v1 = getCommentuq();
      if ((v1 != null) && 
        (!checkEqual(v1, table.getColumnData(threadData, "commentuq")))) {
        this.tableDiffer = true;

        return this.tableDiffer;
      }

      v1 = getNativetype();
      if ((v1 != null) && 
        (!checkEqual(v1, table.getColumnData(threadData, "nativetype")))) {
        this.tableDiffer = true;

        return this.tableDiffer;
      }

      // getName is one of the resolving getters; like the others it may write into the table even
      // while it is only being compared.
      v1 = getName();
      if ((v1 != null) && 
        (!checkEqual(v1, table.getColumnData(threadData, "name")))) {
        this.tableDiffer = true;

        return this.tableDiffer;
      }

      v1 = getNativeid();
      if ((v1 != null) && 
        (!checkEqual(v1, table.getColumnData(threadData, "nativeid")))) {
        this.tableDiffer = true;

        return this.tableDiffer;
      }

      v1 = getDesignlevel();
      if ((v1 != null) && 
        (!checkEqual(v1, table.getColumnData(threadData, "designlevel")))) {
        this.tableDiffer = true;

        return this.tableDiffer;
      }

      v1 = getStereotype();
      if ((v1 != null) && 
        (!checkEqual(v1, table.getColumnData(threadData, "stereotype")))) {
        this.tableDiffer = true;

        return this.tableDiffer;
      }

      v1 = getPositionuq();
      if ((v1 != null) && 
        (!checkEqual(v1, table.getColumnData(threadData, "positionuq")))) {
        this.tableDiffer = true;

        return this.tableDiffer;
      }

      v1 = getCppscope();
      if ((v1 != null) && 
        (!checkEqual(v1, table.getColumnData(threadData, "cppscope")))) {
        this.tableDiffer = true;

        return this.tableDiffer;
      }

      v1 = getCppconcurrency();
      if ((v1 != null) && 
        (!checkEqual(v1, table.getColumnData(threadData, "cppconcurrency")))) {
        this.tableDiffer = true;

        return this.tableDiffer;
      }

      v1 = getCppabstract();
      if ((v1 != null) && 
        (!checkEqual(v1, table.getColumnData(threadData, "cppabstract")))) {
        this.tableDiffer = true;

        return this.tableDiffer;
      }

      v1 = getCppfriend();
      if ((v1 != null) && 
        (!checkEqual(v1, table.getColumnData(threadData, "cppfriend")))) {
        this.tableDiffer = true;

        return this.tableDiffer;
      }

      v1 = getCppstatic();
      if ((v1 != null) && 
        (!checkEqual(v1, table.getColumnData(threadData, "cppstatic")))) {
        this.tableDiffer = true;

        return this.tableDiffer;
      }

      v1 = getCppvirtual();
      if ((v1 != null) && 
        (!checkEqual(v1, table.getColumnData(threadData, "cppvirtual")))) {
        this.tableDiffer = true;

        return this.tableDiffer;
      }

      v1 = getSemantics();
      if ((v1 != null) && 
        (!checkEqual(v1, table.getColumnData(threadData, "semantics")))) {
        this.tableDiffer = true;

        return this.tableDiffer;
      }

      v1 = getPrecondition();
      if ((v1 != null) && 
        (!checkEqual(v1, table.getColumnData(threadData, "precondition")))) {
        this.tableDiffer = true;

        return this.tableDiffer;
      }

      v1 = getPostcondition();
      if ((v1 != null) && 
        (!checkEqual(v1, table.getColumnData(threadData, "postcondition")))) {
        this.tableDiffer = true;

        return this.tableDiffer;
      }

      v1 = getTriggertype();
      if ((v1 != null) && 
        (!checkEqual(v1, table.getColumnData(threadData, "triggertype")))) {
        this.tableDiffer = true;

        return this.tableDiffer;
      }

      v1 = getFireoninsert();
      if ((v1 != null) && 
        (!checkEqual(v1, table.getColumnData(threadData, "fireoninsert")))) {
        this.tableDiffer = true;

        return this.tableDiffer;
      }

      v1 = getFireonupdate();
      if ((v1 != null) && 
        (!checkEqual(v1, table.getColumnData(threadData, "fireonupdate")))) {
        this.tableDiffer = true;

        return this.tableDiffer;
      }

      v1 = getFireondelete();
      if ((v1 != null) && 
        (!checkEqual(v1, table.getColumnData(threadData, "fireondelete")))) {
        this.tableDiffer = true;

        return this.tableDiffer;
      }

      v1 = getGenerate();
      if ((v1 != null) && 
        (!checkEqual(v1, table.getColumnData(threadData, "generate")))) {
        this.tableDiffer = true;

        return this.tableDiffer;
      }

      // Reached only when no column check returned, so tableDiffer is still false here and the
      // result equals dictionaryDiffer: true only if business name, description or annotation
      // differed.
      return this.tableDiffer || this.dictionaryDiffer;
    } finally {
      ExtendedText.setEnableExtendedText(true);
    }
  }

  /**
   * Copies every column from the table into the fields regardless of allColumns, through the
   * setters, so each value is passed through Column.truncateValue; it is the reverse of the
   * field-based setColumns.
   */
  protected void setProperties(MMThreadData threadData)
  {
    Table table = getTable();

    setBusinessName(table.getBusinessName(threadData));
    setDescription(table.getDescription(threadData));
    setAnnotation(table.getAnnotation(threadData));

    setBommMirObjectId(table.getColumnData(threadData, "bomm_mir_object_id"));
    setIsCurrentVersion(table.getColumnData(threadData, "is_current_version"));
    setBatchStatus(table.getColumnData(threadData, "batch_status"));
    // Setting has_extended_text here stores the flag that the resolving getters read later; the
    // setters themselves never read it.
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
    // The type code setter is private, so this method and clearAllProperties are the only ways its
    // value changes.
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
    setPositionuq(table.getColumnData(threadData, "positionuq"));
    setCppscope(table.getColumnData(threadData, "cppscope"));
    setCppconcurrency(table.getColumnData(threadData, "cppconcurrency"));
    setCppabstract(table.getColumnData(threadData, "cppabstract"));
    setCppfriend(table.getColumnData(threadData, "cppfriend"));
    setCppstatic(table.getColumnData(threadData, "cppstatic"));
    setCppvirtual(table.getColumnData(threadData, "cppvirtual"));
    setSemantics(table.getColumnData(threadData, "semantics"));
    setPrecondition(table.getColumnData(threadData, "precondition"));
    setPostcondition(table.getColumnData(threadData, "postcondition"));
    setTriggertype(table.getColumnData(threadData, "triggertype"));
    setFireoninsert(table.getColumnData(threadData, "fireoninsert"));
    setFireonupdate(table.getColumnData(threadData, "fireonupdate"));
    setFireondelete(table.getColumnData(threadData, "fireondelete"));
    setGenerate(table.getColumnData(threadData, "generate"));
  }

  /**
   * Looks a field up by column name without regard to case, e.g. "Physicalname" is lowered to
   * "physicalname" and routed to getPhysicalname, which may resolve extended text and update the
   * table. An unknown name returns null, the same result as a known field holding null, and a null
   * fieldName throws NullPointerException.
   */
  public final String getValue(String fieldName)
  {
    // String.toLowerCase() uses the JVM default locale for the conversion.
    String fieldName_lc = fieldName.toLowerCase();

    if (fieldName_lc.equals("business_name"))
      return getBusinessName();
    if (fieldName_lc.equals("description"))
      return getDescription();
    if (fieldName_lc.equals("annotation"))
      return getAnnotation();
    if (fieldName_lc.equals("bomm_mir_object_id"))
      return getBommMirObjectId();
    if (fieldName_lc.equals("is_current_version"))
      return getIsCurrentVersion();
    if (fieldName_lc.equals("batch_status"))
      return getBatchStatus();
    if (fieldName_lc.equals("has_extended_text"))
      return getHasExtendedText();
    if (fieldName_lc.equals("end_dt"))
      return getEndDt();
    if (fieldName_lc.equals("effective_dt"))
      return getEffectiveDt();
    if (fieldName_lc.equals("configuration_id"))
      return getConfigurationId();
    if (fieldName_lc.equals("create_actor_id"))
      return getCreateActorId();
    if (fieldName_lc.equals("update_actor_id"))
      return getUpdateActorId();
    if (fieldName_lc.equals("checkpoint_id"))
      return getCheckpointId();
    if (fieldName_lc.equals("audit_comment"))
      return getAuditComment();
    if (fieldName_lc.equals("property_bag"))
      return getPropertyBag();
    if (fieldName_lc.equals("bomm_parent_object_id"))
      return getBommParentObjectId();
    if (fieldName_lc.equals("is_mir_parent"))
      return getIsMirParent();
    if (fieldName_lc.equals("dictionary_id"))
      return getDictionaryId();
    if (fieldName_lc.equals("technical_name"))
      return getTechnicalName();
    if (fieldName_lc.equals("mir_object_type_cd"))
      return getMirObjectTypeCd();
    if (fieldName_lc.equals("mir_object_type"))
      return getMirObjectType();
    if (fieldName_lc.equals("mir_object_name"))
      return getMirObjectName();
    if (fieldName_lc.equals("mir_object_unique_name"))
      return getMirObjectUniqueName();
    if (fieldName_lc.equals("physicalname"))
      return getPhysicalname();
    if (fieldName_lc.equals("descriptionuq"))
      return getDescriptionuq();
    if (fieldName_lc.equals("commentuq"))
      return getCommentuq();
    if (fieldName_lc.equals("nativetype"))
      return getNativetype();
    if (fieldName_lc.equals("name"))
      return getName();
    if (fieldName_lc.equals("nativeid"))
      return getNativeid();
    if (fieldName_lc.equals("designlevel"))
      return getDesignlevel();
    if (fieldName_lc.equals("stereotype"))
      return getStereotype();
    if (fieldName_lc.equals("positionuq"))
      return getPositionuq();
    if (fieldName_lc.equals("cppscope"))
      return getCppscope();
    if (fieldName_lc.equals("cppconcurrency"))
      return getCppconcurrency();
    if (fieldName_lc.equals("cppabstract"))
      return getCppabstract();
    if (fieldName_lc.equals("cppfriend"))
      return getCppfriend();
    if (fieldName_lc.equals("cppstatic"))
      return getCppstatic();
    if (fieldName_lc.equals("cppvirtual"))
      return getCppvirtual();
    if (fieldName_lc.equals("semantics"))
      return getSemantics();
    if (fieldName_lc.equals("precondition"))
      return getPrecondition();
    if (fieldName_lc.equals("postcondition"))
      return getPostcondition();
    if (fieldName_lc.equals("triggertype"))
      return getTriggertype();
    if (fieldName_lc.equals("fireoninsert"))
      return getFireoninsert();
    if (fieldName_lc.equals("fireonupdate"))
      return getFireonupdate();
    if (fieldName_lc.equals("fireondelete"))
      return getFireondelete();
    // Last known column; any name not matched above falls through to the null return.
    if (fieldName_lc.equals("generate")) {
      return getGenerate();
    }
    return null;
  }

  /**
   * Position 0 is the only primary-key column; any other index returns null.
   */
  protected String getPKColValue(int i)
  {
    switch (i) {
    case 0:
      return getBommMirObjectId();
    }
    return null;
  }

  /**
   * Positions follow ALTERNATE_KEY_COLUMNS: 0 configuration id, 1 parent id, 2 unique name; any
   * other index returns null.
   */
  protected String getAKColValue(int i)
  {
    switch (i) {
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
   * The same column that getParentId and setParentId use through the bomm_parent_object_id field.
   */
  public String getParentColumnName() {
    return "bomm_parent_object_id";
  }

  /**
   * Builds the eight allowed parent type names on first call and then returns that same array
   * instance, so a caller that edits it changes what later callers see.
   */
  public String[] getParentTypes()
  {
    if (this.parents == null) {
      this.parents = new String[] { "MirClass", 
        "MirFileDirectory", 
        "MirSQLViewEntity", 
        "MirDatabaseSchema", 
        "MirDesignPackage", 
        "MirOlapSchema", 
        "MirConnectionPackage", 
        "MirXmlSchema" };
    }

    return this.parents;
  }

  /**
   * Builds the four child type names once and returns that same array instance on every call.
   */
  public String[] getChildren()
  {
    if (this.children == null) {
      this.children = new String[] { "MirNote", 
        "MirSynonym", 
        "MirPropertyValue", 
        "MirArgument" };
    }

    return this.children;
  }

  /**
   * Setter pattern used by every setter in this class: the incoming value goes through
   * Column.truncateValue before it is stored, so a getter can return something other than what was
   * passed in.
   */
  public void setBommMirObjectId(String v) {
    this.bommMirObjectId = Column.truncateValue(v);
  }

  public String getBommMirObjectId() {
    return this.bommMirObjectId;
  }

  /**
   * The stored flag gates resolution in the twelve extended-text getters; only the exact string
   * "Y" turns it on, so "y" or null leave stored values untouched.
   */
  public void setHasExtendedText(String v) {
    this.hasExtendedText = Column.truncateValue(v);
  }

  public String getHasExtendedText() {
    return this.hasExtendedText;
  }

  public void setPropertyBag(String v) {
    this.propertyBag = Column.truncateValue(v);
  }

  /**
   * Returns the property bag, first replacing a flagged value with resolved extended text when
   * has_extended_text is "Y". The resolved text is also written to the table's property_bag
   * column, so later reads return it without resolving again. Checked SDKException and
   * SQLException are wrapped in CoreRuntimeException, which lets the getter declare no checked
   * exceptions.
   */
  public String getPropertyBag()
  {
    try
    {
      // Snapshot of the field, used both as the lookup input and to detect whether the field
      // changed during the table write.
      String oldValue = this.propertyBag;
      // "Y".equals is null-safe, so a missing flag simply skips resolution; containsFlag is tested
      // on the current field value.
      if (("Y".equals(getHasExtendedText())) && (ExtendedText.containsFlag(this.propertyBag))) {
        String newValue = ExtendedText.get(oldValue);
        // Compared by reference: if ExtendedText.get hands back the same instance, nothing is
        // written and the field is left unchanged.
        if (newValue != oldValue) {
          // Uses the two-argument setColumnData without thread data, unlike setColumns.
          getTable().setColumnData("property_bag", newValue);
          // The resolved text is stored only if the field still holds the snapshot; if it was
          // replaced during the table write, that newer value is kept.
          this.propertyBag = (oldValue == this.propertyBag ? newValue : this.propertyBag);
        }
      }
      return this.propertyBag;
    } catch (SDKException ex) {
      throw new CoreRuntimeException(ex);
    } catch (SQLException e) {
      throw new CoreRuntimeException(e);
    }
  }

  public void setBommParentObjectId(String v) {
    this.bommParentObjectId = Column.truncateValue(v);
  }

  public String getBommParentObjectId() {
    return this.bommParentObjectId;
  }

  public void setIsMirParent(String v) {
    this.isMirParent = Column.truncateValue(v);
  }

  public String getIsMirParent() {
    return this.isMirParent;
  }

  /**
   * dictionaryId is not declared in this class, so this setter writes inherited state that
   * setColumns and setProperties read through the dictionary_id column.
   */
  public void setDictionaryId(String v) {
    this.dictionaryId = Column.truncateValue(v);
  }

  public String getDictionaryId() {
    return this.dictionaryId;
  }

  /**
   * Private, so outside code cannot set the type code; it changes only through clearAllProperties
   * and setProperties.
   */
  private void setMirObjectTypeCd(String v) {
    this.mirObjectTypeCd = Column.truncateValue(v);
  }

  public String getMirObjectTypeCd() {
    return this.mirObjectTypeCd;
  }

  public void setMirObjectType(String v) {
    this.mirObjectType = Column.truncateValue(v);
  }

  public String getMirObjectType() {
    return this.mirObjectType;
  }

  public void setMirObjectName(String v) {
    this.mirObjectName = Column.truncateValue(v);
  }

  /**
   * Same lazy resolution as getPropertyBag, writing into mir_object_name; setColumns and differ
   * both call it, so either can trigger that table write.
   */
  public String getMirObjectName()
  {
    try
    {
      String oldValue = this.mirObjectName;
      if (("Y".equals(getHasExtendedText())) && (ExtendedText.containsFlag(this.mirObjectName))) {
        String newValue = ExtendedText.get(oldValue);
        if (newValue != oldValue) {
          getTable().setColumnData("mir_object_name", newValue);
          this.mirObjectName = (oldValue == this.mirObjectName ? newValue : this.mirObjectName);
        }
      }
      return this.mirObjectName;
    } catch (SDKException ex) {
      throw new CoreRuntimeException(ex);
    } catch (SQLException e) {
      throw new CoreRuntimeException(e);
    }
  }

  public void setMirObjectUniqueName(String v) {
    this.mirObjectUniqueName = Column.truncateValue(v);
  }

  public String getMirObjectUniqueName() {
    return this.mirObjectUniqueName;
  }

  public void setPhysicalname(String v) {
    this.physicalname = Column.truncateValue(v);
  }

  /**
   * Resolves flagged text into physicalname when has_extended_text is "Y" and caches it in the
   * field; SDK and SQL failures surface as CoreRuntimeException.
   */
  public String getPhysicalname()
  {
    try
    {
      String oldValue = this.physicalname;
      if (("Y".equals(getHasExtendedText())) && (ExtendedText.containsFlag(this.physicalname))) {
        String newValue = ExtendedText.get(oldValue);
        if (newValue != oldValue) {
          getTable().setColumnData("physicalname", newValue);
          this.physicalname = (oldValue == this.physicalname ? newValue : this.physicalname);
        }
      }
      return this.physicalname;
    } catch (SDKException ex) {
      throw new CoreRuntimeException(ex);
    } catch (SQLException e) {
      throw new CoreRuntimeException(e);
    }
  }

  public void setDescriptionuq(String v) {
    this.descriptionuq = Column.truncateValue(v);
  }

  /**
   * Lazy extended-text resolution for descriptionuq, which is separate from the inherited
   * description handled in the dictionary checks of differ.
   */
  public String getDescriptionuq()
  {
    try
    {
      String oldValue = this.descriptionuq;
      if (("Y".equals(getHasExtendedText())) && (ExtendedText.containsFlag(this.descriptionuq))) {
        String newValue = ExtendedText.get(oldValue);
        if (newValue != oldValue) {
          getTable().setColumnData("descriptionuq", newValue);
          this.descriptionuq = (oldValue == this.descriptionuq ? newValue : this.descriptionuq);
        }
      }
      return this.descriptionuq;
    } catch (SDKException ex) {
      throw new CoreRuntimeException(ex);
    } catch (SQLException e) {
      throw new CoreRuntimeException(e);
    }
  }

  public void setCommentuq(String v) {
    this.commentuq = Column.truncateValue(v);
  }

  /**
   * Resolves flagged comment text and writes it to the commentuq column, keeping the field if it
   * changed during that write.
   */
  public String getCommentuq()
  {
    try
    {
      String oldValue = this.commentuq;
      if (("Y".equals(getHasExtendedText())) && (ExtendedText.containsFlag(this.commentuq))) {
        String newValue = ExtendedText.get(oldValue);
        if (newValue != oldValue) {
          getTable().setColumnData("commentuq", newValue);
          this.commentuq = (oldValue == this.commentuq ? newValue : this.commentuq);
        }
      }
      return this.commentuq;
    } catch (SDKException ex) {
      throw new CoreRuntimeException(ex);
    } catch (SQLException e) {
      throw new CoreRuntimeException(e);
    }
  }

  public void setNativetype(String v) {
    this.nativetype = Column.truncateValue(v);
  }

  /**
   * Resolves flagged text for nativetype and updates the table column of the same name before
   * returning the cached value.
   */
  public String getNativetype()
  {
    try
    {
      String oldValue = this.nativetype;
      if (("Y".equals(getHasExtendedText())) && (ExtendedText.containsFlag(this.nativetype))) {
        String newValue = ExtendedText.get(oldValue);
        if (newValue != oldValue) {
          getTable().setColumnData("nativetype", newValue);
          this.nativetype = (oldValue == this.nativetype ? newValue : this.nativetype);
        }
      }
      return this.nativetype;
    } catch (SDKException ex) {
      throw new CoreRuntimeException(ex);
    } catch (SQLException e) {
      throw new CoreRuntimeException(e);
    }
  }

  public void setName(String v) {
    this.name = Column.truncateValue(v);
  }

  /**
   * The name column uses the same resolution; getValue("name") and differ both pass through here,
   * so either can cause the table write.
   */
  public String getName()
  {
    try
    {
      String oldValue = this.name;
      if (("Y".equals(getHasExtendedText())) && (ExtendedText.containsFlag(this.name))) {
        String newValue = ExtendedText.get(oldValue);
        if (newValue != oldValue) {
          getTable().setColumnData("name", newValue);
          this.name = (oldValue == this.name ? newValue : this.name);
        }
      }
      return this.name;
    } catch (SDKException ex) {
      throw new CoreRuntimeException(ex);
    } catch (SQLException e) {
      throw new CoreRuntimeException(e);
    }
  }

  public void setNativeid(String v) {
    this.nativeid = Column.truncateValue(v);
  }

  /**
   * Resolves flagged text for nativeid; with has_extended_text anything but "Y" it returns the
   * stored value as is.
   */
  public String getNativeid()
  {
    try
    {
      String oldValue = this.nativeid;
      if (("Y".equals(getHasExtendedText())) && (ExtendedText.containsFlag(this.nativeid))) {
        String newValue = ExtendedText.get(oldValue);
        if (newValue != oldValue) {
          getTable().setColumnData("nativeid", newValue);
          this.nativeid = (oldValue == this.nativeid ? newValue : this.nativeid);
        }
      }
      return this.nativeid;
    } catch (SDKException ex) {
      throw new CoreRuntimeException(ex);
    } catch (SQLException e) {
      throw new CoreRuntimeException(e);
    }
  }

  public void setDesignlevel(String v) {
    this.designlevel = Column.truncateValue(v);
  }

  /**
   * Plain getter: designlevel takes part in no extended-text resolution.
   */
  public String getDesignlevel() {
    return this.designlevel;
  }

  public void setStereotype(String v) {
    this.stereotype = Column.truncateValue(v);
  }

  /**
   * Resolves flagged stereotype text and stores the result both in the table column and, if
   * unchanged meanwhile, in the field.
   */
  public String getStereotype()
  {
    try
    {
      String oldValue = this.stereotype;
      if (("Y".equals(getHasExtendedText())) && (ExtendedText.containsFlag(this.stereotype))) {
        String newValue = ExtendedText.get(oldValue);
        if (newValue != oldValue) {
          getTable().setColumnData("stereotype", newValue);
          this.stereotype = (oldValue == this.stereotype ? newValue : this.stereotype);
        }
      }
      return this.stereotype;
    } catch (SDKException ex) {
      throw new CoreRuntimeException(ex);
    } catch (SQLException e) {
      throw new CoreRuntimeException(e);
    }
  }

  public void setPositionuq(String v) {
    this.positionuq = Column.truncateValue(v);
  }

  /**
   * Plain getters from here through cppvirtual return the stored field with no resolution.
   */
  public String getPositionuq() {
    return this.positionuq;
  }

  public void setCppscope(String v) {
    this.cppscope = Column.truncateValue(v);
  }

  public String getCppscope() {
    return this.cppscope;
  }

  public void setCppconcurrency(String v) {
    this.cppconcurrency = Column.truncateValue(v);
  }

  public String getCppconcurrency() {
    return this.cppconcurrency;
  }

  public void setCppabstract(String v) {
    this.cppabstract = Column.truncateValue(v);
  }

  public String getCppabstract() {
    return this.cppabstract;
  }

  public void setCppfriend(String v) {
    this.cppfriend = Column.truncateValue(v);
  }

  public String getCppfriend() {
    return this.cppfriend;
  }

  public void setCppstatic(String v) {
    this.cppstatic = Column.truncateValue(v);
  }

  public String getCppstatic() {
    return this.cppstatic;
  }

  public void setCppvirtual(String v) {
    this.cppvirtual = Column.truncateValue(v);
  }

  public String getCppvirtual() {
    return this.cppvirtual;
  }

  public void setSemantics(String v) {
    this.semantics = Column.truncateValue(v);
  }

  /**
   * Resolves flagged semantics text; a returned value identical by reference to the stored one
   * skips the table write.
   */
  public String getSemantics()
  {
    try
    {
      String oldValue = this.semantics;
      if (("Y".equals(getHasExtendedText())) && (ExtendedText.containsFlag(this.semantics))) {
        String newValue = ExtendedText.get(oldValue);
        if (newValue != oldValue) {
          getTable().setColumnData("semantics", newValue);
          this.semantics = (oldValue == this.semantics ? newValue : this.semantics);
        }
      }
      return this.semantics;
    } catch (SDKException ex) {
      throw new CoreRuntimeException(ex);
    } catch (SQLException e) {
      throw new CoreRuntimeException(e);
    }
  }

  public void setPrecondition(String v) {
    this.precondition = Column.truncateValue(v);
  }

  /**
   * Same lazy resolution for precondition, wrapping checked failures in CoreRuntimeException.
   */
  public String getPrecondition()
  {
    try
    {
      String oldValue = this.precondition;
      if (("Y".equals(getHasExtendedText())) && (ExtendedText.containsFlag(this.precondition))) {
        String newValue = ExtendedText.get(oldValue);
        if (newValue != oldValue) {
          getTable().setColumnData("precondition", newValue);
          this.precondition = (oldValue == this.precondition ? newValue : this.precondition);
        }
      }
      return this.precondition;
    } catch (SDKException ex) {
      throw new CoreRuntimeException(ex);
    } catch (SQLException e) {
      throw new CoreRuntimeException(e);
    }
  }

  public void setPostcondition(String v) {
    this.postcondition = Column.truncateValue(v);
  }

  /**
   * Last of the resolving getters; postcondition resolves and writes back exactly as
   * getPropertyBag does.
   */
  public String getPostcondition()
  {
    try
    {
      String oldValue = this.postcondition;
      if (("Y".equals(getHasExtendedText())) && (ExtendedText.containsFlag(this.postcondition))) {
        String newValue = ExtendedText.get(oldValue);
        if (newValue != oldValue) {
          getTable().setColumnData("postcondition", newValue);
          this.postcondition = (oldValue == this.postcondition ? newValue : this.postcondition);
        }
      }
      return this.postcondition;
    } catch (SDKException ex) {
      throw new CoreRuntimeException(ex);
    } catch (SQLException e) {
      throw new CoreRuntimeException(e);
    }
  }

  public void setTriggertype(String v) {
    this.triggertype = Column.truncateValue(v);
  }

  /**
   * The trigger type and fire-on flags below are plain stored strings; this class does not
   * interpret or validate their values.
   */
  public String getTriggertype() {
    return this.triggertype;
  }

  public void setFireoninsert(String v) {
    this.fireoninsert = Column.truncateValue(v);
  }

  public String getFireoninsert() {
    return this.fireoninsert;
  }

  public void setFireonupdate(String v) {
    this.fireonupdate = Column.truncateValue(v);
  }

  public String getFireonupdate() {
    return this.fireonupdate;
  }

  public void setFireondelete(String v) {
    this.fireondelete = Column.truncateValue(v);
  }

  public String getFireondelete() {
    return this.fireondelete;
  }

  public void setGenerate(String v) {
    this.generate = Column.truncateValue(v);
  }

  /**
   * The last column compared in differ and the last name matched in getValue.
   */
  public String getGenerate() {
    return this.generate;
  }
}
