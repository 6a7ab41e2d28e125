/*
 * Maps one row of the MirMetadataOrigin table onto a Java object whose fields mirror its columns,
 * and supplies ConfigurationObject with the key column lists, column values and comparison hooks.
 * Values enter from a SQL processor through setColumns(td, sql) or from the table through
 * setProperties. They leave for the table through setColumns(td), and they are checked against the
 * data set by found (alternate key only) and differ (every non-null value). The allColumns,
 * tableDiffer and dictionaryDiffer fields are inherited state shared with the superclass, and the
 * protected hooks are never called inside this class itself. Many getters expand extended text on
 * read when has_extended_text is "Y" and write the expanded value back to the table, so reading a
 * property can change table state.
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
 * A final row object: the constructor passes the table name and key column lists upward, and every
 * protected hook below reads or writes the same Table returned by getTable().
 */
public final class ORMMirMetadataOrigin extends ConfigurationObject
{
    /**
     * Single-entry list naming the primary key column. Its order must match the switch in
     * getPKColValue, and its size matches the one value consumed by setPrimaryKey.
     */
    private static final List<String> PRIMARY_KEY_COLUMNS;
    /**
     * Three alternate key columns, in the order configuration_id, bomm_parent_object_id,
     * mir_object_unique_name. getAKColValue indexes these positions and found compares the same
     * three columns in this order, so reordering or adding an entry means updating both.
     */
    private static final List<String> ALTERNATE_KEY_COLUMNS;
    /**
     * Child type names, built on the first getChildren call and then reused.
     */
    private String[] children; 
    /**
     * Parent type names, built on the first getParentTypes call as a zero-length array and then
     * reused.
     */
    private String[] parents; 
    private String bommMirObjectId;
    /**
     * Holds the has_extended_text column. Only the exact value "Y" enables the extended-text
     * lookups in the getters below, so "y", "N" or null all leave values as stored.
     */
    private String hasExtendedText;
    /**
     * Raw property bag as stored. getPropertyBag may replace it with an expanded value the first
     * time it is read.
     */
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
    private String encoding;
    private String vendorname;
    private String toolname;
    private String toolversion;
    private String formatname;
    private String formatversion;
    private String bridgename;
    private String bridgeversion;
    private String source;
    private String profileid;
    

    /***************************************************************************
     * Initialize
     **************************************************************************/
    static
    {
        // The lists are built once at class load, before any constructor runs, because the
        // constructor hands them straight to the superclass. Every instance shares these two
        // mutable ArrayLists, so any addition would affect all objects of this type.
        PRIMARY_KEY_COLUMNS = new ArrayList<String>();
        PRIMARY_KEY_COLUMNS.add("bomm_mir_object_id");
        ALTERNATE_KEY_COLUMNS = new ArrayList<String>();
        ALTERNATE_KEY_COLUMNS.add("configuration_id");
        ALTERNATE_KEY_COLUMNS.add("bomm_parent_object_id");
        ALTERNATE_KEY_COLUMNS.add("mir_object_unique_name");
    }
    
    
    /***************************************************************************
     *  Constructor
     *  @throws SDKException 
     **************************************************************************/
    public ORMMirMetadataOrigin() throws SDKException
    {
        // Passes "MirMetadataOrigin" together with the two static key lists, so each instance
        // refers to the same list objects.
        super("MirMetadataOrigin", PRIMARY_KEY_COLUMNS, ALTERNATE_KEY_COLUMNS);
    }

    
    /***************************************************************************
     * @param pkValues
     **************************************************************************/
    public void setPrimaryKey(final String[] pkValues)
    {
        // Only pkValues[0] is read, matching the one-entry primary key list; extra entries are
        // ignored. An empty array throws ArrayIndexOutOfBoundsException and a null array throws
        // NullPointerException. The counter form lets a second key value be read by appending
        // another pkValues[i++].
        int i = 0;
        setBommMirObjectId(pkValues[i++]);  		
    }
    
    
    /***************************************************************************
     * @param id
     * @throws SDKException 
     **************************************************************************/
    public final void setIdentity(final String id) throws SDKException
    {
        // Identity and primary key are the same column, so setIdentity and setPrimaryKey write the
        // same field.
        setBommMirObjectId(id);
    }


    /**
     * @return the identity
     **************************************************************************/
    public final String getIdentity()
    {
        // Returns the stored id; no extended-text expansion applies to this column.
        return getBommMirObjectId();
    }


	/***************************************************************************
     * @return True if the object has an identity, False otherwise.
     **************************************************************************/
	public final boolean hasIdentity()
	{
		// Unconditionally true, even before an id has been set or after clearAllProperties, so it
		// cannot be used to detect an object without an id.
		return true;
	}

