package MITI.ddl.export;

import java.io.Writer;

/**
 * DDL in the SQL of PostgreSQL: its type names (TEXT, BYTEA, TIMESTAMPTZ, ...), and each schema
 * created when missing.
 */
public class PostgreSqlDdlFactory extends DdlFactory {

	public PostgreSqlDdlFactory(Writer writer) {
		super(writer, "POSTGRESQL");
	}

	@Override
	protected String createSchema(String name) {
		return "CREATE SCHEMA IF NOT EXISTS " + name;
	}
}
