package MITI.code.parser.bison;

import java.util.ArrayList;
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
	 * The kinds of elements a statement refers to: a definition (..._DEFINITION) and the parts that
	 * follow it (its name, the object it refers to, ...).
	 */
	public enum ElementType {
		DATABASE, SCHEMA, TABLE, VIEW, COLUMN, INDEX, PRIMARY_KEY, UNIQUE_KEY, FOREIGN_KEY, SEQUENCE, SYNONYM, TRIGGER, PROCEDURE, FUNCTION,
		SYNONYM_DEFINITION, PUBLIC_SYNONYM_DEFINITION, SYNONYM_DEFINITION_NAME, SYN_REF_OBJECT_NAME,
		SCHEMA_DEFINITION, TABLE_DEFINITION, VIEW_DEFINITION, MATERIALIZED_VIEW_DEFINITION, COLUMN_DEFINITION, PRIMARY_KEY_DEFINITION,
		UNIQUE_KEY_DEFINITION, FOREIGN_KEY_DEFINITION, INDEX_DEFINITION, COMMENT_DEFINITION, PACKAGE_DEFINITION, PROCEDURE_DEFINITION,
		FUNCTION_DEFINITION,
		PACKAGE, DATA_TYPE, NOT_NULL, DEFAULT_VALUE, REF_TABLE, REF_COLUMN, QUERY, COMMENT, ARGUMENT, BODY, LOCATION;

		/**
		 * Whether the element is a definition, which takes the parts that follow it as references.
		 */
		public boolean isDefinition() {
			return name().endsWith("_DEFINITION");
		}
	}

	/**
	 * A reference of a statement to an element: its kind, its (qualified) name parts, and the
	 * references folded into it (the parts of a definition).
	 */
	public static class Message {
		private final ElementType key;
		private final List<String> names;
		private final List<Message> references = new ArrayList<>();

		public Message(ElementType key, String... names) {
			this.key = key;
			this.names = names != null ? Arrays.asList(names) : Collections.emptyList();
		}

		public ElementType getKey() {
			return key;
		}

		public List<String> getNames() {
			return Collections.unmodifiableList(names);
		}

		public List<Message> getReferences() {
			return Collections.unmodifiableList(references);
		}

		/**
		 * Folds a message into this one: a definition takes the parts that are not definitions
		 * themselves (and gives this message); anything else is not folded (null).
		 */
		public Message addReference(Message message) {
			if (message == null || key == null || !key.isDefinition() || (message.key != null && message.key.isDefinition()))
				return null;
			references.add(message);
			return this;
		}

		@Override
		public String toString() {
			return key + " " + String.join(".", names) + (references.isEmpty() ? "" : " " + references);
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
