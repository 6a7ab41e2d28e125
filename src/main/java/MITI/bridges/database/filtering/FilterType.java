package MITI.bridges.database.filtering;

/**
 * The level a filter names: databases, schemas or tables. A table filter may qualify its names
 * with their schema and database ("db.schema.table").
 */
public enum FilterType
{
	DATABASE, SCHEMA, TABLE
}
