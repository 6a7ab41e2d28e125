/*
 * Recognises and strips the scheme prefixes of local and cloud file system paths.
 */
package MITI.bridges.file.common.utils;

import java.util.regex.Pattern;

public class SystemPathMatcher
{
	public static final Pattern commonPathPattern = Pattern.compile("(gs:|s3a:|file:|hdfs:|webhdfs:|wasb:|wasbs:|adl:|abfs:)([/]+)([^/]+)(.*)");

	public static String[] systemPrefixes = new String[] { 
		"gs:", 
		"hdfs:",
		"s3a:",
		"file:",
		"webhdfs:",
		"wasb:",
		"wasbs:",
		"adl:",
		"abfs:",
		"abfss:"
	};

	public static boolean startsWithSystemPrefix(String inputString)
	{
		for (String prefix : systemPrefixes)
		{
			if (inputString.startsWith(prefix))
			{
				return true;
			}
		}
		
		return false;
	}

	public static String excludeSystemPrefix(String inputString)
	{		
		for (String prefix : systemPrefixes)
		{
			if (inputString.startsWith(prefix))
			{
				return inputString.substring(prefix.length());
			}
		}
		
		return inputString;
	}
}
