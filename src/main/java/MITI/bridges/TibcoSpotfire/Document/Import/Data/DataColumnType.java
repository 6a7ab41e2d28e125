/*
 * Holds a column kind as the raw integer read from the serialized enum's value__ field, and maps
 * it to a name only in toString.
 */
package MITI.bridges.TibcoSpotfire.Document.Import.Data;

import MITI.bridges.TibcoSpotfire.Document.Import.DOMUtil;
import MITI.bridges.TibcoSpotfire.Document.Import.System.SystemEnum;
import MITI.bridges.dom.MIRDOMElement;

/**
* Distinguishes between different kinds of data columns.
*/

public class DataColumnType extends SystemEnum {
    private int value;

	@Override
	public void parse(MIRDOMElement source, DOMUtil parser) {
		super.parse(source, parser);
		this.value =  parser.getFieldIntValue(source, "value__");
	}

	public int getValue() {
		return value;
	}
	
	public void setValue(int value) {
		this.value = value;
	}
	
	@Override
	public String toString() {
		// Only the exact single values listed get a name, each of 1 through 128 being a distinct
		// power of two. Any other number, such as 3 (1 plus 2) or 256, yields "Unknown".
		if (this.value == 0)
			return "None";
		else if (this.value == 1)
			return "Imported";
		else if (this.value == 2)
			return "Calculated";
		else if (this.value == 4)
			return "Binned";
		else if (this.value == 8)
			return "Frozen";
		else if (this.value == 16)
			return "Result";
		else if (this.value == 32)
			return "Tags";
		else if (this.value == 64)
			return "Mask";
		else if (this.value == 128)
			return "Hierarchy";
		else
			return "Unknown";
	}
}
