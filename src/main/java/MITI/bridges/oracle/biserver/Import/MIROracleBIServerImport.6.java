package MITI.bridges.oracle.biserver.Import;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelImport;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBICatalogFolder;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIDimension;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIEntityFolder;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIFolderAttribute;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBILevel;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBILogicalColumn;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBILogicalTable;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIObject;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIObject.OBI_OBJECT_TYPE;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIParsedObjects;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIPresentationHierarchy;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIPresentationLevel;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBISubjectArea;
import MITI.sdk.MIRClassDiagram;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRDimension;
import MITI.sdk.MIRDimensionAttribute;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRHierarchy;
import MITI.sdk.MIRHierarchyLevelAssociation;
import MITI.sdk.MIRLevel;
import MITI.sdk.MIRLevelAssociation;
import MITI.sdk.MIRLevelAttribute;
import MITI.sdk.MIROlapSchema;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRSynonym;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.SortedSet;

@SuppressWarnings("restriction")
public class MIROracleBIServerImport extends JavaBridge implements ModelImport, ModelTest
{
	private MIRStoreModel theModel = null;
	private boolean optimizeForLargeModel;
	OBIParsedObjects parserResult = new OBIParsedObjects();
	// used to track MIR feature native IDs as they are created
	private HashSet<String> nativeIds = new HashSet<String>();
	// MIR Business Model package
	private MIRDesignPackage businessModel = null;
	// MIR Presentation Model package
	private MIRDesignPackage presentationModel = null;

	/**
	 * Imports a subject area into the business model.
	 * @param subjectArea The subject area.
	 */
	private void importSubjectArea(OBISubjectArea subjectArea)
	{
		MIRDesignPackage pkg = new MIRDesignPackage();
		pkg.setName(subjectArea.name);
		pkg.setDescription(subjectArea.desc);
		pkg.setNativeType("Business Model");
		// The type prefix keeps native IDs of different object kinds apart, e.g. "SUBJECT AREA.7"
		// versus "CATALOG FOLDER.7".
		pkg.setNativeId("SUBJECT AREA." + subjectArea.id.id);
		pkg.setUserDefined(true);
		businessModel.addNamespaceElement(pkg);
		subjectArea.mirObject = pkg;
		// unless optimizing for a large model, create a class diagram for the subject area
		if (!optimizeForLargeModel)
		{
			MIRClassDiagram diagram = new MIRClassDiagram();
			diagram.setName(subjectArea.name);
			pkg.addDiagram(diagram);
		}

		// find all the dimensions in this subject area
		for (int i = 0; i < subjectArea.dimensionIds.size(); i++)
		{
			String dimensionId = subjectArea.dimensionIds.get(i);
			OBIDimension dimension = (OBIDimension) findOBIObject(parserResult.obiDimensions,
					OBI_OBJECT_TYPE.OBI_DIMENSION, dimensionId, true, "Dimension for " + subjectArea.getObjectContext());
			if (dimension != null)
			{
				// link the dimension to the subject area
				dimension.subjectArea = subjectArea;
			}
		}

		// find all the logical tables in this subject area
		for (int i = 0; i < subjectArea.logicalTableIds.size(); i++)
		{
			String logicalTableId = subjectArea.logicalTableIds.get(i);
			OBILogicalTable logicalTable = (OBILogicalTable) findOBIObject(parserResult.obiLogicalTables,
					OBI_OBJECT_TYPE.OBI_LOGICAL_TABLE, logicalTableId, true, "Logical table  for " + subjectArea.getObjectContext());
			if (logicalTable != null)
			{
				// link the logical table to the subject area
				logicalTable.subjectArea = subjectArea;
			}
		}
	}

