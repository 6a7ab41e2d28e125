package MITI.bridges.jdbc4.Import.database;

import MITI.MIRException;
import MITI.bridges.sql.SqlFilterParser;
import MITI.messages.MIRModelBridge.BLIB;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Applies the schemas option (names separated by ';', with the '*' and '?' wildcards) to the
 * schemas a database holds.
 */
public class FilterValidator
{
	/**
	 * Lists the schemas of a database and drops those left out.
	 */
	public interface ISchemaNamesProvider
	{
		Set<String> getAllSchemaNames() throws MIRException;

		void clearFilteredSchemes(Set<String> filteredSchemeNames);
	}

	private final SqlFilterParser filter;
	private final boolean caseSensitive;

	public FilterValidator(String filterText)
	{
		this(filterText, false);
	}

	public FilterValidator(String filterText, boolean caseSensitive)
	{
		this.filter = new SqlFilterParser(filterText);
		this.caseSensitive = caseSensitive;
	}

	/**
	 * @param isClearFiltered whether the schemas that do not pass are dropped from the provider
	 * @return the schemas that pass the filter, in the provider's order (all of them for an empty
	 *     filter)
	 */
	public Set<String> validateSchema(ISchemaNamesProvider provider, boolean isClearFiltered) throws MIRException
	{
		Set<String> passed = new LinkedHashSet<>();
		Set<String> left = new LinkedHashSet<>();
		for (String name : provider.getAllSchemaNames())
		{
			(filter.matches(name, caseSensitive) ? passed : left).add(name);
		}
		for (String name : filter.getNames())
		{
			if (!SqlFilterParser.hasWildcards(name) && passed.stream().noneMatch(s -> SqlFilterParser.matches(name, s, caseSensitive)))
			{
				BLIB.DBG_DEBUG.log("The schema '" + name + "' is not found.");
			}
		}
		if (isClearFiltered && !left.isEmpty())
		{
			provider.clearFilteredSchemes(left);
		}
		return passed;
	}
}
