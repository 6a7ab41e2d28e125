/*
 * Connector object with name, description, code, folder, operation and module. It has four kinds
 * of child nodes, Edd references, Adi references, joins and mappings, and each kind is gathered by
 * an adder annotated with its node name. Edd and Adi references are keyed by id, so a repeated id
 * replaces the earlier one. Joins and mappings keep default identity equality, so every instance
 * is kept. Each getter returns a copy.
 */
package MITI.bridges.oracle.fsaa.Import.ofsaaObjects;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class OfsaaConnector extends BaseOfsaaObject {

	@OfsaaAttributeAnnotation(attributeName = "name")
	String name;
	
	@OfsaaAttributeAnnotation(attributeName = "description")
	String description;
	
	@OfsaaAttributeAnnotation(attributeName = "code")
	String code;
	
	@OfsaaAttributeAnnotation(attributeName = "folder")
	String folder;
	
	@OfsaaAttributeAnnotation(attributeName = "operation")
	String operation;
	
	@OfsaaAttributeAnnotation(attributeName = "ofsaaModule")
	String ofsaaModule;
	
	public String getName() {
		// A null or empty name falls back to "Noname_" plus the id; for example, id 42 gives
		// "Noname_42".
		return name != null && !name.isEmpty() ?  name :"Noname_" + getId();
	}
	
	public String getDescription() {
		return description;
	}
	
	/**
	 * One Edd node holding id, source, name and type; its name has no getter.
	 */
	@OfsaaNodeAnnotation(nodeName = "Edd")
	public static class EDDRef {
		@OfsaaAttributeAnnotation(attributeName = "id")
		String id;
		
		@OfsaaAttributeAnnotation(attributeName = "source")
		String source;
		
		@OfsaaAttributeAnnotation(attributeName = "name")
		String name;
		
		@OfsaaAttributeAnnotation(attributeName = "type")
		String type;
		
		public String getId() {
			return id;
		}
		
		public String getSource() {
			return source;
		}
		
		public String getType() {
			return type;
		}
	}
	
	Map<String, EDDRef> edds = new HashMap<>();

	@OfsaaMethodAnnotation(methodName = "Edd")
	void addEdd(EDDRef e) {
		edds.put(e.id, e);
	}
	
	public Set<EDDRef> getEdds() {
		return new HashSet<>(edds.values());
	}
	
	/**
	 * One Adi node holding an id and a filter expression.
	 */
	@OfsaaNodeAnnotation(nodeName = "Adi")
	public static class ADIRef {
		@OfsaaAttributeAnnotation(attributeName = "id")
		String id;
		
		@OfsaaAttributeAnnotation(attributeName = "filterExpression")
		String filterExpression;
		
		public String getId() {
			return id;
		}

		public String getFilterExpression() {
			return filterExpression;
		}
	}
	
	Map<String, ADIRef> adis = new HashMap<>();

	@OfsaaMethodAnnotation(methodName = "Adi")
	void addAdi(ADIRef a) {
		adis.put(a.id, a);
	}
	
	public Set<ADIRef> getAdis() {
		return new HashSet<>(adis.values());
	}
	
	/**
	 * One Join node linking a left and a right entity by id; the lookup attribute is stored but
	 * has no getter.
	 */
	@OfsaaNodeAnnotation(nodeName = "Join")
	public static class Join {
		@OfsaaAttributeAnnotation(attributeName = "leftEntity")
		String leftEntityId;
		
		@OfsaaAttributeAnnotation(attributeName = "rightEntity")
		String rightEntityId;
		
		@OfsaaAttributeAnnotation(attributeName = "lookup")
		String lookup;
		
		@OfsaaAttributeAnnotation(attributeName = "joinExpression")
		String joinExpression;

		public String getLeftEntityId() {
			return leftEntityId;
		}

		public String getRightEntityId() {
			return rightEntityId;
		}

		public String getJoinExpression() {
			return joinExpression;
		}
	}
	
	Set<Join> joins = new HashSet<>();
	
	@OfsaaMethodAnnotation(methodName = "Join")
	void addJoin(Join j) {
		joins.add(j);
	}
	
	public Set<Join> getJoins() {
		return new HashSet<>(joins);
	}
	
	/**
	 * One Mapping node: a source entity and field, an expression, and a target entity and field,
	 * plus a table and column name.
	 */
	@OfsaaNodeAnnotation(nodeName = "Mapping")
	public static class ConnectorMapping {
		@OfsaaAttributeAnnotation(attributeName = "sourceEntity")
		String sourceEntityId;
		
		@OfsaaAttributeAnnotation(attributeName = "sourceField")
		String sourceFieldName;
		
		@OfsaaAttributeAnnotation(attributeName = "expression")
		String expression;
		
		@OfsaaAttributeAnnotation(attributeName = "targetEntity")
		String targetEntityId;
		
		@OfsaaAttributeAnnotation(attributeName = "targetField")
		String targetFieldNameLogical;
		
		@OfsaaAttributeAnnotation(attributeName = "tableName")
		String tableName;
		
		@OfsaaAttributeAnnotation(attributeName = "columnName")
		String columnName;
		
		public String getSourceId() {
			return sourceEntityId;
		}
		
		public String getSourceField() {
			return sourceFieldName;
		}
		
		public String getExpression() {
			return expression;
		}
		
		public String getTargetId() {
			return targetEntityId;
		}
		
		public String getTargetField() {
			return targetFieldNameLogical;
		}
		
		public String getTableName() {
			return tableName;
		}
		
		public String getColumnName() {
			return columnName;
		}
		
	}
	
	Set<ConnectorMapping> mappings = new HashSet<>();
	
	/**
	 * This second addJoin overload takes a ConnectorMapping; its annotation binds it to Mapping
	 * nodes, and Java chooses the overload by parameter type.
	 */
	@OfsaaMethodAnnotation(methodName = "Mapping")
	void addJoin(ConnectorMapping j) {
		mappings.add(j);
	}
	
	public Set<ConnectorMapping> getMappings() {
		return new HashSet<>(mappings);
	}
}
