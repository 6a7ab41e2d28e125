/*
 * Builds the report layout part of a model from report definition XML. The layout goes into a
 * "Report Design" package as one MIRReport with a single page, which holds body, header and footer
 * sections. Tables, lists, gauges, charts and expression text boxes become nested report items
 * under those sections. Each item that shows data gets a MIRReportDataSet on the report, named by
 * its dotted item path. Its attributes carry the field expressions, and it is linked as a
 * destination of the source data set named in the XML, looked up among the classifiers given to
 * the constructor. One position counter is shared by all methods of an instance, so item, field
 * and attribute positions grow in the order they are created.
 */
package MITI.bridges.MicrosoftSqlServerRs.Import;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRDataSet;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRReport;
import MITI.sdk.MIRReportAttribute;
import MITI.sdk.MIRReportChart;
import MITI.sdk.MIRReportDataSet;
import MITI.sdk.MIRReportField;
import MITI.sdk.MIRReportItem;
import MITI.sdk.MIRReportList;
import MITI.sdk.MIRReportPage;
import MITI.sdk.MIRReportPageBody;
import MITI.sdk.MIRReportPageFooter;
import MITI.sdk.MIRReportPageHeader;
import MITI.sdk.MIRReportTable;
import MITI.sdk.MIRStoreModel;

import java.util.List;

import org.w3c.dom.Element;

public class ReportLayoutProcessor {
    /**
     * The counter is a short, so after 32767 it wraps to negative values.
     */
    private short gPosition = 1;
    private final List<MIRClassifier> sourceDataSets;

    public ReportLayoutProcessor(List<MIRClassifier> sourceDataSets) {
        this.sourceDataSets = sourceDataSets;
    }

    public void processReportSection(MIRStoreModel storeModel, Element reportLayout) throws MIRException {
        // When the layout has ReportSections/ReportSection, only that first section's children are
        // walked; otherwise the layout element's own children are used.
        Element reportSection = Util.getChildElementsFirst(reportLayout, "ReportSections", "ReportSection");
        List<Element> children = Util.getElements(reportLayout);
        if (reportSection != null) {
            children = Util.getElements(reportSection);
        }

        MIRDesignPackage designPackage = Util.getDesignPackage(storeModel, "Report Design");
        designPackage.setNativeType("ReportDesign");
        designPackage.setDescription(storeModel.getDescription());
        MIRReport report = new MIRReport();
        report.setName(storeModel.getName());
        report.setNativeType("Report");
        designPackage.addNamespaceElement(report);
        // All sections go onto this one page, even if the XML holds several Page elements.
        MIRReportPage reportPage = new MIRReportPage();
        reportPage.setName("Page");
        report.addReportItem(reportPage);

        for (Element e : children) {
            String nodeName = e.getNodeName();
            // Body is taken at the top level, while PageHeader and PageFooter are read only inside
            // a Page element; every other child is ignored.
            if ("Body".equals(nodeName)) {
                processBody(reportPage, e);
            } else if ("Page".equals(nodeName)) {
                for (Element pageChild : Util.getElements(e)) {
                    String pageChildNodeName = pageChild.getNodeName();
                    if ("PageFooter".equals(pageChildNodeName)) {
                        processFooter(reportPage, pageChild);
                    } else if ("PageHeader".equals(pageChildNodeName)) {
                        processHeader(reportPage, pageChild);
                    }
                }
            }
        }
    }

    private void processBody(final MIRReportPage page, Element e) throws MIRException {
        MIRReportPageBody body = new MIRReportPageBody();
        body.setName("Body");
        body.setNativeType("PageBody");
        // Section positions count the page's existing children and are separate from the shared
        // counter; a body added first gets 1 and a footer after it gets 2.
        body.setPosition((short) (page.getChildReportItemCount() + 1));
        page.addChildReportItem(body);
        processReportItems(body, e);
    }

    private void processHeader(final MIRReportPage page, Element e) throws MIRException {
        MIRReportPageHeader head = new MIRReportPageHeader();
        head.setName("Page Header");
        head.setNativeType("PageHeader");
        head.setPosition((short) (page.getChildReportItemCount() + 1));
        page.addChildReportItem(head);
        processReportItems(head, e);
    }

    private void processFooter(final MIRReportPage page, Element e) throws MIRException {
        MIRReportPageFooter foot = new MIRReportPageFooter();
        foot.setName("Page Footer");
        foot.setNativeType("PageFooter");
        foot.setPosition((short) (page.getChildReportItemCount() + 1));
        page.addChildReportItem(foot);
        processReportItems(foot, e);
    }

    /**
     * Rectangle and any unknown element, such as a ReportItems wrapper, add no item of their own;
     * their children are attached to the same parent, so containers nest without limit.
     */
    private void processReportItems(final MIRReportItem reportItem, Element e) throws MIRException {
        for (Element re : Util.getElements(e)) {
            switch (re.getNodeName()) {
                case "Tablix":
                case "Table":  processTable(reportItem, re); break;
                case "List":   processList(reportItem, re); break;
                case "GaugePanel": processGaugePanel(reportItem, re); break;
                case "Textbox":processTextBox(reportItem, re); break;
                case "Chart":  processChart(reportItem, re); break;
                case "Rectangle":
                default:
                    processReportItems(reportItem, re);
            }
        }
    }

