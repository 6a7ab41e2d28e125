/*
 * Reads a crosstab item into three lists of data element paths, one for each of its column, row
 * and measure child tags.
 */
package MITI.bridges.oracle.bipublisher.report.model.xpt;

import MITI.bridges.dom.MIRDOMElement;

import java.util.List;

/**
 * A crosstab: the data element paths of its columns, rows and measures.
 */
public class XPTCrosstab extends XPTLayoutItem {
	private List<String> columns;
	private List<String> rows;
	private List<String> measures;

	public XPTCrosstab(MIRDOMElement itemElm) {
		super(itemElm);
		// Each list holds the field attribute of every child with that tag. A crosstab with no
		// such children gets an empty list, not null.
		columns = getFields(itemElm, "column");
		rows = getFields(itemElm, "row");
		measures = getFields(itemElm, "measure");
	}

	public List<String> getColumns() {
		return columns;
	}

	public List<String> getRows() {
		return rows;
	}

	public List<String> getMeasures() {
		return measures;
	}
}
