package MITI.bridges.oracle.fsaa.Import.ofsaaObjects;

import java.util.ArrayList;
import java.util.List;

/**
 * An external data descriptor (EDD): a table or file of an external data source and its fields.
 */
public class OfsaaExternalDataDescriptor extends BaseOfsaaObject implements IOfsaaNamedObject {
	@OfsaaAttributeAnnotation(attributeName = "name")
	String name;
	@OfsaaAttributeAnnotation(attributeName = "description")
	String description;
	/** The id of its external data source. */
	@OfsaaAttributeAnnotation(attributeName = "source")
	String source;

	/**
	 * One Field node: its name, data type and length.
	 */
	@OfsaaNodeAnnotation(nodeName = "Field")
	public static class Field {
		@OfsaaAttributeAnnotation(attributeName = "name")
		String name;
		@OfsaaAttributeAnnotation(attributeName = "dataType")
		String dataType;
		@OfsaaAttributeAnnotation(attributeName = "length")
		String length;

		public String getName() {
			return name;
		}

		public String getDataType() {
			return dataType;
		}

		public String getLength() {
			return length;
		}
	}

	List<Field> fields = new ArrayList<>();

	@OfsaaMethodAnnotation(methodName = "Field")
	void addField(Field f) {
		fields.add(f);
	}

	@Override
	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public String getSource() {
		return source;
	}

	public List<Field> getFields() {
		return new ArrayList<>(fields);
	}
}
