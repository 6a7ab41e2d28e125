/*
 * Checks message literals end to end: one literal collection defines a message with three argument
 * slots and a text that refers to other literals. The tests log that message at every level
 * through a buffered handler, resolve the references, and format texts and level names directly.
 * The logger is static state, so each test is followed by a reset.
 */
package MITI.util.text;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import MITI.util.log.BufferedLogEventHandler;
import MITI.util.log.LogEvent;
import MITI.util.log.LogEventHandler;
import MITI.util.log.MIRLogger;

class MessageLiteralTest
{
	static class TestLiterals extends TextLiteralCollection
	{
		TestLiterals()
		{
			super("MessageLiteralTest");
		}
	}

	/**
	 * Known by the name MessageLiteralTest, which is what lets REF reach COPY as
	 * ${MessageLiteralTest.copy}.
	 */
	static final TextLiteralCollection COLLECTION = new TestLiterals();
	static final TextLiteralCollection.TextLiteral COPY = COLLECTION.new TextLiteral("copy", "Copying '{0}' to {1} ({2})");
	static final TextLiteralCollection.TextLiteral REF = COLLECTION.new TextLiteral("ref",
			"This ${BridgeLib.import_bridge_name} reads ${MessageLiteralTest.copy}, not ${MODEL_BRIDGE_HOME} or ${Nowhere.key}");

	@AfterEach
	void clearLogger()
	{
		// MIRLogger keeps its handlers and levels in static state, so resetting them here stops
		// one test's handler and DEBUG level from reaching the next.
		MIRLogger.clear();
		MIRLogger.setGlobalLevel(MIRLogger.INFO);
	}

	@Test
	void messageOfEachLevelReachesTheHandlerWithCodeAndArguments()
	{
		BufferedLogEventHandler handler = new BufferedLogEventHandler();
		MIRLogger logger = MIRLogger.init(new LogEventHandler[] { handler });
		// Lowered to DEBUG so that every level of the loop reaches the handler, as the count of 7
		// below requires.
		logger.setLocalLevel(MIRLogger.DEBUG);
		for (MessageLiteral.MessageLevel level : MessageLiteral.MessageLevel.values())
		{
			new MessageLiteral("TEST_" + level.name(), COPY, level).log(logger, "a.txt", "b", 3);
		}
		// the current thread's logger, with a stack trace
		new MessageLiteral("TEST_E0001", COPY, MessageLiteral.MessageLevel.ERROR).log(new IllegalStateException("boom"), "x", "y", "z");

		List<LogEvent> events = handler.getEvents();
		// Six events come from the loop and one from the exception overload, which therefore also
		// reaches the handler given to init.
		assertEquals(7, events.size());
		for (int i = 0; i < 6; i++)
		{
			MessageLiteral.MessageLevel level = MessageLiteral.MessageLevel.values()[i];
			assertEquals("TEST_" + level.name(), events.get(i).getCode());
			assertEquals(level.getValue(), events.get(i).getLevel());
			assertEquals("Copying 'a.txt' to b (3)", events.get(i).getText());
		}
		assertEquals("Copying 'x' to y (z)", events.get(6).getText());
		assertTrue(events.get(6).getStackTrace().contains("boom"));
		assertTrue(events.get(5).getSequenceNumber() < events.get(6).getSequenceNumber());
	}

	@Test
	void referencesResolveAcrossCollections()
	{
		// Only references that name a known collection and key are replaced, and by COPY's raw
		// text, so its slots stay unfilled.
		assertEquals("This import bridge reads Copying '{0}' to {1} ({2}), not ${MODEL_BRIDGE_HOME} or ${Nowhere.key}", REF.getText());
		// the text as written stays the literal's id
		assertTrue(REF.getId().startsWith("This ${BridgeLib.import_bridge_name}"));
		assertNotNull(TextLiteralCollection.getCollection("BridgeLib"));
		assertNull(COLLECTION.getLiteral("missing"));
	}

	@Test
	void formatKeepsWhatIsNotAnArgumentSlot()
	{
		// {0} becomes 1; {9} has no argument, {x} is not a number and the quoted group is not a
		// slot, so those three stay as written.
		assertEquals("{'a'|'b'} 1 {9} {x}", MessageLiteral.format("{'a'|'b'} {0} {9} {x}", new Object[] { 1 }));
		assertEquals("FATAL", MessageLiteral.convertLevelToText(0));
		assertEquals("DEBUG", MessageLiteral.convertLevelToText(7));
		assertEquals(MIRLogger.WARNING, MessageLiteral.convertTextToLevel("WARNING"));
	}
}
