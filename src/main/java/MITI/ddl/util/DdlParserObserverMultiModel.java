/*
 * Builds relational store models from parsed DDL statements, keeping one model per schema name in
 * storeModels, with each model holding one database schema of that name. getOrCreateSchema finds
 * or creates that model and makes it currentModel, so later statements resolve against the schema
 * most recently named. Private synonyms are resolved as they are parsed. Public synonyms are kept
 * in publicSynonyms and resolved only in postprocess, which must run after parsing. postprocess
 * also attaches triggers and column comments, fills undefined view column types, marks local
 * connections and, for Hive, records external table files.
 */
package MITI.ddl.util;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.code.parser.bison.ParserObserverBase;
import MITI.messages.MIRDdlScriptLib.MBI_DDL;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRDatabaseSchema;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRModelObject;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRSQLViewEntity;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRStoreType;
import MITI.sdk.MIRStructuralFeature;
import MITI.sdk.MIRSynonym;
import MITI.sdk.MIRTrigger;
import MITI.sdk.MIRType;

import java.util.HashMap;
import java.util.Map;
import java.util.SortedSet;

public class DdlParserObserverMultiModel extends DdlParserObserver {

	/**
	 * Keyed by schema name exactly as written in the DDL. Each value is created holding a data
	 * package of the same name, which getDataPackage relies on.
	 */
	private Map<String, MIRStoreModel> storeModels = new HashMap<String, MIRStoreModel>();
	private byte systemCase;
	private int systemMajorVersion;
	public static final String LOCAL_CONNECTION = "LOCAL_CONNECTION";
    /**
     * Stays false for any system type not listed below, the same as for SQL Server.
     */
    private boolean schemaBased;

	public DdlParserObserverMultiModel(String systemType, byte systemCase, int systemMajorVersion, String importObjectName, DdlFilterMatcher excludeMatcher, DdlFilterMatcher includeMatcher, String defaultSchemaName) {
		super(systemType, importObjectName, excludeMatcher, includeMatcher, defaultSchemaName);
		this.systemCase = systemCase;
		this.systemMajorVersion = systemMajorVersion;
		// This initial model is not put into storeModels, so getDataPackage and
		// getSchemaIgnoreCase never find it.
		currentModel = createStoreModel(importObjectName);
		
		if (systemType.equals("ORACLE")) {
		    schemaBased = true;
		} else if (systemType.equals("TERADATA")) {
		    schemaBased = true;
		} else if (systemType.equals("POSTGRESQL")) {
		    schemaBased = true;
		} else if (systemType.equals("HIVE")) {
			schemaBased = true;
		} else if (systemType.equals("MICROSOFT SQL SERVER")) {
		    schemaBased = false;
		}
	}
	
	public boolean isSchemaBased() {
		return schemaBased;
	}
	
	public Map<String, MIRStoreModel> getStoreModels() {
		return storeModels;
	}


	private MIRStoreModel createStoreModel(String name)  {
		 MIRStoreModel sModel = new MIRStoreModel();
		 sModel.setName(name);
		 sModel.setSystemType(systemType);
		 sModel.setStoreType(MIRStoreType.RELATIONAL);
		 sModel.setSystemMajorVersion(systemMajorVersion);
		 sModel.setSystemCase(systemCase);
		 
		 return sModel;
	}
	
