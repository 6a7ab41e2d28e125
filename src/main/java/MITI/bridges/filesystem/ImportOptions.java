package MITI.bridges.filesystem;

import MITI.bridges.file.common.partitions.filter.PartitionsFilter;
import MITI.util.MiscParams;

import java.nio.file.PathMatcher;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.hadoop.fs.Path;

/**
 * Options of a file system import: the root folder, the include, exclude and partition filters
 * (lists of patterns separated by ',' or ';') and the walk settings read from the miscellaneous
 * options.
 * <p>
 * An include or exclude pattern is a glob ('*' any text, '?' one character) matched against the
 * file name when it holds no '/', else against the path (relative to the root folder unless it
 * starts with '/'). A partition pattern is a path (relative to the root folder unless it starts
 * with '/') whose [dataset] marker names the data set and whose {column} markers name the
 * partition columns, e.g. "sales/{year}/{month}/*.csv".
 */
@SuppressWarnings("serial")
public class ImportOptions extends MITI.bridges.file.common.bridge.ImportOptions {

	protected String rootFolderPath = "";
	private String rootElementName = "";
	private List<String> includePatterns = new ArrayList<String>();
	private List<String> excludePatterns = new ArrayList<String>();
	private ArrayList<String> customerDefinedPartitions = new ArrayList<String>();
	private int sampleSize = 0;
	private int threadsCount = Math.max(2, Runtime.getRuntime().availableProcessors());
	private long timeLimit = 0;
	private long filesCountLimit = 0;
	private boolean incrementalDebugMode = false;
	private boolean cacheClear = false;
	private boolean ignoreModificationDate = false;
	private boolean loadFreshPartitionsModels = false;
	private boolean disablePartitionsAutodetect = false;

	/**
	 * Reads the walk settings too: -threads N, -time.limit seconds, -files.limit N,
	 * -incremental.debug, -cache.clear (or -clear.cache), -ignore.modification.date,
	 * -fresh.partition.models and -partitions.autodetect.disable.
	 */
	@Override
	public void setMiscellaneous(String misc) {
		super.setMiscellaneous(misc);
		MiscParams params = getMiscParams();
		threadsCount = (int) getNumber(params, "-threads", threadsCount);
		if (threadsCount < 1) {
			threadsCount = 1;
		}
		timeLimit = getNumber(params, "-time.limit", 0);
		filesCountLimit = getNumber(params, "-files.limit", 0);
		incrementalDebugMode = params.contains("-incremental.debug");
		cacheClear = params.contains("-cache.clear") || params.contains("-clear.cache");
		ignoreModificationDate = ignoreModificationDate || params.contains("-ignore.modification.date");
		loadFreshPartitionsModels = params.contains("-fresh.partition.models");
		disablePartitionsAutodetect = params.contains("-partitions.autodetect.disable");
	}

