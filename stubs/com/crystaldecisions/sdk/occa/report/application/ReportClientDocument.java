package com.crystaldecisions.sdk.occa.report.application;

import com.crystaldecisions.sdk.occa.report.data.FieldValueType;
import com.crystaldecisions.sdk.occa.report.data.Fields;
import com.crystaldecisions.sdk.occa.report.data.ICommandTable;
import com.crystaldecisions.sdk.occa.report.data.IConnectionInfo;
import com.crystaldecisions.sdk.occa.report.data.IField;
import com.crystaldecisions.sdk.occa.report.data.IFormulaField;
import com.crystaldecisions.sdk.occa.report.data.ITable;
import com.crystaldecisions.sdk.occa.report.data.Tables;
import com.crystaldecisions.sdk.occa.report.definition.IFieldObject;
import com.crystaldecisions.sdk.occa.report.definition.ReportObjects;
import com.crystaldecisions.sdk.occa.report.lib.PropertyBag;
import com.crystaldecisions.sdk.occa.report.lib.ReportSDKException;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Stands in for the Report Application Server SDK's ReportClientDocument
 * (com.crystaldecisions.sdk.occa.report.application), the report opened in process: the tables it
 * reads with their fields and connections, its formulas and the field objects of its layout. The
 * stand-in does not read the binary format of the report designer: it reads a report written in
 * XML in the .rpt file, as a report element (attribute name, the report's title) holding tables:
 * table elements (attributes name, alias, qualifiedName: db.schema.table) and command elements
 * (attribute name, a text element with the SQL), each with a connection element of property
 * elements (attribute name) and field elements (attributes name, type); formulas: formula elements
 * (attributes name and type, the text of the formula); objects: field elements (attributes name,
 * dataSource such as {Customer.Name}).
 */
public class ReportClientDocument
{
	private String title;
	private Tables tables;
	private Fields formulas;
	private ReportObjects objects;

	/** Opens a report file (a path, a File or a URI). */
	public void open(Object report, int options) throws ReportSDKException
	{
		File file = report instanceof File ? (File) report : new File(report.toString().replaceFirst("^rassdk://", ""));
		try
		{
			Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement();
			if (!root.getTagName().equals("report"))
			{
				throw new IllegalArgumentException("not a report");
			}
			title = root.getAttribute("name");
			tables = new Tables();
			for (Element table : children(child(root, "tables"), null))
			{
				tables.add(table(table));
			}
			formulas = new Fields();
			for (Element formula : children(child(root, "formulas"), "formula"))
			{
				formulas.add(formula(formula));
			}
			objects = new ReportObjects();
			for (Element object : children(child(root, "objects"), "field"))
			{
				String name = object.getAttribute("name");
				String dataSource = object.getAttribute("dataSource");
				objects.add(new IFieldObject()
				{
					public String getName()
					{
						return name;
					}

					public String getDataSourceName()
					{
						return dataSource;
					}
				});
			}
		}
		catch (Exception e)
		{
			throw new ReportSDKException("The report " + file + " cannot be opened: " + e.getMessage(), e);
		}
	}

	/** The report's title. */
	public String getReportTitle()
	{
		return title;
	}

	public DatabaseController getDatabaseController()
	{
		return new DatabaseController(() -> tables);
	}

	public DataDefController getDataDefController()
	{
		return new DataDefController(() -> formulas);
	}

	public ReportDefController getReportDefController()
	{
		return new ReportDefController(new ReportObjectController(objects));
	}

	public void close()
	{
		tables = null;
		formulas = null;
		objects = null;
	}

	private static ITable table(Element table)
	{
		String name = table.getAttribute("name");
		String alias = table.hasAttribute("alias") ? table.getAttribute("alias") : name;
		String qualifiedName = table.hasAttribute("qualifiedName") ? table.getAttribute("qualifiedName") : name;
		Fields fields = new Fields();
		for (Element field : children(table, "field"))
		{
			fields.add(field(field.getAttribute("name"), field.getAttribute("type")));
		}
		PropertyBag attributes = new PropertyBag();
		for (Element property : children(child(table, "connection"), "property"))
		{
			attributes.put(property.getAttribute("name"), property.getTextContent().trim());
		}
		IConnectionInfo connection = () -> attributes;
		if (table.getTagName().equals("command"))
		{
			String text = child(table, "text") == null ? "" : child(table, "text").getTextContent().trim();
			return new ICommandTable()
			{
				public String getName()
				{
					return name;
				}

				public String getAlias()
				{
					return alias;
				}

				public String getQualifiedName()
				{
					return qualifiedName;
				}

				public Fields getDataFields()
				{
					return fields;
				}

				public IConnectionInfo getConnectionInfo()
				{
					return connection;
				}

				public String getCommandText()
				{
					return text;
				}
			};
		}
		return new ITable()
		{
			public String getName()
			{
				return name;
			}

			public String getAlias()
			{
				return alias;
			}

			public String getQualifiedName()
			{
				return qualifiedName;
			}

			public Fields getDataFields()
			{
				return fields;
			}

			public IConnectionInfo getConnectionInfo()
			{
				return connection;
			}
		};
	}

	private static IField field(String name, String typeName)
	{
		FieldValueType type = FieldValueType.from_string(typeName);
		return new IField()
		{
			public String getName()
			{
				return name;
			}

			public FieldValueType getType()
			{
				return type;
			}
		};
	}

	private static IFormulaField formula(Element formula)
	{
		String name = formula.getAttribute("name");
		FieldValueType type = FieldValueType.from_string(formula.getAttribute("type"));
		String text = formula.getTextContent().trim();
		return new IFormulaField()
		{
			public String getName()
			{
				return name;
			}

			public FieldValueType getType()
			{
				return type;
			}

			public String getText()
			{
				return text;
			}
		};
	}

	private static Element child(Element parent, String name)
	{
		for (Element child : children(parent, name))
		{
			return child;
		}
		return null;
	}

	private static java.util.List<Element> children(Element parent, String name)
	{
		java.util.List<Element> children = new java.util.ArrayList<Element>();
		for (Node node = parent == null ? null : parent.getFirstChild(); node != null; node = node.getNextSibling())
		{
			if (node instanceof Element && (name == null || ((Element) node).getTagName().equals(name)))
			{
				children.add((Element) node);
			}
		}
		return children;
	}
}
