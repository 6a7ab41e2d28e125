/*
 * Wraps a MIR object as an Entity holding its id, name, entity type and attribute string values,
 * and reads once from the shared Links its parent id, its child links and the links of the data
 * and control flows that point at it. The navigation methods build a new ModelObject on each call,
 * fetching the object from the cache and passing the same Links. loadModel loads the model behind
 * a content object once, builds separate Links for it and keeps the wrapper, and releaseModel
 * removes that model from the cache again. Equality, hashing, ordering and text all come from the
 * wrapped Entity.
 */
package MITI.comparison.tool;

import MITI.MIRException;
import MITI.comparison.core.ComparableModelObject;
import MITI.lineage.links.Link;
import MITI.lineage.links.Links;
import MITI.lineage.links.ModelLineageBuilder;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRMetaAttribute;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.sdk.mix.MIRMixCache;
import MITI.server.services.common.external.Attribute;
import MITI.server.services.common.external.AttributeType;
import MITI.server.services.common.external.Entity;
import MITI.server.services.common.external.EntityType;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.server.services.repository.profiles.RepositoryProfiles;

import java.util.List;

// MIR model objects wrapper giving limited set of model/attribute relevant to comparison
// and caching of model related info
//
public class ModelObject implements ComparableModelObject, Comparable<ModelObject> {
	private Entity object = null;
	private MIRMixCache cache = null;
	private Links links = null;
	private List<Link> children = null;
	private ObjectIdentifier parentId = null;
	private List<Link> dataLinks = null;
	private List<Link> ctrlLinks = null;
	/**
	 * Set by loadModel only when this object is a content object, and reused on later calls.
	 */
	private ModelObject childModelObject = null;
	
	public ModelObject(MIRObject object, MIRMixCache cache, Links links) {
		this.object = buildEntity(object, cache.getObjectIdentifier(object));
		this.cache = cache;
		this.links = links;
		
		// A null parent id makes getParentObject return null.
		parentId = links.getParentId(this.object.getId());
		// link type codes for child, data flow and control flow links
		children = links.getLinksFromSourceObject(this.object.getId(), List.of(7));
		// Data and control links end at this object, so the related object is found through each
		// link's source id.
		dataLinks = links.getLinksToDestinationObject(this.object.getId(), List.of(3, 4, 0, 14, 1, 12, 15));
		ctrlLinks = links.getLinksToDestinationObject(this.object.getId(), List.of(2, 16, 13, 17));
	}
	
	private Entity buildEntity(MIRObject obj, ObjectIdentifier oId) {
		Entity object = new Entity();
		object.setId(oId);
		object.setName(obj.getName());
		EntityType et = new EntityType();
		et.setId(obj.getElementType());
		// contents (system type 6) are the objects whose model ModelComparator loads
		et.setSystemType(RepositoryProfiles.getEntitySystemType(obj.getElementType()));
		et.setDisplayName(RepositoryProfiles.getEntityName(obj.getElementType()));
		object.setEntityType(et);
		// the attribute values, which the comparison reads by attribute type
		for (MIRMetaAttribute attribute : obj.getMetaClass().getAttributes())
			object.addAttribute(new Attribute(new AttributeType(attribute.getID()), attribute.getString(obj, false)));
		return object;
	}

	public ComparableModelObject loadModel() throws MIRException {
		// For an object that is not a content object the field stays null, so null is returned and
		// the check repeats on the next call.
		if (childModelObject == null) {
			MIRObject obj = cache.getMirObject(object.getId());
			if (obj.isInstanceOf(MIRElementType.CONTENT)) {
				MIRModel root = cache.loadModel((MIRContent)obj);
				// The loaded model gets its own Links built from its root rather than this
				// object's links.
				Links links = ModelLineageBuilder.buildLinks(root, cache);
				childModelObject = new ModelObject(root, cache, links);
			}
		}
		return childModelObject;
	}
	
	public void releaseModel() throws MIRException {
		if (childModelObject != null) {
			// The model to remove is found through the id of the child wrapper's root object.
			cache.removeModel((MIRModel)cache.getMirObject(childModelObject.object.getId()));
		}		
	}
	
	@Override
	public int compareTo(ModelObject o) {
		return object.compareTo(o.object);
	}
	
	@Override
	public boolean equals(Object obj) {
		// Navigation creates a fresh wrapper on every call, so two wrappers of the same object are
		// equal only through their Entity.
		return obj instanceof ModelObject && object.equals(((ModelObject) obj).object);
	}
	
	@Override
	public int hashCode() {
		return object.hashCode();
	}

	@Override
	public String toString() {
		return object.toString();
	}

	@Override
	public Entity getObject() {
		return object;
	}

	@Override
	public int getChildObjectCount() {
		return children.size();
	}

	@Override
	public ComparableModelObject getChildObject(int index) {
		// A child link's destination is the child, and the index must lie between 0 and
		// getChildObjectCount() - 1.
		ObjectIdentifier id = children.get(index).getDestinationId();
		MIRObject obj = cache.getMirObject(id);
		return new ModelObject(obj, cache, links);
	}

	@Override
	public ComparableModelObject getParentObject() {
		if (parentId == null)
			return null;
		MIRObject obj = cache.getMirObject(parentId);
		return new ModelObject(obj, cache, links);
	}

	@Override
	public int getDataObjectCount() {
		return dataLinks.size();
	}

	@Override
	public ComparableModelObject getDataObject(int index) {
		ObjectIdentifier id = dataLinks.get(index).getSourceId();
		MIRObject obj = cache.getMirObject(id);
		// Unlike getChildObject, this returns null when the cache has no object for the link's
		// source id.
		return obj == null ? null : new ModelObject(obj, cache, links);
	}

	@Override
	public int getControlObjectCount() {
		return ctrlLinks.size();
	}

	@Override
	public ComparableModelObject getControlObject(int index) {
		ObjectIdentifier id = ctrlLinks.get(index).getSourceId();
		MIRObject obj = cache.getMirObject(id);
		return obj == null ? null : new ModelObject(obj, cache, links);
	}
}
