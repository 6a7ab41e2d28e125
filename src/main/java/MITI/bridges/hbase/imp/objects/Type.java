package MITI.bridges.hbase.imp.objects;

/**
 * The type of an imported column: HBase stores untyped bytes, so a type carries only its name,
 * shown as it is, with no size or scale.
 */
public class Type extends ImportObject {

	public Type(String name) {
		super(name);
	}

	public String getDisplayName() {
		return name;
	}

	public int getSize() {
		return 0;
	}

	public int getScale() {
		return 0;
	}
}
