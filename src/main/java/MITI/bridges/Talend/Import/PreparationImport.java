/*
 * Builds a lineage model of one data preparation: an input table for the source dataset, an output
 * table that mirrors its columns, and one intermediate table per recorded action, all hung on a
 * single SQL query transformation. importPreparation must run first, because it sets the model,
 * query and finalTable fields that the other instance methods read. For non-lookup actions, each
 * descriptor finds its column in the output table by native id and adds an action column fed by
 * the upstream sources. It then rewires, inserts or deletes output columns, so the output table
 * always reflects the actions applied so far. Names of unsupported actions collect in a static set
 * shared by all instances.
 */
package MITI.bridges.Talend.Import;

import MITI.bridges.Talend.Import.client.IDataPreparationClient;
import MITI.bridges.Talend.Import.entity.Column;
import MITI.bridges.Talend.Import.entity.IDatasetMetadata;
import MITI.bridges.Talend.Import.entity.IPreparation;
import MITI.bridges.Talend.Import.entity.action.ActionDescriptor;
import MITI.bridges.Talend.Import.entity.action.BaseAction;
import MITI.bridges.Talend.Import.entity.action.BasicActionParameters;
import MITI.bridges.Talend.Import.entity.action.datablending.Lookup;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRTalendDataPreparation.MBI_TALENDDP;
import MITI.sdk.MIRBaseType;
import MITI.sdk.MIRBaseTypeList;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRConnectionDataPackage;
import MITI.sdk.MIRConnectionNamespace;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRDelimitedFileDescriptor;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRDiDesignContent;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRQueryColumn;
import MITI.sdk.MIRQueryTable;
import MITI.sdk.MIRSqlQuery;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreType;
import MITI.sdk.MIRType;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.SortedSet;

public class PreparationImport {
	/**
	 * Static, so names from every import run in the same process accumulate here; the set keeps a
	 * single copy of each name.
	 */
	public static Set<String> unsupportedActionsFound = new HashSet<>();

	/**
	 * Prints nothing when the set is empty; otherwise a header and then one name per line, in
	 * hash-set order.
	 */
	public static void printUnsuppotedActionsProcessed() {
		if( unsupportedActionsFound.size() == 0 ){
			return;
		}
		System.out.println("List of unsupported actions found");
		for ( String actionName : unsupportedActionsFound ){
			System.out.println(actionName);
		}
	}

	public static final String STORE_NAME = "DB";
	public static final String INPUT_TABLE_TYPE = "INPUT";
	public static final String OUTPUT_TABLE_TYPE = "OUTPUT";

	/**
	 * Set by importPreparation and returned by getModel, so the instance importType adds its types
	 * to this model.
	 */
	MIRDiModel currentModel = null;
	/**
	 * Counter for native ids of columns added by actions, seeded with the count of initial output
	 * columns; with 5 initial columns the first added column gets id "0005".
	 */
	public int nextId = 0;

	/**
	 * Holds every input, action and output table together with their classifier maps;
	 * createActionTable needs it to be set already.
	 */
	public MIRSqlQuery query = null;
    /**
     * Output table whose columns track the state after the actions processed so far; all lookups
     * by native id run against it.
     */
    public MIRQueryTable finalTable = null;

