/*
 * Reads a model through the inherited cache, attaches annotations from an XML file to its
 * elements, and writes the result to the destination file. run parses the annotation file named by
 * an option and hands each top-level child element to processElement along with the model id.
 * processElement finds the target object from that id and the element's ObjectId attribute. It
 * then either appends a note or sets or extends a user-defined property, depending on the numeric
 * MIRType attribute. getStatusText turns status codes into words for both paths.
 */
package MITI.processor.annotation;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRUdpLib;
import MITI.messages.MIRModelProcessor.MPROC;
import MITI.processor.Processor;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRNote;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRPropertyType;
import MITI.sdk.MIRPropertyValue;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.util.DateUtil;
import MITI.util.XmlUtil;
import MITI.util.file.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class AnnotationProcessor extends Processor {

	// table of appropriate types

	public static final byte NONE = 0;
	/**
	 * Compared against the MIRType attribute parsed as a byte; any other value, including NONE,
	 * leaves the target object unchanged.
	 */
	public static final byte NOTE = 1;
	public static final byte UDP = 2;

	public static final String ID_LABEL = "ObjectId";
	public static final String TYPE_LABEL = "AnnotationType";
	public static final String MIR_LABEL = "MIRType";
	public static final String AUTHOR_LABEL = "Author";
	public static final String CREATION_DATE_LABEL = "CreationDate";
	public static final String MODIFICATION_DATE_LABEL = "ModificationDate";
	public static final String IMPORTANCE_LABEL = "Importance";
	public static final String STATUS_LABEL = "Status";
	public static final String TEXT_LABEL = "Text";

	/**
	 * Only elements with this tag get the multi-line formatted value; any other tag, such as
	 * LABEL_TYPE, gets a single "Value: ..." line.
	 */
	public static final String COMMENT_TYPE = "UserDefinedComment";
	public static final String LABEL_TYPE = "UserDefinedLabel";

	/**
	 * Followed by the note's 1-based position, so an element that already has 2 notes receives
	 * "MM_Comment_3".
	 */
	public static final String NOTE_NAME = "MM_Comment_";

	private static final String EOL = "\r\n";

	/* 
	 * Main run code
	 */ 
	@Override
	protected void run() throws MIRException {
		MIRModel model = cache.readFile(srcFile);
		// The model id from this identifier is paired with each annotation's ObjectId to look up
		// the target object.
		ObjectIdentifier oi = cache.getObjectIdentifier(model);

		File annotationFile = new File(options.get(MPROC.BP_ANNOTATION_FILE.getParameterId()));
		Element doc = XmlUtil.parseString(FileUtil.readContent(annotationFile, FileUtil.UTF8));
		ArrayList<Element> elems = XmlUtil.getChildElements(doc);
		for(Element elem : elems){
			processElement(oi.getModelId(), elem);
		}

		// Writing happens only after every element is applied, so an exception from any element
		// leaves no output written.
		cache.writeFile(dstFile, model);
	}

	/*
	 * Add annotations to model
	 */

	private static final char[] STARS = {'*','*','*','*','*'};


	private void processElement(int modelId, Element elem) {
		String name = elem.getNodeName();
		String value = "";
		if(name.equals(COMMENT_TYPE)){
			value += (AUTHOR_LABEL + ": " + elem.getAttribute(AUTHOR_LABEL) + EOL);
			value += ("Creation Date" + ": " + elem.getAttribute(CREATION_DATE_LABEL) + EOL);
			value += ("Modification Date" + ": " + elem.getAttribute(MODIFICATION_DATE_LABEL) + EOL);
			// Importance is used as a star count: "3" gives "***". Only 0 to 5 fit the array;
			// other numbers throw IndexOutOfBoundsException and non-numbers throw
			// NumberFormatException.
			value += (IMPORTANCE_LABEL + ": " + String.valueOf(
					STARS,0, Integer.parseInt(elem.getAttribute(IMPORTANCE_LABEL))) + EOL
					);
			value += (STATUS_LABEL + ": " + getStatusText(elem.getAttribute(STATUS_LABEL)) + EOL);
			value += ("Content" + ": " + elem.getAttribute(TEXT_LABEL) + EOL);
		} else {
			value += ("Value" + ": " + elem.getAttribute(TEXT_LABEL));
		}
		// Both ids are parsed for every element, even ones whose target is later skipped; a
		// non-numeric value aborts the whole run.
		int objectId = Integer.parseInt(elem.getAttribute(ID_LABEL));
		byte type = Byte.parseByte(elem.getAttribute(MIR_LABEL));

		ObjectIdentifier objId = new ObjectIdentifier(modelId, objectId);
		MIRObject obj = cache.getMirObject(objId);
		// Objects that are not found or are not MIRElements are skipped without any message.
		if(obj != null && obj instanceof MIRElement){
			MIRElement miri = (MIRElement) obj;
			if(type == NOTE){
				// Name and position both come from the current note count, so successive
				// annotations on one element are numbered 1, 2, 3 in processing order.
				int noteCount = miri.getNoteCount();
				MIRNote note = new MIRNote();
				note.setName(NOTE_NAME+String.valueOf(noteCount+1));
				note.setValue(elem.getAttribute(TEXT_LABEL));
				note.setAuthor(elem.getAttribute(AUTHOR_LABEL));
				note.setImportance(elem.getAttribute(IMPORTANCE_LABEL));
				Date date = DateUtil.parseSimpleDate(elem.getAttribute(MODIFICATION_DATE_LABEL), true);
				MIRDate mdate = new MIRDate(date);
				note.setModificationTime(mdate);
				note.setStatus(getStatusText(elem.getAttribute(STATUS_LABEL)));
				note.setPosition((short) (noteCount+1));
				miri.addNote(note);
			} else if (type == UDP){
				// The property type is keyed on the annotation's tag name and the object's element
				// type, with SQL_VARCHAR as its data type.
				MIRPropertyType propType = MIRUdpLib.fetchPropertyType(miri.getRootModel(), miri.getElementType(), name, (byte)0, "", "", "SQL_VARCHAR", true, "");
				MIRPropertyValue propValue = MIRUdpLib.getPropertyValue(propType, miri);
				// The first annotation sets the value; later ones are appended after a CRLF, so
				// several annotations on one object build up in one property.
				if(propValue == null){
					MIRUdpLib.setPropertyValue(propType, value, miri);
				} else {
					propValue.setValue(propValue.getValue()+EOL+value);
				}
			}
		}

	}


	/*
	 * Get status text from status code
	 */

	private String getStatusText(String status) {
		// Only codes "0", "1" and "2" map to text; null or any other code gives an empty string.
		if(status != null){
			if(status.equals("0")){
				return "Candidate";
			} else if(status.equals("1")){
				return "Approved";
			} else if(status.equals("2")){
				return "Rejected";
			}
		}
		return "";
	}

}
