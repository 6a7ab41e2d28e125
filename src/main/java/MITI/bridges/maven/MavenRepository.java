package MITI.bridges.maven;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * The Maven repositories the drivers and libraries of the bridges are downloaded from.
 */
public enum MavenRepository {
	/** Maven Central. */
	DEFAULT("repo1.maven.org/maven2/"),
	/** The repository of the Confluent packages. */
	CONFLUENT("packages.confluent.io/maven/"),
	/** The repository of the JumpMind packages. */
	JUMPMIND("maven.jumpmind.com/repo/");

	private final String location;

	MavenRepository(String location) {
		this.location = location;
	}

	/**
	 * The URL of the root of the repository, ending with '/'.
	 *
	 * @param secure
	 *            true for https, false for http
	 */
	public URL getUrl(boolean secure) {
		try {
			return new URL((secure ? "https://" : "http://") + location);
		} catch (MalformedURLException e) {
			throw new IllegalStateException(e);
		}
	}
}