	/**
	 * Imports all catalog folders.
	 */
	private void importCatalogFolders()
	{
		Iterator catalogFolderIterator = parserResult.obiCatalogFolders.newIterator();
		OBICatalogFolder catalogFolder;
		while (catalogFolderIterator.hasNext())
		{
			catalogFolder = (OBICatalogFolder) catalogFolderIterator.next();
			displayProgress(catalogFolder);
			importCatalogFolder(catalogFolder);
		}
		// clean up
		catalogFolderIterator = null;
		catalogFolder = null;
	}

	/**
	 * Imports a catalog folder.
	 * @param catalogFolder the catalog folder.
	 */
	private void importCatalogFolder(OBICatalogFolder catalogFolder)
	{
		MIRDesignPackage pkg = new MIRDesignPackage();
		pkg.setName(catalogFolder.name);
		pkg.setDescription(catalogFolder.desc);
		pkg.setUserDefined(true);
		pkg.setNativeType("Presentation Catalog");
		pkg.setNativeId("CATALOG FOLDER." + catalogFolder.id.id);
		presentationModel.addNamespaceElement(pkg);
		catalogFolder.pkg = pkg;

		MIROlapSchema olapSchema = new MIROlapSchema();
		olapSchema.setNativeId("OLAP SCHEMA." + catalogFolder.id.id);
		olapSchema.setName(catalogFolder.name);
		olapSchema.setDescription(catalogFolder.desc);
		theModel.addDataPackage(olapSchema);
		catalogFolder.mirObject = olapSchema;

		int aliasCount = catalogFolder.aliases.getAliasCount();
		
		// add each alias not yet in the model as a new OLAP schema. Shared presentation tables
		// will be added to it as Synonyms
		for (int n = 0; n < aliasCount; n++)
		{
			String alias = catalogFolder.aliases.get(n);
			// An alias that already resolves to a data package of the model, such as another
			// catalog's alias or schema, is not added to this folder's alias list. This folder's
			// tables then get no Synonym in that package.
			if (theModel.getDataPackage(alias) == null)
			{
				olapSchema = new MIROlapSchema();
				olapSchema.setName(alias);
				olapSchema.setNativeType("Subject Area Alias");
				theModel.addDataPackage(olapSchema);
				catalogFolder.subjectAreaAliases.add(olapSchema);
			}
		}

		// Create references between the entity folders in this catalog and the catalog.
		OBIEntityFolder entityFolder;
		String entityFolderName;
		for (int i = 0; i < catalogFolder.entityFolderIds.size(); i++)
		{
			entityFolderName = catalogFolder.entityFolderIds.get(i);
			entityFolder = (OBIEntityFolder) findOBIObject(parserResult.obiEntityFolders, OBI_OBJECT_TYPE.OBI_ENTITY_FOLDER,
					entityFolderName, true, "Presentation table for " + catalogFolder.getObjectContext());
			if (entityFolder != null)
			{
				// The link is set both ways: the catalog lists the folder, and the folder points
				// back to the catalog for importEntityFolder.
				catalogFolder.entityFolders.add(entityFolder);
				entityFolder.catalogFolder = catalogFolder;
			}
		}
	}

	/**
	 * Imports all entity folders (presentation tables).
	 */
	private void importEntityFolders()
	{
		Iterator entityFolderIterator = parserResult.obiEntityFolders.newIterator();
		OBIEntityFolder entityFolder = null;
		while (entityFolderIterator.hasNext())
		{
			entityFolder = (OBIEntityFolder) entityFolderIterator.next();
			displayProgress(entityFolder);
			importEntityFolder(entityFolder);
		}
		// clean up
		entityFolder = null;
		entityFolderIterator = null;
	}

