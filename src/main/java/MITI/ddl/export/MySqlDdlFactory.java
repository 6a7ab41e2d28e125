package MITI.ddl.export;

import java.io.Writer;

/**
 * DDL in the SQL of MySQL: its type names (INT, DATETIME, LONGTEXT, ...), names quoted with back
 * quotes, and each schema created as a database when missing. A VARCHAR takes a length there:
 * one of none gets 255.
 */
public class MySqlDdlFactory extends DdlFactory {

	public MySqlDdlFactory(Writer writer) {
		super(writer, "MYSQL");
	}

	@Override
	protected String getMaxLength() {
		return "255";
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
}
