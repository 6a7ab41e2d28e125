package MITI.bridges.oracle.bipublisher.report.Import;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRReportingLib;
import MITI.bridges.dom.MIRDOM;
import MITI.bridges.dom.MIRDOMElement;
import MITI.bridges.oracle.bipublisher.common.ZipArchive;
import MITI.bridges.oracle.bipublisher.report.model.xpt.XPTChart;
import MITI.bridges.oracle.bipublisher.report.model.xpt.XPTCrosstab;
import MITI.bridges.oracle.bipublisher.report.model.xpt.XPTDataField;
import MITI.bridges.oracle.bipublisher.report.model.xpt.XPTDataTable;
import MITI.bridges.oracle.bipublisher.report.model.xpt.XPTDataTableColumn;
import MITI.bridges.oracle.bipublisher.report.model.xpt.XPTGauge;
import MITI.bridges.oracle.bipublisher.report.model.xpt.XPTGraph;
import MITI.bridges.oracle.bipublisher.report.model.xpt.XPTLayout;
import MITI.bridges.oracle.bipublisher.report.model.xpt.XPTLayoutGrid;
import MITI.bridges.oracle.bipublisher.report.model.xpt.XPTLayoutItem;
import MITI.bridges.oracle.bipublisher.report.model.xpt.XPTRepeatSection;
import MITI.bridges.oracle.bipublisher.report.model.xpt.XPTSelector;
import MITI.bridges.oracle.bipublisher.report.model.xpt.XPTTextBox;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRReportAxis;
import MITI.sdk.MIRReportChart;
import MITI.sdk.MIRReportItem;
import MITI.sdk.MIRReportMatrix;
import MITI.sdk.MIRReportPage;
import MITI.sdk.MIRReportPageBody;
import MITI.sdk.MIRReportPageFooter;
import MITI.sdk.MIRReportPageHeader;
import MITI.sdk.MIRReportTable;
import MITI.sdk.MIRReportText;
import MITI.util.file.FileUtil;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.util.List;

/**
 * Imports the layout of an XPT template archive into a report page.
 */
public class XPTTemplateImporter extends AbstractTemplateImporter
{
	/**
	 * Create an XPT report importer.
	 *
	 * @param file the file
	 * @param reportPage the target report page
	 * @param oracleBIPublisherReportImport the report import
	 * @param logger the message logger
	 */
	public XPTTemplateImporter(File file, MIRReportPage reportPage, MIROracleBIPublisherReportImport oracleBIPublisherReportImport, MIRLogger logger)
	{
		super(file, reportPage, oracleBIPublisherReportImport, logger);
	}

	/**
	 * Import the template.
	 *
	 * @throws MIRException unable to import the template
	 */
	@Override
	public void importTemplate() throws MIRException
	{
		ZipArchive zipArchive = new ZipArchive(file);
		try
		{
			zipArchive.unzip();

			File versionFile = zipArchive.getFile("version.txt");
			// A missing version.txt is not an error; the version is only logged.
			if (versionFile != null)
			{
				String version = FileUtil.readContent(versionFile, FileUtil.UTF8);
				BLIB.DBG_DEBUG.log("Detected xpt template version: " + version);
			}

			File layoutFile = zipArchive.getFile("layout.xml");
			// Without layout.xml nothing is imported and the page is left unchanged, with no
			// exception.
			if (layoutFile != null)
			{
				MIRDOM mirDOM = new MIRDOM(logger);
				MIRDOMElement mirDOMElement = mirDOM.parseFile(layoutFile);
				XPTLayout xptLayout = new XPTLayout(mirDOMElement);

				importLayoutTemplate(xptLayout, page);
			}
		}
		finally
		{
			// Runs even when parsing or import throws, so the unzipped files are removed on every
			// path; anything read from the archive must be consumed before this point.
			zipArchive.cleanup();
		}
	}

