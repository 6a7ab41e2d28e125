package MITI.sdk.util;

import MITI.server.services.common.external.Entity;

/**
 * Formats paths of repository entities for display.
 */
public class PathUtil {

	public static final String SEPARATOR = "/";

	/**
	 * Returns the names of the entities of a path, from the root, separated by "/", e.g.
	 * "Sales/Design/Customer"; an empty or null path gives an empty string.
	 */
	public static String toDisplayString(Entity[] path) {
		StringBuilder result = new StringBuilder();
		if (path != null) {
			for (Entity entity : path) {
				if (result.length() > 0) {
					result.append(SEPARATOR);
				}
				result.append(entity.getName());
			}
		}
		return result.toString();
	}
}