	/**
	 * Imports a specific entity folder as a new dimension. If it is associated with a catalog folder, the
	 * dimension is added to the catalog's package and a Synonym of it is imported into each subject area alias
	 * of the catalog.
	 * @param entityFolder the entity folder.
	 */
	private void importEntityFolder(OBIEntityFolder entityFolder)
	{
		MIRDimension dimension = new MIRDimension();
		dimension.setName(entityFolder.name);
		dimension.setDescription(entityFolder.desc);
		dimension.setNativeType("Presentation Table");
		dimension.setNativeId("ENTITY FOLDER." + entityFolder.id.id);
		dimension.setUserDefined(true);
		// Every presentation table starts as type 2. The first column whose source logical column
		// has element type 97 switches it to type 0, and nothing here switches it back.
		dimension.setType((byte) 0x02);
		entityFolder.mirObject = dimension;

		// where is this table used?
		MIRDesignPackage pkg = null;
		MIROlapSchema olapSchema = null;
		ArrayList<MIROlapSchema> subjectAreaAliases = new ArrayList<MIROlapSchema>();

		// Tables not listed by any catalog folder go straight under the presentation model and get
		// no OLAP schema link or Synonyms.
		if (entityFolder.catalogFolder != null)
		{
			olapSchema = (MIROlapSchema) entityFolder.catalogFolder.mirObject;
			subjectAreaAliases = entityFolder.catalogFolder.subjectAreaAliases;
			pkg = entityFolder.catalogFolder.pkg;
		}
		else
		{
			pkg = presentationModel;
		}

		// The catalog folder read above is set only by importCatalogFolder, so catalog folders
		// must be imported before entity folders. Otherwise every table lands directly in the
		// presentation model, with no OLAP schema link and no Synonyms.
		pkg.addNamespaceElementUniqueName(dimension, '/');

		// Add a Synonym of this presentation table to each subject area alias
		if (olapSchema != null)
		{
			dimension.addImportedByPackage(olapSchema);

			// One Synonym per subject area alias of the owning catalog. There are none if all of
			// the catalog's aliases already existed as packages.
			for (MIROlapSchema schema : subjectAreaAliases)
			{
				MIRSynonym synonym = new MIRSynonym();
				synonym.setName(dimension.getName());
				dimension.addSynonym(synonym);
				schema.addImportedNamespaceElement(synonym);
			}
		}

		String attributeName;

		// loop through associated attributes (i.e. presentation columns)
		for (int i = 0; i < entityFolder.attributeIds.size(); i++)
		{
			attributeName = entityFolder.attributeIds.get(i);
			OBIFolderAttribute folderAttribute = (OBIFolderAttribute) findOBIObject(parserResult.obiFolderAttributes,
					OBI_OBJECT_TYPE.OBI_FOLDER_ATTRIBUTE, attributeName, true,
					"Presentation column for " + entityFolder.getObjectContext());
			if (folderAttribute == null)
			{
				continue;
			}

			MIRFeature logicalColumnFeature = null;

			// Find the logical column this presentation column is mapped to
			if (!folderAttribute.logicalColumnId.isEmpty())
			{
				// An empty logicalColumnId skips this lookup, leaving the column with the
				// undefined base type below.
				String context = String.format("Source logical column for presentation column '%s.%s'",
						entityFolder.name, folderAttribute.name);
				folderAttribute.logicalColumn = (OBILogicalColumn) findOBIObject(parserResult.obiLogicalColumns,
						OBI_OBJECT_TYPE.OBI_LOGICAL_COLUMN, folderAttribute.logicalColumnId, true, context);
				if (folderAttribute.logicalColumn != null)
				{
					logicalColumnFeature = (MIRFeature) folderAttribute.logicalColumn.mirObject;
				}
			}

			MIRFeature feature = null;

			// a source feature of element type 97 changes the table's dimension type to 0
			if ((logicalColumnFeature != null) && (logicalColumnFeature.getElementType() == 97))
			{
				dimension.setType((byte) 0x00);
				feature = new MIRDimensionAttribute();
			}
			else
			{
				feature = new MIRDimensionAttribute();
			}

			// name the dimension attribute after the presentation column
			feature.setName(folderAttribute.name);
			if (folderAttribute.logicalColumn != null && folderAttribute.logicalColumn.isDerived)
			{
				feature.setNativeType("Derived Presentation Column");
			}
			else
			{
				feature.setNativeType("Presentation Column");
			}
			// Set the native ID from the folder attribute ID, prefixed with "FOLDER ATTRIBUTE.",
			// only if the column has an ID and the native ID is not used yet
			if (!folderAttribute.id.id.isEmpty())
			{
				String nativeId = "FOLDER ATTRIBUTE." + folderAttribute.id.id;
				// nativeIds spans the whole import, so when two presentation columns share an ID
				// only the first one gets the native ID. The later one is imported without a
				// native ID.
				if (!nativeIds.contains(nativeId))
				{
					feature.setNativeId(nativeId);
					nativeIds.add(feature.getNativeId());
				}
			}
			feature.setDescription(folderAttribute.desc);
			// If addFeature rejects the column, the feature is deleted and
			// folderAttribute.mirObject stays null. Hierarchies that name this column later then
			// skip it, and its aliases are not imported.
			try
			{
				// Add the dimension feature.
				dimension.addFeature(feature);
			}
			catch (IllegalArgumentException e)
			{
				// the feature could not be added (e.g. duplicate feature name):
				// delete it and continue
				feature.delete();
				continue;
			}

			// set the position of the dimension attribute 
			Integer columnPosition = entityFolder.columnPositions.get(folderAttribute.id.id);
			// A stored position of 0 or more wins. A missing or negative one falls back to the
			// feature count after this feature was added, e.g. the third column added gets 3.
			if ((columnPosition != null && columnPosition.intValue() >= 0))
			{
				feature.setPosition(columnPosition.shortValue());
			}
			else
			{
				feature.setPosition((short) dimension.getFeatureCount());
			}

			folderAttribute.mirObject = feature;

			// connect the dimension attribute to its logical column, if there is one
			if (logicalColumnFeature != null)
			{
				// A logical column that was found but has no mirObject yet is treated as unmapped,
				// so logical columns must be imported before presentation tables to pass on their
				// types and links.
				connectFeatureToSourceFeature(feature, logicalColumnFeature);

				// copy the type of the source logical column
				feature.addType(logicalColumnFeature.getType());
			}
			else
			{
				// no logical column: default to undefined
				feature.addType(getBaseType("undefined"));
			}

			// if the folder attribute has aliases, import them as Synonyms
			if (folderAttribute.aliases.hasAliases())
			{
				importEntityFolderAttributeAliases(folderAttribute);
			}
		}
	}

