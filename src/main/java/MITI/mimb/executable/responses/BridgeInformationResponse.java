/*
 * Holds one bridge's description (identifier, display name, direction, specification and
 * parameters) and converts it between XML and text. The XML constructor reads a root element's
 * attributes and its Specification and BridgeParameter children into a BridgeSpecification and a
 * Parameters list. printTo(Node, ...) writes the same shape back as a GetBridgeInformationResponse
 * element, and printTo(StringBuffer) writes a plain-text listing. Both printers call
 * getBridgeDescription, which builds a description from the specification when none was read, so a
 * specification must be set before either printer runs.
 */
package MITI.mimb.executable.responses;

import MITI.bridges.javabridgeinterface.BridgeSpecification;
import MITI.bridges.javabridgeinterface.Parameter;
import MITI.bridges.javabridgeinterface.Parameter.OpenMode;
import MITI.bridges.javabridgeinterface.Parameter.Type;
import MITI.bridges.javabridgeinterface.Parameters;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.util.log.LogEvent;
import MITI.util.XmlUtil;
import MITI.util.xml.SoapUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class BridgeInformationResponse extends Response
{

	private String				bridgeId;
	private String				bridgeDisplayName;
	/**
	 * Starts as "" so the isEmpty check in getBridgeDescription also works after the no-arg
	 * constructor. There is no setter, so the value comes only from the XML constructor or from
	 * the generated text.
	 */
	private String				bridgeDescription	= "";
	private boolean				isExport;
	/**
	 * Must be non-null before getBridgeDescription or either printTo is called, because they read
	 * it without a check.
	 */
	private BridgeSpecification	specification;
	private Parameters			parameters;

	/**
	 * Used when the response is built through the setters instead of from XML. Every field except
	 * bridgeDescription stays null or false until it is set.
	 */
	public BridgeInformationResponse()
	{
	}

	@SuppressWarnings("unchecked")
	public BridgeInformationResponse(String requestId, Element elemRoot)
	{
		super(requestId, elemRoot);

		// DOM getAttribute returns "" for a missing attribute, so these fields become empty
		// strings rather than null.
		bridgeId = elemRoot.getAttribute("bridgeIdentifier");
		bridgeDisplayName = elemRoot.getAttribute("bridgeDisplayName");
		// Only the exact value "EXPORT" makes this an export bridge; "IMPORT", a missing attribute
		// or any other text means import.
		isExport = elemRoot.getAttribute("direction").equals("EXPORT");
		bridgeDescription = elemRoot.getAttribute("description");

		// bridge specification
		Element elemSpecification = XmlUtil.getFirstElement(elemRoot, "Specification");
		if (elemSpecification != null)
		{
			// The bridge id from the root element is copied into the specification. The three
			// empty strings fill constructor arguments that this XML does not carry. Each boolean
			// is true only for the exact attribute text "true".
			this.specification = new BridgeSpecification(	elemSpecification.getAttribute("productWeb"),
															elemSpecification.getAttribute("productCompany"),
															elemSpecification.getAttribute("productName"),
															elemSpecification.getAttribute("productVersion"),
															"",
															"",
															"",
															elemSpecification.getAttribute("methodology"),
															bridgeId,
															elemSpecification.getAttribute("version"),
															elemSpecification.getAttribute("bridgeTooltip"),
															elemSpecification.getAttribute("isMultiModel").equals(
																"true"),
															elemSpecification.getAttribute(	"isDriverLiveDownloadEnabled").equals(
																"true"));
		}

		// bridge parameters
		this.parameters = new Parameters();
		// Each BridgeParameter child becomes one Parameter, added in the order the list returns
		// them.
		List<Element> lstParams = XmlUtil.getChildElements(elemRoot, "BridgeParameter");
		if (lstParams != null)
		{
			for (Element elemParam : lstParams)
			{
				String name = elemParam.getAttribute("bridgeParameterIdentifier");
				String displayName = elemParam.getAttribute("displayName");
				// Enum valueOf throws IllegalArgumentException when the attribute does not name a
				// Type constant, including when it is missing (""), and that aborts the whole
				// constructor.
				Type valType = Type.valueOf(elemParam.getAttribute("type"));
				boolean mandatory = elemParam.getAttribute("mandatory").equals("true");
				String documentation = elemParam.getAttribute("description");
				boolean transferable = elemParam.getAttribute("transferable").equals("true");
				// Non-file parameters keep DEFAULT. For FILE and DIRECTORY the openMode attribute
				// must name an OpenMode constant, or valueOf throws.
				OpenMode openMode = Parameter.OpenMode.DEFAULT;
				if (valType == Type.FILE || valType == Type.DIRECTORY)
				{
					openMode = OpenMode.valueOf(elemParam.getAttribute("openMode"));
				}

				// possible values for ENUMERATED type
				Map<String, String> possibleValues = new LinkedHashMap<String, String>();
				// Read for every type, although printTo writes possible values back only for
				// ENUMERATED parameters.
				List<Element> lstElemPossibleValue = XmlUtil.getChildElements(elemParam, "PossibleValue");
				if (lstElemPossibleValue != null)
				{
					for (Element elemPossibleValue : lstElemPossibleValue)
					{
						String id = elemPossibleValue.getAttribute("identifier");
						String text = XmlUtil.getElementValue(elemPossibleValue);

						possibleValues.put(id, text);
					}
				}

				// file extensions for FILE and DIRECTORY type
				ArrayList<String> alFileExtensions = new ArrayList<String>();
				List<Element> lstElemFileExtension = XmlUtil.getChildElements(elemParam, "FileExtension");
				if (lstElemFileExtension != null)
				{
					for (Element elemFileExtension : lstElemFileExtension)
					{
						String ext = XmlUtil.getElementValue(elemFileExtension);
						alFileExtensions.add(ext);
					}
				}
				// Converted to an array for the Parameter constructor, while printTo reads the
				// extensions back through getFileExtensions as a List.
				String[] fileExtensions = alFileExtensions.toArray(new String[alFileExtensions.size()]);

				// default value
				String defaultValue = "";
				Element elemDefaultValue = XmlUtil.getFirstElement(elemParam, "DefaultValue");
				if (elemDefaultValue != null)
				{
					String val = XmlUtil.getElementValue(elemDefaultValue);
					if (val != null)
					{
						defaultValue = val;
					}
				}

				String savedValue = null;
				Element elemSavedValue = XmlUtil.getFirstElement(elemParam, "SavedValue");
				if (elemSavedValue != null)
				{
					String val = XmlUtil.getElementValue(elemSavedValue);
					if (val != null)
					{
						savedValue = val;
					}
				}

				// historical values
				List<String> historicalValues = new ArrayList<String>();
				// Null element values are skipped, so the history list holds only non-null
				// strings, in element order.
				List<Element> lstElemHistoricalValue = XmlUtil.getChildElements(elemParam, "HistoricalValue");
				if (lstElemHistoricalValue != null)
				{
					for (Element elemHistoricalValue : lstElemHistoricalValue)
					{
						String val = XmlUtil.getElementValue(elemHistoricalValue);
						if (val != null)
						{
							historicalValues.add(val);
						}
					}
				}

				// transferable is read for every type but written back only for FILE and
				// DIRECTORY, where a missing attribute reads back as false.
				Parameter param = new Parameter(name, displayName, documentation, defaultValue, valType, mandatory, fileExtensions, openMode, transferable, possibleValues, savedValue, historicalValues);
				this.parameters.addParameter(param);
			}
		}

	}

	public void setBridgeId(String bridgeId)
	{
		this.bridgeId = bridgeId;
	}

	public void setBridgeDisplayName(String bridgeDisplayName)
	{
		this.bridgeDisplayName = bridgeDisplayName;
	}

	public void setIsExport(boolean isExport)
	{
		this.isExport = isExport;
	}

	public void setSpecification(BridgeSpecification specification)
	{
		this.specification = specification;
	}

	public void setParameters(Parameters parameters)
	{
		this.parameters = parameters;
	}

	public String getBridgeId()
	{
		return bridgeId;
	}

	public String getBridgeDisplayName()
	{
		return bridgeDisplayName;
	}

	public boolean isExport()
	{
		return isExport;
	}

	public BridgeSpecification getSpecification()
	{
		return specification;
	}

	public Parameters getParameters()
	{
		return parameters;
	}

	/**
	 * Builds the text only once and then caches it. Because it appends into the field, every later
	 * call returns the same string. With live download disabled the result is the summary message
	 * + "\n\n" + the overview message + "\n" + the tooltip.
	 */
	public String getBridgeDescription()
	{
		if (bridgeDescription.isEmpty())
		{
			this.bridgeDescription += BLIB.BRIDGE_SPEC_COMMON_SPECIFICATIONS.getMessage(specification.getProductCompany(),
																						specification.getProductName(),
																						specification.getProductVersion(),
																						specification.getProductInterface(),
																						specification.getProductWeb(),
																						specification.getProductCategory(),
																						specification.getProductCoverage(),
																						this.bridgeId,
																						specification.getBridgeVersion()) + "\n";
			// The disclaimer goes between the summary and the overview, with a blank line before
			// it, only when live driver download is enabled.
			if (specification.getDriverLiveDownloadEnabled())
			{
				this.bridgeDescription += "\n";
				this.bridgeDescription += BLIB.BRIDGE_SPEC_COMMON_DISCLAIMER.getMessage() + "\n";
			}
			this.bridgeDescription += "\n";
			this.bridgeDescription += BLIB.BRIDGE_SPEC_COMMON_OVERVIEW.getMessage() + "\n";
			this.bridgeDescription += specification.getBridgeToolTip();
		}
		return this.bridgeDescription;
	}

	@SuppressWarnings("unchecked")
	@Override
	public Element printTo(Node parent, Collection<LogEvent> logEvents)
	{
		// With a null parent the element is appended to the document inherited from Response.
		Element elemRoot = XmlUtil.appendNewElement(parent == null ? document : parent,
													null,
													"GetBridgeInformationResponse");
		elemRoot.setAttribute("xmlns", SoapUtil.NS_MIMB_EXE.getUri());
		elemRoot.setAttribute("bridgeIdentifier", getBridgeId());
		elemRoot.setAttribute("bridgeDisplayName", getBridgeDisplayName());
		elemRoot.setAttribute("direction", isExport ? "EXPORT" : "IMPORT");
		// This may generate and store the description as a side effect of printing.
		elemRoot.setAttribute("description", getBridgeDescription());

		// bridge specification
		Element elemSpecification = XmlUtil.appendNewElement(elemRoot, null, "Specification");
		elemSpecification.setAttribute("version", this.specification.getBridgeVersion());
		elemSpecification.setAttribute("methodology", this.specification.getProductMethodology());
		elemSpecification.setAttribute("productName", this.specification.getProductName());
		elemSpecification.setAttribute("productVersion", this.specification.getProductVersion());
		elemSpecification.setAttribute("productCompany", this.specification.getProductCompany());
		elemSpecification.setAttribute("productWeb", this.specification.getProductWeb());
		elemSpecification.setAttribute("isMultiModel", this.specification.getMultiModel() ? "true" : "false");
		elemSpecification.setAttribute(	"isDriverLiveDownloadEnabled",
										this.specification.getDriverLiveDownloadEnabled() ? "true" : "false");

		// bridge parameters
		for (Iterator<Parameter> iter = this.parameters.iterator(); iter.hasNext();)
		{
			Parameter param = iter.next();

			Element elemParam = XmlUtil.appendNewElement(elemRoot, null, "BridgeParameter");
			elemParam.setAttribute("bridgeParameterIdentifier", param.getName());
			elemParam.setAttribute("displayName", param.getDisplayName());
			elemParam.setAttribute("type", param.getType().toString());
			elemParam.setAttribute("mandatory", param.isMandatory() ? "true" : "false");
			elemParam.setAttribute("description", param.getDescription());
			// transferable and openMode are written only for these types, matching the
			// constructor, which reads openMode only for FILE and DIRECTORY.
			if (param.getType() == Type.FILE || param.getType() == Type.DIRECTORY)
			{
				elemParam.setAttribute("transferable", param.isTransferable() ? "true" : "false");
				elemParam.setAttribute("openMode", param.getOpenMode().toString());
			}

			// possible values for ENUMERATED type
			if (param.getType() == Type.ENUMERATED)
			{
				Map<String, String> possibleValues = param.getPossibleValues();
				if (possibleValues != null)
				{
					for (Iterator<String> iterPossibleValue = possibleValues.keySet().iterator(); iterPossibleValue.hasNext();)
					{
						String id = iterPossibleValue.next();
						String text = possibleValues.get(id);

						Element elemPossibleValue = XmlUtil.appendNewElement(elemParam, null, "PossibleValue");
						elemPossibleValue.setAttribute("identifier", id);
						XmlUtil.setElementValue(elemPossibleValue, text);
					}
				}
			}
			// file extensions for FILE and DIRECTORY type
			else if (param.getType() == Type.FILE || param.getType() == Type.DIRECTORY)
			{
				List<String> fileExtensions = param.getFileExtensions();
				if (fileExtensions != null)
				{
					for (Iterator<String> iterFileExtension = fileExtensions.iterator(); iterFileExtension.hasNext();)
					{
						String ext = iterFileExtension.next();

						Element elemFileExtension = XmlUtil.appendNewElement(elemParam, null, "FileExtension");
						XmlUtil.setElementValue(elemFileExtension, ext);
					}
				}
			}

			// default value
			Element elemDefaultValue = XmlUtil.appendNewElement(elemParam, null, "DefaultValue");
			XmlUtil.setElementValue(elemDefaultValue, param.getDefaultValue());

			// Written only when non-null, so a null saved value reads back as null.
			if (param.getSavedValue() != null)
			{
				Element elemSavedValue = XmlUtil.appendNewElement(elemParam, null, "SavedValue");
				XmlUtil.setElementValue(elemSavedValue, param.getSavedValue());
			}

			// historical values
			for (Iterator<String> iterHistoricalValue = param.getHistoricalValues().iterator(); iterHistoricalValue.hasNext();)
			{
				String val = iterHistoricalValue.next();

				Element elemHistoricalValue = XmlUtil.appendNewElement(elemParam, null, "HistoricalValue");
				XmlUtil.setElementValue(elemHistoricalValue, val);
			}

		}

		return elemRoot;
	}

	/**
	 * Writes the bridge id in brackets, then the description, the specification lines and one
	 * indented block per parameter. isMultiModel is printed as 1 or 0 here, unlike the true/false
	 * used in XML.
	 */
	@Override
	public void printTo(StringBuffer sb)
	{
		BridgeSpecification bs = this.getSpecification();
		Parameters thisParameters = this.getParameters();
		String bridgeDescription = getBridgeDescription();

		sb.append("[" + this.getBridgeId() + "]").append("\n");

		sb.append(bridgeDescription).append("\n");

		sb.append("[Bridge Specification]").append("\n");
		sb.append("  version:" + bs.getBridgeVersion()).append("\n");
		sb.append("  methodology:" + bs.getProductMethodology()).append("\n");
		sb.append("  productName:" + bs.getProductName()).append("\n");
		sb.append("  productVersion:" + bs.getProductVersion()).append("\n");
		sb.append("  productCompany:" + bs.getProductCompany()).append("\n");
		sb.append("  productWeb:" + bs.getProductWeb()).append("\n");
		sb.append("  isMultiModel:" + (bs.getMultiModel() ? "1" : "0")).append("\n");

		sb.append("[Bridge Parameters]").append("\n");
		for (Iterator<Parameter> iter = thisParameters.iterator(); iter.hasNext();)
		{
			Parameter param = iter.next();

			sb.append("  [" + param.getName() + "]").append("\n");
			sb.append("    displayName:" + param.getDisplayName()).append("\n");
			sb.append("    type:" + param.getType().toString()).append("\n");
			sb.append("    mandatory:" + (param.isMandatory() ? "true" : "false")).append("\n");

			sb.append("    description:" + param.getDescription()).append("\n");
			if (param.getType() == Type.FILE || param.getType() == Type.DIRECTORY)
			{
				sb.append("    transferable:" + (param.isTransferable() ? "true" : "false")).append("\n");
				sb.append("    openMode:" + param.getOpenMode().toString()).append("\n");
			}
			// Only the identifiers are listed here, not their display text.
			if (param.getType() == Type.ENUMERATED)
			{
				sb.append("    [Possible Values]").append("\n");
				Map<String, String> possibleValues = param.getPossibleValues();
				if (possibleValues != null)
				{
					for (Iterator<String> iterPossibleValue = possibleValues.keySet().iterator(); iterPossibleValue.hasNext();)
					{
						String id = iterPossibleValue.next();
						sb.append("      " + id).append("\n");
					}
				}
			}
			else if (param.getType() == Type.FILE || param.getType() == Type.DIRECTORY)
			{
				// All extensions go on one line, each followed by a space; for "xml" and "xsd" the
				// line is "    file extensions:xml xsd ".
				sb.append("    file extensions:");
				List<String> fileExtensions = param.getFileExtensions();
				if (fileExtensions != null)
				{
					for (Iterator<String> iterFileExtension = fileExtensions.iterator(); iterFileExtension.hasNext();)
					{
						String ext = iterFileExtension.next();

						sb.append(ext + " ");

					}
				}
				sb.append("\n");
			}
			sb.append("    default value:" + param.getDefaultValue()).append("\n");

			if (param.getSavedValue() != null)
			{
				sb.append("    saved value:" + param.getSavedValue()).append("\n");
			}

			List<String> historicalValues = param.getHistoricalValues();
			// The section and its trailing blank line appear only when there is at least one
			// historical value.
			if ((historicalValues != null) && !historicalValues.isEmpty())
			{
				sb.append("    [Historical Values]").append("\n");
				for (Iterator<String> iterHistoricalValue = historicalValues.iterator(); iterHistoricalValue.hasNext();)
				{
					String val = iterHistoricalValue.next();
					sb.append("      " + val).append("\n");

				}
				sb.append("\n");
			}
		}

	}
}
