package MITI.util.csv;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * The form of a CSV file: its field separator, its quote character, its line end and its
 * encoding.
 */
public final class SimpleCsvOptions
{
	/** The form Excel reads and writes with US settings: comma, double quote, CR LF, UTF-8. */
	public static final SimpleCsvOptions EXCEL_US = new SimpleCsvOptions(',', '"', "\r\n", StandardCharsets.UTF_8);

	private final char separator;
	private final char quote;
	private final String lineEnd;
	private final Charset charset;

	public SimpleCsvOptions(char separator, char quote, String lineEnd, Charset charset)
	{
		this.separator = separator;
		this.quote = quote;
		this.lineEnd = lineEnd;
		this.charset = charset;
	}

	public char getSeparator()
	{
		return separator;
	}

	public char getQuote()
	{
		return quote;
	}

	public String getLineEnd()
	{
		return lineEnd;
	}

	public Charset getCharset()
	{
		return charset;
	}
}
