package MITI.bridges.atlas.export.types.utils;

import java.util.Locale;

/**
 * The names of Atlas types, attributes and relationship ends made from the names of profile
 * entities and properties.
 */
public final class NameUtils {

	private NameUtils() {
	}

	/**
	 * The name in lower case, its runs of other characters than letters and digits as one "_":
	 * "Table Column" gives "table_column".
	 */
	public static String toTypeName(String name) {
		String typeName = name.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "_");
		return typeName.replaceAll("^_+|_+$", "");
	}

	/**
	 * The words of the name joined, the first in lower case and the others capitalized: "Data
	 * Type" gives "dataType"; a name of one word keeps its case after the first letter
	 * ("isUpdatable").
	 */
	public static String toAttributeName(String name) {
		StringBuilder result = new StringBuilder();
		for (String word : name.trim().split("[^A-Za-z0-9]+")) {
			if (word.isEmpty()) {
				continue;
			}
			if (result.length() == 0) {
				result.append(Character.toLowerCase(word.charAt(0))).append(word.substring(1));
			} else {
				result.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
			}
		}
		return result.toString();
	}

	/**
	 * The type name without its prefix and the "_" after it ("hive_table" with the prefix "hive"
	 * gives "table"); a name without the prefix is given back as it is.
	 */
	public static String extractPureEntityName(String typeName, String prefix) {
		if (prefix != null && !prefix.isEmpty() && typeName.toLowerCase(Locale.ROOT).startsWith(prefix.toLowerCase(Locale.ROOT) + "_")) {
			return typeName.substring(prefix.length() + 1);
		}
		return typeName;
	}

	/**
	 * The English plural of a name: "columns", "properties", "indexes"; a name already ending in
	 * "s" is kept.
	 */
	public static String getPluralForm(String name) {
		if (name.isEmpty() || name.endsWith("s")) {
			return name;
		}
		if (name.endsWith("x") || name.endsWith("ch") || name.endsWith("sh")) {
			return name + "es";
		}
		if (name.endsWith("y") && name.length() > 1 && "aeiou".indexOf(name.charAt(name.length() - 2)) < 0) {
			return name.substring(0, name.length() - 1) + "ies";
		}
		return name + "s";
	}
}
