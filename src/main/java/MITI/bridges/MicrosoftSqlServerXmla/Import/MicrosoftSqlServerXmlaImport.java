/*
 * Builds an OLAP store model from the Database definition found in an XMLA script or an
 * .asdatabase file. run first lets the data source view reader create the tables, then indexes
 * every class with a native id in the tables map. importDimension and importMeasureGroup read that
 * map through getSourceColumn to map their features from columns, so the tables must be collected
 * before dimensions and cubes are imported. importDimension also records each dimension's
 * attributes by id in the attributes map. Calculated measures are cut out of MDX command text by a
 * regular expression and kept with their expressions; the MDX parser reads them only after every
 * cube is imported, so a calculation can name a measure or calculation of any cube.
 */
package MITI.bridges.MicrosoftSqlServerXmla.Import;

import MITI.MIRException;
import MITI.bridges.MicrosoftSqlServerDsv.Import.DsvReader;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.datatypelib.MIRDataTypeLib;
import MITI.bridges.dom.MIRDOM;
import MITI.bridges.dom.MIRDOMElement;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelImport;
import MITI.bridges.javabridge.ModelTest;
import MITI.messages.MIRMicrosoftSqlServerXmla.MBI_SSXMLA;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRDimension;
import MITI.sdk.MIRDimensionAttribute;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRHierarchy;
import MITI.sdk.MIRHierarchyLevelAssociation;
import MITI.sdk.MIRLevel;
import MITI.sdk.MIRLevelAttribute;
import MITI.sdk.MIRLevelKey;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRStoreType;
import MITI.sdk.util.ObjectCollector;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Analysis Services (multidimensional) import: the database definition of an XMLA script or an
 * .asdatabase file. Its data source views become the tables of the model (read by the data source
 * view import's reader); its dimensions, with their attributes, hierarchies and levels, read the
 * columns of those tables; the measure groups of its cubes hold measures that read them too; the
 * calculated measures of the cubes' MDX scripts read the measures they name.
 */
public class MicrosoftSqlServerXmlaImport extends JavaBridge implements ModelImport, ModelTest
{
	/** A calculated measure of an MDX script: CREATE MEMBER CURRENTCUBE.[Measures].[Name] AS expression */
	private static final Pattern CALCULATED_MEASURE = Pattern.compile(
			"CREATE\\s+MEMBER\\s+CURRENTCUBE\\s*\\.\\s*\\[Measures\\]\\s*\\.\\s*\\[([^\\]]+)\\]\\s+AS\\s+(.+?)\\s*(?:,\\s*(?:FORMAT_STRING|VISIBLE|NON_EMPTY_BEHAVIOR|ASSOCIATED_MEASURE_GROUP|DISPLAY_FOLDER)\\b[^;]*)?;",
			Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

	private final MIRLogger log = MIRLogger.getLogger();

	/** The tables of the data source views by the id the dimensions and cubes use (the element name) */
	private final Map<String, MIRClassifier> tables = new HashMap<String, MIRClassifier>();

	/** The dimension attributes of each dimension by the attribute's id */
	private final Map<String, Map<String, Attribute>> attributes = new HashMap<String, Map<String, Attribute>>();

	private File getFile(BridgeOptions options) throws MIRException
	{
		String path = options.getValue(MBI_SSXMLA.BP_FILE, true);
		File file = new File(path);
		// A directory or a missing path fails here with the file-not-open message, before any
		// parsing; test and run share this check.
		if (!file.isFile() || !file.canRead())
			throw new MIRException(MBI_SSXMLA.MICROSOFT_XMLA_I_FILE_NOT_OPEN.getMessage(path));
		return file;
	}

	@Override
	public boolean test(BridgeOptions options) throws MIRException
	{
		// test only checks that the file can be opened; it neither parses it nor looks for a
		// Database element.
		getFile(options);
		return true;
	}

	/**
	 * The Database element of a file: the root of an .asdatabase file, or the object definition of
	 * the Create or Alter command of an XMLA script (alone or in a Batch).
	 */
	private static MIRDOMElement findDatabase(MIRDOMElement element)
	{
		// The parsed root may be null, so the recursion starts with a null check.
		if (element == null)
			return null;
		if (element.getTagName().equals("Database"))
			return element;
		// The search is depth first and only descends through Database, Create, Alter,
		// ObjectDefinition and Batch children, returning the first Database found. For example,
		// Batch > Create > ObjectDefinition > Database is reached, but a Database under any other
		// element is never searched.
		for (MIRDOMElement child : element.getElements(null))
		{
			String tag = child.getTagName();
			if (tag.equals("Database") || tag.equals("Create") || tag.equals("Alter") || tag.equals("ObjectDefinition") || tag.equals("Batch"))
			{
				MIRDOMElement database = findDatabase(child);
				if (database != null)
					return database;
			}
		}
		return null;
	}

	private static String text(MIRDOMElement element, String tag)
	{
		// A missing element and a missing tag both give "", and values are trimmed, so callers can
		// test isEmpty and compare without null checks.
		String value = element == null ? null : element.getFirstElementValue(tag);
		return value == null ? "" : value.trim();
	}

	/** The elements of a collection: the Dimension elements of Dimensions, for example. */
	private static Iterable<MIRDOMElement> items(MIRDOMElement element, String collection, String item)
	{
		// A missing element or collection gives an empty list, so loops over optional collections
		// simply run zero times.
		MIRDOMElement holder = element == null ? null : element.getFirstElement(collection);
		return holder == null ? new java.util.ArrayList<MIRDOMElement>() : holder.getElements(item);
	}

	@Override
	public MIRStoreModel run(BridgeOptions options) throws MIRException
	{
		File file = getFile(options);
		MIRDOM dom = new MIRDOM(log);
		MIRDOMElement database = findDatabase(dom.parseFile(file));
		if (database == null)
			throw new MIRException(MBI_SSXMLA.MICROSOFT_XMLA_I_NO_DATABASE.getMessage(file.getPath()));

		MIRStoreModel model = new MIRStoreModel();
		String name = text(database, "Name");
		// When Name is empty the model is named after the database ID instead.
		model.setName(name.isEmpty() ? text(database, "ID") : name);
		model.setDescription(text(database, "Description"));
		model.setStoreType(MIRStoreType.OLAP);
		MIRDataTypeLib.setDataStore(model, new MIRDataStoreVersion("MICROSOFT DSV", 9, 0, 0));

		// the tables of the data source views
		DsvReader dsvReader = new DsvReader(model, log, false, false);
		for (MIRDOMElement view : items(database, "DataSourceViews", "DataSourceView"))
		{
			MIRDesignPackage viewPackage = dsvReader.importDataSourceView(view);
			// Views that produced no tables are not added to the model.
			if (viewPackage != null && viewPackage.getNamespaceElementCount() > 0)
				model.addDesignPackageUniqueName(viewPackage);
		}
		// Every MIRClass in the model is collected, including those of earlier views. Only classes
		// with a non-empty native id can later be found by a TableID. When two classes share an
		// id, the one put last wins.
		ObjectCollector<MIRClassifier> classifiers = new ObjectCollector<MIRClassifier>(new short[] { new MIRClass().getElementType() });
		classifiers.process(model);
		for (MIRClassifier classifier : classifiers.getObjects())
			if (classifier.getNativeId() != null && !classifier.getNativeId().isEmpty())
				tables.put(classifier.getNativeId(), classifier);

		// Measure groups and calculated measures are nested under this Database package, while
		// Dimensions is a separate top-level package.
		MIRDesignPackage root = new MIRDesignPackage();
		root.setName(model.getName());
		root.setNativeType("Database");
		model.addDesignPackageUniqueName(root);

		// dimensions
		MIRDesignPackage dimensions = new MIRDesignPackage();
		dimensions.setName("Dimensions");
		model.addDesignPackageUniqueName(dimensions);
		for (MIRDOMElement dimension : items(database, "Dimensions", "Dimension"))
			importDimension(dimension, dimensions);

		// measure groups and calculated measures of the cubes
		MIRDesignPackage measureGroups = new MIRDesignPackage();
		measureGroups.setName("Measure Groups");
		root.addNamespaceElement(measureGroups);
		MIRDesignPackage calculatedMeasures = new MIRDesignPackage();
		calculatedMeasures.setName("Calculated Measures");
		root.addNamespaceElement(calculatedMeasures);
		// The insertion order is kept, so calculations are parsed in the order the scripts list
		// them.
		Map<MIRFeatureMap, String> calculations = new LinkedHashMap<MIRFeatureMap, String>();
		for (MIRDOMElement cube : items(database, "Cubes", "Cube"))
		{
			for (MIRDOMElement group : items(cube, "MeasureGroups", "MeasureGroup"))
				importMeasureGroup(group, measureGroups);
			// Each cube gets its own class of calculated measures. It is added to the package only
			// when at least one member was matched.
			MIRClass calculated = new MIRClass();
			calculated.setName(text(cube, "Name"));
			calculated.setNativeType("Calculated Measures");
			for (MIRDOMElement script : items(cube, "MdxScripts", "MdxScript"))
				for (MIRDOMElement command : items(script, "Commands", "Command"))
				{
					// For "CREATE MEMBER CURRENTCUBE.[Measures].[Margin] AS
					// [Measures].[Sales]-[Measures].[Cost], FORMAT_STRING = \"#,#\", VISIBLE =
					// 1;", group 1 is Margin and group 2 is [Measures].[Sales]-[Measures].[Cost].
					// The lazy expression stops where the optional property list or the semicolon
					// begins. The loop finds several such statements in one command.
					Matcher member = CALCULATED_MEASURE.matcher(text(command, "Text"));
					while (member.find())
					{
						MIRAttribute measure = new MIRAttribute();
						measure.setName(member.group(1).trim());
						measure.setNativeType("Calculated Measure");
						// Positions are 1-based: the feature count before adding, plus one.
						measure.setPosition((short) (calculated.getFeatureCount() + 1));
						calculated.addFeatureUniqueName(measure);
						MIRFeatureMap map = MIRBridgeLib.getDestinationOfFeatureMap(measure, true);
						map.setOperation(member.group(2).trim());
						calculations.put(map, map.getOperation());
					}
				}
			if (calculated.getFeatureCount() > 0)
				calculatedMeasures.addNamespaceElementUniqueName(calculated);
		}
		// the calculations read measures, the dimensions' attributes and the other calculations
		MdxParser parser = new MdxParser(log, model, root);
		for (MIRFeatureMap map : calculations.keySet())
			parser.parseFeatureMap(map);

		MIRTypeLib.factorizeTypes(model);
		MIRBridgeLib.setModelModificationTime(model, new File[] { file });
		model.addMetadataOrigin(generateMetadataOrigin());
		return model;
	}

	/**
	 * The column a Source element of a dimension attribute or a measure reads (its TableID and
	 * ColumnID); null when the view has no such column.
	 */
	private MIRFeature getSourceColumn(MIRDOMElement source)
	{
		// The table is found by TableID among the indexed native ids. The column is first looked
		// up by ColumnID as a feature name, then by a case-insensitive match on physical names.
		// For example, ColumnID "customerkey" finds a column whose physical name is CustomerKey.
		MIRClassifier table = tables.get(text(source, "TableID"));
		if (table == null)
			return null;
		String columnId = text(source, "ColumnID");
		MIRFeature column = table.getFeature(columnId);
		if (column == null)
			for (MIRFeature feature : table.getFeatures())
				if (columnId.equalsIgnoreCase(MIRBridgeLib.getPhysicalName(feature)))
					return feature;
		return column;
	}

	/** Maps a feature from the column its Source reads, when it reads one. */
	private void mapFromSource(MIRFeature feature, MIRDOMElement source)
	{
		// The feature must already belong to its classifier, because the classifier map is named
		// after feature.getClassifier(); both callers add the feature before calling this. A
		// column that can't be resolved leaves the feature unmapped.
		MIRFeature column = source == null ? null : getSourceColumn(source);
		if (column == null)
			return;
		MIRFeatureMap map = MIRBridgeLib.getDestinationOfFeatureMap(feature, true);
		MIRBridgeLib.addSourceFeature(map, column);
		map.getClassifierMap().setName(feature.getClassifier().getName());
		MIRBridgeLib.addSourceClassifier(map.getClassifierMap(), column.getClassifier());
	}

	private void importDimension(MIRDOMElement element, MIRDesignPackage dimensions)
	{
		MIRDimension dimension = new MIRDimension();
		dimension.setName(text(element, "Name"));
		dimension.setNativeId(text(element, "ID"));
		dimension.setNativeType("Dimension");
		dimension.setDescription(text(element, "Description"));
		dimension.setType((byte) 0);
		dimensions.addNamespaceElementUniqueName(dimension);

		// Insertion order keeps attributes in document order. The map is registered under the
		// dimension's native id before it is filled.
		Map<String, Attribute> byId = new LinkedHashMap<String, Attribute>();
		attributes.put(dimension.getNativeId(), byId);
		for (MIRDOMElement attributeElement : items(element, "Attributes", "Attribute"))
		{
			Attribute attribute = new Attribute();
			attribute.ID = text(attributeElement, "ID");
			attribute.name = text(attributeElement, "Name");
			attribute.usage = text(attributeElement, "Usage");
			attribute.description = text(attributeElement, "Description");
			attribute.parentDimension = dimension;
			for (MIRDOMElement relationship : items(attributeElement, "AttributeRelationships", "AttributeRelationship"))
			{
				AttributeRelationship related = new AttributeRelationship();
				related.AttributeID = text(relationship, "AttributeID");
				related.Name = text(relationship, "Name");
				// A relationship is visible unless its Visible text is "false" in any case; a
				// missing Visible counts as visible.
				related.Visible = !"false".equalsIgnoreCase(text(relationship, "Visible"));
				attribute.attributeRelationships.add(related);
			}
			// the attribute itself reads its key column
			MIRDimensionAttribute dimensionAttribute = new MIRDimensionAttribute();
			dimensionAttribute.setName(attribute.name);
			dimensionAttribute.setNativeId(attribute.ID);
			dimensionAttribute.setNativeType(attribute.usage.isEmpty() ? "Regular" : attribute.usage);
			dimensionAttribute.setDescription(attribute.description);
			dimensionAttribute.setPosition((short) (dimension.getFeatureCount() + 1));
			dimension.addFeatureUniqueName(dimensionAttribute);
			// Every key column maps into the same dimension attribute. keyColumns gets that
			// attribute once per key column, so a two-column key adds it twice, and get(0) is the
			// attribute itself.
			for (MIRDOMElement key : items(attributeElement, "KeyColumns", "KeyColumn"))
			{
				mapFromSource(dimensionAttribute, key.getFirstElement("Source"));
				attribute.keyColumns.add(dimensionAttribute);
			}
			MIRDOMElement nameColumn = attributeElement.getFirstElement("NameColumn");
			if (nameColumn != null)
			{
				mapFromSource(dimensionAttribute, nameColumn.getFirstElement("Source"));
				attribute.nameColumn = dimensionAttribute;
			}
			// An attribute whose ID repeats replaces the earlier one in byId.
			byId.put(attribute.ID, attribute);
		}
		// related attributes describe their attribute
		for (Attribute attribute : byId.values())
			for (AttributeRelationship related : attribute.attributeRelationships)
			{
				// Relationships are resolved only after all attributes are read, so an attribute
				// can name one listed after it. A relationship is skipped when its AttributeID is
				// unknown or when either side has no key columns.
				Attribute describing = byId.get(related.AttributeID);
				if (describing != null && !attribute.keyColumns.isEmpty() && !describing.keyColumns.isEmpty())
					attribute.keyColumns.get(0).addDescriptiveDimensionAttribute(describing.keyColumns.get(0));
			}

		// hierarchies, their levels keyed by the attributes they show
		for (MIRDOMElement hierarchyElement : items(element, "Hierarchies", "Hierarchy"))
		{
			MIRHierarchy hierarchy = new MIRHierarchy();
			hierarchy.setName(text(hierarchyElement, "Name"));
			hierarchy.setNativeId(text(hierarchyElement, "ID"));
			dimension.addHierarchyUniqueName(hierarchy);
			// Association positions start at 0, unlike feature positions, which start at 1.
			short position = 0;
			for (MIRDOMElement levelElement : items(hierarchyElement, "Levels", "Level"))
			{
				// A level whose SourceAttributeID is unknown, or whose attribute has no key
				// columns, is still created and placed in the hierarchy, but without a level key.
				Attribute attribute = byId.get(text(levelElement, "SourceAttributeID"));
				MIRLevel level = new MIRLevel();
				level.setName(text(levelElement, "Name"));
				level.setNativeId(text(levelElement, "ID"));
				level.addDimension(dimension);
				if (attribute != null && !attribute.keyColumns.isEmpty())
				{
					MIRLevelKey levelKey = new MIRLevelKey();
					levelKey.setName(level.getName());
					level.addLevelKey(levelKey);
					MIRLevelAttribute levelAttribute = new MIRLevelAttribute();
					levelAttribute.setName(attribute.name);
					levelAttribute.addDimensionAttribute(attribute.keyColumns.get(0));
					level.addFeature(levelAttribute);
					levelKey.addLevelAttribute(levelAttribute);
				}
				MIRHierarchyLevelAssociation association = new MIRHierarchyLevelAssociation();
				association.setPosition(position++);
				association.addLevel(level);
				hierarchy.addHierarchyLevelAssociation(association);
			}
		}
	}

	private void importMeasureGroup(MIRDOMElement element, MIRDesignPackage measureGroups)
	{
		MIRClass group = new MIRClass();
		group.setName(text(element, "Name"));
		group.setNativeId(text(element, "ID"));
		group.setNativeType("MeasureGroup");
		group.setDescription(text(element, "Description"));
		measureGroups.addNamespaceElementUniqueName(group);
		for (MIRDOMElement measureElement : items(element, "Measures", "Measure"))
		{
			MIRAttribute measure = new MIRAttribute();
			measure.setName(text(measureElement, "Name"));
			measure.setNativeId(text(measureElement, "ID"));
			String aggregate = text(measureElement, "AggregateFunction");
			// A measure without an AggregateFunction gets the native type "Sum".
			measure.setNativeType(aggregate.isEmpty() ? "Sum" : aggregate);
			measure.setPosition((short) (group.getFeatureCount() + 1));
			group.addFeatureUniqueName(measure);
			MIRDOMElement source = measureElement.getFirstElement("Source");
			// The column reference is read from the Source nested inside the measure's own Source
			// element. A measure without a Source stays unmapped.
			mapFromSource(measure, source == null ? null : source.getFirstElement("Source"));
		}
	}
}
