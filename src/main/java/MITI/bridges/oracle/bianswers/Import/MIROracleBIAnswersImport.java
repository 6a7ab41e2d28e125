/*
 * Turns one Answers XML file into a store model holding a single report. run parses the file,
 * names the report and creates the model, its "Report" package and the BI Server connection. It
 * then fills the "Criteria" data set from the first criteria and from every prompt, builds pages
 * from the views, and finally drops connections left without packages. The formula parsers call
 * back the public create methods, which add subject areas, presentation tables, columns, levels
 * and variables on first use. Those methods rely on model and connection being set by run first,
 * and views rely on the columns map that the criteria fill, so criteria must be imported before
 * views.
 */
package MITI.bridges.oracle.bianswers.Import;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.bridgelib.MIRReportingLib;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelImport;
import MITI.bridges.javabridge.ModelTest;
import MITI.messages.MIROracleBIAnswers.MBI_OBIA;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRDataAttribute;
import MITI.sdk.MIRDataSet;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRDimension;
import MITI.sdk.MIRDimensionAttribute;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRLevel;
import MITI.sdk.MIRLevelAttribute;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRReport;
import MITI.sdk.MIRReportAttribute;
import MITI.sdk.MIRReportChart;
import MITI.sdk.MIRReportDataSet;
import MITI.sdk.MIRReportField;
import MITI.sdk.MIRReportItem;
import MITI.sdk.MIRReportMatrix;
import MITI.sdk.MIRReportPage;
import MITI.sdk.MIRReportTable;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRStoreType;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Imports an Oracle BI Answers request (v10) or analysis (v11) XML file as a report model: the
 * criteria columns and filter become the report data set, read from the presentation tables of
 * the BI Server subject area they name, and the views become the report pages.
 */
public class MIROracleBIAnswersImport extends JavaBridge implements ModelImport, ModelTest
{
	/** Native type of the connection to the BI Server and of the external subject areas. */
	private static final String BI_SERVER = "Oracle BI Server";
	/**
	 * Used as both name and native type of the connection that createXSAConnection adds on demand.
	 */
	private static final String XSA = "External Subject Areas";

	MIRLogger log = MIRLogger.getLogger();

	/**
	 * Set at the start of run; every create method and deleteEmptyConnection use it, so none of
	 * them may be called before run.
	 */
	private MIRStoreModel model;
	private MIRReport report;
	private MIRStoreConnection connection;
	/**
	 * Null until a parser asks for an external subject area; run removes it again if it ends up
	 * with no package.
	 */
	private MIRStoreConnection xsaConnection;
	/**
	 * Each of the three variable data sets is made lazily by its create method, under the
	 * "Variables" package of the BI Server connection.
	 */
	private MIRDataSet presentationVariables;
	private MIRDataSet sessionVariables;
	private MIRDataSet repositoryVariables;
	private final VariableProcessor variableProcessor = new VariableProcessor();
	/** The report attributes of the criteria, by column id. */
	private final Map<String, MIRReportAttribute> columns = new LinkedHashMap<String, MIRReportAttribute>();

	/**
	 * A test only checks that the input file exists and is readable; the XML is not parsed.
	 */
	@Override
	public boolean test(BridgeOptions options) throws MIRException
	{
		getInputFile(options);
		return true;
	}

