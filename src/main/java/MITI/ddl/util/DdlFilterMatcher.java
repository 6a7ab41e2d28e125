package MITI.ddl.util;

import MITI.bridges.sql.SqlFilterParser;
import MITI.ddl.parser.DdlParser;

/**
 * Matches the names of a DDL script against a filter of the import (its schemas or tables): the
 * names are compared ignoring case, except in an Oracle script, whose names are compared as
 * written.
 */
public class DdlFilterMatcher {

	private final SqlFilterParser filter;
	private final boolean caseSensitive;

	public DdlFilterMatcher(SqlFilterParser filter, DdlParser.DatabaseType databaseType) {
		this.filter = filter;
		this.caseSensitive = databaseType == DdlParser.DatabaseType.ORACLE;
	}

	/**
	 * Whether the name is one the filter selects.
	 */
	public boolean matches(String name) {
		return filter.matches(name, caseSensitive);
	}
}
