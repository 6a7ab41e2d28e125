package MITI.bridges.TibcoSpotfire.Document.Import.Application.Visuals;

import MITI.bridges.TibcoSpotfire.Document.Import.DOMUtil;
import MITI.bridges.TibcoSpotfire.Document.Import.Data.DataTable;
import MITI.bridges.TibcoSpotfire.Document.Import.Framework.DocumentModel.DocumentNode;
import MITI.bridges.dom.MIRDOMElement;

/**
 * <p><b>Description:</b></p>
 * <p>Base of the visualizations that can be trellised (bar chart, box plot,
 * combination chart) found in Spotfire Documents: their title and the data
 * table they show. The subclasses call parse first and then read their own
 * axes.</p>
 */
public abstract class TrellisVisualization extends DocumentNode {

    private String title;
    /** Stays null when the DataTableReference field is absent. */
    private DataTable dataTable;

    @Override
    public void parse(MIRDOMElement element, DOMUtil util){
        super.parse(element, util);
        title = util.getFieldStringValue(element, "Title");
        MIRDOMElement dataTableElement = util.getChildFieldObject(element, "DataTableReference");
        if (dataTableElement != null) {
            dataTable = (DataTable) util.parseObject(dataTableElement);
        }
    }

    public String getTitle() {
        return title;
    }

    public DataTable getDataTable() {
        return dataTable;
    }
}
