package MITI.bridges.glue.Import.function;

import MITI.bridges.glue.Import.function.parameter.ArgumentValue;

/**
 * Implementations look up arguments by name and return them as parsed value trees.
 */
public interface IArgumentProvider {
	/**
	 * return the value of the argument 'name'.
	 * return null if the argument is not specified.
	 */
	ArgumentValue getArgumentValue(String name);
}