	public void importPreparation(IDataPreparationClient client, IPreparation preparation, MIRDiModel model) {
		currentModel = model;
		MIRDiDesignContent rootContent = (MIRDiDesignContent)model.getContent();
		rootContent.setExecutable(true);
		// The model key is the string form of the last modification date, so a changed preparation
		// gets a new key.
		rootContent.setModelKey(preparation.getLastModificationDate().toString());
		model.setCreationTime(new MIRDate(preparation.getCreationDate()));
		model.setModificationTime(new MIRDate(preparation.getLastModificationDate()));
		model.setAuthor(preparation.getAuthorId());
		rootContent.setNativeId(preparation.getId());
		StringBuilder objectPath = new StringBuilder();
		MIRConnectionNamespace targetNamespace = MIRBridgeLib.getConnectionNamespace(model,"\\result", objectPath);

		query = new MIRSqlQuery();
		query.setName("Preparation");
		query.setNativeType("preparation");
		model.addTransformation(query);

		IDatasetMetadata datasetMetadata = client.getDatasetMetadata(preparation.getDataSetId());
		MIRConnectionDataPackage sourceNamespace = null;
		// A null metadata ends the import once the empty query is already in the model, so no
		// tables are created.
		if (datasetMetadata == null)
			return;

		// A "tcomp" dataset gets a new relational store connection, registered as both source and
		// destination; csv and any other format go under a connection namespace at a fixed file
		// path.
		switch (datasetMetadata.getFormatGuess()) {
			case "formatGuess#tcomp":
				MIRStoreConnection sourceConnection = new MIRStoreConnection();
				sourceConnection.setName(STORE_NAME);
				// undefined store type
				sourceConnection.setStoreType(MIRStoreType.RELATIONAL);
				model.addStoreConnection(sourceConnection);
				model.addSourceStoreConnection(sourceConnection);
				model.addDestinationStoreConnection(sourceConnection);
				MIRConnectionPackage mircp = new MIRConnectionPackage();
				sourceConnection.addConnectionPackage(mircp);
				sourceNamespace = mircp;
				break;

			case "formatGuess#csv":
			default:
				sourceNamespace = MIRBridgeLib.getConnectionNamespace(model, "S:\\temp\\source.csv", objectPath);
				break;
		}

		MIRQueryTable inputDataset = new MIRQueryTable();
		inputDataset.setName(datasetMetadata.getName());
		inputDataset.setNativeType(INPUT_TABLE_TYPE);
		query.addInputTransformationDataSet(inputDataset);

		// Both switch branches assign sourceNamespace, so it is non-null here.
		sourceNamespace.addClassifier(inputDataset);

		MIRDelimitedFileDescriptor delimitedFileDescriptor = new MIRDelimitedFileDescriptor();
		inputDataset.addFlatFileDescriptor(delimitedFileDescriptor);
		finalTable = new MIRQueryTable();
		finalTable.setName(preparation.getName() + " result");
		finalTable.setNativeType(OUTPUT_TABLE_TYPE);
		query.addOutputTransformationDataSet(finalTable);

		targetNamespace.addClassifier(finalTable);
		MIRDelimitedFileDescriptor delimitedFileDescriptorDest = new MIRDelimitedFileDescriptor();
		finalTable.addFlatFileDescriptor(delimitedFileDescriptorDest);
		// This single map links the input table to the output table; each column adds a feature
		// map to it, and later actions rewire or delete those maps.
		MIRClassifierMap classifierMap = new MIRClassifierMap();
		query.addClassifierMap(classifierMap);

		classifierMap.addDestinationClassifier(finalTable);
		classifierMap.addSourceClassifier(inputDataset);

		//
		// Add initial features to the final table
		//
		short papPositionInTable = 1;
		for (Column column: datasetMetadata.getColumns())
		{
			MIRQueryColumn sourceColumn = new MIRQueryColumn();
			sourceColumn.setName(column.getName());
			// Positions start at 1 and follow the column order of the metadata.
			sourceColumn.setPosition(papPositionInTable++);
			// lineage mask option
			sourceColumn.setLineageOption(512);
			inputDataset.addFeature(sourceColumn);

			MIRQueryColumn destinationColumn = new MIRQueryColumn();
			destinationColumn.setName(sourceColumn.getName());
			destinationColumn.setPosition(sourceColumn.getPosition());
			destinationColumn.setLineageOption(sourceColumn.getLineageOptions());
			// Only the output column carries the metadata column id, because actions locate their
			// target columns through getFinalFeatureByNativeId.
			destinationColumn.setNativeId(column.getId());
			finalTable.addFeature(destinationColumn);

			// The same type object goes on both columns; a null type leaves both untyped.
			MIRType ftype = importType(column.getType(), 0, 0, null);
			if (ftype != null)
			{
				sourceColumn.addType(ftype);
				destinationColumn.addType(ftype);
			}
			MIRFeatureMap featureMap = new MIRFeatureMap();
			featureMap.addSourceFeature(sourceColumn);
			featureMap.addDestinationFeature(destinationColumn);
			classifierMap.addFeatureMap(featureMap);
		}

		// Added columns continue numbering from here, so their generated ids follow the initial
		// column count.
		nextId = finalTable.getFeatureCount();

		List<BaseAction> actions = preparation.getActions();
		for (int i = 0; i < actions.size(); i++)
		{
			BaseAction action = actions.get(i);

			try {
				// The exact class comparison reports only actions whose parameters are plain
				// BasicActionParameters and are not in the ignore list; those actions are still
				// converted below.
				if (action.parameters.getClass() == BasicActionParameters.class && BaseAction.ignoredActions.contains(action.actionName) == false) {
					MBI_TALENDDP.WARNING_UNSUPPORTED_STEP_TYPE.log(action.actionName);
					unsupportedActionsFound.add(action.actionName);
				}
				BLIB.DBG_DEBUG.log(String.format("Importing action #%d",i+1));
				MIRQueryTable actionDataset = convertActionToDataset(action);
				actionDataset.setDescription(String.format("action #%d", i + 1));
			}
			catch (Exception ex)
			{
				// A failing action is logged and skipped, and the loop goes on; any changes it
				// made to finalTable before the exception remain.
				MBI_TALENDDP.ERROR_ACTION_IMPORT_FAILED.log(ex, action.getName(), ex.getMessage());
			}
		}


		// The store connection above the output namespace becomes the destination; every other
		// store connection, including the one created for a tcomp source, is registered as a
		// source.
		MIRStoreConnection targetStoreConnection = getParentStoreConnection(targetNamespace);
		if (targetStoreConnection != null)
			model.addDestinationStoreConnection(targetStoreConnection);

		for (MIRStoreConnection storeConnection : (SortedSet<MIRStoreConnection>) (SortedSet) model.getStoreConnections())
		{
			if (storeConnection != targetStoreConnection)
				model.addSourceStoreConnection(storeConnection);
		}

		// Runs after every column and action has its type, so that all types created during the
		// import are factorized together.
		MIRTypeLib.factorizeTypes(model, true, true);
	}

