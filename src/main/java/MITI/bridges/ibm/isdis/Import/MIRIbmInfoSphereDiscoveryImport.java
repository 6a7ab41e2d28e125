/*
 * Reads the sorted XML files of a directory, one after another, and sends each top-level element
 * to its handler: a Project names the model, a DataSource adds its schemas, tables and columns at
 * once, and PrimaryKey and ForeignKey elements are kept aside. Keys are resolved only after every
 * file is read, so a key can name a table from any file, and primary keys come first because a
 * foreign key needs the primary candidate key of the table it refers to. The tables map links the
 * qualified names used by key elements to the classes built from data sources. The finished model
 * is wrapped in a store content, saved through the mix manager and detached again, so the returned
 * structure holds only that content.
 */
package MITI.bridges.ibm.isdis.Import;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.javabridge.MultiModelImport;
import MITI.messages.MIRIbmInfoSphereDiscovery.MBI_IID;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRCandidateKey;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRDatabaseSchema;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRForeignKey;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Imports the XML files of an IBM InfoSphere Discovery project exported in full into a directory:
 * the project (one model), its data sources (databases, whose tables are grouped by schema, and
 * files) with their tables and columns, and the primary and foreign keys discovered between them.
 * The model is the only content of the directory structure returned.
 */
public class MIRIbmInfoSphereDiscoveryImport extends JavaBridge implements MultiModelImport, ModelTest
{
	private MIRStoreModel model;
	private MIRDataTypeConverter converter = new MIRDataTypeConverter(null);
	/** The tables read, by their data source, schema and name (DS.SCHEMA.TABLE, DS.TABLE for files) */
	private final Map<String, MIRClass> tables = new LinkedHashMap<String, MIRClass>();
	/**
	 * Key elements wait here until all files are parsed, since a key may name a table declared in
	 * a later file.
	 */
	private final List<Element> primaryKeys = new ArrayList<Element>();
	private final List<Element> foreignKeys = new ArrayList<Element>();

	@Override
	public MIRDirectoryStructureModel run(BridgeOptions options, MIRMixManager mixManager) throws MIRException
	{
		File directory = new File(options.getValue(MBI_IID.BP_DIRECTORY, true));
		// The suffix is checked in lower case, so "A.XML" is read too; listFiles gives null when
		// the path is no directory or cannot be listed.
		File[] files = directory.listFiles((dir, name) -> name.toLowerCase().endsWith(".xml"));
		if (files == null || files.length == 0)
			throw new MIRException(MBI_IID.ERR_FILE_MISSING.getMessage(new File(directory, "*.xml").getPath()));
		// Sorting by path gives a fixed reading order, e.g. "a.xml" before "b.xml", whatever order
		// the file system lists them in.
		java.util.Arrays.sort(files);
		model = new MIRStoreModel();
		model.addMetadataOrigin(generateMetadataOrigin());
		// The directory name is only a default, replaced by the name of a Project element when one
		// is read.
		model.setName(directory.getName());
		String project = null;
		for (File file : files)
		{
			MBI_IID.MSG_PARSING_FILE.log(file.getPath());
			if (!file.canRead())
				throw new MIRException(MBI_IID.ERR_FILE_CANTREAD.getMessage(file.getPath()));
			Document document;
			try
			{
				document = MIRBridgeLib.parseXmlFile(file, MIRLogger.getLogger());
			}
			catch (Exception e)
			{
				throw new MIRException(MBI_IID.ERR_FILE_PARSE.getMessage(file.getPath(), e.getMessage()));
			}
			for (Element element : children(document.getDocumentElement(), null))
			{
				switch (element.getTagName())
				{
				case "Project":
					// a directory holds the export of one project
					if (project != null && !project.equals(element.getAttribute("name")))
						throw new MIRException(MBI_IID.ERR_MODELS_1ONLY.getMessage(project, element.getAttribute("name")));
					project = element.getAttribute("name");
					model.setName(project);
					model.setDescription(element.getAttribute("description"));
					break;
				case "DataSource":
					readDataSource(element);
					break;
				case "PrimaryKey":
					primaryKeys.add(element);
					break;
				case "ForeignKey":
					foreignKeys.add(element);
					break;
				default:
					// An unknown element is logged and skipped; it does not stop the import.
					MBI_IID.WRN_OBJTYPE_UNEX.log(element.getTagName(), file.getName());
				}
			}
		}
		// Must run before the foreign keys, which look up the primary candidate key this attaches
		// to each table.
		for (Element key : primaryKeys)
			readPrimaryKey(key);
		for (Element key : foreignKeys)
			readForeignKey(key);
		MIRTypeLib.factorizeTypes(model);

		MIRDirectoryStructureModel structure = new MIRDirectoryStructureModel();
		structure.setName(model.getName());
		structure.addMetadataOrigin(generateMetadataOrigin());
		MIRStoreContent content = new MIRStoreContent();
		content.setName(model.getName());
		content.setNativeType("Discovery Project");
		structure.addFolderContentUniqueName(content);
		content.addModel(model);
		mixManager.saveModel(content);
		// After saving, the model is taken off the content, so the returned structure carries the
		// content alone.
		content.removeModel();
		return structure;
	}