	/***************************************************************************
     * @return True if the object has a technical name, False otherwise.
     **************************************************************************/
	public final boolean hasTechnicalName()
	{
		// Unconditionally true. The technical name itself is the inherited property reached
		// through getTechnicalName and setTechnicalName.
		return true;
	}
    
    
    /***************************************************************************
     * 
     **************************************************************************/
    protected void clearAllProperties()
    {
        // Resets the three dictionary-level properties first and then every column property. Each
        // setter still runs its value, here null, through Column.truncateValue.
        setBusinessName(null);
        setDescription(null);
        setAnnotation(null);
        
		// Fields declared in this class and inherited ones such as isCurrentVersion,
		// configurationId and technicalName are cleared together, so a reused object carries no
		// value over from a previous row.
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
		// setMirObjectTypeCd is private, so within the shown code only this method and
		// setProperties change the type code.
		setMirObjectTypeCd(null);      
		setMirObjectType(null);        
		setMirObjectName(null);        
		setMirObjectUniqueName(null);  
		setDescriptionuq(null);        
		setName(null);                 
		setNativeid(null);             
		setNativetype(null);           
		setEncoding(null);             
		setVendorname(null);           
		setToolname(null);             
		setToolversion(null);          
		setFormatname(null);           
		setFormatversion(null);        
		setBridgename(null);           
		setBridgeversion(null);        
		setSource(null);               
		setProfileid(null); 
    }
    
    
    /***************************************************************************
     *  Sets the column values of this object on the table object. The
     *  remaining columns are only set if all columns are requested.
     *  @param td ThreadData object
     *  @throws SDKException 
     **************************************************************************/
    protected void setColumns(final MMThreadData td) throws SDKException
    {
        // Every value below goes into the Table returned by getTable(), and td is passed unchanged
        // to each write.
        Table table = getTable();

       	// Always set the columns that are mandatory
		table.setColumnData(td, "bomm_mir_object_id", getBommMirObjectId());    
        table.setColumnData(td, "is_current_version", getIsCurrentVersion());   
        table.setColumnData(td, "batch_status", getBatchStatus());        
        // end_dt belongs to the always-written group, while effective_dt is written only in the
        // full branch. With allColumns false, a row receives bomm_mir_object_id,
        // is_current_version, batch_status and end_dt and nothing else.
        table.setColumnData(td, "end_dt", getEndDt());                 
        
		// allColumns is inherited state. When it is false, the 30 column writes and the three
		// dictionary writes below are all skipped.
		if (allColumns)
        {
            // Only if all columns must be set
            table.setColumnData(td, "has_extended_text", getHasExtendedText());    
            table.setColumnData(td, "effective_dt", getEffectiveDt());        
            table.setColumnData(td, "configuration_id", getConfigurationId());    
            table.setColumnData(td, "create_actor_id", getCreateActorId());      
            table.setColumnData(td, "update_actor_id", getUpdateActorId());      
            table.setColumnData(td, "checkpoint_id", getCheckpointId());       
            table.setColumnData(td, "audit_comment", getAuditComment());       
            // getPropertyBag, like the name, native, tool, format, bridge and source getters used
            // below, may expand extended text and write the expanded value through the
            // two-argument setColumnData. That happens before this write stores the value the
            // getter returned.
            table.setColumnData(td, "property_bag", getPropertyBag());        
            table.setColumnData(td, "bomm_parent_object_id", getBommParentObjectId()); 
            table.setColumnData(td, "is_mir_parent", getIsMirParent());        
            table.setColumnData(td, "dictionary_id", getDictionaryId());       
            table.setColumnData(td, "technical_name", getTechnicalName());      
            table.setColumnData(td, "mir_object_type_cd", getMirObjectTypeCd());    
            table.setColumnData(td, "mir_object_type", getMirObjectType());       
            table.setColumnData(td, "mir_object_name", getMirObjectName());       
            table.setColumnData(td, "mir_object_unique_name", getMirObjectUniqueName()); 
            table.setColumnData(td, "descriptionuq", getDescriptionuq());       
            table.setColumnData(td, "name", getName());                
            table.setColumnData(td, "nativeid", getNativeid());            
            table.setColumnData(td, "nativetype", getNativetype());          
            table.setColumnData(td, "encoding", getEncoding());            
            table.setColumnData(td, "vendorname", getVendorname());          
            table.setColumnData(td, "toolname", getToolname());            
            table.setColumnData(td, "toolversion", getToolversion());         
            table.setColumnData(td, "formatname", getFormatname());          
            table.setColumnData(td, "formatversion", getFormatversion());       
            table.setColumnData(td, "bridgename", getBridgename());          
            table.setColumnData(td, "bridgeversion", getBridgeversion());       
            table.setColumnData(td, "source", getSource());               
            table.setColumnData(td, "profileid", getProfileid());            

            // Business name, description and annotation go through dedicated Table setters instead
            // of setColumnData, and only in the full branch.
            table.setBusinessName(td, getBusinessName());
            table.setDescription(td, getDescription());
            table.setAnnotation(td, getAnnotation());
        }
    }


