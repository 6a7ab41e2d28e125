/*
 * Classification rule with name, description, folder and code, plus Map child nodes. Each of those
 * nodes links a source entity attribute to a target entity attribute.
 */
package MITI.bridges.oracle.fsaa.Import.ofsaaObjects;

import java.util.HashSet;
import java.util.Set;

public class OfsaaClassificationRule extends BaseOfsaaObject {
	
	@OfsaaAttributeAnnotation(attributeName = "name")
	String name;
	
	@OfsaaAttributeAnnotation(attributeName = "description")
	String description;
	
	@OfsaaAttributeAnnotation(attributeName = "folder")
	String folder;
	
	@OfsaaAttributeAnnotation(attributeName = "code")
	String code;
	
	public String getName() {
		return name;
	}
	
	public String getDescription() {
		return description;
	}
	
	/**
	 * The annotations tie each field to an attribute; for example, sourceEntity fills
	 * sourceEntityId and targetEntity fills targetEntity.
	 */
	@OfsaaNodeAnnotation(nodeName = "Map")
	public static class Mapping {
		@OfsaaAttributeAnnotation(attributeName = "id")
		String id;
		
		@OfsaaAttributeAnnotation(attributeName = "sourceEntity")
		String sourceEntityId;
		
		@OfsaaAttributeAnnotation(attributeName = "sourceAttribute")
		String sourceAttribute;

		@OfsaaAttributeAnnotation(attributeName = "targetEntity")
		String targetEntity;
		
		@OfsaaAttributeAnnotation(attributeName = "targetAttribute")
		String targetAttribute;
		
		public String getId() {
			return id;
		}
		
		public String getSourceEntityId() {
			return sourceEntityId;
		}
		
		public String getSourceAttribute() {
			return sourceAttribute;
		}
		
		public String getTargetEntity() {
			return targetEntity;
		}
		
		public String getTargetAttribute() {
			return targetAttribute;
		}
		
	}
	
	/**
	 * Mapping keeps Object's equals and hashCode, so every added instance stays in the set, even
	 * when two hold equal values.
	 */
	Set<Mapping> maps = new HashSet<>();
	
	@OfsaaMethodAnnotation(methodName = "Map")
	void addMap(Mapping m) {
		maps.add(m);
	}
	
	/**
	 * Returns a copy, so callers cannot change the rule's mappings.
	 */
	public Set<Mapping> getMappings() {
		return new HashSet<>(maps);
	}
}
