/*
 * Ties Spark data frame operations to their analysis handlers and gives those handlers shared
 * helpers. registerTransformationHandlers is called on a parser before parse, as processScript
 * does; it keys each handler by a fully qualified Spark type name plus a method or operator, so a
 * Scala call and a PySpark call of the same operation reach the same handler or a sibling one.
 * Handlers then read call arguments through getArgument, getStringArgument and getAttachments, and
 * find a data frame's classifier with getClassifier. They build model columns and data sets
 * through convert, connectClassifiers and makeSourceFeature, which except for the column convert
 * delegate to the Glue import's Helper.
 */
package MITI.bridges.spark.Import;

import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.bridges.glue.Import.converter.Helper;
import MITI.code.ParserBase;
import MITI.code.analyzer.ExecutionAtom;
import MITI.code.analyzer.Pair;
import MITI.org.apache.spark.sql.Column_alias;
import MITI.org.apache.spark.sql.Column_operator;
import MITI.org.apache.spark.sql.Column_over;
import MITI.org.apache.spark.sql.DataFrameReader_load;
import MITI.org.apache.spark.sql.DataFrameReader_table;
import MITI.org.apache.spark.sql.DataFrameWriter_save;
import MITI.org.apache.spark.sql.DataFrameWriter_saveAsTable;
import MITI.org.apache.spark.sql.Dataframe_col;
import MITI.org.apache.spark.sql.Dataframe_join;
import MITI.org.apache.spark.sql.Dataframe_withColumn;
import MITI.org.apache.spark.sql.Dataset_col;
import MITI.org.apache.spark.sql.Dataset_createOrReplaceTempView;
import MITI.org.apache.spark.sql.Dataset_createTempView;
import MITI.org.apache.spark.sql.Dataset_drop;
import MITI.org.apache.spark.sql.Dataset_dropDuplicates;
import MITI.org.apache.spark.sql.Dataset_filter;
import MITI.org.apache.spark.sql.Dataset_groupBy;
import MITI.org.apache.spark.sql.Dataset_intersect;
import MITI.org.apache.spark.sql.Dataset_join;
import MITI.org.apache.spark.sql.Dataset_orderBy;
import MITI.org.apache.spark.sql.Dataset_registerTempTable;
import MITI.org.apache.spark.sql.Dataset_sample;
import MITI.org.apache.spark.sql.Dataset_select;
import MITI.org.apache.spark.sql.Dataset_sort;
import MITI.org.apache.spark.sql.Dataset_toDF;
import MITI.org.apache.spark.sql.Dataset_union;
import MITI.org.apache.spark.sql.Dataset_unionAll;
import MITI.org.apache.spark.sql.Dataset_unionByName;
import MITI.org.apache.spark.sql.Dataset_where;
import MITI.org.apache.spark.sql.Dataset_withColumn;
import MITI.org.apache.spark.sql.RelationalGroupedDataset_agg;
import MITI.pyspark.sql.dataframe.DataFrame_cube;
import MITI.pyspark.sql.dataframe.DataFrame_describe;
import MITI.pyspark.sql.dataframe.DataFrame_drop;
import MITI.pyspark.sql.dataframe.DataFrame_dropDuplicates;
import MITI.pyspark.sql.dataframe.DataFrame_filter;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRConnectionDataAttribute;
import MITI.sdk.MIRConnectionDataSet;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRTransformationDataAttribute;
import MITI.sdk.MIRType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Helpers of the Spark handlers: the arguments of a call, the model objects of data frames and
 * columns, and the registration of the handlers on a parser.
 */
public class SparkUtil {

	/** Fully qualified names of the Spark types, Scala and Python. */
	static final String DATASET = "org.apache.spark.sql.Dataset";
	static final String COLUMN = "org.apache.spark.sql.Column";
	static final String READER = "org.apache.spark.sql.DataFrameReader";
	static final String WRITER = "org.apache.spark.sql.DataFrameWriter";
	static final String GROUPED = "org.apache.spark.sql.RelationalGroupedDataset";
	static final String SESSION = "org.apache.spark.sql.SparkSession";
	/**
	 * The PY_ names are the PySpark module paths of the same roles, so one handler can be keyed
	 * under both naming schemes.
	 */
	static final String PY_DATAFRAME = "pyspark.sql.dataframe.DataFrame";
	static final String PY_COLUMN = "pyspark.sql.column.Column";
	static final String PY_READER = "pyspark.sql.readwriter.DataFrameReader";
	static final String PY_WRITER = "pyspark.sql.readwriter.DataFrameWriter";
	static final String PY_GROUPED = "pyspark.sql.group.GroupedData";
	static final String PY_SESSION = "pyspark.sql.session.SparkSession";
	/**
	 * SQLContext has no type of its own here; it is only registered below, beside the sessions,
	 * for table reads.
	 */
	static final String PY_CONTEXT = "pyspark.sql.context.SQLContext";

	private SparkUtil() {
	}

