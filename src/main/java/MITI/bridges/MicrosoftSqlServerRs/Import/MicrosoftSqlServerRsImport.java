package MITI.bridges.MicrosoftSqlServerRs.Import;

import MITI.MIRException;
import MITI.bridges.MicrosoftSqlServerRs.Common.DataSourceType;
import MITI.bridges.MicrosoftSqlServerRs.Common.ReportServerDataSources;
import MITI.bridges.MicrosoftSqlServerRs.Import.DataSetsManager.DataSetField;
import MITI.bridges.MicrosoftSqlServerRs.Import.DataSetsManager.ReportDataSet;
import MITI.bridges.MicrosoftSqlServerRs.Import.DataSourcesManager.ReportDataSource;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.bridges.datatypelib.MIRDataTypeLib;
import MITI.bridges.dom.MIRDOM;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelImport;
import MITI.bridges.javabridge.ModelTest;
import MITI.messages.MIRMicrosoftSqlServerRs.MBC_SSRSRDL;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRDataAttribute;
import MITI.sdk.MIRDataSet;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRReportDataSet;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRStoreType;
import MITI.sdk.util.ObjectCollector;
import MITI.util.log.MIRLogger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.w3c.dom.Element;

/**
 * Reporting Services import: a report (.rdl), or with -dataset.shared a shared data set (.rsd), as
 * a store model. Each data set of the report becomes a query data set whose columns come, through
 * the parsed query, from the tables of its data source (an inline one, or a shared one read from
 * the .rds files beside the report or named by the -connections file); the report's layout
 * (tables, lists, charts, gauges, text boxes) becomes the report whose data sets read them.
 */
public class MicrosoftSqlServerRsImport extends JavaBridge implements ModelImport, ModelTest
{
	private final MIRLogger logger = MIRLogger.getLogger();

	/** Converts the .NET type names of the fields (System.String, System.Int32, ...) */
	private final MIRDataTypeConverter dataTypeConverter = new MIRDataTypeConverter(new MIRDataStoreVersion("MICROSOFT SQL SERVER", 13, 0, 0), "MICROSOFT SQL SERVER");

	@Override
	public boolean test(BridgeOptions options) throws MIRException
	{
		Environment.init(options);
		return true;
	}

	@Override
	public MIRStoreModel run(BridgeOptions options) throws MIRException
	{
		Environment.init(options);
		Environment environment = Environment.getInstance();

		// the report server's items (ids, paths, files and references) when they were downloaded
		ReportServerDataSources sharedObjects = new ReportServerDataSources();
		if (environment.isConnection())
			sharedObjects.loadFromFile(environment.getConnection());
		DataSourcesManager dataSources = new DataSourcesManager(sharedObjects, new HashSet<String>());
		dataSources.myParseAndCacheNeighbors(environment.getModelFile());
		SharedDataSetImport dataSetImport = new SharedDataSetImport(logger, dataTypeConverter, dataSources);

		MBC_SSRSRDL.MSG_PARSING_FILE.log(environment.getModelType(), environment.getModelFile().getPath());
		MIRStoreModel model;
		if (environment.isSharedDataSetProcessing())
		{
			model = dataSetImport.importDataSet(new MIRDOM(logger).parseFile(environment.getModelFile()), environment.getModelName());
		}
		else
		{
			Element root = Util.parseXmlFileAsDom(environment.getModelFile(), logger, environment.isXmlSkipInvalidChars());
			model = importReport(root, environment, dataSources, sharedObjects, dataSetImport);
		}

		model.addMetadataOrigin(generateMetadataOrigin());
		MIRBridgeLib.setModelModificationTime(model, new java.io.File[] { environment.getModelFile() });
		return model;
	}

