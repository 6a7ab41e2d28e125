/*
 * Holds one MirStoredProcedure configuration object as one String field per column and moves those
 * values between the fields and the current row of the Table returned by getTable(). setProperties
 * copies the table row into the fields. The two setColumns overloads copy either the fields or a
 * SQL result row back into the table, writing only four columns unless allColumns is set. found
 * matches an object on its three alternate key columns, and differ compares the non-null fields
 * with the row, recording the outcome in tableDiffer and dictionaryDiffer. When has_extended_text
 * is "Y", many getters resolve ExtendedText-flagged values and write the resolved text back into
 * the table before returning it.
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
 * Column names are lower-case with underscores, and no method iterates over a shared column list,
 * so adding a column means touching the field list, clearAllProperties, both setColumns overloads,
 * differ, setProperties, getValue and a setter and getter pair.
 */
public final class ORMMirStoredProcedure extends ConfigurationObject
{
    /* Class Variables */
    /* Primary key columns */
    private static final List<String> PRIMARY_KEY_COLUMNS = new ArrayList<String>();

    /* Alternate Key Columns */
    private static final List<String> ALTERNATE_KEY_COLUMNS;
    
    // Children of the MirStoredProcedure
    private String[] children;
    // Parents of the MirStoredProcedure
    private String[] parents;

    /* Column Properties */

    private String bommMirObjectId;
    /**
     * Only the exact value "Y" turns on extended-text resolution in the flagged getters; null or
     * any other value makes them return their field as stored.
     */
    private String hasExtendedText;
    /**
     * Its getter can replace a flagged value with the text from ExtendedText.get and write that
     * text back to the property_bag column.
     */
    private String propertyBag;
    private String bommParentObjectId;
    private String isMirParent;
    /**
     * Its setter is private, so only this class's own copy paths, clearAllProperties and
     * setProperties, assign it.
     */
    private String mirObjectTypeCd;
    private String mirObjectType;
    private String mirObjectName;
    /**
     * Third alternate key column; together with the configuration id and the parent id it is what
     * found compares.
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
    /**
     * The cpp* fields, like designlevel, positionuq and generate, have plain getters that never
     * consult ExtendedText.
     */
    private String cppscope;
    private String cppconcurrency;
    private String cppabstract;
    private String cppfriend;
    private String cppstatic;
    private String cppvirtual;
    /**
     * semantics, precondition and postcondition use the extended-text getter pattern, so reading
     * them can also update the table.
     */
    private String semantics;
    private String precondition;
    private String postcondition;
    private String generate;

    /* Static Constructor */
    static
    {
        // The primary key list has the single entry bomm_mir_object_id, which is why setPrimaryKey
        // reads only values[0] and getPKColValue answers only index 0.
        PRIMARY_KEY_COLUMNS.add("bomm_mir_object_id");

        // Both key lists are static, so every instance passes the same two list objects to the
        // superclass constructor.
        ALTERNATE_KEY_COLUMNS = new ArrayList<String>();

        // The entry order here is the index order getAKColValue uses: 0 configuration_id, 1
        // bomm_parent_object_id, 2 mir_object_unique_name; reordering one without the other breaks
        // the mapping.
        ALTERNATE_KEY_COLUMNS.add("configuration_id");
        ALTERNATE_KEY_COLUMNS.add("bomm_parent_object_id");
        ALTERNATE_KEY_COLUMNS.add("mir_object_unique_name");

    }

    /* Constructor */
    public ORMMirStoredProcedure()  throws SDKException
    {
        // Registers the type name "MirStoredProcedure" with the superclass along with the key
        // column lists; this call is the only source of the SDKException in the signature.
        super("MirStoredProcedure", PRIMARY_KEY_COLUMNS, ALTERNATE_KEY_COLUMNS);
    }

   /**
    * Takes primary key values in PRIMARY_KEY_COLUMNS order; with one key column only values[0] is
    * used and extra entries are ignored, while an empty array throws
    * ArrayIndexOutOfBoundsException and a null array throws NullPointerException.
    */
   public void setPrimaryKey(String[] values)
    {
        // The cursor is read at 0 and advanced to 1, and no further key value is read.
        int pkI = 0;
    
        setBommMirObjectId(values[pkI++]);
    }
    
    /**
     * Sets the identity of this object
     * 
     * @param id String
     * @throws SDKException
     */
    public final void setIdentity( String id ) throws SDKException
    {
        // The identity is the primary key value, so setIdentity and setPrimaryKey write the same
        // field and each overwrites the other.
        setBommMirObjectId(id);
    }

    /**
     * Returns the identity of this object
     * 
     * @return String
     */
    @Override
    public final String getIdentity()
    {
        // Returns the stored bomm_mir_object_id, which is null after clearAllProperties until a
        // new id is set.
        return getBommMirObjectId();
    }

    public final boolean hasIdentity()
    {
      // Constant: every instance reports an identity, whether or not the id field currently holds
      // a value.
      return true;
    }
    
    /**
     * Whether this object has a technical name
     * 
     * @return boolean
     */
    public final boolean hasTechnicalName()
    {
        // Constant true, independent of whether the technical name currently holds a value.
        return true;
    }
    
    /**
     * Sets the parent id of this object
     * 
     * @param id
     */
    @Override
    public final void setParentId(String id)
    {
        // The parent id lives in bomm_parent_object_id, the column named by getParentColumnName
        // and the second alternate key.
        setBommParentObjectId(id);
    }

    /**
     * Returns the parent id of this object
     * 
     * @return String
     */
    public final String getParentId()
    {
        // Returns the raw field; no extended-text resolution applies to the parent id.
        return getBommParentObjectId();
    }

    /**
     * Whether this object has a parent id
     * 
     * @return boolean
     */
    public final boolean hasParentId()
    {
        // Constant true, independent of whether the parent id field is currently null.
        return true;
    }

   /**
     * Clears all the attributes (sets them to null)
     */
    protected void  clearAllProperties()
    {

        // Set to null meta data columns 
        setBusinessName(null);
        setDescription(null);
        setAnnotation(null);

        // The primary key is cleared too, so getIdentity returns the cleared value until
        // setIdentity or setPrimaryKey runs again.
        setBommMirObjectId(null);
        
        setIsCurrentVersion(null);
        setBatchStatus(null);
        // Clearing has_extended_text also stops the flagged getters from resolving extended text
        // until the field is set to "Y" again.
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
        // After this last column every column field has been reset; the cached parents and
        // children arrays are left as they are because they hold fixed type names.
        setGenerate(null);
    }

