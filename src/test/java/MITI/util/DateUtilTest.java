/*
 * Checks that DateUtil's UTC and simple date formats read back what they write, and how each
 * parser handles bad input.
 */
package MITI.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class DateUtilTest
{
	@Test
	void datesReadBackAsWritten()
	{
		long time = 1706702405123L;
		assertEquals("2024-01-31T12:00:05.123Z", DateUtil.formatUtcDate(time));
		assertEquals(time, DateUtil.parseUtcDate(DateUtil.formatUtcDate(time)).getTime());
		assertEquals("2024-01-31 12:00:05", DateUtil.formatSimpleDate(time, true));
		// The simple format drops milliseconds, so parsing gives back 123 ms less than the
		// original time.
		assertEquals(time - 123, DateUtil.parseSimpleDate("2024-01-31 12:00:05", true).getTime());
		// Text in another pattern makes parseSimpleDate return null, while parseUtcDate throws on
		// bad text.
		assertNull(DateUtil.parseSimpleDate("31/01/2024", true));
		assertThrows(IllegalArgumentException.class, () -> DateUtil.parseUtcDate("yesterday"));
	}
}
