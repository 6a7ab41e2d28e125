/*
 * Builds, once per class load, a fixed set of upper-case SQL words and answers whether a given
 * name is one of them, ignoring letter case. A static initializer passes each word through
 * keyword(), which upper-cases it into the shared static set. isKeyword() upper-cases its argument
 * the same way and tests membership. Because both sides go through the same toUpperCase call,
 * stored and queried spellings meet in one form, so "select", "Select" and "SELECT" all resolve
 * alike. Nothing in this class removes entries, and keyword() is its only writer.
 */
package MITI.bridges.bo.mm;

import java.util.HashSet;

/**
 * Holds no instance state; every member is static, so callers use DBKeywords.isKeyword without
 * creating an object.
 */
class DBKeywords
{
    /**
     * Lookup table of upper-case words. HashSet gives average constant-time contains() and ignores
     * repeated adds, so a word listed twice is stored once. The set is filled during class
     * initialization, which the JVM runs once and finishes before any static method of this class
     * runs, so isKeyword does not see a partly built set. The field is protected and not final, so
     * code in the package or in subclasses can also write to it. Any such writer must store
     * upper-case strings, or isKeyword will not find them.
     */
    protected static HashSet<String> dbKeywordSet = new HashSet<String>();

    /**
     * Runs once, when the class is initialized. The order of the calls has no effect on lookups
     * because the set is unordered, and the grouping into rows is layout only. Every word goes
     * through keyword() rather than dbKeywordSet.add, so the upper-case rule is enforced in one
     * place.
     */
    static
    {
        // Entries are whole single tokens, and isKeyword compares the complete argument.
        // isKeyword("select") upper-cases to SELECT, which this block adds, and returns true.
        // isKeyword("select x") returns false because no entry contains a space between words.
        keyword( "ACCESS" );
        keyword( "ELSE" );
        keyword( "MODIFY" );
        keyword( "START" );

        keyword( "ADD" );
        keyword( "EXCLUSIVE" );
        keyword( "NOAUDIT" );
        keyword( "SELECT" );

        keyword( "ALL" );
        keyword( "EXISTS" );
        keyword( "NOCOMPRESS" );
        keyword( "SESSION" );

        keyword( "ALTER" );
        keyword( "FILE" );
        keyword( "NOT" );
        keyword( "SET" );

        keyword( "AND" );
        keyword( "FLOAT" );
        keyword( "NOTFOUND" );
        keyword( "SHARE" );

        keyword( "ANY" );
        keyword( "FOR" );
        keyword( "NOWAIT" );
        keyword( "SIZE" );

        keyword( "ARRAYLEN" );
        keyword( "FROM" );
        keyword( "NULL" );
        keyword( "SMALLINT" );

        keyword( "AS" );
        keyword( "GRANT" );
        keyword( "NUMBER" );
        keyword( "SQLBUF" );

        keyword( "ASC" );
        keyword( "GROUP" );
        keyword( "OF" );
        keyword( "SUCCESSFUL" );

        keyword( "AUDIT" );
        keyword( "HAVING" );
        keyword( "OFFLINE" );
        keyword( "SYNONYM" );

        keyword( "BETWEEN" );
        keyword( "IDENTIFIED" );
        keyword( "ON" );
        keyword( "SYSDATE" );

        keyword( "BY" );
        keyword( "IMMEDIATE" );
        keyword( "ONLINE" );
        keyword( "TABLE" );

        keyword( "CHAR" );
        keyword( "IN" );
        keyword( "OPTION" );
        keyword( "THEN" );

        keyword( "CHECK" );
        keyword( "INCREMENT" );
        keyword( "OR" );
        keyword( "TO" );

        keyword( "CLUSTER" );
        keyword( "INDEX" );
        keyword( "ORDER" );
        keyword( "TRIGGER" );

        keyword( "COLUMN" );
        keyword( "INITIAL" );
        keyword( "PCTFREE" );
        keyword( "UID" );

        keyword( "COMMENT" );
        keyword( "INSERT" );
        keyword( "PRIOR" );
        keyword( "UNION" );

        keyword( "COMPRESS" );
        keyword( "INTEGER" );
        keyword( "PRIVILEGES" );
        keyword( "UNIQUE" );

        keyword( "CONNECT" );
        keyword( "INTERSECT" );
        keyword( "PUBLIC" );
        keyword( "UPDATE" );

        keyword( "CREATE" );
        keyword( "INTO" );
        keyword( "RAW" );
        keyword( "USER" );

        keyword( "CURRENT" );
        keyword( "IS" );
        keyword( "RENAME" );
        keyword( "VALIDATE" );

        // Data-type names such as DATE and DECIMAL share this set with command words such as
        // DELETE and DROP. The class records no category, so isKeyword reports membership only,
        // not what kind of word it is.
        keyword( "DATE" );
        keyword( "LEVEL" );
        keyword( "RESOURCE" );
        keyword( "VALUES" );

        keyword( "DECIMAL" );
        keyword( "LIKE" );
        keyword( "REVOKE" );
        keyword( "VARCHAR" );

        // Upper-casing leaves digits unchanged, so VARCHAR2 just below is stored with its digit.
        // isKeyword("varchar2") becomes VARCHAR2 and returns true, while "varchar" matches only
        // the separate VARCHAR entry.
        keyword( "DEFAULT" );
        keyword( "LOCK" );
        keyword( "ROW" );
        keyword( "VARCHAR2" );

        keyword( "DELETE" );
        keyword( "LONG" );
        keyword( "ROWID" );
        keyword( "VIEW" );

        keyword( "DESC" );
        keyword( "MAXEXTENTS" );
        keyword( "ROWLABEL" );
        keyword( "WHENEVER" );

        keyword( "DISTINCT" );
        keyword( "MINUS" );
        keyword( "ROWNUM" );
        keyword( "WHERE" );

        keyword( "DROP" );
        keyword( "MODE" );
        keyword( "ROWS" );
        keyword( "WITH" );
        
        keyword( "   ADMIN" );
        keyword( "ADMIN" );
        keyword( "CURSOR" );
        keyword( "FOUND" );
        keyword( "MOUNT" );
        
        keyword( "AFTER" );
        keyword( "CYCLE" );
        keyword( "FUNCTION" );
        keyword( "NEXT" );
        
        keyword( "ALLOCATE" );
        keyword( "DATABASE" );
        keyword( "GO" );
        keyword( "NEW" );
        
        keyword( "ANALYZE" );
        keyword( "DATAFILE" );
        keyword( "GOTO" );
        keyword( "NOARCHIVELOG" );
        
        keyword( "ARCHIVE" );
        keyword( "DBA" );
        keyword( "GROUPS" );
        keyword( "NOCACHE" );
        
        keyword( "ARCHIVELOG" );
        keyword( "DEC" );
        keyword( "INCLUDING" );
        keyword( "NOCYCLE" );
        
        keyword( "AUTHORIZATION" );
        keyword( "DECLARE" );
        keyword( "INDICATOR" );
        keyword( "NOMAXVALUE" );
        
        keyword( "AVG" );
        keyword( "DISABLE" );
        keyword( "INITRANS" );
        keyword( "NOMINVALUE" );
        
        keyword( "BACKUP" );
        keyword( "DISMOUNT" );
        keyword( "INSTANCE" );
        keyword( "NONE" );
        
        keyword( "BEGIN" );
        keyword( "DOUBLE" );
        keyword( "INT" );
        keyword( "NOORDER" );
        
        keyword( "BECOME" );
        keyword( "DUMP" );
        keyword( "KEY" );
        keyword( "NORESETLOGS" );
        
        keyword( "BEFORE" );
        keyword( "EACH" );
        keyword( "LANGUAGE" );
        keyword( "NORMAL" );
        
        keyword( "BLOCK" );
        keyword( "ENABLE" );
        keyword( "LAYER" );
        keyword( "NOSORT" );
        
        keyword( "BODY" );
        keyword( "END" );
        keyword( "LINK" );
        keyword( "NUMERIC" );
        
        keyword( "CACHE" );
        keyword( "ESCAPE" );
        keyword( "LISTS" );
        keyword( "OFF" );
        
        keyword( "CANCEL" );
        keyword( "EVENTS" );
        keyword( "LOGFILE" );
        keyword( "OLD" );
        
        keyword( "CASCADE" );
        keyword( "EXCEPT" );
        keyword( "MANAGE" );
        keyword( "ONLY" );
        
        keyword( "CHANGE" );
        keyword( "EXCEPTIONS" );
        keyword( "MANUAL" );
        keyword( "OPEN" );
        
        keyword( "CHARACTER" );
        keyword( "EXEC" );
        keyword( "MAX" );
        keyword( "OPTIMAL" );
        
        keyword( "CHECKPOINT" );
        keyword( "EXPLAIN" );
        keyword( "MAXDATAFILES" );
        keyword( "OWN" );
        
        keyword( "CLOSE" );
        keyword( "EXECUTE" );
        keyword( "MAXINSTANCES" );
        keyword( "PACKAGE" );
        
        keyword( "COBOL" );
        keyword( "EXTENT" );
        keyword( "MAXLOGFILES" );
        keyword( "PARALLEL" );
        
        keyword( "COMMIT" );
        keyword( "EXTERNALLY" );
        keyword( "MAXLOGHISTORY" );
        keyword( "PCTINCREASE" );
        
        keyword( "COMPILE" );
        keyword( "FETCH" );
        keyword( "MAXLOGMEMBERS" );
        keyword( "PCTUSED" );
        
        keyword( "CONSTRAINT" );
        keyword( "FLUSH" );
        keyword( "MAXTRANS" );
        keyword( "PLAN" );
        
        keyword( "CONSTRAINTS" );
        keyword( "FREELIST" );
        keyword( "MAXVALUE" );
        keyword( "PLI" );
        
        keyword( "CONTENTS" );
        keyword( "FREELISTS" );
        keyword( "MIN" );
        keyword( "PRECISION" );
        
        keyword( "CONTINUE" );
        keyword( "FORCE" );
        keyword( "MINEXTENTS" );
        keyword( "PRIMARY" );
        
        keyword( "CONTROLFILE" );
        keyword( "FOREIGN" );
        keyword( "MINVALUE" );
        keyword( "PRIVATE" );
        
        keyword( "COUNT" );
        keyword( "FORTRAN" );
        keyword( "MODULE" );
        keyword( "PROCEDURE" );
        
        keyword( "PROFILE" );
        keyword( "SAVEPOINT" );
        keyword( "SQLSTATE" );
        keyword( "TRACING" );
        
        keyword( "QUOTA" );
        keyword( "SCHEMA" );
        keyword( "STATEMENT_ID" );
        keyword( "TRANSACTION" );
        
        keyword( "READ" );
        keyword( "SCN" );
        keyword( "STATISTICS" );
        keyword( "TRIGGERS" );
        
        keyword( "REAL" );
        keyword( "SECTION" );
        keyword( "STOP" );
        keyword( "TRUNCATE" );
        
        keyword( "RECOVER" );
        keyword( "SEGMENT" );
        keyword( "STORAGE" );
        keyword( "UNDER" );
        
        keyword( "REFERENCES" );
        keyword( "SEQUENCE" );
        keyword( "SUM" );
        keyword( "UNLIMITED" );
        
        keyword( "REFERENCING" );
        keyword( "SHARED" );
        keyword( "SWITCH" );
        keyword( "UNTIL" );
        
        keyword( "RESETLOGS" );
        keyword( "SNAPSHOT" );
        keyword( "SYSTEM" );
        keyword( "USE" );
        
        keyword( "RESTRICTED" );
        keyword( "SOME" );
        keyword( "TABLES" );
        keyword( "USING" );
        
        keyword( "REUSE" );
        keyword( "SORT" );
        keyword( "TABLESPACE" );
        keyword( "WHEN" );
        
        keyword( "ROLE" );
        keyword( "SQL" );
        keyword( "TEMPORARY" );
        keyword( "WRITE" );
        
        keyword( "ROLES" );
        keyword( "SQLCODE" );
        keyword( "THREAD" );
        keyword( "WORK" );
        
        keyword( "ROLLBACK" );
        keyword( "SQLERROR" );
        keyword( "TIME" );
        
        keyword( "ABORT" );
        keyword( "CRASH" );
        keyword( "DIGITS" );
        
        keyword( "ACCEPT" );
        // Underscores also survive toUpperCase, so compound names like BINARY_INTEGER, DATA_BASE
        // and CHAR_BASE are looked up as single tokens. For example, "binary_integer" becomes
        // BINARY_INTEGER and returns true.
        keyword( "BINARY_INTEGER" );
        keyword( "DISPOSE" );
        
        keyword( "BOOLEAN" );
        keyword( "CURVAL" );
        keyword( "DO" );
        
        keyword( "CASE" );
        keyword( "DATA_BASE" );
        keyword( "ELSIF" );
        
        keyword( "CHAR_BASE" );
        keyword( "ARRAY" );
        keyword( "ENTRY" );
        
        keyword( "DEBUGOFF" );
        keyword( "EXCEPTION" );
        
        keyword( "DEBUGON" );
        keyword( "EXCEPTION_INIT" );
        
        keyword( "CLUSTERS" );
        keyword( "ASSERT" );
        
        keyword( "COLAUTH" );
        keyword( "EXIT" );
        
        keyword( "ASSIGN" );
        
        keyword( "COLUMNS" );
        keyword( "FALSE" );
        
        keyword( "AT" );
        keyword( "DEFINITION" );
        keyword( "DELAY" );
        
        keyword( "BASE_TABLE" );
        keyword( "CONSTANT" );
        keyword( "DELTA" );
        
        keyword( "FORM" );
        keyword( "RELEASE" );
        
        keyword( "GENERIC" );
        keyword( "NEXTVAL" );
        
        keyword( "REMR" );
        keyword( "TABAUTH" );
        
        keyword( "RETURN" );
        keyword( "TASK" );
        
        keyword( "REVERSE" );
        keyword( "TERMINATE" );
        
        keyword( "NUMBER_BASE" );
        
        keyword( "IF" );
        keyword( "TRUE" );
        
        keyword( "TYPE" );
        
        keyword( "INDEXES" );
        keyword( "ROWTYPE" );
        
        keyword( "RUN" );
        keyword( "OTHERS" );
        
        keyword( "OUT" );
        keyword( "PARTITION" );
        
        keyword( "SEPARATE" );
        keyword( "VARIANCE" );
        
        keyword( "POSITIVE" );
        
        keyword( "LIMITED" );
        
        keyword( "PRAGMA" );
        keyword( "VIEWS" );
        
        // WHEN was already added in an earlier row, and the set absorbs this repeat. To stop WHEN
        // being a keyword, both calls must be removed.
        keyword( "LOOP" );
        keyword( "SPACE" );
        keyword( "WHEN" );
        
        keyword( "WHILE" );
        keyword( "SQLERRM" );
        keyword( "MLSLABEL" );
        
        keyword( "RAISE" );
        keyword( "MOD" );
        
        keyword( "RANGE" );
        keyword( "STATEMENT" );
        keyword( "XOR");
        
        keyword( "STDDEV" );
        
        keyword( "NATURAL" );
        keyword( "RECORD" );
        keyword( "SUBTYPE" );
        
        // Later blocks need not follow any order relative to earlier ones. Because lookup is by
        // hash, a new word placed anywhere inside this initializer has the same effect.
        keyword( "ACCOUNT" );
        keyword( "ACTIVATE" );
        keyword( "ADVISE" );
        
        keyword( "ALL_ROWS" );
        keyword( "AUTHENTICATED" );
        keyword( "AUTOEXTEND" );
        keyword( "AUTOMATIC" );
        
        keyword( "BFILE" );
        keyword( "BITMAP" );
        keyword( "BLOB" );
        keyword( "CACHE_INSTANCES" );
        
        keyword( "CAST" );
        keyword( "CFILE" );
        keyword( "CHAINED" );
        keyword( "CHAR_CS" );
        
        keyword( "CHUNK" );
        keyword( "CHOOSE" );
        keyword( "CLONE" );
        
        keyword( "CLOB" );
        keyword( "CLEAR" );
        keyword( "CLOSE_CACHED_OPEN_CURSORS" );
        
        keyword( "COALESCE" );
        keyword( "COMMITTED" );
        keyword( "COMPATIBILITY" );
        // COMPILE is also added earlier in the list. This second add leaves the set unchanged, so
        // deleting only one of the two calls keeps COMPILE a keyword.
        keyword( "COMPILE" );
        
        keyword( "COMPLETE" );
        keyword( "COMPOSITE_LIMIT" );
        keyword( "COMPUTE" );
        
        keyword( "CONNECT_TIME" );
        keyword( "CONVERT" );
        keyword( "COST" );
        keyword( "CPU_PER_CALL" );
        keyword( "CPU_PER_SESSION" );
        keyword( "CURRENT_SCHEMA" );
        keyword( "CURRENT_USER" );
        
        keyword( "DANGLING" );
        keyword( "DATAFILES" );
        keyword( "DATAOBJNO" );
        
        keyword( "DBHIGH" );
        keyword( "DBLOW" );
        keyword( "DBMAC" );
        keyword( "DEALLOCATE" );
        keyword( "DEBUG" );
        keyword( "DEFERRABLE" );
        keyword( "DEFERRED" );
        keyword( "DEGREE" );
        keyword( "DEREF" );
        keyword( "DIRECTORY" );
        keyword( "DISCONNECT" );
        keyword( "DISTRIBUTED" );
        keyword( "DML" );
        
        keyword( "ENFORCE" );
        keyword( "EXCHANGE" );
        keyword( "EXCLUDING" );
        keyword( "EXPIRE" );
        keyword( "EXTENTS" );
        
        keyword( "FAILED_LOGIN_ATTEMPTS" );
        keyword( "FAST" );
        keyword( "FIRST_ROWS" );
        
        keyword( "FLAGGER" );
        keyword( "FLOB" );
        keyword( "FULL" );
        
        keyword( "GLOBAL" );
        keyword( "GLOBALLY" );
        keyword( "GLOBAL_NAME" );
        
        keyword( "HASH" );
        keyword( "HASHKEYS" );
        keyword( "HEADER" );
        keyword( "HEAP" );
        
        keyword( "IDGENERATORS" );
        keyword( "IDLE_TIME" );
        keyword( "INDEXED" );
        keyword( "IND_PARTITION" );
        keyword( "INITIALLY" );
        keyword( "INSTANCES" );
        keyword( "INSTEAD" );
        keyword( "INTERMEDIATE" );
        keyword( "ISOLATION" );
        keyword( "ISOLATION_LEVEL" );
        
        keyword( "KEEP" );
        keyword( "KILL" );
        
        keyword( "LABEL" );
        keyword( "LESS" );
        keyword( "LIBRARY" );
        keyword( "LIMIT" );
        keyword( "LIST" );
        keyword( "LOB" );
        keyword( "LOCAL" );
        keyword( "LOCKED" );
        keyword( "LOG" );
        keyword( "LOGGING" );
        keyword( "LOGICAL_READS_PER_CALL" );
        keyword( "LOGICAL_READS_PER_SESSION" );
        
        keyword( "MASTER" );
        keyword( "MAXARCHLOGS" );
        keyword( "MAXSIZE" );
        keyword( "MEMBER" );
        keyword( "MINIMUM" );
        keyword( "MLS_LABEL_FORMAT" );
        keyword( "MOVE" );
        keyword( "MTS_DISPATCHERS" );
        keyword( "MULTISET" );
        
        keyword( "NATIONAL" );
        keyword( "NCHAR" );
        keyword( "NCHAR_CS" );
        keyword( "NCLOB" );
        keyword( "NEEDED" );
        keyword( "NESTED" );
        keyword( "NETWORK" );
        keyword( "NOFORCE" );
        keyword( "NOLOGGING" );
        keyword( "NOOVERRIDE" );
        keyword( "NOPARALLEL" );
        keyword( "NOREVERSE" );
        keyword( "NOTHING" );
        keyword( "NVARCHAR2" );
        
        keyword( "OBJECT" );
        keyword( "OBJNO" );
        keyword( "OBJNO_REUSE" );
        keyword( "OID" );
        keyword( "OIDINDEX" );
        keyword( "OPCODE" );
        keyword( "OPTIMIZER_GOAL" );
        keyword( "ORGANIZATION" );
        keyword( "OSLABEL" );
        keyword( "OVERFLOW" );
        
        keyword( "PASSWORD" );
        keyword( "PASSWORD_GRACE_TIME" );
        keyword( "PASSWORD_LIFE_TIME" );
        keyword( "PASSWORD_LOCK_TIME" );
        keyword( "PASSWORD_REUSE_MAX" );
        keyword( "PASSWORD_REUSE_TIME" );
        keyword( "PASSWORD_VERIFY_FUNCTION" );
        keyword( "PCTTHRESHOLD" );
        keyword( "PCTVERSION" );
        keyword( "PERCENT" );
        keyword( "PERMANENT" );
        keyword( "PLSQL_DEBUG" );
        keyword( "POST_TRANSACTION" );
        keyword( "PRESERVE" );
        keyword( "PRIVATE_SGA" );
        keyword( "PRIVILEGE" );
        keyword( "PURGE" );
        
        keyword( "QUEUE" );
        
        keyword( "RBA" );
        keyword( "READUP" );
        keyword( "REBUILD" );
        keyword( "RECOVERABLE" );
        keyword( "RECOVERY" );
        keyword( "REF" );
        keyword( "REFRESH" );
        keyword( "REPLACE" );
        keyword( "RESET" );
        keyword( "RESIZE" );
        keyword( "RETURNING" );
        keyword( "RULE" );
        
        keyword( "SAMPLE" );
        keyword( "SB4" );
        keyword( "SCAN_INSTANCES" );
        keyword( "SCOPE" );
        keyword( "SD_ALL" );
        keyword( "SD_INHIBIT" );
        keyword( "SD_SHOW" );
        keyword( "SEG_BLOCK" );
        keyword( "SEG_FILE" );
        keyword( "SERIALIZABLE" );
        keyword( "SESSION_CACHED_CURSORS" );
        keyword( "SESSIONS_PER_USER" );
        keyword( "SHARED_POOL" );
        keyword( "SHRINK" );
        keyword( "SKIP" );
        keyword( "SKIP_UNUSABLE_INDEXES" );
        keyword( "SPECIFICATION" );
        keyword( "SPLIT" );
        keyword( "SQL_TRACE" );
        keyword( "STANDBY" );
        keyword( "STORE" );
        keyword( "STRUCTURE" );
        // toUpperCase keeps the dollar sign, so this entry and the next match only input that has
        // the same trailing '$'. For example, "sys_op_ntcimg$" matches the next entry, while
        // "sys_op_ntcimg" does not.
        keyword( "SYS_OP_ENFORCE_NOT_NULL$" );
        keyword( "SYS_OP_NTCIMG$" );
        keyword( "SYSDBA" );
        keyword( "SYSOPER" );
        
        keyword( "TABLESPACE_NO" );
        keyword( "TABNO" );
        keyword( "THAN" );
        keyword( "THE" );
        keyword( "TIMESTAMP" );
        keyword( "TOPLEVEL" );
        keyword( "TRACE" );
        keyword( "TRANSITIONAL" );
        keyword( "TX" );
        
        keyword( "UB2" );
        keyword( "UBA" );
        keyword( "UNARCHIVED" );
        keyword( "UNDO" );
        keyword( "UNLOCK" );
        keyword( "UNRECOVERABLE" );
        keyword( "UNUSABLE" );
        keyword( "UNUSED" );
        keyword( "UPDATABLE" );
        keyword( "USAGE" );
        
        keyword( "VALIDATION" );
        keyword( "VALUE" );
        keyword( "VARYING" );
        
        keyword( "WITHOUT" );
        keyword( "WRITEDOWN" );
        keyword( "WRITEUP" );
        
        keyword( "XID" );
        
        keyword( "YEAR" );
        
        keyword( "ZONE" );
        
        // Teradata Keywords
        keyword("ESTIMATE");
        // PACKED and UNPACKED are separate entries. The lookup does no prefix handling, so each
        // form must be listed on its own to be recognised.
        keyword("PACKED");
        keyword("UNPACKED");

        // MySQL Keywords
        keyword("ACCESSIBLE");
        // ACCESSIBLE is distinct from ACCESS, which is added near the top. Matching is
        // whole-string, so neither word implies the other.
        keyword("ASENSITIVE");
        keyword("BIGINT");
        keyword("BINARY");
        keyword("BOTH");
        keyword("CALL");
        keyword("COLLATE");
        keyword("CONDITION");
        keyword("CONNECTION");
        keyword("CROSS");
        keyword("CURRENT_DATE");
        keyword("CURRENT_TIME");
        keyword("CURRENT_TIMESTAMP");
        keyword("DATABASES");
        keyword("DAY_HOUR");
        keyword("DAY_MICROSECOND");
        keyword("DAY_MINUTE");
        keyword("DAY_SECOND");
        keyword("DESCRIBE");
        keyword("DETERMINISTIC");
        keyword("DELAYED");
        keyword("DISTINCTROW");
        keyword("DIV");
        keyword("DUAL");
        keyword("ELSEIF");
        keyword("ENCLOSED");
        keyword("ESCAPED");
        keyword("FIELDS");
        keyword("FLOAT4");
        keyword("FLOAT8");
        keyword("FULLTEXT");
        keyword("GENERAL");
        keyword("HIGH_PRIORITY");
        keyword("HOUR_MICROSECOND");
        keyword("HOUR_MINUTE");
        keyword("HOUR_SECOND");
        keyword("IGNORE");
        keyword("IGNORE_SERVER_IDS");
        keyword("INFILE");
        keyword("INNER");
        keyword("INOUT");
        keyword("INSENSITIVE");
        // INT1 to INT4 and INT8 are the numbered forms added here, along with plain INT earlier.
        // isKeyword("int5") becomes INT5, which is not in the set, and returns false.
        keyword("INT1");
        keyword("INT2");
        keyword("INT3");
        keyword("INT4");
        keyword("INT8");
        keyword("INTERVAL");
        keyword("ITERATE");
        keyword("JOIN");
        keyword("KEYS");
        keyword("LEADING");
        keyword("LEAVE");
        keyword("LEFT");
        keyword("LINEAR");
        keyword("LINES");
        keyword("LOAD");
        keyword("LOCALTIME");
        keyword("LOCALTIMESTAMP");
        keyword("LONGBLOB");
        keyword("LONGTEXT");
        keyword("LOW_PRIORITY");
        keyword("MASTER_HEARTBEAT_PERIOD");
        keyword("MASTER_SSL_VERIFY_SERVER_CERT");
        keyword("MATCH");
        keyword("MEDIUMBLOB");
        keyword("MEDIUMINT");
        keyword("MEDIUMTEXT");
        keyword("MIDDLEINT");
        keyword("MINUTE_MICROSECOND");
        keyword("MINUTE_SECOND");
        keyword("MODIFIES");
        keyword("NO_WRITE_TO_BINLOG");
        keyword("OPTIMIZE");
        keyword("OPTIONALLY");
        keyword("OUTER");
        keyword("OUTFILE");
        keyword("READS");
        keyword("READ_ONLY");
        keyword("READ_WRITE");
        keyword("REGEXP");
        keyword("REPEAT");
        keyword("REQUIRE");
        keyword("RESIGNAL");
        keyword("RESTRICT");
        keyword("RIGHT");
        keyword("RLIKE");
        keyword("SCHEMAS");
        keyword("SECOND_MICROSECOND");
        keyword("SENSITIVE");
        keyword("SEPARATOR");
        keyword("SHOW");
        keyword("SIGNAL");
        keyword("SLOW");
        keyword("SONAME");
        keyword("SPATIAL");
        keyword("SPECIFIC");
        keyword("SQLEXCEPTION");
        keyword("SQLWARNING");
        keyword("SQL_BIG_RESULT");
        keyword("SQL_CALC_FOUND_ROWS");
        keyword("SQL_SMALL_RESULT");
        keyword("SSL");
        keyword("STARTING");
        keyword("STRAIGHT_JOIN");
        keyword("TERMINATED");
        keyword("TINYBLOB");
        keyword("TINYINT");
        keyword("TINYTEXT");
        keyword("TRAILING");
        keyword("UNSIGNED");
        keyword("UPGRADE");
        keyword("UTC_DATE");
        keyword("UTC_TIME");
        keyword("UTC_TIMESTAMP");
        keyword("VARBINARY");
        keyword("VARCHARACTER");
        keyword("YEAR_MONTH");
        keyword("ZEROFILL");

        // SQL Server
        keyword("BREAK");
        // BREAK matches only as the whole word. "breaks", or any name that merely starts with
        // BREAK, returns false.
        keyword("BROWSE");
        keyword("BULK");
        keyword("CLUSTERED");
        keyword("CONTAINS");
        keyword("CONTAINSTABLE");
        keyword("DBCC");
        keyword("DENY");
        keyword("DISK");
        keyword("DUMMY");
        keyword("ERRLVL");
        keyword("FILLFACTOR");
        keyword("FREETEXT");
        keyword("FREETEXTTABLE");
        keyword("HOLDLOCK");
        keyword("IDENTITY");
        keyword("IDENTITY_INSERT");
        keyword("IDENTITYCOL");
        keyword("LINENO");
        keyword("NOCHECK");
        keyword("NONCLUSTERED");
        keyword("NULLIF");
        keyword("OFFSETS");
        keyword("OPENDATASOURCE");
        keyword("OPENQUERY");
        keyword("OPENROWSET");
        keyword("OPENXML");
        keyword("OVER");
        keyword("PRINT");
        keyword("PROC");
        keyword("RAISERROR");
        keyword("READTEXT");
        keyword("RECONFIGURE");
        keyword("REPLICATION");
        keyword("RESTORE");
        keyword("ROWCOUNT");
        keyword("ROWGUIDCOL");
        keyword("SAVE");
        keyword("SESSION_USER");
        keyword("SETUSER");
        keyword("SHUTDOWN");
        keyword("SYSTEM_USER");
        keyword("TEXTSIZE");
        keyword("TOP");
        keyword("TRAN");
        keyword("TSEQUAL");
        keyword("UPDATETEXT");
        keyword("WAITFOR");
        keyword("WRITETEXT");

        // These entries have no heading, but they go into the same single set as every group
        // above. The set keeps no record of which group a word came from, so a word from any group
        // counts as a keyword for every caller.
        keyword("EXTERNAL");
        keyword("PIVOT");
        keyword("SECURITYAUDIT");
        keyword("TABLESAMPLE");
        keyword("UNPIVOT");

        // MERGE matches in any letter case, for example "Merge" becomes MERGE and returns true.
        keyword("MERGE");

        // These are the initializer's final additions. Once they run, class initialization can
        // complete and the set is in the form every later lookup uses.
        keyword("POSITION");
        keyword("DESCRIPTION");

    }


    /**
     * Normalises one word to upper case and inserts it. It is called only from the static
     * initializer. A null argument would throw NullPointerException from toUpperCase and abort
     * class initialization. That surfaces as ExceptionInInitializerError on first use of the class
     * and NoClassDefFoundError on later uses.
     */
    private static void keyword(String k)
    {
        // The no-argument toUpperCase uses the JVM default locale. isKeyword makes the same call,
        // so stored words and queried names are converted under identical rules.
        DBKeywords.dbKeywordSet.add(k.toUpperCase());
    }


    /**
     * Case-insensitive membership test: the argument is upper-cased and then looked up. No
     * trimming or quote stripping is done, so a name with surrounding spaces or quotes does not
     * match. A null argument throws NullPointerException. For example, "Table" becomes TABLE,
     * which is present, so the result is true. "tables2" becomes TABLES2, which is absent, so the
     * result is false.
     */
    static boolean isKeyword(String k)
    {
        // contains() relies on String equality, so only an exact match of the whole upper-cased
        // text counts. A prefix such as "sel" becomes SEL, which is not in the set, and returns
        // false.
        return DBKeywords.dbKeywordSet.contains(k.toUpperCase());
    }

}
