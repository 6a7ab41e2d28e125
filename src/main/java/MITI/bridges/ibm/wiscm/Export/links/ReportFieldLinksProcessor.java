/*
 * Links exported report fields to the data items, OLAP-derived data sets and drill-through report
 * definitions they depend on. postProcessLinks resolves the field's feature to its exported
 * object, falling back to the single source feature of a feature map. A data item is bound
 * directly, while an OLAP member gets a new variables data set and data item attached to the
 * owning report. Each "Report Reference" property then becomes a drill-through link through the
 * reportsMap lookup. All lookup and creation goes through the shared ExportUtil instance.
 */
package MITI.bridges.ibm.wiscm.Export.links;

import ASCLModel.ASCLBI.OLAPMember;
import ASCLModel.ASCLBI.ReportDataItem;
import ASCLModel.ASCLBI.ReportDataSet;
import ASCLModel.ASCLBI.ReportDef;
import ASCLModel.ASCLBI.ReportDrillThrough;
import ASCLModel.ASCLBI.ReportField;
import ASCLModel.MainObject;

import MITI.bridges.ibm.wiscm.Export.ExportUtil;
import MITI.bridges.ibm.wiscm.annotations.ClassMap;
import MITI.bridges.ibm.wiscm.annotations.ExportMap;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRPropertyValue;
import MITI.sdk.MIRReport;
import MITI.sdk.MIRReportField;
import MITI.sdk.MIRReportItem;

import java.util.HashMap;
import java.util.Iterator;

public class ReportFieldLinksProcessor {

    private ExportUtil util = ExportUtil.getInstance();

    private static ReportFieldLinksProcessor instance = null;

    /**
     * Lazily creates one shared instance on the first call and returns it afterwards.
     */
    public static ReportFieldLinksProcessor getInstance() {
        if (instance == null)
            instance = new ReportFieldLinksProcessor();
        return instance;
    }

    @ExportMap(
        @ClassMap(mirClass = MIRReportField.class,
            toolClass = ReportDrillThrough.class,
            description = "using special UDP to resolve reference", attrs = {}))
    public void postProcessLinks(MIRReportField field, HashMap<String, ReportDef> reportsMap) {
        MIRFeature feature = field.getFeature();

        // Expects the field to have been exported as a ReportField already, since the bindings and
        // links below are attached to it.
        ReportField rptField = (ReportField) util.getMdsObject(field);

        if (feature != null) {
            MainObject object = util.getMdsObject(feature);
            // If the feature itself has no exported object, its feature map is used, but only when
            // it has exactly one source feature, so the binding is unambiguous.
            if (object == null) {
                MIRFeatureMap map = feature.getDestinationOfFeatureMap();
                if (map != null && map.getSourceFeatureCount() == 1) {
                    MIRFeature sourceFeature = map.getSourceFeature(null);
                    object = util.getMdsObject(sourceFeature);
                }
            }
            if (object != null && object instanceof ReportDataItem) {
                ReportDataItem dataItem = (ReportDataItem) object;
                rptField.setBoundBy_ReportDataItem(dataItem);
                // A field that already has a non-empty name keeps it; only a null or empty name
                // takes the data item's name.
                if (rptField.getName() == null || rptField.getName().length() == 0)
                    rptField.setName(object.getName());
            }
            else if (object != null && object instanceof OLAPMember) {
                OLAPMember member = (OLAPMember) object;
                // The feature's parent classifier is the OLAP collection that the new data set
                // takes as its source.
                MIRClassifier parentClassifier = (MIRClassifier) feature.getParent();


                ReportDataSet dataSet = util.getBiFactory().createReportDataSet();
                util.processNewObject(parentClassifier, dataSet, false);
                dataSet.setSubtype("VARIABLES");
                dataSet.getHasSource_OLAPCollection().add(util.getMdsObject(parentClassifier));
                // walk up to the top-level report item to find the owning report
                MIRObject parentObject = field;
                while ((((MIRReportItem) parentObject).getParentReportItem()) != null) {
                    parentObject = ((MIRReportItem) parentObject).getParentReportItem();
                }
                MIRReport parentReport = ((MIRReportItem) parentObject).getReport();
                dataSet.setOf_ReportDef((ReportDef) util.getMdsObject(parentReport));

                ReportDataItem dataItem = util.getBiFactory().createReportDataItem();
                util.processNewObject(feature, dataItem, false);
                // The data item's sequence is the feature's position within its parent.
                dataItem.setSequence(new Integer(feature.getPosition()));
                dataItem.setOf_ReportDataSet(dataSet);
                dataItem.getHasSource_OLAPMember().add(member);

                rptField.setBoundBy_ReportDataItem(dataItem);
            }
        }

        Iterator valueIt = field.getPropertyValueIterator();
        while (valueIt.hasNext()) {
            MIRPropertyValue value = (MIRPropertyValue) valueIt.next();
            // The property value is the key into reportsMap; a reference to a report that is not
            // in the map creates no link.
            if ("Report Reference".equals(value.getName())) {
                ReportDef referent = reportsMap.get(value.getValue());
                if (referent != null) {
                    ReportDrillThrough link = util.getBiFactory().createReportDrillThrough();
                    // Unlike the data set and data item, the link only gets an id and is not
                    // passed through processNewObject.
                    util.assignId(link);
                    link.setOf_ReportField(rptField);
                    link.setReferences_ReportDef(referent);
                }
            }
        }

    }

}
