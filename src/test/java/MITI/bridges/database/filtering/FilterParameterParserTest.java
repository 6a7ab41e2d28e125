/*
 * Builds a FilterParameterParser from one filter text per level and checks which database, schema
 * and table names match accepts. It also checks the table text that getTablesText keeps and the
 * name that getFirstFullDatabaseName returns. Each test builds its own parser, so no state is
 * shared.
 */
package MITI.bridges.database.filtering;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * The database, schema and table filters of the database imports: ';' lists with the '*' and '?'
 * wildcards, table names qualified by their schema and database.
 */
class FilterParameterParserTest
{
	private static FilterParameterParser parser(String databases, String schemas, String tables)
	{
		FilterParameterParser parser = new FilterParameterParser();
		parser.parse(databases, FilterType.DATABASE);
		parser.parse(schemas, FilterType.SCHEMA);
		parser.parse(tables, FilterType.TABLE);
		return parser;
	}

	@Test
	void matchesWildcardsWithoutCase()
	{
		FilterParameterParser parser = parser("sales_*", "pub?ic; hr", "");
		assertTrue(parser.match("SALES_2024", "Public", "orders"));
		assertTrue(parser.match("sales_eu", "hr", "any"));
		assertFalse(parser.match("sales", "public", "orders"), "'*' after '_' needs the '_'");
		assertFalse(parser.match("sales_eu", "pubXXic", "orders"), "'?' is one character");
	}

	@Test
	void qualifiedTableNamesRestrictOnlyThemselves()
	{
		// The qualified entry admits orders only in shop and public, while the unqualified
		// customer* admits matching tables in any database and schema. getTablesText keeps just
		// the table parts, joined by ';' without spaces.
		FilterParameterParser parser = parser("", "", "shop.public.orders; customer*");
		assertTrue(parser.match("shop", "public", "orders"));
		assertFalse(parser.match("shop", "archive", "orders"));
		assertFalse(parser.match("other", "public", "orders"));
		assertTrue(parser.match("other", "archive", "customers"));
		assertEquals("orders;customer*", parser.getTablesText());
	}

	@Test
	void firstFullDatabaseNameSkipsWildcards()
	{
		assertEquals("shop", parser("sales_*; shop; hr", "", "").getFirstFullDatabaseName());
		assertNull(parser("sales_*", "", "").getFirstFullDatabaseName());
		assertNull(parser("", "", "").getFirstFullDatabaseName());
	}
}