    private void processTable(final MIRReportItem reportItem, Element e) throws MIRException {
        MIRReportTable table = new MIRReportTable();
        table.setNativeType("Table");
        table.setName("Table");
        Util.setNamesAndDescriptions(e, table);
        table.setPosition(gPosition++);
        reportItem.addChildReportItem(table);
        // Nested items are built before this table's data set is linked to its source.
        processReportItems(table, e);
        setDataSetSource(e, table);
    }

    private void processList(final MIRReportItem reportItem, Element e) throws MIRException {
        MIRReportList list = new MIRReportList();
        list.setNativeType("List");
        list.setName("List");
        Util.setNamesAndDescriptions(e, list);
        list.setPosition(gPosition++);
        reportItem.addChildReportItem(list);
        processReportItems(list, e);
        setDataSetSource(e, list);
    }

    private void processGaugePanel(final MIRReportItem reportItem, Element e) throws MIRException {
        MIRReportChart gauge = new MIRReportChart();
        gauge.setNativeType("Gauge");
        gauge.setName("Gauge Panel");
        Util.setNamesAndDescriptions(e, gauge);
        gauge.setPosition(gPosition++);
        reportItem.addChildReportItem(gauge);
        processReportItems(gauge, e);
        setDataSetSource(e, gauge);

        // Each GaugeInputValue anywhere below the panel adds a field named "GaugeInputValue".
        // Because createReportField reuses an attribute found by name, all of them share one
        // attribute of the gauge's data set.
        for (Element gaugeInput : Util.getElementsRecursively(e, "GaugeInputValue")) {
            String value = Util.getElementsValue(gaugeInput, "Value");
            MIRReportDataSet mirReportDataSet = getReportDataSet(gauge);
            createReportField(gauge, mirReportDataSet, "GaugeInputValue",
                value, "ReportText", "ReportText");
        }
    }

    /**
     * A text box adds no item of its own. When it holds an expression, one field named after the
     * text box goes on the parent item and its data set.
     */
    private void processTextBox(final MIRReportItem reportItem, Element e) {
        boolean isTemplate = true;
        StringBuilder text = new StringBuilder();
        String name = e.getAttribute("Name");

        // All Value descendants are joined in document order, and expressions are wrapped in
        // brackets, so the values "Total: " and "=Sum(X)" give "Total: [=Sum(X)]". A box with only
        // literal values produces nothing.
        for (Element valueElem : Util.getElementsRecursively(e, "Value")) {
            String value = valueElem.getTextContent();
            if (value.startsWith("=")) {
                isTemplate = false;
                text.append("[").append(value).append("]");
            } else {
                text.append(value);
            }
        }
        if (!isTemplate) {
            createReportField(reportItem, getReportDataSet(reportItem), name, text.toString(), "ReportText", "reportField");
        }
    }

    private void processChart(final MIRReportItem reportItem, Element element) {
        String name = element.getAttribute("Name");
        // A chart without a Name attribute is called "Chart", so unnamed charts under the same
        // parent share one data set path.
        if (name.isEmpty()) {
            name = "Chart";
        }

        MIRReportChart mirReportChart = new MIRReportChart();
        mirReportChart.setNativeType("Chart");
        mirReportChart.setName(name);
        mirReportChart.setPosition(gPosition++);
        reportItem.addChildReportItem(mirReportChart);
        MIRReportDataSet mirReportDataSet = getReportDataSet(mirReportChart);
        // Any of the four sections may be missing; createChartItems returns at once for a null
        // element.
        Element categoryHierarchy = Util.getElementsFirst(element, "ChartCategoryHierarchy");

        createChartItems(mirReportChart, mirReportDataSet, categoryHierarchy);
        Element seriesHierarchy = Util.getElementsFirst(element, "ChartSeriesHierarchy");
        createChartItems(mirReportChart, mirReportDataSet, seriesHierarchy);
        Element chartData = Util.getElementsFirst(element, "ChartData");
        createChartItems(mirReportChart, mirReportDataSet, chartData);
        Element categoryGroupings = Util.getElementsFirst(element, "CategoryGroupings");
        createChartItems(mirReportChart, mirReportDataSet, categoryGroupings);
        setDataSetSource(element, mirReportChart);
    }

    private void setDataSetSource(final Element element, final MIRReportItem reportItem) {
        String dataSetName = Util.getElementsValue(element, "DataSetName");
        // An empty DataSetName skips linking. A name with no matching source still creates the
        // item's report data set, but adds no source.
        if (!dataSetName.isEmpty()) {
            MIRReportDataSet reportDataSet = getReportDataSet(reportItem);
            MIRDataSet source = getDataSet(dataSetName);
            if (source != null) {
                MIRBridgeLib.addSourceClassifier(MIRBridgeLib.getDestinationOfClassifierMap(reportDataSet, true), source);
            }
        }
    }

