package MITI.bridges.ca.erwin8xml.Export;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.ca.erwin8xml.Common.Erwin8Xml;
import MITI.sdk.MIRAssociation;
import MITI.sdk.MIRAssociationRole;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRGeneralization;
import MITI.sdk.MIRGeneralizationRole;
import MITI.sdk.MIRModelElement;
import MITI.sdk.MIRModelObject;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRNote;
import MITI.sdk.MIRSQLViewAssociation;
import MITI.sdk.MIRSQLViewEntity;
import MITI.sdk.MIRSynonym;
import MITI.sdk.mix.MIRXmlStreamWriter;
import MITI.util.DateUtil;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;

public class Erwin8ModelExport {
	private MIRXmlStreamWriter xmlWriter = null;
	private static Erwin8Xml MD = new Erwin8Xml(Erwin8Xml.MDD_8);

	private int designLevel;
	private ArrayList<ERwinObject> mtmTree = new ArrayList<ERwinObject>();
	private ArrayList<MIRModelElement> modelElement = new ArrayList<MIRModelElement>();

	/*
	 * Note string fields, joined with sNoteSeparator:
	 * event, modification date, author, modification date, author, empty field,
	 * note value, "F", two empty fields, native id.
	 */
	private static String sNoteEvent = "1";
	/**
	 * The doubled backslash leaves one backslash in the string, so the separator is written as
	 * plain text, not as a control character.
	 */
	private static String sNoteSeparator = "\\#x1F"; /* SEPARATOR CHARACTER */
	
    /*********************************************************************
     *
     * Purpose: print notes
     *
     * Parameters:	MIRElement element	MIR object
     *
     *********************************************************************/
	private void printNotes(MIRElement element) throws java.io.IOException {
		printXmlElementStart(MD.e_EMX_Note_List_Array);
		
		List noteByPosition = element.getNoteByPosition();
		int numChildren = noteByPosition.size(); 
		for (int i = 0; i < numChildren; i++) {
			printNote((MIRNote) noteByPosition.get(i), i);
		}

		// Extra note listing the physical names of the class synonyms
		if (designLevel == 2 && element.getElementType() == 13) {
			String linkSynonym = "";
			MIRClass mirc = (MIRClass) element;
			int num = 0;
			for (MIRSynonym synonym : (SortedSet<MIRSynonym>) (SortedSet) mirc.getSynonyms()) {
				// A comma goes before every name but the first, so synonyms A, B and C give "A, B,
				// C".
				if (num++ != 0) {
					linkSynonym += ", ";
				}
				linkSynonym += MIRBridgeLib.getPhysicalName(synonym);
			}
			// Six separators after the event put the synonym list in the seventh field, the note
			// value slot of printNote's layout. Every other field stays empty and the trailing
			// fields are omitted. An empty synonym set still writes the note, with an empty value.
			printNote(sNoteEvent + sNoteSeparator
					+ sNoteSeparator + sNoteSeparator
					+ sNoteSeparator + sNoteSeparator
					+ sNoteSeparator + linkSynonym, numChildren);
		}
	
		printXmlElementEnd(MD.e_EMX_Note_List_Array);
	}

	private void printNote(MIRNote note, int index) throws java.io.IOException {
		String sDate = "";
		Calendar cal = note.getModificationTime().get();
		// Without a modification time, both date fields are left empty, but the separators keep
		// every field in place.
		if (cal != null) {
			sDate = DateUtil.formatSimpleDate(cal.getTimeInMillis(), false);
		}
		
		String ERwinNote = sNoteEvent + sNoteSeparator + sDate;
		ERwinNote += sNoteSeparator + note.getAuthor();
		ERwinNote += sNoteSeparator + sDate;
		ERwinNote += sNoteSeparator + note.getAuthor();
		ERwinNote += sNoteSeparator;
		ERwinNote += sNoteSeparator + note.getValue();
		ERwinNote += sNoteSeparator + "F";
		ERwinNote += sNoteSeparator;
		ERwinNote += sNoteSeparator;
		ERwinNote += sNoteSeparator + note.getNativeId();

		printNote(ERwinNote, index);
	}

	private void printNote(String note, int index) throws java.io.IOException {
		printXmlElementStart(MD.e_EMX_Note_List, false);
		printXmlAttribute(MD.e_EMX_HandleNonPrintableChar, "Y");
		printXmlAttribute(MD.a_index, Integer.toString(index));
		printXmlElementValue(note);
		printXmlElementEnd(MD.e_EMX_Note_List);
	}

