/*
 * Checks ParameterMatcher.match, which pairs a Function's parameters with a list of Pair arguments
 * and calls back once per binding. The bind helper records each callback as parameter name to
 * bound values, in binding order, and hands the overall result out through a one-element array.
 */
package MITI.code.analyzer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * How call arguments bind to a function's parameters: positional ones in order, the rest into a
 * "*" parameter, keywords by name or into a "**" parameter, missing ones from their defaults.
 */
class ParameterMatcherTest {

	/**
	 * Builds an unnamed atom whose value is the given text, used as an argument value.
	 */
	private static ExecutionAtom value(String value) {
		ExecutionAtom atom = new ExecutionAtom((String) null);
		atom.setValue(value);
		return atom;
	}

	private static Map<String, List<String>> bind(Function function, List<Pair> arguments, boolean[] valid) {
		Map<String, List<String>> bound = new LinkedHashMap<>();
		// A null target means no parameter took the argument, so the callback rejects it. A null
		// argument means the parameter falls back to its default, recorded as "default " plus that
		// value.
		valid[0] = ParameterMatcher.match(function, arguments, (target, argument) -> {
			if (target == null)
				return false;
			bound.computeIfAbsent(target.getName(), k -> new ArrayList<>()).add(argument != null ? argument.getValue() : "default " + target.getValue());
			// A parameter with neither argument nor default value is rejected.
			return argument != null || target.getValue() != null;
		});
		return bound;
	}

	@Test
	void positionalVariableAndKeywordArgumentsBind() {
		Function function = new Function("f", (short) 0);
		function.addParameter("a", "", null);
		function.addParameter("*rest", "", null);
		function.addParameter("key", "", "none");
		function.addParameter("**options", "", null);
		// Three positional values and one keyword "other" that names no declared parameter.
		List<Pair> arguments = List.of(new Pair(null, null, value("1")), new Pair(null, null, value("2")), new Pair(null, null, value("3")),
				new Pair("other", new ExecutionAtom("other"), value("4")));
		boolean[] valid = new boolean[1];
		Map<String, List<String>> bound = bind(function, arguments, valid);
		assertTrue(valid[0]);
		assertEquals(List.of("1"), bound.get("a"));
		assertEquals(List.of("2", "3"), bound.get("*rest"));
		assertEquals(List.of("4"), bound.get("**options"));
		// "key" receives no argument and gets its default "none".
		assertEquals(List.of("default none"), bound.get("key"));
	}

	@Test
	void aMissingRequiredArgumentOrAnExtraOneFails() {
		Function function = new Function("f", (short) 0);
		function.addParameter("a", "", null);
		function.addParameter("b", "", null);
		boolean[] valid = new boolean[1];
		// "b" has no argument and a null default, so the callback rejects it.
		bind(function, List.of(new Pair(null, null, value("1"))), valid);
		assertFalse(valid[0]);
		// The third value has no parameter left, so it arrives with a null target. The same array
		// is reused, and each call overwrites its result.
		bind(function, List.of(new Pair(null, null, value("1")), new Pair(null, null, value("2")), new Pair(null, null, value("3"))), valid);
		assertFalse(valid[0]);
	}
}
