/*
 * Adapts a COBOL copybook file to the shared file-processing framework. processFile opens a
 * MetadataReader over the inherited file system and target file, and the two accessors then hand
 * out that reader and its stream. Format checking goes to CobolCopybookFileFormatRecognizer, which
 * accepts any content. processFile has to run before either accessor, because the reader is
 * created only there.
 */
package MITI.bridges.cobolcopybook.Import;

import MITI.bridges.cobolcopybook.Import.format.CobolCopybookFileFormatRecognizer;
import MITI.bridges.file.common.format.FileFormatRecognizer;
import MITI.bridges.file.common.metadata.FileProcessorAbstract;
import MITI.bridges.file.common.metadata.MetadataReader;
import MITI.messages.MIRModelBridge.BLIB;

import java.io.IOException;
import java.io.InputStream;

import org.apache.hadoop.conf.Configuration;

/**
 * COBOL copybook file processor.
 */
public class CobolCopybookFileProcessor extends FileProcessorAbstract {
	/**
	 * Stays null from construction until processFile runs, so getFSDataMetadataReader returns null
	 * before that call.
	 */
	private MetadataReader metadataReader;

	/**
	 * Constructor.
	 *
	 * @param hadoopConfiguration
	 *        Hadoop configuration.
	 */
	public CobolCopybookFileProcessor(Configuration hadoopConfiguration) {
		this.hadoopConfiguration = hadoopConfiguration;
		metadataReader = null;
	}

	/**
	 * @see FileProcessorAbstract#getFileFormatRecognizer()
	 */
	@Override
	public FileFormatRecognizer getFileFormatRecognizer() {
		return new CobolCopybookFileFormatRecognizer();
	}

	/**
	 * @see FileProcessorAbstract#processFile()
	 */
	@Override
	public boolean processFile() {
		// Each call replaces the reader with a new one over the current target file. It always
		// reports success because nothing here can fail.
		metadataReader = new MetadataReader(this.fileSystem, this.targetFile);
		return true;
	}

	@Override
	public MetadataReader getFSDataMetadataReader() {
		return metadataReader;
	}

	@Override
	public InputStream getFSDataInputStream() {
		// On an IOException the cause is only logged at debug level, and callers receive null
		// instead of an exception.
		InputStream fsData = null;
		try {
			fsData = metadataReader.getStream();
		} catch (IOException e) {
			BLIB.DBG_DEBUG.log(e, "Failed to read data from " + targetFile);
		}
		return fsData;
	}

}