    /***************************************************************************
     *  Sets the column values read from the SQL processor on the table
     *  object. The remaining columns are only set if all columns are
     *  requested.
     *  @param td ThreadData object
     *  @param sql SQLProcessor object
     *  @throws SDKException 
     **************************************************************************/
    protected void setColumns(final MMThreadData td, 
                              final MMSqlProcessor sql) throws SDKException
    {
        // Same column split as setColumns(td), but each value is read by column name from the
        // current row of sql and written straight to the table. It bypasses this object's fields
        // and setters, so no truncation or expansion happens here.
        Table table = getTable();

        try 
        {

            // Always set the columns that are mandatory
            table.setColumnData(td, "bomm_mir_object_id", sql.getString("bomm_mir_object_id"));    
            table.setColumnData(td, "is_current_version", sql.getString("is_current_version"));   
            table.setColumnData(td, "batch_status", sql.getString("batch_status"));        
            table.setColumnData(td, "end_dt", sql.getString("end_dt"));                 
            
            // With allColumns false, the remaining columns are neither read from sql nor written
            // to the table.
            if (allColumns)
            {
                // Only if all columns must be set
                table.setColumnData(td, "has_extended_text", sql.getString("has_extended_text"));    
                table.setColumnData(td, "effective_dt", sql.getString("effective_dt"));        
                table.setColumnData(td, "configuration_id", sql.getString("configuration_id"));    
                table.setColumnData(td, "create_actor_id", sql.getString("create_actor_id"));      
                table.setColumnData(td, "update_actor_id", sql.getString("update_actor_id"));      
                table.setColumnData(td, "checkpoint_id", sql.getString("checkpoint_id"));       
                table.setColumnData(td, "audit_comment", sql.getString("audit_comment"));       
                table.setColumnData(td, "property_bag", sql.getString("property_bag"));        
                table.setColumnData(td, "bomm_parent_object_id", sql.getString("bomm_parent_object_id")); 
                table.setColumnData(td, "is_mir_parent", sql.getString("is_mir_parent"));        
                table.setColumnData(td, "dictionary_id", sql.getString("dictionary_id"));       
                table.setColumnData(td, "technical_name", sql.getString("technical_name"));      
                table.setColumnData(td, "mir_object_type_cd", sql.getString("mir_object_type_cd"));    
                table.setColumnData(td, "mir_object_type", sql.getString("mir_object_type"));       
                table.setColumnData(td, "mir_object_name", sql.getString("mir_object_name"));       
                table.setColumnData(td, "mir_object_unique_name", sql.getString("mir_object_unique_name")); 
                table.setColumnData(td, "descriptionuq", sql.getString("descriptionuq"));       
                table.setColumnData(td, "name", sql.getString("name"));                
                table.setColumnData(td, "nativeid", sql.getString("nativeid"));            
                table.setColumnData(td, "nativetype", sql.getString("nativetype"));          
                table.setColumnData(td, "encoding", sql.getString("encoding"));            
                table.setColumnData(td, "vendorname", sql.getString("vendorname"));          
                table.setColumnData(td, "toolname", sql.getString("toolname"));            
                table.setColumnData(td, "toolversion", sql.getString("toolversion"));         
                table.setColumnData(td, "formatname", sql.getString("formatname"));          
                table.setColumnData(td, "formatversion", sql.getString("formatversion"));       
                table.setColumnData(td, "bridgename", sql.getString("bridgename"));          
                table.setColumnData(td, "bridgeversion", sql.getString("bridgeversion"));       
                table.setColumnData(td, "source", sql.getString("source"));               
                table.setColumnData(td, "profileid", sql.getString("profileid"));            

                // The dictionary values come from result columns business_name, description and
                // annotation, the same keys getValue accepts for them.
                table.setBusinessName(td, sql.getString("business_name"));
                table.setDescription(td, sql.getString("description"));
                table.setAnnotation(td, sql.getString("annotation"));
            }
         }
        catch (SQLException ex) 
        {
            // An SQLException from any call in the try block skips the remaining writes and is
            // passed to the inherited handleSQLException. Columns already written before the
            // failure are not undone here.
            handleSQLException(ex);
        }
    }


    /***************************************************************************
     *  Compares the alternative key columns of this object with those in the
     *  data set.
     *  @param td ThreadData object
     *  @return Returns true if found, otherwise returns false
     **************************************************************************/
    protected boolean found(final MMThreadData td)
    {
        // Starts true and becomes false at the first alternate-key column that does not match. The
        // else-if chain stops comparing at that mismatch.
        boolean ret = true;
        Table table = getTable();

        // Compares configuration_id, then bomm_parent_object_id, then mir_object_unique_name, the
        // same order as ALTERNATE_KEY_COLUMNS. Example: equal configuration and parent ids with
        // unique names "A.x" here and "A.y" in the data set return false from the third test. The
        // primary key and all other columns are ignored.
        if (!checkEqual(getConfigurationId(),
                      table.getColumnData(td, "configuration_id")))
        {
            ret = false;
        }
        else if (!checkEqual(getBommParentObjectId(),
                      table.getColumnData(td, "bomm_parent_object_id")))
        {
            ret = false;
        }
        else if (!checkEqual(getMirObjectUniqueName(),
                      table.getColumnData(td, "mir_object_unique_name")))
        {
            ret = false;
        }
        
        return ret;
    }


