package MITI.bridges.TibcoSpotfire.Document.Import;

import MITI.MIRException;
import MITI.bridges.TibcoSpotfire.Document.Import.Application.Document;
import MITI.bridges.TibcoSpotfire.Document.Import.Application.Page;
import MITI.bridges.TibcoSpotfire.Document.Import.Application.Visuals.Axis;
import MITI.bridges.TibcoSpotfire.Document.Import.Application.Visuals.BarChart;
import MITI.bridges.TibcoSpotfire.Document.Import.Application.Visuals.BoxPlot;
import MITI.bridges.TibcoSpotfire.Document.Import.Application.Visuals.CombinationChart;
import MITI.bridges.TibcoSpotfire.Document.Import.Application.Visuals.TrellisVisualization;
import MITI.bridges.TibcoSpotfire.Document.Import.Data.DataColumn;
import MITI.bridges.TibcoSpotfire.Document.Import.Data.DataColumnSignature;
import MITI.bridges.TibcoSpotfire.Document.Import.Data.DataFlow;
import MITI.bridges.TibcoSpotfire.Document.Import.Data.DataSource;
import MITI.bridges.TibcoSpotfire.Document.Import.Data.DataTable;
import MITI.bridges.TibcoSpotfire.Document.Import.Data.Import.DatabaseDataSource;
import MITI.bridges.TibcoSpotfire.Document.Import.Framework.DocumentModel.DocumentNode;
import MITI.bridges.bridgelib.MIRReportingLib;
import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.bridges.dom.MIRDOM;
import MITI.bridges.dom.MIRDOMElement;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelImport;
import MITI.bridges.javabridge.ModelTest;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRTibcoSpotfire.MBI_TISF;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRBaseTypeList;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRDataAttribute;
import MITI.sdk.MIRDataSet;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRReport;
import MITI.sdk.MIRReportChart;
import MITI.sdk.MIRReportField;
import MITI.sdk.MIRReportPage;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRStoreType;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Imports a Spotfire analysis file (.dxp): a zip archive whose AnalysisDocument.xml holds the
 * serialized document, read by DOMUtil. Each data table becomes a data set whose imported columns
 * come from the table of its database source (a store connection of the model) and whose
 * calculated columns come from the columns their expression names; each page becomes a report
 * page whose visuals show the columns their axes name.
 */
public class MIRTibcoSpotfireImport extends JavaBridge implements ModelImport, ModelTest
{
	/** The entry of the analysis file that holds the document. */
	static final String DOCUMENT_ENTRY = "AnalysisDocument.xml";

	/** A column named in an expression: [Name]. */
	private static final Pattern COLUMN_REFERENCE = Pattern.compile("\\[([^\\]]+)\\]");

	/** The kinds of columns (DataColumnType) that are read from the data source. */
	private static final String IMPORTED = "Imported";
	private static final String CALCULATED = "Calculated";

	private MIRLogger log = MIRLogger.getLogger();

	private String bo_filePath;
	private String bo_documentName;

	private MIRStoreModel model;
	private MIRDesignPackage dataPackage;
	private MIRDesignPackage visualPackage;
	private MIRDataTypeConverter dataTypeConverter;

	/** The data set of each data table of the document. */
	private Map<DataTable, MIRDataSet> dataSets = new LinkedHashMap<DataTable, MIRDataSet>();

	private void decodeOptions(BridgeOptions options) throws MIRException
	{
		bo_filePath = options.getValue(MBI_TISF.BP_FILE, true);
		bo_documentName = options.getValue(MBI_TISF.BP_DOCUMENT_NAME, false);
	}

	/**
	 * The analysis file, checked: it exists and is a readable file.
	 */
	private File getFile() throws MIRException
	{
		File file = new File(bo_filePath);
		if (!file.isFile() || !file.canRead())
		{
			throw new MIRException(BLIB.ERR_UNABLE_TO_OPEN_INPUT_FILE.getMessage(bo_filePath, file.exists() ? "not a readable file" : "no such file"));
		}
		return file;
	}

	@Override
	public boolean test(BridgeOptions options) throws MIRException
	{
		decodeOptions(options);
		getFile();
		return true;
	}

