package MITI.bridges.MicrosoftSqlServerRs.Common;

import MITI.MIRException;
import MITI.bridges.dom.MIRDOM;
import MITI.bridges.dom.MIRDOMElement;
import MITI.messages.MIRMicrosoftSqlServerRs.MBC_SSRSRDL;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.util.log.MIRLogger;

import java.io.File;

/**
 * DataSourceDefinition represents a shared data source definition
 */
public class DataSourceDefinition {
	protected String extension = "";
	protected String connectString = "";

	private CredentialRetrievalEnum credentialRetrievalEnum = CredentialRetrievalEnum.Prompt;
	/**
	 * Enumeration of the credential retrieval types
	 */
	public static enum CredentialRetrievalEnum {
		Prompt;
	}

	private boolean enabled;
	private boolean originalConnectStringExpressionBased;
	private boolean useOriginalConnectString;
	private String prompt = "";

	/**
	 * @return the extension
	 */
	public String getExtension() {
		return extension;
	}
	/**
	 * @return the connectString
	 */
	public String getConnectString() {
		return connectString;
	}
/**
 * @return the prompt
 */
public String getPrompt() {
	return prompt;
}
/**
 * @return the enabled
 */
public boolean isEnabled() {
	return enabled;
}
/**
 * @return the originalConnectStringExpressionBased
 */
public boolean isOriginalConnectStringExpressionBased() {
	return originalConnectStringExpressionBased;
}
/**
 * @return the useOriginalConnectString
 */
public boolean isUseOriginalConnectString() {
	return useOriginalConnectString;
}
/**
 * @return the credentialRetrievalEnum
 */
public CredentialRetrievalEnum getCredentialRetrievalEnum() {
	return credentialRetrievalEnum;
}

	/**
	 * @return the new Data Source Definition, or null if the file is missing or not recognized
	 * @param file the shared data source file
	 */
	public static DataSourceDefinition loadFile(File file) {
		// Stays null when the file does not exist, its root tag is not recognized, or parsing
		// fails.
		DataSourceDefinition sharedDataSource = null;
		if (file.exists()) {
			try {
				MBC_SSRSRDL.MSG_PARSING_FILE.log("Shared DataSource", file.getPath());
				MIRDOMElement root = (new MIRDOM(MIRLogger.getLogger())).parseFile(file);
				String tagName = root.getTagName();
				// Two layouts are accepted: a DataSourceDefinition root holds Extension and
				// ConnectString directly, while an RptDataSource root nests them under
				// ConnectionProperties.
				if (tagName.equals("DataSourceDefinition")) {
					// Only extension and connectString are filled here; every other field keeps
					// its initial value.
					sharedDataSource = new DataSourceDefinition();
					sharedDataSource.extension = root.getFirstElementValue("Extension");
					sharedDataSource.connectString = root.getFirstElementValue("ConnectString");
				} else if (tagName.equals("RptDataSource")) {
					sharedDataSource = new DataSourceDefinition();
					MIRDOMElement node = root.getFirstElement("ConnectionProperties");
					sharedDataSource.extension = node.getFirstElementValue("Extension");
					sharedDataSource.connectString = node.getFirstElementValue("ConnectString");
				}
			} catch (MIRException ex) {
				// Parse errors are logged at debug level and not rethrown, so the caller gets null
				// just as for a missing file.
				BLIB.DBG_DEBUG.log(ex, ex.getMessage());
			}
		}
		return sharedDataSource;
	}

}
