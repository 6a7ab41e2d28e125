/*
 * Reads the records of an Avro data file one at a time for data profiling. Each record is
 * flattened into path-to-value pairs while a JSON copy of it is built. onDataReadStart must run
 * first to open the stream, and onDataReadEnd closes it. Each getNextHierarchicalRecord call reads
 * the next record, returns its flattened values and replaces currentSampleNode, which
 * getNextHierarchicalSample then hands out. So a sample always reflects only the latest record.
 */
package MITI.bridges.file.avro.dataprofiling;

import MITI.bridges.file.common.bridge.ImportOptions;
import MITI.bridges.file.common.dataquality.HierarchicalDataReader;
import MITI.bridges.file.common.dataquality.PartialHierarchicalDataSampler;
import MITI.bridges.file.common.dataquality.ProfilingDataReader;
import MITI.bridges.file.common.metadata.MetadataReader;
import MITI.bridges.file.common.utils.CommonUtils;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ContainerNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.avro.Schema;
import org.apache.avro.Schema.Field;
import org.apache.avro.Schema.Type;
import org.apache.avro.file.DataFileStream;
import org.apache.avro.generic.GenericDatumReader;
import org.apache.avro.generic.GenericRecord;
import org.apache.hadoop.fs.FileSystem;
import org.apache.hadoop.fs.Path;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class DataReader implements HierarchicalDataReader, PartialHierarchicalDataSampler
{
	ArrayNode rootSampleArray = JsonNodeFactory.instance.arrayNode();
	DataFileStream<GenericRecord> stream;
	Schema schema;
	ObjectNode currentSampleNode;

	// --------------------------------------------------------------------------------------------
	// ---------------------------------------- SAMPLING ------------------------------------------

	@Override
	public ObjectNode getNextHierarchicalSample(long maxSampleSize) throws Exception
	{
		// Returns the node built by the latest getNextHierarchicalRecord call whatever
		// maxSampleSize is, and null before the first such call.
		return currentSampleNode;
	}

	@Override
	public Map<String[], String> getNextHierarchicalRecord() throws Exception
	{
		// Keys are String[] arrays, which hash by identity. Repeated paths, such as each element
		// of a string array, therefore become separate entries instead of overwriting one another.
		Map<String[], String> result = new HashMap<>();
		
		GenericRecord record = stream.next();
		currentSampleNode = JsonNodeFactory.instance.objectNode();
		record.getSchema().getFields().stream().forEach(f -> readRowDataRecursive(f, record, CommonUtils.appendToNewList(new ArrayList<String>(), f.name()), result, currentSampleNode));
		
		return result;
	}
	
	/**
	 * A record field opens a nested JSON object and an array field opens a JSON array. Every other
	 * type, including unions, maps and enums, is stored as its toString text after
	 * prepareDataValue. Values that come back null are left out of both the map and the JSON.
	 */
	private void readRowDataRecursive(Field avroField, GenericRecord record, List<String> path, Map<String[], String> map, ContainerNode jsonNode) {
		ObjectNode child;
		ArrayNode subNode;
		
		Type fieldType = avroField.schema().getType();
		if(fieldType.equals(Type.RECORD)) {
			GenericRecord nestedDBFObject = (GenericRecord) record.get(avroField.name());
			child = JsonNodeFactory.instance.objectNode();
			if(jsonNode instanceof ObjectNode) ((ObjectNode) jsonNode).set(avroField.name(), child);
			if(jsonNode instanceof ArrayNode) ((ArrayNode) jsonNode).add(child);
			for(Field subField : avroField.schema().getFields()) {
				readRowDataRecursive(subField, nestedDBFObject, CommonUtils.appendToNewList(path, subField.name()), map, child);
			}
		}
		else if(fieldType.equals(Type.ARRAY)) {
			Object arrayValue = record.get(avroField.name());
			subNode = JsonNodeFactory.instance.arrayNode();
			if(jsonNode instanceof ObjectNode) ((ObjectNode) jsonNode).set(avroField.name(), subNode);
			if(jsonNode instanceof ArrayNode) ((ArrayNode) jsonNode).add(subNode);
			// A null array still leaves an empty JSON array. Record elements recurse using their
			// own schema, while each scalar element adds one map entry under the array field's own
			// path.
			if(arrayValue != null) for(Object element : (Collection<?>) arrayValue) {
				if(element instanceof GenericRecord) {
					GenericRecord nestedDBFObject = (GenericRecord) element;
					child = JsonNodeFactory.instance.objectNode();
					subNode.add(child);
					for(Field subField : nestedDBFObject.getSchema().getFields()) {
						readRowDataRecursive(subField, nestedDBFObject, CommonUtils.appendToNewList(path, subField.name()), map, child);
					}
				}
				else if(element != null) {
					String value = ProfilingDataReader.prepareDataValue(element.toString());
					if(value!=null) {
						map.put(CommonUtils.toArray(path), value);
						subNode.add(value);
					}
				}
			}
		}
		else {
			Object fieldValue = record.get(avroField.name());
			String value = fieldValue == null ? null : ProfilingDataReader.prepareDataValue(fieldValue.toString());
			if(value!=null) {
				// The cast below holds because every shown caller passes an ObjectNode.
				map.put(CommonUtils.toArray(path), value);
				((ObjectNode) jsonNode).put(avroField.name(), value);
			}
		}
	}

	
	// --------------------------------------------------------------------------------------------
	// ------------------------------------ OPEN / CLOSE ------------------------------------------

	@Override
	public void onDataReadStart(FileSystem fileSystem, Path targetFile, long maxSampleSize, ImportOptions options) throws Exception
	{
		Logger.getRootLogger().setLevel(Level.OFF);
		// If the Avro header cannot be read, this raw stream is closed before the exception is
		// rethrown. Otherwise this.stream owns it and onDataReadEnd closes it.
		InputStream stream = MetadataReader.getStream(fileSystem, targetFile);
		GenericDatumReader<GenericRecord> reader = new GenericDatumReader<GenericRecord>();
		try {
			this.stream = new DataFileStream<GenericRecord>(stream, reader);
		} catch(Exception e) {
			stream.close();
			throw e;
		}
		schema = this.stream.getSchema();
	}
	
	@Override
	public void onDataReadEnd() throws Exception
	{
		stream.close();
	}
}
