package MITI.bridges.datatypelib;

/**
 * How a MIR data type is written for a data store: the data store's type name, and whether the
 * type takes a length (or precision) and a scale.
 */
public class ExportDataTypeInfo {

	private final String storeDatatype;
	private final boolean hasLength;
	private final boolean hasScale;

	public ExportDataTypeInfo(String storeDatatype, boolean hasLength, boolean hasScale) {
		this.storeDatatype = storeDatatype;
		this.hasLength = hasLength;
		this.hasScale = hasScale;
	}

	public String getStoreDatatype() {
		return storeDatatype;
	}

	public boolean getHasLength() {
		return hasLength;
	}

	public boolean getHasScale() {
		return hasScale;
	}
}
