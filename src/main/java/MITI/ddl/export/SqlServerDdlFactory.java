package MITI.ddl.export;

import java.io.Writer;

/**
 * DDL in the Transact-SQL of Microsoft SQL Server: its type names (INT, DATETIME2, BIT, ...),
 * names quoted with brackets, and (max) for a variable length type of the largest length.
 */
public class SqlServerDdlFactory extends DdlFactory {

	public SqlServerDdlFactory(Writer writer) {
		super(writer, "MICROSOFT SQL SERVER");
	}

	@Override
	protected String getMaxLength() {
		return "max";
	}

	@Override
	protected String quote(String name) {
		String quoted = super.quote(name);
		return quoted.equals(name) ? name : "[" + name.replace("]", "]]") + "]";
	}
}
