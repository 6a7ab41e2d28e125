/*
 * Builds a read-only picture of a Web Intelligence document from a series of web service calls:
 * each list call gives only item ids, and a second call per item fetches its detail, which is
 * parsed into DataProvider, Expression, Link and Report objects. Data providers are read first;
 * each is filled from its detail, dictionary and properties, then handed to the resolver, and only
 * UNV or UNX providers also get their query specification parsed into BoQuery objects by
 * readQueries. Variables, links and reports follow in that order. The small helpers at the end
 * turn missing elements into empty strings, so the parsing code never meets a null text.
 */
package MITI.bridges.bo.webintelligence.Import.Restful;

import MITI.MIRException;
import MITI.bridges.bo.common.XmlParser;
import MITI.util.XmlUtil;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A Web Intelligence document as the RESTful web service (raylight) gives it: its data providers
 * with their dictionaries and queries, its variables, its merged dimensions (links) and its reports.
 */
public class WebiDocument
{
	/**
	 * Finds the repository object (universe, connection) a data provider reads.
	 */
	public interface DataSourceResolver
	{
		/** The data source of a data provider, null when the repository has none. */
		InfoObject resolve(DataProvider dataProvider) throws MIRException;
	}

	/**
	 * Filled only by read; the getters hand out these lists themselves, so a caller's changes show
	 * in the document.
	 */
	private final List<DataProvider> dataProviders = new ArrayList<DataProvider>();
	private final List<Expression> variables = new ArrayList<Expression>();
	private final List<Link> links = new ArrayList<Link>();
	private final List<Report> reports = new ArrayList<Report>();

	/**
	 * Private so that a document comes only from read.
	 */
	private WebiDocument()
	{
	}

	public List<DataProvider> getDataProviders()
	{
		return dataProviders;
	}

	public List<Expression> getVariables()
	{
		return variables;
	}

	public List<Link> getLinks()
	{
		return links;
	}

	public List<Report> getReports()
	{
		return reports;
	}

