/*
 * Dataframe form of withColumn, which passes its arguments, owner and model unchanged to the
 * Dataset_withColumn handler.
 */
package MITI.org.apache.spark.sql;

import MITI.code.analyzer.ExecutionAtom;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;

import java.util.List;

public class Dataframe_withColumn extends Dataset_withColumn
{
	protected List<MIRObject> handle(List<? extends ExecutionAtom> arguments, ExecutionAtom owner,
			MIRModel diSolution)
	{
		return super.handle(arguments, owner, diSolution);
	}
}
