/*
 * Parses a collection of filtering selections. The Items child is read as a persisted zombie
 * collection and only its live nodes are kept. A separate DefaultFiltering child, if present,
 * becomes the default selection.
 */
package MITI.bridges.TibcoSpotfire.Document.Import.Data;

import MITI.bridges.TibcoSpotfire.Document.Import.DOMUtil;
import MITI.bridges.TibcoSpotfire.Document.Import.Framework.DocumentModel.DocumentNode;
import MITI.bridges.TibcoSpotfire.Document.Import.Framework.DocumentModel.PersistedZombieCollection;
import MITI.bridges.dom.MIRDOMElement;

import java.util.ArrayList;
import java.util.List;

public class DataFilteringSelectionCollection extends DocumentNode
{
	private List<DataFilteringSelection> items = new ArrayList<DataFilteringSelection>();
	
	private DataFilteringSelection defaultFiltering = null;

	@Override
	public void parse(MIRDOMElement source, DOMUtil parser) {
		super.parse(source, parser);
		
		// Without an Items child, or when its type is reported as unexpected, items remains the
		// empty list, so getFilterings returns an empty list.
		MIRDOMElement itemsEntry = parser.getChildFieldObject(source, "Items");
		if (itemsEntry != null) {
			String typeName = parser.getObjectType(itemsEntry);
			if (typeName.contains("Spotfire.Dxp.Framework.DocumentModel.PersistedZombieCollection`1") && typeName.contains("Spotfire.Dxp.Data.DataFilteringSelection")) {
				PersistedZombieCollection<DataFilteringSelection, DataFilteringReference> fieldValue = (PersistedZombieCollection<DataFilteringSelection, DataFilteringReference>) parser.parseObject(itemsEntry);
				items = fieldValue.getNodes();
			}
			else
			{
				parser.errorParsingObjectType(itemsEntry);
			}
		}
		
		MIRDOMElement defaultFilteringObject = parser.getChildFieldObject(source, "DefaultFiltering");
		if (defaultFilteringObject != null) {
			// The default is read independently of Items, so it can be set even when the item list
			// is missing or rejected. When absent, it stays null.
			defaultFiltering = (DataFilteringSelection) parser.parseObject(defaultFilteringObject);
		}

	}

	public DataFilteringSelection getDefaultFiltering() {
		return defaultFiltering;
	}
	
	public List<DataFilteringSelection> getFilterings()
	{
		return items;
	}
}
