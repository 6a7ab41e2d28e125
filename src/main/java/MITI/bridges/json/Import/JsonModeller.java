package MITI.bridges.json.Import;

import MITI.bridges.file.common.metadata.objects.ColumnData;
import MITI.bridges.file.common.metadata.objects.ColumnDataType;
import MITI.bridges.file.common.metadata.objects.ColumnDataType.FieldType;
import MITI.bridges.file.common.metadata.objects.FileData;

import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.fasterxml.jackson.databind.JsonNode;

/**
 * Infers the structure of a set of JSON documents (the documents of one file, or the documents
 * sampled from one collection of a database): the fields of all the documents, merged, each with
 * the type that its values have in every document.
 * <p>
 * A field holding an object becomes a column with nested columns (the fields of the objects it
 * holds); a field holding an array of objects becomes an array column whose nested columns are
 * the fields of those objects; an array of values becomes an array column. Values of several
 * types merge: integers and decimals into decimals, null into the other type, an object or an
 * array over a plain value, any other mix into a string. Strings take the type that all their
 * values show (dates, numbers) and are strings otherwise. A field that a document lacks or that
 * holds null is nullable.
 */
public class JsonModeller {

	/** How many documents (or objects) were merged into each file or column. */
	private final Map<Object, Integer> objectCounts = new IdentityHashMap<Object, Integer>();
	/** How many of the objects merged into its owner hold each column. */
	private final Map<ColumnData, Integer> occurrences = new IdentityHashMap<ColumnData, Integer>();
	/** The kind of values each column holds. */
	private final Map<ColumnData, FieldType> kinds = new IdentityHashMap<ColumnData, FieldType>();
	private final Map<ColumnData, Boolean> nulls = new IdentityHashMap<ColumnData, Boolean>();
	/** The columns that are strings because their values are of several kinds. */
	private final Map<ColumnData, Boolean> mixed = new IdentityHashMap<ColumnData, Boolean>();

	/**
	 * Merges one document into the columns of a file. A document that is not an object has no
	 * fields and is left out.
	 *
	 * @return whether the document was merged
	 */
	public boolean addDocument(FileData file, JsonNode document) {
		if (document == null || !document.isObject()) {
			return false;
		}
		mergeObject(file, file.getItems(), document);
		return true;
	}

	/**
	 * Ends the inference of a file: each column gets its type.
	 */
	public void complete(FileData file) {
		complete(file, file.getItems());
	}

	private void complete(Object owner, List<ColumnData> columns) {
		int count = objectCounts.getOrDefault(owner, 0);
		for (ColumnData column : columns) {
			FieldType kind = kinds.getOrDefault(column, FieldType.NULL);
			ColumnDataType type;
			if (kind == FieldType.EMBEDDED_DOCUMENT) {
				type = new ColumnDataType("OBJECT", "OBJECT", kind);
			} else if (kind == FieldType.ARRAY) {
				type = new ColumnDataType("ARRAY", "ARRAY", kind);
			} else if (kind == FieldType.STRING && !mixed.containsKey(column) && !column.getDataRecords().isEmpty()) {
				type = new ColumnDataType(kind);
				type.setColumnDataType(column.getDataRecords(), true);
			} else {
				type = new ColumnDataType(kind);
			}
			type.setNullable(nulls.containsKey(column) || occurrences.getOrDefault(column, 0) < count);
			column.setType(type);
			complete(column, column.getNestedColumns());
		}
	}

	private void mergeObject(Object owner, List<ColumnData> columns, JsonNode object) {
		objectCounts.merge(owner, 1, Integer::sum);
		Iterator<Map.Entry<String, JsonNode>> fields = object.fields();
		while (fields.hasNext()) {
			Map.Entry<String, JsonNode> field = fields.next();
			ColumnData column = null;
			for (ColumnData existing : columns) {
				if (existing.getName().equals(field.getKey())) {
					column = existing;
					break;
				}
			}
			if (column == null) {
				column = new ColumnData(field.getKey());
				column.setPosition((short) (columns.size() + 1));
				if (owner instanceof FileData) {
					((FileData) owner).addColumn(column);
				} else {
					((ColumnData) owner).addNestedColumnData(column);
				}
			}
			occurrences.merge(column, 1, Integer::sum);
			mergeValue(column, field.getValue());
		}
	}

	private void mergeValue(ColumnData column, JsonNode value) {
		if (value == null || value.isNull() || value.isMissingNode()) {
			nulls.put(column, Boolean.TRUE);
			kinds.putIfAbsent(column, FieldType.NULL);
		} else if (value.isObject()) {
			kinds.put(column, merge(kinds.get(column), FieldType.EMBEDDED_DOCUMENT));
			mergeObject(column, column.getNestedColumns(), value);
		} else if (value.isArray()) {
			kinds.put(column, FieldType.ARRAY);
			column.setArrayObject(true);
			for (JsonNode item : value) {
				if (item.isObject()) {
					mergeObject(column, column.getNestedColumns(), item);
				}
			}
		} else {
			FieldType kind = kindOf(value);
			FieldType known = kinds.get(column);
			FieldType merged = merge(known, kind);
			kinds.put(column, merged);
			if (merged == FieldType.STRING && (kind != merged || (known != null && known != FieldType.NULL && known != merged))) {
				mixed.put(column, Boolean.TRUE);
			}
			if (kind == FieldType.STRING) {
				column.addDataRecord(value.asText());
			}
		}
	}

	/**
	 * The kind of a plain value.
	 */
	static FieldType kindOf(JsonNode value) {
		if (value.isBoolean()) {
			return FieldType.BOOLEAN;
		}
		if (value.isIntegralNumber()) {
			return value.canConvertToInt() ? FieldType.INTEGER : FieldType.LONG;
		}
		if (value.isNumber()) {
			return FieldType.DOUBLE;
		}
		return FieldType.STRING;
	}

	/**
	 * The kind of a column whose values are of two kinds.
	 */
	static FieldType merge(FieldType known, FieldType kind) {
		if (known == null || known == kind || known == FieldType.NULL) {
			return kind;
		}
		if (kind == FieldType.NULL) {
			return known;
		}
		if (known == FieldType.ARRAY || kind == FieldType.ARRAY) {
			return FieldType.ARRAY;
		}
		if (known == FieldType.EMBEDDED_DOCUMENT || kind == FieldType.EMBEDDED_DOCUMENT) {
			return FieldType.EMBEDDED_DOCUMENT;
		}
		if (isNumber(known) && isNumber(kind)) {
			if (known == FieldType.DOUBLE || kind == FieldType.DOUBLE) {
				return FieldType.DOUBLE;
			}
			return FieldType.LONG;
		}
		return FieldType.STRING;
	}

	private static boolean isNumber(FieldType kind) {
		return kind == FieldType.INTEGER || kind == FieldType.LONG || kind == FieldType.DOUBLE;
	}
}
