/*
 * Declares one method that returns an options hash as a string.
 */
package MITI.bridges.jdbc4.Import.database.mimb;

public interface IOptionsHash
{

	String getOptionsHash();
}