	@Override
	public MIRStoreModel run(BridgeOptions options) throws MIRException
	{
		decodeOptions(options);
		File file = getFile();
		String name = bo_documentName == null || bo_documentName.isEmpty() ? file.getName() : bo_documentName;
		MBI_TISF.STS_IMPORTING_DOCUMENT.log(log, name);

		MIRDOMElement root = readDocument(file);
		DOMUtil util = new DOMUtil(root, log);
		Object document = util.parseRootObject(root);
		if (!(document instanceof Document))
		{
			throw new MIRException(MBI_TISF.ERR_NOT_ANALYSIS_FILE.getMessage(file.getPath(), "its document holds no analysis"));
		}

		model = new MIRStoreModel();
		model.setStoreType(MIRStoreType.REPORT);
		model.setName(name);
		model.setNativeType("Analysis");
		dataTypeConverter = new MIRDataTypeConverter(new MIRDataStoreVersion("TIBCO SPOTFIRE", 0, 0, 0), "TIBCO SPOTFIRE");

		dataPackage = new MIRDesignPackage();
		dataPackage.setName("Data");
		model.addDesignPackage(dataPackage);
		visualPackage = new MIRDesignPackage();
		visualPackage.setName("Visualizations");
		model.addDesignPackage(visualPackage);
		MIRDesignPackage reportPackage = new MIRDesignPackage();
		reportPackage.setName("Report");
		model.addDesignPackage(reportPackage);

		for (DataTable table : ((Document) document).getDataTables())
		{
			importDataTable(table);
		}

		MIRReport report = new MIRReport();
		report.setName(name);
		reportPackage.addNamespaceElement(report);
		for (Page page : ((Document) document).getPages())
		{
			MIRReportPage reportPage = new MIRReportPage();
			reportPage.setName(page.getTitle());
			report.addReportItem(reportPage);
			reportPage.setPosition((short) report.getReportItemCount());
			for (DocumentNode visual : page.getVisuals())
			{
				if (visual instanceof TrellisVisualization)
				{
					importVisual((TrellisVisualization) visual, reportPage);
				}
			}
		}

		MIRTypeLib.factorizeTypes(model);
		MIRReportingLib.postProcessReportFields(model, log, "");

		MIRMetadataOrigin origin = generateMetadataOrigin();
		origin.setFormatName("DXP");
		origin.setSource(file.getPath());
		origin.setEncoding("UTF-8");
		model.addMetadataOrigin(origin);
		return model;
	}

	/**
	 * The root element of the document that the analysis file holds.
	 */
	private MIRDOMElement readDocument(File file) throws MIRException
	{
		String xml;
		try (ZipFile zip = new ZipFile(file))
		{
			ZipEntry entry = zip.getEntry(DOCUMENT_ENTRY);
			if (entry == null)
			{
				throw new MIRException(MBI_TISF.ERR_NOT_ANALYSIS_FILE.getMessage(file.getPath(), "no " + DOCUMENT_ENTRY));
			}
			try (InputStream in = zip.getInputStream(entry))
			{
				xml = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			}
		}
		catch (IOException e)
		{
			throw new MIRException(MBI_TISF.ERR_NOT_ANALYSIS_FILE.getMessage(file.getPath(), e.getMessage()), e);
		}
		return new MIRDOM(log).parseString(xml);
	}

	/**
	 * A data table: a data set with an attribute per column. Imported columns map from the column
	 * of the source table of their external name; calculated columns from the columns their
	 * expression names, with the expression as the operation.
	 */
	private void importDataTable(DataTable table)
	{
		MIRDataSet dataSet = new MIRDataSet();
		dataSet.setName(table.getName());
		dataSet.setNativeType("DataTable");
		dataPackage.addNamespaceElementUniqueName(dataSet);
		dataSets.put(table, dataSet);
		if (table.getColumns() == null)
		{
			return;
		}

		MIRClassifier sourceTable = importDataSource(table.getDataSource());
		Map<MIRDataAttribute, String> expressions = new LinkedHashMap<MIRDataAttribute, String>();
		for (DataColumn column : table.getColumns().getItems())
		{
			DataColumnSignature signature = column.getSignature();
			if (signature == null)
			{
				continue;
			}
			String columnType = column.getColumnType() == null ? "" : column.getColumnType().toString();
			MIRDataAttribute attribute = new MIRDataAttribute();
			attribute.setName(signature.getName());
			attribute.setNativeType(columnType);
			attribute.setPosition((short) (dataSet.getFeatureCount() + 1));
			attribute.addType(importDataType(signature));
			dataSet.addFeatureUniqueName(attribute);

			if (columnType.equals(IMPORTED) && sourceTable != null)
			{
				String sourceName = signature.getExternalName() == null || signature.getExternalName().isEmpty()
						? signature.getName() : signature.getExternalName();
				addSource(attribute, fetchSourceColumn(sourceTable, sourceName, signature));
			}
			else if (columnType.equals(CALCULATED) && column.getExpression() != null)
			{
				expressions.put(attribute, column.getExpression());
			}
		}
		// calculated columns may name columns that come after them
		for (Map.Entry<MIRDataAttribute, String> calculated : expressions.entrySet())
		{
			fetchDestinationOfFeatureMap(calculated.getKey()).setOperation(calculated.getValue());
			mapExpression(calculated.getKey(), calculated.getValue(), dataSet, table.getName());
		}
	}