	/**
	 * Creates a collection of Synonyms for a presentation column. These Synonyms represent the aliases
	 * for the presentation column.
	 * @param folderAttribute The folder attribute (i.e. presentation column) to which the aliases belong.
	 */
	private void importEntityFolderAttributeAliases(OBIFolderAttribute folderAttribute)
	{
		MIRFeature feature = (MIRFeature) folderAttribute.mirObject;

		int aliasCount = folderAttribute.aliases.getAliasCount();
		for (int n = 0; n < aliasCount; n++)
		{
			String alias = folderAttribute.aliases.get(n);

			MIRSynonym synonym = new MIRSynonym();
			synonym.setName(alias);
			synonym.setNativeType("Presentation Column Alias");

			feature.addSynonym(synonym);
		}
	}

	/**
	 * Iterates through the entity folders and imports their aliases.
	 */
	private void importEntityFolderAliases()
	{
		Iterator entityFolderIterator = parserResult.obiEntityFolders.newIterator();
		OBIEntityFolder entityFolder = null;
		while (entityFolderIterator.hasNext())
		{
			entityFolder = (OBIEntityFolder) entityFolderIterator.next();
			displayProgress(entityFolder);
			// importEntityFolder sets mirObject for every table, so this pass must run after
			// importEntityFolders.
			if (entityFolder.mirObject != null && entityFolder.aliases.hasAliases())
			{
				importEntityFolderAlias(entityFolder);
			}
		}
		entityFolder = null;
		entityFolderIterator = null;
	}

