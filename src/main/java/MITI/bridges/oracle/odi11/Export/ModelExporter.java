/*
 * Turns a MIR store model into ODI models, datastores, columns, keys, indexes and references.
 * export dispatches on the store type: type 0 goes to the relational path and type 2 to the
 * flat-file path; any other type is only logged. The relational path first exports every
 * exportable table and view through exportClassifier, then makes a second pass over the tables for
 * foreign keys. That order lets parent datastores be found through exportProcessor.getDatastore,
 * and lets column names be read back from uniqueNamesManager. Both paths rely on the same shared
 * state: exportProcessor maps each classifier to its datastore, and uniqueNamesManager maps each
 * MIR element to the unique ODI name actually given to it. Keys, indexes and references find their
 * columns only through those registered names, so columns must be exported before any of them.
 */
package MITI.bridges.oracle.odi11.Export;

import MITI.MIRException;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.bridges.oracle.odi.common.utils.AbstractSystemTypesMapper;
import MITI.bridges.oracle.odi.common.utils.BridgeUtils;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIROracleDataIntegrator11.MBE_ODI;
import MITI.sdk.MIRAssociationRoleNameMap;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRCandidateKey;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDesignLevelType;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFlatTextFile;
import MITI.sdk.MIRForeignKey;
import MITI.sdk.MIRIndex;
import MITI.sdk.MIRIndexMember;
import MITI.sdk.MIRKey;
import MITI.sdk.MIRNamespace;
import MITI.sdk.MIRSQLViewEntity;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRStructuralFeature;
import MITI.sdk.MIRType;
import MITI.sdk.util.ObjectCollector;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;
import java.util.SortedSet;
import java.util.UUID;

import oracle.odi.domain.DomainRuntimeException;
import oracle.odi.domain.OdiDomainException;
import oracle.odi.domain.model.OdiColumn;
import oracle.odi.domain.model.OdiDataStore;
import oracle.odi.domain.model.OdiKey;
import oracle.odi.domain.model.OdiModel;
import oracle.odi.domain.model.OdiReference;
import oracle.odi.domain.model.ReferenceColumn;
import oracle.odi.domain.relational.ColumnNotFoundException;
import oracle.odi.domain.topology.OdiLogicalSchema;

public class ModelExporter extends AbstractExporter
{
    /**
     * ODI Unique name manager
     */
    OdiUniqueNamesManager uniqueNamesManager = new OdiUniqueNamesManager();
    /**
     * Taken from the export processor; every ODI name, alias, code and default value passes
     * through getValidString with the rule field for its kind (datastore name, column name, key
     * name and so on) before it is used.
     */
    OdiStringValidator stringValidator;

    public ModelExporter(OdiExportProcessor exportProcessor)
    {
        super(exportProcessor);
        stringValidator = exportProcessor.getStringValidator();
    }

    /**
     * Gives the same exportability test for tables, views and flat files, and is applied again in
     * the foreign key pass so the same classifiers are skipped there.
     */
    boolean isExported(MIRClassifier classifier)
    {
    	// classifier contained by connection package is not exportable
        if (classifier.getParent() instanceof MIRConnectionPackage)
        {
            // A classifier whose parent is a connection package is rejected before design level or
            // data package are looked at.
            return false;
        }

        // Logical-only classifiers and classifiers with no data package are also not exported.
        return (classifier.getDesignLevel() != MIRDesignLevelType.LOGICAL_ONLY &&
                classifier.getDataPackage() != null);
    }

    public void export(MIRStoreModel mirStoreModel) throws Exception
    {
        // Store type 0 is handled as relational and 2 as file-based; every other value only logs a
        // warning and creates nothing.
        byte storeType = mirStoreModel.getStoreType();
        if (storeType == 0)
            exportRelationalStore(mirStoreModel);
		else if(storeType == 2)
			exportFileStore(mirStoreModel);
		else
			MBE_ODI.WARN_UNKNOWN_DATASTORE_TYPE.log(new Object[]{ storeType, BridgeUtils.getObjectPhysicalName(mirStoreModel) });
    }

