/*
 * Builds a column collection from a serialized element. The base node fields are read first. The
 * Items child is then handed to the parser, and the resulting persisted zombie collection supplies
 * both the live column nodes and the zombie holders.
 */
package MITI.bridges.TibcoSpotfire.Document.Import.Data;

import MITI.bridges.TibcoSpotfire.Document.Import.DOMUtil;
import MITI.bridges.TibcoSpotfire.Document.Import.Framework.DocumentModel.DocumentNode;
import MITI.bridges.TibcoSpotfire.Document.Import.Framework.DocumentModel.IZombieHolder;
import MITI.bridges.TibcoSpotfire.Document.Import.Framework.DocumentModel.PersistedZombieCollection;
import MITI.bridges.dom.MIRDOMElement;

import java.util.ArrayList;
import java.util.List;

public class DataColumnCollection extends DocumentNode
{
	private List<DataColumn> items = new ArrayList<DataColumn>();
	
	private List<IZombieHolder> zombies = new ArrayList<IZombieHolder>();
	
	public DataColumnCollection() {}

	@Override
	public void parse(MIRDOMElement source, DOMUtil parser) {
		super.parse(source, parser);
		
		// When no Items child is returned, both lists keep their empty initial values.
		MIRDOMElement itemsEntry = parser.getChildFieldObject(source, "Items");
		if (itemsEntry != null)
		{
			String typeName = parser.getObjectType(itemsEntry);
			// The type name must contain both the generic collection type and the column element
			// type. Any other type is reported to the parser and leaves both lists unchanged.
			if (typeName.contains("Spotfire.Dxp.Framework.DocumentModel.PersistedZombieCollection`1") && typeName.contains("Spotfire.Dxp.Data.DataColumn"))
			{
				PersistedZombieCollection<DataColumn, DataColumnReference> fieldValue = (PersistedZombieCollection<DataColumn, DataColumnReference>) parser.parseObject(itemsEntry);
				items = fieldValue.getNodes();
				zombies = fieldValue.getZombies();
			}
			else
			{
				parser.errorParsingObjectType(itemsEntry);
			}
		}
	}
	
	/**
	* Gets the items.
	*/
	public List<DataColumn> getItems()
	{
		return items;
	}
	
	public List<IZombieHolder> getZombies()
	{
		return zombies;
	}
}
