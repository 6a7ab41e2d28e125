/*
 * Before import, copies the Sybase server's case-sensitivity setting from the database importer
 * onto each directory model's system case. The importer passed in must be a
 * SybaseDatabaseImporter, or the cast fails.
 */
package MITI.bridges.jdbc4.Import.database.sybase;

import MITI.bridges.jdbc4.Import.database.metadata.DatabaseImporter;
import MITI.bridges.jdbc4.Import.database.multimodel.CatalogBasedDirectoryImporter;
import MITI.bridges.jdbc4.Import.database.sybase.metadata.SybaseDatabaseImporter;
import MITI.sdk.MIRDirectoryStructureModel;

public class SybaseDirectoryImporter extends CatalogBasedDirectoryImporter {

    @Override
    protected void preProcessDirectory(MIRDirectoryStructureModel directory, DatabaseImporter databaseImporter){
        byte serverCaseSensitive = ((SybaseDatabaseImporter)databaseImporter).getServerCaseSensitive();
        // Zero means no setting, so the directory keeps its existing system case.
        if(serverCaseSensitive !=0){
            directory.setSystemCase(serverCaseSensitive);
        }
    }

}