	/**
	 * Walks up the parents until it finds a store connection, and returns null when none exists.
	 */
	private static MIRStoreConnection getParentStoreConnection(MIRConnectionDataPackage targetNamespace) {

		MIRObject parent = targetNamespace.getParent();

		while (parent != null && parent.getElementType() != MIRElementType.STORE_CONNECTION)
			parent = parent.getParent();

		return (MIRStoreConnection) parent;

	}

	/**
	 * Lookup parameters build their own table through convertToDataset. For all other actions,
	 * each descriptor whose target column is missing from finalTable is skipped; the rest add an
	 * action column and then change finalTable according to the action type.
	 */
	private MIRQueryTable convertActionToDataset(BaseAction action)
	{
		String actionName = action.actionName;
		MBI_TALENDDP.INFO_IMPORTING_ACTION.log(actionName);


		// Add a new dataset for this action
		MIRQueryTable actionDataset = createActionTable(actionName);
		// createActionTable made this table the destination of a new classifier map, so this
		// returns that map.
		MIRClassifierMap currentClassifierMap = actionDataset.getDestinationOfClassifierMap();

		// -1 means no new column has been placed yet. The first NewColumn takes the target's
		// position and each NewColumn increments before use, so with the target at 3 new columns
		// go to 4, 5 and so on.
		short newColumnCount = -1;


		// Explode this action into simple, unidirectional ActionDescriptor's
		List<ActionDescriptor> actionDescriptorList;

		if (action.parameters instanceof Lookup)
		{
			// The Lookup action has its own import path
			Lookup lookupParam = (Lookup) action.parameters;
			MIRQueryTable queryTable = lookupParam.convertToDataset(actionDataset, this);
			return queryTable;
		}
		else
		{
			actionDescriptorList = action.getActionDescriptorList(this);
		}


		// Iterate over ActionDescriptor's
		for (ActionDescriptor actionDescriptor: actionDescriptorList)
		{
			// Find the final column we're applying this transformation too
			MIRFeature previousFeature = getFinalFeatureByNativeId(actionDescriptor.actionOnColumnId);

			if (previousFeature == null)
			{
				continue;
			}

			// Some actions don't explicitly set the column they are executed on, use the
			// "ActionOnColumnLabel" to set this information on the action descriptor object
			if (actionDescriptor.getActionOnColumnName().isEmpty()) {
				// Here the target name, the operation parameters and the name template are filled
				// in, so a "%s" in them becomes the target column's name.
				actionDescriptor.setActionOnColumnName(previousFeature.getName());

				actionDescriptor.setOperationParameters(String.format(actionDescriptor.getOperationParameters(), previousFeature.getName()));

				actionDescriptor.setTgtColumnName(String.format(actionDescriptor.getTgtColumnName(), previousFeature.getName()));
			}

			// Create a new QueryColumn for this action
			MIRQueryColumn queryColumn = new MIRQueryColumn();
			queryColumn.setName(actionDescriptor.getTgtColumnName());
			actionDataset.addFeature(queryColumn);

			// Create a FeatureMap from the Action's QueryColumn to the new QueryColumn
			MIRFeatureMap featureMap = new MIRFeatureMap();
			featureMap.addDestinationFeature(queryColumn);
			// The operation is recorded as actionName(parameters).
			featureMap.setOperation(String.format("%s(%s)",actionName, actionDescriptor.getOperationParameters()));
			currentClassifierMap.addFeatureMap(featureMap);

			// The action column inherits the target column's type when it has one.
			if (previousFeature.getType() != null) {
				queryColumn.addType(previousFeature.getType());
			}

			// Link every source column of the action
			for (String sourceColumnId : actionDescriptor.sourceColumnIds) {
				MIRFeature dstFeature = getFinalFeatureByNativeId(sourceColumnId);
				if (dstFeature == null) {
					continue;
				}
				// use the feature that is the source of the final feature's map, i.e. upstream in the lineage
				MIRFeatureMap dfm = dstFeature.getDestinationOfFeatureMap();
				// This is the first source of the map feeding the output column, that is, the
				// input or action column that currently produces it.
				MIRFeature sourceFeature = dfm.getSourceFeatures().first();
				featureMap.addSourceFeature(sourceFeature);
				// Checked first so that several descriptors reading the same upstream table do not
				// add it twice.
				if (!currentClassifierMap.containsSourceClassifier(sourceFeature.getClassifier())) {
					currentClassifierMap.addSourceClassifier(sourceFeature.getClassifier());
				}
			}

			// Depending on the ActionType, we need to update the currentTable table accordingly
			switch (actionDescriptor.actionType) {
				case NewColumn:
					if (newColumnCount == -1) {
						newColumnCount = previousFeature.getPosition();
					}
					addNewFinalFeature(queryColumn, queryColumn.getName(), ++newColumnCount, actionDescriptor.tgtColumnType);
					break;
				case UpdateSource:
					// Renames the output column and points its existing map at this action's
					// column, so a later action on that column reads from here.
					previousFeature.setName(actionDescriptor.getTgtColumnName());
					updateSourceOfFinalFeature(previousFeature, queryColumn);
					break;
				case Delete:
					// The incoming map is removed first, then every later column shifts down by
					// one, and the column itself is deleted last; deleting position 2 of 4 moves 3
					// and 4 to 2 and 3.
					MIRFeatureMap featureMap2 = previousFeature.getDestinationOfFeatureMap();
					if (featureMap2 != null) {
						featureMap2.delete();
					}
					// Update positions for columns after this one
					finalTable.getFeatures().stream()
							.filter(feature -> feature.getPosition() > previousFeature.getPosition())
							.forEach(feature -> feature.setPosition((short) (feature.getPosition() - 1)));

					previousFeature.delete();
					break;
				default:
					break;
			}
		}
		return actionDataset;
	}

