/*
 * Parses a local resource file with the JDK's DOM parser and picks the reader by the tag of its
 * root element; any parse failure becomes an SlException that carries the cause. Loading a data
 * foundation also loads the connection file it names through load itself, so a missing or
 * unreadable .cns fails the whole load. A business layer only reports the path of its data
 * foundation and leaves loading it to the caller. The returned objects keep their DOM elements and
 * read attributes on each call, so a missing attribute comes back as the empty string, and folders
 * and business objects rebuild their child lists on every getChildren call. An alias table must
 * come after the table it renames, and type and cardinality names go through Enum.valueOf, so an
 * unknown name throws IllegalArgumentException.
 */
package com.sap.sl.sdk.authoring.local;

import com.sap.sl.sdk.authoring.businesslayer.Attribute;
import com.sap.sl.sdk.authoring.businesslayer.BlItem;
import com.sap.sl.sdk.authoring.businesslayer.Binding;
import com.sap.sl.sdk.authoring.businesslayer.BusinessItem;
import com.sap.sl.sdk.authoring.businesslayer.Dimension;
import com.sap.sl.sdk.authoring.businesslayer.Folder;
import com.sap.sl.sdk.authoring.businesslayer.Measure;
import com.sap.sl.sdk.authoring.businesslayer.NativeRelationalFilter;
import com.sap.sl.sdk.authoring.businesslayer.Parameter;
import com.sap.sl.sdk.authoring.businesslayer.RelationalBinding;
import com.sap.sl.sdk.authoring.businesslayer.RelationalBusinessLayer;
import com.sap.sl.sdk.authoring.businesslayer.RootFolder;
import com.sap.sl.sdk.authoring.commons.DataType;
import com.sap.sl.sdk.authoring.commons.Resource;
import com.sap.sl.sdk.authoring.connection.RelationalConnection;
import com.sap.sl.sdk.authoring.datafoundation.AliasTable;
import com.sap.sl.sdk.authoring.datafoundation.Column;
import com.sap.sl.sdk.authoring.datafoundation.DataFoundation;
import com.sap.sl.sdk.authoring.datafoundation.DatabaseTable;
import com.sap.sl.sdk.authoring.datafoundation.DerivedTable;
import com.sap.sl.sdk.authoring.datafoundation.Join;
import com.sap.sl.sdk.authoring.datafoundation.JoinCardinality;
import com.sap.sl.sdk.authoring.datafoundation.Table;
import com.sap.sl.sdk.framework.SlException;
import com.sap.sl.sdk.framework.SlService;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Stands in for the Semantic Layer Java SDK's LocalResourceService
 * (com.sap.sl.sdk.authoring.local): loads the resources of a universe from local files, as
 * CmsResourceService writes them. The stand-in reads them written in XML:
 * <ul>
 * <li>a connection (.cns): a connection element (attributes name, cuid, database, networkLayer,
 * description);</li>
 * <li>a data foundation (.dfx): a dataFoundation element (attributes name, description and
 * connection, the file of its connection beside it) holding table elements (attributes name,
 * qualifier, owner, description) with their column elements (attributes name and type, a
 * DataType), derivedTable elements (attribute name, an expression element with the SQL, column
 * elements), aliasTable elements (attributes name and table, the table it renames) and join
 * elements (attributes left, right, cardinality, a JoinCardinality; the text is the
 * expression);</li>
 * <li>a business layer (.blx): a businessLayer element (attributes name, description and
 * dataFoundation, the file of its data foundation beside it) holding folder elements (attributes
 * name, id, description) and, in them or at the top, dimension, measure and attribute elements
 * (attributes name, id, type, description; select and where elements, the expressions of their
 * binding; a dimension or a measure holds its attribute elements), filter elements (attributes
 * name, id, description; the text is the SQL condition) and parameter elements (attributes name
 * and type; the text is the prompt).</li>
 * </ul>
 */
public class LocalResourceService implements SlService
{
	public Resource load(String path)
	{
		File file = new File(path);
		Element root;
		try
		{
			root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement();
		}
		catch (Exception e)
		{
			throw new SlException("The resource " + path + " cannot be loaded: " + e.getMessage(), e);
		}
		switch (root.getTagName())
		{
		case "connection":
			return connection(root);
		case "dataFoundation":
			return dataFoundation(root, file.getParentFile());
		case "businessLayer":
			return businessLayer(root, file.getParentFile());
		default:
			throw new SlException("The resource " + path + " is not a connection, a data foundation nor a business layer.");
		}
	}

