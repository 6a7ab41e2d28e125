/*
 * Holds connection settings given at construction (URL, user, password, driver properties) and
 * serves them through IJDBConnectionOptions. The fields are final and both setters are empty, so
 * user and password stay as constructed. Driver class, schemas, host and port are always reported
 * as null.
 */
package MITI.bridges.jdbc4.Import.database.postgresql.metadata;

import MITI.bridges.jdbc4.Import.database.mimb.IJDBConnectionOptions;

import java.util.Properties;
import java.util.Set;

public class PgJDBConnectionOptions implements IJDBConnectionOptions
{
    
    private final String connectionString;
    private final String user;
    private final String password;
    /**
     * The Properties reference is stored and returned as is, so changes made through either
     * reference are seen by both.
     */
    private final Properties driverOptions;

    public PgJDBConnectionOptions(String connectionString, String user, String password, Properties driverOptions)
    {
        this.connectionString = connectionString;
        this.user = user;
        this.password = password;
        this.driverOptions = driverOptions;
    }
    
    @Override
    public String getConnectionString()
    {
        return this.connectionString;
    }

    @Override
    public String getDriverClassName()
    {
        return null;
    }

    @Override
    public String getUser()
    {
        return this.user;
    }

    @Override
    public String getPassword()
    {
        return this.password;
    }

    @Override
    public void setUser(String user)
    {
    }

    @Override
    public void setPassword(String password)
    {
    }

    @Override
    public Set<String> getSchemas()
    {
        return null;
    }

    @Override
    public Properties getDriverProperties()
    {
        return this.driverOptions;
    }

    @Override
    public String getHost()
    {
        return null;
    }

    @Override
    public String getPort()
    {
        return null;
    }
    
    
}
