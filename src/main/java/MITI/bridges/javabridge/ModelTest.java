package MITI.bridges.javabridge;

import MITI.MIRException;

/**
 * A bridge that can test its options (the connection, the input files) without importing.
 */
public interface ModelTest {

	/**
	 * @return false when the test fails
	 */
	boolean test(BridgeOptions options) throws MIRException;
}