    /***************************************************************************
     *  Checks whether any non-null value of this object differs from the
     *  value in the data set. A missing annotation is taken from the data set.
     *  @param td ThreadData object
     *  @return Returns true if differ, otherwise returns false
     **************************************************************************/
    protected boolean differ(final MMThreadData td)
    {
        // Extended-text handling is switched off before any getter runs and switched back on in
        // the finally block, which also runs on every early return and on exceptions. Because the
        // finally always passes true, the switch ends up on whatever its value was on entry.
        ExtendedText.setEnableExtendedText(false);

        try
        {
            // Both inherited flags are reset on every call, so afterwards they describe only this
            // comparison. A caller can read them to tell a column difference from a
            // dictionary-only difference.
            tableDiffer = false;
            dictionaryDiffer = false;
            Table table = getTable();

            // The three dictionary checks only set dictionaryDiffer and never return early, so all
            // three run before any column is compared.
            String value = getBusinessName();
            if (value != null && !checkEqual(value, table.getBusinessName(td)) )
            {  
               dictionaryDiffer = true;
            }

            value = getDescription();
            if (value != null && !checkEqual(value, table.getDescription(td)) )
            {  
                dictionaryDiffer = true;
            }

            value = getAnnotation();
            // A null annotation does not count as a difference. Instead the data-set annotation is
            // copied into this object, so differ has a side effect, and a later full
            // setColumns(td) writes that copied value back.
            if (value == null)
            {
                setAnnotation(table.getAnnotation(td));
            }
            else if (!checkEqual(value, table.getAnnotation(td)) )
            {
                dictionaryDiffer = true;
            }

            // Column checks run in a fixed order and return true at the first non-null value that
            // differs, leaving tableDiffer true and later columns unchecked. Null values on this
            // object are skipped, so null never counts as a change. Example: with equal ids,
            // is_current_version "Y" here and "N" in the data set returns true at the second check
            // without looking at batch_status.
            value = getBommMirObjectId();  
            if (value != null && !checkEqual(value, table.getColumnData(td, "bomm_mir_object_id"))) 
            {
                   tableDiffer = true;
                   return true;
            }

            value = getIsCurrentVersion(); 
            if (value != null && !checkEqual(value, table.getColumnData(td, "is_current_version")))
            {
                   tableDiffer = true;
                   return true;
            }

            value = getBatchStatus();
            if (value != null && !checkEqual(value, table.getColumnData(td, "batch_status"))) 
            {
                   tableDiffer = true;
                   return true;
            }

            // has_extended_text is compared like any other column. Its value also gates the
            // extended-text lookups inside several getters compared further down.
            value = getHasExtendedText();   
            if (value != null && !checkEqual(value, table.getColumnData(td, "has_extended_text"))) 
            {
                   tableDiffer = true;
                   return true;
            }

            value = getEndDt();             
            if (value != null && !checkEqual(value, table.getColumnData(td, "end_dt"))) 
            {
                   tableDiffer = true;
                   return true;
            }

            value = getEffectiveDt();       
            if (value != null && !checkEqual(value, table.getColumnData(td, "effective_dt")))
            {
                   tableDiffer = true;
                   return true;
            }

            value = getConfigurationId(); 
            if (value != null && !checkEqual(value, table.getColumnData(td, "configuration_id"))) 
            {
                   tableDiffer = true;
                   return true;
            }

            value = getCreateActorId();    
            if (value != null && !checkEqual(value, table.getColumnData(td, "create_actor_id")))
            {
                   tableDiffer = true;
                   return true;
            }

            value = getUpdateActorId();   
            if (value != null && !checkEqual(value, table.getColumnData(td, "update_actor_id")))
            {
                   tableDiffer = true;
                   return true;
            }

            value = getCheckpointId();
            if (value != null && !checkEqual(value, table.getColumnData(td, "checkpoint_id")))
            {
                   tableDiffer = true;
                   return true;
            }

            value = getAuditComment();    
            if (value != null && !checkEqual(value, table.getColumnData(td, "audit_comment")))
            {
                   tableDiffer = true;
                   return true;
            }

            // getPropertyBag is one of the getters that can call ExtendedText.get and write to the
            // table. Here it runs while the extended-text switch set at the start of the method is
            // off.
            value = getPropertyBag();     
            if (value != null && !checkEqual(value, table.getColumnData(td, "property_bag")))
            {
                   tableDiffer = true;
                   return true;
            }

            value = getBommParentObjectId(); 
            if (value != null && !checkEqual(value, table.getColumnData(td, "bomm_parent_object_id")))
            {
                tableDiffer = true;
                return true;
            }

            value = getIsMirParent();       
            if (value != null && !checkEqual(value, table.getColumnData(td, "is_mir_parent")))
            {
                   tableDiffer = true;
                   return true;
            }

            // dictionary_id and technical_name are inherited properties, compared here in the same
            // way as the columns declared in this class.
            value = getDictionaryId();    
            if (value != null && !checkEqual(value, table.getColumnData(td, "dictionary_id")))
            {
                   tableDiffer = true;
                   return true;
            }

            value = getTechnicalName();   
            if (value != null && !checkEqual(value, table.getColumnData(td, "technical_name")))
            {
                   tableDiffer = true;
                   return true;
            }

            value = getMirObjectTypeCd();  
            if (value != null && !checkEqual(value, table.getColumnData(td, "mir_object_type_cd")))
            {
                   tableDiffer = true;
                   return true;
            }

            value = getMirObjectType();    
            if (value != null && !checkEqual(value, table.getColumnData(td, "mir_object_type")))
            {
                   tableDiffer = true;
                   return true;
            }

            value = getMirObjectName();    
            if (value != null && !checkEqual(value, table.getColumnData(td, "mir_object_name")))
            {
                   tableDiffer = true;
                   return true;
            }

            value = getMirObjectUniqueName();
            if (value != null && !checkEqual(value, table.getColumnData(td, "mir_object_unique_name"))) 
            {
                    tableDiffer = true;
                    return true;
            }

            value = getDescriptionuq();   
            if (value != null && !checkEqual(value, table.getColumnData(td, "descriptionuq")))
            {
                   tableDiffer = true;
                   return true;
            }

            value = getName();         
            if (value != null && !checkEqual(value, table.getColumnData(td, "name")))
            {
                   tableDiffer = true;
                   return true;
            }

            value = getNativeid();     
            if (value != null && !checkEqual(value, table.getColumnData(td, "nativeid")))
            {
                   tableDiffer = true;
                   return true;
            }

            value = getNativetype();    
            if (value != null && !checkEqual(value, table.getColumnData(td, "nativetype")))
            {
                   tableDiffer = true;
                   return true;
            }

            value = getEncoding();      
            if (value != null && !checkEqual(value, table.getColumnData(td, "encoding")))
            {
                   tableDiffer = true;
                   return true;
            }

            value = getVendorname();    
            if (value != null && !checkEqual(value, table.getColumnData(td, "vendorname")))
            {
                   tableDiffer = true;
                   return true;
            }

            value = getToolname();      
            if (value != null && !checkEqual(value, table.getColumnData(td, "toolname")))
            {
                   tableDiffer = true;
                   return true;
            }

            value = getToolversion();   
            if (value != null && !checkEqual(value, table.getColumnData(td, "toolversion")))
            {
                   tableDiffer = true;
                   return true;
            }

            value = getFormatname();    
            if (value != null && !checkEqual(value, table.getColumnData(td, "formatname")))
            {
                   tableDiffer = true;
                   return true;
            }

            value = getFormatversion(); 
            if (value != null && !checkEqual(value, table.getColumnData(td, "formatversion")))
            {
                   tableDiffer = true;
                   return true;
            }

            value = getBridgename();    
            if (value != null && !checkEqual(value, table.getColumnData(td, "bridgename")))
            {
                   tableDiffer = true;
                   return true;
            }

            value = getBridgeversion(); 
            if (value != null && !checkEqual(value, table.getColumnData(td, "bridgeversion")))
            {
                   tableDiffer = true;
                   return true;
            }

            value = getSource();        
            if (value != null && !checkEqual(value, table.getColumnData(td, "source")))
            {
                   tableDiffer = true;
                   return true;
            }

            value = getProfileid();     
            if (value != null && !checkEqual(value, table.getColumnData(td, "profileid")))
            {
                   tableDiffer = true;
                   return true;
            }

            // Reached only when no column differed, so tableDiffer is false and the result equals
            // dictionaryDiffer. Example: business name "Sales" here and "Revenue" in the data set,
            // with all columns equal, returns true with tableDiffer false and dictionaryDiffer
            // true.
            return tableDiffer || dictionaryDiffer;
        }
        finally
        {
            ExtendedText.setEnableExtendedText(true);
        }
    }
    
