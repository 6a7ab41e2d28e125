package MITI.stitching;

/**
 * Where a stitching takes place: the client model (the one holding the connection), the supplier
 * model it references and the name of the connection. Stitchers use it to report their warnings.
 */
public class StitchingContext
{

    private String clientPath;

    private String supplierPath;

    private String connectionName;

    public StitchingContext(String clientPath, String supplierPath, String connectionName)
    {
        this.clientPath = clientPath;
        this.supplierPath = supplierPath;
        this.connectionName = connectionName;
    }

    /**
     * Returns the path of the model holding the connection.
     */
    public String getClientPath()
    {
        return clientPath;
    }

    /**
     * Returns the path of the referenced model.
     */
    public String getSupplierPath()
    {
        return supplierPath;
    }

    /**
     * Returns the name of the connection.
     */
    public String getConnectionName()
    {
        return connectionName;
    }

}
