package MITI.sf.client.axis.gen;

/**
 * Asks for lines of a log file of the given level, from a line on.
 */
public class GetLogLinesRequest {

	private String fileHandle;

	private int startLine;

	private int maxLines;

	private int level;

	public String getFileHandle() {
		return fileHandle;
	}

	public void setFileHandle(String fileHandle) {
		this.fileHandle = fileHandle;
	}

	public int getStartLine() {
		return startLine;
	}

	public int getMaxLines() {
		return maxLines;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}
}
