package MITI.bridges.microstrategy.Import.XmlParser;

import MITI.sdk.MIRDate;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRFolder;

/**
 * A folder of a MicroStrategy project as the XML parser reads it: its repository folder and its
 * design package, kept with the properties they are given once the folder is attached under its
 * parent (MIRMicrostrategyXmlParser.createParentFolder).
 */
public class MSTRFolder {
	/** the unique id of the folder in the project */
	public final String nativeId;
	/** the folder's path in the project, e.g. \Public Objects\Reports */
	public final String path;
	/** the unique id of the parent folder; empty for the project's root folder */
	public String parentId = "";
	public MIRFolder folder;
	public MIRDesignPackage designPackage;
	public String author;
	public String comment;
	public String description;
	public MIRDate creationDate;
	public MIRDate modificationDate;
	public boolean hidden;

	public MSTRFolder(String nativeId, String path) {
		this.nativeId = nativeId;
		this.path = path;
	}
}