	@Override
	public MIRStoreModel run(BridgeOptions options) throws MIRException
	{
		File file = getInputFile(options);
		String reportName = options.getValue(MBI_OBIA.BP_REPORT_NAME);
		// The option must be a whole token: "-r" and "-x -r -y" match, but "-rx" does not, because
		// matches() needs the whole value to fit.
		boolean removePages = options.getValue(MBI_OBIA.BP_MISCELLANEOUS).matches("(.*\\s)?-r(\\s.*)?");

		MBI_OBIA.PARSING_FILE.log(log);
		Element root;
		try
		{
			// Any failure while parsing becomes an invalid-format error that names the file path.
			Document document = MIRBridgeLib.parseXmlFile(file, log);
			root = document.getDocumentElement();
		}
		catch (Exception e)
		{
			throw new MIRException(MBI_OBIA.INVALID_FILE_FORMAT.getMessage(file.getPath()), e);
		}
		// Criteria and prompts are searched at any depth; a file with neither is rejected before
		// any model is built.
		List<Element> criteria = descendants(root, "criteria");
		if (criteria.isEmpty() && descendants(root, "prompt").isEmpty())
			throw new MIRException(MBI_OBIA.INVALID_FILE_FORMAT.getMessage(file.getPath()));
		// DOM returns "" for a missing attribute, so the version is logged only when the file
		// declares one.
		if (!root.getAttribute("xmlVersion").isEmpty())
			MBI_OBIA.DETECTED_REPORT_VERSION.log(log, root.getAttribute("xmlVersion"));

		// a KPI names itself; the report takes the given name, else the name of its file
		if (localName(root).equals("kpi") && !root.getAttribute("name").isEmpty())
			reportName = root.getAttribute("name");
		else if (reportName.isEmpty())
			reportName = file.getName().replaceFirst("\\.[^.]*$", "");

		// By here the name is settled, for example "sales.xml" gives "sales" and "a.b.xml" gives
		// "a.b" when no name was given.
		model = new MIRStoreModel();
		model.setName(reportName);
		model.setStoreType(MIRStoreType.REPORT);
		// The native type is the root's local name, so "saw:report" gives "report".
		model.setNativeType(localName(root));
		MIRBridgeLib.setModelModificationTime(model, new File[] { file });
		MIRDesignPackage reportPackage = new MIRDesignPackage();
		reportPackage.setName("Report");
		model.addDesignPackage(reportPackage);
		report = new MIRReport();
		report.setName(reportName);
		report.setNativeType(localName(root));
		reportPackage.addNamespaceElement(report);

		// Always created, because parsers may attach subject areas to it; it is deleted at the end
		// if none were attached.
		connection = new MIRStoreConnection();
		connection.setName(BI_SERVER);
		connection.setNativeType(BI_SERVER);
		connection.setStoreType(MIRStoreType.OLAP);
		model.addStoreConnection(connection);

		MIRReportDataSet dataSet = new MIRReportDataSet();
		dataSet.setName("Criteria");
		dataSet.setNativeType("Criteria");
		report.addClassifier(dataSet);
		// Only the first criteria is imported; the others are reported and skipped.
		if (criteria.size() > 1)
			MBI_OBIA.UNSUPPORTED_MULTIPLE_TARGET_SETS.log(log);
		if (!criteria.isEmpty())
			importCriteria(criteria.get(0), dataSet);
		for (Element prompt : descendants(root, "prompt"))
			importPrompt(prompt, dataSet);
		// With -r the columns and prompts are still imported; only the pages and their fields are
		// left out.
		if (!removePages)
			importViews(root);

		// Emptiness can only be judged after all parsing, since packages are added lazily by the
		// parsers.
		deleteEmptyConnection(connection);
		if (xsaConnection != null)
			deleteEmptyConnection(xsaConnection);
		MIRReportingLib.postProcessReportFields(model, log, "Column");
		// The format version is "" when the root has no xmlVersion attribute.
		MIRMetadataOrigin origin = generateMetadataOrigin();
		model.addMetadataOrigin(origin);
		origin.setFormatName("XML");
		origin.setFormatVersion(root.getAttribute("xmlVersion"));
		return model;
	}

	private File getInputFile(BridgeOptions options) throws MIRException
	{
		String value = options.getValue(MBI_OBIA.BP_FILE, true);
		File file = new File(value);
		// A directory or an unreadable path fails here, in both test and run.
		if (!file.isFile() || !file.canRead())
			throw new MIRException(MBI_OBIA.UNABLE_TO_OPEN_INPUT_FILE.getMessage(value));
		return file;
	}

	// ---------------------------------------------------------------- criteria

