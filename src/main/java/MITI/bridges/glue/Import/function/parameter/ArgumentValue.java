/*
 * Abstract argument value with an optional name, a scalar string and a child list, plus a lookup
 * that picks a named child out of that list.
 */
package MITI.bridges.glue.Import.function.parameter;

import java.util.List;
import java.util.Optional;

public abstract class ArgumentValue {

	public abstract String getName();

	public abstract String getValue();

	public abstract List<ArgumentValue> getValueList();

	/**
	 * Returns the first non-null child whose name equals name, or null when there is no child list
	 * or no child matches.
	 */
	public ArgumentValue getNamedValueFromPair(String name) {

		List<ArgumentValue> lst = getValueList();

		if (lst != null) {
			Optional<ArgumentValue> match = lst.stream().filter(v -> v != null && name.equals(v.getName())).findFirst();

			if (match.isPresent()) {
				return match.get();
			}
		}
		return null;
	}
}