	/**
	 * Imports the aliases associated with a specific entity folder.
	 * @param entityFolder The entity folder.
	 */
	private void importEntityFolderAlias(OBIEntityFolder entityFolder)
	{
		MIRDimension dimension = (MIRDimension) entityFolder.mirObject;

		int aliasCount = entityFolder.aliases.getAliasCount();
		for (int n = 0; n < aliasCount; n++)
		{
			String alias = entityFolder.aliases.get(n);

			MIRSynonym synonym = new MIRSynonym();
			synonym.setName(alias);
			synonym.setNativeType("Presentation Table Alias");

			dimension.addSynonym(synonym);
		}
	}

	/**
	 * Imports all presentation hierarchies found in the presentation hierarchy table.
	 */
	private void importPresentationHierarchies()
	{
		Iterator presentationHierarchyIterator = parserResult.obiPresentationHierarchies.newIterator();
		OBIPresentationHierarchy presentationHierarchy = null;

		while (presentationHierarchyIterator.hasNext())
		{
			presentationHierarchy = (OBIPresentationHierarchy) presentationHierarchyIterator.next();
			displayProgress(presentationHierarchy);
			importPresentationHierarchy(presentationHierarchy);
		}

		presentationHierarchyIterator = null;
		presentationHierarchy = null;
	}

