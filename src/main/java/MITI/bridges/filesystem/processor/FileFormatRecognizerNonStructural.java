/*
 * Recognizes files with no structure to import, such as documents, images, source files, audio and
 * log files, purely by extension; content validation always succeeds.
 */
package MITI.bridges.filesystem.processor;

import MITI.bridges.file.common.format.FileFormatRecognizer;
import MITI.bridges.file.common.metadata.MetadataReader;

import java.util.ArrayList;

public class FileFormatRecognizerNonStructural extends FileFormatRecognizer {
	/**
	 * Static list filled once when the class loads; isSupportedExtension scans it in insertion
	 * order.
	 */
	static ArrayList<FileFormatRecognizer.SupportedExtensions> commonExtensions =  new ArrayList<FileFormatRecognizer.SupportedExtensions>();
	static {
		commonExtensions.add(SupportedExtensions.PDF);
		commonExtensions.add(SupportedExtensions.DOC);
		commonExtensions.add(SupportedExtensions.RTF);
		commonExtensions.add(SupportedExtensions.HTML);
		commonExtensions.add(SupportedExtensions.CSS);
		commonExtensions.add(SupportedExtensions.JS);
		commonExtensions.add(SupportedExtensions.JAVA);
		commonExtensions.add(SupportedExtensions.PHP);
		commonExtensions.add(SupportedExtensions.JPEG);
		commonExtensions.add(SupportedExtensions.GIF);
		commonExtensions.add(SupportedExtensions.JPG);
		commonExtensions.add(SupportedExtensions.ICO);
		commonExtensions.add(SupportedExtensions.PNG);
		commonExtensions.add(SupportedExtensions.DWG);
		commonExtensions.add(SupportedExtensions.DOCX);
		commonExtensions.add(SupportedExtensions.PPT);
		commonExtensions.add(SupportedExtensions.PPTX);
		commonExtensions.add(SupportedExtensions.LOG);
		commonExtensions.add(SupportedExtensions.LOG_GZ);
		commonExtensions.add(SupportedExtensions.LOG_ZIP);
		commonExtensions.add(SupportedExtensions.LOG_SZ);
		commonExtensions.add(SupportedExtensions.LOG_LZ4);
		commonExtensions.add(SupportedExtensions.LOG_BZ2);
		commonExtensions.add(SupportedExtensions.MP3);
	}
	
	/**
	 * Accepts any content, so once the extension matches, nothing about the file's bytes is
	 * checked.
	 */
	public boolean validateFormat(MetadataReader reader) {
		return true;	
	}

	/**
	 * Returns true on the first listed extension whose isExtensionOf accepts the resource id, and
	 * false if none does.
	 */
	public static boolean isSupportedExtension(String resourceId) {
		for (SupportedExtensions extension : commonExtensions) {
			if (extension.isExtensionOf(resourceId)) return true;
		}
		return false;
	}
}
