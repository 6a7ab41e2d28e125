/*
 * Chooses a decompressing wrapper for a stream by looking up the lower-cased file extension of its
 * URI in a static map of extension to class name. The class is built reflectively through its
 * InputStream constructor. A null result means the extension is unknown or construction failed,
 * and the stream was not wrapped.
 */
package MITI.bridges.file.common.compression;

import MITI.bridges.file.common.utils.FileNameParser;
import MITI.messages.MIRModelBridge.BLIB;

import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

public class CompressionInputStreamFactory {

	private static Map<String, String> inputStreamClassesMap = new HashMap<String, String>();

	static {
		inputStreamClassesMap.put("zip", "MITI.bridges.file.common.compression.ZipInputCompressionStream");
		inputStreamClassesMap.put("lz4", "net.jpountz.lz4.LZ4FrameInputStream");
		inputStreamClassesMap.put("sz", "io.airlift.compress.snappy.SnappyFramedInputStream");
		inputStreamClassesMap.put("bz2", "MITI.bridges.file.common.compression.BZipInputCompressionStream");
		inputStreamClassesMap.put("gz", "java.util.zip.GZIPInputStream");
	}

	/**
	 * Replaces the whole map for every later get call, and null keeps the current one. Keys must
	 * be lower case because get lower-cases the extension before lookup.
	 */
	public static void configure(Map<String, String> inputStreamClassesMap) {
		if (inputStreamClassesMap != null) {
			CompressionInputStreamFactory.inputStreamClassesMap = inputStreamClassesMap;
		}
	}

	public static InputStream get(InputStream stream, String internalFileURI) {
		InputStream is = null;
		String fileExtension = FileNameParser.parse(internalFileURI).getFileExtension().toLowerCase();

		String className = inputStreamClassesMap.get(fileExtension);
		if (className != null) {
			try {
				is = (InputStream) Class.forName(className).getConstructor(InputStream.class).newInstance(stream);
			} catch (InstantiationException | IllegalAccessException | IllegalArgumentException
					| InvocationTargetException | NoSuchMethodException | SecurityException
					| ClassNotFoundException e) {
				// A constructor that throws, such as GZIPInputStream on data without a gzip
				// header, arrives here as InvocationTargetException and also yields null.
				BLIB.DBG_DEBUG.log("Failed to uncompress " + internalFileURI + " using " + className);
				is = null;
			}
		}

		return is;

	}
}
