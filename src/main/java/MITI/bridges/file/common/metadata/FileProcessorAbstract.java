package MITI.bridges.file.common.metadata;

import MITI.bridges.file.common.bridge.ImportOptions;
import MITI.bridges.file.common.format.FileFormatRecognizer;
import MITI.bridges.file.common.utils.NativePlatform;
import MITI.messages.MIRModelBridge.BLIB;

import java.io.IOException;
import java.io.InputStream;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.fs.FileSystem;
import org.apache.hadoop.fs.Path;

public abstract class FileProcessorAbstract extends MetadataProcessorAbstract {
  
  protected Configuration hadoopConfiguration = null;

  protected Path targetFile;

  protected FileSystem fileSystem;

  protected FileFormatRecognizer formatRecognizer;

  public abstract boolean processFile();

  public abstract FileFormatRecognizer getFileFormatRecognizer();

  /**
   * The reader of the target file's content; processors that read it override this.
   *
   * @return the reader, or null when this processor gives none
   */
  public MetadataReader getFSDataMetadataReader() {
    return null;
  }

  /**
   * Opens the target file for reading its content; processors that read it override this.
   *
   * @return the content stream, or null when this processor gives none
   */
  public InputStream getFSDataInputStream() {
    return null;
  }

  /**
   * This method is responsible for supplying the basic requirements for  MetadataProcessor class instantiation
   * 
   * @param path
   *        is a string literal used to get a system dependent path
   * @param conf
   *        is an instance of Configuration hadoop class; a default configuration is used when it is null
   * @return {@code True} if necessary components required for the successful initialization of MetadataProcessor
   *         are provided, otherwise {@code False}
   */
  public boolean init(String path, Configuration conf) {
    formatRecognizer = getFileFormatRecognizer();
    targetFile = NativePlatform.getPath(path);
    // new Configuration(true) also loads the default resources.
    if (conf == null) {
      hadoopConfiguration = new Configuration(true);
    } else {
      hadoopConfiguration = conf;
    }
    try {
      fileSystem = NativePlatform.getFileSystem(hadoopConfiguration);
      return true;
    } catch (IOException e) {
      BLIB.DBG_DEBUG.log(e, new Object[]{"Failed to initialize file system"});
    }
    return false;
  }

  /**
   * Opens a file system from the configuration instead of reusing the fileSystem field. An
   * IOException is reported as "not this format".
   */
  public boolean validateFile() {
    try {
      return formatRecognizer.validateFormat(new MetadataReader(NativePlatform.getFileSystem(hadoopConfiguration), targetFile));
    } catch (IOException e) {
      BLIB.DBG_DEBUG.log(e, new Object[]{"Failed to recognize file format."});
    }
    return false;
  }

  public boolean validateFile(ImportOptions options) {
    // The options stay on the recognizer for later validateFile() calls too.
    formatRecognizer.setImportOption(options);
    return validateFile();
  }

}