	/**
	 * The columns and the filter of a criteria (simple criteria) or its SQL (logical SQL
	 * criteria).
	 */
	private void importCriteria(Element criteria, MIRReportDataSet dataSet)
	{
		// The attribute is read by its qualified name, and endsWith accepts any prefix of the
		// value, such as "saw:logicalSQLCriteria".
		String type = criteria.getAttribute("xsi:type");
		if (type.endsWith("logicalSQLCriteria"))
		{
			MBI_OBIA.LOGICAL_SQL_REPORT.log(log);
			Element sql = child(criteria, "sql");
			// The whole SQL, with presentation variable defaults filled in, becomes the operation
			// of the data set's classifier map; a criteria without sql gives "".
			MIRClassifierMap map = MIRBridgeLib.getDestinationOfClassifierMap(dataSet, true);
			map.setOperation(sql == null ? "" : replaceVariables(sql.getTextContent().trim()));
			// the columns are the outputs of the SQL, named by their formula (the SQL's column
			// name)
			for (Element column : descendants(criteria, "column"))
				createAttribute(dataSet, column, column.getAttribute("columnID")).setNativeId(formulaText(column));
			try
			{
				// Columns are created before the SQL is parsed. Their native id is then reset to
				// the formula text, but the columns map stays keyed by columnID.
				new LogicalSQLParser(this).parse(map);
			}
			catch (MIRException e)
			{
				MBI_OBIA.ERR_GENERIC_ERROR.log(log, e.getMessage());
			}
			return;
		}
		// Physical or direct SQL is only reported; the data set keeps no attributes, so views will
		// find no columns.
		if (type.endsWith("directSQLCriteria") || type.endsWith("physicalSQLCriteria"))
		{
			MBI_OBIA.PHYSICAL_SQL_REPORT.log(log);
			return;
		}

		String subjectArea = MIRBridgeLib.removeQuotes(criteria.getAttribute("subjectArea"));
		if (subjectArea.isEmpty())
			MBI_OBIA.CRITERIA_NO_SUBJECT_AREA.log(log, report.getName());
		ObiParser parser = new ObiParser(this);
		// Without a subject area the parser gets a null schema, and the create methods return null
		// for a null package.
		parser.schema = subjectArea.isEmpty() ? null : createConnectionPackage(subjectArea);

		Element columnsElement = child(criteria, "columns");
		// Only direct column children of the columns element are read, in document order.
		for (Element column : columnsElement == null ? new ArrayList<Element>() : children(columnsElement, "column"))
		{
			String id = column.getAttribute("columnID");
			// A formula attribute wins over a columnFormula or formula child.
			String formula = column.hasAttribute("formula") ? column.getAttribute("formula") : formulaText(column);
			MIRReportAttribute attribute = createAttribute(dataSet, column, id);
			// The attribute is kept, so views can still show it, but it gets no mapping.
			if (formula.isEmpty())
			{
				MBI_OBIA.EMPTY_COLUMN_FORMULA.log(log, attribute.getName());
				continue;
			}
			parse(parser, MIRBridgeLib.getDestinationOfFeatureMap(attribute, true), formula);
		}

		Element filter = child(criteria, "filter");
		// Only the first expr of the filter is rendered and parsed; the parser's condition feature
		// becomes the destination of a new feature map in the data set's classifier map.
		if (filter != null && !children(filter, "expr").isEmpty())
		{
			MIRFeatureMap map = new MIRFeatureMap();
			map.addDestinationFeature(parser.getDstCondition(dataSet));
			MIRBridgeLib.getDestinationOfClassifierMap(dataSet, true).addFeatureMap(map);
			parse(parser, map, filterText(children(filter, "expr").get(0)));
		}
	}

	/**
	 * A prompt of a dashboard prompt: one attribute of its subject area's column.
	 */
	private void importPrompt(Element prompt, MIRReportDataSet dataSet)
	{
		ObiParser parser = new ObiParser(this);
		String subjectArea = MIRBridgeLib.removeQuotes(prompt.getAttribute("subjectArea"));
		parser.schema = subjectArea.isEmpty() ? null : createConnectionPackage(subjectArea);
		String formula = formulaText(prompt);
		// Unlike a criteria column, a prompt without a subject area or formula adds no attribute
		// at all.
		if (parser.schema == null || formula.isEmpty())
			return;
		MIRReportAttribute attribute = createAttribute(dataSet, prompt, prompt.getAttribute("columnID"));
		parse(parser, MIRBridgeLib.getDestinationOfFeatureMap(attribute, true), formula);
	}

