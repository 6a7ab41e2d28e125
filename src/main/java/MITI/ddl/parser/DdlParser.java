package MITI.ddl.parser;

/**
 * The DDL script parser. For now only its database types are here: the DDL exports pick their
 * dialect by them; the parsing itself (parse(DatabaseType, Reader, observer)) is not written yet.
 */
public class DdlParser {

	/**
	 * The SQL dialects of the DDL scripts.
	 */
	public enum DatabaseType {
		ORACLE, TERADATA, HIVE, SQLSERVER, POSTGRESQL, MYSQL
	}
}