    /**
     * set the columns of this object from this object's data
     * 
     * @param thread
     * @throws SDKException
     */
    protected void  setColumns(MMThreadData thread)
                throws SDKException
    {

        Table myTable;
        // Writes this object's field values into the current row of the table returned by
        // getTable(), for the given thread data.
        myTable = getTable();

        // Key, version, batch status and end date columns are written on every call, before any
        // optional column.
        myTable.setColumnData(thread, "bomm_mir_object_id", getBommMirObjectId());
        myTable.setColumnData(thread, "is_current_version", getIsCurrentVersion());
        myTable.setColumnData(thread, "batch_status", getBatchStatus());
        myTable.setColumnData(thread, "end_dt", getEndDt());
        
        // When allColumns is false, the remaining columns and the metadata are not touched by this
        // call.
        if ( allColumns )
        {
            // has_extended_text is written before the flagged columns, but the flagged getters
            // read the field, not the table, so this order does not change what they return.
            myTable.setColumnData(thread, "has_extended_text", getHasExtendedText());
            myTable.setColumnData(thread, "effective_dt", getEffectiveDt());
            myTable.setColumnData(thread, "configuration_id", getConfigurationId());
            myTable.setColumnData(thread, "create_actor_id", getCreateActorId());
            myTable.setColumnData(thread, "update_actor_id", getUpdateActorId());
            myTable.setColumnData(thread, "checkpoint_id", getCheckpointId());
            myTable.setColumnData(thread, "audit_comment", getAuditComment());
            // getPropertyBag may already have written the resolved text to property_bag through
            // the two-argument setColumnData; this call then stores the same returned value again
            // with the thread data.
            myTable.setColumnData(thread, "property_bag", getPropertyBag());
            myTable.setColumnData(thread, "bomm_parent_object_id", getBommParentObjectId());
            myTable.setColumnData(thread, "is_mir_parent", getIsMirParent());
            myTable.setColumnData(thread, "dictionary_id", getDictionaryId());
            myTable.setColumnData(thread, "technical_name", getTechnicalName());
            myTable.setColumnData(thread, "mir_object_type_cd", getMirObjectTypeCd());
            myTable.setColumnData(thread, "mir_object_type", getMirObjectType());
            myTable.setColumnData(thread, "mir_object_name", getMirObjectName());
            myTable.setColumnData(thread, "mir_object_unique_name", getMirObjectUniqueName());
            myTable.setColumnData(thread, "physicalname", getPhysicalname());
            myTable.setColumnData(thread, "descriptionuq", getDescriptionuq());
            myTable.setColumnData(thread, "commentuq", getCommentuq());
            myTable.setColumnData(thread, "nativetype", getNativetype());
            // getName, like the other flagged getters used in this block, can resolve extended
            // text and update its own column before this write runs.
            myTable.setColumnData(thread, "name", getName());
            myTable.setColumnData(thread, "nativeid", getNativeid());
            myTable.setColumnData(thread, "designlevel", getDesignlevel());
            myTable.setColumnData(thread, "stereotype", getStereotype());
            myTable.setColumnData(thread, "positionuq", getPositionuq());
            myTable.setColumnData(thread, "cppscope", getCppscope());
            myTable.setColumnData(thread, "cppconcurrency", getCppconcurrency());
            myTable.setColumnData(thread, "cppabstract", getCppabstract());
            myTable.setColumnData(thread, "cppfriend", getCppfriend());
            myTable.setColumnData(thread, "cppstatic", getCppstatic());
            myTable.setColumnData(thread, "cppvirtual", getCppvirtual());
            myTable.setColumnData(thread, "semantics", getSemantics());
            myTable.setColumnData(thread, "precondition", getPrecondition());
            myTable.setColumnData(thread, "postcondition", getPostcondition());
            myTable.setColumnData(thread, "generate", getGenerate());
        
            // Set to metadata columns 
            myTable.setBusinessName(thread, getBusinessName());
            // Metadata goes through the table's dedicated setters rather than setColumnData.
            myTable.setDescription(thread, getDescription());
            myTable.setAnnotation(thread, getAnnotation());
        }


    }