	/**
	 * Names the attribute by its caption, else by the last dotted part of the formula, else by its
	 * id, else "Column". For the formula "Products"."Brand", the text after the last dot is
	 * "Brand" in quotes, which removeQuotes strips. A formula without a dot gives lastIndexOf -1,
	 * so the whole formula is used.
	 */
	private MIRReportAttribute createAttribute(MIRReportDataSet dataSet, Element column, String id)
	{
		String name = captionText(column);
		if (name.isEmpty())
		{
			String formula = column.hasAttribute("formula") ? column.getAttribute("formula") : formulaText(column);
			int dot = formula.lastIndexOf('.');
			name = MIRBridgeLib.removeQuotes(formula.substring(dot + 1).trim());
		}
		if (name.isEmpty())
			name = id.isEmpty() ? "Column" : id;
		MIRReportAttribute attribute = new MIRReportAttribute();
		attribute.setName(name);
		attribute.setNativeId(id);
		attribute.setNativeType(column.getAttribute("xsi:type").replaceFirst(".*:", ""));
		dataSet.addFeatureUniqueName(attribute, '_');
		// Position is the feature count after the add, so the first attribute gets 1.
		attribute.setPosition((short) dataSet.getFeatureCount());
		// A repeated id replaces the earlier attribute in the map but keeps its first place in the
		// iteration order.
		if (!id.isEmpty())
			columns.put(id, attribute);
		return attribute;
	}

	private void parse(Parser parser, MIRFeatureMap map, String expression)
	{
		// The operation is set before parsing because the parser reads it from the map; a parse
		// error is logged so the import goes on.
		map.setOperation(replaceVariables(expression));
		try
		{
			parser.parse(map);
		}
		catch (MIRException e)
		{
			MBI_OBIA.ERR_GENERIC_ERROR.log(log, e.getMessage());
		}
	}

	/**
	 * Replaces the presentation variables @{name}{default} of a formula with their default value.
	 */
	private String replaceVariables(String text)
	{
		List<VariableProcessor.VariableUsage> usages = variableProcessor.detectVariables(text);
		// from the last one, so that the positions of the others stay right
		for (int i = usages.size() - 1; i >= 0; i--)
		{
			VariableProcessor.VariableUsage usage = usages.get(i);
			// A variable without a default is left in the text as written.
			if (!usage.defaultValue.isEmpty())
				text = variableProcessor.replaceVariable(text, usage);
		}
		return text;
	}

	/**
	 * The text of a filter expression tree (sawx:expr elements): comparisons, lists, logical and
	 * arithmetic operators, prompts, constants, variables and SQL expressions.
	 */
	private String filterText(Element expr)
	{
		// The prefix is stripped, so "sawx:comparison" gives "comparison"; operands are rendered
		// first, depth first.
		String type = expr.getAttribute("xsi:type").replaceFirst(".*:", "");
		String op = expr.getAttribute("op");
		List<Element> operands = children(expr, "expr");
		List<String> texts = new ArrayList<String>();
		for (Element operand : operands)
			texts.add(filterText(operand));
		switch (type)
		{
		case "sqlExpression":
			return expr.getTextContent().trim();
		case "string":
		case "dateTime":
		case "date":
		case "time":
			// Quotes are doubled for SQL, so O'Brien gives 'O''Brien'.
			return "'" + expr.getTextContent().trim().replace("'", "''") + "'";
		case "decimal":
		case "integer":
		case "double":
		case "float":
		case "boolean":
			return expr.getTextContent().trim();
		// A session variable gets the NQ_SESSION. prefix and a presentation variable the @{name}
		// form; any other kind is used bare.
		case "variable":
			if (op.equals("session"))
				return "NQ_SESSION." + expr.getTextContent().trim();
			if (op.equals("presentation"))
				return "@{" + expr.getTextContent().trim() + "}";
			return expr.getTextContent().trim();
		// One operand gives a unary test such as "x OP"; between with three gives "x between 1 and
		// 10"; otherwise the operands are joined by the operator's display text.
		case "comparison":
			if (texts.size() == 1)
				return texts.get(0) + " " + Util.getComparisonOperatorDisplayText(op);
			if (op.equals("between") && texts.size() == 3)
				return texts.get(0) + " between " + texts.get(1) + " and " + texts.get(2);
			return String.join(" " + Util.getComparisonOperatorDisplayText(op) + " ", texts);
		// The first operand is the tested value and the rest go in parentheses, as in "x OP
		// ('East', 'West')".
		case "list":
			return texts.isEmpty() ? "" : texts.get(0) + " " + Util.getListOperatorDisplayText(op) + " ("
					+ String.join(", ", texts.subList(1, texts.size())) + ")";
		// Each operand is parenthesised, as in "(a) OP (b)", so nesting keeps its meaning.
		case "logical":
			if (op.equals("not") && texts.size() == 1)
				return "not (" + texts.get(0) + ")";
			return "(" + String.join(") " + Util.getLogicalOperatorDisplayText(op) + " (", texts) + ")";
		case "arithmetic":
			return String.join(" " + Util.getArithmeticOperatorDisplayText(op) + " ", texts);
		case "special":
			return String.join(", ", texts) + " " + Util.getSpecialOperatorDisplayText(op);
		// A reference to another saved object adds nothing to the text, which drops it from the
		// enclosing expression.
		case "savedFilter":
		case "reportRef":
		case "savedResult":
			MBI_OBIA.CROSS_REPORT_DEPENDENCY.log(log, expr.getAttribute("path"));
			return "";
		// An unknown node is reported and its operands are simply joined by spaces.
		default:
			MBI_OBIA.EXPRESSION_NODE_NOT_SUPPORTED.log(log, expr.getTextContent().trim(), type);
			return String.join(" ", texts);
		}
	}

