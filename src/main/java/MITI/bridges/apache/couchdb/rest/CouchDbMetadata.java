/*
 * Holds a connection string, a user name and a temporary file path for CouchDB, set only through
 * the three-argument constructor and read back through getters; the no-argument constructor leaves
 * all three null.
 */
package MITI.bridges.apache.couchdb.rest;

/**
 * Holds the loaded Metadata for Couch DB
 */
public class CouchDbMetadata {

  private String connectionString;
  private String user;
  private String tempFile;

  public CouchDbMetadata(String connectionString, String user, String tempFile) {
    this.connectionString = connectionString;
    this.user = user;
    this.tempFile = tempFile;
  }

  public CouchDbMetadata() { }

  public String getConnectionString() {
    return connectionString;
  }

  public String getUser() { return user; }

  public String getTempFile() { return tempFile; }
}
