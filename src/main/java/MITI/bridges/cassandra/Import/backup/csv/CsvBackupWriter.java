/*
 * Writes one backup CSV file for a single CsvType and is the counterpart of CsvBackupReader. The
 * constructor creates the file and immediately writes that type's header row, so later rows line
 * up under it. writeObject dispatches on the type and writes only objects of the matching class.
 * Each write method emits values in the same order as its header, which lets the reader find
 * fields by header name. Numbers and flags go out through String.valueOf and enum fields through
 * name(), forms the reader's parsers and valueOf accept.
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
import MITI.util.csv.SimpleCsvWriter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CsvBackupWriter {

  protected CsvType type;
  protected SimpleCsvWriter writer;

  //--------------------------------------------------------------------------------------------

  public CsvBackupWriter(File directory, CsvType type) throws IOException {
    this.type = type;
    writer = new SimpleCsvWriter(new File(directory, type.getFileName()), SimpleCsvOptions.EXCEL_US);
    // Writing the header here guarantees it is the first row, ahead of any writeObject call.
    writeHeader();
  }

  public void close() throws IOException {
    writer.close();
  }

  //--------------------------------------------------------------------------------------------
  protected void writeHeader() throws IOException {
    switch (type) {
      case CK_COLUMN:
        writeHeaderKeyColumn();
        break;
      case CLASSIFIER:
        writeHeaderClassifier();
        break;
      case FEATURE:
        writeHeaderFeature();
        break;
      case IDX_MEMBER:
        writeHeaderIndexMember();
        break;
      case SCHEMA:
        writeHeaderSchema();
        break;
      case SQL_TEXT:
        writeHeaderSqlText();
        break;
    }
  }

  /**
   * These header names are the keys CsvBackupReader looks up, so renaming one here alone breaks
   * that field's import. Their order must match the order in which the matching write method adds
   * values.
   */
  public void writeHeaderSchema() throws IOException {
    writer.printLine(new String[]{"Name",
            "Comment"});
  }

  public void writeHeaderClassifier() throws IOException {
    writer.printLine(new String[]{"Name",
            "Comment",
            "SchemaName",
            "Type"});
  }

  public void writeHeaderFeature() throws IOException {
    writer.printLine(new String[]{"Name",
            "Comment",
            "SchemaName",
            "ClassifierName",
            "TypeName",
            "TypeDisplayName",
            "Size",
            "Scale",
            "Nullable",
            "Position"});
  }

  public void writeHeaderKeyColumn() throws IOException {
    // Key columns use Pk-prefixed names for schema, classifier, key name and position, which are
    // the names readKeyColumn asks for.
    writer.printLine(new String[]{"Name",
            "PkSchemaName",
            "PkClassifierName",
            "PkKeyName",
            "PkPosition"});
  }

  public void writeHeaderIndexMember() throws IOException {
    writer.printLine(new String[]{"Name",
            "SchemaName",
            "ClassifierName",
            "IndexName",
            "Position",
            "Unique",
            "Clustered",
            "Ascending",
            "CandidateKeyName"});
  }

  public void writeHeaderSqlText() throws IOException {
    writer.printLine(new String[]{"Name",
            "SchemaName",
            "ObjectType",
            "SqlText"});
  }

  //--------------------------------------------------------------------------------------------


  public void writeObject(DbObject dbObject) throws IOException {
    // An object whose class does not match this writer's type, or a null, fails the instanceof
    // test and is skipped without error, so nothing is written.
    switch (type) {
      case CK_COLUMN:
        if (dbObject instanceof KeyColumn)
          writeKeyColumn((KeyColumn) dbObject);
        break;
      case CLASSIFIER:
        if (dbObject instanceof Classifier)
          writeClassifier((Classifier) dbObject);
        break;
      case FEATURE:
        if (dbObject instanceof Feature)
          writeFeature((Feature) dbObject);
        break;
      case IDX_MEMBER:
        if (dbObject instanceof IndexMember)
          writeIndexMember((IndexMember) dbObject);
        break;
      case SCHEMA:
        if (dbObject instanceof Schema)
          writeSchema((Schema) dbObject);
        break;
      case SQL_TEXT:
        if (dbObject instanceof SqlText)
          writeSqlText((SqlText) dbObject);
        break;
    }
  }

  public void writeSchema(Schema schema) throws IOException {
    List<String> values = new ArrayList<>();
    values.add(schema.getName());
    values.add(schema.getComment());
    writer.printLine(values);
  }

  public void writeClassifier(Classifier classifier) throws IOException {
    List<String> values = new ArrayList<>();
    values.add(classifier.getName());
    values.add(classifier.getComment());
    values.add(classifier.getSchemaName());
    // name() gives the exact constant text that ClassifierType.valueOf needs on import. A
    // classifier with no type throws NullPointerException here.
    values.add(classifier.getType().name());
    writer.printLine(values);
  }

  public void writeFeature(Feature feature) throws IOException {
    List<String> values = new ArrayList<>();
    values.add(feature.getName());
    values.add(feature.getComment());
    values.add(feature.getSchemaName());
    values.add(feature.getClassifierName());
    values.add(feature.getTypeName());
    values.add(feature.getTypeDisplayName());
    // For example, size 10, scale 0, not nullable and position 3 are written as "10", "0",
    // "false", "3", which getInt and getBool parse back.
    values.add(String.valueOf(feature.getSize()));
    values.add(String.valueOf(feature.getScale()));
    values.add(String.valueOf(feature.isNullable()));
    values.add(String.valueOf(feature.getPosition()));
    writer.printLine(values);
  }

  public void writeKeyColumn(KeyColumn column) throws IOException {
    List<String> values = new ArrayList<>();
    values.add(column.getName());
    values.add(column.getSchemaName());
    values.add(column.getClassifierName());
    values.add(column.getKeyName());
    // The short position becomes decimal text, which readKeyColumn reads back through getInt under
    // PkPosition.
    values.add(String.valueOf(column.getPosition()));
    writer.printLine(values);
  }

  public void writeIndexMember(IndexMember member) throws IOException {
    List<String> values = new ArrayList<>();
    values.add(member.getName());
    values.add(member.getSchemaName());
    values.add(member.getClassifierName());
    values.add(member.getIndexName());
    values.add(String.valueOf(member.getPosition()));
    values.add(String.valueOf(member.isUnique()));
    values.add(String.valueOf(member.isClustered()));
    values.add(String.valueOf(member.isAscending()));
    writer.printLine(values);
  }

  public void writeSqlText(SqlText text) throws IOException {
    List<String> values = new ArrayList<>();
    // The object name goes under Name, which readSqlText passes as the second constructor
    // argument.
    values.add(text.getObjectName());
    values.add(text.getSchemaName());
    values.add(text.getObjectType().name());
    values.add(text.getSqlText());
    writer.printLine(values);
  }

}
