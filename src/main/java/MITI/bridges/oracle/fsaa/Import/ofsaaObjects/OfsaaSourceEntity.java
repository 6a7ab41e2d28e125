/*
 * Models a source entity with a name and a set of fields, each field carrying a physical name,
 * data type text and nullable text. Annotations tag the attribute names and mark addField as the
 * target for Object nodes under Attributes, and the fields are kept in a map by name.
 */
package MITI.bridges.oracle.fsaa.Import.ofsaaObjects;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class OfsaaSourceEntity extends BaseOfsaaObject {

	@OfsaaAttributeAnnotation(attributeName = "name")
	String name;
	
	public String getName() {
		return this.name;
	}
	
	@OfsaaNodeAnnotation(nodeName = "Object", parentNodeName = "Attributes")
	public static class Field {
		@OfsaaAttributeAnnotation(attributeName = "physicalName")
		String name;
		
		@OfsaaAttributeAnnotation(attributeName = "dataType")
		String dataTypeString;
		
		@OfsaaAttributeAnnotation(attributeName = "nullable")
		String nullable;
		
		public String getName() {
			return this.name;
		}
		
		public String getDataType() {
			return this.dataTypeString;
		}
	};
	
 	Map<String, OfsaaSourceEntity.Field> fields = new HashMap<>();
 	
    @OfsaaMethodAnnotation(methodName = "Object", className = "Field")
    void addField(OfsaaSourceEntity.Field f) {
    	
    	// Null fields and fields with an empty name are dropped; a later field with the same name
    	// replaces the earlier one in the map.
    	if(f == null || f.name.isEmpty())
    		return;
    	
    	this.fields.put(f.name, f);
    }
    
    public Set<OfsaaSourceEntity.Field> getFields() {
    	// Builds a new set from the map values on every call, so adding to or removing from it
    	// leaves the entity's own fields unchanged.
    	return new HashSet<OfsaaSourceEntity.Field>(this.fields.values());
    }
}
