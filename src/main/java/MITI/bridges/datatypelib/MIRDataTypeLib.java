package MITI.bridges.datatypelib;

import MITI.sdk.MIRSystemPackage;

/**
 * Helpers for the data stores of models and the data types as written in SQL.
 */
public final class MIRDataTypeLib {

	private MIRDataTypeLib() {
	}

	/**
	 * Records the data store (type and version) of a model or a store connection.
	 */
	public static void setDataStore(MIRSystemPackage systemPackage, MIRDataStoreVersion dataStore) {
		systemPackage.setSystemType(dataStore.getDataStoreType());
		systemPackage.setSystemMajorVersion(dataStore.getMajorVersion());
		systemPackage.setSystemMinorVersion(dataStore.getMinorVersion());
		systemPackage.setSystemReleaseVersion(dataStore.getReleaseVersion());
	}

	/**
	 * The data store recorded by a model or a store connection (not valid when it records none).
	 */
	public static MIRDataStoreVersion getDataStore(MIRSystemPackage systemPackage) {
		return new MIRDataStoreVersion(systemPackage.getSystemType(), systemPackage.getSystemMajorVersion(),
				systemPackage.getSystemMinorVersion(), systemPackage.getSystemReleaseVersion());
	}

	/**
	 * An Oracle interval type with its precisions: the leading precision follows the prefix and
	 * the fractional seconds precision follows SECOND, e.g. "interval day(2) to second(6)" or
	 * "interval year(4) to month". A precision of 0 is left out.
	 *
	 * @param storeDatatype the interval type, e.g. "interval day to second"
	 * @param prefix its leading part, e.g. "interval day"
	 */
	public static String formatOracleInterval(String storeDatatype, String prefix, int length, int scale) {
		String rest = storeDatatype.length() >= prefix.length() ? storeDatatype.substring(prefix.length()) : "";
		String result = prefix + (length > 0 ? "(" + length + ")" : "") + rest;
		if (scale > 0 && rest.trim().toLowerCase().endsWith("second")) {
			result += "(" + scale + ")";
		}
		return result;
	}

	/**
	 * A data type as written in SQL, e.g. "DECIMAL(10, 2)" or "VARCHAR(MAX)", split into its name,
	 * its length (precision) and its scale.
	 */
	public static class MIRParsedType {
		private final String typeName;
		private final String length;
		private final String scale;

		private MIRParsedType(String typeName, String length, String scale) {
			this.typeName = typeName;
			this.length = length;
			this.scale = scale;
		}

		public static MIRParsedType parseSqlType(String text) {
			int open = text.indexOf('(');
			int close = text.lastIndexOf(')');
			if (open < 0 || close < open) {
				return new MIRParsedType(text.trim(), "", "");
			}
			String[] arguments = text.substring(open + 1, close).split(",");
			String name = (text.substring(0, open) + " " + text.substring(close + 1)).trim().replaceAll("\\s+", " ");
			return new MIRParsedType(name, arguments[0].trim(), arguments.length > 1 ? arguments[1].trim() : "");
		}

		public String getTypeName() {
			return typeName;
		}

		public String getLength() {
			return length;
		}

		public String getScale() {
			return scale;
		}

		/**
		 * The length as a number: 0 when none is given, -1 for MAX.
		 *
		 * @throws NumberFormatException when the length is not a number
		 */
		public int getIntLength() {
			return toInt(length);
		}

		/**
		 * The scale as a number: 0 when none is given.
		 *
		 * @throws NumberFormatException when the scale is not a number
		 */
		public int getIntScale() {
			return toInt(scale);
		}

		private static int toInt(String value) {
			if (value.isEmpty()) {
				return 0;
			}
			return value.equalsIgnoreCase("max") ? -1 : Integer.parseInt(value.replaceAll("(?i)\\s*(byte|char)$", ""));
		}
	}
}
