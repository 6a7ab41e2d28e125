package MITI.util.text;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A named collection of text literals, each under a key. A collection registers itself under its
 * name when it is constructed; its literals are made as inner TextLiterals of it:
 * <pre>
 * private static TextLiteralCollection COLLECTION = new XxxLiterals();   // super("Xxx")
 * public static final TextLiteral FOO = COLLECTION.new TextLiteral("foo", "Text of {0}");
 * </pre>
 * A text may refer to a literal of any collection as ${Collection.key}: the reference is replaced
 * by that literal's text when the text is read. A collection that is not loaded yet is looked for
 * as the class MITI.literals.&lt;Collection&gt;Literals. A reference that names no literal stays
 * as written, as do ${NAME} forms without a collection (for instance ${MODEL_BRIDGE_HOME}).
 */
public abstract class TextLiteralCollection
{
	private static final Map<String, TextLiteralCollection> collections = new ConcurrentHashMap<String, TextLiteralCollection>();
	private static final Pattern REFERENCE = Pattern.compile("\\$\\{([A-Za-z0-9_]+)\\.([A-Za-z0-9_]+)\\}");
	/** References followed within one another before giving up (a loop of references). */
	private static final int MAX_DEPTH = 16;

	private final String name;
	private final Map<String, TextLiteral> literals = new ConcurrentHashMap<String, TextLiteral>();

	protected TextLiteralCollection(String name)
	{
		this.name = name;
		collections.put(name, this);
	}

	public String getName()
	{
		return name;
	}

	/**
	 * The literal of this collection under the key, or null when there is none.
	 */
	public TextLiteral getLiteral(String key)
	{
		return literals.get(key);
	}

	/**
	 * The collection registered under the name, loading MITI.literals.&lt;name&gt;Literals when
	 * none is yet; null when there is no such collection. A message class' prefix() is the name
	 * of the collection holding its texts.
	 */
	public static TextLiteralCollection getCollection(String name)
	{
		TextLiteralCollection collection = collections.get(name);
		if (collection == null)
		{
			try
			{
				Class.forName("MITI.literals." + name + "Literals", true, TextLiteralCollection.class.getClassLoader());
			}
			catch (ClassNotFoundException | LinkageError e)
			{
				return null;
			}
			collection = collections.get(name);
		}
		return collection;
	}

	/**
	 * The text with its ${Collection.key} references replaced by the texts they name.
	 */
	static String resolve(String text, int depth)
	{
		if (text == null || text.indexOf("${") < 0 || depth > MAX_DEPTH)
		{
			return text;
		}
		Matcher m = REFERENCE.matcher(text);
		StringBuilder buf = new StringBuilder(text.length());
		int last = 0;
		while (m.find())
		{
			TextLiteralCollection collection = getCollection(m.group(1));
			TextLiteral literal = collection != null ? collection.getLiteral(m.group(2)) : null;
			buf.append(text, last, m.start());
			buf.append(literal != null ? resolve(literal.getId(), depth + 1) : m.group());
			last = m.end();
		}
		buf.append(text, last, text.length());
		return buf.toString();
	}

	/**
	 * One text of the collection, under its key.
	 */
	public class TextLiteral
	{
		private final String key;
		private final String text;

		public TextLiteral(String key, String text)
		{
			this.key = key;
			this.text = text;
			literals.put(key, this);
		}

		public String getKey()
		{
			return key;
		}

		/**
		 * The text as written, references unresolved: the value that stands for this literal, for
		 * instance the value of an enumerated bridge option.
		 */
		public String getId()
		{
			return text;
		}

		/**
		 * The text, its ${Collection.key} references resolved.
		 */
		public String getText()
		{
			return resolve(text, 0);
		}

		public TextLiteralCollection getCollection()
		{
			return TextLiteralCollection.this;
		}

		@Override
		public String toString()
		{
			return getText();
		}
	}
}
