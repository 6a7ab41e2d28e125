/*
 * Records that a child reference should be removed from a parent object, using the same shape as
 * the create-reference action. The parent is held in the inherited entity, and the child in a
 * separate Entity with only id and type; the relationship type identifies which link to drop.
 * print emits ParentObject, ChildObject and RelationshipType under an element named after this
 * class, and parse restores them by those tags.
 */
package MITI.server.services.comparison.merge;

import MITI.server.services.common.external.Entity;
import MITI.server.services.common.external.EntityType;
import MITI.server.services.common.external.RelationshipType;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.util.XmlUtil;

import org.w3c.dom.Element;

/**
 * Merge action signaling that an existing child relationship must be deleted wrt the tgt object.
 */
public class DeleteReferenceAction extends MergeAction
{
	private Entity childObject;
	private RelationshipType type;
    
    public DeleteReferenceAction(ObjectIdentifier parent, int parentType, 
    			ObjectIdentifier child, int childType, RelationshipType type)
    {
    	super(parent, parentType);
    	this.type = type;
    	// The child gets its own Entity built just like the parent's, so both go through the
    	// shared entity print and parse helpers.
    	this.childObject = new Entity();
    	childObject.setId(child);
        childObject.setEntityType(new EntityType(childType, 0));
    }

    //{{-----------------------------------------------------------------------
    // Getters
    
    //{@link MergeAction#getObject()}, but a better name for here 
    public Entity getParentObject() { return object; }

    public RelationshipType getRelationshipType() { return type; }
    
    public Entity getChildObject() { return childObject; }
    
    //{{-----------------------------------------------------------------------
    // Serialization
    
    public DeleteReferenceAction() { super(null, 0); }
    
    @Override
    public Element print(Element target)
    {
    	Element action = XmlUtil.appendNewElement(target, null, DeleteReferenceAction.class.getSimpleName());
    	print(action, getParentObject(), "ParentObject");
    	print(action, getChildObject(), "ChildObject");
    	print(action, getRelationshipType(), "RelationshipType");
    	return action;
    }
    
    @Override
    public void parse(Element source)
    {
    	object = parseObject(XmlUtil.getFirstElement(source, null, "ParentObject"));
    	childObject = parseObject(XmlUtil.getFirstElement(source, null, "ChildObject"));
    	// Each lookup relies on the exact tag written by print; renaming one side alone breaks the
    	// round trip.
    	type = parseRelationshipType(XmlUtil.getFirstElement(source, null, "RelationshipType"));
    }
}
