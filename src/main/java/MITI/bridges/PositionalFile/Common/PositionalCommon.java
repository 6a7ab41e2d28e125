package MITI.bridges.PositionalFile.Common;

import java.util.ArrayList;

/**
 * Common utility methods for Positional file bridges.
 *
 */
public class PositionalCommon
{
	/**
	 * The expected headers
	 */
	public static ArrayList<String> header = new ArrayList<String>();

	/**
	 * Fixed column order of a definition file; it matches the token positions the import reads:
	 * name, offset, width, data type, comment.
	 */
	static
	{
		header.add("column name");
		header.add("offset");
		header.add("width");
		header.add("data type");
		header.add("comment");
	}

	/**
	 * Delimiter to be used while parsing the File.
	 */
	public static  String DELIMITERS = ",";
	
	/**
	 * Generic method to parse the input string using the available delimiters.
	 * 
	 * @param s
	 *            The string to parse
	 * @return an array of Strings with parsed tokens
	 */
	public static String[] stringTokenizer(String s)
	{
		// String.split treats DELIMITERS as a regular expression and drops trailing empty fields,
		// so "name," yields one token, not two.
		return s.split(DELIMITERS);
	}

}