	/**
	 * The table that a data source reads, in the store connection of its database; null for a
	 * source that is not a database table. A data flow reads the source it wraps.
	 */
	private MIRClassifier importDataSource(DataSource source)
	{
		while (source instanceof DataFlow)
		{
			source = ((DataFlow) source).getDataSource();
		}
		if (!(source instanceof DatabaseDataSource) || ((DatabaseDataSource) source).getTableName() == null)
		{
			return null;
		}
		DatabaseDataSource database = (DatabaseDataSource) source;
		String connectionString = database.getConnectionString() == null ? "" : database.getConnectionString();
		String connectionName = getDatabaseName(connectionString);
		MIRStoreConnection connection = model.getStoreConnection(connectionName);
		if (connection == null)
		{
			connection = new MIRStoreConnection();
			connection.setName(connectionName);
			connection.setNativeType(database.getProvider());
			connection.setConnection(connectionString);
			connection.setStoreType(MIRStoreType.RELATIONAL);
			model.addStoreConnection(connection);
		}
		String schemaName = database.getSchemaName() == null ? "" : database.getSchemaName();
		MIRConnectionPackage schema = connection.getConnectionPackage(schemaName);
		if (schema == null)
		{
			schema = new MIRConnectionPackage();
			schema.setName(schemaName);
			schema.setNativeType("Schema");
			connection.addConnectionPackage(schema);
		}
		MIRClass table = (MIRClass) schema.getNamespaceElement(database.getTableName());
		if (table == null)
		{
			table = new MIRClass();
			table.setName(database.getTableName());
			schema.addNamespaceElement(table);
		}
		return table;
	}

	/**
	 * The database that a connection string names (its Database or Initial Catalog), or the
	 * whole string when it names none.
	 */
	private static String getDatabaseName(String connectionString)
	{
		for (String part : connectionString.split(";"))
		{
			int equals = part.indexOf('=');
			if (equals > 0)
			{
				String key = part.substring(0, equals).trim();
				if (key.equalsIgnoreCase("Database") || key.equalsIgnoreCase("Initial Catalog"))
				{
					return part.substring(equals + 1).trim();
				}
			}
		}
		return connectionString;
	}

	private MIRFeature fetchSourceColumn(MIRClassifier sourceTable, String name, DataColumnSignature signature)
	{
		MIRFeature column = sourceTable.getFeature(name);
		if (column == null)
		{
			column = new MIRAttribute();
			column.setName(name);
			column.setPosition((short) (sourceTable.getFeatureCount() + 1));
			column.addType(importDataType(signature));
			sourceTable.addFeatureUniqueName(column);
		}
		return column;
	}

	/**
	 * The derived type of a column's Spotfire data type (String, Integer, Real, Date...).
	 */
	private MIRDerivedType importDataType(DataColumnSignature signature)
	{
		String typeName = signature.getDatatype() == null ? null : signature.getDatatype().getName();
		MIRDerivedType type = dataTypeConverter.getImportType(typeName, 0, 0, typeName);
		type.addDerivedFromConcreteType(MIRTypeLib.getBaseType(model, MIRBaseTypeList.getLogicalName(type.getDataType())));
		model.addType(type);
		return type;
	}

