/*
 * Builds an OLAP store model from a shared data set XML element. Each Field under the first
 * DataSet becomes a typed attribute of one dimension named after the given path. The Query's
 * command text becomes the operation of the classifier map whose destination is that dimension.
 * That map is then parsed by SQLExpressionParser against a store connection named from the data
 * source reference. The parser is given this importer, whose public createTable and createColumn
 * get or create source tables and columns. Base types are shared per model through getBaseType,
 * and all types are factorized once the import ends.
 */
package MITI.bridges.MicrosoftSqlServerRs.Import;

import MITI.MIRException;
import MITI.bridges.MicrosoftSqlServerRs.Common.DataSourceDefinition;
import MITI.bridges.MicrosoftSqlServerRs.Common.DataSourceType;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.bridges.datatypelib.MIRDataTypeLib;
import MITI.bridges.dom.MIRDOMElement;
import MITI.expression.analyzer.MIRExpressionAnalyzer;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRBaseType;
import MITI.sdk.MIRBaseTypeList;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassCategoryType;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRDimension;
import MITI.sdk.MIRDimensionAttribute;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIROlapSchema;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRStoreType;
import MITI.sdk.MIRType;
import MITI.util.log.MIRLogger;

import java.util.List;
import java.util.SortedSet;

/**
 * Imports a shared data set definition into a store model.
**/
public class SharedDataSetImport {

    private MIRLogger logger;
    private MIRDataTypeConverter dataTypeConverter;
    /**
     * Resolves a data source reference into its definition, whose extension and connect string
     * choose the connection's data source type.
     */
    private DataSourcesManager dataSourcesManager;

    public SharedDataSetImport(MIRLogger logger, MIRDataTypeConverter dataTypeConverter, DataSourcesManager dataSourcesManager) {
        this.logger = logger;
        this.dataTypeConverter = dataTypeConverter;
        this.dataSourcesManager = dataSourcesManager;
    }

