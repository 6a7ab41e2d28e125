package MITI.bridges.norbevia.reportstudio.Import;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.bridgelib.MIRReportingLib;
import MITI.bridges.dom.MIRDOM;
import MITI.bridges.dom.MIRDOMElement;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelImport;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.norbevia.repository.common.Version;
import MITI.bridges.profiles.ProfileIds;
import MITI.messages.MIRNorbeviaRnReportStudio.MBI_CRS;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRCondition;
import MITI.sdk.MIRConnectionClassifier;
import MITI.sdk.MIRConnectionFeature;
import MITI.sdk.MIRDataAttribute;
import MITI.sdk.MIRDataSet;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementNamePart;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRReport;
import MITI.sdk.MIRReportChart;
import MITI.sdk.MIRReportField;
import MITI.sdk.MIRReportItem;
import MITI.sdk.MIRReportList;
import MITI.sdk.MIRReportMatrix;
import MITI.sdk.MIRReportPage;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRStoreType;
import MITI.util.MiscParams;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Imports a Report Studio report specification (XML, root element report): a data set for each
 * query, a data attribute for each of its data items, whose expression ExpressionParser reads into
 * the items it uses (the data items of the same query or of another one, the query subjects and
 * items of the package the report is written against, as the features of a store connection named
 * after their namespace, and the tables and columns that a query's SQL reads); and the report's
 * pages, with a list, crosstab or chart for each layout element that shows a query, and a field
 * for each data item it shows.
 */
public class MIRNorbeviaRnReportStudioImport extends JavaBridge implements ModelImport, ModelTest
{
	/**
	 * The version of a report specification that names none (in the namespace of its root
	 * element): the newest the import knows.
	 */
	private static final Version NEWEST_VERSION = Version.V1100;

	/**
	 * What the import knows of a data set of the report: the data sets of the queries it is made
	 * from and the connection its SQL reads.
	 */
	static class ObjectUserData
	{
		private final List<MIRDataSet> childTabularSets = new ArrayList<MIRDataSet>();
		private String connectionName = "";

		List<MIRDataSet> getChildTabularSets()
		{
			return childTabularSets;
		}

		String getConnectionName()
		{
			return connectionName;
		}
	}

	// options
	private String bo_filePath;
	private String bo_modelName;
	private boolean _misc_importPages = true;
	private boolean _misc_useReportSpecificationName = false;

	private final MIRLogger log = MIRLogger.getLogger();
	private MIRStoreModel model;
	private MIRDesignPackage queryPackage;
	private MIRDesignPackage dataSourcePackage;
	private MIRDataSet promptSet;
	private Version version;
	private boolean fromDataModule;
	private final Map<String, Query> queries = new LinkedHashMap<String, Query>();
	private final Map<MIRClassifier, ObjectUserData> userData = new HashMap<MIRClassifier, ObjectUserData>();
	private final HashSet<String> unknownObjects = new HashSet<String>();
	private final ExpressionParser expressionParser = new ExpressionParser(log, this);

	private void decodeOptions(BridgeOptions options) throws MIRException
	{
		bo_filePath = options.getValue(MBI_CRS.BP_FILE, true);
		bo_modelName = options.getValue(MBI_CRS.BP_MODEL_NAME, false);
		MiscParams misc = MiscParams.parse(options.getValue(MBI_CRS.BP_MISCELLANEOUS, false));
		if (misc.contains("-r") || misc.contains("-norbevia.removeReportPages"))
			_misc_importPages = false;
		if (misc.contains("-norbevia.useReportSpecificationName"))
			_misc_useReportSpecificationName = true;
	}

	private File getFile() throws MIRException
	{
		File file = new File(bo_filePath);
		if (!file.exists())
			throw new MIRException(MBI_CRS.UNABLE_TO_OPEN_INPUT_FILE.getMessage(bo_filePath, "The file does not exist."));
		if (file.isDirectory())
			throw new MIRException(MBI_CRS.UNABLE_TO_OPEN_INPUT_FILE.getMessage(bo_filePath, "The file is a directory."));
		if (!file.canRead())
			throw new MIRException(MBI_CRS.UNABLE_TO_OPEN_INPUT_FILE.getMessage(bo_filePath, "The file is not readable."));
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
		MBI_CRS.IMPORTING_MODEL.log();
		MIRDOMElement report = new MIRDOM(log).parseFile(file);
		if (!report.getTagName().equals("report") && !report.getTagName().endsWith(":report"))
			throw new MIRException(MBI_CRS.NOT_NORBEVIA_XML.getMessage());

		// the version ends the namespace of the specification (.../report/9.0/)
		String namespace = report.getElement().getNamespaceURI() != null ? report.getElement().getNamespaceURI() : report.getAttribute("xmlns");
		Matcher number = Pattern.compile("\\d+(\\.\\d+)*").matcher(namespace);
		String lastNumber = null;
		while (number.find())
			lastNumber = number.group();
		version = lastNumber != null ? new Version(lastNumber) : NEWEST_VERSION;
		String modelPath = value(report, "modelPath");
		fromDataModule = modelPath.contains("/module[");

		model = new MIRStoreModel();
		model.setStoreType(MIRStoreType.REPORT);
		model.setNativeType("Report");
		model.setName(reportName(report, file));
		MIRDesignPackage reportPackage = new MIRDesignPackage();
		reportPackage.setName("Report");
		model.addDesignPackage(reportPackage);
		queryPackage = new MIRDesignPackage();
		queryPackage.setName("Queries");
		queryPackage.setNativeType("Query");
		model.addDesignPackage(queryPackage);
		MIRReport theReport = new MIRReport();
		theReport.setName(model.getName());
		reportPackage.addNamespaceElement(theReport);

		// the queries, all of them before their expressions, which refer to one another
		MIRDOMElement queriesElement = report.getFirstElement("queries");
		List<MIRDOMElement> queryElements = queriesElement == null ? new ArrayList<MIRDOMElement>() : queriesElement.getElements("query");
		for (MIRDOMElement queryElement : queryElements)
			createQuery(queryElement);
		for (MIRDOMElement queryElement : queryElements)
			readQuerySource(queryElement);
		for (MIRDOMElement queryElement : queryElements)
			parseQueryExpressions(queries.get(queryElement.getAttribute("name")));

		// the layout
		MBI_CRS.PARSING_REPORT_EXPRESSIONS.log();
		MIRDOMElement layouts = report.getFirstElement("layouts");
		if (layouts != null)
		{
			for (MIRDOMElement layout : layouts.getElements("layout"))
			{
				MIRDOMElement pages = layout.getFirstElement("reportPages");
				for (MIRDOMElement page : pages == null ? new ArrayList<MIRDOMElement>() : pages.getElements("page"))
				{
					MIRReportPage reportPage = new MIRReportPage();
					reportPage.setName(page.getAttribute("name"));
					theReport.addReportItem(reportPage);
					reportPage.setPosition((short) theReport.getReportItemCount());
					readLayout(page, reportPage, null);
				}
			}
		}

		MBI_CRS.POST_PROCESSING.log();
		MIRBridgeLib.processConnectionPackageImportedObjects(model);
		MIRReportingLib.postProcessReportFields(model, log, "");
		if (!_misc_importPages)
			MIRReportingLib.deleteReportPageStructure(model);

		MIRMetadataOrigin origin = generateMetadataOrigin();
		origin.setProfileId(ProfileIds.NORBEVIA_BI_REPORTING__REPORTSTUDIO);
		model.addMetadataOrigin(origin);
		origin.setFormatName("XML");
		origin.setSource(file.getPath());
		origin.setEncoding("UTF-8");
		return model;
	}

	/**
	 * The name of the report: the name given (the content manager's name of the report) unless the
	 * specification's is asked for, else the specification's, else the file's.
	 */
	private String reportName(MIRDOMElement report, File file)
	{
		String specificationName = value(report, "reportName");
		if (_misc_useReportSpecificationName && !specificationName.isEmpty())
			return specificationName;
		if (!bo_modelName.isEmpty())
			return bo_modelName;
		if (!specificationName.isEmpty())
			return specificationName;
		return file.getName();
	}

	private static String value(MIRDOMElement element, String tagName)
	{
		String value = element.getFirstElementValue(tagName);
		return value == null ? "" : value.trim();
	}

	/**
	 * The data set of a query with a data attribute for each data item, its expression in the map
	 * of which the attribute is the destination.
	 */
	private void createQuery(MIRDOMElement queryElement)
	{
		String name = queryElement.getAttribute("name");
		MIRDataSet dataSet = new MIRDataSet();
		dataSet.setName(name);
		dataSet.setNativeType("Query");
		queryPackage.addNamespaceElementUniqueName(dataSet);
		queries.put(name, new Query(name, dataSet));
		userData.put(dataSet, new ObjectUserData());
		MIRDOMElement selection = queryElement.getFirstElement("selection");
		for (MIRDOMElement dataItem : selection == null ? new ArrayList<MIRDOMElement>() : selection.getElements("dataItem"))
		{
			MIRDataAttribute attribute = (MIRDataAttribute) createDataAttribute(dataSet, dataItem.getAttribute("name"));
			attribute.setNativeType("Data Item");
			fetchDestinationOfFeatureMap(attribute).setOperation(value(dataItem, "expression"));
		}
		// the detail filters: a condition of the query
		MIRDOMElement filters = queryElement.getFirstElement("detailFilters");
		int count = 0;
		for (MIRDOMElement filter : filters == null ? new ArrayList<MIRDOMElement>() : filters.getElements("detailFilter"))
		{
			MIRCondition condition = new MIRCondition();
			condition.setName("Detail Filter " + ++count);
			dataSet.addFeatureUniqueName(condition);
			fetchDestinationOfFeatureMap(condition).setOperation(value(filter, "filterExpression"));
		}
	}

	/**
	 * What a query reads: the package of the report (model), other queries (queryRef, the sets of
	 * a join or union), or SQL (sqlQuery, whose text is read into its tables and columns).
	 */
	private void readQuerySource(MIRDOMElement queryElement) throws MIRException
	{
		Query query = queries.get(queryElement.getAttribute("name"));
		ObjectUserData data = userData.get(query.getRootTabularDataSet());
		MIRDOMElement source = queryElement.getFirstElement("source");
		if (source == null)
		{
			MBI_CRS.QUERY_WITH_NO_CONNECTION.log(query.getName());
			return;
		}
		for (MIRDOMElement reference : descendants(source, "queryRef"))
		{
			Query referenced = findQuery(reference.getAttribute("refQuery"), true);
			if (referenced != null)
				data.getChildTabularSets().add(referenced.getRootTabularDataSet());
		}
		for (MIRDOMElement sqlQuery : descendants(source, "sqlQuery"))
		{
			MIRDataSet sqlSet = new MIRDataSet();
			sqlSet.setName(sqlQuery.getAttribute("name"));
			sqlSet.setNativeType("SQL");
			queryPackage.addNamespaceElementUniqueName(sqlSet);
			ObjectUserData sqlData = new ObjectUserData();
			sqlData.connectionName = sqlQuery.getAttribute("dataSource");
			userData.put(sqlSet, sqlData);
			data.getChildTabularSets().add(sqlSet);
			if (sqlData.connectionName.isEmpty())
			{
				MBI_CRS.QUERY_WITH_NO_CONNECTION.log(sqlSet.getName());
				continue;
			}
			MIRClassifierMap map = new MIRClassifierMap();
			map.addDestinationClassifier(sqlSet);
			map.addClassifier(sqlSet);
			map.setOperation(value(sqlQuery, "sqlText"));
			expressionParser.setContext(ExpressionParser.PARSING_CONTEXT_SQL);
			expressionParser.setContextDataSet(sqlSet);
			expressionParser.parse(map);
		}
	}

	private static List<MIRDOMElement> descendants(MIRDOMElement element, String tagName)
	{
		List<MIRDOMElement> found = new ArrayList<MIRDOMElement>();
		for (MIRDOMElement child : element.getElements(null))
		{
			if (child.getTagName().equals(tagName))
				found.add(child);
			found.addAll(descendants(child, tagName));
		}
		return found;
	}

	/**
	 * Reads the expressions of the data items and filters of a query into what they use.
	 */
	private void parseQueryExpressions(Query query) throws MIRException
	{
		MBI_CRS.PARSING_QUERY_EXPRESSIONS.log(query.getName());
		expressionParser.setContext(ExpressionParser.PARSING_CONTEXT_REF);
		expressionParser.setContextDataSet(query.getRootTabularDataSet());
		for (MIRFeature feature : new ArrayList<MIRFeature>(query.getRootTabularDataSet().getFeatures()))
			expressionParser.parse(fetchDestinationOfFeatureMap(feature));
	}

	/**
	 * The map of which a feature is the destination, made (with the map of its classifier) when it
	 * has none.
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
	 * The report items of the layout elements that show a query (lists, crosstabs, charts), with a
	 * field for each data item they show.
	 */
	private void readLayout(MIRDOMElement element, MIRReportItem parent, Query query)
	{
		for (MIRDOMElement child : element.getElements(null))
		{
			MIRReportItem item = parent;
			Query itemQuery = query;
			String refQuery = child.getAttribute("refQuery");
			String refDataItem = child.getAttribute("refDataItem");
			if (!refQuery.isEmpty())
			{
				itemQuery = findQuery(refQuery, true);
				String tagName = child.getTagName();
				item = tagName.equals("list") ? new MIRReportList() : tagName.equals("crosstab") ? new MIRReportMatrix() : new MIRReportChart();
				item.setName(child.getAttribute("name").isEmpty() ? refQuery : child.getAttribute("name"));
				item.setNativeType(tagName);
				MIRReportingLib.addChildReportItem(parent, item);
			}
			else if (!refDataItem.isEmpty() && query != null)
			{
				MIRReportField field = new MIRReportField();
				field.setName(refDataItem);
				MIRReportingLib.addChildReportItem(parent, field);
				MIRFeature feature = getFeatureByPhysicalName(query.getRootTabularDataSet(), refDataItem);
				if (feature != null)
					field.addFeature(feature);
				else
					complainObjectNotFound("[" + query.getName() + "].[" + refDataItem + "]");
			}
			readLayout(child, item, itemQuery);
		}
	}

	// ---------------------------------------------------------------------------------------------
	// What ExpressionParser resolves the names of the expressions with

	protected boolean isVersionGreaterThan(Version other)
	{
		return version.compareTo(other) > 0;
	}

	protected boolean isFromDataModule()
	{
		return fromDataModule;
	}

	protected ObjectUserData getObjectUserData(MIRClassifier classifier)
	{
		ObjectUserData data = userData.get(classifier);
		if (data == null)
		{
			data = new ObjectUserData();
			userData.put(classifier, data);
		}
		return data;
	}

	/**
	 * The query of a name, null when there is none (which is logged when complain is set).
	 */
	protected Query findQuery(String name, boolean complain)
	{
		Query query = queries.get(name);
		if (query == null && complain)
			MBI_CRS.QUERY_NOT_FOUND.log(name);
		return query;
	}

	/**
	 * The feature of a classifier whose physical name (else name) is this one, null when there is
	 * none.
	 */
	protected MIRFeature getFeatureByPhysicalName(MIRClassifier classifier, String name)
	{
		for (MIRFeature feature : classifier.getFeatures())
		{
			if (MIRBridgeLib.getPhysicalName(feature).equals(name))
				return feature;
		}
		return null;
	}

	protected MIRFeature createDataAttribute(MIRClassifier classifier, String name)
	{
		MIRDataAttribute attribute = new MIRDataAttribute();
		attribute.setName(name);
		attribute.setPosition((short) classifier.getFeatureCount());
		classifier.addFeatureUniqueName(attribute);
		return attribute;
	}

	/**
	 * A prompt (?name?) that an expression uses: a data attribute of the set of the report's
	 * prompts.
	 */
	protected MIRElement createPrompt(String name)
	{
		if (promptSet == null)
		{
			promptSet = new MIRDataSet();
			promptSet.setName("Prompts");
			promptSet.setNativeType("Prompts");
			queryPackage.addNamespaceElementUniqueName(promptSet);
		}
		MIRFeature prompt = getFeatureByPhysicalName(promptSet, name);
		if (prompt == null)
		{
			prompt = createDataAttribute(promptSet, name);
			prompt.setNativeType("Prompt");
		}
		return prompt;
	}

	/**
	 * The table that a query's SQL reads, in the package of its schema, of its database, of its
	 * connection (made as needed); kept by the text that names it.
	 */
	protected MIRClassifier createTable(String text, String connectionName, String database, String schema, String table,
			HashMap<String, MIRClassifier> tables)
	{
		if (dataSourcePackage == null)
		{
			dataSourcePackage = new MIRDesignPackage();
			dataSourcePackage.setName("Data Sources");
			dataSourcePackage.setUserDefined(false);
			model.addDesignPackage(dataSourcePackage);
		}
		MIRDesignPackage parent = dataSourcePackage;
		for (String name : new String[] { connectionName, database, schema })
		{
			if (name.isEmpty())
				continue;
			MIRDesignPackage child = (MIRDesignPackage) parent.getNamespaceElement(name);
			if (child == null)
			{
				child = new MIRDesignPackage();
				child.setName(name);
				parent.addNamespaceElement(child);
			}
			parent = child;
		}
		MIRClass sqlTable = (MIRClass) parent.getNamespaceElement(table);
		if (sqlTable == null)
		{
			sqlTable = new MIRClass();
			sqlTable.setName(table);
			parent.addNamespaceElement(sqlTable);
		}
		tables.put(text, sqlTable);
		return sqlTable;
	}

	protected MIRFeature createColumn(MIRClass table, String name)
	{
		MIRAttribute column = new MIRAttribute();
		column.setName(name);
		column.setPosition((short) table.getFeatureCount());
		table.addFeatureUniqueName(column);
		return column;
	}

	/**
	 * The store connection of the package (or data module) the report is written against, named
	 * after the first part of the names that use it.
	 */
	protected MIRStoreConnection getFMLogicalConnection(String name)
	{
		return fetchStoreConnection(name);
	}

	protected MIRStoreConnection getDataModuleConnection(String name)
	{
		return fetchStoreConnection(name);
	}

	private MIRStoreConnection fetchStoreConnection(String name)
	{
		MIRStoreConnection connection = model.getStoreConnection(name);
		if (connection == null)
		{
			connection = new MIRStoreConnection();
			connection.setName(name);
			connection.setConnection(name);
			connection.setStoreType(MIRStoreType.LOGICAL);
			model.addStoreConnectionUniqueName(connection);
		}
		return connection;
	}

	protected MIRConnectionClassifier createConnectionClassifier(MIRStoreConnection connection, String name)
	{
		MIRConnectionClassifier classifier = connection.getConnectionClassifier(name);
		if (classifier == null)
		{
			classifier = new MIRConnectionClassifier();
			classifier.setName(name);
			connection.addConnectionClassifier(classifier);
		}
		return classifier;
	}

	protected MIRConnectionFeature createConnectionFeature(MIRConnectionClassifier classifier, String name, String norbeviaName)
	{
		MIRConnectionFeature feature = (MIRConnectionFeature) classifier.getFeature(name);
		if (feature == null)
		{
			feature = new MIRConnectionFeature();
			feature.setName(name);
			feature.setExternalId(norbeviaName);
			classifier.addFeatureUniqueName(feature);
		}
		return feature;
	}

	/**
	 * Logs a name that no object of the report answers to, once.
	 */
	protected void complainObjectNotFound(String name)
	{
		if (unknownObjects.add(name))
			MBI_CRS.OBJECT_NOT_FOUND.log(name);
	}

	/**
	 * The name parts of a name, from a position, each in brackets, separated by dots.
	 */
	protected String getNorbeviaName(List<MIRElementNamePart> nameParts, int position, int length)
	{
		StringBuilder name = new StringBuilder();
		for (int i = position; i < length; i++)
		{
			if (name.length() > 0)
				name.append('.');
			name.append('[').append(nameParts.get(i).getName()).append(']');
		}
		return name.toString();
	}
}