	public void close(Resource resource)
	{
		// the stand-in's resources hold no file open
	}

	// ------------------------------------------------------------------ connection

	private static RelationalConnection connection(Element element)
	{
		return new RelationalConnection()
		{
			public String getName()
			{
				return element.getAttribute("name");
			}

			public String getDescription()
			{
				return element.getAttribute("description");
			}

			public String getCuid()
			{
				return element.getAttribute("cuid");
			}

			public String getDatabaseName()
			{
				return element.getAttribute("database");
			}

			public String getNetworkLayerName()
			{
				return element.getAttribute("networkLayer");
			}
		};
	}

	// ------------------------------------------------------------------ data foundation

	private DataFoundation dataFoundation(Element element, File folder)
	{
		Map<String, Table> tables = new LinkedHashMap<String, Table>();
		for (Element child : children(element, null))
		{
			String name = child.getAttribute("name");
			switch (child.getTagName())
			{
			case "table":
				tables.put(name, new XmlDatabaseTable(child));
				break;
			case "derivedTable":
				tables.put(name, new XmlDerivedTable(child));
				break;
			case "aliasTable":
				Table original = tables.get(child.getAttribute("table"));
				if (original == null)
				{
					throw new SlException("The alias table " + name + " renames the table " + child.getAttribute("table") + ", which is not before it.");
				}
				tables.put(name, new XmlAliasTable(child, original));
				break;
			default:
				break;
			}
		}
		List<Join> joins = new ArrayList<Join>();
		for (Element join : children(element, "join"))
		{
			Table left = tables.get(join.getAttribute("left"));
			Table right = tables.get(join.getAttribute("right"));
			String cardinality = join.getAttribute("cardinality");
			joins.add(new Join()
			{
				public String getExpression()
				{
					return join.getTextContent().trim();
				}

				public Table getLeftTable()
				{
					return left;
				}

				public Table getRightTable()
				{
					return right;
				}

				public JoinCardinality getCardinality()
				{
					return cardinality.isEmpty() ? JoinCardinality.UNKNOWN : JoinCardinality.valueOf(cardinality);
				}
			});
		}
		String connectionFile = element.getAttribute("connection");
		RelationalConnection connection = connectionFile.isEmpty() ? null
			: (RelationalConnection) load(new File(folder, connectionFile).getPath());
		return new DataFoundation()
		{
			public String getName()
			{
				return element.getAttribute("name");
			}

			public String getDescription()
			{
				return element.getAttribute("description");
			}

			public List<Table> getTables()
			{
				return new ArrayList<Table>(tables.values());
			}

			public List<Join> getJoins()
			{
				return joins;
			}

			public RelationalConnection getConnection()
			{
				return connection;
			}
		};
	}

	private static List<Column> columns(Element table)
	{
		List<Column> columns = new ArrayList<Column>();
		for (Element column : children(table, "column"))
		{
			DataType type = type(column);
			columns.add(new Column()
			{
				public String getName()
				{
					return column.getAttribute("name");
				}

				public DataType getDataType()
				{
					return type;
				}
			});
		}
		return columns;
	}

	private static class XmlTable implements Table
	{
		final Element element;

		XmlTable(Element element)
		{
			this.element = element;
		}

		public String getName()
		{
			return element.getAttribute("name");
		}

		public String getDescription()
		{
			return element.getAttribute("description");
		}

		public List<Column> getColumns()
		{
			return columns(element);
		}
	}

	private static class XmlDatabaseTable extends XmlTable implements DatabaseTable
	{
		XmlDatabaseTable(Element element)
		{
			super(element);
		}

		public String getQualifier()
		{
			return element.getAttribute("qualifier");
		}

		public String getOwner()
		{
			return element.getAttribute("owner");
		}
	}

	private static class XmlDerivedTable extends XmlTable implements DerivedTable
	{
		XmlDerivedTable(Element element)
		{
			super(element);
		}

		public String getExpression()
		{
			Element expression = children(element, "expression").stream().findFirst().orElse(null);
			return expression == null ? "" : expression.getTextContent().trim();
		}
	}

	private static class XmlAliasTable extends XmlTable implements AliasTable
	{
		private final Table original;

		XmlAliasTable(Element element, Table original)
		{
			super(element);
			this.original = original;
		}

		@Override
		public List<Column> getColumns()
		{
			return original.getColumns();
		}