	@Override
	public boolean test(BridgeOptions options) throws MIRException
	{
		// Only checks that the directory exists; a directory with no XML file passes here and
		// fails in run.
		return new File(options.getValue(MBI_IID.BP_DIRECTORY, true)).isDirectory();
	}

	/**
	 * A data source: a database, whose tables go to the schema each names, or a file source,
	 * whose tables (its files) go to a package of its name.
	 */
	private void readDataSource(Element source) throws MIRException
	{
		String type = source.getAttribute("type");
		// The type is compared ignoring case, so "database" and "FILE" are accepted.
		if (!type.equalsIgnoreCase("Database") && !type.equalsIgnoreCase("File"))
			throw new MIRException(MBI_IID.ERR_DATASRC_UNKTYPE.getMessage(type));
		String sourceName = source.getAttribute("name");
		for (Element table : children(source, "Table"))
		{
			// E.g. a file source "Files" always gives the package "Files"; a database "DB" gives
			// "HR" for a table of schema "HR" and "DB" for one with no schema.
			String schemaName = type.equalsIgnoreCase("File") || table.getAttribute("schema").isEmpty() ? sourceName : table.getAttribute("schema");
			// A package of that name made by an earlier source is reused, keeping the native type
			// of the source that created it.
			MIRDatabaseSchema schema = (MIRDatabaseSchema) model.getDataPackage(schemaName);
			if (schema == null)
			{
				schema = new MIRDatabaseSchema();
				schema.setName(schemaName);
				schema.setNativeType(type);
				model.addDataPackageUniqueName(schema);
			}
			MIRClass cls = new MIRClass();
			cls.setName(table.getAttribute("name"));
			cls.setDescription(table.getAttribute("description"));
			cls.setNativeType(type.equalsIgnoreCase("File") ? "File" : "Table");
			schema.addNamespaceElementUniqueName(cls);
			// The key uses the schema attribute as written, even for file sources: ("DB", "HR",
			// "EMP") gives "DB.HR.EMP" and ("Files", "", "a.csv") gives "Files.a.csv"; the table
			// attribute of key elements must match it exactly, and a repeated name replaces the
			// earlier entry.
			tables.put(qualifiedName(sourceName, table.getAttribute("schema"), cls.getName()), cls);
			// Positions count from 0 in the order the columns appear in the table element.
			short position = 0;
			for (Element column : children(table, "Column"))
			{
				MIRAttribute attribute = new MIRAttribute();
				attribute.setName(column.getAttribute("name"));
				attribute.setDescription(column.getAttribute("description"));
				attribute.setPosition(position++);
				// A column is optional unless nullable is "false" in any case; a missing attribute
				// reads as "" and so gives optional.
				attribute.setOptional(!"false".equalsIgnoreCase(column.getAttribute("nullable")));
				cls.addFeatureUniqueName(attribute);
				// Length and scale go through number, so a missing or non-integer value becomes 0.
				MIRDerivedType dataType = converter.getImportType(column.getAttribute("type"), number(column.getAttribute("length")),
						number(column.getAttribute("scale")), "");
				model.addType(dataType);
				dataType.addDerivedFromConcreteType(MIRTypeLib.getBaseType(model, dataType.getDataType()));
				attribute.addType(dataType);
			}
		}
	}

	private static String qualifiedName(String source, String schema, String table)
	{
		return source + "." + (schema.isEmpty() ? "" : schema + ".") + table;
	}

	private static int number(String text)
	{
		try
		{
			// getAttribute gives "" for a missing attribute, so text is never null here; " 12 "
			// gives 12 and "12.5" gives 0.
			return text.isEmpty() ? 0 : Integer.parseInt(text.trim());
		}
		catch (NumberFormatException e)
		{
			return 0;
		}
	}

