package MITI.bridges.TibcoSpotfire.Document.Import.Application.Visuals;

import MITI.bridges.TibcoSpotfire.Document.Import.DOMUtil;
import MITI.bridges.TibcoSpotfire.Document.Import.System.SystemObject;
import MITI.bridges.dom.MIRDOMElement;

import java.util.ArrayList;
import java.util.List;

/**
 * <p><b>Description:</b></p>
 * <p>Class for the Category Key node found in Spotfire
 * Documents.</p>
 */
public class CategoryKey extends SystemObject{

	/**
	 * Parts starts empty, so a key without a Parts field has an empty list, never null.
	 */
	private List<SystemObject> parts = new ArrayList<SystemObject>();
	
	@Override
	public void parse(MIRDOMElement element, DOMUtil util) {
		super.parse(element,util);
		MIRDOMElement partsElement = util.getChildFieldObject(element, "Parts");
		if(partsElement != null){
			// parseArray fills the existing list in place, so parts set earlier through setParts
			// receive the parsed items.
			util.parseArray(partsElement, parts);
		}
	}

	/**
	 * @return the parts
	 */
	public List<SystemObject> getParts() {
		return parts;
	}

	/**
	 * @param parts the parts to set
	 */
	public void setParts(List<SystemObject> parts) {
		this.parts = parts;
	}
	
}