    /**
     * Set the columns of this object from this object's data. Read from processor.
     * @param thread MMThreadData data
     * @param processor   MMSqlProcessor.
     * @throws SDKException
     *
     */
    protected void  setColumns(MMThreadData thread, MMSqlProcessor processor)
                throws SDKException
    {
        // Copies the processor's current result-row values straight into the table, bypassing this
        // object's fields, so the fields are not updated by this overload.
        Table myTable = getTable();

        try {

            // Same split as the field-based overload: four columns always, the rest only under
            // allColumns; each processor column label equals the table column name it is copied
            // to.
            myTable.setColumnData(thread, "bomm_mir_object_id", processor.getString("bomm_mir_object_id"));
            myTable.setColumnData(thread, "is_current_version", processor.getString("is_current_version"));
            myTable.setColumnData(thread, "batch_status", processor.getString("batch_status"));
            myTable.setColumnData(thread, "end_dt", processor.getString("end_dt"));
        
            if ( allColumns )
            {
                myTable.setColumnData(thread, "has_extended_text", processor.getString("has_extended_text"));
                myTable.setColumnData(thread, "effective_dt", processor.getString("effective_dt"));
                myTable.setColumnData(thread, "configuration_id", processor.getString("configuration_id"));
                myTable.setColumnData(thread, "create_actor_id", processor.getString("create_actor_id"));
                myTable.setColumnData(thread, "update_actor_id", processor.getString("update_actor_id"));
                myTable.setColumnData(thread, "checkpoint_id", processor.getString("checkpoint_id"));
                myTable.setColumnData(thread, "audit_comment", processor.getString("audit_comment"));
                myTable.setColumnData(thread, "property_bag", processor.getString("property_bag"));
                myTable.setColumnData(thread, "bomm_parent_object_id", processor.getString("bomm_parent_object_id"));
                myTable.setColumnData(thread, "is_mir_parent", processor.getString("is_mir_parent"));
                myTable.setColumnData(thread, "dictionary_id", processor.getString("dictionary_id"));
                myTable.setColumnData(thread, "technical_name", processor.getString("technical_name"));
                myTable.setColumnData(thread, "mir_object_type_cd", processor.getString("mir_object_type_cd"));
                myTable.setColumnData(thread, "mir_object_type", processor.getString("mir_object_type"));
                myTable.setColumnData(thread, "mir_object_name", processor.getString("mir_object_name"));
                myTable.setColumnData(thread, "mir_object_unique_name", processor.getString("mir_object_unique_name"));
                myTable.setColumnData(thread, "physicalname", processor.getString("physicalname"));
                myTable.setColumnData(thread, "descriptionuq", processor.getString("descriptionuq"));
                myTable.setColumnData(thread, "commentuq", processor.getString("commentuq"));
                myTable.setColumnData(thread, "nativetype", processor.getString("nativetype"));
                myTable.setColumnData(thread, "name", processor.getString("name"));
                myTable.setColumnData(thread, "nativeid", processor.getString("nativeid"));
                myTable.setColumnData(thread, "designlevel", processor.getString("designlevel"));
                myTable.setColumnData(thread, "stereotype", processor.getString("stereotype"));
                myTable.setColumnData(thread, "positionuq", processor.getString("positionuq"));
                myTable.setColumnData(thread, "cppscope", processor.getString("cppscope"));
                myTable.setColumnData(thread, "cppconcurrency", processor.getString("cppconcurrency"));
                myTable.setColumnData(thread, "cppabstract", processor.getString("cppabstract"));
                myTable.setColumnData(thread, "cppfriend", processor.getString("cppfriend"));
                myTable.setColumnData(thread, "cppstatic", processor.getString("cppstatic"));
                myTable.setColumnData(thread, "cppvirtual", processor.getString("cppvirtual"));
                myTable.setColumnData(thread, "semantics", processor.getString("semantics"));
                myTable.setColumnData(thread, "precondition", processor.getString("precondition"));
                myTable.setColumnData(thread, "postcondition", processor.getString("postcondition"));
                myTable.setColumnData(thread, "generate", processor.getString("generate"));
        
                // Set MetaData Columns
                myTable.setBusinessName(thread, processor.getString("business_name"));
                // The metadata values come from the result columns business_name, description and
                // annotation and go to the table's metadata setters.
                myTable.setDescription(thread, processor.getString("description"));
                myTable.setAnnotation(thread, processor.getString("annotation"));
            }
        } catch (SQLException sqle)
        {
            // A SQLException from any getString ends the copy at that column; the earlier
            // setColumnData calls have already been made, and handleSQLException decides what
            // happens next.
            handleSQLException(sqle);
        }
    }

    /**
     * Is this object found in this table
     * 
     * @param thread
     * @return boolean true if found
     */
    protected boolean  found(MMThreadData thread)
    {
        // Matches only on the alternate key, not the primary key: the object counts as found when
        // configuration id, parent id and unique name all pass checkEqual against the table's
        // current row.
        Table myTable;
        // Diff on all Alternate Key Columns
        myTable  = getTable();


        // Checks run in alternate key list order and stop with false at the first mismatch.
        if ( !checkEqual(getConfigurationId() ,  
                    myTable.getColumnData(thread, "configuration_id") ) )
        {
            return false;
        }
        if ( !checkEqual(getBommParentObjectId() ,  
                    myTable.getColumnData(thread, "bomm_parent_object_id") ) )
        {
            return false;
        }
        if ( !checkEqual(getMirObjectUniqueName() ,  
                    myTable.getColumnData(thread, "mir_object_unique_name") ) )
        {
            return false;
        }
        // All three alternate key values matched; other columns can still differ, which is what
        // differ reports.
        return true;
    }