	/**
	 * Exact, case-sensitive lookup. Returns null when no model has this key, or when the model has
	 * no package of that name.
	 */
	protected MIRDataPackage getDataPackage(String schemaName) {
		MIRStoreModel sModel = storeModels.get(schemaName);
		if (sModel == null)
			return null;
		else
			return sModel.getDataPackage(schemaName);
	}

	
	protected MIRDataPackage getOrCreateSchema(String schemaName) {
		MIRDataPackage dp = null;
		
		// Oracle names match exactly, while other systems match ignoring case. For example,
		// "Sales" after "SALES" reuses the schema on Hive but creates a second model on Oracle.
		if(systemType.equalsIgnoreCase("ORACLE")) {
			dp = getDataPackage(schemaName);
		} else {
			dp = getSchemaIgnoreCase(schemaName);
		}
		
		// A new model is named after the schema and holds a single MIRDatabaseSchema of that name.
		// It is registered under the name as given.
		if (dp==null) {
			MIRStoreModel model = createStoreModel(schemaName);
			dp = new MIRDatabaseSchema();
			dp.setName(schemaName);
			model.addDataPackage(dp);
			storeModels.put(schemaName, model);
		}
		
		// Every call switches currentModel, including lookups that find an existing schema.
		if (dp!=null)
			currentModel = dp.getStoreModel();
		
		return dp;
	}

	
	/**
	 * Scans every model whose key matches ignoring case, then returns the first package whose
	 * physical name also matches ignoring case. Returns null if nothing matches.
	 */
	protected MIRDataPackage getSchemaIgnoreCase(String schemaName) {
		for (Map.Entry<String, MIRStoreModel> entry : storeModels.entrySet()) {
			if (entry.getKey().equalsIgnoreCase(schemaName)) {
				for (MIRDataPackage dp : (SortedSet<MIRDataPackage>) (SortedSet) entry.getValue().getDataPackages()) {
					String physName = MIRBridgeLib.getPhysicalName(dp);
					if (schemaName.equalsIgnoreCase(physName)) {
						return dp;
					}
				}
			}
		}
		
		return null;
	}
	

	
	/**
	 * Steps run in order; a trigger that cannot be added is deleted and skipped.
	 */
	public void postprocess(MIRStoreModel destStoreModel) throws MIRException {
		
		// Logs only when counter is above 300 and not an exact multiple of 300. For example, 650
		// logs, while 600 and 250 do not.
		if(counter>300) {
			int mod = counter % 300;
			if(mod > 0)
				MBI_DDL.STS_PROCESSED_STATEMENTS.log(new Object[]{ String.valueOf(counter) });
		}
		
		// Assumes the destination model holds a schema package named after the model itself.
		MIRDataPackage destDataPackage = destStoreModel.getDataPackage(destStoreModel.getName());
		
		for(Map.Entry<MIRSynonym, String[]> entry : publicSynonyms.entrySet()){
			
			MIRSynonym syn = entry.getKey();
			String[] refObjNameParts = entry.getValue();
			// Name parts are read from the end: the last is the object, and with three or more
			// parts the third from last is the db link. For example, ["LNK","HR","EMP"] gives
			// object EMP and link LNK.
			String refObjName = refObjNameParts[refObjNameParts.length-1];
			String refObjSchemaName = getSchemaName(refObjNameParts);
			String dblinkName = "";
			if(refObjNameParts.length>2)
				dblinkName = refObjNameParts[refObjNameParts.length-3];
			
			
			// When the synonym refers to the destination schema, it is attached to the object
			// itself. Otherwise it is attached to a classifier under a store connection named
			// after the referenced schema.
			if(refObjSchemaName.equals(destStoreModel.getName())) {
				// A new MIRSynonym is built from the stored one and attached, leaving the stored
				// key in publicSynonyms for deletePublicSynonyms.
				syn = new MIRSynonym(syn);
				
				// A null synonym package means the lookup depends only on the schema name and db
				// link.
				MIRModelObject refObj = getOrCreateRefObject(refObjName, refObjSchemaName, dblinkName, null);
				if (refObj == null) {
					MBI_DDL.MSG_OBJECT_DOESNT_EXIST.log(new Object[]{refObjName, syn.getName()});
					continue;
				}
				refObj.addSynonym(syn);

				refSynonym(destDataPackage, syn);
			} else {
				MIRStoreConnection conn;
				
				conn = destStoreModel.getStoreConnection(refObjSchemaName);

				if(conn == null) {
					conn = new MIRStoreConnection();
					conn.setName(refObjSchemaName);
					destStoreModel.addStoreConnection(conn);
				}

				MIRConnectionPackage connPackage = getOrCreateConnectionPackage(conn, refObjSchemaName);
				MIRModelObject classifier = (MIRModelObject) getOrCreateClassifier(connPackage, refObjName);
				syn = new MIRSynonym(syn);
				classifier.addSynonym(syn);
				refSynonym(destDataPackage, syn);
			}
		}
		
		if (!publicTriggers.isEmpty()) {
			// Triggers go to the default schema, which is created from defaultSchemaName when
			// missing; creating it also moves currentModel.
			MIRDataPackage schema = defaultSchema;
			if (schema==null)
				schema = getOrCreateSchema(defaultSchemaName);
			
			for (MIRTrigger trig : publicTriggers) {
				boolean result = addTriggerToDataPackage(schema, trig);
				// A trigger that cannot be added is deleted, and the remaining work goes on.
				if (!result) {
					trig.delete();
					continue;
				}
			}
		}
		
		
		// Runs after every statement, so a comment can name a column whose view is defined later.
		// A missing column only logs a warning.
		for (CommentStore cs : comments) {
			String columnName = cs.getColumnName();
			String description = cs.getComment();
			MIRSQLViewEntity view = cs.getView();
			
			MIRFeature column = getFeature(columnName, view );
			if(column!=null){
				column.setDescription(description);
			} else {
				MBI_DDL.WRN_COLUMN_IN_COMMENTON_DOESNT_EXISTS.log(new Object[]{ columnName, view.getName(), currentStatement });
			}
		}


		// A populated schema with an empty name holds objects declared without a schema, and it
		// stops the import. Only the current model is checked.
		MIRDataPackage emptySchema = currentModel.getDataPackage("");
		
		if (emptySchema!=null && (emptySchema.getNamespaceElementCount()!=0 || emptySchema.getImportedNamespaceElementCount()!=0) ) {
			throw new MIRException(MBI_DDL.MSG_EMPTY_SCHEMA.getMessage(new Object[0]));
		}
		

		//Update all undefined view feature data type from references
		for (MIRDataPackage dbSchema : (SortedSet<MIRDataPackage>) (SortedSet) currentModel.getDataPackages()) {
			for (MIRNamespaceElement nse : (SortedSet<MIRNamespaceElement>) (SortedSet) dbSchema.getNamespaceElements()) {
				if (nse instanceof MIRSQLViewEntity) {
					MIRSQLViewEntity table = (MIRSQLViewEntity) nse;
					for (MIRFeature f : (SortedSet<MIRFeature>) (SortedSet) table.getFeatures()) {
						MIRType dat = f.getType();
						// A feature is retyped only when it has no type or an "undefined" one, and
						// only when getViewFeatureType returns a defined type.
						if (dat==null || dat.getDataType().equals("undefined") ) {
							MIRType zeType = getViewFeatureType(f);
							if (zeType!=null && !zeType.getDataType().equals("undefined")) {
								f.removeType();
								f.addType(zeType);
							}
						}
					}
				}
			}
		}
		
		/* Update the CreateTableAsMaps, with the respective source objects */
		for (Map.Entry<MIRSQLViewEntity, MIRClass> entry : createTableAsMaps.entrySet()) {
			postprocessCreateTableAs(entry.getValue(), entry.getKey());
		}
		
		
		/* mark connections to schemas of this import as local connections */
		for (MIRStoreConnection sc : (SortedSet<MIRStoreConnection>) (SortedSet) destStoreModel.getStoreConnections()) {
			for (MIRConnectionPackage mircp : (SortedSet<MIRConnectionPackage>) (SortedSet) sc.getConnectionPackages()) {
				String name = mircp.getName();
				for (Map.Entry<String, MIRStoreModel> entry : getStoreModels().entrySet()) {
					if (entry.getKey().equals(name)) {
						sc.setNativeType(LOCAL_CONNECTION);
					}
				}
			}
		}
		
		/* Create external files for the locations of Hive external tables */
		if (systemType.equalsIgnoreCase("HIVE")) {
			for (Map.Entry<MIRClass, ExternalTableLocations> entry : externalTableLocations.entrySet()) {
				MIRClass extTable = entry.getKey();
				ExternalTableLocations extLocation = externalTableLocations.get(extTable);
				
				for (String sampleUrl : extLocation.getLocations()) {
					
					createExternalFile(extTable, sampleUrl);
					
				}
				
				extLocation.setPartitionLocationsWithSamples();
			}
		}

	}
	
