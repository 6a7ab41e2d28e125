/*
 * Reads one backup CSV file, chosen by its CsvType, back into model objects. The constructor opens
 * the file and consumes the first row as a header, mapping each column name to its index. After
 * that, each readObject call pulls one data row and dispatches on the type to a matching builder,
 * which fetches fields by header name through getString and the typed getters. Because lookups go
 * by name, column order in the file does not matter, and a missing string, number or flag column
 * yields null, 0 or false rather than an error. Call close when done.
 */
package MITI.bridges.cassandra.Import.backup.csv;

import MITI.bridges.cassandra.Import.objects.Classifier;
import MITI.bridges.cassandra.Import.objects.DbObject;
import MITI.bridges.cassandra.Import.objects.Feature;
import MITI.bridges.cassandra.Import.objects.IndexMember;
import MITI.bridges.cassandra.Import.objects.KeyColumn;
import MITI.bridges.cassandra.Import.objects.Schema;
import MITI.bridges.cassandra.Import.objects.SqlText;
import MITI.util.csv.SimpleCsvOptions;
import MITI.util.csv.SimpleCsvReader;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CsvBackupReader {

  protected CsvType type;
  protected SimpleCsvReader reader;
  /**
   * Holds the row the reader returned most recently. It is null before the first readObject call
   * and after the end of the file.
   */
  protected List<String> line;
  /**
   * Maps each header name to its zero-based column index. If a header name repeats, put keeps the
   * later index. The map stays empty if the file has no first row, so every lookup then returns
   * null.
   */
  private Map<String, Integer> headers = new HashMap<>();

  public CsvBackupReader(File directory, CsvType type) throws IOException {
    this.type = type;
    reader = new SimpleCsvReader(new File(directory, type.getFileName()), SimpleCsvOptions.EXCEL_US);
    line = null;
    // The header must be consumed here so that the first readObject call starts at a data row and
    // the name lookups already work.
    readHeader();
  }

  public void close() throws IOException {
    reader.close();
  }

  //--------------------------------------------------------------------------------------------
  private void readHeader() throws IOException {
    // Reads the headers
    List<String> values = reader.getNextLine();
    if (values != null) {
      int i = 0;
      for (String header : values) {
        headers.put(header, i++);
      }
    }
  }

  //---------------------------------------------------------------------------------------------
  // Adds all of the supported methods to return different types of data from the csv file
  //---------------------------------------------------------------------------------------------
  protected boolean getBool(String name, List<String> values) {
    // Boolean.parseBoolean is true only for "true" in any letter case. A missing or empty field
    // arrives as null and so reads as false.
    return Boolean.parseBoolean(getString(name, values));
  }

  //--
  protected byte getByte(String name, List<String> values) {
    byte res = 0;

    // A missing field gives null, and parseByte(null) also throws NumberFormatException, so both
    // absent and malformed text fall back to 0. An out-of-range value such as "300" also gives 0.
    try {
      res = Byte.parseByte(getString(name, values));
    } catch (NumberFormatException e) {
    }
    return res;
  }

  protected int getInt(String name, List<String> values) {
    int res = 0;

    // Uses the same fallback as getByte: "42" gives 42, while null, "" or "4.2" give 0.
    try {
      res = Integer.parseInt(getString(name, values));
    } catch (NumberFormatException e) {
    }
    return res;
  }

  //--
  protected long getLong(String name, List<String> values) {
    long res = 0L;

    try {
      res = Long.parseLong(getString(name, values));
    } catch (NumberFormatException e) {
    }
    return res;
  }

  protected String getString(String name, List<String> values) {
    Integer i = headers.get(name);

    // Returns null when the header is unknown or the row is too short to reach that column, e.g. a
    // two-value row asked for index 3.
    if (i == null || (i >= values.size()))
      return null;

    String res = values.get(i);
    if (isUnescapeText(name)) {
      res = unescapeText(res);
    }
    // An empty cell becomes null, so an empty cell and an absent column read back the same.
    return res.isEmpty() ? null : res;

  }

  /**
   * Only these two fields may hold encoded line breaks, so only they are passed through
   * unescapeText.
   */
  protected boolean isUnescapeText(String name) {
    if (name.equals("SqlText") ||
        name.equals("Comment"))
      return true;
    return false;
  }


  /**
   * Turns &#13; back into a carriage return and &#10; into a line feed. Null or empty input is
   * returned unchanged.
   */
  public static String unescapeText(String text) {
    // The two replacements are independent, so "a&#13;&#10;b" becomes a, carriage return, line
    // feed, b.
    if (text != null && !text.isEmpty()) {
      text = text.replace("&#13;", "\r");
      text = text.replace("&#10;", "\n");
    }
    return text;
  }

  //---------------------------------------------------------------------------------------------
  // The following methods read the data from the csv files as the correct type
  //---------------------------------------------------------------------------------------------
  public <T extends DbObject> T readObject() throws IOException {
    // The cast to T is unchecked, so the caller's target type must match the object built for this
    // reader's CsvType, or the assignment fails with ClassCastException. At end of file the reader
    // gives null, no builder runs, and null is returned.
    DbObject dbObject = null;

    line = reader.getNextLine();

    if (line != null) {
      switch (type) {
        case CK_COLUMN:
          dbObject = readKeyColumn(line);
          break;
        case CLASSIFIER:
          dbObject = readClassifier(line);
          break;
        case FEATURE:
          dbObject = readFeature(line);
          break;
        case IDX_MEMBER:
          dbObject = readIndexMember(line);
          break;
        case SCHEMA:
          dbObject = readSchema(line);
          break;
        case SQL_TEXT:
          dbObject = readSqlText(line);
          break;
      }
    } // if (line != null)

    return (T) dbObject;
  }

  protected Schema readSchema(List<String> values) throws IOException {
    Schema schema = new Schema(getString("Name", values));
    schema.setComment(getString("Comment", values));
    return schema;
  }

  //--------------------------------------------------------------------------------------------
  protected Classifier readClassifier(List<String> values) throws IOException {
    Classifier classifier = new Classifier(getString("SchemaName", values),
            getString("Name", values));
    classifier.setComment(getString("Comment", values));
    // Enum.valueOf needs the exact constant name. An empty or missing Type reaches it as null and
    // throws NullPointerException, and an unknown name throws IllegalArgumentException.
    classifier.setType(Classifier.ClassifierType.valueOf(getString("Type", values)));
    return classifier;
  }

  //--------------------------------------------------------------------------------------------
  protected Feature readFeature(List<String> values) throws IOException {
    Feature feature = new Feature(getString("SchemaName", values),
            getString("ClassifierName", values),
            getString("Name", values));
    feature.setComment(getString("Comment", values));
    feature.setTypeName(getString("TypeName", values));
    feature.setTypeDisplayName(getString("TypeDisplayName", values));
    feature.setSize(getInt("Size", values));
    feature.setScale(getInt("Scale", values));
    feature.setNullable(getBool("Nullable", values));
    feature.setPosition(getInt("Position", values));
    return feature;
  }

  //--------------------------------------------------------------------------------------------
  protected KeyColumn readKeyColumn(List<String> values) throws IOException {
    KeyColumn keyColumn = new KeyColumn(getString("PkSchemaName", values),
            getString("PkClassifierName", values),
            getString("PkKeyName", values),
            getString("Name", values));
    // The int is narrowed to short, so only positions within the short range survive unchanged.
    keyColumn.setPosition((short) getInt("PkPosition", values));
    return keyColumn;
  }

  //--------------------------------------------------------------------------------------------
  protected IndexMember readIndexMember(List<String> values) throws IOException {
    IndexMember indexMember = new IndexMember(getString("SchemaName", values),
            getString("ClassifierName", values),
            getString("IndexName", values),
            getString("Name", values));
    indexMember.setPosition((short) getInt("Position", values));
    indexMember.setUnique(getBool("Unique", values));
    indexMember.setClustered(getBool("Clustered", values));
    indexMember.setAscending(getBool("Ascending", values));
    return indexMember;
  }

  //--------------------------------------------------------------------------------------------
  protected SqlText readSqlText(List<String> values) throws IOException {
    SqlText sqlText = new SqlText(getString("SchemaName", values),
            getString("Name", values));
    // The ObjectType column follows the same exact-name rule as the classifier Type column.
    sqlText.setObjectType(SqlText.ObjectType.valueOf(getString("ObjectType", values)));
    sqlText.setSqlText(getString("SqlText", values));
    return sqlText;
  }
}
