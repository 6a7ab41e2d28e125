/*
 * Holds the name of an imported object; subclasses read the protected field directly.
 */
package MITI.bridges.hbase.imp.objects;

public class ImportObject {
	protected String name = null;

	public ImportObject(String n) {
		this.name = n;
	}

	public String getName() {
		return name;
	}
}