	private static long getNumber(MiscParams params, String key, long defaultValue) {
		String value = params.getValue(key);
		try {
			return value == null ? defaultValue : Long.parseLong(value.trim());
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	public String getRootFolderPath() {
		return rootFolderPath;
	}

	/**
	 * The root folder, normalized as a Hadoop path ("C:\data\" gives "C:/data").
	 */
	public void setFolderRootPath(String rootFolderPath) {
		String path = rootFolderPath == null ? "" : rootFolderPath.trim().replace('\\', '/');
		this.rootFolderPath = path.isEmpty() ? "" : new Path(path).toString();
	}

	public String getRootElementName() {
		return rootElementName;
	}

	public void setRootElementName(String rootElementName) {
		this.rootElementName = rootElementName == null ? "" : rootElementName;
	}

	public void setIncludeFilter(String filter) {
		includePatterns = split(filter);
	}

	public void setExcludeFilter(String filter) {
		excludePatterns = split(filter);
	}

	public void setPartitionsFilter(String filter) {
		customerDefinedPartitions = split(filter);
	}

	private static ArrayList<String> split(String patterns) {
		ArrayList<String> list = new ArrayList<String>();
		if (patterns != null) {
			for (String pattern : patterns.split("[,;]")) {
				pattern = pattern.trim().replace('\\', '/');
				if (!pattern.isEmpty()) {
					list.add(pattern);
				}
			}
		}
		return list;
	}

	public ArrayList<String> getCustomerDefinedPartitions() {
		return customerDefinedPartitions;
	}

	public int getSampleSize() {
		return sampleSize;
	}

	public void setSampleSize(int sampleSize) {
		this.sampleSize = sampleSize;
	}

	public int getThreadsCount() {
		return threadsCount;
	}

	/**
	 * Seconds after which no more file is read, 0 for no limit.
	 */
	public long getTimeLimit() {
		return timeLimit;
	}

	/**
	 * How many files are read at most, 0 for no limit.
	 */
	public long getFilesCountLimit() {
		return filesCountLimit;
	}

	public boolean isIncementalDebugMode() {
		return incrementalDebugMode;
	}

	public boolean isCacheClearSet() {
		return cacheClear;
	}

	public boolean ignoreModificationDate() {
		return ignoreModificationDate;
	}

	public void setIgnoreModificationDate(boolean ignoreModificationDate) {
		this.ignoreModificationDate = ignoreModificationDate;
	}

	public boolean getLoadFreshPartitionsModels() {
		return loadFreshPartitionsModels;
	}

	public boolean isDisablePartiionsAutodetect() {
		return disablePartitionsAutodetect;
	}

	/**
	 * A path in the form of the listed paths (a Hadoop path, '\' read as '/').
	 */
	public Path getNormalizedPath(String path) {
		return new Path(path.replace('\\', '/'));
	}

	/**
	 * The path without its scheme: "file:/data/a.csv" gives "/data/a.csv".
	 */
	private static String plainPath(String path) {
		String plain = path.replace('\\', '/');
		if (plain.startsWith("file:")) {
			plain = plain.substring("file:".length());
			while (plain.startsWith("//")) {
				plain = plain.substring(1);
			}
		}
		return plain.length() > 1 && plain.endsWith("/") ? plain.substring(0, plain.length() - 1) : plain;
	}

	/**
	 * A pattern as an absolute path (without scheme): a relative one is under the root folder.
	 */
	private String absolutePattern(String pattern) {
		if (pattern.startsWith("/") || pattern.matches("^[a-zA-Z][a-zA-Z0-9+.-]*:.*")) {
			return plainPath(pattern);
		}
		String root = plainPath(rootFolderPath);
		return (root.endsWith("/") ? root : root + "/") + pattern;
	}

	private boolean matchesFilter(String path, String pattern) {
		String plain = plainPath(path);
		if (!pattern.contains("/")) {
			plain = plain.substring(plain.lastIndexOf('/') + 1);
			return PartitionsFilter.getBlobPathPattern(pattern).matcher(plain).matches();
		}
		return PartitionsFilter.getBlobPathPattern(absolutePattern(pattern)).matcher(plain).matches();
	}

	public boolean isPathExcluded(Path path) {
		for (String pattern : excludePatterns) {
			if (matchesFilter(path.toString(), pattern)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * True when there is no include pattern or the path matches one.
	 */
	public boolean isPathIncluded(Path path) {
		if (includePatterns.isEmpty()) {
			return true;
		}
		for (String pattern : includePatterns) {
			if (matchesFilter(path.toString(), pattern)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * A folder is excluded when an exclude pattern matches it (then nothing under it is read).
	 */
	public boolean isDirectoryExcluded(Path path) {
		return isPathExcluded(path);
	}

	/**
	 * A folder is walked unless every include pattern is a path that cannot lead into it: a
	 * pattern whose text before its first wildcard neither starts with the folder path nor is a
	 * folder above it.
	 */
	public boolean isDirectoryIncluded(Path path) {
		String folder = plainPath(path.toString()) + "/";
		for (String pattern : includePatterns) {
			if (!pattern.contains("/")) {
				return true;
			}
			String absolute = absolutePattern(pattern);
			int wildcard = absolute.replace('?', '*').indexOf('*');
			String prefix = wildcard < 0 ? absolute : absolute.substring(0, wildcard);
			if (prefix.startsWith(folder) || folder.startsWith(prefix) || (prefix + "/").equals(folder)) {
				return true;
			}
		}
		return includePatterns.isEmpty();
	}

	/**
	 * The partition patterns whose folder is this folder, or null when none is: the path before
	 * their first marker, or the folder that a [dataset] marker followed by '/' names ("[orders]/**"
	 * is the folder orders).
	 */
	public ArrayList<String> getDirectoryRelatedCustomerDefinedPartitionedPattern(Path folderPath) {
		ArrayList<String> patterns = null;
		String folder = plainPath(folderPath.toString());
		for (String pattern : customerDefinedPartitions) {
			String absolute = absolutePattern(pattern);
			Matcher dataset = PartitionsFilter.DATASET_NAME_PATTERN.matcher(absolute);
			String trimmed = dataset.find() && absolute.startsWith("/", dataset.end()) && !PartitionsFilter.isCustomApplicationPartitionPattern(absolute)
					? PartitionsFilter.resolvePatterns(absolute.substring(0, dataset.end())) : PartitionsFilter.trimPatterns(absolute);
			if (trimmed != null && plainPath(trimmed).equals(folder)) {
				if (patterns == null) {
					patterns = new ArrayList<String>();
				}
				patterns.add(pattern);
			}
		}
		return patterns;
	}

	/**
	 * The matcher of the files of a partition pattern, its markers read as any text; null for no
	 * pattern.
	 */
	public PathMatcher createFilesMatcherFromCustomerDefinedPattern(String pattern) {
		if (pattern == null) {
			return null;
		}
		String resolved = PartitionsFilter.resolvePatterns(absolutePattern(pattern));
		if (PartitionsFilter.isEtlFilesOnlyPartitionPattern(absolutePattern(pattern))) {
			resolved = PartitionsFilter.trimPatterns(absolutePattern(pattern)) + "*";
		}
		final Pattern regex = PartitionsFilter.getBlobPathPattern(resolved);
		return path -> regex.matcher(path.toString()).matches();
	}

	public boolean matchesGlob(String path, PathMatcher matcher) {
		return matcher.matches(java.nio.file.Paths.get(plainPath(path)));
	}

	/**
	 * The values of the {column} markers of a partition pattern in a path: "sales/{year}/*.csv"
	 * and ".../sales/2020/a.csv" give year=2020. Empty when the path does not match.
	 */
	public HashMap<String, String> parsePathWithPattern(String path, String pattern) {
		HashMap<String, String> values = new HashMap<String, String>();
		String absolute = absolutePattern(pattern);
		List<String> columns = new ArrayList<String>();
		StringBuilder regex = new StringBuilder("^");
		Matcher marker = Pattern.compile("\\{(.+?)\\}|\\[(.+?)\\]").matcher(absolute);
		int last = 0;
		while (marker.find()) {
			regex.append(globRegex(absolute.substring(last, marker.start())));
			if (marker.group(1) != null) {
				columns.add(marker.group(1));
				regex.append("([^/]*)");
			} else {
				regex.append("*".equals(marker.group(2)) ? "[^/]*" : Pattern.quote(marker.group(2)));
			}
			last = marker.end();
		}
		regex.append(globRegex(absolute.substring(last))).append(".*$");
		Matcher matcher = Pattern.compile(regex.toString()).matcher(plainPath(path));
		if (matcher.matches()) {
			for (int i = 0; i < columns.size(); i++) {
				values.put(columns.get(i), matcher.group(i + 1));
			}
		}
		return values;
	}

	private static String globRegex(String glob) {
		String regex = PartitionsFilter.createRegexFromGlob(glob);
		return regex.substring(1, regex.length() - 1);
	}
}