    /***************************************************************************
     * @param td
     **************************************************************************/
    protected void setProperties(final MMThreadData td)
    {
        // The reverse of setColumns(td): copies all columns and the three dictionary values from
        // the table into this object's setters, whatever allColumns is.
        Table table = getTable();
        
    	// Dictionary values are copied first, then the columns in the same order
    	// clearAllProperties uses, which makes the two lists easy to compare side by side.
    	setBusinessName(table.getBusinessName(td));
		setDescription(table.getDescription(td));
		setAnnotation(table.getAnnotation(td));

		setBommMirObjectId(table.getColumnData(td, "bomm_mir_object_id"));      
		setIsCurrentVersion(table.getColumnData(td, "is_current_version"));     
		setBatchStatus(table.getColumnData(td, "batch_status"));          
		// Each value passes through its setter and so through Column.truncateValue. Setters do not
		// expand extended text, so a flagged value stays raw until its getter is first called.
		setHasExtendedText(table.getColumnData(td, "has_extended_text"));     
		setEndDt(table.getColumnData(td, "end_dt"));                 
		setEffectiveDt(table.getColumnData(td, "effective_dt"));          
		setConfigurationId(table.getColumnData(td, "configuration_id"));      
		setCreateActorId(table.getColumnData(td, "create_actor_id"));        
		setUpdateActorId(table.getColumnData(td, "update_actor_id"));        
		setCheckpointId(table.getColumnData(td, "checkpoint_id"));         
		setAuditComment(table.getColumnData(td, "audit_comment"));         
		setPropertyBag(table.getColumnData(td, "property_bag"));          
		setBommParentObjectId(table.getColumnData(td, "bomm_parent_object_id"));   
		setIsMirParent(table.getColumnData(td, "is_mir_parent"));          
		setDictionaryId(table.getColumnData(td, "dictionary_id"));         
		setTechnicalName(table.getColumnData(td, "technical_name"));        
		// The private type-code setter is callable here because the call is inside the same class.
		setMirObjectTypeCd(table.getColumnData(td, "mir_object_type_cd"));     
		setMirObjectType(table.getColumnData(td, "mir_object_type"));        
		setMirObjectName(table.getColumnData(td, "mir_object_name"));        
		setMirObjectUniqueName(table.getColumnData(td, "mir_object_unique_name"));  
		setDescriptionuq(table.getColumnData(td, "descriptionuq"));        
		setName(table.getColumnData(td, "name"));                 
		setNativeid(table.getColumnData(td, "nativeid"));             
		setNativetype(table.getColumnData(td, "nativetype"));           
		setEncoding(table.getColumnData(td, "encoding"));             
		setVendorname(table.getColumnData(td, "vendorname"));           
		setToolname(table.getColumnData(td, "toolname"));             
		setToolversion(table.getColumnData(td, "toolversion"));          
		setFormatname(table.getColumnData(td, "formatname"));           
		setFormatversion(table.getColumnData(td, "formatversion"));        
		setBridgename(table.getColumnData(td, "bridgename"));           
		setBridgeversion(table.getColumnData(td, "bridgeversion"));        
		setSource(table.getColumnData(td, "source"));               
		setProfileid(table.getColumnData(td, "profileid"));  
    }


    /***************************************************************************
     * @param value
     * @return propertyValue 
     **************************************************************************/
    public final String getValue(final String value)
    {
        // Lower-casing makes the key case-insensitive, so "NAME" and "Name" both reach getName. A
        // null argument throws NullPointerException here, and toLowerCase uses the default locale.
        String v = value.toLowerCase();    
        // Keys are the column names, plus business_name, description and annotation for the
        // dictionary values.
        if (v.equals("business_name"))
        {
            return getBusinessName();
        }
        else if (v.equals("description"))
        {
            return getDescription();
        }
        else if (v.equals("annotation"))
        {
            return getAnnotation();
        }
        else if (v.equals("bomm_mir_object_id"))
        {
            return getBommMirObjectId();
        }
        else if (v.equals("is_current_version"))
        {
            return getIsCurrentVersion();
        }
        else if (v.equals("batch_status"))
        {
            return getBatchStatus();
        }
        else if (v.equals("has_extended_text"))
        {
            return getHasExtendedText();
        }
        else if (v.equals("end_dt"))
        {
            return getEndDt();
        }
        else if (v.equals("effective_dt"))
        {
            return getEffectiveDt();
        }
        else if (v.equals("configuration_id"))
        {
            return getConfigurationId();
        }
        else if (v.equals("create_actor_id"))
        {
            return getCreateActorId();
        }
        else if (v.equals("update_actor_id"))
        {
            return getUpdateActorId();
        }
        else if (v.equals("checkpoint_id"))
        {
            return getCheckpointId();
        }
        else if (v.equals("audit_comment"))
        {
            return getAuditComment();
        }
        else if (v.equals("property_bag"))
        {
            return getPropertyBag();
        }
        else if (v.equals("bomm_parent_object_id"))
        {
            return getBommParentObjectId();
        }
        else if (v.equals("is_mir_parent"))
        {
            return getIsMirParent();
        }
        else if (v.equals("dictionary_id"))
        {
            return getDictionaryId();
        }
        else if (v.equals("technical_name"))
        {
            return getTechnicalName();
        }
        else if (v.equals("mir_object_type_cd"))
        {
            return getMirObjectTypeCd();
        }
        else if (v.equals("mir_object_type"))
        {
            return getMirObjectType();
        }
        else if (v.equals("mir_object_name"))
        {
            return getMirObjectName();
        }
        else if (v.equals("mir_object_unique_name"))
        {
            return getMirObjectUniqueName();
        }
        else if (v.equals("descriptionuq"))
        {
            return getDescriptionuq();
        }
        else if (v.equals("name"))
        {
            // Keys whose getters expand extended text, such as name, nativeid and source, can
            // trigger a lookup and a table write. A getValue call is therefore not always a pure
            // read.
            return getName();
        }
        else if (v.equals("nativeid"))
        {
            return getNativeid();
        }
        else if (v.equals("nativetype"))
        {
            return getNativetype();
        }
        else if (v.equals("encoding"))
        {
            return getEncoding();
        }
        else if (v.equals("vendorname"))
        {
            return getVendorname();
        }
        else if (v.equals("toolname"))
        {
            return getToolname();
        }
        else if (v.equals("toolversion"))
        {
            return getToolversion();
        }
        else if (v.equals("formatname"))
        {
            return getFormatname();
        }
        else if (v.equals("formatversion"))
        {
            return getFormatversion();
        }
        else if (v.equals("bridgename"))
        {
            return getBridgename();
        }
        else if (v.equals("bridgeversion"))
        {
            return getBridgeversion();
        }
        else if (v.equals("source"))
        {
            return getSource();
        }
        else if (v.equals("profileid"))
        {
            return getProfileid();
        }
        else
        {
            // Any unknown key, such as a misspelling or a column of another type, returns null.
            // That result looks the same as a known column whose value is null.
            return null;
        }
    }


