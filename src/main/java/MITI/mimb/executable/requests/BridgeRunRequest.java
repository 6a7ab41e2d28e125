/*
 * Holds a request to run one bridge: its identifier, display name, log switch, secret-vault
 * settings and user-specified options. parse fills these from a request element after the base
 * class has read userIdentity and language. serialize writes the identity, bridge attributes and
 * one BridgeParameter child per option onto a caller-supplied root element.
 */
package MITI.mimb.executable.requests;

import MITI.bridges.javabridgeinterface.MimbOption;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.util.XmlUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class BridgeRunRequest extends Request {

	// The options the user specifies from the interface
	protected MimbOptions userOptions = new MimbOptions();

	protected String bridgeId = "";
	protected String bridgeDisplayName = "";
	protected boolean disableLog = false;

	/**
	 * Keyed by attribute name of the SecretVault element, holding that attribute's value.
	 */
	protected HashMap<String, String> vaultOptions = new HashMap<>();

	public BridgeRunRequest() {
		super();
	}

	/**
	 * Construct a BridgeRunRequest from XML
	 * @param rootElement
	 */
	public void parse(Element rootElement) {
		// base
		super.parse(rootElement);

		// BridgeId
		bridgeId = rootElement.getAttribute("bridgeIdentifier");

		bridgeDisplayName = rootElement.getAttribute("bridgeDisplayName");

		// DOM getAttribute returns an empty string for a missing attribute, so an absent or empty
		// display name falls back to the bridge identifier.
		if (bridgeDisplayName==null || bridgeDisplayName.isEmpty())
			bridgeDisplayName= bridgeId;

		// Disable log entries
		String disableLogStr = rootElement.getAttribute("disableLog");
		// Only the exact lowercase "true" enables this; "TRUE", "1" or a missing attribute all
		// give false.
		disableLog = disableLogStr.equals("true");

		// Each attribute of the SecretVault element becomes one map entry; a key already in the
		// map is overwritten by the new value.
		Element svElement = XmlUtil.getFirstElement(rootElement, "SecretVault");
		if (svElement != null) {
			NamedNodeMap att = svElement.getAttributes();
			if (att != null) {
				for (int i = 0; i < att.getLength(); i++) {
					Node node = att.item(i);
					vaultOptions.put(node.getNodeName(), node.getNodeValue());
				}
			}
		}
		
		// Get all parameters Elements
		ArrayList<Element> parametersElement = (ArrayList<Element>) (ArrayList) XmlUtil.getChildElements(rootElement, "BridgeParameter");

		// For all the parameters elements, set the userOptions that will be used to initialize the bridge
		for (Element parameterElement : parametersElement) {

			// Missing identifier or clientSpecifiedText attributes read as empty strings.
			String parameterIdentifier = parameterElement.getAttribute("bridgeParameterIdentifier");
			String parameterValue = XmlUtil.getElementValue(parameterElement);
			String clientSpecifiedName = parameterElement.getAttribute("clientSpecifiedText");

			// The worker threads parameter is passed on as "Multiple threads"
			if(parameterIdentifier.equals("Worker Threads"))
				parameterIdentifier = "Multiple threads";

			// The option is stored under the renamed identifier, so serialize later writes
			// "Multiple threads" for an input of "Worker Threads".
			userOptions.addOption(parameterIdentifier, parameterValue, clientSpecifiedName);
		}
	}

	/**
	 * Options are written in iterator order, each with its name and client text as attributes and
	 * its value as element content.
	 */
	protected void serialize(Document doc, Element rootElement) {
		// base
		rootElement.setAttribute("userIdentity", userIdentity);
		rootElement.setAttribute("bridgeIdentifier", bridgeId);
		rootElement.setAttribute("bridgeDisplayName", bridgeDisplayName);
		rootElement.setAttribute("disableLog", disableLog ? "true" : "false");

		// Options
		for (Iterator<MimbOption> iter = userOptions.iterator(); iter.hasNext();) {
			MimbOption currentOption = iter.next();

			// Add BridgeParameter elements
			Element parameterElement = doc.createElement("BridgeParameter");
			rootElement.appendChild(parameterElement);
			parameterElement.setAttribute("bridgeParameterIdentifier", currentOption.getName());
			parameterElement.setAttribute("clientSpecifiedText", currentOption.getClientSpecifiedText());

			XmlUtil.setElementValue(parameterElement, currentOption.getValue());
		}
	}

	public String getBridgeId() {
		return bridgeId;
	}

	public String getBridgeDisplayName() {
		return bridgeDisplayName;
	}

	public MimbOptions getUserOptions() {
		return userOptions;
	}	

	/**
	 * Returns the live map, so changes made by the caller are seen by this request.
	 */
	public HashMap<String, String> getVaultOptions() {
		return vaultOptions;
	}

	public void setBridgeId(String bridgeId) {
		this.bridgeId = bridgeId;
	}

	public void setBridgeDisplayName(String bridgeDisplayName) {
		this.bridgeDisplayName = bridgeDisplayName;
	}

	/**
	 * Replaces the whole option set; the object passed in is kept, so later edits to it show up
	 * when serializing.
	 */
	public void setUserOptions(MimbOptions userOptions) {
		this.userOptions = userOptions;
	}

	/**
	 * Merges into the existing map rather than replacing it; a null argument is ignored and shared
	 * keys take the new values.
	 */
	public void setVaultOptions(Map<String, String> vaultOptions) {
		if (vaultOptions != null)
			this.vaultOptions.putAll(vaultOptions);
	}
	
	public boolean getDisablelog() {
		return disableLog;
	}

	public void setDisableLog(boolean disableLog) {
		this.disableLog = disableLog;
	}

	@Override
	public String toString() {
		return null;
	}
}