    private void exportRelationalStore(MIRStoreModel mirStoreModel) throws Exception
    {
        String systemType = mirStoreModel.getSystemType();

        // The system type is matched case-insensitively against a fixed list; a store whose system
        // type is not listed logs a warning and contributes no ODI objects at all.
        if (!systemType.equalsIgnoreCase("ORACLE_DATA_INTEGRATOR_API.FILE") &&
            !systemType.equalsIgnoreCase("ORACLE") &&
            !systemType.equalsIgnoreCase("MICROSOFT SQL SERVER") &&
            !systemType.equalsIgnoreCase("DB2/UDB") &&
            !systemType.equalsIgnoreCase("TERADATA") && 
	        !systemType.equalsIgnoreCase("ORACLE_DATA_INTEGRATOR_API.GENERIC_SQL") &&
	        !systemType.equalsIgnoreCase("ORACLE_DATA_INTEGRATOR_API.COMPLEX_FILE") &&
	        !systemType.equalsIgnoreCase("MYSQL") &&
	        !systemType.equalsIgnoreCase("POSTGRESQL"))
        {
	        MBE_ODI.WARN_BRIDGE_UNSUPPORTED_SYSTEM_TYPE.log(
	            new Object[]{BridgeUtils.getObjectPhysicalName(mirStoreModel), systemType});
	        return;
        }

        MIRDataTypeConverter converter;
    	try
    	{
    		// The converter is built from the store's own system type and major, minor and release
    		// numbers, and targets the ODI API data store; it later supplies both column datatypes
    		// and the ODI technology code.
    		MIRDataStoreVersion mirDataStoreVersion = new MIRDataStoreVersion(
    				systemType,
    				mirStoreModel.getSystemMajorVersion(),
    				mirStoreModel.getSystemMinorVersion(),
    				mirStoreModel.getSystemReleaseVersion());
    		
    		converter = new MIRDataTypeConverter(mirDataStoreVersion, "ORACLE_DATA_INTEGRATOR_API");
    	}
    	// the converter of the build refuses an unknown data store with an unchecked exception
    	catch (RuntimeException e)
    	{
    		MBE_ODI.WARN_UNSUPPORTED_SYSTEM_TYPE.log(
                    new Object[]{BridgeUtils.getObjectPhysicalName(mirStoreModel), systemType});
            return;
    	}

        MIRContent mirContent = mirStoreModel.getContent();
        // Without content there is no catalog name to prefix model names with, so the store is
        // skipped.
        if (mirContent == null)
        {
            BridgeUtils.debugMsg("Can't get Content for StoreModel '" + mirStoreModel + "'");
            return;
        }

        // ODI model is a catalog, logical schema is a schema
        String contentName = BridgeUtils.getObjectPhysicalName(mirContent);
        // contentName becomes the prefix of every model name built in exportClassifier, so an
        // empty name stops the whole store.
        if (BridgeUtils.isNullOrEmpty(contentName))
        {
            BridgeUtils.debugMsg("Can't get Catalog name for StoreModel '" + mirStoreModel + "'");
            return;
        }

        // get the ODI logical schema for the technology
        String odiModelTechName = AbstractSystemTypesMapper.getOdiTechCode(converter);
        // One logical schema is obtained per store, chosen by the technology code derived from the
        // converter, and it is shared by every table and view of this store.
        OdiLogicalSchema odiLogicalSchema = exportProcessor.getNewOdiLogicalSchema(odiModelTechName);
        if (odiLogicalSchema == null)
        {
            BridgeUtils.debugMsg("Can't get logical schema for StoreModel '" + mirStoreModel + "'");
            return;
        }

        // Tables
        // get tables
        ObjectCollector collector = new ObjectCollector(new short[] { MIRElementType.CLASS });
        // The collected tables are kept because the foreign key pass below walks the same set
        // again.
        Set<MIRClass> tables = collector.collect(mirStoreModel);

        if (tables.size() > 0)
        {
            MBE_ODI.MSG_EXPORTING_DBTABLES.log(new Object[]{tables.size()});
            for (MIRClass mirClass : tables)
            {
                // Non-exportable tables are skipped here and again in the foreign key loop, so no
                // reference is attempted for a table without a datastore.
                if (!isExported(mirClass)) continue;

                // create ODI DataStore
                exportClassifier(contentName, odiLogicalSchema, mirClass, converter);
            }
        }

        // Views
        // get Views
        collector = new ObjectCollector(new short[] { MIRElementType.SQL_VIEW_ENTITY });
        // Views come back as a raw collection, hence the cast of each element below.
        Collection views = collector.collect(mirStoreModel);

        if (views.size() > 0)
        {
            MBE_ODI.MSG_EXPORTING_DBVIEWS.log(new Object[]{views.size()});

            for (Iterator it = views.iterator(); it.hasNext();)
            {
                MIRSQLViewEntity mirSQLViewEntity = (MIRSQLViewEntity) it.next();
                if (!isExported(mirSQLViewEntity)) continue;

                // create ODI DataStore
                exportClassifier(contentName, odiLogicalSchema, mirSQLViewEntity, converter);
            }
        }

        // Foreign keys
        MBE_ODI.MSG_EXPORTING_FK.log(new Object[0]);
        // Foreign keys are exported only after every table and view has been created, because a
        // reference needs the parent datastore and the registered names of its columns; views are
        // not walked in this pass.
        for (MIRClass mirClass : tables)
        {
            if (!isExported(mirClass)) continue;

            exportForeignKeys(mirClass, converter);
        }
    }