	/**
	 * Import a layout template.
	 *
	 * @param xptLayout the layout to import
	 * @param reportPage the report page for the overall report
	 */
	private void importLayoutTemplate(XPTLayout xptLayout, MIRReportPage reportPage)
	{
		List<XPTLayoutItem> headerItems = xptLayout.getHeaderItems();
		// A section is created only when it has items, so an empty header, body or footer adds no
		// child to the page. Sections are added in header, body, footer order.
		if (!headerItems.isEmpty())
		{
			MIRReportPageHeader header = new MIRReportPageHeader();
			MIRReportingLib.addChildReportItem(reportPage, header);

			for (XPTLayoutItem layoutItem : headerItems)
			{
				importLayoutTemplateItem(layoutItem, header);
			}
		}

		List<XPTLayoutItem> bodyItems = xptLayout.getBodyItems();
		if (!bodyItems.isEmpty())
		{
			MIRReportPageBody body = new MIRReportPageBody();
			MIRReportingLib.addChildReportItem(reportPage, body);

			for (XPTLayoutItem layoutItem : bodyItems)
			{
				importLayoutTemplateItem(layoutItem, body);
			}
		}

		List<XPTLayoutItem> footerItems = xptLayout.getFooterItems();
		if (!footerItems.isEmpty())
		{
			MIRReportPageFooter footer = new MIRReportPageFooter();
			MIRReportingLib.addChildReportItem(reportPage, footer);

			for (XPTLayoutItem layoutItem : footerItems)
			{
				importLayoutTemplateItem(layoutItem, footer);
			}
		}
	}

	/**
	 * Import a layout template item.
	 *
	 * @param layoutItem the layout item to import
	 * @param parentReportItem the parent report item to which the imported layout item must be added as a child
	 */
	private void importLayoutTemplateItem(XPTLayoutItem layoutItem, MIRReportItem parentReportItem)
	{
		// Item types not handled by any branch are silently ignored.
		if (layoutItem instanceof XPTDataField)
		{
			XPTDataField dataField = (XPTDataField)layoutItem;

			String dataFieldLabel = dataField.getDisplayText();
			createField(dataField.getField(), dataFieldLabel, parentReportItem);
		}
		else if (layoutItem instanceof XPTSelector)
		{
			XPTSelector dataField = (XPTSelector)layoutItem;

			// Selectors have no display text, so their name becomes the field label.
			String dataFieldLabel = dataField.getName();
			createField(dataField.getField(), dataFieldLabel, parentReportItem);
		}
		else if (layoutItem instanceof XPTDataTable)
		{
			MIRReportTable reportTable = new MIRReportTable();
			reportTable.setName(((XPTDataTable)layoutItem).getName());
			MIRReportingLib.addChildReportItem(parentReportItem, reportTable);

			// Columns keep their layout order, each labelled by its header text.
			for (XPTDataTableColumn dataColumn : ((XPTDataTable)layoutItem).getColumns())
			{
				createField(dataColumn.getField(), dataColumn.getHeaderLabel(), reportTable);
			}
		}
		else if (layoutItem instanceof XPTTextBox)
		{
			String content = ((XPTTextBox)layoutItem).getContent();
			// Null or empty text boxes are skipped; otherwise the content is both the name and the
			// value.
			if (content != null && !content.isEmpty())
			{
				MIRReportText reportText = new MIRReportText();
				reportText.setName(content);
				reportText.setValue(content);
				MIRReportingLib.addChildReportItem(parentReportItem, reportText);
			}
		}
		else if (layoutItem instanceof XPTLayoutGrid)
		{
			// Grids add no report item of their own; their items go straight into the current
			// parent, and nested grids are flattened the same way.
			List<XPTLayoutItem> gridLayoutItems = ((XPTLayoutGrid)layoutItem).getItems();
			for (XPTLayoutItem gridLayoutItem : gridLayoutItems)
			{
				importLayoutTemplateItem(gridLayoutItem, parentReportItem);
			}
		}
		else if (layoutItem instanceof XPTRepeatSection)
		{
			// Repeat sections are flattened like grids, so the repetition itself is not
			// represented.
			List<XPTLayoutItem> sectionLayoutItems = ((XPTRepeatSection)layoutItem).getChildren();
			for (XPTLayoutItem sectionLayoutItem : sectionLayoutItems)
			{
				importLayoutTemplateItem(sectionLayoutItem, parentReportItem);
			}
		}
		else if (layoutItem instanceof XPTGauge)
		{
			XPTGauge gauge = (XPTGauge)layoutItem;
			XPTGraph graph = gauge.getGraph();
			MIRReportChart chart = new MIRReportChart();
			chart.setName(gauge.getName());
			chart.setNativeType(gauge.getType());
			// The chart is attached before its axes are filled. Gauges and charts map to the same
			// chart structure.
			MIRReportingLib.addChildReportItem(parentReportItem, chart);

			importLayoutTemplateGraph(graph, chart);
		}
		else if (layoutItem instanceof XPTChart)
		{
			XPTChart xptChart = (XPTChart)layoutItem;
			XPTGraph graph = xptChart.getGraph();
			MIRReportChart chart = new MIRReportChart();
			chart.setName(xptChart.getName());
			chart.setNativeType(xptChart.getType());
			MIRReportingLib.addChildReportItem(parentReportItem, chart);

			importLayoutTemplateGraph(graph, chart);
		}
		else if (layoutItem instanceof XPTCrosstab)
		{
			XPTCrosstab xptCrosstab = (XPTCrosstab)layoutItem;
			MIRReportMatrix matrix = new MIRReportMatrix();
			matrix.setName(xptCrosstab.getName());
			MIRReportingLib.addChildReportItem(parentReportItem, matrix);

			// The axis codes here (Columns 1, Rows 2, Data 3) match the ones used for charts,
			// where code 3 is named "Values". Unlike charts, all three axes are always created,
			// even when a list is empty.
			MIRReportAxis axis = createAxis("Columns", (byte)1, matrix);
			List<String> columnFields = xptCrosstab.getColumns();
			for (String columnField : columnFields)
			{
				// Crosstab fields come as plain strings, so no label is passed.
				createField(columnField, axis);
			}

			axis = createAxis("Rows", (byte)2, matrix);
			List<String> rowFields = xptCrosstab.getRows();
			for (String rowField : rowFields)
			{
				createField(rowField, axis);
			}

			axis = createAxis("Data", (byte)3, matrix);
			List<String> measureFields = xptCrosstab.getMeasures();
			for (String measureField : measureFields)
			{
				createField(measureField, axis);
			}
		}
	}

