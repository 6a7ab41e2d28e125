/*
 * Reads only the schema in the Parquet footer and turns it into one folder, named by the file's
 * parent path, holding one file whose columns follow the schema's top-level fields. createColumn
 * recurses into group fields to build nested columns, and createType maps each primitive field to
 * a column type. The target path and the Hadoop configuration are inherited fields; the
 * configuration is set by the constructor and used when opening the file.
 */
package MITI.bridges.file.parquet;

import MITI.bridges.file.common.format.FileFormatRecognizer;
import MITI.bridges.file.common.metadata.FileProcessorAbstract;
import MITI.bridges.file.common.metadata.objects.ColumnData;
import MITI.bridges.file.common.metadata.objects.ColumnDataType;
import MITI.bridges.file.common.metadata.objects.ColumnDataType.FieldType;
import MITI.bridges.file.common.metadata.objects.FileData;
import MITI.bridges.file.common.metadata.objects.FolderData;
import MITI.bridges.file.parquet.format.FileFormatRecognizerParquet;
import MITI.messages.MIRModelBridge.BLIB;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import org.apache.hadoop.conf.Configuration;
import org.apache.parquet.hadoop.ParquetFileReader;
import org.apache.parquet.hadoop.util.HadoopInputFile;
import org.apache.parquet.schema.GroupType;
import org.apache.parquet.schema.LogicalTypeAnnotation;
import org.apache.parquet.schema.MessageType;
import org.apache.parquet.schema.PrimitiveType;
import org.apache.parquet.schema.Type;

/**
 * Turns the schema of one Parquet file (read from its footer; no data is read) into folder, file
 * and column metadata: a column per field, a group (a structure, a list or a map) holding its
 * fields as nested columns.
 */
public class FileProcessorParquet extends FileProcessorAbstract {

	public FileProcessorParquet(Configuration hadoopConfiguration) {
		this.hadoopConfiguration = hadoopConfiguration;
	}

	@Override
	public FileFormatRecognizer getFileFormatRecognizer() {
		return new FileFormatRecognizerParquet();
	}

	@Override
	public boolean processFile() {
		MessageType schema;
		// The reader is closed once the schema is taken; any failure, including a runtime error on
		// a file that is not Parquet, logs the file and returns false before any folder or file is
		// added.
		try (ParquetFileReader reader = ParquetFileReader.open(HadoopInputFile.fromPath(targetFile, hadoopConfiguration))) {
			schema = reader.getFooter().getFileMetaData().getSchema();
		} catch (IOException | RuntimeException e) {
			BLIB.DBG_DEBUG.log(String.format("The file '%s' was not imported. Error: %s", targetFile, e.getMessage()));
			return false;
		}
		FolderData folder = new FolderData(targetFile.getParent().toString());
		FileData file = new FileData(folder, targetFile.getName());
		file.setDescription(targetFile.toString());
		addFileData(folder, file);
		addFolderData(folder);
		// Positions count the top-level fields from 1, in schema order.
		short position = 1;
		for (Type field : schema.getFields()) {
			addColumnData(file, createColumn(field, position++));
		}
		return true;
	}

	/**
	 * The column of a field, with the fields of a group as nested columns.
	 */
	private static ColumnData createColumn(Type field, short position) {
		ColumnData column = new ColumnData(field.getName());
		column.setPosition(position);
		ColumnDataType type;
		if (field.isPrimitive()) {
			type = createType(field.asPrimitiveType());
			// A repeated primitive field is marked as an array object, with the element's type as
			// its type.
			column.setArrayObject(field.isRepetition(Type.Repetition.REPEATED));
		} else {
			GroupType group = field.asGroupType();
			LogicalTypeAnnotation annotation = group.getLogicalTypeAnnotation();
			// A group is a list when it is itself repeated or carries the LIST annotation; any
			// other group, annotated or not, becomes an embedded document.
			boolean list = field.isRepetition(Type.Repetition.REPEATED) || annotation instanceof LogicalTypeAnnotation.ListLogicalTypeAnnotation;
			// The annotation's text in upper case names the type, "GROUP" when the group has none.
			String name = annotation == null ? "GROUP" : annotation.toString().toUpperCase(Locale.ROOT);
			type = new ColumnDataType(name, name, list ? FieldType.ARRAY : FieldType.EMBEDDED_DOCUMENT);
			column.setArrayObject(list);
			// Nested positions restart at 1 in each group, and each nested field goes through this
			// method again, so groups within groups nest to any depth.
			short nestedPosition = 1;
			List<Type> fields = group.getFields();
			for (Type nested : fields) {
				column.addNestedColumnData(createColumn(nested, nestedPosition++));
			}
		}
		// Only OPTIONAL fields are nullable; REQUIRED and REPEATED ones are not.
		type.setNullable(field.isRepetition(Type.Repetition.OPTIONAL));
		column.setType(type);
		return column;
	}

	/**
	 * The type of a primitive field: its logical type (string, date, timestamp, decimal with its
	 * precision and scale, ...) where it has one, else its physical type.
	 */
	private static ColumnDataType createType(PrimitiveType primitive) {
		LogicalTypeAnnotation annotation = primitive.getLogicalTypeAnnotation();
		if (annotation instanceof LogicalTypeAnnotation.StringLogicalTypeAnnotation
				|| annotation instanceof LogicalTypeAnnotation.EnumLogicalTypeAnnotation
				|| annotation instanceof LogicalTypeAnnotation.JsonLogicalTypeAnnotation) {
			// String, enum and JSON annotations all give a string type, named by the annotation's
			// text.
			return new ColumnDataType(annotation.toString(), annotation.toString(), FieldType.STRING);
		}
		if (annotation instanceof LogicalTypeAnnotation.DateLogicalTypeAnnotation) {
			return new ColumnDataType(FieldType.DATE);
		}
		if (annotation instanceof LogicalTypeAnnotation.TimestampLogicalTypeAnnotation) {
			return new ColumnDataType(FieldType.TIMESTAMP);
		}
		// The decimal keeps its precision as size and its scale, whatever physical type stores it.
		if (annotation instanceof LogicalTypeAnnotation.DecimalLogicalTypeAnnotation) {
			LogicalTypeAnnotation.DecimalLogicalTypeAnnotation decimal = (LogicalTypeAnnotation.DecimalLogicalTypeAnnotation) annotation;
			ColumnDataType type = new ColumnDataType("DECIMAL", "DECIMAL", FieldType.UNDEFINED);
			type.setSize(decimal.getPrecision());
			type.setScale(decimal.getScale());
			return type;
		}
		// Fields without an annotation, or with an annotation not tested above, take the type of
		// their physical storage.
		switch (primitive.getPrimitiveTypeName()) {
		case INT32:
			return new ColumnDataType(FieldType.INT32);
		case INT64:
			return new ColumnDataType(FieldType.INT64);
		case BOOLEAN:
			return new ColumnDataType(FieldType.BOOLEAN);
		case FLOAT:
			return new ColumnDataType(FieldType.FLOAT);
		case DOUBLE:
			return new ColumnDataType(FieldType.DOUBLE);
		case INT96:
			// INT96 is read as a timestamp, keeping INT96 as its name.
			return new ColumnDataType("INT96", "INT96", FieldType.TIMESTAMP);
		default:
			// The remaining physical types fall here; the size is the field's type length, which
			// gives the byte width of a fixed-length field.
			ColumnDataType type = new ColumnDataType("BINARY", "BINARY", FieldType.UNDEFINED);
			type.setSize(primitive.getTypeLength());
			return type;
		}
	}
}