	/**
	 * Deletes the stored public synonyms but leaves their entries in the map.
	 */
	public void deletePublicSynonyms() {
		for(Map.Entry<MIRSynonym, String[]> entry : publicSynonyms.entrySet())
			entry.getKey().delete();
	}
	
	/**
	 * Holds the object, schema and db link parts of a referenced name.
	 */
	public class RefObject {
		private String refObjName;
		private String refObjSchemaName;
		private String refObjDBLinkName;

		public RefObject(String name, String schemaName, String dbLinkName) {
			refObjName = name;
			refObjSchemaName = schemaName;
			refObjDBLinkName = dbLinkName;
		}

		String getRefObjName() {
			return refObjName;
		}

		String getRefObjSchemaName() {
			return refObjSchemaName;
		}

		String getRefObjDBLinkName() {
			return refObjDBLinkName;
		}

	}
	
///////////////////////////////////	SYNONYMS ///////////////////////////////////////////////
	protected Map<MIRSynonym, String[]> publicSynonyms = new HashMap<MIRSynonym, String[]>();

	@Override
	protected void createSynonym(ParserObserverBase.Message msg) {
		String[] synonymName = null;
		String[] objectName = null;

		// If a reference kind appears more than once, the last one wins.
		for (ParserObserverBase.Message m : msg.getReferences()) {
			if (m.getKey() == ParserObserverBase.ElementType.SYNONYM_DEFINITION_NAME) {
				synonymName = getName(m);
			}
			else if (m.getKey() == ParserObserverBase.ElementType.SYN_REF_OBJECT_NAME) {
				objectName = getName(m);
			}	
		}

		// A statement missing either the synonym name or the object name is ignored without a
		// message.
		if(synonymName==null || synonymName.length==0)
			return;

		if(objectName==null || objectName.length==0)
			return;
		
		String cName = synonymName[synonymName.length-1];
		
		MIRDataPackage dbSchema;
		// A qualified name selects or creates its schema and switches currentModel. An unqualified
		// name uses defaultSchema, which may be null.
		if(synonymName.length>1){
			String schemaName = synonymName[synonymName.length-2];
			dbSchema = getOrCreateSchema(schemaName);
		}else{
			dbSchema = defaultSchema;
		}
			
		MIRSynonym syn = new MIRSynonym();
		syn.setName(cName);
		
		if(msg.getKey()==ParserObserverBase.ElementType.SYNONYM_DEFINITION){
			syn.setNativeType("Private Synonym");
		} else if(msg.getKey()==ParserObserverBase.ElementType.PUBLIC_SYNONYM_DEFINITION){
			syn.setNativeType("Public Synonym");
		}
		
		String refObjName = objectName[objectName.length - 1];
		String refObjSchemaName = getSchemaName(objectName);
		String dblinkName = "";
		
		if(objectName.length>2)
			dblinkName = objectName[objectName.length - 3];
		
		ParserObserverBase.ElementType key = msg.getKey();
		
		// Private synonyms are resolved now. Public ones are only stored and are resolved in
		// postprocess against the destination model.
		if(key == ParserObserverBase.ElementType.SYNONYM_DEFINITION) {

			MIRModelObject refObj = getOrCreateRefObject(refObjName, refObjSchemaName, dblinkName, dbSchema);
			if (refObj == null) {
				MBI_DDL.MSG_OBJECT_DOESNT_EXIST.log(new Object[]{refObjName, cName});
				return;
			}

			refObj.addSynonym(syn);
			
			// The owning schema is derived again from the synonym name, and the synonym is added
			// there.
			String schemaName = getSchemaName(synonymName);
			addPrivateSynonymToSchema(syn, schemaName);

		} else if(key == ParserObserverBase.ElementType.PUBLIC_SYNONYM_DEFINITION) {
			
			publicSynonyms.put(syn, objectName);
		}
		
	}
	
