/*
 * Collects the messages of a transformation run: errors, warnings and informations as string
 * lists, plus a dictionary from section names to extra string lists. parse handles each of the
 * four children independently and in the same way. It fetches the child, checks that its
 * serialized type name contains the expected generic collection and String, parses it into a fresh
 * collection and keeps the result. A missing child leaves its field null, since none of the fields
 * has an initializer. A child of the wrong type is reported to the parser, and the remaining
 * children are still read.
 */
package MITI.bridges.TibcoSpotfire.Document.Import.Data;

import MITI.bridges.TibcoSpotfire.Document.Import.DOMUtil;
import MITI.bridges.TibcoSpotfire.Document.Import.Framework.ImmutableCollections.ImmutableDictionary;
import MITI.bridges.TibcoSpotfire.Document.Import.Framework.ImmutableCollections.ImmutableList;
import MITI.bridges.TibcoSpotfire.Document.Import.System.SystemObject;
import MITI.bridges.TibcoSpotfire.Document.Import.System.SystemString;
import MITI.bridges.dom.MIRDOMElement;

import java.util.List;

/**
 * Represents information about a transformation execution.
 */
public class DataExecutionInfo extends SystemObject {
	
	/**The errors that occurred during an execution.*/
	private List<SystemString> errors;
	/**The warnings that occurred during an execution.*/
	private List<SystemString> warnings;
	/**The information messages that occurred during an execution.*/
	private List<SystemString> informations;
	/**A dictionary with section names as keys, and additional
	lists of information as values.*/
	private ImmutableDictionary<SystemString, ImmutableList<SystemString>> additionalInformationDictionary;
	
	public DataExecutionInfo() {
	}

	@Override
	public void parse(MIRDOMElement source, DOMUtil parser) {
		super.parse(source, parser);
		MIRDOMElement errorsObject = parser.getChildFieldObject(source, "errors");
		if (errorsObject != null) {
			String errorsType = parser.getObjectType(errorsObject);
			if (errorsType.contains("Spotfire.Dxp.Framework.ImmutableCollections.ImmutableList`1") && errorsType.contains("System.String")) {
				// The list is built and parsed here rather than through parser.parseObject, and
				// only its items are kept, not the ImmutableList wrapper.
				ImmutableList<SystemString> list = new ImmutableList<SystemString>();
				list.parse(errorsObject, parser);
				errors = list.getItems();
			}
			else {
				parser.errorParsingObjectType(errorsObject);
			}
		}
		MIRDOMElement warningsObject = parser.getChildFieldObject(source, "warnings");
		if (warningsObject != null) {
			String warningsType = parser.getObjectType(warningsObject);
			// Same check as for errors: the type string must contain both ImmutableList`1 and
			// System.String. For example, a list with another element type is reported rather than
			// parsed.
			if (warningsType.contains("Spotfire.Dxp.Framework.ImmutableCollections.ImmutableList`1") && warningsType.contains("System.String")) {
				ImmutableList<SystemString> list = new ImmutableList<SystemString>();
				list.parse(warningsObject, parser);
				warnings = list.getItems();
			}
			else {
				parser.errorParsingObjectType(warningsObject);
			}
		}
		MIRDOMElement informationsObject = parser.getChildFieldObject(source, "informations");
		if (informationsObject != null) {
			String informationsType = parser.getObjectType(informationsObject);
			if (informationsType.contains("Spotfire.Dxp.Framework.ImmutableCollections.ImmutableList`1") && informationsType.contains("System.String")) {
				ImmutableList<SystemString> list = new ImmutableList<SystemString>();
				list.parse(informationsObject, parser);
				informations = list.getItems();
			}
			else {
				parser.errorParsingObjectType(informationsObject);
			}
		}
		MIRDOMElement dictionaryObject = parser.getChildFieldObject(source, "additionalInformationDictionary");
		if (dictionaryObject != null) {
			String dictionaryObjectType = parser.getObjectType(dictionaryObject);
			// Unlike the lists, the dictionary object itself is stored. Its type string must
			// contain ImmutableDictionary`2, System.String and ImmutableList`1[[System.String. A
			// dictionary whose values are plain strings passes the first two tests but fails the
			// third, so it is reported.
			if (dictionaryObjectType.contains("Spotfire.Dxp.Framework.ImmutableCollections.ImmutableDictionary`2") 
					&& dictionaryObjectType.contains("System.String")
                    && dictionaryObjectType.contains("Spotfire.Dxp.Framework.ImmutableCollections.ImmutableList`1[[System.String")) 
			{
				ImmutableDictionary<SystemString,ImmutableList<SystemString>> dictionary = new ImmutableDictionary<SystemString, ImmutableList<SystemString>>();
				dictionary.parse(dictionaryObject, parser);
				this.additionalInformationDictionary = dictionary;
			}
			else {
				parser.errorParsingObjectType(dictionaryObject);
			}
		}

	}

	public List<SystemString> getErrors() {
		return errors;
	}


	public void setErrors(List<SystemString> errors) {
		this.errors = errors;
	}


	public List<SystemString> getWarnings() {
		return warnings;
	}


	public void setWarnings(List<SystemString> warnings) {
		this.warnings = warnings;
	}


	public List<SystemString> getInformations() {
		return informations;
	}


	public void setInformations(List<SystemString> informations) {
		this.informations = informations;
	}


	public ImmutableDictionary<SystemString, ImmutableList<SystemString>> getAdditionalInformationDictionary() {
		return additionalInformationDictionary;
	}


	public void setAdditionalInformationDictionary(
			ImmutableDictionary<SystemString, ImmutableList<SystemString>> additionalInformationDictionary) {
		this.additionalInformationDictionary = additionalInformationDictionary;
	}

}
