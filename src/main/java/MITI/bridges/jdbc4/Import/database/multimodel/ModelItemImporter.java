package MITI.bridges.jdbc4.Import.database.multimodel;

import MITI.sdk.MIRDate;

/**
 * Imports the model of one item (schema) of a multi-model.
 */
public class ModelItemImporter
{
	/** The date of an object whose creation or change date is not known. */
	public static final MIRDate EMPTY_DATE = MIRDate.NONE;
}
