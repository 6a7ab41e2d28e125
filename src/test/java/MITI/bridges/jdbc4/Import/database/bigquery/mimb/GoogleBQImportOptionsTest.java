package MITI.bridges.jdbc4.Import.database.bigquery.mimb;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * The URL of the BigQuery connection: made from the project, service account and location, or
 * given by -jdbc.url with the project and location being imported put in it.
 */
class GoogleBQImportOptionsTest
{
	@Test
	void urlOfTheProjectAndLocation()
	{
		GoogleBQImportOptions options = new GoogleBQImportOptions("d", "sa@p1.iam.gserviceaccount.com", "/keys/k.p12", "p1", "US; EU;");
		assertEquals("jdbc:bigquery://https://www.googleapis.com/bigquery/v2:443;ProjectId=p1;OAuthType=0;OAuthServiceAcctEmail=sa@p1.iam.gserviceaccount.com;"
				+ "OAuthPvtKeyPath=/keys/k.p12", options.getConnectionString());
		assertEquals("[US, EU]", options.getLocations().toString());
		assertEquals("www.googleapis.com", options.getHost());
		assertEquals("443", options.getPort());

		options.resetProjectId("p2");
		options.setCurrentLocation("EU");
		assertEquals("jdbc:bigquery://https://www.googleapis.com/bigquery/v2:443;ProjectId=p2;OAuthType=0;OAuthServiceAcctEmail=sa@p1.iam.gserviceaccount.com;"
				+ "OAuthPvtKeyPath=/keys/k.p12;Location=EU", options.getConnectionString());
	}

	@Test
	void givenUrlTakesTheProjectAndLocationImported() throws Exception
	{
		GoogleBQImportOptions options = new GoogleBQImportOptions("d", null, "/keys/k.json", "p1");
		options.setMiscellaneous("-jdbc.url jdbc:bigquery://http://127.0.0.1:9050/bigquery/v2;ProjectId=other;Location=US;OAuthType=2;OAuthAccessToken=t");
		assertEquals("jdbc:bigquery://http://127.0.0.1:9050/bigquery/v2;OAuthType=2;OAuthAccessToken=t;ProjectId=p1", options.getConnectionString());
		assertEquals("127.0.0.1", options.getHost());
		assertEquals("9050", options.getPort());

		options.setCurrentLocation("EU");
		assertEquals("jdbc:bigquery://http://127.0.0.1:9050/bigquery/v2;OAuthType=2;OAuthAccessToken=t;ProjectId=p1;Location=EU", options.getConnectionString());
	}
}
