/*
 * Collects HBase table names and column objects for the model builder and holds the descriptive
 * values that builder reads. loadMetadata fixes the order: loadTables runs first, and
 * loadColumnFamilies runs only if the table set is then non-empty. Tables and columns live in hash
 * sets, so a duplicate add is dropped; for Column this depends on its equality. Dates that were
 * never set fall back to the current time.
 */
package MITI.bridges.hbase.imp;

import MITI.MIRException;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.bridges.hbase.imp.objects.Column;
import MITI.bridges.hbase.imp.options.ImportOptions;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRDate;

import java.util.Date;
import java.util.HashSet;

public abstract class AbstractMetadataLoader {

  protected ImportOptions options = null;

  protected MIRDataTypeConverter typeConverter = null;

  protected String uri = "";
  protected String name = "";
  protected String vendorName = "";
  protected String productName = "";
  protected String description = "";
  protected int majorVersion = 0;
  protected int minorVersion = 0;
  protected String strVersion = "";
  protected MIRDate creationDate = null;
  protected MIRDate modificationDate = null;

  private HashSet<String> tables = new HashSet<>();
  private HashSet<Column> columns = new HashSet<>();

  public AbstractMetadataLoader(final ImportOptions options) throws MIRException {
    this.options = options;
    // The numbers are preset to 2 and 5, and strVersion is built once here as "2.5". A later
    // change to either number does not update it.
    this.majorVersion = 2;
    this.minorVersion = 5;
    this.strVersion = this.majorVersion + "." + this.minorVersion;
  }

  public final void loadMetadata() throws MIRException {
    loadTables();
    // Column-family loading is skipped when no tables were found, so loadColumnFamilies never
    // receives an empty set.
    if (tables.size() > 0) {
      loadColumnFamilies(tables);
    }
  }

  protected abstract void loadColumnFamilies(final HashSet<String> tables);

  public abstract void loadTables();

  public abstract boolean test();

  public String getURI() {
    return uri;
  }

  public String getName() {
    return name;
  }

  public String getVendorName() {
    return vendorName;
  }

  public String getProductName() {
    return productName;
  }

  public String getDescription() {
    return description;
  }

  public int getMajorVersion() {
    return majorVersion;
  }

  public int getMinorVersion() {
    return minorVersion;
  }

  protected String escapeQuotes(final String str) {
    // Doubles every single quote, so O'Neil becomes O''Neil, and passes null through unchanged.
    return str == null ? null : str.replaceAll("'", "''");
  }

  public String getDbType() {
    return "HBASE";
  }

  public MIRDate getModificationDate() {
    // With no stored date, each call creates a fresh current-time date, so two calls can return
    // different values.
    return modificationDate == null ? getDefaultDate() : modificationDate;
  }

  public MIRDate getCreationDate() {
    return creationDate == null ? getDefaultDate() : creationDate;
  }

  protected MIRDate getDefaultDate() {
    return new MIRDate(new Date());
  }

  public void addTable(final String table) {
    tables.add(table);
  }

  public void addColumn(final Column column) {
    columns.add(column);
  }

  /**
   * Returns the live set rather than a copy, so a caller's changes alter the loader's state and
   * what the model builder sees.
   */
  public HashSet<String> getTables() {
    return tables;
  }

  public HashSet<Column> getColumns() {
    return columns;
  }

  public void debug() {
    BLIB.DBG_DEBUG.log(new Object[] { "Loaded " + tables.size() + " tables and " + columns.size() + " columns" });
    for (Column c : columns) {
      BLIB.DBG_DEBUG.log(new Object[] { "\t" + c.getFullName() });
    }
  }

}
