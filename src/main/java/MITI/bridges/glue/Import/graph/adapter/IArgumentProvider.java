package MITI.bridges.glue.Import.graph.adapter;

/**
 * Returns raw argument strings without parsing them into value trees.
 */
public interface IArgumentProvider {
	/**
	 * return the argument 'name' as a string.
	 * return null if the argument is not specified.
	 */
	String getArgumentValue(String name);
}
