/*
 * Reads an exploration (dashboard) JSON file and turns it into a report store model with pages,
 * charts, text items, fields and filters, backed by store connections that hold the referenced
 * columns. run checks the file, parses it, wraps the root object in an Exploration and hands it to
 * importExploration. That method builds the model and report, fills the widget and embedded-module
 * maps, walks the layout into pages, and finally records the metadata origin. Every column
 * reference goes through getColumn, which finds or creates a connection, an unnamed schema, a
 * classifier and a feature, so repeated references share one feature. All working state lives in
 * instance fields shared by these methods.
 */
package MITI.bridges.norbevia.exploration.Import;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.bridgelib.MIRReportingLib;
import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.bridges.norbevia.datamodule.common.DataModule;
import MITI.bridges.norbevia.exploration.common.DataItem;
import MITI.bridges.norbevia.exploration.common.DataSet;
import MITI.bridges.norbevia.exploration.common.DataSource;
import MITI.bridges.norbevia.exploration.common.DataSourceShaping;
import MITI.bridges.norbevia.exploration.common.DataView;
import MITI.bridges.norbevia.exploration.common.Exploration;
import MITI.bridges.norbevia.exploration.common.InternationalString;
import MITI.bridges.norbevia.exploration.common.Layer;
import MITI.bridges.norbevia.exploration.common.Layout;
import MITI.bridges.norbevia.exploration.common.LayoutItem;
import MITI.bridges.norbevia.exploration.common.LearnPaneLinkProperties;
import MITI.bridges.norbevia.exploration.common.LinkWidgetProperties;
import MITI.bridges.norbevia.exploration.common.LocalFilter;
import MITI.bridges.norbevia.exploration.common.LocalFilterValue;
import MITI.bridges.norbevia.exploration.common.Mapping;
import MITI.bridges.norbevia.exploration.common.Slot;
import MITI.bridges.norbevia.exploration.common.SlotMapping;
import MITI.bridges.norbevia.exploration.common.Style;
import MITI.bridges.norbevia.exploration.common.Widget;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelImport;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.profiles.ProfileIds;
import MITI.messages.MIRNorbeviaExploration.MBI_CEX;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRBaseType;
import MITI.sdk.MIRBaseTypeList;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRCondition;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRDimension;
import MITI.sdk.MIRDimensionAttribute;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRFilter;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRReport;
import MITI.sdk.MIRReportChart;
import MITI.sdk.MIRReportField;
import MITI.sdk.MIRReportItem;
import MITI.sdk.MIRReportPage;
import MITI.sdk.MIRReportRectangle;
import MITI.sdk.MIRReportText;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRStoreType;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