    /**
     * Returns a model even when the element is null or not a SharedDataSet; the result then holds
     * only an empty OLAP schema, and only the first DataSet element is read.
     */
    public MIRStoreModel importDataSet(MIRDOMElement element, String path) throws MIRException {

        MIRStoreModel mm = new MIRStoreModel();
        mm.setName(path);
        mm.setStoreType(MIRStoreType.OLAP);

        // The model's data store is set before any field type is converted, so imported types are
        // tied to the converter's target store.
        MIRDataTypeLib.setDataStore(mm, dataTypeConverter.getTargetDataStore());

        MIROlapSchema dimP = new MIROlapSchema();
        mm.addDataPackage(dimP);

        SQLExpressionParser sqlParser = new SQLExpressionParser(logger, this);

        // The tag name check is case-sensitive, so any other root tag yields the empty model.
        if ((element != null) && (element.getTagName().equals("SharedDataSet"))) {
            MIRDOMElement dsElement = element.getFirstElement("DataSet");

            if (dsElement != null) {
                MIRDimension dim = new MIRDimension();
                dim.setName(mm.getName());
                dimP.addNamespaceElement(dim);

                MIRDOMElement fieldsElement = dsElement.getFirstElement("Fields");
                if (fieldsElement != null) {
                    List<MIRDOMElement> fieldElements = fieldsElement.getElements("Field");
                    if (fieldElements != null) {
                        for (MIRDOMElement fieldElement: fieldElements) {
                            String fName = fieldElement.getFirstElementValue("DataField");
                            String fType = fieldElement.getFirstElementValue("rd:TypeName");

                            MIRDimensionAttribute aa = new MIRDimensionAttribute();
                            aa.setName(fName);
                            dim.addFeatureUniqueName(aa);
                            // Position is read after the attribute is added, so it equals the new
                            // feature count: if each add grows the count, the third field gets
                            // position 3.
                            aa.setPosition((short)dim.getFeatureCount());
                            aa.addType(parseDataType(fType, mm));
                        }
                    }
                }

                MIRDOMElement queryElement = dsElement.getFirstElement("Query");

                if (queryElement != null) {
                    String dsRef = queryElement.getFirstElementValue("DataSourceReference");
                    String sql = queryElement.getFirstElementValue("CommandText");

                    // The data store name is the last segment of the data source reference path
                    String dataStoreN;
                    // For example, "/Data Sources/Sales" gives "Sales", while a reference with no
                    // slash, such as "Sales", is used whole.
                    int slashPos = dsRef.lastIndexOf("/");
                    if (slashPos == -1) {
                        dataStoreN = dsRef;
                    }
                    else {
                        dataStoreN = dsRef.substring(slashPos + 1);
                    }

                    // A second data set naming the same data store in this model reuses the
                    // existing connection instead of adding one.
                    MIRStoreConnection targetDataStoreConnection = getStoreConnection(mm, dataStoreN);

                    DataSourceDefinition ds = dataSourcesManager.getDataSource(dsRef, dataStoreN);

                    DataSourceType ost;
                    // A null or empty extension falls back to the default data source type, and
                    // the connect string is then ignored.
                    if ((ds.getExtension() != null) && (!ds.getExtension().isEmpty()))
                        ost = DataSourceType.get(ds.getExtension(), ds.getConnectString());
                    else
                        ost = DataSourceType.getDefault();

                    MIRDataTypeLib.setDataStore(targetDataStoreConnection, ost);
                    targetDataStoreConnection.setStoreType(ost.getStoreType());
                    // The full reference path, not just the last segment, is stored as the
                    // connection string.
                    targetDataStoreConnection.setConnection(dsRef);

                    MIRClassifierMap cm_dataMart = MIRBridgeLib.getDestinationOfClassifierMap(dim, true);
                    // The raw command text is kept as the map's operation before parsing, so it is
                    // still recorded even if the parser resolves nothing.
                    cm_dataMart.setOperation(sql);

                    // The SQL dialect comes from the connection's data store, which was set just
                    // above; the database type and the connection must both be set before parse
                    // runs.
                    sqlParser.setDatabaseType(MIRExpressionAnalyzer.getExpressionDatabaseType(MIRDataTypeLib.getDataStore(targetDataStoreConnection).getDataStoreType()));
                    sqlParser.setConnection(targetDataStoreConnection);
                    sqlParser.parse(cm_dataMart);
                }
            }
        }

        // Factorizing runs after all fields and parsed sources have added their types, so
        // duplicates created per field can be merged.
        MIRTypeLib.factorizeTypes(mm);

        return mm;
    }

    /**
     * Converts a Microsoft type name into a model type using the data type converter.
     * An empty or missing type name gives the undefined base type.
    **/
    public MIRType parseDataType(String fType, MIRStoreModel mm){
        MIRType t;
        if ((fType != null) && (!fType.isEmpty())){
            t = dataTypeConverter.getImportType(fType, 0, 0, fType);
            // The cast assumes the converter always returns a derived type; an unrecognized name
            // still yields an "undefined" data type, which is only logged at debug level and is
            // imported anyway.
            if(((MIRDerivedType)t).getDataType().equals("undefined")){
                BLIB.DBG_DEBUG.log(logger, "Unknown datatype: " + fType);
            }
            // The base type is looked up by the logical name of the derived type's data type, so
            // fields with the same underlying type share one base type in the model.
            MIRBaseType t2 = getBaseType(MIRBaseTypeList.getLogicalName(((MIRDerivedType)t).getDataType()), mm);
            mm.addType((MIRDerivedType)t);
            ((MIRDerivedType)t).addDerivedFromConcreteType(t2);
        } else {
            // With no type name, no derived type is made and the shared "undefined" base type is
            // returned directly.
            t = getBaseType("undefined", mm);
        }
        return t;
    }

