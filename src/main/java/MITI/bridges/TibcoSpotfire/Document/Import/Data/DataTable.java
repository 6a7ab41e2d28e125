package MITI.bridges.TibcoSpotfire.Document.Import.Data;

import MITI.bridges.TibcoSpotfire.Document.Import.DOMUtil;
import MITI.bridges.TibcoSpotfire.Document.Import.Framework.DocumentModel.DocumentNode;
import MITI.bridges.dom.MIRDOMElement;

/**
 * A data table of the document: its name, its columns and the source it is loaded from.
 */
public class DataTable extends DocumentNode {

	private String name;
	/** Stays null when the Columns field is absent. */
	private DataColumnCollection columns;
	/** Stays null when the DataSource field is absent. */
	private DataSource dataSource;

	@Override
	public void parse(MIRDOMElement source, DOMUtil parser) {
		super.parse(source, parser);
		name = parser.getFieldStringValue(source, "Name");
		MIRDOMElement columnsObject = parser.getChildFieldObject(source, "Columns");
		if (columnsObject != null) {
			columns = (DataColumnCollection) parser.parseObject(columnsObject);
		}
		MIRDOMElement dataSourceObject = parser.getChildFieldObject(source, "DataSource");
		if (dataSourceObject != null) {
			dataSource = (DataSource) parser.parseObject(dataSourceObject);
		}
	}

	public String getName() {
		return name;
	}

	public DataColumnCollection getColumns() {
		return columns;
	}

	public DataSource getDataSource() {
		return dataSource;
	}
}