    /**
     * Exports classifier.
     *
     * @param contentName Model Name
     * @param mirClassifier MIRClassifier object
     */
    void exportClassifier(String contentName, OdiLogicalSchema odiLogicalSchema, 
    		MIRClassifier mirClassifier, MIRDataTypeConverter converter) throws Exception
    {
        // create ODI model
        MIRNamespace schema = mirClassifier.getNamespace();
		String odiDatastoreName, odiDatastoreAlias;
		// The datastore name comes from the physical name and the alias from the logical name,
		// each validated with its own rule.
		odiDatastoreName = stringValidator.getValidString(stringValidator.odiDatastoreName, 
				BridgeUtils.getObjectPhysicalName(mirClassifier));
		odiDatastoreAlias = stringValidator.getValidString(stringValidator.odiDatastoreAlias,
				mirClassifier.getName());
		
		String modelName;
		String modelDescription;
        // Use namespace as the model
        if (schema == null || BridgeUtils.isNoNamed(schema))
        {
            modelName = contentName + ".Tables"; // default schema name
            modelDescription = "";
        }
        else
        {
            modelName = contentName + "." + BridgeUtils.getObjectPhysicalName(schema);
            modelDescription = schema.getDescription();
            if (BridgeUtils.isNullOrEmpty(modelDescription))
            {
                modelDescription = schema.getRootModel().getDescription();
            }
        }
        // Only the model name has apostrophes turned into backticks, so "SALES.O'NEIL" gives the
        // name "SALES.O`NEIL" while the code is validated from the original "SALES.O'NEIL".
        String odiModelName = stringValidator.getValidString(stringValidator.odiModelName, modelName.replace("'", "`"));
        String odiModelCode = stringValidator.getValidString(stringValidator.odiModelCode, modelName);
        
        // All classifiers of the same schema request the same model name, code and description
        // from the export processor.
        OdiModel odiModel = exportProcessor.getModel(odiLogicalSchema, odiModelName, odiModelCode, modelDescription);
        // create ODI datastore

        OdiDataStore odiDataStore = createDatastore(
        		odiModel, mirClassifier, odiDatastoreName, odiDatastoreAlias, mirClassifier.getDescription());

        // The datastore type is chosen from the classifier's class: MIRClass gives TABLE,
        // MIRSQLViewEntity gives VIEW, and any other classifier leaves the type unset.
        OdiDataStore.DataStoreType dsType = null;
        if (mirClassifier instanceof MIRClass) // this means table
        {
        	dsType = OdiDataStore.DataStoreType.TABLE;
        }
        else if (mirClassifier instanceof MIRSQLViewEntity) // this means view
        {
        	dsType = OdiDataStore.DataStoreType.VIEW;
        }
        
        // create ODI columns
        if (odiDataStore != null)
        {
            // Columns, keys and indexes are exported before the datastore type is set; nothing is
            // done when createDatastore returned null.
            exportColumns(mirClassifier, odiDataStore, converter);
            if (dsType != null)
            {
            	odiDataStore.setDataStoreType(dsType);
            }
        }
        
    }

    private void exportFileStore(MIRStoreModel mirStoreModel)throws MIRException
    {
        // Flat Files
        // get Flat Files
		ObjectCollector collector = new ObjectCollector(new short[] { MIRElementType.FLAT_TEXT_FILE });
		Collection flatFiles = collector.collect(mirStoreModel);

		MBE_ODI.MSG_EXPORTING_FILES.log(new Object[]{flatFiles.size()});

		// get technology

		MIRDataStoreVersion fileVersion = new MIRDataStoreVersion(
				"ORACLE_DATA_INTEGRATOR_API.FILE",
				1, 0, 0);
		
		MIRDataTypeConverter converter = new MIRDataTypeConverter(fileVersion, "ORACLE_DATA_INTEGRATOR_API");

		// get the ODI logical schema for files
		OdiLogicalSchema logicalSchema =
			exportProcessor.getNewOdiLogicalSchema("FILE");
		if (logicalSchema == null)
		{
			BridgeUtils.debugMsg("Can't get logical schema for File '" + mirStoreModel + "'");
			return;
		}

		for (Iterator it = flatFiles.iterator(); it.hasNext(); )
		{
			MIRFlatTextFile file = (MIRFlatTextFile)it.next();
			BridgeUtils.debugMsg("Exporting File '" + file.toString() + "'");

			if (!isExported(file))
			{
				BridgeUtils.debugMsg(". this file is not exportable");
				continue;
			}

			// create ODI DataStore
			exportFile(logicalSchema, file, converter);
		}
	}