    /**
     * Compares this object's non-null values with the table's current row and returns true if any
     * differ. Metadata values only set dictionaryDiffer and never return early; the first
     * differing table column sets tableDiffer and returns at once, so columns after it are not
     * compared. A null field means that value is skipped, except for the annotation, where a null
     * field is filled from the table.
     */
    protected boolean differ(MMThreadData thread)
    {
        // Disable Extended Text while comparing
        ExtendedText.setEnableExtendedText(false);
        // The ExtendedText switch is turned off just before this try and turned back on in
        // finally, so every return path, including the early returns and exceptions, leaves it
        // true whatever it was before the call.
        try
        {
            // Both flags are reset on each call, so afterwards they reflect only this comparison.
            tableDiffer = false;
            dictionaryDiffer = false;
            
            Table myTable = getTable();
            // Diff meta data columns
            String value;
            value = getBusinessName();
            // A null business name or description is skipped rather than compared, so it never
            // counts as a difference.
            if (value != null && !checkEqual(value, myTable.getBusinessName(thread)))
            {
                dictionaryDiffer = true;
            }
            
            value = getDescription();
            if (value != null && !checkEqual(value, myTable.getDescription(thread)))
            {
                dictionaryDiffer = true;
            }
            
            value = getAnnotation();
            // Unlike the other metadata values, a null annotation is copied from the table into
            // this object, so differ has a side effect and a later setColumns with allColumns
            // writes that annotation back.
            if (value == null)
            {
                setAnnotation(myTable.getAnnotation(thread));
            }
            else if (!checkEqual(value, myTable.getAnnotation(thread)))
            {
                dictionaryDiffer = true;
            }
            
            // Example: if every non-null column field matches except mir_object_name, the scan
            // returns true at that check with tableDiffer true, and the fields from
            // mir_object_unique_name on are never read.
            value =  getBommMirObjectId();
            if (value != null && !checkEqual(value, myTable.getColumnData(thread,"bomm_mir_object_id")))
            {
                tableDiffer = true;
                return true;
            }

            value =  getIsCurrentVersion();
            if (value != null && !checkEqual(value, myTable.getColumnData(thread,"is_current_version")))
            {
                tableDiffer = true;
                return true;
            }

            value =  getBatchStatus();
            if (value != null && !checkEqual(value, myTable.getColumnData(thread,"batch_status")))
            {
                tableDiffer = true;
                return true;
            }

            // has_extended_text is compared like any other column; it is the field, not this table
            // value, that the flagged getters below consult.
            value =  getHasExtendedText();
            if (value != null && !checkEqual(value, myTable.getColumnData(thread,"has_extended_text")))
            {
                tableDiffer = true;
                return true;
            }

            value =  getEndDt();
            if (value != null && !checkEqual(value, myTable.getColumnData(thread,"end_dt")))
            {
                tableDiffer = true;
                return true;
            }

            value =  getEffectiveDt();
            if (value != null && !checkEqual(value, myTable.getColumnData(thread,"effective_dt")))
            {
                tableDiffer = true;
                return true;
            }

            value =  getConfigurationId();
            if (value != null && !checkEqual(value, myTable.getColumnData(thread,"configuration_id")))
            {
                tableDiffer = true;
                return true;
            }

            value =  getCreateActorId();
            if (value != null && !checkEqual(value, myTable.getColumnData(thread,"create_actor_id")))
            {
                tableDiffer = true;
                return true;
            }

            value =  getUpdateActorId();
            if (value != null && !checkEqual(value, myTable.getColumnData(thread,"update_actor_id")))
            {
                tableDiffer = true;
                return true;
            }

            value =  getCheckpointId();
            if (value != null && !checkEqual(value, myTable.getColumnData(thread,"checkpoint_id")))
            {
                tableDiffer = true;
                return true;
            }

            value =  getAuditComment();
            if (value != null && !checkEqual(value, myTable.getColumnData(thread,"audit_comment")))
            {
                tableDiffer = true;
                return true;
            }

            // getPropertyBag and the other flagged getters run here with the ExtendedText switch
            // off, and may still call setColumnData on the table if ExtendedText.get returns a
            // different string object.
            value =  getPropertyBag();
            if (value != null && !checkEqual(value, myTable.getColumnData(thread,"property_bag")))
            {
                tableDiffer = true;
                return true;
            }

            value =  getBommParentObjectId();
            if (value != null && !checkEqual(value, myTable.getColumnData(thread,"bomm_parent_object_id")))
            {
                tableDiffer = true;
                return true;
            }

            value =  getIsMirParent();
            if (value != null && !checkEqual(value, myTable.getColumnData(thread,"is_mir_parent")))
            {
                tableDiffer = true;
                return true;
            }

            value =  getDictionaryId();
            if (value != null && !checkEqual(value, myTable.getColumnData(thread,"dictionary_id")))
            {
                tableDiffer = true;
                return true;
            }

            value =  getTechnicalName();
            if (value != null && !checkEqual(value, myTable.getColumnData(thread,"technical_name")))
            {
                tableDiffer = true;
                return true;
            }

            value =  getMirObjectTypeCd();
            if (value != null && !checkEqual(value, myTable.getColumnData(thread,"mir_object_type_cd")))
            {
                tableDiffer = true;
                return true;
            }

            value =  getMirObjectType();
            if (value != null && !checkEqual(value, myTable.getColumnData(thread,"mir_object_type")))
            {
                tableDiffer = true;
                return true;
            }

            value =  getMirObjectName();
            if (value != null && !checkEqual(value, myTable.getColumnData(thread,"mir_object_name")))
            {
                tableDiffer = true;
                return true;
            }

            value =  getMirObjectUniqueName();
            if (value != null && !checkEqual(value, myTable.getColumnData(thread,"mir_object_unique_name")))
            {
                tableDiffer = true;
                return true;
            }

            value =  getPhysicalname();
            if (value != null && !checkEqual(value, myTable.getColumnData(thread,"physicalname")))
            {
                tableDiffer = true;
                return true;
            }

            value =  getDescriptionuq();
            if (value != null && !checkEqual(value, myTable.getColumnData(thread,"descriptionuq")))
            {
                tableDiffer = true;
                return true;
            }

            value =  getCommentuq();
            if (value != null && !checkEqual(value, myTable.getColumnData(thread,"commentuq")))
            {
                tableDiffer = true;
                return true;
            }

            value =  getNativetype();
            if (value != null && !checkEqual(value, myTable.getColumnData(thread,"nativetype")))
            {
                tableDiffer = true;
                return true;
            }

            value =  getName();
            if (value != null && !checkEqual(value, myTable.getColumnData(thread,"name")))
            {
                tableDiffer = true;
                return true;
            }

            value =  getNativeid();
            if (value != null && !checkEqual(value, myTable.getColumnData(thread,"nativeid")))
            {
                tableDiffer = true;
                return true;
            }

            value =  getDesignlevel();
            if (value != null && !checkEqual(value, myTable.getColumnData(thread,"designlevel")))
            {
                tableDiffer = true;
                return true;
            }

            value =  getStereotype();
            if (value != null && !checkEqual(value, myTable.getColumnData(thread,"stereotype")))
            {
                tableDiffer = true;
                return true;
            }

            value =  getPositionuq();
            if (value != null && !checkEqual(value, myTable.getColumnData(thread,"positionuq")))
            {
                tableDiffer = true;
                return true;
            }

            value =  getCppscope();
            if (value != null && !checkEqual(value, myTable.getColumnData(thread,"cppscope")))
            {
                tableDiffer = true;
                return true;
            }

            value =  getCppconcurrency();
            if (value != null && !checkEqual(value, myTable.getColumnData(thread,"cppconcurrency")))
            {
                tableDiffer = true;
                return true;
            }

            value =  getCppabstract();
            if (value != null && !checkEqual(value, myTable.getColumnData(thread,"cppabstract")))
            {
                tableDiffer = true;
                return true;
            }

            value =  getCppfriend();
            if (value != null && !checkEqual(value, myTable.getColumnData(thread,"cppfriend")))
            {
                tableDiffer = true;
                return true;
            }

            value =  getCppstatic();
            if (value != null && !checkEqual(value, myTable.getColumnData(thread,"cppstatic")))
            {
                tableDiffer = true;
                return true;
            }

            value =  getCppvirtual();
            if (value != null && !checkEqual(value, myTable.getColumnData(thread,"cppvirtual")))
            {
                tableDiffer = true;
                return true;
            }

            value =  getSemantics();
            if (value != null && !checkEqual(value, myTable.getColumnData(thread,"semantics")))
            {
                tableDiffer = true;
                return true;
            }

            value =  getPrecondition();
            if (value != null && !checkEqual(value, myTable.getColumnData(thread,"precondition")))
            {
                tableDiffer = true;
                return true;
            }

            value =  getPostcondition();
            if (value != null && !checkEqual(value, myTable.getColumnData(thread,"postcondition")))
            {
                tableDiffer = true;
                return true;
            }

            // generate is the last column checked; getting past it means no non-null column field
            // differed.
            value =  getGenerate();
            if (value != null && !checkEqual(value, myTable.getColumnData(thread,"generate")))
            {
                tableDiffer = true;
                return true;
            }


            // tableDiffer is still false here, so the result is true only if a metadata value
            // differed; for example, a new description with all columns equal returns true with
            // dictionaryDiffer true and tableDiffer false.
            return tableDiffer || dictionaryDiffer;
        }
        finally
        {
            // Re-enable Extended Text
            ExtendedText.setEnableExtendedText(true);
        }
    }

    
    /**
     * Set all the properties into this object, from the table data
     * 
     * @param thread MMThreadData
     */
    protected void setProperties(MMThreadData thread)
    {
        Table myTable;

        // Replaces every field, metadata and columns alike, from the table's current row
        // regardless of allColumns; no field is skipped, so all earlier values are overwritten.
        myTable = getTable();

        // Set to metadata columns 
        setBusinessName(myTable.getBusinessName(thread));
        // Description and annotation are read from the table's metadata getters, the counterparts
        // of the setters used in setColumns.
        setDescription(myTable.getDescription(thread));
        setAnnotation(myTable.getAnnotation(thread));
        
        setBommMirObjectId(myTable.getColumnData(thread, "bomm_mir_object_id"));
        setIsCurrentVersion(myTable.getColumnData(thread, "is_current_version"));
        setBatchStatus(myTable.getColumnData(thread, "batch_status"));
        // has_extended_text is copied along with the flagged columns; because the flagged getters
        // resolve only when read, the order of these setter calls does not affect their results.
        setHasExtendedText(myTable.getColumnData(thread, "has_extended_text"));
        setEndDt(myTable.getColumnData(thread, "end_dt"));
        setEffectiveDt(myTable.getColumnData(thread, "effective_dt"));
        setConfigurationId(myTable.getColumnData(thread, "configuration_id"));
        setCreateActorId(myTable.getColumnData(thread, "create_actor_id"));
        setUpdateActorId(myTable.getColumnData(thread, "update_actor_id"));
        setCheckpointId(myTable.getColumnData(thread, "checkpoint_id"));
        setAuditComment(myTable.getColumnData(thread, "audit_comment"));
        setPropertyBag(myTable.getColumnData(thread, "property_bag"));
        setBommParentObjectId(myTable.getColumnData(thread, "bomm_parent_object_id"));
        setIsMirParent(myTable.getColumnData(thread, "is_mir_parent"));
        setDictionaryId(myTable.getColumnData(thread, "dictionary_id"));
        setTechnicalName(myTable.getColumnData(thread, "technical_name"));
        // Private setter; this method and clearAllProperties are the only places in the class that
        // assign mir_object_type_cd.
        setMirObjectTypeCd(myTable.getColumnData(thread, "mir_object_type_cd"));
        setMirObjectType(myTable.getColumnData(thread, "mir_object_type"));
        setMirObjectName(myTable.getColumnData(thread, "mir_object_name"));
        setMirObjectUniqueName(myTable.getColumnData(thread, "mir_object_unique_name"));
        setPhysicalname(myTable.getColumnData(thread, "physicalname"));
        setDescriptionuq(myTable.getColumnData(thread, "descriptionuq"));
        setCommentuq(myTable.getColumnData(thread, "commentuq"));
        setNativetype(myTable.getColumnData(thread, "nativetype"));
        setName(myTable.getColumnData(thread, "name"));
        setNativeid(myTable.getColumnData(thread, "nativeid"));
        setDesignlevel(myTable.getColumnData(thread, "designlevel"));
        setStereotype(myTable.getColumnData(thread, "stereotype"));
        setPositionuq(myTable.getColumnData(thread, "positionuq"));
        setCppscope(myTable.getColumnData(thread, "cppscope"));
        setCppconcurrency(myTable.getColumnData(thread, "cppconcurrency"));
        setCppabstract(myTable.getColumnData(thread, "cppabstract"));
        setCppfriend(myTable.getColumnData(thread, "cppfriend"));
        setCppstatic(myTable.getColumnData(thread, "cppstatic"));
        setCppvirtual(myTable.getColumnData(thread, "cppvirtual"));
        setSemantics(myTable.getColumnData(thread, "semantics"));
        setPrecondition(myTable.getColumnData(thread, "precondition"));
        setPostcondition(myTable.getColumnData(thread, "postcondition"));
        // Each setter stores what Column.truncateValue returns for the table value, not the table
        // value itself.
        setGenerate(myTable.getColumnData(thread, "generate"));

    }