	// ---------------------------------------------------------------- views

	/**
	 * The compound views become report pages holding the views their cells name; a table, pivot
	 * table or chart view holds one field per criteria column that its edges name.
	 */
	private void importViews(Element root)
	{
		// The first view of a name wins; later duplicates are reported and ignored.
		Map<String, Element> views = new LinkedHashMap<String, Element>();
		for (Element view : descendants(root, "view"))
		{
			String name = view.getAttribute("name");
			if (views.containsKey(name))
				MBI_OBIA.DUPLICATE_VIEW.log(log, name);
			else
				views.put(name, view);
		}
		for (Element view : views.values())
		{
			// Only compound views become pages, so a view that no compound cell names is not
			// imported.
			if (!view.getAttribute("xsi:type").endsWith("compoundView"))
				continue;
			MIRReportPage page = new MIRReportPage();
			page.setName(view.getAttribute("name"));
			page.setNativeType("compoundView");
			report.addReportItem(page);
			// Position is the item count after the add, so the first page gets 1.
			page.setPosition((short) report.getReportItemCount());
			for (Element cell : descendants(view, "cvCell"))
			{
				// A cell naming an unknown view is ignored.
				Element cellView = views.get(cell.getAttribute("viewName"));
				if (cellView != null)
					importView(page, cellView);
			}
		}
	}

	private void importView(MIRReportPage page, Element view)
	{
		String type = view.getAttribute("xsi:type").replaceFirst(".*:", "");
		MIRReportItem item;
		if (type.equals("tableView"))
			item = new MIRReportTable();
		else if (type.equals("pivotTableView"))
			item = new MIRReportMatrix();
		else if (type.equals("chartView") || type.equals("dvtchart") || type.equals("chart"))
			item = new MIRReportChart();
		else
		{
			// Title and compound views are expected inside pages, so they are skipped without a
			// message.
			if (!type.equals("titleView") && !type.equals("compoundView"))
				MBI_OBIA.REPORT_VIEW_NOT_SUPPORTED.log(log, type);
			return;
		}
		item.setName(view.getAttribute("name"));
		item.setNativeType(type);
		MIRReportingLib.addChildReportItem(page, item);
		List<Element> references = new ArrayList<Element>();
		// Every descendant that carries a columnID counts as a column reference, in document
		// order.
		for (Element element : descendants(view, "*"))
			if (element.hasAttribute("columnID"))
				references.add(element);
		// a view that names no column shows them all
		if (references.isEmpty())
			for (String id : columns.keySet())
				createField(item, id);
		for (Element reference : references)
			createField(item, reference.getAttribute("columnID"));
	}

	private void createField(MIRReportItem parent, String columnId)
	{
		// An id that no criteria column defined is reported and skipped.
		MIRReportAttribute attribute = columns.get(columnId);
		if (attribute == null)
		{
			MBI_OBIA.COLUMN_NOT_FOUND.log(log, columnId);
			return;
		}
		// A column already shown in this item is not added twice.
		for (Iterator<MIRReportItem> it = parent.getChildReportItemIterator(); it.hasNext();)
			if (it.next().getNativeId().equals(columnId))
				return;
		MIRReportField field = new MIRReportField();
		field.setName(attribute.getName());
		field.setNativeId(columnId);
		field.addFeature(attribute);
		MIRReportingLib.addChildReportItem(parent, field);
	}