/** Imports a Norbevia exploration (dashboard) JSON file as a report model. */
public class MIRNorbeviaExplorationImport extends JavaBridge implements ModelImport, ModelTest
	{
	/**
	 * Set by decodeOptions and read by getFile; both test and run decode options before touching
	 * the file.
	 */
	private String						filePath;
	private File						file;
	/**
	 * Created only by importExploration; run returns this field, so it stays null on a fresh
	 * instance when the file yields no JSON object.
	 */
	private MIRStoreModel				model						= null;
	private MIRReport					report						= null;
	private MIRLogger					log							= MIRLogger.getLogger();
	/**
	 * Widget id to widget, filled before the layout is walked so that layout items of type widget
	 * can find their widget by id.
	 */
	private Map<String, Widget>			widgetMap					= new HashMap<String, Widget>();	
	/**
	 * Keyed by Layer object; importLayer fills it before importSlot runs, so slot fields can be
	 * placed under the rectangle made for their layer.
	 */
	private Map<Layer, MIRReportItem>	layers						= new HashMap<Layer, MIRReportItem>();
	/**
	 * Embedded module id to parsed module; only shapings that carry module JSON get an entry, and
	 * getColumn consults it to decide which connection owns a column.
	 */
	private Map<String, DataModule>		embeddedModules				= new HashMap<String, DataModule>();
	private Exploration					exploration;
	private String						defaultLocale;
	/**
	 * Shared static comparator used to order child layout items before they are imported.
	 */
	private static LayoutItemComparator	layoutItemComparator		= new LayoutItemComparator();
	/**
	 * When true, each imported item's description is set to its style's string form; otherwise no
	 * description is set.
	 */
	private boolean						debug						= false;
	/**
	 * Cache keyed by logical type name, so each base type is created and added to the model once.
	 */
	private HashMap<String, MIRBaseType>	baseTypes					= new HashMap<String, MIRBaseType>(10);


	/** Decode any options and set up for processing. */
	private void decodeOptions (BridgeOptions options) throws MIRException
		{
		// Reads the input file path option; the other steps depend on this field being set first.
		filePath = options.getValue( MBI_CEX.BP_FILE, true );
		}


	/**
	 * Checks existence, then directory, then readability, throwing the same message key with a
	 * different reason for each; it returns a new File and leaves assigning the field to the
	 * caller.
	 */
	private File getFile() throws MIRException
		{
		File file = new File( filePath );
		if (!file.exists())
			{
			throw new MIRException(
					MBI_CEX.UNABLE_TO_OPEN_INPUT_FILE.getMessage(new Object[]{filePath, "The file does not exist."}));
			}

		if (file.isDirectory())
			{
			throw new MIRException(
					MBI_CEX.UNABLE_TO_OPEN_INPUT_FILE.getMessage(new Object[]{filePath, "The file is a directory."}));
			}

		if (!file.canRead())
			{
			throw new MIRException(
					MBI_CEX.UNABLE_TO_OPEN_INPUT_FILE.getMessage(new Object[]{filePath, "The file is not readable."}));
			}

		return file;
		}


	/** This is the testing the bridge method.
	 * <p>
	 * Validates options and resources.
	 */
	public boolean test (BridgeOptions options) throws MIRException
		{
		/** Decode options. */
		decodeOptions( options );

		/** Test to see if the file is there. */
		file = getFile();

		/** All good! */
		return true;
		}


	/**
	 * This is the import bridge execution method.
	 * <p>
	 * A native model data stream is read and converted into a MITI model.
	 */
	public MIRStoreModel run (BridgeOptions options) throws MIRException
		{
		/** Decode options. */
		decodeOptions( options );
		// Kept in the field because importExploration later records its path as the metadata
		// origin source.
		file = getFile();

		// Null when the file is empty or its top-level value is not a JSON object (for example an
		// array); then nothing is imported.
		JSONObject json = parseJsonFile( file );
		if (json != null)
			{
			Exploration rootBlock = new Exploration( json );
			importExploration( rootBlock );
			}
		return model;
		}


	/** processes the Root block */
	private void importExploration (Exploration rootBlock)
		{
		String name = rootBlock.getName();
		String version = rootBlock.getVersion();

		// Kept so that later steps can resolve data sources by a data view's modelRef; the locale
		// selects the text of every localized string read afterwards.
		exploration = rootBlock;
		defaultLocale = rootBlock.getDefaultLocale();
		model = new MIRStoreModel();
		model.setName( name );
		model.setNativeType( "Report" );
		model.setStoreType( MIRStoreType.REPORT );

		// The design package and the report share the exploration's name; the report holds all
		// pages, filters and charts.
		MIRDesignPackage mirdp = new MIRDesignPackage();
		mirdp.setName( name );
		mirdp.setUserDefined( false );
		model.addDesignPackage( mirdp );

		report = new MIRReport();
		report.setName( name );
		mirdp.addNamespaceElement( report );

		/** set up the widget map */
		for (Widget widget : rootBlock.getWidgets())
			widgetMap.put( widget.getId(), widget );

		/** Configure data sources (identify embedded modules). */
		for (DataSource dataSource : rootBlock.getDataSources())
			configureDataSource( dataSource );

		/** start importing the layout into the report pages */
		Layout layout = rootBlock.getLayout();

		// A missing layout or layout type leaves the report without pages, but the metadata origin
		// is still added below.
		if (layout != null)
			{
			String layoutType = layout.getType();
			if (layoutType != null)
				{
				// For these three layout types each top-level item becomes its own page; any other
				// type puts the whole layout on a single page named after the exploration.
				if (layoutType.equals( "tab" ) || layoutType.equals( "slideshow" ) || layoutType.equals( "panAndZoom1" ))
					{
					// Top-level items keep their listed order; only nested child lists are sorted.
					List<LayoutItem> pageItems = layout.getItems();
					if (pageItems != null)
						{
						for (LayoutItem pageItem : pageItems)
							{
							InternationalString pageTitle = pageItem.getTitle();
							// Every page item is expected to have a title, since getValue is
							// called on it directly.
							MBI_CEX.IMPORTING_PAGE.log(log, new Object[]{pageTitle.getValue( defaultLocale )});
							importLayoutPage( pageItem );
							}
						}

					}
				else
					{
					MBI_CEX.IMPORTING_PAGE.log(log, new Object[]{name});

					MIRReportPage reportPage = new MIRReportPage();
					reportPage.setName( name );

					report.addReportItem( reportPage );
					// Position is the count after adding, so pages are numbered from 1: the first
					// page added gets 1, the second gets 2.
					reportPage.setPosition( (short)report.getReportItemCount() );

					List<LayoutItem> layoutItems = layout.getItems();
					if (layoutItems != null)
						for (LayoutItem layoutItem : layoutItems)
							importLayoutItem( layoutItem, reportPage );
					}
				}
			}

		/** define metadata origin */
		MIRMetadataOrigin origin = generateMetadataOrigin();
		// Format json, the file's own version, its path, and UTF-8 to match the charset used when
		// parsing.
		origin.setProfileId( ProfileIds.NORBEVIA_BI_REPORTING__DASHBOARD );
		model.addMetadataOrigin( origin );
		origin.setFormatName( "json" );
		origin.setFormatVersion( version );
		origin.setSource( file.getPath() );
		origin.setEncoding( "UTF-8" );
		}



	/** process layout page as report */
	private void importLayoutPage (LayoutItem pageItem)
		{
		InternationalString pageTitle = pageItem.getTitle();
		MIRReportPage reportPage = new MIRReportPage();
		// The page name is the title in the default locale.
		reportPage.setName( pageTitle.getValue( defaultLocale ) );
		report.addReportItem( reportPage );
		reportPage.setPosition( (short)report.getReportItemCount() );
		List<LayoutItem> layoutItems = pageItem.getItems();
		if (layoutItems != null)
			{
			// Sorts the exploration's own list in place before importing, so items reach the page
			// in comparator order.
			layoutItems.sort( layoutItemComparator );
			for (LayoutItem layoutItem : layoutItems)
				importLayoutItem( layoutItem, reportPage );
			}
		}


	/** process layout item as report item */
	private void importLayoutItem (LayoutItem layoutItem, MIRReportPage reportPage)
		{
		String type = layoutItem.getType();

		// Returning here also skips the children, so nothing nested under an untyped item or a
		// drop zone is imported.
		if (type == null)
			return;

		/** we don't handle the container types, just the widgets */
		if (type.equals( "templateDropZone" ))
			return;

		if (type.equals( "widget" ))
			{
			// The id lookup in the exploration's widget list wins; a widget embedded in the layout
			// item is used only when the id is not found.
			Widget widget = widgetMap.get( layoutItem.getId() );
			if (widget == null)
				widget = layoutItem.getWidget();
			if (widget != null)
				importWidget( widget, reportPage, layoutItem.getStyle() );
			}
		else if (type.equals( "linkWidget" ))
			{
			importLinkWidget( layoutItem, reportPage );
			}
		else if (type.equals( "LearnPaneLink" ))
			{
			importLearnPaneLink( layoutItem, reportPage );
			}
		else if (type.equals( "scalingAbsolute" ))
			{
			/** ignore this */
			}
		else if ( type.equals( "group" ) ||  type.equals( "container" ))
			{
			/** ignore this */
			}
		else if ( type.equals( "exploreCard" ) ||  type.equals( "genericPage" ))
			{
			/** ignore this */
			}
		else if ( type.equals( "templateIndicator" ) )
			{
			/** ignore this */
			}
		else
			{
			// Unknown types are only logged; their children are still imported below.
			BLIB.DBG_DEBUG.log(log, new Object[]{"Unknown layout item type: " + type} );
			}

		// Every handled or ignored type falls through to here, so widgets nested in groups or
		// containers are added flat to the same page.
		List<LayoutItem> layoutChildren = layoutItem.getItems();
		if (layoutChildren != null)
			{
			layoutChildren.sort( layoutItemComparator );
			for (LayoutItem layoutChild : layoutChildren)
				importLayoutItem( layoutChild, reportPage );
			}
		}


	private void importWidgetDescription (MIRReportItem reportItem, Style style)
		{
		// The description is set only in debug mode and only when a style exists.
		if (debug && style != null)
			reportItem.setDescription( style.toString() );
		}


	private void importWidget (Widget widget, MIRReportItem reportItem, Style style)
		{
		/** name, description */
		String name = widget.getName().getValue( defaultLocale );
		// Name and content are read before the type check, so every widget is expected to have
		// both localized strings.
		String content = widget.getContent().getValue( defaultLocale );
		String widget_id = widget.getType();
		String id = widget.getId();
		String archetype = widget.getArchetype();
		// An empty archetype falls back to the vis id; the result becomes the chart's native type.
		if (archetype == null || archetype.isEmpty())
			archetype = widget.getVisId();

		// A widget without a type produces no report item.
		if (widget_id == null)
			return;

		// Each mapping of a data widget becomes a field under the chart, with its column resolved
		// against the widget's data set.
		if (widget_id.equals( "data" ))
			{
			MIRReportChart reportChart = new MIRReportChart();
			reportChart.setName( name );
			importWidgetDescription( reportChart, style );
			reportChart.setNativeId( id );
			reportChart.setNativeType( archetype ); /** visId */
			MIRReportingLib.addChildReportItem( reportItem, reportChart );
			DataSet dataSet = widget.getDataSet();
			List<Mapping> mappings = widget.getMappings();
			// Mappings are iterated without a null check, so data widgets must supply a list.
			for (Mapping mapping : mappings)
				importMapping( mapping, dataSet, reportChart );
			}
		else if (widget_id.equals( "live" ))
			{
			MIRReportChart reportChart = new MIRReportChart();
			reportChart.setName( name );
			importWidgetDescription( reportChart, style );
			reportChart.setNativeId( id );
			reportChart.setNativeType( archetype );
			MIRReportingLib.addChildReportItem( reportItem, reportChart );
			SlotMapping slotMapping = widget.getSlotMapping();
			if (slotMapping != null)
				{
				// Layers are imported before slots so that importSlot can find each layer's
				// rectangle in the layers map.
				List<Layer> widgetLayers = slotMapping.getLayers();
				for (Layer layer : widgetLayers)
					importLayer( layer, reportChart );
				List<Slot> slots = slotMapping.getSlots();
				for (Slot slot : slots)
					importSlot( slot, widget, reportChart );
				}
			// Each local filter becomes a condition on the chart, resolved once per data view of
			// the widget.
			List<LocalFilter> localFilters = widget.getLocalFilters();
			if (localFilters != null)
				{
				for (LocalFilter filter : localFilters)
					importLocalFilter( filter, widget.getDataViews(), reportChart );
				}
			}
		else if (widget_id.equals( "text" ))
			{
			MIRReportText reportText = new MIRReportText();
			reportText.setName( name );
			importWidgetDescription( reportText, style );
			reportText.setNativeId( id );
			reportText.setNativeType( widget_id );
			// Text widgets store their content as the item value.
			reportText.setValue( content );
			MIRReportingLib.addChildReportItem( reportItem, reportText );
			}
		else if (widget_id.equals( "media" ))
			{
			MIRReportText reportText = new MIRReportText();
			reportText.setName( name );
			importWidgetDescription( reportText, style );
			reportText.setNativeId( id );
			reportText.setNativeType( widget_id );
			// An empty content falls back to the media link; image widgets below do the same with
			// the image link.
			if (content == null || content.isEmpty())
				content = widget.getMediaLink();
			reportText.setValue( content );
			MIRReportingLib.addChildReportItem( reportItem, reportText );
			}
		else if (widget_id.equals( "image" ))
			{
			MIRReportText reportText = new MIRReportText();
			reportText.setName( name );
			importWidgetDescription( reportText, style );
			reportText.setNativeId( id );
			reportText.setNativeType( widget_id );
			if (content == null || content.isEmpty())
				content = widget.getImageLink();
			reportText.setValue( content );
			MIRReportingLib.addChildReportItem( reportItem, reportText );
			}
		else if (widget_id.equals( "shape" ))
			{
			/** shapes are not imported */
			}
		else
			{
			// Unknown widget types are logged at debug level and create nothing.
			BLIB.DBG_DEBUG.log(log, new Object[]{"Unknown widget type: " + widget_id} );
			}
		}


	private void importLinkWidget (LayoutItem layoutItem, MIRReportPage reportPage)
		{
		String layoutItemType = layoutItem.getType();
		String id = layoutItem.getId();
		Style style = layoutItem.getStyle();

		LinkWidgetProperties linkWidgetProperties = layoutItem.getLinkWidgetProperties();
		// Without link properties no item is created; otherwise the label becomes the name and the
		// target the value.
		if (linkWidgetProperties != null)
			{
			String label = linkWidgetProperties.getLabel();
			String target = linkWidgetProperties.getTarget();

			MIRReportText reportText = new MIRReportText();
			reportText.setName( label );
			importWidgetDescription( reportText, style );
			reportText.setNativeId( id );
			reportText.setNativeType( layoutItemType );
			reportText.setValue( target );
			MIRReportingLib.addChildReportItem( reportPage, reportText );
			}
		}


	private void importLearnPaneLink (LayoutItem layoutItem, MIRReportPage reportPage)
		{
		String layoutItemType = layoutItem.getType();
		String id = layoutItem.getId();
		Style style = layoutItem.getStyle();

		LearnPaneLinkProperties linkProperties = layoutItem.getLearnPaneLinkProperties();
		// Same shape as link widgets, but the url becomes the value.
		if (linkProperties != null)
			{
			String label = linkProperties.getLabel();
			String url = linkProperties.getUrl();

			MIRReportText reportText = new MIRReportText();
			reportText.setName( label );
			importWidgetDescription( reportText, style );
			reportText.setNativeId( id );
			reportText.setNativeType( layoutItemType );
			reportText.setValue( url );
			MIRReportingLib.addChildReportItem( reportPage, reportText );
			}
		}


	/** slots may have filters */
	private void importLocalFilter (LocalFilter filter, List<DataView> dataViews, MIRReportChart reportChart)
		{
		// A filter produces one condition per data view whose modelRef resolves to a data source;
		// views that do not resolve, or a filter without a column id, are skipped.
		for (DataView dataView : dataViews)
			{
			/** find the data source for the modelRef on the data view */
			String modelRef = dataView.getModelRef();
			DataSource dataSource = exploration.getDataSource( modelRef );

			String filterColumnId = filter.getColumnId();

			if (filterColumnId == null || dataSource == null)
				continue;

			// Resolved by column id alone, so a newly created feature is named after its physical
			// name.
			MIRFeature feature = getColumn( filterColumnId, dataSource );

			// Example: column "Sales.Region", operator "in", displays "East" and 5 give
			// "Sales.Region in ('East', 5)". Display values that are neither String nor Long add
			// only the separator, and an empty value list leaves "Sales.Region in " with a
			// trailing space.
			String filterName = filterColumnId + " " + filter.getOperator() + " ";

			List<LocalFilterValue> values = filter.getValues();
			if (!values.isEmpty())
				{
				filterName += "(";

				for (int c = 0; c < values.size(); c++)
					{
					LocalFilterValue value = values.get( c );
					if (c > 0)
						filterName += ", ";
					Object dobj = value.getDisplay();
					if (dobj instanceof String)
						filterName += "'" + (String)dobj + "'";
					else if (dobj instanceof Long)
						filterName += ((Long)dobj).toString();
					}
				filterName += ")";
				}

			/** look for an existing filter with the same name whose source features include the filter feature */
			MIRCondition filterCond = createFilter( feature, filterName );
			/** add filter condition to report chart */
			if (!reportChart.containsCondition( filterCond ))
				reportChart.addCondition( filterCond );
			}
		}


	/**
	 * Reuses a report filter only when both its name matches and its first condition's expression
	 * already takes the feature as a source; the same name on a different column creates a second
	 * filter.
	 */
	private MIRCondition createFilter(MIRFeature feature, String filterName)
		{
		/** look for an existing filter with the same name whose source features include the filter feature */
		MIRCondition filterCond = null;

		for (MIRClassifier classifier : (SortedSet<MIRClassifier>)(SortedSet)report.getClassifiers())
			{
			if (classifier instanceof MIRFilter)
				{
				if (classifier.getName().equals( filterName ))
					{
					// Takes the first feature of a matching filter; filters created below always
					// hold exactly one condition.
					MIRCondition condition = (MIRCondition)((MIRFilter)classifier).getFeatures().first();
					MIRFeatureMap filterCondExpr = MIRBridgeLib.getDestinationOfFeatureMap( condition, true );
					if (filterCondExpr.getSourceFeatures().contains( feature ))
						{
						filterCond = condition;
						break;
						}
					}
				}
			}

		if (filterCond == null)
			{
			/** create the filter itself */
			MIRFilter filter = new MIRFilter();
			filter.setName( filterName );
			report.addClassifier( filter );

			/** create a condition in the filter */
			filterCond = new MIRCondition();
			filterCond.setName( filterName );
			filterCond.setNativeType( "Report Filter" );
			filter.addFeature( filterCond );
			MIRFeatureMap filterCondExpr = MIRBridgeLib.getDestinationOfFeatureMap( filterCond, true );
			// The expression's operation text is the readable filter name, and the column feature
			// is its only source.
			filterCondExpr.setOperation( filterName );
			MIRBridgeLib.addSourceFeature( filterCondExpr, feature );
			}
		return filterCond;
		}


	private void importLayer (Layer layer, MIRReportChart reportChart)
		{
		MIRReportRectangle reportLayer = new MIRReportRectangle();
		// The rectangle is named by the layer type and nested in the chart.
		reportLayer.setName( layer.getType() );
		MIRReportingLib.addChildReportItem( reportChart, reportLayer );
		layers.put( layer, reportLayer );
		}

	
	private void importMapping (Mapping mapping, DataSet dataSet, MIRReportChart reportChart)
		{
		// The column id picks the feature, the label names the field, and the slot type becomes
		// its native type.
		String katName = mapping.getColumnId();
		String kpiName = mapping.getLabel();
		String nativeType = mapping.getSlotType();

		MIRFeature feature = getColumn( katName, dataSet );

		MIRReportField reportField = new MIRReportField();
		reportField.setName( kpiName );
		reportField.setNativeType( nativeType );
		reportField.addFeature( feature );

		MIRReportingLib.addChildReportItem( reportChart, reportField );
		}


	private void importSlot (Slot slot, Widget widget, MIRReportChart reportChart)
		{
		String slotName = slot.getName();
		String layerId = slot.getLayerId();

		/** get the reportItem to add to */
		MIRReportField reportField = null;

		MIRReportItem reportItem = null;

		// Slot fields go under their layer's rectangle when the layer id resolves; otherwise they
		// are added directly to the chart.
		if (layerId != null && !layerId.isEmpty())
			{
			// Not null here, since importSlot is only called after the widget's slot mapping was
			// checked.
			SlotMapping slotMapping = widget.getSlotMapping();
			Layer layer = slotMapping.getLayer( layerId );
			if (layer != null)
				reportItem = layers.get( layer );
			}

		/** find the data items (from the tables) */
		for (String dataItemId : slot.getDataItems())
			{
			List<DataView> dataViews = widget.getDataViews();
			for (DataView dataView : dataViews)
				{
				String modelRef = dataView.getModelRef();
				DataSource dataSource = exploration.getDataSource( modelRef );
				DataItem dataItem = dataView.getDataItem( dataItemId );

				if (dataItem == null || dataSource == null)
					continue;

				// May resolve to the embedded module's connection rather than the data source's
				// own one.
				MIRFeature feature = getColumn( dataItem, dataSource );

				reportField = new MIRReportField();
				reportField.setName( slotName );
				reportField.addFeature( feature );

				if (reportItem != null)
					{
					MIRReportingLib.addChildReportItem( reportItem, reportField );
					}
				else
					{
					MIRReportingLib.addChildReportItem( reportChart, reportField );
					}
				}
			}
		}


	/** create or find a MIRStoreConnection for the data set */
	private MIRStoreConnection importDataSet (DataSet dataSet)
		{
		MIRStoreConnection storeConnection = null;

		// Data sets and data sources are matched by native id against the same connections, so a
		// data set and a data source sharing an id share one connection.
		for ( MIRStoreConnection connection : (SortedSet<MIRStoreConnection>)(SortedSet)model.getStoreConnections() )
			{
			if (connection.getNativeId().equals( dataSet.getId() ))
				{
				storeConnection = connection;
				break;
				}
			}

		if (storeConnection == null)
			{
			storeConnection = new MIRStoreConnection();
			storeConnection.setName( dataSet.getName() );
			storeConnection.setNativeId( dataSet.getId() );
			storeConnection.setNativeType( dataSet.getType() );
			// Only the type "module" marks the connection as OLAP; other types keep the default
			// store type.
			if (dataSet.getType().equals( "module" ))
				storeConnection.setStoreType( MIRStoreType.OLAP );
			model.addStoreConnection( storeConnection );
			}

		return storeConnection;
		}


	/** create or find a MIRStoreConnection for the data source */
	private MIRStoreConnection importDataSource (DataSource dataSource)
		{
		MIRStoreConnection storeConnection = null;

		for ( MIRStoreConnection connection : (SortedSet<MIRStoreConnection>)(SortedSet)model.getStoreConnections() )
			{
			if (connection.getNativeId().equals( dataSource.getId() ))
				{
				storeConnection = connection;
				break;
				}
			}

		if (storeConnection == null)
			{
			storeConnection = new MIRStoreConnection();
			storeConnection.setName( dataSource.getName() );
			storeConnection.setNativeId( dataSource.getId() );
			storeConnection.setNativeType( dataSource.getType() );
			if (dataSource.getType().equals( "module" ))
				storeConnection.setStoreType( MIRStoreType.OLAP );
			// The connection string is the data source's asset id.
			storeConnection.setConnection( dataSource.getAssetId() );
			model.addStoreConnection( storeConnection );
			}

		return storeConnection;
		}


	/** create or find a MIRStoreConnection for the embedded module of the data source */
	private MIRStoreConnection importDataSource (DataSourceShaping dataSourceShaping)
		{
		MIRStoreConnection storeConnection = null;

		// Matched by embedded module id, so all data sources sharing an embedded module share one
		// connection.
		for ( MIRStoreConnection connection : (SortedSet<MIRStoreConnection>)(SortedSet)model.getStoreConnections() )
			{
			if (connection.getNativeId().equals( dataSourceShaping.getEmbeddedModuleId() ))
				{
				storeConnection = connection;
				break;
				}
			}

		if (storeConnection == null)
			{
			storeConnection = new MIRStoreConnection();
			storeConnection.setName( dataSourceShaping.getEmbeddedModuleName() );
			storeConnection.setNativeId( dataSourceShaping.getEmbeddedModuleId() );
			// Embedded modules are always typed as module and OLAP, and the module id doubles as
			// the connection string.
			storeConnection.setNativeType( "module" );
			storeConnection.setStoreType( MIRStoreType.OLAP );
			storeConnection.setConnection( dataSourceShaping.getEmbeddedModuleId() );
			model.addStoreConnection( storeConnection );
			}

		return storeConnection;
		}


	/** make sure any embedded data module is properly identified and stored */
	private void configureDataSource (DataSource dataSource)
		{
		DataSourceShaping dataSourceShaping = dataSource.getShaping();
		if (dataSourceShaping != null)
			{
			String embeddedModuleId = dataSourceShaping.getEmbeddedModuleId();
			String embeddedModuleName = dataSourceShaping.getEmbeddedModuleName();
			JSONObject moserJson = dataSourceShaping.getMoserJson();
			// Shapings without a module id are ignored; with one, the module is logged even if it
			// is never parsed.
			if (embeddedModuleId != null && !embeddedModuleId.isEmpty())
				{
				MBI_CEX.DETECTED_EMBEDDED_MODULE.log(log,
						new Object[]{dataSource.getName(), dataSource.getAssetId(), embeddedModuleName, embeddedModuleId});

				DataModule dataModule = embeddedModules.get( embeddedModuleId );

				// The first data source with module JSON for an id wins; later ones reuse it, and
				// a module without JSON is not stored, so its columns stay on the data source's
				// connection.
				if (dataModule == null && moserJson != null)
					{
					dataModule = new DataModule(moserJson);
					embeddedModules.put( embeddedModuleId, dataModule );
					}
				}
			}
		}


	/** find the feature in the store model or create it */
	private MIRFeature getColumn (DataItem dataItem, DataSource dataSource)
		{
		String itemLabel = dataItem.getItemLabel();
		String itemId = dataItem.getItemId();
		
		// The data source's own connection is always created, even when the column ends up on the
		// embedded module's connection.
		MIRStoreConnection storeConnection = importDataSource(dataSource);
		DataModule embeddedModule = null;
		
		DataSourceShaping dss = dataSource.getShaping();
		if (dss != null)
			{
			String embeddedModuleId = dss.getEmbeddedModuleId();
			embeddedModule = embeddedModules.get(embeddedModuleId);
			if (embeddedModule != null)
				{
				// The column moves to the embedded module's connection only when that module knows
				// the item id.
				if (embeddedModule.getDataItem(itemId) != null)
					storeConnection = importDataSource(dss);
				}
			}

		// The item label becomes the display name of a newly created feature.
		return getColumn(itemId, itemLabel, storeConnection);
		}


	/** find the feature in the store model or create it */
	private MIRFeature getColumn (String katName, DataSource dataSource)
		{
		// Without a label, a new feature is named after its physical name.
		String columnName = null;
		MIRStoreConnection storeConnection = importDataSource(dataSource);
		return getColumn(katName, columnName, storeConnection);
		}


	/** find the feature in the store model or create it */
	private MIRFeature getColumn (String katName, DataSet dataSet)
		{
		String columnName = null;

		MIRStoreConnection storeConnection = importDataSet(dataSet);
		return getColumn(katName, columnName, storeConnection);
		}


	/** find the feature in the store model or create it; the feature is named after its label, or its physical name when no label is given */
	private MIRFeature getColumn (String katName, String columnName, MIRStoreConnection storeConnection)
		{
		String classifierName = null;
		String featureName = null;
		// Splits at the first dot: "Sales.Region" gives classifier "Sales" and feature "Region",
		// "Orders.Line.Qty" gives "Orders" and "Line.Qty", and a name without a dot such as
		// "Profit" goes to the "Calculations" classifier.
		int dotPosition = katName.indexOf( '.' );

		if (dotPosition != -1)
			{
			/** add the classifier */
			classifierName = katName.substring( 0, dotPosition );

			/** add the feature */
			featureName = katName.substring( dotPosition + 1 );
			}
		else
			{
			classifierName = "Calculations";
			featureName = katName;
			}

		// Every connection uses one schema with an empty name, which holds the classifiers and
		// their features.
		return getFeature(getClassifier(getSchema(storeConnection, ""), classifierName), featureName, columnName);
		}
	

	/** find the feature or create it and add it to the classifier */
	private MIRFeature getFeature (MIRClassifier classifier, String featureName, String columnName)
		{
		MIRFeature feature = null;
		// Features are matched by physical name, so a later reference with another label reuses
		// the existing feature and keeps its first name.
		for (MIRFeature f : (SortedSet<MIRFeature>)(SortedSet)classifier.getFeatures())
			{
			if (MIRBridgeLib.getPhysicalName(f).equals( featureName ))
				{
				feature = f;
				break;
				}
			}

		if (feature == null)
			{
			feature = new MIRDimensionAttribute();
			if (columnName != null && !columnName.isEmpty())
				feature.setName( columnName );
			else
				feature.setName( featureName );
			feature.setPhysicalName( featureName );
			classifier.addFeature( feature );
			// Positions count from 1 in the order features are created.
			feature.setPosition( (short)classifier.getFeatureCount() );
			// Column types are not known from the file, so every new feature gets the undefined
			// base type.
			feature.addType( getBaseType( "undefined" ) );
			}
		return feature;
		}


	/** find the classifer or create it and add it to the store connection */
	private MIRClassifier getClassifier (MIRConnectionPackage connectionPackage, String classifierName)
		{
		MIRClassifier classifier = null;
		for ( MIRNamespaceElement ne : (SortedSet<MIRNamespaceElement>)(SortedSet)connectionPackage.getNamespaceElements() )
			{
			// Only classifier elements with an exactly equal name match; new classifiers are
			// created as dimensions.
			if (ne.isInstanceOf( MIRElementType.CLASSIFIER ) && ne.getName().equals( classifierName ))
				{
				classifier = (MIRClassifier)ne;
				break;
				}
			}

		if (classifier == null)
			{
			classifier = new MIRDimension();
			classifier.setName( classifierName );
			connectionPackage.addNamespaceElement( classifier );
			}

		return classifier;
		}


	/**
		create or find base type. Look in the cache first.
	 */
	private MIRBaseType getBaseType( String name) {
		// Normalizes the name first so that different spellings of one type share a single cache
		// entry and model type.
		String logicName = MIRBaseTypeList.getLogicalName(name);
		MIRBaseType baseType = baseTypes.get(logicName);
		if (baseType == null) {
			baseType = MIRTypeLib.createBaseType(logicName);
			model.addType(baseType);
			baseTypes.put(logicName, baseType);
		}
		return baseType;
	}



	private MIRConnectionPackage getSchema(MIRStoreConnection storeConnection, String schemaName)
		{
		// Finds the named schema on the connection, adding an empty one on first use.
		MIRConnectionPackage connectionPackage = storeConnection.getConnectionPackage( schemaName );
		if (connectionPackage == null)
			{
			connectionPackage = new MIRConnectionPackage();
			connectionPackage.setName( schemaName );
			storeConnection.addConnectionPackage( connectionPackage );
			}
		return connectionPackage;
		}


	/**
	 * This method parses the report file and returns the JSONObject.
	 */
	private static JSONObject parseJsonFile(File inputFile) throws MIRException
		{
		JSONParser parser = new JSONParser();
		JSONObject ret = null;
		FileInputStream is = null;
		InputStreamReader reader = null;
		try
			{
			// A missing or zero-length file returns null without an error.
			if (inputFile.exists() && inputFile.length() > 0)
				{
				is = new FileInputStream( inputFile );
				reader = new InputStreamReader( is,StandardCharsets.UTF_8 );
				Object obj = parser.parse(reader);
				// A non-object top-level value is parsed but discarded, also returning null.
				if (obj instanceof JSONObject)
					ret = (JSONObject)obj;
				}
			}
		catch (IOException | ParseException e)
			{
			// I/O and parse failures are rethrown with the file path and the parser's message,
			// keeping the cause.
			throw new MIRException( MBI_CEX.ERROR_PARSING_FILE.getMessage(new Object[]{inputFile.getPath(), e.getMessage()}), e );
			}
		finally
			{
			// The reader is closed before the stream, and failures while closing are ignored so
			// they cannot hide the result or the original error.
			if (reader != null)
				try { reader.close(); } catch (IOException ignore) {}
			if (is != null)
				try { is.close(); } catch (IOException ignore) {}
			}

		return ret;
		}

	}
