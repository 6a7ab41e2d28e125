/*
 * Reads the document root. The node's own fields come first, then the DataTables and Pages arrays
 * in document order, then the ScriptManager object. Each part is optional: an absent field leaves
 * its list empty or the manager null.
 */
package MITI.bridges.TibcoSpotfire.Document.Import.Application;

import MITI.bridges.TibcoSpotfire.Document.Import.Application.Scripting.ScriptManager;
import MITI.bridges.TibcoSpotfire.Document.Import.DOMUtil;
import MITI.bridges.TibcoSpotfire.Document.Import.Data.DataTable;
import MITI.bridges.TibcoSpotfire.Document.Import.Framework.DocumentModel.DocumentNode;
import MITI.bridges.dom.MIRDOMElement;

import java.util.ArrayList;
import java.util.List;

/**
 * The analysis document, the root object of the document file: its data tables, its pages and
 * its script manager.
 */
public class Document extends DocumentNode {

	private List<DataTable> dataTables = new ArrayList<DataTable>();
	private List<Page> pages = new ArrayList<Page>();
	/** Stays null when the ScriptManager field is absent. */
	private ScriptManager scriptManager;

	@Override
	public void parse(MIRDOMElement element, DOMUtil util) {
		super.parse(element, util);
		MIRDOMElement dataTablesElement = util.getChildFieldObject(element, "DataTables");
		if (dataTablesElement != null) {
			// parseArray appends members in item order and drops those whose type has no class
			// here.
			util.parseArray(dataTablesElement, dataTables);
		}
		MIRDOMElement pagesElement = util.getChildFieldObject(element, "Pages");
		if (pagesElement != null) {
			util.parseArray(pagesElement, pages);
		}
		MIRDOMElement scriptManagerElement = util.getChildFieldObject(element, "ScriptManager");
		if (scriptManagerElement != null) {
			// parseObject returns one shared instance per element, or null for an unreadable type,
			// which leaves the manager null.
			scriptManager = (ScriptManager) util.parseObject(scriptManagerElement);
		}
	}

	/**
	 * The getters return the live lists, not copies.
	 */
	public List<DataTable> getDataTables() {
		return dataTables;
	}

	public List<Page> getPages() {
		return pages;
	}

	public ScriptManager getScriptManager() {
		return scriptManager;
	}
}