    /**
     * Looks up a value by its column name and returns null for any unrecognised name, which a
     * caller cannot tell apart from a column whose value is null. A null name throws
     * NullPointerException at the lower-casing.
     */
    public final String getValue(String name){
        // Lower-cased first, so "MIR_OBJECT_NAME" and "mir_object_name" resolve to the same
        // getter.
        name = name.toLowerCase();

        // Metadata Columns

        if (name.equals("business_name"))
        {
            // Metadata names map to getBusinessName, getDescription and getAnnotation, the same
            // values differ compares first.
            return getBusinessName();
        }
        if (name.equals("description"))
        {
            return getDescription();
        }
        if (name.equals("annotation"))
        {
            return getAnnotation();
        }

        if (name.equals("bomm_mir_object_id"))
        {
            return getBommMirObjectId();
        }
        if (name.equals("is_current_version"))
        {
            return getIsCurrentVersion();
        }
        if (name.equals("batch_status"))
        {
            return getBatchStatus();
        }
        if (name.equals("has_extended_text"))
        {
            return getHasExtendedText();
        }
        if (name.equals("end_dt"))
        {
            return getEndDt();
        }
        if (name.equals("effective_dt"))
        {
            return getEffectiveDt();
        }
        if (name.equals("configuration_id"))
        {
            return getConfigurationId();
        }
        if (name.equals("create_actor_id"))
        {
            return getCreateActorId();
        }
        if (name.equals("update_actor_id"))
        {
            return getUpdateActorId();
        }
        if (name.equals("checkpoint_id"))
        {
            return getCheckpointId();
        }
        if (name.equals("audit_comment"))
        {
            return getAuditComment();
        }
        if (name.equals("property_bag"))
        {
            // Reading a flagged column through getValue goes through its getter, so it can resolve
            // extended text and write to the table exactly as a direct getter call does.
            return getPropertyBag();
        }
        if (name.equals("bomm_parent_object_id"))
        {
            return getBommParentObjectId();
        }
        if (name.equals("is_mir_parent"))
        {
            return getIsMirParent();
        }
        if (name.equals("dictionary_id"))
        {
            return getDictionaryId();
        }
        if (name.equals("technical_name"))
        {
            return getTechnicalName();
        }
        if (name.equals("mir_object_type_cd"))
        {
            return getMirObjectTypeCd();
        }
        if (name.equals("mir_object_type"))
        {
            return getMirObjectType();
        }
        if (name.equals("mir_object_name"))
        {
            return getMirObjectName();
        }
        if (name.equals("mir_object_unique_name"))
        {
            return getMirObjectUniqueName();
        }
        if (name.equals("physicalname"))
        {
            return getPhysicalname();
        }
        if (name.equals("descriptionuq"))
        {
            return getDescriptionuq();
        }
        if (name.equals("commentuq"))
        {
            return getCommentuq();
        }
        if (name.equals("nativetype"))
        {
            return getNativetype();
        }
        if (name.equals("name"))
        {
            return getName();
        }
        if (name.equals("nativeid"))
        {
            return getNativeid();
        }
        if (name.equals("designlevel"))
        {
            return getDesignlevel();
        }
        if (name.equals("stereotype"))
        {
            return getStereotype();
        }
        if (name.equals("positionuq"))
        {
            return getPositionuq();
        }
        if (name.equals("cppscope"))
        {
            return getCppscope();
        }
        if (name.equals("cppconcurrency"))
        {
            return getCppconcurrency();
        }
        if (name.equals("cppabstract"))
        {
            return getCppabstract();
        }
        if (name.equals("cppfriend"))
        {
            return getCppfriend();
        }
        if (name.equals("cppstatic"))
        {
            return getCppstatic();
        }
        if (name.equals("cppvirtual"))
        {
            return getCppvirtual();
        }
        if (name.equals("semantics"))
        {
            return getSemantics();
        }
        if (name.equals("precondition"))
        {
            return getPrecondition();
        }
        if (name.equals("postcondition"))
        {
            return getPostcondition();
        }
        if (name.equals("generate"))
        {
            return getGenerate();
        }
        // Reached for any name that matched none of the checks above.
        return null;
    }

