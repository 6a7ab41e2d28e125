/*
 * Turns imported SAP HANA catalog objects into the store model, adding HANA handling on top of the
 * generic model processor. Calculation views go into a lazily created _SYS_BIC schema and are
 * indexed by physical name so getClassifier can find them. Virtual tables become classes under a
 * remote store connection, linked by classifier maps, and createFeature adds feature maps for
 * their columns. Shared dimension features are collected as features are created and linked to
 * their calculation views in postprocessModel, which also tags CDS views, parses view SQL and runs
 * the calculation view parser and hierarchy builder. createSchema must run before any calculation
 * view classifier is created, because that branch adds to the _SYS_BIC schema.
 */
package MITI.bridges.jdbc4.Import.database.saphana;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.bridgelib.parsers.SQLViewParser;
import MITI.bridges.jdbc4.Import.database.DatabaseImporter;
import MITI.bridges.jdbc4.Import.database.ModelProcessor;
import MITI.bridges.jdbc4.Import.database.calculationview.CalculationViewHierarchy;
import MITI.bridges.jdbc4.Import.database.calculationview.CalculationViewParser;
import MITI.bridges.jdbc4.Import.database.objects.Classifier;
import MITI.bridges.jdbc4.Import.database.objects.Feature;
import MITI.bridges.jdbc4.Import.database.objects.Procedure;
import MITI.bridges.jdbc4.Import.database.objects.Schema;
import MITI.bridges.jdbc4.Import.database.objects.Type;
import MITI.bridges.jdbc4.Import.options.ImportOptions;
import MITI.messages.MIRJdbcSAPHana.MBI_JDBC4HANA;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRDataAttribute;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRDataSet;
import MITI.sdk.MIRDatabaseSchema;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRExpression;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRSQLViewEntity;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRStoredProcedure;
import MITI.util.log.MIRLogger;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SapHanaModelProcessor extends ModelProcessor
{
	
	public SapHanaModelProcessor(ImportOptions options)
	{
		super(options);
	}
	
	/**
	 * The importer kept here is cast to SAPHanaDatabaseImporter by the virtual table, shared
	 * dimension, lookup and table function code, so it must be of that type for those paths.
	 */
	public SapHanaModelProcessor(ImportOptions options, DatabaseImporter db)
	{
		super(options);
		this.db = db;
    }

	/**
	 * Lets the multi-model catalog processor hand over the model it created; every method here
	 * writes into this model.
	 */
	void setModel(MIRStoreModel model) {
		this.model = model;
	}
	
	/**
	 * Created on the first createSchema call and shared by all calculation views after that.
	 */
	MIRDataPackage mirSysBicSchema = null;
	
	@Override
	protected MIRDataPackage createSchema(Schema schema)
	{
		// Only the first schema creates _SYS_BIC; later calls just delegate.
		if (mirSysBicSchema == null) 
		{
			mirSysBicSchema = new MIRDatabaseSchema();
			mirSysBicSchema.setName("_SYS_BIC");
			model.addDataPackage(mirSysBicSchema);
		}
		return super.createSchema(schema);
	}
	
	/**
	 * Calculation views keyed by physical name; getClassifier checks this map before the inherited
	 * lookup.
	 */
	Map<String, MIRClassifier> calculationViews = new LinkedHashMap<>();
	/**
	 * Feature to calculation view pairs recorded by buildSharedDimensions and turned into lineage
	 * by buildLineageToSharedDim.
	 */
	private Map<MIRFeature, MIRClassifier> sharedDimensions = new LinkedHashMap<>();
	
	public Map<MIRFeature, MIRClassifier> getSharedDimensions()
	{
		return sharedDimensions;
	}
	
	/**
	 * Keeps the debug dump of all remote sources to at most once per processor.
	 */
	private boolean remoteSourcesPrinted = false;

	@Override
	protected MIRClassifier createClassifier(Classifier classifier) throws MIRException
	{
		if (classifier.getMIRType() == Classifier.ClassifierType.CALCULATION_VIEW) //create calculation view classifier
		{
			MIRClassifier view = new MIRSQLViewEntity();
			
			// Views whose classifier reports quoted identifiers off are collected in the inherited
			// list.
			if (!classifier.getQuotedIdentifier()) 
			{
				quotedIdentifierOffViews.add((MIRSQLViewEntity)view);
			}
			
			view.setName(classifier.getName());
			view.setComment(classifier.getComment());
			view.setNativeType(classifier.getMIRType().toString());
			view.setNativeId(classifier.getNativeId());
			view.setPhysicalName(classifier.getPhysicalName());
			
			if (classifier.getCaseSensitive()) {
				view.setLineageOption(4096);
			}
			
			// If the plain add throws IllegalArgumentException, the view is added under a unique
			// name instead; either way it is indexed by its physical name.
			try {
				mirSysBicSchema.addNamespaceElement(view);
				calculationViews.put(view.getPhysicalName(), view);
			} catch (IllegalArgumentException e) {
				mirSysBicSchema.addNamespaceElementUniqueName(view);
				calculationViews.put(view.getPhysicalName(), view);
			}
			return view;
		}
		
		// A virtual table becomes a remote class under a store connection, mapped onto the local
		// classifier with the virtual table's schema and table name; the remote class, not the
		// local one, is returned.
		if (classifier.getMIRType() == Classifier.ClassifierType.VIRTUAL_TABLE) //create mapped class
		{
			SAPHanaDatabaseImporter db = (SAPHanaDatabaseImporter)this.db;
			VirtualTable virtualTable = db.getVirtualTable(classifier);
			
			String schemaName = virtualTable.getSchemaName();
			String tableName = virtualTable.getTableName();

			Classifier sourceClassifier = new Classifier(null, schemaName, tableName);
			MIRClassifier target = getClassifier(sourceClassifier);
			// Without a local target no mapping can be built, so a warning is logged and null is
			// returned.
			if (target == null) 
			{
				MBI_JDBC4HANA.WRN_VIRTUAL_TABLE_NOT_CREATED.log(schemaName, tableName);
				return null;
			}

			String remoteDBName = virtualTable.getRemoteDBName();
			String remoteOwnerName = virtualTable.getRemoteOwnerName();
			String remoteObjectName = virtualTable.getRemoteObjectName();
			String remoteSourceName = virtualTable.getRemoteSourceName();
			// The connection name joins source and database, e.g. source RS1 on database DB gives
			// "RS1(DB)", so virtual tables with the same pair share one connection.
			String connectionName = remoteSourceName + "(" + remoteDBName + ")";
			
			MIRStoreConnection storeConnection = model.getStoreConnection(connectionName);
			if (storeConnection == null) 
			{
				storeConnection = new MIRStoreConnection();
				storeConnection.setName(connectionName);
				RemoteSource remoteSource = db.getRemoteSources().get(remoteSourceName);
				if (remoteSource != null)
				{
					// Listed adapter names set the system type; an unlisted adapter leaves it
					// unset.
					String adapterName = remoteSource.getAdapterName();
					if (adapterName.equals("hanaodbc")) {
						storeConnection.setSystemType("SAP HANA");
					} else if (adapterName.equals("oracle")) {
						storeConnection.setSystemType("ORACLE");
					} else if (adapterName.equals("mssql")) {
						storeConnection.setSystemType("MICROSOFT SQL SERVER");
					} else if (adapterName.equals("netezza")) {
						storeConnection.setSystemType("NETEZZA");
					} else if (adapterName.equals("tdodbc")) {
						storeConnection.setSystemType("TERADATA");
					} else if (adapterName.equals("db2")) {
						storeConnection.setSystemType("DB2/UDB");
					} else if (adapterName.equals("aseodbc")) {
						storeConnection.setSystemType("SYBASE AS ENTERPRISE");
					} else if (adapterName.equals("hiveodbc")) {
						storeConnection.setSystemType("HIVE");
					}
				} else {
					// An unknown remote source falls back to ODBC and, the first time only, dumps
					// every known remote source to the debug log.
					storeConnection.setSystemType("ODBC");
					MBI_JDBC4HANA.WRN_REMOTE_SOURCE_NOT_FOUND.log(remoteSourceName);
					if (!remoteSourcesPrinted) {
						for (RemoteSource otherRemoteSource : db.getRemoteSources().values()) {
							BLIB.DBG_DEBUG.log("Remote source name: " + otherRemoteSource.getRemoteSourceName() + ", adapter name: " + otherRemoteSource.getAdapterName() + ", connection info: " + otherRemoteSource.getConnectionInfo());
						}
						remoteSourcesPrinted = true;
					}
				}
				
				model.addStoreConnection(storeConnection);
			}
			// Packages per remote owner and classes per remote object are reused when present, so
			// virtual tables on the same remote object share one class.
			MIRConnectionPackage connectionPackage = storeConnection.getConnectionPackage(remoteOwnerName);
			if (connectionPackage == null) 
			{
				connectionPackage = new MIRConnectionPackage();
				connectionPackage.setName(remoteOwnerName);
				storeConnection.addConnectionPackage(connectionPackage);
			}
			MIRClassifier remoteClassifier = (MIRClassifier) connectionPackage.getNamespaceElement(remoteObjectName);
			if (remoteClassifier == null) 
			{
				remoteClassifier = new MIRClass();
				remoteClassifier.setName(remoteObjectName);
				connectionPackage.addNamespaceElement(remoteClassifier);
			}

			// The remote class is the source and the local table the destination; createFeature
			// later reaches this map through the local classifier.
			MIRClassifierMap classifierMap = new MIRClassifierMap();
			classifierMap.addSourceClassifier(remoteClassifier);
			classifierMap.addDestinationClassifier(target);
			target.addClassifierMap(classifierMap);

			return remoteClassifier;
		}
		
		return super.createClassifier(classifier);
	}
	
	/**
	 * Builds the feature through the parent and records any shared dimension, then, when the
	 * owning classifier is the destination of a classifier map, links the feature to its remote
	 * column. Returns the parent's feature when there is no such classifier or map; otherwise
	 * returns the remote source feature, or null when no virtual column matches.
	 */
	@Override
	protected MIRFeature createFeature(Feature feature) throws MIRException
	{
		MIRFeature mirFeature = super.createFeature(feature);
		buildSharedDimensions(feature, mirFeature);
		
		Classifier classifier = feature.getClassifier(); 
		MIRClassifier mirClassifier = getClassifier(classifier);
		if (mirClassifier == null) 
		{
			return mirFeature;
		}
		MIRClassifierMap classifierMap = mirClassifier.getDestinationOfClassifierMap();
		if (classifierMap == null) 
		{
			return mirFeature;
		}
		
		SAPHanaDatabaseImporter db = (SAPHanaDatabaseImporter)this.db;
		
		MIRFeature sourceFeature = null;
		// Only the first virtual column matching this feature's schema, table and column name is
		// used; the loop breaks after mapping it.
		List virtualColumns = db.getVirtualColumns();
		for (Object obj : virtualColumns)
		{
			VirtualColumn virtualColumn = (VirtualColumn)obj;
			String schemaName = virtualColumn.getSchemaName();
			String tableName = virtualColumn.getTableName();
			String columnName = virtualColumn.getColumnName();
			if (!schemaName.equals(feature.getSchemaName()) || 
				!tableName.equals(classifier.getName()) ||
				!columnName.equals(feature.getName())) 
			{
				continue;
			}

			String remoteDataTypeName = virtualColumn.getRemoteDataTypeName();
			int remoteLength = virtualColumn.getRemoteLength();
			int remoteScale = virtualColumn.getRemoteScale();

			// The map's first source classifier is the remote class from createClassifier; a
			// missing remote attribute is created with the remote type name, length and scale and
			// with the local feature's position.
			MIRClassifier sourceClassifier = (MIRClassifier)classifierMap.getSourceClassifiers().first();
			sourceFeature = sourceClassifier.getFeature(columnName);
			if (sourceFeature == null) 
			{
				sourceFeature = new MIRAttribute();
				sourceFeature.setName(columnName);
				Type remoteType = new Type(null, schemaName, remoteDataTypeName, remoteDataTypeName);
				remoteType.setSize(remoteLength);
				remoteType.setScale(remoteScale);
				MIRDerivedType type = createTypeOrReuse(remoteType, false); 
				sourceFeature.addType(type);
				sourceFeature.setPosition(mirFeature.getPosition());
				sourceClassifier.addFeature(sourceFeature);
			}

			MIRFeatureMap featureMap = new MIRFeatureMap();
			featureMap.addSourceFeature(sourceFeature);
			featureMap.addDestinationFeature(mirFeature);
			classifierMap.addFeatureMap(featureMap);

			break;
		}

		return sourceFeature;
	}
	
	/**
	 * Looks the feature up in the importer's shared dimension table; the package and view name
	 * pair is resolved to a calculation view, and the pair is kept only when both the feature and
	 * the view exist.
	 */
	private void buildSharedDimensions(Feature f, MIRFeature mirFeature)
	{
		SAPHanaDatabaseImporter db = (SAPHanaDatabaseImporter)this.db;
		String[] dimension = db.getSharedDimensions().get(f);
		if (dimension != null) 
		{
			MIRClassifier calcView = getCalcView(dimension);
			if (mirFeature != null && calcView != null) 
			{
				sharedDimensions.put(mirFeature, calcView);
			}
		}
	}
	
	/**
	 * Keys the _SYS_BIC lookup as package and view joined by '/', e.g. {"a.b", "CV"} gives
	 * "a.b/CV".
	 */
	private MIRClassifier getCalcView(String[] dimension)
	{
		String packageName = dimension[0];
		String viewName = dimension[1];
		String key = packageName + "/" + viewName;
		return (MIRClassifier)mirSysBicSchema.getNamespaceElement(key);
	}
	
	/**
	 * Returns an indexed calculation view only when the importer reports the classifier's schema
	 * name as a package; otherwise uses the inherited lookup. The key joins getSchema() and the
	 * name with '/'.
	 */
	@Override
	protected MIRClassifier getClassifier(Classifier classifier)
	{
		SAPHanaDatabaseImporter db = (SAPHanaDatabaseImporter)this.db;
		MIRClassifier calcView = calculationViews.get(classifier.getSchema() + "/" + classifier.getName()); 
		if (calcView != null && db.isContainPackage(classifier.getSchemaName())) 
		{
			return calcView;
		}
		else 
		{
			return super.getClassifier(classifier);
		}
	}
	
	@Override
	protected MIRStoredProcedure createProcedure(Procedure procedure)
	{
		// Table functions get their output columns added to the procedure's result data set;
		// positions are cast to short, so values above 32767 do not keep their value.
		MIRStoredProcedure mirProcedure = super.createProcedure(procedure);
		MIRDataSet dataSet = mirProcedure.getResultDataSet();
		SAPHanaDatabaseImporter db = (SAPHanaDatabaseImporter)this.db;
		Set tableFunctionFeatures = db.getTableFunctionFeatures(mirProcedure.getName());
		if (tableFunctionFeatures != null) 
		{
			for (Object obj : tableFunctionFeatures)
			{
				TableFunctionColumn tableFunctionColumn = (TableFunctionColumn)obj;
				String name = tableFunctionColumn.getName();
				short position = (short)tableFunctionColumn.getPosition();
				Type type = tableFunctionColumn.getType();
				MIRDerivedType derivedType = createTypeOrReuse(type, false);
				MIRDataAttribute mirFeature = new MIRDataAttribute();
				mirFeature.setName(name);
				mirFeature.setPosition(position);
				mirFeature.addType(derivedType);
				dataSet.addFeature(mirFeature);
			}
		}
		
		return mirProcedure;
	}

	private static final String CDS_VIEW = "CDS VIEW"; 
	@Override
	protected void postprocessModel() throws MIRException
	{
		// Before the parent's post-processing, each calculation view gets a classifier map,
		// requested from MIRBridgeLib with the flag true, carrying an empty expression; these maps
		// are collected so they can be removed once SQL view associations are processed.
		List<MIRClassifierMap> cvMaps = new LinkedList<>();
		for (MIRDataPackage p : model.getDataPackages()) {
			for (MIRNamespaceElement e : p.getNamespaceElements()) {
				if (e.getElementType() == MIRElementType.SQL_VIEW_ENTITY) { 
					MIRSQLViewEntity mirView = (MIRSQLViewEntity)e;
					if (mirView.getNativeType().equalsIgnoreCase(Classifier.ClassifierType.CALCULATION_VIEW.toString())) {
						MIRClassifierMap cvMap = MIRBridgeLib.getDestinationOfClassifierMap(mirView, true);
						cvMap.addExpression(new MIRExpression());
						cvMaps.add(cvMap);
					}
				}
			}
		}
		
		super.postprocessModel();
		
		// Any SQL view or class whose name maps to a non-null value in the importer's CDS view map
		// gets the CDS VIEW native type.
		Map cdsViews = ((SAPHanaDatabaseImporter)db).getCdsViews();
		for (MIRDataPackage p : model.getDataPackages()) 
		{
			for (MIRNamespaceElement e : p.getNamespaceElements())
			{
				if (e instanceof MIRSQLViewEntity || e instanceof MIRClass) 
				{
					String cdsViewType = (String)cdsViews.get(e.getName());
					if (cdsViewType != null) 
					{
						e.setNativeType(CDS_VIEW);
					}
				}
			}
		}

		BLIB.DBG_DEBUG.log("Post-processing views associations");
		// The parser creates only source-side links, no destinations, does not rebuild
		// associations or capture comments, and does not treat double-quoted text as strings.
		SQLViewParser.SQLViewParserParams params = new SQLViewParser.SQLViewParserParams()
		{
			public boolean supportDoubleQuoteStrings(MIRSQLViewEntity sqlView)
			{
				return false;
			}
			
			public boolean createSrc(MIRSQLViewEntity sqlView)
			{
				return true;
			}
			
			public boolean createDst(MIRSQLViewEntity sqlView)
			{
				return false;
			}
			
			public boolean rebuildAssociations(MIRSQLViewEntity sqlView)
			{
				return false;
			}

			public boolean captureComments(MIRSQLViewEntity sqlView)
			{
				return false;
			}
			
		};
		SQLViewParser.processSqlViewAssociations(MIRLogger.getLogger(), model, 0, 0, params);
		
		// Removes the temporary expression and map added to each calculation view at the start.
		for (MIRClassifierMap cvMap : cvMaps) {
			MIRExpression exp = cvMap.getExpression();
			cvMap.removeExpression();
			exp.delete();
			cvMap.delete();
		}

		// Shared dimension lineage is built before the calculation view parser and hierarchy
		// builder run over the model.
		buildLineageToSharedDim();
		
		Map schemaMapping = ((SAPHanaDatabaseImporter)db).getSchemaMapping();
		CalculationViewParser cvParser = new CalculationViewParser(model, schemaMapping);
		cvParser.parse();
		
		CalculationViewHierarchy cvHierarchy = new CalculationViewHierarchy(model);
		cvHierarchy.build();
	}

	/**
	 * For each recorded feature, finds the same-named feature in its calculation view and maps it
	 * onto the feature through the owning entity's destination classifier map, creating that map
	 * if absent and adding the view as a source only once by name. A missing view feature logs a
	 * warning and a debug line listing the view's features, e.g. "Features for calculation view
	 * CV: 'A' 'B' ", and the entry is skipped.
	 */
	private void buildLineageToSharedDim() 
	{
		Iterator<Map.Entry<MIRFeature, MIRClassifier>> it = sharedDimensions.entrySet().iterator();
		while (it.hasNext())
		{
			Map.Entry<MIRFeature, MIRClassifier> entry = it.next();
			MIRFeature f = entry.getKey();
			MIRClassifier calcView = (MIRClassifier)entry.getValue();
			MIRClassifier entity = f.getClassifier();
			MIRFeature f1 = calcView.getFeature(f.getName());
			if (f1 == null) 
			{
				MBI_JDBC4HANA.WRN_SRC_FEATURE_FOR_SHARED_DIM_NOT_FND.log(calcView.getPhysicalName(), entity.getPhysicalName(), f.getName());
				String cvf = "Features for calculation view " + calcView.getPhysicalName() + ": ";
				for (MIRFeature fcv : calcView.getFeatures()) 
				{
					cvf = cvf + "'" + fcv.getName() + "' ";
				}
				BLIB.DBG_DEBUG.log(cvf);
				continue;
			}
			MIRClassifierMap classifierMap = entity.getDestinationOfClassifierMap();
			if (classifierMap == null) 
			{
				classifierMap = new MIRClassifierMap();
				classifierMap.addDestinationClassifier(entity);
				entity.addClassifierMap(classifierMap);
			}
			if (classifierMap.getSourceClassifier(calcView.getName()) == null) 
			{
				classifierMap.addSourceClassifier(calcView);
			}
			MIRFeatureMap featureMap = new MIRFeatureMap();
			featureMap.addSourceFeature(f1);
			featureMap.addDestinationFeature(f);
			classifierMap.addFeatureMap(featureMap);
			// Mapped features are marked with the SHARED DIMENSION native type.
			f.setNativeType("SHARED DIMENSION");
		}
	}
	
}