	/**
	 * Registers the handlers of the data frame operations (Scala's Dataset and PySpark's
	 * DataFrame), of their readers and writers and of column member access.
	 */
	public static void registerTransformationHandlers(ParserBase parser) {
		// The first pass registers under the Scala Dataset name and the second under the PySpark
		// DataFrame name.
		for (String dataset : new String[] { DATASET, PY_DATAFRAME }) {
			parser.addOperationHandler(dataset + ".select", new Dataset_select());
			// The reference comparison works because the loop runs over these same constants: the
			// Scala pass takes the Dataset_ handler and the PySpark pass the Dataframe_ one.
			parser.addOperationHandler(dataset + ".join", dataset == DATASET ? new Dataset_join() : new Dataframe_join());
			parser.addOperationHandler(dataset + ".withColumn", dataset == DATASET ? new Dataset_withColumn() : new Dataframe_withColumn());
			parser.addOperationHandler(dataset + ".col", dataset == DATASET ? new Dataset_col() : new Dataframe_col());
			// Both column lookups are registered for both languages whatever their origin: apply
			// always takes the Scala column handler and __getitem__ the PySpark one.
			parser.addOperationHandler(dataset + ".apply", new Dataset_col());
			parser.addOperationHandler(dataset + ".__getitem__", new Dataframe_col());
			parser.addOperationHandler(dataset + ".where", new Dataset_where());
			parser.addOperationHandler(dataset + ".groupBy", new Dataset_groupBy());
			// The lower-case groupby is registered beside groupBy so that both spellings take the
			// same grouping handler.
			parser.addOperationHandler(dataset + ".groupby", new Dataset_groupBy());
			// An agg called straight on a data frame, with no groupBy before it, goes to the same
			// handler as an agg on grouped data.
			parser.addOperationHandler(dataset + ".agg", new RelationalGroupedDataset_agg());
			parser.addOperationHandler(dataset + ".orderBy", new Dataset_orderBy());
			parser.addOperationHandler(dataset + ".sort", new Dataset_sort());
			parser.addOperationHandler(dataset + ".toDF", new Dataset_toDF());
			parser.addOperationHandler(dataset + ".union", new Dataset_union());
			parser.addOperationHandler(dataset + ".unionAll", new Dataset_unionAll());
			parser.addOperationHandler(dataset + ".unionByName", new Dataset_unionByName());
			parser.addOperationHandler(dataset + ".intersect", new Dataset_intersect());
			parser.addOperationHandler(dataset + ".sample", new Dataset_sample());
			parser.addOperationHandler(dataset + ".createTempView", new Dataset_createTempView());
			parser.addOperationHandler(dataset + ".createOrReplaceTempView", new Dataset_createOrReplaceTempView());
			parser.addOperationHandler(dataset + ".registerTempTable", new Dataset_registerTempTable());
		}
		// a Scala data frame called with a column name, df("name"), is its column
		parser.addOperationHandler(DATASET, new Dataset_col());
		// Dataset's filter, drop and dropDuplicates have a Scala handler each, and the PySpark
		// versions just below have handlers of their own.
		parser.addOperationHandler(DATASET + ".filter", new Dataset_filter());
		parser.addOperationHandler(DATASET + ".drop", new Dataset_drop());
		parser.addOperationHandler(DATASET + ".dropDuplicates", new Dataset_dropDuplicates());
		parser.addOperationHandler(PY_DATAFRAME + ".filter", new DataFrame_filter());
		parser.addOperationHandler(PY_DATAFRAME + ".drop", new DataFrame_drop());
		parser.addOperationHandler(PY_DATAFRAME + ".dropDuplicates", new DataFrame_dropDuplicates());
		// The snake_case drop_duplicates is registered under the PySpark name only, sharing the
		// dropDuplicates handler.
		parser.addOperationHandler(PY_DATAFRAME + ".drop_duplicates", new DataFrame_dropDuplicates());
		parser.addOperationHandler(PY_DATAFRAME + ".describe", new DataFrame_describe());
		parser.addOperationHandler(PY_DATAFRAME + ".cube", new DataFrame_cube());
		// Aggregation on grouped data is handled the same way for the Scala and PySpark grouped
		// types.
		for (String grouped : new String[] { GROUPED, PY_GROUPED })
			parser.addOperationHandler(grouped + ".agg", new RelationalGroupedDataset_agg());
		for (String reader : new String[] { READER, PY_READER }) {
			parser.addOperationHandler(reader + ".table", new DataFrameReader_table());
			// Each format read gets its own handler instance built with its method name; for
			// example csv is registered as reader + ".csv" with a handler given "csv".
			for (String format : new String[] { "load", "csv", "json", "parquet", "orc", "text", "jdbc" })
				parser.addOperationHandler(reader + "." + format, new DataFrameReader_load(format));
		}
		// A session's or SQLContext's table call is handled as a reader's table call.
		for (String session : new String[] { SESSION, PY_SESSION, PY_CONTEXT })
			parser.addOperationHandler(session + ".table", new DataFrameReader_table());
		for (String writer : new String[] { WRITER, PY_WRITER }) {
			parser.addOperationHandler(writer + ".saveAsTable", new DataFrameWriter_saveAsTable());
			// insertInto is registered with the saveAsTable handler, so both writes take the same
			// path.
			parser.addOperationHandler(writer + ".insertInto", new DataFrameWriter_saveAsTable());
			for (String format : new String[] { "save", "csv", "json", "parquet", "orc", "text", "jdbc" })
				parser.addOperationHandler(writer + "." + format, new DataFrameWriter_save(format));
		}
		for (String column : new String[] { COLUMN, PY_COLUMN }) {
			// alias, as, name, cast, asc and desc all go to one handler.
			for (String method : new String[] { "alias", "as", "name", "cast", "asc", "desc" })
				parser.addOperationHandler(column + "." + method, new Column_alias());
			parser.addOperationHandler(column + ".over", new Column_over());
		}
		// These operators are registered for the Scala column type only; no PySpark column
		// operator is registered here.
		for (String operator : new String[] { "+", "-", "*", "/", "%", "===", "=!=", ">", "<", ">=", "<=", "&&", "||" })
			parser.addOperationHandler(COLUMN + "." + operator, new Column_operator(operator));
		// The "." key sends member access to OperatorMemberAccess, the handler for column member
		// access.
		parser.addOperationHandler(".", new OperatorMemberAccess());
	}