		public Table getOriginalTable()
		{
			return original;
		}
	}

	// ------------------------------------------------------------------ business layer

	private static RelationalBusinessLayer businessLayer(Element element, File folder)
	{
		List<BlItem> items = items(element);
		List<Parameter> parameters = new ArrayList<Parameter>();
		for (Element parameter : children(element, "parameter"))
		{
			DataType type = type(parameter);
			parameters.add(new Parameter()
			{
				public String getName()
				{
					return parameter.getAttribute("name");
				}

				public String getPromptText()
				{
					return parameter.getTextContent().trim();
				}

				public DataType getDataType()
				{
					return type;
				}
			});
		}
		String dataFoundation = element.getAttribute("dataFoundation");
		return new RelationalBusinessLayer()
		{
			public String getName()
			{
				return element.getAttribute("name");
			}

			public String getDescription()
			{
				return element.getAttribute("description");
			}

			public RootFolder getRootFolder()
			{
				return () -> items;
			}

			public List<Parameter> getParameters()
			{
				return parameters;
			}

			public String getDataFoundationPath()
			{
				return dataFoundation.isEmpty() ? null : new File(folder, dataFoundation).getPath();
			}
		};
	}

	/** The items an element of the business layer holds. */
	private static List<BlItem> items(Element parent)
	{
		List<BlItem> items = new ArrayList<BlItem>();
		for (Element child : children(parent, null))
		{
			switch (child.getTagName())
			{
			case "folder":
				items.add(new XmlFolder(child));
				break;
			case "dimension":
				items.add(new XmlDimension(child));
				break;
			case "measure":
				items.add(new XmlMeasure(child));
				break;
			case "attribute":
				items.add(new XmlAttribute(child));
				break;
			case "filter":
				items.add(new XmlFilter(child));
				break;
			default:
				break;
			}
		}
		return items;
	}

	private static class XmlItem implements BlItem
	{
		final Element element;

		XmlItem(Element element)
		{
			this.element = element;
		}

		public String getName()
		{
			return element.getAttribute("name");
		}

		public String getDescription()
		{
			return element.getAttribute("description");
		}

		public String getIdentifier()
		{
			return element.getAttribute("id");
		}
	}

	private static class XmlFolder extends XmlItem implements Folder
	{
		XmlFolder(Element element)
		{
			super(element);
		}

		public List<BlItem> getChildren()
		{
			return items(element);
		}
	}

	private static class XmlBusinessItem extends XmlItem implements BusinessItem
	{
		XmlBusinessItem(Element element)
		{
			super(element);
		}

		public List<BlItem> getChildren()
		{
			return element.getTagName().equals("attribute") ? Collections.<BlItem>emptyList() : items(element);
		}

		public DataType getDataType()
		{
			return type(element);
		}

		public Binding getBinding()
		{
			String select = text(element, "select");
			String where = text(element, "where");
			return new RelationalBinding()
			{
				public String getSelect()
				{
					return select;
				}

				public String getWhere()
				{
					return where;
				}
			};
		}
	}

	private static class XmlDimension extends XmlBusinessItem implements Dimension
	{
		XmlDimension(Element element)
		{
			super(element);
		}
	}

	private static class XmlMeasure extends XmlBusinessItem implements Measure
	{
		XmlMeasure(Element element)
		{
			super(element);
		}
	}

	private static class XmlAttribute extends XmlBusinessItem implements Attribute
	{
		XmlAttribute(Element element)
		{
			super(element);
		}
	}

	private static class XmlFilter extends XmlItem implements NativeRelationalFilter
	{
		XmlFilter(Element element)
		{
			super(element);
		}

		public String getWhereClause()
		{
			return element.getTextContent().trim();
		}
	}

	// ------------------------------------------------------------------ XML

	private static DataType type(Element element)
	{
		String type = element.getAttribute("type");
		return type.isEmpty() ? DataType.UNKNOWN : DataType.valueOf(type.toUpperCase(Locale.ROOT));
	}

	private static String text(Element parent, String name)
	{
		List<Element> found = children(parent, name);
		return found.isEmpty() ? "" : found.get(0).getTextContent().trim();
	}

	private static List<Element> children(Element parent, String name)
	{
		List<Element> children = new ArrayList<Element>();
		for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling())
		{
			if (child instanceof Element && (name == null || ((Element) child).getTagName().equals(name)))
			{
				children.add((Element) child);
			}
		}
		return children;
	}
}