    /**
     * Helper method - creates/gets a base type.
     * Returns the existing base type with the given name, or creates and adds a new one.
    **/
    private MIRBaseType getBaseType(String dataType, MIRStoreModel sm) {
        // Lookup is by name and base type kind, so repeated calls with the same name return the
        // same instance once it has been added.
        MIRType bt = MIRTypeLib.getType(sm, dataType, MIRElementType.BASE_TYPE);
        if (bt == null) {
            bt = (MIRType)MIRTypeLib.createBaseType(dataType);
            sm.addType((MIRBaseType)bt);
        }
        return (MIRBaseType)bt;
    }

    // Checks if the store connection exists. If the store connection with specified name is not found, creates a new one
    public static MIRStoreConnection getStoreConnection(MIRStoreModel mm, String connectionName) {
        MIRStoreConnection storeConnection = null;

        // A linear scan keeps the first connection whose name matches exactly; the comparison is
        // case-sensitive.
        for (MIRStoreConnection mirStoreConnection : (SortedSet<MIRStoreConnection>) (SortedSet) mm.getStoreConnections()) {
            if (mirStoreConnection.getName().equals(connectionName)) {
                storeConnection = mirStoreConnection;
                break;
            }
        }

        if (storeConnection == null) {
            storeConnection = new MIRStoreConnection();
            storeConnection.setName(connectionName);
            mm.addStoreConnection(storeConnection);
        }

        return storeConnection;
    }

    // Prepares connection package (database scheme) for sources creating
    private MIRConnectionPackage getSchema(MIRStoreConnection connection, String dbSchemaName) {
        // Schemas are reused by name, so tables from several queries against the same schema end
        // up in one package.
        MIRConnectionPackage sourceConnectionPackage = connection.getConnectionPackage(dbSchemaName);
        if(sourceConnectionPackage == null) {
            sourceConnectionPackage = new MIRConnectionPackage();
            sourceConnectionPackage.setName(dbSchemaName);
            connection.addConnectionPackage(sourceConnectionPackage);
        }
        return sourceConnectionPackage;
    }

    // Gets or creates a database table in the given schema of the connection
    public MIRClass createTable(MIRStoreConnection connection, String dbSchemaName, String sourceTableName) {
        MIRConnectionPackage sourceConnectionPackage = getSchema(connection, dbSchemaName);
        MIRNamespaceElement sourceTable = sourceConnectionPackage.getNamespaceElement(sourceTableName);
        // An existing element of that name that is not a class is not reused; a new class is
        // created beside it.
        if(sourceTable != null && ((sourceTable.getElementType() == MIRElementType.CLASS))) {
            return (MIRClass)sourceTable;
        } else {
            MIRClass m = new MIRClass();
            m.setName(sourceTableName);
            // New tables are marked as persistent entity classes.
            m.setCppPersistent(true);
            m.setCppClassType(MIRClassCategoryType.ENTITY);
            sourceConnectionPackage.addNamespaceElementUniqueName(m);
            return m;
        }
    }

    // Gets or creates a column of the given table
    public MIRAttribute createColumn(MIRStoreModel sm, MIRClass dataSourceMIRTable, String sourceColumnName) {
        // The cast assumes any existing feature with this name is an attribute.
        MIRAttribute sourceColumn = (MIRAttribute)dataSourceMIRTable.getFeature(sourceColumnName);
        if(sourceColumn == null){
            sourceColumn = new MIRAttribute();
            sourceColumn.setName(sourceColumnName);
            // Unlike field positions, the position is taken before the add, so the first column
            // gets 0.
            sourceColumn.setPosition((short)dataSourceMIRTable.getFeatureCount());
            // Only the column name is known here, so the column is optional and typed with the
            // shared "undefined" base type.
            sourceColumn.setOptional(true);
            sourceColumn.addType(getBaseType("undefined", sm));
            dataSourceMIRTable.addFeature(sourceColumn);
        }
        return sourceColumn;
    }

}