	void exportFile(OdiLogicalSchema schema, MIRFlatTextFile mirFile, MIRDataTypeConverter converter)
    {
        // create ODI model
        String modelName = BridgeUtils.getObjectPhysicalName(mirFile.getRootModel());
        String odiModelName = stringValidator.getValidString(stringValidator.odiModelName, modelName);
        String odiModelCode = stringValidator.getValidString(stringValidator.odiModelCode, modelName);
        
        OdiModel odiModel =
        	exportProcessor.getModel(schema, odiModelName, odiModelCode, "");
        // create ODI datastore
        OdiDataStore odiDataStore = createDatastore(
            odiModel,
            mirFile,
            stringValidator.getValidString(stringValidator.odiDatastoreName, BridgeUtils.getObjectPhysicalName(mirFile)),
            stringValidator.getValidString(stringValidator.odiDatastoreAlias, mirFile.getName()),
            mirFile.getDescription());

        // create ODI columns
        if (odiDataStore != null)
        {
            exportColumns(mirFile, odiDataStore, converter);
            // Flat files are always typed as TABLE datastores.
            odiDataStore.setDataStoreType(OdiDataStore.DataStoreType.TABLE);
        }


	}

	/**
     * @param odiDatastoreName Qualified name
     * @param odiDatastoreAlias Oracle alias
     */
    private OdiDataStore createDatastore(
    		OdiModel odiModel,
        MIRClassifier mirClassifier,
        String odiDatastoreName,
        String odiDatastoreAlias,
        String odiDatastoreDescription)
    {
        // A classifier that already has a datastore gets it back unchanged, so unique naming,
        // alias, description and registration happen only on the first call for that classifier.
        OdiDataStore odiDataStore = exportProcessor.getDatastore(mirClassifier);
        if (odiDataStore == null)
        {
            // The name is made unique among the datastores of the model's global sub-model, and
            // registerUniqueName keeps both the requested and the actual name for the classifier.
            String odiDatastoreUniqueName =
            	uniqueNamesManager.getCollectionUniqueName(
            		odiModel.getGlobalSubModel().getDataStores(), odiDatastoreName, stringValidator.odiDatastoreName);
            uniqueNamesManager.registerUniqueName(mirClassifier, odiDatastoreName, odiDatastoreUniqueName);
            odiDataStore = new OdiDataStore(odiModel, odiDatastoreUniqueName);

            // An empty alias leaves the datastore's default alias untouched.
            if (!BridgeUtils.isNullOrEmpty(odiDatastoreAlias))
            {
                odiDataStore.setDefaultAlias(odiDatastoreAlias);            	
            }
            // An empty description falls back to the classifier's own description; if that is
            // empty too, no description is set.
            if (!BridgeUtils.isNullOrEmpty(odiDatastoreDescription))
            {
                odiDataStore.setDescription(odiDatastoreDescription);           	
            }
            else	// fall back to the classifier description
            {
				if (!BridgeUtils.isNullOrEmpty(mirClassifier.getDescription()))
				{
					odiDataStore.setDescription(mirClassifier.getDescription());
				}
			}

            // add ODI datastore to ODI model
            exportProcessor.addDataStore(mirClassifier, odiDataStore);
        }

        return odiDataStore;
    }

    /**
     * Exports columns (features).
     */
    void exportColumns(
    	MIRClassifier mirClassifier,
        OdiDataStore odiDataStore,
        MIRDataTypeConverter converter)
    {
        // Columns are filled only when the datastore has no columns yet and its model has a
        // logical schema, so a datastore reused from an earlier call is never filled a second
        // time.
        if (odiDataStore != null &&
        		odiDataStore.getColumns().size() <= 0 &&
        		odiDataStore.getModel() != null &&
        		odiDataStore.getModel().getLogicalSchema() != null)
        {
        	// create ODI columns
            for (Iterator it = mirClassifier.getFeatureIterator(); it.hasNext(); )
            {
                // Every feature becomes one column in iterator order, and each column's unique
                // name is registered so that later key, index and reference code can find it.
                exportOdiColumn((MIRFeature)it.next(), odiDataStore, converter);
            }

            // Keys and indexes are exported only for classifiers whose element type is CLASS.
            if (mirClassifier.getElementType() == MIRElementType.CLASS)
            {
                MIRClass mirClass = (MIRClass)mirClassifier;
                MIRCandidateKey pk = mirClass.getPrimaryCandidateKey();

                // create ODI ALT_KEY/PK
                for (Iterator it = mirClass.getKeys().iterator(); it.hasNext(); )
                {
                    MIRKey mirKey = (MIRKey)it.next();
                    // Only candidate keys are exported here; the key equal to the primary
                    // candidate key becomes PRIMARY_KEY and the rest become ALTERNATE_KEY. Foreign
                    // keys are left for the separate pass.
                    if (mirKey instanceof MIRCandidateKey)
                        exportOdiKey(mirKey, mirKey.equals(pk), odiDataStore);
                }

                // create ODI INDEX
                for (Iterator it = mirClass.getIndexes().iterator(); it.hasNext(); )
                {
                	MIRIndex mirIndex = (MIRIndex)it.next();
                	// indKey starts as null for each index; the first member creates the ODI key
                	// and later members only add columns to it, so an index with no members
                	// produces no ODI object.
                	OdiKey indKey=null;
                	SortedSet sms = mirIndex.getIndexMembers();
                	for (Iterator iter = sms.iterator(); iter.hasNext();)
                	{
                	 MIRIndexMember idxm = (MIRIndexMember)iter.next();  
                	 MIRAttribute attr = idxm.getAttribute();
                	 indKey=exportOdiIndex(mirIndex, attr, odiDataStore, indKey);                    
                	}
               }
            }
        }
        else
        {
            BridgeUtils.debugMsg(".can't export columns for Classifier '" + mirClassifier + "'"); 
        }
    }

