/*
 * Reads a reference to a filtering selection: after the base fields, it takes the ReferenceImpl
 * field or, failing that, the Reference field, and parses it only when its type name names both
 * the persisted zombie cross-reference and the filtering selection.
 */
package MITI.bridges.TibcoSpotfire.Document.Import.Data;

import MITI.bridges.TibcoSpotfire.Document.Import.DOMUtil;
import MITI.bridges.TibcoSpotfire.Document.Import.Framework.DocumentModel.PersistedZombieCrossReference;
import MITI.bridges.dom.MIRDOMElement;

/**
 * Reference to a filtering selection, read as the column reference reads its column.
 */
public class DataFilteringReference extends MapperReference
{
	private PersistedZombieCrossReference<DataFilteringSelection> reference;

	public DataFilteringReference()
	{
	}

	@SuppressWarnings("unchecked")
	@Override
	public void parse(MIRDOMElement source, DOMUtil parser)
	{
		super.parse(source, parser);

		MIRDOMElement referenceImplObject = parser.getChildFieldObject(source, "ReferenceImpl");
		// Reference is tried only when ReferenceImpl is absent; when both are absent nothing is
		// reported and the reference stays null.
		if (referenceImplObject == null) {
			referenceImplObject = parser.getChildFieldObject(source, "Reference");
		}

		if (referenceImplObject != null)
		{
			String referenceTypeName = parser.getObjectType(referenceImplObject);
			// A cross-reference to another element type is reported and the reference stays null.
			if (referenceTypeName.contains("Spotfire.Dxp.Framework.DocumentModel.PersistedZombieCrossReference") && referenceTypeName.contains("Spotfire.Dxp.Data.DataFilteringSelection"))
			{
				this.reference = (PersistedZombieCrossReference<DataFilteringSelection>) parser.parseObject(referenceImplObject);
			}
			else
			{
				parser.errorParsingObjectType(referenceImplObject);
			}
		}
	}

	/**
	 * Null until parse finds a field of the expected type.
	 */
	public PersistedZombieCrossReference<DataFilteringSelection> getReference()
	{
		return this.reference;
	}
}
