package MITI.code.parser.bison;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * What a parser tells about a script: each statement (its type, name and text), then the elements
 * it refers to, and the errors met.
 */
public abstract class ParserObserverBase {

	/**
	 * The kinds of statements.
	 */
	public enum StatementType {
		UNKNOWN, CREATE, ALTER, DROP, RENAME, COMMENT, GRANT, INSERT, UPDATE, DELETE, MERGE, SELECT, USE, SET
	}

	/**
	 * The kinds of elements a statement refers to.
	 */
	public enum ElementType {
		DATABASE, SCHEMA, TABLE, VIEW, COLUMN, INDEX, PRIMARY_KEY, UNIQUE_KEY, FOREIGN_KEY, SEQUENCE, SYNONYM, TRIGGER, PROCEDURE, FUNCTION
	}

	/**
	 * A reference of a statement to an element: its type and its (qualified) name parts.
	 */
	public static class Message {
		private final ElementType type;
		private final List<String> names;

		public Message(ElementType type, String... names) {
			this.type = type;
			this.names = names != null ? Arrays.asList(names) : Collections.emptyList();
		}

		public ElementType getType() {
			return type;
		}

		public List<String> getNames() {
			return Collections.unmodifiableList(names);
		}

		/**
		 * Folds another reference into this one: the same element met again folds (and gives this
		 * message); another element does not (null).
		 */
		public Message addReference(Message message) {
			return message != null && message.type == type && message.names.equals(names) ? this : null;
		}

		@Override
		public String toString() {
			return type + " " + String.join(".", names);
		}
	}

	/**
	 * A statement parsed: its type, its name (the element it creates or changes) and its text.
	 */
	public abstract void notify(StatementType type, String name, String text);

	/**
	 * An element the last statement refers to.
	 */
	public abstract void notify(Message message);

	/**
	 * An error met while parsing.
	 */
	public abstract void reportError(ParserError error);
}
