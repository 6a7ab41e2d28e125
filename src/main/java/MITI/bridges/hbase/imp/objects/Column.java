package MITI.bridges.hbase.imp.objects;

public class Column extends ImportObject {
	private String namespace = null;
	private String table = null;
	private String family = null;
	
	private Type type = null;
	
	public Column(String namespace, String table, String family, String columnName) {
		super(columnName);
		this.namespace = namespace;
		this.family = family;
		this.table = table;
		// Every column gets the type "string", whatever its family or name.
		type = new Type("string");
	}
	
	/**
	 * Column object is used to track the table column only between the import process 
	 * There is no need to use the table colun type as an object identifier
	 */
	public String getFullName() {
		// Dot-joined key such as "ns.t1.cf.c1". A null part prints as "null", and no part is
		// escaped, so a dot inside a name can make two different columns produce the same key.
		return String.format("%s.%s.%s.%s", namespace, table, family, name);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == null || (!(obj instanceof Column)) )
			return false;
		// The comparison ignores case, so "NS.T1.CF.C1" equals "ns.t1.cf.c1".
		return ((Column)obj).getFullName().equalsIgnoreCase(getFullName());
	}

	@Override
	public int hashCode() {
		// Hashes the full name with the same per-character case folding that equals uses.
		String key = getFullName();
		int h = 0;
		for (int i = 0; i < key.length(); i++)
			h = 31 * h + Character.toLowerCase(Character.toUpperCase(key.charAt(i)));
		return h;
	}

	public String getFamily() {
		return family;
	}

	public String getTable() {
		return table;
	}


	public String getComment() {
		return null;
	}

	public String getDefaultValue() {
		return null;
	}

	public short getPosition() {
		return 0;
	}

	public boolean isNullable() {
		return false;
	}

	public Type getType() {
		return type;
	}

	public String getNamespace() {
		return namespace;
	}	
}
