package MITI.bridges.file.common.format;

import MITI.bridges.file.common.bridge.ImportOptions;
import MITI.bridges.file.common.metadata.MetadataReader;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for format checks. Every instance constructed is added to one static list that all
 * subclasses share.
 */
public abstract class FileFormatRecognizer {

  /**
   * Matching is by case-insensitive file-name suffix. A constant without an alias uses its own
   * name, so PDF gives ".pdf" and LOG_GZ gives ".log.gz".
   */
  public enum SupportedExtensions {
    PDF, DOC, RTF, HTML, CSS, JS, JAVA, PHP, JPEG, GIF, JPG, ICO, PNG, DWG, DOCX, PPT, PPTX, LOG, LOG_GZ("LOG.GZ"), LOG_ZIP("LOG.ZIP"), LOG_SZ("LOG.SZ"), LOG_LZ4("LOG.LZ4"), LOG_BZ2("LOG.BZ2"), MP3, JSON, AVRO, PARQUET, XLSX, XML, TXT, CFD, ORC, FIXED_WIDTH_FILE_DEFINITION, CSV, PSV, TSV, SSV;

    String alias;

    private SupportedExtensions() {
      alias = toString();
    }

    private SupportedExtensions(String alias) {
      this.alias = alias;
    }

    public String getExtension() {
      return "." + alias.toLowerCase();
    }

    /**
     * Suffix test only, so "REPORT.PDF" matches PDF. A null fileName throws.
     */
    public boolean isExtensionOf(String fileName) {
      return fileName.toLowerCase().endsWith(getExtension());
    }
  }

  /**
   * Nothing is ever removed. An instance passed to registerFormat after its constructor ran is
   * listed twice.
   */
  private static List<FileFormatRecognizer> formats = new ArrayList<FileFormatRecognizer>();

  /**
   * This method is responsible to help register a format in the formats list
   * 
   * @param instance - a format reconizer instance of type FileFormatRecognizer
   */
  protected static void registerFormat(FileFormatRecognizer instance) {
    formats.add(instance);
  }

  /**
   * This method is responsible for checking whether the file behind the given reader has this recognizer's format
   *  
   * @param   metadataReader instance of {@code MetadataReader} class that provide access to data in different ways
   * @return  {@code True} if the file matches the format, otherwise {@code False} 
   */
  public abstract boolean validateFormat(MetadataReader metadataReader);

  /**
   * Self-registration happens for every subclass instance, including short-lived ones.
   */
  public FileFormatRecognizer() {
    formats.add(this);
  }

  protected ImportOptions importOptions;

  public void setImportOption(ImportOptions options) {
    importOptions = options;
  }

  /**
   * This method is an internal util method responsible for comparing two byte arrays by checking each element for equality;
   * non-positive bytes of the pattern are skipped
   * 
   * @param arr - a byte array used to validate input containing bytes to compare
   * @param pos - an integer literal which represents a position in the byte array 
   * @param bytes - a byte array containing bytes to compare
   * @return {@code True} if the byte array elements are found to be equal, otherwise {@code False} 
   */
  protected boolean compareBytes(byte[] arr, int pos, byte[] bytes) {
    int i = 0;
    if (bytes.length > 0) {
      while (i < bytes.length) {
        if (bytes[i] > 0 && bytes[i] != arr[i + pos])
          return false;
        i++;
      }
    }
    return true;
  }

}
