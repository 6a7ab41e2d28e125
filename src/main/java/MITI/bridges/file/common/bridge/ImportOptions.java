package MITI.bridges.file.common.bridge;

import MITI.util.MiscParams;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Options of a file import: the file, its encoding, the simple model name flag and the
 * miscellaneous options with their path substitutions.
 */
@SuppressWarnings("serial")
public class ImportOptions implements Serializable {

	/**
	 * A -subst value: two quoted paths, the path shown in the model and the path read.
	 */
	private static final Pattern SUBSTITUTE_PATTERN = Pattern.compile("'([^']*)'\\s+'([^']*)'");

	private String filePath = "";
	private String fileEncoding = null;
	private boolean simpleModelName = false;
	private String misc = "";
	private MiscParams miscParams = MiscParams.parse("");
	private List<String[]> substitutes = new ArrayList<String[]>();

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath == null ? "" : filePath;
	}

	public String getFileEncoding() {
		return fileEncoding;
	}

	public void setFileEncoding(String fileEncoding) {
		this.fileEncoding = fileEncoding;
	}

	public boolean isSimpleModelName() {
		return simpleModelName;
	}

	public void setSimpleModelName(boolean simpleModelName) {
		this.simpleModelName = simpleModelName;
	}

	/**
	 * Sets the miscellaneous options line; null is taken as none.
	 */
	public void setMiscellaneous(String misc) {
		this.misc = misc == null ? "" : misc;
		this.miscParams = MiscParams.parse(this.misc);
	}

	public String getMisc() {
		return misc;
	}

	public MiscParams getMiscParams() {
		return miscParams;
	}

	/**
	 * Reads the -subst options, each "'shown path' 'read path'", so that {@link #substitutePath}
	 * can show a path read from a local copy under its original name.
	 */
	public void calculateSubstitutes() {
		substitutes = new ArrayList<String[]>();
		for (String value : miscParams.getMappedValues("-subst").keySet()) {
			if (value == null) {
				continue;
			}
			Matcher matcher = SUBSTITUTE_PATTERN.matcher(value);
			while (matcher.find()) {
				substitutes.add(new String[] { matcher.group(1), normalize(matcher.group(2)) });
			}
		}
	}

	/**
	 * The path with its first substituted prefix replaced by the path it stands for, else the
	 * path unchanged.
	 */
	public String substitutePath(String path) {
		if (path == null) {
			return null;
		}
		String normalized = normalize(path);
		for (String[] substitute : substitutes) {
			String readPath = substitute[1];
			int index = readPath.isEmpty() || !normalized.startsWith(readPath) ? -1 : 0;
			if (index >= 0) {
				return substitute[0] + normalized.substring(index + readPath.length());
			}
		}
		return path;
	}

	private static String normalize(String path) {
		return path.replace('\\', '/');
	}
}