	/**
	 * Reads a document through the RESTful web service.
	 *
	 * @param client a client logged on
	 * @param documentId the id (SI_ID) of the document
	 * @param resolver finds the data source of each data provider
	 */
	public static WebiDocument read(BoWebiRestfulClient client, String documentId, DataSourceResolver resolver) throws MIRException
	{
		WebiDocument document = new WebiDocument();
		// The list item of a data provider gives its id as a child element only, while variables,
		// links and report elements accept an attribute or a child.
		for (Element item : items(client.getDataProviders(documentId)))
		{
			Element detail = root(client.getDataProvider(documentId, text(item, "id")));
			DataProvider dataProvider = new DataProvider(text(detail, "id"), text(detail, "name"));
			dataProvider.setDataSourceId(text(detail, "dataSourceId"));
			dataProvider.setDataSourcePrefix(text(detail, "dataSourcePrefix"));
			dataProvider.setDataSourceType(text(detail, "dataSourceType"));
			dataProvider.setLastUpdate(text(detail, "updated"));
			dataProvider.setLastUpdateDuration(text(detail, "duration"));
			dataProvider.setQuery(text(detail, "query"));
			Element dictionary = XmlUtil.getFirstElement(detail, "dictionary");
			if (dictionary != null)
			{
				for (Element element : XmlUtil.getChildElements(dictionary, "expression"))
				{
					// The common parts are read before the provider's own, and the provider id is
					// taken from the provider already built.
					DataProviderExpression expression = new DataProviderExpression(attributeOrText(element, "id"), text(element, "name"));
					read(expression, element);
					expression.setDataProviderId(dataProvider.getId());
					expression.setAggregationFunction(text(element, "aggregationFunction"));
					dataProvider.addExpression(expression);
				}
			}
			Element properties = XmlUtil.getFirstElement(detail, "properties");
			if (properties != null)
			{
				for (Element property : XmlUtil.getChildElements(properties, "property"))
				{
					dataProvider.addProperty(property.getAttribute("key"), XmlUtil.getElementValue(property));
				}
			}
			// Called once id, type and properties are set, so the resolver can use them; a null
			// answer leaves the data source info, cuid and name unset.
			InfoObject dataSource = resolver.resolve(dataProvider);
			if (dataSource != null)
			{
				dataProvider.setDataSourceInfo(dataSource);
				dataProvider.setDataSourceCuid(dataSource.getCuid());
				dataProvider.setDataSourceName(dataSource.getName());
			}
			// a query specification is that of a query on a universe's objects
			String type = dataProvider.getDataSourceType();
			if (type.equals(DataProvider.DataSourceType_UNV) || type.equals(DataProvider.DataSourceType_UNX))
			{
				// Only UNV and UNX providers cost this extra call; providers of any other type get
				// no query specification call.
				dataProvider.setBoQueries(readQueries(client.getDataProviderSpecification(documentId, dataProvider.getId())));
			}
			document.dataProviders.add(dataProvider);
		}
		for (Element item : items(client.getDocumentVariables(documentId)))
		{
			Element detail = root(client.getDocumentVariable(documentId, attributeOrText(item, "id")));
			Expression variable = new Expression(attributeOrText(detail, "id"), text(detail, "name"));
			read(variable, detail);
			document.variables.add(variable);
		}
		for (Element item : items(client.getDocumentLinks(documentId)))
		{
			Element detail = root(client.getDocumentLink(documentId, attributeOrText(item, "id")));
			Link link = new Link(attributeOrText(detail, "id"), text(detail, "name"));
			read(link, detail);
			Element linked = XmlUtil.getFirstElement(detail, "linkedExpressions");
			if (linked != null)
			{
				for (Element expression : XmlUtil.getChildElements(linked, "linkedExpression"))
				{
					// Only the data provider id of each linked expression is kept; getAttribute
					// gives an empty string when the attribute is absent.
					link.addLinkedId(expression.getAttribute("dataProviderId"));
				}
			}
			document.links.add(link);
		}
		for (Element item : items(client.getDocumentReports(documentId)))
		{
			String reportId = text(item, "id");
			List<ReportElement> elements = new ArrayList<ReportElement>();
			for (Element element : items(client.getDocumentReportElements(documentId, reportId)))
			{
				Element detail = root(client.getDocumentReportElement(documentId, reportId, attributeOrText(element, "id")));
				Element content = XmlUtil.getFirstElement(detail, "content");
				// Stays empty when the element has no content or its content has no expression, as
				// for a section or a table.
				String formula = "";
				if (content != null)
				{
					Element expression = XmlUtil.getFirstElement(content, "expression");
					formula = expression == null ? "" : text(expression, "formula");
				}
				// The type is an attribute while the other values are child elements.
				elements.add(new ReportElement(attributeOrText(detail, "id"), text(detail, "name"), detail.getAttribute("type"), text(detail, "parentId"),
					formula));
			}
			// The report detail is kept as the raw answer of the service, next to the parsed
			// elements.
			document.reports.add(new Report(reportId, text(item, "name"), text(item, "reference"), client.getDocumentReport(documentId, reportId), elements));
		}
		return document;
	}

	/** The parts of an expression that all expressions have. */
	private static void read(Expression expression, Element element)
	{
		expression.setDescription(text(element, "description"));
		expression.setQualification(element.getAttribute("qualification"));
		expression.setDataType(element.getAttribute("dataType"));
		String dataSourceObjectId = text(element, "dataSourceObjectId");
		// An empty id becomes null, so a null getDataSourceObjectId marks an expression of the
		// document itself rather than of a data source.
		expression.setDataSourceObjectId(dataSourceObjectId.isEmpty() ? null : dataSourceObjectId);
		expression.setPath(text(element, "path"));
		expression.setDefinition(text(element, "definition"));
	}

