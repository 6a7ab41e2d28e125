/*
 * Column metadata node that carries an inferred ColumnDataType, a native type label that defaults
 * to COLUMN, a position, raw data values and a tree of nested columns in which each child links
 * back to its parent.
 */
package MITI.bridges.file.common.metadata.objects;

import java.util.ArrayList;

/**
 * Class for representing DAO of column
 */
public class ColumnData extends AbstractObjectData<ColumnData> {
	private ColumnDataType type = null;
	private String nativeType;
	/**
	 * getItems is not overridden, so inherited lookups such as containsItem see no children;
	 * nested columns are reached only through the methods here.
	 */
	private ArrayList<ColumnData> nestedColumns = new ArrayList<ColumnData>();
	private ColumnData parentColumnData = null;
	private short position = 0;
	private boolean isArrayObject = false;
	private ArrayList<String> datum = new ArrayList<String>();

	public ColumnData(String name) {
		super(name);
		nativeType = "COLUMN";
	}

	public void setType(ColumnDataType type) {
		this.type = type;
	}

	public ColumnDataType getType() {
		return this.type;
	}

	/**
	 * Needs a type on both columns; names match case-sensitively and types match by type name.
	 * Calls made through an AbstractObjectData reference, as in containsItem, pick the inherited
	 * name-only overload instead.
	 */
	public boolean equalsTo(ColumnData column) {
		if (name.equals(column.getName()) && type.equalsTo(column.getType())) {
			return true;
		}
		return false;
	}

	public boolean isIdentifier() {
		return false;
	}

	/**
	 * Only sets the new parent link; the column stays in any earlier parent's list unless it is
	 * removed from there first.
	 */
	public void addNestedColumnData(ColumnData column) {
		column.parentColumnData = this;
		nestedColumns.add(column);
	}

	/**
	 * Precondition: a parent must be set, because the parent is dereferenced before the link is
	 * cleared.
	 */
	public void removeParentColumnData() {
		parentColumnData.getNestedColumns().remove(this);
		parentColumnData = null;
	}

	public void removeNestedColumnData(ColumnData column) {
		getNestedColumns().remove(column);
		column.parentColumnData = null;
	}

	public ArrayList<ColumnData> getNestedColumns() {
		return nestedColumns;
	}

	public ColumnData getNestedColumnByName(String name) {

		for (ColumnData cd : nestedColumns) {
			if (cd.getName().equals(name)) {
				return cd;
			}
		}

		return null;
	}

	public ColumnData getParentColumnData() {
		return parentColumnData;
	}

	public void setPosition(short position) {
		this.position = position;
	}

	public short getPosition() {
		return position;
	}

	public boolean isArrayField() {
		return type.getFieldType().equals(ColumnDataType.FieldType.ARRAY) ? true : false;
	}

	public void setArrayObject(boolean isArrayObject) {
		this.isArrayObject = isArrayObject;
	}

	public boolean isArrayObject() {
		return isArrayObject;
	}

	public String getNativeType() {
		return nativeType;
	}

	public void setNativeType(String nativeType) {
		this.nativeType = nativeType;
	}

	public void addDataRecord(String record) {
		datum.add(record);
	}

	public ArrayList<String> getDataRecords() {
		return datum;
	}

}