	/**
	 * The argument of that name; a null name gives the first argument.
	 */
	public static ExecutionAtom getArgument(List<? extends ExecutionAtom> arguments, String name) {
		// A null argument list gives null, the same result as a name that matches nothing.
		if (arguments == null)
			return null;
		// Null entries are skipped, and with a null name the first non-null argument wins; if it
		// is a Pair with a right side, that right side is returned. For example, [null, Pair path
		// -> x] with a null name gives x, and with the name "path" it gives the Pair itself.
		for (ExecutionAtom argument : arguments)
			if (argument != null && (name == null || name.equals(argument.getName())))
				return argument instanceof Pair && ((Pair) argument).getRight() != null && name == null ? ((Pair) argument).getRight() : argument;
		return null;
	}

	/**
	 * The value of the argument of that name (a null name gives the first argument), or null.
	 */
	public static String getStringArgument(List<? extends ExecutionAtom> arguments, String name) {
		ExecutionAtom argument = getArgument(arguments, name);
		// A named argument found by name comes back as its Pair; when the Pair has no value of its
		// own, its right side supplies the value.
		if (argument instanceof Pair && argument.getValue() == null && ((Pair) argument).getRight() != null)
			argument = ((Pair) argument).getRight();
		return argument != null ? argument.getValue() : null;
	}

	/**
	 * The model objects attached to the argument of that name (an empty list without it).
	 */
	public static List<MIRObject> getAttachments(List<? extends ExecutionAtom> arguments, String name) {
		ExecutionAtom argument = getArgument(arguments, name);
		// The attachments are copied into a new list, so a caller can add or remove entries
		// without touching the atom's own list.
		return argument != null ? new ArrayList<>(argument.getAttachments()) : new ArrayList<>();
	}

	/**
	 * Names a new column (feature) and gives it its type, the undefined base type when none.
	 */
	public static <T extends MIRFeature> T convert(MIRModel model, T feature, String name, MIRType type) {
		feature.setName(name);
		// A null type falls back to the model's undefined base type, so each converted feature has
		// a type; the same feature is returned so the call can be chained.
		feature.addType(type != null ? type : MIRTypeLib.getUndefinedBaseType(model));
		return feature;
	}

	/**
	 * A new data set of the given class with the name and the columns of a classifier (the Glue
	 * import's helper, which both imports share).
	 */
	public static <T extends MIRClassifier> T convert(MIRModel model, MIRClassifier classifier, Class<T> type) {
		// The model is cast to MIRDiModel, so any other model class fails here with a
		// ClassCastException.
		return Helper.convert((MIRDiModel) model, classifier, type);
	}

	/**
	 * The classifier map into a classifier from another, with maps of their same-name columns.
	 */
	public static MIRClassifierMap connectClassifiers(MIRClassifier source, MIRClassifier destination) {
		return Helper.connectClassifiers(source, destination);
	}

	/**
	 * Gives a column made on demand its origin, back to the tables read.
	 */
	public static void makeSourceFeature(MIRDiModel model, MIRFeature feature) {
		Helper.makeSourceFeature(model, feature);
	}

	/**
	 * The first classifier attached to an atom, or null.
	 */
	public static MIRClassifier getClassifier(ExecutionAtom atom) {
		// A null atom is treated as having no attachments, so the loop finds nothing and the
		// method returns null.
		List<MIRObject> attachments = atom != null ? atom.getAttachments() : Collections.emptyList();
		for (MIRObject attachment : attachments)
			if (attachment instanceof MIRClassifier)
				return (MIRClassifier) attachment;
		return null;
	}
}