    /**
     * Return column value by index in the primary key index
     *  
     * @param index -   Index in the Primary Key. The index of 
     *                  the PK columns as it is stored in 
     *                  the class and in the DB
     * @return String - value of the column
     */
    protected String getPKColValue(int index)
    {

        String id = null;

        // Index 0 is the only primary key column; any other index, negative ones included, yields
        // null.
        switch(index)
        {
        case 0:
            id = getBommMirObjectId();
            break;

        default:
            id = null;
        }
    
        return id;
    }

    /**
     * Return column value by index in the alternate key index
     *  
     * @param index -   Index in the Alternate Key. The index of 
     *                  the AK columns as it is stored in 
     *                  the class and the DB
     * @return String - value of the column
     */
    protected String getAKColValue(int index)
    {

        String id = null;
        
        // Indexes follow the order of ALTERNATE_KEY_COLUMNS built in the static block: 0
        // configuration_id, 1 bomm_parent_object_id, 2 mir_object_unique_name.
        switch(index)
        {
        case 0:
            id = getConfigurationId();
            break;

        case 1:
            id = getBommParentObjectId();
            break;

        case 2:
            id = getMirObjectUniqueName();
            break;

        default:
            // Out-of-range indexes such as 3 or -1 return null rather than throwing.
            id = null;
        }
    
        return id;
    }

    /**
      * Get the column name of the parent
      * @return String
      */
    public String getParentColumnName()
    {
         // The same column that setParentId and getParentId reach through the
         // bomm_parent_object_id field.
         return "bomm_parent_object_id";
    }

    /**
      *  Get the valid parents (all instantiable class that can be parents) 
      * for this class of objects.
      * @return String[] - Array of valid Parents of this class of objects
      */
    public String[] getParentTypes()
    {
        // Built on the first call and cached per instance; later calls return the same array
        // object, so a caller that changes an element changes what later calls see.
        if(parents == null)
        {
            // Eight type names are accepted as parents of this object type.
            parents = new String[] {"MirClass","MirFileDirectory","MirSQLViewEntity","MirDatabaseSchema","MirDesignPackage","MirOlapSchema","MirConnectionPackage","MirXmlSchema"};
        }
        return parents;
    }

    /** 
    * Get the valid children (all instantiable class that can be children)
    * for this class of objects
    * @return String[] - Array of valid children of this class of objects
    */
    public String[] getChildren()
    {
        if(children == null)
        {
            // Five child type names; like the parents array it is created lazily and returned as
            // the same object on every later call.
            children = new String[] {"MirNote","MirSynonym","MirPropertyValue","MirArgument","MirDataSet"};
        }
        return children;
    }

    // Object Methods
    public  void  setBommMirObjectId(String value)
    {
        // Every setter in this class stores Column.truncateValue(value) rather than the argument
        // itself.
        bommMirObjectId = Column.truncateValue(value);
    }

    public  String  getBommMirObjectId()
    {
        return bommMirObjectId;
    }

    public  void  setHasExtendedText(String value)
    {
        hasExtendedText = Column.truncateValue(value);
    }

    public  String  getHasExtendedText()
    {
        return hasExtendedText;
    }

