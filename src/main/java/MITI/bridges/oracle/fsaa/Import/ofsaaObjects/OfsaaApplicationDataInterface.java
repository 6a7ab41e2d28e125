/*
 * Interface object with name, description, code and folder, plus Attribute child nodes that are
 * gathered into a map by addAttribute.
 */
package MITI.bridges.oracle.fsaa.Import.ofsaaObjects;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class OfsaaApplicationDataInterface extends BaseOfsaaObject {

	@OfsaaAttributeAnnotation(attributeName = "name")
	String name;
	@OfsaaAttributeAnnotation(attributeName = "description")
	String description;
	@OfsaaAttributeAnnotation(attributeName = "code")
	String code;
	@OfsaaAttributeAnnotation(attributeName = "folder")
	String folder;
	
	public String getName() {
		return name;
	}
	
	public String getDescription() {
		return description;
	}
	
	/**
	 * One Attribute node holding name, description, domain and lov.
	 */
	@OfsaaNodeAnnotation(nodeName = "Attribute")
	public static class ADIAttribute {
		@OfsaaAttributeAnnotation(attributeName = "name")
		String name;
		
		@OfsaaAttributeAnnotation(attributeName = "description")
		String description;
		
		@OfsaaAttributeAnnotation(attributeName = "domain")
		String domain;
		
		@OfsaaAttributeAnnotation(attributeName = "lov")
		String lov;
		
		public String getName() {
			return name;
		}
		
		public String getDescription() {
			return description;
		}
	}
	
	/**
	 * Keyed by attribute name, so a later attribute with the same name replaces the earlier one.
	 */
	Map<String, ADIAttribute> attributes = new HashMap<>();
	
	@OfsaaMethodAnnotation(methodName = "Attribute")
	void addAttribute(ADIAttribute att) {
		attributes.put(att.name, att);
	}
	
	/**
	 * Returns a copy of the values, in no fixed order.
	 */
	public Set<ADIAttribute> getAttributes() {
		return new HashSet<>(attributes.values());
	}
}