	// Creates a table for an action dataset
	public MIRQueryTable createActionTable(String actionName)
	{
		MIRQueryTable actionDataset = new MIRQueryTable();
		actionDataset.setName(actionName);
		actionDataset.setNativeType(actionName);
		MIRClassifierMap classifierMap = new MIRClassifierMap();

		classifierMap.addDestinationClassifier(actionDataset);
		// The map has a destination but no source yet; source classifiers are added as descriptors
		// reference upstream columns.
		query.addClassifierMap(classifierMap);

		// Registered as an output of the query under a unique name, because several actions can
		// share the same name.
		query.addOutputTransformationDataSetUniqueName(actionDataset);
		return actionDataset;
	}

	public MIRFeature getFinalFeatureByNativeId(String id)
	{
		// Matches either a metadata column id or a four-digit id generated from nextId; returns
		// null when no column has that id.
		return finalTable.getFeatures().stream()
				.filter(feature -> feature.getNativeId().equals(id))
				.findAny()
				.orElse(null);
	}

	private void updateSourceOfFinalFeature(MIRFeature finalFeature, MIRFeature sourceFeature) {
		MIRFeatureMap featureMap = finalFeature.getDestinationOfFeatureMap();

		if (featureMap != null) {
			featureMap.removeSourceFeatures();
			featureMap.addSourceFeature(sourceFeature);
			MIRClassifierMap classifierMap = featureMap.getClassifierMap();

			if (!classifierMap.containsSourceClassifier(sourceFeature.getClassifier())) {
				classifierMap.addSourceClassifier(sourceFeature.getClassifier());
			}
		}
	}