    public  void  setPropertyBag(String value)
    {
        propertyBag = Column.truncateValue(value);
    }

    
    /**
     * Returns property_bag, first resolving it when has_extended_text is "Y" and
     * ExtendedText.containsFlag accepts the stored value; a resolved text from ExtendedText.get is
     * written to the table's property_bag column and kept in the field. The same pattern repeats
     * in the other flagged getters below.
     */
    public  String  getPropertyBag()
    {
        try
        {
            // The value read at entry is kept for the two reference comparisons below.
            String oldValue = propertyBag;

            // "Y".equals copes with a null has_extended_text without throwing; any value other
            // than exactly "Y" skips resolution.
            if ("Y".equals(getHasExtendedText()) && ExtendedText.containsFlag(propertyBag))
            {
                // Check for updates on extended text
                String newValue = ExtendedText.get(oldValue);
                // Compares references, not contents: the table and field are updated only when
                // ExtendedText.get returns a different object from the one passed in.
                if (newValue != oldValue)
                {
                    // Uses the two-argument setColumnData without thread data; a SQLException or
                    // SDKException from it leaves the field unchanged, because the assignment
                    // below is not reached.
                    getTable().setColumnData("property_bag", newValue);
                    // If the field no longer refers to the entry value once setColumnData returns,
                    // its current value is kept; otherwise it takes the resolved text.
                    propertyBag = (oldValue == propertyBag) ? newValue : propertyBag;
                }
            }

            return propertyBag;
        }
        catch (SDKException e)
        {
            // Both checked exceptions are wrapped in CoreRuntimeException because the getter
            // declares no throws clause; callers such as differ and setColumns therefore receive
            // them unchecked.
            throw new CoreRuntimeException(e);
        }
        catch (SQLException e)
        {
            throw new CoreRuntimeException(e);
        }
    }
    

    public  void  setBommParentObjectId(String value)
    {
        bommParentObjectId = Column.truncateValue(value);
    }

    public  String  getBommParentObjectId()
    {
        return bommParentObjectId;
    }

    public  void  setIsMirParent(String value)
    {
        isMirParent = Column.truncateValue(value);
    }

    public  String  getIsMirParent()
    {
        return isMirParent;
    }

    public  void  setDictionaryId(String value)
    {
        dictionaryId = Column.truncateValue(value);
    }

    public  String  getDictionaryId()
    {
        return dictionaryId;
    }

    
    /**
     * Private, unlike the other setters, so code outside this class cannot set mir_object_type_cd
     * directly.
     */
    private void  setMirObjectTypeCd(String value)
    {
        mirObjectTypeCd = Column.truncateValue(value);
    }

    public  String  getMirObjectTypeCd()
    {
        return mirObjectTypeCd;
    }

    public  void  setMirObjectType(String value)
    {
        mirObjectType = Column.truncateValue(value);
    }

    public  String  getMirObjectType()
    {
        return mirObjectType;
    }

    public  void  setMirObjectName(String value)
    {
        mirObjectName = Column.truncateValue(value);
    }

