/*
 * Extends the base proxy's save and load with the SAP HANA collections held by
 * SAPHanaDatabaseImporter. Each collection goes to its own file, named with buildFileName from a
 * type name, either in metadataPath or in a subfolder named after the catalog when one is given. A
 * file is a flat stream of Java-serialized objects, and loading reads records until end of file,
 * so save and load must use the same type names and record layout. During load the base data and
 * the virtual table map must be restored before virtual tables are bound to the importer's
 * classifiers.
 */
package MITI.bridges.jdbc4.Import.database.backup;

import MITI.MIRException;
import MITI.bridges.jdbc4.Import.backup.MetadataProxy;
import MITI.bridges.jdbc4.Import.database.DatabaseImporter;
import MITI.bridges.jdbc4.Import.database.objects.Classifier;
import MITI.bridges.jdbc4.Import.database.saphana.RemoteSource;
import MITI.bridges.jdbc4.Import.database.saphana.SAPHanaDatabaseImporter;
import MITI.bridges.jdbc4.Import.database.saphana.TableFunctionColumn;
import MITI.bridges.jdbc4.Import.database.saphana.VirtualColumn;
import MITI.bridges.jdbc4.Import.database.saphana.VirtualTable;
import MITI.messages.MIRModelBridge.BLIB;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A metadata proxy manages backups / restore of metadata.
 */
public class SapHanaMetadataProxy extends MetadataProxy
{
    /*
     * CONSTRUCTORS
     */

    // Constructor
    public SapHanaMetadataProxy(final String backupPath) throws MIRException
    {
        super(backupPath);
    }

    /*
     * METHODS
     */

    // Save Metadata Objects to the disk in a given folder
    @Override
    public void save(DatabaseImporter importer, final String catalog) throws MIRException
    {
        // The base save runs first and writes the common metadata, then the SAP HANA collections
        // follow.
        super.save(importer, catalog);
        
        // The importer must be a SAPHanaDatabaseImporter; any other type fails here with a
        // ClassCastException.
        SAPHanaDatabaseImporter impl =  (SAPHanaDatabaseImporter)importer;

        // Save passed object
        saveObjects(MITI.bridges.jdbc4.Import.database.saphana.Package.class.getSimpleName(), impl.getPackages(), catalog);
        saveObjects(VirtualColumn.class.getSimpleName(), impl.getVirtualColumns(), catalog);

        // These literal type names become file names and must match the ones used in load, or the
        // data will not be found on restore.
        saveMapObjects("SchemaMapping", impl.getSchemaMapping(), catalog);
        saveMapObjects(RemoteSource.class.getSimpleName(), impl.getRemoteSources(), catalog);
        saveMapObjects(VirtualTable.class.getSimpleName(), impl.getVirtualTables(), catalog);
        // Table function features need their own format because each value is a set of columns.
        saveTableFunctionFeatures(TableFunctionColumn.class.getSimpleName(), impl.getTableFunctionFeatures(), catalog);
        
        saveMapObjects("SharedDimensions", impl.getSharedDimensions(), catalog);
        saveMapObjects("CdsViews", impl.getCdsViews(), catalog);
    }
    
    // Special processing since getTableFunctionFeatures contains Set as a value.
    private void saveTableFunctionFeatures(String type, Map<String, Set<TableFunctionColumn>> objects, String catalog) throws MIRException
    {
        // With a null or empty catalog the file goes straight into metadataPath. Otherwise it goes
        // into the catalog subfolder, which must already exist, because FileOutputStream does not
        // create directories and the failure turns into a MIRException.
        File f;
        // Serialize this type of object in the proper folder
        if (catalog != null && !catalog.isEmpty())
        {
            // Create the catalog Path
            f = new File(this.metadataPath + File.separator + catalog, buildFileName(type));
        }
        else
        {
            // No catalog
            f = new File(this.metadataPath, buildFileName(type));
        }
        
        try (FileOutputStream fileOut = new FileOutputStream(f.getAbsolutePath());
             ObjectOutputStream out = new ObjectOutputStream(fileOut))
        {
            // Write the Object to the disk
            for (Map.Entry<String, Set<TableFunctionColumn>> object : objects.entrySet())
            {
                // Each record is the key, then the column count, then that many columns; a key "F"
                // with two columns writes four objects: "F", 2, c1, c2.
                out.writeObject(object.getKey());
                Set<TableFunctionColumn> originalColumns = object.getValue();
                
                // The count is autoboxed to an Integer, which load reads back and unboxes to size
                // the loop that reads the columns.
                out.writeObject(originalColumns.size());
                for (TableFunctionColumn originalColumn : originalColumns)
                {
                    // Columns are written in the set's iteration order, and load keeps that order
                    // by collecting them into a LinkedHashSet.
                    out.writeObject(originalColumn);
                }
            }    
            out.close();
            fileOut.close();
        }
        catch (IOException i)
        {
            // A write failure aborts the save with a MIRException, whereas the loaders below only
            // log their failures.
            BLIB.DBG_DEBUG.log(i, "IO Exception");
            throw new MIRException(i);
        }
    }
    
