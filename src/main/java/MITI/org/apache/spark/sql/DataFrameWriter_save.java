/*
 * Turns a save call in the given format into a table written to a FILE store. The data frame's
 * classifier attachments are the sources of the write, and the table is named after the path.
 */
package MITI.org.apache.spark.sql;

import MITI.bridges.spark.Import.SparkUtil;
import MITI.bridges.spark.common.Transformations;
import MITI.code.analyzer.ExecutionAtom;
import MITI.code.analyzer.TransformationHandlerBase;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRClassifier;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles DataFrameWriter.save(path) and its formats (csv, json, parquet, ...): the data frame
 * written to the file at that path.
 */
public class DataFrameWriter_save extends TransformationHandlerBase {
	private final String format;

	public DataFrameWriter_save(String format) {
		this.format = format;
	}

	@Override
	protected List<MIRObject> handle(List<? extends ExecutionAtom> arguments, ExecutionAtom owner, MIRModel model) {
		List<MIRClassifier> sources = new ArrayList<>();
		// Only classifier attachments become sources of the write; other attached objects are
		// ignored.
		for (MIRObject attachment : owner.getAttachments())
			if (attachment instanceof MIRClassifier)
				sources.add((MIRClassifier) attachment);
		String path = SparkUtil.getStringArgument(arguments, "path");
		if (path == null)
			path = SparkUtil.getStringArgument(arguments, null);
		// A missing path is passed on as null. Otherwise dots become underscores ("out.json"
		// becomes "out_json"), and the step is named "Write_" plus the format.
		return Transformations.saveTable("FILE", path != null ? path.replace('.', '_') : null, format, "Write_" + format, sources, (MIRDiModel) model, true);
	}
}
