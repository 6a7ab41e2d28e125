package MITI.bridges.jdbc4.Import.database;

import MITI.MIRException;
import MITI.bridges.sql.SchemaChecksumData;

/**
 * What a multi-model import asks an importer besides the objects: whether a schema changed since
 * its last import, and whether the lineage of the stored procedures is built.
 */
public interface IMultiModelDatabaseImporter
{
	SchemaChecksumData loadChecksumData() throws MIRException;

	boolean isImportStoredProceduresLineage();
}
