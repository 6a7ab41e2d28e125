package MITI.bridges.Denodo.Import.Objects;

/**
 * A column of a view, with its type (name, length and scale) and whether it takes nulls.
 */
public class Feature extends Element {
	private String typeName = "";
	private int length;
	private int scale;
	private boolean nullable = true;

	public Feature(String name, String description) {
		super(name, description);
	}

	@Override
	public short getElementType() {
		return 4;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public int getLength() {
		return length;
	}

	public void setLength(int length) {
		this.length = length;
	}

	public int getScale() {
		return scale;
	}

	public void setScale(int scale) {
		this.scale = scale;
	}

	public boolean isNullable() {
		return nullable;
	}

	public void setNullable(boolean nullable) {
		this.nullable = nullable;
	}
}
