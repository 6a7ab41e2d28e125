/*
 * Reads a data table item into a list of columns, one for each column child element, keeping each
 * column's field path and header label.
 */
package MITI.bridges.oracle.bipublisher.report.model.xpt;

import MITI.bridges.dom.MIRDOMElement;

import java.util.ArrayList;
import java.util.List;

/**
 * A data table: its columns in layout order.
 */
public class XPTDataTable extends XPTLayoutItem {
	private List<XPTDataTableColumn> columns = new ArrayList<XPTDataTableColumn>();

	public XPTDataTable(MIRDOMElement itemElm) {
		super(itemElm);

		// Children with other tags are skipped, so a table with no column children has an empty
		// column list.
		for (MIRDOMElement columnElm : itemElm.getElements("column")) {
			columns.add(new XPTDataTableColumn(columnElm));
		}
	}

	public List<XPTDataTableColumn> getColumns() {
		return columns;
	}
}
