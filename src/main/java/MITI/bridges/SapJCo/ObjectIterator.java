package MITI.bridges.SapJCo;

import MITI.MIRException;

import java.util.Iterator;

/**
 * The rows of a SAP table, each split into its tab separated columns, read from a file or from
 * the SAP system. Until open succeeds, next and hasNext see no data.
 */
public interface ObjectIterator extends Iterator<String[]> {
	/**
	 * Whether the rows can be read.
	 */
	boolean check();

	/**
	 * Opens the rows; with throwOnError false, a failure leaves no rows.
	 */
	void open(boolean throwOnError) throws MIRException;

	void close();

	/**
	 * The row that the last next (or hasNext) read.
	 */
	String[] current();
}