	/*********************************************************************
	 *
	 * Purpose: print object definition depending by the type of object
	 *
	 * Parameters: MIRModelObject modelObject object to print
	 *
	 *********************************************************************/
	private void printDescription(MIRModelObject modelObject) throws java.io.IOException {

		String description = modelObject.getDescription();

		if (modelObject.getElementType() == 17) {
			MIRAssociationRole sourceRole = MIRBridgeLib.findSourceRole(
					(MIRAssociation) modelObject);
			MIRAssociationRole reverseRole = MIRBridgeLib.findReverseRole(sourceRole);

			// Role descriptions are appended with a newline only when text already precedes them.
			// Description "A" and a source role "B" give "A\nB".
			if (!sourceRole.getDescription().isEmpty()) {
				if (!description.isEmpty()) {
					description += "\n";
				}
				description += sourceRole.getDescription();
			}
			if (!reverseRole.getDescription().isEmpty()) {
				if (!description.isEmpty()) {
					description += "\n";
				}
				description += reverseRole.getDescription();
			}
		} else if (modelObject.getElementType() == 70) {
			if (description.isEmpty() && ! modelObject.getComment().isEmpty()) {
				description = modelObject.getComment();
			}
		}

		if (!description.isEmpty()) {
			// At design level 3, only type 70 gets a definition here.
			if (designLevel != 3) {
				printXmlElement(MD.e_EMX_Definition, description);
			} else if (modelObject.getElementType() == 70) {
				printXmlElement(MD.e_EMX_Definition, description);
			}
		}
	}

	/*
	 * Print the object comment, falling back on its description for some
	 * element types; some types are written as a definition.
	 */
	private void printComment(MIRModelObject modelObject) throws java.io.IOException {

		String comment = "";

		// At design level 2, no comment is ever written.
		if (designLevel != 2) {
			if (!modelObject.getComment().isEmpty()) {
				comment = modelObject.getComment();
			} else if (!modelObject.getDescription().isEmpty()
					&& (designLevel == 3
						|| modelObject.getElementType() == 26
						|| modelObject.getElementType() == 25
						|| modelObject.getElementType() == 27
						|| modelObject.getElementType() == 68
						|| modelObject.getElementType() == 49
						|| modelObject.getElementType() == 67
						|| modelObject.getElementType() == 54
						|| modelObject.getElementType() == 72
						|| modelObject.getElementType() == 153)) {
				comment = modelObject.getDescription();
			}
			if (modelObject.getElementType() == 17) {
				MIRAssociationRole sourceRole = MIRBridgeLib.findSourceRole(
						(MIRAssociation) modelObject);
				MIRAssociationRole reverseRole = MIRBridgeLib.findReverseRole(sourceRole);

				if (!sourceRole.getComment().isEmpty()) {
					if (!comment.isEmpty()) {
						comment += "\n";
					}
					comment += sourceRole.getComment();
				} else if (!sourceRole.getDescription().isEmpty() && designLevel == 3) {
					if (!comment.isEmpty()) {
						comment += "\n";
					}
					comment += sourceRole.getDescription();
				}

				if (!reverseRole.getComment().isEmpty()) {
					if (!comment.isEmpty()) {
						comment += "\n";
					}
					comment += reverseRole.getComment();
				} else if (!reverseRole.getDescription().isEmpty() && designLevel == 3) {
					if (!comment.isEmpty()) {
						comment += "\n";
					}
					comment += reverseRole.getDescription();
				}
			}
		}

		if (!comment.isEmpty() && designLevel != 2) {
			// These types are written as a definition element. All others are written as a comment
			// element.
			switch(modelObject.getElementType()) {
			case 25:
			case 26:
			case 27:
			case 49:
			case 54:
			case 67:
			case 68:
			case 72:
			case 153:
				printXmlElement(MD.e_EMX_Definition, comment);
				break;
			default: printXmlElement(MD.e_EMX_Comment, comment);
			}
		}
	}

	/*
	 * Get all model elements from the MIR design package parameter and its sub
	 * packages
	 */
	private void retrieveModelObjects(MIRDesignPackage dp) {

		Iterator iter = dp.getNamespaceElementIterator();
		while (iter.hasNext()) {
			MIRNamespaceElement element = (MIRNamespaceElement) iter.next();
			// Model elements are collected depth first. Type 9 elements are descended into, and
			// anything else is skipped.
			if (element instanceof MIRModelElement) {
				modelElement.add((MIRModelElement) element);
			} else if (element.getElementType() == 9) {
				retrieveModelObjects((MIRDesignPackage) element);
			}
		}
	}

	/*
	 * Print entity link to the package.
	 */
	private void printPackageEntityReference(MIRModelObject modelObject, Integer ordinality)
			throws java.io.IOException {

		if ((modelObject.getElementType() == 13
				&& isExportableClass((MIRClass)modelObject))
			|| (modelObject.getElementType() == 25
				&& isExportableSQLViewEntity((MIRSQLViewEntity)modelObject))) {
			// Integer is immutable, so ordinality++ only numbers entries written within this call.
			// The caller's counter does not change.
			printXmlElement(MD.e_EMX_User_Attached_Objects,
					buildXMLID(getXMLID(modelObject)),
					MD.a_index,
					Integer.toString(ordinality++));
		} else if (modelObject.getElementType() == 17
				&& mtmAssociation((MIRAssociation)modelObject)) {
			// This stops at the first mtmTree entry for the association, so at most one parent
			// reference is written.
			for (int i = 0; i < mtmTree.size(); i++) {
				ERwinObject erwObject = mtmTree.get(i);
				if (erwObject.getLogicalID() == getXMLID(modelObject)) {
					printXmlElement(MD.e_EMX_User_Attached_Objects,
							buildXMLID(erwObject.getParentID()),
							MD.a_index,
							Integer.toString(ordinality++));
					break;
				}
			}
		}
	}

