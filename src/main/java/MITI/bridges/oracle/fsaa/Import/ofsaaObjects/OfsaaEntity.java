/*
 * Holds an entity read by OfsaaObjectLoader: annotated fields take the root element's attributes,
 * each Column element becomes a Column added through addColumn, and getColumns hands out a copy.
 */
package MITI.bridges.oracle.fsaa.Import.ofsaaObjects;

import java.util.ArrayList;
import java.util.List;

/**
 * An entity (table) of the data model, with its columns.
 */
public class OfsaaEntity extends BaseOfsaaObject implements IOfsaaNamedObject {
	@OfsaaAttributeAnnotation(attributeName = "name")
	String name;
	@OfsaaAttributeAnnotation(attributeName = "description")
	String description;

	/**
	 * One Column node: its id, logical name and type.
	 */
	@OfsaaNodeAnnotation(nodeName = "Column")
	public static class Column {
		@OfsaaAttributeAnnotation(attributeName = "id")
		String id;
		@OfsaaAttributeAnnotation(attributeName = "logicalName")
		String logicalName;
		@OfsaaAttributeAnnotation(attributeName = "type")
		String type;

		public String getId() {
			return id;
		}

		public String getLogicalName() {
			return logicalName;
		}

		public String getType() {
			return type;
		}
	}

	/**
	 * Keeps Column elements in the order they are read.
	 */
	List<Column> columns = new ArrayList<>();

	/**
	 * The loader calls this, found by the element name Column, once each Column element ends.
	 */
	@OfsaaMethodAnnotation(methodName = "Column")
	void addColumn(Column c) {
		columns.add(c);
	}

	@Override
	public String getName() {
		return name;
	}

	public List<Column> getColumns() {
		return new ArrayList<>(columns);
	}
}
