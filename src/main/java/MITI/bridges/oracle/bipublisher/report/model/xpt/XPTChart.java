/*
 * A chart item of a layout. Its name comes from the shared item constructor and its type from the
 * type attribute.
 */
package MITI.bridges.oracle.bipublisher.report.model.xpt;

import MITI.bridges.dom.MIRDOMElement;

/**
 * A chart: its type and graph.
 */
public class XPTChart extends XPTLayoutItem {
	private String type;
	private XPTGraph graph;

	public XPTChart(MIRDOMElement itemElm) {
		super(itemElm);
		type = itemElm.getAttribute("type");
		// The graph is read from this same element's graph child. A chart with no graph child gets
		// empty binding lists.
		graph = new XPTGraph(itemElm);
	}

	public String getType() {
		return type;
	}

	public XPTGraph getGraph() {
		return graph;
	}
}
