/*
 * Keeps a user's last-used import and export bridge display names as child elements of the root of
 * an XML document, which is loaded from MIMB.xml in a work directory. The getters and setters work
 * on the inherited root element, so loadMIMBConfiguration is called before them.
 */
package MITI.mimb.executable.configuration;

import MITI.util.XmlUtil;
import MITI.util.log.MIRLogger;

import java.io.File;

import org.w3c.dom.Element;

/**
 * The MIMB preferences of a user: the import and export bridges last used (by display name).
 */
public class MIMBConfiguration extends Configuration {
	private static final String IMPORT_BRIDGE = "ImportBridge";
	private static final String EXPORT_BRIDGE = "ExportBridge";

	public MIMBConfiguration(String userIdentity) {
		super(userIdentity);
	}

	public boolean loadMIMBConfiguration(MIRLogger logger, File workDirectory) {
		if (super.load(workDirectory, "MIMB.xml", logger)) {
			return true;
		}
		// When loading fails, a new document with a MimbPreferences root is started, and false
		// tells the caller that the preferences are new rather than read.
		initializeDocument("MimbPreferences");
		return false;
	}

	public String getImportBridge() {
		return getValue(IMPORT_BRIDGE);
	}

	public void setImportBridge(String bridgeDisplayName) {
		setValue(IMPORT_BRIDGE, bridgeDisplayName);
	}

	public String getExportBridge() {
		return getValue(EXPORT_BRIDGE);
	}

	public void setExportBridge(String bridgeDisplayName) {
		setValue(EXPORT_BRIDGE, bridgeDisplayName);
	}

	private String getValue(String name) {
		// Reads the first child element of the root that has this name.
		return XmlUtil.getNonNullElementValue(XmlUtil.getFirstElement(root, name));
	}

	private void setValue(String name, String value) {
		// Reuses the first element with this name, so setting a value twice overwrites it instead
		// of adding a duplicate element.
		Element element = XmlUtil.getFirstElement(root, name);
		if (element == null) {
			element = XmlUtil.appendNewElement(root, null, name);
		}
		XmlUtil.setElementValue(element, value);
	}
}
