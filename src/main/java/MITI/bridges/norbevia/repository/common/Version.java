package MITI.bridges.norbevia.repository.common;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A version of a Norbevia server (as its dispatcher reports it, such as "10.2.2" or "8.4.27.60")
 * or of a report specification: its numbers. Versions compare by their major and minor numbers,
 * the fix packs of a version being that version (8.2.31 is 8.2; a missing number counts as 0).
 */
public class Version implements Comparable<Version>
{
	/** Must stay above the versions: static fields initialise in source order. */
	private static final Pattern NUMBERS = Pattern.compile("\\d+(\\.\\d+)*");

	/** ReportNet 1.0 */
	public static final Version V100 = new Version("1.0.0");
	/** ReportNet 1.1 */
	public static final Version V110 = new Version("1.1.0");
	/** Norbevia 8.0 */
	public static final Version V800 = new Version("8.0.0");
	/** Norbevia 8.1 */
	public static final Version V810 = new Version("8.1.0");
	/** Norbevia 8.2 */
	public static final Version V820 = new Version("8.2.0");
	/** Norbevia 8.3 */
	public static final Version V830 = new Version("8.3.0");
	/** Norbevia 10.1 */
	public static final Version V1010 = new Version("10.1.0");
	/** Norbevia 11.0 */
	public static final Version V1100 = new Version("11.0.0");

	private final int[] numbers;

	/**
	 * The version of a text: its first run of numbers separated by dots ("c8 (8.4.27)" gives
	 * 8.4.27); a text without a number gives version 0.
	 */
	public Version(String version)
	{
		Matcher matcher = NUMBERS.matcher(version == null ? "" : version);
		if (matcher.find())
		{
			String[] parts = matcher.group().split("\\.");
			numbers = new int[parts.length];
			for (int i = 0; i < parts.length; i++)
				numbers[i] = Integer.parseInt(parts[i]);
		}
		else
		{
			numbers = new int[] { 0 };
		}
	}

	@Override
	public int compareTo(Version other)
	{
		for (int i = 0; i < 2; i++)
		{
			int number = i < numbers.length ? numbers[i] : 0;
			int otherNumber = i < other.numbers.length ? other.numbers[i] : 0;
			if (number != otherNumber)
				return number < otherNumber ? -1 : 1;
		}
		return 0;
	}

	@Override
	public String toString()
	{
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < numbers.length; i++)
		{
			if (i > 0)
				text.append('.');
			text.append(numbers[i]);
		}
		return text.toString();
	}
}
