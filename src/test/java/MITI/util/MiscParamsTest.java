/*
 * Parses a string of options into MiscParams, checks each value, edits the set and parses its
 * toString output again.
 */
package MITI.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

class MiscParamsTest
{
	@Test
	void optionsFlagsAndValues()
	{
		// A quoted value keeps its spaces. An option with no value reads as "". "-1" is taken as
		// the value of -n. LEVEL=3 is a key=value pair.
		MiscParams params = MiscParams.parse("-backup \"C:\\My Dir\" -cache.clear -cs c1, c2 -n -1 LEVEL=3");
		assertEquals("C:\\My Dir", params.getValue("-backup"));
		assertEquals("", params.getValue("-cache.clear"));
		assertEquals("c1, c2", params.getValue("-cs"));
		assertEquals("-1", params.getValue("-n"));
		assertEquals("3", params.getValue("LEVEL"));
		assertNull(params.getValue("-restore"));
		assertTrue(params.contains("-cache.clear"));
		// getKeys lists only the dash options, in the order they were parsed, and LEVEL is not
		// among them.
		assertEquals(List.of("-backup", "-cache.clear", "-cs", "-n"), List.copyOf(params.getKeys()));

		params.removeValue("-backup");
		params.addValue("-restore", "D:\\a b");
		// toString quotes "D:\a b" so the space survives a second parse.
		MiscParams again = MiscParams.parse(params.toString());
		assertNull(again.getValue("-backup"));
		assertEquals("D:\\a b", again.getValue("-restore"));
		assertEquals("c1, c2", again.getValue("-cs"));
		// A null string parses to an empty set rather than failing.
		assertTrue(MiscParams.parse(null).isEmpty());
	}
}
