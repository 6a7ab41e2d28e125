package MITI.bridges.TibcoSpotfire.Document.Import.Application.Visuals;

import MITI.bridges.TibcoSpotfire.Document.Import.DOMUtil;
import MITI.bridges.TibcoSpotfire.Document.Import.Framework.DocumentModel.DocumentNode;
import MITI.bridges.dom.MIRDOMElement;

/**
 * <p><b>Description:</b></p>
 * <p>Base of the visualizations that can be trellised (bar chart, box plot,
 * combination chart) found in Spotfire Documents. The subclasses call parse
 * first and then read their own axes.</p>
 */
public abstract class TrellisVisualization extends DocumentNode {

    @Override
    public void parse(MIRDOMElement element, DOMUtil util){
        super.parse(element, util);
    }
}
