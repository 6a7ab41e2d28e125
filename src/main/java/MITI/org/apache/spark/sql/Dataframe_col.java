/*
 * Dataframe form of col, which passes its arguments, owner and model unchanged to the Dataset_col
 * handler.
 */
package MITI.org.apache.spark.sql;

import MITI.code.analyzer.ExecutionAtom;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;

import java.util.List;

public class Dataframe_col extends Dataset_col
{
	protected List<MIRObject> handle(List<? extends ExecutionAtom> arguments, ExecutionAtom owner,
			MIRModel diSolution)
	{
		return super.handle(arguments, owner, diSolution);
	}
}
