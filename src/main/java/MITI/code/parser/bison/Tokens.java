package MITI.code.parser.bison;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Deque;
import java.util.Set;

/**
 * The stop sets of a parser skipping tokens after an error: the innermost set is on top; a block
 * opened while skipping pushes the one token that closes it.
 */
class Tokens {
	private final Deque<Set<Integer>> stops = new ArrayDeque<>();

	void push(Set<Integer> stop) {
		stops.push(stop);
	}

	void push(int code) {
		stops.push(Collections.singleton(code));
	}

	Set<Integer> peek() {
		return stops.peek();
	}

	boolean isEmpty() {
		return stops.isEmpty();
	}

	/**
	 * A token of the innermost stop set ends that set; the end of the input ends them all.
	 */
	void pop(int code) {
		if (stops.isEmpty())
			return;
		if (stops.peek().contains(code))
			stops.pop();
		else
			stops.clear();
	}
}