	/**
	 * Imports a specific presentation hierarchy.
	 * @param presentationHierarchy
	 */
	private void importPresentationHierarchy(OBIPresentationHierarchy presentationHierarchy)
	{
		// look for the parent of this presentation hierarchy, an entity folder (i.e. presentation table)
		String parentId = getParentId(presentationHierarchy);

		OBIEntityFolder entityFolder = (OBIEntityFolder) findOBIObject(parserResult.obiEntityFolders,
				OBI_OBJECT_TYPE.OBI_ENTITY_FOLDER, parentId, true,
				"Presentation table for " + presentationHierarchy.getObjectContext());

		MIRDimension dimension = null;

		if (entityFolder != null)
		{
			// the presentation table must have been imported as a dimension (element type 87)
			if ((entityFolder.mirObject != null) && (entityFolder.mirObject.getElementType() == 87))
			{
				dimension = (MIRDimension) entityFolder.mirObject;
			}
		}

		if (dimension == null)
		{
			// the presentation hierarchy is not owned by an imported presentation table: skip it
			return;
		}

		// create the hierarchy
		MIRHierarchy hierarchy = new MIRHierarchy();

		hierarchy.setNativeType("Presentation Hierarchy");
		// Unlike packages, dimensions and columns, hierarchies and presentation levels use the raw
		// ID as native ID, with no type prefix.
		hierarchy.setNativeId(presentationHierarchy.id.id);
		hierarchy.setName(presentationHierarchy.name);
		hierarchy.setDescription(presentationHierarchy.desc);

		// add the hierarchy to the dimension
		dimension.addHierarchy(hierarchy);

		// make it the default hierarchy if the dimension has none yet
		if (dimension.getDefaultHierarchy() == null)
		{
			// The first hierarchy imported for a dimension, in iteration order, becomes its
			// default.
			dimension.addDefaultHierarchy(hierarchy);
		}

		presentationHierarchy.mirObject = hierarchy;

		// a hierarchy with columns gets a single "Grand Total" level
		if (presentationHierarchy.columnIds.size() > 0)
		{
			// A hierarchy that lists columns becomes a single-level hierarchy, and its levelIds
			// are not read at all.
			hierarchy.setType((byte) 0x00);

			MIRLevel level = new MIRLevel();
			level.setName("Grand Total");
			level.setNativeType("Presentation Level");
			// create a unique name in case the dimension already has a level named "Grand Total"
			try
			{
				dimension.addLevel(level);

			}
			catch (IllegalArgumentException e)
			{
				// an error occurred while adding the dimension level
				// change the name so that it is qualified by the name of
				// its parent dimension, e.g. "Grand Total (My Dimension)"
				level.setPhysicalName(level.getName());
				level.setName(level.getName() + " (" + dimension.getName() + ")");
				dimension.addLevelUniqueName(level, '/');
			}

			MIRHierarchyLevelAssociation lha = MIRBridgeLib.fetchHierarchyLevelAssociation(hierarchy, level,true);
			lha.setPosition((short) 1);
			MIROracleBIServerImport.addTopHierarchyLevelAssociation(hierarchy, lha);
			MIROracleBIServerImport.addBottomHierarchyLevelAssociation(hierarchy, lha);

			// use the first column of the hierarchy as the level attribute
			OBIFolderAttribute folderAttribute;
			String presentationAttributeName;

			// Only the first column is used; any further columnIds are ignored.
			presentationAttributeName = presentationHierarchy.columnIds.get(0);
			folderAttribute = (OBIFolderAttribute) findOBIObject(parserResult.obiFolderAttributes,
					OBI_OBJECT_TYPE.OBI_FOLDER_ATTRIBUTE, presentationAttributeName, true,
					"Presentation column for " + presentationHierarchy.getObjectContext());

			if (folderAttribute != null)
			{
				importPresentationLevelAttribute(level, folderAttribute);
			}
		}
		else
		{
			// hierarchy type 0 for a single level, 1 otherwise
			int levelCount = presentationHierarchy.levelIds.size();
			// An empty level list also gives type 1, and the hierarchy then ends up with no
			// levels.
			if (levelCount == 1)
			{
				hierarchy.setType((byte) 0x00);
			}
			else
			{
				hierarchy.setType((byte) 0x01);
			}

			String context = "Presentation Level for " + presentationHierarchy.getObjectContext();

			for (int i = 0; i < levelCount; i++)
			{
				String levelName = presentationHierarchy.levelIds.get(i);
				OBIPresentationLevel presentationLevel = (OBIPresentationLevel) findOBIObject(
						parserResult.obiPresentationLevels, OBI_OBJECT_TYPE.OBI_PRESENTATION_LEVEL, levelName, true, context);
				if (presentationLevel != null)
				{
					importPresentationLevel(presentationHierarchy, presentationLevel, i);
					// By now importPresentationLevel has already taken the Grand Total path for
					// this level, because it found no presentation column; this block adds a proxy
					// column on top of that.
					if (presentationLevel.presentationColumnIds.size() == 0)
					{
						// special case: the presentation level has no presentation column, so
						// create one here from the first attribute of its logical level
						MIRLevel mirPresentationLevel = (MIRLevel) presentationLevel.mirObject;
						OBIObject levelObject = findOBIObject(parserResult.obiLevels, OBI_OBJECT_TYPE.OBI_LEVEL,
								presentationLevel.logicalLevelId, true, "Logical Level for " + presentationLevel.getObjectContext());
						// Only non-Grand-Total logical levels are used. Their mirObject is read as
						// an MIRLevel, so logical levels must have been imported before
						// presentation hierarchies.
						if (levelObject != null && ((OBILevel)levelObject).isGTA == false)
						{
							MIRLevel mirLevel = (MIRLevel) ((OBILevel)levelObject).mirObject;
							if (mirLevel.getFeatureCount() > 0)
							{
								// The source is the first feature in the logical level's sorted
								// feature set.
								MIRDimensionAttribute dimensionAttribute = (MIRDimensionAttribute) ((MIRLevelAttribute) mirLevel.getFeatures().first())
								.getDimensionAttribute();
								MIRDimensionAttribute featureProxy = new MIRDimensionAttribute();
								featureProxy.setName(mirPresentationLevel.getName());
								featureProxy.setNativeType("Presentation Column");
								featureProxy.setDescription(dimensionAttribute.getDescription());
								featureProxy.addType(dimensionAttribute.getType());
								// Unlike regular columns, the position here is the feature count
								// before the proxy is added: a dimension with 4 features gives the
								// proxy position 4.
								featureProxy.setPosition((short) dimension.getFeatureCount());
								// The proxy takes the level's name, which may equal an existing
								// column name of this dimension; the unique-name variant is used
								// for that case.
								dimension.addFeatureUniqueName(featureProxy);
								connectFeatureToSourceFeature(featureProxy, (MIRFeature) dimensionAttribute);
								importPresentationLevelAttribute(mirPresentationLevel, mirPresentationLevel.getName(),
										featureProxy);
							}
						}
					}
				}
			} 
		} 
		

		// import the aliases for the presentation hierarchy
		int aliasCount = presentationHierarchy.aliases.getAliasCount();
		for (int n = 0; n < aliasCount; n++)
		{
			String alias = presentationHierarchy.aliases.get(n);

			MIRSynonym synonym = new MIRSynonym();
			synonym.setName(alias);
			synonym.setNativeType("Presentation Hierarchy Alias");

			hierarchy.addSynonym(synonym);
		}
	}

