package MITI.bridges.oracle.owbomb.owb;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import MITI.util.log.MIRLogger;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The rules of the OMB*Plus engine: how its answers (Tcl lists) are read, and how names and
 * descriptions are fitted to OWB before they are sent.
 */
class OwbEngineTest {

	@AfterEach
	void clear() {
		MIRLogger.clear();
	}

	@Test
	void readsTheElementsOfATclList() {
		assertArrayEquals(new String[] { "A", "b c", "", "x{y}", "q r", "t\"u" },
				OwbEngine.parseTclList(" A {b c} {} {x{y}} \"q r\" t\\\"u "));
		// a braced element keeps its backslashes, a bare one loses them
		assertArrayEquals(new String[] { "a\\}b", "c d" }, OwbEngine.parseTclList("{a\\}b} c\\ d"));
	}

	@Test
	void fitsNamesAndDescriptionsToOwb() {
		OwbEngine engine = new OwbEngine(null);
		assertEquals("ORDER_LINES", engine.adjOwbPhysicalName(" order-lines "));
		assertEquals("N2ND_TABLE", engine.adjOwbPhysicalName("2nd table"));
		assertEquals("TABLE_R", engine.adjOwbPhysicalName("Table"));
		assertEquals("A23456789012345678901234567890", engine.adjOwbPhysicalName("a2345678901234567890123456789012"));
		assertEquals("", engine.adjOwbPhysicalName("--"));
		assertEquals("it s  a   b  test", engine.adjOwbDesc("it's [a] {b} test"));
	}
}