    /**
     * Writes each entry as two objects, key then value. Keys and values must be Serializable, or
     * writeObject throws an IOException that becomes a MIRException. An empty map still produces a
     * file holding only the stream header.
     */
    private <T1, T2> void saveMapObjects(String type, Map<T1, T2> objects, String catalog) throws MIRException
    {
        File f;
        // Serialize this type of object in the proper folder
        if (catalog != null && !catalog.isEmpty())
        {
            // Create the catalog Path
            f = new File(this.metadataPath + File.separator + catalog, buildFileName(type));
        }
        else
        {
            // No catalog
            f = new File(this.metadataPath, buildFileName(type));
        }
        
        try (FileOutputStream fileOut = new FileOutputStream(f.getAbsolutePath());
             ObjectOutputStream out = new ObjectOutputStream(fileOut))
        {
            // Write the Object to the disk
            for (Map.Entry<T1, T2> object : objects.entrySet())
            {
                out.writeObject(object.getKey());
                out.writeObject(object.getValue());
            }    
            out.close();
            fileOut.close();
        }
        catch (IOException i)
        {
            BLIB.DBG_DEBUG.log(i, "IO Exception");
            throw new MIRException(i);
        }
    }    
    
    /*
     * Load Objects from the disk to current metadata store.
     *
     * param importer
     */
    @Override
    public DatabaseImporter load(DatabaseImporter importer, String catalog) throws IOException, MIRException
    {
        // The base load runs first so that the importer's classifiers exist before
        // resolveVirtualTables matches against them.
        super.load(importer, catalog);
        
        SAPHanaDatabaseImporter impl =  (SAPHanaDatabaseImporter)importer;

        // Packages and virtual columns are read back through DbObjectSerializer straight into the
        // importer's own collections.
        @SuppressWarnings("unchecked")
        DbObjectSerializer packages = new DbObjectSerializer(this,
                MITI.bridges.jdbc4.Import.database.saphana.Package.class, impl.getPackages());
        packages.loadObjects(catalog);

        @SuppressWarnings("unchecked")
        DbObjectSerializer virtualColumns = new DbObjectSerializer(this,
                VirtualColumn.class, impl.getVirtualColumns());
        virtualColumns.loadObjects(catalog);

        loadMapObjects("SchemaMapping", impl.getSchemaMapping(), catalog);
        loadMapObjects(RemoteSource.class.getSimpleName(), impl.getRemoteSources(), catalog);
        loadMapObjects(VirtualTable.class.getSimpleName(), impl.getVirtualTables(), catalog);
        // Binding must come after the VirtualTable map is loaded, since it walks the restored
        // entries.
        resolveVirtualTables(importer); 
        loadTableFunctionFeatures(TableFunctionColumn.class.getSimpleName(), impl.getTableFunctionFeatures(), catalog); // Table Function -> Ordered Columns
        
        loadMapObjects("SharedDimensions", impl.getSharedDimensions(), catalog);
        loadMapObjects("CdsViews", impl.getCdsViews(), catalog);

        return importer;
    }
    
    // Special processing since getTableFunctionFeatures contains Set as a value.
    private void loadTableFunctionFeatures(String type, Map<String, Set<TableFunctionColumn>> objects, String catalog)
    {
        // Builds the same path that saveTableFunctionFeatures writes to.
        String fileName;
        if (catalog != null && !catalog.isEmpty())
        {   
            // There is a dedicated folder for the current Catalog
            fileName = this.metadataPath + File.separator + catalog + File.separator + buildFileName(type);
        }
        else
        {
            fileName = this.metadataPath + File.separator + buildFileName(type);
        }
        // Process the file
        try (FileInputStream fileIn = new FileInputStream(fileName);)
        {
            BLIB.DBG_DEBUG.log("Processing metadata file '" + fileName + "'.");
            long restored = 0;
            // Building the ObjectInputStream reads the stream header, so a zero-length file ends
            // in an EOFException here and is logged as 0 objects restored.
            try (ObjectInputStream in = new ObjectInputStream(fileIn))
            {
                // The loop ends only through an exception. An EOFException partway through a
                // record also stops it, so only the complete records read before it are kept.
                for (;;)
                {
                    String key = (String) in.readObject();
                    // The count was written as an Integer and is unboxed here.
                    int columnNum = (int) in.readObject();
                    Set<TableFunctionColumn> originalColumns = new LinkedHashSet<TableFunctionColumn> ();
                    for(int i = 0; i < columnNum; i++)
                    {
                        TableFunctionColumn column = (TableFunctionColumn)in.readObject();
                        originalColumns.add(column);
                    }
                    
                    // An entry with the same key as an existing one replaces it.
                    objects.put(key, originalColumns);
                    restored++;
                }
            }
            catch (EOFException eof)
            {
                // end of the file reached
            }
            finally
            {
                BLIB.DBG_DEBUG.log("Restored " + restored + " objects.");
            }
        }
        catch (IOException i)
        {
            // A missing or unreadable file, which includes FileNotFoundException, is only logged,
            // so the map keeps its current contents and the load goes on.
            BLIB.DBG_DEBUG.log(i, "IO Exception");
        }
        catch (ClassNotFoundException c)
        {
            BLIB.DBG_DEBUG.log(type + " class not found");
            BLIB.DBG_DEBUG.log(c, "Class not found Exception");
        }
    }
    