	/**
	 * The model of a report: a design package per data set holding its query data set, then the
	 * report of the layout.
	 */
	private MIRStoreModel importReport(Element root, Environment environment, DataSourcesManager dataSources,
			ReportServerDataSources sharedObjects, SharedDataSetImport dataSetImport) throws MIRException
	{
		MIRStoreModel model = new MIRStoreModel();
		model.setName(environment.getModelName());
		model.setStoreType(MIRStoreType.OLAP);
		MIRDataTypeLib.setDataStore(model, dataTypeConverter.getTargetDataStore());
		Util.setNamesAndDescriptions(root, model);
		model.setName(environment.getModelName());

		dataSources.myCacheReportDataSources(root);
		DataSetsManager dataSets = new DataSetsManager(sharedObjects, logger, environment.isXmlSkipInvalidChars());
		// the data sources of a shared data set are cached when its file is read
		dataSets.myCacheReportDataSets(root, dataSources::myCacheReportDataSources);

		MIRDesignPackage dataSetsPackage = Util.getDesignPackage(model, "Data Sets");
		List<MIRClassifier> sourceDataSets = new ArrayList<MIRClassifier>();
		int instance = 0;
		for (ReportDataSet reportDataSet : dataSets.getReportDataSets())
		{
			MIRDesignPackage dataSetPackage = new MIRDesignPackage();
			dataSetPackage.setName(reportDataSet.getName());
			dataSetPackage.setNativeType("DataSet");
			dataSetsPackage.addNamespaceElementUniqueName(dataSetPackage);

			MIRDataSet dataSet = new MIRDataSet();
			dataSet.setName(reportDataSet.getName());
			dataSet.setNativeType("Query");
			dataSetPackage.addNamespaceElement(dataSet);
			for (DataSetField field : reportDataSet.getFields())
			{
				MIRDataAttribute attribute = new MIRDataAttribute();
				attribute.setName(field.getName());
				attribute.setNativeType("DataSetField");
				attribute.setPosition((short) (dataSet.getFeatureCount() + 1));
				if (!field.getDataField().isEmpty())
					attribute.setPhysicalName(field.getDataField());
				attribute.addType(dataSetImport.parseDataType(field.getType(), model));
				dataSet.addFeatureUniqueName(attribute);
				// a calculated field reads the other fields of its expression
				if (!field.getValue().isEmpty())
					MIRBridgeLib.getDestinationOfFeatureMap(attribute, true).setOperation(field.getValue());
			}
			sourceDataSets.add(dataSet);

			// the data source it reads, and the query it reads through
			ReportDataSource dataSource = dataSources.myGetDataSource(reportDataSet.getDataSourceName());
			MIRStoreConnection connection = SharedDataSetImport.getStoreConnection(model, reportDataSet.getDataSourceName());
			DataSourceType type = dataSource.getExtension() != null && !dataSource.getExtension().isEmpty()
					? DataSourceType.get(dataSource.getExtension(), dataSource.getConnectString()) : DataSourceType.getDefault();
			MIRDataTypeLib.setDataStore(connection, type);
			connection.setStoreType(type.getStoreType());
			if (dataSource.getConnectString() != null)
				connection.setConnection(dataSource.getConnectString());
			String query = reportDataSet.getQueryCommandText();
			if (!query.isEmpty())
			{
				MIRClassifierMap map = MIRBridgeLib.getDestinationOfClassifierMap(dataSet, true);
				map.setOperation(query);
				new SqlParser(logger, connection, dataSet, instance++).parse(map);
			}
		}

		new ReportLayoutProcessor(sourceDataSets).processReportSection(model, root);
		linkReportFields(model);
		MIRTypeLib.factorizeTypes(model);
		return model;
	}

	/** A field of the data set in a report expression: Fields!Amount.Value */
	private static final Pattern FIELD_REFERENCE = Pattern.compile("Fields!(\\w+)\\.Value");

	/**
	 * Maps each field of the report's items from the fields of the data sets its item reads that
	 * its expression names.
	 */
	private static void linkReportFields(MIRStoreModel model)
	{
		ObjectCollector<MIRReportDataSet> reportDataSets = new ObjectCollector<MIRReportDataSet>(new short[] { new MIRReportDataSet().getElementType() });
		reportDataSets.process(model);
		for (MIRReportDataSet reportDataSet : reportDataSets.getObjects())
		{
			MIRClassifierMap map = reportDataSet.getDestinationOfClassifierMap();
			if (map == null)
				continue;
			for (MIRFeature feature : reportDataSet.getFeatures())
			{
				MIRFeatureMap featureMap = MIRBridgeLib.getDestinationOfFeatureMap(feature, true);
				if (featureMap.getOperation() == null || featureMap.getSourceFeatureCount() > 0)
					continue;
				Matcher reference = FIELD_REFERENCE.matcher(featureMap.getOperation());
				while (reference.find())
					for (MIRClassifier source : map.getSourceClassifiers())
					{
						MIRFeature sourceFeature = source.getFeature(reference.group(1));
						if (sourceFeature != null && !featureMap.containsSourceFeature(sourceFeature))
							featureMap.addSourceFeature(sourceFeature);
					}
				if (featureMap.getSourceFeatureCount() > 0 && featureMap.getClassifierMap() == null)
					map.addFeatureMap(featureMap);
			}
		}
	}
}