	/**
	 * Import information from an XPT graph into an MIR chart.
	 *
	 * @param xptGraph the graph from which to import information
	 * @param mirChart the chart to which the imported information must be added
	 */
	private void importLayoutTemplateGraph(XPTGraph xptGraph, MIRReportChart mirChart)
	{
		// Row bindings go to the "Rows" axis
		List<XPTGraph.Binding> rowBindings = xptGraph.getRowBindings();
		// An axis is created only when it has bindings, so a graph with no bindings leaves the
		// chart with no axes.
		if (!rowBindings.isEmpty())
		{
			MIRReportAxis axis = createAxis("Rows", (byte)2, mirChart);

			for (XPTGraph.Binding rowBinding : rowBindings)
			{
				createField(rowBinding, axis);
			}
		}

		// Column bindings go to the "Columns" axis
		List<XPTGraph.Binding> colBindings = xptGraph.getColBindings();
		if (!colBindings.isEmpty())
		{
			MIRReportAxis axis = createAxis("Columns", (byte)1, mirChart);

			for (XPTGraph.Binding colBinding : colBindings)
			{
				createField(colBinding, axis);
			}
		}

		// Values bindings go to the "Values" axis
		List<XPTGraph.Binding> valuesBindings = xptGraph.getValuesBindings();
		if (!valuesBindings.isEmpty())
		{
			MIRReportAxis axis = createAxis("Values", (byte)3, mirChart);

			for (XPTGraph.Binding valuesBinding : valuesBindings)
			{
				createField(valuesBinding, axis);
			}
		}
	}

	/**
	 * Create an MIR report field from an XPT binding.
	 *
	 * @param xptBinding the binding that indicates the details of the field to create
	 * @param parentReportItem the parent MIR report item to which the field must be added
	 */
	private void createField(XPTGraph.Binding xptBinding, MIRReportItem parentReportItem)
	{
		String bindingLabel = xptBinding.getLabel();
		// The select expression identifies the field, and the binding label becomes its display
		// label.
		createField(xptBinding.getSelect(), bindingLabel, parentReportItem);
	}
}
