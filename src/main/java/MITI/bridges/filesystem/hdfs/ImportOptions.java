/*
 * Holds the HDFS import settings on top of the generic file-system import options: server,
 * directory list, Kerberos keytab, user and proxy user, REST URL and configuration directory. The
 * server string is normalized once in the constructor. It then serves as the prefix of the root
 * folder path.
 */
package MITI.bridges.filesystem.hdfs;

import java.util.HashSet;
import java.util.Set;

import org.apache.hadoop.fs.Path;

public class ImportOptions extends MITI.bridges.filesystem.ImportOptions {
	private String hadoopServer;
	/**
	 * Used inside a regex character class, so either a semicolon or a comma separates directories.
	 */
	private final String delimiters = ";,";
	private Set<String> directories = new HashSet<String>();
	private String keytabFile = "";
	private String user = "";
	private String userProxy = "";
	private String restUrl = "";
	private String configDirectoryPath = null;

	public ImportOptions(String hadoopServer) {
		// A null server stays null, while any other value is round-tripped through Path to
		// normalize it. The root element name gets the raw argument.
		this.hadoopServer = hadoopServer == null ? null : new Path(hadoopServer).toString();
		setRootElementName(hadoopServer);
	}

	public void setDirectories(String dirs) {
		// Entries accumulate across calls, and a null argument throws NullPointerException. For
		// example, "a; b,,c%d ,/x" gives a, b, an empty entry that is dropped, c%d, which is
		// skipped because it contains one of % ? [ ] ( ), and /x, so the set becomes {a, b, /x}.
		String[] split = dirs.split("[" + delimiters + "]");
		for (String s : split) {
			s = s.trim();
			if (!s.isEmpty()) {
				if(!s.matches(".*[%?\\[\\]\\(\\)].*")) {
					directories.add(s);
				} 
			}
		}
	}

	public Set<String> getDirectories() {
		return directories;
	}

	public String getHadoopServer() {
		return hadoopServer;
	}

	public void setKeyTabFile(String keytabFile) {
		this.keytabFile = keytabFile;
	}

	public String getKeyTabFile() {
		return keytabFile;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public void setUserProxy(String userProxy) {
		this.userProxy = userProxy;
	}

	public String getUser() {
		return user;
	}

	public String getUserProxy() {
		return userProxy;
	}

	public String getUrl() {
		return restUrl;
	}

	public void setUrl(String restUrl) {
		this.restUrl = restUrl;
	}

	public void setConfigDirectory(String configDirectoryPath) {
		this.configDirectoryPath = configDirectoryPath;
	}

	public String getConfigDirectory() {
		return configDirectoryPath;
	}

    public void setFolderRootPath(String rootFolderPath) {
        this.rootFolderPath = new Path((hadoopServer == null ? "" : hadoopServer) + rootFolderPath).toString();
    }

}