    /**
     * Exports a feature as an ODI column of the datastore.
     *
     * @param mirFeature DataMiner feature
     * @param odiDataStore ODI datastore owning the column
     * @return actual ODI column
     */
    private OdiColumn exportOdiColumn(
    	MIRFeature mirFeature,
        OdiDataStore odiDataStore,
        MIRDataTypeConverter converter)
    {
        // The column name is the validated physical name of the feature.
        String odiColumnName = stringValidator.getValidString(
        		stringValidator.odiColumnName, BridgeUtils.getObjectPhysicalName(mirFeature));

        // this is an important exception
        if (BridgeUtils.isNullOrEmpty(odiColumnName))
            throw new IllegalStateException(
            		"Unnamed column in '"+odiDataStore+"', in exportOdiColumn(...)");

        // The column name is made unique among the datastore's existing columns and registered, so
        // getExportedName on this feature later returns uniqueOdiColumnName rather than
        // odiColumnName.
        String uniqueOdiColumnName =
        	uniqueNamesManager.getCollectionUniqueName(
        		odiDataStore.getColumns(), odiColumnName, stringValidator.odiColumnName);
        uniqueNamesManager.registerUniqueName(mirFeature, odiColumnName, uniqueOdiColumnName);

        OdiColumn odiColumn = new OdiColumn(odiDataStore, uniqueOdiColumnName);

        MIRType mirType = mirFeature.getType();
        // A feature with no type gets a column that has only its name.
        if (mirType != null)
        {
            String datatype = "";
            try
            {
                // If the converter cannot map the type, the failure is logged and the datatype
                // stays the empty string, which is still passed to setDataTypeCode below.
                datatype = converter.getExportType(mirType).getStoreDatatype();
            }
            catch (MIRException e)
            {
            	// log and keep the empty type
            	MBE_ODI.DBG_WRONG_DATATYPE_CODE.log(new Object[]{odiDataStore.getName(), mirFeature.getName(), datatype});
            }

            // Type
            try
            {
                odiColumn.setDataTypeCode(datatype);
            }
            catch(DomainRuntimeException dre)
            {
            	// A datatype rejected by the ODI domain stops the export with an
            	// IllegalStateException carrying the datastore, feature and datatype in its
            	// message.
            	throw new IllegalStateException(MBE_ODI.DBG_DATATYPE_CHANGED.getMessage(new Object[]{odiDataStore.getName(), mirFeature.getName(), datatype}));
            }
            // Length
            odiColumn.setLength(mirType.getLength());
            // Default value
            odiColumn.setDefaultValue(
            	stringValidator.getValidString(
            		stringValidator.odiColumnDefaultValue, mirType.getInitialValue()));
            // Scale
            odiColumn.setScale(mirType.getScale());
            // Mandatory
            if (mirFeature instanceof MIRStructuralFeature)
            	odiColumn.setMandatory(!((MIRStructuralFeature)mirFeature).getOptional());
            // description
            odiColumn.setDescription(mirFeature.getDescription());
        }

        return odiColumn;
    }