    // Binds each restored virtual table entry to the first matching virtual table classifier of the importer
    private void resolveVirtualTables(DatabaseImporter importer)
    {
        // For each restored entry, the first VIRTUAL_TABLE classifier with the same catalog,
        // schema and name that is not yet bound is mapped to the restored value. With two restored
        // entries and two matching classifiers, the first entry binds the first classifier, and
        // the second entry skips it and binds the next one.
        SAPHanaDatabaseImporter impl =  (SAPHanaDatabaseImporter)importer;
        // Virtual tables
        Map<Classifier, Classifier> tempTableMap = new LinkedHashMap<Classifier, Classifier> ();
        Map<Classifier, Classifier> tableMap = impl.getVirtualTables();
        
        for (Map.Entry<Classifier, Classifier> table : tableMap.entrySet())
        {
            Classifier tblEntry = table.getKey();
            String tblCatalog = tblEntry.getCatalogName();
            String tblSchema = tblEntry.getSchemaName();
            String tblName = tblEntry.getName();
            
            List<Classifier> allClassifiers = impl.getClassifiers();

            for (Classifier cls : allClassifiers)
            {
                if (Classifier.ClassifierType.VIRTUAL_TABLE == cls.getMIRType())
                {
                    String tablecatalog = cls.getCatalogName();
                    String tableschema = cls.getSchemaName();
                    String tablename = cls.getName();
                    if (tablecatalog.equals(tblCatalog) && tableschema.equals(tblSchema) && tablename.equals(tblName))
                    {
                        Classifier tempTb = tempTableMap.get(cls);
                        if (tempTb == null)
                        {
                            tempTableMap.put(cls, table.getValue());
                            break;
                        }
                    }
                }
            }
        }
        
        // Copy the correctly bound objects into the target.
        tableMap.putAll(tempTableMap);
    }
    
    /**
     * The casts are unchecked because of type erasure, so a file holding other types is not caught
     * here and only fails later, where the map's keys or values are used as T1 or T2.
     */
    private <T1, T2> void loadMapObjects(String type, Map<T1, T2> objects, String catalog)
    {
        String fileName;
        if (catalog != null && !catalog.isEmpty())
        {   
            // There is a dedicated folder for the current Catalog
            fileName = this.metadataPath + File.separator + catalog + File.separator + buildFileName(type);
        }
        else
        {
            // Builds the same path that saveMapObjects writes to; a missing file is logged below
            // and leaves the map as it was.
            fileName = this.metadataPath + File.separator + buildFileName(type);
        }
        // Process the file
        try (FileInputStream fileIn = new FileInputStream(fileName);)
        {
            BLIB.DBG_DEBUG.log("Processing metadata file '" + fileName + "'.");
            long restored = 0;
            try (ObjectInputStream in = new ObjectInputStream(fileIn))
            {
                for (;;)
                {
                    T1 k = (T1) in.readObject(); 
                    T2 v = (T2) in.readObject();
                    // Records are put in file order, so a duplicate key keeps the value read last.
                    objects.put(k, v);
                    restored++;
                }
            }
            catch (EOFException eof)
            {
                // end of the file reached
            }
            finally
            {
                BLIB.DBG_DEBUG.log("Restored " + restored + " objects.");
            }
        }
        catch (IOException i)
        {
            BLIB.DBG_DEBUG.log(i, "IO Exception");
        }
        catch (ClassNotFoundException c)
        {
            BLIB.DBG_DEBUG.log(type + " class not found");
            BLIB.DBG_DEBUG.log(c, "Class not found Exception");
        }
    }
}
