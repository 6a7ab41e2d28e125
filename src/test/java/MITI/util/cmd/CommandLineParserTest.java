/*
 * JUnit builds a new instance for each test method, so every test starts with fresh options.
 * Within one test, the options carry state between process calls. The first test reads flags,
 * repeated values and typed values. The second checks that each bad command line throws, and that
 * a later call replaces the state left by earlier ones.
 */
package MITI.util.cmd;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

class CommandLineParserTest
{
	private final HelpOption help = new HelpOption();
	private final FlagOption pid = new FlagOption(new String[] { "-X", "--pid" }, "print the PID");
	private final RepeatableOption importOption = new RepeatableOption(new String[] { "-o", "--importOption" }, "import option");
	private final Option level = new Option(new String[] { "-c", "--consistency" }, "level", TypedOption.Type.INT);
	private final MandatoryOption source = new MandatoryOption(new String[] { "-s", "--src" }, "source", TypedOption.Type.FILE);
	/**
	 * process matches arguments only against this array, so an option left out of it counts as
	 * unknown.
	 */
	private final CommandLineOption[] options = { help, pid, importOption, level, source };

	@Test
	void readsFlagsRepeatedAndTypedValues()
	{
		// Short and long names can be mixed. The two import options are collected in the order
		// given, and "-2" is taken as the value of -c.
		CommandLineParser.process(new String[] { "-s", "a.xml", "--pid", "-o", "A=1", "-c", "-2", "--importOption", "B=2" }, 0, options);
		assertTrue(pid.isSet());
		assertEquals(List.of("A=1", "B=2"), importOption.getValues());
		assertEquals(-2, level.getIntValue());
		assertEquals("a.xml", source.getFileValue().getPath());
		assertFalse(help.isSet());
	}

	@Test
	void refusesWrongCommandLines()
	{
		// unknown option, missing value (end, or another option), wrong type, repeated, mandatory left out
		String[][] wrong = {
			{ "-s", "a", "-z" },
			{ "-s", "a", "-c" },
			{ "-s", "a", "-c", "-X" },
			{ "-s", "a", "-c", "two" },
			{ "-s", "a", "-s", "b" },
			{ "-X" } };
		for (String[] args : wrong)
		{
			// The joined arguments appear in the failure message, so it shows which command line
			// was wrongly accepted.
			assertThrows(IllegalArgumentException.class, () -> CommandLineParser.process(args, 0, options), String.join(" ", args));
		}
		// help needs no mandatory option, and a new command line forgets the last one
		CommandLineParser.process(new String[] { "-h" }, 0, options);
		// -h alone passes even though -s is mandatory. source reads as unset although earlier
		// lines in this test set it.
		assertTrue(help.isSet());
		assertFalse(source.isSet());
	}
}