    /**
     * Same extended-text pattern as getPropertyBag, writing back to mir_object_name;
     * mir_object_unique_name, by contrast, has a plain getter and is never resolved.
     */
    public  String  getMirObjectName()
    {
        try
        {
            String oldValue = mirObjectName;

            if ("Y".equals(getHasExtendedText()) && ExtendedText.containsFlag(mirObjectName))
            {
                // Check for updates on extended text
                String newValue = ExtendedText.get(oldValue);
                if (newValue != oldValue)
                {
                    getTable().setColumnData("mir_object_name", newValue);
                    // Keeps a value assigned to mirObjectName while setColumnData ran; otherwise
                    // the field takes the resolved text.
                    mirObjectName = (oldValue == mirObjectName) ? newValue : mirObjectName;
                }
            }

            return mirObjectName;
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
    

    public  void  setMirObjectUniqueName(String value)
    {
        mirObjectUniqueName = Column.truncateValue(value);
    }

    /**
     * Plain getter: the unique name that found and getAKColValue use is compared exactly as
     * stored.
     */
    public  String  getMirObjectUniqueName()
    {
        return mirObjectUniqueName;
    }

    public  void  setPhysicalname(String value)
    {
        physicalname = Column.truncateValue(value);
    }

    /**
     * Flagged getter; resolution writes to the physicalname column before the field is updated.
     */
    public  String  getPhysicalname()
    {
        try
        {
            String oldValue = physicalname;

            if ("Y".equals(getHasExtendedText()) && ExtendedText.containsFlag(physicalname))
            {
                // Check for updates on extended text
                String newValue = ExtendedText.get(oldValue);
                if (newValue != oldValue)
                {
                    getTable().setColumnData("physicalname", newValue);
                    physicalname = (oldValue == physicalname) ? newValue : physicalname;
                }
            }

            return physicalname;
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
    

    public  void  setDescriptionuq(String value)
    {
        descriptionuq = Column.truncateValue(value);
    }

    /**
     * Flagged getter following the same steps, writing resolved text to the descriptionuq column.
     */
    public  String  getDescriptionuq()
    {
        try
        {
            String oldValue = descriptionuq;

            if ("Y".equals(getHasExtendedText()) && ExtendedText.containsFlag(descriptionuq))
            {
                // Check for updates on extended text
                String newValue = ExtendedText.get(oldValue);
                if (newValue != oldValue)
                {
                    getTable().setColumnData("descriptionuq", newValue);
                    descriptionuq = (oldValue == descriptionuq) ? newValue : descriptionuq;
                }
            }

            return descriptionuq;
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
    

    public  void  setCommentuq(String value)
    {
        commentuq = Column.truncateValue(value);
    }

    /**
     * Flagged getter following the same steps, writing resolved text to the commentuq column.
     */
    public  String  getCommentuq()
    {
        try
        {
            String oldValue = commentuq;

            if ("Y".equals(getHasExtendedText()) && ExtendedText.containsFlag(commentuq))
            {
                // Check for updates on extended text
                String newValue = ExtendedText.get(oldValue);
                if (newValue != oldValue)
                {
                    getTable().setColumnData("commentuq", newValue);
                    commentuq = (oldValue == commentuq) ? newValue : commentuq;
                }
            }

            return commentuq;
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
    

    public  void  setNativetype(String value)
    {
        nativetype = Column.truncateValue(value);
    }

    /**
     * Flagged getter following the same steps, writing resolved text to the nativetype column.
     */
    public  String  getNativetype()
    {
        try
        {
            String oldValue = nativetype;

            if ("Y".equals(getHasExtendedText()) && ExtendedText.containsFlag(nativetype))
            {
                // Check for updates on extended text
                String newValue = ExtendedText.get(oldValue);
                if (newValue != oldValue)
                {
                    getTable().setColumnData("nativetype", newValue);
                    nativetype = (oldValue == nativetype) ? newValue : nativetype;
                }
            }

            return nativetype;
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
    

    public  void  setName(String value)
    {
        name = Column.truncateValue(value);
    }

    /**
     * Example: with has_extended_text "Y" and a flagged stored name, ExtendedText.get receives
     * that value; a distinct returned string is written to the name column and becomes the field,
     * so the next call starts from that string.
     */
    public  String  getName()
    {
        try
        {
            String oldValue = name;

            if ("Y".equals(getHasExtendedText()) && ExtendedText.containsFlag(name))
            {
                // Check for updates on extended text
                String newValue = ExtendedText.get(oldValue);
                if (newValue != oldValue)
                {
                    getTable().setColumnData("name", newValue);
                    name = (oldValue == name) ? newValue : name;
                }
            }

            return name;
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
    

    public  void  setNativeid(String value)
    {
        nativeid = Column.truncateValue(value);
    }

    /**
     * Flagged getter following the same steps, writing resolved text to the nativeid column.
     */
    public  String  getNativeid()
    {
        try
        {
            String oldValue = nativeid;

            if ("Y".equals(getHasExtendedText()) && ExtendedText.containsFlag(nativeid))
            {
                // Check for updates on extended text
                String newValue = ExtendedText.get(oldValue);
                if (newValue != oldValue)
                {
                    getTable().setColumnData("nativeid", newValue);
                    nativeid = (oldValue == nativeid) ? newValue : nativeid;
                }
            }

            return nativeid;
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
    

    public  void  setDesignlevel(String value)
    {
        designlevel = Column.truncateValue(value);
    }

    /**
     * Plain getter; designlevel is never resolved through ExtendedText.
     */
    public  String  getDesignlevel()
    {
        return designlevel;
    }

    public  void  setStereotype(String value)
    {
        stereotype = Column.truncateValue(value);
    }

    /**
     * Flagged getter following the same steps, writing resolved text to the stereotype column.
     */
    public  String  getStereotype()
    {
        try
        {
            String oldValue = stereotype;

            if ("Y".equals(getHasExtendedText()) && ExtendedText.containsFlag(stereotype))
            {
                // Check for updates on extended text
                String newValue = ExtendedText.get(oldValue);
                if (newValue != oldValue)
                {
                    getTable().setColumnData("stereotype", newValue);
                    stereotype = (oldValue == stereotype) ? newValue : stereotype;
                }
            }

            return stereotype;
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
    

    public  void  setPositionuq(String value)
    {
        positionuq = Column.truncateValue(value);
    }

    /**
     * Plain getter; positionuq is never resolved through ExtendedText.
     */
    public  String  getPositionuq()
    {
        return positionuq;
    }

    public  void  setCppscope(String value)
    {
        cppscope = Column.truncateValue(value);
    }

    /**
     * Plain getter, like the other cpp* accessors below.
     */
    public  String  getCppscope()
    {
        return cppscope;
    }

    public  void  setCppconcurrency(String value)
    {
        cppconcurrency = Column.truncateValue(value);
    }

    public  String  getCppconcurrency()
    {
        return cppconcurrency;
    }

    public  void  setCppabstract(String value)
    {
        cppabstract = Column.truncateValue(value);
    }

    public  String  getCppabstract()
    {
        return cppabstract;
    }

    public  void  setCppfriend(String value)
    {
        cppfriend = Column.truncateValue(value);
    }

    public  String  getCppfriend()
    {
        return cppfriend;
    }

    public  void  setCppstatic(String value)
    {
        cppstatic = Column.truncateValue(value);
    }

    public  String  getCppstatic()
    {
        return cppstatic;
    }

    public  void  setCppvirtual(String value)
    {
        cppvirtual = Column.truncateValue(value);
    }

    public  String  getCppvirtual()
    {
        return cppvirtual;
    }

    public  void  setSemantics(String value)
    {
        semantics = Column.truncateValue(value);
    }

    /**
     * Flagged getter following the same steps, writing resolved text to the semantics column.
     */
    public  String  getSemantics()
    {
        try
        {
            String oldValue = semantics;

            if ("Y".equals(getHasExtendedText()) && ExtendedText.containsFlag(semantics))
            {
                // Check for updates on extended text
                String newValue = ExtendedText.get(oldValue);
                if (newValue != oldValue)
                {
                    getTable().setColumnData("semantics", newValue);
                    semantics = (oldValue == semantics) ? newValue : semantics;
                }
            }

            return semantics;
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
    

    public  void  setPrecondition(String value)
    {
        precondition = Column.truncateValue(value);
    }

    /**
     * Flagged getter following the same steps, writing resolved text to the precondition column.
     */
    public  String  getPrecondition()
    {
        try
        {
            String oldValue = precondition;

            if ("Y".equals(getHasExtendedText()) && ExtendedText.containsFlag(precondition))
            {
                // Check for updates on extended text
                String newValue = ExtendedText.get(oldValue);
                if (newValue != oldValue)
                {
                    getTable().setColumnData("precondition", newValue);
                    precondition = (oldValue == precondition) ? newValue : precondition;
                }
            }

            return precondition;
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
    

    public  void  setPostcondition(String value)
    {
        postcondition = Column.truncateValue(value);
    }

    /**
     * Flagged getter following the same steps, writing resolved text to the postcondition column.
     */
    public  String  getPostcondition()
    {
        try
        {
            String oldValue = postcondition;

            if ("Y".equals(getHasExtendedText()) && ExtendedText.containsFlag(postcondition))
            {
                // Check for updates on extended text
                String newValue = ExtendedText.get(oldValue);
                if (newValue != oldValue)
                {
                    getTable().setColumnData("postcondition", newValue);
                    postcondition = (oldValue == postcondition) ? newValue : postcondition;
                }
            }

            return postcondition;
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
    

    public  void  setGenerate(String value)
    {
        generate = Column.truncateValue(value);
    }

    /**
     * Plain getter, last of the column accessors; generate is never resolved through ExtendedText.
     */
    public  String  getGenerate()
    {
        return generate;
    }

}
