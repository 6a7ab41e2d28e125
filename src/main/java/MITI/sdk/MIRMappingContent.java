package MITI.sdk;

/**
 * MIRMappingContent represents information common to all descriptions of an organization's mappings between a
 * logical data model and a physical data model.  This information is limited to specific descriptions of mappings
 * between a logical data model and a physical data model.
 *
 * <table>
 * <caption>
 *    <font size="+1"><b>Content Metadata Association</b></font>
 *    <br><br>
 *    MappingContent is related to the following objects:
 * </caption>
 * <thead>
 *     <th>Relationship to</th><th>Role (if any)</th><th>Property</th>
 *     <th>Access</th><th>Multiplicity</th><th align="left">Description</th>
 * </thead>
 * <tbody>
 * <tr> <td colspan="6"><b> Supertype: Content </b></td></tr>
 * </tbody>
 * </table>
 *
 */
public abstract class MIRMappingContent extends MIRContent
{
	/**
	 * Return element type.
	 * @return  The element type code.
	 */
	public short getElementType()
	{
		// Type code matching the meta class below; concrete subclasses return their own code.
		return MIRElementType.MAPPING_CONTENT;
	}

	/** This object's metadata */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Return the metadata closure for this class.
	 * @return  The metadata closure for this class.
	 */
	static public MIRMetaClass staticGetMetaClass()
	{
		if (metaClass == null)
		{
			// The last argument is true here, as for the abstract NamespaceElement, while the
			// concrete classes in these files pass false.
			metaClass = new MIRMetaClass(MIRContent.staticGetMetaClass(),
							MIRElementType.MAPPING_CONTENT,
							"MappingContent",
							true);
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
