package MITI.ddl.export;

import java.io.Writer;

/**
 * DDL in the HiveQL of Apache Hive: its type names (STRING, INT, DOUBLE, ...), names quoted with
 * back quotes, each schema created as a database when missing, and no NOT NULL, DEFAULT or key
 * constraints, which Hive does not enforce.
 */
public class HiveDdlFactory extends DdlFactory {

	public HiveDdlFactory(Writer writer) {
		super(writer, "HIVE");
	}

	@Override
	protected String quote(String name) {
		String quoted = super.quote(name);
		return quoted.equals(name) ? name : "`" + name.replace("`", "``") + "`";
	}

	@Override
	protected String createSchema(String name) {
		return "CREATE DATABASE IF NOT EXISTS " + name;
	}

	@Override
	protected boolean hasConstraints() {
		return false;
	}
}
