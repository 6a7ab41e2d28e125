package MITI.bridges.TibcoSpotfire.Document.Import.Data;

import MITI.bridges.TibcoSpotfire.Document.Import.DOMUtil;
import MITI.bridges.TibcoSpotfire.Document.Import.Framework.DocumentModel.IZombieHolder;
import MITI.bridges.TibcoSpotfire.Document.Import.System.SystemObject;
import MITI.bridges.dom.MIRDOMElement;

/**
 * Base of the references that the zombie collections keep to their nodes (the zombies they hold).
 * Subclasses call parse first and then read their own reference.
 */
public abstract class MapperReference extends SystemObject implements IZombieHolder
{
	protected MapperReference()
	{
	}

	@Override
	public void parse(MIRDOMElement source, DOMUtil parser)
	{
		super.parse(source, parser);
	}
}