	/**
	 * Inserts an output column at newColumnPosition, shifting columns at or after it up by one. It
	 * takes the next generated id and maps it from sourceFeature through the classifier map whose
	 * destination is the output table, adding the source table to that map once.
	 */
	public void addNewFinalFeature(MIRQueryColumn sourceFeature, String newColumnName, short newColumnPosition, MIRType type) {
		MIRQueryColumn finalFeature = new MIRQueryColumn();
		finalFeature.setName(newColumnName);
		finalFeature.setNativeId(String.format("%04d", nextId++));
		finalFeature.setPosition(newColumnPosition);
		// lineage mask option
		finalFeature.setLineageOption(512);
		if (type != null) {
			finalFeature.addType(type);
		}
		// Update final table positions for columns after this one
		finalTable.getFeatures().stream()
				.filter(feature -> feature.getPosition() >= newColumnPosition)
				.forEach(feature -> feature.setPosition((short) (feature.getPosition() + 1)));

		// Added after the shift so its own position is not bumped.
		finalTable.addFeatureUniqueName(finalFeature);

		MIRFeatureMap featureMap = new MIRFeatureMap();
		featureMap.addSourceFeature(sourceFeature);
		featureMap.addDestinationFeature(finalFeature);
		MIRClassifierMap finalClassifierMap = finalTable.getDestinationOfClassifierMap();
		finalClassifierMap.addFeatureMap(featureMap);
		if (!finalClassifierMap.containsSourceClassifier(sourceFeature.getClassifier())) {
			finalClassifierMap.addSourceClassifier(sourceFeature.getClassifier());
		}
	}


	public MIRType importType(String talendType, long scale, long length, String pattern)
	{
		// This overload drops the given scale, length and pattern and passes zeros and an empty
		// pattern, using the current model.
		return importType(
				MIRTalendDataPreparationImport.getTypeConverter(),
				getModel(),
				talendType,
				0, // the given sizes and pattern are not passed on
				0,
				""
		);
	}

	/**
	 * Registers a base type for the converter's name, then asks for a derived type. If that type
	 * is named "undefined" the base type is returned; otherwise it gets the pattern and the base
	 * type and is added to the model. If an exception occurs, a warning is logged and the type is
	 * returned as it stood, which may be null.
	 */
	public static MIRType importType(
			MIRDataTypeConverter typeConverter,
			MIRModel model,
			String talendType,
			long length,
			long scale,
			String pattern
	)
	{
		String owner = "";
		String table = "";
		MIRDerivedType type = null;
		try {
			String typeName = typeConverter.getImportTypeName(talendType);
			// A null or "undefined" name falls back to "undefined" and logs a warning.
			if (null == typeName || typeName.equals("undefined")) {
				typeName = "undefined";
				MBI_TALENDDP.WARN_UNDEFINED_FEATURE_TYPE.log(talendType);
			}
			String baseTypeName = MIRBaseTypeList.getLogicalName(typeName);
			String baseDataTypeName = MIRBaseTypeList.getDataTypeName(baseTypeName);
			MIRBaseType concreteType = new MIRBaseType();
			concreteType.setName(baseTypeName);
			concreteType.setDataType(baseDataTypeName);
			model.addType(concreteType);
			type = typeConverter.getImportType(talendType.trim(), (int) length, (int) scale, talendType.trim());

			if (type.getName().equalsIgnoreCase("undefined")) {
				return concreteType;
			}

			// If type is undefined, try getting the base type
			if (type.getName().equalsIgnoreCase("undefined") && talendType.contains("(")) {
				String[] dataTypeParts = MIRBridgeLib.parseDataType(talendType);
				if (dataTypeParts != null && dataTypeParts.length != 0) {
					String baseTalendType = dataTypeParts[0];
					type = typeConverter.getImportType(baseTalendType.trim(), (int) length, (int) scale, baseTalendType.trim());
				}
			}
			type.setPattern(pattern);
			type.addDerivedFromConcreteType(concreteType);
			model.addType(type);
		} catch (Exception ex) {
			MBI_TALENDDP.WARN_CAN_NOT_IMPORT_TYPE.log(table, talendType);
		}
		return type;
	}

	public MIRDiModel getModel()
	{
		return currentModel;
	}
}