	/*
	 * Print relationship links to the package, with the physical objects of a
	 * many-to-many association and the subtype roles of a generalization.
	 */
	private void printPackageRelationshipReference(MIRModelObject modelObject, Integer ordinality)
			throws java.io.IOException {

		if (modelObject.getElementType() == 17
				&& isExportableAssociation((MIRAssociation) modelObject)) {
			printXmlElement(MD.e_EMX_Auto_Attached_Objects,
					buildXMLID(getXMLID(modelObject)),
					MD.a_index,
					Integer.toString(ordinality++));
			// A many-to-many association is written first, then its two physical objects, so it
			// takes three consecutive indexes.
			if (mtmAssociation((MIRAssociation) modelObject)) {
				for (int i = 0; i < mtmTree.size(); i++) {
					ERwinObject erwObject = mtmTree.get(i);
					if (erwObject.getLogicalID() == getXMLID(modelObject)) {
						printXmlElement(MD.e_EMX_Auto_Attached_Objects,
								buildXMLID(erwObject.getPhysicalID1()),
								MD.a_index,
								Integer.toString(ordinality++));
						printXmlElement(MD.e_EMX_Auto_Attached_Objects,
								buildXMLID(erwObject.getPhysicalID2()),
								MD.a_index,
								Integer.toString(ordinality++));
						break;
					}
				}
			}
		} else if (modelObject.getElementType() == 16) {
			printXmlElement(MD.e_EMX_Auto_Attached_Objects,
					buildXMLID(getXMLID(modelObject)),
					MD.a_index,
					Integer.toString(ordinality++));
			// The generalization comes first, then one entry per subtype role in iterator order.
			Iterator iter = ((MIRGeneralization) modelObject).getSubtypeGeneralizationRoleIterator();
			while (iter.hasNext()) {
				MIRGeneralizationRole genRole = (MIRGeneralizationRole) iter.next();
				printXmlElement(MD.e_EMX_Auto_Attached_Objects,
						buildXMLID(getXMLID(genRole)),
						MD.a_index,
						Integer.toString(ordinality++));
			}
		} else if (modelObject.getElementType() == 27
				&& isExportableSQLViewAssociation((MIRSQLViewAssociation) modelObject)) {
			printXmlElement(MD.e_EMX_Auto_Attached_Objects,
					buildXMLID(getXMLID(modelObject)),
					MD.a_index,
					Integer.toString(ordinality++));
		}
	}

	/*********************************************************************
	 *
	 * ERWIN XML specific Methods
	 *
	 *********************************************************************/
	private void printXmlElementEnd(String name) throws java.io.IOException {
		// The name is ignored. This closes the innermost open element, so start and end calls must
		// nest.
		xmlWriter.writeEndElement();
	}

	private void printXmlElementValue(String value) throws java.io.IOException {
		xmlWriter.writeCharacters(value);
	}

	private void printXmlElement(String name,String value,String attrKey,String attrValue) throws java.io.IOException {
		printXmlElementStart(name,attrKey,attrValue);
		printXmlElementValue(value);
		printXmlElementEnd(name);
	}

	private void printXmlElement(String name,String value) throws java.io.IOException {
		printXmlElementStart(name,false);
		printXmlElementValue(value);
		printXmlElementEnd(name);
	}

	private void printXmlElementStart(String name,String attrKey,String attrValue) throws java.io.IOException {
		printXmlElementStart(name,false);
		printXmlAttribute(attrKey,attrValue);
	}

	private void printXmlElementStart(String name) throws java.io.IOException {
		printXmlElementStart(name,false);
	}

	private void printXmlElementStart(String name,boolean close) throws java.io.IOException {
		xmlWriter.writeStartElement(name);
		// With close set, the element is written empty at once.
		if ( close ) {
			printXmlElementEnd(name);
		}
	}

	private void printXmlComment(String comment) throws java.io.IOException {
		xmlWriter.writeComment(" " + comment + " ");
	}

	private void printXmlHeaderUTF8() throws java.io.IOException {
		xmlWriter.writeStartDocument();
	}

	private void printXmlAttribute(String key,String value,boolean nullCheck) throws java.io.IOException {
		// When the check is on, an empty value writes no attribute. Attributes must follow their
		// start element before any content is written.
		if ( nullCheck && value.isEmpty() ) {
			return;
		}

		xmlWriter.writeAttribute(key,value);

	}

	private void printXmlAttribute(String key,String value) throws java.io.IOException {
		// Through this overload, empty attribute values are never written.
		printXmlAttribute(key,value,true);
	}

}
