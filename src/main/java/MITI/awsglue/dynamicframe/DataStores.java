package MITI.awsglue.dynamicframe;

import MITI.bridges.glue.Import.MIRAwsGlueClient;
import MITI.bridges.glue.Import.converter.AbstractTransformImport;
import MITI.bridges.glue.Import.converter.ArgumentAdapter;
import MITI.bridges.glue.Import.converter.Helper;
import MITI.bridges.glue.Import.function.IArgumentProvider;
import MITI.bridges.glue.Import.function.parameter.ArgumentValue;
import MITI.code.analyzer.ExecutionAtom;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRConnectionDataSet;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRReaderTransformation;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRTransformationDataSet;
import MITI.sdk.MIRWriterTransformation;

import com.amazonaws.services.glue.model.Column;
import com.amazonaws.services.glue.model.Table;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * The data stores that the dynamic frames read and write: tables of the Glue Data Catalog (with
 * the columns the catalog gives) and paths of other connections (S3, JDBC, ...).
 */
class DataStores {
	static final String CATALOG = "AWS Glue Data Catalog";

	private DataStores() {
	}

	/** The value of an argument, without quotes, or null. */
	static String value(IArgumentProvider provider, String name) {
		ArgumentValue value = provider != null ? provider.getArgumentValue(name) : null;
		return value != null && value.getValue() != null ? value.getValue().replace("\"", "") : null;
	}

	/** The value of an entry ("path", "paths", "dbtable", ...) of a dictionary argument, or null. */
	static String option(IArgumentProvider provider, String name, String... keys) {
		ArgumentValue options = provider != null ? provider.getArgumentValue(name) : null;
		if (options == null)
			return null;
		for (String key : keys) {
			ArgumentValue entry = options.getNamedValueFromPair(key);
			if (entry == null && options.getValueList() != null)
				for (ArgumentValue item : options.getValueList())
					if (item.getValueList() != null && item.getNamedValueFromPair(key) != null)
						entry = item.getNamedValueFromPair(key);
			if (entry != null && entry.getValue() != null)
				return entry.getValue().replace("\"", "");
		}
		return null;
	}

	/** The data set of a catalog table: its columns from the catalog when it has the table. */
	static MIRConnectionDataSet catalogTable(MIRAwsGlueClient client, MIRDiModel model, String database, String tableName) {
		MIRStoreConnection connection = Helper.getStoreConnection(model, CATALOG, "AWSGLUE", (byte) 0);
		MIRConnectionPackage schema = Helper.getConnectionPackage(connection, database != null ? database : "");
		MIRClassifier existing = schema.getClassifier(tableName);
		if (existing instanceof MIRConnectionDataSet)
			return (MIRConnectionDataSet) existing;
		List<Column> columns = Collections.emptyList();
		Table table = client != null && database != null ? client.getTable(database, tableName) : null;
		if (table != null && table.getStorageDescriptor() != null && table.getStorageDescriptor().getColumns() != null)
			columns = table.getStorageDescriptor().getColumns();
		MIRConnectionDataSet dataSet = Helper.convert(model, tableName, columns, MIRConnectionDataSet.class);
		schema.addClassifier(dataSet);
		return dataSet;
	}

	/** The data set of a path (or table) of another connection type, its columns made on demand. */
	static MIRConnectionDataSet store(MIRDiModel model, String connectionType, String path) {
		MIRStoreConnection connection = Helper.getStoreConnection(model, connectionType != null ? connectionType : "s3", connectionType, (byte) 0);
		MIRConnectionPackage folder = Helper.getConnectionPackage(connection, "");
		String name = path != null ? path : "";
		MIRClassifier existing = folder.getClassifier(name);
		if (existing instanceof MIRConnectionDataSet)
			return (MIRConnectionDataSet) existing;
		MIRConnectionDataSet dataSet = new MIRConnectionDataSet();
		dataSet.setName(name);
		folder.addClassifier(dataSet);
		return dataSet;
	}

	/** A reader of a data set: its output frame with the data set's columns. */
	static MIRTransformationDataSet read(MIRDiModel model, MIRConnectionDataSet source, String name) {
		MIRReaderTransformation reader = new MIRReaderTransformation();
		reader.setName(name);
		model.addTransformationUniqueName(reader);
		reader.addConnectionDataSet(source);
		MIRTransformationDataSet frame = Helper.convert(model, source, MIRTransformationDataSet.class);
		reader.addOutputTransformationDataSet(frame);
		reader.addClassifierMap(Helper.connectClassifiers(source, frame));
		return frame;
	}

	/** A writer of a frame to a data set, whose columns become the frame's. */
	static MIRConnectionDataSet write(MIRDiModel model, MIRClassifier frame, MIRConnectionDataSet target, String name) {
		MIRWriterTransformation writer = new MIRWriterTransformation();
		writer.setName(name);
		model.addTransformationUniqueName(writer);
		writer.addConnectionDataSet(target);
		MIRTransformationDataSet input = Helper.convert(model, frame, MIRTransformationDataSet.class);
		model.addClassifierMap(Helper.connectClassifiers(frame, input));
		writer.addInputTransformationDataSet(input);
		for (MITI.sdk.MIRFeature feature : input.getFeatures())
			if (target.getFeature(feature.getName()) == null)
				target.addFeature(Helper.convert(model, feature, new MITI.sdk.MIRConnectionDataAttribute()));
		writer.addClassifierMap(Helper.connectClassifiers(input, target));
		return target;
	}

	/** The frame argument's data set, or null. */
	static MIRClassifier frame(Collection<MIRClassifier> parents) {
		for (MIRClassifier parent : parents)
			if (parent != null)
				return parent;
		return null;
	}

	static List<MIRObject> list(MIRObject object) {
		List<MIRObject> result = new ArrayList<>();
		if (object != null)
			result.add(object);
		return result;
	}

	static Collection<MIRClassifier> frames(ArgumentAdapter arguments, String name) {
		List<MIRClassifier> frames = new ArrayList<>();
		MIRObject attachment = arguments.getArgumentAttachment(name);
		if (attachment instanceof MIRClassifier)
			frames.add((MIRClassifier) attachment);
		return frames;
	}

	/** handle() of a script call: the call's arguments as the converter's provider and parents. */
	static List<MIRObject> handle(AbstractTransformImport converter, List<? extends ExecutionAtom> atoms, String frame, MIRModel model) {
		ArgumentAdapter arguments = new ArgumentAdapter(atoms);
		return list(converter.convert(arguments, frame != null ? frames(arguments, frame) : Collections.emptyList(), (MIRDiModel) model));
	}
}
