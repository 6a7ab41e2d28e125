package MITI.bridges.jdbc4.Import.database.postgresql.mir;

import MITI.sdk.MIRModelObject;
import MITI.sdk.MIRStoredProcedure;

/**
 * What the processor of a model of a PostgreSQL-like database (one model per schema) does to the
 * objects it makes.
 */
public interface IModelPostprocess
{
	/**
	 * Gives a stored procedure the name qualified by its schema as native id, which tells apart the
	 * procedures of the same name in the models of several schemas.
	 */
	default void onProcedureCreated(MIRStoredProcedure procedure)
	{
		MIRModelObject schema = procedure.getNamespace();
		procedure.setNativeId(schema == null ? procedure.getName() : schema.getName() + "." + procedure.getName());
	}
}
