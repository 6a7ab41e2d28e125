/*
 * Dataframe form of join, which passes its arguments, owner and model unchanged to the
 * Dataset_join handler.
 */
package MITI.org.apache.spark.sql;

import MITI.code.analyzer.ExecutionAtom;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;

import java.util.List;

public class Dataframe_join extends Dataset_join
{
	protected List<MIRObject> handle(List<? extends ExecutionAtom> arguments, ExecutionAtom owner,
			MIRModel diSolution)
	{
		return super.handle(arguments, owner, diSolution);
	}
}
