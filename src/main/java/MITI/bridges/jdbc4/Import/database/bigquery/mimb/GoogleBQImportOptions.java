package MITI.bridges.jdbc4.Import.database.bigquery.mimb;

import MITI.MIRException;
import MITI.bridges.jdbc4.Import.database.mimb.JdbcImportOptions;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * The options of a Google BigQuery import: the URL of the BigQuery API with the project
 * (ProjectId), the service account (OAuthType 0: its email and private key file) and the location
 * of the data sets being imported, and the locations to import.
 */
public class GoogleBQImportOptions extends JdbcImportOptions
{
	/** The endpoint of the BigQuery API that the driver calls. */
	public static final String ENDPOINT = "https://www.googleapis.com/bigquery/v2:443";

	private static final Pattern ENDPOINT_PATTERN = Pattern.compile("^jdbc:bigquery://(https?)://([^/:;]+)(?::([0-9]+))?(/[^:;]*)?(?::([0-9]+))?");

	private final String email;
	private final String keyFile;
	private String projectId;
	private final Set<String> locations;
	private String currentLocation = null;

	public GoogleBQImportOptions(String driverClassName, String email, String keyFile, String projectId)
	{
		this(driverClassName, email, keyFile, projectId, null);
	}

	/**
	 * @param locations the locations to import, separated by ',' or ';' (null or empty for the
	 *     project's default)
	 */
	public GoogleBQImportOptions(String driverClassName, String email, String keyFile, String projectId, String locations)
	{
		super(driverClassName, null);
		this.email = email;
		this.keyFile = keyFile;
		this.projectId = projectId;
		this.locations = locations == null ? new LinkedHashSet<>()
				: Arrays.stream(locations.split("[,;]")).map(String::trim).filter(l -> !l.isEmpty()).collect(Collectors.toCollection(LinkedHashSet::new));
		resetConnectionString(buildUrl());
	}

	/**
	 * The URL of the project and location: "jdbc:bigquery://" + endpoint, then ";ProjectId=",
	 * ";OAuthType=0", the account's ";OAuthServiceAcctEmail=" and ";OAuthPvtKeyPath=" when given,
	 * and ";Location=" once a location is imported. A URL given by -jdbc.url (another end point,
	 * other sign-in properties) is taken instead, its ProjectId and Location being those of the
	 * project and location imported.
	 */
	private String buildUrl()
	{
		String given = getJdbcUrl();
		if (given != null)
		{
			// the URL given by -jdbc.url, for the project and location being imported
			StringBuilder url = new StringBuilder(given.replaceAll("(?i);\\s*(ProjectId|Location)\\s*=[^;]*", "")).append(";ProjectId=").append(projectId);
			if (currentLocation != null)
			{
				url.append(";Location=").append(currentLocation);
			}
			return url.toString();
		}
		StringBuilder url = new StringBuilder("jdbc:bigquery://").append(ENDPOINT).append(";ProjectId=").append(projectId).append(";OAuthType=0");
		if (email != null && !email.isEmpty())
		{
			url.append(";OAuthServiceAcctEmail=").append(email);
		}
		if (keyFile != null && !keyFile.isEmpty())
		{
			url.append(";OAuthPvtKeyPath=").append(keyFile);
		}
		if (currentLocation != null)
		{
			url.append(";Location=").append(currentLocation);
		}
		return url.toString();
	}

	@Override
	public void setMiscellaneous(String miscellaneous) throws MIRException
	{
		super.setMiscellaneous(miscellaneous);
		resetConnectionString(buildUrl());
	}

	/**
	 * The host and port of the end point, which the URL holds as another URL (the generic parsing
	 * misreads it): "jdbc:bigquery://https://www.googleapis.com/bigquery/v2:443;..." gives
	 * www.googleapis.com and 443 (443 or 80 by the scheme when none is written).
	 */
	@Override
	protected void parseConnectionString()
	{
		Matcher matcher = ENDPOINT_PATTERN.matcher(getConnectionString() == null ? "" : getConnectionString());
		if (matcher.find())
		{
			hostName = matcher.group(2);
			port = matcher.group(5) != null ? matcher.group(5) : matcher.group(3) != null ? matcher.group(3) : matcher.group(1).equals("http") ? "80" : "443";
		}
		else
		{
			hostName = "";
			port = "";
		}
	}

	/**
	 * Imports another project: its URL from now on.
	 */
	public void resetProjectId(String projectId)
	{
		this.projectId = projectId;
		resetConnectionString(buildUrl());
	}

	public String getProjectId()
	{
		return projectId;
	}

	/**
	 * The locations to import, in their order (none for the project's default).
	 */
	public Set<String> getLocations()
	{
		return locations;
	}

	/**
	 * The location of the data sets being imported, null before one is set.
	 */
	public String getCurrentLocation()
	{
		return currentLocation;
	}

	/**
	 * Imports the data sets of a location: its URL from now on.
	 */
	public void setCurrentLocation(String location)
	{
		currentLocation = location;
		resetConnectionString(buildUrl());
	}
}
