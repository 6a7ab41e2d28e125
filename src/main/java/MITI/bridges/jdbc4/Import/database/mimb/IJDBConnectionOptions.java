/*
 * Supplies the JDBC URL, credentials and driver properties that the connection helper reads, plus
 * schema, host and port settings.
 */
package MITI.bridges.jdbc4.Import.database.mimb;

import java.util.Properties;
import java.util.Set;

public interface IJDBConnectionOptions
{

	String getConnectionString();

	String getDriverClassName();

	String getUser();

	String getPassword();

	void setUser(String theUser);

	void setPassword(String thePassword);

	Set<String> getSchemas();

	Properties getDriverProperties();

	String getHost();

	String getPort();

}