	// ---------------------------------------------------------------- BI Server objects

	/**
	 * The subject area of the BI Server that the report reads, created on first use.
	 */
	public MIRConnectionPackage createConnectionPackage(String name)
	{
		// Lookup is by name, so repeated calls for the same subject area return the same package.
		return connectionPackage(connection, MIRBridgeLib.removeQuotes(name), "Subject Area");
	}

	/**
	 * The connection to the external subject areas (XSA), created on first use.
	 */
	public MIRStoreConnection createXSAConnection()
	{
		if (xsaConnection == null)
		{
			xsaConnection = new MIRStoreConnection();
			xsaConnection.setName(XSA);
			xsaConnection.setNativeType(XSA);
			xsaConnection.setStoreType(MIRStoreType.OLAP);
			model.addStoreConnection(xsaConnection);
		}
		return xsaConnection;
	}

	public MIRConnectionPackage createXSAConnectionPackage(String name)
	{
		return connectionPackage(createXSAConnection(), MIRBridgeLib.removeQuotes(name), "External Subject Area");
	}

	private MIRConnectionPackage connectionPackage(MIRStoreConnection owner, String name, String nativeType)
	{
		// Looks up the package by name first, so a package is created only once per owner.
		MIRConnectionPackage connectionPackage = owner.getConnectionPackage(name);
		if (connectionPackage == null)
		{
			connectionPackage = new MIRConnectionPackage();
			connectionPackage.setName(name);
			connectionPackage.setNativeType(nativeType);
			owner.addConnectionPackage(connectionPackage);
		}
		return connectionPackage;
	}

	/**
	 * A presentation table of a subject area (a dimension), created on first use.
	 */
	private MIRDimension createPresentationTable(MIRConnectionPackage connectionPackage, String name)
	{
		name = MIRBridgeLib.removeQuotes(name);
		// A table is registered both as a namespace element and as a classifier of the package;
		// the lookup by name finds it on later calls.
		MIRDimension table = (MIRDimension) connectionPackage.getClassifier(name);
		if (table == null)
		{
			table = new MIRDimension();
			table.setName(name);
			table.setNativeType("Presentation Table");
			connectionPackage.addNamespaceElement(table);
			connectionPackage.addClassifier(table);
		}
		return table;
	}

	public MIRFeature createPresentationColumn(MIRConnectionPackage connectionPackage, String tableName, String columnName)
	{
		if (connectionPackage == null)
			return null;
		// A null package, as from a criteria without a subject area, yields no column.
		return column(createPresentationTable(connectionPackage, tableName), columnName, "Presentation Column");
	}

	public MIRFeature createXSAColumn(MIRConnectionPackage connectionPackage, String tableName, String columnName)
	{
		if (connectionPackage == null)
			return null;
		return column(createPresentationTable(connectionPackage, tableName), columnName, "XSA Column");
	}

	private MIRDimensionAttribute column(MIRDimension table, String name, String nativeType)
	{
		name = MIRBridgeLib.removeQuotes(name);
		MIRDimensionAttribute column = (MIRDimensionAttribute) table.getFeature(name);
		if (column == null)
		{
			column = new MIRDimensionAttribute();
			column.setName(name);
			column.setNativeType(nativeType);
			table.addFeature(column);
			column.setPosition((short) table.getFeatureCount());
		}
		return column;
	}

	/**
	 * A level of a presentation hierarchy of a presentation table: the level and its default
	 * attribute, a column of the table named after the level.
	 */
	public MIRLevel createPresentationLevel(MIRConnectionPackage connectionPackage, String tableName, String hierarchyName, String levelName)
	{
		if (connectionPackage == null)
			return null;
		MIRDimension table = createPresentationTable(connectionPackage, tableName);
		levelName = MIRBridgeLib.removeQuotes(levelName);
		// The level is keyed by hierarchy and level, so hierarchy "Time" with level "Year" gives
		// level "Time.Year", whose default attribute "Year" maps to the table's column "Year".
		String name = MIRBridgeLib.removeQuotes(hierarchyName) + "." + levelName;
		MIRLevel level = table.getLevel(name);
		if (level == null)
		{
			level = new MIRLevel();
			level.setName(name);
			level.setNativeType("Presentation Level");
			table.addLevel(level);
			MIRLevelAttribute attribute = new MIRLevelAttribute();
			attribute.setName(levelName);
			level.addFeature(attribute);
			level.addDefaultLevelAttribute(attribute);
			attribute.addDimensionAttribute(column(table, levelName, "Presentation Column"));
		}
		return level;
	}

