package MITI.bridges.oracle.odi11.Export;

import java.util.Locale;

/**
 * The texts that the repository accepts for the names of its objects: their length, and for codes
 * their letters (upper case, digits and '_').
 */
public class OdiStringValidator
{
	/** A kind of text of the repository. */
	public static class Kind
	{
		final int maxLength;
		final boolean code;

		Kind(int maxLength, boolean code)
		{
			this.maxLength = maxLength;
			this.code = code;
		}
	}

	public final Kind odiModelName = new Kind(100, false);
	public final Kind odiModelCode = new Kind(35, true);
	public final Kind odiDatastoreName = new Kind(128, false);
	public final Kind odiDatastoreAlias = new Kind(35, false);
	public final Kind odiColumnName = new Kind(128, false);
	public final Kind odiColumnDefaultValue = new Kind(100, false);
	public final Kind odiKeyName = new Kind(128, false);
	public final Kind odiReferenceName = new Kind(128, false);

	/** A text as the repository accepts it for a kind: a code in its letters, cut to the longest length. */
	public String getValidString(Kind kind, String text)
	{
		if (text == null)
			return "";
		String valid = kind.code ? text.toUpperCase(Locale.ROOT).replaceAll("[^A-Z0-9_]", "_") : text;
		return valid.length() > kind.maxLength ? valid.substring(0, kind.maxLength) : valid;
	}
}
