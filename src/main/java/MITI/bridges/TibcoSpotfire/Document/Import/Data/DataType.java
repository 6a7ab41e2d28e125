package MITI.bridges.TibcoSpotfire.Document.Import.Data;

import MITI.bridges.TibcoSpotfire.Document.Import.DOMUtil;
import MITI.bridges.TibcoSpotfire.Document.Import.System.SystemObject;
import MITI.bridges.dom.MIRDOMElement;

/**
 * The data type of a column, known by its name (for example Integer, String, Date, Time or
 * DateTime).
 */
public class DataType extends SystemObject {

	/** The name of the type. Stays null when the source has no name field. */
	private String name;

	@Override
	public void parse(MIRDOMElement source, DOMUtil parser) {
		super.parse(source, parser);
		// Lower-case key, as the other serialized fields of plain objects.
		this.name = parser.getFieldStringValue(source, "name");
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