	/** The primary key of a table: its columns. */
	private void readPrimaryKey(Element key)
	{
		MIRClass table = tables.get(key.getAttribute("table"));
		if (table == null)
		{
			MBI_IID.WRN_FK_WO_PRIMARYTABLE.log(key.getAttribute("name"), key.getAttribute("table"));
			return;
		}
		MIRCandidateKey candidate = new MIRCandidateKey();
		// A key with no name is called after its table, e.g. "PK_EMP".
		candidate.setName(key.getAttribute("name").isEmpty() ? "PK_" + table.getName() : key.getAttribute("name"));
		candidate.setUniqueKey(true);
		candidate.setNativeType("Primary Key");
		candidate.addAssociatedClass(table);
		candidate.addPrimaryOfClass(table);
		// Columns not found in the table are left out without a warning.
		for (Element column : children(key, "Column"))
			if (table.getFeature(column.getAttribute("name")) instanceof MIRAttribute)
				candidate.addAttribute((MIRAttribute) table.getFeature(column.getAttribute("name")));
	}

	/**
	 * A foreign key of a table: its column pairs, each of a column of the table and of a column
	 * of the primary key of the table it refers to. A key whose tables or columns are not found is
	 * skipped with a warning.
	 */
	private void readForeignKey(Element key)
	{
		String tableName = key.getAttribute("table");
		MIRClass table = tables.get(tableName);
		MIRClass primary = tables.get(key.getAttribute("primaryTable"));
		// A foreign key on an unknown table is dropped with no warning.
		if (table == null)
			return;
		if (primary == null)
		{
			MBI_IID.WRN_FK_WO_PRIMARYTABLE.log(tableName, key.getAttribute("primaryTable"));
			return;
		}
		MIRCandidateKey primaryKey = primary.getPrimaryCandidateKey();
		if (primaryKey == null)
		{
			MBI_IID.WRN_FK_WO_PK.log(tableName, primary.getName());
			return;
		}
		// Columns are gathered before the key is built, so one missing column drops the whole key
		// instead of leaving it partly built.
		List<MIRAttribute> columns = new ArrayList<MIRAttribute>();
		for (Element pair : children(key, "ColumnPair"))
		{
			if (!(primary.getFeature(pair.getAttribute("primaryColumn")) instanceof MIRAttribute))
			{
				MBI_IID.WRN_FK_PCOL_MISSING.log(tableName, pair.getAttribute("primaryColumn"));
				return;
			}
			if (!(table.getFeature(pair.getAttribute("foreignColumn")) instanceof MIRAttribute))
			{
				MBI_IID.WRN_FK_FCOL_MISSING.log(tableName, pair.getAttribute("foreignColumn"));
				return;
			}
			MIRAttribute primaryColumn = (MIRAttribute) primary.getFeature(pair.getAttribute("primaryColumn"));
			MIRAttribute foreignColumn = (MIRAttribute) table.getFeature(pair.getAttribute("foreignColumn"));
			// Differing data types are only reported; the pair is still kept.
			if (!primaryColumn.getType().getDataType().equals(foreignColumn.getType().getDataType()))
				MBI_IID.MSG_FK_TYPES_DIFFER.log(table.getName(), foreignColumn.getName(), primary.getName(), primaryColumn.getName(),
						foreignColumn.getType().getName(), primaryColumn.getType().getName());
			columns.add(foreignColumn);
		}
		MIRForeignKey foreign = new MIRForeignKey();
		foreign.setName(key.getAttribute("name"));
		foreign.setNativeType("Foreign Key");
		foreign.addAssociatedClass(table);
		for (MIRAttribute column : columns)
			foreign.addAttribute(column);
		// The key refers to the whole primary key of the other table; the primary column of each
		// pair is only checked to exist.
		foreign.addCandidateKey(primaryKey);
	}

	/** The child elements of an element, those of a name only (null for all). */
	private static List<Element> children(Element parent, String name)
	{
		List<Element> children = new ArrayList<Element>();
		NodeList nodes = parent.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++)
		{
			Node node = nodes.item(i);
			// Only direct child elements count; text, whitespace and comment nodes are skipped.
			if (node instanceof Element && (name == null || name.equals(((Element) node).getTagName())))
				children.add((Element) node);
		}
		return children;
	}
}
