/*
 * Splits a path at its last slash or backslash into parent folder, file name and extension, and
 * stores empty strings for parts it cannot find.
 */
package MITI.bridges.file.common.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FileNameParser {

	/**
	 * Group 1 is greedy, so the parent is everything before the last separator, and the extension
	 * follows the last dot of the final segment: C:\dir\file.tar.gz gives C:\dir, file.tar and gz.
	 */
	private static final Pattern fileExtPattern = Pattern.compile("(.+)([\\/\\\\])([^\\/\\\\]*)\\.([^\\.\\/\\\\]+)$");
	private static final Pattern noExtPattern = Pattern.compile("(.+)([\\/\\\\])([^\\/\\\\]*)");

	private final String parentFolderPath;
	private final String fileNameWithExtension;
	private final String fileName;
	private final String fileExtension;

	public FileNameParser(String fileFullPath) {
		Matcher matcher = fileExtPattern.matcher(fileFullPath);
		if (matcher.find()) {
			if (matcher.groupCount() == 4) {
				this.parentFolderPath = matcher.group(1);
				this.fileName = matcher.group(3);
				this.fileExtension = matcher.group(4);
				this.fileNameWithExtension = String.format("%s.%s", this.fileName, this.fileExtension);
				return;
			}
		} else {
			// Reached when the final segment has no dot or ends with one: "dir/file" gives the
			// name "file" and an empty extension.
			matcher = noExtPattern.matcher(fileFullPath);
			if (matcher.find() && matcher.groupCount() == 3) {
				this.parentFolderPath = matcher.group(1);
				this.fileName = matcher.group(3);
				this.fileExtension = "";
				this.fileNameWithExtension = this.fileName;
				return;
			}
		}
		// Reached when no separator follows the first character, as in "file.txt" or "/file.txt";
		// all four fields are then empty.
		this.parentFolderPath = "";
		this.fileNameWithExtension = "";
		this.fileName = "";
		this.fileExtension = "";
	}

	public static FileNameParser parse(String fileFullPath) {
		return new FileNameParser(fileFullPath);
	}

	public String getParentFolderPath() {
		return parentFolderPath;
	}

	public String getFileNameWithExtension() {
		return fileNameWithExtension;
	}

	public String getFileName() {
		return fileName;
	}

	public String getFileExtension() {
		return fileExtension;
	}
}