    /***************************************************************************
     * @param index
     * @return pkColValue
     **************************************************************************/
    protected String getPKColValue(final int index)
    {
        // Index 0 matches the single entry of PRIMARY_KEY_COLUMNS; every other index, including
        // negative ones, returns null.
        switch (index)
        {
        	case 0:
        		return getBommMirObjectId();       	 		
            default:
               return null;
        }
    }


    /***************************************************************************
     * @param index
     * @return akColValue
     **************************************************************************/
    protected String getAKColValue(final int index)
    {
        // Indices follow ALTERNATE_KEY_COLUMNS: 0 is configuration_id, 1 is bomm_parent_object_id
        // and 2 is mir_object_unique_name. Index 3 and above, or any negative index, returns null.
        switch (index)
        {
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


    /**************************************************************************
     * @return the parent column name, always null for this type
     **************************************************************************/
    public String getParentColumnName()
    {
        // Returns null whatever the object's state; bomm_parent_object_id is handled only as an
        // ordinary column and alternate-key part.
        return null;
    }


    /**************************************************************************
     * @return String[] names of the parent types of the object
     **************************************************************************/
    public String[] getParentTypes()
    {
        // Created on the first call and cached, so every later call returns the same zero-length
        // array.
        if (this.parents == null)
        {
            this.parents = new String[]{ };  
        }
        
        return this.parents; 
    }


    /**************************************************************************
     * @return String[] names of the child types of the object
     **************************************************************************/
    public String[] getChildren()
    {
        if (this.children == null)
        {
            // Two child type names, built once per instance and returned as the same array each
            // time. A caller that writes into the array changes what later callers see.
            this.children = new String[]{"MirNote", "MirPropertyValue"};  
        }
        
        return this.children; 
    }
 
    /**
     * Every setter stores the result of Column.truncateValue(newValue), not newValue itself, and
     * does so for null as well, which clearAllProperties relies on.
     */
    public void setBommMirObjectId(String newValue)
    {
    	this.bommMirObjectId = Column.truncateValue(newValue);
    }

    /**
     * Returned as stored, with no extended-text check, since this column is the primary key used
     * by getIdentity and getPKColValue.
     */
    public String getBommMirObjectId()
    {
    	return bommMirObjectId;
    }
 
    /**
     * The extended-text getters test the value stored here with "Y".equals, so a null value simply
     * disables expansion without an exception.
     */
    public void setHasExtendedText(String newValue)
    {
    	this.hasExtendedText = Column.truncateValue(newValue);
    }

    public String getHasExtendedText()
    {
    	return hasExtendedText;
    }

   
    public void setPropertyBag(String newValue)
    {
    	this.propertyBag = Column.truncateValue(newValue);
    }

    
    /**
     * Expands on read: the stored value is captured in value, and ExtendedText.get is consulted
     * only when has_extended_text is "Y" and ExtendedText.containsFlag reports the flag on the
     * stored value.
     */
    public String getPropertyBag()
    {
        try
    	{
    	String value = this.propertyBag; 
    	if ("Y".equals(getHasExtendedText()) && ExtendedText.containsFlag(this.propertyBag))
    	{
        String newPropertyBag = ExtendedText.get(value);
        // This is a reference comparison, so any String object returned by get other than the one
        // passed in counts as new, even with equal text, and triggers the write-back.
        if (newPropertyBag != value)
        {
            // Uses the two-argument setColumnData without thread data, so after expansion the
            // table row and this field hold the same value.
            getTable().setColumnData("property_bag", newPropertyBag);
            // The field is replaced only if it still holds the reference read before the lookup.
            // If it was reassigned during get or the table write, that newer value is kept and
            // returned.
            this.propertyBag = (value == this.propertyBag) ? newPropertyBag : this.propertyBag;
        }
    	}
    	return this.propertyBag;
    	}
        catch (SDKException e)
        {
            // Checked SDKException and SQLException from the lookup or the table write are wrapped
            // in the unchecked CoreRuntimeException. The getter therefore declares no checked
            // exceptions, and callers such as differ, setColumns and getValue see a runtime
            // failure.
            throw new CoreRuntimeException(e);
        }
        catch (SQLException e)
        {
            throw new CoreRuntimeException(e);
        }    	
    }
     
    public void setBommParentObjectId(String newValue)
    {
    	this.bommParentObjectId = Column.truncateValue(newValue);
    }

    /**
     * Returned as stored; as an alternate-key column it is compared raw by found and
     * getAKColValue.
     */
    public String getBommParentObjectId()
    {
    	return bommParentObjectId;
    }
 
    public void setIsMirParent(String newValue)
    {
    	this.isMirParent = Column.truncateValue(newValue);
    }

    public String getIsMirParent()
    {
    	return isMirParent;
    }
 
    public void setDictionaryId(String newValue)
    {
    	this.dictionaryId = Column.truncateValue(newValue);
    }

    public String getDictionaryId()
    {
    	return dictionaryId;
    }
 
    /**
     * Private, unlike the other setters, so code outside the class can change the type code only
     * through clearAllProperties or setProperties.
     */
    private void setMirObjectTypeCd(String newValue)
    {
    	this.mirObjectTypeCd = Column.truncateValue(newValue);
    }

    /**
     * Returned as stored; the type code is never expanded.
     */
    public String getMirObjectTypeCd()
    {
    	return mirObjectTypeCd;
    }
 
    public void setMirObjectType(String newValue)
    {
    	this.mirObjectType = Column.truncateValue(newValue);
    }

    public String getMirObjectType()
    {
    	return mirObjectType;
    }

 
    public void setMirObjectName(String newValue)
    {
    	this.mirObjectName = Column.truncateValue(newValue);
    }

    
    /**
     * Same expand-on-read steps as getPropertyBag, writing back to the mir_object_name column. The
     * first read of a flagged value costs a lookup and a table write. Every later read repeats the
     * containsFlag test on the field as it then stands.
     */
    public String getMirObjectName()
    {
        try
        {
        String value = this.mirObjectName; 
        if ("Y".equals(getHasExtendedText()) && ExtendedText.containsFlag(this.mirObjectName))
        {
        String newMirObjectName = ExtendedText.get(value);
        // As in getPropertyBag, a String object other than the one passed in counts as new here,
        // even when its text is equal.
        if (newMirObjectName != value)
        {
            getTable().setColumnData("mir_object_name", newMirObjectName);
            this.mirObjectName = (value == this.mirObjectName) ? newMirObjectName : this.mirObjectName;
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
    
    public void setMirObjectUniqueName(String newValue)
    {
    	this.mirObjectUniqueName = Column.truncateValue(newValue);
    }

    /**
     * Returned as stored with no extended-text check, so found and getAKColValue compare the raw
     * unique name.
     */
    public String getMirObjectUniqueName()
    {
    	return mirObjectUniqueName;
    }    
 
    public void setDescriptionuq(String newValue)
    {
    	this.descriptionuq = Column.truncateValue(newValue);
    }

    /**
     * Expands like getPropertyBag and writes back to the descriptionuq column; differ calls it
     * while the extended-text switch is off.
     */
    public String getDescriptionuq()
    {
        try
        {
        String value = this.descriptionuq; 
        if ("Y".equals(getHasExtendedText()) && ExtendedText.containsFlag(this.descriptionuq))
        {
        String newDescriptionuq = ExtendedText.get(value);
        if (newDescriptionuq != value)
        {
            getTable().setColumnData("descriptionuq", newDescriptionuq);
            this.descriptionuq = (value == this.descriptionuq) ? newDescriptionuq : this.descriptionuq;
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
 
    public void setName(String newValue)
    {
    	this.name = Column.truncateValue(newValue);
    }

    /**
     * Expand-on-read for the name column. getValue("name"), setColumns(td) and differ all reach
     * this getter, so any of them can cause the table write.
     */
    public String getName()
    {
        try
        {
        String value = this.name;		
        if ("Y".equals(getHasExtendedText()) && ExtendedText.containsFlag(this.name))
        {
        String newName = ExtendedText.get(value);
        if (newName != value)
        {
            getTable().setColumnData("name", newName);
            // Keeps a newer reassignment of name over the expanded value, using the same reference
            // check as getPropertyBag.
            this.name = (value == this.name) ? newName : this.name;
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
 
    public void setNativeid(String newValue)
    {
    	this.nativeid = Column.truncateValue(newValue);
    }

    /**
     * Expand-on-read for nativeid, writing back to the nativeid column when get returns a
     * different String object.
     */
    public String getNativeid()
    {
        try
        {
        String value = this.nativeid; 
        if ("Y".equals(getHasExtendedText()) && ExtendedText.containsFlag(this.nativeid))
        {
        String newNativeid = ExtendedText.get(value);
        if (newNativeid != value)
        {
            getTable().setColumnData("nativeid", newNativeid);
            this.nativeid = (value == this.nativeid) ? newNativeid : this.nativeid;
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
    
    public void setNativetype(String newValue)
    {
    	this.nativetype = Column.truncateValue(newValue);
    }

    /**
     * Expand-on-read for nativetype; a failed write-back surfaces as CoreRuntimeException, not as
     * a checked exception.
     */
    public String getNativetype()
    {
        try
        {
        String value = this.nativetype; 
        if ("Y".equals(getHasExtendedText()) && ExtendedText.containsFlag(this.nativetype))
        {
        String newNativetype = ExtendedText.get(value);
        if (newNativetype != value)
        {
            getTable().setColumnData("nativetype", newNativetype);
            this.nativetype = (value == this.nativetype) ? newNativetype : this.nativetype;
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

    public void setEncoding(String newValue)
    {
    	this.encoding = Column.truncateValue(newValue);
    }

    /**
     * Expand-on-read for encoding, with the same gate on has_extended_text being exactly "Y".
     */
    public String getEncoding()
    {
        try
        {
        String value = this.encoding; 
        if ("Y".equals(getHasExtendedText()) && ExtendedText.containsFlag(this.encoding))
        {
        String newEncoding = ExtendedText.get(value);
        if (newEncoding != value)
        {
            getTable().setColumnData("encoding", newEncoding);
            this.encoding = (value == this.encoding) ? newEncoding : this.encoding;
        }
        }
        return this.encoding;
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
  
    public void setVendorname(String newValue)
    {
    	this.vendorname = Column.truncateValue(newValue);
    }

    /**
     * Expand-on-read for vendorname, writing the expanded value to the vendorname column.
     */
    public String getVendorname()
    {
        try
        {
        String value = this.vendorname; 
        if ("Y".equals(getHasExtendedText()) && ExtendedText.containsFlag(this.vendorname))
        {
        String newVendorname = ExtendedText.get(value);
        if (newVendorname != value)
        {
            getTable().setColumnData("vendorname", newVendorname);
            this.vendorname = (value == this.vendorname) ? newVendorname : this.vendorname;
        }
        }
        return this.vendorname;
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
 
    public void setToolname(String newValue)
    {
    	this.toolname = Column.truncateValue(newValue);
    }

    /**
     * Expand-on-read for toolname; getter calls made by setColumns(td) in its full branch reach
     * this method.
     */
    public String getToolname()
    {
        try
        {
        String value = this.toolname;          
        if ("Y".equals(getHasExtendedText()) && ExtendedText.containsFlag(this.toolname))
        {
        String newToolname = ExtendedText.get(value);
        if (newToolname != value)
        {
            getTable().setColumnData("toolname", newToolname);
            this.toolname = (value == this.toolname) ? newToolname : this.toolname;
        }
        }
        return this.toolname;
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
 
    public void setToolversion(String newValue)
    {
    	this.toolversion = Column.truncateValue(newValue);
    }

    /**
     * Expand-on-read for toolversion, following the same reference checks as getPropertyBag.
     */
    public String getToolversion()
    {
        try
        {
        String value = this.toolversion;
        if ("Y".equals(getHasExtendedText()) && ExtendedText.containsFlag(this.toolversion))
        {
        String newToolversion = ExtendedText.get(value);
        if (newToolversion != value)
        {
            getTable().setColumnData("toolversion", newToolversion);
            this.toolversion = (value == this.toolversion) ? newToolversion : this.toolversion;
        }
        }
        return this.toolversion;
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
 
    public void setFormatname(String newValue)
    {
    	this.formatname = Column.truncateValue(newValue);
    }

    /**
     * Expand-on-read for formatname, writing back to the formatname column.
     */
    public String getFormatname()
    {
        try
        {
        String value = this.formatname;
        if ("Y".equals(getHasExtendedText()) && ExtendedText.containsFlag(this.formatname))
        {
        String newFormatname = ExtendedText.get(value);
        if (newFormatname != value)
        {
            getTable().setColumnData("formatname", newFormatname);
            this.formatname = (value == this.formatname) ? newFormatname : this.formatname;
        }
        }
        return this.formatname;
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

 
    public void setFormatversion(String newValue)
    {
    	this.formatversion = Column.truncateValue(newValue);
    }

    /**
     * Expand-on-read for formatversion, writing back to the formatversion column.
     */
    public String getFormatversion()
    {
        try
        {
        String value = this.formatversion;
        if ("Y".equals(getHasExtendedText()) && ExtendedText.containsFlag(this.formatversion))
        {
        String newFormatversion = ExtendedText.get(value);
        if (newFormatversion != value)
        {
            getTable().setColumnData("formatversion", newFormatversion);
            this.formatversion = (value == this.formatversion) ? newFormatversion : this.formatversion;
        }
        }
        return this.formatversion;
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

 
	public void setBridgename(String newValue)
    {
    	this.bridgename = Column.truncateValue(newValue);
    }
    
    /**
     * Expand-on-read for bridgename; differ calls it while the extended-text switch is off.
     */
    public String getBridgename()
    {
        try
        {
        String value = this.bridgename;
        if ("Y".equals(getHasExtendedText()) && ExtendedText.containsFlag(this.bridgename))
        {
        String newBridgename = ExtendedText.get(value);
        if (newBridgename != value)
        {
            getTable().setColumnData("bridgename", newBridgename);
            this.bridgename = (value == this.bridgename) ? newBridgename : this.bridgename;
        }
        }
        return this.bridgename;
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
   
    public void setBridgeversion(String newValue)
    {
    	this.bridgeversion = Column.truncateValue(newValue);
    }

    /**
     * Expand-on-read for bridgeversion, writing back to the bridgeversion column.
     */
    public String getBridgeversion()
    {
        try
        {
        String value = this.bridgeversion;
        if ("Y".equals(getHasExtendedText()) && ExtendedText.containsFlag(this.bridgeversion))
        {
        String newBridgeversion = ExtendedText.get(value);
        if (newBridgeversion != value)
        {
            getTable().setColumnData("bridgeversion", newBridgeversion);
            this.bridgeversion = (value == this.bridgeversion) ? newBridgeversion : this.bridgeversion;
        }
        }
        return this.bridgeversion;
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

   
    public void setSource(String newValue)
    {
    	this.source = Column.truncateValue(newValue);
    }
  
    /**
     * Expand-on-read for source, the last column that setColumns(td) and differ read through an
     * expanding getter.
     */
    public String getSource()
    {
        try
        {
        String value = this.source;
        if ("Y".equals(getHasExtendedText()) && ExtendedText.containsFlag(this.source))
        {
        String newSource = ExtendedText.get(value);
        if (newSource != value)
        {
            getTable().setColumnData("source", newSource);
            this.source = (value == this.source) ? newSource : this.source;
        }
        }
        return this.source;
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

   
    public void setProfileid(String newValue)
    {
    	this.profileid = Column.truncateValue(newValue);
    }

    /**
     * Returned as stored, with no expansion, even when has_extended_text is "Y".
     */
    public String getProfileid()
    {
    	return profileid;
    }

}

//     End ORMMirMetadataOrigin
