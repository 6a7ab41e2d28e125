/*
 * Holds BoAttribute objects in insertion order, in a list that getAttributes hands out directly,
 * so changes made by callers show up here. Lookup by name scans the list, so when names repeat the
 * first one added wins.
 */
package MITI.bridges.bo.atom;

import java.util.ArrayList;
import java.util.List;

public class BoAttributes {
	private List<BoAttribute> attributes;
	
	public BoAttributes() {
		attributes = new ArrayList<>();
	}
	
	public BoAttribute getAttribute(String name) {
		for(BoAttribute attribute : attributes) {
			if(attribute.getName().equals(name)) {
				return attribute;
			}
		}
		return null;
	}
	
	/**
	 * Returns null both when no attribute has the name and when the matching attribute holds a
	 * null value.
	 */
	public String getAttributeValue(String name) {
		BoAttribute attr = getAttribute(name);
		if(attr != null) {
			return attr.getValue();
		}
		return null;
	}

	public List<BoAttribute> getAttributes() {
		return attributes;
	}

	public void addAttribute(BoAttribute attribute) {
		attributes.add(attribute);
	}
	
	@Override
	public String toString() {
		// Puts each attribute's toString on its own line; the last line also ends with a newline.
		StringBuffer sb = new StringBuffer();
		for(BoAttribute attr : attributes) {
			sb.append(attr.toString()).append("\n");
		}
		return sb.toString();
	}
}