	private static MIRHierarchyLevelAssociation findHierarchyLevelAssociationByPosition(MIRHierarchy hierarchy, int position)
	{
		// The double cast through the raw SortedSet lets the untyped collection be iterated as
		// associations.
		for (MIRHierarchyLevelAssociation hla : (SortedSet<MIRHierarchyLevelAssociation>) (SortedSet) hierarchy.getHierarchyLevelAssociations())
		{
			if (hla.getPosition() == position)
			{
				return hla;
			}
		}
		return null;
	}

	/**
	 * Imports a specific presentation level in the context of a presentation hierarchy. Specifically, this adds the presentation
	 * level to the presentation hierarchy's parent dimension, links it into the hierarchy and imports the presentation level's
	 * first presentation column as its level attribute.
	 * @param presentationHierarchy The owning presentation hierarchy for the presentation level.
	 * @param presentationLevel The presentation level 
	 * @param index The index (i.e. position) of the presentation level in the presentation hierarchy.
	 */
	private void importPresentationLevel(OBIPresentationHierarchy presentationHierarchy, OBIPresentationLevel presentationLevel,
			int index)
	{
		// create the presentation level...
		MIRLevel mirLevel;

		MIRHierarchy mirHierarchy = (MIRHierarchy) presentationHierarchy.mirObject;

		// A presentation level listed in several hierarchies is created, and gets its aliases,
		// only on the first visit. Later hierarchies reuse the same MIRLevel.
		if (presentationLevel.mirObject == null)
		{
			// create a new level
			mirLevel = new MIRLevel();
			mirLevel.setName(presentationLevel.name);
			mirLevel.setNativeId(presentationLevel.id.id);
			mirLevel.setNativeType("Presentation Level");
			mirLevel.setDescription(presentationLevel.desc);

			presentationLevel.mirObject = mirLevel;

			int aliasCount = presentationLevel.aliases.getAliasCount();
			for (int n = 0; n < aliasCount; n++)
			{
				String alias = presentationLevel.aliases.get(n);
				MIRSynonym synonym = new MIRSynonym();
				synonym.setName(alias);
				synonym.setNativeType("Presentation Level Alias");
				mirLevel.addSynonym(synonym);
			}
		}
		else
		{
			mirLevel = (MIRLevel) presentationLevel.mirObject;
		}

		// add as a new dimension level under the parent dimension
		MIRDimension dimension = (MIRDimension) mirHierarchy.getDimension();

		// add the level to the dimension unless it already belongs to it
		if (mirLevel.getDimension() != dimension)
		{
			// A level reused from another hierarchy of the same dimension is not added to it
			// again.
			try
			{
				dimension.addLevel(mirLevel);
			}
			catch (IllegalArgumentException e)
			{
				// An error occurred when trying to add another dimension level
				// that already exists within the dimension. Qualify the name
				// of the dimension level so that it is unique.
				mirLevel.setPhysicalName(mirLevel.getName());
				mirLevel.setName(presentationLevel.name + " (" + dimension.getName() + ")");
				dimension.addLevelUniqueName(mirLevel, '/');
			}
		}

		// create a hierarchy level association between the parent presentation hierarchy
		// and the dimension level
		MIRHierarchyLevelAssociation lha = MIRBridgeLib.fetchHierarchyLevelAssociation(mirHierarchy, mirLevel,true);
		// The first level is both top and bottom. Each later level takes the bottom slot from the
		// previous one further down, so after the loop the bottom is the last level imported.
		if (index == 0)
		{
			MIROracleBIServerImport.addTopHierarchyLevelAssociation(mirHierarchy, lha);
			MIROracleBIServerImport.addBottomHierarchyLevelAssociation(mirHierarchy, lha);
		}
		// Positions are 1-based and follow the order of levelIds: index 0 gets position 1, index 2
		// gets position 3. The Grand Total branch of importPresentationHierarchy uses position 1
		// the same way.
		lha.setPosition((short) (index + 1));

		// if a presentation attribute is mapped to the level, use it for the level's dimension attribute,
		// otherwise import the level as a Grand Total level
		String attributeName = (presentationLevel.presentationColumnIds.size() > 0) ? presentationLevel.presentationColumnIds.get(0)
				: null;

		OBIFolderAttribute folderAttribute = null;

		if (attributeName != null)
		{
			String context = "Presentation column for " + presentationLevel.getObjectContext();

			folderAttribute = (OBIFolderAttribute) findOBIObject(parserResult.obiFolderAttributes,
					OBI_OBJECT_TYPE.OBI_FOLDER_ATTRIBUTE, attributeName, true, context);
		}

		if (folderAttribute != null)
		{
			importPresentationLevelAttribute(mirLevel, folderAttribute);
		}
		else
		{
			importPresentationGTALevelAttribute(presentationHierarchy, presentationLevel);
		}

		// Link this level to its parent level. The level at index 0 has no parent level;
		// otherwise the parent is the previous level of this hierarchy.
		if (index > 0)
		{
			// the previous level's hierarchy level association has position 'index'
			MIRHierarchyLevelAssociation previousHla = findHierarchyLevelAssociationByPosition(mirHierarchy, index);

			// The previous level got position index when it was imported at index - 1, so the
			// lookup above depends on every earlier level of this hierarchy having been found and
			// imported. For the third level (index 2) it fetches the association at position 2.
			MIRLevel parentLevel = (MIRLevel) previousHla.getLevel();

			// create a new level association (i.e. a parent-child relationship between the level and its parent)
			MIRLevelAssociation parentageLinkage = new MIRLevelAssociation();

			parentageLinkage.addChildLevel(mirLevel);
			parentageLinkage.addParentLevel(parentLevel);

			// The previous level's association is linked to this parentage only once.
			if (!parentageLinkage.containsHierarchyLevelAssociation(previousHla))
			{
				parentageLinkage.addHierarchyLevelAssociation(previousHla);
			}

			// the previous level is no longer at the bottom of the hierarchy
			mirHierarchy.removeBottomHierarchyLevelAssociation(previousHla);

			// this level becomes the bottom level
			MIROracleBIServerImport.addBottomHierarchyLevelAssociation(mirHierarchy, lha);
		}
	}

	
	/**
	 * Imports a folder attribute as an attribute of a presentation level.
	 * @param level The level.
	 * @param folderAttribute The folder attribute (i.e. presentation column).
	 */
	private void importPresentationLevelAttribute(MIRLevel level, OBIFolderAttribute folderAttribute)
	{
		// The column is skipped when the level already has a feature of that name, or when the
		// column never became a feature, e.g. after the rejected-add path in importEntityFolder.
		String attributeName = folderAttribute.name;
		// don't import this attribute if the level already has it
		if (level.getFeature(attributeName) == null && folderAttribute.mirObject != null)
		{
			MIRFeature feature = (MIRFeature) folderAttribute.mirObject;

			importPresentationLevelAttribute(level, attributeName, feature);
		}
	}
}
