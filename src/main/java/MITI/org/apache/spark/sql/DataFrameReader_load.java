/*
 * Turns a load call in the given format into a table read from a FILE store, named after the path.
 * No objects are returned when no path argument is found.
 */
package MITI.org.apache.spark.sql;

import MITI.bridges.spark.Import.SparkUtil;
import MITI.bridges.spark.common.Transformations;
import MITI.code.analyzer.ExecutionAtom;
import MITI.code.analyzer.TransformationHandlerBase;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;

import java.util.Collections;
import java.util.List;

/**
 * Handles DataFrameReader.load(path) and its formats (csv, json, parquet, ...): a data frame read
 * from the file at that path.
 */
public class DataFrameReader_load extends TransformationHandlerBase {
	private final String format;

	public DataFrameReader_load(String format) {
		this.format = format;
	}

	@Override
	protected List<MIRObject> handle(List<? extends ExecutionAtom> arguments, ExecutionAtom owner, MIRModel model) {
		// The argument named path is tried first, then the argument looked up with no name.
		String path = SparkUtil.getStringArgument(arguments, "path");
		if (path == null)
			path = SparkUtil.getStringArgument(arguments, null);
		if (path == null)
			return Collections.emptyList();
		// Dots become underscores in the name, so "in.csv" becomes "in_csv", and the step is named
		// "Read_" plus the format, for example Read_csv.
		return Transformations.readTable((MIRDiModel) model, "FILE", format, path.replace('.', '_'), "Read_" + format);
	}
}