	public MIRDataAttribute createPresentationVariable(String name)
	{
		// The data set is created on first use and reused afterwards; the same holds for the
		// session and repository variables.
		if (presentationVariables == null)
			presentationVariables = variables("Presentation Variables");
		return variable(presentationVariables, name);
	}

	public MIRDataAttribute createSessionVariable(String name)
	{
		if (sessionVariables == null)
			sessionVariables = variables("Session Variables");
		return variable(sessionVariables, name);
	}

	public MIRDataAttribute createRepositoryVariable(String name)
	{
		if (repositoryVariables == null)
			repositoryVariables = variables("Repository Variables");
		return variable(repositoryVariables, name);
	}

	/**
	 * The variables of one kind: a data set of the "Variables" package of the BI Server
	 * connection.
	 */
	private MIRDataSet variables(String name)
	{
		MIRDataSet variables = new MIRDataSet();
		variables.setName(name);
		variables.setNativeType(name);
		// All three variable sets share one "Variables" package, created with the first of them.
		MIRConnectionPackage connectionPackage = connectionPackage(connection, "Variables", "Variables");
		connectionPackage.addNamespaceElement(variables);
		connectionPackage.addClassifier(variables);
		return variables;
	}

	private MIRDataAttribute variable(MIRDataSet variables, String name)
	{
		name = MIRBridgeLib.removeQuotes(name);
		// Lookup by unquoted name keeps one attribute per variable.
		MIRDataAttribute variable = (MIRDataAttribute) variables.getFeature(name);
		if (variable == null)
		{
			variable = new MIRDataAttribute();
			variable.setName(name);
			variable.setNativeType("Variable");
			variables.addFeature(variable);
		}
		return variable;
	}

	private void deleteEmptyConnection(MIRStoreConnection owner)
	{
		// Only connections with no package at all are removed.
		if (owner.getConnectionPackageCount() == 0)
		{
			MBI_OBIA.DELETING_EMPTY_CONNECTION.log(log, owner.getName());
			model.removeStoreConnection(owner);
		}
	}

	// ---------------------------------------------------------------- XML

	private static String localName(Node node)
	{
		String name = node.getNodeName();
		// With no colon, indexOf gives -1, so the whole name is kept; "saw:view" gives "view".
		return name.substring(name.indexOf(':') + 1);
	}

	private static List<Element> children(Element parent, String name)
	{
		List<Element> result = new ArrayList<Element>();
		// Only direct children are scanned; compare descendants, which also recurses.
		for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling())
			if (node instanceof Element && localName(node).equals(name))
				result.add((Element) node);
		return result;
	}

	private static Element child(Element parent, String name)
	{
		List<Element> result = children(parent, name);
		return result.isEmpty() ? null : result.get(0);
	}

	/** The descendants of an element with a local name ("*": all), in document order. */
	private static List<Element> descendants(Element parent, String name)
	{
		List<Element> result = new ArrayList<Element>();
		for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling())
		{
			if (node instanceof Element)
			{
				// Pre-order: an element comes before its own descendants.
				if (name.equals("*") || localName(node).equals(name))
					result.add((Element) node);
				result.addAll(descendants((Element) node, name));
			}
		}
		return result;
	}

	/** The SQL expression of a column (columnFormula) or a prompt (formula). */
	private static String formulaText(Element column)
	{
		// A columnFormula child is preferred to a formula child; both must be direct children.
		Element formula = child(column, "columnFormula");
		if (formula == null)
			formula = child(column, "formula");
		return formula == null ? "" : formula.getTextContent().trim();
	}

	/** The caption of a column heading, "" when it has none. */
	private static String captionText(Element column)
	{
		// Without a columnHeading the column's own caption child is used, and failing that its
		// label attribute.
		Element heading = child(column, "columnHeading");
		if (heading == null)
			heading = column;
		Element caption = child(heading, "caption");
		if (caption == null)
			return heading == column ? column.getAttribute("label") : "";
		return caption.getTextContent().trim();
	}
}
