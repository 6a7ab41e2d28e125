package MITI.bridges.maven;

import java.io.File;

/**
 * A jar of a Maven repository: its group, name (artifact) and version.
 */
public class ArtifactId {

	private final String group;
	private final String name;
	private final String version;

	public ArtifactId(String group, String name, String version) {
		this.group = group;
		this.name = name;
		this.version = version != null ? version : "";
	}

	public String getGroup() {
		return group;
	}

	public String getName() {
		return name;
	}

	/**
	 * The version, "" when not yet chosen.
	 */
	public String getVersion() {
		return version;
	}

	/**
	 * The path of the jar in a repository: group/as/path/name/version/name-version.jar.
	 */
	public String getPath() {
		return group.replace('.', '/') + "/" + name + "/" + version + "/" + name + "-" + version + ".jar";
	}

	/**
	 * Where the jar is kept under a download directory (the same layout as in the repository).
	 */
	public File getJarFile(File downloadDirectory) {
		return new File(downloadDirectory, getPath());
	}

	/**
	 * The URL of the jar in the default repository.
	 */
	public String getJarUrl() {
		return getJarUrl(MavenRepository.DEFAULT);
	}

	public String getJarUrl(MavenRepository repository) {
		return repository.getUrl(true) + getPath();
	}

	@Override
	public String toString() {
		return group + ":" + name + ":" + version;
	}
}
