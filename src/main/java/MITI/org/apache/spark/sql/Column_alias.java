package MITI.org.apache.spark.sql;

import MITI.code.analyzer.ExecutionAtom;
import MITI.code.analyzer.TransformationHandlerBase;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles the Column methods that name, cast or order a column (alias, as, cast, asc, ...): the
 * column keeps its columns and its expression; the call stays recorded on it.
 */
public class Column_alias extends TransformationHandlerBase {
	@Override
	protected List<MIRObject> handle(List<? extends ExecutionAtom> arguments, ExecutionAtom owner, MIRModel model) {
		return owner != null ? new ArrayList<>(owner.getAttachments()) : new ArrayList<>();
	}
}
