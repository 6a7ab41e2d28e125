package com.sap.sl.sdk.authoring.connection;

import com.sap.sl.sdk.authoring.commons.Resource;

/**
 * Stands in for the Semantic Layer Java SDK's RelationalConnection
 * (com.sap.sl.sdk.authoring.connection): the secured connection a data foundation reads its
 * database through, as its shortcut in the repository names it.
 */
public interface RelationalConnection extends Resource
{
	/** The CUID of the connection in the repository. */
	String getCuid();

	/** The database (middleware) of the connection, such as MS SQL Server 2012. */
	String getDatabaseName();

	/** The network layer of the connection, such as ODBC or JDBC. */
	String getNetworkLayerName();
}
