/*
 * Builds a Hadoop FileSystem through a chain of setters followed by build. Build writes the server
 * URL and fixed client settings into this instance's Configuration. If a keytab file exists and a
 * principal is set, it logs in with Kerberos; otherwise it uses simple authentication. With
 * Kerberos, the file system is obtained inside doAs, either as the keytab login user or as a proxy
 * user impersonated by it.
 */
package MITI.bridges.file.common.connection.configurator;

import MITI.messages.MIRModelBridge.BLIB;

import java.io.File;
import java.io.IOException;
import java.security.PrivilegedExceptionAction;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.fs.FileSystem;
import org.apache.hadoop.security.SecurityUtil;
import org.apache.hadoop.security.UserGroupInformation;
import org.apache.hadoop.security.UserGroupInformation.AuthenticationMethod;

public class HdfsConnectionConfigurator {

	private Configuration configuration = new Configuration();

	private String serverUrl;
	private File keyTabFile;
	private String userProxy;
	private String principalName;

	private FileSystem fs;

	public HdfsConnectionConfigurator setServerUrl(String url) {
		this.serverUrl = url;
		return this;
	}

	public HdfsConnectionConfigurator setPrincipalName(String principalName) {
		this.principalName = principalName;
		return this;
	}

	public HdfsConnectionConfigurator setUserProxy(String userProxy) {
		this.userProxy = userProxy;
		return this;
	}

	public HdfsConnectionConfigurator setKeyTabFile(File keyTabFile) {
		this.keyTabFile = keyTabFile;
		return this;
	}

	/**
	 * A missing or absent keytab quietly selects simple authentication. A keytab with an empty
	 * principal is logged and also falls back to simple authentication.
	 */
	private boolean checkKerberosParametersSet() {
		if (keyTabFile == null || !keyTabFile.exists()) {
			return false;
		}

		if (principalName == null || principalName.isEmpty()) {
			BLIB.DBG_DEBUG.log("Empty principal user name is not allowed for kerberos configuration.");
			return false;
		}

		return true;
	}

	public FileSystem build() throws ConnectionConfigurationException {
		// setServerUrl must be called before build.
		if (serverUrl.isEmpty()) {
			throw new ConnectionConfigurationException("Empty server url is not allowed");
		}

		configuration.set("fs.defaultFS", serverUrl);
		configuration.set("dfs.client.use.datanode.hostname", "true");
		configuration.set("hadoop.ssl.enabled", "true");
		configuration.set("dfs.socket.timeout", "60000");

		if (checkKerberosParametersSet()) {
			// UserGroupInformation holds process-wide static state, so this configuration and the
			// login below apply to every Hadoop client in the JVM.
			SecurityUtil.setAuthenticationMethod(AuthenticationMethod.KERBEROS, configuration);
			UserGroupInformation.setConfiguration(configuration);
			try {
				UserGroupInformation.loginUserFromKeytab(principalName, keyTabFile.getAbsolutePath());
				fs = getHDFS(userProxy);
			} catch (IOException | InterruptedException e) {
				throw new ConnectionConfigurationException("Kerberos configuration failed", e);
			}
		} else {
			configuration.set("hadoop.security.authentication", "simple");
			try {
				fs = getHDFS();
			} catch (IOException e) {
				throw new ConnectionConfigurationException(e);
			}
		}

		return fs;
	}

	private FileSystem getHDFS() throws IOException {
		FileSystem system = FileSystem.get(configuration);
		BLIB.DBG_DEBUG.log("Connected to " + system.getHomeDirectory());
		return system;
	}

	@SuppressWarnings("serial")
	private FileSystem getHDFS(String proxyUser) throws IOException, InterruptedException {
		UserGroupInformation proxyUgi = null;
		FileSystem proxyUserFileSystem = null;
		// A null proxy user means acting as the keytab login user. Otherwise the login user
		// impersonates proxyUser, which the cluster must permit.
		if (proxyUser == null) {
			BLIB.DBG_DEBUG.log("Logged in user");
			proxyUgi = UserGroupInformation.getLoginUser();
		} else {
			BLIB.DBG_DEBUG.log("Creating user with name" + proxyUser);
			proxyUgi = UserGroupInformation.createProxyUser(proxyUser, UserGroupInformation.getLoginUser());
		}
		// FileSystem.get runs under doAs, so the instance it returns is bound to that user's
		// credentials. Hadoop may return an instance it has already cached.
		proxyUserFileSystem = proxyUgi.doAs(new PrivilegedExceptionAction<FileSystem>() {
			@Override
			public FileSystem run() throws Exception {
				BLIB.DBG_DEBUG.log("Returning file system");
				return FileSystem.get(configuration);
			}
		});

		return proxyUserFileSystem;
	}
}
