package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

/**
A RepositoryContentParameters is a repository object holding the scripts run on content changes.
 * @see MITI.sdk.MIRRepositoryObject
 */
public class MIRRepositoryContentParameters extends MIRRepositoryObject {
/**
Default constructor.
 */
	public MIRRepositoryContentParameters() {
	}
/**
Copy constructor (all properties are copied).
 */
	public MIRRepositoryContentParameters(MIRRepositoryContentParameters source) {
		super();
		setFrom((MIR_Object)source);
	}
/**
Create a copy of this object.
 */
	public Object clone() {
		return new MIRRepositoryContentParameters(this);
	}
/**
Get the element type of this object.
@return the element type id
 */
	public short getElementType() {
		return MIRElementType.REPOSITORY_CONTENT_PARAMETERS;
	}
/**
Copy all the properties from the given object.
 */
	public void setFrom(MIR_Object model) {
		super.setFrom(model);
		// Scripts are copied only from a source that passes the check on id 292, the same id
		// getElementType reports here. Any other source still gets the inherited properties
		// through super.setFrom.
		if (model.isInstanceOf(MIRElementType.REPOSITORY_CONTENT_PARAMETERS)) {
			setOnCreateChildScript(((MIRRepositoryContentParameters)model).getOnCreateChildScript());
			setOnDeleteScript(((MIRRepositoryContentParameters)model).getOnDeleteScript());
			setOnUpdateScript(((MIRRepositoryContentParameters)model).getOnUpdateScript());
		}
	}
	public MIRObject getParent() {
		// A linked folder content takes precedence over the inherited parent, and getParentCount
		// counts it as one extra parent.
		if (hasFolderContent != null) return hasFolderContent;
		return super.getParent();
	}
	public int getParentCount() {
		return ((hasFolderContent!=null)?1:0)+super.getParentCount();
	}
	protected transient String aOnCreateChildScript = "";
/**
Set the "OnCreateChildScript" property.
 */
	public final void setOnCreateChildScript(String aString) {
		// Null is stored as an empty string, so the getter never returns null.
		if (aString == null)
			aOnCreateChildScript = "";
		else
			aOnCreateChildScript = aString;
	}
/**
Get the "OnCreateChildScript" property.
 */
	public final String getOnCreateChildScript() {
		return aOnCreateChildScript;
	}
	protected transient String aOnDeleteScript = "";
/**
Set the "OnDeleteScript" property.
 */
	public final void setOnDeleteScript(String aString) {
		if (aString == null)
			aOnDeleteScript = "";
		else
			aOnDeleteScript = aString;
	}
/**
Get the "OnDeleteScript" property.
 */
	public final String getOnDeleteScript() {
		return aOnDeleteScript;
	}
	protected transient String aOnUpdateScript = "";
/**
Set the "OnUpdateScript" property.
 */
	public final void setOnUpdateScript(String aString) {
		if (aString == null)
			aOnUpdateScript = "";
		else
			aOnUpdateScript = aString;
	}
/**
Get the "OnUpdateScript" property.
 */
	public final String getOnUpdateScript() {
		return aOnUpdateScript;
	}
/**
Target of FolderContent.RepositoryContentParameters.
 */
	protected transient MIRFolderContent hasFolderContent = null;
/**
Add and synchronize another element to the link "FolderContent".
@param element a MIRFolderContent to be added.
 */
	public final void addFolderContent(MIRFolderContent element) {
		if (element == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"RepositoryContentParameters","FolderContent"}));
		if (element._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"RepositoryContentParameters","FolderContent"}));
		// The link is one-to-one, so a second add always fails: repeating the same element gives
		// CANNOT_ADD_TWICE and a different one gives ALREADY_LINKED. Call removeFolderContent
		// first.
		if (hasFolderContent != null) {
			if (hasFolderContent._equals(element))
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"RepositoryContentParameters","FolderContent"}));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"RepositoryContentParameters","FolderContent"}));
		}
		// The other side must also be free. Both sides are written only after every check passes,
		// so a rejected add leaves neither object changed.
		if (element.hasRepositoryContentParameters != null)
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"FolderContent","RepositoryContentParameters"}));
		hasFolderContent = element;
		element.hasRepositoryContentParameters = this;
	}
/**
Get the first element of the link "FolderContent".
@return a MIRFolderContent, which can be null.
 */
	public final MIRFolderContent getFolderContent() {
		return hasFolderContent;
	}
/**
Remove and synchronize the existing element of the "FolderContent" link.
@return true iff the element is removed.
 */
	public final boolean removeFolderContent() {
		if (hasFolderContent != null) {
			// Clear the back-reference first, while hasFolderContent still points at the element.
			hasFolderContent.hasRepositoryContentParameters = null;
			hasFolderContent = null;
			return true;
		}
		else return false;
	}
/**
Get the "MIR class" meta-element for this class.
@return a MIRMetaClass
 */
    public static MIRMetaClass staticGetMetaClass() {
    	if (metaClass == null) {
    		metaClass=new MIRMetaClass(MIRRepositoryObject.staticGetMetaClass(), MIRElementType.REPOSITORY_CONTENT_PARAMETERS, "RepositoryContentParameters",false);
    		new MIRMetaAttribute(metaClass, (short) 371, "OnCreateChildScript", "java.lang.String", null, "");
    		new MIRMetaAttribute(metaClass, (short) 373, "OnUpdateScript", "java.lang.String", null, "");
    		new MIRMetaAttribute(metaClass, (short) 372, "OnDeleteScript", "java.lang.String", null, "");
    		new MIRMetaLink(metaClass, (short) 904, "FolderContent", true, (byte) 2, (short) 158, (short) 903);
    	}
		return metaClass;
    }
    /**
     * Builds the meta-class when the class is initialised. staticGetMetaClass creates it only
     * once, so later calls return this same instance.
     */
    private static MIRMetaClass metaClass = staticGetMetaClass();
/**
Implements the abstract MIR_Object.getMetaClass() method.
@return a MIRMetaClass
 */
    public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
    }
}
