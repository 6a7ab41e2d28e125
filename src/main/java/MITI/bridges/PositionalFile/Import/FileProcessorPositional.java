/*
 * Supplies the file processor for fixed-width definition files: it keeps the Hadoop configuration
 * it was given, returns a positional format recognizer, and opens the target file through the
 * metadata reader.
 */
package MITI.bridges.PositionalFile.Import;

import MITI.bridges.PositionalFile.Import.format.FileFormatRecognizerPositional;
import MITI.bridges.file.common.format.FileFormatRecognizer;
import MITI.bridges.file.common.metadata.FileProcessorAbstract;
import MITI.bridges.file.common.metadata.MetadataReader;
import MITI.messages.MIRModelBridge.BLIB;

import java.io.IOException;
import java.io.InputStream;

import org.apache.hadoop.conf.Configuration;

public class FileProcessorPositional extends FileProcessorAbstract
{

	public FileProcessorPositional( Configuration hadoopConfiguration)
	{
		this.hadoopConfiguration = hadoopConfiguration;
	}

	@Override
	public FileFormatRecognizer getFileFormatRecognizer()
	{
		return new FileFormatRecognizerPositional();
	}

	@Override
	public boolean processFile()
	{
		// No content check happens here, so the last step of preprocessing always passes and only
		// init and validateFile can reject a file.
		return true;
	}

	@Override
	public InputStream getFSDataInputStream() 
	{
		try
		{
			return MetadataReader.getStream(this.fileSystem,this.targetFile);
		}
		catch (IOException  ie)
		{

			BLIB.DBG_DEBUG.log(ie, "Failed to read data from " + this.targetFile);

		}

		// A read failure is logged at debug level only, and the caller gets null.
		return null;

	}

}