	/**
	 * The queries of a query specification: each queryBase with result objects, the objects of its
	 * condition and its condition written out.
	 */
	static ArrayList<BoQuery> readQueries(String specification) throws MIRException
	{
		ArrayList<BoQuery> queries = new ArrayList<BoQuery>();
		// A missing or blank specification gives no queries instead of a parse error.
		if (specification == null || specification.isBlank())
		{
			return queries;
		}
		List<Element> queryBases = new ArrayList<Element>();
		// collect looks at every depth, each element before its descendants, so nested queryBase
		// elements are found too.
		collect(XmlParser.parseXMLString(specification).getDocumentElement(), "queryBase", queryBases);
		for (Element queryBase : queryBases)
		{
			List<Element> results = XmlUtil.getChildElements(queryBase, "resultObjects");
			// Only direct resultObjects children count; a queryBase without any adds no query.
			if (results.isEmpty())
			{
				continue;
			}
			BoQuery query = new BoQuery();
			query.setId(queryBase.getAttribute("identifier"));
			query.setName(queryBase.getAttribute("name"));
			for (Element result : results)
			{
				query.addResultObject(new ResultObject(result.getAttribute("identifier"), result.getAttribute("name")));
			}
			Element conditionPart = XmlUtil.getFirstElement(queryBase, "conditionPart");
			if (conditionPart != null)
			{
				List<Element> referenced = new ArrayList<Element>();
				// With no name every descendant element is gathered; only those carrying an
				// identifier become condition objects, one per occurrence, a predefinedFilter tag
				// giving PREDEFINED_FILTER and any other tag BUSINESS_OBJECT.
				collect(conditionPart, null, referenced);
				for (Element object : referenced)
				{
					if (object.hasAttribute("identifier"))
					{
						query.addConditionObject(new ObjectReference(object.getAttribute("identifier"), object.getAttribute("name"), object.getTagName()
							.equals("predefinedFilter") ? ObjectReference.Type.PREDEFINED_FILTER : ObjectReference.Type.BUSINESS_OBJECT));
					}
				}
				List<String> conditions = new ArrayList<String>();
				for (Element condition : XmlUtil.getChildElements(conditionPart))
				{
					conditions.add(condition(condition));
				}
				// The top-level conditions are joined with And, e.g. a comparison and a filter
				// give "[Quantity] Greater 5 And [Active]".
				query.setConditionExpression(String.join(" And ", conditions));
			}
			queries.add(query);
		}
		return queries;
	}

	/**
	 * A condition written out: a tree as its conditions joined by its logical operator, a
	 * comparison as [object] operator values, a predefined filter as [filter].
	 */
	private static String condition(Element condition)
	{
		// A tree recurses into its children and is bracketed: Or over two comparisons gives
		// "([Quantity] Greater 5 Or [Quantity] Less 2)".
		if (condition.hasAttribute("logicalOperator"))
		{
			List<String> parts = new ArrayList<String>();
			for (Element child : XmlUtil.getChildElements(condition))
			{
				parts.add(condition(child));
			}
			return "(" + String.join(" " + condition.getAttribute("logicalOperator") + " ", parts) + ")";
		}
		// An element with an identifier, such as a predefined filter, is written by its name
		// alone.
		if (condition.hasAttribute("identifier"))
		{
			return "[" + condition.getAttribute("name") + "]";
		}
		Element item = XmlUtil.getFirstElement(condition, "item");
		List<String> values = new ArrayList<String>();
		for (Element value : XmlUtil.getChildElements(condition, "value"))
		{
			values.add(XmlUtil.getElementValue(value));
		}
		// Without an item only the operator is written, and without values no trailing space is
		// added, e.g. "[Country] IsNull".
		return (item == null ? "" : "[" + item.getAttribute("name") + "] ") + text(condition, "comparisonOperator")
			+ (values.isEmpty() ? "" : " " + String.join(", ", values));
	}

	private static void collect(Element element, String name, List<Element> found)
	{
		for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling())
		{
			if (child instanceof Element)
			{
				// The local name is compared as well, so prefixed tags match; getLocalName is null
				// when the parser is not namespace aware, hence the null check.
				if (name == null || ((Element) child).getTagName().equals(name) || ((Element) child).getLocalName() != null
					&& ((Element) child).getLocalName().equals(name))
				{
					found.add((Element) child);
				}
				// The walk continues into matched elements, so a match nested in a match is
				// collected too.
				collect((Element) child, name, found);
			}
		}
	}

	private static Element root(String xml) throws MIRException
	{
		return XmlParser.parseXMLString(xml).getDocumentElement();
	}

	/** The items of a list answered by the service (dataproviders, variables, ...). */
	private static List<Element> items(String xml) throws MIRException
	{
		// Every child element of the root is an item whatever its tag; a null or blank answer
		// gives no items.
		return xml == null || xml.isBlank() ? new ArrayList<Element>() : XmlUtil.getChildElements(root(xml));
	}

	/** The text of a child element, empty when there is none. */
	private static String text(Element parent, String name)
	{
		Element child = XmlUtil.getFirstElement(parent, name);
		String text = child == null ? null : XmlUtil.getElementValue(child);
		// A missing child or a null value gives an empty string; other text is trimmed.
		return text == null ? "" : text.trim();
	}

	/** An identifier given as an attribute or as a child element. */
	private static String attributeOrText(Element element, String name)
	{
		// An attribute that is present wins even when empty, e.g. id="" gives "" without looking
		// at a child id element.
		return element.hasAttribute(name) ? element.getAttribute(name) : text(element, name);
	}
}
