/*
 * Reads the schema of one Avro data file and turns it into folder, file and column metadata.
 * processFile takes the schema from the file header, registers the folder and the file, and then
 * passes each top-level field to buildFieldBranchRecursive. That method dispatches on the Avro
 * type to the union, map, array, record and primitive helpers, which recurse into each other.
 * Every helper writes into the single ColumnData it is given, so container types add nested
 * columns or flags to the column of their enclosing field.
 */
package MITI.bridges.file.avro;

import MITI.bridges.file.avro.format.FileFormatRecognizerAvro;
import MITI.bridges.file.common.bridge.ImportOptions;
import MITI.bridges.file.common.format.FileFormatRecognizer;
import MITI.bridges.file.common.metadata.FileProcessorAbstract;
import MITI.bridges.file.common.metadata.MetadataReader;
import MITI.bridges.file.common.metadata.objects.ColumnData;
import MITI.bridges.file.common.metadata.objects.ColumnDataType;
import MITI.bridges.file.common.metadata.objects.ColumnDataType.FieldType;
import MITI.bridges.file.common.metadata.objects.FileData;
import MITI.bridges.file.common.metadata.objects.FolderData;
import MITI.messages.MIRModelBridge.BLIB;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.apache.avro.Schema;
import org.apache.avro.Schema.Field;
import org.apache.avro.file.DataFileStream;
import org.apache.avro.generic.GenericDatumReader;
import org.apache.avro.generic.GenericRecord;
import org.apache.hadoop.conf.Configuration;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class FileProcessorAvro extends FileProcessorAbstract
{
	/**
	 * Joins the file name and the field names into the paths passed down the recursion. For
	 * example, field city inside address of /data/p.avro gives "/data/p.avro | address | city".
	 */
	private static final String PATH_SEPARATOR = " | ";
	
	public FileProcessorAvro(Configuration hadoopConfiguration, ImportOptions options)
	{
		this.hadoopConfiguration = hadoopConfiguration;
	}
	
	@Override
	public FileFormatRecognizer getFileFormatRecognizer()
	{
		return new FileFormatRecognizerAvro();
	}

	@Override
	public boolean processFile()
	{
		// Turns off the log4j root logger for the whole process, not only for this class.
		Logger.getRootLogger().setLevel(Level.OFF);

		try (InputStream stream = MetadataReader.getStream(fileSystem, targetFile)) {
			DataFileStream<GenericRecord> reader = new DataFileStream<GenericRecord>(stream, new GenericDatumReader<GenericRecord>());
			Schema rootSchema = reader.getSchema();

			FolderData folderData = new FolderData(targetFile.getParent().toString());
			FileData fileData = new FileData(folderData, targetFile.getName());
			fileData.setDescription(targetFile.toString());
			addFileData(folderData, fileData);
			addFolderData(folderData);
			
			for (Field field : rootSchema.getFields()) {
				ColumnData column = buildFieldBranchRecursive(field, targetFile.toString() + PATH_SEPARATOR + field.name());
				// A top-level name seen before is dropped, even though it has already taken a
				// position from currentPosition.
				if (fileData.getColumnByName(column.getName()) == null) addColumnData(fileData, column);
			}
		} catch (IOException e) {
			BLIB.DBG_DEBUG.log(String.format("The file '%s' was not imported. Error: %s", targetFile.toString() + PATH_SEPARATOR, e.getMessage()));
			return false;
		}
		return true;
	}

	/**
	 * Upper-cases the Avro type name to look up a FieldType, so long becomes LONG. When union is
	 * non-null, its type is used instead. Any exception from the lookup falls back to STRING.
	 */
	private void buildPrimitiveField(Schema fieldSchema, ColumnData column, Schema union){
		try{
			String fType = fieldSchema.getType().toString().toUpperCase();
			if(union != null) fType = union.getType().toString().toUpperCase();
			FieldType fieldType = FieldType.getFieldType(fType);
			column.setType(new ColumnDataType(fieldType));
		}
		catch(Exception e) {
			FieldType fieldType = FieldType.STRING;
			column.setType(new ColumnDataType(fieldType));
		}
	}
	
	/**
	 * Every branch writes into the same column, so the last primitive branch decides the type. For
	 * ["null","long"], the long branch runs after null and sets the type last. Record branches
	 * merge their fields into one set of nested columns.
	 */
	private void processUnion(List<Schema> unionSchemas, ColumnData column, String path) {
		for (Schema fchild: unionSchemas) {
			if (fchild.getType().equals(Schema.Type.MAP)) {
				processMap(fchild.getValueType(), column, path);
			}
			else if (fchild.getType().equals(Schema.Type.ARRAY)){
				processArray(fchild.getElementType(), column, path);
			}
			else if (fchild.getType().equals(Schema.Type.RECORD)) {
				processRecord(fchild.getFields(), column, path);
			} else {
				buildPrimitiveField(fchild, column, fchild);
			}
		}
	}
	
	/**
	 * A nested name already present is skipped. If two record branches of a union both have an id
	 * field, only the first id is kept.
	 */
	private void processRecord(List<Field> fields, ColumnData column, String path) {
		for (Field recordNested: fields) {
			ColumnData nestedColumn = buildFieldBranchRecursive(recordNested, path + PATH_SEPARATOR + recordNested.name());
			if (column.getNestedColumnByName(nestedColumn.getName()) == null) {
				column.addNestedColumnData(nestedColumn);
			}
		}
	}
	
	/**
	 * Nested arrays and maps reuse the same column and path. A primitive element type sets no
	 * column type here.
	 */
	private void processArray(Schema arrayItem, ColumnData column, String path) {
		column.setArrayObject(true);
		if (arrayItem.getType().equals(Schema.Type.MAP)) {
			processMap(arrayItem.getValueType(), column, path);
		}
		else if (arrayItem.getType().equals(Schema.Type.ARRAY)) {
			processArray(arrayItem.getElementType(), column, path);
		}
		else if (arrayItem.getType().equals(Schema.Type.RECORD)) {
			processRecord(arrayItem.getFields(), column, path);
		}
		else if (arrayItem.getType().equals(Schema.Type.UNION)) {
			processUnion(arrayItem.getTypes(), column, path);
		}
	}
	
	private void processMap(Schema mapItem, ColumnData column, String path) {
		if (mapItem.getType().equals(Schema.Type.MAP)) {
			processMap(mapItem.getValueType(), column, path);
		}
		else if (mapItem.getType().equals(Schema.Type.ARRAY)) {
			processArray(mapItem.getElementType(), column, path);
		}
		else if (mapItem.getType().equals(Schema.Type.RECORD)) {
			processRecord(mapItem.getFields(), column, path);
		}
		else if (mapItem.getType().equals(Schema.Type.UNION)) {
			processUnion(mapItem.getTypes(), column, path);
		}
	}
	
	/**
	 * This counter is shared by all calls and never reset, so positions run depth-first across
	 * nested columns. For a record a with fields x and y, followed by b, the positions are a=1,
	 * x=2, y=3, b=4. As a short, it wraps to negative after 32767.
	 */
	short currentPosition = 1;
	
	private ColumnData buildFieldBranchRecursive(Field avroField, String path) {
		ColumnData column = new ColumnData(avroField.name());
		column.setPosition(currentPosition++);
		
		if (avroField.schema().getType().equals(Schema.Type.UNION)) {
			processUnion(avroField.schema().getTypes(), column, path);
		}
		else if (avroField.schema().getType().equals(Schema.Type.MAP)) {
			processMap(avroField.schema().getValueType(), column, path);
		}
		else if (avroField.schema().getType().equals(Schema.Type.ARRAY)) {
			processArray(avroField.schema().getElementType(), column, path);
		}
		else if (avroField.schema().getType().equals(Schema.Type.RECORD)) {
			processRecord(avroField.schema().getFields(), column, path);
		}
		else {
			buildPrimitiveField(avroField.schema(), column, null);
		}
		return column;
	}
}