    /**
     * Exports an attribute list ODI Index(attribute isn't added directly to the ODI datastore!)
     *
     * @param mirIndex DataMiner Index
     * @param mirAttribute DataMiner Index's attribute
     * @param odiDataStore ODI datastore("Primary" datastore for this index)
     * @return actual ODIIndex
     */
    private OdiKey exportOdiIndex(
    	MIRIndex mirIndex,    	
        MIRAttribute mirAttribute, 
        OdiDataStore odiDataStore,
        OdiKey odiIndex)
	{

		// index name
	    if(odiIndex==null){
		String name = null;
		// For an unnamed index the name is the parent's physical name followed by "_" and each
		// member's physical name. For example, parent "ORDERS" with members "CUST_ID" and "ODATE"
		// gives "ORDERS_CUST_ID_ODATE"; with one member it is built from mirAttribute, as in
		// "ORDERS_CUST_ID".
		if (BridgeUtils.isNoNamed(mirIndex))
		{
			// generate name
			// format: index owner db name + attr dbnames
			
			  String prefix = BridgeUtils.getObjectPhysicalName(mirIndex.getParent());
			    if( mirIndex.getIndexMemberCount()> 1)
			    { 
			    String attCol="";			    			
			    for (Iterator attr = mirIndex.getIndexMemberIterator(); attr.hasNext(); ) {
				    MIRIndexMember stm = (MIRIndexMember)attr.next();
				    MIRAttribute attr1 = stm.getAttribute();
				    attCol = attCol+"_"+BridgeUtils.getObjectPhysicalName(attr1);
				      }
			    name=prefix+attCol;
			    
			    }
			    else name = prefix+"_"+BridgeUtils.getObjectPhysicalName(mirAttribute);
		
		}
		else
		{
			name = BridgeUtils.getObjectPhysicalName(mirIndex);
		}
		// The "IDX_" prefix is added before validation, giving for example "IDX_ORDERS_CUST_ID"
		// for the one-member case above.
		name = stringValidator.getValidString(stringValidator.odiKeyName, "IDX_" + name);
		
		// create ODI idx 
		String uniqueOdiKeyName = uniqueNamesManager.getCollectionUniqueName(
		    	odiDataStore.getKeys(), name, stringValidator.odiKeyName);
		odiIndex = new OdiKey(odiDataStore, uniqueOdiKeyName);
		// A unique index is exported as an ALTERNATE_KEY and any other index as INDEX.
		if(mirIndex.getUnique()) odiIndex.setKeyType(OdiKey.KeyType.ALTERNATE_KEY);
		else odiIndex.setKeyType(OdiKey.KeyType.INDEX);
		BridgeUtils.debugMsg("Created Index '" + odiIndex.getName() + "'");
		
	    }
		// The column is looked up by the name registered when columns were exported, so this works
		// only after exportOdiColumn has run for the attribute.
		String odiColumnName = uniqueNamesManager.getExportedName(mirAttribute);
		
		try
	    {
		    OdiColumn column = odiDataStore.getColumn(odiColumnName);
		    if (column != null)
		    {
				// attribute can used in several aggregates,don't repeat columns for the index
				boolean next = false;
				// The linear scan over the key's columns stops an attribute that appears more than
				// once from adding the same column twice.
				for (Iterator it = odiIndex.getColumns().iterator(); it.hasNext(); )
				{
					OdiColumn odiColumn = (OdiColumn)it.next();
					if (odiColumn.equals(column))
					{
						next = true;
						break;
					}
				}
				if (next == false)
				{
					odiIndex.addColumn(column);
					BridgeUtils.debugMsg("Added Index column '" + column.getName() + "'");
				}
		    }
			else{
				BridgeUtils.debugMsg("Can't get ODI Index column '" + mirAttribute.getPhysicalName() + "'");

		    }		
	
			
	    }
		catch (OdiDomainException e) // column not found
	    {
			BridgeUtils.debugMsg("Can't get ODI Column '" + odiColumnName + "' in ODI Datastore '" + odiDataStore + "'");
		}
		return odiIndex;
		
	}

   
    /**
     * Exports key (PK/ALT_KEY)
     *
     * @param mirKey DataMiner Key
     * @param isPrimary Is Primary Key?
     * @param odiDataStore Output ODI datastore
     */
    private void exportOdiKey(
    	MIRKey mirKey,
        boolean isPrimary,
        OdiDataStore odiDataStore)
    {
        // key name
        String keyName = BridgeUtils.getObjectPhysicalName(mirKey);
        String prefix = (isPrimary ? "PK_" : "AK_");

        // An unnamed key gets "PK_" or "AK_" followed by a random UUID, so the generated name
        // differs on every run before it is made unique.
        if (keyName == null || keyName.length() == 0)
        {
        	// generate name
 			// format: key type prefix + random UUID
        	keyName = stringValidator.getValidString(stringValidator.odiKeyName, prefix+UUID.randomUUID());
        }
        else
        {
        	keyName = stringValidator.getValidString(stringValidator.odiKeyName, keyName);
        }
     
        // create ODI Key
        String uniqueOdiKeyName = uniqueNamesManager.getCollectionUniqueName(
        	odiDataStore.getKeys(), keyName, stringValidator.odiKeyName);
        OdiKey odiKey = new OdiKey(odiDataStore, uniqueOdiKeyName);
        odiKey.setKeyType(isPrimary ? OdiKey.KeyType.PRIMARY_KEY : OdiKey.KeyType.ALTERNATE_KEY);
        BridgeUtils.debugMsg("Created " + odiKey.getKeyType().toString() + " " + uniqueOdiKeyName);

        // add PK/ALT_KEY columns to the key
        for (Iterator it = mirKey.getAttributes().iterator(); it.hasNext(); )
        {
            MIRAttribute mirAttribute = (MIRAttribute)it.next();
            try
            {
                // Each key attribute is found through its registered exported column name; a
                // ColumnNotFoundException is logged and that attribute is skipped, so the key can
                // end up with fewer columns than the MIR key.
                OdiColumn odiColumn = odiDataStore.getColumn(uniqueNamesManager.getExportedName(mirAttribute));
                odiKey.addColumn(odiColumn);
            }
            catch (ColumnNotFoundException e)
            {
                BLIB.DBG_DEBUG.log(e, new Object[]{"Oracle column not found exception"});
            }
        }
     }

