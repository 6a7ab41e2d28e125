package MITI.util.csv;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a CSV file line by line, as {@link SimpleCsvWriter} writes it: a quoted field may hold
 * the separator, line breaks and doubled quotes. An empty field reads as an empty string.
 */
public class SimpleCsvReader implements Closeable
{
	private final SimpleCsvOptions options;
	private final Reader reader;
	private int next;

	public SimpleCsvReader(File file, SimpleCsvOptions options) throws IOException
	{
		this.options = options;
		this.reader = Files.newBufferedReader(file.toPath(), options.getCharset());
		try
		{
			this.next = reader.read();
			// a byte order mark, as Excel writes, is not part of the first field
			if (next == '\uFEFF')
			{
				next = reader.read();
			}
		}
		catch (IOException e)
		{
			reader.close();
			throw e;
		}
	}

	/**
	 * Reads the next line of fields.
	 *
	 * @return the fields, or null at the end of the file
	 * @throws IOException when the file cannot be read, or a quoted field is not closed
	 */
	public List<String> getNextLine() throws IOException
	{
		if (next < 0)
		{
			return null;
		}
		char separator = options.getSeparator();
		char quote = options.getQuote();
		List<String> fields = new ArrayList<String>();
		StringBuilder field = new StringBuilder();
		boolean quoted = false;
		while (true)
		{
			int c = next;
			next = c < 0 ? c : reader.read();
			if (quoted)
			{
				if (c < 0)
				{
					throw new IOException("CSV field not closed by a quote");
				}
				if (c == quote && next == quote)
				{
					field.append(quote);
					next = reader.read();
				}
				else if (c == quote)
				{
					quoted = false;
				}
				else
				{
					field.append((char) c);
				}
			}
			else if (c == quote)
			{
				quoted = true;
			}
			else if (c == separator)
			{
				fields.add(field.toString());
				field.setLength(0);
			}
			else if (c < 0 || c == '\n' || c == '\r')
			{
				if (c == '\r' && next == '\n')
				{
					next = reader.read();
				}
				fields.add(field.toString());
				return fields;
			}
			else
			{
				field.append((char) c);
			}
		}
	}

	@Override
	public void close() throws IOException
	{
		reader.close();
	}
}
