/*
 * Builds a directory of per-catalog PostgreSQL models. The directory is named host:port from the
 * import options, and each catalog model goes through PgMultiModelCatalogProcessor. After the base
 * class loads a model, its description is taken from the comment of the schema whose name equals
 * the content name. That lookup runs only when the streaming loader is a DatabaseImporter.
 */
package MITI.bridges.jdbc4.Import.database.postgresql;

import MITI.MIRException;
import MITI.bridges.jdbc4.Import.database.metadata.DatabaseImporter;
import MITI.bridges.jdbc4.Import.database.metadata.StreamingLoader;
import MITI.bridges.jdbc4.Import.database.mimb.ImportOptions;
import MITI.bridges.jdbc4.Import.database.mir.ModelProcessor;
import MITI.bridges.jdbc4.Import.database.multimodel.CatalogBasedDirectoryImporter;
import MITI.bridges.jdbc4.Import.database.objects.Catalog;
import MITI.bridges.jdbc4.Import.database.objects.Schema;
import MITI.bridges.jdbc4.Import.database.postgresql.mir.PgMultiModelCatalogProcessor;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;

import java.util.Objects;

public class PgCatalogBasedlDirectoryImporter extends CatalogBasedDirectoryImporter
{  
    @Override
    protected ModelProcessor getMultiModelProcessor(ImportOptions opt)
    {
        return new PgMultiModelCatalogProcessor(opt);
    }

    @Override
    protected void setDirectoryName(MIRDirectoryStructureModel model)
    {
        // For example host "db1" and port "5432" give the directory name "db1:5432".
        model.setName(this.options.getHost() + ":" + this.options.getPort());
    }
    
    @Override
    public MIRStoreModel loadMultiModel(StreamingLoader importer, MIRStoreContent content, Catalog catalog) throws MIRException
    {
        MIRStoreModel model = super.loadMultiModel(importer, content, catalog);
        // add description from the schema
        if( DatabaseImporter.class.isAssignableFrom(importer.getClass()))
        {
            DatabaseImporter databaseImporter = (DatabaseImporter)importer;
            databaseImporter.getAllSchemaNames();
            Schema schema = null;
            // read the schemas one by one until the matching one is found
            for (Schema nextSchema = importer.getNextSchema(); nextSchema != null && schema == null ; nextSchema = importer.getNextSchema())
            {
                if( Objects.equals(content.getName(), nextSchema.getName()))
                {
                    schema = nextSchema;
                }                                        
            }
            // With no matching schema the model keeps whatever description the base loader set.
            if(schema != null)
            {
                model.setDescription(schema.getComment());
            }
        }
        return model;
    }
}