    private MIRAttribute findPkAttributeForFk(MIRForeignKey flKey,
                                              MIRCandidateKey pk,
                                              MIRAttribute child)
    {
        MIRAttribute parent = null;

		// find corresponding source attribute
		for (Iterator it = child.getDestinationOfAssociationRoleNameMaps().iterator(); it.hasNext(); )
		{
			MIRAssociationRoleNameMap nameMap = (MIRAssociationRoleNameMap)it.next();
			if (nameMap.getForeignKey().equals(flKey))
			{
				parent = nameMap.getSourceAttribute();
				break;
			}
		}

        // sample was found
        if (parent != null)
            return parent;
		
		// old logic by using exported names
		String alias = uniqueNamesManager.getExportedName(child);
		for (Iterator it = pk.getAttributes().iterator(); it.hasNext(); )
		{
			MIRAttribute attr = (MIRAttribute)it.next();
			if (uniqueNamesManager.getExportedName(attr).equals(alias))
			{
				parent = attr;
				break;
			}
		}

		return parent;
    }
    
    /**
     * Exports Foreign Keys
     *
     * @param mirClass Table with foreign keys
     */
    private void exportForeignKeys(MIRClass mirClass, MIRDataTypeConverter converter)
    {
		/*
		 The logic is:
		 1. loop through the keys of each class;
		 2. get a pk class;
		 3. get a destination class by destination attributes;
		 4. find references to store datastore, map them
			(reference column = mapped destination attributes!);
		 5. if an reference exist and the pk class's match
			add reference column.
		 */
        String tech = AbstractSystemTypesMapper.getOdiTechCode(converter);
	    // Without an ODI technology code no foreign key of this class is exported.
	    if(tech==null){
	    	BridgeUtils.debugMsg("Can't export Foreign Keys for unknown technology. DataStore type: " + converter.getTargetDataStore().getDataStoreType());
	    	return;
	    }
        // get ODI datastore of provided MIR Class
        OdiDataStore odiTableOrViewDatastore = exportProcessor.getDatastore(mirClass);

        // get its keys
        Collection mirKeys = mirClass.getKeys();

        // get SortedSet keys of type FK:
        for (Iterator it = mirKeys.iterator(); it.hasNext(); )
        {
            MIRKey mirKey = (MIRKey)it.next();
            // Only keys whose element type is FOREIGN_KEY are handled here; candidate keys were
            // exported with the columns.
            if (mirKey.getElementType() == MIRElementType.FOREIGN_KEY)
            {
                MIRForeignKey mirForeignKey = (MIRForeignKey)mirKey;
                MIRClass fkMirClass = (MIRClass)mirForeignKey.getParent();

                // FK class candidate key count = PK classes key count for the same FK :
                MIRCandidateKey mirPrimaryKey = mirForeignKey.getCandidateKey();
                // A foreign key with no referenced candidate key cannot be mapped and is skipped
                // with a warning.
                if (mirPrimaryKey == null)
                {
                	MBE_ODI.WARN_CANT_ADD_FK_NONPK.log(new Object[]{BridgeUtils.getObjectPhysicalName(fkMirClass), mirForeignKey.toString()});
                	continue;
                }
                MIRClass parentMirClass = (MIRClass)mirPrimaryKey.getParent();
                // The FK and PK must have the same number of attributes; for example, a two-column
                // FK pointing at a one-column PK is skipped with a warning.
                if (mirForeignKey.getAttributeCount() != mirPrimaryKey.getAttributeCount())
                {
                    MBE_ODI.WARN_CANT_ADD_DIFF_SZ_FK_PK.log(new Object[]{BridgeUtils.getObjectPhysicalName(fkMirClass), mirForeignKey.toString(), parentMirClass.getName()});
                    continue;
                }

                // build the reference name
                String fkName = "";
                // An unnamed FK gets "FK_", a random UUID, then the child and parent physical
                // names, each joined by "_".
                if (BridgeUtils.isNoNamed(mirForeignKey))
                {
                	String suffix = UUID.randomUUID().toString();
                	fkName = "FK_" + suffix + '_' + BridgeUtils.getObjectPhysicalName(fkMirClass) + '_' + BridgeUtils.getObjectPhysicalName(parentMirClass);
                }
                else
                {
                    fkName = BridgeUtils.getObjectPhysicalName(mirForeignKey);
                }
                
                fkName = stringValidator.getValidString(
                		stringValidator.odiReferenceName, fkName);

                // The reference name is made unique among the child datastore's outbound
                // references.
                String odiReferenceName =
                	uniqueNamesManager.getCollectionUniqueName(
                		odiTableOrViewDatastore.getOutboundReferences(),
                		fkName, stringValidator.odiReferenceName);

                // get primary ODI datastore
                final OdiDataStore parentOdiDatastore = exportProcessor.getDatastore(parentMirClass);
                // A parent table that was never exported has no datastore, so the reference is
                // skipped.
                if (parentOdiDatastore == null)
                {
                    MBE_ODI.DBG_UNDEFINED_PK_DATASTORE.log(new Object[]{odiReferenceName, BridgeUtils.getObjectPhysicalName(parentMirClass)});
                    continue;
                }

                OdiReference odiReference = null;
                // If the child already has an outbound reference to the same parent datastore,
                // that reference is found here and this FK adds nothing. As a result, only the
                // first FK between a given pair of datastores is exported.
                for (Iterator refIt = odiTableOrViewDatastore.getOutboundReferences().iterator(); refIt.hasNext(); )
                {
                    OdiReference odiRef = (OdiReference)refIt.next();
                    if (odiRef.getPrimaryDataStore().equals(parentOdiDatastore))
                    {
                        odiReference = odiRef;
                        break;
                    }
                }

                // only if odiReference wasn't created yet
                if (odiReference == null)
                {
                    // get attribute, map the reference to columns
                    // PK attributes == FK attributes typically
                    for (Iterator attIt = mirForeignKey.getAttributes().iterator(); attIt.hasNext(); )
                    {
                        OdiColumn fkColumn = null, pkColumn = null;

                        // get FK attribute
                        MIRAttribute fkMirAttribute = (MIRAttribute)attIt.next();

                        // now find the sample in the source PK:
                        MIRAttribute pkMirAttribute = findPkAttributeForFk(mirForeignKey, mirPrimaryKey, fkMirAttribute);

                        // An FK attribute with no matching PK attribute is skipped, and the
                        // remaining attributes are still tried.
                        if (pkMirAttribute == null)
                        {
                            MBE_ODI.DBG_CANT_FK_PARENT.log(new Object[]{odiReferenceName, BridgeUtils.getObjectPhysicalName(fkMirAttribute), mirClass.getName()});
                            continue;
                        }

                        // now get columns
                        // get FK column in child table
                        try
                        {
                        	String name = uniqueNamesManager.getExportedName(fkMirAttribute);
                            fkColumn = odiTableOrViewDatastore.getColumn(name);
                        }
                        catch (OdiDomainException e) // column not found
                        {
                            MBE_ODI.DBG_CANT_GET_COLUMNS.log(new Object[]{odiReferenceName, uniqueNamesManager.getExportedName(fkMirAttribute), odiTableOrViewDatastore.getName()});
                        }

                        // get PK column in parent collection
                        try
                        {
                        	String name = uniqueNamesManager.getExportedName(pkMirAttribute);
                        	pkColumn = parentOdiDatastore.getColumn(name);
                            
                        }
                        catch (OdiDomainException e) // column not found
                        {
                            MBE_ODI.DBG_CANT_GET_COLUMNS.log(
                                new Object[]{odiReferenceName, uniqueNamesManager.getExportedName(pkMirAttribute), parentOdiDatastore.getName()});
                        }

                        // The reference is created lazily with the first pair where both columns
                        // were found, so an FK with no resolvable column pairs produces no
                        // reference at all.
                        if (pkColumn != null && fkColumn != null)
                        {
                            // create reference first
                            if (odiReference == null)
                            {
                                odiReference = new OdiReference(odiTableOrViewDatastore, parentOdiDatastore, odiReferenceName);
                            }

                            // Each resolved pair links the child's FK column to the parent's PK
                            // column inside this reference.
                            ReferenceColumn colRef = new ReferenceColumn(odiReference, fkColumn, pkColumn);
                        }
                    }
                }
            }
        }
    }
}