	/**
	 * Maps a feature from the columns of a data set that an expression names; a name the data
	 * set does not hold is reported.
	 */
	private void mapExpression(MIRFeature feature, String expression, MIRDataSet dataSet, String tableName)
	{
		Matcher matcher = COLUMN_REFERENCE.matcher(expression);
		while (matcher.find())
		{
			MIRFeature source = dataSet.getFeature(matcher.group(1));
			if (source == null)
			{
				MBI_TISF.WRN_COLUMN_NOT_FOUND.log(log, expression, matcher.group(1), tableName);
			}
			else
			{
				addSource(feature, source);
			}
		}
	}

	private void addSource(MIRFeature feature, MIRFeature source)
	{
		MIRFeatureMap featureMap = fetchDestinationOfFeatureMap(feature);
		if (!featureMap.containsSourceFeature(source))
		{
			MIRClassifier sourceClassifier = source.getClassifier();
			if (!featureMap.getClassifierMap().containsSourceClassifier(sourceClassifier))
			{
				featureMap.getClassifierMap().addSourceClassifier(sourceClassifier);
			}
			featureMap.addSourceFeature(source);
		}
	}

	/**
	 * The feature map that gives a feature its value, made with the classifier map of its
	 * classifier when it has none.
	 */
	private static MIRFeatureMap fetchDestinationOfFeatureMap(MIRFeature feature)
	{
		MIRFeatureMap featureMap = feature.getDestinationOfFeatureMap();
		if (featureMap == null)
		{
			MIRClassifierMap classifierMap = feature.getClassifier().getDestinationOfClassifierMap();
			if (classifierMap == null)
			{
				classifierMap = new MIRClassifierMap();
				classifierMap.addDestinationClassifier(feature.getClassifier());
				classifierMap.addClassifier(feature.getClassifier());
			}
			featureMap = new MIRFeatureMap();
			featureMap.addDestinationFeature(feature);
			featureMap.addClassifierMap(classifierMap);
		}
		return featureMap;
	}

	/**
	 * A visual: a chart of its page with a field per axis, each showing an attribute of the
	 * visual's data set that maps from the columns the axis expression names.
	 */
	private void importVisual(TrellisVisualization visual, MIRReportPage page)
	{
		MIRReportChart chart = new MIRReportChart();
		chart.setName(visual.getTitle());
		chart.setNativeType(visual.getClass().getSimpleName());
		MIRReportingLib.addChildReportItem(page, chart);

		MIRDataSet visualData = new MIRDataSet();
		visualData.setName(visual.getTitle());
		visualData.setNativeType(visual.getClass().getSimpleName());
		visualPackage.addNamespaceElementUniqueName(visualData);
		MIRDataSet tableData = dataSets.get(visual.getDataTable());

		Map<String, Axis> axes = new LinkedHashMap<String, Axis>();
		if (visual instanceof BarChart)
		{
			axes.put("X", ((BarChart) visual).getX());
			axes.put("Y", ((BarChart) visual).getY());
			axes.put("Color", ((BarChart) visual).getColor());
		}
		else if (visual instanceof BoxPlot)
		{
			axes.put("X", ((BoxPlot) visual).getX());
			axes.put("Y", ((BoxPlot) visual).getY());
			axes.put("Color", ((BoxPlot) visual).getColor());
		}
		else if (visual instanceof CombinationChart)
		{
			axes.put("X", ((CombinationChart) visual).getX());
			axes.put("Y", ((CombinationChart) visual).getY());
			axes.put("Color", ((CombinationChart) visual).getColor());
		}
		for (Map.Entry<String, Axis> axis : axes.entrySet())
		{
			String expression = axis.getValue() == null || axis.getValue().getExpressionTexts() == null
					? null : axis.getValue().getExpressionTexts().getPreProcessedExpression();
			if (expression == null || expression.isEmpty())
			{
				continue;
			}
			MIRDataAttribute attribute = new MIRDataAttribute();
			attribute.setName(axis.getKey());
			attribute.setPosition((short) (visualData.getFeatureCount() + 1));
			visualData.addFeatureUniqueName(attribute);
			fetchDestinationOfFeatureMap(attribute).setOperation(expression);
			if (tableData != null)
			{
				mapExpression(attribute, expression, tableData, tableData.getName());
			}
			MIRReportField field = new MIRReportField();
			field.setName(axis.getKey());
			MIRReportingLib.addChildReportItem(chart, field);
			field.addFeature(attribute);
		}
	}
}
