/*
 * Chooses, from a list of partition path patterns, the one that matches a file path, then uses it
 * to derive the dataset folder, dataset name and column names for that file. In a pattern, a
 * [name] marks the dataset segment and each {name} marks a column segment. For matching,
 * resolvePatterns turns the markers into text or wildcards and createRegexFromGlob turns the glob
 * into an anchored regex. The shape of the chosen pattern, as classified by the
 * is...PartitionPattern methods, decides how getDatasetPath cuts the path.
 */
package MITI.bridges.file.common.partitions.filter;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PartitionsFilter {

	/**
	 * Greedy, so with several bracket pairs a match runs from the first [ to the last ]; the
	 * column pattern is lazy, so each {...} matches on its own.
	 */
	public static final Pattern DATASET_NAME_PATTERN = Pattern.compile("\\[.+\\]");
	public static final Pattern COLUMN_NAME_PATTERN = Pattern.compile("\\{.+?\\}");

	private String pattern;
	private String path;

	public PartitionsFilter(String path, String dataFilesPatterns) {
		this.path = path;
		this.pattern = getRelatedPattern(dataFilesPatterns);
	}

	private String getRelatedPattern(String patterns) {
		String separator = patterns.contains(",") ? "," : ";";
		if (!patterns.contains(separator))
			return patterns;

		for (String pattern : patterns.split(separator)) {
			pattern = pattern.trim();
			pattern = pattern.replace("\\", "/");
			String resolved = resolvePatterns(pattern);
			// A trailing dataset marker would resolve to a literal name, so the pattern is instead
			// cut before it and given a wildcard: "out/[sales]" becomes "out*", which matches
			// "out/sales.csv".
			if (isEtlFilesOnlyPartitionPattern(pattern))
				resolved = trimPatterns(pattern) + "*";
			Pattern filePattern = getBlobPathPattern(resolved);
			if (filePattern.matcher(this.path).matches())
				return pattern;
		}
		return null;
	}

	public static Pattern getBlobPathPattern(String glob) {
		String regex = createRegexFromGlob(glob);
		return Pattern.compile(regex);
	}

	/**
	 * Maps * to .* (which also crosses slashes) and ? to any one character, escapes . \ / and
	 * ^$|+(){}, and anchors both ends; square brackets pass through unescaped. "*.csv" gives
	 * ^.*\.csv$.
	 */
	public static String createRegexFromGlob(String glob) {
		StringBuilder out = new StringBuilder("^");
		for (int i = 0; i < glob.length(); ++i) {
			final char c = glob.charAt(i);
			switch (c) {
			case '*':
				out.append(".*");
				break;
			case '?':
				out.append('.');
				break;
			case '.':
				out.append("\\.");
				break;
			case '\\':
				out.append("\\\\");
				break;
			case '/':
				out.append("\\/");
				break;
			default:
				if ("^$|+(){}".indexOf(c) >= 0)
					out.append('\\');
				out.append(c);
			}
		}
		out.append('$');
		return out.toString();
	}

	public String getDatasetPath() {
		if (this.pattern == null || this.path == null)
			return null;
		if (isCustomApplicationPartitionPattern(this.pattern)) {
			int datasetPositionFromEnd = this.getFirstColumnPositionFromEnd();
			String datasetPath = this.path;
			// The path needs at least as many slashes as segments removed; otherwise substring(0,
			// -1) throws StringIndexOutOfBoundsException.
			for (int i = 0; i < datasetPositionFromEnd; i++)
				datasetPath = datasetPath.substring(0, datasetPath.lastIndexOf("/"));
			String columnsPart = "";
			for (String columnName : this.getColumnsNames())
				columnsPart += columnName + "/";
			datasetPath += "/" + columnsPart + this.getDatasetName();
			return datasetPath;
		} else if (isEtlFilesOnlyPartitionPattern(this.pattern) || isFilesBasedPartitionPattern(this.pattern)) {
			String datasetPath = this.path.substring(0, this.path.lastIndexOf("/")) + "/" + this.getDatasetName();
			return datasetPath;
		} else {
			int datasetPositionFromEnd = this.getDatasetPositionFromEnd();
			String datasetPath = this.path;
			for (int i = 0; i < datasetPositionFromEnd; i++)
				datasetPath = datasetPath.substring(0, datasetPath.lastIndexOf("/"));
			return datasetPath;
		}
	}

	/**
	 * Text after the marker starts with a slash, so split yields an empty first item, removed by
	 * the -1; no marker gives 0.
	 */
	private int getDatasetPositionFromEnd() {
		Matcher datasetNameMatcher = DATASET_NAME_PATTERN.matcher(this.pattern);
		if (datasetNameMatcher.find()) {
			String postPathFromDatasetMarker = this.pattern.substring(datasetNameMatcher.end());
			return postPathFromDatasetMarker.split("/").length - 1;
		} else {
			return 0;
		}
	}

	/**
	 * Counts the segments from the first column marker to the end, its own segment included:
	 * "{year}/[sales]/part.csv" gives 3.
	 */
	private int getFirstColumnPositionFromEnd() {
		Matcher columnNameMatcher = COLUMN_NAME_PATTERN.matcher(this.pattern);
		if (columnNameMatcher.find()) {
			String postPathFromDatasetMarker = this.pattern.substring(columnNameMatcher.start());
			return postPathFromDatasetMarker.split("/").length;
		} else {
			return 0;
		}
	}

	/**
	 * A literal bracket name is returned as is. For [*], the name is read from the path segment at
	 * the marker's position: pattern "logs/[*]/x.log" with path "logs/app1/x.log" gives position 1
	 * from the end, so "app1".
	 */
	public String getDatasetName() {
		if (this.pattern == null || this.path == null)
			return null;
		Matcher datasetNameMatcher = DATASET_NAME_PATTERN.matcher(this.pattern);
		if (datasetNameMatcher.find()) {
			String datasetName = trimBrackets(datasetNameMatcher.group(0));
			if (!"*".equals(datasetName))
				return datasetName;
			int datasetPositionFromEnd = this.getDatasetPositionFromEnd();
			String[] pathParts = this.path.split("/");
			return pathParts[pathParts.length - datasetPositionFromEnd - 1];
		} else {
			return null;
		}
	}

	public List<String> getColumnsNames() {
		if (this.pattern == null || this.path == null)
			return null;
		List<String> result = new ArrayList<String>();
		Matcher columnNameMatcher = COLUMN_NAME_PATTERN.matcher(this.pattern);
		while (columnNameMatcher.find()) {
			String columnName = trimBrackets(columnNameMatcher.group(0));
			result.add(columnName);
		}
		return result;
	}

	public static boolean isEtlFilesOnlyPartitionPattern(String pattern) {
		if (pattern == null)
			return false;
		Matcher datasetNameMatcher = DATASET_NAME_PATTERN.matcher(pattern);
		Matcher columnNameMatcher = COLUMN_NAME_PATTERN.matcher(pattern);
		// datasets only files
		if (datasetNameMatcher.find() && !columnNameMatcher.find() && datasetNameMatcher.end() == pattern.length())
			return true;
		else
			return false;
	}

	/**
	 * Only the last segment, leading slash included, is checked: it needs a dataset marker and a
	 * dot, as in "/[orders].csv".
	 */
	public static boolean isFilesBasedPartitionPattern(String pattern) {
		if (pattern == null)
			return false;
		if (!pattern.contains("/"))
			return false;
		String lastPathPart = pattern.substring(pattern.lastIndexOf("/"));
		// first contains a fileName and a . in the lastPathPart
		if (DATASET_NAME_PATTERN.matcher(lastPathPart).find() && lastPathPart.contains("."))
			return true;
		else
			return false;
	}

	public boolean isFilesBasedPartitionPattern() {
		return isFilesBasedPartitionPattern(this.pattern);
	}

	public boolean isEtlFilesOnlyPartitionPattern() {
		return isEtlFilesOnlyPartitionPattern(this.pattern);
	}

	public boolean isCustomApplicationPartitionPattern() {
		return isCustomApplicationPartitionPattern(this.pattern);
	}

	/**
	 * A column marker must come before the dataset marker, with a slash between them, so "{y}/[d]"
	 * qualifies but "{y}[d]" does not.
	 */
	public static boolean isCustomApplicationPartitionPattern(String pattern) {
		if (pattern == null)
			return false;
		Matcher datasetNameMatcher = DATASET_NAME_PATTERN.matcher(pattern);
		Matcher columnNameMatcher = COLUMN_NAME_PATTERN.matcher(pattern);
		// columns partitions
		if (datasetNameMatcher.find() && columnNameMatcher.find() && columnNameMatcher.start() < datasetNameMatcher.start()) {
			String pathPart = pattern.substring(columnNameMatcher.start(), datasetNameMatcher.start());
			// dataset not in the same folder as columns
			if (pathPart.contains("/"))
				return true;
		}
		return false;
	}

	public static String trimBrackets(String value) {
		if (value.length() <= 2)
			return value;
		else
			return value.substring(1, value.length() - 1);
	}

	public static String resolvePatterns(String relativePartitionPathPattern) {
		if (relativePartitionPathPattern == null)
			return null;
		Matcher datasetNameMatcher = DATASET_NAME_PATTERN.matcher(relativePartitionPathPattern);
		if (datasetNameMatcher.find()) {
			String datasetPattern = datasetNameMatcher.group(0);
			String datasetName = trimBrackets(datasetPattern);
			relativePartitionPathPattern = datasetNameMatcher.replaceAll(datasetName);
		}
		Matcher columnsNameMatcher = COLUMN_NAME_PATTERN.matcher(relativePartitionPathPattern);
		relativePartitionPathPattern = columnsNameMatcher.replaceAll("*");
		return relativePartitionPathPattern;
	}

	/**
	 * Cuts at the character before the dataset marker, then before the first column marker:
	 * "out/[sales]" gives "out". A marker at index 0 makes start() - 1 negative, and substring
	 * then throws.
	 */
	public static String trimPatterns(String relativePartitionPathPattern) {
		if (relativePartitionPathPattern == null)
			return null;
		Matcher datasetNameMatcher = DATASET_NAME_PATTERN.matcher(relativePartitionPathPattern);
		if (datasetNameMatcher.find()) {
			relativePartitionPathPattern = relativePartitionPathPattern.substring(0, datasetNameMatcher.start() - 1);
		}
		Matcher columnsNameMatcher = COLUMN_NAME_PATTERN.matcher(relativePartitionPathPattern);
		if (columnsNameMatcher.find()) {
			relativePartitionPathPattern = relativePartitionPathPattern.substring(0, columnsNameMatcher.start() - 1);
		}
		return relativePartitionPathPattern;
	}
}
