package MITI.bridges.oracle.bipublisher.report.model.xpt;

import MITI.bridges.dom.MIRDOMElement;

import java.util.ArrayList;
import java.util.List;

/**
 * An item of a layout template. The items of a section, grid or repeating section are its child
 * elements of the tags below; the children of other elements (rows, cells) are searched for items
 * in document order.
 * <ul>
 * <li>datafield field="path" displayText="label"</li>
 * <li>selector name="label" field="path"</li>
 * <li>datatable name="..." with column field="path" headerLabel="label" children</li>
 * <li>textbox: its text is the content</li>
 * <li>grid, repeatsection: items</li>
 * <li>chart, gauge name="..." type="...": a graph child</li>
 * <li>crosstab name="...": column, row and measure children, each field="path"</li>
 * </ul>
 */
public abstract class XPTLayoutItem {
	private String name;

	protected XPTLayoutItem(MIRDOMElement itemElm) {
		name = itemElm.getAttribute("name");
	}

	public String getName() {
		return name;
	}

	/**
	 * The items held by a container element.
	 */
	static List<XPTLayoutItem> parseItems(MIRDOMElement containerElm) {
		List<XPTLayoutItem> items = new ArrayList<XPTLayoutItem>();

		if (containerElm == null) {
			return items;
		}

		for (MIRDOMElement childElm : containerElm.getElements(null)) {
			XPTLayoutItem item = parseItem(childElm);

			if (item != null) {
				items.add(item);
			}
			else {
				items.addAll(parseItems(childElm));
			}
		}

		return items;
	}

	private static XPTLayoutItem parseItem(MIRDOMElement itemElm) {
		switch (itemElm.getTagName()) {
		case "datafield":
			return new XPTDataField(itemElm);
		case "selector":
			return new XPTSelector(itemElm);
		case "datatable":
			return new XPTDataTable(itemElm);
		case "textbox":
			return new XPTTextBox(itemElm);
		case "grid":
			return new XPTLayoutGrid(itemElm);
		case "repeatsection":
			return new XPTRepeatSection(itemElm);
		case "chart":
			return new XPTChart(itemElm);
		case "gauge":
			return new XPTGauge(itemElm);
		case "crosstab":
			return new XPTCrosstab(itemElm);
		default:
			return null;
		}
	}

	/**
	 * The field attribute of each child element of a tag.
	 */
	static List<String> getFields(MIRDOMElement itemElm, String tagName) {
		List<String> fields = new ArrayList<String>();

		for (MIRDOMElement fieldElm : itemElm.getElements(tagName)) {
			fields.add(fieldElm.getAttribute("field"));
		}

		return fields;
	}
}
