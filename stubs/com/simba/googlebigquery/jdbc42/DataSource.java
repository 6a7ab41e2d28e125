package com.simba.googlebigquery.jdbc42;

/**
 * Stands in for the data source class of the Simba Google BigQuery JDBC driver (JDBC 4.2), which no
 * registry serves: the Google BigQuery import names it as its driver class and loads it, which
 * registers the stand-in Driver of this package with the DriverManager. The driver reads the
 * metadata through the BigQuery REST API, stood in on localhost by MITI.standin.bigquery.BigQueryServer.
 */
public class DataSource
{
	static
	{
		Driver.register();
	}
}
