package MITI.bridges.jdbc4.Import.database.metadata;

import MITI.MIRException;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.bridges.jdbc4.Import.database.objects.Argument;
import MITI.bridges.jdbc4.Import.database.objects.Association;
import MITI.bridges.jdbc4.Import.database.objects.Classifier;
import MITI.bridges.jdbc4.Import.database.objects.Feature;
import MITI.bridges.jdbc4.Import.database.objects.IndexMember;
import MITI.bridges.jdbc4.Import.database.objects.KeyColumn;
import MITI.bridges.jdbc4.Import.database.objects.Procedure;
import MITI.bridges.jdbc4.Import.database.objects.Schema;
import MITI.bridges.jdbc4.Import.database.objects.SqlText;

/**
 * Gives the database-level properties of an import, then hands out its loaded objects one kind at
 * a time: each getNext method returns the next object of its kind, and null after the last.
 */
public interface StreamingLoader
{
	String getDbType();

	int getMajorVersion();

	int getMinorVersion();

	String getHostName();

	String getDbName();

	String getDescription();

	/**
	 * The converter of the native data types to the model's, or null when none is known.
	 */
	MIRDataTypeConverter getTypeConverter();

	/**
	 * Starts every kind over from its first object.
	 */
	void rewind();

	Schema getNextSchema() throws MIRException;

	Classifier getNextClassifier() throws MIRException;

	Feature getNextFeature() throws MIRException;

	KeyColumn getNextCkColumn() throws MIRException;

	Association getNextFkColumn() throws MIRException;

	IndexMember getNextIdxMember() throws MIRException;

	Procedure getNextProcedure() throws MIRException;

	Argument getNextArgument() throws MIRException;

	SqlText getNextSqlText() throws MIRException;

	/**
	 * The loader of a schema or database ("" or null for none) of this one: itself unless the
	 * loader keeps them apart (as a backup does).
	 */
	default StreamingLoader subLoader(String schema, String catalog) throws MIRException
	{
		return this;
	}
}