	private void addPrivateSynonymToSchema(MIRSynonym syn, String schemaName) {
		
		// Also makes this schema's model currentModel.
		MIRDataPackage synDataPkg = getOrCreateSchema(schemaName);
		
		// Both owned and imported names count as duplicates. A duplicate is detached from its
		// referenced object rather than added.
		if(synDataPkg.getImportedNamespaceElement(syn.getName())!=null || synDataPkg.getNamespaceElement(syn.getName())!=null){
			MBI_DDL.WRN_SYNONYM_NAME_IS_DUPLICATE.log(new Object[]{syn.getName(), schemaName});
			((MIRModelObject) syn.getParent()).removeSynonym(syn);
		}else {

			// A synonym that cannot be added to the package is deleted.
			if(!addPrivateSynonymToDataPackage(synDataPkg, syn))
				syn.delete();
		}
	}
	
	/**
	 * Resolves one of three ways: through a db link connection, through the shared "External
	 * Schemas" connection, or inside a known local schema.
	 */
	protected MIRModelObject getOrCreateRefObject(String sObjName, String refObjSchema, String refObjDBLink, MIRDataPackage synonymDatapackage) {
		MIRNamespaceElement refObj = null;
		// A missing link is logged and then created, so the reference still resolves. Each call
		// adds another "*" column of undefined type to the classifier.
		if (!refObjDBLink.isEmpty())  {
			MIRStoreConnection storeConn = currentModel.getStoreConnection(refObjDBLink);
			
			if(storeConn==null) {
				MBI_DDL.MSG_DBLINK_DOESNT_EXIST.log(new Object[]{ refObjDBLink });
				storeConn = getOrCreateStoreConnection(refObjDBLink);
			}
			
			MIRConnectionPackage connectionPackage = getOrCreateConnectionPackage(storeConn, refObjSchema);
			refObj = getOrCreateClassifier(connectionPackage, sObjName);
			
			MIRStructuralFeature f = new MIRAttribute();
			f.setName("*");
			f.setNativeType("COLUMN");
			f.addType(MIRTypeLib.getUndefinedBaseType(currentModel));
			((MIRClass)refObj).addFeature(f);
		} else {
			MIRDataPackage refObjDataPackage = getDataPackage(refObjSchema);
			// An unknown schema, or one different from the synonym's own schema, is reached
			// through the "External Schemas" connection.
			if (refObjDataPackage==null || (synonymDatapackage!=null && synonymDatapackage!=refObjDataPackage)) {
				
				MIRStoreConnection storeConn = getOrCreateStoreConnection("External Schemas");
				storeConn.setNativeType("External Schemas");
				
				MIRConnectionPackage connectionPackage = getOrCreateConnectionPackage(storeConn, refObjSchema);
				refObj = getOrCreateClassifier(connectionPackage, sObjName);
			} else {
				// Owned elements are checked first, then imported ones. The result can be null,
				// and callers log that case.
				refObj = refObjDataPackage.getNamespaceElement(sObjName);
				if (refObj==null) {
					refObj = refObjDataPackage.getImportedNamespaceElement(sObjName);
				}
			}
		}
		
		return (MIRModelObject) refObj;
	}

}
