package MITI.util.csv;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * Writes a CSV file line by line. A field is quoted when it holds the separator, the quote, a
 * line break, or white space at an end; a quote inside it is doubled. A null field is written
 * empty.
 */
public class SimpleCsvWriter implements Closeable
{
	private final SimpleCsvOptions options;
	private final Writer writer;

	/**
	 * Creates (or replaces) a CSV file.
	 */
	public SimpleCsvWriter(File file, SimpleCsvOptions options) throws IOException
	{
		this.options = options;
		this.writer = Files.newBufferedWriter(file.toPath(), options.getCharset());
	}

	/** Writes a line of fields. */
	public void printLine(String[] fields) throws IOException
	{
		printLine(Arrays.asList(fields));
	}

	/** Writes a line of fields, in the order of the collection. */
	public void printLine(Iterable<String> fields) throws IOException
	{
		StringBuilder line = new StringBuilder();
		boolean first = true;
		for (String field : fields)
		{
			if (!first)
			{
				line.append(options.getSeparator());
			}
			first = false;
			appendField(line, field);
		}
		writer.write(line.append(options.getLineEnd()).toString());
	}

	@Override
	public void close() throws IOException
	{
		writer.close();
	}

	private void appendField(StringBuilder line, String field)
	{
		if (field == null || field.isEmpty())
		{
			return;
		}
		char quote = options.getQuote();
		boolean quoted = Character.isWhitespace(field.charAt(0)) || Character.isWhitespace(field.charAt(field.length() - 1));
		for (int i = 0; i < field.length() && !quoted; i++)
		{
			char c = field.charAt(i);
			quoted = c == options.getSeparator() || c == quote || c == '\n' || c == '\r';
		}
		if (!quoted)
		{
			line.append(field);
			return;
		}
		line.append(quote);
		for (int i = 0; i < field.length(); i++)
		{
			char c = field.charAt(i);
			if (c == quote)
			{
				line.append(quote);
			}
			line.append(c);
		}
		line.append(quote);
	}
}