    /**
     * Walks up to the page to build a dotted path: a table named "Sales" in the body gives
     * "Page.Body.Sales". A data set already on the report under that name is reused, so items with
     * equal paths share one.
     */
    private MIRReportDataSet getReportDataSet(final MIRReportItem reportItem) {
        MIRReportItem root = reportItem;
        StringBuilder builder = new StringBuilder(root.getName());
        while (root.getParentReportItem() != null) {
            root = root.getParentReportItem();
            builder.insert(0, root.getName() + ".");
        }
        MIRReport report = root.getReport();
        // The cast assumes that any report classifier with this name is a MIRReportDataSet.
        MIRReportDataSet reportDataSet = (MIRReportDataSet)report.getClassifier(builder.toString());

        if (reportDataSet == null) {
            reportDataSet = new MIRReportDataSet();
            reportDataSet.setNativeType("ReportDataSet");
            reportDataSet.setName(builder.toString());
            report.addClassifier(reportDataSet);
        }

        return reportDataSet;
    }

    /**
     * Matches a classifier whose parent is a design package with exactly this name and native type
     * "DataSet". The first match in list order wins, and null means no match.
     */
    private MIRDataSet getDataSet(String name) {
        for (MIRClassifier c : sourceDataSets) {
            if (c.getParent().isInstanceOf(MIRElementType.DESIGN_PACKAGE)
                && c.getParent().getName().equals(name)
                && ((MIRDesignPackage)c.getParent()).getNativeType().equals("DataSet")) {
                return (MIRDataSet)c;
            }
        }
        return null;
    }

    /**
     * Each call adds a new field item, but the attribute is reused when the data set already has
     * one with this name. A new attribute also takes a number from the shared counter, so
     * positions jump by two in that case. The expression is stored as the operation of the
     * attribute's feature map.
     */
    private void createReportField(
            final MIRReportItem reportItem,
            final MIRReportDataSet reportDataSet,
            final String name,
            final String operation,
            final String nativeType,
            final String featureNativeType) {
        MIRReportField reportField = new MIRReportField();
        reportField.setNativeType(nativeType);
        reportField.setName(name);
        reportField.setPosition(gPosition++);
        reportItem.addChildReportItem(reportField);
        MIRReportAttribute reportAttribute = (MIRReportAttribute)reportDataSet.getFeature(name);

        if (reportAttribute == null) {
            reportAttribute = new MIRReportAttribute();

            reportAttribute.setName(name);
            reportAttribute.setNativeType(featureNativeType);
            reportAttribute.setPosition(gPosition++);
            reportDataSet.addFeature(reportAttribute);
        }
        reportField.addFeature(reportAttribute);
        MIRBridgeLib.getDestinationOfFeatureMap(reportAttribute, true).setOperation(operation);
    }

    private void createChartItems(
            final MIRReportItem reportItem,
            final MIRReportDataSet mirReportDataSet,
            Element element) {
        if (element == null) {
            return;
        }
        // Members without a Group are skipped together with everything nested below them, because
        // the skip comes before the recursive call.
        for (Element chartMember : Util.getChildElements(element, "ChartMembers", "ChartMember")) {
            StringBuilder expressionBuilder = new StringBuilder();
            Element group = Util.getElementsFirst(chartMember, "Group");
            if (group == null) {
                continue;
            }
            String name = group.getAttribute("Name");

            for (Element groupExpression : Util.getChildElements(group, "GroupExpressions", "GroupExpression")) {
                String value = groupExpression.getTextContent();
                // separate consecutive group expressions with ";"
                if (!value.isEmpty() && expressionBuilder.length() != 0) {
                    expressionBuilder.append(";");
                }
                // Only a leading "=" is removed here, unlike text boxes: "=Fields!Year.Value" and
                // "=Fields!Month.Value" join into "Fields!Year.Value;Fields!Month.Value".
                if (value.startsWith("=")) {
                    expressionBuilder.append(value.substring(1));
                } else {
                    expressionBuilder.append(value);
                }
            }

            createReportField(reportItem, mirReportDataSet, name,
                expressionBuilder.toString(), "ReportText", "ReportText");
            // Nested members and series are then searched under the member element.
            createChartItems(reportItem, mirReportDataSet, chartMember);
        }
        // Each series yields one field, taken from the Y value of its first data point; a series
        // lacking a data point or a Y value is skipped.
        for (Element chartSeries: Util.getChildElements(element, "ChartSeriesCollection", "ChartSeries")) {
            String name = chartSeries.getAttribute("Name");
            Element chartDataPoints = Util.getChildElementsFirst(chartSeries, "ChartDataPoints", "ChartDataPoint");
            if (chartDataPoints == null) {
                continue;
            }
            Element chartDataPointValues = Util.getChildElementsFirst(chartDataPoints, "ChartDataPointValues", "Y");
            if (chartDataPointValues == null) {
                continue;
            }
            createReportField(reportItem, mirReportDataSet,
                name, chartDataPointValues.getTextContent(), "ReportText", "ReportText");
        }
    }
}
