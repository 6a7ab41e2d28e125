/*
 * Declares the contract for a source of Cassandra metadata. It has descriptive getters for
 * database type, versions, host, port, name and dates, followed by one getNext method for each
 * object kind. Implementations supply both. Callers draw schemas, classifiers, features, key
 * columns, index members and SQL texts through separate calls, each of which may throw
 * MIRException.
 */
package MITI.bridges.cassandra.Import.metadata;

import MITI.MIRException;
import MITI.bridges.cassandra.Import.objects.Classifier;
import MITI.bridges.cassandra.Import.objects.Feature;
import MITI.bridges.cassandra.Import.objects.IndexMember;
import MITI.bridges.cassandra.Import.objects.KeyColumn;
import MITI.bridges.cassandra.Import.objects.Schema;
import MITI.bridges.cassandra.Import.objects.SqlText;
import MITI.sdk.MIRDate;

public interface CassandraStreamingLoader {

  public String getDbType();

  public int getMajorVersion();

  public int getMinorVersion();

  public String getDomainName();

  public String getHostName();

  public String getDbName();

  public String getDescription();

  public String getPort();

  public String getSystemType();

  public int getSystemReleaseVersion();

  public MIRDate getCreationDate();

  public MIRDate getModificationDate();

  // ------------------------------------------------------------

  public Schema getNextSchema() throws MIRException;

  public Classifier getNextClassifier() throws MIRException;

  public Feature getNextFeature() throws MIRException;

  public KeyColumn getNextCkColumn() throws MIRException;

  public IndexMember getNextIdxMember() throws MIRException;

  public SqlText getNextSqlText() throws MIRException;

}
