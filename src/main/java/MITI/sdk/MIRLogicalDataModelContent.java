package MITI.sdk;

/**
 * MIRLogicalDataModelContent represents information common to all descriptions of an organization's logical data
 * models.  This information is limited to specific descriptions of logical data models.
 *
 * <table>
 * <caption>
 *    <font size="+1"><b>Content Metadata Association</b></font>
 *    <br><br>
 *    LogicalDataModelContent is related to the following objects:
 * </caption>
 * <thead>
 *     <th>Relationship to</th><th>Role (if any)</th><th>Property</th>
 *     <th>Access</th><th>Multiplicity</th><th align="left">Description</th>
 * </thead>
 * <tbody>
 * <tr> <td colspan="6"><b> Supertype: DocumentedContent </b></td></tr>
 * </tbody>
 * </table>
 *
 */
public class MIRLogicalDataModelContent extends MIRDocumentedContent
{
	/**
	 * Construct MIRLogicalDataModelContent object with default values.
	 */
	public MIRLogicalDataModelContent()
	{
		super();
	}
	/**
	 * Construct an MIRLogicalDataModelContent object with values from an existing object.
	 *
	 * @param mirldmc An existing MIRLogicalDataModelContent object whose values will be used for this MIR object.
	 */
	public MIRLogicalDataModelContent(MIRLogicalDataModelContent mirldmc)
	{
		super();
		// setFrom runs after the default construction and takes its values from the given object.
		setFrom(mirldmc);
	}
	/**
	 * Create a copy of this MIRLogicalDataModelContent object.
	 *
	 * @return A copy of this MIRLogicalDataModelContent object.
	 */
	public Object clone()
	{
		// Copies through the copy constructor, so the result always has this exact class.
		return new MIRLogicalDataModelContent(this);
	}
	/**
	 * Return element type.
	 * @return  The element type code.
	 */
	public short getElementType()
	{
		// Must match the type code passed to the meta class below.
		return MIRElementType.LOGICAL_DATA_MODEL_CONTENT;
	}
	

	/** This object's metadata */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Return the metadata closure for this class.
	 * @return  The metadata closure for this class.
	 */
	static public MIRMetaClass staticGetMetaClass()
	{
		// Created once, by the call from the static field initializer when the class is
		// initialized; later calls return the same object.
		if (metaClass == null)
		{
			metaClass = new MIRMetaClass(MIRDocumentedContent.staticGetMetaClass(),
							MIRElementType.LOGICAL_DATA_MODEL_CONTENT,
							"LogicalDataModelContent",
							false);
			}
		return metaClass;
	 }

	/**
	 * Return the metadata closure for this object.
	 * @return  The metadata closure for this object.
	 */
	public MIRMetaClass getMetaClass()
	{
		return staticGetMetaClass();
	 }
}
