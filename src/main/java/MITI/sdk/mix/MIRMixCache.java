/*
 * Resolves between model objects and their identifiers through the ids map inherited from
 * MIRMixManager. Each lookup returns null for a null argument or for an object that has no
 * identifier.
 */
package MITI.sdk.mix;

import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.server.services.common.mir.ObjectDefinition;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.server.services.common.mir.ProfiledObjectDefinition;

import java.io.File;

public class MIRMixCache extends MIRMixManager implements MIRObjectCache
{
	/**
	 * Constructor
	 */
	public MIRMixCache()
	{
		super();
	}
	/**
	 * Constructor
	 */
	public MIRMixCache(File file)
	{
		super(file);
	}
	/**
	 * Constructor
	 */
	public MIRMixCache(MIRMixManager manager)
	{
		super(manager.multiModelFile);
		// This is the same map instance, so entries added or removed through either manager are
		// seen by both.
		ids = manager.ids; // sharing map
	}
	@Override
	public ObjectIdentifier getObjectIdentifier(MIRObject mirObject)
	{
	    if (mirObject == null) return null;
		return ids.getObjectIdentifier(mirObject);
	}
	@Override
	public ObjectDefinition getObjectDefinition(MIRObject mirObject)
	{
	    if (mirObject == null) return null;
		ObjectIdentifier identifier = ids.getObjectIdentifier(mirObject);
		if (identifier == null)
			return null;
		return new ObjectDefinition(identifier, mirObject.getElementType(), mirObject.getName());
	}
	@Override
	public MIRObject getMirObject(ObjectIdentifier xmiId) 
	{
	    if (xmiId == null) return null;
		// A profiled identifier with a group name is looked up through a new ObjectIdentifier
		// built from only its model and object ids.
		if (!(xmiId instanceof ProfiledObjectDefinition) || ((ProfiledObjectDefinition)xmiId).getGroupName() == null)
		{
			return ids.getMirObject(xmiId);
		}
		else
		{
			return ids.getMirObject( new ObjectIdentifier(xmiId.getModelId(), xmiId.getObjectId()));
		}
	}
	/**
	 * Left empty, so unloading a model does not clear its content here; removeModel does that
	 * itself.
	 */
	@Override
	protected void unload(MIRModel model) 
	{
	}
	public void removeDirectoryStructure(MIRDirectoryStructureModel model)
	{
	    remove(model);
	}
	public void removeModel(MIRModel model)
	{
		remove(model);
		// Unlike removeDirectoryStructure, this also clears the model's content after removing the
		// model.
		model.removeContent();
	}	
}
